/*
 * Reads a record stream from a Buffer and replays it onto a VarStore. Each read method first takes
 * a header of a long key and an int stamp. It then loops on unsigned-byte kinds: kinds 1 to 13
 * each become a RenderBase record built with this loader, which reads its payload through
 * bindBuffer and is appended to nodes, and a kind of 0 ends the stream. The apply methods require
 * the store's cachedLong and serial to match the stored key and stamp, call prepare on every
 * record in list order, then change store.serial, so a read must come before an apply. Static
 * script, renderer and pool helpers share the class.
 */
package unnamed;

import java.awt.EventQueue;

/**
 * Keyed, stamped list of typed records read from a buffer and applied
 * to a {@link VarStore}.
 */
public class SceneLoader {

    // Node type constants
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;
    static final int KIND_4 = 4;
    static final int KIND_5 = 5;
    static final int KIND_6 = 6;
    static final int KIND_7 = 7;
    static final int KIND_8 = 8;
    static final int KIND_9 = 9;
    static final int KIND_10 = 10;
    static final int KIND_11 = 11;
    static final int KIND_12 = 12;
    /**
     * Kinds run from 1 to 13 and each maps to exactly one record class in every read loop; 0 has
     * no constant because it ends the stream, and any other value makes the loops throw.
     */
    static final int KIND_13 = 13;

    static EventQueue eventQueue;

    /**
     * Records in stream order. Every read method appends to this list and none clears it, so
     * reading twice into the same loader keeps the first batch and adds the second after it.
     */
    NodeList nodes;
    /**
     * Header key, held as the read long times a fixed constant; each read overwrites it, and the
     * apply methods compare it, after a second scaling, with the store's cachedLong.
     */
    long key;
    /**
     * Header stamp, held scaled like key; compared with store.serial before any record is applied.
     */
    int stamp;

