/*
 * Rasterizes lines and vertical or horizontal runs into the shared pixels grid inherited from
 * BaseCanvas, indexed as pixels[row][column]. The public draw methods clip a line to the rectangle
 * held in the inherited clipLeft, clipRight, clipTop and clipBottom fields, each scaled by its own
 * multiplier, using a 12-bit fixed-point slope. They then hand the clipped ends to drawLineBasic,
 * which plots them with an integer error-term walk and checks no bounds of its own. Purely
 * vertical and horizontal lines skip the slope math and go to dedicated span routines. The
 * remaining static helpers fill columns or rows directly, and pushStackValue writes a component
 * color onto a script integer stack.
 */
package unnamed;

public class LineRasterizer extends BaseCanvas {
   // fixed-point precision used for line slopes
   static final int FIXED_ONE = 1 << 12;
   /**
    * FIXED_ONE equals 1 << FIXED_SHIFT, which is 4096, so a slope of 4096 means one row per
    * column; the clipping arithmetic below writes this shift out as the literal 12.
    */
   static final int FIXED_SHIFT = 12;

   /**
    * Clips the line from (x0, y0) to (x1, y1) to the clip rectangle and draws it with
    * drawLineBasic. Both deltas zero draws nothing. Vertical lines go to drawVerticalClipped and
    * horizontal ones to ByteCodec.drawHorizontalClipped, so the slope division only runs when dx
    * and dy are both nonzero.
    */
   public static final void drawThickLine(int x0, int y0, int x1, int y1, int color) {
      int dx = x1 - x0;
      int dy = y1 - y0;
      if(dx == 0) {
         if(dy != 0) {
            drawVerticalClipped(x0, y0, y1, color);
         }

      } else if(0 == dy) {
         ByteCodec.drawHorizontalClipped(x0, x1, y0, color, 3644422);
      } else {
         // The slope is in 1/4096 units and is truncated toward zero by integer division: dy = 4,
         // dx = 8 gives 2048 (one half), and dy = 1, dx = 3 gives 1365.
         int slope = FIXED_ONE * dy / dx;

         // The intercept is the y where the line meets column 0; the arithmetic shift floors, so
         // x0 = 3 with slope 2048 gives 6144 >> 12 = 1, and y0 = 5 then yields an intercept of 4.
         int intercept = y0 - (x0 * slope >> 12);
         int startY;
         int startX;
         // clip the start point horizontally
         if(x0 < clipLeft * 334973857) {
            // A start left of the left bound is moved onto that bound and its y is read off the
            // line: a bound of 2 with slope 2048 and intercept 0 gives startY = 4096 >> 12 = 1.
            startY = (clipLeft * 334973857 * slope >> 12) + intercept;
            startX = 334973857 * clipLeft;
         } else if(x0 > clipRight * -1314184171) {
            startY = intercept + (clipRight * -1314184171 * slope >> 12);
            startX = -1314184171 * clipRight;
         } else {
            startY = y0;
            startX = x0;
         }

         int endY;
         int endX;
         // clip the end point horizontally
         if(x1 < clipLeft * 334973857) {
            endY = intercept + (slope * (clipLeft * 334973857) >> 12);
            endX = 334973857 * clipLeft;
         } else if(x1 > clipRight * -1314184171) {
            endY = intercept + (clipRight * -1314184171 * slope >> 12);
            endX = clipRight * -1314184171;
         } else {
            endY = y1;
            endX = x1;
         }

         // clip both points vertically
         if(startY < clipTop * -1173741243) {
            startY = clipTop * -1173741243;
            startX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(startY > clipBottom * 2083002123) {
            startY = clipBottom * 2083002123;
            startX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         if(endY < clipTop * -1173741243) {
            endY = clipTop * -1173741243;
            endX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(endY > clipBottom * 2083002123) {
            endY = clipBottom * 2083002123;
            endX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         // drawLineBasic does no clipping of its own, so it draws exactly the ends fixed above.
         drawLineBasic(startX, startY, endX, endY, color);
      }
   }

   /**
    * Runs the same clip-then-draw sequence as drawThickLine, step for step.
    */
   public static final void drawAltLine(int x0, int y0, int x1, int y1, int color) {
      int dx = x1 - x0;
      int dy = y1 - y0;
      if(dx == 0) {
         if(dy != 0) {
            drawVerticalClipped(x0, y0, y1, color);
         }

      } else if(0 == dy) {
         ByteCodec.drawHorizontalClipped(x0, x1, y0, color, 3644422);
      } else {
         int slope = FIXED_ONE * dy / dx;

         int intercept = y0 - (x0 * slope >> 12);
         int startY;
         int startX;
         if(x0 < clipLeft * 334973857) {
            startY = (clipLeft * 334973857 * slope >> 12) + intercept;
            startX = 334973857 * clipLeft;
         } else if(x0 > clipRight * -1314184171) {
            startY = intercept + (clipRight * -1314184171 * slope >> 12);
            startX = -1314184171 * clipRight;
         } else {
            startY = y0;
            startX = x0;
         }

         int endY;
         int endX;
         if(x1 < clipLeft * 334973857) {
            endY = intercept + (slope * (clipLeft * 334973857) >> 12);
            endX = 334973857 * clipLeft;
         } else if(x1 > clipRight * -1314184171) {
            endY = intercept + (clipRight * -1314184171 * slope >> 12);
            endX = clipRight * -1314184171;
         } else {
            endY = y1;
            endX = x1;
         }

         if(startY < clipTop * -1173741243) {
            startY = clipTop * -1173741243;
            startX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(startY > clipBottom * 2083002123) {
            startY = clipBottom * 2083002123;
            startX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         if(endY < clipTop * -1173741243) {
            endY = clipTop * -1173741243;
            endX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(endY > clipBottom * 2083002123) {
            endY = clipBottom * 2083002123;
            endX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         drawLineBasic(startX, startY, endX, endY, color);
      }
   }

   /**
    * Runs the same clip-then-draw sequence as drawThickLine, step for step.
    */
   public static final void drawSlantLine(int x0, int y0, int x1, int y1, int color) {
      int dx = x1 - x0;
      int dy = y1 - y0;
      if(dx == 0) {
         if(dy != 0) {
            drawVerticalClipped(x0, y0, y1, color);
         }

      } else if(0 == dy) {
         ByteCodec.drawHorizontalClipped(x0, x1, y0, color, 3644422);
      } else {
         int slope = FIXED_ONE * dy / dx;

         int intercept = y0 - (x0 * slope >> 12);
         int startY;
         int startX;
         if(x0 < clipLeft * 334973857) {
            startY = (clipLeft * 334973857 * slope >> 12) + intercept;
            startX = 334973857 * clipLeft;
         } else if(x0 > clipRight * -1314184171) {
            startY = intercept + (clipRight * -1314184171 * slope >> 12);
            startX = -1314184171 * clipRight;
         } else {
            startY = y0;
            startX = x0;
         }

         int endY;
         int endX;
         if(x1 < clipLeft * 334973857) {
            endY = intercept + (slope * (clipLeft * 334973857) >> 12);
            endX = 334973857 * clipLeft;
         } else if(x1 > clipRight * -1314184171) {
            endY = intercept + (clipRight * -1314184171 * slope >> 12);
            endX = clipRight * -1314184171;
         } else {
            endY = y1;
            endX = x1;
         }

         if(startY < clipTop * -1173741243) {
            startY = clipTop * -1173741243;
            startX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(startY > clipBottom * 2083002123) {
            startY = clipBottom * 2083002123;
            startX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         if(endY < clipTop * -1173741243) {
            endY = clipTop * -1173741243;
            endX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(endY > clipBottom * 2083002123) {
            endY = clipBottom * 2083002123;
            endX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         drawLineBasic(startX, startY, endX, endY, color);
      }
   }

   /**
    * Draws the vertical line from y0 to y1 (either order, both ends included) in column x,
    * clipped to the clip rectangle; a column outside it draws nothing.
    */
   static final void drawVerticalClipped(int x, int y0, int y1, int color) {
      if(x < clipLeft * 334973857 || x > clipRight * -1314184171) {
         return;
      }
      // Taking the min and max lets callers pass the ends in either order.
      int top = Math.min(y0, y1);
      int bottom = Math.max(y0, y1);
      if(top < clipTop * -1173741243) {
         top = clipTop * -1173741243;
      }
      if(bottom > clipBottom * 2083002123) {
         bottom = clipBottom * 2083002123;
      }
      // The loop includes bottom, so equal ends still paint one pixel. A span lying wholly above
      // or below the rectangle ends with top > bottom after clipping and paints nothing.
      for(int row = top; row <= bottom; ++row) {
         pixels[row][x] = color;
      }
   }

   /**
    * Fills column x from the smaller of y0 and y1 up to, but not including, the larger, with no
    * clipping. For example, y0 = 5, y1 = 2 paints rows 2, 3 and 4, and equal ends paint nothing.
    */
   static final void fillColumn(int x, int y0, int y1, int color) {
      int row;
      if(y0 > y1) {
         for(row = y1; row < y0; ++row) {
            pixels[row][x] = color;
         }

      } else {
         for(row = y0; row < y1; ++row) {
            pixels[row][x] = color;
         }

      }
   }

   /**
    * Runs the same clip-then-draw sequence as drawThickLine, step for step.
    */
   public static final void drawClippedLine(int x0, int y0, int x1, int y1, int color) {
      int dx = x1 - x0;
      int dy = y1 - y0;
      if(dx == 0) {
         if(dy != 0) {
            drawVerticalClipped(x0, y0, y1, color);
         }

      } else if(0 == dy) {
         ByteCodec.drawHorizontalClipped(x0, x1, y0, color, 3644422);
      } else {
         int slope = FIXED_ONE * dy / dx;
         int intercept = y0 - (x0 * slope >> 12);
         int startY;
         int startX;
         if(x0 < 334973857 * clipLeft) {
            startY = (clipLeft * 334973857 * slope >> 12) + intercept;
            startX = clipLeft * 334973857;
         } else if(x0 > clipRight * -1314184171) {
            startY = (clipRight * -1314184171 * slope >> 12) + intercept;
            startX = clipRight * -1314184171;
         } else {
            startY = y0;
            startX = x0;
         }

         int endY;
         int endX;
         if(x1 < clipLeft * 334973857) {
            endY = intercept + (slope * (clipLeft * 334973857) >> 12);
            endX = 334973857 * clipLeft;
         } else if(x1 > clipRight * -1314184171) {
            endY = (clipRight * -1314184171 * slope >> 12) + intercept;
            endX = -1314184171 * clipRight;
         } else {
            endY = y1;
            endX = x1;
         }

         if(startY < clipTop * -1173741243) {
            startY = clipTop * -1173741243;
            startX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(startY > clipBottom * 2083002123) {
            startY = clipBottom * 2083002123;
            startX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         if(endY < clipTop * -1173741243) {
            endY = clipTop * -1173741243;
            endX = (clipTop * -1173741243 - intercept << 12) / slope;
         } else if(endY > clipBottom * 2083002123) {
            endY = clipBottom * 2083002123;
            endX = (clipBottom * 2083002123 - intercept << 12) / slope;
         }

         drawLineBasic(startX, startY, endX, endY, color);
      }
   }

   /**
    * Plots an unclipped line with an integer error term, including both ends. Every coordinate
    * must already index into pixels, since a row or column outside it throws
    * ArrayIndexOutOfBoundsException. Vertical and horizontal cases go to
    * VerticalLines.drawVertical and SpriteSlot.fillSpan.
    */
   static final void drawLineBasic(int x0, int y0, int x1, int y1, int color) {
      int dy = y1 - y0;
      int dx = x1 - x0;
      if(dx == 0) {
         if(0 != dy) {
            VerticalLines.drawVertical(x0, y0, y1, color, (byte)109);
         }

      } else if(0 == dy) {
         SpriteSlot.fillSpan(x0, x1, y0, color, 267441535);
      } else {
         // The absolute deltas serve only to choose the major axis; the walk below computes its
         // own deltas after the swaps.
         if(dy < 0) {
            dy = -dy;
         }

         if(dx < 0) {
            dx = -dx;
         }

         boolean steep = dy > dx;
         // swap axes so the loop runs along the longer one
         if(steep) {
            // In steep mode, x holds the row and y the column from here on, which is why the steep
            // loop writes pixels[x][y].
            int temp0 = x0;
            x0 = y0;
            y0 = temp0;
            int temp1 = x1;
            x1 = y1;
            y1 = temp1;
         }

         // make the line run from left to right
         if(x0 > x1) {
            // Both points are swapped together so each x keeps its y; afterwards the loop can
            // always count x upward.
            int tempX = x0;
            int tempY = y0;
            x0 = x1;
            x1 = tempX;
            y0 = y1;
            y1 = tempY;
         }

         int y = y0;
         int deltaX = x1 - x0;
         int deltaY = y1 - y0;
         // Starting the error at minus half the major span centers the rounding. For (0,0) to
         // (4,2), deltaX = 4, deltaY = 2 and the error starts at -2, giving pixels (0,0), (1,0),
         // (2,1), (3,1) and (4,2).
         int error = -(deltaX >> 1);
         int step;
         // step moves the minor coordinate toward y1; it is chosen once because the points are
         // already ordered along the major axis.
         if(y0 < y1) {
            step = 1;
         } else {
            step = -1;
         }

         if(deltaY < 0) {
            deltaY = -deltaY;
         }

         int x;
         if(steep) {
            for(x = x0; x <= x1; ++x) {
               pixels[x][y] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         } else {
            for(x = x0; x <= x1; ++x) {
               pixels[y][x] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         }

      }
   }

   /**
    * Performs the same fill as fillColumn: a half-open row range taken in either order, with no
    * clipping.
    */
   static final void fillVertical(int x, int y0, int y1, int color) {
      int row;
      if(y0 > y1) {
         for(row = y1; row < y0; ++row) {
            pixels[row][x] = color;
         }

      } else {
         for(row = y0; row < y1; ++row) {
            pixels[row][x] = color;
         }

      }
   }

   /**
    * Runs the same unclipped error-term walk as drawLineBasic, differing only in the argument
    * values passed to the vertical and horizontal helpers.
    */
   static final void drawLineLow(int x0, int y0, int x1, int y1, int color) {
      int dy = y1 - y0;
      int dx = x1 - x0;
      if(dx == 0) {
         if(0 != dy) {
            VerticalLines.drawVertical(x0, y0, y1, color, (byte)12);
         }

      } else if(0 == dy) {
         SpriteSlot.fillSpan(x0, x1, y0, color, -1697576559);
      } else {
         if(dy < 0) {
            dy = -dy;
         }

         if(dx < 0) {
            dx = -dx;
         }

         boolean steep = dy > dx;
         if(steep) {
            int temp0 = x0;
            x0 = y0;
            y0 = temp0;
            int temp1 = x1;
            x1 = y1;
            y1 = temp1;
         }

         if(x0 > x1) {
            int tempX = x0;
            int tempY = y0;
            x0 = x1;
            x1 = tempX;
            y0 = y1;
            y1 = tempY;
         }

         int y = y0;
         int deltaX = x1 - x0;
         int deltaY = y1 - y0;
         int error = -(deltaX >> 1);
         int step;
         if(y0 < y1) {
            step = 1;
         } else {
            step = -1;
         }

         if(deltaY < 0) {
            deltaY = -deltaY;
         }

         int x;
         if(steep) {
            for(x = x0; x <= x1; ++x) {
               pixels[x][y] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         } else {
            for(x = x0; x <= x1; ++x) {
               pixels[y][x] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         }

      }
   }

   /**
    * Orders the two column ends before handing row y of pixels to ArrayFiller.fill, so callers may
    * pass them in either order; no clipping is applied here.
    */
   static final void fillRow(int x0, int x1, int y, int color) {
      if(x0 > x1) {
         ArrayFiller.fill(pixels[y], x1, x0, color, (byte)-59);
      } else {
         ArrayFiller.fill(pixels[y], x0, x1, color, (byte)-32);
      }

   }

   /**
    * Runs the same unclipped error-term walk as drawLineBasic, differing only in the argument
    * values passed to the vertical and horizontal helpers.
    */
   static final void drawLineHigh(int x0, int y0, int x1, int y1, int color) {
      int dy = y1 - y0;
      int dx = x1 - x0;
      if(dx == 0) {
         if(0 != dy) {
            VerticalLines.drawVertical(x0, y0, y1, color, (byte)122);
         }

      } else if(0 == dy) {
         SpriteSlot.fillSpan(x0, x1, y0, color, -1132992108);
      } else {
         if(dy < 0) {
            dy = -dy;
         }

         if(dx < 0) {
            dx = -dx;
         }

         boolean steep = dy > dx;
         if(steep) {
            int temp0 = x0;
            x0 = y0;
            y0 = temp0;
            int temp1 = x1;
            x1 = y1;
            y1 = temp1;
         }

         if(x0 > x1) {
            int tempX = x0;
            int tempY = y0;
            x0 = x1;
            x1 = tempX;
            y0 = y1;
            y1 = tempY;
         }

         int y = y0;
         int deltaX = x1 - x0;
         int deltaY = y1 - y0;
         int error = -(deltaX >> 1);
         int step;
         if(y0 < y1) {
            step = 1;
         } else {
            step = -1;
         }

         if(deltaY < 0) {
            deltaY = -deltaY;
         }

         int x;
         if(steep) {
            for(x = x0; x <= x1; ++x) {
               pixels[x][y] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         } else {
            for(x = x0; x <= x1; ++x) {
               pixels[y][x] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         }

      }
   }

   /**
    * Construction always fails: the Error thrown is not a RuntimeException, so the catch below
    * does not take it and it reaches the caller.
    */
   LineRasterizer() throws Throwable {
      super();
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adk.<init>(" + ')');
      }
   }

   /**
    * Draws column x only when it lies within the left and right bounds, inclusive. Each end is
    * passed with the top and bottom bounds to EntryQueue.clamp before VerticalLines.drawVertical
    * draws the span.
    */
   static final void drawVerticalSpan(int x, int y0, int y1, int color) {
      if(x >= clipLeft * 334973857 && x <= clipRight * -1314184171) {
         y0 = EntryQueue.clamp(y0, clipTop * -1173741243, clipBottom * 2083002123, -1859330307);
         y1 = EntryQueue.clamp(y1, clipTop * -1173741243, clipBottom * 2083002123, -544525694);
         VerticalLines.drawVertical(x, y0, y1, color, (byte)43);
      }
   }

   /**
    * Runs the same unclipped error-term walk as drawLineBasic, differing only in the argument
    * values passed to the vertical and horizontal helpers.
    */
   static final void drawLineSimple(int x0, int y0, int x1, int y1, int color) {
      int dy = y1 - y0;
      int dx = x1 - x0;
      if(dx == 0) {
         if(0 != dy) {
            VerticalLines.drawVertical(x0, y0, y1, color, (byte)99);
         }

      } else if(0 == dy) {
         SpriteSlot.fillSpan(x0, x1, y0, color, -2064302280);
      } else {
         if(dy < 0) {
            dy = -dy;
         }

         if(dx < 0) {
            dx = -dx;
         }

         boolean steep = dy > dx;
         if(steep) {
            int temp0 = x0;
            x0 = y0;
            y0 = temp0;
            int temp1 = x1;
            x1 = y1;
            y1 = temp1;
         }

         if(x0 > x1) {
            int tempX = x0;
            int tempY = y0;
            x0 = x1;
            x1 = tempX;
            y0 = y1;
            y1 = tempY;
         }

         int y = y0;
         int deltaX = x1 - x0;
         int deltaY = y1 - y0;
         int error = -(deltaX >> 1);
         int step;
         if(y0 < y1) {
            step = 1;
         } else {
            step = -1;
         }

         if(deltaY < 0) {
            deltaY = -deltaY;
         }

         int x;
         if(steep) {
            for(x = x0; x <= x1; ++x) {
               pixels[x][y] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         } else {
            for(x = x0; x <= x1; ++x) {
               pixels[y][x] = color;
               error += deltaY;
               if(error > 0) {
                  y += step;
                  error -= deltaX;
               }
            }
         }

      }
   }

   /**
    * Picks secondaryLayer when useSecondaryLayer is set, otherwise primaryLayer, and stores the
    * color of that frame's entry, scaled by its multiplier, into state.intStack.
    */
   static final void pushStackValue(ScriptState state, int mode) {
      try {
         ScriptFrame selectedFrame;
         if(state.useSecondaryLayer) {
            if(mode <= 1870537075) {
               while(true) {
               }
            }

            selectedFrame = state.secondaryLayer;
         } else {
            selectedFrame = state.primaryLayer;
         }

         ScriptFrame frame = selectedFrame;
         ObjectDefinition component = frame.entry;
         // The compound subtraction updates the intStackPointer field itself before the index is
         // computed, so the slot written depends on the new pointer value.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 744058585 * component.color;
      } catch (RuntimeException ex) {
         // Any RuntimeException, including a NullPointerException from a missing layer or entry,
         // is rewrapped by ExceptionWrapper.wrap with this method's tag.
         throw ExceptionWrapper.wrap(ex, "adk.po(" + ')');
      }
   }
}
