package unnamed;

/**
 * A wall decoration built as a location entity. It is a LocEntity whose position is moved away
 * from the wall by an offset along x and z, so that decorations on thick walls sit on the wall's
 * face; a decoration has no lighting flag of its own.
 */
public class LocationSprite extends LocEntity {
    /** The offset that was added to the position, kept for the decoration's owner. */
    final int offsetX;
    final int offsetZ;

    public LocationSprite(Actor2 scene, RenderContext context, CacheManager definitions, MapTile tile, int plane, int mode,
                          int x, int y, int z, boolean dynamic, int offsetX, int offsetZ, int type, int rotation) {
        // The offset is added before the base constructor runs, so the entity is placed at the
        // moved position. The last argument is always false.
        super(scene, context, definitions, tile, plane, mode, x + offsetX, y, z + offsetZ, dynamic, type, rotation, false);
        // Kept as given, so the wall position is the position minus the offset.
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
    }
}
