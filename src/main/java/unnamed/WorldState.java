/*
 * Decodes a list of path steps from a Buffer and replays them into an actor's movement history.
 * Each step stores a type and two values packed into one int. The fill methods move a
 * SceneLocation2 to the first decoded step and reset the actor's path index. They then write every
 * step's x, y and StepIndex value into the actor's history arrays, taking the steps from last to
 * first. The class also holds a socket factory, a range check and several script-op and input
 * handlers.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class WorldState {
   final int[] packedCoords;
   static final int TYPE_TWO = 2;
   final int[] types;
   static final int TYPE_ZERO = 0;
   public static int matchedFrames;

   WorldState(Buffer reader) {
      try {
         // The count is read first, and both arrays are sized to it, so types[i] and
         // packedCoords[i] always describe the same step.
         int count = reader.readCount(78085001);
         this.types = new int[count];
         this.packedCoords = new int[count];

         for (int i = 0; i < count; ++i) {
            int type = reader.readKeyedShort((short) 5047);
            this.types[i] = type;
            int high = reader.readKeyedValue((byte) 8);
            int low = reader.readKeyedValue((byte) -49);
            // Example: high 3200 and low 3100 pack to 3200 * 65536 + 3100 = 209718300. Later,
            // packed >> 16 gives 3200 back and packed & 0xffff gives 3100.
            this.packedCoords[i] = low + (high << 16);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.<init>(" + ')');
      }
   }

   /**
    * Same replay as fillPath, except that a guard value other than 7 returns before any history
    * entry is written.
    */
   void fillPathChecked(SceneLocation2 location, int level, byte guard) {
      try {
         int start = this.packedCoords[0];
         location.shift(level, start >>> 16, start & '\uffff', -1947264508);
         Actor actor = location.getCurrentSprite(-1934702127);
         actor.pathIndex = 0;

         for (int i = this.types.length - 1; i >= 0; --i) {
            if (guard != 7) {
               return;
            }

            int type = this.types[i];
            int packed = this.packedCoords[i];
            actor.historyX[actor.pathIndex * 436686393] = packed >> 16;
            actor.historyY[436686393 * actor.pathIndex] = packed & '\uffff';
            byte step = StepIndex.ONE.value;
            if (0 == type) {
               step = StepIndex.ZERO.value;
            } else if (2 == type) {
               if (guard != 7) {
                  return;
               }

               step = StepIndex.TWO.value;
            }

            actor.historyFlags[436686393 * actor.pathIndex] = step;
            actor.pathIndex += 1404059657;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.h(" + ')');
      }
   }

   void fillPath(SceneLocation2 location, int level) {
      // At least one step must exist, or reading packedCoords[0] throws. The location is moved to
      // the first decoded step before the history is filled.
      int start = this.packedCoords[0];
      location.shift(level, start >>> 16, start & '\uffff', -1947264508);
      Actor actor = location.getCurrentSprite(-1172858481);
      actor.pathIndex = 0;

      // Steps are written from last to first. For decoded steps A, B and C, the history entries
      // become C, B and A, while the location was shifted to A.
      for (int i = this.types.length - 1; i >= 0; --i) {
         int type = this.types[i];
         int packed = this.packedCoords[i];
         actor.historyX[actor.pathIndex * 436686393] = packed >> 16;
         actor.historyY[436686393 * actor.pathIndex] = packed & '\uffff';
         // Type 0 maps to StepIndex.ZERO and type 2 to StepIndex.TWO. Every other type, including
         // unknown ones, maps to StepIndex.ONE.
         byte step = StepIndex.ONE.value;
         if (0 == type) {
            step = StepIndex.ZERO.value;
         } else if (2 == type) {
            step = StepIndex.TWO.value;
         }

         actor.historyFlags[436686393 * actor.pathIndex] = step;
         // The path index advances by the same step after each write, so the entries land in
         // consecutive history slots.
         actor.pathIndex += 1404059657;
      }

   }

   void fillPathAlt(SceneLocation2 location, int level) {
      // Identical to fillPath apart from the argument passed to getCurrentSprite.
      int start = this.packedCoords[0];
      location.shift(level, start >>> 16, start & '\uffff', -1947264508);
      Actor actor = location.getCurrentSprite(1783414238);
      actor.pathIndex = 0;

      for (int i = this.types.length - 1; i >= 0; --i) {
         int type = this.types[i];
         int packed = this.packedCoords[i];
         actor.historyX[actor.pathIndex * 436686393] = packed >> 16;
         actor.historyY[436686393 * actor.pathIndex] = packed & '\uffff';
         byte step = StepIndex.ONE.value;
         if (0 == type) {
            step = StepIndex.ZERO.value;
         } else if (2 == type) {
            step = StepIndex.TWO.value;
         }

         actor.historyFlags[436686393 * actor.pathIndex] = step;
         actor.pathIndex += 1404059657;
      }

   }

   void fillPathSecondary(SceneLocation2 location, int level) {
      // Identical to fillPath apart from the argument passed to getCurrentSprite.
      int start = this.packedCoords[0];
      location.shift(level, start >>> 16, start & '\uffff', -1947264508);
      Actor actor = location.getCurrentSprite(794283094);
      actor.pathIndex = 0;

      for (int i = this.types.length - 1; i >= 0; --i) {
         int type = this.types[i];
         int packed = this.packedCoords[i];
         actor.historyX[actor.pathIndex * 436686393] = packed >> 16;
         actor.historyY[436686393 * actor.pathIndex] = packed & '\uffff';
         byte step = StepIndex.ONE.value;
         if (0 == type) {
            step = StepIndex.ZERO.value;
         } else if (2 == type) {
            step = StepIndex.TWO.value;
         }

         actor.historyFlags[436686393 * actor.pathIndex] = step;
         actor.pathIndex += 1404059657;
      }

   }

   public static SocketStream openConnection(Socket socket, int value, short guard) throws IOException {
      try {
         // The open socket and value go unchanged to a new SocketConnection. A RuntimeException is
         // wrapped, while the declared IOException goes to the caller as it is.
         return new SocketConnection(socket, value);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.h(" + ')');
      }
   }

   public static void handleRequest(CursorHit hit, int guard) {
      try {
         // In an unsupported game state the hit is discarded. Otherwise it is routed through
         // the mouse tracker.
         if (!PlayerSync.isSupportedMode(-922924271 * client.gameState, -1187735675)) {
            if (guard == -382319760) {
               while (true) {
               }
            }

            hit.discard(-1210830920);
         } else {
            PacketSender2.mouseTracker.process(hit, 1247615417);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.o(" + ')');
      }
   }

   static boolean inRange(int value, int guard) {
      try {
         // Returns true only when value lies between the CODE_4 and CODE_8 codes, both ends
         // included. Each code is taken through the same multiplication.
         if (value >= -705657309 * Viewport2.CODE_4.code) {
            if (guard != 272358670) {
               throw new IllegalStateException();
            }

            if (value <= Viewport2.CODE_8.code * -705657309) {
               if (guard != 272358670) {
                  while (true) {
                  }
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.o(" + ')');
      }
   }

   static final void clearInteractions(ScriptState state, byte guard) {
      try {
         // The definition id is popped, and the definition is then marked seen through ClientState
         // after both lists are cleared.
         ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1949355480);
         // The component's options and their cursors go together (judgement: the two per-option
         // lists a component decodes).
         definition.options = null;
         definition.cursorIds = null;
         ClientState.markEntitySeen(definition, 16342619);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.bw(" + ')');
      }
   }

   static final void pushCurrentName(ScriptState state, byte guard) {
      try {
         String name;
         // The pushed name is empty when there is no local player or it has no displayName.
         // Otherwise it is getFullName's result. In either case exactly one string is pushed.
         if (null != ClientHolder.localPlayer) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }

            if (null != ClientHolder.localPlayer.displayName) {
               if (guard <= 0) {
                  while (true) {
                  }
               }

               name = ClientHolder.localPlayer.getFullName(true, -1758854118);
            } else {
               name = "";
            }
         } else {
            name = "";
         }

         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = name;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.acs(" + ')');
      }
   }

   static void doNothing(byte guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.h(" + ')');
      }
   }

   public static final void resetCachedRefs(int guard) {
      try {
         // Both shared references are set to null.
         AssetGroup.loadingImage = null;
         ClientBase.instance = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dt.ar(" + ')');
      }
   }
}
