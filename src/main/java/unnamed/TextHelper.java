package unnamed;

/**
 * The two styles that tile overlay types are built from, and the interface texts that the
 * friend list, menus and loading screens show.
 */
public class TextHelper {
    static final TextHelper STYLE_PRIMARY = new TextHelper(0);
    static final TextHelper STYLE_SECONDARY = new TextHelper(1);

    static LocalizedText labels;
    static LocalizedText onlineSuffix;
    static LocalizedText offlineSuffix;
    static LocalizedText selectedItemText;
    static LocalizedText moreOptionsText;
    static LocalizedText strings;
    static LocalizedText textStore;
    static LocalizedText friendListFull;
    static LocalizedText friendAlreadyAdded;
    static LocalizedText ignoreFormatPrefix;
    static LocalizedText ignoreFormatSuffix;
    static LocalizedText ignoreSelfMessage;
    static LocalizedText highUnit;
    static LocalizedText lowUnit;
    static LocalizedText font;
    static LocalizedText formats;
    static LocalizedText instance;
    static LocalizedText loadingText;

    final int id;

    /** The text of this style in each language. */
    LocalizedText text;

    TextHelper(int id) {
        this.id = id;
    }

    /** This style's text in the given language (the loading stage texts are read through it). */
    String getString(ClientConfig language, int guard) {
        return this.text.get(language, guard);
    }

    String format(ClientConfig language, int guard) {
        return this.getString(language, guard);
    }

    /**
     * Keeps a copy of the frame's view frustum in ClientState2.bank, reusing the bank as
     * Codec.setViewport does (judgement: the stored view that code keeps). The guard is not read.
     */
    static void storeFrustum(BufferBank frustum, int guard) {
        if (ClientState2.bank == null) {
            ClientState2.bank = new BufferBank(frustum);
        } else {
            ClientState2.bank.copyFrom(frustum);
        }
    }
}
