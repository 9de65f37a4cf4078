/*
 * Wraps a model for the rendering base class, with most operations declared native and the rest
 * routed through the context that context.contextForCurrentThread() returns. The full constructor
 * flattens a Model2 into two packed int arrays and hands them, with the model's raw arrays, to U.
 * The attach methods later submit World.sharedIntBuffer and read it back into the same triangle
 * and point objects the constructor kept. A set of acquire and release methods serialises threads
 * on the enabled flag and this object's monitor, but only when the World has more than one
 * context.
 */
package unnamed;

public class Model3 extends RenderBase2 implements RenderCallbacks {

	/**
	 * World this model belongs to. Every context-routed call and every contextCount check in the
	 * lock methods reads it, so it must be non-null once construction ends.
	 */
	World context;

	/**
	 * Triangles kept by reference from model.triangles in the full constructor and null after the
	 * one-argument constructor. The attach methods rewrite nine coordinate fields on each entry in
	 * place.
	 */
	TileSource[] vertexes;

	/**
	 * Points kept by reference from model.points. Each point adds one int to the constructor's
	 * packed data and takes three ints from each attach readback.
	 */
	RegionNode[] nodes;

	/**
	 * Every release path checks this handle, and zero means there is nothing to release;
	 * drawRunAlt and drawPrimitive pass it to J as the first argument.
	 */
	long nativeid;

	/**
	 * Viewport passed to U by the full constructor; the one-argument constructor sets it to null.
	 */
	Viewport pool;

	@Override
	public native int dr();

	/**
	 * Minimal constructor. It keeps no triangles or points, so the attach loops skip both sections
	 * and the getTiles and getShades methods return null. The World is then passed to ba.
	 */
	Model3(World context) {
		this.context = context;
		pool = null;
		ba(context);
	}

	/**
	 * Native entry that only the full constructor calls. Its arguments arrive in that call's
	 * order, with the packed vertex and bone arrays, their counts and the size values at the end.
	 */
	native void U(World context, Viewport pool, int x, int y, int[] colors, int[] frameBuffer, int[] tileSource, int[] alphaBuffer, short[] regionId, int pixelFormat, short[] paletteIndex, short[] shadow, short[] highlight, byte[] layer, byte[] lightDepth, byte[] uVertices, byte[] offset, short[] strideW, short[] strideH, int[] padding0, byte renderX, short[] strideBuffer, int contextCountReverse, byte[] lightmap, short[] renderW, short[] renderH, short[] randomSeed, int[] uv, int[] vertexBuffer, int[] outputV, byte[] eventBuffer, byte[] frameBufferAlt, int[] lineData, int[] modelSize, int[] entityData, int[] transformBuffer, int triangleCount, int lineCount, int scale, int scaleY, int argbWidth, int rgbHeight, int[] objectInfo);

	@Override
	public native Tile ga(Tile transform);

	@Override
	public native void ia(int x, int y, int z);

	@Override
	public native void ma(boolean enabled);

	/**
	 * Submits World.sharedIntBuffer for this model through the current thread's context, then
	 * reads results back from the same buffer in a fixed order: nine ints per triangle, then three
	 * per point. With 2 triangles and 1 point, the triangles read slots 0-8 and 9-17 and the point
	 * reads 18-20. The buffer must therefore hold at least 9*triangles + 3*points entries, or the
	 * loop throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public void attachEntity(Vector3 pixelData) {
		// The buffer is a static shared by all models, so the readback below must finish before
		// any other submit reuses it.
		sendVertexData(World.sharedIntBuffer, pixelData);
		int flowPosition = 0;
		if (vertexes != null) {
			for (int tileSource = 0; tileSource < vertexes.length; tileSource++) {
				TileSource vertex = vertexes[tileSource];
				// Each field is stored as the buffer value times a fixed int constant, and the
				// product wraps modulo 2^32 as Java int multiplication does. The order of the
				// reads is what ties each slot to its field, so reordering these lines shifts
				// every later value.
				vertex.x1 = (World.sharedIntBuffer[flowPosition++] * -903819295);
				vertex.y1 = (World.sharedIntBuffer[flowPosition++] * -821307643);
				vertex.z1 = (World.sharedIntBuffer[flowPosition++] * -1867718343);
				vertex.x2 = (World.sharedIntBuffer[flowPosition++] * 1963975577);
				vertex.y2 = (World.sharedIntBuffer[flowPosition++] * -431506351);
				vertex.z2 = (World.sharedIntBuffer[flowPosition++] * -1039472333);
				vertex.x3 = (World.sharedIntBuffer[flowPosition++] * 1678272451);
				vertex.y3 = (World.sharedIntBuffer[flowPosition++] * 658778189);
				vertex.z3 = (World.sharedIntBuffer[flowPosition++] * 137145507);
			}
		}
		if (nodes != null) {
			for (int node = 0; node < nodes.length; node++) {
				// When a point has a parent, the three offsets below are written to the parent,
				// while the render state is still created and applied on the point itself. If two
				// points share a parent, both write to it and the later point in the array wins.
				RegionNode shadeNode = nodes[node];
				RegionNode shade;
				if (shadeNode.parent != null) {
					shade = shadeNode.parent;
				} else {
					shade = shadeNode;
				}
				// Render state is created on the first attach and reused afterwards, so a point's
				// BufferBank persists and is re-applied with each new pixelData.
				if (shadeNode.renderState == null) {
					shadeNode.renderState = new BufferBank();
				}
				shadeNode.renderState.apply(pixelData);
				shade.offsetX = (World.sharedIntBuffer[flowPosition++] * 128131909);
				shade.offsetY = (World.sharedIntBuffer[flowPosition++] * -1886222327);
				shade.dirtyFlags = (World.sharedIntBuffer[flowPosition++] * 752398555);
			}
		}
	}

	/**
	 * sendIndexData and sendBatchData make the identical call. The submit target is always the
	 * context that belongs to the calling thread, not a fixed one.
	 */
	void sendVertexData(int[] vertexData, Vector3 dst) {
		context.contextForCurrentThread().submit(this, vertexData, dst);
	}

