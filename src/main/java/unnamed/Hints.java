package unnamed;

/**
 * The hint target named by the server's HINT_TARGET packet: the index of the entity and its type,
 * both -1 when no target is set. The logout clears it beside client.hintArrows. The fields are
 * plain ints, as no reader shows an encoding (judgement).
 */
public class Hints {
	/** The targeted entity's index, or -1. */
	static int targetIndex = -1;
	/** The kind of entity targetIndex refers to, or -1. */
	static int targetType = -1;

	/**
	 * Index and type are always set together; guard is not read.
	 */
	static void set(int index, int type, int guard) {
		targetIndex = index;
		targetType = type;
	}

	/**
	 * Back to the no-target state, -1 for both fields.
	 */
	static void clear(byte guard) {
		set(-1, -1, -1579131313);
	}
}
