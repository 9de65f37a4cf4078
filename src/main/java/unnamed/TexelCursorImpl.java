package unnamed;

import jaggl.OpenGL;

/**
 * One mip level of a Texture2 as a framebuffer attachment. It neither creates nor deletes the
 * texture, so the release hooks leave the texture to its owner.
 */
public class TexelCursorImpl implements Callback {

    final Texture2 texture;
    final int level;

    TexelCursorImpl(Texture2 texture, int level) {
        this.texture = texture;
        this.level = level;
    }

    @Override
    public void attach(int attachment) {
        // 36160 is GL_FRAMEBUFFER_EXT.
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void attachTo(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public int getWidth() {
        return this.texture.width;
    }

    @Override
    public int getHeight() {
        return this.texture.height;
    }

    @Override
    public int getSurfaceWidth() {
        return this.texture.width;
    }

    @Override
    public int getSurfaceHeight() {
        return this.texture.height;
    }

    @Override
    public int getBufferHeight() {
        return this.texture.height;
    }

    /**
     * There is nothing to free here: the view neither creates nor deletes the texture, which its
     * Texture2 owns and deletes, as TextureAttachment does for TextureImage2.
     */
    @Override
    public void onTick() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }
}
