/*
 * Script interpreter operations that pop arguments from a ScriptState's stacks and push results
 * onto them. Two shared ScriptOps9 instances are also kept here, each holding in value the code it
 * was built with, scaled. The operations change shared client state, send a text packet, or report
 * an item sprite, a load test, or whether the local player's model is ready.
 */
package unnamed;

public class ScriptOps9 {

    public static final ScriptOps9 NONE = new ScriptOps9(0);
    static final ScriptOps9 ONE = new ScriptOps9(1);
    final int value;

    ScriptOps9(int code) {
        try {
            // value keeps the code multiplied by a constant rather than the code itself.
            value = code * 649316959;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.<init>()");
        }
    }

    /**
     * Pops one int and stores it in the shared state under the current slot, then refreshes the
     * world, sends a message and turns chat off, in that order.
     */
    static final void resetInterface(ScriptState state, int guard) {
        try {
            int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ClientState3.sharedState.setValue(ClientState3.sharedState.currentSlot, index, 462083092);
            client.world.refresh(234695673);
            Timer.sendMessage(-1233239497);
            client.chatEnabled = false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.aib()");
        }
    }

    /**
     * Pops a name and a value string, with the name in the lower slot, and sends both in one
     * packet. It sends nothing when no players are pending and either chat is filtered without the
     * debug flag or chat is blocked.
     */
    static final void queueTextPacket(ScriptState state, int guard) {
        try {
            state.objectStackPointer -= -2122109326;

            String name = (String) state.stringStack[745023241 * state.objectStackPointer];
            String value = (String) state.stringStack[1 + 745023241 * state.objectStackPointer];

            if (0 == client.pendingPlayerCount * 2106034481) {
                if (client.chatFilterEnabled) {
                    if (guard >= 1881246750) {
                        throw new IllegalStateException();
                    }

                    if (!client.debugFlag) {
                        return;
                    }

                    if (guard >= 1881246750) {
                        return;
                    }
                }

                if (client.chatBlocked) {
                    if (guard >= 1881246750) {
                        return;
                    }

                    return;
                }
            }

            PacketSender writer = MiscHelper.pickActiveView(800064824);
            CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type25, writer.cipher, 1332079879);
            // Size placeholder: the offset taken after it marks where the counted bytes start, and
            // writeSize is later given the number of bytes written since that offset, so both
            // strings may have any length.
            packet.data.writeByte(0, (byte) -22);
            int offset = 1993162403 * packet.data.position;
            packet.data.writeString(name, (byte) 47);
            ScriptOps2.writeStringBytes(packet.data, value, 1653582405);
            packet.data.writeSize(packet.data.position * 1993162403 - offset, (byte) -57);
            writer.insertPacket(packet, 1168304197);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.acz()");
        }
    }

    /**
     * Pushes the spriteParam of the definition held by the active layer, which is the secondary
     * one when useSecondaryLayer is set.
     */
    static final void pushItemId(ScriptState state, int guard) {
        try {
            ScriptFrame current;
            if (state.useSecondaryLayer) {
                if (guard == -70770482) {
                    return;
                }

                current = state.secondaryLayer;
            } else {
                current = state.primaryLayer;
            }

            ObjectDefinition definition = current.entry;
            int[] registers = state.intStack;
            int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;
            registers[stackPointer - 1] = 910243795 * definition.spriteParam;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.qg()");
        }
    }

    /**
     * Loads the tile for index from the manager and asks whether its model is ready for mode after
     * folding modes. Mode 11 becomes 10, modes 5 to 8 become 4, and others stay as they are; mode
     * 7 thus asks for 4, and mode 9 for 9.
     */
    static final boolean checkPermission(CacheManager manager, int index, int mode, int guard) {
        try {
            MapTile inputState = manager.getOrLoad(index, (byte) -58);

            if (11 == mode) {
                if (guard == 666689864) {
                    throw new IllegalStateException();
                }

                mode = 10;
            }

            if (mode >= 5) {
                if (guard == 666689864) {
                    throw new IllegalStateException();
                }

                if (mode <= 8) {
                    mode = 4;
                }
            }

            return inputState.isModelReady(mode, 1125238072);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.by()");
        }
    }

    /**
     * Pushes 1 when a local player exists and its model is ready, else 0; the null test comes
     * first, so a missing player never reaches isModelReady.
     */
    static final void pushLoggedIn(ScriptState state, short value) {
        try {
            int[] registers = state.intStack;
            int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;

            int val;
            if (ClientHolder.localPlayer != null && ClientHolder.localPlayer.isModelReady()) {
                if (value >= 255) {
                    return;
                }
                val = 1;
            } else {
                val = 0;
            }

            registers[stackPointer - 1] = val;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ku.ux()");
        }
    }
}
