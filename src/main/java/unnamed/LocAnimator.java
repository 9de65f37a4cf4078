package unnamed;

/**
 * The sequence player of an animated location (LocRenderState.renderQueue), kept beside the
 * scene node that places it. The names below are the ones the location code calls the player's
 * steps by.
 */
public class LocAnimator extends SequencePlayer {

	/**
	 * Not read in this class; kept for the location code.
	 */
	final Scene owner;

	LocAnimator(Scene owner, boolean dualSlot) {
		// dualSlot goes to SequencePlayer unchanged.
		super(dualSlot);
		this.owner = owner;
	}

	/** True while a sequence is set; the location then builds its animated model. */
	public final boolean isRunning(byte guard) {
		return this.getSequence(guard) != null;
	}

	/** advanceMovement by the ticks passed since the last update. */
	public final boolean advance(int ticks, int guard) {
		return this.advanceMovement(ticks, guard);
	}

	/** hasFinished under the name the location code calls it by. */
	public final boolean isFinished(int guard) {
		return this.hasFinished(guard);
	}

	/** playSequenceOnce under the name the location code calls it by; -1 stops the sequence. */
	public final void clear(int sequenceId, boolean randomOffset, int guard) {
		// Despite the name this starts a sequence; only -1 stops one.
		this.playSequenceOnce(sequenceId, randomOffset, guard);
	}
}
