package unnamed;

/**
 * Base of the landscape builder: the scene being built, its size in tiles and levels, the tile
 * heights, the per-level overlay settings and the roof flags that the builder groups into
 * occluders. Sizes are stored encoded: width is read as castShadow * -950031199, length as
 * mapHeight * -850741939 and the level count as lightOffset * 1633088433.
 */
public class LandscapeBase {

    /** The scene the landscape is placed into. */
    Actor2 scene;

    /** Width of the landscape in tiles. */
    int castShadow;

    /** Length of the landscape in tiles. */
    int mapHeight;

    /** Number of levels. */
    int lightOffset;

    /** In low detail no occluders are added and decorations are built plain. */
    boolean lowDetail;

    /** Locs that can be lit get a shadow only while this is set; it follows the detail setting. */
    boolean shadowsEnabled;

    /** Tile corner heights, indexed [level][x][y], one more than the size on each side. */
    int[][][] worldKey;

    /**
     * Colour of each tile corner, indexed [level][x][y] as worldKey, one packed HSL value each
     * (the form the ground takes, see SoftwareGround); 0 where the terrain gives none.
     */
    int[][][] tileColours;

    /**
     * Overlay settings per level, indexed [level][x][y]. A level's grid is made by the builder
     * the first time a region writes to it, so the outer array and its entries start as null.
     */
    byte[][][] sizeY;

    /**
     * Roof flags, indexed [level][x][y]. Bit 4 marks a tile under a roof; markBridgeTiles groups
     * those tiles into occluders and then releases the array.
     */
    byte[][][] ContainerRegistry;

    /** Definitions handed down by the builder. */
    CacheLoader definitions;

    /** Texture source handed down by the builder. */
    ResourceCache5 textures;

    /** Collision of the scene being built. */
    CollisionMap collisionMap;

    LandscapeBase(Actor2 scene, int width, int length, int levels, boolean lowDetail, CacheLoader definitions, ResourceCache5 textures, CollisionMap collisionMap) {
        this.scene = scene;
        this.castShadow = width * -1257687199;
        this.mapHeight = length * 2067499909;
        this.lightOffset = levels * -1607633583;
        this.lowDetail = lowDetail;
        this.shadowsEnabled = !lowDetail;
        this.definitions = definitions;
        this.textures = textures;
        this.collisionMap = collisionMap;
        // One more than the size on each side because the values sit at tile corners. A 104-by-104
        // landscape keeps 105 by 105.
        this.worldKey = new int[levels][width + 1][length + 1];
        this.tileColours = new int[levels][width + 1][length + 1];
        this.ContainerRegistry = new byte[levels][width + 1][length + 1];
    }

    /**
     * Reads the tiles at the head of a region's terrain file into the heights, the tile settings
     * and the corner colours, the region placed unturned at (baseX, baseY); the settings stream
     * (SceneBuilder.loadLandscapeRegionPlain) follows in the same buffer. Layout (judgement, one
     * plain rule; no kept code shows it): per level 0-3, x 0-63, y 0-63 one flag byte, then with
     * bit 1 a height byte (the corner stands height * 8 units up), with bit 2 the tile's settings
     * byte, with bit 4 the underlay id (unsigned short) whose definition's colour (textures, packed
     * as Palette.shadeColor packs it) the corner takes. A file that ends early ends the tiles there,
     * so an empty file leaves the ground flat and uncoloured.
     */
    final void loadTerrainTiles(Buffer buffer, int baseX, int baseY) {
        // The level count comes from worldKey.length. A landscape with fewer levels reads fewer
        // levels of the file.
        for (int level = 0; level < this.worldKey.length; level++)
            for (int x = baseX; x < baseX + 64; x++)
                for (int y = baseY; y < baseY + 64; y++) {
                    // The position is read decoded. Reaching the end stops every remaining level,
                    // and tiles not reached keep their earlier values.
                    if (buffer.position * 1993162403 >= buffer.data.length)
                        return;
                    int flags = buffer.readUnsignedByte(0);
                    boolean inside = x >= 0 && y >= 0 && x < castShadow * -950031199 && y < mapHeight * -850741939;
                    int height = (flags & 1) != 0 ? buffer.readUnsignedByte(0) : 0;
                    byte settings = (flags & 2) != 0 ? buffer.readByte(0) : 0;
                    HslColor underlay = (flags & 4) != 0 ? this.textures.getModel(buffer.readUnsignedShort(0), 510396601) : null;
                    // Every field is read before this test. Tiles outside the landscape therefore
                    // still use up their bytes, which keeps the stream in step. Moving the reads
                    // below it would shift every tile after the first one skipped.
                    if (!inside)
                        continue;
                    // Heights are stored as negatives, growing downward: a height byte of 3 gives
                    // -24.
                    this.worldKey[level][x][y] = -height * 8;
                    // A tile without bit 2 gets settings 0.
                    this.collisionMap.flags[level][x][y] = settings;
                    // The hue is scaled by 256 over the chroma before packing. Decoded hueStep 10
                    // and chroma 64 give 40.
                    if (underlay != null)
                        this.tileColours[level][x][y] = Palette.shadeColor(underlay.hueStep * -922253215 * 256
                                / (underlay.chroma * 106747627), underlay.saturation * -1373337667, underlay.lightness * 620855207);
                }
    }
}
