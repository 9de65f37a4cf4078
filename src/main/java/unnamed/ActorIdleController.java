package unnamed;

/**
 * The sequence player of an actor's idle and movement sequence (the one the walk-frame table
 * drives), beside its SoundController. While it holds move steps the sequence has not started yet,
 * so the model is built without it.
 */
public class ActorIdleController extends SequencePlayer {

	final Actor actor;

	/**
	 * dualSlot goes unchanged to SequencePlayer, and actor is the actor this player belongs to.
	 */
	ActorIdleController(Actor actor, boolean dualSlot) {
		super(dualSlot);
		this.actor = actor;
	}
}
