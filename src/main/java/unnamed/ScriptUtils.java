/*
 * Gathers script-stack operations and client helpers around an abstract listener with
 * height-change and tick hooks. The stack operations pop their arguments from a ScriptState, act
 * on shared client state and push any result. buildModel makes a flat disc of three rings, blended
 * from an inner to an outer colour and alpha. It caches the disc under a key packed from those
 * inputs and returns a positioned instance over a base shape. Other helpers size the viewport by
 * display mode and release shared palette tables by reference count.
 */
package unnamed;

public abstract class ScriptUtils {
	
	static String[] cachedNames;
	public static boolean initialized;
	
	ScriptUtils() {
	}
	
	abstract void onHeightChange(int height);
	
	abstract void onTick();

	/** onHeightChange under the name the track start calls it by; told once the new track plays. */
	void notifyStarted(int height) {
		this.onHeightChange(height);
	}
	
	// pops two ints and pushes their bitwise or
	static final void bitwiseOr(ScriptState state, int guard) {
		// Lowers the pointer past both operands at once; left is the deeper one, and the result is
		// pushed in their place, so 5 and 3 give 7.
		state.intStackPointer -= 1913051370;
		int left = state.intStack[-1511128099 * state.intStackPointer];
		int right = state.intStack[1 + -1511128099 * state.intStackPointer];
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = left | right;
	}
	
	/**
	 * Pops a song id and its volume; an id of -1 plays nothing, otherwise the volume is clamped to
	 * 0..255, so 300 becomes 255, and the song starts at it without a fade.
	 */
	static final void setAlpha(ScriptState state, int guard) {
		state.intStackPointer -= 1913051370;
		// The id was pushed before the volume, so it sits in the lower slot.
		int id = state.intStack[-1511128099 * state.intStackPointer];
		int alpha = state.intStack[-1511128099 * state.intStackPointer + 1];
		if (-1 != id) {
			if (alpha > 255) {
				alpha = 255;
			} else if (alpha < 0) {
				if (guard <= 442768438)
					return;
				alpha = 0;
			}
			EffectManager.selectWidgetItem(id, alpha, 0);
		}
	}
	
	static final void advanceIfOrdered(ScriptState state, byte guard) {
		// Pops two longs; only when the deeper one is greater does hashSeed move on by the
		// widthTable entry at its current value.
		state.longStackPointer -= 1058587614;
		if (state.timestamps[-1113264881 * state.longStackPointer] > state.timestamps[1 + -1113264881 * state.longStackPointer])
			if (5 != guard)
				state.hashSeed += 1982312429 * state.widthTable[105907685 * state.hashSeed];
	}
	
	// mode 2 caps the viewport at 800x600, mode 1 at 1024x768, other modes use the full size
	static void setViewportSize(int guard) {
		int mode;
		mode = 0;
		// Without shared display state the mode stays 0 and the full-size branch runs.
		if (ClientState3.sharedState != null)
			mode = ClientState3.sharedState.display.getMode((byte) -80);
		if (2 == mode) {
			if (guard >= 279633964)
				return;
			int width;
			if (-180892381 * MapIcon.sharedIndex > 800) {
				if (guard >= 279633964)
					throw new IllegalStateException();
				width = 800;
			} else
				width = -180892381 * MapIcon.sharedIndex;
			int height;
			if (client.viewportHeight * 930057727 > 600) {
				if (guard >= 279633964)
					return;
				height = 600;
			} else
				height = client.viewportHeight * 930057727;
			SceneModelDrawer.instanceCount = 778219913 * width;
			// Centres the capped width: a 1000-wide area in mode 2 gives width 800 and offset
			// (1000 - 800) / 2 = 100. Height is capped but not centred, so offsetY stays 0.
			client.offsetX = ((-180892381 * MapIcon.sharedIndex - width) / 2) * 403557337;
			ArchiveManager.revision = height * -1556454271;
			client.offsetY = 0;
		} else if (1 == mode) {
			if (guard >= 279633964)
				throw new IllegalStateException();
			int width;
			if (-180892381 * MapIcon.sharedIndex > 1024) {
				if (guard >= 279633964)
					while (true) {}
				width = 1024;
			} else
				width = -180892381 * MapIcon.sharedIndex;
			int height = client.viewportHeight * 930057727 > 768 ? 768 : client.viewportHeight * 930057727;
			SceneModelDrawer.instanceCount = 778219913 * width;
			client.offsetX = ((-180892381 * MapIcon.sharedIndex - width) / 2) * 403557337;
			ArchiveManager.revision = height * -1556454271;
			client.offsetY = 0;
		} else {
			// No cap here: the viewport takes the full width and height with no offset.
			SceneModelDrawer.instanceCount = -1592264005 * MapIcon.sharedIndex;
			client.offsetX = 0;
			ArchiveManager.revision = 192162175 * client.viewportHeight;
			client.offsetY = 0;
		}
	}
	
