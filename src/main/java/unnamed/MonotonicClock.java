/*
 * Gives millisecond times built from System.currentTimeMillis, with an offset that grows whenever
 * the system clock is seen to move backwards. The three time methods share offset and lastTick and
 * are static synchronized, so every call to any of them is one step in a single sequence under the
 * class lock. The other members are script operations on ScriptState stacks and small helpers that
 * pick a state, a sprite factory or a display setting, or test an opcode or a power of two.
 */
package unnamed;

public final class MonotonicClock {
    /**
     * Total of all backward clock jumps seen so far, stored in encoded form and decoded by
     * multiplication when it is read.
     */
    static long offset;
    /**
     * Last raw reading of currentTimeMillis, stored in encoded form; each time method compares the
     * new reading with it and then replaces it.
     */
    static long lastTick;
    public static String statusText;
    public static int statusCode;

    // A backwards jump of the system clock is added to the offset, so the returned time never decreases.
    public static final synchronized long nextUniqueTime() {
        long now = System.currentTimeMillis();
        if (now < 1654861227981740379L * lastTick) {
            offset += -5393513344618050543L * (lastTick * 1654861227981740379L - now);
        }

        lastTick = 3037692172209974995L * now;
        return 6231785924274955505L * offset + now;
    }

    /**
     * Same steps as nextUniqueTime; the three methods change the same fields, so mixing calls
     * among them still gives one non-decreasing sequence.
     */
    public static final synchronized long safeTimeMillis() {
        long now = System.currentTimeMillis();
        if (now < 1654861227981740379L * lastTick) {
            offset += -5393513344618050543L * (1654861227981740379L * lastTick - now);
        }

        lastTick = 3037692172209974995L * now;
        return 6231785924274955505L * offset + now;
    }

