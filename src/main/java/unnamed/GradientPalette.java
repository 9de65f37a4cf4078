/*
 * Maps a single-channel input layer onto colours through a gradient. The gradient is a list of
 * stops, each a position plus 12-bit red, green and blue. Stops come either from one of six
 * built-in presets or from custom values read from a Buffer. The build methods interpolate them
 * into a 257-entry table of packed 8-bit RGB. Lifecycle hooks install preset 1 when no stops have
 * been read and then build the table, so stops must exist before a build and a build must run
 * before rows are produced. The row methods take channel 0 of the referenced child, turn each
 * value into a table index and write the colour back as three 12-bit channels, but only when
 * altBuffer marks its rows dirty.
 */
package unnamed;

// Gradient map: each input value is mapped onto a colour interpolated between the two
// adjacent stops of the gradient.
public class GradientPalette extends BaseLayer {
	
	// preset ids that can be read in place of custom stops (0 means that custom stops follow)
	static final int PRESET_0 = 0;
	static final int PRESET_1 = 1;
	static final int PRESET_2 = 2;
	static final int PRESET_3 = 3;
	static final int PRESET_4 = 4;
	static final int PRESET_5 = 5;
	static final int PRESET_6 = 6;
	
	// 257 packed RGB colours, indexed by the input value shifted down to 8 bits (0 - 256)
	int[] palette;
	// 4 elements per stop: position, red, green, blue (12 bit, 0 - 4096)
	int[][] stops;
	
