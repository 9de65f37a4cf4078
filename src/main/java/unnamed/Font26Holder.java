package unnamed;

/** The world map's 26 pixel font; built during the map's load stages, dropped on unload. */
public class Font26Holder {
    /**
     * Null until the map's load stages build it, and null again after unload.
     */
    static Font font;
}
