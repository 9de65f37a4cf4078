/*
 * Sends the server the state of the CursorHit at the head of client.messageQueue. flushPending,
 * stop, dispose and close each build a type70 packet from that hit. The packet holds its x and y,
 * clamped to 0..65535 and packed into one int, and a short that combines computeOffset's value
 * with a flag for hit type 2. isFull, isActive, isEmpty, hasPending and hasRoom give true when a
 * hit is queued or when the adjusted clock is more than 2000 past the scaled lastTime. The size
 * methods return 0, and the section and message hooks write nothing.
 */
package unnamed;

public class PositionSyncTask extends RegionEncoder {

    PositionSyncTask() {
    }

    @Override
    Packet currentBuffer() {
        // Both buffer methods create a new type34 packet with the connection's cipher on each
        // call.
        return PacketFactory.create(ObjectTypeTable.type34, client.gameConnection.cipher, 1335106844);
    }

    @Override
    Packet newBuffer(int i) {
        try {
            return PacketFactory.create(ObjectTypeTable.type34, client.gameConnection.cipher, -357778604);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.w(" + ')');
        }
    }

    @Override
    void writeSection(Buffer buf, CursorHit hit) {
    }

    @Override
    void writeEntry(Buffer buf, CursorHit hit, int i) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.a(" + ')');
        }
    }

    @Override
    void readSection(Buffer buf, CursorHit hit) {
    }

    @Override
    void handleMessage(Buffer buf, CursorHit hit) {
    }

