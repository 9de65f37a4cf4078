/*
 * Defines eleven fixed types, each tagged with an id between 14 and 30. At class load they are
 * indexed in a 32-slot array by their decoded id. Static helpers also send a one-value client
 * packet built from ObjectTypeTable.type54, push text onto the script string stack, pick a size of
 * 12 or 20 from a priority, and forward a text-input op.
 */
package unnamed;

public class WidgetType {

	//~ Static ------------------------------------------------------------

	public static final WidgetType handshake = new WidgetType(14, 0);
	/**
	 * Field names do not follow ids: type1 carries id 15 and type4 carries id 23, so find types by
	 * code, not by name.
	 */
	public static final WidgetType type1 = new WidgetType(15, -1);
	public static final WidgetType type16 = new WidgetType(16, -2);
	public static final WidgetType type19 = new WidgetType(19, -2);
	static final WidgetType type4 = new WidgetType(23, 4);
	static final WidgetType type5 = new WidgetType(24, -1);
	public static final WidgetType type26 = new WidgetType(26, 0);
	static final WidgetType type7 = new WidgetType(27, 0);
	public static final WidgetType type28 = new WidgetType(28, -2);
	public static final WidgetType extendedHandshake = new WidgetType(29, -2);
	public static final WidgetType type30 = new WidgetType(30, -2);
	/**
	 * This array is declared after the eleven types, so they are already built when the static
	 * block fills it. Every id from allTypes must decode below 32, or class
	 * initialization fails.
	 */
	static final WidgetType[] type12 = new WidgetType[32];

	static {
		// index every known type by its decoded id
		WidgetType[] types = allTypes();
		for (int i = 0; i < types.length; ++i) {
			// Slots whose id no type uses stay null. Two types with the same id would leave only
			// the later one in the array.
			type12[-1159803745 * types[i].code] = types[i];
		}
	}

	static WidgetType[] allTypes() {
		// A new array is built on each call, so changing it does not touch the indexed table.
		// typeList returns the same eleven types in the same order.
		return new WidgetType[]{extendedHandshake, type4, handshake, type28, type26, type5, type30, type7, type19, type1, type16};
	}

	static WidgetType[] typeList() {
		return new WidgetType[]{extendedHandshake, type4, handshake, type28, type26, type5, type30, type7, type19, type1, type16};
	}

	static void sendClientPacket(int guard) {
		try {
			// The packet is built with the game connection's cipher and filled with the session
			// counter multiplied by -2065423951. Only after that is it queued.
			Packet packet = PacketFactory.create((ObjectTypeTable.type54), client.gameConnection.cipher, 579980312);
			packet.buffer.write(-2065423951 * client.sessionCounter, -2104620951);
			client.gameConnection.enqueue(packet, 1978217905);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ik.mo(").append(')').toString());
		}
	}

	static final void pushSourceText(ScriptState state, byte guard) {
		try {
			String text = null;
			// With no text source, or when getText returns null, an empty string is pushed instead
			// of null. A zero guard with a source present throws before anything is pushed.
			if (BaseObject.textSource != null) {
				if (guard == 0) throw new IllegalStateException();
				text = BaseObject.textSource.getText(-322096532);
			}

			if (null == text) {
				text = "";
			}
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ik.ano(").append(')').toString());
		}
	}

	static final int sizeFor(PriorityLevel priority, byte guard) {
		try {
			// A null priority gives 12 when guard is 0 and throws otherwise. A priority whose
			// sortKey, multiplied by 1380278963, is 6 gives 20, and any other gives 12.
			if (priority == null) {
				if (guard != 0) throw new IllegalStateException();
				return 12;
			} else {
				switch (1380278963 * priority.sortKey) {
				case 6:
					return 20;

				default:
					return 12;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ik.h(").append(')').toString());
		}
	}

	static final void setTextInputOp(ScriptState state, byte guard) {
		try {
			// Pops one id and splits it like applyFlagOp: the top 16 bits index scriptTable, and
			// the full id goes to getEntry.
			int entryId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			SceneLocation2.setTextInput(Codec.getEntry(entryId, -1550981068), Tables2.scriptTable[entryId >> 16], state, -1807932913);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ik.mb(").append(')').toString());
		}
	}

	/**
	 * The second argument is ignored, and the id is stored as code multiplied by a fixed factor.
	 */
	WidgetType(int id, int unused) {
		try {
			this.code = 1303596895 * id;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ik.<init>(").append(')').toString());
		}
	}

	public final int code;

}
