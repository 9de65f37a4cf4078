package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * An actor's facing (1/16384 turns) eases towards its target: it speeds up by the acceleration,
 * up to the maximum speed, and lands exactly on the target.
 */
class TurnTest {

	@Test
	void theAngleSpeedsUpAndStopsExactlyOnTheTarget() {
		AngleAnimator yaw = new AngleAnimator();
		yaw.set(1000, (short) 0);
		// Speed grows by 10 each update up to 30: steps of 10, 20, 30 and 30. The last step is
		// only 10, landing on 1100 instead of overshooting it.
		int[] expected = { 1010, 1030, 1060, 1090, 1100 };
		for (int angle : expected) {
			assertTrue(yaw.update(1100, 30, 10, 0));
			assertEquals(angle, yaw.getAngle((byte) 0));
		}
		assertTrue(yaw.isActive(0));
		// At the target, update reports no change and the animator goes inactive.
		assertFalse(yaw.update(1100, 30, 10, 0));
		assertFalse(yaw.isActive(0));
	}

	@Test
	void turningDownwardsPastZeroWrapsWhenNormalized() {
		AngleAnimator yaw = new AngleAnimator();
		yaw.set(5, (short) 0);
		// A speed of 100 covers the 25 to go in one step, so the angle lands on -20 without
		// wrapping.
		assertTrue(yaw.update(-20, 100, 100, 0));
		assertEquals(-20, yaw.getAngle((byte) 0));
		yaw.normalize(0);
		// normalize adds one full turn: -20 + 16384 = 16364.
		assertEquals(16364, yaw.getAngle((byte) 0));
	}
}
