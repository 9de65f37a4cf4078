package unnamed;

import java.awt.Point;

/**
 * A mouse event waiting in PacketSender2.pendingEvents for the click sender (OutgoingPacketQueue).
 * Its position is taken on the screen; applyOffset makes it relative to the game canvas before it
 * is checked against the canvas bounds. The sender reads it under its own names: the opcode is the
 * event's kind, the flags its extra value, the target id and payload its x and y, and markSent
 * hands the record back to its pool once it has gone out.
 */
public abstract class PendingEvent extends CursorHit {

	/** Moves the position from screen coordinates to ones relative to the canvas at origin. */
	abstract void applyOffset(Point origin, byte guard);

	/** Whether the event is too old to be sent. */
	abstract boolean isExpired(int guard);

	/** The mode of the event: -1 for one sent at once, else the mode AnimationSpec must allow. */
	abstract int getMode(int guard);

	/**
	 * These only rename CursorHit's accessors: a change here changes which value the click sender
	 * reads as the opcode, flags, target or payload.
	 */
	int getOpcode(int guard) {
		return this.getType(guard);
	}

	int getFlags(byte guard) {
		return this.getExtra(guard);
	}

	int getTargetId(int guard) {
		return this.getX(guard);
	}

	int getPayload(int guard) {
		return this.getY(guard);
	}

	void markSent(int guard) {
		this.next(guard);
	}
}
