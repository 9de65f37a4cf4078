package unnamed;

/** The skinned tooltip's text colour, stored * -1257476247 and read * -190377767. */
public class TooltipColours {
    /**
     * Write and read it only through the two factors above, never as a raw value.
     */
    static int backgroundColour;
}
