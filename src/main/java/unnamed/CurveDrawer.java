/*
 * Draws cubic Bézier curves from a start point, two control points and an end point. It samples
 * the curve at 32 evenly spaced parameter values in 12-bit fixed point and joins consecutive
 * samples with straight lines. The flattening methods are identical apart from the line routine
 * they call: most use PolygonFiller.drawLine, while drawCubicLineTf uses FileUtil.drawLine. The
 * three drawClippedCubic methods choose between RegionEncoder.drawBezier and drawCubicLineTf,
 * depending on whether every control point lies inside the inherited clip rectangle. No state is
 * kept between calls.
 */
package unnamed;

public class CurveDrawer extends LineRasterizer {

    /**
     * Flattens the curve through PolygonFiller.drawLine, with the parameter t held as step/4096,
     * so a step of 4096 stands for t = 1.
     */
    static void drawCubicLine(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        // When each control point sits on its neighbouring endpoint the curve is just the chord,
        // so one line is drawn instead of 32 segments.
        if (x0 == cx1 && y0 == cy1 && endX == cx2 && endY == cy2) {
            PolygonFiller.drawLine(x0, y0, endX, endY, color, 930939528);
        } else {
            // prevX and prevY hold the last emitted sample, so consecutive segments share
            // endpoints and leave no gaps.
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            // dx, ex and fx are the power-basis coefficients of x(t) = x0 + fx·t + ex·t² + dx·t³,
            // expanded from the Bernstein form: dx = -x0 + 3cx1 - 3cx2 + endX, ex = 3x0 - 6cx1 +
            // 3cx2 and fx = 3cx1 - 3x0; the y terms mirror them.
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            // -3cx1 + 3x0 + (3cx2 - 3cx1) rearranges to the same 3x0 - 6cx1 + 3cx2 that the
            // sibling methods compute.
            int ex = -cx1t3 + x0t3 + (cx2t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            // There are 32 iterations, from 128 to 4096 in steps of 128. Starting at 128 skips a
            // zero-length first segment. The last step lands exactly on endX/endY, because at 4096
            // the three coefficients sum to endX - x0.
            for (int step = 128; step <= 4096; step += 128) {
                // stepSq and stepCb keep t² and t³ on the same 4096 scale by shifting after each
                // multiply; for example, step 2048 (t = 0.5) gives stepSq 1024 and stepCb 512.
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                // Each product multiplies a coefficient by at most 4096, and the coefficients
                // reach about eight times the largest coordinate, so coordinates much beyond
                // ±65000 can overflow int.
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                // Worked example: x0 = 0, cx1 = 0, cx2 = 400 and endX = 400 give dx = -800, ex =
                // 1200 and fx = 0; at step 2048, curX = (-800·512 + 1200·1024) >> 12 = 819200 >>
                // 12 = 200, the midpoint. The arithmetic shift rounds negative sums down rather
                // than toward zero.
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                // Each segment runs from the previous sample to the new one; the pair is then
                // advanced so the next segment starts where this one ended.
                PolygonFiller.drawLine(prevX, prevY, curX, curY, color, 930939528);
                prevY = curY;
                prevX = curX;
            }
        }
    }

    /**
     * The bounds are inclusive. When all four x values lie between the left and right clip edges
     * and all four y values lie between top and bottom, the whole curve stays inside the
     * rectangle, because a cubic Bézier never leaves the convex hull of its control points. It
     * then goes to RegionEncoder.drawBezier; otherwise it is flattened segment by segment through
     * drawCubicLineTf.
     */
    public static void drawClippedCubic(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 >= clipLeft * 334973857 && x0 <= clipRight * -1314184171 && cx1 >= clipLeft * 334973857 && cx1 <= clipRight * -1314184171 && cx2 >= clipLeft * 334973857 && cx2 <= clipRight * -1314184171 && endX >= clipLeft * 334973857 && endX <= clipRight * -1314184171 && y0 >= clipTop * -1173741243 && y0 <= clipBottom * 2083002123 && cy1 >= clipTop * -1173741243 && cy1 <= clipBottom * 2083002123 && cy2 >= clipTop * -1173741243 && cy2 <= clipBottom * 2083002123 && endY >= clipTop * -1173741243 && endY <= clipBottom * 2083002123) {
            RegionEncoder.drawBezier(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color, (byte) 4);
        } else {
            drawCubicLineTf(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color);
        }
    }

