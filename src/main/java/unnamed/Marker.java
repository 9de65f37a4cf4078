/*
 * Three shared Marker instances are created when the class initialises. The constructor wraps any
 * RuntimeException through ExceptionWrapper.wrap with a context string.
 */
package unnamed;

public class Marker {

   static final Marker DEFAULT;
   static final Marker FIRST = new Marker();
   static final Marker SECOND;

   static {
      DEFAULT = new Marker();
      SECOND = new Marker();
   }

   Marker() {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("gf.<init>(").append(')').toString());
      }
   }
}
