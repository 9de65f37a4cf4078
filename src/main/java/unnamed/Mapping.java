package unnamed;

public class Mapping {
	int entryCount;
	int[] firstValues;
	int extraValue;
	int[] secondValues;

	Mapping() {
		BitReader.readBits(16); //first value;
		// One flag bit selects between a 4-bit count plus one (1 to 16 entries) and a single
		// entry.
		entryCount = BitReader.readBit() != 0 ? BitReader.readBits(4) + 1 : 1;
		if (BitReader.readBit() != 0) {
			BitReader.readBits(8);
		}
		BitReader.readBits(2);
		// With only one entry the field is not read and stays 0.
		if (entryCount > 1) {
			extraValue = BitReader.readBits(4);
		}

		firstValues = new int[entryCount];
		secondValues = new int[entryCount];

		for (int i = 0; i < entryCount; i++) {
			BitReader.readBits(8);
			firstValues[i] = BitReader.readBits(8);
			secondValues[i] = BitReader.readBits(8);
		}
	}

}
