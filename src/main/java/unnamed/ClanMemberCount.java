package unnamed;

/**
 * How many slots of ClanMembers.entries are used; read as value * -1572113741.
 */
public class ClanMemberCount {
	/**
	 * Slots at or past the decoded count hold no members of the channel.
	 */
	static int value;
}
