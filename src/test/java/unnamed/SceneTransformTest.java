package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A scene node's pose as a quaternion and a translation (Matrix), and the same pose in matrix form
 * (Vector3) as the renderers and the camera take it.
 */
class SceneTransformTest {

	static final float QUARTER = (float) (Math.PI / 2);

	static void assertLocation(float x, float y, float z, Location v) {
		assertEquals(x, v.x, 1e-5);
		assertEquals(y, v.y, 1e-5);
		assertEquals(z, v.z, 1e-5);
	}

	@Test
	void theMatrixFormMapsAPointLikeThePose() {
		// A quarter turn about y takes +x to -z; the node stands at (10, 0, 0).
		Matrix pose = new Matrix();
		pose.rotation.setAxisAngle(0f, 1f, 0f, QUARTER);
		pose.translation.setComponents(10f, 0f, 0f);
		Vector3 m = new Vector3();
		m.fromMatrix(pose);
		// Column 0 plus the translation is the image of (1, 0, 0): (10, 0, -1).
		assertEquals(10f, m.m00 * 1f + m.tx, 1e-5);
		assertEquals(0f, m.m10 * 1f + m.ty, 1e-5);
		assertEquals(-1f, m.m20 * 1f + m.tz, 1e-5);
	}

	@Test
	void aChildPoseIsCarriedByItsParentAndInvertsBack() {
		Matrix child = new Matrix();
		child.translation.setComponents(1f, 0f, 0f);
		Matrix parent = new Matrix();
		parent.rotation.setAxisAngle(0f, 1f, 0f, QUARTER);
		parent.translation.setComponents(0f, 5f, 0f);
		// multiply applies the parent after the child, so (1, 0, 0) turns to (0, 0, -1) and then
		// moves up by 5.
		child.multiply(parent);
		assertLocation(0f, 5f, -1f, child.translation);
		// The inverse turns back a quarter and moves by -(R^-1 t) = -(1, 5, 0).
		child.invert();
		assertLocation(-1f, -5f, 0f, child.translation);
		// The inverse rotation is the conjugate of the quarter turn, so its y is -sin(QUARTER /
		// 2).
		assertEquals(-Math.sin(QUARTER / 2), child.rotation.y, 1e-6);
	}

	@Test
	void aTransformFollowedByItsInverseIsTheIdentity() {
		// The camera keeps its view transform and the inverse of it.
		Vector3 view = new Vector3();
		view.setAxisAngle(0f, 0f, 1f, QUARTER);
		view.setPosition(1f, 2f, 3f);
		// m10 is row 1 of column 0, which is the image of +x along y.
		assertEquals(1f, view.m10, 1e-6); // +x turns to +y
		Vector3 inverse = new Vector3();
		// invert works in place, so the view is copied first to keep both.
		inverse.copyFrom(view);
		inverse.invert();
		// The view times its inverse must give the identity to within 1e-5.
		view.multiply(inverse);
		float[] identity = { 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0 };
		float[] got = { view.m00, view.m01, view.m02, view.m10, view.m11, view.m12, view.m20, view.m21, view.m22, view.tx, view.ty, view.tz };
		for (int i = 0; i < identity.length; i++) {
			assertEquals(identity[i], got[i], 1e-5, "element " + i);
		}
	}
}
