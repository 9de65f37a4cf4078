/*
 * Runs a four-pass bloom post-process through one shader effect named "FilterBloom". Six loading
 * overrides (isActive, isSeeking, isMuted, isLooping, isReversed, isStalled) share one routine.
 * When the host has shaders and float textures, that routine loads the effect, fetches its
 * parameter handles and techniques into fields, and sets ready only if all five kept techniques
 * are valid. Five status overrides report ready, and three identical render overrides each draw
 * one pass chosen by a 0..3 index: bright-pass and two blur passes into a 256-by-256 corner, then
 * a full-size composite. A loading routine must succeed before any render or refresh call, since
 * those use bloomEffect and the handles directly.
 */
package unnamed;

public class BloomFilter extends AbstractRenderer {
   /**
    * Technique handles filled by the loading routine. The render passes select brightpass, blur
    * and composite; fullscreenTech and defaultTech are only checked for validity here.
    */
   ProgramHandle fullscreenTech;
   ProgramHandle brightpassTech;
   ProgramHandle blurTech;
   ProgramHandle compositeTech;
   ProgramHandle defaultTech;
   /**
    * Shader parameter handles looked up by name in the effect. Every render pass writes
    * posTexCoords, sceneTex, params and pixelOffset; the blur passes also write sampleSize, and
    * the composite pass also writes bloomTex.
    */
   StateHandle sceneTexParam;
   StateHandle bloomTexParam;
   StateHandle paramsParam;
   StateHandle sampleSizeParam;
   StateHandle pixelOffsetParam;
   StateHandle posTexCoordsParam;
   /**
    * Set to true by a loading routine once every technique is valid. Nothing here sets it back to
    * false, so a later failed load leaves an earlier true in place.
    */
   boolean ready;
   /**
    * The loaded effect. It is null until a loading routine gets a non-null result, and every
    * render and refresh call dereferences it.
    */
   Widget bloomEffect;
   /**
    * Tunables shared by all instances and read on every render pass. Exposure, threshold and
    * intensity go into the params vector, and blurScale into the blur step size.
    */
   public static float bloomIntensity = 1.0F;
   public static float brightThreshold = 0.25F;
   public static float sceneExposure = 1.0F;
   public static float blurScale = 1.0F;
   /**
    * Equals the 256-pixel side of the downsampled bloom area, which the render methods write as a
    * literal.
    */
   static final int BLOOM_SIZE = 256;

   /**
    * Reports the flag the loading routine sets; isPaused, isFinished, isBlocked and isLoaded
    * return the same flag.
    */
   @Override
   boolean isReady() {
      return this.ready;
   }

   /**
    * Bloom needs both shader support and float render targets; the other three checks of this form
    * below apply the same rule.
    */
   /**
    * The texel offset the pixelOffsetParam ratios start from: half a pixel on the Direct3D
    * context, whose pixel centres lie half a texel off, none on GL (judgement).
    */
   float pixelOffset() {
      // The result feeds only the pixelOffsetParam ratios; for example, 0.5 over a 1024-wide
      // target gives about 0.000488.
      return host instanceof D3dContext ? 0.5F : 0.0F;
   }

   /**
    * Gate used by every loading routine. With fixed-function rendering, or without float texture
    * support, they return false before touching the effect.
    */
   boolean isBloomSupported() {
      return !host.isFixedFunction() && host.supportsFloatTextures();
   }

   /**
    * Constant 4; getPriority and getWidthHint return the same value.
    */
   @Override
   int getDepthHint() {
      return 4;
   }

