/*
 * Six shared Kind constants with codes 0 to 5, stored unscaled; the package-private constructor
 * means only this package can add instances.
 */
package unnamed;

public class Kind {

	public static final Kind KIND_ZERO = new Kind(0);

	static final Kind KIND_THREE = new Kind(3);

	public static final Kind KIND_ONE = new Kind(1);

	public static final Kind KIND_FIVE = new Kind(5);

	public static final Kind KIND_TWO = new Kind(2);

	public static final Kind KIND_FOUR = new Kind(4);

	public final int code;

	Kind(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ht.<init>(" + ')');
		}
	}
}
