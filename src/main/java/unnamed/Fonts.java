package unnamed;

/**
 * The shared fonts and what they are built from: the regular font that overlays and floating
 * texts are drawn with, the sampler that render contexts are created with, and the font set and
 * font builder made at start-up.
 */
public class Fonts {
    /**
     * All four start null; loader and fontSet are two separate samplers of one type.
     */
    static LayerBase regular;
    static TileSampler loader;
    static TileSampler fontSet;
    static FontBuilder fontBuilder;
}
