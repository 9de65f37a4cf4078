/*
 * Fills ellipses into the inherited rows pixel arrays, one horizontal span per row, using an
 * integer midpoint scan. Starting at the top point (0, ry), two decision values d1 and d2 choose
 * each step east, south-east or south. The running increments s1 to s4 keep them current with
 * additions only. Each span is mirrored about cy. Some variants clamp spans to minX, maxX, minY
 * and maxY, while others index rows directly. fillEllipse and fillEllipseAlt pick a helper, and
 * drawEllipseRing adds a border band around an inner fill.
 */
package unnamed;

public class CircleRasterizer extends BaseCanvas {
    /**
     * Clipped fill: the centre row and each mirrored pair of rows are drawn only where they fall
     * inside the clip rows, with span ends clamped to minX..maxX, so any centre and radii are
     * accepted.
     */
    static void fillEllipseSpans(int cx, int cy, int rx, int ry, int color) {
        int x = 0;
        int y = ry;
        // All of this is int arithmetic, so a2 times 2·ry in d1 and d2 must stay within int range;
        // rx = ry = 1100 gives about 2.66 billion and overflows.
        int a2 = rx * rx;
        int b2 = ry * ry;
        int fa2 = b2 << 1;
        int fb2 = a2 << 1;
        int quad = (ry << 1);
        // For rx = 2, ry = 1: d1 = -2, d2 = -7, s1 = 6, s2 = -8, s3 = 4, s4 = 0. The only pass
        // steps east to x = 1 (d1 = 4), then south-east to x = 2, then south to y = 0. So the span
        // drawn covers cx - 2 to cx + 2 on row cy.
        int d1 = fa2 + a2 * (1 - quad);
        int d2 = b2 - (quad - 1) * fb2;
        int dq2 = a2 << 2;
        int dr2 = b2 << 2;
        int s1 = fa2 * (3 + (x << 1));
        int s2 = fb2 * ((y << 1) - 3);
        int s3 = dr2 * (x + 1);
        int s4 = (y - 1) * dq2;
        if (cy >= -1173741243 * minY && cy <= 2083002123 * CircleRasterizer.maxY) {
            int right = EntryQueue.clamp(cx + rx, 334973857 * minX, -1314184171 * maxX, -1741920682);
            int left = EntryQueue.clamp(cx - rx, 334973857 * minX, -1314184171 * maxX, -1690848894);
            ArrayFiller.fillSpan(rows[cy], left, right, color, (byte)-113);
        }
        // y is decremented before each draw, so the rows drawn are cy ± (ry - 1) down to cy ± 0,
        // one pair per pass.
        while (y > 0) {
            if (d1 < 0) {
                // move to E
                while (d1 < 0) {
                    d1 += s1;
                    d2 += s3;
                    s1 += dr2;
                    s3 += dr2;
                    ++x;
                }
            }

            if (d2 < 0) {
                // move to SE
                d1 += s1;
                d2 += s3;
                s1 += dr2;
                s3 += dr2;
                ++x;
            }

            // move to S
            d1 += -s4;
            d2 += -s2;
            s2 -= dq2;
            s4 -= dq2;
            --y;
            int y1n = cy - y;
            int y1p = cy + y;

            // The pair is skipped only when both rows lie past the same clip edge. Otherwise each
            // row is checked on its own, since one may be inside while its mirror is not.
            if (y1p >= minY * -1173741243 && y1n <= CircleRasterizer.maxY * 2083002123) {
                int x1p = EntryQueue.clamp(x + cx, CircleRasterizer.minX * 334973857, maxX * -1314184171, -862646782);
                int x1n = EntryQueue.clamp(cx - x, minX * 334973857, maxX * -1314184171, -1018834129);
                if (y1n >= CircleRasterizer.minY * -1173741243) {
                    ArrayFiller.fillSpan(CircleRasterizer.rows[y1n], x1n, x1p, color, (byte)-87);
                }

                if (y1p <= maxY * 2083002123) {
                    ArrayFiller.fillSpan(CircleRasterizer.rows[y1p], x1n, x1p, color, (byte)-103);
                }
            }
        }
    }

