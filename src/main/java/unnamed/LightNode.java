package unnamed;

/**
 * An entry of TerrainLighting's position table: the vertex index already written for one
 * position, so a later vertex at the same position reuses it instead of adding another.
 */
public class LightNode extends AudioSource {

    /**
     * Held as a short, so a vertex index above 32767 does not fit.
     */
    final short key;

    LightNode(short key) {
        this.key = key;
    }
}
