package unnamed;

/** Holds the font metrics that world map labels are split into lines with. */
public class TextLayout {
    /**
     * One shared instance for all world map labels.
     */
    static SpriteFactory instance;
}
