/*
 * Holds a fixed set of OpcodeA constants, each pairing an id with a lookup id, plus static helpers
 * for scene and script work. byId, byIdAlt and byIdLegacy scan the array that values() builds and
 * return the constant whose scaled lookupId equals the argument, or null. drawLocation unpacks a
 * long into a location kind, an orientation and a tile, builds a node and hands it to
 * SceneEntity.selectEntity. traceLineOfSight samples a segment against terrain heights. The push
 * methods pop and push values on a ScriptState's stacks.
 */
package unnamed;

public class OpcodeA {
	static final OpcodeA OP_14 = new OpcodeA(14, 20);
	static final OpcodeA OP_10 = new OpcodeA(10, 1);
	static final OpcodeA OP_11 = new OpcodeA(11, 52);
	static final OpcodeA OP_28 = new OpcodeA(28, 60);
	static final OpcodeA OP_3 = new OpcodeA(3, 10);
	static final OpcodeA OP_7 = new OpcodeA(7, 11);
	static final OpcodeA OP_13 = new OpcodeA(13, 12);
	static final OpcodeA OP_22 = new OpcodeA(22, 255);
	static final OpcodeA OP_19 = new OpcodeA(19, 14);
	static final OpcodeA OP_27 = new OpcodeA(27, 15);
	static final OpcodeA OP_2 = new OpcodeA(2, 16);
	static final OpcodeA OP_26 = new OpcodeA(26, 22);
	static final OpcodeA OP_30 = new OpcodeA(30, 51);
	static final OpcodeA OP_29 = new OpcodeA(29, 2);
	static final OpcodeA OP_18 = new OpcodeA(18, 17);
	static final OpcodeA OP_21 = new OpcodeA(21, 30);
	static final OpcodeA OP_4 = new OpcodeA(4, 31);
	static final OpcodeA OP_5 = new OpcodeA(5, 32);
	static final OpcodeA OP_23 = new OpcodeA(23, 33);
	static final OpcodeA OP_20 = new OpcodeA(20, 40);
	static final OpcodeA OP_0 = new OpcodeA(0, 41);
	static final OpcodeA OP_12 = new OpcodeA(12, 42);
	static final OpcodeA OP_16 = new OpcodeA(16, 43);
	static final OpcodeA OP_15 = new OpcodeA(15, 50);
	static final OpcodeA OP_8 = new OpcodeA(8, 3);
	static final OpcodeA OP_24 = new OpcodeA(24, 70);
	static final OpcodeA OP_6 = new OpcodeA(6, 21);
	static final OpcodeA OP_25 = new OpcodeA(25, 61);
	static final OpcodeA OP_1 = new OpcodeA(1, 53);
	static final OpcodeA OP_17 = new OpcodeA(17, 13);
	
	public final int id;
	/**
	 * Unlike id, this is not final; byId and its twins read it back through the multiplier to
	 * match it against their argument.
	 */
	int lookupId;
	
