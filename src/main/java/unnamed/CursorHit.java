package unnamed;

/**
 * A recorded mouse event waiting in client.messageQueue or a recorder queue: its kind, its x and y
 * position, the time it happened and one extra value. The pooled record (PoolNode) supplies the
 * values; the names callers read them under hand back the same value.
 */
public abstract class CursorHit extends AudioSource {

	public abstract int getSlotId(int guard);

	public abstract int getSlot();

	public abstract int getIdentity();

	public abstract int getSpanAt(int guard);

	public abstract int getSpan();

	public abstract int getSpanAlt();

	public abstract int getSpanCopy();

	public abstract int getCount(int guard);

	public abstract int getCount();

	public abstract int getCountAlt();

	public abstract long getTimestamp();

	public abstract long getTimestampAt(int guard);

	public abstract int getExtra(int guard);

	public abstract int getExtraAlt();

	public abstract void release(int guard);

	public abstract void recycle();

	public abstract void returnToPool();

	public abstract void returnToPoolAlt();

	/** Kind of the event. */
	public int getType(int guard) {
		return this.getSlot();
	}

	public int getId(int guard) {
		return this.getSlot();
	}

	/** X position of the event. */
	public int getX(int guard) {
		return this.getSpan();
	}

	public int readX(int guard) {
		return this.getSpan();
	}

	/** Y position of the event (refreshLoadRegion reads the hit as the mouse's width, height). */
	public int getHeight(int guard) {
		// getHeight and getWidth give the Y and X positions, not sizes; they match getY and getX.
		return this.getCountAlt();
	}

	/** Y position of the event. */
	public int getY(int guard) {
		return this.getCountAlt();
	}

	public int readY(int guard) {
		return this.getCountAlt();
	}

	/** X position of the event. */
	public int getWidth(int guard) {
		return this.getSpan();
	}

	/** Time the event happened, in milliseconds. */
	public long readTime(int guard) {
		// Reads getTimestamp, not getTimestampAt.
		return this.getTimestamp();
	}

	/** Hands the record back to its pool once it has been sent. */
	public void next(int guard) {
		// next and discard both call recycle. Read the record's values before either call, since
		// the record goes back to its pool.
		this.recycle();
	}

	public void discard(int guard) {
		this.recycle();
	}
}
