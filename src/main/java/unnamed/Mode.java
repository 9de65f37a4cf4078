/*
 * Defines four shared Mode constants, NONE through HIGH, holding values 0 to 3; a RuntimeException
 * in the constructor is rethrown through ExceptionWrapper.wrapException.
 */
package unnamed;

public class Mode {

	public static final Mode NONE = new Mode(0);
	public static final Mode LOW = new Mode(1);
	public static final Mode MEDIUM = new Mode(2);
	public static final Mode HIGH;

	public final int value;

	Mode(int value) {
		try {
			this.value = value;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "ha.<init>(" + ')');
		}
	}

	static {
			HIGH = new Mode(3);
	}
}
