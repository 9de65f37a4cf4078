package unnamed;

/**
 * A test on the objects of a tile, used to pick one object among those standing there (for
 * example the one marker entity a ScriptCommandHandler was made for).
 */
public interface AreaBlockPredicate {

   boolean matches(AreaBlock block, int guard);
}
