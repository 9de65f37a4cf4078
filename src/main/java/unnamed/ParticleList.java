package unnamed;

/**
 * A scene's particle ring for one frame, built around a sentinel LinkedNode: it is walked from
 * sentinel.next until the sentinel comes round again. Queuing a TileEntry appends a Particle
 * holding a copy of its render state; clearing the ring keeps the unlinked particles for reuse.
 */
public class ParticleList {
	public LinkedNode sentinel = new LinkedNode();
	/** The walk position of first and next; null once the walk reaches the sentinel. */
	LinkedNode cursor;
	/** Particles unlinked by clear, chained through next, handed out again by add. */
	LinkedNode free;
	int count;

	public ParticleList() {
		sentinel.next = sentinel;
		sentinel.prev = sentinel;
	}

	/**
	 * Appends a particle copied from entry at the tail, so the ring keeps the order of the calls.
	 */
	public void add(TileEntry entry, int guard) {
		Particle particle;
		if (free != null) {
			// free holds only Particles that clear took off the ring, never the sentinel, so the
			// cast holds; copyFrom then overwrites every field.
			particle = (Particle) free;
			free = free.next;
		} else {
			particle = new Particle();
		}
		particle.copyFrom(entry);
		particle.next = sentinel;
		// Read sentinel.prev before it is replaced; doing the last two writes first would link the
		// particle to itself.
		particle.prev = sentinel.prev;
		sentinel.prev.next = particle;
		sentinel.prev = particle;
		++count;
	}

	/**
	 * Same as add.
	 */
	public void insert(TileEntry entry, int guard) {
		add(entry, guard);
	}

	/**
	 * Unlinks every particle, keeping them for reuse, and leaves the ring empty.
	 */
	public void clear(int guard) {
		LinkedNode node = sentinel.next;
		while (node != sentinel) {
			// Saved before node.next is reused to chain the free list.
			LinkedNode following = node.next;
			node.prev = null;
			node.next = free;
			free = node;
			node = following;
		}
		sentinel.next = sentinel;
		sentinel.prev = sentinel;
		cursor = null;
		count = 0;
	}

	public int size(byte guard) {
		return count;
	}

	/**
	 * Returns the first particle, or null on an empty ring, and parks the cursor on the next one.
	 */
	public LinkedNode first(byte guard) {
		cursor = sentinel.next;
		return next(guard);
	}

	/**
	 * Returns the particle at the cursor and moves the cursor on, or null once the sentinel is
	 * reached.
	 */
	public LinkedNode next(byte guard) {
		LinkedNode node = cursor;
		// Null covers a walk never started or already ended, so next keeps returning null after
		// the end.
		if (node == null || node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}
}
