package unnamed;

/**
 * The kinds of event that start a script or apply a state update: a widget's own event, the
 * default state, a state change, the start, middle and end of a hover, and the server's system
 * update value and world flags changing. Each kind is a single shared instance and is compared by
 * identity.
 */
public class Emblem {
    /**
     * Kinds carry no data; they match by identity, so a new instance would match none of them.
     */
    static final Emblem kind = new Emblem();
    static final Emblem defaultState = new Emblem();
    static final Emblem state = new Emblem();
    static final Emblem hoverStart = new Emblem();
    static final Emblem hovering = new Emblem();
    static final Emblem hoverEnd = new Emblem();
    /** Posted when the server sends a new system update value. */
    static final Emblem serverState = new Emblem();
    /** Posted when the server's world flag or node version changes. */
    static final Emblem serverFlags = new Emblem();
}
