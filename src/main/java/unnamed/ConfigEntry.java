package unnamed;

import java.io.File;

/**
 * Entry decoded from a buffer: a type, two strings and paired int arrays.
 */
public class ConfigEntry {

	ScriptOpcode primaryType;

	/**
	 * Secondary type, read only when the primary type is ScriptOpcode.CODE_25.
	 */
	ScriptOpcode secondaryType;

	int scale;

	String nameKey;

	String valueKey;

	public int[] keys;

	public int[] values;

	public static short flags;

	public static int lastGroup;

	/**
	 * Decodes the entry from the buffer, checking the guard value.
	 *
	 * @param buffer  The buffer containing the entry data.
	 * @param guard  Value checked against -280148363.
	 */
	void decodeChecked(PacketBuffer buffer, int guard) {
		try {
			// An index beyond the type table throws ArrayIndexOutOfBoundsException, which is
			// wrapped below.
			int typeIndex = buffer.readLength((short) 255);
			this.primaryType = SceneRowRenderer.getAllTypes(496985117)[typeIndex];
			if (ScriptOpcode.CODE_25 == this.primaryType) {
				if (guard >= -280148363) {
					throw new IllegalStateException();
				}

				int secondaryIndex = buffer.readLength((short) 255);
				this.secondaryType = SceneRowRenderer.getAllTypes(658913698)[secondaryIndex];
				this.scale = buffer.readLength((short) 255) * -720342759;
			}

			this.nameKey = buffer.readStringChecked(1073658444);
			this.valueKey = buffer.readStringChecked(2114728356);

			// Keys and values are read interleaved as pairs; a count of zero gives two empty
			// arrays.
			int count = buffer.readLength((short) 255);
			this.keys = new int[count];
			this.values = new int[count];
			for (int index = 0; index < count; index++) {
				if (guard >= -280148363) {
					return;
				}
				this.keys[index] = buffer.readLength((short) 255);
				this.values[index] = buffer.readLength((short) 255);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.h(" + ')');
		}
	}

	/**
	 * scale keeps this value unless decode reads a secondary type.
	 */
	ConfigEntry() {
		try {
			this.scale = 720342759;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.<init>(" + ')');
		}
	}

	/**
	 * Decodes the entry from the buffer.
	 *
	 * @param buffer  The buffer containing the entry data.
	 */
	void decode(PacketBuffer buffer) {
		int typeIndex = buffer.readLength((short) 255);
		this.primaryType = SceneRowRenderer.getAllTypes(-541528796)[typeIndex];
		// Only this type carries a secondary type and a scale; for every other type both keep
		// their earlier values.
		if (ScriptOpcode.CODE_25 == this.primaryType) {
			int secondaryIndex = buffer.readLength((short) 255);
			this.secondaryType = SceneRowRenderer.getAllTypes(-638263486)[secondaryIndex];
			this.scale = buffer.readLength((short) 255) * -720342759;
		}

		this.nameKey = buffer.readStringChecked(1887169876);
		this.valueKey = buffer.readStringChecked(1737329772);

		int count = buffer.readLength((short) 255);
		this.keys = new int[count];
		this.values = new int[count];
		for (int index = 0; index < count; index++) {
			this.keys[index] = buffer.readLength((short) 255);
			this.values[index] = buffer.readLength((short) 255);
		}
	}

	/**
	 * Pushes client.tickCounter onto the script's int stack.
	 *
	 * @param state  The script execution state.
	 * @param guard  Unused guard value.
	 */
	static final void pushClientCounter(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.tickCounter * -1428707635;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.tc(" + ')');
		}
	}

	/**
	 * Returns the major, minor and build values of Version.
	 *
	 * @return An array containing [major, minor, build].
	 */
	public static int[] getViewportDimensions(int guard) {
		try {
			return new int[]{-625727479 * ClientHolder2.p11Group, 2006586223 * ClientHolder2.p12Group, -1672425681 * ClientHolder2.b12Group};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.r(" + ')');
		}
	}

	/**
	 * Reads all bytes of a file.
	 *
	 * @param file  The file to read from.
	 * @param guard  Unused guard value.
	 * @return The file contents as a byte array.
	 */
	public static byte[] readFileBytes(File file, int guard) {
		try {
			// File.length() is 0 for a missing file, and the int cast truncates sizes above
			// Integer.MAX_VALUE.
			return NewsFeed.readFile(file, (int) file.length(), 305732187);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.r(" + ')');
		}
	}

	/**
	 * Pops an int from the script stack and sends it in a ConnectionInfo.type10 packet.
	 *
	 * @param state  The script execution state.
	 * @param guard  Unused guard value.
	 */
	static final void sendSelectedItem(ScriptState state, byte guard) {
		try {
			// Pops: the pointer moves the opposite way to the pushes, and the new position itself
			// is read.
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			PacketSender connection = MiscHelper.pickActiveView(-309419836);
			Packet packet = PacketFactory.create(ConnectionInfo.type10, connection.cipher, -1309964606);
			packet.data.writeByte(value, (byte) -9);
			connection.insertPacket(packet, 1379740787);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.acq(" + ')');
		}
	}

	/**
	 * Blends two RGB colours.
	 *
	 * @param background  Colour weighted by 255 - alpha.
	 * @param foreground  Colour weighted by alpha.
	 * @param alpha  Alpha value (0-255).
	 * @param guard  Unused guard value.
	 * @return Blended colour.
	 */
	public static int blendColors(int background, int foreground, int alpha, byte guard) {
		try {
			// alpha is not clamped; values outside 0-255 give weights that do not sum to 255.
			int inverse = 255 - alpha;
			// Red and blue are scaled in one multiply because they sit 16 bits apart and each
			// 8x8-bit product fits in 16 bits. Black under white at alpha 128 gives 0x7F807F80
			// masked to 0x7F007F00, plus green 0x7F0000, shifted right by 8 to 0x7F7F7F.
			return ((alpha * (foreground & 0xff00ff) & ~0xff00ff | (foreground & 0xff00) * alpha & 0xff0000) >>> 8)
					+ ((inverse * (background & 0xff00ff) & ~0xff00ff | (background & 0xff00) * inverse & 0xff0000) >>> 8);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.n(" + ')');
		}
	}

	/**
	 * Pops a string from the script stack and sets it as the component's name.
	 *
	 * @param component  The component state to modify.
	 * @param info  Unused component info.
	 * @param state  The script execution state.
	 * @param guard  Unused guard value.
	 */
	static final void setComponentName(ObjectDefinition component, TileGroup info, ScriptState state, int guard) {
		try {
			// A non-String at the popped slot throws ClassCastException, which is wrapped.
			component.name = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.jx(" + ')');
		}
	}

	/**
	 * Pushes the value of StringIntSorter's cached entry onto the script's int stack.
	 *
	 * @param state  The script execution state.
	 * @param guard  Unused guard value.
	 */
	static final void pushLocalName(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = MiscUtil3.getCachedModeOrDefault(-909263451).getValue((byte) -101);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "eb.ahs(" + ')');
		}
	}
}