    @Override
    void flushPending(byte i) {
        try {
            CursorHit hit = this.getActiveView(-2024224877);
            // Nothing is sent when no hit is queued.
            if (hit != null) {
                if (i == 15) {
                    return;
                }
                // computeOffset gets 32767 as its second argument. Its result fills the low bits
                // of packedFlag below, so a value above 32767 would run into the flag bit.
                int volume = computeOffset(hit, 32767, (byte) 0);
                int xPos = hit.getX(1148925631);
                // Clamping keeps x within 16 bits. A negative x shifted left would otherwise fill
                // the high bits with ones.
                if (xPos < 0) {
                    if (i == 15) {
                        throw new IllegalStateException();
                    }
                    xPos = 0;
                } else if (xPos > 65535) {
                    if (i == 15) {
                        while (true) {
                        }
                    }
                    xPos = 65535;
                }

                int yPos = hit.getY(-76739345);
                // y is clamped as well, because a negative y ORed into packedX would sign-extend
                // over the x bits in the high half.
                if (yPos < 0) {
                    if (i == 15) {
                        throw new IllegalStateException();
                    }
                    yPos = 0;
                } else if (yPos > 65535) {
                    yPos = 65535;
                }

                int scrollFlag = 0;
                // Only hit type 2 sets the flag; every other type sends 0.
                if (2 == hit.getType(887827673)) {
                    if (i == 15) {
                        while (true) {
                        }
                    }
                    scrollFlag = 1;
                }

                // x in the high 16 bits, y in the low 16 bits
                int packedX = yPos | xPos << 16;
                // Bit 15 carries the flag. Example: a computeOffset result of 1000 on a type-2 hit
                // gives 1000 | 32768 = 33768. Because << binds before |, x 300 and y 70000
                // (clamped to 65535) pack as 300 << 16 | 65535 = 19726335.
                int packedFlag = volume | scrollFlag << 15;

                CachedNode packet = PacketFactory.create(ObjectTypeTable.type70, client.gameConnection.cipher, 273677373);

                // The packed position is written before the flag short; this order and these
                // encodings are the packet's layout.
                packet.data.putPackedInt(packedX, 88395451);
                packet.data.putPackedShort(packedFlag, -1504735206);

                // The packet is sent through the same game connection whose cipher it was built
                // with.
                client.gameConnection.writePacket(packet, 724202709);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.s(" + ')');
        }
    }

    @Override
    void sendPacket(Buffer buf, CursorHit hit) {
    }

    @Override
    void stop() {
        // Repeats flushPending's clamping, packing and type70 send for the queued hit.
        CursorHit hit = this.getActiveView(-2048752661);
        if (hit != null) {
            int volume = computeOffset(hit, 32767, (byte) 0);
            int xPos = hit.getX(1148925631);
            if (xPos < 0) {
                xPos = 0;
            } else if (xPos > 65535) {
                xPos = 65535;
            }

            int yPos = hit.getY(-76739345);
            if (yPos < 0) {
                yPos = 0;
            } else if (yPos > 65535) {
                yPos = 65535;
            }

            int scrollFlag = 0;
            if (2 == hit.getType(887827673)) {
                scrollFlag = 1;
            }

            int packedX = yPos | xPos << 16;
            int packedFlag = volume | scrollFlag << 15;

            CachedNode packet = PacketFactory.create(ObjectTypeTable.type70, client.gameConnection.cipher, -2039814994);

            packet.data.putPackedInt(packedX, -925751462);
            packet.data.putPackedShort(packedFlag, -1400892447);

            client.gameConnection.writePacket(packet, 1178156352);
        }
    }

    @Override
    void dispose() {
        CursorHit hit = this.getActiveView(-2095517519);
        if (hit != null) {
            int volume = computeOffset(hit, 32767, (byte) 0);
            int xPos = hit.getX(1148925631);
            if (xPos < 0) {
                xPos = 0;
            } else if (xPos > 65535) {
                xPos = 65535;
            }

            int yPos = hit.getY(-76739345);
            if (yPos < 0) {
                yPos = 0;
            } else if (yPos > 65535) {
                yPos = 65535;
            }

            int scrollFlag = 0;
            if (2 == hit.getType(887827673)) {
                scrollFlag = 1;
            }

            int packedX = yPos | xPos << 16;
            int packedFlag = volume | scrollFlag << 15;

            CachedNode packet = PacketFactory.create(ObjectTypeTable.type70, client.gameConnection.cipher, -1159823654);

            packet.data.putPackedInt(packedX, 141671153);
            packet.data.putPackedShort(packedFlag, -1512967577);

            client.gameConnection.writePacket(packet, 1232122800);
        }
    }

    @Override
    void close() {
        // A fourth copy of the same send. A change to the packet layout must be repeated in
        // flushPending, stop, dispose and close.
        CursorHit hit = this.getActiveView(-2103433964);
        if (hit != null) {
            int volume = computeOffset(hit, 32767, (byte) 0);
            int xPos = hit.getX(1148925631);
            if (xPos < 0) {
                xPos = 0;
            } else if (xPos > 65535) {
                xPos = 65535;
            }

            int yPos = hit.getY(-76739345);
            if (yPos < 0) {
                yPos = 0;
            } else if (yPos > 65535) {
                yPos = 65535;
            }

            int scrollFlag = 0;
            if (2 == hit.getType(887827673)) {
                scrollFlag = 1;
            }

            int packedX = yPos | xPos << 16;
            int packedFlag = volume | scrollFlag << 15;

            CachedNode packet = PacketFactory.create(ObjectTypeTable.type70, client.gameConnection.cipher, -1902738378);

            packet.data.putPackedInt(packedX, -839030586);
            packet.data.putPackedShort(packedFlag, -2006260682);

            client.gameConnection.writePacket(packet, 1637926672);
        }
    }

    CursorHit getActiveView(int i) {
        try {
            // Casts the first queued message to CursorHit, so a different type at the head of the
            // queue throws ClassCastException, which the catch wraps.
            return (CursorHit) client.messageQueue.peekFirst((byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.ac(" + ')');
        }
    }

    @Override
    boolean isFull() {
        // Example: with the scaled lastTime at 10000, a clock of 12001 gives true and 12000 gives
        // false, unless a hit is queued.
        return this.getActiveView(-2041824930) != null
            || ModeType2.currentTimeAdjusted((byte) 81) - 2000L > 7465919912640169121L * lastTime;
    }

    @Override
    int size() {
        return 0;
    }

    @Override
    boolean isActive() {
        return this.getActiveView(-2020398439) != null
            || ModeType2.currentTimeAdjusted((byte) 28) - 2000L > 7465919912640169121L * lastTime;
    }

    @Override
    boolean isEmpty() {
        return this.getActiveView(-2130355170) != null
            || ModeType2.currentTimeAdjusted((byte) 94) - 2000L > 7465919912640169121L * lastTime;
    }

    @Override
    boolean hasRoom(int i) {
        try {
            if (this.getActiveView(-2068295349) == null) {
                if (i <= 1889298337) {
                    throw new IllegalStateException();
                }
                // The negated form of the isFull test: with no hit queued, this returns false
                // while the scaled lastTime is at least the clock minus 2000.
                if (7465919912640169121L * lastTime >= ModeType2.currentTimeAdjusted((byte) 97) - 2000L) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.n(" + ')');
        }
    }

    @Override
    int remaining() {
        return 0;
    }

    @Override
    boolean hasPending() {
        return this.getActiveView(-2025119928) != null
            || ModeType2.currentTimeAdjusted((byte) 90) - 2000L > 7465919912640169121L * lastTime;
    }

    @Override
    int pendingCount(byte i) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.v(" + ')');
        }
    }

    @Override
    int capacity() {
        return 0;
    }

    static final void pushEntityValue(ScriptState state, byte b) {
        try {
            // Reads the entity id from the top of the stack, looks up its ObjectDefinition, and
            // writes spriteId back as the result. The two pointer moves cancel, so the pointer
            // ends where it started.
            int entityId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition entity = Codec.getEntry(entityId, -1819858444);
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = entity.spriteId * 1049497945;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adb.sd(" + ')');
        }
    }
}
