package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.Buffer;

/**
 * Stand-in for the game's content: the game's data cannot be had, so this writes the plainest data
 * set that the client's own decoders read, in the folder layout the stand-in update server serves
 * (DIR/archive/group/file holds the raw bytes of one file, DIR/archive/group.name the group's name,
 * DIR/archive/group/file.name the file's name).
 * Missing art is a blank placeholder; configs hold only what a loading step checks.
 *
 * Contents (archive ids as unnamed.ArchiveId numbers them):
 * - 32 and 33 (the two state archives, one of which the loader opens) and 8: groups 0-2 named
 *   p11_full, p12_full, b12_full, each a glyph sheet of 256 frames (a box for every printable
 *   character: judgement, so text shows where it stands);
 * - 35 and 13: the same three groups with the fonts' metrics (no kerning; the loader reads them
 *   from 35, the renderer switch's loading text from 13);
 * - 8: groups 3-14, the twelve named sprite groups, one blank frame each (cross: eight);
 * - 10: group 0 named huffman, 256 code lengths of 8 bits;
 * - 27: groups 1 and 8, each an opcode list holding only its end (0), group 6 with a list of one
 *   body slot of kind 0 (opcode 1, count 1, kind 0) before its end, which ObjectDefinitionLoader
 *   needs; groups 4 (the login song) and 5 (the fixed mode's size) see SettingsPanel; group 5's
 *   body colour table and group 7, the mouse binding, see Actors;
 * - 25: group 0, the texture table with a count of 0 (ModelLoader3 reads the count as one byte);
 * - 3: group 0, the login interface (see LoginInterface); group 1, the chat box (see ChatInterface);
 *   group 2, the friends panel (see FriendsPanel, with its scripts 20-25 in 12);
 * - 12: groups 1 and 2, the login button's and the fields' key script (see LoginInterface); 3, the
 *   chat input's key script (see ChatInterface);
 * - 2, 5, 7, 17: map square 50, 50 with its underlay, one loc, its definition and its model (see
 *   MapSquare);
 * - 3 group 3, 12 groups 30-39, 4, 6, 15, 35 groups 3-4: the settings panel, its scripts, the
 *   effect, song, instrument and video (see SettingsPanel);
 * - 17 (group 1) and 7: the NPC and the player's body, their definitions and models (see Actors);
 * - 3 group 7 and 12 group 10: the draggable box in the game view and its drag script (see DragBox);
 * - 0, 1, 19 and 2 group 3: a sequence, its frames and base, an animation set (see Animation);
 * - every other archive from 0 to 36 empty.
 *
 * Run: java -cp target/classes standin.DataSet DIR
 */
public class DataSet {

	static final String[] FONTS = { "p11_full", "p12_full", "b12_full" };

	/** The sprite groups that DisplayPresets.loadDisplayConfig finds by name. */
	static final String[] SPRITES = { "headicons_pk", "headicons_prayer", "hint_headicons", "hint_mapmarkers",
			"mapflag", "cross", "mapdots", "name_icons", "floorshadows", "compass", "otherlevel", "hint_mapedge" };

	final File root;

