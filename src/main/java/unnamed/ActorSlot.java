package unnamed;

/**
 * One entry of the actor slot table. Tile.initActorArrays sizes the table (slots) to the capacity
 * it is given and restarts its cursor; no kept code fills or reads an entry, so the table holds
 * only what is put into it (judgement).
 */
public class ActorSlot {

    /**
     * Null until Tile.initActorArrays sizes it, and each entry stays null until set.
     */
    static ActorSlot[] slots;

    /** The next entry of slots to hand out; Tile.initActorArrays restarts it at 0. */
    static int cursor;
}
