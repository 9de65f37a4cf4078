/*
 * Wraps an OpenGL 3D texture (target 0x806F, GL_TEXTURE_3D) whose size is fixed at construction:
 * one constructor uploads unsigned-byte data, the other allocates storage with no data, and both
 * bind the texture first and turn on filtering last.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends GlTexture {

    final int height;
    final int depth;
    final int width;

    Texture3D(GlStateManager owner, PixelFormat pixelFormat, ModeType modeType, int width, int height, int depth, byte[] data, PixelFormat dataFormat) {
        super(owner, 0x806F, pixelFormat, modeType, width * height * depth, false);
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.context.bindTexture(this);
        // Unpack alignment is set to 1 so byte rows of any width upload correctly, then put back
        // to the default 4 so later uploads keep the usual alignment.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage3Dub(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, this.depth, 0, GlStateManager.getFormat(dataFormat), 5121, data, 0);
        OpenGL.glPixelStorei(3317, 4);
        this.setFiltering(true);
    }


    void copyTexSubImage(int offsetX, int offsetY, int offsetZ, int width, int height, int x, int y) {
        this.context.bindTexture(this);
        // Copies a width by height rectangle at x, y of the current read buffer into slice
        // offsetZ; the parameters are reordered to match the GL call.
        OpenGL.glCopyTexSubImage3D(this.target, 0, offsetX, offsetY, offsetZ, x, y, width, height);
        OpenGL.glFlush();
    }

    void copyTexSubImageAlt(int offsetX, int offsetY, int offsetZ, int width, int height, int x, int y) {
        this.context.bindTexture(this);
        OpenGL.glCopyTexSubImage3D(this.target, 0, offsetX, offsetY, offsetZ, x, y, width, height);
        OpenGL.glFlush();
    }

    Texture3D(GlStateManager owner, PixelFormat pixelFormat, ModeType modeType, int width, int height, int depth) {
        super(owner, 0x806F, pixelFormat, modeType, width * height * depth, false);
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.context.bindTexture(this);
        OpenGL.glTexImage3Dub(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, this.depth, 0, GlStateManager.getFormat(this.format), 5121, null, 0);
        this.setFiltering(true);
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
