/*
 * Tracks up to four color surfaces and one depth-stencil surface for a Direct3D device and passes
 * them to the device through SetRenderTarget and SetDepthStencilSurface. The attach methods store
 * a surface, keep one width and height shared by all attachments, and record which slots are
 * occupied in a bit mask. They call the device at once only while the bound flag is set. The bind
 * handlers (handleClick and its siblings) push every stored surface and set bound; the unbind
 * methods clear the extra slots and the depth surface on the device and drop bound. Teardown
 * either detaches the surfaces or, on finalization, releases and stops them.
 */
package unnamed;

import jagdx.IDirect3DDevice;

public class D3dFramebuffer extends Framebuffer {

	/**
	 * Color slots 0 to 3. A slot's index is also its bit in mask and the render-target index given
	 * to the device, and slot 0 alone decides isVisible, isReady and isActive.
	 */
	final ChannelControl[] colorSurfaces = new ChannelControl[4];

	/**
	 * Null when no depth surface is attached; when one is attached, bit DEPTH_MASK_BIT of mask is
	 * set.
	 */
	TimeSource depthSurface = null;

	/**
	 * Shared size of all attached surfaces. The first attachment sets it, and it drops back to 0
	 * only when mask becomes 0.
	 */
	int width;
	int height;
	final D3dContext context;
	/**
	 * Bits 0 to 3 mark occupied color slots and 0x10 marks the depth surface. Zero means nothing
	 * is attached and no size is fixed yet.
	 */
	int mask;
	static final int DEPTH_MASK_BIT = 0x10;
	/**
	 * True between a bind handler and an unbind call. While true, attach and detach calls also
	 * update the device; while false, they only change fields and the next bind pushes the stored
	 * surfaces.
	 */
	boolean bound;

	@Override
	public int getViewHeight() {
		return this.height;
	}

	@Override
	public int getLayerHeight() {
		return this.height;
	}

