/*
 * Builds rows of cellular noise and holds the client's staged start-up loader. For each column of
 * a requested row, the row methods place a sample point in 12-bit fixed point, where 4096 is one
 * cell. They visit the 3x3 block of cells around it; each cell's feature point is its corner plus
 * a jitter pair found by hashing the cell through permTable into noiseTable. Each distance, under
 * the selected metric, goes through the four static slots Best.d1, Second.d2, Archive.d2 and
 * Fourth.d4, and outputMode picks what lands in the row. The loadTable methods fill both tables
 * from seed and must run after seed or noiseAmplitude change, and the readSetting methods set
 * those parameters from a packet.
 */
package unnamed;

import java.util.Random;

public class NoiseTerrain extends BaseLayer {

	int seed = 0;
	int noiseAmplitude = -826484736;
	int offsetX = -1824160655;
	int offsetY = 1313181643;
	int outputMode = -1254449138;
	int distanceMetric = 792606205;
	/**
	 * Hash table for cells: only indices 0..255 are ever read, because every lookup masks with
	 * 255, and a cell's entry selects a jitter pair in noiseTable.
	 */
	byte[] permTable = new byte[512];
	/**
	 * Jitter pairs, two shorts per feature point: pointIndex is at most 2*255 = 510, so
	 * pointIndex+1 stays within the 512 entries. While every entry is zero, each feature point
	 * sits exactly on its cell corner.
	 */
	short[] noiseTable = new short[512];
	/**
	 * Matches the factor 2 applied to the hashed value when forming pointIndex, since x and y
	 * jitter sit side by side.
	 */
	static final int SHORTS_PER_POINT = 2;
	/**
	 * The cell loops run from one below to one above the sample's cell, a radius of one, giving 9
	 * cells per column.
	 */
	static final int CELL_RADIUS = 1;
	static final int METRIC_EUCLIDEAN = 0;
	static final int OUTPUT_FOURTH = 4;
	static final int METRIC_SQUARED = 1;
	static final int METRIC_MANHATTAN = 2;
	static final int METRIC_CHEBYSHEV = 3;
	static final int METRIC_ROOT_SUM = 4;
	static final int METRIC_FOURTH_ROOT = 5;
	static final int OUTPUT_NEAREST = 0;
	static final int OUTPUT_THIRD = 3;
	static final int OUTPUT_MODE_COUNT = 5;
	static final int OUTPUT_DIFFERENCE = 2;
	static final int OUTPUT_SECOND = 1;
	/**
	 * The 2048 added to each scaled coordinate is half of a 4096 cell unit, so samples are taken
	 * at cell-unit midpoints rather than on boundaries.
	 */
	static final int HALF_UNIT = 2048;

	public NoiseTerrain() {
		super(0, true);
	}

