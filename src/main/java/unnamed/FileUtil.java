/*
 * Static helpers of two kinds: whole-file reads, and client drawing and scene steps. The file
 * helpers size a read from File.length or a caller's length, then either delegate to
 * NewsFeed.readFile or ConstantFilter.readFileBytes or read through a buffered DataInputStream
 * themselves. drawLine clips a segment against the LineRasterizer bounds in fixed point before
 * handing it to PolygonFiller. processWidget applies a SceneLocation's pending or active change to
 * the world and resets it once it matches. The constructor always throws.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtil {
   static ScriptUtils archiveIndex;
    static int sequence;

   public static byte[] readAllBytes(File file) {
      // Reads the whole file by passing its current length. The cast to int wraps for files over
      // Integer.MAX_VALUE bytes.
      return NewsFeed.readFile(file, (int)file.length(), -2045815057);
   }

   /**
    * Fills buffer from offset 0 with up to length bytes. A file shorter than length ends in an
    * EOFException, which is ignored; the bytes read so far stay in place and the rest of buffer is
    * left unchanged.
    */
   static void readFullyInto(File file, byte[] buffer, int length) throws IOException {
      DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

      try {
         stream.readFully(buffer, 0, length);
      } catch (EOFException e) {
         ;
      }

      stream.close();
   }

   /**
    * Always throws Error. Error is not a RuntimeException, so the catch never wraps it.
    */
   FileUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tf.<init>(" + ')');
      }
   }

   /**
    * Behaves the same as readFullyInto: up to length bytes are read, and short files are
    * tolerated.
    */
   static void readFullyIntoCopy(File file, byte[] buffer, int length) throws IOException {
      DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

      try {
         stream.readFully(buffer, 0, length);
      } catch (EOFException e) {
         ;
      }

      stream.close();
   }

   /**
    * Same as readAllBytes apart from the constant passed through.
    */
   public static byte[] readFileContents(File file) {
      return NewsFeed.readFile(file, (int)file.length(), -77283466);
   }

   /**
    * Returns a new array of exactly length bytes filled by ConstantFilter.readFileBytes, or null
    * on IOException. A negative length throws NegativeArraySizeException, which is not caught
    * here.
    */
   static byte[] readFileOfLength(File file, int length) {
      try {
         byte[] buffer = new byte[length];
         ConstantFilter.readFileBytes(file, buffer, length, 591162312);
         return buffer;
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * Runs executeStringOp on the entry and store of the layer the state selects: secondary when
    * useSecondaryLayer is set, primary otherwise.
    */
   static final void drawLayer(ScriptState state, int guard) {
      try {
         ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
         CollisionMap3.executeStringOp(frame.entry, frame.store, state, (byte)10);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tf.lm(" + ')');
      }
   }

   /**
    * Draws a line in colour, clipped to the LineRasterizer rectangle. Vertical and horizontal
    * lines go to dedicated routines. Any other line gets a fixed-point slope and intercept, its
    * ends are moved first onto the left/right bounds and then onto the top/bottom bounds, and the
    * clipped segment is passed to PolygonFiller.
    */
   public static final void drawLine(int x1, int y1, int x2, int y2, int colour, int guard) {
      try {
         int dx = x2 - x1;
         int dy = y2 - y1;
         // A vertical line is drawn from x1 and the two y values. A zero-length line, with dx and
         // dy both 0, draws nothing.
         if (dx == 0) {
            if (dy != 0) {
               PixelLines.drawMinimapMarker(x1, y1, y2, colour, 819141067);
            }

            return;
         }

         // A horizontal line is drawn from the two x values at y1.
         if (0 == dy) {
            ByteCodec.clipAndDraw(x1, x2, y1, colour, 3644422);
            return;
         }

         // slope and intercept in 20.12 fixed point
         int slope = (dy << 12) / dx;
         // Example: (10,20) to (30,30) gives slope (10<<12)/20 = 2048, which is one half, and
         // intercept 20 - (2048*10>>12) = 15.
         int intercept = y1 - (slope * x1 >> 12);
         int startY;
         int startX;
         // An end left of the left bound is moved onto it, with y taken from the line equation; an
         // end past the right bound is handled the same way. With the example line and a left
         // bound of 12, startY = (12*2048>>12) + 15 = 21.
         if (x1 < 334973857 * LineRasterizer.minX) {
            if (guard <= 1755873897) {
               return;
            }

            startY = (334973857 * LineRasterizer.minX * slope >> 12) + intercept;
            startX = 334973857 * LineRasterizer.minX;
         } else if (x1 > -1314184171 * LineRasterizer.maxX) {
            if (guard <= 1755873897) {
               throw new IllegalStateException();
            }

            startY = (-1314184171 * LineRasterizer.maxX * slope >> 12) + intercept;
            startX = LineRasterizer.maxX * -1314184171;
         } else {
            startY = y1;
            startX = x1;
         }

         int endY;
         int endX;
         // The end point is clipped against the same two vertical bounds.
         if (x2 < 334973857 * LineRasterizer.minX) {
            if (guard <= 1755873897) {
               throw new IllegalStateException();
            }

            endY = intercept + (slope * (334973857 * LineRasterizer.minX) >> 12);
            endX = LineRasterizer.minX * 334973857;
         } else if (x2 > -1314184171 * LineRasterizer.maxX) {
            if (guard <= 1755873897) {
               while(true) {
               }
            }

            endY = intercept + (-1314184171 * LineRasterizer.maxX * slope >> 12);
            endX = -1314184171 * LineRasterizer.maxX;
         } else {
            endY = y2;
            endX = x2;
         }

         // Clipping against the top and bottom bounds solves the line equation for x: x = ((bound
         // - intercept) << 12) / slope. With the example line and a top bound of 22, x =
         // ((22-15)<<12)/2048 = 14.
         if (startY < -1173741243 * LineRasterizer.minY) {
            startY = LineRasterizer.minY * -1173741243;
            startX = (LineRasterizer.minY * -1173741243 - intercept << 12) / slope;
         } else if (startY > 2083002123 * LineRasterizer.maxY) {
            if (guard <= 1755873897) {
               throw new IllegalStateException();
            }

            startY = 2083002123 * LineRasterizer.maxY;
            startX = (2083002123 * LineRasterizer.maxY - intercept << 12) / slope;
         }

         if (endY < -1173741243 * LineRasterizer.minY) {
            if (guard <= 1755873897) {
               while(true) {
               }
            }

            endY = LineRasterizer.minY * -1173741243;
            endX = (LineRasterizer.minY * -1173741243 - intercept << 12) / slope;
         } else if (endY > 2083002123 * LineRasterizer.maxY) {
            if (guard <= 1755873897) {
               throw new IllegalStateException();
            }

            endY = 2083002123 * LineRasterizer.maxY;
            endX = (2083002123 * LineRasterizer.maxY - intercept << 12) / slope;
         }

         PolygonFiller.drawLine(startX, startY, endX, endY, colour, 930939528);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tf.q(" + ')');
      }
   }

   /**
    * Advances one SceneLocation. A pending location is applied with its animSeq, animFrame and
    * animCount values and then reset. An active location inside the world's inner border is
    * applied with its rotation, timeout and colour values (or its target when immediate) and
    * marked inactive; it is reset once those values equal the pending ones. Both paths return
    * without change when ScriptOps9.checkPermission rejects the id.
    */
   static final void processWidget(SceneLocation location, boolean immediate, int guard) {
      try {
         if (location.pending) {
            // A negative animSeq skips the permission check. A failed check returns with the
            // location left unchanged, pending still set.
            if (-451393015 * location.animSeq >= 0) {
               if (guard != -259239480) {
                  while(true) {
                  }
               }

               if (!ScriptOps9.checkPermission(client.world.getLocCache(16711935), -451393015 * location.animSeq, 1464260171 * location.animCount, 1555028531)) {
                  return;
               }

               if (guard != -259239480) {
                  throw new IllegalStateException();
               }
            }

            // Non-immediate changes go through interactWithTile with the stored values; immediate
            // ones are applied directly with a null target.
            if (!immediate) {
               if (guard != -259239480) {
                  throw new IllegalStateException();
               }

               ClientUtils3.interactWithTile(311137909 * location.plane, location.kind * 584649781, -2114698391 * location.tileX, location.tileY * -1950717169, -451393015 * location.animSeq, -1011209065 * location.animFrame, 1464260171 * location.animCount, -1, 1117691381);
            } else {
               SceneLocation.applyToLocation(location.plane * 311137909, location.kind * 584649781, location.tileX * -2114698391, -1950717169 * location.tileY, null);
            }

            // Resets the location once the pending change has been applied.
            location.resetState(-885011308);
         } else if (location.active) {
            if (guard != -259239480) {
               while(true) {
               }
            }

            // Active changes need tileX in 1..width-2 and tileY in 1..height-2. In a world 104
            // tiles wide, tileX 1 to 102 qualifies; edge tiles are skipped with active left set.
            if (-2114698391 * location.tileX >= 1 && location.tileY * -1950717169 >= 1) {
               if (guard != -259239480) {
                  while(true) {
                  }
               }

               if (-2114698391 * location.tileX <= client.world.getWidth((byte)24) - 2) {
                  if (guard != -259239480) {
                     return;
                  }

                  if (location.tileY * -1950717169 <= client.world.getHeight((byte)57) - 2) {
                     if (guard != -259239480) {
                        while(true) {
                        }
                     }

                     if (-1164075399 * location.rotation >= 0) {
                        if (guard != -259239480) {
                           while(true) {
                           }
                        }

                        if (!ScriptOps9.checkPermission(client.world.getLocCache(16711935), -1164075399 * location.rotation, location.colour * 882056555, 406032918)) {
                           return;
                        }
                     }

                     if (!immediate) {
                        ClientUtils3.interactWithTile(location.plane * 311137909, 584649781 * location.kind, -2114698391 * location.tileX, -1950717169 * location.tileY, location.rotation * -1164075399, 307702635 * location.timeout, 882056555 * location.colour, -1, 1117691381);
                     } else {
                        SceneLocation.applyToLocation(location.plane * 311137909, 584649781 * location.kind, -2114698391 * location.tileX, location.tileY * -1950717169, location.target);
                     }

                     // Cleared after applying so the change is not applied again. Whether the
                     // location is also reset depends on the checks below.
                     location.active = false;
                     if (!immediate) {
                        if (guard != -259239480) {
                           return;
                        }

                        if (-451393015 * location.animSeq == location.rotation * -1164075399) {
                           if (guard != -259239480) {
                              return;
                           }

                           // When animSeq and rotation are both -1, the location is reset at once.
                           if (-451393015 * location.animSeq == -1) {
                              if (guard != -259239480) {
                                 while(true) {
                                 }
                              }

                              location.resetState(-885011308);
                              return;
                           }
                        }
                     }

                     // Otherwise a non-immediate change resets the location only if rotation,
                     // timeout and colour all equal animSeq, animFrame and animCount.
                     if (!immediate && -451393015 * location.animSeq == -1164075399 * location.rotation) {
                        if (guard != -259239480) {
                           throw new IllegalStateException();
                        }

                        if (307702635 * location.timeout == -1011209065 * location.animFrame && location.colour * 882056555 == location.animCount * 1464260171) {
                           location.resetState(-885011308);
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tf.a(" + ')');
      }
   }
}
