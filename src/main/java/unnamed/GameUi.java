/*
 * Caches built models and hands out adjusted layers of them, and holds static script handlers that
 * pop arguments from a ScriptState stack and push results back. loadSprite looks a model up by id
 * in the shared cache, builds it with the current seed on a miss, and applies per-call changes to
 * a layer made from it. setSeed, setCounter and setLimit store a new seed and empty the cache
 * together, so cached models are rebuilt with the seed in force. The remaining helpers pick a
 * rotated coordinate, re-fit the game canvas and push client values.
 */
package unnamed;

import java.awt.Dimension;

public class GameUi {

    public int stamp;
    public int lastX;
    public int lastY;
    int tick;
    int gate;
    public int phase;
    int energy;
    int level;
    public int mask;
    public int rank;
    /**
     * Shared by every static method here: loadSprite fills it keyed by model id, the seed setters
     * and resetCache empty it, and clearQueue and queueEvent pass calls through to it.
     */
    static HashTable cache = new HashTable(4);
    /**
     * Stored already multiplied by 130005589; loadSprite multiplies it by -1923124483 before
     * handing it to createBufferAlt, and only on a cache miss.
     */
    static int seed;


    /**
     * Empties the cache like the seed setters do, but leaves seed unchanged.
     */
    static void resetCache() {
        cache.clearTable(1148925631);
    }


