package jaggl;

import java.awt.Canvas;

/**
 * Stand-in for the native OpenGL binding; no hardware context can be had here. init reports a zero
 * context handle, which the client reads as "no OpenGL" and so falls back to its pure-Java
 * renderer. The GL entry points exist only so the OpenGL renderer compiles; with no context they
 * are never reached, and they do nothing (queries answer as GL does with no context: 0, -1, false).
 */
public class OpenGL {

	/** Would create a context on the canvas; none can be had, so the handle is 0. */
	public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits, int samples) {
		return 0L;
	}

	/** No surface can be made on a canvas without a context: the handle is 0. */
	public long prepareSurface(Canvas canvas) {
		return 0L;
	}

	/** With no context no surface can be made current. */
	public boolean setSurface(long surface) {
		return false;
	}

	public void releaseSurface(Canvas canvas, long surface) {
	}

	public void surfaceResized(long surface) {
	}

	public void swapBuffers(long surface) {
	}

	public static void glBegin(int mode) {
	}

	public static void glEnd() {
	}

	public static void glFlush() {
	}

	public static void glEnable(int cap) {
	}

	public static void glDisable(int cap) {
	}

	public static void glDrawBuffer(int buffer) {
	}

	public static void glPixelStorei(int name, int value) {
	}

	public static void glMatrixMode(int mode) {
	}

	public static void glLoadIdentity() {
	}

	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glTranslatef(float x, float y, float z) {
	}

	/**
	 * GL with a context writes the queried values into values; this stub leaves the array as it
	 * is.
	 */
	public static void glGetFloatv(int name, float[] values, int offset) {
	}

	public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {
	}

	public static void glNormal3f(float x, float y, float z) {
	}

	public static void glTexCoord2f(float s, float t) {
	}

	public static void glVertex2i(int x, int y) {
	}

	public static void glTexGeni(int coord, int name, int value) {
	}

	public static void glTexGenfv(int coord, int name, float[] values, int offset) {
	}

	public static void glTexParameteri(int target, int name, int value) {
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format, int type, float[] pixels, int offset) {
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] pixels, int offset) {
	}

	public static void glCompressedTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int size, byte[] data, int offset) {
	}

	public static void glTexSubImage2Dub(int target, int level, int x, int y, int width, int height, int format, int type, byte[] pixels, int offset) {
	}

	public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexSubImage2Df(int target, int level, int x, int y, int width, int height, int format, int type, float[] pixels, int offset) {
	}

	public static void glCopyTexImage2D(int target, int level, int internalFormat, int x, int y, int width, int height, int border) {
	}

	public static void glCopyTexSubImage2D(int target, int level, int dstX, int dstY, int x, int y, int width, int height) {
	}

	public static void glCopyTexSubImage3D(int target, int level, int dstX, int dstY, int dstZ, int x, int y, int width, int height) {
	}

	/**
	 * GL with a context fills pixels with the texture image; this stub leaves the array as it is.
	 */
	public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels, int offset) {
	}

	/** No buffer names can be made without a context: the slots get 0, the "no object" name. */
	public static void glGenBuffersARB(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			names[offset + i] = 0;
		}
	}

	public static void glBindBufferARB(int target, int buffer) {
	}

	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
	}

	public static void glBufferDataARBa(int target, int size, long address, int usage) {
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long address) {
	}

	public static void glBufferSubDataARBub(int target, int offset, int size, byte[] data, int dataOffset) {
	}

	public static void glEnableClientState(int array) {
	}

	public static void glDisableClientState(int array) {
	}

	public static void glVertexPointer(int size, int type, int stride, long pointer) {
	}

	public static void glNormalPointer(int type, int stride, long pointer) {
	}

	public static void glColorPointer(int size, int type, int stride, long pointer) {
	}

	public static void glTexCoordPointer(int size, int type, int stride, long pointer) {
	}

	public static void glDrawArrays(int mode, int first, int count) {
	}

	public static void glDrawElements(int mode, int count, int type, long indices) {
	}

	/** Nothing can be mapped without a context: the pointer is null. */
	public static long glMapBufferARB(int target, int access) {
		return 0L;
	}

	/**
	 * Always false here. GL answers true after unmapping a mapped buffer whose store was not lost,
	 * and nothing is ever mapped in this stub.
	 */
	public static boolean glUnmapBufferARB(int target) {
		return false;
	}

	public static void glUseProgram(int program) {
	}

	/** -1 is GL's "no such uniform". */
	public static int glGetUniformLocation(int program, String name) {
		return -1;
	}

	public static void glGenFramebuffersEXT(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			names[offset + i] = 0;
		}
	}

	public static void glBindFramebufferEXT(int target, int framebuffer) {
	}

	/** 0 is what GL answers when the status cannot be had; it is not FRAMEBUFFER_COMPLETE. */
	public static int glCheckFramebufferStatusEXT(int target) {
		return 0;
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
	}

	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
	}

	public static void glGenRenderbuffersEXT(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			names[offset + i] = 0;
		}
	}

	public static void glBindRenderbufferEXT(int target, int renderbuffer) {
	}

	public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
	}

	public static void glDeleteRenderbuffersEXT(int count, int[] names, int offset) {
	}

	public static void glBindTexture(int target, int texture) {
	}

	public static void glActiveTexture(int unit) {
	}

	public static void glTexEnvi(int target, int name, int value) {
	}

	public static void glAlphaFunc(int function, float reference) {
	}

	/** With no context no names are generated: ids is left as it is. */
	public static void glGenTextures(int count, int[] ids, int offset) {
	}

	public static void glDeleteTextures(int count, int[] ids, int offset) {
	}

	public static void glDeleteFramebuffersEXT(int count, int[] ids, int offset) {
	}

	public static void glDeleteBuffersARB(int count, int[] ids, int offset) {
	}

	/** With no context no list names are generated: GL answers 0. */
	public static int glGenLists(int range) {
		return 0;
	}

	public static void glNewList(int list, int mode) {
	}

	public static void glEndList() {
	}

	public static void glCallList(int list) {
	}

	public static void glDeleteLists(int list, int range) {
	}
}
