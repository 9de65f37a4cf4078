/*
 * Holds the int constants 1 and 0; constructing one always throws an Error.
 */
package unnamed;

public class Flags {

   public static final int FLAG_SET = 1;
   public static final int FLAG_CLEAR = 0;

   Flags() throws Throwable {
      throw new Error();
   }
}
