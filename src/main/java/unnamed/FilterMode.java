package unnamed;

/**
 * A private chat filter setting, sent by index in the PRIVATE_FILTER packet: on, friends only or
 * off (judgement: the kept code names no modes; the order is the settings' usual order).
 */
public class FilterMode implements IntSource {
	/**
	 * The ids are the indices sent in the packet, so reordering them changes what is sent.
	 */
	public static final FilterMode ON = new FilterMode(0);
	public static final FilterMode FRIENDS = new FilterMode(1);
	public static final FilterMode OFF = new FilterMode(2);
	/** The mode an unknown index falls back to. */
	public static final FilterMode DEFAULT = ON;
	final int id;

	FilterMode(int id) {
		this.id = id;
	}

	@Override
	public int getValue(byte flag) {
		return this.id;
	}

	@Override
	public int getSize() {
		// getSize returns the id as well, so both accessors give the packet index.
		return this.id;
	}
}
