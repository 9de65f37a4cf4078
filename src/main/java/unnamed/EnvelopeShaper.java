/*
 * Produces rows of a two-level pattern, 0 or 4096 per pixel, by testing a fixed-point position
 * against equal segments of the 0..4096 range. The setup readers fill pointCount, width and mode
 * from a Buffer by entry index. buildSegments turns pointCount and width into the shared
 * segmentStarts and segmentLimits arrays, and it runs from onStart, onPrepare, onStop and onReset.
 * Each row method asks primaryBuffer for a row and computes it only when the buffer reports a
 * miss. The position is taken from the row ratio, the column ratio or a diagonal mix of both,
 * depending on mode. execLookupOp is a separate script operation that works on a ScriptState
 * stack.
 */
package unnamed;

public class EnvelopeShaper extends BaseLayer {
   static final int MODE_STEP = 1;
   static final int MODE_LINEAR = 2;
   static final int MODE_CURVE = 3;
   static final int MODE_OFF = 0;
   /**
    * Number of segments the 0..4096 range is split into; every use reads it through the same
    * constant factor, and the segment arrays hold one more entry than this count.
    */
   int pointCount;
   int width;
   /**
    * Start of each segment in 0..4096 units, followed by a sentinel of 4096, so that the lookup of
    * segment + 1 stays in bounds for the last segment.
    */
   int[] segmentStarts;
   /**
    * End of the "on" part of each segment; a position at or past this limit but before the next
    * start yields 0.
    */
   int[] segmentLimits;
   /**
    * Chooses how the position is formed: 0 uses the row ratio alone, 1 the column ratio, 2 and 3 a
    * diagonal mix. Any other value leaves the position at 0.
    */
   int mode;

   @Override
   void onStart() {
      // The segment arrays are rebuilt here so that they match whatever pointCount and width the
      // readers have stored.
      this.buildSegments(-1223798397);
   }

