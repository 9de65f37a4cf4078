/*
 * Four hooks with empty bodies; constructing one always throws an Error.
 */
package unnamed;

public class NoOpHooks {

   void onStart() {}

   NoOpHooks() throws Throwable {
      throw new Error();
   }

   void onStop() {}

   void onReset() {}

   void onClear() {}
}
