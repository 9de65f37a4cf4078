package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface2 extends HostCallbackBase {
	
	final OpenGL gl;
	final long surfaceHandle;
	final Canvas canvas;
	int height;
	int width;

	void updateSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public int getWidthFallback() {
		return width;
	}

	@Override
	public int getValue(int x, int y) {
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
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int getOffset(int x, int y) {
		return 0;
	}

	@Override
	boolean isReady4() {
		return true;
	}

	@Override
	public int getHeightFallback() {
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
		refreshSize();
	}

	@Override
	void setValue(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.onResize(first, second);
	}

	@Override
	boolean bindSurface() {
		return gl.setSurface(surfaceHandle) && super.makeCurrent();
	}

	@Override
	boolean makeCurrent() {
		return gl.setSurface(surfaceHandle) && super.makeCurrent();
	}

	@Override
	void setOffset(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.onResize(first, second);
	}

	@Override
	boolean selectSurface() {
		return gl.setSurface(surfaceHandle) && super.makeCurrent();
	}

	@Override
	void setIndex(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.onResize(first, second);
	}

	@Override
	public int readFlags() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int getHeightCached() {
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
	boolean attachSurface() {
		return gl.setSurface(surfaceHandle) && super.makeCurrent();
	}

	@Override
	public int getIndex(int x, int y) {
		return 0;
	}

	@Override
	void setPosition(int first, int second) {
		gl.surfaceResized(surfaceHandle);
		refreshSize();
		super.onResize(first, second);
	}

	@Override
	boolean activateSurface() {
		return gl.setSurface(surfaceHandle) && super.makeCurrent();
	}

	@Override
	public int serialize() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	void syncSize() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

	@Override
	public void releaseContext() {
		gl.releaseSurface(canvas, surfaceHandle);
	}

	CanvasSurface2(GlStateManager context, Canvas canvas) {
		this(context, canvas, context.gl.prepareSurface(canvas));
	}

	@Override
	public int getPosition(int x, int y) {
		return 0;
	}

	@Override
	public int getHeightAlt() {
		return height;
	}

	@Override
	public int readAdvance() {
		gl.swapBuffers(surfaceHandle);
		return 0;
	}

	@Override
	public int getWidthAlt() {
		return width;
	}

	@Override
	public void releaseContextAlt() {
		gl.releaseSurface(canvas, surfaceHandle);
	}

	void refreshDimensions() {
		Dimension canvasSize = canvas.getSize();
		height = canvasSize.height;
		width = canvasSize.width;
	}

}
