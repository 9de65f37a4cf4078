package unnamed;

/**
 * The fixed elements of a world map area, read from the area's "_staticelements" group: an
 * unsigned short count, then per element its id, map x and map y (unsigned shorts) and its level
 * (a byte), the same record as the area's own element file.
 */
public class StaticElements {
	int count;
	int[] elementIds;
	int[] mapXs;
	int[] mapYs;
	int[] planes;

	/**
	 * All four arrays are count long; index i in each of them describes the same element.
	 */
	StaticElements(int count) {
		this.count = count;
		elementIds = new int[count];
		mapXs = new int[count];
		mapYs = new int[count];
		planes = new int[count];
	}

	/** Reads a set from the group's file data; no data gives an empty set. */
	static StaticElements decode(byte[] data) {
		if (data == null) {
			// Absent data gives an empty set rather than null, so callers can loop over count
			// without a check.
			return new StaticElements(0);
		}
		Buffer buffer = new Buffer(data);
		// The count is unsigned, 0 to 65535, and sizes the arrays before any element is read.
		StaticElements set = new StaticElements(buffer.readUnsignedShort(-1));
		for (int index = 0; index < set.count; index++) {
			set.elementIds[index] = buffer.readUnsignedShort(-1);
			set.mapXs[index] = buffer.readUnsignedShort(-1);
			set.mapYs[index] = buffer.readUnsignedShort(-1);
			// The level is one unsigned byte, 0 to 255.
			set.planes[index] = buffer.readUnsignedByte(-1);
		}
		return set;
	}

	/** Reads the set from file 0 of the named group of the archive. */
	static StaticElements load(Archive archive, String group) {
		// Only file 0 of the group is read.
		return decode(archive.getFile(archive.getGroupIdByName(group, 1939022737), 0));
	}
}
