package jaclib.memory.heap;

import jaclib.memory.DirectBufferHelper;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the native memory heap: one direct ByteBuffer of the given size, handed out in
 * blocks (first fit, 8-byte aligned) and taken back when a block is freed. When no free block is
 * large enough, the block gets a direct buffer of its own, so an allocation fails only when memory
 * itself runs out.
 */
public class NativeHeap {

	private final ByteBuffer memory;
	private final long base;
	/** Free blocks of the arena: offset to length, in address order. */
	private final TreeMap<Integer, Integer> free = new TreeMap<Integer, Integer>();

	public NativeHeap(int size) {
		this.memory = ByteBuffer.allocateDirect(size);
		this.base = DirectBufferHelper.getDirectBufferAddress(this.memory);
		if (size > 0) {
			free.put(0, size);
		}
	}

	/** A block of size bytes, set to zero when zeroed is true. */
	public synchronized NativeHeapBuffer e(int size, boolean zeroed) {
		if (size < 0) {
			throw new IllegalArgumentException("" + size);
		}
		int length = (size + 7) & ~7;
		Map.Entry<Integer, Integer> found = null;
		for (Map.Entry<Integer, Integer> block : free.entrySet()) {
			if (block.getValue() >= length) {
				found = block;
				break;
			}
		}
		if (found == null) {
			// A fresh direct buffer is always zero-filled.
			ByteBuffer own = ByteBuffer.allocateDirect(size);
			return new NativeHeapBuffer(this, DirectBufferHelper.getDirectBufferAddress(own), size, own, -1, 0);
		}
		int offset = found.getKey();
		int rest = found.getValue() - length;
		free.remove(offset);
		if (rest > 0) {
			free.put(offset + length, rest);
		}
		if (zeroed) {
			DirectBufferHelper.clearMemory(base + offset, size);
		}
		return new NativeHeapBuffer(this, base + offset, size, null, offset, length);
	}

	/** Copies length bytes from one address to another. */
	public void copy(long to, long from, int length) {
		DirectBufferHelper.copyMemory(from, to, length);
	}

	/** Takes an arena block back, joining it with free neighbours. */
	synchronized void release(int offset, int length) {
		Map.Entry<Integer, Integer> before = free.floorEntry(offset);
		if (before != null && before.getKey() + before.getValue() == offset) {
			offset = before.getKey();
			length += before.getValue();
			free.remove(offset);
		}
		Integer after = free.remove(offset + length);
		if (after != null) {
			length += after;
		}
		free.put(offset, length);
	}
}