   /**
    * First of six identical loading routines. Each call repeats the whole lookup and overwrites
    * bloomEffect and every handle.
    */
   @Override
   boolean isActive() {
      if (this.isBloomSupported()) {
         // A missing effect ends the attempt with false and leaves ready unchanged.
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               // Parameters are fetched before techniques. If any lookup throws one of the two
               // caught exceptions, the method returns false and keeps the fields assigned so far.
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            // All five techniques must be valid; the first invalid one returns false before ready
            // is set.
            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   boolean canRenderBloom() {
      return !host.isFixedFunction() && host.supportsFloatTextures();
   }

   @Override
   boolean isPaused() {
      return this.ready;
   }

   @Override
   int getPriority() {
      return 4;
   }

   boolean canUseFilter() {
      return !host.isFixedFunction() && host.supportsFloatTextures();
   }

   /**
    * Draws one bloom pass chosen by initX. 0 is bright-pass from the full source into a 256-square
    * corner; 1 and 2 are horizontal and vertical blur within that corner; 3 is a full-size
    * composite using mat as scene and source as bloom. Any other value selects no technique and
    * keeps full size.
    */
   @Override
   void renderSegment(int initX, RenderBuffer target, MapTile2 source, TextureViewHandle src, MapTile2 mat) {
      // The names differ from the contents: width holds the texel offset, height the target width,
      // and targetHeight the target height.
      float width = pixelOffset();
      float height = target.getWidth();
      float targetHeight = target.getHeight();
      MapTile2 texture = source;
      // Full-screen triangle: positions and texture coordinates
      float[] quad = new float[]{-1.0F, 1.0F, 0.0F, 0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F, 2.0F, 0.0F};
      // x, y is the output size and w, h the sampled source size; both start at the full target
      // size.
      int x = (int)height;
      int y = (int)targetHeight;
      int w = x;
      int h = y;
      if (initX == 0) {
         // Bright-pass keeps w, h at full size, so it reads the whole source but writes only the
         // corner; the downsample happens here.
         x = 256;
         y = 256;
         this.bloomEffect.acceptsChild(this.brightpassTech);
         this.bloomEffect.update();
      } else if (initX == 1) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         // Blur passes read and write only the corner the previous pass filled, so w, h also
         // shrink to 256.
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         // The step is blurScale texels across the full target width, horizontal only. For
         // example, blurScale 1 on a 1024-wide target gives 1/1024.
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, blurScale / height, 0.0F, -1520995534);
      } else if (initX == 2) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, 0.0F, blurScale / targetHeight, 372830630);
      } else if (initX == 3) {
         this.bloomEffect.acceptsChild(this.compositeTech);
         // The composite reads mat as the scene and binds source to slot 1 as bloomTex1. In this
         // pass that binding is set before update, while the other passes set their parameters
         // after update.
         texture = mat;
         this.bloomEffect.setSelectedTextStyle(this.bloomTexParam, 1, source, (byte)1);
         this.bloomEffect.update();
      }

      // Worked example for a 1024x768 target in passes 0-2: sx = 0.25 and sy = 1/3. Vertex 2 x
      // becomes 4*0.25-1 = 0 and vertex 1 y becomes 1-4/3 = -1/3, so the covered square shrinks to
      // x -1..-0.5 and y 1/3..1, which is 256x256 pixels.
      float sx = x / height;
      float sy = y / targetHeight;
      float tx = w / height;
      float ty = h / targetHeight;
      quad[8] = (quad[8] + 1.0F) * sx - 1.0F;
      quad[5] = (quad[5] - 1.0F) * sy + 1.0F;
      // Texture coordinates scale by w/width and h/height. That is 1 in passes 0 and 3, and 0.25
      // and 1/3 in the blur passes of the example, so the blurs sample only the filled corner.
      quad[10] *= tx;
      quad[7] *= ty;
      this.bloomEffect.setSelectedValues(this.posTexCoordsParam, quad, -1682146103);
      // Slot 0 gets source, or mat in the composite pass.
      this.bloomEffect.setSelectedTextStyle(this.sceneTexParam, 0, texture, (byte)1);
      this.bloomEffect.setSelectedTransform(this.paramsParam, sceneExposure, brightThreshold, bloomIntensity, 0.0F, -1709821132);
      // Offset ratios, then the corner's share of the target: 256/1024 = 0.25 across and 256/768 ≈
      // 0.333 down for the example target.
      this.bloomEffect.setSelectedTransform(this.pixelOffsetParam, width / height, width / targetHeight, 256.0F / height, 256.0F / targetHeight, -1754862141);
      // Both host calls receive the output rectangle: 256x256 for passes 0-2 and the full target
      // for pass 3.
      this.host.addRect(0, 0, x, y);
      this.host.clipRect(0, 0, x, y);
   }

   @Override
   void release() {
   }

   /**
    * No effect is loaded here; bloomEffect stays null until a loading routine succeeds in loading
    * it.
    */
   public BloomFilter(Loader3 r) {
      super(r);
   }

   @Override
   boolean isFinished() {
      return this.ready;
   }

   @Override
   boolean isBlocked() {
      return this.ready;
   }

   @Override
   boolean isLoaded() {
      return this.ready;
   }

   @Override
   int getMinValue() {
      return 1;
   }

   /**
    * Second verbatim copy of the loading routine. Changing a parameter or technique name means
    * editing all six copies.
    */
   @Override
   boolean isSeeking() {
      if (this.isBloomSupported()) {
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            // Validity is checked only after every lookup has returned; a technique that was found
            // but is invalid still yields false.
            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Third copy of the loading routine. A true result here also makes isReady, isPaused,
    * isFinished, isBlocked and isLoaded report true.
    */
   @Override
   boolean isMuted() {
      if (this.isBloomSupported()) {
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Fourth copy. When isBloomSupported is false it returns false without loading anything, so
    * bloomEffect may stay null.
    */
   @Override
   boolean isLooping() {
      if (this.isBloomSupported()) {
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Fifth copy; it reassigns bloomEffect and the handles even when an earlier call already loaded
    * them.
    */
   @Override
   boolean isReversed() {
      if (this.isBloomSupported()) {
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Sixth copy. Its result depends on host capabilities and the effect contents, while ready,
    * once true, stays true whatever this returns.
    */
   @Override
   boolean isStalled() {
      if (this.isBloomSupported()) {
         this.bloomEffect = host.loadFontByNameD("FilterBloom");
         if (this.bloomEffect == null) {
            return false;
         } else {
            try {
               this.sceneTexParam = this.bloomEffect.getFrameOrThrow("sceneTex", (byte)99);
               this.bloomTexParam = this.bloomEffect.getFrameOrThrow("bloomTex1", (byte)99);
               this.paramsParam = this.bloomEffect.getFrameOrThrow("params", (byte)99);
               this.sampleSizeParam = this.bloomEffect.getFrameOrThrow("sampleSize", (byte)99);
               this.pixelOffsetParam = this.bloomEffect.getFrameOrThrow("pixelOffsetAndBloomScale", (byte)99);
               this.posTexCoordsParam = this.bloomEffect.getFrameOrThrow("PosAndTexCoords", (byte)99);
               this.bloomEffect.findChild("test", -729986269);
               this.fullscreenTech = this.bloomEffect.findChild("techFullscreenTri", -729986269);
               this.brightpassTech = this.bloomEffect.findChild("brightpass", -729986269);
               this.blurTech = this.bloomEffect.findChild("blur", -729986269);
               this.compositeTech = this.bloomEffect.findChild("composite", -729986269);
               this.defaultTech = this.bloomEffect.findChild("techDefault", -729986269);
            } catch (NamedString e) {
               return false;
            } catch (ShaderLinkException e) {
               return false;
            }

            if (!this.fullscreenTech.isValid()) {
               return false;
            } else if (!this.brightpassTech.isValid()) {
               return false;
            } else if (!this.blurTech.isValid()) {
               return false;
            } else if (!this.compositeTech.isValid()) {
               return false;
            } else if (!this.defaultTech.isValid()) {
               return false;
            } else {
               this.ready = true;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   void start() {
   }

   @Override
   void stop() {
   }

   @Override
   void setSize(int width, int height) {
   }

   boolean supportsPostProcess() {
      return !host.isFixedFunction() && host.supportsFloatTextures();
   }

   /**
    * Same pass sequence as renderSegment, with segment as the pass index. Passes 1 and 2 sample
    * only the 256 corner, so they need that corner already written by pass 0 or the other blur.
    */
   @Override
   void renderOverlay(int segment, RenderBuffer target, MapTile2 source, TextureViewHandle src, MapTile2 mat) {
      float width = pixelOffset();
      float height = target.getWidth();
      float targetHeight = target.getHeight();
      MapTile2 texture = source;
      // Full-screen triangle: positions and texture coordinates
      float[] quad = new float[]{-1.0F, 1.0F, 0.0F, 0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F, 2.0F, 0.0F};
      // For segment 3, x, y stay at the target size, so the composite covers the whole output and
      // samples the full scene.
      int x = (int)height;
      int y = (int)targetHeight;
      int w = x;
      int h = y;
      if (segment == 0) {
         x = 256;
         y = 256;
         this.bloomEffect.acceptsChild(this.brightpassTech);
         this.bloomEffect.update();
      } else if (segment == 1) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         // blurScale / height is measured per pixel of the target width, not of the corner. For
         // example, blurScale 2 on a 1280-wide target gives 0.0015625.
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, blurScale / height, 0.0F, 361391194);
      } else if (segment == 2) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         // Vertical pass: the x step is 0. For example, blurScale 1 on a 720-high target gives
         // about 0.00139.
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, 0.0F, blurScale / targetHeight, -690204308);
      } else if (segment == 3) {
         this.bloomEffect.acceptsChild(this.compositeTech);
         texture = mat;
         this.bloomEffect.setSelectedTextStyle(this.bloomTexParam, 1, source, (byte)1);
         this.bloomEffect.update();
      }

      float sx = x / height;
      float sy = y / targetHeight;
      float tx = w / height;
      float ty = h / targetHeight;
      // For the composite sx = sy = 1, so vertex 2 x stays (3+1)*1-1 = 3 and vertex 1 y stays -3;
      // the full-screen triangle is unchanged.
      quad[8] = (quad[8] + 1.0F) * sx - 1.0F;
      quad[5] = (quad[5] - 1.0F) * sy + 1.0F;
      quad[10] *= tx;
      quad[7] *= ty;
      this.bloomEffect.setSelectedValues(this.posTexCoordsParam, quad, -416305157);
      this.bloomEffect.setSelectedTextStyle(this.sceneTexParam, 0, texture, (byte)1);
      // params packs exposure, threshold and intensity with a zero fourth component; with the
      // defaults that is (1.0, 0.25, 1.0, 0).
      this.bloomEffect.setSelectedTransform(this.paramsParam, sceneExposure, brightThreshold, bloomIntensity, 0.0F, -2076960471);
      this.bloomEffect.setSelectedTransform(this.pixelOffsetParam, width / height, width / targetHeight, 256.0F / height, 256.0F / targetHeight, -1963916071);
      this.host.addRect(0, 0, x, y);
      this.host.clipRect(0, 0, x, y);
   }

   /**
    * Ignores opacity and refreshes the effect. bloomEffect must already be loaded, or this throws
    * NullPointerException.
    */
   @Override
   void setOpacity(int opacity) {
      this.bloomEffect.refresh();
   }

   @Override
   int getWidthHint() {
      return 4;
   }

   /**
    * Ignores level and refreshes the effect, with the same need for a loaded bloomEffect as
    * setOpacity.
    */
   @Override
   void setLevel(int level) {
      this.bloomEffect.refresh();
   }

   @Override
   int getFlags() {
      return 1;
   }

   @Override
   void setRange(int min, int max) {
   }

   /**
    * Third identical pass renderer; a change to the pass layout must be copied to renderSegment
    * and renderOverlay.
    */
   @Override
   void renderBackground(int segment, RenderBuffer target, MapTile2 source, TextureViewHandle src, MapTile2 mat) {
      float width = pixelOffset();
      float height = target.getWidth();
      float targetHeight = target.getHeight();
      // source is the scene in passes 0-2. In pass 3 it becomes the bloom input, and mat becomes
      // the scene.
      MapTile2 texture = source;
      // Full-screen triangle: positions and texture coordinates
      float[] quad = new float[]{-1.0F, 1.0F, 0.0F, 0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F, 2.0F, 0.0F};
      int x = (int)height;
      int y = (int)targetHeight;
      int w = x;
      int h = y;
      if (segment == 0) {
         // Pass 0 output is 256x256 whatever the target size. A target narrower than 256 gives sx
         // above 1, and the triangle's covered area then extends past the viewport.
         x = 256;
         y = 256;
         this.bloomEffect.acceptsChild(this.brightpassTech);
         this.bloomEffect.update();
      } else if (segment == 1) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, blurScale / height, 0.0F, -1680447474);
      } else if (segment == 2) {
         x = 256;
         y = 256;
         w = x;
         h = y;
         this.bloomEffect.acceptsChild(this.blurTech);
         this.bloomEffect.update();
         this.bloomEffect.setSelectedPair(this.sampleSizeParam, 0.0F, blurScale / targetHeight, -1709630467);
      } else if (segment == 3) {
         this.bloomEffect.acceptsChild(this.compositeTech);
         texture = mat;
         this.bloomEffect.setSelectedTextStyle(this.bloomTexParam, 1, source, (byte)1);
         this.bloomEffect.update();
      }

      // x is converted for the float division, so 256/1000 gives 0.256, not 0.
      float sx = x / height;
      float sy = y / targetHeight;
      float tx = w / height;
      float ty = h / targetHeight;
      quad[8] = (quad[8] + 1.0F) * sx - 1.0F;
      quad[5] = (quad[5] - 1.0F) * sy + 1.0F;
      quad[10] *= tx;
      quad[7] *= ty;
      this.bloomEffect.setSelectedValues(this.posTexCoordsParam, quad, -2018010189);
      this.bloomEffect.setSelectedTextStyle(this.sceneTexParam, 0, texture, (byte)1);
      this.bloomEffect.setSelectedTransform(this.paramsParam, sceneExposure, brightThreshold, bloomIntensity, 0.0F, -1825055857);
      // The last two values are the corner's fraction of the target, 0.25 on a 1024-pixel side.
      this.bloomEffect.setSelectedTransform(this.pixelOffsetParam, width / height, width / targetHeight, 256.0F / height, 256.0F / targetHeight, -1494810467);
      this.host.addRect(0, 0, x, y);
      // addRect and clipRect get the same rectangle, sized by the pass's output x, y, never by the
      // sampled w, h.
      this.host.clipRect(0, 0, x, y);
   }
}
