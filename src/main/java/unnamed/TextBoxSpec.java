package unnamed;

/**
 * Where and how a loading-screen text box is drawn: the text to show, the box's offset and size
 * relative to its alignment on the screen, an optional border and the text colours. The int
 * fields are kept encoded; OverlayRenderer reads each one through its key.
 */
public class TextBoxSpec {
    /** Read as textId * 1429639035. */
    int textId;
    /** Read as offsetX * 197941683. */
    int offsetX;
    /** Read as offsetY * 1093880453. */
    int offsetY;
    /** Read as width * 973484829. */
    int width;
    /** Read as height * 995890349. */
    int height;
    TimeScale horizontalAlign;
    SpanMode verticalAlign;
    boolean bordered;
    /** Read as borderColor * 84288069. */
    int borderColor;
    /** Read as textColor * 241310589. */
    int textColor;
    /** Read as textShadow * -1026080579. */
    int textShadow;
}
