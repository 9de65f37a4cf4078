package unnamed;

/**
 * Mutable point or offset in scene space, with float components x, y and z (512 units per tile,
 * y up). A static pool lets callers reuse instances: the obtain methods hand one out and release
 * puts it back. Every pool method locks on the current pool array.
 */
public final class Location {

	float x;
	float y;
	float z;

	static int poolLimit;
	/**
	 * Pooled instances sit in pool[0] to pool[poolSize - 1]; obtain takes from the top.
	 */
	static int poolSize = 0;
	// Released instances are kept here and handed out again by the obtain methods.
	static Location[] pool = new Location[0];

	public Location() {
	}

	public Location(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	Location(Location other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	void setComponents(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A pooled copy of source; the caller releases it when done. */
	static Location obtainCopy(Location source) {
		// Every pool method locks the same array, so obtain and release on different threads never
		// take or fill the same slot.
		synchronized (pool) {
			// An empty pool makes a new instance, so obtain never returns null.
			if (poolSize == 0) {
				return new Location(source);
			}
			// Set before it is returned, so the caller never sees the old components.
			pool[--poolSize].setComponents(source.x, source.y, source.z);
			// After the decrement, poolSize indexes the instance just taken.
			return pool[poolSize];
		}
	}

	/** A pooled point (x, y, z); the caller releases it when done. */
	static Location obtain(float x, float y, float z) {
		synchronized (pool) {
			if (poolSize == 0) {
				return new Location(x, y, z);
			}
			pool[--poolSize].setComponents(x, y, z);
			return pool[poolSize];
		}
	}

	/** Takes the components of other; other does not change. */
	void copyFrom(Location other) {
		// set does the same.
		setComponents(other.x, other.y, other.z);
	}

	void set(Location other) {
		setComponents(other.x, other.y, other.z);
	}

	static Location copyOf(Location source) {
		// Pooled like obtainCopy, so the caller releases it.
		return obtainCopy(source);
	}

	/** A pooled a - b, component by component; neither input changes. */
	static Location difference(Location a, Location b) {
		Location result = obtainCopy(a);
		// Subtracts on the pooled copy; a is left unchanged.
		result.subtractComponents(b.x, b.y, b.z);
		return result;
	}

	/** Keeps at most poolLimit - 1 instances and drops the rest. */
	public void release() {
		synchronized (pool) {
			// With poolLimit 0 or 1 nothing is ever kept.
			if (poolSize < poolLimit - 1) {
				pool[poolSize++] = this;
			}
		}
	}

	void subtractComponents(float x, float y, float z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
	}

	void add(Location other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	void offset(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
	}

	/** subtractComponents under the name the marker code uses. */
	void rotate(float x, float y, float z) {
		// Only subtracts; no rotation is done.
		subtractComponents(x, y, z);
	}

	/** Scales to unit length; a zero vector stays as it is. */
	void normalize() {
		float length = getMagnitude();
		// Skipping zero avoids 0 / 0, which would turn every component into NaN.
		if (length != 0.0F) {
			this.x /= length;
			this.y /= length;
			this.z /= length;
		}
	}

	float length() {
		return getMagnitude();
	}

	float getMagnitude() {
		// E.g. (3, 4, 0) gives 5.
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}
}
