package unnamed;

public abstract class RenderBuffer extends BaseObject {
	
	public abstract void drawSprite(int id, Steppable steppable);
	
	protected static final int MAX_DEPTH = 4;
	
	public abstract void onEnter(Lifecycle lifecycle);
	
	public abstract void drawLine(int id, Steppable steppable);
	
	public static short[] sceneTable;
	
	public abstract void onExit(Lifecycle lifecycle);
	
	public abstract boolean isVisible();
	
	public abstract boolean isActive();
	
	public abstract void drawText(int id, Steppable steppable);
	
	public abstract void onResume(Lifecycle lifecycle);
	
	public abstract void onPause(Lifecycle lifecycle);
	
	public abstract void onTick(Lifecycle lifecycle);
	
	public abstract boolean isReady();
	
	/**
	 * Stores the three archives, the mixer and the sample-rate config in shared static fields,
	 * then sets all 16 pool sizes to 255. Returns true whenever it does not throw. A runtime
	 * failure is rethrown wrapped, with a call-site tag.
	 */
	public static boolean initRenderer(Archive primaryStore, Archive secondaryStore, Archive indexStore, MixerState mixer, SampleRateConfig listener, byte guard) {
		try {
			
			ClientState.primaryStore = primaryStore;
			
			ClientState.secondaryStore = secondaryStore;
			
			ClientState.indexStore = indexStore;
			
			ClientHolder2.mixer = mixer;
			
			ClientState.listener = listener;
			
			// A fresh array replaces any earlier one, so pool sizes set before this call are lost.
			BufferPool.poolSizes = new int[16];
			
			
			for (int i = 0; i < 16; ++i) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				BufferPool.poolSizes[i] = 255;
			}
			
			
			return true;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "xu.h(" + ')');
		}
	}
	
	RenderBuffer() {
		try {
			
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "xu.<init>(" + ')');
		}
	}
	
	
}
