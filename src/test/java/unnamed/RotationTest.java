package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The rotations that projectiles and the camera are built from: pooled quaternions composed by
 * multiply, and the fixed-point sine and cosine tables.
 */
class RotationTest {

	@Test
	void turnsAboutOneAxisAddUpAndTheConjugateUndoesThem() {
		Quaternion q = Quaternion.obtainIdentity();
		q.setAxisAngle(0f, 1f, 0f, 0.5f);
		Quaternion turn = Quaternion.obtainIdentity();
		turn.setAxisAngle(0f, 1f, 0f, 0.25f);
		q.multiply(turn);
		// A quaternion stores half the angle: (0.5 + 0.25) / 2 = 0.375.
		assertEquals(Math.sin(0.375), q.y, 1e-6);
		assertEquals(Math.cos(0.375), q.w, 1e-6);

		// A unit quaternion times its conjugate is the identity.
		q.multiply(Quaternion.conjugatedOf(q));
		assertEquals(1f, q.w, 1e-6);
		assertEquals(0f, q.x, 1e-6);
		assertEquals(0f, q.y, 1e-6);
		assertEquals(0f, q.z, 1e-6);
	}

	@Test
	void multiplyAppliesTheOtherRotationAfterThisOne() {
		// A projectile pitches about x first and then turns about y: the product is heading * pitch.
		Quaternion pitch = Quaternion.obtainIdentity();
		pitch.setAxisAngle(1f, 0f, 0f, (float) (Math.PI / 2));
		Quaternion heading = Quaternion.obtainIdentity();
		heading.setAxisAngle(0f, 1f, 0f, (float) (Math.PI / 2));
		pitch.multiply(heading);
		// Two quarter turns in this order give all components 0.5 in size, with z the only
		// negative one.
		assertEquals(0.5f, pitch.x, 1e-6);
		assertEquals(0.5f, pitch.y, 1e-6);
		assertEquals(-0.5f, pitch.z, 1e-6);
		assertEquals(0.5f, pitch.w, 1e-6);
	}

	@Test
	void tableAnglesWrapIntoOneTurn() {
		// The tables are fixed point with 16384 as 1.0.
		assertEquals(16384, TrigTable.SIN[TrigTable.QUARTER_TURN]);
		assertEquals(0, TrigTable.COS[TrigTable.QUARTER_TURN]);
		assertEquals(-16384, TrigTable.COS[TrigTable.HALF_TURN]);
		// A negative angle wraps into one turn, so minus a quarter equals three quarters.
		assertEquals(TrigTable.toRadians(TrigTable.THREE_QUARTERS), TrigTable.toRadians(-TrigTable.QUARTER_TURN), 1e-6);
	}
}
