/*
 * Holds five int fields, each multiplied by its own constant at construction, and exposes the
 * stored hash through hashCode and six getters that all return the same product. The static
 * methods share no state with the instance fields; each works on statics of other classes: tickAll
 * writes a byte to every GameLoader task stream, pickName chooses between a request's two names,
 * pushArrayLength and invokeCallback read the ScriptState int stack, and createIntArray renders a
 * HarmonicSynth into a new array. Caught RuntimeExceptions are rethrown through ExceptionWrapper
 * with a short label.
 */
package unnamed;

public class HashedKey {
    final int group;
    final int offset;
    final int hash;
    final int width;
    final int flags;

    static int counter;

    public int getHashKey() {
        // Returns the same product as hashCode and the other five hash getters, so for one
        // instance all seven agree.
        return hash * 386231867;
    }

    @Override
    public int hashCode() {
        try {
            // Int multiplication cannot throw, so this catch is never reached; the result depends
            // only on the hash field.
            return hash * 386231867;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.hashCode(").append(')').toString());
        }
    }

    public int getHashSlot() {
        return hash * 386231867;
    }

    HashedKey(final int hash, final int group, final int width, final int offset, final int flags) {
        try {
            // Each argument is multiplied by a different constant before it is stored, and int
            // overflow wraps silently; the getters multiply hash by one further constant.
            this.hash = ((((hash)) * 2007841523));
            this.group = ((((group)) * 702798269));
            this.width = ((((width)) * -1872196751));
            this.offset = ((((offset)) * 937085077));
            this.flags = ((((flags)) * 53331767));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.<init>(").append(')').toString());
        } 
    }

    public int getHashIndex() {
        return hash * 386231867;
    }

    public int getHashValue() {
        return hash * 386231867;
    }

    public int getHashBucket() {
        return hash * 386231867;
    }

    public int getHashSeed() {
        return hash * 386231867;
    }

    public static void tickAll(byte dummy) {
        try {
            // With no task array nothing happens. Callers must pass 1: any other value loops
            // forever once tasks exist.
            if (GameLoader.tasks != null) {
                if (dummy != 1) {
                    while (true) {}
                }

                BitStream[] streams = GameLoader.tasks;

                for (int i = 0; i < streams.length; i++) {
                    if (dummy != 1) {
                        throw new IllegalStateException();
                    }

                    // Each stream receives byte 70; a null entry throws NullPointerException,
                    // which the catch wraps.
                    BitStream stream = streams[i];
                    stream.writeByte((byte) 70);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.v(").append(')').toString());
        }
    }

    public static String pickName(PacketRequest request, int dummy) {
        try {
            // When ClientState2.loaded is set the empty string is returned at once. Otherwise
            // dummy must exceed 1833600103 or the call loops forever.
            if (!ClientState2.loaded) {
                if (dummy <= 1833600103) {
                    while (true) {}
                }

                // Priority is a non-empty primaryName, then a non-empty fallbackName; with
                // neither, primaryName is returned as is, which may be null or empty. For
                // primaryName "" and fallbackName "Guest" the result is "Guest".
                if (request != null) {
                    if (null != request.primaryName) {
                        if (request.primaryName.length() != 0) {
                            return request.primaryName;
                        }

                        if (dummy <= 1833600103) {
                            throw new IllegalStateException();
                        }
                    }

                    if (null != request.fallbackName) {
                        if (dummy <= 1833600103) {
                            throw new IllegalStateException();
                        }

                        if (request.fallbackName.length() > 0) {
                            if (dummy <= 1833600103) {
                                throw new IllegalStateException();
                            }

                            return request.fallbackName;
                        }
                    }

                    return request.primaryName;
                }

                // A null request falls through to the empty-string return below.
                if (dummy <= 1833600103) {
                    while (true) {}
                }
            }

            return "";
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.au(").append(')').toString());
        }
    }

    static final void pushArrayLength(ScriptState state, int dummy) {
        try {
            // The pointer is pulled back, then three consecutive ints are read from the scaled
            // position: expected value, definition key, then index.
            state.intStackPointer -= 722093407;
            int expected = state.intStack[state.intStackPointer * -1511128099];
            int key = state.intStack[1 + -1511128099 * state.intStackPointer];
            int index = state.intStack[2 + state.intStackPointer * -1511128099];

            // Key -1 always ends in an exception whichever dummy is passed; the catch wraps it.
            if (-1 == key) {
                if (dummy != 326742119) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException();
            }

            IndexedValues2 table = Frame2.frameCache.loadDefinition(key, -148666190);
            // A definition whose escapeChar differs from the expected value throws when dummy is
            // 326742119; any other dummy returns with nothing written.
            if (table.escapeChar != expected) {
                if (dummy != 326742119) {
                    return;
                }

                throw new RuntimeException();
            }

            int[] arr = table.getIndexArray(index, 805425848);
            int length = 0;

            // A missing array counts as length 0 rather than failing.
            if (arr != null) {
                length = arr.length;
            }

            // The pointer moves a second time and the length lands in the slot just below the new
            // scaled position.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = length;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.vj(").append(')').toString());
        }
    }

    public static int[] createIntArray(final int size, final int tableOffset, final int rateDelta, final int baseRate, final int partialCount, final float ratio, final boolean mirrored, int dummy) {
        try {
            // Synth fields are set before onPrepare runs; ratio becomes a 4096ths fixed-point
            // value, truncated, so 0.5 gives 2048 and 1.0 gives 4096 before scaling.
            final int[] result = new int[size];
            final HarmonicSynth synth = new HarmonicSynth();
            synth.tableOffset = 634743117 * tableOffset;
            synth.mirrored = mirrored;
            synth.rateDelta = 608777243 * rateDelta;
            synth.baseRate = baseRate * 1931551329;
            synth.partialCount = -1711639781 * partialCount;
            synth.ratio = (int) (ratio * 4096.0f) * -689838163;
            synth.onPrepare(708530839);
            // initRatios receives the output size before renderClamped fills result from index 0.
            Geometry.initRatios(size, 1, 1537478069);
            synth.renderClamped(0, result, (byte) -45);
            return result;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(
                    runtimeexception,
                    (new StringBuilder()).append("tp.ba(").append(')').toString()
            );
        }
    }

    /**
     * Pops two ints and passes them to the local player's appearance (setFrame). If there is none,
     * the values are still consumed from the stack.
     */
    static final void invokeCallback(ScriptState state, int dummy) {
        try {
            // Both values come from the slot at the scaled pointer and the one after it.
            state.intStackPointer -= 1913051370;
            int first = state.intStack[state.intStackPointer * -1511128099];
            int second = state.intStack[1 + state.intStackPointer * -1511128099];

            // localPlayer itself must be non-null; a NullPointerException here is wrapped by the
            // catch. With no appearance, a dummy at or above 1619146594 loops forever.
            if (null == ClientHolder.localPlayer.appearance) {
                if (dummy >= 1619146594) {
                    while (true) {}
                }
                return;
            }

            ClientHolder.localPlayer.appearance.setFrame(first, second, (byte) 124);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tp.cc(").append(')').toString());
        }
    }
}