	// Detaches render targets 1-3 and the depth surface; target 0 stays set.
	@Override
	boolean unbindAll() {
		for (int index = 1; index < 4; index++) {
			if (this.colorSurfaces[index] != null) {
				setRenderTarget(index, 0);
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(0);
		}
		this.bound = false;
		return true;
	}

	/**
	 * Attaches the depth surface, or detaches it when buffer is null.
	 */
	@Override
	public void onExit(final TextureViewHandle buffer) {
		// The cast comes before the null check; a null reference casts without error and takes the
		// detach branch.
		final TimeSource resource = (TimeSource) buffer;
		if (buffer != null) {
			// Once anything is attached, a new surface must match the fixed size, so an 800x600
			// framebuffer rejects a 1024x768 depth surface. The throw happens before any field
			// changes.
			if (this.mask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				// The first attachment fixes the size that all later attachments must match.
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.mask |= DEPTH_MASK_BIT;
			this.depthSurface = resource;
			// Only a bound framebuffer talks to the device; otherwise the next bind pushes this
			// surface.
			if (this.bound) {
				setDepthStencil(resource.getHandle());
			}
		} else {
			this.mask &= ~DEPTH_MASK_BIT;
			this.depthSurface = null;
			if (this.bound) {
				setDepthStencil(0);
			}
			// The size survives while other attachments remain. For example, removing depth from
			// mask 0x11 leaves 0x01 and keeps the size; only mask 0 clears it.
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Performs the same depth attach and detach as onExit, with the same size check.
	 */
	@Override
	public void onResume(final TextureViewHandle buffer) {
		final TimeSource resource = (TimeSource) buffer;
		if (buffer != null) {
			if (this.mask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.mask |= DEPTH_MASK_BIT;
			this.depthSurface = resource;
			if (this.bound) {
				setDepthStencil(resource.getHandle());
			}
		} else {
			this.mask &= ~DEPTH_MASK_BIT;
			this.depthSurface = null;
			if (this.bound) {
				setDepthStencil(0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Sets render target index on the device behind context.devicePointer; passing 0 as surface
	 * clears that slot. The result is jagdx.h.e applied to the call's return value.
	 */
	boolean setRenderTarget(final int index, final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetRenderTarget(this.context.devicePointer, index,
				surface));
	}

	/**
	 * Sets the device's depth-stencil surface; passing 0 removes it.
	 */
	boolean setDepthStencil(final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetDepthStencilSurface(this.context.devicePointer,
				surface));
	}

	/**
	 * True only when color slot 0 holds a surface; the depth surface and slots 1 to 3 do not
	 * count.
	 */
	@Override
	public boolean isVisible() {
		return this.colorSurfaces[0] != null;
	}

	/**
	 * Binds this framebuffer: pushes all stored surfaces to the device, sets bound, then returns
	 * the base class's handleClick result.
	 */
	@Override
	boolean handleClick() {
		// Empty slots are skipped, not cleared, so this loop sends nothing to the device for them.
		for (int index = 0; index < 4; index++) {
			final ChannelControl resource = this.colorSurfaces[index];
			if (resource != null) {
				setRenderTarget(index, resource.getSequence());
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(this.depthSurface.getHandle());
		}
		this.bound = true;
		return super.handleClick();
	}

	/**
	 * Performs the same depth attach and detach as onExit.
	 */
	@Override
	public void onEnter(final TextureViewHandle buffer) {
		final TimeSource resource = (TimeSource) buffer;
		if (buffer != null) {
			if (this.mask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.mask |= DEPTH_MASK_BIT;
			this.depthSurface = resource;
			if (this.bound) {
				setDepthStencil(resource.getHandle());
			}
		} else {
			this.mask &= ~DEPTH_MASK_BIT;
			this.depthSurface = null;
			if (this.bound) {
				setDepthStencil(0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Releases the depth surface and stops the color surfaces through unbindSurfaces, then runs
	 * the base finalizer.
	 */
	void forceFinalize() throws Throwable {
		unbindSurfaces();
		super.finalize();
	}

	/**
	 * Calls detach on the depth surface and onDetach on each color surface. The fields, mask and
	 * size are left as they were.
	 */
	@Override
	public void deleteFramebuffer() {
		if (this.depthSurface != null) {
			this.depthSurface.detach();
		}
		for (int index = 0; index < this.colorSurfaces.length; index++) {
			if (this.colorSurfaces[index] != null) {
				this.colorSurfaces[index].onDetach();
			}
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	/**
	 * Follows the same release-then-finalize order as finalize.
	 */
	void runFinalizer() throws Throwable {
		unbindSurfaces();
		super.finalize();
	}

	/**
	 * Binds in the same way as handleClick and returns super.handleClick().
	 */
	@Override
	boolean handleHover() {
		for (int index = 0; index < 4; index++) {
			final ChannelControl resource = this.colorSurfaces[index];
			if (resource != null) {
				setRenderTarget(index, resource.getSequence());
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(this.depthSurface.getHandle());
		}
		this.bound = true;
		return super.handleClick();
	}

	@Override
	public boolean isReady() {
		return this.colorSurfaces[0] != null;
	}

	/**
	 * Follows the same release-then-finalize order as finalize.
	 */
	void finalizeNow() throws Throwable {
		unbindSurfaces();
		super.finalize();
	}

	/**
	 * Makes the same device call as setDepthStencil.
	 */
	boolean bindDepthStencil(final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetDepthStencilSurface(this.context.devicePointer,
				surface));
	}

	/**
	 * Native surfaces are released before the base finalizer runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		unbindSurfaces();
		super.finalize();
	}

	/**
	 * Performs the same depth attach and detach as onExit.
	 */
	@Override
	public void onPause(final TextureViewHandle texture) {
		final TimeSource resource = (TimeSource) texture;
		if (texture != null) {
			if (this.mask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.mask |= DEPTH_MASK_BIT;
			this.depthSurface = resource;
			if (this.bound) {
				setDepthStencil(resource.getHandle());
			}
		} else {
			this.mask &= ~DEPTH_MASK_BIT;
			this.depthSurface = null;
			if (this.bound) {
				setDepthStencil(0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Performs the same depth attach and detach as onExit.
	 */
	@Override
	public void onTick(final TextureViewHandle texture) {
		final TimeSource resource = (TimeSource) texture;
		if (texture != null) {
			if (this.mask != 0) {
				if (this.height != resource.getHeight()
						|| this.width != resource.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = resource.getWidth();
				this.height = resource.getHeight();
				releaseIfFocused();
			}
			this.mask |= DEPTH_MASK_BIT;
			this.depthSurface = resource;
			if (this.bound) {
				setDepthStencil(resource.getHandle());
			}
		} else {
			this.mask &= ~DEPTH_MASK_BIT;
			this.depthSurface = null;
			if (this.bound) {
				setDepthStencil(0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Attaches a color surface at index, or detaches it when texture is null. For example, on an
	 * empty framebuffer drawLine(2, s) with a 512x512 s sets mask to 0x04 and the size to 512x512.
	 */
	@Override
	public void drawLine(final int index, final Steppable texture) {
		// The slot's bit: index 2 gives 0x04. Index must be 0 to 3, because the array has four
		// slots and bit 4 belongs to depth.
		final int mask = 1 << index;
		final ChannelControl surface = (ChannelControl) texture;
		if (texture != null) {
			if (this.mask != 0) {
				if (this.height != surface.getHeight()
						|| this.width != surface.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = surface.getWidth();
				this.height = surface.getHeight();
				releaseIfFocused();
			}
			this.mask |= mask;
			this.colorSurfaces[index] = surface;
			if (this.bound) {
				// The value from getSequence is what the device receives for this slot.
				setRenderTarget(index, surface.getSequence());
			}
		} else {
			this.mask &= ~mask;
			this.colorSurfaces[index] = null;
			if (this.bound) {
				setRenderTarget(index, 0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	@Override
	public int getSampleWidth() {
		return this.width;
	}

	/**
	 * Makes the same device call as setDepthStencil.
	 */
	boolean attachDepthStencil(final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetDepthStencilSurface(this.context.devicePointer,
				surface));
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * Calls release on the depth surface and stop on each color surface. Every finalizer path uses
	 * it, and it leaves the fields set.
	 */
	void unbindSurfaces() {
		if (this.depthSurface != null) {
			this.depthSurface.release();
		}
		for (int index = 0; index < this.colorSurfaces.length; index++) {
			if (this.colorSurfaces[index] != null) {
				this.colorSurfaces[index].stop();
			}
		}
	}

	/**
	 * Does the same release and stop pass as unbindSurfaces.
	 */
	void unbindTargets() {
		if (this.depthSurface != null) {
			this.depthSurface.release();
		}
		for (int index = 0; index < this.colorSurfaces.length; index++) {
			if (this.colorSurfaces[index] != null) {
				this.colorSurfaces[index].stop();
			}
		}
	}

	@Override
	public int getViewWidth() {
		return this.width;
	}

	/**
	 * Binds in the same way as handleClick.
	 */
	@Override
	boolean handleScroll() {
		for (int index = 0; index < 4; index++) {
			final ChannelControl resource = this.colorSurfaces[index];
			if (resource != null) {
				setRenderTarget(index, resource.getSequence());
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(this.depthSurface.getHandle());
		}
		this.bound = true;
		return super.handleClick();
	}

	@Override
	public boolean isActive() {
		return this.colorSurfaces[0] != null;
	}

	@Override
	public int getLayerWidth() {
		return this.width;
	}

	/**
	 * Attaches or detaches color slot index exactly like drawLine.
	 */
	@Override
	public void drawSprite(final int index, final Steppable texture) {
		final int mask = 1 << index;
		final ChannelControl surface = (ChannelControl) texture;
		if (texture != null) {
			if (this.mask != 0) {
				if (this.height != surface.getHeight()
						|| this.width != surface.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = surface.getWidth();
				this.height = surface.getHeight();
				releaseIfFocused();
			}
			this.mask |= mask;
			this.colorSurfaces[index] = surface;
			if (this.bound) {
				setRenderTarget(index, surface.getSequence());
			}
		} else {
			this.mask &= ~mask;
			this.colorSurfaces[index] = null;
			if (this.bound) {
				setRenderTarget(index, 0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}

	/**
	 * Makes the same device call as setRenderTarget.
	 */
	boolean bindRenderTarget(final int index, final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetRenderTarget(this.context.devicePointer, index,
				surface));
	}

	/**
	 * Makes the same device call as setRenderTarget.
	 */
	boolean attachRenderTarget(final int index, final long surface) {
		return jagdx.h.e(IDirect3DDevice.SetRenderTarget(this.context.devicePointer, index,
				surface));
	}

	/**
	 * Does the same as unbindAll: it clears slots 1 to 3 and the depth surface on the device,
	 * drops bound, and always returns true.
	 */
	@Override
	boolean unbindFramebuffer() {
		for (int index = 1; index < 4; index++) {
			if (this.colorSurfaces[index] != null) {
				setRenderTarget(index, 0);
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(0);
		}
		this.bound = false;
		return true;
	}

	/**
	 * Does the same detach pass as deleteFramebuffer.
	 */
	@Override
	public void releaseFramebuffer() {
		if (this.depthSurface != null) {
			this.depthSurface.detach();
		}
		for (int index = 0; index < this.colorSurfaces.length; index++) {
			if (this.colorSurfaces[index] != null) {
				this.colorSurfaces[index].onDetach();
			}
		}
	}

	/**
	 * Binds in the same way as handleClick.
	 */
	@Override
	boolean handleDrag() {
		for (int index = 0; index < 4; index++) {
			final ChannelControl resource = this.colorSurfaces[index];
			if (resource != null) {
				setRenderTarget(index, resource.getSequence());
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(this.depthSurface.getHandle());
		}
		this.bound = true;
		return super.handleClick();
	}

	/**
	 * Binds in the same way as handleClick.
	 */
	@Override
	boolean handleRelease() {
		for (int index = 0; index < 4; index++) {
			final ChannelControl resource = this.colorSurfaces[index];
			if (resource != null) {
				setRenderTarget(index, resource.getSequence());
			}
		}
		if (this.depthSurface != null) {
			setDepthStencil(this.depthSurface.getHandle());
		}
		this.bound = true;
		return super.handleClick();
	}

	/**
	 * Follows the same release-then-finalize order as finalize.
	 */
	void finalizeAndRelease() throws Throwable {
		unbindSurfaces();
		super.finalize();
	}

	/**
	 * Keeps ctx typed as D3dContext so the device helpers can reach devicePointer; the base class
	 * gets it too.
	 */
	D3dFramebuffer(final D3dContext ctx) {
		super(ctx);
		this.context = ctx;
	}

	/**
	 * Attaches or detaches color slot index exactly like drawLine.
	 */
	@Override
	public void drawText(final int index, final Steppable texture) {
		final int mask = 1 << index;
		final ChannelControl surface = (ChannelControl) texture;
		if (texture != null) {
			if (this.mask != 0) {
				if (this.height != surface.getHeight()
						|| this.width != surface.getWidth()) { throw new RuntimeException(); }
			} else {
				this.width = surface.getWidth();
				this.height = surface.getHeight();
				releaseIfFocused();
			}
			this.mask |= mask;
			this.colorSurfaces[index] = surface;
			if (this.bound) {
				setRenderTarget(index, surface.getSequence());
			}
		} else {
			this.mask &= ~mask;
			this.colorSurfaces[index] = null;
			if (this.bound) {
				setRenderTarget(index, 0);
			}
			if (this.mask == 0) {
				this.width = 0;
				this.height = 0;
			}
		}
	}
}
