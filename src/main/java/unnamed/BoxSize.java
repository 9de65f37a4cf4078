/*
 * Holds four integer box dimensions and a set of static script-command handlers. Each handler pops
 * its operands from a ScriptState's int stack and either pushes results onto the int or string
 * stack or passes the current frame to another component. Callers rely on how many values each
 * handler pops and pushes. Every method rethrows runtime exceptions through ExceptionWrapper with
 * a short tag.
 */
package unnamed;

public class BoxSize {
	public final int width;

	public final int height;

	public final int padding;

	public final int gap;

	/**
	 * Parameters arrive as height, width, padding, gap, which is not the field declaration order,
	 * so callers must pass height first.
	 */
	BoxSize(int height, int width, int padding, int gap) {
		try {
			this.height = height * -203860623;
			this.width = 1545296737 * width;
			this.padding = padding * -1361535905;
			this.gap = gap * -1331273697;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.<init>(" + ')');
		}
	}

	/**
	 * Draws raw values at random before they are stored: height 32 to 35, width 3 to 4, padding 16
	 * to 18.
	 */
	BoxSize() {
		try {
			height = (32 + (int) (4.0 * Math.random())) * -203860623;
			width = 1545296737 * (3 + (int) (2.0 * Math.random()));
			padding = (16 + (int) (3.0 * Math.random())) * -1361535905;
			// Gap is 0 to 5 when the track bank mode is 1, otherwise 0 to 11.
			if (ClientState3.sharedState.trackBank.readMode(-970879076) == 1)
				gap = (int) (6.0 * Math.random()) * -1331273697;
			else
				gap = (int) (12.0 * Math.random()) * -1331273697;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.<init>(" + ')');
		}
	}

	static final void updateComponent(ScriptState state, int guard) {
		try {
			// useSecondaryLayer chooses which frame's entry is handed to
			// SpriteLayers.applyCommand.
			ScriptFrame frame = state.useSecondaryLayer
					? state.secondaryLayer
					: state.primaryLayer;
			SpriteLayers.applyCommand(frame.entry, state, 1436967787);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.rd(" + ')');
		}
	}

	public static boolean isDigitChar(char c, byte b) {
		try {
			boolean isDigit;
			// Only the ten ASCII digits count, so letters, symbols and non-ASCII digits return
			// false.
			if (c >= '0' && c <= '9') {
				if (b == 0)
					throw new IllegalStateException();
				isDigit = true;
			} else
				isDigit = false;
			return isDigit;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.q(" + ')');
		}
	}

	static final void pushNameAndTitle(ScriptState state, int guard) {
		try {
			// Pops one index and always pushes exactly two strings, title first and then name, so
			// callers can always pop two.
			int index = state.intStack[(state.intStackPointer -= -1190957963)
					* -1511128099];
			if (2 == client.dialogueCycle * -796565943) {
				if (guard == 1014469491) {
					for (;;) {
					}
				}
				// An index at or beyond friendCount, or any dialogue cycle other than 2, falls
				// through to two empty strings. A null name is pushed as an empty string.
				if (index < client.friendCount * -1737936795) {
					if (guard == 1014469491)
						throw new IllegalStateException();
					ClientSettings friendEntry = client.friends[index];
					state.stringStack[(state.objectStackPointer += 1086428985)
							* 745023241 - 1] = friendEntry.title;
					if (friendEntry.name != null) {
						state.stringStack[(state.objectStackPointer += 1086428985)
								* 745023241 - 1] = friendEntry.name;
						return;
					}
					state.stringStack[(state.objectStackPointer += 1086428985)
							* 745023241 - 1] = "";
					return;
				}
			}
			state.stringStack[(state.objectStackPointer += 1086428985)
					* 745023241 - 1] = "";
			state.stringStack[(state.objectStackPointer += 1086428985)
					* 745023241 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.ww(" + ')');
		}
	}

	static final void pushEntryValue(ScriptState state, int guard) {
		try {
			// Pops the region index, then pushes that region's entryValue, so the int stack ends
			// at the same depth.
			int index = state.intStack[(state.intStackPointer -= -1190957963)
					* -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = client.loadedRegions[index].entryValue
							* -906373767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.yo(" + ')');
		}
	}

	static final void invokeSetting(ScriptState state, byte b) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963)
					* -1511128099];
			// The full id selects the codec entry, and its high 16 bits select the scriptTable
			// slot. For example, id 0x00030005 uses slot 3.
			ObjectDefinition4.applyEntityFlags(
					Codec.getEntry(id, -1631723443),
					Tables2.scriptTable[id >> 16], state, (byte) -66);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lu.eq(" + ')');
		}
	}
}
