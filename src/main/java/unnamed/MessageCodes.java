package unnamed;

/**
 * Holds the green channel of the screen colour a fade starts from. ColourStateTask saves the
 * current green (client.fadeStartGreen) here before it sets the new target colour, and
 * EntityRenderer blends from this value to the target while the fade runs.
 */
public class MessageCodes {
	/** Start green of the running fade, 0 to 255; read as fadeEndGreen * -1322077873. */
	static int fadeEndGreen;
}
