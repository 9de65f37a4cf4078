package unnamed;

/**
 * The sequence player of an actor's own animation (stand, turn and walk picks by
 * CacheManager.processMovement, and actions), as opposed to its idle/movement player. While
 * usingDefault is set, the animation is one of the definition's idle set: it is kept rather than
 * restarted, and it gives way to a playing idle sequence when the model is built.
 */
public class SoundController extends SequencePlayer {

	/**
	 * The actor whose own animation this player runs, fixed at construction.
	 */
	final Actor actor;

	/**
	 * Set while the animation playing is one of the idle set; cleared when another is picked or
	 * the animation is stopped.
	 */
	public boolean usingDefault;

	SoundController(Actor actor, boolean dualSlot) {
		super(dualSlot);
		this.actor = actor;
	}
}
