/*
 * Defines power-of-two bit constants and static script operations that move values between a
 * ScriptState's int stack and shared client state. Each op moves the stored stack pointer by a
 * fixed step and multiplies it by -1511128099 to find the slot. A pop reads at the new pointer,
 * and a push writes one below it. Other helpers end media requests through ResourceLoader. The
 * constructor always throws, so the class is used only through its static members.
 */
package unnamed;

public class ScriptOpcodes {

	//~ Static ------------------------------------------------------------
	public static final int flag33554432 = 0x2000000;
	/**
	 * Each constant's value is the number in its name. The b variants repeat values of the plain
	 * ones, stop at 8388608 and skip 256 and 32768.
	 */
	public static final int flag16777216 = 0x1000000;
	public static final int flag8388608 = 0x800000;
	public static final int flag4194304 = 0x400000;
	public static final int flag2097152 = 0x200000;
	public static final int flag1048576 = 0x100000;
	public static final int flag524288 = 0x80000;
	public static final int flag262144 = 0x40000;
	public static final int flag131072 = 0x20000;
	public static final int flag65536 = 0x10000;
	public static final int flag32768 = 0x8000;
	public static final int flag16384 = 0x4000;
	public static final int flag8192 = 0x2000;
	public static final int flag4096 = 0x1000;
	public static final int flag2048 = 0x800;
	public static final int flag1024 = 0x400;
	public static final int flag512 = 0x200;
	public static final int flag256 = 0x100;
	public static final int flag128 = 128;
	public static final int flag64 = 64;
	public static final int flag32 = 32;
	public static final int flag16 = 16;
	public static final int flag8 = 8;
	public static final int flag4 = 4;
	public static final int flag2 = 2;
	public static final int flag1 = 1;
	public static final int flag2b = 2;
	public static final int flag1b = 1;
	public static final int flag4b = 4;
	public static final int flag8b = 8;
	public static final int flag16b = 16;
	public static final int flag32b = 32;
	public static final int flag64b = 64;
	public static final int flag128b = 128;
	public static final int flag512b = 0x200;
	public static final int flag1024b = 0x400;
	public static final int flag2048b = 0x800;
	public static final int flag4096b = 0x1000;
	public static final int flag8192b = 0x2000;
	public static final int flag16384b = 0x4000;
	public static final int flag65536b = 0x10000;
	public static final int flag131072b = 0x20000;
	public static final int flag262144b = 0x40000;
	public static final int flag524288b = 0x80000;
	public static final int flag1048576b = 0x100000;
	public static final int flag2097152b = 0x200000;
	public static final int flag4194304b = 0x400000;
	public static final int flag8388608b = 0x800000;
	public static byte cachedByte;

	static final void pushToggleState(ScriptState state, int guard) {
		try {
			int[] stack = state.intStack;
			// This is a push: the pointer moves up one slot, and the value goes into the slot just
			// below the new top.
			int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int value;
			// The pushed value is 1 when the shared track bank's readMode returns 1, and 0 for any
			// other mode.
			if (ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
				if (guard <= -1638380574) return;
				value = 1;
			} else {
				value = 0;
			}
			stack[slot] = value;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "il.akf(" + ')');
		}
	}

	public static void cancelTask(int waitInterval, short halt) {
		try {
			MediaRequest task = (MediaRequest) ResourceLoader.requests.get(waitInterval);
			// When the request table has nothing under waitInterval, get returns null and the
			// method does nothing.
			if (task != null) {
				// The source is cancelled first. Then the request's index, multiplied by
				// -1174848649, and its keepAlive are sent through RegionFactory.sendPacket, and
				// only after that is the request unlinked.
				if (halt < 792) {
					task.source.cancel(292656266);
					RegionFactory.sendPacket(-1174848649 * (task.index), task.keepAlive, (byte) 124);
					task.remove(-885011308);
				} else {
					while (true) {}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("il.r(").append(')').toString());
		}
	}

	static final void pushSettingValue(ScriptState state, int guard) {
		try {
			// Pushes the shared value setting's current value as one int, using the same push step
			// as pushToggleState.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.valueSetting.getValue((byte) 95);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "il.aku(" + ')');
		}
	}

	static final void pushArrayElement(ScriptState state, int guard) {
		try {
			// The array id comes from widthTable at the hashSeed slot, not from the stack; only
			// the index is popped.
			int arrayId = state.widthTable[105907685 * state.hashSeed];
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Negative indexes, and indexes at or past frameIndices[arrayId], throw, and the catch
			// wraps that throw. With frameIndices[arrayId] of 10, index 9 pushes the last element
			// and index 10 fails.
			if (index < 0) throw new RuntimeException(); 
			else if (guard <= -1898439220) return;
			else if (index >= state.frameIndices[arrayId]) throw new RuntimeException();
			else state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.intBuffers[arrayId][index];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("il.an(").append(')').toString());
		}
	}

	static final void applyTextSettingOp(ScriptState state, int guard) {
		try {
			// The popped id selects a scriptTable entry by its top 16 bits, while getEntry
			// receives the whole id. For 0x00050003 the table entry is scriptTable[5].
			int entryId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			SpanMode.applyTextSetting(Codec.getEntry(entryId, -1375059589), Tables2.scriptTable[entryId >> 16], state, -247108390);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("il.oc(").append(')').toString());
		}
	}

	//~ Instance ----------------------------------------------------------

	ScriptOpcodes() throws Throwable {
		try {
			// Only RuntimeException is caught, so this Error escapes unwrapped and every
			// construction attempt fails.
			throw new Error();
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("il.<init>(").append(')').toString());
		}
	}


	/**
	 * Ends the media request with the given id, as ResourceLoader.removeRequest does: its source
	 * stops, the server is told, and the request leaves the list. An unknown id is ignored.
	 */
	static void releaseWidget(int id, short guard) {
		ResourceLoader.removeRequest(id);
	}
}
