/*
 * Holds twenty static interface texts, each a separate LocalizedText created when the class first
 * loads. The class has no methods, so nothing here sets or reads their contents.
 */
package unnamed;

/** Interface texts of the friend list, menus and messages, one LocalizedText each. */
public class Walker {
    /**
     * Each field gets its own instance, so no two fields share one text object and changing one
     * leaves the others as they were.
     */
    static LocalizedText current = new LocalizedText();
    static LocalizedText instance = new LocalizedText();
    static LocalizedText defaultWalker = new LocalizedText();
    static LocalizedText defaultLabel = new LocalizedText();
    static LocalizedText listFullText = new LocalizedText();
    static LocalizedText alreadyListedText = new LocalizedText();
    /**
     * The prefix and the suffix are two independent texts.
     */
    static LocalizedText otherListPrefix = new LocalizedText();
    static LocalizedText otherListSuffix = new LocalizedText();
    static LocalizedText selfNameText = new LocalizedText();
    static LocalizedText primaryText = new LocalizedText();
    static LocalizedText secondaryText = new LocalizedText();
    static LocalizedText tertiaryText = new LocalizedText();
    static LocalizedText prefixes = new LocalizedText();
    static LocalizedText labels = new LocalizedText();
    static LocalizedText separators = new LocalizedText();
    static LocalizedText messages = new LocalizedText();
    static LocalizedText levelPrefix = new LocalizedText();
    static LocalizedText levelPrefixAlt = new LocalizedText();
    static LocalizedText primaryOption = new LocalizedText();
    static LocalizedText secondaryOption = new LocalizedText();
}
