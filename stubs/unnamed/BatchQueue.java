// Stand-in for the GL renderer's queue of full-screen programs: the GL path can't start without a native GL context.
package unnamed;

import java.util.ArrayList;

import jaggl.OpenGL;

/**
 * The programs (Loader3.layers) applied to the frame, in the order they were added, over the
 * region set by setRegion (the whole surface at first). A program counts as active while it is in
 * the queue. release drops the queue's device objects with the toolkit's resources; reset makes
 * them again.
 */
final class BatchQueue {

	final Loader3 toolkit;
	final ArrayList<GlProgram> programs = new ArrayList<GlProgram>();
	int regionX;
	int regionY;
	int regionWidth;
	int regionHeight;
	/** Whether the device objects exist (between reset and release). */
	boolean prepared;

	BatchQueue(Loader3 toolkit, int width, int height) {
		this.toolkit = toolkit;
		this.regionWidth = width;
		this.regionHeight = height;
		this.prepared = true;
	}

	/** Queues program; false when it is queued already. */
	boolean add(GlProgram program) {
		if (programs.contains(program)) {
			return false;
		}
		programs.add(program);
		return true;
	}

	void remove(GlProgram program) {
		programs.remove(program);
	}

	boolean contains(GlProgram program) {
		return programs.contains(program);
	}

	void setRegion(int x, int y, int width, int height) {
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	/** Ends the frame: with programs queued on a GL toolkit, the pending GL commands are flushed. */
	void flush() {
		if (prepared && !programs.isEmpty() && toolkit instanceof GlStateManager) {
			OpenGL.glFlush();
		}
	}

	void release() {
		prepared = false;
	}

	void reset() {
		prepared = true;
	}
}
