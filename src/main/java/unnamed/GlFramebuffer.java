/*
 * Manages an OpenGL framebuffer object with up to four color attachments and one depth attachment.
 * The attachment setters store the resource, enforce one shared size and record occupancy in
 * attachedMask. They make the GL attach call right away only when the context reports this object
 * as its current framebuffer; otherwise they flag the change in dirtyMask. Binding through
 * handleClick or a sibling binds fboId, replays the flagged attachments and clears dirtyMask. The
 * constructor creates the id, and deleteFramebuffer, releaseFramebuffer or finalization hands it
 * back to the context.
 */
package unnamed;

import jaggl.OpenGL;

public class GlFramebuffer extends Framebuffer {

	/**
	 * Shared size of all attachments. The first attachment sets it, and it resets to 0 when
	 * attachedMask becomes 0.
	 */
	int width;

	/**
	 * Bits 0 to 3 mark color slots and DEPTH_MASK_BIT marks depth. Zero means no size is fixed.
	 */
	int attachedMask;

	/**
	 * Provides currentFramebuffer, which decides between attaching now and deferring, and takes
	 * back the id through releaseFbo.
	 */
	final GlStateManager context;

	/**
	 * Null when no depth attachment is set.
	 */
	Callback depthStencil;

	static final int DEPTH_MASK_BIT = 0x10;

	int height;

	/**
	 * Color slots 0 to 3; each index is also the slot's bit in attachedMask and dirtyMask.
	 */
	final Callback[] colorAttachments = new Callback[4];

	/**
	 * Attachments that changed while this framebuffer was not current, using the same bits as
	 * attachedMask. The next bind replays them and zeroes the mask.
	 */
	int dirtyMask;

	/**
	 * Framebuffer name created in the constructor. Release sets it to 0, and a zero id makes later
	 * release calls do nothing.
	 */
	int fboId;

