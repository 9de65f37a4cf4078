/*
 * Compares and hashes a key made of six int fields and one flag, and adds unrelated static helpers
 * for the script stack, day numbers, map zoom, mode lists and parallel sorting. Both comparison
 * methods test all seven fields for equality. Both hash methods feed the same 14 bytes of those
 * fields through Buffer.crc64Table, so two keys that compare equal always get the same 64-bit
 * value. Every int field is read through multiplication by a fixed odd constant, which is
 * one-to-one on 32-bit ints, so comparing the products gives the same answer as comparing the
 * stored fields.
 */
package unnamed;

public class ChecksumKey implements Identifiable {
   int levelKey;
   int classKey;
   int rangeKey;
   int offsetKey;
   int valueKey;
   int idKey;
   boolean flagKey;
   static MusicPlayer sharedTable;

   ChecksumKey() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.<init>(" + ')');
      }
   }

   /**
    * Returns true only when other is a ChecksumKey whose id, class, range, offset, value, level
    * and flag all match. A null argument gives false, because instanceof is false for null. These
    * are the same checks as isSameAs, without the exception wrapper.
    */
   @Override
   public boolean isGreaterThan(Identifiable other) {
      if(!(other instanceof ChecksumKey)) {
         return false;
      } else {
         ChecksumKey key = (ChecksumKey)other;
         if(1593107829 * key.idKey != this.idKey * 1593107829) {
            return false;
         } else if(-2015107817 * key.classKey != this.classKey * -2015107817) {
            return false;
         } else if(this.rangeKey * 22738071 != 22738071 * key.rangeKey) {
            return false;
         } else if(2067728549 * this.offsetKey != 2067728549 * key.offsetKey) {
            return false;
         } else if(1750621387 * key.valueKey != 1750621387 * this.valueKey) {
            return false;
         } else if(-99619235 * key.levelKey != this.levelKey * -99619235) {
            return false;
         } else if(this.flagKey != key.flagKey) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Same seven-field equality as isGreaterThan; any RuntimeException is rethrown through
    * ExceptionWrapper with a method tag.
    */
   @Override
   public boolean isSameAs(Identifiable other) {
      try {
         if(!(other instanceof ChecksumKey)) {
            return false;
         } else {
            ChecksumKey key = (ChecksumKey)other;
            if(1593107829 * key.idKey != this.idKey * 1593107829) {
               return false;
            } else if(-2015107817 * key.classKey != this.classKey * -2015107817) {
               return false;
            } else if(this.rangeKey * 22738071 != 22738071 * key.rangeKey) {
               return false;
            } else if(2067728549 * this.offsetKey != 2067728549 * key.offsetKey) {
               return false;
            } else if(1750621387 * key.valueKey != 1750621387 * this.valueKey) {
               return false;
            } else if(-99619235 * key.levelKey != this.levelKey * -99619235) {
               return false;
            } else if(this.flagKey != key.flagKey) {
               return false;
            } else {
               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.e(" + ')');
      }
   }

   // Feeds every key field byte by byte through the CRC table.
   @Override
   public long getSize() {
      long[] table = Buffer.crc64Table;
      // The register starts with all 64 bits set and is returned with no final inversion. Each
      // step shifts it right by eight and XORs in the table entry picked by the low byte of
      // register XOR data byte.
      long crc = -1L;
      // Only the low byte of idKey, offsetKey and levelKey enters the hash, so keys that differ
      // only in higher bits of those fields hash alike while the equality methods still tell them
      // apart.
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.idKey * 1593107829)) & 255L)];
      // Multi-byte fields go in most significant byte first: two bytes of classKey, then four of
      // rangeKey, and later four of valueKey.
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.classKey * -2015107817 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.classKey * -2015107817)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(22738071 * this.rangeKey >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071 >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.offsetKey * 2067728549)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 24)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 16)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 8)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387)) & 255L)];
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.levelKey * -99619235)) & 255L)];
      // The flag adds one byte, 1 or 0.
      crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flagKey?1:0)) & 255L)];
      return crc;
   }

   /**
    * Computes the same 14-byte CRC as getSize, with any RuntimeException wrapped, so both methods
    * return equal values for the same key.
    */
   @Override
   public long getKey() {
      try {
         long[] table = Buffer.crc64Table;
         long crc = -1L;
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.idKey * 1593107829)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.classKey * -2015107817 >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.classKey * -2015107817)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(22738071 * this.rangeKey >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071 >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071 >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.rangeKey * 22738071)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.offsetKey * 2067728549)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 24)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 16)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387 >> 8)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.valueKey * 1750621387)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.levelKey * -99619235)) & 255L)];
         crc = crc >>> 8 ^ table[(int)((crc ^ (long)(this.flagKey?1:0)) & 255L)];
         return crc;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.h(" + ')');
      }
   }

   /**
    * Adjusts intStackPointer, then stores the count from ClientState3.sharedState.valueTable in
    * the int-stack slot just below the new pointer.
    */
   static final void scriptPushCount(ScriptState scriptState, int i) {
      try {
         scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= 1190957963) - 1] = ClientState3.sharedState.valueTable.getValueCount(1016110208);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.afm(" + ')');
      }
   }

   /**
    * Counts whole days by truncating division by 86,400,000 ms, then subtracts 11745. For example,
    * 11746 days' worth of milliseconds gives 1. Negative input truncates toward zero, so the day
    * before zero also yields 0 before the subtraction.
    */
   public static int toDayNumber(long dayMillis) {
      try {
         return (int)(dayMillis / 86400000L) - 11745;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.v(" + ')');
      }
   }

   /**
    * Maps level 37, 50, 75, 100 and 200 to zoom factors 3, 4, 6, 8 and 16. Any other level leaves
    * MapRenderer.zoomLevel unchanged, while pendingOffsetY is assigned on every call.
    */
   public static void setZoomLevel(int level, byte check) {
      try {
         if(37 == level) {
            MapRenderer.zoomLevel = 3.0F;
         } else if(level == 50) {
            MapRenderer.zoomLevel = 4.0F;
         } else if(75 == level) {
            if(check >= 13) {
               throw new IllegalStateException();
            }

            MapRenderer.zoomLevel = 6.0F;
         } else if(100 == level) {
            MapRenderer.zoomLevel = 8.0F;
         } else if(level == 200) {
            MapRenderer.zoomLevel = 16.0F;
         }

         MapRenderer.pendingOffsetY = -2079516679;
         MapRenderer.pendingOffsetY = -2079516679;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.cg(" + ')');
      }
   }

   /**
    * Builds a new two-element array on each call, OFF first, so one caller's changes to it do not
    * reach another's.
    */
   static ScreenMode3[] getModes(int i) {
      try {
         return new ScreenMode3[]{ScreenMode3.OFF, ScreenMode3.ON};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.h(" + ')');
      }
   }

   /**
    * Passes the full index range 0 to keys.length - 1, with values alongside keys, to
    * ShapeEntry.quickSortParallel. An empty array gives the range 0 to -1.
    */
   public static void sortArrays(int[] keys, Object[] values, short check) {
      try {
         ShapeEntry.quickSortParallel(keys, values, 0, keys.length - 1, 1053109950);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.n(" + ')');
      }
   }

   /**
    * Accepts only mode numbers 0 and 2; every other number returns false.
    */
   public static boolean isValidMode(int i, int check) {
      try {
         if(0 == i) {
            return true;
         } else if(2 == i) {
            if(check >= -186745100) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ur.s(" + ')');
      }
   }
}
