/*
 * Defines fifteen LocType constants. The constructor discards its argument, so constants sharing a
 * number, such as SIZE_7_A and SIZE_7_B, differ only by identity. getAll and copyAll each build a
 * fresh array of the constants in declaration order. The class also holds static client helpers:
 * one attaches a mixer state to the sound mixer, one passes the active script frame to
 * RenderContext, and one resets several pieces of scene state. readPlayerUpdate decodes one
 * player's movement record from a bit stream, either spawning the player or updating its packed
 * position in place.
 */
package unnamed;

public class LocType {
	public static final LocType SIZE_16 = new LocType(16);

	public static final LocType SIZE_6 = new LocType(6);

	public static final LocType SIZE_7_A = new LocType(7);

	public static final LocType SIZE_7_B = new LocType(7);

	public static final LocType SIZE_9 = new LocType(9);

	public static final LocType SIZE_NEG_A = new LocType(-1);

	public static final LocType SIZE_3 = new LocType(3);

	public static final LocType SIZE_6_B = new LocType(6);

	public static final LocType SIZE_2 = new LocType(2);

	public static final LocType SIZE_19 = new LocType(19);

	public static final LocType SIZE_8_A = new LocType(8);

	public static final LocType SIZE_5_A = new LocType(5);

	public static final LocType SIZE_NEG_B = new LocType(-1);

	public static final LocType SIZE_5_B = new LocType(5);

	public static final LocType SIZE_8_B = new LocType(8);

	public static String gameVersion;

	static String configPath;

	/**
	 * Builds a new array on every call, so a caller may modify it without affecting copyAll or
	 * later calls.
	 */
	public static LocType[] getAll() {
		return new LocType[] {SIZE_16, SIZE_6, SIZE_7_A, SIZE_7_B, SIZE_9, SIZE_NEG_A, SIZE_3, SIZE_6_B, SIZE_2, SIZE_19, SIZE_8_A, SIZE_5_A, SIZE_NEG_B, SIZE_5_B,
				SIZE_8_B};
	}

	/**
	 * The size argument is not stored, so an instance cannot report it.
	 */
	LocType(int size) {}

	public static LocType[] copyAll() {
		return new LocType[] {SIZE_16, SIZE_6, SIZE_7_A, SIZE_7_B, SIZE_9, SIZE_NEG_A, SIZE_3, SIZE_6_B, SIZE_2, SIZE_19, SIZE_8_A, SIZE_5_A, SIZE_NEG_B, SIZE_5_B,
				SIZE_8_B};
	}

