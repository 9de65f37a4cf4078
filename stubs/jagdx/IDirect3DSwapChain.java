package jagdx;

/**
 * Stand-in for the native IDirect3DSwapChain9 binding; no Direct3D device can be had here, so
 * there is no back buffer (null pointer 0) and Present answers INVALIDCALL.
 */
public class IDirect3DSwapChain {

	public static int Present(long swapChain, int flags) {
		return HResult.D3DERR_INVALIDCALL;
	}

	public static long GetBackBuffer(long swapChain, int index, int type) {
		return 0L;
	}
}
