package unnamed;

public abstract class RenderBuffer extends BaseObject {
	
	public abstract void drawSprite(int id, Steppable steppable);
	
	protected static final int MAX_DEPTH = 4;
	
	public abstract void onEnter(Lifecycle lifecycle);
	
	/** onEnter under the name the map renderer uses: sets (or with null clears) the depth attachment. */
	public final void attachDepth(Lifecycle depth) {
		this.onEnter(depth);
	}
	
	public abstract void drawLine(int id, Steppable steppable);
	
	/** drawLine under the name the map renderer uses: attaches the image to colour slot id. */
	public final void attachColor(int id, Steppable image) {
		this.drawLine(id, image);
	}
	
	public static short[] sceneTable;
	
	public abstract void onExit(Lifecycle lifecycle);
	
	public abstract boolean isVisible();
	
	public abstract boolean isActive();
	
	public abstract void drawText(int id, Steppable steppable);
	
	public abstract void onResume(Lifecycle lifecycle);
	
	public abstract void onPause(Lifecycle lifecycle);
	
	public abstract void onTick(Lifecycle lifecycle);
	
	public abstract boolean isReady();
	
	/** The size shared by the attachments, 0 while nothing is attached. */
	public abstract int getWidth();
	
	public abstract int getHeight();
	
	public abstract int getCachedWidth();
	
	public abstract int getFrameWidth();
	
	public abstract int getCachedHeight();
	
	public abstract int getFrameHeight();
	
	public abstract int getHeightValue();
	
	/** Binds this target on the device and applies the attachment changes made while unbound. */
	abstract boolean flushPending();
	
	abstract boolean commitAttachments();
	
	abstract boolean flushDirtyTargets();
	
	abstract boolean syncAttachments();
	
	/** Makes the default target current again; the attachments stay recorded. */
	abstract boolean unbindAll();
	
	/** Frees the device object. */
	public abstract void release();
	
	public abstract void destroyResources();
	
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
			
			ClientHolder2.serviceHub = mixer;
			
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
