/*
 * Wraps an AWT Canvas as a native rendering surface owned by a World. It keeps the width and
 * height in Java and pushes size changes to native code. The draw-style methods take the canvas
 * tree lock, read the canvas's live size and pass it with the given position to the native H call.
 * A success clears the shared failure flag, while an exception goes to reportRenderError, which
 * puts up with failures for 30 seconds before rethrowing. Resize methods re-run onAttach when this
 * surface is the owner's current context, and releasing detaches, calls native ma and drops the
 * native id and canvas.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface extends EntityRenderer implements RenderCallbacks {
	int height;
	/**
	 * Nonzero while a native surface is held; releaseGl and releaseSurface set it to 0, so
	 * finalize and the releaseNative methods then skip NativeBridge.releaseSurface.
	 */
	long nativeid;
	World owner;
	/**
	 * Static, so one flag and one timestamp are shared by every CanvasSurface: a failure on one
	 * surface starts the 30-second window for all of them, and a success on any of them clears it.
	 */
	static boolean failed = false;
	static long lastErrorTime;
	int width;
	Canvas canvas;

	// The first failure only records the time; later ones repaint until 30 seconds have passed.
	void reportError(Exception exception) {
		if (!failed) {
			lastErrorTime = ModeType2.currentTimeAdjusted((byte) 33);
			failed = true;
		} else {
			long dt = ModeType2.currentTimeAdjusted((byte) 11) - lastErrorTime;
			if (dt >= 30000L)
				throw new RuntimeException(exception.getMessage());
			canvas.repaint();
		}
	}

	@Override
	public void finalize() {
		if (nativeid != 0L)
			NativeBridge.releaseSurface(this, -1530555812);
	}

	@Override
	public native void y(boolean bool);

	/**
	 * Same timing rule as reportError. Example: failures at 1000, 20000 and 31000 ms record the
	 * start, then repaint, then throw, because 31000 - 1000 = 30000 reaches the limit; a success
	 * in between resets failed and the count starts again.
	 */
	void reportRenderError(Exception exception) {
		if (!failed) {
			lastErrorTime = ModeType2.currentTimeAdjusted((byte) 32);
			failed = true;
		} else {
			long dt = ModeType2.currentTimeAdjusted((byte) 72) - lastErrorTime;
			if (dt >= 30000L)
				throw new RuntimeException(exception.getMessage());
			canvas.repaint();
		}
	}

	native void n(World world, Canvas canvas, int width, int height);

	native void H(int x, int y, int width, int height);

	native void wa(Canvas canvas, int width, int height);

	@Override
	boolean isDone() {
		// Like isPaused, hasNext, isReady and onAttach, this hands this surface to the owner
		// through PA and then returns true.
		owner.PA(this);
		return true;
	}

	@Override
	public int computePatchY(int x, int y) {
		try {
			// Reads the canvas's current size under the AWT tree lock and passes that, not the
			// stored width and height, to H.
			synchronized (canvas.getTreeLock()) {
				Dimension size = canvas.getSize();
				H(x, y, size.width, size.height);
				// Only a successful native call clears failed, which ends any running failure
				// window.
				failed = false;
			}
			// Returns 0 on success and -1 when H threw, unless failures have lasted 30 seconds, in
			// which case the error escapes as a RuntimeException from reportRenderError.
			return 0;
		} catch (Exception exception) {
			reportRenderError(exception);
			return -1;
		}
	}

	@Override
	void applyDelta(int width, int height) {
		// Stores the new size before the native resize so the getters match what wa was given; if
		// the owner reports this surface as current, it is handed back through onAttach.
		this.width = width;
		this.height = height;
		wa(canvas, width, height);
		if (owner.getCurrentContext((byte) -76) == this) {
			this.onAttach();
		}
	}

	@Override
	public int getWidth() {
		int value = width;
		return value;
	}

	/**
	 * Keeps the world and canvas before n runs, since the resize, draw and release methods all
	 * read these fields.
	 */
	CanvasSurface(World world, Canvas canvas, int width, int height) {
		owner = world;
		this.canvas = canvas;
		this.width = width;
		this.height = height;
		n(owner, this.canvas, width, height);
	}

	@Override
	void applyShift(int width, int height) {
		this.width = width;
		this.height = height;
		wa(canvas, width, height);
		if (owner.getCurrentContext((byte) 45) == this) {
			this.onAttach();
		}
	}

	@Override
	boolean onAttach() {
		owner.PA(this);
		return true;
	}

	@Override
	boolean onDetach() {
		return true;
	}

	@Override
	public void releaseGl() {
		// Detaches only if this surface is current, then releases natively through ma(true);
		// canvas is null afterwards, and every draw method locks on it, so the surface must not be
		// drawn with again.
		if (owner.getCurrentContext((byte) 58) == this) {
			onDetach();
		}
		ma(true);
		nativeid = 0L;
		canvas = null;
	}

	@Override
	public int getHeight() {
		int value = height;
		return value;
	}

	@Override
	boolean isPaused() {
		owner.PA(this);
		return true;
	}

	@Override
	boolean hasNext() {
		owner.PA(this);
		return true;
	}

	native void ar(World world, Canvas canvas, int width, int height);

	void releaseNativeA() {
		if (nativeid != 0L)
			NativeBridge.releaseSurface(this, -2003148608);
	}

	@Override
	boolean isSupported() {
		return true;
	}

	@Override
	public int getSurfaceWidth() {
		int value = width;
		return value;
	}

	@Override
	public int getSurfaceHeight() {
		int value = height;
		return value;
	}

	@Override
	public int readDepth() {
		// Like readFlags, readAscent, readAdvance and readAlpha, this runs computePatchY at
		// position 0,0 and returns its 0 or -1 status.
		return computePatchY(0, 0);
	}

	@Override
	public native void ma(boolean bool);

	@Override
	public int computeSpanY(int x, int y) {
		try {
			synchronized (canvas.getTreeLock()) {
				Dimension size = canvas.getSize();
				H(x, y, size.width, size.height);
				failed = false;
			}
			return 0;
		} catch (Exception exception) {
			reportRenderError(exception);
			return -1;
		}
	}

	@Override
	public int computeSpanX(int x, int y) {
		try {
			synchronized (canvas.getTreeLock()) {
				Dimension size = canvas.getSize();
				H(x, y, size.width, size.height);
				failed = false;
			}
			return 0;
		} catch (Exception exception) {
			reportRenderError(exception);
			return -1;
		}
	}

	@Override
	public int computeBlend(int x, int y) {
		try {
			synchronized (canvas.getTreeLock()) {
				Dimension size = canvas.getSize();
				H(x, y, size.width, size.height);
				failed = false;
			}
			return 0;
		} catch (Exception exception) {
			reportRenderError(exception);
			return -1;
		}
	}

	void releaseNativeB() {
		if (nativeid != 0L)
			NativeBridge.releaseSurface(this, -1078661283);
	}

	@Override
	public int getViewHeight() {
		int value = height;
		return value;
	}

	@Override
	public void releaseSurface() {
		// Same steps as releaseGl.
		if (owner.getCurrentContext((byte) 39) == this) {
			onDetach();
		}
		ma(true);
		nativeid = 0L;
		canvas = null;
	}

	void releaseNativeC() {
		if (nativeid != 0L)
			NativeBridge.releaseSurface(this, -1111105757);
	}

	@Override
	void applyAnchor(int width, int height) {
		this.width = width;
		this.height = height;
		wa(canvas, width, height);
		if (owner.getCurrentContext((byte) -81) == this) {
			onAttach();
		}
	}

	@Override
	public int getClientHeight() {
		int value = height;
		return value;
	}

	void releaseNativeD() {
		if (nativeid != 0L)
			NativeBridge.releaseSurface(this, -1082227962);
	}

	@Override
	public int readFlags() {
		return computePatchY(0, 0);
	}

	@Override
	void applyOffset(int width, int height) {
		this.width = width;
		this.height = height;
		wa(canvas, width, height);
		if (owner.getCurrentContext((byte) -125) == this) {
			onAttach();
		}
	}

	@Override
	public int readAscent() {
		return computePatchY(0, 0);
	}

	@Override
	public int readAdvance() {
		return computePatchY(0, 0);
	}

	@Override
	boolean isReady() {
		owner.PA(this);
		return true;
	}

	void reportAcquireError(Exception exception) {
		if (!failed) {
			lastErrorTime = ModeType2.currentTimeAdjusted((byte) 110);
			failed = true;
		} else {
			long dt = ModeType2.currentTimeAdjusted((byte) 30) - lastErrorTime;
			if (dt >= 30000L)
				throw new RuntimeException(exception.getMessage());
			canvas.repaint();
		}
	}

	void reportDrawError(Exception exception) {
		if (!failed) {
			lastErrorTime = ModeType2.currentTimeAdjusted((byte) 57);
			failed = true;
		} else {
			long dt = ModeType2.currentTimeAdjusted((byte) 19) - lastErrorTime;
			if (dt >= 30000L)
				throw new RuntimeException(exception.getMessage());
			canvas.repaint();
		}
	}

	native void ay(World world, Canvas canvas, int width, int height);

	@Override
	public int readAlpha() {
		return computePatchY(0, 0);
	}

	native void at(World world, Canvas canvas, int width, int height);

	native void au(World world, Canvas canvas, int width, int height);

	native void ae(Canvas canvas, int width, int height);

	native void ai(Canvas canvas, int width, int height);

	native void ag(Canvas canvas, int width, int height);

	@Override
	public int getViewWidth() {
		int value = width;
		return value;
	}
}
