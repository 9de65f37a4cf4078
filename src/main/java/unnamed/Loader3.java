/*
 * Abstract base of a GPU render context. It caches device state in fields: blending, fog,
 * lighting, depth test, per-unit texture modes, clip rect, viewport and the camera and projection
 * matrices. Each change goes to an abstract update hook that a subclass turns into device calls,
 * and the final setters skip the hook when the value is unchanged. Geometry is staged by writing
 * into one direct native-order ByteBuffer, bufferRaw, whose address goes to every buffer upload;
 * the fixed quad, line and circle buffers are built this way. Setup runs the constructor and then
 * initialize, which builds the pipeline and pushes all state; teardown runs once, guarded by
 * released.
 */
package unnamed;

import jaclib.memory.DirectBufferHelper;
import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeap;
import jaclib.memory.heap.NativeHeapBuffer;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import sun.misc.Unsafe;

/**
 * textureUnitCount and lightUnitCount must hold their final values before initialize runs, because
 * it sizes the per-unit arrays and the lights array from them. Methods that come in several copies
 * with different names (blend presets, clip setters, projection helpers, fog and light setters)
 * run identical steps, so a change to one behaviour has to be made in every copy.
 */
public abstract class Loader3 extends RenderContext {
    ShaderPass shaderPass;
    /**
     * Two program slots. createPipeline fills slot 1 with a DefaultProgram only on the shader
     * path, and isReady, isRendering, isBusy, canResume and the similar queries look at slot 1
     * only. Teardown destroys and nulls every slot.
     */
    final GlProgram[] layers;
    VertexFormat threeStreamFormat;
    /**
     * Scratch matrix refilled from modelTransform on each getModelMatrix call, so the matrix
     * returned by one call is overwritten by the next.
     */
    protected BufferBank auxiliaryMatrix;
    public final int surfaceSize;
    /**
     * Bits of stateFlags. enter2D and enter3D set stateFlags to exactly FLAG_2D or FLAG_3D, and
     * the state setters clear the bits they affect, so the next enter call sees a mismatch and
     * reapplies its whole group of states.
     */
    static final int FLAG_2D = 2;
    static final int FLAG_BLEND = 4;
    static final int FLAG_3D = 8;
    MaterialStage materialStage;
    int textureLimit;
    int lightSlopeX;
    final Archive archive;
    /**
     * Copy of viewProjection that updateViewProjection hands to setProjectionMatrix;
     * currentCombinedMatrix and the other combined getters return this same object.
     */
    public BufferBank combinedMatrix;
    protected int fogEnd;
    static final int FLAG_TEXTURE = 1;
    /**
     * Native address of bufferRaw, read once in the constructor; every upload passes it together
     * with bufferRaw.position() as the byte count.
     */
    public long vertexBufferAddress;
    /**
     * Set to 4194304 in the constructor, the same byte size as bufferRaw.
     */
    final int heapSize;
    /**
     * Fetched by reflection in the constructor; stays null when that lookup throws, because the
     * exception is swallowed.
     */
    public Unsafe unsafe;
    SharedResources sharedResources;
    /**
     * The heap that allocateHeapBuffer, newHeapBuffer and heapBuffer draw from. setLayer and
     * bindLayer replace it, so allocations go to whichever holder was installed last.
     */
    NativeHeap nativeHeap;
    protected int viewportWidth;
    public int bufferMemory;
    public int textureMemory;
    protected int otherMemory;
    final SpriteCache spriteCache;
    /**
     * Two-vertex, position-only buffer (24 bytes at a 12-byte stride), rewritten by uploadLine for
     * every dashed-line segment.
     */
    GlBuffer lineBuffer;
    /**
     * The caller's Vector3 as passed to setPipeline. It is a reference, not a copy, so later edits
     * by the caller show in getTransform but reach cameraMatrix and viewProjection only on the
     * next setPipeline call.
     */
    Vector3 cameraTransform;
    protected int lightUnitCount;
    public BufferBank cameraMatrix;
    BufferBank inverseCameraMatrix;
    /**
     * Cache of modelTransform multiplied by cameraTransform. It is valid only while modelViewValid
     * is true, and modelViewMatrix is refilled from it at the same time.
     */
    Vector3 modelViewProduct;
    public float lightBlue;
    /**
     * One instance shared by every context. It is returned in place of the camera matrices outside
     * perspective mode, so a caller that writes to it changes it for all contexts.
     */
    static final BufferBank IDENTITY;
    Vector3 spareTransform;
    /**
     * True when createPipeline fell back to the fixed-function stages. commitLights uploads lights
     * only in this case.
     */
    protected boolean fixedFunction;
    BufferBank scratchModelMatrix;
    Location location;
    float[] colorScratch;
    public int textureUnitCount;
    /**
     * NONE, ORTHO or PERSPECTIVE. It decides which projection is selected, whether the viewport
     * uses the projection rect and the custom depth range, and whether the model-view product is
     * combined with the camera.
     */
    RenderMode renderMode;
    /**
     * Cleared by invalidateOrtho and its copies; ensureOrtho rebuilds the matrix only while this
     * is false.
     */
    boolean orthoValid;
    /**
     * Pixel-space matrix built by ensureOrtho from the surface size; it is the identity when there
     * is no surface or a side is zero.
     */
    BufferBank orthoProjection;
    BufferBank orthoCombined;
    boolean perspectiveValid;
    /**
     * Perspective projection supplied through setCamera. enterPerspectiveMode selects this object
     * itself, so setCamera changes what perspective mode uses.
     */
    public BufferBank projectionMatrix;
    /**
     * Sixteen stripe slots. The dashed-line methods draw through slot 13 and the material updates
     * refresh slot 3. Teardown destroys and nulls all of them.
     */
    final GlStripe[] stripes;
    /**
     * Clip edges. clearClip sets right and bottom to the surface width and height, so those two
     * lie one past the last covered column and row, while left and top are inclusive.
     */
    protected int clipRight;
    protected float farPlane;
    protected int viewOffsetY;
    /**
     * Projection selected in NONE mode. The constructor also makes it the first
     * selectedProjection.
     */
    BufferBank defaultProjection;
    Position material;
    /**
     * Screen mapping used by the projection helpers: the centre and half-size of the projection
     * rect. updateViewport recomputes them in every mode.
     */
    float centerX;
    float halfWidth;
    float centerY;
    /**
     * Last mode applied by setBlendMode. It starts at 1, together with a STANDARD function and
     * both blend flags on, which is exactly what mode 1 maps to.
     */
    int blendMode;
    protected float depthRangeNear;
    protected float depthRangeFar;
    /**
     * Depth range used for the viewport only in perspective mode; the other modes always use 0 to
     * 1.
     */
    float customDepthNear;
    float customDepthFar;
    /**
     * Derived from projectionInUse by applyProjection. Until that first runs they hold 50 and 3584
     * from the constructor.
     */
    protected float nearPlane;
    BufferBank defaultModelView;
    protected int clipTop;
    protected int clipBottom;
    /**
     * The length of the sampler arrays and of their loops.
     */
    static final int MAX_SAMPLERS = 7;
    /**
     * Per-texture-unit alpha mode, indexed by textureUnit like colorBlendModes, textureMatrices,
     * textureMatrixModes and unitBindings.
     */
    protected BlendMode[] alphaBlendModes;
    /**
     * Projection rect set by setViewport and its copies. In perspective mode it is also the device
     * viewport; in every mode it drives the screen mapping.
     */
    int projectionX;
    int projectionY;
    int projectionWidth;
    int projectionHeight;
    /**
     * Rect and offsets that updateViewport fills and updateViewportState pushes: the projection
     * rect in perspective mode, otherwise the whole surface.
     */
    protected int viewportX;
    protected int viewportY;
    static final int DEFAULT_LEVEL = 55;
    /**
     * Listeners told through onRelease when the context tears down. They are registered with
     * LISTENER_KEY.
     */
    ListenerRegistry listeners = new ListenerRegistry();
    /**
     * False whenever the camera or the model transform may have changed; getModelViewTransform
     * recomputes the product only while this is false.
     */
    boolean modelViewValid;
    VertexFormat positionTexFormat;
    /**
     * Gate set by setDepthTestAllowed. The 2D fill and mask methods lower it around their draw and
     * raise it again after.
     */
    protected boolean depthTestAllowed;
    protected boolean depthTestEnabled;
    protected boolean lightingEnabled;
    protected boolean alphaTestEnabled;
    protected boolean colorWriteEnabled;
    protected boolean wireframeEnabled;
    /**
     * Unit-length light direction and its negation, derived from the raw values. rawLightDirection
     * keeps the direction exactly as passed, so the change test in setLighting compares
     * unnormalised values.
     */
    public float[] lightDirection;
    protected float[] lightDirectionInverse;
    float[] rawLightDirection;
    float[] rawLightDirectionInverse;
    /**
     * Packed colour whose three bytes become lightRed, lightGreen and lightBlue in the 0 to 1
     * range.
     */
    int lightColor;
    public float lightRed;
    public float lightGreen;
    ShaderPipeline shaderPipeline;
    protected float ambientIntensity;
    public float diffuseIntensity;
    protected float backIntensity;
    /**
     * Holds lightUnitCount - 2 entries. setLights and its copies write count entries into it, so a
     * count above that length throws ArrayIndexOutOfBoundsException.
     */
    protected Sprite[] lights;
    /**
     * Count moved over from activeLightCount by commitLights, which then sets activeLightCount
     * back to 0.
     */
    protected int appliedLightCount;
    protected int activeLightCount;
    /**
     * Always a power of two equal to 1 << textureSizeShift; setBufferMode and setIndexAlt set both
     * together.
     */
    int textureSizeHint;
    /**
     * Starts at -1; setBlendOverride pushes the blend function again whenever it changes.
     */
    protected int blendOverride;
    /**
     * Copy of selectedProjection made by applyProjection. nearPlane and farPlane are read from it.
     */
    public BufferBank projectionInUse;
    int lightSlopeZ;
    /**
     * Holders created by getLayer and its copies. Teardown walks this list and releases each one.
     */
    NodeList heapList;
    /**
     * Index of the active unit; every per-unit array and setter works on this index.
     */
    protected int textureUnit;
    ShaderSet[] unitBindings;
    protected BufferBank[] textureMatrices;
    protected ScreenMode[] textureMatrixModes;
    protected BlendMode[] colorBlendModes;
    static final int NO_INDEX = -1;
    protected int textureCombineMode;
    int colorOrder;
    /**
     * 1 × 1 texture built from pixel -1 (all bits set). setUnitBinding binds it whenever a unit is
     * given a null binding.
     */
    public MapTile2 whiteSurface;
    MapTile2 blackSurface;
    /**
     * Renderers over the white and black 1 × 1 textures. The rectangle fills and lines draw
     * through the white one, and the mask methods through the black one.
     */
    GlCacheRenderer whiteRenderer;
    GlCacheRenderer blackRenderer;
    /**
     * Stripe that createPipeline ends and clears; refreshFog reloads it while it is set.
     */
    GlStripe pendingStripe;
    BlendStage blendStage;
    RenderStage renderStage;
    static final int BLEND_MODE_SPECIAL = 128;
    static final int BLEND_MODE_ALPHA = 1;
    /**
     * 4 MiB direct staging buffer in native byte order, shared by every upload. Each writer clears
     * it first, so its contents last only until the next writer runs.
     */
    public ByteBuffer bufferRaw;
    /**
     * 100663296 bytes, that is 96 MiB.
     */
    protected static final int MAX_BUFFER_BYTES = 100663296;
    /**
     * Six planes of four floats each, filled by updateViewProjection in the order left, right,
     * bottom, top, near, far.
     */
    float[][] frustumPlanes;
    /**
     * cameraMatrix multiplied by projectionMatrix. The point-projection and segment-outcode
     * methods read its sixteen values directly.
     */
    BufferBank viewProjection;
    static final int BLEND_MODE_ADDITIVE = 2;
    float halfHeight;
    GlFrameTarget frameTarget;
    /**
     * Set by setParameter, setOption, setQuality and setAttribute; cleared by clearState,
     * resetDepth, presentFrame and enableAll. updateMaterial and its copies throw while it is
     * false.
     */
    boolean materialActive;
    /**
     * False from the constructor; while it is true, material updates refresh and reload
     * stripes[3].
     */
    boolean materialRefreshNeeded;
    int materialId;
    VertexFormat lineFormat;
    protected boolean fogEnabled;
    protected int viewOffsetX;
    protected int fogColor;
    Vector3 inverseCameraTransform;
    BufferBank modelViewMatrix;
    protected float depthBias;
    protected float depthScale;
    BatchQueue batchQueue;
    /**
     * Blend function chosen by setBlendMode: STANDARD for mode 1, ADDITIVE for 2, SPECIAL for 128
     * and NONE for anything else.
     */
    protected CullMode cullMode;
    protected boolean blendActive;
    protected boolean alphaBlendActive;
    protected boolean renderEnabled;
    /**
     * Id from setFlags, kept to 31 bits so it is never negative.
     */
    public int frameId;
    /**
     * Holds FLAG_2D or FLAG_3D after an enter call, with lower bits cleared by the state setters.
     */
    int stateFlags;
    /**
     * Makes teardown run once; clearBuffers, dispose and recycle all return at once when it is
     * set.
     */
    boolean released;
    ResourceTracker resourceTracker;
    protected int fogStart;
    /**
     * Projection that applyProjection copies into projectionInUse: defaultProjection,
     * orthoProjection or projectionMatrix, depending on the mode.
     */
    BufferBank selectedProjection;
    /**
     * Tracks whether the scissor switch is on, so updateScissorEnabled is called only when the
     * switch actually flips.
     */
    protected boolean clipActive;
    public boolean enabledFlag;
    protected boolean featureSupported;
    protected boolean featureRequested;
    /**
     * Palette chosen in the constructor from colorOrder.
     */
    int[] colorTable;
    /**
     * Static quad and circle vertex buffers, built by createResources and released by
     * releaseResources.
     */
    GlBuffer quadBuffer;
    GlBuffer circleBuffer;
    protected int clipLeft;
    VertexFormat quadFormat;
    Vector3 modelTransform;
    VertexFormat fourStreamFormat;
    protected int viewportHeight;
    /**
     * Dynamic stream buffer made in initialize. ensureStreamCapacity grows it on demand.
     */
    GlDynamicBuffer streamBuffer;
    /**
     * MAX_SAMPLERS slots each. initialize fills both arrays, and releaseResources frees the
     * renderSamplers entries.
     */
    GlSampler2[] samplers;
    GlSampler2[] renderSamplers;
    /**
     * Scratch objects returned as they are by the getCamera*, getPipeline* and state getters;
     * every one of those callers gets the same shared instance.
     */
    BufferBank scratchMatrix;
    Vector3 scratchTransform;
    /**
     * Key passed with every listener registration.
     */
    static final Object LISTENER_KEY = new Object();
    int textureSizeShift;

    static {
        IDENTITY = new BufferBank();
    }

    public final BufferBank getProjectionMatrix() {
        return projectionMatrix;
    }

    public void removeListener(Listener listener) {
        listeners.unregister(listener, 2032673467);
    }

    /**
     * Served from whichever heap setLayer or bindLayer installed last. The constructor installs a
     * holder from getLayer(131072), and initialize replaces it with one of size 262144.
     */
    public final NativeHeapBuffer allocateHeapBuffer(int size, boolean zeroed) {
        return nativeHeap.e(size, zeroed);
    }

