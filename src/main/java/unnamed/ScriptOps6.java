/*
 * Holds script operations that pop arguments from a ScriptState's stacks and apply them to object
 * definitions, flags, varps and tile marks. The class also serves as a small holder for a value
 * and an index, filled by its constructor. The int stack and the string stack each keep their own
 * stored pointer, which is moved by a fixed step and multiplied to find the slot. scanTiles walks
 * the world grid and stops after 512 marks.
 */
package unnamed;

public final class ScriptOps6 {

    //~ Static ------------------------------------------------------------

    static int lastValue;
    static int lastCount;
    /** The height of the open menu, set where the menu is laid out and read by its drawing and hit tests. */
    static int counterA;

    static final void applyFlagOp(ScriptState state, int guard) {
        try {
            // Pops one id, then splits it the same way applyTextSettingOp does: its top 16 bits
            // pick the scriptTable entry and the full id goes to getEntry.
            int entryId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            CodeLookup.applyFlag(Codec.getEntry(entryId, -1438541779), Tables2.scriptTable[entryId >> 16], state, 806486166);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.fa(").append(')').toString());
        }
    }

    static final void setListenerOp(ObjectDefinition definition, TileGroup tileGroup, ScriptState state, byte guard) {
        try {
            // Pops the top of the string stack, which is cast to String.
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            // When popIntArray returns non-null for the text, its last character is cut, so "abcX"
            // becomes "abc". If guard is not 127, the method returns instead and leaves the
            // definition unchanged.
            if (ArchiveManager.popIntArray(text, state, 1293061791) != null) {
                if (guard != 127) return;
                text = text.substring(0, text.length() - 1);
            }

            // hasHandlers is set together with listenerArgs, whatever buildScriptArgs returns.
            definition.listenerArgs = Archive.buildScriptArgs(text, state, 773767636);
            definition.hasHandlers = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.mk(").append(')').toString());
        }
    }

    static final void pushActionOp(ScriptState state, byte guard) {
        try {
            // Pops two ints at once. After the move, id sits at the new pointer and slot sits one
            // above it, so slot was the last value pushed.
            state.intStackPointer -= 1913051370;
            int id = state.intStack[state.intStackPointer * -1511128099];
            int slot = state.intStack[1 + state.intStackPointer * -1511128099];
            // header is only dereferenced when slot is 1 to 5, so an out-of-range slot pushes ""
            // without touching it.
            ObjectDefinition5 header = ClientUtil.renderer.get(id, (short) 255);

            // slots 1..5 map to the header's action texts, anything else yields ""
            if (slot >= 1) {
                if (guard == -1) return;
                if (slot <= 5) {
                    if (guard == -1) throw new IllegalStateException();
                    if (header.actions[slot - 1] != null) {
                        if (guard == -1) while (true) {}
                        state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = header.actions[slot - 1];
                        return;
                    }
                }
            }
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.abu(").append(')').toString());
        }
    }

    static final void scanTiles(int guard) {
        try {
            int count = 0;
            Actor2 current = client.world.getCurrent(1932160948);

            // x is the outer loop, so tiles are tried column by column. Width and height are read
            // again on every pass.
            for (int x = 0; x < client.world.getWidth((byte) 24); ++x) {
                for (int y = 0; y < client.world.getHeight((byte) 59); ++y) {
                    if (guard >= 1073741823) return;
                    if (TileMarks.tryAdd(current, count, x, y, true, -987035426)) {
                        if (guard >= 1073741823) while (true) {}
                        ++count;
                    }

                    // At most 512 marks are added. On a 30 by 30 grid where every tile is
                    // accepted, the scan ends at x 17, y 1, the 512th tile.
                    if (count >= 512) {
                        if (guard >= 1073741823) while (true) {}
                        return;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.ik(").append(')').toString());
        }
    }

    public static void releaseVarp(int id, int guard) {
        try {
            // If lookupCached returns null, release throws a NullPointerException, which the catch
            // wraps.
            TaskEntry definition = PhaseState.lookupCached(22, id);
            definition.release(1827632627);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.s(").append(')').toString());
        }
    }

    final Object value;
    int index;

    ScriptOps6(Object value, int index) {
        try {
            this.value = value;
            // index is stored multiplied by 1886233461, while value is kept as given.
            this.index = index * 1886233461;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ii.<init>(").append(')').toString());
        }
    }
}
