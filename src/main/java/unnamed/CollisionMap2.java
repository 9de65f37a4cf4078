/*
 * Keeps a grid of per-tile bit flags for one map region and answers movement questions against it.
 * The placement methods (walls, objects and single-tile bits) OR bits into flags, and the remove
 * and clear methods AND the same bits out on the same tiles. Every public method turns world
 * coordinates into grid indices by subtracting fixed products of baseX and baseY. create must
 * build and fill the grid before any other call. The canMove and canPass families read the mover's
 * tile or the area's edge tiles and return true as soon as one side rule holds. The static methods
 * at the end work only on script and definition objects and never touch a grid.
 */
package unnamed;

public class CollisionMap2 {

	/**
	 * 8388608 is 2 shifted left by 22; the tertiary branches of the wall methods use it wherever
	 * the primary branches use 2.
	 */
	public static final int FLAG_23 = 8388608;

	static final int FLAG_1 = 2;

	static final int FLAG_2 = 4;

	/**
	 * 262144 is the single-tile bit that addGroundDecoration and setObjectFlagAt set and that the
	 * matching removals clear; it is also part of all four MASK_ values below.
	 */
	public static final int FLAG_18 = 262144;

	static final int FLAG_4 = 16;

	/**
	 * 2883848 is 2097152 | 524288 | 262144 | 256 | 8: the four blocking bits plus wall bit 8. The
	 * movement checks test this literal on a mover standing at targetX - 1, because bit 8 marks a
	 * wall toward x + 1.
	 */
	public static final int MASK_108 = 2883848;

	static final int FLAG_6 = 64;

	/**
	 * 131072 is 256 shifted left by 9, the bit the object methods add when secondary is set.
	 */
	static final int FLAG_17 = 131072;

	static final int FLAG_8 = 256;

	static final int FLAG_3 = 8;

	static final int FLAG_10 = 1024;

	static final int FLAG_11 = 2048;

	static final int FLAG_GROUP_1 = 1625554944;

	static final int FLAG_GROUP_2 = 2015625216;

	static final int FLAG_14 = 16384;

	static final int FLAG_15 = 32768;

	static final int FLAG_GROUP_3 = 1109655552;

	static final int FLAG_19 = 524288;

	static final int FLAG_GROUP_4 = 2028208128;

	static final int FLAG_9 = 512;

	static final int FLAG_7 = 128;

	static final int FLAG_22 = 4194304;

	static final int FLAG_13 = 8192;

	static final int FLAG_24 = 16777216;

	/**
	 * 33554432 is 8 shifted left by 22, the tertiary form of wall bit 8.
	 */
	public static final int FLAG_25 = 33554432;

	static final int FLAG_26 = 67108864;

	/**
	 * 134217728 is 32 shifted left by 22, the tertiary form of wall bit 32.
	 */
	public static final int FLAG_27 = 134217728;

	static final int FLAG_28 = 268435456;

	/**
	 * 536870912 is 128 shifted left by 22, the tertiary form of wall bit 128.
	 */
	public static final int FLAG_29 = 536870912;

	/**
	 * 1073741824 is 256 shifted left by 22, the bit the object methods add when tertiary is set.
	 */
	public static final int FLAG_30 = 1073741824;

	/**
	 * 2883842 is the same blocking base as MASK_108 with wall bit 2, tested on a mover at targetY
	 * - 1, since bit 2 marks a wall toward y + 1.
	 */
	public static final int MASK_102 = 2883842;

	static final int FLAG_12 = 4096;

	/**
	 * 2883872 is the blocking base with wall bit 32, tested on a mover at targetY + 1, since bit
	 * 32 marks a wall toward y - 1.
	 */
	public static final int MASK_120 = 2883872;

	/**
	 * 2883968 is the blocking base with wall bit 128, tested on a mover at targetX + 1, since bit
	 * 128 marks a wall toward x - 1.
	 */
	public static final int MASK_180 = 2883968;

	static final int FLAG_0 = 1;

	static final int FLAG_GROUP_5 = 1084489728;

	static final int FLAG_GROUP_6 = 1134821376;

	static final int FLAG_16 = 65536;

	static final int FLAG_GROUP_7 = 1310982144;

	static final int FLAG_GROUP_8 = 1210318848;

	/**
	 * 2097152 is the only bit initFlags gives inner tiles; setOccupied and setOccupiedAt set it
	 * and the -2097153 methods clear it.
	 */
	public static final int FLAG_21 = 2097152;

	static final int FLAG_GROUP_9 = 1612972032;

	static final int FLAG_5 = 32;

	static final int FLAG_GROUP_10 = 1336147968;

	static final int FLAG_GROUP_11 = 1675886592;

	static final int FLAG_GROUP_12 = 2116288512;

	/**
	 * A world x becomes a column index by subtracting baseX * -1961476609. Every method uses that
	 * same product, so new code must use it too, or its indices will not match the bits the other
	 * methods wrote.
	 */
	public int baseX;

	/**
	 * Used only as baseY * -1446744183, which is subtracted from a world y to get a row index.
	 */
	public int baseY;

	/**
	 * Used only as width * -1054453069, the product create passes as the array's column count and
	 * every column loop uses as its bound.
	 */
	int width;

	/**
	 * Used only as -1151093347 * height, which is the row count in create and the row bound in
	 * every loop.
	 */
	int height;

	/**
	 * Indexed [column][row], with one int of bits per tile. Bits are set with |= and removed with
	 * &= ~mask, so setting twice has the same effect as setting once, and one clear removes a bit
	 * that two separate placements shared. A value of -1 has every bit set, so every mask test in
	 * this class reads that tile as blocked.
	 */
	public int[][] flags;

	/**
	 * Clears mask on one tile given grid indices, not world coordinates. clearFlagsRaw and
	 * clearFlagsAt do exactly the same thing.
	 */
	void clearFlags(int x, int y, int mask) {
		this.flags[x][y] &= ~mask;
	}

