// Stand-in for the GL renderer's Direct3D toolkit members (the Direct3D side of Loader3 and RenderContext): the GL path can't start without a native GL context, nor this one without a Direct3D device.
package unnamed;

/**
 * The Direct3D toolkit D3dContext.createContext makes once jagdx gave it a device. D3dContext and
 * Loader3 hold the device state; the stand-in members below keep what they are handed and answer
 * from it, like the OpenGL toolkit's (GlToolkit).
 */
final class D3dToolkit extends D3dContext {

	D3dToolkit(TileSampler sampler, Archive archive, long direct3dPointer, long devicePointer, int adapterIndex, int deviceType, int adapterFormat) {
		super(sampler, archive, direct3dPointer, devicePointer, adapterIndex, deviceType, adapterFormat);
	}

	// State handed to the members below and returned by them.
	int activeStageUpdates;
	boolean depthWrite;
	VertexFormat vertexFormat;
	BufferBank projectionMatrix;
	BufferBank modelMatrix;
	int setBlendModeSource;
	int setBlendModeDest;
	int updateViewportStateCalls;
	int updateScissorEnabledCalls;
	int updateBlendFunctionCalls;
	int updateLightingCalls;
	int updateAlphaTestCalls;
	int updateAmbientCalls;
	int updateDiffuseCalls;
	int updateLightParamsCalls;
	int updateColorStateCalls;
	int uploadLightsCalls;
	int setColorCombineUnit;
	Mode setColorCombineMode;
	boolean setColorCombineFirstOption;
	boolean setColorCombineSecondOption;
	int setAlphaCombineUnit;
	Mode setAlphaCombineMode;
	boolean setAlphaCombineOption;
	int applyPendingStateCalls;
	int updateTextureCombineModeCalls;
	int updateTextureMatrixCalls;
	int updateColorBlendCalls;
	int updateAlphaBlendModeCalls;
	int resetTextureUnitsCount;
	int updateFogColorCalls;
	int setVertexBufferStream;
	GlBuffer setVertexBufferBuffer;
	int updateScissorCalls;
	HtKind drawPrimitivesType;
	int drawPrimitivesFirst;
	int drawPrimitivesCount;
	int updateAlphaBlendCalls;
	int updateDepthTestCalls;
	int updateLightDirectionCalls;
	int updateBlendCalls;
	MapTile2 createIntTexture;
	MapTile2 buildIntTexture;
	MapTile2 makeIntTexture;
	MapTile2 newIntTexture;
	int updateFogCalls;
	boolean blend;
	boolean stencil;
	boolean clipEnabled;
	float near;
	float far;
	boolean clipEnabled2;
	int cullFace;
	int polygonMode;
	int stencilMode;
	int colorMask;
	boolean wireframe;
	int shadeModel;
	int frontFace;
	DeviceCaps currentSurface;
	int bindSurfaceX;
	int bindSurfaceY;
	boolean visible;
	int clearBuffers2Calls;
	int flushRangeX;
	int flushRangeY;
	EntityRenderer createContext;
	RenderBuffer currentState;
	DepthBuffer buffer;
	int[] pixelBlock;
	boolean paused;
	boolean culling;
	int clearCalls;
	DeviceCaps vertexState;
	DeviceCaps indexState;
	int disableAllCalls;
	boolean transparent;
	boolean smooth;
	int[] pixels;
	int[] depths;
	RenderBuffer activeState;
	int strokeRectX;
	int strokeRectY;
	int strokeRectWidth;
	int strokeRectHeight;
	int setPixelFormatX;
	int setPixelFormatY;
	int NX1;
	int NY1;
	int NX2;
	int NY2;
	int NX3;
	int NY3;
	byte[] NShape;
	int NColor;
	int NMode;
	int setTintRed;
	int setTintGreen;
	int setTintBlue;
	int resetRangeX;
	int resetRangeY;
	int setFovRectMode;
	float setFovRectX;
	float setFovRectY;
	float setFovRectZ;
	float setFovRectWidth;
	float setFovRectHeight;
	int setScissorX;
	int setScissorY;
	int setScissorSize;
	int resetRangeCheckedX;
	int resetRangeCheckedY;
	boolean dirtyFlag;
	int bufferSize;
	int lockCalls;
	int unlockCalls;
	EntityRenderer createContextA;
	EntityRenderer createContextB;
	int setPixelX;
	int setPixelY;
	int setPixelColor;
	boolean opaque;
	boolean scaled;
	RenderBuffer stateAlt;
	int drawSpriteX;
	int drawSpriteY;
	int drawSpriteWidth;
	int drawSpriteHeight;
	int drawSpriteColor;
	int drawSpriteAlpha;
	int setPaletteIndex;
	int setPaletteColor;
	int setPaletteCount;
	int recycleAllCalls;
	DepthBuffer surfaceAt;
	int clearAllCalls;
	int updateCalls;
	MapTile2 createByteTexture;
	BufferBank setMatricesModel;
	BufferBank setMatricesView;
	BufferBank setMatricesProjection;
	MapTile2 buildByteTexture;
	float zBufferScale;
	MapTile2 createSourceTexture;
	int commitStateCalls;
	GlDynamicBuffer createIndexBuffer;
	int syncStateCalls;
	CubeMapTexture createCubeTexture;
	int refreshStateCalls;
	GlDynamicBuffer newIndexBuffer;
	TriggerMarker createFrame;
	MapTile2 buildSourceTexture;
	MapTile2 createFloatTexture;
	VertexFormat defineVertexFormat;
	VertexFormat bindVertexFormatFormat;
	int flushCommandsCalls;
	GlBuffer createBuffer;
	VertexFormat createVertexFormat;
	Widget loadTexture;
	int finishFrameCalls;
	BufferBank loadMatricesModel;
	BufferBank loadMatricesView;
	BufferBank loadMatricesProjection;
	CubeMapTexture buildCubeTexture;
	MapTile2 makeSourceTexture;
	int beginFrameCalls;
	GlDynamicBuffer bindStreamBufferBuffer;
	float depthPrecision;
	GlDynamicBuffer uploadStreamBufferBuffer;
	int endFrameCalls;
	int resetCountersCalls;
	int clearCachesCalls;
	int invalidateCachesCalls;
	int reloadShadersCalls;
	Widget texture;
	int compileShadersCalls;
	boolean supportsNpotTextures;
	boolean supportsAnisotropy;
	boolean supportsCompression;
	int validateStateCalls;
	Widget findTexture;
	int bindVertexBufferStream;
	GlBuffer bindVertexBufferBuffer;
	MapTile2 newSourceTexture;
	VertexFormat useVertexFormatFormat;
	BufferBank applyMatricesModel;
	BufferBank applyMatricesView;
	BufferBank applyMatricesProjection;
	float depthRange;
	float depthOffset;
	GlDynamicBuffer drawStreamBufferBuffer;
	TriggerMarker buildFrame;
	int updateSamplersCalls;
	int updateTexturesCalls;
	int updateBuffersCalls;
	int updateTargetsCalls;
	int updateFormatsCalls;
	int releaseTargetsCalls;
	int releaseTexturesCalls;
	int releaseBuffersCalls;
	int restoreTargetsCalls;
	int restoreTexturesCalls;
	int restoreBuffersCalls;
	int restoreFormatsCalls;
	VertexFormat makeVertexFormat;
	MapTile2 loadSourceTexture;
	MapTile2 importSourceTexture;
	int rebindTexturesCalls;
	MapTile2 buildFloatTexture;
	Texture3D createVolumeTexture;
	Texture3D buildVolumeTexture;
	Texture3D makeVolumeTexture;
	CubeMapTexture makeCubeTexture;
	CubeMapTexture newCubeTexture;
	int swapBuffersCalls;
	int rebindBuffersCalls;
	int configureColorCombineUnit;
	Mode configureColorCombineMode;
	boolean configureColorCombineFirstOption;
	boolean configureColorCombineSecondOption;
	int applyColorCombineUnit;
	Mode applyColorCombineMode;
	boolean applyColorCombineFirstOption;
	boolean applyColorCombineSecondOption;
	int configureAlphaCombineUnit;
	Mode configureAlphaCombineMode;
	boolean configureAlphaCombineOption;
	int applyAlphaCombineUnit;
	Mode applyAlphaCombineMode;
	boolean applyAlphaCombineOption;
	int useAlphaCombineUnit;
	Mode useAlphaCombineMode;
	boolean useAlphaCombineOption;
	int clearScreenCalls;
	int prepareDrawCalls;
	int completeDrawCalls;
	int resetDrawCalls;
	HtKind renderPrimitivesType;
	int renderPrimitivesFirst;
	int renderPrimitivesCount;
	int beginSceneCalls;
	GlDynamicBuffer createStreamBuffer;
	int endSceneCalls;
	int flushSceneCalls;
	Widget loadFontByNameD;
	int beginBatchCalls;
	int endBatchCalls;
	VertexFormat applyVertexFormatFormat;
	int flushBatchCalls;
	VertexFormat selectVertexFormatFormat;
	MapTile2 makeByteTexture;
	int useVertexBufferStream;
	GlBuffer useVertexBufferBuffer;
	int attachVertexBufferStream;
	GlBuffer attachVertexBufferBuffer;
	GlDynamicBuffer releaseStreamBufferBuffer;
	GlDynamicBuffer resetStreamBufferBuffer;
	HtKind drawIndexedPrimitivesType;
	int drawIndexedPrimitivesBaseVertex;
	int drawIndexedPrimitivesVertexCount;
	int drawIndexedPrimitivesFirstIndex;
	int drawIndexedPrimitivesPrimitiveCount;
	HtKind drawArraysType;
	int drawArraysFirst;
	int drawArraysCount;
	HtKind drawIndexedType;
	int drawIndexedBaseVertex;
	int drawIndexedVertexCount;
	int drawIndexedFirstIndex;
	int drawIndexedPrimitiveCount;
	HtKind renderIndexedType;
	int renderIndexedBaseVertex;
	int renderIndexedVertexCount;
	int renderIndexedFirstIndex;
	int renderIndexedPrimitiveCount;
	int resetBatchCalls;
	Texture3D newVolumeTexture;
	int updateViewportTransformCalls;
	int updateClipPlanesCalls;
	int updateTextureUnitsCalls;
	int updateVertexStateCalls;
	int updateShaderStateCalls;
	GlBuffer newVertexBuffer;
	int disposeShadersCalls;
	int disposeBuffersCalls;

