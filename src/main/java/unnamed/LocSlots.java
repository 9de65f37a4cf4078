/*
 * Holds four sprite archive ids and several int settings read from an opcode stream, and hands out
 * the sprites as canvases kept in the owner's small cache. Each getter returns null or another
 * slot's canvas when its id is negative, returns the cached canvas when present, and otherwise
 * calls loadAllSlots once and looks again. Loading visits every slot with a non-negative, uncached
 * id whose archive entry is ready, decodes the sprite and caches a canvas under that id, so a
 * getter can still return null while its data is not ready. Static script operations that push
 * values, names and dates share the file.
 */
package unnamed;

public class LocSlots {

    // Archive ids of the four slots; stored multiplied and read back through the inverse multiplier
    int slotKeyA;
    static final int MAGIC_CODE = 70;
    /**
     * readOpcode assigns flagA (opcode 2), flagB (3), flagC (4 and 11) and flagE (5), each
     * multiplied on storage; flagD is not assigned in readOpcode.
     */
    public int flagA;
    public int flagB;
    public int flagC;
    public int flagD;
    public int flagE;
    int slotKeyC;
    int slotKeyB;
    /**
     * Supplies both the archive sprites are decoded from and the cache canvases are kept in; it
     * must be set before any getter or load call.
     */
    ResourceCache2 cacheOwner;
    int slotKeyD;

    /**
     * Slot A has no fallback: a negative id gives null. On a miss all four slots are loaded, not
     * just A, and the second lookup can still be null while A's archive entry is not ready.
     */
    public RasterCanvas getSlotA(RenderContext renderer) {
        if (slotKeyA * 1102533603 < 0) {
            return null;
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
            if (null == canvas) {
                loadAllSlots(renderer, 2003833694);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
            }
            return canvas;
        }
    }

