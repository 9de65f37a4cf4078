/*
 * Builds the GPU data for one square block of terrain. The constructor gathers the triangle index
 * lists of a group of grid cells into one index buffer and records their smallest and largest
 * vertex index. The shade-map methods turn a 128 by 128 window of a ShadowMap's bytes into a
 * texture: each occupied cell is solid, and each empty cell is shaded by how many of its four
 * neighbours are occupied. Drawing goes through enqueueDraw, or queueDraw and queueDrawLayered,
 * which have the same body. It refreshes the texture if the tile is dirty, binds the buffer, then
 * fills and submits a DrawCall. The pixel scratch arrays are static, so every tile writes into the
 * same ones.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ShadedTile {

   /**
    * Supplies the texture-format check, texture creation, the shared raw ByteBuffer, the buffer
    * address used for upload, and stream-buffer binding.
    */
   final Loader3 renderer;
   /**
    * Its data is read row by row with stride source.width, and a cell counts as occupied when its
    * byte is non-zero.
    */
   final ShadowMap source;
   /**
    * Added to rowIndex * source.width to give the index of the window's top-left cell in
    * source.data.
    */
   final int baseOffset;
   /**
    * Multiplied by source.width, so it counts rows of the shade map, not bytes.
    */
   final int rowIndex;
   /**
    * Occupancy hash of the last upload. The -1 start has no effect on the first build, because a
    * null texture forces a rebuild anyway.
    */
   int shadeHash;
   /**
    * Created by the first rebuild and updated in place after that. DrawCall.texture takes whatever
    * value it holds.
    */
   MapTile2 texture;
   /**
    * Holds this block's 16-bit vertex indices, and stays null when the block has none.
    */
   GlDynamicBuffer vertexBuffer;
   /**
    * Index count divided by three. The draw methods pass it as the count, so a value of 0 makes
    * them return at once.
    */
   final int triangleCount;
   /**
    * The constructor sets it to true. Each shade-map method clears it before working, so repeated
    * draws skip the work until something marks the tile again.
    */
   boolean dirty;
   /**
    * Side of the square window in cells. The loops and the scratch array sizes all depend on it.
    */
   static final int SIZE = 128;
   /**
    * 1 << 7 equals SIZE.
    */
   static final int SIZE_SHIFT = 7;
   /**
    * Together with maxValue, bounds the vertex indices this block uses. Both stay 0 when the block
    * has no indices.
    */
   int minValue;
   int maxValue;
   /**
    * Scratch pixels for the 32-bit path, shared by all tiles. Allocated once at 16384 ints and
    * overwritten by every tile that uploads on this path.
    */
   static int[] intPixels;
   /**
    * Scratch pixels for the one-byte path, shared the same way as intPixels.
    */
   static byte[] bytePixels;

   /**
    * Does nothing unless the tile is dirty. It first hashes the window's occupancy, then rebuilds
    * only if there is no texture yet or the hash has changed. The rebuild writes 16384 pixels and
    * either creates the texture or overwrites the existing one.
    */
   void refreshShadeMap() {
      if(!this.dirty) {
         return;
      }
      // Cleared before any work, so the path that keeps an unchanged texture also leaves the tile
      // clean.
      this.dirty = false;
      byte[] shadeMap = this.source.data;
      // Hash the occupancy of the block so an unchanged block is not uploaded again
      int hash = 0;
      int stride = this.source.width;
      // Example: with width 512, rowIndex 128 and baseOffset 256, the start is 256 + 128 * 512 =
      // 65792.
      int index = this.baseOffset + this.rowIndex * this.source.width;
      // Counting from -SIZE up to 0 runs exactly SIZE times.
      for(int row = -SIZE; row < 0; ++row) {
         // (hash << 8) - hash multiplies by 255 before the row's occupied count is added. For
         // example, rows with 3 and then 2 occupied cells give 3 * 255 + 2 = 767. Overflow wraps
         // as int arithmetic does.
         hash = (hash << 8) - hash;
         for(int col = -SIZE; col < 0; ++col) {
            if(shadeMap[index++] != 0) {
               hash += 1;
            }
         }
         // The inner loop moved 128 cells, so adding stride - 128 lands on the same column one row
         // down.
         index += stride - SIZE;
      }
      // The pixels depend only on whether each cell is zero or non-zero, so a matching occupancy
      // hash lets the current texture stay.
      if(this.texture != null && this.shadeHash == hash) {
         this.dirty = false;
      } else {
         this.shadeHash = hash;
         int idx = 0;
         // The hash pass left index past the window, so it is rewound to the top-left cell.
         index = this.baseOffset + this.rowIndex * stride;
         // Uses one byte per pixel when the renderer accepts this alpha format, and otherwise
         // falls back to 32-bit pixels.
         if(this.renderer.canLoadTexture(PixelFormat.ALPHA, ModeType.TYPE_4)) {
            // Allocated on the first use by any tile: 128 * 128 = 16384 bytes.
            if(bytePixels == null) {
               bytePixels = new byte[SIZE * SIZE];
            }
            byte[] pixels = bytePixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     // Occupied cells take the value 68, which is the same as an empty cell with
                     // all four neighbours occupied.
                     pixels[idx++] = 68;
                  } else {
                     // Empty cells are shaded by the number of occupied neighbours
                     int b = 0;
                     // The left, right, up and down reads have no bounds checks. source.data
                     // therefore needs at least one row above and one row below the window. At the
                     // window's left and right edges, these reads take cells just outside the
                     // window.
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     // The 0 to 4 neighbour count is scaled in steps of 17, so two occupied
                     // neighbours give 34 and four give 68.
                     pixels[idx++] = (byte)(17 * b);
                  }
                  ++index;
               }
               // Same row step as the hash pass, written with source.width instead of stride.
               index += this.source.width - SIZE;
            }
            // The first build creates the texture; later builds cast it to TextureImage2 and
            // overwrite all 128 by 128 texels.
            if(this.texture == null) {
               this.texture = this.renderer.byteTexture(PixelFormat.ALPHA, SIZE, SIZE, false, bytePixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeBytesRegion(0, 0, SIZE, SIZE, bytePixels, PixelFormat.ALPHA, 0, SIZE, false);
            }
         } else {
            // Fallback path with the same shading rule; the value goes in the top byte of each
            // int.
            if(intPixels == null) {
               intPixels = new int[SIZE * SIZE];
            }
            int[] argb = intPixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     argb[idx++] = 1140850688;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     // Multiplication binds tighter than the shift, so b = 2 gives 34 << 24 with
                     // the low 24 bits zero.
                     argb[idx++] = 17 * b << 24;
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               // Built from the shared intPixels, which hold this tile's pixels only until another
               // tile rebuilds.
               this.texture = this.renderer.intTexture(SIZE, SIZE, false, intPixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeIntRegion(0, 0, SIZE, SIZE, intPixels, 0, SIZE, false);
            }
         }
      }
   }

   /**
    * Runs the same steps as refreshShadeMap: the dirty check, occupancy hash, skip on an unchanged
    * hash, and shading and upload through the shared scratch arrays.
    */
   void rebuildShadeMap() {
      if(!this.dirty) {
         return;
      }
      this.dirty = false;
      byte[] shadeMap = this.source.data;
      int hash = 0;
      int stride = this.source.width;
      int index = this.baseOffset + this.rowIndex * this.source.width;
      for(int row = -SIZE; row < 0; ++row) {
         // The row-weighted hash depends on which row each occupied cell is in, not only on the
         // total count.
         hash = (hash << 8) - hash;
         for(int col = -SIZE; col < 0; ++col) {
            if(shadeMap[index++] != 0) {
               hash += 1;
            }
         }
         index += stride - SIZE;
      }
      if(this.texture != null && this.shadeHash == hash) {
         this.dirty = false;
      } else {
         this.shadeHash = hash;
         int idx = 0;
         index = this.baseOffset + this.rowIndex * stride;
         if(this.renderer.canLoadTexture(PixelFormat.ALPHA, ModeType.TYPE_4)) {
            if(bytePixels == null) {
               bytePixels = new byte[SIZE * SIZE];
            }
            byte[] pixels = bytePixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     pixels[idx++] = 68;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     pixels[idx++] = (byte)(17 * b);
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.byteTexture(PixelFormat.ALPHA, SIZE, SIZE, false, bytePixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeBytesRegion(0, 0, SIZE, SIZE, bytePixels, PixelFormat.ALPHA, 0, SIZE, false);
            }
         } else {
            if(intPixels == null) {
               intPixels = new int[SIZE * SIZE];
            }
            int[] argb = intPixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     argb[idx++] = 1140850688;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     argb[idx++] = 17 * b << 24;
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.intTexture(SIZE, SIZE, false, intPixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeIntRegion(0, 0, SIZE, SIZE, intPixels, 0, SIZE, false);
            }
         }
      }
   }

   /**
    * Same steps as enqueueDraw, with the caller choosing the buffer, offset and count.
    */
   void queueDraw(DrawCall draw, GlDynamicBuffer buffer, int triangles, int count) {
      if(count <= 0) {
         return;
      }
      this.refreshShadeMap();
      this.renderer.bindStreamBuffer(buffer);
      draw.texture = this.texture;
      draw.minIndex = this.minValue;
      draw.indexRange = this.maxValue - this.minValue + 1;
      draw.offset = triangles;
      draw.count = count;
      draw.submit(0);
   }

   /**
    * Draws the whole block from offset 0 with triangleCount as the count, through enqueueDraw.
    */
   void drawFlat(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawShadow(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawOverlay(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawMinimap(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawSprite(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawBlend(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Same steps as enqueueDraw.
    */
   void queueDrawLayered(DrawCall draw, GlDynamicBuffer buffer, int triangles, int count) {
      if(count <= 0) {
         return;
      }
      this.refreshShadeMap();
      this.renderer.bindStreamBuffer(buffer);
      draw.texture = this.texture;
      draw.minIndex = this.minValue;
      draw.indexRange = this.maxValue - this.minValue + 1;
      draw.offset = triangles;
      draw.count = count;
      draw.submit(0);
   }

   /**
    * A count of zero or less returns before anything is touched. Blocks with no indices pass
    * triangleCount 0, so their null vertexBuffer is never bound.
    */
   void enqueueDraw(DrawCall draw, GlDynamicBuffer buffer, int triangles, int count) {
      if(count <= 0) {
         return;
      }
      // Runs before the DrawCall is filled, so draw.texture gets any texture this refresh created.
      this.refreshShadeMap();
      this.renderer.bindStreamBuffer(buffer);
      draw.texture = this.texture;
      draw.minIndex = this.minValue;
      // Inclusive span of the indices used. For example, a minValue of 10 and a maxValue of 25
      // give 16.
      draw.indexRange = this.maxValue - this.minValue + 1;
      // The triangles argument is stored as the offset; the draw methods all pass 0.
      draw.offset = triangles;
      draw.count = count;
      // Submitted with 0 after every field above is set.
      draw.submit(0);
   }

   /**
    * Makes the same call as drawFlat.
    */
   void drawLayer(DrawCall draw) {
      this.enqueueDraw(draw, this.vertexBuffer, 0, this.triangleCount);
   }

   /**
    * Runs the same steps as refreshShadeMap and writes to the same static scratch arrays.
    */
   void updateShadeMap() {
      if(!this.dirty) {
         return;
      }
      this.dirty = false;
      byte[] shadeMap = this.source.data;
      int hash = 0;
      int stride = this.source.width;
      int index = this.baseOffset + this.rowIndex * this.source.width;
      for(int row = -SIZE; row < 0; ++row) {
         hash = (hash << 8) - hash;
         for(int col = -SIZE; col < 0; ++col) {
            if(shadeMap[index++] != 0) {
               hash += 1;
            }
         }
         index += stride - SIZE;
      }
      // Leaves the existing texture untouched when the occupancy is unchanged.
      if(this.texture != null && this.shadeHash == hash) {
         this.dirty = false;
      } else {
         this.shadeHash = hash;
         int idx = 0;
         index = this.baseOffset + this.rowIndex * stride;
         if(this.renderer.canLoadTexture(PixelFormat.ALPHA, ModeType.TYPE_4)) {
            if(bytePixels == null) {
               bytePixels = new byte[SIZE * SIZE];
            }
            byte[] pixels = bytePixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     pixels[idx++] = 68;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     pixels[idx++] = (byte)(17 * b);
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.byteTexture(PixelFormat.ALPHA, SIZE, SIZE, false, bytePixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeBytesRegion(0, 0, SIZE, SIZE, bytePixels, PixelFormat.ALPHA, 0, SIZE, false);
            }
         } else {
            if(intPixels == null) {
               intPixels = new int[SIZE * SIZE];
            }
            int[] argb = intPixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     argb[idx++] = 1140850688;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     argb[idx++] = 17 * b << 24;
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.intTexture(SIZE, SIZE, false, intPixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeIntRegion(0, 0, SIZE, SIZE, intPixels, 0, SIZE, false);
            }
         }
      }
   }

   /**
    * Collects the index lists of a square group of 1 << tileSize grid cells per side, in two
    * passes. The first pass adds up their lengths to size the buffer. The second copies the
    * indices into the renderer's raw buffer, tracking the minimum and maximum, then uploads them.
    */
   ShadedTile(Loader3 renderer, ShadowMap source, GlTerrain grid, int tileX, int tileY, int tileSize, int baseOffset, int rowIndex) {
      this.shadeHash = -1;
      // Starts dirty so the first draw builds the texture.
      this.dirty = true;
      this.renderer = renderer;
      this.source = source;
      this.baseOffset = baseOffset;
      this.rowIndex = rowIndex;
      // Example: tileSize 3 gives an 8 by 8 cell group, and tileX 2 starts at cell column 2 << 3 =
      // 16.
      int size = 1 << tileSize;
      int total = 0;
      int startX = tileX << tileSize;
      int startY = tileY << tileSize;
      for(int dy = 0; dy < size; ++dy) {
         // Row start in grid.triangleIndices, with the row width derived from grid.height by the
         // multiplication shown. Both passes use the same formula, so they visit the same cells.
         int index = (startY + dy) * (grid.height * -1962021659) + startX;
         for(int dx = 0; dx < size; ++dx) {
            // Null entries add nothing to the total.
            short[] arr = grid.triangleIndices[index++];
            if(arr != null) {
               total += arr.length;
            }
         }
      }
      // Only a block with at least one index gets a buffer. Otherwise vertexBuffer stays null and
      // minValue and maxValue stay 0.
      if(total > 0) {
         // Sentinels, so the first index read becomes both the minimum and the maximum.
         this.maxValue = Integer.MIN_VALUE;
         this.minValue = Integer.MAX_VALUE;
         this.vertexBuffer = renderer.createIndexBuffer(false);
         this.vertexBuffer.ensureSize(total);
         // The renderer's shared buffer is cleared and reused, so it needs room for total * 2
         // bytes. Otherwise ByteBuffer.putShort throws BufferOverflowException.
         ByteBuffer bb = renderer.bufferRaw;
         bb.clear();
         for(int dy = 0; dy < size; ++dy) {
            int index = (startY + dy) * (grid.height * -1962021659) + startX;
            for(int dx = 0; dx < size; ++dx) {
               short[] arr = grid.triangleIndices[index++];
               if(arr != null) {
                  for(int k = 0; k < arr.length; ++k) {
                     // The mask reads the short as unsigned, so (short) -1 becomes 65535 and large
                     // indices compare correctly for the minimum and maximum.
                     int v = arr[k] & '\uffff';
                     if(v < this.minValue) {
                        this.minValue = v;
                     }
                     if(v > this.maxValue) {
                        this.maxValue = v;
                     }
                     bb.putShort((short)v);
                  }
               }
            }
         }
         // position() equals total * 2 here, because each index wrote two bytes.
         this.vertexBuffer.upload(0, bb.position(), renderer.vertexBufferAddress);
         // Integer division: 30 indices give 10 triangles, and a remainder of one or two indices
         // is not counted.
         this.triangleCount = total / 3;
      } else {
         this.triangleCount = 0;
         this.texture = null;
      }
   }

   /**
    * Runs the same steps as refreshShadeMap, including the unchecked neighbour reads around the
    * window.
    */
   void redrawShadeMap() {
      if(!this.dirty) {
         return;
      }
      this.dirty = false;
      byte[] shadeMap = this.source.data;
      int hash = 0;
      int stride = this.source.width;
      int index = this.baseOffset + this.rowIndex * this.source.width;
      for(int row = -SIZE; row < 0; ++row) {
         hash = (hash << 8) - hash;
         for(int col = -SIZE; col < 0; ++col) {
            if(shadeMap[index++] != 0) {
               hash += 1;
            }
         }
         index += stride - SIZE;
      }
      if(this.texture != null && this.shadeHash == hash) {
         this.dirty = false;
      } else {
         // The new hash is stored before the upload, so the next call compares against it.
         this.shadeHash = hash;
         int idx = 0;
         index = this.baseOffset + this.rowIndex * stride;
         if(this.renderer.canLoadTexture(PixelFormat.ALPHA, ModeType.TYPE_4)) {
            if(bytePixels == null) {
               bytePixels = new byte[SIZE * SIZE];
            }
            byte[] pixels = bytePixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     pixels[idx++] = 68;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     pixels[idx++] = (byte)(17 * b);
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.byteTexture(PixelFormat.ALPHA, SIZE, SIZE, false, bytePixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeBytesRegion(0, 0, SIZE, SIZE, bytePixels, PixelFormat.ALPHA, 0, SIZE, false);
            }
         } else {
            if(intPixels == null) {
               intPixels = new int[SIZE * SIZE];
            }
            int[] argb = intPixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     argb[idx++] = 1140850688;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     argb[idx++] = 17 * b << 24;
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.intTexture(SIZE, SIZE, false, intPixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeIntRegion(0, 0, SIZE, SIZE, intPixels, 0, SIZE, false);
            }
         }
      }
   }

   /**
    * Runs the same steps as refreshShadeMap, choosing the byte or int path on each call through
    * canLoadTexture.
    */
   void recomputeShadeMap() {
      if(!this.dirty) {
         return;
      }
      this.dirty = false;
      byte[] shadeMap = this.source.data;
      int hash = 0;
      int stride = this.source.width;
      int index = this.baseOffset + this.rowIndex * this.source.width;
      for(int row = -SIZE; row < 0; ++row) {
         hash = (hash << 8) - hash;
         for(int col = -SIZE; col < 0; ++col) {
            if(shadeMap[index++] != 0) {
               hash += 1;
            }
         }
         index += stride - SIZE;
      }
      if(this.texture != null && this.shadeHash == hash) {
         this.dirty = false;
      } else {
         this.shadeHash = hash;
         int idx = 0;
         index = this.baseOffset + this.rowIndex * stride;
         if(this.renderer.canLoadTexture(PixelFormat.ALPHA, ModeType.TYPE_4)) {
            if(bytePixels == null) {
               bytePixels = new byte[SIZE * SIZE];
            }
            byte[] pixels = bytePixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     pixels[idx++] = 68;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     pixels[idx++] = (byte)(17 * b);
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            if(this.texture == null) {
               this.texture = this.renderer.byteTexture(PixelFormat.ALPHA, SIZE, SIZE, false, bytePixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeBytesRegion(0, 0, SIZE, SIZE, bytePixels, PixelFormat.ALPHA, 0, SIZE, false);
            }
         } else {
            if(intPixels == null) {
               intPixels = new int[SIZE * SIZE];
            }
            int[] argb = intPixels;
            for(int y = -SIZE; y < 0; ++y) {
               for(int x = -SIZE; x < 0; ++x) {
                  if(shadeMap[index] != 0) {
                     argb[idx++] = 1140850688;
                  } else {
                     int b = 0;
                     if(shadeMap[index - 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + 1] != 0) {
                        ++b;
                     }
                     if(shadeMap[index - stride] != 0) {
                        ++b;
                     }
                     if(shadeMap[index + stride] != 0) {
                        ++b;
                     }
                     argb[idx++] = 17 * b << 24;
                  }
                  ++index;
               }
               index += this.source.width - SIZE;
            }
            // The texture is created on this path only when no earlier call on either path created
            // it.
            if(this.texture == null) {
               this.texture = this.renderer.intTexture(SIZE, SIZE, false, intPixels);
               this.texture.applyWrapModes(false, false);
            } else {
               ((TextureImage2) this.texture).writeIntRegion(0, 0, SIZE, SIZE, intPixels, 0, SIZE, false);
            }
         }
      }
   }

}
