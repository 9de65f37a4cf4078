package jagdx;

import java.awt.Canvas;

/**
 * Stand-in for the native IDirect3D9 binding; no Direct3D object can be had here, so creating one
 * or a device on it gives the null pointer 0, and the adapter has no display format (0, unknown).
 */
public class IDirect3D {

	public static long Direct3DCreate() {
		return 0L;
	}

	public static int GetAdapterFormat(long direct3d, int adapter) {
		return 0;
	}

	public static long CreateDevice(long direct3d, int adapter, int deviceType, Canvas focusWindow, D3DPRESENT_PARAMETERS parameters) {
		return 0L;
	}
}
