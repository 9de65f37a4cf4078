/*
 * Abstract base for a drawing backend. It keeps a Hashtable from AWT canvases to per-canvas
 * EntityRenderer contexts, a stack of up to four pushed RenderBuffer targets, and a process-wide
 * table of eight slots that limits how many instances can exist at once. A canvas is registered
 * with attachCanvas or its variants, made current with activateCanvas, resized with resizeCanvas
 * and dropped with detachCanvas. pushState and popState then send drawing to off-screen targets,
 * and surface tracks whichever object is on top. Most drawing, surface and state methods are
 * abstract and implemented per backend, and many final helpers forward to them with a fixed mode
 * of 1 or a fixed flag. createByMode picks a backend by mode number, and a few static script and
 * client helpers (tag stripping, item search, cookie storage) also live here.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

// Abstract renderer: keeps one render context per AWT canvas and a small stack of render targets.
// Concrete backends are created per mode in createByMode.
public abstract class RenderContext {
   /**
    * The context of the canvas most recently made current by activateCanvas or its variants, and
    * null until then. popState falls back to it when the stack empties. The size helpers report
    * its dimensions even while a target is pushed.
    */
   protected EntityRenderer currentContext;
   /**
    * Pushed targets, indexed by the decoded stackTop. Push refuses once the decoded top is already
    * 3, so at most four targets are ever held, matching the four entries the constructor
    * allocates. Popped entries are set back to null.
    */
   final RenderBuffer[] contextStack;
   /**
    * Set once by the constructor. The static factories take a host of the same type and pass it to
    * the backend they build.
    */
   public final TileSampler host;
   /**
    * createByMode maps mode numbers to backends: 0 to ScriptDispatcher, MODE_SOFTWARE to
    * CanvasRendererFactory, MODE_OPENGL to ModeType, MODE_DIRECT to RendererFactory and
    * MODE_BUFFERED to GlContextFactory. Mode 0 has no constant here, and 4 or any other value
    * throws IllegalArgumentException.
    */
   public static final int MODE_SOFTWARE = 1;
   public static final int MODE_OPENGL = 2;
   public static final int MODE_DIRECT = 3;
   public static final int MODE_BUFFERED = 5;
   /**
    * Upper bound on live instances. The constructor claims one of these slots and throws once all
    * eight are taken.
    */
   static final int MAX_SLOTS = 8;
   /**
    * Static, so shared by every instance in the VM. The constructor sets the first free entry.
    * releaseCanvases, releaseAll and releaseAllAlt clear their instance's entry, which lets a
    * later constructor reuse it.
    */
   static boolean[] slotInUse = new boolean[MAX_SLOTS];
   /**
    * Maps each registered Canvas to its EntityRenderer. attachCanvas and its variants add an entry
    * only for a canvas not yet present, and detachCanvas removes one. The release methods release
    * each surface but leave the entries in the map.
    */
   protected Hashtable contexts;
   protected static final int FLAG_CLIP = 16;
   // Stored scaled: slotId * 1870537075 is the index into slotInUse.
   public final int slotId;
   public static final int STATE_ACTIVE = 1;
   public static final int STATE_IDLE = 0;
   /**
    * The protected FLAG_ values are distinct single bits from 1 to 32, so several can be combined
    * in one int with | and tested with &.
    */
   protected static final int FLAG_DEPTH = 1;
   protected static final int FLAG_BLEND = 2;
   protected static final int FLAG_TEXTURE = 4;
   protected static final int FLAG_LIGHT = 8;
   static final int FLAG_FOG = 4;
   protected static final int FLAG_STENCIL = 32;
   public static final int STATE_NONE = 0;
   // Stored scaled: stackTop * 2108674579 is the index of the top pushed target, -1 when the stack is empty.
   int stackTop;
   public static final int STATE_READY = 2;
   /**
    * The object that drawing goes to: the top pushed target while the stack is non-empty,
    * otherwise normally currentContext. pushState and popState keep it in step, and getTopContext
    * and getTopState return it.
    */
   protected BaseObject surface;

   public abstract void drawRegion(
      int x, int y, int width, int height, int color, int alpha
   );

   public abstract DeviceCaps currentSurface();

   /**
    * Guard is not read. Any RuntimeException from flushRange is rethrown through ExceptionWrapper
    * with a short location tag; the try/catch methods of this class share this pattern. A
    * StartupException passes through unchanged.
    */
   public final void flushAll(int guard) throws StartupException {
      try {
         this.flushRange(0, 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.z(" + ')');
      }
   }

   /**
    * Forwards to drawImage with mode fixed at 1. Guard is not read.
    */
   public final void drawLine(int x, int y, int width, int height, int color, short guard) {
      try {
         this.drawImage(x, y, width, height, color, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.bg(" + ')');
      }
   }

   public abstract void transformPoint(float x, float y, float z, float[] out);

   abstract void bindSurface(int x, int y) throws StartupException;

   abstract void clearBuffers();

   abstract void beginFrame();

   public abstract int getViewportHeight();

   @Override
   protected void finalize() {
      try {
         // Runs when the object is collected, so an instance that was never released still frees
         // its slot. The guard passed is negative, as releaseCanvases needs in order to walk its
         // canvases.
         this.releaseCanvases((byte)-4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.finalize(" + ')');
      }
   }

   public abstract boolean isReady();

   public abstract boolean isOpen();

   /**
    * Same as fillRectByte and fillRectC without the try/catch: fillQuad with mode 1.
    */
   public final void fillRectQuick(int x, int y, int width, int height, int color) {
      this.fillQuad(x, y, width, height, color, 1);
   }

   public abstract boolean isVisible();

   public abstract void clearBuffers2();

   public abstract boolean isDirty();

   public RasterCanvas getTileSampler(int[] pixels, int offset, int scanWidth, int width, int height) {
      // Wraps pixels as a bitmap with the alpha flag always true. createBitmapRef, createBitmapB
      // and createSprite make the same call.
      return this.createBitmap(pixels, offset, scanWidth, width, height, true);
   }

   public abstract boolean isTextured();

   public abstract RasterCanvas createTexture(GlyphData request, boolean cached);

   /** createTexture under the name the location slot caches call it by. */
   public final RasterCanvas createCanvas(GlyphData request, boolean cached) {
      return this.createTexture(request, cached);
   }

   public abstract boolean isLit();

   public abstract void drawTextured(int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY);

   abstract void flushRange(int x, int y) throws StartupException;

   /**
    * Returns currentContext, not the pushed top; getTopContext returns the top. Guard is not read.
    */
   final EntityRenderer getCurrentContext(byte guard) {
      try {
         return this.currentContext;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ao(" + ')');
      }
   }

   public final void attachCanvas(Canvas canvas, int width, int height, byte guard) {
      try {
         // Registers a canvas once. A second call for a canvas already present does nothing even
         // if width and height differ, so size changes go through resizeCanvas.
         if (!this.contexts.containsKey(canvas)) {
            // For a new canvas the guard must be below 16, or IllegalStateException is thrown
            // before anything is created.
            if (guard >= 16) {
               throw new IllegalStateException();
            }

            // Repaint is turned off on the canvas before its context is created.
            Cache2.disableCanvasRepaint(canvas, -1263301456);
            // The guard passed to storeContext is above 366306984, so a null from createContext
            // throws instead of being dropped silently.
            this.storeContext(canvas, this.createContext(canvas, width, height), 1409816467);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ay(" + ')');
      }
   }

   public abstract void setMaterial(SceneGraph scene);

   /**
    * Writes width into size[0] and height into size[1], so size needs at least two entries. With
    * no current context both become 0. The values come from currentContext even while a pushed
    * target is on top. getSize, fillSize and getSizeAlt do the same without the try/catch.
    */
   public void fillViewport(int[] size) {
      try {
         if (null != this.currentContext) {
            size[0] = this.currentContext.getWidth();
            size[1] = this.currentContext.getHeight();
         } else {
            // dimensions is the same array as size, so both entries are cleared.
            int[] dimensions = size;
            size[1] = 0;
            dimensions[0] = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.aj(" + ')');
      }
   }

   public final void activateCanvas(Canvas canvas, int guard) {
      try {
         EntityRenderer renderer = (EntityRenderer)this.contexts.get(canvas);
         // A canvas that was never attached, or has been detached, throws.
         if (null == renderer) {
            throw new RuntimeException();
         }

         // Switching canvases is refused while more than one target is pushed, and also while
         // surface differs from currentContext. A pushed target that is still on top blocks the
         // switch.
         if (this.stackTop * 2108674579 <= 0) {
            // Only guard 1524643927 gets past these checks.
            if (guard != 1524643927) {
               while (true) {
               }
            }

            if (this.currentContext == this.surface) {
               if (this.surface != null) {
                  if (guard != 1524643927) {
                     while (true) {
                     }
                  }

                  // The old context is detached before the new one is attached, so the outgoing
                  // context never stays attached alongside the new one.
                  this.surface.onDetach();
               }

               // surface follows the new canvas only when the stack is empty. At decoded index
               // 0 the pushed target stays on top, while currentContext still changes underneath
               // it.
               if (2108674579 * this.stackTop < 0) {
                  if (guard != 1524643927) {
                     throw new IllegalStateException();
                  }

                  this.surface = renderer;
               }

               // currentContext follows the new canvas here whether or not surface moved above.
               this.currentContext = renderer;
               renderer.onAttach();
               return;
            }

            if (guard != 1524643927) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.au(" + ')');
      }
   }

   public final void resizeCanvas(Canvas canvas, int width, int height, byte guard) {
      try {
         // The lookup does not create anything, so resizing a canvas that was never attached does
         // not register it.
         EntityRenderer renderer = (EntityRenderer)this.contexts.get(canvas);
         if (renderer == null) {
            // For an unknown canvas, a guard of 46 or less returns quietly and a larger guard
            // throws.
            if (guard <= 46) {
               return;
            }

            throw new RuntimeException();
         }

         // The new size goes to the renderer itself. The map entry and the stack are unchanged.
         renderer.applyShift(width, height);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ae(" + ')');
      }
   }

   public final void pushState(RenderBuffer target, int guard) {
      try {
         // A full stack (decoded top 3 or more) always throws. The guard only decides between
         // IllegalStateException and RuntimeException, and either one is wrapped.
         if (this.stackTop * 2108674579 >= 3) {
            if (guard != -712797823) {
               throw new IllegalStateException();
            }

            throw new RuntimeException();
         }

         // Detaches whatever is drawn to now: the current top target, or currentContext when the
         // stack is empty. With an empty stack a canvas must have been activated first, since
         // currentContext is dereferenced.
         if (this.stackTop * 2108674579 >= 0) {
            this.contextStack[this.stackTop * 2108674579].onDetach();
         } else {
            this.currentContext.onDetach();
         }

         // Moves the decoded top up by one and stores into the new top entry. surface always
         // follows the newest pushed target.
         this.contextStack[(this.stackTop -= 1894594533) * 2108674579] = target;
         this.surface = target;
         // Example: from an empty stack, pushing A stores it at index 0 and makes it surface.
         // Pushing B then detaches A, stores B at index 1 and makes B surface.
         target.onAttach();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ai(" + ')');
      }
   }

   public final void popState(RenderBuffer target, byte guard) {
      try {
         // Only the target currently on top can be popped; an empty stack or any other target
         // throws. A guard of 32 throws IllegalStateException instead.
         if (2108674579 * this.stackTop >= 0) {
            if (guard == 32) {
               throw new IllegalStateException();
            }

            if (this.contextStack[this.stackTop * 2108674579] == target) {
               // Moves the decoded top down one and clears the entry just vacated, which is the
               // new top plus one. Example: with A at 0 and B at 1, popping B leaves top 0 and
               // nulls index 1. B is detached, and A becomes surface and is attached again.
               this.contextStack[(this.stackTop -= -1894594533) * 2108674579 + 1] = null;
               target.onDetach();
               // Whatever is uncovered becomes surface and is attached again: the next pushed
               // target, or currentContext when the stack is now empty.
               if (2108674579 * this.stackTop >= 0) {
                  if (guard == 32) {
                     while (true) {
                     }
                  }

                  this.surface = this.contextStack[2108674579 * this.stackTop];
                  this.contextStack[2108674579 * this.stackTop].onAttach();
               } else {
                  this.surface = this.currentContext;
                  this.currentContext.onAttach();
               }

               return;
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ag(" + ')');
      }
   }

   /** pushState under the names LoadTask and SceneRenderer call it by. */
   public final void attachBuffer(RenderBuffer target, int guard) {
      this.pushState(target, guard);
   }

   /**
    * Same as attachBuffer: forwards to pushState with the caller's guard.
    */
   public final void bindRenderTarget(RenderBuffer target, int guard) {
      this.pushState(target, guard);
   }

   /** popState under the names LoadTask and SceneRenderer call it by. */
   public final void detachBuffer(RenderBuffer target, byte guard) {
      this.popState(target, guard);
   }

   /**
    * Same as detachBuffer: forwards to popState with the caller's guard.
    */
   public final void unbindRenderTarget(RenderBuffer target, byte guard) {
      this.popState(target, guard);
   }

   /**
    * The bits of mask that flags lacks, as the toolkit's getWidth. A cached model built with flags
    * serves a request for mask only when this is 0. For example, flags 0b0110 and mask 0b0011 give
    * 0b0001.
    */
   public int compareFlags(int flags, int mask) {
      return this.getWidth(flags, mask);
   }

   /** The union of both flag sets, for a model that must serve both requests, as getHeight. */
   public int mergeFlags(int flags, int mask) {
      return this.getHeight(flags, mask);
   }

   /** A new render target of this toolkit, as currentState. */
   public final RenderBuffer createBuffer() {
      return this.currentState();
   }

   /**
    * Builds the backend context for one canvas at the given size. attachCanvas and its variants
    * store the result and treat null as an error.
    */
   abstract EntityRenderer createContext(Canvas canvas, int width, int height);

   /** A new render target of this toolkit (SceneRenderer draws the map image into one). */
   public abstract RenderBuffer currentState();

   /** A new depth buffer of width by height for a render target. */
   public abstract DepthBuffer getBuffer(int width, int height);

   public abstract int[] getPixelBlock(int x, int y, int width, int height);

   abstract void resetState();

   public abstract void swapBuffers();

   public abstract void setParameter(int index, Position value);

   public abstract void setScale(float x, float y);

   public abstract void finishDrawing();

   public abstract void clipRect(int x, int y, int width, int height);

   public abstract boolean hasAlpha();

   public abstract void queryLimits(int[] limits);

   public abstract void setBlendMode(int source, int dest);

   abstract void endFrame();

   public final void drawSpriteFast(int x, int y, int width, int height, int color, int guard) {
      try {
         this.drawRect(x, y, width, height, color, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.am(" + ')');
      }
   }

   public final void drawRectFast(int x, int y, int width, int height, byte guard) {
      try {
         this.drawSpan(x, y, width, height, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.aw(" + ')');
      }
   }

   public abstract boolean isDepthEnabled();

   public abstract int projectPoint(int x, int y, int z, int width, int height, int depth);

   /**
    * Returns surface, the object drawing goes to, which is a pushed target when the stack is
    * non-empty. Guard is not read.
    */
   public final BaseObject getTopContext(int guard) {
      try {
         return this.surface;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ac(" + ')');
      }
   }

   public abstract boolean isStencilEnabled();

   public abstract void drawRect(int x, int y, int width, int height, int color, int mode);

   public abstract void drawBytes(int x, int y, int width, int height, int color, int alpha, byte[] data, int offset, int stride);

   public abstract void drawTriangle(
      int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode
   );

   abstract void drawSpan(int x, int y, int width, int height, int mode);

   public abstract void drawSpanFast(int x, int y, int width, int height, int mode);

   public abstract void fillRect(int x, int y, int width, int height, int color);

   public abstract void drawImage(int x, int y, int width, int height, int color, int mode);

   public abstract void drawMesh(int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY);

   public abstract void drawPolygon(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

   public abstract void drawLitMesh(
      int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY, int scale, int rotation, int mode
   );

   public abstract void drawGlyph(int x, int y, int width, int height, int color, int alpha, int mode);

   public abstract int measureText(int x, int y, int width, int height, int color, int mode);

   public abstract ClientUtil getLayer(int index);

   public abstract void setLayer(ClientUtil layer);

   public abstract void setViewport(int x, int y, int width, int height);

   public abstract RasterCanvas createSurface(int width, int height, boolean alpha, boolean managed);

   public abstract RasterCanvas createBitmap(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha);

   public static RenderContext create(int mode, Canvas canvas, TileSampler host, Archive archive, int setting) {
      // A null canvas is allowed and gives a size of 0 by 0.
      int canvasWidth = 0;
      int canvasHeight = 0;
      if (null != canvas) {
         Dimension size = canvas.getSize();
         canvasWidth = size.width;
         canvasHeight = size.height;
      }

      // The width and height read above are passed along with the other arguments. This method
      // adds no checks of its own.
      return PixelMode.createRenderer(
         mode, canvas, host, archive, setting, canvasWidth, canvasHeight, -2071464591
      );
   }

   public abstract boolean isEnabled();

   public abstract RasterCanvas createSurfaceAt(
      int x, int y, int width, int height, boolean alpha
   );

   public abstract GlyphStyle createState(int width, int height, int[] pixels, int[] palette);

   public abstract void setTexture(int index, GlyphStyle style, int x, int y);

   RenderContext(TileSampler host) {
      try {
         // stackTop starts at the same constant that pushState subtracts to move the decoded top
         // up one, so the decoded top starts at -1: the stack is empty.
         this.stackTop = 1894594533;
         this.contexts = new Hashtable();
         // Four entries, the most pushState allows before it refuses.
         this.contextStack = new RenderBuffer[4];
         this.host = host;
         int slot = -1;

         // Takes the lowest free slot. Example: with slots 0 and 1 in use, a new instance marks
         // and takes slot 2.
         for (int i = 0; i < MAX_SLOTS; i++) {
            if (!slotInUse[i]) {
               slotInUse[i] = true;
               slot = i;
               break;
            }
         }

         // With all eight slots taken, the IllegalStateException is wrapped and no instance is
         // built.
         if (-1 == slot) {
            throw new IllegalStateException("");
         } else {
            this.slotId = 1660152763 * slot;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.<init>(" + ')');
      }
   }

   final void storeContext(Canvas canvas, EntityRenderer ctx, int guard) {
      try {
         // A null context returns quietly for a guard up to 366306984 and throws above it. The
         // callers in this class all pass larger guards, so for them null is an error. A non-null
         // context replaces any earlier entry for the same canvas.
         if (null == ctx) {
            if (guard <= 366306984) {
               return;
            }

            throw new RuntimeException();
         }

         this.contexts.put(canvas, ctx);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ar(" + ')');
      }
   }

   public abstract Vector3 getPipeline();

   abstract void dispose();

   public abstract boolean isPaused();

   public abstract int getWidth(int x, int y);

   public abstract int getHeight(int x, int y);

   public abstract HeightMap createMap(int width, int height, int[][] heights, int[][] colors, int scale, int offsetX, int offsetY);

   /**
    * Same as fillViewport without the try/catch.
    */
   public void getSize(int[] size) {
      if (null != this.currentContext) {
         size[0] = this.currentContext.getWidth();
         size[1] = this.currentContext.getHeight();
      } else {
         int[] dimensions = size;
         size[1] = 0;
         dimensions[0] = 0;
      }
   }

   public abstract void setFont(ScriptOps4 font);

   public abstract void setPipeline(Vector3 buffer);

   public abstract Vector3 getPipelineState();

   public abstract void setSmoothing(boolean enabled);

   public abstract void setCamera(BufferBank camera);

   public abstract BufferBank getCamera();

   /**
    * Calls Canvas.setIgnoreRepaint(true) through reflection and swallows any exception, so a
    * canvas on which the call fails keeps its default repaint handling. disableRepaintAlt and
    * disableRepaintB are identical.
    */
   public static void disableRepaint(Canvas canvas) {
      try {
         Class.forName("java.awt.Canvas")
            .getMethod("setIgnoreRepaint", Boolean.TYPE)
            .invoke(canvas, Boolean.TRUE);
      } catch (Exception e) {
      }
   }

   /**
    * Like storeContext but with no guard: a null context always throws.
    */
   final void putContext(Canvas canvas, EntityRenderer ctx) {
      if (null == ctx) {
         throw new RuntimeException();
      } else {
         this.contexts.put(canvas, ctx);
      }
   }

   public abstract void setFlags(int flags);

   public abstract ScriptOps4 interpolateFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out);

   public abstract void drawFrame(int x, int y, int width, int height, int color, int alpha);

   public abstract int getFrameCount();

   /**
    * Builds a new Sprite from the arguments on each call; nothing is cached or registered here.
    * createLightAt does the same without the try/catch.
    */
   public Sprite createLight(int x, int y, int z, int radius, int color, float intensity) {
      try {
         return new Sprite(x, y, z, radius, color, intensity);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.cp(" + ')');
      }
   }

   public abstract void setLights(int count, Sprite[] lights);

   public abstract ScriptOps4 createFont(int x, int y, int width, int height, int color, int alpha);

   public abstract ScriptOps4 blendFont(ScriptOps4 from, ScriptOps4 to, float amount, ScriptOps4 out);

   public abstract void setFontStyle(ScriptOps4 font);

   public abstract boolean isCulling();

   public abstract RasterCanvas createBuffer(int x, int y, int width, int height, boolean alpha);

   public abstract boolean isSorted();

   /**
    * Calls transform with the last three arguments fixed at 0, 1 and 1. Guard is not read.
    * translateB is the same without the try/catch.
    */
   public void translate(float x, float y, float z, byte guard) {
      try {
         this.transform(x, y, z, 0.0F, 1.0F, 1.0F);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.cz(" + ')');
      }
   }

   abstract void transform(float x, float y, float z, float angle, float scaleX, float scaleY);

   public abstract void fillQuad(int x, int y, int width, int height, int color, int mode);

   public abstract void flush();

   public abstract void setOption(int index, Position value);

   public abstract void setColor(int index, Position value);

   public abstract void clear();

   public abstract void projectVector(float x, float y, float z, float[] out);

   abstract void setDepthTest(boolean enabled);

   public abstract void setBlend(boolean enabled);

   public abstract void unprojectPoint(float x, float y, float z, float[] out);

   public abstract DeviceCaps getVertexState();

   public abstract DeviceCaps getIndexState();

   public abstract boolean isValid();

   public abstract void drawCircle(int x, int y, int width, int height, int color, int alpha);

   /**
    * Forwards to drawSpan with mode 1, as moveToAlt and drawRectFast do.
    */
   public final void moveTo(int x, int y, int width, int height) {
      this.drawSpan(x, y, width, height, 1);
   }

   public abstract void enableAll();

   public abstract void disableAll();

   public abstract GlyphStyle createRenderState(
      int width, int height, int[] pixels, int[] palette
   );

   public abstract void drawEllipse(int x, int y, int width, int height, int color, int alpha);

   abstract void recycle();

   public abstract void setDrawMode(int mode);

   public abstract int getMaxTextures();

   public abstract int getMaxLights();

   public abstract int getDepthBits();

   /**
    * True for modes 1, 3 and 5. Of the five modes createByMode accepts, the other two, 0 and 2,
    * are the ones isSoftwareMode accepts, so each accepted mode passes exactly one of the two
    * tests. isPrimitiveModeB is identical.
    */
   public static boolean isPrimitiveMode(int mode) {
      return mode == MODE_SOFTWARE || MODE_DIRECT == mode || mode == MODE_BUFFERED;
   }

   public abstract RasterCanvas loadTexture(GlyphData request, boolean cached);

   public abstract boolean isAnimated();

   public final void drawRectOffset(int x, int y, int width, int height, int color) {
      this.drawRect(x, y, width, height, color, 1);
   }

   public abstract boolean isTransparent();

   public abstract boolean isMultisampled();

   public abstract void drawPoint(int x, int y, int width, int height, int color);

   public abstract boolean isClipped();

   public abstract boolean isSmooth();

   public abstract boolean isFogged();

   public abstract boolean isLocked();

   public abstract boolean isCompressed();

   public abstract void setCulling(boolean enabled);

   abstract void setLighting(boolean enabled);

   abstract void setFog(boolean enabled);

   public abstract void setStencil(boolean enabled);

   public abstract void setDither(boolean enabled);

   public abstract void setTextFont(ScriptOps4 font);

   public abstract int[] getPixels(int x, int y, int width, int height);

   public abstract int[] getDepths(int x, int y, int width, int height);

   public abstract void resetDepth();

   public abstract void presentFrame();

   public final void fillRectDirect(int x, int y, int width, int height) {
      this.fillRect(x, y, width, height, 1);
   }

   public void fillSize(int[] size) {
      if (null != this.currentContext) {
         size[0] = this.currentContext.getWidth();
         size[1] = this.currentContext.getHeight();
      } else {
         int[] dimensions = size;
         size[1] = 0;
         dimensions[0] = 0;
      }
   }

   public abstract void setClipEnabled(boolean enabled);

   public abstract void drawPixels(int x, int y, int width, int height, int color, int alpha, byte[] data, int offset, int stride);

   abstract void endBatch();

   public abstract void setOffset(float x, float y);

   public abstract ClientUtil getLayerAt(int index);

   public abstract void setLightArray(int count, Sprite[] lights);

   /**
    * finalize and the release helpers in this class pass negative guards, which the loop body
    * below needs.
    */
   public void releaseCanvases(byte guard) {
      try {
         // The slot is freed before any surface is released, so it is freed even if a release
         // below throws.
         slotInUse[this.slotId * 1870537075] = false;
         // Each registered canvas has its surface released. The entries stay in contexts, and
         // currentContext, surface and the stack are not changed.
         Enumeration enumeration = this.contexts.keys();

         while (enumeration.hasMoreElements()) {
            if (guard >= 0) {
               while (true) {
               }
            }

            Canvas canvas = (Canvas)enumeration.nextElement();
            EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
            ctx.releaseSurface();
         }

         // clearBuffers runs last, after every canvas surface has been released.
         this.clearBuffers();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.f(" + ')');
      }
   }

   public abstract void reset();

   public abstract void clipRegion(int x, int y, int width, int height);

   public abstract void scissorRegion(int x, int y, int width, int height);

   public abstract void mask(int x, int y, int width, int height);

   public abstract void fillMask(int x, int y, int width, int height);

   public abstract RenderBuffer getActiveState();

   public abstract void strokeRect(int x, int y, int width, int height);

   public abstract void setPixelFormat(int x, int y);

   public abstract void drawOutline(int x, int y, int width, int height, int color, int alpha);

   public abstract boolean isActive();

   public abstract void drawShaded(int x, int y, int width, int height, int color, int alpha);

   public abstract void drawAlpha(int x, int y, int width, int height, int color, int alpha);

   public abstract RasterCanvas createSurfaceEx(
      int width, int height, boolean alpha, boolean managed
   );

   /** Fills the triangle (x1, y1), (x2, y2), (x3, y3) through the 0/1 shape mask. */
   public abstract void N(int x1, int y1, int x2, int y2, int x3, int y3, byte[] shape, int color, int mode);

   public abstract void setQuality(int index, Position value);

   public abstract ScriptOps4 createFontGlyph(int x, int y, int width, int height, int color, int alpha);

   /**
    * Same as attachCanvas without the guard check or the try/catch.
    */
   public final void attachCanvasAt(Canvas canvas, int width, int height) {
      if (!this.contexts.containsKey(canvas)) {
         Cache2.disableCanvasRepaint(canvas, -1992390686);
         this.storeContext(canvas, this.createContext(canvas, width, height), 612095189);
      }
   }

   public abstract void drawTile(int x, int y, int width, int height, int color);

   public abstract void bindLayer(ClientUtil layer);

   /**
    * Same as pushState without the guard or the try/catch: a full stack throws a bare
    * RuntimeException. pushStateAlt and pushStateB are identical.
    */
   public final void pushStateChecked(RenderBuffer target) {
      if (this.stackTop * 2108674579 >= 3) {
         throw new RuntimeException();
      } else {
         if (this.stackTop * 2108674579 >= 0) {
            this.contextStack[this.stackTop * 2108674579].onDetach();
         } else {
            this.currentContext.onDetach();
         }

         this.contextStack[(this.stackTop -= 1894594533) * 2108674579] = target;
         this.surface = target;
         target.onAttach();
      }
   }

   public abstract void setIndex(int index);

   public abstract void drawTexturedQuad(
      int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY
   );

   public abstract void drawComposite(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

   public abstract void setTint(int red, int green, int blue);

   public abstract void setAttribute(int index, Position value);

   public abstract boolean isBound();

   public abstract void drawBlended(
      int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY
   );

   /**
    * Same as releaseCanvases without the guard or the try/catch. releaseAllAlt is identical.
    */
   public void releaseAll() {
      slotInUse[this.slotId * 1870537075] = false;
      Enumeration enumeration = this.contexts.keys();

      while (enumeration.hasMoreElements()) {
         Canvas canvas = (Canvas)enumeration.nextElement();
         EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
         ctx.releaseSurface();
      }

      this.clearBuffers();
   }

   public abstract void drawBatchTextured(
      int x,
      int y,
      int width,
      int height,
      int color,
      int alpha,
      GlyphStyle style,
      int originX,
      int originY,
      int scale,
      int rotation,
      int mode
   );

   public abstract void drawBatchBlended(
      int x,
      int y,
      int width,
      int height,
      int color,
      int alpha,
      GlyphStyle style,
      int originX,
      int originY,
      int scale,
      int rotation,
      int mode
   );

   public abstract void drawBox(int x, int y, int width, int height, int color, int alpha, int mode);

   public abstract int getColorAt(int x, int y, int width, int height, int color, int alpha);

   abstract void setWireframe(boolean enabled);

   public abstract int getDepthAt(int x, int y, int width, int height, int color, int alpha);

   public abstract int getStencilAt(int x, int y, int width, int height, int color, int alpha);

   public abstract Vector3 getProjection();

   public abstract ClientUtil getLayerIndex(int index);

   public abstract void addRect(int x, int y, int width, int height);

   public final void detachCanvas(Canvas canvas) {
      // Releases the context before unmapping it. An unknown canvas is a no-op. currentContext and
      // surface are not changed here.
      if (this.contexts.containsKey(canvas)) {
         ((EntityRenderer)this.contexts.get(canvas)).releaseSurface();
         this.contexts.remove(canvas);
      }
   }

   abstract void resetRange(int x, int y) throws StartupException;

   public abstract RasterCanvas createBitmapEx(
      int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha
   );

   public abstract void setPosition(float x, float y);

   public abstract RasterCanvas createTextureData(GlyphData request, boolean cached);

   public abstract RasterCanvas createTextureImage(GlyphData request, boolean cached);

   public RasterCanvas createBitmapRef(int[] pixels, int offset, int scanWidth, int width, int height) {
      return this.createBitmap(pixels, offset, scanWidth, width, height, true);
   }

   public abstract void setTextureAt(int index, GlyphStyle style, int x, int y);

   public abstract void setTextureSlot(int index, GlyphStyle style, int x, int y);

   public abstract LayerBase createProgram(SpriteFactory factory, GlyphData[] glyphs, boolean shared);

   public abstract void clearState();

   public abstract LayerBase createShader(SpriteFactory factory, GlyphData[] glyphs, boolean shared);

   public abstract void setClipMode(int mode);

   public abstract RenderBase2 createVertexBuffer(Model2 data, int x, int y, int width, int height);

   public abstract RenderBase2 createIndexBuffer(Model2 data, int x, int y, int width, int height);

   public abstract int getRed(int x, int y);

   public abstract int getGreen(int x, int y);

   public abstract int getBlue(int x, int y);

   public abstract int getAlpha(int x, int y);

   public abstract RasterCanvas createBufferEx(
      int x, int y, int width, int height, boolean alpha
   );

   public abstract HeightMap createMapA(int width, int height, int[][] heights, int[][] colors, int scale, int offsetX, int offsetY);

   public abstract HeightMap createMapB(int width, int height, int[][] heights, int[][] colors, int scale, int offsetX, int offsetY);

   public abstract HeightMap createMapC(int width, int height, int[][] heights, int[][] colors, int scale, int offsetX, int offsetY);

   public abstract BufferBank getModelView();

   public abstract Vector3 getProjection2();

   public abstract Vector3 getFontState();

   public abstract Vector3 getTextureState();

   public final void fillRectAlt(int x, int y, int width, int height) {
      this.fillRect(x, y, width, height, 1);
   }

   public abstract RenderBase2 createBufferAlt(
      Model2 data, int x, int y, int width, int height
   );

   public abstract int getMaxSize();

   public final void detachCanvasChecked(Canvas canvas, int guard) {
      try {
         if (this.contexts.containsKey(canvas)) {
            // For a registered canvas, only guard -625727479 gets past this check. An unknown
            // canvas returns without the guard being looked at.
            if (guard != -625727479) {
               while (true) {
               }
            }

            ((EntityRenderer)this.contexts.get(canvas)).releaseSurface();
            this.contexts.remove(canvas);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.at(" + ')');
      }
   }

   public abstract int getMinSize();

   public abstract int getStride();

   public Sprite createLightAt(
      int x, int y, int z, int radius, int color, float intensity
   ) {
      return new Sprite(x, y, z, radius, color, intensity);
   }

   public abstract void setLightsAt(int count, Sprite[] lights);

   public abstract void setLightsAlt(int count, Sprite[] lights);

   public abstract void setCenter(float x, float y);

   public abstract void setMaterialA(SceneGraph scene);

   public abstract void setMaterialB(SceneGraph scene);

   public abstract void setPipelineA(Vector3 buffer);

   public abstract void setPipelineB(Vector3 buffer);

   public abstract Vector3 getPipelineA();

   public abstract Vector3 getPipelineB();

   public abstract void setCameraA(BufferBank camera);

   abstract void setFrustum(float left, float right, float bottom, float top, float near, float far);

   public abstract void setNear(float near);

   public abstract void setFar(float far);

   public abstract void setFovRect(
      int mode, float x, float y, float z, float width, float height
   );

   public abstract void setViewRect(
      int mode, float x, float y, float z, float width, float height
   );

   public abstract void setScissor(int x, int y, int size);

   /**
    * Always asks createSurface for an unmanaged surface (last argument false). Guard is not read.
    * createCanvas(int, int, boolean, int) is the variant that passes true.
    */
   public RasterCanvas createSurfaceChecked(int width, int height, boolean alpha, int guard) {
      try {
         return this.createSurface(width, height, alpha, false);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.bm(" + ')');
      }
   }

   abstract void drawLayer(int x, int y, int width, int height, int color);

   /**
    * Same rules as activateCanvas without the guard or the try/catch. An unknown canvas, more than
    * one pushed target, or a surface that differs from currentContext throws a bare
    * RuntimeException.
    */
   public final void activateCanvasChecked(Canvas canvas) {
      EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
      if (null == ctx) {
         throw new RuntimeException();
      } else if (this.stackTop * 2108674579 <= 0 && this.currentContext == this.surface) {
         if (this.surface != null) {
            this.surface.onDetach();
         }

         if (2108674579 * this.stackTop < 0) {
            this.surface = ctx;
         }

         this.currentContext = ctx;
         ctx.onAttach();
      } else {
         throw new RuntimeException();
      }
   }

   public abstract void setRegion(int x, int y, int width, int height);

   public abstract void setAntialias(boolean enabled);

   /**
    * True for modes 0 and 2 only. isSoftwareAlt is identical.
    */
   public static boolean isSoftwareMode(int mode) {
      return 0 == mode || 2 == mode;
   }

   public abstract ScriptOps4 createFontAt(
      int x, int y, int width, int height, int color, int alpha
   );

   public abstract BufferBank getCameraA();

   abstract void resetRangeChecked(int x, int y) throws StartupException;

   public abstract void setClipRect(int x, int y, int width, int height);

   public abstract boolean isRendering();

   public abstract void drawBar(int x, int y, int width, int height, int color);

   public abstract boolean isDirtyFlag();

   public abstract boolean isMapped();

   public abstract void invalidate();

   public final void activateCanvasAlt(Canvas canvas) {
      EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
      if (null == ctx) {
         throw new RuntimeException();
      } else if (this.stackTop * 2108674579 <= 0 && this.currentContext == this.surface) {
         if (this.surface != null) {
            this.surface.onDetach();
         }

         if (2108674579 * this.stackTop < 0) {
            this.surface = ctx;
         }

         this.currentContext = ctx;
         ctx.onAttach();
      } else {
         throw new RuntimeException();
      }
   }

   public abstract void setBufferMode(int mode);

   public abstract void drawGrid(int x, int y, int width, int height);

   /**
    * releaseCanvases with a fixed negative guard. releaseAlt, releaseQuietAlt and releaseQuietB
    * differ only in the value.
    */
   void releaseQuiet() {
      this.releaseCanvases((byte)-13);
   }

   public abstract void transformVector(float x, float y, float z, float[] out);

   public abstract void setMode(int index, Position value);

   /**
    * drawSpanFast with mode 1. Guard is not read.
    */
   public final void fillRectShort(int x, int y, int width, int height, short guard) {
      try {
         this.drawSpanFast(x, y, width, height, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.bh(" + ')');
      }
   }

   public abstract void setFilter(int index, Position value);

   public abstract void setWrap(int index, Position value);

   public final void fillRectByte(int x, int y, int width, int height, int color, byte guard) {
      try {
         this.fillQuad(x, y, width, height, color, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ab(" + ')');
      }
   }

   public abstract int getBufferSize();

   public static void disableRepaintAlt(Canvas canvas) {
      try {
         Class.forName("java.awt.Canvas")
            .getMethod("setIgnoreRepaint", Boolean.TYPE)
            .invoke(canvas, Boolean.TRUE);
      } catch (Exception e) {
      }
   }

   public abstract void lock();

   public abstract void unlock();

   public abstract void drawTriangleAlt(
      int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode
   );

   public abstract RasterCanvas createSurfaceAlt(
      int width, int height, boolean alpha, boolean managed
   );

   public abstract void projectVectorAlt(float x, float y, float z, float[] out);

   public abstract void unprojectVector(float x, float y, float z, float[] out);

   public abstract GlyphStyle createStateAlt(
      int width, int height, int[] pixels, int[] palette
   );

   void releaseAlt() {
      this.releaseCanvases((byte)-87);
   }

   public void releaseAllAlt() {
      slotInUse[this.slotId * 1870537075] = false;
      Enumeration enumeration = this.contexts.keys();

      while (enumeration.hasMoreElements()) {
         Canvas canvas = (Canvas)enumeration.nextElement();
         EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
         ctx.releaseSurface();
      }

      this.clearBuffers();
   }

   void releaseQuietAlt() {
      this.releaseCanvases((byte)-117);
   }

   void releaseQuietB() {
      this.releaseCanvases((byte)-65);
   }

   public abstract boolean isFlipped();

   public abstract boolean isClosed();

   public abstract boolean isPresented();

   public abstract boolean isPacked();

   public abstract boolean isLoaded();

   abstract EntityRenderer createContextA(Canvas canvas, int width, int height);

   abstract EntityRenderer createContextB(Canvas canvas, int width, int height);

   public abstract void setTime(float time);

   abstract void drawLayerAlt(int x, int y, int width, int height, int color);

   public abstract void present();

   /**
    * Returns true for every guard value.
    */
   public boolean isEnabledFor(int guard) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.ct(" + ')');
      }
   }

   public abstract boolean isAvailable();

   public abstract GlyphStyle createStateA(
      int width, int height, int[] pixels, int[] palette
   );

   public abstract GlyphStyle createStateB(
      int width, int height, int[] pixels, int[] palette
   );

   abstract void applyTransform(float x, float y, float z, float angle, float scaleX, float scaleY);

   public abstract void setPixel(int x, int y, int color);

   public abstract void fillArea(int x, int y, int width, int height);

   public abstract void clearArea(int x, int y, int width, int height);

   public abstract void getClip(int[] clip);

   public abstract void setClipEnabled2(boolean enabled);

   public void getSizeAlt(int[] size) {
      if (null != this.currentContext) {
         size[0] = this.currentContext.getWidth();
         size[1] = this.currentContext.getHeight();
      } else {
         int[] dimensions = size;
         size[1] = 0;
         dimensions[0] = 0;
      }
   }

   public abstract RasterCanvas createBufferAlt2(
      int x, int y, int width, int height, boolean alpha
   );

   public abstract boolean isOpaque();

   public abstract boolean isFrozen();

   public abstract boolean isScaled();

   public abstract int getIndex(int x, int y);

   public abstract RenderBuffer getStateAlt();

   public RasterCanvas createSurfaceSimple(int width, int height, boolean alpha) {
      return this.createSurface(width, height, alpha, false);
   }

   public abstract void drawSprite(int x, int y, int width, int height, int color, int alpha);

   /**
    * Synchronized on the class, so no two threads can run this method or createByModeAlt at the
    * same time. Width and height reach only the mode 0 and MODE_OPENGL backends. The other three
    * take setting, and MODE_BUFFERED and MODE_DIRECT also take the archive.
    */
   static synchronized RenderContext createByMode(int mode, Canvas canvas, TileSampler host, Archive archive, int setting, int width, int height) {
      if (0 == mode) {
         return ScriptDispatcher.createRenderer(canvas, host, width, height, (byte)68);
      } else if (MODE_OPENGL == mode) {
         return ModeType.createRenderer(canvas, host, width, height, -1511128099);
      } else if (MODE_SOFTWARE == mode) {
         return CanvasRendererFactory.create(canvas, host, setting);
      } else if (MODE_BUFFERED == mode) {
         return GlContextFactory.createGlCanvas(canvas, host, archive, setting);
      } else if (MODE_DIRECT == mode) {
         return RendererFactory.createPrimary(canvas, host, archive, setting);
      } else {
         // Any other mode, including 4 and negatives, throws IllegalArgumentException with an
         // empty message. Nothing in this method is wrapped.
         throw new IllegalArgumentException("");
      }
   }

   /**
    * Same dispatch as createByMode; only the byte passed to ScriptDispatcher differs.
    */
   static synchronized RenderContext createByModeAlt(int mode, Canvas canvas, TileSampler host, Archive archive, int setting, int width, int height) {
      if (0 == mode) {
         return ScriptDispatcher.createRenderer(canvas, host, width, height, (byte)-41);
      } else if (MODE_OPENGL == mode) {
         return ModeType.createRenderer(canvas, host, width, height, -1511128099);
      } else if (MODE_SOFTWARE == mode) {
         return CanvasRendererFactory.create(canvas, host, setting);
      } else if (MODE_BUFFERED == mode) {
         return GlContextFactory.createGlCanvas(canvas, host, archive, setting);
      } else if (MODE_DIRECT == mode) {
         return RendererFactory.createPrimary(canvas, host, archive, setting);
      } else {
         throw new IllegalArgumentException("");
      }
   }

   public abstract boolean isInitialized();

   public static boolean isPrimitiveModeB(int mode) {
      return mode == MODE_SOFTWARE || MODE_DIRECT == mode || mode == MODE_BUFFERED;
   }

   /**
    * Same as create; only the trailing int passed to PixelMode differs.
    */
   public static RenderContext createDefault(int mode, Canvas canvas, TileSampler host, Archive archive, int setting) {
      int canvasWidth = 0;
      int canvasHeight = 0;
      if (null != canvas) {
         Dimension size = canvas.getSize();
         canvasWidth = size.width;
         canvasHeight = size.height;
      }

      return PixelMode.createRenderer(
         mode, canvas, host, archive, setting, canvasWidth, canvasHeight, -2077673187
      );
   }

   public static boolean isSoftwareAlt(int mode) {
      return 0 == mode || 2 == mode;
   }

   /**
    * flushRange over (0, 0), as flushAll does, without the guard or the try/catch.
    */
   public final void flushDefault() throws StartupException {
      this.flushRange(0, 0);
   }

   public abstract void fillRectD2(
      int x, int y, int width, int height, int color, int alpha
   );

   public abstract void setPalette(int index, int color, int count);

   public static void disableRepaintB(Canvas canvas) {
      try {
         Class.forName("java.awt.Canvas")
            .getMethod("setIgnoreRepaint", Boolean.TYPE)
            .invoke(canvas, Boolean.TRUE);
      } catch (Exception e) {
      }
   }

   public final void fillRectFast(int x, int y, int width, int height) {
      this.drawSpanFast(x, y, width, height, 1);
   }

   public abstract BaseObject getSurface();

   /**
    * Same as getTopContext without the guard.
    */
   public final BaseObject getTopState() {
      return this.surface;
   }

   /**
    * getContextA, getContextB and getContextC all return currentContext, the same as
    * getCurrentContext.
    */
   final EntityRenderer getContextA() {
      return this.currentContext;
   }

   final EntityRenderer getContextB() {
      return this.currentContext;
   }

   final EntityRenderer getContextC() {
      return this.currentContext;
   }

   public abstract LayerBase createPipeline(SpriteFactory factory, GlyphData[] glyphs, boolean shared);

   /**
    * Same as attachCanvasAt: registers only a canvas not yet present.
    */
   public final void attachCanvasB(Canvas canvas, int width, int height) {
      if (!this.contexts.containsKey(canvas)) {
         Cache2.disableCanvasRepaint(canvas, -1928262278);
         this.storeContext(canvas, this.createContext(canvas, width, height), 1694629841);
      }
   }

   public final void fillRectB(int x, int y, int width, int height, int guard) {
      try {
         this.fillRect(x, y, width, height, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.bb(" + ')');
      }
   }

   abstract void recycleAll();

   /**
    * Same as detachCanvas.
    */
   public final void detachCanvasAlt(Canvas canvas) {
      if (this.contexts.containsKey(canvas)) {
         ((EntityRenderer)this.contexts.get(canvas)).releaseSurface();
         this.contexts.remove(canvas);
      }
   }

   public abstract DepthBuffer getSurfaceAt(int width, int height);

   public abstract void drawComposite2(
      int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3
   );

   /**
    * Same as activateCanvasChecked; activateCanvasAlt is identical too.
    */
   public final void activateCanvasB(Canvas canvas) {
      EntityRenderer ctx = (EntityRenderer)this.contexts.get(canvas);
      if (null == ctx) {
         throw new RuntimeException();
      } else if (this.stackTop * 2108674579 <= 0 && this.currentContext == this.surface) {
         if (this.surface != null) {
            this.surface.onDetach();
         }

         if (2108674579 * this.stackTop < 0) {
            this.surface = ctx;
         }

         this.currentContext = ctx;
         ctx.onAttach();
      } else {
         throw new RuntimeException();
      }
   }

   public final void pushStateAlt(RenderBuffer target) {
      if (this.stackTop * 2108674579 >= 3) {
         throw new RuntimeException();
      } else {
         if (this.stackTop * 2108674579 >= 0) {
            this.contextStack[this.stackTop * 2108674579].onDetach();
         } else {
            this.currentContext.onDetach();
         }

         this.contextStack[(this.stackTop -= 1894594533) * 2108674579] = target;
         this.surface = target;
         target.onAttach();
      }
   }

   public final void pushStateB(RenderBuffer target) {
      if (this.stackTop * 2108674579 >= 3) {
         throw new RuntimeException();
      } else {
         if (this.stackTop * 2108674579 >= 0) {
            this.contextStack[this.stackTop * 2108674579].onDetach();
         } else {
            this.currentContext.onDetach();
         }

         this.contextStack[(this.stackTop -= 1894594533) * 2108674579] = target;
         this.surface = target;
         target.onAttach();
      }
   }

   public abstract void setIndexAlt(int index);

   public final void popStateAlt(RenderBuffer target) {
      // Same as popState without the guard or the try/catch: only the target on top may be popped,
      // and anything else throws.
      if (!(2108674579 * this.stackTop < 0) && this.contextStack[this.stackTop * 2108674579] == target) {
         this.contextStack[(this.stackTop -= -1894594533) * 2108674579 + 1] = null;
         target.onDetach();
         if (2108674579 * this.stackTop >= 0) {
            this.surface = this.contextStack[2108674579 * this.stackTop];
            this.contextStack[2108674579 * this.stackTop].onAttach();
         } else {
            this.surface = this.currentContext;
            this.currentContext.onAttach();
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * fillQuad with mode 1, like fillRectQuick and fillRectByte.
    */
   public final void fillRectC(int x, int y, int width, int height, int color) {
      this.fillQuad(x, y, width, height, color, 1);
   }

   public abstract boolean isBusy();

   public abstract void flushPending();

   public final void drawRectAlt(int x, int y, int width, int height, int color) {
      this.drawRect(x, y, width, height, color, 1);
   }

   public final void moveToAlt(int x, int y, int width, int height) {
      this.drawSpan(x, y, width, height, 1);
   }

   public abstract RasterCanvas createTextureAlt(
      GlyphData request, boolean cached
   );

   public final void drawSpanB(int x, int y, int width, int height) {
      this.drawSpanFast(x, y, width, height, 1);
   }

   public abstract void clearAll();

   public final void drawSpanC(int x, int y, int width, int height) {
      this.drawSpanFast(x, y, width, height, 1);
   }

   public final void fillRectD(int x, int y, int width, int height) {
      this.fillRect(x, y, width, height, 1);
   }

   public abstract boolean isRunning();

   public abstract void drawTexturedAlt(
      int x, int y, int width, int height, int color, int alpha, GlyphStyle style, int originX, int originY
   );

   /**
    * drawImage with mode 1, as drawImageC and drawLine do.
    */
   public final void drawImageB(int x, int y, int width, int height, int color) {
      this.drawImage(x, y, width, height, color, 1);
   }

   public final void drawImageC(int x, int y, int width, int height, int color) {
      this.drawImage(x, y, width, height, color, 1);
   }

   /**
    * createSurface with managed false, like createSurfaceC and createSurfaceSimple.
    */
   public RasterCanvas createSurfaceB(int width, int height, boolean alpha) {
      return this.createSurface(width, height, alpha, false);
   }

   public RasterCanvas createSurfaceC(int width, int height, boolean alpha) {
      return this.createSurface(width, height, alpha, false);
   }

   public abstract LayerBase createPipelineB(SpriteFactory factory, GlyphData[] glyphs, boolean shared);

   public RasterCanvas createBitmapB(int[] pixels, int offset, int scanWidth, int width, int height) {
      return this.createBitmap(pixels, offset, scanWidth, width, height, true);
   }

   /**
    * createBitmap with alpha true inside the wrapping try/catch. Guard is not read.
    */
   public RasterCanvas createBitmapC(int[] pixels, int offset, int scanWidth, int width, int height, int guard) {
      try {
         return this.createBitmap(pixels, offset, scanWidth, width, height, true);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.by(" + ')');
      }
   }

   public abstract BufferBank getCameraB();

   public void translateB(float x, float y, float z) {
      this.transform(x, y, z, 0.0F, 1.0F, 1.0F);
   }

   static final void handleFrame(
      ObjectDefinition definition, TileGroup group, ScriptState state, int guard
   ) {
      try {
         boolean flag;
         // Pops one int off the script stack. Only the value 1 sets the flip; any other value,
         // such as 0 or 2, clears it.
         if (state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
            if (guard == -729958921) {
               throw new IllegalStateException();
            }

            flag = true;
         } else {
            flag = false;
         }

         definition.horizontalFlip = flag;
         // The entity is marked seen after the flag is set, so it is marked with the new value.
         ClientState.markEntitySeen(definition, 16342619);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.fk(" + ')');
      }
   }

   static final void refreshClients(byte guard) {
      try {
         // trackedCount is stored scaled and multiplied back here to get the number of indexSlots
         // entries to visit. Each slot holds a key into indexedNodes.
         for (int i = 0; i < -581940065 * client.trackedCount; i++) {
            int index = client.indexSlots[i];
            CacheNode node = (CacheNode)client.indexedNodes.get(index);
            // A key with no node in indexedNodes is skipped. The node value is cast to NpcActor,
            // so for tracked keys indexedNodes must hold only such values.
            if (node != null) {
               FileStream.refreshRegions((NpcActor)node.value, false, (byte)-37);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.hg(" + ')');
      }
   }

   static void setCookie(String settings, int guard) {
      try {
         // The settings are stored on client even when the cookie is not written or the write
         // below fails.
         client.cookieSettings = settings;
         // The browser cookie is written only when the render cache is not Renderer2.DEFAULT.
         if (LocationRenderer.getRenderCache(-1055252997) == Renderer2.DEFAULT) {
            if (guard <= 16777472) {
               while (true) {
               }
            }

            return;
         }

         // Any Throwable from reading applet parameters, formatting or running the script is
         // swallowed. A failed write leaves no trace beyond the stored settings.
         try {
            String cookiePrefix = MiscUtil.applet.getParameter(SlotKey.SLOT_35.text);
            String cookieDomain = MiscUtil.applet.getParameter(SlotKey.SLOT_3.text);
            String cookieBase = cookiePrefix + "settings=" + settings + "; version=1; path=/; domain=" + cookieDomain;
            String cookieValue;
            // An empty settings string gives a cookie that expires at the epoch with Max-Age=0,
            // which under the cookie standard makes the browser delete it.
            if (settings.length() == 0) {
               if (guard <= 16777472) {
                  while (true) {
                  }
               }

               cookieValue = cookieBase + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
            } else {
               // Otherwise the expiry is set ahead of the adjusted current time. The offset
               // 94608000000 is in milliseconds, and Max-Age 94608000 is the same span in seconds.
               cookieValue = cookieBase
                  + "; Expires="
                  + MapRegionLoader.formatDate(ModeType2.currentTimeAdjusted((byte)69) + 94608000000L)
                  + "; Max-Age="
                  + 94608000L;
            }

            // Escape for the JavaScript string literal so the value cannot end it early.
            String escapedValue = cookieValue.replace("\\", "\\\\").replace("\"", "\\\"");
            // The cookie is set by running a JavaScript assignment to document.cookie in the page
            // through BrowserBridge.
            BrowserBridge.evalScript(MiscUtil.applet, "document.cookie=\"" + escapedValue + "\"", -82554279);
         } catch (Throwable e) {
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.nk(" + ')');
      }
   }

   static final void stripTags(ScriptState state, byte guard) {
      try {
         // Pops the top string off the script string stack. A null there would throw on length().
         String raw = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         StringBuilder sb = new StringBuilder(raw.length());
         boolean inTag = false;
         int i = 0;

         // Drops every character from '<' up to and including the next '>'. Example: a<b>c becomes
         // ac. A '<' with no closing '>' drops the rest of the string, and a stray '>' is dropped
         // too.
         while (i < raw.length()) {
            char c = raw.charAt(i);
            if (c == '<') {
               if (guard <= 1) {
                  while (true) {
                  }
               }

               inTag = true;
            } else if ('>' == c) {
               inTag = false;
            } else if (!inTag) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               sb.append(c);
            }

            i++;
         }

         // Adds back the same constant the pop above subtracted, so the result lands in the slot
         // the input came from and the pointer ends where it started.
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = sb.toString();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.aaq(" + ')');
      }
   }

   static final void processQueue(ScriptState state, byte guard) {
      try {
         ScriptFrame frame;
         // useSecondaryLayer picks which frame supplies the entry and store. Only one of the two
         // layers is read per call.
         if (state.useSecondaryLayer) {
            if (guard >= 1) {
               while (true) {
               }
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame top = frame;
         // The frame's entry and store go with state to loadStringOperand, which does the work;
         // this method only selects the frame.
         ScriptOps2.loadStringOperand(top.entry, top.store, state, -20063312);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.oj(" + ')');
      }
   }

   static void searchItems(
      String searchPrefix, boolean membersOnly, int lastMatched, int lastOpcode, String lastSource, boolean full, byte guard
   ) {
      try {
         // Matching ignores case and works by substring: indexOf accepts the lowercased text
         // anywhere in a lowercased searchName, not only at its start.
         String filterPrefix = searchPrefix.toLowerCase();
         // Room for 16 ids at first; the array doubles whenever it is full.
         short[] matchedIds = new short[16];
         int matchMode = -1;
         String prevSearchName = null;
         // A lastMatched of -1 means no option filter. Any other value names the item definition
         // that sets how candidates are compared below.
         if (lastMatched != -1) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            ItemDefinition def = ArchiveManager.surface.getEntry(lastMatched, (byte)-89);
            // An unknown definition returns at once, before shortTable or the count are touched,
            // so the previous results stay published.
            if (def == null) {
               return;
            }

            if (guard <= 1) {
               return;
            }

            // A definition whose special flag disagrees with full also returns without publishing
            // anything.
            if (def.hasSpecialFlag(-1969426153) != full) {
               if (guard <= 1) {
                  return;
               }

               return;
            }

            // When hasSpecialFlag reports true here, candidates are later compared by option text
            // through prevSearchName. Otherwise they are compared by option value, with the
            // decoded scale as matchMode.
            if (def.hasSpecialFlag(-404285616)) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               prevSearchName = def.label;
            } else {
               matchMode = 1955385359 * def.scale;
            }
         }

         int matchCount = 0;

         // Visits every candidate index. The count is stored scaled in hash and decoded by the
         // multiply.
         for (int idx = 0; idx < ClientUtil.renderer.hash * 806903577; idx++) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            ObjectDefinition5 candidate = ClientUtil.renderer.get(
               idx, (short)255
            );
            // With membersOnly set, candidates that are not members are skipped.
            if (membersOnly) {
               if (guard <= 1) {
                  while (true) {
                  }
               }

               if (!candidate.members) {
                  if (guard <= 1) {
                     throw new IllegalStateException();
                  }
                  continue;
               }
            }

            // Only candidates whose decoded transformFrom, transformTo and transformStart are all
            // -1 and whose decoded flagValue is 0 can match. Others fall through to the next
            // index.
            if (candidate.transformFrom * -1652901199 == -1 && -1 == 1701897623 * candidate.transformTo) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               if (-1 == 491458217 * candidate.transformStart) {
                  if (guard <= 1) {
                     throw new IllegalStateException();
                  }

                  if (-68752385 * candidate.flagValue != 0) {
                     if (guard <= 1) {
                        while (true) {
                        }
                     }
                  } else if (candidate.searchName.toLowerCase().indexOf(filterPrefix) == -1) {
                     if (guard <= 1) {
                        return;
                     }
                  } else {
                     // With a lastMatched filter, full compares lastSource with the candidate's
                     // option text; otherwise lastOpcode is compared with its option value. A
                     // mismatch skips the candidate.
                     if (-1 != lastMatched) {
                        if (full) {
                           if (!lastSource.equals(candidate.getOptionText(lastMatched, prevSearchName, -854887474))) {
                              if (guard <= 1) {
                                 return;
                              }
                              continue;
                           }
                        } else if (lastOpcode != candidate.getOptionValue(lastMatched, matchMode, -2004479194)) {
                           if (guard <= 1) {
                              throw new IllegalStateException();
                           }
                           continue;
                        }
                     }

                     // Reaching 250 matches stops the search. shortTable is set to null and
                     // nodeSeed to a fixed value instead of the list being published, and no names
                     // are sorted.
                     if (matchCount >= 250) {
                        AudioSource.nodeSeed = 1954096705;
                        PacketSender.shortTable = null;
                        return;
                     }

                     if (matchCount >= matchedIds.length) {
                        if (guard <= 1) {
                           while (true) {
                           }
                        }

                        // The array grows 16, 32, 64, 128, 256, so at most four copies happen
                        // before the 250 cap is reached.
                        short[] newMatchedIds = new short[matchedIds.length * 2];

                        for (int i = 0; i < matchCount; i++) {
                           newMatchedIds[i] = matchedIds[i];
                        }

                        matchedIds = newMatchedIds;
                     }

                     // The candidate index is stored as a short.
                     matchedIds[matchCount++] = (short)idx;
                  }
               }
            }
         }

         // Publishes the ids, resets updateFlag to 0 and stores the match count scaled in
         // nodeSeed. The loop below decodes it with a second multiply as the number of names to
         // gather.
         PacketSender.shortTable = matchedIds;
         EntryTable.updateFlag = 0;
         AudioSource.nodeSeed = matchCount * -1954096705;
         // Collects the searchName of each matched candidate in match order.
         String[] searchNames = new String[AudioSource.nodeSeed * -278522305];

         for (int i = 0; i < AudioSource.nodeSeed * -278522305; i++) {
            if (guard <= 1) {
               while (true) {
               }
            }

            ObjectDefinition5 candidate = ClientUtil.renderer.get(
               matchedIds[i], (short)255
            );
            searchNames[i] = candidate.searchName;
         }

         // The names and the published id table go to sortStrings together.
         GameUtils2.sortStrings(searchNames, PacketSender.shortTable, -2008245522);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ra.nd(" + ')');
      }
   }
   /** The context the client draws with; set when a backend is made current. */
   public static RenderContext active;

   /** Sets the clip rectangle by its edges, as clipRect. */
   public final void setRect(int left, int top, int right, int bottom) {
      this.clipRect(left, top, right, bottom);
   }

   /** Turns depth writes off (false) and back on (true) around overlay drawing. */
   public abstract void RA(boolean enabled);

   public final void drawRectShort(int x, int y, int length, int color, short guard) {
      this.drawSpanFast(x, y, length, color, 1);
   }

   /**
    * fillQuad with the caller's mode. B is identical.
    */
   public final void fillRectBlended(int x, int y, int width, int height, int color, int mode) {
      this.fillQuad(x, y, width, height, color, mode);
   }

   public final void B(int x, int y, int width, int height, int color, int mode) {
      this.fillQuad(x, y, width, height, color, mode);
   }

   /**
    * The literal 1 is an int, so this calls the abstract int-mode drawRect rather than itself.
    * Only a call whose last argument is a byte reaches this overload, and that guard is not read.
    */
   public final void drawRect(int x, int y, int width, int height, int color, byte guard) {
      this.drawRect(x, y, width, height, color, 1);
   }

   /**
    * drawRect with the caller's mode passed through.
    */
   public final void drawRectBlended(int x, int y, int width, int height, int color, int mode) {
      this.drawRect(x, y, width, height, color, mode);
   }

   /** A line masked by mask at (maskX, maskY), as drawTextured. */
   public final void drawLine(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY) {
      this.drawTextured(x1, y1, x2, y2, color, mode, mask, maskX, maskY);
   }

   /** A masked line in dashes of dashLength with gaps of gapLength from phase on, as drawLitMesh. */
   public final void drawStyledLine(int x1, int y1, int x2, int y2, int color, int mode, GlyphStyle mask, int maskX, int maskY, int dashLength, int gapLength, int phase) {
      this.drawLitMesh(x1, y1, x2, y2, color, mode, mask, maskX, maskY, dashLength, gapLength, phase);
   }

   /**
    * Overload that ignores guard and calls the abstract present(). isReady(int) and
    * getSurface(int) follow the same pattern.
    */
   public final void present(int guard) {
      this.present();
   }

   public final boolean isReady(int guard) {
      return this.isReady();
   }

   public final BaseObject getSurface(int guard) {
      return this.getSurface();
   }

   /**
    * Despite its name this calls releaseCanvases, not the abstract dispose(). release(byte) is the
    * same.
    */
   public final void dispose(byte guard) {
      this.releaseCanvases(guard);
   }

   public final void release(byte guard) {
      this.releaseCanvases(guard);
   }

   /**
    * Chosen over the abstract createTexture(GlyphData, boolean) by argument types. The size and
    * flag arguments go to createSurface.
    */
   public final RasterCanvas createTexture(int width, int height, boolean alpha, boolean managed) {
      return this.createSurface(width, height, alpha, managed);
   }

   /**
    * createBitmap with alpha true. Guard is not read.
    */
   public final RasterCanvas createSprite(int[] pixels, int offset, int scanWidth, int width, int height, int guard) {
      return this.createBitmap(pixels, offset, scanWidth, width, height, true);
   }

   /**
    * Passes both values straight to setBlendMode, as selectTarget does.
    */
   public final void configure(int mode, int value) {
      this.setBlendMode(mode, value);
   }

   /** True when the surface was lost and the context must be rebuilt. */
   public abstract boolean needsReset();

   public abstract boolean supportsSprites();

   public abstract boolean supportsEffects();

   public abstract boolean supportsShadows();

   public abstract boolean isHighDetail();

   /** Sets fog colour, depth and start offset. */
   public abstract void applyFog(int color, int depth, int offset);

   /** Sets the sun light: colour, ambient and diffuse factors, and direction. */
   public abstract void setLighting(int color, float ambient, float contrast, float dirX, float dirY, float dirZ);

   public abstract void clearCache();

   public abstract boolean hasPending();

   public abstract void refresh();

   abstract void restoreState();

   public abstract int getOffheapBytes();

   /** The device capabilities, as currentSurface. */
   public final DeviceCaps getDeviceCaps() {
      return this.currentSurface();
   }

   /** World point to camera space; out gets x, y and z. */
   public abstract void projectToFrame(int x, int y, int z, float[] out);

   /** World point to screen; out gets x, y and depth. */
   public abstract void projectToScreen(int x, int y, int z, float[] out);

   public abstract boolean isTextureReady(int id, int guard);

   public abstract SpriteEntry getTextureSlot(int id, int guard);

   public abstract int[] getTexturePixels(int id, float brightness, int width, int height, boolean flip, int guard);
   public final void selectTarget(int mode, int value) {
      this.setBlendMode(mode, value);
   }

   /** A surface that can be drawn to as a render target. */
   public final RasterCanvas createCanvas(int width, int height, boolean alpha, int guard) {
      return this.createSurface(width, height, alpha, true);
   }

   /** Shows the finished frame, as flushAll. */
   public final void tick(int guard) throws StartupException {
      this.flushAll(guard);
   }

   /**
    * Forwards to resizeCanvas, so an unknown canvas returns or throws by the same guard rule.
    */
   public final void setCanvasSize(Canvas canvas, int width, int height, byte guard) {
      this.resizeCanvas(canvas, width, height, guard);
   }

   /**
    * Forwards all six values unchanged to the abstract setLighting.
    */
   public final void setSun(int color, float ambient, float contrast, float dirX, float dirY, float dirZ) {
      this.setLighting(color, ambient, contrast, dirX, dirY, dirZ);
   }

   /** Sets the overall light scale of the scene. */
   public abstract void IA(float scale);

   /** Stops drawing until rendering is resumed. */
   public abstract void pauseRendering();

   /** True if rendering can resume after pauseRendering. */
   public abstract boolean canResume();

   /** Per-frame upkeep of caches and pending uploads. */
   public abstract void update();
}