	// put the stops of the given preset in place
	void loadPreset(int preset, int dummy) {
		// Each case replaces stops with a new array instead of editing the old one. The table
		// built from the previous stops stays in palette until a build method runs again. PRESET_0
		// leaves stops untouched.
		try {
			if(preset != PRESET_0) {
				// Any other second argument returns here without changing stops. Every call in
				// this class passes the matching value.
				if (dummy != -1891873851) {
					return;
				}
				// Every preset lists its positions in ascending order and ends at 4096, so table
				// entry 256 always takes the last stop's colour. All presets except PRESET_6 also
				// start at 0.
				switch(preset) {
				case PRESET_1:  {
					stops = new int[2][4];
					
					// first stop, black, zero in pos
					stops[0][0x0] = 0;
					stops[0][0x1] = 0;
					stops[0][0x2] = 0;
					stops[0][0x3] = 0;
					// last stop, white
					stops[1][0x0] = 4096;
					stops[1][0x1] = 4096;
					stops[1][0x2] = 4096;
					stops[1][0x3] = 4096;
				}; break;
				
				case PRESET_2: {
					stops = new int[8][4];
					
					stops[0][0x0] = 0;
					stops[0][0x1] = 2650;
					stops[0][0x2] = 2602;
					stops[0][0x3] = 2361;
					
					stops[1][0x0] = 2867;
					stops[1][0x1] = 2313;
					stops[1][0x2] = 1799;
					stops[1][0x3] = 1558;
					
					stops[2][0x0] = 3072;
					stops[2][0x1] = 2618;
					stops[2][0x2] = 1734;
					stops[2][0x3] = 1413;
					
					stops[3][0x0] = 3276;
					stops[3][0x1] = 2296;
					stops[3][0x2] = 1220;
					stops[3][0x3] = 947;
					
					stops[4][0x0] = 3481;
					stops[4][0x1] = 2072;
					stops[4][0x2] = 963;
					stops[4][0x3] = 722;
					
					stops[5][0x0] = 3686;
					stops[5][0x1] = 2730;
					stops[5][0x2] = 2152;
					stops[5][0x3] = 1766;
					
					stops[6][0x0] = 3891;
					stops[6][0x1] = 2232;
					stops[6][0x2] = 1060;
					stops[6][0x3] = 915;
					
					stops[7][0x0] = 4096;
					stops[7][0x1] = 1686;
					stops[7][0x2] = 1413;
					stops[7][0x3] = 1140;
				}; break;
				
				case PRESET_3: {
					stops = new int[7][4];
					
					stops[0][0x0] = 0;
					stops[0][0x1] = 0;
					stops[0][0x2] = 0;
					stops[0][0x3] = 4096;
					
					stops[1][0x0] = 663;
					stops[1][0x1] = 0;
					stops[1][0x2] = 4096;
					stops[1][0x3] = 4096;
					
					stops[2][0x0] = 1363;
					stops[2][0x1] = 0;
					stops[2][0x2] = 4096;
					stops[2][0x3] = 0;
					
					stops[3][0x0] = 2048;
					stops[3][0x1] = 4096;
					stops[3][0x2] = 4096;
					stops[3][0x3] = 0;
					
					stops[4][0x0] = 2727;
					stops[4][0x1] = 4096;
					stops[4][0x2] = 0;
					stops[4][0x3] = 0;
					
					stops[5][0x0] = 3411;
					stops[5][0x1] = 4096;
					stops[5][0x2] = 0;
					stops[5][0x3] = 4096;
					
					stops[6][0x0] = 4096;
					stops[6][0x1] = 0;
					stops[6][0x2] = 0;
					stops[6][0x3] = 4096;
				}; break;
				
				case PRESET_4: {
					stops = new int[6][4];
					
					stops[0][0x0] = 0;
					stops[0][0x1] = 0;
					stops[0][0x2] = 0;
					stops[0][0x3] = 0;
					
					stops[1][0x0] = 1843;
					stops[1][0x1] = 0;
					stops[1][0x2] = 0;
					stops[1][0x3] = 1493;
					
					stops[2][0x0] = 2457;
					stops[2][0x1] = 0;
					stops[2][0x2] = 0;
					stops[2][0x3] = 2939;
					
					stops[3][0x0] = 2781;
					stops[3][0x1] = 0;
					stops[3][0x2] = 1124;
					stops[3][0x3] = 3565;
					
					stops[4][0x0] = 3481;
					stops[4][0x1] = 546;
					stops[4][0x2] = 3084;
					stops[4][0x3] = 4031;
					
					stops[5][0x0] = 4096;
					stops[5][0x1] = 4096;
					stops[5][0x2] = 4096;
					stops[5][0x3] = 4096;
				}; break;
				
				case PRESET_5: {
					stops = new int[16][4];
			        
					stops[0][0x0] = 0;
					stops[0][0x1] = 80;
					stops[0][0x2] = 192;
					stops[0][0x3] = 321;
					
					stops[1][0x0] = 155;
					stops[1][0x1] = 321;
					stops[1][0x2] = 449;
					stops[1][0x3] = 562;
					
					stops[2][0x0] = 389;
					stops[2][0x1] = 578;
					stops[2][0x2] = 690;
					stops[2][0x3] = 803;
					
					stops[3][0x0] = 671;
					stops[3][0x1] = 947;
					stops[3][0x2] = 995;
					stops[3][0x3] = 1140;
					
					stops[4][0x0] = 897;
					stops[4][0x1] = 1285;
					stops[4][0x2] = 1397;
					stops[4][0x3] = 1509;
					
					stops[5][0x0] = 1175;
					stops[5][0x1] = 1525;
					stops[5][0x2] = 1429;
					stops[5][0x3] = 1413;
					
					stops[6][0x0] = 1368;
					stops[6][0x1] = 1734;
					stops[6][0x2] = 1461;
					stops[6][0x3] = 1333;
					
					stops[7][0x0] = 1507;
					stops[7][0x1] = 1413;
					stops[7][0x2] = 1525;
					stops[7][0x3] = 1702;
					
					stops[8][0x0] = 1736;
					stops[8][0x1] = 1108;
					stops[8][0x2] = 1590;
					stops[8][0x3] = 2056;
					
					stops[9][0x0] = 2088;
					stops[9][0x1] = 1766;
					stops[9][0x2] = 2056;
					stops[9][0x3] = 2666;
					
					stops[10][0x0] = 2355;
					stops[10][0x1] = 2409;
					stops[10][0x2] = 2586;
					stops[10][0x3] = 3276;
					
					stops[11][0x0] = 2691;
					stops[11][0x1] = 3116;
					stops[11][0x2] = 3148;
					stops[11][0x3] = 3228;
					
					stops[12][0x0] = 3031;
					stops[12][0x1] = 3806;
					stops[12][0x2] = 3710;
					stops[12][0x3] = 3196;
					
					stops[13][0x0] = 3522;
					stops[13][0x1] = 3437;
					stops[13][0x2] = 3421;
					stops[13][0x3] = 3019;
					
					stops[14][0x0] = 3727;
					stops[14][0x1] = 3116;
					stops[14][0x2] = 3148;
					stops[14][0x3] = 3228;
					
					stops[15][0x0] = 4096;
					stops[15][0x1] = 2377;
					stops[15][0x2] = 2505;
					stops[15][0x3] = 2746;
				}; break;
				
				// The first stop sits at 2048, so entries 0 to 127 (k below 2048) take this stop's
				// colour unchanged. Entry 128 has k equal to 2048 and interpolates toward the next
				// stop with weight 0, which gives the same colour. Stops 1 and 2 share one colour,
				// so the span from 2867 to 3276 is flat.
				case PRESET_6: {
					stops = new int[4][4];
					
					stops[0][0x0] = 2048;
					stops[0][0x1] = 0;
					stops[0][0x2] = 4096;
					stops[0][0x3] = 0;
					
					stops[1][0x0] = 2867;
					stops[1][0x1] = 4096;
					stops[1][0x2] = 4096;
					stops[1][0x3] = 0;
					
					stops[2][0x0] = 3276;
					stops[2][0x1] = 4096;
					stops[2][0x2] = 4096;
					stops[2][0x3] = 0;
					
					stops[3][0x0] = 4096;
					stops[3][0x1] = 4096;
					stops[3][0x2] = 0;
					stops[3][0x3] = 0;
				}; break;
				
				// An id outside 0 to 6 throws here.
				default: {
					throw new RuntimeException();
				}
				}
			}
		} catch (RuntimeException e) {
			// Rethrows through ExceptionWrapper.wrap with a tag for this method, so callers
			// receive the wrapped result rather than the bare RuntimeException.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.bn(").append(')').toString());
		}
	}
	
