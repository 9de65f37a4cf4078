/*
 * Wraps an AWT Canvas and a native GL surface handle so that the host layer can draw to the
 * canvas. The canvas size is cached in width and height. The constructor and every resize hook
 * (applyShift, applyDelta, applyAnchor, applyOffset) refresh that cache, and each size getter
 * returns it without asking the canvas again. The state checks first bind this surface with
 * gl.setSurface and defer to the superclass only if binding succeeds. The read* methods present
 * the frame with swapBuffers and return 0.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface2 extends HostCallbackBase {
	
	final OpenGL gl;
	final long surfaceHandle;
	final Canvas canvas;
	/**
	 * Cached canvas height, updated only by the size-copy methods. All four height getters return
	 * it directly.
	 */
	int height;
	int width;

	/**
	 * Copies the canvas's current size into height and width, the same body as refreshSize,
	 * readCanvasSize, syncSize and refreshDimensions.
	 */
	void updateSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public int getSurfaceWidth() {
		return width;
	}

	@Override
	public int computePatchY(int x, int y) {
		return 0;
	}

	@Override
	boolean onDetach() {
		return true;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int readAlpha() {
		// Presents the finished frame on this surface; the returned 0 carries no data.
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int computeSpanY(int x, int y) {
		return 0;
	}

	@Override
	boolean isSupported() {
		return true;
	}

	@Override
	public int getSurfaceHeight() {
		return height;
	}

	/**
	 * updates the stored width and height of the canvas
	 */
	void refreshSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public int readAscent() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	CanvasSurface2(GlStateManager context, Canvas canvas, long surfaceHandle) {
		super(context);
		this.canvas = canvas;
		gl = context.gl;
		this.surfaceHandle = surfaceHandle;
		// Fills the size cache so that the getters report the real canvas size before any resize
		// hook has run.
		refreshSize();
	}

	@Override
	void applyShift(int first, int second) {
		// The GL binding learns of the resize and the cache is refreshed before super runs, so the
		// cached width and height already match the canvas when the superclass continues.
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.applyShift(first, second);
	}

	@Override
	boolean onAttach() {
		// Short-circuits, so if this surface cannot be made current, super.onAttach is never
		// called and false is returned.
		return gl.setSurface(surfaceHandle) && super.onAttach();
	}

	@Override
	boolean isDone() {
		return gl.setSurface(surfaceHandle) && super.isDone();
	}

	@Override
	void applyDelta(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.applyDelta(first, second);
	}

	@Override
	boolean isPaused() {
		return gl.setSurface(surfaceHandle) && super.isPaused();
	}

	@Override
	void applyAnchor(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.applyAnchor(first, second);
	}

	@Override
	public int readFlags() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int getViewHeight() {
		return height;
	}

	void readCanvasSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	boolean isReady() {
		return gl.setSurface(surfaceHandle) && super.isReady();
	}

	@Override
	public int computeSpanX(int x, int y) {
		return 0;
	}

	@Override
	void applyOffset(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.applyOffset(first, second);
	}

	@Override
	boolean hasNext() {
		return gl.setSurface(surfaceHandle) && super.onAttach();
	}

	@Override
	public int readDepth() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	void syncSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public void releaseGl() {
		// Hands the canvas and handle back to the GL binding; releaseSurface makes the identical
		// call.
		gl.releaseSurface(canvas, surfaceHandle);
	}

	CanvasSurface2(GlStateManager context, Canvas canvas) {
		// Asks the shared GL binding for a new surface handle for this canvas, then runs the main
		// constructor with it.
		this(context, canvas, context.gl.prepareSurface(canvas));
	}

	@Override
	public int computeBlend(int x, int y) {
		return 0;
	}

	@Override
	public int getClientHeight() {
		return height;
	}

	@Override
	public int readAdvance() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int getViewWidth() {
		return width;
	}

	@Override
	public void releaseSurface() {
		gl.releaseSurface(canvas, surfaceHandle);
	}

	void refreshDimensions() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

}
