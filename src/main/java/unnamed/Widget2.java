/*
 * Contract that ProgressBarWidget implements: sprite readiness checks, sprite loading, and three
 * draw calls.
 */
package unnamed;

public interface Widget2 {
   boolean isReady(int check);

   void reload();

   boolean hasSprites();

   boolean isReadyToShow();

   void drawStats(boolean active);

   void drawGauge(boolean active);

   void drawText(boolean active, byte check);

   void loadSprites(int check);
}
