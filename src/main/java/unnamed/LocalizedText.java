package unnamed;

/**
 * A piece of interface text in each language the client knows, indexed by the language's id.
 * The callers reach the text under several method names; all of them pick the copy for the
 * language they are given.
 */
public class LocalizedText {
    static LocalizedText menuText;

    /** One text for each language id. */
    final String[] texts;

    LocalizedText(String[] texts) {
        this.texts = texts;
    }

    String get(ClientConfig language, int guard) {
        return this.texts[language.getId((byte) -29)];
    }

    String format(ClientConfig language, int guard) {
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
