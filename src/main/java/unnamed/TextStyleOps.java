package unnamed;

/**
 * Script ops that set the two text-style flags of a component that no kept op sets: textShadow
 * and fontOption (both decoded in the type 4 block of ObjectDefinition and read when the text is
 * drawn). The kept code holds neither op body: which callers reach them (the setFlagFromStack
 * pair for the shadow, the type 4 branch of ObjectTypeTable.runOpFour for the font option, since
 * fontOption picks the font loaded and only text components have one) is a judgement. Both pop
 * one int where only 1 means true, as RectPainter.popBoolToFlag does.
 */
public class TextStyleOps {

    /** Pops the shadow flag of the component's text. */
    static final void setTextShadow(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // Only 1 sets the flag. Any other value, 2 or -1 included, clears it.
        component.textShadow = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1;
        // Called only after the flag holds its new value.
        ClientState.markEntitySeen(component, 16342619);
    }

    /** Pops the font option of a text component (the caller has checked the type). */
    static final void setFontOption(ObjectDefinition component, TileGroup group, ScriptState state, int check) {
        // The same rule applies: only 1 means true.
        component.fontOption = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1;
        ClientState.markEntitySeen(component, 16342619);
    }

    /**
     * Static holder only; construction throws.
     */
    TextStyleOps() throws Throwable {
        throw new Error();
    }
}
