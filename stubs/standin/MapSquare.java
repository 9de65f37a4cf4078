package standin;

import java.io.IOException;

/**
 * Stand-in for the game's map content (part of the stand-in content, see DataSet): map square
 * x=50, y=50 (tiles 3200..3263) with one loc, its definition and its model.
 *
 * - Archive 5 (the map archive GameWorld reads), group 50 << 8 | 50: file 0 the terrain, level
 *   0's tiles (heights and underlay, LandscapeBase.loadTerrainTiles) and no environment or extra
 *   entries, file 1 the loc list
 *   (SceneBuilder.readLocations): loc 0, type 10, rotation 0, at local (25, 22), plane 0.
 * - Archive 2 (definitions), group 6 (underlays, ResourceCache5), file 0: underlay 0, a grass
 *   green (HslColor opcode 1).
 * - Archive 17 (the loc definitions, id split 8 bits: group 0 file 0): loc 0 with one model
 *   group of shape type 10 naming model 0 (MapTile.decode opcode 1), then the end.
 * - Archive 7 (models), group 0: an upright red 512 by 512 square of two faces, its front to -z
 *   (so it faces a camera looking north), in the layout with the
 *   18-byte footer (Model2.decodeFormat1): vertex flags, face strip types, face index deltas,
 *   face colours, x and y deltas, then the counts and section lengths.
 */
class MapSquare {

	static final int MAPS = 5, LOCS = 17, MODELS = 7;
	/** The underlay definitions: group 6 of archive 2 (ResourceCache5 over Encoding.context). */
	static final int CONFIGS = 2, UNDERLAYS = 6, GRASS = 0;
	static final int SQUARE_X = 50, SQUARE_Y = 50;
	static final int LOC_X = 25, LOC_Y = 22, LOC_TYPE = 10;

	static void write(DataSet set) throws IOException {
		int group = SQUARE_X << 8 | SQUARE_Y;
		set.file(MAPS, group, 0, terrain());
		set.file(CONFIGS, UNDERLAYS, GRASS, new byte[] { 1, 0x3c, 0x7a, 0x28, 0 });
		set.file(MAPS, group, 1, locList());
		set.group(LOCS, 0, null, locDefinition());
		set.group(MODELS, 0, null, squareModel());
	}

	/**
	 * Level 0's tiles as LandscapeBase.loadTerrainTiles reads them (the file then ends, so the
	 * other levels stay flat): each tile's flag byte 5, its height (a mound of up to 40 around
	 * local 30, 26, a height of 320 units) and underlay GRASS.
	 */
	static byte[] terrain() {
		DataSet.Out out = new DataSet.Out(64 * 64 * 4);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				out.buffer.writeByte(1 | 4, (byte) 0);
				out.buffer.writeByte(Math.max(0, 40 - 8 * (int) Math.hypot(x - 30, y - 26)), (byte) 0);
				out.buffer.writeShort(GRASS, 0);
				out.count(4);
			}
		}
		return out.bytes();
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
		// Vertex flags: (0, 0, 0), then x +512, y -512 (up), x -512.
		for (int flags : new int[] { 0, 1, 2, 1 }) {
			out.buffer.writeByte(flags, (byte) 0);
		}
		// Strip types: a face of three deltas, then one that keeps A and moves C into B.
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(2, (byte) 0);
		// Face index deltas (one-byte signed smarts, 64 is 0): 0, +1, +1, then +1.
		for (int delta : new int[] { 64, 65, 65, 65 }) {
			out.buffer.writeByte(delta, (byte) 0);
		}
		// Face colours (HSL), a red.
		out.buffer.writeShort(0x03c0, 0);
		out.buffer.writeShort(0x03c0, 0);
		// x deltas +512, -512 and the y delta -512 (two-byte signed smarts).
		out.buffer.writeShort(0xc000 + 512, 0);
		out.buffer.writeShort(0xc000 - 512, 0);
		out.buffer.writeShort(0xc000 - 512, 0);
		out.count(4 + 2 + 4 + 4 + 6);
		// Footer: 4 vertices, 2 faces, no textures, no face info, priority 0, no lights or
		// labels, section lengths x 4, y 2, z 0, face indices 4.
		out.buffer.writeShort(4, 0);
		out.buffer.writeShort(2, 0);
		for (int flag = 0; flag < 6; flag++) {
			out.buffer.writeByte(0, (byte) 0);
		}
		for (int length : new int[] { 4, 2, 0, 4 }) {
			out.buffer.writeShort(length, 0);
		}
		out.count(18);
		return out.bytes();
	}
}
