/*
 * Every accessor returns a fresh System.nanoTime reading, which is meaningful only as a difference
 * between two calls, not as a time of day.
 */
package unnamed;

public class NanoClock {
    public long elapsedNanos() {
        return System.nanoTime();
    }

   /**
    * Takes one reading and discards it.
    */
   public NanoClock() {
      try {
         System.nanoTime();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tc.<init>(" + ')');
      }
   }

    public long currentNanos() {
      return System.nanoTime();
   }

   public long timestampNanos(int guard) {
      try {
         return System.nanoTime();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tc.h(" + ')');
      }
   }

    public long tickNanos() {
      return System.nanoTime();
   }
}
