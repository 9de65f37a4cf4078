/*
 * Produces integer hash noise for a BaseLayer and also looks up decoration id arrays. Each row
 * method gets a row array from primaryBuffer. Only when primaryBuffer.miss is set does it compute
 * every column from Geometry.rowCoords and Geometry.columnCoords through noise, reduced with %
 * 4096. The hash methods all repeat one formula and keep no state, so each output depends only on
 * the coordinates. The static getDefinitionIds picks a source by request type and returns that
 * source's decorIds.
 */
package unnamed;

public class NoiseGenerator extends BaseLayer {

   public static DefinitionCache4 sharedPool;


   /**
    * Builds a seed as x + 57y, xors it with itself shifted left by one, then squares and scales it
    * with wrapping int arithmetic. It keeps the low 31 bits and returns 4096 minus their top 13
    * bits. Example: x=1, y=0 gives seed 3 and hash 1379104989; 1379104989/262144 = 5260, so the
    * result is -1164.
    */
   int noiseAt(int x, int y) {
      int seed = x + y * 57;
      seed ^= seed << 1;
      // & binds looser than +, so the mask applies to the whole sum and clears the sign bit. The
      // division below then yields 0..8191, so the return value ranges from -4095 to 4096.
      int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
      return 4096 - hash / 262144;
   }

   @Override
   int[] getPixelRow(int row, byte guard) {
      try {
         int[] output = this.primaryBuffer.getRow(row, -1801021029);
         if(this.primaryBuffer.miss) {
            if(guard != 4) {
               throw new IllegalStateException();
            }

            int y = Geometry.rowCoords[row];

            for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
               if(guard != 4) {
                  throw new IllegalStateException();
               }

               int x = Geometry.columnCoords[column];
               // Java % keeps the sign of the dividend, so stored values span -4095..4095 and a
               // noise value of 4096 becomes 0.
               output[column] = this.noise(x, y, (byte)-43) % 4096;
            }
         }

         return output;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahl.v(" + ')');
      }
   }

   /**
    * Same formula as noiseAt. The row methods call only noise, so changing the hash in one copy
    * and not in noise makes row output disagree with direct callers of that copy.
    */
   int sampleNoise(int x, int y) {
      int seed = x + y * 57;
      seed ^= seed << 1;
      int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
      return 4096 - hash / 262144;
   }

   @Override
   int[] getAltRow(int row) {
      int[] output = this.primaryBuffer.getRow(row, -1843611844);
      if(this.primaryBuffer.miss) {
         int y = Geometry.rowCoords[row];

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            int x = Geometry.columnCoords[column];
            output[column] = this.noise(x, y, (byte)-11) % 4096;
         }
      }

      return output;
   }

   @Override
   int[] getColumnData(int row) {
      int[] output = this.primaryBuffer.getRow(row, -1688039427);
      if(this.primaryBuffer.miss) {
         int y = Geometry.rowCoords[row];

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            int x = Geometry.columnCoords[column];
            output[column] = this.noise(x, y, (byte)-9) % 4096;
         }
      }

      return output;
   }

   // Integer hash noise for a lattice point, scaled to the 0..4096 range.
   int noise(int x, int y, byte guard) {
      try {
         int seed = x + y * 57;
         seed ^= seed << 1;
         int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
         return 4096 - hash / 262144;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahl.bg(" + ')');
      }
   }

   int hashNoise(int x, int y) {
      int seed = x + y * 57;
      seed ^= seed << 1;
      int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
      return 4096 - hash / 262144;
   }

   int latticeNoise(int x, int y) {
      int seed = x + y * 57;
      seed ^= seed << 1;
      int hash = seed * (seed * seed * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
      return 4096 - hash / 262144;
   }

   public NoiseGenerator() {
      super(0, true);
   }

   /**
    * Tries four sources in order by request type: a ScriptOps11.sharedBuffer entry keyed by
    * packedKey, one keyed by spriteId when that is not -1, an NpcActor found in
    * client.objectCache, or a map tile. It returns the chosen source's decorIds, or null when no
    * case applies or the lookup finds nothing. Failures are rethrown through ExceptionWrapper with
    * a method tag.
    */
   static int[] getDefinitionIds(PacketRequest request, byte guard) {
      try {
         int[] result = null;
         if(ClippedRasterizer.isSpriteCode(request.type * 798691253, (byte)-64)) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            // The int cast keeps only the low 32 bits of the scaled key.
            Definition2 frame = ScriptOps11.sharedBuffer.get((int)(1336894880635477463L * request.packedKey), (byte)0);
            result = frame.decorIds;
         } else if(2103418877 * request.spriteId != -1) {
            Definition2 frame = ScriptOps11.sharedBuffer.get(request.spriteId * 2103418877, (byte)0);
            result = frame.decorIds;
         } else if(MonotonicClock.isSpecialOpcode(request.type * 798691253, 1586541283)) {
            CacheNode node = (CacheNode)client.objectCache.get((int)(1336894880635477463L * request.packedKey));
            if(null != node) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               Definition2 definition = ((NpcActor)node.value).npcDef;
               if(null != definition.multiVarbitIds) {
                  if(guard >= 0) {
                     throw new IllegalStateException();
                  }

                  // resolveChild may return null; the check below catches that, and result then
                  // stays null.
                  definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte)84);
               }

               if(null != definition) {
                  if(guard >= 0) {
                     throw new IllegalStateException();
                  }

                  result = definition.decorIds;
               }
            }
         } else if(ShapeEntry.isPriorityCode(request.type * 798691253, (byte)-38)) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            // The tile index comes from the upper 32 bits of the scaled key, masked to 31 bits so
            // it is never negative.
            MapTile tile = client.world.getMap(16711935).getTile((int)(1336894880635477463L * request.packedKey >>> 32 & 2147483647L), (byte)-14);
            if(tile.transformIds != null) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               tile = tile.transform(EntityDefinition2.defaultConfig, -1382579908);
            }

            if(tile != null) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               result = tile.decorIds;
            }
         }

         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahl.aq(" + ')');
      }
   }
}
