package jagdx;

/**
 * Stand-in for the native Direct3D result tests (the short-named pair of the library): e is
 * SUCCEEDED, h is FAILED. No Direct3D device can be had here.
 */
public class h {

	public static boolean e(int result) {
		return result >= 0;
	}

	public static boolean h(int result) {
		return result < 0;
	}
}
