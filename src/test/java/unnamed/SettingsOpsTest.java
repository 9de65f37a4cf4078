package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings panel's ops (PixelMode kinds, as the stand-in's scripts call them): the window-mode
 * op (337) saves the mode in the preferences file that the next start reads; the full-screen op
 * (590) where the screen offers no full-screen window pushes 0 and changes nothing; the synth
 * effect op (493) queues an effect for the game tick's effect pass (AudioOutputTest mixes one); the
 * music mute op (310) unmutes the music output (leaving the login states mutes it), and the song op
 * (660) queues a song for the tick's music steps (SongPlayTest plays one).
 */
class SettingsOpsTest {

	static ScriptState stack(int... ints) {
		ScriptState state = new ScriptState();
		System.arraycopy(ints, 0, state.intStack, 0, ints.length);
		state.intStackPointer = ints.length * -1190957963;
		return state;
	}

	@Test
	void theWindowModeOpSavesTheModeTheNextStartReads(@TempDir Path cache) {
		// The preferences file is written under this directory. A fresh TempDir means no earlier
		// run's file is read back.
		TheoraVideoDecoder.cacheFile = cache.toFile();
		ScreenMode.baseUrl = "";
		client.domainInfo = client.activeScene = LoadMode.DEFAULT;
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		// A fresh state starts in mode 2, so a 1 read back below can only come from the op's save.
		assertEquals(2, ClientState3.sharedState.langBank.getValueAt(0));
		ChatState.execute(PixelMode.ui, stack(1), (byte) 0);
		// Reads the preferences file as the next start would.
		WorldState2 next = DisplayPresets.loadConfigArchive();
		assertEquals(1, next.langBank.getValueAt(0), "the mode the loader's last step applies");
		assertEquals(1, next.langBankAlt.getValueAt(0), "the mode full screen returns to");
	}

	@Test
	void aFullScreenRequestWhereTheScreenOffersNoneChangesNothing() {
		ScreenMode.baseUrl = "";
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		DebugFlags.enabled = false;
		ScriptState state = stack(1280, 1024);
		ChatState.execute(PixelMode.alr, state, (byte) 0);
		// The op takes both pushed ints and pushes one result, leaving the pointer at 1.
		assertEquals(1, state.intStackPointer * -1511128099);
		assertEquals(0, state.intStack[0], "no full-screen window");
		assertNull(SceneViewTask.frame);
		// The window mode is still the fresh state's 2.
		assertEquals(2, ClientState3.sharedState.langBank.getValueAt(0));
	}

	@Test
	void theEffectOpQueuesTheEffect() {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		// With the queue emptied, the op's entry sits at index 0 and the count is exactly 1.
		EffectManager.resetEffectQueue();
		// Effect 7, twice, no delay, volume 200: the entry the tick's effect pass takes up.
		ChatState.execute(PixelMode.vh, stack(7, 2, 0, 200), (byte) 0);
		assertEquals(1, -950560735 * EffectManager.queueCount);
		SceneObject queued = EffectManager.queue[0];
		assertEquals(7, queued.originX * -903906029, "effect id");
		assertEquals(2, queued.originY * 1483422109, "loops");
		assertEquals(200, queued.scale * -1376525535, "volume");
	}

	@Test
	void theMusicMuteOpUnmutesTheMusicOutputAndTheSongOpQueuesItsSong() {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		Loader.initAudio(125312539);
		// No song of an earlier test half loaded.
		ViewController.entryQueue = null;
		CacheState.pendingLoader = null;
		EffectManager.awaitingClick = false;
		// Muted first, so the op's unmute shows in the flag.
		SfxState.mixer.setMuted(true, 0);
		ChatState.execute(PixelMode.aea, stack(0), (byte) 0);
		assertFalse(SfxState.mixer.muted);
		// Song 4 at volume 255: the load the tick's music steps take up (SongPlayTest).
		ChatState.execute(PixelMode.ah, stack(4, 255), (byte) 0);
		// The song is only queued; it loads on later ticks.
		assertTrue(ClientState.isLoading());
		assertEquals(4, EffectManager.pendingItemId * -1296124809);
	}
}
