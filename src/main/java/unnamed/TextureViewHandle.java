package unnamed;

/**
 * An image a framebuffer takes as its depth(-stencil) attachment: a GL renderbuffer or texture
 * level, or a Direct3D depth-stencil surface (TimeSource). The framebuffer calls onAttach and
 * onDetach as it takes and drops the image, and onTick when the device object must be freed.
 */
public interface TextureViewHandle {
	void onTick();

	/**
	 * Each onAttach is matched by an onDetach when the framebuffer drops the image.
	 */
	void onAttach();

	void onDetach();
}
