/*
 * Holds one definition record that is decoded from a byte buffer of opcode-tagged fields, and
 * turns its four reference ids into textures drawn from a shared cache. readOpcodes and
 * decodeFields read one unsigned-byte opcode at a time until a 0 byte, and hand each opcode to
 * decodeField, which reads that opcode's payload into one field. The model getters look the
 * matching id up in context.secondaryCache; on a miss they call loadMissingRefs, which loads every
 * missing reference from context.archive into that cache, and then they look up once more.
 * formatText fills "%1" markers in the label, and the static helpers read and write the int and
 * string stacks of a ScriptState.
 */
package unnamed;

public class ConfigDefinition
{

    public int sizeBits;
    
    public static final int NONE = -1;
    public static final int ZERO = 0;
    /**
     * Supplies the archive and the secondaryCache used by every getter and by loadMissingRefs. It
     * is dereferenced without a null check, so it must be set before any of them is called.
     */
    DualCache context;
    public int widthIndex;
    public int idleCount;
    public boolean hasModel;
    static final int DEFAULT_SCALE = 70;
    public int weight;
    public int colorMix;
    /**
     * Set by opcode 3 and read everywhere as secondaryRefKey * 1309939219; a negative product
     * means the definition has no secondary reference.
     */
    int secondaryRefKey;
    /**
     * Set by opcode 5 and read as tertiaryRefId * -427431617; a negative product means there is no
     * tertiary reference.
     */
    int tertiaryRefId;
    public static final int ONE = 1;
    /**
     * Set by opcode 6 and read as primaryRefId * -848499035; a negative product makes every
     * primary getter return null.
     */
    int primaryRefId;
    static final int RGB_MASK = 16777215;
    public int lightness;
    public int animFrame;
    /**
     * Starts as the empty string, so formatText works on definitions that never carry opcode 8.
     */
    String label;
    public int rotation;
    /**
     * Set by opcode 4 and read as 974469435 * auxRefId; a negative product means there is no aux
     * reference.
     */
    int auxRefId;
    static int packetKey;