	@Override
	public DeviceCaps currentSurface() {
		return this.currentSurface;
	}

	@Override
	void bindSurface(int x, int y) throws StartupException {
		this.bindSurfaceX = x;
		this.bindSurfaceY = y;
	}

	@Override
	public boolean isOpen() {
		return this.devicePointer != 0L;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public void clearBuffers2() {
		this.clearBuffers2Calls++;
	}

	@Override
	void flushRange(int x, int y) throws StartupException {
		this.flushRangeX = x;
		this.flushRangeY = y;
	}

	@Override
	EntityRenderer createContext(java.awt.Canvas canvas, int width, int height) {
		return this.createContext;
	}

	@Override
	public RenderBuffer currentState() {
		return this.currentState;
	}

	@Override
	public DepthBuffer getBuffer(int width, int height) {
		return this.buffer;
	}

	@Override
	public int[] getPixelBlock(int x, int y, int width, int height) {
		return this.pixelBlock;
	}

	@Override
	public boolean isPaused() {
		return this.paused;
	}

	@Override
	public ScriptOps4 interpolateFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out) {
		return from;
	}

	@Override
	public ScriptOps4 blendFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out) {
		return from;
	}

	@Override
	public boolean isCulling() {
		return this.culling;
	}

	@Override
	public void clear() {
		this.clearCalls++;
	}

	@Override
	public void setBlend(boolean enabled) {
		this.blend = enabled;
	}

	@Override
	public DeviceCaps getVertexState() {
		return this.vertexState;
	}

	@Override
	public DeviceCaps getIndexState() {
		return this.indexState;
	}

	@Override
	public void disableAll() {
		this.disableAllCalls++;
	}

	@Override
	public boolean isTransparent() {
		return this.transparent;
	}

	@Override
	public boolean isSmooth() {
		return this.smooth;
	}

	@Override
	public boolean isLocked() {
		return this.lockCalls > this.unlockCalls;
	}

	@Override
	public void setStencil(boolean enabled) {
		this.stencil = enabled;
	}

	@Override
	public int[] getPixels(int x, int y, int width, int height) {
		return this.pixels;
	}

	@Override
	public int[] getDepths(int x, int y, int width, int height) {
		return this.depths;
	}

	@Override
	public void setClipEnabled(boolean enabled) {
		this.clipEnabled = enabled;
	}

	@Override
	public RenderBuffer getActiveState() {
		return this.activeState;
	}

	@Override
	public void strokeRect(int x, int y, int width, int height) {
		this.strokeRectX = x;
		this.strokeRectY = y;
		this.strokeRectWidth = width;
		this.strokeRectHeight = height;
	}

	@Override
	public void setPixelFormat(int x, int y) {
		this.setPixelFormatX = x;
		this.setPixelFormatY = y;
	}

	@Override
	public void N(int x1, int y1, int x2, int y2, int x3, int y3, byte[] shape, int color, int mode) {
		this.NX1 = x1;
		this.NY1 = y1;
		this.NX2 = x2;
		this.NY2 = y2;
		this.NX3 = x3;
		this.NY3 = y3;
		this.NShape = shape;
		this.NColor = color;
		this.NMode = mode;
	}

	@Override
	public void setTint(int red, int green, int blue) {
		this.setTintRed = red;
		this.setTintGreen = green;
		this.setTintBlue = blue;
	}

	@Override
	void resetRange(int x, int y) throws StartupException {
		this.resetRangeX = x;
		this.resetRangeY = y;
	}

	@Override
	public void setNear(float near) {
		this.near = near;
	}

	@Override
	public void setFar(float far) {
		this.far = far;
	}

	@Override
	public void setFovRect(int mode, float x, float y, float z, float width, float height) {
		this.setFovRectMode = mode;
		this.setFovRectX = x;
		this.setFovRectY = y;
		this.setFovRectZ = z;
		this.setFovRectWidth = width;
		this.setFovRectHeight = height;
	}

	@Override
	public void setScissor(int x, int y, int size) {
		this.setScissorX = x;
		this.setScissorY = y;
		this.setScissorSize = size;
	}

	@Override
	void resetRangeChecked(int x, int y) throws StartupException {
		this.resetRangeCheckedX = x;
		this.resetRangeCheckedY = y;
	}

	@Override
	public boolean isDirtyFlag() {
		return this.dirtyFlag;
	}

	@Override
	public int getBufferSize() {
		return this.bufferSize;
	}

	@Override
	public void lock() {
		this.lockCalls++;
	}

	@Override
	public void unlock() {
		this.unlockCalls++;
	}

	@Override
	public boolean isClosed() {
		return this.devicePointer == 0L;
	}

	@Override
	EntityRenderer createContextA(java.awt.Canvas canvas, int width, int height) {
		return this.createContextA;
	}

	@Override
	EntityRenderer createContextB(java.awt.Canvas canvas, int width, int height) {
		return this.createContextB;
	}

	@Override
	public void setPixel(int x, int y, int color) {
		this.setPixelX = x;
		this.setPixelY = y;
		this.setPixelColor = color;
	}

	@Override
	public void setClipEnabled2(boolean enabled) {
		this.clipEnabled2 = enabled;
	}

	@Override
	public boolean isOpaque() {
		return this.opaque;
	}

	@Override
	public boolean isScaled() {
		return this.scaled;
	}

	@Override
	public RenderBuffer getStateAlt() {
		return this.stateAlt;
	}

	@Override
	public void drawSprite(int x, int y, int width, int height, int color, int alpha) {
		this.drawSpriteX = x;
		this.drawSpriteY = y;
		this.drawSpriteWidth = width;
		this.drawSpriteHeight = height;
		this.drawSpriteColor = color;
		this.drawSpriteAlpha = alpha;
	}

	@Override
	public void setPalette(int index, int color, int count) {
		this.setPaletteIndex = index;
		this.setPaletteColor = color;
		this.setPaletteCount = count;
	}

	@Override
	void recycleAll() {
		this.recycleAllCalls++;
	}

	@Override
	public DepthBuffer getSurfaceAt(int width, int height) {
		return this.surfaceAt;
	}

	@Override
	public void clearAll() {
		this.clearAllCalls++;
	}

	@Override
	public boolean isRunning() {
		return this.devicePointer != 0L;
	}

	@Override
	public void update() {
		this.updateCalls++;
	}

	@Override
	MapTile2 createByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride) {
		return this.createByteTexture;
	}

	@Override
	public boolean hasContext() {
		return this.devicePointer != 0L;
	}

	@Override
	public void setMatrices(BufferBank model, BufferBank view, BufferBank projection) {
		this.setMatricesModel = model;
		this.setMatricesView = view;
		this.setMatricesProjection = projection;
	}

	@Override
	MapTile2 buildByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride) {
		return this.buildByteTexture;
	}

	@Override
	public float zBufferScale() {
		return this.zBufferScale;
	}

	@Override
	MapTile2 createSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.createSourceTexture;
	}

	@Override
	void commitState() {
		this.commitStateCalls++;
	}

	@Override
	GlDynamicBuffer createIndexBuffer(boolean dynamic) {
		return this.createIndexBuffer;
	}

	@Override
	void syncState() {
		this.syncStateCalls++;
	}

	@Override
	CubeMapTexture createCubeTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.createCubeTexture;
	}

	@Override
	void refreshState() {
		this.refreshStateCalls++;
	}

	@Override
	GlDynamicBuffer newIndexBuffer(boolean dynamic) {
		return this.newIndexBuffer;
	}

	@Override
	TriggerMarker createFrame(int size, boolean mipmaps, int[][] faces) {
		return this.createFrame;
	}

	@Override
	boolean canLoadTexture(PixelFormat source, ModeType descriptor) {
		return source != PixelFormat.DXT1 && source != PixelFormat.DXT5 || GlStateManager.componentSize(descriptor) == 1;
	}

	@Override
	MapTile2 buildSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.buildSourceTexture;
	}

	@Override
	MapTile2 createFloatTexture(PixelFormat source, int width, int height, boolean mipmaps, float[] data, int offset, int stride) {
		return this.createFloatTexture;
	}

	@Override
	MapTile2 createIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride) {
		return this.createIntTexture;
	}

	@Override
	VertexFormat defineVertexFormat(AttribSet[] attributes) {
		return this.defineVertexFormat;
	}

	@Override
	public void bindVertexFormat(VertexFormat format) {
		this.bindVertexFormatFormat = format;
	}

	@Override
	void flushCommands() {
		this.flushCommandsCalls++;
	}

	@Override
	GlBuffer createBuffer(boolean dynamic) {
		return this.createBuffer;
	}

	@Override
	VertexFormat createVertexFormat(AttribSet[] attributes) {
		return this.createVertexFormat;
	}

	@Override
	public Widget loadTexture(String name) {
		return this.loadTexture;
	}

	@Override
	void finishFrame() {
		this.finishFrameCalls++;
	}

	@Override
	public void loadMatrices(BufferBank model, BufferBank view, BufferBank projection) {
		this.loadMatricesModel = model;
		this.loadMatricesView = view;
		this.loadMatricesProjection = projection;
	}

	@Override
	void setCullFace(int mode) {
		this.cullFace = mode;
	}

	@Override
	CubeMapTexture buildCubeTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.buildCubeTexture;
	}

	@Override
	MapTile2 makeSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.makeSourceTexture;
	}

	@Override
	void beginFrame() {
		this.beginFrameCalls++;
	}

	@Override
	void bindStreamBuffer(GlDynamicBuffer buffer) {
		this.bindStreamBufferBuffer = buffer;
	}

	@Override
	public float depthPrecision() {
		return this.depthPrecision;
	}

	@Override
	void uploadStreamBuffer(GlDynamicBuffer buffer) {
		this.uploadStreamBufferBuffer = buffer;
	}

	@Override
	void endFrame() {
		this.endFrameCalls++;
	}

	@Override
	boolean isTextureSupported(PixelFormat source, ModeType descriptor) {
		return source != PixelFormat.DXT1 && source != PixelFormat.DXT5 || GlStateManager.componentSize(descriptor) == 1;
	}

	@Override
	boolean supportsSource(PixelFormat source, ModeType descriptor) {
		return source != PixelFormat.DXT1 && source != PixelFormat.DXT5 || GlStateManager.componentSize(descriptor) == 1;
	}

	@Override
	void resetCounters() {
		this.resetCountersCalls++;
	}

	@Override
	public boolean checkDeviceLost() {
		return this.devicePointer == 0L;
	}

	@Override
	public boolean isDeviceReady() {
		return this.devicePointer != 0L;
	}

	@Override
	void clearCaches() {
		this.clearCachesCalls++;
	}

	@Override
	void invalidateCaches() {
		this.invalidateCachesCalls++;
	}

	@Override
	void reloadShaders() {
		this.reloadShadersCalls++;
	}

	@Override
	boolean acceptsSource(PixelFormat source, ModeType descriptor) {
		return source != PixelFormat.DXT1 && source != PixelFormat.DXT5 || GlStateManager.componentSize(descriptor) == 1;
	}

	@Override
	public Widget getTexture(String name) {
		return this.texture;
	}

	@Override
	void compileShaders() {
		this.compileShadersCalls++;
	}

	@Override
	public boolean supportsNpotTextures() {
		return this.supportsNpotTextures;
	}

	@Override
	public boolean supportsAnisotropy() {
		return this.supportsAnisotropy;
	}

	@Override
	public boolean supportsCompression() {
		return this.supportsCompression;
	}

	@Override
	void validateState() {
		this.validateStateCalls++;
	}

	@Override
	public Widget findTexture(String name) {
		return this.findTexture;
	}

	@Override
	public void bindVertexBuffer(int stream, GlBuffer buffer) {
		this.bindVertexBufferStream = stream;
		this.bindVertexBufferBuffer = buffer;
	}

	@Override
	boolean validateSource(PixelFormat source, ModeType descriptor) {
		return source != PixelFormat.DXT1 && source != PixelFormat.DXT5 || GlStateManager.componentSize(descriptor) == 1;
	}

	@Override
	MapTile2 newSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.newSourceTexture;
	}

	@Override
	public void useVertexFormat(VertexFormat format) {
		this.useVertexFormatFormat = format;
	}

	@Override
	public void applyMatrices(BufferBank model, BufferBank view, BufferBank projection) {
		this.applyMatricesModel = model;
		this.applyMatricesView = view;
		this.applyMatricesProjection = projection;
	}

	@Override
	void setPolygonMode(int mode) {
		this.polygonMode = mode;
	}

	@Override
	public float depthRange() {
		return this.depthRange;
	}

	@Override
	public float depthOffset() {
		return this.depthOffset;
	}

	@Override
	void drawStreamBuffer(GlDynamicBuffer buffer) {
		this.drawStreamBufferBuffer = buffer;
	}

	@Override
	TriggerMarker buildFrame(int size, boolean mipmaps, int[][] faces) {
		return this.buildFrame;
	}

	@Override
	void updateSamplers() {
		this.updateSamplersCalls++;
	}

	@Override
	void updateTextures() {
		this.updateTexturesCalls++;
	}

	@Override
	void updateBuffers() {
		this.updateBuffersCalls++;
	}

	@Override
	void updateTargets() {
		this.updateTargetsCalls++;
	}

	@Override
	void updateFormats() {
		this.updateFormatsCalls++;
	}

	@Override
	void releaseTargets() {
		this.releaseTargetsCalls++;
	}

	@Override
	void releaseTextures() {
		this.releaseTexturesCalls++;
	}

	@Override
	void releaseBuffers() {
		this.releaseBuffersCalls++;
	}

	@Override
	void restoreTargets() {
		this.restoreTargetsCalls++;
	}

	@Override
	void restoreTextures() {
		this.restoreTexturesCalls++;
	}

	@Override
	void restoreBuffers() {
		this.restoreBuffersCalls++;
	}

	@Override
	void restoreFormats() {
		this.restoreFormatsCalls++;
	}

	@Override
	VertexFormat makeVertexFormat(AttribSet[] attributes) {
		return this.makeVertexFormat;
	}

	@Override
	MapTile2 loadSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.loadSourceTexture;
	}

	@Override
	MapTile2 importSourceTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.importSourceTexture;
	}

	@Override
	void rebindTextures() {
		this.rebindTexturesCalls++;
	}

	@Override
	MapTile2 buildFloatTexture(PixelFormat source, int width, int height, boolean mipmaps, float[] data, int offset, int stride) {
		return this.buildFloatTexture;
	}

	@Override
	MapTile2 buildIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride) {
		return this.buildIntTexture;
	}

	@Override
	MapTile2 makeIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride) {
		return this.makeIntTexture;
	}

	@Override
	MapTile2 newIntTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int stride) {
		return this.newIntTexture;
	}

	@Override
	Texture3D createVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.createVolumeTexture;
	}

	@Override
	Texture3D buildVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.buildVolumeTexture;
	}

	@Override
	Texture3D makeVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.makeVolumeTexture;
	}

	@Override
	CubeMapTexture makeCubeTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.makeCubeTexture;
	}

	@Override
	CubeMapTexture newCubeTexture(PixelFormat source, ModeType descriptor, int width, int height) {
		return this.newCubeTexture;
	}

	@Override
	public void swapBuffers() {
		this.swapBuffersCalls++;
	}

	@Override
	void rebindBuffers() {
		this.rebindBuffersCalls++;
	}

	@Override
	void configureColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption) {
		this.configureColorCombineUnit = unit;
		this.configureColorCombineMode = mode;
		this.configureColorCombineFirstOption = firstOption;
		this.configureColorCombineSecondOption = secondOption;
	}

	@Override
	void applyColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption) {
		this.applyColorCombineUnit = unit;
		this.applyColorCombineMode = mode;
		this.applyColorCombineFirstOption = firstOption;
		this.applyColorCombineSecondOption = secondOption;
	}

	@Override
	void configureAlphaCombine(int unit, Mode mode, boolean option) {
		this.configureAlphaCombineUnit = unit;
		this.configureAlphaCombineMode = mode;
		this.configureAlphaCombineOption = option;
	}

	@Override
	void applyAlphaCombine(int unit, Mode mode, boolean option) {
		this.applyAlphaCombineUnit = unit;
		this.applyAlphaCombineMode = mode;
		this.applyAlphaCombineOption = option;
	}

	@Override
	void useAlphaCombine(int unit, Mode mode, boolean option) {
		this.useAlphaCombineUnit = unit;
		this.useAlphaCombineMode = mode;
		this.useAlphaCombineOption = option;
	}

	@Override
	public void clearScreen() {
		this.clearScreenCalls++;
	}

	@Override
	void prepareDraw() {
		this.prepareDrawCalls++;
	}

	@Override
	void completeDraw() {
		this.completeDrawCalls++;
	}

	@Override
	void resetDraw() {
		this.resetDrawCalls++;
	}

	@Override
	public void renderPrimitives(HtKind type, int first, int count) {
		this.renderPrimitivesType = type;
		this.renderPrimitivesFirst = first;
		this.renderPrimitivesCount = count;
	}

	@Override
	void beginScene() {
		this.beginSceneCalls++;
	}

	@Override
	GlDynamicBuffer createStreamBuffer(boolean dynamic) {
		return this.createStreamBuffer;
	}

	@Override
	void setStencilMode(int mode) {
		this.stencilMode = mode;
	}

	@Override
	void setColorMask(int mode) {
		this.colorMask = mode;
	}

	@Override
	void endScene() {
		this.endSceneCalls++;
	}

	@Override
	void flushScene() {
		this.flushSceneCalls++;
	}

	@Override
	public Widget loadFontByNameD(String name) {
		return this.loadFontByNameD;
	}

	@Override
	void beginBatch() {
		this.beginBatchCalls++;
	}

	@Override
	void endBatch() {
		this.endBatchCalls++;
	}

	@Override
	void setWireframe(boolean enabled) {
		this.wireframe = enabled;
	}

	@Override
	public void applyVertexFormat(VertexFormat format) {
		this.applyVertexFormatFormat = format;
	}

	@Override
	void flushBatch() {
		this.flushBatchCalls++;
	}

	@Override
	public void selectVertexFormat(VertexFormat format) {
		this.selectVertexFormatFormat = format;
	}

	@Override
	MapTile2 makeByteTexture(PixelFormat source, int width, int height, boolean mipmaps, byte[] data, int offset, int stride) {
		return this.makeByteTexture;
	}

	@Override
	public void useVertexBuffer(int stream, GlBuffer buffer) {
		this.useVertexBufferStream = stream;
		this.useVertexBufferBuffer = buffer;
	}

	@Override
	public void attachVertexBuffer(int stream, GlBuffer buffer) {
		this.attachVertexBufferStream = stream;
		this.attachVertexBufferBuffer = buffer;
	}

	@Override
	void releaseStreamBuffer(GlDynamicBuffer buffer) {
		this.releaseStreamBufferBuffer = buffer;
	}

	@Override
	void resetStreamBuffer(GlDynamicBuffer buffer) {
		this.resetStreamBufferBuffer = buffer;
	}

	@Override
	public void drawIndexedPrimitives(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount) {
		this.drawIndexedPrimitivesType = type;
		this.drawIndexedPrimitivesBaseVertex = baseVertex;
		this.drawIndexedPrimitivesVertexCount = vertexCount;
		this.drawIndexedPrimitivesFirstIndex = firstIndex;
		this.drawIndexedPrimitivesPrimitiveCount = primitiveCount;
	}

	@Override
	public void drawArrays(HtKind type, int first, int count) {
		this.drawArraysType = type;
		this.drawArraysFirst = first;
		this.drawArraysCount = count;
	}

	@Override
	public void drawIndexed(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount) {
		this.drawIndexedType = type;
		this.drawIndexedBaseVertex = baseVertex;
		this.drawIndexedVertexCount = vertexCount;
		this.drawIndexedFirstIndex = firstIndex;
		this.drawIndexedPrimitiveCount = primitiveCount;
	}

	@Override
	public void renderIndexed(HtKind type, int baseVertex, int vertexCount, int firstIndex, int primitiveCount) {
		this.renderIndexedType = type;
		this.renderIndexedBaseVertex = baseVertex;
		this.renderIndexedVertexCount = vertexCount;
		this.renderIndexedFirstIndex = firstIndex;
		this.renderIndexedPrimitiveCount = primitiveCount;
	}

	@Override
	void setShadeModel(int mode) {
		this.shadeModel = mode;
	}

	@Override
	void setFrontFace(int mode) {
		this.frontFace = mode;
	}

	@Override
	void resetBatch() {
		this.resetBatchCalls++;
	}

	@Override
	Texture3D newVolumeTexture(PixelFormat source, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.newVolumeTexture;
	}

	@Override
	void updateViewportTransform() {
		this.updateViewportTransformCalls++;
	}

	@Override
	void updateClipPlanes() {
		this.updateClipPlanesCalls++;
	}

	@Override
	void updateTextureUnits() {
		this.updateTextureUnitsCalls++;
	}

	@Override
	void updateVertexState() {
		this.updateVertexStateCalls++;
	}

	@Override
	void updateShaderState() {
		this.updateShaderStateCalls++;
	}

	@Override
	GlBuffer newVertexBuffer(boolean dynamic) {
		return this.newVertexBuffer;
	}

	@Override
	void disposeShaders() {
		this.disposeShadersCalls++;
	}

	@Override
	void disposeBuffers() {
		this.disposeBuffersCalls++;
	}
	@Override
	void updateFog() {
		this.updateFogCalls++;
	}

	@Override
	public void setBlendMode(int source, int dest) {
		this.setBlendModeSource = source;
		this.setBlendModeDest = dest;
	}

	@Override
	void updateViewportState() {
		this.updateViewportStateCalls++;
	}

	@Override
	void updateScissorEnabled() {
		this.updateScissorEnabledCalls++;
	}

	@Override
	void updateBlendFunction() {
		this.updateBlendFunctionCalls++;
	}

	@Override
	void updateLighting() {
		this.updateLightingCalls++;
	}

	@Override
	void updateAlphaTest() {
		this.updateAlphaTestCalls++;
	}

	@Override
	void updateAmbient() {
		this.updateAmbientCalls++;
	}

	@Override
	void updateDiffuse() {
		this.updateDiffuseCalls++;
	}

	@Override
	void updateLightParams() {
		this.updateLightParamsCalls++;
	}

	@Override
	void updateColorState() {
		this.updateColorStateCalls++;
	}

	@Override
	void uploadLights() {
		this.uploadLightsCalls++;
	}

	@Override
	void setColorCombine(int unit, Mode mode, boolean firstOption, boolean secondOption) {
		this.setColorCombineUnit = unit;
		this.setColorCombineMode = mode;
		this.setColorCombineFirstOption = firstOption;
		this.setColorCombineSecondOption = secondOption;
	}

	@Override
	void setAlphaCombine(int unit, Mode mode, boolean option) {
		this.setAlphaCombineUnit = unit;
		this.setAlphaCombineMode = mode;
		this.setAlphaCombineOption = option;
	}

	@Override
	void applyPendingState() {
		this.applyPendingStateCalls++;
	}

	@Override
	void updateTextureCombineMode() {
		this.updateTextureCombineModeCalls++;
	}

	@Override
	void updateTextureMatrix() {
		this.updateTextureMatrixCalls++;
	}

	@Override
	void updateColorBlend() {
		this.updateColorBlendCalls++;
	}

	@Override
	void updateAlphaBlendMode() {
		this.updateAlphaBlendModeCalls++;
	}

	@Override
	void resetTextureUnits(int count) {
		this.resetTextureUnitsCount = count;
	}

	@Override
	void updateFogColor() {
		this.updateFogColorCalls++;
	}

	@Override
	void setDepthWrite(boolean enabled) {
		this.depthWrite = enabled;
	}

	@Override
	public void setVertexFormat(VertexFormat format) {
		this.vertexFormat = format;
	}

	@Override
	public void setVertexBuffer(int stream, GlBuffer buffer) {
		this.setVertexBufferStream = stream;
		this.setVertexBufferBuffer = buffer;
	}

	@Override
	void updateScissor() {
		this.updateScissorCalls++;
	}

	@Override
	public void drawPrimitives(HtKind type, int first, int count) {
		this.drawPrimitivesType = type;
		this.drawPrimitivesFirst = first;
		this.drawPrimitivesCount = count;
	}

	@Override
	void updateAlphaBlend() {
		this.updateAlphaBlendCalls++;
	}

	@Override
	void updateDepthTest() {
		this.updateDepthTestCalls++;
	}

	@Override
	void updateLightDirection() {
		this.updateLightDirectionCalls++;
	}

	@Override
	void updateBlend() {
		this.updateBlendCalls++;
	}

	@Override
	public void setProjectionMatrix(BufferBank matrix) {
		this.projectionMatrix = matrix;
	}

	@Override
	public void setModelMatrix(BufferBank matrix) {
		this.modelMatrix = matrix;
	}

	@Override
	void updateActiveTextureUnit() {
		this.activeStageUpdates++;
	}
}
