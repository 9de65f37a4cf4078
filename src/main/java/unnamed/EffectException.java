package unnamed;

/**
 * Thrown when an effect, or one of the parameters or techniques it is asked for, cannot be had
 * on this device.
 */
public class EffectException extends Exception {

	public EffectException(String message) {
		// The message is the only detail kept; no cause is attached.
		super(message);
	}
}
