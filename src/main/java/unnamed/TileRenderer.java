/*
 * Projects a level's wall and plane geometry to a reduced screen and answers whether tiles, shape
 * faces and boxes pass renderer.testTriangles from the current camera. Edges set through
 * setTileShape and its look-alike setters are stored in per-tile SpriteSlot entries, and
 * mergeFaces joins runs of matching edges into long quads in generatedQuads. Diagonal walls go
 * straight into wallQuads, and fixed planes go into staticQuads. Each render pass projects all
 * three lists, keeps the quads that pass the clip, grid and range checks, resets depthBuffer and
 * feeds every kept quad to testTriangles as two triangles. The query methods then project their
 * own triangles through the same static camera and the same testTriangles call, and per-tile
 * answers are cached in shapeCache.
 */
package unnamed;

/**
 * One instance serves the level passed to the constructor. The camera field is static, so all
 * instances share whichever camera the last render or collect call stored.
 */
public class TileRenderer {
   /**
    * Both this and rendererEnabled must be true for render to collect quads and for any query to
    * answer true. When either is false, render only sets visibleCount to 0 and every query returns
    * false.
    */
   boolean enabled;
   /**
    * Starts false and becomes true at the end of the first mergeFaces run. The edge setters
    * rebuild only once it is true, so edges recorded before the first build, refresh, update or
    * removeEdge wait in their slots until then.
    */
   boolean dirty;
   /**
    * Set to the level tile size term. A mode-4 quad whose first corner height minus the ground
    * level term is at most this is skipped; for example, a height of 100 over ground 0 with 128
    * here is not collected.
    */
   int minFaceArea;
   /**
    * Number of live entries at the front of generatedQuads. mergeFaces nulls those entries and
    * counts up again from 0.
    */
   int generatedCount;
   /**
    * Holds one quad per merged run of slot edges, with capacity 2017. Storing past that throws
    * ArrayIndexOutOfBoundsException.
    */
   QuadParams[] generatedQuads;
   /**
    * Per-tile answers of the tile surface test, read and written as [level][x][y]. An entry equal
    * to the current mark term means the test passed, and its negation means it failed; any other
    * value makes the test run again.
    */
   int[][][] shapeCache;
   /**
    * The constructor overwrites this default from the type of the level's host, so only the
    * constructor's choice counts.
    */
   public boolean rendererEnabled = true;
   /**
    * Diagonal quads made by the setters for modes 8 and 16, with capacity 1049. removeEdge shifts
    * later entries down to close the gap.
    */
   QuadParams[] wallQuads;
   /**
    * Source of tiles, heights, visibility grid, base, radius and centre terms. Every method reads
    * these fields at call time.
    */
   Actor2 level;
   /**
    * Set to the tile size term. A quad whose first corner lies closer than this to the centre term
    * along the checked axis is not collected.
    */
   int minRange;
   /**
    * Scaled viewport width. It starts at -1 so that the first render always allocates depthBuffer.
    */
   int screenW;
   int screenH;
   /**
    * Element i of the five clip arrays describes one clip box. A clipZLow entry of -1000000
    * switches that box off, and a null clipZLow switches clipping off entirely.
    */
   int[] clipZLow;
   int[] clipYLow;
   int[] clipZHigh;
   int[] clipYHigh;
   int[] clipXLow;
   /**
    * Holds screenW × screenH ints and is reallocated only when the scaled viewport size changes.
    * Each pass that keeps at least one quad resets every entry to Integer.MAX_VALUE.
    */
   int[] depthBuffer;
   /**
    * Planes added by addStaticQuad, addArea and addStaticPlane, with capacity 523. Nothing in this
    * class removes them.
    */
   QuadParams[] staticQuads;
   int wallCount;
   /**
    * Queries answer false while renderer.pending is below 102. render sets pending to 0 at every
    * enabled pass, so queries stay false until pending climbs back to this value.
    */
   static final int minReady = 102;
   /**
    * Quads kept by the current pass, in the order static, generated, wall. Capacity is 1019, and
    * storing past that throws ArrayIndexOutOfBoundsException.
    */
   QuadParams[] visibleQuads;
   /**
    * Stays null when the constructor turns rendering off. Every method that reaches it either
    * checks rendererEnabled first or must be called only when rendering is on.
    */
   Renderer3 renderer;
   /**
    * Scratch output of projectToScreen: [0] screen x and [1] screen y, both divided by
    * scaleFactor, and [2] depth. Every projection overwrites it, so callers copy the values before
    * projecting again.
    */
   final float[] sphereCoords;
   static final int cellSize = 10;
   /**
    * Filled by camera.fillViewport. A 765 × 504 viewport scales to a 255 × 168 depth buffer.
    */
   final int[] screenSize;
   /**
    * The scale used by render and projectToScreen. The depth buffer size and the
    * projected x and y must stay on this same scale.
    */
   static final float scaleFactor = 3.0F;
   /**
    * Stored at the start of render, renderLayer and each collect method, then read by
    * projectToScreen. It is null before the first of those calls, so an earlier projection throws
    * NullPointerException.
    */
   static RenderContext camera;
   int visibleCount;
   /**
    * true from the constructor, so each enabled pass is bracketed by two profiler.markSection
    * calls.
    */
   boolean debugMode;
   int fixedCount;

   /**
    * Projects the three corners one after another and returns false as soon as one falls below the
    * depth cutoff, without projecting the rest. When all three project, it returns whatever
    * renderer.testTriangles returns for them.
    */
   final boolean isTriangleVisible(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      if (!this.projectToScreen(x1, y1, z1)) {
         return false;
      } else {
         // Copied out now because the next projectToScreen call overwrites sphereCoords.
         int screenX1 = (int)this.sphereCoords[0];
         int screenY1 = (int)this.sphereCoords[1];
         int depth1 = (int)this.sphereCoords[2];
         if (!this.projectToScreen(x2, y2, z2)) {
            return false;
         } else {
            int screenX2 = (int)this.sphereCoords[0];
            int screenY2 = (int)this.sphereCoords[1];
            int depth2 = (int)this.sphereCoords[2];
            if (!this.projectToScreen(x3, y3, z3)) {
               return false;
            } else {
               int screenX3 = (int)this.sphereCoords[0];
               int screenY3 = (int)this.sphereCoords[1];
               int depth3 = (int)this.sphereCoords[2];
               // All three screen y values go first, then the three screen x values, then the
               // three depths, the same order render uses when it feeds quads.
               return this.renderer.testTriangles(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
            }
         }
      }
   }

   /**
    * Records one edge for tile (x, y) of plane type. Modes 8 and 16 become diagonal wall quads at
    * once, and every other mode goes into the tile's SpriteSlot for mergeFaces to join later.
    */
   public void setTileShape(int mode, int type, int x, int y, int offX, int offY) {
      if (mode != 8 && mode != 16) {
         // The slot is created on demand, so modes other than 1 and 2 still leave an empty slot
         // behind.
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot == null) {
            this.level.tiles[type][x][y] = slot = new SpriteSlot(type);
         }

         if (mode == 1) {
            // The casts keep only the low 16 bits, so 40000 is stored as -25536. mergeFaces' first
            // pass leaves a negative value as it is.
            slot.offsetX = (short)offX;
            slot.offsetY = (short)offY;
         } else if (mode == 2) {
            slot.scaleX = (short)offX;
            slot.scaleY = (short)offY;
         }

         // Each call after the first merge rebuilds every generated quad in the level, so n edits
         // in a row cost n full scans.
         if (this.dirty) {
            this.mergeFaces();
         }
      } else if (mode == 8) {
         // Mode 8 runs from grid corner (x, y) to (x+1, y+1). With a shifted start of 256 and a
         // tile size term of 128, x and z both run from 256 to 384.
         int startX = x << this.level.tileShift * -777602581;
         int endX = startX + this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         // Heights come from wallHeights of plane type at the two ends of the diagonal.
         int startHeight = this.level.wallHeights[type].heightAt(x, y, (byte)-12);
         int endHeight = this.level.wallHeights[type].heightAt(x + 1, y + 1, (byte)-95);
         // x and z corners go start, end, end, start. Heights go bottom start, bottom end, then
         // each bottom minus offX, so a height of 0 with offX 240 gives a top of -240.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      } else {
         // Mode 16 takes the other diagonal, from (x+1, y) to (x, y+1). startX is the far edge and
         // endX steps back one tile, so with 256 and 128, x runs 384 to 256 while z runs 256 to
         // 384.
         int startX = (x << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
         int endX = startX - this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         // Heights are sampled at the grid corners (x+1, y) and (x, y+1), which match the ends of
         // this diagonal.
         int startHeight = this.level.wallHeights[type].heightAt(x + 1, y, (byte)-78);
         int endHeight = this.level.wallHeights[type].heightAt(x, y + 1, (byte)-31);
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      }
   }

   /**
    * For slot modes, zeroes offsetX (mode 1) or scaleX (mode 2). mergeFaces neither negates nor
    * joins a zero, so that edge vanishes from the rebuilt quads while offsetY or scaleY keep their
    * old values. For modes 8 and 16, it removes one wall quad.
    */
   public void removeEdge(int mode, int type, int x, int y) {
      if (mode != 8 && mode != 16) {
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot != null) {
            if (mode == 1) {
               slot.offsetX = 0;
            } else if (mode == 2) {
               slot.scaleX = 0;
            }
         }

         // Rebuilds whether or not dirty is set, unlike the setters, and also when no slot existed
         // at this tile.
         this.mergeFaces();
      } else {
         // A linear scan that stops at the first match, so a duplicate entry for the same edge
         // survives one call.
         for(int index = 0; index < this.wallCount; ++index) {
            QuadParams quad = this.wallQuads[index];
            // Matches on mode and type, then compares either x1 and y2, or x2 and z2, directly
            // with the x and y arguments.
            if (quad.mode == mode && quad.type == type && (quad.x1 == x && quad.y2 == y || quad.x2 == x && quad.z2 == y)) {
               if (index != this.wallCount) {
                  // Shifts the elements after the match down one place over the removed entry
                  // before wallCount drops by one.
                  System.arraycopy(this.wallQuads, index + 1, this.wallQuads, index, this.wallQuads.length - (index + 1));
               }

               --this.wallCount;
               return;
            }
         }
      }
   }

   /**
    * Runs a full rebuild through mergeFaces, the same as build and update. The first of these
    * calls also sets dirty, which lets the setters rebuild from then on.
    */
   public void refresh() {
      this.mergeFaces();
   }

