/*
 * Static handlers for a script interpreter, plus a decoder for per-player bit updates, a
 * static-cache reset and a renderer factory. Script handlers pop arguments from a ScriptState's
 * int or string stack and push results back, or write a definition field or an outgoing packet.
 * The stack pointers are stored scaled: each push or pop adds or subtracts a fixed constant, and
 * each index is the pointer times a paired constant, so edits must reuse those exact constants.
 * readPlayerUpdate decodes one player's slot from a BitReader relative to the world's base
 * coordinate, and either applies a move at once or parks it for a pending player. Each method
 * rethrows RuntimeExceptions through ExceptionWrapper with a per-method tag.
 */
package unnamed;

import java.awt.Canvas;

public class ScriptDispatcher {

    static final void pushUtcTimestamp(ScriptState state, int guard) {
        try {
            // Pops one int counted in minutes; the long literal 60000L makes the product a long,
            // so 1,000,000 minutes becomes 60,000,000,000 milliseconds instead of overflowing. The
            // renderer's time-zone offset is passed to the formatter, and " UTC" is appended
            // before the string is pushed.
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = SceneLocation2.formatTimestamp(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * 60000L, ClientUtils.renderer.getTimeZoneOffset((byte) -98), true, (byte) -104) + " UTC";
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.abt(" + ')');
        }
    }

    // Reads one player's update: 0 removes the player, 1 and 2 step by one or two tiles, 3 moves by an offset or to an absolute tile.
    static void readPlayerUpdate(BitReader reader, int playerIndex, int guard) {
        try {
            // Base coordinate of the loaded area; historyX and historyY are relative to it, and
            // adding the base gives the absolute tiles used by the packed snapshot and the 30-bit
            // move.
            Coord base = client.world.getBaseCoord(1105212865);
            // The first bit flags the player as pending: its index is appended to
            // PlayerSync.pendingIndices. In the move cases, the target tile is then stored in
            // extraValue and timeoutTicks with flagHit set, instead of being applied through
            // processClickAt.
            boolean pending = reader.readBits(1, -1474568692) == 1;
            if (pending) {
                // Callers must pass guard below -207325469; at or above it, this method loops
                // forever, throws IllegalStateException or returns early at many of its branches.
                if (guard >= -207325469) {
                    while (true) {
                    }
                }
                PlayerSync.pendingIndices[(PlayerSync.pendingCount += 1793099297) * 833388001 - 1] = playerIndex;
            }

            int updateType = reader.readBits(2, -1444362620);
            SlotContext player = client.playerList[playerIndex];
            if (updateType == 0) {
                if (guard >= -207325469) {
                    while (true) {
                    }
                }
                // Removing a pending player only clears flagHit and keeps the slot; removing the
                // local player's own index throws, and the catch below wraps that exception.
                if (pending) {
                    player.flagHit = false;
                } else if (playerIndex == 873082253 * client.localPlayerIndex) {
                    throw new RuntimeException();
                } else {
                    // Before the slot is emptied, a snapshot goes to PlayerSync.npcSlots: the
                    // packed tile, the update time or appearance value, the retained value, and
                    // the combat and lock flags.
                    ActionDispatch action = PlayerSync.npcSlots[playerIndex] = new ActionDispatch();
                    // Packs (absolute x >> 6) << 14, plane << 28 and absolute y >> 6; + binds
                    // tighter than >>, so the sums are what gets shifted. Example: x 3200, y 3264
                    // and plane 1 give 819200 + 268435456 + 51 = 269254707.
                    int packed = (client.playerList[playerIndex].historyX[0] + base.x * -631072051 >> 6 << 14) + (client.playerList[playerIndex].plane << 28) + (client.playerList[playerIndex].historyY[0] + base.y * -202071359 >> 6);
                    action.width = packed * 952594293;
                    if (-1 != player.updateTime * -1136417185) {
                        action.depth = client.playerList[playerIndex].updateTime * -485038743;
                    } else {
                        action.depth = client.playerList[playerIndex].appearance.getValue((byte) -89) * 274544951;
                    }

                    action.height = client.playerList[playerIndex].retainedValue * 1108876819;
                    action.active = client.playerList[playerIndex].inCombat;
                    action.ready = client.playerList[playerIndex].isLocked;
                    // Entries with a positive dirty count are released before the slot is nulled,
                    // while the player object can still be reached through it.
                    if (player.dirtyCount * 13697955 > 0) {
                        SpriteFactory.releaseEntry(player, -996412379);
                    }

                    client.playerList[playerIndex] = null;
                    // One more bit says whether further data for this same index follows;
                    // LocType.readPlayerUpdate reads that data.
                    if (reader.readBits(1, -1744094908) != 0) {
                        LocType.readPlayerUpdate(reader, playerIndex, (byte) 20);
                    }

                }
            } else {
                int code;
                int xOrTurn;
                int yOrDeltaX;
                if (updateType == 1) {
                    if (guard >= -207325469) {
                        while (true) {
                        }
                    }
                    // Three bits pick one of the eight neighbouring tiles: codes 0 to 2 are row
                    // y-1 with x-1, x, x+1; 3 and 4 are x-1 and x+1; 5 to 7 are row y+1. Example:
                    // code 4 moves from (10, 10) to (11, 10).
                    code = reader.readBits(3, -1773363032);
                    int x = player.historyX[0];
                    yOrDeltaX = player.historyY[0];
                    if (0 == code) {
                        --x;
                        --yOrDeltaX;
                    } else if (1 == code) {
                        --yOrDeltaX;
                    } else if (code == 2) {
                        ++x;
                        --yOrDeltaX;
                    } else if (code == 3) {
                        --x;
                    } else if (code == 4) {
                        ++x;
                    } else if (5 == code) {
                        --x;
                        ++yOrDeltaX;
                    } else if (code == 6) {
                        ++yOrDeltaX;
                    } else if (code == 7) {
                        ++x;
                        ++yOrDeltaX;
                    }

                    if (pending) {
                        player.extraValue = -1431381285 * x;
                        player.timeoutTicks = -1848407339 * yOrDeltaX;
                        player.flagHit = true;
                    } else {
                        player.processClickAt(x, yOrDeltaX, PlayerSync.facings[playerIndex], 1587928358);
                    }

                } else if (updateType == 2) {
                    // Four bits pick one of the sixteen tiles two steps away. Codes 0 to 4 are row
                    // y-2 with x from -2 to +2; 5 and 6 are (x-2, y-1) and (x+2, y-1); 7 and 8 are
                    // x-2 and x+2 on the same row; 9 and 10 do the same at y+1; 11 to 15 are row
                    // y+2 from x-2 to x+2.
                    code = reader.readBits(4, -1386463683);
                    xOrTurn = player.historyX[0];
                    yOrDeltaX = player.historyY[0];
                    if (0 == code) {
                        xOrTurn -= 2;
                        yOrDeltaX -= 2;
                    } else if (code == 1) {
                        if (guard >= -207325469) {
                            return;
                        }
                        --xOrTurn;
                        yOrDeltaX -= 2;
                    } else if (code == 2) {
                        if (guard >= -207325469) {
                            while (true) {
                            }
                        }
                        yOrDeltaX -= 2;
                    } else if (code == 3) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        ++xOrTurn;
                        yOrDeltaX -= 2;
                    } else if (code == 4) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        xOrTurn += 2;
                        yOrDeltaX -= 2;
                    } else if (code == 5) {
                        if (guard >= -207325469) {
                            return;
                        }
                        xOrTurn -= 2;
                        --yOrDeltaX;
                    } else if (code == 6) {
                        xOrTurn += 2;
                        --yOrDeltaX;
                    } else if (code == 7) {
                        if (guard >= -207325469) {
                            while (true) {
                            }
                        }
                        xOrTurn -= 2;
                    } else if (8 == code) {
                        if (guard >= -207325469) {
                            while (true) {
                            }
                        }
                        xOrTurn += 2;
                    } else if (9 == code) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        xOrTurn -= 2;
                        ++yOrDeltaX;
                    } else if (10 == code) {
                        if (guard >= -207325469) {
                            while (true) {
                            }
                        }
                        xOrTurn += 2;
                        ++yOrDeltaX;
                    } else if (code == 11) {
                        xOrTurn -= 2;
                        yOrDeltaX += 2;
                    } else if (code == 12) {
                        if (guard >= -207325469) {
                            while (true) {
                            }
                        }
                        --xOrTurn;
                        yOrDeltaX += 2;
                    } else if (code == 13) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        yOrDeltaX += 2;
                    } else if (code == 14) {
                        ++xOrTurn;
                        yOrDeltaX += 2;
                    } else if (code == 15) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        xOrTurn += 2;
                        yOrDeltaX += 2;
                    }

