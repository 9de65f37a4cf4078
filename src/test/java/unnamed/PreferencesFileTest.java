/*
 * Round-trips the saved preferences through a temporary cache directory: each test resets the
 * shared statics, saves, may edit, cut or delete the bytes on disk, then loads and checks
 * itemBank's mode.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's preferences live in preferences.dat in the cache directory: saveConfigArchive
 * writes the shared settings there, loadConfigArchive reads them back at start-up and falls back
 * to the defaults when the file is short or damaged.
 */
class PreferencesFileTest {

	@TempDir
	Path cache;

	/**
	 * The statics are set again before each test, so a change one test makes to the shared state
	 * or cache location does not reach the next.
	 */
	@BeforeEach
	void startUp() {
		TheoraVideoDecoder.cacheFile = cache.toFile();
		ScreenMode.baseUrl = "";
		client.domainInfo = LoadMode.DEFAULT;
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
	}

	File preferences() {
		return new File(cache.toFile(), "preferences.dat");
	}

	@Test
	void aSettingChangedByThePlayerSurvivesSaveAndLoad() throws Exception {
		WorldState2 state = ClientState3.sharedState;
		// itemBank starts at mode 1; writing 0 gives a value that can be told apart from the
		// default after loading.
		assertEquals(1, state.itemBank.getMode((byte) 0));
		state.writeTo(state.itemBank, 0, 0);
		assertEquals(0, state.itemBank.getMode((byte) 0));

		DisplayPresets.saveConfigArchive();
		byte[] saved = Files.readAllBytes(preferences().toPath());
		assertEquals(36, saved.length);
		assertEquals(27, saved[0]);

		WorldState2 loaded = DisplayPresets.loadConfigArchive();
		assertEquals(0, loaded.itemBank.getMode((byte) 0));
		// The length saveToBuffer gives for the loaded state matches the 36 bytes on disk.
		assertEquals(saved.length, loaded.saveToBuffer((byte) 0).position * 1993162403);
	}

	@Test
	void anOutOfRangeStoredValueIsPutBackOn() throws Exception {
		DisplayPresets.saveConfigArchive();
		byte[] saved = Files.readAllBytes(preferences().toPath());
		saved[9] = 7; // itemBank, tenth byte of the version 27 layout
		Files.write(preferences().toPath(), saved);
		// Value 7 is outside itemBank's range, so loading gives back the default mode 1.
		assertEquals(1, DisplayPresets.loadConfigArchive().itemBank.getMode((byte) 0));
	}

	@Test
	void aMissingOrCutShortFileGivesTheDefaults() throws Exception {
		// itemBank is changed first so that a mode of 1 after loading can only come from the
		// defaults; 5 of the 36 bytes, or no file at all, must give them.
		ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 0, 0);
		DisplayPresets.saveConfigArchive();
		byte[] saved = Files.readAllBytes(preferences().toPath());
		Files.write(preferences().toPath(), java.util.Arrays.copyOf(saved, 5));
		assertEquals(1, DisplayPresets.loadConfigArchive().itemBank.getMode((byte) 0));
		Files.delete(preferences().toPath());
		assertEquals(1, DisplayPresets.loadConfigArchive().itemBank.getMode((byte) 0));
	}
}
