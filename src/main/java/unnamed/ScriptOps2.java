/*
 * Holds script opcode handlers and encoding helpers. Most handlers take a ScriptState, pop
 * operands from its int or string stack, read or update a definition or shared client state, and
 * push results back. selectHandler picks a decoder from a mode byte. drawTileFace maps extended
 * tile shapes onto base shapes before drawing, and writeStringBytes writes a length-prefixed
 * string into a buffer.
 */
package unnamed;

public class ScriptOps2 {
   /**
    * Reads one unsigned byte, maps it to a mode and dispatches to that mode's decoder. An unknown
    * byte makes findByValue return null, so this method returns null without reading further.
    */
   public static RequirementCheck selectHandler(Buffer buffer) {
      ModeType2 mode = ModeType2.findByValue(buffer.readUnsignedByte((short)21444));
      if(ModeType2.ALPHA == mode) {
         return VarRequirement.decode(buffer);
      } else if(ModeType2.BETA == mode) {
         return Dispatcher.readPoint(buffer, 16711935);
      } else {
         return mode == ModeType2.GAMMA?GammaCodec.decode(buffer, -117254274):null;
      }
   }

   ScriptOps2() throws Throwable {
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.<init>(").append(')').toString());
      }
   }

   static final void loadStringOperand(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         // Pops the handler text. popIntArray receives the text and the state and returns the
         // trigger ids, or null.
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         int[] triggers = ArchiveManager.popIntArray(text, state, 851466887);
         if(triggers != null) {
            if(guard == 412950017) {
               while(true) {
               }
            }

            // drop the trailing trigger-list marker
            text = text.substring(0, text.length() - 1);
         }

         // Sets hasHandlers even when triggers is null, so a handler without triggers still
         // counts.
         definition.triggeredHandler = Archive.buildScriptArgs(text, state, 1619939192);
         definition.handlerTriggers = triggers;
         definition.hasHandlers = true;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.oi(").append(')').toString());
      }
   }

