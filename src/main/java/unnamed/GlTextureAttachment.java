/*
 * Attaches one level of a GlTexture to a framebuffer and reports the texture's size; the lifecycle
 * hooks do nothing, so this wrapper never deletes the texture.
 */
package unnamed;

import jaggl.OpenGL;

public class GlTextureAttachment implements Callback {
   final int attachmentLevel;
   final GlTexture source;

   @Override
   public void attachTo(int attachment) {
      // Uses the texture's own target and id with the level given at construction.
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.source.target, this.source.textureId, this.attachmentLevel);
   }

   @Override
   public int getWidth() {
      return this.source.getTextureWidth();
   }

   @Override
   public void onTick() {
   }

   @Override
   public void attach(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.source.target, this.source.textureId, this.attachmentLevel);
   }

   @Override
   public void onDetach() {
   }

   GlTextureAttachment(GlTexture source, int attachmentLevel) {
      this.attachmentLevel = attachmentLevel;
      this.source = source;
   }

   @Override
   public int getSurfaceHeight() {
      return this.source.getTextureHeight();
   }

   @Override
   public int getBufferHeight() {
      return this.source.getTextureHeight();
   }

   @Override
   public void onAttach() {
   }

   @Override
   public int getSurfaceWidth() {
      return this.source.getTextureWidth();
   }

   @Override
   public int getHeight() {
      return this.source.getTextureHeight();
   }
}
