// Stand-in for the D3D renderer's texture (an IDirect3DTexture9 of the toolkit): the D3D path can't start without a native device.
package unnamed;

/**
 * A texture of the Direct3D toolkit as its quad shaders hold it (FixedShader.texture,
 * QuadShader.texture): the COM pointer of the device texture, bound through D3dContext.bindTexture.
 */
final class Texture {

	/** The IDirect3DTexture9 pointer; 0 once released. */
	long pointer;

	Texture(long pointer) {
		this.pointer = pointer;
	}
}
