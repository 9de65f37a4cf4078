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
 * Its ground is SoftwareGround (createMap), its models SoftwareModel (createBufferAlt), its render
 * targets SoftwareTarget (currentState) with a Span colour image and a SoftwareDepthBuffer depth
 * image (getBuffer). Both ground and models draw through drawFace, where the stored state takes
 * effect: culling, lighting, fog, wireframe and blending (see drawFace).
 */
public class RenderState extends RenderContext {
	/** The pixel buffer of the attached surface, or null while none is attached. */
	int[] pixels;
	/**
	 * The depth buffer of the attached surface, one float per pixel: the inverse of the camera
	 * depth drawn there, so that 0 (a new buffer, or a cleared one) is the far value and larger
	 * is nearer.
	 */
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
		// pixels and depths stay null until the surface calls attachBuffers. Until then every draw
		// that checks them returns early.
		this.activateCanvas(canvas, 1524643927);
	}

	@Override
	EntityRenderer createContext(Canvas canvas, int width, int height) {
		// Each canvas gets its own RasterSurface, which hands its buffers back through
		// attachBuffers.
		return RasterSurface.create(this, canvas, width, height);
	}

	/**
	 * Makes the surface's buffers the drawing target and opens the clip to the whole of it.
	 */
	void attachBuffers(int width, int height, int[] pixels, float[] depths) {
		this.pixels = pixels;
		this.depths = depths;
		// stride is held encoded. Every read multiplies by -519342729 to get the width back;
		// bufferHeight is held plain.
		this.stride = width * -1068764089;
		this.bufferHeight = height;
		// The old clip may reach past a smaller new buffer. Every draw indexes pixels through the
		// clip, so it is reopened to exactly the new size.
		this.resetClip();
	}

	/** Sets the clip to left..right-1, top..bottom-1, narrowed to the buffer. */
	public void setClip(int left, int top, int right, int bottom) {
		// The edges are narrowed only against the buffer. An inverted box (right at or left of
		// left, bottom at or above top) is kept as given, and the span loops then draw nothing.
		// Example: on an 800x600 buffer, setClip(-5, 10, 900, 700) gives columns 0..799 and rows
		// 10..599.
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
		// Each edge has its own store multiplier and a matching read multiplier, such as clipMinX
		// read with 1394454361. Changing one side of a pair means changing the other.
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

	public void resetClip() {
		this.setClip(0, 0, this.stride * -519342729, this.bufferHeight);
	}

	/** Narrows the clip to its overlap with left..right-1, top..bottom-1. */
	public void resetRect(int left, int top, int right, int bottom) {
		// Intersection only: the clip never grows here. An empty overlap stays empty until setClip
		// or resetClip widens it again.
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
		// dirty marks the frame for presenting. It is set even when the mode leaves the pixel
		// unchanged.
		this.dirty = true;
		if (mode == 1) {
			// Red and blue blend in one multiply and green in another, and each sum is shifted
			// back by 8. That makes alpha 255 give channel times 255/256: 0xff becomes 0xfe. Alpha
			// 128 of 0xff0000 over black gives 0x7f0000.
			int alpha = color >>> 24;
			int inverse = 255 - alpha;
			int dst = this.pixels[index];
			// The masks keep only the colour bits, so the result's top byte is always 0.
			this.pixels[index] = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
				+ ((color & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
		} else if (mode == 2) {
			int dst = this.pixels[index];
			// Masking with 0xfefeff drops the low bit of red and green before the add. The
			// overflow of each channel then lands in a free bit (0x100, 0x10000, 0x1000000)
			// instead of spilling into the next channel.
			int sum = (color & 0xfefeff) + (dst & 0xfefeff);
			// Each overflow bit becomes a full mask of the channel below it: 0x100 - 0x1 = 0xff.
			int carry = (sum & 0x1010100) - ((sum & 0x1010100) >>> 8);
			// Removes the overflow bit and saturates the channel. Example: blue 0x80 + 0x90 =
			// 0x110; carry is 0xff, and (0x110 - 0xff) | 0xff = 0xff.
			this.pixels[index] = sum - carry | carry;
		} else {
			this.pixels[index] = color;
		}
	}

	public void drawHorizontalLine(int x, int y, int length, int color, int mode) {
		// A missing buffer or a row outside the clip draws nothing.
		if (this.pixels == null || y < this.clipMinY * -1453769983 || y >= this.clipMaxY * 1156485393) {
			return;
		}
		// end is clipped before x is moved, so a start left of the clip shortens the run instead
		// of shifting it. A length of 0 or less leaves end at or before x, and nothing is drawn.
		int end = Math.min(x + length, this.clipMaxX * -2011950039);
		if (x < this.clipMinX * 1394454361) {
			x = this.clipMinX * 1394454361;
		}
		// The index is taken after x is clamped, so it starts at the first pixel inside the clip.
		int index = this.stride * -519342729 * y + x;
		for (; x < end; x++) {
			this.plot(index++, color, mode);
		}
	}

	public void drawVerticalLine(int x, int y, int length, int color, int mode) {
		if (this.pixels == null || x < this.clipMinX * 1394454361 || x >= this.clipMaxX * -2011950039) {
			return;
		}
		int end = Math.min(y + length, this.clipMaxY * 1156485393);
		if (y < this.clipMinY * -1453769983) {
			y = this.clipMinY * -1453769983;
		}
		int width = this.stride * -519342729;
		// One row down per pixel. A length of 0 or less, or a start below the clip, draws nothing.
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

	public void fillRect(int x, int y, int width, int height, int color, int mode) {
		// Clipping happens per row in drawHorizontalLine. A height of 0 or less draws nothing.
		for (int row = 0; row < height; row++) {
			this.drawHorizontalLine(x, y + row, width, color, mode);
		}
	}

	/** The one-pixel outline of the rectangle: unfilled components and frames (see drawRect). */
	@Override
	public void fillQuad(int x, int y, int width, int height, int color, int mode) {
		this.outline(x, y, width, height, color, mode);
	}

	/**
	 * The filled rectangle: the callers draw a component marked filled with drawRect and an
	 * unfilled one with fillQuad (EntityRenderer), and back a loading bar with drawRect before
	 * fillQuad frames it (FileChooserTask).
	 */
	@Override
	public void drawRect(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	/** The one-pixel outline of the rectangle. */
	private void outline(int x, int y, int width, int height, int color, int mode) {
		// An empty or negative rectangle draws nothing.
		if (width <= 0 || height <= 0) {
			return;
		}
		// A height or width of 1 draws one line, not two over each other. This matters in modes 1
		// and 2, where a pixel drawn twice changes twice.
		this.drawHorizontalLine(x, y, width, color, mode);
		if (height > 1) {
			this.drawHorizontalLine(x, y + height - 1, width, color, mode);
		}
		// The sides skip the rows the top and bottom lines already drew. A height of 2 or less
		// gives a length of 0 or less, so no side is drawn.
		this.drawVerticalLine(x, y + 1, height - 2, color, mode);
		if (width > 1) {
			this.drawVerticalLine(x + width - 1, y + 1, height - 2, color, mode);
		}
	}

	@Override
	public void setPixel(int x, int y, int color) {
		// Mode 0 writes the colour outright. A point outside the clip is skipped.
		this.drawHorizontalLine(x, y, 1, color, 0);
	}

	/**
	 * A copy of the width by height block at (x, y); pixels outside the buffer read as 0.
	 */
	@Override
	public int[] getPixels(int x, int y, int width, int height) {
		// The block is made before the null check, so a missing buffer still gives width * height
		// zeros.
		int[] block = new int[width * height];
		int bufferWidth = this.stride * -519342729;
		if (this.pixels == null) {
			return block;
		}
		for (int row = 0; row < height; row++) {
			int sy = y + row;
			// Only the buffer edges bound the copy, not the clip, so pixels outside the clip are
			// read too.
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
		// left and right are inclusive clip columns, which is why right + 1 is the exclusive end
		// below.
		int left = BaseCanvas.minX * 334973857;
		int right = BaseCanvas.maxX * -1314184171;
		// The rows are cut to the clip, so CircleRasterizer.rows is indexed only inside it.
		int top = Math.max(cy - ry, BaseCanvas.minY * -1173741243);
		int bottom = Math.min(cy + ry, BaseCanvas.maxY * 2083002123);
		// long keeps ry * ry and dy * dy from overflowing an int for large radii. Example: rx 10,
		// ry 5, dy 3 gives half 10 * sqrt(16 / 25) = 8.
		long rySq = (long) ry * ry;
		for (int y = top; y <= bottom; y++) {
			int dy = y - cy;
			// Half-width of the span on this row: rx * sqrt(1 - dy² / ry²).
			int half = ry == 0 ? rx : (int) (rx * Math.sqrt((double) (rySq - (long) dy * dy) / rySq));
			int from = Math.max(cx - half, left);
			int to = Math.min(cx + half, right + 1);
			// A row whose span lies wholly outside the clip is skipped.
			if (from < to) {
				ArrayFiller.fillRow(CircleRasterizer.rows[y], from, to, color, (byte) -82);
			}
		}
	}

	// ---- Renderer state. The software pipeline keeps every setting a caller stores, so that the
	// queries below answer what was set, the way Loader3 keeps its GL-side state.

	/** What this renderer reports about its device, as DeviceCaps describes it. */
	final DeviceCaps deviceCaps = new DeviceCaps(0, "SSE", 1, "CPU", 0L);
	/**
	 * These starting values match resetState: depth test and writes, culling and clipping on,
	 * blending off.
	 */
	boolean depthWrite = true;
	boolean depthTest = true;
	boolean blendEnabled;
	boolean lightingEnabled;
	boolean fogEnabled;
	boolean stencilEnabled;
	boolean ditherEnabled;
	boolean cullingEnabled = true;
	boolean smoothingEnabled = true;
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
	/**
	 * All three at 255, so tintColor starts as 0xffffff.
	 */
	int tintRed = 255;
	int tintGreen = 255;
	int tintBlue = 255;
	int frameCount;
	/**
	 * isScaled reports any pair other than these.
	 */
	float depthNear = 0.0F;
	float depthFar = 1.0F;
	float offsetX;
	float offsetY;
	float centerX;
	float centerY;
	/**
	 * drawFace drops a triangle with any corner nearer than nearPlane. Fog reaches full strength
	 * at farPlane.
	 */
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
	ScriptOps4 frameTarget;
	ClientUtil boundLayer;
	SceneGraph material;
	SceneGraph materialA;
	SceneGraph materialB;

	/**
	 * The table grows to at least index + 1 and at least double its length. Example: with 8 slots,
	 * index 10 gives 16 and index 40 gives 41.
	 */
	private static Position[] store(Position[] table, int index, Position value) {
		if (index >= table.length) {
			Position[] grown = new Position[Math.max(index + 1, table.length * 2)];
			System.arraycopy(table, 0, grown, 0, table.length);
			table = grown;
		}
		// A negative index throws. The caller must keep the returned table, because it may be a
		// new array.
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

	/**
	 * Clears the clip area: flag 1 fills its pixels with color, flag 2 opens its depths (the
	 * callers pass 3 for both, 2 before a model drawn over an interface, 1 for a new target).
	 */
	@Override
	public void setBlendMode(int flags, int color) {
		// Works on the clip, not the whole buffer; width and height come from the exclusive edges.
		// Example: clip 10..110 gives a width of 100.
		int left = this.clipMinX * 1394454361;
		int top = this.clipMinY * -1453769983;
		int width = this.clipMaxX * -2011950039 - left;
		int height = this.clipMaxY * 1156485393 - top;
		// The fill uses mode 0, so the colour replaces the pixels; it is not blended.
		if ((flags & 1) != 0) {
			this.fillRect(left, top, width, height, color, 0);
		}
		if ((flags & 2) != 0) {
			this.fillArea(left, top, width, height);
		}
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
		// Only drawTriangle reads this. Lines, rectangles, masks and single pixels always stay
		// inside the clip.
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
		// Stencil, dither, smoothing, antialias, wireframe and clipping are left as they are.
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
		// pixelFormat starts at 0, so this is true until setPixelFormat stores another value.
		return this.pixelFormat == 0;
	}

	@Override
	public void setTint(int red, int green, int blue) {
		this.tintRed = red;
		this.tintGreen = green;
		this.tintBlue = blue;
	}

	/** Puts count copies of color into the palette from index on. */
	@Override
	public void setPalette(int index, int color, int count) {
		// Grows to exactly index + count, and the palette never shrinks. A count of 0 or less
		// writes nothing.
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
		// The same body as setScale: both values land in depthNear and depthFar.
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

	/** The viewport, as setViewport (Loader3 and World give both the same body). */
	@Override
	public void setRegion(int x, int y, int width, int height) {
		this.setViewport(x, y, width, height);
	}

	/** Sets the clip by its edges, as clipRect (Loader3 gives all four clip setters one body). */
	@Override
	public void setClipRect(int left, int top, int right, int bottom) {
		this.setClip(left, top, right, bottom);
	}

	@Override
	public void clipRegion(int left, int top, int right, int bottom) {
		this.setClip(left, top, right, bottom);
	}

	/** Narrows the clip to its overlap with the given edges, as resetRect. */
	@Override
	public void scissorRegion(int left, int top, int right, int bottom) {
		this.resetRect(left, top, right, bottom);
	}

	/** The viewport, as setViewport (Loader3 and World give both the same body). */
	@Override
	public void addRect(int x, int y, int width, int height) {
		this.setViewport(x, y, width, height);
	}

	/** Sets the square scissor box at (x, y) with sides of size and turns it on. */
	@Override
	public void setScissor(int x, int y, int size) {
		this.scissorX = x;
		this.scissorY = y;
		this.scissorSize = size;
		this.scissorEnabled = true;
		// The box takes effect by narrowing the clip. Clearing scissorEnabled does not widen it
		// again; only setClip or resetClip does.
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
		// The near and far planes follow the frustum, so drawFace's near test and the fog ramp
		// change with it.
		this.nearPlane = near;
		this.farPlane = far;
		this.projectionMatrix.setOrthographic(left, right, bottom, top, near, far);
	}

	/** The model transform that transform stores: translation x, y, z, angle, scale x and y. */
	final float[] modelTransform = {0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F};

	/** Sets the model transform; RenderContext.translate passes angle 0 and unit scales. */
	@Override
	void transform(float x, float y, float z, float angle, float scaleX, float scaleY) {
		this.modelTransform[0] = x;
		this.modelTransform[1] = y;
		this.modelTransform[2] = z;
		this.modelTransform[3] = angle;
		this.modelTransform[4] = scaleX;
		this.modelTransform[5] = scaleY;
	}

	@Override
	void applyTransform(float x, float y, float z, float angle, float scaleX, float scaleY) {
		this.transform(x, y, z, angle, scaleX, scaleY);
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
		// All 16 entries are cleared first, so those not written below are 0. That includes m[15],
		// which leaves w equal to the camera depth through m[11].
		for (int index = 0; index < 16; index++) {
			m[index] = 0.0F;
		}
		m[0] = 2.0F * near / (right - left);
		m[5] = 2.0F * near / (top - bottom);
		m[8] = (right + left) / (right - left);
		m[9] = (top + bottom) / (top - bottom);
		// Takes the far plane set before this call; a later setFar does not reach this matrix. z
		// then maps near..far onto 0..1 after the divide by w. Example: near 50, far 3584 gives 0
		// at z 50 and 1 at z 3584.
		m[10] = this.farPlane / (this.farPlane - near);
		m[11] = 1.0F;
		m[14] = -near * this.farPlane / (this.farPlane - near);
	}

	/** An orthographic box left..right, bottom..top, from near to the far plane. */
	@Override
	public void setViewRect(int guard, float left, float right, float bottom, float top, float near) {
		// Passes the current farPlane, which setFrustum then stores again unchanged.
		this.setFrustum(left, right, bottom, top, near, this.farPlane);
	}

	// ---- Transforms. The scene transform (world to camera) is a Vector3; the projection is a
	// BufferBank; points are mapped to the screen through the viewport, as Loader3 maps them.

	/** Takes transform as the camera: world to camera space. */
	public void setTransform(Vector3 transform) {
		// The inverse is kept next to the camera, so unprojecting needs no inversion per call.
		// Every camera change must come through here so both stay matched.
		this.cameraTransform.copyFrom(transform);
		this.inverseCameraTransform.copyFrom(transform);
		this.inverseCameraTransform.invert();
		// modelViewMatrix follows the camera too.
		this.modelViewMatrix.setFrom(this.cameraTransform);
	}

	/**
	 * This returns the live transform. Writing into it moves the camera without updating the
	 * inverse or modelViewMatrix.
	 */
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

	/**
	 * Maps a camera-space point through the projection and the viewport: out gets screen x and y
	 * and the camera-space depth (TileRenderer drops points nearer than 50).
	 */
	private void toScreen(float x, float y, float z, float[] out) {
		float[] m = this.projectionMatrix.values;
		float cx = m[0] * x + m[4] * y + m[8] * z + m[12];
		float cy = m[1] * x + m[5] * y + m[9] * z + m[13];
		float cw = m[3] * x + m[7] * y + m[11] * z + m[15];
		// A point on the camera plane gets a tiny w instead of a divide by zero. drawFace has
		// already dropped such points with its near test.
		if (cw == 0.0F) {
			cw = 1.0E-6F;
		}
		float nx = cx / cw;
		float ny = cy / cw;
		// Maps -1..1 onto the viewport, with y flipped so +1 is the top row. Example: viewport 0,
		// 0, 800, 600 maps (0, 0) to (400, 300) and (1, 1) to (800, 0).
		out[0] = this.viewportX + (nx + 1.0F) * 0.5F * this.viewportWidth;
		out[1] = this.viewportY + (1.0F - ny) * 0.5F * this.viewportHeight;
		// The third value is camera-space z, not projected depth. Depth tests, fog and the near
		// test work in world units.
		out[2] = z;
	}

	/** World point to camera space; out gets x, y and z. */
	@Override
	public void projectToFrame(int x, int y, int z, float[] out) {
		// Camera space only, with no projection.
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

	/** World point to screen x and y and camera depth, as TileRenderer reads it. */
	@Override
	public void transformVector(float x, float y, float z, float[] out) {
		apply(this.cameraTransform, x, y, z, out);
		this.toScreen(out[0], out[1], out[2], out);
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
		// Taking the translation away leaves only the rotation, so the result is a direction, not
		// a point.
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
			// Entries axis, 4 + axis, 8 + axis and 12 + axis form row axis of the column-major
			// matrix, the same layout toScreen reads.
			float startC = m[axis] * a[0] + m[4 + axis] * a[1] + m[8 + axis] * a[2] + m[12 + axis];
			float endC = m[axis] * b[0] + m[4 + axis] * b[1] + m[8 + axis] * b[2] + m[12 + axis];
			float startW = m[3] * a[0] + m[7] * a[1] + m[11] * a[2] + m[15];
			float endW = m[3] * b[0] + m[7] * b[1] + m[11] * b[2] + m[15];
			// A segment that crosses into the volume is never rejected. Example: ends at x = -2w
			// and x = +2w leave the x bits 0.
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
		// This parses as (flags & mask) ^ mask, the mask bits that flags lacks. Example: flags
		// 0b0101, mask 0b0110 gives 0b0010; 0 means the cached model serves.
		return flags & mask ^ mask;
	}

	/** The union of both flag sets, as RenderContext.mergeFlags. */
	@Override
	public int getHeight(int flags, int mask) {
		return flags | mask;
	}

	@Override
	public int getRed(int flags, int mask) {
		return flags & mask ^ mask;
	}

	@Override
	public int getGreen(int flags, int mask) {
		return flags & mask ^ mask;
	}

	@Override
	public int getBlue(int flags, int mask) {
		return flags & mask ^ mask;
	}

	@Override
	public int getAlpha(int flags, int mask) {
		return flags & mask ^ mask;
	}

	@Override
	public int getIndex(int flags, int mask) {
		return flags | mask;
	}

	// ---- Lights. The software pipeline shades by the sun that setLighting gives; it keeps the
	// point lights it is handed but has no slots to light models with them.

	@Override
	public void setLights(int count, Sprite[] lights) {
		// The array only grows, so after a shorter list the slots past lightCount may still hold
		// earlier lights until clearCache.
		if (this.lights.length < count) {
			this.lights = new Sprite[count];
		}
		// count must not exceed lights.length, or the copy throws.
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
	public void setFont(ScriptOps4 font) {
		this.frameTarget = font;
	}

	@Override
	public void setFontStyle(ScriptOps4 font) {
		this.frameTarget = font;
	}

	@Override
	public void setTextFont(ScriptOps4 font) {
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
		// A new frame is not yet presented, whatever the last one was.
		this.presented = false;
	}

	@Override
	void endFrame() {
		this.inFrame = false;
	}

	/** True unless rendering is paused. */
	@Override
	public boolean isRendering() {
		return !this.paused;
	}

	@Override
	public boolean isBusy() {
		return this.inFrame;
	}

	/** Sets the pause, the settings' post-effect switch; it stops no drawing (see drawFace). */
	@Override
	public void pauseRendering() {
		this.paused = true;
	}

	/** True if rendering can resume after pauseRendering: the renderer is not released. */
	@Override
	public boolean canResume() {
		// A released renderer stays paused: the pause is cleared only while it is not released.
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
		// flipped alternates on every present. frameCount counts presents, not draws.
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
		// True from the first draw after a present until the next present.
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
		return this.surface != null;
	}

	@Override
	public boolean isBound() {
		return this.currentContext != null;
	}

	/** True when the surface lost its buffers while a canvas is still attached. */
	@Override
	public boolean needsReset() {
		// currentContext is set while no buffers arrived: between attachCanvas and attachBuffers,
		// or after clearBuffers.
		return this.currentContext != null && this.pixels == null;
	}

	@Override
	public boolean isScaled() {
		return this.depthNear != 0.0F || this.depthFar != 1.0F;
	}

	/**
	 * Whether interface containers need a viewport region set around their children: a hardware
	 * need; the software renderer draws them through the clip alone.
	 */
	@Override
	public boolean isSorted() {
		return false;
	}

	// ---- 2D drawing: rectangles, lines, masks and shapes, into pixels through plot.

	/** Puts one pixel if it lies inside the clip. */
	private void plotClipped(int x, int y, int color, int mode) {
		if (this.pixels == null || x < this.clipMinX * 1394454361 || x >= this.clipMaxX * -2011950039
			|| y < this.clipMinY * -1453769983 || y >= this.clipMaxY * 1156485393) {
			return;
		}
		this.plot(this.stride * -519342729 * y + x, color, mode);
		this.dirty = true;
	}

	/**
	 * True if (x, y) lies in the mask placed at (maskX, maskY): a span mask (ArrayMask) holds per
	 * row the offset and the width of the covered run, as FontRenderer reads it. No mask covers all.
	 */
	static boolean inMask(GlyphStyle mask, int maskX, int maskY, int x, int y) {
		if (!(mask instanceof ArrayMask)) {
			// A null mask covers everything. Any other mask that is not an ArrayMask covers
			// nothing.
			return mask == null;
		}
		ArrayMask spans = (ArrayMask) mask;
		int row = y - maskY;
		// Rows above or below the mask lie outside it.
		if (row < 0 || row >= spans.xs.length) {
			return false;
		}
		int start = spans.xs[row] + maskX;
		// xs[row] is the run's offset from maskX and ys[row] its width. Example: xs 3, ys 4 at
		// maskX 10 covers x 13 to 16.
		return x >= start && x < start + spans.ys[row];
	}

	/**
	 * The line from (x1, y1) to (x2, y2), both ends included, in dashes of dashLength pixels with
	 * gaps of gapLength from phase on (dashLength 0 draws it whole), only where the mask is set.
	 */
	private void line(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY,
		int dashLength, int gapLength, int phase) {
		int dx = Math.abs(x2 - x1);
		// dy is kept negative, so both steps share one error term that starts at dx + dy.
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int error = dx + dy;
		int period = dashLength + gapLength;
		// Phase is brought into 0..period - 1 even when it is negative. Example: phase -1 with
		// dash 3 and gap 2 starts at step 4, inside a gap.
		int step = period > 0 ? ((phase % period) + period) % period : 0;
		int x = x1;
		int y = y1;
		while (true) {
			// The dash step advances on every pixel, drawn or masked, so masking does not shift
			// the pattern.
			if ((period <= 0 || step < dashLength) && (mask == null || inMask(mask, maskX, maskY, x, y))) {
				this.plotClipped(x, y, color, mode);
			}
			if (period > 0) {
				step = (step + 1) % period;
			}
			// The end is tested after plotting, so both ends are drawn and a zero-length line puts
			// one pixel.
			if (x == x2 && y == y2) {
				break;
			}
			int doubled = 2 * error;
			// Both tests can pass in one step, which gives a diagonal move.
			if (doubled >= dy) {
				error += dy;
				x += sx;
			}
			if (doubled <= dx) {
				error += dx;
				y += sy;
			}
		}
	}

	/** A line of the given thickness: copies of the one-pixel line side by side across it. */
	private void thickLine(int x1, int y1, int x2, int y2, int color, int thickness, int mode) {
		if (thickness <= 1) {
			this.line(x1, y1, x2, y2, color, mode, null, 0, 0, 0, 0, 0);
			return;
		}
		// Copies are offset across the main direction: sideways for steep lines, up and down for
		// flat ones. This keeps them from landing on each other.
		boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
		// Centred, with the extra pixel on the positive side. Thickness 3 gives offsets -1..1 and
		// thickness 4 gives -1..2; thickness 1 or less draws one line.
		int first = -(thickness - 1) / 2;
		for (int offset = first; offset < first + thickness; offset++) {
			if (steep) {
				this.line(x1 + offset, y1, x2 + offset, y2, color, mode, null, 0, 0, 0, 0, 0);
			} else {
				this.line(x1, y1 + offset, x2, y2 + offset, color, mode, null, 0, 0, 0, 0, 0);
			}
		}
	}

	/** Line from (x1, y1) to (x2, y2). */
	@Override
	public void drawImage(int x1, int y1, int x2, int y2, int color, int mode) {
		this.line(x1, y1, x2, y2, color, mode, null, 0, 0, 0, 0, 0);
	}

	@Override
	public void drawGlyph(int x1, int y1, int x2, int y2, int color, int thickness, int mode) {
		this.thickLine(x1, y1, x2, y2, color, thickness, mode);
	}

	@Override
	public void drawBox(int x1, int y1, int x2, int y2, int color, int thickness, int mode) {
		this.thickLine(x1, y1, x2, y2, color, thickness, mode);
	}

	/** Dashed line: dashes of dashLength pixels, gaps of gapLength, from phase on. */
	@Override
	public void drawPolygon(int x1, int y1, int x2, int y2, int color, int mode, int dashLength, int gapLength, int phase) {
		this.line(x1, y1, x2, y2, color, mode, null, 0, 0, dashLength, gapLength, phase);
	}

	@Override
	public void drawComposite(int x1, int y1, int x2, int y2, int color, int mode, int dashLength, int gapLength, int phase) {
		this.drawPolygon(x1, y1, x2, y2, color, mode, dashLength, gapLength, phase);
	}

	@Override
	public void drawComposite2(int x1, int y1, int x2, int y2, int color, int mode, int dashLength, int gapLength, int phase) {
		this.drawPolygon(x1, y1, x2, y2, color, mode, dashLength, gapLength, phase);
	}

	/** Line from (x1, y1) to (x2, y2), drawn only where the mask at (maskX, maskY) is set. */
	public void drawMaskedLine(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.line(x1, y1, x2, y2, color, mode, mask, maskX, maskY, 0, 0, 0);
	}

	@Override
	public void drawTextured(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.drawMaskedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
	}

	@Override
	public void drawMesh(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.drawMaskedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
	}

	@Override
	public void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.drawMaskedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
	}

	@Override
	public void drawBlended(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.drawMaskedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
	}

	@Override
	public void drawTexturedAlt(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
		this.drawMaskedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
	}

	/** Masked line drawn in dashes of dashLength pixels with gaps of gapLength, from phase on. */
	public void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY,
		int dashLength, int gapLength, int phase) {
		this.line(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dashLength, gapLength, phase);
	}

	@Override
	public void drawLitMesh(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY,
		int dashLength, int gapLength, int phase) {
		this.drawDashedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dashLength, gapLength, phase);
	}

	@Override
	public void drawBatchTextured(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY,
		int dashLength, int gapLength, int phase) {
		this.drawDashedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dashLength, gapLength, phase);
	}

	@Override
	public void drawBatchBlended(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY,
		int dashLength, int gapLength, int phase) {
		this.drawDashedLine(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dashLength, gapLength, phase);
	}

	/** Fills the whole masked area with color. */
	public void clearMasked(int color, GlyphStyle mask, int maskX, int maskY) {
		if (this.pixels == null) {
			return;
		}
		int minX = this.clipMinX * 1394454361;
		int maxX = this.clipMaxX * -2011950039;
		int minY = this.clipMinY * -1453769983;
		int maxY = this.clipMaxY * 1156485393;
		// Without a span mask, including null, the whole clip is filled. inMask instead treats a
		// non-span mask other than null as covering nothing.
		if (!(mask instanceof ArrayMask)) {
			this.fillRect(minX, minY, maxX - minX, maxY - minY, color, 0);
			return;
		}
		ArrayMask spans = (ArrayMask) mask;
		for (int row = 0; row < spans.xs.length; row++) {
			int start = spans.xs[row] + maskX;
			// drawHorizontalLine clips each run, and mode 0 writes the colour outright.
			this.drawHorizontalLine(start, maskY + row, spans.ys[row], color, 0);
		}
	}

	/** Blacks out the masked area, as Loader3 does with its black renderer. */
	@Override
	public void setTexture(int unit, GlyphStyle mask, int maskX, int maskY) {
		this.clearMasked(0, mask, maskX, maskY);
	}

	@Override
	public void setTextureAt(int unit, GlyphStyle mask, int maskX, int maskY) {
		this.setTexture(unit, mask, maskX, maskY);
	}

	@Override
	public void setTextureSlot(int unit, GlyphStyle mask, int maskX, int maskY) {
		this.setTexture(unit, mask, maskX, maskY);
	}

	/**
	 * Draws the width by height block at (x, y) of a one-byte-per-pixel mask: every non-zero byte
	 * of data, read from offset on with stride bytes per row, puts color.
	 */
	@Override
	public void drawBytes(int x, int y, int width, int height, int color, int mode, byte[] data, int offset, int stride) {
		for (int row = 0; row < height; row++) {
			int source = offset + row * stride;
			for (int col = 0; col < width; col++) {
				// data must hold offset + (height - 1) * stride + width bytes. Only the target
				// pixels are clipped.
				if (data[source + col] != 0) {
					this.plotClipped(x + col, y + row, color, mode);
				}
			}
		}
	}

	@Override
	public void drawPixels(int x, int y, int width, int height, int color, int mode, byte[] data, int offset, int stride) {
		this.drawBytes(x, y, width, height, color, mode, data, offset, stride);
	}

	/**
	 * The circle of the given radius around (cx, cy): MapIcon rings a map entity with it through
	 * RenderContext.drawRectFast, radii 7, 5, 3, 1 and 0.
	 */
	@Override
	void drawSpan(int cx, int cy, int radius, int color, int mode) {
		// Radius 0 puts the one centre pixel.
		this.drawCircle(cx, cy, radius, radius, color, mode);
	}

	/**
	 * A column of length pixels down from (x, y), as drawVerticalLine: RenderContext.fillRectB
	 * passes (x, y, length, color, 1), as LocationRenderer does for the upright wall edges.
	 */
	@Override
	public void fillRect(int x, int y, int length, int color, int mode) {
		// This is the five-argument overload, which draws a column; the six-argument fillRect
		// fills a rectangle.
		this.drawVerticalLine(x, y, length, color, mode);
	}

	@Override
	public void drawRegion(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void fillRectD2(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void drawSprite(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void drawShaded(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void drawAlpha(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x, y, width, height, color, mode);
	}

	@Override
	public void drawTile(int x, int y, int width, int height, int color) {
		this.fillRect(x, y, width, height, color, 0);
	}

	@Override
	public void drawBar(int x, int y, int width, int height, int color) {
		this.fillRect(x, y, width, height, color, 0);
	}

	@Override
	public void drawPoint(int x, int y, int width, int height, int color) {
		this.fillRect(x, y, width, height, color, 0);
	}

	@Override
	void drawLayer(int x, int y, int width, int height, int color) {
		this.fillRect(x, y, width, height, color, 0);
	}

	@Override
	void drawLayerAlt(int x, int y, int width, int height, int color) {
		this.fillRect(x, y, width, height, color, 0);
	}

	@Override
	public void drawFrame(int x, int y, int width, int height, int color, int mode) {
		this.outline(x, y, width, height, color, mode);
	}

	@Override
	public void drawOutline(int x, int y, int width, int height, int color, int mode) {
		this.outline(x, y, width, height, color, mode);
	}

	/** The colour that setTint gives, for the drawing calls that take none. */
	private int tintColor() {
		// Each channel is masked to 8 bits, so a tint above 255 wraps instead of saturating: 256
		// gives 0.
		return (this.tintRed & 0xff) << 16 | (this.tintGreen & 0xff) << 8 | this.tintBlue & 0xff;
	}

	@Override
	public void strokeRect(int x, int y, int width, int height) {
		this.outline(x, y, width, height, this.tintColor(), 0);
	}

	/** The outline of the rectangle and its one-pixel grid lines every 8 pixels, in the tint colour. */
	@Override
	public void drawGrid(int x, int y, int width, int height) {
		int color = this.tintColor();
		// Lines fall at offsets 0, 8, 16 and so on. The outline closes the right and bottom edges,
		// which a size that is not a multiple of 8 would leave open.
		for (int col = 0; col < width; col += 8) {
			this.drawVerticalLine(x + col, y, height, color, 0);
		}
		for (int row = 0; row < height; row += 8) {
			this.drawHorizontalLine(x, y + row, width, color, 0);
		}
		this.outline(x, y, width, height, color, 0);
	}

	/** Blacks the rectangle and opens its depths. */
	@Override
	public void clearArea(int x, int y, int width, int height) {
		this.fillRect(x, y, width, height, 0, 0);
		this.fillArea(x, y, width, height);
	}

	/** Opens the depths of the rectangle (inside the clip) to the far value, 0. */
	@Override
	public void fillArea(int x, int y, int width, int height) {
		if (this.depths == null) {
			return;
		}
		// Cut to the clip here, because the depth loop writes the array directly and not through
		// drawHorizontalLine.
		int left = Math.max(x, this.clipMinX * 1394454361);
		int right = Math.min(x + width, this.clipMaxX * -2011950039);
		int top = Math.max(y, this.clipMinY * -1453769983);
		int bottom = Math.min(y + height, this.clipMaxY * 1156485393);
		int rowLength = this.stride * -519342729;
		for (int row = top; row < bottom; row++) {
			for (int col = left; col < right; col++) {
				this.depths[row * rowLength + col] = 0.0F;
			}
		}
	}

	/** Narrows the clip to its overlap with the given edges, as resetRect. */
	@Override
	public void mask(int left, int top, int right, int bottom) {
		this.resetRect(left, top, right, bottom);
	}

	/** Sets the clip by its edges, as clipRect. */
	@Override
	public void fillMask(int left, int top, int right, int bottom) {
		this.setClip(left, top, right, bottom);
	}

	/** The outline of the ellipse centred on (cx, cy) with radii rx and ry. */
	@Override
	public void drawCircle(int cx, int cy, int rx, int ry, int color, int mode) {
		if (rx < 0 || ry < 0) {
			return;
		}
		// About one step per pixel of circumference, at least 8: radius 10 gives 62 steps.
		int steps = Math.max(8, (int) (2.0 * Math.PI * Math.max(rx, ry)));
		int lastX = cx + rx;
		int lastY = cy;
		// The first point is plotted alone, so a radius of 0, which draws no line, still shows the
		// centre.
		this.plotClipped(lastX, lastY, color, mode);
		for (int step = 1; step <= steps; step++) {
			double angle = 2.0 * Math.PI * step / steps;
			int x = cx + (int) Math.round(rx * Math.cos(angle));
			int y = cy + (int) Math.round(ry * Math.sin(angle));
			// Steps that round to the last pixel draw no line.
			if (x != lastX || y != lastY) {
				this.line(lastX, lastY, x, y, color, mode, null, 0, 0, 0, 0, 0);
			}
			lastX = x;
			lastY = y;
		}
	}

	/** The filled ellipse centred on (cx, cy) with radii rx and ry, span by span. */
	@Override
	public void drawEllipse(int cx, int cy, int rx, int ry, int color, int mode) {
		if (rx < 0 || ry < 0) {
			return;
		}
		long rySq = (long) ry * ry;
		// Every row from cy - ry to cy + ry is drawn 2 * half + 1 wide, so the centre column is
		// always covered. ry 0 draws one row 2 * rx + 1 wide.
		for (int dy = -ry; dy <= ry; dy++) {
			int half = ry == 0 ? rx : (int) (rx * Math.sqrt((double) (rySq - (long) dy * dy) / rySq));
			this.drawHorizontalLine(cx - half, cy + dy, 2 * half + 1, color, mode);
		}
	}

	/**
	 * Fills the triangle (x1, y1), (x2, y2), (x3, y3) through the 0/1 shape mask: the mask is a
	 * square grid laid over the triangle's bounding box, and a pixel is drawn where its cell is 1.
	 */
	@Override
	public void N(int x1, int y1, int x2, int y2, int x3, int y3, byte[] shape, int color, int mode) {
		int minX = Math.min(x1, Math.min(x2, x3));
		int maxX = Math.max(x1, Math.max(x2, x3));
		int minY = Math.min(y1, Math.min(y2, y3));
		int maxY = Math.max(y1, Math.max(y2, y3));
		// The floor of the square root: 64 bytes give 8, and so do 70, whose last 6 bytes are
		// never read.
		int side = (int) Math.sqrt(shape.length);
		int boxWidth = maxX - minX + 1;
		int boxHeight = maxY - minY + 1;
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				if (!insideTriangle(x, y, x1, y1, x2, y2, x3, y3)) {
					continue;
				}
				// Box offsets scale onto grid cells. Example: with a box 16 wide and side 8, x
				// offsets 0..1 fall in column 0 and 14..15 in column 7.
				int cell = (y - minY) * side / boxHeight * side + (x - minX) * side / boxWidth;
				// An empty shape makes side 0. It is tested first, so the array is never read and
				// the whole triangle fills.
				if (side == 0 || shape[cell] != 0) {
					this.plotClipped(x, y, color, mode);
				}
			}
		}
	}

	/** The signed doubled area of (ax, ay), (bx, by), (px, py). */
	private static long edge(int ax, int ay, int bx, int by, int px, int py) {
		// long keeps the products from overflowing. The value is positive for one winding,
		// negative for the other, and 0 when the points are collinear.
		return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
	}

	static boolean insideTriangle(int px, int py, int x1, int y1, int x2, int y2, int x3, int y3) {
		long a = edge(x1, y1, x2, y2, px, py);
		long b = edge(x2, y2, x3, y3, px, py);
		long c = edge(x3, y3, x1, y1, px, py);
		// All signs agree either way, so both windings count and points on an edge are inside.
		return (a >= 0 && b >= 0 && c >= 0) || (a <= 0 && b <= 0 && c <= 0);
	}

	/**
	 * A triangle with a colour per corner, shaded between them, each pixel tested against and
	 * written to the depth buffer (as inverse depth, see depths) while depth test and writes are on,
	 * inside the clip while clipping is on (setClipEnabled) and inside the buffer always.
	 */
	@Override
	public void drawTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
		int color1, int color2, int color3, int mode) {
		if (this.pixels == null) {
			return;
		}
		// Collinear corners draw nothing, which also keeps the weights below from dividing by
		// zero.
		long area = edge(x1, y1, x2, y2, x3, y3);
		if (area == 0) {
			return;
		}
		int rowLength = this.stride * -519342729;
		// With clipping off only the buffer's edges bound the fill.
		boolean clip = this.clipEnabled;
		// The bounds are inclusive, which is why the exclusive clip and buffer ends get -1.
		int minX = Math.max(Math.min(x1, Math.min(x2, x3)), clip ? this.clipMinX * 1394454361 : 0);
		int maxX = Math.min(Math.max(x1, Math.max(x2, x3)), (clip ? this.clipMaxX * -2011950039 : rowLength) - 1);
		int minY = Math.max(Math.min(y1, Math.min(y2, y3)), clip ? this.clipMinY * -1453769983 : 0);
		int maxY = Math.min(Math.max(y1, Math.max(y2, y3)), (clip ? this.clipMaxY * 1156485393 : this.bufferHeight) - 1);
		// Inverse depth interpolates linearly across the screen.
		float inverse1 = 1.0F / Math.max(z1, 1.0E-6F);
		// A depth of 0 or below is floored to 1e-6, so the division stays finite and the corner
		// counts as very near.
		float inverse2 = 1.0F / Math.max(z2, 1.0E-6F);
		float inverse3 = 1.0F / Math.max(z3, 1.0E-6F);
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				// Dividing by the signed area makes the weights positive inside for either
				// winding. w1 is 1 at corner 1.
				float w1 = (float) edge(x2, y2, x3, y3, x, y) / area;
				float w2 = (float) edge(x3, y3, x1, y1, x, y) / area;
				float w3 = 1.0F - w1 - w2;
				// A pixel on an edge has a weight of 0 and is drawn, so two triangles sharing an
				// edge both draw it.
				if (w1 < 0.0F || w2 < 0.0F || w3 < 0.0F) {
					continue;
				}
				int index = y * rowLength + x;
				float inverse = w1 * inverse1 + w2 * inverse2 + w3 * inverse3;
				// A larger inverse is nearer. A pixel is kept when it is at least as near as the
				// stored one, so ties are drawn.
				if (this.depths != null && this.depthTest && inverse < this.depths[index]) {
					continue;
				}
				// Test and write are separate switches: either can be on without the other.
				if (this.depths != null && this.depthWrite) {
					this.depths[index] = inverse;
				}
				this.plot(index, mix(color1, color2, color3, w1, w2, w3), mode);
			}
		}
		this.dirty = true;
	}

	/** The weighted sum of three colours, channel by channel, alpha included. */
	static int mix(int c1, int c2, int c3, float w1, float w2, float w3) {
		int result = 0;
		// All four bytes are mixed, so in mode 1 the interpolated alpha reaches plot.
		for (int shift = 0; shift < 32; shift += 8) {
			float value = w1 * (c1 >>> shift & 0xff) + w2 * (c2 >>> shift & 0xff) + w3 * (c3 >>> shift & 0xff);
			// Rounded to nearest, then clamped. Example: weights 0.5, 0.5, 0 of 0x10 and 0x11 give
			// 0x11.
			int channel = Math.min(255, Math.max(0, (int) (value + 0.5F)));
			result |= channel << shift;
		}
		return result;
	}

	@Override
	public void drawTriangleAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
		int color1, int color2, int color3, int mode) {
		this.drawTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	// ---- Buffers: clearing and reading back.

	/** Sets every depth to the far value, 0. */
	@Override
	public void resetDepth() {
		if (this.depths != null) {
			java.util.Arrays.fill(this.depths, 0.0F);
		}
	}

	/** Blacks the whole buffer and opens its depths. */
	@Override
	public void clear() {
		if (this.pixels != null) {
			// The whole buffer is cleared regardless of the clip, unlike setBlendMode and
			// clearArea.
			java.util.Arrays.fill(this.pixels, 0);
		}
		this.resetDepth();
		this.dirty = true;
	}

	@Override
	public void clearBuffers2() {
		this.clear();
	}

	@Override
	public void clearAll() {
		this.clear();
	}

	@Override
	public int[] getPixelBlock(int x, int y, int width, int height) {
		return this.getPixels(x, y, width, height);
	}

	/**
	 * A copy of the width by height block of depths at (x, y), each the float bits of the stored
	 * inverse depth; outside the buffer reads 0.
	 */
	@Override
	public int[] getDepths(int x, int y, int width, int height) {
		int[] block = new int[width * height];
		int bufferWidth = this.stride * -519342729;
		if (this.depths == null) {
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
					// An open depth, 0.0F, reads as 0, the same as a pixel outside the buffer.
					block[row * width + col] = Float.floatToIntBits(this.depths[sy * bufferWidth + sx]);
				}
			}
		}
		return block;
	}

	/** Pixels per row of the attached buffer. */
	@Override
	public int getStride() {
		return this.stride * -519342729;
	}

	/** Pixels in the attached buffer. */
	@Override
	public int getBufferSize() {
		return this.pixels == null ? 0 : this.pixels.length;
	}

	/** The largest texture side: the software rasteriser samples textures of up to 128 pixels. */
	@Override
	public int getMaxSize() {
		return 128;
	}

	@Override
	public int getMinSize() {
		return 1;
	}

	// ---- Factories that the software pipeline has classes for.

	/** A span mask: per row, the offset and the width of the covered run (ArrayMask). */
	@Override
	public GlyphStyle createState(int width, int height, int[] lineOffsets, int[] lineWidths) {
		return new ArrayMask(width, height, lineOffsets, lineWidths);
	}

	@Override
	public GlyphStyle createRenderState(int width, int height, int[] lineOffsets, int[] lineWidths) {
		return this.createState(width, height, lineOffsets, lineWidths);
	}

	@Override
	public GlyphStyle createStateAlt(int width, int height, int[] lineOffsets, int[] lineWidths) {
		return this.createState(width, height, lineOffsets, lineWidths);
	}

	@Override
	public GlyphStyle createStateA(int width, int height, int[] lineOffsets, int[] lineWidths) {
		return this.createState(width, height, lineOffsets, lineWidths);
	}

	@Override
	public GlyphStyle createStateB(int width, int height, int[] lineOffsets, int[] lineWidths) {
		return this.createState(width, height, lineOffsets, lineWidths);
	}

	/** A font that draws the glyph bitmaps into this renderer's pixels (FontRenderer). */
	@Override
	public LayerBase createPipeline(SpriteFactory metrics, GlyphData[] glyphs, boolean shared) {
		// Every glyph entry must be non-null, because its size is read here.
		int[] widths = new int[glyphs.length];
		int[] heights = new int[glyphs.length];
		for (int i = 0; i < glyphs.length; i++) {
			widths[i] = glyphs[i].width;
			heights[i] = glyphs[i].height;
		}
		return new FontRenderer(this, metrics, glyphs, widths, heights);
	}

	@Override
	public LayerBase createPipelineB(SpriteFactory metrics, GlyphData[] glyphs, boolean shared) {
		return this.createPipeline(metrics, glyphs, shared);
	}

	@Override
	public LayerBase createProgram(SpriteFactory metrics, GlyphData[] glyphs, boolean shared) {
		return this.createPipeline(metrics, glyphs, shared);
	}

	@Override
	public LayerBase createShader(SpriteFactory metrics, GlyphData[] glyphs, boolean shared) {
		return this.createPipeline(metrics, glyphs, shared);
	}

	@Override
	EntityRenderer createContextA(Canvas canvas, int width, int height) {
		return this.createContext(canvas, width, height);
	}

	@Override
	EntityRenderer createContextB(Canvas canvas, int width, int height) {
		return this.createContext(canvas, width, height);
	}

	/** Memory blocks handed out by getLayer, in bytes. */
	int heapBytes;

	/** A memory block of size bytes, where the hardware toolkits reserve a native heap. */
	@Override
	public ClientUtil getLayer(int size) {
		// The count only grows until recycleAll sets it back to 0.
		this.heapBytes += size;
		return new SoftwareHeap(size);
	}

	@Override
	public ClientUtil getLayerAt(int size) {
		return this.getLayer(size);
	}

	@Override
	public ClientUtil getLayerIndex(int size) {
		return this.getLayer(size);
	}

	/** The bytes of the memory blocks handed out by getLayer. */
	@Override
	public int getOffheapBytes() {
		return this.heapBytes;
	}

	/** A style holding the six values as given (SoftwareStyle). */
	@Override
	public ScriptOps4 createFont(int first, int second, int third, int fourth, int fifth, int sixth) {
		return new SoftwareStyle(first, second, third, fourth, fifth, sixth);
	}

	@Override
	public ScriptOps4 createFontGlyph(int first, int second, int third, int fourth, int fifth, int sixth) {
		return this.createFont(first, second, third, fourth, fifth, sixth);
	}

	@Override
	public ScriptOps4 createFontAt(int first, int second, int third, int fourth, int fifth, int sixth) {
		return this.createFont(first, second, third, fourth, fifth, sixth);
	}

	/**
	 * The style amount of the way from from to to, written into out (made when null or not a
	 * software style). Where one end is missing, the other is taken as it is.
	 */
	@Override
	public ScriptOps4 blendFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out) {
		// Tested in this order, so when neither end is a software style, to is returned as it is.
		if (!(from instanceof SoftwareStyle)) {
			return to;
		}
		if (!(to instanceof SoftwareStyle)) {
			return from;
		}
		// out is reused when it is a software style, so a caller holding the previous result sees
		// it overwritten.
		SoftwareStyle result = out instanceof SoftwareStyle ? (SoftwareStyle) out : new SoftwareStyle(0, 0, 0, 0, 0, 0);
		result.blend((SoftwareStyle) from, (SoftwareStyle) to, amount);
		return result;
	}

	@Override
	public ScriptOps4 interpolateFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out) {
		return this.blendFont(from, to, amount, out);
	}

	// ---- Textures: the host (TileSampler) builds their pixels.

	/** True once texture id is loaded by the host. */
	@Override
	public boolean isTextureReady(int id, int guard) {
		return this.host.isInside(id, guard);
	}

	/** The metadata of texture id, as the texture host holds it. */
	@Override
	public SpriteEntry getTextureSlot(int id, int guard) {
		return this.host.getTileAt(id, guard);
	}

	/** The pixels of texture id at width by height, brightness applied, as the host builds them. */
	@Override
	public int[] getTexturePixels(int id, float brightness, int width, int height, boolean flip, int guard) {
		return this.host.rasterizeRow(id, brightness, width, height, flip, guard);
	}

	/** Textured drawing: the software pipeline samples the host's texture pixels. */
	@Override
	public boolean isTextured() {
		return this.host != null;
	}

	/** Compressed textures are a hardware format: not supported. */
	@Override
	public boolean isCompressed() {
		return false;
	}

	/** Vertex animation on the device: not supported by the software pipeline. */
	@Override
	public boolean isAnimated() {
		return false;
	}

	/** Point sprites for particles: a hardware feature, not supported. */
	@Override
	public boolean supportsSprites() {
		return false;
	}

	/** Shader effects: not supported. */
	@Override
	public boolean supportsEffects() {
		return false;
	}

	/** Shadow maps: not supported. */
	@Override
	public boolean supportsShadows() {
		return false;
	}

	/** High-detail (shader) terrain: not supported. */
	@Override
	public boolean isHighDetail() {
		return false;
	}

	// ---- Frame upkeep and release.

	/** Shows the frame: the canvas surface draws its image at (x, y), then the frame counts as presented. */
	@Override
	void flushRange(int x, int y) throws StartupException {
		// Only a BufferedImageCanvas surface draws an image here. With any other surface the frame
		// still counts as presented.
		if (this.currentContext instanceof BufferedImageCanvas) {
			((BufferedImageCanvas) this.currentContext).computePatchY(x, y);
		}
		this.present();
	}

	@Override
	void resetRange(int x, int y) throws StartupException {
		this.flushRange(x, y);
	}

	@Override
	void resetRangeChecked(int x, int y) throws StartupException {
		this.flushRange(x, y);
	}

	@Override
	void bindSurface(int x, int y) throws StartupException {
		this.flushRange(x, y);
	}

	/**
	 * Opens the clip to the whole surface: the callers take it where they would otherwise clip
	 * (ViewportHelper in debug mode) and before drawing a new scene.
	 */
	@Override
	public void finishDrawing() {
		this.resetClip();
	}

	/** Ends the drawing of the frame. */
	@Override
	public void flush() {
		this.endFrame();
	}

	@Override
	public void flushPending() {
		this.flush();
	}

	@Override
	void endBatch() {
		this.flush();
	}

	/** Puts every setting back to its starting value. */
	@Override
	void resetState() {
		// Smoothing, dither, antialias and the clip stay as they are. reset also reopens the clip.
		this.depthTest = true;
		this.depthWrite = true;
		this.blendEnabled = false;
		this.lightingEnabled = false;
		this.fogEnabled = false;
		this.stencilEnabled = false;
		this.cullingEnabled = true;
		this.wireframeEnabled = false;
		this.clipEnabled = true;
		this.scissorEnabled = false;
		this.tintRed = 255;
		this.tintGreen = 255;
		this.tintBlue = 255;
	}

	@Override
	public void reset() {
		this.resetState();
		this.resetClip();
	}

	@Override
	public void clearState() {
		this.resetState();
	}

	/** Takes the drawing up again after a target switch: the clip opens to the new surface. */
	@Override
	void restoreState() {
		this.resetClip();
	}

	/** Marks the frame as changed, so that it is shown again. */
	@Override
	public void invalidate() {
		this.dirty = true;
		this.presented = false;
	}

	@Override
	public void refresh() {
		this.invalidate();
	}

	/** Per-frame upkeep: a new frame starts. */
	@Override
	public void update() {
		// endFrame runs before beginFrame, so after every update inFrame is true and presented is
		// false.
		this.endFrame();
		this.beginFrame();
	}

	/** Drops the point lights and the bound materials, which the next frame sets again. */
	@Override
	public void clearCache() {
		// Every slot is cleared, not just those below lightCount, so no light outlives the frame
		// in the grown array.
		java.util.Arrays.fill(this.lights, null);
		this.lightCount = 0;
		this.material = null;
		this.materialA = null;
		this.materialB = null;
	}

	/** Lets go of what the frame holds on to: lights, materials and the bound layer. */
	@Override
	void recycle() {
		this.clearCache();
		this.boundLayer = null;
	}

	@Override
	void recycleAll() {
		this.recycle();
		this.heapBytes = 0;
	}

	/** Releases the renderer's resources, once every canvas context is released. */
	@Override
	void clearBuffers() {
		// Runs once, because released never goes back to false. From then on the buffers are null,
		// drawFace returns at once, and isReady, isValid and isOpen report false.
		if (!this.released) {
			this.recycleAll();
			this.pixels = null;
			this.depths = null;
			this.released = true;
		}
	}

	@Override
	void dispose() {
		this.clearBuffers();
	}

	/** A blank, fully transparent sprite of width by height. */
	@Override
	public RasterCanvas createSurface(int width, int height, boolean alpha, boolean managed) {
		return new SoftwareSprite(this, width, height, alpha);
	}

	@Override
	public RasterCanvas createSurfaceEx(int width, int height, boolean alpha, boolean managed) {
		return new SoftwareSprite(this, width, height, alpha);
	}

	@Override
	public RasterCanvas createSurfaceAlt(int width, int height, boolean alpha, boolean managed) {
		return new SoftwareSprite(this, width, height, alpha);
	}

	/** A sprite holding a copy of width by height pixels of the array, scanWidth per row. */
	@Override
	public RasterCanvas createBitmap(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, pixels, offset, scanWidth, width, height, alpha);
	}

	@Override
	public RasterCanvas createBitmapEx(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, pixels, offset, scanWidth, width, height, alpha);
	}

	/** A sprite holding the width by height pixels of the attached buffer at (x, y). */
	@Override
	public RasterCanvas createSurfaceAt(int x, int y, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, x, y, width, height, alpha);
	}

	@Override
	public RasterCanvas createBuffer(int x, int y, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, x, y, width, height, alpha);
	}

	@Override
	public RasterCanvas createBufferEx(int x, int y, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, x, y, width, height, alpha);
	}

	@Override
	public RasterCanvas createBufferAlt2(int x, int y, int width, int height, boolean alpha) {
		return new SoftwareSprite(this, x, y, width, height, alpha);
	}

	/**
	 * The sprite of a decoded image, placed in its frame by the image's offsets. Its pixels carry
	 * their alpha (0 where transparent). An image with zero width or height becomes a 1x1 sprite
	 * holding pixel 0, so the offsets are still applied.
	 */
	private RasterCanvas spriteOf(GlyphData image) {
		RasterCanvas sprite;
		if (image.getWidth() != 0 && image.getHeight() != 0) {
			// The image's width serves as both scan width and width, so its pixels are read as
			// rows packed one after another.
			sprite = new SoftwareSprite(this, image.getPixels(false), 0, image.getWidth(), image.getWidth(), image.getHeight(), true);
		} else {
			sprite = new SoftwareSprite(this, new int[] {0}, 0, 1, 1, 1, true);
		}
		sprite.setOffsets(image.getOffsetX(), image.getOffsetY(), image.getTrimRight(), image.getTrimBottom());
		return sprite;
	}

	@Override
	public RasterCanvas createTexture(GlyphData image, boolean cached) {
		return this.spriteOf(image);
	}

	@Override
	public RasterCanvas loadTexture(GlyphData image, boolean cached) {
		return this.spriteOf(image);
	}

	@Override
	public RasterCanvas createTextureData(GlyphData image, boolean cached) {
		return this.spriteOf(image);
	}

	@Override
	public RasterCanvas createTextureImage(GlyphData image, boolean cached) {
		return this.spriteOf(image);
	}

	@Override
	public RasterCanvas createTextureAlt(GlyphData image, boolean cached) {
		return this.spriteOf(image);
	}

	// ---- Ground, models and render targets.

	/** The ground of one plane: width by length tiles, tileSize units each (SoftwareGround). */
	@Override
	public HeightMap createMap(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
		return new SoftwareGround(this, width, length, heights, colors, tileSize);
	}

	@Override
	public HeightMap createMapA(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
		return this.createMap(width, length, heights, colors, tileSize, offsetX, offsetY);
	}

	@Override
	public HeightMap createMapB(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
		return this.createMap(width, length, heights, colors, tileSize, offsetX, offsetY);
	}

	@Override
	public HeightMap createMapC(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
		return this.createMap(width, length, heights, colors, tileSize, offsetX, offsetY);
	}

	/**
	 * The model of mesh, as Definition2 builds it: flags (kept as the model's mode), the detail
	 * level (no software choice depends on it), and the ambient and contrast of its lighting.
	 */
	@Override
	public RenderBase2 createBufferAlt(Model2 mesh, int flags, int detail, int ambient, int contrast) {
		return new SoftwareModel(this, mesh, flags, detail, ambient, contrast);
	}

	@Override
	public RenderBase2 createVertexBuffer(Model2 mesh, int flags, int detail, int ambient, int contrast) {
		return this.createBufferAlt(mesh, flags, detail, ambient, contrast);
	}

	@Override
	public RenderBase2 createIndexBuffer(Model2 mesh, int flags, int detail, int ambient, int contrast) {
		return this.createBufferAlt(mesh, flags, detail, ambient, contrast);
	}

	/** A new depth image for a render target's depth slot. */
	@Override
	public DepthBuffer getBuffer(int width, int height) {
		return new SoftwareDepthBuffer(width, height);
	}

	@Override
	public DepthBuffer getSurfaceAt(int width, int height) {
		return this.getBuffer(width, height);
	}

	/** A new render target: drawing goes to its images while it is bound (SoftwareTarget). */
	@Override
	public RenderBuffer currentState() {
		return new SoftwareTarget(this);
	}

	@Override
	public RenderBuffer getActiveState() {
		return this.currentState();
	}

	@Override
	public RenderBuffer getStateAlt() {
		return this.currentState();
	}

	/** What drawing goes to now: the bound target, or the canvas's surface. */
	@Override
	public BaseObject getSurface() {
		return this.surface;
	}

	/** Screen x, y and camera depth of each corner, as drawFace projects them. */
	private final float[][] corners = new float[3][3];

	/**
	 * Draws one triangle given in world units (in the model's space when model is given; the
	 * camera is the one setPipeline took). Colours are 0xRRGGBB per corner, alpha the triangle's
	 * opacity (255 opaque); ambient and contrast are its light, as createBufferAlt takes them. The
	 * stored state takes effect here: a corner nearer than the near plane drops the triangle; with
	 * culling on, a triangle whose corners run clockwise on the screen is its back and is not
	 * drawn; with lighting on, the colours are scaled by ambient plus contrast times how much the
	 * triangle faces the sun, over 128 (judgement: ambient 128 is the colour as given, contrast
	 * adds at most a quarter of itself); with fog on, each corner goes towards the fog colour over
	 * the last fogDepth units before the far plane (judgement); with wireframe on, only the edges
	 * are drawn; with blending on, alpha below 255 blends the triangle over what is there; with
	 * smoothing off, the whole triangle takes its first corner's colour. Nothing is drawn once the
	 * renderer is released; the pause (pauseRendering, canResume) is the switch that the settings
	 * turn the toolkits' post-effect layer with (LoadTask.syncRendering, Loader3), which this
	 * renderer does not draw, so it stops no drawing.
	 */
	void drawFace(Vector3 model, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3,
		float z3, int color1, int color2, int color3, int alpha, int ambient, int contrast) {
		// A released renderer draws nothing, but a paused one still draws.
		if (this.released) {
			return;
		}
		float[][] at = this.corners;
		float[] xs = {x1, x2, x3};
		float[] ys = {y1, y2, y3};
		float[] zs = {z1, z2, z3};
		// A model corner goes to world space first, then through the camera. xs, ys and zs keep
		// the world position, which the lighting normal below uses.
		for (int corner = 0; corner < 3; corner++) {
			if (model != null) {
				apply(model, xs[corner], ys[corner], zs[corner], at[corner]);
				xs[corner] = at[corner][0];
				ys[corner] = at[corner][1];
				zs[corner] = at[corner][2];
			}
			apply(this.cameraTransform, xs[corner], ys[corner], zs[corner], at[corner]);
			// The test is in camera space, before projection. One near corner drops the whole
			// triangle; there is no clipping against the plane.
			if (at[corner][2] < this.nearPlane) {
				return;
			}
			// toScreen writes into the row it reads. Its inputs are passed by value, so the
			// overwrite is harmless.
			this.toScreen(at[corner][0], at[corner][1], at[corner][2], at[corner]);
		}
		// Screen positions are truncated to whole pixels; the depths stay float.
		int sx1 = (int) at[0][0], sy1 = (int) at[0][1];
		int sx2 = (int) at[1][0], sy2 = (int) at[1][1];
		int sx3 = (int) at[2][0], sy3 = (int) at[2][1];
		// On a y-down screen, a positive doubled area is the clockwise order. Zero-area triangles
		// pass here and drawTriangle drops them.
		if (this.cullingEnabled && edge(sx1, sy1, sx2, sy2, sx3, sy3) > 0) {
			return;
		}
		// With smoothing off, all three corners take color1 before lighting and fog. Fog still
		// acts per corner by depth.
		int[] colors = this.smoothingEnabled ? new int[] {color1, color2, color3} : new int[] {color1, color1, color1};
		if (this.lightingEnabled) {
			// The triangle's normal in world space against the direction the light comes from.
			float ax = xs[1] - xs[0], ay = ys[1] - ys[0], az = zs[1] - zs[0];
			float bx = xs[2] - xs[0], by = ys[2] - ys[0], bz = zs[2] - zs[0];
			// The cross product of two world-space edges. Its direction follows the corner order.
			float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
			float[] sun = this.sunDirection;
			// One square root covers both lengths: dividing the dot product by |n| * |sun| means
			// neither vector needs unit length. A zero normal or zero sun gives facing 0.
			float length = (float) Math.sqrt((nx * nx + ny * ny + nz * nz) * (sun[0] * sun[0] + sun[1] * sun[1] + sun[2] * sun[2]));
			// A face turned the other way gets 0, never negative light.
			float facing = length == 0.0F ? 0.0F : Math.max(0.0F, -(nx * sun[0] + ny * sun[1] + nz * sun[2]) / length);
			// Example: ambient 128, contrast 64 and facing 1 give (128 + 16) / 128 = 1.125; facing
			// 0 gives 1.
			float light = (ambient + contrast * facing / 4.0F) / 128.0F;
			for (int corner = 0; corner < 3; corner++) {
				colors[corner] = scale(colors[corner], light);
			}
		}
		if (this.fogEnabled && this.fogDepth > 0) {
			for (int corner = 0; corner < 3; corner++) {
				// Example: far 3584 and fogDepth 512 give 0 at z 3072 and 0.5 at z 3328, clamped
				// to 1 at 3584 and beyond.
				float fog = (at[corner][2] - (this.farPlane - this.fogDepth)) / this.fogDepth;
				fog = Math.max(0.0F, Math.min(1.0F, fog));
				colors[corner] = mix(colors[corner], this.fogColor, 0, 1.0F - fog, fog, 0.0F);
			}
		}
		int mode = 0;
		// Blending needs both the switch and an alpha below 255. Any other triangle overwrites in
		// mode 0.
		if (this.blendEnabled && alpha < 255) {
			mode = 1;
			for (int corner = 0; corner < 3; corner++) {
				// alpha goes into the top byte that plot reads in mode 1. mix then carries it to
				// every pixel.
				colors[corner] = (colors[corner] & 0xffffff) | alpha << 24;
			}
		}
		if (this.wireframeEnabled) {
			// Each edge takes the colour of its first corner. Wireframe lines neither test nor
			// write depth.
			this.thickLine(sx1, sy1, sx2, sy2, colors[0], 1, mode);
			this.thickLine(sx2, sy2, sx3, sy3, colors[1], 1, mode);
			this.thickLine(sx3, sy3, sx1, sy1, colors[2], 1, mode);
			return;
		}
		this.drawTriangle(sx1, sy1, at[0][2], sx2, sy2, at[1][2], sx3, sy3, at[2][2], colors[0], colors[1], colors[2], mode);
	}

	/** Each channel of the 0xRRGGBB colour times factor, at most 255. */
	static int scale(int color, float factor) {
		int result = 0;
		for (int shift = 0; shift < 24; shift += 8) {
			// Only the three colour channels are scaled, so the top byte comes back 0. Example:
			// 0x808080 times 1.125 gives 0x909090.
			result |= Math.min(255, (int) ((color >>> shift & 0xff) * factor)) << shift;
		}
		return result;
	}
}
