package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings panel's ops (PixelMode kinds, as the stand-in's scripts call them): the window-mode
 * op (337) saves the mode in the preferences file that the next start reads; the full-screen op
 * (590) where the screen offers no full-screen window pushes 0 and changes nothing; the synth effect op
 * (493) queues an effect that the game tick's effect pass reads from archive 4 and mixes into the
 * effects output; the music mute op (310) unmutes the music output, which leaving the login
 * states muted, and the song op (660) queues a song that the tick's music steps load and play on it.
 */
class SettingsOpsTest {

	static ScriptState stack(int... ints) {
		ScriptState state = new ScriptState();
		System.arraycopy(ints, 0, state.intStack, 0, ints.length);
		state.intStackPointer = ints.length * -1190957963;
		return state;
	}

	static void startAudio() {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		Loader.initAudio(125312539);
	}

	/** The data set's effect: a 441 Hz square tone, nine empty voices, no loop. */
	static byte[] effect() {
		SoundEffectSynthTest.Bytes effect = new SoundEffectSynthTest.Bytes().tone(1, 65535, 100, 0, 0, 100);
		for (int i = 0; i < 9; i++) {
			effect.b(0);
		}
		return effect.s(0).s(0).toByteArray();
	}

	@Test
	void theWindowModeOpSavesTheModeTheNextStartReads(@TempDir Path cache) {
		TheoraVideoDecoder.cacheFile = cache.toFile();
		ScreenMode.baseUrl = "";
		client.domainInfo = client.activeScene = LoadMode.DEFAULT;
		ClientState3.sharedState = new WorldState2(LoadMode.DEFAULT, 0);
		assertEquals(2, ClientState3.sharedState.langBank.getValueAt(0));
		ChatState.execute(PixelMode.ui, stack(1), (byte) 0);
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
		assertEquals(1, state.intStackPointer * -1511128099);
		assertEquals(0, state.intStack[0], "no full-screen window");
		assertNull(SceneViewTask.frame);
		assertEquals(2, ClientState3.sharedState.langBank.getValueAt(0));
	}

	@Test
	void theEffectOpQueuesASynthEffectThatTheGameTickMixes() throws Exception {
		startAudio();
		ArchiveId.register(4, AudioOutputTest.archive(new int[] { 0 }, effect()));
		EffectManager.resetEffectQueue();
		// Effect 0, once, no delay, volume 255.
		ChatState.execute(PixelMode.vh, stack(0, 1, 0, 255), (byte) 0);
		SceneObject queued = EffectManager.queue[0];
		assertNotNull(queued);
		TileOverlayType.tick(-1381376411);
		TileOverlayType.tick(-1381376411);
		assertNotNull(queued.locData, "started");
		assertSame(EffectManager.soundMixer, MusicState.mixer.stream);
		int[] samples = new int[256 * (SampleRateConfig.stereo ? 2 : 1)];
		synchronized (MusicState.mixer) {
			EffectManager.soundMixer.writeSamples(samples, 0, 256);
		}
		int loud = 0;
		for (int s : samples) {
			loud = Math.max(loud, Math.abs(s));
		}
		assertTrue(loud > 0, "mixed into the effects output");
	}

	@Test
	void theSongOpPlaysOnTheUnmutedMusicOutput() throws Exception {
		startAudio();
		ArchiveId.register(4, AudioOutputTest.archive(new int[] { 0 }, effect()));
		ArchiveId.register(6, AudioOutputTest.archive(new int[] { 4 }, PackedSongTest.SONG.clone()));
		ArchiveId.register(15, AudioOutputTest.archive(new int[] { 0, 16389 }, SongPlayTest.instrument(),
				SongPlayTest.instrument()));
		Loader.initAudio(125312539);
		// No song of an earlier test half loaded.
		ViewController.entryQueue = null;
		CacheState.pendingLoader = null;
		EffectManager.awaitingClick = false;
		SfxState.mixer.setMuted(true, 0);
		ChatState.execute(PixelMode.aea, stack(0), (byte) 0);
		assertFalse(SfxState.mixer.muted);
		// Song 4 at volume 255.
		ChatState.execute(PixelMode.ah, stack(4, 255), (byte) 0);
		assertTrue(ClientState.isLoading());
		for (int tick = 0; tick < 5 && ClientState.isLoading(); tick++) {
			ClientState.advanceLoad();
			ClientState.tryCompleteLoad();
		}
		assertTrue(ClientHolder2.serviceHub.isActive((byte) 0), "the song plays");
		assertSame(ClientHolder2.serviceHub, SfxState.mixer.stream, "on the music output");
	}
}
