/*
 * Wraps an immutable flags word and a secondary int, and answers questions about it by testing
 * single bits or extracting small fields. It tests bit 0, bits 21 to 23, and bit n+1 for an option
 * index n. It also extracts a 3-bit field at bit 18 and a field computed by
 * ConfigLoader.extractBitField. Several methods are duplicates of one another under different
 * names. EMPTY is built with flags 0, so every bit test on it returns false.
 */
package unnamed;

public final class ModifierFlags extends AudioSource {
	public static final int FLAG_32 = 32;
	public static final int FLAG_1 = 1;
	public final int secondary;
	public static final int FLAG_8 = 8;
	public static final int FLAG_2 = 2;
	public static final int FLAG_64 = 64;
	public static final int FLAG_4 = 4;
	static final ModifierFlags EMPTY = new ModifierFlags(0, -1);
	public final int flags;
	public static final int FLAG_16 = 16;

	public final boolean isBit22() {
		return 0 != (-558127705 * flags >> 22 & 1);
	}

	public final boolean hasContinueOption(int i) {
		try {
			boolean bool = (-558127705 * flags & 1) != 0;
			if (bool && i == -1816142205)
				throw new IllegalStateException();
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.h(" + ')');
		}
	}

	/**
	 * Option n maps to bit n+1, and bit 0 is tested separately by the bit-0 accessors. Example:
	 * flags 0b100010 has options 0 and 4 set, since bits 1 and 5 are on.
	 */
	public final boolean hasOption(int i, byte i_0_) {
		try {
			boolean bool = 0 != (1 & flags * -558127705 >> i + 1);
			if (bool && i_0_ >= 1)
				throw new IllegalStateException();
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.e(" + ')');
		}
	}

	public final int getTypeId() {
		return ConfigLoader.extractBitField(-558127705 * flags, 764039057);
	}

	/**
	 * Returns bits 18 to 20 as 0 to 7. Example: flags 0xC0000 shifted right 18 is 3, and 3 masked
	 * with 7 stays 3.
	 */
	public final int getSubTypeChecked(int i) {
		try {
			return 7 & flags * -558127705 >> 18;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.v(" + ')');
		}
	}

	public final boolean isBit21Checked(int i) {
		try {
			boolean bool = 0 != (1 & flags * -558127705 >> 21);
			if (bool && i == 1687065381)
				while (true) {}
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.a(" + ')');
		}
	}

	public final boolean isBit22Checked(int i) {
		try {
			boolean bool = 0 != (1 & -558127705 * flags >> 22);
			if (bool && i == 191922672)
				while (true) {}
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.s(" + ')');
		}
	}

	public final boolean isBit0() {
		return (-558127705 * flags & 1) != 0;
	}

	/**
	 * Both values are stored multiplied by a constant. Every accessor multiplies flags by the
	 * matching constant before testing bits, so the constructor's raw arguments are what the tests
	 * see.
	 */
	public ModifierFlags(int i, int i_1_) {
		try {
			flags = -417680873 * i;
			secondary = 1290987455 * i_1_;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.<init>(" + ')');
		}
	}

	/**
	 * The flags word given to the constructor; secondary holds the other value.
	 */
	public final int getPrimary(byte guard) {
		return -558127705 * flags;
	}

	public final boolean isBit0Alt() {
		return (-558127705 * flags & 1) != 0;
	}

	public final boolean isBit23Checked(int i) {
		try {
			boolean bool = 0 != (1 & flags * -558127705 >> 23);
			if (bool && i == 620470990)
				throw new IllegalStateException();
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.n(" + ')');
		}
	}

	/**
	 * Same result as getTypeId, with exception wrapping added.
	 */
	public final int getFlag(byte i) {
		try {
			return ConfigLoader.extractBitField(-558127705 * flags, 764039057);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abm.r(" + ')');
		}
	}

	public final boolean isBit0Second() {
		return (-558127705 * flags & 1) != 0;
	}

	/**
	 * Same bit mapping as hasOption, without its guard: option n tests bit n+1.
	 */
	public final boolean isShiftedBitSetAlt(int i) {
		return 0 != (1 & flags * -558127705 >> i + 1);
	}

	public final boolean isBit22Alt() {
		return 0 != (1 & -558127705 * flags >> 22);
	}

	/**
	 * Static helper for any int, not just this object's flags. Returns bits 11 to 17, range 0 to
	 * 127. Example: 0x1800 shifted right 11 gives 3.
	 */
	static final int getBits11To17Alt(int i) {
		return i >> 11 & 127;
	}

	static final int getBits11To17(int i) {
		return i >> 11 & 127;
	}

	public final int getSubTypeAlt() {
		return 7 & flags * -558127705 >> 18;
	}

	public final boolean isBit21Alt() {
		return 0 != (1 & flags * -558127705 >> 21);
	}

	public final boolean isBit23() {
		return 0 != (1 & flags * -558127705 >> 23);
	}

	public final boolean isBit22Third() {
		return 0 != (1 & -558127705 * flags >> 22);
	}

	public final boolean isBit0Third() {
		return (-558127705 * flags & 1) != 0;
	}
}
