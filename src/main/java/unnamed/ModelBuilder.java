/*
 * Colour data and triangle selection for one terrain model are gathered here before upload. The
 * constructor sizes one int mask per tile and registers two modes with the toolkit. Callers then
 * set mask bits, open a native stream with one of the allocate methods, and fill four bytes per
 * vertex through the colour writers and marker writers. One of the finish methods then closes the
 * stream and uploads the bytes into a new GL buffer. copyTriangles later walks the masks to append
 * the chosen indices to the toolkit's shared ByteBuffer, recording how many were written and their
 * range.
 */
package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import java.nio.ByteBuffer;

/**
 * Builds per-tile index data for a GlTerrain: a bit mask per tile selects triangles, colours are
 * written four bytes per vertex into a native stream, and selected triangle indices are copied
 * into the shared index buffer.
 */
public class ModelBuilder extends AudioSource {
   /**
    * One bit mask per tile, indexed as row times the stride taken from the model's height field,
    * plus column; bit k selects the k-th triangle of that tile in copyTriangles.
    */
   int[] tileMasks;
   Stream stream;
   final int styleId;
   /**
    * Number of indices written by the last copy call; it is always a multiple of three.
    */
   int vertexCount = 0;
   Position source;
   final float scale;
   /**
    * Counts mask-setting calls, including calls that set a bit that was already set.
    */
   int updateCount = 0;
   /**
    * GL buffer created by the last finish call; each finish call replaces it with a new one.
    */
   GlBuffer bufferRef;
   final Loader3 context;
   /**
    * Smallest and largest unsigned vertex index emitted by the last copy. They start at 32767 and
    * -32768 so the first vertex sets both, and they keep those values if nothing is copied.
    */
   int minValue = 0;
   int maxValue = 0;
   /**
    * Native memory behind stream; it is non-null only between an allocate call and a finish call.
    */
   NativeHeapBuffer nativeBuffer;
   final GlTerrain model;

   /**
    * Sets one triangle bit for a tile with OR, so repeating the same bit leaves the mask unchanged
    * but still raises updateCount.
    */
   void setTileBit(int column, int row, int bit) {
      this.tileMasks[row * (this.model.height * -1962021659) + column] |= 1 << bit;
      ++this.updateCount;
   }

   /**
    * Opens a fresh native buffer and stream of count*4 bytes, four per vertex, replacing any
    * earlier one; this must come before the colour and marker writers.
    */
   void allocateBuffer(int count) {
      this.nativeBuffer = this.context.allocateHeapBuffer(count * 4, true);
      this.stream = new Stream(this.nativeBuffer, 0, count * 4);
   }

   /**
    * Writes -1 into the fourth byte of the vertex's slot, the one byte of the four that the colour
    * writers skip.
    */
   void writeTerminator(int index) {
      stream.r(index * 4 + 3);
      stream.o(-1);

   }

   /**
    * Calls w() on the stream, then uploads native bytes from offset 0 with length index*4 into a
    * newly created GL buffer whose allocate gets index*4 and 4. Both native references are then
    * dropped, so another allocate is needed before more writes.
    */
   void releaseBuffer(int index) {
      this.stream.w();
      this.bufferRef = this.context.createBuffer(false);
      this.bufferRef.allocate(index * 4, 4);
      this.bufferRef.upload(0, index * 4, this.nativeBuffer.e());
      this.nativeBuffer = null;
      this.stream = null;

   }