	/**
	 * The first sound output (SfxState.mixer) always plays the given mixer. The mixer's stores are
	 * bound again only when refresh is true.
	 */
	static void refreshEntry(boolean refresh, MixerState canvas, int index) {
		try {
			SfxState.mixer.attach(canvas);
			if (refresh) {
				RenderBuffer.initRenderer(ClientHolder.pathFinder, Archive2.fileTable, ArchiveIds.ids, canvas, SfxState.mixer, (byte)-7);
				return;
			} 
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.o(" + ')');
		}
	}

	static final void runCallback(ScriptState state, byte flags) {
		try {
			ScriptFrame frame;
			// useSecondaryLayer is set for each instruction by executeScript from the operand
			// table, so this picks the layer that matches the instruction now running.
			if (state.useSecondaryLayer) {
				frame = state.secondaryLayer;
			} else {
				frame = state.primaryLayer;
			} 
			RenderContext.handleFrame(frame.entry, frame.store, state, -568884019);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.fh(" + ')');
		}
	}

	public static void resetState(int index) {
		try {
			IsaacRandom.flushPending((byte)-34);
			Settings3.isOpen = false;
			// markOverlaps receives the four counters' current values after the flush and the
			// Settings3.isOpen reset, and before pendingTarget and the opcode cache are dropped.
			RegionFactory.markOverlaps(ModelLoader6.instanceCount * 1295168547, 1797405841 * CameraState.counter, ResourceCache5.lastIndex * 605460245, 577120211 * ScriptOps6.counterA, (byte)-76);
			SceneViewTask.pendingTarget = null;
			OpcodeHandlers.cache = null;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.b(" + ')');
		}
	}

	static boolean readPlayerUpdate(BitReader reader, int playerIndex, byte tier) {
		try {
			// Code 0 creates the player at playerIndex and returns true; codes 1, 2 and 3 adjust
			// the packed position held in PlayerSync.npcSlots for that index and return false.
			int code = reader.readBits(2, -935513215);
			if (0 == code) {
				if (tier <= 12)
					throw new IllegalStateException();
				// A set bit makes the method read another record for the same index first, before
				// this record's coordinates are read.
				if (reader.readBits(1, -1825317111) != 0) {
					if (tier <= 12)
						while (true) {}
					readPlayerUpdate(reader, playerIndex, (byte)118); 
				}
				// Two 6-bit values give the offset within a 64-tile region, from 0 to 63.
				int localX = reader.readBits(6, -1537376681);
				int localY = reader.readBits(6, -905459985);
				int hasFlag;
				if (reader.readBits(1, -1927719965) == 1) {
					if (tier <= 12)
						while (true) {}
					hasFlag = 1;
				} else {
					hasFlag = 0;
				}
				// When the flag bit was set, the index is appended to PlayerSync.pendingIndices
				// and pendingCount advances.
				if (hasFlag != 0) {
					if (tier <= 12)
						throw new IllegalStateException();
					PlayerSync.pendingIndices[(PlayerSync.pendingCount += 1793099297) * 833388001 - 1] = playerIndex; 
				}
				// Spawning into an occupied slot raises a RuntimeException, which the catch below
				// wraps.
				if (null != client.playerList[playerIndex]) {
					if (tier <= 12)
						while (true) {}
					throw new RuntimeException(); 
				}
				ActionDispatch slot = PlayerSync.npcSlots[playerIndex];
				SlotContext ctx = client.playerList[playerIndex] = new SlotContext(client.world.getScene(-476551783));
				ctx.index = playerIndex * 329540955;
				// A cached update block for this index, if present, is applied before the stored
				// slot values are copied onto the new context.
				if (null != PlayerSync.cachedBlocks[playerIndex]) {
					if (tier <= 12)
						throw new IllegalStateException();
					ctx.readUpdateChecked(PlayerSync.cachedBlocks[playerIndex], -1663893580); 
				}
				ctx.setTarget(1748618375 * slot.depth, true, -865876310);
				ctx.retainedValue = slot.height * 1837259803;
				// packed position: plane << 28 | regionX << 14 | regionY
				int packed = slot.width * -1980716835;
				// Example: with plane 1, region x 50 and localX 10, worldX is 10 + 50 * 64 = 3210
				// minus the base x; the 0xFF masks keep the plane bits out of the region fields.
				int plane = packed >> 28;
				int lx = packed >> 14 & 0xFF;
				int ly = packed & 0xFF;
				Coord base = client.world.getBaseCoord(1105212865);
				int worldX = localX + (lx << 6) - -631072051 * base.x;
				int worldY = localY + (ly << 6) - -202071359 * base.y;
				ctx.inCombat = slot.active;
				ctx.isLocked = slot.ready;
				ctx.historyFlags[0] = PlayerSync.facings[playerIndex];
				ctx.plane = ctx.mode = (byte)plane;
				// On a bridge tile, mode is raised one above the plane, while plane keeps the
				// packed value.
				if (client.world.getTileFlags((byte)52).isBridge(worldX, worldY, 1104022375)) {
					if (tier <= 12)
						throw new IllegalStateException();
					ctx.mode++; 
				}
				ctx.walkTo(worldX, worldY, (short)1210);
				ctx.flagHit = false;
				// Clearing the slot means the stored position is used once; codes 1 to 3 read this
				// same slot.
				PlayerSync.npcSlots[playerIndex] = null;
				return true;
			} 
			if (code == 1) {
				if (tier <= 12)
					throw new IllegalStateException();
				// Only the plane field changes and it wraps modulo 4, so plane 3 with delta 2
				// becomes (3 + 2) & 3 = 1; the low 28 bits are kept.
				int delta = reader.readBits(2, -1809595295);
				int packed = PlayerSync.npcSlots[playerIndex].width * -1980716835;
				PlayerSync.npcSlots[playerIndex].width = (((delta + (packed >> 28) & 3) << 28) + (packed & 0xFFFFFFF)) * 952594293;
				return false;
			} 
			if (code == 2) {
				// The top two of the five bits add to the plane and the low three choose the
				// direction; for example 14 (binary 01110) gives plane + 1 and direction 6, so y +
				// 1.
				int bits = reader.readBits(5, -1715502402);
				int dirBits = bits >> 3;
				int dir = bits & 0x7;
				int packed = PlayerSync.npcSlots[playerIndex].width * -1980716835;
				int plane = dirBits + (packed >> 28) & 3;
				int x = packed >> 14 & 0xFF;
				int y = packed & 0xFF;
				// one step in one of eight directions
				if (dir == 0) {
					if (tier <= 12)
						throw new IllegalStateException();
					x--;
					y--;
				} 
				if (dir == 1) {
					if (tier <= 12)
						while (true) {}
					y--; 
				}
				if (dir == 2) {
					if (tier <= 12)
						while (true) {}
					x++;
					y--;
				} 
				if (3 == dir) {
					if (tier <= 12)
						throw new IllegalStateException();
					x--; 
				}
				if (4 == dir) {
					if (tier <= 12)
						throw new IllegalStateException();
					x++; 
				}
				if (5 == dir) {
					if (tier <= 12)
						throw new IllegalStateException();
					x--;
					y++;
				} 
				if (dir == 6) {
					if (tier <= 12)
						while (true) {}
					y++; 
				}
				if (dir == 7) {
					if (tier <= 12)
						throw new IllegalStateException();
					x++;
					y++;
				} 
				PlayerSync.npcSlots[playerIndex].width = ((x << 14) + (plane << 28) + y) * 952594293;
				return false;
			} 
			// The 18 bits are 2 added to the plane, 8 added to the field at bit 14 and 8 added to
			// the low field, each wrapping within its width; 0x1FF01 adds 1 to the plane, 255 (one
			// less, mod 256) to the middle field and 1 to the low field.
			int packedDelta = reader.readBits(18, -1938121989);
			int dx = packedDelta >> 16;
			int dy = packedDelta >> 8 & 0xFF;
			int dp = packedDelta & 0xFF;
			int cur = -1980716835 * PlayerSync.npcSlots[playerIndex].width;
			PlayerSync.npcSlots[playerIndex].width = ((cur + dp & 0xFF) + ((((cur >> 14) + dy & 0xFF) << 14) + (((cur >> 28) + dx & 0x3) << 28))) * 952594293;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iv.a(" + ')');
		}
	}
}