	// put the stops of the given preset in place
	void applyPreset(int preset) {
		// Sets up the same stops as loadPreset, but with no second-argument check and no catch. An
		// unknown id therefore escapes as the plain RuntimeException from the default branch.
		if(preset != PRESET_0) {
			switch(preset) {
			case PRESET_1:  {
				stops = new int[2][4];
				
				// first stop, black, zero in pos
				stops[0][0x0] = 0;
				stops[0][0x1] = 0;
				stops[0][0x2] = 0;
				stops[0][0x3] = 0;
				// last stop, white
				stops[1][0x0] = 4096;
				stops[1][0x1] = 4096;
				stops[1][0x2] = 4096;
				stops[1][0x3] = 4096;
			}; break;
			
			case PRESET_2: {
				stops = new int[8][4];
				
				stops[0][0x0] = 0;
				stops[0][0x1] = 2650;
				stops[0][0x2] = 2602;
				stops[0][0x3] = 2361;
				
				stops[1][0x0] = 2867;
				stops[1][0x1] = 2313;
				stops[1][0x2] = 1799;
				stops[1][0x3] = 1558;
				
				stops[2][0x0] = 3072;
				stops[2][0x1] = 2618;
				stops[2][0x2] = 1734;
				stops[2][0x3] = 1413;
				
				stops[3][0x0] = 3276;
				stops[3][0x1] = 2296;
				stops[3][0x2] = 1220;
				stops[3][0x3] = 947;
				
				stops[4][0x0] = 3481;
				stops[4][0x1] = 2072;
				stops[4][0x2] = 963;
				stops[4][0x3] = 722;
				
				stops[5][0x0] = 3686;
				stops[5][0x1] = 2730;
				stops[5][0x2] = 2152;
				stops[5][0x3] = 1766;
				
				stops[6][0x0] = 3891;
				stops[6][0x1] = 2232;
				stops[6][0x2] = 1060;
				stops[6][0x3] = 915;
				
				stops[7][0x0] = 4096;
				stops[7][0x1] = 1686;
				stops[7][0x2] = 1413;
				stops[7][0x3] = 1140;
			}; break;
			
			case PRESET_3: {
				stops = new int[7][4];
				
				stops[0][0x0] = 0;
				stops[0][0x1] = 0;
				stops[0][0x2] = 0;
				stops[0][0x3] = 4096;
				
				stops[1][0x0] = 663;
				stops[1][0x1] = 0;
				stops[1][0x2] = 4096;
				stops[1][0x3] = 4096;
				
				stops[2][0x0] = 1363;
				stops[2][0x1] = 0;
				stops[2][0x2] = 4096;
				stops[2][0x3] = 0;
				
				stops[3][0x0] = 2048;
				stops[3][0x1] = 4096;
				stops[3][0x2] = 4096;
				stops[3][0x3] = 0;
				
				stops[4][0x0] = 2727;
				stops[4][0x1] = 4096;
				stops[4][0x2] = 0;
				stops[4][0x3] = 0;
				
				stops[5][0x0] = 3411;
				stops[5][0x1] = 4096;
				stops[5][0x2] = 0;
				stops[5][0x3] = 4096;
				
				stops[6][0x0] = 4096;
				stops[6][0x1] = 0;
				stops[6][0x2] = 0;
				stops[6][0x3] = 4096;
			}; break;
			
			case PRESET_4: {
				stops = new int[6][4];
				
				stops[0][0x0] = 0;
				stops[0][0x1] = 0;
				stops[0][0x2] = 0;
				stops[0][0x3] = 0;
				
				stops[1][0x0] = 1843;
				stops[1][0x1] = 0;
				stops[1][0x2] = 0;
				stops[1][0x3] = 1493;
				
				stops[2][0x0] = 2457;
				stops[2][0x1] = 0;
				stops[2][0x2] = 0;
				stops[2][0x3] = 2939;
				
				stops[3][0x0] = 2781;
				stops[3][0x1] = 0;
				stops[3][0x2] = 1124;
				stops[3][0x3] = 3565;
				
				stops[4][0x0] = 3481;
				stops[4][0x1] = 546;
				stops[4][0x2] = 3084;
				stops[4][0x3] = 4031;
				
				stops[5][0x0] = 4096;
				stops[5][0x1] = 4096;
				stops[5][0x2] = 4096;
				stops[5][0x3] = 4096;
			}; break;
			
			case PRESET_5: {
				stops = new int[16][4];
		        
				stops[0][0x0] = 0;
				stops[0][0x1] = 80;
				stops[0][0x2] = 192;
				stops[0][0x3] = 321;
				
				stops[1][0x0] = 155;
				stops[1][0x1] = 321;
				stops[1][0x2] = 449;
				stops[1][0x3] = 562;
				
				stops[2][0x0] = 389;
				stops[2][0x1] = 578;
				stops[2][0x2] = 690;
				stops[2][0x3] = 803;
				
				stops[3][0x0] = 671;
				stops[3][0x1] = 947;
				stops[3][0x2] = 995;
				stops[3][0x3] = 1140;
				
				stops[4][0x0] = 897;
				stops[4][0x1] = 1285;
				stops[4][0x2] = 1397;
				stops[4][0x3] = 1509;
				
				stops[5][0x0] = 1175;
				stops[5][0x1] = 1525;
				stops[5][0x2] = 1429;
				stops[5][0x3] = 1413;
				
				stops[6][0x0] = 1368;
				stops[6][0x1] = 1734;
				stops[6][0x2] = 1461;
				stops[6][0x3] = 1333;
				
				stops[7][0x0] = 1507;
				stops[7][0x1] = 1413;
				stops[7][0x2] = 1525;
				stops[7][0x3] = 1702;
				
				stops[8][0x0] = 1736;
				stops[8][0x1] = 1108;
				stops[8][0x2] = 1590;
				stops[8][0x3] = 2056;
				
				stops[9][0x0] = 2088;
				stops[9][0x1] = 1766;
				stops[9][0x2] = 2056;
				stops[9][0x3] = 2666;
				
				stops[10][0x0] = 2355;
				stops[10][0x1] = 2409;
				stops[10][0x2] = 2586;
				stops[10][0x3] = 3276;
				
				stops[11][0x0] = 2691;
				stops[11][0x1] = 3116;
				stops[11][0x2] = 3148;
				stops[11][0x3] = 3228;
				
				stops[12][0x0] = 3031;
				stops[12][0x1] = 3806;
				stops[12][0x2] = 3710;
				stops[12][0x3] = 3196;
				
				stops[13][0x0] = 3522;
				stops[13][0x1] = 3437;
				stops[13][0x2] = 3421;
				stops[13][0x3] = 3019;
				
				stops[14][0x0] = 3727;
				stops[14][0x1] = 3116;
				stops[14][0x2] = 3148;
				stops[14][0x3] = 3228;
				
				stops[15][0x0] = 4096;
				stops[15][0x1] = 2377;
				stops[15][0x2] = 2505;
				stops[15][0x3] = 2746;
			}; break;
			
			case PRESET_6: {
				stops = new int[4][4];
				
				stops[0][0x0] = 2048;
				stops[0][0x1] = 0;
				stops[0][0x2] = 4096;
				stops[0][0x3] = 0;
				
				stops[1][0x0] = 2867;
				stops[1][0x1] = 4096;
				stops[1][0x2] = 4096;
				stops[1][0x3] = 0;
				
				stops[2][0x0] = 3276;
				stops[2][0x1] = 4096;
				stops[2][0x2] = 4096;
				stops[2][0x3] = 0;
				
				stops[3][0x0] = 4096;
				stops[3][0x1] = 4096;
				stops[3][0x2] = 0;
				stops[3][0x3] = 0;
			}; break;
			
			default: {
				throw new RuntimeException();
			}
			}
		}
	}
	
