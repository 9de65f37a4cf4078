package unnamed;

import java.math.BigInteger;

/**
 * The RSA key the login blocks are encrypted with. It comes from the settings, never from the
 * code: the client.rsa.exponent and client.rsa.modulus system properties, as decimal numbers (or
 * hexadecimal with a 0x prefix). The client cannot log in until both are set; an encryption with
 * an unset key fails at the first login.
 * <p>
 * publicExponent and privateModulus are the same key under the names the other login path uses.
 */
public class RsaKeys {

	/** The public exponent, from client.rsa.exponent. */
	public static final BigInteger exponent = fromSetting("client.rsa.exponent");

	/** The modulus, from client.rsa.modulus. */
	public static final BigInteger modulus = fromSetting("client.rsa.modulus");

	/**
	 * The same BigInteger objects as exponent and modulus, so both login paths use one key; null
	 * while unset.
	 */
	public static final BigInteger publicExponent = exponent;

	public static final BigInteger privateModulus = modulus;

	/**
	 * The key that GameLoader hands to ResourceIndex3 to check the signature at the end of the
	 * index table, from client.index.rsa.exponent and client.index.rsa.modulus. While either is
	 * unset, ResourceIndex3 compares the signature bytes as they stand.
	 */
	public static final BigInteger rsaPublicExponent = fromSetting("client.index.rsa.exponent");

	public static final BigInteger rsaPublicModulus = fromSetting("client.index.rsa.modulus");

	/**
	 * The camera's vertical target at the start of a scripted camera move, kept while the move
	 * blends towards it.
	 */
	public static int initCounter;

	/**
	 * The number a setting holds, or null when it is not set.
	 *
	 * @throws IllegalArgumentException when the setting is not a number
	 */
	static BigInteger fromSetting(String name) {
		// Read once, when the class initialises; setting the property later has no effect.
		String value = System.getProperty(name);
		if (value == null) {
			return null;
		}
		// Trimmed so spaces around the number in the property do not make the parse fail.
		value = value.trim();
		try {
			if (value.startsWith("0x") || value.startsWith("0X")) {
				// Only the prefix is stripped: 0x10001 gives 65537; a sign must follow the prefix,
				// as 0x-1F, because -0x1F fails.
				return new BigInteger(value.substring(2), 16);
			}
			return new BigInteger(value);
		} catch (NumberFormatException ex) {
			// The setting name and its text go in the message so a bad setting can be found.
			throw new IllegalArgumentException(name + ": " + value, ex);
		}
	}
}
