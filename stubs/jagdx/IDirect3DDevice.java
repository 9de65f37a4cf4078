package jagdx;

/**
 * Stand-in for the native IDirect3DDevice9 binding; no Direct3D device can be had here. Calls that
 * create or fetch an object give the null pointer 0, calls that set state answer INVALIDCALL.
 */
public class IDirect3DDevice {

	public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
		return 0L;
	}

	public static long CreateVertexDeclaration(long device, long elements) {
		return 0L;
	}

	public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
		return 0L;
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multiSampleType, int multiSampleQuality, boolean discard) {
		return 0L;
	}

	public static long GetSwapChain(long device, int index) {
		return 0L;
	}

	public static long GetDepthStencilSurface(long device) {
		return 0L;
	}

	public static int SetRenderTarget(long device, int index, long surface) {
		return HResult.D3DERR_INVALIDCALL;
	}

	public static int SetDepthStencilSurface(long device, long surface) {
		return HResult.D3DERR_INVALIDCALL;
	}
}
