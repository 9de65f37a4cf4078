package unnamed;

/**
 * A wall decoration built as a plain scene entity, the form used when location entities are not
 * wanted. Like LocationSprite, its position is moved from the wall by an offset along x and z.
 */
public class LocationSpriteAlt extends SceneEntity2 {
    /** The offset that was added to the position. */
    final int offsetX;
    final int offsetZ;

    public LocationSpriteAlt(Actor2 scene, RenderContext context, CacheManager definitions, MapTile tile, int plane, int mode,
                             int x, int y, int z, boolean dynamic, int offsetX, int offsetZ, int type, int rotation, int locIndex) {
        // The base is placed at the moved position; locIndex goes to it unchanged.
        super(scene, context, definitions, tile, plane, mode, x + offsetX, y, z + offsetZ, dynamic, type, rotation, locIndex);
        // Kept so the owner can get the wall position back by subtracting.
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }
}
