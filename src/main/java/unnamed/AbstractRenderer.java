/*
 * Base class for renderers tied to a Loader3 host. Subclasses supply the state queries, the
 * sizing, range, level and opacity setters, and three drawing methods that share one argument
 * list: renderSegment, renderOverlay and renderBackground. The concrete methods return fixed
 * values (1 for priority, width and depth hints, 0 for min value and flags). isAvailable and
 * canPlay both report isActive, and isVisibleFlag reports enabled.
 */
package unnamed;

public abstract class AbstractRenderer {

   protected final Loader3 host;
   /**
    * Package-private and false until set; only isVisibleFlag reads it here.
    */
   boolean enabled;

   int getPriority() {
      return 1;
   }

   abstract boolean isReady();

   int getWidthHint() {
      return 1;
   }

   boolean isAvailable() {
      return this.isActive();
   }

   abstract void renderSegment(int index, RenderBuffer pass, MapTile2 primary, TextureViewHandle settings, MapTile2 secondary);

   abstract void setRange(int start, int end);

   int getMinValue() {
      return 0;
   }

   abstract void setLevel(int level);

   void flushPending() {}

   abstract void release();

   boolean isVisibleFlag() {
      return this.enabled;
   }

   abstract boolean isActive();

   abstract boolean isPaused();

   abstract boolean isBlocked();

   abstract boolean isLoaded();

   abstract boolean isFinished();

   abstract boolean isSeeking();

   abstract boolean isMuted();

   abstract boolean isLooping();

   abstract boolean isReversed();

   abstract boolean isStalled();

   boolean canPlay() {
      return this.isActive();
   }

   abstract void start();

   abstract void stop();

   abstract void setSize(int width, int height);

   AbstractRenderer(Loader3 host) {
      this.host = host;
   }

   abstract void renderOverlay(int index, RenderBuffer pass, MapTile2 primary, TextureViewHandle settings, MapTile2 secondary);

   abstract void setOpacity(int opacity);

   abstract void renderBackground(int index, RenderBuffer pass, MapTile2 primary, TextureViewHandle settings, MapTile2 secondary);

   int getDepthHint() {
      return 1;
   }

   int getFlags() {
      return 0;
   }
}
