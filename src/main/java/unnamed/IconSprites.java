package unnamed;

/**
 * The icons that text can show inline with img= tags, and the icon drawn after a request's text.
 */
public class IconSprites {
    static RasterCanvas[] icons;
    /**
     * The single icon drawn after a request's text, apart from the inline icons.
     */
    static RasterCanvas cachedModel;
}
