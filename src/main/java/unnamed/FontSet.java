package unnamed;

/** Holds the small font that the debug overlay draws with. */
public class FontSet {
    /**
     * Null until it is assigned, so it must be set before the debug overlay draws.
     */
    static LayerBase smallFont;
}