    abstract MapTile2 createByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride);

    public abstract boolean hasContext();

    final boolean isFixedFunction() {
        return fixedFunction;
    }

    @Override
    public final boolean isDepthEnabled() {
        return true;
    }

    @Override
    public final boolean isRendering() {
        // True only while slot 1 exists and reports active. createPipeline fills slot 1 only on
        // the shader path, so after a fixed-function fallback this stays false unless the slot is
        // set some other way.
        return layers[1] != null && layers[1].isActive();
    }

    /**
     * Null input and a parse failure both give null, so a caller cannot tell a missing file from a
     * bad one. Throwables that are not Exceptions, such as OutOfMemoryError, still propagate.
     */
    ImageData decodeImage(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return new ImageData(data);
        } catch (Exception e) {
            return null;
        }
    }

    public abstract void setMatrices(BufferBank model, BufferBank view, BufferBank projection);

    /**
     * Asks the shared TileGroup instance whether the library named jaclib is available.
     * jaclibAvailable, hasJaclib and checkJaclibLoaded ask the same question.
     */
    public static boolean isJaclibLoaded() {
        return TileGroup.getSharedInstance(-2049411303).isAvailable("jaclib", (byte) -47);
    }

    @Override
    public final BufferBank getCameraB() {
        return scratchMatrix;
    }

    /**
     * Resets 7 texture units, the same count as MAX_SAMPLERS, and then pushes every cached state
     * to the device.
     */
    void resetAllState() {
        resetTextureUnits(7);
        applyAllState();
    }

    abstract MapTile2 buildByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride);

    final BufferBank currentTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    byte[] readFile(String group, String name) {
        return archive.getFile(group, name, (short) 26229);
    }

    /**
     * Pushes every cached value through its update hook, whether or not it changed. commitLights
     * inside also moves activeLightCount into appliedLightCount and zeroes it, so lights set
     * before this call count as committed afterwards.
     */
    final void applyAllState() {
        updateAmbient();
        updateDiffuse();
        updateAlphaTest();
        commitLights();
        updateLightDirection();
        updateLightParams();
        updateColorState();
        updateLighting();
        updateDepthTest();
        updateFog();
        updateFogColor();
        updateBlend();
        updateBlendFunction();
        updateAlphaBlend();
        // Units are walked from the highest down, so unit 0 is left active when the loop ends.
        // Each unit gets its colour and alpha modes pushed and, if its matrix mode is not NONE,
        // its texture matrix reset to the identity.
        for (int i = textureUnitCount - 1; i >= 0; i--) {
            setActiveTextureUnit(i);
            updateColorBlend();
            updateAlphaBlendMode();
            resetTextureMatrix();
        }
        // Combine mode and viewport are global, so they are pushed once after the per-unit loop.
        updateTextureCombineMode();
        updateViewportState();
    }

    /**
     * Frees the batch queue, the quad, line and circle buffers, the render samplers, the resource
     * tracker and the stream buffer. createResources rebuilds the quad, line and circle buffers
     * and a new tracker.
     */
    void releaseResources() {
        batchQueue.release();
        quadBuffer.release();
        lineBuffer.release();
        circleBuffer.release();
        for (int i = 0; i < MAX_SAMPLERS; i++) {
            renderSamplers[i].release();
        }
        resourceTracker.release();
        streamBuffer.release();
    }

    /**
     * Needs batchQueue to exist already, which is why createPipeline builds the queue before
     * calling here. The queue is reset first, then active layers are restored, then a new tracker
     * is made. The tracker is created before the fixed buffers and initialised after them.
     */
    void createResources() {
        batchQueue.reset();
        for (int i = 0; i < layers.length; i++) {
            // Only layers that exist and report active are restored; inactive or null slots are
            // skipped.
            if (layers[i] != null && layers[i].isActive()) {
                layers[i].restore();
            }
        }
        resourceTracker = new ResourceTracker(this);
        createQuadBuffer();
        createLineBuffer();
        createCircleBuffer();
        resourceTracker.initialize(this);
    }

    /**
     * Pushes lighting only on a change, then clears the low four flag bits so the next enter2D or
     * enter3D reapplies its whole group.
     */
    final void setLighting(boolean enabled) {
        if (enabled != lightingEnabled) {
            lightingEnabled = enabled;
            updateLighting();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Builds the static quad: five 32-byte vertices, each a position of three floats, a packed
     * colour int of -1 (all bits set), and two texture-coordinate pairs equal to the position's x
     * and y. The corners run (0,0), (0,1), (1,1), (1,0), and the fifth vertex repeats the first.
     */
    final void createQuadBuffer() {
        // A static buffer (dynamic false), written once here.
        quadBuffer = createBuffer(false);
        // five vertices of 32 bytes each
        quadBuffer.allocate(160, 32);
        // bufferRaw is shared scratch. Clearing it resets the position, so bufferRaw.position() at
        // the upload counts only this quad's 160 bytes.
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        // Uploads position() bytes, 160 here, starting from the address taken from bufferRaw in
        // the constructor.
        quadBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
        // One interleaved stream of position, colour and two texture coordinates, matching the
        // write order above: 12 + 4 + 8 + 8 = 32 bytes per vertex.
        quadFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR, VertexAttrib.TEXCOORD, VertexAttrib.TEXCOORD})});
    }

    /**
     * Vertex 0 is the origin, followed by 257 points for angles 0 to 2π in 256 steps, so the last
     * point repeats the first. That is 258 vertices of 12 bytes, which is the 3096 bytes
     * allocated.
     */
    final void createCircleBuffer() {
        circleBuffer = createBuffer(false);
        circleBuffer.allocate(3096, 12);
        bufferRaw.clear();
        // center point followed by the points on the unit circle
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        for (int i = 0; i <= 256; i++) {
            // Example: i = 64 gives angle π/2, written as (1, about 0, 0); i = 0 gives (0, 1, 0).
            // x takes the sine and y the cosine.
            double angle = i * 2 * Math.PI / 256.0;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            bufferRaw.putFloat(sin);
            bufferRaw.putFloat(cos);
            bufferRaw.putFloat(0.0F);
        }
        // Upload length is 3096, the bytes written since the clear above.
        circleBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    void resetView() {
        resetToDefaults();
    }

    /**
     * Teardown, done at most once. The order is: device resources, the sprite cache, every heap
     * holder in heapList, the pending flags, all stripes and layers (destroyed and nulled), then
     * the listeners, then setFlags(0), and last the released flag. dispose and recycle run the
     * same steps.
     */
    @Override
    void clearBuffers() {
        if (!released) {
            releaseResources();
            if (spriteCache != null) {
                spriteCache.clear();
            }
            // Each node in heapList was added by a getLayer variant as a GlBufferHolder, which the
            // cast here relies on.
            for (AudioSource node = heapList.first(-698769928); node != null; node = heapList.next((byte) -51)) {
                ((GlBufferHolder) node).release();
            }
            ScriptUtils.resetPendingFlags(false, true, 70739117);
            for (int i = 0; i < stripes.length; i++) {
                if (stripes[i] != null) {
                    stripes[i].destroy();
                    stripes[i] = null;
                }
            }
            for (int i = 0; i < layers.length; i++) {
                if (layers[i] != null) {
                    layers[i].destroy();
                    layers[i] = null;
                }
            }
            // Listeners hear onRelease only after the stripes and layers have been destroyed.
            notifyListeners();
            // setFlags also resets the sprite cache and sets frameId to 0.
            setFlags(0);
            released = true;
        }
    }

    @Override
    public final boolean hasAlpha() {
        return true;
    }

    @Override
    public final boolean isFogged() {
        return true;
    }

    @Override
    public final boolean isLit() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return layers[1] != null;
    }

    @Override
    public final boolean isTextured() {
        return true;
    }

    @Override
    public final boolean isStencilEnabled() {
        return true;
    }

    /**
     * Returns lightUnitCount - 2, the same value as getMaxLights and the length of lights.
     */
    @Override
    public final int getFrameCount() {
        return lightUnitCount - 2;
    }

    /**
     * Switches to 2D drawing: orthographic projection with fog, alpha test, lighting and depth
     * test off. It does nothing while stateFlags is exactly FLAG_2D. Example: after enter2D,
     * setAlphaTest(true) clears bits 1, 2 and 4 and leaves 0, so the next enter2D runs again;
     * setBlendMode clears only bits 4 and 8, so stateFlags stays FLAG_2D and enter2D stays a
     * no-op.
     */
    public final void enter2D() {
        if (stateFlags != FLAG_2D) {
            enterOrthoMode();
            setFog(false);
            setAlphaTest(false);
            setLightingEnabled(false);
            setDepthTest(false);
            // Assigned last, because the setters above clear bits of stateFlags as they run.
            stateFlags = FLAG_2D;
        }
    }

    @Override
    public final boolean isFlipped() {
        return false;
    }

    /**
     * New renderer of width × height with alpha as given and filtering off, filled by copyRegion
     * from the x and y passed in.
     */
    @Override
    public final RasterCanvas createSurfaceAt(int x, int y, int width, int height, boolean hasAlpha) {
        GlCacheRenderer sprite = new GlCacheRenderer(this, width, height, hasAlpha, false);
        sprite.copyRegion(0, 0, width, height, x, y);
        return sprite;
    }

    public abstract float zBufferScale();

    /**
     * Resets the sprite cache when one exists, then masks id to 31 bits, so -1 becomes 0x7fffffff
     * and 0x80000005 becomes 5.
     */
    @Override
    public void setFlags(int id) {
        if (spriteCache != null) {
            spriteCache.reset();
        }
        frameId = id & 0x7fffffff;
    }

    void restoreView() {
        resetToDefaults();
    }

    @Override
    public final BufferBank getModelView() {
        return projectionMatrix;
    }

    /**
     * Puts slot 1 back into the batch queue only when it exists and is inactive, and clears the
     * sprite cache when the add succeeds. It returns false when there is nothing to add or the
     * queue refuses it.
     */
    @Override
    public final boolean canResume() {
        if (layers[1] != null && !layers[1].isActive()) {
            boolean added = batchQueue.add(layers[1]);
            if (added) {
                spriteCache.clear();
            }
            return added;
        }
        return false;
    }

    /**
     * Counterpart of canResume: takes an active slot 1 out of the batch queue and clears the
     * sprite cache. It does nothing when the slot is missing or already inactive.
     */
    @Override
    public final void pauseRendering() {
        if (layers[1] != null && layers[1].isActive()) {
            batchQueue.remove(layers[1]);
            spriteCache.clear();
        }
    }

    @Override
    public final boolean isBusy() {
        return layers[1] != null && layers[1].isActive();
    }

    abstract MapTile2 createSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    /**
     * Each call makes a new holder of the given size and records it in heapList, so teardown
     * releases it. It becomes the current heap only when passed to setLayer or bindLayer.
     */
    @Override
    public final ClientUtil getLayer(int size) {
        GlBufferHolder holder = new GlBufferHolder(size);
        heapList.add(holder, -1305196685);
        return holder;
    }

    /**
     * In perspective mode the device viewport is the projection rect with the custom depth range;
     * in any other mode it is the whole surface with depth 0 to 1. The screen-mapping values after
     * the push always come from the projection rect.
     */
    final void updateViewport() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            viewportX = projectionX;
            viewportY = projectionY;
            viewportWidth = projectionWidth;
            viewportHeight = projectionHeight;
            depthRangeNear = customDepthNear;
            depthRangeFar = customDepthFar;
        } else {
            viewportX = 0;
            viewportY = 0;
            // Reads surface without a null check, so this branch needs a surface.
            viewportWidth = surface.getWidth();
            viewportHeight = surface.getHeight();
            depthRangeNear = 0.0F;
            depthRangeFar = 1.0F;
        }
        updateViewportState();
        // Example: projection rect 100, 50, 640, 480 gives halfWidth 320, halfHeight 240, centerX
        // 420 and centerY 290.
        halfWidth = projectionWidth / 2.0F;
        halfHeight = projectionHeight / 2.0F;
        centerX = projectionX + halfWidth;
        centerY = projectionY + halfHeight;
    }

    abstract void commitState();

    /**
     * Only handles made by createHeap and its variants work here. Any other ClientUtil type throws
     * ClassCastException.
     */
    @Override
    public final void setLayer(ClientUtil heap) {
        nativeHeap = ((GlBufferHolder) heap).heap;
    }

    abstract GlDynamicBuffer createIndexBuffer(boolean dynamic);

    /**
     * Presets for the active unit's colour and alpha modes: 0 none/none, 1 modulate/modulate, 2
     * add/modulate, 3 subtract/none, 4 blend/blend. Any other value changes nothing.
     */
    public final void applyBlendPreset(int preset) {
        switch (preset) {
            case 0:
                setBlendModes(BlendMode.NONE, BlendMode.NONE);
                break;
            case 1:
                setBlendModes(BlendMode.MODULATE, BlendMode.MODULATE);
                break;
            case 2:
                setBlendModes(BlendMode.ADD, BlendMode.MODULATE);
                break;
            case 3:
                setBlendModes(BlendMode.SUBTRACT, BlendMode.NONE);
                break;
            case 4:
                setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
                break;
            default:
                break;
        }
    }

    @Override
    public final int getViewportHeight() {
        return textureMemory + bufferMemory + otherMemory;
    }

    @Override
    public final RasterCanvas createSurface(int width, int height, boolean hasAlpha, boolean filtered) {
        return new GlCacheRenderer(this, width, height, hasAlpha, filtered);
    }

    /**
     * A zero-width or zero-height image becomes a 1 × 1 sprite of pixel 0, so a sprite is always
     * returned. Offsets and trims are copied in both cases, and cached is not read.
     */
    @Override
    public final RasterCanvas createTexture(GlyphData image, boolean cached) {
        RasterCanvas sprite;
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            // The image width doubles as the scanline, so the pixel rows are read as packed with
            // no padding.
            sprite = createSpriteFromPixels(image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), -30087220);
        } else {
            sprite = createSpriteFromPixels(new int[]{0}, 0, 1, 1, 1, 1717854027);
        }
        sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
        return sprite;
    }

    @Override
    public final RasterCanvas createBitmap(int[] pixels, int offset, int scanline, int width, int height, boolean hasAlpha) {
        return new GlCacheRenderer(this, width, height, pixels, offset, scanline);
    }

    /**
     * The image-to-sprite paths build their sprite through this: the pixels become a sprite the
     * same way as createBitmap. guard is a check argument only.
     */
    final RasterCanvas createSpriteFromPixels(int[] pixels, int offset, int scanline, int width, int height, int guard) {
        return new GlCacheRenderer(this, width, height, pixels, offset, scanline);
    }

    /**
     * Same steps as createSurfaceAt.
     */
    @Override
    public final RasterCanvas createBuffer(int x, int y, int width, int height, boolean hasAlpha) {
        GlCacheRenderer sprite = new GlCacheRenderer(this, width, height, hasAlpha, false);
        sprite.copyRegion(0, 0, width, height, x, y);
        return sprite;
    }

    abstract void syncState();

    @Override
    public final GlyphStyle createState(int width, int height, int[] lineOffsets, int[] lineWidths) {
        return NativeMask.createMask(this, width, height, lineOffsets, lineWidths);
    }

    /**
     * A new ambient value pushes both the ambient hook and the shared light parameters; an equal
     * value does nothing.
     */
    @Override
    public final void IA(float intensity) {
        if (this.ambientIntensity != intensity) {
            this.ambientIntensity = intensity;
            updateAmbient();
            updateLightParams();
        }
    }

    /**
     * The GlSampler2 constructor takes width and height before mode, the reverse of the order in
     * this method's parameter list.
     */
    @Override
    public final RenderBase2 createVertexBuffer(Model2 source, int textureType, int mode, int width, int height) {
        return new GlSampler2(this, source, textureType, width, height, mode);
    }

    // returns the bits of mask that are not set in flags
    @Override
    public final int getWidth(int flags, int mask) {
        return flags & mask ^ mask;
    }

    @Override
    public final int getHeight(int flags, int mask) {
        return flags | mask;
    }

    /**
     * tileX and tileZ go to the GlTerrain constructor ahead of the sizes.
     */
    @Override
    public final HeightMap createMap(int sizeX, int sizeZ, int[][] heights, int[][] colors, int scale, int tileX, int tileZ) {
        return new GlTerrain(this, tileX, tileZ, sizeX, sizeZ, heights, colors, scale);
    }

    @Override
    public final BufferBank getCameraA() {
        return scratchMatrix;
    }

    @Override
    public final Vector3 getPipeline() {
        return scratchTransform;
    }

    @Override
    public final ScriptOps4 createFont(int width, int height, int depth, int format, int samples, int flags) {
        return new OffscreenTarget(this, width, height, depth, format, samples, flags);
    }

    /**
     * Only GlFrameTarget instances are accepted. Other ScriptOps4 types throw ClassCastException.
     */
    @Override
    public final void setFont(ScriptOps4 target) {
        frameTarget = (GlFrameTarget) target;
    }

    /**
     * Null when no frame target has been set through setFont or its copies.
     */
    public final TriggerMarker getTargetFrame() {
        return frameTarget != null ? frameTarget.getFrame() : null;
    }

    /**
     * Projection rect back to the whole surface, then viewport and screen mapping are recomputed.
     * Reads surface without a null check.
     */
    public void resetProjectionViewport() {
        projectionX = 0;
        projectionY = 0;
        projectionWidth = surface.getWidth();
        projectionHeight = surface.getHeight();
        updateViewport();
    }

    /**
     * The rect is stored in every mode. It becomes the device viewport only in perspective mode,
     * but the screen mapping in updateViewport uses it straight away.
     */
    @Override
    public void setViewport(int x, int y, int width, int height) {
        this.projectionX = x;
        this.projectionY = y;
        this.projectionWidth = width;
        this.projectionHeight = height;
        updateViewport();
    }

    abstract CubeMapTexture createCubeTexture(PixelFormat source, ModeType descriptor, int width, int height);

    /** The model matrix of modelTransform, for the shaders' model-matrix uniform. */
    BufferBank getModelMatrix() {
        auxiliaryMatrix.setFrom(modelTransform);
        return auxiliaryMatrix;
    }

    /**
     * In perspective mode the product is rebuilt only when modelViewValid is false;
     * getModelViewTransform is called for its side effect of refilling modelViewMatrix. Other
     * modes return defaultModelView.
     */
    BufferBank getModelViewMatrix() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            if (!modelViewValid) {
                getModelViewTransform();
            }
            return modelViewMatrix;
        }
        return defaultModelView;
    }

    final BufferBank getCombinedMatrix() {
        return combinedMatrix;
    }

    /**
     * Same steps as resetAllState.
     */
    void resetState() {
        resetTextureUnits(7);
        applyAllState();
    }

    /**
     * Same steps as resetProjectionViewport.
     */
    @Override
    public void reset() {
        projectionX = 0;
        projectionY = 0;
        projectionWidth = surface.getWidth();
        projectionHeight = surface.getHeight();
        updateViewport();
    }

    /**
     * Shrinks the clip to its intersection with the rect after clamping the rect to the surface.
     * The scissor rect is pushed only when an edge moved, and the scissor switch is turned on at
     * that first change.
     */
    public final void resetRect(int left, int top, int right, int bottom) {
        int width;
        int height;
        // Without a surface, width and height are 0, so right and bottom are clamped to at most 0
        // and the clip is narrowed to empty.
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        int newLeft = left >= 0 ? left : 0;
        int newRight = right <= width ? right : width;
        int newTop = top >= 0 ? top : 0;
        int newBottom = bottom <= height ? bottom : height;
        int changed = 0;
        // Each edge only moves inward, so this can shrink the clip but never widen it. Example:
        // clip 0,0,800,600 on an 800x600 surface with resetRect(-10, 100, 900, 500) leaves left
        // and right as they are, moves top to 100 and bottom to 500.
        if (clipLeft < newLeft) {
            clipLeft = newLeft;
            changed = 1;
        }
        if (clipRight > newRight) {
            clipRight = newRight;
            changed = 1;
        }
        if (clipTop < newTop) {
            clipTop = newTop;
            changed = 1;
        }
        if (clipBottom > newBottom) {
            clipBottom = newBottom;
            changed = 1;
        }
        if (changed != 0) {
            if (!clipActive) {
                clipActive = true;
                updateScissorEnabled();
            }
            updateScissor();
        }
    }

    /**
     * Stores the offsets, then pushes both the viewport and the scissor, since both are computed
     * with the offsets.
     */
    final void setViewOffset(int viewOffsetX, int viewOffsetY) {
        this.viewOffsetX = viewOffsetX;
        this.viewOffsetY = viewOffsetY;
        updateViewportState();
        updateScissor();
    }

    abstract void updateViewportState();

    abstract void refreshState();

    abstract void updateScissorEnabled();

    @Override
    public void present() {
        resetProjectionViewport();
    }

    /**
     * Returns inverseCameraMatrix in perspective mode; otherwise the shared IDENTITY.
     */
    final BufferBank getInverseCamera() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return inverseCameraMatrix;
        }
        return IDENTITY;
    }

    /**
     * Installs a camera. It keeps the reference, fills cameraMatrix, inverts into
     * inverseCameraMatrix, and rebuilds viewProjection and the frustum planes. The model-view
     * cache is dropped here only in perspective mode; enterPerspectiveMode always drops it on
     * entry, so a camera set in another mode is picked up when perspective starts.
     */
    @Override
    public final void setPipelineB(Vector3 camera) {
        this.cameraTransform = camera;
        cameraMatrix.setFrom(this.cameraTransform);
        // The inversion works on inverseCameraTransform, not on the camera passed in.
        inverseCameraTransform.copyFrom(camera);
        inverseCameraTransform.invert();
        inverseCameraMatrix.setFrom(inverseCameraTransform);
        updateViewProjection();
        if (renderMode == RenderMode.PERSPECTIVE) {
            invalidateModelView();
        }
    }

    public Vector3 getTransform() {
        return cameraTransform;
    }

    /**
     * Custom depth range. It reaches the device viewport only in perspective mode, but
     * updateViewport runs every time.
     */
    @Override
    public void setScale(float near, float far) {
        this.customDepthNear = near;
        this.customDepthFar = far;
        updateViewport();
    }

    /**
     * Rebuilds viewProjection from cameraMatrix and projectionMatrix, extracts the six frustum
     * planes, and hands a copy to setProjectionMatrix. setPipeline and setCamera call this after
     * every change, so the projection helpers and plane tests read the current pair.
     */
    final void updateViewProjection() {
        viewProjection.copyFrom(cameraMatrix);
        viewProjection.multiply(projectionMatrix);
        viewProjection.extractLeftPlane(frustumPlanes[0]);
        viewProjection.extractRightPlane(frustumPlanes[1]);
        viewProjection.extractBottomPlane(frustumPlanes[2]);
        viewProjection.extractTopPlane(frustumPlanes[3]);
        viewProjection.extractNearPlane(frustumPlanes[4]);
        viewProjection.extractFarPlane(frustumPlanes[5]);
        combinedMatrix.copyFrom(viewProjection);
        setProjectionMatrix(combinedMatrix);
    }

    /**
     * Sets the active unit's matrix mode and pushes the matrix without checking for a change.
     */
    public final void setTextureMatrixMode(ScreenMode mode) {
        textureMatrixModes[textureUnit] = mode;
        syncTextureMatrix();
    }

    final void invalidateModelView() {
        modelViewValid = false;
    }

    abstract void updateBlendFunction();

    /**
     * Same steps as applyAllState.
     */
    final void reapplyState() {
        updateAmbient();
        updateDiffuse();
        updateAlphaTest();
        commitLights();
        updateLightDirection();
        updateLightParams();
        updateColorState();
        updateLighting();
        updateDepthTest();
        updateFog();
        updateFogColor();
        updateBlend();
        updateBlendFunction();
        updateAlphaBlend();
        for (int i = textureUnitCount - 1; i >= 0; i--) {
            setActiveTextureUnit(i);
            updateColorBlend();
            updateAlphaBlendMode();
            resetTextureMatrix();
        }
        updateTextureCombineMode();
        updateViewportState();
    }

    /**
     * Same as getModelViewMatrix.
     */
    BufferBank modelViewMatrix() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            if (!modelViewValid) {
                getModelViewTransform();
            }
            return modelViewMatrix;
        }
        return defaultModelView;
    }

    final void refreshTextureMatrix() {
        updateTextureMatrix();
    }

    final BufferBank getActiveProjection() {
        return projectionInUse;
    }

    /**
     * Calls onRelease on every listener in the registry's snapshot.
     */
    void notifyListeners() {
        for (Listener listener : (ArrayList<Listener>) listeners.snapshot((byte) 42)) {
            listener.onRelease();
        }
    }

    /**
     * Switches to NONE mode. It drops the model-view cache when leaving perspective, selects
     * defaultProjection and pushes it, recomputes the viewport for the whole surface, and clears
     * the low four flag bits. It does nothing if already in NONE.
     */
    final void enterDefaultMode() {
        if (this.renderMode != RenderMode.NONE) {
            RenderMode previous = this.renderMode;
            this.renderMode = RenderMode.NONE;
            if (previous == RenderMode.PERSPECTIVE) {
                invalidateModelView();
            }
            selectedProjection = defaultProjection;
            applyProjection();
            updateViewport();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Switches to ORTHO mode. ensureOrtho builds the matrix before it is selected and pushed. Only
     * FLAG_3D is cleared, so a stateFlags of FLAG_2D survives and enter2D stays a no-op.
     */
    final void enterOrthoMode() {
        if (this.renderMode != RenderMode.ORTHO) {
            RenderMode previous = this.renderMode;
            this.renderMode = RenderMode.ORTHO;
            if (previous == RenderMode.PERSPECTIVE) {
                invalidateModelView();
            }
            ensureOrtho();
            selectedProjection = orthoProjection;
            applyProjection();
            updateViewport();
            stateFlags &= ~FLAG_3D;
        }
    }

    /**
     * Marks the orthographic matrix as stale. It is rebuilt and pushed at once only in ORTHO mode;
     * otherwise the next enterOrthoMode rebuilds it.
     */
    final void invalidateOrtho() {
        orthoValid = false;
        if (renderMode == RenderMode.ORTHO) {
            ensureOrtho();
            applyProjection();
        }
    }

    @Override
    public final boolean isMapped() {
        return true;
    }

    /**
     * validatePerspective only sets the flag back to true, and the selected projection is pushed
     * again only in perspective mode.
     */
    final void invalidatePerspective() {
        perspectiveValid = false;
        validatePerspective();
        if (renderMode == RenderMode.PERSPECTIVE) {
            applyProjection();
        }
    }

    /**
     * Closes the material opened by setParameter and its copies; updateMaterial and its copies
     * throw until a material is opened again.
     */
    @Override
    public final void clearState() {
        materialActive = false;
    }

    final void validatePerspective() {
        if (!perspectiveValid) {
            perspectiveValid = true;
        }
    }

    abstract GlDynamicBuffer newIndexBuffer(boolean dynamic);

    /**
     * Same as decodeImage.
     */
    ImageData parseImage(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return new ImageData(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as setLighting(boolean).
     */
    final void setLightingEnabled(boolean enabled) {
        if (enabled != lightingEnabled) {
            lightingEnabled = enabled;
            updateLighting();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Pushes the depth-test state only on a change, then clears the low four flag bits.
     */
    final void setDepthTest(boolean enabled) {
        if (enabled != this.depthTestEnabled) {
            this.depthTestEnabled = enabled;
            updateDepthTest();
            stateFlags &= ~0xf;
        }
    }

    abstract void updateLighting();

    final BufferBank currentCombinedMatrix() {
        return combinedMatrix;
    }

    abstract TriggerMarker createFrame(int size, boolean mipmaps, int[][] faces);

    /**
     * Shorthand for createFloatTexture with offset 0 and stride 0.
     */
    final MapTile2 floatTextureFrom(PixelFormat source, int width, int height, boolean mipmaps, float[] data) {
        return createFloatTexture(source, width, height, mipmaps, data, 0, 0);
    }

    // clip outcode of the segment against the view frustum
    @Override
    public int projectPoint(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Each bit is set only when both endpoints lie beyond the same clip plane, so a nonzero
        // result means the whole segment is outside: 1 left, 2 right, 4 bottom, 8 top, 0x10 near,
        // 0x20 far. A zero result does not prove that any part of the segment is visible.
        int outcode = 0;
        // Reads rows of the column-major viewProjection: values[2], [6], [10] and [14] give clip
        // z; values[3], [7], [11] and [15] give w.
        float startZ = viewProjection.values[14] + viewProjection.values[2] * x1 + viewProjection.values[6] * y1 + viewProjection.values[10] * z1;
        float endZ = viewProjection.values[14] + viewProjection.values[2] * x2 + viewProjection.values[6] * y2 + viewProjection.values[10] * z2;
        float startW = viewProjection.values[15] + viewProjection.values[3] * x1 + viewProjection.values[7] * y1 + viewProjection.values[11] * z1;
        float endW = viewProjection.values[15] + viewProjection.values[3] * x2 + viewProjection.values[7] * y2 + viewProjection.values[11] * z2;
        // Example: with w = 1 at both ends, z values of -2 and -3 are both below -w and give 0x10,
        // while -2 and 0.5 give nothing. The far test runs only when the near test fails.
        if (startZ < -startW && endZ < -endW) {
            outcode |= 0x10;
        } else if (startZ > startW && endZ > endW) {
            outcode |= 0x20;
        }
        float startX = viewProjection.values[12] + viewProjection.values[0] * x1 + viewProjection.values[4] * y1 + viewProjection.values[8] * z1;
        float endX = viewProjection.values[12] + viewProjection.values[0] * x2 + viewProjection.values[4] * y2 + viewProjection.values[8] * z2;
        if (startX < -startW && endX < -endW) {
            outcode |= 1;
        }
        if (startX > startW && endX > endW) {
            outcode |= 2;
        }
        float startY = viewProjection.values[13] + viewProjection.values[1] * x1 + viewProjection.values[5] * y1 + viewProjection.values[9] * z1;
        float endY = viewProjection.values[13] + viewProjection.values[1] * x2 + viewProjection.values[5] * y2 + viewProjection.values[9] * z2;
        if (startY < -startW && endY < -endW) {
            outcode |= 4;
        }
        if (startY > startW && endY > endW) {
            outcode |= 8;
        }
        return outcode;
    }

    /**
     * Equals the length of lights, the most entries setLights can take.
     */
    @Override
    public final int getMaxLights() {
        return lightUnitCount - 2;
    }

    /**
     * Clears bits 1, 2 and 4 and keeps FLAG_3D, so 3D mode survives an alpha-test change but 2D
     * mode is left for enter2D to reapply.
     */
    final void setAlphaTest(boolean enabled) {
        if (enabled != this.alphaTestEnabled) {
            this.alphaTestEnabled = enabled;
            updateAlphaTest();
            stateFlags &= ~7;
        }
    }

    /**
     * Copies the first count entries. In perspective mode the count is committed at once;
     * otherwise it waits in activeLightCount for the next commitLights, such as the one in
     * applyAllState.
     */
    @Override
    public final void setLights(int count, Sprite[] newLights) {
        for (int i = 0; i < count; i++) {
            lights[i] = newLights[i];
        }
        this.activeLightCount = count;
        if (renderMode == RenderMode.PERSPECTIVE) {
            commitLights();
        }
    }

    /**
     * Same as IA.
     */
    @Override
    public final void setTime(float intensity) {
        if (this.ambientIntensity != intensity) {
            this.ambientIntensity = intensity;
            updateAmbient();
            updateLightParams();
        }
    }

    /**
     * Full setup after construction. Per-unit arrays and the 1 × 1 white and black textures come
     * first; then the vertex formats and samplers; then createPipeline, which builds the batch
     * queue and the fixed buffers; then the stream buffer, a full state push, the default
     * projection and viewport, the clip and the model transform; and last the renderers over the
     * two textures.
     */
    public final void initialize() {
        unitBindings = new ShaderSet[textureUnitCount];
        textureMatrices = new BufferBank[textureUnitCount];
        textureMatrixModes = new ScreenMode[textureUnitCount];
        colorBlendModes = new BlendMode[textureUnitCount];
        alphaBlendModes = new BlendMode[textureUnitCount];
        for (int i = 0; i < textureUnitCount; i++) {
            // Every unit starts with no colour or alpha mode, matrix mode NONE and a fresh matrix.
            alphaBlendModes[i] = BlendMode.NONE;
            colorBlendModes[i] = BlendMode.NONE;
            textureMatrixModes[i] = ScreenMode.NONE;
            textureMatrices[i] = new BufferBank();
        }
        lights = new Sprite[lightUnitCount - 2];
        // One pixel array is used for both textures: -1 (all bits set) for the white one, then
        // 0xFF000000 for the black one.
        int[] pixel = {-1};
        whiteSurface = createIntTexture(1, 1, false, pixel, 0, 0);
        pixel[0] = -16777216;
        blackSurface = createIntTexture(1, 1, false, pixel, 0, 0);
        // Makes a 262144-sized holder the current heap, replacing the one the constructor
        // installed.
        setLayer(new GlBufferHolder(262144));
        positionTexFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.TEXCOORD})});
        createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR})});
        fourStreamFormat = createVertexFormat(new AttribSet[]{new AttribSet(VertexAttrib.POSITION), new AttribSet(VertexAttrib.COLOR), new AttribSet(VertexAttrib.TEXCOORD), new AttribSet(VertexAttrib.NORMAL)});
        threeStreamFormat = createVertexFormat(new AttribSet[]{new AttribSet(VertexAttrib.POSITION), new AttribSet(VertexAttrib.COLOR), new AttribSet(VertexAttrib.TEXCOORD)});
        // Each slot gets one sampler built with false, false and one built with true, true;
        // releaseResources frees the second set.
        for (int i = 0; i < MAX_SAMPLERS; i++) {
            samplers[i] = new GlSampler2(this, 0, 0, false, false);
            renderSamplers[i] = new GlSampler2(this, 0, 0, true, true);
        }
        createPipeline();
        streamBuffer = createStreamBuffer(true);
        // The state push comes after createPipeline and the stream buffer, so everything the
        // pipeline builds exists when the hooks run.
        resetState();
        resetToDefaults();
        clearClip();
        resetTransforms();
        whiteRenderer = new GlCacheRenderer(this, whiteSurface);
        blackRenderer = new GlCacheRenderer(this, blackSurface);
        setBlendMode(3, 0);
    }

    /**
     * Rounds size down to a power of two by counting halvings. Example: 300 halves eight times to
     * 1, giving shift 8 and hint 256; 128 gives 128 and 129 gives 128. Sizes of 1, 0 or below give
     * shift 0 and hint 1.
     */
    @Override
    public final void setBufferMode(int size) {
        textureSizeShift = 0;
        for (; size > 1; size >>= 1) {
            textureSizeShift++;
        }
        textureSizeHint = 1 << textureSizeShift;
    }

    abstract void updateAlphaTest();

    abstract void updateAmbient();

    abstract void updateDiffuse();

    /**
     * The combine mode is global, not per unit, and is pushed only on a change.
     */
    public void setTextureCombineMode(int mode) {
        if (mode != this.textureCombineMode) {
            this.textureCombineMode = mode;
            updateTextureCombineMode();
        }
    }

    abstract void updateLightParams();

    abstract void updateColorState();

    /**
     * Uploads lights only on the fixed-function pipeline. Either way the pending count becomes the
     * applied count and the pending count returns to 0, so each setLights count is committed once.
     */
    final void commitLights() {
        if (isFixedFunction()) {
            uploadLights();
        }
        appliedLightCount = activeLightCount;
        activeLightCount = 0;
    }

    abstract void uploadLights();

    abstract boolean canLoadTexture(PixelFormat source, ModeType descriptor);

    abstract void setColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption);

    @Override
    public final void drawBytes(int x, int y, int width, int height, int color, int blendMode, byte[] data, int offset, int stride) {}

    final MapTile2 byteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data) {
        return createByteTexture(source, width, height, mipmaps, data, 0, 0);
    }

    /**
     * Same steps as enterDefaultMode.
     */
    final void switchToDefaultMode() {
        if (this.renderMode != RenderMode.NONE) {
            RenderMode previous = this.renderMode;
            this.renderMode = RenderMode.NONE;
            if (previous == RenderMode.PERSPECTIVE) {
                invalidateModelView();
            }
            selectedProjection = defaultProjection;
            applyProjection();
            updateViewport();
            stateFlags &= ~0xf;
        }
    }

    abstract MapTile2 buildSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    /**
     * Maps a world point through viewProjection into the projection viewport rect. Example: rect
     * 0,0,800,600 gives centerX 400 and halfWidth 400, so clipX / w = 0.5 lands at x 600. out[2]
     * is the camera-space z from cameraMatrix, not the projected depth. Points outside the frustum
     * are projected as well; unprojectPoint writes NaN for those.
     */
    @Override
    public void transformVector(float x, float y, float z, float[] out) {
        // w comes from the bottom row. The divisions below have no guard, so a w of 0 gives
        // infinities or NaN in out[0] and out[1].
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
        float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
        float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
        // clipX / w is the normalised x; it is scaled by the half-width and moved to the rect
        // centre. y is mapped the same way, with no flip.
        out[0] = centerX + halfWidth * clipX / w;
        out[1] = centerY + halfHeight * clipY / w;
        out[2] = depth;
    }

    abstract MapTile2 createFloatTexture(PixelFormat source, int width, int height, boolean mipmaps, float[] data, int offset, int stride);

    abstract MapTile2 createIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride);

    @Override
    public final void setMaterial(SceneGraph resource) {
        resourceTracker.track(this, resource);
    }

    /**
     * Computes the same segment outcode as projectPoint.
     */
    @Override
    public int measureText(int x1, int y1, int z1, int x2, int y2, int z2) {
        int outcode = 0;
        float startZ = viewProjection.values[14] + viewProjection.values[2] * x1 + viewProjection.values[6] * y1 + viewProjection.values[10] * z1;
        float endZ = viewProjection.values[14] + viewProjection.values[2] * x2 + viewProjection.values[6] * y2 + viewProjection.values[10] * z2;
        float startW = viewProjection.values[15] + viewProjection.values[3] * x1 + viewProjection.values[7] * y1 + viewProjection.values[11] * z1;
        float endW = viewProjection.values[15] + viewProjection.values[3] * x2 + viewProjection.values[7] * y2 + viewProjection.values[11] * z2;
        if (startZ < -startW && endZ < -endW) {
            outcode |= 0x10;
        } else if (startZ > startW && endZ > endW) {
            outcode |= 0x20;
        }
        float startX = viewProjection.values[12] + viewProjection.values[0] * x1 + viewProjection.values[4] * y1 + viewProjection.values[8] * z1;
        float endX = viewProjection.values[12] + viewProjection.values[0] * x2 + viewProjection.values[4] * y2 + viewProjection.values[8] * z2;
        if (startX < -startW && endX < -endW) {
            outcode |= 1;
        }
        if (startX > startW && endX > endW) {
            outcode |= 2;
        }
        float startY = viewProjection.values[13] + viewProjection.values[1] * x1 + viewProjection.values[5] * y1 + viewProjection.values[9] * z1;
        float endY = viewProjection.values[13] + viewProjection.values[1] * x2 + viewProjection.values[5] * y2 + viewProjection.values[9] * z2;
        if (startY < -startW && endY < -endW) {
            outcode |= 4;
        }
        if (startY > startW && endY > endW) {
            outcode |= 8;
        }
        return outcode;
    }

    /**
     * Fills with the white renderer tinted by color. Depth testing is disallowed only for the draw
     * and set back to allowed after, since this branch runs only when it was allowed; when it is
     * already disallowed the flag is left alone.
     */
    @Override
    public final void drawRect(int x, int y, int width, int height, int color, int blendMode) {
        if (depthTestAllowed) {
            setDepthTestAllowed(false);
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
            setDepthTestAllowed(true);
        } else {
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
        }
    }

    @Override
    public final GlyphStyle createRenderState(int width, int height, int[] lineOffsets, int[] lineWidths) {
        return NativeMask.createMask(this, width, height, lineOffsets, lineWidths);
    }

    public final int getActiveTextureUnit() {
        return textureUnit;
    }

    /**
     * Every per-unit setter acts on textureUnit, so callers select the unit first. Selecting the
     * unit that is already active skips updateActiveTextureUnit.
     */
    public final void setActiveTextureUnit(int unit) {
        if (this.textureUnit != unit) {
            this.textureUnit = unit;
            updateActiveTextureUnit();
        }
    }

    abstract VertexFormat defineVertexFormat(AttribSet[] attributes);

    @Override
    public final boolean isInitialized() {
        return layers[1] != null;
    }

    /**
     * Same presets as applyBlendPreset.
     */
    public final void setBlendPreset(int preset) {
        switch (preset) {
            case 0:
                setBlendModes(BlendMode.NONE, BlendMode.NONE);
                break;
            case 1:
                setBlendModes(BlendMode.MODULATE, BlendMode.MODULATE);
                break;
            case 2:
                setBlendModes(BlendMode.ADD, BlendMode.MODULATE);
                break;
            case 3:
                setBlendModes(BlendMode.SUBTRACT, BlendMode.NONE);
                break;
            case 4:
                setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes only the modes that changed for the active unit. On any change it clears
     * FLAG_TEXTURE, FLAG_BLEND and FLAG_3D but keeps FLAG_2D.
     */
    public final void setBlendModes(BlendMode colorMode, BlendMode alphaMode) {
        int changed = 0;
        if (colorBlendModes[textureUnit] != colorMode) {
            colorBlendModes[textureUnit] = colorMode;
            updateColorBlend();
            changed = 1;
        }
        if (alphaBlendModes[textureUnit] != alphaMode) {
            alphaBlendModes[textureUnit] = alphaMode;
            updateAlphaBlendMode();
            changed = 1;
        }
        if (changed != 0) {
            stateFlags &= ~0xd;
        }
    }

    @Override
    public final boolean supportsEffects() {
        return featureSupported;
    }

    final void reloadTextureMatrix() {
        updateTextureMatrix();
    }

    /**
     * Builds a pixel-space orthographic matrix over 0..width by 0..height with depth -1..1, or the
     * identity when there is no surface or a side is zero. It copies that into orthoCombined and
     * hands it to setProjectionMatrix. It does nothing while orthoValid is true, so a surface
     * resize needs invalidateOrtho first.
     */
    final void ensureOrtho() {
        if (!orthoValid) {
            int width;
            int height;
            if (surface != null) {
                width = surface.getWidth();
                height = surface.getHeight();
            } else {
                height = 0;
                width = 0;
            }
            BufferBank ortho = this.orthoProjection;
            if (width != 0 && height != 0) {
                ortho.setOrthographic(0.0F, width, 0.0F, height, -1.0F, 1.0F);
            } else {
                ortho.setIdentity();
            }
            orthoCombined.copyFrom(ortho);
            setProjectionMatrix(orthoCombined);
            orthoValid = true;
        }
    }

    abstract void setAlphaCombine(int unit, Mode mode, boolean option);

    /**
     * Same as setTextureCombineMode.
     */
    public void changeTextureCombineMode(int mode) {
        if (mode != this.textureCombineMode) {
            this.textureCombineMode = mode;
            updateTextureCombineMode();
        }
    }

    abstract void applyPendingState();

    public final BufferBank getTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    /**
     * Same as setTextureMatrixMode.
     */
    public final void changeTextureMatrixMode(ScreenMode mode) {
        textureMatrixModes[textureUnit] = mode;
        syncTextureMatrix();
    }

    /**
     * Only a unit whose mode is not NONE is reset, so a matrix edited while its mode is NONE keeps
     * its values.
     */
    final void resetTextureMatrix() {
        if (textureMatrixModes[textureUnit] != ScreenMode.NONE) {
            textureMatrixModes[textureUnit] = ScreenMode.NONE;
            textureMatrices[textureUnit].setIdentity();
            syncTextureMatrix();
        }
    }

    final BufferBank activeTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    abstract void updateTextureCombineMode();

    abstract void updateTextureMatrix();

    /**
     * The cast to GlStateManager throws ClassCastException when this context is of another
     * subclass.
     */
    @Override
    public final LayerBase createProgram(SpriteFactory config, GlyphData[] emitters, boolean flag) {
        return new BitmapFont((GlStateManager) this, config, emitters, flag);
    }

    abstract void updateColorBlend();

    abstract void updateAlphaBlendMode();

    Position getMaterial() {
        return material;
    }

    /**
     * Opens the material: stores the id and material and sets materialActive, which updateMaterial
     * and its copies require.
     */
    @Override
    public final void setParameter(int id, Position material) {
        this.materialId = id;
        this.material = material;
        materialActive = true;
    }

    /**
     * Tries to build the shader stages. Any Exception from them is printed and replaced by the
     * fixed-function stages, with fixedFunction set. Then the batch queue is sized to the surface
     * (0 × 0 without one), slot 1 gets a DefaultProgram on the shader path only, a pending stripe
     * is ended and cleared, and createResources builds the fixed buffers.
     */
    final void createPipeline() {
        sharedResources = new SharedResources(this);
        // Reset before the attempt, so a rebuild after an earlier fallback tries the shader path
        // again.
        fixedFunction = false;
        try {
            renderStage = new ShaderRenderStage(this);
            blendStage = new ShaderBlendStage(this);
            materialStage = new ShaderMaterialStage(this);
            shaderPipeline = new ShaderPipeline(this, sharedResources, true);
            shaderPass = new ShaderPass(this, sharedResources);
        } catch (Exception e) {
            e.printStackTrace();
            renderStage = new FixedRenderStage(this);
            blendStage = new FixedBlendStage(this);
            materialStage = new FixedMaterialStage(this);
            shaderPipeline = null;
            shaderPass = null;
            fixedFunction = true;
        }
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        batchQueue = new BatchQueue(this, width, height);
        if (!fixedFunction) {
            // Only the shader path has a program in slot 1, so the isReady-style queries report
            // false after a fallback.
            layers[1] = new DefaultProgram(this);
            batchQueue.add(layers[1]);
        }
        if (pendingStripe != null) {
            pendingStripe.end();
            pendingStripe = null;
        }
        createResources();
    }

    /**
     * Invalidates both projections, goes to NONE mode, resets the projection rect to the whole
     * surface, and clears the clip. invalidateOrtho rebuilds nothing unless the context is already
     * in ORTHO mode.
     */
    void resetToDefaults() {
        invalidateOrtho();
        invalidatePerspective();
        enterDefaultMode();
        resetProjectionViewport();
        clearClip();
    }

    /**
     * Maps a mode to three cached states and pushes only those that differ. Example: going from
     * mode 1 to mode 2 turns alpha blending off and switches the function to ADDITIVE while
     * blending stays on, so updateAlphaBlend and updateBlendFunction run but updateBlend does not.
     */
    final void setBlendMode(int mode) {
        if (this.blendMode != mode) {
            CullMode function;
            boolean alphaBlend;
            boolean blend;
            if (mode == 1) {
                function = CullMode.STANDARD;
                alphaBlend = true;
                blend = true;
            } else if (mode == 2) {
                function = CullMode.ADDITIVE;
                alphaBlend = false;
                blend = true;
            } else if (mode == 128) {
                function = CullMode.SPECIAL;
                alphaBlend = true;
                blend = true;
            } else {
                function = CullMode.NONE;
                alphaBlend = false;
                blend = false;
            }
            if (alphaBlend != alphaBlendActive) {
                alphaBlendActive = alphaBlend;
                updateAlphaBlend();
            }
            if (blend != blendActive) {
                blendActive = blend;
                updateBlend();
            }
            if (function != cullMode) {
                cullMode = function;
                updateBlendFunction();
            }
            this.blendMode = mode;
            // Clears FLAG_BLEND and FLAG_3D. FLAG_2D survives, so 2D drawing can change blending
            // without re-entering 2D.
            stateFlags &= ~0xc;
        }
    }

    /**
     * Pushes the blend function again only when the override value changes.
     */
    final void setBlendOverride(int value) {
        if (blendOverride != value) {
            blendOverride = value;
            updateBlendFunction();
        }
    }

    abstract void resetTextureUnits(int count);

    /**
     * Draws a dashed line from (x1, y1) to (x2, y2) in ortho mode through stripe 13, with one
     * upload and one draw per dash and depth writes off during the walk. dashLength and gapLength
     * are lengths along the line, and phase shifts where the pattern starts.
     */
    @Override
    public void drawPolygon(int x1, int y1, int x2, int y2, int color, int blendMode, int dashLength, int gapLength, int phase) {
        float deltaX = (float) x2 - x1;
        float dirY = (float) y2 - y1;
        float dirX;
        // A zero-length line gets direction (1, 0) instead of dividing by zero.
        if (deltaX == 0.0F && dirY == 0.0F) {
            dirX = 1.0F;
        } else {
            float invLength = (float) (1.0 / Math.sqrt(deltaX * deltaX + dirY * dirY));
            dirX = deltaX * invLength;
            dirY *= invLength;
        }
        enterOrthoMode();
        GlStripe stripe = stripes[13];
        stripe.begin();
        stripe.setColor(color);
        setBlendMode(blendMode);
        stripe.apply();
        setDepthWrite(false);
        // Example: dash 4, gap 2, phase 5 gives offset 5, past the dash, so the walk starts 1 in
        // (4 + 2 - 5) with a full dash. Phase 3 gives offset 3, so the first dash is shortened to
        // 1. A negative phase gives a negative Java remainder and a first dash longer than
        // dashLength.
        int offset = phase % (gapLength + dashLength);
        float dashX = dirX * dashLength;
        float dashY = dirY * dashLength;
        float startOffsetX = 0.0F;
        float startOffsetY = 0.0F;
        float segmentX = dashX;
        float segmentY = dashY;
        if (offset > dashLength) {
            startOffsetX = dirX * (dashLength + gapLength - offset);
            startOffsetY = dirY * (dashLength + gapLength - offset);
        } else {
            segmentX = dirX * (dashLength - offset);
            segmentY = dirY * (dashLength - offset);
        }
        float posX = x1 + startOffsetX;
        float posY = y1 + startOffsetY;
        float gapX = dirX * gapLength;
        float gapY = dirY * gapLength;
        // Each pass clamps the dash end to x2 and y2 per axis, stops once the start has passed the
        // end on either axis, and then advances by the drawn segment plus one gap.
        while (true) {
            // The axis tests take their direction from the order of x1 and x2. For a vertical line
            // x2 equals x1, the else branch runs and posX never falls below x2, so only the y
            // tests end the walk.
            if (x2 > x1) {
                if (posX > x2) {
                    break;
                }
                if (posX + segmentX > x2) {
                    segmentX = x2 - posX;
                }
            } else {
                if (posX < x2) {
                    break;
                }
                if (posX + segmentX < x2) {
                    segmentX = x2 - posX;
                }
            }
            if (y2 > y1) {
                if (posY > y2) {
                    break;
                }
                if (posY + segmentY > y2) {
                    segmentY = y2 - posY;
                }
            } else {
                if (posY < y2) {
                    break;
                }
                if (posY + segmentY < y2) {
                    segmentY = y2 - posY;
                }
            }
            if (!uploadLine(posX, posY, 0.0F, posX + segmentX, posY + segmentY, 0.0F)) {
                return;
            }
            drawLineBuffer();
            posX += gapX + segmentX;
            posY += gapY + segmentY;
            // Every dash after the first is full length until clamped at the end.
            segmentX = dashX;
            segmentY = dashY;
        }
        setDepthWrite(true);
        stripe.end();
    }

    public abstract void bindVertexFormat(VertexFormat format);

    public final BufferBank getUnitTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    /**
     * Pushes fog on or off only on a change, then clears the low four flag bits.
     */
    final void setFog(boolean enabled) {
        if (enabled != this.fogEnabled) {
            this.fogEnabled = enabled;
            updateFog();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Colour and range are compared and stored together. refreshFog pushes the colour and reloads
     * a pending stripe, then updateFog pushes the rest; nothing happens when all three values
     * match.
     */
    @Override
    public final void applyFog(int color, int start, int end) {
        if (this.fogColor != color || this.fogStart != start || this.fogEnd != end) {
            this.fogColor = color;
            this.fogStart = start;
            this.fogEnd = end;
            refreshFog();
            updateFog();
        }
    }

    /**
     * Reloads a pending stripe, then pushes the fog colour.
     */
    final void refreshFog() {
        if (pendingStripe != null) {
            pendingStripe.reload();
        }
        updateFogColor();
    }

    abstract void updateFogColor();

    abstract void flushCommands();

    abstract void setDepthWrite(boolean enabled);

    @Override
    public final boolean isClipped() {
        return true;
    }

    abstract GlBuffer createBuffer(boolean dynamic);

    abstract VertexFormat createVertexFormat(AttribSet[] attributes);

    public abstract void setVertexFormat(VertexFormat format);

    public abstract void setVertexBuffer(int stream, GlBuffer buffer);

    final BufferBank textureMatrixForUnit() {
        return textureMatrices[textureUnit];
    }

    /**
     * Draws the black renderer over the surface with the mask at maskX, maskY, through corner
     * points (0, 0), (width, 0) and (0, height). Depth testing is disallowed for the draw and
     * allowed again after; layer is not read.
     */
    @Override
    public final void setTextureSlot(int layer, GlyphStyle mask, int maskX, int maskY) {
        setDepthTestAllowed(false);
        blackRenderer.drawTexturedPolygonRaw(0.0F, 0.0F, getSurface(-1798181822).getWidth(), 0.0F, 0.0F, getSurface(-2128917708).getHeight(), 0, mask, maskX, maskY);
        setDepthTestAllowed(true);
    }

    /**
     * Same steps as drawRect.
     */
    @Override
    public final void drawShaded(int x, int y, int width, int height, int color, int blendMode) {
        if (depthTestAllowed) {
            setDepthTestAllowed(false);
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
            setDepthTestAllowed(true);
        } else {
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
        }
    }

    /**
     * Copies selectedProjection into projectionInUse, pushes it, and recovers the near and far
     * planes from it. Example: values[10] = 1.5, values[14] = -1.5, values[11] = 1 and values[15]
     * = 0 give nearPlane 1.5 / 1.5 = 1 and farPlane (-1.5 - 0) / (1 - 1.5) = 3. Fog is refreshed
     * afterwards.
     */
    final void applyProjection() {
        projectionInUse.copyFrom(selectedProjection);
        setProjectionMatrix(projectionInUse);
        farPlane = (projectionInUse.values[14] - projectionInUse.values[15]) / (projectionInUse.values[11] - projectionInUse.values[10]);
        nearPlane = -projectionInUse.values[14] / projectionInUse.values[10];
        refreshFog();
    }

    public abstract Widget loadTexture(String name);

    @Override
    public final void drawTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
            int color2, int color3, int blendMode) {}

    @Override
    final void drawLayer(int x, int y, int length, int color, int blendMode) {}

    /**
     * Horizontal run of length pixels starting at x, drawn as a one-pixel line.
     */
    @Override
    public final void drawPoint(int x, int y, int length, int color, int blendMode) {
        drawLine(x, y, x + length, y, color, blendMode);
    }

    abstract void finishFrame();

    public abstract void loadMatrices(BufferBank model, BufferBank view, BufferBank projection);

    /**
     * Same walk as drawComposite2: phase is taken modulo dash + gap, and each dash end is clipped
     * to x2 and y2 per axis.
     */
    @Override
    public void drawComposite(int x1, int y1, int x2, int y2, int color, int blendMode, int dashLength, int gapLength, int phase) {
        // The same direction fallback as drawPolygon.
        float deltaX = (float) x2 - x1;
        float dirY = (float) y2 - y1;
        float dirX;
        if (deltaX == 0.0F && dirY == 0.0F) {
            dirX = 1.0F;
        } else {
            float invLength = (float) (1.0 / Math.sqrt(deltaX * deltaX + dirY * dirY));
            dirX = deltaX * invLength;
            dirY *= invLength;
        }
        enterOrthoMode();
        GlStripe stripe = stripes[13];
        stripe.begin();
        stripe.setColor(color);
        setBlendMode(blendMode);
        stripe.apply();
        setDepthWrite(false);
        // Same offset rule as drawPolygon: an offset past the dash moves the start, and otherwise
        // the first dash is shortened.
        int offset = phase % (gapLength + dashLength);
        float dashX = dirX * dashLength;
        float dashY = dirY * dashLength;
        float startOffsetX = 0.0F;
        float startOffsetY = 0.0F;
        float segmentX = dashX;
        float segmentY = dashY;
        if (offset > dashLength) {
            startOffsetX = dirX * (dashLength + gapLength - offset);
            startOffsetY = dirY * (dashLength + gapLength - offset);
        } else {
            segmentX = dirX * (dashLength - offset);
            segmentY = dirY * (dashLength - offset);
        }
        float posX = x1 + startOffsetX;
        float posY = y1 + startOffsetY;
        float gapX = dirX * gapLength;
        float gapY = dirY * gapLength;
        while (true) {
            if (x2 > x1) {
                if (posX > x2) {
                    break;
                }
                if (posX + segmentX > x2) {
                    segmentX = x2 - posX;
                }
            } else {
                if (posX < x2) {
                    break;
                }
                if (posX + segmentX < x2) {
                    segmentX = x2 - posX;
                }
            }
            if (y2 > y1) {
                if (posY > y2) {
                    break;
                }
                if (posY + segmentY > y2) {
                    segmentY = y2 - posY;
                }
            } else {
                if (posY < y2) {
                    break;
                }
                if (posY + segmentY < y2) {
                    segmentY = y2 - posY;
                }
            }
            if (!uploadLine(posX, posY, 0.0F, posX + segmentX, posY + segmentY, 0.0F)) {
                return;
            }
            drawLineBuffer();
            posX += gapX + segmentX;
            posY += gapY + segmentY;
            segmentX = dashX;
            segmentY = dashY;
        }
        setDepthWrite(true);
        stripe.end();
    }

    @Override
    public void drawBatchBlended(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY, int dashLength, int gapLength, int phase) {}

    @Override
    public final void drawTexturedAlt(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY) {}

    /**
     * Draws a line of the given thickness as one textured triangle through the white renderer.
     * Both ends move by +1 and are truncated to int; the start then steps back one unit along the
     * line; and the corners are the start and the end shifted back along the normal by half the
     * thickness, plus the start shifted forward.
     */
    @Override
    public final void drawGlyph(int x1, int y1, int x2, int y2, int color, int thickness, int blendMode) {
        int startX = (int) (x1 + 1.0F);
        int startY = (int) (y1 + 1.0F);
        int endX = (int) (x2 + 1.0F);
        int endY = (int) (y2 + 1.0F);
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        // Example: (0, 0) to (10, 0), thickness 1. The start becomes (1, 1) and the end (11, 1);
        // the direction is (1, 0), the adjusted start (0, 1), the normal (0, 1) and the offset (0,
        // 0.5), so the corners are (0, 0.5), (11, 0.5) and (0, 1.5).
        float invLength = 1.0F / (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        float dirX = deltaX * invLength;
        float dirY = deltaY * invLength;
        int adjustedX = (int) (startX - dirX);
        int adjustedY = (int) (startY - dirY);
        float normalX = -dirY;
        float normalY = dirX;
        float offsetX = normalX * (0.5F * thickness);
        float offsetY = normalY * (0.5F * thickness);
        whiteRenderer.drawTexturedTriangle(adjustedX - offsetX, adjustedY - offsetY, endX - offsetX, endY - offsetY, adjustedX + offsetX, adjustedY + offsetY, 0, color, blendMode);
    }

    abstract void updateScissor();

    /**
     * Draws the two vertices last written by uploadLine: the line buffer on stream 0, the
     * position-only format, and one LINES primitive.
     */
    final void drawLineBuffer() {
        setVertexBuffer(0, lineBuffer);
        setVertexFormat(lineFormat);
        drawPrimitives(HtKind.LINES, 0, 1);
    }

    /**
     * Two triangle-strip primitives taken from the start of the static quad buffer.
     */
    public final void drawQuad() {
        drawQuadBuffer(HtKind.TRIANGLE_STRIP, 2);
    }

    final void drawQuadBuffer(HtKind type, int count) {
        setVertexBuffer(0, quadBuffer);
        setVertexFormat(quadFormat);
        drawPrimitives(type, 0, count);
    }

    public abstract void drawPrimitives(HtKind type, int first, int count);

    @Override
    public final Vector3 getPipelineB() {
        return scratchTransform;
    }

    /**
     * Writes left, top, right, bottom; bounds needs at least four slots.
     */
    @Override
    public final void getClip(int[] bounds) {
        bounds[0] = clipLeft;
        bounds[1] = clipTop;
        bounds[2] = clipRight;
        bounds[3] = clipBottom;
    }

    /**
     * Switches to 3D: perspective projection, fog, lighting and depth test on, and blend mode 1.
     * It is skipped while stateFlags is exactly FLAG_3D, and the assignment comes last because the
     * setters clear bits as they run.
     */
    final void enter3D() {
        if (stateFlags != FLAG_3D) {
            enterPerspectiveMode();
            setFog(true);
            setLightingEnabled(true);
            setDepthTest(true);
            setBlendMode(1);
            stateFlags = FLAG_3D;
        }
    }

    abstract void setCullFace(int mode);

    final BufferBank activeCombinedMatrix() {
        return combinedMatrix;
    }

    abstract CubeMapTexture buildCubeTexture(PixelFormat source, ModeType descriptor, int width, int height);

    abstract MapTile2 makeSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    /**
     * Sum of the texture, buffer and other memory counters.
     */
    @Override
    public final int getOffheapBytes() {
        return textureMemory + bufferMemory + otherMemory;
    }

    @Override
    public final int getMaxTextures() {
        return textureMemory + bufferMemory + otherMemory;
    }

    @Override
    public final int getDepthBits() {
        return textureMemory + bufferMemory + otherMemory;
    }

    @Override
    public final boolean isMultisampled() {
        return true;
    }

    abstract void beginFrame();

    /**
     * Needs a material opened first by setParameter, setOption, setQuality or setAttribute,
     * otherwise a RuntimeException with an empty message is thrown. stripes[3] is refreshed only
     * when materialRefreshNeeded is set.
     */
    public final void updateMaterial(int id, Position material) {
        if (!materialActive) {
            throw new RuntimeException("");
        }
        this.materialId = id;
        this.material = material;
        if (materialRefreshNeeded) {
            stripes[3].updateParams();
            stripes[3].reload();
        }
    }

    @Override
    public final boolean isBound() {
        return true;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    BufferBank getDefaultModelView() {
        return defaultModelView;
    }

    abstract void bindStreamBuffer(GlDynamicBuffer buffer);

    @Override
    public final boolean isPresented() {
        return true;
    }

    @Override
    public final boolean isHighDetail() {
        return featureSupported;
    }

    @Override
    public final boolean isAvailable() {
        return featureSupported;
    }

    public abstract float depthPrecision();

    /**
     * Flushes the batch queue.
     */
    @Override
    public final void flush() {
        batchQueue.flush();
    }

    @Override
    public final boolean isCompressed() {
        return false;
    }

    /**
     * Same steps as resetProjectionViewport.
     */
    @Override
    public void invalidate() {
        projectionX = 0;
        projectionY = 0;
        projectionWidth = surface.getWidth();
        projectionHeight = surface.getHeight();
        updateViewport();
    }

    /**
     * Same as applyFog.
     */
    public final void updateFogParams(int color, int start, int end) {
        if (this.fogColor != color || this.fogStart != start || this.fogEnd != end) {
            this.fogColor = color;
            this.fogStart = start;
            this.fogEnd = end;
            refreshFog();
            updateFog();
        }
    }

    /**
     * Same as setScale.
     */
    @Override
    public void setOffset(float near, float far) {
        this.customDepthNear = near;
        this.customDepthFar = far;
        updateViewport();
    }

    /**
     * Same as allocateHeapBuffer.
     */
    public final NativeHeapBuffer newHeapBuffer(int size, boolean zeroed) {
        return nativeHeap.e(size, zeroed);
    }

    @Override
    public void setPosition(float near, float far) {
        this.customDepthNear = near;
        this.customDepthFar = far;
        updateViewport();
    }

    /**
     * Outside perspective mode this returns modelTransform itself. In perspective mode it fills
     * modelViewProduct with modelTransform times cameraTransform once per invalidation and
     * refreshes modelViewMatrix at the same time, so both stay in step.
     */
    Vector3 getModelViewTransform() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            if (!modelViewValid) {
                modelViewProduct.copyFrom(modelTransform);
                modelViewProduct.multiply(cameraTransform);
                modelViewMatrix.setFrom(modelViewProduct);
                modelViewValid = true;
            }
            return modelViewProduct;
        }
        return modelTransform;
    }

    abstract void uploadStreamBuffer(GlDynamicBuffer buffer);

    /**
     * The rect counts as full-surface when left ≤ 0, top ≤ 0, right ≥ width - 1 and bottom ≥
     * height - 1. Example on 800 × 600: (0, 0, 799, 599) clears the clip, while (0, 0, 798, 599)
     * sets the clip to that rect.
     */
    public final void fillMask(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        if (left <= 0 && right >= width - 1 && top <= 0 && bottom >= height - 1) {
            clearClip();
            return;
        }
        // Unlike resetRect, this replaces the clip and may widen it. Values are clamped to 0 and
        // to the surface size.
        clipLeft = left >= 0 ? left : 0;
        clipRight = right <= width ? right : width;
        clipTop = top >= 0 ? top : 0;
        clipBottom = bottom <= height ? bottom : height;
        // The scissor switch is pushed only for the first clip; the scissor rect is pushed on
        // every call that reaches here.
        if (!clipActive) {
            clipActive = true;
            updateScissorEnabled();
        }
        updateScissor();
    }

    /**
     * Same as fillMask: a full-surface rect clears the clip, otherwise the clamped rect replaces
     * it.
     */
    @Override
    public final void clipRect(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        if (left <= 0 && right >= width - 1 && top <= 0 && bottom >= height - 1) {
            clearClip();
            return;
        }
        clipLeft = left >= 0 ? left : 0;
        clipRight = right <= width ? right : width;
        clipTop = top >= 0 ? top : 0;
        clipBottom = bottom <= height ? bottom : height;
        if (!clipActive) {
            clipActive = true;
            updateScissorEnabled();
        }
        updateScissor();
    }

    /**
     * Same as fillMask, including the width - 1 and height - 1 full-surface test.
     */
    @Override
    public final void setClipRect(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        if (left <= 0 && right >= width - 1 && top <= 0 && bottom >= height - 1) {
            clearClip();
            return;
        }
        clipLeft = left >= 0 ? left : 0;
        clipRight = right <= width ? right : width;
        clipTop = top >= 0 ? top : 0;
        clipBottom = bottom <= height ? bottom : height;
        if (!clipActive) {
            clipActive = true;
            updateScissorEnabled();
        }
        updateScissor();
    }

    /**
     * Same as pauseRendering.
     */
    @Override
    public final void refresh() {
        if (layers[1] != null && layers[1].isActive()) {
            batchQueue.remove(layers[1]);
            spriteCache.clear();
        }
    }

    /**
     * Narrows the clip in the same way as resetRect. Edges never move outward, and the scissor is
     * pushed only on a change.
     */
    @Override
    public final void scissorRegion(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        int newLeft = left >= 0 ? left : 0;
        int newRight = right <= width ? right : width;
        int newTop = top >= 0 ? top : 0;
        int newBottom = bottom <= height ? bottom : height;
        int changed = 0;
        if (clipLeft < newLeft) {
            clipLeft = newLeft;
            changed = 1;
        }
        if (clipRight > newRight) {
            clipRight = newRight;
            changed = 1;
        }
        if (clipTop < newTop) {
            clipTop = newTop;
            changed = 1;
        }
        if (clipBottom > newBottom) {
            clipBottom = newBottom;
            changed = 1;
        }
        if (changed != 0) {
            if (!clipActive) {
                clipActive = true;
                updateScissorEnabled();
            }
            updateScissor();
        }
    }

    /**
     * Same as resetRect: the result is the current clip intersected with the clamped rect.
     */
    @Override
    public final void mask(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        int newLeft = left >= 0 ? left : 0;
        int newRight = right <= width ? right : width;
        int newTop = top >= 0 ? top : 0;
        int newBottom = bottom <= height ? bottom : height;
        int changed = 0;
        if (clipLeft < newLeft) {
            clipLeft = newLeft;
            changed = 1;
        }
        if (clipRight > newRight) {
            clipRight = newRight;
            changed = 1;
        }
        if (clipTop < newTop) {
            clipTop = newTop;
            changed = 1;
        }
        if (clipBottom > newBottom) {
            clipBottom = newBottom;
            changed = 1;
        }
        if (changed != 0) {
            if (!clipActive) {
                clipActive = true;
                updateScissorEnabled();
            }
            updateScissor();
        }
    }

    /**
     * Same as setViewport.
     */
    @Override
    public void setRegion(int x, int y, int width, int height) {
        this.projectionX = x;
        this.projectionY = y;
        this.projectionWidth = width;
        this.projectionHeight = height;
        updateViewport();
    }

    abstract void endFrame();

    /**
     * Same steps as drawRect.
     */
    @Override
    public final void drawAlpha(int x, int y, int width, int height, int color, int blendMode) {
        if (depthTestAllowed) {
            setDepthTestAllowed(false);
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
            setDepthTestAllowed(true);
        } else {
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
        }
    }

    /**
     * Same steps as drawRect.
     */
    @Override
    public final void fillRectD2(int x, int y, int width, int height, int color, int blendMode) {
        if (depthTestAllowed) {
            setDepthTestAllowed(false);
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
            setDepthTestAllowed(true);
        } else {
            whiteRenderer.drawTinted(x, y, width, height, 0, color, blendMode);
        }
    }

    final MapTile2 byteTextureFrom(PixelFormat source, int width, int height, boolean mipmaps, byte[] data) {
        return createByteTexture(source, width, height, mipmaps, data, 0, 0);
    }

    @Override
    public final void setIndex(int value) {}

    final BufferBank unitTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    /**
     * Same as drawPoint: a horizontal run of length pixels.
     */
    @Override
    public final void drawSpanFast(int x, int y, int length, int color, int blendMode) {
        drawLine(x, y, x + length, y, color, blendMode);
    }

    /**
     * Vertical run of length pixels downward from y.
     */
    @Override
    public final void drawTile(int x, int y, int length, int color, int blendMode) {
        drawLine(x, y, x, y + length, color, blendMode);
    }

    /**
     * Same vertical run as drawTile.
     */
    @Override
    public final void fillRect(int x, int y, int length, int color, int blendMode) {
        drawLine(x, y, x, y + length, color, blendMode);
    }

    /**
     * Grows the stream buffer when its capacity is below twice count: count 1000 grows a capacity
     * of 1500 but not one of 2000. ensureSize receives count itself.
     */
    final GlDynamicBuffer ensureStreamCapacity(int count) {
        if (streamBuffer.capacity() < count * 2) {
            streamBuffer.ensureSize(count);
        }
        return streamBuffer;
    }

    /**
     * One-pixel line through drawGlyph.
     */
    @Override
    public final void drawImage(int x1, int y1, int x2, int y2, int color, int blendMode) {
        drawGlyph(x1, y1, x2, y2, color, 1, blendMode);
    }

    /**
     * Same mapping as transformVector.
     */
    @Override
    public void projectVector(float x, float y, float z, float[] out) {
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
        float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
        float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
        out[0] = centerX + halfWidth * clipX / w;
        out[1] = centerY + halfHeight * clipY / w;
        out[2] = depth;
    }

    /**
     * Same steps as createPipeline.
     */
    final void initPipeline() {
        sharedResources = new SharedResources(this);
        fixedFunction = false;
        try {
            renderStage = new ShaderRenderStage(this);
            blendStage = new ShaderBlendStage(this);
            materialStage = new ShaderMaterialStage(this);
            shaderPipeline = new ShaderPipeline(this, sharedResources, true);
            shaderPass = new ShaderPass(this, sharedResources);
        } catch (Exception e) {
            e.printStackTrace();
            renderStage = new FixedRenderStage(this);
            blendStage = new FixedBlendStage(this);
            materialStage = new FixedMaterialStage(this);
            shaderPipeline = null;
            shaderPass = null;
            fixedFunction = true;
        }
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        batchQueue = new BatchQueue(this, width, height);
        if (!fixedFunction) {
            layers[1] = new DefaultProgram(this);
            batchQueue.add(layers[1]);
        }
        if (pendingStripe != null) {
            pendingStripe.end();
            pendingStripe = null;
        }
        createResources();
    }

    /**
     * Outline of a width × height box with edges at x, x + width - 1, y and y + height - 1.
     * Example: (10, 20, 5, 3) draws rows 20 and 22 from x 10 to 14 and columns 10 and 14 from y 20
     * to 22.
     */
    @Override
    public final void fillQuad(int x, int y, int width, int height, int color, int blendMode) {
        width--;
        height--;
        int offset = 0;
        // For D3dContext instances the top and bottom edges are drawn one row higher. The vertical
        // edges are not shifted.
        if (this instanceof D3dContext) {
            offset = -1;
        }
        drawLine(x, y + offset, x + width, y + offset, color, blendMode);
        drawLine(x, y + height + offset, x + width, y + height + offset, color, blendMode);
        drawLine(x, y, x, y + height, color, blendMode);
        drawLine(x + width, y, x + width, y + height, color, blendMode);
    }

    /**
     * Passes the rect to the batch queue.
     */
    @Override
    public final void drawGrid(int x, int y, int width, int height) {
        batchQueue.setRegion(x, y, width, height);
    }

    @Override
    public final void drawTextured(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY) {}

    abstract boolean isTextureSupported(PixelFormat source, ModeType descriptor);

    @Override
    public final void drawMesh(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY) {}

    byte[] loadFile(String group, String name) {
        return archive.getFile(group, name, (short) 32234);
    }

    @Override
    public void drawLitMesh(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY, int dashLength, int gapLength, int phase) {}

    @Override
    public void drawBatchTextured(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY, int dashLength, int gapLength, int phase) {}

    abstract boolean supportsSource(PixelFormat source, ModeType descriptor);

    public final boolean supportsFloatTextures() {
        return true;
    }

    /**
     * Same segment outcode as projectPoint.
     */
    @Override
    public int getColorAt(int x1, int y1, int z1, int x2, int y2, int z2) {
        int outcode = 0;
        float startZ = viewProjection.values[14] + viewProjection.values[2] * x1 + viewProjection.values[6] * y1 + viewProjection.values[10] * z1;
        float endZ = viewProjection.values[14] + viewProjection.values[2] * x2 + viewProjection.values[6] * y2 + viewProjection.values[10] * z2;
        float startW = viewProjection.values[15] + viewProjection.values[3] * x1 + viewProjection.values[7] * y1 + viewProjection.values[11] * z1;
        float endW = viewProjection.values[15] + viewProjection.values[3] * x2 + viewProjection.values[7] * y2 + viewProjection.values[11] * z2;
        if (startZ < -startW && endZ < -endW) {
            outcode |= 0x10;
        } else if (startZ > startW && endZ > endW) {
            outcode |= 0x20;
        }
        float startX = viewProjection.values[12] + viewProjection.values[0] * x1 + viewProjection.values[4] * y1 + viewProjection.values[8] * z1;
        float endX = viewProjection.values[12] + viewProjection.values[0] * x2 + viewProjection.values[4] * y2 + viewProjection.values[8] * z2;
        if (startX < -startW && endX < -endW) {
            outcode |= 1;
        }
        if (startX > startW && endX > endW) {
            outcode |= 2;
        }
        float startY = viewProjection.values[13] + viewProjection.values[1] * x1 + viewProjection.values[5] * y1 + viewProjection.values[9] * z1;
        float endY = viewProjection.values[13] + viewProjection.values[1] * x2 + viewProjection.values[5] * y2 + viewProjection.values[9] * z2;
        if (startY < -startW && endY < -endW) {
            outcode |= 4;
        }
        if (startY > startW && endY > endW) {
            outcode |= 8;
        }
        return outcode;
    }

    abstract void resetCounters();

    /**
     * Stores first, second, third and sixth into static DefaultProgram fields, which every context
     * shares.
     */
    @Override
    final void transform(float first, float second, float third, float fourth, float fifth, float sixth) {
        DefaultProgram.firstParam = first;
        DefaultProgram.secondParam = second;
        DefaultProgram.thirdParam = third;
        DefaultProgram.sixthParam = sixth;
    }

    /**
     * Same as getLayer: a new holder recorded in heapList.
     */
    @Override
    public final ClientUtil getLayerAt(int size) {
        GlBufferHolder holder = new GlBufferHolder(size);
        heapList.add(holder, 954516977);
        return holder;
    }

    /**
     * Same as getLayer.
     */
    @Override
    public final ClientUtil getLayerIndex(int size) {
        GlBufferHolder holder = new GlBufferHolder(size);
        heapList.add(holder, 1043291950);
        return holder;
    }

    /**
     * Same as setLayer; any handle that is not a GlBufferHolder throws ClassCastException.
     */
    @Override
    public final void bindLayer(ClientUtil heap) {
        nativeHeap = ((GlBufferHolder) heap).heap;
    }

    @Override
    final void setFrustum(float first, float second, float third, float fourth, float fifth, float sixth) {
        DefaultProgram.firstParam = first;
        DefaultProgram.secondParam = second;
        DefaultProgram.thirdParam = third;
        DefaultProgram.sixthParam = sixth;
    }

    @Override
    public final RasterCanvas createSurfaceEx(int width, int height, boolean hasAlpha, boolean filtered) {
        return new GlCacheRenderer(this, width, height, hasAlpha, filtered);
    }

    final MapTile2 intTexture(int width, int height, boolean mipmaps, int[] pixels) {
        return createIntTexture(width, height, mipmaps, pixels, 0, 0);
    }

    /**
     * Same steps as createTexture.
     */
    @Override
    public final RasterCanvas loadTexture(GlyphData image, boolean cached) {
        RasterCanvas sprite;
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            sprite = createSpriteFromPixels(image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), 1590143937);
        } else {
            sprite = createSpriteFromPixels(new int[]{0}, 0, 1, 1, 1, -507365457);
        }
        sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
        return sprite;
    }

    public abstract boolean checkDeviceLost();

    /**
     * Same steps as createTexture.
     */
    @Override
    public final RasterCanvas createTextureData(GlyphData image, boolean cached) {
        RasterCanvas sprite;
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            sprite = createSpriteFromPixels(image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), 266460858);
        } else {
            sprite = createSpriteFromPixels(new int[]{0}, 0, 1, 1, 1, 519176476);
        }
        sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
        return sprite;
    }

    /**
     * Same steps as createTexture.
     */
    @Override
    public final RasterCanvas createTextureImage(GlyphData image, boolean cached) {
        RasterCanvas sprite;
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            sprite = createSpriteFromPixels(image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), 983265941);
        } else {
            sprite = createSpriteFromPixels(new int[]{0}, 0, 1, 1, 1, -90753352);
        }
        sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
        return sprite;
    }

    /**
     * Same steps as setTextureSlot.
     */
    @Override
    public final void setTexture(int layer, GlyphStyle mask, int maskX, int maskY) {
        setDepthTestAllowed(false);
        blackRenderer.drawTexturedPolygonRaw(0.0F, 0.0F, getSurface(-2082523087).getWidth(), 0.0F, 0.0F, getSurface(-1721285786).getHeight(), 0, mask, maskX, maskY);
        setDepthTestAllowed(true);
    }

    /**
     * Same steps as setTextureSlot.
     */
    @Override
    public final void setTextureAt(int layer, GlyphStyle mask, int maskX, int maskY) {
        setDepthTestAllowed(false);
        blackRenderer.drawTexturedPolygonRaw(0.0F, 0.0F, getSurface(-1962122339).getWidth(), 0.0F, 0.0F, getSurface(-1976855718).getHeight(), 0, mask, maskX, maskY);
        setDepthTestAllowed(true);
    }

    /**
     * Same as createProgram, including the GlStateManager cast.
     */
    @Override
    public final LayerBase createShader(SpriteFactory config, GlyphData[] emitters, boolean flag) {
        return new BitmapFont((GlStateManager) this, config, emitters, flag);
    }

    /**
     * Same as createProgram.
     */
    @Override
    public final LayerBase createPipeline(SpriteFactory config, GlyphData[] emitters, boolean flag) {
        return new BitmapFont((GlStateManager) this, config, emitters, flag);
    }

    @Override
    public final boolean supportsShadows() {
        return true;
    }

    @Override
    public final boolean isAnimated() {
        return true;
    }

    /**
     * Same as createVertexBuffer, including the constructor's argument order.
     */
    @Override
    public final RenderBase2 createIndexBuffer(Model2 source, int textureType, int mode, int width, int height) {
        return new GlSampler2(this, source, textureType, width, height, mode);
    }

    /**
     * Same as createVertexBuffer.
     */
    @Override
    public final RenderBase2 createBufferAlt(Model2 source, int textureType, int mode, int width, int height) {
        return new GlSampler2(this, source, textureType, width, height, mode);
    }

    /**
     * Same as getWidth: the result keeps the bits of mask that flags lacks and never holds a bit
     * outside mask. Example: flags 0xF0 and mask 0x3C give 0x0C.
     */
    @Override
    public final int getRed(int flags, int mask) {
        return flags & mask ^ mask;
    }

    /**
     * Writes two xyz points, 24 bytes, at the start of bufferRaw and uploads them into the line
     * buffer. The dashed-line walks stop when this returns false.
     */
    boolean uploadLine(float x1, float y1, float z1, float x2, float y2, float z2) {
        bufferRaw.clear();
        bufferRaw.putFloat(x1);
        bufferRaw.putFloat(y1);
        bufferRaw.putFloat(z1);
        bufferRaw.putFloat(x2);
        bufferRaw.putFloat(y2);
        bufferRaw.putFloat(z2);
        return lineBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    /**
     * Same expression as getWidth: mask bits not set in flags.
     */
    @Override
    public final int getGreen(int flags, int mask) {
        return flags & mask ^ mask;
    }

    /**
     * Same expression as getWidth.
     */
    @Override
    public final int getBlue(int flags, int mask) {
        return flags & mask ^ mask;
    }

    public abstract boolean isDeviceReady();

    @Override
    public final HeightMap createMapA(int sizeX, int sizeZ, int[][] heights, int[][] colors, int scale, int tileX, int tileZ) {
        return new GlTerrain(this, tileX, tileZ, sizeX, sizeZ, heights, colors, scale);
    }

    @Override
    public final HeightMap createMapB(int sizeX, int sizeZ, int[][] heights, int[][] colors, int scale, int tileX, int tileZ) {
        return new GlTerrain(this, tileX, tileZ, sizeX, sizeZ, heights, colors, scale);
    }

    /**
     * Registers with LISTENER_KEY; registerListener and attachListener do the same.
     */
    public void addListener(Listener listener) {
        listeners.register(listener, LISTENER_KEY, -262862930);
    }

    abstract void updateAlphaBlend();

    @Override
    public final Vector3 getPipelineA() {
        return scratchTransform;
    }

    @Override
    public final Vector3 getProjection2() {
        return scratchTransform;
    }

    abstract void clearCaches();

    abstract void updateDepthTest();

    @Override
    public final Vector3 getFontState() {
        return scratchTransform;
    }

    @Override
    public final int getMaxSize() {
        return lightUnitCount - 2;
    }

    @Override
    public final Vector3 getTextureState() {
        return scratchTransform;
    }

    @Override
    public final int getMinSize() {
        return lightUnitCount - 2;
    }

    @Override
    public final int getStride() {
        return lightUnitCount - 2;
    }

    abstract void invalidateCaches();

    /**
     * Same as setLights.
     */
    @Override
    public final void setLightArray(int count, Sprite[] newLights) {
        for (int i = 0; i < count; i++) {
            lights[i] = newLights[i];
        }
        this.activeLightCount = count;
        if (renderMode == RenderMode.PERSPECTIVE) {
            commitLights();
        }
    }

    /**
     * Same as setLights.
     */
    @Override
    public final void setLightsAt(int count, Sprite[] newLights) {
        for (int i = 0; i < count; i++) {
            lights[i] = newLights[i];
        }
        this.activeLightCount = count;
        if (renderMode == RenderMode.PERSPECTIVE) {
            commitLights();
        }
    }

    @Override
    public final void setMaterialA(SceneGraph resource) {
        resourceTracker.track(this, resource);
    }

    @Override
    public final void setMaterialB(SceneGraph resource) {
        resourceTracker.track(this, resource);
    }

    /**
     * Same steps as setPipelineB.
     */
    @Override
    public final void setPipeline(Vector3 camera) {
        this.cameraTransform = camera;
        cameraMatrix.setFrom(this.cameraTransform);
        inverseCameraTransform.copyFrom(camera);
        inverseCameraTransform.invert();
        inverseCameraMatrix.setFrom(inverseCameraTransform);
        updateViewProjection();
        if (renderMode == RenderMode.PERSPECTIVE) {
            invalidateModelView();
        }
    }

    abstract void reloadShaders();

    @Override
    public final void resetDepth() {
        materialActive = false;
    }

    @Override
    public Vector3 getPipelineState() {
        return cameraTransform;
    }

    @Override
    public final void setAntialias(boolean enabled) {}

    /**
     * Binds binding on the active unit, or the 1 × 1 white texture when binding is null, and
     * clears FLAG_TEXTURE. Passing the binding the unit already has does nothing.
     */
    public final void setUnitBinding(ShaderSet binding) {
        if (unitBindings[textureUnit] != binding) {
            unitBindings[textureUnit] = binding;
            if (binding != null) {
                binding.bind();
            } else {
                whiteSurface.bind();
            }
            stateFlags &= ~FLAG_TEXTURE;
        }
    }

    /**
     * Same as IA.
     */
    public final void changeAmbientIntensity(float intensity) {
        if (this.ambientIntensity != intensity) {
            this.ambientIntensity = intensity;
            updateAmbient();
            updateLightParams();
        }
    }

    /**
     * Same steps as commitLights.
     */
    final void flushLights() {
        if (isFixedFunction()) {
            uploadLights();
        }
        appliedLightCount = activeLightCount;
        activeLightCount = 0;
    }

    /**
     * Two independent change checks: first colour and intensities, then direction.
     * updateLightParams runs on every call, whether anything changed or not.
     */
    @Override
    public final void setLighting(int color, float diffuse, float back, float dirX, float dirY, float dirZ) {
        int colorChanged = this.lightColor != color ? 1 : 0;
        if (colorChanged != 0 || this.diffuseIntensity != diffuse || backIntensity != back) {
            this.lightColor = color;
            this.diffuseIntensity = diffuse;
            backIntensity = back;
            if (colorChanged != 0) {
                // Each channel becomes a value from 0 to 1: the masked value divided by its
                // full-scale mask, so 0xFF0000 / 16711680 = 1 for red. Example: colour 0x80FF00
                // gives red 128/255 ≈ 0.502, green 1 and blue 0.
                lightRed = (this.lightColor & 0xff0000) / 1.671168E07F;
                lightGreen = (this.lightColor & 0xff00) / 65280.0F;
                lightBlue = (this.lightColor & 0xff) / 255.0F;
                updateAmbient();
            }
            updateDiffuse();
        }
        if (rawLightDirection[0] != dirX || rawLightDirection[1] != dirY || rawLightDirection[2] != dirZ) {
            rawLightDirection[0] = dirX;
            rawLightDirection[1] = dirY;
            rawLightDirection[2] = dirZ;
            rawLightDirectionInverse[0] = -dirX;
            rawLightDirectionInverse[1] = -dirY;
            rawLightDirectionInverse[2] = -dirZ;
            // A zero direction gives 1 / 0 = infinity, and the normalised components become NaN.
            float invLength = (float) (1.0 / Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ));
            lightDirection[0] = dirX * invLength;
            lightDirection[1] = dirY * invLength;
            lightDirection[2] = dirZ * invLength;
            lightDirectionInverse[0] = -lightDirection[0];
            lightDirectionInverse[1] = -lightDirection[1];
            lightDirectionInverse[2] = -lightDirection[2];
            updateLightDirection();
            // Slopes are x and z per unit of y, scaled by 256 and truncated. Example: direction
            // (1, -2, 0.5) gives lightSlopeX -128 and lightSlopeZ -64. With dirY of 0 the float
            // division gives an infinity, which the int cast turns into Integer.MAX_VALUE or
            // MIN_VALUE, or 0 for 0 / 0.
            lightSlopeX = (int) (dirX * 256.0F / dirY);
            lightSlopeZ = (int) (dirZ * 256.0F / dirY);
        }
        updateLightParams();
    }

    @Override
    public final void setIndexAlt(int size) {
        // Same rounding as setBufferMode: size 100 gives 64, and any size up to 1 gives 1.
        textureSizeShift = 0;
        for (; size > 1; size >>= 1) {
            textureSizeShift++;
        }
        textureSizeHint = 1 << textureSizeShift;
    }

    /**
     * Same as applyFog.
     */
    public final void changeFogParams(int color, int start, int end) {
        if (this.fogColor != color || this.fogStart != start || this.fogEnd != end) {
            this.fogColor = color;
            this.fogStart = start;
            this.fogEnd = end;
            refreshFog();
            updateFog();
        }
    }

    /**
     * Same as applyFog.
     */
    public final void applyFogParams(int color, int start, int end) {
        if (this.fogColor != color || this.fogStart != start || this.fogEnd != end) {
            this.fogColor = color;
            this.fogStart = start;
            this.fogEnd = end;
            refreshFog();
            updateFog();
        }
    }

    public final TriggerMarker targetFrame() {
        return frameTarget != null ? frameTarget.getFrame() : null;
    }

    /**
     * Same as createCircleBuffer.
     */
    final void buildCircleBuffer() {
        circleBuffer = createBuffer(false);
        circleBuffer.allocate(3096, 12);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        for (int i = 0; i <= 256; i++) {
            double angle = i * 2 * Math.PI / 256.0;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            bufferRaw.putFloat(sin);
            bufferRaw.putFloat(cos);
            bufferRaw.putFloat(0.0F);
        }
        circleBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    @Override
    public final void setDither(boolean enabled) {}

    @Override
    public final void setSmoothing(boolean enabled) {}

    /**
     * Same as createFont.
     */
    @Override
    public final ScriptOps4 createFontGlyph(int width, int height, int depth, int format, int samples, int flags) {
        return new OffscreenTarget(this, width, height, depth, format, samples, flags);
    }

    /**
     * Same as createFont.
     */
    @Override
    public final ScriptOps4 createFontAt(int width, int height, int depth, int format, int samples, int flags) {
        return new OffscreenTarget(this, width, height, depth, format, samples, flags);
    }

    /**
     * Same as setFont; any type other than GlFrameTarget throws ClassCastException.
     */
    @Override
    public final void setFontStyle(ScriptOps4 target) {
        frameTarget = (GlFrameTarget) target;
    }

    /**
     * Same as setFont.
     */
    @Override
    public final void setTextFont(ScriptOps4 target) {
        frameTarget = (GlFrameTarget) target;
    }

    @Override
    public final void setCulling(boolean enabled) {}

    public void unregisterListener(Listener listener) {
        listeners.unregister(listener, 2034946737);
    }

    /**
     * Same as transform.
     */
    @Override
    final void applyTransform(float first, float second, float third, float fourth, float fifth, float sixth) {
        DefaultProgram.firstParam = first;
        DefaultProgram.secondParam = second;
        DefaultProgram.thirdParam = third;
        DefaultProgram.sixthParam = sixth;
    }

    @Override
    public final void fillArea(int x, int y, int width, int height) {
        batchQueue.setRegion(x, y, width, height);
    }

    abstract void updateLightDirection();

    /**
     * Same mapping as transformVector.
     */
    @Override
    public void projectVectorAlt(float x, float y, float z, float[] out) {
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
        float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
        float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
        out[0] = centerX + halfWidth * clipX / w;
        out[1] = centerY + halfHeight * clipY / w;
        out[2] = depth;
    }

    /**
     * Same as setParameter: opens the material.
     */
    @Override
    public final void setOption(int id, Position material) {
        this.materialId = id;
        this.material = material;
        materialActive = true;
    }

    abstract boolean acceptsSource(PixelFormat source, ModeType descriptor);

    /**
     * Same as setParameter.
     */
    @Override
    public final void setQuality(int id, Position material) {
        this.materialId = id;
        this.material = material;
        materialActive = true;
    }

    /**
     * Sets the unit's colour combine with both options false.
     */
    public final void setColorCombiner(int unit, Mode mode) {
        setColorCombine(unit, mode, false, false);
    }

    /**
     * Same steps as applyAllState.
     */
    final void refreshAllState() {
        updateAmbient();
        updateDiffuse();
        updateAlphaTest();
        commitLights();
        updateLightDirection();
        updateLightParams();
        updateColorState();
        updateLighting();
        updateDepthTest();
        updateFog();
        updateFogColor();
        updateBlend();
        updateBlendFunction();
        updateAlphaBlend();
        for (int i = textureUnitCount - 1; i >= 0; i--) {
            setActiveTextureUnit(i);
            updateColorBlend();
            updateAlphaBlendMode();
            resetTextureMatrix();
        }
        updateTextureCombineMode();
        updateViewportState();
    }

    /**
     * Same checks and steps as updateMaterial; it throws when no material is open.
     */
    @Override
    public final void setColor(int id, Position material) {
        if (!materialActive) {
            throw new RuntimeException("");
        }
        this.materialId = id;
        this.material = material;
        if (materialRefreshNeeded) {
            stripes[3].updateParams();
            stripes[3].reload();
        }
    }

    @Override
    public final RasterCanvas createBitmapEx(int[] pixels, int offset, int scanline, int width, int height, boolean hasAlpha) {
        return new GlCacheRenderer(this, width, height, pixels, offset, scanline);
    }

    /**
     * Same presets as applyBlendPreset.
     */
    public final void useBlendPreset(int preset) {
        switch (preset) {
            case 0:
                setBlendModes(BlendMode.NONE, BlendMode.NONE);
                break;
            case 1:
                setBlendModes(BlendMode.MODULATE, BlendMode.MODULATE);
                break;
            case 2:
                setBlendModes(BlendMode.ADD, BlendMode.MODULATE);
                break;
            case 3:
                setBlendModes(BlendMode.SUBTRACT, BlendMode.NONE);
                break;
            case 4:
                setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the material, like clearState.
     */
    @Override
    public final void presentFrame() {
        materialActive = false;
    }

    @Override
    public final void drawTriangleAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
            int color2, int color3, int blendMode) {}

    public abstract Widget getTexture(String name);

    /**
     * Same mapping as projectPoint. Use unprojectPoint when out-of-frustum points must be told
     * apart.
     */
    @Override
    public void transformPoint(float x, float y, float z, float[] out) {
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
        float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
        float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
        out[0] = centerX + halfWidth * clipX / w;
        out[1] = centerY + halfHeight * clipY / w;
        out[2] = depth;
    }

    abstract void compileShaders();

    // writes NaN to all three outputs when the point lies outside the frustum
    @Override
    public void unprojectPoint(float x, float y, float z, float[] out) {
        // Tests z first, then x, then y, each against -w to w inclusive. The first axis that fails
        // writes NaN to all three outputs and returns; a point inside gets the same mapping as
        // transformVector.
        float clipZ = viewProjection.values[14] + viewProjection.values[2] * x + viewProjection.values[6] * y + viewProjection.values[10] * z;
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        // The bounds are written as negated comparisons, so a NaN coordinate passes every test and
        // reaches the mapping.
        if (!(clipZ < -w) && !(clipZ > w)) {
            float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
            if (!(clipX < -w) && !(clipX > w)) {
                float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
                if (!(clipY < -w) && !(clipY > w)) {
                    float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
                    out[0] = centerX + halfWidth * clipX / w;
                    out[1] = centerY + halfHeight * clipY / w;
                    out[2] = depth;
                    return;
                }
                // xOut and yOut alias out, so all three writes land in the same array.
                float[] xOut = out;
                float[] yOut = out;
                out[2] = Float.NaN;
                yOut[1] = Float.NaN;
                xOut[0] = Float.NaN;
                return;
            }
            float[] xOut = out;
            float[] yOut = out;
            out[2] = Float.NaN;
            yOut[1] = Float.NaN;
            xOut[0] = Float.NaN;
            return;
        }
        float[] xOut = out;
        float[] yOut = out;
        out[2] = Float.NaN;
        yOut[1] = Float.NaN;
        xOut[0] = Float.NaN;
    }

    /**
     * True while slot 1 exists, whether or not it is active.
     */
    @Override
    public final boolean isActive() {
        return layers[1] != null;
    }

    @Override
    public final void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY) {}

    @Override
    public final void setClipMode(int value) {}

    @Override
    public final boolean isFrozen() {
        return true;
    }

    @Override
    public final boolean supportsSprites() {
        return true;
    }

    /**
     * Same as resetRect. To widen the clip, use fillMask or clearClip.
     */
    @Override
    public final void clearArea(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        int newLeft = left >= 0 ? left : 0;
        int newRight = right <= width ? right : width;
        int newTop = top >= 0 ? top : 0;
        int newBottom = bottom <= height ? bottom : height;
        int changed = 0;
        if (clipLeft < newLeft) {
            clipLeft = newLeft;
            changed = 1;
        }
        if (clipRight > newRight) {
            clipRight = newRight;
            changed = 1;
        }
        if (clipTop < newTop) {
            clipTop = newTop;
            changed = 1;
        }
        if (clipBottom > newBottom) {
            clipBottom = newBottom;
            changed = 1;
        }
        if (changed != 0) {
            if (!clipActive) {
                clipActive = true;
                updateScissorEnabled();
            }
            updateScissor();
        }
    }

    @Override
    final void drawSpan(int x, int y, int length, int color, int blendMode) {}

    abstract void updateBlend();

    /**
     * Same steps as createSurfaceAt.
     */
    @Override
    public final RasterCanvas createBufferEx(int x, int y, int width, int height, boolean hasAlpha) {
        GlCacheRenderer sprite = new GlCacheRenderer(this, width, height, hasAlpha, false);
        sprite.copyRegion(0, 0, width, height, x, y);
        return sprite;
    }

    /**
     * Same steps as createSurfaceAt.
     */
    @Override
    public final RasterCanvas createBufferAlt2(int x, int y, int width, int height, boolean hasAlpha) {
        GlCacheRenderer sprite = new GlCacheRenderer(this, width, height, hasAlpha, false);
        sprite.copyRegion(0, 0, width, height, x, y);
        return sprite;
    }

    @Override
    public final GlyphStyle createStateAlt(int width, int height, int[] lineOffsets, int[] lineWidths) {
        return NativeMask.createMask(this, width, height, lineOffsets, lineWidths);
    }

    @Override
    public final GlyphStyle createStateA(int width, int height, int[] lineOffsets, int[] lineWidths) {
        return NativeMask.createMask(this, width, height, lineOffsets, lineWidths);
    }

    @Override
    public final GlyphStyle createStateB(int width, int height, int[] lineOffsets, int[] lineWidths) {
        return NativeMask.createMask(this, width, height, lineOffsets, lineWidths);
    }

    /**
     * Same presets as applyBlendPreset.
     */
    public final void selectBlendPreset(int preset) {
        switch (preset) {
            case 0:
                setBlendModes(BlendMode.NONE, BlendMode.NONE);
                break;
            case 1:
                setBlendModes(BlendMode.MODULATE, BlendMode.MODULATE);
                break;
            case 2:
                setBlendModes(BlendMode.ADD, BlendMode.MODULATE);
                break;
            case 3:
                setBlendModes(BlendMode.SUBTRACT, BlendMode.NONE);
                break;
            case 4:
                setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
                break;
            default:
                break;
        }
    }

    /**
     * Same as setViewport.
     */
    @Override
    public void addRect(int x, int y, int width, int height) {
        this.projectionX = x;
        this.projectionY = y;
        this.projectionWidth = width;
        this.projectionHeight = height;
        updateViewport();
    }

    @Override
    public Vector3 getProjection() {
        return cameraTransform;
    }

    /**
     * The same one-pixel line as drawLine.
     */
    @Override
    public final void drawCircle(int x1, int y1, int x2, int y2, int color, int blendMode) {
        drawGlyph(x1, y1, x2, y2, color, 1, blendMode);
    }

    public final void useColorCombiner(int unit, Mode mode) {
        setColorCombine(unit, mode, false, false);
    }

    @Override
    public final boolean hasPending() {
        return layers[1] != null && layers[1].isActive();
    }

    /**
     * Same as getClip: left, top, right, bottom.
     */
    @Override
    public final void queryLimits(int[] bounds) {
        bounds[0] = clipLeft;
        bounds[1] = clipTop;
        bounds[2] = clipRight;
        bounds[3] = clipBottom;
    }

    @Override
    public final boolean needsReset() {
        return layers[1] != null && layers[1].isActive();
    }

    @Override
    public final boolean isDirty() {
        return layers[1] != null && layers[1].isActive();
    }

    @Override
    public final void drawPixels(int x, int y, int width, int height, int color, int blendMode, byte[] data, int offset, int stride) {}

    public void registerListener(Listener listener) {
        listeners.register(listener, LISTENER_KEY, -1967919090);
    }

    abstract void updateActiveTextureUnit();

    public void detachListener(Listener listener) {
        listeners.unregister(listener, 2141150313);
    }

    /**
     * Same teardown as clearBuffers, guarded by the same released flag.
     */
    @Override
    void dispose() {
        if (!released) {
            releaseResources();
            if (spriteCache != null) {
                spriteCache.clear();
            }
            for (AudioSource node = heapList.first(-2028214996); node != null; node = heapList.next((byte) -106)) {
                ((GlBufferHolder) node).release();
            }
            ScriptUtils.resetPendingFlags(false, true, -555572006);
            for (int i = 0; i < stripes.length; i++) {
                if (stripes[i] != null) {
                    stripes[i].destroy();
                    stripes[i] = null;
                }
            }
            for (int i = 0; i < layers.length; i++) {
                if (layers[i] != null) {
                    layers[i].destroy();
                    layers[i] = null;
                }
            }
            notifyListeners();
            setFlags(0);
            released = true;
        }
    }

    /**
     * Same as notifyListeners.
     */
    void dispatchListeners() {
        for (Listener listener : (ArrayList<Listener>) listeners.snapshot((byte) 105)) {
            listener.onRelease();
        }
    }

    void fireListeners() {
        for (Listener listener : (ArrayList<Listener>) listeners.snapshot((byte) 47)) {
            listener.onRelease();
        }
    }

    byte[] fetchFile(String group, String name) {
        return archive.getFile(group, name, (short) 32721);
    }

    public abstract boolean supportsNpotTextures();

    public abstract boolean supportsAnisotropy();

    public abstract boolean supportsCompression();

    final boolean usesFixedFunction() {
        return fixedFunction;
    }

    final boolean fixedFunctionActive() {
        return fixedFunction;
    }

    final void syncTextureMatrix() {
        updateTextureMatrix();
    }

    abstract void validateState();

    public abstract Widget findTexture(String name);

    public abstract void bindVertexBuffer(int stream, GlBuffer buffer);

    abstract boolean validateSource(PixelFormat source, ModeType descriptor);

    /**
     * One-pixel line through drawGlyph; the horizontal and vertical run helpers all end here.
     */
    public final void drawLine(int x1, int y1, int x2, int y2, int color, int blendMode) {
        drawGlyph(x1, y1, x2, y2, color, 1, blendMode);
    }

    abstract MapTile2 newSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    final MapTile2 textureFromInts(int width, int height, boolean mipmaps, int[] pixels) {
        return createIntTexture(width, height, mipmaps, pixels, 0, 0);
    }

    /**
     * Same checks and steps as updateMaterial.
     */
    @Override
    public final void setMode(int id, Position material) {
        if (!materialActive) {
            throw new RuntimeException("");
        }
        this.materialId = id;
        this.material = material;
        if (materialRefreshNeeded) {
            stripes[3].updateParams();
            stripes[3].reload();
        }
    }

    public abstract void useVertexFormat(VertexFormat format);

    public abstract void applyMatrices(BufferBank model, BufferBank view, BufferBank projection);

    public static boolean jaclibAvailable() {
        return TileGroup.getSharedInstance(-2049411303).isAvailable("jaclib", (byte) -23);
    }

    public static boolean hasJaclib() {
        return TileGroup.getSharedInstance(-2049411303).isAvailable("jaclib", (byte) -30);
    }

    public static boolean checkJaclibLoaded() {
        return TileGroup.getSharedInstance(-2049411303).isAvailable("jaclib", (byte) -88);
    }

    /**
     * Same steps as initialize.
     */
    public final void initializeRenderer() {
        unitBindings = new ShaderSet[textureUnitCount];
        textureMatrices = new BufferBank[textureUnitCount];
        textureMatrixModes = new ScreenMode[textureUnitCount];
        colorBlendModes = new BlendMode[textureUnitCount];
        alphaBlendModes = new BlendMode[textureUnitCount];
        for (int i = 0; i < textureUnitCount; i++) {
            alphaBlendModes[i] = BlendMode.NONE;
            colorBlendModes[i] = BlendMode.NONE;
            textureMatrixModes[i] = ScreenMode.NONE;
            textureMatrices[i] = new BufferBank();
        }
        lights = new Sprite[lightUnitCount - 2];
        int[] pixel = {-1};
        whiteSurface = createIntTexture(1, 1, false, pixel, 0, 0);
        pixel[0] = -16777216;
        blackSurface = createIntTexture(1, 1, false, pixel, 0, 0);
        setLayer(new GlBufferHolder(262144));
        positionTexFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.TEXCOORD})});
        createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR})});
        fourStreamFormat = createVertexFormat(new AttribSet[]{new AttribSet(VertexAttrib.POSITION), new AttribSet(VertexAttrib.COLOR), new AttribSet(VertexAttrib.TEXCOORD), new AttribSet(VertexAttrib.NORMAL)});
        threeStreamFormat = createVertexFormat(new AttribSet[]{new AttribSet(VertexAttrib.POSITION), new AttribSet(VertexAttrib.COLOR), new AttribSet(VertexAttrib.TEXCOORD)});
        for (int i = 0; i < MAX_SAMPLERS; i++) {
            samplers[i] = new GlSampler2(this, 0, 0, false, false);
            renderSamplers[i] = new GlSampler2(this, 0, 0, true, true);
        }
        createPipeline();
        streamBuffer = createStreamBuffer(true);
        resetState();
        resetToDefaults();
        clearClip();
        resetTransforms();
        whiteRenderer = new GlCacheRenderer(this, whiteSurface);
        blackRenderer = new GlCacheRenderer(this, blackSurface);
        setBlendMode(3, 0);
    }

    /**
     * Same as ensureStreamCapacity.
     */
    final GlDynamicBuffer reserveStreamBuffer(int count) {
        if (streamBuffer.capacity() < count * 2) {
            streamBuffer.ensureSize(count);
        }
        return streamBuffer;
    }

    /**
     * Same steps as createPipeline.
     */
    final void setupPipeline() {
        sharedResources = new SharedResources(this);
        fixedFunction = false;
        try {
            renderStage = new ShaderRenderStage(this);
            blendStage = new ShaderBlendStage(this);
            materialStage = new ShaderMaterialStage(this);
            shaderPipeline = new ShaderPipeline(this, sharedResources, true);
            shaderPass = new ShaderPass(this, sharedResources);
        } catch (Exception e) {
            e.printStackTrace();
            renderStage = new FixedRenderStage(this);
            blendStage = new FixedBlendStage(this);
            materialStage = new FixedMaterialStage(this);
            shaderPipeline = null;
            shaderPass = null;
            fixedFunction = true;
        }
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        batchQueue = new BatchQueue(this, width, height);
        if (!fixedFunction) {
            layers[1] = new DefaultProgram(this);
            batchQueue.add(layers[1]);
        }
        if (pendingStripe != null) {
            pendingStripe.end();
            pendingStripe = null;
        }
        createResources();
    }

    /**
     * Same steps as createPipeline.
     */
    final void buildPipeline() {
        sharedResources = new SharedResources(this);
        fixedFunction = false;
        try {
            renderStage = new ShaderRenderStage(this);
            blendStage = new ShaderBlendStage(this);
            materialStage = new ShaderMaterialStage(this);
            shaderPipeline = new ShaderPipeline(this, sharedResources, true);
            shaderPass = new ShaderPass(this, sharedResources);
        } catch (Exception e) {
            e.printStackTrace();
            renderStage = new FixedRenderStage(this);
            blendStage = new FixedBlendStage(this);
            materialStage = new FixedMaterialStage(this);
            shaderPipeline = null;
            shaderPass = null;
            fixedFunction = true;
        }
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        batchQueue = new BatchQueue(this, width, height);
        if (!fixedFunction) {
            layers[1] = new DefaultProgram(this);
            batchQueue.add(layers[1]);
        }
        if (pendingStripe != null) {
            pendingStripe.end();
            pendingStripe = null;
        }
        createResources();
    }

    /**
     * Any index from 0 to 15 is valid; a slot may be null before it is created or after teardown.
     */
    GlStripe getStripe(int index) {
        return stripes[index];
    }

    /**
     * Same steps as resetAllState.
     */
    void restoreState() {
        resetTextureUnits(7);
        applyAllState();
    }

    /**
     * Same walk as drawComposite. A sum of zero for dash and gap lengths throws on the modulo.
     */
    @Override
    public void drawComposite2(int x1, int y1, int x2, int y2, int color, int blendMode, int dashLength, int gapLength, int phase) {
        float deltaX = (float) x2 - x1;
        float dirY = (float) y2 - y1;
        float dirX;
        if (deltaX == 0.0F && dirY == 0.0F) {
            dirX = 1.0F;
        } else {
            float invLength = (float) (1.0 / Math.sqrt(deltaX * deltaX + dirY * dirY));
            dirX = deltaX * invLength;
            dirY *= invLength;
        }
        enterOrthoMode();
        GlStripe stripe = stripes[13];
        stripe.begin();
        stripe.setColor(color);
        setBlendMode(blendMode);
        stripe.apply();
        setDepthWrite(false);
        // Example: dash 5, gap 5, phase 12 gives offset 2, so the first dash is 3 long.
        int offset = phase % (gapLength + dashLength);
        float dashX = dirX * dashLength;
        float dashY = dirY * dashLength;
        float startOffsetX = 0.0F;
        float startOffsetY = 0.0F;
        float segmentX = dashX;
        float segmentY = dashY;
        if (offset > dashLength) {
            startOffsetX = dirX * (dashLength + gapLength - offset);
            startOffsetY = dirY * (dashLength + gapLength - offset);
        } else {
            segmentX = dirX * (dashLength - offset);
            segmentY = dirY * (dashLength - offset);
        }
        float posX = x1 + startOffsetX;
        float posY = y1 + startOffsetY;
        float gapX = dirX * gapLength;
        float gapY = dirY * gapLength;
        while (true) {
            if (x2 > x1) {
                if (posX > x2) {
                    break;
                }
                if (posX + segmentX > x2) {
                    segmentX = x2 - posX;
                }
            } else {
                if (posX < x2) {
                    break;
                }
                if (posX + segmentX < x2) {
                    segmentX = x2 - posX;
                }
            }
            if (y2 > y1) {
                if (posY > y2) {
                    break;
                }
                if (posY + segmentY > y2) {
                    segmentY = y2 - posY;
                }
            } else {
                if (posY < y2) {
                    break;
                }
                if (posY + segmentY < y2) {
                    segmentY = y2 - posY;
                }
            }
            if (!uploadLine(posX, posY, 0.0F, posX + segmentX, posY + segmentY, 0.0F)) {
                return;
            }
            drawLineBuffer();
            posX += gapX + segmentX;
            posY += gapY + segmentY;
            segmentX = dashX;
            segmentY = dashY;
        }
        setDepthWrite(true);
        stripe.end();
    }

    /**
     * Same thick-line triangle as drawGlyph.
     */
    @Override
    public final void drawBox(int x1, int y1, int x2, int y2, int color, int thickness, int blendMode) {
        int startX = (int) (x1 + 1.0F);
        int startY = (int) (y1 + 1.0F);
        int endX = (int) (x2 + 1.0F);
        int endY = (int) (y2 + 1.0F);
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        float invLength = 1.0F / (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        float dirX = deltaX * invLength;
        float dirY = deltaY * invLength;
        int adjustedX = (int) (startX - dirX);
        int adjustedY = (int) (startY - dirY);
        float normalX = -dirY;
        float normalY = dirX;
        float offsetX = normalX * (0.5F * thickness);
        float offsetY = normalY * (0.5F * thickness);
        whiteRenderer.drawTexturedTriangle(adjustedX - offsetX, adjustedY - offsetY, endX - offsetX, endY - offsetY, adjustedX + offsetX, adjustedY + offsetY, 0, color, blendMode);
    }

    /**
     * Puts every cached state at a known default before any device call. Then, inside a guarded
     * block, it stores the archive and sizes, picks the sprite cache and palette, looks up Unsafe
     * and allocates the 4 MiB staging buffer. Last, it registers a 131072-sized holder and makes
     * it the current heap.
     */
    Loader3(TileSampler displayHandle, Archive archive, int surfaceSize, int colorOrder) {
        super(displayHandle);
        this.heapSize = 4194304;
        this.heapList = new NodeList();
        this.modelTransform = new Vector3();
        this.defaultModelView = new BufferBank();
        this.cameraTransform = new Vector3();
        this.inverseCameraTransform = new Vector3();
        this.cameraMatrix = new BufferBank();
        this.inverseCameraMatrix = new BufferBank();
        this.modelViewProduct = new Vector3();
        this.modelViewMatrix = new BufferBank();
        this.spareTransform = new Vector3();
        this.auxiliaryMatrix = new BufferBank();
        this.scratchModelMatrix = new BufferBank();
        this.location = new Location();
        this.colorScratch = new float[4];
        this.modelViewValid = false;
        this.renderMode = RenderMode.NONE;
        this.orthoValid = false;
        this.orthoProjection = new BufferBank();
        this.orthoCombined = new BufferBank();
        this.perspectiveValid = false;
        this.projectionMatrix = new BufferBank();
        this.defaultProjection = new BufferBank();
        // NONE mode starts with defaultProjection selected, matching renderMode below.
        this.selectedProjection = this.defaultProjection;
        this.projectionInUse = new BufferBank();
        this.viewProjection = new BufferBank();
        this.combinedMatrix = new BufferBank();
        this.frustumPlanes = new float[6][4];
        this.depthRangeNear = 0.0f;
        this.depthRangeFar = 1.0f;
        this.customDepthNear = 0.0f;
        this.customDepthFar = 1.0f;
        // Near and far planes until applyProjection derives them from a projection matrix.
        this.nearPlane = 50.0f;
        this.farPlane = 3584.0f;
        this.clipTop = 0;
        this.clipBottom = 0;
        this.clipLeft = 0;
        this.clipRight = 0;
        this.projectionX = 0;
        this.projectionY = 0;
        this.projectionWidth = 0;
        this.projectionHeight = 0;
        this.viewportX = 0;
        this.viewportY = 0;
        this.viewportWidth = 0;
        this.viewportHeight = 0;
        this.viewOffsetX = 0;
        this.viewOffsetY = 0;
        this.depthTestAllowed = true;
        this.depthTestEnabled = false;
        this.lightingEnabled = false;
        this.alphaTestEnabled = false;
        this.colorWriteEnabled = true;
        this.wireframeEnabled = false;
        // The light starts along +z, already of unit length, so the normalised and raw arrays
        // agree.
        this.lightDirection = new float[]{0.0f, 0.0f, 1.0f, 0.0f};
        this.lightDirectionInverse = new float[]{0.0f, 0.0f, -1.0f, 0.0f};
        this.rawLightDirection = new float[]{0.0f, 0.0f, 1.0f, 0.0f};
        this.rawLightDirectionInverse = new float[]{0.0f, 0.0f, 1.0f, 0.0f};
        this.lightColor = 16777215;
        this.lightRed = 1.0f;
        this.lightGreen = 1.0f;
        this.lightBlue = 1.0f;
        this.ambientIntensity = 1.0f;
        this.diffuseIntensity = -1.0f;
        this.backIntensity = -1.0f;
        // Hint 8 and shift 3 agree, since 1 << 3 = 8.
        this.textureSizeHint = 8;
        this.textureSizeShift = 3;
        this.textureLimit = 128;
        this.textureUnit = 0;
        // Sixteen stripe slots and two program slots, all null until created.
        this.stripes = new GlStripe[16];
        this.layers = new GlProgram[2];
        this.materialRefreshNeeded = false;
        this.renderEnabled = true;
        this.fogColor = -1;
        this.fogStart = -1;
        this.fogEnd = 0;
        // Mode 1 with the STANDARD function and both blend flags on is exactly what
        // setBlendMode(1) produces, so the cache starts consistent and a first setBlendMode(1) is
        // a no-op.
        this.blendMode = 1;
        this.cullMode = CullMode.STANDARD;
        this.blendActive = true;
        this.alphaBlendActive = true;
        this.released = false;
        new Stream();
        this.samplers = new GlSampler2[MAX_SAMPLERS];
        this.renderSamplers = new GlSampler2[MAX_SAMPLERS];
        this.scratchMatrix = new BufferBank();
        this.scratchTransform = new Vector3();
        this.blendOverride = -1;
        // A failure here is printed and releaseCanvases runs. OutOfMemoryError is rethrown as it is, and
        // anything else becomes a RuntimeException with an empty message.
        try {
            this.archive = archive;
            this.surfaceSize = surfaceSize;
            this.colorOrder = colorOrder;
            ResourceIndex.adjustCounters(false, true, (byte) 64);
            if (displayHandle != null) {
                this.spriteCache = new SpriteCache(this, displayHandle);
            } else {
                this.spriteCache = null;
            }
            // A colorOrder of 0 selects Palette.rgbTable. Any other value selects altTable, in which
            // red and blue are swapped.
            if (this.colorOrder == 0) {
                this.colorTable = Palette.rgbTable;
            } else {
                this.colorTable = Palette.altTable;
            }
            try {
                // Reads the static theUnsafe field by reflection; any exception is swallowed and
                // unsafe stays null.
                Field declaredField = Unsafe.class.getDeclaredField("theUnsafe");
                declaredField.setAccessible(true);
                this.unsafe = (Unsafe) declaredField.get(null);
            } catch (Exception ignored) {
            }
            // 4194304 bytes (4 MiB) of direct memory in native byte order, so floats and ints sit
            // in memory as the platform lays them out when the raw address is handed to an upload.
            this.bufferRaw = ByteBuffer.allocateDirect(4194304);
            this.bufferRaw.order(ByteOrder.nativeOrder());
            this.vertexBufferAddress = DirectBufferHelper.getDirectBufferAddress(this.bufferRaw);
        } catch (Throwable e) {
            e.printStackTrace();
            releaseCanvases((byte) -60);
            if (e instanceof OutOfMemoryError) {
                throw (OutOfMemoryError) e;
            }
            throw new RuntimeException("");
        }
        // Runs only when the guarded block finished without throwing; the holder goes into
        // heapList and becomes the current heap.
        setLayer(getLayer(131072));
    }

    /**
     * Same steps as releaseResources.
     */
    void disposeResources() {
        batchQueue.release();
        quadBuffer.release();
        lineBuffer.release();
        circleBuffer.release();
        for (int i = 0; i < MAX_SAMPLERS; i++) {
            renderSamplers[i].release();
        }
        resourceTracker.release();
        streamBuffer.release();
    }

    /**
     * Same steps as releaseResources.
     */
    void freeResources() {
        batchQueue.release();
        quadBuffer.release();
        lineBuffer.release();
        circleBuffer.release();
        for (int i = 0; i < MAX_SAMPLERS; i++) {
            renderSamplers[i].release();
        }
        resourceTracker.release();
        streamBuffer.release();
    }

    /**
     * Same steps as createResources.
     */
    void initResources() {
        batchQueue.reset();
        for (int i = 0; i < layers.length; i++) {
            if (layers[i] != null && layers[i].isActive()) {
                layers[i].restore();
            }
        }
        resourceTracker = new ResourceTracker(this);
        createQuadBuffer();
        createLineBuffer();
        createCircleBuffer();
        resourceTracker.initialize(this);
    }

    /**
     * Same steps as createResources.
     */
    void setupResources() {
        batchQueue.reset();
        for (int i = 0; i < layers.length; i++) {
            if (layers[i] != null && layers[i].isActive()) {
                layers[i].restore();
            }
        }
        resourceTracker = new ResourceTracker(this);
        createQuadBuffer();
        createLineBuffer();
        createCircleBuffer();
        resourceTracker.initialize(this);
    }

    /**
     * Same as createQuadBuffer.
     */
    final void buildQuadBuffer() {
        quadBuffer = createBuffer(false);
        quadBuffer.allocate(160, 32);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        quadBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
        quadFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR, VertexAttrib.TEXCOORD, VertexAttrib.TEXCOORD})});
    }

    @Override
    public final void flushPending() {
        batchQueue.flush();
    }

    /**
     * Same as createQuadBuffer.
     */
    final void initQuadBuffer() {
        quadBuffer = createBuffer(false);
        quadBuffer.allocate(160, 32);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        quadBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
        quadFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR, VertexAttrib.TEXCOORD, VertexAttrib.TEXCOORD})});
    }

    /**
     * Same as createQuadBuffer.
     */
    final void setupQuadBuffer() {
        quadBuffer = createBuffer(false);
        quadBuffer.allocate(160, 32);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        quadBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
        quadFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR, VertexAttrib.TEXCOORD, VertexAttrib.TEXCOORD})});
    }

    public abstract void setProjectionMatrix(BufferBank matrix);

    abstract void setPolygonMode(int mode);

    /**
     * Same as createCircleBuffer.
     */
    final void initCircleBuffer() {
        circleBuffer = createBuffer(false);
        circleBuffer.allocate(3096, 12);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        for (int i = 0; i <= 256; i++) {
            double angle = i * 2 * Math.PI / 256.0;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            bufferRaw.putFloat(sin);
            bufferRaw.putFloat(cos);
            bufferRaw.putFloat(0.0F);
        }
        circleBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    /**
     * Same as uploadLine.
     */
    boolean writeLine(float x1, float y1, float z1, float x2, float y2, float z2) {
        bufferRaw.clear();
        bufferRaw.putFloat(x1);
        bufferRaw.putFloat(y1);
        bufferRaw.putFloat(z1);
        bufferRaw.putFloat(x2);
        bufferRaw.putFloat(y2);
        bufferRaw.putFloat(z2);
        return lineBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    /**
     * Same segment outcode as projectPoint.
     */
    @Override
    public int getDepthAt(int x1, int y1, int z1, int x2, int y2, int z2) {
        int outcode = 0;
        float startZ = viewProjection.values[14] + viewProjection.values[2] * x1 + viewProjection.values[6] * y1 + viewProjection.values[10] * z1;
        float endZ = viewProjection.values[14] + viewProjection.values[2] * x2 + viewProjection.values[6] * y2 + viewProjection.values[10] * z2;
        float startW = viewProjection.values[15] + viewProjection.values[3] * x1 + viewProjection.values[7] * y1 + viewProjection.values[11] * z1;
        float endW = viewProjection.values[15] + viewProjection.values[3] * x2 + viewProjection.values[7] * y2 + viewProjection.values[11] * z2;
        if (startZ < -startW && endZ < -endW) {
            outcode |= 0x10;
        } else if (startZ > startW && endZ > endW) {
            outcode |= 0x20;
        }
        float startX = viewProjection.values[12] + viewProjection.values[0] * x1 + viewProjection.values[4] * y1 + viewProjection.values[8] * z1;
        float endX = viewProjection.values[12] + viewProjection.values[0] * x2 + viewProjection.values[4] * y2 + viewProjection.values[8] * z2;
        if (startX < -startW && endX < -endW) {
            outcode |= 1;
        }
        if (startX > startW && endX > endW) {
            outcode |= 2;
        }
        float startY = viewProjection.values[13] + viewProjection.values[1] * x1 + viewProjection.values[5] * y1 + viewProjection.values[9] * z1;
        float endY = viewProjection.values[13] + viewProjection.values[1] * x2 + viewProjection.values[5] * y2 + viewProjection.values[9] * z2;
        if (startY < -startW && endY < -endW) {
            outcode |= 4;
        }
        if (startY > startW && endY > endW) {
            outcode |= 8;
        }
        return outcode;
    }

    /**
     * Same as uploadLine.
     */
    boolean fillLineBuffer(float x1, float y1, float z1, float x2, float y2, float z2) {
        bufferRaw.clear();
        bufferRaw.putFloat(x1);
        bufferRaw.putFloat(y1);
        bufferRaw.putFloat(z1);
        bufferRaw.putFloat(x2);
        bufferRaw.putFloat(y2);
        bufferRaw.putFloat(z2);
        return lineBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    /**
     * One-pixel line through drawGlyph.
     */
    @Override
    public final void drawRegion(int x1, int y1, int x2, int y2, int color, int blendMode) {
        drawGlyph(x1, y1, x2, y2, color, 1, blendMode);
    }

    public abstract float depthRange();

    public abstract float depthOffset();

    /**
     * Same as resetToDefaults.
     */
    void resetRenderState() {
        resetToDefaults();
    }

    abstract void drawStreamBuffer(GlDynamicBuffer buffer);

    void restoreRenderState() {
        resetToDefaults();
    }

    /**
     * Same test as isRendering.
     */
    @Override
    public final boolean isLoaded() {
        return layers[1] != null && layers[1].isActive();
    }

    abstract TriggerMarker buildFrame(int size, boolean mipmaps, int[][] faces);

    /**
     * Same as drawQuad.
     */
    public final void renderQuad() {
        drawQuadBuffer(HtKind.TRIANGLE_STRIP, 2);
    }

    final BufferBank activeProjection() {
        return projectionInUse;
    }

    public final TriggerMarker currentTargetFrame() {
        return frameTarget != null ? frameTarget.getFrame() : null;
    }

    public final TriggerMarker activeTargetFrame() {
        return frameTarget != null ? frameTarget.getFrame() : null;
    }

    /**
     * Same mapping and flag clearing as setBlendMode.
     */
    final void changeBlendMode(int mode) {
        if (this.blendMode != mode) {
            CullMode function;
            boolean alphaBlend;
            boolean blend;
            if (mode == 1) {
                function = CullMode.STANDARD;
                alphaBlend = true;
                blend = true;
            } else if (mode == 2) {
                function = CullMode.ADDITIVE;
                alphaBlend = false;
                blend = true;
            } else if (mode == 128) {
                function = CullMode.SPECIAL;
                alphaBlend = true;
                blend = true;
            } else {
                function = CullMode.NONE;
                alphaBlend = false;
                blend = false;
            }
            if (alphaBlend != alphaBlendActive) {
                alphaBlendActive = alphaBlend;
                updateAlphaBlend();
            }
            if (blend != blendActive) {
                blendActive = blend;
                updateBlend();
            }
            if (function != cullMode) {
                cullMode = function;
                updateBlendFunction();
            }
            this.blendMode = mode;
            stateFlags &= ~0xc;
        }
    }

    /**
     * Same as setViewOffset.
     */
    final void updateViewOffset(int viewOffsetX, int viewOffsetY) {
        this.viewOffsetX = viewOffsetX;
        this.viewOffsetY = viewOffsetY;
        updateViewportState();
        updateScissor();
    }

    abstract void updateSamplers();

    abstract void updateTextures();

    abstract void updateBuffers();

    abstract void updateTargets();

    abstract void updateFormats();

    @Override
    public final boolean isPacked() {
        return false;
    }

    /**
     * Returns inverseCameraMatrix in perspective mode, and the shared IDENTITY otherwise.
     */
    @Override
    public final BufferBank getCamera() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return inverseCameraMatrix;
        }
        return IDENTITY;
    }

    final BufferBank currentInverseCamera() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return inverseCameraMatrix;
        }
        return IDENTITY;
    }

    final BufferBank activeInverseCamera() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return inverseCameraMatrix;
        }
        return IDENTITY;
    }

    /**
     * Same steps as updateViewProjection.
     */
    final void rebuildViewProjection() {
        viewProjection.copyFrom(cameraMatrix);
        viewProjection.multiply(projectionMatrix);
        viewProjection.extractLeftPlane(frustumPlanes[0]);
        viewProjection.extractRightPlane(frustumPlanes[1]);
        viewProjection.extractBottomPlane(frustumPlanes[2]);
        viewProjection.extractTopPlane(frustumPlanes[3]);
        viewProjection.extractNearPlane(frustumPlanes[4]);
        viewProjection.extractFarPlane(frustumPlanes[5]);
        combinedMatrix.copyFrom(viewProjection);
        setProjectionMatrix(combinedMatrix);
    }

    /**
     * Same as invalidateModelView.
     */
    final void resetModelView() {
        modelViewValid = false;
    }

    /** Puts the model transform back to the identity; the model-view product is rebuilt on next use. */
    final void resetTransforms() {
        modelTransform.reset();
        modelViewValid = false;
    }

    @Override
    public final HeightMap createMapC(int sizeX, int sizeZ, int[][] heights, int[][] colors, int scale, int tileX, int tileZ) {
        return new GlTerrain(this, tileX, tileZ, sizeX, sizeZ, heights, colors, scale);
    }

    BufferBank currentDefaultModelView() {
        return defaultModelView;
    }

    /**
     * Same as getModelViewTransform.
     */
    Vector3 currentModelViewTransform() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            if (!modelViewValid) {
                modelViewProduct.copyFrom(modelTransform);
                modelViewProduct.multiply(cameraTransform);
                modelViewMatrix.setFrom(modelViewProduct);
                modelViewValid = true;
            }
            return modelViewProduct;
        }
        return modelTransform;
    }

    /**
     * Same as setFlags: the sprite cache is reset and the id is masked to 31 bits.
     */
    @Override
    public void setDrawMode(int id) {
        if (spriteCache != null) {
            spriteCache.reset();
        }
        frameId = id & 0x7fffffff;
    }

    /**
     * Same as getModelViewMatrix.
     */
    BufferBank currentModelViewMatrix() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            if (!modelViewValid) {
                getModelViewTransform();
            }
            return modelViewMatrix;
        }
        return defaultModelView;
    }

    /**
     * Same as setLights.
     */
    @Override
    public final void setLightsAlt(int count, Sprite[] newLights) {
        for (int i = 0; i < count; i++) {
            lights[i] = newLights[i];
        }
        this.activeLightCount = count;
        if (renderMode == RenderMode.PERSPECTIVE) {
            commitLights();
        }
    }

    @Override
    public final void drawBlended(int x1, int y1, int x2, int y2, int color, int blendMode, GlyphStyle mask, int maskX, int maskY) {}

    final BufferBank currentActiveProjection() {
        return projectionInUse;
    }

    final BufferBank projectionInEffect() {
        return projectionInUse;
    }

    abstract void releaseTargets();

    public abstract void setModelMatrix(BufferBank matrix);

    /**
     * Same steps as createTexture.
     */
    @Override
    public final RasterCanvas createTextureAlt(GlyphData image, boolean cached) {
        RasterCanvas sprite;
        if (image.getWidth() != 0 && image.getHeight() != 0) {
            sprite = createSpriteFromPixels(image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), 168652357);
        } else {
            sprite = createSpriteFromPixels(new int[]{0}, 0, 1, 1, 1, 1987155042);
        }
        sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
        return sprite;
    }

    /**
     * Same steps as enterOrthoMode.
     */
    final void switchToOrtho() {
        if (this.renderMode != RenderMode.ORTHO) {
            RenderMode previous = this.renderMode;
            this.renderMode = RenderMode.ORTHO;
            if (previous == RenderMode.PERSPECTIVE) {
                invalidateModelView();
            }
            ensureOrtho();
            selectedProjection = orthoProjection;
            applyProjection();
            updateViewport();
            stateFlags &= ~FLAG_3D;
        }
    }

    /**
     * Same steps as enterOrthoMode.
     */
    final void useOrthoMode() {
        if (this.renderMode != RenderMode.ORTHO) {
            RenderMode previous = this.renderMode;
            this.renderMode = RenderMode.ORTHO;
            if (previous == RenderMode.PERSPECTIVE) {
                invalidateModelView();
            }
            ensureOrtho();
            selectedProjection = orthoProjection;
            applyProjection();
            updateViewport();
            stateFlags &= ~FLAG_3D;
        }
    }

    /**
     * Same as invalidateOrtho.
     */
    final void resetOrtho() {
        orthoValid = false;
        if (renderMode == RenderMode.ORTHO) {
            ensureOrtho();
            applyProjection();
        }
    }

    final void refreshOrtho() {
        orthoValid = false;
        if (renderMode == RenderMode.ORTHO) {
            ensureOrtho();
            applyProjection();
        }
    }

    final void reloadOrtho() {
        orthoValid = false;
        if (renderMode == RenderMode.ORTHO) {
            ensureOrtho();
            applyProjection();
        }
    }

    /**
     * Same as invalidatePerspective.
     */
    final void resetPerspective() {
        perspectiveValid = false;
        validatePerspective();
        if (renderMode == RenderMode.PERSPECTIVE) {
            applyProjection();
        }
    }

    /**
     * Same expression as getWidth.
     */
    @Override
    public final int getAlpha(int flags, int mask) {
        return flags & mask ^ mask;
    }

    /**
     * Same as ensureOrtho.
     */
    final void validateOrtho() {
        if (!orthoValid) {
            int width;
            int height;
            if (surface != null) {
                width = surface.getWidth();
                height = surface.getHeight();
            } else {
                height = 0;
                width = 0;
            }
            BufferBank ortho = this.orthoProjection;
            if (width != 0 && height != 0) {
                ortho.setOrthographic(0.0F, width, 0.0F, height, -1.0F, 1.0F);
            } else {
                ortho.setIdentity();
            }
            orthoCombined.copyFrom(ortho);
            setProjectionMatrix(orthoCombined);
            orthoValid = true;
        }
    }

    /**
     * Same as ensureOrtho.
     */
    final void buildOrtho() {
        if (!orthoValid) {
            int width;
            int height;
            if (surface != null) {
                width = surface.getWidth();
                height = surface.getHeight();
            } else {
                height = 0;
                width = 0;
            }
            BufferBank ortho = this.orthoProjection;
            if (width != 0 && height != 0) {
                ortho.setOrthographic(0.0F, width, 0.0F, height, -1.0F, 1.0F);
            } else {
                ortho.setIdentity();
            }
            orthoCombined.copyFrom(ortho);
            setProjectionMatrix(orthoCombined);
            orthoValid = true;
        }
    }

    final void ensurePerspective() {
        if (!perspectiveValid) {
            perspectiveValid = true;
        }
    }

    /**
     * Same steps as applyProjection.
     */
    final void commitProjection() {
        projectionInUse.copyFrom(selectedProjection);
        setProjectionMatrix(projectionInUse);
        farPlane = (projectionInUse.values[14] - projectionInUse.values[15]) / (projectionInUse.values[11] - projectionInUse.values[10]);
        nearPlane = -projectionInUse.values[14] / projectionInUse.values[10];
        refreshFog();
    }

    final boolean isFixedFunctionMode() {
        return fixedFunction;
    }

    /**
     * Same as setLighting(boolean).
     */
    final void enableLighting(boolean enabled) {
        if (enabled != lightingEnabled) {
            lightingEnabled = enabled;
            updateLighting();
            stateFlags &= ~0xf;
        }
    }

    final void toggleLighting(boolean enabled) {
        if (enabled != lightingEnabled) {
            lightingEnabled = enabled;
            updateLighting();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Same as setDepthTest.
     */
    final void setDepthTestEnabled(boolean enabled) {
        if (enabled != this.depthTestEnabled) {
            this.depthTestEnabled = enabled;
            updateDepthTest();
            stateFlags &= ~0xf;
        }
    }

    abstract void releaseTextures();

    @Override
    public final void drawBar(int x, int y, int length, int color, int blendMode) {
        drawLine(x, y, x, y + length, color, blendMode);
    }

    abstract void releaseBuffers();

    /**
     * Same as setAlphaTest: clears bits 1, 2 and 4.
     */
    final void setAlphaTestEnabled(boolean enabled) {
        if (enabled != this.alphaTestEnabled) {
            this.alphaTestEnabled = enabled;
            updateAlphaTest();
            stateFlags &= ~7;
        }
    }

    /**
     * Same as setAlphaTest.
     */
    final void enableAlphaTest(boolean enabled) {
        if (enabled != this.alphaTestEnabled) {
            this.alphaTestEnabled = enabled;
            updateAlphaTest();
            stateFlags &= ~7;
        }
    }

    /**
     * Same as uploadLine.
     */
    boolean storeLine(float x1, float y1, float z1, float x2, float y2, float z2) {
        bufferRaw.clear();
        bufferRaw.putFloat(x1);
        bufferRaw.putFloat(y1);
        bufferRaw.putFloat(z1);
        bufferRaw.putFloat(x2);
        bufferRaw.putFloat(y2);
        bufferRaw.putFloat(z2);
        return lineBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    /**
     * Pushes the depth-test state on every call, even when unchanged, unlike the toggles that
     * compare first.
     */
    public final void setDepthTestAllowed(boolean allowed) {
        this.depthTestAllowed = allowed;
        updateDepthTest();
    }

    /**
     * Switches to PERSPECTIVE mode. The model-view cache is always dropped on entry, because
     * setPipeline drops it only while already in perspective. projectionMatrix is selected and
     * pushed, the viewport takes the projection rect and custom depth range, and bits 1, 2 and 4
     * are cleared while FLAG_3D is kept.
     */
    final void enterPerspectiveMode() {
        if (renderMode != RenderMode.PERSPECTIVE) {
            renderMode = RenderMode.PERSPECTIVE;
            invalidateModelView();
            validatePerspective();
            selectedProjection = projectionMatrix;
            applyProjection();
            updateViewport();
            stateFlags &= ~7;
        }
    }

    abstract void updateFog();

    /**
     * Same as clearClip.
     */
    public final void resetClip() {
        if (surface != null) {
            clipTop = 0;
            clipLeft = 0;
            clipRight = surface.getWidth();
            clipBottom = surface.getHeight();
        } else {
            clipBottom = 0;
            clipRight = 0;
            clipTop = 0;
            clipLeft = 0;
        }
        if (clipActive) {
            clipActive = false;
            updateScissorEnabled();
        }
    }

    abstract void restoreTargets();

    abstract void restoreTextures();

    /**
     * Same teardown as clearBuffers.
     */
    @Override
    void recycle() {
        if (!released) {
            releaseResources();
            if (spriteCache != null) {
                spriteCache.clear();
            }
            for (AudioSource node = heapList.first(-548939127); node != null; node = heapList.next((byte) -20)) {
                ((GlBufferHolder) node).release();
            }
            ScriptUtils.resetPendingFlags(false, true, 1377462954);
            for (int i = 0; i < stripes.length; i++) {
                if (stripes[i] != null) {
                    stripes[i].destroy();
                    stripes[i] = null;
                }
            }
            for (int i = 0; i < layers.length; i++) {
                if (layers[i] != null) {
                    layers[i].destroy();
                    layers[i] = null;
                }
            }
            notifyListeners();
            setFlags(0);
            released = true;
        }
    }

    abstract void restoreBuffers();

    abstract void restoreFormats();

    /**
     * Same as setColorCombiner.
     */
    public final void applyColorCombiner(int unit, Mode mode) {
        setColorCombine(unit, mode, false, false);
    }

    /**
     * Same as setDepthTestAllowed.
     */
    @Override
    public final void RA(boolean allowed) {
        this.depthTestAllowed = allowed;
        updateDepthTest();
    }

    /**
     * Same as setParameter.
     */
    @Override
    public final void setAttribute(int id, Position material) {
        this.materialId = id;
        this.material = material;
        materialActive = true;
    }

    @Override
    public final boolean isSorted() {
        return true;
    }

    /**
     * Same as setBlendMode.
     */
    final void applyBlendMode(int mode) {
        if (this.blendMode != mode) {
            CullMode function;
            boolean alphaBlend;
            boolean blend;
            if (mode == 1) {
                function = CullMode.STANDARD;
                alphaBlend = true;
                blend = true;
            } else if (mode == 2) {
                function = CullMode.ADDITIVE;
                alphaBlend = false;
                blend = true;
            } else if (mode == 128) {
                function = CullMode.SPECIAL;
                alphaBlend = true;
                blend = true;
            } else {
                function = CullMode.NONE;
                alphaBlend = false;
                blend = false;
            }
            if (alphaBlend != alphaBlendActive) {
                alphaBlendActive = alphaBlend;
                updateAlphaBlend();
            }
            if (blend != blendActive) {
                blendActive = blend;
                updateBlend();
            }
            if (function != cullMode) {
                cullMode = function;
                updateBlendFunction();
            }
            this.blendMode = mode;
            stateFlags &= ~0xc;
        }
    }

    abstract VertexFormat makeVertexFormat(AttribSet[] attributes);

    final MapTile2 pixelTexture(int width, int height, boolean mipmaps, int[] pixels) {
        return createIntTexture(width, height, mipmaps, pixels, 0, 0);
    }

    final MapTile2 textureFromBytes(PixelFormat source, int width, int height, boolean mipmaps, byte[] data) {
        return createByteTexture(source, width, height, mipmaps, data, 0, 0);
    }

    /**
     * Dynamic buffer of 24 bytes: two 12-byte position-only vertices, refilled for each segment by
     * uploadLine. Its format has a single position attribute.
     */
    final void createLineBuffer() {
        lineBuffer = createBuffer(true);
        lineBuffer.allocate(24, 12);
        lineFormat = createVertexFormat(new AttribSet[]{new AttribSet(VertexAttrib.POSITION)});
    }

    /**
     * Shorthand for createByteTexture with offset 0 and stride 0.
     */
    final MapTile2 loadByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data) {
        return createByteTexture(source, width, height, mipmaps, data, 0, 0);
    }

    final MapTile2 floatTexture(PixelFormat source, int width, int height, boolean mipmaps, float[] data) {
        return createFloatTexture(source, width, height, mipmaps, data, 0, 0);
    }

    final MapTile2 textureFromFloats(PixelFormat source, int width, int height, boolean mipmaps, float[] data) {
        return createFloatTexture(source, width, height, mipmaps, data, 0, 0);
    }

    /**
     * Same as setPipelineB.
     */
    @Override
    public final void setPipelineA(Vector3 camera) {
        this.cameraTransform = camera;
        cameraMatrix.setFrom(this.cameraTransform);
        inverseCameraTransform.copyFrom(camera);
        inverseCameraTransform.invert();
        inverseCameraMatrix.setFrom(inverseCameraTransform);
        updateViewProjection();
        if (renderMode == RenderMode.PERSPECTIVE) {
            invalidateModelView();
        }
    }

    /**
     * Same as fillQuad (the outline), including the one-row shift of the horizontal edges for D3dContext
     * instances.
     */
    @Override
    public final void drawOutline(int x, int y, int width, int height, int color, int blendMode) {
        width--;
        height--;
        int offset = 0;
        if (this instanceof D3dContext) {
            offset = -1;
        }
        drawLine(x, y + offset, x + width, y + offset, color, blendMode);
        drawLine(x, y + height + offset, x + width, y + height + offset, color, blendMode);
        drawLine(x, y, x, y + height, color, blendMode);
        drawLine(x + width, y, x + width, y + height, color, blendMode);
    }

    /**
     * Closes the material, like clearState.
     */
    @Override
    public final void enableAll() {
        materialActive = false;
    }

    abstract MapTile2 loadSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    abstract MapTile2 importSourceTexture(PixelFormat source, ModeType descriptor, int width, int height);

    /**
     * Same as fillMask. The scissor is enabled the first time a real clip is set.
     */
    @Override
    public final void clipRegion(int left, int top, int right, int bottom) {
        int width;
        int height;
        if (surface != null) {
            width = surface.getWidth();
            height = surface.getHeight();
        } else {
            height = 0;
            width = 0;
        }
        if (left <= 0 && right >= width - 1 && top <= 0 && bottom >= height - 1) {
            clearClip();
            return;
        }
        clipLeft = left >= 0 ? left : 0;
        clipRight = right <= width ? right : width;
        clipTop = top >= 0 ? top : 0;
        clipBottom = bottom <= height ? bottom : height;
        if (!clipActive) {
            clipActive = true;
            updateScissorEnabled();
        }
        updateScissor();
    }

    abstract void rebindTextures();

    abstract MapTile2 buildFloatTexture(PixelFormat source, int width, int height, boolean mipmaps, float[] data, int offset, int stride);

    abstract MapTile2 buildIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride);

    abstract MapTile2 makeIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride);

    abstract MapTile2 newIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride);

    abstract Texture3D createVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data);

    abstract Texture3D buildVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data);

    abstract Texture3D makeVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data);

    @Override
    public final LayerBase createPipelineB(SpriteFactory config, GlyphData[] emitters, boolean flag) {
        return new BitmapFont((GlStateManager) this, config, emitters, flag);
    }

    abstract CubeMapTexture makeCubeTexture(PixelFormat source, ModeType descriptor, int width, int height);

    abstract CubeMapTexture newCubeTexture(PixelFormat source, ModeType descriptor, int width, int height);

    public final int currentTextureUnit() {
        return textureUnit;
    }

    public final int selectedTextureUnit() {
        return textureUnit;
    }

    /**
     * Same as setActiveTextureUnit.
     */
    public final void selectTextureUnit(int unit) {
        if (this.textureUnit != unit) {
            this.textureUnit = unit;
            updateActiveTextureUnit();
        }
    }

    public final void useTextureUnit(int unit) {
        if (this.textureUnit != unit) {
            this.textureUnit = unit;
            updateActiveTextureUnit();
        }
    }

    public final void changeTextureUnit(int unit) {
        if (this.textureUnit != unit) {
            this.textureUnit = unit;
            updateActiveTextureUnit();
        }
    }

    /**
     * Same as setUnitBinding.
     */
    public final void changeUnitBinding(ShaderSet binding) {
        if (unitBindings[textureUnit] != binding) {
            unitBindings[textureUnit] = binding;
            if (binding != null) {
                binding.bind();
            } else {
                whiteSurface.bind();
            }
            stateFlags &= ~FLAG_TEXTURE;
        }
    }

    public abstract void swapBuffers();

    /**
     * Same as flush.
     */
    @Override
    public final void clearCache() {
        batchQueue.flush();
    }

    /**
     * Copies matrix into projectionMatrix and rebuilds viewProjection and the planes. The
     * projection is pushed again only in perspective mode, where projectionMatrix is the selected
     * one.
     */
    @Override
    public final void setCameraA(BufferBank matrix) {
        projectionMatrix.copyFrom(matrix);
        updateViewProjection();
        if (renderMode == RenderMode.PERSPECTIVE) {
            applyProjection();
        }
    }

    abstract void rebindBuffers();

    /**
     * Same presets as applyBlendPreset.
     */
    public final void chooseBlendPreset(int preset) {
        switch (preset) {
            case 0:
                setBlendModes(BlendMode.NONE, BlendMode.NONE);
                break;
            case 1:
                setBlendModes(BlendMode.MODULATE, BlendMode.MODULATE);
                break;
            case 2:
                setBlendModes(BlendMode.ADD, BlendMode.MODULATE);
                break;
            case 3:
                setBlendModes(BlendMode.SUBTRACT, BlendMode.NONE);
                break;
            case 4:
                setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
                break;
            default:
                break;
        }
    }

    /**
     * Same as unprojectPoint: inclusive bounds, tests in z, x, y order, and NaN in all three
     * outputs for a point outside the frustum.
     */
    @Override
    public void unprojectVector(float x, float y, float z, float[] out) {
        float clipZ = viewProjection.values[14] + viewProjection.values[2] * x + viewProjection.values[6] * y + viewProjection.values[10] * z;
        float w = viewProjection.values[15] + viewProjection.values[3] * x + viewProjection.values[7] * y + viewProjection.values[11] * z;
        if (!(clipZ < -w) && !(clipZ > w)) {
            float clipX = viewProjection.values[12] + viewProjection.values[0] * x + viewProjection.values[4] * y + viewProjection.values[8] * z;
            if (!(clipX < -w) && !(clipX > w)) {
                float clipY = viewProjection.values[13] + viewProjection.values[1] * x + viewProjection.values[5] * y + viewProjection.values[9] * z;
                if (!(clipY < -w) && !(clipY > w)) {
                    float depth = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
                    out[0] = centerX + halfWidth * clipX / w;
                    out[1] = centerY + halfHeight * clipY / w;
                    out[2] = depth;
                    return;
                }
                float[] xOut = out;
                float[] yOut = out;
                out[2] = Float.NaN;
                yOut[1] = Float.NaN;
                xOut[0] = Float.NaN;
                return;
            }
            float[] xOut = out;
            float[] yOut = out;
            out[2] = Float.NaN;
            yOut[1] = Float.NaN;
            xOut[0] = Float.NaN;
            return;
        }
        float[] xOut = out;
        float[] yOut = out;
        out[2] = Float.NaN;
        yOut[1] = Float.NaN;
        xOut[0] = Float.NaN;
    }

    /**
     * Same as setBlendModes.
     */
    public final void applyBlendModes(BlendMode colorMode, BlendMode alphaMode) {
        int changed = 0;
        if (colorBlendModes[textureUnit] != colorMode) {
            colorBlendModes[textureUnit] = colorMode;
            updateColorBlend();
            changed = 1;
        }
        if (alphaBlendModes[textureUnit] != alphaMode) {
            alphaBlendModes[textureUnit] = alphaMode;
            updateAlphaBlendMode();
            changed = 1;
        }
        if (changed != 0) {
            stateFlags &= ~0xd;
        }
    }

    GlStripe stripeAt(int index) {
        return stripes[index];
    }

    /**
     * Same as setScale.
     */
    @Override
    public void setCenter(float near, float far) {
        this.customDepthNear = near;
        this.customDepthFar = far;
        updateViewport();
    }

    abstract void configureColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption);

    abstract void applyColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption);

    /**
     * Sets the unit's alpha combine with the option false.
     */
    public final void setAlphaCombiner(int unit, Mode mode) {
        setAlphaCombine(unit, mode, false);
    }

    /**
     * Same steps as setLighting(int, float, float, float, float, float).
     */
    @Override
    public final void setViewRect(int color, float diffuse, float back, float dirX, float dirY, float dirZ) {
        int colorChanged = this.lightColor != color ? 1 : 0;
        if (colorChanged != 0 || this.diffuseIntensity != diffuse || backIntensity != back) {
            this.lightColor = color;
            this.diffuseIntensity = diffuse;
            backIntensity = back;
            if (colorChanged != 0) {
                lightRed = (this.lightColor & 0xff0000) / 1.671168E07F;
                lightGreen = (this.lightColor & 0xff00) / 65280.0F;
                lightBlue = (this.lightColor & 0xff) / 255.0F;
                updateAmbient();
            }
            updateDiffuse();
        }
        if (rawLightDirection[0] != dirX || rawLightDirection[1] != dirY || rawLightDirection[2] != dirZ) {
            rawLightDirection[0] = dirX;
            rawLightDirection[1] = dirY;
            rawLightDirection[2] = dirZ;
            rawLightDirectionInverse[0] = -dirX;
            rawLightDirectionInverse[1] = -dirY;
            rawLightDirectionInverse[2] = -dirZ;
            float invLength = (float) (1.0 / Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ));
            lightDirection[0] = dirX * invLength;
            lightDirection[1] = dirY * invLength;
            lightDirection[2] = dirZ * invLength;
            lightDirectionInverse[0] = -lightDirection[0];
            lightDirectionInverse[1] = -lightDirection[1];
            lightDirectionInverse[2] = -lightDirection[2];
            updateLightDirection();
            lightSlopeX = (int) (dirX * 256.0F / dirY);
            lightSlopeZ = (int) (dirZ * 256.0F / dirY);
        }
        updateLightParams();
    }

    abstract void configureAlphaCombine(int unit, Mode mode, boolean option);

    abstract void applyAlphaCombine(int unit, Mode mode, boolean option);

    abstract void useAlphaCombine(int unit, Mode mode, boolean option);

    /**
     * Clip back to the whole surface, or all zero without a surface. The scissor switch is turned
     * off only if it was on, and the scissor rect itself is not pushed.
     */
    public final void clearClip() {
        if (surface != null) {
            clipTop = 0;
            clipLeft = 0;
            clipRight = surface.getWidth();
            clipBottom = surface.getHeight();
        } else {
            clipBottom = 0;
            clipRight = 0;
            clipTop = 0;
            clipLeft = 0;
        }
        if (clipActive) {
            clipActive = false;
            updateScissorEnabled();
        }
    }

    byte[] getFileData(String group, String name) {
        return archive.getFile(group, name, (short) 9046);
    }

    final BufferBank selectedTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    final boolean inFixedFunction() {
        return fixedFunction;
    }

    final BufferBank boundTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    public abstract void clearScreen();

    public final BufferBank getActiveTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    public final BufferBank getCurrentTextureMatrix() {
        return textureMatrices[textureUnit];
    }

    /**
     * Returns cameraMatrix itself, not its inverse, in perspective mode, and the shared IDENTITY
     * otherwise.
     */
    final BufferBank getCameraOrIdentity() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return cameraMatrix;
        }
        return IDENTITY;
    }

    public final void useTextureMatrixMode(ScreenMode mode) {
        textureMatrixModes[textureUnit] = mode;
        syncTextureMatrix();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final void applyTextureMatrixMode(ScreenMode mode) {
        textureMatrixModes[textureUnit] = mode;
        syncTextureMatrix();
    }

    /**
     * Same as resetTextureMatrix.
     */
    final void clearTextureMatrix() {
        if (textureMatrixModes[textureUnit] != ScreenMode.NONE) {
            textureMatrixModes[textureUnit] = ScreenMode.NONE;
            textureMatrices[textureUnit].setIdentity();
            syncTextureMatrix();
        }
    }

    /**
     * Same as resetTextureMatrix.
     */
    final void restoreTextureMatrix() {
        if (textureMatrixModes[textureUnit] != ScreenMode.NONE) {
            textureMatrixModes[textureUnit] = ScreenMode.NONE;
            textureMatrices[textureUnit].setIdentity();
            syncTextureMatrix();
        }
    }

    /**
     * Same as resetTextureMatrix.
     */
    final void identityTextureMatrix() {
        if (textureMatrixModes[textureUnit] != ScreenMode.NONE) {
            textureMatrixModes[textureUnit] = ScreenMode.NONE;
            textureMatrices[textureUnit].setIdentity();
            syncTextureMatrix();
        }
    }

    @Override
    final void drawLayerAlt(int x, int y, int length, int color, int blendMode) {}

    /**
     * Same as createCircleBuffer.
     */
    final void setupCircleBuffer() {
        circleBuffer = createBuffer(false);
        circleBuffer.allocate(3096, 12);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        for (int i = 0; i <= 256; i++) {
            double angle = i * 2 * Math.PI / 256.0;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            bufferRaw.putFloat(sin);
            bufferRaw.putFloat(cos);
            bufferRaw.putFloat(0.0F);
        }
        circleBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
    }

    public void attachListener(Listener listener) {
        listeners.register(listener, LISTENER_KEY, -671524553);
    }

    abstract void prepareDraw();

    abstract void completeDraw();

    /**
     * Same segment outcode as projectPoint.
     */
    @Override
    public int getStencilAt(int x1, int y1, int z1, int x2, int y2, int z2) {
        int outcode = 0;
        float startZ = viewProjection.values[14] + viewProjection.values[2] * x1 + viewProjection.values[6] * y1 + viewProjection.values[10] * z1;
        float endZ = viewProjection.values[14] + viewProjection.values[2] * x2 + viewProjection.values[6] * y2 + viewProjection.values[10] * z2;
        float startW = viewProjection.values[15] + viewProjection.values[3] * x1 + viewProjection.values[7] * y1 + viewProjection.values[11] * z1;
        float endW = viewProjection.values[15] + viewProjection.values[3] * x2 + viewProjection.values[7] * y2 + viewProjection.values[11] * z2;
        if (startZ < -startW && endZ < -endW) {
            outcode |= 0x10;
        } else if (startZ > startW && endZ > endW) {
            outcode |= 0x20;
        }
        float startX = viewProjection.values[12] + viewProjection.values[0] * x1 + viewProjection.values[4] * y1 + viewProjection.values[8] * z1;
        float endX = viewProjection.values[12] + viewProjection.values[0] * x2 + viewProjection.values[4] * y2 + viewProjection.values[8] * z2;
        if (startX < -startW && endX < -endW) {
            outcode |= 1;
        }
        if (startX > startW && endX > endW) {
            outcode |= 2;
        }
        float startY = viewProjection.values[13] + viewProjection.values[1] * x1 + viewProjection.values[5] * y1 + viewProjection.values[9] * z1;
        float endY = viewProjection.values[13] + viewProjection.values[1] * x2 + viewProjection.values[5] * y2 + viewProjection.values[9] * z2;
        if (startY < -startW && endY < -endW) {
            outcode |= 4;
        }
        if (startY > startW && endY > endW) {
            outcode |= 8;
        }
        return outcode;
    }

    abstract void resetDraw();

    /**
     * Same as createQuadBuffer.
     */
    final void prepareQuadBuffer() {
        quadBuffer = createBuffer(false);
        quadBuffer.allocate(160, 32);
        bufferRaw.clear();
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(1.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putInt(-1);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        bufferRaw.putFloat(0.0F);
        quadBuffer.upload(0, bufferRaw.position(), vertexBufferAddress);
        quadFormat = createVertexFormat(new AttribSet[]{new AttribSet(new VertexAttrib[]{VertexAttrib.POSITION, VertexAttrib.COLOR, VertexAttrib.TEXCOORD, VertexAttrib.TEXCOORD})});
    }

    public abstract void renderPrimitives(HtKind type, int first, int count);

    abstract void beginScene();

    Position currentMaterial() {
        return material;
    }

    Position activeMaterial() {
        return material;
    }

    /**
     * Same as getCameraOrIdentity.
     */
    final BufferBank cameraOrIdentity() {
        if (renderMode == RenderMode.PERSPECTIVE) {
            return cameraMatrix;
        }
        return IDENTITY;
    }

    abstract GlDynamicBuffer createStreamBuffer(boolean dynamic);

    /**
     * Same as setBlendOverride.
     */
    final void changeBlendOverride(int value) {
        if (blendOverride != value) {
            blendOverride = value;
            updateBlendFunction();
        }
    }

    abstract void setStencilMode(int mode);

    abstract void setColorMask(int mode);

    abstract void endScene();

    /**
     * Same as ensureOrtho.
     */
    final void computeOrtho() {
        if (!orthoValid) {
            int width;
            int height;
            if (surface != null) {
                width = surface.getWidth();
                height = surface.getHeight();
            } else {
                height = 0;
                width = 0;
            }
            BufferBank ortho = this.orthoProjection;
            if (width != 0 && height != 0) {
                ortho.setOrthographic(0.0F, width, 0.0F, height, -1.0F, 1.0F);
            } else {
                ortho.setIdentity();
            }
            orthoCombined.copyFrom(ortho);
            setProjectionMatrix(orthoCombined);
            orthoValid = true;
        }
    }

    abstract void flushScene();

    public abstract Widget loadFontByNameD(String name);

    /**
     * Same as setFog.
     */
    final void setFogEnabled(boolean enabled) {
        if (enabled != this.fogEnabled) {
            this.fogEnabled = enabled;
            updateFog();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Same as setFog.
     */
    final void enableFog(boolean enabled) {
        if (enabled != this.fogEnabled) {
            this.fogEnabled = enabled;
            updateFog();
            stateFlags &= ~0xf;
        }
    }

    /**
     * Same as refreshFog.
     */
    final void reloadFog() {
        if (pendingStripe != null) {
            pendingStripe.reload();
        }
        updateFogColor();
    }

    /**
     * Same as refreshFog.
     */
    final void syncFog() {
        if (pendingStripe != null) {
            pendingStripe.reload();
        }
        updateFogColor();
    }

    /**
     * Same checks and steps as updateMaterial.
     */
    @Override
    public final void setFilter(int id, Position material) {
        if (!materialActive) {
            throw new RuntimeException("");
        }
        this.materialId = id;
        this.material = material;
        if (materialRefreshNeeded) {
            stripes[3].updateParams();
            stripes[3].reload();
        }
    }

    abstract void beginBatch();

    abstract void endBatch();

    abstract void setWireframe(boolean enabled);

    /**
     * Same as fillQuad (the outline): width and height are reduced by one so the edges land on the last
     * covered pixel.
     */
    @Override
    public final void drawFrame(int x, int y, int width, int height, int color, int blendMode) {
        width--;
        height--;
        int offset = 0;
        if (this instanceof D3dContext) {
            offset = -1;
        }
        drawLine(x, y + offset, x + width, y + offset, color, blendMode);
        drawLine(x, y + height + offset, x + width, y + height + offset, color, blendMode);
        drawLine(x, y, x, y + height, color, blendMode);
        drawLine(x + width, y, x + width, y + height, color, blendMode);
    }

    /**
     * Same as clearClip.
     */
    @Override
    public final void finishDrawing() {
        if (surface != null) {
            clipTop = 0;
            clipLeft = 0;
            clipRight = surface.getWidth();
            clipBottom = surface.getHeight();
        } else {
            clipBottom = 0;
            clipRight = 0;
            clipTop = 0;
            clipLeft = 0;
        }
        if (clipActive) {
            clipActive = false;
            updateScissorEnabled();
        }
    }

    public abstract void applyVertexFormat(VertexFormat format);

    abstract void flushBatch();

    public abstract void selectVertexFormat(VertexFormat format);

    abstract MapTile2 makeByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride);

    public abstract void useVertexBuffer(int stream, GlBuffer buffer);

    /**
     * Same as setAlphaCombiner.
     */
    public final void useAlphaCombiner(int unit, Mode mode) {
        setAlphaCombine(unit, mode, false);
    }

    public abstract void attachVertexBuffer(int stream, GlBuffer buffer);

    abstract void releaseStreamBuffer(GlDynamicBuffer buffer);

    abstract void resetStreamBuffer(GlDynamicBuffer buffer);

    /**
     * One-pixel line through drawGlyph.
     */
    @Override
    public final void drawEllipse(int x1, int y1, int x2, int y2, int color, int blendMode) {
        drawGlyph(x1, y1, x2, y2, color, 1, blendMode);
    }

    public abstract void drawIndexedPrimitives(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount);

    /**
     * Same as setCameraA.
     */
    @Override
    public final void setCamera(BufferBank matrix) {
        projectionMatrix.copyFrom(matrix);
        updateViewProjection();
        if (renderMode == RenderMode.PERSPECTIVE) {
            applyProjection();
        }
    }

    /**
     * Same as drawQuadBuffer.
     */
    final void renderQuadBuffer(HtKind type, int count) {
        setVertexBuffer(0, quadBuffer);
        setVertexFormat(quadFormat);
        drawPrimitives(type, 0, count);
    }

    /**
     * Same as drawQuadBuffer.
     */
    final void submitQuadBuffer(HtKind type, int count) {
        setVertexBuffer(0, quadBuffer);
        setVertexFormat(quadFormat);
        drawPrimitives(type, 0, count);
    }

    /**
     * Same as drawQuadBuffer.
     */
    final void emitQuadBuffer(HtKind type, int count) {
        setVertexBuffer(0, quadBuffer);
        setVertexFormat(quadFormat);
        drawPrimitives(type, 0, count);
    }

    /**
     * Same as getTargetFrame.
     */
    public final TriggerMarker boundTargetFrame() {
        return frameTarget != null ? frameTarget.getFrame() : null;
    }

    public abstract void drawArrays(HtKind type, int first, int count);

    public abstract void drawIndexed(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount);

    public abstract void renderIndexed(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount);

    /**
     * Same steps as enter2D.
     */
    public final void begin2D() {
        if (stateFlags != FLAG_2D) {
            enterOrthoMode();
            setFog(false);
            setAlphaTest(false);
            setLightingEnabled(false);
            setDepthTest(false);
            stateFlags = FLAG_2D;
        }
    }

    /**
     * Same steps as enter3D.
     */
    final void begin3D() {
        if (stateFlags != FLAG_3D) {
            enterPerspectiveMode();
            setFog(true);
            setLightingEnabled(true);
            setDepthTest(true);
            setBlendMode(1);
            stateFlags = FLAG_3D;
        }
    }

    /**
     * Same steps as enter3D.
     */
    final void switchTo3D() {
        if (stateFlags != FLAG_3D) {
            enterPerspectiveMode();
            setFog(true);
            setLightingEnabled(true);
            setDepthTest(true);
            setBlendMode(1);
            stateFlags = FLAG_3D;
        }
    }

    /**
     * Same steps as enter3D.
     */
    final void use3DMode() {
        if (stateFlags != FLAG_3D) {
            enterPerspectiveMode();
            setFog(true);
            setLightingEnabled(true);
            setDepthTest(true);
            setBlendMode(1);
            stateFlags = FLAG_3D;
        }
    }

    abstract void setShadeModel(int mode);

    abstract void setFrontFace(int mode);

    /**
     * Same as createSurface.
     */
    @Override
    public final RasterCanvas createSurfaceAlt(int width, int height, boolean hasAlpha, boolean filtered) {
        return new GlCacheRenderer(this, width, height, hasAlpha, filtered);
    }

    abstract void resetBatch();

    /**
     * Same as setAlphaCombiner.
     */
    public final void applyAlphaCombiner(int unit, Mode mode) {
        setAlphaCombine(unit, mode, false);
    }

    abstract Texture3D newVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data);

    abstract void updateViewportTransform();

    abstract void updateClipPlanes();

    abstract void updateTextureUnits();

    abstract void updateVertexState();

    abstract void updateShaderState();

    /**
     * Same as allocateHeapBuffer.
     */
    public final NativeHeapBuffer heapBuffer(int size, boolean zeroed) {
        return nativeHeap.e(size, zeroed);
    }

    abstract GlBuffer newVertexBuffer(boolean dynamic);

    /**
     * Same as getHeight: flags | mask.
     */
    @Override
    public final int getIndex(int flags, int mask) {
        return flags | mask;
    }

    /**
     * Same as invalidateModelView.
     */
    final void clearModelView() {
        modelViewValid = false;
    }

    abstract void disposeShaders();

    abstract void disposeBuffers();

    /**
     * The fourth of the material updates, with setColor, setMode and setFilter: the same steps as
     * updateMaterial, which keeps its own name for BatchRenderer.
     */
    @Override
    public final void setWrap(int id, Position material) {
        updateMaterial(id, material);
    }

    /** The surface drawing goes to: the target the context stack has current. */
    @Override
    public final BaseObject getSurface() {
        return surface;
    }

    /**
     * World point to camera space through cameraMatrix, the same rows transformVector reads for
     * its depth; out gets x, y and z.
     */
    @Override
    public final void projectToFrame(int x, int y, int z, float[] out) {
        out[0] = cameraMatrix.values[12] + cameraMatrix.values[0] * x + cameraMatrix.values[4] * y + cameraMatrix.values[8] * z;
        out[1] = cameraMatrix.values[13] + cameraMatrix.values[1] * x + cameraMatrix.values[5] * y + cameraMatrix.values[9] * z;
        out[2] = cameraMatrix.values[14] + cameraMatrix.values[2] * x + cameraMatrix.values[6] * y + cameraMatrix.values[10] * z;
    }

    /** World point to screen as transformVector maps it; out gets x, y and camera-space depth. */
    @Override
    public final void projectToScreen(int x, int y, int z, float[] out) {
        transformVector((float) x, (float) y, (float) z, out);
    }

    /** True once texture id is loaded by the texture host. */
    @Override
    public final boolean isTextureReady(int id, int guard) {
        return host.isInside(id, guard);
    }

    /** The metadata of texture id, as the texture host holds it. */
    @Override
    public final SpriteEntry getTextureSlot(int id, int guard) {
        return host.getTileAt(id, guard);
    }

    /** The pixels of texture id at width by height with brightness applied, built by the texture host. */
    @Override
    public final int[] getTexturePixels(int id, float brightness, int width, int height, boolean flip, int guard) {
        return host.rasterizeRow(id, brightness, width, height, flip, guard);
    }

    /**
     * Material modes the models built so far use, one bit per mode: a model builder adds its
     * colour style's mode (10 by default) and mode 3. Which shader variant each mode selects is not
     * in the kept code (judgement: the toolkit only records them).
     */
    int usedModes;

    /**
     * Pass state of a view pass (FrameSetupView.refreshState): the model transform it draws with,
     * the texture type of its third stage and the kind and vertex and index range last configured.
     * Their device meaning is not in the kept code (judgement: kept here, the transform loaded as
     * the model matrix).
     */
    final BufferBank passMatrix = new BufferBank();
    Flag passTextureType;
    Kind passKind;
    int passFirstVertex;
    int passVertexCount;
    int passFirstIndex;
    int passPrimitiveCount;

    /** Opens material for the pass, as setParameter with no material id. */
    final void setPassMaterial(Position material) {
        setParameter(Integer.MAX_VALUE, material);
    }

    /** The matrix the pass writes its transform into before configureRenderState loads it. */
    final BufferBank getPassMatrix() {
        return passMatrix;
    }

    final void setPassTextureTypeC(Flag type) {
        passTextureType = type;
    }

    /** Loads the pass matrix as the model matrix, keeps the pass kind and range and applies the pending state. */
    final void configureRenderState(Kind kind, int firstVertex, int vertexCount, int firstIndex, int primitiveCount) {
        // Kind and range are stored first; the matrix load and the pending-state push follow.
        passKind = kind;
        passFirstVertex = firstVertex;
        passVertexCount = vertexCount;
        passFirstIndex = firstIndex;
        passPrimitiveCount = primitiveCount;
        // setModelMatrix runs before applyPendingState, so the pending state is applied with the
        // pass matrix already loaded.
        setModelMatrix(passMatrix);
        applyPendingState();
    }

    /** Records that a model uses material mode mode (0 to 31). */
    final void addMode(int mode) {
        // Java uses only the low five bits of the shift count, so mode 32 would set bit 0 like
        // mode 0. Example: modes 10 and 3 set bits 0x400 and 0x8.
        usedModes |= 1 << mode;
    }
}
