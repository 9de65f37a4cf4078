/*
 * Wraps one OpenGL drawing surface tied to an AWT Canvas for the renderer interface. The
 * bind-style calls make the surface current and let the host GlStateManager refresh. The four
 * resize calls tell the GL wrapper, re-read the canvas size and notify the host only if this is
 * its active surface. The read* calls swap buffers. Once releaseGl or releaseSurface has run,
 * every one of these throws IllegalStateException.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class GlSurface
    extends EntityRenderer
{

  final Canvas canvas;
  /**
   * Width and height mirror the canvas size as of the last updateSize or refreshSize; they are not
   * read from GL.
   */
  int height;
  /**
   * Set once the surface is released and never reset; every method that touches the GL handle
   * checks it first and throws IllegalStateException.
   */
  boolean released = false;
  final long surfaceHandle;
  final GlStateManager host;
  int width;
  final OpenGL gl;

  /**
   * Makes this surface current on the GL context, then lets the host refresh its state. hasNext,
   * isReady, isPaused and onAttach run the same sequence.
   */
  @Override
  boolean isDone()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.setSurface(this.surfaceHandle);
      this.host.onSurfaceBound();
      return true;
    }
  }

  @Override
  public int getHeight()
  {
    // The size getters return the cached values without checking released, so they still answer
    // after the surface is freed.
    return this.height;
  }

  @Override
  public int getWidth()
  {
    return this.width;
  }

  @Override
  boolean hasNext()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.setSurface(this.surfaceHandle);
      this.host.onSurfaceBound();
      return true;
    }
  }

  /**
   * The handle is taken as given; updateSize runs last so width and height match the canvas from
   * the start.
   */
  GlSurface(GlStateManager host, Canvas canvas, long surfaceHandle)
  {
    this.host = host;
    this.canvas = canvas;
    this.gl = host.gl;
    this.surfaceHandle = surfaceHandle;
    this.updateSize();
  }

  GlSurface(GlStateManager host, Canvas canvas)
  {
    // Asks the host's GL wrapper to prepare a new surface for the canvas and passes its handle to
    // the main constructor.
    this(host, canvas, host.gl.prepareSurface(canvas));
  }

  void updateSize()
  {
    Dimension size = this.canvas.getSize();
    this.height = size.height;
    this.width = size.width;
  }

  @Override
  void applyDelta(int width, int height)
  {
    // The new size comes from the canvas after the GL wrapper is told of the resize, not from the
    // arguments. The host hears of it only when this surface is its active one, so resizing a
    // surface that is not active leaves the host alone.
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.surfaceResized(this.surfaceHandle);
      this.updateSize();
      if (this == this.host.getActiveSurface(-1786203520))
      {
        this.host.onSurfaceResized();
      }
    }
  }

  @Override
  public int readDepth()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      // Presents the frame by swapping the surface's buffers; the result is always 0. readFlags,
      // readAscent, readAdvance and readAlpha do the same.
      this.gl.swapBuffers(this.surfaceHandle);
      return 0;
    }
  }

  @Override
  public void releaseGl()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      // Hands canvas and handle back to the GL wrapper; released is set after that call, so if the
      // release throws, the surface stays marked live.
      this.gl.releaseSurface(this.canvas, this.surfaceHandle);
      this.released = true;
    }
  }

  @Override
  boolean isSupported()
  {
    return true;
  }

  @Override
  public void releaseSurface()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.releaseSurface(this.canvas, this.surfaceHandle);
      this.released = true;
    }
  }

  @Override
  public int getSurfaceWidth()
  {
    return this.width;
  }

  @Override
  public int getViewWidth()
  {
    return this.width;
  }

  @Override
  boolean isReady()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.setSurface(this.surfaceHandle);
      this.host.onSurfaceBound();
      return true;
    }
  }

  @Override
  public int readFlags()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.swapBuffers(this.surfaceHandle);
      return 0;
    }
  }

  @Override
  boolean isPaused()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.setSurface(this.surfaceHandle);
      this.host.onSurfaceBound();
      return true;
    }
  }

  @Override
  boolean onDetach()
  {
    // Detaching makes no GL call and does not check released.
    return true;
  }

  @Override
  void applyShift(int width, int height)
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.surfaceResized(this.surfaceHandle);
      this.updateSize();
      if (this == this.host.getActiveSurface(-1983327252))
      {
        this.host.onSurfaceResized();
      }
    }
  }

  @Override
  public int getSurfaceHeight()
  {
    return this.height;
  }

  @Override
  public int computePatchY(int first, int second)
  {
    // The span, patch and blend queries return 0 for any input.
    return 0;
  }

  @Override
  public int getClientHeight()
  {
    return this.height;
  }

  @Override
  public int computeSpanY(int first, int second)
  {
    return 0;
  }

  @Override
  public int computeSpanX(int first, int second)
  {
    return 0;
  }

  @Override
  public int computeBlend(int first, int second)
  {
    return 0;
  }

  @Override
  public int getViewHeight()
  {
    return this.height;
  }

  @Override
  void applyAnchor(int width, int height)
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.surfaceResized(this.surfaceHandle);
      this.updateSize();
      if (this == this.host.getActiveSurface(-2012255787))
      {
        this.host.onSurfaceResized();
      }
    }
  }

  @Override
  void applyOffset(int width, int height)
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.surfaceResized(this.surfaceHandle);
      this.updateSize();
      if (this == this.host.getActiveSurface(-1766200364))
      {
        this.host.onSurfaceResized();
      }
    }
  }

  /**
   * Same canvas read as updateSize; either one resyncs the cached size.
   */
  void refreshSize()
  {
    Dimension size = this.canvas.getSize();
    this.height = size.height;
    this.width = size.width;
  }

  @Override
  public int readAscent()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.swapBuffers(this.surfaceHandle);
      return 0;
    }
  }

  @Override
  public int readAdvance()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.swapBuffers(this.surfaceHandle);
      return 0;
    }
  }

  @Override
  boolean onAttach()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.setSurface(this.surfaceHandle);
      this.host.onSurfaceBound();
      return true;
    }
  }

  @Override
  public int readAlpha()
  {
    if (this.released)
    {
      throw new IllegalStateException();
    }
    else
    {
      this.gl.swapBuffers(this.surfaceHandle);
      return 0;
    }
  }
}
