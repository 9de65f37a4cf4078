package unnamed;

/**
 * Surface callbacks that delegate to the host renderer. Every bind-style query resets the host
 * state and reports success.
 */
public abstract class HostCallbackBase
    extends EntityRenderer
{

  Loader3 host;

  @Override
  boolean onAttach()
  {
    this.host.resetAllE();
    return true;
  }

  @Override
  boolean isActive()
  {
    this.host.resetAllE();
    return true;
  }

  @Override
  boolean isPaused()
  {
    this.host.resetAllE();
    return true;
  }

  @Override
  boolean isReady()
  {
    this.host.resetAllE();
    return true;
  }

  @Override
  boolean isDone()
  {
    this.host.resetAllE();
    return true;
  }

  /**
   * Resets the host only when this object is the host's active surface. The width and height
   * arguments are ignored.
   */
  @Override
  void applyDelta(int width, int height)
  {
    if (this == this.host.getActiveSurface(-1736980305))
    {
      this.host.resetAll();
    }
  }

  HostCallbackBase(Loader3 host)
  {
    this.host = host;
  }

  @Override
  void applyShift(int width, int height)
  {
    if (this == this.host.getActiveSurface(-2085045885))
    {
      this.host.resetAll();
    }
  }

  @Override
  void applyAnchor(int width, int height)
  {
    if (this == this.host.getActiveSurface(-1933457528))
    {
      this.host.resetAll();
    }
  }

  @Override
  void applyOffset(int width, int height)
  {
    if (this == this.host.getActiveSurface(-1727792572))
    {
      this.host.resetAll();
    }
  }
}
