package unnamed;

/**
 * Builds fonts for the given language from two archives: the first holds the glyph metrics and
 * the second the glyph images. Made once at start-up and handed to the handlers.
 */
public class FontBuilder {
    final LoadMode game;
    final ClientConfig language;
    final Archive metricsArchive;
    final Archive imageArchive;

    /**
     * The two archives must be passed in this order: metrics first, then images. The fields are
     * never reassigned.
     */
    public FontBuilder(LoadMode game, ClientConfig language, Archive metricsArchive, Archive imageArchive) {
        this.game = game;
        this.language = language;
        this.metricsArchive = metricsArchive;
        this.imageArchive = imageArchive;
    }
}
