// Stand-in for the GL renderer's model (the toolkit's RenderBase2, kept also as its seven scratch models): the GL path can't start without a native GL context.
package unnamed;

/**
 * A model of the GL toolkit built from a Model2 (Loader3.createVertexBuffer and its twins), or an
 * empty scratch model (Loader3 keeps seven of each kind). The stand-in keeps the source model and
 * holds the state each member is given, answering the queries from it.
 */
class GlSampler2 extends RenderBase2 {

	final Loader3 toolkit;
	/** The model data this one was built from; null for a scratch model until one is copied in. */
	Model2 source;
	int textureType;
	/** True for the scratch models that take copies for drawing (Loader3.renderSamplers). */
	final boolean forRendering;
	final boolean shared;
	/** True once release has let go of the model's data. */
	boolean released;

	GlSampler2(Loader3 toolkit, Model2 source, int textureType, int width, int height, int mode) {
		this.toolkit = toolkit;
		this.source = source;
		this.textureType = textureType;
		this.width = width;
		this.height = height;
		this.mode = mode;
		this.forRendering = false;
		this.shared = false;
	}

	/** An empty scratch model of the given flags, as the toolkit keeps them. */
	GlSampler2(Loader3 toolkit, int textureType, int mode, boolean forRendering, boolean shared) {
		this.toolkit = toolkit;
		this.textureType = textureType;
		this.mode = mode;
		this.forRendering = forRendering;
		this.shared = shared;
	}

	/** Lets go of the model data; Loader3 calls it for its render scratch models on release. */
	void release() {
		this.source = null;
		this.released = true;
	}