	// Same as computeLevels, guarded by a check value that callers always pass as 4.
	int[] computeLevelsChecked(int row, byte guard) {
		try {
			// The row array comes from the layer's buffer; it is only filled when the buffer
			// reports a miss, otherwise the cached contents are returned as they are.
			int[] levels = this.primaryBuffer.getRow(row, -1910021207);
			if(this.primaryBuffer.miss) {
				// Vertical sample position in fixed point: half a unit plus the row's offset times
				// the scaled offsetY; shifting right by 12 gives the cell row. For example,
				// scaledY = 6144 gives cellY = 1, so rows 0 to 2 are searched.
				int scaledY = 2048 + 2042697071 * offsetY * Geometry.rowOffsets[row];
				int cellY = scaledY >> 12;
				int lastCellY = cellY + 1;

				for(int column = 0; column < -1068605701 * Geometry.count; ++column) {
					if(guard != 4) {
						while(true) {}
					}

					// The four distance slots are static and shared, so they are reset to fixed
					// starting values for every column; without this a column would inherit the
					// previous column's nearest distances.
					Fourth.d4 = -267758277;
					Archive.d2 = 730621391;
					Second.d2 = 785413501;
					Best.d1 = -372208883;
					// Horizontal counterpart of scaledY, built from the column's offset and the
					// scaled offsetX.
					int scaledX = 2048 + offsetX * -1419465003 * Geometry.colOffsets[column];
					int cellX = scaledX >> 12;
					int lastCellX = cellX + 1;

					for(int y = cellY - 1; y <= lastCellY; ++y) {
						if(guard != 4) {
							throw new IllegalStateException();
						}

						byte[] perm = this.permTable;
						int wrappedY;
						// Rows at or past the scaled offsetY product are pulled back by that
						// amount once, so the pattern tiles with that period. Negative rows are
						// not shifted, but the mask below maps -1 to index 255.
						if(y >= 2042697071 * offsetY) {
							if(guard != 4) {
								while(true) {}
							}

							wrappedY = y - 2042697071 * offsetY;
						} else {
							wrappedY = y;
						}

						// Row hash is added to the wrapped column before the second lookup, so a
						// cell's feature point depends on both coordinates through two passes of
						// permTable.
						int rowHash = perm[wrappedY & 255] & 255;

						for(int x = cellX - 1; x <= lastCellX; ++x) {
							if(guard != 4) {
								while(true) {}
							}

							// Same wrap for the column, then the combined hash is masked to 0..255
							// and doubled to address the cell's x jitter; the y jitter follows at
							// pointIndex+1.
							int pointIndex = 2 * (this.permTable[(x >= -1419465003 * offsetX?x - offsetX * -1419465003:x) + rowHash & 255] & 255);
							// dx and dy run from the feature point (cell corner x<<12 plus jitter)
							// to the sample. The products dx*dx and dy*dy fit in an int only while
							// the magnitude is below 46341, about 11 cells.
							int dx = scaledX - (this.noiseTable[pointIndex++] + (x << 12));
							int dy = scaledY - (this.noiseTable[pointIndex] + (y << 12));
							int distance;
							// Metric value 1 is squared distance, 2 Manhattan, 3 Chebyshev, 4 the
							// square of summed square roots, 5 the fourth root of the Euclidean
							// length; any other value falls through to plain Euclidean length.
							switch(distanceMetric * -602189995) {
							case 1:
								// Squared length rescaled by 4096 to stay in fixed point: dx =
								// 2048, dy = 0 gives 4194304 >> 12 = 1024, a quarter unit.
								distance = dx * dx + dy * dy >> 12;
								break;
							case 2: {
								int absY;
								if(dy < 0) {
									if(guard != 4) {
										throw new IllegalStateException();
									}

									absY = -dy;
								} else {
									absY = dy;
								}

								int absX;
								if(dx < 0) {
									if(guard != 4) {
										throw new IllegalStateException();
									}

									absX = -dx;
								} else {
									absX = dx;
								}

								distance = absY + absX;
								break;
							}
							case 3: {
								int absX = dx < 0?-dx:dx;
								int absY = dy < 0?-dy:dy;
								int largest;
								if(absX > absY) {
									if(guard != 4) {
										throw new IllegalStateException();
									}

									largest = absX;
								} else {
									largest = absY;
								}

								distance = largest;
								break;
							}
							case 4: {
								// Square root of each axis magnitude in cell units, scaled back by
								// 4096; the two roots are summed and squared. For dx = dy = 4096,
								// each root is 4096, the sum 8192, and 8192*8192 >> 12 = 16384.
								int rootX = (int)(Math.sqrt((dx < 0?-dx:dx) / 4096.0F) * 4096.0D);
								int absY;
								if(dy < 0) {
									if(guard != 4) {
										throw new IllegalStateException();
									}

									absY = -dy;
								} else {
									absY = dy;
								}

								int rootSum = rootX + (int)(Math.sqrt(absY / 4096.0F) * 4096.0D);
								distance = rootSum * rootSum >> 12;
								break;
							}
							case 5:
								// Dividing the squared length by 4096*4096 converts it to cell
								// units before the square roots; dx = 4096, dy = 0 gives 1.0, so
								// the result is 4096.
								distance = (int)(Math.sqrt(Math.sqrt((dy * dy + dx * dx) / 1.6777216E7F)) * 4096.0D);
								break;
							default:
								distance = (int)(Math.sqrt((dy * dy + dx * dx) / 1.6777216E7F) * 4096.0D);
							}

							// Insertion into the four ordered slots: the distance is tested
							// against each slot in turn, and at the first slot it beats, that slot
							// takes the distance while each later slot takes the value of the slot
							// before it, so the oldest value in the fourth slot is dropped.
							if(distance < -1243429829 * Best.d1) {
								if(guard != 4) {
									throw new IllegalStateException();
								}

								Fourth.d4 = Archive.d2 * -1607180075;
								Archive.d2 = Second.d2 * 1004485179;
								Second.d2 = 44513329 * Best.d1;
								Best.d1 = -1775274765 * distance;
							} else if(distance < -2007985109 * Second.d2) {
								if(guard != 4) {
									while(true) {}
								}

								Fourth.d4 = Archive.d2 * -1607180075;
								Archive.d2 = Second.d2 * 1004485179;
								Second.d2 = 1362070147 * distance;
							} else if(distance < Archive.d2 * 2041282257) {
								if(guard != 4) {
									while(true) {}
								}

								Fourth.d4 = Archive.d2 * -1607180075;
								Archive.d2 = 1416862257 * distance;
							} else if(distance < -853392371 * Fourth.d4) {
								Fourth.d4 = distance * -1879725371;
							}
						}
					}

					// Output mode 0 writes the first slot, 1 the second, 2 the second minus the
					// first, 3 the third and 4 the fourth; any other mode leaves that entry of the
					// row unchanged.
					switch(outputMode * -403890761) {
					case 0:
						levels[column] = Best.d1 * -1243429829;
						break;
					case 1:
						levels[column] = -2007985109 * Second.d2;
						break;
					case 2:
						levels[column] = -2007985109 * Second.d2 - Best.d1 * -1243429829;
						break;
					case 3:
						levels[column] = Archive.d2 * 2041282257;
						break;
					case 4:
						levels[column] = Fourth.d4 * -853392371;
					}
				}
			}

			return levels;
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown wrapped with a label for this method.
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("aig.v(").append(')').toString());
		}
	}

	/**
	 * Same search and output as computeLevelsChecked without the guard parameter; the metric is
	 * first copied into a byte, and values outside 1..5 leave it at -1, which takes the Euclidean
	 * default.
	 */
	int[] computeLevels(int row) {
		int[] levels = this.primaryBuffer.getRow(row, -1997284116);
		if(this.primaryBuffer.miss) {
			int scaledY = 2048 + offsetY * 2042697071 * Geometry.rowOffsets[row];
			int cellY = scaledY >> 12;
			int lastCellY = cellY + 1;

			for(int column = 0; column < -1068605701 * Geometry.count; ++column) {
				Fourth.d4 = -267758277;
				Archive.d2 = 730621391;
				Second.d2 = 785413501;
				Best.d1 = -372208883;
				int scaledX = 2048 + -1419465003 * offsetX * Geometry.colOffsets[column];
				int cellX = scaledX >> 12;
				int lastCellX = cellX + 1;

				for(int y = cellY - 1; y <= lastCellY; ++y) {
					// Cell row hash with the same single-step wrap at the scaled offsetY product;
					// a negative row such as -1 reaches index 255 through the mask.
					int rowHash = this.permTable[(y >= 2042697071 * offsetY?y - offsetY * 2042697071:y) & 255] & 255;

					for(int x = cellX - 1; x <= lastCellX; ++x) {
						int pointIndex = 2 * (this.permTable[(x >= -1419465003 * offsetX?x - offsetX * -1419465003:x) + rowHash & 255] & 255);
						int dx = scaledX - (this.noiseTable[pointIndex++] + (x << 12));
						int dy = scaledY - (this.noiseTable[pointIndex] + (y << 12));
						byte metric = -1;
						switch(distanceMetric * -602189995) {
						case 1:
							metric = 1;
							break;
						case 2:
							metric = 2;
							break;
						case 3:
							metric = 3;
							break;
						case 4:
							metric = 4;
							break;
						case 5:
							metric = 5;
						}

						// The initial zero is never used, since every branch of the switch below
						// assigns the distance.
						int distance = 0;
						switch(metric) {
						case 1:
							distance = dx * dx + dy * dy >> 12;
							break;
						case 2: {
							int absY = dy < 0?-dy:dy;
							int absX = dx < 0?-dx:dx;
							distance = absY + absX;
							break;
						}
						case 3: {
							int absX = dx < 0?-dx:dx;
							int absY = dy < 0?-dy:dy;
							distance = absX > absY?absX:absY;
							break;
						}
						case 4: {
							int magnitude = dx < 0?-dx:dx;
							int rootX = (int)(Math.sqrt(magnitude / 4096.0F) * 4096.0D);
							magnitude = dy < 0?-dy:dy;
							int rootY = (int)(Math.sqrt(magnitude / 4096.0F) * 4096.0D);
							int rootSum = rootX + rootY;
							distance = rootSum * rootSum >> 12;
							break;
						}
						case 5: {
							int sumSquares = dy * dy + dx * dx;
							// The int sum is converted to float before dividing, so the cell-unit
							// value carries float precision before the double square roots.
							float normalized = (float)sumSquares / 1.6777216E7F;
							double length = Math.sqrt((double)normalized);
							double root = Math.sqrt(length);
							int scaled = (int)(root * 4096.0D);
							distance = scaled;
							break;
						}
						default: {
							int sumSquares = dy * dy + dx * dx;
							float normalized = (float)sumSquares / 1.6777216E7F;
							double length = Math.sqrt((double)normalized);
							int scaled = (int)(length * 4096.0D);
							distance = scaled;
						}
						}

						// First test that succeeds decides the slot; ties with a slot fall to the
						// next test, so an equal distance is placed after the existing one.
						if(distance < -1243429829 * Best.d1) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = 1004485179 * Second.d2;
							Second.d2 = Best.d1 * 44513329;
							Best.d1 = distance * -1775274765;
						} else if(distance < Second.d2 * -2007985109) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = 1004485179 * Second.d2;
							Second.d2 = 1362070147 * distance;
						} else if(distance < 2041282257 * Archive.d2) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = 1416862257 * distance;
						} else if(distance < -853392371 * Fourth.d4) {
							Fourth.d4 = distance * -1879725371;
						}
					}
				}

				// Mode 2 gives the gap between the two smallest distances, which is zero where two
				// feature points are equally near.
				switch(outputMode * -403890761) {
				case 0:
					levels[column] = Best.d1 * -1243429829;
					break;
				case 1:
					levels[column] = Second.d2 * -2007985109;
					break;
				case 2:
					levels[column] = Second.d2 * -2007985109 - Best.d1 * -1243429829;
					break;
				case 3:
					levels[column] = Archive.d2 * 2041282257;
					break;
				case 4:
					levels[column] = Fourth.d4 * -853392371;
				}
			}
		}

		return levels;
	}

	/**
	 * Third copy of the cellular row computation, with the metric switch written inline; results
	 * match computeLevels for the same fields and tables.
	 */
	int[] generateRow(int row) {
		int[] levels = this.primaryBuffer.getRow(row, -2095382224);
		if(this.primaryBuffer.miss) {
			int scaledY = 2048 + offsetY * 2042697071 * Geometry.rowOffsets[row];
			int cellY = scaledY >> 12;
			int lastCellY = cellY + 1;

			for(int column = 0; column < -1068605701 * Geometry.count; ++column) {
				Fourth.d4 = -267758277;
				Archive.d2 = 730621391;
				Second.d2 = 785413501;
				Best.d1 = -372208883;
				// Sample x in fixed point: for scaledX = 10240, cellX = 2 and columns 1 to 3 are
				// searched.
				int scaledX = 2048 + -1419465003 * offsetX * Geometry.colOffsets[column];
				int cellX = scaledX >> 12;
				int lastCellX = cellX + 1;

				for(int y = cellY - 1; y <= lastCellY; ++y) {
					int rowHash = this.permTable[(y >= 2042697071 * offsetY?y - offsetY * 2042697071:y) & 255] & 255;

					for(int x = cellX - 1; x <= lastCellX; ++x) {
						int pointIndex = 2 * (this.permTable[(x >= -1419465003 * offsetX?x - offsetX * -1419465003:x) + rowHash & 255] & 255);
						int dx = scaledX - (this.noiseTable[pointIndex++] + (x << 12));
						int dy = scaledY - (this.noiseTable[pointIndex] + (y << 12));
						int distance;
						switch(distanceMetric * -602189995) {
						case 1:
							distance = dx * dx + dy * dy >> 12;
							break;
						case 2:
							// Manhattan distance written as one expression: dx = -1000, dy = 500
							// gives 1500.
							distance = (dy < 0?-dy:dy) + (dx < 0?-dx:dx);
							break;
						case 3: {
							int absX = dx < 0?-dx:dx;
							int absY = dy < 0?-dy:dy;
							distance = absX > absY?absX:absY;
							break;
						}
						case 4: {
							// The two axis roots are truncated to int separately before being
							// summed, so small offsets lose precision before squaring.
							int rootSum = (int)(Math.sqrt((dx < 0?-dx:dx) / 4096.0F) * 4096.0D)
									+ (int)(Math.sqrt((dy < 0?-dy:dy) / 4096.0F) * 4096.0D);
							distance = rootSum * rootSum >> 12;
							break;
						}
						case 5:
							distance = (int)(Math.sqrt(Math.sqrt((dy * dy + dx * dx) / 1.6777216E7F)) * 4096.0D);
							break;
						default:
							distance = (int)(Math.sqrt((dy * dy + dx * dx) / 1.6777216E7F) * 4096.0D);
						}

						// Slot update as in the other row methods; the statics are reset per
						// column, so a row's output depends only on its own sample points and the
						// tables.
						if(distance < -1243429829 * Best.d1) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = Second.d2 * 1004485179;
							Second.d2 = 44513329 * Best.d1;
							Best.d1 = -1775274765 * distance;
						} else if(distance < -2007985109 * Second.d2) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = Second.d2 * 1004485179;
							Second.d2 = 1362070147 * distance;
						} else if(distance < Archive.d2 * 2041282257) {
							Fourth.d4 = Archive.d2 * -1607180075;
							Archive.d2 = 1416862257 * distance;
						} else if(distance < -853392371 * Fourth.d4) {
							Fourth.d4 = distance * -1879725371;
						}
					}
				}

				switch(outputMode * -403890761) {
				case 0:
					levels[column] = Best.d1 * -1243429829;
					break;
				case 1:
					levels[column] = -2007985109 * Second.d2;
					break;
				case 2:
					levels[column] = -2007985109 * Second.d2 - Best.d1 * -1243429829;
					break;
				case 3:
					levels[column] = Archive.d2 * 2041282257;
					break;
				case 4:
					levels[column] = Fourth.d4 * -853392371;
				}
			}
		}

		return levels;
	}

	/**
	 * Rebuilds noiseTable from seed: a java.util.Random seeded from the seed field yields the same
	 * sequence each time, so equal seeds and amplitude give equal tables.
	 */
	void buildTable(int guard) {
		try {
			Random random = new Random(1372752857 * seed);
			// A fresh array replaces the old table on every call, so when the amplitude is zero or
			// below the table ends up all zeros and the feature points fall on cell corners.
			this.noiseTable = new short[512];
			if(-455887213 * noiseAmplitude > 0) {
				if(guard >= -1983380235) {
					throw new IllegalStateException();
				}

				for(int index = 0; index < 512; ++index) {
					if(guard >= -1983380235) {
						throw new IllegalStateException();
					}

					byte check = 33;
					// Each entry is a value drawn with noiseAmplitude (times its constant) as the
					// bound and narrowed to short; 512 draws fill both halves of every jitter
					// pair.
					this.noiseTable[index] = (short)RandomUtil.nextBoundedInt(random, -455887213 * noiseAmplitude, check);
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("aig.bg(").append(')').toString());
		}
	}

	/**
	 * Same table build as buildTable with no guard parameter or exception wrapping.
	 */
	void buildTableUnchecked() {
		Random random = new Random(1372752857 * seed);
		this.noiseTable = new short[512];
		if(-455887213 * noiseAmplitude > 0) {
			for(int index = 0; index < 512; ++index) {
				byte check = 104;
				this.noiseTable[index] = (short)RandomUtil.nextBoundedInt(random, -455887213 * noiseAmplitude, check);
			}
		}

	}

	/**
	 * Same table build again, passing its check byte inline.
	 */
	void buildTableSimple() {
		Random random = new Random(1372752857 * seed);
		this.noiseTable = new short[512];
		if(-455887213 * noiseAmplitude > 0) {
			for(int index = 0; index < 512; ++index) {
				this.noiseTable[index] = (short)RandomUtil.nextBoundedInt(random, -455887213 * noiseAmplitude, (byte)57);
			}
		}

	}

	/**
	 * Replaces permTable with the permutation for the current seed, then rebuilds noiseTable from
	 * the same seed, so both hash tables change together.
	 */
	void loadTableDefault() {
		// The permutation and the jitter draws both derive from seed, so changing seed through a
		// readSetting method has no effect on the rows until one of the load methods runs.
		this.permTable = Geometry.getPermutation(seed * 1372752857, 1191738626);
		// The value passed lies below the threshold buildTable tests, so the table fill goes
		// ahead.
		this.buildTable(-2067480728);
	}

	void loadTableAlt() {
		// Same rebuild as loadTableDefault with a different second argument to the permutation
		// lookup.
		this.permTable = Geometry.getPermutation(seed * 1372752857, 366663704);
		this.buildTable(-2106997618);
	}

	void loadTableRandom() {
		// Same rebuild again, with its own permutation argument and guard value.
		this.permTable = Geometry.getPermutation(seed * 1372752857, -1933348858);
		this.buildTable(-2060304982);
	}

	void loadTable(int guard) {
		try {
			// Same permutation-then-jitter rebuild, with failures rethrown wrapped with this
			// method's label.
			this.permTable = Geometry.getPermutation(seed * 1372752857, -262992672);
			this.buildTable(-1984640645);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("aig.w(").append(')').toString());
		}
	}

	/**
	 * Reads one parameter from the packet, chosen by index: 0 sets both axis periods, 1 seed, 2
	 * noise amplitude, 3 output mode, 4 distance metric, 5 offsetX alone, 6 offsetY alone. Other
	 * indices read nothing.
	 */
	void readSettingSafe(int index, PacketReader packet, int guard) {
		try {
			switch(index) {
			case 0:
				// Index 0 reads a single short for offsetY and then derives offsetX from it, so
				// both axes change from one packet value.
				offsetY = packet.readShortVal((short)14690) * 1980623247;
				offsetX = -157041357 * offsetY;
				break;
			case 1:
				seed = packet.readShortVal((short)11950) * -1424538519;
				break;
			case 2:
				// The amplitude is the only setting read as a byte; the others are read as shorts.
				noiseAmplitude = packet.readByteVal((byte)-13) * 2121914267;
				break;
			case 3:
				outputMode = packet.readShortVal((short)3425) * 1520259079;
				break;
			case 4:
				distanceMetric = packet.readShortVal((short)24557) * 792606205;
				break;
			case 5:
				offsetX = packet.readShortVal((short)17726) * -364832131;
				break;
			case 6:
				offsetY = packet.readShortVal((short)30939) * 1980623247;
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("aig.z(").append(')').toString());
		}
	}

	/**
	 * Same index-to-field mapping as readSettingSafe without exception wrapping; only the argument
	 * passed to each read differs.
	 */
	void readSetting(int index, PacketReader packet) {
		switch(index) {
		case 0:
			// Index 0 sets offsetY and then offsetX from it; to give the axes different values,
			// send index 5 or 6 afterwards.
			offsetY = packet.readShortVal((short)21470) * 1980623247;
			offsetX = -157041357 * offsetY;
			break;
		case 1:
			seed = packet.readShortVal((short)25367) * -1424538519;
			break;
		case 2:
			noiseAmplitude = packet.readByteVal((byte)-5) * 2121914267;
			break;
		case 3:
			outputMode = packet.readShortVal((short)13510) * 1520259079;
			break;
		case 4:
			distanceMetric = packet.readShortVal((short)26438) * 792606205;
			break;
		case 5:
			offsetX = packet.readShortVal((short)27184) * -364832131;
			break;
		case 6:
			offsetY = packet.readShortVal((short)25824) * 1980623247;
		}

	}

	/**
	 * Same seven-way setting read, differing only in the arguments passed to the packet reads.
	 */
	void readSettingLegacy(int index, PacketReader packet) {
		switch(index) {
		case 0:
			offsetY = packet.readShortVal((short)19599) * 1980623247;
			offsetX = -157041357 * offsetY;
			break;
		case 1:
			seed = packet.readShortVal((short)11095) * -1424538519;
			break;
		case 2:
			noiseAmplitude = packet.readByteVal((byte)-50) * 2121914267;
			break;
		case 3:
			outputMode = packet.readShortVal((short)10587) * 1520259079;
			break;
		case 4:
			distanceMetric = packet.readShortVal((short)10487) * 792606205;
			break;
		case 5:
			offsetX = packet.readShortVal((short)8580) * -364832131;
			break;
		case 6:
			offsetY = packet.readShortVal((short)21149) * 1980623247;
		}

	}

	/**
	 * Same setting read; seed and amplitude written here only take effect on the tables after a
	 * load call.
	 */
	void readSettingV2(int index, PacketReader packet) {
		switch(index) {
		case 0:
			offsetY = packet.readShortVal((short)9285) * 1980623247;
			offsetX = -157041357 * offsetY;
			break;
		case 1:
			seed = packet.readShortVal((short)3845) * -1424538519;
			break;
		case 2:
			noiseAmplitude = packet.readByteVal((byte)-28) * 2121914267;
			break;
		case 3:
			outputMode = packet.readShortVal((short)16178) * 1520259079;
			break;
		case 4:
			distanceMetric = packet.readShortVal((short)14387) * 792606205;
			break;
		case 5:
			offsetX = packet.readShortVal((short)3759) * -364832131;
			break;
		case 6:
			offsetY = packet.readShortVal((short)16867) * 1980623247;
		}

	}

	/**
	 * Same setting read with its own read arguments.
	 */
	void readSettingV3(int index, PacketReader packet) {
		switch(index) {
		case 0:
			offsetY = packet.readShortVal((short)28059) * 1980623247;
			offsetX = -157041357 * offsetY;
			break;
		case 1:
			seed = packet.readShortVal((short)6810) * -1424538519;
			break;
		case 2:
			noiseAmplitude = packet.readByteVal((byte)81) * 2121914267;
			break;
		case 3:
			outputMode = packet.readShortVal((short)24143) * 1520259079;
			break;
		case 4:
			distanceMetric = packet.readShortVal((short)14354) * 792606205;
			break;
		case 5:
			offsetX = packet.readShortVal((short)24181) * -364832131;
			break;
		case 6:
			offsetY = packet.readShortVal((short)17949) * 1980623247;
		}

	}

	/**
	 * Same setting read with its own read arguments; unknown indices leave every field unchanged.
	 */
	void readSettingV4(int index, PacketReader packet) {
		switch(index) {
		case 0:
			offsetY = packet.readShortVal((short)12344) * 1980623247;
			offsetX = -157041357 * offsetY;
			break;
		case 1:
			seed = packet.readShortVal((short)5059) * -1424538519;
			break;
		case 2:
			noiseAmplitude = packet.readByteVal((byte)33) * 2121914267;
			break;
		case 3:
			outputMode = packet.readShortVal((short)13756) * 1520259079;
			break;
		case 4:
			distanceMetric = packet.readShortVal((short)22203) * 792606205;
			break;
		case 5:
			offsetX = packet.readShortVal((short)7765) * -364832131;
			break;
		case 6:
			offsetY = packet.readShortVal((short)7626) * 1980623247;
		}

	}

	// Runs the current loading stage and returns its progress in percent.
	static int advanceState(int guard) {
		try {
			// While the primary latch reads zero, the deferred entries are scanned for one whose
			// char reads 's' or 'S'; the first match sets the latch slot and pendingStart, and the
			// scan stops.
			if(ClientState3.sharedState.primaryLatch.latchValueRaw((byte)47) == 0) {
				if(guard >= 2010158484) {
					while(true) {}
				}

				int index = 0;
				while(index < client.deferredCount * -178007693) {
					if(client.deadNpcs[index].readShortChar((short)-8572) != 's') {
						if(guard >= 2010158484) {
							while(true) {}
						}

						// An entry that is neither 's' nor 'S' only advances the index; a match on
						// either falls through to the latch update below.
						if(client.deadNpcs[index].readShortChar((short)-16211) != 'S') {
							index++;
							continue;
						}

						if(guard >= 2010158484) {
							throw new IllegalStateException();
						}
					}

					ClientState3.sharedState.setSlot(ClientState3.sharedState.primaryLatch, 1, 1454380333);
					client.pendingStart = true;
					break;
				}
			}

			// Each stage is a separate if, not an else-if, so if a called method changes
			// Browser.currentState, a later stage block can run in the same call.
			if(Browser.currentState == TileOverlayType.INIT) {
				if(ShapeDrawer.fontCache == null) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					ShapeDrawer.fontCache = new ResourceIndex3(LaunchConfig.source, DateFormatter.intMath, RsaKeys.rsaPublicExponent, RsaKeys.rsaPublicModulus);
				}

				// Progress stays at 0 until the font index has loaded; the index is created once
				// and reused on later calls.
				if(!ShapeDrawer.fontCache.load(654365424)) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					return 0;
				}

				SpriteDrawer.connectToWorld(0, null, true, -133405810);
				boolean fallback;
				// When trySend fails, the alternate loading resource is used instead of the normal
				// one.
				if(!ActionDispatch.trySend(-1340524151)) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					fallback = true;
				} else {
					fallback = false;
				}

				GameLoader.useAlternate = fallback;
				GameLoader.stateData = ResourceLoader.loadResource(GameLoader.useAlternate?ConfigKeys.LOADING_ALT:ConfigKeys.LOADING, false, 1, true, -2047075069);
				CacheHolder.cache = ResourceLoader.loadResource(ConfigKeys.LOADING_CACHE, false, 1, true, -2047075069);
				Group.groupCache = ResourceLoader.loadResource(ConfigKeys.GROUPS, false, 1, true, -2047075069);
			}

			if(Browser.currentState == TileOverlayType.LOAD_TASKS) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				boolean complete = CacheHolder.cache.read((byte)0);
				int loadingCacheWeight = CacheRegistry.cacheGroups[ConfigKeys.LOADING_CACHE.getId(65280)].countItems((byte)-70);
				CacheGroup[] sections = CacheRegistry.cacheGroups;
				int loadingId;
				if(GameLoader.useAlternate) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					loadingId = ConfigKeys.LOADING_ALT.getId(65280);
				} else {
					loadingId = ConfigKeys.LOADING.getId(65280);
				}

				// Four parts, each out of 100: three item counts plus the cache percent, or 100
				// once it is complete. The stage continues only at 400; otherwise their average is
				// returned, so 100+100+50+50 = 300 gives 75.
				int total = loadingCacheWeight + sections[loadingId].countItems((byte)-40) + CacheRegistry.cacheGroups[ConfigKeys.GROUPS.getId(65280)].countItems((byte)-64) + (complete?100:CacheHolder.cache.getPercent((byte)2));
				if(400 != total) {
					return total / 4;
				}

				VersionInfo.counter = GameLoader.stateData.getVersion(1239057917) * 1375263971;
				GameLoader.sequence = CacheHolder.cache.getVersion(1239057917) * -194124315;
				GameState.loadFileIndices(GameLoader.stateData, 1400536221);
				int configValue = ClientState3.sharedState.indexLatch.read(438519748);
				ConfigData.cache = new MapRegionLoader(client.clientCtx, ClientUtils.renderer, CacheHolder.cache);
				// Group locations for the value read from the index latch; if there are none,
				// group 0 is used instead.
				MapIcon[] archiveEntries = ConfigData.cache.getGroupLocations(configValue, (byte)-38);
				if(0 == archiveEntries.length) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					archiveEntries = ConfigData.cache.getGroupLocations(0, (byte)21);
				}

				ComponentFactory factory = new ComponentFactory(GameLoader.stateData, Group.groupCache);
				if(archiveEntries.length > 0) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					// One task per location, each built from the file for that entry's id plus its
					// x and y and a shared factory.
					GameLoader.tasks = new BitStream[archiveEntries.length];

					for(int jobIndex = 0; jobIndex < GameLoader.tasks.length; ++jobIndex) {
						if(guard >= 2010158484) {
							while(true) {}
						}

						GameLoader.tasks[jobIndex] = new ResourceTask(ConfigData.cache.loadFile(636547753 * archiveEntries[jobIndex].id, -1680099984), archiveEntries[jobIndex].x * -1201614759, archiveEntries[jobIndex].y * 771051255, factory);
					}
				}
			}

			if(Browser.currentState == TileOverlayType.CREATE_INDEX) {
				if(guard >= 2010158484) {
					while(true) {}
				}

				IndexHolder.resourceIndex = new ResourceIndex(GameLoader.stateData, Group.groupCache, ConfigEntry.getViewportDimensions(-712115900));
			}

			if(TileOverlayType.WAIT_INDEX == Browser.currentState) {
				if(guard >= 2010158484) {
					while(true) {}
				}

				int cached = IndexHolder.resourceIndex.countCached(-508838209);
				int capacity = IndexHolder.resourceIndex.capacityOf((byte)-24);
				if(cached < capacity) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					// Percent of cached entries: 30 of 120 gives 25. Since cached is below
					// capacity here, the stage continues only once all are cached.
					return cached * 100 / capacity;
				}
			}

			if(Browser.currentState == TileOverlayType.WAIT_TASKS) {
				if(GameLoader.tasks != null) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					if(GameLoader.tasks.length > 0) {
						// The first task must report at least 100 before moving on, and the second
						// too when it exists and the region check holds; until then progress is 0.
						if(GameLoader.tasks[0].skipBits(-389142248) < 100) {
							return 0;
						}

						if(GameLoader.tasks.length > 1 && ConfigData.cache.hasRegion((byte)-7)) {
							if(guard >= 2010158484) {
								while(true) {}
							}

							if(GameLoader.tasks[1].skipBits(-1506057440) < 100) {
								if(guard >= 2010158484) {
									throw new IllegalStateException();
								}

								return 0;
							}
						}
					}
				}

				IndexHolder.resourceIndex.loadEntries(client.worldTag, 2033911894);
				TextSoundWidget.loadMediaAssets(ByteIntSetting.modelCache, 1395244094);
				UiController.setPanel(3, 520854787);
			}

			if(Browser.currentState == TileOverlayType.REGISTER) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				// Opens every remaining archive; the boolean and count arguments differ per
				// archive and are passed as given to loadResource.
				Model2.sharedFlags = ResourceLoader.loadResource(ConfigKeys.MODEL_SOURCE, false, 1, false, -2047075069);
				EntryStore.entryCache = ResourceLoader.loadResource(ConfigKeys.ENTRY_CACHE, false, 1, false, -2047075069);
				LoginFailure.archive1 = ResourceLoader.loadResource(ConfigKeys.TILES, false, 1, false, -2047075069);
				DisplayMode.displayCache = ResourceLoader.loadResource(ConfigKeys.DISPLAY, false, 1, true, -2047075069);
				LocResource.locEntries = ResourceLoader.loadResource(ConfigKeys.GEOMETRY, false, 1, true, -2047075069);
				ArchiveIds.effectArchive = ResourceLoader.loadResource(ConfigKeys.AUXILIARY, false, 1, false, -2047075069);
				Cache3.streamArchive = ResourceLoader.loadResource(ConfigKeys.STREAMS, true, 1, false, -2047075069);
				Archives.current = ResourceLoader.loadResource(ConfigKeys.RENDER, true, 1, false, -2047075069);
				ObjectCache.pathNodes = ResourceLoader.loadResource(ConfigKeys.TEXTURES, false, 1, false, -2047075069);
				EmitterDefinition.emitters = ResourceLoader.loadResource(ConfigKeys.EMITTERS, false, 1, true, -2047075069);
				PacketFactory.packets = ResourceLoader.loadResource(ConfigKeys.PACKETS, false, 1, false, -2047075069);
				DefinitionLoader4.sharedArchive = ResourceLoader.loadResource(ConfigKeys.LOADERS, false, 1, false, -2047075069);
				MapIcon.chatEntries = ResourceLoader.loadResource(ConfigKeys.ENTRIES, false, 1, true, -2047075069);
				ArchiveRef13.archive13 = ResourceLoader.loadResource(ConfigKeys.AUX_TABLE, false, 1, false, -2047075069);
				FileStream.spareArchiveB = ResourceLoader.loadResource(ConfigKeys.MATERIALS, false, 1, false, -2047075069);
				SceneRenderer2.overlayTexture = ResourceLoader.loadResource(ConfigKeys.LISTENERS, false, 1, true, -2047075069);
				ArchiveRef16.archive16 = ResourceLoader.loadResource(ConfigKeys.TEXTURE_ENTRIES, false, 1, true, -2047075069);
				Definitions.definitionArchive = ResourceLoader.loadResource(ConfigKeys.DEFINITIONS, false, 1, true, -2047075069);
				ArchiveRef18.archive18 = ResourceLoader.loadResource(ConfigKeys.UNITS, false, 1, true, -2047075069);
				FileStream.spareArchiveA = ResourceLoader.loadResource(ConfigKeys.CONFIG, false, 1, true, -2047075069);
				ArchiveRef16.archive20 = ResourceLoader.loadResource(ConfigKeys.COLLATOR, false, 1, true, -2047075069);
				ArchiveManager.defaultArchive = ResourceLoader.loadResource(ConfigKeys.LOOKUP, false, 1, true, -2047075069);
				ResourceTable.tableLoader = ResourceLoader.loadResource(ConfigKeys.HANDLERS, true, 1, false, -2047075069);
				ArchiveRef23.archive23 = ResourceLoader.loadResource(ConfigKeys.SYNC_PRIMARY, false, 1, true, -2047075069);
				MainArchives.syncSecondary = ResourceLoader.loadResource(ConfigKeys.SYNC_SECONDARY, false, 1, true, -2047075069);
				ArchiveRef25.archive25 = ResourceLoader.loadResource(ConfigKeys.FONTS, true, 1, true, -2047075069);
				ArchiveRef26.archive26 = ResourceLoader.loadResource(ConfigKeys.EXPIRING, false, 1, true, -2047075069);
				MainArchives.mainConfig = ResourceLoader.loadResource(ConfigKeys.MAIN_CONFIG, true, 1, true, -2047075069);
				ArchiveRef25.archive28 = ResourceLoader.loadResource(ConfigKeys.MAP_TILES, false, 1, true, -2047075069);
				ArchiveRef29.archive29 = ResourceLoader.loadResource(ConfigKeys.HINTS, true, 1, false, -2047075069);
				ArchiveRef30.archive30 = ResourceLoader.loadResource(ConfigKeys.MOVERS, true, 1, false, -2047075069);
				FileCache.fileArchive = ResourceLoader.loadResource(ConfigKeys.FILES, true, 1, true, -2047075069);
				ScriptOps.fileStore = ResourceLoader.loadResource(ConfigKeys.SECONDARY, true, 2, false, -2047075069);
			}

			if(TileOverlayType.CREATE_MENU == Browser.currentState) {
				int total = 0;

				for(int entryIndex = 0; entryIndex < CacheRegistry.cacheGroups.length; ++entryIndex) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					if(null != CacheRegistry.cacheGroups[entryIndex]) {
						if(guard >= 2010158484) {
							throw new IllegalStateException();
						}

						// Weighted progress: each non-null group's item count times its step
						// weight, divided by 100, is added to the total.
						total += CacheRegistry.cacheGroups[entryIndex].countItems((byte)-27) * GameLoader.stepWeights[entryIndex] / 100;
					}
				}

				if(total != 100) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					// The first time the total falls short, it is stored as the base while the
					// stored base is still negative. Later progress is measured from that base:
					// base 40 and total 70 give 100*30/60 = 50.
					if(GameLoader.progressBase * 475671129 < 0) {
						if(guard >= 2010158484) {
							while(true) {}
						}

						GameLoader.progressBase = total * -1726841367;
					}

					return 100 * (total - 475671129 * GameLoader.progressBase) / (100 - 475671129 * GameLoader.progressBase);
				}

				DisplayPresets.loadDisplayConfig(Model2.sharedFlags, -1382253242);
				IndexHolder.resourceIndex = new ResourceIndex(Model2.sharedFlags, Group.groupCache, ConfigEntry.getViewportDimensions(-648032059));
			}

			if(TileOverlayType.DEFINITIONS == Browser.currentState) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				// Progress holds at 0 until the main config bytes are available.
				byte[] configBytes = MainArchives.mainConfig.readBytes(CacheIndex2.mainIndex.opcodeId * 2142379807, 342331553);
				if(null == configBytes) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					return 0;
				}

				SocketStream.readConfigBlock(configBytes, (byte)95);
				Loader.initAudio(-979800166);
				UiController.setPanel(9, 520854787);
			}

			if(Browser.currentState == TileOverlayType.CREATE_MENU_2) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				ScriptState.activeMenu = new NativeLibraryLoader(ArchiveRef30.archive30);
				loaded.setHandler(ScriptState.activeMenu, -734732191);
			}

			if(TileOverlayType.PREPARE_ARRAYS == Browser.currentState) {
				// Progress comes straight from the resource table until it reports 100.
				int progress = ResourceTable.loadProgress(199972643);
				if(progress < 100) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					return progress;
				}

				GameLoader.parseSettingsA(MainArchives.mainConfig.readBytes(CacheIndex2.auxIndex.opcodeId * 2142379807, 868775693));
				SharedTable.sharedTable = new TypeDefinition(MainArchives.mainConfig);
				ActorRenderer.rangeIds = SharedTable.sharedTable.modelIds;
				RegionNode.tileTypes = SharedTable.sharedTable.modelColors;
				// The map position is taken from the type definition only when both offsets differ
				// from -1.
				if(SharedTable.sharedTable.offsetX * -318455449 != -1 && 647010961 * SharedTable.sharedTable.offsetY != -1) {
					client.mapX = -205261491 * SharedTable.sharedTable.offsetX;
					client.mapY = -1186917325 * SharedTable.sharedTable.offsetY;
				}

				Definitions.bundle = new ObjectDefinitionLoader(MainArchives.mainConfig);
				NewsFeed.sharedLoader = new ObjectDefinition4(MainArchives.mainConfig);
				ResourceCache4.dataFile = new ScreenStateManager(MainArchives.mainConfig);
			}

			if(TileOverlayType.INIT_SCRIPTS == Browser.currentState) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				if(-1 != SharedTable.sharedTable.fogDistance * -1062540031) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					// Returns 99 while the entry named by sharedTable.fogDistance is still missing
					// from the path archive; a value of -1 skips this wait.
					if(!ObjectCache.pathNodes.hasEntry(-1062540031 * SharedTable.sharedTable.fogDistance, 0, 1499539706)) {
						if(guard >= 2010158484) {
							throw new IllegalStateException();
						}

						return 99;
					}
				}

				Fonts.fontSet = new ModelLoader3(ArchiveRef25.archive25, EmitterDefinition.emitters, Model2.sharedFlags);
				IsaacRandom.sharedInstance = new FileCache2(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				ArchiveManager.surface = new ObjectCache3(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				SceneObjectSpawn.sharedState = new DefinitionLoader(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Definitions.bundle);
				CacheHolder.fileCache = new FileCache(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Model2.sharedFlags);
				Frame2.frameCache = new DefinitionCache5(client.clientCtx, ClientUtils.renderer, ArchiveRef16.archive16);
				ClientCore.gameDefinitions = new CacheLoader(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				FastPixelWriter.activeCache = new ResourceCache5(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				PatternEffect.soundBank = new Group(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Model2.sharedFlags);
				EntryLoaders.npcEntries = new ResourceCache2(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Model2.sharedFlags);
				PathCaches.pathCache = new ResourceCache3(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, ObjectCache.pathNodes);
				DefinitionLoader.sharedHolder = new ModelLoader6(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				ScriptHandler2.screenState = new DefinitionCache6(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, ObjectCache.pathNodes);
				// Constructor order matters below: later objects take earlier ones as arguments,
				// such as ObjectLoader using ArchiveManager.surface and setRenderer using
				// ConfigLookup.renderer.
				ListenerSet locTypes = new ListenerSet(client.clientCtx, ClientUtils.renderer, true, SceneRenderer2.overlayTexture, ObjectCache.pathNodes);
				client.world.add(locTypes, 899446645);
				RenderBase.sharedLoader.getSceneChecked(-1468081943).add(new ListenerSet(client.clientCtx, ClientUtils.renderer, true, SceneRenderer2.overlayTexture, ObjectCache.pathNodes), -1468081943);
				ObjectDefinitionHolder.archive = new DualCache(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Model2.sharedFlags);
				Fonts.fontBuilder = new FontBuilder(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, Model2.sharedFlags);
				ScriptOps11.sharedBuffer = new DefinitionCache2(client.clientCtx, ClientUtils.renderer, true, Definitions.definitionArchive, ObjectCache.pathNodes);
				ClientUtil.renderer = new ObjectLoader(client.clientCtx, ClientUtils.renderer, true, ArchiveManager.surface, ArchiveRef18.archive18, ObjectCache.pathNodes);
				NoiseGenerator.sharedPool = new DefinitionCache4(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, true);
				ConfigLookup.renderer = new ResourceCache4(client.clientCtx, ClientUtils.renderer, FileStream.spareArchiveA, EntryStore.entryCache, LoginFailure.archive1);
				Version.clientCache = new ModelLoader5(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				Tile.defaultFrame = new ResourceStore(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				ShapeRenderer.sceneState = new DefinitionCache(client.clientCtx, ClientUtils.renderer, ArchiveRef16.archive20, ObjectCache.pathNodes);
				SourceHolder.cacheSource = new DefinitionLoader4(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache, true);
				SwitchState.activeModel = new ConfigLoader(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				RequirementSet.hintLoader = new ArchiveCache2(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				MiscUtil2.overlayPanel = new DefinitionCache3(client.clientCtx, ClientUtils.renderer, ArchiveManager.defaultArchive);
				FileStream.spareArchiveCache = new ArchiveCache(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				Base37Codec.handle = new ResourceCache6(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				GameUtils2.sharedBuffer = new RecordCache(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				SpriteDrawer.hitpointsCache = new CacheIndex(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				HelperCaches.helperCache = new ObjectCache2(client.clientCtx, ClientUtils.renderer, DisplayMode.displayCache);
				Geometry.init(LocResource.locEntries, ObjectCache.pathNodes, Model2.sharedFlags, Group.groupCache, (byte) - 42);
				InputState.init(ArchiveRef25.archive28, (byte) - 122);
				ScriptInterpreter.currentScene = new FileLoader(ClientUtils.renderer, ArchiveRef23.archive23, MainArchives.syncSecondary);
				LoadProgress.paramLoader = new DefinitionLoader3(ClientUtils.renderer, ArchiveRef23.archive23, MainArchives.syncSecondary, new TextureResolver());
				EntityDefinition2.defaultConfig = new CollisionMap3();
				ComponentMatcher.updateFlags(-419668157);
				LocationRenderer.setRenderer(ConfigLookup.renderer, 16711935);
				GameState.resetWorld(ArchiveRef26.archive26);
				StartupException.init(ObjectCache.pathNodes, Fonts.fontSet, 640908868);
				// The text codec is built from the "huffman" entry of the packet archive.
				TaskRunner.setEventHandler(new HuffmanCodec(PacketFactory.packets.lookupEntry("huffman", "", (short) 8524)), (byte) -50);
				TileGroup.sharedInstance = BlockBuffer.createProvider((byte) -69);
				ScriptOps.sharedInstance = new SharedResource(true);
			}

			if(Browser.currentState == TileOverlayType.WAIT_CACHES) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				// Progress is ready sprite groups plus indexed entries, out of twelve plus the
				// index capacity, as a percent.
				int loaded = GameLoader.countSpriteGroupsReady(Model2.sharedFlags) + IndexHolder.resourceIndex.countIndexed(true, -1174569390);
				int required = ScriptOps4.getTwelve((byte)4) + IndexHolder.resourceIndex.capacityOf((byte) - 45);
				if(loaded < required) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					return loaded * 100 / required;
				}
			}

			if(Browser.currentState == TileOverlayType.CHECK_SETTINGS) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				WorldSetup.init(ResourceTable.tableLoader, ClientCore.gameDefinitions, FastPixelWriter.activeCache, client.world.get(16711935), ObjectDefinitionHolder.archive, Fonts.fontBuilder, EntityDefinition2.defaultConfig);
			}

			if(Browser.currentState == TileOverlayType.PREPARE_ARRAYS_2) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				ValueStore.sharedValues = new int[RequirementSet.hintLoader.version * 1975861067];
				TypeDefinition.unusedFlags = new boolean[RequirementSet.hintLoader.version * 1975861067];
				ResourceCache.entryNames = new String[SwitchState.activeModel.count * -660213299];

				// For every index the shared value starts at -1; indices whose loaded group has
				// zero flags are also marked unused and lower missingCount.
				for(int flagIndex = 0; flagIndex < 1975861067 * RequirementSet.hintLoader.version; ++flagIndex) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					if(RequirementSet.hintLoader.loadGroup(flagIndex, 2010996807).flags * -1962256197 == 0) {
						if(guard >= 2010158484) {
							throw new IllegalStateException();
						}

						TypeDefinition.unusedFlags[flagIndex] = true;
						client.missingCount -= 421300303;
					}

					ValueStore.sharedValues[flagIndex] = -1;
				}

				CurveEnvelope.loadFromArchive((byte)74);
				Cache3.streamArchive.configure(false, true, -1840909965);
				Archives.current.configure(true, true, -1095187615);
				Model2.sharedFlags.configure(true, true, -2123599451);
				Group.groupCache.configure(true, true, -1001454697);
				PacketFactory.packets.configure(true, true, -1974073752);
				// Set only after the arrays are sized and the archives are configured.
				client.dataLoaded = true;
			}

			if(Browser.currentState == TileOverlayType.CHECK_REQUIRED) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				if(!ObjectDefinition.ensureGroupLoaded(-1188257165 * SharedTable.sharedTable.groupId, null)) {
					return 0;
				}

				int allLoaded = 1;

				// Checks every entry of the required group, without stopping early; entries of
				// type 5 with a sprite id other than -1 need that sprite present, and any missing
				// one keeps progress at 0.
				for(int childIndex = 0; childIndex < Tables2.scriptTable[SharedTable.sharedTable.groupId * -1188257165].entries.length; ++childIndex) {
					if(guard >= 2010158484) {
						while(true) {}
					}

					ObjectDefinition component = Tables2.scriptTable[-1188257165 * SharedTable.sharedTable.groupId].entries[childIndex];
					if(5 == component.bitFlags * -1477635839) {
						if(guard >= 2010158484) {
							throw new IllegalStateException();
						}

						if(component.spriteId * 1049497945 != -1) {
							if(guard >= 2010158484) {
								while(true) {}
							}

							if(!Model2.sharedFlags.hasEntry(1049497945 * component.spriteId, 0, -84047471)) {
								allLoaded = 0;
							}
						}
					}
				}

				if(allLoaded == 0) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					return 0;
				}
			}

			if(TileOverlayType.RESET_GAME == Browser.currentState) {
				if(guard >= 2010158484) {
					while(true) {}
				}

				SceneSetup.resetGameState(true, -282002894);
			}

			if(TileOverlayType.FINISH == Browser.currentState) {
				if(guard >= 2010158484) {
					throw new IllegalStateException();
				}

				// The loader task is stopped and its thread joined before the loading references
				// are cleared; an interrupted join returns 0 so the stage is retried.
				GameLoader.loaderTask.stop((byte)1);

				try {
					ModelLoader3.loaderThread.join();
				} catch (InterruptedException interrupted) {
					return 0;
				}

				GameLoader.loaderTask = null;
				ModelLoader3.loaderThread = null;
				GameLoader.stateData = null;
				CacheHolder.cache = null;
				ConfigData.cache = null;
				GameLoader.tasks = null;
				Group.groupCache = null;
				boolean reconnecting;
				// Reconnecting is taken from the primary latch reading 1, before the latch slot is
				// set again below.
				if(ClientState3.sharedState.primaryLatch.latchValueRaw((byte)81) == 1) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					reconnecting = true;
				} else {
					reconnecting = false;
				}

				client.reconnecting = reconnecting;
				ClientState3.sharedState.setSlot(ClientState3.sharedState.primaryLatch, 1, -26962344);
				if(client.reconnecting) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, 2060989299);
				} else if(ClientState3.sharedState.indexBank.enabled && -107972767 * ScriptOps.sharedInstance.memorySize < 512 && -107972767 * ScriptOps.sharedInstance.memorySize != 0) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, -71919670);
				}

				DisplayPresets.saveConfigArchive();
				if(client.reconnecting) {
					if(guard >= 2010158484) {
						throw new IllegalStateException();
					}

					MapRenderer.openPanel(0, false, (byte) -4);
				} else {
					// A reconnect always opens panel 0; otherwise the panel comes from the index
					// bank's value.
					MapRenderer.openPanel(ClientState3.sharedState.indexBank.getValue(2038366810), false, (byte) -101);
				}

				Clock.sendState(ClientState3.sharedState.langBank.getValueAt(791796893), -1, -1, false, 1715996756);
				IndexHolder.resourceIndex.loadEntries(client.worldTag, 1955568724);
				TextSoundWidget.loadMediaAssets(ByteIntSetting.modelCache, 1686292342);
				SceneSetup.loadModels(ByteIntSetting.modelCache, Model2.sharedFlags, -1045330429);
				Clock.setSprites(ClientHolder2.hitMarkers, 1636979113);
			}

			// Reached when no stage returned early; the progress value is then whatever
			// GameLoader.advanceState reports.
			return GameLoader.advanceState();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("aig.s(").append(')').toString());
		}
	}
}
