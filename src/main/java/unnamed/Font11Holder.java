package unnamed;

/** The world map's 11 pixel font; built during the map's load stages, dropped on unload. */
public class Font11Holder {
    /**
     * Null until the map's load stages build it, and null again after unload.
     */
    static Font font;
}