	// State handed to the members below and returned by them.
	int copyX;
	int copyY;
	int copyZ;
	boolean copyShared;
	int width;
	int height;
	int brightness;
	int alpha;
	int mode;
	int frame;
	int x;
	int y;
	int pitch;
	int stride;
	int fill;
	int stroke;
	int layer;
	int depthLimit;
	int angle;
	int light;
	int shade;
	int priority;
	int speed;
	int timeout;
	short setOffsetX;
	short setOffsetY;
	int beginCalls;
	int rotateXAngle;
	int drawRunType;
	int[] drawRunLayer;
	int drawRunX;
	int drawRunY;
	int drawRunZ;
	boolean drawRunFlag;
	int drawRunMask;
	int[] drawRunOut;
	int translateX;
	int translateY;
	int translateZ;
	int resetCalls;
	int setColorRed;
	int setColorGreen;
	int setColorBlue;
	int drawLineX;
	int drawLineZ;
	TileLayerBase drawLineGround;
	TileLayerBase drawLineUnderlay;
	int drawLineWidth;
	int drawLineLength;
	int drawLineOffset;
	int lockCalls;
	int unlockCalls;
	int depth;
	boolean ready;
	int drawPrimitiveType;
	int[] drawPrimitiveLayer;
	int drawPrimitiveX;
	int drawPrimitiveY;
	int drawPrimitiveZ;
	int drawPrimitiveRotation;
	boolean drawPrimitiveFlag;
	int drawTexturedType;
	int[] drawTexturedLayer;
	int drawTexturedX;
	int drawTexturedY;
	int drawTexturedZ;
	boolean drawTexturedFlag;
	int drawTexturedMask;
	int[] drawTexturedOut;
	int drawVertexType;
	int drawVertexX;
	int drawVertexY;
	int drawVertexZ;
	int drawQuadX;
	int drawQuadZ;
	TileLayerBase drawQuadGround;
	TileLayerBase drawQuadUnderlay;
	int drawQuadWidth;
	int drawQuadLength;
	int drawQuadOffset;
	Vector3 setEntityBuffer;
	int setEntityIndex;
	boolean setEntityFlag;
	Vector3 setViewportBuffer;
	LineHitbox setViewportHitbox;
	int setViewportIndex;
	boolean visible;
	int z;
	int count;
	int index;
	short setRangeMin;
	short setRangeMax;
	short setScaleX;
	short setScaleY;
	int setRectX;
	int setRectY;
	int setRectWidth;
	int setRectHeight;
	boolean enabled;
	boolean open;
	boolean active;
	Vector3 attachEntityBuffer;
	int roll;
	boolean smooth;
	int flushCalls;
	byte[] buffer;
	int pixelCount;
	int clearBufferCalls;
	int resetStateCalls;
	int setMatrixRowX;
	int setMatrixRowY;
	int setMatrixRowZ;
	int presentCalls;
	int setPointX;
	int setPointY;
	int setPointZ;
	int setVectorX;
	int setVectorY;
	int setVectorZ;
	int drawTriangleX;
	int drawTriangleZ;
	TileLayerBase drawTriangleGround;
	TileLayerBase drawTriangleUnderlay;
	int drawTriangleWidth;
	int drawTriangleLength;
	int drawTriangleOffset;
	int drawTriangleAltX;
	int drawTriangleAltZ;
	TileLayerBase drawTriangleAltGround;
	TileLayerBase drawTriangleAltUnderlay;
	int drawTriangleAltWidth;
	int drawTriangleAltLength;
	int drawTriangleAltOffset;
	Vector3 applyEntityBuffer;
	int applyEntityIndex;
	boolean applyEntityFlag;
	short setClipX;
	short setClipY;
	boolean lit;
	int updateLightCalls;
	int updateCameraCalls;
	byte setPaletteIndex;
	byte[] setPalettePalette;
	int updateTextureCalls;
	boolean dirty;
	int markDirtyCalls;
	int clearDirtyCalls;
	int drawRunAltType;
	int[] drawRunAltLayer;
	int drawRunAltX;
	int drawRunAltY;
	int drawRunAltZ;
	int drawRunAltRotation;
	boolean drawRunAltFlag;
	int fillRectX;
	int fillRectY;
	int fillRectWidth;
	int fillRectHeight;
	int strokeRectX;
	int strokeRectY;
	int strokeRectWidth;
	int strokeRectHeight;
	Vector3 applyViewportBuffer;
	LineHitbox applyViewportHitbox;
	int applyViewportIndex;
	Vector3 resetViewportBuffer;
	LineHitbox resetViewportHitbox;
	int resetViewportIndex;
	boolean loaded;
	Vector3 detachEntityBuffer;
	int left;
	int top;
	int right;
	int bottom;
	boolean transparent;
	int setBoundsX;
	int setBoundsY;
	int setBoundsWidth;
	int setBoundsHeight;
	boolean lightOn;
	int clearLightCalls;
	int palette;
	int textureCount;
	int textureIndex;
	int count2;
	byte[] pixels;
	short setOriginX;
	short setOriginY;
	byte setPaletteAltIndex;
	byte[] setPaletteAltPalette;
	int size;
	int setVertexX;
	int setVertexY;
	int setVertexZ;
	int endDrawCalls;
	byte[] bufferAlt;
	int flushBufferCalls;
	boolean busy;
	boolean paused;
	int maxDepth;
	int layerCount;
	int layerIndex;
	int layerSize;
	byte[] alphaBuffer;
	int setWindowX;
	int setWindowY;
	int setWindowWidth;
	int setWindowHeight;
	int setExtentX;
	int setExtentY;
	int setExtentWidth;
	int setExtentHeight;
	int limit;
	Vector3 attachEntityAltBuffer;
	int pixelFormat;
	boolean finished;
	int dr;
	int iaX;
	int iaY;
	int iaZ;
	int KABrightness;
	int ha;
	int fMode;
	int SSpeed;
	int tAngleX;
	int waCalls;
	int blCalls;
	int paSrcY;
	int paDstY;
	TileLayerBase paFromTile;
	TileLayerBase paToTile;
	int paColor;
	int paTileX;
	int paTileY;
	boolean ea;
	int awI;
	int eSrcX;
	int[] eIndexArray;
	int eSrcY;
	int eSrcWidth;
	int eSrcHeight;
	boolean eForceComplexity;
	int eMode;
	int[] eTileData;
	int wProgx;
	int wProgy;
	int wWidth;
	int wHeight;
	int kaCalls;
	int N;
	int n;
	int RA;
	int cz;
	int YA;
	int o;
	int AA;
	int aq;
	int pX;
	int QY;
	boolean i;
	int Z;
	short XOffset;
	short XOffset1;
	short WScaleX;
	short WScaleY;
	int PAX;
	int PAY;
	int PAWidth;
	int PAHeight;
	int ciX;
	int ciY;
	int ciWidth;
	int ciHeight;
	int boSrcY;
	int boDstY;
	TileLayerBase boFromTile;
	TileLayerBase boToTile;
	int boColor;
	int boTileX;
	int boTileY;
	int ddFrame;
	int ag;
	int az;
	int ad;
	int av;
	int axPitch;
	int abTimeout;
	int ya;
	int bhStride;
	int biX;
	int biY;
	int biZ;
	int bnStroke;
	int bdLayer;
	int bjLimit;
	boolean bt;
	int bzRow;
	int bzCol;
	int bzValue;
	boolean u;
	int bxSrcY;
	int bxDstY;
	TileLayerBase bxFromTile;
	TileLayerBase bxToTile;
	int bxColor;
	int bxTileX;
	int bxTileY;
	int bmX0;
	int bmY0;
	TileLayerBase bmFromTile;
	TileLayerBase bmToTile;
	int bmArgbWidth;
	int bmRgbHeight;
	int bmCenterY;
	int di;
	byte[] ac;
	int bwCalls;
	int bqCalls;
	int csValue;
	int ca;
	int cr;
	int ctX;
	int ctY;
	int ctWidth;
	int ctHeight;
	int cvSrcX;
	int[] cvIndexArray;
	int cvSrcY;
	int cvSrcWidth;
	int cvSrcHeight;
	boolean cvForceComplexity;
	int cvMode;
	int[] cvTileData;
	int cq;
	int cf;
	int co;
	int ch;
	boolean ec;
	short dkOffset;
	short dkOffset1;
	int cw;
	int cm;
	int cy;
	int buIndex;
	int buNewx;
	int buNewy;
	int bgFill;
	int bbPriority;
	int daWidth;
	int dpShade;
	int cj;
	int dm;
	byte[] dj;
	int dy;
	byte[] dq;
	byte[] dg;
	short dxOffset;
	short dxOffset1;
	short dvOffset;
	short dvOffset1;
	int bfCalls;
	int EAHeight;
	boolean dc;
	boolean ds;
	int oaColor;
	int oaOffset;
	int oaNextOffset;
	boolean ek;
	boolean el;
	Vector3 applyEntityAltTransform;
	int ev;
	int en;
	int et;
	int ey;
	int egX;
	int egY;
	int egWidth;
	int egHeight;
	int eoX;
	int eoY;
	int eoWidth;
	int eoHeight;
	int euX;
	int euY;
	int euWidth;
	int euHeight;
	int m;
	int ep;
	boolean bk;
	int bsX;
	int bsY;
	int bsZ;
	int amAngle;
	int c;

	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public void setOffset(short x, short y) {
		this.setOffsetX = x;
		this.setOffsetY = y;
	}

