package unnamed;

/**
 * One member of the clan channel, as the clan packets give it.
 */
public class ClanMember {
	/**
	 * The name shown in the list.
	 */
	String displayName;

	/**
	 * The account name; members are matched by it.
	 */
	String name;

	/**
	 * The canonical form of name that keeps the list sorted.
	 */
	String sortKey;

	/**
	 * The world the member is on, stored multiplied by -1207276255.
	 */
	int world;

	/**
	 * A Java byte, so rank values above 127 read as negative.
	 */
	byte rank;

	String worldName;
}
