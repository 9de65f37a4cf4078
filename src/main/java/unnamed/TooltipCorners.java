package unnamed;

/**
 * Holds the skinned tooltip's corner sprite. One sprite serves all four corners: TooltipRenderer
 * flips it between draws, nulls it when the skin is reconfigured and loads it again when needed.
 */
public class TooltipCorners {
    /**
     * One sprite serves all four corners, so its flip changes between draws.
     */
    static GlyphData cornerSprite;
}
