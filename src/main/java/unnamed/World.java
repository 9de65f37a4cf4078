/*
 * Software 3D renderer built on RenderContext. Most drawing calls go straight to native methods,
 * while the Java side keeps the camera matrices, the viewport mapping, the per-thread drawing
 * contexts and the list of viewports. The constructor prepares native state, builds the matrix set
 * and one RecolorContext, then registers the metadata of each non-null texture entry of the host.
 * setPipeline and setCamera keep transformMatrix equal to the product of modelViewMatrix and
 * projectionMatrix, and the projection and outcode methods read that product together with the
 * centre and half-size fields that setViewport and reset fill. Particle batches and light lists
 * pass through static scratch arrays shared by every instance, and dispose, recycle and recycleAll
 * run one guarded teardown.
 */
package unnamed;

import java.awt.Canvas;

public class World extends RenderContext implements RenderCallbacks {

   /**
    * centerX, centerY, halfWidth and halfHeight turn clip coordinates into pixels as centre + half
    * * clip / w. setViewport, setRegion and addRect set them from a rectangle. reset, invalidate
    * and present set them from the top context, with the centre at half its size.
    */
   float centerY;
   /**
    * The release methods and finalize call NativeBridge.destroy only while this is nonzero. It
    * starts at 0L.
    */
   long nativeid = 0L;
   /**
    * Set by setLayer and bindLayer, and nulled by dispose. Every Model3, NativeRenderer,
    * NativeVisibilityLayer and glyph layer created here receives the value held at the moment of
    * its creation, which is null before any layer is set.
    */
   Viewport renderTarget;
   /**
    * Holds every Viewport made by getLayer, getLayerAt and getLayerIndex. setFlags and setDrawMode
    * invalidate all of them, and the teardown methods dispose them and clear the list.
    */
   NodeList targetList = new NodeList();
   /**
    * The Vector3 last passed to any setPipeline variant, kept as the same object. getPipeline,
    * getPipelineState and getTransform return it.
    */
   Vector3 defaultProjection;
   float halfHeight;
   /**
    * Assigned only in the constructor and handed out by six getters: getTextureState,
    * getProjection, getPipelineA, getPipelineB, getFontState and getProjection2.
    */
   Vector3 projection;
   /**
    * Another name for scratchIntBuffer, set in the static block.
    */
   static int[] sharedIntBuffer;
   static final int CONTEXT_COUNT = 4;
   /**
    * Equals the length that scratchIntBuffer gets, since max(max(104, 20), 24573) is 24573. That
    * is three ints per particle for 8191 particles, the length of each other triangle array.
    */
   static final int SCRATCH_CAPACITY = 24573;
   /**
    * setCamera and setCameraA install the caller's BufferBank object itself here. getModelView and
    * getCameraB return it.
    */
   BufferBank projectionMatrix;
   /**
    * The product of modelViewMatrix and projectionMatrix, rebuilt by every setPipeline and
    * setCamera variant. The code reads clip x as element 12 + 0·x + 4·y + 8·z, so elements 0 to 3,
    * 4 to 7 and 8 to 11 weigh x, y and z, and 12 to 15 are the constant terms of clip x, y, z and
    * w.
    */
   BufferBank transformMatrix;
   float halfWidth;
   float centerX;
   static float[] scratchFloats;
   /**
    * bufferSize and bufferCapacity are passed to every new RecolorContext. Both start at 4096 and
    * change only together, through setBufferMode or setIndexAlt.
    */
   int bufferSize = 4096;
   /**
    * The number of live entries in contexts2. Every context lookup loops up to this count, not up
    * to the array length.
    */
   int contextCount;
   /**
    * Rebuilt whole by allocContexts and initContexts, and set to null by the teardown. After that,
    * the activate and lookup methods no longer find a context.
    */
   RecolorContext[] contexts2;
   /**
    * Created in the constructor, returned by getCamera and getCameraA, and nulled by the teardown.
    * No projection method reads it.
    */
   BufferBank modelMatrix;
   static final int TRIANGLE_FIELDS = 104;
   static final int BATCH_FLOATS = 20;
   static final int BATCH_INTS = 20;
   int bufferCapacity = 4096;
   /**
    * Set true only as the last step of dispose, recycle or recycleAll, so any later call of one of
    * them returns at once. If an earlier step throws, it stays false.
    */
   boolean disposed = false;
   /**
    * Set from the Vector3 of the last setPipeline call. Besides feeding transformMatrix, its row 2
    * gives the depth written by the projection methods, and its rows 0 to 2 give the whole result
    * of projectToFrame.
    */
   BufferBank modelViewMatrix;
   static int[] tempInts;
   static int[] batchIntData;
   /**
    * Static initializers run in source order, so this array exists before the static block below
    * makes batchIntData, sharedIntBuffer and triangleVertices point at it. All three names write
    * the same 24573 ints.
    */
   static int[] scratchIntBuffer = new int[Math.max(Math.max(104, 20), 24573)];
   static float[] batchFloatData;
   static int[] triangleVertices;
   static int[] triangleTextures;
   static int[] triangleColors;
   static short[] triangleFlags;
   static byte[] triangleAlphas;
   /**
    * Set only after ResourceIndex.adjustCounters succeeds in the constructor. Teardown calls
    * ScriptUtils.resetPendingFlags once and clears it.
    */
   boolean ownsResources = false;

