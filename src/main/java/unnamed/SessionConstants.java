package unnamed;

/**
 * A value fixed for the running session that scripts can read (ResourceIndex.pushConstState).
 * Stored encoded: read as currentValue * 7818933, written with the inverse 1431023517.
 */
public class SessionConstants {

	static int currentValue;

	/** Sets the session value, keeping the encoded form the readers expect. */
	static void setCurrentValue(int value) {
		// As the inverse of 7818933, this makes the read give back value exactly.
		currentValue = value * 1431023517;
	}
}
