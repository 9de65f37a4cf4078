package unnamed;

/**
 * The event kinds the world map fires for its elements: the five menu options of an element and
 * the start, middle and end of a hover. The hover kinds are the shared Emblem instances, since
 * kinds are compared by identity.
 */
public class MapEvents {
	/**
	 * Five separate instances, so no two options ever compare equal.
	 */
	static final Emblem menuOption1 = new Emblem();
	static final Emblem menuOption2 = new Emblem();
	static final Emblem menuOption3 = new Emblem();
	static final Emblem menuOption4 = new Emblem();
	static final Emblem menuOption5 = new Emblem();
	/**
	 * Must be the shared Emblem instances; a new one would never match by identity.
	 */
	static final Emblem hoverStart = Emblem.hoverStart;
	static final Emblem hover = Emblem.hovering;
	static final Emblem hoverEnd = Emblem.hoverEnd;
}
