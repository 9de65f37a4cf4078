package standin;

import java.io.IOException;

/**
 * Stand-in for the game's map content (part of the stand-in content, see DataSet): map square
 * x=50, y=50 (tiles 3200..3263) with one loc, its definition and its model.
 *
 * - Archive 5 (the map archive GameWorld reads), group 50 << 8 | 50: file 0 the terrain, empty
 *   (the region builder reads only environment and extra entries from it, none of which the
 *   square needs, and no tile height or underlay; the ground stays flat), file 1 the loc list
 *   (SceneBuilder.readLocations): loc 0, type 10, rotation 0, at local (25, 22), plane 0.
 * - Archive 15 (the loc definitions, id split 8 bits: group 0 file 0): loc 0 with one model
 *   group of shape type 10 naming model 0 (MapTile.decode opcode 1), then the end.
 * - Archive 7 (models), group 0: a flat 128 by 128 square of two faces in the layout with the
 *   18-byte footer (Model2.decodeFormat1): vertex flags, face strip types, face index deltas,
 *   face colours, x and z deltas, then the counts and section lengths.
 */
class MapSquare {

	static final int MAPS = 5, LOCS = 15, MODELS = 7;
	static final int SQUARE_X = 50, SQUARE_Y = 50;
	static final int LOC_X = 25, LOC_Y = 22, LOC_TYPE = 10;

	static void write(DataSet set) throws IOException {
		int group = SQUARE_X << 8 | SQUARE_Y;
		set.file(MAPS, group, 0, new byte[0]);
		set.file(MAPS, group, 1, locList());
		set.group(LOCS, 0, null, locDefinition());
		set.group(MODELS, 0, null, squareModel());
	}

	static byte[] locList() {
		DataSet.Out out = new DataSet.Out(16);
		out.buffer.writeVarLength(1, 0);
		int position = 0 << 12 | LOC_X << 6 | LOC_Y;
		out.buffer.writeVarLength(position + 1, 0);
		out.buffer.writeByte(LOC_TYPE << 2 | 0, (byte) 0);
		out.buffer.writeVarLength(0, 0);
		out.buffer.writeVarLength(0, 0);
		out.count(1 + 2 + 1 + 1 + 1);
		return out.bytes();
	}

	static byte[] locDefinition() {
		DataSet.Out out = new DataSet.Out(16);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(LOC_TYPE, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeInt(0, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(9);
		return out.bytes();
	}

	static byte[] squareModel() {
		DataSet.Out out = new DataSet.Out(64);
		// Vertex flags: (0, 0, 0), then x +128, z +128, x -128.
		for (int flags : new int[] { 0, 1, 4, 1 }) {
			out.buffer.writeByte(flags, (byte) 0);
		}
		// Strip types: a face of three deltas, then one that keeps A and moves C into B.
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(2, (byte) 0);
		// Face index deltas (one-byte signed smarts, 64 is 0): 0, +1, +1, then +1.
		for (int delta : new int[] { 64, 65, 65, 65 }) {
			out.buffer.writeByte(delta, (byte) 0);
		}
		// Face colours (HSL), a grey-green.
		out.buffer.writeShort(0x2a30, 0);
		out.buffer.writeShort(0x2a30, 0);
		// x deltas +128, -128 and the z delta +128 (two-byte signed smarts).
		out.buffer.writeShort(0xc000 + 128, 0);
		out.buffer.writeShort(0xc000 - 128, 0);
		out.buffer.writeShort(0xc000 + 128, 0);
		out.count(4 + 2 + 4 + 4 + 6);
		// Footer: 4 vertices, 2 faces, no textures, no face info, priority 0, no lights or
		// labels, section lengths x 4, y 0, z 2, face indices 4.
		out.buffer.writeShort(4, 0);
		out.buffer.writeShort(2, 0);
		for (int flag = 0; flag < 6; flag++) {
			out.buffer.writeByte(0, (byte) 0);
		}
		for (int length : new int[] { 4, 0, 2, 4 }) {
			out.buffer.writeShort(length, 0);
		}
		out.count(18);
		return out.bytes();
	}
}
