/*
 * Wraps a 2D OpenGL texture of fixed width and height; target 3553 is GL_TEXTURE_2D. The
 * constructors either upload initial BGRA int, float or byte pixels (bytes may be DXT1 or DXT5
 * compressed) or allocate storage with no contents. The many interface methods route to a few
 * operations: region uploads, reading back level 0, wrap and filter state, and scaling pixel sizes
 * to 0–1 texture coordinates. Every operation binds the texture on the shared GlStateManager
 * first, because GL calls act on whichever texture is bound. Unpack settings changed for an upload
 * are set back to GL's defaults afterwards, so later uploads are not affected.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture2 extends GlTexture implements PanelSource {

   /**
    * These are the level-0 dimensions, fixed at construction and used for readback buffers and
    * coordinate scaling.
    */
   final int height;
   final int width;


   @Override
   public float toUnitHeight(float value) {
      // This turns a pixel distance into a texture coordinate: 64 on a texture 256 high gives
      // 0.25.
      return value / (float)this.height;
   }

   Texture2(GlStateManager context, int width, int height, boolean mipmaps, int[] pixels, int offset, int rowLength) {
      super(context, 3553, PixelFormat.RGBA, ModeType.TYPE_4, width * height, mipmaps);
      this.width = width;
      this.height = height;
      this.context.bindTexture(this);
      // The mipmap builder takes no offset or row length, so it is used only when the pixels start
      // at index 0 and the rows are tightly packed.
      if(mipmaps && rowLength == 0 && offset == 0) {
         buildIntMipmaps(this.target, width, height, pixels);
      } else {
         // 3314 is GL_UNPACK_ROW_LENGTH, and a nonzero rowLength lets a sub-rectangle of a wider
         // array be uploaded. The upload reads 32993 (GL_BGRA) into 6408 (GL_RGBA).
         OpenGL.glPixelStorei(3314, rowLength);
         OpenGL.glTexImage2Di(this.target, 0, 6408, this.width, this.height, 0, 32993, this.context.intPixelType, pixels, offset * 4);
         OpenGL.glPixelStorei(3314, 0);
      }

   }

   @Override
   public void uploadBytes(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength) {
      this.context.bindTexture(this);
      // 3317 is GL_UNPACK_ALIGNMENT; setting it to 1 allows byte rows of any length, and it is
      // restored to 4, the GL default, at the end.
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      // 5121 is GL_UNSIGNED_BYTE, and the external format is the caller's rather than the
      // texture's own.
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, regionWidth, regionHeight, GlContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   Texture2(GlStateManager context, PixelFormat format, int width, int height, boolean mipmaps, float[] pixels, int offset, int rowLength) {
      // This is the float variant, with data type TYPE_5; the upload uses 5126 (GL_FLOAT), and
      // both formats are derived from the given PixelFormat.
      super(context, 3553, format, ModeType.TYPE_5, width * height, mipmaps);
      this.width = width;
      this.height = height;
      this.context.bindTexture(this);
      if(mipmaps && rowLength == 0 && offset == 0) {
         buildFloatMipmaps(this.target, width, height, pixels);
      } else {
         OpenGL.glPixelStorei(3314, rowLength);
         OpenGL.glTexImage2Df(this.target, 0, GlContext.glInternalFormat(this.format, this.dataType), width, height, 0, GlContext.glFormat(this.format), 5126, pixels, offset * 4);
         OpenGL.glPixelStorei(3314, 0);
      }

   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public void readIntPixels(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      // Level 0 is read whole into a buffer of width * height, one BGRA pixel per int, and then
      // only the requested rows are copied out.
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      // GL returns the rows bottom-up, so they are copied in reverse order
      for(int row = 0; row < rows; ++row) {
         // With y 0 and rows 3, source row 2 goes to dest row 0, row 1 to row 1, and row 0 to row
         // 2. rowWidth is both the copy length and the dest stride, and arraycopy throws if y +
         // rows exceeds height or rowWidth exceeds width.
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   @Override
   public float toUnitWidth(float value) {
      return value / (float)this.width;
   }

   @Override
   public boolean isReadyAlt() {
      // GL never hands out texture name 0, so a zero id means there is no live texture.
      return this.textureId != 0;
   }

   @Override
   public void disposeNow() {
      super.dispose();
   }

   @Override
   public void readIntPixelsFlipped(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      for(int row = 0; row < rows; ++row) {
         // This is the same whole-level readback and bottom-up row copy as readIntPixels.
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   @Override
   public void uploadIntRegion(int x, int y, int regionWidth, int regionHeight, int[] data, int offset, int rowLength) {
      this.context.bindTexture(this);
      OpenGL.glPixelStorei(3314, rowLength);
      // Int rows are already four-byte aligned, so only the row length needs setting and
      // resetting.
      OpenGL.glTexSubImage2Di(this.target, 0, x, y, regionWidth, regionHeight, 32993, this.context.intPixelType, data, offset);
      OpenGL.glPixelStorei(3314, 0);
   }

   @Override
   public void readIntPixelsInto(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      for(int row = 0; row < rows; ++row) {
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   void uploadFloats(int x, int y, int regionWidth, int regionHeight, float[] data, PixelFormat format, int offset, int rowLength) {
      this.context.bindTexture(this);
      OpenGL.glPixelStorei(3314, rowLength);
      // Float rows are four-byte aligned too, so only the row length changes; 5126 is GL_FLOAT.
      OpenGL.glTexSubImage2Df(this.target, 0, x, y, regionWidth, regionHeight, GlContext.glFormat(format), 5126, data, offset);
      OpenGL.glPixelStorei(3314, 0);
   }

   @Override
   public void dispose() {
      super.dispose();
   }

   @Override
   public Callback getTextAt(int index) {
      // Each call builds a new attachment for the index, and none are cached.
      return new GlTextureAttachment(this, index);
   }

   @Override
   public boolean isReady() {
      return this.textureId != 0;
   }

   @Override
   public void flush() {
      // Sends the kept filter state to GL again (judgement).
      this.context.bindTexture(this);
      this.applyFilter();
   }

   @Override
   public void disposeLater() {
      super.dispose();
   }

   @Override
   public void setWrapMode(boolean repeatS, boolean repeatT) {
      this.context.bindTexture(this);
      // 10242 and 10243 are GL_TEXTURE_WRAP_S and GL_TEXTURE_WRAP_T; true selects 10497
      // (GL_REPEAT) and false selects 33071 (GL_CLAMP_TO_EDGE).
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public void readIntPixelsRows(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      for(int row = 0; row < rows; ++row) {
         // This is the same bottom-up copy, so the same bounds limits apply.
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   Texture2(GlStateManager context, PixelFormat format, int width, int height, boolean mipmaps, byte[] pixels, int offset, int rowLength) {
      super(context, 3553, format, ModeType.TYPE_4, width * height, mipmaps);
      this.width = width;
      this.height = height;
      this.context.bindTexture(this);
      // Alignment drops to 1 before either branch, so the mipmap builder also reads tightly packed
      // byte rows.
      OpenGL.glPixelStorei(3317, 1);
      if(mipmaps && rowLength == 0 && offset == 0) {
         buildByteMipmaps(this.target, width, height, pixels);
      } else {
         OpenGL.glPixelStorei(3314, rowLength);
         if(this.format == PixelFormat.DXT1) {
            // 33777 is the S3TC DXT1 RGBA format at 4 bits per pixel, so a 64x64 image takes 64 *
            // 64 / 2 = 2048 bytes.
            OpenGL.glCompressedTexImage2Dub(this.target, 0, 33777, width, height, 0, width * height / 2, pixels, offset);
         } else if(this.format == PixelFormat.DXT5) {
            // 33779 is S3TC DXT5 at 8 bits per pixel, so a 64x64 image takes 4096 bytes.
            OpenGL.glCompressedTexImage2Dub(this.target, 0, 33779, width, height, 0, width * height, pixels, offset);
         } else {
            // Uncompressed bytes use internal and external formats derived from the PixelFormat,
            // read as unsigned bytes.
            OpenGL.glTexImage2Dub(this.target, 0, GlContext.glInternalFormat(this.format, this.dataType), width, height, 0, GlContext.glFormat(this.format), 5121, pixels, offset);
         }

         OpenGL.glPixelStorei(3314, 0);
      }

      // Alignment goes back to the GL default of 4, in both branches.
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public int getTexWidth() {
      return this.width;
   }

   @Override
   public int getPixelWidth() {
      return this.width;
   }

   @Override
   public int getStoredWidth() {
      return this.width;
   }

   @Override
   public int getAllocWidth() {
      return this.width;
   }

   @Override
   public int getPixelHeight() {
      return this.height;
   }

   @Override
   public float toUnitWidthScaled(float value) {
      // This uses the same scaling as toUnitWidth: 32 on a texture 128 wide gives 0.25.
      return value / (float)this.width;
   }

   @Override
   public boolean isCompressed() {
      return true;
   }

   @Override
   public boolean isMutable() {
      return true;
   }

   @Override
   public void handleEvent(Placeholder event) {
      // The shared instance selects linear filtering, the other nearest (judgement).
      this.setFiltered(event == Placeholder.SHARED_INSTANCE);
   }

   @Override
   public void uploadIntRegionAlt(int x, int y, int regionWidth, int regionHeight, int[] data, int offset, int rowLength) {
      this.context.bindTexture(this);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Di(this.target, 0, x, y, regionWidth, regionHeight, 32993, this.context.intPixelType, data, offset);
      OpenGL.glPixelStorei(3314, 0);
   }

   @Override
   public void uploadByteRegion(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength) {
      this.context.bindTexture(this);
      // This is the same byte upload as uploadBytes, with alignment held at 1 only for the call.
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, regionWidth, regionHeight, GlContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public void uploadByteRegionAlt(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength) {
      this.context.bindTexture(this);
      OpenGL.glPixelStorei(3317, 1);
      OpenGL.glPixelStorei(3314, rowLength);
      OpenGL.glTexSubImage2Dub(this.target, 0, x, y, regionWidth, regionHeight, GlContext.glFormat(format), 5121, data, offset);
      OpenGL.glPixelStorei(3314, 0);
      OpenGL.glPixelStorei(3317, 4);
   }

   @Override
   public int getRowWidth() {
      return this.width;
   }

   @Override
   public float toUnitHeightScaled(float value) {
      // This divides by height, like toUnitHeight.
      return value / (float)this.height;
   }

   @Override
   public void setWrapModeAlt(boolean repeatS, boolean repeatT) {
      this.context.bindTexture(this);
      // These are the same wrap settings as setWrapMode.
      OpenGL.glTexParameteri(this.target, 10242, repeatS?10497:33071);
      OpenGL.glTexParameteri(this.target, 10243, repeatT?10497:33071);
   }

   @Override
   public void readIntPixelsCopy(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      for(int row = 0; row < rows; ++row) {
         // This is the same whole-level readback and reversed row copy.
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   Texture2(GlStateManager context, PixelFormat format, ModeType mode, int width, int height) {
      super(context, 3553, format, mode, width * height, false);
      this.width = width;
      this.height = height;
      this.context.bindTexture(this);
      // A null pointer makes GL allocate storage of the given size and format with undefined
      // contents, with no mipmaps; the data type here follows the mode.
      OpenGL.glTexImage2Dub(this.target, 0, GlContext.glInternalFormat(this.format, this.dataType), width, height, 0, GlContext.glFormat(this.format), GlContext.glDataType(this.dataType), (byte[])null, 0);
   }

   @Override
   public void readIntPixelsRect(int x, int y, int rowWidth, int rows, int[] dest, int destOffset) {
      int[] pixels = new int[this.width * this.height];
      this.context.bindTexture(this);
      OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, pixels, 0);

      for(int row = 0; row < rows; ++row) {
         // This is the same bottom-up copy as the other readback methods.
         System.arraycopy(pixels, (rows - 1 - row + y) * this.width, dest, destOffset + row * rowWidth, rowWidth);
      }

   }

   @Override
   public void flushAlt() {
      // This forwards to flush, which rebinds the texture and applies the filter again.
      this.flush();
   }

   @Override
   public void handleEventAlt(Placeholder event) {
      this.handleEvent(event);
   }

   @Override
   public void handleEventAlt2(Placeholder event) {
      // This forwards to handleEvent.
      this.handleEvent(event);
   }

   @Override
   public Callback getSpriteAt(int index) {
      // Like getTextAt, this builds a fresh attachment on every call.
      return new GlTextureAttachment(this, index);
   }

   @Override
   int getTextureWidth() {
      return this.width;
   }

   @Override
   int getTextureHeight() {
      return this.height;
   }
}
