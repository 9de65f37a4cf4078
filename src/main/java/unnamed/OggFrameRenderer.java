/*
 * Rasterises a two-colour filled ellipse into the shared CircleRasterizer.rows pixel rows, through
 * the static drawTexturedTriangle. The packet callbacks it overrides from OggPacketWriter have
 * empty bodies, so packets handed to an instance are ignored. The drawing code reads only static
 * state: the row arrays and the minX, maxX, minY and maxY bounds from CircleRasterizer, each
 * multiplied by a fixed constant before use. It writes pixels through ArrayFiller.fillSpan and
 * keeps columns in bounds with MathUtil.clamp. Any RuntimeException is rethrown through
 * ExceptionWrapper.wrapException with a method label attached.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class OggFrameRenderer extends OggPacketWriter {
    static int counter;

    @Override
    void close() {

    }

    @Override
    void writePacket(OggPacket packet, int index) {
        try {

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aju.e(").append(')').toString());
        }
    }

    @Override
    void setFlag(byte flag) {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aju.r(").append(')').toString());
        }
    }

    @Override
    void handleBody(OggPacket packet) {

    }

    @Override
    void handleHeader(OggPacket packet) {

    }

    OggFrameRenderer(OggStreamState state) {
        super(state);
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aju.<init>(").append(')').toString());
        }
    }

    @Override
    void flush() {

    }

    @Override
    void reset() {

    }

    @Override
    void handleEnd(OggPacket packet) {

    }

    // Scanline-fills an ellipse with radii rx/ry: colorA inside the ellipse shrunk by shift, colorB in the ring around it.
    static void drawTexturedTriangle(int cx, int cy, int rx, int ry, int colorA, int colorB, int shift, int flag) {
        // Two incremental midpoint-error walkers run side by side: one for the outer ellipse (rx,
        // ry) and one for the inner ellipse (rx - shift, ry - shift). Each pass of the main loop
        // moves both down one row and widens their half-widths until the error terms turn
        // non-negative. If ry is 0 or less the loop never runs and only the centre row is drawn.
        try {
            // xStep is the outer half-width and yStep the inner half-width at the current row,
            // despite the names; both start at 0 at the top of the ellipse and only grow.
            int xStep = 0;
            int yRem = ry;
            int yStep = 0;
            // Inner radii. With shift 0 they equal rx and ry, the inner walker tracks the outer
            // one exactly, and the colorB ring spans shrink to nothing.
            int dx = rx - shift;
            int dy = ry - shift;
            // Squared, doubled and quadrupled radii used as fixed forward differences. Radii must
            // stay small enough that terms such as rx² * (2 * ry - 1) fit in an int.
            int rxSq = rx * rx;
            int rySq = ry * ry;
            int dxSq = dx * dx;
            int dySq = dy * dy;
            int rySq2 = rySq << 1;
            int rxSq2 = rxSq << 1;
            int dySq2 = dySq << 1;
            int dxSq2 = dxSq << 1;
            int ry2 = ry << 1;
            int dy2 = dy << 1;
            // Starting error terms for the top point (0, ry) of each ellipse. For rx = ry = 2 this
            // gives errX = 4 * (1 - 4) + 8 = -4 and errY = 4 - 8 * 3 = -20.
            int errX = rxSq * (1 - ry2) + rySq2;
            int errY = rySq - rxSq2 * (ry2 - 1);
            int errX2 = dxSq * (1 - dy2) + dySq2;
            int errY2 = dySq - (dy2 - 1) * dxSq2;
            int rxSq4 = rxSq << 2;
            int rySq4 = rySq << 2;
            int dxSq4 = dxSq << 2;
            int dySq4 = dySq << 2;
            // Increments added to the error terms. Each x step grows stepX and stepX3 by 4 * ry²,
            // and each row step shrinks stepY and dSlopeX by 4 * rx², so the loop needs only
            // additions. For rx = ry = 2: stepX = 24, stepX3 = 16, stepY = 8, dSlopeX = 16.
            int stepX = rySq2 * 3;
            int stepY = rxSq2 * (ry2 - 3);
            int stepX2 = dySq2 * 3;
            int stepY2 = (dy2 - 3) * dxSq2;
            int stepX3 = rySq4;
            int dSlopeX = rxSq4 * (ry - 1);
            int stepYB = dySq4;
            int dSlopeY = (dy - 1) * dxSq4;
            // Row cy is drawn first from the full radii, and only when cy lies within the scaled
            // vertical bounds. Columns are clamped into the scaled horizontal bounds.
            if (cy >= -1173741243 * CircleRasterizer.minY) {
                // flag must be below -1252490165. At or above it, each guard in this method
                // throws, returns or spins.
                if (flag >= -1252490165) {
                    throw new IllegalStateException();
                }
                if (cy <= 2083002123 * CircleRasterizer.maxY) {
                    if (flag >= -1252490165) {
                        while (true) {
                        }
                    }
                    // Three spans on the centre row: colorB from cx - rx to cx - dx, colorA to cx
                    // + dx, colorB to cx + rx. For cx = 10, rx = 2, shift = 1 the breaks fall at
                    // 8, 9, 11 and 12.
                    int[] row = CircleRasterizer.rows[cy];
                    int left = MathUtil.clamp(cx - rx, 334973857 * CircleRasterizer.minX, -1314184171 * CircleRasterizer.maxX, -423684809);
                    int right = MathUtil.clamp(cx + rx, 334973857 * CircleRasterizer.minX, -1314184171 * CircleRasterizer.maxX, -711401351);
                    int mid = MathUtil.clamp(cx - dx, 334973857 * CircleRasterizer.minX, -1314184171 * CircleRasterizer.maxX, -1240473607);
                    int mid2 = MathUtil.clamp(dx + cx, CircleRasterizer.minX * 334973857, -1314184171 * CircleRasterizer.maxX, -998657842);
                    ArrayFiller.fillSpan(row, left, mid, colorB, (byte) -79);
                    ArrayFiller.fillSpan(row, mid, mid2, colorA, (byte) -22);
                    ArrayFiller.fillSpan(row, mid2, right, colorB, (byte) -120);
                }
            }
            // One pass per row pair, with yRem running from ry down to 0. The rows drawn are cy ±
            // yRem after the decrement, so the first pass draws cy ± (ry - 1).
            while (yRem > 0) {
                if (flag >= -1252490165) {
                    throw new IllegalStateException();
                }
                int inside;
                // The inner walker advances only once yRem has come down to dy, the top of the
                // inner ellipse. Rows above that get a single colorB span.
                if (yRem <= dy) {
                    if (flag >= -1252490165) {
                        throw new IllegalStateException();
                    }
                    inside = 1;
                } else {
                    inside = 0;
                }
                int isInside = inside;
                if (isInside != 0) {
                    if (flag >= -1252490165) {
                        while (true) {
                        }
                    }
                    // Inner x steps: while errX2 is negative the next column is still inside the
                    // inner ellipse, so yStep grows. One further step is taken if errY2 is
                    // negative.
                    if (errX2 < 0) {
                        if (flag >= -1252490165) {
                            throw new IllegalStateException();
                        }
                        while (errX2 < 0) {
                            if (flag >= -1252490165) {
                                throw new IllegalStateException();
                            }
                            errX2 += stepX2;
                            errY2 += stepYB;
                            stepX2 += dySq4;
                            stepYB += dySq4;
                            yStep++;
                        }
                    }
                    if (errY2 < 0) {
                        if (flag >= -1252490165) {
                            while (true) {
                            }
                        }
                        errX2 += stepX2;
                        errY2 += stepYB;
                        stepX2 += dySq4;
                        stepYB += dySq4;
                        yStep++;
                    }
                    // Move the inner walker down one row and shrink its row increments by 4 * dx².
                    errX2 += -dSlopeY;
                    errY2 += -stepY2;
                    stepY2 -= dxSq4;
                    dSlopeY -= dxSq4;
                }
                // Outer x steps. For rx = ry = 2 on the first pass, errX goes from -4 to 20 (xStep
                // 1), then errY = -4 forces one more step (xStep 2, errX 60, errY 28).
                if (errX < 0) {
                    if (flag >= -1252490165) {
                        return;
                    }
                    while (errX < 0) {
                        if (flag >= -1252490165) {
                            while (true) {
                            }
                        }
                        errX += stepX;
                        errY += stepX3;
                        stepX += rySq4;
                        stepX3 += rySq4;
                        xStep++;
                    }
                }
                if (errY < 0) {
                    if (flag >= -1252490165) {
                        throw new IllegalStateException();
                    }
                    errX += stepX;
                    errY += stepX3;
                    stepX += rySq4;
                    stepX3 += rySq4;
                    xStep++;
                }
                // Move the outer walker down one row. In the trace above errX becomes 44 and errY
                // 20, and yRem drops to 1, so rows cy - 1 and cy + 1 get colorB from cx - 2 to cx
                // + 2.
                errX += -dSlopeX;
                errY += -stepY;
                stepY -= rxSq4;
                dSlopeX -= rxSq4;
                yRem--;
                // lineA is the row above the centre and lineB its mirror below. When yRem reaches
                // 0 both equal cy, so the last pass rewrites the centre row.
                int lineA = cy - yRem;
                int lineB = yRem + cy;
                // The pair is first tested for any overlap with the vertical bounds. Each row is
                // then tested on its own before it is written.
                if (lineB >= -1173741243 * CircleRasterizer.minY) {
                    if (flag >= -1252490165) {
                        return;
                    }
                    if (lineA <= CircleRasterizer.maxY * 2083002123) {
                        if (flag >= -1252490165) {
                            return;
                        }
                        // left holds cx + xStep and right holds cx - xStep, so every span below
                        // runs from right towards left.
                        int left = MathUtil.clamp(xStep + cx, 334973857 * CircleRasterizer.minX, -1314184171 * CircleRasterizer.maxX, -671128264);
                        int right = MathUtil.clamp(cx - xStep, CircleRasterizer.minX * 334973857, CircleRasterizer.maxX * -1314184171, -1145222804);
                        // Ring row: colorB from cx - xStep to cx - yStep, colorA to cx + yStep,
                        // colorB to cx + xStep. On the second pass of the rx = ry = 2, shift = 1
                        // trace, yStep becomes 1 and xStep stays 2, matching the centre-row
                        // breaks.
                        if (isInside != 0) {
                            int left2 = MathUtil.clamp(yStep + cx, 334973857 * CircleRasterizer.minX, CircleRasterizer.maxX * -1314184171, -321426245);
                            int right2 = MathUtil.clamp(cx - yStep, CircleRasterizer.minX * 334973857, -1314184171 * CircleRasterizer.maxX, -575958211);
                            if (lineA >= -1173741243 * CircleRasterizer.minY) {
                                if (flag >= -1252490165) {
                                    throw new IllegalStateException();
                                }
                                int[] row = CircleRasterizer.rows[lineA];
                                ArrayFiller.fillSpan(row, right, right2, colorB, (byte) -66);
                                ArrayFiller.fillSpan(row, right2, left2, colorA, (byte) -23);
                                ArrayFiller.fillSpan(row, left2, left, colorB, (byte) -28);
                            }
                            if (lineB <= CircleRasterizer.maxY * 2083002123) {
                                if (flag >= -1252490165) {
                                    return;
                                }
                                int[] row = CircleRasterizer.rows[lineB];
                                ArrayFiller.fillSpan(row, right, right2, colorB, (byte) -120);
                                ArrayFiller.fillSpan(row, right2, left2, colorA, (byte) -39);
                                ArrayFiller.fillSpan(row, left2, left, colorB, (byte) -68);
                            }
                            continue;
                        }
                        // Above or below the inner ellipse, the whole row from cx - xStep to cx +
                        // xStep is colorB.
                        if (lineA >= -1173741243 * CircleRasterizer.minY) {
                            if (flag >= -1252490165) {
                                return;
                            }
                            ArrayFiller.fillSpan(CircleRasterizer.rows[lineA], right, left, colorB, (byte) -119);
                        }
                        if (lineB <= 2083002123 * CircleRasterizer.maxY) {
                            ArrayFiller.fillSpan(CircleRasterizer.rows[lineB], right, left, colorB, (byte) -124);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aju.aj(").append(')').toString());
        }
    }
}
