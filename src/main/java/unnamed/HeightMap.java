/*
 * Abstract grid of integer heights with a power-of-two tile size, plus static helpers for startup
 * state and script calls. The constructor stores the grid and derives shift and pow2Size from
 * size. sampleInterpolated and sampleClamped split fine coordinates into a tile index and an
 * offset and blend four neighbouring cells, while heightAt and getGridValue read one cell.
 * Drawing, tile edits and placement tests are left to subclasses. Int fields are stored scaled by
 * one constant and read back through another, so any new read or write must use the same pair as
 * the existing code.
 */
package unnamed;

public abstract class HeightMap {

   public final int width;
   /**
    * Indexed grid[x][y]. The samplers also read index + 1 on both axes, so each dimension needs
    * one more entry than the tile count their bounds checks allow.
    */
   public final int[][] grid;
   /**
    * Read through its factor, height bounds tileX and width bounds tileY in the samplers.
    */
   public final int height;
   /**
    * shift is the log2 of the tile size and pow2Size is 1 << shift; x >> shift picks the tile and
    * x & (pow2Size - 1) the offset within it.
    */
   public final int shift;
   public final int pow2Size;


   public abstract void UA(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void SA();

   public abstract void submitScaledFrame(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag);

   public abstract void enqueueSprite(Sprite batch, int[] values);

   public abstract void x(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void applyVisibilityMaskA(int x, int y, int z, boolean[][] visible, boolean flag, int distance);

   public abstract void applyVisibilityMaskB(int x, int y, int z, boolean[][] visible, boolean flag, int distance);

   /**
    * Returns 0 for any point whose tile lies outside the grid; otherwise gives the same blended
    * value as sampleClamped.
    */
   public final int sampleInterpolated(int x, int y, byte flags) {
      try {
         // Arithmetic shift, so a negative x gives a negative tile and falls through to the 0
         // result.
         int tileX = x >> shift * 32775687;
         int tileY = y >> shift * 32775687;
         if(tileX >= 0) {
            if(flags == 12) {
               throw new IllegalStateException();
            }

            if(tileY >= 0) {
               if(flags == 12) {
                  throw new IllegalStateException();
               }

               if(tileX <= height * -1962021659 - 1) {
                  if(flags == 12) {
                     throw new IllegalStateException();
                  }

                  if(tileY <= -676917291 * width - 1) {
                     // Example with size 4 (shift 2): x = 9 gives tileX 2 and fracX 1.
                     int fracX = x & -329369405 * pow2Size - 1;
                     int fracY = y & -329369405 * pow2Size - 1;
                     // Bilinear interpolation between the four surrounding grid values.
                     int top = (grid[tileX + 1][tileY] * fracX + grid[tileX][tileY] * (pow2Size * -329369405 - fracX) >> shift * 32775687) * (-329369405 * pow2Size - fracY);
                     // top weights row tileY by (size - fracY) and bottom weights row tileY + 1 by
                     // fracY. Example: size 4, fracX 1, fracY 0, with cells 8 and 12 along the
                     // row: (12*1 + 8*3) >> 2 = 9, times 4 is 36, plus 0, >> 2 gives 9.
                     int bottom = (grid[tileX][tileY + 1] * (-329369405 * pow2Size - fracX) + grid[1 + tileX][tileY + 1] * fracX >> shift * 32775687) * fracY;
                     return top + bottom >> shift * 32775687;
                  }
               }
            }
         }

         // Reached for every out-of-range point, so a caller cannot tell an edge point from a real
         // height of 0.
         return 0;
      } catch (RuntimeException ex) {
         // Any runtime error, such as an index past the grid edge, goes to
         // ExceptionWrapper.wrapException with a short tag, and the result is thrown.
         throw ExceptionWrapper.wrapException(ex, "xa.v(" + ')');
      }
   }

   /**
    * Unchecked cell read; flags is not used. An index outside the grid throws, and the exception
    * is rethrown through wrapException.
    */
   public final int heightAt(int x, int y, byte flags) {
      try {
         return grid[x][y];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.a(" + ')');
      }
   }

   /**
    * The raw grid value at tile (x, y); the same read as heightAt.
    */
   public final int sampleRaw(int x, int y, byte flags) {
      return heightAt(x, y, flags);
   }

   /**
    * The blended height at fine coordinates (x, y); the same as sampleInterpolated.
    */
   public final int getHeight(int x, int y, byte flags) {
      return sampleInterpolated(x, y, flags);
   }

   public abstract Tile w(int x, int y, Tile reuse);

   public abstract void q();

   public abstract void NA(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract boolean allowOverlap(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void forwardTileEditA(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible);

   public abstract void z(int x, int y, int value);

   public abstract boolean canPlaceAt(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void forwardTileEditB(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible);

   public abstract void applyVisibilityMaskC(int x, int y, int z, boolean[][] visible, boolean flag, int distance);

   public abstract void expandTriangleBatch(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag);

   public abstract void applyVisibilityMaskD(int x, int y, int z, boolean[][] visible, boolean flag, int distance);

   public abstract void submitScaledRegion(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag);

   public abstract void expandTriangleBatchAlt(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag);

   public abstract void forwardTileEditC(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible);

   public abstract void forwardTileEditD(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible);

   public abstract void m(Tile entity, int x, int y, int z, int size, boolean flag);

   /**
    * size should be a power of two, since any other value is rounded down: size 6 gives shiftCount
    * 2 and a tile size of 4, and size 0 or 1 gives shift 0 and a tile size of 1.
    */
   HeightMap(int height, int width, int size, int[][] grid) {
      try {
         this.height = -1298009875 * height;
         this.width = 873443709 * width;

         // shiftCount becomes log2 of size.
         int shiftCount;
         for(shiftCount = 0; size > 1; ++shiftCount) {
            size >>= 1;
         }

         this.pow2Size = 644888555 * (1 << shiftCount);
         this.shift = shiftCount * -1134891081;
         // The caller's array is kept by reference, so later edits to it change every sample.
         this.grid = grid;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.<init>(" + ')');
      }
   }

   public abstract void l(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract boolean canPassThrough(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void LA(int x, int y, int value);

   public abstract void ah(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void ak(Tile entity, int x, int y, int z, int size, boolean flag);

   public abstract void addSpriteWithIds(Sprite batch, int[] values);

   public abstract Tile ap(int x, int y, Tile reuse);

   public abstract Tile af(int x, int y, Tile reuse);

   /**
    * Same bounds test and blend as sampleInterpolated, without the flags checks or the exception
    * wrapping; points outside the grid give 0.
    */
   public final int sampleClamped(int x, int y) {
      int tileX = x >> shift * 32775687;
      int tileY = y >> shift * 32775687;
      // Each upper bound is one below the read count, because the blend also reads index + 1.
      if(tileX >= 0 && tileY >= 0 && tileX <= height * -1962021659 - 1 && tileY <= -676917291 * width - 1) {
         int fracX = x & -329369405 * pow2Size - 1;
         int fracY = y & -329369405 * pow2Size - 1;
         // Bilinear interpolation between the four surrounding grid values.
         int top = (grid[tileX + 1][tileY] * fracX + grid[tileX][tileY] * (pow2Size * -329369405 - fracX) >> shift * 32775687) * (-329369405 * pow2Size - fracY);
         // Each shift truncates toward negative infinity, so the result can fall slightly below
         // the exact bilinear value.
         int bottom = (grid[tileX][tileY + 1] * (-329369405 * pow2Size - fracX) + grid[1 + tileX][tileY + 1] * fracX >> shift * 32775687) * fracY;
         return top + bottom >> shift * 32775687;
      } else {
         return 0;
      }
   }

   /**
    * Same unchecked read as heightAt; an out-of-range index throws directly.
    */
   public final int getGridValue(int x, int y) {
      return grid[x][y];
   }

   /**
    * Writes a fixed value into each bank of ClientState3.sharedState: 1 for the first four, 2 for
    * configBank and statBank, the scaled ScreenMode2.SMALL code for soundBank and 0 for the rest.
    * It then flushes the model cache if needed, refreshes world and component state, resets the
    * environment flags and finally sets client.sceneReady.
    */
   public static void registerDefaults(int guard) {
      try {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 1, 1889277264);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 1, 695345889);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 2128125626);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, -375384331);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 0, 361321611);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 0, 1979722501);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 0, 475655240);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 0, 789006236);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 0, 323230452);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 0, -159817316);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, -265330567);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 0, 1293082101);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1566432680);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 620653186);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 0, 533885272);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 634272203);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1242694297);
         // The cache step is skipped when ByteIntSetting.modelCache is null; flush runs only when
         // isReady and isBusy are both true.
         if(null != ByteIntSetting.modelCache) {
            if(guard <= -1206017652) {
               return;
            }

            if(ByteIntSetting.modelCache.isReady()) {
               if(guard <= -1206017652) {
                  throw new IllegalStateException();
               }

               if(ByteIntSetting.modelCache.isBusy()) {
                  if(guard <= -1206017652) {
                     while(true) {
                        ;
                     }
                  }

                  ByteIntSetting.modelCache.flush();
               }
            }
         }

         // keyBank is written after the cache step. sceneReady is set only if every write and
         // refresh above completed without throwing.
         ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 0, 1095895211);
         TextUtil2.refreshWorldState(-265540796);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 2, 560675348);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 2, 189260563);
         ComponentMatcher.updateFlags(-2045066162);
         client.world.getEnvironment(1074205118).flagReset((byte) -70);
         client.sceneReady = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.w(" + ')');
      }
   }

   /**
    * Its only effect is to clear the widget's transient state through clearTransient.
    */
   static final void tickWidget(ObjectDefinition widget, TileGroup group, ScriptState state, byte guard) {
      try {
         widget.clearTransient(1860990417);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.kd(" + ')');
      }
   }

   /**
    * Pops one script id, finds its entry with Codec.getEntry and its table with the id's upper 16
    * bits, and runs both through ObjectTypeTable.runOpFour. Example: id 0x30005 selects
    * scriptTable[3].
    */
   static final void runScript(ScriptState state, byte guard) {
      try {
         // Moves the pointer first and then reads the slot at it, which pops the top int off the
         // stack.
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ObjectTypeTable.runOpFour(Codec.getEntry(id, -2080934736), Tables2.scriptTable[id >> 16], state, -1254744660);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xa.gj(" + ')');
      }
   }
}