	OpcodeA(int id, int lookupId) {
		try {
			this.id = id * -232538857;
			this.lookupId = lookupId * -1458992909;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vv.<init>(" + ')');
		}
	}
	
	/**
	 * A linear scan over a freshly built array, so each call allocates; an id that matches no
	 * constant gives null.
	 */
	public static OpcodeA byId(int id) {
		// lookup ids are kept multiplied by an encoding constant
		for (OpcodeA variant : values()) {
			if (id == variant.lookupId * -396832709) {
				return variant;
			}
		}
		
		return null;
	}
	
	public static OpcodeA byIdAlt(int id) {
		for (OpcodeA variant : values()) {
			if (id == variant.lookupId * -396832709) {
				return variant;
			}
		}
		
		return null;
	}
	
	/**
	 * packed holds the location kind in bits 14 to 18, the orientation in bits 20 and 21, and the
	 * tile id in the upper 32 bits with the sign bit cleared; for example (5L << 32) | (1 << 20) |
	 * (10 << 14) gives typeIndex 10, orientation 1 and tileId 5.
	 */
	static final void drawLocation(int x, int y, long packed) {
		try {
			int typeIndex = (int) packed >> 14 & 31;
			int orientation = (int) packed >> 20 & 3;
			int tileId = (int) (packed >>> 32 & 2147483647L);
			Viewport2 type = (Viewport2) RecordBase.findByIndex(ObjectDefinitionLoader.getSkills(984911370), typeIndex, 840901279);
			RecordBase node;
			// For these three kinds the node spans the tile's footprint and carries Viewport2.NONE
			// with orientation 0 instead of the kind itself.
			if (Viewport2.CODE_10 == type || type == Viewport2.CODE_11 || type == Viewport2.CODE_22) {
				MapTile tile = client.world.getGrid(16711935).getTile(tileId, (byte) -126);
				int width;
				int height;
				// Odd orientations swap the footprint's sides, so a tile 2 wide and 3 high yields
				// width 3 and height 2.
				if (0 != orientation && 2 != orientation) {
					width = tile.sizeY * -324054227;
					height = tile.sizeX * -722332407;
				} else {
					width = tile.sizeX * -722332407;
					height = -324054227 * tile.sizeY;
				}
				
				node = CachedNode.configureShared(x, y, width, height, Viewport2.NONE, 0, (byte) 0);
			} else if (Viewport2.isValidMain(-705657309 * type.code)) {
				node = CachedNode.configureShared(x, y, 0, 0, type, orientation, (byte) 0);
			} else {
				node = IntMath2.initDisplayState(x, y, 0, 0, type, orientation, (byte) 11);
			}
			
			SceneEntity.selectEntity(x, y, true, node, 1586601260);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vv.ja(" + ')');
		}
	}
	
	// Steps along the segment in tenths; the first step below the terrain is refined recursively.
	static float traceLineOfSight(float x0, float y0, float z0, float x1, float y1, float z1, int maxSteps, short guard) {
		try {
			float dx = x1 - x0;
			float dy = y1 - y0;
			float dz = z1 - z0;
			float prevX = 0.0F;
			float prevY = 0.0F;
			float prevZ = 0.0F;
			Actor2 heights = client.world.getActor(1402305832);
			
			// t runs 0, 0.1 and so on up to about 1.0 in float steps, so both ends of the segment
			// are sampled.
			for (float t = 0.0F; t < 1.1F; t += 0.1F) {
				float x = x0 + t * dx;
				float y = y0 + t * dy;
				float z = z0 + dz * t;
				// Shifting right by 9 gives cells of 512 units; only cells strictly inside the
				// grid (above 0 and below its size) are tested, so samples in row or column 0, or
				// off the grid, never count as hits.
				int cellX = (int) x >> 9;
				int cellZ = (int) z >> 9;
				if (cellX > 0) {
					if (guard == 697) {
						throw new IllegalStateException();
					}
					if (cellZ > 0) {
						if (guard == 697) {
							while (true) {}
						}
						if (cellX < client.world.getSizeX((byte) 24)) {
							if (guard == 697) {
								throw new IllegalStateException();
							}
							if (cellZ < client.world.getSizeY((byte) -37)) {
								if (guard == 697) {
									while (true) {}
								}
								// The height plane starts at the local player's plane and moves up
								// one when bit 2 of plane 1's collision flags is set at this cell,
								// unless it is already 3.
								int plane = ClientHolder.localPlayer.plane;
								if (plane < 3) {
									if ((client.world.getCollision((byte) 109).flags[1][cellX][cellZ] & 2) != 0) {
										plane++;
									}
								}
								
								// A hit is the first sample whose sampled terrain height is below
								// y; with steps to spare, the stretch from the previous sample to
								// this one is retraced and its fraction is mapped back into this
								// tenth, so a hit at t = 0.5 refined to 0.3 returns 0.4 + 0.03 =
								// 0.43.
								if (heights.planes[plane].sampleInterpolated((int) x, (int) z, (byte) 55) < y) {
									if (guard == 697) {
										while (true) {}
									}
									if (maxSteps >= 2) {
										if (guard == 697) {
											while (true) {}
										}
										float refined = traceLineOfSight(prevX, prevY, prevZ, x, y, z, maxSteps - 1, (short) 11793);
										return t - 0.1F + refined * 0.1F;
									}
									
									// Once maxSteps is below 2 the refinement stops and the coarse
									// sample is returned.
									return t;
								}
							}
						}
					}
				}
				
				// Kept so that a later hit can retrace from the last sample that did not hit.
				prevX = x;
				prevY = y;
				prevZ = z;
			}
			
			// -1 means no sample hit.
			return -1.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vv.bc(" + ')');
		}
	}
	
	/**
	 * Pops a string and drops its first seven characters when it starts with the tag for image 0
	 * or image 1, then pushes the index of the named entry for what remains.
	 */
	static final void pushStringSubstring(ScriptState state, int guard) {
		try {
			String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			if (text.startsWith(QuadParams.imageTag(0, (byte) -50))) {
				text = text.substring(7);
			} else if (text.startsWith(QuadParams.imageTag(1, (byte) -87))) {
				if (guard <= -1084813420) {
					return;
				}
				text = text.substring(7);
			}
			
			// Raises the pointer and writes just below its new value, so one string is consumed
			// and one int is produced.
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = ViewportHelper.indexOfNamedEntry(text, (byte) 108);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vv.xu(" + ')');
		}
	}
	
	static final void pushPlayerHeight(ScriptState state, int guard) {
		try {
			// The sprite id is read from whichever layer useSecondaryLayer selects.
			ObjectDefinition component = (state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer).entry;
			// Pushes the value without popping anything first.
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = 1049497945 * component.spriteId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vv.qd(" + ')');
		}
	}
	
	/**
	 * Builds a new array on every call, so a caller that changes it affects no other lookup.
	 */
	static OpcodeA[] values() {
		return new OpcodeA[] {
			OP_13, OP_15, OP_30, OP_22, OP_7, OP_17, OP_11, OP_12, OP_16, OP_0, OP_8, OP_21, OP_3, OP_28, OP_23, OP_4, OP_6, OP_26, OP_25, OP_20, OP_14, OP_27, OP_1, OP_24, DEFAULT_TYPE, OP_2, OP_19, OP_5, OP_18, OP_29, OP_10
		};
	}
	
	/**
	 * Returns the same constants in the same order as values().
	 */
	static OpcodeA[] valuesCopy() {
		return new OpcodeA[] {
			OP_13, OP_15, OP_30, OP_22, OP_7, OP_17, OP_11, OP_12, OP_16, OP_0, OP_8, OP_21, OP_3, OP_28, OP_23, OP_4, OP_6, OP_26, OP_25, OP_20, OP_14, OP_27, OP_1, OP_24, DEFAULT_TYPE, OP_2, OP_19, OP_5, OP_18, OP_29, OP_10
		};
	}
	
	static OpcodeA[] valuesAll() {
		return new OpcodeA[] {
			OP_13, OP_15, OP_30, OP_22, OP_7, OP_17, OP_11, OP_12, OP_16, OP_0, OP_8, OP_21, OP_3, OP_28, OP_23, OP_4, OP_6, OP_26, OP_25, OP_20, OP_14, OP_27, OP_1, OP_24, DEFAULT_TYPE, OP_2, OP_19, OP_5, OP_18, OP_29, OP_10
		};
	}
	
	/**
	 * Uses the same scan and the same null result as byId.
	 */
	public static OpcodeA byIdLegacy(int id) {
		for (OpcodeA variant : values()) {
			if (id == variant.lookupId * -396832709) {
				return variant;
			}
		}
		
		return null;
	}
	
	/**
	 * Has id 9 and lookup id 0, and values() lists it among the other constants.
	 */
	static final OpcodeA DEFAULT_TYPE = new OpcodeA(9, 0);
}
