package unnamed;

/** Holds the status text that is shown when a status message carries no text of its own. */
public class LocalizedStrings {
    /**
     * Built with no copies, so every language reads it as "".
     */
    static LocalizedText texts = new LocalizedText();
}
