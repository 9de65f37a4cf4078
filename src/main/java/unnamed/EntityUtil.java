package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Three slot kinds compared by identity (ShapeDescriptor.getSlotKinds lists them last to first),
 * and the per-actor effect lists sent by the player and NPC update blocks: a count of
 * (effect type, delay, value) triples that replaces the actor's previous list. Nothing kept reads
 * the effects back, so the lists are held as they arrive (judgement).
 */
public class EntityUtil {

	static final EntityUtil FIRST = new EntityUtil(0);

	static final EntityUtil SECOND = new EntityUtil(1);

	static final EntityUtil THIRD = new EntityUtil(2);

	/** The last list each actor received; an empty list removes the actor's entry. */
	static final Map<Actor, int[][]> actorArrays = new WeakHashMap<Actor, int[][]>();

	final int ordinal;

	EntityUtil(int ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * The three arrays are stored by reference, not copied, so a caller must not reuse them for
	 * another list.
	 */
	static void applyArrays(Actor actor, int[] types, int[] delays, int[] values, byte guard) {
		// WeakHashMap is not thread-safe, and every access to this static map locks on it.
		synchronized (actorArrays) {
			// Only the types length decides emptiness; delays and values are taken to match it.
			if (types.length == 0) {
				actorArrays.remove(actor);
			} else {
				actorArrays.put(actor, new int[][]{types, delays, values});
			}
		}
	}
}
