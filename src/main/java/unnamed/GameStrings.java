package unnamed;

/** Menu and level texts of the entity menus. */
public class GameStrings {
    static LocalizedText walkText;
    static LocalizedText suffixText;
    static LocalizedText skipText;
    static LocalizedText combatLabel;
    static LocalizedText combatLabelAlt;
}
