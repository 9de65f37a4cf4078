/*
 * Builds each output row by copying pixels from child layer 0. The pixel to copy is chosen by the
 * output pixel's angle around coordinate 2048, mirroring or swapping column and row in each
 * 45-degree sector. Each row method fetches its cached row and, only when the buffer asks for a
 * refill (primaryBuffer.miss or altBuffer.dirty), loops over the columns. For each column it calls
 * computeSource, then reads child 0 at the computed position. computeSource returns its result
 * through the static sourceX and sourceY fields, which every instance shares, so each read must
 * directly follow its own computeSource call. For param 0, the node hooks set packed from one
 * byte.
 */
package unnamed;

public class TileRotation extends BaseLayer {

   /**
    * Static result of the last sector computation, stored scaled by a constant. Readers multiply
    * it by another constant before using it as a column index. One value is shared by all
    * instances and threads.
    */
   static int sourceX;
   static final boolean unusedFlag = false;
   /**
    * Row counterpart of sourceX, with the same scaling and sharing.
    */
   static int sourceY;

   /**
    * Same sector mapping as computeSource, without the guard argument. The angle is atan2 of the
    * column offset over the row offset, so the sectors split at multiples of π/4. They are tested
    * in order, and an angle on a boundary takes the first case that accepts it. Example: column
    * coordinate 3072 and row coordinate 2048 give atan2(1024, 0). As a float this lies just above
    * π/2, so the π/2..3π/4 case sets source column = row and source row = secondLength minus
    * column.
    */
   final void computeSourcePlain(int column, int row) {
      // The comparisons promote the float angle back to double, so a float rounded just past a π/4
      // multiple fails the sector below it and lands in the next one.
      float angle = (float)Math.atan2(Geometry.columnCoords[column] - 2048, Geometry.rowCoords[row] - 2048);
      if(angle >= -Math.PI && angle <= -2.356194490192345) {
         // From -π to -3π/4 the position is copied unchanged.
         sourceX = column * -2037793459;
         sourceY = row * 1554930759;
      } else if(angle <= -1.5707963267948966 && angle >= -2.356194490192345) {
         // Transposed sector: the source column comes from row and the source row from column.
         sourceX = row * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= -0.7853981633974483 && angle >= -1.5707963267948966) {
         // In swapped sectors the value subtracted is row, while the bound stays Geometry.lengthX.
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= 0.0F && angle >= -0.7853981633974483) {
         sourceX = column * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.0F && angle <= 0.7853981633974483) {
         // From 0 to π/4 both axes are mirrored.
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.7853981633974483 && angle <= 1.5707963267948966) {
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 1.5707963267948966 && angle <= 2.356194490192345) {
         sourceX = row * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 2.356194490192345 && angle <= Math.PI) {
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = row * 1554930759;
      }

      // Each result is unscaled, masked with Geometry.maxIndex or Geometry.maxIndex2, then
      // rescaled. & keeps only the bits set in the mask, so a mirrored value outside the mask is
      // folded into its range before it is used as an index.
      sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
      sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
   }

   @Override
   int[][] getGroupRows(int row) {
      // Three-channel version: output[0], output[1] and output[2] are filled per column from the
      // same source position in the child's three channel rows. The child is fetched through the
      // three-argument getChildRows overload, not this class's two-argument override.
      int[][] output = this.altBuffer.getRows(row, (byte)-94);
      if(this.altBuffer.dirty) {
         int[] red = output[0];
         int[] green = output[1];
         int[] blue = output[2];

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            this.computeSource(column, row, (byte)27);
            // sourceX is read after this fetch. The fetch must therefore not run computeSource
            // itself, or the static result would be replaced before it is used.
            int[][] input = this.getChildRows(0, -1126134409 * sourceY, -497630716);
            red[column] = input[0][-2000960635 * sourceX];
            green[column] = input[1][sourceX * -2000960635];
            blue[column] = input[2][-2000960635 * sourceX];
         }
      }

