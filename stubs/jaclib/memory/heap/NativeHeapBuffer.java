package jaclib.memory.heap;

import jaclib.memory.Buffer;
import jaclib.memory.Source;

import java.nio.ByteBuffer;

/**
 * Stand-in for a block of native heap memory (see NativeHeap): its address is e(), its heap is the
 * field e, k copies a Source into it and q gives it back to the heap.
 */
public class NativeHeapBuffer implements Buffer {

	/** The heap the block came from. */
	public final NativeHeap e;
	private final long address;
	private final int size;
	/** A block that did not fit in the arena holds its own memory here, so it stays alive. */
	private ByteBuffer own;
	private int arenaOffset;
	private final int arenaLength;

	NativeHeapBuffer(NativeHeap heap, long address, int size, ByteBuffer own, int arenaOffset, int arenaLength) {
		this.e = heap;
		this.address = address;
		this.size = size;
		this.own = own;
		this.arenaOffset = arenaOffset;
		this.arenaLength = arenaLength;
	}

	@Override
	public long e() {
		if (own == null && arenaOffset < 0) {
			throw new IllegalStateException("freed");
		}
		return address;
	}

	@Override
	public int getSize() {
		return size;
	}

	/** Copies the source into the block: the block's size in bytes, or less if the source is a smaller Buffer. */
	public void k(Source source) {
		int length = size;
		if (source instanceof Buffer) {
			length = Math.min(length, ((Buffer) source).getSize());
		}
		e.copy(e(), source.e(), length);
	}

	/** Frees the block; it must not be used afterwards. */
	public void q() {
		if (arenaOffset >= 0) {
			e.release(arenaOffset, arenaLength);
			arenaOffset = -1;
		}
		own = null;
	}
}
