package unnamed;

/**
 * Buffer contract whose fill, write, attach, detach and release operations each take the
 * RenderContext they act on. Implementations keep head, tail, mark and limit positions.
 */
public interface ChannelBuffer {
	public int getCapacity();

	public int findByte(byte value);

	public int getSlot(int index);

	public void setMode(byte mode);

	public boolean isFlagged(int flag);

	public boolean isEmpty();

	public void fillFrom(RenderContext context, int offset);

	public void clear();

	public int getSize();

	public int getHead();

	public int getTail();

	public int getCount();

	public void writeTo(RenderContext context, byte mode);

	public int getMark();

	public int getIndex();

	public int getLimit();

	public int getOffset();

	public int getValue(int index);

	public void attach(RenderContext context);

	public void detach(RenderContext context);

	public void release(RenderContext context);

	/** The loc id (getValue) under the name the scene renderer uses. */
	default int getId(int check) {
		return getValue(check);
	}

	/** The loc rotation, 0 to 3 (getSlot), under the name the scene renderer uses. */
	default int getOrientation(int check) {
		return getSlot(check);
	}

	/** The loc shape type (findByte) under the name the scene renderer uses. */
	default int getType(byte check) {
		return findByte(check);
	}
}