    GameUi() {
        try {
            this.stamp = -1821806239;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.<init>(" + ')');
        }
    }


    /**
     * The seed is only read when a model is built, so the cache is emptied here; otherwise later
     * loadSprite calls would keep returning models built with the old seed.
     */
    static void setSeed(int seed) {
        GameUi.seed = seed * 130005589;
        GameUi.cache.clearTable(1148925631);
    }


    /**
     * Same effect as setSeed: the argument becomes the new seed and the cache is emptied.
     */
    static void setCounter(int capacity) {
        GameUi.seed = capacity * 130005589;
        GameUi.cache.clearTable(1148925631);
    }


    /**
     * Same effect as setSeed: the argument becomes the new seed and the cache is emptied.
     */
    static void setLimit(int capacity) {
        GameUi.seed = capacity * 130005589;
        GameUi.cache.clearTable(1148925631);
    }


    static void clearQueue() {
        GameUi.cache.flushInactive(1095005445);
    }


    static void queueEvent(int tileId) {
        GameUi.cache.trimExpired(tileId, 354817687);
    }


    /**
     * Returns a layer of the model for modelId, building and caching the base model on first use,
     * or null when Model2.loadModelAlt3 finds no data. renderContext is used only on a cache miss.
     * Each non-zero argument applies one change to the layer: opacity through setMode, angle
     * through rotateX, scale through setHeight and tilt as a vertical translate. A zero argument
     * skips its change.
     */
    public static RenderBase2 loadSprite(RenderContext renderContext, int opacity, int angle, int scale, int tilt,
                                         int modelId) {
        // The id widened to long is the cache key, so two different ids never share an entry.
        long key = (long) modelId;
        RenderBase2 model = (RenderBase2) GameUi.cache.getByKey(key);

        int flags = 2055;

        if (model == null) {
            Model2 data = Model2.loadModelAlt3(ModelLocation.defaultLoader, modelId, 0);

            if (null == data) {
                return null;
            }

            // Data older than version 13 is shifted before the buffer is built from it, so the
            // cached model already holds the shifted coordinates.
            if (data.version < 13) {
                data.shiftCoordsAlt(2);
            }

            model = renderContext.createBufferAlt(data, flags, GameUi.seed * -1923124483, 64, 768);
            // Only the base model is stored; the per-call changes below go to the object
            // createLayerC returns, not directly to the cached model.
            GameUi.cache.put(model, key);
        }

        RenderBase2 layered = model.createLayerC((byte) 6, flags, true);
        if (0 != opacity) {
            layered.setMode(opacity);
        }

        if (angle != 0) {
            layered.rotateX(angle);
        }

        if (scale != 0) {
            layered.setHeight(scale);
        }

        if (0 != tilt) {
            layered.translate(0, tilt, 0);
        }

        return layered;
    }


    /**
     * Pops one string and two ints, with mode from the lower slot and limit from the one above it.
     * It loads the entry for limit from DualCache.sharedLoader and pushes the countLines result
     * for the string. The int pointer is moved once to drop both arguments and again to place the
     * result.
     */
    static final void runStringLookup(ScriptState state, int trigger) {
        try {
            String prefix = (String) state.stringStack[(state.objectStackPointer -= 1086428985)
                    * 745023241];
            state.intStackPointer -= 1913051370;
            int mode = state.intStack[-1511128099 * state.intStackPointer];
            int limit = state.intStack[1 + state.intStackPointer * -1511128099];
            SpriteFactory font = LocKey.loadArchiveEntry(DualCache.sharedLoader, limit, 0, 1150907918);

            state.intStack[(state.intStackPointer -= 1190957963)
                    * -1511128099
                    - 1] = font.countLines(prefix, mode, Version.iconSet, -1845723370);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.aal(" + ')');
        }
    }


    /**
     * Pops an id and pushes 1 if MapRenderer.excludedMapB has an entry for it, otherwise 0. When
     * the map itself is null, it pushes 0 without a lookup.
     */
    static final void checkModelPresent(ScriptState state, byte trigger) {
        try {
            int imageId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];

            if (null != MapRenderer.excludedMapB) {
                if (trigger >= 1) {
                    while (true) {
                    }
                }

                AudioSource image = MapRenderer.excludedMapB.lookup(imageId);
                int[] stack = state.intStack;
                // The result slot is taken before the lookup result is known; the value chosen in
                // the branch is written into it afterwards.
                int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
                int present;
                if (null != image) {
                    if (trigger >= 1) {
                        return;
                    }
                    present = 1;
                } else {
                    present = 0;
                }
                stack[index] = present;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.afq(" + ')');
        }
    }


    /**
     * Picks a value by the low two bits of axisIn: 0 returns sourceX, 1 returns 4095 - bearing, 2
     * returns 4095 - sourceX and 3 returns bearing. For 0, 1 and 2, an axisOut of 16384 or less
     * throws IllegalStateException, which the catch wraps; case 3 never checks axisOut. For
     * example, axisIn 6 gives rotation 2, so sourceX 100 with axisOut 20000 returns 3995.
     */
    public static int computeTransform(int bearing, int sourceX, int axisIn, short axisOut) {
        try {
            int rotation = axisIn & 3;
            if (0 == rotation) {
                if (axisOut <= 16384) {
                    throw new IllegalStateException();
                } else {
                    return sourceX;
                }
            } else if (rotation == 1) {
                if (axisOut <= 16384) {
                    throw new IllegalStateException();
                } else {
                    return 4095 - bearing;
                }
            } else if (rotation == 2) {
                if (axisOut <= 16384) {
                    throw new IllegalStateException();
                } else {
                    return 4095 - sourceX;
                }
            } else {
                return bearing;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.o(" + ')');
        }
    }


    /**
     * When modelCache is active, it detaches the game canvas, refreshes the layout, resizes to the
     * canvas's current size and re-activates it. Otherwise it opens a panel for the indexBankAlt
     * value. Both paths end with fillClientFlags.
     */
    static void refreshWindow(int bits) {
        try {
            if (ByteIntSetting.modelCache.isActive()) {
                if (bits <= 791655552) {
                    while (true) {
                    }
                }
                ByteIntSetting.modelCache.detachCanvasChecked(PlayerSync.gameCanvas, -625727479);
                OpcodeHandlers.refreshLayout((byte) -96);
                // The size is read after refreshLayout, so any size change that call makes is the
                // one passed to resizeCanvas.
                Dimension d = PlayerSync.gameCanvas.getSize();
                ByteIntSetting.modelCache.resizeCanvas(PlayerSync.gameCanvas, d.width, d.height, (byte) -61);
                ByteIntSetting.modelCache.activateCanvas(PlayerSync.gameCanvas, 1524643927);
            } else {
                MapRenderer.openPanel(ClientState3.sharedState.indexBankAlt.getValue(2087835914), false, (byte) -81);
            }

            SceneRenderer.fillClientFlags(-1669914606);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.fo(" + ')');
        }
    }


    /**
     * Pushes primaryScale and then secondaryScale, so secondaryScale ends up on top for the script
     * that pops them.
     */
    static final void pushClientSize(ScriptState state, byte flags) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.primaryScale;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.secondaryScale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ao.alt(" + ')');
        }
    }
}
