/*
 * Decodes a single requirement entry from the archive group for ScriptType.NULL, and hosts static
 * helpers for script ops, client state changes, clipped drawing and music switching.
 * updateClientState is the longest path. It compares the requested game state with
 * client.gameState and runs the session and readiness checks. It then closes or resets world data,
 * switches audio and clears the model cache as the target needs, and writes the new state only at
 * the end. runScriptCall and runSpecialOp pop a packed component id and split it the same way as
 * the helpers in ObjectDefinition4.
 */
package unnamed;

public class ScreenStateManager {

    /**
     * Set by opcode 1; stays null when the record has no opcode 1.
     */
    public RequirementCheck entries;
    static GlyphData[] layers;

    /**
     * Only opcode 1 carries data; any other nonzero opcode reads nothing, and the loop reads the
     * next byte as an opcode.
     */
    void decodeBody(PacketReader var1) {
        while (true) {
            int var2 = var1.readOpcode((short)14022);
            if (0 == var2) {
                break;
            }

            if (var2 == 1) {
                this.entries = ScriptOps2.selectHandler(var1);
            }
        }
    }

    /**
     * Same loop as decodeBody. var2 is never consulted, so the constructor's argument has no
     * effect on decoding.
     */
    void decodeChecked(PacketReader var1, int var2) {
        try {
            while (true) {
                int var3 = var1.readOpcode((short)13962);
                if (0 == var3) {
                    break;
                }

                if (var3 == 1) {
                    this.entries = ScriptOps2.selectHandler(var1);
                }
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qh.h(" + ')');
        }
    }

    /**
     * Decoding completes inside the constructor, so entries is set, or left null, once it returns.
     */
    public ScreenStateManager(Archive var1) {
        try {
            byte[] var2 = var1.getGroupData(ScriptType.NULL.opcodeId * 2142379807, -2036184404);
            PacketReader var3 = new PacketReader(var2);
            this.decodeChecked(var3, 1135133684);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qh.<init>(" + ')');
        }
    }

    /**
     * The high 16 bits of the popped id pick the TileGroup and the full id picks the definition;
     * both go to ScriptCommands.applyMenuState.
     */
    static final void runScriptCall(ScriptState var0, int var1) {
        try {
            int var2 = var0.intStack[(var0.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition var3 = Codec.getEntry(var2, -1886482524);
            TileGroup var4 = Tables2.scriptTable[var2 >> 16];
            ScriptCommands.applyMenuState(var3, var4, var0, -1091686416);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "qh.ht(" + ')');
        }
    }

    /**
     * var0 is the requested game state. Requesting the current state returns at once with nothing
     * changed. Otherwise the steps below run in order, and any early return leaves
     * client.gameState at its old value.
     */
    public static void updateClientState(int var0, int var1) {
        try {
            if (var0 == -922924271 * client.gameState) {
                if (var1 != 520854787) {
                    while (true) {
                    }
                }

                return;
            }

            // Reset on every real change, even when a later check returns before the new state is
            // stored.
            client.frameCounter = 0;
            if (15 != var0) {
                if (var1 != 520854787) {
                    while (true) {
                    }
                }

                if (var0 == 14) {
                    ObjectCache2.hasActiveSession(-659108595);
                }
            } else {
                // Entering state 14 or 15 calls hasActiveSession here; the result is ignored.
                ObjectCache2.hasActiveSession(-659108595);
            }

            // Every target except 15 closes any open worldData and nulls it, so a later call finds
            // null and does not close it twice.
            if (var0 != 15) {
                if (var1 != 520854787) {
                    throw new IllegalStateException();
                }

                if (null != ClientCore.worldData) {
                    if (var1 != 520854787) {
                        throw new IllegalStateException();
                    }

                    ClientCore.worldData.close(696705562);
                    ClientCore.worldData = null;
                }
            }

            // For state 17 the reset flag is true when the current state is 6 or 1. Otherwise it
            // is true only when the shared table's group id differs from the root interface.
            if (var0 == 17) {
                if (var1 != 520854787) {
                    return;
                }

                boolean var2;
                if (6 != client.gameState * -922924271) {
                    if (var1 != 520854787) {
                        return;
                    }

                    if (1 != -922924271 * client.gameState) {
                        if (SharedTable.sharedTable.groupId * -1188257165 == 776314595 * client.rootInterface) {
                            var2 = false;
                        } else {
                            if (var1 != 520854787) {
                                return;
                            }

                            var2 = true;
                        }
                    } else {
                        var2 = true;
                    }
                } else {
                    var2 = true;
                }

                SceneSetup.resetGameState(var2, -1735940953);
            }

            // For state 18 the flag is whether the shared table's type id differs from the root
            // interface.
            if (var0 == 18) {
                SceneSetup.resetGameState(-1291176743 * SharedTable.sharedTable.typeId != client.rootInterface * 776314595, -1735940953);
            }

            // States 11 and 12 need the client to be ready; 8, and 7 unless coming from 13, need an active session.
            readyCheck: {
                if (var0 != 11) {
                    if (var1 != 520854787) {
                        throw new IllegalStateException();
                    }

                    if (var0 != 12) {
                        sessionCheck: {
                            if (8 != var0) {
                                if (var1 != 520854787) {
                                    while (true) {
                                    }
                                }

                                if (var0 == 7) {
                                    if (var1 != 520854787) {
                                        while (true) {
                                        }
                                    }

                                    if (13 != -922924271 * client.gameState) {
                                        if (var1 != 520854787) {
                                            throw new IllegalStateException();
                                        }

                                        break sessionCheck;
                                    }
                                }

                                if (var0 == 1) {
                                    // Only state 1 resets the rasteriser; the other states that
                                    // reach here skip both readiness and session checks.
                                    Rasteriser.resetStateA();
                                }

                                break readyCheck;
                            }
                        }

                        // Without an active session the change is dropped, though the frame
                        // counter and worldData steps above have already run.
                        if (!ObjectCache2.hasActiveSession(-659108595)) {
                            return;
                        }

                        break readyCheck;
                    }

                    if (var1 != 520854787) {
                        while (true) {
                        }
                    }
                }

                // States 11 and 12 are dropped the same way when the client is not ready.
                if (!ClientUtils2.isClientReady(-1265367919)) {
                    if (var1 != 520854787) {
                        throw new IllegalStateException();
                    }

                    return;
                }
            }

            // Targets that pass isValidFlag reset the world and call ResourceCache3.resetGameState
            // with true.
            if (ClientUtils3.isValidFlag(var0, (byte)-77)) {
                if (var1 != 520854787) {
                    throw new IllegalStateException();
                }

                client.world.reset(-416594409);
                ResourceCache3.resetGameState(true, -2047565108);
            }

            // States 4 and 17 call ScriptOps2.ensureIdleState.
            if (4 != var0) {
                if (var1 != 520854787) {
                    return;
                }

                if (var0 == 17) {
                    if (var1 != 520854787) {
                        while (true) {
                        }
                    }

                    ScriptOps2.ensureIdleState(-1666984271);
                }
            } else {
                ScriptOps2.ensureIdleState(-1666984271);
            }

            // var3 is 1 when the target is 9, passes isValidFlag or is a special kind, and 0
            // otherwise; var4 applies the same test to the current state.
            int var3;
            if (9 != var0) {
                if (var1 != 520854787) {
                    throw new IllegalStateException();
                }

                if (!ClientUtils3.isValidFlag(var0, (byte)-48)) {
                    if (var1 != 520854787) {
                        return;
                    }

                    if (!Oscillator.isSpecialKind(var0, -886649630)) {
                        var3 = 0;
                    } else {
                        if (var1 != 520854787) {
                            while (true) {
                            }
                        }

                        var3 = 1;
                    }
                } else {
                    var3 = 1;
                }
            } else {
                var3 = 1;
            }

            int var4;
            if (9 != -922924271 * client.gameState) {
                if (var1 != 520854787) {
                    return;
                }

                if (!ClientUtils3.isValidFlag(client.gameState * -922924271, (byte)-17)) {
                    if (var1 != 520854787) {
                        while (true) {
                        }
                    }

                    if (!Oscillator.isSpecialKind(-922924271 * client.gameState, -606503243)) {
                        var4 = 0;
                    } else {
                        if (var1 != 520854787) {
                            return;
                        }

                        var4 = 1;
                    }
                } else {
                    var4 = 1;
                }
            } else {
                var4 = 1;
            }

            // Audio changes only when that test flips. Going from a 0 state to a 1 state copies
            // selectedId into pendingItemId and starts a load of it at the slotFive level if that
            // level is nonzero, else sets mode 2, and then unmutes. Going from 1 to 0 sets mode 2
            // and mutes.
            if (var4 != var3) {
                if (var3 != 0) {
                    if (var1 != 520854787) {
                        while (true) {
                        }
                    }

                    EffectManager.pendingItemId = EffectManager.selectedId * -1736365945;
                    if (ClientState3.sharedState.slotFive.getLevel((byte)87) != 0) {
                        if (var1 != 520854787) {
                            throw new IllegalStateException();
                        }

                        ClientState.startLoad(2, Archives.current, -1497709887 * EffectManager.selectedId, 0, ClientState3.sharedState.slotFive.getLevel((byte)123), false);
                        FastPixelWriter.reset(806588013);
                    } else {
                        PixelFormat.setMode(2, (short)-15748);
                    }

                    SfxState.mixer.setMuted(false, 807802441);
                } else {
                    PixelFormat.setMode(2, (short)-5936);
                    SfxState.mixer.setMuted(true, 1634325365);
                }
            }

            // The model cache is cleared for targets 14 and 15 and for any target that passes
            // isValidFlag.
            if (!ClientUtils3.isValidFlag(var0, (byte)-17)) {
                if (var1 != 520854787) {
                    return;
                }

                if (15 == var0) {
                    ByteIntSetting.modelCache.clearCache();
                } else if (var1 != 520854787) {
                    return;
                } else if (14 == var0) {
                    if (var1 != 520854787) {
                        throw new IllegalStateException();
                    }

                    ByteIntSetting.modelCache.clearCache();
                }
            } else {
                ByteIntSetting.modelCache.clearCache();
            }

            // Stored last, so every read of client.gameState above saw the previous state.
            client.gameState = var0 * -473627151;
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "qh.fd(" + ')');
        }
    }

    /**
     * var0 and var1 are the centre and var2 the half-width. drawBlurredRegion can run only when
     * the square from var0 - var2 to var0 + var2 and var1 - var2 to var1 + var2 lies inside all
     * four clip edges; any edge outside sends it to drawRasterSpan. With clip edges 0 and 100,
     * var0 = 50 and var2 = 10 span 40 to 60 and fit, while var0 = 5 reaches -5 and does not.
     */
    static final void drawClippedRect(int var0, int var1, int var2, int var3, int var4, int var5, int var6) {
        try {
            if (var0 - var2 >= DefaultMetrics.clipLeft * 334973857) {
                if (var6 <= 512489947) {
                    return;
                }

                if (var2 + var0 <= -1314184171 * DefaultMetrics.clipRight && var1 - var2 >= -1173741243 * DefaultMetrics.clipTop && var1 + var2 <= 2083002123 * DefaultMetrics.clipBottom) {
                    if (var6 <= 512489947) {
                        return;
                    }

                    Opcodes.drawBlurredRegion(var0, var1, var2, var3, var4, var5, (byte)35);
                    return;
                }
            }

            NodeRing.drawRasterSpan(var0, var1, var2, var3, var4, var5, -1959354015);
        } catch (RuntimeException var8) {
            throw ExceptionWrapper.wrapException(var8, "qh.q(" + ')');
        }
    }

    /**
     * Same id split as runScriptCall, routed to RectPainter.popBoolToFlag.
     */
    static final void runSpecialOp(ScriptState var0, int var1) {
        try {
            int var2 = var0.intStack[(var0.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition var3 = Codec.getEntry(var2, -1943713375);
            TileGroup var4 = Tables2.scriptTable[var2 >> 16];
            RectPainter.popBoolToFlag(var3, var4, var0, (byte)-69);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "qh.ex(" + ')');
        }
    }

    public static void applyZoomTo(MusicPlayer var0, int var1, byte var2) {
        try {
            // Scales var1 by mixer volume over 256. For example, var1 = 256 at volume 128 gives
            // 128. A null player stops the music at once instead of switching.
            int var3 = var1 * ClientState3.sharedState.slotFour.getLevel((byte)41) >> 8;
            if (var0 == null) {
                if (var2 != 13) {
                    throw new IllegalStateException();
                }

                SocketConnection.clearStaticCaches(-1458915023);
            } else {
                // Passes the scaled level on, then releases ModelLoader3 state; only this non-null
                // path does so.
                ConfigData.switchInterface(var0, var3, 133581720);
                ModelLoader3.releaseState(-1183914784);
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qh.y(" + ')');
        }
    }
}