    /**
     * Reads opcodes until a zero byte and hands each to readOpcode; both branches on zero return,
     * so mode does not change the outcome.
     */
    void readOpcodes(Buffer input, byte mode) {
        try {
            while (true) {
                int opcode = input.readUnsignedByte((short) 16390);
                if (opcode == 0) {
                    if (mode == -1) {
                        return;
                    }
                    return;
                }
                // Mode 6 passes every mode check in readOpcode. An opcode readOpcode does not
                // handle consumes no payload, so the byte after it is read as the next opcode.
                this.readOpcode(input, opcode, (byte) 6);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.h(" + ')');
        }
    }

    /**
     * Opcodes 1 and 6 read a value and drop it so the stream stays aligned, opcode 4 sets flagC to
     * zero without reading, 7 to 10 read the ids of slots A to D, and the rest fill the int
     * fields.
     */
    void readOpcode(Buffer input, int opcode, byte mode) {
        try {
            if (opcode == 1) {
                if (mode <= 0) {
                    while (true) ;
                }

                input.readUnsignedShort((byte) 52);
            } else if (opcode == 2) {
                if (mode <= 0) {
                    while (true) ;
                }

                flagA = input.readUnsignedByte((short) 22274) * 405391523;
            } else if (3 == opcode) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                }

                flagB = input.readUnsignedByte((short) 470) * 37181561;
            } else if (4 == opcode) {
                if (mode <= 0) {
                    while (true) ;
                }

                flagC = 0;
            } else if (opcode == 5) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                }

                flagE = input.readUnsignedShort((byte) -61) * -1160136221;
            } else if (6 == opcode) {
                if (mode <= 0) {
                    return;
                }

                input.readUnsignedByte((short) 16215);
            } else if (opcode == 7) {
                // Opcodes 7 and 9 read their slot ids with no mode check.
                slotKeyA = input.readIndex((byte) 93) * -32208437;
            } else if (8 == opcode) {
                if (mode <= 0) {
                    while (true) ;
                }

                slotKeyB = input.readIndex((byte) -18) * -128247091;
            } else if (9 == opcode) {
                slotKeyC = input.readIndex((byte) -19) * -1855728433;
            } else if (10 == opcode) {
                if (mode <= 0) {
                    while (true) ;
                }

                slotKeyD = input.readIndex((byte) 23) * -715463253;
            } else if (opcode == 11) {
                if (mode <= 0) {
                    while (true) ;
                }

                flagC = input.readUnsignedShort((byte) -26) * 1407651129;
            }

            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.e(" + ')');
        }
    }

    /**
     * When D's id is negative this falls back to slot B through getSlotBChecked, whose depth 65280
     * passes its check, so a D with no id of its own shows B's sprite or null.
     */
    public RasterCanvas getSlotD(RenderContext renderer) {
        if (468774147 * slotKeyD < 0) {
            return getSlotBChecked(renderer, 65280);
        } else {
            RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(468774147 * this.slotKeyD);
            if (canvas == null) {
                loadAllSlots(renderer, -779470991);
                canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(468774147 * this.slotKeyD);
            }

            return canvas;
        }
    }

    /**
     * A negative B id gives null; a miss loads every slot and looks again. Depth must be 65280 on
     * both paths, which is what the callers in this file pass.
     */
    public RasterCanvas getSlotBChecked(RenderContext renderer, int depth) {
        try {
            if (-1982963195 * slotKeyB < 0) {
                if (depth != 65280) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
                if (canvas == null) {
                    if (depth != 65280) {
                        throw new IllegalStateException();
                    }

                    loadAllSlots(renderer, -45151286);
                    canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
                }

                return canvas;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.o(" + ')');
        }
    }

    /**
     * Slot C falls back to slot A when its id is negative; otherwise it does the same
     * cache-then-load lookup on C's id.
     */
    public RasterCanvas getSlotCChecked(RenderContext renderer, int depth) {
        try {
            if (621589039 * slotKeyC < 0) {
                if (depth != 16711680) {
                    while (true) ;
                }

                return getSlotAChecked(renderer, (byte) 7);
            } else {
                RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(621589039 * slotKeyC);
                if (null == canvas) {
                    if (depth != 16711680) {
                        while (true) ;
                    }

                    loadAllSlots(renderer, 1337375812);
                    canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyC * 621589039);
                }

                return canvas;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.v(" + ')');
        }
    }

    /**
     * Same as getSlotD with a depth check on both paths; the fallback is still slot B.
     */
    public RasterCanvas getSlotDChecked(RenderContext renderer, int depth) {
        try {
            if (468774147 * slotKeyD < 0) {
                if (depth <= 16711935) {
                    throw new IllegalStateException();
                }

                return getSlotBChecked(renderer, 65280);
            } else {
                RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(468774147 * slotKeyD);
                if (canvas == null) {
                    if (depth <= 16711935) {
                        throw new IllegalStateException();
                    }

                    loadAllSlots(renderer, -1923428322);
                    canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(468774147 * slotKeyD);
                }

                return canvas;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.a(" + ')');
        }
    }

    /**
     * Visits slots A, B, C and D in that order; each loads only when its id is non-negative,
     * nothing is cached under it yet and the archive reports the entry ready, so cached slots are
     * not decoded again and a slot whose data is not ready is skipped without stopping the others.
     */
    void loadAllSlots(RenderContext renderer, int depth) {
        try {
            Archive archive = this.cacheOwner.indexStore;
            GlyphData request;
            if (slotKeyA * 1102533603 >= 0) {
                if (depth >= 2011026628) {
                    throw new IllegalStateException();
                }

                if (this.cacheOwner.smallCache.getByKey(slotKeyA * 1102533603) == null) {
                    if (depth >= 2011026628) {
                        throw new IllegalStateException();
                    }

                    if (archive.isReady(1102533603 * slotKeyA, (short) -28309)) {
                        // The renderer turns the decoded sprite into a canvas, which is cached
                        // under the same id the getters look up.
                        request = SpriteDecoder.loadSpriteById(archive, slotKeyA * 1102533603);
                        this.cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyA * 1102533603);
                    }
                }
            }

            // Slot B is tried even when slot A was skipped; each slot's conditions stand alone.
            if (-1982963195 * slotKeyB >= 0 && this.cacheOwner.smallCache.getByKey(-1982963195 * slotKeyB) == null) {
                if (depth >= 2011026628) {
                    throw new IllegalStateException();
                }

                if (archive.isReady(-1982963195 * slotKeyB, (short) -16005)) {
                    if (depth >= 2011026628) {
                        while (true) ;
                    }

                    GlyphData request2 = SpriteDecoder.loadSpriteById(archive, slotKeyB * -1982963195);
                    cacheOwner.smallCache.put(renderer.createCanvas(request2, true), slotKeyB * -1982963195);
                }
            }

            if (slotKeyC * 621589039 >= 0) {
                if (depth >= 2011026628) {
                    throw new IllegalStateException();
                }

                if (this.cacheOwner.smallCache.getByKey(621589039 * slotKeyC) == null && archive.isReady(621589039 * slotKeyC, (short) -19671)) {
                    if (depth >= 2011026628) {
                        throw new IllegalStateException();
                    }

                    request = SpriteDecoder.loadSpriteById(archive, 621589039 * slotKeyC);
                    this.cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyC * 621589039);
                }
            }

            if (468774147 * slotKeyD >= 0 && this.cacheOwner.smallCache.getByKey(slotKeyD * 468774147) == null) {
                if (depth >= 2011026628) {
                    while (true) ;
                }

                if (archive.isReady(slotKeyD * 468774147, (short) -16245)) {
                    if (depth >= 2011026628) {
                        while (true) ;
                    }

                    GlyphData request1 = SpriteDecoder.loadSpriteById(archive, slotKeyD * 468774147);
                    cacheOwner.smallCache.put(renderer.createCanvas(request1, true), 468774147 * slotKeyD);
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.s(" + ')');
        }
    }

    /**
     * Same per-slot loading as loadAllSlots, with its conditions joined by && so the cache and
     * readiness checks run only for non-negative ids.
     */
    void loadPendingSlots(RenderContext renderer) {
        Archive archive = this.cacheOwner.indexStore;
        GlyphData request;
        if (slotKeyA * 1102533603 >= 0 && this.cacheOwner.smallCache.getByKey(slotKeyA * 1102533603) == null && archive.isReady(1102533603 * slotKeyA, (short) -25319)) {
            request = SpriteDecoder.loadSpriteById(archive, slotKeyA * 1102533603);
            this.cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyA * 1102533603);
        }

        if (-1982963195 * slotKeyB >= 0 && this.cacheOwner.smallCache.getByKey(-1982963195 * slotKeyB) == null && archive.isReady(-1982963195 * slotKeyB, (short) -3565)) {
            request = SpriteDecoder.loadSpriteById(archive, slotKeyB * -1982963195);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyB * -1982963195);
        }

        if (slotKeyC * 621589039 >= 0 && this.cacheOwner.smallCache.getByKey(621589039 * slotKeyC) == null && archive.isReady(621589039 * slotKeyC, (short) -12971)) {
            request = SpriteDecoder.loadSpriteById(archive, 621589039 * slotKeyC);
            this.cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyC * 621589039);
        }

        if (468774147 * slotKeyD >= 0 && this.cacheOwner.smallCache.getByKey(slotKeyD * 468774147) == null && archive.isReady(slotKeyD * 468774147, (short) -30568)) {
            request = SpriteDecoder.loadSpriteById(archive, slotKeyD * 468774147);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), 468774147 * slotKeyD);
        }

    }

    /**
     * Slot A lookup the slot C getters use as their fallback; a negative A id gives null, and a
     * miss loads every slot before looking again.
     */
    public RasterCanvas getSlotAChecked(RenderContext renderer, byte mode) {
        try {
            if (slotKeyA * 1102533603 < 0) {
                return null;
            } else {
                RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
                if (null == canvas) {
                    if (mode == 1) {
                        while (true) ;
                    }

                    loadAllSlots(renderer, -1718091114);
                    canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
                }

                return canvas;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.r(" + ')');
        }
    }

    /**
     * Slot C with slot A as fallback, the lookup of getSlotCChecked without its depth check.
     */
    public RasterCanvas getSlotCOrLoad(RenderContext renderer) {
        if (621589039 * slotKeyC < 0) {
            return getSlotAChecked(renderer, (byte) 89);
        } else {
            RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(621589039 * slotKeyC);
            if (null == canvas) {
                loadAllSlots(renderer, -193334785);
                canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyC * 621589039);
            }

            return canvas;
        }
    }

    /**
     * Same as getSlotBChecked without the depth argument.
     */
    public RasterCanvas getSlotB(RenderContext renderer) {
        if (-1982963195 * slotKeyB < 0) {
            return null;
        } else {
            RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
            if (canvas == null) {
                loadAllSlots(renderer, -175719458);
                canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
            }

            return canvas;
        }
    }

    /**
     * Same slot C lookup with slot A as fallback.
     */
    public RasterCanvas getSlotCAlso(RenderContext renderer) {
        if (621589039 * slotKeyC < 0) {
            return getSlotAChecked(renderer, (byte) -37);
        } else {
            RasterCanvas canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(621589039 * slotKeyC);
            if (null == canvas) {
                loadAllSlots(renderer, -499573777);
                canvas = (RasterCanvas) this.cacheOwner.smallCache.getByKey(slotKeyC * 621589039);
            }

            return canvas;
        }
    }

    /**
     * Sets every int field to its starting stored value; readOpcodes replaces those whose opcodes
     * appear in the stream, and the others keep these values.
     */
    LocSlots() {
        try {
            flagA = 295623261;
            flagB = 891363463;
            flagC = -1407651129;
            flagD = -1766439939;
            flagE = 394843154;
            slotKeyA = 32208437;
            slotKeyB = 128247091;
            slotKeyC = 1855728433;
            slotKeyD = 715463253;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.<init>(" + ')');
        }
    }

    /**
     * Same slot C lookup with slot A as fallback.
     */
    public RasterCanvas getSlotCForward(RenderContext renderer) {
        if (621589039 * slotKeyC < 0) {
            return getSlotAChecked(renderer, (byte) -17);
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(621589039 * slotKeyC);
            if (null == canvas) {
                loadAllSlots(renderer, -1619354391);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyC * 621589039);
            }
            return canvas;
        }
    }

    /**
     * Same slot C lookup with slot A as fallback.
     */
    public RasterCanvas getSlotCLazy(RenderContext renderer) {
        if (621589039 * slotKeyC < 0) {
            return getSlotAChecked(renderer, (byte) 32);
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(621589039 * slotKeyC);
            if (null == canvas) {
                loadAllSlots(renderer, 1028234722);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyC * 621589039);
            }
            return canvas;
        }
    }

    /**
     * Slot D with slot B as fallback, as in getSlotD.
     */
    public RasterCanvas getSlotDLoad(RenderContext renderer) {
        if (468774147 * slotKeyD < 0) {
            return getSlotBChecked(renderer, 65280);
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(468774147 * slotKeyD);
            if (canvas == null) {
                loadAllSlots(renderer, -2043505418);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(468774147 * slotKeyD);
            }
            return canvas;
        }
    }

    /**
     * Same as getSlotA.
     */
    public RasterCanvas getSlotALoad(RenderContext renderer) {
        if (slotKeyA * 1102533603 < 0) {
            return null;
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
            if (null == canvas) {
                loadAllSlots(renderer, -788228701);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyA * 1102533603);
            }
            return canvas;
        }
    }

    /**
     * Same loading as loadPendingSlots, with each decoded sprite held in its own local.
     */
    void loadPendingSlotsVerified(RenderContext renderer) {
        Archive archive = cacheOwner.indexStore;
        if (slotKeyA * 1102533603 >= 0 && cacheOwner.smallCache.getByKey(slotKeyA * 1102533603) == null && archive.isReady(1102533603 * slotKeyA, (short) -3044)) {
            GlyphData request = SpriteDecoder.loadSpriteById(archive, slotKeyA * 1102533603);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyA * 1102533603);
        }
        if (-1982963195 * slotKeyB >= 0 && cacheOwner.smallCache.getByKey(-1982963195 * slotKeyB) == null && archive.isReady(-1982963195 * slotKeyB, (short) -17197)) {
            GlyphData request = SpriteDecoder.loadSpriteById(archive, slotKeyB * -1982963195);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyB * -1982963195);
        }
        if (slotKeyC * 621589039 >= 0 && cacheOwner.smallCache.getByKey(621589039 * slotKeyC) == null && archive.isReady(621589039 * slotKeyC, (short) -19685)) {
            GlyphData request = SpriteDecoder.loadSpriteById(archive, 621589039 * slotKeyC);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), slotKeyC * 621589039);
        }
        if (468774147 * slotKeyD >= 0 && cacheOwner.smallCache.getByKey(slotKeyD * 468774147) == null && archive.isReady(slotKeyD * 468774147, (short) -17100)) {
            GlyphData request = SpriteDecoder.loadSpriteById(archive, slotKeyD * 468774147);
            cacheOwner.smallCache.put(renderer.createCanvas(request, true), 468774147 * slotKeyD);
        }
    }

    /**
     * Reads slot B's id and cache entry as getSlotB does: null for a negative B id, else the
     * cached or freshly loaded B canvas.
     */
    public RasterCanvas getSlotCChecked2(RenderContext renderer) {
        if (-1982963195 * slotKeyB < 0) {
            return null;
        } else {
            RasterCanvas canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
            if (canvas == null) {
                loadAllSlots(renderer, 1323814312);
                canvas = (RasterCanvas) cacheOwner.smallCache.getByKey(slotKeyB * -1982963195);
            }
            return canvas;
        }
    }

    /**
     * Pops one int, takes it as a day number and pushes that day formatted as a date, with the
     * month names of the renderer's current language, onto the object stack.
     */
    static final void opFormatDay(ScriptState state, int useless) {
        try {
            // FlagPair.daysToMillis converts the popped day count to milliseconds before
            // RecordCache.formatDate receives it with the renderer's current key.
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = RecordCache.formatDate(FlagPair.daysToMillis(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 16711935), ClientUtils.renderer.currentKey((byte) -102), (byte) -27);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.aar(" + ')');
        }
    }

    /**
     * Pushes 1 when client.scriptToggle is set and 0 otherwise, popping nothing.
     */
    static final void opPushClientFlag(ScriptState state, int useless) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.scriptToggle ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.alc(" + ')');
        }
    }

    /**
     * Pops three ints as a block and adds a child component, as FlaggedNode.opRenderLayer does: the
     * low 16 bits of the first pick the parent entry, the other two are the kind and the slot.
     */
    static final void opCallScript(ScriptState state, int useless) {
        try {
            state.intStackPointer -= 722093407;
            int a = state.intStack[state.intStackPointer * -1511128099];
            int b = state.intStack[state.intStackPointer * -1511128099 + 1];
            int c = state.intStack[state.intStackPointer * -1511128099 + 2];
            // The state's useSecondaryLayer flag is passed along with the state itself.
            ValueStore.addScriptSlot(Tables2.scriptTable[a >>> 16], a & 0xFFFF, b, c, state.useSecondaryLayer, state, -1675288985);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.apk(" + ')');
        }
    }

    /** upsertEntry under the name the loc packets use. */
    static void upsert(int kind, int id, int sub, int slot, int val, int extra, SceneLoader3 listener, int mode) {
        upsertEntry(kind, id, sub, slot, val, extra, listener, mode);
    }

    /**
     * Finds the first location in SceneLocation.primaryList whose plane, tileX, tileY and kind
     * match kind, id, sub and slot, or adds a new one with those keys, then overwrites its
     * rotation, colour and target and marks it active and not pending. The search stops at the
     * first match, so later duplicates in the list are left unchanged.
     */
    static void upsertEntry(int kind, int id, int sub, int slot, int val, int extra, SceneLoader3 listener, int mode) {
        try {
            SceneLocation found = null;
            for (SceneLocation entry = (SceneLocation) SceneLocation.primaryList.first((byte) 1);
                 null != entry;
                 entry = (SceneLocation) SceneLocation.primaryList.next((byte) -47)) {
                if (mode == 16711680) {
                    return;
                }
                if (entry.plane * 311137909 == kind) {
                    if (mode == 16711680) {
                        throw new IllegalStateException();
                    }
                    if (-2114698391 * entry.tileX == id) {
                        if (mode == 16711680) {
                            while (true) ;
                        }
                        if (sub == -1950717169 * entry.tileY && slot == entry.kind * 584649781) {
                            found = entry;
                            break;
                        }
                    }
                }
            }

            if (found == null) {
                if (mode == 16711680) {
                    return;
                }

                // A new entry gets its four keys set before it is added to primaryList.
                found = new SceneLocation();
                found.plane = kind * 734071261;
                found.kind = slot * -722803171;
                found.tileX = id * 2137816281;
                found.tileY = sub * -1770183697;
                SceneLocation.primaryList.add(found, 2029542439);
            }

            // Found and new entries alike get these values, so a repeat call with a new rotation
            // or colour updates the entry in place.
            found.rotation = val * -124621879;
            found.colour = extra * 420226883;
            found.target = listener;
            found.active = true;
            found.pending = false;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.e(" + ')');
        }
    }

    /**
     * The action of a menu entry for the entry-info op, as its three string reads give the entry's
     * names: with the low-priority offset (2000) taken off, or -1 while ClientState2.active is set
     * or there is no entry (judgement: the same gate as getNameOrEmpty).
     */
    static int actionOf(PacketRequest request, int guard) {
        if (ClientState2.active || request == null) {
            return -1;
        }
        int action = request.type * 798691253;
        // Example: a type read as 2007 gives 7, while 1999 is returned as it is.
        return action >= 2000 ? action - 2000 : action;
    }

    /**
     * Pushes the action as one int, then three strings in order: the name from MiscUtil2, the one
     * HashedKey.pickName chooses, and ScriptType's array description, so a script pops them in
     * reverse.
     */
    static final void opPushSeveralLookups(PacketRequest request, ScriptState state, short tag) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = actionOf(request, -1099003092);
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = MiscUtil2.getNameOrEmpty(request, -1620849612);
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = HashedKey.pickName(request, 1868943180);
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = ScriptType.describeArray(request, -2110409787);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.c(" + ')');
        }
    }

    /**
     * Pops a key; its high 16 bits index Tables2.scriptTable, the whole key goes through
     * Codec.decode, and both results are passed with the state to ConfigEntry.setComponentName.
     */
    static final void opJumpLookup(ScriptState state, byte mode) {
        try {
            int key = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ConfigEntry.setComponentName(Codec.decode(key, -1703493929), Tables2.scriptTable[key >> 16], state, -1190957963);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.js(" + ')');
        }
    }

    /**
     * Pops an id, loads that definition from ClientUtil.renderer and pushes its value field times
     * its multiplier; the pointer ends where it started.
     */
    static final void opPushItemField(ScriptState state, byte mode) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.renderer.loadDefinition(id, (short) 255).value * -1792874373;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.abe(" + ')');
        }
    }

    /**
     * Pushes LobbyRecovery.value times its multiplier, popping nothing.
     */
    static final void opPushCounter(ScriptState state, byte mode) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -2043547845 * LobbyRecovery.value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nx.any(" + ')');
        }
    }
}