                    if (pending) {
                        if (guard >= -207325469) {
                            return;
                        }
                        player.extraValue = -1431381285 * xOrTurn;
                        player.timeoutTicks = yOrDeltaX * -1848407339;
                        player.flagHit = true;
                    } else {
                        player.processClickAt(xOrTurn, yOrDeltaX, PlayerSync.facings[playerIndex], 1395511917);
                    }

                } else if (reader.readBits(1, -1479901998) == 0) {
                    if (guard >= -207325469) {
                        throw new IllegalStateException();
                    }
                    // Bits 10-11 give the plane change, bits 5-9 dx and bits 0-4 dy; each 5-bit
                    // value above 15 has 32 subtracted, which gives -16 to 15. Example: 1150 gives
                    // plane +1, dx 3 and dy 30 - 32 = -2.
                    code = reader.readBits(12, -851928770);
                    xOrTurn = code >> 10;
                    yOrDeltaX = code >> 5 & 31;
                    if (yOrDeltaX > 15) {
                        yOrDeltaX -= 32;
                    }

                    int deltaY = code & 31;
                    if (deltaY > 15) {
                        deltaY -= 32;
                    }

                    int x = player.historyX[0] + yOrDeltaX;
                    int y = player.historyY[0] + deltaY;
                    if (pending) {
                        player.extraValue = x * -1431381285;
                        player.timeoutTicks = -1848407339 * y;
                        player.flagHit = true;
                    } else {
                        player.processClickAt(x, y, PlayerSync.facings[playerIndex], 1969055265);
                    }

                    // The plane change is added to plane modulo 4. mode copies the result and is
                    // bumped by one when the destination tile is blocked.
                    player.plane = player.mode = (byte) (player.plane + xOrTurn & 3);
                    if (client.world.getCollisionMap((byte) 59).isBlocked(x, y, 685333841)) {
                        player.mode++;
                    }

                    // The main player's plane is copied to WorldState.matchedFrames only when it
                    // differs.
                    if (873082253 * client.localPlayerIndex == playerIndex && WorldState.matchedFrames * 986405007 != player.plane) {
                        WorldState.matchedFrames = player.plane * 1045087855;
                    }

                } else {
                    // Bits 28-29 give the plane change, and two 14-bit fields give dx and dy. The
                    // move is applied in absolute coordinates masked to 0..16383, then the base is
                    // subtracted again, so the move wraps: absolute x 16380 plus 10 becomes 6.
                    code = reader.readBits(30, -2119050282);
                    xOrTurn = code >> 28;
                    yOrDeltaX = code >> 14 & 16383;
                    int deltaY = code & 16383;
                    int x = (player.historyX[0] + base.x * -631072051 + yOrDeltaX & 16383) - -631072051 * base.x;
                    int y = (player.historyY[0] + base.y * -202071359 + deltaY & 16383) - -202071359 * base.y;
                    if (pending) {
                        if (guard >= -207325469) {
                            throw new IllegalStateException();
                        }
                        player.extraValue = x * -1431381285;
                        player.timeoutTicks = y * -1848407339;
                        player.flagHit = true;
                    } else {
                        player.processClickAt(x, y, PlayerSync.facings[playerIndex], 1568537474);
                    }

                    // Same plane and mode rule as in the 12-bit case above.
                    player.plane = player.mode = (byte) (player.plane + xOrTurn & 3);
                    if (client.world.getCollisionMap((byte) 49).isBlocked(x, y, 640961614)) {
                        if (guard >= -207325469) {
                            return;
                        }
                        player.mode++;
                    }

                    // Unlike the 12-bit case, the local player's plane is copied here without
                    // first comparing it.
                    if (873082253 * client.localPlayerIndex == playerIndex) {
                        if (guard >= -207325469) {
                            return;
                        }
                        WorldState.matchedFrames = 1045087855 * player.plane;
                    }

                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.v(" + ')');
        }
    }

    static void clearStatics(int guard) {
        try {
            // Drops these fifteen static references so the objects they held can be garbage
            // collected once nothing else refers to them; any read of these fields afterwards sees
            // null until they are assigned again.
            PingMonitor.nativeBase = null;
            OpKind.debugFont = null;
            OpKind.defaultHandler = null;
            ClientHolder2.primary = null;
            ClientHolder2.secondary = null;
            ClientUtils2.sprites = null;
            Archive2.orbSprites = null;
            ClippedRasterizer.markerSprites = null;
            SceneLoader3.cachedEntries = null;
            ClientHolder2.crossSprites = null;
            DefinitionCache.cachedArray = null;
            ClientHolder2.tertiary = null;
            ClientHolder2.quaternary = null;
            IconSprites.cachedModel = null;
            SlotSelection.spriteCache = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.n(" + ')');
        }
    }

    final static void setFieldFromStack(ObjectDefinition definition, TileGroup group, ScriptState state, byte guard) {
        try {
            // Pops one string. When ArchiveManager.popIntArray returns non-null for it, the
            // string's last character is cut before the script arguments are built; an empty
            // string would make substring throw there.
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (ArchiveManager.popIntArray(text, state, -562798131) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // dirty is set only after the new value is stored; if building the arguments throws,
            // neither field changes.
            definition.stringValue = Archive.buildScriptArgs(text, state, -1064500952);
            definition.dirty = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.op(" + ')');
        }
    }

    static final void sendStatePacket(ScriptState state, int guard) {
        try {
            // The packet takes this sender's cipher and is queued on the same sender at the end.
            PacketSender sender = MiscHelper.pickActiveView(2086501283);
            CachedNode packet = PacketFactory.create(ObjectTypeTable.type32, sender.cipher, 281711302);
            packet.data.writeHeader(0, (byte) -70);
            // start is read after the first header, so the size later passed to setLength covers
            // the second header, the input source index and the applied data, but not the first
            // header.
            int start = 1993162403 * packet.data.position;
            packet.data.writeHeader(0, (byte) -68);
            packet.data.writeInt(state.inputSource.index * 1291424321, (byte) -68);
            state.inputSource.data.applyWith(packet.data, state.inputSource.values, 558086258);
            // Back-fills the size once all data is written; any write added after this line would
            // not be counted.
            packet.data.setLength(1993162403 * packet.data.position - start, (byte) 0);
            sender.insertPacket(packet, 1291692629);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.adz(" + ')');
        }
    }

    public static RenderContext createRenderer(Canvas canvas, TileSampler sampler, int width, int height, byte guard) {
        try {
            // Only constructs the RenderState; the declared return type exposes it as a
            // RenderContext.
            return new RenderState(canvas, sampler, width, height);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.h(" + ')');
        }
    }

    // Pops two ints and pushes the integer root of the first by the second.
    static final void pushPower(ScriptState state, int guard) {
        try {
            state.intStackPointer -= 1913051370;
            // base sits in the lower of the two popped slots, with degree directly above it.
            int base = state.intStack[-1511128099 * state.intStackPointer];
            int degree = state.intStack[state.intStackPointer * -1511128099 + 1];
            // Zero base is tested first, so 0 with degree 0 gives 0; otherwise degree 0 pushes
            // Integer.MAX_VALUE instead of computing a root.
            if (base == 0) {
                // Callers must pass guard below -33774310; otherwise the zero-base case throws and
                // the zero-degree case returns without pushing.
                if (guard >= -33774310) {
                    throw new IllegalStateException();
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            } else if (0 == degree) {
                if (guard >= -33774310) {
                    return;
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = Integer.MAX_VALUE;
            } else {
                // The cast truncates toward zero: base 16 and degree 2 give 4, and base 10 and
                // degree 2 give 3. A negative degree with a base above 1 gives a fraction that
                // becomes 0. A negative base gives NaN for any degree but 1 or -1, and NaN casts
                // to 0.
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) Math.pow(base, 1.0D / degree);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "tg.zc(" + ')');
        }
    }

    ScriptDispatcher() {
    }

    /**
     * Four distinct instances are created when the class loads; no instance fields are declared,
     * so they differ only by identity.
     */
    public static final ScriptDispatcher instance = new ScriptDispatcher();
    public static final ScriptDispatcher altInstance = new ScriptDispatcher();
    public static final ScriptDispatcher lazyInstance = new ScriptDispatcher();
    public static final ScriptDispatcher spareInstance = new ScriptDispatcher();
}
