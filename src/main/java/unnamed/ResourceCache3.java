/*
 * Caches decoded GameDefinition records by integer id and also hosts several static client
 * routines. On a lookup miss, getRecord, loadRecord and fetchRecord read the raw bytes from
 * archive, decode them into a new GameDefinition, run clampBounds on it and put the result in
 * primaryCache; secondaryCache is only cleared, aged and replaced here. Each table is locked on
 * its own object and never together with the other, and the archive read takes a separate lock on
 * archive. The static members work on shared client state: two script ops use a ScriptState int
 * stack, one pops a chat string and sends it, and one tears down map state. processLoginState
 * advances a login state machine and returns early whenever the stream lacks the bytes a stage
 * needs, so later calls resume from the saved state.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Holds two HashTable caches and two archives. Only primaryCache ever receives put calls in this
 * class, and every maintenance method that empties or ages the tables acts on primary first, then
 * secondary.
 */
public class ResourceCache3 {
    /**
     * Keyed by record id; the three loaders store each GameDefinition they build here. Every
     * access synchronizes on the table object held in the field at that moment, so after
     * reallocate or allocate swaps in a new table, new callers lock the new object.
     */
    HashTable primaryCache;
    final Archive indexStore;
    /**
     * Default size for primaryCache used by the constructor; resetGameState also passes it,
     * together with SECONDARY_CAPACITY, to setCacheSize on MapRenderer.templateLoader.
     */
    public static final int PRIMARY_CAPACITY = 128;
    HashTable secondaryCache;
    /**
     * Default size for secondaryCache, used in the same two places as PRIMARY_CAPACITY.
     */
    public static final int SECONDARY_CAPACITY = 64;
    /**
     * Source of the raw record bytes. readFileRaw is always called under a lock on this object,
     * with the group given by the active group's id times the same constant the constructor uses.
     */
    final Archive archive;

    /**
     * Passes the same constant argument to flushInactive on both tables, primary then secondary,
     * each under its own lock. HashTable decides which entries that removes.
     */
    public void discard(int i) {
        try {
            synchronized (primaryCache) {
                primaryCache.flushInactive(1095005445);
            }
            synchronized (secondaryCache) {
                secondaryCache.flushInactive(1095005445);
            }
        } catch (RuntimeException e) {
            // A RuntimeException from either table is passed with a method tag to
            // ExceptionWrapper.wrapException, and whatever that returns is thrown in its place. If
            // the primary call fails, the secondary table is left untouched.
            throw ExceptionWrapper.wrapException(e, "oy.v(" + ')');
        }
    }

