package unnamed;

/**
 * Holds the list-definition loader made at start-up; its entry count sizes the table of entry
 * names.
 */
public class Lists {
	static ListLoader listLoader;
}
