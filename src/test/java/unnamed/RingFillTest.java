package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The ring fill (NodeRing.drawRasterSpan): a disc of the inner colour inside a band of the outer
 * colour, thickness wide, filled row by row into the raster target.
 */
class RingFillTest {

	@Test
	void aRowBeyondFortyFiveDegreesKeepsItsInnerSpan() {
		int[][] rows = new int[23][23];
		BaseCanvas.setTarget(rows);
		// Radius 10, thickness 2 around (11, 11): the inner disc has radius 8, so 7 rows up it
		// still reaches 3 pixels left of the centre (3 * 3 + 7 * 7 < 8 * 8).
		NodeRing.drawRasterSpan(11, 11, 10, 1, 2, 2, -1959354015);
		assertEquals(1, rows[11 - 7][11 - 3]);
		assertEquals(2, rows[11 - 7][11 - 6]);
	}
}
