/*
 * Declares the callbacks an applet-hosting object must provide: lifecycle calls (init, start,
 * stop, destroy), paint and update with a Graphics context, binding to and unbinding from an
 * Applet, and drawing of the loading screen, overlay, cursor, border and background.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHandler {
   void prepare();

   void tick();

   void start();

   void destroy();

   void init();

   void update(Graphics graphics);

   void paint(Graphics graphics);

   void bindApplet(Applet applet);

   void unbindApplet(Applet applet);

   void flushBuffers();

   void resetState();

   void releaseResources();

   void drawOverlay(Graphics graphics);

   void onResize();

   void drawCursor(Graphics graphics);

   void drawBorder(Graphics graphics);

   void drawBackground(Graphics graphics);

   void stop();

   void supplyApplet(Applet applet);

   void showLoading();

   void drawProgress(Graphics graphics);

   void hideLoading();

   void cleanup();
}