    /**
     * Same scan without clipping: span ends are passed as computed, and rows[y1n] or rows[y1p]
     * throws ArrayIndexOutOfBoundsException if the ellipse reaches past the rows array.
     */
    static void drawEllipseOutlineA(int cx, int cy, int rx, int ry, int color) {
        int x = 0;
        int y = ry;
        int a2 = rx * rx;
        int b2 = ry * ry;
        int fa2 = b2 << 1;
        int fb2 = a2 << 1;
        int quad = (ry << 1);
        int d1 = fa2 + a2 * (1 - quad);
        int d2 = b2 - (quad - 1) * fb2;
        int dq2 = a2 << 2;
        int dr2 = b2 << 2;
        int s1 = (3 + (x << 1)) * fa2;
        int s2 = fb2 * ((y << 1) - 3);
        int s3 = dr2 * (x + 1);
        int s4 = (y - 1) * dq2;
        ArrayFiller.fillSpan(rows[cy], cx - rx, rx + cx, color, (byte)-88);
        while (y > 0) {
            if (d1 < 0) {
                // move to E
                while (d1 < 0) {
                    d1 += s1;
                    d2 += s3;
                    s1 += dr2;
                    s3 += dr2;
                    ++x;
                }
            }

            if (d2 < 0) {
                // move to SE
                d1 += s1;
                d2 += s3;
                s1 += dr2;
                s3 += dr2;
                ++x;
            }

            // move to S
            d1 += -s4;
            d2 += -s2;
            s2 -= dq2;
            s4 -= dq2;
            --y;
            int y1n = cy - y;
            int y1p = cy + y;
            int x1p = x + cx;
            int x1n = cx - x;
            ArrayFiller.fillSpan(rows[y1n], x1n, x1p, color, (byte)-20);
            ArrayFiller.fillSpan(rows[y1p], x1n, x1p, color, (byte)-123);
        }
    }

    /**
     * Chooses a filler. Equal radii go to fillCircle. An ellipse whose bounding box lies wholly
     * inside the clip goes to Geometry.drawEllipse. Anything crossing a clip edge goes to
     * RenderState.fillEllipseSlow. For example, cx = 5 with rx = 10 has a left edge of -5, which
     * fails a left clip bound of 0 and takes the slow path.
     */
    public static void fillEllipse(int cx, int cy, int rx, int ry, int color) {
        if (rx == ry) {
            NodeHashTable.fillCircle(cx, cy, rx, color, -2108465481);
        } else if (cx - rx >= minX * 334973857 && cx + rx <= -1314184171 * maxX && cy - ry >= -1173741243 * minY && cy + ry <= maxY * 2083002123) {
            Geometry.drawEllipse(cx, cy, rx, ry, color, 391000843);
        } else {
            RenderState.fillEllipseSlow(cx, cy, rx, ry, color, 986405007);
        }
    }

