/*
 * Decodes a bit-packed synchronisation stream for a table of up to 2048 entity slots held in
 * client.playerList, and keeps the per-slot state that links one packet to the next. A sync pass
 * walks the occupied and empty slot lists in four passes keyed on a two-bit skip history. Each
 * pass either skips runs of slots or hands single slots to movement, removal and creation
 * decoders, which may queue slots in pendingIndices. The queued slots then get their masked update
 * blocks decoded, and the lists are rebuilt for the next packet. Empty slots keep a packed coarse
 * position in npcSlots, and each slot's last raw block is cached in cachedBlocks so a recreated
 * entity starts from it. A sort that keeps a parallel array in step, two script-stack accessors
 * and a few state predicates share the class.
 */
package unnamed;

import java.awt.Canvas;

public class PlayerSync {

	/**
	 * Number of slot indices queued in pendingIndices for update-block decoding. It is reset by
	 * each finishSync variant and appended to by readPlayerUpdate and readNewNpc. It is stored
	 * scaled: every read multiplies it by a fixed constant, and every append adjusts it by a
	 * paired step before the write.
	 */
	static int pendingCount;
	/**
	 * Bit 0 of an updateFlags entry, tested below as the literal 0x1. It is set when the slot was
	 * covered by a skip run, or got a true creation result, during the previous packet.
	 */
	final static int CURRENT_SKIP_BIT = 1;
	/**
	 * Two-bit skip history per slot index. The sync passes set bit 0x2 during a packet, and the
	 * rebuild loop shifts it down into bit 0x1 for the next packet.
	 */
	static byte[] updateFlags = new byte[2048];
	/**
	 * Per-slot byte written by update block 0x1. It is passed as the step argument to
	 * processClickAt and copied into historyFlags[0] when an entity is created. Because it is
	 * keyed by slot rather than by entity, it outlives the entity.
	 */
	static byte[] facings = new byte[2048];
	/**
	 * Queue of slot indices whose update blocks follow the bit sections, filled in stream order so
	 * the readPlayerInfo variants consume them in that same order.
	 */
	static int[] pendingIndices = new int[2048];
	/**
	 * Count of occupied slots listed in activeIndices, kept in the same scaled form as
	 * pendingCount.
	 */
	static int activeCount = 0;
	/**
	 * Occupied slot indices, in ascending order after a rebuild. After an init method it holds
	 * only the local slot.
	 */
	static int[] activeIndices = new int[2048];
	static int inactiveCount = 0;
	/**
	 * Slot indices without an entity, in ascending order after a rebuild; they are walked by the
	 * third and fourth sync passes.
	 */
	static int[] inactiveIndices = new int[2048];
	/**
	 * For a slot without an entity, an ActionDispatch whose width packs a coarse position: plane
	 * from bit 28, X in 64-tile units from bit 14, Y in the low bits. Its depth, height and two
	 * booleans are restored onto the entity when readNewNpc recreates it. The entry is nulled once
	 * the entity exists.
	 */
	static ActionDispatch[] npcSlots = new ActionDispatch[2048];
	/**
	 * Bit 1 of an updateFlags entry, written below as the literal 0x2; it becomes bit 0 after the
	 * end-of-packet shift.
	 */
	final static int NEXT_SKIP_BIT = 2;
	/**
	 * Last raw block received under mask 0x2 for each slot, kept so that init and creation can
	 * replay it with readUpdateChecked.
	 */
	static Buffer[] cachedBlocks = new Buffer[2048];

	public static Canvas gameCanvas;