   static final void dispatchLookup(ScriptState state, int guard) {
      try {
         ScriptFrame frame;
         // useSecondaryLayer chooses which frame's definition the param is read from.
         if(state.useSecondaryLayer) {
            if(guard >= 1715945765) {
               throw new IllegalStateException();
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame current = frame;
         ObjectDefinition definition = current.entry;
         int paramId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The param definition decides the result type. Params that pass isSpecialStrict push a
         // string that defaults to the param label. Others push an int that defaults to the scaled
         // scale.
         ItemDefinition param = ArchiveManager.surface.getEntry(paramId, (byte)-65);
         if(param.isSpecialStrict(-1127160457)) {
            if(guard >= 1715945765) {
               return;
            }

            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = definition.getStringParam(paramId, param.label);
         } else {
            // Writes back onto the int stack right after the pop, so the int stack depth is
            // unchanged.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.getIntParamOrDefault(paramId, param.scale * 1955385359, 1925467817);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.qo(").append(')').toString());
      }
   }

   static final void applyBitField(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         // Pops one int, stores it scaled in lineWidth, then marks the definition as seen.
         definition.lineWidth = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1030066563;
         ClientState.markEntitySeen(definition, 16342619);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.dk(").append(')').toString());
      }
   }

   static final void pushClientField(ScriptState state, int guard) {
      try {
         // Pushes the canvas index without popping anything.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.canvas.index * -1555217709;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.xs(").append(')').toString());
      }
   }

   static void drawTileFace(RenderContext context, byte[][][] shapes, int color, int x1, int y1, int x2, int y2, int x3, int y3, int shape, int rotation, int mode, int guard) {
      try {
         // Shape 0 or color 0 leads to no draw call.
         if(shape != 0) {
            if(guard >= -1190957963) {
               return;
            }

            if(color != 0) {
               // shapes 9 to 11 reuse shapes 1 and 8 with a rotated orientation
               if(shape == 9) {
                  if(guard >= -1190957963) {
                     while(true) {
                     }
                  }

                  shape = 1;
                  // Masking with 3 keeps the rotation in 0 to 3. Because & binds looser than +,
                  // the expression is (1 + rotation) & 3, so rotation 3 becomes 0.
                  rotation = 1 + rotation & 3;
               }

               if(shape == 10) {
                  if(guard >= -1190957963) {
                     while(true) {
                     }
                  }

                  shape = 1;
                  // Adding 3 under the mask steps back by one, so rotation 0 becomes 3.
                  rotation = 3 + rotation & 3;
               }

               if(shape == 11) {
                  if(guard >= -1190957963) {
                     while(true) {
                     }
                  }

                  shape = 8;
                  rotation = rotation + 3 & 3;
               }

               // Shape numbers start at 1, so shape n uses shapes[n - 1]. The x3, y3 pair is
               // passed before x2, y2.
               context.N(x1, y1, x3, y3, x2, y2, shapes[shape - 1][rotation], color, mode);
            } else if(guard >= -1190957963) {
               throw new IllegalStateException();
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.h(").append(')').toString());
      }
   }

   static final void loadStringOption(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         // The trigger array is only tested for null, then discarded. No trigger list is stored on
         // the definition.
         if(ArchiveManager.popIntArray(text, state, 1780210498) != null) {
            if(guard == 1420303498) {
               while(true) {
               }
            }

            // drop the trailing trigger-list marker
            text = text.substring(0, text.length() - 1);
         }

         definition.changeHandler = Archive.buildScriptArgs(text, state, 1080568659);
         definition.hasHandlers = true;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.ot(").append(')').toString());
      }
   }

   static void ensureIdleState(int guard) {
      try {
         // Runs KIND_7 only when the current state differs from the idle state; otherwise nothing
         // happens.
         if(ByteCodec.currentState != StateCodec.idleState) {
            OpKind.KIND_7.invokeSafeNoArgs(1278578094);
         } else if(guard <= -1978281418) {
            ;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.nm(").append(')').toString());
      }
   }

   public static int writeStringBytes(Buffer buffer, String text, int guard) {
      try {
         // The return value is the number of bytes written, length prefix included, taken as the
         // position after writing minus the position before.
         int start = buffer.position * 1993162403;
         // Converts the text to CP-1252 bytes. The length prefix holds that byte count, not the
         // encoded size.
         byte[] bytes = PooledNode.toCp1252Bytes(text, (byte)57);
         buffer.writeVarLength(bytes.length, 1937293690);
         buffer.position += NetUtils.codec.encode(bytes, 0, bytes.length, buffer.data, buffer.position * 1993162403, -1849273024) * 1982358795;
         return 1993162403 * buffer.position - start;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.e(").append(')').toString());
      }
   }

   static final void sleepQuietly(long millis) {
      try {
         try {
            // An interrupt is swallowed, so the sleep can end early. Thread.sleep clears the
            // interrupt status when it throws.
            Thread.sleep(millis);
         } catch(InterruptedException ex) {
            ;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.e(").append(')').toString());
      }
   }

   static final void pushCountsAndReset(ScriptState state, int guard) {
      try {
         int value = CommonUtils.nextValue(967977492);
         // Pushes two ints: the item count, also stored in ClientUtil.pendingCount, and then the
         // value read above, so that value ends on top.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (ClientUtil.pendingCount = ClientState3.sharedState.items.count(2074157362) * 1387771625) * 1703313753;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
         // After both pushes, clears the event queue, resets the timer and clears awaitingReply.
         client.eventQueue.clear(-485043024);
         Timer.reset(-487098789);
         client.awaitingReply = false;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.and(").append(')').toString());
      }
   }

   static final void pushStringOrEmpty(ScriptState state, int guard) {
      try {
         // Pops an area id. A missing area, or one with a null name, gets an empty string pushed
         // instead.
         InputRegion entry = MapRenderer.getArea(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]);
         if(entry != null) {
            if(entry.name != null) {
               state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = entry.name;
               return;
            }

            if(guard <= -1524732738) {
               throw new IllegalStateException();
            }
         }

         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oi.aey(").append(')').toString());
      }
   }
}
