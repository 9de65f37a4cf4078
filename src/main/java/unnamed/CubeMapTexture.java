/*
 * Builds an OpenGL cube map of six square faces, each size by size, binding it through the shared
 * context first. Face i is uploaded to target FACE_POSITIVE_X + i, so the faces go +X, -X, +Y, -Y,
 * +Z, -Z. The three constructors differ in where the pixels come from: none, byte arrays in a
 * given format, or int arrays with optional uploadMipmaps. Each constructor ends with
 * applyParameters(true). Every createFaceSlot method returns a CubeMapFace for one face and level,
 * and width and height both report size.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends GlTexture {

    /**
     * The face targets run consecutively from FACE_POSITIVE_X to FACE_NEGATIVE_Z, and each upload
     * loop depends on that order.
     */
    static final int FACE_POSITIVE_Y = 34071;
    static final int FACE_NEGATIVE_X = 34070;
    static final int FACE_POSITIVE_Z = 34073;
    static final int FACE_NEGATIVE_Y = 34072;
    static final int FACE_POSITIVE_X = 34069;
    static final int FACE_NEGATIVE_Z = 34074;

    final int size;

    CubeMapTexture(GlStateManager state, PixelFormat format, ModeType mode, int size) {
        // The base receives the texel total of all six faces, so a 64-wide cube passes 24576.
        super(state, 34067, format, mode, size * size * 6, false);
        this.size = size;
        this.context.bindTexture(this);
        // No data is given, so each face is allocated in the texture's own format without
        // contents.
        for (int face = 0; face < 6; ++face)
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + face, 0, GlStateManager.toInternalFormat(this.format, this.dataType), size, size, 0,
                    GlStateManager.toGlFormat(this.format), 5121, null, 0);
        applyParameters(true);
    }

    CubeMapTexture(GlStateManager state, PixelFormat format, ModeType mode,
                   int size, boolean flag, byte[][] data, PixelFormat dataFormat) {
        super(state, 34067, format, mode, size * size * 6, flag);
        this.size = size;
        this.context.bindTexture(this);
        // data[face] is described by dataFormat, which may differ from the texture's format; data
        // needs at least six entries.
        for (int face = 0; face < 6; ++face)
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + face, 0, GlStateManager.toInternalFormat(this.format, this.dataType), size, size, 0,
                    GlStateManager.toGlFormat(dataFormat), 5121, data[face], 0);
        applyParameters(true);
    }

    Steppable createFaceSlot(int face, int level) {
        return new CubeMapFace(this, face, level);
    }

    Steppable createFaceSlotCopy(int face, int level) {
        return new CubeMapFace(this, face, level);
    }

    Steppable createFaceSlotView(int face, int level) {
        return new CubeMapFace(this, face, level);
    }

    CubeMapTexture(GlStateManager state, PixelFormat format, ModeType mode,
                   int size, boolean flag, int[][] faces) {
        super(state, 34067, format, mode, size * size * 6, flag);
        this.size = size;
        this.context.bindTexture(this);
        // With flag set, each face goes through uploadMipmaps; otherwise only level 0 is filled,
        // through glTexImage2Di.
        if (flag) {
            for (int face = 0; face < 6; ++face)
                uploadMipmaps(FACE_POSITIVE_X + face, GlStateManager.toInternalFormat(this.format, this.dataType), size, size,
                        32993, this.context.intPixelType, faces[face]);
        } else {
            for (int face = 0; face < 6; ++face)
                OpenGL.glTexImage2Di(FACE_POSITIVE_X + face, 0, GlStateManager.toInternalFormat(this.format, this.dataType), size, size, 0,
                        32993, this.context.intPixelType, faces[face], 0);
        }
        applyParameters(true);
    }

    Steppable createFaceSlotLayer(int face, int level) {
        return new CubeMapFace(this, face, level);
    }

    Steppable createFaceSlotMip(int face, int level) {
        return new CubeMapFace(this, face, level);
    }

    @Override
    int getTextureWidth() {
        return this.size;
    }

    @Override
    int getTextureHeight() {
        return this.size;
    }
}