   static {
      // batchFloatData becomes this same 20-float array. setLights writes one float per light into
      // it, so at most 20 lights fit.
      scratchFloats = new float[20];
      tempInts = new int[6];
      batchIntData = scratchIntBuffer;
      batchFloatData = scratchFloats;
      sharedIntBuffer = scratchIntBuffer;
      // triangleVertices shares storage with batchIntData. A setLights call made between
      // fillParticleArrays and the drawBatch that reads the arrays overwrites the vertex data. The
      // arrays are static, so every World instance and every thread writes the same storage.
      triangleVertices = scratchIntBuffer;
      // Each per-particle array holds 8191 entries, matching the 3 * 8191 = 24573 vertex ints. A
      // batch of more particles stops the copy with ArrayIndexOutOfBoundsException.
      triangleTextures = new int[8191];
      triangleColors = new int[8191];
      triangleFlags = new short[8191];
      triangleAlphas = new byte[8191];
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   synchronized void releaseQuiet() {
      // Canvases are released first, then the native instance is destroyed if nativeid is nonzero.
      // This method, finalize and the other release methods are all synchronized on this, so two
      // of them cannot interleave.
      this.releaseCanvases((byte)-17);
      if(this.nativeid != 0L) {
         NativeBridge.destroy(this, -974072879);
      }
   }

   @Override
   public native void setPixel(int x, int y, int color);

   native void R(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY);

   native void AA(float[] matrix);

   native void Y(int value);

   native void n(ClientUtil context);

   native void Q(int count, int[] lightData, float[] intensities);

   Object createHandle() {
      return new RenderHandle(this);
   }

   /**
    * Uploads texture id natively at 128 by 128 pixels with brightness 0.7. It returns false,
    * uploading nothing, when the host has no entry for id or isInside reports false for it.
    */
   boolean uploadTexture(short id) {
      // Holding the host's monitor keeps the entry lookup, the isInside check and the pixel build
      // on one host state with respect to other threads that lock the host.
      synchronized(this.host) {
         SpriteEntry material = this.host.getTileAt(id, -998334757);
         if(material == null) {
            return false;
         }
         if(!this.host.isInside(id, 1378648821)) {
            return false;
         }
         int[] pixels;
         // The format field is scaled by the same constant as in the constructor. Only a result of
         // 2 takes sampleOverlay; every other value takes rasterizeRow. Both are called with flip
         // true.
         if(material.format * -1036357667 != 2) {
            pixels = this.host.rasterizeRow(id, 0.7F, 128, 128, true, 2039166197);
         } else {
            pixels = this.host.sampleOverlay(id, 0.7F, 128, 128, true, 1411410232);
         }
         // F receives the pixels plus the same metadata fields, in the same order and with the
         // same scaling, that V receives in the constructor. A change to the arguments of one call
         // belongs in the other too.
         this.F(id, pixels, material.tint_r, material.format * -1036357667, material.speed, material.speed_y, material.frame_index * -1984005923, material.blended, material.brightness, material.blendWeight, material.sprite_id, material.sprite_v_r, material.mipmapped != 0, material.visible, material.sprite_m, material.repeat, material.u_clip, material.clip_x, material.cache_clip, material.depth_clip, material.render * -2054867273);
         return true;
      }
   }

   native void V(short id, short color, int format, byte scrollSpeedU, byte scrollSpeedV, int effectType, boolean alphaBlended, byte effectParam, byte sizeShift, byte wrapModeU, byte wrapModeV, boolean mipmapped, boolean filtered, boolean lit, boolean repeatU, boolean repeatV, byte combineMode, boolean highDetail, boolean clampToEdge, int blendColor);

   native void F(short id, int[] pixels, short color, int format, byte scrollSpeedU, byte scrollSpeedV, int effectType, boolean alphaBlended, byte effectParam, byte sizeShift, byte wrapModeU, byte wrapModeV, boolean mipmapped, boolean filtered, boolean lit, boolean repeatU, boolean repeatV, byte combineMode, boolean highDetail, boolean clampToEdge, int blendColor);

   void collectGarbage() {
      // gc comes before runFinalization, so finalize methods of objects found unreachable get a
      // chance to run before NativeBridge.purge. Both JVM calls are only requests.
      System.gc();
      System.runFinalization();
      NativeBridge.purge(-886134614);
   }

   @Override
   public boolean isAvailable() {
      return false;
   }

   @Override
   public native void setClipEnabled(boolean enabled);

   /** The RenderCallbacks switch: the native setClipEnabled. */
   @Override
   public void ma(boolean enabled) {
      this.setClipEnabled(enabled);
   }

   /** The RenderCallbacks switch: the native setClipEnabled2. */
   @Override
   public void y(boolean enabled) {
      this.setClipEnabled2(enabled);
   }

   // Copies the particle attributes into the shared static arrays
   void fillParticleArrays(SceneGraph batch, boolean withAlpha) {
      // Each particle takes three slots of triangleVertices, for x, y and z, and one slot of each
      // other array. Particle k therefore sits at 3k to 3k + 2 and at k; for example, two
      // particles fill vertices 0 to 5 and index 0 and 1 elsewhere. Alphas are written only when
      // withAlpha is true; otherwise triangleAlphas keeps what an earlier call left.
      int vertexIndex = 0;
      int textureIndex = 0;
      int colorIndex = 0;
      int flagIndex = 0;
      int alphaIndex = 0;
      // Walks batch.particles with first and next. The arrays are not cleared, so entries past the
      // last particle keep older data, and readers must be given the particle count.
      for(Particle particle = (Particle)batch.particles.first((byte)1); particle != null; particle = (Particle)batch.particles.next((byte)93)) {
         triangleVertices[vertexIndex++] = particle.x;
         triangleVertices[vertexIndex++] = particle.y;
         triangleVertices[vertexIndex++] = particle.z;
         triangleTextures[textureIndex++] = particle.texture;
         triangleFlags[flagIndex++] = (short)particle.flags;
         triangleColors[colorIndex++] = particle.color;
         if(withAlpha) {
            triangleAlphas[alphaIndex++] = particle.alpha;
         }
      }
   }

   @Override
   public void fillQuad(int x, int y, int width, int height, int color, int mode) {
      this.drawSpanFast(x, y, width, color, mode);
      this.drawSpanFast(x, y + height - 1, width, color, mode);
      this.fillRect(x, y + 1, height - 1, color, mode);
      this.fillRect(x + width - 1, y + 1, height - 1, color, mode);
   }

   @Override
   public void setMaterial(SceneGraph batch) {
      if(batch.particles.size((byte)121) == 0) {
         return;
      }
      this.fillParticleArrays(batch, false);
      // The size is read again here, so the list must not change between the copy and this call,
      // or the count and the copied data disagree.
      this.contextForCurrentThread().drawBatch(this, triangleVertices, triangleTextures, triangleColors, triangleFlags, batch.particles.size((byte)60));
   }

   @Override
   public native void clipRect(int x, int y, int width, int height);

   @Override
   void dispose() {
      if(this.disposed) {
         return;
      }
      this.contexts2 = null;
      this.renderTarget = null;
      this.modelMatrix = null;
      // The loop reaches every Viewport added by getLayer and its variants. The list is cleared
      // afterwards, so this world holds none of them once teardown ends.
      for(Viewport viewport = (Viewport)this.targetList.nextNode((byte)1); viewport != null; viewport = (Viewport)this.targetList.takeNext((byte)-33)) {
         viewport.dispose();
      }
      this.targetList.clearNodes((byte)-8);
      this.da();
      // Resetting the flags and then clearing ownsResources means that a second teardown path, or
      // a teardown after a constructor that failed before adjustCounters, never calls
      // resetPendingFlags.
      if(this.ownsResources) {
         ScriptUtils.resetPendingFlags(false, true, -1576968912);
         this.ownsResources = false;
      }
      // Collection and NativeBridge.purge happen while the bridge is still up.
      // NativeBridge.shutdown comes after them.
      this.collectGarbage();
      NativeBridge.shutdown(-1681911959);
      this.disposed = true;
   }

   @Override
   public void setFlags(int value) {
      NativeBridge.purge(-886134614);
      this.Y(value);
      for(Viewport viewport = (Viewport)this.targetList.nextNode((byte)1); viewport != null; viewport = (Viewport)this.targetList.takeNext((byte)43)) {
         viewport.invalidate();
      }
   }

   @Override
   public native int getViewportHeight();

   @Override
   public boolean isRunning() {
      return true;
   }

   @Override
   public int getStride() {
      return 4;
   }

   void allocContexts(int count) {
      // Replaces the whole array with count fresh contexts, each sized from bufferCapacity and
      // bufferSize as they stand now. Earlier contexts are dropped, not reused, so those two sizes
      // must be set before this call. initContexts is identical.
      this.contextCount = count;
      this.contexts2 = new RecolorContext[this.contextCount];

      for(int i = 0; i < this.contextCount; ++i) {
         this.contexts2[i] = new RecolorContext(this, this.bufferCapacity, this.bufferSize);
      }
   }

   @Override
   public boolean isOpen() {
      return false;
   }

   @Override
   public native void fillRect(int x, int y, int length, int color, int mode);

   @Override
   public boolean isDirty() {
      return true;
   }

   @Override
   public boolean isLoaded() {
      return false;
   }

   void activateContext(int index) {
      // index must be below contextCount, and the array exists only until teardown.
      // resetContextAt, bindContext, selectContext and useContext make the same single call.
      this.contexts2[index].activate();
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void resetState() {}

   @Override
   public int getBufferSize() {
      return 4;
   }

   public void setLightingMode(boolean state) {}

   native void nc(short id, short color, int format, byte scrollSpeedU, byte scrollSpeedV, int effectType, boolean alphaBlended, byte effectParam, byte sizeShift, byte wrapModeU, byte wrapModeV, boolean mipmapped, boolean filtered, boolean lit, boolean repeatU, boolean repeatV, byte combineMode, boolean highDetail, boolean clampToEdge, int blendColor);

   @Override
   public void clear() {}

   native void od(CanvasSurface surface);

   native void PA(CanvasSurface surface);

   native void d(long first, long second);

   @Override
   public void reset() {
      // Maps clip space to the whole top context with its origin at 0, 0. An 800 by 600 context
      // gives halfWidth 400 and halfHeight 300, with the centre at (400, 300). k is called only
      // after all four fields are set. invalidate and present run the same steps.
      this.halfWidth = this.getTopContext(-2106474890).getWidth() / 2.0F;
      this.halfHeight = this.getTopContext(-2079143740).getHeight() / 2.0F;
      this.centerX = this.halfWidth;
      this.centerY = this.halfHeight;
      this.k();
   }

   @Override
   public void enableAll() {}

   @Override
   public Vector3 getTextureState() {
      return this.projection;
   }

   @Override
   public void drawLitMesh(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY, int clipX, int clipY, int clipMode) {}

   @Override
   public native void setScale(float x, float y);

   @Override
   public native void queryLimits(int[] values);

   @Override
   public native int getMaxTextures();

   @Override
   public native void mask(int x, int y, int width, int height);

   @Override
   public void setViewport(int x, int y, int width, int height) {
      this.halfWidth = width / 2.0F;
      this.halfHeight = height / 2.0F;
      this.centerX = x + this.halfWidth;
      this.centerY = y + this.halfHeight;
      this.A(x, y, width, height);
   }

   @Override
   public native void setBlendMode(int x, int y);

   @Override
   public void drawOutline(int x, int y, int width, int height, int color, int mode) {
      // The same four calls as fillQuad, so the same frame coordinates result.
      this.drawSpanFast(x, y, width, color, mode);
      this.drawSpanFast(x, y + height - 1, width, color, mode);
      this.fillRect(x, y + 1, height - 1, color, mode);
      this.fillRect(x + width - 1, y + 1, height - 1, color, mode);
   }

   @Override
   public native void drawRect(int x, int y, int width, int height, int color, int mode);

   native void np(int count, int[] data, float[] values);

   @Override
   public void drawTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
      // Always throws IllegalStateException, as does drawTriangleAlt; neither draws anything.
      throw new IllegalStateException();
   }

   @Override
   public RenderBase2 createBufferAlt(Model2 source, int x, int y, int width, int height) {
      return new Model3(this, this.renderTarget, source, x, y, width, height);
   }

   @Override
   public void drawRegion(int x1, int y1, int x2, int y2, int color, int mode) {
      // The four coordinates, colour and mode go to YA unchanged. drawImage, fillRectD2,
      // drawCircle and drawEllipse forward the same way.
      this.YA(x1, y1, x2, y2, color, mode);
   }

   @Override
   public void drawImage(int x1, int y1, int x2, int y2, int color, int mode) {
      this.YA(x1, y1, x2, y2, color, mode);
   }

   @Override
   public void drawTextured(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY) {
      // All nine arguments go to R in the same order. drawMesh, drawTexturedQuad, drawBlended and
      // drawTexturedAlt forward identically.
      this.R(x, y, width, height, color, mode, sprite, spriteX, spriteY);
   }

   @Override
   public final void setParameter(int index, Position direction) {
      // Each Position field is multiplied by its fixed constant before JA receives it, and every
      // method of this kind uses the same three constants. setAttribute, setOption and setQuality
      // send the same values to JA, while setWrap, setFilter, setColor and setMode send them to M.
      this.JA(index, direction.regionId * 104022883, direction.planeKey * -1699682949, direction.rowKey * 827363645);
   }

   @Override
   public void drawGlyph(int x, int y, int z, int width, int height, int color, int mode) {
      // Draws through the context whose thread is the caller's, with this world passed first.
      // drawBox is identical.
      this.contextForCurrentThread().drawSprite(this, x, y, z, width, height, color, mode);
   }

   @Override
   public void drawBatchTextured(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY, int clipX, int clipY, int clipMode) {}

   @Override
   public RenderBase2 createVertexBuffer(Model2 source, int x, int y, int width, int height) {
      return new Model3(this, this.renderTarget, source, x, y, width, height);
   }

   @Override
   public RasterCanvas createTexture(GlyphData data, boolean unused) {
      // The pixels are read from offset 0 with a scan width equal to the image width, so rows are
      // taken packed, one after another. The offsets and trims of data are applied to the result
      // afterwards. loadTexture, createTextureData, createTextureImage and createTextureAlt build
      // the same result.
      RasterCanvas sprite = new NativeRasterizer(this, data.getPixels(false), 0, data.getWidth(), data.getWidth(), data.getHeight(), false);
      sprite.setOffsets(data.getOffsetX(), data.getOffsetY(), data.getTrimRight(), data.getTrimBottom());
      return sprite;
   }

   @Override
   public void projectVector(float x, float y, float z, float[] out) {
      // Clip x, y and w come from transformMatrix, but depth comes from row 2 of modelViewMatrix,
      // so out[2] is camera-space z, not a clip-space value. Screen x is centerX + halfWidth *
      // clipX / clipW: with centerX 400, halfWidth 400, clipX 1 and clipW 2 it gives 600. Nothing
      // is clipped, and a clipW of 0 gives infinite or NaN output by float division.
      // transformVector, projectVectorAlt and transformPoint are identical.
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
      float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
      float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
      out[0] = this.centerX + this.halfWidth * clipX / clipW;
      out[1] = this.centerY + this.halfHeight * clipY / clipW;
      out[2] = depth;
   }

   // Writes NaN to all three components when the point lies outside the clip volume
   @Override
   public void unprojectPoint(float x, float y, float z, float[] out) {
      float clipZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x + this.transformMatrix.elements[6] * y + this.transformMatrix.elements[10] * z;
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      // A point passes only if each clip coordinate lies in -clipW to clipW. With a negative clipW
      // that interval is empty, so such points always get NaN: for example, clipW -1 would need
      // clipZ to be at least 1 and at most -1. z is tested first, then x, then y, and each later
      // coordinate is computed only once the earlier tests pass. unprojectVector is identical.
      if(!(clipZ < -clipW) && !(clipZ > clipW)) {
         float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
         if(!(clipX < -clipW) && !(clipX > clipW)) {
            float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
            if(!(clipY < -clipW) && !(clipY > clipW)) {
               float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
               out[0] = this.centerX + this.halfWidth * clipX / clipW;
               out[1] = this.centerY + this.halfHeight * clipY / clipW;
               out[2] = depth;
               return;
            }
            out[0] = out[1] = out[2] = Float.NaN;
            return;
         }
         out[0] = out[1] = out[2] = Float.NaN;
         return;
      }
      out[0] = out[1] = out[2] = Float.NaN;
   }

   @Override
   public ClientUtil getLayer(int size) {
      // The new Viewport goes into targetList, so teardown, setFlags and setDrawMode reach it. It
      // is not made the render target; setLayer does that. getLayerAt and getLayerIndex are
      // identical.
      Viewport viewport = new Viewport(this, size);
      this.targetList.addNode(viewport, 2131381827);
      return viewport;
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   @Override
   public RasterCanvas createSurface(int width, int height, boolean unused, boolean alpha) {
      // The alpha flag goes to NativeRasterizer as given. createSurfaceEx and createSurfaceAlt are
      // identical.
      return new NativeRasterizer(this, width, height, alpha);
   }

   @Override
   public void scissorRegion(int x, int y, int width, int height) {}

   @Override
   public RasterCanvas loadTexture(GlyphData data, boolean unused) {
      RasterCanvas sprite = new NativeRasterizer(this, data.getPixels(false), 0, data.getWidth(), data.getWidth(), data.getHeight(), false);
      sprite.setOffsets(data.getOffsetX(), data.getOffsetY(), data.getTrimRight(), data.getTrimBottom());
      return sprite;
   }

   @Override
   public GlyphStyle createState(int width, int height, int[] first, int[] second) {
      // The renderer is tied to renderTarget as it is at this call. createRenderState,
      // createStateAlt, createStateA and createStateB build the same object.
      return new NativeRenderer(this, this.renderTarget, width, height, first, second);
   }

   @Override
   public GlyphStyle createRenderState(int width, int height, int[] first, int[] second) {
      return new NativeRenderer(this, this.renderTarget, width, height, first, second);
   }

   native void nu(RenderContext context);

   @Override
   public ScriptOps4 createFont(int x, int y, int width, int height, int color, int mode) {
      return null;
   }

   @Override
   public void setBufferMode(int size) {
      // Both sizes are stored before the context count is checked, so they keep the new value even
      // when more than one context exists and IllegalStateException is thrown. Otherwise the
      // contexts are rebuilt with the same count, using the new sizes, and context 0 is activated.
      // setIndexAlt is identical.
      this.bufferSize = size;
      this.bufferCapacity = size;
      if(this.contextCount > 1) {
         throw new IllegalStateException();
      }
      this.allocContexts(this.contextCount);
      this.resetContextAt(0);
   }

   @Override
   EntityRenderer createContext(Canvas canvas, int width, int height) {
      // The surfaces made here are of the type that bindSurface and its variants cast the current
      // context to. createContextA and createContextB build the same object.
      return new CanvasSurface(this, canvas, width, height);
   }

   // Returns the flags of the second value that are not set in the first, limited to 20 bits
   @Override
   public int getGreen(int removed, int flags) {
      // Computes flags & ~removed on the low 20 bits, since & binds tighter than ^. For example,
      // removed 0b0110 and flags 0b1100 give 0b0100 ^ 0b1100 = 0b1000. Bits above bit 19 of either
      // argument never reach the result.
      int maskedRemoved = removed & 0xfffff;
      int maskedFlags = flags & 0xfffff;
      return maskedRemoved & maskedFlags ^ maskedFlags;
   }

   @Override
   void transform(float a, float b, float c, float d, float e, float f) {}

   @Override
   public HeightMap createMap(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
      // The layer is tied to renderTarget as it is at this call. createMapA, createMapB and
      // createMapC build the same object.
      return new NativeVisibilityLayer(this, this.renderTarget, width, length, heights, colors, tileSize, offsetX, offsetY);
   }

   @Override
   public BufferBank getCamera() {
      return this.modelMatrix;
   }

   @Override
   public Vector3 getProjection() {
      return this.projection;
   }

   native void nx(TileSampler manager, int count, int flags);

   @Override
   public RenderBuffer currentState() {
      // A new SoftwareFrameBuffer on each call, never cached. getActiveState and getStateAlt do
      // the same.
      return new SoftwareFrameBuffer(this);
   }

   RecolorContext contextForCurrentThread() {
      // Linear search comparing each context's thread field with the calling thread by identity.
      // Returns null when none matches. currentContext, findCurrentContext and
      // lookupCurrentContext are copies of this search.
      for(int i = 0; i < this.contextCount; ++i) {
         if(this.contexts2[i].thread == Thread.currentThread()) {
            return this.contexts2[i];
         }
      }

      return null;
   }

   @Override
   public void setClipRect(int x, int y, int width, int height) {}

   @Override
   public void setPipelineA(Vector3 buffer) {
      this.defaultProjection = buffer;
      this.modelViewMatrix.setFrom(buffer);
      this.AA(this.modelViewMatrix.elements);
      this.transformMatrix.multiply(this.modelViewMatrix, this.projectionMatrix);
   }

   @Override
   public RasterCanvas createSurfaceAt(int x, int y, int width, int height, boolean opaque) {
      // The flag is inverted: opaque true passes false to NativeRasterizer. createBuffer,
      // createBufferEx and createBufferAlt2 do the same.
      return new NativeRasterizer(this, x, y, width, height, !opaque);
   }

   @Override
   public RasterCanvas createSurfaceEx(int width, int height, boolean unused, boolean alpha) {
      return new NativeRasterizer(this, width, height, alpha);
   }

   @Override
   EntityRenderer createContextA(Canvas canvas, int width, int height) {
      return new CanvasSurface(this, canvas, width, height);
   }

   native void wa(float[] matrix);

   @Override
   public BufferBank getModelView() {
      return this.projectionMatrix;
   }

   @Override
   public native void IA(float value);

   @Override
   public native void drawBytes(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskX, int maskY);

   @Override
   public native void setIndex(int value);

   void resetContextAt(int index) {
      this.contexts2[index].activate();
   }

   @Override
   public native void RA(boolean enabled);

   // Packs position, range and colour of each light for the native side
   @Override
   public void setLights(int count, Sprite[] lights) {
      // Each light takes five ints, x, y, z, depth and layer, at 5i to 5i + 4, and one float, its
      // scale, at i. For example, two lights fill ints 0 to 9 and floats 0 and 1 before Q receives
      // count and both arrays. batchFloatData has 20 slots, so count must not exceed 20, and
      // batchIntData is the same storage as triangleVertices. setLightArray, setLightsAt and
      // setLightsAlt are identical.
      int offset = 0;
      for(int i = 0; i < count; ++i) {
         batchIntData[offset++] = lights[i].getX((byte)7);
         batchIntData[offset++] = lights[i].getYValue();
         batchIntData[offset++] = lights[i].getZ((byte)117);
         batchIntData[offset++] = lights[i].getDepth(-991846195);
         batchFloatData[i] = lights[i].getScale(353142231);
         batchIntData[offset++] = lights[i].getLayer(-162745732);
      }
      this.Q(count, batchIntData, batchFloatData);
   }

   @Override
   public void transformVector(float x, float y, float z, float[] out) {
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
      float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
      float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
      out[0] = this.centerX + this.halfWidth * clipX / clipW;
      out[1] = this.centerY + this.halfHeight * clipY / clipW;
      out[2] = depth;
   }

   @Override
   public ScriptOps4 createFontGlyph(int x, int y, int width, int height, int color, int mode) {
      return null;
   }

   @Override
   public ScriptOps4 interpolateFont(ScriptOps4 first, ScriptOps4 second, float weight, ScriptOps4 target) {
      return null;
   }

   /**
    * Same steps as setMaterial.
    */
   @Override
   public void setMaterialA(SceneGraph batch) {
      if(batch.particles.size((byte)47) == 0) {
         return;
      }
      this.fillParticleArrays(batch, false);
      this.contextForCurrentThread().drawBatch(this, triangleVertices, triangleTextures, triangleColors, triangleFlags, batch.particles.size((byte)17));
   }

   @Override
   public boolean isTransparent() {
      return false;
   }

   @Override
   public native void fillMask(int x, int y, int width, int height);

   @Override
   public boolean isPacked() {
      return false;
   }

   @Override
   public void clearBuffers() {}

   @Override
   public boolean isCompressed() {
      return false;
   }

   @Override
   void setFrustum(float a, float b, float c, float d, float e, float f) {}

   @Override
   public void setLayer(ClientUtil context) {
      // The cast means any ClientUtil that is not a Viewport throws ClassCastException before n is
      // called or the field changes. bindLayer is identical.
      this.renderTarget = (Viewport)context;
      this.n(context);
   }

   native void JA(int index, int x, int y, int z);

   @Override
   public native void beginFrame();

   @Override
   public final void setWrap(int slot, Position type) {
      this.M(slot, type.regionId * 104022883, type.planeKey * -1699682949, type.rowKey * 827363645);
   }

   native void M(int index, int x, int y, int z);

   @Override
   void bindSurface(int width, int height) throws StartupException {
      // The current context must be a CanvasSurface, as createContext builds; if there is none,
      // IllegalStateException is thrown before anything changes. After applyDelta receives the new
      // size, the host cache is invalidated, but only when a host exists.
      CanvasSurface surface = (CanvasSurface)this.getCurrentContext((byte)-81);
      if(surface == null) {
         throw new IllegalStateException();
      }
      surface.applyDelta(width, height);
      if(this.host != null) {
         this.host.invalidateCache(615087951);
      }
   }

   @Override
   public DepthBuffer getBuffer(int width, int height) {
      return new SoftwareDepthBuffer(width, height);
   }

   @Override
   public native void clearBuffers2();

   @Override
   public DeviceCaps getVertexState() {
      // A new DeviceCaps with fixed values on every call. currentSurface and getIndexState return
      // equal objects.
      return new DeviceCaps(0, "SSE", 1, "CPU", 0L);
   }

   /**
    * Same steps as bindSurface.
    */
   @Override
   void flushRange(int width, int height) throws StartupException {
      CanvasSurface surface = (CanvasSurface)this.getCurrentContext((byte)46);
      if(surface == null) {
         throw new IllegalStateException();
      }
      surface.applyDelta(width, height);
      if(this.host != null) {
         this.host.invalidateCache(615087951);
      }
   }

   /**
    * Same steps as bindSurface.
    */
   @Override
   void resetRange(int width, int height) throws StartupException {
      CanvasSurface surface = (CanvasSurface)this.getCurrentContext((byte)34);
      if(surface == null) {
         throw new IllegalStateException();
      }
      surface.applyDelta(width, height);
      if(this.host != null) {
         this.host.invalidateCache(615087951);
      }
   }

   /**
    * Same steps as bindSurface.
    */
   @Override
   void resetRangeChecked(int width, int height) throws StartupException {
      CanvasSurface surface = (CanvasSurface)this.getCurrentContext((byte)-121);
      if(surface == null) {
         throw new IllegalStateException();
      }
      surface.applyDelta(width, height);
      if(this.host != null) {
         this.host.invalidateCache(615087951);
      }
   }

   native void da();

   @Override
   public void lock() {}

   @Override
   public void setDepthTest(boolean enabled) {}

   @Override
   void recycleAll() {
      if(this.disposed) {
         return;
      }
      this.contexts2 = null;
      this.renderTarget = null;
      this.modelMatrix = null;
      for(Viewport viewport = (Viewport)this.targetList.nextNode((byte)1); viewport != null; viewport = (Viewport)this.targetList.takeNext((byte)17)) {
         viewport.dispose();
      }
      this.targetList.clearNodes((byte)-37);
      this.da();
      if(this.ownsResources) {
         ScriptUtils.resetPendingFlags(false, true, -1818713865);
         this.ownsResources = false;
      }
      this.collectGarbage();
      NativeBridge.shutdown(1701033551);
      this.disposed = true;
   }

   @Override
   void recycle() {
      if(this.disposed) {
         return;
      }
      this.contexts2 = null;
      this.renderTarget = null;
      this.modelMatrix = null;
      for(Viewport viewport = (Viewport)this.targetList.nextNode((byte)1); viewport != null; viewport = (Viewport)this.targetList.takeNext((byte)90)) {
         viewport.dispose();
      }
      this.targetList.clearNodes((byte)8);
      this.da();
      if(this.ownsResources) {
         ScriptUtils.resetPendingFlags(false, true, -1889569518);
         this.ownsResources = false;
      }
      this.collectGarbage();
      NativeBridge.shutdown(-338792758);
      this.disposed = true;
   }

   @Override
   public void setDrawMode(int value) {
      NativeBridge.purge(-886134614);
      this.Y(value);
      for(Viewport viewport = (Viewport)this.targetList.nextNode((byte)1); viewport != null; viewport = (Viewport)this.targetList.takeNext((byte)-76)) {
         viewport.invalidate();
      }
   }

   @Override
   public native int getMaxLights();

   @Override
   public native void setClipMode(int value);

   @Override
   public native int getDepthBits();

   @Override
   public boolean canResume() {
      return true;
   }

   @Override
   public boolean isBound() {
      return true;
   }

   @Override
   public boolean isPresented() {
      return true;
   }

   @Override
   public boolean isClosed() {
      return true;
   }

   @Override
   public void drawMesh(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY) {
      this.R(x, y, width, height, color, mode, sprite, spriteX, spriteY);
   }

   @Override
   public void setRegion(int x, int y, int width, int height) {
      this.halfWidth = width / 2.0F;
      this.halfHeight = height / 2.0F;
      this.centerX = x + this.halfWidth;
      this.centerY = y + this.halfHeight;
      this.A(x, y, width, height);
   }

   @Override
   public boolean isPaused() {
      return true;
   }

   @Override
   public boolean isInitialized() {
      return true;
   }

   @Override
   public boolean hasPending() {
      return false;
   }

   @Override
   public boolean needsReset() {
      return false;
   }

   // Cohen-Sutherland style outcode of a segment against the clip volume
   @Override
   public int projectPoint(int x1, int y1, int z1, int x2, int y2, int z2) {
      // Bits 1 and 2 mark x beyond -w and w, 4 and 8 mark y, and 0x10 and 0x20 mark z. A bit is
      // set only when both endpoints lie beyond the same plane, so a nonzero result means the
      // segment lies wholly outside the volume, while 0 does not prove it is inside. For example,
      // clip x of -3 and -5 with w of 2 and 4 sets bit 1. measureText, getColorAt, getDepthAt and
      // getStencilAt compute the same code.
      int outcode = 0;
      float startZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x1 + this.transformMatrix.elements[6] * y1 + this.transformMatrix.elements[10] * z1;
      float endZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x2 + this.transformMatrix.elements[6] * y2 + this.transformMatrix.elements[10] * z2;
      float startW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x1 + this.transformMatrix.elements[7] * y1 + this.transformMatrix.elements[11] * z1;
      float endW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x2 + this.transformMatrix.elements[7] * y2 + this.transformMatrix.elements[11] * z2;
      // z uses else-if, so at most one of 0x10 and 0x20 is set, even when a negative w lets both
      // tests hold. The x and y tests are separate and can set both of their bits.
      if(startZ < -startW && endZ < -endW) {
         outcode |= 0x10;
      } else if(startZ > startW && endZ > endW) {
         outcode |= 0x20;
      }
      float startX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x1 + this.transformMatrix.elements[4] * y1 + this.transformMatrix.elements[8] * z1;
      float endX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x2 + this.transformMatrix.elements[4] * y2 + this.transformMatrix.elements[8] * z2;
      if(startX < -startW && endX < -endW) {
         outcode |= 1;
      }
      if(startX > startW && endX > endW) {
         outcode |= 2;
      }
      float startY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x1 + this.transformMatrix.elements[5] * y1 + this.transformMatrix.elements[9] * z1;
      float endY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x2 + this.transformMatrix.elements[5] * y2 + this.transformMatrix.elements[9] * z2;
      if(startY < -startW && endY < -endW) {
         outcode |= 4;
      }
      if(startY > startW && endY > endW) {
         outcode |= 8;
      }
      return outcode;
   }

   @Override
   public boolean isAnimated() {
      return true;
   }

   @Override
   public boolean isStencilEnabled() {
      return true;
   }

   @Override
   public void setAntialias(boolean state) {}

   @Override
   public RasterCanvas createBuffer(int x, int y, int width, int height, boolean opaque) {
      return new NativeRasterizer(this, x, y, width, height, !opaque);
   }

   @Override
   public void setSmoothing(boolean state) {}

   @Override
   public void setCulling(boolean state) {}

   @Override
   public void setFog(boolean state) {}

   @Override
   public native int[] getPixelBlock(int x, int y, int width, int height);

   @Override
   public native int[] getPixels(int x, int y, int width, int height);

   @Override
   public void flushPending() {}

   @Override
   public void clearState() {}

   native void YA(int x1, int y1, int x2, int y2, int color, int mode);

   @Override
   public GlyphStyle createStateAlt(int width, int height, int[] first, int[] second) {
      return new NativeRenderer(this, this.renderTarget, width, height, first, second);
   }

   @Override
   public native void setOffset(float x, float y);

   @Override
   public native void setPosition(float x, float y);

   @Override
   public native void setCenter(float x, float y);

   @Override
   public native void swapBuffers();

   @Override
   public native void finishDrawing();

   native void ot(float[] matrix);

   @Override
   public native void strokeRect(int x, int y, int width, int height);

   @Override
   public native void drawGrid(int x, int y, int width, int height);

   @Override
   public native void fillArea(int x, int y, int width, int height);

   @Override
   public native void clearArea(int x, int y, int width, int height);

   @Override
   public native void drawShaded(int x, int y, int width, int height, int color, int mode);

   @Override
   public native void setPixelFormat(int x, int y);

   @Override
   public void drawFrame(int x, int y, int width, int height, int color, int mode) {
      this.drawSpanFast(x, y, width, color, mode);
      this.drawSpanFast(x, y + height - 1, width, color, mode);
      this.fillRect(x, y + 1, height - 1, color, mode);
      this.fillRect(x + width - 1, y + 1, height - 1, color, mode);
   }

   RecolorContext currentContext() {
      for(int i = 0; i < this.contextCount; ++i) {
         if(this.contexts2[i].thread == Thread.currentThread()) {
            return this.contexts2[i];
         }
      }

      return null;
   }

   @Override
   public native void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskX, int maskY);

   @Override
   public native void drawAlpha(int x, int y, int width, int height, int color, int mode);

   @Override
   public boolean isLit() {
      return false;
   }

   @Override
   public native void drawPixels(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskX, int maskY);

   @Override
   public native void setTint(int x, int y, int color);

   @Override
   public native void drawSpan(int x, int y, int width, int color, int mode);

   @Override
   public void drawPolygon(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {}

   @Override
   public ClientUtil getLayerAt(int size) {
      Viewport viewport = new Viewport(this, size);
      this.targetList.addNode(viewport, 1977011599);
      return viewport;
   }

   @Override
   public void fillRectD2(int x1, int y1, int x2, int y2, int color, int mode) {
      this.YA(x1, y1, x2, y2, color, mode);
   }

   @Override
   public void drawCircle(int x1, int y1, int x2, int y2, int color, int mode) {
      this.YA(x1, y1, x2, y2, color, mode);
   }

   @Override
   public native void endFrame();

   native void na(int value);

   @Override
   public void bindLayer(ClientUtil context) {
      this.renderTarget = (Viewport)context;
      this.n(context);
   }

   @Override
   public boolean isBusy() {
      return false;
   }

   @Override
   native void drawLayer(int x, int y, int width, int height, int color);

   @Override
   public void drawTexturedQuad(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY) {
      this.R(x, y, width, height, color, mode, sprite, spriteX, spriteY);
   }

   @Override
   public void drawBlended(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY) {
      this.R(x, y, width, height, color, mode, sprite, spriteX, spriteY);
   }

   @Override
   public boolean isSmooth() {
      return false;
   }

   @Override
   public native void drawSprite(int x, int y, int width, int height, int color, int mode);

   @Override
   public void drawBatchBlended(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY, int clipX, int clipY, int clipMode) {}

   @Override
   public void drawBox(int x, int y, int z, int width, int height, int color, int mode) {
      this.contextForCurrentThread().drawSprite(this, x, y, z, width, height, color, mode);
   }

   @Override
   public int measureText(int x1, int y1, int z1, int x2, int y2, int z2) {
      int outcode = 0;
      float startZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x1 + this.transformMatrix.elements[6] * y1 + this.transformMatrix.elements[10] * z1;
      float endZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x2 + this.transformMatrix.elements[6] * y2 + this.transformMatrix.elements[10] * z2;
      float startW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x1 + this.transformMatrix.elements[7] * y1 + this.transformMatrix.elements[11] * z1;
      float endW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x2 + this.transformMatrix.elements[7] * y2 + this.transformMatrix.elements[11] * z2;
      if(startZ < -startW && endZ < -endW) {
         outcode |= 0x10;
      } else if(startZ > startW && endZ > endW) {
         outcode |= 0x20;
      }
      float startX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x1 + this.transformMatrix.elements[4] * y1 + this.transformMatrix.elements[8] * z1;
      float endX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x2 + this.transformMatrix.elements[4] * y2 + this.transformMatrix.elements[8] * z2;
      if(startX < -startW && endX < -endW) {
         outcode |= 1;
      }
      if(startX > startW && endX > endW) {
         outcode |= 2;
      }
      float startY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x1 + this.transformMatrix.elements[5] * y1 + this.transformMatrix.elements[9] * z1;
      float endY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x2 + this.transformMatrix.elements[5] * y2 + this.transformMatrix.elements[9] * z2;
      if(startY < -startW && endY < -endW) {
         outcode |= 4;
      }
      if(startY > startW && endY > endW) {
         outcode |= 8;
      }
      return outcode;
   }

   @Override
   public DeviceCaps currentSurface() {
      return new DeviceCaps(0, "SSE", 1, "CPU", 0L);
   }

   @Override
   public int getColorAt(int x1, int y1, int z1, int x2, int y2, int z2) {
      int outcode = 0;
      float startZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x1 + this.transformMatrix.elements[6] * y1 + this.transformMatrix.elements[10] * z1;
      float endZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x2 + this.transformMatrix.elements[6] * y2 + this.transformMatrix.elements[10] * z2;
      float startW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x1 + this.transformMatrix.elements[7] * y1 + this.transformMatrix.elements[11] * z1;
      float endW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x2 + this.transformMatrix.elements[7] * y2 + this.transformMatrix.elements[11] * z2;
      if(startZ < -startW && endZ < -endW) {
         outcode |= 0x10;
      } else if(startZ > startW && endZ > endW) {
         outcode |= 0x20;
      }
      float startX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x1 + this.transformMatrix.elements[4] * y1 + this.transformMatrix.elements[8] * z1;
      float endX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x2 + this.transformMatrix.elements[4] * y2 + this.transformMatrix.elements[8] * z2;
      if(startX < -startW && endX < -endW) {
         outcode |= 1;
      }
      if(startX > startW && endX > endW) {
         outcode |= 2;
      }
      float startY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x1 + this.transformMatrix.elements[5] * y1 + this.transformMatrix.elements[9] * z1;
      float endY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x2 + this.transformMatrix.elements[5] * y2 + this.transformMatrix.elements[9] * z2;
      if(startY < -startW && endY < -endW) {
         outcode |= 4;
      }
      if(startY > startW && endY > endW) {
         outcode |= 8;
      }
      return outcode;
   }

   @Override
   public int getDepthAt(int x1, int y1, int z1, int x2, int y2, int z2) {
      int outcode = 0;
      float startZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x1 + this.transformMatrix.elements[6] * y1 + this.transformMatrix.elements[10] * z1;
      float endZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x2 + this.transformMatrix.elements[6] * y2 + this.transformMatrix.elements[10] * z2;
      float startW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x1 + this.transformMatrix.elements[7] * y1 + this.transformMatrix.elements[11] * z1;
      float endW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x2 + this.transformMatrix.elements[7] * y2 + this.transformMatrix.elements[11] * z2;
      if(startZ < -startW && endZ < -endW) {
         outcode |= 0x10;
      } else if(startZ > startW && endZ > endW) {
         outcode |= 0x20;
      }
      float startX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x1 + this.transformMatrix.elements[4] * y1 + this.transformMatrix.elements[8] * z1;
      float endX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x2 + this.transformMatrix.elements[4] * y2 + this.transformMatrix.elements[8] * z2;
      if(startX < -startW && endX < -endW) {
         outcode |= 1;
      }
      if(startX > startW && endX > endW) {
         outcode |= 2;
      }
      float startY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x1 + this.transformMatrix.elements[5] * y1 + this.transformMatrix.elements[9] * z1;
      float endY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x2 + this.transformMatrix.elements[5] * y2 + this.transformMatrix.elements[9] * z2;
      if(startY < -startW && endY < -endW) {
         outcode |= 4;
      }
      if(startY > startW && endY > endW) {
         outcode |= 8;
      }
      return outcode;
   }

   @Override
   public ClientUtil getLayerIndex(int size) {
      Viewport viewport = new Viewport(this, size);
      this.targetList.addNode(viewport, 2022433745);
      return viewport;
   }

   native void oj(float[] matrix);

   @Override
   public GlyphStyle createStateA(int width, int height, int[] first, int[] second) {
      return new NativeRenderer(this, this.renderTarget, width, height, first, second);
   }

   @Override
   public boolean isClipped() {
      return true;
   }

   @Override
   public RasterCanvas createSurfaceAlt(int width, int height, boolean unused, boolean alpha) {
      return new NativeRasterizer(this, width, height, alpha);
   }

   @Override
   public RasterCanvas createBitmap(int[] pixels, int offset, int scanWidth, int width, int height, boolean unused) {
      return new NativeRasterizer(this, pixels, offset, scanWidth, width, height, false);
   }

   @Override
   public native int[] getDepths(int x, int y, int width, int height);

   @Override
   public RasterCanvas createTextureData(GlyphData data, boolean unused) {
      RasterCanvas sprite = new NativeRasterizer(this, data.getPixels(false), 0, data.getWidth(), data.getWidth(), data.getHeight(), false);
      sprite.setOffsets(data.getOffsetX(), data.getOffsetY(), data.getTrimRight(), data.getTrimBottom());
      return sprite;
   }

   @Override
   public native void clipRegion(int x, int y, int width, int height);

   @Override
   public RasterCanvas createTextureImage(GlyphData data, boolean unused) {
      RasterCanvas sprite = new NativeRasterizer(this, data.getPixels(false), 0, data.getWidth(), data.getWidth(), data.getHeight(), false);
      sprite.setOffsets(data.getOffsetX(), data.getOffsetY(), data.getTrimRight(), data.getTrimBottom());
      return sprite;
   }

   @Override
   public native void setTexture(int index, GlyphStyle sprite, int x, int y);

   native void q(TileSampler manager, int count, int flags);

   @Override
   public RenderBuffer getActiveState() {
      return new SoftwareFrameBuffer(this);
   }

   /**
    * Chooses the font type. Compiled with any glyph alpha gives NativeGlyphRenderer, compiled
    * without one gives NativeRenderer2, and otherwise NativeGlyphLayer. An empty glyph array counts
    * as having no alpha.
    */
   @Override
   public LayerBase createProgram(SpriteFactory source, GlyphData[] passes, boolean compiled) {
      int[] ids = new int[passes.length];
      int[] flags = new int[passes.length];
      int hasDependency = 0;
      for(int i = 0; i < passes.length; ++i) {
         ids[i] = passes[i].width;
         flags[i] = passes[i].height;
         // One glyph with alpha is enough to set the flag.
         if(passes[i].alpha != null) {
            hasDependency = 1;
         }
      }
      if(compiled) {
         if(hasDependency != 0) {
            return new NativeGlyphRenderer(this, this.renderTarget, source, passes, null);
         }
         return new NativeRenderer2(this, this.renderTarget, source, passes, null);
      }
      // A non-compiled font cannot have glyphs with alpha and is refused with
      // IllegalArgumentException.
      if(hasDependency != 0) {
         throw new IllegalArgumentException("");
      }
      return new NativeGlyphLayer(this, this.renderTarget, source, passes, null);
   }

   @Override
   public LayerBase createShader(SpriteFactory source, GlyphData[] passes, boolean compiled) {
      int[] ids = new int[passes.length];
      int[] flags = new int[passes.length];
      int hasDependency = 0;
      for(int i = 0; i < passes.length; ++i) {
         ids[i] = passes[i].width;
         flags[i] = passes[i].height;
         if(passes[i].alpha != null) {
            hasDependency = 1;
         }
      }
      if(compiled) {
         if(hasDependency != 0) {
            return new NativeGlyphRenderer(this, this.renderTarget, source, passes, null);
         }
         return new NativeRenderer2(this, this.renderTarget, source, passes, null);
      }
      if(hasDependency != 0) {
         throw new IllegalArgumentException("");
      }
      return new NativeGlyphLayer(this, this.renderTarget, source, passes, null);
   }

   @Override
   public void setIndexAlt(int size) {
      this.bufferSize = size;
      this.bufferCapacity = size;
      if(this.contextCount > 1) {
         throw new IllegalStateException();
      }
      this.allocContexts(this.contextCount);
      this.resetContextAt(0);
   }

   native void nv(short id, short color, int format, byte scrollSpeedU, byte scrollSpeedV, int effectType, boolean alphaBlended, byte effectParam, byte sizeShift, byte wrapModeU, byte wrapModeV, boolean mipmapped, boolean filtered, boolean lit, boolean repeatU, boolean repeatV, byte combineMode, boolean highDetail, boolean clampToEdge, int blendColor);

   /**
    * Same 20-bit flag removal as getGreen.
    */
   @Override
   public int getWidth(int removed, int flags) {
      int maskedRemoved = removed & 0xfffff;
      int maskedFlags = flags & 0xfffff;
      return maskedRemoved & maskedFlags ^ maskedFlags;
   }

   @Override
   public void resetDepth() {}

   native void ow(float[] matrix);

   /**
    * Same 20-bit flag removal as getGreen.
    */
   @Override
   public int getBlue(int removed, int flags) {
      int maskedRemoved = removed & 0xfffff;
      int maskedFlags = flags & 0xfffff;
      return maskedRemoved & maskedFlags ^ maskedFlags;
   }

   /**
    * Same 20-bit flag removal as getGreen.
    */
   @Override
   public int getAlpha(int removed, int flags) {
      int maskedRemoved = removed & 0xfffff;
      int maskedFlags = flags & 0xfffff;
      return maskedRemoved & maskedFlags ^ maskedFlags;
   }

   @Override
   public int getHeight(int first, int second) {
      return first | second;
   }

   @Override
   public HeightMap createMapA(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
      return new NativeVisibilityLayer(this, this.renderTarget, width, length, heights, colors, tileSize, offsetX, offsetY);
   }

   @Override
   public HeightMap createMapB(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
      return new NativeVisibilityLayer(this, this.renderTarget, width, length, heights, colors, tileSize, offsetX, offsetY);
   }

   @Override
   public HeightMap createMapC(int width, int length, int[][] heights, int[][] colors, int tileSize, int offsetX, int offsetY) {
      return new NativeVisibilityLayer(this, this.renderTarget, width, length, heights, colors, tileSize, offsetX, offsetY);
   }

   @Override
   public BufferBank getCameraA() {
      return this.modelMatrix;
   }

   @Override
   public Vector3 getPipelineA() {
      return this.projection;
   }

   @Override
   public Vector3 getPipelineB() {
      return this.projection;
   }

   @Override
   public Vector3 getFontState() {
      return this.projection;
   }

   @Override
   public Vector3 getProjection2() {
      return this.projection;
   }

   @Override
   public native void setTextureAt(int index, GlyphStyle sprite, int x, int y);

   @Override
   public int getMinSize() {
      return 4;
   }

   @Override
   public DeviceCaps getIndexState() {
      return new DeviceCaps(0, "SSE", 1, "CPU", 0L);
   }

   @Override
   public int getMaxSize() {
      return 4;
   }

   @Override
   public int getFrameCount() {
      return 4;
   }

   @Override
   public void setLightArray(int count, Sprite[] lights) {
      int offset = 0;
      for(int i = 0; i < count; ++i) {
         batchIntData[offset++] = lights[i].getX((byte)7);
         batchIntData[offset++] = lights[i].getYValue();
         batchIntData[offset++] = lights[i].getZ((byte)14);
         batchIntData[offset++] = lights[i].getDepth(-991846195);
         batchFloatData[i] = lights[i].getScale(-1727255412);
         batchIntData[offset++] = lights[i].getLayer(1146746184);
      }
      this.Q(count, batchIntData, batchFloatData);
   }

   @Override
   public void setLightsAt(int count, Sprite[] lights) {
      int offset = 0;
      for(int i = 0; i < count; ++i) {
         batchIntData[offset++] = lights[i].getX((byte)7);
         batchIntData[offset++] = lights[i].getYValue();
         batchIntData[offset++] = lights[i].getZ((byte)102);
         batchIntData[offset++] = lights[i].getDepth(-991846195);
         batchFloatData[i] = lights[i].getScale(1354880276);
         batchIntData[offset++] = lights[i].getLayer(-1899758729);
      }
      this.Q(count, batchIntData, batchFloatData);
   }

   @Override
   public void setLightsAlt(int count, Sprite[] lights) {
      int offset = 0;
      for(int i = 0; i < count; ++i) {
         batchIntData[offset++] = lights[i].getX((byte)7);
         batchIntData[offset++] = lights[i].getYValue();
         batchIntData[offset++] = lights[i].getZ((byte)102);
         batchIntData[offset++] = lights[i].getDepth(-991846195);
         batchFloatData[i] = lights[i].getScale(1575910272);
         batchIntData[offset++] = lights[i].getLayer(-1181255001);
      }
      this.Q(count, batchIntData, batchFloatData);
   }

   @Override
   public native void getClip(int[] values);

   /**
    * Same steps as setMaterial.
    */
   @Override
   public void setMaterialB(SceneGraph batch) {
      if(batch.particles.size((byte)75) == 0) {
         return;
      }
      this.fillParticleArrays(batch, false);
      this.contextForCurrentThread().drawBatch(this, triangleVertices, triangleTextures, triangleColors, triangleFlags, batch.particles.size((byte)125));
   }

   @Override
   public void setPipeline(Vector3 buffer) {
      this.defaultProjection = buffer;
      this.modelViewMatrix.setFrom(buffer);
      this.AA(this.modelViewMatrix.elements);
      this.transformMatrix.multiply(this.modelViewMatrix, this.projectionMatrix);
   }

   @Override
   public void setPipelineB(Vector3 buffer) {
      this.defaultProjection = buffer;
      this.modelViewMatrix.setFrom(buffer);
      this.AA(this.modelViewMatrix.elements);
      this.transformMatrix.multiply(this.modelViewMatrix, this.projectionMatrix);
   }

   @Override
   public Vector3 getPipelineState() {
      return this.defaultProjection;
   }

   public Vector3 getTransform() {
      return this.defaultProjection;
   }

   @Override
   public void setCameraA(BufferBank matrix) {
      this.projectionMatrix = matrix;
      this.wa(this.projectionMatrix.elements);
      this.transformMatrix.multiply(this.modelViewMatrix, this.projectionMatrix);
   }

   @Override
   public BufferBank getCameraB() {
      return this.projectionMatrix;
   }

   @Override
   public native void setNear(float value);

   @Override
   public native void setFar(float value);

   @Override
   public native void setFovRect(int index, float x, float y, float z, float range, float intensity);

   @Override
   public void setFont(ScriptOps4 font) {}

   @Override
   public native void setScissor(int x, int y, int color);

   @Override
   public native void setPalette(int x, int y, int color);

   /**
    * Setup order matters. NativeBridge.initialize and the q call come first. ownsResources becomes
    * true only once adjustCounters returns. setPipelineA runs after all matrix objects exist and
    * before setCamera, so each rebuild of transformMatrix has both operands. One context is built
    * and activated before any canvas is attached. Texture metadata is registered last, for ids 0
    * to getDepth - 1, skipping null entries.
    */
   public World(Canvas canvas, TileSampler textureManager, int width, int height) {
      super(textureManager);
      try {
         // Fails at once unless isAvailable reports "sw3d". That RuntimeException is caught below
         // and replaced.
         if(!TileGroup.getSharedInstance(-1610532685).isAvailable("sw3d", (byte)-26)) {
            throw new RuntimeException("");
         }
         NativeBridge.initialize((byte)0);
         this.q(this.host, this.host.getDepth((byte)-65), 0);
         ResourceIndex.adjustCounters(false, true, (byte)-13);
         this.ownsResources = true;
         this.modelMatrix = new BufferBank();
         this.projection = new Vector3();
         this.modelViewMatrix = new BufferBank();
         this.projectionMatrix = new BufferBank();
         this.transformMatrix = new BufferBank();
         this.setPipelineA(new Vector3());
         this.setCamera(new BufferBank());
         this.allocContexts(1);
         this.resetContextAt(0);
         // A null canvas skips both attachCanvas and activateCanvas.
         if(canvas != null) {
            this.attachCanvas(canvas, width, height, (byte)-9);
            this.activateCanvas(canvas, 1524643927);
         }
         int count = this.host.getDepth((byte)76);
         for(short id = 0; id < count; ++id) {
            SpriteEntry material = this.host.getTileAt(id, -437012390);
            if(material != null) {
               // V receives the same metadata as F in uploadTexture, without pixels. Pixels are
               // sent only when uploadTexture is called for that id.
               this.V(id, material.tint_r, material.format * -1036357667, material.speed, material.speed_y, material.frame_index * -1984005923, material.blended, material.brightness, material.blendWeight, material.sprite_id, material.sprite_v_r, material.mipmapped != 0, material.visible, material.sprite_m, material.repeat, material.u_clip, material.clip_x, material.cache_clip, material.depth_clip, material.render * -2054867273);
            }
         }
         return;
      } catch (Throwable e) {
         // Any Throwable from the steps above releases the canvases attached so far and surfaces
         // as a new RuntimeException with no message.
         this.releaseCanvases((byte)-23);
         throw new RuntimeException();
      }
   }

   @Override
   public void setLighting(boolean state) {}

   @Override
   public void setDither(boolean state) {}

   @Override
   public void invalidate() {
      // The same mapping as reset: the whole top context, centred at half its width and height,
      // followed by k.
      this.halfWidth = this.getTopContext(-1744163303).getWidth() / 2.0F;
      this.halfHeight = this.getTopContext(-1975138905).getHeight() / 2.0F;
      this.centerX = this.halfWidth;
      this.centerY = this.halfHeight;
      this.k();
   }

   @Override
   public void projectVectorAlt(float x, float y, float z, float[] out) {
      // The same unclipped projection as projectVector.
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
      float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
      float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
      out[0] = this.centerX + this.halfWidth * clipX / clipW;
      out[1] = this.centerY + this.halfHeight * clipY / clipW;
      out[2] = depth;
   }

   @Override
   public ScriptOps4 createFontAt(int x, int y, int width, int height, int color, int mode) {
      return null;
   }

   @Override
   public ScriptOps4 blendFont(ScriptOps4 first, ScriptOps4 second, float weight, ScriptOps4 target) {
      return null;
   }

   @Override
   public void setFontStyle(ScriptOps4 font) {}

   @Override
   public void drawEllipse(int x1, int y1, int x2, int y2, int color, int mode) {
      this.YA(x1, y1, x2, y2, color, mode);
   }

   @Override
   public RasterCanvas createBitmapEx(int[] pixels, int offset, int scanWidth, int width, int height, boolean unused) {
      return new NativeRasterizer(this, pixels, offset, scanWidth, width, height, false);
   }

   @Override
   public boolean isFlipped() {
      return false;
   }

   @Override
   public void setBlend(boolean state) {}

   @Override
   public boolean isMultisampled() {
      return false;
   }

   @Override
   public void clearAll() {}

   @Override
   void applyTransform(float a, float b, float c, float d, float e, float f) {}

   @Override
   public void setTextFont(ScriptOps4 font) {}

   @Override
   public RasterCanvas createTextureAlt(GlyphData data, boolean unused) {
      RasterCanvas sprite = new NativeRasterizer(this, data.getPixels(false), 0, data.getWidth(), data.getWidth(), data.getHeight(), false);
      sprite.setOffsets(data.getOffsetX(), data.getOffsetY(), data.getTrimRight(), data.getTrimBottom());
      return sprite;
   }

   @Override
   public boolean isFogged() {
      return false;
   }

   @Override
   public native void drawPoint(int x, int y, int width, int color, int mode);

   @Override
   public final void setFilter(int slot, Position filter) {
      this.M(slot, filter.regionId * 104022883, filter.planeKey * -1699682949, filter.rowKey * 827363645);
   }

   @Override
   public final void setColor(int slot, Position vector) {
      this.M(slot, vector.regionId * 104022883, vector.planeKey * -1699682949, vector.rowKey * 827363645);
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public final void setAttribute(int index, Position direction) {
      this.JA(index, direction.regionId * 104022883, direction.planeKey * -1699682949, direction.rowKey * 827363645);
   }

   @Override
   public native void drawTile(int x, int y, int width, int color, int mode);

   @Override
   public native void setTextureSlot(int index, GlyphStyle sprite, int x, int y);

   @Override
   public native void disableAll();

   @Override
   public native void endBatch();

   @Override
   public void drawComposite(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {}

   @Override
   public void drawTriangleAlt(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
      throw new IllegalStateException();
   }

   @Override
   public void transformPoint(float x, float y, float z, float[] out) {
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
      float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
      float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
      out[0] = this.centerX + this.halfWidth * clipX / clipW;
      out[1] = this.centerY + this.halfHeight * clipY / clipW;
      out[2] = depth;
   }

   @Override
   public void unlock() {}

   @Override
   public boolean isActive() {
      return true;
   }

   @Override
   public void unprojectVector(float x, float y, float z, float[] out) {
      float clipZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x + this.transformMatrix.elements[6] * y + this.transformMatrix.elements[10] * z;
      float clipW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x + this.transformMatrix.elements[7] * y + this.transformMatrix.elements[11] * z;
      if(!(clipZ < -clipW) && !(clipZ > clipW)) {
         float clipX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x + this.transformMatrix.elements[4] * y + this.transformMatrix.elements[8] * z;
         if(!(clipX < -clipW) && !(clipX > clipW)) {
            float clipY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x + this.transformMatrix.elements[5] * y + this.transformMatrix.elements[9] * z;
            if(!(clipY < -clipW) && !(clipY > clipW)) {
               float depth = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
               out[0] = this.centerX + this.halfWidth * clipX / clipW;
               out[1] = this.centerY + this.halfHeight * clipY / clipW;
               out[2] = depth;
               return;
            }
            out[0] = out[1] = out[2] = Float.NaN;
            return;
         }
         out[0] = out[1] = out[2] = Float.NaN;
         return;
      }
      out[0] = out[1] = out[2] = Float.NaN;
   }

   @Override
   public DepthBuffer getSurfaceAt(int width, int height) {
      return new SoftwareDepthBuffer(width, height);
   }

   /**
    * Same steps as releaseQuiet.
    */
   @Override
   synchronized void releaseAlt() {
      this.releaseCanvases((byte)-98);
      if(this.nativeid != 0L) {
         NativeBridge.destroy(this, -2076652000);
      }
   }

   /**
    * Same steps as releaseQuiet.
    */
   @Override
   synchronized void releaseQuietAlt() {
      this.releaseCanvases((byte)-115);
      if(this.nativeid != 0L) {
         NativeBridge.destroy(this, -1558546251);
      }
   }

   /**
    * Same steps as releaseQuiet.
    */
   @Override
   synchronized void releaseQuietB() {
      this.releaseCanvases((byte)-28);
      if(this.nativeid != 0L) {
         NativeBridge.destroy(this, -1111680035);
      }
   }

   @Override
   public void drawComposite2(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {}

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public boolean supportsShadows() {
      return false;
   }

   @Override
   public boolean hasAlpha() {
      return true;
   }

   @Override
   public boolean isFrozen() {
      return true;
   }

   @Override
   public RenderBase2 createIndexBuffer(Model2 source, int x, int y, int width, int height) {
      return new Model3(this, this.renderTarget, source, x, y, width, height);
   }

   @Override
   public native void setViewRect(int index, float x, float y, float z, float range, float intensity);

   native void os(int x, int y, int width, int height);

   @Override
   public native void drawBar(int x, int y, int width, int height, int color);

   @Override
   public boolean supportsEffects() {
      return false;
   }

   @Override
   public void flush() {}

   @Override
   public RasterCanvas createBufferEx(int x, int y, int width, int height, boolean opaque) {
      return new NativeRasterizer(this, x, y, width, height, !opaque);
   }

   @Override
   public RasterCanvas createBufferAlt2(int x, int y, int width, int height, boolean opaque) {
      return new NativeRasterizer(this, x, y, width, height, !opaque);
   }

   @Override
   public void setCamera(BufferBank matrix) {
      this.projectionMatrix = matrix;
      this.wa(this.projectionMatrix.elements);
      this.transformMatrix.multiply(this.modelViewMatrix, this.projectionMatrix);
   }

   @Override
   public int getStencilAt(int x1, int y1, int z1, int x2, int y2, int z2) {
      int outcode = 0;
      float startZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x1 + this.transformMatrix.elements[6] * y1 + this.transformMatrix.elements[10] * z1;
      float endZ = this.transformMatrix.elements[14] + this.transformMatrix.elements[2] * x2 + this.transformMatrix.elements[6] * y2 + this.transformMatrix.elements[10] * z2;
      float startW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x1 + this.transformMatrix.elements[7] * y1 + this.transformMatrix.elements[11] * z1;
      float endW = this.transformMatrix.elements[15] + this.transformMatrix.elements[3] * x2 + this.transformMatrix.elements[7] * y2 + this.transformMatrix.elements[11] * z2;
      if(startZ < -startW && endZ < -endW) {
         outcode |= 0x10;
      } else if(startZ > startW && endZ > endW) {
         outcode |= 0x20;
      }
      float startX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x1 + this.transformMatrix.elements[4] * y1 + this.transformMatrix.elements[8] * z1;
      float endX = this.transformMatrix.elements[12] + this.transformMatrix.elements[0] * x2 + this.transformMatrix.elements[4] * y2 + this.transformMatrix.elements[8] * z2;
      if(startX < -startW && endX < -endW) {
         outcode |= 1;
      }
      if(startX > startW && endX > endW) {
         outcode |= 2;
      }
      float startY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x1 + this.transformMatrix.elements[5] * y1 + this.transformMatrix.elements[9] * z1;
      float endY = this.transformMatrix.elements[13] + this.transformMatrix.elements[1] * x2 + this.transformMatrix.elements[5] * y2 + this.transformMatrix.elements[9] * z2;
      if(startY < -startW && endY < -endW) {
         outcode |= 4;
      }
      if(startY > startW && endY > endW) {
         outcode |= 8;
      }
      return outcode;
   }

   @Override
   public int getIndex(int first, int second) {
      return first | second;
   }

   @Override
   public GlyphStyle createStateB(int width, int height, int[] first, int[] second) {
      return new NativeRenderer(this, this.renderTarget, width, height, first, second);
   }

   @Override
   public void addRect(int x, int y, int width, int height) {
      this.halfWidth = width / 2.0F;
      this.halfHeight = height / 2.0F;
      this.centerX = x + this.halfWidth;
      this.centerY = y + this.halfHeight;
      this.A(x, y, width, height);
   }

   @Override
   public void setWireframe(boolean state) {}

   @Override
   public final void setMode(int slot, Position vector) {
      this.M(slot, vector.regionId * 104022883, vector.planeKey * -1699682949, vector.rowKey * 827363645);
   }

   @Override
   public native void setClipEnabled2(boolean enabled);

   native void og();

   @Override
   public final void setOption(int index, Position direction) {
      this.JA(index, direction.regionId * 104022883, direction.planeKey * -1699682949, direction.rowKey * 827363645);
   }

   @Override
   public void drawTexturedAlt(int x, int y, int width, int height, int color, int mode, GlyphStyle sprite, int spriteX, int spriteY) {
      this.R(x, y, width, height, color, mode, sprite, spriteX, spriteY);
   }

   native void k();

   @Override
   public Vector3 getPipeline() {
      return this.defaultProjection;
   }

   @Override
   public void present() {
      this.halfWidth = this.getTopContext(-2055899958).getWidth() / 2.0F;
      this.halfHeight = this.getTopContext(-1781230852).getHeight() / 2.0F;
      this.centerX = this.halfWidth;
      this.centerY = this.halfHeight;
      this.k();
   }

   @Override
   public RenderBuffer getStateAlt() {
      return new SoftwareFrameBuffer(this);
   }

   @Override
   public native void setStencil(boolean enabled);

   native void nf(TileSampler manager, int count, int flags);

   native void nb(TileSampler manager, int count, int flags);

   @Override
   protected synchronized void finalize() {
      this.releaseCanvases((byte)-36);
      if(this.nativeid != 0L) {
         NativeBridge.destroy(this, -1111049990);
      }
   }

   native void nr(int x1, int y1, int x2, int y2, int color, int mode);

   native void nm(int x1, int y1, int x2, int y2, int color, int mode);

   native void nt();

   native void ns();

   @Override
   EntityRenderer createContextB(Canvas canvas, int width, int height) {
      return new CanvasSurface(this, canvas, width, height);
   }

   native void nn(int value);

   native void nw(int value);

   @Override
   public boolean supportsSprites() {
      return false;
   }

   @Override
   public boolean isRendering() {
      return true;
   }

   native void ny(int count, int[] data, float[] values);

   @Override
   public LayerBase createPipeline(SpriteFactory source, GlyphData[] passes, boolean compiled) {
      int[] ids = new int[passes.length];
      int[] flags = new int[passes.length];
      int hasDependency = 0;
      for(int i = 0; i < passes.length; ++i) {
         ids[i] = passes[i].width;
         flags[i] = passes[i].height;
         if(passes[i].alpha != null) {
            hasDependency = 1;
         }
      }
      if(compiled) {
         if(hasDependency != 0) {
            return new NativeGlyphRenderer(this, this.renderTarget, source, passes, null);
         }
         return new NativeRenderer2(this, this.renderTarget, source, passes, null);
      }
      if(hasDependency != 0) {
         throw new IllegalArgumentException("");
      }
      return new NativeGlyphLayer(this, this.renderTarget, source, passes, null);
   }

   native void ni(short id, short color, int format, byte scrollSpeedU, byte scrollSpeedV, int effectType, boolean alphaBlended, byte effectParam, byte sizeShift, byte wrapModeU, byte wrapModeV, boolean mipmapped, boolean filtered, boolean lit, boolean repeatU, boolean repeatV, byte combineMode, boolean highDetail, boolean clampToEdge, int blendColor);

   /**
    * Same 20-bit flag removal as getGreen.
    */
   @Override
   public int getRed(int removed, int flags) {
      int maskedRemoved = removed & 0xfffff;
      int maskedFlags = flags & 0xfffff;
      return maskedRemoved & maskedFlags ^ maskedFlags;
   }

   void copyParticleArrays(SceneGraph batch, boolean withAlpha) {
      // The same copy as fillParticleArrays, element for element, into the same shared static
      // arrays.
      int vertexIndex = 0;
      int textureIndex = 0;
      int colorIndex = 0;
      int flagIndex = 0;
      int alphaIndex = 0;
      for(Particle particle = (Particle)batch.particles.first((byte)1); particle != null; particle = (Particle)batch.particles.next((byte)-22)) {
         triangleVertices[vertexIndex++] = particle.x;
         triangleVertices[vertexIndex++] = particle.y;
         triangleVertices[vertexIndex++] = particle.z;
         triangleTextures[textureIndex++] = particle.texture;
         triangleFlags[flagIndex++] = (short)particle.flags;
         triangleColors[colorIndex++] = particle.color;
         if(withAlpha) {
            triangleAlphas[alphaIndex++] = particle.alpha;
         }
      }
   }

   @Override
   native void drawLayerAlt(int x, int y, int width, int height, int color);

   native void oq(long first, long second);

   native void on(long first, long second);

   @Override
   public LayerBase createPipelineB(SpriteFactory source, GlyphData[] passes, boolean compiled) {
      int[] ids = new int[passes.length];
      int[] flags = new int[passes.length];
      int hasDependency = 0;
      for(int i = 0; i < passes.length; ++i) {
         ids[i] = passes[i].width;
         flags[i] = passes[i].height;
         if(passes[i].alpha != null) {
            hasDependency = 1;
         }
      }
      if(compiled) {
         if(hasDependency != 0) {
            return new NativeGlyphRenderer(this, this.renderTarget, source, passes, null);
         }
         return new NativeRenderer2(this, this.renderTarget, source, passes, null);
      }
      if(hasDependency != 0) {
         throw new IllegalArgumentException("");
      }
      return new NativeGlyphLayer(this, this.renderTarget, source, passes, null);
   }

   native void ok();

   native void oc();

   native void ox(int x, int y, int width, int height);

   native void ou(int x, int y, int width, int height);

   void initContexts(int count) {
      // The same steps as allocContexts: a new array of count contexts sized from the current
      // bufferCapacity and bufferSize.
      this.contextCount = count;
      this.contexts2 = new RecolorContext[this.contextCount];

      for(int i = 0; i < this.contextCount; ++i) {
         this.contexts2[i] = new RecolorContext(this, this.bufferCapacity, this.bufferSize);
      }
   }

   void bindContext(int index) {
      // The same single activate call as activateContext, with the same index range.
      this.contexts2[index].activate();
   }

   void selectContext(int index) {
      this.contexts2[index].activate();
   }

   @Override
   public void presentFrame() {}

   void useContext(int index) {
      this.contexts2[index].activate();
   }

   RecolorContext findCurrentContext() {
      // The same thread-identity search as contextForCurrentThread, returning null when no context
      // matches.
      for(int i = 0; i < this.contextCount; ++i) {
         if(this.contexts2[i].thread == Thread.currentThread()) {
            return this.contexts2[i];
         }
      }

      return null;
   }

   RecolorContext lookupCurrentContext() {
      for(int i = 0; i < this.contextCount; ++i) {
         if(this.contexts2[i].thread == Thread.currentThread()) {
            return this.contexts2[i];
         }
      }

      return null;
   }

   native void A(int x, int y, int width, int height);

   @Override
   public native void drawSpanFast(int x, int y, int length, int color, int mode);

   native void oz(float[] matrix);

   native void ob(float[] matrix);

   @Override
   public final void setQuality(int index, Position direction) {
      this.JA(index, direction.regionId * 104022883, direction.planeKey * -1699682949, direction.rowKey * 827363645);
   }

   @Override
   public boolean isHighDetail() {
      return false;
   }

   @Override
   public boolean isDirtyFlag() {
      return false;
   }

   native void oa(int x, int y, int width, int height);

   /**
    * setTint, setScissor, setPixel and setPalette all hand colour, depth and offset of the fog to
    * the native side.
    */
   @Override
   public void applyFog(int color, int depth, int offset) {
      this.setTint(color, depth, offset);
   }

   /**
    * setFovRect and setViewRect both hand the sun light to the native side.
    */
   @Override
   public void setLighting(int color, float ambient, float contrast, float dirX, float dirY, float dirZ) {
      this.setFovRect(color, ambient, contrast, dirX, dirY, dirZ);
   }

   /** The surface drawing goes to: the one the context stack has current. */
   @Override
   public BaseObject getSurface() {
      return this.surface;
   }

   /** World point to camera space: rows 0 to 2 of modelViewMatrix; out gets x, y and z. */
   @Override
   public void projectToFrame(int x, int y, int z, float[] out) {
      // A row-wise product with no division. For example, a matrix whose only nonzero entries are
      // 1 at 0, 5, 10 and 15 and 7 at 12 maps (1, 2, 3) to (8, 2, 3).
      out[0] = this.modelViewMatrix.elements[12] + this.modelViewMatrix.elements[0] * x + this.modelViewMatrix.elements[4] * y + this.modelViewMatrix.elements[8] * z;
      out[1] = this.modelViewMatrix.elements[13] + this.modelViewMatrix.elements[1] * x + this.modelViewMatrix.elements[5] * y + this.modelViewMatrix.elements[9] * z;
      out[2] = this.modelViewMatrix.elements[14] + this.modelViewMatrix.elements[2] * x + this.modelViewMatrix.elements[6] * y + this.modelViewMatrix.elements[10] * z;
   }

   /** World point to screen, unclipped as transformVector; out gets x, y and depth. */
   @Override
   public void projectToScreen(int x, int y, int z, float[] out) {
      // The int coordinates are widened to float, then follow the transformVector path, so a point
      // behind the camera still yields numbers rather than NaN.
      this.transformVector((float)x, (float)y, (float)z, out);
   }

   /** The metadata of texture id, as the texture host holds it. */
   @Override
   public SpriteEntry getTextureSlot(int id, int guard) {
      // The guard value goes to the host unchanged, and null comes back for an id without an
      // entry, as the constructor's null check expects.
      return this.host.getTileAt(id, guard);
   }

   /** Tile edits of this world's layers go to the native side of the world itself. */
   World getTileRenderer() {
      return this;
   }

   native void invalidateTile(NativeVisibilityLayer layer, int x, int y);

   native void applyTileEdit(NativeVisibilityLayer layer, int entityId, int type, int id, int dx, int dy, int px, int py, boolean[][] visible);

   /** True once texture id is loaded by the texture host. */
   @Override
   public boolean isTextureReady(int id, int guard) {
      return this.host.isInside(id, guard);
   }

   /** The pixels of texture id at width by height, brightness applied, as the texture host builds them. */
   @Override
   public int[] getTexturePixels(int id, float brightness, int width, int height, boolean flip, int guard) {
      return this.host.rasterizeRow(id, brightness, width, height, flip, guard);
   }

   // The renderer state below lives on the native side.
   @Override
   public native boolean isTextured();

   @Override
   public native boolean isDepthEnabled();

   @Override
   public native boolean isCulling();

   @Override
   public native boolean isSorted();

   @Override
   public native boolean isLocked();

   @Override
   public native boolean isMapped();

   @Override
   public native boolean isScaled();

   @Override
   public native void setTime(float time);

   @Override
   public native void clearCache();

   @Override
   public native void refresh();

   @Override
   native void restoreState();

   @Override
   public native int getOffheapBytes();

   @Override
   public native void pauseRendering();

   @Override
   public native void update();
}
