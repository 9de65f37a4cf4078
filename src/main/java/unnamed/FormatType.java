package unnamed;

/**
 * Eight format constants, ALPHA to THETA, with codes 0 to 7; compared by identity.
 */
public class FormatType {

	public static final FormatType ALPHA = new FormatType(0);

	public static final FormatType BETA = new FormatType(1);

	public static final FormatType GAMMA = new FormatType(2);

	public static final FormatType DELTA = new FormatType(3);

	public static final FormatType EPSILON = new FormatType(4);

	public static final FormatType ZETA = new FormatType(5);

	public static final FormatType ETA = new FormatType(6);

	public static final FormatType THETA = new FormatType(7);

	public final int code;

	FormatType(int code) {
		this.code = code;
	}
}
