package unnamed;

/** The world map's 30 pixel font; built during the map's load stages, dropped on unload. */
public class Font30Holder {
    /**
     * Null until the map's load stages build it, and null again after unload.
     */
    static Font font;
}
