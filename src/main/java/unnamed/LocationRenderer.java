/*
 * Draws the map marks for the locations on one tile and carries several small script-op handlers.
 * drawLocations makes three lookups at the same coordinates in the world's location layer and
 * resolves each hit to a loc definition through the world's loc cache. It then either draws that
 * definition's map-scene sprite or, for wall shapes, draws short segments inside a 4-pixel cell,
 * with the side chosen by the rotation. The handlers pop a value from a ScriptState's int stack or
 * pick its active layer frame, then pass it on to other classes. Instances only hold a tag and a
 * name set at construction.
 */
package unnamed;

public final class LocationRenderer {

    /**
     * Volatile so a write on one thread is seen by readers on another; the constructor sets it to
     * a fixed value.
     */
    public volatile int tag;
    volatile String name;

    /**
     * Each method here catches RuntimeException and rethrows it through
     * ExceptionWrapper.wrapException with a label for that method, so the stack trace names where
     * it failed.
     */
    LocationRenderer(String var1) {
        try {
            this.tag = 871629895;
            this.name = var1;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "qj.<init>(" + ')');
        }
    }

    /**
     * Uses the secondary layer frame when useSecondaryLayer is set, else the primary one, and
     * hands that frame's entry and store, with the state, to RectPainter.popBoolToFlag.
     */
    static final void dispatchWidgetAction(ScriptState var0, byte var1) {
        try {
            ScriptFrame var2 = var0.useSecondaryLayer ? var0.secondaryLayer : var0.primaryLayer;
            RectPainter.popBoolToFlag(var2.entry, var2.store, var0, (byte)-127);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qj.ev(" + ')');
        }
    }

    /**
     * Chooses the frame the same way as dispatchWidgetAction but routes it to
     * MiscUtil2.setEntityBounds instead.
     */
    static final void dispatchWidgetOption(ScriptState var0, byte var1) {
        try {
            ScriptFrame var2;
            if (var0.useSecondaryLayer) {
                if (var1 <= -1) {
                    while (true) {
                    }
                }

                var2 = var0.secondaryLayer;
            } else {
                var2 = var0.primaryLayer;
            }

            MiscUtil2.setEntityBounds(var2.entry, var2.store, var0, (byte)14);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "qj.ey(" + ')');
        }
    }

    /**
     * Pops the top int from the script's int stack and passes it, with the definition and the
     * fixed value 10, to ScriptCommandHandler.updateFlowCounts.
     */
    static final void runPlayerOp(ObjectDefinition var0, ScriptState var1, short var2) {
        try {
            int var3 = var1.intStack[(var1.intStackPointer -= -1190957963) * -1511128099];
            ScriptCommandHandler.updateFlowCounts(var0, 10, var3, var1, (byte)-59);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "qj.kn(" + ')');
        }
    }

    /**
     * Any nonzero popped int means muted and zero means unmuted. When no mixer exists yet, the
     * value is still popped and then dropped, so the stack shrinks by one either way.
     */
    static final void setMusicMuted(ScriptState var0, int var1) {
        try {
            boolean var2;
            if (var0.intStack[(var0.intStackPointer -= -1190957963) * -1511128099] != 0) {
                if (var1 == -231401469) {
                    throw new IllegalStateException();
                }

                var2 = true;
            } else {
                var2 = false;
            }

            if (null == SfxState.mixer) {
                if (var1 == -231401469) {
                    throw new IllegalStateException();
                }

                return;
            }

            SfxState.mixer.setMuted(var2, -128528229);
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "qj.cx(" + ')');
        }
    }

    /**
     * var1 to var3 locate the tile for all three lookups. var4 and var5 give the corner pixel from
     * which offsets of 0 to 3 are drawn. var6 is the segment colour, and var7 replaces it for locs
     * whose interactType is positive.
     */
    static void drawLocations(RenderContext var0, int var1, int var2, int var3, int var4, int var5, int var6, int var7, byte var8) {
        try {
            Actor2 var9 = client.world.getLocationLayer(-587117856);
            ChannelBuffer var10 = (ChannelBuffer)var9.findLocation(var1, var2, var3, 1565938131);
            MapTile var12;
            int var13;
            int var14;
            if (var10 != null) {
                if (var8 == 10) {
                    throw new IllegalStateException();
                }

                var12 = client.world.getLocCache(16711935).getLoc(var10.getValue(-1180341891), (byte)-30);
                // Only the low two bits are kept, giving a rotation from 0 to 3; a slot value of 6
                // gives 6 & 3 = 2.
                var13 = var10.getSlot(1168156525) & 3;
                // Shape code, compared below against the Viewport2 wall codes; a shape matching
                // none of them draws nothing in this branch.
                var14 = var10.findByte((byte)-1);
                // A loc with a map-scene id other than -1 is shown by its sprite alone and gets no
                // wall segments.
                if (-1 != var12.mapSceneId * 2106882233) {
                    if (var8 == 10) {
                        return;
                    }

                    RenderStateD.drawSprite(var0, var12, var13, var4, var5, 1950857900);
                } else {
                    int var15 = var6;
                    if (var12.interactType * 1072021085 > 0) {
                        if (var8 == 10) {
                            return;
                        }

                        var15 = var7;
                    }

                    // Entered for STRAIGHT_WALL and L_WALL only. Rotations 0 and 2 call fillRectB
                    // at x offsets 0 and 3, and rotations 1 and 3 call drawRectShort at y offsets
                    // 0 and 3, so opposite rotations mark opposite sides of the cell.
                    drawWall: {
                        if (Viewport2.STRAIGHT_WALL.code * -705657309 != var14) {
                            if (var8 == 10) {
                                throw new IllegalStateException();
                            }

                            if (var14 != -705657309 * Viewport2.L_WALL.code) {
                                break drawWall;
                            }

                            if (var8 == 10) {
                                throw new IllegalStateException();
                            }
                        }

                        if (0 == var13) {
                            if (var8 == 10) {
                                return;
                            }

                            var0.fillRectB(var4, var5, 4, var15, 1877135900);
                        } else if (var13 == 1) {
                            if (var8 == 10) {
                                throw new IllegalStateException();
                            }

                            var0.drawRectShort(var4, var5, 4, var15, (short)27647);
                        } else if (var13 == 2) {
                            if (var8 == 10) {
                                return;
                            }

                            var0.fillRectB(3 + var4, var5, 4, var15, 1877135900);
                        } else if (3 == var13) {
                            if (var8 == 10) {
                                return;
                            }

                            var0.drawRectShort(var4, var5 + 3, 4, var15, (short)25735);
                        }
                    }

                    // A corner is a single pixel placed by rotation: 0 at (x, y), 1 at (x+3, y), 2
                    // at (x+3, y+3), 3 at (x, y+3).
                    if (var14 == -705657309 * Viewport2.WALL_CORNER.code) {
                        if (var8 == 10) {
                            throw new IllegalStateException();
                        }

                        if (var13 == 0) {
                            if (var8 == 10) {
                                throw new IllegalStateException();
                            }

                            var0.drawSpriteFast(var4, var5, 1, 1, var15, -1871778191);
                        } else if (1 == var13) {
                            if (var8 == 10) {
                                while(true) {
                                }
                            }

                            var0.drawSpriteFast(var4 + 3, var5, 1, 1, var15, -1579726396);
                        } else if (var13 == 2) {
                            if (var8 == 10) {
                                while(true) {
                                }
                            }

                            var0.drawSpriteFast(var4 + 3, var5 + 3, 1, 1, var15, -1002886003);
                        } else if (var13 == 3) {
                            if (var8 == 10) {
                                while(true) {
                                }
                            }

                            var0.drawSpriteFast(var4, var5 + 3, 1, 1, var15, -1302681523);
                        }
                    }

                    // An L wall keeps the side drawn in the drawWall block and adds the adjacent
                    // side, so the two meet at the corner pixel of the same rotation. For rotation
                    // 1 the block drew drawRectShort at (x, y), and this adds fillRectB at (x+3,
                    // y), so both meet at (x+3, y).
                    if (var14 == Viewport2.L_WALL.code * -705657309) {
                        if (var8 == 10) {
                            while(true) {
                            }
                        }

                        if (0 == var13) {
                            if (var8 == 10) {
                                return;
                            }

                            var0.drawRectShort(var4, var5, 4, var15, (short)5840);
                        } else if (1 == var13) {
                            var0.fillRectB(3 + var4, var5, 4, var15, 1877135900);
                        } else if (var13 == 2) {
                            if (var8 == 10) {
                                return;
                            }

                            var0.drawRectShort(var4, var5 + 3, 4, var15, (short)20229);
                        } else if (3 == var13) {
                            var0.fillRectB(var4, var5, 4, var15, 1877135900);
                        }
                    }
                }
            }

            // Second lookup, filtered by client.defaultFilter. Here only a map-scene sprite or a
            // DIAGONAL_WALL line is drawn; other shapes are skipped.
            var10 = (ChannelBuffer)var9.findLocationVariant(var1, var2, var3, client.defaultFilter, 2013909775);
            if (var10 != null) {
                if (var8 == 10) {
                    return;
                }

                var12 = client.world.getLocCache(16711935).getLoc(var10.getValue(-1166313011), (byte)-36);
                var13 = var10.getSlot(1194840530) & 3;
                var14 = var10.findByte((byte)-1);
                if (-1 != var12.mapSceneId * 2106882233) {
                    if (var8 == 10) {
                        throw new IllegalStateException();
                    }

                    RenderStateD.drawSprite(var0, var12, var13, var4, var5, -1282341575);
                } else if (Viewport2.DIAGONAL_WALL.code * -705657309 == var14) {
                    // The two diagonal colours are fixed here rather than taken from var6 and
                    // var7; the second is used when interactType is positive.
                    int var17 = -1118482;
                    if (1072021085 * var12.interactType > 0) {
                        if (var8 == 10) {
                            return;
                        }

                        var17 = -1179648;
                    }

                    // Rotations 0 and 2 draw from (x, y+3) to (x+3, y); rotations 1 and 3 draw
                    // from (x, y) to (x+3, y+3).
                    if (0 != var13) {
                        if (var8 == 10) {
                            return;
                        }

                        if (2 != var13) {
                            var0.drawLine(var4, var5, 3 + var4, var5 + 3, var17, (short)-11943);
                        } else {
                            if (var8 == 10) {
                                return;
                            }

                            var0.drawLine(var4, 3 + var5, var4 + 3, var5, var17, (short)-1083);
                        }
                    } else {
                        var0.drawLine(var4, 3 + var5, var4 + 3, var5, var17, (short)-1083);
                    }
                }
            }

            // Third lookup draws only a map-scene sprite; a loc here without one leaves no mark.
            var10 = (ChannelBuffer)var9.findLocationAt(var1, var2, var3, -1757692127);
            if (var10 != null) {
                if (var8 == 10) {
                    while(true) {
                    }
                }

                var12 = client.world.getLocCache(16711935).getLoc(var10.getValue(-1185449478), (byte)-50);
                var13 = var10.getSlot(899317014) & 3;
                if (2106882233 * var12.mapSceneId != -1) {
                    RenderStateD.drawSprite(var0, var12, var13, var4, var5, 759530617);
                }
            }
        } catch (RuntimeException var16) {
            throw ExceptionWrapper.wrapException(var16, "qj.n(" + ')');
        }
    }

    /**
     * Replaces the static SequencePlayer.sequenceLoader, so every later reader of that field sees
     * the given cache.
     */
    public static void setRenderer(ResourceCache4 var0, int var1) {
        try {
            SequencePlayer.sequenceLoader = var0;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrapException(var3, "qj.h(" + ')');
        }
    }

    /**
     * Returns the static ClientBase.renderCache as it stands at call time.
     */
    public static Renderer2 getRenderCache(int var0) {
        try {
            return ClientBase.renderCache;
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrapException(var2, "qj.ag(" + ')');
        }
    }
}
