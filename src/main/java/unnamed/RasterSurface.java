/*
 * Abstract software surface that keeps an int pixel buffer and a float buffer, each one element
 * per pixel, and lends them to a RenderState. Bind-style calls attach the buffers and mark them
 * attached; onDetach and isSupported clear that mark. Resize calls reallocate only on a real size
 * change, and reattach the new buffers only while attached. Instances come from the two factories
 * as BufferedImageCanvas.
 */
package unnamed;

import java.awt.Canvas;

public abstract class RasterSurface
    extends EntityRenderer
{

  int heightUnits;
  final Canvas canvas;
  /**
   * Width and height are kept only in scaled form: writes multiply by -1540998127 and 622417551,
   * reads by 485373169 and 188811375, and any new access must use the same pair.
   */
  int widthUnits;
  float[] floatBuffer;
  int[] pixelBuffer;
  final RenderState renderer;
  /**
   * True while the buffers are attached to the renderer. The reallocation methods check it, so new
   * buffers are handed over only when the old ones were in use.
   */
  boolean dirty;

  @Override
  final boolean onAttach()
  {
    try
    {
      // Hands the current size and both buffers to the renderer and marks them attached. isDone,
      // isPaused, hasNext and isReady do the same.
      this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
      this.dirty = true;
      return true;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.o(" + ')');
    }
  }

  static RasterSurface create(RenderState renderer, Canvas canvas, int width, int height)
  {
    // Both factories build a BufferedImageCanvas, so create and createRaster are interchangeable.
    return new BufferedImageCanvas(renderer, canvas, width, height);
  }

  @Override
  final void applyShift(int width, int height)
  {
    try
    {
      // Buffers are rebuilt only when the size really changes: applyShift(800, 600) on an 800 by
      // 600 surface keeps the current arrays and their contents. applyDelta, applyAnchor and
      // applyOffset follow the same rule.
      if (this.widthUnits * 485373169 != width || this.heightUnits * 188811375 != height)
      {
        this.widthUnits = -1540998127 * width;
        this.heightUnits = height * 622417551;
        this.resizeBuffers(1028483230);
      }
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.m(" + ')');
    }
  }

  void reallocateBuffers()
  {
    // Each array gets width times height elements, for example 480000 for 800 by 600, and replaces
    // the old one, so earlier contents are lost. The Alt, B and C variants and resizeBuffers do
    // the same.
    this.pixelBuffer = new int[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    this.floatBuffer = new float[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    if (this.dirty)
    {
      this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    }
  }

  @Override
  public int getHeight()
  {
    try
    {
      return this.heightUnits * 188811375;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.e(" + ')');
    }
  }

  void reallocateBuffersAlt()
  {
    this.pixelBuffer = new int[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    this.floatBuffer = new float[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    if (this.dirty)
    {
      this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    }
  }

  void resizeBuffers(int check)
  {
    try
    {
      this.pixelBuffer = new int[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
      this.floatBuffer = new float[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
      if (this.dirty)
      {
        this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
      }
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.c(" + ')');
    }
  }

  @Override
  public int getSurfaceWidth()
  {
    return this.widthUnits * 485373169;
  }

  @Override
  public int getViewWidth()
  {
    return this.widthUnits * 485373169;
  }

  RasterSurface(RenderState renderer, Canvas canvas, int width, int height)
  {
    try
    {
      this.canvas = canvas;
      this.renderer = renderer;
      // The size is stored in scaled form and no buffer is allocated, so both arrays start null
      // until a reallocation runs.
      this.widthUnits = -1540998127 * width;
      this.heightUnits = height * 622417551;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.<init>(" + ')');
    }
  }

  @Override
  final boolean isDone()
  {
    this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    this.dirty = true;
    return true;
  }

  @Override
  final boolean isPaused()
  {
    this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    this.dirty = true;
    return true;
  }

  @Override
  final boolean hasNext()
  {
    this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    this.dirty = true;
    return true;
  }

  @Override
  final boolean onDetach()
  {
    // Only clears the attached mark; no renderer call is made.
    this.dirty = false;
    return true;
  }

  @Override
  public int getWidth()
  {
    try
    {
      return this.widthUnits * 485373169;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.h(" + ')');
    }
  }

  void reallocateBuffersB()
  {
    this.pixelBuffer = new int[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    this.floatBuffer = new float[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    if (this.dirty)
    {
      this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    }
  }

  @Override
  public int getSurfaceHeight()
  {
    return this.heightUnits * 188811375;
  }

  @Override
  public int getViewHeight()
  {
    return this.heightUnits * 188811375;
  }

  @Override
  public int getClientHeight()
  {
    return this.heightUnits * 188811375;
  }

  @Override
  final boolean isReady()
  {
    this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    this.dirty = true;
    return true;
  }

  void reallocateBuffersC()
  {
    this.pixelBuffer = new int[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    this.floatBuffer = new float[this.widthUnits * 485373169 * (this.heightUnits * 188811375)];
    if (this.dirty)
    {
      this.renderer.attachBuffers(this.widthUnits * 485373169, this.heightUnits * 188811375, this.pixelBuffer, this.floatBuffer);
    }
  }

  static RasterSurface createRaster(RenderState renderer, Canvas canvas, int width, int height)
  {
    return new BufferedImageCanvas(renderer, canvas, width, height);
  }

  @Override
  final boolean isSupported()
  {
    try
    {
      this.dirty = false;
      return true;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.v(" + ')');
    }
  }

  @Override
  final void applyDelta(int width, int height)
  {
    if (this.widthUnits * 485373169 != width || this.heightUnits * 188811375 != height)
    {
      this.widthUnits = -1540998127 * width;
      this.heightUnits = height * 622417551;
      this.resizeBuffers(-2053788978);
    }
  }

  @Override
  final void applyAnchor(int width, int height)
  {
    if (this.widthUnits * 485373169 != width || this.heightUnits * 188811375 != height)
    {
      this.widthUnits = -1540998127 * width;
      this.heightUnits = height * 622417551;
      this.resizeBuffers(-351542879);
    }
  }

  @Override
  final void applyOffset(int width, int height)
  {
    if (this.widthUnits * 485373169 != width || this.heightUnits * 188811375 != height)
    {
      this.widthUnits = -1540998127 * width;
      this.heightUnits = height * 622417551;
      this.resizeBuffers(-126799570);
    }
  }

  static final void tickStatic(ScriptState state, byte check)
  {
    try
    {
      // Forwards to IndexedValues2.releaseResources; the script state is not read.
      IndexedValues2.releaseResources((byte) 0);
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afy.afx(" + ')');
    }
  }
}
