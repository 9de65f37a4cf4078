package unnamed;

/**
 * Base of the world map renderer. baseX is the x origin, in tiles, of the 8x8 zone that the
 * zone update packets address (stored encoded; read as baseX * 1218348771).
 */
public class MapBase {
    /**
     * Stored encoded; read it only with the key above.
     */
    static int baseX;
}
