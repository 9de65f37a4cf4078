package standin;

import java.io.IOException;

/**
 * Stand-in for the game's animation content (part of the stand-in content, see DataSet): one
 * sequence of two frames over one base, and the animation set that makes it an actor's standing
 * (and walking) sequence, each in the plainest form its decoder reads. A model whose vertices carry
 * labels (LABELS: its lower vertices FEET, its upper ones BODY; the NPC's and the player's crossed
 * squares, see Actors) sways: its upper part leans a sixteenth of a turn to one side about the
 * middle of its lower part, then to the other. The NPC names the set in its definition, the player
 * in its appearance (the value after the colours, which SlotContext.getSequence answers).
 *
 * - Archive 1 (bases, AssetGroup's data archive), group BASE, file 0: the base (LookupTable): two
 *   transforms, type 0 (origin) over label FEET and type 2 (turn) over label BODY, flags 0, part
 *   masks 65535 (all parts).
 * - Archive 0 (frames, AssetGroup's index archive), group FRAMES, files 0 and 1: the frames
 *   (SceneTileLoader): a byte, the base id (2 bytes), the transform count, a value-flag byte per
 *   transform (1: x stored, 4: z stored), then the stored values (signed smarts, 64 is 0): origin
 *   0, then the turn about z, +256 and -256 (a turn's value is times 4, of 16384 a full turn).
 * - Archive 19 (sequences, ResourceCache4 over the id split 8 bits: group 0, file SEQUENCE): opcode 1
 *   with the frame count, each frame's length in client cycles, the frame keys' low halves (file)
 *   and high halves (group); then the end (0). No loop (opcode 2): an actor's sequence starts
 *   again from its first frame once it has finished (GameDefinition.updateEntities).
 * - Archive 2 (definitions), group 3 (animation sets, DefinitionLoader), file SET: opcode 1 with
 *   the standing and the walking sequence (one byte each, Definition.decodeOpcode), then the end.
 *   An NPC names the set with its definition's opcode 127 (Definition2, two bytes).
 */
class Animation {

	static final int BASES = 1, FRAMES_ARCHIVE = 0, SEQUENCES = 19, CONFIGS = 2, SETS = 3;
	static final int BASE = 1, FRAMES = 1, SEQUENCE = 0, SET = 0;
	/** The labels a swaying model's vertices take; LABELS, the actors' crossed squares' in order. */
	static final int FEET = 0, BODY = 1;
	static final byte[] LABELS = { FEET, FEET, BODY, BODY, FEET, FEET, BODY, BODY };
	static final int FRAME_CYCLES = 25;

	static void write(DataSet set) throws IOException {
		set.group(BASES, BASE, null, base());
		set.file(FRAMES_ARCHIVE, FRAMES, 0, frame(256));
		set.file(FRAMES_ARCHIVE, FRAMES, 1, frame(-256));
		set.file(SEQUENCES, 0, SEQUENCE, sequence());
		set.file(CONFIGS, SETS, SET, new byte[] { 1, SEQUENCE, SEQUENCE, 0 });
	}

	static byte[] base() {
		DataSet.Out out = new DataSet.Out(32);
		out.buffer.writeByte(2, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(2, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeInt(65535, 0);
		out.buffer.writeInt(65535, 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(FEET, (byte) 0);
		out.buffer.writeByte(BODY, (byte) 0);
		out.count(1 + 2 + 2 + 8 + 2 + 2);
		return out.bytes();
	}

	/** A frame: the origin, then the turn about z by lean (stored value, a two-byte smart). */
	static byte[] frame(int lean) {
		DataSet.Out out = new DataSet.Out(16);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeShort(BASE, 0);
		out.buffer.writeByte(2, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(4, (byte) 0);
		out.buffer.writeByte(64, (byte) 0);
		out.buffer.writeShort(49152 + lean, 0);
		out.count(1 + 2 + 1 + 2 + 1 + 2);
		return out.bytes();
	}

	static byte[] sequence() {
		DataSet.Out out = new DataSet.Out(16);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(2, (byte) 0);
		for (int frame = 0; frame < 2; frame++) {
			out.buffer.writeByte(FRAME_CYCLES, (byte) 0);
		}
		for (int frame = 0; frame < 2; frame++) {
			out.buffer.writeByte(frame, (byte) 0);
		}
		for (int frame = 0; frame < 2; frame++) {
			out.buffer.writeByte(FRAMES, (byte) 0);
		}
		out.buffer.writeByte(0, (byte) 0);
		out.count(2 + 6 + 1);
		return out.bytes();
	}
}
