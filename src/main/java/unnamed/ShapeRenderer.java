package unnamed;

/**
 * Shared state used by several drawers: the spot animation definitions, the camera move
 * acceleration, the edge sprite of the frame border, the unclipped rectangle outlines, and the
 * console's paste of several commands.
 */
public class ShapeRenderer {

	/** The spot animation definitions (set by the loader, cleared with the other caches). */
	static DefinitionCache sceneState;

	/**
	 * Acceleration of the camera move towards its target, in thousandths; 100 or more moves it
	 * at once. Read as tickCounter * 663370425.
	 */
	static int tickCounter;

	/** A tick stamp, cleared on login together with timeD to timeJ of the other holders. */
	static int timeK;

	/** A count cleared on login together with the other holders' counts. */
	static int count;

	/** Edge sprite repeated along the bottom of the frame border; null until loaded. */
	static RasterCanvas contextStore;

	/**
	 * Draws a hollow border of the given thickness into the rasterizer rows, like
	 * RectPainter.drawTiles but for a rectangle that lies fully inside the clip, so no edge is
	 * clamped to it. x0..x1 are columns and y0..y1 rows. The bands stay inside the rectangle when
	 * the thickness exceeds half its size.
	 */
	static void fillBlended(int x0, int x1, int y0, int y1, int colour, int thickness, byte guard) {
		// Clamped to y1 + 1 so a thick band stops at the bottom: rows 0..9 with thickness 20 give
		// innerTop 10.
		int innerTop = Math.min(y0 + thickness, y1 + 1);
		// Clamped to y0 - 1 likewise; when the bands overlap, some rows are filled twice, which
		// leaves the same colour.
		int innerBottom = Math.max(y1 - thickness, y0 - 1);

		for (int row = y0; row < innerTop; ++row) {
			ArrayFiller.fillRow(Rasterizer.pixelRows[row], x0, x1, colour, (byte) -104);
		}

		for (int row = y1; row > innerBottom; --row) {
			ArrayFiller.fillRow(Rasterizer.pixelRows[row], x0, x1, colour, (byte) -92);
		}

		// The side columns clamp to x1 and x0, so a thickness over half the width stays inside.
		int innerLeft = Math.min(x0 + thickness, x1);
		int innerRight = Math.max(x1 - thickness, x0);

		// Runs only between the bands; once they meet, innerTop passes innerBottom and no row is
		// drawn here.
		for (int row = innerTop; row <= innerBottom; ++row) {
			int[] pixels = Rasterizer.pixelRows[row];
			ArrayFiller.fillRow(pixels, x0, innerLeft, colour, (byte) -109);
			ArrayFiller.fillRow(pixels, innerRight, x1, colour, (byte) -66);
		}
	}

	/**
	 * Draws a one pixel rectangle outline into the rasterizer rows, like MapRenderer.fillRect but
	 * for a rectangle that lies fully inside the clip: rows y0 and y1 from x0 up to x1, and columns
	 * x0 and x1 on the rows between.
	 */
	static void drawOutline(int x0, int x1, int y0, int y1, int colour, int guard) {
		int[][] rows = Rasterizer.pixelRows;
		// No clip check: y0 and y1 must be existing rows and x0..x1 inside them.
		ArrayFiller.fillRow(rows[y0], x0, x1, colour, (byte) -125);
		ArrayFiller.fillRow(rows[y1], x0, x1, colour, (byte) -86);
		for (int row = y0 + 1; row < y1; ++row) {
			rows[row][x0] = colour;
			rows[row][x1] = colour;
		}
	}

	/**
	 * Queues the lines as a console script: processTextInput sends them one after another from the
	 * first, stopping at a "pause N" line for N seconds. A script still running is replaced.
	 */
	static void handleArgs(String[] lines, byte guard) {
		ScriptEntry2.keys = lines;
		// Reset to the first line, so a new paste starts from its top.
		ChatState.scriptIndex = 0;
	}

	/**
	 * Answers the oldest queued table of reflection checks and takes it off ReflectionCache2.cache:
	 * the table's count int, then one status byte per check. No named field or method is read,
	 * set or invoked: a check whose lookup already failed keeps its failure code, every other
	 * check is answered -2, refused like a security failure (judgement).
	 */
	static void writeReflectionTable(Buffer out, int guard) {
		ReflectionCache table = (ReflectionCache) ReflectionCache2.cache.takeFirst(330792429);
		if (table == null) {
			return;
		}
		out.writeInt(table.count * -1268704793, 0);
		// The loop bound comes from version, while count is what goes out first.
		for (int check = 0; check < table.version * -931849679; check++) {
			int status = table.ids[check];
			// A status of 0 goes out as -2; any nonzero status goes out unchanged.
			out.writeByte(status != 0 ? status : -2, (byte) 0);
		}
	}
}
