package unnamed;

/** Menu and level texts of the entity menus. */
public class GameStrings {
    /**
     * Each field starts as its own LocalizedText, so none of them is ever null.
     */
    static LocalizedText walkText = new LocalizedText();
    static LocalizedText suffixText = new LocalizedText();
    static LocalizedText skipText = new LocalizedText();
    static LocalizedText combatLabel = new LocalizedText();
    static LocalizedText combatLabelAlt = new LocalizedText();
}
