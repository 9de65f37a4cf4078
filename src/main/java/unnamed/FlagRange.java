package unnamed;

/**
 * An interface opened inside a component of another one (a sub-interface). It is kept in
 * client.npcTable under the parent component's id and holds the opened group and how it was
 * opened. Subclasses carry a target (an npc, a player, a location) that the five queries hand the
 * action to; a plain sub-interface has no target, so its queries send nothing and answer false.
 */
public class FlagRange extends AudioSource {

	/** The opened interface group, read as y * -347017045. */
	public int y;

	/** How the group was opened (3 marks one that is closed with its parent), read as x * -1516361465. */
	public int x;

	public FlagRange(int groupId, int type) {
		this.y = groupId * 2129889795;
		this.x = type * -721750857;
	}

	/** Hands the action to the target; true when there was one to take it. */
	public boolean contains(int guard) {
		// With no target there is nothing to hand the action to, so all five queries answer false
		// here.
		return false;
	}

	public boolean isFocusable() {
		return false;
	}

	public boolean isClickable() {
		return false;
	}

	public boolean isOpaque() {
		return false;
	}

	public boolean isEnabled() {
		return false;
	}

	/** Whether the node is still in client.npcTable (or the list it was put in). */
	public boolean isLinked(int guard) {
		// These four checks all ask the same thing through isLinkedChecked; only the names differ.
		return isLinkedChecked(guard);
	}

	public boolean isValid(int guard) {
		return isLinkedChecked(guard);
	}

	public boolean isAttached(int guard) {
		return isLinkedChecked(guard);
	}

	public boolean isVisible(int guard) {
		return isLinkedChecked(guard);
	}

	/** Takes the node out of its table. */
	public void clearLinks(int guard) {
		// After this the link checks above answer false until the node is put back.
		unlinkChecked(guard);
	}
}