    /**
     * A new instance reads a whole stream at once, so it already holds its key, stamp and records;
     * a malformed stream makes construction throw the wrapped exception instead of yielding a
     * partly read loader.
     */
    public SceneLoader(Buffer reader) {
        try {
            // Replaced by the header stamp as soon as loadNodes reads it.
            this.stamp = 1036362459;
            this.nodes = new NodeList();
            // The variant passed here is below 353, so none of the early exits in loadNodes fire
            // and every kind from 1 to 13 is built.
            loadNodes(reader, (short) -29905);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.<init>(").append(')').toString());
        }
    }

    /**
     * Loads all scene nodes from the binary reader.
     */
    void loadNodes(Buffer reader, short variant) {
        try {
            // Header: key and stamp
            this.key = reader.readLong((byte) -107) * 2951783830723277081L;
            this.stamp = reader.readInt(2143512561) * -1036362459;

            // Example: a header followed by the byte 5, an IntSetting payload and then 0 builds
            // one IntSetting, appends it, reads 0 and leaves the loop with a single record.
            int kind = reader.readUnsignedByte((short) 6107);
            while (0 != kind) {
                if (variant >= 353) {
                    return;
                }

                RenderBase node;

                if (kind == KIND_3) {
                    if (variant >= 353) {
                        return;
                    }
                    node = new LongKeyedRecord(this);
                } else if (KIND_1 == kind) {
                    if (variant >= 353) {
                        while (true) {}
                    }
                    node = new TextSetting(this);
                } else if (kind == KIND_13) {
                    if (variant >= 353) {
                        while (true) {}
                    }
                    node = new QuadIntRecord(this);
                } else if (kind == KIND_4) {
                    if (variant >= 353) {
                        return;
                    }
                    node = new MusicTrack(this);
                } else if (KIND_6 == kind) {
                    node = new CounterSetting(this);
                } else if (KIND_5 == kind) {
                    if (variant >= 353) {
                        return;
                    }
                    node = new IntSetting(this);
                } else if (KIND_2 == kind) {
                    if (variant >= 353) {
                        return;
                    }
                    node = new ByteIntSetting(this);
                } else if (kind == KIND_7) {
                    node = new SceneNodeSeven(this);
                } else if (kind == KIND_8) {
                    node = new PairIntRecord(this);
                } else if (kind == KIND_9) {
                    node = new IntLongSetting(this);
                } else if (KIND_10 == kind) {
                    if (variant >= 353) {
                        while (true) {}
                    }
                    node = new NamedIntRecord(this);
                } else if (kind == KIND_11) {
                    if (variant >= 353) {
                        throw new IllegalStateException();
                    }
                    node = new RectSetting(this);
                } else if (KIND_12 == kind) {
                    if (variant >= 353) {
                        while (true) {}
                    }
                    node = new CameraState(this);
                } else {
                    // A kind outside 1 to 13 stops the read with an empty-message exception;
                    // records appended earlier stay in nodes and key and stamp keep the values
                    // just read.
                    throw new RuntimeException("");
                }

                // bindBuffer gets the same reader before the next kind byte is read, so whatever
                // it consumes decides where that byte comes from; a record that reads too much or
                // too little puts the rest of the stream out of step.
                node.bindBuffer(reader, -506551394);
                // Appending after binding keeps the list in stream order, which is the order the
                // apply methods prepare records in.
                this.nodes.linkLast(node, 1979709967);
                kind = reader.readUnsignedByte((short) 16240);
            }
        } catch (RuntimeException e) {
            // Every RuntimeException from the header, a record or the list is passed through
            // ExceptionWrapper with this method's tag.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.h(").append(')').toString());
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodes(Buffer reader) {
        // Same layout as loadNodes, but with no variant checks and no wrapping: an unknown kind or
        // a failing read reaches the caller as the raw RuntimeException.
        this.key = reader.readLong((byte) -84) * 2951783830723277081L;
        this.stamp = reader.readInt(1999057836) * -1036362459;
        // A 0 straight after the header ends the call with key and stamp replaced and nothing
        // appended.
        int kind = reader.readUnsignedByte((short) 25436);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            // The record reads its own payload from the shared reader here, so the kind byte read
            // next must follow it directly in the stream.
            node.bindBuffer(reader, 680131901);
            this.nodes.linkLast(node, 1996863853);
            kind = reader.readUnsignedByte((short) 14174);
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodesAlt(Buffer reader) {
        // Differs from readNodes only in the constant arguments passed to the Buffer, bindBuffer
        // and linkLast calls; the stream layout and the order of the resulting list are the same.
        this.key = reader.readLong((byte) -106) * 2951783830723277081L;
        this.stamp = reader.readInt(2076823869) * -1036362459;
        int kind = reader.readUnsignedByte((short) 7453);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            // Binding before linking means a record whose payload read throws is never appended.
            node.bindBuffer(reader, -2022252806);
            this.nodes.linkLast(node, 2079113320);
            kind = reader.readUnsignedByte((short) 30472);
        }
    }

    /**
     * Applies all nodes in this scene graph to a variable store.
     */
    public void applyUpdate(VarStore store) {
        // Both sides are scaled before comparing, so the test is on the products, not the raw
        // fields; a mismatch in either key or stamp throws before any record is prepared, so this
        // loader changes nothing in the store.
        if (store.cachedLong * -7283549128352158903L != this.key * -4338193209652536535L
                || this.stamp * 1998616237 != 1269342495 * store.serial) {
            throw new RuntimeException("");
        }

        // Walks the list from nextNode through takeNext until null, preparing records in the order
        // they were read.
        RenderBase node = (RenderBase) this.nodes.nextNode((byte) 1);
        while (null != node) {
            node.prepare(store, (byte) 5);
            node = (RenderBase) this.nodes.takeNext((byte) 1);
        }

        // Since 1269342495 and 403596577 are both odd, their product is never 0 modulo 2^32, so
        // 1269342495 * serial changes here and this loader's stamp stops matching; applying the
        // same loader to this store again throws unless serial is set back elsewhere.
        store.serial -= 403596577;
    }

    /**
     * Applies all nodes to a variable store if key and stamp match.
     */
    public void applyChecked(VarStore store, int guard) {
        try {
            // Key and stamp are tested in two steps here instead of one combined condition; either
            // mismatch ends at the throw below, wrapped with this method's tag.
            if (store.cachedLong * -7283549128352158903L == this.key * -4338193209652536535L) {
                if (guard == -1843180377) {
                    while (true) {}
                }
                if (this.stamp * 1998616237 == 1269342495 * store.serial) {
                    RenderBase node = (RenderBase) this.nodes.nextNode((byte) 1);
                    while (null != node) {
                        if (guard == -1843180377) {
                            while (true) {}
                        }
                        node.prepare(store, (byte) 5);
                        node = (RenderBase) this.nodes.takeNext((byte) -48);
                    }

                    // Same serial change as in applyUpdate, after all records are prepared; the
                    // return then skips the throw.
                    store.serial -= 403596577;
                    return;
                }
                if (guard == -1843180377) {
                    throw new IllegalStateException();
                }
            }
            // Reached when the key differs, or when the key matches and the stamp differs.
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.e(").append(')').toString());
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodesFast(Buffer reader) {
        // Same layout and result as readNodes; only the constant arguments to the reader,
        // bindBuffer and linkLast differ.
        this.key = reader.readLong((byte) -26) * 2951783830723277081L;
        this.stamp = reader.readInt(2139525085) * -1036362459;
        int kind = reader.readUnsignedByte((short) 20957);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            // Any exception from a record's payload read propagates unwrapped and leaves earlier
            // records in nodes.
            node.bindBuffer(reader, -1668267053);
            this.nodes.linkLast(node, 2003469023);
            kind = reader.readUnsignedByte((short) 25361);
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodesSlow(Buffer reader) {
        // Same layout and result as readNodes; like the other plain readers it overwrites the
        // header fields before the first record, so a failure mid-stream still leaves the new key
        // and stamp.
        this.key = reader.readLong((byte) -50) * 2951783830723277081L;
        this.stamp = reader.readInt(2010665160) * -1036362459;
        int kind = reader.readUnsignedByte((short) 24213);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            node.bindBuffer(reader, 1875639242);
            this.nodes.linkLast(node, 2110631357);
            kind = reader.readUnsignedByte((short) 20782);
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodesLazy(Buffer reader) {
        // Same layout and result as readNodes; the header read here replaces any key and stamp
        // from an earlier read.
        this.key = reader.readLong((byte) 10) * 2951783830723277081L;
        this.stamp = reader.readInt(1993378969) * -1036362459;
        int kind = reader.readUnsignedByte((short) 12763);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            node.bindBuffer(reader, 1740840135);
            this.nodes.linkLast(node, 2039010222);
            kind = reader.readUnsignedByte((short) 6225);
        }
    }

    /**
     * Reads nodes into this loader's node list.
     */
    void readNodesCached(Buffer reader) {
        // Same layout and result as readNodes; records append after whatever nodes already holds.
        this.key = reader.readLong((byte) -34) * 2951783830723277081L;
        this.stamp = reader.readInt(2121609665) * -1036362459;
        int kind = reader.readUnsignedByte((short) 2174);

        while (0 != kind) {
            RenderBase node;

            if (kind == KIND_3) {
                node = new LongKeyedRecord(this);
            } else if (KIND_1 == kind) {
                node = new TextSetting(this);
            } else if (kind == KIND_13) {
                node = new QuadIntRecord(this);
            } else if (kind == KIND_4) {
                node = new MusicTrack(this);
            } else if (KIND_6 == kind) {
                node = new CounterSetting(this);
            } else if (KIND_5 == kind) {
                node = new IntSetting(this);
            } else if (KIND_2 == kind) {
                node = new ByteIntSetting(this);
            } else if (kind == KIND_7) {
                node = new SceneNodeSeven(this);
            } else if (kind == KIND_8) {
                node = new PairIntRecord(this);
            } else if (kind == KIND_9) {
                node = new IntLongSetting(this);
            } else if (KIND_10 == kind) {
                node = new NamedIntRecord(this);
            } else if (kind == KIND_11) {
                node = new RectSetting(this);
            } else if (KIND_12 == kind) {
                node = new CameraState(this);
            } else {
                throw new RuntimeException("");
            }

            node.bindBuffer(reader, 789693377);
            this.nodes.linkLast(node, 2029505738);
            kind = reader.readUnsignedByte((short) 15986);
        }
    }

    /**
     * Applies all nodes in this scene graph to a variable store.
     */
    public void applyLazy(VarStore store) {
        // Same check, walk and serial change as applyUpdate; only the argument passed to takeNext
        // differs.
        if (store.cachedLong * -7283549128352158903L != this.key * -4338193209652536535L
                || this.stamp * 1998616237 != 1269342495 * store.serial) {
            throw new RuntimeException("");
        }

        RenderBase node = (RenderBase) this.nodes.nextNode((byte) 1);
        while (null != node) {
            node.prepare(store, (byte) 5);
            node = (RenderBase) this.nodes.takeNext((byte) 35);
        }

        // After this change the store no longer matches this loader's stamp, as in applyUpdate.
        store.serial -= 403596577;
    }

    /**
     * Applies all nodes in this scene graph to a variable store.
     */
    public void applyCached(VarStore store) {
        // Same check, walk and serial change as applyUpdate; a key or stamp mismatch throws before
        // any record is prepared.
        if (store.cachedLong * -7283549128352158903L != this.key * -4338193209652536535L
                || this.stamp * 1998616237 != 1269342495 * store.serial) {
            throw new RuntimeException("");
        }

        RenderBase node = (RenderBase) this.nodes.nextNode((byte) 1);
        while (null != node) {
            node.prepare(store, (byte) 5);
            node = (RenderBase) this.nodes.takeNext((byte) 28);
        }

        store.serial -= 403596577;
    }

    /**
     * Stores the given stamp, scaled, into PositionTask.counter and then empties
     * ObjectDefinition.defCache; variant is not read.
     */
    public static void setBuildStamp(int stamp, int variant) {
        try {
            PositionTask.counter = 429669133 * stamp;
            ObjectDefinition.defCache.clearTable(1148925631);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.c(").append(')').toString());
        }
    }

    /**
     * Execute a script operation from stack state.
     */
    static final void runScriptOp(ScriptState state, byte flag) {
        try {
            state.intStackPointer -= 1913051370;
            // The int pointer is lowered by a fixed step first, so the two adjacent slots read at
            // the new scaled position are the opcode and its parameter.
            int opcode = state.intStack[state.intStackPointer * -1511128099];
            int param = state.intStack[state.intStackPointer * -1511128099 + 1];
            // The object pointer is lowered inside the same expression before scaling, popping one
            // entry; it is cast to String, so a non-String entry fails with ClassCastException,
            // which the catch wraps.
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];

            // Opcode 99 writes text to the log widget and 98 sets a current name from it; every
            // other opcode goes to sendMessage with the opcode and param, empty strings for the
            // three middle text fields and text last.
            if (99 == opcode) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                LogWriterWidget.appendLogLine(text, -759649364);
            } else if (opcode == 98) {
                if (flag != 1) {
                    return;
                }
                ResourceCache3.setCurrentName(text, 1877252765);
            } else {
                SpriteFactory.sendMessage(opcode, param, "", "", "", text, (short) -22220);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.th(").append(')').toString());
        }
    }

    /**
     * Push the last computed value onto the script stack.
     */
    static final void pushLastValue(ScriptState state, int extra) {
        try {
            state.intStackPointer -= 1190957963;
            // Writes canvas.loadedModelId, scaled by a constant, into the slot just below the
            // adjusted pointer position; extra is not read.
            state.intStack[state.intStackPointer * -1511128099 - 1] =
                -2034706803 * state.canvas.loadedModelId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.aph(").append(')').toString());
        }
    }

    /**
     * Resets the SceneRenderer state fields.
     */
    static void resetCounters(int i) {
        try {
            // stateCode goes to zero while the other three fields take fixed scaled values; the
            // argument i is not read.
            SceneRenderer.stateCode = 0;
            SceneRenderer.currentPlane = 2070238239;
            SceneRenderer.flagOffsetX = -1955672157;
            SceneRenderer.mapOffsetY = 1352647901;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.h(").append(')').toString());
        }
    }

    /**
     * Stores the pool size and allocates a pool of that size.
     */
    static void initArrays(int size, int initialStep) {
        try {
            // maxSize is set before the allocation. A negative size makes the array allocation
            // throw NegativeArraySizeException, which comes out wrapped, with maxSize already
            // changed. initialStep is not read.
            PoolNode.maxSize = 815628821 * size;
            PoolNode.pool = new PoolNode[size];
            // sequence is reset only after the new pool is allocated, so a failed allocation
            // leaves it unchanged.
            ModeType.sequence = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fr.as(").append(')').toString());
        }
    }
}
