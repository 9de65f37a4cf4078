package unnamed;

public class IndexBuffer2 extends GlBuffer implements ByteAccess {
	@Override
	public long getLength() {
		// Length, capacity and offset always report 0. Only getSize and getPosition report size.
		return 0L;
	}

	@Override
	void bind() {
		Registry2.bindIndexBuffer(this);
	}

	@Override
	public long getCapacity() {
		return 0L;
	}

	@Override
	void activate() {
		Registry2.bindIndexBuffer(this);
	}

	/**
	 * index is ignored, so the whole array prefix of length is uploaded.
	 */
	@Override
	public void readBytes(int index, byte[] data, int length) {
		this.uploadData(data, length);
	}

	@Override
	public int getPosition() {
		return size;
	}

	@Override
	public long getOffset() {
		return 0L;
	}

	@Override
	public void writeBytes(int index, byte[] data, int length) {
		this.uploadData(data, length);
	}

	@Override
	void enable() {
		Registry2.bindIndexBuffer(this);
	}

	@Override
	void select() {
		Registry2.bindIndexBuffer(this);
	}

	// 34963 is GL_ELEMENT_ARRAY_BUFFER.
	IndexBuffer2(GlStateManager stateManager, int unusedType, byte[] data, int length, boolean dynamic) {
		// The second constructor argument is ignored, so the buffer target is always fixed.
		super(stateManager, 34963, data, length, dynamic);
	}

	@Override
	void flushBuffer() {
		Registry2.bindIndexBuffer(this);
	}

	@Override
	public int getSize() {
		return size;
	}
}
