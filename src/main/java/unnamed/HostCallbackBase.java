/*
 * Abstract renderer target that leaves all state work to its Loader3 host. Each bind-style call
 * resets the host's projection and viewport, then refreshes all host state and returns true. Each
 * resize call resets only the projection and viewport, and only when this object is the host's
 * current context.
 */
package unnamed;

public abstract class HostCallbackBase
    extends EntityRenderer
{

  Loader3 host;

  @Override
  boolean onAttach()
  {
    this.host.resetProjectionViewport();
    this.host.refreshAllState();
    return true;
  }

  @Override
  boolean hasNext()
  {
    this.host.resetProjectionViewport();
    this.host.refreshAllState();
    return true;
  }

  @Override
  boolean isPaused()
  {
    this.host.resetProjectionViewport();
    this.host.refreshAllState();
    return true;
  }

  @Override
  boolean isReady()
  {
    this.host.resetProjectionViewport();
    this.host.refreshAllState();
    return true;
  }

  @Override
  boolean isDone()
  {
    this.host.resetProjectionViewport();
    this.host.refreshAllState();
    return true;
  }

  @Override
  void applyDelta(int width, int height)
  {
    if (this == this.host.getCurrentContext((byte) -81))
    {
      this.host.resetProjectionViewport();
    }
  }

  HostCallbackBase(Loader3 host)
  {
    // host must be set before any callback runs, since every override dereferences it.
    this.host = host;
  }

  @Override
  void applyShift(int width, int height)
  {
    if (this == this.host.getCurrentContext((byte) -125))
    {
      this.host.resetProjectionViewport();
    }
  }

  @Override
  void applyAnchor(int width, int height)
  {
    if (this == this.host.getCurrentContext((byte) -120))
    {
      this.host.resetProjectionViewport();
    }
  }

  @Override
  void applyOffset(int width, int height)
  {
    if (this == this.host.getCurrentContext((byte) 68))
    {
      this.host.resetProjectionViewport();
    }
  }
}
