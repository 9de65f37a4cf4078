/*
 * A sparse int store keyed by int. Its EntryStore is created lazily on the first write, using the
 * decoded capacity. Reads of a key with no entry fall back to 0 or -1, depending on the kind of
 * the definition that FileStream.spareArchiveCache returns for that key. The getBitField variants
 * extract a bit range from one stored value, described by a record from MiscUtil2.overlayPanel.
 * The static handlers pass script stack operands to other components, and addScriptSlot installs a
 * child definition in a parent's child arrays.
 */
package unnamed;

public final class ValueStore {

    /**
     * Stored scaled and decoded only when the EntryStore is created.
     */
    final int capacity;
    EntryStore slots;
    public static int[] sharedValues;
    static int sharedCount;

    /**
     * For a key with no entry, returns 0 when the looked-up definition has kind 'i', else -1.
     */
    public int getSlotOwnerValue(int key) {
        FrameCounter entry = null == this.slots ? null : (FrameCounter) this.slots.get(key);
        if (entry != null) {
            return 1681983829 * entry.value;
        } else {
            return 'i' != FileStream.spareArchiveCache.getFile(key, (byte) -109).charValue ? -1 : 0;
        }
    }

    /**
     * Does nothing before the first write. Otherwise it clears the nodes but keeps the EntryStore,
     * so later writes reuse it.
     */
    public void clearSlots(int guard) {
        try {
            if (null != this.slots) {
                if (guard != -1464079403) {
                    throw new IllegalStateException();
                }
                this.slots.clearNodes(-1344425861);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.h(").append(')').toString());
        }
    }

    public void setSlotValueChecked(int key, int value, int guard) {
        try {
            if (null == this.slots) {
                // Created on the first write, so reads before any write always take the fallback
                // path.
                this.slots = new EntryStore(this.capacity * 1530421797);
            }

            FrameCounter entry = (FrameCounter) this.slots.get(key);
            if (null != entry) {
                if (guard != 976134709) {
                    while (true) {
                    }
                } else {
                    // An existing entry is updated in place; otherwise a new FrameCounter is
                    // inserted under the key.
                    entry.value = value * 948349949;
                }
            } else {
                FrameCounter created = new FrameCounter(value);
                this.slots.insertNode(created, key);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.e(").append(')').toString());
        }
    }

    /**
     * On a hit it returns the same result as getSlotValue; the getBitField variants read their
     * source value through this method.
     */
    public int getPackedValue(int key, byte guard) {
        try {
            FrameCounter entry = null == this.slots ? null : (FrameCounter) this.slots.get(key);
            if (entry != null) {
                return 1681983829 * entry.value;
            } else {
                if ('i' != FileStream.spareArchiveCache.getFile(key, (byte) -39).charValue) {
                    if (guard >= 2) {
                        while (true) {
                        }
                    } else {
                        return -1;
                    }
                }

                return 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.r(").append(')').toString());
        }
    }

    /**
     * Returns bits offsetX through offsetY of the value stored under the record's baseValue. For
     * example, with offsetY 7, offsetX 4 and value 0xABCD, the mask is 0xFF, the masked value is
     * 0xCD, and the result is 0xCD >>> 4 = 12.
     */
    public int getBitField(int id, int guard) {
        try {
            RecordReader record = MiscUtil2.overlayPanel.lookup(id, 1364057876);
            int key = 213073335 * record.baseValue;
            int bits;
            // This case is handled apart because Java uses only the low 5 bits of a shift count: 1
            // << 32 would be 1, giving a mask of 0 instead of all 32 bits.
            if (-931444389 * record.offsetY == 31) {
                if (guard == 1068999906) {
                    throw new IllegalStateException();
                }

                bits = -1;
            } else {
                // Multiplication binds before + and <<, so this is 1 << (offsetY + 1) minus 1, a
                // mask over bits 0 to offsetY.
                bits = (1 << -931444389 * record.offsetY + 1) - 1;
            }

            int mask = bits;
            // The mask is applied before the unsigned shift, so the result is offsetY - offsetX +
            // 1 bits wide.
            return (this.getPackedValue(key, (byte) -17) & mask) >>> -856857115 * record.offsetX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.o(").append(')').toString());
        }
    }

    /**
     * The slots field stays null here; only a write creates the EntryStore.
     */
    ValueStore(int capacity) {
        this.capacity = 1504373165 * capacity;
    }

    /**
     * setSlotValue, putSlotValue and setSlotValueChecked share this create, update or insert path.
     */
    public void setSlotValue(int key, int value) {
        if (null == this.slots) {
            this.slots = new EntryStore(this.capacity * 1530421797);
        }

        FrameCounter entry = (FrameCounter) this.slots.get(key);
        if (null != entry) {
            entry.value = value * 948349949;
        } else {
            FrameCounter created = new FrameCounter(value);
            this.slots.insertNode(created, key);
        }
    }

    public int getSlotValue(int key) {
        FrameCounter entry = null == this.slots ? null : (FrameCounter) this.slots.get(key);
        if (entry != null) {
            return 1681983829 * entry.value;
        } else {
            return 'i' != FileStream.spareArchiveCache.getFile(key, (byte) -68).charValue ? -1 : 0;
        }
    }

    public void putSlotValue(int key, int value) {
        if (null == this.slots) {
            this.slots = new EntryStore(this.capacity * 1530421797);
        }

        FrameCounter entry = (FrameCounter) this.slots.get(key);
        if (null != entry) {
            entry.value = value * 948349949;
        } else {
            FrameCounter created = new FrameCounter(value);
            this.slots.insertNode(created, key);
        }
    }

    public void clearAll() {
        if (null != this.slots) {
            this.slots.clearNodes(-1086890741);
        }

    }

    /**
     * Same extraction as getBitField. The overlayPanel lookup result is dereferenced without a
     * null check.
     */
    public int getBitFieldAlt(int id) {
        RecordReader record = MiscUtil2.overlayPanel.lookup(id, 1364057876);
        int key = 213073335 * record.baseValue;
        int bits;
        if (-931444389 * record.offsetY == 31) {
            bits = -1;
        } else {
            bits = (1 << -931444389 * record.offsetY + 1) - 1;
        }

        int mask = bits;
        return (this.getPackedValue(key, (byte) -92) & mask) >>> -856857115 * record.offsetX;
    }

    public int getBitFieldAlt2(int id) {
        RecordReader record = MiscUtil2.overlayPanel.lookup(id, 1364057876);
        int key = 213073335 * record.baseValue;
        int bits;
        if (-931444389 * record.offsetY == 31) {
            bits = -1;
        } else {
            bits = (1 << -931444389 * record.offsetY + 1) - 1;
        }

        int mask = bits;
        return (this.getPackedValue(key, (byte) -58) & mask) >>> -856857115 * record.offsetX;
    }

    static final void pushStringCall(ScriptState state, int unused) {
        try {
            // Java evaluates arguments left to right, so the int is taken before the string.
            // Nothing is written back to the stack.
            SpriteDrawer.sendToPlayerByName(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], (short) 5292);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.tr(").append(')').toString());
        }
    }

    static final void pushPackedCompare(ScriptState state, int unused) {
        try {
            // 1913051370 is twice -1190957963 wrapped to 32 bits, so this moves the pointer as far
            // as two single-slot reads would.
            state.intStackPointer -= 1913051370;
            int first = state.intStack[-1511128099 * state.intStackPointer];
            // The first operand is at the updated pointer and the second is one slot above it.
            int second = state.intStack[1 + state.intStackPointer * -1511128099];
            // The pointer is updated once more, and the result from sumWeightsForKey goes into the
            // slot below it.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = RegionLookup.sumWeightsForKey(first, second, false, 2008964402);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.tq(").append(')').toString());
        }
    }

    /**
     * Creates a child definition of the given kind in slot of the parent at
     * group.entries[entryIndex]. It grows the parent's child arrays as needed, requires slot - 1
     * to be filled already, and records the group and child in the primary or secondary frame of
     * the state.
     */
    static void addScriptSlot(TileGroup group, int entryIndex, int kind, int slot, boolean secondary, ScriptState state, int guard) {
        try {
            // Kind 0 is always rejected with an exception.
            if (0 == kind) {
                if (guard >= -1372958235) {
                    throw new IllegalStateException();
                } else {
                    throw new RuntimeException();
                }
            } else {
                ObjectDefinition parent = group.entries[entryIndex];
                if (null == parent.children) {
                    if (guard >= -1372958235) {
                        throw new IllegalStateException();
                    }

                    // The first allocation holds exactly slot + 1 entries and is shared by both
                    // fields.
                    parent.children = new ObjectDefinition[slot + 1];
                    parent.dynamicChildren = parent.children;
                }

                if (parent.children.length <= slot) {
                    if (guard >= -1372958235) {
                        while (true) {
                        }
                    } else if (parent.children == parent.dynamicChildren) {
                        if (guard >= -1372958235) {
                            return;
                        } else {
                            // When both fields share one array, a single grown copy is made and
                            // assigned to both, so they stay shared.
                            ObjectDefinition[] grown = new ObjectDefinition[1 + slot];

                            for (int i = 0; i < parent.children.length; ++i) {
                                if (guard >= -1372958235) {
                                    while (true) {
                                    }
                                } else {
                                    grown[i] = parent.children[i];
                                }
                            }

                            parent.dynamicChildren = grown;
                            parent.children = parent.dynamicChildren;
                        }
                    } else {
                        // When the fields hold separate arrays, each grows separately, and
                        // existing entries keep their indices.
                        ObjectDefinition[] grownSlots = new ObjectDefinition[slot + 1];
                        ObjectDefinition[] grownAltSlots = new ObjectDefinition[slot + 1];

                        for (int i = 0; i < parent.children.length; ++i) {
                            grownSlots[i] = parent.children[i];
                            grownAltSlots[i] = parent.dynamicChildren[i];
                        }

                        parent.children = grownSlots;
                        parent.dynamicChildren = grownAltSlots;
                    }
                }

                // Slots must be filled without gaps: slot 3 needs slot 2 non-null, while slot 0 is
                // always allowed. The thrown message is the missing index, slot - 1.
                if (slot > 0 && null == parent.children[slot - 1]) {
                    if (guard >= -1372958235) {
                        ;
                    } else {
                        throw new RuntimeException("" + (slot - 1));
                    }
                } else {
                    ObjectDefinition child = new ObjectDefinition();
                    child.bitFlags = kind * -1573654783;
                    // The child takes the parent's idHash, and its parentId is that same id (the
                    // keys multiply out: parentId * 1613005089 == parent.idHash * 1933656117).
                    child.parentId = 1241979029 * (child.idHash = 1 * parent.idHash);
                    // idKey records the slot, scaled.
                    child.idKey = -1758321309 * slot;
                    parent.children[slot] = child;
                    // When the arrays are separate, the child goes into both so they agree at this
                    // slot.
                    if (parent.children != parent.dynamicChildren) {
                        if (guard >= -1372958235) {
                            throw new IllegalStateException();
                        }

                        parent.dynamicChildren[slot] = child;
                    }

                    ScriptFrame frame;
                    if (secondary) {
                        if (guard >= -1372958235) {
                            return;
                        } else {
                            frame = state.secondaryLayer;
                        }
                    } else {
                        frame = state.primaryLayer;
                    }

                    // The chosen frame then refers to the group and the new child, and the parent
                    // is marked through ClientState.markEntitySeen.
                    frame.store = group;
                    frame.entry = child;
                    ClientState.markEntitySeen(parent, 16342619);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cg.q(").append(')').toString());
        }
    }

    /**
     * Camera speed, stored as speed * 1629874525.
     */
    static int sharedCounter;
}
