package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's view of one logged-in player (part of the stand-in game server,
 * see GameServer): where the player stands and walks to, and the player and NPC updates it sends,
 * each the mirror of the client's own reader.
 * <ul>
 * <li>Player update (PLAYER_INFO, PlayerSync.finishSync): four bit passes over the player slots as
 * the client lists them (active with bit 0 of its flags clear, active with it set, then the same
 * for the inactive slots); an updated slot is a 1 bit, the 1-bit mask flag, the 2-bit move type (0
 * none, 1 a step with its 3-bit direction), a skipped run a 0 bit and the run's length less one
 * (2-bit size code 0, 1, 2, 3 for 0, 5, 8, 11 bits); each pass ends on a byte. This class keeps the
 * same slot flags as the client (a skipped slot gets bit 1, then every flag is shifted right), so
 * its passes are the client's. Then, for a flagged player, the mask byte (0x2, the appearance) and
 * the appearance block: its length (stored as 128 - length) and its bytes, each raised by the next
 * value of the server's cipher, as the client's BitReader.readBytes takes them off.</li>
 * <li>The appearance (SlotContext.readUpdateChecked): flag byte 0 (size 1), head icon -1, two 0
 * bytes, body slot 0 as 65535 followed by the NPC definition the body is drawn as (judgement: the
 * plainest body the reader accepts, the data set's player definition, Actors.PLAYER) and a 0
 * bonus, ten colour bytes 0, the animation set (Animation.SET: the value SlotContext reads as its
 * level and getSequence answers), the login name, a 0 health byte, frame bytes 0 and
 * 255, no stat block.</li>
 * <li>Walking: the walk packets' target (x, y absolute) is stepped towards one tile a tick,
 * diagonally first (judgement: the stand-in holds no collision map); each step is sent as a move
 * of type 1.</li>
 * <li>NPC update (NPC_INFO, ColourStateTask.resetEntities): the 8-bit count of NPCs tracked, per
 * tracked NPC a 0 bit (no change) or, once it is out of view, a 1 bit and type 3 (dropped); then
 * each spawn that comes into view (within 15 tiles on both axes, the reach of the client's 5-bit
 * offsets), as 15-bit index, 5-bit y offset, 2-bit teleport mode 0, 5-bit x offset (both from the
 * player), no depth, step size 0, 15-bit definition and no mask, and 32767 to end the list; the NPC
 * stays on its tile.</li>
 * </ul>
 */
final class PlayerView {

	/** The mask bit of the appearance block. */
	static final int APPEARANCE = 0x2;
	static final int VIEW = 15;

	final String name;
	int x, y;
	int targetX, targetY;
	boolean appearanceSent;
	/** The client's flags of each player slot, as PlayerSync.updateFlags. */
	final byte[] flags = new byte[2048];
	/** Each NPC spawn: index, definition, x, y. */
	final List<int[]> spawns;
	/** The spawns the client tracks, in its order. */
	final List<int[]> tracked = new ArrayList<int[]>();

	PlayerView(String name, int x, int y, List<int[]> spawns) {
		this.name = name;
		this.x = targetX = x;
		this.y = targetY = y;
		this.spawns = spawns;
	}

	void walkTo(int x, int y) {
		targetX = x;
		targetY = y;
	}

	/** The direction code of the next step towards the target (the client's table), or -1. */
	int step() {
		int dx = Integer.signum(targetX - x), dy = Integer.signum(targetY - y);
		if (dx == 0 && dy == 0)
			return -1;
		x += dx;
		y += dy;
		int code = (dy + 1) * 3 + dx + 1;
		return code < 4 ? code : code - 1;
	}

	/** The player update of this tick, or null when nothing changed. */
	GameServer.Packet playerUpdate(int localIndex) {
		boolean appearance = !appearanceSent;
		int direction = step();
		if (!appearance && direction < 0)
			return null;
		appearanceSent = true;
		GameServer.Packet packet = new GameServer.Packet(new byte[600]);
		for (int pass = 0; pass < 4; pass++) {
			int skipped = 0;
			for (int index = 1; index < 2048; index++) {
				if ((index == localIndex) != (pass < 2) || (flags[index] & 1) != (pass == 1 || pass == 2 ? 1 : 0))
					continue;
				if (index == localIndex) {
					packet.writeBits(1, 1);
					packet.writeBits(1, appearance ? 1 : 0);
					packet.writeBits(2, direction < 0 ? 0 : 1);
					if (direction >= 0)
						packet.writeBits(3, direction);
				} else {
					skipped++;
					flags[index] |= 2;
				}
			}
			if (skipped > 0) {
				int length = skipped - 1;
				int size = length == 0 ? 0 : length < 32 ? 1 : length < 256 ? 2 : 3;
				packet.writeBits(1, 0);
				packet.writeBits(2, size);
				packet.writeBits(new int[] { 0, 5, 8, 11 }[size], length);
			}
			packet.bitPosition = (packet.bitPosition + 7) / 8 * 8;
		}
		for (int index = 1; index < 2048; index++)
			flags[index] >>= 1;
		packet.position = packet.bitPosition / 8;
		if (appearance) {
			byte[] block = appearance();
			packet.writeBytes(APPEARANCE, 128 - block.length);
			packet.cipheredFrom = packet.position;
			for (byte value : block)
				packet.writeBytes(value);
		}
		return packet;
	}

	byte[] appearance() {
		GameServer.Packet block = new GameServer.Packet(new byte[100]);
		block.writeBytes(0, -1, 0, 0, 0xff, 0xff);
		block.writeShort(Actors.PLAYER);
		block.writeBytes(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, Animation.SET);
		block.writeString(name);
		block.writeBytes(0, 0, 255, 0);
		return java.util.Arrays.copyOf(block.data, block.position);
	}

	/** The NPC update of this tick: the tracked NPCs kept or dropped, the ones come into view. */
	GameServer.Packet npcUpdate() {
		GameServer.Packet packet = new GameServer.Packet(new byte[200]);
		packet.writeBits(8, tracked.size());
		List<int[]> kept = new ArrayList<int[]>();
		for (int[] npc : tracked) {
			if (inView(npc)) {
				packet.writeBits(1, 0);
				kept.add(npc);
			} else {
				packet.writeBits(1, 1);
				packet.writeBits(2, 3);
			}
		}
		tracked.clear();
		tracked.addAll(kept);
		for (int[] npc : spawns) {
			if (tracked.contains(npc) || !inView(npc))
				continue;
			tracked.add(npc);
			packet.writeBits(15, npc[0]);
			packet.writeBits(5, npc[3] - y & 31);
			packet.writeBits(2, 0);
			packet.writeBits(5, npc[2] - x & 31);
			packet.writeBits(1, 0);
			packet.writeBits(3, 0);
			packet.writeBits(15, npc[1]);
			packet.writeBits(1, 0);
		}
		packet.writeBits(15, 32767);
		packet.position = (packet.bitPosition + 7) / 8;
		return packet;
	}

	boolean inView(int[] npc) {
		return Math.abs(npc[2] - x) <= VIEW && Math.abs(npc[3] - y) <= VIEW;
	}
}
