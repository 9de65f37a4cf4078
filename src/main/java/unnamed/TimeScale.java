/*
 * Three fixed instances, NONE, HALF and FULL, choose how much of the span from a start to an end
 * is returned: nothing, half, or all of it. scaleDuration, computeScaled and computeHalfScaled
 * each first raise the end to the scaled SceneModelDrawer.instanceCount if that is later, then
 * branch on which instance they are called on. The three values methods each build a new array in
 * NONE, HALF, FULL order. foldAccent, a character helper, and pushStackSlot, a script handler,
 * also live here.
 */
package unnamed;

public class TimeScale {
	/**
	 * Instances are compared by identity, and each is created once in the static block.
	 */
	static final TimeScale HALF;
	static final TimeScale NONE;
	static final TimeScale FULL;

	public int scaleDuration(int start, int end, short dummy) {
		try {
			// The end is first raised to at least SceneModelDrawer.instanceCount * 1704400057, so
			// the span runs to whichever is later. The product wraps on int overflow.
			if (SceneModelDrawer.instanceCount * 1704400057 > end) {
				if (dummy >= 16383) {
					while (true) {
					}
				}
				end = SceneModelDrawer.instanceCount * 1704400057;
			}
			// Example: with start 40, end 100 and a scaled instance count below 100, NONE gives 0,
			// FULL gives 60 and HALF gives 30. Integer division truncates toward zero, so a span
			// of 61 halves to 30 and a span of -61 halves to -30.
			if (NONE == this) {
				return 0;
			}
			if (FULL == this) {
				if (dummy >= 16383) {
					throw new IllegalStateException();
				}
				return end - start;
			}
			if (HALF == this) {
				if (dummy >= 16383) {
					throw new IllegalStateException();
				}
				return (end - start) / 2;
			}
			// Any other instance, made through the package-private constructor, yields 0.
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hi.e(").append(')').toString());
		}
	}

	/**
	 * Computes the same result as scaleDuration, without the exception wrapping.
	 */
	public int computeScaled(int i, int end) {
		if (SceneModelDrawer.instanceCount * 1704400057 > end) {
			end = SceneModelDrawer.instanceCount * 1704400057;
		}
		if (NONE == this) {
			return 0;
		}
		if (FULL == this) {
			return end - i;
		}
		if (HALF == this) {
			return (end - i) / 2;
		}
		return 0;
	}

	/**
	 * Each call returns a new array, so changing it never affects the constants or other callers.
	 */
	public static TimeScale[] values() {
		return new TimeScale[] {NONE, HALF, FULL};
	}
	TimeScale() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hi.<init>(").append(')').toString());
		}
	}

	public static TimeScale[] valuesCopy() {
		return new TimeScale[] {NONE, HALF, FULL};
	}

	public static TimeScale[] valuesCopyAlt() {
		return new TimeScale[] {NONE, HALF, FULL};
	}

	/**
	 * Despite the name, this computes exactly what computeScaled does; FULL still returns the
	 * whole span.
	 */
	public int computeHalfScaled(int i, int end) {
		if (SceneModelDrawer.instanceCount * 1704400057 > end) {
			end = SceneModelDrawer.instanceCount * 1704400057;
		}
		if (NONE == this) {
			return 0;
		}
		if (FULL == this) {
			return end - i;
		}
		if (HALF == this) {
			return (end - i) / 2;
		}
		return 0;
	}

	/**
	 * Pushes the state's network name into the slot below the raised object stack pointer.
	 */
	static final void pushStackSlot(ScriptState state, short i) {
		try {
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = state.network.name;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hi.yg(").append(')').toString());
		}
	}

	/** Maps accented Latin letters to their plain ASCII base letter. */
	static char foldAccent(char c, ClientConfig config, byte i) {
		try {
			// This block only tests characters from U+00C0 to U+00FF. U+0152, U+0153 and U+0178
			// are handled after it, and every other character is returned unchanged.
			if (c >= '\u00c0') {
				if (i != 0) {
					throw new IllegalStateException();
				}
				if (c <= '\u00ff') {
					if (c >= '\u00c0') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00c6') {
							if (i != 0) {
								throw new IllegalStateException();
							}
							return 'A';
						}
					}
					if ('\u00c7' == c) {
						if (i != 0) {
							while (true) {
							}
						}
						return 'C';
					}
					if (c >= '\u00c8') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00cb') {
							return 'E';
						}
					}
					if ((c >= '\u00cc') && (c <= '\u00cf')) {
						if (i != 0) {
							while (true) {
							}
						}
						return 'I';
					}
					// Ñ folds to N only when config is not SPANISH. For SPANISH it fails every
					// later test and is returned as is; ñ is handled the same way further down.
					if (c == '\u00d1') {
						if (i != 0) {
							while (true) {
							}
						}
						if (config != ClientConfig.SPANISH) {
							if (i != 0) {
								throw new IllegalStateException();
							}
							return 'N';
						}
					}
					// Characters in this range that have no branch, such as U+00D7, U+00D8, U+00DE
					// and U+00F8, fall through and are returned unchanged.
					if ((c >= '\u00d2') && (c <= '\u00d6')) {
						if (i != 0) {
							throw new IllegalStateException();
						}
						return 'O';
					}
					if (c >= '\u00d9') {
						if (i != 0) {
							while (true) {
							}
						}
						if (c <= '\u00dc') {
							if (i != 0) {
								throw new IllegalStateException();
							}
							return 'U';
						}
					}
					if ('\u00dd' == c) {
						if (i != 0) {
							while (true) {
							}
						}
						return 'Y';
					}
					// ß folds to a single lowercase s.
					if (c == '\u00df') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						return 's';
					}
					if (c >= '\u00e0') {
						if (i != 0) {
							while (true) {
							}
						}
						if (c <= '\u00e6') {
							if (i != 0) {
								while (true) {
								}
							}
							return 'a';
						}
					}
					if ('\u00e7' == c) {
						if (i != 0) {
							while (true) {
							}
						}
						return 'c';
					}
					if (c >= '\u00e8') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00eb') {
							return 'e';
						}
					}
					if (c >= '\u00ec') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00ef') {
							if (i != 0) {
								throw new IllegalStateException();
							}
							return 'i';
						}
					}
					if (c == '\u00f1') {
						if (i != 0) {
							while (true) {
							}
						}
						if (config != ClientConfig.SPANISH) {
							if (i != 0) {
								throw new IllegalStateException();
							}
							return 'n';
						}
					}
					if (c >= '\u00f2') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00f6') {
							return 'o';
						}
					}
					if (c >= '\u00f9') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						if (c <= '\u00fc') {
							return 'u';
						}
					}
					// Both ý and ÿ fold to y.
					if (c == '\u00fd') {
						return 'y';
					}
					if (i != 0) {
						throw new IllegalStateException();
					}
					if (c == '\u00ff') {
						if (i != 0) {
							throw new IllegalStateException();
						}
						return 'y';
					}
				}
			}
			// Œ and œ map to a single O or o, not to two letters.
			if (c == '\u0152') {
				if (i != 0) {
					throw new IllegalStateException();
				}
				return 'O';
			}
			if ('\u0153' == c) {
				return 'o';
			}
			if (c == '\u0178') {
				if (i != 0) {
					throw new IllegalStateException();
				}
				return 'Y';
			}
			return c;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hi.e(").append(')').toString());
		}
	}

	static {
		NONE = new TimeScale();
		HALF = new TimeScale();
		FULL = new TimeScale();
	}
}
