package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The hardware renderers' view-projection matrices must put a point where the software renderer
 * does: at (centerX + scaleX * x / z, centerY + scaleY * y / z), screen y downwards.
 */
class ProjectionTest {

	/** Screen position and depth of world point (x, y, z) under m, in an 800x600 viewport. */
	static float[] screen(BufferBank m, float x, float y, float z) {
		float[] v = m.values;
		// values is column-major (element 4 * column + row), so v[12] to v[14] are the
		// translation.
		float cx = v[0] * x + v[4] * y + v[8] * z + v[12];
		float cy = v[1] * x + v[5] * y + v[9] * z + v[13];
		float cz = v[2] * x + v[6] * y + v[10] * z + v[14];
		float cw = v[3] * x + v[7] * y + v[11] * z + v[15];
		// Clip space to screen: x spans [-1, 1] over 800 pixels, y is flipped to grow downwards,
		// and depth stays in clip units.
		return new float[] { (cx / cw + 1) / 2 * 800, (1 - cy / cw) / 2 * 600, cz / cw };
	}

	@Test
	void theCameraThenThePerspectivePlacesPointsLikeTheSoftwareRenderer() {
		// The camera moves the world 1000 units away; the screen centre is (400, 300).
		Vector3 view = new Vector3();
		view.setPosition(0f, 0f, 1000f);
		BufferBank viewProjection = new BufferBank();
		viewProjection.setFrom(view);
		BufferBank projection = new BufferBank();
		projection.setPerspective(400, 300, 512f, 512f, 0, 0, 800, 600);
		// Multiplying the view by the projection applies the camera first, so the point at z 24 is
		// projected at 24 + 1000 = 1024.
		viewProjection.multiply(projection);
		float[] p = screen(viewProjection, 100f, 50f, 24f);
		assertEquals(450f, p[0], 1e-3); // 400 + 512 * 100 / 1024
		assertEquals(325f, p[1], 1e-3); // 300 + 512 * 50 / 1024
		// NEAR and FAR are depths in front of the camera, so the camera's 1000 is taken off to put
		// them at depth 0 and 1.
		assertEquals(0f, screen(viewProjection, 0f, 0f, BufferBank.NEAR - 1000f)[2], 1e-5);
		assertEquals(1f, screen(viewProjection, 0f, 0f, BufferBank.FAR - 1000f)[2], 1e-5);
	}

	@Test
	void theFlatProjectionAgreesWithThePerspectiveAtItsDistance() {
		// An off-centre viewport at (100, 50): the centre (500, 350) is at its middle.
		BufferBank flat = new BufferBank();
		flat.drawTransformed(500, 350, 512f, 512f, 100, 50, 800, 600, 1024);
		// screen() assumes a viewport at (0, 0), so the checks below add the offset (100, 50)
		// back.
		float[] p = screen(flat, 100f, 50f, 3000f);
		assertEquals(550f, p[0] + 100, 1e-3); // 500 + 512 * 100 / 1024
		assertEquals(375f, p[1] + 50, 1e-3); // 350 + 512 * 50 / 1024
		assertEquals(0f, screen(flat, 0f, 0f, BufferBank.NEAR)[2], 1e-5);
	}

	@Test
	void theLeftFrustumPlaneBoundsWhatFallsOffTheLeftEdge() {
		BufferBank projection = new BufferBank();
		// With a scale of 400 over a half-width of 400, the left edge is where x / z = -1.
		projection.setPerspective(400, 300, 400f, 400f, 0, 0, 800, 600);
		float[] plane = new float[4];
		projection.extractLeftPlane(plane);
		// The left edge is x = -z; the plane is x + z = 0 scaled to unit normal, positive inside.
		assertEquals(Math.sqrt(0.5), plane[0], 1e-6);
		assertEquals(0f, plane[1], 1e-6);
		assertEquals(Math.sqrt(0.5), plane[2], 1e-6);
		assertEquals(0f, plane[3], 1e-6);
	}
}
