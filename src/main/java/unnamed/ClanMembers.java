package unnamed;

/**
 * The members of the clan channel, sorted by sortKey; ClanMemberCount.value says how many slots
 * are used. Null while there is no channel.
 */
public class ClanMembers {
	static ClanMember[] entries;
}