	/**
	 * Keeps the model's triangle and point arrays, flattens their per-entry values and the bone
	 * data into two int arrays, and passes these with the model's raw arrays to U. A null
	 * triangle, point or bone array counts as zero entries, so an empty model yields zero-length
	 * packed arrays rather than a NullPointerException.
	 */
	Model3(World context, Viewport pool, Model2 model, int scaleX, int scaleY,
			int argbWidth, int rgbHeight) {
		this.context = context;
		this.pool = pool;
		vertexes = model.triangles;
		nodes = model.points;
		int shadeCount;
		if (model.triangles == null) {
			shadeCount = 0;
		} else {
			shadeCount = model.triangles.length;
		}

		int regionCount;
		if (model.points == null) {
			regionCount = 0;
		} else {
			regionCount = model.points.length;
		}

		int flowPosition = 0;
		// Layout is three ints per triangle, followed by one int per point. With 2 triangles and 3
		// points the array has 9 slots: the triangles fill 0-5 and the points fill 6-8.
		int[] vertexData = new int[shadeCount * 3 + regionCount];
		for (int shadeIndex = 0; shadeIndex < shadeCount; shadeIndex++) {
			// As in the attach readback, each value is multiplied by a fixed constant with
			// wrapping int arithmetic before it is packed.
			vertexData[flowPosition++] = vertexes[shadeIndex].originX * 1844949117;
			vertexData[flowPosition++] = vertexes[shadeIndex].originY * -2122998789;
			vertexData[flowPosition++] = vertexes[shadeIndex].depth * 498594481;
		}
		for (int regionIndex = 0; regionIndex < regionCount; regionIndex++) {
			vertexData[flowPosition++] = nodes[regionIndex].level * 1178098805;
		}

		int boneCount;
		if (model.bones == null) {
			boneCount = 0;
		} else {
			boneCount = model.bones.length;
		}

		// Eight slots per bone, but not interleaved. The first loop writes seven values per bone
		// into slots 0 to 7*boneCount-1, and the second loop writes one width per bone after them.
		// With 2 bones, slots 0-13 hold the two seven-value records and slots 14-15 hold the
		// widths.
		int[] modelData = new int[boneCount * 8];
		int modelPosition = 0;
		for (int boneIndex = 0; boneIndex < boneCount; boneIndex++) {
			LocKey bone = model.bones[boneIndex];
			// Each bone looks up its object definition through DefinitionLoader2, keyed by the
			// bone's scaled originX; the second argument is a fixed value passed unchanged. If the
			// lookup returns null, the reads below throw.
			ObjectDefinition3 objectDef = DefinitionLoader2.getDefinition(bone.originX * 764088911, 1971988072);
			modelData[modelPosition++] = bone.plane * 115180609;
			modelData[modelPosition++] = objectDef.sizeY * 299273393;
			modelData[modelPosition++] = objectDef.sizeX * 1031628363;
			modelData[modelPosition++] = objectDef.modelId * -1277084335;
			modelData[modelPosition++] = objectDef.contrast * -1263627555;
			modelData[modelPosition++] = objectDef.animationId * 1937359751;
			// The boolean is packed as -1 for true and 0 for false.
			modelData[modelPosition++] = objectDef.interactive ? -1 : 0;
		}
		for (int boneIndex = 0; boneIndex < boneCount; boneIndex++) {
			LocKey bone = model.bones[boneIndex];
			modelData[modelPosition++] = bone.width * 1792395063;
		}

		// The triangle and point counts passed here are the null-adjusted values computed above,
		// so they always match the packed array layout.
		U(context, pool, model.vertexCount, model.usedVertexCount, model.vertexX, model.vertexY, model.vertexZ,
				model.vertexLabels, model.vertexMasks, model.faceCount, model.faceVertexA, model.faceVertexB,
				model.faceVertexC, model.faceAlphas, model.facePriorities, model.faceLights, model.faceTextureIds,
				model.faceColors, model.faceTextureColors, model.faceLabels, model.defaultPriority, model.faceMasks,
				model.textureCount, model.textureTypes, model.textureVertexA, model.textureVertexB,
				model.textureVertexC, model.textureOriginX, model.textureOriginY, model.textureOriginZ, model.textureAttrA,
				model.textureAttrB, model.textureAttrC, model.textureParamA, model.textureParamB,
				vertexData, shadeCount, regionCount, scaleX, scaleY,
				argbWidth, rgbHeight, modelData);
	}

	native void BA(Model3 source, Model3 target, int mode, boolean otherRight, boolean right);

	@Override
	public native void KA(int brightness);

	@Override
	void flushBuffer() {
		// Release half of the lock protocol, shared with unlock and clearBuffer. It clears enabled
		// and wakes every thread blocked in an acquire method. With a single context no
		// synchronization happens at all.
		if (context.contextCount > 1) {
			synchronized (this) {
				enabled = false;
				notifyAll();
			}
		}
	}

	@Override
	public native int ha();

	@Override
	public native void f(int mode);

	@Override
	public native void S(int speed);

	@Override
	public native void t(int angleX);

	@Override
	public void setPaletteAlt(byte index, byte[] palette) {
		IA(index, palette);
	}

