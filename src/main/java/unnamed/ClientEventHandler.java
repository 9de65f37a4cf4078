package unnamed;

/**
 * The client listener the launcher daemon is handed once it starts (PacketSender2,
 * ColourStateTask): it keeps the window mode, enable and visibility state the daemon reports and
 * gathers the regions it draws into, and after each frame dispatchRecord has the client redraw
 * whatever was drawn over.
 */
public class ClientEventHandler implements ClientListener {

	/** The listener added last; dispatchRecord reads it. */
	static ClientEventHandler current;

	boolean windowed = true;

	boolean enabled = true;

	boolean visible;

	int visibleIndex = -1;

	/** The region drawn over since the last dispatch, as a box; empty while dirty is false. */
	boolean dirty;
	int dirtyLeft;
	int dirtyTop;
	int dirtyRight;
	int dirtyBottom;

	ClientEventHandler() {
		// The newest handler replaces the previous one; dispatchRecord reads only this one.
		current = this;
	}

	@Override
	public synchronized void setFullscreen(boolean windowed) {
		this.windowed = windowed;
		// A mode change drops the collected region and asks for a full redraw instead.
		this.dirty = false;
		client.redrawAll = true;
	}

	@Override
	public synchronized void drawRect(int x, int y, int width, int height) {
		// Empty or negative sizes leave the region as it is.
		if (width <= 0 || height <= 0) {
			return;
		}
		if (!this.dirty) {
			this.dirtyLeft = x;
			this.dirtyTop = y;
			this.dirtyRight = x + width;
			this.dirtyBottom = y + height;
			this.dirty = true;
		} else {
			// The box grows to cover both regions. For example, (10,10,5,5) followed by (0,20,3,3)
			// gives left 0, top 10, right 15, bottom 23.
			this.dirtyLeft = Math.min(this.dirtyLeft, x);
			this.dirtyTop = Math.min(this.dirtyTop, y);
			this.dirtyRight = Math.max(this.dirtyRight, x + width);
			this.dirtyBottom = Math.max(this.dirtyBottom, y + height);
		}
	}

	@Override
	public void drawLine(int x, int y, int length) {
		// A line is treated as a rectangle one pixel high.
		this.drawRect(x, y, length, 1);
	}

	@Override
	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public synchronized void setVisibleAt(boolean visible, int index) {
		this.visible = visible;
		this.visibleIndex = index;
	}

	/**
	 * After a frame was drawn into the renderer: a region the daemon drew over while enabled makes
	 * the client redraw everything on the next frame.
	 */
	static void dispatchRecord(RenderContext renderer, short guard) {
		ClientEventHandler handler = current;
		if (handler == null || renderer == null) {
			return;
		}
		// This uses the same lock as the synchronized listener methods, so the region is never
		// read while half written.
		synchronized (handler) {
			if (handler.dirty && handler.enabled) {
				client.redrawAll = true;
			}
			// The region is cleared even while disabled, so a region drawn then never causes a
			// later redraw.
			handler.dirty = false;
		}
	}
}
