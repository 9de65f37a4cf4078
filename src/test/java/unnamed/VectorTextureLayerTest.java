package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The vector texture op (SpriteLayers) reads its shape layers from the texture's stream and draws
 * them into the op's rows, each coordinate a fraction of the texture size in 1/4096 units.
 */
class VectorTextureLayerTest {

	static final int FILL = 0x00ff00;
	static final int OUTLINE = 0xff0000;

	/** Draws the layers read from section into a fresh 16x16 texture the way getAltRow does. */
	static int[][] render(byte[] section) {
		SpriteLayers op = new SpriteLayers();
		op.onLink(0, new Buffer(section));
		return render(op);
	}

	static int[][] render(SceneRowRenderer... layers) {
		SpriteLayers op = new SpriteLayers();
		op.layers = layers;
		return render(op);
	}

	static int[][] render(SpriteLayers op) {
		// The texture size must be set to 16x16 first, because layer coordinates are scaled by it.
		Geometry.initRatios(16, 16, 1537478069);
		int[][] rows = new int[16][16];
		op.renderLayersChecked(rows, 1158799376);
		return rows;
	}

	/** A box layer: corners in 16ths of the size, the interior and outline colour, outline width. */
	static SpriteLayer box(int x0, int y0, int x1, int y1, int width) {
		// Times 256 turns 16ths into 4096ths: 4 becomes 1024, a quarter of the size.
		return new SpriteLayer(x0 * 256, y0 * 256, x1 * 256, y1 * 256, FILL, OUTLINE, width);
	}

	/** A curve layer through four points given as 16ths of the size. */
	static ShapeDrawer curve(int... p) {
		return new ShapeDrawer(p[0] * 256, p[1] * 256, p[2] * 256, p[3] * 256, p[4] * 256, p[5] * 256, p[6] * 256,
				p[7] * 256, OUTLINE, 0);
	}

	/** One kind-0 line layer from (x0, y0) to (x1, y1) in 16ths of the size. */
	static byte[] line(int x0, int y0, int x1, int y1, int colour) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// One layer, of kind 0.
		out.writeByte(1);
		out.writeByte(0);
		for (int v : new int[] { x0, y0, x1, y1 }) {
			// Coordinates are big-endian ints in 4096ths.
			out.writeInt(v * 256);
		}
		out.writeShort(colour);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	@Test
	void aBoxLayerDrawsItsOutlineAroundItsFill() {
		int[][] rows = render(box(4, 4, 12, 12, 2));
		// A 2-wide outline covers rows and columns 4 and 5 inside the corner, and the fill starts
		// at 6.
		assertEquals(OUTLINE, rows[4][4]);
		assertEquals(OUTLINE, rows[5][8]);
		assertEquals(OUTLINE, rows[8][5]);
		assertEquals(FILL, rows[6][6]);
		assertEquals(FILL, rows[8][8]);
		assertEquals(0, rows[3][4]);
		assertEquals(0, rows[4][3]);
		// Row 13 lies past the box's far edge at 12.
		assertEquals(0, rows[13][8]);
	}

	@Test
	void aBoxReachingPastTheTextureIsCutAtItsEdges() {
		// The right and bottom outline fall outside, so the fill runs to the last row and column.
		int[][] rows = render(box(8, 8, 20, 20, 2));
		assertEquals(OUTLINE, rows[8][8]);
		assertEquals(OUTLINE, rows[9][14]);
		// Row 15 is the texture's last row, so the fill reaches it.
		assertEquals(FILL, rows[15][14]);
		assertEquals(FILL, rows[14][10]);
		assertEquals(FILL, rows[10][10]);
		assertEquals(0, rows[7][15]);
		assertEquals(0, rows[15][7]);
	}

	@Test
	void aCurveLayerBendsTowardsItsControlPointsAndIsClippedWhereItLeaves() {
		// Halfway along, the curve through (2,14) (2,2) (14,2) (14,14) is at (8,5).
		int[][] rows = render(curve(2, 14, 2, 2, 14, 2, 14, 14));
		assertEquals(OUTLINE, rows[13][2]);
		// Halfway along a cubic curve is (P0 + 3 P1 + 3 P2 + P3) / 8: x = (2 + 6 + 42 + 14) / 8 =
		// 8 and y = (14 + 6 + 6 + 14) / 8 = 5.
		assertEquals(OUTLINE, rows[5][8]);
		assertEquals(OUTLINE, rows[14][14]);
		// The curve bulges upward, so row 14 below its middle stays empty.
		assertEquals(0, rows[14][8]);
		// Pulled up to y -6 its top runs out of the texture, which cuts it on row 0.
		int[][] cut = render(curve(2, 14, 2, -6, 14, -6, 14, 14));
		// Halfway y is now (14 - 18 - 18 + 14) / 8 = -1, above row 0.
		assertEquals(OUTLINE, cut[13][2]);
		assertEquals(OUTLINE, cut[14][14]);
		int onTop = 0;
		for (int x = 0; x < 16; x++) {
			onTop += cut[0][x] == OUTLINE ? 1 : 0;
		}
		assertTrue(onTop > 0 && onTop < 16, "row 0 holds the cut top");
	}

	@Test
	void aLineLayerIsClippedToTheTextureAndKeepsItsSlope() throws IOException {
		int[][] inside = render(line(0, 0, 15, 15, 0x1234));
		// Both ends lie 4 texels outside; clipping has to keep the 1:1 slope to give the same
		// diagonal.
		int[][] across = render(line(-4, -4, 19, 19, 0x1234));
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				int expected = x == y ? 0x1234 : 0;
				assertEquals(expected, inside[y][x], "inside at " + x + "," + y);
				assertEquals(expected, across[y][x], "across at " + x + "," + y);
			}
		}
	}
}