	public static RenderBase2 buildModel(RenderContext context, int unused, int tint, int angle, int offsetY, int detail, RenderBase2 base, int innerColor, int outerColor, int innerAlpha, int outerAlpha, SequencePlayer overlay, byte guard) {
		if (null == base) {
			if (0 == guard)
				return null;
			throw new IllegalStateException();
		} else {
			int flags = 2055;
			if (null != overlay) {
				if (guard != 0)
					throw new IllegalStateException();
				// Adds the overlay's slot flags to 2055, then clears bit 0x200.
				flags = (flags | overlay.getSlotFlags(-2099240997)) & ~0x200;
			}
			// cache key packs the detail level, both colours and both alphas
			long key = ((long) innerColor << 32) + ((innerAlpha << 16) + detail + (outerAlpha << 24)) + ((long) outerColor << 48);
			RenderBase2 shape;
			// Reads and writes of the shared cache both take its lock.
			synchronized (ClientHelper.spriteCache) {
				shape = (RenderBase2) ClientHelper.spriteCache.getByKey(key);
			}
			if (null != shape && guard != 0)
				throw new IllegalStateException();
			// A cached shape is reused only when its mode matches the wanted flags; otherwise a
			// new mesh is built with flags merged from both.
			if (null == shape || context.compareFlags(shape.getMode(), flags) != 0) {
				if (null != shape) {
					if (guard != 0)
						while (true) {}
					flags = context.mergeFlags(flags, shape.getMode());
				}
				int segments;
				// Detail 1 to 4 gives 9, 12, 15 or 18 segments; any other value gives 21.
				if (1 == detail) {
					if (0 != guard)
						throw new IllegalStateException();
					segments = 9;
				} else if (2 == detail) {
					if (guard != 0)
						throw new IllegalStateException();
					segments = 12;
				} else if (3 == detail) {
					if (guard != 0)
						throw new IllegalStateException();
					segments = 15;
				} else if (4 == detail)
					segments = 18;
				else
					segments = 21;
				int rings = 3;
				int ringVertices = segments * rings;
				// The centre fan takes one triangle per segment and each outer ring two. Detail 1
				// therefore gives 28 vertices and 2 * 27 - 9 = 45 faces.
				int faceCount = ringVertices * 2 - segments;
				int[] radii = new int[] { 64, 96, 128 };
				Model2 mesh = new Model2(1 + ringVertices, faceCount, 0);
				int center = mesh.addVertex(0, 0, 0);
				int[][] vertices = new int[rings][segments];
				for (int ring = 0; ring < rings; ring++) {
					if (0 != guard)
						while (true) {}
					int radiusX = radii[ring];
					int radiusZ = radii[ring];
					for (int segment = 0; segment < segments; segment++) {
						if (guard != 0)
							while (true) {}
						// Spreads the segments evenly over 0..16383, so segment 1 of 9 gives 1820.
						// The >>14 after multiplying treats table values as fractions of 16384.
						int angleIndex = (segment << 14) / segments;
						int x = TrigTable.SIN[angleIndex] * radiusX >> 14;
						int z = TrigTable.COS[angleIndex] * radiusZ >> 14;
						vertices[ring][segment] = mesh.addVertex(x, 0, z);
					}
				}
				// each ring blends from the inner to the outer colour and alpha
				for (int ring = 0; ring < rings; ring++) {
					// With three rings the outer weights are 42, 128 and 213 out of 256, so the
					// innermost ring leans toward the inner colour.
					int outerWeight = (ring * 256 + 128) / rings;
					int innerWeight = 256 - outerWeight;
					byte alpha = (byte) ((outerAlpha * outerWeight + innerAlpha * innerWeight) >> 8);
					// Each colour field under masks 0xfc00, 0x380 and 0x7f is weighted and masked
					// back to its own range, so no field spills into the next. The >>8 then drops
					// the weight scale.
					short color = (short) (((((0xfc00 & outerColor) * outerWeight + innerWeight * (0xfc00 & innerColor)) & 0xfc0000) + ((outerWeight * (outerColor & 0x380) + innerWeight * (innerColor & 0x380)) & 0x38000) + ((outerWeight * (outerColor & 0x7f) + innerWeight * (innerColor & 0x7f)) & 0x7f00)) >> 8);
					for (int segment = 0; segment < segments; segment++) {
						if (0 == ring) {
							if (guard != 0)
								throw new IllegalStateException();
							// Ring 0 is a fan from the centre; the modulo joins the last segment
							// back to the first.
							mesh.addFace(center, vertices[0][(segment + 1) % segments], vertices[0][segment], (byte) 1, (byte) -1, color, alpha, (short) -1);
						} else {
							// Each outer ring fills the band to the ring inside it with two
							// triangles per segment.
							mesh.addFace(vertices[ring - 1][segment], vertices[ring - 1][(segment + 1) % segments], vertices[ring][(1 + segment) % segments], (byte) 1, (byte) -1, color, alpha, (short) -1);
							mesh.addFace(vertices[ring - 1][segment], vertices[ring][(segment + 1) % segments], vertices[ring][segment], (byte) 1, (byte) -1, color, alpha, (short) -1);
						}
					}
				}
				shape = context.createBufferAlt(mesh, flags, -1975909327 * Pointer.instanceCount, 64, 768);
				synchronized (ClientHelper.spriteCache) {
					ClientHelper.spriteCache.put(shape, key);
				}
			}
			int width = base.getWidth();
			int posX = base.getFrame();
			int height = base.getY();
			int posY = base.getZ();
			RenderBase2 instance;
			if (null != overlay) {
				if (guard != 0)
					while (true) {}
				instance = shape.createLayerC((byte) 3, flags, true);
				// Offsets by half the difference of each base pair and moves to its midpoint;
				// values 10 and 50 give 20 and 30.
				instance.setColor((posX - width) >> 1, 128, (posY - height) >> 1);
				instance.translate((width + posX) >> 1, 0, (height + posY) >> 1);
				// The overlay acts on the positioned instance before any tilt, height or offset
				// below.
				overlay.renderSimple(instance, 810082247);
			} else {
				instance = shape.createLayerC((byte) 3, flags, true);
				instance.setColor((posX - width) >> 1, 128, (posY - height) >> 1);
				instance.translate((width + posX) >> 1, 0, (height + posY) >> 1);
			}
			// Each of the three adjustments below is skipped when its argument is 0.
			if (0 != tint) {
				if (guard != 0)
					throw new IllegalStateException();
				instance.rotateX(tint);
			}
			if (0 != angle)
				instance.setHeight(angle);
			if (0 != offsetY) {
				if (0 != guard)
					throw new IllegalStateException();
				instance.translate(0, offsetY, 0);
			}
			return instance;
		}
	}
	
