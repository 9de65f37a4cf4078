/*
 * Displaces pixels of one input by a vector field read from two others. Child 1 gives an angle and
 * child 2 a magnitude for each pixel, and the output takes child 0's pixel at the resulting
 * offset, wrapped through bit masks. Single-channel rows go through primaryBuffer and its miss
 * flag. Three-channel rows go through altBuffer and its dirty flag, and they fill red, green and
 * blue from child 0's channel rows at one shared source column. The readers set volume and the
 * inherited packed flag, and the lifecycle hooks call Geometry.initTrig so the sine and cosine
 * tables are ready before sampling.
 */
package unnamed;

public class ResamplingFilter extends BaseLayer {
   static final boolean ENABLED = false;
   static final int SAMPLE_LIMIT = 32768;
   /**
    * Scale applied to every magnitude; the readers store sixteen times the read value, in the
    * factored form used in the distance calculation.
    */
   int volume;

   @Override
   int[] getPixelRow(int row, byte check) {
      try {
         int[] output = this.primaryBuffer.fetchRow(row, -1653603734);
         if (this.primaryBuffer.miss) {
            // The angle and magnitude rows are fetched once per output row, while the source row
            // is fetched per column because each column can land on a different row.
            int[] angles = this.getChildRow(1, row, (short)-18505);
            int[] magnitudes = this.getChildRow(2, row, (short)-12594);

            for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
               if (check != 4) {
                  throw new IllegalStateException();
               }

               // Maps a 0..4095 angle value onto the 256-entry trig tables: 2048 gives index 128,
               // and 4096 wraps to index 0.
               int angle = angles[column] >> 4 & 255;
               // Distance is in 12-bit fixed point after the shift, so each pixel of offset
               // corresponds to 4096 units of distance.
               int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
               // Projects the distance onto the axes. For example, a distance of 8192 with a
               // cosine entry of 4096 gives an offset of 8192, which the later shift turns into 2
               // pixels.
               int offsetX = distance * Geometry.cosTable[angle] >> 12;
               int offsetY = Geometry.sinTable[angle] * distance >> 12;
               // The addition happens before the mask, so a column pushed past either edge wraps
               // to the opposite side instead of going out of bounds.
               int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
               int sourceY = (offsetY >> 12) + row;
               sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
               // The source row is requested from child 0 at the wrapped sourceY, and only the
               // wrapped sourceX is read from it.
               int[] source = this.getChildRow(0, sourceY, (short)-26834);
               output[column] = source[sourceX];
            }
         }

         return output;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aio.v(").append(')').toString());
      }
   }

   @Override
   void onLink(int index, Buffer source) {
      switch(index) {
         case 0:
            // Entry 0 sets volume to sixteen times the read value; entry 1 sets packed to true
            // only when the selector reads 1.
            this.volume = (source.readValue((byte)62) << 4) * 1781855329;
            break;
         case 1:
            this.packed = source.readSelector((short)3942) == 1;
      }
   }

   @Override
   int[][] getChildRows(int row, byte check) {
      try {
         // Three arrays, for red, green and blue, are filled only when the alt buffer reports the
         // row as dirty.
         int[][] output = this.altBuffer.fetchRows(row, (byte)-94);
         if (this.altBuffer.dirty) {
            int[] angles = this.getChildRow(1, row, (short)-18876);
            int[] magnitudes = this.getChildRow(2, row, (short)-7229);
            int[] red = output[0];
            int[] green = output[1];
            int[] blue = output[2];

            for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
               if (check <= 103) {
                  do {
                  } while(true);
               }

               // The angle scale differs from the single-channel path: 255 * v >> 12 turns 2048
               // into 127 rather than 128, and 4096 into 255 rather than 0.
               int angle = 255 * angles[column] >> 12 & 255;
               int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
               int offsetX = Geometry.cosTable[angle] * distance >> 12;
               int offsetY = distance * Geometry.sinTable[angle] >> 12;
               int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
               int sourceY = row + (offsetY >> 12);
               sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
               // All three channels are sampled at the same sourceX, so the colour channels move
               // together.
               int[][] source = this.getChildRows(0, sourceY, -2124964404);
               red[column] = source[0][sourceX];
               green[column] = source[1][sourceX];
               blue[column] = source[2][sourceX];
            }
         }

         return output;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aio.a(").append(')').toString());
      }
   }

