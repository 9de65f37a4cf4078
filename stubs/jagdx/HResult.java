package jagdx;

/**
 * Stand-in for the Direct3D HRESULT helpers; no Direct3D device can be had here, so every call of
 * the jagdx stand-ins answers INVALIDCALL, which these checks read as a failure.
 */
public class HResult {

	/** D3DERR_INVALIDCALL: the answer of every device call, since no device exists. */
	static final int D3DERR_INVALIDCALL = 0x8876086C;

	/** An HRESULT succeeds when its severity bit is clear. */
	public static boolean succeeded(int result) {
		return result >= 0;
	}
}
