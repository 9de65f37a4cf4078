package unnamed;

import jaclib.memory.heap.NativeHeap;

/**
 * A native memory heap of the hardware renderers (Loader3.getLayer): vertex and index data are
 * allocated from the heap that setLayer makes current. The renderer keeps every holder in its
 * heap list and releases them all when it is destroyed.
 */
public class GlBufferHolder extends ClientUtil {
	NativeHeap heap;

	/**
	 * Each holder owns one native heap, created at full size here.
	 */
	GlBufferHolder(int size) {
		this.heap = new NativeHeap(size);
	}

	/**
	 * Gives the heap's memory up; the direct memory goes once nothing refers to it, and the holder
	 * can no longer be made current.
	 */
	void release() {
		// Once the heap is null, the holder must not be made current again.
		this.heap = null;
	}
}
