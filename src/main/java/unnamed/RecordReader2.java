/*
 * Decodes opcode-tagged records from a Buffer into four public fields, and holds static helpers
 * for map base coordinates, form-style URL encoding and a pass that calls decrementHitsplat on
 * actors and sprites. A record stream is a run of opcode bytes ended by 0: opcode 1 reads one byte
 * and turns it into key through RegionEncoder.decodeChar, and opcode 3 reads an unsigned short
 * into count and two unsigned bytes into mode and index. Those three ints are stored multiplied by
 * fixed constants rather than as read.
 */
package unnamed;

public class RecordReader2 {

    public int index;
    public int count;
    public int mode;
    public char key;

    /**
     * Any opcode other than 1 or 3 reads nothing and leaves every field as it was.
     */
    void readField(Buffer buffer, int opcode, int guard) {
        try {
            if (opcode == 1) {
                if (guard >= 750394877)
                    throw new IllegalStateException();
                this.key = RegionEncoder.decodeChar(buffer.readByte(963804902), -516275364);
                return;
            }
            if (opcode == 3) {
                this.count = buffer.readUnsignedShort((byte) 5) * -1365509225;
                this.mode = buffer.readUnsignedByte((short) 18357) * 1977413475;
                this.index = buffer.readUnsignedByte((short) 8455) * 869745439;
                return;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.e(" + ')');
        }
    }

    /**
     * Reads opcodes until a 0 byte; for example the bytes 1, c, 0 set key from c and stop after
     * consuming three bytes.
     */
    void readRecords(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((short) 31672);
            if (opcode == 0) break;
            readField(buffer, opcode, 508258067);
        }
    }

    void readAll(Buffer buffer, byte flag) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((short) 3991);
                if (opcode == 0) break;
                readField(buffer, opcode, 239320532);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.h(" + ')');
        }
    }

    RecordReader2() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.<init>(" + ')');
        }
    }

    /**
     * Same decoding as readField, without the exception wrapping.
     */
    void readRecord(Buffer buffer, int opcode) {
        if (opcode == 1) {
            this.key = RegionEncoder.decodeChar(buffer.readByte(2114976387), -516275364);
            return;
        }
        if (opcode == 3) {
            this.count = buffer.readUnsignedShort((byte) 11) * -1365509225;
            this.mode = buffer.readUnsignedByte((short) 17002) * 1977413475;
            this.index = buffer.readUnsignedByte((short) 27495) * 869745439;
        }
    }

    /**
     * Loops until a 255 byte. A 0 byte is followed by two unsigned shorts stored as
     * ArchiveManager.baseX and baseY, so a later 0 overwrites an earlier pair; any other byte is
     * skipped with nothing further read.
     */
    static void readConfig(Buffer buffer, int opcode) {
        try {
            while (true) {
                int previous = buffer.readUnsignedByte((short) 26208);
                switch (previous) {
                case 0:
                    ArchiveManager.baseX = buffer.readUnsignedShort((byte) 62) * -1216204511;
                    ArchiveManager.baseY = buffer.readUnsignedShort((byte) -106) * -822200301;
                    break;
                case 255:
                    return;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.e(" + ')');
        }
    }

    public static String urlEncode(CharSequence value, int guard) {
        try {
            int length = value.length();
            StringBuilder buffer = new StringBuilder(length);
            for (int cursor = 0; cursor < length; ++cursor) {
                if (guard != 583079498) throw new IllegalStateException();
                char ch = value.charAt(cursor);
                // Letters, digits and . - * _ pass through unchanged; a space becomes '+', and
                // anything else is percent-encoded from its CP-1252 byte.
                if ((ch < 'a' || ch > 'z') && ((ch < 'A' || ch > 'Z') && ((ch < '0' || ch > '9') && ch != '.' && ch != '-' && ch != '*' && ch != '_'))) {
                    if (ch == ' ') {
                        buffer.append('+');
                    } else {
                        // Example: 'é' maps to the byte 0xE9; the mask after the shift drops the
                        // sign-extended bits, giving high 14 and low 9, written as "%E9".
                        byte encoded = Cp1252Codec.charToCp1252Byte(ch);
                        buffer.append('%');
                        int high = encoded >> 4 & 0xF;
                        if (high >= 10) {
                            if (guard != 583079498) throw new IllegalStateException();
                            // 55 + 10 is 'A', so values 10 to 15 give uppercase A to F, while 48 +
                            // n gives '0' to '9'.
                            buffer.append((char) (55 + high));
                        } else {
                            buffer.append((char) (48 + high));
                        }
                        int low = encoded & 0xF;
                        if (low >= 10) {
                            buffer.append((char) (55 + low));
                        } else {
                            buffer.append((char) (48 + low));
                        }
                    }
                } else {
                    buffer.append(ch);
                }
            }
            // An empty input returns an empty string.
            return buffer.toString();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.e(" + ')');
        }
    }

    static final void flushCaches(int guard) {
        try {
            int[] indices = PlayerSync.activeIndices;
            SlotContext NPC;
            long s;
            CacheNode cacheNode;
            SceneLocation2 mineralComposition;
            // First pass: each active index is looked up in client.npcs and only non-null entries
            // are decremented.
            for (int index = 0; index < PlayerSync.activeCount * -613118529; ++index) {
                if (guard == -1458915023) while (true) {}
                NPC = client.npcs[indices[index]];
                if (null != NPC) {
                    if (guard == -1458915023) return;
                    NPC.decrementHitsplat(-520183799);
                }
            }
            // Second pass: tracked keys are looked up in client.objectCache; keys with no node are
            // skipped.
            for (int index = 0; index < -581940065 * client.trackedCount; ++index) {
                if (guard == -1458915023) throw new IllegalStateException();
                s = client.npcIndices[index];
                cacheNode = (CacheNode) client.objectCache.getByKey(s);
                if (null != cacheNode) {
                    ((Actor) cacheNode.value).decrementHitsplat(511348984);
                }
            }
            // The third pass runs only in game mode 3 and skips models not yet initialized.
            if (client.gameMode * 1249333793 == 3) {
                if (guard == -1458915023) throw new IllegalStateException();
                for (int index = 0; index < ArchiveManager.models.length; ++index) {
                    mineralComposition = ArchiveManager.models[index];
                    if (!mineralComposition.initialized) {
                        if (guard == -1458915023) while (true) {}
                    } else {
                        mineralComposition.getCurrentSprite(1929512830).decrementHitsplat(-531645485);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ve.gf(" + ')');
        }
    }
}
