package unnamed;

/**
 * Holds the skinned tooltip's background sprite; nulled when the skin is reconfigured and loaded
 * again by TooltipRenderer.loadAssets.
 */
public class TooltipBackground {
    /**
     * Null means the skin changed and loadAssets must load it again.
     */
    static GlyphData backgroundSprite;
}
