package unnamed;

/**
 * The kinds of event that start a script or apply a state update: a widget's own event, the
 * default state, a state change, and the start, middle and end of a hover. Each kind is a single
 * shared instance and is compared by identity.
 */
public class Emblem {
    static final Emblem kind = new Emblem();
    static final Emblem defaultState = new Emblem();
    static final Emblem state = new Emblem();
    static final Emblem hoverStart = new Emblem();
    static final Emblem hovering = new Emblem();
    static final Emblem hoverEnd = new Emblem();
}