	void releaseNative2() {
		if (nativeid != 0L) {
			NativeBridge.release(this, -1158480289);
		}
	}

	@Override
	public native void wa();

	@Override
	native void bl();

	@Override
	public native void pa(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

	@Override
	void lock() {
		// Acquire half of the protocol. It waits on this object's monitor until enabled is false
		// and then sets it, so only one thread at a time is between an acquire and a release when
		// the World has more than one context. Acquire and release both test contextCount > 1, so
		// they stay paired only while that count remains on the same side of 1.
		if (context.contextCount > 1) {
			synchronized (this) {
				while (this.enabled) {
					try {
						// An interrupt is caught and ignored. The loop re-checks enabled and keeps
						// waiting instead of returning early.
						this.wait();
					} catch (InterruptedException other) {
					}
				}

				this.enabled = true;
			}
		}
	}

	@Override
	void unlock() {
		// Same release as flushBuffer. It uses notifyAll because several threads can be waiting in
		// the various acquire methods at once.
		if (context.contextCount > 1) {
			synchronized (this) {
				enabled = false;
				notifyAll();
			}
		}
	}

	@Override
	native boolean ea();

	@Override
	public native void aw(int i);

	/**
	 * Receives nativeid first from drawRunAlt and drawPrimitive; the remaining arguments pass
	 * through in their original order.
	 */
	native void J(long nativelayer, int renderbasev2, int[] renderbasev2tiledata, int clipx, int clipy, int renderbasev2startx, int renderbasev2starty, boolean forceComplexity);

	@Override
	native void e(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight,
			boolean forceComplexity, int mode, int[] tileData);

	@Override
	native void w(int progx, int progy, int width, int height);

	@Override
	native void ka();

	@Override
	public void setEntity(Vector3 pixelData, int colorIndex, boolean matrixFrame) {
		// Uses the current thread's BufferBank: pixelData is applied to it first, so the matrix
		// handed to aa, along with colorIndex and matrixFrame, reflects this call's pixelData.
		BufferBank uniform = context.contextForCurrentThread().bufferBank;
		uniform.apply(pixelData);
		aa(uniform.matrix, colorIndex, matrixFrame);
	}

	native void aa(float[] matrixArray, int dir, boolean inst);

	/**
	 * With no hitbox, the context writes without an output array. Otherwise World.tempInts
	 * receives six results: slots 0-3 become startX, startY, endX and endY, slot 4 the radius, and
	 * slot 5 the enabled flag.
	 */
	@Override
	public void setViewport(Vector3 pixelData, LineHitbox renderableTile, int shadowcolor) {
		if (renderableTile == null) {
			context.contextForCurrentThread().writeViewport(this, pixelData, null, shadowcolor);
		} else {
			// Slot 5 is cleared first, so enabled reads false unless writeViewport sets that slot.
			// Slots 0-4 are copied exactly as the call left them.
			World.tempInts[5] = 0;
			context.contextForCurrentThread().writeViewport(this, pixelData, World.tempInts, shadowcolor);
			renderableTile.startX = World.tempInts[0];
			renderableTile.startY = World.tempInts[1];
			renderableTile.endX = World.tempInts[2];
			renderableTile.endY = World.tempInts[3];
			renderableTile.radius = World.tempInts[4];
			renderableTile.enabled = World.tempInts[5] != 0;
		}
	}

	@Override
	public boolean testEntity(int shadowcolor, int i, Vector3 pixelData, boolean matrixFrame, int colorIndex) {
		// The result comes from the current thread's context. testEntityAlt, testEntityClip and
		// testEntityBounds make the identical call.
		return context.contextForCurrentThread().testVisibility(this, shadowcolor, i, pixelData, matrixFrame);
	}

	native void gl(Model3 source, Model3 target, int sourcePixelsCombineFlags, boolean otherRight, boolean right);

	@Override
	public native int N();

	@Override
	public native int n();

	@Override
	public native int RA();

	@Override
	public native int cz();

	@Override
	public native int YA();

	@Override
	public native int o();

	@Override
	public native int AA();

	@Override
	public native int aq();

	@Override
	public native void p(int x);

	@Override
	public native void Q(int y);

	@Override
	public native boolean i();

	@Override
	public native int Z();

	/**
	 * begin and flush have empty bodies here, so calling them has no effect on this model.
	 */
	@Override
	public void begin() {
	}

	@Override
	public native void X(short offset, short offset1);

	/**
	 * Same as setPaletteAlt: both pass index and palette straight to IA.
	 */
	@Override
	public void setPalette(byte index, byte[] palette) {
		IA(index, palette);
	}

	native void IA(byte index, byte[] data);

	@Override
	public native void W(short scaleX, short scaleY);

	@Override
	public native void PA(int x, int y, int width, int height);

	/**
	 * Always returns true. It does not read the enabled field that the lock methods toggle.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	native void ci(int x, int y, int width, int height);

	@Override
	public native void bo(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

	/**
	 * Returns the kept array itself rather than a copy, so writes from the attach methods show
	 * through it. The result is null after the one-argument constructor or for a model without
	 * triangles.
	 */
	@Override
	public TileSource[] getTiles() {
		return vertexes;
	}

	@Override
	public native void dd(int frame);

	/**
	 * Identical to copyFrom: this model and source go to the current thread's context's copyPixels
	 * with the other arguments unchanged.
	 */
	@Override
	public void copyFromAlt(RenderBase2 source, int mode, int intValue, int pixelSize, boolean pixelFormat) {
		context.contextForCurrentThread().copyPixels(this, source, mode, intValue, pixelSize, pixelFormat);
	}

	/**
	 * Runs when the object is garbage collected. Like the releaseNative methods, it calls
	 * NativeBridge.release only when nativeid is non-zero, each path with its own fixed second
	 * argument.
	 */
	@Override
	protected void finalize() {
		if (nativeid != 0L) {
			NativeBridge.release(this, -1678964848);
		}
	}

	@Override
	public native int ag();

	@Override
	public native int az();

	@Override
	public native int ad();

	@Override
	public native int av();

	native void gn(World context);

	@Override
	public native void ax(int pitch);

	@Override
	public void flush() {
	}

	@Override
	public native void ab(int timeout);

	@Override
	public native int ya();

	void sendIndexData(int[] indexData, Vector3 dst) {
		context.contextForCurrentThread().submit(this, indexData, dst);
	}

	@Override
	public native void bh(int stride);

	@Override
	public native void bi(int x, int y, int z);

	/**
	 * Layer creation goes to the current thread's context with this model as the first argument.
	 * createLayerB, createLayerC and createLayerAlt make the same call.
	 */
	@Override
	public RenderBase2 createLayer(byte countflag, int inlineCount, boolean inline) {
		return context.contextForCurrentThread().createLayer(this, countflag, inlineCount, inline);
	}

	@Override
	public native void bn(int stroke);

	@Override
	public native void bd(int layer);

	@Override
	public native void bj(int limit);

	@Override
	native boolean bt();

	@Override
	public native void bz(int row, int col, int value);

	@Override
	public native boolean u();

	@Override
	public native Tile cd(Tile transform);

	/**
	 * Same body as drawPrimitive; these two are the only methods that pass nativeid into native
	 * code.
	 */
	@Override
	final void drawRunAlt(int color, int[] tileData, int clipx, int clipy, int renderbasev2startx, int renderbasev2starty, boolean forceComplexity) {
		J(nativeid, color, tileData, clipx, clipy, renderbasev2startx, renderbasev2starty, forceComplexity);
	}

	native void gu(Model3 source, Model3 target, int sourcePixelsCombineFlags, boolean otherRight, boolean right);

	@Override
	public native void bx(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

	@Override
	public native void bm(int x0, int y0, TileLayerBase fromTile, TileLayerBase toTile, int argbWidth, int rgbHeight, int centerY);

	/**
	 * Another acquire, identical to lock; clearLight, updateCamera and updateLight repeat it. Each
	 * must be matched by one release method, or other threads wait indefinitely on this monitor.
	 */
	@Override
	void updateTexture() {
		if (context.contextCount > 1) {
			synchronized (this) {
				while (this.enabled) {
					try {
						this.wait();
					} catch (InterruptedException other) {
					}
				}

				this.enabled = true;
			}
		}
	}

	@Override
	void clearLight() {
		if (context.contextCount > 1) {
			synchronized (this) {
				while (this.enabled) {
					try {
						this.wait();
					} catch (InterruptedException other) {
					}
				}

				this.enabled = true;
			}
		}
	}

	@Override
	public native int di();

	@Override
	void updateCamera() {
		if (context.contextCount > 1) {
			synchronized (this) {
				while (this.enabled) {
					try {
						this.wait();
					} catch (InterruptedException other) {
					}
				}

				this.enabled = true;
			}
		}
	}

	native void gi(byte colorIndex, byte[] pixel);

	/**
	 * Release identical to unlock and flushBuffer.
	 */
	@Override
	void clearBuffer() {
		if (context.contextCount > 1) {
			synchronized (this) {
				enabled = false;
				notifyAll();
			}
		}
	}

	@Override
	public native byte[] ac();

	native void gm(long nativelayer, int renderbasev2, int[] renderbasev2tiledata, int clipx, int clipy, int renderbasev2startx, int renderbasev2starty, boolean forceComplexity);

	@Override
	native void bw();

	@Override
	native void bq();

	@Override
	public native void cs(int value);

	@Override
	public native int ca();

	native void fb(World context, Viewport pool, int x, int y, int[] colors, int[] frameBuffer, int[] tileSource, int[] alphaBuffer, short[] regionId, int pixelFormat, short[] paletteIndex, short[] shadow, short[] highlight, byte[] layer, byte[] depth, byte[] uVertices, byte[] offset, short[] strideW, short[] strideH, int[] alpha, byte renderX, short[] shader, int count, byte[] pShadow, short[] renderW, short[] renderH, short[] renderAngle, int[] renderSize, int[] renderOffset, int[] outputX, byte[] yOffset, byte[] xOffset, int[] scaleAlt, int[] anchorH, int[] renderW2, int[] renderH2, int triangleCount, int pointCount, int scale, int scaleY, int argbWidth, int rgbHeight, int[] masks);

	@Override
	public native int cr();

	@Override
	native void ct(int x, int y, int width, int height);

	/**
	 * Same steps as setEntity, using the calling thread's BufferBank.
	 */
	@Override
	public void applyEntity(Vector3 pixelData, int colorIndex, boolean matrixFrame) {
		BufferBank uniform = context.contextForCurrentThread().bufferBank;
		uniform.apply(pixelData);
		aa(uniform.matrix, colorIndex, matrixFrame);
	}

	/**
	 * Same as setViewport. World.tempInts is a static shared by all models, which is why its six
	 * slots are copied into the hitbox immediately after the call.
	 */
	@Override
	public void applyViewport(Vector3 pixelData, LineHitbox renderableTile, int shadowcolor) {
		if (renderableTile == null) {
			context.contextForCurrentThread().writeViewport(this, pixelData, null, shadowcolor);
		} else {
			World.tempInts[5] = 0;
			context.contextForCurrentThread().writeViewport(this, pixelData, World.tempInts, shadowcolor);
			renderableTile.startX = World.tempInts[0];
			renderableTile.startY = World.tempInts[1];
			renderableTile.endX = World.tempInts[2];
			renderableTile.endY = World.tempInts[3];
			renderableTile.radius = World.tempInts[4];
			renderableTile.enabled = World.tempInts[5] != 0;
		}
	}

	/**
	 * Third copy of the viewport write, with the same slot layout and the same slot 5 reset.
	 */
	@Override
	public void resetViewport(Vector3 pixelData, LineHitbox renderableTile, int shadowcolor) {
		if (renderableTile == null) {
			context.contextForCurrentThread().writeViewport(this, pixelData, null, shadowcolor);
		} else {
			World.tempInts[5] = 0;
			context.contextForCurrentThread().writeViewport(this, pixelData, World.tempInts, shadowcolor);
			renderableTile.startX = World.tempInts[0];
			renderableTile.startY = World.tempInts[1];
			renderableTile.endX = World.tempInts[2];
			renderableTile.endY = World.tempInts[3];
			renderableTile.radius = World.tempInts[4];
			renderableTile.enabled = World.tempInts[5] != 0;
		}
	}

	@Override
	public boolean testEntityAlt(int shadowcolor, int i, Vector3 pixelData, boolean matrixFrame, int colorIndex) {
		return context.contextForCurrentThread().testVisibility(this, shadowcolor, i, pixelData, matrixFrame);
	}

	@Override
	public boolean testEntityClip(int shadowcolor, int i, Vector3 pixelData, boolean matrixFrame, int colorIndex) {
		return context.contextForCurrentThread().testVisibility(this, shadowcolor, i, pixelData, matrixFrame);
	}

	@Override
	public boolean testEntityBounds(int shadowcolor, int i, Vector3 pixelData, boolean matrixFrame, int colorIndex) {
		return context.contextForCurrentThread().testVisibility(this, shadowcolor, i, pixelData, matrixFrame);
	}

	/**
	 * Same submit and readback as attachEntity, with the same minimum buffer size of 9*triangles +
	 * 3*points.
	 */
	@Override
	public void attachEntityAlt(Vector3 pixelData) {
		sendVertexData(World.sharedIntBuffer, pixelData);
		int flowPosition = 0;
		if (vertexes != null) {
			for (int tileSource = 0; tileSource < vertexes.length; tileSource++) {
				TileSource vertex = vertexes[tileSource];
				vertex.x1 = (World.sharedIntBuffer[flowPosition++] * -903819295);
				vertex.y1 = (World.sharedIntBuffer[flowPosition++] * -821307643);
				vertex.z1 = (World.sharedIntBuffer[flowPosition++] * -1867718343);
				vertex.x2 = (World.sharedIntBuffer[flowPosition++] * 1963975577);
				vertex.y2 = (World.sharedIntBuffer[flowPosition++] * -431506351);
				vertex.z2 = (World.sharedIntBuffer[flowPosition++] * -1039472333);
				vertex.x3 = (World.sharedIntBuffer[flowPosition++] * 1678272451);
				vertex.y3 = (World.sharedIntBuffer[flowPosition++] * 658778189);
				vertex.z3 = (World.sharedIntBuffer[flowPosition++] * 137145507);
			}
		}
		if (nodes != null) {
			for (int node = 0; node < nodes.length; node++) {
				RegionNode shadeNode = nodes[node];
				RegionNode shade;
				if (shadeNode.parent != null) {
					shade = shadeNode.parent;
				} else {
					shade = shadeNode;
				}
				if (shadeNode.renderState == null) {
					shadeNode.renderState = new BufferBank();
				}
				shadeNode.renderState.apply(pixelData);
				shade.offsetX = (World.sharedIntBuffer[flowPosition++] * 128131909);
				shade.offsetY = (World.sharedIntBuffer[flowPosition++] * -1886222327);
				shade.dirtyFlags = (World.sharedIntBuffer[flowPosition++] * 752398555);
			}
		}
	}

	@Override
	native void cv(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight,
			boolean forceComplexity, int mode, int[] tileData);

	/**
	 * Returns the same array reference as getTiles.
	 */
	@Override
	public TileSource[] getTilesArray() {
		return vertexes;
	}

	@Override
	public native Tile cn(Tile transform);

	@Override
	public native int cq();

	@Override
	public native int cf();

	@Override
	public native int co();

	@Override
	public native int ch();

	@Override
	public native boolean ec();

	@Override
	public native void dk(short offset, short offset1);

	@Override
	public native int cw();

	@Override
	public native int cm();

	void sendBatchData(int[] renderableTileData, Vector3 dst) {
		context.contextForCurrentThread().submit(this, renderableTileData, dst);
	}

	@Override
	public native int cy();

	@Override
	public native void bu(int index, int newx, int newy);

	@Override
	public native void bg(int fill);

	@Override
	public native void bb(int priority);

	@Override
	public native void da(int width);

	@Override
	public native void dp(int shade);

	@Override
	public native int cj();

	@Override
	public native int dm();

	@Override
	public native byte[] dj();

	@Override
	public native int dy();

	@Override
	public native byte[] dq();

	@Override
	public native byte[] dg();

	/**
	 * Same delegation as createLayer; only the parameter names differ.
	 */
	@Override
	public RenderBase2 createLayerC(byte inlinecount, int outerCount, boolean inlineCount) {
		return context.contextForCurrentThread().createLayer(this, inlinecount, outerCount, inlineCount);
	}

	@Override
	void updateLight() {
		if (context.contextCount > 1) {
			synchronized (this) {
				while (this.enabled) {
					try {
						this.wait();
					} catch (InterruptedException other) {
					}
				}

				this.enabled = true;
			}
		}
	}

	native void ba(World context);

	@Override
	public native void dx(short offset, short offset1);

	@Override
	public native void dv(short offset, short offset1);

	@Override
	public TileSource[] getTilesAlt() {
		return vertexes;
	}

	@Override
	public native void bf();

	@Override
	public TileSource[] getTilesB() {
		return vertexes;
	}

	/**
	 * All the getShades variants, and getTextures, return the kept points array itself, or null
	 * when none was kept.
	 */
	@Override
	public RegionNode[] getShadesB() {
		return nodes;
	}

	@Override
	public RegionNode[] getShades() {
		return nodes;
	}

	@Override
	public RegionNode[] getShadesArray() {
		return nodes;
	}

	@Override
	public RegionNode[] getShadesC() {
		return nodes;
	}

	/**
	 * Constant true, like isLoaded and isLightOn.
	 */
	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public native void EA(int height);

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public native boolean dc();

	@Override
	public native boolean ds();

	@Override
	public native void oa(int color, int offset, int nextOffset);

	@Override
	public native boolean ek();

	@Override
	public native boolean el();

	/**
	 * The release helpers differ only in the fixed second argument they pass to
	 * NativeBridge.release.
	 */
	void releaseNative4() {
		if (nativeid != 0L) {
			NativeBridge.release(this, -997814479);
		}
	}

	void releaseNative3() {
		if (nativeid != 0L) {
			NativeBridge.release(this, -1230946971);
		}
	}

	@Override
	final void drawPrimitive(int color, int[] tileData, int clipx, int clipy, int renderbasev2startx, int renderbasev2starty, boolean forceComplexity) {
		J(nativeid, color, tileData, clipx, clipy, renderbasev2startx, renderbasev2starty, forceComplexity);
	}

	void releaseNative() {
		if (nativeid != 0L) {
			NativeBridge.release(this, -1737355526);
		}
	}

	@Override
	public RenderBase2 createLayerB(byte countflag, int inlineCount, boolean inline) {
		return context.contextForCurrentThread().createLayer(this, countflag, inlineCount, inline);
	}

	/**
	 * Third copy of the attach sequence. detachEntity also routes here, so detaching performs a
	 * full submit and readback.
	 */
	@Override
	public void applyEntityAlt(Vector3 pixelData) {
		sendVertexData(World.sharedIntBuffer, pixelData);
		int flowPosition = 0;
		if (vertexes != null) {
			for (int tileSource = 0; tileSource < vertexes.length; tileSource++) {
				TileSource vertex = vertexes[tileSource];
				vertex.x1 = (World.sharedIntBuffer[flowPosition++] * -903819295);
				vertex.y1 = (World.sharedIntBuffer[flowPosition++] * -821307643);
				vertex.z1 = (World.sharedIntBuffer[flowPosition++] * -1867718343);
				vertex.x2 = (World.sharedIntBuffer[flowPosition++] * 1963975577);
				vertex.y2 = (World.sharedIntBuffer[flowPosition++] * -431506351);
				vertex.z2 = (World.sharedIntBuffer[flowPosition++] * -1039472333);
				vertex.x3 = (World.sharedIntBuffer[flowPosition++] * 1678272451);
				vertex.y3 = (World.sharedIntBuffer[flowPosition++] * 658778189);
				vertex.z3 = (World.sharedIntBuffer[flowPosition++] * 137145507);
			}
		}
		if (nodes != null) {
			for (int node = 0; node < nodes.length; node++) {
				RegionNode shadeNode = nodes[node];
				RegionNode shade;
				if (shadeNode.parent != null) {
					shade = shadeNode.parent;
				} else {
					shade = shadeNode;
				}
				if (shadeNode.renderState == null) {
					shadeNode.renderState = new BufferBank();
				}
				shadeNode.renderState.apply(pixelData);
				shade.offsetX = (World.sharedIntBuffer[flowPosition++] * 128131909);
				shade.offsetY = (World.sharedIntBuffer[flowPosition++] * -1886222327);
				shade.dirtyFlags = (World.sharedIntBuffer[flowPosition++] * 752398555);
			}
		}
	}

	@Override
	public RenderBase2 createLayerAlt(byte smooth, int rgba, boolean argb) {
		return context.contextForCurrentThread().createLayer(this, smooth, rgba, argb);
	}

	@Override
	public native int ev();

	@Override
	public native int en();

	@Override
	public native int et();

	@Override
	public native int ey();

	@Override
	public boolean isLightOn() {
		return true;
	}

	@Override
	public native void eg(int x, int y, int width, int height);

	@Override
	public native void eo(int x, int y, int width, int height);

	@Override
	public native void eu(int x, int y, int width, int height);

	@Override
	public native void y(boolean mode);

	@Override
	public void copyFrom(RenderBase2 source, int mode, int intValue, int pixelSize, boolean pixelFormat) {
		context.contextForCurrentThread().copyPixels(this, source, mode, intValue, pixelSize, pixelFormat);
	}

	@Override
	public native int m();

	native void gt(World context, Viewport pool, int x, int y, int[] colors, int[] frameBuffer, int[] tileSource, int[] alphaBuffer, short[] regionId, int pixelFormat, short[] paletteIndex, short[] shadow, short[] highlight, byte[] layer, byte[] depth, byte[] uVertices, byte[] offset, short[] strideW, short[] strideH, int[] extraData, byte renderX, short[] palConfig, int highlightValue, byte[] lightmap, short[] renderW, short[] renderH, short[] renderAngle, int[] renderSize, int[] renderOffset, int[] outputX, byte[] yOffset, byte[] xOffset, int[] scaleAlt, int[] anchorH, int[] renderW2, int[] renderH2, int triangleCount, int pointCount, int scale, int scaleY, int argbWidth, int rgbHeight, int[] masks);

	native void gz(World context);

	@Override
	public native int ep();

	@Override
	native boolean bk();

	/**
	 * Returns the points array, the same reference that getShades returns.
	 */
	@Override
	public RegionNode[] getTextures() {
		return nodes;
	}

	@Override
	public native void bs(int x, int y, int z);

	native void fr(World context, Viewport pool, int x, int y, int[] colors, int[] frameBuffer, int[] tileSource, int[] alphaBuffer, short[] regionId, int pixelFormat, short[] paletteIndex, short[] shadow, short[] highlight, byte[] layer, byte[] depth, byte[] uVertices, byte[] offset, short[] strideW, short[] strideH, int[] extraData, byte renderX, short[] palConfig, int contextCount, byte[] lightmap, short[] renderW, short[] renderH, short[] renderAngle, int[] renderSize, int[] renderOffset, int[] outputX, byte[] yOffset, byte[] xOffset, int[] scaleAlt, int[] anchorH, int[] renderW2, int[] renderH2, int triangleCount, int pointCount, int scale, int scaleY, int bufferSize, int halfWidth, int[] masks);

	native void gy(long nativelayer, int renderbasev2, int[] renderbasev2tiledata, int clipx, int clipy, int renderbasev2startx, int renderbasev2starty, boolean forceComplexity);

	@Override
	public native void am(int angle);

	native void gp(float[] matrixArray, int dir, boolean inst);

	native void gc(float[] matrixArray, int dir, boolean inst);

	native void gd(float[] matrixArray, int dir, boolean inst);

	@Override
	public native int c();

	native void ge(byte seed, byte[] data);

	native void gw(byte index, byte[] data);

	// RenderBase2 names for the native calls above.

	@Override
	public void setWidth(int width) {
		// Each override below is a single forwarding call, so its behaviour is that of the native
		// it names, and arguments keep their order.
		da(width);
	}

	@Override
	public void setHeight(int height) {
		EA(height);
	}

	@Override
	public int getWidth() {
		return dr();
	}

	@Override
	public void setOffset(short x, short y) {
		dk(x, y);
	}

	@Override
	public void setBrightness(int brightness) {
		KA(brightness);
	}

	@Override
	public void setAlpha(int alpha) {
		aw(alpha);
	}

	@Override
	public void setMode(int mode) {
		f(mode);
	}

	@Override
	public void rotateX(int angle) {
		t(angle);
	}

	/**
	 * Arguments reach e in the same order; drawTextured does the same with cv, so the two differ
	 * only in which native is called.
	 */
	@Override
	void drawRun(int type, int[] layer, int x, int y, int z, boolean flag, int mask, int[] out) {
		e(type, layer, x, y, z, flag, mask, out);
	}

	@Override
	public void translate(int x, int y, int z) {
		ia(x, y, z);
	}

	@Override
	public void reset() {
		wa();
	}

	@Override
	public void setColor(int red, int green, int blue) {
		// red, green and blue are passed positionally to oa's three int parameters.
		oa(red, green, blue);
	}

	/**
	 * drawLine, drawQuad, drawTriangle and drawTriangleAlt share one signature and forward to pa,
	 * bo, bx and bm respectively.
	 */
	@Override
	public void drawLine(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		pa(x, z, ground, underlay, width, length, offset);
	}

	@Override
	public int getHeight() {
		return ha();
	}

	@Override
	public int getDepth() {
		return N();
	}

	@Override
	boolean isReady() {
		return ea();
	}

	@Override
	void drawTextured(int type, int[] layer, int x, int y, int z, boolean flag, int mask, int[] out) {
		cv(type, layer, x, y, z, flag, mask, out);
	}

	@Override
	void drawVertex(int type, int x, int y, int z) {
		w(type, x, y, z);
	}

	@Override
	public void drawQuad(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		bo(x, z, ground, underlay, width, length, offset);
	}

	/**
	 * Returns whatever Tile ga returns; popTransform uses cd, and pushTransformAlt uses cn.
	 */
	@Override
	public Tile pushTransform(Tile tile) {
		return ga(tile);
	}

	@Override
	public int getFrame() {
		return n();
	}

	@Override
	public void setFrame(int frame) {
		dd(frame);
	}

	/**
	 * Getters like this call into native code on every call, because no value is cached in a Java
	 * field.
	 */
	@Override
	public int getX() {
		return RA();
	}

	@Override
	public int getY() {
		return cz();
	}

	@Override
	public int getZ() {
		return o();
	}

	@Override
	public void setX(int x) {
		p(x);
	}

	@Override
	public void setY(int y) {
		Q(y);
	}

	@Override
	public int getCount() {
		return AA();
	}

	@Override
	public int getIndex() {
		return aq();
	}

	@Override
	public void setRange(short min, short max) {
		X(min, max);
	}

	@Override
	public void setScale(short x, short y) {
		W(x, y);
	}

	@Override
	public void setRect(int x, int y, int width, int height) {
		PA(x, y, width, height);
	}

	@Override
	public boolean isOpen() {
		return i();
	}

	@Override
	public boolean isActive() {
		return u();
	}

	@Override
	public int getMode() {
		return Z();
	}

	@Override
	public int getPitch() {
		return ag();
	}

	@Override
	public int getRoll() {
		return az();
	}

	@Override
	public boolean isSmooth() {
		return ec();
	}

	@Override
	public void setPitch(int pitch) {
		ax(pitch);
	}

	@Override
	public byte[] getBuffer() {
		return ac();
	}

	@Override
	public int getPixelCount() {
		return ad();
	}

	@Override
	public int getStride() {
		return av();
	}

	@Override
	public void setStride(int stride) {
		bh(stride);
	}

	@Override
	public void setFill(int fill) {
		bg(fill);
	}

	@Override
	public void setStroke(int stroke) {
		bn(stroke);
	}

	@Override
	public void setLayer(int layer) {
		bd(layer);
	}

	@Override
	public void setDepthLimit(int limit) {
		bj(limit);
	}

	/**
	 * bl is a package-private native, like the natives behind isReady, isLit, isDirty, markDirty,
	 * clearDirty, fillRect, strokeRect and endDraw.
	 */
	@Override
	void resetState() {
		bl();
	}

	@Override
	public void setMatrixRow(int x, int y, int z) {
		bz(x, y, z);
	}

	@Override
	public void present() {
		bf();
	}

	@Override
	public void setPoint(int x, int y, int z) {
		bi(x, y, z);
	}

	@Override
	public void setVector(int x, int y, int z) {
		bs(x, y, z);
	}

	@Override
	public void drawTriangle(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		bx(x, z, ground, underlay, width, length, offset);
	}

	@Override
	public void drawTriangleAlt(int x, int z, TileLayerBase ground, TileLayerBase underlay, int width, int length, int offset) {
		bm(x, z, ground, underlay, width, length, offset);
	}

	@Override
	public void setClip(short x, short y) {
		dx(x, y);
	}

	@Override
	boolean isLit() {
		return bt();
	}

	@Override
	public Tile popTransform(Tile tile) {
		return cd(tile);
	}

	@Override
	boolean isDirty() {
		return bk();
	}

	@Override
	void markDirty() {
		ka();
	}

	@Override
	void clearDirty() {
		bw();
	}

	@Override
	void fillRect(int x, int y, int width, int height) {
		ci(x, y, width, height);
	}

	@Override
	void strokeRect(int x, int y, int width, int height) {
		ct(x, y, width, height);
	}

	@Override
	public void setAngle(int angle) {
		am(angle);
	}

	/**
	 * Runs the full attach sequence through applyEntityAlt, so it needs World.sharedIntBuffer to
	 * be large enough and rewrites triangle and point fields in place.
	 */
	@Override
	public void detachEntity(Vector3 buffer) {
		applyEntityAlt(buffer);
	}

	@Override
	public Tile pushTransformAlt(Tile tile) {
		return cn(tile);
	}

	@Override
	public int getLeft() {
		return ya();
	}

	@Override
	public int getTop() {
		return di();
	}

	@Override
	public int getRight() {
		return ca();
	}

	@Override
	public int getBottom() {
		return cr();
	}

	@Override
	public int getAlpha() {
		return cq();
	}

	@Override
	public boolean isTransparent() {
		return dc();
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		eg(x, y, width, height);
	}

	@Override
	public int getLayer() {
		return cf();
	}

	@Override
	public int getFill() {
		return co();
	}

	@Override
	public int getStroke() {
		return ch();
	}

	@Override
	public int getDepthLimit() {
		return cw();
	}

	@Override
	public void setLight(int light) {
		cs(light);
	}

	@Override
	public void setShade(int shade) {
		dp(shade);
	}

	@Override
	public int getShade() {
		return cm();
	}

	@Override
	public int getPalette() {
		return cy();
	}

	@Override
	public int getTextureCount() {
		return cj();
	}

	@Override
	public int getTextureIndex() {
		return dm();
	}

	@Override
	public int getCount2() {
		return dy();
	}

	@Override
	public byte[] getPixels() {
		return dj();
	}

	/**
	 * setOffset, setClip and setOrigin each take two shorts and forward them to dk, dx and dv
	 * respectively.
	 */
	@Override
	public void setOrigin(short x, short y) {
		dv(x, y);
	}

	@Override
	public int getSize() {
		return ev();
	}

	@Override
	public void setVertex(int x, int y, int z) {
		bu(x, y, z);
	}

	@Override
	void endDraw() {
		bq();
	}

	@Override
	public byte[] getBufferAlt() {
		return dq();
	}

	@Override
	public void setPriority(int priority) {
		bb(priority);
	}

	@Override
	public boolean isBusy() {
		return ds();
	}

	@Override
	public void setSpeed(int speed) {
		S(speed);
	}

	@Override
	public boolean isPaused() {
		return ek();
	}

	@Override
	public int getMaxDepth() {
		return YA();
	}

	@Override
	public int getLayerCount() {
		return en();
	}

	@Override
	public int getLayerIndex() {
		return et();
	}

	@Override
	public int getLayerSize() {
		return ey();
	}

	@Override
	public byte[] getAlphaBuffer() {
		return dg();
	}

	@Override
	public void setWindow(int x, int y, int width, int height) {
		eo(x, y, width, height);
	}

	@Override
	public void setExtent(int x, int y, int width, int height) {
		eu(x, y, width, height);
	}

	@Override
	public int getLimit() {
		return m();
	}

	@Override
	public int getPixelFormat() {
		return ep();
	}

	@Override
	public int getPriority() {
		return c();
	}

	@Override
	public boolean isFinished() {
		return el();
	}

	@Override
	public void setTimeout(int timeout) {
		// The timeout value goes straight to ab with no range check in Java.
		ab(timeout);
	}
}