    /**
     * Same bounds test and same two routes as drawClippedCubic.
     */
    public static void drawClippedCubicB(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 >= clipLeft * 334973857 && x0 <= clipRight * -1314184171 && cx1 >= clipLeft * 334973857 && cx1 <= clipRight * -1314184171 && cx2 >= clipLeft * 334973857 && cx2 <= clipRight * -1314184171 && endX >= clipLeft * 334973857 && endX <= clipRight * -1314184171 && y0 >= clipTop * -1173741243 && y0 <= clipBottom * 2083002123 && cy1 >= clipTop * -1173741243 && cy1 <= clipBottom * 2083002123 && cy2 >= clipTop * -1173741243 && cy2 <= clipBottom * 2083002123 && endY >= clipTop * -1173741243 && endY <= clipBottom * 2083002123) {
            RegionEncoder.drawBezier(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color, (byte) 4);
        } else {
            drawCubicLineTf(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color);
        }
    }

    /**
     * Behaves exactly like drawClippedCubic.
     */
    public static void drawClippedCubicC(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 >= clipLeft * 334973857 && x0 <= clipRight * -1314184171 && cx1 >= clipLeft * 334973857 && cx1 <= clipRight * -1314184171 && cx2 >= clipLeft * 334973857 && cx2 <= clipRight * -1314184171 && endX >= clipLeft * 334973857 && endX <= clipRight * -1314184171 && y0 >= clipTop * -1173741243 && y0 <= clipBottom * 2083002123 && cy1 >= clipTop * -1173741243 && cy1 <= clipBottom * 2083002123 && cy2 >= clipTop * -1173741243 && cy2 <= clipBottom * 2083002123 && endY >= clipTop * -1173741243 && endY <= clipBottom * 2083002123) {
            RegionEncoder.drawBezier(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color, (byte) 4);
        } else {
            drawCubicLineTf(x0, y0, cx1, cy1, cx2, cy2, endX, endY, color);
        }
    }

    /**
     * Same flattening as drawCubicLine, except that the chord case and every segment go through
     * FileUtil.drawLine. This is the route the clipped methods take when any control point lies
     * outside the clip rectangle.
     */
    static void drawCubicLineTf(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 == cx1 && y0 == cy1 && cx2 == endX && cy2 == endY) {
            FileUtil.drawLine(x0, y0, endX, endY, color, 2049460529);
        } else {
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            int ex = x0t3 + (cx2t3 - cx1t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            for (int step = 128; step <= 4096; step += 128) {
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                FileUtil.drawLine(prevX, prevY, curX, curY, color, 1767611953);
                prevY = curY;
                prevX = curX;
            }
        }
    }

    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    CurveDrawer() throws Throwable {
        throw new Error();
    }

    /**
     * Identical to drawCubicLine, including the coefficients, the 32-step loop and
     * PolygonFiller.drawLine.
     */
    static void drawCubicLineAlt4(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 == cx1 && y0 == cy1 && cx2 == endX && cy2 == endY) {
            PolygonFiller.drawLine(x0, y0, endX, endY, color, 930939528);
        } else {
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            int ex = x0t3 + (cx2t3 - cx1t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            for (int step = 128; step <= 4096; step += 128) {
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                PolygonFiller.drawLine(prevX, prevY, curX, curY, color, 930939528);
                prevY = curY;
                prevX = curX;
            }
        }
    }

    /**
     * Another copy of drawCubicLine; its output matches that method for the same arguments.
     */
    static void drawCubicLineAlt(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 == cx1 && y0 == cy1 && cx2 == endX && cy2 == endY) {
            PolygonFiller.drawLine(x0, y0, endX, endY, color, 930939528);
        } else {
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            int ex = x0t3 + (cx2t3 - cx1t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            for (int step = 128; step <= 4096; step += 128) {
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                PolygonFiller.drawLine(prevX, prevY, curX, curY, color, 930939528);
                prevY = curY;
                prevX = curX;
            }
        }
    }

    /**
     * Same body as drawCubicLine, so any change to the sampling must be made in every copy to keep
     * curves consistent.
     */
    static void drawCubicLineAlt2(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 == cx1 && y0 == cy1 && cx2 == endX && cy2 == endY) {
            PolygonFiller.drawLine(x0, y0, endX, endY, color, 930939528);
        } else {
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            int ex = x0t3 + (cx2t3 - cx1t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            for (int step = 128; step <= 4096; step += 128) {
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                PolygonFiller.drawLine(prevX, prevY, curX, curY, color, 930939528);
                prevY = curY;
                prevX = curX;
            }
        }
    }

    /**
     * Same 32-segment flattening as drawCubicLine, drawing through PolygonFiller.drawLine.
     */
    static void drawCubicLineAlt3(int x0, int y0, int cx1, int cy1, int cx2, int cy2, int endX, int endY, int color) {
        if (x0 == cx1 && y0 == cy1 && cx2 == endX && cy2 == endY) {
            PolygonFiller.drawLine(x0, y0, endX, endY, color, 930939528);
        } else {
            int prevX = x0;
            int prevY = y0;
            int x0t3 = 3 * x0;
            int y0t3 = 3 * y0;
            int cx1t3 = 3 * cx1;
            int cy1t3 = 3 * cy1;
            int cx2t3 = 3 * cx2;
            int cy2t3 = 3 * cy2;
            int dx = cx1t3 + (endX - cx2t3) - x0;
            int dy = cy1t3 + (endY - cy2t3) - y0;
            int ex = x0t3 + (cx2t3 - cx1t3 - cx1t3);
            int ey = y0t3 + (cy2t3 - cy1t3 - cy1t3);
            int fx = cx1t3 - x0t3;
            int fy = cy1t3 - y0t3;
            for (int step = 128; step <= 4096; step += 128) {
                int stepSq = step * step >> 12;
                int stepCb = stepSq * step >> 12;
                int dxStepCb = dx * stepCb;
                int dyStepCb = dy * stepCb;
                int exStepSq = ex * stepSq;
                int eyStepSq = ey * stepSq;
                int fxStep = fx * step;
                int fyStep = fy * step;
                int curX = x0 + (dxStepCb + exStepSq + fxStep >> 12);
                int curY = y0 + (dyStepCb + eyStepSq + fyStep >> 12);
                PolygonFiller.drawLine(prevX, prevY, curX, curY, color, 930939528);
                prevY = curY;
                prevX = curX;
            }
        }
    }
}