    /**
     * Construction always fails, because the Error is not caught as a RuntimeException.
     */
    MonotonicClock() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.<init>(" + ')');
        }
    }

    public static final synchronized long monotonicTimeMillis() {
        long now = System.currentTimeMillis();
        if (now < 1654861227981740379L * lastTick) {
            offset += -5393513344618050543L * (1654861227981740379L * lastTick - now);
        }

        lastTick = now * 3037692172209974995L;
        return now + 6231785924274955505L * offset;
    }

    /**
     * Moves Browser.currentState to the next entry of GameLoader.states, and stays on the last entry
     * once it is reached. Always returns 100. Advancing returns only when the marker is below
     * -430519156.
     */
    static int advanceFrameSlot(int marker) {
        try {
            int index = -995653865 * Browser.currentState.id;
            // index + 1 is used only while index is below length - 1, so it never runs past the
            // array.
            if (index < GameLoader.states.length - 1) {
                if (marker >= -430519156) {
                    for (; ; ) {
                    }
                }

                Browser.currentState = GameLoader.states[index + 1];
            }

            return 100;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.a(" + ')');
        }
    }

    static final void opConcatStrings(ScriptState state, int marker) {
        try {
            // The number of strings to join comes from widthTable at the current hashSeed-derived
            // index, not from the stack.
            int count = state.widthTable[state.hashSeed * 105907685];
            // Moves the pointer back over count entries; joinObjects reads them from that
            // position, and the result is then written back as one entry.
            state.objectStackPointer -= 1086428985 * count;
            String joined = MathUtil.joinObjects(state.stringStack, state.objectStackPointer * 745023241, count, 969262277);
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = joined;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.ag(" + ')');
        }
    }

    static final void opInvokeHook(ScriptState state, int marker) {
        try {
            // The high half of the popped id chooses the scriptTable entry, so id 0x00030005 uses
            // scriptTable[3], while getEntry receives the full id.
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition3.applyTarget(Codec.getEntry(id, -2099497968), Tables2.scriptTable[id >> 16], state, (short) 255);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.ju(" + ')');
        }
    }

    /**
     * When marker is not 16711935, returns true only for opcodes 9, 10, 11, 12, 13, 1003 and 8.
     */
    static boolean isSpecialOpcode(int opcode, int marker) {
        try {
            if (opcode != 9) {
                if (marker == 16711935) {
                    throw new IllegalStateException();
                }

                if (10 != opcode) {
                    if (marker == 16711935) {
                        for (; ; ) {
                        }
                    }

                    if (opcode != 11) {
                        if (marker == 16711935) {
                            throw new IllegalStateException();
                        }

                        if (12 != opcode) {
                            if (marker == 16711935) {
                                throw new IllegalStateException();
                            }

                            if (opcode != 13) {
                                if (marker == 16711935) {
                                    for (; ; ) {
                                    }
                                }

                                if (1003 != opcode) {
                                    if (8 == opcode) {
                                        if (marker == 16711935) {
                                            throw new IllegalStateException();
                                        }

                                        return true;
                                    }

                                    return false;
                                }

                                if (marker == 16711935) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.bz(" + ')');
        }
    }

    public static void syncDisplayState(int marker) {
        try {
            // The current values are copied into ArchiveManager, Dispatcher and ConfigEntry before
            // anything is overwritten, so they stay there once the scale and version fields change
            // below.
            ArchiveManager.worldFlags = client.cacheVersion;
            ArchiveManager.sizeSetting = client.lastSoundId;
            Dispatcher.flag = client.minScaleY;
            ConfigEntry.flags = client.maxScaleY;
            ArchiveManager.restoreClientState = true;
            ArchiveManager.loadDelay = EffectManager.pendingItemId * 1016477773;
            // The divisor below is the scaled baseX that is tested here, so the test keeps the
            // division from dividing by zero.
            if (ArchiveManager.baseY * -1994501605 != 0 && 0 != 785289953 * ArchiveManager.baseX) {
                if (marker >= 1498586822) {
                    return;
                }

                client.minScaleY = 334;
                client.maxScaleY = 334;
                // Integer division truncates the ratio, and the result is narrowed to short before
                // it is stored in both cacheVersion and lastSoundId.
                client.lastSoundId = client.cacheVersion = (short) (1017394688 * ArchiveManager.baseY / (785289953 * ArchiveManager.baseX));
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.o(" + ')');
        }
    }

    static SpriteFactory getActiveSpriteFactory(int marker) {
        try {
            SpriteFactory renderer;
            // messageSink is chosen only when enabledFlag is set, activeSet is non-null and
            // messageSink is non-null; in every other case sessionState is used.
            if (ClientState2.enabledFlag) {
                if (marker == -1774097320) {
                    throw new IllegalStateException();
                }

                if (null != CalendarSets.activeSet) {
                    if (marker == -1774097320) {
                        for (; ; ) {
                        }
                    }

                    if (null != NetUtils.messageSink) {
                        if (marker == -1774097320) {
                            throw new IllegalStateException();
                        }

                        renderer = NetUtils.messageSink;
                    } else {
                        renderer = ArchiveFiles.sessionState;
                    }
                } else {
                    renderer = ArchiveFiles.sessionState;
                }
            } else {
                renderer = ArchiveFiles.sessionState;
            }

            // Updates the shared combinedOffset from the chosen factory's fields as a side effect,
            // before that factory is returned.
            ClientState2.combinedOffset = renderer.extraHeight * -685423869 + renderer.baseOffset * -825564369;
            return renderer;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.k(" + ')');
        }
    }

    public static boolean isPowerOfTwo(int val, int marker) {
        try {
            // val & -val keeps only the lowest set bit, so the test holds when at most one bit is
            // set: 8 & -8 is 8 (true), 12 & -12 is 4 (false), and 0 and Integer.MIN_VALUE both
            // pass.
            if (val == (val & -val)) {
                if (marker >= -937497742) {
                    for (; ; ) {
                    }
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dc.a(" + ')');
        }
    }

}
