/*
 * Builds a table of DefinitionEntry records from one group of an Archive and hands them out by
 * index. The constructor reads the group's file count. When preload is set, it also decodes every
 * file through DefinitionData into an entry. The getters read that array and return a new empty
 * entry for any negative index. pushDefinitionId is a script handler that pushes a value from the
 * active layer's definition onto the script's int stack.
 */
package unnamed;

public class DefinitionLoader4 {
	/**
	 * Stays null unless the constructor ran with preload set, so the getters need preload for any
	 * non-negative index.
	 */
	DefinitionEntry[] entries;
	int		count;
	final Archive		archive;
	public static Archive sharedArchive;

	public DefinitionEntry getEntry(int index) {
		return index < 0 ? new DefinitionEntry() : entries[index];
	}

	public DefinitionEntry getEntryCopy(int index) {
		return index < 0 ? new DefinitionEntry() : entries[index];
	}

	public DefinitionLoader4(LoadMode loadMode, ClientConfig config, Archive archive, boolean preload) {
		try {
			this.archive = archive;
			this.count = this.archive.getFileCount(422155037 * Encoding.settings.id, -1622468062) * 707779589;
			if (preload) {
				this.entries = new DefinitionEntry[this.count * 1784844493];

				for (int i = 0; i < this.count * 1784844493; ++i) {
					byte[] data;
					synchronized (this.archive) {
						// Locking the shared archive keeps this raw read from interleaving with
						// other code that locks the same archive.
						data = this.archive.readFileRaw(Encoding.settings.id * 422155037, i, (short) 13051);
					}

					DefinitionEntry entry = new DefinitionEntry();
					// A missing file leaves a default entry in its slot, so every slot below the
					// count is non-null after preload.
					if (null != data) {
						DefinitionData definition = new DefinitionData();
						definition.readFields(new Buffer(data), (byte) -101);
						entry = new DefinitionEntry(
								461954695 * definition.flags, definition.count * 1023835913, 1339212999 * definition.offsetX, -1497353839 * definition.offsetY,
								-1160826589 * definition.offsetZ, 946953997 * definition.id, -1962909005 * definition.seed, definition.hidden, 1782550303 * definition.spanX,
								425053207 * definition.spanY, -2092771247 * definition.spanZ);
					}

					this.entries[i] = entry;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ub.<init>(" + ')');
		}
	}

	public DefinitionEntry getEntryChecked(int index, int guard) {
		try {
			// A negative index returns an empty entry only when guard is below -1481657615. For
			// example, guard 0 with index -1 throws IllegalStateException instead.
			if (index < 0) {
				if (guard >= -1481657615) {
					throw new IllegalStateException();
				}

				return new DefinitionEntry();
			} else {
				return this.entries[index];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ub.h(" + ')');
		}
	}

	static final void pushDefinitionId(ScriptState state, byte guard) {
		try {
			// Picks secondaryLayer when useSecondaryLayer is set, and primaryLayer otherwise.
			ObjectDefinition definition = (state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer).entry;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1681441895 * definition.contentHeight;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ub.pl(" + ')');
		}
	}
}
