package jagdx;

/**
 * Stand-in for the native COM IUnknown binding; no Direct3D object can be had here, so there is
 * never a reference to drop and the remaining count is 0.
 */
public class IUnknown {

	public static int Release(long object) {
		return 0;
	}
}
