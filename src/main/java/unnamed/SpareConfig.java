package unnamed;

/** Archive id of the skinned tooltip's frame sprite, stored * -298615013 and read * -489372909. */
public class SpareConfig {
    /**
     * Zero until it is set; read through its factor.
     */
    static int spareCount;
}
