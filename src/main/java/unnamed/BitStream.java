package unnamed;

/**
 * One screen of the loader that LoadTask shows and cross-fades between (LoadingScreen is one;
 * GameLoader.tasks holds one per map icon or archive entry). writeFlag draws it, mapIndex gives
 * the length of the fade from it in ticks (0 for none), isBitClear says whether it is done at a
 * given tick, and setCapacity, reset, close and flush release what it holds.
 */
public interface BitStream {

	int getOffset();

	int getIndex();

	/**
	 * A result of 0 makes the loader switch screens with no cross-fade.
	 */
	int mapIndex(int guard);

	void reset();

	int skipBits(int guard);

	int getLength();

	void setCapacity(int guard);

	void clearBuffer();

	boolean isBitSet(long tick);

	void close();

	void setEnabled(boolean flag);

	int getPosition();

	boolean isBitClear(long tick);

	void flush();

	boolean checkFlags(long tick);

	void writeByte(byte guard);

	void writeFlag(boolean flag, int guard);
}
