package unnamed;

/**
 * Receiver for either an error code or a value. It can also be stepped and follows a lifecycle.
 */
public interface Callback extends Steppable, Lifecycle {
   void onError(int code);

   void onValue(int value);
}
