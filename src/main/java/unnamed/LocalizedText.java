package unnamed;

/**
 * A piece of interface text in each language the client knows, indexed by the language's id.
 * The callers reach the text under several method names; all of them pick the copy for the
 * language they are given.
 */
public class LocalizedText {
    /** The menu's cancel entry (MediaResource.initDefaults); English only. */
    static LocalizedText menuText = new LocalizedText(new String[] { "Cancel" });

    /** One text for each language id. */
    final String[] texts;

    LocalizedText(String[] texts) {
        // The array is kept as given, not copied, so changing it changes the text.
        this.texts = texts;
    }

    /**
     * A text whose copies are not in the kept code (the interface texts themselves were not
     * kept); it reads as empty in every language.
     */
    LocalizedText() {
        this(new String[0]);
    }

    /**
     * guard is not read.
     */
    String get(ClientConfig language, int guard) {
        // The language's id indexes texts directly.
        int id = language.getId((byte) -29);
        // An id past the end gives "" rather than throwing, so a text missing a language shows as
        // empty.
        return id < this.texts.length ? this.texts[id] : "";
    }

    String format(ClientConfig language, int guard) {
        // This and every getter below return exactly what get returns.
        return this.get(language, guard);
    }

    String lookup(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String resolve(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String label(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String load(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String lookupText(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String translate(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String forLocale(ClientConfig language, int guard) {
        return this.get(language, guard);
    }

    String getText(ClientConfig language, int guard) {
        return this.get(language, guard);
    }
}
