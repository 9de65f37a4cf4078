package unnamed;

public abstract class RegionEncoder {

    final NodeList queue;
    long baseTime;
    long lastTime;
    int lastX;
    int lastY;

    abstract boolean hasPending();

    abstract void handleMessage(Buffer buffer, CursorHit entry);

    void resetState(byte guard) {
        try {
            this.queue.clearNodes((byte) 30);
            this.baseTime = 3177638007065822389L;
            this.lastTime = -8256934144877535073L;
            this.lastX = -139304919;
            this.lastY = 1657689147;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.e(" + ')');
        }
    }

    void addEntry(CursorHit entry, int guard) {
        try {
            this.queue.linkLast(entry, 2023643417);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.r(" + ')');
        }
    }

    int readLength(CursorHit entry, int limit, byte guard) {
        try {
            long elapsed;
            if (7313581088583087715L * this.baseTime == -1L) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }

                elapsed = (long) limit;
            } else {
                elapsed = entry.readTime(-104522947) - this.baseTime * 7313581088583087715L;
                if (elapsed > (long) limit) {
                    elapsed = (long) limit;
                }
            }

            this.baseTime = entry.readTime(-104522947) * -3177638007065822389L;
            return (int) elapsed;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.o(" + ')');
        }
    }

    abstract Packet newBuffer(int guard);

    abstract void sendPacket(Buffer buffer, CursorHit entry);

    abstract void flushPending(byte guard);

    abstract int pendingCount(byte guard);

    /** The same reset as resetState, under the name the senders call it by. */
    void reset(byte guard) {
        this.resetState(guard);
    }

    /** Queues an entry, as addEntry does. */
    void submit(CursorHit entry, int guard) {
        this.addEntry(entry, guard);
    }

    /** Queues an entry, as addEntry does. */
    void process(CursorHit entry, int guard) {
        this.addEntry(entry, guard);
    }

    /** The time since the previous entry, capped at limit, as readLength gives it. */
    int computeOffset(CursorHit entry, int limit, byte guard) {
        return this.readLength(entry, limit, guard);
    }

    /** The time since the previous entry, capped at limit, as readLength gives it. */
    int buildPayload(CursorHit entry, int limit, byte guard) {
        return this.readLength(entry, limit, guard);
    }

    /** Sends the queued entries, as encodeRegionChecked does. */
    void update(byte guard) {
        this.encodeRegionChecked(guard);
    }

    /** Sends the queued entries, as encodeRegionChecked does. */
    void handle(byte guard) {
        this.encodeRegionChecked(guard);
    }

    void queueBack(CursorHit entry) {
        this.queue.linkLast(entry, 2049892173);
    }

    abstract void stop();

    // Delta-encodes the queued entries into one packet; small deltas use the shorter forms.
    void encodeRegion() {
        if (this.hasRoom(1956156115)) {
            Packet packet = null;
            int start = 0;
            int remainder = 0;
            int count = 0;

            for (CursorHit entry : (Iterable<CursorHit>) this.queue) {
                if (null != packet && packet.buffer.position * 1993162403 - start >= 252 - (6 + this.pendingCount((byte) 101))) {
                    break;
                }

                entry.unlinkChecked(-885011308);
                int x = entry.readX(1148925631);
                if (x < -1) {
                    x = -1;
                } else if (x > 65534) {
                    x = 65534;
                }

                int y = entry.readY(-76739345);
                if (y < -1) {
                    y = -1;
                } else if (y > 65534) {
                    y = 65534;
                }

                if (y == 1374471143 * this.lastX && x == this.lastY * 556964621) {
                    entry.next(-465550050);
                } else {
                    if (null == packet) {
                        packet = this.newBuffer(-1233004722);
                        packet.buffer.writeByte(0, (byte) -73);
                        start = 1993162403 * packet.buffer.position;
                        packet.buffer.position -= 330249706;
                        remainder = 0;
                        count = 0;
                    }

                    int dy;
                    int dx;
                    int ticks;
                    if (this.lastTime * 7465919912640169121L != -1L) {
                        dy = y - 1374471143 * this.lastX;
                        dx = x - 556964621 * this.lastY;
                        ticks = (int) ((entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) / 20L);
                        remainder = (int) ((long) remainder + (entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) % 20L);
                    } else {
                        dy = y;
                        dx = x;
                        ticks = Integer.MAX_VALUE;
                    }

                    this.lastX = y * 139304919;
                    this.lastY = -1657689147 * x;
                    if (ticks < 8 && dy >= -32 && dy <= 31 && dx >= -32 && dx <= 31) {
                        dy += 32;
                        dx += 32;
                        packet.buffer.writeShort(dx + (ticks << 12) + (dy << 6), (byte) 10);
                    } else if (ticks < 32 && dy >= -128 && dy <= 127 && dx >= -128 && dx <= 127) {
                        dy += 128;
                        dx += 128;
                        packet.buffer.writeByte(128 + ticks, (byte) -72);
                        packet.buffer.writeShort(dx + (dy << 8), (byte) -20);
                    } else if (ticks < 32) {
                        packet.buffer.writeByte(ticks + 192, (byte) 10);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2032843114);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -2091757673);
                        }
                    } else {
                        packet.buffer.writeShort((ticks & 8191) + '\uc000', (byte) -26);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2020034176);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -2145347361);
                        }
                    }

                    ++count;
                    this.writeEntry(packet.buffer, entry, 995073713);
                    this.lastTime = entry.readTime(-104522947) * 8256934144877535073L;
                    entry.next(-960129647);
                }
            }

            if (packet != null) {
                packet.buffer.writeSize(1993162403 * packet.buffer.position - start, (byte) 0);
                int end = 1993162403 * packet.buffer.position;
                packet.buffer.position = 1982358795 * start;
                packet.buffer.writeByte(remainder / count, (byte) -63);
                packet.buffer.writeByte(remainder % count, (byte) -49);
                packet.buffer.position = 1982358795 * end;
                client.gameConnection.send(packet, 986449902);
            }
        }

        this.flushPending((byte) -59);
    }

    abstract void close();

    abstract boolean isFull();

    abstract boolean isEmpty();

    abstract boolean isActive();

    abstract void writeEntry(Buffer buffer, CursorHit entry, int guard);

    abstract Packet currentBuffer();

    abstract void dispose();

    abstract int size();

    RegionEncoder() {
        try {
            this.queue = new NodeList();
            this.baseTime = 3177638007065822389L;
            this.lastTime = -8256934144877535073L;
            this.lastX = -139304919;
            this.lastY = 1657689147;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.<init>(" + ')');
        }
    }

    void encodeRegionChecked(byte guard) {
        try {
            if (this.hasRoom(2057574925)) {
                if (guard <= 16) {
                    throw new IllegalStateException();
                }

                Packet packet = null;
                int start = 0;
                int remainder = 0;
                int count = 0;

                for (CursorHit entry : (Iterable<CursorHit>) this.queue) {
                    if (null != packet) {
                        if (guard <= 16) {
                            return;
                        }

                        if (packet.buffer.position * 1993162403 - start >= 252 - (6 + this.pendingCount((byte) 106))) {
                            break;
                        }
                    }

                    entry.unlinkChecked(-885011308);
                    int x = entry.readX(1148925631);
                    if (x < -1) {
                        if (guard <= 16) {
                            while (true) {
                            }
                        }

                        x = -1;
                    } else if (x > 65534) {
                        if (guard <= 16) {
                            throw new IllegalStateException();
                        }

                        x = 65534;
                    }

                    int y = entry.readY(-76739345);
                    if (y < -1) {
                        if (guard <= 16) {
                            while (true) {
                            }
                        }

                        y = -1;
                    } else if (y > 65534) {
                        y = 65534;
                    }

                    if (y == 1374471143 * this.lastX) {
                        if (guard <= 16) {
                            return;
                        }

                        if (x == this.lastY * 556964621) {
                            if (guard <= 16) {
                                while (true) {
                                }
                            } else {
                                entry.next(-751183548);
                                continue;
                            }
                        }
                    }

                    if (null == packet) {
                        if (guard <= 16) {
                            return;
                        }

                        packet = this.newBuffer(-231629611);
                        packet.buffer.writeByte(0, (byte) 3);
                        start = 1993162403 * packet.buffer.position;
                        packet.buffer.position -= 330249706;
                        remainder = 0;
                        count = 0;
                    }

                    int dy;
                    int dx;
                    int ticks;
                    if (this.lastTime * 7465919912640169121L != -1L) {
                        if (guard <= 16) {
                            throw new IllegalStateException();
                        }

                        dy = y - 1374471143 * this.lastX;
                        dx = x - 556964621 * this.lastY;
                        ticks = (int) ((entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) / 20L);
                        remainder = (int) ((long) remainder + (entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) % 20L);
                    } else {
                        dy = y;
                        dx = x;
                        ticks = Integer.MAX_VALUE;
                    }

                    this.lastX = y * 139304919;
                    this.lastY = -1657689147 * x;
                    encode: {
                        if (ticks < 8 && dy >= -32 && dy <= 31) {
                            if (guard <= 16) {
                                return;
                            }

                            if (dx >= -32 && dx <= 31) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }

                                dy += 32;
                                dx += 32;
                                packet.buffer.writeShort(dx + (ticks << 12) + (dy << 6), (byte) -36);
                                break encode;
                            }
                        }

                        if (ticks < 32) {
                            if (guard <= 16) {
                                throw new IllegalStateException();
                            }

                            if (dy >= -128) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }

                                if (dy <= 127 && dx >= -128) {
                                    if (guard <= 16) {
                                        while (true) {
                                        }
                                    }

                                    if (dx <= 127) {
                                        if (guard <= 16) {
                                            while (true) {
                                            }
                                        }

                                        dy += 128;
                                        dx += 128;
                                        packet.buffer.writeByte(128 + ticks, (byte) -28);
                                        packet.buffer.writeShort(dx + (dy << 8), (byte) -54);
                                        break encode;
                                    }
                                }
                            }
                        }

                        if (ticks < 32) {
                            packet.buffer.writeByte(ticks + 192, (byte) -14);
                            if (y != -1) {
                                if (guard <= 16) {
                                    return;
                                }

                                if (x != -1) {
                                    packet.buffer.writeInt(y | x << 16, -2082686971);
                                } else {
                                    packet.buffer.writeInt(Integer.MIN_VALUE, -2036168846);
                                }
                            } else {
                                packet.buffer.writeInt(Integer.MIN_VALUE, -2036168846);
                            }
                        } else {
                            packet.buffer.writeShort((ticks & 8191) + '\uc000', (byte) -6);
                            if (y != -1) {
                                if (guard <= 16) {
                                    throw new IllegalStateException();
                                }

                                if (x != -1) {
                                    packet.buffer.writeInt(y | x << 16, -2051139094);
                                } else {
                                    packet.buffer.writeInt(Integer.MIN_VALUE, -1997412850);
                                }
                            } else {
                                packet.buffer.writeInt(Integer.MIN_VALUE, -1997412850);
                            }
                        }
                    }

                    ++count;
                    this.writeEntry(packet.buffer, entry, 1960167216);
                    this.lastTime = entry.readTime(-104522947) * 8256934144877535073L;
                    entry.next(-1319058695);
                }

                if (packet != null) {
                    if (guard <= 16) {
                        while (true) {
                        }
                    }

                    packet.buffer.writeSize(1993162403 * packet.buffer.position - start, (byte) 0);
                    int end = 1993162403 * packet.buffer.position;
                    packet.buffer.position = 1982358795 * start;
                    packet.buffer.writeByte(remainder / count, (byte) -128);
                    packet.buffer.writeByte(remainder % count, (byte) -125);
                    packet.buffer.position = 1982358795 * end;
                    client.gameConnection.send(packet, 2122362394);
                }
            }

            this.flushPending((byte) 80);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.h(" + ')');
        }
    }

    abstract void writeSection(Buffer buffer, CursorHit entry);

    abstract int remaining();

    abstract void readSection(Buffer buffer, CursorHit entry);

    abstract boolean hasRoom(int guard);

    void encodeRegionAlt() {
        if (this.hasRoom(2023705980)) {
            Packet packet = null;
            int start = 0;
            int remainder = 0;
            int count = 0;

            for (CursorHit entry : (Iterable<CursorHit>) this.queue) {
                if (null != packet && packet.buffer.position * 1993162403 - start >= 252 - (6 + this.pendingCount((byte) 115))) {
                    break;
                }

                entry.unlinkChecked(-885011308);
                int x = entry.readX(1148925631);
                if (x < -1) {
                    x = -1;
                } else if (x > 65534) {
                    x = 65534;
                }

                int y = entry.readY(-76739345);
                if (y < -1) {
                    y = -1;
                } else if (y > 65534) {
                    y = 65534;
                }

                if (y == 1374471143 * this.lastX && x == this.lastY * 556964621) {
                    entry.next(-963498117);
                } else {
                    if (null == packet) {
                        packet = this.newBuffer(-1500412099);
                        packet.buffer.writeByte(0, (byte) -116);
                        start = 1993162403 * packet.buffer.position;
                        packet.buffer.position -= 330249706;
                        remainder = 0;
                        count = 0;
                    }

                    int dy;
                    int dx;
                    int ticks;
                    if (this.lastTime * 7465919912640169121L != -1L) {
                        dy = y - 1374471143 * this.lastX;
                        dx = x - 556964621 * this.lastY;
                        ticks = (int) ((entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) / 20L);
                        remainder = (int) ((long) remainder + (entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) % 20L);
                    } else {
                        dy = y;
                        dx = x;
                        ticks = Integer.MAX_VALUE;
                    }

                    this.lastX = y * 139304919;
                    this.lastY = -1657689147 * x;
                    if (ticks < 8 && dy >= -32 && dy <= 31 && dx >= -32 && dx <= 31) {
                        dy += 32;
                        dx += 32;
                        packet.buffer.writeShort(dx + (ticks << 12) + (dy << 6), (byte) 62);
                    } else if (ticks < 32 && dy >= -128 && dy <= 127 && dx >= -128 && dx <= 127) {
                        dy += 128;
                        dx += 128;
                        packet.buffer.writeByte(128 + ticks, (byte) -70);
                        packet.buffer.writeShort(dx + (dy << 8), (byte) 65);
                    } else if (ticks < 32) {
                        packet.buffer.writeByte(ticks + 192, (byte) 0);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2007942261);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -2050807056);
                        }
                    } else {
                        packet.buffer.writeShort((ticks & 8191) + '\uc000', (byte) 5);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2103609043);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -1989793600);
                        }
                    }

                    ++count;
                    this.writeEntry(packet.buffer, entry, 1107243003);
                    this.lastTime = entry.readTime(-104522947) * 8256934144877535073L;
                    entry.next(-275953459);
                }
            }

            if (packet != null) {
                packet.buffer.writeSize(1993162403 * packet.buffer.position - start, (byte) 0);
                int end = 1993162403 * packet.buffer.position;
                packet.buffer.position = 1982358795 * start;
                packet.buffer.writeByte(remainder / count, (byte) -65);
                packet.buffer.writeByte(remainder % count, (byte) 11);
                packet.buffer.position = 1982358795 * end;
                client.gameConnection.send(packet, 1487135540);
            }
        }

        this.flushPending((byte) 57);
    }

    void encodeRegionLegacy() {
        if (this.hasRoom(1944991236)) {
            Packet packet = null;
            int start = 0;
            int remainder = 0;
            int count = 0;

            for (CursorHit entry : (Iterable<CursorHit>) this.queue) {
                if (null != packet && packet.buffer.position * 1993162403 - start >= 252 - (6 + this.pendingCount((byte) 102))) {
                    break;
                }

                entry.unlinkChecked(-885011308);
                int x = entry.readX(1148925631);
                if (x < -1) {
                    x = -1;
                } else if (x > 65534) {
                    x = 65534;
                }

                int y = entry.readY(-76739345);
                if (y < -1) {
                    y = -1;
                } else if (y > 65534) {
                    y = 65534;
                }

                if (y == 1374471143 * this.lastX && x == this.lastY * 556964621) {
                    entry.next(-2016058997);
                } else {
                    if (null == packet) {
                        packet = this.newBuffer(1926211153);
                        packet.buffer.writeByte(0, (byte) -2);
                        start = 1993162403 * packet.buffer.position;
                        packet.buffer.position -= 330249706;
                        remainder = 0;
                        count = 0;
                    }

                    int dy;
                    int dx;
                    int ticks;
                    if (this.lastTime * 7465919912640169121L != -1L) {
                        dy = y - 1374471143 * this.lastX;
                        dx = x - 556964621 * this.lastY;
                        ticks = (int) ((entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) / 20L);
                        remainder = (int) ((long) remainder + (entry.readTime(-104522947) - this.lastTime * 7465919912640169121L) % 20L);
                    } else {
                        dy = y;
                        dx = x;
                        ticks = Integer.MAX_VALUE;
                    }

                    this.lastX = y * 139304919;
                    this.lastY = -1657689147 * x;
                    if (ticks < 8 && dy >= -32 && dy <= 31 && dx >= -32 && dx <= 31) {
                        dy += 32;
                        dx += 32;
                        packet.buffer.writeShort(dx + (ticks << 12) + (dy << 6), (byte) -59);
                    } else if (ticks < 32 && dy >= -128 && dy <= 127 && dx >= -128 && dx <= 127) {
                        dy += 128;
                        dx += 128;
                        packet.buffer.writeByte(128 + ticks, (byte) -93);
                        packet.buffer.writeShort(dx + (dy << 8), (byte) 21);
                    } else if (ticks < 32) {
                        packet.buffer.writeByte(ticks + 192, (byte) 7);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2091989682);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -1966281417);
                        }
                    } else {
                        packet.buffer.writeShort((ticks & 8191) + '\uc000', (byte) 29);
                        if (y != -1 && x != -1) {
                            packet.buffer.writeInt(y | x << 16, -2065882348);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, -2146800087);
                        }
                    }

                    ++count;
                    this.writeEntry(packet.buffer, entry, 1528567190);
                    this.lastTime = entry.readTime(-104522947) * 8256934144877535073L;
                    entry.next(-1798665646);
                }
            }

            if (packet != null) {
                packet.buffer.writeSize(1993162403 * packet.buffer.position - start, (byte) 0);
                int end = 1993162403 * packet.buffer.position;
                packet.buffer.position = 1982358795 * start;
                packet.buffer.writeByte(remainder / count, (byte) -114);
                packet.buffer.writeByte(remainder % count, (byte) -24);
                packet.buffer.position = 1982358795 * end;
                client.gameConnection.send(packet, 1246077148);
            }
        }

        this.flushPending((byte) -90);
    }

    void clearState() {
        this.queue.clearNodes((byte) -95);
        this.baseTime = 3177638007065822389L;
        this.lastTime = -8256934144877535073L;
        this.lastX = -139304919;
        this.lastY = 1657689147;
    }

    abstract int capacity();

    void queueLast(CursorHit entry) {
        this.queue.linkLast(entry, 2085227543);
    }

    void queueFirst(CursorHit entry) {
        this.queue.linkLast(entry, 2137283218);
    }

    int readSpan(CursorHit entry, int limit) {
        long elapsed;
        if (7313581088583087715L * this.baseTime == -1L) {
            elapsed = (long) limit;
        } else {
            elapsed = entry.readTime(-104522947) - this.baseTime * 7313581088583087715L;
            if (elapsed > (long) limit) {
                elapsed = (long) limit;
            }
        }

        this.baseTime = entry.readTime(-104522947) * -3177638007065822389L;
        return (int) elapsed;
    }

    int readSpanAlt(CursorHit entry, int limit) {
        long elapsed;
        if (7313581088583087715L * this.baseTime == -1L) {
            elapsed = (long) limit;
        } else {
            elapsed = entry.readTime(-104522947) - this.baseTime * 7313581088583087715L;
            if (elapsed > (long) limit) {
                elapsed = (long) limit;
            }
        }

        this.baseTime = entry.readTime(-104522947) * -3177638007065822389L;
        return (int) elapsed;
    }

    static final void pushCacheValue(ScriptState state, int guard) {
        try {
            state.intStackPointer -= 1913051370;
            int groupId = state.intStack[state.intStackPointer * -1511128099];
            int memberId = state.intStack[1 + state.intStackPointer * -1511128099];
            if (null == Tables2.scriptTable[groupId]) {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1361244035 * Tables2.scriptTable[groupId].entries[memberId].value;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.amr(" + ')');
        }
    }

    // Bytes 0x80-0x9F are mapped through CharTable; unmapped ones become '?'. Zero is rejected.
    public static char decodeChar(byte value, int guard) {
        try {
            int code = 255 & value;
            if (code == 0) {
                if (guard != -516275364) {
                    throw new IllegalStateException();
                } else {
                    throw new IllegalArgumentException("" + Integer.toString(code, 16));
                }
            } else {
                char ch;
                if (code >= 128 && code < 160) {
                    if (guard != -516275364) {
                        while (true) {
                        }
                    }

                    ch = Cp1252Codec.CP1252_HIGH_TABLE[code - 128];
                    if ('\u0000' == ch) {
                        if (guard != -516275364) {
                            throw new IllegalStateException();
                        }

                        ch = 63;
                    }

                    code = ch;
                }

                ch = (char) code;
                return ch;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.o(" + ')');
        }
    }

    static final void popFrame(ScriptState state, short guard) {
        try {
            NewsFeed.sendRequest(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -108702586);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.ahn(" + ')');
        }
    }

    static final void setStringOperand(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
        try {
            definition.extendedName = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.jk(" + ')');
        }
    }

    static final void runScript(ScriptState state, byte guard) {
        try {
            LoaderUtil.storeScriptShort((state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer).entry, state, -816342483);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.rt(" + ')');
        }
    }

    // Cubic Bezier through four control points, drawn as 32 segments in 12-bit fixed point.
    static void drawBezier(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int color, byte guard) {
        try {
            if (x0 == x1 && y0 == y1) {
                if (guard != 4) {
                    throw new IllegalStateException();
                }

                if (x3 == x2) {
                    if (y2 == y3) {
                        LineRasterizer.drawLineBasic(x0, y0, x3, y3, color);
                        return;
                    }

                    if (guard != 4) {
                        return;
                    }
                }
            }

            int prevX = x0;
            int prevY = y0;
            int x0Triple = x0 * 3;
            int y0Triple = 3 * y0;
            int x1Triple = x1 * 3;
            int y1Triple = 3 * y1;
            int x2Triple = x2 * 3;
            int y2Triple = y2 * 3;
            int ax = x3 + x1Triple - x2Triple - x0;
            int ay = y3 - y2Triple + y1Triple - y0;
            int bx = x2Triple - x1Triple - x1Triple + x0Triple;
            int by = y0Triple + (y2Triple - y1Triple - y1Triple);
            int cx = x1Triple - x0Triple;
            int cy = y1Triple - y0Triple;
            for (int t = 128; t <= 4096; t += 128) {
                if (guard != 4) {
                    return;
                }

                int tSquared = t * t >> 12;
                int tCubed = tSquared * t >> 12;
                int axTerm = ax * tCubed;
                int ayTerm = tCubed * ay;
                int bxTerm = bx * tSquared;
                int byTerm = by * tSquared;
                int cxTerm = t * cx;
                int cyTerm = cy * t;
                int nextX = (axTerm + bxTerm + cxTerm >> 12) + x0;
                int nextY = (byTerm + ayTerm + cyTerm >> 12) + y0;
                LineRasterizer.drawLineBasic(prevX, prevY, nextX, nextY, color);
                prevX = nextX;
                prevY = nextY;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "pl.ac(" + ')');
        }
    }
}