   @Override
   int[] getPixelRow(int row, byte check) {
      try {
         // The buffer hands back the array for this row; when miss is false, the array already
         // holds computed values and is returned untouched.
         int[] output = this.primaryBuffer.fetchRow(row, -1788734428);
         if (this.primaryBuffer.miss) {
            int rowRatio = Geometry.ratiosY[row];
            // In mode 0 the position depends only on the row, so one segment lookup decides the
            // value for the whole row.
            if (this.mode * 1286551793 == 0) {
               int value = 0;

               // Linear search for the segment whose [start, next start) interval holds rowRatio,
               // stopping at the first hit. A ratio below 0 or at 4096 or above matches no
               // segment, so the value stays 0.
               for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
                  if (check != 4) {
                     throw new IllegalStateException();
                  }

                  if (rowRatio >= this.segmentStarts[segment] && rowRatio < this.segmentStarts[segment + 1]) {
                     if (check != 4) {
                        throw new IllegalStateException();
                     }

                     // Example with 4 segments and an on length of 512: a ratio of 1200 falls in
                     // segment 1 (1024..2048) below its limit of 1536 and gives 4096, while 1700
                     // gives 0.
                     if (rowRatio < this.segmentLimits[segment]) {
                        if (check != 4) {
                           throw new IllegalStateException();
                        }

                        value = 4096;
                     }
                     break;
                  }
               }

               // Fills every column of the row with the single value found for this row.
               java.util.Arrays.fill(output, 0, Geometry.lengthX * -1068605701, value);
               return output;
            } else {
               if (check != 4) {
                  throw new IllegalStateException();
               } else {
                  for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
                     if (check != 4) {
                        do {
                        } while(true);
                     }

                     // Both values are reset for each column, so a column that matches no segment
                     // writes 0 rather than the previous column's value.
                     int position = 0;
                     int value = 0;
                     int columnRatio = Geometry.ratiosX[column];
                     switch(this.mode * 1286551793) {
                        case 1:
                           position = columnRatio;
                           break;
                        case 2:
                           // Diagonal running one way: the difference is shifted after subtraction
                           // and then centred on 2048. For example, column 1000 and row 3000 give
                           // 2048 + ((1000 - 1096) >> 1) = 2000.
                           position = 2048 + (columnRatio - (4096 - rowRatio) >> 1);
                           break;
                        case 3:
                           // Diagonal running the other way: column 1000 and row 3000 give 2048 +
                           // (-2000 >> 1) = 1048.
                           position = 2048 + (columnRatio - rowRatio >> 1);
                     }

                     // The same interval search as the mode 0 path, but applied per column to the
                     // mode-dependent position.
                     for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
                        if (position >= this.segmentStarts[segment]) {
                           if (check != 4) {
                              throw new IllegalStateException();
                           }

                           if (position < this.segmentStarts[segment + 1]) {
                              if (check != 4) {
                                 do {
                                 } while(true);
                              }

                              if (position < this.segmentLimits[segment]) {
                                 if (check != 4) {
                                    throw new IllegalStateException();
                                 }

                                 value = 4096;
                              }
                              break;
                           }
                        }
                     }

                     output[column] = value;
                  }

                  return output;
               }
            }
         } else {
            return output;
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ExceptionWrapper, with a label for this method
         // attached.
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aip.v(").append(')').toString());
      }
   }

   @Override
   void onLink(int index, Buffer source) {
      // Entry 0 sets pointCount, 1 sets width and 2 sets mode; other indexes change nothing. The
      // segment arrays keep their old layout until buildSegments runs again.
      switch(index) {
         case 0:
            this.pointCount = source.readSelector((short)28148) * 1821988765;
            break;
         case 1:
            this.width = source.readValue((byte)-85) * -79015387;
            break;
         case 2:
            this.mode = source.readSelector((short)30056) * -294602735;
      }
   }

   @Override
   void onPrepare(int check) {
      try {
         this.buildSegments(-1223798397);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aip.w(").append(')').toString());
      }
   }

   // Splits the 0..4096 range into equal segments, each "on" for the first width fraction
   void buildSegments(int check) {
      try {
         // Running start of the next segment, advanced by one step per segment.
         int start = 0;
         // One extra slot in each array holds the sentinel written after the loop.
         this.segmentLimits = new int[1 + -1426659659 * this.pointCount];
         this.segmentStarts = new int[1 + -1426659659 * this.pointCount];
         // Integer division drops the remainder, so with 3 segments the step is 1365 and the last
         // segment spans 2730..4096, which is 1366 wide. A count of zero makes this division throw
         // ArithmeticException, which is then wrapped.
         int step = 4096 / (this.pointCount * -1426659659);
         // The on length is width taken as a 4096-based fraction of the step. For example, width
         // 2048 with step 1024 gives 2048 * 1024 >> 12 = 512, so each segment is on for its first
         // half.
         int onLength = this.width * 1211595181 * step >> 12;

         for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
            if (check != -1223798397) {
               do {
               } while(true);
            }

            this.segmentStarts[segment] = start;
            this.segmentLimits[segment] = start + onLength;
            start += step;
         }

         // Sentinel start that closes the last segment at 4096.
         this.segmentStarts[this.pointCount * -1426659659] = 4096;
         // Sentinel limit, one period past the first segment's limit, so the arrays stay the same
         // length and shape.
         this.segmentLimits[this.pointCount * -1426659659] = 4096 + this.segmentLimits[0];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aip.bg(").append(')').toString());
      }
   }

   /**
    * Builds the same arrays as buildSegments, but without the exception wrapping, so failures such
    * as a zero count propagate unchanged.
    */
   void initSegments() {
      int start = 0;
      this.segmentLimits = new int[1 + -1426659659 * this.pointCount];
      this.segmentStarts = new int[1 + -1426659659 * this.pointCount];
      int step = 4096 / (this.pointCount * -1426659659);
      int onLength = this.width * 1211595181 * step >> 12;

      for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
         this.segmentStarts[segment] = start;
         this.segmentLimits[segment] = start + onLength;
         start += step;
      }

      this.segmentStarts[this.pointCount * -1426659659] = 4096;
      this.segmentLimits[this.pointCount * -1426659659] = 4096 + this.segmentLimits[0];
   }

   /**
    * Starts with mode 0, row-only bands; pointCount and width begin in the scaled form that the
    * readers also store.
    */
   public EnvelopeShaper() {
      super(0, true);
      this.pointCount = 1040018466;
      this.width = 1385244672;
      this.mode = 0;
   }

   /**
    * Computes the same row as getPixelRow, without the check argument and without exception
    * wrapping.
    */
   @Override
   int[] getAltRow(int row) {
      int[] output = this.primaryBuffer.fetchRow(row, -2069062672);
      if (this.primaryBuffer.miss) {
         int rowRatio = Geometry.ratiosY[row];
         if (this.mode * 1286551793 == 0) {
            int value = 0;

            for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
               if (rowRatio >= this.segmentStarts[segment] && rowRatio < this.segmentStarts[segment + 1]) {
                  if (rowRatio < this.segmentLimits[segment]) {
                     value = 4096;
                  }
                  break;
               }
            }

            java.util.Arrays.fill(output, 0, Geometry.lengthX * -1068605701, value);
         } else {
            for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
               int position = 0;
               int value = 0;
               int columnRatio = Geometry.ratiosX[column];
               switch(this.mode * 1286551793) {
                  case 1:
                     position = columnRatio;
                     break;
                  case 2:
                     position = 2048 + (columnRatio - (4096 - rowRatio) >> 1);
                     break;
                  case 3:
                     position = 2048 + (columnRatio - rowRatio >> 1);
               }

               for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
                  if (position >= this.segmentStarts[segment] && position < this.segmentStarts[segment + 1]) {
                     if (position < this.segmentLimits[segment]) {
                        value = 4096;
                     }
                     break;
                  }
               }

               output[column] = value;
            }
         }

         return output;
      } else {
         return output;
      }
   }

   /**
    * As in onStart, the segment arrays are rebuilt from the current fields.
    */
   @Override
   void onStop() {
      this.buildSegments(-1223798397);
   }

   @Override
   void onReset() {
      this.buildSegments(-1223798397);
   }

   @Override
   void onDetach(int index, Buffer source) {
      switch(index) {
         case 0:
            this.pointCount = source.readSelector((short)12288) * 1821988765;
            break;
         case 1:
            this.width = source.readValue((byte)37) * -79015387;
            break;
         case 2:
            this.mode = source.readSelector((short)7844) * -294602735;
      }
   }

   @Override
   void onAttach(int index, Buffer source) {
      switch(index) {
         case 0:
            this.pointCount = source.readSelector((short)2024) * 1821988765;
            break;
         case 1:
            this.width = source.readValue((byte)-18) * -79015387;
            break;
         case 2:
            this.mode = source.readSelector((short)17399) * -294602735;
      }
   }

   @Override
   void readNodeEntry(int index, Buffer source, int check) {
      try {
         switch(index) {
            case 0:
               this.pointCount = source.readSelector((short)10174) * 1821988765;
               break;
            case 1:
               this.width = source.readValue((byte)86) * -79015387;
               break;
            case 2:
               this.mode = source.readSelector((short)13986) * -294602735;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aip.z(").append(')').toString());
      }
   }

   @Override
   void onSetup(int index, Buffer source) {
      switch(index) {
         case 0:
            this.pointCount = source.readSelector((short)31789) * 1821988765;
            break;
         case 1:
            this.width = source.readValue((byte)15) * -79015387;
            break;
         case 2:
            this.mode = source.readSelector((short)30999) * -294602735;
      }
   }

   @Override
   void onUpdate(int index, Buffer source) {
      switch(index) {
         case 0:
            this.pointCount = source.readSelector((short)17665) * 1821988765;
            break;
         case 1:
            this.width = source.readValue((byte)5) * -79015387;
            break;
         case 2:
            this.mode = source.readSelector((short)29891) * -294602735;
      }
   }

   /**
    * Computes the same single-channel row as getAltRow, including the mode 0 fill and the
    * per-column diagonal search.
    */
   @Override
   int[] getColumnData(int row) {
      int[] output = this.primaryBuffer.fetchRow(row, -1926942512);
      if (this.primaryBuffer.miss) {
         int rowRatio = Geometry.ratiosY[row];
         if (this.mode * 1286551793 == 0) {
            int value = 0;

            for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
               if (rowRatio >= this.segmentStarts[segment] && rowRatio < this.segmentStarts[segment + 1]) {
                  if (rowRatio < this.segmentLimits[segment]) {
                     value = 4096;
                  }
                  break;
               }
            }

            java.util.Arrays.fill(output, 0, Geometry.lengthX * -1068605701, value);
         } else {
            for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
               int position = 0;
               int value = 0;
               int columnRatio = Geometry.ratiosX[column];
               switch(this.mode * 1286551793) {
                  case 1:
                     position = columnRatio;
                     break;
                  case 2:
                     position = 2048 + (columnRatio - (4096 - rowRatio) >> 1);
                     break;
                  case 3:
                     position = 2048 + (columnRatio - rowRatio >> 1);
               }

               for(int segment = 0; segment < -1426659659 * this.pointCount; ++segment) {
                  if (position >= this.segmentStarts[segment] && position < this.segmentStarts[segment + 1]) {
                     if (position < this.segmentLimits[segment]) {
                        value = 4096;
                     }
                     break;
                  }
               }

               output[column] = value;
            }
         }

         return output;
      } else {
         return output;
      }
   }

   /**
    * Replaces the top int-stack entry with the weight of the sharedPool entry that the entry
    * itself names; the stack pointer is not moved.
    */
   static void execLookupOp(ScriptState state, int check) {
      try {
         state.intStack[state.intStackPointer * -1511128099 - 1] = NoiseGenerator.sharedPool
            .lookup(state.intStack[-1511128099 * state.intStackPointer - 1], 1685196650).weight
            * 1008507077;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aip.r(").append(')').toString());
      }
   }
}
