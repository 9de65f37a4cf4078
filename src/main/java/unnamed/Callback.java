package unnamed;

/**
 * Something a framebuffer can attach at an attachment point, such as a renderbuffer or one level
 * of a texture. The framebuffer checks that all its attachments have the same width and height.
 */
public interface Callback {
   void attach(int attachment);

   void attachTo(int attachment);

   int getWidth();

   int getHeight();

   int getSurfaceWidth();

   int getSurfaceHeight();

   int getBufferHeight();

   void onTick();

   void onAttach();

   void onDetach();
}
