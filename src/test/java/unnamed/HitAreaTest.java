package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The scene's hit areas: a segment with a radius (a capsule) for clicks on the ground plane, and
 * a box cut down to an upright cylinder for points in space.
 */
class HitAreaTest {

	static LineHitbox segment(int x0, int y0, int x1, int y1, int radius) {
		LineHitbox hit = new LineHitbox();
		hit.startX = x0;
		hit.startY = y0;
		hit.endX = x1;
		hit.endY = y1;
		hit.radius = radius;
		hit.enabled = true;
		return hit;
	}

	@Test
	void aPointHitsWhenCloserToTheSegmentThanTheRadius() {
		LineHitbox hit = segment(0, 0, 10, 0, 4);
		assertTrue(hit.isNearSegment(5, 3)); // beside the middle, 3 away
		// The test is strictly less than the radius: 4 squared equals 16, which is not inside.
		assertFalse(hit.isNearSegment(5, 4)); // exactly the radius away: the edge is outside
		assertTrue(hit.isNearSegment(-3, 2)); // behind the start: distance to the start is sqrt(13)
		assertFalse(hit.isNearSegment(-3, 3)); // sqrt(18) from the start
		assertTrue(hit.isNearSegment(13, -2)); // past the end: sqrt(13) from the end
		assertFalse(hit.isNearSegment(14, 0));
	}

	@Test
	void aSlantedSegmentMeasuresAcrossItsLength() {
		// From (0,0) to (30,40): (18,24) is on it, and (22,21) is 5 away at right angles.
		LineHitbox hit = segment(0, 0, 30, 40, 6);
		assertTrue(hit.isNearSegment(18, 24));
		// Both points are 5 or less from the line, so radius 6 hits. Radius 5 misses on the edge,
		// as on the flat segment.
		assertTrue(hit.isNearSegment(22, 21));
		hit.radius = 5;
		assertFalse(hit.isNearSegment(22, 21));
	}

	@Test
	void aDisabledSegmentNeverHits() {
		LineHitbox hit = segment(0, 0, 10, 0, 4);
		hit.enabled = false;
		assertFalse(hit.isNearSegment(5, 0));
	}

	@Test
	void theCylinderIsCutByTheBoxAndLimitedToItsRadiusAcross() {
		// Centre (100, 50, 200), radius 10, box offsets -20..20 across and 0..30 upwards.
		CircularHitBox hit = new CircularHitBox(100, 50, 200, 10, -20, 20, 0, 30, -20, 20);
		assertTrue(hit.isInside(105, 60, 207)); // 25 + 49 < 100
		assertFalse(hit.isInside(106, 60, 208)); // 36 + 64 = 100 is on the edge
		assertTrue(hit.isInside(100, 80, 200)); // top of the box is inclusive
		assertFalse(hit.isInside(100, 81, 200));
		assertFalse(hit.isInside(100, 49, 200));
		// The box can cut the circle: a narrower box rejects a point the circle holds.
		hit.setBounds(100, 50, 200, 10, -2, 2, 0, 30, -20, 20);
		// The point is 5 across, inside the circle but outside the box's ±2.
		assertFalse(hit.isInside(105, 60, 200));
		// Here x = 2 lies on the box's inclusive edge, and 4 + 81 < 100 keeps it inside the
		// circle.
		assertTrue(hit.isInside(102, 60, 209));
	}
}
