package standin;

import java.io.IOException;

/**
 * Stand-in for the game's actor content and mouse binding (part of the stand-in content, see
 * DataSet):
 * - Archive 17 (the NPC definitions, DefinitionCache2; id split 8 bits: group 0), file NPC: the
 *   world's NPC, one model (Definition2 opcode 1: count, model id as a short), its name
 *   (opcode 2) and its animation set (opcode 127, Animation.SET); file PLAYER: the body the player's appearance names (its slot 0 redirect, see
 *   PlayerView), one model.
 * - Archive 7 (models): groups NPC_MODEL and PLAYER_MODEL, upright squares in the loc's
 *   placeholder form (MapSquare.squareModel), blue and yellow, their vertices labelled for the
 *   animation (Animation.LABELS).
 * - Archive 27 group 6 (the body slots, ObjectDefinitionLoader, written by DataSet): one slot of
 *   kind 0, the one the appearance's redirect is read in.
 * - Archive 27 group 5 (TypeDefinition): opcode 7, the body colour table the appearance's ten
 *   colours are checked against, 10 by 4 cells of no model (65535) and no colours, then the end.
 * - Archive 27 group 7 (the mouse binding, ObjectDefinition4): opcodes 1, 3 and 4 (the filters
 *   EntryTable tests for the primary target, opening the menu and a choice in the open menu), each
 *   a var requirement (mode 0, VarRequirement.decode, one byte each: the event kind, a least
 *   value 0, no flag indices) of the left press (kind 0), the right press (2) and the left press.
 */
class Actors {

	static final int NPC_DEFINITIONS = 17, NPC = 0, PLAYER = 1;
	static final int NPC_MODEL = 1, PLAYER_MODEL = 2;
	static final int CONFIG = 27, BODY_COLOURS = 5, MOUSE_BINDING = 7;
	static final int LEFT_PRESS = 0, RIGHT_PRESS = 2;

	static void write(DataSet set) throws IOException {
		set.file(NPC_DEFINITIONS, 0, NPC, definition(NPC_MODEL, "Stand-in", Animation.SET));
		set.file(NPC_DEFINITIONS, 0, PLAYER, definition(PLAYER_MODEL, null, -1));
		set.group(MapSquare.MODELS, NPC_MODEL, null, MapSquare.squareModel(0xafc0, Animation.LABELS));
		set.group(MapSquare.MODELS, PLAYER_MODEL, null, MapSquare.squareModel(0x2bc0, Animation.LABELS));
		set.group(CONFIG, MOUSE_BINDING, null, new byte[] { 1, 0, LEFT_PRESS, 0, 0, 3, 0, RIGHT_PRESS, 0, 0, 4, 0,
				LEFT_PRESS, 0, 0, 0 });
		DataSet.Out colours = new DataSet.Out(162);
		colours.buffer.writeByte(7, (byte) 0);
		for (int cell = 0; cell < 40; cell++) {
			colours.buffer.writeShort(65535, 0);
			colours.buffer.writeShort(0, 0);
		}
		colours.buffer.writeByte(0, (byte) 0);
		colours.count(162);
		set.group(CONFIG, BODY_COLOURS, null, colours.bytes());
	}

	static byte[] definition(int model, String name, int animationSet) {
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
		out.buffer.writeByte(0, (byte) 0);
		out.count(1);
		return out.bytes();
	}
}
