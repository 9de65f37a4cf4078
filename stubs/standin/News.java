package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the game's loading screens and news (part of the stand-in content, see DataSet).
 *
 * - Archive 34 (the loading screens, MapRegionLoader), group 0 file 0, the index: version 4, the
 *   codec list (Codec.values in order: 1, 2, 2, 2, 1, 1, 1, 2, 1, 2), one group, highest id 0, no
 *   region (-1, base 0, 0), then group 0: enabled 0, one screen: its group 1, shown 5 seconds,
 *   no fade.
 * - Group 1 file 0, the screen (EntryTable2.readEntries): one element of kind INVERT (codec 4, the
 *   news box OverlayRenderer over the factory's NewsFeed; OpcodeTable.readScriptEntry): news item
 *   0, no alignment, at 232, 330, 300 by 100, white text, no shadow, a grey border.
 * - DIR/news.txt: the news lines the stand-in game server serves (standin.news), three lines an
 *   item (title, date, text) as NewsFeed splits them; the update server serves only the numbered
 *   folders.
 */
class News {

	static final int ARCHIVE = 34, SCREEN = 1;
	static final String FILE = "news.txt";

	static void write(DataSet set) throws IOException {
		DataSet.Out index = new DataSet.Out(64);
		int[] codecs = { 1, 2, 2, 2, 1, 1, 1, 2, 1, 2 };
		index.buffer.writeByte(4, (byte) 0);
		index.buffer.writeByte(codecs.length, (byte) 0);
		for (int codec : codecs) {
			index.buffer.writeByte(codec, (byte) 0);
		}
		index.buffer.writeByte(1, (byte) 0);
		index.buffer.writeByte(0, (byte) 0);
		index.buffer.writeInt(-1, 0);
		index.buffer.writeByte(0, (byte) 0);
		index.buffer.writeShort(0, 0);
		index.buffer.writeByte(0, (byte) 0);
		index.buffer.writeByte(0, (byte) 0);
		index.buffer.writeShort(1, 0);
		index.buffer.writeShort(SCREEN, 0);
		index.buffer.writeByte(5, (byte) 0);
		index.buffer.writeShort(0, 0);
		index.count(2 + codecs.length + 2 + 7 + 4 + 5);
		set.group(ARCHIVE, 0, null, index.bytes());

		DataSet.Out screen = new DataSet.Out(64);
		screen.buffer.writeByte(1, (byte) 0);
		screen.buffer.writeByte(4, (byte) 0);
		screen.buffer.writeByte(0, (byte) 0);
		screen.buffer.writeByte(0, (byte) 0);
		screen.buffer.writeByte(0, (byte) 0);
		screen.buffer.writeShort(232, 0);
		screen.buffer.writeShort(330, 0);
		screen.buffer.writeShort(300, 0);
		screen.buffer.writeShort(100, 0);
		screen.buffer.writeInt(0xffffff, 0);
		screen.buffer.writeInt(0, 0);
		screen.buffer.writeInt(0x808080, 0);
		screen.buffer.writeByte(1, (byte) 0);
		screen.count(5 + 8 + 12 + 1);
		set.group(ARCHIVE, SCREEN, null, screen.bytes());

		Files.write(new File(set.root, FILE).toPath(), ("Stand-in news\n13-Dec-2026\n"
				+ "The stand-in game server serves these lines from the data set.\n").getBytes("windows-1252"));
	}
}
