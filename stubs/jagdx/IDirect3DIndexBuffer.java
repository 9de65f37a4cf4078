package jagdx;

/**
 * Stand-in for the native IDirect3DIndexBuffer9 binding; no Direct3D device can be had here, so a
 * lock gives the null pointer 0 and the other calls answer INVALIDCALL.
 */
public class IDirect3DIndexBuffer {

	public static long Lock(long buffer, int offset, int length, int flags) {
		return 0L;
	}

	public static int Unlock(long buffer) {
		return HResult.D3DERR_INVALIDCALL;
	}

	public static int Upload(long buffer, int offset, int length, int flags, long data) {
		return HResult.D3DERR_INVALIDCALL;
	}
}
