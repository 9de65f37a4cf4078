/*
 * Parses a packed byte array of scene entries into per-entry arrays, keeping only entries whose
 * flag byte is nonzero. Entry types come from the LookupTable passed in, indexed by entry
 * position. One Buffer walks the flag bytes while a second, started just past them, reads the
 * optional values, and the second must finish exactly at the end of the data. Results are gathered
 * in static 500-slot scratch arrays shared by all instances, then copied into arrays sized to the
 * kept count; a parse failure leaves count at 0.
 */
package unnamed;

public class SceneTileLoader {
   /**
    * Set when a kept entry has type 8, 9 or 10.
    */
   boolean hasOverlay;
   static short[] valuesA = new short[500];
   static short[] valuesB = new short[500];
   static short[] valuesC = new short[500];
   static short[] linkTable = new short[500];
   static byte[] flagBytes = new byte[500];
   LookupTable sceneInfo = null;
   int count = 0;
   /**
    * tileIds through flags are parallel arrays of length count. tileIds holds each kept entry's
    * input position, and links holds the earlier type-0 entry it attaches to, or -1.
    */
   short[] tileIds;
   short[] valueB;
   static short[] tileIndices = new short[500];
   short[] valueC;
   short[] links;
   /**
    * Set when a kept entry has type 5; hasBridge likewise for type 7.
    */
   boolean hasWater = false;
   static final int DEFAULT_FLAGS = 2;
   boolean hasBridge = false;
   byte[] flags;
   static final int FLAG_ONE = 1;
   static final int FLAG_TWO = 2;
   short[] valueA;

   SceneTileLoader(byte[] data, LookupTable sceneInfo) {
      this.hasOverlay = false;
      this.sceneInfo = sceneInfo;

      try {
         Buffer primaryReader = new Buffer(data);
         Buffer secondaryReader = new Buffer(data);
         primaryReader.readUnsignedByte((short)14496);
         primaryReader.position -= 330249706;
         int entryCount = primaryReader.readUnsignedByte((short)30334);
         int kept = 0;
         int lastZeroIndex = -1;
         int anchorIndex = -1;
         // the value reader starts right after the per-entry flag bytes
         secondaryReader.position = (primaryReader.position * 1993162403 + entryCount) * 1982358795;

         // If entryCount is larger than sceneInfo.types or than the 500-slot scratch arrays,
         // an exception is thrown and the catch below leaves count at 0.
         for(int entry = 0; entry < entryCount; ++entry) {
            int type = this.sceneInfo.types[entry];
            // A type-0 entry updates lastZeroIndex even when its flag byte is 0 and it is skipped.
            if(type == 0) {
               lastZeroIndex = entry;
            }

            int flagsValue = primaryReader.readUnsignedByte((short)26272);
            if(flagsValue > 0) {
               if(type == 0) {
                  anchorIndex = entry;
               }

               tileIndices[kept] = (short)entry;
               int defaultValue = 0;
               // Absent values default to 128 for types 3 and 10 and to 0 otherwise.
               if(type == 3 || type == 10) {
                  defaultValue = 128;
               }

               // Bits 0, 1 and 2 of the flag byte choose which of the three values are read, and
               // bits 3 and 4 become the stored flag. For example, flag 13 reads A and C, defaults
               // B, and stores (13 >>> 3) & 3 = 1.
               if((flagsValue & 1) != 0) {
                  valuesA[kept] = (short)secondaryReader.readShortSmart(1954851058);
               } else {
                  valuesA[kept] = (short)defaultValue;
               }

               if((flagsValue & 2) != 0) {
                  valuesB[kept] = (short)secondaryReader.readShortSmart(2125957331);
               } else {
                  valuesB[kept] = (short)defaultValue;
               }

               if((flagsValue & 4) != 0) {
                  valuesC[kept] = (short)secondaryReader.readShortSmart(2056407798);
               } else {
                  valuesC[kept] = (short)defaultValue;
               }

               flagBytes[kept] = (byte)(flagsValue >>> 3 & 3);
               if(type == 2 || type == 9) {
                  // For types 2 and 9 each value is multiplied by 4 and kept to 14 bits, so 5000
                  // becomes 20000 & 16383 = 3616.
                  valuesA[kept] = (short)(valuesA[kept] << 2 & 16383);
                  valuesB[kept] = (short)(valuesB[kept] << 2 & 16383);
                  valuesC[kept] = (short)(valuesC[kept] << 2 & 16383);
               }

               linkTable[kept] = -1;
               if(type == 1 || type == 2 || type == 3) {
                  // A type 1, 2 or 3 entry links to the latest type-0 entry only if that entry is
                  // newer than anchorIndex, then moves the anchor. So each type-0 entry is linked
                  // at most once, and a kept type-0 entry blocks links to itself.
                  if(lastZeroIndex > anchorIndex) {
                     linkTable[kept] = (short)lastZeroIndex;
                     anchorIndex = lastZeroIndex;
                  }
               } else if(type == 5) {
                  this.hasWater = true;
               } else if(type == 7) {
                  this.hasBridge = true;
               } else if(type == 9 || type == 10 || type == 8) {
                  this.hasOverlay = true;
               }

               ++kept;
            }
         }

         // all of the data must have been consumed
         if(secondaryReader.position * 1993162403 != data.length) {
            throw new RuntimeException();
         } else {
            // The results are copied out because the static scratch arrays are overwritten by the
            // next instance that is built.
            this.count = kept;
            this.tileIds = new short[kept];
            this.valueA = new short[kept];
            this.valueB = new short[kept];
            this.valueC = new short[kept];
            this.links = new short[kept];
            this.flags = new byte[kept];

            for(int entry = 0; entry < kept; ++entry) {
               this.tileIds[entry] = tileIndices[entry];
               this.valueA[entry] = valuesA[entry];
               this.valueB[entry] = valuesB[entry];
               this.valueC[entry] = valuesC[entry];
               this.links[entry] = linkTable[entry];
               this.flags[entry] = flagBytes[entry];
            }

         }
      } catch (Exception ex) {
         // This also catches the length mismatch above, so data with leftover or missing value
         // bytes gives an empty result.
         this.count = 0;
         this.hasWater = false;
         this.hasBridge = false;
      }
   }
}
