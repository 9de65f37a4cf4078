/*
 * On tick, render or update, a script task reads an ObjectEntry from ArchiveManager.spotAnims. It
 * passes that entry's spawn coordinates, owner id and type, spawn level and the task's speedFlag
 * to LocationTask.processTileObjects. Every readiness override returns whether the definition
 * under speedFlag in ConfigLookup.definitions reports isLoaded, so the task waits on that one
 * definition. Static helpers sample the terrain height at a world point, set a layer from two
 * stack ints, queue a map-renderer mode change and pass the active script frame to
 * DefinitionData.setNameFromStack.
 */
package unnamed;

public class SceneObjectTask extends ScriptTask {

    /**
     * Read with readSmart and used two ways: as the key for every readiness check below and as an
     * argument to processTileObjects.
     */
    final int speedFlag;
    final int slotIndex;

    SceneObjectTask(Buffer buffer) {
        super(buffer);
        try {
            slotIndex = buffer.readUnsignedShort((byte) 23) * 629606647;
            speedFlag = buffer.readSmart((byte)77) * 544642033;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.<init>(" + ')');
        }
    }

    @Override
    public void onTick(int ip) {
        try {
            // The entry is looked up on each call rather than kept, so the position passed is
            // whatever the slot holds at that moment.
            ObjectEntry entry = ArchiveManager.spotAnims[slotIndex * -2080491321];
            LocationTask.processTileObjects(entry.spawnX * -1138591553, entry.spawnY * -1926922245, entry.spawnZ * -762001505, entry.owner.id * 537394505, entry.owner.type * -705657309, 1798118685 * entry.spawnLevel, 1704721681 * speedFlag, -62343407);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.e(" + ')');
        }
    }

    @Override
    boolean isFocusable() {
        // All six readiness overrides share this lookup, so none reports true until the definition
        // under speedFlag reports isLoaded.
        return ConfigLookup.definitions.get(1704721681 * speedFlag, -1733342483).isLoaded((byte)-40);
    }

    @Override
    boolean isOpaque(byte mode) {
        try {
            return ConfigLookup.definitions.get(1704721681 * speedFlag, 1830283).isLoaded((byte)4);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.o(" + ')');
        }
    }

    @Override
    boolean isEnabled() {
        return ConfigLookup.definitions.get(1704721681 * speedFlag, 1557825136).isLoaded((byte)-59);
    }

    @Override
    boolean isDraggable() {
        return ConfigLookup.definitions.get(1704721681 * speedFlag, -1952431172).isLoaded((byte)1);
    }

    @Override
    boolean isResizable() {
        return ConfigLookup.definitions.get(1704721681 * speedFlag, -1018449020).isLoaded((byte)-83);
    }

    @Override
    boolean isVisible() {
        return ConfigLookup.definitions.get(1704721681 * speedFlag, 356505508).isLoaded((byte)-118);
    }

    @Override
    public void render() {
        ObjectEntry entry = ArchiveManager.spotAnims[slotIndex * -2080491321];
        LocationTask.processTileObjects(entry.spawnX * -1138591553, entry.spawnY * -1926922245, entry.spawnZ * -762001505, entry.owner.id * 537394505, entry.owner.type * -705657309, 1798118685 * entry.spawnLevel, 1704721681 * speedFlag, -1616184489);
    }

    @Override
    public void update() {
        ObjectEntry entry = ArchiveManager.spotAnims[slotIndex * -2080491321];
        LocationTask.processTileObjects(entry.spawnX * -1138591553, entry.spawnY * -1926922245, entry.spawnZ * -762001505, entry.owner.id * 537394505, entry.owner.type * -705657309, 1798118685 * entry.spawnLevel, 1704721681 * speedFlag, -2119385556);
    }

    /** getSceneObject under the name the projectile code uses for the ground height at a point. */
    public static final int tileHeight(int worldX, int worldY, int level, int ip) {
        return getSceneObject(worldX, worldY, level, ip);
    }

    /**
     * Returns 0 when no terrain is loaded or the point lies off the map. Otherwise the tile is
     * found by shifting out 9 bits, so each tile spans 512 units, and the height of the chosen
     * plane is sampled at the world point.
     */
    public static final int getSceneObject(int worldX, int worldY, int level, int ip) {
        try {
            if(client.world.getTerrain(1772182543) == null) {
                if(ip == 1818077344) {
                    throw new IllegalStateException();
                } else {
                    return 0;
                }
            } else {
                // The arithmetic shift keeps the sign, so a negative world coordinate gives a
                // negative tile and a 0 result; 1300 >> 9 is 2.
                int targetX = worldX >> 9;
                int targetY = worldY >> 9;
                if(targetX >= 0) {
                    if(ip == 1818077344) {
                        while (true) {}
                    }

                    if(targetY >= 0) {
                        if(ip == 1818077344) {
                            while (true) {}
                        }

                        // Valid tiles run from 0 to width - 1 across and from 0 to length - 1
                        // along.
                        if(targetX <= client.world.getWidth((byte)24) - 1) {
                            if(ip == 1818077344) {
                                while (true) {}
                            }

                            if(targetY <= client.world.getLength((byte)47) - 1) {
                                int targetIndex = level;
                                // Bridge tiles take their height from the plane above
                                if(level < 3 && (client.world.getTileSettings((byte)23).flags[1][targetX][targetY] & 2) != 0) {
                                    if(ip == 1818077344) {
                                        while (true) {}
                                    }

                                    // The level < 3 test keeps targetIndex at 3 or below.
                                    targetIndex = level + 1;
                                }

                                // sampleInterpolated receives the world coordinates, not the tile
                                // indices.
                                return client.world.getTerrain(1964419084).planes[targetIndex].sampleInterpolated(worldX, worldY, (byte)77);
                            } else {
                                if(ip == 1818077344) {
                                    throw new IllegalStateException();
                                } else {
                                    return 0;
                                }
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.jo(" + ')');
        }
    }

    /**
     * The pointer is lowered first, and then the int at the new pointer and the one after it are
     * read. The older of the two removed values is therefore passed first, with 0 as the third
     * argument to LayerBase.set.
     */
    static final void popAndLoad(ScriptState scriptState, byte ip) {
        try {
            scriptState.intStackPointer -= 1913051370;
            LayerBase.set(scriptState.intStack[scriptState.intStackPointer * -1511128099], scriptState.intStack[scriptState.intStackPointer * -1511128099 + 1], 0, 26782798);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.agb(" + ')');
        }
    }

    public static void setViewport(int region, int points, int flag, boolean detach, int reset) {
        try {
            // With a renderer other than mode 0 running, it is remembered (CacheLoader reopens it)
            // and mode 0 is opened, but only when reset matches its expected value; otherwise
            // nothing is queued.
            if(ClientState3.sharedState.indexBankAlt.getValue(2139264416) != 0) {
                if(reset != 16711935) {
                    return;
                }

                MapRenderer.pendingAction = 1919491755 * ClientState3.sharedState.indexBankAlt.getValue(2106149350);
                MapRenderer.openPanel(0, true, (byte)-68);
            } else {
                // Without an alternate renderer the map renderer is reset, and the values below
                // are always stored.
                MapRenderer.reset(false);
            }

            // points, flag and detach are stored in queuedX, queuedY and targetMoved, and only
            // then does setMode receive region.
            MapRenderer.queuedX = 1677534541 * points;
            MapRenderer.queuedY = 1604677867 * flag;
            MapRenderer.targetMoved = detach;
            MapRenderer.setMode(region);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.cu(" + ')');
        }
    }

    static final void dispatchLocal(ScriptState scriptState, int ip) {
        try {
            ScriptFrame frame;
            // useSecondaryLayer selects secondaryLayer over primaryLayer; the chosen frame's entry
            // and store go with the state to DefinitionData.setNameFromStack.
            if(scriptState.useSecondaryLayer) {
                if(ip >= 33985) {
                    while (true) {}
                }
                frame = scriptState.secondaryLayer;
            } else {
                frame = scriptState.primaryLayer;
            }

            ScriptFrame scriptFrame = frame;
            DefinitionData.setNameFromStack(scriptFrame.entry, scriptFrame.store, scriptState, -852709875);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yu.mm(" + ')');
        }
    }
}
