/*
 * Keeps a growable array of TypedValue entries decoded from a Buffer, together with header fields
 * such as name, kind and category. The constructor decodes straight from the stream through
 * decodeFrom. addEntry and removeAt then grow or shrink the array, and each clears the cached name
 * ordering. The getNameSortOrder variants rebuild that ordering lazily by sorting entry indices on
 * their text. The count is always used as the product count * 1833600103, which sizes entries and
 * bounds every loop.
 */
package unnamed;

import java.util.BitSet;

public class NamedEntryTable extends AudioSource {
    /**
     * Index permutation ordered by entry text. Null means stale, and every add or remove sets it
     * back to null.
     */
    int[] sortedIndices;
    long sequence;
    public String name;
    /**
     * Set from header flag bit 0. When true, each entry is preceded by a long that is read and
     * discarded.
     */
    boolean hasSpecialNames;
    public TypedValue[] entries;
    public int count;
    public byte kind;
    public byte category;
    /**
     * Set from header flag bit 1. When true, each entry carries its own text string.
     */
    boolean hasPerEntryNames;

    /**
     * Moves s.intStackPointer and reads intStack at the resulting index. It stores that value,
     * multiplied by a constant, in def.shadowColor, then hands def to ClientState.markEntitySeen.
     */
    static final void popScriptInt(ObjectDefinition def, TileGroup group, ScriptState s, byte dummy) {
        try {
            def.shadowColor = s.intStack[(s.intStackPointer -= -1190957963) * -1511128099] * -465506287;
            ClientState.markEntitySeen(def, 16342619);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.fd(").append(')').toString());
        }
    }

    /**
     * Builds the ordering only on first use after a change: names and indices are filled in
     * parallel, and Definition.sortByKeys reorders indices by names. The cached array itself is
     * returned, so callers share it until the next add or remove.
     */
    public int[] getNameSortOrder() {
        if (null == sortedIndices) {
            String[] names = new String[count * 1833600103];
            sortedIndices = new int[count * 1833600103];
            for (int i = 0; i < count * 1833600103; i++) {
                names[i] = entries[i].text;
                sortedIndices[i] = i;
            }
            Definition.sortByKeys(names, sortedIndices, 718199509);
        }
        return sortedIndices;
    }

    /**
     * Grows the array to count + 5 when it is null or full, then raises count and writes e into
     * the new last slot. Example: with five entries in a length-5 array, it reallocates to 10,
     * copies the five entries, and stores e at index 5.
     */
    void addEntry(TypedValue e, int dummy) {
        try {
            if (null != entries) {
                if (count * 1833600103 >= entries.length) {
                    if (dummy >= 1203059160) {
                        throw new IllegalStateException();
                    }
                    reallocateChecked(5 + count * 1833600103, -65313132);
                }
            } else {
                reallocateChecked(5 + count * 1833600103, -65313132);
            }
            entries[(count -= 1792911529) * 1833600103 - 1] = e;
            // An added entry can change the order, so the cache is dropped.
            sortedIndices = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.r(").append(')').toString());
        }
    }

    /**
     * Same lazy ordering as getNameSortOrder.
     */
    public int[] getNameSortOrderChecked(int dummy) {
        try {
            if (null == sortedIndices) {
                if (dummy >= -886603759) {
                    throw new IllegalStateException();
                }
                String[] names = new String[count * 1833600103];
                sortedIndices = new int[count * 1833600103];
                for (int i = 0; i < count * 1833600103; i++) {
                    names[i] = entries[i].text;
                    sortedIndices[i] = i;
                }
                Definition.sortByKeys(names, sortedIndices, -163020424);
            }
            return sortedIndices;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.e(").append(')').toString());
        }
    }

    /**
     * Linear scan that returns the first index whose text equals name ignoring case, or -1. A null
     * name matches nothing, because equalsIgnoreCase returns false for null.
     */
    public int findIndexByName(String name, int dummy) {
        try {
            for (int i = 0; i < count * 1833600103; i++) {
                if (dummy >= 529598872) {
                    throw new IllegalStateException();
                }
                if (entries[i].text.equalsIgnoreCase(name)) {
                    if (dummy >= 529598872) {
                        while (true) {
                        }
                    }
                    return i;
                }
            }
            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.v(").append(')').toString());
        }
    }

    /**
     * Same lazy ordering as getNameSortOrder.
     */
    public int[] getNameSortOrderAlt() {
        if (null == sortedIndices) {
            String[] names = new String[count * 1833600103];
            sortedIndices = new int[count * 1833600103];
            for (int i = 0; i < count * 1833600103; i++) {
                names[i] = entries[i].text;
                sortedIndices[i] = i;
            }
            Definition.sortByKeys(names, sortedIndices, -1429933576);
        }
        return sortedIndices;
    }

    /**
     * Lowers count first, then shifts the entries after idx left by one. With four entries and idx
     * 1, entries 2 and 3 move to 1 and 2. When the count reaches zero the array is dropped, so the
     * next addEntry allocates a new one. Callers must pass an idx below the count.
     */
    void removeAtChecked(int idx, int dummy) {
        try {
            count -= -1792911529;
            if (count * 1833600103 == 0) {
                entries = null;
            } else {
                ArrayUtil.copy(entries, 1 + idx, entries, idx, count * 1833600103 - idx);
            }
            sortedIndices = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.o(").append(')').toString());
        }
    }

    /**
     * Reads, in order: a 16-bit flag word, the inherited key, sequence, name, one 16-bit value
     * that is skipped, kind, category and a compact entry count. Each entry then has an optional
     * skipped long, optional text, a byte and a compact int. Here the flags are only ever set,
     * never cleared, so a true value from earlier stays true.
     */
    void decodeHeader(Buffer buf) {
        int flags = buf.readUnsignedShort((short) 3805);
        if (0 != (flags & 0x1)) {
            hasSpecialNames = true;
        }
        if ((flags & 0x2) != 0) {
            hasPerEntryNames = true;
        }
        key = -7400973869415681273L * buf.readLong((byte) -83);
        sequence = buf.readLong((byte) -112) * 8712102944524533981L;
        name = buf.readString(-58838509);
        buf.readUnsignedShort((short) 3669);
        kind = buf.readByte(-1412487405);
        category = buf.readByte(-384314026);
        count = -1792911529 * buf.readCompactInt((byte) -58);
        // A count of zero or less leaves entries as it was.
        if (1833600103 * count > 0) {
            entries = new TypedValue[count * 1833600103];
            for (int idx = 0; idx < count * 1833600103; idx++) {
                TypedValue e = new TypedValue();
                if (hasSpecialNames) {
                    buf.readLong((byte) -116);
                }
                if (hasPerEntryNames) {
                    e.text = buf.readString(-1697532373);
                }
                e.byteValue = buf.readByte(-1052469605);
                e.intValue = buf.readCompactInt((byte) 13) * 504822301;
                entries[idx] = e;
            }
        }
    }

    static {
        new BitSet(65536);
    }

    /**
     * Reads the same layout as decodeHeader, field for field.
     */
    void decodeFrom(Buffer buf, int dummy) {
        try {
            int flags = buf.readUnsignedShort((short) 7749);
            if (0 != (flags & 0x1)) {
                if (dummy >= -686547465) {
                    return;
                }
                hasSpecialNames = true;
            }
            if ((flags & 0x2) != 0) {
                if (dummy >= -686547465) {
                    throw new IllegalStateException();
                }
                hasPerEntryNames = true;
            }
            key = -7400973869415681273L * buf.readLong((byte) -124);
            sequence = buf.readLong((byte) -116) * 8712102944524533981L;
            name = buf.readString(-1893127537);
            buf.readUnsignedShort((short) 1123);
            kind = buf.readByte(-436696312);
            category = buf.readByte(1224481581);
            count = -1792911529 * buf.readCompactInt((byte) 0);
            if (1833600103 * count > 0) {
                if (dummy >= -686547465) {
                    while (true) {
                    }
                }
                entries = new TypedValue[count * 1833600103];
                for (int idx = 0; idx < count * 1833600103; idx++) {
                    TypedValue e = new TypedValue();
                    if (hasSpecialNames) {
                        buf.readLong((byte) 0);
                    }
                    if (hasPerEntryNames) {
                        if (dummy >= -686547465) {
                            return;
                        }
                        e.text = buf.readString(-1557790305);
                    }
                    e.byteValue = buf.readByte(2078454932);
                    e.intValue = buf.readCompactInt((byte) -30) * 504822301;
                    entries[idx] = e;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.a(").append(')').toString());
        }
    }

    void reallocate(int newCap) {
        if (entries != null) {
            // Java evaluates the arguments left to right, so the source is the old array, taken
            // before entries is reassigned to the new one. The first count entries are copied
            // across.
            ArrayUtil.copy(entries, 0, entries = new TypedValue[newCap], 0, count * 1833600103);
        } else {
            entries = new TypedValue[newCap];
        }
    }

    /**
     * Same copy-and-grow as reallocate.
     */
    void reallocateFixed(int newCap) {
        if (entries != null) {
            ArrayUtil.copy(entries, 0, entries = new TypedValue[newCap], 0, count * 1833600103);
        } else {
            entries = new TypedValue[newCap];
        }
    }

    /**
     * decodeFrom only ever sets hasPerEntryNames, so with it preset false, an entry decoded here
     * reads a text string only when flag bit 1 is set.
     */
    public NamedEntryTable(Buffer in) {
        try {
            hasPerEntryNames = false;
            count = 0;
            name = null;
            // The whole table is read from in during construction, and a RuntimeException from
            // decoding is rethrown through ExceptionWrapper.wrap.
            decodeFrom(in, -1212109694);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.<init>(").append(')').toString());
        }
    }

    public int[] getNameSortOrderCached() {
        if (null == sortedIndices) {
            String[] names = new String[count * 1833600103];
            sortedIndices = new int[count * 1833600103];
            for (int i = 0; i < count * 1833600103; i++) {
                names[i] = entries[i].text;
                sortedIndices[i] = i;
            }
            Definition.sortByKeys(names, sortedIndices, -1973557087);
        }
        return sortedIndices;
    }

    /**
     * Same removal as removeAtChecked.
     */
    void removeAt(int idx) {
        count -= -1792911529;
        if (count * 1833600103 == 0) {
            entries = null;
        } else {
            ArrayUtil.copy(entries, 1 + idx, entries, idx, count * 1833600103 - idx);
        }
        sortedIndices = null;
    }

    void reallocateCopy(int newCap) {
        if (entries != null) {
            ArrayUtil.copy(entries, 0, entries = new TypedValue[newCap], 0, count * 1833600103);
        } else {
            entries = new TypedValue[newCap];
        }
    }

    /**
     * addEntry calls this with count + 5. It copies the live entries into a fresh array of length
     * newCap.
     */
    void reallocateChecked(int newCap, int dummy) {
        try {
            if (entries != null) {
                if (dummy != -65313132) {
                    while (true) {
                    }
                }
                ArrayUtil.copy(entries, 0, entries = new TypedValue[newCap], 0, count * 1833600103);
            } else {
                entries = new TypedValue[newCap];
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aba.h(").append(')').toString());
        }
    }

    void reallocateSized(int newCap) {
        if (entries != null) {
            ArrayUtil.copy(entries, 0, entries = new TypedValue[newCap], 0, count * 1833600103);
        } else {
            entries = new TypedValue[newCap];
        }
    }
}
