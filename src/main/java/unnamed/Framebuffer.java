package unnamed;

/**
 * Base of the hardware framebuffers (OpenGL framebuffer objects and Direct3D render-target sets):
 * four colour slots and one depth slot whose attachments share one size. The subclass talks to
 * the device; this class keeps the toolkit's viewport in step with the framebuffer it draws into.
 */
public abstract class Framebuffer {

	/**
	 * Set once; every viewport reset goes through this toolkit.
	 */
	final Loader3 toolkit;

	Framebuffer(Loader3 toolkit) {
		this.toolkit = toolkit;
	}

	/**
	 * Called when the first attachment fixes the framebuffer's size: if the toolkit is drawing
	 * into this framebuffer, its viewport is reset to cover the new size.
	 */
	void releaseIfFocused() {
		// This is an identity test: it is true only while this exact framebuffer is the toolkit's
		// surface. Otherwise the viewport is left alone.
		if (toolkit.surface == (Object) this) {
			toolkit.resetProjectionViewport();
		}
	}

	/**
	 * The last step of a bind, after the subclass has made this framebuffer current on the
	 * device: the toolkit's viewport is reset to this framebuffer's size.
	 */
	boolean handleClick() {
		// Always true. It must run after the device bind, or the viewport would keep the previous
		// target's size.
		toolkit.resetProjectionViewport();
		return true;
	}

	/** Binds this framebuffer on the device and applies the edits made while it was not bound. */
	abstract boolean handleDrag();

	abstract boolean handleScroll();

	abstract boolean handleHover();

	abstract boolean handleRelease();

	/** Makes the default target current again; the attachments stay recorded here. */
	abstract boolean unbindFramebuffer();

	/**
	 * Abstract, so each device subclass decides what is released.
	 */
	abstract boolean unbindAll();

	/** True when the device accepts the attachments as a complete framebuffer. */
	public abstract boolean isVisible();

	public abstract boolean isReady();

	public abstract boolean isActive();

	/** Frees the device object. */
	public abstract void deleteFramebuffer();

	public abstract void releaseFramebuffer();

	/** Sets (or, with null, clears) the image in colour slot index 0-3. */
	public abstract void drawLine(int index, Steppable image);

	public abstract void drawSprite(int index, Steppable image);

	public abstract void drawText(int index, Steppable image);

	/** Sets (or, with null, clears) the depth image. */
	public abstract void onTick(TextureViewHandle image);

	public abstract void onEnter(TextureViewHandle image);

	public abstract void onExit(TextureViewHandle image);

	public abstract void onPause(TextureViewHandle image);

	public abstract void onResume(TextureViewHandle image);

	/** The size shared by the attachments, 0 while nothing is attached. */
	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getViewWidth();

	public abstract int getViewHeight();

	public abstract int getLayerWidth();

	public abstract int getLayerHeight();

	public abstract int getSampleWidth();
}