   @Override
   void onPrepare(int check) {
      try {
         // Fills the shared sine and cosine tables before any row is sampled.
         Geometry.initTrig((byte)-116);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aio.w(").append(')').toString());
      }
   }

   @Override
   void readNodeEntry(int index, Buffer source, int check) {
      try {
         switch(index) {
            case 0:
               this.volume = (source.readValue((byte)26) << 4) * 1781855329;
               break;
            case 1:
               // Same rule as the other readers: packed is true only for selector 1.
               if (source.readSelector((short)11803) == 1) {
                  if (check == 2079652754) {
                     do {
                     } while(true);
                  }

                  this.packed = true;
               } else {
                  this.packed = false;
               }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aio.z(").append(')').toString());
      }
   }

   @Override
   int[] getAltRow(int row) {
      // Same computation as getPixelRow, without the check argument and without exception
      // wrapping.
      int[] output = this.primaryBuffer.fetchRow(row, -2000050568);
      if (this.primaryBuffer.miss) {
         int[] angles = this.getChildRow(1, row, (short)-26709);
         int[] magnitudes = this.getChildRow(2, row, (short)-14457);

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            int angle = angles[column] >> 4 & 255;
            int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
            int offsetX = distance * Geometry.cosTable[angle] >> 12;
            int offsetY = Geometry.sinTable[angle] * distance >> 12;
            int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
            int sourceY = (offsetY >> 12) + row;
            sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
            int[] source = this.getChildRow(0, sourceY, (short)-23406);
            output[column] = source[sourceX];
         }
      }

      return output;
   }

   @Override
   int[] getColumnData(int row) {
      // Same single-channel displacement as getAltRow.
      int[] output = this.primaryBuffer.fetchRow(row, -2050816873);
      if (this.primaryBuffer.miss) {
         int[] angles = this.getChildRow(1, row, (short)-11532);
         int[] magnitudes = this.getChildRow(2, row, (short)-16054);

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            int angle = angles[column] >> 4 & 255;
            int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
            int offsetX = distance * Geometry.cosTable[angle] >> 12;
            int offsetY = Geometry.sinTable[angle] * distance >> 12;
            int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
            int sourceY = (offsetY >> 12) + row;
            sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
            int[] source = this.getChildRow(0, sourceY, (short)-3450);
            output[column] = source[sourceX];
         }
      }

      return output;
   }

   @Override
   void onDetach(int index, Buffer source) {
      switch(index) {
         case 0:
            this.volume = (source.readValue((byte)46) << 4) * 1781855329;
            break;
         case 1:
            this.packed = source.readSelector((short)30772) == 1;
      }
   }

   @Override
   void onStart() {
      // The tables are set up at start, as in onPrepare, onStop and onReset.
      Geometry.initTrig((byte)-120);
   }

   @Override
   void onStop() {
      Geometry.initTrig((byte)-53);
   }

   @Override
   void onAttach(int index, Buffer source) {
      switch(index) {
         case 0:
            this.volume = (source.readValue((byte)-78) << 4) * 1781855329;
            break;
         case 1:
            this.packed = source.readSelector((short)437) == 1;
      }
   }

   @Override
   void onSetup(int index, Buffer source) {
      switch(index) {
         case 0:
            this.volume = (source.readValue((byte)48) << 4) * 1781855329;
            break;
         case 1:
            this.packed = source.readSelector((short)29173) == 1;
      }
   }

   public ResamplingFilter() {
      super(3, false);
      // Begins with a default volume, stored in the same factored form the readers use.
      this.volume = 2049998848;
   }

   @Override
   void onUpdate(int index, Buffer source) {
      switch(index) {
         case 0:
            this.volume = (source.readValue((byte)-15) << 4) * 1781855329;
            break;
         case 1:
            this.packed = source.readSelector((short)20242) == 1;
      }
   }

   @Override
   int[][] getGroupRows(int row) {
      // Same three-channel displacement as getChildRows, without the check argument and without
      // exception wrapping.
      int[][] output = this.altBuffer.fetchRows(row, (byte)-49);
      if (this.altBuffer.dirty) {
         int[] angles = this.getChildRow(1, row, (short)-15271);
         int[] magnitudes = this.getChildRow(2, row, (short)-911);
         int[] red = output[0];
         int[] green = output[1];
         int[] blue = output[2];

         for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
            int angle = 255 * angles[column] >> 12 & 255;
            int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
            int offsetX = Geometry.cosTable[angle] * distance >> 12;
            int offsetY = distance * Geometry.sinTable[angle] >> 12;
            int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
            int sourceY = row + (offsetY >> 12);
            sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
            int[][] source = this.getChildRows(0, sourceY, 380248769);
            red[column] = source[0][sourceX];
            green[column] = source[1][sourceX];
            blue[column] = source[2][sourceX];
         }
      }

      return output;
   }

