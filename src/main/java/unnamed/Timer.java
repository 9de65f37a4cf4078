/*
 * Holds one state value on top of AbstractSlotStore. STATE_ACTIVE2 (1) is both the fixed answer of
 * computeIndex, lookup, getState and count and the value the reset methods restore. Each slot
 * setter stores its argument as the new value, and resetState, resetStateIfNeeded and clearState
 * replace any value other than 0 or 1 with 1. Static helpers save the shared preferences to a
 * file, send a type16 packet for two ObjectDefinitions, and run a script operation that reads a
 * page value.
 */
package unnamed;

public class Timer extends AbstractSlotStore {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE2 = 1;

    public Timer(WorldState2 world) {
        super(world);
    }

    public Timer(int capacity, WorldState2 world) {
        super(capacity, world);
    }

    @Override
    int computeIndex(int i) {
        try {
            return STATE_ACTIVE2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.h(" + ')');
        }
    }

    public void resetState() {
        // 0 and 1 are kept; any other value, such as 5, becomes computeIndex's 1.
        if (STATE_ACTIVE2 != value * 2085114539 && value * 2085114539 != 0) {
            value = computeIndex(729256465) * -231401469;
        }
    }

    @Override
    int lookup(int slot) {
        return STATE_ACTIVE2;
    }

    @Override
    int getState(int slot, int defaultVal) {
        try {
            return STATE_ACTIVE2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.e(" + ')');
        }
    }

    @Override
    void setupSlot(int i) {
        value = i * -231401469;
    }

    @Override
    void applySlot(int i) {
        value = i * -231401469;
    }

    @Override
    void updateSlot(int i) {
        value = i * -231401469;
    }

    @Override
    void releaseSlot(int i, byte b) {
        try {
            value = i * -231401469;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.o(" + ')');
        }
    }

    @Override
    int count() {
        return STATE_ACTIVE2;
    }

    public void resetStateIfNeeded(int i) {
        try {
            if (STATE_ACTIVE2 != value * 2085114539 && value * 2085114539 != 0) {
                if (i == 1953188669) {
                    return;
                }
                value = computeIndex(729256465) * -231401469;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.t(" + ')');
        }
    }

    public void clearState() {
        if (STATE_ACTIVE2 != value * 2085114539 && value * 2085114539 != 0) {
            value = computeIndex(729256465) * -231401469;
        }
    }

    public int getValue(int i) {
        try {
            return value * 2085114539;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.k(" + ')');
        }
    }

    public int getStoredValue() {
        return value * 2085114539;
    }

    /**
     * Puts the shared preferences' bank of this kind (animBank) back by resetState's rule. The
     * guard is not read.
     */
    static void reset(int guard) {
        ClientState3.sharedState.animBank.resetState();
    }

    public static void sendMessage(int i) {
        try {
            // Errors from opening, serializing or writing are swallowed, so a failed save gives no
            // sign. close is tried in its own block, so it still runs after a failed write.
            FileStream staff = null;
            try {
                staff = ArchiveFiles.openPreferencesFile("", client.activeScene.name, true, 923370851);
                Buffer buffer = ClientState3.sharedState.serialize((byte) -11);
                // Writes the serialized bytes from offset 0 up to the buffer's write position.
                staff.writeChecked(buffer.data, 0, 1993162403 * buffer.position, (short) 255);
            } catch (Exception ignored) {
            }

            try {
                if (null != staff) {
                    staff.close(939566054);
                }
            } catch (Exception ignored) {
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.e(" + ')');
        }
    }

    static void sendTradeUpdate(ObjectDefinition source, ObjectDefinition target, int i) {
        try {
            // Six fields in fixed order: both idHash values as ints, source itemId as a short,
            // target idKey and itemId in the alternate short form, and source idKey reversed. This
            // order and these encodings are the packet layout.
            CachedNode packet = PacketFactory.create(ObjectTypeTable.type16, client.gameConnection.cipher, -6256743);
            packet.data.putIntValue(1933656117 * source.idHash, -2122636660);
            packet.data.putIntValue(1933656117 * target.idHash, -1382102377);
            packet.data.putShortValue(-558178663 * source.itemId, (byte) -7);
            packet.data.putShortAlt(-1252490165 * target.idKey, 1646503935);
            packet.data.putShortAlt(-558178663 * target.itemId, 1646503935);
            packet.data.putShortReversed(-1252490165 * source.idKey, -691004833);
            client.gameConnection.writePacket(packet, 1297703747);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.ka(" + ')');
        }
    }

    static final void executeSelect(ScriptState state, byte b) {
        try {
            state.intStackPointer -= 722093407;
            // Three operands are read from the new top upward: the set id, the packed index and a
            // script reference.
            int setId = state.intStack[state.intStackPointer * -1511128099];
            int packedIndex = state.intStack[state.intStackPointer * -1511128099 + 1];
            int scriptRef = state.intStack[2 + -1511128099 * state.intStackPointer];
            ResourceIndex2 idx = LoadProgress.paramLoader.loadDefinition(setId, 269482849);
            // A page whose code is nonzero raises a RuntimeException, which the catch wraps, and
            // nothing is written to the stack.
            if (idx.getPageSafe(packedIndex, -179748117).code * -823739847 != 0) {
                if (b >= 0) {
                    return;
                }
                throw new RuntimeException("");
            }
            // Otherwise the page value is written back as the operation's single result.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = idx.getPageValue(packedIndex, scriptRef, -1702377494);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adc.adc(" + ')');
        }
    }
}