      return output;
   }

   /**
    * Does the same work as getGroupRows; any RuntimeException is rethrown through ExceptionWrapper
    * with a method tag.
    */
   @Override
   int[][] getChildRows(int row, byte guard) {
      try {
         int[][] output = this.altBuffer.getRows(row, (byte)-35);
         if(this.altBuffer.dirty) {
            if(guard <= 103) {
               while(true) {}
            }

            int[] red = output[0];
            int[] green = output[1];
            int[] blue = output[2];

            for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
               this.computeSource(column, row, (byte)-99);
               int[][] input = this.getChildRows(0, -1126134409 * sourceY, -474868067);
               red[column] = input[0][-2000960635 * sourceX];
               green[column] = input[1][sourceX * -2000960635];
               blue[column] = input[2][-2000960635 * sourceX];
            }
         }

         return output;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahj.a(" + ')');
      }
   }

   // Mirrors the pixel into the first octant around the centre, picking the source pixel by its angle.
   final void computeSource(int column, int row, byte guard) {
      try {
         // Same sector tests as computeSourcePlain, but nested. Four sectors mask and return
         // early, and the other four fall through to the shared mask at the end, so each
         // assignment is masked once.
         float angle = (float)Math.atan2(Geometry.columnCoords[column] - 2048, Geometry.rowCoords[row] - 2048);
         if(angle >= -Math.PI && angle <= -2.356194490192345) {
            if(guard == 8) {
               throw new IllegalStateException();
            }

            sourceX = column * -2037793459;
            sourceY = row * 1554930759;
         } else {
            if(angle <= -1.5707963267948966) {
               if(guard == 8) {
                  return;
               }

               if(angle >= -2.356194490192345) {
                  if(guard == 8) {
                     return;
                  }

                  sourceX = row * -2037793459;
                  sourceY = column * 1554930759;
                  sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
                  sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
                  return;
               }
            }

            if(angle <= -0.7853981633974483 && angle >= -1.5707963267948966) {
               if(guard == 8) {
                  while(true) {}
               }

               sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
               sourceY = column * 1554930759;
            } else {
               if(angle <= 0.0F) {
                  if(guard == 8) {
                     return;
                  }

                  if(angle >= -0.7853981633974483) {
                     if(guard == 8) {
                        throw new IllegalStateException();
                     }

                     sourceX = column * -2037793459;
                     sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
                     sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
                     sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
                     return;
                  }
               }

               if(angle >= 0.0F && angle <= 0.7853981633974483) {
                  sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
                  sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
               } else {
                  if(angle >= 0.7853981633974483) {
                     if(guard == 8) {
                        return;
                     }

                     if(angle <= 1.5707963267948966) {
                        if(guard == 8) {
                           return;
                        }

                        sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
                        sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
                        sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
                        sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
                        return;
                     }
                  }

                  if(angle >= 1.5707963267948966) {
                     if(guard == 8) {
                        while(true) {}
                     }

                     if(angle <= 2.356194490192345) {
                        sourceX = row * -2037793459;
                        sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
                        sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
                        sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
                        return;
                     }
                  }

                  if(angle >= 2.356194490192345) {
                     if(guard == 8) {
                        return;
                     }

                     if(angle <= Math.PI) {
                        if(guard == 8) {
                           return;
                        }

                        sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
                        sourceY = row * 1554930759;
                     }
                  }
               }
            }
         }

         sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
         sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahj.bg(" + ')');
      }
   }

   @Override
   void readNodeEntry(int param, Buffer buffer, int guard) {
      try {
         if(0 == param) {
            if(guard == 2079652754) {
               throw new IllegalStateException();
            }

            boolean value;
            if(buffer.readUnsignedByte((short)29118) == 1) {
               if(guard == 2079652754) {
                  throw new IllegalStateException();
               }

               value = true;
            } else {
               value = false;
            }

            // packed changes only in this branch; other params keep its previous value.
            this.packed = value;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahj.z(" + ')');
      }
   }

   @Override
   int[] getPixelRow(int row, byte guard) {
      try {
         int[] output = this.primaryBuffer.getRow(row, -2040398349);
         if(this.primaryBuffer.miss) {
            if(guard != 4) {
               while(true) {}
            }

            for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
               if(guard != 4) {
                  throw new IllegalStateException();
               }

               this.computeSource(column, row, (byte)21);
               // getChildRow is called once per column, even when neighbouring columns map to the
               // same source row.
               output[column] = this.getChildRow(0, sourceY * -1126134409, (short)-31351)[-2000960635 * sourceX];
            }
         }

         return output;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahj.v(" + ')');
      }
   }

   @Override
   int[] getAltRow(int row) {
      int[] output = this.primaryBuffer.getRow(row, -1678679894);
      if(this.primaryBuffer.miss) {
         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            this.computeSource(column, row, (byte)5);
            output[column] = this.getChildRow(0, sourceY * -1126134409, (short)-23814)[-2000960635 * sourceX];
         }
      }

      return output;
   }

   @Override
   int[] getColumnData(int row) {
      int[] output = this.primaryBuffer.getRow(row, -1746629282);
      if(this.primaryBuffer.miss) {
         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            this.computeSource(column, row, (byte)69);
            output[column] = this.getChildRow(0, sourceY * -1126134409, (short)-9772)[-2000960635 * sourceX];
         }
      }

      return output;
   }

   @Override
   void onLink(int param, Buffer buffer) {
      // Same byte-to-flag rule as readNodeEntry; the other single-param hooks below repeat it.
      if(0 == param) {
         this.packed = buffer.readUnsignedByte((short)24186) == 1;
      }

   }

   @Override
   void onDetach(int param, Buffer buffer) {
      if(0 == param) {
         this.packed = buffer.readUnsignedByte((short)29571) == 1;
      }

   }

   @Override
   void onAttach(int param, Buffer buffer) {
      if(0 == param) {
         this.packed = buffer.readUnsignedByte((short)26297) == 1;
      }

   }

   @Override
   void onSetup(int param, Buffer buffer) {
      if(0 == param) {
         this.packed = buffer.readUnsignedByte((short)25782) == 1;
      }

   }

   /**
    * Identical to computeSourcePlain. It writes the same shared static fields, so it must not run
    * between another caller's computeSource and that caller's read.
    */
   final void computeSourceDirect(int column, int row) {
      float angle = (float)Math.atan2(Geometry.columnCoords[column] - 2048, Geometry.rowCoords[row] - 2048);
      if(angle >= -Math.PI && angle <= -2.356194490192345) {
         sourceX = column * -2037793459;
         sourceY = row * 1554930759;
      } else if(angle <= -1.5707963267948966 && angle >= -2.356194490192345) {
         sourceX = row * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= -0.7853981633974483 && angle >= -1.5707963267948966) {
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= 0.0F && angle >= -0.7853981633974483) {
         sourceX = column * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.0F && angle <= 0.7853981633974483) {
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.7853981633974483 && angle <= 1.5707963267948966) {
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 1.5707963267948966 && angle <= 2.356194490192345) {
         sourceX = row * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 2.356194490192345 && angle <= Math.PI) {
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = row * 1554930759;
      }

      sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
      sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
   }

   @Override
   int[][] getGroupBlocks(int row) {
      int[][] output = this.altBuffer.getRows(row, (byte)-51);
      if(this.altBuffer.dirty) {
         int[] red = output[0];
         int[] green = output[1];
         int[] blue = output[2];

         for(int column = 0; column < -1068605701 * Geometry.lengthX; ++column) {
            this.computeSource(column, row, (byte)-29);
            int[][] input = this.getChildRows(0, -1126134409 * sourceY, -1394560636);
            red[column] = input[0][-2000960635 * sourceX];
            green[column] = input[1][sourceX * -2000960635];
            blue[column] = input[2][-2000960635 * sourceX];
         }
      }

      return output;
   }

   @Override
   void onUpdate(int param, Buffer buffer) {
      if(0 == param) {
         this.packed = buffer.readUnsignedByte((short)19171) == 1;
      }

   }

   public TileRotation() {
      super(1, false);
   }

   /**
    * Another copy of the sector mapping. It feeds the same static fields, so its sectors must stay
    * in step with computeSource for callers to get matching positions.
    */
   final void computeSourceSimple(int column, int row) {
      float angle = (float)Math.atan2(Geometry.columnCoords[column] - 2048, Geometry.rowCoords[row] - 2048);
      if(angle >= -Math.PI && angle <= -2.356194490192345) {
         sourceX = column * -2037793459;
         sourceY = row * 1554930759;
      } else if(angle <= -1.5707963267948966 && angle >= -2.356194490192345) {
         sourceX = row * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= -0.7853981633974483 && angle >= -1.5707963267948966) {
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = column * 1554930759;
      } else if(angle <= 0.0F && angle >= -0.7853981633974483) {
         sourceX = column * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.0F && angle <= 0.7853981633974483) {
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - row) * 1554930759;
      } else if(angle >= 0.7853981633974483 && angle <= 1.5707963267948966) {
         sourceX = (Geometry.lengthX * -1068605701 - row) * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 1.5707963267948966 && angle <= 2.356194490192345) {
         sourceX = row * -2037793459;
         sourceY = (Geometry.secondLength * -307356953 - column) * 1554930759;
      } else if(angle >= 2.356194490192345 && angle <= Math.PI) {
         sourceX = (Geometry.lengthX * -1068605701 - column) * -2037793459;
         sourceY = row * 1554930759;
      }

      sourceX = -2037793459 * (sourceX * -2000960635 & (Geometry.maxIndex * 1706042929));
      sourceY = (sourceY * -1126134409 & Geometry.maxIndex2 * 1444811097) * 1554930759;
   }
}
