/*
 * Holds a definition decoded from opcode records: a text template split at '<' (pathParts), a list
 * of flag values, and a list of page ids, each resolved to a ModelType through
 * RenderBase.findByCode and carrying its own int array. The record readers loop over opcodes until
 * 0 and hand each one to readOpcode; the decodeFields variants parse the same opcodes. Decoding
 * must come before the other methods, since lookups return null, -1 or 0 while pageIds is null.
 * The render methods walk the pages in order, read one value per page from a Buffer, format it
 * through decoder and place it between template pieces. The apply methods push each page's
 * capacity-derived value into Buffer.applyValue.
 */
package unnamed;

public class ResourceIndex2 extends BaseComponent {
    /**
     * One array per page, filled from opcode 3 with type.options * 991709937 smart values. The
     * array is null for ids that did not resolve.
     */
    int[][] pageData;
    DefinitionLoader3 decoder;
    /**
     * Page ids in record order. A slot whose id did not resolve keeps the default 0.
     */
    int[] pageIds;
    /**
     * Values read by opcode 2. markFlags, markFlagsCopy and setFlagBits OR 0x8000 into every
     * entry.
     */
    public int[] pageFlags;
    /**
     * Pieces of the opcode-1 string split at '<'. render and buildString interleave them with page
     * values, and the dottedPath methods join them.
     */
    String[] pathParts;
    /**
     * Set true by the constructor and cleared only by opcode 4.
     */
    public boolean active;

