/*
 * Defines a fixed set of panel kinds, each a shared instance carrying one int code, and exposes
 * that code through the IntSource getters, while values and allValues hand out the whole set. The
 * class also holds static client helpers that act on shared client state. One builds a
 * view-position packet and another tests whether a char is printable. Two script handlers pop from
 * a ScriptState int stack, and the window layout routine switches between full-screen, fixed and
 * resizable modes, then resizes the game canvas and flags the interface for redraw. The
 * full-screen device the layout uses is created lazily and then reused.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class PanelType implements IntSource {

    public static final PanelType INVISIBLE;
    static final PanelType LARGE;
    static final PanelType SMALL;
    public static final PanelType MEDIUM;
    /**
     * Set by its own field initializer, which runs before the static block below.
     */
    public static final PanelType NONE = new PanelType(-2);
    static final PanelType XLARGE;
    static final PanelType BIG;
    static final PanelType HUGE;
    static final PanelType SPECIAL;
    static final PanelType FLAT;
    static final PanelType OVERLAY;
    static final PanelType FADE;
    static final PanelType SLIDE;
    static final PanelType CUSTOM;
    /**
     * The constructor stores this scaled by one multiplier and getValue and getSize read it back
     * through another, so all three must be changed together.
     */
    final int code;

    static {
        INVISIBLE = new PanelType(-3);
        SMALL = new PanelType(2);
        MEDIUM = new PanelType(3);
        LARGE = new PanelType(9);
        XLARGE = new PanelType(10);
        BIG = new PanelType(20);
        HUGE = new PanelType(21);
        SPECIAL = new PanelType(30);
        FLAT = new PanelType(31);
        OVERLAY = new PanelType(32);
        FADE = new PanelType(33);
        SLIDE = new PanelType(34);
        CUSTOM = new PanelType(38);
    }

    /**
     * Builds a fresh array of all 14 instances on each call, in an order unlike the field order,
     * so a caller may edit it without affecting other callers; allValues returns the same order.
     */
    public static PanelType[] values() {
        return new PanelType[]{SMALL, MEDIUM, XLARGE, CUSTOM, FADE, NONE, FLAT, INVISIBLE, LARGE, OVERLAY, SLIDE, SPECIAL, HUGE, BIG};
    }

    @Override
    public int getValue(byte i) {
        try {
            return code * -1009948375;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.e(" + ')');
        }
    }

    PanelType(int i) {
        try {
            code = i * -109886695;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.<init>(" + ')');
        }
    }

    @Override
    public int getSize() {
        // Gives the same figure as getValue.
        return code * -1009948375;
    }

    public static PanelType[] allValues() {
        return new PanelType[]{SMALL, MEDIUM, XLARGE, CUSTOM, FADE, NONE, FLAT, INVISIBLE, LARGE, OVERLAY, SLIDE, SPECIAL, HUGE, BIG};
    }

    /**
     * Builds a packet announcing the view position but does not send it. Type 0 picks the primary
     * packet kind and type 1 the secondary; only these two assign buffer, which the writes below
     * depend on.
     */
    static Packet configureView(int x, int y, int type, short check) {
        try {
            Packet buffer = null;
            if (0 == type) {
                if (check == 128) {
                    while (true) {
                    }
                }

                buffer = PacketFactory.create(ConnectionInfo.primaryType, client.gameConnection.cipher, 2100236228);
            }

            if (type == 1) {
                if (check == 128) {
                    while (true) {
                    }
                }

                buffer = PacketFactory.create(ConnectionInfo.secondaryType, client.gameConnection.cipher, 1017282746);
            }

            // The written coordinates are the world origin's x and y added to the given x and y,
            // so the packet carries absolute positions rather than local ones.
            Coord origin = client.world.getOrigin(1105212865);
            buffer.data.writeShortMixed(x + -631072051 * origin.x, -1501382565);
            // The middle byte is 1 when ObjectTypeTable.isFlagSet reports true and 0 otherwise;
            // the write order here is the order of the fields in the packet.
            buffer.data.writeFlagByte(ObjectTypeTable.isFlagSet(-1448317482) ? 1 : 0, 1873075767);
            buffer.data.writeShortSwapped(-202071359 * origin.y + y, -1264045707);
            // The renderer keeps the local position, and the client is told to redraw everything
            // so the new view appears at once.
            SceneRenderer.flagOffsetX = x * 1955672157;
            SceneRenderer.mapOffsetY = -1352647901 * y;
            SceneRenderer.altFlicker = false;
            client.redrawAll = true;
            return buffer;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.bv(" + ')');
        }
    }

    /**
     * Accepts printable ASCII from 32 to 126, the range 160 to 255, and a few single code points
     * tested below. For example 'A' (65) and 233 pass, while 10 and 127 fail.
     */
    public static boolean isPrintableChar(char i, byte check) {
        try {
            if (i >= 32 && i <= 126) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }

                return true;
            }

            if (i >= 160 && i <= 255) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }

                return true;
            }

            // These code points lie outside both ranges above but are still accepted.
            if (i == 8364 || i == 338) {
                return true;
            }

            if (check <= 0) {
                throw new IllegalStateException();
            }

            if ('—' != i) {
                if (check <= 0) {
                    while (true) {
                    }
                }

                if ('œ' != i) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    if ('Ÿ' != i) {
                        return false;
                    }

                    if (check <= 0) {
                        throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.c(" + ')');
        }
    }

    /**
     * Takes an option key from the int stack and writes the value the shared options store holds
     * for it back onto the stack; the two pointer adjustments cancel, so the stack depth is
     * unchanged.
     */
    static final void lookupStackValue(ScriptState state, int check) {
        try {
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.options.get(value, 226714220);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.aoo(" + ')');
        }
    }

    static void updateWindowLayout(int context, int mode, int width, int height, boolean deferred, int check) {
        try {
            // An open full-screen frame survives only when mode is 3 and the requested width and
            // height both match the size it was opened at; in every other case it is closed and
            // cleared.
            if (DebugFlags.enabled && null != SceneViewTask.frame) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                if (mode == 3 && client.castShadow * -1908643629 == width) {
                    if (check == -632923192) {
                        return;
                    }

                    if (1306571493 * ActionHandler.flagCounter != height) {
                        if (check == -632923192) {
                            while (true) {
                            }
                        }

                        ArchiveIndex.closeWindow(fullScreenDevice(), SceneViewTask.frame, 718495169);
                        SceneViewTask.frame = null;
                    }
                } else {
                    ArchiveIndex.closeWindow(fullScreenDevice(), SceneViewTask.frame, 718495169);
                    SceneViewTask.frame = null;
                }
            }

            if (DebugFlags.enabled) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                if (mode == 3) {
                    if (check == -632923192) {
                        while (true) {
                        }
                    }

                    if (null == SceneViewTask.frame) {
                        if (check == -632923192) {
                            while (true) {
                            }
                        }

                        // Opens a full-screen frame at the requested size; on success that size is
                        // recorded for the comparison above and Timer.sendMessage is called.
                        SceneViewTask.frame = ScriptFrame.createFullScreenFrame(fullScreenDevice(), width, height, 0, 0, -1877829378);
                        if (null != SceneViewTask.frame) {
                            if (check == -632923192) {
                                return;
                            }

                            client.castShadow = width * -191352997;
                            ActionHandler.flagCounter = -1056916755 * height;
                            Timer.sendMessage(-1252952363);
                        }
                    }
                }
            }

            if (mode == 3) {
                if (check == -632923192) {
                    return;
                }

                // Full-screen was requested but no frame is open, so the routine reruns with the
                // mode stored in langBankAlt, width and height of -1 and deferred set, and this
                // call stops.
                if (!DebugFlags.enabled || null == SceneViewTask.frame) {
                    updateWindowLayout(context, ClientState3.sharedState.langBankAlt.getValueAt(1962687919), -1, -1, true, -803286386);
                    return;
                }
            }

            // The available area is the requested size in full-screen, the window size minus its
            // borders when a window exists, and otherwise the container size.
            Container container = ClientBase.getContainer(16711680);
            if (SceneViewTask.frame != null) {
                if (check == -632923192) {
                    while (true) {
                    }
                }

                MapIcon.sharedIndex = 1446169227 * width;
                client.viewportHeight = height * -1647545857;
            } else if (null != ClientBase.frame) {
                if (check == -632923192) {
                    return;
                }

                Insets insets = ClientBase.frame.getInsets();
                MapIcon.sharedIndex = (ClientBase.frame.getSize().width - (insets.left + insets.right)) * 1446169227;
                client.viewportHeight = (ClientBase.frame.getSize().height - (insets.bottom + insets.top)) * -1647545857;
            } else {
                MapIcon.sharedIndex = container.getSize().width * 1446169227;
                client.viewportHeight = container.getSize().height * -1647545857;
            }

            // A zero or negative width or height falls back to 1, stored in the same form that
            // width * 1446169227 or height * -1647545857 gives for 1.
            if (MapIcon.sharedIndex * -180892381 <= 0) {
                MapIcon.sharedIndex = 1446169227;
            }

            if (client.viewportHeight * 930057727 <= 0) {
                client.viewportHeight = -1647545857;
            }

            // Any mode other than 1 lets ScriptUtils size the canvas. Mode 1 keeps the base size
            // and centres the canvas horizontally at the top: 1000 pixels of width around an
            // 800-pixel base gives an offset of 100.
            if (1 != mode) {
                if (check == -632923192) {
                    while (true) {
                    }
                }

                ScriptUtils.setViewportSize(-39172779);
            } else {
                SceneModelDrawer.instanceCount = -1210697701 * client.baseWidth;
                client.offsetX = 403557337 * ((MapIcon.sharedIndex * -180892381 - client.baseWidth * 1428006787) / 2);
                ArchiveManager.revision = 1897845675 * client.baseHeight;
                client.offsetY = 0;
            }

            if (Keyboard.modeLive != ByteCodec.sharedHandle && 1704400057 * SceneModelDrawer.instanceCount < 1024) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                if (ArchiveManager.revision * 2065292161 < 768 && check == -632923192) {
                    return;
                }
            }

            // When not deferred, the canvas and model cache are resized now and the canvas is
            // placed at the offset, shifted by the window borders when the container is the window
            // itself; deferred calls leave this to GameUi.refreshWindow.
            if (!deferred) {
                if (check == -632923192) {
                    return;
                }

                PlayerSync.gameCanvas.setSize(SceneModelDrawer.instanceCount * 1704400057, ArchiveManager.revision * 2065292161);
                ComponentIds.modelCache.setCanvasSize(PlayerSync.gameCanvas, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, (byte) 63);
                if (container == ClientBase.frame) {
                    if (check == -632923192) {
                        while (true) {
                        }
                    }

                    Insets frameInsets = ClientBase.frame.getInsets();
                    PlayerSync.gameCanvas.setLocation(frameInsets.left + client.offsetX * 325583977, 881685785 * client.offsetY + frameInsets.top);
                } else {
                    PlayerSync.gameCanvas.setLocation(client.offsetX * 325583977, client.offsetY * 881685785);
                }
            } else {
                GameUi.refreshWindow(1523221317);
            }

            // Modes 2 and above count as the large layout.
            if (mode >= 2) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                client.largeLayout = true;
            } else {
                client.largeLayout = false;
            }

            // Reports the new display size and reapplies the view when a root interface is set
            // (not -1); an extra packet goes out only when a connection lookup succeeds and
            // PlayerSync supports the current game state.
            NewsFeed.sendDisplaySize((byte) 23);
            if (-1 != 776314595 * client.rootInterface) {
                DefinitionCache2.applyView(true, -492109464);
            }

            if (client.gameConnection.lookup((byte) -47) != null) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                if (PlayerSync.isSupportedMode(client.gameState * -922924271, 60817574)) {
                    if (check == -632923192) {
                        while (true) {
                        }
                    }

                    ClientUtils.sendPacket((byte) -109);
                }
            }

            // Flags all 110 slots and marks the layout dirty so the whole interface is laid out
            // again.
            for (int i = 0; i < 110; ++i) {
                if (check == -632923192) {
                    throw new IllegalStateException();
                }

                client.flaggedSlots[i] = true;
            }

            client.layoutDirty = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.ft(" + ')');
        }
    }

    static final void popIntoField(ObjectDefinition component, TileGroup info, ScriptState state, int check) {
        try {
            // Pops one int into outlineLevel, so the new level is already set when
            // ClientState.markEntitySeen is given the component.
            component.outlineLevel = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * 178627331;
            ClientState.markEntitySeen(component, 16342619);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sp.fq(" + ')');
        }
    }

    /** The screen full-screen mode takes and gives back; made on first use. */
    static ConfigFactory fullScreen;

    static ConfigFactory fullScreenDevice() {
        if (fullScreen == null) {
            fullScreen = new ConfigFactory();
        }

        return fullScreen;
    }
}
