package unnamed;

/**
 * The text field that closes the game login reply (LoginHandler and its ResourceCache3 twin read
 * it last, with BitReader.readField); kept for whatever reads it later.
 */
public class ProfileData {
	/**
	 * Starts null, as every static String does, until something assigns it.
	 */
	static String extra;
}
