/*
 * Draws colour gradients from Palette.rgbTable as stacks of filled rectangles sized by an
 * ObjectDefinition's width and height. Also holds script handlers that return a login state, a
 * scene number or a client array value, plus a search that matches param definitions by their
 * dotted path and stores the sorted matches in shared fields.
 */
package unnamed;

public class TileRenderer2 {
    static final int TILE_SHIFT_SEVEN = 7;
    static final int TILE_MASK_SIXTY_THREE = 63;

    /**
     * Draws 8 rows of 128 cells each, 1024 rectangles in all. Row 7 sits at the top because the
     * vertical offset uses 7 - row. With a width of 256, column 3 starts at x + 6 and each cell is
     * 3 wide; with a height of 64, row 0 starts at y + 56 and each cell is 9 tall. The added 1
     * covers gaps left by the shifts rounding down.
     */
    static void drawTileGrid(RenderContext renderContext, int x, int y, ObjectDefinition def, int level) {
        for (int row = 7; row >= 0; row--) {
             for (int col = 127; col >= 0; col--) {
                // palette index: level in bits 10-15, row in bits 7-9, column in bits 0-6
                int index = ((level & 0x3f) << 10) | ((row & 7) << 7) | (col & 0x7f);
                ResourceIndex.adjustCounters(false, true, (byte) -3);
                int colour = Palette.rgbTable[index];
                ScriptUtils.resetPendingFlags(false, true, 229654301);
                renderContext.drawRect(
                        x + (col * (def.width * 2055229697) >> TILE_SHIFT_SEVEN),
                        y + ((def.height * 511913823) * (TILE_SHIFT_SEVEN - row) >> 3),
                        ((2055229697 * def.width) >> TILE_SHIFT_SEVEN) + 1,
                        1 + (511913823 * def.height >> 3),
                        colour,
                        0);
            }
        }
    }

    TileRenderer2() throws Throwable {
        throw new Error();
    }

    static void drawTileColumn(RenderContext renderContext, int x, int y, ObjectDefinition def) {
        for (int i = 63; i >= 0; i--) {
            // The row and column bits are fixed, so the index is i * 1024 + 959. i = 63 is drawn
            // at y, and i = 0 is drawn in the lowest strip.
            int index = (i << 10) | ((TILE_SHIFT_SEVEN & 7) << 7) | (63 & 0x7f);
            ResourceIndex.adjustCounters(false, true, (byte) -66);
            int colour = Palette.rgbTable[index];
            ScriptUtils.resetPendingFlags(false, true, 22850688);
            // Each of the 64 strips is one sixty-fourth of the height plus 1, and each spans the
            // full width.
            renderContext.drawRect(x, y + ((511913823 * def.height) * (63 - i) >> 6), 2055229697 * def.width, 1 + (def.height * 511913823 >> 6), colour, 0);
        }
    }

    static final void pushLoginState(ScriptState state, byte dummy) {
        try {
            // The result is 1 only when getValueOrdinal returns 1; any other ordinal gives 0.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.objectBank.getValueOrdinal(-2069606407) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("q.aki(").append(')').toString());
        }
    }

    static final void pushSceneNumber(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = CodeLookup.nodeVersion * 1210941067;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("q.ant(").append(')').toString());
        }
    }

    /**
     * Collects the ids of active param definitions whose dotted path contains the lowercased
     * pattern. An empty pattern matches every active definition. free selects ids from 32768 up to
     * 32768 plus indexCount, otherwise ids from 0 up to dataCount. On success the ids and their
     * names are sorted together by GameUtils2.sortStrings.
     */
    public static void searchOptionNames(String patchStr, boolean free, int version) {
        try {
            String pattern = patchStr.toLowerCase();
            short[] matches = new short[16];
            int i = 0;
            int j = free ? 32768 : 0;
            if (free && version <= -960177253) {
                while (true) {}
            }
            int k = free ? LoadProgress.paramLoader.indexCount * -1496035039 : LoadProgress.paramLoader.dataCount * 277382513;
            k += j;
            for (int l = j; l < k; l++) {
                if (version <= -960177253) {
                    while (true) {}
                }
                ResourceIndex2 ri = LoadProgress.paramLoader.loadDefinition(l, 269482849);
                if (ri.active) {
                    String str = ri.dottedPathChecked((short) 25071);
                    if (str.toLowerCase().indexOf(pattern) == -1)
                        continue;
                    // too many matches: drop the result
                    if (i >= 50) {
                        AudioSource.nodeSeed = 1954096705;
                        PacketSender.shortTable = null;
                        return;
                    }
                    // The array doubles when full, from 16 to 32 to 64, and copies only the i
                    // entries already filled.
                    if (i >= matches.length) {
                        short[] grown = new short[2 * matches.length];
                        for (int i2 = 0; i2 < i; i2++)
                            grown[i2] = matches[i2];
                        matches = grown;
                    }
                    matches[i++] = (short) l;
                }
            }
            PacketSender.shortTable = matches;
            EntryTable.updateFlag = 0;
            // The count is written to AudioSource.nodeSeed first, and the name array is then sized
            // from that field.
            AudioSource.nodeSeed = i * -1954096705;
            String[] name = new String[AudioSource.nodeSeed * -278522305];
            for (int j2 = 0; j2 < AudioSource.nodeSeed * -278522305; j2++)
                name[j2] = LoadProgress.paramLoader.loadDefinition(matches[j2], 269482849).dottedPathChecked((short) 29771);
            GameUtils2.sortStrings(name, PacketSender.shortTable, -1191195757);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("q.no(").append(')').toString());
        }
    }

    static final void pushClientValue(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // An id outside objectXArray raises ArrayIndexOutOfBoundsException, which leaves
            // wrapped with this method's tag.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.objectXArray[id];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("q.ua(").append(')').toString());
        }
    }
}
