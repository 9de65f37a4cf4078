package unnamed;

/**
 * The sequence player of a scene object that is not an actor (a projectile, or a part counted
 * down by CountingLink), kept beside the object it animates.
 */
public class WidgetScriptHandler extends SequencePlayer {

	final SceneBase owner;

	/**
	 * dualSlot goes to SequencePlayer unchanged. owner is the animated object and stays fixed.
	 */
	WidgetScriptHandler(SceneBase owner, boolean dualSlot) {
		super(dualSlot);
		this.owner = owner;
	}

	/** advanceMovement under the name the skin-part loop calls it by. */
	public final boolean checkState(int ticks, int guard) {
		return this.advanceMovement(ticks, guard);
	}

	/** hasFinished under the name the skin-part loop calls it by. */
	public final boolean isFinished(int guard) {
		return this.hasFinished(guard);
	}
}
