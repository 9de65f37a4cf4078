/*
 * Static helpers that copy short and byte arrays, write values to a script state's int stack, list
 * mode types, and draw an object definition when a condition holds. The copy methods come in
 * identical pairs: each returns null for null input and otherwise a new array of the same length
 * filled by System.arraycopy. Each remaining method passes any RuntimeException to
 * ExceptionWrapper.wrapException with a fixed label and rethrows the result. The class cannot be
 * instantiated because its constructor throws.
 */
package unnamed;

public class ArrayUtils2 {
   public static short[] copyOfShorts(short[] source) {
      if (source == null) {
         return null;
      } else {
         // A zero-length source still gives a new empty array rather than the source itself, so
         // callers can change the result without touching the input.
         short[] copy = new short[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   public static short[] duplicateShorts(short[] source) {
      if (source == null) {
         return null;
      } else {
         short[] copy = new short[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   public static byte[] copyOfBytes(byte[] source) {
      if (null == source) {
         return null;
      } else {
         byte[] copy = new byte[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   public static byte[] duplicateBytes(byte[] source) {
      if (null == source) {
         return null;
      } else {
         byte[] copy = new byte[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   /**
    * Construction always fails: the Error thrown is not a RuntimeException, so the catch is
    * skipped and the Error reaches the caller.
    */
   ArrayUtils2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rq.<init>(" + ')');
      }
   }

   static final void pushValueA(ScriptState state, int guard) {
      try {
         // The stack pointer is updated first, and the value config.getValue returns for 38 is
         // stored in the slot just below the updated pointer.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.config.getValue((byte)38);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rq.aka(" + ')');
      }
   }

   static final void pushConstants(ScriptState state, int guard) {
      try {
         // The pointer is updated before each write, so the two values go to separate slots, with
         // columnCount's written first.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState2.columnCount * 2016834281;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState2.countB * 1149236561;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rq.vn(" + ')');
      }
   }

   static ModeType2[] getModeTypes(int guard) {
      try {
         // A new array is built on each call, so a caller may reorder or overwrite it without
         // affecting other callers.
         return new ModeType2[]{ModeType2.GAMMA, ModeType2.BETA, ModeType2.ALPHA};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rq.h(" + ')');
      }
   }

   static void checkTrigger(ObjectDefinition target, int guard) {
      try {
         // Draws only when kind reads 5 and itemId is not -1.
         if (5 == target.bitFlags * -1477635839 && -1 != target.itemId * -558178663) {
            // When guard is at or above 1805106700, the method returns without drawing even though
            // the condition holds.
            if (guard >= 1805106700) {
               return;
            }

            ItemDefinition.drawObject(ByteIntSetting.modelCache, target, 1548495298);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rq.lo(" + ')');
      }
   }
}