	/**
	 * Fills the whole grid. Column 0, row 0 and the last five columns and rows get -1, and every
	 * other tile gets only 2097152. For a 20 by 20 grid, tile (3, 14) gets 2097152, while (3, 15),
	 * (15, 3) and (0, 7) get -1. create passes -1198008883, the one value that lets the loop go
	 * on. With any other value, column 0 is still filled, and the method then returns on the first
	 * tile of column 1.
	 */
	public void initFlags(int i) {
		try {
			// border cells are fully blocked, inner cells start with only the occupied bit
			for (int x = 0; x < this.width * -1054453069; x++) {
				for (int y = 0; y < this.height * -1151093347; y++) {
					if (x != 0) {
						if (i != -1198008883) {
							return;
						}
						if (y != 0) {
							if (i != -1198008883) {
								return;
							}
							// Columns from the column count minus 5 upward skip this branch and
							// fall through to the -1 below; rows in that range take the same path
							// through the inner test.
							if (x < -1054453069 * this.width - 5) {
								if (i != -1198008883) {
									throw new IllegalStateException();
								}
								if (y < this.height * -1151093347 - 5) {
									this.flags[x][y] = 2097152;
									continue;
								}
								if (i != -1198008883) {
									return;
								}
							}
						}
					}
					// Reached by column 0, by row 0 and by both five-tile far margins.
					this.flags[x][y] = -1;
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.e(" + ')');
		}
	}

	/**
	 * Marks a wall at world (x, y). type selects the shape (0, 1 or 3, or 2) and rotation selects
	 * one of 0 to 3. Each shape sets a bit on this tile and the matching bit on every neighbour it
	 * faces, so either tile reads the wall as blocked. secondary and tertiary repeat the same
	 * pattern with the bits shifted left by 9 and by 22. flag must be negative: each test on it
	 * returns, throws or never ends when it is 0 or more.
	 */
	public void addWall(int x, int y, int type, int rotation, boolean secondary, boolean tertiary, byte flag) {
		try {
			// Grid indices for the wall tile. Neighbour writes add or subtract 1 from them without
			// a bounds test, so a wall at index 0 or at the last index writes outside the array,
			// and addFlags rethrows that through ExceptionWrapper.wrap.
			int localX = x - -1961476609 * this.baseX;
			int localY = y - -1446744183 * this.baseY;
			// Type 0 is one straight side. Rotation 0 puts 128 here and 8 on x - 1, rotation 1
			// puts 2 here and 32 on y + 1, rotation 2 puts 8 here and 128 on x + 1, and rotation 3
			// puts 32 here and 2 on y - 1. So 128 and 8 always pair across an x step, and 2 and 32
			// across a y step.
			if (type == 0) {
				if (flag >= 0) {
					return;
				}
				if (rotation == 0) {
					this.addFlags(localX, localY, 128, -2015988310);
					this.addFlags(localX - 1, localY, 8, -1722084497);
				}
				if (1 == rotation) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 2, -2104671733);
					this.addFlags(localX, 1 + localY, 32, -2061196939);
				}
				if (2 == rotation) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 8, -1900163876);
					this.addFlags(localX + 1, localY, 128, -1977822400);
				}
				if (3 == rotation) {
					if (flag >= 0) {
						return;
					}
					this.addFlags(localX, localY, 32, -1804289420);
					this.addFlags(localX, localY - 1, 2, -1930202030);
				}
			}
			if (1 != type && flag >= 0) {
				return;
			}
			// Types 1 and 3 set one diagonal pair each. Rotation 0 puts 1 here and 16 on (x - 1, y
			// + 1), rotation 1 puts 4 here and 64 on (x + 1, y + 1), rotation 2 puts 16 here and 1
			// on (x + 1, y - 1), and rotation 3 puts 64 here and 4 on (x - 1, y - 1).
			if ((1 == type || type == 3)) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 1, -2069295875);
					this.addFlags(localX - 1, localY + 1, 16, -1825948353);
				}
				if (1 == rotation) {
					if (flag >= 0) {
						while (true) {
						}
					}
					this.addFlags(localX, localY, 4, -2082769806);
					this.addFlags(1 + localX, localY + 1, 64, -1862052361);
				}
				if (rotation == 2) {
					this.addFlags(localX, localY, 16, -1779879130);
					this.addFlags(1 + localX, localY - 1, 1, -2083420532);
				}
				if (rotation == 3) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 64, -2052527258);
					this.addFlags(localX - 1, localY - 1, 4, -1834245535);
				}
			}
			// Type 2 joins two type 0 sides: rotation r sets the bits of type 0 rotation r and of
			// rotation r + 1, with 3 wrapping to 0. Rotation 0, for example, puts 130 = 128 | 2
			// here, 8 on x - 1 and 32 on y + 1; rotation 3 puts 160 = 128 | 32 here.
			if (2 == type) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				if (0 == rotation) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 130, -1990837154);
					this.addFlags(localX - 1, localY, 8, -1965627715);
					this.addFlags(localX, localY + 1, 32, -1979622497);
				}
				if (rotation == 1) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 10, -1930731784);
					this.addFlags(localX, localY + 1, 32, -2134733781);
					this.addFlags(localX + 1, localY, 128, -1965288540);
				}
				if (rotation == 2) {
					if (flag >= 0) {
						while (true) {
						}
					}
					this.addFlags(localX, localY, 40, -2041078636);
					this.addFlags(localX + 1, localY, 128, -1949217647);
					this.addFlags(localX, localY - 1, 2, -1781921217);
				}
				if (3 == rotation) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					this.addFlags(localX, localY, 160, -1889094852);
					this.addFlags(localX, localY - 1, 2, -1862430439);
					this.addFlags(localX - 1, localY, 8, -1995794623);
				}
			}
			// In the secondary layer each primary bit is shifted left by 9. Straight bits 128, 8,
			// 2 and 32 become 65536, 4096, 1024 and 16384, and corner bits 1, 4, 16 and 64 become
			// 512, 2048, 8192 and 32768.
			if (secondary) {
				if (type == 0) {
					if (flag >= 0) {
						return;
					}
					if (rotation == 0) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 65536, -1840225840);
						this.addFlags(localX - 1, localY, 4096, -1979476394);
					}
					if (rotation == 1) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 1024, -1768136851);
						this.addFlags(localX, 1 + localY, 16384, -1918923904);
					}
					if (rotation == 2) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 4096, -1773767725);
						this.addFlags(1 + localX, localY, 65536, -1915672189);
					}
					if (rotation == 3) {
						if (flag >= 0) {
							while (true) {
							}
						}
						this.addFlags(localX, localY, 16384, -2067305511);
						this.addFlags(localX, localY - 1, 1024, -2107425686);
					}
				}
				if (1 != type && flag >= 0) {
					return;
				}
				if ((1 == type || type == 3)) {
					if (rotation == 0) {
						this.addFlags(localX, localY, 512, -2013611781);
						this.addFlags(localX - 1, 1 + localY, 8192, -1797035777);
					}
					if (1 == rotation) {
						this.addFlags(localX, localY, 2048, -1809488748);
						this.addFlags(1 + localX, localY + 1, 32768, -1748369970);
					}
					if (rotation == 2) {
						if (flag >= 0) {
							while (true) {
							}
						}
						this.addFlags(localX, localY, 8192, -1947062613);
						this.addFlags(localX + 1, localY - 1, 512, -1790801455);
					}
					if (rotation == 3) {
						this.addFlags(localX, localY, 32768, -2023972555);
						this.addFlags(localX - 1, localY - 1, 2048, -1926366937);
					}
				}
				if (2 == type) {
					if (rotation == 0) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						// 66560 is 65536 | 1024, the secondary form of 130.
						this.addFlags(localX, localY, 66560, -2048886425);
						this.addFlags(localX - 1, localY, 4096, -1792122052);
						this.addFlags(localX, localY + 1, 16384, -2040919191);
					}
					if (1 == rotation) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						this.addFlags(localX, localY, 5120, -1769422226);
						this.addFlags(localX, localY + 1, 16384, -1817261324);
						this.addFlags(localX + 1, localY, 65536, -2086718107);
					}
					if (2 == rotation) {
						if (flag >= 0) {
							while (true) {
							}
						}
						this.addFlags(localX, localY, 20480, -1867108369);
						this.addFlags(1 + localX, localY, 65536, -1849529538);
						this.addFlags(localX, localY - 1, 1024, -2087412593);
					}
					if (rotation == 3) {
						this.addFlags(localX, localY, 81920, -1976691409);
						this.addFlags(localX, localY - 1, 1024, -1855434431);
						this.addFlags(localX - 1, localY, 4096, -2074961845);
					}
				}
			}
			// In the tertiary layer each primary bit is shifted left by 22: 128 becomes 536870912,
			// 2 becomes 8388608 and corner bit 1 becomes 4194304. A flag of 0 or more never gets
			// past this point.
			if (tertiary) {
				if (flag >= 0) {
					while (true) {
					}
				}
				if (0 == type) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					if (rotation == 0) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						this.addFlags(localX, localY, 536870912, -2129091538);
						this.addFlags(localX - 1, localY, 33554432, -1836797574);
					}
					if (rotation == 1) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 8388608, -1858751141);
						this.addFlags(localX, 1 + localY, 134217728, -1770579453);
					}
					if (2 == rotation) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 33554432, -2080352577);
						this.addFlags(localX + 1, localY, 536870912, -1793561296);
					}
					if (rotation == 3) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						this.addFlags(localX, localY, 134217728, -2021282587);
						this.addFlags(localX, localY - 1, 8388608, -1891124719);
					}
				}
				if ((1 == type || 3 == type)) {
					if (flag >= 0) {
						while (true) {
						}
					}
					if (0 == rotation) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 4194304, -1836969331);
						this.addFlags(localX - 1, 1 + localY, 67108864, -1737377230);
					}
					if (1 == rotation) {
						this.addFlags(localX, localY, 16777216, -1737583540);
						this.addFlags(1 + localX, 1 + localY, 268435456, -1715896304);
					}
					if (2 == rotation) {
						if (flag >= 0) {
							return;
						}
						this.addFlags(localX, localY, 67108864, -1894353723);
						this.addFlags(localX + 1, localY - 1, 4194304, -1715812386);
					}
					if (rotation == 3) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						this.addFlags(localX, localY, 268435456, -1910748249);
						this.addFlags(localX - 1, localY - 1, 16777216, -1946131771);
					}
				}
				if (type == 2) {
					if (0 == rotation) {
						// 545259520 is 536870912 | 8388608, the tertiary form of 130. Likewise
						// 41943040, 167772160 and 671088640 below are 10, 40 and 160 shifted left
						// by 22.
						this.addFlags(localX, localY, 545259520, -1745308500);
						this.addFlags(localX - 1, localY, 33554432, -1877241182);
						this.addFlags(localX, 1 + localY, 134217728, -1998330827);
					}
					if (rotation == 1) {
						if (flag >= 0) {
							while (true) {
							}
						}
						this.addFlags(localX, localY, 41943040, -1730058723);
						this.addFlags(localX, 1 + localY, 134217728, -1846676812);
						this.addFlags(1 + localX, localY, 536870912, -2085000562);
					}
					if (2 == rotation) {
						this.addFlags(localX, localY, 167772160, -1925981527);
						this.addFlags(localX + 1, localY, 536870912, -1975757082);
						this.addFlags(localX, localY - 1, 8388608, -1756874669);
					}
					if (3 == rotation) {
						if (flag >= 0) {
							while (true) {
							}
						}
						this.addFlags(localX, localY, 671088640, -1752711995);
						this.addFlags(localX, localY - 1, 8388608, -1788023321);
						this.addFlags(localX - 1, localY, 33554432, -1874413143);
					}
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.r(" + ')');
		}

	}

	/**
	 * Sets 256 on every tile of a sizeX by sizeY rectangle whose low corner is world (x, y). It
	 * adds 131072 when secondary is set and 1073741824 when tertiary is set. guard must be above
	 * -649610579; at or below it, each check throws, returns or never ends. A size of 0 or less
	 * marks nothing.
	 */
	public void addObject(int x, int y, int sizeX, int sizeY, boolean secondary, boolean tertiary, int guard) {
		try {
			int flagBits = 256;
			if (secondary) {
				flagBits |= 131072;
			}
			if (tertiary) {
				if (guard <= -649610579) {
					throw new IllegalStateException();
				}
				flagBits |= 1073741824;
			}
			// The corner is converted with the same base products as every other method, and then
			// each column and row is clipped separately.
			int startX = x - -1961476609 * this.baseX;
			int startY = y - this.baseY * -1446744183;
			for (int loopX = startX; loopX < startX + sizeX; loopX++) {
				if (guard <= -649610579) {
					throw new IllegalStateException();
				}
				// Columns below 0, or at or past the column count, are skipped one at a time
				// rather than clamped. With startX = -1 and sizeX = 3, only columns 0 and 1 are
				// marked.
				if ((loopX >= 0)) {
					if (guard <= -649610579) {
						while (true) {
						}
					}
					if (loopX < -1054453069 * this.width) {
						if (guard <= -649610579) {
							throw new IllegalStateException();
						}
						for (int loopY = startY; loopY < sizeY + startY; loopY++) {
							if (guard <= -649610579) {
								return;
							}
							// Rows get the same per-row clipping, so a rectangle hanging off any
							// edge marks only the part inside the grid.
							if ((loopY >= 0 && loopY < -1151093347 * this.height)) {
								if (guard <= -649610579) {
									throw new IllegalStateException();
								}
								this.addFlags(loopX, loopY, flagBits, -2042902800);
							}
						}
					}
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.o(" + ')');
		}

	}

	/**
	 * Sets 2097152 on one world tile with no clipping. A tile outside the grid throws, and the
	 * exception is rethrown through ExceptionWrapper.wrap with this method's label.
	 */
	public void setOccupied(int x, int y, byte flag) {
		try {
			int localX = x - this.baseX * -1961476609;
			int localY = y - -1446744183 * this.baseY;
			this.flags[localX][localY] |= 2097152;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.v(" + ')');
		}

	}

	/**
	 * Sets bit 262144 on one tile. removeGroundDecoration removes it again with the mask -262145, which
	 * is every bit except 262144.
	 */
	public void addGroundDecoration(int x, int y, int unused) {
		try {
			int localX = x - -1961476609 * this.baseX;
			int localY = y - this.baseY * -1446744183;
			this.flags[localX][localY] |= 262144;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.a(" + ')');
		}

	}

	/**
	 * Clearing 262144 here is also what clearObjectFlagAt and clearObjectFlagOnce do, but those
	 * have no try block.
	 */
	public void removeGroundDecoration(int x, int y, byte flag) {
		try {
			int localX = x - this.baseX * -1961476609;
			int localY = y - this.baseY * -1446744183;
			this.flags[localX][localY] &= -262145;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.k(" + ')');
		}

	}

	/**
	 * Reverses addWall. It uses the same tiles and the same bits for each type, rotation and
	 * layer, but clears them instead of setting them. A bit shared with another wall is also
	 * removed.
	 */
	public void removeWall(int x, int y, int type, int rotation, boolean secondary, boolean tertiary, int guard) {
		try {
			int localX = x - -1961476609 * this.baseX;
			int localY = y - -1446744183 * this.baseY;
			// Each guard test in this method diverts control unless guard is -1965190791, so
			// callers must pass exactly that value for any bit to be cleared.
			if (0 == type) {
				if (guard != -1965190791) {
					return;
				}
				if (rotation == 0) {
					this.clearFlag(localX, localY, 128, (byte) 50);
					this.clearFlag(localX - 1, localY, 8, (byte) -121);
				}
				if (1 == rotation) {
					this.clearFlag(localX, localY, 2, (byte) 38);
					this.clearFlag(localX, 1 + localY, 32, (byte) -33);
				}
				if (2 == rotation) {
					if (guard != -1965190791) {
						throw new IllegalStateException();
					}
					this.clearFlag(localX, localY, 8, (byte) 92);
					this.clearFlag(localX + 1, localY, 128, (byte) -80);
				}
				if (3 == rotation) {
					if (guard != -1965190791) {
						return;
					}
					this.clearFlag(localX, localY, 32, (byte) 76);
					this.clearFlag(localX, localY - 1, 2, (byte) -4);
				}
			}
			if (1 != type && guard != -1965190791) {
				return;
			}
			// For types 1 and 3 the diagonal pairs are cleared. With rotation 0 on grid tile (4,
			// 4), bit 1 is cleared on (4, 4) and bit 16 on (3, 5).
			if ((1 == type || type == 3)) {
				if (rotation == 0) {
					if (guard != -1965190791) {
						return;
					}
					this.clearFlag(localX, localY, 1, (byte) -46);
					this.clearFlag(localX - 1, localY + 1, 16, (byte) -80);
				}
				if (1 == rotation) {
					if (guard != -1965190791) {
						throw new IllegalStateException();
					}
					this.clearFlag(localX, localY, 4, (byte) -2);
					this.clearFlag(1 + localX, localY + 1, 64, (byte) -55);
				}
				if (rotation == 2) {
					if (guard != -1965190791) {
						return;
					}
					this.clearFlag(localX, localY, 16, (byte) 78);
					this.clearFlag(1 + localX, localY - 1, 1, (byte) -28);
				}
				if (rotation == 3) {
					if (guard != -1965190791) {
						while (true) {
						}
					}
					this.clearFlag(localX, localY, 64, (byte) 76);
					this.clearFlag(localX - 1, localY - 1, 4, (byte) -23);
				}
			}
			// For a type 2 wall, both sides of the shape are cleared at once. With rotation 1 on
			// (4, 4), that is 10 on (4, 4), 32 on (4, 5) and 128 on (5, 4).
			if (2 == type) {
				if (guard != -1965190791) {
					while (true) {
					}
				}
				if (0 == rotation) {
					// Same three tiles and masks as the type 2 rotation 0 branch in addWall.
					this.clearFlag(localX, localY, 130, (byte) 25);
					this.clearFlag(localX - 1, localY, 8, (byte) -46);
					this.clearFlag(localX, 1 + localY, 32, (byte) 4);
				}
				if (rotation == 1) {
					this.clearFlag(localX, localY, 10, (byte) 27);
					this.clearFlag(localX, localY + 1, 32, (byte) -5);
					this.clearFlag(localX + 1, localY, 128, (byte) -23);
				}
				if (rotation == 2) {
					this.clearFlag(localX, localY, 40, (byte) 92);
					this.clearFlag(localX + 1, localY, 128, (byte) -106);
					this.clearFlag(localX, localY - 1, 2, (byte) 15);
				}
				if (3 == rotation) {
					if (guard != -1965190791) {
						while (true) {
						}
					}
					this.clearFlag(localX, localY, 160, (byte) -69);
					this.clearFlag(localX, localY - 1, 2, (byte) 36);
					this.clearFlag(localX - 1, localY, 8, (byte) 20);
				}
			}
			if (secondary) {
				if (guard != -1965190791) {
					throw new IllegalStateException();
				}
				if (type == 0) {
					if (0 == rotation) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 65536, (byte) 30);
						this.clearFlag(localX - 1, localY, 4096, (byte) -48);
					}
					if (rotation == 1) {
						if (guard != -1965190791) {
							throw new IllegalStateException();
						}
						this.clearFlag(localX, localY, 1024, (byte) 4);
						this.clearFlag(localX, localY + 1, 16384, (byte) -23);
					}
					if (rotation == 2) {
						this.clearFlag(localX, localY, 4096, (byte) -62);
						this.clearFlag(localX + 1, localY, 65536, (byte) -20);
					}
					if (3 == rotation) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 16384, (byte) 38);
						this.clearFlag(localX, localY - 1, 1024, (byte) 8);
					}
				}
				if ((1 == type || type == 3)) {
					if (guard != -1965190791) {
						throw new IllegalStateException();
					}
					if (rotation == 0) {
						this.clearFlag(localX, localY, 512, (byte) 21);
						this.clearFlag(localX - 1, 1 + localY, 8192, (byte) -50);
					}
					if (rotation == 1) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 2048, (byte) -48);
						this.clearFlag(1 + localX, 1 + localY, 32768, (byte) -80);
					}
					if (2 == rotation) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 8192, (byte) -7);
						this.clearFlag(localX + 1, localY - 1, 512, (byte) 0);
					}
					if (rotation == 3) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 32768, (byte) 54);
						this.clearFlag(localX - 1, localY - 1, 2048, (byte) 53);
					}
				}
				if (type == 2) {
					if (guard != -1965190791) {
						throw new IllegalStateException();
					}
					if (0 == rotation) {
						this.clearFlag(localX, localY, 66560, (byte) 23);
						this.clearFlag(localX - 1, localY, 4096, (byte) -6);
						this.clearFlag(localX, 1 + localY, 16384, (byte) 13);
					}
					if (1 == rotation) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 5120, (byte) 38);
						this.clearFlag(localX, localY + 1, 16384, (byte) 28);
						this.clearFlag(localX + 1, localY, 65536, (byte) 34);
					}
					if (2 == rotation) {
						if (guard != -1965190791) {
							while (true) {
							}
						}
						this.clearFlag(localX, localY, 20480, (byte) -37);
						this.clearFlag(1 + localX, localY, 65536, (byte) 51);
						this.clearFlag(localX, localY - 1, 1024, (byte) 47);
					}
					if (rotation == 3) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 81920, (byte) 7);
						this.clearFlag(localX, localY - 1, 1024, (byte) -19);
						this.clearFlag(localX - 1, localY, 4096, (byte) 15);
					}
				}
			}
			if (tertiary) {
				if (guard != -1965190791) {
					while (true) {
					}
				}
				if (type == 0) {
					if (guard != -1965190791) {
						return;
					}
					if (0 == rotation) {
						this.clearFlag(localX, localY, 536870912, (byte) 41);
						this.clearFlag(localX - 1, localY, 33554432, (byte) 93);
					}
					if (rotation == 1) {
						if (guard != -1965190791) {
							throw new IllegalStateException();
						}
						this.clearFlag(localX, localY, 8388608, (byte) 37);
						this.clearFlag(localX, 1 + localY, 134217728, (byte) 62);
					}
					if (rotation == 2) {
						this.clearFlag(localX, localY, 33554432, (byte) 1);
						this.clearFlag(localX + 1, localY, 536870912, (byte) 37);
					}
					if (3 == rotation) {
						if (guard != -1965190791) {
							while (true) {
							}
						}
						this.clearFlag(localX, localY, 134217728, (byte) -22);
						this.clearFlag(localX, localY - 1, 8388608, (byte) -87);
					}
				}
				if ((type == 1 || 3 == type)) {
					if (guard != -1965190791) {
						while (true) {
						}
					}
					if (rotation == 0) {
						this.clearFlag(localX, localY, 4194304, (byte) -48);
						this.clearFlag(localX - 1, 1 + localY, 67108864, (byte) -15);
					}
					if (1 == rotation) {
						if (guard != -1965190791) {
							while (true) {
							}
						}
						this.clearFlag(localX, localY, 16777216, (byte) 38);
						this.clearFlag(1 + localX, 1 + localY, 268435456, (byte) 36);
					}
					if (rotation == 2) {
						if (guard != -1965190791) {
							throw new IllegalStateException();
						}
						this.clearFlag(localX, localY, 67108864, (byte) 22);
						this.clearFlag(1 + localX, localY - 1, 4194304, (byte) 37);
					}
					if (3 == rotation) {
						if (guard != -1965190791) {
							while (true) {
							}
						}
						this.clearFlag(localX, localY, 268435456, (byte) 28);
						this.clearFlag(localX - 1, localY - 1, 16777216, (byte) 61);
					}
				}
				if (2 == type) {
					if (guard != -1965190791) {
						return;
					}
					if (0 == rotation) {
						this.clearFlag(localX, localY, 545259520, (byte) 9);
						this.clearFlag(localX - 1, localY, 33554432, (byte) 72);
						this.clearFlag(localX, 1 + localY, 134217728, (byte) -87);
					}
					if (rotation == 1) {
						if (guard != -1965190791) {
							return;
						}
						this.clearFlag(localX, localY, 41943040, (byte) 12);
						this.clearFlag(localX, 1 + localY, 134217728, (byte) -69);
						this.clearFlag(localX + 1, localY, 536870912, (byte) -5);
					}
					if (rotation == 2) {
						if (guard != -1965190791) {
							while (true) {
							}
						}
						this.clearFlag(localX, localY, 167772160, (byte) -33);
						this.clearFlag(localX + 1, localY, 536870912, (byte) -41);
						this.clearFlag(localX, localY - 1, 8388608, (byte) 43);
					}
					if (3 == rotation) {
						if (guard != -1965190791) {
							throw new IllegalStateException();
						}
						this.clearFlag(localX, localY, 671088640, (byte) 21);
						this.clearFlag(localX, localY - 1, 8388608, (byte) 92);
						this.clearFlag(localX - 1, localY, 33554432, (byte) 59);
					}
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.n(" + ')');
		}
	}

	/**
	 * Clears the bits that addObject sets, over a footprint that can be rotated. The mask is
	 * 256, plus 131072 when secondary and 1073741824 when tertiary.
	 */
	public void removeObject(int x, int y, int sizeX, int sizeY, int orientation, boolean secondary, boolean tertiary, short guard) {
		try {
			// guard must not be 32767. At that value each check returns early or never ends, and
			// no bit is cleared.
			int flagBits = 256;
			if (secondary) {
				if (guard == 32767) {
					return;
				}
				flagBits |= 131072;
			}
			if (tertiary) {
				if (guard == 32767) {
					return;
				}
				flagBits |= 1073741824;
			}
			int localX = x - this.baseX * -1961476609;
			int localY = y - this.baseY * -1446744183;
			int swap;
			// orientations 1 and 3 swap the footprint's width and length
			if (orientation != 1) {
				if (guard == 32767) {
					while (true) {
					}
				}
				// Orientation 0, 2 and any other value keep sizeX by sizeY. For a 2 by 3
				// footprint, orientation 1 or 3 clears 3 columns and 2 rows instead.
				if (3 == orientation) {
					if (guard == 32767) {
						return;
					}
					swap = sizeX;
					sizeX = sizeY;
					sizeY = swap;
				}
			}
			else {
				swap = sizeX;
				sizeX = sizeY;
				sizeY = swap;
			}
			// Tiles outside the grid are skipped one column and one row at a time, the same way
			// addObject and addFlagsRect clip.
			for (int loopX = localX; loopX < sizeX + localX; loopX++) {
				if (loopX >= 0 && loopX < this.width * -1054453069) {
					if (guard == 32767) {
						return;
					}
					for (int loopY = localY; loopY < localY + sizeY; loopY++) {
						if (guard == 32767) {
							while (true) {
							}
						}
						if (loopY >= 0) {
							if (guard == 32767) {
								return;
							}
							if ((loopY < -1151093347 * this.height)) {
								if (guard == 32767) {
									while (true) {
									}
								}
								this.clearFlag(loopX, loopY, flagBits, (byte) 81);
							}
						}
					}
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.w(" + ')');
		}
	}

	/**
	 * Leaves every field at its default. Until create has set the bases, the sizes and the grid,
	 * flags is null and every grid method fails.
	 */
	CollisionMap2() {
		try {
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.<init>(" + ')');
		}

	}

	/**
	 * Returns true when a size by size mover at world (x, y) covers the target tile, or stands
	 * next to it on a side allowed by the wallType and dir rules with no blocking bit on its
	 * facing tile. Only wallType values 0, 2 and 9 have rules; any other value, or a mover that is
	 * not adjacent, gives false. The flag reads use grid indices and are not bounds-checked.
	 */
	public boolean canMoveFromTo(int x, int y, int size, int targetX, int targetY, int wallType, int dir) {
		// For size 1 only an exact match counts. For larger sizes any target inside the square
		// from (x, y) to (x + size - 1, y + size - 1) counts: with size 2 at (10, 10), a target at
		// (11, 11) returns true here.
		if (size == 1) {
			if (x == targetX && y == targetY) {
				return true;
			}
		}
		else if ((targetX >= x && targetX <= x + size - 1 && targetY >= y && targetY <= y + size - 1)) {
			return true;
		}
		int localX = x - -1961476609 * this.baseX;
		int localY = y - this.baseY * -1446744183;
		int localTargetX = targetX - this.baseX * -1961476609;
		int localTargetY = targetY - -1446744183 * this.baseY;
		// The size 1 rules compare the mover's tile with the four neighbours of the target and
		// read the mover's own flags.
		if (size == 1) {
			// With wallType 0, dir names the one side that passes with no flag test. The two sides
			// next to it need their facing bit and the four blocking bits clear, and the opposite
			// side is never accepted. With dir 0, a mover at targetX - 1 passes at once, a mover
			// at targetY + 1 needs 2883872 clear, a mover at targetY - 1 needs 2883842 clear, and
			// targetX + 1 fails.
			if (0 == wallType) {
				if (dir == 0) {
					if (localTargetX - 1 == localX && localY == localTargetY) {
						return true;
					}
					// Bit 32 on the mover's tile is the half of a wall pair that addWall places
					// between a tile and its y - 1 neighbour, which here is the target.
					if ((localTargetX == localX && localTargetY + 1 == localY && (this.flags[localX][localY] & 2883872) == 0)) {
						return true;
					}
					// Bit 2 marks a wall toward y + 1, which is the target's row for a mover at
					// targetY - 1.
					if ((localX == localTargetX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (1 == dir) {
					if (localX == localTargetX && 1 + localTargetY == localY) {
						return true;
					}
					if ((localTargetX - 1 == localX && localY == localTargetY && 0 == (this.flags[localX][localY] & 2883848))) {
						return true;
					}
					if ((localX == localTargetX + 1 && localY == localTargetY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
				}
				else if (2 == dir) {
					if (localTargetX + 1 == localX && localY == localTargetY) {
						return true;
					}
					if ((localTargetX == localX && localY == 1 + localTargetY && 0 == (this.flags[localX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX == localX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (dir == 3) {
					if (localX == localTargetX && localTargetY - 1 == localY) {
						return true;
					}
					if ((localTargetX - 1 == localX && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883848))) {
						return true;
					}
					if ((localX == localTargetX + 1 && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
				}
			}
			// With wallType 2, all four sides can pass. Two sides, chosen by dir, pass with no
			// flag test, and the other two need their facing bits clear. For dir 0 the free sides
			// are targetX - 1 and targetY + 1; for dir 2 they are targetX + 1 and targetY - 1.
			if (wallType == 2) {
				if (dir == 0) {
					if (localX == localTargetX - 1 && localTargetY == localY) {
						return true;
					}
					if (localTargetX == localX && localTargetY + 1 == localY) {
						return true;
					}
					// Bit 128 marks a wall toward x - 1, which is the target for a mover at
					// targetX + 1.
					if ((localX == 1 + localTargetX && localY == localTargetY && (this.flags[localX][localY] & 2883968) == 0)) {
						return true;
					}
					if ((localX == localTargetX && localTargetY - 1 == localY && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (1 == dir) {
					if ((localX == localTargetX - 1 && localY == localTargetY && (this.flags[localX][localY] & 2883848) == 0)) {
						return true;
					}
					if (localX == localTargetX && 1 + localTargetY == localY) {
						return true;
					}
					if (localTargetX + 1 == localX && localY == localTargetY) {
						return true;
					}
					if ((localX == localTargetX && localY == localTargetY - 1 && 0 == (this.flags[localX][localY] & 2883842))) {
						return true;
					}
				}
				else if (dir == 2) {
					if ((localX == localTargetX - 1 && localY == localTargetY && (this.flags[localX][localY] & 2883848) == 0)) {
						return true;
					}
					if ((localX == localTargetX && localY == 1 + localTargetY && (this.flags[localX][localY] & 2883872) == 0)) {
						return true;
					}
					if (1 + localTargetX == localX && localTargetY == localY) {
						return true;
					}
					if (localX == localTargetX && localY == localTargetY - 1) {
						return true;
					}
				}
				else if (3 == dir) {
					if (localX == localTargetX - 1 && localY == localTargetY) {
						return true;
					}
					if ((localX == localTargetX && localY == localTargetY + 1 && 0 == (this.flags[localX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
					if (localX == localTargetX && localTargetY - 1 == localY) {
						return true;
					}
				}
			}
			// wallType 9 accepts any of the four neighbours, and dir makes no difference. For size
			// 1 it tests only the single wall bit (32, 2, 8 or 128), not the four blocking bits
			// that the other rules include.
			if (9 == wallType) {
				if (localTargetX == localX && 1 + localTargetY == localY && (this.flags[localX][localY] & 32) == 0) {
					return true;
				}
				if (localTargetX == localX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2) == 0) {
					return true;
				}
				if (localTargetX - 1 == localX && localY == localTargetY && (this.flags[localX][localY] & 8) == 0) {
					return true;
				}
				if (localX == 1 + localTargetX && localY == localTargetY && (this.flags[localX][localY] & 128) == 0) {
					return true;
				}
			}
		}
		else {
			// endX and endY are the last column and row the mover covers, inclusive; with localX 4
			// and size 3, endX is 6.
			int endX = localX + size - 1;
			int endY = size + localY - 1;
			if (wallType == 0) {
				if (dir == 0) {
					// Larger movers follow the same side rules, but a side now means the target
					// touches the square's edge. Here the mover's last column endX is targetX - 1,
					// and targetY lies within the mover's rows.
					if (localX == localTargetX - size && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					// The bit test reads only the mover's edge tile in the target's column, on the
					// row next to the target. The rest of that edge is never examined.
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && (this.flags[localTargetX][localY] & 2883872) == 0)) {
						return true;
					}
					// localY == targetY - size puts endY at targetY - 1, so flags are read at
					// (targetX, endY), the mover's tile that touches the target.
					if ((localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (1 == dir) {
					if (localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY) {
						return true;
					}
					// Flags come from column endX, the mover's side facing the target, in the
					// target's row. Bit 8 there is the wall half facing x + 1.
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && (this.flags[endX][localTargetY] & 2883848) == 0)) {
						return true;
					}
					if ((localX == 1 + localTargetX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
				}
				else if (dir == 2) {
					if (1 + localTargetX == localX && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && (this.flags[localTargetX][localY] & 2883872) == 0)) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && (this.flags[localTargetX][endY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (3 == dir) {
					if (localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size) {
						return true;
					}
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
				}
			}
			// Same free and tested sides as the size 1 wallType 2 rule, measured against the
			// square's edges instead of a single tile.
			if (2 == wallType) {
				if (0 == dir) {
					if (localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY)) {
						return true;
					}
					if ((localX == localTargetX + 1 && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (dir == 1) {
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY + 1 == localY)) {
						return true;
					}
					if ((1 + localTargetX == localX && localTargetY >= localY && localTargetY <= endY)) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (2 == dir) {
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localTargetY + 1 == localY && (this.flags[localTargetX][localY] & 2883872) == 0) {
						return true;
					}
					if (localX == localTargetX + 1 && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY) {
						return true;
					}
				}
				else if (dir == 3) {
					if (localX == localTargetX - size && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && 1 + localTargetY == localY && 0 == (this.flags[localTargetX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size) {
						return true;
					}
				}
			}
			// For sizes above 1, wallType 9 tests the full masks, blocking bits included, which
			// the size 1 case does not.
			if (wallType == 9) {
				if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && 0 == (this.flags[localTargetX][localY] & 2883872))) {
					return true;
				}
				if ((localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size && 0 == (this.flags[localTargetX][endY] & 2883842))) {
					return true;
				}
				if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && (this.flags[endX][localTargetY] & 2883848) == 0)) {
					return true;
				}
				if (localX == 1 + localTargetX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968)) {
					return true;
				}
			}
		}
		// Reached when no rule matched, including for every wallType other than 0, 2 and 9.
		return false;
	}


	/**
	 * Clears what addWallFlags and addBlockingWalls set, on the same tiles and with the same bits.
	 * Here rotation picks the shape (0, 1 or 3, or 2) the way type does there, and orientation
	 * picks the side the way rotation does. There is no guard; an index outside the grid is
	 * rethrown by clearFlag through ExceptionWrapper.wrap.
	 */
	public void clearWallFlags(int x, int y, int rotation, int orientation, boolean secondary, boolean tertiary) {
		int localX = x - -1961476609 * this.baseX;
		int localY = y - -1446744183 * this.baseY;
		if (0 == rotation) {
			if (orientation == 0) {
				this.clearFlag(localX, localY, 128, (byte) 45);
				this.clearFlag(localX - 1, localY, 8, (byte) -35);
			}
			if (1 == orientation) {
				this.clearFlag(localX, localY, 2, (byte) -24);
				this.clearFlag(localX, 1 + localY, 32, (byte) 49);
			}
			if (2 == orientation) {
				this.clearFlag(localX, localY, 8, (byte) -76);
				this.clearFlag(localX + 1, localY, 128, (byte) -15);
			}
			if (3 == orientation) {
				this.clearFlag(localX, localY, 32, (byte) 49);
				this.clearFlag(localX, localY - 1, 2, (byte) -26);
			}
		}
		// Rotation 1 or 3 clears the diagonal pairs. Orientation 2 on (4, 4) clears 16 on (4, 4)
		// and 1 on (5, 3).
		if ((1 == rotation || rotation == 3)) {
			if (orientation == 0) {
				this.clearFlag(localX, localY, 1, (byte) -66);
				this.clearFlag(localX - 1, localY + 1, 16, (byte) -10);
			}
			if (1 == orientation) {
				this.clearFlag(localX, localY, 4, (byte) 32);
				this.clearFlag(1 + localX, localY + 1, 64, (byte) 31);
			}
			if (2 == orientation) {
				this.clearFlag(localX, localY, 16, (byte) -83);
				this.clearFlag(1 + localX, localY - 1, 1, (byte) -79);
			}
			if (orientation == 3) {
				this.clearFlag(localX, localY, 64, (byte) 123);
				this.clearFlag(localX - 1, localY - 1, 4, (byte) -37);
			}
		}
		// Rotation 2 clears a joined pair of sides. Orientation 0 on (4, 4) clears 130 on (4, 4),
		// 8 on (3, 4) and 32 on (4, 5).
		if (2 == rotation) {
			if (0 == orientation) {
				this.clearFlag(localX, localY, 130, (byte) 0);
				this.clearFlag(localX - 1, localY, 8, (byte) 74);
				this.clearFlag(localX, 1 + localY, 32, (byte) 19);
			}
			if (orientation == 1) {
				this.clearFlag(localX, localY, 10, (byte) -78);
				this.clearFlag(localX, localY + 1, 32, (byte) 112);
				this.clearFlag(localX + 1, localY, 128, (byte) -55);
			}
			if (orientation == 2) {
				this.clearFlag(localX, localY, 40, (byte) 74);
				this.clearFlag(localX + 1, localY, 128, (byte) 6);
				this.clearFlag(localX, localY - 1, 2, (byte) 102);
			}
			if (3 == orientation) {
				this.clearFlag(localX, localY, 160, (byte) -33);
				this.clearFlag(localX, localY - 1, 2, (byte) -12);
				this.clearFlag(localX - 1, localY, 8, (byte) -37);
			}
		}
		// secondary clears the same pattern with bits shifted left by 9. Orientation 0 of rotation
		// 2 clears 66560 = 65536 | 1024 on the wall tile.
		if (secondary) {
			if (rotation == 0) {
				if (0 == orientation) {
					this.clearFlag(localX, localY, 65536, (byte) -13);
					this.clearFlag(localX - 1, localY, 4096, (byte) 39);
				}
				if (orientation == 1) {
					this.clearFlag(localX, localY, 1024, (byte) -16);
					this.clearFlag(localX, localY + 1, 16384, (byte) -25);
				}
				if (orientation == 2) {
					this.clearFlag(localX, localY, 4096, (byte) -19);
					this.clearFlag(localX + 1, localY, 65536, (byte) -103);
				}
				if (3 == orientation) {
					this.clearFlag(localX, localY, 16384, (byte) 4);
					this.clearFlag(localX, localY - 1, 1024, (byte) -24);
				}
			}
			if ((1 == rotation || rotation == 3)) {
				if (orientation == 0) {
					this.clearFlag(localX, localY, 512, (byte) 1);
					this.clearFlag(localX - 1, 1 + localY, 8192, (byte) -25);
				}
				if (orientation == 1) {
					this.clearFlag(localX, localY, 2048, (byte) -70);
					this.clearFlag(1 + localX, 1 + localY, 32768, (byte) -31);
				}
				if (2 == orientation) {
					this.clearFlag(localX, localY, 8192, (byte) -78);
					this.clearFlag(localX + 1, localY - 1, 512, (byte) 64);
				}
				if (orientation == 3) {
					this.clearFlag(localX, localY, 32768, (byte) -18);
					this.clearFlag(localX - 1, localY - 1, 2048, (byte) -12);
				}
			}
			if (rotation == 2) {
				if (0 == orientation) {
					this.clearFlag(localX, localY, 66560, (byte) 43);
					this.clearFlag(localX - 1, localY, 4096, (byte) -93);
					this.clearFlag(localX, 1 + localY, 16384, (byte) -42);
				}
				if (1 == orientation) {
					this.clearFlag(localX, localY, 5120, (byte) -92);
					this.clearFlag(localX, localY + 1, 16384, (byte) 38);
					this.clearFlag(localX + 1, localY, 65536, (byte) -29);
				}
				if (2 == orientation) {
					this.clearFlag(localX, localY, 20480, (byte) -4);
					this.clearFlag(1 + localX, localY, 65536, (byte) 33);
					this.clearFlag(localX, localY - 1, 1024, (byte) 1);
				}
				if (orientation == 3) {
					this.clearFlag(localX, localY, 81920, (byte) -35);
					this.clearFlag(localX, localY - 1, 1024, (byte) 28);
					this.clearFlag(localX - 1, localY, 4096, (byte) -102);
				}
			}
		}
		// tertiary clears the bits shifted left by 22, for example 545259520 for rotation 2
		// orientation 0.
		if (tertiary) {
			if (rotation == 0) {
				if (0 == orientation) {
					this.clearFlag(localX, localY, 536870912, (byte) 12);
					this.clearFlag(localX - 1, localY, 33554432, (byte) -9);
				}
				if (orientation == 1) {
					this.clearFlag(localX, localY, 8388608, (byte) -60);
					this.clearFlag(localX, 1 + localY, 134217728, (byte) 44);
				}
				if (orientation == 2) {
					this.clearFlag(localX, localY, 33554432, (byte) -118);
					this.clearFlag(localX + 1, localY, 536870912, (byte) -100);
				}
				if (3 == orientation) {
					this.clearFlag(localX, localY, 134217728, (byte) -25);
					this.clearFlag(localX, localY - 1, 8388608, (byte) -39);
				}
			}
			if ((rotation == 1 || 3 == rotation)) {
				if (orientation == 0) {
					this.clearFlag(localX, localY, 4194304, (byte) -15);
					this.clearFlag(localX - 1, 1 + localY, 67108864, (byte) -20);
				}
				if (orientation == 1) {
					this.clearFlag(localX, localY, 16777216, (byte) 53);
					this.clearFlag(1 + localX, 1 + localY, 268435456, (byte) 4);
				}
				if (orientation == 2) {
					this.clearFlag(localX, localY, 67108864, (byte) 34);
					this.clearFlag(1 + localX, localY - 1, 4194304, (byte) -27);
				}
				if (3 == orientation) {
					this.clearFlag(localX, localY, 268435456, (byte) 44);
					this.clearFlag(localX - 1, localY - 1, 16777216, (byte) 28);
				}
			}
			if (rotation == 2) {
				if (0 == orientation) {
					this.clearFlag(localX, localY, 545259520, (byte) -39);
					this.clearFlag(localX - 1, localY, 33554432, (byte) -10);
					this.clearFlag(localX, 1 + localY, 134217728, (byte) 40);
				}
				if (orientation == 1) {
					this.clearFlag(localX, localY, 41943040, (byte) 89);
					this.clearFlag(localX, 1 + localY, 134217728, (byte) 57);
					this.clearFlag(localX + 1, localY, 536870912, (byte) -17);
				}
				if (orientation == 2) {
					this.clearFlag(localX, localY, 167772160, (byte) 34);
					this.clearFlag(localX + 1, localY, 536870912, (byte) -77);
					this.clearFlag(localX, localY - 1, 8388608, (byte) -22);
				}
				if (3 == orientation) {
					this.clearFlag(localX, localY, 671088640, (byte) -7);
					this.clearFlag(localX, localY - 1, 8388608, (byte) 54);
					this.clearFlag(localX - 1, localY, 33554432, (byte) -42);
				}
			}
		}
	}

	/**
	 * With guard below 778511981, gives the same answers as canMoveFromTo, for the same rules in
	 * the same order. At or above that value most paths throw IllegalStateException or never
	 * return. Some size-above-1 paths, with wallType 9 or an unknown wallType, can still return
	 * false. Index errors are rethrown through ExceptionWrapper.wrap.
	 */
	public boolean canMoveTo(int x, int y, int size, int targetX, int targetY, int wallType, int dir, int guard) {
		try {
			if (size == 1) {
				if (guard >= 778511981) {
					while (true) {
					}
				}
				if ((x == targetX)) {
					if (guard >= 778511981) {
						while (true) {
						}
					}
					if (y == targetY) {
						return true;
					}
				}
			}
			else if ((targetX >= x)) {
				if (guard >= 778511981) {
					throw new IllegalStateException();
				}
				if (targetX <= x + size - 1) {
					if (guard >= 778511981) {
						while (true) {
						}
					}
					if (targetY >= y) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (targetY <= y + size - 1) {
							return true;
						}
					}
				}
			}
			// Conversion to grid indices happens only after the overlap test, which compares world
			// coordinates directly.
			int localX = x - -1961476609 * this.baseX;
			int localY = y - this.baseY * -1446744183;
			int localTargetX = targetX - this.baseX * -1961476609;
			int localTargetY = targetY - -1446744183 * this.baseY;
			if (size == 1) {
				if (guard >= 778511981) {
					throw new IllegalStateException();
				}
				if (0 == wallType) {
					if (guard >= 778511981) {
						while (true) {
						}
					}
					if (dir == 0) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((localTargetX - 1 == localX && localY == localTargetY)) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							return true;
						}
						if (localTargetX == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY + 1 == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localX][localY] & 2883872) == 0) {
									return true;
								}
							}
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY - 1 && (this.flags[localX][localY] & 2883842) == 0) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
					else if (1 == dir) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((localX == localTargetX && 1 + localTargetY == localY)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (localTargetX - 1 == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (0 == (this.flags[localX][localY] & 2883848)) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if (localX == localTargetX + 1) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY && 0 == (this.flags[localX][localY] & 2883968)) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
					else if (2 == dir) {
						if (localTargetX + 1 == localX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if ((localTargetX == localX && localY == 1 + localTargetY)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (0 == (this.flags[localX][localY] & 2883872)) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if (localTargetX == localX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY - 1) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localX][localY] & 2883842) == 0) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
					}
					else if (dir == 3) {
						if (localX == localTargetX && localTargetY - 1 == localY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (localTargetX - 1 == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (0 == (this.flags[localX][localY] & 2883848)) {
									return true;
								}
							}
						}
						if (localX == localTargetX + 1) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968)) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
					}
				}
				if (wallType == 2) {
					if (dir == 0) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (localX == localTargetX - 1) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY == localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if (localTargetX == localX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY + 1 == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localX == 1 + localTargetX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localX][localY] & 2883968) == 0) {
									if (guard >= 778511981) {
										while (true) {
										}
									}
									return true;
								}
							}
						}
						if (localX == localTargetX && localTargetY - 1 == localY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if ((this.flags[localX][localY] & 2883842) == 0) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
					else if (1 == dir) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localX == localTargetX - 1) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localX][localY] & 2883848) == 0) {
									return true;
								}
							}
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (1 + localTargetY == localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if (localTargetX + 1 == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY - 1) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (0 == (this.flags[localX][localY] & 2883842)) {
									return true;
								}
							}
						}
					}
					else if (dir == 2) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localX == localTargetX - 1) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY && (this.flags[localX][localY] & 2883848) == 0) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == 1 + localTargetY && (this.flags[localX][localY] & 2883872) == 0) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (1 + localTargetX == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY - 1) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
					}
					else if (3 == dir) {
						if (localX == localTargetX - 1 && localY == localTargetY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (localX == localTargetX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == localTargetY + 1) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (0 == (this.flags[localX][localY] & 2883872)) {
									if (guard >= 778511981) {
										while (true) {
										}
									}
									return true;
								}
							}
						}
						if (localTargetX + 1 == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968)) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localX == localTargetX && localTargetY - 1 == localY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
				// Size 1 with wallType 9. A mover at (5, 8) with target (5, 7) passes only if its
				// own bit 32 is clear; the blocking bits are not consulted.
				if (9 == wallType) {
					if (guard >= 778511981) {
						while (true) {
						}
					}
					if (localTargetX == localX && 1 + localTargetY == localY) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((this.flags[localX][localY] & 32) == 0) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							return true;
						}
					}
					if (localTargetX == localX) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localY == localTargetY - 1 && (this.flags[localX][localY] & 2) == 0) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
					if (localTargetX - 1 == localX) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localY == localTargetY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if ((this.flags[localX][localY] & 8) == 0) {
								return true;
							}
						}
					}
					if (localX == 1 + localTargetX && localY == localTargetY) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((this.flags[localX][localY] & 128) == 0) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}
			else {
				int endX = localX + size - 1;
				int endY = size + localY - 1;
				// Example: a size 2 mover at grid (4, 4) has endX = endY = 5. With wallType 0, dir
				// 0 and target (6, 5), localX 4 equals 6 - 2 and row 5 lies in 4 to 5, so the
				// method returns true with no flag read.
				if (wallType == 0) {
					if (guard >= 778511981) {
						throw new IllegalStateException();
					}
					if (dir == 0) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localX == localTargetX - size) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if (localTargetX >= localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetX <= endX) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								// For target (5, 3) with the same mover, column 5 is within 4 to 5
								// and localY 4 equals 3 + 1, so flags[5][4], the mover's tile
								// beside the target, must have none of the bits in 2883872.
								if ((localY == 1 + localTargetY && (this.flags[localTargetX][localY] & 2883872) == 0)) {
									return true;
								}
							}
						}
						if (localTargetX >= localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetX <= endX) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localY == localTargetY - size) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if ((0 == (this.flags[localTargetX][endY] & 2883842))) {
										if (guard >= 778511981) {
											throw new IllegalStateException();
										}
										return true;
									}
								}
							}
						}
					}
					else if (1 == dir) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
						if (localTargetX - size == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if ((this.flags[endX][localTargetY] & 2883848) == 0) {
										return true;
									}
								}
							}
						}
						if (localX == 1 + localTargetX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if ((0 == (this.flags[localX][localTargetY] & 2883968))) {
										if (guard >= 778511981) {
											while (true) {
											}
										}
										return true;
									}
								}
							}
						}
					}
					else if (dir == 2) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (1 + localTargetX == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if (localTargetX >= localX && localTargetX <= endX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == 1 + localTargetY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localTargetX][localY] & 2883872) == 0) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if (localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && (this.flags[localTargetX][endY] & 2883842) == 0) {
							return true;
						}
					}
					else if (3 == dir) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (localTargetX >= localX && localTargetX <= endX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localY == localTargetY - size) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localTargetX - size == localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if (0 == (this.flags[endX][localTargetY] & 2883848)) {
										if (guard >= 778511981) {
											while (true) {
											}
										}
										return true;
									}
								}
							}
						}
						if (localTargetX + 1 == localX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if (0 == (this.flags[localX][localTargetY] & 2883968)) {
										if (guard >= 778511981) {
											throw new IllegalStateException();
										}
										return true;
									}
								}
							}
						}
					}
				}
				if (2 == wallType) {
					if (guard >= 778511981) {
						throw new IllegalStateException();
					}
					if (0 == dir) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localTargetX - size == localX && localTargetY >= localY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY <= endY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localTargetX >= localX && localTargetX <= endX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localY == 1 + localTargetY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if (localX == localTargetX + 1) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if ((0 == (this.flags[localX][localTargetY] & 2883968))) {
										if (guard >= 778511981) {
											throw new IllegalStateException();
										}
										return true;
									}
								}
							}
						}
						if (localTargetX >= localX && localTargetX <= endX) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY - size == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((0 == (this.flags[localTargetX][endY] & 2883842))) {
									if (guard >= 778511981) {
										while (true) {
										}
									}
									return true;
								}
							}
						}
					}
					else if (1 == dir) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (0 == (this.flags[endX][localTargetY] & 2883848)) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								return true;
							}
						}
						if ((localTargetX >= localX && localTargetX <= endX)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if ((localTargetY + 1 == localY)) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						if ((1 + localTargetX == localX)) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((localTargetY <= endY)) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if ((localTargetX >= localX)) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if ((localTargetX <= endX) && (localTargetY - size == localY)) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (0 == (this.flags[localTargetX][endY] & 2883842)) {
									return true;
								}
							}
						}
					}
					else if (2 == dir) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if ((localTargetX - size == localX)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if ((localTargetX >= localX && localTargetX <= endX)) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY + 1 == localY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((this.flags[localTargetX][localY] & 2883872) == 0) {
									return true;
								}
							}
						}
						if (localX == localTargetX + 1) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if ((localTargetY <= endY)) {
									if (guard >= 778511981) {
										while (true) {
										}
									}
									return true;
								}
							}
						}
						if ((localTargetX >= localX && localTargetX <= endX) && (localTargetY - size == localY)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
					else if (dir == 3) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (localX == localTargetX - size) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY >= localY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localTargetY <= endY) {
									if (guard >= 778511981) {
										while (true) {
										}
									}
									return true;
								}
							}
						}
						if (localTargetX >= localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetX <= endX) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if (1 + localTargetY == localY) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									if ((0 == (this.flags[localTargetX][localY] & 2883872))) {
										if (guard >= 778511981) {
											throw new IllegalStateException();
										}
										return true;
									}
								}
							}
						}
						if (localTargetX + 1 == localX && localTargetY >= localY) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if (localTargetY <= endY) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								if ((0 == (this.flags[localX][localTargetY] & 2883968))) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
						if (localTargetX >= localX) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if ((localTargetX <= endX)) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if (localY == localTargetY - size) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
					}
				}
				if (wallType == 9) {
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY)) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (0 == (this.flags[localTargetX][localY] & 2883872)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
					if ((localTargetX >= localX && localTargetX <= endX)) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if ((localY == localTargetY - size)) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if ((0 == (this.flags[localTargetX][endY] & 2883842))) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
					if (localTargetX - size == localX) {
						if (guard >= 778511981) {
							while (true) {
							}
						}
						if (localTargetY >= localY) {
							if (guard >= 778511981) {
								throw new IllegalStateException();
							}
							if (localTargetY <= endY) {
								if (guard >= 778511981) {
									while (true) {
									}
								}
								if ((this.flags[endX][localTargetY] & 2883848) == 0) {
									if (guard >= 778511981) {
										throw new IllegalStateException();
									}
									return true;
								}
							}
						}
					}
					if (localX == 1 + localTargetX && localTargetY >= localY) {
						if (guard >= 778511981) {
							throw new IllegalStateException();
						}
						if (localTargetY <= endY) {
							if (guard >= 778511981) {
								while (true) {
								}
							}
							if ((0 == (this.flags[localX][localTargetY] & 2883968))) {
								if (guard >= 778511981) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
				}
			}
			return false;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.b(" + ')');
		}
	}

	/**
	 * Returns true when a size by size mover at world (x, y) is inside a rectangular area, or
	 * beside one of its sides with no wall between. blockFlags closes sides one at a time: bit 8
	 * the x - 1 side, bit 2 the far x side, bit 4 the y - 1 side and bit 1 the far y side. flag
	 * must be 0; any other value makes each check throw or never return.
	 */
	public boolean canPassThrough(int x, int y, int size, int areaX, int areaY, int areaSizeX, int areaSizeY, int blockFlags, byte flag) {
		try {
			// Larger movers use Loader.rectanglesOverlap for the inside test and canPassAlongEdge
			// for the sides. The -2017445169 passed on is below the -1156293133 limit that
			// canPassAlongEdge checks against.
			if (size > 1) {
				if (Loader.rectanglesOverlap(x, y, size, size, areaX, areaY, areaSizeX, areaSizeY, -532991984)) {
					if (flag != 0) {
						while (true) {
						}
					}
					return true;
				}
				return this.canPassAlongEdge(x, y, size, size, areaX, areaY, areaSizeX, areaSizeY, blockFlags, -2017445169);
			}
			else {
				// Inclusive last column and row of the area: an area at (10, 20) of size 3 by 2
				// ends at (12, 21).
				int areaEndX = areaSizeX + areaX - 1;
				int areaEndY = areaSizeY + areaY - 1;
				if ((x >= areaX)) {
					if (flag != 0) {
						while (true) {
						}
					}
					if ((x <= areaEndX)) {
						if (flag != 0) {
							while (true) {
							}
						}
						if ((y >= areaY)) {
							if (flag != 0) {
								throw new IllegalStateException();
							}
							if ((y <= areaEndY)) {
								return true;
							}
						}
					}
				}
				// A mover in column areaX - 1, within the area's rows, must have its own bit 8
				// clear, which is the wall half facing x + 1 into the area. The area must also not
				// close that side with blockFlags bit 8.
				if ((areaX - 1 == x)) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					if ((y >= areaY)) {
						if (flag != 0) {
							while (true) {
							}
						}
						// For the area at (10, 20), a mover at (9, 21) reaches this test, and
						// flags are read at its own tile after converting (9, 21) to grid indices.
						if ((y <= areaEndY && 0 == (this.flags[x - -1961476609 * this.baseX][y - this.baseY * -1446744183] & 8))) {
							if (flag != 0) {
								while (true) {
								}
							}
							if (0 == (blockFlags & 8)) {
								if (flag != 0) {
									while (true) {
									}
								}
								return true;
							}
						}
					}
				}
				// Column areaEndX + 1: bit 128 is the half facing x - 1, into the area, and
				// blockFlags bit 2 closes this side.
				if ((1 + areaEndX == x && y >= areaY)) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					if ((y <= areaEndY)) {
						if (flag != 0) {
							throw new IllegalStateException();
						}
						if (0 == (this.flags[x - this.baseX * -1961476609][y - -1446744183 * this.baseY] & 128) && 0 == (blockFlags & 2)) {
							if (flag != 0) {
								while (true) {
								}
							}
							return true;
						}
					}
				}
				// Row areaY - 1: bit 2 is the half facing y + 1, into the area, and blockFlags bit
				// 4 closes this side.
				if (y == areaY - 1 && x >= areaX) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					if ((x <= areaEndX)) {
						if (flag != 0) {
							throw new IllegalStateException();
						}
						if ((0 == (this.flags[x - -1961476609 * this.baseX][y - this.baseY * -1446744183] & 2))) {
							if (flag != 0) {
								throw new IllegalStateException();
							}
							if (0 == (blockFlags & 4)) {
								if (flag != 0) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
				}
				// Row areaEndY + 1: bit 32 is the half facing y - 1. Diagonal tiles such as (areaX
				// - 1, areaY - 1) fail every test and fall to false.
				if (y == areaEndY + 1 && x >= areaX && x <= areaEndX) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					if ((this.flags[x - -1961476609 * this.baseX][y - -1446744183 * this.baseY] & 32) == 0) {
						if (flag != 0) {
							while (true) {
							}
						}
						if (0 == (blockFlags & 1)) {
							if (flag != 0) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
				return false;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.q(" + ')');
		}
	}

	/**
	 * Clears mask on one tile by grid index. removeWall, removeObject and clearWallFlags do every
	 * clear through here, so any index outside the grid surfaces as the wrapped exception with
	 * this method's label.
	 */
	void clearFlag(int x, int y, int mask, byte flag) {
		try {
			this.flags[x][y] &= ~mask;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.z(" + ')');
		}
	}

	/**
	 * Same clear as clearFlags, with no exception wrapping.
	 */
	void clearFlagsRaw(int x, int y, int clearMask) {
		this.flags[x][y] &= ~clearMask;
	}

	/**
	 * Rebuilds the layout initFlags makes, discarding every wall, object and single-tile bit added
	 * since. It needs no argument check.
	 */
	public void resetFlags() {
		for (int x = 0; x < this.width * -1054453069; x++) {
			for (int y = 0; y < this.height * -1151093347; y++) {
				// With 20 columns, x >= 15 is the far margin, so columns 0 and 15 to 19 all become
				// -1; rows follow the same rule.
				if (x == 0 || y == 0 || x >= this.width * -1054453069 - 5 || y >= this.height * -1151093347 - 5) {
					this.flags[x][y] = -1;
				}
				else {
					this.flags[x][y] = 2097152;
				}
			}
		}
	}

	/**
	 * Identical to resetFlags, tile for tile.
	 */
	public void initFlagGrid() {
		for (int x = 0; x < this.width * -1054453069; x++) {
			for (int y = 0; y < this.height * -1151093347; y++) {
				if (x == 0 || y == 0 || x >= this.width * -1054453069 - 5 || y >= this.height * -1151093347 - 5) {
					this.flags[x][y] = -1;
				}
				else {
					this.flags[x][y] = 2097152;
				}
			}
		}
	}

	/**
	 * Sets the same wall bits as addWall, for every type, rotation and layer, without the extra
	 * flag argument.
	 */
	public void addWallFlags(int x, int y, int type, int rotation, boolean secondary, boolean tertiary) {
		int localX = x - -1961476609 * this.baseX;
		int localY = y - -1446744183 * this.baseY;
		// Example: type 0 rotation 2 at grid (4, 4) sets 8 on (4, 4) and 128 on (5, 4), so the
		// movement checks see the wall both from (4, 4) looking toward x + 1 and from (5, 4)
		// looking toward x - 1.
		if (0 == type) {
			if (rotation == 0) {
				this.addFlags(localX, localY, 128, -1712017169);
				this.addFlags(localX - 1, localY, 8, -1925241770);
			}
			if (1 == rotation) {
				this.addFlags(localX, localY, 2, -2052009395);
				this.addFlags(localX, 1 + localY, 32, -1977549729);
			}
			if (2 == rotation) {
				this.addFlags(localX, localY, 8, -2109309702);
				this.addFlags(localX + 1, localY, 128, -1950926954);
			}
			if (3 == rotation) {
				this.addFlags(localX, localY, 32, -1738984912);
				this.addFlags(localX, localY - 1, 2, -1929512089);
			}
		}
		if ((1 == type || type == 3)) {
			if (rotation == 0) {
				this.addFlags(localX, localY, 1, -1803593854);
				this.addFlags(localX - 1, localY + 1, 16, -2098973472);
			}
			if (1 == rotation) {
				this.addFlags(localX, localY, 4, -1901179777);
				this.addFlags(1 + localX, localY + 1, 64, -2054711879);
			}
			if (rotation == 2) {
				this.addFlags(localX, localY, 16, -1734937749);
				this.addFlags(1 + localX, localY - 1, 1, -1830574601);
			}
			if (rotation == 3) {
				this.addFlags(localX, localY, 64, -1907148672);
				this.addFlags(localX - 1, localY - 1, 4, -1811314621);
			}
		}
		// Type 2 rotation 1 at (4, 4) sets 10 = 8 | 2 on (4, 4), 32 on (4, 5) and 128 on (5, 4):
		// the rotation 1 and rotation 2 straight sides together.
		if (2 == type) {
			if (0 == rotation) {
				this.addFlags(localX, localY, 130, -1754568499);
				this.addFlags(localX - 1, localY, 8, -1826674385);
				this.addFlags(localX, localY + 1, 32, -1720006000);
			}
			if (rotation == 1) {
				this.addFlags(localX, localY, 10, -2018788763);
				this.addFlags(localX, localY + 1, 32, -2027803857);
				this.addFlags(localX + 1, localY, 128, -1737544609);
			}
			if (rotation == 2) {
				this.addFlags(localX, localY, 40, -2045736974);
				this.addFlags(localX + 1, localY, 128, -2117953814);
				this.addFlags(localX, localY - 1, 2, -2049190786);
			}
			if (3 == rotation) {
				this.addFlags(localX, localY, 160, -1838359068);
				this.addFlags(localX, localY - 1, 2, -2032948730);
				this.addFlags(localX - 1, localY, 8, -1931786058);
			}
		}
		// The secondary bits sit 9 places above the primary ones, so a movement check that tests
		// only primary bits ignores them.
		if (secondary) {
			if (type == 0) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 65536, -1883261697);
					this.addFlags(localX - 1, localY, 4096, -1717524599);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 1024, -1887092570);
					this.addFlags(localX, 1 + localY, 16384, -1944339965);
				}
				if (rotation == 2) {
					this.addFlags(localX, localY, 4096, -1937197987);
					this.addFlags(1 + localX, localY, 65536, -1834735358);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 16384, -1821996261);
					this.addFlags(localX, localY - 1, 1024, -2036488921);
				}
			}
			if ((1 == type || type == 3)) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 512, -1801098386);
					this.addFlags(localX - 1, 1 + localY, 8192, -1999744681);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 2048, -1801848936);
					this.addFlags(1 + localX, localY + 1, 32768, -1879272433);
				}
				if (rotation == 2) {
					this.addFlags(localX, localY, 8192, -1950114350);
					this.addFlags(localX + 1, localY - 1, 512, -1816493892);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 32768, -1702029326);
					this.addFlags(localX - 1, localY - 1, 2048, -1835752944);
				}
			}
			if (2 == type) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 66560, -1783559053);
					this.addFlags(localX - 1, localY, 4096, -1838634939);
					this.addFlags(localX, localY + 1, 16384, -1799890500);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 5120, -2066332808);
					this.addFlags(localX, localY + 1, 16384, -1850101437);
					this.addFlags(localX + 1, localY, 65536, -1753179287);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 20480, -2143126301);
					this.addFlags(1 + localX, localY, 65536, -1821687633);
					this.addFlags(localX, localY - 1, 1024, -1795105607);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 81920, -1903668299);
					this.addFlags(localX, localY - 1, 1024, -1736594052);
					this.addFlags(localX - 1, localY, 4096, -2087168246);
				}
			}
		}
		if (tertiary) {
			if (0 == type) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 536870912, -2050707306);
					this.addFlags(localX - 1, localY, 33554432, -1763726698);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 8388608, -1936980309);
					this.addFlags(localX, 1 + localY, 134217728, -2006815027);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 33554432, -1735957494);
					this.addFlags(localX + 1, localY, 536870912, -1752418437);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 134217728, -1786925639);
					this.addFlags(localX, localY - 1, 8388608, -1940792272);
				}
			}
			if ((1 == type || 3 == type)) {
				if (0 == rotation) {
					this.addFlags(localX, localY, 4194304, -2028438869);
					this.addFlags(localX - 1, 1 + localY, 67108864, -1716466049);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 16777216, -1992038993);
					this.addFlags(1 + localX, 1 + localY, 268435456, -2102620658);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 67108864, -1821111758);
					this.addFlags(localX + 1, localY - 1, 4194304, -1819127794);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 268435456, -2137405925);
					this.addFlags(localX - 1, localY - 1, 16777216, -1929231508);
				}
			}
			if (type == 2) {
				if (0 == rotation) {
					this.addFlags(localX, localY, 545259520, -1738399581);
					this.addFlags(localX - 1, localY, 33554432, -1745309252);
					this.addFlags(localX, 1 + localY, 134217728, -1869834071);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 41943040, -1774913494);
					this.addFlags(localX, 1 + localY, 134217728, -1892750302);
					this.addFlags(1 + localX, localY, 536870912, -2129183840);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 167772160, -2084132702);
					this.addFlags(localX + 1, localY, 536870912, -1848759690);
					this.addFlags(localX, localY - 1, 8388608, -2029268280);
				}
				if (3 == rotation) {
					this.addFlags(localX, localY, 671088640, -1914554220);
					this.addFlags(localX, localY - 1, 8388608, -2026410741);
					this.addFlags(localX - 1, localY, 33554432, -1994323790);
				}
			}
		}
	}

	/**
	 * Sets the same bits on the same tiles as addWallFlags for every type, rotation and layer;
	 * removeWall and clearWallFlags undo it.
	 */
	public void addBlockingWalls(int x, int y, int type, int rotation, boolean secondary, boolean tertiary) {
		int localX = x - -1961476609 * this.baseX;
		int localY = y - -1446744183 * this.baseY;
		if (type == 0) {
			if (rotation == 0) {
				this.addFlags(localX, localY, 128, -2133591646);
				this.addFlags(localX - 1, localY, 8, -1993973369);
			}
			if (1 == rotation) {
				this.addFlags(localX, localY, 2, -1764207614);
				this.addFlags(localX, 1 + localY, 32, -2024627236);
			}
			if (2 == rotation) {
				this.addFlags(localX, localY, 8, -1741315982);
				this.addFlags(localX + 1, localY, 128, -1853652407);
			}
			if (3 == rotation) {
				this.addFlags(localX, localY, 32, -2097921047);
				this.addFlags(localX, localY - 1, 2, -2084267071);
			}
		}
		if ((1 == type || type == 3)) {
			if (rotation == 0) {
				this.addFlags(localX, localY, 1, -2133234899);
				this.addFlags(localX - 1, localY + 1, 16, -2126549312);
			}
			if (1 == rotation) {
				this.addFlags(localX, localY, 4, -1981175746);
				this.addFlags(1 + localX, localY + 1, 64, -1860948008);
			}
			if (rotation == 2) {
				this.addFlags(localX, localY, 16, -2115721220);
				this.addFlags(1 + localX, localY - 1, 1, -1971216312);
			}
			if (rotation == 3) {
				this.addFlags(localX, localY, 64, -2115974603);
				this.addFlags(localX - 1, localY - 1, 4, -1814248486);
			}
		}
		if (2 == type) {
			if (0 == rotation) {
				this.addFlags(localX, localY, 130, -1900667698);
				this.addFlags(localX - 1, localY, 8, -1951315181);
				this.addFlags(localX, localY + 1, 32, -1974982885);
			}
			if (rotation == 1) {
				this.addFlags(localX, localY, 10, -1820494065);
				this.addFlags(localX, localY + 1, 32, -2016141863);
				this.addFlags(localX + 1, localY, 128, -1891788349);
			}
			if (rotation == 2) {
				this.addFlags(localX, localY, 40, -1719390440);
				this.addFlags(localX + 1, localY, 128, -2015221348);
				this.addFlags(localX, localY - 1, 2, -2000108561);
			}
			if (3 == rotation) {
				this.addFlags(localX, localY, 160, -1877706569);
				this.addFlags(localX, localY - 1, 2, -2078323894);
				this.addFlags(localX - 1, localY, 8, -2029709000);
			}
		}
		// Secondary, same shapes with bits shifted left by 9: type 0 rotation 1 puts 1024 on the
		// wall tile and 16384 on y + 1.
		if (secondary) {
			if (type == 0) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 65536, -2019857577);
					this.addFlags(localX - 1, localY, 4096, -2001981487);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 1024, -1771591994);
					this.addFlags(localX, 1 + localY, 16384, -2033855019);
				}
				if (rotation == 2) {
					this.addFlags(localX, localY, 4096, -2126021420);
					this.addFlags(1 + localX, localY, 65536, -1735214956);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 16384, -1879850366);
					this.addFlags(localX, localY - 1, 1024, -1847830603);
				}
			}
			if ((1 == type || type == 3)) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 512, -2005055082);
					this.addFlags(localX - 1, 1 + localY, 8192, -1723407482);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 2048, -1874429335);
					this.addFlags(1 + localX, localY + 1, 32768, -2135410602);
				}
				if (rotation == 2) {
					this.addFlags(localX, localY, 8192, -1823035283);
					this.addFlags(localX + 1, localY - 1, 512, -1762890737);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 32768, -1961725483);
					this.addFlags(localX - 1, localY - 1, 2048, -1924978526);
				}
			}
			if (2 == type) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 66560, -1962025343);
					this.addFlags(localX - 1, localY, 4096, -1974863053);
					this.addFlags(localX, localY + 1, 16384, -2014758791);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 5120, -1743025758);
					this.addFlags(localX, localY + 1, 16384, -1991238062);
					this.addFlags(localX + 1, localY, 65536, -2078250253);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 20480, -1858099549);
					this.addFlags(1 + localX, localY, 65536, -2057078682);
					this.addFlags(localX, localY - 1, 1024, -2136109775);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 81920, -2064347110);
					this.addFlags(localX, localY - 1, 1024, -2059686904);
					this.addFlags(localX - 1, localY, 4096, -1848230092);
				}
			}
		}
		// Tertiary, bits shifted left by 22: type 1 or 3 rotation 1 puts 16777216 on the wall tile
		// and 268435456 on (x + 1, y + 1).
		if (tertiary) {
			if (0 == type) {
				if (rotation == 0) {
					this.addFlags(localX, localY, 536870912, -2102786949);
					this.addFlags(localX - 1, localY, 33554432, -1840898466);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 8388608, -2076871462);
					this.addFlags(localX, 1 + localY, 134217728, -1990550898);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 33554432, -2099636573);
					this.addFlags(localX + 1, localY, 536870912, -1850222087);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 134217728, -1708737904);
					this.addFlags(localX, localY - 1, 8388608, -1805123815);
				}
			}
			if ((type == 1 || 3 == type)) {
				if (0 == rotation) {
					this.addFlags(localX, localY, 4194304, -1900832100);
					this.addFlags(localX - 1, 1 + localY, 67108864, -1915091501);
				}
				if (1 == rotation) {
					this.addFlags(localX, localY, 16777216, -1705695304);
					this.addFlags(1 + localX, 1 + localY, 268435456, -1861474272);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 67108864, -1839492484);
					this.addFlags(localX + 1, localY - 1, 4194304, -1888443697);
				}
				if (rotation == 3) {
					this.addFlags(localX, localY, 268435456, -2047905491);
					this.addFlags(localX - 1, localY - 1, 16777216, -1769638046);
				}
			}
			if (type == 2) {
				if (0 == rotation) {
					this.addFlags(localX, localY, 545259520, -1831327376);
					this.addFlags(localX - 1, localY, 33554432, -2116022809);
					this.addFlags(localX, 1 + localY, 134217728, -1920948560);
				}
				if (rotation == 1) {
					this.addFlags(localX, localY, 41943040, -1993102912);
					this.addFlags(localX, 1 + localY, 134217728, -1981219811);
					this.addFlags(1 + localX, localY, 536870912, -1824398630);
				}
				if (2 == rotation) {
					this.addFlags(localX, localY, 167772160, -2083811369);
					this.addFlags(localX + 1, localY, 536870912, -2121923693);
					this.addFlags(localX, localY - 1, 8388608, -1748688723);
				}
				if (3 == rotation) {
					this.addFlags(localX, localY, 671088640, -2021882563);
					this.addFlags(localX, localY - 1, 8388608, -1742795916);
					this.addFlags(localX - 1, localY, 33554432, -2113289178);
				}
			}
		}
	}

	/**
	 * Same marking as addObject, without the guard argument. Tiles outside the grid are
	 * skipped.
	 */
	public void addFlagsRect(int x, int y, int sizeX, int sizeY, boolean secondary, boolean tertiary) {
		int flagBits = 256;
		if (secondary) {
			flagBits |= 131072;
		}
		if (tertiary) {
			flagBits |= 1073741824;
		}
		// The corner is converted to grid indices, and each column and row is then tested against
		// the grid before marking.
		int startX = x - -1961476609 * this.baseX;
		int startY = y - this.baseY * -1446744183;
		for (int loopX = startX; loopX < startX + sizeX; loopX++) {
			// A 3 by 3 rectangle with corner at grid (-1, 5) marks columns 0 and 1 in rows 5 to 7;
			// column -1 is skipped.
			if ((loopX >= 0 && loopX < -1054453069 * this.width)) {
				for (int loopY = startY; loopY < sizeY + startY; loopY++) {
					if ((loopY >= 0 && loopY < -1151093347 * this.height)) {
						this.addFlags(loopX, loopY, flagBits, -1958949988);
					}
				}
			}
		}
	}

	/**
	 * Same bits, clipping and loop order as addFlagsRect.
	 */
	public void addFlagsRectAlt(int x, int y, int sizeX, int sizeY, boolean secondary, boolean tertiary) {
		int flagBits = 256;
		if (secondary) {
			flagBits |= 131072;
		}
		if (tertiary) {
			flagBits |= 1073741824;
		}
		int startX = x - -1961476609 * this.baseX;
		int startY = y - this.baseY * -1446744183;
		for (int loopX = startX; loopX < startX + sizeX; loopX++) {
			if ((loopX >= 0 && loopX < -1054453069 * this.width)) {
				for (int loopY = startY; loopY < sizeY + startY; loopY++) {
					if ((loopY >= 0 && loopY < -1151093347 * this.height)) {
						this.addFlags(loopX, loopY, flagBits, -2128030791);
					}
				}
			}
		}
	}

	/**
	 * Same unclipped set of 2097152 as setOccupied, without the try block.
	 */
	public void setOccupiedAt(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - -1446744183 * this.baseY;
		this.flags[localX][localY] |= 2097152;
	}

	/**
	 * Sets 262144 like addGroundDecoration; clearObjectFlagAt, clearObjectFlagOnce and
	 * removeGroundDecoration remove it.
	 */
	public void setObjectFlagAt(int x, int y) {
		int localX = x - -1961476609 * this.baseX;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] |= 262144;
	}

	/**
	 * ORs bits into one tile by grid index; orFlagsRaw does the same, and addFlags adds exception
	 * wrapping.
	 */
	void orFlags(int x, int y, int flags) {
		this.flags[x][y] |= flags;
	}

	void orFlagsRaw(int x, int y, int value) {
		this.flags[x][y] |= value;
	}

	/**
	 * Applies the same side rules as canPassThrough with the parameters in other roles. targetX
	 * and targetY are the area's corner, wallType and dir are its width and height, and guard
	 * holds the side-closing bits (8, 2, 4, 1) that canPassThrough takes as blockFlags.
	 */
	public boolean canPass(int x, int y, int size, int targetX, int targetY, int wallType, int dir, int guard) {
		if (size > 1) {
			// Passes its arguments to the overlap test and the edge scan in the same order
			// canPassThrough does. -1238371726 is below canPassAlongEdge's -1156293133 limit.
			if (Loader.rectanglesOverlap(x, y, size, size, targetX, targetY, wallType, dir, -532991984)) {
				return true;
			}
			return this.canPassAlongEdge(x, y, size, size, targetX, targetY, wallType, dir, guard, -1238371726);
		}
		else {
			// Inclusive end of the area: wallType 3 from targetX 5 gives areaEndX 7.
			int areaEndX = wallType + targetX - 1;
			int areaEndY = dir + targetY - 1;
			// The branches are tried in order and the first match wins.
			if ((x >= targetX && x <= areaEndX && y >= targetY && y <= areaEndY)) {
				return true;
			}
			else if ((targetX - 1 == x && y >= targetY && y <= areaEndY && 0 == (this.flags[x - -1961476609 * this.baseX][y - this.baseY * -1446744183] & 8) && 0 == (guard & 8))) {
				return true;
			}
			else if ((1 + areaEndX == x && y >= targetY && y <= areaEndY && 0 == (this.flags[x - this.baseX * -1961476609][y - -1446744183 * this.baseY] & 128) && 0 == (guard & 2))) {
				return true;
			}
			else if ((y == targetY - 1 && x >= targetX && x <= areaEndX && 0 == (this.flags[x - -1961476609 * this.baseX][y - this.baseY * -1446744183] & 2) && 0 == (guard & 4))) {
				return true;
			}
			else {
				// The last side test; its result is returned directly, so tiles diagonal to the
				// area or farther away give false.
				return (y == areaEndY + 1 && x >= targetX && x <= areaEndX && (this.flags[x - -1961476609 * this.baseX][y - -1446744183 * this.baseY] & 32) == 0 && 0 == (guard & 1));
			}
		}
	}

	/**
	 * -2097153 is ~2097152, so only that bit is cleared and every other bit on the tile is kept.
	 */
	public void unmarkOccupied(int x, int y, int unused) {
		try {
			int localX = x - this.baseX * -1961476609;
			int localY = y - this.baseY * -1446744183;
			this.flags[localX][localY] &= -2097153;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.t(" + ')');
		}

	}

	public void clearObjectFlagAt(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] &= -262145;
	}

	/**
	 * Every wall and object placement sets its bits through here using grid indices. An index
	 * outside the array is rethrown through ExceptionWrapper.wrap with this method's label.
	 */
	void addFlags(int x, int y, int value, int doNothingParam) {
		try {
			this.flags[x][y] |= value;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.s(" + ')');
		}

	}

	/**
	 * Same clear of 2097152 as unmarkOccupied, releaseOccupied and clearOccupiedAt, without a try
	 * block.
	 */
	public void clearOccupied(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] &= -2097153;
	}

	void clearFlagsAt(int x, int y, int mask) {
		this.flags[x][y] &= ~mask;
	}

	public void releaseOccupied(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] &= -2097153;
	}

	/**
	 * Builds a map and fills it; no other shown method gives an instance its grid.
	 */
	public static CollisionMap2 create(int sizeX, int sizeY) {
		CollisionMap2 map = new CollisionMap2();
		// Fixed bases. Every method reads them back through the -1961476609 and -1446744183
		// products to turn world coordinates into indices.
		map.baseX = 974798337;
		map.baseY = -734049977;
		// width is stored as 1273146491 * (sizeX + 6) and height as 338393269 * (sizeY + 6).
		map.width = 1273146491 * (5 + (sizeX + 1));
		map.height = (sizeY + 1 + 5) * 338393269;
		// The array is allocated with the same two products every loop and bounds test uses, so
		// those loops stay within it.
		map.flags = new int[map.width * -1054453069][-1151093347 * map.height];
		// Passes the one value initFlags accepts. Without this call every tile would stay 0, which
		// no movement test treats as blocked.
		map.initFlags(-1198008883);
		return map;
	}

	/**
	 * Same clear of 262144 as clearObjectFlagAt and removeGroundDecoration.
	 */
	public void clearObjectFlagOnce(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] &= -262145;
	}

	/**
	 * Treats the rectangles as half-open, so they overlap only when each starts before the other
	 * ends on both axes. (0, 0, 2, 2) and (2, 0, 2, 2) meet at x = 2 but do not overlap, giving
	 * false.
	 */
	public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// The x test comes first; when the x ranges are disjoint the y ranges are not checked.
		if ((x1 < x2 + w2 && x2 < w1 + x1)) {
			return (y1 < y2 + h2 && y2 < y1 + h1);
		}
		return false;
	}

	/**
	 * Makes the same tests in the same order as canMoveFromTo, so both return the same result for
	 * the same grid state and arguments.
	 */
	public boolean canMoveFromToSized(int x, int y, int size, int targetX, int targetY, int wallType, int dir) {
		if (size == 1) {
			if (x == targetX && y == targetY) {
				return true;
			}
		}
		else if ((targetX >= x && targetX <= x + size - 1 && targetY >= y && targetY <= y + size - 1)) {
			return true;
		}
		int localX = x - -1961476609 * this.baseX;
		int localY = y - this.baseY * -1446744183;
		int localTargetX = targetX - this.baseX * -1961476609;
		int localTargetY = targetY - -1446744183 * this.baseY;
		// Worked case: size 1, wallType 0, dir 0, target (20, 30) in grid terms. A mover at (19,
		// 30) passes at once. A mover at (20, 31) passes only if its tile has none of 2097152,
		// 524288, 262144, 256 and 32. A mover at (21, 30) matches no rule and gets false.
		if (size == 1) {
			if (0 == wallType) {
				if (dir == 0) {
					if (localTargetX - 1 == localX && localY == localTargetY) {
						return true;
					}
					if ((localTargetX == localX && localTargetY + 1 == localY && (this.flags[localX][localY] & 2883872) == 0)) {
						return true;
					}
					if ((localX == localTargetX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (1 == dir) {
					if (localX == localTargetX && 1 + localTargetY == localY) {
						return true;
					}
					if ((localTargetX - 1 == localX && localY == localTargetY && 0 == (this.flags[localX][localY] & 2883848))) {
						return true;
					}
					if ((localX == localTargetX + 1 && localY == localTargetY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
				}
				else if (2 == dir) {
					if (localTargetX + 1 == localX && localY == localTargetY) {
						return true;
					}
					if ((localTargetX == localX && localY == 1 + localTargetY && 0 == (this.flags[localX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX == localX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (dir == 3) {
					if (localX == localTargetX && localTargetY - 1 == localY) {
						return true;
					}
					if ((localTargetX - 1 == localX && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883848))) {
						return true;
					}
					if ((localX == localTargetX + 1 && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
				}
			}
			if (wallType == 2) {
				if (dir == 0) {
					if (localX == localTargetX - 1 && localTargetY == localY) {
						return true;
					}
					if (localTargetX == localX && localTargetY + 1 == localY) {
						return true;
					}
					if ((localX == 1 + localTargetX && localY == localTargetY && (this.flags[localX][localY] & 2883968) == 0)) {
						return true;
					}
					if ((localX == localTargetX && localTargetY - 1 == localY && (this.flags[localX][localY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (1 == dir) {
					if ((localX == localTargetX - 1 && localY == localTargetY && (this.flags[localX][localY] & 2883848) == 0)) {
						return true;
					}
					if (localX == localTargetX && 1 + localTargetY == localY) {
						return true;
					}
					if (localTargetX + 1 == localX && localY == localTargetY) {
						return true;
					}
					if ((localX == localTargetX && localY == localTargetY - 1 && 0 == (this.flags[localX][localY] & 2883842))) {
						return true;
					}
				}
				else if (dir == 2) {
					if ((localX == localTargetX - 1 && localY == localTargetY && (this.flags[localX][localY] & 2883848) == 0)) {
						return true;
					}
					if ((localX == localTargetX && localY == 1 + localTargetY && (this.flags[localX][localY] & 2883872) == 0)) {
						return true;
					}
					if (1 + localTargetX == localX && localTargetY == localY) {
						return true;
					}
					if (localX == localTargetX && localY == localTargetY - 1) {
						return true;
					}
				}
				else if (3 == dir) {
					if (localX == localTargetX - 1 && localY == localTargetY) {
						return true;
					}
					if ((localX == localTargetX && localY == localTargetY + 1 && 0 == (this.flags[localX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY == localY && 0 == (this.flags[localX][localY] & 2883968))) {
						return true;
					}
					if (localX == localTargetX && localTargetY - 1 == localY) {
						return true;
					}
				}
			}
			if (9 == wallType) {
				if (localTargetX == localX && 1 + localTargetY == localY && (this.flags[localX][localY] & 32) == 0) {
					return true;
				}
				if (localTargetX == localX && localY == localTargetY - 1 && (this.flags[localX][localY] & 2) == 0) {
					return true;
				}
				if (localTargetX - 1 == localX && localY == localTargetY && (this.flags[localX][localY] & 8) == 0) {
					return true;
				}
				if (localX == 1 + localTargetX && localY == localTargetY && (this.flags[localX][localY] & 128) == 0) {
					return true;
				}
			}
		}
		else {
			// endX and endY are inclusive here, unlike in canPassAlongEdge, where the ends are one
			// past the last tile.
			int endX = localX + size - 1;
			int endY = size + localY - 1;
			if (wallType == 0) {
				if (dir == 0) {
					if (localX == localTargetX - size && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && (this.flags[localTargetX][localY] & 2883872) == 0)) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (1 == dir) {
					if (localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY) {
						return true;
					}
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && (this.flags[endX][localTargetY] & 2883848) == 0)) {
						return true;
					}
					if ((localX == 1 + localTargetX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
				}
				else if (dir == 2) {
					if (1 + localTargetX == localX && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && (this.flags[localTargetX][localY] & 2883872) == 0)) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && (this.flags[localTargetX][endY] & 2883842) == 0)) {
						return true;
					}
				}
				else if (3 == dir) {
					if (localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size) {
						return true;
					}
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
				}
			}
			if (2 == wallType) {
				if (0 == dir) {
					if (localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY)) {
						return true;
					}
					if ((localX == localTargetX + 1 && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (dir == 1) {
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY + 1 == localY)) {
						return true;
					}
					if ((1 + localTargetX == localX && localTargetY >= localY && localTargetY <= endY)) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY && 0 == (this.flags[localTargetX][endY] & 2883842))) {
						return true;
					}
				}
				else if (2 == dir) {
					if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[endX][localTargetY] & 2883848))) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localTargetY + 1 == localY && (this.flags[localTargetX][localY] & 2883872) == 0) {
						return true;
					}
					if (localX == localTargetX + 1 && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localTargetY - size == localY) {
						return true;
					}
				}
				else if (dir == 3) {
					if (localX == localTargetX - size && localTargetY >= localY && localTargetY <= endY) {
						return true;
					}
					if ((localTargetX >= localX && localTargetX <= endX && 1 + localTargetY == localY && 0 == (this.flags[localTargetX][localY] & 2883872))) {
						return true;
					}
					if ((localTargetX + 1 == localX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968))) {
						return true;
					}
					if (localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size) {
						return true;
					}
				}
			}
			// For sizes above 1, wallType 9 reads the full masks at the edge tile touching the
			// target, on whichever side the target lies.
			if (wallType == 9) {
				if ((localTargetX >= localX && localTargetX <= endX && localY == 1 + localTargetY && 0 == (this.flags[localTargetX][localY] & 2883872))) {
					return true;
				}
				if ((localTargetX >= localX && localTargetX <= endX && localY == localTargetY - size && 0 == (this.flags[localTargetX][endY] & 2883842))) {
					return true;
				}
				if ((localTargetX - size == localX && localTargetY >= localY && localTargetY <= endY && (this.flags[endX][localTargetY] & 2883848) == 0)) {
					return true;
				}
				if (localX == 1 + localTargetX && localTargetY >= localY && localTargetY <= endY && 0 == (this.flags[localX][localTargetY] & 2883968)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Side test for a sizeX by sizeY mover that does not overlap an area. It finds the side of the
	 * area the mover is flush against, scans the tiles where their edges meet, and returns true at
	 * the first one whose facing wall bit is clear. It reads the area's own edge tiles, not the
	 * mover's. mask closes sides with the same bits as blockFlags. guard must be below
	 * -1156293133.
	 */
	public boolean canPassAlongEdge(int x, int y, int sizeX, int sizeY, int areaX, int areaY, int areaSizeX, int areaSizeY, int mask, int guard) {
		try {
			// All four ends are exclusive: a mover at x 5 with sizeX 2 covers columns 5 and 6, and
			// endX is 7.
			int endX = sizeX + x;
			int endY = y + sizeY;
			int areaEndX = areaSizeX + areaX;
			int areaEndY = areaY + areaSizeY;
			// areaEndX == x means the mover starts in the column just past the area. An area at x
			// 3 with width 2 has areaEndX 5, so a mover at x 5 sits beside it.
			if (areaEndX == x && 0 == (mask & 2)) {
				if (guard >= -1156293133) {
					while (true) {
					}
				}
				// The scan covers the rows both share, from max(y, areaY) up to min(endY,
				// areaEndY), exclusive. A mover at y 3 with height 2 and an area at y 2 with
				// height 3 give rows 3 and 4.
				int from = y > areaY ? y : areaY;
				int to;
				if (endY < areaEndY) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					to = endY;
				}
				else {
					to = areaEndY;
				}

				for (int limit = to; from < limit; ++from) {
					if (guard >= -1156293133) {
						while (true) {
						}
					}
					// Column areaEndX - 1 is the area's last column; bit 8 there is the wall half
					// facing x + 1, toward the mover. One clear row is enough.
					if (0 == (this.flags[areaEndX - 1 - -1961476609 * this.baseX][from - this.baseY * -1446744183] & 8)) {
						if (guard >= -1156293133) {
							while (true) {
							}
						}
						return true;
					}
				}
			}
			else if (endX == areaX && (mask & 8) == 0) {
				// The mover is flush against the area's x - 1 side. This branch is skipped when
				// mask bit 8 closes that side, and the y sides are then tried.
				if (guard >= -1156293133) {
					throw new IllegalStateException();
				}
				int from;
				if (y > areaY) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					from = y;
				}
				else {
					from = areaY;
				}

				int current = from;
				int to;
				if (endY < areaEndY) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					to = endY;
				}
				else {
					to = areaEndY;
				}

				for (int limit = to; current < limit; current++) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					// Column areaX is the area's first column; bit 128 there is the half facing x
					// - 1, toward the mover's last column.
					if ((0 == (this.flags[areaX - -1961476609 * this.baseX][current - -1446744183 * this.baseY] & 128))) {
						if (guard >= -1156293133) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			else {
				// Neither x side matched, or its mask bit was set, so the y sides are tried. y ==
				// areaEndY means the mover starts in the row just past the area.
				if (y == areaEndY) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					// When mask bit 1 is set this branch is skipped and control goes on to the
					// endY == areaY test.
					if (0 == (mask & 1)) {
						int from;
						if (x > areaX) {
							if (guard >= -1156293133) {
								while (true) {
								}
							}
							from = x;
						}
						else {
							from = areaX;
						}

						int current = from;
						int to;
						if (endX < areaEndX) {
							if (guard >= -1156293133) {
								throw new IllegalStateException();
							}
							to = endX;
						}
						else {
							to = areaEndX;
						}

						for (int limit = to; current < limit; current++) {
							if (guard >= -1156293133) {
								while (true) {
								}
							}
							// Row areaEndY - 1 is the area's last row; bit 2 there faces y + 1,
							// toward the mover.
							if ((0 == (this.flags[current - -1961476609 * this.baseX][areaEndY - 1 - this.baseY * -1446744183] & 2))) {
								if (guard >= -1156293133) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
						// Returns false as soon as no shared column is clear; the endY == areaY
						// test is not reached on this path.
						return false;
					}
				}
				// endY == areaY means the mover ends in the row just before the area. Bit 32 on
				// the area's first row faces y - 1, toward the mover.
				if (endY == areaY) {
					if (guard >= -1156293133) {
						throw new IllegalStateException();
					}
					if ((0 == (mask & 4))) {
						if (guard >= -1156293133) {
							while (true) {
							}
						}
						int from = x > areaX ? x : areaX;
						int to;
						if (endX < areaEndX) {
							if (guard >= -1156293133) {
								throw new IllegalStateException();
							}
							to = endX;
						}
						else {
							to = areaEndX;
						}

						for (int limit = to; from < limit; from++) {
							if (guard >= -1156293133) {
								throw new IllegalStateException();
							}
							// The scan runs over the shared columns, from max(x, areaX) up to
							// min(endX, areaEndX), exclusive.
							if ((0 == (this.flags[from - this.baseX * -1961476609][areaY - this.baseY * -1446744183] & 32))) {
								if (guard >= -1156293133) {
									throw new IllegalStateException();
								}
								return true;
							}
						}
					}
				}
			}

			// Also reached when the mover touches the area only at a corner or not at all, and
			// when an x-side scan found no clear tile.
			return false;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.f(" + ')');
		}
	}

	/**
	 * Another unwrapped clear of 2097152 on one world tile.
	 */
	public void clearOccupiedAt(int x, int y) {
		int localX = x - this.baseX * -1961476609;
		int localY = y - this.baseY * -1446744183;
		this.flags[localX][localY] &= -2097153;
	}

	/**
	 * Takes one int from the script's int stack and stores in definition.modelFlagTwo whether it
	 * equals 1, then passes the definition to ClientState.markEntitySeen. When idKey * -1252490165
	 * is -1 and tileGroup is not readOnly, it also calls Definition.openInterface with the idHash
	 * product. With flag 0 or less, a popped 1 never returns, and the openInterface branch throws.
	 */
	static final void setLocFlagFromStack(ObjectDefinition definition, TileGroup tileGroup, ScriptState scriptState, byte flag) {
		try {
			boolean active;
			// intStackPointer is lowered before it is used as the index, so each call consumes
			// exactly one entry. Any value other than 1, including 0 and negatives, gives false.
			if (scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if (flag <= 0) {
					while (true) {
					}
				}
				active = true;
			}
			else {
				active = false;
			}
			// Stored before markEntitySeen, so that call receives the already updated definition.
			definition.modelFlagTwo = active;
			ClientState.markEntitySeen(definition, 16342619);
			// Both conditions must hold, so a readOnly group never leads to openInterface.
			if ((definition.idKey * -1252490165 == -1 && !tileGroup.readOnly)) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				Definition.openInterface(definition.idHash * 1933656117, -134102267);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.ha(" + ')');
		}
	}

	/**
	 * Pops one int as the new model id and sets model type 5. It reloads the definition
	 * only when linkIndex decodes to -1 and the group is not ready.
	 */
	static final void loadLocTarget(ObjectDefinition definition, TileGroup tileGroup, ScriptState scriptState, int guard) {
		try {
			definition.modelType = 1405788633;
			definition.modelId = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099] * -2110459179;
			// guard must exceed 421804057, or the method returns before the readOnly test, keeping
			// the new model id and type already stored.
			if ((-1 == definition.idKey * -1252490165)) {
				if (guard <= 421804057) {
					return;
				}
				if (!tileGroup.readOnly) {
					if (guard <= 421804057) {
						while (true) {
						}
					}
					Definition.openInterface(1933656117 * definition.idHash, -134102267);
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.ie(" + ')');
		}
	}

	/**
	 * Lays out the definition's children (AbstractNpcSpawn.updateEntries), its static children,
	 * any range entry, and all listed slots and actors against its content size: contentWidth and
	 * contentHeight when they decode to nonzero, otherwise width and height.
	 */
	static void drawLocation(ObjectDefinition[] defs, ObjectDefinition definition, boolean flag, int guard) {
		try {
			// seq and seqAlt hold the chosen width and height. A nonzero contentWidth is used even
			// when width is also set, and the same rule applies to heights.
			int seq = definition.contentWidth * 1702868453 != 0 ? 1702868453 * definition.contentWidth : definition.width * 2055229697;
			int seqValue;
			if ((0 != definition.contentHeight * 1681441895)) {
				// guard must be below -1929153921. At or above it, the nonzero-height path throws,
				// and the later checks return or never end.
				if (guard >= -1929153921) {
					throw new IllegalStateException();
				}
				seqValue = 1681441895 * definition.contentHeight;
			}
			else {
				seqValue = definition.height * 511913823;
			}

			int seqAlt = seqValue;
			// The defs array is updated first and definition.children second, when present, both
			// with the same id and sizes.
			AbstractNpcSpawn.updateEntries(defs, 1933656117 * definition.idHash, seq, seqAlt, flag, 1364917191);
			if (definition.children != null) {
				if (guard >= -1929153921) {
					throw new IllegalStateException();
				}
				AbstractNpcSpawn.updateEntries(definition.children, 1933656117 * definition.idHash, seq, seqAlt, flag, 1503144453);
			}
			// client.npcTable is looked up with the same idHash product. A missing entry only
			// skips applyRange, and a found entry is cast to FlagRange.
			FlagRange range = (FlagRange) client.npcTable.get(definition.idHash * 1933656117);
			if ((null != range)) {
				if (guard >= -1929153921) {
					while (true) {
					}
				}
				ConfigLookup.applyRange(-347017045 * range.y, seq, seqAlt, flag, (byte) -30);
			}
			// Slots and actors are refreshed only for client.focusedDefinition, and that match is
			// by reference, not by id.
			if (client.focusedDefinition == definition) {
				int count = PlayerSync.activeCount * -613118529;
				int[] ids = PlayerSync.activeIndices;
				int i;
				for (i = 0; i < count; i++) {
					if (guard >= -1929153921) {
						return;
					}
					// Indices come from PlayerSync.activeIndices, up to the activeCount product;
					// null slots are skipped.
					SlotContext slot = client.slots[ids[i]];
					if ((slot != null)) {
						if (guard >= -1929153921) {
							return;
						}
						slot.sendCommand(seq, seqAlt, flag, 1758222151);
					}
				}
				for (i = 0; i < client.trackedCount * -581940065; i++) {
					if (guard >= -1929153921) {
						while (true) {
						}
					}
					// Actor ids with no entry in client.actorTable are skipped; the value of each
					// entry found is cast to Actor.
					int actorId = client.actorIds[i];
					CacheNode node = (CacheNode) client.actorTable.get(actorId);
					if (null != node) {
						((Actor) node.value).sendDefaultCommand(seq, seqAlt, flag, 2104251242);
					}
				}

			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.kg(" + ')');
		}
	}

	/**
	 * Takes one int from the script's int stack, looks it up with Codec.forId, and passes the
	 * result and the same script state to Codec.popIntoArray; any failure is rethrown through
	 * ExceptionWrapper.wrap.
	 */
	static final void runStackCommand(ScriptState scriptState, int guard) {
		try {
			Codec.popIntoArray(Codec.forId(scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], -1922734620), scriptState, 1883848591);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lz.qr(" + ')');
		}
	}

}
