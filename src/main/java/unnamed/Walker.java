package unnamed;

/** Interface texts of the friend list, menus and messages, one LocalizedText each. */
public class Walker {
    static LocalizedText current;
    static LocalizedText instance;
    static LocalizedText defaultWalker;
    static LocalizedText defaultLabel;
    static LocalizedText listFullText;
    static LocalizedText alreadyListedText;
    static LocalizedText otherListPrefix;
    static LocalizedText otherListSuffix;
    static LocalizedText selfNameText;
    static LocalizedText primaryText;
    static LocalizedText secondaryText;
    static LocalizedText tertiaryText;
    static LocalizedText prefixes;
    static LocalizedText labels;
    static LocalizedText separators;
    static LocalizedText messages;
    static LocalizedText levelPrefix;
    static LocalizedText levelPrefixAlt;
    static LocalizedText primaryOption;
    static LocalizedText secondaryOption;
}