   @Override
   void onReset() {
      Geometry.initTrig((byte)-101);
   }

   @Override
   int[][] getGroupBlocks(int row) {
      // Repeats getGroupRows exactly, reading child 0's three channel rows at the displaced
      // position.
      int[][] output = this.altBuffer.fetchRows(row, (byte)-52);
      if (this.altBuffer.dirty) {
         int[] angles = this.getChildRow(1, row, (short)-1520);
         int[] magnitudes = this.getChildRow(2, row, (short)-15038);
         int[] red = output[0];
         int[] green = output[1];
         int[] blue = output[2];

         for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
            int angle = 255 * angles[column] >> 12 & 255;
            int distance = magnitudes[column] * (606384033 * this.volume) >> 12;
            int offsetX = Geometry.cosTable[angle] * distance >> 12;
            int offsetY = distance * Geometry.sinTable[angle] >> 12;
            int sourceX = column + (offsetX >> 12) & 1706042929 * Geometry.maxIndex;
            int sourceY = row + (offsetY >> 12);
            sourceY = sourceY & 1444811097 * Geometry.maxIndex2;
            int[][] source = this.getChildRows(0, sourceY, 964480741);
            red[column] = source[0][sourceX];
            green[column] = source[1][sourceX];
            blue[column] = source[2][sourceX];
         }
      }

      return output;
   }

   static final void execIntCompare(ScriptState state, byte check) {
      try {
         // Takes an int from the int stack and a string from the string stack, moving each pointer
         // first.
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         // setTargetInfo is consulted only when client.gameState, as scaled here, equals 18 and
         // flag 65280 is clear; every other path writes 0.
         if (18 == -922924271 * client.gameState) {
            if (check == 0) {
               return;
            }

            if (!PlayerSync.isFlagSet(65280)) {
               int[] stack = state.intStack;
               // The int pointer is moved again, and the result goes into the slot just below the
               // new pointer.
               int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
               int result;
               // The result is 1 if setTargetInfo accepts the value and string pair, and 0
               // otherwise.
               if (ScriptOps4.setTargetInfo(value, text, 1955889475)) {
                  if (check == 0) {
                     throw new IllegalStateException();
                  }

                  result = 1;
               } else {
                  result = 0;
               }

               stack[slot] = result;
               return;
            }

            if (check == 0) {
               return;
            }
         }

         // Not in the expected state: push a zero result
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aio.als(").append(')').toString());
      }
   }
}
