package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Closing the window after a loading screen: the loading task lets the loading screen go
 * (LoadingScreen.setCapacity, which drops its references through WorldState.resetCachedRefs),
 * and the window's close button (destroy) still asks the running shell's thread to stop. The
 * shell is made the running one as init makes it; init itself opens a window, which needs a
 * display.
 */
class ShellCloseTest {

	@Test
	void closingTheWindowAfterALoadingScreenStopsTheShell() {
		client shell = new client();
		// destroy acts on the running shell. It is set here as init would set it, without opening
		// a window.
		ClientBase.runningShell = shell;
		new LoadingScreen().setCapacity(808279645);
		shell.destroy();
		assertNotEquals(0L, ClientBase.stopTime, "the shell thread is asked to stop");
	}

	@AfterEach
	void stop() {
		// Static state is cleared so later tests see no running shell and no stop request.
		ClientBase.stopTime = 0L;
		ClientBase.runningShell = null;
	}
}
