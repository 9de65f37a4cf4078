package unnamed;

/** Supplies the click areas the icon drawing fills in and queues on client.clickAreas. */
public class ClickAreaPool {

	/** A new, unlinked click area with empty bounds. */
	static ClickArea obtain(byte guard) {
		// Always a new object, so each call allocates and nothing is reused.
		return new ClickArea();
	}
}
