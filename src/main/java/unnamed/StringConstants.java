package unnamed;

/**
 * The language settings that pick which copy of each interface text is shown: the client's
 * language, whose id is also sent to the server, and the ones the title and overlay texts use.
 */
public class StringConstants {
    /**
     * These are separate settings, so title and overlay texts can be in a language other than the
     * client's.
     */
    static ClientConfig language;
    static ClientConfig title;
    static ClientConfig overlayMessage;
}
