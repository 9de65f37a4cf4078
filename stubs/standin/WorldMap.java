package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.GameState;

/**
 * Stand-in for the game's world map (part of the stand-in content, see DataSet): one area covering
 * map square 50, 50, and the game screen's button that opens it.
 *
 * - Archive 23 (the world map), group 0 named "details" (MapRenderer.loadAreas): file 0 the area
 *   record as InputRegion.loadLayout reads it: name, label, default position (x << 14 | y), an
 *   int, visible 1, zoom percent 37, code 0, one section: level 0, the world rectangle in map
 *   squares (50, 50 to 50, 50: the reader holds these in bytes) and the map rectangle 0, 0 to 63,
 *   63 (one unit a tile).
 * - Group 1 named after the area: file "ground" (MapRenderer.prepareGround: per map unit, row by
 *   row from the bottom, kind 1 and the packed HSL colour: the square's grass, the loc's tile red)
 *   and file "elements" (StaticElements.decode: a count of 0), both read by name.
 * - Archive 3 group 4, the world-map button, opened in the chat box's WORLD_MAP_BUTTON layer at the
 *   game view's top-left: a button whose script 42 opens group 5 in the chat box's full-screen
 *   layer, over the game view (kind 325, MarkupText.openWidget: parent, then group) and the area
 *   (kind 352, ModelLoader.applyTextureOp: SceneObjectTask.setViewport).
 * - Archive 3 group 5, the world-map interface: a layer over the game view holding a dark
 *   background (the map draws only its area's units) and the map component, size mode 1400
 *   (ObjectDefinition.TYPE_I: FileChooserTask.drawDebugOverlay steps the map's load to 100 and
 *   draws it), and at its top right a close button whose script 43 closes group 5 again (kind 228,
 *   GameUtils.handleInterfaceOp: the parent the map was opened in; the counterpart of kind 325,
 *   LogWriterWidget.relinkObjects). The map's area stays loaded while closed: nothing draws it, and
 *   op 352 resets it at the next opening.
 */
class WorldMap {

	static final int ARCHIVE = 23, AREA = 0, SIZE = 64;
	static final String AREA_NAME = "square50";
	static final int BUTTON_GROUP = 4, MAP_GROUP = 5, OPEN_SCRIPT = 42, CLOSE_SCRIPT = 43;

	/** Open a sub-interface (parent, group) and open the world map at an area. */
	static final int OPEN_SUB = 325, OPEN_MAP = 352;

	/**
	 * Close the sub-interface opened (kind 3) in the popped parent component
	 * (GameUtils.handleInterfaceOp).
	 */
	static final int CLOSE_SUB = 228;

	/** The size mode of the world map component. */
	static final int MAP_VIEW = 1400;

	/**
	 * The chat box's full-screen layer, which the map interface opens in (the game view's own
	 * layer draws the scene and none of its children), drawn over the game view.
	 */
	static final int ROOT_LAYER = 0;

	static void write(DataSet set) throws IOException {
		set.group(ARCHIVE, 0, "details", areaRecord());
		set.namedFile(ARCHIVE, 1, 0, "ground", ground());
		set.namedFile(ARCHIVE, 1, 1, "elements", new byte[] { 0, 0 });
		Files.write(new File(new File(set.root, Integer.toString(ARCHIVE)), "1.name").toPath(),
				AREA_NAME.getBytes("ISO-8859-1"));
		set.file(LoginInterface.ARCHIVE, BUTTON_GROUP, 0, LoginInterface.layer(0, 0, 80, 24));
		set.file(LoginInterface.ARCHIVE, BUTTON_GROUP, 1,
				LoginInterface.rectangle(0, 0, 0, 80, 24, 0x405070, true, new Object[] { OPEN_SCRIPT }));
		set.file(LoginInterface.ARCHIVE, BUTTON_GROUP, 2, LoginInterface.text(0, 0, 0, 80, 24, "World map", 1, 0xffffff));
		set.file(LoginInterface.ARCHIVE, MAP_GROUP, 0, LoginInterface.layer(0, 0, 765, 340));
		set.file(LoginInterface.ARCHIVE, MAP_GROUP, 1, LoginInterface.rectangle(0, 0, 0, 765, 340, 0x101828, true, null));
		set.file(LoginInterface.ARCHIVE, MAP_GROUP, 2, LoginInterface.layer(0, MAP_VIEW, 0, 0, 765, 340));
		set.file(LoginInterface.ARCHIVE, MAP_GROUP, 3,
				LoginInterface.rectangle(0, 685, 0, 80, 24, 0x704030, true, new Object[] { CLOSE_SCRIPT }));
		set.file(LoginInterface.ARCHIVE, MAP_GROUP, 4, LoginInterface.text(0, 685, 0, 80, 24, "Close", 1, 0xffffff));
		set.group(LoginInterface.SCRIPTS, OPEN_SCRIPT, null, LoginInterface.script("worldmap", new int[][] {
				{ LoginInterface.PUSH_INT, ChatInterface.GROUP << 16 | ROOT_LAYER }, { LoginInterface.PUSH_INT, MAP_GROUP },
				{ OPEN_SUB, 0 }, { LoginInterface.PUSH_INT, AREA }, { OPEN_MAP, 0 }, { LoginInterface.END, 0 } }, 0));
		set.group(LoginInterface.SCRIPTS, CLOSE_SCRIPT, null, LoginInterface.script("worldmapclose", new int[][] {
				{ LoginInterface.PUSH_INT, ChatInterface.GROUP << 16 | ROOT_LAYER }, { CLOSE_SUB, 0 }, { LoginInterface.END, 0 } }, 0));
	}

	static byte[] areaRecord() {
		DataSet.Out out = new DataSet.Out(64);
		out.buffer.writeString(AREA_NAME, (byte) 0);
		out.buffer.writeString("Map square 50, 50", (byte) 0);
		out.count(AREA_NAME.length() + 1 + 18);
		out.buffer.writeInt(MapSquare.SQUARE_X << 14 | MapSquare.SQUARE_Y, 0);
		out.buffer.writeInt(0, 0);
		out.count(8);
		for (int value : new int[] { 1, 37, 0, 1, 0, MapSquare.SQUARE_X, MapSquare.SQUARE_Y, MapSquare.SQUARE_X,
				MapSquare.SQUARE_Y, 0, 0, SIZE - 1, SIZE - 1 }) {
			out.buffer.writeByte(value, (byte) 0);
			out.count(1);
		}
		return out.bytes();
	}

	/** The map units of the square: the underlay's grass, the loc's tile red. */
	static byte[] ground() {
		int grass = GameState.rgbToHsl(0x3c7a28, (short) 0), loc = GameState.rgbToHsl(0xc02020, (short) 0);
		DataSet.Out out = new DataSet.Out(SIZE * SIZE * 3);
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				out.buffer.writeByte(1, (byte) 0);
				out.buffer.writeShort(x == MapSquare.LOC_X && y == MapSquare.LOC_Y ? loc : grass, 0);
				out.count(3);
			}
		}
		return out.bytes();
	}
}