    /**
     * Decodes the whole record: it reads opcodes until a 0 byte, and each nonzero opcode is
     * decoded in place. An opcode above 14 matches no branch in decodeField and reads no payload,
     * so the byte after it is taken as the next opcode.
     */
    void readOpcodes(Buffer buffer, int guard)
    {
        try
        {
            while (true)
            {
                // An unsigned byte, so the opcode is in the range 0 to 255, and 0 is the only
                // terminator.
                int opcode = buffer.readUnsignedByte((short) 9666);
                if (opcode == 0)
                {
                    break;
                }
                // Passes 387113716, which is below decodeField's 1213699972 threshold, so every
                // branch goes on to read its payload.
                decodeField(buffer, opcode, 387113716);
            }
        }
        catch (RuntimeException ex)
        {
            // Wraps any runtime failure with the tag "ol.h()" so the failing method can be
            // identified.
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.h(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Maps one opcode to one field and reads that field's payload with the matching Buffer reader.
     * Each field is stored multiplied by a constant, and every read site multiplies by a second
     * constant. Both callers shown pass a guard below 1213699972, so the guarded exits are not
     * taken on those paths.
     */
    void decodeField(Buffer buffer, int opcode, int guard)
    {
        try
        {
            if (opcode == 1)
            {
                if (guard >= 1213699972)
                {
                    return;
                }
                // Opcode 1 reads a reference-sized value into idleCount.
                idleCount = buffer.readReferenceId((byte) -5) * 1283324111;
            }
            else if (opcode == 2)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                // Opcode 2 is the only opcode, in either decoder, that sets hasModel; the
                // constructor leaves it false otherwise.
                weight = buffer.readWideValue((byte) 105) * -47035335;
                hasModel = true;
            }
            else if (opcode == 3)
            {
                // Opcode 3 has no guard check and always reads its payload.
                secondaryRefKey = buffer.readReferenceId((byte) 28) * 1627202587;
            }
            else if (4 == opcode)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                auxRefId = buffer.readReferenceId((byte) -35) * 1253914611;
            }
            else if (opcode == 5)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                tertiaryRefId = buffer.readReferenceId((byte) 21) * -1778350401;
            }
            else if (opcode == 6)
            {
                if (guard >= 1213699972)
                {
                    throw new IllegalStateException();
                }
                primaryRefId = buffer.readReferenceId((byte) 114) * -1341568723;
            }
            else if (7 == opcode)
            {
                if (guard >= 1213699972)
                {
                    return;
                }
                // Opcodes 7, 10 and 13 all use readSmallValue with the same argument, so they
                // share one payload size.
                widthIndex = buffer.readSmallValue(-1827370237) * -113699415;
            }
            else if (8 == opcode)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                // The decoded string replaces the empty default, and formatText later searches it
                // for "%1".
                label = buffer.readString((byte) 0);
            }
            else if (opcode == 9)
            {
                if (guard >= 1213699972)
                {
                    return;
                }
                // Opcode 9 uses the signed reader, so colorMix can hold negative values.
                colorMix = buffer.readSignedValue((byte) -16) * -825140951;
            }
            else if (opcode == 10)
            {
                if (guard >= 1213699972)
                {
                    throw new IllegalStateException();
                }
                lightness = buffer.readSmallValue(-1827370237) * -852064443;
            }
            else if (11 == opcode)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                // Opcode 11 sets animFrame to 0 and reads no payload. Opcodes 11 and 14 both write
                // animFrame, so whichever appears later in the buffer wins.
                animFrame = 0;
            }
            else if (opcode == 12)
            {
                // Rotation comes from a single unsigned byte, which gives 256 possible raw values
                // before scaling.
                rotation = buffer.readUnsignedByte((short) 27534) * 375636659;
            }
            else if (13 == opcode)
            {
                if (guard >= 1213699972)
                {
                    return;
                }
                sizeBits = buffer.readSmallValue(-1827370237) * -1789306469;
            }
            else if (opcode == 14)
            {
                if (guard >= 1213699972)
                {
                    while (true)
                    {
                    }
                }
                // Opcode 14 reads a signed value and overwrites any earlier opcode 11 result.
                animFrame = buffer.readSignedValue((byte) -14) * 717811211;
            }
        }
        catch (RuntimeException ex)
        {
            // Any failure while reading is rethrown with the tag "ol.e()".
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.e(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Returns the texture for the primary reference, or null when there is none. A cache miss
     * triggers one load attempt and a second lookup, and that lookup can still be null if the
     * archive did not supply the file.
     */
    public RasterCanvas getPrimaryModel(RenderContext renderer)
    {
        if (primaryRefId * -848499035 < 0)
        {
            return null;
        }
        // The cache is keyed by the decoded id itself, which is the same key loadMissingRefs uses
        // when it stores.
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(primaryRefId * -848499035);
        if (null == model)
        {
            // Loads every missing reference, not only the primary one, so one miss here can also
            // fill the secondary, tertiary and aux entries.
            loadMissingRefs(renderer, -155554641);
            model = (RasterCanvas) context.secondaryCache.getByKey(-848499035 * primaryRefId);
        }
        return model;
    }

    /**
     * Replaces each "%1" in the label with AnimatedEntity.toSignedString(value). A guard other
     * than -629716197 prevents a normal return. Example: for the label "%1 of %1", the loop runs
     * twice and returns once no marker is left.
     */
    public String formatTextChecked(int value, int guard)
    {
        try
        {
            String text = label;
            while (true)
            {
                // The search starts again from the beginning on each pass, so the markers are
                // replaced left to right, one per iteration.
                int index = text.indexOf("%1");
                if (index < 0)
                {
                    if (guard != -629716197)
                    {
                        while (true)
                        {
                        }
                    }
                    return text;
                }
                // Keeps the text before the marker, inserts the value, and skips the two
                // characters of "%1".
                text = new StringBuilder().append(text.substring(0, index))
                                          .append(AnimatedEntity.toSignedString(value, false, -1666545067))
                                          .append(text.substring(index + 2))
                                          .toString();
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.r(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Secondary-reference form of the getter pattern. With no reference it returns null only when
     * guard is above 1268623840, and otherwise throws IllegalStateException, which the wrapper
     * rethrows.
     */
    public RasterCanvas getSecondaryModel(RenderContext renderer, int guard)
    {
        try
        {
            if (secondaryRefKey * 1309939219 < 0)
            {
                if (guard <= 1268623840)
                {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Looks up the same key that loadMissingRefs would store under.
            RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(secondaryRefKey * 1309939219);
            if (model == null)
            {
                if (guard <= 1268623840)
                {
                    while (true)
                    {
                    }
                }
                loadMissingRefs(renderer, -1573990306);
                model = (RasterCanvas) context.secondaryCache.getByKey(1309939219 * secondaryRefKey);
            }
            return model;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.o(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Tertiary-reference getter. When the reference is absent, a guard at or above -108447800
     * throws instead of returning null.
     */
    public RasterCanvas getTertiaryModel(RenderContext renderer, int guard)
    {
        try
        {
            if (-427431617 * tertiaryRefId < 0)
            {
                if (guard >= -108447800)
                {
                    throw new IllegalStateException();
                }
                return null;
            }
            RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(tertiaryRefId * -427431617);
            if (null == model)
            {
                if (guard >= -108447800)
                {
                    while (true)
                    {
                    }
                }
                loadMissingRefs(renderer, 74251441);
                model = (RasterCanvas) context.secondaryCache.getByKey(-427431617 * tertiaryRefId);
            }
            return model;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.v(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Does the same substitution as formatTextChecked without the guard or the wrapper. A null
     * label would throw NullPointerException from indexOf.
     */
    public String formatText(int value)
    {
        String text = label;
        while (true)
        {
            int index = text.indexOf("%1");
            if (index < 0)
            {
                return text;
            }
            text = new StringBuilder().append(text.substring(0, index))
                                      .append(AnimatedEntity.toSignedString(value, false, 799325195))
                                      .append(text.substring(index + 2))
                                      .toString();
        }
    }

    /**
     * On a cache miss this loads only when guard is exactly 3; any other guard throws
     * IllegalStateException instead, which is then wrapped with "ol.s()".
     */
    public RasterCanvas getPrimaryModelOrThrow(RenderContext renderer, byte guard)
    {
        try
        {
            if (primaryRefId * -848499035 < 0)
            {
                return null;
            }
            RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(primaryRefId * -848499035);
            if (null == model)
            {
                if (guard != 3)
                {
                    throw new IllegalStateException();
                }
                loadMissingRefs(renderer, -1653254319);
                model = (RasterCanvas) context.secondaryCache.getByKey(-848499035 * primaryRefId);
            }
            return model;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.s(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Loads the references in a fixed order: secondary, tertiary, aux, then primary. A reference
     * is loaded only when its id is non-negative, it is not yet cached, and archive.requestFile
     * returns true. Every caller shown passes a guard above -2079923099, so none of the guarded
     * exits run. A false requestFile leaves that entry empty, and a later getter call tries again.
     */
    void loadMissingRefs(RenderContext renderer, int guard)
    {
        try
        {
            // Reads the archive once; every requestFile and loadSpriteById call below uses it.
            Archive archive = context.archive;
            if (1309939219 * secondaryRefKey >= 0)
            {
                if (guard <= -2079923099)
                {
                    while (true)
                    {
                    }
                }
                if (context.secondaryCache.getByKey(1309939219 * secondaryRefKey) == null)
                {
                    if (guard <= -2079923099)
                    {
                        return;
                    }
                    // Only when requestFile reports the file as available is the sprite decoded;
                    // otherwise nothing is cached for this id.
                    if (archive.requestFile(1309939219 * secondaryRefKey, (short) -18907))
                    {
                        GlyphData access = SpriteDecoder.loadSpriteById(archive, secondaryRefKey * 1309939219);
                        // Stores the texture from createTextureAlt under the same decoded id,
                        // which the getters later cast to RasterCanvas.
                        context.secondaryCache.put(renderer.createTextureAlt(access, true), secondaryRefKey * 1309939219);
                    }
                }
            }
            if (tertiaryRefId * -427431617 >= 0)
            {
                if (guard <= -2079923099)
                {
                    return;
                }
                // The && makes sure requestFile is asked only for an id that is not already
                // cached.
                if (context.secondaryCache.getByKey(-427431617 * tertiaryRefId) == null && archive.requestFile(tertiaryRefId * -427431617, (short) -1981))
                {
                    if (guard <= -2079923099)
                    {
                        while (true)
                        {
                        }
                    }
                    GlyphData access = SpriteDecoder.loadSpriteById(archive, tertiaryRefId * -427431617);
                    context.secondaryCache.put(renderer.createTextureAlt(access, true), -427431617 * tertiaryRefId);
                }
            }
            // The aux reference is checked only after secondary and tertiary, so a slow archive
            // can leave the earlier entries loaded and later ones missing.
            if (974469435 * auxRefId >= 0)
            {
                if (guard <= -2079923099)
                {
                    while (true)
                    {
                    }
                }
                if (context.secondaryCache.getByKey(auxRefId * 974469435) == null)
                {
                    if (guard <= -2079923099)
                    {
                        return;
                    }
                    if (archive.requestFile(974469435 * auxRefId, (short) -26712))
                    {
                        if (guard <= -2079923099)
                        {
                            throw new IllegalStateException();
                        }
                        GlyphData access = SpriteDecoder.loadSpriteById(archive, auxRefId * 974469435);
                        context.secondaryCache.put(renderer.createTextureAlt(access, true), auxRefId * 974469435);
                    }
                }
            }
            // The primary reference is loaded last, after the other three have been tried.
            if (primaryRefId * -848499035 >= 0)
            {
                if (guard <= -2079923099)
                {
                    return;
                }
                if (context.secondaryCache.getByKey(primaryRefId * -848499035) == null)
                {
                    if (guard <= -2079923099)
                    {
                        throw new IllegalStateException();
                    }
                    // A false result leaves the primary entry missing, and the primary getters
                    // then return null.
                    if (archive.requestFile(primaryRefId * -848499035, (short) -14080))
                    {
                        GlyphData access = SpriteDecoder.loadSpriteById(archive, -848499035 * primaryRefId);
                        context.secondaryCache.put(renderer.createTextureAlt(access, true), -848499035 * primaryRefId);
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.n(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Same decoding loop as readOpcodes, but without the exception wrapper; it passes 100186913,
     * which is below decodeField's guard threshold.
     */
    void decodeFields(Buffer buffer)
    {
        while (true)
        {
            int opcode = buffer.readUnsignedByte((short) 20356);
            if (opcode == 0)
            {
                return;
            }
            decodeField(buffer, opcode, 100186913);
        }
    }

    /**
     * Same lookup, load and lookup sequence as getPrimaryModel; only the guard handed to
     * loadMissingRefs differs, and it is also above that method's threshold.
     */
    public RasterCanvas getPrimaryModelCached(RenderContext renderer)
    {
        if (primaryRefId * -848499035 < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(primaryRefId * -848499035);
        if (null == model)
        {
            loadMissingRefs(renderer, 1529467873);
            model = (RasterCanvas) context.secondaryCache.getByKey(-848499035 * primaryRefId);
        }
        return model;
    }

    /**
     * Aux-reference getter. A guard other than 1610944767 throws IllegalStateException when the
     * reference is absent.
     */
    public RasterCanvas getAuxModel(RenderContext renderer, int guard)
    {
        try
        {
            if (974469435 * auxRefId < 0)
            {
                if (guard != 1610944767)
                {
                    throw new IllegalStateException();
                }
                return null;
            }
            RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(auxRefId * 974469435);
            if (model == null)
            {
                if (guard != 1610944767)
                {
                    while (true)
                    {
                    }
                }
                loadMissingRefs(renderer, 665963057);
                model = (RasterCanvas) context.secondaryCache.getByKey(974469435 * auxRefId);
            }
            return model;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.a(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Unguarded aux getter; it behaves like getAuxModelB, getAuxModelQ and getAuxModelF, which
     * differ only in the guard they pass to loadMissingRefs.
     */
    public RasterCanvas getAuxModelK(RenderContext renderer)
    {
        if (974469435 * auxRefId < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(auxRefId * 974469435);
        if (model == null)
        {
            loadMissingRefs(renderer, 1136319393);
            model = (RasterCanvas) context.secondaryCache.getByKey(974469435 * auxRefId);
        }
        return model;
    }

    public RasterCanvas getAuxModelB(RenderContext renderer)
    {
        if (974469435 * auxRefId < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(auxRefId * 974469435);
        if (model == null)
        {
            loadMissingRefs(renderer, 877810187);
            model = (RasterCanvas) context.secondaryCache.getByKey(974469435 * auxRefId);
        }
        return model;
    }

    public RasterCanvas getAuxModelQ(RenderContext renderer)
    {
        if (974469435 * auxRefId < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(auxRefId * 974469435);
        if (model == null)
        {
            loadMissingRefs(renderer, -1391386931);
            model = (RasterCanvas) context.secondaryCache.getByKey(974469435 * auxRefId);
        }
        return model;
    }

    public RasterCanvas getAuxModelF(RenderContext renderer)
    {
        if (974469435 * auxRefId < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(auxRefId * 974469435);
        if (model == null)
        {
            loadMissingRefs(renderer, -1625347275);
            model = (RasterCanvas) context.secondaryCache.getByKey(974469435 * auxRefId);
        }
        return model;
    }

    /**
     * Gives each opcode the same field and reader as decodeField, but with no guard checks and no
     * exception wrapping. Any change to the opcode table has to be made in both methods.
     */
    void decodeFieldQuiet(Buffer buffer, int opcode)
    {
        if (opcode == 1)
        {
            idleCount = buffer.readReferenceId((byte) -25) * 1283324111;
        }
        else if (opcode == 2)
        {
            weight = buffer.readWideValue((byte) 110) * -47035335;
            hasModel = true;
        }
        else if (opcode == 3)
        {
            secondaryRefKey = buffer.readReferenceId((byte) -49) * 1627202587;
        }
        else if (4 == opcode)
        {
            auxRefId = buffer.readReferenceId((byte) -10) * 1253914611;
        }
        else if (opcode == 5)
        {
            tertiaryRefId = buffer.readReferenceId((byte) 5) * -1778350401;
        }
        else if (opcode == 6)
        {
            primaryRefId = buffer.readReferenceId((byte) -51) * -1341568723;
        }
        else if (7 == opcode)
        {
            widthIndex = buffer.readSmallValue(-1827370237) * -113699415;
        }
        else if (8 == opcode)
        {
            label = buffer.readString((byte) 0);
        }
        else if (opcode == 9)
        {
            colorMix = buffer.readSignedValue((byte) 46) * -825140951;
        }
        else if (opcode == 10)
        {
            lightness = buffer.readSmallValue(-1827370237) * -852064443;
        }
        else if (11 == opcode)
        {
            // Opcode 11 resets animFrame without consuming any buffer bytes.
            animFrame = 0;
        }
        else if (opcode == 12)
        {
            rotation = buffer.readUnsignedByte((short) 2090) * 375636659;
        }
        else if (13 == opcode)
        {
            sizeBits = buffer.readSmallValue(-1827370237) * -1789306469;
        }
        else if (opcode == 14)
        {
            animFrame = buffer.readSignedValue((byte) -60) * 717811211;
        }
    }

    /**
     * Sets every field to its default before decoding. The reference fields get values whose
     * scaled reads the getters check for sign, and label starts empty rather than null.
     */
    ConfigDefinition()
    {
        try
        {
            hasModel = false;
            idleCount = -1283324111;
            weight = 1003336647;
            colorMix = -1925291722;
            secondaryRefKey = -1627202587;
            tertiaryRefId = 1778350401;
            auxRefId = -1253914611;
            primaryRefId = 1341568723;
            widthIndex = 0;
            lightness = 0;
            animFrame = -717811211;
            label = "";
            rotation = -375636659;
            // sizeBits, widthIndex and lightness start at 0, so reading them before any decode
            // gives 0.
            sizeBits = 0;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.<init>(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Another primary getter with the same flow as getPrimaryModel.
     */
    public RasterCanvas getPrimaryModelLazy(RenderContext renderer)
    {
        if (primaryRefId * -848499035 < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(primaryRefId * -848499035);
        if (null == model)
        {
            loadMissingRefs(renderer, 1268014981);
            model = (RasterCanvas) context.secondaryCache.getByKey(-848499035 * primaryRefId);
        }
        return model;
    }

    /**
     * Same flow as getPrimaryModel; the guard it passes is above loadMissingRefs' threshold.
     */
    public RasterCanvas getPrimaryModelSafe(RenderContext renderer)
    {
        if (primaryRefId * -848499035 < 0)
        {
            return null;
        }
        RasterCanvas model = (RasterCanvas) context.secondaryCache.getByKey(primaryRefId * -848499035);
        if (null == model)
        {
            loadMissingRefs(renderer, -544930128);
            model = (RasterCanvas) context.secondaryCache.getByKey(-848499035 * primaryRefId);
        }
        return model;
    }

    /**
     * Moves the int stack pointer back, then copies the value at the new pointer into speedX and
     * the value in the slot above it into speedY. It then marks the definition as seen and
     * registers it with the group.
     */
    static final void applyStackArgs(ObjectDefinition definition, TileGroup group, ScriptState state, int guard)
    {
        try
        {
            state.intStackPointer -= 1913051370;
            definition.speedX = state.intStack[state.intStackPointer * -1511128099] * -536475835;
            definition.speedY = state.intStack[state.intStackPointer * -1511128099 + 1] * -1220247559;
            ClientState.markEntitySeen(definition, 16342619);
            DebugFlags.registerEntity(group, definition, (byte) 0);
            // The event is dispatched only when the scaled bitFlags read gives 0.
            if (0 == -1477635839 * definition.bitFlags)
            {
                IntIndexMap.dispatchEvent(group, definition, false, (byte) 99);
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.cj(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Picks secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise, then applies
     * the item state from that frame's entry and store.
     */
    static final void dispatchLayout(ScriptState state, int guard)
    {
        try
        {
            ScriptFrame frame;
            if (state.useSecondaryLayer)
            {
                if (guard >= 8149152)
                {
                    return;
                }
                frame = state.secondaryLayer;
            }
            else
            {
                frame = state.primaryLayer;
            }
            ScriptFrame primaryFrame = frame;
            ItemCount.applyItemState(primaryFrame.entry, primaryFrame.store, false, 0, state, (byte) -126);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.hk(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Writes 1 when client.statusFlag is set and 0 otherwise into the slot just below the adjusted
     * stack pointer.
     */
    static final void pushStatusFlag(ScriptState state, int guard)
    {
        try
        {
            int[] ints = state.intStack;
            // The pointer is adjusted first, and the slot one below the new scaled pointer
            // receives the flag.
            int sp = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int flagValue;
            if (client.statusFlag)
            {
                if (guard == 1288162225)
                {
                    while (true)
                    {
                    }
                }
                flagValue = 1;
            }
            else
            {
                flagValue = 0;
            }
            ints[sp] = flagValue;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.uw(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Pushes client.worldName onto the string stack, or the empty string when it is null, so this
     * method never pushes null.
     */
    static final void pushWorldName(ScriptState state, int guard)
    {
        try
        {
            if (null != client.worldName)
            {
                if (guard <= -1433911123)
                {
                    throw new IllegalStateException();
                }
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = client.worldName;
            }
            else
            {
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.xb(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Script handler that takes one int from the stack to set the shared indexBank; any failure is
     * wrapped with the tag "ol.ajf()".
     */
    static final void applySlotSelection(ScriptState state, short guard)
    {
        try
        {
            // Takes one int from the stack and writes it to the shared state's indexBank.
            // Only after that does it open the panel for indexBank's value and send the message.
            ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 1220841807);
            MapRenderer.openPanel(ClientState3.sharedState.indexBank.getValue(2117950055), false, (byte) -120);
            Timer.sendMessage(-1405000453);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.ajf(")
                                                                        .append(')')
                                                                        .toString());
        }
    }

    /**
     * Writes ClientUtils.renderer.getMode into the slot below the adjusted int stack pointer; a
     * null renderer throws, and the wrapper rethrows it with the tag "ol.vu()".
     */
    static final void pushStoredValue(ScriptState state, byte guard)
    {
        try
        {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtils.renderer.getMode((byte) -70);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ol.vu(")
                                                                        .append(')')
                                                                        .toString());
        }
    }


}
