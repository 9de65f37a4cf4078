package unnamed;

import java.util.ArrayDeque;

/**
 * One health bar shown over an actor, kept in the actor's actorList (sorted by the type's
 * flagA, its display order). Each update queues a ComponentBounds: left is the start cycle, top
 * the fill it starts from, width the fill it moves to and height the ticks the move takes. The
 * bar shows the latest update that has started; once that one has run its length plus the type's
 * fade time (flagE) the bar has nothing left to show and is released.
 */
public class ActorEffect extends AudioSource {

	/** Updates queued at most this many; a further one drops the oldest. */
	static final int MAX_UPDATES = 4;

	final LocSlots type;

	final ArrayDeque<ComponentBounds> updates = new ArrayDeque<ComponentBounds>();

	ActorEffect(LocSlots type) {
		this.type = type;
	}

	/**
	 * Queues a move from fill to targetFill over duration ticks, starting at cycle. Updates that
	 * would start at or after cycle are superseded by this one.
	 */
	void update(int cycle, int fill, int targetFill, int duration, short guard) {
		// Drops queued updates that start at or after cycle, newest first. This keeps the queue
		// sorted by start cycle, and the new update replaces any planned ones.
		while (!this.updates.isEmpty() && this.updates.peekLast().left * 1688636733 >= cycle) {
			this.updates.pollLast();
		}
		if (this.updates.size() >= MAX_UPDATES) {
			// The queue is full, so the oldest update is dropped and at most MAX_UPDATES remain
			// once this one is added.
			this.updates.pollFirst();
		}
		this.updates.addLast(new ComponentBounds(cycle, fill, targetFill, duration));
	}

	/**
	 * The update showing at tick: the latest one that has started. Older ones are dropped. null
	 * when none has started yet, or when the one showing has faded out (it is dropped too).
	 */
	ComponentBounds getBounds(int tick, int guard) {
		ComponentBounds current = null;
		// Pops every update that has started. The last one popped is the newest started; the
		// earlier ones are gone for good.
		while (!this.updates.isEmpty() && this.updates.peekFirst().left * 1688636733 <= tick) {
			current = this.updates.pollFirst();
		}
		if (current == null) {
			return null;
		}
		// The update ends when its fade ends. For example, start 100 plus 20 ticks plus fade 30
		// gives 150.
		int end = current.left * 1688636733 + current.height * 1165864055 + this.type.flagE * 161960907;
		if (tick >= end) {
			return null;
		}
		// Put back so the next call sees it again. A faded update is not put back, which lets
		// isExpired turn true.
		this.updates.addFirst(current);
		return current;
	}

	/**
	 * True when no update is left to show.
	 */
	boolean isExpired(int guard) {
		return this.updates.isEmpty();
	}

	/**
	 * Takes the bar out of its actor's list.
	 */
	void release(int guard) {
		this.unlink();
	}

	void unlink(int guard) {
		this.unlink();
	}
}