	/**
	 * Runs the four skip-aware passes over the slot lists, then rebuilds both lists from
	 * client.playerList. The pass order is fixed by the stream: active slots with bit 0x1 clear,
	 * active with it set, inactive with it set, inactive with it clear. Each pass sits between
	 * markByteAligned and alignToByte.
	 */
	static final void processPlayerSync(ByteBuffer3 bfr) {
		// Shared by all four passes, but checked to be zero after each one, so a skip run never
		// crosses from one pass into the next.
		int skipCount = 0;
		bfr.markByteAligned(1999716093);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			// Only slots whose previous-packet history matches this pass are visited. A slot is
			// thus handled in exactly one of the two active passes.
			if ((updateFlags[index] & 0x1) == 0) {
				// Inside a skip run, the slot is left unchanged and marked 0x2. For example, if A
				// reads a zero bit and a count of 2, then A, B and C are marked, and D reads a
				// fresh bit.
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1762236915) == 0) {
					// A zero bit starts a run. The count read here covers the following eligible
					// slots, and the current slot is marked as well.
					skipCount = LocRenderState.readVarInt(bfr, 1061244966);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else {
					// A one bit means this slot carries data. Its flag stays clear, so after the
					// shift it is visited in the first pass again next packet.
					ScriptDispatcher.readPlayerUpdate(bfr, index, -905217488);
				}
			}
		}
		// A count larger than the eligible slots remaining in the pass leaves skipCount positive,
		// and the packet is rejected with a RuntimeException instead of letting the run spill into
		// the next list.
		bfr.alignToByte((byte) 122);
		if (0 != skipCount)
			throw new RuntimeException();
		bfr.markByteAligned(2019658820);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if (0 != (updateFlags[index] & 0x1)) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1905398708)) {
					skipCount = LocRenderState.readVarInt(bfr, 817266542);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else {
					ScriptDispatcher.readPlayerUpdate(bfr, index, -648460385);
				}
			}
		}
		bfr.alignToByte((byte) 36);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1917498198);
		// Empty slots skipped last packet come first among the inactive passes. A true result from
		// LocType.readPlayerUpdate marks the slot 0x2 just as a skip does.
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) != 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1114548518) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 1174172534);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 71))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
			}
		}
		bfr.alignToByte((byte) 34);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1973324237);
		// The fourth pass covers empty slots that were not skipped last packet, with the same
		// handling as the third.
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1280982720)) {
					skipCount = LocRenderState.readVarInt(bfr, 1180585201);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 66))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
			}
		}
		bfr.alignToByte((byte) 81);
		if (0 != skipCount)
			throw new RuntimeException();
		// Both counts are reset and the lists rebuilt in index order from client.playerList.
		// Entities added or removed during the passes therefore move between the lists only now.
		activeCount = 0;
		inactiveCount = 0;
		// Slot 0 is never listed, so indices run 1 to 2047.
		for (int i = 1; i < 2048; i++) {
			// The shift promotes this packet's 0x2 into 0x1 and drops the old 0x1. For example,
			// 0x3 becomes 1 and 0x2 becomes 1, while 0x1 becomes 0.
			updateFlags[i] >>= 1;
			if (client.playerList[i] != null)
				activeIndices[(activeCount -= 9280961) * -613118529 - 1] = i;
			else
				inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = i;
		}

	}

	/**
	 * Creates the local entity at client.localPlayerIndex from a 30-bit absolute position. It then
	 * reads an 18-bit coarse position for every other slot, leaving the local slot as the only
	 * active entry. It must run before the first sync pass, because the passes depend on the lists
	 * and npcSlots it fills. The guard argument is not read.
	 */
	static final void initLocalPlayer(BitReader bfr, int guard) {
		bfr.markByteAligned(1731986761);
		int index = client.localPlayerIndex * 873082253;
		SlotContext[] players = client.playerList;
		// Any entity already stored at this index is replaced without being released.
		SlotContext npc = new SlotContext(client.world.getScene(-892204688));
		players[index] = npc;
		ClientHolder.localPlayer = npc;
		npc.index = index * 329540955;
		// The 30 bits hold plane (top two), X (14 bits) and Y (14 bits). For example,
		// (1<<28)|(3200<<14)|3300 yields plane 1, X 3200 and Y 3300.
		int packed = bfr.readBits(30, -1952552768);
		byte plane = (byte) (packed >> 28);
		int cellX = packed >> 14 & 0x3fff;
		int cellY = packed & 0x3fff;
		Coord base = client.world.getBase(1105212865);
		// History is kept relative to the world base. If the base yields 3136, absolute X 3200
		// becomes 64.
		npc.historyX[0] = cellX - base.x * -631072051;
		npc.historyY[0] = cellY - base.y * -202071359;
		// Scene X and Z are the tile times 512, plus getDepth shifted by 8. Tile 64 with getDepth
		// 1 gives 32768 + 256 = 33024. Y keeps its current translation.
		npc.setPosition((npc.historyX[0] << 9) + (npc.getDepth((byte) -117) << 8), npc.getTransform().translation.y, (npc.historyY[0] << 9) + (npc.getDepth((byte) -18) << 8));
		// mode starts equal to plane and is raised by one on a bridge tile, while plane keeps the
		// true level.
		npc.mode = plane;
		npc.plane = plane;
		// The world's level tracker follows the local entity's plane, in scaled form.
		WorldState.matchedFrames = plane * 1045087855;
		if (client.world.getCollisionMap((byte) 86).isBridgeTile(npc.historyX[0], npc.historyY[0], 1056976334))
			npc.mode++;
		// A block cached from earlier traffic for this slot is replayed so the new entity starts
		// with that data.
		if (null != cachedBlocks[index])
			npc.readUpdateChecked(cachedBlocks[index], 1071628298);
		// Both lists restart: the local slot alone is active with clear history, and every other
		// slot is appended to the inactive list as it is read.
		activeCount = 0;
		activeIndices[(activeCount -= 9280961) * -613118529 - 1] = index;
		updateFlags[index] = 0;
		inactiveCount = 0;
		for (int otherIndex = 1; otherIndex < 2048; otherIndex++) {
			if (index == otherIndex)
				continue;
			// 18 bits per slot: plane in the top two bits, then eight bits of coarse X and eight
			// of coarse Y. For example, 0x1_32_33 packs plane 1, X 50 and Y 51 into width
			// (1<<28)+(50<<14)+51, in scaled form.
			int packedSlot = bfr.readBits(18, -2059634101);
			int delta = packedSlot >> 16;
			int flags = packedSlot >> 8 & 0xff;
			int value = packedSlot & 0xff;
			// Every non-local slot gets a fresh record, discarding any parked data it had.
			ActionDispatch info = npcSlots[otherIndex] = new ActionDispatch();
			info.width = (value + ((delta << 28) + (flags << 14))) * 952594293;
			info.depth = 0;
			info.height = -1090795815;
			info.active = false;
			info.ready = false;
			inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = otherIndex;
			updateFlags[otherIndex] = 0;
		}
		// Closes bit access after 30 bits plus 2046 eighteen-bit records, so the following byte
		// reads start on a boundary.
		bfr.alignToByte((byte) 120);

	}

	/**
	 * Performs the same initialisation as initLocalPlayer, reading from a ByteBuffer3 without a
	 * guard argument. Only the literal arguments passed to the world and buffer calls differ.
	 */
	static final void initLocalPlayerAlt(ByteBuffer3 bfr) {
		bfr.markByteAligned(1725423352);
		int index = client.localPlayerIndex * 873082253;
		SlotContext[] players = client.playerList;
		SlotContext npc = new SlotContext(client.world.getScene(792800445));
		players[index] = npc;
		ClientHolder.localPlayer = npc;
		npc.index = index * 329540955;
		int packed = bfr.readBits(30, -1150506696);
		byte plane = (byte) (packed >> 28);
		int cellX = packed >> 14 & 0x3fff;
		int cellY = packed & 0x3fff;
		Coord base = client.world.getBase(1105212865);
		npc.historyX[0] = cellX - base.x * -631072051;
		npc.historyY[0] = cellY - base.y * -202071359;
		npc.setPosition((npc.historyX[0] << 9) + (npc.getDepth((byte) -63) << 8), npc.getTransform().translation.y, (npc.historyY[0] << 9) + (npc.getDepth((byte) -60) << 8));
		npc.mode = plane;
		npc.plane = plane;
		WorldState.matchedFrames = plane * 1045087855;
		if (client.world.getCollisionMap((byte) 32).isBridgeTile(npc.historyX[0], npc.historyY[0], 1401335067))
			npc.mode++;
		// The slot's cached raw block is applied before the slot is listed as active.
		if (null != cachedBlocks[index])
			npc.readUpdateChecked(cachedBlocks[index], 515369445);
		activeCount = 0;
		activeIndices[(activeCount -= 9280961) * -613118529 - 1] = index;
		updateFlags[index] = 0;
		inactiveCount = 0;
		// The loop reads the same fixed 18-bit record for each slot from 1 to 2047, skipping only
		// the local index.
		for (int otherIndex = 1; otherIndex < 2048; otherIndex++) {
			if (index == otherIndex)
				continue;
			int packedSlot = bfr.readBits(18, -2009560772);
			int delta = packedSlot >> 16;
			int flags = packedSlot >> 8 & 0xff;
			int value = packedSlot & 0xff;
			ActionDispatch info = npcSlots[otherIndex] = new ActionDispatch();
			info.width = (value + ((delta << 28) + (flags << 14))) * 952594293;
			info.depth = 0;
			info.height = -1090795815;
			info.active = false;
			info.ready = false;
			inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = otherIndex;
			updateFlags[otherIndex] = 0;
		}
		bfr.alignToByte((byte) 34);

	}

	/**
	 * Repeats the initLocalPlayer steps on a ByteBuffer3. Callers must still invoke it before any
	 * sync pass.
	 */
	static final void initLocalPlayerAlt2(ByteBuffer3 bfr) {
		bfr.markByteAligned(1935946769);
		int index = client.localPlayerIndex * 873082253;
		SlotContext[] players = client.playerList;
		SlotContext npc = new SlotContext(client.world.getScene(-1179991861));
		players[index] = npc;
		ClientHolder.localPlayer = npc;
		npc.index = index * 329540955;
		int packed = bfr.readBits(30, -1351630584);
		byte plane = (byte) (packed >> 28);
		int cellX = packed >> 14 & 0x3fff;
		int cellY = packed & 0x3fff;
		Coord base = client.world.getBase(1105212865);
		npc.historyX[0] = cellX - base.x * -631072051;
		npc.historyY[0] = cellY - base.y * -202071359;
		npc.setPosition((npc.historyX[0] << 9) + (npc.getDepth((byte) -77) << 8), npc.getTransform().translation.y, (npc.historyY[0] << 9) + (npc.getDepth((byte) -54) << 8));
		npc.mode = plane;
		npc.plane = plane;
		WorldState.matchedFrames = plane * 1045087855;
		if (client.world.getCollisionMap((byte) 76).isBridgeTile(npc.historyX[0], npc.historyY[0], -76302900))
			npc.mode++;
		if (null != cachedBlocks[index])
			npc.readUpdateChecked(cachedBlocks[index], 174439872);
		activeCount = 0;
		activeIndices[(activeCount -= 9280961) * -613118529 - 1] = index;
		updateFlags[index] = 0;
		inactiveCount = 0;
		// The local slot contributes no record, so the stream must hold exactly 2046 records here.
		for (int otherIndex = 1; otherIndex < 2048; otherIndex++) {
			if (index == otherIndex)
				continue;
			int packedSlot = bfr.readBits(18, -2094909780);
			int delta = packedSlot >> 16;
			int flags = packedSlot >> 8 & 0xff;
			int value = packedSlot & 0xff;
			ActionDispatch info = npcSlots[otherIndex] = new ActionDispatch();
			info.width = (value + ((delta << 28) + (flags << 14))) * 952594293;
			info.depth = 0;
			info.height = -1090795815;
			info.active = false;
			info.ready = false;
			inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = otherIndex;
			updateFlags[otherIndex] = 0;
		}
		bfr.alignToByte((byte) 80);
	}

	/**
	 * Reads a count whose width is chosen by a 2-bit selector: 0 gives zero with no more bits, 1
	 * gives 5 bits, 2 gives 8 bits, and any other value gives 11 bits. For example, selector 2
	 * followed by 00001100 yields 12. The largest count, 2047, covers every non-zero slot index.
	 */
	static int readVarCount(ByteBuffer3 bfr) {
		int count;
		int mode = bfr.readBits(2, -1482949267);
		if (mode == 0) {
			count = 0;
		} else if (mode == 1) {
			count = bfr.readBits(5, -1199577126);
		} else if (2 == mode) {
			count = bfr.readBits(8, -1072481770);
		} else {
			count = bfr.readBits(11, -1975202116);
		}
		return count;
	}

	/**
	 * Decodes a whole player update packet (PLAYER_INFO): empties the pending queue, reads the bit
	 * sections (rebuildPlayerList), then the update blocks of the queued players. The final
	 * position must equal expectedPos, the body length; otherwise the message carries the actual
	 * position, then the expected one.
	 */
	static final void finishSync(BitReader bfr, int expectedPos) {
		// The queue must be emptied before decoding, because appends during this packet index from
		// the current count.
		pendingCount = 0;
		// The bit sections are decoded before the blocks, since the blocks are read for the slots
		// queued there.
		SafeTaskRunner.rebuildPlayerList(bfr, -1778444545);
		RecordDef.updatePlayerFlags(bfr, -930505322);
		// After both stages the read position must land exactly on expectedPos. Any shortfall or
		// overrun aborts, with the actual position first in the message.
		if (expectedPos != 1993162403 * bfr.position)
			throw new RuntimeException((1993162403 * bfr.position) + " " + expectedPos);
	}

	/**
	 * Has the same four-pass structure and rebuild as processPlayerSync. A change to the skip
	 * rules has to be made identically here to keep the bit cursor in step with the stream.
	 */
	static final void processPlayerSyncAlt(ByteBuffer3 bfr) {
		int skipCount = 0;
		bfr.markByteAligned(2129221137);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1908042821) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 1013070728);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else {
					ScriptDispatcher.readPlayerUpdate(bfr, index, -1909833958);

				}
			}
		}
		bfr.alignToByte((byte) 49);
		if (0 != skipCount)
			throw new RuntimeException();
		bfr.markByteAligned(1959284164);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if (0 != (updateFlags[index] & 0x1)) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1328663499)) {
					skipCount = LocRenderState.readVarInt(bfr, 466796412);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -688949828);

			}
		}
		// Each pass closes on a byte boundary before the skip-count check, so leftover padding
		// bits never start the next pass.
		bfr.alignToByte((byte) 0x0F);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(2117372981);
		// This pass handles empty slots skipped last packet; any true creation result marks the
		// slot for the mirrored pass next time.
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) != 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1552703976) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 461933942);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 48))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 65);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1863462867);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1006393412)) {
					skipCount = LocRenderState.readVarInt(bfr, 1062942669);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 127))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 37);
		if (0 != skipCount)
			throw new RuntimeException();
		// The rebuild reads client.playerList after all passes, so entities created or removed
		// above are relisted here.
		activeCount = 0;
		inactiveCount = 0;
		for (int i = 1; i < 2048; i++) {
			updateFlags[i] >>= 1;
			if (client.playerList[i] != null)
				activeIndices[(activeCount -= 9280961) * -613118529 - 1] = i;
			else
				inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = i;
		}

	}

	/**
	 * Does the same as finishSync, for a ByteBuffer3 source.
	 */
	static final void finishSyncAlt(ByteBuffer3 bfr, int expectedPos) {
		pendingCount = 0;
		SafeTaskRunner.rebuildPlayerList(bfr, -1627713964);
		RecordDef.updatePlayerFlags(bfr, -1322334916);
		// The position check uses the same scaled read as finishSync, so both variants report the
		// mismatch the same way.
		if (expectedPos != 1993162403 * bfr.position)
			throw new RuntimeException((1993162403 * bfr.position) + " " + expectedPos);
	}

	/**
	 * Is another copy of the four-pass decoder. Its skip handling and checks match
	 * processPlayerSync step for step.
	 */
	static final void processPlayerSyncAlt2(ByteBuffer3 bfr) {
		int skipCount = 0;
		bfr.markByteAligned(2106175608);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1329166836) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 1203929805);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -2041411082);

			}
		}
		// A nonzero skipCount after alignment means the count overran this pass, and decoding
		// stops.
		bfr.alignToByte((byte) 39);
		if (0 != skipCount)
			throw new RuntimeException();
		bfr.markByteAligned(2031066664);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if (0 != (updateFlags[index] & 0x1)) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -2078207104)) {
					skipCount = LocRenderState.readVarInt(bfr, 589768035);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -1907365003);

			}
		}
		bfr.alignToByte((byte) 30);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1793076432);
		// Empty slots are visited only after both active passes finish, matching the order the
		// other variants use.
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) != 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1185429006) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 366807996);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 47))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 20);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1836731109);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1479002744)) {
					skipCount = LocRenderState.readVarInt(bfr, 425135375);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 95))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 122);
		if (0 != skipCount)
			throw new RuntimeException();
		activeCount = 0;
		inactiveCount = 0;
		// The rebuild covers indices 1 to 2047 and halves each history byte before relisting the
		// slot.
		for (int i = 1; i < 2048; i++) {
			updateFlags[i] >>= 1;
			if (client.playerList[i] != null)
				activeIndices[(activeCount -= 9280961) * -613118529 - 1] = i;
			else
				inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = i;
		}

	}

	/**
	 * Resets the queue and checks the end position exactly as the other finishSync variants do.
	 */
	static final void finishSyncAlt2(ByteBuffer3 bfr, int expectedPos) {
		pendingCount = 0;
		SafeTaskRunner.rebuildPlayerList(bfr, -1580198744);
		RecordDef.updatePlayerFlags(bfr, -1346655783);
		if (expectedPos != 1993162403 * bfr.position)
			throw new RuntimeException((1993162403 * bfr.position) + " " + expectedPos);
	}

	/**
	 * Shares the pass order, skip handling and rebuild of processPlayerSync.
	 */
	static final void processPlayerSyncAlt3(ByteBuffer3 bfr) {
		int skipCount = 0;
		bfr.markByteAligned(1789136649);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1044472773) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 921671430);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -1193794176);

			}
		}
		// The check after each pass enforces that a skip run ends inside its own pass.
		bfr.alignToByte((byte) 61);
		if (0 != skipCount)
			throw new RuntimeException();
		bfr.markByteAligned(1869163657);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if (0 != (updateFlags[index] & 0x1)) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1426973378)) {
					skipCount = LocRenderState.readVarInt(bfr, 1754380239);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -1857756297);

			}
		}
		bfr.alignToByte((byte) 82);
		if (skipCount != 0)
			throw new RuntimeException();
		// Inactive slots whose history bit is set are handled first among the empty slots.
		bfr.markByteAligned(1669453781);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) != 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1446185347) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 540598220);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 32))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 67);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1992699159);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1564996455)) {
					skipCount = LocRenderState.readVarInt(bfr, 1357607058);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 17))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		bfr.alignToByte((byte) 66);
		if (0 != skipCount)
			throw new RuntimeException();
		// Lists are rebuilt from client.playerList, so the next call sees this packet's additions
		// and removals.
		activeCount = 0;
		inactiveCount = 0;
		for (int i = 1; i < 2048; i++) {
			updateFlags[i] >>= 1;
			if (client.playerList[i] != null)
				activeIndices[(activeCount -= 9280961) * -613118529 - 1] = i;
			else
				inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = i;
		}

	}

	/**
	 * For each queued slot in queue order, reads a one- to three-byte flag mask and passes it on
	 * for block decoding. Bit 0x20 of the first byte signals a second byte, and bit 0x200, which
	 * only the second byte can set, signals a third. For example, 0xA1, then 0x02, then 0x01
	 * builds 0x102A1.
	 */
	static final void readPlayerInfo(ByteBuffer3 bfr) {
		for (int j = 0; j < 833388001 * pendingCount; j++) {
			int index = pendingIndices[j];
			// The entity is looked up again by index, so slots queued in the bit section must
			// still be occupied here.
			SlotContext npc = client.playerList[index];
			int flags = bfr.readUnsignedByte((short) 832);
			if (0 != (flags & 0x20))
				flags += bfr.readUnsignedByte((short) 1605) << 8;
			if ((flags & 0x200) != 0)
				flags += bfr.readUnsignedByte((short) 2664) << 16;

			RandomUtil.decodeUpdateBlocks(bfr, index, npc, flags, -485438708);

		}
	}

	/**
	 * Reads the same extended mask as readPlayerInfo. The marker bits 32 and 512 stay in the mask
	 * handed on.
	 */
	static final void readPlayerInfoAlt(ByteBuffer3 bfr) {
		for (int j = 0; j < 833388001 * pendingCount; ++j) {
			int index = pendingIndices[j];
			SlotContext npc = client.playerList[index];
			int flags = bfr.readUnsignedByte((short) 21483);
			if (0 != (flags & 32)) {
				flags += bfr.readUnsignedByte((short) 16171) << 8;
			}

			if ((flags & 512) != 0) {
				flags += bfr.readUnsignedByte((short) 10375) << 16;
			}

			RandomUtil.decodeUpdateBlocks(bfr, index, npc, flags, -12740591);
		}

	}

	/**
	 * Resets pendingCount before the two decoding stages and verifies that the final position
	 * equals expectedPos.
	 */
	static final void finishSyncAlt3(ByteBuffer3 bfr, int expectedPos) {
		pendingCount = 0;
		SafeTaskRunner.rebuildPlayerList(bfr, -1412511215);
		RecordDef.updatePlayerFlags(bfr, -1973220921);
		if (expectedPos != 1993162403 * bfr.position)
			throw new RuntimeException((1993162403 * bfr.position) + " " + expectedPos);
	}

	/**
	 * Uses the same 2-bit selector scheme as readVarCount: 0, or a 5-, 8- or 11-bit count.
	 */
	static int readVarCountAlt(ByteBuffer3 bfr) {
		int count;
		int mode = bfr.readBits(2, -881427174);
		if (mode == 0) {
			count = 0;
		} else if (mode == 1) {
			count = bfr.readBits(5, -1514332492);
		} else if (2 == mode) {
			count = bfr.readBits(8, -1396692770);
		} else {
			count = bfr.readBits(11, -2133012252);
		}
		return count;
	}

	/**
	 * Construction never completes: the Error thrown here is not a RuntimeException, so the
	 * handler below does not catch it, and the class is used only through its static members.
	 */
	PlayerSync() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.<init>(").append(')').toString());
		}
	}

	/**
	 * Decodes the selector-sized count in the same way as readVarCount, with a maximum of 2047.
	 */
	static int readVarCountAlt2(ByteBuffer3 bfr) {
		int count;
		int mode = bfr.readBits(2, -1340863944);
		if (mode == 0) {
			count = 0;
		} else if (mode == 1) {
			count = bfr.readBits(5, -1896821294);
		} else if (2 == mode) {
			count = bfr.readBits(8, -1897101407);
		} else {
			count = bfr.readBits(11, -1448069586);
		}
		return count;
	}

	/**
	 * Decodes one active slot. A leading bit queues the slot for block decoding, then a 2-bit mode
	 * selects removal (0), a one-tile step (1), a two-tile step (2) or a jump (3). A queued slot's
	 * movement is not applied here. The destination is parked in extraValue and timeoutTicks with
	 * flagHit set, so readUpdateBlocks can finish the move after its blocks.
	 */
	static void readPlayerUpdate(ByteBuffer3 bfr, int index) {
		Coord base = client.world.getBase(1105212865);
		int deferType = bfr.readBits(1, -1570252798);
		boolean isDeferred = deferType == 1;
		if (isDeferred)
			pendingIndices[(pendingCount += 1793099297) * 833388001 - 1] = index;
		int mode = bfr.readBits(2, -1106196650);
		SlotContext entity = client.playerList[index];
		if (mode == 0) {
			// For a queued slot, mode 0 means no movement: the entity is kept and only its blocks
			// follow.
			if (isDeferred) {
				entity.flagHit = false;
				return;
			}
			// The local entity may never be removed; a removal for its index aborts the packet.
			if (index == 873082253 * client.localPlayerIndex)
				throw new RuntimeException();
			// The departing entity's absolute tile, shifted right by 6, becomes a coarse position
			// in npcSlots. Tile 3210 and 3300 on plane 1 packs X 50 and Y 51, which readNewNpc
			// later expands back to 50*64 plus a 6-bit offset.
			ActionDispatch info = npcSlots[index] = new ActionDispatch();
			info.width = ((-202071359 * base.y + entity.historyY[0] >> 6)
					+ ((entity.plane << 28) + (entity.historyX[0] + base.x * -631072051 >> 6 << 14))) * 952594293;
			// The parked depth is updateTime when it is set, and otherwise the value from the
			// entity's appearance.
			if (-1 != entity.updateTime * -1136417185)
				info.depth = entity.updateTime * -485038743;
			else
				info.depth = entity.appearance.getValue((byte) -95) * 274544951;
			info.height = 1108876819 * entity.retainedValue;
			info.active = entity.inCombat;
			info.ready = entity.isLocked;
			// Entries the entity still holds are released before the slot is emptied.
			if (entity.dirtyCount * 13697955 > 0)
				SpriteFactory.releaseEntry(entity, -1757530671);
			client.playerList[index] = null;

			// An optional follow-up bit lets the now-empty slot be decoded as an inactive slot in
			// the same pass.
			if (bfr.readBits(1, -2108184339) != 0)
				LocType.readPlayerUpdate(bfr, index, (byte) 101);
			return;
		}
		if (mode == 1) {
			// Three bits pick one of eight neighbours in row order: 0 to 2 step Y by -1 with X -1,
			// 0, +1; 3 and 4 step X only; 5 to 7 step Y by +1.
			int moveDir = bfr.readBits(3, -1537624220);
			int localX = entity.historyX[0];
			int localY = entity.historyY[0];

			if (moveDir == 0) {
				--localX;
				--localY;
			} else if (1 == moveDir) {
				--localY;
			} else if (moveDir == 2) {
				++localX;
				--localY;
			} else if (moveDir == 3) {
				--localX;
			} else if (moveDir == 4) {
				++localX;
			} else if (5 == moveDir) {
				--localX;
				++localY;
			} else if (moveDir == 6) {
				++localY;
			} else if (moveDir == 7) {
				++localX;
				++localY;
			}

			if (isDeferred) {
				entity.extraValue = localX * -1431381285;
				entity.timeoutTicks = -1848407339 * localY;
				entity.flagHit = true;
			} else
				entity.processClickAt(localX, localY, facings[index], 1579801731);
			return;
		}
		if (mode == 2) {
			// Four bits pick one of the 16 tiles on the ring at distance two, again in row order.
			// For example, 0 gives (-2,-2), 8 gives (+2,0) and 15 gives (+2,+2).
			int moveDir = bfr.readBits(4, -1660838961);
			int localX = entity.historyX[0];
			int localY = entity.historyY[0];

			if (0 == moveDir) {
				localX -= 2;
				localY -= 2;
			} else if (moveDir == 1) {
				--localX;
				localY -= 2;
			} else if (moveDir == 2) {
				localY -= 2;
			} else if (moveDir == 3) {
				++localX;
				localY -= 2;
			} else if (moveDir == 4) {
				localX += 2;
				localY -= 2;
			} else if (moveDir == 5) {
				localX -= 2;
				--localY;
			} else if (moveDir == 6) {
				localX += 2;
				--localY;
			} else if (moveDir == 7) {
				localX -= 2;
			} else if (8 == moveDir) {
				localX += 2;
			} else if (9 == moveDir) {
				localX -= 2;
				++localY;
			} else if (10 == moveDir) {
				localX += 2;
				++localY;
			} else if (11 == moveDir) {
				localX -= 2;
				localY += 2;
			} else if (moveDir == 12) {
				--localX;
				localY += 2;
			} else if (moveDir == 13) {
				localY += 2;
			} else if (moveDir == 14) {
				++localX;
				localY += 2;
			} else if (moveDir == 15) {
				localX += 2;
				localY += 2;
			}

			if (isDeferred) {
				entity.extraValue = -1431381285 * localX;
				entity.timeoutTicks = localY * -1848407339;
				entity.flagHit = true;
			} else
				entity.processClickAt(localX, localY, facings[index], 1384452991);
			return;
		}
		// In mode 3, one bit chooses a 12-bit relative jump or a 30-bit wrapping jump. Either one
		// also changes the plane.
		boolean shortUpdate = bfr.readBits(1, -1420490724) == 0;
		if (shortUpdate) {
			// Holds a 2-bit plane delta and two 5-bit two's-complement offsets in -16..15. For
			// example, 0x47E gives plane delta 1, X offset 3 and Y offset 30-32=-2.
			int packed = bfr.readBits(12, -2016089746);
			int planeDiff = packed >> 10;
			int deltaX = packed >> 5 & 31;
			if (deltaX > 15)
				deltaX -= 32;
			int deltaY = packed & 31;
			if (deltaY > 15)
				deltaY -= 32;
			int newX = deltaX + entity.historyX[0];
			int newY = deltaY + entity.historyY[0];

			if (isDeferred) {
				entity.extraValue = newX * -1431381285;
				entity.timeoutTicks = -1848407339 * newY;
				entity.flagHit = true;
			} else
				entity.processClickAt(newX, newY, facings[index], 1702693652);
			// The plane wraps modulo 4 and is applied at once even when the move is queued. The
			// bridge test then uses the new tile.
			entity.plane = entity.mode = (byte) (entity.plane + planeDiff & 0x3);
			if (client.world.getCollisionMap((byte) 22).isBridgeTile(newX, newY, -82450905))
				entity.mode++;
			// The world level tracker follows only the local entity, and only when its plane
			// actually changed.
			if (client.localPlayerIndex * 873082253 == index && entity.plane != WorldState.matchedFrames * 986405007)
				WorldState.matchedFrames = entity.plane * 1045087855;

		} else {
			// The 14-bit fields are added to the absolute coordinate modulo 16384 and then made
			// local again. With history 10 and base 3136, absX 16383 gives
			// ((16383+3146)&16383)-3136 = 9, a step of -1.
			int packed = bfr.readBits(30, -2032685083);
			int planeDiff = packed >> 28;
			int absX = packed >> 14 & 16383;
			int absY = packed & 16383;
			int localX = (absX + (base.x * -631072051 + entity.historyX[0]) & 16383) - -631072051 * base.x;
			int localY = (absY + (base.y * -202071359 + entity.historyY[0]) & 16383) - base.y * -202071359;

			if (isDeferred) {
				entity.extraValue = localX * -1431381285;
				entity.timeoutTicks = localY * -1848407339;
				entity.flagHit = true;
			} else
				entity.processClickAt(localX, localY, facings[index], 1767722700);
			entity.plane = entity.mode = (byte) (entity.plane + planeDiff & 0x3);
			if (client.world.getCollisionMap((byte) 38).isBridgeTile(localX, localY, -172195676))
				entity.mode++;
			if (client.localPlayerIndex * 873082253 == index)
				WorldState.matchedFrames = entity.plane * 1045087855;
		}

	}

	/**
	 * Decodes one empty slot, chosen by a 2-bit type. Type 0 creates the entity and returns true.
	 * Types 1 to 3 only adjust the coarse position parked in npcSlots and return false. Types 1 to
	 * 3 and the creation path expect npcSlots[index] to hold a record, as left by the init methods
	 * or by a removal in readPlayerUpdate.
	 */
	static boolean readNewNpc(ByteBuffer3 bfr, int index) {
		int type = bfr.readBits(2, -1024612943);
		if (0 == type) {
			// An optional nested update for the same slot is read before its own creation fields.
			if (bfr.readBits(1, -1509796277) != 0)
				LocType.readPlayerUpdate(bfr, index, (byte) 83);

			// These six-bit fields give the tile inside the parked 64-tile cell.
			int localX = bfr.readBits(6, -1282827062);
			int localY = bfr.readBits(6, -1445622405);

			boolean isDeferred = bfr.readBits(1, -1356979822) == 1;

			if (isDeferred)
				pendingIndices[(pendingCount += 1793099297) * 833388001 - 1] = index;

			// A creation for an occupied slot aborts the packet.
			if (client.playerList[index] != null)
				throw new RuntimeException();
			ActionDispatch info = npcSlots[index];
			SlotContext entity = client.playerList[index] = new SlotContext(client.world.getScene(468431575));
			entity.index = index * 329540955;

			// The slot's cached block is replayed before the parked values are applied, so those
			// values take precedence over it.
			if (null != cachedBlocks[index])
				entity.readUpdateChecked(cachedBlocks[index], -1907286565);

			entity.setTarget(1748618375 * info.depth, true, -901236941);
			entity.retainedValue = info.height * 1837259803;

			int localZ = info.width * -1980716835;
			int absZ = localZ >> 28;
			int absX = localZ >> 14 & 0xFF;
			int absY = localZ & 0xFF;

			Coord base = client.world.getBase(1105212865);
			// The absolute tile is the cell times 64 plus the offset, made local by subtracting
			// the base. Cell 50 with offset 10 gives 3210, minus the base.
			int worldX = localX + (absX << 6) - -631072051 * base.x;
			int worldY = localY + (absY << 6) - -202071359 * base.y;

			entity.inCombat = info.active;
			entity.isLocked = info.ready;
			// The per-slot facing byte becomes the first history step of the new entity.
			entity.historyFlags[0] = facings[index];
			entity.plane = entity.mode = (byte) absZ;

			if (client.world.getCollisionMap((byte) 62).isBridgeTile(worldX, worldY, 807112545))
				entity.mode++;

			entity.walkTo(worldX, worldY, (short) 4047);
			entity.flagHit = false;
			// The parked record is dropped once it has been used, and a removal refills it.
			npcSlots[index] = null;
			return true;
		} else if (type == 1) {
			// Only the plane moves here: the 2-bit delta is added modulo 4, and the low 28 bits of
			// X and Y are kept.
			int zOffset = bfr.readBits(2, -1038313566);
			int localZ = npcSlots[index].width * -1980716835;
			npcSlots[index].width = (((zOffset + (localZ >> 28) & 0x3) << 28) + (localZ & 0xFFFFFFF)) * 952594293;
			return false;
		} else if (type == 2) {
			// The top two of the five bits are a plane delta, and the low three pick a one-cell
			// neighbour in the same row order as readPlayerUpdate mode 1.
			int packed = bfr.readBits(5, -1670672805);
			int zOffset = packed >> 3;
			int moveDir = packed & 0x7;

			int localZ = npcSlots[index].width * -1980716835;
			int absZ = zOffset + (localZ >> 28) & 0x3;
			int absX = localZ >> 14 & 0xFF;
			int absY = localZ & 0xFF;

			if (moveDir == 0) {
				--absX;
				--absY;
			}

			if (moveDir == 1)
				--absY;

			if (moveDir == 2) {
				++absX;
				--absY;
			}

			if (3 == moveDir)
				--absX;

			if (4 == moveDir)
				++absX;

			if (5 == moveDir) {
				--absX;
				++absY;
			}

			if (moveDir == 6)
				++absY;

			if (moveDir == 7) {
				++absX;
				++absY;
			}

			npcSlots[index].width = ((absX << 14) + (absZ << 28) + absY) * 952594293;
			return false;
		} else {
			// An 8-bit X delta and an 8-bit Y delta are added modulo 256. For example, Y 255 plus
			// 1 becomes 0, and the plane wraps modulo 4 as well.
			int packed = bfr.readBits(18, -1567625343);
			int zOffset = packed >> 16;
			int deltaX = packed >> 8 & 0xFF;
			int deltaY = packed & 0xFF;

			int localZ = -1980716835 * npcSlots[index].width;

			int absY = localZ + deltaY & 0xFF;
			int absX = (localZ >> 14) + deltaX & 0xFF;
			int absZ = (localZ >> 28) + zOffset & 0x3;

			npcSlots[index].width = ((absX << 14) + (absZ << 28) + absY) * 952594293;
			return false;
		}
	}

	/**
	 * Performs the same slot decoding as readNewNpc. Here primary and secondary are reused across
	 * branches, for the tile offsets in type 0 and the bit fields in the other types.
	 */
	static boolean readNewNpcAlt(ByteBuffer3 bfr, int index) {
		int type = bfr.readBits(2, -1227943148);
		int primary;
		int secondary;
		if (0 == type) {
			if (bfr.readBits(1, -1431747706) != 0) {
				LocType.readPlayerUpdate(bfr, index, (byte) 64);
			}

			primary = bfr.readBits(6, -1104408363);
			secondary = bfr.readBits(6, -1326287621);
			boolean isDeferred = bfr.readBits(1, -1818475118) == 1;
			if (isDeferred) {
				pendingIndices[(pendingCount += 1793099297) * 833388001 - 1] = index;
			}

			if (client.playerList[index] != null) {
				throw new RuntimeException();
			}

			ActionDispatch info = npcSlots[index];
			SlotContext entity = client.playerList[index] = new SlotContext(client.world.getScene(543119347));
			entity.index = index * 329540955;
			if (null != cachedBlocks[index]) {
				entity.readUpdateChecked(cachedBlocks[index], 588542345);
			}

			entity.setTarget(1748618375 * info.depth, true, -738395879);
			entity.retainedValue = info.height * 1837259803;
			int localZ = info.width * -1980716835;
			int absZ = localZ >> 28;
			int absX = localZ >> 14 & 255;
			int absY = localZ & 255;
			Coord base = client.world.getBase(1105212865);
			int worldX = primary + (absX << 6) - -631072051 * base.x;
			int worldY = secondary + (absY << 6) - -202071359 * base.y;
			entity.inCombat = info.active;
			entity.isLocked = info.ready;
			entity.historyFlags[0] = facings[index];
			entity.plane = entity.mode = (byte) absZ;
			if (client.world.getCollisionMap((byte) 28).isBridgeTile(worldX, worldY, 411112059)) {
				++entity.mode;
			}

			entity.walkTo(worldX, worldY, (short) 1990);
			entity.flagHit = false;
			npcSlots[index] = null;
			return true;
		} else if (type == 1) {
			primary = bfr.readBits(2, -1169418036);
			secondary = npcSlots[index].width * -1980716835;
			// The mask 268435455 keeps the 28 bits of X and Y while the plane in the top bits is
			// replaced.
			npcSlots[index].width = (((primary + (secondary >> 28) & 3) << 28) + (secondary & 268435455)) * 952594293;
			return false;
		} else if (type == 2) {
			primary = bfr.readBits(5, -1086909136);
			secondary = primary >> 3;
			int moveDir = primary & 7;
			int localZ = npcSlots[index].width * -1980716835;
			int absZ = secondary + (localZ >> 28) & 3;
			int absX = localZ >> 14 & 255;
			int absY = localZ & 255;
			if (moveDir == 0) {
				--absX;
				--absY;
			}

			if (moveDir == 1) {
				--absY;
			}

			if (moveDir == 2) {
				++absX;
				--absY;
			}

			if (3 == moveDir) {
				--absX;
			}

			if (4 == moveDir) {
				++absX;
			}

			if (5 == moveDir) {
				--absX;
				++absY;
			}

			if (moveDir == 6) {
				++absY;
			}

			if (moveDir == 7) {
				++absX;
				++absY;
			}

			npcSlots[index].width = ((absX << 14) + (absZ << 28) + absY) * 952594293;
			return false;
		} else {
			primary = bfr.readBits(18, -1086675178);
			secondary = primary >> 16;
			int deltaX = primary >> 8 & 255;
			int deltaY = primary & 255;
			int localZ = -1980716835 * npcSlots[index].width;
			// Packs all three wrapped fields in one expression: Y modulo 256, X modulo 256 shifted
			// to bit 14, and plane modulo 4 shifted to bit 28.
			npcSlots[index].width = ((deltaY + localZ & 255) + (((deltaX + (localZ >> 14) & 255) << 14) + (((secondary + (localZ >> 28)) & 3) << 28))) * 952594293;
			return false;
		}
	}

	/**
	 * Has the same decoding and return rule as readNewNpc: true only when an entity was created.
	 */
	static boolean readNewNpcAlt2(ByteBuffer3 bfr, int index) {
		int type = bfr.readBits(2, -1748768437);
		int primary;
		int secondary;
		if (0 == type) {
			if (bfr.readBits(1, -1976662557) != 0) {
				LocType.readPlayerUpdate(bfr, index, (byte) 120);
			}

			primary = bfr.readBits(6, -2103868096);
			secondary = bfr.readBits(6, -1608762664);
			boolean isDeferred = bfr.readBits(1, -836179822) == 1;
			if (isDeferred) {
				pendingIndices[(pendingCount += 1793099297) * 833388001 - 1] = index;
			}

			// A creation for an occupied slot still aborts, so the passes must hand this method
			// only empty slots.
			if (client.playerList[index] != null) {
				throw new RuntimeException();
			}

			ActionDispatch info = npcSlots[index];
			SlotContext entity = client.playerList[index] = new SlotContext(client.world.getScene(1470531582));
			entity.index = index * 329540955;
			if (null != cachedBlocks[index]) {
				entity.readUpdateChecked(cachedBlocks[index], -1854465932);
			}

			entity.setTarget(1748618375 * info.depth, true, -545693195);
			entity.retainedValue = info.height * 1837259803;
			int localZ = info.width * -1980716835;
			int absZ = localZ >> 28;
			int absX = localZ >> 14 & 255;
			int absY = localZ & 255;
			Coord base = client.world.getBase(1105212865);
			int worldX = primary + (absX << 6) - -631072051 * base.x;
			int worldY = secondary + (absY << 6) - -202071359 * base.y;
			entity.inCombat = info.active;
			entity.isLocked = info.ready;
			entity.historyFlags[0] = facings[index];
			entity.plane = entity.mode = (byte) absZ;
			if (client.world.getCollisionMap((byte) 20).isBridgeTile(worldX, worldY, 388150245)) {
				++entity.mode;
			}

			entity.walkTo(worldX, worldY, (short) 7881);
			entity.flagHit = false;
			npcSlots[index] = null;
			return true;
		} else if (type == 1) {
			primary = bfr.readBits(2, -1725600357);
			secondary = npcSlots[index].width * -1980716835;
			npcSlots[index].width = (((primary + (secondary >> 28) & 3) << 28) + (secondary & 268435455)) * 952594293;
			return false;
		} else if (type == 2) {
			primary = bfr.readBits(5, -1714649346);
			secondary = primary >> 3;
			int moveDir = primary & 7;
			int localZ = npcSlots[index].width * -1980716835;
			int absZ = secondary + (localZ >> 28) & 3;
			int absX = localZ >> 14 & 255;
			int absY = localZ & 255;
			if (moveDir == 0) {
				--absX;
				--absY;
			}

			if (moveDir == 1) {
				--absY;
			}

			if (moveDir == 2) {
				++absX;
				--absY;
			}

			if (3 == moveDir) {
				--absX;
			}

			if (4 == moveDir) {
				++absX;
			}

			if (5 == moveDir) {
				--absX;
				++absY;
			}

			if (moveDir == 6) {
				++absY;
			}

			if (moveDir == 7) {
				++absX;
				++absY;
			}

			npcSlots[index].width = ((absX << 14) + (absZ << 28) + absY) * 952594293;
			return false;
		} else {
			primary = bfr.readBits(18, -1816705865);
			secondary = primary >> 16;
			int deltaX = primary >> 8 & 255;
			int deltaY = primary & 255;
			int localZ = -1980716835 * npcSlots[index].width;
			npcSlots[index].width = ((deltaY + localZ & 255) + (((deltaX + (localZ >> 14) & 255) << 14) + (((secondary + (localZ >> 28)) & 3) << 28))) * 952594293;
			return false;
		}
	}

	/**
	 * Is another copy of the four-pass skip decoder and list rebuild. It must keep the same pass
	 * order as processPlayerSync.
	 */
	static final void processPlayerSyncAlt4(ByteBuffer3 bfr) {
		int skipCount = 0;
		bfr.markByteAligned(1813831830);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -2098426513) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 2114771365);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -423346234);
			}
		}
		bfr.alignToByte((byte) 88);
		if (0 != skipCount)
			throw new RuntimeException();
		bfr.markByteAligned(1958245400);
		for (int i = 0; i < activeCount * -613118529; i++) {
			int index = activeIndices[i];
			if (0 != (updateFlags[index] & 0x1)) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -2104614698)) {
					skipCount = LocRenderState.readVarInt(bfr, 1835321571);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else
					ScriptDispatcher.readPlayerUpdate(bfr, index, -2055502158);
			}
		}
		bfr.alignToByte((byte) 46);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1903938418);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) != 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (bfr.readBits(1, -1044203774) == 0) {
					skipCount = LocRenderState.readVarInt(bfr, 1357450684);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 22))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);

			}
		}
		// The zero-count check after alignment rejects any run that runs past the third pass.
		bfr.alignToByte((byte) 46);
		if (skipCount != 0)
			throw new RuntimeException();
		bfr.markByteAligned(1863018065);
		for (int i = 0; i < inactiveCount * 941310969; i++) {
			int index = inactiveIndices[i];
			if ((updateFlags[index] & 0x1) == 0) {
				if (skipCount > 0) {
					--skipCount;
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (0 == bfr.readBits(1, -1629846815)) {
					skipCount = LocRenderState.readVarInt(bfr, 766518155);
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
				} else if (LocType.readPlayerUpdate(bfr, index, (byte) 89))
					updateFlags[index] = (byte) (updateFlags[index] | 0x2);
			}
		}
		bfr.alignToByte((byte) 28);
		if (0 != skipCount)
			throw new RuntimeException();
		activeCount = 0;
		inactiveCount = 0;
		// The history shift and list rebuild here match the other variants, which keeps the next
		// packet's pass membership consistent.
		for (int i = 1; i < 2048; i++) {
			updateFlags[i] >>= 1;
			if (client.playerList[i] != null)
				activeIndices[(activeCount -= 9280961) * -613118529 - 1] = i;
			else
				inactiveIndices[(inactiveCount += 1393692233) * 941310969 - 1] = i;
		}
	}

	/**
	 * Decodes the same 2-bit-selector count as readVarCount.
	 */
	static int readVarCountAlt3(ByteBuffer3 bfr) {
		int count;
		int mode = bfr.readBits(2, -1919661431);
		if (mode == 0) {
			count = 0;
		} else if (mode == 1) {
			count = bfr.readBits(5, -1478358783);
		} else if (2 == mode) {
			count = bfr.readBits(8, -1468225362);
		} else {
			count = bfr.readBits(11, -2018574256);
		}
		return count;
	}

	/**
	 * Reads the same one- to three-byte extended mask as readPlayerInfo for each queued slot, in
	 * queue order.
	 */
	static final void readPlayerInfoAlt2(ByteBuffer3 bfr) {
		for (int j = 0; j < 833388001 * pendingCount; j++) {
			int index = pendingIndices[j];
			SlotContext npc = client.playerList[index];
			int flags = bfr.readUnsignedByte((short) 21309);
			if (0 != (flags & 0x20))
				flags += bfr.readUnsignedByte((short) 26037) << 8;
			if ((flags & 0x200) != 0)
				flags += bfr.readUnsignedByte((short) 19567) << 16;

			RandomUtil.decodeUpdateBlocks(bfr, index, npc, flags, 1808226112);
		}
	}

	// Reads the update blocks selected by the mask bits for one player.
	static final void readUpdateBlocks(ByteBuffer3 bfr, int index, SlotContext npc, int mask) {
		// moveType stays at this sentinel unless block 0x1000 is present. At the end the sentinel
		// selects facings[index] as the step value for a queued move.
		byte moveType = StepIndex.NEG_ONE.value;
		// Blocks are read in a fixed order that differs from their bit order, each with its own
		// read variant. Nothing marks block boundaries, so this order must match the stream
		// exactly. Bits 0x20 and 0x200 carry no block: they only extend the mask.
		if (0 != (mask & 0x80)) {
			int target = bfr.readUnsignedShortAlt((byte) -7);
			// 65535 is turned into -1, so the field can hold "none".
			if (65535 == target)
				target = -1;
			npc.lastTint = target * 13241117;
		}
		if ((mask & 1) != 0)
			facings[index] = bfr.readByte(522270772);
		if (0 != (mask & 0x100000)) {
			int count = bfr.readUnsignedByte((short) 5952);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int id = bfr.readUnsignedShort((byte) 1);
				// An id with both top bits set (0xC000) takes another unsigned short as its low
				// half. For example, 0xC012 followed by 0x0034 gives 0xC0120034, while other ids
				// stay 16-bit.
				if (49152 == (id & 0xc000))
					ids[i] = id << 16 | bfr.readUnsignedShortAlt((byte) -61);
				else
					ids[i] = id;
				values[i] = bfr.readUnsignedShort((byte) 56);
			}
			npc.setBoneMasksChecked(ids, values, 1575804026);
		}
		if ((mask & 0x100) != 0)
			npc.inCombat = bfr.readUnsignedByte((short) 8514) == 1;
		if ((mask & 0x10000) != 0) {
			// Block 0x10000 clears the key/value slots before writing, whereas block 0x20000 below
			// adds to them. Both read their count byte by advancing position directly.
			npc.buffer.clearSlots(-1464079403);
			int count = bfr.data[(bfr.position += 1982358795) * 1993162403 - 1] & 0xff;
			for (int i = 0; i < count; i++) {
				int key = bfr.readUnsignedShortAlt2(-426806633);
				int value = bfr.readInt(2124034835);
				npc.buffer.putSlotValue(key, value);
			}
		}
		if (0 != (mask & 0x80000)) {
			npc.flagsB = bfr.readByteAlt(-757340002);
			npc.flagsA = bfr.readByteAlt2(-1128181487);
			npc.animMode = bfr.readByteAlt(-1528391719);
			npc.flagsC = (byte) bfr.readUnsignedByteAlt(986653176);
			// Both values are stored as the current tick plus an offset read from the stream, so
			// they hold absolute tick numbers.
			npc.animLength = (-1428707635 * client.tickCounter + bfr.readUnsignedShortAlt2(108630591)) * 1250207719;
			npc.idleDelay = (client.tickCounter * -1428707635 + bfr.readUnsignedShortAlt((byte) -32)) * 971519145;
		}
		if (0 != (mask & 0x2000)) {
			String text = bfr.readString(-421497616);
			// The text goes to the message log only for the local entity, but it is shown as a
			// chat line for any entity.
			if (ClientHolder.localPlayer == npc)
				SpriteFactory.sendMessage(2, 0, npc.getFullName(true, -1758854118), npc.getNameForm(false, (byte) -1), npc.displayName, text, (short) -26560);
			npc.showChatLine(text, 0, 0, (byte) -43);
		}
		if (0 != (mask & 0x10)) {
			// Exactly one value is read per entry of ArrayDefs.getDefaults, followed by one more
			// byte. A change to that table's length changes the stream layout.
			int[] stats = new int[ArrayDefs.getDefaults(-1608968110).length];
			for (int i = 0; i < ArrayDefs.getDefaults(-1608968110).length; i++)
				stats[i] = bfr.readValue((byte) -33);
			ObjectEventTask.syncSelection(npc, stats, bfr.readUnsignedByte((short) 7250), false, 2005863092);
		}
		if ((mask & 0x200000) != 0)
			npc.isLocked = bfr.readUnsignedByte((short) 4900) == 1;
		if (0 != (mask & 0x40000)) {
			String text = bfr.readString(-653917218);
			int chatFlags = bfr.readUnsignedByteAlt(986653176);
			// Here logging depends on bit 0 of chatFlags rather than on which entity spoke.
			if (0 != (chatFlags & 1))
				SpriteFactory.sendMessage(2, chatFlags, npc.getFullName(true, -1758854118), npc.getNameForm(false, (byte) -1), npc.displayName, text, (short) -12079);
			npc.showChatLine(text, 0, 0, (byte) -15);
		}
		if (0 != (mask & 0x20000)) {
			int count = bfr.data[(bfr.position += 1982358795) * 1993162403 - 1] & 0xff;
			for (int i = 0; i < count; i++) {
				int key = bfr.readUnsignedShortAlt3((byte) 1);
				int value = bfr.readIntAlt((short) 25247);
				npc.buffer.putSlotValue(key, value);
			}
		}
		if (0 != (mask & 0x400000)) {
			// Blocks 0x400000, 0x800000, 0x800 and 0x40 share one layout: an id (65535 becomes
			// -1), an int, and a settings byte, and they target slots 2, 3, 1 and 0. Settings 0xFD
			// gives rotation 5, level 15 turned into -1, and flag true.
			int effectId = bfr.readUnsignedShortAlt3((byte) 1);
			int effectData = bfr.readIntAlt2((byte) 0);
			if (65535 == effectId)
				effectId = -1;
			int settings = bfr.readUnsignedByteAlt(986653176);
			int rotation = settings & 7;
			int level = settings >> 3 & 0xf;
			if (level == 15)
				level = -1;
			npc.assignSlotChecked(effectId, effectData, rotation, level, 1 == (settings >> 7 & 1), 2, -1252303335);
		}
		if ((mask & 0x400) != 0) {
			// Three parallel arrays of equal length are filled entry by entry and handed over
			// together.
			int count = bfr.readUnsignedByteAlt2(772578696);
			int[] effectTypes = new int[count];
			int[] effectDelays = new int[count];
			int[] effectValues = new int[count];
			for (int i = 0; i < count; i++) {
				effectTypes[i] = bfr.readValue((byte) 45);
				effectDelays[i] = bfr.readUnsignedByteAlt3(1804477422);
				effectValues[i] = bfr.readUnsignedShortAlt3((byte) 1);
			}
			EntityUtil.applyArrays(npc, effectTypes, effectDelays, effectValues, (byte) 61);
		}
		if ((mask & 0x4000) != 0) {
			// Four signed byte offsets and three shorts are read. Two of the shorts become
			// absolute ticks, as in block 0x80000.
			npc.speedModifier = bfr.readByteAlt(-839449695) * 1737470659;
			npc.lastYaw = bfr.readByteAlt3(1734577791) * -924953513;
			npc.moveSpeed = bfr.readByteAlt(-1891706732) * -1904712597;
			npc.actionType = bfr.readByteAlt3(812046032) * 227794259;
			npc.healthRatio = (bfr.readUnsignedShortAlt3((byte) 1) + -1428707635 * client.tickCounter) * 879212125;
			npc.overlayHeight = (bfr.readUnsignedShortAlt((byte) -40) + client.tickCounter * -1428707635) * -1419495707;
			npc.hitSplat = bfr.readUnsignedShortAlt2(-2073994599) * 1178082021;
			// The offsets are made absolute against the queued destination when a move is pending,
			// and otherwise against the current tile. pathIndex records which case applied, and
			// block 0x4 tests it.
			if (npc.flagHit) {
				npc.speedModifier += npc.extraValue * -1700239303;
				npc.lastYaw += npc.timeoutTicks * -614457221;
				npc.moveSpeed += -814601807 * npc.extraValue;
				npc.actionType += -1441494137 * npc.timeoutTicks;
				npc.pathIndex = 0;
			} else {
				npc.speedModifier += npc.historyX[0] * 1737470659;
				npc.lastYaw += -924953513 * npc.historyY[0];
				npc.moveSpeed += -1904712597 * npc.historyX[0];
				npc.actionType += npc.historyY[0] * 227794259;
				npc.pathIndex = 1404059657;
			}
			npc.pathCursor = 0;
		}
		if (0 != (mask & 0x800000)) {
			int effectId = bfr.readUnsignedShort((byte) -41);
			int effectData = bfr.readIntAlt((short) 19170);
			if (65535 == effectId)
				effectId = -1;
			int settings = bfr.readUnsignedByteAlt(986653176);
			int rotation = settings & 7;
			int level = settings >> 3 & 0xf;
			if (level == 15)
				level = -1;
			npc.assignSlotChecked(effectId, effectData, rotation, level, 1 == (settings >> 7 & 1), 3, -1252303335);
		}
		if (0 != (mask & 8)) {
			// Hits use smart values. Type 32767 introduces an extended entry with a second type
			// and damage, 32766 means no type with a byte damage, and any other type is followed
			// by a smart damage. Each hit then reads a delay and is queued at the current tick.
			int hitCount = bfr.readUnsignedByteAlt2(424891757);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					int secondaryType = -1;
					int reserved = -1;
					int secondaryDamage = -1;
					int hitType = bfr.readShortSmart(-774619858);
					int damage;
					if (32767 == hitType) {
						hitType = bfr.readShortSmart(348375285);
						damage = bfr.readShortSmart(1732938279);
						secondaryType = bfr.readShortSmart(-587836665);
						secondaryDamage = bfr.readShortSmart(84689010);
					} else if (32766 != hitType) {
						damage = bfr.readShortSmart(1904016768);
					} else {
						hitType = -1;
						damage = bfr.readUnsignedByte((short) 30437);
					}
					int delay = bfr.readShortSmart(1727556185);
					npc.addToQueue(hitType, damage, secondaryType, secondaryDamage, -1428707635 * client.tickCounter, delay, 1253793994);
				}
			}
			// A bar duration of 32767 removes the bar. Otherwise a delay and a fill follow, and a
			// target fill is read only when the duration is positive, being equal to the fill when
			// it is not.
			int barCount = bfr.readUnsignedByte((short) 16762);
			if (barCount > 0) {
				for (int i = 0; i < barCount; i++) {
					int barId = bfr.readShortSmart(-906844337);
					int duration = bfr.readShortSmart(557312159);
					if (32767 != duration) {
						int delay = bfr.readShortSmart(-843428809);
						int fill = bfr.readUnsignedByteAlt2(990058306);
						int targetFill = duration > 0 ? bfr.readUnsignedByteAlt3(1869806789) : fill;
						npc.insertEntry(barId, client.tickCounter * -1428707635, duration, delay, fill, targetFill, (byte) -43);
					} else {
						npc.removeEntryChecked(barId, -1704441762);
					}
				}
			}
		}
		if ((mask & 0x800) != 0) {
			int effectId = bfr.readUnsignedShortAlt((byte) -68);
			int effectData = bfr.readIntAlt((short) 24739);
			if (65535 == effectId)
				effectId = -1;
			int settings = bfr.readUnsignedByteAlt3(-902286242);
			int rotation = settings & 7;
			int level = settings >> 3 & 0xf;
			if (level == 15)
				level = -1;
			npc.assignSlotChecked(effectId, effectData, rotation, level, (settings >> 7 & 1) == 1, 1, -1252303335);
		}
		if (0 != (mask & 2)) {
			// The raw block is copied into its own Buffer and stored in cachedBlocks before it is
			// applied, so a later init or creation for this slot can replay it.
			int length = bfr.readUnsignedByteAlt3(1912954990);
			byte[] data = new byte[length];
			Buffer block = new Buffer(data);
			bfr.readBytes(data, 0, length, -846760845);
			cachedBlocks[index] = block;
			npc.readUpdateChecked(block, -381617905);
		}
		if ((mask & 4) != 0) {
			npc.updateTime = bfr.readUnsignedShort((byte) -43) * -675924577;
			// The new facing is applied at once only when pathIndex reads zero; otherwise it stays
			// in updateTime, which a later removal may park.
			if (436686393 * npc.pathIndex == 0) {
				npc.turnTo(-1136417185 * npc.updateTime, (byte) 0);
				npc.updateTime = 675924577;
			}
		}
		if ((mask & 0x40) != 0) {
			int effectId = bfr.readUnsignedShortAlt2(1099146100);
			int effectData = bfr.readIntAlt3((byte) 68);
			if (effectId == 65535)
				effectId = -1;
			int settings = bfr.readUnsignedByteAlt(986653176);
			int rotation = settings & 7;
			int level = settings >> 3 & 0xf;
			if (15 == level)
				level = -1;
			npc.assignSlotChecked(effectId, effectData, rotation, level, (settings >> 7 & 1) == 1, 0, -1252303335);
		}
		if (0 != (mask & 0x1000))
			moveType = bfr.readByteAlt3(1676336664);
		// Finishes a move queued by readPlayerUpdate. A moveType of 127 sends the entity directly
		// to the stored tile with walkTo. Any other value steps it there, using moveType if sent,
		// or else the slot's facing byte.
		if (npc.flagHit) {
			if (127 == moveType) {
				npc.walkTo(npc.extraValue * 316379475, -1420861827 * npc.timeoutTicks, (short) 4734);
			} else {
				byte speed;
				if (moveType != StepIndex.NEG_ONE.value)
					speed = moveType;
				else
					speed = facings[index];
				ShapeRenderer2.updateSlot(npc, speed, (byte) 75);
				npc.processClickAt(npc.extraValue * 316379475, -1420861827 * npc.timeoutTicks, speed, 1487707081);
			}
		}
	}

	/**
	 * Takes a definition id from the integer stack, looks it up with Codec.getEntry, and stores
	 * its parentId back on the stack. The two pointer adjustments are equal and opposite, so the
	 * pointer field ends with the value it had on entry. Any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap with a fixed tag.
	 */
	static final void execGetField(ScriptState state, int guard) {
		try {
			ObjectDefinition def = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099],
					-1535604749);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = def.parentId * 1613005089;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.rw(").append(')').toString());
		}
	}

	/**
	 * Uses the same stack pattern as execGetField: the id is taken from the stack, the entry is
	 * fetched from DefinitionLoader.sharedHolder, and its version is stored back.
	 */
	static final void execGetStat(ScriptState state, int guard) {
		try {
			int statId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = DefinitionLoader.sharedHolder
					.fetchModelChecked(statId, -212992857).version * 253971723;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.ty(").append(')').toString());
		}
	}

	/**
	 * Quicksorts keys[low..high] in ascending order, applying every swap to values as well so each
	 * pair stays together. The middle element is the pivot, moved to high for a Lomuto partition.
	 * For example, [3,1,2] picks pivot 1, swaps it to the end, finds nothing smaller, and places
	 * it first, giving [1,2,3].
	 */
	public static void sortPairs(int[] keys, int[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				if (guard == 16777472) {
					throw new IllegalStateException();
				}

				int mid = (low + high) / 2;
				int store = low;
				int pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				boolean tieBreak;
				// Equal keys are split by position: at odd j the comparison uses pivot+1, so
				// duplicates go to both sides and the recursion stays balanced. Adding 1 to
				// Integer.MAX_VALUE would overflow, so the split is turned off for that pivot.
				if (pivot == Integer.MAX_VALUE) {
					if (guard == 16777472) {
						return;
					}

					tieBreak = false;
				} else {
					tieBreak = true;
				}

				boolean useTieBreak = tieBreak;
				int j = low;

				while (true) {
					if (j < high) {
						if (guard == 16777472) {
							while (true) {
							}
						}

						if (keys[j] < pivot + (j & (useTieBreak ? 1 : 0))) {
							if (guard == 16777472) {
								break;
							}

							int swap = keys[j];
							keys[j] = keys[store];
							keys[store] = swap;
							swap = values[j];
							values[j] = values[store];
							values[store++] = swap;
						}

						++j;
						continue;
					}

					// The pivot moves to the store position, which is its final place, and the two
					// sides are sorted recursively without it.
					keys[high] = keys[store];
					keys[store] = pivot;
					values[high] = values[store];
					values[store] = pivotValue;
					sortPairs(keys, values, low, store - 1, 1841832802);
					sortPairs(keys, values, store + 1, high, -1571068868);
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.v(").append(')').toString());
		}

	}

	/**
	 * Returns false when gameState is one of the states ClientUtils3.isValidFlag accepts, and true otherwise.
	 */
	static boolean isLowMemory(int guard) {
		// The predicate is applied to gameState in its scaled form, and any RuntimeException is
		// wrapped with a fixed tag.
		try {
			if (ClientUtils3.isValidFlag(client.gameState * -922924271, (byte) 9)) {
				if (guard == -570973740) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.h(").append(')').toString());
		}
	}

	/**
	 * Returns true for modes 16, 4 and 12, and false for any other mode.
	 */
	public static boolean isSupportedMode(int mode, int guard) {
		try {
			if (16 != mode) {
				if (guard <= -1511128099) {
					throw new IllegalStateException();
				}
				if (4 != mode) {
					if (guard <= -1511128099) {
						while (true) {
						}
					}
					if (12 != mode) {
						return false;
					}
					if (guard <= -1511128099) {
						while (true) {
						}
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.fl(").append(')').toString());
		}
	}

	/**
	 * Returns true unless loginState, read in scaled form, equals 6. On the true path a guard
	 * other than 65280 raises IllegalStateException.
	 */
	public static final boolean isFlagSet(int guard) {
		try {
			boolean result;
			if (6 != LoginHandler.loginState * -1269822085) {
				if (guard != 65280) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ap.a(").append(')').toString());
		}
	}

}
