package unnamed;

/**
 * One entry of client.loadedRegions, read by the script ops that take a region index: its type
 * (getType; 2 is tested by ModelLoader3), its key, its level and its entry value. The fields are
 * stored encoded with the keys the script ops read them with.
 */
public class LoadedRegion {

	/** Read as regionKey * -1491718797. */
	int regionKey;
	/** Read as level * 1204507961. */
	int level;
	/** Read as entryValue * -906373767. */
	int entryValue;
	/**
	 * Stored plain, without a key.
	 */
	int type;

	LoadedRegion(int type, int regionKey, int level, int entryValue) {
		this.type = type;
		// Each field is stored with its write key; the read key in the field comment gives back
		// the value passed here.
		this.regionKey = regionKey * 1150074811;
		this.level = level * -1514993399;
		this.entryValue = entryValue * -2035448631;
	}

	public int getType(int guard) {
		// Any other guard throws, so callers must pass exactly this value.
		if (guard != 2040511806) {
			throw new IllegalStateException();
		}
		return this.type;
	}
}
