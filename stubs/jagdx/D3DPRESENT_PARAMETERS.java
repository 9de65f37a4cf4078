package jagdx;

import java.awt.Canvas;

/**
 * Stand-in for the Direct3D present-parameters structure; no Direct3D device can be had here. It
 * only holds the fields the client sets and reads.
 */
public class D3DPRESENT_PARAMETERS {

	public boolean Windowed;
	public int BackBufferCount;
	public int BackBufferWidth;
	public int BackBufferHeight;
	public int AutoDepthStencilFormat;
	public int MultiSampleType;
	public int MultiSampleQuality;

	/** The canvas is the device window of the structure; with no device it is not kept. */
	public D3DPRESENT_PARAMETERS(Canvas deviceWindow) {
	}
}
