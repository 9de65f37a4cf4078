/*
 * Keeps process-wide fixed-point lookup tables and several client script helpers as static state.
 * initTrig or ensureTrig build 256-entry sine and cosine tables scaled by 4096. initRatios or
 * setupRatios build per-size fraction tables, which syncAliases then shares into the alias fields.
 * getPermutation builds seeded byte shuffles and keeps them in cache by seed. The other methods
 * wire archives at startup, trim model caches, send a pending-group packet, fill ellipses row by
 * row, and move values between the script int stack and shared client state.
 */
package unnamed;

import java.util.Random;

public class Geometry {
	/**
	 * 4096, the scale of sinTable, cosTable and both ratio tables, equals 1 << TRIG_SHIFT.
	 */
	public static final int TRIG_SHIFT = 12;
	static final double TWO_PI = 6.283185307179586;
	/**
	 * Entry i is (i << 12) / height; when height equals width this is the very ratiosX array, so a
	 * write to one shows in the other.
	 */
	public static int[] ratiosY;
	public static int secondLength;
	public static int maxIndex;
	public static int maxIndex2;
	public static int stride;
	/**
	 * Entry i is (i << 12) / width, the fraction i / width with 12 fractional bits; width 4 gives
	 * 0, 1024, 2048, 3072.
	 */
	public static int[] ratiosX;
	/**
	 * Values are truncated toward zero after scaling by 4096, so cosTable[0] is 4096 and
	 * sinTable[0] is 0.
	 */
	public static int[] sinTable;
	public static int[] cosTable;
	/**
	 * Holds getPermutation's tables by seed; the static initializer creates it at class load,
	 * before any call can reach it.
	 */
	static ModelCache cache;
	public static int lengthX;
	// The same sizes and ratio tables under the names the texture operations read them by; they are
	// set together with lengthX, secondLength, ratiosX and ratiosY and use the same keys.
	public static int width;
	public static int targetSize;
	public static int height;
	public static int count;
	public static int sourceSize;
	public static int angleRange;
	public static int widthMask;
	public static int heightMask;
	public static int[] columnFractions;
	public static int[] columnCoords;
	public static int[] xCoords;
	public static int[] colOffsets;
	public static int[] rowFractions;
	public static int[] rowCoords;
	public static int[] yCoords;
	public static int[] rowOffsets;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so the class is
	 * used only through its static members.
	 */
	Geometry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.<init>(" + ')');
		}
	}

	public static void initTrig(byte guard) {
		try {
			if (sinTable != null) {
				if (guard >= 1) return;
				if (null != cosTable) return;
				if (guard >= 1) throw new IllegalStateException();
			}
			sinTable = new int[256];
			cosTable = new int[256];

			for (int i = 0; i < 256; ++i) {
				// Dividing by 255 rather than 256 puts index 255 on a full turn, so it repeats the
				// zero direction and cosTable[255] is 4096 like cosTable[0].
				double angle = (double) i / 255.0D * TWO_PI;
				sinTable[i] = (int) (Math.sin(angle) * 4096.0D);
				cosTable[i] = (int) (Math.cos(angle) * 4096.0D);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.h(" + ')');
		}
	}

	public static void initRatios(int width, int height, int guard) {
		try {
			// lengthX is compared after multiplying by a constant; the X table and its derived
			// fields are rebuilt only when the requested width differs, so repeat calls with the
			// same size keep the arrays.
			if (lengthX * -1068605701 != width) {
				if (guard != 1537478069) throw new IllegalStateException();
				ratiosX = new int[width];

				for (int i = 0; i < width; ++i) {
					if (guard != 1537478069) return;
					// Shifting before dividing keeps 12 fractional bits: width 3 gives 0, 1365,
					// 2730.
					ratiosX[i] = (i << 12) / width;
				}

				maxIndex = (width - 1) * -1101040943;
				lengthX = width * 460127283;
				stride = -663854624 * width;
			}

			if (secondLength * -307356953 != height) {
				if (guard != 1537478069) throw new IllegalStateException();
				// A height equal to the width reuses ratiosX instead of allocating, since both
				// tables would hold the same values.
				if (height != lengthX * -1068605701) {
					if (guard != 1537478069) return;
					ratiosY = new int[height];

					for (int i = 0; i < height; ++i) ratiosY[i] = (i << 12) / height;
				} else {
					ratiosY = ratiosX;
				}

				maxIndex2 = -1348000023 * (height - 1);
				secondLength = height * 1094211799;
			}
			// Runs on every call, even when neither size changed, so the alias fields match the
			// current tables afterwards.
			syncAliases();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.e(" + ')');
		}
	}

	/**
	 * Builds the same tables as initRatios, without exception wrapping; a size of 0 gives a
	 * zero-length table, and a negative size throws NegativeArraySizeException.
	 */
	public static void setupRatios(int width, int height) {
		if (lengthX * -1068605701 != width) {
			ratiosX = new int[width];

			for (int i = 0; i < width; ++i) ratiosX[i] = (i << 12) / width;

			maxIndex = (width - 1) * -1101040943;
			lengthX = width * 460127283;
			stride = -663854624 * width;
		}

		if (secondLength * -307356953 != height) {
			if (height != lengthX * -1068605701) {
				ratiosY = new int[height];

				for (int i = 0; i < height; ++i) ratiosY[i] = (i << 12) / height;
			} else {
				ratiosY = ratiosX;
			}

			maxIndex2 = -1348000023 * (height - 1);
			secondLength = height * 1094211799;
		}

		syncAliases();
	}

	/**
	 * Copies the stored values in the same scaled form as lengthX and secondLength, and shares the
	 * table arrays rather than copying them.
	 */
	static void syncAliases() {
		width = targetSize = height = count = lengthX;
		sourceSize = angleRange = secondLength;
		widthMask = maxIndex;
		heightMask = maxIndex2;
		columnFractions = columnCoords = xCoords = colOffsets = ratiosX;
		rowFractions = rowCoords = yCoords = rowOffsets = ratiosY;
	}

	/**
	 * Builds both tables when either is missing, so later calls find them and leave the arrays in
	 * place.
	 */
	public static void ensureTrig() {
		if (sinTable == null || null == cosTable) {
			sinTable = new int[256];
			cosTable = new int[256];

			for (int i = 0; i < 256; ++i) {
				double angle = (double) i / 255.0D * TWO_PI;
				sinTable[i] = (int) (Math.sin(angle) * 4096.0D);
				cosTable[i] = (int) (Math.cos(angle) * 4096.0D);
			}

		}
	}

	// Builds (and caches per seed) a shuffled byte table whose upper half mirrors the shuffled values.
	public static byte[] getPermutation(int seed, int guard) {
		try {
			ByteDataHolder holder = (ByteDataHolder) cache.getEntry(seed);
			if (null == holder) {
				if (guard == 2009464029) throw new IllegalStateException();
				// Slots 0 to 255 hold the shuffle, and slots 257 to 511 repeat slots 1 to 255.
				byte[] table = new byte[512];
				Random random = new Random((long) seed);

				int i;
				for (i = 0; i < 255; ++i) {
					if (guard == 2009464029) while (true);
					table[i] = (byte) i;
				}

				for (i = 0; i < 255; ++i) {
					if (guard == 2009464029) while (true);
					int target = 255 - i;
					// target runs from 255 down to 1; each pass moves the byte at a slot chosen by
					// nextBoundedInt into target and copies it to 256 + target, so the first pass
					// fills slots 255 and 511.
					int pick = RandomUtil.nextBoundedInt(random, target, (byte) 5);
					byte picked = table[pick];
					table[pick] = table[target];
					table[511 - i] = picked;
					table[target] = picked;
				}

				holder = new ByteDataHolder(table);
				// Stored under seed, so a later call with the same seed skips the shuffle.
				cache.putEntry(holder, seed);
			}

			return holder.data;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.r(" + ')');
		}
	}

	/**
	 * Sets the archive references the definition and model code read, then sizes the script table
	 * and the loaded flags to dynamicArchive's group count.
	 */
	public static void init(Archive dynamicArchive, Archive sharedArchive, Archive spriteArchive, Archive unusedArchive, byte guard) {
		try {
			ObjectDefinition.archive = dynamicArchive;
			FileCache2.sharedStore = sharedArchive;
			// The model archive the component model builds read, as ObjectDefinition.initContext sets it.
			FileStore.modelArchive = sharedArchive;
			ObjectDefinition.spriteArchive = spriteArchive;
			// Both arrays are sized from ObjectDefinition.archive, which is why the assignment
			// above must come first.
			Tables2.scriptTable = new TileGroup[ObjectDefinition.archive.getGroupCount(-1621525645)];
			// The loaded flags are the ones ObjectDefinition.ensureGroupLoaded reads (Lookup2.loaded).
			GameUtils.flags = Lookup2.loaded = new boolean[ObjectDefinition.archive.getGroupCount(-1621525645)];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.h(" + ')');
		}
	}

	static void sendHeartbeat(byte guard) {
		try {
			// A packet of type type60 carrying the shared table's group id goes out only when that
			// table exists, is non-empty and reports pending work; otherwise nothing is sent.
			if (null != ChecksumKey.sharedTable) {
				if (guard == 0) while (true);
				if (!ChecksumKey.sharedTable.isEmpty((byte) 8)) {
					if (guard == 0) while (true);
					if (ChecksumKey.sharedTable.hasPending(1739694650)) {
						Packet packet = PacketFactory.create(ObjectTypeTable.type60, client.gameConnection.cipher, 1752580156);
						packet.data.writeInt(ChecksumKey.sharedTable.groupId * -604834817, -2044521137);
						client.gameConnection.sendPacket(packet, 1852115256);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.ak(" + ')');
		}
	}

	public static void trimCaches(int key, int guard) {
		try {
			// Each cache is locked on its own object while it is trimmed, so other code
			// synchronizing on that cache waits; the two caches are never held together.
			synchronized (ModelLocation.cache) {
				ModelLocation.cache.trimExpired(key, 2025324583);
			}

			synchronized (ModelLocation.sharedCache) {
				ModelLocation.sharedCache.trimExpired(key, 2092440266);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.b(" + ')');
		}
	}

	public static void resetCaches(int guard) {
		try {
			// As in trimCaches, each cache is flushed under its own lock, one after the other.
			synchronized (ModelLocation.cache) {
				ModelLocation.cache.flushInactive(1095005445);
			}

			synchronized (ModelLocation.sharedCache) {
				ModelLocation.sharedCache.flushInactive(1095005445);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.q(" + ')');
		}
	}

	static final void handleOp(ScriptState state, byte guard) {
		try {
			// Pops an id whose upper 16 bits pick the script table group: id 0x50003 uses
			// Tables2.scriptTable[5], while Codec.getEntry gets the full id.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ResourceIndex3.setStringField(Codec.getEntry(id, -1758494736), Tables2.scriptTable[id >> 16], state, 1529498131);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.lx(" + ')');
		}
	}

	static final void pushSettings(ScriptState state, int guard) {
		try {
			// Pushes the map view position in absolute coordinates: its offsets plus the map origin.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ActionState.actionIndex * -821617843 + MapRenderer.originX;
			// Pushed after X, so Y ends on top of the stack.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = LevelState.sharedCounter * 1890080107 + MapRenderer.originY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.aeo(" + ')');
		}
	}

	static final void refreshView(ScriptState state, int guard) {
		try {
			// The popped value goes into the shared state's active slot first; only then is the
			// message sent and client.sceneReady set.
			ClientState3.sharedState.setSlot(ClientState3.sharedState.activeSlot, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -465616257);
			Timer.sendMessage(-169915824);
			client.sceneReady = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.ajg(" + ')');
		}
	}

	static final void renderLayer(ScriptState state, int guard) {
		try {
			ScriptFrame frame;
			// useSecondaryLayer picks the frame whose entry and store are passed on.
			if (state.useSecondaryLayer) {
				if (guard != 589641524) while (true);
				frame = state.secondaryLayer;
			} else {
				frame = state.primaryLayer;
			}

			IntMath2.setEntityText(frame.entry, frame.store, state, 368569052);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.nt(" + ')');
		}
	}

	// Midpoint ellipse fill: the center row first, then mirrored row pairs above and below it.
	static void drawEllipse(int centerX, int centerY, int radiusX, int radiusY, int color, int guard) {
		try {
			// Starts at the point (0, radiusY) and walks one quadrant, stepping x while the error
			// terms are negative and then y down by one per pass.
			int dx = 0;
			int dy = radiusY;
			int rxSq = radiusX * radiusX;
			int rySq = radiusY * radiusY;
			int rySq2 = rySq << 1;
			int rxSq2 = rxSq << 1;
			int diameterY = radiusY << 1;
			// errorA and errorB are the midpoint decision values; the step variables hold their
			// increments, which change by 4*rySq per x step and 4*rxSq per y step, so the loop
			// itself does no multiplying.
			int errorA = rySq2 + rxSq * (1 - diameterY);
			int errorB = rySq - (diameterY - 1) * rxSq2;
			int rxSq4 = rxSq << 2;
			int rySq4 = rySq << 2;
			int xFactor = (dx << 1) + 3;
			int yFactor = (dy << 1) - 3;
			int stepXA = rySq2 * xFactor;
			int stepYB = rxSq2 * yFactor;
			int stepXB = rySq4 * (dx + 1);
			int stepYA = (dy - 1) * rxSq4;
			// The center row is filled up front because the loop draws only after dy drops;
			// radiusY 0 skips the loop and draws just this row.
			ArrayFiller.fillRow(CircleRasterizer.rows[centerY], centerX - radiusX, centerX + radiusX, color, (byte) -82);

			while (dy > 0) {
				if (errorA < 0) {
					if (guard <= 369703520) throw new IllegalStateException();

					while (errorA < 0) {
						if (guard <= 369703520) return;
						errorA += stepXA;
						errorB += stepXB;
						stepXA += rySq4;
						stepXB += rySq4;
						++dx;
					}
				}

				if (errorB < 0) {
					if (guard <= 369703520) return;
					errorA += stepXA;
					errorB += stepXB;
					stepXA += rySq4;
					stepXB += rySq4;
					++dx;
				}

				errorA += -stepYA;
				errorB += -stepYB;
				stepYB -= rxSq4;
				stepYA -= rxSq4;
				--dy;
				// Because dy drops first, the filled rows run from centerY ± (radiusY - 1) inward,
				// and on the last pass both land on the center row; each of these rows must exist
				// in CircleRasterizer.rows.
				int topRow = centerY - dy;
				int bottomRow = centerY + dy;
				int right = centerX + dx;
				int left = centerX - dx;
				ArrayFiller.fillRow(CircleRasterizer.rows[topRow], left, right, color, (byte) -73);
				ArrayFiller.fillRow(CircleRasterizer.rows[bottomRow], left, right, color, (byte) -106);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kr.ac(" + ')');
		}
	}

	static {
		// Runs at class load, so getPermutation always finds cache set.
		cache = new ModelCache(16);
	}
}
