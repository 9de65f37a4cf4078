package unnamed;

/**
 * The depth-stencil surface that D3dFramebuffer attaches: it receives the TextureViewHandle
 * attach, detach and tick callbacks, and gives its size and device handle.
 */
public interface TimeSource extends TextureViewHandle {

	@Override
	public void onDetach();

	public void pause();

	public void resume();

	@Override
	public void onAttach();

	@Override
	public void onTick();

	public long nanoTime();

	public long elapsed();

	public void reset();

	public void stop();

	public void start();

	public void tick();

	public long mark();

	/** Size of the surface in pixels; the attachments of one framebuffer must agree on it. */
	public int getWidth();

	public int getHeight();

	/** The device handle that D3dFramebuffer binds as its depth-stencil surface. */
	public long getHandle();

	/**
	 * The framebuffer detaches its depth surface under this name and its colour surfaces under
	 * onDetach, in the same loop; both are the same step.
	 */
	public default void detach() {
		this.onDetach();
	}

	/** Same step as stop, which the framebuffer calls on its colour surfaces beside this one. */
	public default void release() {
		this.stop();
	}

}
