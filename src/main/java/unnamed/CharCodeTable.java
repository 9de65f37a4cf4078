package unnamed;

public class CharCodeTable extends ModelEntry {

    public String name;

    public char[] glyphChars;

    public char[] altChars;

    public int[] glyphCodes;

    public int[] altCodes;

    public int codeForGlyph(char ch) {
        if (glyphCodes == null) {
            return -1;
        }
        for (int i = 0; i < glyphCodes.length; i++) {
            if (glyphChars[i] == ch) {
                return glyphCodes[i];
            }
        }
        return -1;
    }

    /** codeForGlyph under the names the two copies of the char-code script op call it by. */
    public int charIndex(char ch, int guard) {
        return codeForGlyph(ch);
    }

    public int valueFor(char ch, int guard) {
        return codeForGlyph(ch);
    }

    void readRecords(PacketReader reader, int unused) {
        try {
            while (true) {
                int opcode = reader.readUShort((short) 9954);
                if (opcode == 0) {
                    return;
                }
                readField(reader, opcode, (short) 1000);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aji.h(" + ')');
        }
    }

    void readField(PacketReader reader, int opcode, short salt) {
        try {
            if (opcode == 1) {
                name = reader.readString(-205592278);
            } else if (opcode == 2) {
                // callers always pass a salt of 1000
                if (salt != 1000) {
                    while (true) {
                    }
                }
                int len = reader.readUShort((short) 32519);
                altCodes = new int[len];
                altChars = new char[len];
                for (int i = 0; i < len; i++) {
                    if (salt != 1000) {
                        return;
                    }
                    altCodes[i] = reader.readInt((byte) -72);
                    byte altByte = reader.readByte(1128363934);
                    altChars[i] = 0 == altByte ? '\u0000' : RegionEncoder.decodeChar(altByte, -516275364);
                }
            } else if (3 == opcode) {
                if (salt != 1000) {
                    while (true) {
                    }
                }
                int len = reader.readUShort((short) 28495);
                glyphCodes = new int[len];
                glyphChars = new char[len];
                for (int i = 0; i < len; i++) {
                    if (salt != 1000) {
                        while (true) {
                        }
                    }
                    glyphCodes[i] = reader.readInt((byte) 98);
                    byte glyphByte = reader.readByte(2014139024);
                    glyphChars[i] = glyphByte == 0 ? '\u0000' : RegionEncoder.decodeChar(glyphByte, -516275364);
                }
            } else if (opcode == 4 && salt != 1000) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aji.e(" + ')');
        }
    }

    public int codeForAltChecked(char ch, int salt) {
        try {
            if (altCodes == null) {
                if (salt >= 670689012) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            for (int i = 0; i < altCodes.length; i++) {
                if (ch == altChars[i]) {
                    return altCodes[i];
                }
            }
            return -1;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "aji.r(" + ')');
        }
    }

    void readEntryLegacy(PacketReader reader, int opcode) {
        if (opcode == 1) {
            name = reader.readString(-289093015);
        } else if (opcode == 2) {
            int len = reader.readUShort((short) 13266);
            altCodes = new int[len];
            altChars = new char[len];
            for (int i = 0; i < len; i++) {
                altCodes[i] = reader.readInt((byte) -16);
                byte altByte = reader.readByte(2143918455);
                altChars[i] = 0 == altByte ? '\u0000' : RegionEncoder.decodeChar(altByte, -516275364);
            }
        } else if (3 == opcode) {
            int len = reader.readUShort((short) 24497);
            glyphCodes = new int[len];
            glyphChars = new char[len];
            for (int i = 0; i < len; i++) {
                glyphCodes[i] = reader.readInt((byte) 22);
                byte glyphByte = reader.readByte(667479823);
                glyphChars[i] = glyphByte == 0 ? '\u0000' : RegionEncoder.decodeChar(glyphByte, -516275364);
            }
        }
    }

    public int codeForAltLookup(char ch) {
        if (altCodes == null) {
            return -1;
        }
        for (int i = 0; i < altCodes.length; i++) {
            if (ch == altChars[i]) {
                return altCodes[i];
            }
        }
        return -1;
    }

    void readAllRecords(PacketReader reader) {
        while (true) {
            int opcode = reader.readUShort((short) 30772);
            if (opcode == 0) {
                return;
            }
            readField(reader, opcode, (short) 1000);
        }
    }

    void setHighBitsChecked(int salt) {
        try {
            if (null != glyphCodes) {
                if (salt <= -270023463) {
                    while (true) {
                    }
                }
                for (int i = 0; i < glyphCodes.length; i++) {
                    if (salt <= -270023463) {
                        throw new IllegalStateException();
                    }
                    glyphCodes[i] |= 32768;
                }
            }
            if (null != altCodes) {
                if (salt <= -270023463) {
                    return;
                }
                for (int i = 0; i < altCodes.length; i++) {
                    if (salt <= -270023463) {
                        while (true) {
                        }
                    }
                    altCodes[i] |= 32768;
                }
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "aji.v(" + ')');
        }
    }

    void readEntryAlt(PacketReader reader, int opcode) {
        if (opcode == 1) {
            name = reader.readString(-1842681508);
        } else if (opcode == 2) {
            int len = reader.readUShort((short) 7110);
            altCodes = new int[len];
            altChars = new char[len];
            for (int i = 0; i < len; i++) {
                altCodes[i] = reader.readInt((byte) -66);
                byte altByte = reader.readByte(-1096142747);
                altChars[i] = 0 == altByte ? '\u0000' : RegionEncoder.decodeChar(altByte, -516275364);
            }
        } else if (3 == opcode) {
            int len = reader.readUShort((short) 4102);
            glyphCodes = new int[len];
            glyphChars = new char[len];
            for (int i = 0; i < len; i++) {
                glyphCodes[i] = reader.readInt((byte) -96);
                byte glyphByte = reader.readByte(932527659);
                glyphChars[i] = glyphByte == 0 ? '\u0000' : RegionEncoder.decodeChar(glyphByte, -516275364);
            }
        }
    }

    public int codeForGlyphChecked(char ch, int salt) {
        try {
            if (glyphCodes == null) {
                if (salt >= -1511128099) {
                    while (true) {
                    }
                }
                return -1;
            }
            for (int i = 0; i < glyphCodes.length; i++) {
                if (salt >= -1511128099) {
                    throw new IllegalStateException();
                }
                if (glyphChars[i] == ch) {
                    return glyphCodes[i];
                }
            }
            return -1;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "aji.o(" + ')');
        }
    }

    public int codeForAlt(char ch) {
        if (altCodes == null) {
            return -1;
        }
        for (int i = 0; i < altCodes.length; i++) {
            if (ch == altChars[i]) {
                return altCodes[i];
            }
        }
        return -1;
    }

    CharCodeTable() {
        try {
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "aji.<init>(" + ')');
        }
    }

    void setHighBits() {
        if (null != glyphCodes) {
            for (int i = 0; i < glyphCodes.length; i++) {
                glyphCodes[i] |= 32768;
            }
        }
        if (null != altCodes) {
            for (int i = 0; i < altCodes.length; i++) {
                altCodes[i] |= 32768;
            }
        }
    }

    public static void initTables(int salt) {
        try {
            ObjectDefinition.modelCache.clearTable(1095005445);
            ObjectDefinition.defCache.clearTable(1095005445);
            ObjectDefinition.groupCache.clearTable(1095005445);
            ObjectDefinition.lookupCacheX.clearTable(1095005445);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "aji.p(" + ')');
        }
    }
}