    /**
     * Unclipped fill with a border: the outer ellipse has radii rx, ry and the inner one rx -
     * borderWidth, ry - borderWidth. Rows the inner ellipse reaches are split into border, primary
     * and border spans; the other rows are all border.
     */
    static void drawEllipseRing(int cx, int cy, int rx, int ry, int primaryColor, int borderColor, int borderWidth) {
        int ox = 0;
        int oy = ry;
        int wx = 0;
        int wrx = rx - borderWidth;
        int wy = ry - borderWidth;
        int ora = rx * rx;
        int orb = ry * ry;
        int ira = wrx * wrx;
        int irb = wy * wy;
        int ofa2 = orb << 1;
        int ofb2 = ora << 1;
        int ifa2 = irb << 1;
        int ifb2 = ira << 1;
        int oq = ry << 1;
        int iq = wy << 1;
        int od1 = ofa2 + ora * (1 - oq);
        int od2 = orb - (oq - 1) * ofb2;
        int id1 = ifa2 + ira * (1 - iq);
        int id2 = irb - (iq - 1) * ifb2;
        int od0a2 = ora << 2;
        int od0b2 = orb << 2;
        int id0a2 = ira << 2;
        int id0b2 = irb << 2;
        int os1 = ofa2 * 3;
        int os2 = ofb2 * (oq - 3);
        int is1 = ifa2 * 3;
        int is2 = ifb2 * (iq - 3);
        int os3 = od0b2;
        int os4 = od0a2 * (ry - 1);
        int is3 = id0b2;
        int is4 = id0a2 * (wy - 1);
        // The centre row splits at cx ± wrx, the inner half-width on that row.
        int[] row = rows[cy];
        ArrayFiller.fillSpan(row, cx - rx, cx - wrx, borderColor, (byte)-80);
        ArrayFiller.fillSpan(row, cx - wrx, cx + wrx, primaryColor, (byte)-69);
        ArrayFiller.fillSpan(row, wrx + cx, rx + cx, borderColor, (byte)-58);
        while (oy > 0) {
            // the inner ellipse only spans rows within its own vertical radius
            boolean dWx = oy <= wy;
            // The inner decision values keep no y of their own. They begin stepping on the pass
            // where oy equals wy, so each inner south step lines up with the outer one and wx is
            // the inner half-width on the same row.
            if (dWx) {
                if (id1 < 0) {
                    // move to E
                    while (id1 < 0) {
                        id1 += is1;
                        id2 += is3;
                        is1 += id0b2;
                        is3 += id0b2;
                        ++wx;
                    }
                }

                if (id2 < 0) {
                    // move to SE
                    id1 += is1;
                    id2 += is3;
                    is1 += id0b2;
                    is3 += id0b2;
                    ++wx;
                }

                // move to S
                id1 += -is4;
                id2 += -is2;
                is2 -= id0a2;
                is4 -= id0a2;
            }

            if (od1 < 0) {
                // move to E
                while (od1 < 0) {
                    od1 += os1;
                    od2 += os3;
                    os1 += od0b2;
                    os3 += od0b2;
                    ++ox;
                }
            }

            if (od2 < 0) {
                // move to SE
                od1 += os1;
                od2 += os3;
                os1 += od0b2;
                os3 += od0b2;
                ++ox;
            }

            // move to S
            od1 += -os4;
            od2 += -os2;
            os2 -= od0a2;
            os4 -= od0a2;
            --oy;
            int y1n = cy - oy;
            int y1p = cy + oy;
            int x1p = ox + cx;
            int x1n = cx - ox;

            // dWx was taken before oy was decremented. With ry = 6 and borderWidth = 2 (wy = 4),
            // rows cy ± 5 and cy ± 4 are full border, and rows cy ± 3 down to cy are split.
            if (dWx) {
                int dx1p = wx + cx;
                int dx1n = cx - wx;
                ArrayFiller.fillSpan(rows[y1n], x1n, dx1n, borderColor, (byte)-15);
                ArrayFiller.fillSpan(rows[y1n], dx1n, dx1p, primaryColor, (byte)-126);
                ArrayFiller.fillSpan(rows[y1n], dx1p, x1p, borderColor, (byte)-103);
                ArrayFiller.fillSpan(rows[y1p], x1n, dx1n, borderColor, (byte)-96);
                ArrayFiller.fillSpan(rows[y1p], dx1n, dx1p, primaryColor, (byte)-116);
                ArrayFiller.fillSpan(rows[y1p], dx1p, x1p, borderColor, (byte)-71);
            } else {
                ArrayFiller.fillSpan(rows[y1n], x1n, x1p, borderColor, (byte)-97);
                ArrayFiller.fillSpan(rows[y1p], x1n, x1p, borderColor, (byte)-57);
            }
        }
    }

    /**
     * Always throws, so instances cannot be made and the class is reached only through its static
     * methods.
     */
    CircleRasterizer() throws Throwable {
        throw new Error();
    }

