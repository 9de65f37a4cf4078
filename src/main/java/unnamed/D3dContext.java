package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IUnknown;

import java.util.ArrayList;

/**
 * The Direct3D toolkit: the Loader3 state machine driven through the jagdx binding. It holds the
 * Direct3D object and device pointers and the adapter the device was made on, keeps the device
 * objects made through it (buffers, vertex declarations) and its swap-chain targets, and
 * releases COM objects, at once or, for finalizers, deferred to the rendering thread.
 */
public abstract class D3dContext extends Loader3 {
	/** The IDirect3D9 object the device was created from. */
	final long direct3dPointer;
	/** The IDirect3DDevice9. */
	final long devicePointer;
	final int adapterIndex;
	/** D3DDEVTYPE of the device (1 HAL). */
	final int deviceType;
	/** D3DFORMAT of the adapter's display mode. */
	final int adapterFormat;
	/** Device objects made through this context, in the order they were registered. */
	final ArrayList<Object> resources = new ArrayList<Object>();
	/** Additional swap chains, one per canvas drawn on besides the device's own. */
	final ArrayList<SwapChainTarget> targets = new ArrayList<SwapChainTarget>();
	/** COM objects whose release waits for releasePending on the rendering thread. */
	final ArrayList<Long> pendingReleases = new ArrayList<Long>();
	/** The effect program currently set on the device, or null. */
	TextureEntry activeTexture;
	/** The program object bound through bindTexture (the entry's textureId), 0 for none. */
	long boundProgram;
	/** The second program object of the entry, bound through bindTextureAlt, 0 for none. */
	long boundProgramAlt;

	D3dContext(TileSampler sampler, Archive archive, long direct3dPointer, long devicePointer, int adapterIndex, int deviceType, int adapterFormat) {
		super(sampler, archive, 8, 8);
		this.direct3dPointer = direct3dPointer;
		this.devicePointer = devicePointer;
		this.adapterIndex = adapterIndex;
		this.deviceType = deviceType;
		this.adapterFormat = adapterFormat;
	}

	final void register(Object resource) {
		this.resources.add(resource);
	}

	final void unregister(Object resource) {
		this.resources.remove(resource);
	}

	final void registerTarget(SwapChainTarget target) {
		this.targets.add(target);
	}

	final void unregisterTarget(SwapChainTarget target) {
		this.targets.remove(target);
	}

	/** Releases a COM object now. */
	final void releaseHandle(long handle) {
		IUnknown.Release(handle);
	}

	/**
	 * Queues a COM object for release by releasePending: finalizers run on another thread, where
	 * the device may not be used.
	 */
	final void releaseLater(long handle) {
		synchronized (this.pendingReleases) {
			this.pendingReleases.add(Long.valueOf(handle));
		}
	}

	/** Releases every queued object; called on the rendering thread. */
	final void releasePending() {
		synchronized (this.pendingReleases) {
			for (int i = 0; i < this.pendingReleases.size(); i++) {
				IUnknown.Release(this.pendingReleases.get(i).longValue());
			}
			this.pendingReleases.clear();
		}
	}

	/** Selects the texture stage that the per-stage state calls apply to (Loader3's texture unit). */
	final void setStage(int stage) {
		setActiveTextureUnit(stage);
	}

	/** Binds a texture on the selected stage; null leaves the stage sampling the white texture. */
	final void setStageTexture(ShaderSet texture) {
		setUnitBinding(texture);
	}

	/** Binds the selected program's first object (TextureEntry.textureId); 0 unbinds it. */
	final void bindTexture(long id) {
		this.boundProgram = id;
	}

	/** Binds the selected program's second object (TextureEntry.textureAlt); 0 unbinds it. */
	final void bindTextureAlt(long id) {
		this.boundProgramAlt = id;
	}

	/**
	 * Resets the device after its own swap chain changed size: the queued COM objects and the
	 * device objects of the toolkit are released, then made again for the new back buffer.
	 */
	final void resetDevice() {
		releasePending();
		releaseResources();
		createResources();
	}

	/**
	 * Fills the depth-stencil and multisample fields of presentParams for the given adapter.
	 * False when there is no Direct3D object to make a swap chain from. The depth buffer is
	 * D3DFMT_D24S8 (75) without multisampling: no caller shows another choice (judgement).
	 */
	static boolean configurePresentParameters(long direct3dPointer, int adapterIndex, int deviceType, int adapterFormat, D3DPRESENT_PARAMETERS presentParams) {
		if (direct3dPointer == 0L) {
			return false;
		}
		presentParams.AutoDepthStencilFormat = 75;
		presentParams.MultiSampleType = 0;
		presentParams.MultiSampleQuality = 0;
		return true;
	}
}
