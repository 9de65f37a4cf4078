package unnamed;

/**
 * A render target of the pure-Java renderer (RenderState.currentState): a colour image in slot 0
 * (a Span, the pixels of a SoftwareSprite) and a depth image (a SoftwareDepthBuffer). While it is
 * bound (RenderContext.pushState attaches it) the renderer draws into those images; when it is
 * covered or popped the renderer goes back to what lies below. Its size is the colour image's.
 * The depth image is cleared to the far value (RenderState's 0) each time the target is bound,
 * as SoftwareDepthBuffer clears on attach.
 */
class SoftwareTarget extends RenderBuffer {

	final RenderState renderer;
	Span color;
	SoftwareDepthBuffer depth;

	SoftwareTarget(RenderState renderer) {
		this.renderer = renderer;
	}

	/** Colour slot 0 takes image (a Span); other slots have no software image. */
	@Override
	public void drawLine(int slot, Steppable image) {
		if (slot == 0) {
			// An image in slot 0 that is not a Span throws ClassCastException. Other slots are
			// ignored without error.
			this.color = (Span) image;
		}
	}

	@Override
	public void drawSprite(int slot, Steppable image) {
		this.drawLine(slot, image);
	}

	@Override
	public void drawText(int slot, Steppable image) {
		this.drawLine(slot, image);
	}

	/** Sets (or with null clears) the depth image. */
	@Override
	public void onEnter(Lifecycle image) {
		// The same cast rule applies for SoftwareDepthBuffer. A null image clears the depth.
		this.depth = (SoftwareDepthBuffer) image;
	}

	@Override
	public void onExit(Lifecycle image) {
		this.onEnter(image);
	}

	@Override
	public void onResume(Lifecycle image) {
		this.onEnter(image);
	}

	@Override
	public void onPause(Lifecycle image) {
		this.onEnter(image);
	}

	@Override
	public void onTick(Lifecycle image) {
		this.onEnter(image);
	}

	/** Complete once it has a colour image. */
	@Override
	public boolean isVisible() {
		return this.color != null;
	}

	@Override
	public boolean isActive() {
		return this.isVisible();
	}

	@Override
	public boolean isReady() {
		return this.isVisible();
	}

	@Override
	public int getWidth() {
		// Zero until a colour image is set. Every size getter here comes back to this one or
		// getHeight.
		return this.color == null ? 0 : this.color.getWidth2();
	}

	@Override
	public int getHeight() {
		return this.color == null ? 0 : this.color.getHeight2();
	}

	@Override
	public int getCachedWidth() {
		return this.getWidth();
	}

	@Override
	public int getFrameWidth() {
		return this.getWidth();
	}

	@Override
	public int getCachedHeight() {
		return this.getHeight();
	}

	@Override
	public int getFrameHeight() {
		return this.getHeight();
	}

	@Override
	public int getHeightValue() {
		return this.getHeight();
	}

	/** Hands the renderer this target's images to draw into. */
	@Override
	boolean onAttach() {
		if (this.color == null) {
			// A target cannot be bound without a colour image, and false tells the caller so.
			return false;
		}
		// Depth is optional: without it, the renderer is given a null depth array.
		this.renderer.attachBuffers(this.getWidth(), this.getHeight(), this.color.values, this.depth == null ? null : this.depth.depths);
		// This must follow attachBuffers, so that the depth just attached is the one cleared.
		// Every bind clears it, including those made by the flush and sync methods.
		this.renderer.resetDepth();
		return true;
	}

	/** Nothing to hand back: whatever is uncovered attaches its own buffers. */
	@Override
	boolean onDetach() {
		// This only reports whether there is a colour image. The renderer's buffers are left as
		// they are.
		return this.color != null;
	}

	@Override
	boolean flushPending() {
		return this.onAttach();
	}

	@Override
	boolean commitAttachments() {
		return this.onAttach();
	}

	@Override
	boolean flushDirtyTargets() {
		return this.onAttach();
	}

	@Override
	boolean syncAttachments() {
		return this.onAttach();
	}

	@Override
	boolean unbindAll() {
		return this.onDetach();
	}

	/** Lets go of both images. */
	@Override
	public void release() {
		this.color = null;
		this.depth = null;
	}

	@Override
	public void destroyResources() {
		this.release();
	}
}
