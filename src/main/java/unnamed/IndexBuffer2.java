/*
 * Element-array buffer over AbstractBuffer: every bind hook calls context.bindElementBuffer(this),
 * and readBytes and writeBytes both hand data and length to uploadData. getLength, getCapacity and
 * getOffset report 0, while getPosition and getSize report the inherited size.
 */
package unnamed;

public class IndexBuffer2 extends AbstractBuffer implements ByteAccess {
	@Override
	public long getLength() {
		return 0L;
	}

	@Override
	void bindBuffer() {
		this.context.bindElementBuffer(this);
	}

	@Override
	public long getCapacity() {
		return 0L;
	}

	@Override
	void bindIfAvailableAe() {
		this.context.bindElementBuffer(this);
	}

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
	void bindIfAvailableAu() {
		this.context.bindElementBuffer(this);
	}

	@Override
	void bindIfAvailableAt() {
		this.context.bindElementBuffer(this);
	}

	// 34963 is GL_ELEMENT_ARRAY_BUFFER.
	IndexBuffer2(GlStateManager stateManager, int unusedType, byte[] data, int length, boolean dynamic) {
		// The buffer target is fixed here whatever type value the caller passes, so the superclass
		// always receives the element target.
		super(stateManager, 34963, data, length, dynamic);
	}

	@Override
	void bindIfAvailable() {
		this.context.bindElementBuffer(this);
	}

	@Override
	public int getSize() {
		return size;
	}
}