	DataSet(File root) {
		this.root = root;
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "target/dataset");
		write(dir);
		System.out.println("data set written to " + dir);
	}

	/** Writes the whole data set into dir, replacing what an earlier run left there. */
	public static void write(File dir) throws IOException {
		deleteTree(dir);
		DataSet set = new DataSet(dir);
		for (int archive = 0; archive <= 36; archive++) {
			new File(dir, Integer.toString(archive)).mkdirs();
		}
		for (int font = 0; font < FONTS.length; font++) {
			int height = font == 1 ? 12 : 11;
			byte[] glyphs = glyphSheet(height, font == 2);
			set.group(32, font, FONTS[font], glyphs);
			set.group(33, font, FONTS[font], glyphs);
			set.group(8, font, FONTS[font], glyphs);
			set.group(35, font, FONTS[font], fontMetrics(height, font == 2));
			set.group(13, font, FONTS[font], fontMetrics(height, font == 2));
		}
		for (int sprite = 0; sprite < SPRITES.length; sprite++) {
			set.group(8, FONTS.length + sprite, SPRITES[sprite], SPRITES[sprite].equals("cross") ? blankSprite(8) : blankSprite());
		}
		set.group(10, 0, "huffman", huffmanTable());
		for (int group : new int[] { 1, 8 }) {
			set.group(27, group, null, new byte[] { 0 });
		}
		set.group(27, 6, null, new byte[] { 1, 1, 0, 0 });
		set.group(25, 0, null, new byte[] { 0 });
		LoginInterface.write(set);
		ChatInterface.write(set);
		FriendsPanel.write(set);
		MapSquare.write(set);
		DragBox.write(set);
		LobbyInterface.write(set);
		WorldMap.write(set);
		News.write(set);
		SettingsPanel.write(set);
		Actors.write(set);
		Animation.write(set);
	}

	/** The chat text's Huffman table (code lengths by byte): 256 codes of 8 bits. */
	static byte[] huffmanTable() {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		return lengths;
	}

	/** Writes one group holding one file, with an optional name. */
	void group(int archive, int group, String name, byte[] data) throws IOException {
		file(archive, group, 0, data);
		if (name != null) {
			Files.write(new File(new File(root, Integer.toString(archive)), group + ".name").toPath(),
					name.getBytes("ISO-8859-1"));
		}
	}

	/** Writes file fileId of a group with its name (DIR/archive/group/file.name). */
	void namedFile(int archive, int group, int fileId, String name, byte[] data) throws IOException {
		file(archive, group, fileId, data);
		Files.write(new File(new File(new File(root, Integer.toString(archive)), Integer.toString(group)),
				fileId + ".name").toPath(), name.getBytes("ISO-8859-1"));
	}

	/** Writes file fileId of a group. */
	void file(int archive, int group, int fileId, byte[] data) throws IOException {
		File dir = new File(new File(root, Integer.toString(archive)), Integer.toString(group));
		dir.mkdirs();
		Files.write(new File(dir, Integer.toString(fileId)).toPath(), data);
	}

	/**
	 * Metrics as SpriteFactory reads them: format 0, no kerning, 256 advances, line spacing, two
	 * skipped bytes, base offset (ascent) and extra height.
	 */
	static byte[] fontMetrics(int height, boolean bold) {
		Out out = new Out(300);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(2);
		for (int c = 0; c < 256; c++) {
			out.buffer.writeByte(c == 32 || c == 160 ? 3 : printable(c) ? (bold ? 7 : 6) : 0, (byte) 0);
		}
		out.count(256);
		out.buffer.writeByte(height + 1, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(height - 2, (byte) 0);
		out.buffer.writeByte(2, (byte) 0);
		out.count(5);
		return out.bytes();
	}

	static boolean printable(int c) {
		return c > 32 && c < 127 || c > 160;
	}

	/** 256 glyph frames: a filled box for every printable character, one clear pixel for others. */
	static byte[] glyphSheet(int height, boolean bold) {
		int width = bold ? 6 : 5;
		int boxHeight = height - 4;
		int[] widths = new int[256];
		int[] heights = new int[256];
		int[] offsetsY = new int[256];
		byte[][] pixels = new byte[256][];
		for (int c = 0; c < 256; c++) {
			boolean box = printable(c);
			widths[c] = box ? width - 1 : 1;
			heights[c] = box ? boxHeight : 1;
			offsetsY[c] = box ? 2 : 0;
			pixels[c] = new byte[widths[c] * heights[c]];
			java.util.Arrays.fill(pixels[c], (byte) (box ? 1 : 0));
		}
		return spriteSheet(width, height, new int[] { 0xffffff }, new int[256], offsetsY, widths, heights, pixels);
	}

	/** One frame of one clear pixel: the placeholder for art the data set does not have. */
	static byte[] blankSprite() {
		return blankSprite(1);
	}

	/** Frames of one clear pixel each (the walk click's cross: four frames of each of its two kinds). */
	static byte[] blankSprite(int frames) {
		int[] ones = new int[frames];
		java.util.Arrays.fill(ones, 1);
		return spriteSheet(1, 1, new int[] { 0xffffff }, new int[frames], new int[frames], ones, ones, new byte[frames][1]);
	}

	/**
	 * A sprite sheet as SpriteDecoder.decodeSpriteSheet reads it: each frame's flag byte (0: plain
	 * row-major palette indices) and pixels, the palette without its clear entry 0, then the
	 * trailer (largest width and height, palette size - 1, the frames' x offsets, y offsets,
	 * widths and heights, and the frame count).
	 */
	static byte[] spriteSheet(int maxWidth, int maxHeight, int[] palette, int[] offsetsX, int[] offsetsY, int[] widths,
			int[] heights, byte[][] pixels) {
		int frames = pixels.length;
		int size = 7 + frames * 9 + palette.length * 3;
		for (byte[] frame : pixels) {
			size += frame.length;
		}
		Out out = new Out(size);
		for (byte[] frame : pixels) {
			out.buffer.writeByte(0, (byte) 0);
			out.buffer.writeBytes(frame, 0, frame.length, (byte) 0);
			out.count(1 + frame.length);
		}
		for (int colour : palette) {
			out.buffer.writeByte(colour >> 16, (byte) 0);
			out.buffer.writeShort(colour, 0);
			out.count(3);
		}
		out.buffer.writeShort(maxWidth, 0);
		out.buffer.writeShort(maxHeight, 0);
		out.buffer.writeByte(palette.length, (byte) 0);
		out.count(5);
		for (int[] column : new int[][] { offsetsX, offsetsY, widths, heights }) {
			for (int value : column) {
				out.buffer.writeShort(value, 0);
				out.count(2);
			}
		}
		out.buffer.writeShort(frames, 0);
		out.count(2);
		return out.bytes();
	}

	static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}

	/**
	 * A Buffer of a fixed size that the project's own write methods fill, with the count of bytes
	 * written kept beside it (the Buffer keeps its cursor to itself).
	 */
	static final class Out {
		final byte[] data;
		final Buffer buffer;
		int length;

		Out(int capacity) {
			data = new byte[capacity];
			buffer = new Buffer(data);
		}

		void count(int bytes) {
			length += bytes;
		}

		byte[] bytes() {
			return java.util.Arrays.copyOf(data, length);
		}
	}
}
