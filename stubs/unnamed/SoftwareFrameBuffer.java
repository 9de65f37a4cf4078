// Stand-in for the software (sw3d) renderer's render target: the sw3d path can't start without its native library, which is absent.
package unnamed;

/**
 * A render target of World (currentState/getActiveState/getStateAlt): four colour slots and one
 * depth slot. Every attachment must have the size of the first one; the size goes back to 0 once
 * nothing is attached. While the target is not the top surface of its renderer, attachment
 * changes are only recorded (pending) and take effect when it is attached.
 */
class SoftwareFrameBuffer extends RenderBuffer {

	static final int DEPTH_FLAG = 16;

	final World renderer;
	final IntProvider[] colours = new IntProvider[4];
	IntProvider depth;
	int attachedMask;
	int pendingMask;
	int width;
	int height;
	boolean attached;

	SoftwareFrameBuffer(World renderer) {
		this.renderer = renderer;
	}

	/** Records image in the slot of flag (a colour slot bit or DEPTH_FLAG), checking its size. */
	void attach(int flag, IntProvider image) {
		if (image != null) {
			if ((attachedMask | flag) != flag) {
				if (width != image.getWidth2() || height != image.getHeight2()) {
					throw new RuntimeException();
				}
			} else {
				width = image.getWidth2();
				height = image.getHeight2();
			}
			attachedMask |= flag;
		} else {
			attachedMask &= ~flag;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		if (flag == DEPTH_FLAG) {
			depth = image;
		} else {
			for (int slot = 0; slot < 4; slot++) {
				if (flag == 1 << slot) {
					colours[slot] = image;
				}
			}
		}
		if (!attached) {
			pendingMask |= flag;
		}
	}

	@Override
	public void drawSprite(int slot, Steppable image) {
		attach(1 << slot, image);
	}

	@Override
	public void drawLine(int slot, Steppable image) {
		attach(1 << slot, image);
	}

	@Override
	public void drawText(int slot, Steppable image) {
		attach(1 << slot, image);
	}

	@Override
	public void onEnter(Lifecycle image) {
		attach(DEPTH_FLAG, image);
	}

	@Override
	public void onExit(Lifecycle image) {
		attach(DEPTH_FLAG, image);
	}

	@Override
	public void onResume(Lifecycle image) {
		attach(DEPTH_FLAG, image);
	}

	@Override
	public void onPause(Lifecycle image) {
		attach(DEPTH_FLAG, image);
	}

	@Override
	public void onTick(Lifecycle image) {
		attach(DEPTH_FLAG, image);
	}

	/** Complete when at least one colour slot is filled. */
	@Override
	public boolean isVisible() {
		return (attachedMask & 15) != 0;
	}

	@Override
	public boolean isActive() {
		return isVisible();
	}

	@Override
	public boolean isReady() {
		return isVisible();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getCachedWidth() {
		return width;
	}

	@Override
	public int getFrameWidth() {
		return width;
	}

	@Override
	public int getCachedHeight() {
		return height;
	}

	@Override
	public int getFrameHeight() {
		return height;
	}

	@Override
	public int getHeightValue() {
		return height;
	}

	@Override
	boolean onAttach() {
		attached = true;
		pendingMask = 0;
		return true;
	}

	@Override
	boolean onDetach() {
		attached = false;
		return true;
	}

	@Override
	boolean flushPending() {
		return onAttach();
	}

	@Override
	boolean commitAttachments() {
		return onAttach();
	}

	@Override
	boolean flushDirtyTargets() {
		return onAttach();
	}

	@Override
	boolean syncAttachments() {
		return onAttach();
	}

	@Override
	boolean unbindAll() {
		return onDetach();
	}

	/** Drops every attachment. */
	@Override
	public void release() {
		for (int slot = 0; slot < 4; slot++) {
			colours[slot] = null;
		}
		depth = null;
		attachedMask = 0;
		pendingMask = 0;
		width = 0;
		height = 0;
	}

	@Override
	public void destroyResources() {
		release();
	}
}
