/*
 * Two shared instances are created when the class loads. The constructor returns at once and wraps
 * any RuntimeException through ExceptionWrapper.wrap.
 */
package unnamed;

public class Placeholder {

   static final Placeholder HIDDEN_INSTANCE = new Placeholder();
   public static final Placeholder SHARED_INSTANCE = new Placeholder();

   Placeholder() {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("go.<init>(").append(')').toString());
      }
   }
}
