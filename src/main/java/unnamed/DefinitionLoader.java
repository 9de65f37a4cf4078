package unnamed;

/**
 * Loads the animation sets (Definition: per-slot model transforms, model ids and weights) that
 * NPC and player models are built with, and caches them by id. Every Definition it creates points
 * back at this loader, whose indexSource sizes the per-slot tables while decoding.
 */
public class DefinitionLoader implements FileSource {

	/** Set to a ModelLoader6 at start-up; container capacities are looked up through it. */
	public static ModelLoader6 sharedHolder;

	/**
	 * Keyed by set id. Every access synchronizes on the table itself.
	 */
	final HashTable cache = new HashTable(64);

	final Archive archive;

	/** The slot table of the body; its entry count is the number of slots a set can transform. */
	public final ObjectDefinitionLoader indexSource;

	public DefinitionLoader(LoadMode mode, ClientConfig config, Archive archive,
			ObjectDefinitionLoader indexSource) {
		this.archive = archive;
		this.indexSource = indexSource;
		// The sets are files of one group of the config archive; like the other config loaders,
		// the group id comes from Encoding's group table. Reading its file count now makes later
		// lookups find the group ready.
		this.archive.getFileCount(Encoding.animationSets.id * 422155037, -1371093018);
	}

	/**
	 * Returns the cached set for id, or reads, decodes and caches it. A missing file gives a set
	 * with its defaults, which is cached too.
	 */
	public Definition getDefinition(int id, int guard) {
		Definition definition;
		// Only the lookup holds the cache lock, so a slow archive read never blocks lookups of
		// sets already cached.
		synchronized (this.cache) {
			definition = (Definition) this.cache.getByKey(id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.readFileRaw(Encoding.animationSets.id * 422155037, id, (short) 20977);
		}

		definition = new Definition();
		// Set before decoding: the slot opcodes size their tables from indexSource.
		definition.definitionHolder = this;
		// With no data the set keeps its field defaults. It is still cached, so the archive is not
		// asked again for that id.
		if (data != null) {
			definition.readOpcodes(new Buffer(data));
		}

		synchronized (this.cache) {
			this.cache.put(definition, id);
		}

		return definition;
	}

	/**
	 * The same as getDefinition.
	 */
	public Definition getDefinitionChecked(int id, int guard) {
		return getDefinition(id, guard);
	}

	/**
	 * After this, every set is read from the archive again on first use.
	 */
	public void clear(short guard) {
		synchronized (this.cache) {
			this.cache.clearTable(1148925631);
		}
	}

	/** Ages the cached sets, dropping those unused for longer than maxAge. */
	public void reset(int maxAge, int guard) {
		synchronized (this.cache) {
			this.cache.trimExpired(maxAge, 1976456491);
		}
	}
}