	static final void applyLayerChange(ScriptState state, int guard) {
		ScriptFrame selected;
		// useSecondaryLayer picks which frame's entry and store the loc flag is set from.
		if (state.useSecondaryLayer) {
			if (guard >= -1767277687)
				throw new IllegalStateException();
			selected = state.secondaryLayer;
		} else
			selected = state.primaryLayer;
		ScriptFrame frame = selected;
		CollisionMap2.setLocFlagFromStack(frame.entry, frame.store, state, (byte) 11);
	}
	
	public static void resetPendingFlags(boolean releaseHeight, boolean releaseFlag, int guard) {
		// Each flag releases its table independently of the other.
		if (releaseHeight) {
			if (guard == 1521815341)
				while (true) {}
			Palette.hueRefCount -= -1744799811;
			// When the hue count reads zero, the hue table is dropped so its memory can be
			// collected.
			if (0 == 115669909 * Palette.hueRefCount) {
				if (guard == 1521815341)
					return;
				Palette.hueTable = null;
			}
		}
		if (releaseFlag) {
			if (guard == 1521815341)
				while (true) {}
			Palette.rgbRefCount -= -420367649;
			// The rgb table follows the same rule under its own count.
			if (0 == 1648265503 * Palette.rgbRefCount) {
				if (guard == 1521815341)
					throw new IllegalStateException();
				Palette.rgbTable = null;
			}
		}
	}
}
