/*
 * Loads a definition from a Buffer as a run of records, each an unsigned short type followed by
 * its data, ended by type 0. Type 2 reads an int version. Type 4 reads an unsigned short count,
 * then that many int key and value pairs into the parallel keys and values arrays, replacing any
 * earlier arrays. Any other type reads nothing more. Two static script operations use a
 * ScriptState: one applies a string option from the current layer, the other writes whether a
 * definition has its model flag set.
 */
package unnamed;

public class TileData extends BaseComponent implements Loadable {
	public int version;

	public int[] keys;
	public int count;
	public int[] values;

	void readRecords(Buffer reader) {
		for (;;) {
			int type = reader.readUnsignedShort((short) 3187);
			if (0 == type) {
				break;
			}

			this.readRecord(reader, type, -65534);
		}

	}

	TileData() {
		count = 0;
		version = 0;
	}

	/**
	 * A record is read only when key is -65534, which is the value both loops pass; with any other
	 * key it returns before reading.
	 */
	void readRecord(Buffer reader, int type, int key) {
		if (2 == type) {
			if (key != -65534) {
				return;
			}
			int numVersions = reader.readInt((byte) 40);
			version = numVersions * 1175787171;
		} else if (type == 4) {
			if (key != -65534) {
				return;
			}
			// count is stored multiplied by 1632639747 and read back multiplied by 1291167659, and
			// version is stored multiplied by 1175787171. A count of 0 leaves both arrays empty.
			count = reader.readUnsignedShort((short) 12209) * 1632639747;
			keys = new int[count * 1291167659];
			values = new int[count * 1291167659];
			for (int i = 0; 1291167659 * count > i; i++) {
				if (key != -65534) {
					while (true) {}
				}
				keys[i] = reader.readInt((byte) -76);
				values[i] = reader.readInt((byte) -38);
			}
		}
	}

	void readRecordsUntilEnd(Buffer reader, int offset) {
		for (;;) {
			int type = reader.readUnsignedShort((short) 22355);
			if (0 == type) {
				break;
			}

			this.readRecord(reader, type, -65534);
		}

	}

	void readRecordType(Buffer reader, int type) {
		if (2 == type) {
			int numVersions = reader.readInt((byte) -57);
			version = numVersions * 1175787171;
		} else if (type == 4) {
			count = reader.readUnsignedShort((short) 12110) * 1632639747;
			keys = new int[count * 1291167659];
			values = new int[count * 1291167659];
			for (int i = 0; i < count * 1291167659; i++) {
				keys[i] = reader.readInt((byte) 81);
				values[i] = reader.readInt((byte) 30);
			}
		}
	}

	static final void applyCurrentLayerOption(ScriptState state, int check) {
		ScriptFrame layer;
		// The secondary layer is used when useSecondaryLayer is set, otherwise the primary one.
		// That layer's entry and store are then passed to applyStringOption.
		if (state.useSecondaryLayer) {
			if (check == -1854686609) {
				while (true) {}
			}
			layer = state.secondaryLayer;
		} else {
			layer = state.primaryLayer;
		}
		ScriptFrame frame = layer;
		NodeDeque.applyStringOption(frame.entry, frame.store, state, 1420290635);
	}

	static final void pushEntryValid(ScriptState state, int idx) {
		// Reads a definition id from the int stack, then writes 1 to the stack if the renderer's
		// definition for that id has modelFlag set, or 0 if not.
		int script = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
		int[] stack = state.intStack;
		int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
		int result;
		if (ClientUtil.renderer.loadDefinition(script, (short) 255).modelFlag) {
			if (idx <= -999999) {
				throw new IllegalStateException();
			}
			result = 1;
		} else {
			result = 0;
		}
		stack[index] = result;
	}
}
