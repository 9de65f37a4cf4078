package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The stand-in data set (standin.DataSet) read through the steps of the loader, each on the
 * client's own decoders: font names and metrics, the config groups, the huffman group, the named
 * sprite groups, the login interface, the map square and the loading screen's news box (the world
 * map's area: WorldMapOpenTest).
 */
class DataSetLoadTest {

	@TempDir
	Path dir;

	/** An archive served from the folder: its index and groups packed the way the client unpacks. */
	static Archive archive(File folder) throws IOException {
		TreeMap<Integer, byte[]> groups = new TreeMap<>();
		TreeMap<Integer, Integer> names = new TreeMap<>();
		TreeMap<Integer, Integer> counts = new TreeMap<>();
		// Each numbered subfolder is a group; its files are named 0, 1, ... and may have a
		// matching .name file.
		for (File group : folder.listFiles()) {
			if (group.isDirectory()) {
				int id = Integer.parseInt(group.getName());
				// Only names made of digits count as files, so .name files are left out.
				int files = group.list((parent, name) -> name.matches("\\d+")).length;
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				ByteArrayOutputStream tail = new ByteArrayOutputStream();
				DataOutputStream sizes = new DataOutputStream(tail);
				int previous = 0;
				for (int file = 0; file < files; file++) {
					byte[] bytes = Files.readAllBytes(new File(group, Integer.toString(file)).toPath());
					data.write(bytes);
					// Sizes go in as deltas from the previous file's size: files of 3 and 5 bytes
					// store 3 and 2.
					sizes.writeInt(bytes.length - previous);
					previous = bytes.length;
				}
				// A one-file group is stored bare. Only groups with several files get the size
				// table and the chunk count 1 after it.
				if (files > 1) {
					data.write(tail.toByteArray());
					data.write(1);
				}
				groups.put(id, ArchiveDiskLoadTest.container(0, data.toByteArray(), 1));
				counts.put(id, files);
				names.put(id, nameHash(new File(folder, id + ".name")));
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		// Format 5 and flag 1, then the group count and the ids as deltas from the previous id,
		// ascending as the TreeMap keeps them.
		out.writeByte(5);
		out.writeByte(1);
		out.writeShort(groups.size());
		int last = 0;
		for (int id : groups.keySet()) {
			out.writeShort(id - last);
			last = id;
		}
		for (int id : groups.keySet()) out.writeInt(names.get(id));
		// Each group's checksum covers all but its last two bytes.
		for (byte[] group : groups.values()) out.writeInt(ModelData.hashBytes(group, group.length - 2, 0));
		// Each group's version is 1, the same 1 its container was packed with.
		for (int id : groups.keySet()) out.writeInt(1);
		for (int id : groups.keySet()) out.writeShort(counts.get(id));
		// File ids as deltas: 0 first, then 1 each, giving ids 0 to count - 1.
		for (int id : groups.keySet()) for (int file = 0; file < counts.get(id); file++) out.writeShort(file == 0 ? 0 : 1);
		// A file with no .name file gets name hash 0.
		for (int id : groups.keySet()) for (int file = 0; file < counts.get(id); file++) out.writeInt(nameHash(new File(folder, id + "/" + file + ".name")));
		byte[] indexData = ArchiveDiskLoadTest.container(0, body.toByteArray(), -1);
		ArchiveIndex index = new ArchiveIndex(indexData, ModelData.hashBytes(indexData, indexData.length, 0), null);
		// Every group is ready at 100 percent. Fetch hands out a copy, so the archive's unpacking
		// cannot change the stored bytes.
		return new Archive(new BufferStore() {
			public ArchiveIndex loadIndex(int guard) {
				return index;
			}

			public byte[] fetch(int id, int guard) {
				return groups.containsKey(id) ? groups.get(id).clone() : null;
			}

			public int getPercent(int id, int guard) {
				return groups.containsKey(id) ? 100 : 0;
			}

			public void release(int id, int guard) {
			}
		}, false, 1);
	}

	static int nameHash(File name) throws IOException {
		return name.exists() ? ModelType.hashString(new String(Files.readAllBytes(name.toPath()), "ISO-8859-1"), 0) : 0;
	}

	@Test
	void theDataSetLoadsThroughTheLoaderSteps() throws IOException {
		standin.DataSet.write(dir.toFile());
		// One archive per folder, 0 to 36.
		Archive[] archives = new Archive[37];
		for (int id = 0; id < archives.length; id++) {
			archives[id] = archive(new File(dir.toFile(), Integer.toString(id)));
		}
		// LOAD_TASKS, CREATE_INDEX, WAIT_INDEX: the three fonts by name in the state archive, their
		// glyphs there and their metrics in 35.
		GameState.loadFileIndices(archives[32], 0);
		ResourceIndex fonts = new ResourceIndex(archives[32], archives[35], ConfigEntry.getViewportDimensions(0));
		// Every font named in the state archive is already cached.
		assertEquals(fonts.capacityOf((byte) 0), fonts.countCached(0));
		for (int id : ConfigEntry.getViewportDimensions(0)) {
			// The glyph box's margins the decoder derives from the sheet's largest frame.
			GlyphData glyph = SpriteDecoder.loadSpriteSheetById(archives[32], id)['A'];
			assertEquals(1, glyph.offsetRight);
			assertEquals(2, glyph.offsetBottom);
			assertEquals(id == 1 ? 13 : 12, new SpriteFactory(archives[35].getGroupData(id, 0)).lineSpacing * 473282401);
		}
		// DEFINITIONS, PREPARE_ARRAYS.
		SocketStream.readConfigBlock(archives[27].getGroupData(4, 0), (byte) 44);
		GameLoader.parseSettingsA(archives[27].getGroupData(1, 0));
		TypeDefinition type = new TypeDefinition(archives[27]);
		// The body slots and the mouse binding (the filter that opens the menu).
		assertArrayEquals(new int[] { 0 }, new ObjectDefinitionLoader(archives[27]).entries);
		assertNotNull(new ObjectDefinition4(archives[27]).entry2);
		// INIT_SCRIPTS: the chat codec, a chat line written and read back through it.
		assertEquals("Hi there!", NetUtils.readString(ChatHuffmanTest.written(archives[10].lookup("huffman", "", (short) 28479), "Hi there!")));
		// CREATE_MENU, WAIT_CACHES: the twelve sprite groups by name.
		DisplayPresets.loadDisplayConfig(archives[8], 0);
		assertEquals(12, GameLoader.countSpriteGroupsReady(archives[8]));
		// CHECK_REQUIRED: the login interface.
		ObjectDefinition.initContext(archives[3], archives[2], archives[8], null);
		assertTrue(ObjectDefinition.ensureGroupLoaded(-1188257165 * type.groupId, null));
		// No label id and no item: the drawn text is the component's own.
		assertEquals(-1, Tables2.scriptTable[0].entries[3].animatedId * -1110246489);
		assertEquals(-1, Tables2.scriptTable[0].entries[3].itemId * -558178663);
		// After login: the map square's loc, its definition and its model.
		MapTile loc = new CacheManager(LoadMode.MODE_SECOND, null, true, archives[17], archives[7]).getOrLoad(0, (byte) -1);
		Model2 model = new Model2(archives[7].getGroupData(loc.groups[0][0], 0));
		assertEquals(2, model.faceCount);
		assertArrayEquals(new int[] { 0, 512, 512, 0 }, model.vertexX);
		// The loading screens (LOAD_TASKS): the screen of group 0 holds the news box.
		MapRegionLoader screens = new MapRegionLoader(null, null, archives[34]);
		MapIcon screen = screens.getGroupLocations(0, (byte) 0)[0];
		assertTrue(new ComponentFactory(archives[32], archives[35])
				.buildWidget(screens.loadFile(screen.id * 636547753, 0).entries[0]) instanceof OverlayRenderer);
	}
}
