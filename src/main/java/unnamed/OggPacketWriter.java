/*
 * Abstract base for writers that push Ogg packets for one OggStreamState, plus static per-tick
 * helpers. Subclasses supply the header, body, end, write, flush and close steps. The three submit
 * methods hand a packet to writePacket and then adjust the pending counter. updateGame eases the
 * map zoom and offset toward their targets, ticks a highlight timer, and raises hover events and
 * menu options for boxes under the pointer. clearCache empties MessageRing, and resolveValue
 * answers a script lookup.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public abstract class OggPacketWriter extends AudioSource {

	/**
	 * Set in the constructor and never reassigned.
	 */
	final OggStreamState stream;
	
	/**
	 * Changed only after writePacket returns, so a writePacket that throws leaves it untouched.
	 */
	int pending;
	
	abstract void reset();
	
	abstract void setFlag(byte flag);
	
	abstract void handleHeader(OggPacket packet);
	
	abstract void handleBody(OggPacket packet);
	
	abstract void handleEnd(OggPacket packet);
	
	abstract void writePacket(OggPacket packet, int dummy);
	
	abstract void flush();
	
	abstract void close();
	
	/**
	 * submitPacket, submitPacketChecked and sendPacket differ only in the int passed to
	 * writePacket, and in submitPacketChecked wrapping a RuntimeException with its tag.
	 */
	void submitPacket(OggPacket packet) {
		this.writePacket(packet, -25205150);
		this.pending -= 999981505;
	}
	
	void submitPacketChecked(OggPacket packet, int dummy) {
		try {
			this.writePacket(packet, 1810567079);
			this.pending -= 999981505;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("acd.h(").append(')').toString());
		}
	}
	
	void sendPacket(OggPacket packet) {
		this.writePacket(packet, -2066869076);
		this.pending -= 999981505;
	}
	
	OggPacketWriter(OggStreamState st) {
		this.stream = st;
	}
	
    static final void updateGame(int x, int y, int dummy) {
        try {
            // ease the zoom toward its target
            if(MapRenderer.zoom < MapRenderer.targetZoom) {
                if(dummy >= 2883842) {
                    return;
                }
                // Each step adds a thirtieth of the current zoom. Zoom 3.0 becomes 3.1, and 3.95
                // becomes about 4.08, which the next check clamps to a target of 4.0.
                MapRenderer.zoom = (float)((double)MapRenderer.zoom + (double)MapRenderer.zoom / 30.0D);
                if(MapRenderer.zoom > MapRenderer.targetZoom) {
                    if(dummy >= 2883842) {
                        while(true) {}
                    }
                    MapRenderer.zoom = MapRenderer.targetZoom;
                }

                HslColor.clampCounters(-145666611);
                // zoomStep is half the whole part of zoom: 4.0 gives 2 and 3.1 gives 1. zoomScale
                // is looked up from that step, so both are recomputed together whenever zoom
                // moves.
                MapRenderer.zoomStep = (int)MapRenderer.zoom >> 1;
                MapRenderer.zoomScale = ZoomTables.scaleFor(MapRenderer.zoomStep, -1350288585);
            } else if(MapRenderer.zoom > MapRenderer.targetZoom) {
                if(dummy >= 2883842) {
                    return;
                }
                // Shrinking mirrors growing: zoom 6.0 becomes 5.8, and an undershoot is clamped up
                // to the target.
                MapRenderer.zoom = (float)((double)MapRenderer.zoom - (double)MapRenderer.zoom / 30.0D);
                if(MapRenderer.zoom < MapRenderer.targetZoom) {
                    if(dummy >= 2883842) {
                        throw new IllegalStateException();
                    }
                    MapRenderer.zoom = MapRenderer.targetZoom;
                }

                HslColor.clampCounters(1166130691);
                MapRenderer.zoomStep = (int)MapRenderer.zoom >> 1;
                MapRenderer.zoomScale = ZoomTables.scaleFor(MapRenderer.zoomStep, -389391990);
            }

            // ease the current offset toward the pending one
            if(-1 != -2099107551 * MapRenderer.pendingOffsetX) {
                if(dummy >= 2883842) {
                    throw new IllegalStateException();
                }
                // The glide runs only while both scaled pending offsets differ from -1.
                if(-1 != MapRenderer.pendingOffsetY * 1703675319) {
                    if(dummy >= 2883842) {
                        return;
                    }
                    // dx is the gap from the current X, held in ActionState.actionIndex, to the
                    // pending X.
                    int dx = MapRenderer.pendingOffsetX * -2099107551 - ActionState.actionIndex * -821617843;
                    // Every gap except exactly 2 is cut to an eighth, with integer division
                    // truncating toward zero. 80 becomes 10, -20 becomes -2, and 1, 3 to 7 or -1
                    // to -7 become 0. A gap of 2 is taken whole.
                    if(dx >= 2) {
                        if(dummy >= 2883842) {
                            while(true) {}
                        }
                        if(dx > 2) {
                            if(dummy >= 2883842) {
                                return;
                            }
                            dx /= 8;
                        }
                    } else {
                        dx /= 8;
                    }

                    // dy follows the same rule against LevelState.sharedCounter.
                    int dy = MapRenderer.pendingOffsetY * 1703675319 - LevelState.sharedCounter * 1890080107;
                    if(dy >= 2) {
                        if(dy > 2) {
                            if(dummy >= 2883842) {
                                return;
                            }
                            dy /= 8;
                        }
                    } else {
                        dy /= 8;
                    }

                    // Each call closes about an eighth of the remaining gap on both axes.
                    ActionState.actionIndex = (ActionState.actionIndex * -821617843 + dx) * 77043077;
                    LevelState.sharedCounter = (LevelState.sharedCounter * 1890080107 + dy) * 847851331;
                    // The pending offsets are overwritten only when both steps round to zero, so a
                    // small leftover gap stays in place.
                    if(dx == 0) {
                        if(dummy >= 2883842) {
                            while(true) {}
                        }
                        if(dy == 0) {
                            if(dummy >= 2883842) {
                                throw new IllegalStateException();
                            }
                            MapRenderer.pendingOffsetX = 1359176991;
                            MapRenderer.pendingOffsetY = -2079516679;
                        }
                    }

                    HslColor.clampCounters(-1922165871);
                }
            }

            // While the highlight timer is positive, SceneXY.counter counts down each call. When
            // its scaled value reaches zero, the timer drops one notch and the counter is
            // reloaded. Otherwise selectedId and hoveredId are set to fixed values.
            if(MapRenderer.highlightTimer * 1175692159 > 0) {
                if(dummy >= 2883842) {
                    throw new IllegalStateException();
                }
                SceneXY.counter -= -1195658329;
                if(SceneXY.counter * -1869495273 == 0) {
                    MapRenderer.highlightTimer -= -1717560193;
                    SceneXY.counter = 693251388;
                }
            } else {
                MapRenderer.selectedId = 1977239609;
                MapRenderer.hoveredId = -1680531493;
            }

            if(MapRenderer.showEntities) {
                if(dummy >= 2883842) {
                    while(true) {}
                }
                // Hover handling needs showEntities set and a non-null box list, which is walked
                // with first and next.
                if(MapHover.boxes != null) {
                    if(dummy >= 2883842) {
                        throw new IllegalStateException();
                    }
                    ViewBounds bounds;
                    for(bounds = (ViewBounds)MapHover.boxes.first((byte)1); null != bounds; bounds = (ViewBounds)MapHover.boxes.next((byte)-17)) {
                        if(dummy >= 2883842) {
                            throw new IllegalStateException();
                        }
                        // The definition is found by the box owner's element id; its optionNames,
                        // name and loadPriority feed the calls below.
                        GameDefinition definition = MapRenderer.templateLoader.getElement(bounds.owner.elementId * 1142158265, (byte)88);
                        // hovered entries get their options and enter/hover events, others a leave event
                        if(bounds.isInBoundsChecked(x, y, (byte)1)) {
                            if(dummy >= 2883842) {
                                while(true) {}
                            }
                            // Slots are added from index 4 down to 0 with action codes 1012 down
                            // to 1008, i.e. 1008 plus the slot index. Null slots are skipped.
                            if(null != definition.optionNames) {
                                if(definition.optionNames[4] != null) {
                                    if(dummy >= 2883842) {
                                        throw new IllegalStateException();
                                    }
                                    TileOverlayType.addOption(definition.optionNames[4], definition.name, -1, 1012, -1, bounds.owner.elementId * 1142158265, -716689953 * definition.loadPriority, 0, true, false, bounds.owner.elementId * 1142158265, false, -215792504);
                                }

                                if(null != definition.optionNames[3]) {
                                    if(dummy >= 2883842) {
                                        while(true) {}
                                    }
                                    TileOverlayType.addOption(definition.optionNames[3], definition.name, -1, 1011, -1, bounds.owner.elementId * 1142158265, -716689953 * definition.loadPriority, 0, true, false, bounds.owner.elementId * 1142158265, false, 498887764);
                                }

                                if(null != definition.optionNames[2]) {
                                    if(dummy >= 2883842) {
                                        throw new IllegalStateException();
                                    }
                                    TileOverlayType.addOption(definition.optionNames[2], definition.name, -1, 1010, -1, 1142158265 * bounds.owner.elementId, -716689953 * definition.loadPriority, 0, true, false, 1142158265 * bounds.owner.elementId, false, -1418569632);
                                }

                                if(null != definition.optionNames[1]) {
                                    if(dummy >= 2883842) {
                                        while(true) {}
                                    }
                                    TileOverlayType.addOption(definition.optionNames[1], definition.name, -1, 1009, -1, 1142158265 * bounds.owner.elementId, -716689953 * definition.loadPriority, 0, true, false, 1142158265 * bounds.owner.elementId, false, -852526219);
                                }

                                if(null != definition.optionNames[0]) {
                                    if(dummy >= 2883842) {
                                        throw new IllegalStateException();
                                    }
                                    TileOverlayType.addOption(definition.optionNames[0], definition.name, -1, 1008, -1, 1142158265 * bounds.owner.elementId, -716689953 * definition.loadPriority, 0, true, false, 1142158265 * bounds.owner.elementId, false, -530613009);
                                }
                            }

                            // hoverStart fires only on first entry. Because hovered is already set
                            // before the next check, hovering fires on that same call and on every
                            // later call while inside.
                            if(!bounds.owner.hovered) {
                                if(dummy >= 2883842) {
                                    throw new IllegalStateException();
                                }
                                bounds.owner.hovered = true;
                                CollisionMap.applyUpdate(Emblem.hoverStart, bounds.owner.elementId * 1142158265, -716689953 * definition.loadPriority, 423957011);
                            }

                            if(bounds.owner.hovered) {
                                CollisionMap.applyUpdate(Emblem.hovering, bounds.owner.elementId * 1142158265, definition.loadPriority * -716689953, 423957011);
                            }
                        } else if(bounds.owner.hovered) {
                            if(dummy >= 2883842) {
                                throw new IllegalStateException();
                            }
                            bounds.owner.hovered = false;
                            CollisionMap.applyUpdate(Emblem.hoverEnd, 1142158265 * bounds.owner.elementId, -716689953 * definition.loadPriority, 423957011);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acd.ci(").append(')').toString());
        }

    }

    /**
     * Clears the first 100 MessageRing slots, so slots needs at least 100 entries. count is reset
     * only after every slot is cleared.
     */
    public static void clearCache(int dummy) {
        try {
            for(int index = 0; index < 100; ++index) {
                if(dummy >= 16711935) {
                    return;
                }

                MessageRing.slots[index] = null;
            }

            MessageRing.count = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acd.n(").append(')').toString());
        }
    }

    static final void resolveValue(ScriptState script, int dummy) {
        try {
            // The id is taken from the int stack and its definition loaded from frameCache;
            // getCount's result is then stored back on the int stack.
            int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
            IndexedValues2 values = Frame2.frameCache.loadDefinition(id, -1371507909);
            script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = values.getCount((byte)-56);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acd.vi(").append(')').toString());
        }
    }

}
