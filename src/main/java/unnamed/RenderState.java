package unnamed;

import java.awt.Canvas;

/**
 * The pure-Java software renderer: the RenderContext that RenderContext.createByMode builds for
 * mode 0, and the one the client falls back to when the native bindings report no hardware
 * context. It draws into the int pixel buffer of the current RasterSurface (one int per pixel,
 * 0xRRGGBB, stride ints per row), which the surface hands over through attachBuffers.
 *
 * The clip rectangle is held with exclusive right and bottom edges, as FontRenderer reads it:
 * clipMinX * 1394454361, clipMaxX * -2011950039, clipMinY * -1453769983, clipMaxY * 1156485393;
 * the row length is stride * -519342729.
 *
 * Still abstract: only the 2D raster operations below are written so far. The other backend
 * methods that RenderContext declares (3D pipeline, textures, fonts, state queries) are not yet
 * here, so ScriptDispatcher.createRenderer cannot instantiate it until they are.
 */
public abstract class RenderState extends RenderContext {
	/** The pixel buffer of the attached surface, or null while none is attached. */
	int[] pixels;
	/** The depth buffer of the attached surface, one float per pixel. */
	float[] depths;
	/** Row length in pixels, stored as stride * -519342729. */
	int stride;
	/** Height of the attached buffer in rows, plain. */
	int bufferHeight;
	int clipMinX;
	int clipMaxX;
	int clipMinY;
	int clipMaxY;

	RenderState(Canvas canvas, TileSampler host, int width, int height) {
		super(host);
		// The canvas gets its surface here; its buffers reach this renderer once the surface is
		// made current and calls attachBuffers.
		this.attachCanvas(canvas, width, height, (byte) 0);
		this.activateCanvas(canvas, 1524643927);
	}

	@Override
	EntityRenderer createContext(Canvas canvas, int width, int height) {
		return RasterSurface.create(this, canvas, width, height);
	}

	/**
	 * Makes the surface's buffers the drawing target and opens the clip to the whole of it.
	 */
	void attachBuffers(int width, int height, int[] pixels, float[] depths) {
		this.pixels = pixels;
		this.depths = depths;
		this.stride = width * -1068764089;
		this.bufferHeight = height;
		this.resetClip();
	}

	/** Sets the clip to left..right-1, top..bottom-1, narrowed to the buffer. */
	@Override
	public void setClip(int left, int top, int right, int bottom) {
		int width = this.stride * -519342729;
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (right > width) {
			right = width;
		}
		if (bottom > this.bufferHeight) {
			bottom = this.bufferHeight;
		}
		this.clipMinX = left * -904812311;
		this.clipMaxX = right * 1832568857;
		this.clipMinY = top * 658490625;
		this.clipMaxY = bottom * -1437433871;
	}

	/** Sets the clip outright, as setClip; the interface drawing restores its bounds with it. */
	@Override
	public void clipRect(int left, int top, int right, int bottom) {
		this.setClip(left, top, right, bottom);
	}

	@Override
	public void resetClip() {
		this.setClip(0, 0, this.stride * -519342729, this.bufferHeight);
	}

	/** Narrows the clip to its overlap with left..right-1, top..bottom-1. */
	@Override
	public void resetRect(int left, int top, int right, int bottom) {
		int minX = this.clipMinX * 1394454361;
		int maxX = this.clipMaxX * -2011950039;
		int minY = this.clipMinY * -1453769983;
		int maxY = this.clipMaxY * 1156485393;
		this.setClip(Math.max(left, minX), Math.max(top, minY), Math.min(right, maxX), Math.min(bottom, maxY));
	}

	/** Writes left, top, right and bottom (exclusive) of the clip into clip[0..3]. */
	@Override
	public void getClip(int[] clip) {
		clip[0] = this.clipMinX * 1394454361;
		clip[1] = this.clipMinY * -1453769983;
		clip[2] = this.clipMaxX * -2011950039;
		clip[3] = this.clipMaxY * 1156485393;
	}

