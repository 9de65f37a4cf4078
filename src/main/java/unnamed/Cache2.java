/*
 * Walks the nodes array of an ElementQueue from the front as a fail-fast Iterator, and also holds
 * static helpers used by script handlers and reset code. The constructor keeps the queue and a
 * scaled snapshot of its modCount. next and its two copies compare that snapshot with the queue's
 * live modCount before every read, so any change to the queue after construction makes them throw
 * ConcurrentModificationException. hasNext and its four copies give the same bound test against
 * the queue's size, and removing, adding, writing and clearing are refused with
 * UnsupportedOperationException.
 */
package unnamed;

import java.awt.Canvas;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Cache2 implements Iterator {

	/**
	 * Cursor into list.nodes, held in scaled form: every use multiplies it by the same factor
	 * before comparing it with size or indexing.
	 */
	int index;
	static Connection nodeCache;
	/**
	 * Set only by the constructor in this class, so an iterator stays usable only while the
	 * queue's modCount is unchanged.
	 */
	int expectedModCount;
	ElementQueue list;
	
	public boolean hasMore() {
		// Both sides are multiplied by fixed factors before the compare; a fresh iterator over an
		// empty queue gives 0 < 0, which is false.
		return index * 430483175 < -556278333 * list.size;
	}

	public void rejectWrite() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		try {
			// Fail-fast check: a modCount change since construction throws here before any read,
			// even when elements remain.
			if (1958834483 * this.list.modCount != -1050156419 * this.expectedModCount)
				throw new ConcurrentModificationException();
			if (this.index * 430483175 < -556278333 * this.list.size) {
				// The node is not null-checked, so a null slot below size raises
				// NullPointerException, which the catch below passes on for wrapping.
				Object object = this.list.nodes[this.index * 430483175].value;
				// The cursor moves only after the read, so the value returned is the one at the
				// old position.
				this.index -= 1676735273;
				return object;
			}
			throw new NoSuchElementException();
		} catch (RuntimeException runtimeexception) {
			// Every RuntimeException, including the two thrown above, goes to
			// ExceptionWrapper.wrapException with a tag naming this method, and the result is
			// thrown.
			throw ExceptionWrapper.wrapException(runtimeexception, "im.next(" + ')');
		}
	}

	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"im.remove(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return this.index * 430483175 < -556278333 * this.list.size;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"im.hasNext(" + ')');
		}
	}

	/**
	 * The cursor starts at zero. A null queue fails on the modCount read before list is assigned.
	 */
	Cache2(ElementQueue elementqueue) {
		try {
			this.index = 0;
			this.expectedModCount = -1901149841 * elementqueue.modCount;
			this.list = elementqueue;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"im.<init>(" + ')');
		}
	}

	public boolean hasRemaining() {
		return this.index * 430483175 < -556278333 * this.list.size;
	}

	public boolean hasContent() {
		return this.index * 430483175 < -556278333 * this.list.size;
	}

	public boolean hasItems() {
		return this.index * 430483175 < -556278333 * this.list.size;
	}

	/**
	 * Same steps as next but without the wrapping catch, so exceptions reach the caller as they
	 * were thrown.
	 */
	public Object nextChecked() {
		if (1958834483 * this.list.modCount != -1050156419 * this.expectedModCount)
			throw new ConcurrentModificationException();
		if (this.index * 430483175 < -556278333 * this.list.size) {
			Object object = this.list.nodes[this.index * 430483175].value;
			this.index -= 1676735273;
			return object;
		}
		throw new NoSuchElementException();
	}

	public void rejectAdd() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Same body as nextChecked, including the modCount check.
	 */
	public Object nextUnchecked() {
		if (1958834483 * this.list.modCount != -1050156419 * this.expectedModCount)
			throw new ConcurrentModificationException();
		if (this.index * 430483175 < -556278333 * this.list.size) {
			Object object = this.list.nodes[this.index * 430483175].value;
			this.index -= 1676735273;
			return object;
		}
		throw new NoSuchElementException();
	}

	public void rejectClear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Pushes the scaled index of InputDispatcher.activeChannel, or -1 when there is none. The
	 * pointer moves by a fixed step first, and the slot just below its scaled new value is
	 * written. Every push in these handlers follows this pattern.
	 */
	static final void pushScriptFlag(ScriptState state, int i) {
		try {
			if (null == InputDispatcher.activeChannel) {
				if (i == -245921582)
					for (;;) {

					}
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
						- 1] = -1;
			} else
				state.intStack[((state.intStackPointer -= 1190957963) * -1511128099)
						- 1] = (InputDispatcher.activeChannel.index * -145923113);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.acc("
					+ ')');
		}
	}

	/**
	 * Pops a value and acts only when it differs from what primarySlot currently resolves to. In
	 * that case it assigns the value, sends a message through Timer.sendMessage and clears
	 * client.reconnecting. Repeating the current value sends nothing.
	 */
	static final void restoreSelection(ScriptState state, byte b) {
		try {
			int i = state.intStack[((state.intStackPointer -= -1190957963) * -1511128099)];
			if (i != ClientState3.sharedState.primarySlot
					.lookupSlot(1860859292)) {
				if (b == 2)
					throw new IllegalStateException();
				ClientState3.sharedState.assignSlot(
						ClientState3.sharedState.primarySlot, i,
						1822825044);
				Timer.sendMessage(-641080846);
				client.reconnecting = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"im.ajt(" + ')');
		}
	}

	/**
	 * Pushes OutgoingMessage.globalCounter as an int.
	 */
	static final void pushGlobalValue(ScriptState state, int i) {
		try {
			state.intStack[((state.intStackPointer -= 1190957963) * -1511128099)
					- 1] = -394775823 * OutgoingMessage.globalCounter;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.anz("
					+ ')');
		}
	}

	/**
	 * Moves componentstate to the front of the array that holds it, shifting the entries before it
	 * back one place. When its scaled idKey is -1, that array is componentinfo's copy from
	 * ensureCopy; otherwise it is the dynamicChildren of the head found in componentinfo.entries.
	 * A null definition, a missing head, or a definition not found in its array changes nothing.
	 */
	static void insertIntoBucket(TileGroup componentinfo,
			ObjectDefinition componentstate, int i) {
		try {
			if (componentstate != null) {
				if (i != 30525862)
					throw new IllegalStateException();
				if (-1 == -1252490165 * componentstate.idKey) {
					ObjectDefinition[] components = componentinfo
							.ensureCopy(953875451);
					int position;
					for (position = 0; (position < components.length); position++) {
						if (componentstate == components[position]) {
							if (i != 30525862)
								for (;;) {

								}
							break;
						}
					}
					if (position >= components.length) {
						if (i != 30525862)
							return;
						return;
					}
					// Shifts entries 0 to position-1 up one slot over componentstate's old place,
					// then slot 0 takes it: for position 3, entries 0, 1 and 2 move to 1, 2 and 3.
					ArrayUtil.copy(components, 0, components, 1, position);
					components[0] = componentstate;
				} else {
					// The bucket is chosen by the low 16 bits of parentId.
					ObjectDefinition bucketHead = (componentinfo.entries[(1613005089
							* componentstate.parentId & 0xffff)]);
					if (null != bucketHead) {
						if (i != 30525862)
							return;
						// While dynamicChildren still shares its array with children, a new array is built
						// so children is not disturbed.
						if ((bucketHead.dynamicChildren == (bucketHead.children))) {
							if (i != 30525862)
								for (;;) {

								}
							// idKey is used as componentstate's position in children. With
							// children of length 5 and idKey 2, the new array gets componentstate
							// at 0, children 0 and 1 at 1 and 2, and children 3 and 4 at 3 and 4,
							// so children 2 is left out.
							bucketHead.dynamicChildren = (new ObjectDefinition[bucketHead.children.length]);
							(bucketHead.dynamicChildren)[0] = componentstate;
							ArrayUtil.copy((bucketHead.children), 0,
									(bucketHead.dynamicChildren), 1,
									(-1252490165 * componentstate.idKey));
							ArrayUtil.copy((bucketHead.children),
									(-1252490165 * componentstate.idKey
											+ 1),
									(bucketHead.dynamicChildren),
									(-1252490165 * componentstate.idKey + 1),
									(bucketHead.children.length
											- -1252490165 * componentstate.idKey - 1));
						} else {
							// The head already owns a separate array, so the match is found by
							// identity and moved to the front in place, as in the idKey -1 branch.
							int position = 0;
							ObjectDefinition[] chain = bucketHead.dynamicChildren;
							while (position < chain.length) {
								if (i != 30525862)
									for (;;) {

									}
								if ((componentstate == chain[position])) {
									if (i != 30525862)
										for (;;) {

										}
									break;
								}
								position++;
							}
							if (position >= chain.length) {
								if (i != 30525862)
									throw new IllegalStateException();
								return;
							}
							ArrayUtil.copy(chain, 0, chain, 1,
									position);
							chain[0] = componentstate;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.u(" + ')');
		}
	}

	/**
	 * Returns true only for opcodes 57, 58, 1007, 25 and 30; any other opcode gives false.
	 */
	static boolean isSpecialOpcode(int opcode, byte b) {
		try {
			if (57 != opcode) {
				if (b == 0)
					for (;;) {

					}
				if (opcode != 58) {
					if (b == 0)
						throw new IllegalStateException();
					if (opcode != 1007) {
						if (b == 0)
							throw new IllegalStateException();
						if (25 != opcode) {
							if (b == 0)
								throw new IllegalStateException();
							if (30 != opcode)
								return false;
							if (b == 0)
								throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"im.bj(" + ')');
		}
	}

	/**
	 * Drops the ArchiveManager caches and resets its fields. The saved client values are copied back
	 * at most once per save, because restoreClientState is cleared after use.
	 */
	public static void resetState(int i) {
		try {
			ArchiveManager.lruCache.trim(-1932287224);
			ArchiveManager.requests.clear((byte) 39);
			ArchiveManager.frames = null;
			ArchiveManager.models = null;
			ArchiveManager.spotAnims = null;
			ArchiveManager.layers = null;
			ArchiveManager.areas = null;
			ArchiveManager.hashSeed = -784111509;
			ArchiveManager.baseX = 0;
			ArchiveManager.baseY = 0;
			ArchiveManager.loadState = null;
			ArchiveManager.loadedId = 268938945;
			ArchiveManager.loadDelay = -1202912859;
			if (ArchiveManager.restoreClientState) {
				if (i >= 1653261531)
					for (;;) {

					}
				client.cacheVersion = ArchiveManager.worldFlags;
				client.lastSoundId = ArchiveManager.sizeSetting;
				client.minScaleY = Dispatcher.flag;
				client.maxScaleY = ConfigEntry.flags;
				ArchiveManager.restoreClientState = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.r(" + ')');
		}
	}

	/**
	 * Calls Canvas.setIgnoreRepaint(true) through reflection, so AWT ignores paint requests from
	 * the operating system for this canvas. Any failure, such as a missing method or a refused
	 * invocation, is swallowed and the canvas is left as it was.
	 */
	public static void disableCanvasRepaint(Canvas canvas, int i) {
		try {
			try {
				Class.forName("java.awt.Canvas").getMethod(
						"setIgnoreRepaint",
						new Class[] { boolean.class })
						.invoke(canvas, new Object[] { Boolean.TRUE });
			} catch (Exception exception) {
				// failures are ignored
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.al(" + ')');
		}
	}

	/**
	 * Passes each queued SceneObject of kind 3 to EntityRenderer.releaseEntry, in queue order. The
	 * bound is EffectManager.queueCount after scaling, so an empty queue does nothing.
	 */
	public static void sendTypeThreeEvents(int i) {
		try {
			for (int position = 0; (position < EffectManager.queueCount * -950560735); position++) {
				if (i != -1784301433)
					break;
				SceneObject queuedeffect = EffectManager.queue[position];
				if (queuedeffect.kind == 3) {
					if (i != -1784301433)
						for (;;) {

						}
					EntityRenderer.releaseEntry(queuedeffect, (byte) 2);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "im.x(" + ')');
		}
	}
}
