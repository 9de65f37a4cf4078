/*
 * Defines ten shared Codec constants plus static helpers. getEntry takes a table index from the
 * bits of the id above the low 16, looks the id up in Tables2.scriptTable and, on a miss, loads
 * the group through ObjectDefinition.ensureGroupLoaded; five aliases forward to it unchanged. The
 * script helpers pop and push on ScriptState.intStack through a stack pointer that is kept scaled,
 * so every access multiplies before indexing.
 */
package unnamed;

public class Codec {

	public static final Codec DEFAULT = new Codec(1);

	public static final Codec SOLID = new Codec(2);

	public static final Codec ALPHA = new Codec(2);

	public static final Codec ADDITIVE = new Codec(2);

	public static final Codec INVERT = new Codec(1);

	public static final Codec MULTIPLY = new Codec(1);

	public static final Codec SCREEN = new Codec(1);

	public static final Codec OVERLAY = new Codec(2);

	public static final Codec DARKEN = new Codec(1);

	public static final Codec LIGHTEN = new Codec(2);

	/**
	 * Stores the argument times a fixed multiplier, so constants built from the same argument,
	 * such as SOLID and ALPHA, hold equal values.
	 */
	public final int value;

	Codec(int value) {
		try {
			this.value = value * 2109620027;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.<init>(" + ')');
		}
	}

	public static Codec[] values() {
		return
		new Codec[] { DEFAULT, SOLID, ALPHA, ADDITIVE, INVERT, MULTIPLY,
				SCREEN, OVERLAY, DARKEN, LIGHTEN };
	}

	/**
	 * Example: id 0x30005 uses table 3. If that table is present but lacks the id, the call throws
	 * IllegalStateException unless guard is below -1351963645; below it, the group is loaded
	 * again. A failed load returns null.
	 */
	public static ObjectDefinition getEntry(int id, int guard) {
		try {
			int tableIndex = id >> 16;
			if (null != Tables2.scriptTable[tableIndex]) {
				if (null != Tables2.scriptTable[tableIndex].lookupEntry(id,
						804824190))
					return Tables2.scriptTable[tableIndex].lookupEntry(id, 1965811466);

				if (guard >= -1351963645)
					throw new IllegalStateException();
			}

			if (!ObjectDefinition.ensureGroupLoaded(tableIndex, null))
				return null;

			return Tables2.scriptTable[tableIndex].lookupEntry(id, 1965811466);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.e(" + ')');
		}
	}

	/**
	 * The same lookup as getEntry under the names the script handlers call it by.
	 */
	public static ObjectDefinition forId(int id, int guard) {
		return getEntry(id, guard);
	}

	public static ObjectDefinition lookup(int id, int guard) {
		return getEntry(id, guard);
	}

	public static ObjectDefinition getDefinition(int id, int guard) {
		return getEntry(id, guard);
	}

	public static ObjectDefinition getComponent(int id, int guard) {
		return getEntry(id, guard);
	}

	public static ObjectDefinition decode(int id, int guard) {
		return getEntry(id, guard);
	}

	/**
	 * rotation is masked to 0..3, so 6 acts as 2. Cases 2 and 3 mirror against 4095, so x = 100
	 * under rotation 2 gives 3995. Cases 0 and 1 throw unless guard exceeds 64.
	 */
	public static int rotate(int x, int y, int rotation, byte guard) {
		try {
			rotation &= 3;
			if (0 == rotation) {
				if (guard <= 64)
					throw new IllegalStateException();
				return x;
			}

			if (1 == rotation) {
				if (guard <= 64)
					throw new IllegalStateException();
				return y;
			}

			return 2 == rotation ? 4095 - x : 4095 - y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.r(" + ')');
		}
	}

	/**
	 * Creates ClientState2.bank from sourceBank only on the first call and afterwards copies into
	 * that same object; the viewport coordinates are stored scaled.
	 */
	static void setViewport(Vector3 source, BufferBank sourceBank, int x, int y,
			int guard) {
		try {

			if (ClientState2.bank == null) {
				ClientState2.bank = new BufferBank(sourceBank);
			} else {
				ClientState2.bank.copyFrom(sourceBank);
			}

			ClientState2.buffer.copyFrom(source);
			ClientState2.viewportX = x * 765315243;
			ClientState2.viewportY = y * -1414081179;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.ag(" + ')');
		}
	}

	/**
	 * Uses the secondary layer's entry when useSecondaryLayer is set, else the primary's, and
	 * pushes its scaled scrollY one slot below the updated pointer.
	 */
	static final void pushFieldValue(ScriptState scriptState, int guard) {
		try {
			ObjectDefinition definition = (scriptState.useSecondaryLayer ? scriptState.secondaryLayer
					: scriptState.primaryLayer).entry;
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.scrollY * -1287430741;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.pn(" + ')');
		}
	}

	/**
	 * Pops the value first and the one-based index second, so pushing 3 then 7 stores 7 at
	 * indices[2]. Only entries whose scaled modelType is 6 are accepted. The overrides are created
	 * on first use and their hashKey is refreshed on every call. The index is checked against
	 * definition.modelIds.length, and an out-of-range index throws with the index as its message.
	 */
	static final void popIntoArray(ObjectDefinition entry,
			ScriptState scriptState, int guard) {
		try {
			int addend = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			int index = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099] - 1;
			if (6 == entry.modelType * -1216411635) {
				Definition2 definition = ScriptOps11.sharedBuffer
						.getDefinitionFor(entry.modelId * -696600963,
								(byte) -31);
				if (null == entry.modelOverrides) {
					if (guard == -1579043454)
						throw new IllegalStateException();
					entry.modelOverrides = new ModelData(definition, true);
				}

				entry.modelOverrides.hashKey = 5852708382959314007L * ArrayCache
						.packedCounter((short) -5308);
				if (index >= 0) {
					if (guard == -1579043454)
						return;
					if (index < definition.modelIds.length) {
						entry.modelOverrides.indices[index] = addend;
						ClientState.markEntitySeen(entry, 16342619);
						return;
					}
				}
				throw new RuntimeException("" + index);
			} else
				throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.qs(" + ')');
		}
	}

	static void clearCacheHq(int guard) {
		try {
			InventoryContainer.modelCache.clearTable(1148925631);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.y(" + ')');
		}
	}

	public static ValueLong readHandle(Buffer reader, int guard) {
		try {
			int id = reader.readInt(2119909958);
			return new ValueLong(id);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hq.h(" + ')');
		}
	}
}