    /**
     * Bounds-checked id lookup returning null for a null pageIds or an index outside 0 to length -
     * 1. peekPage, findPage, lookupPage, getPageAt, fetchPage and getPageSafe have the same logic
     * and differ only in the key passed to findByCode.
     */
    public ModelType getPage(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -781358003);
        }
        return null;
    }

    /**
     * Parses one record's payload by opcode, like readOpcode but without its key checks. An
     * unknown opcode reads nothing more, so the next two-part read starts right after the opcode.
     */
    void decodeFields(Buffer packet, int field) {
        if (field == 1) {
            this.pathParts = ScriptUtil.splitString(packet.readString(-1186167102), '<', 1683660761);
        } else if (2 == field) {
            int count = packet.readUShort((short) 13838);
            // Allocates a fresh array, so a repeated opcode 2 or 3 replaces earlier data.
            this.pageFlags = new int[count];
            for (int j = 0; j < count; j++) {
                this.pageFlags[j] = packet.readSmart((byte) -24);
            }
        } else if (3 == field) {
            int count = packet.readUShort((short) 31110);
            this.pageIds = new int[count];
            this.pageData = new int[count][];
            for (int j = 0; j < count; j++) {
                int id = packet.readSmart((byte) -51);
                ModelType type = RenderBase.findByCode(id, -1191548348);
                // For an unresolved id nothing more is read for that entry. Example: count 2, the
                // first id resolves with options giving 3, so 3 smarts follow; the second id
                // fails, so the next smart read is the next entry's id. An entry with no values
                // must therefore not carry any in the stream.
                if (null != type) {
                    this.pageIds[j] = id;
                    this.pageData[j] = new int[991709937 * type.options];
                    for (int k2 = 0; k2 < 991709937 * type.options; k2++) {
                        this.pageData[j][k2] = packet.readSmart((byte) 74);
                    }
                }
            }
        } else if (4 == field) {
            this.active = false;
        }
    }

    /**
     * Covers indices below both pageIds.length and target.length. Each page's capacity is
     * multiplied by 482031925, and only positive results go to applyValue with the matching target
     * entry. An index whose lookup returns null throws NullPointerException. applyIndexedLegacy
     * and applyIndexed2 are identical.
     */
    public void applyIndexed(Buffer packet, int[] target) {
        if (null == this.pageIds) {
            return;
        }
        for (int i = 0; i < this.pageIds.length && i < target.length; i++) {
            int value = getPageSafe( i, 693378452).capacity * 482031925;
            if (value > 0) {
                packet.applyValue(target[i], value, -1298012199);
            }
        }
    }

    /**
     * Same walk as applyIndexed. level must be above 16711935.
     */
    public void applyWith(Buffer packet, int[] target, int level) {
        try {
            if (null == this.pageIds) {
                if (level <= 16711935) {
                    while (true) {}
                }
                return;
            }
            for (int j = 0; j < this.pageIds.length; j++) {
                if (level <= 16711935) {
                    throw new IllegalStateException();
                }
                if (j >= target.length) {
                    break;
                }
                int value = getPageSafe( j, 854188211).capacity * 482031925;
                if (value > 0) {
                    packet.applyValue(target[j], value, -1298012199);
                }
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.r(").append(')').toString());
        }
    }

    /**
     * Same output as render. When pages are present, mode must be 12 or IllegalStateException is
     * thrown, wrapped with the method label.
     */
    public String buildString(Buffer packet, byte mode) {
        try {
            StringBuilder builder = new StringBuilder(80);
            if (this.pageIds != null) {
                if (mode != 12) {
                    throw new IllegalStateException();
                }
                // Pages are read from packet in order, each value width taken from its ModelType
                // stride. Page i is preceded by pathParts[i], so pathParts needs at least
                // pageIds.length + 1 entries.
                for (int i = 0; i < this.pageIds.length; i++) {
                    builder.append(this.pathParts[i]);
                    builder.append(this.decoder.formatValue(getPageSafe( i, 379934608),
                            this.pageData[i],
                            packet.readValue(RenderBase.findByCode(this.pageIds[i], -1502431495).stride * 198231531, 2037489237)));
                }
            }
            // The last template piece closes the string and requires pathParts to be set even with
            // no pages. Example: pieces ["Att: ", "/", ""] with two pages give "Att: " + value0 +
            // "/" + value1.
            builder.append(this.pathParts[this.pathParts.length - 1]);
            return builder.toString();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.o(").append(')').toString());
        }
    }

    /**
     * Reads opcode/payload records until a 0 opcode, passing the key value that readOpcode
     * requires. A stream without a terminating 0 keeps reading until Buffer fails.
     */
    void readRecords(Buffer packet) {
        while (true) {
            int opcode = packet.readUShort((short) 24397);
            if (0 == opcode) {
                return;
            }
            readOpcode(packet, opcode, 2102766323);
        }
    }

    /**
     * Joins the pieces with "..." between them, so ["a", "b", "c"] gives "a...b...c". Returns ""
     * when pathParts is null; an empty array throws on pathParts[0]. dottedPathCopy is identical.
     */
    public String dottedPath() {
        StringBuilder builder = new StringBuilder(80);
        if (this.pathParts == null) {
            return "";
        }
        builder.append(this.pathParts[0]);
        for (int i = 1; i < this.pathParts.length; i++) {
            for (int j = 0; j < 3; j++) {
                builder.append('.');
            }
            builder.append(this.pathParts[i]);
        }
        return builder.toString();
    }

    /**
     * Same bounds-checked lookup as getPage; key is not read. Exceptions are wrapped with the
     * method label.
     */
    public ModelType getPageSafe(int index, int key) {
        try {
            if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
                return RenderBase.findByCode(this.pageIds[index], -1082412472);
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.s(").append(')').toString());
        }
    }

    /**
     * Returns pageData[index][sub], or -1 when pages are absent, index or sub is out of range, or
     * the page has no data. key must be below -339933613.
     */
    public int getPageValue(int index, int sub, int key) {
        try {
            if (null != this.pageIds) {
                if (key >= -339933613) {
                    while (true) {}
                }
                if (index >= 0) {
                    if (key >= -339933613) {
                        while (true) {}
                    }
                    if (index < this.pageIds.length) {
                        if (this.pageData[index] != null) {
                            if (key >= -339933613) {
                                throw new IllegalStateException();
                            }
                            if (sub >= 0) {
                                if (key >= -339933613) {
                                    throw new IllegalStateException();
                                }
                                if (sub < this.pageData[index].length) {
                                    return this.pageData[index][sub];
                                }
                            }
                        }
                        return -1;
                    }
                    if (key >= -339933613) {
                        throw new IllegalStateException();
                    }
                }
            }
            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.n(").append(')').toString());
        }
    }

    /**
     * key must exceed 1152059372. Setting bit 0x8000 twice leaves the value unchanged, so repeated
     * calls are harmless.
     */
    void setFlagBits(int key) {
        try {
            if (null != this.pageFlags) {
                if (key <= 1152059372) {
                    throw new IllegalStateException();
                }
                for (int j = 0; j < this.pageFlags.length; j++) {
                    this.pageFlags[j] |= 0x8000;
                }
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.w(").append(')').toString());
        }
    }

    /**
     * Same loop as readRecords, each record handed to readOpcode with its required key.
     * readRecordsFlag and readRecordsEnd behave the same way.
     */
    void readRecordsTail(Buffer packet) {
        while (true) {
            int opcode = packet.readUShort((short) 27106);
            if (0 == opcode) {
                return;
            }
            readOpcode(packet, opcode, 2102766323);
        }
    }

    void readRecordsFlag(Buffer packet) {
        while (true) {
            int opcode = packet.readUShort((short) 25915);
            if (0 == opcode) {
                return;
            }
            readOpcode(packet, opcode, 2102766323);
        }
    }

    public ModelType peekPage(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -2073975014);
        }
        return null;
    }

    /**
     * Same join as dottedPath. level must be above 482 whenever pathParts is null or has more than
     * one piece.
     */
    public String dottedPathChecked(short level) {
        try {
            StringBuilder builder = new StringBuilder(80);
            if (this.pathParts == null) {
                if (level <= 482) {
                    throw new IllegalStateException();
                }
                return "";
            }
            builder.append(this.pathParts[0]);
            for (int i = 1; i < this.pathParts.length; i++) {
                if (level <= 482) {
                    throw new IllegalStateException();
                }
                for (int j = 0; j < 3; j++) {
                    if (level <= 482) {
                        throw new IllegalStateException();
                    }
                    builder.append('.');
                }
                builder.append(this.pathParts[i]);
            }
            return builder.toString();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.v(").append(')').toString());
        }
    }

    public ModelType findPage(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -2026909219);
        }
        return null;
    }

    /**
     * Returns 0 without pages, unless key is 89325305, which throws.
     */
    public int getPageCount(int key) {
        try {
            if (this.pageIds == null) {
                if (key == 89325305) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return this.pageIds.length;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.a(").append(')').toString());
        }
    }

    /**
     * Identical parsing to decodeFields.
     */
    void decodeFieldsAlt(Buffer packet, int field) {
        if (field == 1) {
            this.pathParts = ScriptUtil.splitString(packet.readString(-771920840), '<', 1297852721);
        } else if (2 == field) {
            int count = packet.readUShort((short) 16684);
            this.pageFlags = new int[count];
            for (int j = 0; j < count; j++) {
                this.pageFlags[j] = packet.readSmart((byte) -10);
            }
        } else if (3 == field) {
            int count = packet.readUShort((short) 13092);
            this.pageIds = new int[count];
            this.pageData = new int[count][];
            for (int j = 0; j < count; j++) {
                int id = packet.readSmart((byte) 63);
                ModelType type = RenderBase.findByCode(id, -1848336724);
                if (null != type) {
                    this.pageIds[j] = id;
                    this.pageData[j] = new int[991709937 * type.options];
                    for (int k2 = 0; k2 < 991709937 * type.options; k2++) {
                        this.pageData[j][k2] = packet.readSmart((byte) -23);
                    }
                }
            }
        } else if (4 == field) {
            this.active = false;
        }
    }

    public void applyIndexedLegacy(Buffer packet, int[] target) {
        if (null == this.pageIds) {
            return;
        }
        for (int i = 0; i < this.pageIds.length && i < target.length; i++) {
            int value = getPageSafe( i, 45137954).capacity * 482031925;
            if (value > 0) {
                packet.applyValue(target[i], value, -1298012199);
            }
        }
    }

    /**
     * active starts true, so only an opcode-4 record turns it off.
     */
    ResourceIndex2() {
        super();
        try {
            this.active = true;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.<init>(").append(')').toString());
        }
    }

    /**
     * Central opcode handler used by every record reader. Opcodes 1, 2 and 4 require key
     * 2102766323 or fail. Opcode 3's bodies also check the key, and a mismatch there returns early
     * with arrays only partly filled.
     */
    void readOpcode(Buffer packet, int opcode, int key) {
        try {
            if (opcode == 1) {
                if (key != 2102766323) {
                    throw new IllegalStateException();
                }
                this.pathParts = ScriptUtil.splitString(packet.readString(-701205459), '<', 2062723667);
            } else if (2 == opcode) {
                if (key != 2102766323) {
                    throw new IllegalStateException();
                }
                int count = packet.readUShort((short) 2768);
                this.pageFlags = new int[count];
                for (int j = 0; j < count; j++) {
                    if (key != 2102766323) {
                        throw new IllegalStateException();
                    }
                    this.pageFlags[j] = packet.readSmart((byte) 45);
                }
            } else if (3 == opcode) {
                int count = packet.readUShort((short) 23457);
                this.pageIds = new int[count];
                this.pageData = new int[count][];
                for (int j = 0; j < count; j++) {
                    if (key != 2102766323) {
                        throw new IllegalStateException();
                    }
                    int id = packet.readSmart((byte) -84);
                    ModelType type = RenderBase.findByCode(id, -1502676083);
                    if (null != type) {
                        if (key != 2102766323) {
                            return;
                        }
                        this.pageIds[j] = id;
                        this.pageData[j] = new int[991709937 * type.options];
                        for (int k2 = 0; k2 < 991709937 * type.options; k2++) {
                            if (key != 2102766323) {
                                return;
                            }
                            this.pageData[j][k2] = packet.readSmart((byte) 33);
                        }
                    }
                }
            } else if (4 == opcode) {
                if (key != 2102766323) {
                    while (true) {}
                }
                this.active = false;
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.e(").append(')').toString());
        }
    }

    /**
     * Builds the display string without buildString's mode check; same reads and formatting.
     */
    public String render(Buffer packet) {
        StringBuilder builder = new StringBuilder(80);
        if (this.pageIds != null) {
            for (int i = 0; i < this.pageIds.length; i++) {
                builder.append(this.pathParts[i]);
                builder.append(this.decoder.formatValue(getPageSafe(i, 1864806463),
                        this.pageData[i],
                        packet.readValue(RenderBase.findByCode(this.pageIds[i], -1446868348).stride * 198231531, 2037489237)));
            }
        }
        builder.append(this.pathParts[this.pathParts.length - 1]);
        return builder.toString();
    }

    public String dottedPathCopy() {
        StringBuilder builder = new StringBuilder(80);
        if (this.pathParts == null) {
            return "";
        }
        builder.append(this.pathParts[0]);
        for (int i = 1; i < this.pathParts.length; i++) {
            for (int j = 0; j < 3; j++) {
                builder.append('.');
            }
            builder.append(this.pathParts[i]);
        }
        return builder.toString();
    }

    void readRecordsEnd(Buffer packet) {
        while (true) {
            int opcode = packet.readUShort((short) 15352);
            if (0 == opcode) {
                return;
            }
            readOpcode(packet, opcode, 2102766323);
        }
    }

    /**
     * Returns the number of page slots, including unresolved ones, or 0 before opcode 3.
     * countPages and numPages are identical.
     */
    public int pageCount() {
        if (this.pageIds == null) {
            return 0;
        }
        return this.pageIds.length;
    }

    public int countPages() {
        if (this.pageIds == null) {
            return 0;
        }
        return this.pageIds.length;
    }

    public int numPages() {
        if (this.pageIds == null) {
            return 0;
        }
        return this.pageIds.length;
    }

    public ModelType lookupPage(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -728941494);
        }
        return null;
    }

    public void applyIndexed2(Buffer packet, int[] target) {
        if (null == this.pageIds) {
            return;
        }
        for (int i = 0; i < this.pageIds.length && i < target.length; i++) {
            int value = getPageSafe( i, 625645818).capacity * 482031925;
            if (value > 0) {
                packet.applyValue(target[i], value, -1298012199);
            }
        }
    }

    /**
     * Identical parsing to decodeFields.
     */
    void decodeFieldsLegacy(Buffer packet, int field) {
        if (field == 1) {
            this.pathParts = ScriptUtil.splitString(packet.readString(-1245764821), '<', 1041198462);
        } else if (2 == field) {
            int count = packet.readUShort((short) 3027);
            this.pageFlags = new int[count];
            for (int j = 0; j < count; j++) {
                this.pageFlags[j] = packet.readSmart((byte) -46);
            }
        } else if (3 == field) {
            int count = packet.readUShort((short) 28570);
            this.pageIds = new int[count];
            this.pageData = new int[count][];
            for (int j = 0; j < count; j++) {
                int id = packet.readSmart((byte) -40);
                ModelType type = RenderBase.findByCode(id, -985781427);
                if (null != type) {
                    this.pageIds[j] = id;
                    this.pageData[j] = new int[991709937 * type.options];
                    for (int k2 = 0; k2 < 991709937 * type.options; k2++) {
                        this.pageData[j][k2] = packet.readSmart((byte) -73);
                    }
                }
            }
        } else if (4 == field) {
            this.active = false;
        }
    }

    public ModelType getPageAt(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -1915293185);
        }
        return null;
    }

    public ModelType fetchPage(int index) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            return RenderBase.findByCode(this.pageIds[index], -1910790878);
        }
        return null;
    }

    /**
     * Both exits on opcode 0 return the same way, so key does not change the result.
     */
    void readRecordsGuarded(Buffer packet, int key) {
        try {
            while (true) {
                int opcode = packet.readUShort((short) 21983);
                if (0 == opcode) {
                    if (key >= 1755526120) {
                        return;
                    }
                    return;
                }
                readOpcode(packet, opcode, 2102766323);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.h(").append(')').toString());
        }
    }

    /**
     * Same result as getPageValue without the key rule. getValueChecked is identical.
     */
    public int getValueAt(int index, int sub) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            if (this.pageData[index] != null && sub >= 0 && sub < this.pageData[index].length) {
                return this.pageData[index][sub];
            }
            return -1;
        }
        return -1;
    }

    public int getValueChecked(int index, int sub) {
        if (null != this.pageIds && index >= 0 && index < this.pageIds.length) {
            if (this.pageData[index] != null && sub >= 0 && sub < this.pageData[index].length) {
                return this.pageData[index][sub];
            }
            return -1;
        }
        return -1;
    }

    /**
     * Sets bit 0x8000 on each flag, so 3 becomes 0x8003. markFlagsCopy is identical.
     */
    void markFlags() {
        if (null != this.pageFlags) {
            for (int i = 0; i < this.pageFlags.length; i++) {
                this.pageFlags[i] |= 0x8000;
            }
        }
    }

    void markFlagsCopy() {
        if (null != this.pageFlags) {
            for (int i = 0; i < this.pageFlags.length; i++) {
                this.pageFlags[i] |= 0x8000;
            }
        }
    }

    /**
     * Accepts a character when it is not an ISO control character and is either alphanumeric per
     * MenuState or listed in Cursor2.allowedSymbols or Cursor2.allowedExtraChars, checked in that
     * order. b must not be 1.
     */
    static final boolean isAllowedChar(char c, byte b) {
        try {
            if (Character.isISOControl(c)) {
                if (b == 1) {
                    while (true) {}
                }
                return false;
            }
            if (MenuState.isAlphanumeric(c, -929109776)) {
                return true;
            }
            char[] symbols = Cursor2.allowedSymbols;
            for (int i = 0; i < symbols.length; i++) {
                if (symbols[i] == c) {
                    return true;
                }
            }
            char[] extras = Cursor2.allowedExtraChars;
            for (int i = 0; i < extras.length; i++) {
                if (b == 1) {
                    while (true) {}
                }
                if (extras[i] == c) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajs.e(").append(')').toString());
        }
    }
}
