package unnamed;

public class IntIndexMap {

	int[] table;

	static int tempIndex;

	public IntIndexMap(int[] keys) {
		try {
			int size = 1;
			// size becomes the smallest power of two above 1.5 times the key count, e.g. 10 keys
			// gives 15 and so 16 slots, which always leaves at least one slot empty.
			while (size <= keys.length + (keys.length >> 1))
				size <<= 1;
			// Each slot holds a key followed by its value, so the table is twice
			// the slot count.
			table = new int[size + size];
			for (int i = 0; i < size + size; i++)
				table[i] = -1;
			for (int k = 0; k < keys.length; k++) {
				// Get the index to start hashing
				int hash = keys[k] & size - 1;
				// Stored values are positions, never -1, so -1 marks an empty slot; a duplicate
				// key probes on to a later slot.
				while (table[1 + (hash + hash)] != -1) {
					hash = (hash + 1) & size - 1;
				}
				table[hash + hash] = keys[k];
				table[1 + (hash + hash)] = k; // The value is the key's position in keys
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.<init>(" + ')');
		}
	}

	/**
	 * @return The position of the key in the array given to the constructor, or
	 *         -1 if the key was not found
	 */
	public int findValue(int key, byte junk) {
		try {
			// The table holds two ints per slot, so halving it gives the slot count.
			int size = table.length >> 1;
			int mask = size - 1;
			int hash = key & mask;
			for ( ; ; ) {
				int value = table[1 + (hash + hash)];
				// Probing stops at the first empty slot; the constructor's sizing guarantees one
				// exists, so the loop always ends.
				if (-1 == value)
					return -1; // Index not found!
				if (table[hash + hash] == key) {
					if (junk == 1)
						return value;
					else
						throw new IllegalStateException();
				}
				hash = (hash + 1) & mask;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.h(" + ')');
		}
	}

	static final void noopScript(ScriptState scriptState, byte junk) {
		try {
			OpKind.KIND_10.invokeSafeNoArgs(959829461);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.agp(" + ')');
		}
	}

	static final void pushAndSend(ScriptState scriptState, int i) {
		try {
			ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, scriptState.intStack[(scriptState.intStackPointer -= -1190957963)
					* -1511128099], 986004465);
			Timer.sendMessage(-1805939024);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.aju(" + ')');
		}
	}

	static final void transformTop(ScriptState state, int i) {
		try {
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.converter
					.convert(value, 226714220);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.apg(" + ')');
		}
	}

	public static void dispatchEvent(TileGroup group, ObjectDefinition component, boolean flag, byte i) {
		try {
			CollisionMap2.drawLocation(group.entries, component, flag, -2045109350);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ff.kj(" + ')');
		}
	}
}
