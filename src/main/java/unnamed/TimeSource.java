package unnamed;

/**
 * A clock contract that also receives the TextureViewHandle attach, detach and tick callbacks.
 */
public interface TimeSource extends TextureViewHandle {

	@Override
	public void onDetach();

	public void pause();

	public void resume();

	@Override
	public void onAttach();

	@Override
	public void onTick();

	public long nanoTime();

	public long elapsed();

	public void reset();

	public void stop();

	public void start();

	public void tick();

	public long mark();

}
