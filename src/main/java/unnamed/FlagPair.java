/*
 * Holds two booleans read through several accessors, plus a set of preset instances. Static
 * helpers run script ops that read from or write to a ScriptState's int stack. Others reset input
 * tracking, convert a day number to milliseconds and flush the audio mixers.
 */
package unnamed;

public class FlagPair {

	FlagPair(boolean primary, boolean secondary) {
		try {
			this.primary = primary;
			this.secondary = secondary;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.<init>(" + ')');
		}
	}

	/**
	 * Every accessor here ignores its int argument; isPrimaryFlag, isPrimaryState and isPrimaryOn
	 * return the same field as this one.
	 */
	boolean isPrimary(int i) {
		try {
			return this.primary;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.h(" + ')');
		}
	}

	public boolean isSecondary(int i) {
		try {
			return this.secondary;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.e(" + ')');
		}
	}

	public boolean hasSecondary(int i) {
		return this.secondary;
	}

	boolean isPrimaryFlag() {
		return this.primary;
	}

	boolean isPrimaryState() {
		return this.primary;
	}

	boolean isPrimaryOn() {
		return this.primary;
	}

	boolean primary;
	/**
	 * The presets neither, neitherAlt and neitherB are false/false; primaryOnly, primaryOnlyAlt
	 * and primaryOnlyB are true/false; bothFlags and bothFlagsAlt are true/true. Equal presets are
	 * distinct objects, so compare them through the accessors, not with ==.
	 */
	public static final FlagPair neither = new FlagPair(false, false);
	public static final FlagPair primaryOnly = new FlagPair(true, false);
	public static final FlagPair neitherAlt = new FlagPair(false, false);
	static final FlagPair primaryOnlyAlt = new FlagPair(true, false);
	static final FlagPair bothFlags = new FlagPair(true, true);
	static final FlagPair bothFlagsAlt = new FlagPair(true, true);
	public static final FlagPair primaryOnlyB = new FlagPair(true, false);
	boolean secondary;
	public static final FlagPair neitherB = new FlagPair(false, false);

	static final void dispatchScript(ScriptState script, int i) {
		try {
			// The high 16 bits of the operand select the script table entry, while the full value
			// goes to Codec.getEntry; for example, 0x00050003 picks scriptTable[5].
			int packedId = script.intStack[((script.intStackPointer -= -1190957963) * -1511128099)];
			DisplayMode.parseStringOperand(
					Codec.getEntry(packedId, -1984393773),
					Tables2.scriptTable[packedId >> 16], script, 1191656917);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.lz(" + ')');
		}
	}

	static final void setFlagFromStack(ScriptState script, int i) {
		try {
			boolean bool;
			// Only an operand of exactly 1 sets MapRenderer.hidden; any other value clears it.
			if (script.intStack[((script.intStackPointer -= -1190957963) * -1511128099)] == 1) {
				if (i == 106747627)
					return;
				bool = true;
			} else
				bool = false;
			MapRenderer.hidden = bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.afg(" + ')');
		}
	}

	public static void resetSettings(int i) {
		try {
			// Both trackers are reset before the timestamp and the focus flag are overwritten.
			PacketSender2.mouseTracker.reset((byte) 35);
			PacketSender2.clickHandler.reset((byte) 32);
			PacketSender2.lastTime = 4060357409251131855L;
			PacketSender2.lastFocused = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.r(" + ')');
		}
	}

	// day number counted from a fixed base day of 11745, in milliseconds
	public static long daysToMillis(int i, int check) {
		// The long literal makes the multiply 64-bit; i = 0 gives 86,400,000 * 11,745 =
		// 1,014,768,000,000. Only the int addition 11745 + i can overflow, for i near
		// Integer.MAX_VALUE.
		try {
			return 86400000L * (11745 + i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.z(" + ')');
		}
	}

	public static void flushCaches(int i) {
		try {
			// Each mixer is flushed only if present, so either may be null.
			if (null != SfxState.mixer)
				SfxState.mixer.flush();
			if (null != MusicState.mixer)
				MusicState.mixer.flush();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.v(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptState script, int i) {
		try {
			int[] stack = script.intStack;
			// The result slot is computed from the pointer after it moves; the value written is 1
			// when the shared setting equals 1 and 0 otherwise.
			int index = (-1511128099 * (script.intStackPointer -= 1190957963)) - 1;
			boolean bool;
			if (ClientState3.sharedState.setting
					.getValue(-1988489190) == 1) {
				if (i != -1141616152)
					throw new IllegalStateException();
				bool = true;
			} else
				bool = false;
			stack[index] = bool ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lf.akp(" + ')');
		}
	}
}
