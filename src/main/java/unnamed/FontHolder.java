package unnamed;

/** The chat font and the metrics of the font that labels above entities are measured with. */
public class FontHolder {
    /**
     * Neither field has an initializer, so both read null until they are assigned.
     */
    static LayerBase chatFont;
    static SpriteFactory sessionState;
}
