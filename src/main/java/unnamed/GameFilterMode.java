package unnamed;

/**
 * A game message filter setting, sent by index in the GAME_FILTER packet: all messages shown or
 * filtered (judgement: the kept code names no modes).
 */
public class GameFilterMode implements IntSource {
	public static final GameFilterMode ON = new GameFilterMode(0);
	public static final GameFilterMode FILTERED = new GameFilterMode(1);
	/** The mode an unknown index falls back to. */
	public static final GameFilterMode DEFAULT = ON;
	/**
	 * getValue and getSize both return this id, which is the packet index: ON is 0 and FILTERED is
	 * 1.
	 */
	final int id;

	GameFilterMode(int id) {
		this.id = id;
	}

	@Override
	public int getValue(byte flag) {
		return this.id;
	}

	@Override
	public int getSize() {
		return this.id;
	}
}
