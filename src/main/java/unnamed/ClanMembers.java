package unnamed;

/**
 * The members of the clan channel, sorted by sortKey; ClanMemberCount.value says how many slots
 * are used. Null while there is no channel.
 */
public class ClanMembers {
	/**
	 * Only the first ClanMemberCount slots are members; null means there is no channel, so check
	 * before reading.
	 */
	static ClanMember[] entries;

	/** The local player's rank in the channel, taken from their own entry when the list changes. */
	static byte localRank;

	/** The lowest rank that may kick members, sent with the channel header. */
	static byte kickRank;
}
