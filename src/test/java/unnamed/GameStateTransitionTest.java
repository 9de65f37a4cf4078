package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client moves between its states through ScreenStateManager.updateClientState: a move
 * restarts the frame count, and states that need a logged-in session are refused without one,
 * leaving the client where it was.
 */
class GameStateTransitionTest {

	static final int CHECK = 520854787;

	static int state() {
		return client.gameState * -922924271;
	}

	static void setState(int state) {
		// setState and state use the field's write and read factors, which must change together.
		client.gameState = state * -473627151;
	}

	@BeforeEach
	void noSession() {
		// With both cleared there is no logged-in session, which the refusals below depend on.
		SpriteDrawer.handler = null;
		ClientCore.worldData = null;
	}

	@AfterEach
	void backToStart() {
		// Resetting to state 0 means the next test does not start from this test's state.
		setState(0);
	}

	@Test
	void aMoveSetsTheStateAndRestartsTheFrameCountButStayingPutChangesNothing() {
		setState(2);
		client.frameCounter = 40;
		ScreenStateManager.updateClientState(3, CHECK);
		assertEquals(3, state());
		assertEquals(0, client.frameCounter);

		client.frameCounter = 40;
		// Asking for the current state is not a move, so the frame count is kept.
		ScreenStateManager.updateClientState(3, CHECK);
		assertEquals(3, state());
		assertEquals(40, client.frameCounter);
	}

	@Test
	void statesNeedingASessionAreRefusedWithoutOneExceptSevenComingFromThirteen() {
		setState(3);
		ScreenStateManager.updateClientState(8, CHECK);
		assertEquals(3, state());
		ScreenStateManager.updateClientState(7, CHECK);
		assertEquals(3, state());

		setState(13);
		ScreenStateManager.updateClientState(7, CHECK);
		assertEquals(7, state());
	}
}