	@Override
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void begin() {
		this.beginCalls++;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public RegionNode[] getTextures() {
		return this.source != null ? this.source.points : null;
	}

	@Override
	public void rotateX(int angle) {
		this.rotateXAngle = angle;
	}

	@Override
	void drawRun(int type, int[] layer, int x, int y, int z, boolean flag, int mask, int[] out) {
		this.drawRunType = type;
		this.drawRunLayer = layer;
		this.drawRunX = x;
		this.drawRunY = y;
		this.drawRunZ = z;
		this.drawRunFlag = flag;
		this.drawRunMask = mask;
		this.drawRunOut = out;
	}

	@Override
	public void translate(int x, int y, int z) {
		this.translateX = x;
		this.translateY = y;
		this.translateZ = z;
	}

	@Override
	public void reset() {
		this.resetCalls++;
	}

	@Override
	public void setColor(int red, int green, int blue) {
		this.setColorRed = red;
		this.setColorGreen = green;
		this.setColorBlue = blue;
	}

	@Override
	public void drawLine(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		this.drawLineX = x;
		this.drawLineZ = z;
		this.drawLineGround = ground;
		this.drawLineUnderlay = underlay;
		this.drawLineWidth = width;
		this.drawLineLength = length;
		this.drawLineOffset = offset;
	}

	@Override
	void lock() {
		this.lockCalls++;
	}

	@Override
	void unlock() {
		this.unlockCalls++;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getDepth() {
		return this.depth;
	}

	@Override
	boolean isReady() {
		return this.ready;
	}

	@Override
	void drawPrimitive(int type, int[] layer, int x, int y, int z, int rotation, boolean flag) {
		this.drawPrimitiveType = type;
		this.drawPrimitiveLayer = layer;
		this.drawPrimitiveX = x;
		this.drawPrimitiveY = y;
		this.drawPrimitiveZ = z;
		this.drawPrimitiveRotation = rotation;
		this.drawPrimitiveFlag = flag;
	}

	@Override
	void drawTextured(int type, int[] layer, int x, int y, int z, boolean flag, int mask, int[] out) {
		this.drawTexturedType = type;
		this.drawTexturedLayer = layer;
		this.drawTexturedX = x;
		this.drawTexturedY = y;
		this.drawTexturedZ = z;
		this.drawTexturedFlag = flag;
		this.drawTexturedMask = mask;
		this.drawTexturedOut = out;
	}

	@Override
	void drawVertex(int type, int x, int y, int z) {
		this.drawVertexType = type;
		this.drawVertexX = x;
		this.drawVertexY = y;
		this.drawVertexZ = z;
	}

	@Override
	public void drawQuad(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		this.drawQuadX = x;
		this.drawQuadZ = z;
		this.drawQuadGround = ground;
		this.drawQuadUnderlay = underlay;
		this.drawQuadWidth = width;
		this.drawQuadLength = length;
		this.drawQuadOffset = offset;
	}

	@Override
	public void setEntity(Vector3 buffer, int index, boolean flag) {
		this.setEntityBuffer = buffer;
		this.setEntityIndex = index;
		this.setEntityFlag = flag;
	}

	@Override
	public void setViewport(Vector3 buffer, LineHitbox hitbox, int index) {
		this.setViewportBuffer = buffer;
		this.setViewportHitbox = hitbox;
		this.setViewportIndex = index;
	}

	@Override
	public boolean testEntity(int x, int y, Vector3 buffer, boolean flag, int index) {
		return flag;
	}

	@Override
	public Tile pushTransform(Tile tile) {
		return tile;
	}

	@Override
	public TileSource[] getTilesArray() {
		return this.source != null ? this.source.triangles : null;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public int getFrame() {
		return this.frame;
	}

	@Override
	public void setFrame(int frame) {
		this.frame = frame;
	}

	@Override
	public int getX() {
		return this.x;
	}

	@Override
	public int getY() {
		return this.y;
	}

	@Override
	public int getZ() {
		return this.z;
	}

	@Override
	public void setX(int x) {
		this.x = x;
	}

	@Override
	public void setY(int y) {
		this.y = y;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public int getIndex() {
		return this.index;
	}

	@Override
	public void setRange(short min, short max) {
		this.setRangeMin = min;
		this.setRangeMax = max;
	}

	@Override
	public void setScale(short x, short y) {
		this.setScaleX = x;
		this.setScaleY = y;
	}

	@Override
	public void setRect(int x, int y, int width, int height) {
		this.setRectX = x;
		this.setRectY = y;
		this.setRectWidth = width;
		this.setRectHeight = height;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public boolean isOpen() {
		return this.open;
	}

	@Override
	public boolean isActive() {
		return this.active;
	}

	@Override
	public void attachEntity(Vector3 buffer) {
		this.attachEntityBuffer = buffer;
	}

	@Override
	public TileSource[] getTiles() {
		return this.source != null ? this.source.triangles : null;
	}

	@Override
	public RegionNode[] getShades() {
		return this.source != null ? this.source.points : null;
	}

	@Override
	public void copyFrom(RenderBase2 source, int x, int y, int z, boolean flag) {
		if (source instanceof GlSampler2) {
			this.source = ((GlSampler2) source).source;
		}
		this.copyX = x;
		this.copyY = y;
		this.copyZ = z;
		this.copyShared = flag;
	}

	@Override
	public int getMode() {
		return this.mode;
	}

	@Override
	public int getPitch() {
		return this.pitch;
	}

	@Override
	public int getRoll() {
		return this.roll;
	}

	@Override
	public boolean isSmooth() {
		return this.smooth;
	}

	@Override
	public RegionNode[] getShadesArray() {
		return this.source != null ? this.source.points : null;
	}

	@Override
	public void setPitch(int pitch) {
		this.pitch = pitch;
	}

	@Override
	public void flush() {
		this.flushCalls++;
	}

	@Override
	public byte[] getBuffer() {
		return this.buffer;
	}

	@Override
	public int getPixelCount() {
		return this.pixelCount;
	}

	@Override
	public int getStride() {
		return this.stride;
	}

	@Override
	public void setStride(int stride) {
		this.stride = stride;
	}

	@Override
	void clearBuffer() {
		this.clearBufferCalls++;
	}

	@Override
	public void setFill(int fill) {
		this.fill = fill;
	}

	@Override
	public void setStroke(int stroke) {
		this.stroke = stroke;
	}

	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}

	@Override
	public void setDepthLimit(int limit) {
		this.depthLimit = limit;
	}

	@Override
	void resetState() {
		this.resetStateCalls++;
	}

	@Override
	public void setMatrixRow(int x, int y, int z) {
		this.setMatrixRowX = x;
		this.setMatrixRowY = y;
		this.setMatrixRowZ = z;
	}

	@Override
	public void present() {
		this.presentCalls++;
	}

	@Override
	public void setPoint(int x, int y, int z) {
		this.setPointX = x;
		this.setPointY = y;
		this.setPointZ = z;
	}

	@Override
	public void setVector(int x, int y, int z) {
		this.setVectorX = x;
		this.setVectorY = y;
		this.setVectorZ = z;
	}

	@Override
	public void drawTriangle(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		this.drawTriangleX = x;
		this.drawTriangleZ = z;
		this.drawTriangleGround = ground;
		this.drawTriangleUnderlay = underlay;
		this.drawTriangleWidth = width;
		this.drawTriangleLength = length;
		this.drawTriangleOffset = offset;
	}

	@Override
	public void drawTriangleAlt(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		this.drawTriangleAltX = x;
		this.drawTriangleAltZ = z;
		this.drawTriangleAltGround = ground;
		this.drawTriangleAltUnderlay = underlay;
		this.drawTriangleAltWidth = width;
		this.drawTriangleAltLength = length;
		this.drawTriangleAltOffset = offset;
	}

	@Override
	public void applyEntity(Vector3 buffer, int index, boolean flag) {
		this.applyEntityBuffer = buffer;
		this.applyEntityIndex = index;
		this.applyEntityFlag = flag;
	}

	@Override
	public void setClip(short x, short y) {
		this.setClipX = x;
		this.setClipY = y;
	}

	@Override
	boolean isLit() {
		return this.lit;
	}

	@Override
	void updateLight() {
		this.updateLightCalls++;
	}

	@Override
	void updateCamera() {
		this.updateCameraCalls++;
	}

	@Override
	public void setPalette(byte index, byte[] palette) {
		this.setPaletteIndex = index;
		this.setPalettePalette = palette;
	}

	@Override
	void updateTexture() {
		this.updateTextureCalls++;
	}

	@Override
	public Tile popTransform(Tile tile) {
		return tile;
	}

	@Override
	boolean isDirty() {
		return this.dirty;
	}

	@Override
	void markDirty() {
		this.markDirtyCalls++;
	}

	@Override
	void clearDirty() {
		this.clearDirtyCalls++;
	}

	@Override
	void drawRunAlt(int type, int[] layer, int x, int y, int z, int rotation, boolean flag) {
		this.drawRunAltType = type;
		this.drawRunAltLayer = layer;
		this.drawRunAltX = x;
		this.drawRunAltY = y;
		this.drawRunAltZ = z;
		this.drawRunAltRotation = rotation;
		this.drawRunAltFlag = flag;
	}

	@Override
	void fillRect(int x, int y, int width, int height) {
		this.fillRectX = x;
		this.fillRectY = y;
		this.fillRectWidth = width;
		this.fillRectHeight = height;
	}

	@Override
	void strokeRect(int x, int y, int width, int height) {
		this.strokeRectX = x;
		this.strokeRectY = y;
		this.strokeRectWidth = width;
		this.strokeRectHeight = height;
	}

	@Override
	public void applyViewport(Vector3 buffer, LineHitbox hitbox, int index) {
		this.applyViewportBuffer = buffer;
		this.applyViewportHitbox = hitbox;
		this.applyViewportIndex = index;
	}

	@Override
	public void resetViewport(Vector3 buffer, LineHitbox hitbox, int index) {
		this.resetViewportBuffer = buffer;
		this.resetViewportHitbox = hitbox;
		this.resetViewportIndex = index;
	}

	@Override
	public boolean testEntityAlt(int x, int y, Vector3 buffer, boolean flag, int index) {
		return flag;
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	@Override
	public void setAngle(int angle) {
		this.angle = angle;
	}

	@Override
	public void detachEntity(Vector3 buffer) {
		this.detachEntityBuffer = buffer;
	}

	@Override
	public Tile pushTransformAlt(Tile tile) {
		return tile;
	}

	@Override
	public int getLeft() {
		return this.left;
	}

	@Override
	public int getTop() {
		return this.top;
	}

	@Override
	public int getRight() {
		return this.right;
	}

	@Override
	public int getBottom() {
		return this.bottom;
	}

	@Override
	public int getAlpha() {
		return this.alpha;
	}

	@Override
	public boolean isTransparent() {
		return this.transparent;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		this.setBoundsX = x;
		this.setBoundsY = y;
		this.setBoundsWidth = width;
		this.setBoundsHeight = height;
	}

	@Override
	public int getLayer() {
		return this.layer;
	}

	@Override
	public int getFill() {
		return this.fill;
	}

	@Override
	public int getStroke() {
		return this.stroke;
	}

	@Override
	public int getDepthLimit() {
		return this.depthLimit;
	}

	@Override
	public void setLight(int light) {
		this.light = light;
	}

	@Override
	public boolean isLightOn() {
		return this.lightOn;
	}

	@Override
	void clearLight() {
		this.clearLightCalls++;
	}

	@Override
	public void setShade(int shade) {
		this.shade = shade;
	}

	@Override
	public int getShade() {
		return this.shade;
	}

	@Override
	public int getPalette() {
		return this.palette;
	}

	@Override
	public int getTextureCount() {
		return this.textureCount;
	}

	@Override
	public int getTextureIndex() {
		return this.textureIndex;
	}

	@Override
	public boolean testEntityBounds(int x, int y, Vector3 buffer, boolean flag, int index) {
		return flag;
	}

	@Override
	public int getCount2() {
		return this.count2;
	}

	@Override
	public byte[] getPixels() {
		return this.pixels;
	}

	@Override
	public void setOrigin(short x, short y) {
		this.setOriginX = x;
		this.setOriginY = y;
	}

	@Override
	public void setPaletteAlt(byte index, byte[] palette) {
		this.setPaletteAltIndex = index;
		this.setPaletteAltPalette = palette;
	}

	@Override
	public int getSize() {
		return this.size;
	}

	@Override
	public TileSource[] getTilesAlt() {
		return this.source != null ? this.source.triangles : null;
	}

	@Override
	public void setVertex(int x, int y, int z) {
		this.setVertexX = x;
		this.setVertexY = y;
		this.setVertexZ = z;
	}

	@Override
	public TileSource[] getTilesB() {
		return this.source != null ? this.source.triangles : null;
	}

	@Override
	public RegionNode[] getShadesB() {
		return this.source != null ? this.source.points : null;
	}

	@Override
	void endDraw() {
		this.endDrawCalls++;
	}

	@Override
	public RegionNode[] getShadesC() {
		return this.source != null ? this.source.points : null;
	}

	@Override
	public byte[] getBufferAlt() {
		return this.bufferAlt;
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	void flushBuffer() {
		this.flushBufferCalls++;
	}

	@Override
	public boolean isBusy() {
		return this.busy;
	}

	@Override
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public boolean isPaused() {
		return this.paused;
	}

	@Override
	public int getMaxDepth() {
		return this.maxDepth;
	}

	@Override
	public RenderBase2 createLayer(byte type, int index, boolean flag) {
		return this;
	}

	@Override
	public RenderBase2 createLayerAlt(byte type, int index, boolean flag) {
		return this;
	}

	@Override
	public int getLayerCount() {
		return this.layerCount;
	}

	@Override
	public int getLayerIndex() {
		return this.layerIndex;
	}

	@Override
	public int getLayerSize() {
		return this.layerSize;
	}

	@Override
	public RenderBase2 createLayerB(byte type, int index, boolean flag) {
		return this;
	}

	@Override
	public RenderBase2 createLayerC(byte type, int index, boolean flag) {
		return this;
	}

	@Override
	public byte[] getAlphaBuffer() {
		return this.alphaBuffer;
	}

	@Override
	public void setWindow(int x, int y, int width, int height) {
		this.setWindowX = x;
		this.setWindowY = y;
		this.setWindowWidth = width;
		this.setWindowHeight = height;
	}

	@Override
	public void copyFromAlt(RenderBase2 source, int x, int y, int z, boolean flag) {
		if (source instanceof GlSampler2) {
			this.source = ((GlSampler2) source).source;
		}
		this.copyX = x;
		this.copyY = y;
		this.copyZ = z;
		this.copyShared = flag;
	}

	@Override
	public void setExtent(int x, int y, int width, int height) {
		this.setExtentX = x;
		this.setExtentY = y;
		this.setExtentWidth = width;
		this.setExtentHeight = height;
	}

	@Override
	public int getLimit() {
		return this.limit;
	}

	@Override
	public boolean testEntityClip(int x, int y, Vector3 buffer, boolean flag, int index) {
		return flag;
	}

	@Override
	public void attachEntityAlt(Vector3 buffer) {
		this.attachEntityAltBuffer = buffer;
	}

	@Override
	public int getPixelFormat() {
		return this.pixelFormat;
	}

	@Override
	public int getPriority() {
		return this.priority;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public int dr() {
		return this.dr;
	}

	@Override
	public Tile ga(Tile transform) {
		return transform;
	}

	@Override
	public void ia(int x, int y, int z) {
		this.iaX = x;
		this.iaY = y;
		this.iaZ = z;
	}

	@Override
	public void KA(int brightness) {
		this.KABrightness = brightness;
	}

	@Override
	public int ha() {
		return this.ha;
	}

	@Override
	public void f(int mode) {
		this.fMode = mode;
	}

	@Override
	public void S(int speed) {
		this.SSpeed = speed;
	}

	@Override
	public void t(int angleX) {
		this.tAngleX = angleX;
	}

	@Override
	public void wa() {
		this.waCalls++;
	}

	@Override
	void bl() {
		this.blCalls++;
	}

	@Override
	public void pa(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY) {
		this.paSrcY = srcY;
		this.paDstY = dstY;
		this.paFromTile = fromTile;
		this.paToTile = toTile;
		this.paColor = color;
		this.paTileX = tileX;
		this.paTileY = tileY;
	}

	@Override
	boolean ea() {
		return this.ea;
	}

	@Override
	public void aw(int i) {
		this.awI = i;
	}

	@Override
	void e(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight, boolean forceComplexity, int mode, int[] tileData) {
		this.eSrcX = srcX;
		this.eIndexArray = indexArray;
		this.eSrcY = srcY;
		this.eSrcWidth = srcWidth;
		this.eSrcHeight = srcHeight;
		this.eForceComplexity = forceComplexity;
		this.eMode = mode;
		this.eTileData = tileData;
	}

	@Override
	void w(int progx, int progy, int width, int height) {
		this.wProgx = progx;
		this.wProgy = progy;
		this.wWidth = width;
		this.wHeight = height;
	}

	@Override
	void ka() {
		this.kaCalls++;
	}

	@Override
	public int N() {
		return this.N;
	}

	@Override
	public int n() {
		return this.n;
	}

	@Override
	public int RA() {
		return this.RA;
	}

	@Override
	public int cz() {
		return this.cz;
	}

	@Override
	public int YA() {
		return this.YA;
	}

	@Override
	public int o() {
		return this.o;
	}

	@Override
	public int AA() {
		return this.AA;
	}

	@Override
	public int aq() {
		return this.aq;
	}

	@Override
	public void p(int x) {
		this.pX = x;
	}

	@Override
	public void Q(int y) {
		this.QY = y;
	}

	@Override
	public boolean i() {
		return this.i;
	}

	@Override
	public int Z() {
		return this.Z;
	}

	@Override
	public void X(short offset, short offset1) {
		this.XOffset = offset;
		this.XOffset1 = offset1;
	}

	@Override
	public void W(short scaleX, short scaleY) {
		this.WScaleX = scaleX;
		this.WScaleY = scaleY;
	}

	@Override
	public void PA(int x, int y, int width, int height) {
		this.PAX = x;
		this.PAY = y;
		this.PAWidth = width;
		this.PAHeight = height;
	}

	@Override
	void ci(int x, int y, int width, int height) {
		this.ciX = x;
		this.ciY = y;
		this.ciWidth = width;
		this.ciHeight = height;
	}

	@Override
	public void bo(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY) {
		this.boSrcY = srcY;
		this.boDstY = dstY;
		this.boFromTile = fromTile;
		this.boToTile = toTile;
		this.boColor = color;
		this.boTileX = tileX;
		this.boTileY = tileY;
	}

	@Override
	public void dd(int frame) {
		this.ddFrame = frame;
	}

	@Override
	public int ag() {
		return this.ag;
	}

	@Override
	public int az() {
		return this.az;
	}

	@Override
	public int ad() {
		return this.ad;
	}

	@Override
	public int av() {
		return this.av;
	}

	@Override
	public void ax(int pitch) {
		this.axPitch = pitch;
	}

	@Override
	public void ab(int timeout) {
		this.abTimeout = timeout;
	}

	@Override
	public int ya() {
		return this.ya;
	}

	@Override
	public void bh(int stride) {
		this.bhStride = stride;
	}

	@Override
	public void bi(int x, int y, int z) {
		this.biX = x;
		this.biY = y;
		this.biZ = z;
	}

	@Override
	public void bn(int stroke) {
		this.bnStroke = stroke;
	}

	@Override
	public void bd(int layer) {
		this.bdLayer = layer;
	}

	@Override
	public void bj(int limit) {
		this.bjLimit = limit;
	}

	@Override
	boolean bt() {
		return this.bt;
	}

	@Override
	public void bz(int row, int col, int value) {
		this.bzRow = row;
		this.bzCol = col;
		this.bzValue = value;
	}

	@Override
	public boolean u() {
		return this.u;
	}

	@Override
	public Tile cd(Tile transform) {
		return transform;
	}

	@Override
	public void bx(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY) {
		this.bxSrcY = srcY;
		this.bxDstY = dstY;
		this.bxFromTile = fromTile;
		this.bxToTile = toTile;
		this.bxColor = color;
		this.bxTileX = tileX;
		this.bxTileY = tileY;
	}

	@Override
	public void bm(int x0, int y0, TileLayerBase fromTile, TileLayerBase toTile, int argbWidth, int rgbHeight, int centerY) {
		this.bmX0 = x0;
		this.bmY0 = y0;
		this.bmFromTile = fromTile;
		this.bmToTile = toTile;
		this.bmArgbWidth = argbWidth;
		this.bmRgbHeight = rgbHeight;
		this.bmCenterY = centerY;
	}

	@Override
	public int di() {
		return this.di;
	}

	@Override
	public byte[] ac() {
		return this.ac;
	}

	@Override
	void bw() {
		this.bwCalls++;
	}

	@Override
	void bq() {
		this.bqCalls++;
	}

	@Override
	public void cs(int value) {
		this.csValue = value;
	}

	@Override
	public int ca() {
		return this.ca;
	}

	@Override
	public int cr() {
		return this.cr;
	}

	@Override
	void ct(int x, int y, int width, int height) {
		this.ctX = x;
		this.ctY = y;
		this.ctWidth = width;
		this.ctHeight = height;
	}

	@Override
	void cv(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight, boolean forceComplexity, int mode, int[] tileData) {
		this.cvSrcX = srcX;
		this.cvIndexArray = indexArray;
		this.cvSrcY = srcY;
		this.cvSrcWidth = srcWidth;
		this.cvSrcHeight = srcHeight;
		this.cvForceComplexity = forceComplexity;
		this.cvMode = mode;
		this.cvTileData = tileData;
	}

	@Override
	public Tile cn(Tile transform) {
		return transform;
	}

	@Override
	public int cq() {
		return this.cq;
	}

	@Override
	public int cf() {
		return this.cf;
	}

	@Override
	public int co() {
		return this.co;
	}

	@Override
	public int ch() {
		return this.ch;
	}

	@Override
	public boolean ec() {
		return this.ec;
	}

	@Override
	public void dk(short offset, short offset1) {
		this.dkOffset = offset;
		this.dkOffset1 = offset1;
	}

	@Override
	public int cw() {
		return this.cw;
	}

	@Override
	public int cm() {
		return this.cm;
	}

	@Override
	public int cy() {
		return this.cy;
	}

	@Override
	public void bu(int index, int newx, int newy) {
		this.buIndex = index;
		this.buNewx = newx;
		this.buNewy = newy;
	}

	@Override
	public void bg(int fill) {
		this.bgFill = fill;
	}

	@Override
	public void bb(int priority) {
		this.bbPriority = priority;
	}

	@Override
	public void da(int width) {
		this.daWidth = width;
	}

	@Override
	public void dp(int shade) {
		this.dpShade = shade;
	}

	@Override
	public int cj() {
		return this.cj;
	}

	@Override
	public int dm() {
		return this.dm;
	}

	@Override
	public byte[] dj() {
		return this.dj;
	}

	@Override
	public int dy() {
		return this.dy;
	}

	@Override
	public byte[] dq() {
		return this.dq;
	}

	@Override
	public byte[] dg() {
		return this.dg;
	}

	@Override
	public void dx(short offset, short offset1) {
		this.dxOffset = offset;
		this.dxOffset1 = offset1;
	}

	@Override
	public void dv(short offset, short offset1) {
		this.dvOffset = offset;
		this.dvOffset1 = offset1;
	}

	@Override
	public void bf() {
		this.bfCalls++;
	}

	@Override
	public void EA(int height) {
		this.EAHeight = height;
	}

	@Override
	public boolean dc() {
		return this.dc;
	}

	@Override
	public boolean ds() {
		return this.ds;
	}

	@Override
	public void oa(int color, int offset, int nextOffset) {
		this.oaColor = color;
		this.oaOffset = offset;
		this.oaNextOffset = nextOffset;
	}

	@Override
	public boolean ek() {
		return this.ek;
	}

	@Override
	public boolean el() {
		return this.el;
	}

	@Override
	public void applyEntityAlt(Vector3 transform) {
		this.applyEntityAltTransform = transform;
	}

	@Override
	public int ev() {
		return this.ev;
	}

	@Override
	public int en() {
		return this.en;
	}

	@Override
	public int et() {
		return this.et;
	}

	@Override
	public int ey() {
		return this.ey;
	}

	@Override
	public void eg(int x, int y, int width, int height) {
		this.egX = x;
		this.egY = y;
		this.egWidth = width;
		this.egHeight = height;
	}

	@Override
	public void eo(int x, int y, int width, int height) {
		this.eoX = x;
		this.eoY = y;
		this.eoWidth = width;
		this.eoHeight = height;
	}

	@Override
	public void eu(int x, int y, int width, int height) {
		this.euX = x;
		this.euY = y;
		this.euWidth = width;
		this.euHeight = height;
	}

	@Override
	public int m() {
		return this.m;
	}

	@Override
	public int ep() {
		return this.ep;
	}

	@Override
	boolean bk() {
		return this.bk;
	}

	@Override
	public void bs(int x, int y, int z) {
		this.bsX = x;
		this.bsY = y;
		this.bsZ = z;
	}

	@Override
	public void am(int angle) {
		this.amAngle = angle;
	}

	@Override
	public int c() {
		return this.c;
	}

}
