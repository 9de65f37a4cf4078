package unnamed;

/**
 * The occlusion rasteriser of a TileRenderer. Its screen is the owner's depthBuffer, one entry
 * per reduced pixel (a third of the viewport along each side), screenW entries to a row.
 * While stage is 1 the frame's occluder quads are drawn into the buffer, the nearest depth
 * winning, and pending counts the entries written; the owner's queries wait until pending
 * reaches its minReady. In any other stage a triangle is only tested: it passes when none of
 * its pixels lies nearer than the depth already stored there.
 */
public class Renderer3 {
	final TileRenderer owner;
	/** Buffer entries written since the owner last reset it (once per frame). */
	int pending;
	/** 1 while the frame's occluders are drawn, 2 once they are all in. */
	int stage;

	Renderer3(TileRenderer owner) {
		this.owner = owner;
	}

	/**
	 * Draws (stage 1) or tests the screen triangle. The three y values come first, then the three
	 * x values, then the three depths, all in reduced pixels. Drawing answers whether any entry
	 * was written; testing answers true when every covered entry already holds a nearer or equal
	 * depth, so the triangle is hidden.
	 */
	boolean testTriangles(int y1, int y2, int y3, int x1, int x2, int x3, int z1, int z2, int z3) {
		int[] buffer = this.owner.depthBuffer;
		int width = this.owner.screenW;
		int height = this.owner.screenH;
		boolean drawing = this.stage == 1;
		boolean written = false;
		if (buffer == null || width <= 0 || height <= 0) {
			return drawing ? false : true;
		}
		// Twice the signed triangle area, in long so the products of screen-sized coordinates
		// cannot overflow int; for example (0,0), (4,0), (0,3) gives 4*3 - 0*0 = 12.
		long area = (long) (x2 - x1) * (y3 - y1) - (long) (y2 - y1) * (x3 - x1);
		if (area == 0L) {
			// A zero-area triangle covers no pixel, and returning here also keeps the division by
			// area below from dividing by zero.
			return drawing ? false : true;
		}
		// The box is clamped to the screen, so row + x always indexes inside the buffer.
		int minX = Math.max(0, Math.min(x1, Math.min(x2, x3)));
		int maxX = Math.min(width - 1, Math.max(x1, Math.max(x2, x3)));
		int minY = Math.max(0, Math.min(y1, Math.min(y2, y3)));
		int maxY = Math.min(height - 1, Math.max(y1, Math.max(y2, y3)));
		for (int y = minY; y <= maxY; y++) {
			int row = y * width;
			for (int x = minX; x <= maxX; x++) {
				// Edge weights of the pixel against the three sides; all of the area's sign
				// means the pixel lies inside.
				long w1 = (long) (x3 - x2) * (y - y2) - (long) (y3 - y2) * (x - x2);
				long w2 = (long) (x1 - x3) * (y - y3) - (long) (y1 - y3) * (x - x3);
				long w3 = (long) (x2 - x1) * (y - y1) - (long) (y2 - y1) * (x - x1);
				if (area > 0L ? (w1 < 0L || w2 < 0L || w3 < 0L) : (w1 > 0L || w2 > 0L || w3 > 0L)) {
					continue;
				}
				// The three weights sum to area, so this interpolates the vertex depths; at vertex
				// 1, w1 equals area and the depth is z1.
				int depth = (int) ((w1 * z1 + w2 * z2 + w3 * z3) / area);
				int index = row + x;
				if (depth < buffer[index]) {
					if (!drawing) {
						// One visible pixel is enough for the triangle not to be hidden, so
						// testing stops at the first one.
						return false;
					}
					buffer[index] = depth;
					// Counts every write, including a second write to an entry already written
					// this frame.
					this.pending++;
					written = true;
				}
			}
		}
		return drawing ? written : true;
	}
}