	// builds the palette by interpolating between the stops
	void rebuildPaletteTable() {
		// A null stops array throws here. An empty one skips the loop, so palette keeps its
		// previous contents, which are all zero (black) on a fresh instance.
		int length = stops.length;
		
		if (length > 0) {
			// 257 entries are filled so that index 256 has its own colour. The row methods reach
			// that index for any input of 4096 or more.
			for (int i = 0; i < 257; i++) {
				int j = 0;
				// k moves entry i back onto the 12-bit position scale: entry 128 gives 2048 and
				// entry 256 gives 4096.
				int k = i << 4;

				// Leaves j at the first stop whose position is greater than k. stops[j-1], when it
				// exists, was passed by the scan and so is at or below k. Positions are not sorted
				// here; the scan simply halts at the first larger one.
				while ((j < length) && (k >= stops[j][0])) {
					j++;
				}

				int m;
				int n;
				int i1;
				if (j < length) {
					int[] from = stops[j];
					if (j > 0) {
						int[] to = stops[j-1];
						// The stop held in to is the earlier one and from is the later one. v is
						// the later stop's weight on a 0 to 4096 scale. The divisor is at least 1,
						// because from[0] exceeds k and to[0] does not. With PRESET_1 at entry
						// 128, k = 2048 and v = (2048 << 12) / 4096 = 2048.
						int v = ((k - to[0]) << 12) / (from[0] - to[0]);
						int y = 4096 - v;

						// Continuing that example, y = 2048 and each channel is (2048*0 +
						// 2048*4096) >> 12 = 2048, halfway between black and white.
						m = (y * to[1] + (v * from[1])) >> 12;
						n = (y * to[2] + (v * from[2])) >> 12;
						i1 = (y * to[3] + (v * from[3])) >> 12;
					} else {
						// k lies below the first stop's position, so that stop's colour is held
						// flat down to 0 instead of being extrapolated.
						m = from[1];
						n = from[2];
						i1 = from[3];
					}
				} else {
					// k is at or beyond the last stop's position, so the last colour is held flat
					// up to entry 256.
					int[] to = stops[length-1];
					m = to[1];
					n = to[2];
					i1 = to[3];
				}

				// down-convert to 8 bit and clamp
				int i2 = m >> 4;
				int i3 = n >> 4;
				int i4 = i1 >> 4;

				// A 12-bit channel of 4096 shifts to 256, one past the byte range. This clamp
				// turns full intensity into 255. Without it, the value would spill into the
				// neighbouring channel when packed.
				if (i2 < 0) {
					i2 = 0;
				} else if (i2 > 255) {
					i2 = 255;
				}

				if (i3 < 0) {
					i3 = 0;
				} else if (i3 > 255) {
					i3 = 255;
				}

				if (i4 < 0) {
					i4 = 0;
				} else if (i4 > 255) {
					i4 = 255;
				}

				// For the PRESET_1 example, 2048 >> 4 = 128 in every channel, stored as 0x808080.
				palette[i] = ((i2 << 16) | (i3 << 8) | i4);
			}
		}
	}
	
