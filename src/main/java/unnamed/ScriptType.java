/*
 * Defines eight ScriptType constants, each carrying an identifier from 1 to 8 stored in encoded
 * form. It also holds four static helpers: three script operations that take their arguments from
 * a ScriptState's int stack, and one that formats the ids drawn from a PacketRequest as text.
 */
package unnamed;

public class ScriptType {
	/**
	 * Stored multiplied by a constant, so it should be compared with another opcodeId rather than
	 * with a raw 1 to 8.
	 */
	public final int opcodeId;
	static final ScriptType NULL;
	static final ScriptType BOOLEAN;
	public static final ScriptType LONG;
	static final ScriptType FLOAT;
	static final ScriptType ARRAY;
	public static final ScriptType INTEGER = new ScriptType(
			1);
	static final ScriptType STRING = new ScriptType(2);
	static final ScriptType OBJECT;

	static {
		// Runs after the INTEGER and STRING initialisers, which come earlier in textual order, so
		// all eight constants exist once the class is initialised.
		BOOLEAN = new ScriptType(3);
		LONG = new ScriptType(4);
		FLOAT = new ScriptType(5);
		ARRAY = new ScriptType(6);
		OBJECT = new ScriptType(7);
		NULL = new ScriptType(8);
	}

	ScriptType(int identifier) {
		try {
			this.opcodeId = identifier * 186686687;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qv.<init>(").append(')').toString());
		}
	}

	static final void dispatchLookup(ScriptState frame, int dummy) {
		try {
			int id = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition d = Codec.getEntry(id, -1686964138);
			// The high 16 bits of the id select the scriptTable entry; for example, id 327683 (5
			// << 16 | 3) uses scriptTable[5].
			CollisionMap2.loadLocTarget(d, Tables2.scriptTable[id >> 16], frame, 1070747010);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qv.ih(").append(')').toString());
		}
	}

	static final void sendMessage(ScriptState frame, int dummy) {
		try {
			// Moves back over three arguments, which are read in order from the new top.
			frame.intStackPointer -= 722093407;
			int highPart = frame.intStack[frame.intStackPointer * -1511128099];
			int playerSlot = frame.intStack[1 + frame.intStackPointer * -1511128099];
			int interfaceHash = frame.intStack[frame.intStackPointer * -1511128099 + 2];
			// Packs two values into one int: 2 and 7 give 2 << 16 | 7 = 131079. playerSlot must
			// fit in 16 unsigned bits, or its bits mix into highPart.
			LocationDefinition.handleMenuAction(6, highPart << 16 | playerSlot, interfaceHash, "", 2003420291);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qv.amw(").append(')').toString());
		}
	}

	/**
	 * Replaces the top int with the value that ClientState3's shared value table maps it to.
	 */
	static final void pushLookup(ScriptState frame, int dummy) {
		try {
			int namedMapId = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
			frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.valueTable.lookup(namedMapId, 226714220);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qv.apn(").append(')').toString());
		}
	}

	/**
	 * Returns "" when ClientState2.disabled is set, when the request is null or when no ids are
	 * found. Otherwise it builds the text from the ids via ObjectDefinition6.buildImageTags.
	 */
	public static String describeArray(PacketRequest isaac2, int dummy) {
		try {
			if (!ClientState2.disabled) {
				if (dummy >= -2091416101) {
					for (;;) {
						/* empty */
					}
				}
				if (null != isaac2) {
					int[] tags = NoiseGenerator.getDefinitionIds(
							isaac2, (byte) -8);
					if (tags == null)
						return "";
					return ObjectDefinition6.buildImageTags(tags, (byte) 46);
				}
				if (dummy >= -2091416101)
					throw new IllegalStateException();
			}
			return "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qv.ai(").append(')').toString());
		}
	}
}
