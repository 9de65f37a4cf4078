/*
 * Holds one keyed record made of an index array and two short arrays, and carries static scene
 * helpers alongside it. These are a shape-code test that yields 0, 1 or 2, two script handlers
 * that adjust a ScriptState's stacks, and a routine that files ground entries per tile. That
 * routine looks up a tile cell in client.spriteCache by plane and coordinates and creates the cell
 * on first use. Otherwise it inserts the new entry so the cell's list stays ordered by each
 * entry's value, which is looked up through its definition.
 */
package unnamed;

public class SceneLoader3 {

    long key;
    int[] indexes;
    short[] tilesA;
    short[] tilesB;
    static RasterCanvas[] cachedEntries;
    /**
     * The arrays are kept by reference, so later changes the caller makes to them show here; key
     * is stored scaled by a fixed multiplier.
     */
    public SceneLoader3(long l, int[] is, short[] ss, short[] ss1) {
        try {
            key = l * 5678990551651633435L;
            indexes = is;
            tilesA = ss;
            tilesB = ss1;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "so.<init>(" + ')');
        }
    }

    /**
     * Returns 0 when i is not the diagonal centrepiece code. Otherwise it returns 1 if bit 0 of flags is clear
     * and 2 if it is set.
     */
    static byte bitFlag(int i, int flags, byte check) {
        try {
            if (i != -705657309 * LocShape.CENTREPIECE_DIAGONAL.code) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }

                return 0;
            } else {
                if ((flags & 1) == 0) {
                    if (check >= 0) {
                        while (true) {
                        }
                    }

                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "so.bb(" + ')');
        }
    }

    static final void popCounter(ScriptState state, byte check) {
        try {
            // Discards one value from the long stack by moving its pointer down without reading
            // it.
            state.longStackPointer -= 529293807;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "so.bg(" + ')');
        }
    }

    static final void forwardByteArgs(ObjectDefinition component, TileGroup info, ScriptState state, byte check) {
        try {
            // Each of the two popped ints is cut to its low 8 bits (300 becomes 44) and passed in
            // a one-element array, with 10 as the fixed second argument.
            state.intStackPointer -= 1913051370;
            SlotKey.setEntityModelBytes(component, 10, new byte[]{(byte) state.intStack[state.intStackPointer * -1511128099]}, new byte[]{(byte) state.intStack[1 + state.intStackPointer * -1511128099]}, state, (byte) -96);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "so.kf(" + ')');
        }
    }

    /** insertLocation under the name the ground item packets use. */
    static void addEntry(int plane, int x, int y, PixelLines entry, int check) {
        insertLocation(plane, x, y, entry, check);
    }

    static void insertLocation(int plane, int x, int y, PixelLines entry, int check) {
        try {
            // plane, y and x packed into one lookup key
            long key = (long) (plane << 28 | y << 14 | x);
            LocationCell cell = (LocationCell) client.spriteCache.get(key);
            if (cell == null) {
                if (check >= 16711935) {
                    while (true) {
                    }
                }

                // First entry on this tile: a new cell is registered under the key, and the entry
                // becomes its only member.
                cell = new LocationCell();
                client.spriteCache.put(cell, key);
                cell.state.addLast(entry, 2119498320);
            } else {
                ObjectDefinition5 header = ClientUtil.renderer.loadDefinition(entry.originX * -484010319, (short) 255);
                // An entry's worth is its definition's value, multiplied by one plus the entry's
                // originY figure when the definition's stackSize is 1.
                int entryValue = header.value * -1792874373;
                if (1 == header.stackSize * 299088085) {
                    if (check >= 16711935) {
                        while (true) {
                        }
                    }

                    entryValue *= 1 + entry.originY * -283032997;
                }

                // keep the list ordered by descending value
                PixelLines other = (PixelLines) cell.state.first((byte) 1);

                while (null != other) {
                    if (check >= 16711935) {
                        while (true) {
                        }
                    }

                    header = ClientUtil.renderer.loadDefinition(other.originX * -484010319, (short) 255);
                    int otherValue = -1792874373 * header.value;
                    if (1 == 299088085 * header.stackSize) {
                        if (check >= 16711935) {
                            throw new IllegalStateException();
                        }

                        otherValue *= 1 + other.originY * -283032997;
                    }

                    // The comparison is strict, so a new entry goes after existing entries of
                    // equal value and ahead of the first entry worth less.
                    if (entryValue > otherValue) {
                        if (check >= 16711935) {
                            throw new IllegalStateException();
                        }

                        NodeList.insert(entry, other.prev, -1690200544);
                        return;
                    }

                    other = (PixelLines) cell.state.next((byte) 10);
                }

                // Reached when no existing entry is worth less, so the new entry goes at the end.
                cell.state.addLast(entry, 1983702800);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "so.jl(" + ')');
        }
    }
}
