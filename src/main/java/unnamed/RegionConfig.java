package unnamed;

/** Archive id of the skinned tooltip's corner sprite, stored * 167592915 and read * 220793947. */
public class RegionConfig {
    /**
     * Written and read with different multipliers. Both must change as a pair.
     */
    static int regionId;
}
