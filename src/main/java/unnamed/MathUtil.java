/*
 * Static helpers that share no state. They match keys, derive a per-second count from the client's
 * tick length, and replace an id on a script int stack with a value from its definition. They also
 * queue a floating text entry in the client, join a slice of an object array into one string, and
 * clamp through EntryQueue. Most methods catch RuntimeException and rethrow it through
 * ExceptionWrapper.wrap with a short tag. The constructor throws Error, so the class is only used
 * through its static members.
 */
package unnamed;

public final class MathUtil {

	/**
	 * Prefix that makes the match methods compare keys instead of values.
	 */
	static final String SEPARATOR = "#";

	// keys starting with the separator are compared directly, otherwise the second values are compared
	public static final boolean matchesKey(String firstKey, String firstValue, String secondKey, String secondValue) {
		// A null key on either side gives false even when the values are equal. If one key starts
		// with "#", the keys are compared, so ("#a","x","a","x") gives false. ("a","x","b","x")
		// gives true because neither key is prefixed and the values match. In that unprefixed case
		// a null firstValue makes equals throw NullPointerException.
		return null != firstKey && null != secondKey ? (!firstKey.startsWith(SEPARATOR) && !secondKey.startsWith(SEPARATOR) ? firstValue.equals(secondValue) : firstKey.equals(secondKey)) : false;
	}

	public static final boolean matchesKeyAlt(String firstKey, String firstValue, String secondKey, String secondValue) {
		// Same body as matchesKey, so both give the same result for every input.
		return null != firstKey && null != secondKey ? (!firstKey.startsWith(SEPARATOR) && !secondKey.startsWith(SEPARATOR) ? firstValue.equals(secondValue) : firstKey.equals(secondKey)) : false;
	}

	public static final int getFrameDuration(int dummy) {
		try {
			// One billion nanoseconds divided by the product of the constant and
			// ClientBase.tickNanos, truncated by long division and then cast to int. A zero
			// product makes the division throw ArithmeticException, which is wrapped below.
			return (int)(1000000000L / (-4141236539161792649L * ClientBase.tickNanos));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ex.as()");
		}
	}

	/**
	 * Same as getFrameDuration: game ticks per second.
	 */
	public static final int getScale(int dummy) {
		return getFrameDuration(dummy);
	}

	static final void pushSelectedValue(ScriptState state, int dummy) {
		try {
			// Adjusts intStackPointer and reads the int at the resulting position as the id passed
			// to Codec.getEntry. A null definition makes the next line throw NullPointerException,
			// which is wrapped.
			ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1355758832);
			// This adjustment cancels the previous one, so intStackPointer ends as it was on
			// entry. The scaled fontId is written one slot below the position the pointer then
			// gives.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.fontId * -330785295;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ex.sl()");
		}
	}

	public static void sendEvent(int eventType, int param1, int param2, int param3, int tickOffset, int param4, String text, int dummy) {
		try {
			// Each field is stored multiplied by its own constant, so other code must read it back
			// with the matching factor.
			FloatingText event = new FloatingText();
			event.plane = eventType * 1042358101;
			event.tileX = param1 * 1493296185;
			event.tileY = param2 * 1864597073;
			// endCycle combines tickOffset with a term from the current client.tickCounter, so it
			// is relative to the tick on which the event is queued.
			event.endCycle = -778697999 * (tickOffset + -1428707635 * client.tickCounter);
			event.height = param3 * 2099488553;
			event.text = text;
			event.color = param4 * -700352039;
			// The entry only takes effect once it is in client.floatingTexts; nothing is returned
			// to the caller.
			client.floatingTexts.add(event, (byte)89);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ex.nx()");
		}
	}

	public static String joinObjects(Object[] values, int offset, int count, int dummy) {
		try {
			// A count of zero returns "" without touching values, so even a null array is accepted
			// here. A negative count skips both loops below and also returns "".
			if (0 == count) {
				if (dummy == 2077159961) {
					throw new IllegalStateException();
				}

				return "";
			} else if (count == 1) {
				if (dummy == 2077159961) {
					throw new IllegalStateException();
				}

				// Every element in the slice must be a CharSequence, or the cast throws
				// ClassCastException, which is wrapped.
				CharSequence single = (CharSequence)values[offset];
				if (null == single) {
					if (dummy == 2077159961) {
						while (true) {
						}
					}

					return "null";
				}

				return single.toString();
			} else {
				int end = offset + count;
				int totalLength = 0;

				CharSequence element;
				// The length is added in the loop update, after the body has read element. A null
				// counts as 4, the length of "null", so the builder is sized exactly. For ["ab",
				// null, "c"] with offset 0 and count 3, the total is 2+4+1=7 and the result is
				// "abnullc".
				for (int index = offset; index < end; totalLength += null == element ? 4 : element.length()) {
					if (dummy == 2077159961) {
						throw new IllegalStateException();
					}

					element = (CharSequence)values[index];
					++index;
				}

				StringBuilder builder = new StringBuilder(totalLength);

				CharSequence part;
				// The append runs in the loop update, after a null part has been replaced by
				// "null". An offset plus count beyond the array length throws
				// ArrayIndexOutOfBoundsException, which is wrapped.
				for (int index = offset; index < end; builder.append(part)) {
					if (dummy == 2077159961) {
						throw new IllegalStateException();
					}

					part = (CharSequence)values[index];
					if (part == null) {
						if (dummy == 2077159961) {
							throw new IllegalStateException();
						}

						part = "null";
					}

					++index;
				}

				return builder.toString();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ex.e()");
		}
	}

	/**
	 * Returns value limited to [min, max]; the same as EntryQueue.clamp.
	 */
	public static int clamp(int value, int min, int max, int guard) {
		return EntryQueue.clamp(value, min, max, guard);
	}

	MathUtil() throws Throwable {
		// Any attempt to construct MathUtil fails immediately.
		throw new Error();
	}
}