   /**
    * Rebuilds generatedQuads from scratch out of every plane's SpriteSlot edges. Each pending
    * mode-1 edge is joined with neighbours along y, and each pending mode-2 edge with neighbours
    * along x, into one quad per run. A tile holding both kinds of edge yields up to two quads.
    */
   void mergeFaces() {
      // Drops references to the old quads so that new quads start again at index 0.
      for(int index = 0; index < this.generatedCount; ++index) {
         this.generatedQuads[index] = null;
      }

      this.generatedCount = 0;

      // Negative values mark slots that still have to be merged into a quad.
      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  // Only positive values are marked pending. Zero means no edge and is never
                  // merged, while a value that is already negative stays negative and is merged as
                  // well.
                  if (slot.offsetX > 0) {
                     slot.offsetX *= -1;
                  }

                  if (slot.scaleX > 0) {
                     slot.scaleX *= -1;
                  }
               }
            }
         }
      }

      // The marking pass must finish first, because a run found here looks ahead at tiles the scan
      // has not reached yet and needs them already marked.
      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  // true when the plane-0 slot of this tile has a parent. The quad's heights are
                  // then read from the plane above bottomPlane.
                  boolean bridged = this.level.tiles[0][x][y] != null && this.level.tiles[0][x][y].parent != null;
                  // A mode-1 run stretches along y at a fixed x.
                  if (slot.offsetX < 0) {
                     int runStart = y;
                     int runEnd = y;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null;
                     // Reference height at the starting tile. Every tile joined to the run must
                     // match it, and so must the tile beyond each one, except at index 0.
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-97);
                     // Grows backward while the neighbour is pending and has the same offsetX and
                     // offsetY. The span is checked against 10 before each step, so a run reaches
                     // at most 12 tiles, for example y 3 through 14.
                     for(; runStart > 0 && previous != null && previous.offsetX < 0 && previous.offsetX == slot.offsetX && previous.offsetY == slot.offsetY
                           && height == this.level.wallHeights[plane].heightAt(x, runStart - 1, (byte)-14)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(x, runStart - 2, (byte)-53)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null) {
                     }

                     // Grows forward from y+1 by the same rules. The cap counts tiles gained
                     // backward too, so a run that already spans 12 tiles does not grow here.
                     SpriteSlot next = this.level.tiles[plane][x][runEnd + 1];
                     for(; runEnd < this.level.sizeX * -690782283 && next != null && next.offsetX < 0 && next.offsetX == slot.offsetX
                           && next.offsetY == slot.offsetY && height == this.level.wallHeights[plane].heightAt(x, runEnd + 1, (byte)-26)
                           && (runEnd + 1 >= this.level.sizeX * -690782283 || height == this.level.wallHeights[plane].heightAt(x, runEnd + 2, (byte)-95))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][x][runEnd + 1]) {
                     }

                     // bottomPlane and topPlane both stay at plane, so planeCount is 1 and each
                     // top is its height plus offsetX.
                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runStart, (byte)-87);
                     // offsetX is still negative here, so a stored 200 with a height of 0 puts the
                     // top corner at -200.
                     int startTop = startHeight + slot.offsetX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runEnd + 1, (byte)-34);
                     int endTop = endHeight + slot.offsetX * planeCount;
                     // The quad sits at x = worldX + offsetY. z runs from the start of tile
                     // runStart to the end of tile runEnd; with shifted indices 384 and 640 and a
                     // tile size term of 128, that is 384 to 768.
                     int worldX = x << this.level.tileShift * -777602581;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     // Tagged mode 1 and type topPlane. Corner order is bottom-start, bottom-end,
                     // top-end, top-start, which render splits into two triangles.
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 1, topPlane, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, startHeight, endHeight,
                           endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     // Flipping the run back to positive marks it done, so its later tiles are
                     // skipped in this scan and the next rebuild marks them pending again.
                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           this.level.tiles[layer][x][cell].offsetX *= -1;
                        }
                     }
                  }

                  // A mode-2 run mirrors the mode-1 case along x at a fixed y, using scaleX as the
                  // height offset and scaleY as the sideways offset.
                  if (slot.scaleX < 0) {
                     int runStart = x;
                     int runEnd = x;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     // previous is the slot one tile lower in x on the same row.
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null;
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-86);
                     for(; runStart > 0 && previous != null && previous.scaleX < 0 && previous.scaleX == slot.scaleX && previous.scaleY == slot.scaleY
                           && height == this.level.wallHeights[plane].heightAt(runStart - 1, y, (byte)-15)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(runStart - 2, y, (byte)-37)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null) {
                     }

                     SpriteSlot next = this.level.tiles[plane][runEnd + 1][y];
                     // Grows forward along x with the same matching, height and 12-tile rules as
                     // the backward loop.
                     for(; runEnd < this.level.sizeY * 1632346071 && next != null && next.scaleX < 0 && next.scaleX == slot.scaleX
                           && next.scaleY == slot.scaleY && height == this.level.wallHeights[plane].heightAt(runEnd + 1, y, (byte)-8)
                           && (runEnd + 1 >= this.level.sizeY * 1632346071 || height == this.level.wallHeights[plane].heightAt(runEnd + 2, y, (byte)-120))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][runEnd + 1][y]) {
                     }

                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runStart, y, (byte)-113);
                     // scaleX is still negative, so the top lies below its height in numbers, just
                     // as for mode 1.
                     int startTop = startHeight + slot.scaleX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runEnd + 1, y, (byte)-69);
                     int endTop = endHeight + slot.scaleX * planeCount;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     int worldY = y << this.level.tileShift * -777602581;
                     // x spans the run, and z is fixed at worldY + scaleY for all four corners.
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 2, topPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldY + slot.scaleY,
                           worldY + slot.scaleY, worldY + slot.scaleY, worldY + slot.scaleY);

                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           // Restores every tile in the run to positive so it is not turned into a
                           // second quad.
                           this.level.tiles[layer][cell][y].scaleX *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      // From here on, each setter call triggers a full rebuild.
      this.dirty = true;
   }

   /**
    * Runs the same two passes as mergeFaces and leaves generatedQuads and the slot signs in the
    * same state. It also sets dirty at the end.
    */
   void mergeFacesAlt() {
      for(int index = 0; index < this.generatedCount; ++index) {
         this.generatedQuads[index] = null;
      }

      this.generatedCount = 0;

      // Turns every positive offsetX and scaleX negative so the joining pass can tell unvisited
      // edges from edges already placed in a quad.
      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  if (slot.offsetX > 0) {
                     slot.offsetX *= -1;
                  }

                  if (slot.scaleX > 0) {
                     slot.scaleX *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  // Looks only at plane 0 of this tile, whatever plane is being scanned.
                  boolean bridged = this.level.tiles[0][x][y] != null && this.level.tiles[0][x][y].parent != null;
                  if (slot.offsetX < 0) {
                     int runStart = y;
                     int runEnd = y;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null;
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-26);
                     // Stops at a neighbour whose wall height differs, or whose further
                     // neighbour's height differs, so a run never crosses a height step.
                     for(; runStart > 0 && previous != null && previous.offsetX < 0 && previous.offsetX == slot.offsetX && previous.offsetY == slot.offsetY
                           && height == this.level.wallHeights[plane].heightAt(x, runStart - 1, (byte)-120)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(x, runStart - 2, (byte)-115)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null) {
                     }

                     // Reads the slot one past runEnd before the loop test, so that cell must
                     // exist in the tiles array.
                     SpriteSlot next = this.level.tiles[plane][x][runEnd + 1];
                     for(; runEnd < this.level.sizeX * -690782283 && next != null && next.offsetX < 0 && next.offsetX == slot.offsetX
                           && next.offsetY == slot.offsetY && height == this.level.wallHeights[plane].heightAt(x, runEnd + 1, (byte)-91)
                           && (runEnd + 1 >= this.level.sizeX * -690782283 || height == this.level.wallHeights[plane].heightAt(x, runEnd + 2, (byte)-15))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][x][runEnd + 1]) {
                     }

                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runStart, (byte)-118);
                     // With offsetX -64 and a start height of 300, startTop is 236.
                     int startTop = startHeight + slot.offsetX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runEnd + 1, (byte)-125);
                     int endTop = endHeight + slot.offsetX * planeCount;
                     int worldX = x << this.level.tileShift * -777602581;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     // worldEnd adds one tile size term so the quad covers the whole last tile of
                     // the run.
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 1, topPlane, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, startHeight, endHeight,
                           endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     // Restores the sign on the whole run, including the starting tile.
                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           this.level.tiles[layer][x][cell].offsetX *= -1;
                        }
                     }
                  }

                  // Runs independently of the mode-1 branch above, so the same slot can add a
                  // second quad.
                  if (slot.scaleX < 0) {
                     int runStart = x;
                     int runEnd = x;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null;
                     // The reference height for an x-run is sampled at this tile; neighbours on
                     // either side must match it.
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-128);
                     for(; runStart > 0 && previous != null && previous.scaleX < 0 && previous.scaleX == slot.scaleX && previous.scaleY == slot.scaleY
                           && height == this.level.wallHeights[plane].heightAt(runStart - 1, y, (byte)-21)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(runStart - 2, y, (byte)-98)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null) {
                     }

                     SpriteSlot next = this.level.tiles[plane][runEnd + 1][y];
                     for(; runEnd < this.level.sizeY * 1632346071 && next != null && next.scaleX < 0 && next.scaleX == slot.scaleX
                           && next.scaleY == slot.scaleY && height == this.level.wallHeights[plane].heightAt(runEnd + 1, y, (byte)-53)
                           && (runEnd + 1 >= this.level.sizeY * 1632346071 || height == this.level.wallHeights[plane].heightAt(runEnd + 2, y, (byte)-51))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][runEnd + 1][y]) {
                     }

                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runStart, y, (byte)-99);
                     int startTop = startHeight + slot.scaleX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runEnd + 1, y, (byte)-98);
                     // The end height is sampled at runEnd + 1, the grid corner just past the last
                     // tile.
                     int endTop = endHeight + slot.scaleX * planeCount;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     int worldY = y << this.level.tileShift * -777602581;
                     // Tagged mode 2: x corners go start, end, end, start, and all z values equal
                     // worldY + scaleY.
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 2, topPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldY + slot.scaleY,
                           worldY + slot.scaleY, worldY + slot.scaleY, worldY + slot.scaleY);

                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           // Clears the pending mark on each tile of the x-run.
                           this.level.tiles[layer][cell][y].scaleX *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      // After this, the setters rebuild on every call.
      this.dirty = true;
   }

   /**
    * One occlusion pass. It sizes depthBuffer to the scaled viewport, collects passing quads from
    * the static, generated and wall lists into visibleQuads, resets the buffer and feeds each kept
    * quad to the renderer. It also sets renderer.pending to 0, which holds every query at false
    * until pending climbs back to minReady.
    */
   void render(RenderContext camera, int minType) {
      // Stored in the static field first, because projectToScreen, called through collectQuad,
      // reads it there.
      TileRenderer.camera = camera;
      if (this.rendererEnabled && this.enabled) {
         if (this.debugMode) {
            this.level.profiler.markSection(-1645866648);
         }

         // Writes the viewport width and height into screenSize.
         TileRenderer.camera.fillViewport(this.screenSize);
         // Reallocates only when the scaled size changes. A 766-wide viewport gives (int)(766 /
         // 3.0) = 255, the same as 765, so the buffer is reused.
         if (this.screenW != (int)(this.screenSize[0] / scaleFactor) || this.screenH != (int)(this.screenSize[1] / scaleFactor)) {
            this.screenW = (int)(this.screenSize[0] / scaleFactor);
            this.screenH = (int)(this.screenSize[1] / scaleFactor);
            this.depthBuffer = new int[this.screenW * this.screenH];
         }

         // Reset before collecting, because collectQuad appends at visibleCount.
         this.visibleCount = 0;

         for(int index = 0; index < this.fixedCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.staticQuads[index], minType);
         }

         for(int index = 0; index < this.generatedCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.generatedQuads[index], minType);
         }

         for(int index = 0; index < this.wallCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.wallQuads[index], minType);
         }

         // Reset on every enabled pass, even when no quad is kept.
         this.renderer.pending = 0;
         // When nothing is kept, the buffer keeps the last pass's contents and stage is left as it
         // was.
         if (this.visibleCount > 0) {
            int length = this.depthBuffer.length;
            int unrolledEnd = length - length & 7;
            // Both loops together write Integer.MAX_VALUE into every entry of depthBuffer.
            int index = 0;
            while(index < unrolledEnd) {
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
            }

            while(index < length) {
               this.depthBuffer[index++] = Integer.MAX_VALUE;
            }

            // stage is 1 while quads are fed to testTriangles and 2 once all are fed.
            this.renderer.stage = 1;

            for(int quadIndex = 0; quadIndex < this.visibleCount; ++quadIndex) {
               QuadParams quad = this.visibleQuads[quadIndex];
               // Each quad is split along the corner 1 to corner 3 diagonal into triangles (0, 1,
               // 3) and (1, 2, 3), passing screen y values, then screen x, then depth.
               this.renderer.testTriangles(quad.shorts[0], quad.shorts[1], quad.shorts[3], quad.xs[0], quad.xs[1], quad.xs[3], quad.weights[0], quad.weights[1], quad.weights[3]);
               this.renderer.testTriangles(quad.shorts[1], quad.shorts[2], quad.shorts[3], quad.xs[1], quad.xs[2], quad.xs[3], quad.weights[1], quad.weights[2], quad.weights[3]);
            }

            this.renderer.stage = 2;
         }

         if (this.debugMode) {
            this.level.profiler.markSection(1676673186);
         }

         return;
      }

      // With rendering off, only the kept list is emptied; depthBuffer, pending and stage are left
      // as they are.
      this.visibleCount = 0;
   }

   /**
    * Decides whether one quad joins visibleQuads for this pass: clip boxes first, then the
    * visibility-grid cells under the quad, then distance from the centre term, then projection of
    * all four corners. Modes other than 1, 2, 4, 8 and 16 are never kept.
    */
   void collectQuad(RenderContext camera, QuadParams quad, int minType) {
      TileRenderer.camera = camera;
      // Clip boxes apply only to quads whose type is at least minType, and only when clipZLow is
      // set.
      if (this.clipZLow != null && quad.type >= minType) {
         for(int clip = 0; clip < this.clipZLow.length; ++clip) {
            // A box rejects the quad when five tests each hold for at least one corner: some
            // height at or below clipZLow, some ys at most clipZHigh, some ys at least clipYLow,
            // some zs at most clipYHigh and some zs at least clipXLow. With clipZHigh 500,
            // clipYLow 300 and ys 100..400, both ys tests pass.
            if (this.clipZLow[clip] != -1000000
                  && (quad.offsets[0] <= this.clipZLow[clip] || quad.offsets[1] <= this.clipZLow[clip] || quad.offsets[2] <= this.clipZLow[clip] || quad.offsets[3] <= this.clipZLow[clip])
                  && (quad.ys[0] <= this.clipZHigh[clip] || quad.ys[1] <= this.clipZHigh[clip] || quad.ys[2] <= this.clipZHigh[clip] || quad.ys[3] <= this.clipZHigh[clip])
                  && (quad.ys[0] >= this.clipYLow[clip] || quad.ys[1] >= this.clipYLow[clip] || quad.ys[2] >= this.clipYLow[clip] || quad.ys[3] >= this.clipYLow[clip])
                  && (quad.zs[0] <= this.clipYHigh[clip] || quad.zs[1] <= this.clipYHigh[clip] || quad.zs[2] <= this.clipYHigh[clip] || quad.zs[3] <= this.clipYHigh[clip])
                  && (quad.zs[0] >= this.clipXLow[clip] || quad.zs[1] >= this.clipXLow[clip] || quad.zs[2] >= this.clipXLow[clip] || quad.zs[3] >= this.clipXLow[clip])) {
               return;
            }
         }
      }

      // For mode 1, the grid column comes from x1: x1 minus the base term plus the radius term,
      // kept only within 0 to twice the radius term. With radius 25, base 100 and x1 110, the
      // column is 35 in a range of 0..50.
      if (quad.mode == 1) {
         int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
         if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // The y range is clipped to the grid. A start below 0 becomes 0, a start past the top
            // rejects, an end past the top is clamped and an end below 0 rejects.
            int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridY < 0) {
               gridY = 0;
            } else if (gridY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            // One visible cell anywhere in the range is enough; the scan stops there.
            while(gridY <= gridEnd) {
               if (this.level.visibleGrid[gridX][gridY++]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            // Distance along x from the centre term to corner 0. With a centre of 1000, ys[0] of
            // 1100 and minRange 128, the distance is 100 and the quad is dropped.
            float distance = this.level.centerX * 317114913 - quad.ys[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               // All four corners must project. Corners projected before a failure keep their new
               // screen values in the quad, but the quad is not added.
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            // Appends without a capacity check.
            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      // Mode 2 mirrors mode 1: a fixed grid row from y2, a column scan from x1 to x2, and a
      // distance taken along z.
      if (quad.mode == 2) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridX < 0) {
               gridX = 0;
            } else if (gridX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridX <= gridEnd) {
               if (this.level.visibleGrid[gridX++][gridY]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            // Distance along z from the centre term to corner 0's zs value.
            float distance = this.level.centerY * 1172122297 - quad.zs[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      // Modes other than 1, 2, 4, 8 and 16 reach the inner test, fail it and return, so they are
      // never kept.
      if (quad.mode != 16 && quad.mode != 8) {
         if (quad.mode == 4) {
            // Skips a mode-4 quad whose corner-0 height minus the ground level term is at most
            // minFaceArea; with 0, 100 and 128, it is skipped.
            if ((float)(quad.offsets[0] - this.level.groundLevel * 30132925) <= this.minFaceArea) {
               return;
            }

            // A mode-4 quad covers a grid rectangle: rows from y2 to z2 and columns from x1 to x2,
            // each clipped to the grid like the single ranges above.
            int startY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (startY < 0) {
               startY = 0;
            } else if (startY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endY = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (endY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endY = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endY < 0) {
               return;
            }

            int startX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (startX < 0) {
               startX = 0;
            } else if (startX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endX = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (endX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endX = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endX < 0) {
               return;
            }

            boolean anyVisible = false;
            // The labelled break leaves both loops at the first visible cell.
            scan:
            for(int gridX = startX; gridX <= endX; ++gridX) {
               for(int gridY = startY; gridY <= endY; ++gridY) {
                  if (this.level.visibleGrid[gridX][gridY]) {
                     anyVisible = true;
                     break scan;
                  }
               }
            }

            // No distance test applies to mode 4; only the grid scan and projection decide.
            if (!anyVisible) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      // Modes 8 and 16 check only the single grid cell at (x1, y2), and reject if it lies off the
      // grid.
      int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
      if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            if (!this.level.visibleGrid[gridX][gridY]) {
               return;
            }

            float distanceX = this.level.centerX * 317114913 - quad.ys[0];
            if (distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.level.centerY * 1172122297 - quad.zs[0];
            if (distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            // Dropped only when close on both axes. Distances of 50 and 300 with minRange 128 keep
            // the quad.
            if (distanceX < this.minRange && distanceZ < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Projects one corner from ys, offsets and zs taken as world x, height and z, and stores screen
    * x, screen y and depth in xs, shorts and weights. It returns false and leaves that corner's
    * stored values unchanged when the depth is below the cutoff.
    */
   boolean projectVertex(QuadParams quad, int corner) {
      if (!this.projectToScreen(quad.ys[corner], quad.offsets[corner], quad.zs[corner])) {
         return false;
      } else {
         // The short casts keep the low 16 bits, so a screen value of 40000 is stored as -25536.
         quad.xs[corner] = (short)((int)this.sphereCoords[0]);
         quad.shorts[corner] = (short)((int)this.sphereCoords[1]);
         quad.weights[corner] = (short)((int)this.sphereCoords[2]);
         return true;
      }
   }

   /**
    * Full rebuild of the merged quads; this first call also turns on rebuilding from the setters.
    */
   public void build() {
      this.mergeFaces();
   }

   /**
    * Returns false for a null box. Otherwise min and max are turned into an origin and extents, so
    * minX 10 and maxX 30 give a width of 20.
    */
   final boolean isBoxVisible(CircularHitBox box) {
      if (box == null) {
         return false;
      }
      return this.isCuboidVisible(box.minX, box.minY, box.minZ, box.maxX - box.minX, box.maxY - box.minY, box.maxZ - box.minZ);
   }

   /**
    * Tests one face or sub-tile block of a tile at the height of the given shape. The tile surface
    * must pass checkTileOpen first, and shape.allowedDirections picks what is tested.
    */
   boolean isShapeClear(TileMover shape, int lvl, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         // False until renderer.pending reaches minReady, which render resets to 0 on each pass.
         if (this.renderer.pending < minReady) {
            return false;
         }
         if (!this.checkTileOpen(lvl, x, y)) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         // The block starts one unit below the tile height and rises by shape.computeHeight.
         int bottom = this.level.tileHeights[lvl].heightAt(x, y, (byte)-35) - 1;
         int top = bottom + shape.computeHeight(2066304333);
         // Values 1, 2, 4 and 8 test a full-tile vertical face as two triangles. Values 16 to 128
         // test a sub-tile cuboid at one corner, and any other value returns true.
         if (shape.allowedDirections == 1) {
            // Value 1 tests the face in the plane x = worldX, spanning z from worldY to worldY
            // plus the tile size term.
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY, worldX, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY + this.level.tileSize * 1171011959, worldX, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 2) {
            // Value 2 tests the face in the plane z = worldY plus the tile size term, spanning x
            // across the tile.
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959, worldX, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 4) {
            // Value 4 tests the face in the plane x = worldX plus the tile size term.
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX + this.level.tileSize * 1171011959, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 8) {
            // Value 8 tests the face in the plane z = worldY.
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX, top, worldY)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 16) {
            // Value 16 tests a cuboid one sub-tile size on a side at x = worldX and z shifted by
            // one sub-tile size; with a sub size of 32, it covers x 0..32 and z 32..64 within the
            // tile.
            return this.isCuboidVisible(worldX, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 32) {
            // Value 32 shifts the cuboid one sub-tile size along both x and z.
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 64) {
            // Value 64 shifts the cuboid along x only.
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 128) {
            // Value 128 places the cuboid at the tile's own corner.
            return this.isCuboidVisible(worldX, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         return true;
      }
      return false;
   }

   /**
    * Tests a box covering the whole tile from its height up by height, after the tile surface
    * check. A height of 0 gives a flat box whose top face lies at the tile height.
    */
   boolean isSquareVisible(int layer, int x, int y, int height) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         } else if (!this.checkTileOpen(layer, x, y)) {
            return false;
         } else {
            int worldX = x << this.level.tileShift * -777602581;
            int worldY = y << this.level.tileShift * -777602581;
            if (this.isCuboidVisible(worldX, this.level.tileHeights[layer].heightAt(x, y, (byte)-9), worldY, this.level.tileSize * 1171011959, height, this.level.tileSize * 1171011959)) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Checks an inclusive tile rectangle and then the box. For a single tile it runs the full
    * surface test; for a larger area it only rejects tiles already cached as hidden.
    */
   boolean testArea(int layer, int minX, int maxX, int minY, int maxY, CircularHitBox box) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         // minX equal to maxX and minY equal to maxY means a single tile, so the uncached surface
         // test runs here.
         if (minX == maxX && minY == maxY) {
            if (!this.checkTileOpen(layer, minX, minY)) {
               return false;
            }
            if (this.isBoxInView(box)) {
               return true;
            }
            return false;
         }
         // Tiles never tested, or cached under an older mark, do not stop the area here. All
         // indices must lie inside shapeCache.
         for(int x = minX; x <= maxX; ++x) {
            for(int y = minY; y <= maxY; ++y) {
               if (this.shapeCache[layer][x][y] == -(this.level.markValue * -1437745485)) {
                  return false;
               }
            }
         }

         // The box test decides once no tile is cached as hidden.
         if (!this.isBoxInView(box)) {
            return false;
         }
         return true;
      }
      return false;
   }

   /**
    * Returns false for a null box; otherwise runs the cuboid test on the box's absolute extents.
    */
   final boolean isBoxInView(CircularHitBox box) {
      if (box == null) {
         return false;
      }
      return this.isCuboidVisible(box.minX, box.minY, box.minZ, box.maxX - box.minX, box.maxY - box.minY, box.maxZ - box.minZ);
   }

   /**
    * Tests up to six triangles of the box: the two on the face at y + sizeY, then one x face and
    * one z face chosen by which side of the centre terms the box starts. It returns true only if
    * every tested triangle passes.
    */
   final boolean isCuboidVisible(int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
      // Far corner; x 0 with sizeX 128 gives nX 128.
      int nX = x + sizeX;
      int nY = y + sizeY;
      int nZ = z + sizeZ;
      boolean visible;
      // The two triangles of the face at y = nY, split along the diagonal from (x, z) to (nX, nZ).
      if (!this.isTriangleVisible(x, nY, z, nX, nY, nZ, x, nY, nZ)) {
         visible = false;
      } else if (!this.isTriangleVisible(x, nY, z, nX, nY, z, nX, nY, nZ)) {
         visible = false;
      } else {
         // Picks the x face: a box starting below the centre term tests the face at x, otherwise
         // the face at nX. With a centre of 1000, a box at x 900..1028 tests x 900.
         if (x < this.level.centerX * 317114913) {
            if (!this.isTriangleVisible(x, y, nZ, x, nY, z, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, x, y, z, x, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(nX, y, nZ, nX, nY, z, nX, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(nX, y, nZ, nX, y, z, nX, nY, z)) {
               return false;
            }
         }

         // The z face is chosen the same way from the centre term in z.
         if (z < this.level.centerY * 1172122297) {
            if (!this.isTriangleVisible(x, y, z, nX, nY, z, x, nY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, nX, y, z, nX, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, nZ, nX, nY, nZ, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, nX, y, nZ, nX, nY, nZ)) {
               return false;
            }
         }

         // Reached only when every tested triangle passed.
         visible = true;
      }

      return visible;
   }

   /**
    * Runs the same checks as collectQuad and appends to the same visibleQuads. Each accepted call
    * adds the quad once, with no check for a copy already in the list.
    */
   void gatherQuad(RenderContext camera, QuadParams quad, int minType) {
      TileRenderer.camera = camera;
      // Clip boxes apply only when clipZLow is set and the quad's type is at least minType.
      if (this.clipZLow != null && quad.type >= minType) {
         for(int clip = 0; clip < this.clipZLow.length; ++clip) {
            if (this.clipZLow[clip] != -1000000
                  && (quad.offsets[0] <= this.clipZLow[clip] || quad.offsets[1] <= this.clipZLow[clip] || quad.offsets[2] <= this.clipZLow[clip] || quad.offsets[3] <= this.clipZLow[clip])
                  && (quad.ys[0] <= this.clipZHigh[clip] || quad.ys[1] <= this.clipZHigh[clip] || quad.ys[2] <= this.clipZHigh[clip] || quad.ys[3] <= this.clipZHigh[clip])
                  && (quad.ys[0] >= this.clipYLow[clip] || quad.ys[1] >= this.clipYLow[clip] || quad.ys[2] >= this.clipYLow[clip] || quad.ys[3] >= this.clipYLow[clip])
                  && (quad.zs[0] <= this.clipYHigh[clip] || quad.zs[1] <= this.clipYHigh[clip] || quad.zs[2] <= this.clipYHigh[clip] || quad.zs[3] <= this.clipYHigh[clip])
                  && (quad.zs[0] >= this.clipXLow[clip] || quad.zs[1] >= this.clipXLow[clip] || quad.zs[2] >= this.clipXLow[clip] || quad.zs[3] >= this.clipXLow[clip])) {
               return;
            }
         }
      }

      if (quad.mode == 1) {
         int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
         // The column must lie within 0 to twice the radius term; a column of -1 or 51 with radius
         // 25 drops the quad outright.
         if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridY < 0) {
               gridY = 0;
            } else if (gridY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            // The row index advances inside the array access, so the loop moves forward even when
            // a cell is false.
            while(gridY <= gridEnd) {
               if (this.level.visibleGrid[gridX][gridY++]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerX * 317114913 - quad.ys[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            // minRange comes from the level tile size term set in the constructor.
            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode == 2) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         // For mode 2, the fixed row comes from y2 and must lie on the grid.
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridX < 0) {
               gridX = 0;
            } else if (gridX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            // Scans columns from x1 to x2 in the fixed row and stops at the first visible one.
            while(gridX <= gridEnd) {
               if (this.level.visibleGrid[gridX++][gridY]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerY * 1172122297 - quad.zs[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode != 16 && quad.mode != 8) {
         if (quad.mode == 4) {
            // Mode-4 quads at or below minFaceArea above the ground term are dropped before any
            // grid work.
            if ((float)(quad.offsets[0] - this.level.groundLevel * 30132925) <= this.minFaceArea) {
               return;
            }

            int startY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (startY < 0) {
               startY = 0;
            } else if (startY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endY = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (endY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endY = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endY < 0) {
               return;
            }

            int startX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (startX < 0) {
               startX = 0;
            } else if (startX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endX = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (endX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endX = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endX < 0) {
               return;
            }

            boolean anyVisible = false;
            scan:
            for(int gridX = startX; gridX <= endX; ++gridX) {
               for(int gridY = startY; gridY <= endY; ++gridY) {
                  if (this.level.visibleGrid[gridX][gridY]) {
                     anyVisible = true;
                     break scan;
                  }
               }
            }

            if (!anyVisible) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      // Modes 8 and 16 reach here; both grid indices must lie on the grid or the quad is dropped.
      int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
      if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            if (!this.level.visibleGrid[gridX][gridY]) {
               return;
            }

            float distanceX = this.level.centerX * 317114913 - quad.ys[0];
            if (distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.level.centerY * 1172122297 - quad.zs[0];
            if (distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            // Either distance at or beyond minRange keeps the quad for projection.
            if (distanceX < this.minRange && distanceZ < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Follows the same steps as setTileShape: slot edges for modes other than 8 and 16, diagonal
    * wall quads for those two.
    */
   public void addEdge(int mode, int type, int x, int y, int offX, int offY) {
      if (mode != 8 && mode != 16) {
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot == null) {
            this.level.tiles[type][x][y] = slot = new SpriteSlot(type);
         }

         if (mode == 1) {
            // Mode 1 stores the height offset and the sideways shift of the x-aligned face in the
            // tile's slot.
            slot.offsetX = (short)offX;
            slot.offsetY = (short)offY;
         } else if (mode == 2) {
            // Mode 2 stores the same pair for the other face, in scaleX and scaleY.
            slot.scaleX = (short)offX;
            slot.scaleY = (short)offY;
         }

         // Before the first merge, this edit only waits in its slot.
         if (this.dirty) {
            this.mergeFaces();
         }
      } else if (mode == 8) {
         int startX = x << this.level.tileShift * -777602581;
         int endX = startX + this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x, y, (byte)-126);
         int endHeight = this.level.wallHeights[type].heightAt(x + 1, y + 1, (byte)-2);
         // Appends to wallQuads with no check against its 1049 capacity.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      } else {
         int startX = (x << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
         int endX = startX - this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x + 1, y, (byte)-91);
         int endHeight = this.level.wallHeights[type].heightAt(x, y + 1, (byte)-102);
         // Heights here come from the grid corners (x+1, y) and (x, y+1), the ends of this
         // diagonal.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      }
   }

   /**
    * Sets up empty quad lists, sizes shapeCache from the level, and enables rendering unless the
    * level's host is a World, in which case renderer stays null.
    */
   TileRenderer(Actor2 actor2) {
      this.enabled = true;
      this.dirty = false;
      this.visibleCount = 0;
      this.sphereCoords = new float[3];
      this.screenSize = new int[2];
      // -1 never matches a real scaled size, so the first render allocates depthBuffer.
      this.screenW = -1;
      this.screenH = -1;
      this.debugMode = true;
      // Both distance limits start at the tile size term.
      this.minRange = actor2.tileSize * 1171011959;
      this.minFaceArea = actor2.tileSize * 1171011959;
      this.level = actor2;
      // Fixed capacities: 523 static, 2017 generated, 1049 wall and 1019 visible quads.
      this.staticQuads = new QuadParams[523];
      this.fixedCount = 0;
      this.generatedQuads = new QuadParams[2017];
      this.generatedCount = 0;
      this.wallQuads = new QuadParams[1049];
      this.wallCount = 0;
      this.visibleQuads = new QuadParams[1019];
      this.visibleCount = 0;
      // New Java int arrays start at zero, so every entry is tested on first use unless zero
      // equals the current mark term or its negation.
      this.shapeCache = new int[this.level.levels * 563332915][this.level.sizeY * 1632346071 + 1][this.level.sizeX * -690782283 + 1];
      this.dirty = false;
      // A World host switches rendering off; every query then returns false before touching the
      // null renderer.
      if (this.level.host instanceof World) {
         this.rendererEnabled = false;
      } else {
         this.rendererEnabled = true;
      }

      if (this.rendererEnabled) {
         this.renderer = new Renderer3(this);
      }
   }

   /**
    * Uses the same cached surface test as checkTileOpen and shares its shapeCache entries, so an
    * answer stored by either is reused by both.
    */
   boolean checkTileVisibility(int lvl, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         int cached = this.shapeCache[lvl][x][y];
         // A hidden answer cached under the current mark returns at once, without projecting.
         if (cached == -(this.level.markValue * -1437745485)) {
            return false;
         }
         if (cached == this.level.markValue * -1437745485) {
            return true;
         }
         // When tileHeights is the same array as defaultHeights, the answer is false and nothing
         // is cached.
         if (this.level.tileHeights == this.level.defaultHeights) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         // The tile top is inset one unit on each side and split along the (x, y) to (x+1, y+1)
         // diagonal, with corner heights from tileHeights. With a shifted x of 256 and a tile size
         // of 128, x spans 257 to 383.
         if (this.isTriangleVisible(worldX + 1, this.level.tileHeights[lvl].heightAt(x, y, (byte)-91), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1,
               this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-112), worldY + this.level.tileSize * 1171011959 - 1, worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y + 1, (byte)-84), worldY + this.level.tileSize * 1171011959 - 1) && this.isTriangleVisible(worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y, (byte)-53), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y, (byte)-96),
               worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-13), worldY + this.level.tileSize * 1171011959 - 1)) {
            // Passing caches the current mark, so later calls skip the projections until the mark
            // term changes.
            this.shapeCache[lvl][x][y] = this.level.markValue * -1437745485;
            return true;
         }
         this.shapeCache[lvl][x][y] = -(this.level.markValue * -1437745485);
         return false;
      }
      return false;
   }

   /**
    * Same slot and wall handling as setTileShape; a slot edit reaches generatedQuads only through
    * a full rebuild.
    */
   public void addSlopeFace(int mode, int type, int x, int y, int offX, int offY) {
      if (mode != 8 && mode != 16) {
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot == null) {
            this.level.tiles[type][x][y] = slot = new SpriteSlot(type);
         }

         if (mode == 1) {
            slot.offsetX = (short)offX;
            slot.offsetY = (short)offY;
         } else if (mode == 2) {
            slot.scaleX = (short)offX;
            slot.scaleY = (short)offY;
         }

         // Rebuilds all merged quads when dirty is set, even if this edit matches what the slot
         // already held.
         if (this.dirty) {
            this.mergeFaces();
         }
      } else if (mode == 8) {
         int startX = x << this.level.tileShift * -777602581;
         int endX = startX + this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x, y, (byte)-85);
         int endHeight = this.level.wallHeights[type].heightAt(x + 1, y + 1, (byte)-11);
         // Mode 8 wall quad: corners alternate between the (x, y) and (x+1, y+1) grid corners,
         // with tops offX below their bases in numbers.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      } else {
         int startX = (x << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
         int endX = startX - this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x + 1, y, (byte)-127);
         int endHeight = this.level.wallHeights[type].heightAt(x, y + 1, (byte)-77);
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      }
   }

   /**
    * Full rebuild through mergeFaces; like build and refresh, it sets dirty at the end.
    */
   public void update() {
      this.mergeFaces();
   }

   /**
    * The same two-pass rebuild as mergeFaces: mark positive edges pending, join runs into quads,
    * then clear the marks on each run.
    */
   void rebuildMergedFaces() {
      for(int index = 0; index < this.generatedCount; ++index) {
         this.generatedQuads[index] = null;
      }

      this.generatedCount = 0;

      // Marks pending edges in every plane before any run is built, since runs look ahead at later
      // tiles.
      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  if (slot.offsetX > 0) {
                     slot.offsetX *= -1;
                  }

                  if (slot.scaleX > 0) {
                     slot.scaleX *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.level.levels * 563332915; ++plane) {
         for(int y = 0; y < this.level.sizeY * 1632346071; ++y) {
            for(int x = 0; x < this.level.sizeX * -690782283; ++x) {
               SpriteSlot slot = this.level.tiles[plane][x][y];
               if (slot != null) {
                  // A bridged tile takes run heights from wallHeights of the plane above
                  // bottomPlane.
                  boolean bridged = this.level.tiles[0][x][y] != null && this.level.tiles[0][x][y].parent != null;
                  if (slot.offsetX < 0) {
                     int runStart = y;
                     int runEnd = y;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null;
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-33);
                     // Backward growth needs matching offsetX, offsetY and wall heights, and stops
                     // once the run spans 12 tiles.
                     for(; runStart > 0 && previous != null && previous.offsetX < 0 && previous.offsetX == slot.offsetX && previous.offsetY == slot.offsetY
                           && height == this.level.wallHeights[plane].heightAt(x, runStart - 1, (byte)-59)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(x, runStart - 2, (byte)-87)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][x][runStart - 1] : null) {
                     }

                     SpriteSlot next = this.level.tiles[plane][x][runEnd + 1];
                     for(; runEnd < this.level.sizeX * -690782283 && next != null && next.offsetX < 0 && next.offsetX == slot.offsetX
                           && next.offsetY == slot.offsetY && height == this.level.wallHeights[plane].heightAt(x, runEnd + 1, (byte)-50)
                           && (runEnd + 1 >= this.level.sizeX * -690782283 || height == this.level.wallHeights[plane].heightAt(x, runEnd + 2, (byte)-123))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][x][runEnd + 1]) {
                     }

                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runStart, (byte)-29);
                     // startTop and endTop use the same negative offsetX, so both top corners sit
                     // the same amount from their heights.
                     int startTop = startHeight + slot.offsetX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(x, runEnd + 1, (byte)-15);
                     int endTop = endHeight + slot.offsetX * planeCount;
                     int worldX = x << this.level.tileShift * -777602581;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     // Mode-1 quad at x = worldX + offsetY, spanning the run along z.
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 1, topPlane, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, worldX + slot.offsetY, startHeight, endHeight,
                           endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           // Returning the run's offsetX values to positive keeps them out of
                           // later runs in this scan.
                           this.level.tiles[layer][x][cell].offsetX *= -1;
                        }
                     }
                  }

                  if (slot.scaleX < 0) {
                     int runStart = x;
                     int runEnd = x;
                     int bottomPlane = plane;
                     int topPlane = plane;
                     SpriteSlot previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null;
                     int height = this.level.wallHeights[plane].heightAt(x, y, (byte)-36);
                     // The x-run uses scaleX and scaleY in place of offsetX and offsetY.
                     for(; runStart > 0 && previous != null && previous.scaleX < 0 && previous.scaleX == slot.scaleX && previous.scaleY == slot.scaleY
                           && height == this.level.wallHeights[plane].heightAt(runStart - 1, y, (byte)-30)
                           && (runStart - 1 <= 0 || height == this.level.wallHeights[plane].heightAt(runStart - 2, y, (byte)-119)) && runEnd - runStart <= 10; runStart--, previous = runStart > 0 ? this.level.tiles[plane][runStart - 1][y] : null) {
                     }

                     SpriteSlot next = this.level.tiles[plane][runEnd + 1][y];
                     for(; runEnd < this.level.sizeY * 1632346071 && next != null && next.scaleX < 0 && next.scaleX == slot.scaleX
                           && next.scaleY == slot.scaleY && height == this.level.wallHeights[plane].heightAt(runEnd + 1, y, (byte)-87)
                           && (runEnd + 1 >= this.level.sizeY * 1632346071 || height == this.level.wallHeights[plane].heightAt(runEnd + 2, y, (byte)-67))
                           && runEnd - runStart <= 10; runEnd++, next = this.level.tiles[plane][runEnd + 1][y]) {
                     }

                     int planeCount = topPlane - bottomPlane + 1;
                     int startHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runStart, y, (byte)-9);
                     int startTop = startHeight + slot.scaleX * planeCount;
                     int endHeight = this.level.wallHeights[bridged ? bottomPlane + 1 : bottomPlane].heightAt(runEnd + 1, y, (byte)-15);
                     int endTop = endHeight + slot.scaleX * planeCount;
                     int worldStart = runStart << this.level.tileShift * -777602581;
                     int worldEnd = (runEnd << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
                     int worldY = y << this.level.tileShift * -777602581;
                     // Mode-2 quad spanning the run along x at z = worldY + scaleY.
                     this.generatedQuads[this.generatedCount++] = new QuadParams(this.level, 2, topPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldY + slot.scaleY,
                           worldY + slot.scaleY, worldY + slot.scaleY, worldY + slot.scaleY);

                     for(int layer = bottomPlane; layer <= topPlane; ++layer) {
                        for(int cell = runStart; cell <= runEnd; ++cell) {
                           this.level.tiles[layer][cell][y].scaleX *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      // Enables rebuilds from the setters.
      this.dirty = true;
   }

   /**
    * Same behaviour as setTileShape for every mode.
    */
   public void addSlopeWall(int mode, int type, int x, int y, int offX, int offY) {
      if (mode != 8 && mode != 16) {
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot == null) {
            this.level.tiles[type][x][y] = slot = new SpriteSlot(type);
         }

         if (mode == 1) {
            slot.offsetX = (short)offX;
            slot.offsetY = (short)offY;
         } else if (mode == 2) {
            slot.scaleX = (short)offX;
            slot.scaleY = (short)offY;
         }

         if (this.dirty) {
            this.mergeFaces();
         }
      } else if (mode == 8) {
         int startX = x << this.level.tileShift * -777602581;
         int endX = startX + this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x, y, (byte)-107);
         int endHeight = this.level.wallHeights[type].heightAt(x + 1, y + 1, (byte)-43);
         // The wall quad is appended after the current wallCount entries, so render sees it on the
         // next pass.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      } else {
         int startX = (x << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
         int endX = startX - this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x + 1, y, (byte)-26);
         int endHeight = this.level.wallHeights[type].heightAt(x, y + 1, (byte)-55);
         // Mode 16 quad: x steps from the far tile edge back to the near one while z steps
         // forward.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      }
   }

   /**
    * Null gives false; otherwise the box's min corner and extents go to isCuboidVisible.
    */
   final boolean boxOnScreen(CircularHitBox box) {
      if (box == null) {
         return false;
      }
      return this.isCuboidVisible(box.minX, box.minY, box.minZ, box.maxX - box.minX, box.maxY - box.minY, box.maxZ - box.minZ);
   }

   /**
    * Passes straight through to isTriangleVisible, so it needs a camera set and a non-null
    * renderer.
    */
   final boolean areTrianglesVisible(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      return this.isTriangleVisible(x1, y1, z1, x2, y2, z2, x3, y3, z3);
   }

   /**
    * Same test as isSquareVisible: the tile surface check, then a whole-tile box from the tile
    * height up by height.
    */
   boolean testPointAtHeight(int level, int x, int y, int height) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         } else if (!this.checkTileOpen(level, x, y)) {
            return false;
         } else {
            int worldX = x << this.level.tileShift * -777602581;
            int worldY = y << this.level.tileShift * -777602581;
            // A height of 64 makes the box 64 units tall on top of the tile's height at grid
            // corner (x, y).
            if (this.isCuboidVisible(worldX, this.level.tileHeights[level].heightAt(x, y, (byte)-107), worldY, this.level.tileSize * 1171011959, height, this.level.tileSize * 1171011959)) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Performs the same pass as render: size the buffer, collect from the static, generated and
    * wall lists with collectQuad, reset pending, and feed each kept quad to the renderer between
    * stage 1 and stage 2.
    */
   void renderLayer(RenderContext camera, int minType) {
      TileRenderer.camera = camera;
      if (this.rendererEnabled && this.enabled) {
         if (this.debugMode) {
            this.level.profiler.markSection(-371057746);
         }

         TileRenderer.camera.fillViewport(this.screenSize);
         // A 900 × 600 viewport scales to 300 × 200, giving a depthBuffer of 60000 entries.
         if (this.screenW != (int)(this.screenSize[0] / scaleFactor) || this.screenH != (int)(this.screenSize[1] / scaleFactor)) {
            this.screenW = (int)(this.screenSize[0] / scaleFactor);
            this.screenH = (int)(this.screenSize[1] / scaleFactor);
            this.depthBuffer = new int[this.screenW * this.screenH];
         }

         this.visibleCount = 0;

         for(int index = 0; index < this.fixedCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.staticQuads[index], minType);
         }

         for(int index = 0; index < this.generatedCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.generatedQuads[index], minType);
         }

         for(int index = 0; index < this.wallCount; ++index) {
            this.collectQuad(TileRenderer.camera, this.wallQuads[index], minType);
         }

         // Queries answer false from here until pending reaches minReady again.
         this.renderer.pending = 0;
         if (this.visibleCount > 0) {
            int length = this.depthBuffer.length;
            int unrolledEnd = length - length & 7;
            int index = 0;
            while(index < unrolledEnd) {
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
               this.depthBuffer[index++] = Integer.MAX_VALUE;
            }

            while(index < length) {
               this.depthBuffer[index++] = Integer.MAX_VALUE;
            }

            // stage moves to 1 only when at least one quad was kept.
            this.renderer.stage = 1;

            for(int quadIndex = 0; quadIndex < this.visibleCount; ++quadIndex) {
               QuadParams quad = this.visibleQuads[quadIndex];
               // Triangle (0, 1, 3) first, then (1, 2, 3); together they cover the quad.
               this.renderer.testTriangles(quad.shorts[0], quad.shorts[1], quad.shorts[3], quad.xs[0], quad.xs[1], quad.xs[3], quad.weights[0], quad.weights[1], quad.weights[3]);
               this.renderer.testTriangles(quad.shorts[1], quad.shorts[2], quad.shorts[3], quad.xs[1], quad.xs[2], quad.xs[3], quad.weights[1], quad.weights[2], quad.weights[3]);
            }

            this.renderer.stage = 2;
         }

         if (this.debugMode) {
            this.level.profiler.markSection(-1851475997);
         }

         return;
      }

      // With rendering off, visibleCount drops to 0 and nothing else changes.
      this.visibleCount = 0;
   }

   /**
    * Applies the same clip, grid, distance and projection checks as collectQuad, appending passing
    * quads to visibleQuads.
    */
   void pickQuad(RenderContext camera, QuadParams quad, int minType) {
      TileRenderer.camera = camera;
      if (this.clipZLow != null && quad.type >= minType) {
         for(int clip = 0; clip < this.clipZLow.length; ++clip) {
            // Only enabled clip entries count, and all five corner tests must hold for the same
            // entry to reject the quad.
            if (this.clipZLow[clip] != -1000000
                  && (quad.offsets[0] <= this.clipZLow[clip] || quad.offsets[1] <= this.clipZLow[clip] || quad.offsets[2] <= this.clipZLow[clip] || quad.offsets[3] <= this.clipZLow[clip])
                  && (quad.ys[0] <= this.clipZHigh[clip] || quad.ys[1] <= this.clipZHigh[clip] || quad.ys[2] <= this.clipZHigh[clip] || quad.ys[3] <= this.clipZHigh[clip])
                  && (quad.ys[0] >= this.clipYLow[clip] || quad.ys[1] >= this.clipYLow[clip] || quad.ys[2] >= this.clipYLow[clip] || quad.ys[3] >= this.clipYLow[clip])
                  && (quad.zs[0] <= this.clipYHigh[clip] || quad.zs[1] <= this.clipYHigh[clip] || quad.zs[2] <= this.clipYHigh[clip] || quad.zs[3] <= this.clipYHigh[clip])
                  && (quad.zs[0] >= this.clipXLow[clip] || quad.zs[1] >= this.clipXLow[clip] || quad.zs[2] >= this.clipXLow[clip] || quad.zs[3] >= this.clipXLow[clip])) {
               return;
            }
         }
      }

      if (quad.mode == 1) {
         int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
         if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // A start row below the grid is clamped to 0, while a start beyond the grid drops the
            // quad.
            int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridY < 0) {
               gridY = 0;
            } else if (gridY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridY <= gridEnd) {
               if (this.level.visibleGrid[gridX][gridY++]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerX * 317114913 - quad.ys[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            // Compared as floats; a distance exactly equal to minRange keeps the quad.
            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode == 2) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // A start column below the grid is clamped to 0.
            int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridX < 0) {
               gridX = 0;
            } else if (gridX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridX <= gridEnd) {
               if (this.level.visibleGrid[gridX++][gridY]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerY * 1172122297 - quad.zs[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode != 16 && quad.mode != 8) {
         if (quad.mode == 4) {
            // The height difference is converted to float before comparing with the int
            // minFaceArea.
            if ((float)(quad.offsets[0] - this.level.groundLevel * 30132925) <= this.minFaceArea) {
               return;
            }

            int startY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (startY < 0) {
               startY = 0;
            } else if (startY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endY = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (endY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endY = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endY < 0) {
               return;
            }

            int startX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (startX < 0) {
               startX = 0;
            } else if (startX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endX = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (endX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endX = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endX < 0) {
               return;
            }

            boolean anyVisible = false;
            scan:
            for(int gridX = startX; gridX <= endX; ++gridX) {
               for(int gridY = startY; gridY <= endY; ++gridY) {
                  if (this.level.visibleGrid[gridX][gridY]) {
                     anyVisible = true;
                     break scan;
                  }
               }
            }

            if (!anyVisible) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
      if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // A single false grid cell drops a mode-8 or mode-16 quad.
            if (!this.level.visibleGrid[gridX][gridY]) {
               return;
            }

            float distanceX = this.level.centerX * 317114913 - quad.ys[0];
            if (distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.level.centerY * 1172122297 - quad.zs[0];
            if (distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if (distanceX < this.minRange && distanceZ < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Applies the same checks as collectQuad, appending passing quads to visibleQuads without
    * touching depthBuffer or the renderer.
    */
   void testQuad(RenderContext camera, QuadParams quad, int minType) {
      TileRenderer.camera = camera;
      if (this.clipZLow != null && quad.type >= minType) {
         for(int clip = 0; clip < this.clipZLow.length; ++clip) {
            // -1000000 in clipZLow skips that entry, whatever the other four arrays hold for it.
            if (this.clipZLow[clip] != -1000000
                  && (quad.offsets[0] <= this.clipZLow[clip] || quad.offsets[1] <= this.clipZLow[clip] || quad.offsets[2] <= this.clipZLow[clip] || quad.offsets[3] <= this.clipZLow[clip])
                  && (quad.ys[0] <= this.clipZHigh[clip] || quad.ys[1] <= this.clipZHigh[clip] || quad.ys[2] <= this.clipZHigh[clip] || quad.ys[3] <= this.clipZHigh[clip])
                  && (quad.ys[0] >= this.clipYLow[clip] || quad.ys[1] >= this.clipYLow[clip] || quad.ys[2] >= this.clipYLow[clip] || quad.ys[3] >= this.clipYLow[clip])
                  && (quad.zs[0] <= this.clipYHigh[clip] || quad.zs[1] <= this.clipYHigh[clip] || quad.zs[2] <= this.clipYHigh[clip] || quad.zs[3] <= this.clipYHigh[clip])
                  && (quad.zs[0] >= this.clipXLow[clip] || quad.zs[1] >= this.clipXLow[clip] || quad.zs[2] >= this.clipXLow[clip] || quad.zs[3] >= this.clipXLow[clip])) {
               return;
            }
         }
      }

      if (quad.mode == 1) {
         int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
         if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // The same column and row offsets as the other modes: the index minus the base term
            // plus the radius term.
            int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridY < 0) {
               gridY = 0;
            } else if (gridY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridY <= gridEnd) {
               if (this.level.visibleGrid[gridX][gridY++]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerX * 317114913 - quad.ys[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            // Quads closer than minRange along x are dropped before any projection.
            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode == 2) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridX < 0) {
               // Columns below the grid are clamped rather than dropped, so a partly visible wall
               // still gets scanned.
               gridX = 0;
            } else if (gridX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridX <= gridEnd) {
               if (this.level.visibleGrid[gridX++][gridY]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerY * 1172122297 - quad.zs[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode != 16 && quad.mode != 8) {
         if (quad.mode == 4) {
            // A mode-4 quad must rise more than minFaceArea above the ground term.
            if ((float)(quad.offsets[0] - this.level.groundLevel * 30132925) <= this.minFaceArea) {
               return;
            }

            int startY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (startY < 0) {
               startY = 0;
            } else if (startY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endY = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (endY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endY = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endY < 0) {
               return;
            }

            int startX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (startX < 0) {
               startX = 0;
            } else if (startX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endX = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (endX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endX = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endX < 0) {
               return;
            }

            boolean anyVisible = false;
            scan:
            for(int gridX = startX; gridX <= endX; ++gridX) {
               for(int gridY = startY; gridY <= endY; ++gridY) {
                  if (this.level.visibleGrid[gridX][gridY]) {
                     anyVisible = true;
                     break scan;
                  }
               }
            }

            if (!anyVisible) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
      if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // Modes 8 and 16 use only the cell at their first x and y2 values.
            if (!this.level.visibleGrid[gridX][gridY]) {
               return;
            }

            float distanceX = this.level.centerX * 317114913 - quad.ys[0];
            if (distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.level.centerY * 1172122297 - quad.zs[0];
            if (distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if (distanceX < this.minRange && distanceZ < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Applies the same checks as collectQuad. A kept quad is appended, with its four corners'
    * screen values stored in xs, shorts and weights.
    */
   void addVisibleQuad(RenderContext camera, QuadParams quad, int minType) {
      TileRenderer.camera = camera;
      if (this.clipZLow != null && quad.type >= minType) {
         for(int clip = 0; clip < this.clipZLow.length; ++clip) {
            // Corner heights come from offsets, and x and z from ys and zs, when matched against
            // the clip arrays.
            if (this.clipZLow[clip] != -1000000
                  && (quad.offsets[0] <= this.clipZLow[clip] || quad.offsets[1] <= this.clipZLow[clip] || quad.offsets[2] <= this.clipZLow[clip] || quad.offsets[3] <= this.clipZLow[clip])
                  && (quad.ys[0] <= this.clipZHigh[clip] || quad.ys[1] <= this.clipZHigh[clip] || quad.ys[2] <= this.clipZHigh[clip] || quad.ys[3] <= this.clipZHigh[clip])
                  && (quad.ys[0] >= this.clipYLow[clip] || quad.ys[1] >= this.clipYLow[clip] || quad.ys[2] >= this.clipYLow[clip] || quad.ys[3] >= this.clipYLow[clip])
                  && (quad.zs[0] <= this.clipYHigh[clip] || quad.zs[1] <= this.clipYHigh[clip] || quad.zs[2] <= this.clipYHigh[clip] || quad.zs[3] <= this.clipYHigh[clip])
                  && (quad.zs[0] >= this.clipXLow[clip] || quad.zs[1] >= this.clipXLow[clip] || quad.zs[2] >= this.clipXLow[clip] || quad.zs[3] >= this.clipXLow[clip])) {
               return;
            }
         }
      }

      if (quad.mode == 1) {
         int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
         if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            // The start row comes from y2 and the end row from z2; both are clipped into the grid.
            int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridY < 0) {
               gridY = 0;
            } else if (gridY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridY <= gridEnd) {
               if (this.level.visibleGrid[gridX][gridY++]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerX * 317114913 - quad.ys[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            // One corner's distance decides, so a long quad is judged by corner 0 alone.
            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode == 2) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridX < 0) {
               gridX = 0;
            } else if (gridX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int gridEnd = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (gridEnd > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               gridEnd = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (gridEnd < 0) {
               return;
            }

            boolean anyVisible = false;
            while(gridX <= gridEnd) {
               // The column index advances inside the access, so the scan always moves on.
               if (this.level.visibleGrid[gridX++][gridY]) {
                  anyVisible = true;
                  break;
               }
            }

            if (!anyVisible) {
               return;
            }

            float distance = this.level.centerY * 1172122297 - quad.zs[0];
            if (distance < 0.0F) {
               distance *= -1.0F;
            }

            if (distance < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      if (quad.mode != 16 && quad.mode != 8) {
         if (quad.mode == 4) {
            // With minFaceArea 128 and a ground term of 0, a quad at height 129 passes.
            if ((float)(quad.offsets[0] - this.level.groundLevel * 30132925) <= this.minFaceArea) {
               return;
            }

            int startY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (startY < 0) {
               startY = 0;
            } else if (startY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endY = quad.z2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
            if (endY > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endY = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endY < 0) {
               return;
            }

            int startX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (startX < 0) {
               startX = 0;
            } else if (startX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               return;
            }

            int endX = quad.x2 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
            if (endX > this.level.radius * 1148925631 + this.level.radius * 1148925631) {
               endX = this.level.radius * 1148925631 + this.level.radius * 1148925631;
            } else if (endX < 0) {
               return;
            }

            boolean anyVisible = false;
            scan:
            for(int gridX = startX; gridX <= endX; ++gridX) {
               for(int gridY = startY; gridY <= endY; ++gridY) {
                  // Stops scanning at the first visible cell of the rectangle.
                  if (this.level.visibleGrid[gridX][gridY]) {
                     anyVisible = true;
                     break scan;
                  }
               }
            }

            if (!anyVisible) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
         return;
      }

      int gridX = quad.x1 - this.level.baseX * 1620581143 + this.level.radius * 1148925631;
      if (gridX >= 0 && gridX <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
         int gridY = quad.y2 - this.level.baseY * 1341864893 + this.level.radius * 1148925631;
         if (gridY >= 0 && gridY <= this.level.radius * 1148925631 + this.level.radius * 1148925631) {
            if (!this.level.visibleGrid[gridX][gridY]) {
               return;
            }

            float distanceX = this.level.centerX * 317114913 - quad.ys[0];
            if (distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.level.centerY * 1172122297 - quad.zs[0];
            if (distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            // Kept when far enough on either axis, then projected corner by corner.
            if (distanceX < this.minRange && distanceZ < this.minRange) {
               return;
            } else if (!this.projectVertex(quad, 0)) {
               return;
            } else if (!this.projectVertex(quad, 1)) {
               return;
            } else if (!this.projectVertex(quad, 2)) {
               return;
            } else if (!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Does the same as projectVertex: it projects one corner and stores its short-cast screen x,
    * screen y and depth in the quad, or returns false and leaves that corner unchanged when the
    * depth is below 50.
    */
   boolean transformVertex(QuadParams quad, int corner) {
      if (!this.projectToScreen(quad.ys[corner], quad.offsets[corner], quad.zs[corner])) {
         return false;
      } else {
         quad.xs[corner] = (short)((int)this.sphereCoords[0]);
         quad.shorts[corner] = (short)((int)this.sphereCoords[1]);
         quad.weights[corner] = (short)((int)this.sphereCoords[2]);
         return true;
      }
   }

   /**
    * Passes straight through to projectToScreen, leaving the result in sphereCoords.
    */
   final boolean toScreenPoint(int x, int y, int z) {
      return this.projectToScreen(x, y, z);
   }

   /**
    * Passes straight through to projectToScreen, leaving the result in sphereCoords.
    */
   final boolean mapToScreen(int x, int y, int z) {
      return this.projectToScreen(x, y, z);
   }

   /**
    * Transforms a world point with the static camera into sphereCoords. It returns false when the
    * depth is below 50; otherwise it divides screen x and y by scaleFactor and returns true.
    */
   final boolean projectToScreen(int x, int y, int z) {
      camera.transformVector(x, y, z, this.sphereCoords);
      // Points with depth under 50 are rejected, and their x and y are left unscaled in
      // sphereCoords.
      if (this.sphereCoords[2] < 50.0F) {
         return false;
      } else {
         // A transformed x of 600 becomes 200, matching the scaled width used for depthBuffer.
         this.sphereCoords[0] /= scaleFactor;
         this.sphereCoords[1] /= scaleFactor;
         return true;
      }
   }

   /**
    * The first int becomes the quad's mode and the second its type. Corners are (x1, y1), (x2,
    * y1), (x2, y2) and (x1, y2), with z1 and z2 in the position other callers use for heights.
    * There is no check against the 523-entry capacity.
    */
   public void addStaticQuad(int type, int quadType, int x1, int x2, int y1, int y2, int z1, int z2) {
      this.staticQuads[this.fixedCount++] = new QuadParams(this.level, type, quadType, x1, x2, x2, x1, z1, z2, z2, z1, y1, y1, y2, y2);
   }

   /**
    * Uses the same cached tile surface test as checkTileOpen, sharing the same shapeCache entries.
    */
   boolean testPoint(int lvl, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         int cached = this.shapeCache[lvl][x][y];
         if (cached == -(this.level.markValue * -1437745485)) {
            return false;
         }
         if (cached == this.level.markValue * -1437745485) {
            return true;
         }
         // Comparing array references: only the very same array as defaultHeights counts.
         if (this.level.tileHeights == this.level.defaultHeights) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         // Both inset triangles must pass; the second is skipped when the first fails.
         if (this.isTriangleVisible(worldX + 1, this.level.tileHeights[lvl].heightAt(x, y, (byte)-28), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1,
               this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-70), worldY + this.level.tileSize * 1171011959 - 1, worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y + 1, (byte)-76), worldY + this.level.tileSize * 1171011959 - 1) && this.isTriangleVisible(worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y, (byte)-30), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y, (byte)-56),
               worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-4), worldY + this.level.tileSize * 1171011959 - 1)) {
            this.shapeCache[lvl][x][y] = this.level.markValue * -1437745485;
            return true;
         }
         // A failed test stores the negated mark, so later calls return false at once.
         this.shapeCache[lvl][x][y] = -(this.level.markValue * -1437745485);
         return false;
      }
      return false;
   }

   /**
    * The same cached tile surface test as checkTileOpen.
    */
   boolean allows(int lvl, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         int cached = this.shapeCache[lvl][x][y];
         if (cached == -(this.level.markValue * -1437745485)) {
            return false;
         }
         if (cached == this.level.markValue * -1437745485) {
            return true;
         }
         // No answer is cached in this case, so every call repeats this check.
         if (this.level.tileHeights == this.level.defaultHeights) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         // Triangle (x, y), (x+1, y+1), (x, y+1) first, then (x, y), (x+1, y), (x+1, y+1); the
         // heights come from the grid corner each one sits on.
         if (this.isTriangleVisible(worldX + 1, this.level.tileHeights[lvl].heightAt(x, y, (byte)-36), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1,
               this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-105), worldY + this.level.tileSize * 1171011959 - 1, worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y + 1, (byte)-61), worldY + this.level.tileSize * 1171011959 - 1) && this.isTriangleVisible(worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y, (byte)-89), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y, (byte)-113),
               worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-29), worldY + this.level.tileSize * 1171011959 - 1)) {
            this.shapeCache[lvl][x][y] = this.level.markValue * -1437745485;
            return true;
         }
         this.shapeCache[lvl][x][y] = -(this.level.markValue * -1437745485);
         return false;
      }
      return false;
   }

   /**
    * Performs the same face or sub-tile test as isShapeClear, for the shape's height above tile
    * (x, y) of the given level.
    */
   boolean canOccupy(TileMover shape, int level, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         if (!this.checkTileOpen(level, x, y)) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         int bottom = this.level.tileHeights[level].heightAt(x, y, (byte)-43) - 1;
         // With a tile height of 100 and a shape height of 200, bottom is 99 and top is 299.
         int top = bottom + shape.computeHeight(-1742838485);
         if (shape.allowedDirections == 1) {
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY, worldX, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY + this.level.tileSize * 1171011959, worldX, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 2) {
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959, worldX, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 4) {
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX + this.level.tileSize * 1171011959, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 8) {
            // For value 8, both triangles lie in the plane z = worldY: one from the bottom at
            // worldX to the top across the tile, the other along the bottom edge.
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX, top, worldY)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 16) {
            // Sub-tile cuboids get extents of one sub-tile size in x and z and top - bottom in y.
            return this.isCuboidVisible(worldX, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 32) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 64) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 128) {
            return this.isCuboidVisible(worldX, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         // A shape whose allowedDirections matches none of the eight values passes once the tile
         // surface has passed.
         return true;
      }
      return false;
   }

   /**
    * Performs the same test as isShapeClear and canOccupy.
    */
   boolean isShapeOpen(TileMover shape, int level, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         if (!this.checkTileOpen(level, x, y)) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         int bottom = this.level.tileHeights[level].heightAt(x, y, (byte)-103) - 1;
         // The shape's height is added to a bottom one unit below the tile height.
         int top = bottom + shape.computeHeight(-564267366);
         if (shape.allowedDirections == 1) {
            // The value-1 face stands in the plane x = worldX, from bottom to top, across the
            // tile's full z span.
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY, worldX, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY + this.level.tileSize * 1171011959, worldX, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 2) {
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959, worldX, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 4) {
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX + this.level.tileSize * 1171011959, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 8) {
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX, top, worldY)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 16) {
            return this.isCuboidVisible(worldX, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 32) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 64) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 128) {
            return this.isCuboidVisible(worldX, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         // Values outside the eight handled ones fall through to true.
         return true;
      }
      return false;
   }

   /**
    * Same test as isSquareVisible: a tile-wide box from the tile height up by height, after the
    * surface check.
    */
   boolean check(int level, int x, int y, int height) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         } else if (!this.checkTileOpen(level, x, y)) {
            return false;
         } else {
            int worldX = x << this.level.tileShift * -777602581;
            int worldY = y << this.level.tileShift * -777602581;
            // Unlike the shape tests, the box starts at the tile height itself, not one unit
            // below.
            if (this.isCuboidVisible(worldX, this.level.tileHeights[level].heightAt(x, y, (byte)-83), worldY, this.level.tileSize * 1171011959, height, this.level.tileSize * 1171011959)) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Same behaviour as setTileShape: slot edges for most modes, diagonal wall quads for 8 and 16.
    */
   public void addSlopeTop(int mode, int type, int x, int y, int offX, int offY) {
      if (mode != 8 && mode != 16) {
         SpriteSlot slot = this.level.tiles[type][x][y];
         if (slot == null) {
            this.level.tiles[type][x][y] = slot = new SpriteSlot(type);
         }

         if (mode == 1) {
            slot.offsetX = (short)offX;
            slot.offsetY = (short)offY;
         } else if (mode == 2) {
            slot.scaleX = (short)offX;
            slot.scaleY = (short)offY;
         }

         // Rebuilds only once dirty has been set by a first full merge.
         if (this.dirty) {
            this.mergeFaces();
         }
      } else if (mode == 8) {
         int startX = x << this.level.tileShift * -777602581;
         int endX = startX + this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x, y, (byte)-91);
         int endHeight = this.level.wallHeights[type].heightAt(x + 1, y + 1, (byte)-35);
         // The mode-8 quad's tops are offX below their bases in numbers: base 50 with offX 100
         // gives -50.
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      } else {
         int startX = (x << this.level.tileShift * -777602581) + this.level.tileSize * 1171011959;
         int endX = startX - this.level.tileSize * 1171011959;
         int startZ = y << this.level.tileShift * -777602581;
         int endZ = startZ + this.level.tileSize * 1171011959;
         int startHeight = this.level.wallHeights[type].heightAt(x + 1, y, (byte)-26);
         int endHeight = this.level.wallHeights[type].heightAt(x, y + 1, (byte)-88);
         this.wallQuads[this.wallCount++] = new QuadParams(this.level, mode, type, startX, endX, endX, startX, startHeight, endHeight, endHeight - offX, startHeight - offX, startZ, endZ, endZ, startZ);
      }
   }

   /**
    * Same layout as addStaticQuad: two x values, two heights and two values in the third corner
    * group, stored at index fixedCount.
    */
   public void addArea(int type, int quadType, int x1, int x2, int y1, int y2, int z1, int z2) {
      this.staticQuads[this.fixedCount++] = new QuadParams(this.level, type, quadType, x1, x2, x2, x1, z1, z2, z2, z1, y1, y1, y2, y2);
   }

   /**
    * Same layout as addStaticQuad and addArea; render projects these planes on every enabled pass.
    */
   public void addStaticPlane(int type, int quadType, int x1, int x2, int y1, int y2, int z1, int z2) {
      this.staticQuads[this.fixedCount++] = new QuadParams(this.level, type, quadType, x1, x2, x2, x1, z1, z2, z2, z1, y1, y1, y2, y2);
   }

   /**
    * Performs the same face or sub-tile test as isShapeClear.
    */
   boolean isShapeFree(TileMover shape, int level, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         if (this.renderer.pending < minReady) {
            return false;
         }
         if (!this.checkTileOpen(level, x, y)) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         int bottom = this.level.tileHeights[level].heightAt(x, y, (byte)-60) - 1;
         // shape.computeHeight gives the block's height above the one-unit-lowered tile height.
         int top = bottom + shape.computeHeight(-1542323670);
         if (shape.allowedDirections == 1) {
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY, worldX, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX, top, worldY + this.level.tileSize * 1171011959, worldX, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 2) {
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959, worldX, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY + this.level.tileSize * 1171011959, worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 4) {
            // The value-4 face stands in the plane x = worldX plus the tile size term.
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX + this.level.tileSize * 1171011959, top,
                  worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY + this.level.tileSize * 1171011959,
                  worldX + this.level.tileSize * 1171011959, bottom, worldY + this.level.tileSize * 1171011959)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 8) {
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY, worldX, top, worldY)) {
               return false;
            }
            if (!this.isTriangleVisible(worldX, bottom, worldY, worldX + this.level.tileSize * 1171011959, bottom, worldY, worldX + this.level.tileSize * 1171011959, top, worldY)) {
               return false;
            }
            return true;
         }
         if (shape.allowedDirections == 16) {
            // A value-16 cuboid for a tile at shifted (256, 256) with a sub size of 32 starts at x
            // 256 and z 288.
            return this.isCuboidVisible(worldX, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 32) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY + this.level.subTileSize * -65074105, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 64) {
            return this.isCuboidVisible(worldX + this.level.subTileSize * -65074105, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         if (shape.allowedDirections == 128) {
            return this.isCuboidVisible(worldX, bottom, worldY, this.level.subTileSize * -65074105, top - bottom, this.level.subTileSize * -65074105);
         }
         return true;
      }
      return false;
   }

   /**
    * Null gives false; otherwise it tests the box from its min corner with extents max minus min.
    */
   final boolean boxVisible(CircularHitBox box) {
      if (box == null) {
         return false;
      }
      return this.isCuboidVisible(box.minX, box.minY, box.minZ, box.maxX - box.minX, box.maxY - box.minY, box.maxZ - box.minZ);
   }

   /**
    * Null gives false; otherwise it runs the same six-triangle box test as boxVisible.
    */
   final boolean boxInFrustum(CircularHitBox box) {
      if (box == null) {
         return false;
      }
      return this.isCuboidVisible(box.minX, box.minY, box.minZ, box.maxX - box.minX, box.maxY - box.minY, box.maxZ - box.minZ);
   }

   /**
    * Runs the same face selection as isCuboidVisible: the face at y + sizeY, then the x and z
    * faces nearer the centre terms. It returns true only when all tested triangles pass.
    */
   final boolean isCuboidInside(int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
      int nX = x + sizeX;
      int nY = y + sizeY;
      int nZ = z + sizeZ;
      boolean visible;
      if (!this.isTriangleVisible(x, nY, z, nX, nY, nZ, x, nY, nZ)) {
         visible = false;
      } else if (!this.isTriangleVisible(x, nY, z, nX, nY, z, nX, nY, nZ)) {
         visible = false;
      } else {
         // A box starting exactly at the centre term tests its nX face.
         if (x < this.level.centerX * 317114913) {
            if (!this.isTriangleVisible(x, y, nZ, x, nY, z, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, x, y, z, x, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(nX, y, nZ, nX, nY, z, nX, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(nX, y, nZ, nX, y, z, nX, nY, z)) {
               return false;
            }
         }

         // Picks the z face at z when the box starts below the centre term in z, otherwise the
         // face at nZ.
         if (z < this.level.centerY * 1172122297) {
            if (!this.isTriangleVisible(x, y, z, nX, nY, z, x, nY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, nX, y, z, nX, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, nZ, nX, nY, nZ, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, nX, y, nZ, nX, nY, nZ)) {
               return false;
            }
         }

         visible = true;
      }

      return visible;
   }

   /**
    * Runs the same six-triangle test as isCuboidVisible; a failure in the first two triangles
    * stops it before any side face is projected.
    */
   final boolean isCuboidOpen(int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
      int nX = x + sizeX;
      int nY = y + sizeY;
      int nZ = z + sizeZ;
      boolean visible;
      if (!this.isTriangleVisible(x, nY, z, nX, nY, nZ, x, nY, nZ)) {
         visible = false;
      } else if (!this.isTriangleVisible(x, nY, z, nX, nY, z, nX, nY, nZ)) {
         visible = false;
      } else {
         // Only one of the two x faces is tested, chosen from the box start x.
         if (x < this.level.centerX * 317114913) {
            if (!this.isTriangleVisible(x, y, nZ, x, nY, z, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, x, y, z, x, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(nX, y, nZ, nX, nY, z, nX, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(nX, y, nZ, nX, y, z, nX, nY, z)) {
               return false;
            }
         }

         // Only one of the two z faces is tested, chosen from the box start z.
         if (z < this.level.centerY * 1172122297) {
            if (!this.isTriangleVisible(x, y, z, nX, nY, z, x, nY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, nX, y, z, nX, nY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, nZ, nX, nY, nZ, x, nY, nZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, nZ, nX, y, nZ, nX, nY, nZ)) {
               return false;
            }
         }

         visible = true;
      }

      return visible;
   }

   /**
    * Passes straight through to isTriangleVisible with the same argument order.
    */
   final boolean areTrianglesClear(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      return this.isTriangleVisible(x1, y1, z1, x2, y2, z2, x3, y3, z3);
   }

   // The cache holds +markValue for tiles found visible and -markValue for tiles found hidden.
   boolean checkTileOpen(int lvl, int x, int y) {
      if (this.rendererEnabled && this.enabled) {
         // False while renderer.pending is below minReady; nothing is cached in that case.
         if (this.renderer.pending < minReady) {
            return false;
         }
         int cached = this.shapeCache[lvl][x][y];
         if (cached == -(this.level.markValue * -1437745485)) {
            return false;
         }
         if (cached == this.level.markValue * -1437745485) {
            return true;
         }
         // A level whose tileHeights is the same array as defaultHeights always answers false
         // here, and nothing is cached.
         if (this.level.tileHeights == this.level.defaultHeights) {
            return false;
         }
         int worldX = x << this.level.tileShift * -777602581;
         int worldY = y << this.level.tileShift * -777602581;
         // The two triangles cover the tile inset one unit on every side, so a tile's test does
         // not touch its neighbours' edges.
         if (this.isTriangleVisible(worldX + 1, this.level.tileHeights[lvl].heightAt(x, y, (byte)-124), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1,
               this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-95), worldY + this.level.tileSize * 1171011959 - 1, worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y + 1, (byte)-22), worldY + this.level.tileSize * 1171011959 - 1) && this.isTriangleVisible(worldX + 1,
               this.level.tileHeights[lvl].heightAt(x, y, (byte)-76), worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y, (byte)-4),
               worldY + 1, worldX + this.level.tileSize * 1171011959 - 1, this.level.tileHeights[lvl].heightAt(x + 1, y + 1, (byte)-98), worldY + this.level.tileSize * 1171011959 - 1)) {
            // Every shape, area and height test on this tile reuses this cached pass until the
            // mark term changes.
            this.shapeCache[lvl][x][y] = this.level.markValue * -1437745485;
            return true;
         }
         this.shapeCache[lvl][x][y] = -(this.level.markValue * -1437745485);
         return false;
      }
      return false;
   }

   /**
    * Does the same as isTriangleVisible: it projects three points, returns false if any one falls
    * below the depth cutoff, and otherwise returns the renderer's test on their screen y, screen x
    * and depth values.
    */
   final boolean areTrianglesFree(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      if (!this.projectToScreen(x1, y1, z1)) {
         return false;
      } else {
         // Copied before the next projection overwrites sphereCoords.
         int screenX1 = (int)this.sphereCoords[0];
         int screenY1 = (int)this.sphereCoords[1];
         int depth1 = (int)this.sphereCoords[2];
         if (!this.projectToScreen(x2, y2, z2)) {
            return false;
         } else {
            int screenX2 = (int)this.sphereCoords[0];
            int screenY2 = (int)this.sphereCoords[1];
            int depth2 = (int)this.sphereCoords[2];
            if (!this.projectToScreen(x3, y3, z3)) {
               return false;
            } else {
               int screenX3 = (int)this.sphereCoords[0];
               int screenY3 = (int)this.sphereCoords[1];
               int depth3 = (int)this.sphereCoords[2];
               // Needs a non-null renderer, so it must be called only when rendering is on.
               return this.renderer.testTriangles(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
            }
         }
      }
   }
}
