/*
 * Contract for testing an AreaBlock, either alone or together with an int flag.
 */
package unnamed;

public interface ItemFilter {
    boolean matchesWithFlag(AreaBlock block, int flag);

    boolean accepts(AreaBlock block);
}
