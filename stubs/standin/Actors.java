package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the game's actor content and mouse binding (part of the stand-in content, see
 * DataSet):
 * - Archive 17 (the NPC definitions, DefinitionCache2; id split 8 bits: group 1, as group 0 holds
 *   the loc definitions that share the archive, see MapSquare), definition NPC: the world's NPC,
 *   one model (Definition2 opcode 1: count, model id as a short), its name (opcode 2), its
 *   animation set (opcode 127, Animation.SET), its first option (opcode 30, "Talk-to": the text is
 *   judgement, the plainest option; the menu sends it as NPC option 1) and opcode 162, the flag
 *   (clipTerrain) without which the NPC menu pass, StepIndex.printChatMessage, adds no entries;
 *   definition PLAYER: the body the player's appearance names (its slot 0 redirect, see
 *   PlayerView), one model.
 * - Archive 7 (models): groups NPC_MODEL and PLAYER_MODEL, blue and yellow, in the loc's placeholder
 *   form (MapSquare.squareModel, the same layout) but seen from every side, as an actor turns: two
 *   upright 512 by 512 squares crossed on the actor's axis, each face also drawn reversed; their
 *   vertices labelled for the animation (Animation.LABELS).
 * - Archive 27 group 6 (the body slots, ObjectDefinitionLoader, written by DataSet): one slot of
 *   kind 0, the one the appearance's redirect is read in.
 * - Archive 27 group 5 (TypeDefinition): after the opcodes written there before (SettingsPanel's
 *   fixed size), opcode 7, the body colour table the appearance's ten colours are checked against,
 *   10 by 4 cells of no model (65535) and no colours, then the end.
 * - Archive 27 group 7 (the mouse binding, ObjectDefinition4): opcodes 1, 3 and 4 (the filters
 *   EntryTable tests for the primary target, opening the menu and a choice in the open menu), each
 *   a var requirement (mode 0, VarRequirement.decode, one byte each: the event kind, a least
 *   value 0, no flag indices) of the left press (kind 0), the right press (2) and the left press.
 */
class Actors {

	static final int NPC_DEFINITIONS = 17, NPC = 256, PLAYER = 257;
	static final int NPC_MODEL = 1, PLAYER_MODEL = 2;
	static final int CONFIG = 27, BODY_COLOURS = 5, MOUSE_BINDING = 7;
	static final int LEFT_PRESS = 0, RIGHT_PRESS = 2;

	static void write(DataSet set) throws IOException {
		set.file(NPC_DEFINITIONS, NPC >> 8, NPC & 255, definition(NPC_MODEL, "Stand-in", Animation.SET, "Talk-to"));
		set.file(NPC_DEFINITIONS, PLAYER >> 8, PLAYER & 255, definition(PLAYER_MODEL, null, -1, null));
		set.group(MapSquare.MODELS, NPC_MODEL, null, crossModel(0xafc0));
		set.group(MapSquare.MODELS, PLAYER_MODEL, null, crossModel(0x2bc0));
		set.group(CONFIG, MOUSE_BINDING, null, new byte[] { 1, 0, LEFT_PRESS, 0, 0, 3, 0, RIGHT_PRESS, 0, 0, 4, 0,
				LEFT_PRESS, 0, 0, 0 });
		File written = new File(set.root, CONFIG + "/" + BODY_COLOURS + "/0");
		byte[] before = written.exists() ? Files.readAllBytes(written.toPath()) : new byte[] { 0 };
		DataSet.Out colours = new DataSet.Out(before.length + 161);
		colours.buffer.writeBytes(before, 0, before.length - 1, (byte) 0);
		colours.count(before.length - 1);
		colours.buffer.writeByte(7, (byte) 0);
		for (int cell = 0; cell < 40; cell++) {
			colours.buffer.writeShort(65535, 0);
			colours.buffer.writeShort(0, 0);
		}
		colours.buffer.writeByte(0, (byte) 0);
		colours.count(162);
		set.group(CONFIG, BODY_COLOURS, null, colours.bytes());
	}

	/** The crossed squares in one colour (packed HSL), laid out as MapSquare.squareModel. */
	static byte[] crossModel(int colour) {
		int[][] vertices = { { -256, 0, 0 }, { 256, 0, 0 }, { 256, -512, 0 }, { -256, -512, 0 }, { 0, 0, -256 },
				{ 0, 0, 256 }, { 0, -512, 256 }, { 0, -512, -256 } };
		int[][] faces = { { 0, 1, 2 }, { 0, 2, 3 }, { 0, 2, 1 }, { 0, 3, 2 }, { 4, 5, 6 }, { 4, 6, 7 }, { 4, 6, 5 },
				{ 4, 7, 6 } };
		DataSet.Out out = new DataSet.Out(200);
		int[] lengths = new int[4];
		DataSet.Out[] axes = { new DataSet.Out(32), new DataSet.Out(32), new DataSet.Out(32) };
		int[] last = new int[3];
		for (int[] vertex : vertices) {
			int flags = 0;
			for (int axis = 0; axis < 3; axis++) {
				int delta = vertex[axis] - last[axis];
				last[axis] = vertex[axis];
				if (delta != 0) {
					flags |= 1 << axis;
					axes[axis].buffer.writeShort(0xc000 + delta, 0);
					axes[axis].count(2);
					lengths[axis] += 2;
				}
			}
			out.buffer.writeByte(flags, (byte) 0);
		}
		// Every face of strip type 1, its three indices as one-byte deltas (64 is 0) from the last.
		for (int face = 0; face < faces.length; face++)
			out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeBytes(Animation.LABELS, 0, vertices.length, (byte) 0);
		out.count(vertices.length);
		int previous = 0;
		for (int[] face : faces) {
			out.buffer.writeByte(64 + face[0] - previous, (byte) 0);
			out.buffer.writeByte(64 + face[1] - face[0], (byte) 0);
			out.buffer.writeByte(64 + face[2] - face[1], (byte) 0);
			previous = face[2];
		}
		lengths[3] = faces.length * 3;
		for (int face = 0; face < faces.length; face++)
			out.buffer.writeShort(colour, 0);
		out.count(vertices.length + faces.length * 6);
		for (DataSet.Out axis : axes) {
			byte[] bytes = axis.bytes();
			out.buffer.writeBytes(bytes, 0, bytes.length, (byte) 0);
			out.count(bytes.length);
		}
		out.buffer.writeShort(vertices.length, 0);
		out.buffer.writeShort(faces.length, 0);
		for (int flag = 0; flag < 6; flag++)
			out.buffer.writeByte(flag == 5 ? 1 : 0, (byte) 0);
		for (int length : lengths)
			out.buffer.writeShort(length, 0);
		out.count(18);
		return out.bytes();
	}

	static byte[] definition(int model, String name, int animationSet, String option) {
		DataSet.Out out = new DataSet.Out(32);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeShort(model, 0);
		out.count(4);
		if (name != null) {
			out.buffer.writeByte(2, (byte) 0);
			out.buffer.writeString(name, (byte) 0);
			out.count(2 + name.length());
		}
		if (animationSet >= 0) {
			out.buffer.writeByte(127, (byte) 0);
			out.buffer.writeShort(animationSet, 0);
			out.count(3);
		}
		if (option != null) {
			out.buffer.writeByte(30, (byte) 0);
			out.buffer.writeString(option, (byte) 0);
			out.buffer.writeByte(162, (byte) 0);
			out.count(3 + option.length());
		}
		out.buffer.writeByte(0, (byte) 0);
		out.count(1);
		return out.bytes();
	}
}
