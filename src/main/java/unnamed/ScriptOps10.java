/*
 * Groups static script operations that take operands from a ScriptState int stack and write
 * results back, together with a buffer reader for per-region sort values. The class cannot be
 * instantiated. A constructor call throws an Error, which is not a RuntimeException, so the
 * wrapping catch lets it through unchanged.
 */
package unnamed;

public class ScriptOps10 {
   public static final int SIZE_256 = 256;
   public static final int BITS_9 = 9;
   public static final int SIZE_512 = 512;
   public static final int MASK_511 = 511;
   public static final int SIZE_1024 = 1024;
   public static final int SIZE_128 = 128;
   public static final int BITS_8 = 8;
   public static final int FLAG_2 = 2;
   public static final int BITS_7 = 7;

   static {
      Math.sqrt(131072.0);
   }

   ScriptOps10() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.<init>(" + ')');
      }
   }

   /**
    * Takes an id and packed coordinates from the stack. Bits 14 to 27 of the packed value give the
    * first coordinate and bits 0 to 13 the second; 3 * 16384 + 5 = 49157 unpacks to 3 and 5.
    */
   static final void drawRectangle(ScriptState state, short check) {
      try {
         state.intStackPointer -= 1913051370;
         int id = state.intStack[state.intStackPointer * -1511128099];
         int packedCoords = state.intStack[1 + -1511128099 * state.intStackPointer];
         SceneObjectTask.setViewport(id, packedCoords >> 14 & 16383, 16383 & packedCoords, true, 16711935);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.afi(" + ')');
      }
   }

   /**
    * True when value lies in the inclusive range between the scaled codes of CODE_12 and CODE_17.
    */
   public static boolean isRoofShape(int value, byte check) {
      try {
         boolean inRange;
         if (value >= -705657309 * Viewport2.CODE_12.code && value <= -705657309 * Viewport2.CODE_17.code) {
            if (check <= 0) {
               throw new IllegalStateException();
            }

            inRange = true;
         } else {
            inRange = false;
         }

         return inRange;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.a(" + ')');
      }
   }

   /**
    * Reads one entry per object count, each a region index byte and a 16-bit value. A value of
    * 65535 is stored as -1. An entry whose region slot is empty is still read, so the entries
    * after it stay aligned in the buffer.
    */
   static void readConfigEntries(Buffer reader, int check) {
      try {
         for(int index = 0; index < SceneLoader2.objectCount * -898953277; ++index) {
            if (check >= -1100351848) {
               while(true) {

               }
            }

            int regionId = reader.readUByte(-698816538);
            int value = reader.readShort((byte)18);
            if (65535 == value) {
               if (check >= -1100351848) {
                  while(true) {

                  }
               }

               value = -1;
            }

            if (null != SceneLoader2.regions[regionId]) {
               if (check >= -1100351848) {
                  throw new IllegalStateException();
               }

               SceneLoader2.regions[regionId].sortIndex = value * -1361545841;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.o(" + ')');
      }
   }

   /**
    * Replaces the id operand with the scaled width of the entry it looks up.
    */
   static final void pushItemValue(ScriptState state, int check) {
      try {
         ObjectDefinition entry = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1816601514);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = entry.width * 2055229697;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.ro(" + ')');
      }
   }

   /**
    * Writes the flags from the shared session info.
    */
   static final void pushAccountId(ScriptState state, byte check) {
      try {
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.sessionInfo.getFlags(2053753741);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "os.akz(" + ')');
      }
   }
}
