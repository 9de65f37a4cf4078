/*
 * Keeps doubly linked list nodes with a long key, and also holds a few static script handlers that
 * work on a ScriptState. A node counts as linked while next is non-null. Each unlink variant joins
 * the node's two neighbours to each other and then clears the node's own links, so the plain
 * variants return at once when called again. The checked variants and the static handlers catch
 * any RuntimeException and rethrow it through ExceptionWrapper with a tag string.
 */
package unnamed;

public class AudioSource {
	public AudioSource prev;
	public long key;
	public AudioSource next;
	public static int nodeSeed;
	
	/**
	 * Whenever next is set, prev must be set too, because both neighbours are dereferenced.
	 */
	public void unlink() {
		if (null == next) {
			return;
		}
		next.prev = prev;
		prev.next = next;
		// Clearing both links makes isLinked report false and makes a repeated call return early.
		prev = null;
		next = null;
	}

	/**
	 * Does the same join as unlink, but any RuntimeException, such as a NullPointerException from
	 * a null prev, is rethrown through ExceptionWrapper with this method's tag.
	 */
	public void unlinkChecked(int i) {
		try {
			if (null == next) {
				if (i != -885011308) {
					while (true) {}
				}
				return;
			}
			next.prev = prev;
			prev.next = next;
			prev = null;
			next = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.b(" + ')');
		}
	}

	/**
	 * When the node is unlinked, this returns false only for the expected check value. Any other
	 * value throws IllegalStateException, which the catch block then wraps.
	 */
	public boolean isLinkedChecked(int i) {
		try {
			if (next == null) {
				if (i != 980651493) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.q(" + ')');
		}
	}

	public void detach() {
		if (null == next) {
			return;
		}
		next.prev = prev;
		prev.next = next;
		prev = null;
		next = null;
	}

	/**
	 * detach with the check argument of the callers.
	 */
	public void detach(int i) {
		// The argument is ignored, and the fixed value passed is the one unlinkChecked accepts, so
		// an unlinked node returns at once.
		unlinkChecked(-885011308);
	}

	/**
	 * remove with the check argument of the callers.
	 */
	public void remove(int i) {
		unlinkChecked(-885011308);
	}

	public void remove() {
		if (null == next) {
			return;
		}
		next.prev = prev;
		prev.next = next;
		prev = null;
		next = null;
	}

	public void disconnect() {
		if (null == next) {
			return;
		}
		next.prev = prev;
		prev.next = next;
		prev = null;
		next = null;
	}

	public boolean isLinked() {
		if (next == null) {
			return false;
		}
		return true;
	}

	static final void executeOpcodeDn(ScriptState state, int i) {
		try {
			// Pops the id from the int stack, and the pointer update is folded into the index
			// expression.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The upper 16 bits of id choose the scriptTable slot, so id 0x30005 uses slot 3,
			// while Codec.getEntry receives the full id.
			GameDefinition.pushStackInt(Codec.getEntry(id, -2138596072), Tables2.scriptTable[id >> 16], state, (byte) 125);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.dn(" + ')');
		}
	}

	static final void pushObjectField(ScriptState state, int i) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// def is dereferenced right away, so a null definition surfaces as a wrapped
			// NullPointerException.
			ObjectDefinition5 def = ClientUtil.renderer.getDefinition(id, (short) 255);
			// transformFromB is pushed instead of the id only when the definition has no transformFrom
			// and transformFromB is not negative. Otherwise the id is pushed back.
			if (-1652901199 * def.transformFrom == -1) {
				if (i <= -1572113741) {
					while (true) {}
				}
				if (-1391441519 * def.transformFromB >= 0) {
					if (i <= -1572113741) {
						return;
					}
					state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1391441519 * def.transformFromB;
					return;
				}
			}
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.abh(" + ')');
		}
	}

	static final void closeInterfaces(ScriptState state, int i) {
		try {
			// Pops one int and passes it, together with the shared state's own target, to apply.
			// The world reset, the message and clearing the chat flag then follow in that order.
			ClientState3.sharedState.apply(ClientState3.sharedState.target, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -207540701);
			client.world.reset(-1649085058);
			Timer.sendMessage(-1427634300);
			client.chatEnabled = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.aii(" + ')');
		}
	}

	/**
	 * Takes nothing from the int stack itself, and instead hands the state's canvas and the state
	 * to KeyedNode.pushBounds.
	 */
	static final void runScript(ScriptState state, byte flag) {
		try {
			KeyedNode.pushBounds(state.canvas, state, -555965917);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mn.aqk(" + ')');
		}
	}
}
