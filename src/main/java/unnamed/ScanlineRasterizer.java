package unnamed;

/**
 * Scanline-based polygon rasterizer.
 */
public class ScanlineRasterizer {

    // ═════════════════════════════════════════════════════════════════
    // Scanline state — set by the span stepper, read by the fill loops
    // ═════════════════════════════════════════════════════════════════

    /** Left edge X of the current scanline span. */
    static int spanLeft;

    /** Right edge X of the current scanline span. */
    static int spanRight;

    /** Current scanline Y coordinate during scan conversion. */
    static int scanY;

    // ═════════════════════════════════════════════════════════════════
    // Static edge list — built by addEdges(), consumed by scan loop
    // ═════════════════════════════════════════════════════════════════

    /** Edge records of four ints each [x1, y1, x2, y2] accumulated for scan conversion. */
    static int[] edges;

    /** Number of valid ints in edges. */
    static int edgeCount;

    /** End of the active edge range; index of the first edge not yet reached by the scanline. */
    static int edgeStart;

    /** Index of the next left/right edge pair to emit on the current scanline. */
    static int edgeIndex;

    /** Start of the active edge range; edges before it have been passed. */
    static int activeEdge;

    /**
     * Bubble-sorts the edge records in [offset, count) by their first int (current X),
     * stopping early once a pass makes no swap.
     */
    static void bubbleSortEdgesA(int offset, int count) {
        // Each pass carries the largest X into the last record, so the next pass stops one record
        // (4 ints) earlier. A range of fewer than two records is already in order.
        for (; count >= offset + 8; count -= 4) {
            int swapped = 1;  // 1 until a swap occurs
            for (int idx = offset + 4; idx < count; idx += 4) {
                int prevX = edges[idx - 4];
                int currX = edges[idx];
                if (prevX > currX) {
                    swapped = 0;
                    edges[idx - 4] = currX;
                    edges[idx]     = prevX;
                    // The top Y at offset 1 is not swapped. Once an edge is active, only its X,
                    // slope and bottom Y are read again.
                    int t = edges[idx - 2]; edges[idx - 2] = edges[idx + 2]; edges[idx + 2] = t;
                    t     = edges[idx - 1]; edges[idx - 1] = edges[idx + 3]; edges[idx + 3] = t;
                }
            }
            // swapped is still 1 here only when the pass found every pair in order, so further
            // passes would change nothing.
            if (swapped != 0) {
                return;
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Entry Points
    // ═════════════════════════════════════════════════════════════════

    /**
     * Scan-converts a polygon from its vertex list and fills the interior with a solid colour.
     *
     * <p>Calls {@link #rasterizeSpans} with no per-scanline masks.
     *
     * @param renderer   the target rendering context
     * @param edgeCoords flat int array of polygon vertices as [x1, y1, x2, y2, ...]
     * @param colour     colour applied uniformly across all spans
     */
    public static void drawPolygon(RenderContext renderer, int[] edgeCoords, int colour) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, null, null);
    }

    /**
     * This is the same call as drawPolygon. Vertices are read in pairs, so edgeCoords needs an
     * even length.
     */
    public static void fillPolygon(RenderContext renderer, int[] edgeCoords, int colour) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, null, null);
    }

    /**
     * clipLeft must be exactly as long as the clip height, or rasterizeSpans throws
     * IllegalStateException.
     */
    public static void fillMasked(RenderContext renderer, int[] edgeCoords, int colour, int[] clipLeft, int[] clipWidth) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, clipLeft, clipWidth);
    }

    public static void fillClipped(RenderContext renderer, int[] edgeCoords, int colour, int[] clipLeft, int[] clipWidth) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, clipLeft, clipWidth);
    }

    public static void fillBlended(RenderContext renderer, int[] edgeCoords, int colour, int[] clipLeft, int[] clipWidth) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, clipLeft, clipWidth);
    }

    public static void fillShaded(RenderContext renderer, int[] edgeCoords, int colour, int[] clipLeft, int[] clipWidth) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, clipLeft, clipWidth);
    }

    public static void strokePolygon(RenderContext renderer, int[] edgeCoords, int colour) {
        rasterizeSpans(renderer, edgeCoords, 0, edgeCoords.length, colour, null, null);
    }

    // ═════════════════════════════════════════════════════════════════
    // Scan Conversion
    // ═════════════════════════════════════════════════════════════════

    /**
     * Scan-converts polygon edges and emits horizontal spans clipped to the per-scanline mask.
     *
     * <p>Method:
     * <ol>
     *   <li>Obtain the active clip bounds via {@link RenderContext#queryLimits}.
     *   <li>Add polygon vertex pairs to the shared edge buffer via {@link #addEdges}.
     *   <li>Walk scanlines from top to bottom; for each scanline consult {@code rowLeft}
     *       and {@code rowWidth} to clamp the span to the allowed X range.
     *   <li>When the clamped span is empty (right <= left) the scanline is skipped.
     *   <li>For each non-empty span, call {@link RenderContext#drawSpanFast} with
     *       {@code colour}.
     * </ol>
     *
     * @param renderer   the target rendering context; provides clip bounds and span emitter
     * @param edgeCoords flat int array of polygon vertices as [x1, y1, x2, y2, ...]
     * @param offset     first int of the vertex list within {@code edgeCoords}
     * @param pointCount number of ints of the vertex list
     * @param colour     colour applied when emitting each span
     * @param rowLeft    per-scanline left offset from the clip left, or {@code null} for no mask
     * @param rowWidth   per-scanline allowed width, used together with {@code rowLeft}
     */
    static void rasterizeSpans(RenderContext renderer, int[] edgeCoords, int offset, int pointCount, int colour, int[] rowLeft, int[] rowWidth) {
        // Only index 0 (clip left X), index 1 (first row) and index 3 (exclusive last row) are
        // read here.
        int[] clipBounds = new int[4];
        renderer.queryLimits(clipBounds);
        // The mask needs one entry per clip row, since row = y - top indexes it for every y from
        // top up to bottom. rowWidth is read whenever rowLeft is non-null, so it must be non-null
        // and at least as long.
        if (rowLeft != null && clipBounds[3] - clipBounds[1] != rowLeft.length) {
            throw new IllegalStateException();
        }
        // The edge buffer and scan cursors are shared static state. Only one scan conversion can
        // run at a time, and each call discards what the last one left.
        resetEdges();
        addEdges(edgeCoords, offset, pointCount);
        // This must follow addEdges, because it sorts and activates the records just added.
        startScan(clipBounds[1]);
        while (nextSpan(clipBounds[3])) {
            int left  = spanLeft;
            int right = spanRight;
            int y     = scanY;
            if (rowLeft != null) {
                // startScan clamps the first row to the clip top and nextSpan stops before the
                // bottom, so row always falls inside the mask.
                int row = y - clipBounds[1];
                if (left < rowLeft[row] + clipBounds[0]) {
                    left = rowLeft[row] + clipBounds[0];
                }
                // The mask allows [clip left + rowLeft, that + rowWidth). With clip left 100,
                // rowLeft 5 and rowWidth 20, a span from 90 to 130 becomes X 105 with width 20.
                if (right > rowLeft[row] + rowWidth[row] + clipBounds[0]) {
                    right = rowLeft[row] + rowWidth[row] + clipBounds[0];
                }
                // A row where the mask and the span do not overlap is skipped rather than drawn
                // with zero or negative width.
                if (right - left <= 0) {
                    continue;
                }
            }
            renderer.drawSpanFast(left, y, right - left, colour, 1);
        }
    }

    /**
     * Same scan conversion as {@link #rasterizeSpans}.
     */
    static void drawSpansClipped(RenderContext renderer, int[] edgeCoords, int offset, int pointCount, int colour, int[] rowLeft, int[] rowWidth) {
        int[] clipBounds = new int[4];
        renderer.queryLimits(clipBounds);
        if (rowLeft != null && clipBounds[3] - clipBounds[1] != rowLeft.length) {
            throw new IllegalStateException();
        }
        resetEdges();
        addEdges(edgeCoords, offset, pointCount);
        startScan(clipBounds[1]);
        while (nextSpan(clipBounds[3])) {
            int left  = spanLeft;
            int right = spanRight;
            int y     = scanY;
            if (rowLeft != null) {
                int row = y - clipBounds[1];
                if (left < rowLeft[row] + clipBounds[0]) {
                    left = rowLeft[row] + clipBounds[0];
                }
                if (right > rowLeft[row] + rowWidth[row] + clipBounds[0]) {
                    right = rowLeft[row] + rowWidth[row] + clipBounds[0];
                }
                if (right - left <= 0) {
                    continue;
                }
            }
            renderer.drawSpanFast(left, y, right - left, colour, 1);
        }
    }

    /**
     * Same scan conversion as {@link #rasterizeSpans}.
     */
    static void drawSpansOffset(RenderContext renderer, int[] edgeCoords, int offset, int pointCount, int colour, int[] rowLeft, int[] rowWidth) {
        int[] clipBounds = new int[4];
        renderer.queryLimits(clipBounds);
        if (rowLeft != null && clipBounds[3] - clipBounds[1] != rowLeft.length) {
            throw new IllegalStateException();
        }
        resetEdges();
        addEdges(edgeCoords, offset, pointCount);
        startScan(clipBounds[1]);
        while (nextSpan(clipBounds[3])) {
            int left  = spanLeft;
            int right = spanRight;
            int y     = scanY;
            if (rowLeft != null) {
                int row = y - clipBounds[1];
                if (left < rowLeft[row] + clipBounds[0]) {
                    left = rowLeft[row] + clipBounds[0];
                }
                if (right > rowLeft[row] + rowWidth[row] + clipBounds[0]) {
                    right = rowLeft[row] + rowWidth[row] + clipBounds[0];
                }
                if (right - left <= 0) {
                    continue;
                }
            }
            renderer.drawSpanFast(left, y, right - left, colour, 1);
        }
    }

    /**
     * Same scan conversion as {@link #rasterizeSpans}.
     */
    static void drawSpansRange(RenderContext renderer, int[] edgeCoords, int offset, int pointCount, int colour, int[] rowLeft, int[] rowWidth) {
        int[] clipBounds = new int[4];
        renderer.queryLimits(clipBounds);
        if (rowLeft != null && clipBounds[3] - clipBounds[1] != rowLeft.length) {
            throw new IllegalStateException();
        }
        resetEdges();
        addEdges(edgeCoords, offset, pointCount);
        startScan(clipBounds[1]);
        while (nextSpan(clipBounds[3])) {
            int left  = spanLeft;
            int right = spanRight;
            int y     = scanY;
            if (rowLeft != null) {
                int row = y - clipBounds[1];
                if (left < rowLeft[row] + clipBounds[0]) {
                    left = rowLeft[row] + clipBounds[0];
                }
                if (right > rowLeft[row] + rowWidth[row] + clipBounds[0]) {
                    right = rowLeft[row] + rowWidth[row] + clipBounds[0];
                }
                if (right - left <= 0) {
                    continue;
                }
            }
            renderer.drawSpanFast(left, y, right - left, colour, 1);
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Edge Accumulation — build edge list from polygon vertices
    // ═════════════════════════════════════════════════════════════════

    /** Empties the edge buffer. */
    static void resetEdges() {
        // Only the count is reset. The array is kept and reused by the next addEdges.
        edgeCount = 0;
    }

    /**
     * Sorts the edges by top Y, activates every edge that starts at or above the first
     * scanline and resets the scan cursors.
     *
     * <p>Active edges get their X converted to 16.16 fixed point, advanced to the first
     * scanline, and their slope stored in place of X2.
     */
    static void startScan(int clipTop) {
        if (edgeCount < 0) {
            edgeIndex  = 0;
            edgeStart  = 0;
            activeEdge = 0;
            scanY      = 0x7FFFFFFE;
            return;
        }
        // The records must be sorted by top Y. Activation below takes a prefix, and nextSpan
        // activates later edges strictly in order from edgeStart.
        quickSortEdges(0, edgeCount);
        // After sorting, the first record has the smallest top Y, so this is the first row any
        // edge covers.
        int startY = edges[1];
        if (startY < clipTop) {
            startY = clipTop;
        }
        int i = 0;
        for (; i < edgeCount; i += 4) {
            int y1 = edges[i + 1];
            if (startY < y1) break;
            int x1 = edges[i];
            int dx = edges[i + 2] - x1;
            int dy = edges[i + 3] - y1;
            // dy is always positive because addEdges drops horizontal edges, so this never divides
            // by zero. For (10,0) to (20,5): (10 << 16) / 5 = 131072, a slope of 2.0 per row in
            // 16.16.
            int dxdy = (dx << 16) / dy;
            // 32768 is half a pixel, so the later >> 16 rounds to the nearest X instead of
            // truncating. An edge that starts above a clamped startY is moved down by the skipped
            // rows. Taking the edge (10,0) to (20,5) with startY 2: 655360 + 32768 + 2 * 131072 =
            // 950272, and >> 16 gives 14. X must fit in 16 signed bits or the shift overflows.
            edges[i]     = (x1 << 16) + 32768 + (startY - y1) * dxdy;
            // The slope replaces X2, which is not read again. Y2 at offset 3 stays for the
            // end-of-edge test in nextSpan.
            edges[i + 2] = dxdy;
        }
        activeEdge = 0;
        edgeStart  = i;
        edgeIndex  = i;
        // This is one above the first row because nextSpan increments before use. edgeIndex equal
        // to edgeStart forces that first advance.
        scanY      = startY - 1;
    }

    /** Same as {@link #startScan}. */
    static void beginScan(int clipTop) {
        if (edgeCount < 0) {
            edgeIndex  = 0;
            edgeStart  = 0;
            activeEdge = 0;
            scanY      = 0x7FFFFFFE;
            return;
        }
        quickSortEdges(0, edgeCount);
        int startY = edges[1];
        if (startY < clipTop) {
            startY = clipTop;
        }
        int i = 0;
        for (; i < edgeCount; i += 4) {
            int y1 = edges[i + 1];
            if (startY < y1) break;
            int x1 = edges[i];
            int dx = edges[i + 2] - x1;
            int dy = edges[i + 3] - y1;
            int dxdy = (dx << 16) / dy;
            edges[i]     = (x1 << 16) + 32768 + (startY - y1) * dxdy;
            edges[i + 2] = dxdy;
        }
        activeEdge = 0;
        edgeStart  = i;
        edgeIndex  = i;
        scanY      = startY - 1;
    }

    // ═════════════════════════════════════════════════════════════════
    // Helpers
    // ═════════════════════════════════════════════════════════════════

    /**
     * Appends the edges of a closed polygon to the shared edge accumulation buffer.
     *
     * <p>The buffer is grown as needed; each non-horizontal edge is appended
     * as [x1, y1, x2, y2] with y1 < y2. Horizontal edges are skipped.
     *
     * @param edgeCoords flat int array of vertices as [x1, y1, x2, y2, ...]
     * @param offset     first int of the vertex list
     * @param pointCount number of ints of the vertex list (must be even)
     */
    static void addEdges(int[] edgeCoords, int offset, int pointCount) {
        // Each vertex (2 ints) yields at most one 4-int record, hence twice pointCount ints. The
        // buffer grows to exactly this size with no spare room.
        int required = edgeCount + (pointCount << 1);
        if (edges == null || edges.length < required) {
            int[] newBuf = new int[required];
            // Only the edgeCount valid ints carry over.
            for (int i = 0; i < edgeCount; i++) {
                newBuf[i] = edges[i];
            }
            edges = newBuf;
        }
        int end = pointCount + offset;
        // j starts at the last vertex, so the first edge closes the polygon from the last vertex
        // back to the first. j then trails k by one vertex.
        for (int j = end - 2, k = offset; k < end; k += 2) {
            int y1 = edgeCoords[j + 1];
            int y2 = edgeCoords[k + 1];
            // Records are stored top-first so Y1 < Y2 always holds. Equal Ys (horizontal edges)
            // add nothing, which keeps dy nonzero in the slope divisions.
            if (y1 < y2) {
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
            } else if (y2 < y1) {
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
            }
            j = k;
        }
    }

    /** Same as {@link #addEdges}. */
    static void appendEdges(int[] edgeCoords, int offset, int pointCount) {
        int required = edgeCount + (pointCount << 1);
        if (edges == null || edges.length < required) {
            int[] newBuf = new int[required];
            for (int i = 0; i < edgeCount; i++) {
                newBuf[i] = edges[i];
            }
            edges = newBuf;
        }
        int end = pointCount + offset;
        for (int j = end - 2, k = offset; k < end; k += 2) {
            int y1 = edgeCoords[j + 1];
            int y2 = edgeCoords[k + 1];
            if (y1 < y2) {
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
            } else if (y2 < y1) {
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
            }
            j = k;
        }
    }

    /** Same as {@link #addEdges}. */
    static void appendPolygonEdges(int[] edgeCoords, int offset, int pointCount) {
        int required = edgeCount + (pointCount << 1);
        if (edges == null || edges.length < required) {
            int[] newBuf = new int[required];
            for (int i = 0; i < edgeCount; i++) {
                newBuf[i] = edges[i];
            }
            edges = newBuf;
        }
        int end = pointCount + offset;
        for (int j = end - 2, k = offset; k < end; k += 2) {
            int y1 = edgeCoords[j + 1];
            int y2 = edgeCoords[k + 1];
            if (y1 < y2) {
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
            } else if (y2 < y1) {
                edges[edgeCount++] = edgeCoords[k];
                edges[edgeCount++] = y2;
                edges[edgeCount++] = edgeCoords[j];
                edges[edgeCount++] = y1;
            }
            j = k;
        }
    }

    /**
     * Bubble-sorts the edge records in [start, end) by their first int (current X),
     * stopping early once a pass makes no swap.
     */
    static void insertionSortEdges(int start, int end) {
        // This compares the first int of each record (X once active) despite the local names.
        while (end >= start + 8) {
            boolean sorted = true;
            for (int i = start + 4; i < end; i += 4) {
                int y1 = edges[i - 4];
                int y2 = edges[i];
                if (y1 > y2) {
                    sorted = false;
                    edges[i - 4] = y2;
                    edges[i]     = y1;
                    int tx = edges[i - 2];
                    edges[i - 2] = edges[i + 2];
                    edges[i + 2] = tx;
                    int ty = edges[i - 1];
                    edges[i - 1] = edges[i + 3];
                    edges[i + 3] = ty;
                }
            }
            if (sorted) break;
            end -= 4;
        }
    }

    /**
     * Emits the next span, advancing to the next scanline when the current one is done.
     *
     * <p>On a new scanline, edges reaching it are activated, edges ending at it are dropped,
     * and the active edges are re-sorted by X. Sets {@link #spanLeft} and {@link #spanRight}
     * for the caller.
     *
     * @param bottomY exclusive lower clip bound
     * @return {@code true} if a span was produced, {@code false} when no more edges remain
     */
    static boolean nextSpan(int bottomY) {
        int start = edgeStart;
        int end   = edgeIndex;
        int y     = scanY;
        // edgeIndex at or past edgeStart means every pair on this row has been emitted, so the
        // scanline advances. Rows with no active edges loop here without returning.
        while (end >= start) {
            scanY = ++y;
            // bottomY is exclusive.
            if (y >= bottomY) {
                return false;
            }
            int advanced = activeEdge;
            // Pending edges are sorted by top Y, so activation stops at the first one that starts
            // below this row. startScan already activated every edge starting at or above the
            // first row, and rows advance one at a time. So an edge met here starts exactly on y
            // and needs no step down.
            while (start < edgeCount && y >= edges[start + 1]) {
                int x1   = edges[start];
                int x2   = edges[start + 2];
                int dx   = x2 - x1;
                int dy   = edges[start + 3] - edges[start + 1];
                int dxdy = (dx << 16) / dy;
                // This uses the same half-pixel rounding as startScan. The edge starts on this
                // row, so no step is added.
                edges[start]     = (x1 << 16) + 32768;
                edges[start + 2] = dxdy;
                start += 4;
            }
            for (int i = advanced; i < start; i += 4) {
                // An edge covers rows Y1 through Y2 - 1, so a vertex shared by an ending and a
                // starting edge is counted once. A finished record is overwritten by the record at
                // advanced, which pushes dead slots to the front. Afterwards [activeEdge,
                // advanced) holds only discarded records and [advanced, start) only live ones.
                if (y >= edges[i + 3]) {
                    edges[i]     = edges[advanced];
                    edges[i + 1] = edges[advanced + 1];
                    edges[i + 2] = edges[advanced + 2];
                    edges[i + 3] = edges[advanced + 3];
                    advanced += 4;
                }
            }
            end = advanced;
            // Every record has either finished or been discarded, so the polygon is complete.
            if (end == edgeCount) {
                edgeCount = 0;
                return false;
            }
            // Only the live range is re-sorted by current X. Order shifts little from row to row,
            // which suits the early-exit bubble sort.
            bubbleSortEdgesA(end, start);
            activeEdge = advanced;
            edgeStart  = start;
        }
        // A closed polygon crosses each row an even number of times, so the X-sorted active edges
        // pair up left and right (even-odd fill). X is read before stepping: the span uses this
        // row's X, and the stored value moves on to the next row.
        spanLeft  = edges[end] >> 16;
        // Both ends round to the nearest pixel. rasterizeSpans treats right as exclusive when it
        // takes the width as right - left.
        spanRight = edges[end + 4] >> 16;
        edges[end]     += edges[end + 2];
        edges[end + 4] += edges[end + 6];
        // This moves past both records of the emitted pair.
        edgeIndex = end + 8;
        return true;
    }

    /** Same as {@link #nextSpan}. */
    static boolean advanceSpan(int bottomY) {
        int start = edgeStart;
        int end   = edgeIndex;
        int y     = scanY;
        while (end >= start) {
            scanY = ++y;
            if (y >= bottomY) {
                return false;
            }
            int advanced = activeEdge;
            while (start < edgeCount && y >= edges[start + 1]) {
                int x1   = edges[start];
                int x2   = edges[start + 2];
                int dx   = x2 - x1;
                int dy   = edges[start + 3] - edges[start + 1];
                int dxdy = (dx << 16) / dy;
                edges[start]     = (x1 << 16) + 32768;
                edges[start + 2] = dxdy;
                start += 4;
            }
            for (int i = advanced; i < start; i += 4) {
                if (y >= edges[i + 3]) {
                    edges[i]     = edges[advanced];
                    edges[i + 1] = edges[advanced + 1];
                    edges[i + 2] = edges[advanced + 2];
                    edges[i + 3] = edges[advanced + 3];
                    advanced += 4;
                }
            }
            end = advanced;
            if (end == edgeCount) {
                edgeCount = 0;
                return false;
            }
            bubbleSortEdgesA(end, start);
            activeEdge = advanced;
            edgeStart  = start;
        }
        spanLeft  = edges[end] >> 16;
        spanRight = edges[end + 4] >> 16;
        edges[end]     += edges[end + 2];
        edges[end + 4] += edges[end + 6];
        edgeIndex = end + 8;
        return true;
    }

    /**
     * Partitions the edge records in [start, end) around the first one by top Y,
     * then sorts both parts with {@link #quickSortEdges}.
     */
    static void sortEdgeSpan(int start, int end) {
        if (end <= start + 4) {
            return;
        }
        int lo = edges[start];
        int hi = edges[start + 1];
        int dx = edges[start + 2];
        int dy = edges[start + 3];
        int j = start;
        for (int i = start + 4; i < end; i += 4) {
            int py = edges[i + 1];
            if (py < hi) {
                edges[j]     = edges[i];
                edges[j + 1] = py;
                edges[j + 2] = edges[i + 2];
                edges[j + 3] = edges[i + 3];
                j += 4;
                edges[i]     = edges[j];
                edges[i + 1] = edges[j + 1];
                edges[i + 2] = edges[j + 2];
                edges[i + 3] = edges[j + 3];
            }
        }
        edges[j]     = lo;
        edges[j + 1] = hi;
        edges[j + 2] = dx;
        edges[j + 3] = dy;
        quickSortEdges(start, j);
        quickSortEdges(j + 4, end);
    }

    /** Same as {@link #sortEdgeSpan}. */
    static void sortEdgeRange(int start, int end) {
        if (end <= start + 4) {
            return;
        }
        int lo = edges[start];
        int hi = edges[start + 1];
        int dx = edges[start + 2];
        int dy = edges[start + 3];
        int j = start;
        for (int i = start + 4; i < end; i += 4) {
            int py = edges[i + 1];
            if (py < hi) {
                edges[j]     = edges[i];
                edges[j + 1] = py;
                edges[j + 2] = edges[i + 2];
                edges[j + 3] = edges[i + 3];
                j += 4;
                edges[i]     = edges[j];
                edges[i + 1] = edges[j + 1];
                edges[i + 2] = edges[j + 2];
                edges[i + 3] = edges[j + 3];
            }
        }
        edges[j]     = lo;
        edges[j + 1] = hi;
        edges[j + 2] = dx;
        edges[j + 3] = dy;
        quickSortEdges(start, j);
        quickSortEdges(j + 4, end);
    }

    /**
     * Bubble-sorts the edge records in [offset, count) by their first int (current X),
     * stopping early once a pass makes no swap.
     */
    static void shellSortEdges(int offset, int count) {
        while (count >= offset + 8) {
            boolean sorted = true;
            for (int idx = offset + 4; idx < count; idx += 4) {
                int prevY = edges[idx - 4];
                int currY = edges[idx];
                if (prevY > currY) {
                    sorted = false;
                    edges[idx - 4] = currY;
                    edges[idx]     = prevY;
                    int t = edges[idx - 2]; edges[idx - 2] = edges[idx + 2]; edges[idx + 2] = t;
                    t     = edges[idx - 1]; edges[idx - 1] = edges[idx + 3]; edges[idx + 3] = t;
                }
            }
            if (sorted) {
                return;
            }
            count -= 4;
        }
    }

    /**
     * Bubble-sorts the edge records in [offset, count) by their first int (current X),
     * stopping early once a pass makes no swap.
     */
    static void bubbleSortEdgesB(int offset, int count) {
        for (; count >= offset + 8; count -= 4) {
            int swapped = 1;  // 1 until a swap occurs
            for (int idx = offset + 4; idx < count; idx += 4) {
                int prevX = edges[idx - 4];
                int currX = edges[idx];
                if (prevX > currX) {
                    swapped = 0;
                    edges[idx - 4] = currX;
                    edges[idx]     = prevX;
                    int t = edges[idx - 2]; edges[idx - 2] = edges[idx + 2]; edges[idx + 2] = t;
                    t     = edges[idx - 1]; edges[idx - 1] = edges[idx + 3]; edges[idx + 3] = t;
                }
            }
            if (swapped != 0) {
                break;
            }
        }
    }

    /**
     * Quicksorts the edge records in [startInt, endInt) in place by top Y,
     * using the first record as pivot.
     *
     * <p>Called from {@link #startScan} before the scan begins.
     */
    static void quickSortEdges(int startInt, int endInt) {
        // Fewer than two records: nothing to sort.
        if (endInt <= startInt + 4) {
            return;
        }
        int i = startInt;
        int pivotX   = edges[i];
        int pivotY   = edges[i + 1];
        int pivotX1  = edges[i + 2];
        int pivotY1  = edges[i + 3];
        for (int j = startInt + 4; j < endInt; j += 4) {
            int jy = edges[j + 1];
            // Only strictly smaller tops go before the pivot, and equal tops stay after it. The
            // scan depends only on top Y, so tie order does not matter.
            if (jy < pivotY) {
                // Slot i is the hole left by the pivot. The smaller record fills it, the hole
                // moves on one record, and the record displaced from there goes to j.
                edges[i]     = edges[j];
                edges[i + 1] = jy;
                edges[i + 2] = edges[j + 2];
                edges[i + 3] = edges[j + 3];
                i += 4;
                edges[j]     = edges[i];
                edges[j + 1] = edges[i + 1];
                edges[j + 2] = edges[i + 2];
                edges[j + 3] = edges[i + 3];
            }
        }
        // The pivot lands between the two parts, and each part is sorted without it.
        edges[i]     = pivotX;
        edges[i + 1] = pivotY;
        edges[i + 2] = pivotX1;
        edges[i + 3] = pivotY1;
        quickSortEdges(startInt, i);
        quickSortEdges(i + 4, endInt);
    }

    /**
     * The class has only static members, and construction always throws.
     */
    ScanlineRasterizer() throws Throwable {
        throw new Error();
    }

}
