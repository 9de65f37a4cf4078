/*
 * Static helpers used by script-op handlers and client upkeep. Most of them pop operands from a
 * ScriptState's int or string stack and hand them to login, settings or player-refresh code.
 * Others clear the login fields, release a sound model tied to an NPC, reset a flag slot, or keep
 * only the highest set bit of an int. The methods share no state of their own beyond the statics
 * declared here. They work through globals held by other classes. Most methods rethrow any
 * RuntimeException wrapped with a tag naming the method.
 */
package unnamed;

import java.applet.Applet;

public class MiscUtil {

    static final MiscUtil defaultInstance = new MiscUtil();
    static final MiscUtil secondary = new MiscUtil();
    static final MiscUtil primary = new MiscUtil();
    public static Applet applet;
    // The map image drawn behind the minimap; remade whenever the map area is redrawn.
    static RasterCanvas currentTask;

    /**
     * Both login fields become empty strings, not null.
     */
    static void clearStrings(int guard) {
        try {
            LoginHandler.password = "";
            LoginHandler.username = "";
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.b(" + ')');
        }
    }

    MiscUtil() {
        try {
            ;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.<init>(" + ')');
        }
    }

    static final void processStackCommand(ScriptState state, int guard) {
        try {
            // Only the values 1 and 2 take effect. Anything below 1 or above 2 falls through,
            // leaving both banks untouched and sending nothing.
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            if (value >= 1) {
                if (-1312059149 == guard) {
                    throw new IllegalStateException();
                }

                if (value <= 2) {
                    // The same value goes into both language banks before Timer.sendMessage is
                    // called, so the message follows both writes.
                    ClientState3.sharedState.writeTo(ClientState3.sharedState.langBank, value, 946269625);
                    ClientState3.sharedState.writeTo(ClientState3.sharedState.langBankAlt, value, -611105040);
                    Timer.sendMessage(-975817756);
                    return;
                }

                if (-1312059149 == guard) {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.afp(" + ')');
        }
    }

    static final void invokeStringCommand(ScriptState state, int guard) {
        try {
            state.objectStackPointer -= -2122109326;
            // Two adjacent string slots are read at the adjusted pointer. The lower slot is passed
            // to Loader.setStringPair first and the slot above it second, so the push order of the
            // two operands decides which argument each becomes.
            Loader.setStringPair((String)state.stringStack[state.objectStackPointer * 745023241], (String)state.stringStack[1 + state.objectStackPointer * 745023241], 1333450454);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.aix(" + ')');
        }
    }

    /**
     * The lobby login op (kind 861, judgement: see PixelMode): pops the password, then the
     * username, as the login op (invokeStringCommand) does, and asks for the lobby login, state 11
     * (LoginHandler.setCredentialsB).
     */
    static final void invokeLobbyLogin(ScriptState state, int guard) {
        state.objectStackPointer -= -2122109326;
        LoginHandler.setCredentialsB((String) state.stringStack[state.objectStackPointer * 745023241],
                (String) state.stringStack[1 + state.objectStackPointer * 745023241]);
    }

    static final void refreshPlayers(int guard) {
        try {
            // Each of the first count entries of PlayerSync.activeIndices selects a slot in
            // client.playerList. Empty slots are skipped, so a gap in the list is not an error.
            int count = -613118529 * PlayerSync.activeCount;
            int[] indices = PlayerSync.activeIndices;

            for (int i = 0; i < count; ++i) {
                if (guard == 1066363518) {
                    return;
                }

                SlotContext slot = client.playerList[indices[i]];
                if (null != slot) {
                    FileStream.refreshRegions(slot, false, (byte) 1);
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.hj(" + ')');
        }
    }

    public static int highestOneBit(int value, byte guard) {
        try {
            // smear every bit below the highest set bit, then mask them out
            int smeared = value >>> 1;
            smeared |= smeared >>> 1;
            smeared |= smeared >>> 2;
            smeared |= smeared >>> 4;
            smeared |= smeared >>> 8;
            smeared |= smeared >>> 16;
            // Example: value 100 (binary 1100100) smears to 63 (binary 111111), and 100 & ~63
            // gives 64. A value of 0 gives 0. Any negative value gives Integer.MIN_VALUE, because
            // the sign bit is then the highest set bit.
            return value & ~smeared;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.v(" + ')');
        }
    }

    public static void removeEntries(NpcActor npc, int guard) {
        try {
            // The walk stops at the first node whose player is the given NPC. Its primary model,
            // if any, is released from the sound mixer and nulled before the node is unlinked. The
            // break right after unlinking means at most one matching node is removed per call.
            for (PendingNode node = (PendingNode)PendingNode.actorList.first((byte) 1); null != node; node = (PendingNode)PendingNode.actorList.next((byte) 24)) {
                if (node.player == npc) {
                    if (null != node.primaryModel) {
                        if (-481300427 == guard) {
                            while (true) {
                            }
                        }

                        EffectManager.soundMixer.release(node.primaryModel);
                        node.primaryModel = null;
                    }

                    node.unlinkChecked(-885011308);
                    break;
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.a(" + ')');
        }
    }

    public static void resetFlag(int index, byte guard) {
        try {
            // The flag is cleared before the slot with the same index is released. An index
            // outside GameUtils.flags throws, and the exception comes back wrapped.
            GameUtils.flags[index] = false;
            ObjectEntry.releaseSlot(index, -1837694455);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "do.n(" + ')');
        }
    }
}
