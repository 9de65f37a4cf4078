package unnamed;

/** A text of the loading screens and scripts: a title, a body and a footer, or one plain text. */
public class TextEntry {
    String title;
    String body;
    String footer;
    /**
     * The class itself sets none of these four; a plain entry uses text, a titled one the other
     * three.
     */
    String text;
}