    /**
     * Same steps as drawEllipseOutlineA: an unclipped fill with one span per mirrored row.
     */
    static void drawEllipseLinesA(int cx, int cy, int rx, int ry, int color) {
        int x = 0;
        int y = ry;
        int a2 = rx * rx;
        int b2 = ry * ry;
        int fa2 = b2 << 1;
        int fb2 = a2 << 1;
        int quad = (ry << 1);
        int d1 = fa2 + a2 * (1 - quad);
        int d2 = b2 - (quad - 1) * fb2;
        int dq2 = a2 << 2;
        int dr2 = b2 << 2;
        int s1 = (3 + (x << 1)) * fa2;
        int s2 = fb2 * ((y << 1) - 3);
        int s3 = dr2 * (x + 1);
        int s4 = (y - 1) * dq2;
        ArrayFiller.fillSpan(rows[cy], cx - rx, rx + cx, color, (byte)-97);
        while (y > 0) {
            if (d1 < 0) {
                // move to E
                while (d1 < 0) {
                    d1 += s1;
                    d2 += s3;
                    s1 += dr2;
                    s3 += dr2;
                    ++x;
                }
            }

            if (d2 < 0) {
                // move to SE
                d1 += s1;
                d2 += s3;
                s1 += dr2;
                s3 += dr2;
                ++x;
            }

            // move to S
            d1 += -s4;
            d2 += -s2;
            s2 -= dq2;
            s4 -= dq2;
            --y;
            int y1n = cy - y;
            int y1p = cy + y;
            int x1p = x + cx;
            int x1n = cx - x;
            ArrayFiller.fillSpan(rows[y1n], x1n, x1p, color, (byte)-23);
            ArrayFiller.fillSpan(rows[y1p], x1n, x1p, color, (byte)-126);
        }
    }

    /**
     * Same dispatch as fillEllipse, with x and y as the centre.
     */
    public static void fillEllipseAlt(int x, int y, int rx, int ry, int color) {
        if (rx == ry) {
            NodeHashTable.fillCircle(x, y, rx, color, -2100864654);
        } else if (x - rx >= minX * 334973857 && x + rx <= -1314184171 * maxX && y - ry >= -1173741243 * minY && y + ry <= maxY * 2083002123) {
            Geometry.drawEllipse(x, y, rx, ry, color, 1931377168);
        } else {
            RenderState.fillEllipseSlow(x, y, rx, ry, color, 986405007);
        }
    }

    /**
     * Same clipped scan as fillEllipseSpans, following the same clip rules.
     */
    static void fillEllipseSpansB(int cx, int cy, int rx, int ry, int color) {
        int x = 0;
        int y = ry;
        int a2 = rx * rx;
        int b2 = ry * ry;
        int fa2 = b2 << 1;
        int fb2 = a2 << 1;
        int quad = (ry << 1);
        int d1 = fa2 + a2 * (1 - quad);
        int d2 = b2 - (quad - 1) * fb2;
        int dq2 = a2 << 2;
        int dr2 = b2 << 2;
        int s1 = fa2 * (3 + (x << 1));
        int s2 = fb2 * ((y << 1) - 3);
        int s3 = dr2 * (x + 1);
        int s4 = (y - 1) * dq2;
        if (cy >= -1173741243 * minY && cy <= 2083002123 * CircleRasterizer.maxY) {
            int right = EntryQueue.clamp(cx + rx, 334973857 * minX, -1314184171 * maxX, -325993497);
            int left = EntryQueue.clamp(cx - rx, 334973857 * minX, -1314184171 * maxX, -2132068802);
            ArrayFiller.fillSpan(rows[cy], left, right, color, (byte)-85);
        }
        while (y > 0) {
            if (d1 < 0) {
                // move to E
                while (d1 < 0) {
                    d1 += s1;
                    d2 += s3;
                    s1 += dr2;
                    s3 += dr2;
                    ++x;
                }
            }

            if (d2 < 0) {
                // move to SE
                d1 += s1;
                d2 += s3;
                s1 += dr2;
                s3 += dr2;
                ++x;
            }

            // move to S
            d1 += -s4;
            d2 += -s2;
            s2 -= dq2;
            s4 -= dq2;
            --y;
            int y1n = cy - y;
            int y1p = cy + y;

            if (y1p >= minY * -1173741243 && y1n <= CircleRasterizer.maxY * 2083002123) {
                int x1p = EntryQueue.clamp(x + cx, CircleRasterizer.minX * 334973857, maxX * -1314184171, -794539836);
                int x1n = EntryQueue.clamp(cx - x, minX * 334973857, maxX * -1314184171, -1960797613);
                if (y1n >= CircleRasterizer.minY * -1173741243) {
                    ArrayFiller.fillSpan(CircleRasterizer.rows[y1n], x1n, x1p, color, (byte)-79);
                }

                if (y1p <= maxY * 2083002123) {
                    ArrayFiller.fillSpan(CircleRasterizer.rows[y1p], x1n, x1p, color, (byte)-22);
                }
            }
        }
    }
}
