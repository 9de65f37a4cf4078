/*
 * Holds one scene object: its kind byte, origin, slot, scale, depth, height and tile width, with
 * optional model, light, sound and streamed-audio fields. Every kind test here accepts kinds 2 and
 * 3 (door and wall) and no others. The constructor stores scaled forms of its int arguments. When
 * the base is an AreaBlock, it takes tileWidth and rotation from the block's minX and minZ. The
 * static methods are script and sound helpers that work on a ScriptState's stacks or on shared
 * client state.
 */
package unnamed;

public class SceneObject {
   int originX;
   int originY;
   static final byte KIND_WALL = 3;
   int tileWidth;
   int tileHeight;
   byte kind;
   int slot;
   int depth;
   int scale;
   SoundPatch2 music;
   ModelData model;
   static final byte KIND_DOOR = 2;
   LightLevel lightMap;
   AudioBuffer locData;
   /** The Vorbis sound of a streamed effect and the samples decoded from it. */
   VorbisStream stream;
   SampleBuffer3 buffer;
   static final byte KIND_FLOOR = 1;
   int rotation;

   /**
    * Kinds 2 and 3 give true; isSolidKind, isInteractive and isWalkable return the same result.
    */
   boolean isBlocking() {
      return 2 == this.kind || 3 == this.kind;
   }

   SceneObject(byte kind, int originX, int originY, int slot, int scale, int depth, int height, SceneBase base) {
      try {
         // These defaults stay when base is null or is not an AreaBlock; an AreaBlock overrides
         // both.
         this.tileWidth = 491880385;
         this.rotation = 571849229;
         this.kind = kind;
         this.originX = -1433414373 * originX;
         this.originY = originY * 1399854261;
         this.slot = slot * 1903800995;
         this.scale = scale * -1856413471;
         this.depth = depth * -1707941193;
         this.tileHeight = height * 580268599;
         if(null != base && base instanceof AreaBlock) {
            AreaBlock area = (AreaBlock)base;
            this.tileWidth = area.minX * -491880385;
            this.rotation = -571849229 * area.minZ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.<init>(" + ')');
      }
   }

   boolean isSolidKind() {
      return 2 == this.kind || 3 == this.kind;
   }

   boolean isInteractive() {
      return 2 == this.kind || 3 == this.kind;
   }

   boolean isWalkable() {
      return 2 == this.kind || 3 == this.kind;
   }

   /**
    * True for kinds 2 and 3, like isBlocking; guard must be above -573896319, or a kind other than
    * 2 makes the call spin or throw.
    */
   boolean checkKind(int guard) {
      try {
            if(2 != this.kind) {
               if(guard <= -573896319) {
                  while(true) {
                  }
               }

               if(3 != this.kind) {
                  return false;
               }

               if(guard <= -573896319) {
                  throw new IllegalStateException();
               }
            }

            return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.h(" + ')');
      }
   }

   /**
    * Scales base by the current level from ClientState3.sharedState.slotFour, keeping the top
    * bits: base 100 at level 128 gives 100*128>>8 = 50. A result of zero, or a target of -1, does
    * nothing. Otherwise it renders target at that scale and sets awaitingClick. While
    * awaitingClick stays true, later calls skip the pending-item step.
    */
   public static void sendInput(int target, int unused, int base, int guard) {
      try {
         int scaled = base * ClientState3.sharedState.slotFour.getLevel((byte)45) >> 8;
         if(0 != scaled && -1 != target) {
            if(!EffectManager.awaitingClick && EffectManager.pendingItemId * -1296124809 != -1) {
               if(guard != -557125407) {
                  return;
               }

               // The pending item's scene is captured only while a load is busy but isLoading
               // reports false; guard must be -557125407.
               if(ClientState.isLoadBusy()) {
                  if(guard != -557125407) {
                     while(true) {
                     }
                  }

                  if(!ClientState.isLoading()) {
                     EffectManager.pendingImage = ClientState.getCurrentScene();
                     ModelLoader3.releaseState(-1904933428);
                     LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(EffectManager.pendingImage, 1758686411), -1632831177);
                  }
               }
            }

            ClientState.renderRegion(DefinitionLoader4.sharedArchive, target, 0, scaled, false);
            ClientState.setPaletteEntry(-1, 255);
            EffectManager.awaitingClick = true;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.p(" + ')');
      }
   }

   /**
    * Pops a character code and pushes 1 if Cp1252Codec.isPrintableChar accepts it, else 0. The
    * cast keeps the low 16 bits, so 65601 is tested as 65. Callers must not pass guard
    * -1624367994, which returns before the result is written.
    */
   static final void opIsChar(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         int[] stack = state.intStack;
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int result;
         if(Cp1252Codec.isPrintableChar((char)value)) {
            if(guard == -1624367994) {
               return;
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[slot] = result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.aah(" + ')');
      }
   }

   /**
    * Pushes 1 when the display mode value is 4, else 0.
    */
   static final void opTsFlag(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (4 == -961766707 * DisplayMode.timeStamp)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.aht(" + ')');
      }
   }

   /**
    * Pops two ints, a definition key and an index, loads the definition through Frame2.frameCache
    * and pushes its string at that index onto the string stack. guard must be above 1554984144, or
    * a definition whose escapeChar is not 's' makes the call spin.
    */
   static final void opLookup(ScriptState state, int guard) {
      try {
         state.intStackPointer -= 1913051370;
         int key = state.intStack[state.intStackPointer * -1511128099];
         int index = state.intStack[-1511128099 * state.intStackPointer + 1];
         IndexedValues2 values = Frame2.frameCache.loadDefinition(key, -69433731);
         if(values.escapeChar != 's' && guard <= 1554984144) {
            while(true) {
            }
         }

         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = values.getStringAt(index, -1839318283);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mj.vv(" + ')');
      }
   }
}
