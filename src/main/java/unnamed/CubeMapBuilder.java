/*
 * Lazily assembles one cube-map frame from six face textures fetched through owner, and caches it
 * in cubeMap. A build first checks that every face is ready. It then picks the largest face size,
 * notes whether any face is mipmapped, fetches each face's pixels at that size and hands them to
 * owner.createFrame. buildCubeMap and buildCubeMapAlt differ only in the trailing int arguments
 * they pass and share the cache, so whichever succeeds first fixes the result for both.
 */
package unnamed;

public class CubeMapBuilder extends CubeMapSource {
    final int baseWidth;
    final int baseHeight;
    final Loader3 owner;
    final int internalFormat;
    /**
     * Static, so every instance shares it and refills it at the start of each build; index i holds
     * the texture id used for face i, and faceData is shared and refilled the same way.
     */
    static final int[] faceIds = new int[6];
    final int pixelFormat;
    static final int[][] faceData = new int[6][];
    final int wrapMode;
    final int target;
    /**
     * Null until a build succeeds; after that both build methods return it without touching the
     * context again.
     */
    TriggerMarker cubeMap;

    @Override
    TriggerMarker buildCubeMap() {
        if (cubeMap == null) {
            RenderContext context = owner;
            // Face order is target, internalFormat, baseHeight, pixelFormat, baseWidth, wrapMode,
            // each used as a texture id in the context calls below.
            faceIds[0] = target;
            faceIds[1] = internalFormat;
            faceIds[2] = baseHeight;
            faceIds[3] = pixelFormat;
            faceIds[4] = baseWidth;
            faceIds[5] = wrapMode;
            boolean blended = false;
            int maxSize = 0;
            for (int face = 0; face < 6; face++) {
                // every face must be loaded before the cube map can be built
                if (!context.isTextureReady(faceIds[face], 1557364416)) {
                    // cubeMap is still null here, so a later call repeats the whole readiness
                    // check from face 0.
                    return null;
                }
                SpriteEntry slot = context.getTextureSlot(faceIds[face], -781183446);
                // Faces may differ in size and the largest wins: five 64 faces and one 128 face
                // make every face be fetched at 128 by 128 in the loop below.
                int size = slot.useSmallSize ? 64 : 128;
                if (size > maxSize) {
                    maxSize = size;
                }
                if (slot.mipmapped > 0) {
                    blended = true;
                }
            }
            for (int face = 0; face < 6; face++) {
                faceData[face] = context.getTexturePixels(faceIds[face], 1.0F, maxSize, maxSize, false, 389011609);
            }
            cubeMap = owner.createFrame(maxSize, blended, faceData);
        }
        return cubeMap;
    }

    CubeMapBuilder(Loader3 owner, int target, int internalFormat, int baseHeight, int pixelFormat, int baseWidth, int wrapMode) {
        this.owner = owner;
        this.baseHeight = baseHeight;
        this.pixelFormat = pixelFormat;
        this.baseWidth = baseWidth;
        this.wrapMode = wrapMode;
        this.target = target;
        this.internalFormat = internalFormat;
    }

    @Override
    TriggerMarker buildCubeMapAlt() {
        if (cubeMap == null) {
            RenderContext context = owner;
            faceIds[0] = target;
            faceIds[1] = internalFormat;
            faceIds[2] = baseHeight;
            faceIds[3] = pixelFormat;
            faceIds[4] = baseWidth;
            faceIds[5] = wrapMode;
            boolean blended = false;
            int maxSize = 0;
            for (int face = 0; face < 6; face++) {
                if (!context.isTextureReady(faceIds[face], 2098739455)) {
                    return null;
                }
                SpriteEntry slot = context.getTextureSlot(faceIds[face], -2052813339);
                int size = slot.useSmallSize ? 64 : 128;
                if (size > maxSize) {
                    maxSize = size;
                }
                if (slot.mipmapped > 0) {
                    blended = true;
                }
            }
            for (int face = 0; face < 6; face++) {
                faceData[face] = context.getTexturePixels(faceIds[face], 1.0F, maxSize, maxSize, false, 1724381792);
            }
            cubeMap = owner.createFrame(maxSize, blended, faceData);
        }
        return cubeMap;
    }
}
