package unnamed;

/**
 * Shared handles to the sequence loader and the config table, and the call that passes an active
 * sequence pair on to the components of a mounted range.
 */
public class ConfigLookup {

	/** Sequence loader: restart modes and loaded checks of sequences by id. */
	static ResourceCache4 resolvers;

	/** Sequence loader as used for frame order and frame group readiness. */
	static ResourceCache4 renderer;

	/** Sequence loader for the linked ids of a tile. */
	static ResourceCache4 configs;

	/** Sequence loader for spawn and scene object readiness. */
	static ResourceCache4 definitions;

	/**
	 * Shared config loader; like the loaders above, it is null until assigned.
	 */
	static ConfigTable configTable;

	/**
	 * Passes the sequence pair on to every component of the range group, with no parent (-1). Does
	 * nothing while the group is not available.
	 */
	static final void applyRange(int rangeId, int seq, int seqAlt, boolean flag, byte guard) {
		// The group must be loaded before scriptTable[rangeId] is read; until then nothing is
		// passed on.
		if (!ObjectDefinition.ensureGroupLoaded(rangeId, null)) {
			return;
		}
		// The -1 parent marks the range's components as top-level.
		AbstractNpcSpawn.updateEntries(Tables2.scriptTable[rangeId].entries, -1, seq, seqAlt, flag, 1364917191);
	}
}
