package unnamed;

/**
 * A config group: one kind of definition the loaders read from the cache. Most kinds are one group
 * of the config archive, each definition a file of it, and the loaders pass {@link #id} as the
 * group. The large kinds have an archive of their own, where a definition id is split into a group
 * ({@link #groupOf}) and a file in it ({@link #fileOf}).
 *
 * The table of groups is kept here and, under the names their loaders use, in Settings2,
 * ArchiveIds.current and ArchiveIndex. The served cache's layout is not in the kept code: the ids
 * are numbered in one fixed order (the fields below, then Settings2's, ArchiveIds.current, then
 * ArchiveIndex's), and a split group holds 2^8 files (judgement).
 */
public class Encoding {

	/**
	 * Bits of a split definition id that pick the file within its group.
	 */
	static final int FILE_BITS = 8;

	/**
	 * These ids are the group numbers the loaders read. The order is shared with Settings2,
	 * ArchiveIds.current and ArchiveIndex, so changing one id moves a loader to another group.
	 */
	static final Encoding ARCHIVE_INDEX = new Encoding(0);

	static final Encoding active = new Encoding(1);

	static final Encoding activeGroup = new Encoding(2);

	static final Encoding animationSets = new Encoding(3);

	static final Encoding archiveSpec = new Encoding(4);

	static final Encoding codec = new Encoding(5);

	static final Encoding context = new Encoding(6);

	static final Encoding current = new Encoding(7);

	static final Encoding idMapping = new Encoding(8);

	static final Encoding index = new Encoding(9);

	static final Encoding keys = new Encoding(10);

	static final Encoding registry = new Encoding(11);

	static final Encoding registry2 = new Encoding(12);

	static final Encoding sessionFlags = new Encoding(13);

	static final Encoding settings = new Encoding(14);

	static final Encoding slotConfig = new Encoding(15);

	/**
	 * The group's id in the config archive, stored as id * 232638261 (read as id * 422155037).
	 */
	int id;

	Encoding(int id) {
		this.id = id * 232638261;
	}

	/**
	 * Files per group of a split archive: the last group's number times this, plus that group's
	 * file count, is the number of definitions.
	 */
	int scaleFactor(byte check) {
		// 256 files per group.
		return 1 << FILE_BITS;
	}

	/**
	 * The group that holds the definition with this id.
	 */
	int groupOf(int definitionId, short check) {
		// The shift >>> keeps a negative id from giving a negative group. For example, id 1000 is
		// group 3 (1000 >>> 8).
		return definitionId >>> FILE_BITS;
	}

	/**
	 * The file of the definition with this id within its group.
	 */
	int fileOf(int definitionId, int check) {
		// Keeps the low 8 bits, so id 1000 is file 232. group * 256 + file gives the id back.
		return definitionId & (1 << FILE_BITS) - 1;
	}
}
