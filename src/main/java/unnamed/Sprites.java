package unnamed;

/** The small offscreen render context that deferred entity sprites are drawn with; built once. */
public class Sprites {
    /**
     * One shared context for every deferred sprite; callers reuse it instead of making another.
     */
    static RenderContext offscreen;
}
