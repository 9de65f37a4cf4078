package unnamed;

/**
 * The two styles that tile overlay types are built from, and the interface texts that the
 * friend list, menus and loading screens show.
 */
public class TextHelper {
    /**
     * The id is the style's number, 0 or 1.
     */
    static final TextHelper STYLE_PRIMARY = new TextHelper(0);
    static final TextHelper STYLE_SECONDARY = new TextHelper(1);

    static LocalizedText labels = new LocalizedText();
    static LocalizedText onlineSuffix = new LocalizedText();
    static LocalizedText offlineSuffix = new LocalizedText();
    static LocalizedText selectedItemText = new LocalizedText();
    static LocalizedText moreOptionsText = new LocalizedText();
    static LocalizedText strings = new LocalizedText();
    static LocalizedText textStore = new LocalizedText();
    static LocalizedText friendListFull = new LocalizedText();
    static LocalizedText friendAlreadyAdded = new LocalizedText();
    static LocalizedText ignoreFormatPrefix = new LocalizedText();
    static LocalizedText ignoreFormatSuffix = new LocalizedText();
    static LocalizedText ignoreSelfMessage = new LocalizedText();
    static LocalizedText highUnit = new LocalizedText();
    static LocalizedText lowUnit = new LocalizedText();
    static LocalizedText font = new LocalizedText();
    static LocalizedText formats = new LocalizedText();
    static LocalizedText instance = new LocalizedText();
    static LocalizedText loadingText = new LocalizedText();

    final int id;

    /** The text of this style in each language. */
    LocalizedText text = new LocalizedText();

    TextHelper(int id) {
        this.id = id;
    }

    /** This style's text in the given language (the loading stage texts are read through it). */
    String getString(ClientConfig language, int guard) {
        // The guard is passed on to LocalizedText.get unchanged.
        return this.text.get(language, guard);
    }

    String format(ClientConfig language, int guard) {
        // Does no formatting of its own; it returns the same text as getString.
        return this.getString(language, guard);
    }

    /**
     * Keeps a copy of the frame's view frustum in ClientState2.bank, reusing the bank as
     * Codec.setViewport does (judgement: the stored view that code keeps). The guard is not read.
     */
    static void storeFrustum(BufferBank frustum, int guard) {
        // The first call makes the bank from the frustum. Later calls copy into it, so anything
        // holding ClientState2.bank keeps seeing the same object.
        if (ClientState2.bank == null) {
            ClientState2.bank = new BufferBank(frustum);
        } else {
            ClientState2.bank.copyFrom(frustum);
        }
    }
}
