/*
 * Pairs a value with a key and a sortValue, ordering nodes by sortValue and testing equality by
 * key alone. compareWith, compareTo and compareValue all call compareKeys, while compareSort and
 * compareOrder repeat its logic without exception wrapping. Two static script helpers also live
 * here: one pushes the padded bounds of a scene's enabled hitboxes, the other a single value.
 */
package unnamed;

public final class KeyedNode implements Comparable {
	Object value;
	Object key;
	long sortValue;
	public static Archive renderContext;
	long stamp;
	static ObjectDefinition playerStore;

	/**
	 * Casts without checking, so a non-KeyedNode argument throws ClassCastException unwrapped.
	 */
	public int compareWith(Object other) {
		return this.compareKeys((KeyedNode) other, -890513401);
	}

	/**
	 * Orders by sortValue, not key: both sides are multiplied by the same constant and the
	 * products compared, giving -1, 0 or 1.
	 */
	int compareKeys(KeyedNode other, int guard) {
		try {
			if (sortValue * -3477814603191937487L < other.sortValue * -3477814603191937487L) {
				if (guard == -85942410) throw new IllegalStateException();
				return -1;
			}

			if (-3477814603191937487L * sortValue > other.sortValue * -3477814603191937487L) {
				if (guard == -85942410) while (true);
				return 1;
			}

			return 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.h(" + ')');
		}
	}

	/**
	 * Any non-KeyedNode, null included, throws IllegalArgumentException, which the handler wraps;
	 * a null key on this node throws NullPointerException.
	 */
	public boolean equals(Object other) {
		try {
			if (other instanceof KeyedNode) return this.key.equals(((KeyedNode) other).key);
			throw new IllegalArgumentException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.equals(" + ')');
		}
	}

	public int compareTo(Object other) {
		try {
			return this.compareKeys((KeyedNode) other, -412496555);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.compareTo(" + ')');
		}
	}

	/**
	 * Same test as equals, but its exceptions leave unwrapped.
	 */
	public boolean matchesKey(Object other) {
		if (other instanceof KeyedNode) {
			return this.key.equals(((KeyedNode) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public boolean isKeyEqual(Object other) {
		if (other instanceof KeyedNode) {
			return this.key.equals(((KeyedNode) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	int compareSort(KeyedNode other) {
		if (this.sortValue * -3477814603191937487L < other.sortValue * -3477814603191937487L) {
			return -1;
		} else if (-3477814603191937487L * this.sortValue > other.sortValue * -3477814603191937487L) {
			return 1;
		} else {
			return 0;
		}
	}

	public int compareValue(Object other) {
		return this.compareKeys((KeyedNode) other, 352395571);
	}

	/**
	 * sortValue and stamp keep their default of zero here.
	 */
	KeyedNode(Object value, Object key) {
		try {
			this.value = value;
			this.key = key;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.<init>(" + ')');
		}
	}

	int compareOrder(KeyedNode other) {
		if (sortValue * -3477814603191937487L < other.sortValue * -3477814603191937487L) {
			return -1;
		} else if (-3477814603191937487L * sortValue > other.sortValue * -3477814603191937487L) {
			return 1;
		} else {
			return 0;
		}
	}

	// Pushes whether any enabled hitbox exists, then the union of their radius-padded bounds.
	static final void pushBounds(SceneBase scene, ScriptState state, int guard) {
		try {
			int highX = 0;
			int lowX = 0;
			int lowY = 0;
			int highY = 0;
			int found = 0;
			// A null slots array skips the scan and leads to pushing all zeros; entries inside it
			// must be non-null, as each is dereferenced.
			if (null != scene.slots) {
				if (guard == -677994306) return;
				for (int index = 0; index < scene.slots.length; ++index) {
					if (guard == -677994306) while (true);
					LineHitbox hitbox = scene.slots[index];
					if (hitbox.enabled) {
						if (guard == -677994306) while (true);
						int left;
						int right;
						// The smaller end becomes left whatever the direction: startX 10, endX 4
						// and radius 2 give left 2 and right 12.
						if (hitbox.endX < hitbox.startX) {
							left = hitbox.endX - hitbox.radius;
							right = hitbox.startX + hitbox.radius;
						} else {
							left = hitbox.startX - hitbox.radius;
							right = hitbox.endX + hitbox.radius;
						}

						int top;
						int bottom;
						if (hitbox.endY < hitbox.startY) {
							if (guard == -677994306) return;
							top = hitbox.endY - hitbox.radius;
							bottom = hitbox.startY + hitbox.radius;
						} else {
							top = hitbox.startY - hitbox.radius;
							bottom = hitbox.endY + hitbox.radius;
						}

						// found stays 0 until the first enabled hitbox, which sets all four
						// bounds; later ones only widen them.
						if (found != 0) {
							if (guard == -677994306) throw new IllegalStateException();
							if (left < lowX) {
								if (guard == -677994306) return;
								lowX = left;
							}
						} else {
							lowX = left;
						}

						if (found != 0) {
							if (guard == -677994306) throw new IllegalStateException();
							if (top < lowY) {
								if (guard == -677994306) return;
								lowY = top;
							}
						} else {
							lowY = top;
						}

						if (found != 0) {
							if (guard == -677994306) throw new IllegalStateException();
							if (right > highX) {
								if (guard == -677994306) throw new IllegalStateException();
								highX = right;
							}
						} else {
							highX = right;
						}

						if (found != 0) {
							if (guard == -677994306) return;
							if (bottom > highY) {
								if (guard == -677994306) while (true);
								highY = bottom;
							}
						} else {
							highY = bottom;
						}

						found = 1;
					}
				}
			}

			// Pushes found first and highY last, so highY is on top; with no enabled hitbox the
			// stack gets 0 followed by four zeros.
			int[] stack = state.intStack;
			int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int foundValue;
			if (found != 0) {
				if (guard == -677994306) return;
				foundValue = 1;
			} else {
				foundValue = 0;
			}
			stack[slot] = foundValue;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = lowX;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = lowY;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = highX;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = highY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.aqo(" + ')');
		}
	}

	static final void pushViewport(ScriptState state, byte guard) {
		try {
			// Pushes one value derived from LoginHandler.worldTypeD.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 183970821 * LoginHandler.worldTypeD;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kp.aia(" + ')');
		}
	}
}
