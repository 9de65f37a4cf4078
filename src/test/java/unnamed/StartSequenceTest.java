package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start as the shell thread runs it (ClientBase.run): the canvas goes in, prepare runs once,
 * then the ticks. main's window and applet need a display (java.awt.Applet and Frame refuse to be
 * made headless), so the canvas is put in a Panel as addCanvas puts it in the applet, and the
 * client's own prepare and tick run from there.
 */
class StartSequenceTest {

	@TempDir
	Path cache;

	client shell;

	static boolean threadRuns(String className) {
		return Thread.getAllStackTraces().values().stream()
				.anyMatch(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(className)));
	}

	@Test
	void prepareLoadsThePreferencesBuildsTheWorldStartsTheWorkersAndTheFirstTickStartsTheLoader() throws Exception {
		// A preferences file from an earlier run that names the LARGE map size (code 2, 136 tiles).
		TheoraVideoDecoder.cacheFile = cache.toFile();
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		// Value 2 goes into soundBank slot 0, which prepare reads back as the map size.
		ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, 2, 0);
		DisplayPresets.saveConfigArchive();
		// Cleared after saving, so prepare has to load the preferences from the cache file.
		ClientState3.sharedState = null;

		shell = new client();
		// prepare needs a canvas; a Panel takes the applet's place, so no display is needed.
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		shell.prepare();

		assertEquals(2, ClientState3.sharedState.soundBank.getValue(0));
		assertEquals(136, client.world.width);
		assertEquals(136, client.world.length);
		assertEquals(136, RenderBase.sharedLoader.scene.width);
		long until = System.currentTimeMillis() + 1000L;
		// The map-build worker starts on its own thread; poll for up to a second before asserting.
		while (!threadRuns("unnamed.AudioMixer2") && System.currentTimeMillis() < until) {
			Thread.sleep(5L);
		}
		assertTrue(threadRuns("unnamed.AudioMixer2"), "map-build worker");
		assertTrue(client.pendingTask.worker.isAlive(), "ping worker");
		assertTrue(shell.loading);

		// A key typed on the canvas before the first tick becomes that tick's key event.
		KeyEvent press = new KeyEvent(PlayerSync.gameCanvas, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_A, 'a');
		// Calls the listeners directly, since no AWT event queue delivers the key here.
		for (KeyListener listener : PlayerSync.gameCanvas.getKeyListeners()) {
			listener.keyPressed(press);
		}
		shell.tick();

		assertEquals(1, client.evCount * 618163011);
		assertEquals('a', client.evList[0].readChar());
		assertNotNull(GameLoader.states);
		assertSame(GameLoader.states[0], Browser.currentState);
		assertSame(TileOverlayType.INIT, Browser.currentState);
		assertNotNull(GameLoader.loaderTask);
		assertTrue(ModelLoader3.loaderThread.isAlive(), "loader thread");
		assertTrue(LaunchConfig.source instanceof UpdateRequester, "update-server requester");
		assertNotNull(SceneLoader2.activeNode, "disk cache");
		// The bar shows the first step's text and its weight, 2 percent.
		assertEquals(TileOverlayType.INIT.config.getString(ClientUtils.renderer, 0), ClientBase.loadText);
		assertEquals(2, ClientBase.loadPercent);
	}

	@AfterEach
	void stop() {
		// prepare and tick leave workers and static state behind. Stop them and clear the statics
		// so the next test starts fresh.
		if (client.pendingTask != null) {
			client.pendingTask.stopWorker(0);
		}
		// Wait for the loader thread to end before clearing the state it reads.
		GameLoader.waitForLoader();
		GameLoader.loaderTask = null;
		GameLoader.states = null;
		Browser.currentState = null;
		PlayerSync.gameCanvas = null;
		if (shell != null) {
			shell.cleanup();
		}
	}
}
