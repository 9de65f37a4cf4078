package unnamed;

/** The world map's 14 and 22 pixel fonts; built during the map's load stages, dropped on unload. */
public class MapFonts {
    /**
     * Null outside the span from load to unload; check before drawing.
     */
    static Font font14;
    static Font font22;
}
