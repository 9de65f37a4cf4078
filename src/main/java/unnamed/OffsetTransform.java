/*
 * Draws one straight line scaled to a target area and supplies the static helpers that live beside
 * it. Three readers decode four ints, a short and an unsigned short into the constructor; the last
 * two go to the SceneRowRenderer base. emitSegment and beginSegment both map the stored fractions
 * onto the given width and height and call FileUtil.drawLine. Every row and span callback is
 * empty. The static helpers reuse pooled meshes, recompute an ObjectDefinition's laid-out size
 * from its parent and optionally queue a resize event, and push two strings onto a script stack.
 */
package unnamed;

public class OffsetTransform extends SceneRowRenderer {
   /**
    * baseX and baseY hold the x ends and deltaX and deltaY the y ends of the line, each in 1/4096
    * units of the area passed to the segment methods.
    */
   final int baseX;
   static final int POOL_ADVANCE_OFFSET = 0;
   final int deltaX;
   final int baseY;
   final int deltaY;

   /**
    * The base class always receives -1 as its first argument here; only the short and unsigned
    * short come from the caller.
    */
   OffsetTransform(int baseX, int deltaX, int baseY, int deltaY, int shortValue, int ushortValue) {
      super(-1, shortValue, ushortValue);

      try {
         this.baseX = baseX * 1428294363;
         this.deltaX = deltaX * -1893034791;
         this.baseY = -468942791 * baseY;
         this.deltaY = deltaY * -1937810715;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.<init>(" + ')');
      }
   }

   /**
    * Each end is scaled with a 12-bit shift. For example, width 800 with baseX 2048 gives
    * 800*2048>>12 = 400, and height 600 with deltaX 1024 gives 150.
    */
   @Override
   void emitSegment(int width, int height, byte guard) {
      try {
         int startX = width * (-1660624557 * this.baseX) >> 12;
         int endX = width * (this.baseY * -1573949943) >> 12;
         FileUtil.drawLine(startX, height * (-2055427223 * this.deltaX) >> 12, endX, height * (836096749 * this.deltaY) >> 12, this.yOrigin * -2029329837, 2026421993);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.h(" + ')');
      }
   }

   /**
    * This and the other row and span callbacks (addRect, flushRow, fillRow, setRow, scrollRow,
    * clearRow) do nothing for this type, so only the two segment methods produce output.
    */
   @Override
   void addSpan(int x, int y, int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.e(" + ')');
      }
   }

   @Override
   void addRect(int x, int y, int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.r(" + ')');
      }
   }

   /**
    * readPlain, readAlt and readWide read the same layout in the same order, so any of them
    * decodes the same bytes to an equal transform.
    */
   static OffsetTransform readPlain(Buffer buffer) {
      return new OffsetTransform(buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readShort((byte) 84), buffer.readUnsignedShort((short) 8235));
   }

   @Override
   void flushRow(int x, int y) {
      ;
   }

   static OffsetTransform readAlt(Buffer buffer) {
      return new OffsetTransform(buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readShort((byte) 47), buffer.readUnsignedShort((short) 19212));
   }

   static OffsetTransform readWide(Buffer buffer) {
      return new OffsetTransform(buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readShort((byte) -18), buffer.readUnsignedShort((short) 10838));
   }

   @Override
   void fillRow(int x, int y) {
      ;
   }

   @Override
   void setRow(int x, int y) {
      ;
   }

   @Override
   void scrollRow(int x, int y) {
      ;
   }

   @Override
   void clearRow(int x, int y) {
      ;
   }

   /**
    * Same drawing as emitSegment, with no exception wrapping.
    */
   @Override
   void beginSegment(int width, int height) {
      int startX = width * (-1660624557 * this.baseX) >> 12;
      int endX = width * (this.baseY * -1573949943) >> 12;
      FileUtil.drawLine(startX, height * (-2055427223 * this.deltaX) >> 12, endX, height * (836096749 * this.deltaY) >> 12, this.yOrigin * -2029329837, 2036457585);
   }

   /**
    * A new PooledMesh is returned when the pool is empty, so the result is never null.
    */
   static PooledMesh obtainPooled(byte guard) {
      try {
         // reuse a pooled instance when one is available
         PooledMesh mesh = (PooledMesh)PooledMesh.pool.take((byte) -82);
         if (mesh != null) {
            if (guard >= 3) {
               throw new IllegalStateException();
            }

            // poolCount changes only on the reuse path; a freshly built mesh leaves it alone.
            PooledMesh.poolCount -= -1018856279;
            return mesh;
         } else {
            return new PooledMesh();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.r(" + ')');
      }
   }

   /**
    * oldX and oldY (the laid-out width and height) are taken before any change, so the notify step
    * can tell whether the size changed.
    */
   static void advanceSequence(ObjectDefinition definition, int parentWidth, int parentHeight, boolean notify, int guard) {
      try {
         // Both values must be read before any mode branch runs, since the branches overwrite
         // width and height.
         int oldX = definition.width * 2055229697;
         int oldY = definition.height * 511913823;
         // Mode 0 uses the base size as is. Mode 1 subtracts it from the parent size. Mode 2
         // treats it as a fraction in 1/16384 units: parent width 800 and base 8192 give 800*8192>>14 =
         // 400.
         if (0 == definition.typeByte) {
            if (guard <= -1130290036) {
               while (true) {
               }
            }

            definition.width = definition.baseWidth * -992956901;
         } else if (definition.typeByte == 1) {
            if (guard <= -1130290036) {
               while (true) {
               }
            }

            // In mode 1 the base is a margin taken from the parent. For example, parent width 800
            // and base 100 give 700. A base larger than the parent gives a negative width, which
            // the clamp below can reset.
            definition.width = -1373589759 * (parentWidth - definition.baseWidth * -1217971941);
         } else if (definition.typeByte == 2) {
            if (guard <= -1130290036) {
               throw new IllegalStateException();
            }

            definition.width = (parentWidth * (definition.baseWidth * -1217971941) >> 14) * -1373589759;
         }

         if (definition.secondTypeByte == 0) {
            if (guard <= -1130290036) {
               return;
            }

            definition.height = definition.baseHeight * 367224011;
         } else if (1 == definition.secondTypeByte) {
            if (guard <= -1130290036) {
               return;
            }

            definition.height = -479794017 * (parentHeight - definition.baseHeight * 1019522133);
         } else if (2 == definition.secondTypeByte) {
            if (guard <= -1130290036) {
               while (true) {
               }
            }

            definition.height = (1019522133 * definition.baseHeight * parentHeight >> 14) * -479794017;
         }

         // Mode 4 derives one axis from the other by the speed ratio. X runs first, so when both
         // are mode 4, the height is derived from the new width.
         if (4 == definition.typeByte) {
            if (guard <= -1130290036) {
               return;
            }

            // A zero speedY, or speedX in the next branch, throws ArithmeticException, which the
            // catch wraps.
            definition.width = 325219213 * definition.speedX * (511913823 * definition.height) / (-566750647 * definition.speedY) * -1373589759;
         }

         if (definition.secondTypeByte == 4) {
            if (guard <= -1130290036) {
               while (true) {
               }
            }

            definition.height = definition.speedY * -566750647 * (2055229697 * definition.width) / (definition.speedX * 325219213) * -479794017;
         }

         clamp: {
            // The minimum-size clamp applies only while client.alphaCapEnabled is set. Without it,
            // zero or negative sizes from modes 1 and 2 are kept.
            if (client.alphaCapEnabled) {
               if (guard <= -1130290036) {
                  while (true) {
                  }
               }

               // The clamp is skipped when the cached definition has no flags but the definition's
               // own bitFlags are nonzero.
               if (client.getCachedDefinition(definition).flags * -558127705 == 0) {
                  if (0 != definition.bitFlags * -1477635839) {
                     break clamp;
                  }

                  if (guard <= -1130290036) {
                     while (true) {
                     }
                  }
               }

               // When both sizes are below 5, both are set to 5. Otherwise each
               // non-positive axis is reset alone.
               if (511913823 * definition.height < 5 && definition.width * 2055229697 < 5) {
                  if (guard <= -1130290036) {
                     while (true) {
                     }
                  }

                  definition.height = 1895997211;
                  definition.width = 1721985797;
               } else {
                  if (definition.height * 511913823 <= 0) {
                     if (guard <= -1130290036) {
                        throw new IllegalStateException();
                     }

                     definition.height = 1895997211;
                  }

                  if (definition.width * 2055229697 <= 0) {
                     if (guard <= -1130290036) {
                        return;
                     }

                     definition.width = 1721985797;
                  }
               }
            }
         }

         // A matching initMode makes this definition client.focusedEntity on every call, whether
         // or not its size changed.
         if (definition.initMode * -414579967 == ObjectDefinition.DEFAULT_FOCUS * -1160048895) {
            client.focusedEntity = definition;
         }

         // A resize event is queued only when notify is true and extendedName is set.
         if (notify) {
            if (guard <= -1130290036) {
               throw new IllegalStateException();
            }

            if (null != definition.extendedName) {
               // Nothing is queued if both width and height are unchanged. For example, old 100x50
               // and new 100x60 queue a Request with this definition and its extendedName.
               if (oldX == definition.width * 2055229697) {
                  if (guard <= -1130290036) {
                     while (true) {
                     }
                  }

                  if (oldY == definition.height * 511913823) {
                     return;
                  }

                  if (guard <= -1130290036) {
                     return;
                  }
               }

               Request request = new Request();
               request.primary = definition;
               request.eventName = definition.extendedName;
               client.entityEventQueue.enqueue(request, 2012048730);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.kc(" + ')');
      }
   }

   /**
    * Pops an index from the int stack and always pushes exactly two strings, description then
    * title, so callers can pop two either way.
    */
   static final void pushNameList(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if (-796565943 * client.dialogueCycle != 0 && index < -927640519 * client.entryCount) {
            ScriptHandler2 entry = client.configEntries[index];
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = entry.description;
            // A missing title is pushed as an empty string to keep the two-string contract.
            if (entry.title != null) {
               if (guard >= 1161964725) {
                  while (true) {
                  }
               }

               state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = entry.title;
            } else {
               state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            }
         } else {
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yr.xj(" + ')');
      }
   }
}
