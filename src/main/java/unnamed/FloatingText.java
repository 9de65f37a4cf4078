package unnamed;

/**
 * A text shown above a tile until a given cycle, kept in client.floatingTexts. The tile position
 * is projected to the screen each frame before the text is drawn centred there.
 */
public class FloatingText extends AudioSource {
    /** Read as endCycle * -609571311: the cycle after which the text is removed. */
    int endCycle;
    /** Read as plane * -448141827. */
    int plane;
    /** Read as tileX * 1806354953. */
    int tileX;
    /** Read as tileY * 318671537. */
    int tileY;
    /** Height above the ground, read as height * -143930830. */
    int height;
    /** Read as color * -1997310359; drawn fully opaque. */
    int color;
    /**
     * Drawn on one line, centred on the tile's projected screen point each frame until endCycle
     * passes.
     */
    String text;
}