	/**
	 * Does the same as applyColorAttachment. GL attach calls act on the bound framebuffer, so this
	 * reaches this object only while fboId is bound.
	 */
	void attachColor(final int index) {
		final Callback asset = colorAttachments[index];
		if (asset == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index, 36161, 0);
		} else {
			asset.attach(36064 + index);
		}
	}

	@Override
	public int getViewHeight() {
		return this.height;
	}

	/**
	 * Passes the id to the context and zeroes it, so a second call or a later finalize releases
	 * nothing more.
	 */
	@Override
    public void deleteFramebuffer() {
		if (this.fboId != 0) {
			this.context.releaseFbo(this.fboId);
			this.fboId = 0;
		}
	}

	/**
	 * Checks the framebuffer currently bound to the target, which need not be this one, so the
	 * answer concerns this object only after it is bound. It is true only for the single accepted
	 * status value.
	 */
	@Override
	public boolean isVisible() {
		if (OpenGL
				.glCheckFramebufferStatusEXT(36160) != 36053) { return false; }
		return true;
	}

	/**
	 * Does the same as applyColorAttachment.
	 */
	void reattachColor(final int index) {
		final Callback asset = colorAttachments[index];
		if (asset == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index, 36161, 0);
		} else {
			asset.attach(36064 + index);
		}
	}

	/**
	 * Sets the depth attachment, or clears it when buffer is null, with the same size rule as the
	 * color setters.
	 */
	@Override
	public void onTick(final TextureViewHandle buffer) {
		final Callback resource = (Callback) buffer;
		if (buffer != null) {
			// Once anything is attached, a new resource must match the fixed size; a mismatch
			// throws before any field changes.
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= DEPTH_MASK_BIT;
			this.depthStencil = resource;
		} else {
			this.attachedMask &= ~DEPTH_MASK_BIT;
			this.depthStencil = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		// Attaches now only if this framebuffer is current, because GL attaches to the bound one;
		// otherwise it flags depth for the next bind. A detach is flagged too, so the next bind
		// also clears the depth attachment.
		if (this == context.currentFramebuffer(-1862864569)) {
			applyDepth();
		} else {
			this.dirtyMask |= DEPTH_MASK_BIT;
		}
	}

	@Override
	public int getLayerWidth() {
		return this.width;
	}

	/**
	 * Binds framebuffer 0 and always returns true; attachments and dirtyMask are left untouched.
	 */
	@Override
	boolean unbindFramebuffer() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * Attaches or clears color slot index (0 to 3). For example, while another framebuffer is
	 * current, drawLine(1, t) sets bit 0x02 in both attachedMask and dirtyMask, and the next
	 * handleClick attaches t.
	 */
	@Override
	public void drawLine(final int index, final Steppable buffer) {
		final int mask = 1 << index;
		final Callback resource = (Callback) buffer;
		if (buffer != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = resource;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		// Mirrors the depth case, applying now or deferring only this slot's bit.
		if (this == context.currentFramebuffer(-1958774604)) {
			applyColorAttachment(index);
		} else {
			this.dirtyMask |= mask;
		}
	}

	/**
	 * Runs the base finalizer, then gives the id back through deleteFramebuffer.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	/**
	 * Does the same as applyColorAttachment.
	 */
	void bindColor(final int index) {
		final Callback asset = colorAttachments[index];
		if (asset == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index, 36161, 0);
		} else {
			asset.attach(36064 + index);
		}
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * Does the same as unbindFramebuffer.
	 */
	@Override
	boolean unbindAll() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	@Override
	public int getSampleWidth() {
		return this.width;
	}

	@Override
	public int getViewWidth() {
		return this.width;
	}

	/**
	 * Generates one framebuffer name into a one-element array and keeps it. Nothing is attached
	 * yet, and both masks start at 0.
	 */
	GlFramebuffer(final GlStateManager ctx) {
		super(ctx);
		this.context = ctx;
		final int[] idBuffer = new int[1];
		OpenGL.glGenFramebuffersEXT(1, idBuffer, 0);
		this.fboId = idBuffer[0];
	}

	/**
	 * Does the same depth set-or-clear as onTick.
	 */
	@Override
	public void onEnter(final TextureViewHandle texture) {
		final Callback resource = (Callback) texture;
		if (texture != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= DEPTH_MASK_BIT;
			this.depthStencil = resource;
		} else {
			this.attachedMask &= ~DEPTH_MASK_BIT;
			this.depthStencil = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-2043432089)) {
			applyDepth();
		} else {
			this.dirtyMask |= DEPTH_MASK_BIT;
		}
	}

	// Attaches the color target at the index, or detaches it with renderbuffer 0.
	void applyColorAttachment(final int index) {
		final Callback asset = this.colorAttachments[index];
		if (asset == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index, 36161, 0);
		} else {
			asset.attach(36064 + index);
		}
	}

	/**
	 * Does the same depth set-or-clear as onTick.
	 */
	@Override
	public void onExit(final TextureViewHandle buffer) {
		final Callback resource = (Callback) buffer;
		if (buffer != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= DEPTH_MASK_BIT;
			this.depthStencil = resource;
		} else {
			this.attachedMask &= ~DEPTH_MASK_BIT;
			this.depthStencil = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-2137268269)) {
			applyDepth();
		} else {
			this.dirtyMask |= DEPTH_MASK_BIT;
		}
	}

	/**
	 * Follows the same order as finalize: base finalizer first, then release of the id.
	 */
	void runFinalizer() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	/**
	 * Does the same depth set-or-clear as onTick.
	 */
	@Override
	public void onResume(final TextureViewHandle texture) {
		final Callback resource = (Callback) texture;
		if (texture != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= DEPTH_MASK_BIT;
			this.depthStencil = resource;
		} else {
			this.attachedMask &= ~DEPTH_MASK_BIT;
			this.depthStencil = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-1867084557)) {
			applyDepth();
		} else {
			this.dirtyMask |= DEPTH_MASK_BIT;
		}
	}

	@Override
	public int getLayerHeight() {
		return this.height;
	}

	/**
	 * Attaches or clears color slot index exactly like drawLine.
	 */
	@Override
	public void drawText(final int index, final Steppable texture) {
		final int mask = 1 << index;
		final Callback resource = (Callback) texture;
		if (texture != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = resource;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-1950247760)) {
			applyColorAttachment(index);
		} else {
			this.dirtyMask |= mask;
		}
	}

	// Binds this framebuffer and applies the attachments changed while it was not current.
	@Override
	boolean handleClick() {
		// Binding must come first, because the replayed attach calls act on whichever framebuffer
		// is bound.
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int index = 0; index < 4; index++) {
			if ((this.dirtyMask & (1 << index)) != 0) {
				applyColorAttachment(index);
			}
		}
		if ((this.dirtyMask & DEPTH_MASK_BIT) != 0) {
			applyDepth();
		}
		// Cleared only after the replay, so each flagged change is applied once.
		this.dirtyMask = 0;
		return super.handleClick();
	}

	/**
	 * Does the same completeness check as isVisible.
	 */
	@Override
	public boolean isReady() {
		if (OpenGL
				.glCheckFramebufferStatusEXT(36160) != 36053) { return false; }
		return true;
	}

	/**
	 * Asks the depth resource to attach itself at the depth point, or clears that point with
	 * renderbuffer 0 when none is set.
	 */
	void applyDepth() {
		if (this.depthStencil == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36096, 36161, 0);
		} else {
			this.depthStencil.attach(36096);
		}
	}

	/**
	 * Does the same depth set-or-clear as onTick.
	 */
	@Override
	public void onPause(final TextureViewHandle texture) {
		final Callback resource = (Callback) texture;
		if (texture != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= DEPTH_MASK_BIT;
			this.depthStencil = resource;
		} else {
			this.attachedMask &= ~DEPTH_MASK_BIT;
			this.depthStencil = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-1929840471)) {
			applyDepth();
		} else {
			this.dirtyMask |= DEPTH_MASK_BIT;
		}
	}

	/**
	 * Does the same as applyDepth.
	 */
	void bindDepth() {
		if (this.depthStencil == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36096, 36161, 0);
		} else {
			this.depthStencil.attach(36096);
		}
	}

	/**
	 * Binds and replays in the same way as handleClick.
	 */
	@Override
	boolean handleDrag() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int index = 0; index < 4; index++) {
			if ((this.dirtyMask & (1 << index)) != 0) {
				applyColorAttachment(index);
			}
		}
		if ((this.dirtyMask & DEPTH_MASK_BIT) != 0) {
			applyDepth();
		}
		this.dirtyMask = 0;
		return super.handleClick();
	}

	/**
	 * Follows the same order as finalize.
	 */
	void finalizeNow() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	/**
	 * Binds and replays in the same way as handleClick.
	 */
	@Override
	boolean handleScroll() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int index = 0; index < 4; index++) {
			if ((this.dirtyMask & (1 << index)) != 0) {
				applyColorAttachment(index);
			}
		}
		if ((this.dirtyMask & DEPTH_MASK_BIT) != 0) {
			applyDepth();
		}
		this.dirtyMask = 0;
		return super.handleClick();
	}

	/**
	 * Binds and replays in the same way as handleClick.
	 */
	@Override
	boolean handleHover() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int index = 0; index < 4; index++) {
			if ((this.dirtyMask & (1 << index)) != 0) {
				applyColorAttachment(index);
			}
		}
		if ((this.dirtyMask & DEPTH_MASK_BIT) != 0) {
			applyDepth();
		}
		this.dirtyMask = 0;
		return super.handleClick();
	}

	/**
	 * Follows the same order as finalize.
	 */
	void forceFinalize() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	/**
	 * Follows the same order as finalize.
	 */
	void finalizeAndRelease() throws Throwable {
		super.finalize();
		deleteFramebuffer();
	}

	/**
	 * Binds and replays in the same way as handleClick.
	 */
	@Override
	boolean handleRelease() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int index = 0; index < 4; index++) {
			if ((this.dirtyMask & (1 << index)) != 0) {
				applyColorAttachment(index);
			}
		}
		if ((this.dirtyMask & DEPTH_MASK_BIT) != 0) {
			applyDepth();
		}
		this.dirtyMask = 0;
		return super.handleClick();
	}

	/**
	 * Does the same as deleteFramebuffer.
	 */
	@Override
	public void releaseFramebuffer() {
		if (this.fboId != 0) {
			this.context.releaseFbo(this.fboId);
			this.fboId = 0;
		}
	}

	/**
	 * Attaches or clears color slot index exactly like drawLine.
	 */
	@Override
	public void drawSprite(final int index, final Steppable texture) {
		final int mask = 1 << index;
		final Callback resource = (Callback) texture;
		if (texture != null) {
			if (this.attachedMask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = resource;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
		if (this == context.currentFramebuffer(-1770987136)) {
			applyColorAttachment(index);
		} else {
			this.dirtyMask |= mask;
		}
	}

	/**
	 * Does the same completeness check as isVisible.
	 */
	@Override
	public boolean isActive() {
		if (OpenGL
				.glCheckFramebufferStatusEXT(36160) != 36053) { return false; }
		return true;
	}
}
