/*
 * Defines a fixed set of model type constants, each holding a code, capacity, stride and options
 * value, and finds a constant by its code. The constructor stores each field multiplied by its own
 * constant, and both lookups multiply code by -823739847 before comparing it to the argument. The
 * file also holds a script handler that queries a named feature in debug mode, a parameter lookup
 * on object definitions, and a string hash over CP1252 bytes.
 */
package unnamed;

public class ModelType {
	public static final ModelType KIND_6;
	public static final ModelType KIND_7;
	static final ModelType KIND_2;
	public static final ModelType KIND_1;
	public int capacity;
	public int code;
	static final ModelType KIND_8;
	static final ModelType KIND_9;
	public static final ModelType KIND_10;
	public static final ModelType KIND_11;
	static final ModelType KIND_12;
	static final ModelType KIND_13;
	static final ModelType KIND_14;
	static final ModelType KIND_15;
	/**
	 * KIND_0's initializer runs before the static block assigns the other constants, so allTypes
	 * sees every constant once class initialization has finished.
	 */
	public static final ModelType KIND_0 = new ModelType(0, 2, 2, 1);
	static final ModelType KIND_4;
	public int stride;
	public int options;

	/**
	 * This is a linear scan over a fresh allTypes array that returns the first match, or null when
	 * no constant matches; it behaves the same as lookupByCode.
	 */
	public static ModelType findByCode(int code) {
		ModelType[] types = allTypes((byte) -85);
		for (int i = 0; i < types.length; ++i) {
			if (types[i].code * -823739847 == code) {
				return types[i];
			}
		}

		return null;
	}

	/**
	 * Every defined type (codes 0 to 15 except 3 and 5), for the scans by code. The byte argument
	 * is a check value and is not used.
	 */
	static ModelType[] allTypes(byte guard) {
		return new ModelType[] { KIND_0, KIND_1, KIND_2, KIND_4, KIND_6, KIND_7, KIND_8, KIND_9, KIND_10,
				KIND_11, KIND_12, KIND_13, KIND_14, KIND_15 };
	}

	ModelType(int code, int capacity, int stride, int options) {
		try {
			// Only code is read back in this class, and only through multiplication by -823739847.
			this.code = code * 437195785;
			this.capacity = -305786595 * capacity;
			this.stride = stride * 652622531;
			this.options = 1400071697 * options;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("po.<init>(").append(')').toString());
		}
	}

	public static ModelType lookupByCode(int code) {
		ModelType[] types = allTypes((byte) 83);
		for (int i = 0; i < types.length; ++i) {
			if (types[i].code * -823739847 == code) {
				return types[i];
			}
		}

		return null;
	}

	static {
		KIND_1 = new ModelType(1, 2, 2, 0);
		KIND_2 = new ModelType(2, 4, 4, 0);
		KIND_4 = new ModelType(4, 1, 1, 1);
		KIND_6 = new ModelType(6, 0, 4, 2);
		KIND_7 = new ModelType(7, 0, 1, 1);
		KIND_8 = new ModelType(8, 0, 4, 1);
		KIND_9 = new ModelType(9, 0, 4, 1);
		KIND_10 = new ModelType(10, 2, 2, 0);
		KIND_11 = new ModelType(11, 0, 1, 2);
		KIND_12 = new ModelType(12, 0, 1, 0);
		KIND_13 = new ModelType(13, 0, 1, 0);
		KIND_14 = new ModelType(14, 0, 4, 1);
		KIND_15 = new ModelType(15, 0, 1, 0);
	}

	static final void opQueryFeature(ScriptState state, int guard) {
		try {
			boolean result = false;
			// The feature name comes off the object stack before debug mode is checked, so the
			// pointer moves either way.
			String name = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			// The feature is consulted only in debug mode; otherwise 0 is pushed. With debugMode
			// set, guard must be 829280281 or IllegalStateException is thrown.
			if (client.debugMode) {
				if (guard != 829280281) {
					throw new IllegalStateException();
				}

				try {
					// Any Throwable from the call or from the Boolean cast, such as a non-Boolean
					// result, is swallowed and leaves result false.
					Object value = OpKind.KIND_14.invokeChecked(new Object[] { name }, 1464201323);
					if (value != null) {
						if (guard != 829280281) {
							while (true) {
							}
						}

						result = ((Boolean) value).booleanValue();
					}
				} catch (Throwable ignored) {
				}
			}

			int flag;
			if (result) {
				if (guard != 829280281) {
					throw new IllegalStateException();
				}
				flag = 1;
			} else {
				flag = 0;
			}
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = flag;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("po.aoa(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when the cached definition lacks the key and extraParams is null. It also returns
	 * -1 when cursorIds is null or too short. A negative key throws. v must exceed 14.
	 */
	static int getParamValue(ObjectDefinition def, int key, byte v) {
		try {
			// Because of the &&, a definition with extraParams set goes on to the cursorIds lookup
			// even when hasOption is false.
			if (!client.getCachedDefinition(def).hasOption(key, (byte) -5) && def.extraParams == null) {
				if (14 >= v) {
					throw new IllegalStateException();
				}

				return -1;
			} else {
				if (null != def.cursorIds) {
					if (14 >= v) {
						while (true) {
						}
					}
					// Example: with cursorIds of length 3, key 2 returns cursorIds[2] and key 3
					// falls through to -1.
					if (def.cursorIds.length > key) {
						if (14 >= v) {
							while (true) {
							}
						}

						return def.cursorIds[key];
					}
				}
				return -1;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("po.mq(").append(')').toString());
		}
	}

	/**
	 * Equivalent to hash * 31 + the CP1252 byte of c for each character, wrapping on overflow. Empty input
	 * gives 0. Characters that hash to 1 and then 2 give 33.
	 */
	public static int hashString(CharSequence str, int v) {
		try {
			int length = str.length();
			int hash = 0;
			for (int i = 0; i < length; ++i) {
				// (hash << 5) - hash is hash * 31 in int arithmetic; for "ab", with bytes 97 and
				// 98, the steps give 97 and then 97 * 31 + 98 = 3105.
				hash = (hash << 5) - hash + Cp1252Codec.charToCp1252Byte(str.charAt(i));
			}

			return hash;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("po.z(").append(')').toString());
		}
	}
}
