/*
 * Six shared Flag constants with codes 0 to 5; unlike Codec, the constructor stores code unscaled,
 * and only this package can create more.
 */
package unnamed;

public class Flag {

	static final Flag FLAG_ONE = new Flag(1);

	static final Flag FLAG_FOUR = new Flag(4);

	public static final Flag FLAG_THREE = new Flag(3);

	static final Flag FLAG_TWO = new Flag(2);

	public static final Flag FLAG_FIVE = new Flag(5);

	static final Flag FLAG_ZERO = new Flag(0);

	public final int code;

	Flag(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hu.<init>(" + ')');
		}
	}
}