	/**
	 * Puts color at pixels[index] by mode: 1 blends by the alpha in the top byte of color, 2 adds
	 * the channels with saturation, any other value writes the color.
	 */
	private void plot(int index, int color, int mode) {
		if (mode == 1) {
			int alpha = color >>> 24;
			int inverse = 255 - alpha;
			int dst = this.pixels[index];
			this.pixels[index] = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
				+ ((color & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
		} else if (mode == 2) {
			int dst = this.pixels[index];
			int sum = (color & 0xfefeff) + (dst & 0xfefeff);
			int carry = (sum & 0x1010100) - ((sum & 0x1010100) >>> 8);
			this.pixels[index] = sum - carry | carry;
		} else {
			this.pixels[index] = color;
		}
	}

	@Override
	public void drawHorizontalLine(int x, int y, int length, int color, int mode) {
		if (this.pixels == null || y < this.clipMinY * -1453769983 || y >= this.clipMaxY * 1156485393) {
			return;
		}
		int end = Math.min(x + length, this.clipMaxX * -2011950039);
		if (x < this.clipMinX * 1394454361) {
			x = this.clipMinX * 1394454361;
		}
		int index = this.stride * -519342729 * y + x;
		for (; x < end; x++) {
			this.plot(index++, color, mode);
		}
	}

	@Override
	public void drawVerticalLine(int x, int y, int length, int color, int mode) {
		if (this.pixels == null || x < this.clipMinX * 1394454361 || x >= this.clipMaxX * -2011950039) {
			return;
		}
		int end = Math.min(y + length, this.clipMaxY * 1156485393);
		if (y < this.clipMinY * -1453769983) {
			y = this.clipMinY * -1453769983;
		}
		int width = this.stride * -519342729;
		for (int index = width * y + x; y < end; y++) {
			this.plot(index, color, mode);
			index += width;
		}
	}

	/**
	 * A row of pixels, as drawHorizontalLine: RenderContext.drawRectShort passes (x, y, length,
	 * color, 1) in the last four places.
	 */
	@Override
	public void drawSpanFast(int x, int y, int length, int color, int mode) {
		this.drawHorizontalLine(x, y, length, color, mode);
	}

	@Override
	public void fillRect(int x, int y, int width, int height, int color, int mode) {
		for (int row = 0; row < height; row++) {
			this.drawHorizontalLine(x, y + row, width, color, mode);
		}
	}

	@Override
	public void fillQuad(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void blendRect(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	/** The one-pixel outline of the rectangle. */
	@Override
	public void drawRect(int x, int y, int width, int height, int color, int mode) {
		if (width <= 0 || height <= 0) {
			return;
		}
		this.drawHorizontalLine(x, y, width, color, mode);
		if (height > 1) {
			this.drawHorizontalLine(x, y + height - 1, width, color, mode);
		}
		this.drawVerticalLine(x, y + 1, height - 2, color, mode);
		if (width > 1) {
			this.drawVerticalLine(x + width - 1, y + 1, height - 2, color, mode);
		}
	}

	@Override
	public void setPixel(int x, int y, int color) {
		this.drawHorizontalLine(x, y, 1, color, 0);
	}

	/**
	 * A copy of the width by height block at (x, y); pixels outside the buffer read as 0.
	 */
	@Override
	public int[] getPixels(int x, int y, int width, int height) {
		int[] block = new int[width * height];
		int bufferWidth = this.stride * -519342729;
		if (this.pixels == null) {
			return block;
		}
		for (int row = 0; row < height; row++) {
			int sy = y + row;
			if (sy < 0 || sy >= this.bufferHeight) {
				continue;
			}
			for (int col = 0; col < width; col++) {
				int sx = x + col;
				if (sx >= 0 && sx < bufferWidth) {
					block[row * width + col] = this.pixels[sy * bufferWidth + sx];
				}
			}
		}
		return block;
	}

	/** A shape record in ShapeDescriptor's layout (Codec.MULTIPLY); ShapeDescriptor reads it. */
	static ShapeDescriptor decode(Buffer reader, byte guard) {
		return ShapeDescriptor.decodeEntry(reader);
	}

	/** The same record as decode, read first by NewsFeed.decodeRecord. */
	static ShapeDescriptor readDescriptor(Buffer reader, byte guard) {
		return ShapeDescriptor.decodeEntry(reader);
	}

	/**
	 * Fills the ellipse centred on (cx, cy) with radii rx and ry into the BaseCanvas rows, row by
	 * row, each span cut to the inclusive clip minX..maxX, minY..maxY. CircleRasterizer.fillEllipse
	 * takes this path when the ellipse crosses the clip; Geometry.drawEllipse is the unclipped one.
	 */
	static void fillEllipseSlow(int cx, int cy, int rx, int ry, int color, int guard) {
		int left = BaseCanvas.minX * 334973857;
		int right = BaseCanvas.maxX * -1314184171;
		int top = Math.max(cy - ry, BaseCanvas.minY * -1173741243);
		int bottom = Math.min(cy + ry, BaseCanvas.maxY * 2083002123);
		long rySq = (long) ry * ry;
		for (int y = top; y <= bottom; y++) {
			int dy = y - cy;
			// Half-width of the span on this row: rx * sqrt(1 - dy² / ry²).
			int half = ry == 0 ? rx : (int) (rx * Math.sqrt((double) (rySq - (long) dy * dy) / rySq));
			int from = Math.max(cx - half, left);
			int to = Math.min(cx + half, right + 1);
			if (from < to) {
				ArrayFiller.fillRow(CircleRasterizer.rows[y], from, to, color, (byte) -82);
			}
		}
	}

	// ---- Renderer state. The software pipeline keeps every setting a caller stores, so that the
	// queries below answer what was set, the way Loader3 keeps its GL-side state.

	/** What this renderer reports about its device, as DeviceCaps describes it. */
	final DeviceCaps deviceCaps = new DeviceCaps(0, "SSE", 1, "CPU", 0L);
	boolean depthWrite = true;
	boolean depthTest = true;
	boolean blendEnabled;
	boolean lightingEnabled;
	boolean fogEnabled;
	boolean stencilEnabled;
	boolean ditherEnabled;
	boolean cullingEnabled = true;
	boolean smoothingEnabled;
	boolean antialiasEnabled;
	boolean wireframeEnabled;
	boolean clipEnabled = true;
	boolean scissorEnabled;
	boolean paused;
	boolean released;
	boolean locked;
	/** Set while a frame is between beginFrame and endFrame. */
	boolean inFrame;
	/** Set by drawing, cleared when the frame is presented. */
	boolean dirty;
	boolean presented;
	boolean flipped;
	int stateFlags;
	int drawMode;
	int clipMode;
	int bufferMode;
	int activeIndex;
	int pixelFormat;
	int blendSource;
	int blendDest;
	int tintRed = 255;
	int tintGreen = 255;
	int tintBlue = 255;
	int frameCount;
	float depthNear = 0.0F;
	float depthFar = 1.0F;
	float offsetX;
	float offsetY;
	float centerX;
	float centerY;
	float nearPlane = 50.0F;
	float farPlane = 3584.0F;
	float time;
	float lightScale = 1.0F;
	int fogColor;
	int fogDepth;
	int fogOffset;
	int sunColor = 0xffffff;
	float sunAmbient;
	float sunContrast;
	final float[] sunDirection = new float[3];
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	/** The scissor box: x, y, size; active while scissorEnabled. */
	int scissorX;
	int scissorY;
	int scissorSize;
	/** The frustum that setFrustum, setFovRect and setViewRect describe. */
	final float[] frustum = new float[6];
	/** The render states that setRenderState stores, by mode. */
	int[] renderStates = new int[16];
	/** The palette that setPalette fills. */
	int[] palette = new int[256];
	/** The per-slot values that the set(int, Position) methods store, one table per kind. */
	Position[] parameters = new Position[8];
	Position[] options = new Position[8];
	Position[] colors = new Position[8];
	Position[] qualities = new Position[8];
	Position[] attributes = new Position[8];
	Position[] modes = new Position[8];
	Position[] filters = new Position[8];
	Position[] wraps = new Position[8];
	/** The textures (masks) bound per unit by setTexture and its variants. */
	GlyphStyle[] textureUnits = new GlyphStyle[8];
	int[] textureOffsets = new int[16];
	/** The scene transform: world to camera space. */
	Vector3 cameraTransform = new Vector3();
	/** Its inverse: camera to world space. */
	Vector3 inverseCameraTransform = new Vector3();
	Vector3 pipelineA = new Vector3();
	Vector3 pipelineB = new Vector3();
	Vector3 fontState = new Vector3();
	Vector3 textureState = new Vector3();
	/** The projection matrix and its companions, as Loader3 keeps them. */
	BufferBank projectionMatrix = new BufferBank();
	BufferBank modelViewMatrix = new BufferBank();
	BufferBank scratchMatrix = new BufferBank();
	Sprite[] lights = new Sprite[0];
	int lightCount;
	FontStyle frameTarget;
	ClientUtil boundLayer;
	SceneGraph material;
	SceneGraph materialA;
	SceneGraph materialB;
	/** The render target that this renderer made last, while it is pushed. */
	RenderBuffer activeTarget;

	private static Position[] store(Position[] table, int index, Position value) {
		if (index >= table.length) {
			Position[] grown = new Position[Math.max(index + 1, table.length * 2)];
			System.arraycopy(table, 0, grown, 0, table.length);
			table = grown;
		}
		table[index] = value;
		return table;
	}

	@Override
	public DeviceCaps currentSurface() {
		return this.deviceCaps;
	}

	@Override
	public DeviceCaps getVertexState() {
		return this.deviceCaps;
	}

	@Override
	public DeviceCaps getIndexState() {
		return this.deviceCaps;
	}

	@Override
	public DeviceCaps getDeviceInfo() {
		return this.deviceCaps;
	}

	/** Depth writes off (false) and on (true) around overlay drawing. */
	@Override
	public void RA(boolean enabled) {
		this.depthWrite = enabled;
	}

	@Override
	void setDepthTest(boolean enabled) {
		this.depthTest = enabled;
	}

	@Override
	public boolean isDepthEnabled() {
		return this.depthTest;
	}

	@Override
	public void setBlend(boolean enabled) {
		this.blendEnabled = enabled;
	}

	@Override
	public boolean hasAlpha() {
		return this.blendEnabled;
	}

	@Override
	public boolean isTransparent() {
		return this.blendEnabled;
	}

	@Override
	public boolean isOpaque() {
		return !this.blendEnabled;
	}

	@Override
	public void setBlendMode(int source, int dest) {
		this.blendSource = source;
		this.blendDest = dest;
		this.blendEnabled = source != 1 || dest != 0;
	}

	@Override
	void setLighting(boolean enabled) {
		this.lightingEnabled = enabled;
	}

	@Override
	public boolean isLit() {
		return this.lightingEnabled;
	}

	@Override
	void setFog(boolean enabled) {
		this.fogEnabled = enabled;
	}

	@Override
	public boolean isFogged() {
		return this.fogEnabled;
	}

	@Override
	public void setStencil(boolean enabled) {
		this.stencilEnabled = enabled;
	}

	@Override
	public boolean isStencilEnabled() {
		return this.stencilEnabled;
	}

	@Override
	public void setDither(boolean enabled) {
		this.ditherEnabled = enabled;
	}

	@Override
	public void setCulling(boolean enabled) {
		this.cullingEnabled = enabled;
	}

	@Override
	public boolean isCulling() {
		return this.cullingEnabled;
	}

	@Override
	public void setSmoothing(boolean enabled) {
		this.smoothingEnabled = enabled;
	}

	@Override
	public boolean isSmooth() {
		return this.smoothingEnabled;
	}

	@Override
	public void setAntialias(boolean enabled) {
		this.antialiasEnabled = enabled;
	}

	@Override
	public boolean isMultisampled() {
		return this.antialiasEnabled;
	}

	@Override
	void setWireframe(boolean enabled) {
		this.wireframeEnabled = enabled;
	}

	@Override
	public void setClipEnabled(boolean enabled) {
		this.clipEnabled = enabled;
	}

	@Override
	public void setClipEnabled2(boolean enabled) {
		this.setClipEnabled(enabled);
	}

	@Override
	public boolean isClipped() {
		return this.clipEnabled;
	}

	/** Turns every switchable state on: depth test and writes, blending, lighting, fog, culling. */
	@Override
	public void enableAll() {
		this.depthTest = true;
		this.depthWrite = true;
		this.blendEnabled = true;
		this.lightingEnabled = true;
		this.fogEnabled = true;
		this.cullingEnabled = true;
	}

	@Override
	public void disableAll() {
		this.depthTest = false;
		this.depthWrite = false;
		this.blendEnabled = false;
		this.lightingEnabled = false;
		this.fogEnabled = false;
		this.cullingEnabled = false;
	}

	@Override
	public void setFlags(int flags) {
		this.stateFlags = flags;
	}

	@Override
	public void setDrawMode(int mode) {
		this.drawMode = mode;
	}

	@Override
	public void setClipMode(int mode) {
		this.clipMode = mode;
	}

	@Override
	public void setBufferMode(int mode) {
		this.bufferMode = mode;
	}

	@Override
	public void setIndex(int index) {
		this.activeIndex = index;
	}

	@Override
	public void setIndexAlt(int index) {
		this.setIndex(index);
	}

	@Override
	public void setPixelFormat(int format, int guard) {
		this.pixelFormat = format;
	}

	/** True while pixels are held one packed 0xRRGGBB int each, the format this renderer draws in. */
	@Override
	public boolean isPacked() {
		return this.pixelFormat == 0;
	}

	@Override
	public void setTint(int red, int green, int blue) {
		this.tintRed = red;
		this.tintGreen = green;
		this.tintBlue = blue;
	}

	/** Sets render state mode to value; the table grows to hold any mode. */
	@Override
	public void setRenderState(int mode, int value) {
		if (mode >= this.renderStates.length) {
			int[] grown = new int[mode + 1];
			System.arraycopy(this.renderStates, 0, grown, 0, this.renderStates.length);
			this.renderStates = grown;
		}
		this.renderStates[mode] = value;
	}

	/** Puts count copies of color into the palette from index on. */
	@Override
	public void setPalette(int index, int color, int count) {
		if (index + count > this.palette.length) {
			int[] grown = new int[index + count];
			System.arraycopy(this.palette, 0, grown, 0, this.palette.length);
			this.palette = grown;
		}
		for (int i = 0; i < count; i++) {
			this.palette[index + i] = color;
		}
	}

	@Override
	public void setParameter(int index, Position value) {
		this.parameters = store(this.parameters, index, value);
	}

	@Override
	public void setOption(int index, Position value) {
		this.options = store(this.options, index, value);
	}

	@Override
	public void setColor(int index, Position value) {
		this.colors = store(this.colors, index, value);
	}

	@Override
	public void setQuality(int index, Position value) {
		this.qualities = store(this.qualities, index, value);
	}

	@Override
	public void setAttribute(int index, Position value) {
		this.attributes = store(this.attributes, index, value);
	}

	@Override
	public void setMode(int index, Position value) {
		this.modes = store(this.modes, index, value);
	}

	@Override
	public void setFilter(int index, Position value) {
		this.filters = store(this.filters, index, value);
	}

	@Override
	public void setWrap(int index, Position value) {
		this.wraps = store(this.wraps, index, value);
	}

	/** The depth range the projection maps onto, near and far, as Loader3.setScale keeps it. */
	@Override
	public void setScale(float near, float far) {
		this.depthNear = near;
		this.depthFar = far;
	}

	@Override
	public void setOffset(float near, float far) {
		this.setScale(near, far);
	}

	@Override
	public void setPosition(float near, float far) {
		this.setScale(near, far);
	}

	@Override
	public void setCenter(float near, float far) {
		this.setScale(near, far);
	}

	@Override
	public void setNear(float near) {
		this.nearPlane = near;
	}

	@Override
	public void setFar(float far) {
		this.farPlane = far;
	}

	@Override
	public void setTime(float time) {
		this.time = time;
	}

	/** Sets the overall light scale of the scene. */
	@Override
	public void IA(float scale) {
		this.lightScale = scale;
	}

	/** Sets fog colour, depth and start offset. */
	@Override
	public void applyFog(int color, int depth, int offset) {
		this.fogColor = color;
		this.fogDepth = depth;
		this.fogOffset = offset;
	}

	/** Sets the sun light: colour, ambient and diffuse factors, and direction. */
	@Override
	public void setLighting(int color, float ambient, float contrast, float dirX, float dirY, float dirZ) {
		this.sunColor = color;
		this.sunAmbient = ambient;
		this.sunContrast = contrast;
		this.sunDirection[0] = dirX;
		this.sunDirection[1] = dirY;
		this.sunDirection[2] = dirZ;
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewportX = x;
		this.viewportY = y;
		this.viewportWidth = width;
		this.viewportHeight = height;
	}

	@Override
	public int getViewportHeight() {
		return this.viewportHeight;
	}

	/** The viewport by its corners: left, top, right and bottom. */
	@Override
	public void setRegion(int left, int top, int right, int bottom) {
		this.setViewport(left, top, right - left, bottom - top);
	}

	/** Sets the clip to the rectangle x, y, width by height. */
	@Override
	public void setClipRect(int x, int y, int width, int height) {
		this.setClip(x, y, x + width, y + height);
	}

	@Override
	public void clipRegion(int x, int y, int width, int height) {
		this.setClipRect(x, y, width, height);
	}

	/** Narrows the clip to its overlap with the rectangle x, y, width by height. */
	@Override
	public void scissorRegion(int x, int y, int width, int height) {
		this.resetRect(x, y, x + width, y + height);
	}

	@Override
	public void addRect(int x, int y, int width, int height) {
		this.scissorRegion(x, y, width, height);
	}

	/** Sets the square scissor box at (x, y) with sides of size and turns it on. */
	@Override
	public void setScissor(int x, int y, int size) {
		this.scissorX = x;
		this.scissorY = y;
		this.scissorSize = size;
		this.scissorEnabled = true;
		this.resetRect(x, y, x + size, y + size);
	}

	/** Writes left, top, right and bottom (exclusive) of the clip into limits[0..3], as getClip. */
	@Override
	public void queryLimits(int[] limits) {
		this.getClip(limits);
	}

	@Override
	void setFrustum(float left, float right, float bottom, float top, float near, float far) {
		this.frustum[0] = left;
		this.frustum[1] = right;
		this.frustum[2] = bottom;
		this.frustum[3] = top;
		this.frustum[4] = near;
		this.frustum[5] = far;
		this.nearPlane = near;
		this.farPlane = far;
		this.projectionMatrix.setOrthographic(left, right, bottom, top, near, far);
	}

	@Override
	void transform(float left, float right, float bottom, float top, float near, float far) {
		this.setFrustum(left, right, bottom, top, near, far);
	}

	@Override
	void applyTransform(float left, float right, float bottom, float top, float near, float far) {
		this.setFrustum(left, right, bottom, top, near, far);
	}

	/**
	 * A frustum whose near face spans left..right and bottom..top; the projection takes it in
	 * perspective, as BufferBank.setPerspective lays points out.
	 */
	@Override
	public void setFovRect(int guard, float left, float right, float bottom, float top, float near) {
		this.frustum[0] = left;
		this.frustum[1] = right;
		this.frustum[2] = bottom;
		this.frustum[3] = top;
		this.frustum[4] = near;
		this.nearPlane = near;
		float[] m = this.projectionMatrix.values;
		for (int index = 0; index < 16; index++) {
			m[index] = 0.0F;
		}
		m[0] = 2.0F * near / (right - left);
		m[5] = 2.0F * near / (top - bottom);
		m[8] = (right + left) / (right - left);
		m[9] = (top + bottom) / (top - bottom);
		m[10] = this.farPlane / (this.farPlane - near);
		m[11] = 1.0F;
		m[14] = -near * this.farPlane / (this.farPlane - near);
	}

	/** An orthographic box left..right, bottom..top, from near to the far plane. */
	@Override
	public void setViewRect(int guard, float left, float right, float bottom, float top, float near) {
		this.setFrustum(left, right, bottom, top, near, this.farPlane);
	}

	// ---- Transforms. The scene transform (world to camera) is a Vector3; the projection is a
	// BufferBank; points are mapped to the screen through the viewport, as Loader3 maps them.

	/** Takes transform as the camera: world to camera space. */
	@Override
	public void setTransform(Vector3 transform) {
		this.cameraTransform.copyFrom(transform);
		this.inverseCameraTransform.copyFrom(transform);
		this.inverseCameraTransform.invert();
		this.modelViewMatrix.setFrom(this.cameraTransform);
	}

	@Override
	public Vector3 getTransform() {
		return this.cameraTransform;
	}

	@Override
	public void setPipeline(Vector3 transform) {
		this.setTransform(transform);
	}

	@Override
	public Vector3 getPipelineState() {
		return this.cameraTransform;
	}

	@Override
	public Vector3 getProjection() {
		return this.cameraTransform;
	}

	@Override
	public Vector3 getProjection2() {
		return this.inverseCameraTransform;
	}

	/** The shared scratch transform that callers overwrite with an entity's own before drawing. */
	@Override
	public Vector3 getPipeline() {
		return this.pipelineA;
	}

	@Override
	public Vector3 allocateTransform() {
		return this.pipelineA;
	}

	@Override
	public void setPipelineA(Vector3 transform) {
		this.pipelineA.copyFrom(transform);
	}

	@Override
	public Vector3 getPipelineA() {
		return this.pipelineA;
	}

	@Override
	public void setPipelineB(Vector3 transform) {
		this.pipelineB.copyFrom(transform);
	}

	@Override
	public Vector3 getPipelineB() {
		return this.pipelineB;
	}

	@Override
	public Vector3 getFontState() {
		return this.fontState;
	}

	@Override
	public Vector3 getTextureState() {
		return this.textureState;
	}

	/** Takes matrix as the projection. */
	@Override
	public void setCamera(BufferBank matrix) {
		this.projectionMatrix.copyFrom(matrix);
	}

	@Override
	public void setCameraA(BufferBank matrix) {
		this.setCamera(matrix);
	}

	@Override
	public BufferBank getCamera() {
		return this.projectionMatrix;
	}

	/** The scratch matrix that callers fill and hand back to setCamera. */
	@Override
	public BufferBank getCameraA() {
		return this.scratchMatrix;
	}

	@Override
	public BufferBank getCameraB() {
		return this.scratchMatrix;
	}

	@Override
	public BufferBank getModelView() {
		return this.modelViewMatrix;
	}

	/** Maps (x, y, z) by transform into out[0..2]: R * p + t. */
	private static void apply(Vector3 transform, float x, float y, float z, float[] out) {
		float tx = transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.tx;
		float ty = transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.ty;
		float tz = transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.tz;
		out[0] = tx;
		out[1] = ty;
		out[2] = tz;
	}

	/** Maps a camera-space point through the projection and the viewport: out gets x, y and depth. */
	private void toScreen(float x, float y, float z, float[] out) {
		float[] m = this.projectionMatrix.values;
		float cx = m[0] * x + m[4] * y + m[8] * z + m[12];
		float cy = m[1] * x + m[5] * y + m[9] * z + m[13];
		float cz = m[2] * x + m[6] * y + m[10] * z + m[14];
		float cw = m[3] * x + m[7] * y + m[11] * z + m[15];
		if (cw == 0.0F) {
			cw = 1.0E-6F;
		}
		float nx = cx / cw;
		float ny = cy / cw;
		float nz = cz / cw;
		out[0] = this.viewportX + (nx + 1.0F) * 0.5F * this.viewportWidth;
		out[1] = this.viewportY + (1.0F - ny) * 0.5F * this.viewportHeight;
		out[2] = this.depthNear + nz * (this.depthFar - this.depthNear);
	}

	/** World point to camera space; out gets x, y and z. */
	@Override
	public void projectToFrame(int x, int y, int z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
	}

	/** World point to screen; out gets x, y and depth. */
	@Override
	public void projectToScreen(int x, int y, int z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
		this.toScreen(out[0], out[1], out[2], out);
	}

	@Override
	public void transformPoint(float x, float y, float z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
	}

	@Override
	public void transformVector(float x, float y, float z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
		out[0] -= this.cameraTransform.tx;
		out[1] -= this.cameraTransform.ty;
		out[2] -= this.cameraTransform.tz;
	}

	@Override
	public void projectVector(float x, float y, float z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
		this.toScreen(out[0], out[1], out[2], out);
	}

	@Override
	public void projectVectorAlt(float x, float y, float z, float[] out) {
		this.projectVector(x, y, z, out);
	}

	/** Camera space back to world space. */
	@Override
	public void unprojectPoint(float x, float y, float z, float[] out) {
		apply(this.inverseCameraTransform, x, y, z, out);
	}

	@Override
	public void unprojectVector(float x, float y, float z, float[] out) {
		apply(this.inverseCameraTransform, x, y, z, out);
		out[0] -= this.inverseCameraTransform.tx;
		out[1] -= this.inverseCameraTransform.ty;
		out[2] -= this.inverseCameraTransform.tz;
	}

	/**
	 * The outcode of the segment (x1, y1, z1)-(x2, y2, z2) against the view volume, as Loader3
	 * computes it: bits 1 and 2 for x past -w and +w, 4 and 8 for y, 0x10 and 0x20 for z, set only
	 * when both ends lie past the same plane. Non-zero means the whole segment is outside.
	 */
	@Override
	public int projectPoint(int x1, int y1, int z1, int x2, int y2, int z2) {
		float[] a = new float[3];
		float[] b = new float[3];
		apply(this.cameraTransform, x1, y1, z1, a);
		apply(this.cameraTransform, x2, y2, z2, b);
		float[] m = this.projectionMatrix.values;
		int outcode = 0;
		for (int axis = 0; axis < 3; axis++) {
			float startC = m[axis] * a[0] + m[4 + axis] * a[1] + m[8 + axis] * a[2] + m[12 + axis];
			float endC = m[axis] * b[0] + m[4 + axis] * b[1] + m[8 + axis] * b[2] + m[12 + axis];
			float startW = m[3] * a[0] + m[7] * a[1] + m[11] * a[2] + m[15];
			float endW = m[3] * b[0] + m[7] * b[1] + m[11] * b[2] + m[15];
			if (startC < -startW && endC < -endW) {
				outcode |= 1 << (axis * 2);
			} else if (startC > startW && endC > endW) {
				outcode |= 2 << (axis * 2);
			}
		}
		return outcode;
	}

	@Override
	public int measureText(int x1, int y1, int z1, int x2, int y2, int z2) {
		return this.projectPoint(x1, y1, z1, x2, y2, z2);
	}

	@Override
	public int getColorAt(int x1, int y1, int z1, int x2, int y2, int z2) {
		return this.projectPoint(x1, y1, z1, x2, y2, z2);
	}

	@Override
	public int getDepthAt(int x1, int y1, int z1, int x2, int y2, int z2) {
		return this.projectPoint(x1, y1, z1, x2, y2, z2);
	}

	@Override
	public int getStencilAt(int x1, int y1, int z1, int x2, int y2, int z2) {
		return this.projectPoint(x1, y1, z1, x2, y2, z2);
	}

	// ---- Model flags: a cached model serves a request when it lacks none of the requested bits.

	/** The bits of mask that flags lacks, as RenderContext.compareFlags. */
	@Override
	public int getWidth(int flags, int mask) {
		return this.compareFlags(flags, mask);
	}

	/** The union of both flag sets, as RenderContext.mergeFlags. */
	@Override
	public int getHeight(int flags, int mask) {
		return this.mergeFlags(flags, mask);
	}

	@Override
	public int getRed(int flags, int mask) {
		return this.compareFlags(flags, mask);
	}

	@Override
	public int getGreen(int flags, int mask) {
		return this.compareFlags(flags, mask);
	}

	@Override
	public int getBlue(int flags, int mask) {
		return this.compareFlags(flags, mask);
	}

	@Override
	public int getAlpha(int flags, int mask) {
		return this.compareFlags(flags, mask);
	}

	@Override
	public int getIndex(int flags, int mask) {
		return this.mergeFlags(flags, mask);
	}

	// ---- Lights. The software pipeline shades by the sun that setLighting gives; it keeps the
	// point lights it is handed but has no slots to light models with them.

	@Override
	public void setLights(int count, Sprite[] lights) {
		if (this.lights.length < count) {
			this.lights = new Sprite[count];
		}
		System.arraycopy(lights, 0, this.lights, 0, count);
		this.lightCount = count;
	}

	@Override
	public void setLightArray(int count, Sprite[] lights) {
		this.setLights(count, lights);
	}

	@Override
	public void setLightsAt(int count, Sprite[] lights) {
		this.setLights(count, lights);
	}

	@Override
	public void setLightsAlt(int count, Sprite[] lights) {
		this.setLights(count, lights);
	}

	/** Point-light slots for models: none in the software pipeline (SceneBuilder adds lights only past 0). */
	@Override
	public int getFrameCount() {
		return this.getMaxLights();
	}

	@Override
	public int getMaxLights() {
		return SOFTWARE_LIGHT_SLOTS;
	}

	static final int SOFTWARE_LIGHT_SLOTS = 0;

	/** Texture units: the software rasteriser samples one texture per triangle. */
	@Override
	public int getMaxTextures() {
		return 1;
	}

	/** Bits of depth per pixel: the depth buffer holds one float per pixel. */
	@Override
	public int getDepthBits() {
		return Float.SIZE;
	}

	// ---- Materials, fonts and layers: stored as set.

	@Override
	public void setMaterial(SceneGraph material) {
		this.material = material;
	}

	@Override
	public void setMaterialA(SceneGraph material) {
		this.materialA = material;
	}

	@Override
	public void setMaterialB(SceneGraph material) {
		this.materialB = material;
	}

	@Override
	public void setFont(FontStyle font) {
		this.frameTarget = font;
	}

	@Override
	public void setFontStyle(FontStyle font) {
		this.frameTarget = font;
	}

	@Override
	public void setTextFont(FontStyle font) {
		this.frameTarget = font;
	}

	@Override
	public void setLayer(ClientUtil layer) {
		this.boundLayer = layer;
	}

	@Override
	public void bindLayer(ClientUtil layer) {
		this.boundLayer = layer;
	}

	// ---- Frame and lifecycle.

	@Override
	void beginFrame() {
		this.inFrame = true;
		this.presented = false;
	}

	@Override
	void endFrame() {
		this.inFrame = false;
	}

	@Override
	public boolean isRendering() {
		return this.inFrame && !this.paused;
	}

	@Override
	public boolean isBusy() {
		return this.inFrame;
	}

	/** Stops drawing until rendering is resumed. */
	@Override
	public void pauseRendering() {
		this.paused = true;
	}

	/** True if rendering can resume after pauseRendering: the renderer is not released. */
	@Override
	public boolean canResume() {
		if (this.released) {
			return false;
		}
		this.paused = false;
		return true;
	}

	@Override
	public boolean isPaused() {
		return this.paused;
	}

	@Override
	public boolean isFrozen() {
		return this.paused;
	}

	@Override
	public boolean isRunning() {
		return !this.paused && !this.released;
	}

	@Override
	public void lock() {
		this.locked = true;
	}

	@Override
	public void unlock() {
		this.locked = false;
	}

	@Override
	public boolean isLocked() {
		return this.locked;
	}

	/** Hands the finished frame to the surface, which draws it onto its canvas. */
	@Override
	public void present() {
		this.flipped = !this.flipped;
		this.presented = true;
		this.dirty = false;
		this.frameCount++;
	}

	@Override
	public void swapBuffers() {
		this.present();
	}

	@Override
	public void presentFrame() {
		this.present();
	}

	@Override
	public boolean isPresented() {
		return this.presented;
	}

	@Override
	public boolean isFlipped() {
		return this.flipped;
	}

	@Override
	public boolean isDirty() {
		return this.dirty;
	}

	@Override
	public boolean isDirtyFlag() {
		return this.dirty;
	}

	/** Frames drawn but not yet presented. */
	@Override
	public boolean hasPending() {
		return this.dirty;
	}

	@Override
	public boolean isReady() {
		return this.pixels != null && !this.released;
	}

	@Override
	public boolean isInitialized() {
		return this.pixels != null;
	}

	@Override
	public boolean isLoaded() {
		return this.pixels != null;
	}

	@Override
	public boolean isMapped() {
		return this.pixels != null;
	}

	@Override
	public boolean isVisible() {
		return this.pixels != null && this.stride * -519342729 > 0 && this.bufferHeight > 0;
	}

	@Override
	public boolean isOpen() {
		return !this.released;
	}

	@Override
	public boolean isClosed() {
		return this.released;
	}

	@Override
	public boolean isAvailable() {
		return !this.released;
	}

	@Override
	public boolean isValid() {
		return this.pixels != null && !this.released;
	}

	@Override
	public boolean isEnabled() {
		return !this.paused && !this.released;
	}

	/** True while something is drawn to: a surface or a pushed target. */
	@Override
	public boolean isActive() {
		return this.topContext != null;
	}

	@Override
	public boolean isBound() {
		return this.currentContext != null;
	}

	/** True when the surface lost its buffers while a canvas is still attached. */
	@Override
	public boolean needsReset() {
		return this.currentContext != null && this.pixels == null;
	}

	@Override
	public boolean isScaled() {
		return this.depthNear != 0.0F || this.depthFar != 1.0F;
	}

	/** Models are drawn in depth order by the software pipeline, which has no hardware depth sort. */
	@Override
	public boolean isSorted() {
		return !this.depthTest;
	}
}
