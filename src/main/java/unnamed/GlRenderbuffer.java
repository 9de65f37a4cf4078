/*
 * Wraps one OpenGL renderbuffer of fixed width, height and format that can be attached to a
 * framebuffer. The constructor creates and sizes the GL object and adds its byte size to the
 * GlStateManager's usedBytes. releaseGpuMemory and releaseAccounted give the id and the same byte
 * size back to the context, while onDetach, onTick and onAttach delete the object directly through
 * OpenGL. Each release zeroes glId, so later releases do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class GlRenderbuffer implements Steppable, Lifecycle, Callback {
   final GlStateManager context;
   final PixelFormat owner;
   final int width;
   @Override
   public int getWidth() {
      return this.width;
   }

   void releaseAccounted() {
      if(this.glId > 0) {
         // The size is width * height * format group * bytes per pixel, the same product the
         // constructor added: 256 by 256 with group 1 and 4 bytes gives 262144.
         this.context.releaseRenderbuffer(this.glId, this.width * this.height * (this.format.group * -1344198817) * (this.owner.bytesPerPixel * 312579365));
         this.glId = 0;
      }

   }

   final int height;
   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public void attach(int attachment) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glId);
   }

   @Override
   public void onDetach() {
      if(this.glId > 0) {
         int[] ids = new int[]{this.glId};
         OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
         this.glId = 0;
      }

   }

   final ModeType format;
   void releaseGpuMemory() {
      if(this.glId > 0) {
         this.context.releaseRenderbuffer(this.glId, this.width * this.height * (this.format.group * -1344198817) * (this.owner.bytesPerPixel * 312579365));
         this.glId = 0;
      }

   }

   @Override
   protected void finalize() throws Throwable {
      this.releaseGpuMemory();
      super.finalize();
   }

   void finalizeOnGc() throws Throwable {
      this.releaseGpuMemory();
      super.finalize();
   }

   @Override
   public int getSurfaceHeight() {
      return this.height;
   }

   @Override
   public int getBufferHeight() {
      return this.height;
   }

   void finalizeOnRelease() throws Throwable {
      this.releaseGpuMemory();
      super.finalize();
   }

   /**
    * 0 means no GL object is held.
    */
   int glId;
   @Override
   public void onTick() {
      if(this.glId > 0) {
         int[] ids = new int[]{this.glId};
         OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
         this.glId = 0;
      }

   }

   void finalizeOnClose() throws Throwable {
      this.releaseGpuMemory();
      super.finalize();
   }

   void finalizeOnDrop() throws Throwable {
      this.releaseGpuMemory();
      super.finalize();
   }

   @Override
   public int getSurfaceWidth() {
      return this.width;
   }

   GlRenderbuffer(GlStateManager context, PixelFormat owner, ModeType format, int width, int height) {
      this.owner = owner;
      this.format = format;
      this.width = width;
      this.height = height;
      this.context = context;
      int[] ids = new int[]{0};
      // The new id is written into ids[0]; the buffer is bound first because
      // glRenderbufferStorageEXT allocates storage for the bound renderbuffer.
      OpenGL.glGenRenderbuffersEXT(1, ids, 0);
      this.glId = ids[0];
      OpenGL.glBindRenderbufferEXT(36161, this.glId);
      OpenGL.glRenderbufferStorageEXT(36161, GlContext.getInternalFormat(this.owner, this.format), width, height);
      context.usedBytes += width * height * (this.format.group * -1344198817) * (this.owner.bytesPerPixel * 312579365);
   }

   @Override
   public void attachTo(int attachment) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glId);
   }

   @Override
   public void onAttach() {
      if(this.glId > 0) {
         int[] ids = new int[]{this.glId};
         OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
         this.glId = 0;
      }

   }

   /** The IntProvider views of the same size: width as getWidth2 and getLevel, height as the rest. */
   @Override
   public int getWidth2() {
      return this.getWidth();
   }

   @Override
   public int getLevel() {
      return this.getWidth();
   }

   @Override
   public int getHeight2() {
      return this.getHeight();
   }

   @Override
   public int getX() {
      return this.getHeight();
   }

   @Override
   public int getY() {
      return this.getHeight();
   }
}
