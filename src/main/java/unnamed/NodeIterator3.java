/*
 * Walks every node in an EntryStore's buckets, where each bucket is a sentinel AudioSource heading
 * a circular list linked through prev. The cursor is nextNode plus slotIndex, and the current
 * bucket is buckets[real slotIndex - 1]. When nextNode comes back round to that bucket's sentinel,
 * the bucket is finished and the walk moves on until the scaled capacity is reached. lastNode
 * remembers what a next-style call returned, so that remove can unlink it. Several methods repeat
 * hasNext, next and remove, and the nextNode methods restart the walk and return the first node.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator3 implements Iterator {

	/**
	 * Node returned by the last next-style call. It is null after a reset or a remove, which makes
	 * the following remove throw IllegalStateException.
	 */
	AudioSource lastNode;

	// stored scaled; the real bucket position is slotIndex * -943948951
	int slotIndex;

	EntryStore table;

	/**
	 * Node to return next. It equals the current bucket's sentinel once that bucket is used up.
	 */
	AudioSource nextNode;

	/**
	 * Same as hasNext: true if nextNode is a real node. Otherwise it moves on through later
	 * buckets until one has a node. It changes the cursor but not lastNode.
	 */
	public boolean hasMoreEntries() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			return true;
		} else {
			while (-943948951 * this.slotIndex < this.table.capacity * -2061170081) {
				// slotIndex moves before the bucket test, so the bucket tested becomes the current
				// one, and a later next compares against that same sentinel.
				this.slotIndex -= 270023463;
				if (this.table.buckets[this.slotIndex * -943948951 - 1].prev != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
					return true;
				}

				// Parking nextNode on an empty bucket's sentinel means that once false is
				// returned, nextNode equals the last bucket's sentinel and later calls return
				// false at once.
				this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1];
			}

			return false;
		}
	}

	/**
	 * Restarts the walk at bucket 0. nextNode becomes the first node after its sentinel, or the
	 * sentinel itself if that bucket is empty; slotIndex takes its starting scaled value and
	 * lastNode is cleared.
	 */
	void resetCursor(byte check) {
		try {
			this.nextNode = this.table.buckets[0].prev;
			this.slotIndex = -270023463;
			this.lastNode = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.z(" + ')');
		}
	}

	/**
	 * Same steps as next, without exception wrapping.
	 */
	public Object advanceNode() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			AudioSource node = this.nextNode;
			this.nextNode = node.prev;
			this.lastNode = node;
			return node;
		} else {
			while (-943948951 * this.slotIndex < -2061170081 * this.table.capacity) {
				this.slotIndex -= 270023463;
				AudioSource candidate = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
				if (candidate != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = candidate.prev;
					this.lastNode = candidate;
					return candidate;
				}
			}

			return null;
		}
	}

	/**
	 * Returns the next node and moves along prev. When the current bucket is exhausted it scans
	 * later buckets and returns the first node found, or null when none remain, rather than
	 * throwing NoSuchElementException.
	 */
	@Override
	public Object next() {
		try {
			if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
				AudioSource node = this.nextNode;
				this.nextNode = node.prev;
				this.lastNode = node;
				return node;
			} else {
				while (-943948951 * this.slotIndex < -2061170081 * this.table.capacity) {
					this.slotIndex -= 270023463;
					AudioSource nex = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
					if (nex != this.table.buckets[this.slotIndex * -943948951 - 1]) {
						this.nextNode = nex.prev;
						this.lastNode = nex;
						return nex;
					}
				}

				return null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.next(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
				return true;
			} else {
				while (-943948951 * this.slotIndex < this.table.capacity * -2061170081) {
					this.slotIndex -= 270023463;
					if (this.table.buckets[this.slotIndex * -943948951 - 1].prev != this.table.buckets[this.slotIndex * -943948951 - 1]) {
						this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
						return true;
					}

					this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1];
				}

				return false;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.hasNext(" + ')');
		}
	}

	/**
	 * Unlinks the node from the last next-style call through unlinkChecked. nextNode was already
	 * taken from that node's prev, so the walk continues. Two removes with no next between them
	 * throw IllegalStateException, wrapped by ExceptionWrapper.
	 */
	@Override
	public void remove() {
		try {
			if (null == this.lastNode) {
				throw new IllegalStateException();
			} else {
				this.lastNode.unlinkChecked(-885011308);
				this.lastNode = null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.remove(" + ')');
		}
	}

	public boolean hasMoreNodes() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			return true;
		} else {
			while (-943948951 * this.slotIndex < this.table.capacity * -2061170081) {
				this.slotIndex -= 270023463;
				if (this.table.buckets[this.slotIndex * -943948951 - 1].prev != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
					return true;
				}

				this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1];
			}

			return false;
		}
	}

	public boolean hasMoreLinks() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			return true;
		} else {
			while (-943948951 * this.slotIndex < this.table.capacity * -2061170081) {
				this.slotIndex -= 270023463;
				if (this.table.buckets[this.slotIndex * -943948951 - 1].prev != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
					return true;
				}

				this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1];
			}

			return false;
		}
	}

	/**
	 * Restarts the walk and returns the first node in the table, or null if every bucket is empty.
	 * A later next continues from there.
	 */
	public AudioSource nextNodeTyped(byte check) {
		try {
			this.resetCursor((byte) 96);
			return (AudioSource) this.next();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.t(" + ')');
		}
	}

	public boolean hasMoreItems() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			return true;
		} else {
			while (-943948951 * this.slotIndex < this.table.capacity * -2061170081) {
				this.slotIndex -= 270023463;
				if (this.table.buckets[this.slotIndex * -943948951 - 1].prev != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
					return true;
				}

				this.nextNode = this.table.buckets[this.slotIndex * -943948951 - 1];
			}

			return false;
		}
	}

	/**
	 * Binds to table and puts the cursor at the start. The table needs at least one bucket, since
	 * resetCursor reads buckets[0].
	 */
	public NodeIterator3(EntryStore table) {
		try {
			this.lastNode = null;
			this.table = table;
			this.resetCursor((byte) 83);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.<init>(" + ')');
		}
	}

	public AudioSource nextNodeNoArg() {
		this.resetCursor((byte) 79);
		return (AudioSource) this.next();
	}

	/**
	 * Unwrapped form of remove.
	 */
	public void removeLastNode() {
		if (null == this.lastNode) {
			throw new IllegalStateException();
		} else {
			this.lastNode.unlinkChecked(-885011308);
			this.lastNode = null;
		}
	}

	public void removeLastEntry() {
		if (null == this.lastNode) {
			throw new IllegalStateException();
		} else {
			this.lastNode.unlinkChecked(-885011308);
			this.lastNode = null;
		}
	}

	public void removeLastItem() {
		if (null == this.lastNode) {
			throw new IllegalStateException();
		} else {
			this.lastNode.unlinkChecked(-885011308);
			this.lastNode = null;
		}
	}

	public Object peekNextNode() {
		if (this.nextNode != this.table.buckets[this.slotIndex * -943948951 - 1]) {
			AudioSource next = this.nextNode;
			this.nextNode = next.prev;
			this.lastNode = next;
			return next;
		} else {
			while (-943948951 * this.slotIndex < -2061170081 * this.table.capacity) {
				this.slotIndex -= 270023463;
				AudioSource buck = this.table.buckets[this.slotIndex * -943948951 - 1].prev;
				if (buck != this.table.buckets[this.slotIndex * -943948951 - 1]) {
					this.nextNode = buck.prev;
					this.lastNode = buck;
					return buck;
				}
			}

			return null;
		}
	}

	/**
	 * Unwrapped form of resetCursor.
	 */
	void resetToStart() {
		this.nextNode = this.table.buckets[0].prev;
		this.slotIndex = -270023463;
		this.lastNode = null;
	}

	public AudioSource nextNodeAlt() {
		this.resetCursor((byte) 25);
		return (AudioSource) this.next();
	}

	public AudioSource nextNodeAlt2() {
		this.resetCursor((byte) 109);
		return (AudioSource) this.next();
	}

	/**
	 * Picks secondaryLayer when state.useSecondaryLayer is set, otherwise primaryLayer, and passes
	 * that frame's entry and store, together with state, to ScriptEntry3.applyDelay.
	 */
	static final void advanceScriptState(ScriptState state, int check) {
		try {
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			ScriptEntry3.applyDelay(frame.entry, frame.store, state, (byte) 97);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tv.dy(" + ')');
		}
	}

}
