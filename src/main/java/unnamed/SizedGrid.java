package unnamed;

public class SizedGrid extends AudioSource {

	final short[][] tiles;

	double scale;
	
	SizedGrid(short[][] tiles, final double scale){
		this.tiles = tiles;
		this.scale = scale;
	}

	// packs the row count into the high and the column count into the low 32 bits
	long getKey(int aye) {
		try {
			// Throws when tiles has no rows, and only the first row's length is counted. For
			// example, 3 rows of 5 give 0x0000000300000005.
			return (long) this.tiles.length << 32 | this.tiles[0].length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ace.h(").append(')').toString());
		}
	}

	/**
	 * Same packing as getKey.
	 */
	long getSize() {
		return (long) this.tiles.length << 32 | this.tiles[0].length;
	}
	
	/**
	 * Same packing as getKey.
	 */
	long getDimensions() {
		return (long) this.tiles.length << 32 | this.tiles[0].length;
	}
	
    static final void executeBuffer(ScriptState script, int dummy) {
        try {
            int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
            DefinitionData.setNameFromStack(Codec.getEntry(id, -1713946380), Tables2.scriptTable[id >> 16], script, -1967038136);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ace.mu(").append(')').toString());
        }
    }
}