    /**
     * Empties both tables through clearTable, primary first. The primary lock is released before
     * the secondary lock is taken, so a concurrent getRecord can miss on the already cleared
     * primary and refill it while the secondary is still being cleared.
     */
    public void flush() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    /**
     * Both tables are created with the default capacities before either archive is stored, so
     * lookups can run as soon as construction returns.
     */
    public ResourceCache3(LoadMode loadMode, ClientConfig clientConfig, Archive archive, Archive indexStore) {
        try {
            primaryCache = new HashTable(PRIMARY_CAPACITY);
            secondaryCache = new HashTable(SECONDARY_CAPACITY);
            this.archive = archive;
            this.indexStore = indexStore;
            // Asks archive for the file count of the same group the loaders read from, using the
            // identical group expression.
            this.archive.getFileCount(Encoding.activeGroup.id * 422155037, 47344953);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.<init>(" + ')');
        }
    }

    /**
     * Replaces both tables with new empty ones of the given sizes, so every cached record is
     * dropped and the next lookup of any id reads the archive again. No lock is taken because the
     * fields are reassigned rather than the old tables changed; a thread already inside a
     * synchronized block keeps working on the old table.
     */
    public void reallocate(int primaryCapacity, int secondaryCapacity, byte unused) {
        try {
            primaryCache = new HashTable(primaryCapacity);
            secondaryCache = new HashTable(secondaryCapacity);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.e(" + ')');
        }
    }

    /**
     * Same effect as reallocate. resetGameState calls a setCacheSize with this class's two default
     * capacities, which restores the constructor's sizes.
     */
    public void setCacheSize(int primaryCapacity, int secondaryCapacity, byte unused) {
        this.reallocate(primaryCapacity, secondaryCapacity, unused);
    }

    /**
     * The record lookup of getRecord under the names the callers use.
     */
    public GameDefinition getElement(int id, byte unused) {
        return this.getRecord(id);
    }

    /**
     * Also returns getRecord(id), so a miss here fills the same primaryCache entry that getElement
     * and lookup would then hit.
     */
    public GameDefinition getDefinition(int id, byte unused) {
        return this.getRecord(id);
    }

    /**
     * A third name for getRecord; all three share one cache entry per id.
     */
    public GameDefinition lookup(int id, byte unused) {
        return this.getRecord(id);
    }

    /**
     * Delegates to flush(), so both tables are cleared exactly as there.
     */
    public void flush(int unused) {
        this.flush();
    }

    /**
     * Ages both caches with maxAge, as removeEntry does.
     */
    public void setMode(int maxAge, int unused) {
        this.removeEntry(maxAge, unused);
    }

    /**
     * Same as setMode: both values are forwarded to removeEntry.
     */
    public void setValue(int maxAge, int unused) {
        this.removeEntry(maxAge, unused);
    }

    /**
     * Hands i to trimExpired on the primary table and then the secondary, each under its own lock,
     * with a different constant second argument per call. removeIndexed, removeBlock and
     * removeOther repeat this step with other constants. HashTable decides which entries go.
     */
    public void removeEntry(int i, int unused) {
        try {
            synchronized (primaryCache) {
                primaryCache.trimExpired(i, -63992284);
            }
            synchronized (secondaryCache) {
                secondaryCache.trimExpired(i, 1031867621);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.o(" + ')');
        }
    }

    /**
     * Cache-aside lookup with no exception wrapping. The primary lock is dropped between the miss
     * and the put, and the archive read holds only the archive lock. Two threads that miss on the
     * same id therefore each read, decode and put their own record, and what a later getByKey
     * returns depends on HashTable.put. On a hit the cached instance itself is returned.
     */
    public GameDefinition getRecord(int i) {
        GameDefinition cached;
        synchronized (primaryCache) {
            cached = (GameDefinition) primaryCache.getByKey(i);
        }
        if (null != cached) {
            return cached;
        }
        byte[] data;
        synchronized (archive) {
            // The record file is looked up by id within the active group. A null result means
            // there is no data; it is handled below rather than treated as an error.
            data = archive.readFileRaw(422155037 * Encoding.activeGroup.id, i, (short) -13242);
        }
        GameDefinition def = new GameDefinition();
        // The record gets its id (through a multiplier) and a reference back to this cache before
        // decoding, so both are already set when decodeLoop and clampBounds run.
        def.animation = i * -140159845;
        def.cacheHolder = this;
        // With no data, decoding is skipped, but the default GameDefinition is still clamped and
        // cached. Later calls for that id then return that default object without reading the
        // archive again.
        if (null != data) {
            def.decodeLoop(new Buffer(data), (byte) -115);
        }
        // clampBounds runs on every record before it reaches the cache, whether it was decoded or
        // left at defaults, so any record obtained from primaryCache has already been through it.
        def.clampBounds((byte) 127);
        synchronized (primaryCache) {
            primaryCache.put(def, i);
        }
        return def;
    }


    /**
     * Same flow as getRecord, differing only in the constant flag values given to readFileRaw,
     * decodeLoop and clampBounds. It fills the same primaryCache, so a record created here is what
     * getRecord returns for that id afterwards.
     */
    public GameDefinition loadRecord(int i) {
        GameDefinition cached;
        synchronized (primaryCache) {
            cached = (GameDefinition) primaryCache.getByKey(i);
        }
        if (null != cached) {
            return cached;
        }
        byte[] data;
        synchronized (archive) {
            data = archive.readFileRaw(422155037 * Encoding.activeGroup.id, i, (short) -12630);
        }
        GameDefinition def = new GameDefinition();
        def.animation = i * -140159845;
        def.cacheHolder = this;
        if (null != data) {
            def.decodeLoop(new Buffer(data), (byte) -61);
        }
        def.clampBounds((byte) 108);
        synchronized (primaryCache) {
            primaryCache.put(def, i);
        }
        return def;
    }

    /**
     * Clears both tables exactly as flush() does, but wraps a RuntimeException with its method
     * tag.
     */
    public void clear(int i) {
        try {
            synchronized (primaryCache) {
                primaryCache.clearTable(1148925631);
            }
            synchronized (secondaryCache) {
                secondaryCache.clearTable(1148925631);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.r(" + ')');
        }
    }


    /**
     * The same table replacement as reallocate, without the exception wrapping. Records built
     * before the call can no longer be reached through this cache, although callers that already
     * hold them keep them.
     */
    public void allocate(int primaryCapacity, int secondaryCapacity) {
        primaryCache = new HashTable(primaryCapacity);
        secondaryCache = new HashTable(secondaryCapacity);
    }

    /**
     * Another clear of both tables in primary-then-secondary order, identical in effect to flush
     * and clearRecords.
     */
    public void reset() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    /**
     * The same load path as getRecord inside a try block whose RuntimeExceptions are wrapped with
     * a method tag. A cache hit returns before the archive is read, so b is examined only when the
     * record has data to decode.
     */
    public GameDefinition fetchRecord(int i, byte b) {
        try {
            GameDefinition cached;
            synchronized (primaryCache) {
                cached = (GameDefinition) primaryCache.getByKey(i);
            }
            if (null != cached) {
                return cached;
            }
            byte[] data;
            synchronized (archive) {
                data = archive.readFileRaw(422155037 * Encoding.activeGroup.id, i, (short) 136);
            }
            GameDefinition def = new GameDefinition();
            def.animation = i * -140159845;
            def.cacheHolder = this;
            if (null != data) {
                if (b <= 0) {
                    while (true) {}
                }
                def.decodeLoop(new Buffer(data), (byte) -27);
            }
            def.clampBounds((byte) 126);
            synchronized (primaryCache) {
                primaryCache.put(def, i);
            }
            return def;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.h(" + ')');
        }
    }

    /**
     * Identical in effect to flush() and reset(): both tables are cleared, each under its own
     * lock.
     */
    public void clearRecords() {
        synchronized (primaryCache) {
            primaryCache.clearTable(1148925631);
        }
        synchronized (secondaryCache) {
            secondaryCache.clearTable(1148925631);
        }
    }

    /**
     * Same as removeEntry, with different constant second arguments to trimExpired.
     */
    public void removeIndexed(int i) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(i, 686900888);
        }
        synchronized (secondaryCache) {
            secondaryCache.trimExpired(i, -693593122);
        }
    }

    /**
     * Same pattern as removeIndexed; only the constants passed to trimExpired differ.
     */
    public void removeBlock(int i) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(i, 285344811);
        }
        synchronized (secondaryCache) {
            secondaryCache.trimExpired(i, 1353929258);
        }
    }

    /**
     * Same pattern again, with a third pair of constants for trimExpired.
     */
    public void removeOther(int i) {
        synchronized (primaryCache) {
            primaryCache.trimExpired(i, 1235939314);
        }
        synchronized (secondaryCache) {
            secondaryCache.trimExpired(i, 1507769848);
        }
    }

    /**
     * Replaces the top int on the script stack with a value looked up from it. The top entry is
     * the key into NoiseGenerator.sharedPool, and the returned entry's minLevel, times a constant,
     * is written back into the same slot, so the stack depth is unchanged. If the pool returns
     * null, the field access throws and the exception is rethrown through ExceptionWrapper.
     */
    static void executeLookup(ScriptState scriptState, int unused) {
        try {
            scriptState.intStack[-1511128099 * scriptState.intStackPointer - 1] = NoiseGenerator.sharedPool.get(scriptState.intStack[scriptState.intStackPointer * -1511128099 - 1], 1235000397).minLevel * 1890129275;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.z(" + ')');
        }
    }

    /**
     * Script op that tests whether a table contains a value. The stack pointer is lowered first
     * and three ints are read upward from the new base: a key the table must carry, the table id
     * and the value to test. The table comes from Frame2.frameCache.loadDefinition, and if its
     * escapeChar differs from the first int a RuntimeException is thrown and wrapped. The pointer
     * is then moved once more, and 1 or 0 is stored in the slot just below it.
     */
    static final void executeCompare(ScriptState state, int checkValue) {
        try {
            state.intStackPointer -= 722093407;
            int keyA = state.intStack[state.intStackPointer * -1511128099];
            int tableKey = state.intStack[1 + state.intStackPointer * -1511128099];
            int compareValue = state.intStack[state.intStackPointer * -1511128099 + 2];
            // A table id of -1 ends the op without loading a table or writing a result, leaving
            // the pointer as lowered above. That holds when checkValue equals the value tested
            // here; any other checkValue throws instead.
            if (tableKey == -1) {
                if (checkValue != 334189882) return;
                throw new RuntimeException();
            }
            IndexedValues2 table = Frame2.frameCache.loadDefinition(tableKey, 128322918);
            if (table.escapeChar != keyA) {
                throw new RuntimeException();
            }
            int[] intStack = state.intStack;
            int resultIndex = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int result;
            // containsValue decides the result. For a table holding 5 and 9, a compare value of 9
            // writes 1 and a compare value of 4 writes 0.
            if (table.containsValue(compareValue, 1801052144)) {
                if (checkValue != 334189882) throw new IllegalStateException();
                result = 1;
            } else result = 0;
            intStack[resultIndex] = result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.vc(" + ')');
        }
    }

    /**
     * Pops one string from the string stack and tries to send it as a chat packet, reporting the
     * outcome in client.bankNoteMode: -1 when sent, -4 when the text is over 20 characters, and -5
     * when the game state is not 18 or PlayerSync.isFlagSet(65280) is true. Only the -1 path
     * touches the connection.
     */
    static final void sendChatMessage(ScriptState state, byte checkValue) {
        try {
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (18 == client.gameState * -922924271) {
                if (checkValue >= 40) return;
                if (!PlayerSync.isFlagSet(65280)) {
                    // Length is checked in chars before any packet is built. A 21-character
                    // message produces no packet, while exactly 20 characters is still sent.
                    if (text.length() > 20) {
                        if (checkValue >= 40) return;
                        client.bankNoteMode = -4;
                        return;
                    }
                    client.bankNoteMode = -1;
                    CachedNode packet = PacketFactory.create(ObjectTypeTable.chatPacket, client.gameConnection.cipher, -2077421653);
                    // A zero byte is written before the start mark, then the string.
                    // writeLengthByte receives the number of bytes writeString appended, counted
                    // from the mark: a mark at 4 and a position of 10 after the string passes 6.
                    packet.data.writeByte(0, (byte) -65);
                    int start = packet.data.position * 1993162403;
                    packet.data.writeString(text, (byte) 65);
                    packet.data.writeLengthByte(packet.data.position * 1993162403 - start, (byte) 0);
                    client.gameConnection.send(packet, 1550296989);
                    return;
                }
                if (checkValue >= 40) return;
            }
            client.bankNoteMode = -5;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.acg(" + ')');
        }
    }

    /**
     * Drops the loaded map state and resizes the map-related caches. When isUc is set and an area
     * is loaded, that area's id (scaled) becomes MapRenderer.pendingSoundId; otherwise
     * pendingSoundId gets a constant. The area, hover boxes, menu state, tiles, elements, image,
     * pending offsets and eight font holders are then cleared, after which each loader that exists
     * is flushed or resized.
     */
    public static void resetGameState(boolean isUc, int checkValue) {
        try {
            if (isUc) {
                if (checkValue >= -1721362074) while (true) {}
                // This read of currentArea has to come before the assignment below that sets it to
                // null; otherwise the id could never be recorded.
                if (MapRenderer.currentArea != null) {
                    if (checkValue >= -1721362074) return;
                    MapRenderer.pendingSoundId = 50570739 * MapRenderer.currentArea.id;
                } else MapRenderer.pendingSoundId = -1781191519;
            } else MapRenderer.pendingSoundId = -1781191519;
            MapRenderer.currentArea = null;
            MapHover.boxes = null;
            MapRenderer.loadState = 0;
            MenuState.currentState = null;
            // Tiles and the elements list are emptied in place through their own methods, whereas
            // staticElements, the cached image and the font fields are simply set to null.
            MapRenderer.clearTiles();
            MapRenderer.elements.clear((byte) 25);
            MapRenderer.staticElements = null;
            ImageCache.image = null;
            MapRenderer.pendingOffsetX = 1359176991;
            MapRenderer.pendingOffsetY = -2079516679;
            Font11Holder.font = null;
            Font12Holder.font = null;
            MapFonts.font14 = null;
            Font17Holder.font = null;
            Font19Holder.font = null;
            MapFonts.font22 = null;
            Font26Holder.font = null;
            Font30Holder.font = null;
            // Each loader is checked for null first, so a reset before a loader exists skips it.
            // The template loader is flushed and then resized to this class's default capacities,
            // the icon loader gets DefinitionCache6's defaults, the sprite loader's primary cache
            // is resized to 256, and overlayPanel is always resized to 64.
            if (null != MapRenderer.templateLoader) {
                if (checkValue >= -1721362074) return;
                MapRenderer.templateLoader.flush(1816507177);
                MapRenderer.templateLoader.setCacheSize(PRIMARY_CAPACITY, SECONDARY_CAPACITY, (byte) 3);
            }
            if (null != MapRenderer.iconLoader) {
                if (checkValue >= -1721362074) while (true) {}
                MapRenderer.iconLoader.resetCaches(DefinitionCache6.PRIMARY_CAPACITY, DefinitionCache6.SECONDARY_CAPACITY, 389794316);
            }
            if (MapRenderer.spriteLoader != null) {
                if (checkValue >= -1721362074) throw new IllegalStateException();
                MapRenderer.spriteLoader.resizePrimaryCache(256, (byte) 7);
            }
            MiscUtil2.overlayPanel.resize(64, (byte) 120);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.br(" + ')');
        }
    }

    /**
     * Login state machine. Each call first updates a timeout counter and may restart the
     * connection, then runs each stage whose state number matches, in the order they appear. A
     * stage that sets a state handled further down lets that stage run in the same call. Stages
     * that need input return as soon as the stream lacks the bytes, leaving the state unchanged
     * for the next call. Most exits set loginState to one shared value and pass a status code to
     * BlockBuffer.setStatField.
     */
    static final void processLoginState(int checkValue) {
        try {
            // States 6 and 104 are passed over entirely: no timer update, no stage and no
            // IOException handling happens for them.
            if (-1269822085 * LoginHandler.loginState != 6) {
                if (checkValue != -290704962) throw new IllegalStateException();
                if (-1269822085 * LoginHandler.loginState != 104) {
                    try {
                        int delay;
                        // Timeout threshold: 250 on the first attempt (retryCount 0), 2000 once a
                        // retry has happened, and 6000 whenever memberFlag is set and the state is
                        // 63 or later. For example, a second attempt waiting in state 93 with
                        // memberFlag set must pass 6000 before the connection is dropped.
                        if (-1164228383 * LoginHandler.retryCount == 0) {
                            if (checkValue != -290704962) return;
                            delay = 250;
                        } else delay = 2000;
                        if (LoginHandler.memberFlag && -1269822085 * LoginHandler.loginState >= 63) delay = 6000;
                        // The counter is stepped on every call in lobby mode. In mode 209 it is
                        // held still while the state is 202 or worldTypeB is 42, so those waits
                        // cannot newly reach the timeout.
                        if (209 == -1816142205 * LoginHandler.loginMode) {
                            if (202 != -1269822085 * LoginHandler.loginState) {
                                if (checkValue != -290704962) return;
                                if (-1047078207 * LoginHandler.worldTypeB != 42) {
                                    if (checkValue != -290704962) while (true) {}
                                    LoginHandler.timeoutTicks -= 668664241;
                                }
                            }
                        } else LoginHandler.timeoutTicks -= 668664241;
                        // On timeout the connection is closed. At three or more retries the
                        // attempt ends with status -5 and OpcodeB.reset. Otherwise the server
                        // object for the current mode moves to its next port, the counter is
                        // zeroed, retryCount is advanced, and loginState takes the value that
                        // every retry path in this method uses.
                        if (1145395375 * LoginHandler.timeoutTicks > delay) {
                            if (checkValue != -290704962) while (true) {}
                            Cache2.nodeCache.close((byte) 36);
                            if (-1164228383 * LoginHandler.retryCount >= 3) {
                                LoginHandler.loginState = -2112439758;
                                BlockBuffer.setStatField(-5, 32775687);
                                OpcodeB.reset((byte) 121);
                                return;
                            }
                            if (209 == -1816142205 * LoginHandler.loginMode) {
                                if (checkValue != -290704962) while (true) {}
                                Servers.gameServer.nextPort(1404223087);
                            } else Servers.lobbyServer.nextPort(-563938679);
                            LoginHandler.timeoutTicks = 0;
                            LoginHandler.retryCount += 1063779105;
                            LoginHandler.loginState = -281985513;
                        }
                        // State 13 opens a socket to the game server in mode 209 or to the lobby
                        // server otherwise, passing 15000 as the connect limit, then clears the
                        // input buffer and sends the handshake. With memberFlag clear the
                        // handshake is a single opcode byte. With it set, an extended handshake
                        // carries a length-prefixed body that ends in an RSA-encrypted block.
                        if (13 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) return;
                            if (209 == -1816142205 * LoginHandler.loginMode) {
                                Cache2.nodeCache.connect(WorldState.openConnection(Servers.gameServer.address((short) 20460), 15000, (short) 32767), Servers.gameServer.hostName, (byte) -48);
                            } else
                                Cache2.nodeCache.connect(WorldState.openConnection(Servers.lobbyServer.address((short) 3933), 15000, (short) 32767), Servers.lobbyServer.hostName, (byte) -84);
                            Cache2.nodeCache.clearBuffer(1864597073);
                            CachedNode packet = CachedNode.newBlank();
                            if (LoginHandler.memberFlag) {
                                if (checkValue != -290704962) throw new IllegalStateException();

                                // Layout of the extended handshake: opcode, a zero short written
                                // before lengthStart is taken, the ints 732 and 1, and in mode 209
                                // a byte that is 1 only in game state 15. writeLengthShort at the
                                // end receives the byte count from that mark, so it covers
                                // everything from the first int to the end of the RSA block.
                                packet.data.writeByte(WidgetType.extendedHandshake.code * -1159803745, (byte) -67);
                                packet.data.writeShort(0, (byte) 84);
                                int lengthStart = packet.data.position * 1993162403;
                                packet.data.writeInt(732, -1976368490);
                                packet.data.writeInt(1, -1948808628);
                                if (-1816142205 * LoginHandler.loginMode == 209) {
                                    if (checkValue != -290704962) return;
                                    BitReader buffer = packet.data;
                                    int flag;
                                    if (client.gameState * -922924271 == 15) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        flag = 1;
                                    } else flag = 0;
                                    buffer.writeByte(flag, (byte) -124);
                                }

                                // The RSA block starts from DateFormatter.createRandomKey and
                                // receives worldId, a random short, the language id,
                                // client.worldId, six random ints, the machine id, the build type
                                // and a random byte. Each random value is Math.random() times
                                // 9.9999999E7 cast to int, so it lies between 0 and 99999998.
                                Buffer block = DateFormatter.createRandomKey((byte) -119);
                                block.writeByte(136637089 * LoginHandler.worldId, (byte) -87);
                                block.writeShort((int) (Math.random() * 9.9999999E7D), (byte) -8);
                                block.writeByte(StringConstants.language.getId((byte) -29), (byte) -22);
                                block.writeInt(1073849867 * client.worldId, -2139883302);
                                for (int i = 0; i < 6; ++i) {
                                    if (checkValue != -290704962) while (true) {}
                                    block.writeInt((int) (Math.random() * 9.9999999E7D), -2103790320);
                                }

                                block.writeLong(-1974079177794644583L * client.machineId);
                                block.writeByte(852994259 * client.buildType.id, (byte) -48);
                                block.writeByte((int) (Math.random() * 9.9999999E7D), (byte) -52);
                                // Encryption runs after every field is written and before the
                                // block is copied, and the copy takes the block's bytes up to its
                                // position after encryption. writeLengthShort then receives the
                                // distance from lengthStart: a mark at 3 and an end at 140 passes
                                // 137.
                                block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, 141794362);
                                packet.data.writeBytes(block.data, 0, block.position * 1993162403, (byte) 14);
                                packet.data.writeLengthShort(1993162403 * packet.data.position - lengthStart, (byte) -76);
                            } else
                                packet.data.writeByte(WidgetType.handshake.code * -1159803745, (byte) -26);

                            // The handshake is sent and flushed before the state changes, so the
                            // stage that reads the reply only runs once the request is out.
                            Cache2.nodeCache.send(packet, 1149458630);
                            Cache2.nodeCache.flush(-638591422);
                            LoginHandler.loginState = 562336633;
                        }
                        // State 35 reads the one-byte handshake reply. Any nonzero byte ends the
                        // attempt: LoginLog records it, it becomes the status code, the connection
                        // is closed and OpcodeB.reset runs. A zero byte resets the buffer position
                        // and moves on to one of two states chosen by memberFlag.
                        if (-1269822085 * LoginHandler.loginState == 35) {
                            if (checkValue != -290704962) while (true) {}
                            if (!Cache2.nodeCache.stream((byte) -60).available(1, (short) 22681)) return;
                            Cache2.nodeCache.stream((byte) -9).read(Cache2.nodeCache.inBuffer.data, 0, 1, 378612338);
                            Cache2.nodeCache.inBuffer.position = 0;
                            int responseCode = Cache2.nodeCache.inBuffer.readUnsignedByte((short) 14249);
                            if (responseCode != 0) {
                                LoginHandler.loginState = -2112439758;
                                LoginLog.record(responseCode, 1524784991);
                                BlockBuffer.setStatField(responseCode, 32775687);
                                Cache2.nodeCache.close((byte) 116);
                                OpcodeB.reset((byte) 51);
                                return;
                            }

                            Cache2.nodeCache.inBuffer.position = 0;
                            if (LoginHandler.memberFlag) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                LoginHandler.loginState = -1550103125;
                            } else
                                LoginHandler.loginState = -213532126;
                        }
                        // State 41 reads a two-byte length and stores it in inBuffer.position,
                        // which here serves only to carry the count: state 50 reads exactly that
                        // many bytes off the stream. A length of 64 makes state 50 wait for 64
                        // bytes.
                        if (-1269822085 * LoginHandler.loginState == 41) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            if (!Cache2.nodeCache.stream((byte) -39).available(2, (short) 14762)) {
                                if (checkValue != -290704962) while (true) {}
                                return;
                            }
                            Cache2.nodeCache.stream((byte) -89).read(Cache2.nodeCache.inBuffer.data, 0, 2, 1831959060);
                            Cache2.nodeCache.inBuffer.position = 0;
                            Cache2.nodeCache.inBuffer.position = 1982358795 * Cache2.nodeCache.inBuffer.readUnsignedShort((byte) 100);
                            LoginHandler.loginState = -423795466;
                        }
                        // State 50 waits for the announced number of bytes, XTEA-decrypts them
                        // with LoginHandler.xteaKeys, and reads one string from the start. It
                        // opens that string as a link in a window named by OpKind.KIND_13's code.
                        // The position is zeroed before and after the read so the buffer starts
                        // clean for the next stage.
                        if (50 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) return;
                            if (!Cache2.nodeCache.stream((byte) -89).available(1993162403 * Cache2.nodeCache.inBuffer.position, (short) 4675)) return;
                            Cache2.nodeCache.stream((byte) -51).read(Cache2.nodeCache.inBuffer.data, 0, 1993162403 * Cache2.nodeCache.inBuffer.position, 1523182093);
                            Cache2.nodeCache.inBuffer.decryptXtea(LoginHandler.xteaKeys, 891262573);
                            Cache2.nodeCache.inBuffer.position = 0;
                            String address = Cache2.nodeCache.inBuffer.readString((byte) 0);
                            Cache2.nodeCache.inBuffer.position = 0;
                            String windowName = OpKind.KIND_13.getCode(1929307725);
                            opened: {
                                // In debug mode the page is asked to open the link first. Only if
                                // that fails does the code fall through to Browser.openLink, which
                                // makes the window full screen when the screen setting is 5.
                                if (client.debugMode) {
                                    if (checkValue != -290704962) return;
                                    if (BrowserLauncher.open(address, 1, windowName, 315098230)) break opened;
                                    if (checkValue != -290704962) return;
                                }
                                boolean fullScreen;
                                // The full-screen flag is true only when indexBankAlt reports 5.
                                // It is computed only when the debug-mode page call did not
                                // already handle the link.
                                if (ClientState3.sharedState.indexBankAlt.getValue(2068782340) == 5) {
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                    fullScreen = true;
                                } else fullScreen = false;
                                Browser.openLink(address, true, fullScreen, windowName, client.autoLogin2, client.flagCase8, (byte) -124);
                            }
                            LoginHandler.loginState = -705780979;
                        }
                        // State 63 consumes one byte per call. Only a byte of 1 advances the
                        // state; any other value is discarded and the next call reads another
                        // byte, so this stage waits until the server sends 1.
                        if (63 == -1269822085 * LoginHandler.loginState) {
                            if (!Cache2.nodeCache.stream((byte) -59).available(1, (short) 6139)) {
                                if (checkValue != -290704962) while (true) {}
                                return;
                            }
                            Cache2.nodeCache.stream((byte) -123).read(Cache2.nodeCache.inBuffer.data, 0, 1, 537164624);
                            if (1 == (Cache2.nodeCache.inBuffer.data[0] & 255)) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                LoginHandler.loginState = -987766492;
                            }
                        }
                        // State 76 reads a 16-byte encrypted reply, decrypts it with xteaKeys and
                        // reads two longs from the start: sessionId, then sessionKey. xteaKeys is
                        // still needed here; state 86 sets it to null once the ciphers are built.
                        if (76 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) while (true) {}
                            if (!Cache2.nodeCache.stream((byte) -87).available(16, (short) 23580)) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                return;
                            }
                            Cache2.nodeCache.stream((byte) -39).read(Cache2.nodeCache.inBuffer.data, 0, 16, 595694028);
                            Cache2.nodeCache.inBuffer.position = 1652969648;
                            Cache2.nodeCache.inBuffer.decryptXtea(LoginHandler.xteaKeys, 1846958071);
                            Cache2.nodeCache.inBuffer.position = 0;
                            LoginHandler.sessionId = (Cache2.nodeCache.inBuffer.readLong((byte) -68) * 1244303585712142639L);
                            LoginHandler.sessionKey = Cache2.nodeCache.inBuffer.readLong((byte) -51) * 8628763805291691845L;
                            LoginHandler.loginState = -213532126;
                        }

                        // State 86 builds and sends the login block. In mode 209 the opcode is
                        // type30 for members and type16 otherwise; in lobby mode it is type30 or
                        // type19. Both layouts write a zero short, take lengthStart, append
                        // fields, and XTEA-encrypt from encryptStart to the end. Only then do they
                        // pass the byte count since lengthStart to writeLengthShort, so the length
                        // counts the encrypted bytes.
                        if (-1269822085 * LoginHandler.loginState == 86) {
                            if (checkValue != -290704962) while (true) {}
                            Cache2.nodeCache.inBuffer.position = 0;
                            Cache2.nodeCache.clearBuffer(1864597073);
                            CachedNode packet = CachedNode.newBlank();
                            BitReader buffer = packet.data;
                            if (-1816142205 * LoginHandler.loginMode == 209) {
                                WidgetType t;
                                if (LoginHandler.memberFlag) {
                                    if (checkValue != -290704962) return;
                                    t = WidgetType.type30;
                                } else t = WidgetType.type16;
                                buffer.writeByte(-1159803745 * t.code, (byte) -15);
                                buffer.writeShort(0, (byte) -2);
                                int lengthStart = 1993162403 * buffer.position;
                                // encryptStart begins equal to lengthStart, so for members the
                                // whole body is encrypted. For non-members it is moved past the
                                // 732 and 1 ints, the game-state flag and the handshake data,
                                // which stay in plain text, and encryption starts at the session
                                // byte.
                                int encryptStart = 1993162403 * buffer.position;
                                if (!LoginHandler.memberFlag) {
                                    if (checkValue != -290704962) return;
                                    buffer.writeInt(732, -2110553975);
                                    buffer.writeInt(1, -2001656981);
                                    int flag;
                                    if (-922924271 * client.gameState == 15) {
                                        if (checkValue != -290704962) return;
                                        flag = 1;
                                    } else flag = 0;
                                    buffer.writeByte(flag, (byte) -26);
                                    Buffer clientInfo = PacketSender.buildHandshakePacket(2147426016);
                                    buffer.writeBytes(clientInfo.data, 0, 1993162403 * clientInfo.position, (byte) 31);
                                    encryptStart = 1993162403 * buffer.position;
                                    // The session byte is 1 when sessionId compares equal to -1,
                                    // and the username string follows. Otherwise the byte is 0 and
                                    // the session id is written as a long, so exactly one of the
                                    // two is sent.
                                    buffer.writeByte(-8818400291610300977L * LoginHandler.sessionId == -1L ? 1 : 0, (byte) -113);
                                    if (-8818400291610300977L * LoginHandler.sessionId == -1L) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        buffer.writeString(LoginHandler.username, (byte) 39);
                                    } else buffer.writeLong(-8818400291610300977L * LoginHandler.sessionId);
                                }

                                buffer.writeByte(StringEncoder.getWindowMode(-2041968046), (byte) 7);
                                buffer.writeShort(SceneModelDrawer.instanceCount * 1704400057, (byte) -54);
                                buffer.writeShort(ArchiveManager.revision * 2065292161, (byte) -4);
                                buffer.writeByte(ClientState3.sharedState.indexBankAlt.getValue(-1047089310), (byte) 5);
                                StoredLogin.writeMachineInfo(buffer, -1024376965);
                                buffer.writeString(client.chatInputText, (byte) 91);
                                buffer.writeInt(client.worldId * 1073849867, -2113725178);
                                // Preferences go out as a single length byte followed by the
                                // serialized bytes. client.chatEnabled is set to true in the
                                // middle of building the block, before the packet is sent.
                                Buffer preferences = ClientState3.sharedState.serialize((byte) -5);
                                buffer.writeByte(1993162403 * preferences.position, (byte) -71);
                                buffer.writeBytes(preferences.data, 0, 1993162403 * preferences.position, (byte) 93);
                                client.chatEnabled = true;
                                // The machine info buffer is sized by encodedSize and copied by
                                // its array length rather than by its position.
                                Buffer machineInfo = new Buffer(ScriptOps.sharedInstance.encodedSize(609224975));
                                ScriptOps.sharedInstance.encode(machineInfo, (byte) -70);
                                buffer.writeBytes(machineInfo.data, 0, machineInfo.data.length, (byte) 82);
                                buffer.writeInt(-2065423951 * client.sessionCounter, -1989584780);
                                buffer.writeLong(5082766279129302789L * client.trackingId);
                                buffer.writeString(MiscUtil3.cachedString, (byte) 20);
                                buffer.writeByte(null == client.loginUsername ? 0 : 1, (byte) -79);
                                if (null != client.loginUsername) {
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                    buffer.writeString(client.loginUsername, (byte) 102);
                                }

                                int theoraLoaded;
                                // One byte tells whether the native library named in the string is
                                // available through TileGroup's shared instance.
                                if (TileGroup.getSharedInstance(-2049411303).isAvailable("jagtheora", (byte) 2)) {
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                    theoraLoaded = 1;
                                } else theoraLoaded = 0;
                                buffer.writeByte(theoraLoaded, (byte) -36);
                                int debug;
                                if (client.debugMode) {
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                    debug = 1;
                                } else debug = 0;
                                buffer.writeByte(debug, (byte) -44);
                                buffer.writeByte(client.flagCg ? 1 : 0, (byte) 10);
                                buffer.writeByte(1655976255 * GzipDecoder.instanceCount, (byte) -89);
                                buffer.writeInt(-1683066255 * client.loginParam, -2031624592);
                                buffer.writeString(client.pendingText, (byte) 71);
                                // worldChanged is 0 only when currentWorld exists and its worldId
                                // matches the game server's; a missing currentWorld counts as
                                // changed.
                                int worldChanged;
                                if (null != Servers.currentWorld) {
                                    if (-1048770319 * Servers.currentWorld.worldId == Servers.gameServer.worldId * -1048770319) {
                                        worldChanged = 0;
                                    } else {
                                        if (checkValue != -290704962) while (true) {}
                                        worldChanged = 1;
                                    }
                                } else worldChanged = 1;
                                buffer.writeByte(worldChanged, (byte) -9);
                                ScriptOps.sharedInstance.writeFlags(buffer, (byte) -50);
                                // Encryption covers encryptStart to the current end and comes
                                // after writeFlags, the last field. A field written after this
                                // call would be counted by the length short but left unencrypted.
                                buffer.encryptXtea(LoginHandler.xteaKeys, encryptStart, 1993162403 * buffer.position, -2132536550);
                                buffer.writeLengthShort(1993162403 * buffer.position - lengthStart, (byte) -10);
                            } else {
                                // Lobby layout: the same placeholder and member rules as above,
                                // but without the game-state byte and with fewer trailing fields.
                                // worldId, loginParam and pendingText come after the cached string
                                // here.
                                WidgetType t;
                                if (LoginHandler.memberFlag) {
                                    if (checkValue != -290704962) while (true) {}
                                    t = WidgetType.type30;
                                } else t = WidgetType.type19;
                                buffer.writeByte(t.code * -1159803745, (byte) 13);
                                buffer.writeShort(0, (byte) 50);
                                int lengthStart = buffer.position * 1993162403;
                                int encryptStart = (buffer.position * 1993162403);
                                if (!LoginHandler.memberFlag) {
                                    if (checkValue != -290704962) while (true) {}
                                    buffer.writeInt(732, -2014661532);
                                    buffer.writeInt(1, -2108434236);
                                    Buffer clientInfo = PacketSender.buildHandshakePacket(2147426016);
                                    buffer.writeBytes(clientInfo.data, 0, clientInfo.position * 1993162403, (byte) 33);
                                    encryptStart = (buffer.position * 1993162403);
                                    int noSession;
                                    if (-1L == -8818400291610300977L * LoginHandler.sessionId) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        noSession = 1;
                                    } else noSession = 0;
                                    buffer.writeByte(noSession, (byte) -90);
                                    if (-8818400291610300977L * LoginHandler.sessionId == -1L) {
                                        buffer.writeString(LoginHandler.username, (byte) 110);
                                    } else buffer.writeLong(LoginHandler.sessionId * -8818400291610300977L);
                                }

                                buffer.writeByte(852994259 * client.buildType.id, (byte) -102);
                                buffer.writeByte(StringConstants.language.getId((byte) -120), (byte) -29);
                                StoredLogin.writeMachineInfo(buffer, -282809466);
                                buffer.writeString(client.chatInputText, (byte) 88);
                                Buffer preferences = ClientState3.sharedState.serialize((byte) -18);
                                buffer.writeByte(1993162403 * preferences.position, (byte) -111);
                                buffer.writeBytes(preferences.data, 0, preferences.position * 1993162403, (byte) 7);
                                Buffer machineInfo = new Buffer(ScriptOps.sharedInstance.encodedSize(-245702824));
                                ScriptOps.sharedInstance.encode(machineInfo, (byte) -10);
                                buffer.writeBytes(machineInfo.data, 0, machineInfo.data.length, (byte) 79);
                                buffer.writeString(MiscUtil3.cachedString, (byte) 34);
                                buffer.writeInt(1073849867 * client.worldId, -1957915046);
                                buffer.writeInt(-1683066255 * client.loginParam, -2007867273);
                                buffer.writeString(client.pendingText, (byte) 31);
                                ScriptOps.sharedInstance.writeFlags(buffer, (byte) -50);
                                buffer.encryptXtea(LoginHandler.xteaKeys, encryptStart, 1993162403 * buffer.position, -1381513008);
                                buffer.writeLengthShort(1993162403 * buffer.position - lengthStart, (byte) -7);
                            }

                            // After the login block is flushed, the outbound IsaacRandom is seeded
                            // with xteaKeys as they stand. Each of the four key words is then
                            // increased by 50 and the inbound one is seeded with the result, so
                            // keys 10, 20, 30, 40 seed the inbound side with 60, 70, 80, 90. The
                            // outbound seeding must happen before the loop.
                            Cache2.nodeCache.send(packet, 748073994);
                            Cache2.nodeCache.flush(193252469);
                            Cache2.nodeCache.cipher = new IsaacRandom(LoginHandler.xteaKeys);
                            for (int keyIndex = 0; keyIndex < 4; ++keyIndex) {
                                if (checkValue != -290704962) return;
                                LoginHandler.xteaKeys[keyIndex] += 50;
                            }
                            Cache2.nodeCache.inCipher = new IsaacRandom(LoginHandler.xteaKeys);
                            new IsaacRandom(LoginHandler.xteaKeys);
                            // The input buffer is bound to the inbound cipher and xteaKeys is then
                            // set to null, so any stage that needs the keys has to run before this
                            // one.
                            Cache2.nodeCache.inBuffer.bindSourceChecked(Cache2.nodeCache.inCipher, 401040687);
                            LoginHandler.xteaKeys = null;
                            LoginHandler.loginState = 1616922119;
                        }

                        // State 93 reads the one-byte login response and zeroes the position.
                        // Codes 21 and 2 each move to their own state, and 29 and 45 save the code
                        // in LoginResponse.code for state 186 to read back. Code 1 sets status 1
                        // and its own state, 15 sets a constant packetSize before changing state,
                        // and 42 sets status 42 and its own state.
                        if (93 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) return;
                            if (!Cache2.nodeCache.stream((byte) -115).available(1, (short) 19338)) {
                                if (checkValue != -290704962) while (true) {}
                                return;
                            }

                            Cache2.nodeCache.stream((byte) -54).read(Cache2.nodeCache.inBuffer.data, 0, 1, 735683781);
                            int responseCode = Cache2.nodeCache.inBuffer.readUnsignedByte((short) 3400);
                            Cache2.nodeCache.inBuffer.position = 0;
                            if (21 == responseCode) LoginHandler.loginState = -1411561958;
                            else if (29 == responseCode) {
                                LoginResponse.code = -1911446031 * responseCode;
                                LoginHandler.loginState = -1061123058;
                            } else if (45 == responseCode) {
                                if (checkValue != -290704962) return;
                                LoginResponse.code = -1911446031 * responseCode;
                                LoginHandler.loginState = -1061123058;
                            } else if (1 == responseCode) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                LoginHandler.loginState = 2039083192;
                                BlockBuffer.setStatField(responseCode, 32775687);
                                return;
                            } else if (responseCode == 2) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                LoginHandler.loginState = 1475112166;
                            } else if (15 == responseCode) {
                                Cache2.nodeCache.packetSize = -432676774;
                                LoginHandler.loginState = -638961985;
                            } else {
                                // Code 23 retries over a closed connection while retryCount is
                                // under 3, without moving to another port. At 3 or more it falls
                                // through to the generic failure below.
                                if (23 == responseCode) {
                                    if (checkValue != -290704962) while (true) {}
                                    if (-1164228383 * LoginHandler.retryCount < 3) {
                                        if (checkValue != -290704962) return;
                                        LoginHandler.timeoutTicks = 0;
                                        LoginHandler.retryCount += 1063779105;
                                        LoginHandler.loginState = -281985513;
                                        Cache2.nodeCache.close((byte) 106);
                                        return;
                                    }
                                }
                                if (responseCode == 42) {
                                    if (checkValue != -290704962) while (true) {}
                                    LoginHandler.loginState = 1895638846;
                                    BlockBuffer.setStatField(responseCode, 32775687);
                                    return;
                                }
                                // With allowRelogin set, a non-member attempt on a world other
                                // than -1 that gets code 35 retries at once with memberFlag
                                // switched on. timeoutTicks is zeroed but retryCount is left
                                // alone, so this switch does not count against the three retries.
                                if (LoginHandler.allowRelogin) {
                                    if (checkValue != -290704962) while (true) {}
                                    if (!LoginHandler.memberFlag && 136637089 * LoginHandler.worldId != -1 && 35 == responseCode) {
                                        if (checkValue != -290704962) return;
                                        LoginHandler.memberFlag = true;
                                        LoginHandler.timeoutTicks = 0;
                                        LoginHandler.loginState = -281985513;
                                        Cache2.nodeCache.close((byte) 86);
                                        return;
                                    }
                                }
                                // Any other code ends the attempt with that code as the status,
                                // closes the connection and calls OpcodeB.reset.
                                LoginHandler.loginState = -2112439758;
                                BlockBuffer.setStatField(responseCode, 32775687);
                                Cache2.nodeCache.close((byte) 29);
                                OpcodeB.reset((byte) 25);
                                return;
                            }
                        }

                        // State 111 binds the packet buffer to the outbound cipher before the
                        // opcode is written. It then sends a single type26 opcode and moves to the
                        // same state value that state 86 sets after sending the login block.
                        if (-1269822085 * LoginHandler.loginState == 111) {
                            Cache2.nodeCache.clearBuffer(1864597073);
                            CachedNode packet = CachedNode.newBlank();
                            BitReader buffer = packet.data;
                            buffer.bindSourceChecked(Cache2.nodeCache.cipher, 783776955);
                            buffer.writeEncryptedOpcode(-1159803745 * WidgetType.type26.code, -646289067);
                            Cache2.nodeCache.send(packet, 2062036479);
                            Cache2.nodeCache.flush(213185762);
                            LoginHandler.loginState = 1616922119;
                            return;
                        }

                        // State 126 reads one byte into lastErrorCode (scaled) and ends with
                        // status 21 whatever the byte's value.
                        if (-1269822085 * LoginHandler.loginState == 126) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            if (!Cache2.nodeCache.stream((byte) 0).available(1, (short) 26544)) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                return;
                            }

                            Cache2.nodeCache.stream((byte) -62).read(Cache2.nodeCache.inBuffer.data, 0, 1, 722843798);
                            LoginHandler.lastErrorCode = 159590602 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                            LoginHandler.loginState = -2112439758;
                            BlockBuffer.setStatField(21, 32775687);
                            Cache2.nodeCache.close((byte) 27);
                            OpcodeB.reset((byte) 66);
                            return;
                        }

                        // State 202 reads two bytes as a big-endian unsigned value and stores it
                        // (scaled) in serverCode: bytes 1 and 44 give 1 * 256 + 44 = 300. In mode
                        // 209 the timeout counter is not stepped while in this state.
                        if (LoginHandler.loginState * -1269822085 == 202) {
                            if (checkValue != -290704962) while (true) {}
                            if (!Cache2.nodeCache.stream((byte) -93).available(2, (short) 6303)) return;
                            Cache2.nodeCache.stream((byte) -26).read(Cache2.nodeCache.inBuffer.data, 0, 2, 1546610253);
                            LoginHandler.serverCode = -49102911 * ((Cache2.nodeCache.inBuffer.data[1] & 255) + ((Cache2.nodeCache.inBuffer.data[0] & 255) << 8));
                            LoginHandler.loginState = 1616922119;
                            return;
                        }

                        // State 186 reads the extra data behind codes 29 and 45. Code 29 carries
                        // one byte, stored as worldTypeE. Code 45 carries three: the first becomes
                        // worldTypeE and the next two a big-endian worldTypeD, so bytes 0, 2, 5
                        // give 517. Any other stored code throws IllegalStateException, and every
                        // path ends with the saved code as status.
                        if (LoginHandler.loginState * -1269822085 == 186) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            if (-1967346927 * LoginResponse.code == 29) {
                                if (!Cache2.nodeCache.stream((byte) -107).available(1, (short) 28900)) {
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                    return;
                                }

                                Cache2.nodeCache.stream((byte) -96).read(Cache2.nodeCache.inBuffer.data, 0, 1, -4317983);
                                LoginHandler.worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                            } else {
                                if (-1967346927 * LoginResponse.code != 45) {
                                    throw new IllegalStateException();
                                }
                                if (checkValue != -290704962) while (true) {}
                                if (!Cache2.nodeCache.stream((byte) -52).available(3, (short) 20221)) {
                                    if (checkValue != -290704962) while (true) {}
                                    return;
                                }
                                Cache2.nodeCache.stream((byte) 0).read(Cache2.nodeCache.inBuffer.data, 0, 3, 536892678);
                                LoginHandler.worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                                LoginHandler.worldTypeD = ((Cache2.nodeCache.inBuffer.data[2] & 255) + ((Cache2.nodeCache.inBuffer.data[1] & 255) << 8)) * -1237925683;
                            }

                            LoginHandler.loginState = -2112439758;
                            BlockBuffer.setStatField(-1967346927 * LoginResponse.code, 32775687);
                            Cache2.nodeCache.close((byte) 81);
                            OpcodeB.reset((byte) 51);
                            return;
                        }

                        // State 130 reads a one-byte size into FileCache2.payloadSize, so the
                        // payload that state 146 waits for is at most 255 bytes.
                        if (-1269822085 * LoginHandler.loginState == 130) {
                            if (checkValue != -290704962) return;
                            if (!Cache2.nodeCache.stream((byte) -69).available(1, (short) 26900)) {
                                if (checkValue != -290704962) while (true) {}
                                return;
                            }

                            Cache2.nodeCache.stream((byte) -82).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1003667171);
                            FileCache2.payloadSize = 1965230739 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                            LoginHandler.loginState = 136906774;
                            return;
                        }

                        // State 146 waits for payloadSize bytes in the input buffer, then parses
                        // account and world details whose layout depends on the mode. In mode 209
                        // it reads a short run of flags, the local player index and
                        // ProfileData.extra. It then applies flagNg to the world filter, the
                        // shared scene filter, the renderer and ScriptOps11.settings.
                        if (146 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) return;
                            BitReader buffer = Cache2.nodeCache.inBuffer;
                            worldSetup: {
                                if (-1816142205 * LoginHandler.loginMode == 209) {
                                    if (checkValue != -290704962) while (true) {}
                                    if (!Cache2.nodeCache.stream((byte) -31).available(-86006885 * FileCache2.payloadSize, (short) 13541)) {
                                        if (checkValue != -290704962) while (true) {}
                                        return;
                                    }

                                    Cache2.nodeCache.stream((byte) -62).read(buffer.data, 0, -86006885 * FileCache2.payloadSize, 582206508);
                                    buffer.position = 0;
                                    client.pendingPlayerCount = -361156655 * buffer.readUnsignedByte((short) 27737);
                                    client.accountStatus = -1347339347 * buffer.readUnsignedByte((short) 1345);
                                    boolean chatFilter;
                                    if (buffer.readUnsignedByte((short) 11158) == 1) {
                                        if (checkValue != -290704962) return;
                                        chatFilter = true;
                                    } else chatFilter = false;
                                    client.chatFilterEnabled = chatFilter;
                                    boolean debug;
                                    if (buffer.readUnsignedByte((short) 16610) == 1) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        debug = true;
                                    } else debug = false;
                                    client.debugFlag = debug;
                                    client.accountFlag = buffer.readUnsignedByte((short) 11495) == 1;
                                    boolean blocked;
                                    if (buffer.readUnsignedByte((short) 12278) == 1) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        blocked = true;
                                    } else blocked = false;
                                    client.chatBlocked = blocked;
                                    client.localPlayerIndex = 1047256389 * buffer.readUnsignedShort((byte) 29);
                                    boolean nzFlag;
                                    if (buffer.readUnsignedByte((short) 18004) == 1) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        nzFlag = true;
                                    } else nzFlag = false;
                                    client.flagNz = nzFlag;
                                    ObjectLoader.instanceCount = -110624937 * buffer.readMedium(762867762);
                                    boolean ngFlag;
                                    if (buffer.readUnsignedByte((short) 31786) == 1) {
                                        if (checkValue != -290704962) return;
                                        ngFlag = true;
                                    } else ngFlag = false;
                                    client.flagNg = ngFlag;
                                    ProfileData.extra = buffer.readField(-2129803441);
                                    client.world.getFilter(16711935).setActive(client.flagNg, (short) 4617);
                                    RenderBase.sharedLoader.getSceneChecked(-258696518).getFilter(16711935).setActive(client.flagNg, (short) 4617);
                                    ClientUtil.renderer.setPending(client.flagNg);
                                    ScriptOps11.settings.setEnabled(client.flagNg, -1245493388);
                                } else {
                                    // Lobby layout: after the shared first fields it reads the
                                    // player's rank, server time, a flag byte, several counters,
                                    // the resolver port and the display name. The name is copied
                                    // to ChainedException.username and to both name fields of the
                                    // local player.
                                    if (!Cache2.nodeCache.stream((byte) -110).available(-86006885 * FileCache2.payloadSize, (short) 21694)) {
                                        return;
                                    }
                                    Cache2.nodeCache.stream((byte) -44).read(buffer.data, 0, -86006885 * FileCache2.payloadSize, -79613703);
                                    buffer.position = 0;
                                    client.pendingPlayerCount = -361156655 * buffer.readUnsignedByte((short) 8632);
                                    client.accountStatus = -1347339347 * buffer.readUnsignedByte((short) 23647);
                                    boolean chatFilter;
                                    if (buffer.readUnsignedByte((short) 25097) == 1) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        chatFilter = true;
                                    } else chatFilter = false;
                                    client.chatFilterEnabled = chatFilter;
                                    ObjectLoader.instanceCount = -110624937 * buffer.readMedium(762867762);
                                    ClientHolder.localPlayer.rank = (byte) buffer.readUnsignedByte((short) 12737);
                                    boolean debug;
                                    if (buffer.readUnsignedByte((short) 27348) == 1) {
                                        if (checkValue != -290704962) return;
                                        debug = true;
                                    } else debug = false;
                                    client.debugFlag = debug;
                                    client.accountFlag = buffer.readUnsignedByte((short) 18670) == 1;
                                    PlatformUtils.serverTime = buffer.readLong((byte) -32) * 8736449842284372321L;
                                    // timeOffset combines the server time, the adjusted local time
                                    // and a delta read from the buffer. serverTime has to be read
                                    // on the line above because the delta follows it in the
                                    // buffer.
                                    ArrayFiller.timeOffset = (PlatformUtils.serverTime * 5930296887856841377L - ModeType2.currentTimeAdjusted((byte) 51) - buffer.readTimeDelta(405409181))
                                            * 6963137066534457509L;
                                    // Bit 1 of this byte sets flagNz and bit 2 sets
                                    // ResourceStore.active: flags of 3 make both true, flags of 2
                                    // only the second.
                                    int flags = buffer.readUnsignedByte((short) 16250);
                                    boolean nzFlag;
                                    if (0 != (flags & 1)) {
                                        if (checkValue != -290704962) while (true) {}
                                        nzFlag = true;
                                    } else nzFlag = false;
                                    client.flagNz = nzFlag;
                                    boolean secondFlag;
                                    if ((flags & 2) != 0) {
                                        if (checkValue != -290704962) while (true) {}
                                        secondFlag = true;
                                    } else secondFlag = false;
                                    ResourceStore.active = secondFlag;
                                    ServerState.systemUpdateValue = -1876780059 * buffer.readInt(2025379376);
                                    boolean sessionFlag;
                                    if (buffer.readUnsignedByte((short) 15194) == 1) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        sessionFlag = true;
                                    } else sessionFlag = false;
                                    NodeList.active = sessionFlag;
                                    CodeLookup.nodeVersion = 971536675 * buffer.readInt(1985265153);
                                    LobbyMessages.unread = -1404391757 * buffer.readUnsignedShort((byte) -2);
                                    LobbyRecovery.value = -340454925 * buffer.readUnsignedShort((byte) -69);
                                    TextureResolver.sequenceCounter = -1528144587 * buffer.readUnsignedShort((byte) -20);
                                    EnumState.resolverPort = 1958375357 * buffer.readInt(2138204431);
                                    // A new HostLookup is built from the port just read and run on
                                    // a fresh thread each time this branch runs; the thread is
                                    // started and not joined.
                                    HostLookup.resolver = new HostLookup(EnumState.resolverPort * 1407239061);
                                    new Thread(HostLookup.resolver).start();
                                    ArchiveRef7.lobbyOption = -473023547 * buffer.readUnsignedByte((short) 19479);
                                    LobbyCounters.value = -2130404899 * buffer.readUnsignedShort((byte) 11);
                                    OutgoingMessage.globalCounter = -233669103 * buffer.readUnsignedShort((byte) -50);
                                    boolean headerFlag;
                                    if (buffer.readUnsignedByte((short) 11138) == 1) {
                                        if (checkValue != -290704962) return;
                                        headerFlag = true;
                                    } else headerFlag = false;
                                    ModelHeader.flag = headerFlag;
                                    SlotContext context = ClientHolder.localPlayer;
                                    SlotContext sameContext = ClientHolder.localPlayer;
                                    String name = buffer.readString((byte) 0);
                                    ChainedException.username = name;
                                    sameContext.displayName = name;
                                    context.name = name;
                                    SystemInfo.systemCode = -1099369761 * buffer.readUnsignedByte((short) 8879);
                                    ActionHandler.cacheOffset = 54630053 * buffer.readInt(2017037045);
                                    boolean worldFlag;
                                    if (buffer.readUnsignedByte((short) 22101) == 1) {
                                        if (checkValue != -290704962) while (true) {}
                                        worldFlag = true;
                                    } else worldFlag = false;
                                    client.worldFlag = worldFlag;
                                    // currentWorld is replaced with a new Endpoint on each lobby
                                    // login. A world id of 65535 is overwritten with a constant,
                                    // and the port fields are derived from the id only when the
                                    // handle is not modeLive.
                                    Servers.currentWorld = new Endpoint();
                                    Servers.currentWorld.worldId = 1632273 * buffer.readUnsignedShort((byte) 15);
                                    if (Servers.currentWorld.worldId * -1048770319 == 65535) Servers.currentWorld.worldId = -1632273;
                                    Servers.currentWorld.hostName = buffer.readString((byte) 0);
                                    if (ByteCodec.sharedHandle != Keyboard.modeLive) {
                                        if (checkValue != -290704962) while (true) {}
                                        Servers.currentWorld.portDefault = -2112801344 + Servers.currentWorld.worldId * -1896230313;
                                        Servers.currentWorld.portBase = 1542551931 * Servers.currentWorld.worldId - 718889360;
                                    }

                                    // Outside modeLocal the client switches worlds when gameServer
                                    // does not match defaultWorld. The exception is modeTest with
                                    // a pending player count of 2 or more, which leaves the setup
                                    // block without switching.
                                    if (ByteCodec.sharedHandle != Keyboard.modeLocal) {
                                        if (checkValue != -290704962) return;
                                        if (Keyboard.modeTest == ByteCodec.sharedHandle) {
                                            if (checkValue != -290704962) return;
                                            if (client.pendingPlayerCount * 2106034481 >= 2) break worldSetup;
                                            if (checkValue != -290704962) return;
                                        }
                                        if (!Servers.gameServer.matches(Servers.defaultWorld, 1128322431)) {
                                            if (checkValue != -290704962) return;
                                            WorldSwitcher.switchWorld(-1102417967);
                                        }
                                    }
                                }
                            }

                            // Tell the hosting page to zap or unzap
                            zapHandled: {
                                // zap is called when chatFilterEnabled is set without accountFlag,
                                // or when flagNz is set; otherwise unzap is called, and any error
                                // from unzap is ignored.
                                sendZap: {
                                    if (client.chatFilterEnabled) {
                                        if (checkValue != -290704962) return;
                                        if (!client.accountFlag) break sendZap;
                                        if (checkValue != -290704962) while (true) {}
                                    }
                                    if (!client.flagNz) {
                                        try {
                                            BrowserBridge.callScriptQuiet(MiscUtil.applet, "unzap", (byte) 0);
                                            break zapHandled;
                                        } catch (Throwable ignored) {
                                            break zapHandled;
                                        }
                                    }
                                    if (checkValue != -290704962) throw new IllegalStateException();
                                }
                                try {
                                    // If the zap call throws and autoLogin is set, the applet asks
                                    // its context to show blank.ws, resolved against the code
                                    // base, in the frame named tbi; failures there are ignored
                                    // too.
                                    BrowserBridge.callScriptQuiet(MiscUtil.applet, "zap", (byte) 0);
                                } catch (Throwable zapError) {
                                    if (client.autoLogin) {
                                        if (checkValue != -290704962) throw new IllegalStateException();
                                        try {
                                            MiscUtil.applet.getAppletContext().showDocument(new URL(MiscUtil.applet.getCodeBase(), "blank.ws"), "tbi");
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // Only modeLive forces a full redraw at this point.
                            if (Keyboard.modeLive == ByteCodec.sharedHandle) {
                                client.redrawAll = true;
                            }

                            // Lobby logins finish here: status 2, NodeList.onReconnect, client
                            // state 18 and a cleared currentPacket. Mode 209 instead goes on to
                            // read one more packet header and body.
                            if (-1816142205 * LoginHandler.loginMode != 209) {
                                LoginHandler.loginState = -2112439758;
                                BlockBuffer.setStatField(2, 32775687);
                                NodeList.onReconnect(1855787823);
                                ScreenStateManager.updateClientState(18, 520854787);
                                Cache2.nodeCache.currentPacket = null;
                                return;
                            }
                            LoginHandler.loginState = -1553371911;
                        }

                        // State 163 waits for three header bytes and stores them at the start of
                        // inBuffer, where state 178 parses them.
                        if (163 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) while (true) {}
                            if (!Cache2.nodeCache.stream((byte) -91).available(3, (short) 5143)) {
                                if (checkValue != -290704962) while (true) {}
                                return;
                            }
                            Cache2.nodeCache.stream((byte) -63).read(Cache2.nodeCache.inBuffer.data, 0, 3, 1833771960);
                            LoginHandler.loginState = 1755463286;
                        }

                        // State 178 parses that header from position 0. If hasContinuationChecked
                        // reports a longer id, a fourth byte is first read into index 3. The id
                        // indexes ServerPackets.all(), so an id outside that array throws, and the
                        // following short becomes packetSize.
                        if (178 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            BitReader buffer = Cache2.nodeCache.inBuffer;
                            buffer.position = 0;
                            if (buffer.hasContinuationChecked(-413247453)) {
                                if (checkValue != -290704962) return;
                                if (!Cache2.nodeCache.stream((byte) -104).available(1, (short) 11127)) return;
                                Cache2.nodeCache.stream((byte) -32).read(buffer.data, 3, 1, 19235153);
                            }
                            Cache2.nodeCache.currentPacket = ServerPackets.all(-1185021948)[buffer.readCheckedInt(1794955226)];
                            Cache2.nodeCache.packetSize = -1931145261 * buffer.readUnsignedShort((byte) -4);
                            LoginHandler.loginState = 559067847;
                        }

                        // State 157 reads the packet body, ends the login with status 2 and lets
                        // PlayerSync.initLocalPlayer consume its first part. The remaining bytes
                        // are copied into a new BitReader and queued on client.world, flagged
                        // primaryOnlyB for MAP_REBUILD and bothFlags otherwise. A 100-byte body of
                        // which 40 bytes were consumed queues 60 bytes.
                        if (157 == -1269822085 * LoginHandler.loginState) {
                            if (checkValue != -290704962) return;
                            if (!Cache2.nodeCache.stream((byte) -111).available(-295493541 * Cache2.nodeCache.packetSize, (short) 16149)) {
                                if (checkValue != -290704962) return;
                                return;
                            }

                            Cache2.nodeCache.stream((byte) -19).read(Cache2.nodeCache.inBuffer.data, 0, -295493541 * Cache2.nodeCache.packetSize, 624110288);
                            Cache2.nodeCache.inBuffer.position = 0;
                            int expectedSize = -295493541 * Cache2.nodeCache.packetSize;
                            LoginHandler.loginState = -2112439758;
                            BlockBuffer.setStatField(2, 32775687);
                            NodeList.onReconnect(1855787823);
                            PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, 1861159508);
                            int remaining = expectedSize - 1993162403 * Cache2.nodeCache.inBuffer.position;
                            BitReader rest = new BitReader(remaining);
                            System.arraycopy(Cache2.nodeCache.inBuffer.data, 1993162403 * Cache2.nodeCache.inBuffer.position, rest.data, 0, remaining);
                            // Advancing the position past the copied bytes is what lets the check
                            // below pass. Without it the position would fall short of the expected
                            // size by the copied count, and a RuntimeException would be thrown.
                            Cache2.nodeCache.inBuffer.position += 1982358795 * remaining;
                            if (Cache2.nodeCache.currentPacket == ServerPackets.MAP_REBUILD) {
                                if (checkValue != -290704962) return;
                                client.world.queue(new ClientState3(FlagPair.primaryOnlyB, rest), 818431814);
                            } else
                                client.world.queue(new ClientState3(FlagPair.bothFlags, rest), 1577728047);

                            if (expectedSize != 1993162403 * Cache2.nodeCache.inBuffer.position) {
                                throw new RuntimeException(1993162403 * Cache2.nodeCache.inBuffer.position + " " + expectedSize);
                            }
                            Cache2.nodeCache.currentPacket = null;
                            return;
                        }

                        // Only state 197 goes past this point; any other value ends the call.
                        if (-1269822085 * LoginHandler.loginState != 197) {
                            return;
                        }
                        if (checkValue != -290704962) return;
                        // A packetSize of -2 means the size comes first: two bytes are read and
                        // stored as the real size before the body is awaited. Once the size is
                        // set, a later call skips this step and waits for the body directly.
                        if (-2 == -295493541 * Cache2.nodeCache.packetSize) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            if (!Cache2.nodeCache.stream((byte) 4).available(2, (short) 1840)) {
                                if (checkValue != -290704962) throw new IllegalStateException();
                                return;
                            }
                            Cache2.nodeCache.stream((byte) -9).read(Cache2.nodeCache.inBuffer.data, 0, 2, -830485526);
                            Cache2.nodeCache.inBuffer.position = 0;
                            Cache2.nodeCache.packetSize = -1931145261 * Cache2.nodeCache.inBuffer.readUnsignedShort((byte) 1);
                        }

                        if (!Cache2.nodeCache.stream((byte) -66).available(-295493541 * Cache2.nodeCache.packetSize, (short) 12416)) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            return;
                        }
                        // The body is read in full, the login ends with status 15, and
                        // initLocalPlayer must consume exactly packetSize bytes. A shortfall or
                        // overrun raises a RuntimeException whose message gives the position and
                        // the expected size.
                        Cache2.nodeCache.stream((byte) -119).read(Cache2.nodeCache.inBuffer.data, 0, -295493541 * Cache2.nodeCache.packetSize, 495843);
                        Cache2.nodeCache.inBuffer.position = 0;
                        int expectedSize = -295493541 * Cache2.nodeCache.packetSize;
                        LoginHandler.loginState = -2112439758;
                        BlockBuffer.setStatField(15, 32775687);
                        NodeList.onReconnect(946665764);
                        PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, 1057022037);
                        if (1993162403 * Cache2.nodeCache.inBuffer.position != expectedSize) {
                            if (checkValue != -290704962) while (true) {}
                            throw new RuntimeException(1993162403 * Cache2.nodeCache.inBuffer.position + " " + expectedSize);
                        }

                        Cache2.nodeCache.currentPacket = null;
                        return;
                    } catch (IOException ioException) {
                        Cache2.nodeCache.close((byte) 81);
                        if (-1164228383 * LoginHandler.retryCount < 3) {
                            if (checkValue != -290704962) throw new IllegalStateException();
                            if (-1816142205 * LoginHandler.loginMode == 209) {
                                if (checkValue != -290704962) return;
                                Servers.gameServer.nextPort(-2111398676);
                            } else {
                                Servers.lobbyServer.nextPort(1238593324);
                            }
                            LoginHandler.timeoutTicks = 0;
                            LoginHandler.retryCount += 1063779105;
                            LoginHandler.loginState = -281985513;
                            return;
                        }
                        LoginHandler.loginState = -2112439758;
                        BlockBuffer.setStatField(-4, 32775687);
                        OpcodeB.reset((byte) 96);
                        return;
                    }
                }
                if (checkValue != -290704962) throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.p(" + ')');
        }
    }

    /**
     * Stores the name and its length (scaled) in ArchiveManager. A null name throws
     * NullPointerException at length(), after currentName has already been set to null.
     */
    public static void setCurrentName(String s, int i) {
        try {
            ArchiveManager.currentName = s;
            ArchiveManager.currentNameLength = ArchiveManager.currentName.length() * -1645756155;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oy.z(" + ')');
        }
    }
}
