/*
 * Lets one mip level of a 2D texture serve as a framebuffer attachment, and reports the texture's
 * width and height through several interfaces. The attach-style methods all issue the same
 * glFramebufferTexture2DEXT call on target 36160, GL_FRAMEBUFFER_EXT, so they affect whichever
 * framebuffer is currently bound. The tick and lifecycle callbacks do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureAttachment implements Steppable, Lifecycle, Callback {

    final TextureImage2 texture;
    /**
     * Fixed at construction; every attach call binds this level, which is the texture's base level
     * only when it is 0.
     */
    final int mipLevel;

    @Override
    public int getHeight() {
        return texture.height;
    }

    @Override
    public int getWidth() {
        return texture.width;
    }

    @Override
    public int getSurfaceHeight() {
        return texture.height;
    }

    @Override
    public void attach(int attachPoint) {
        // The caller chooses the attachment point, such as a colour or depth attachment enum;
        // texture.target and texture.textureId are read at call time.
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    @Override
    public int getBufferHeight() {
        return texture.height;
    }

    @Override
    public int getSurfaceWidth() {
        return texture.width;
    }

    @Override
    public void attachTo(int attachPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onAttach() {
    }

    TextureAttachment(TextureImage2 textureImage, int level) {
        mipLevel = level;
        texture = textureImage;
    }

    public void bindAttachment(int attachPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    @Override
    public void onDetach() {
    }

    public void attachLayer(int layer) {
        OpenGL.glFramebufferTexture2DEXT(36160, layer, texture.target, texture.textureId, mipLevel);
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