	// read the stops
	@Override
	void readNodeEntry(int dummy0, Buffer reader, int dummy1) {
		// Nothing is read unless dummy0 is 0. The first unsigned byte is the preset id. Id 0 is
		// followed by a count byte, giving 0 to 255 stops, and then each stop as an unsigned short
		// position and three unsigned colour bytes.
		try {
			if (dummy0 == 0) {
				if (dummy1 == 2079652754) {
					while (true) {}
				}
				int whatever = reader.readUnsignedByte((short) 1470);
				if (PRESET_0 == whatever) {
					if (dummy1 == 2079652754) {
						return;
					}
					// A count of 0 gives an empty array. The build methods skip an empty array, so
					// the previous palette stays in place.
					stops = new int[reader.readUnsignedByte((short) 32397)][4];
					
					// load channel values
					for(int i = 0;i < stops.length;i++) {
						if (dummy1 == 2079652754) {
							while (true) {}
						}
						// The position is stored exactly as read. Neither ascending order nor the
						// 0 to 4096 range that the table scan covers is checked.
						stops[i][0x0] = reader.readUnsignedShort((byte) -113);
						// Shifting each byte left by 4 widens it to the 12-bit scale of the
						// presets, so 255 becomes 4080 rather than 4096.
						stops[i][0x1] = reader.readUnsignedByte((short) 8917) << 4;
						stops[i][0x2] = reader.readUnsignedByte((short) 31272) << 4;
						stops[i][0x3] = reader.readUnsignedByte((short) 19279) << 4;
					}
				} else {
					// Any non-zero id is treated as a preset. An id above 6 throws inside
					// loadPreset, and the catch below wraps the already-wrapped exception again.
					loadPreset(whatever, -1891873851);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.z(").append(')').toString());
		}
	}
	
	// given the values from the referenced layer it calculates each pixel as a position in the gradient
	@Override
	int[][] getChildRows(int referenceNumber, byte dummy) {
		try {
			// altBuffer supplies the output rows for this row number. When they are not dirty, the
			// cached rows are returned unchanged and no lookup is done.
			int[][] result = altBuffer.getRows(referenceNumber, (byte) -80);
			
			if(altBuffer.dirty) {
				if (dummy <= 103) {
					throw new IllegalStateException();
				}
				// Only channel 0 of the referenced input is used, so the input acts as a single
				// grey value that selects a gradient position.
				int[] y = getChildRow(0, referenceNumber, (short) -28970);
				
				int[] red = result[0];
				int[] gre = result[1];
				int[] blu = result[2];
				
				int cr;
				int cg;
				int cb;
				// for every pixel is returned a colour position calculated using the referenced layer
				int x;
				// The bound is derived from Geometry.lengthX. y and the three result rows must
				// each hold at least that many entries.
				for(int i = 0;i < -1068605701 * Geometry.lengthX;i++) {
					if (dummy <= 103) {
						throw new IllegalStateException();
					}
					x = y[i] >> 4; // convert from 12 to 8 bit
					// Clamping to 0..256 keeps the index inside the 257-entry palette. Negative
					// inputs take entry 0, and inputs of 4096 or more (4096 >> 4 = 256) take the
					// last entry.
					if (x < 0) {
						if (dummy <= 103) {
							throw new IllegalStateException();
						}
						x = 0;
					}
					if (x > 256) {
						if (dummy <= 103) {
							while (true) {}
						}
						x = 256;
					}
					// palette must already have been filled by a build method, or every pixel
					// comes out black. The masks and shifts that follow lift each packed byte
					// straight to 12 bits: red 0xFF gives 0xFF0000 >> 12 = 0xFF0 = 4080, and green
					// and blue reach the same scale with >> 4 and << 4.
					int color = palette[x];

					// normalise from 8 to 12 bit
					cr = (color & 0x00ff0000) >> 12;
					cg = (color & 0x0000ff00) >> 4;
					cb = (color & 0x000000ff) << 4;
					
					red[i] = cr;
					gre[i] = cg;
					blu[i] = cb;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.a(").append(')').toString());
		}
	}
	
	// builds the palette by interpolating between the stops
	void refreshPaletteTable() {
		// Same computation as rebuildPaletteTable, including the flat ends and the clamp, writing
		// into the same palette. With no stops nothing changes.
		int length = stops.length;
		if (length > 0) {
			for (int i = 0; i < 257; i++) {
				int j = 0;
				int k = i << 4;

				while ((j < length) && (k >= stops[j][0x0])) {
					j++;
				}

				int m;
				int n;
				int i1;
				if (j < length) {
					int[] from = stops[j];
					if (j > 0) {
						int[] to = stops[j-1];
						// Example with PRESET_3 at entry 16: k = 256 lies between the stops at 0
						// and 663, so j = 1 and v = (256 << 12) / 663 = 1581 and y = 2515. Red
						// stays 0, green is (2515*0 + 1581*4096) >> 12 = 1581, and blue stays
						// 4096.
						int v = ((k - to[0]) << 12) / (from[0] - to[0]);
						int y = 4096 - v;

						m = (y * to[1] + (v * from[1])) >> 12;
						n = (y * to[2] + (v * from[2])) >> 12;
						i1 = (y * to[3] + (v * from[3])) >> 12;
					} else {
						m = from[1];
						n = from[2];
						i1 = from[3];
					}
				} else {
					int[] to = stops[length-1];
					m = to[1];
					n = to[2];
					i1 = to[3];
				}

				// down-convert to 8 bit and clamp
				int i2 = m >> 4;
				int i3 = n >> 4;
				int i4 = i1 >> 4;

				if (i2 < 0) {
					i2 = 0;
				} else if (i2 > 255) {
					i2 = 255;
				}

				if (i3 < 0) {
					i3 = 0;
				} else if (i3 > 255) {
					i3 = 255;
				}

				if (i4 < 0) {
					i4 = 0;
				} else if (i4 > 255) {
					i4 = 255;
				}

				// For that example, red is 0, green is 1581 >> 4 = 98 and blue is 4096 >> 4 = 256,
				// clamped to 255. The packed value is 0x0062FF.
				palette[i] = ((i2 << 16) | (i3 << 8) | i4);
			}
		}
	}
	
	/**
	 * Only palette is allocated here. stops stays null until a reader or a lifecycle hook sets it,
	 * so a build method called before then throws on stops.length.
	 */
	public GradientPalette() {
		super(1, false);
		try {
			// One entry for each table index from 0 to 256.
			this.palette = new int[256+1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.<init>(").append(')').toString());
		}
	}
	
	@Override
	void onStart() {
		// The black-to-white preset is installed only when no stops were read, so stops loaded
		// from a buffer earlier are kept.
		if(this.stops == null) {
		     this.loadPreset(PRESET_1, -1891873851);
		}
		
		this.buildPalette(-1382679126);
	}
	
	@Override
	void onReset() {
		// Same default-then-build order as onStart. The build has to come second so that it never
		// reads a null stops array.
		if(this.stops == null) {
		     this.loadPreset(PRESET_1, -1891873851);
		}
		
		this.buildPalette(-2099344639);
	}
	
	@Override
	void onStop() {
		// Same sequence again: default stops if none exist, then rebuild the whole table.
		if(this.stops == null) {
		     this.loadPreset(PRESET_1, -1891873851);
		}
		
		this.buildPalette(-1136901462);
	}
	
	@Override
	void onPrepare(int dummy) {
		try {
			// Stops read before this hook survive. Only a null array is replaced by PRESET_1
			// before the build.
			if(this.stops == null) {
				if (dummy <= -635429803) {
					while (true) {}
				}
				this.loadPreset(PRESET_1, -1891873851);
			}
			
			this.buildPalette(-892224311);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.w(").append(')').toString());
		}
	}
	
	/**
	 * Uses the same interpolation as rebuildPaletteTable and writes into the same palette. Every
	 * lifecycle hook here passes a value below -406279354, so none of the guard branches are taken
	 * and all 257 entries are rebuilt. A larger value returns before the first entry is written.
	 */
	void buildPalette(int dummy) {
		try {
			int length = this.stops.length;
			
			if (length > 0) {
				for (int i = 0; i < 257; i++) {
					if (dummy >= -406279354) {
						return;
					}
					int j = 0;
					int k = i << 4;
					
					// The same upward scan as in the other builders, written with an explicit
					// break: j ends at the first stop positioned above k, or at length if there is
					// none.
					while (j < length) {
						if (dummy >= -406279354) {
							while (true) {}
						}
						if (k >= this.stops[j][0x0]) {
							j++;
							continue;
						}
						if (dummy >= -406279354) {
							throw new IllegalStateException();
						}
						break;
					}
					
					int m;
					int n;
					int i1;
					if (j < length) {
						if (dummy >= -406279354) {
							throw new IllegalStateException();
						}
						int[] from = this.stops[j];
						if (j > 0) {
							if (dummy >= -406279354) {
								while (true) {}
							}
							int[] to = this.stops[j-1];
							// As in the other builders, to is the earlier stop and from the later
							// one. v grows from 0 toward 4096 as k moves from to[0] to from[0].
							int v = ((k - to[0x0]) << 12) / (from[0x0] - to[0x0]);
							int y = 4096 - v;
							
							m = (y * to[0x1] + (v * from[0x1])) >> 12;
							n = (y * to[0x2] + (v * from[0x2])) >> 12;
							i1 = (y * to[0x3] + (v * from[0x3])) >> 12;
						} else {
							m = from[0x1];
							n = from[0x2];
							i1 = from[0x3];
						}
					} else {
						int[] to = this.stops[length-1];
						m = to[0x1];
						n = to[0x2];
						i1 = to[0x3];
					}
					
					// down-convert to 8 bit and clamp
					int i2 = m >> 4;
					int i3 = n >> 4;
					int i4 = i1 >> 4;
					
					if (i2 < 0) {
						if (dummy >= -406279354) {
							return;
						}
						i2 = 0;
					} else if (i2 > 255) {
						if (dummy >= -406279354) {
							return;
						}
						i2 = 255;
					}
					
					if (i3 < 0) {
						i3 = 0;
					} else if (i3 > 255) {
						if (dummy >= -406279354) {
							return;
						}
						i3 = 255;
					}
					
					if (i4 < 0) {
						if (dummy >= -406279354) {
							throw new IllegalStateException();
						}
						i4 = 0;
					} else if (i4 > 255) {
						if (dummy >= -406279354) {
							throw new IllegalStateException();
						}
						i4 = 255;
					}
					
					// Red goes to bits 16 to 23, green to 8 to 15 and blue to 0 to 7. The row
					// methods depend on this layout when they unpack.
					this.palette[i] = ((i2 << 0x10) | (i3 << 8) | i4);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.bg(").append(')').toString());
		}
	}
	
	
	@Override
	void onUpdate(int dummy0, Buffer reader) {
		// Reads the same wire format as readNodeEntry, without the wrapping catch. Only stops
		// change; palette keeps its old contents until a build method runs.
		if (dummy0 == 0) {
			int whatever = reader.readUnsignedByte((short) 23513);
			// if it is not a preset (i.e. 0) then loads the stops 
			if (PRESET_0 == whatever) {
				// The count is one unsigned byte, so at most 255 custom stops can be read.
				this.stops = new int[reader.readUnsignedByte((short) 12335)][4];
				
				// load channel values
				for(int i = 0;i < this.stops.length;i++) {
					this.stops[i][0x0] = reader.readUnsignedShort((byte) 21);
					this.stops[i][0x1] = reader.readUnsignedByte((short) 13776) << 4;
					this.stops[i][0x2] = reader.readUnsignedByte((short) 10166) << 4;
					this.stops[i][0x3] = reader.readUnsignedByte((short) 13530) << 4;
				}
			} else {
				this.loadPreset(whatever, -1891873851);
			}
		}
	}
	
	// read the stops
	@Override
	void onLink(int opcode, Buffer reader) {
		// Same stop format as onUpdate, read only when opcode is 0. An unknown preset id reaches
		// the default branch in loadPreset and surfaces as a wrapped exception.
		if (opcode == 0) {
			int whatever = reader.readUnsignedByte((short) 23688);
			if (PRESET_0 == whatever) {
				this.stops = new int[reader.readUnsignedByte((short) 1378)][4];
				
				for(int i = 0;i < this.stops.length;i++) {
					this.stops[i][0x0] = reader.readUnsignedShort((byte) -55);
					this.stops[i][0x1] = reader.readUnsignedByte((short) 17066) << 4;
					this.stops[i][0x2] = reader.readUnsignedByte((short) 8012) << 4;
					this.stops[i][0x3] = reader.readUnsignedByte((short) 31701) << 4;
				}
			} else {
				this.loadPreset(whatever, -1891873851);
			}
		}
	}
	
	// read the stops
	@Override
	void onDetach(int opcode, Buffer reader) {
		// Same stop format and the same preset fallback as onLink. The table is not rebuilt here.
		if (opcode == 0) {
			int whatever = reader.readUnsignedByte((short) 3798);
			if (PRESET_0 == whatever) {
				this.stops = new int[reader.readUnsignedByte((short) 31749)][4];
				
				for(int i = 0;i < this.stops.length;i++) {
					this.stops[i][0x0] = reader.readUnsignedShort((byte) 88);
					this.stops[i][0x1] = reader.readUnsignedByte((short) 8140) << 4;
					this.stops[i][0x2] = reader.readUnsignedByte((short) 13382) << 4;
					this.stops[i][0x3] = reader.readUnsignedByte((short) 5560) << 4;
				}
			} else {
				this.loadPreset(whatever, -1891873851);
			}
		}
	}
	
	// read the stops
	@Override
	void onAttach(int opcode, Buffer reader) {
		// Same stop format and preset fallback. Each colour byte is widened to 12 bits by the <<
		// 4.
		if (opcode == 0) {
			int whatever = reader.readUnsignedByte((short) 3968);
			if (PRESET_0 == whatever) {
				this.stops = new int[reader.readUnsignedByte((short) 19021)][4];
				
				for(int i = 0;i < this.stops.length;i++) {
					this.stops[i][0x0] = reader.readUnsignedShort((byte) 51);
					this.stops[i][0x1] = reader.readUnsignedByte((short) 27498) << 4;
					this.stops[i][0x2] = reader.readUnsignedByte((short) 20526) << 4;
					this.stops[i][0x3] = reader.readUnsignedByte((short) 28937) << 4;
				}
			} else {
				this.loadPreset(whatever, -1891873851);
			}
		}
	}
	
	
	/**
	 * Same per-pixel lookup as getChildRows. The argument is used as the row number for both
	 * altBuffer and the child row, there is no argument check and no wrapping catch.
	 */
	int[][] getGroupRows(int dummy) {
		int[][] result = altBuffer.getRows(dummy, (byte) -13);
		
		if(altBuffer.dirty) {
			int[] reference = getChildRow(0, dummy, (short) -11507);
			
			int[] red = result[0];
			int[] gre = result[1];
			int[] blu = result[2];
			
			int cr;
			int cg;
			int cb;
			// for every pixel is returned a colour position calculated using the referenced layer
			int x;
			for(int i = 0;i < -1068605701 * Geometry.lengthX;i++) {
				// Any value from 4096 up, and any negative value, is clamped into the palette
				// range below.
				x = reference[i] >> 4; // convert from 12 to 8 bit
				if (x < 0) {
					x = 0;
				}
				if (x > 256) {
					x = 256;
				}
				int color = this.palette[x];

				// normalise from 8 to 12 bit
				cr = (color & 0x00ff0000) >> 12;
				cg = (color & 0x0000ff00) >> 4;
				cb = (color & 0x000000ff) << 4;
				
				red[i] = cr;
				gre[i] = cg;
				blu[i] = cb;
			}
		}
		return result;
	}
	
	// read the stops
	@Override
	void onSetup(int opcode, Buffer reader) {
		// Same stop format and preset fallback as the other readers, read only when opcode is 0.
		if (opcode == 0) {
			int whatever = reader.readUnsignedByte((short) 12753);
			if (PRESET_0 == whatever) {
				this.stops = new int[reader.readUnsignedByte((short) 20664)][4];
				
				for(int i = 0;i < this.stops.length;i++) {
					this.stops[i][0x0] = reader.readUnsignedShort((byte) 7);
					this.stops[i][0x1] = reader.readUnsignedByte((short) 20833) << 4;
					this.stops[i][0x2] = reader.readUnsignedByte((short) 29258) << 4;
					this.stops[i][0x3] = reader.readUnsignedByte((short) 6262) << 4;
				}
			} else {
				this.loadPreset(whatever, -1891873851);
			}
		}
	}
	
	
	/**
	 * Identical lookup to getGroupRows: cached rows are returned untouched unless altBuffer is
	 * dirty.
	 */
	@Override
	int[][] getGroupBlocks(int dummy0) {
		int[][] result = altBuffer.getRows(dummy0, (byte) -35);
		
		if(altBuffer.dirty) {
			int[] reference = getChildRow(0, dummy0, (short) -25088);
			
			int[] red = result[0];
			int[] gre = result[1];
			int[] blu = result[2];
			
			int cr;
			int cg;
			int cb;
			// for every pixel is returned a colour position calculated using the referenced layer
			int x;
			for(int i = 0;i < -1068605701 * Geometry.lengthX;i++) {
				x = reference[i] >> 4; // convert from 12 to 8 bit
				if (x < 0) {
					x = 0;
				}
				if (x > 256) {
					x = 256;
				}
				int color = this.palette[x];

				// normalise from 8 to 12 bit
				cr = (color & 0x00ff0000) >> 12;
				cg = (color & 0x0000ff00) >> 4;
				cb = (color & 0x000000ff) << 4;
				
				red[i] = cr;
				gre[i] = cg;
				blu[i] = cb;
			}
		}
		return result;
	}
	
	static final void readModelValue(ScriptState state, int dummy) {
		try {
			// Adjusts the int stack pointer first. The five reads below then take consecutive
			// slots starting at the scaled pointer: escape, separator, definition id, csv id and
			// index.
			state.intStackPointer -= -1659822519;
			
			int escape = state.intStack[state.intStackPointer * -1511128099];
			int separator = state.intStack[1 + state.intStackPointer * -1511128099];
			int modelValueId = state.intStack[2 + state.intStackPointer * -1511128099];
			int csvId = state.intStack[3 + state.intStackPointer * -1511128099];
			int index = state.intStack[4 + state.intStackPointer * -1511128099];
			
			// An id of -1 is rejected. Like every failed check below, this ends in a
			// RuntimeException that the catch wraps, unless a guard on the second argument returns
			// first.
			if(modelValueId != -0x1) {
				
				// The definition comes from Frame2.frameCache. Its separator and escape characters
				// must both equal the operands read from the stack.
				IndexedValues2 modelValue = Frame2.frameCache.loadDefinition(modelValueId, 869848020);
				
				// check for compatibility
				if(separator == modelValue.separatorChar) {
					if(escape == modelValue.escapeChar) {
						int[] values = modelValue.getValues(csvId, -1704085558);
						
						// A negative index, null values or an index at or past values.length all
						// fall through to the throw below.
						if(index >= 0) {
							if (dummy <= -348042865) {
								throw new IllegalStateException();
							}
							if (values != null) {
								if (dummy <= -348042865) {
									while (true) {}
								}
								if (values.length > index) {
									// The only successful exit: values[index] is written to the
									// slot found after a second pointer adjustment, and the method
									// returns.
									state.intStack[((state.intStackPointer -= 1190957963) * -1511128099) - 1] = values[index];
									return;
								}
							}
						}
						// Reached when the index or values check fails after separator and escape
						// have matched.
						throw new RuntimeException();
					} else {
						if (dummy <= -348042865) {
							while (true) {}
						}
						throw new RuntimeException();
					}
				} else {
					if (dummy <= -348042865) {
						return;
					}
					throw new RuntimeException();
				}
			} else {
				if (dummy <= -348042865) {
					return;
				}
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aid.va(").append(')').toString());
		}
	}

}
