/*
 * Reads a mapping from VorbisStream's shared bit position in a fixed order. The entry count is 1,
 * or a flagged 4-bit value plus one, and each entry stores two 8-bit values in parallel arrays.
 */
package unnamed;

public class Mapping {
	int entryCount;
	int[] firstValues;
	int extraValue;
	int[] secondValues;

	Mapping() {
		VorbisStream.readBits(16); //first value;
		entryCount = VorbisStream.readBit() != 0 ? VorbisStream.readBits(4) + 1 : 1;
		if (VorbisStream.readBit() != 0) {
			VorbisStream.readBits(8);
		}
		VorbisStream.readBits(2);
		if (entryCount > 1) {
			extraValue = VorbisStream.readBits(4);
		}

		firstValues = new int[entryCount];
		secondValues = new int[entryCount];

		for (int i = 0; i < entryCount; i++) {
			VorbisStream.readBits(8);
			firstValues[i] = VorbisStream.readBits(8);
			secondValues[i] = VorbisStream.readBits(8);
		}
	}

}
