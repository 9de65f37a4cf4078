package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3D;
import jagdx.IUnknown;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.HashMap;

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
	/**
	 * createContext always passes 0, the default adapter.
	 */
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
	/** Effects by name (getEffect), made on first request. */
	final HashMap<String, Effect> effects = new HashMap<String, Effect>();
	/** Per texture stage: the texture bound, the colour and alpha arguments 0 and 1, the constant colour and texture coordinate mode. */
	final Texture[] stageTextures = new Texture[8];
	/**
	 * Indexed [stage][argument] with argument 0 or 1. These arrays hold 8 stages, so a textureUnit
	 * of 8 or more overruns them.
	 */
	final TextureArg[][] colourArgs = new TextureArg[8][2];
	final TextureArg[][] alphaArgs = new TextureArg[8][2];
	final int[] constantColours = new int[8];
	final TexCoordMode[] texCoordModes = new TexCoordMode[8];
	/** The texture factor every stage can take as an argument (D3DRS_TEXTUREFACTOR). */
	int textureFactor;
	/** Vertex buffers set on each stream, and the index buffer of the next indexed draw. */
	final GpuBuffer[] streamSources = new GpuBuffer[8];
	GlDynamicBuffer indexSource;
	/** Batches drawn with the bound streams since the device was made. */
	int batchesDrawn;

	D3dContext(TileSampler sampler, Archive archive, long direct3dPointer, long devicePointer, int adapterIndex, int deviceType, int adapterFormat) {
		super(sampler, archive, 8, 8);
		this.direct3dPointer = direct3dPointer;
		this.devicePointer = devicePointer;
		this.adapterIndex = adapterIndex;
		this.deviceType = deviceType;
		this.adapterFormat = adapterFormat;
	}

	/**
	 * Makes the Direct3D toolkit on the canvas: the Direct3D object, then a windowed HAL device on
	 * the default adapter with samples as its multisample type. Like the OpenGL factory, a null
	 * object or device from jagdx surfaces as a RuntimeException.
	 */
	static RenderContext createContext(Canvas canvas, TileSampler sampler, Archive archive, int samples) {
		long direct3d = IDirect3D.Direct3DCreate();
		// Fails before anything is made, so nothing needs releasing.
		if (direct3d == 0L) {
			throw new RuntimeException("");
		}
		int adapterIndex = 0;
		int deviceType = 1;
		int adapterFormat = IDirect3D.GetAdapterFormat(direct3d, adapterIndex);
		D3DPRESENT_PARAMETERS presentParams = new D3DPRESENT_PARAMETERS(canvas);
		// Windowed, so the swap chain draws into the canvas rather than taking over the screen.
		presentParams.Windowed = true;
		presentParams.BackBufferCount = 1;
		// The back buffer takes the canvas size at creation; a later size change goes through
		// resetDevice.
		presentParams.BackBufferWidth = canvas.getWidth();
		presentParams.BackBufferHeight = canvas.getHeight();
		// Must run before MultiSampleType is set, because it writes 0 there and would otherwise
		// wipe out samples.
		configurePresentParameters(direct3d, adapterIndex, deviceType, adapterFormat, presentParams);
		presentParams.MultiSampleType = samples;
		long device = IDirect3D.CreateDevice(direct3d, adapterIndex, deviceType, canvas, presentParams);
		if (device == 0L) {
			// Releases the Direct3D object before throwing, so a failed device does not leave it
			// held.
			IUnknown.Release(direct3d);
			throw new RuntimeException("");
		}
		D3dContext context = new D3dToolkit(sampler, archive, direct3d, device, adapterIndex, deviceType, adapterFormat);
		// Called once the constructor has finished, so overrides see every field set.
		context.initialize();
		return context;
	}

	final void register(Object resource) {
		// An ArrayList, so an object registered twice is held twice, and unregister removes one
		// occurrence.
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
		// For the rendering thread only; finalizers go through releaseLater.
		IUnknown.Release(handle);
	}

	/**
	 * Queues a COM object for release by releasePending: finalizers run on another thread, where
	 * the device may not be used.
	 */
	final void releaseLater(long handle) {
		synchronized (this.pendingReleases) {
			// Locked because finalizer threads add here while the rendering thread drains the
			// list.
			this.pendingReleases.add(Long.valueOf(handle));
		}
	}

	/** Releases every queued object; called on the rendering thread. */
	final void releasePending() {
		synchronized (this.pendingReleases) {
			for (int i = 0; i < this.pendingReleases.size(); i++) {
				// Released while the lock is held, so a handle queued meanwhile waits and is not
				// lost to the clear below.
				IUnknown.Release(this.pendingReleases.get(i).longValue());
			}
			this.pendingReleases.clear();
		}
	}

	/** Selects the texture stage that the per-stage state calls apply to (Loader3's texture unit). */
	final void setActiveStage(int stage) {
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
		// Queued releases go first, so objects freed by finalizers are gone before the resources
		// are made again.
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
		// Returns before touching presentParams, so false leaves the caller's fields as they were.
		if (direct3dPointer == 0L) {
			return false;
		}
		presentParams.AutoDepthStencilFormat = 75;
		presentParams.MultiSampleType = 0;
		presentParams.MultiSampleQuality = 0;
		return true;
	}

	/**
	 * The effect of that name, made on first request; the effect files are not in the kept code
	 * (judgement: the stand-in effect holds its parameters by name).
	 */
	final Effect getEffect(String name) throws EffectException {
		// Null and empty names are refused before the lookup, so no effect is cached under them.
		if (name == null || name.length() == 0) {
			throw new EffectException("no effect name");
		}
		Effect effect = this.effects.get(name);
		// Nothing removes entries, so the same name always yields the same Effect after the first
		// request.
		if (effect == null) {
			effect = new Effect(name);
			this.effects.put(name, effect);
		}
		return effect;
	}

	/** Binds a texture on the selected stage. */
	final void bindTexture(Texture texture) {
		// Per-stage calls act on the stage textureUnit points at; select it with setActiveStage
		// first.
		this.stageTextures[this.textureUnit] = texture;
	}

	/** Sets colour argument index (0 or 1) of the selected stage. */
	final void setColourArg(int index, TextureArg arg) {
		this.colourArgs[this.textureUnit][index] = arg;
	}

	/** Sets alpha argument index (0 or 1) of the selected stage. */
	final void setAlphaArg(int index, TextureArg arg) {
		this.alphaArgs[this.textureUnit][index] = arg;
	}

	/** The constant colour (0xAARRGGBB) of the selected stage, taken by TextureArg.CONSTANT. */
	final void setConstantColour(int colour) {
		this.constantColours[this.textureUnit] = colour;
	}

	final void setTextureFactor(int factor) {
		// One value shared by all stages, unlike the per-stage constant colours.
		this.textureFactor = factor;
	}

	final void setTexCoordMode(TexCoordMode mode) {
		this.texCoordModes[this.textureUnit] = mode;
	}

	/**
	 * Returns the selected stage to its start: no texture, texture then current as arguments,
	 * default coordinates and an identity texture matrix.
	 */
	final void resetStage() {
		int stage = this.textureUnit;
		// The stage's constant colour is left as it was.
		this.stageTextures[stage] = null;
		this.colourArgs[stage][0] = TextureArg.TEXTURE;
		this.colourArgs[stage][1] = TextureArg.CURRENT;
		this.alphaArgs[stage][0] = TextureArg.TEXTURE;
		this.alphaArgs[stage][1] = TextureArg.CURRENT;
		this.texCoordModes[stage] = TexCoordMode.DEFAULT;
		this.currentTextureMatrix().set(BufferBank.IDENTITY);
	}

	final void setStreamSource(int stream, GpuBuffer buffer) {
		// stream must be 0-7, and drawBatch requires stream 0.
		this.streamSources[stream] = buffer;
	}

	final void setIndexBuffer(GlDynamicBuffer buffer) {
		this.indexSource = buffer;
	}

	/** Sets the projection the next draws use. */
	final void setProjection(BufferBank projection) {
		this.setProjectionMatrix(projection);
	}

	/**
	 * Draws the batch set up in the bound streams and index buffer with the stage state set so
	 * far; nothing is drawn without a vertex stream.
	 */
	final void drawBatch() {
		// Only stream 0 decides whether a batch counts; an index buffer alone does not.
		if (this.streamSources[0] != null) {
			this.batchesDrawn++;
		}
	}
}
