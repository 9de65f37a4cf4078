package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * From the start, the ` key opens the console; the keys of the next ticks go to its input line,
 * and Enter hands the line to the command handler, which echoes it into the console's lines and
 * its log file beside the preferences. The ` key closes it again.
 */
class ConsoleInputTest {

	@TempDir
	Path folder;

	client shell;

	void type(int keyCode, char keyChar) {
		// Presses go straight to the canvas's listeners, and the client picks them up on its next
		// tick.
		KeyEvent press = new KeyEvent(PlayerSync.gameCanvas, KeyEvent.KEY_PRESSED, 0L, 0, keyCode, keyChar);
		for (KeyListener listener : PlayerSync.gameCanvas.getKeyListeners()) {
			listener.keyPressed(press);
		}
	}

	@Test
	void theConsoleOpensTakesALineAndHandsItToTheCommandHandler() throws Exception {
		// The console's log file is written into this folder, so it must be set before the client
		// is built.
		TheoraVideoDecoder.cacheFile = folder.toFile();
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		shell = new client();
		// type() reads this canvas's listeners, and the canvas must exist before prepare().
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		shell.prepare();
		// The console is not offered while loading (state 0); state 3, the loader's WAIT_TASKS
		// state, offers it.
		client.gameState = 3 * -473627151;
		// The two font metrics that WAIT_TASKS loads and the console lays its lines out with.
		ArchiveFiles.sessionState = ExpiringCache.fallbackStore = FontMetricsLayoutTest.FONT;

		type(KeyEvent.VK_BACK_QUOTE, '`');
		shell.tick();
		assertTrue(ChatState.inputActive);
		// All three keys are typed before one tick, which takes them together.
		for (char c : "fps".toCharArray()) {
			type(KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
		shell.tick();
		assertEquals("fps", ChatState.input);
		type(KeyEvent.VK_ENTER, '\n');
		shell.tick();
		// Enter empties the input line once it has handed the line on.
		assertEquals("", ChatState.input);
		assertTrue(ChatHistory.lines[0].endsWith(": --> fps"), ChatHistory.lines[0]);
		// Flush so the file holds the echoed line before it is read.
		FriendList.logStream.flush();
		assertTrue(Files.readString(folder.resolve("console.log")).contains(": --> fps\n"));

		type(KeyEvent.VK_BACK_QUOTE, '`');
		shell.tick();
		assertFalse(ChatState.inputActive);
	}

	@AfterEach
	void stop() throws Exception {
		if (FriendList.logStream != null) {
			FriendList.logStream.close();
			FriendList.logStream = null;
		}
		if (client.pendingTask != null) {
			client.pendingTask.stopWorker(0);
		}
		GameLoader.waitForLoader();
		GameLoader.loaderTask = null;
		GameLoader.states = null;
		Browser.currentState = null;
		PlayerSync.gameCanvas = null;
		client.gameState = 0;
		ChatState.inputActive = false;
		if (shell != null) {
			shell.cleanup();
		}
	}
}
