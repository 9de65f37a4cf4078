package unnamed;

import jaggl.OpenGL;

/**
 * Binds one mip level of a texture to a framebuffer attachment point. Every attach method issues
 * the same call.
 */
public class TextureAttachment implements Attachable {

    final TextureImage2 texture;
    final int mipLevel;

    @Override
    public int getWidth() {
        return texture.height;
    }

    @Override
    public int getHeight() {
        return texture.width;
    }

    @Override
    public int getTextureWidth() {
        return texture.height;
    }

    @Override
    public void attachToFramebuffer(int attachPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    @Override
    public int getSurfaceWidth() {
        return texture.height;
    }

    @Override
    public int getTextureHeight() {
        return texture.width;
    }

    @Override
    public void attachTexture(int attachPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    /**
     * There is nothing to free here, because this attachment neither creates nor deletes the
     * texture.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void onDispose() {
    }

    /**
     * mipLevel is passed as the level argument of every attach call.
     */
    TextureAttachment(TextureImage2 textureImage, int level) {
        mipLevel = level;
        texture = textureImage;
    }

    @Override
    public void bindAttachment(int attachPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, texture.target, texture.textureId, mipLevel);
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void attachLayer(int layer) {
        OpenGL.glFramebufferTexture2DEXT(36160, layer, texture.target, texture.textureId, mipLevel);
    }
}