   /**
    * Derives the vertex colour in up to three stages and stores it at index*4. With a style set,
    * the style's blendWeight mixes a gray taken from level into the colour, then its brightness
    * byte boosts each channel. Last, a brightness argument other than 1 scales each channel.
    */
   void writeColor(int index, int color, int level, float brightness) {
      int newColor = color;

      // A styleId of -1 skips both style stages, leaving the colour as given for the float
      // scaling.
      if (this.styleId != -1) {
         SpriteEntry colorStyle = this.context.getTextureSlot(this.styleId, -1808032331);
         int opacity = colorStyle.blendWeight & 255;
         // A zero weight or mode 4 leaves the colour unblended, though the brightness stage below
         // still runs.
         if (opacity != 0 && colorStyle.mode != 4) {
            // each level step adds 0x020202, a shade of gray
            int gray;
            if (level < 0) {
               gray = 0;
            } else if (level > 127) {
               gray = 16777215;
            } else {
               // Example: level 64 gives 64 * 131586 = 0x808080; 127 gives 0xFEFEFE, and anything
               // above 127 clamps to white.
               gray = level * 131586;
            }

            if (opacity == 256) {
               newColor = gray;
            } else {
               int origWeight = opacity;
               int fillWeight = 256 - opacity;
               // Red and blue are blended together under mask 0xFF00FF and green alone under
               // 0xFF00, with weights summing to 256 so each product stays in its own 16-bit lane.
               // Addition binds before the shift by 8. Example: gray 0x808080 over black at
               // opacity 128 gives 0x40004000 + 0x400000, shifted to 0x404040.
               newColor = ((gray & 16711935) * origWeight + (color & 16711935) * fillWeight & -16711936) + ((gray & '\uff00') * origWeight + (color & '\uff00') * fillWeight & 16711680) >> 8;
            }
         }

         int brightnessValue = colorStyle.brightness & 255;
         if (brightnessValue != 0) {
            // The multiplier is 256 plus the byte, so byte values 1..255 brighten by 257/256 up to
            // 511/256. Example: byte 128 gives 384; channel 128 becomes 49152, which the final
            // shift turns into 192. Channel 200 reaches 76800 and clamps to 0xFFFF, which ends as
            // 255.
            brightnessValue += 256;
            int r = (newColor & 16711680) >> 16;
            r *= brightnessValue;
            if (r > '\uffff') {
               r = '\uffff';
            }

            int g = (newColor & '\uff00') >> 8;
            g *= brightnessValue;
            if (g > '\uffff') {
               g = '\uffff';
            }

            int b = (newColor & 255);
            b *= brightnessValue;
            if (b > '\uffff') {
               b = '\uffff';
            }

            // Keeps bits 8..15 of each widened channel, which divides it by 256 back into the
            // 0xRRGGBB layout.
            newColor = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
         }
      }

      // Float scaling truncates toward zero and clamps each channel to 0..255. For example,
      // brightness 0.5 turns 200 into 100, and 1.5 turns 200 into 255; a negative brightness
      // yields black.
      if (brightness != 1.0F) {
         float factor = brightness;
         int red = newColor >> 16 & 255;
         int g = newColor >> 8 & 255;
         int b = newColor & 255;
         int scaledRed = (int) (red * factor);
         if (scaledRed < 0) {
            scaledRed = 0;
         } else if (scaledRed > 255) {
            scaledRed = 255;
         }

         int scaledGreen = (int) (g * factor);
         if (scaledGreen < 0) {
            scaledGreen = 0;
         } else if (scaledGreen > 255) {
            scaledGreen = 255;
         }

         int scaledBlue = (int) (b * factor);
         if (scaledBlue < 0) {
            scaledBlue = 0;
         } else if (scaledBlue > 255) {
            scaledBlue = 255;
         }

         newColor = scaledRed << 16 | scaledGreen << 8 | scaledBlue;
      }

      // Only three bytes of the four-byte slot are written here, and the fourth is left for the
      // marker writers. colorOrder 0 writes blue, green, red; any other value writes red, green,
      // blue.
      this.stream.r(index * 4);
      if (this.context.colorOrder == 0) {
         this.stream.o((byte)newColor);
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)(newColor >> 16));
      } else {
         this.stream.o((byte)(newColor >> 16));
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)newColor);
      }

   }

   /**
    * Same upload and release as releaseBuffer.
    */
   void transferBuffer(int index) {
      this.stream.w();
      this.bufferRef = this.context.createBuffer(false);
      this.bufferRef.allocate(index * 4, 4);
      this.bufferRef.upload(0, index * 4, this.nativeBuffer.e());
      this.nativeBuffer = null;
      this.stream = null;

   }

   /**
    * Takes the toolkit from the model, sizes tileMasks as the product of the model's height and
    * width fields, and stores scale as a float.
    */
   ModelBuilder(GlTerrain model, int styleId, int scale, Position source) {
      super();
      this.vertexCount = 0;
      this.minValue = 0;
      this.maxValue = 0;
      this.model = model;
      this.context = this.model.toolkit;
      this.styleId = styleId;
      this.scale = (float)scale;
      this.source = source;
      this.tileMasks = new int[this.model.height * -1962021659 * (this.model.width * -676917291)];
      // Mode 10 is registered unless a non-negative styleId names a style whose mode is positive,
      // in which case that mode is used instead; mode 3 is always added after it.
      byte loadState = 10;
      if (styleId >= 0) {
         SpriteEntry colorStyle = this.context.getTextureSlot(styleId, -39862271);
         if (colorStyle.mode > 0) {
            loadState = (byte) colorStyle.mode;
         }
      }

      this.context.addMode(loadState);
      this.context.addMode(3);
   }

   /**
    * Same as allocateBuffer.
    */
   void createBuffer(int count) {
      this.nativeBuffer = this.context.allocateHeapBuffer(count * 4, true);
      this.stream = new Stream(this.nativeBuffer, 0, count * 4);
   }

   /**
    * Same as setTileBit.
    */
   void markTileBit(int column, int row, int bit) {
      this.tileMasks[row * (this.model.height * -1962021659) + column] |= 1 << bit;
      ++this.updateCount;
   }

   /**
    * Same as writeTerminator.
    */
   void writeEndMarker(int index) {
      this.stream.r(index * 4 + 3);
      this.stream.o(-1);
   }

   /**
    * Same as writeTerminator.
    */
   void writeSentinel(int index) {
      this.stream.r(index * 4 + 3);
      this.stream.o(-1);
   }

   /**
    * Same as writeTerminator.
    */
   void writeStopMarker(int index) {
      this.stream.r(index * 4 + 3);
      this.stream.o(-1);
   }

   /**
    * Same as allocateBuffer.
    */
   void reserveBuffer(int count) {
      this.nativeBuffer = this.context.allocateHeapBuffer(count * 4, true);
      this.stream = new Stream(this.nativeBuffer, 0, count * 4);
   }

   /**
    * Same as setTileBit.
    */
   void flagTileBit(int column, int row, int bit) {
      this.tileMasks[row * (this.model.height * -1962021659) + column] |= 1 << bit;
      ++this.updateCount;
   }

   /**
    * Same as setTileBit.
    */
   void enableTileBit(int column, int row, int bit) {
      this.tileMasks[row * (this.model.height * -1962021659) + column] |= 1 << bit;
      ++this.updateCount;
   }

   /**
    * Gives the same result as writeColor for equal arguments; the two differ only in the constant
    * passed to getTextureSlot.
    */
   void writeTintedColor(int index, int color, int level, float brightness) {
      int newColor = color;

      if (this.styleId != -1) {
         SpriteEntry colorStyle = this.context.getTextureSlot(this.styleId, -1144070466);
         int opacity = colorStyle.blendWeight & 255;
         if (opacity != 0 && colorStyle.mode != 4) {
            int gray;
            if (level < 0) {
               gray = 0;
            } else if (level > 127) {
               gray = 16777215;
            } else {
               gray = level * 131586;
            }

            if (opacity == 256) {
               newColor = gray;
            } else {
               int origWeight = opacity;
               int fillWeight = 256 - opacity;
               newColor = ((gray & 16711935) * origWeight + (color & 16711935) * fillWeight & -16711936) + ((gray & '\uff00') * origWeight + (color & '\uff00') * fillWeight & 16711680) >> 8;
            }
         }

         int brightnessValue = colorStyle.brightness & 255;
         if (brightnessValue != 0) {
            brightnessValue += 256;
            int r = (newColor & 16711680) >> 16;
            r *= brightnessValue;
            if (r > '\uffff') {
               r = '\uffff';
            }

            int g = (newColor & '\uff00') >> 8;
            g *= brightnessValue;
            if (g > '\uffff') {
               g = '\uffff';
            }

            int b = (newColor & 255);
            b *= brightnessValue;
            if (b > '\uffff') {
               b = '\uffff';
            }

            newColor = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
         }
      }

      if (brightness != 1.0F) {
         float factor = brightness;
         int red = newColor >> 16 & 255;
         int g = newColor >> 8 & 255;
         int b = newColor & 255;
         int scaledRed = (int) (red * factor);
         if (scaledRed < 0) {
            scaledRed = 0;
         } else if (scaledRed > 255) {
            scaledRed = 255;
         }

         int scaledGreen = (int) (g * factor);
         if (scaledGreen < 0) {
            scaledGreen = 0;
         } else if (scaledGreen > 255) {
            scaledGreen = 255;
         }

         int scaledBlue = (int) (b * factor);
         if (scaledBlue < 0) {
            scaledBlue = 0;
         } else if (scaledBlue > 255) {
            scaledBlue = 255;
         }

         newColor = scaledRed << 16 | scaledGreen << 8 | scaledBlue;
      }

      this.stream.r(index * 4);
      if (this.context.colorOrder == 0) {
         this.stream.o((byte)newColor);
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)(newColor >> 16));
      } else {
         this.stream.o((byte)(newColor >> 16));
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)newColor);
      }

   }

   /**
    * Gives the same result as writeColor for equal arguments; the two differ only in the constant
    * passed to getTextureSlot.
    */
   void writeShadedColor(int index, int color, int level, float brightness) {
      int newColor = color;

      if (this.styleId != -1) {
         SpriteEntry colorStyle = this.context.getTextureSlot(this.styleId, -2020660389);
         int opacity = colorStyle.blendWeight & 255;
         if (opacity != 0 && colorStyle.mode != 4) {
            int gray;
            if (level < 0) {
               gray = 0;
            } else if (level > 127) {
               gray = 16777215;
            } else {
               gray = level * 131586;
            }

            if (opacity == 256) {
               newColor = gray;
            } else {
               int origWeight = opacity;
               int fillWeight = 256 - opacity;
               newColor = ((gray & 16711935) * origWeight + (color & 16711935) * fillWeight & -16711936) + ((gray & '\uff00') * origWeight + (color & '\uff00') * fillWeight & 16711680) >> 8;
            }
         }

         int brightnessValue = colorStyle.brightness & 255;
         if (brightnessValue != 0) {
            brightnessValue += 256;
            int r = (newColor & 16711680) >> 16;
            r *= brightnessValue;
            if (r > '\uffff') {
               r = '\uffff';
            }

            int g = (newColor & '\uff00') >> 8;
            g *= brightnessValue;
            if (g > '\uffff') {
               g = '\uffff';
            }

            int b = (newColor & 255);
            b *= brightnessValue;
            if (b > '\uffff') {
               b = '\uffff';
            }

            newColor = (r << 8 & 16711680) + (g & '\uff00') + (b >> 8);
         }
      }

      if (brightness != 1.0F) {
         float factor = brightness;
         int red = newColor >> 16 & 255;
         int g = newColor >> 8 & 255;
         int b = newColor & 255;
         int scaledRed = (int) (red * factor);
         if (scaledRed < 0) {
            scaledRed = 0;
         } else if (scaledRed > 255) {
            scaledRed = 255;
         }

         int scaledGreen = (int) (g * factor);
         if (scaledGreen < 0) {
            scaledGreen = 0;
         } else if (scaledGreen > 255) {
            scaledGreen = 255;
         }

         int scaledBlue = (int) (b * factor);
         if (scaledBlue < 0) {
            scaledBlue = 0;
         } else if (scaledBlue > 255) {
            scaledBlue = 255;
         }

         newColor = scaledRed << 16 | scaledGreen << 8 | scaledBlue;
      }

      this.stream.r(index * 4);
      if (this.context.colorOrder == 0) {
         this.stream.o((byte)newColor);
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)(newColor >> 16));
      } else {
         this.stream.o((byte)(newColor >> 16));
         this.stream.o((byte)(newColor >> 8));
         this.stream.o((byte)newColor);
      }

   }

   /**
    * Same upload and release as releaseBuffer.
    */
   void finishBuffer(int index) {
      this.stream.w();
      this.bufferRef = this.context.createBuffer(false);
      this.bufferRef.allocate(index * 4, 4);
      this.bufferRef.upload(0, index * 4, this.nativeBuffer.e());
      this.nativeBuffer = null;
      this.stream = null;

   }

   /**
    * Same steps as copyTriangles.
    */
   void copyTrianglesBounded(int[] ids, int count) {
      this.vertexCount = 0;
      this.minValue = 32767;
      this.maxValue = -32768;
      ByteBuffer buffer = this.context.bufferRaw;

      for (int idx = 0; idx < count; ++idx) {
         int id = ids[idx];
         short[] indices = this.model.triangleIndices[id];
         int mask = this.tileMasks[id];
         if (mask != 0 && indices != null) {
            int bit = 0;

            int pos;
            // one mask bit per triangle; only marked triangles are copied
            for (pos = 0; pos < indices.length; ) {
               if ((mask & 1 << bit++) != 0) {
                  for (int corner = 0; corner < 3; ++corner) {
                     int vertex = indices[pos++] & '\uffff';
                     if (vertex > this.maxValue) {
                        maxValue = vertex;
                     }

                     if (vertex < this.minValue) {
                        minValue = vertex;
                     }

                     buffer.putShort((short)vertex);
                  }

                  this.vertexCount += 3;
               } else {
                  pos += 3;
               }
            }
         }
      }

   }

   /**
    * Same upload and release as releaseBuffer.
    */
   void submitBuffer(int index) {
      this.stream.w();
      this.bufferRef = this.context.createBuffer(false);
      this.bufferRef.allocate(index * 4, 4);
      this.bufferRef.upload(0, index * 4, this.nativeBuffer.e());
      this.nativeBuffer = null;
      this.stream = null;

   }

   /**
    * Appends the chosen indices of each listed tile, in list order, to the toolkit's shared
    * ByteBuffer. Tiles with a zero mask or no index array are skipped. Example: a tile with nine
    * indices and mask 0b101 contributes triangles 0 and 2, which is six indices, adding 6 to
    * vertexCount.
    */
   void copyTriangles(int[] ids, int count) {
      this.vertexCount = 0;
      this.minValue = 32767;
      this.maxValue = -32768;
      // putShort is relative, so writing starts at the buffer's current position and advances it;
      // the buffer needs two bytes of room per selected index, or the put throws.
      ByteBuffer buffer = this.context.bufferRaw;

      for (int idx = 0; idx < count; ++idx) {
         int id = ids[idx];
         short[] indices = this.model.triangleIndices[id];
         int mask = this.tileMasks[id];
         if (mask != 0 && indices != null) {
            int bit = 0;

            int pos;
            for (pos = 0; pos < indices.length; ) {
               if ((mask & 1 << bit++) != 0) {
                  for (int corner = 0; corner < 3; ++corner) {
                     // Masking with 0xFFFF reads the stored short as unsigned, 0..65535, for the
                     // range tracking.
                     int vertex = indices[pos++] & '\uffff';
                     if (vertex > this.maxValue) {
                        maxValue = vertex;
                     }

                     if (vertex < this.minValue) {
                        minValue = vertex;
                     }

                     buffer.putShort((short)vertex);
                  }

                  this.vertexCount += 3;
               } else {
                  // For an unselected triangle, its three indices are skipped while the bit
                  // counter still advances, keeping bit k aligned with triangle k.
                  pos += 3;
               }
            }
         }
      }

   }
}
