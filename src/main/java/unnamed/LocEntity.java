/*
 * Represents a placed map object in the scene and manages its model, its secondary tile and its
 * hit box. The constructor looks up the object's definition through the cache manager and builds a
 * (model, tile) pair with createRenderState, keeping both in renderable and pendingNode. The
 * attach and detach style methods hand that tile to World2 once and then clear it; on a flagged
 * entity they rebuild a tile when none is stored. The resolve methods reuse the stored model or
 * build a throwaway one, and the hit-box getters fill cachedModel lazily from it. Static helpers
 * pick rotation bit masks, reset client world state and draw blinking overhead markers.
 */
package unnamed;

public class LocEntity extends TileMover implements ChannelBuffer {

    /**
     * Hit box built by whichever of getTile or the south, north and west tile getters runs first,
     * then returned unchanged; nothing in this class resets it.
     */
    CircularHitBox cachedModel;
    /**
     * Second element of the constructor's model build. The first attach, detach, writeTo, fillFrom
     * or release call consumes it and sets it to null.
     */
    Tile pendingNode;
    CacheManager cacheManager;
    /**
     * Model kept from the constructor, possibly replaced by its createLayerC copy; it stays null
     * when the build returned null, and every user checks for that.
     */
    RenderBase2 renderable;

    /**
     * One bit per rotation 0..3; pickBitMask uses these for every code except the two Viewport2
     * codes it tests.
     */
    static final int[] bitMasks = new int[]{1, 2, 4, 8};
    /**
     * The same four bits shifted up by four, chosen for Viewport2 CODE_1 and CODE_3.
     */
    static final int[] altBitMasks = new int[]{16, 32, 64, 128};

    /**
     * Stored as tile.id * 722590875. Every reader multiplies it by -1339042463, both for the cache
     * lookup and for the getters that return it.
     */
    final int worldKey;
    /**
     * Footprint passed to the constructor, narrowed to a byte, so values above 127 wrap to
     * negatives before reaching createModel.
     */
    final byte sizeY;
    final byte sizeX;
    /**
     * Selects World2.dynamicLayers over World2.layers in createRenderState, and forces both
     * animated and flagged to false.
     */
    final boolean dynamic;
    /**
     * True only for non-dynamic objects whose definition has a nonzero interact type; passed to
     * ScriptOps3.acquireBuffer by the getNode methods.
     */
    boolean animated;
    /**
     * Adds bit 0x10000 to the constructor's render flags; flush, resetState and setLevel clear
     * both this field and that bit on the model.
     */
    boolean needsRedraw;
    /**
     * Whether a secondary tile is rebuilt on demand once pendingNode has been consumed. It needs
     * shadow support in the context, a shadow-casting definition, a non-dynamic object and a
     * nonzero shadows setting.
     */
    boolean flagged;

	static RasterCanvas sharedCanvas;
	/**
	 * Scene-local y of the zone the server's location updates refer to (a multiple of 8), read as
	 * instanceCount * -1980518787; the zone packets add their 0..7 offset to it.
	 */
	static int instanceCount;

    /**
     * Returns the stored model only when context.getWidth reports 0 for its mode and the given
     * tag. Otherwise it builds a fresh model without the secondary tile and returns it without
     * storing it, so repeated calls rebuild each time; it returns null when the build fails.
     */
    RenderBase2 resolveRenderable(RenderContext context, int tag) {
        if (renderable != null && context.getWidth(renderable.getMode(), tag) == 0) {
            return renderable;
        } else {
            Pair result = createRenderState(context, tag, false, 1043342325);
            if (result != null) {
                return (RenderBase2) result.first;
            }
            return null;
        }
    }

	/**
	 * True when there is no model or the model is not active. isFull and isEmpty2 give the same
	 * answer.
	 */
	@Override boolean isSet(int tag) {
		try {
			if (null != renderable) {
				if (tag == 1766383803) {
					while (true) {
					}
				}

				return !renderable.isActive();
			}
			return true;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.aw(" + ')');
		}
	}

    /**
     * Same lookup as resolveRenderable: stored model when getWidth is 0, otherwise an unstored
     * rebuild.
     */
    RenderBase2 resolveRenderableC(RenderContext context, int tag) {
        if (renderable != null && context.getWidth(renderable.getMode(), tag) == 0) {
            return renderable;
        } else {
            Pair result = createRenderState(context, tag, false, 1043342325);
            if (result != null) {
                return (RenderBase2) result.first;
            }
            return null;
        }
    }

	/**
	 * Returns null without a model. Otherwise it acquires a buffer keyed on animated and then
	 * pushes the position vector and slots[0] into the model's viewport. slots[0] exists only
	 * because the constructor calls allocSlots.
	 */
	@Override CollisionCheck getNodeNorth(RenderContext context) {
        if (renderable == null) {
            return null;
        } else {
            Vector3 vec = getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(animated, 748448928);
            renderable.setViewport(vec, slots[0], 0);
            return check;
        }
    }

    /**
     * Same reuse-or-rebuild rule as resolveRenderable, with failures wrapped. The hit-box getters
     * call it with tag 0, and the placement tests call it with 131072.
     */
    RenderBase2 resolveRenderableS(RenderContext context, int tag, short guard) {
		try {
			if (renderable != null) {
				if (guard == 128) {
					while (true) {
					}
				}

				if (context.getWidth(renderable.getMode(), tag) == 0) {
					if (guard == 128) {
						throw new IllegalStateException();
					}

					return renderable;
				}
			}

			Pair result = createRenderState(context, tag, false, 1043342325);
			if (result != null) {
				return (RenderBase2) result.first;
			}
			return null;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bu(" + ')');
		}
	}

    /**
     * Loads the definition by key and picks two layers. A dynamic object gets dynamicLayers[mode]
     * with layers[0] above it. A static one gets layers[mode] with layers[mode + 1], or no upper
     * layer when mode is 3 or more; for example mode 2 gives layers[2] and layers[3], and mode 3
     * gives layers[3] and null. The footprint, layers, truncated position and shadow choice go to
     * createModel, which returns the (model, tile) pair.
     */
    Pair createRenderState(RenderContext context, int tag, boolean withShadow, int guard) {
		try {
			MapTile tile = cacheManager.getOrLoad(this.worldKey * -1339042463, (byte) -100);
			TileLayerBase layer;
			TileLayerBase upperLayer;
			if (this.dynamic) {
				if (guard != 1043342325) {
					while (true) {
					}
				}

				layer = World2.dynamicLayers[this.mode];
				upperLayer = World2.layers[0];
			} else {
				layer = World2.layers[this.mode];
				if (this.mode < 3) {
					if (guard != 1043342325) {
						throw new IllegalStateException();
					}

					upperLayer = World2.layers[1 + this.mode];
				} else {
					upperLayer = null;
				}
			}

			// The position is truncated to int for each axis, so fractional coordinates are
			// dropped rather than rounded.
			Location pos = this.getPlacement().location;
			return tile.createModel(context, tag, this.sizeX, this.sizeY, layer, upperLayer, (int) pos.x, (int) pos.y, (int) pos.z, withShadow, null, -730991456);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bv(" + ')');
		}
	}

	/**
	 * Does nothing; this object needs no per-frame preparation.
	 */
	@Override void prepare(RenderContext context, byte mode) {
		try {
			return;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bj(" + ')');
		}
	}

	/**
	 * Same as getNodeNorth: null without a model, otherwise acquire a buffer, then set the model's
	 * viewport.
	 */
	@Override CollisionCheck getNode(RenderContext context, byte mode) {
		try {
			if (this.renderable == null) {
				if (mode == 1) {
					while (true) {
					}
				}

				return null;
			} else {
				Vector3 vec = this.getColor();
				CollisionCheck check = ScriptOps3.acquireBuffer(this.animated, -1029998261);
				this.renderable.setViewport(vec, slots[0], 0);
				return check;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.ba(" + ')');
		}
	}

	@Override
	public CircularHitBox getTile(RenderContext context, int tag) {
        try {
            Location pos = getPlacement().location;
            if (cachedModel == null) {
                if (tag >= -673601548) {
                    throw new IllegalStateException();
                } else {
                    cachedModel = SlotType.createOfRecord((int) pos.x, (int) pos.y, (int) pos.z,
                            resolveRenderableS(context, 0, (short) -24393), 2009681353);
                }
            }
            return cachedModel;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "wl.bn(" + ')');
        }
    }

	/**
	 * Resolves the model with tag 131072 and tests the given pair of values against it at the
	 * current position vector. With no model it answers false.
	 */
	@Override boolean tryPlace(RenderContext context, int tag, int value, int guard) {
		try {
			RenderBase2 renderable2 = this.resolveRenderableS(context, 131072, (short) -508);
			if (null != renderable2) {
				if (guard <= -741106092) {
					throw new IllegalStateException();
				}

				return renderable2.testEntity(tag, value, this.getColor(), false, 0);
			} else {
				return false;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bz(" + ')');
		}
	}

	@Override
	public void detach(RenderContext context) {
        Object node = null;
        Tile pending;
        if (pendingNode == null && flagged) {
            Pair result = createRenderState(context, 262144, true, 1043342325);
            pending = (Tile) (null != result ? result.second : null);
        } else {
            pending = pendingNode;
            pendingNode = null;
        }
        Location pos = getPlacement().location;

        if (null != pending) {
            World2.removeTile(pending, this.mode, (int) pos.x, (int) pos.z, null, -306877591);
        }
    }

	/**
	 * Blends the other object's model into this one with the given offsets and merge flag. It
	 * reads renderable from another LocEntity or model from a SceneObject2, and does nothing if
	 * either side is missing or the type is neither.
	 */
	@Override void applyMove(RenderContext context, SceneBase other, int tag, int offsetY, int offsetZ, boolean merge, int guard) {
		try {
			if (other instanceof LocEntity) {
				if (guard == 1746687919) {
					while (true) {
					}
				}

				LocEntity entity = (LocEntity) other;
				if (renderable != null && null != entity.renderable) {
					if (guard == 1746687919) {
						while (true) {
						}
					}

					renderable.copyFromAlt(entity.renderable, tag, offsetY, offsetZ, merge);
				}
			} else if (other instanceof SceneObject2) {
				if (guard == 1746687919) {
					throw new IllegalStateException();
				}

				SceneObject2 sceneObject = (SceneObject2) other;
				if (this.renderable != null) {
					if (guard != 1746687919) {
						if (null != sceneObject.model) {
							this.renderable.copyFromAlt(sceneObject.model, tag, offsetY, offsetZ, merge);
						}
					}
				}
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bi(" + ')');
		}
	}

	@Override
	public void release(RenderContext context) {
        Object node = null;
        Tile pending;
        if (pendingNode == null && flagged) {
            Pair result = createRenderState(context, 262144, true, 1043342325);
            pending = (Tile) (null != result ? result.second : null);
        } else {
            pending = pendingNode;
            pendingNode = null;
        }
        Location pos = getPlacement().location;
        if (null != pending) {
            World2.removeTile(pending, this.mode, (int) pos.x, (int) pos.z, null, -306877591);
        }
    }

	@Override
	public int getValue(int tag) {
		try {
			return this.worldKey * -1339042463;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.h(" + ')');
		}
	}

	/**
	 * Returns sizeX; getCount, getOffset, getSize and getMark return the same value.
	 */
	@Override
	public int findByte(byte mode) {
		try {
			return this.sizeX;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.e(" + ')');
		}
	}

	/**
	 * Same buffer-then-viewport step as getNodeNorth.
	 */
	@Override CollisionCheck getNodeEast(RenderContext context) {
        if (renderable == null) {
            return null;
        } else {
            Vector3 vec = getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(animated, -1905493592);
            renderable.setViewport(vec, slots[0], 0);
            return check;
        }
    }

	/**
	 * Model's max depth, or 0 without a model; getLevel, getSize2, getDepth and getMaxHeight
	 * compute the same.
	 */
	@Override
	public int computeHeight(int tag) {
		try {
			int depth;
			if (this.renderable != null) {
				if (tag == -1281340363) {
					throw new IllegalStateException();
				}

				depth = this.renderable.getMaxDepth();
			} else {
				depth = 0;
			}
			return depth;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bg(" + ')');
		}
	}

	@Override
	public boolean isFlagged(int tag) {
		try {
			return this.flagged;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.v(" + ')');
		}
	}

	/**
	 * Counterpart of detach that adds the tile instead. When nothing is stored and the entity is
	 * not flagged, pending ends up null and nothing is added.
	 */
	@Override
	public void writeTo(RenderContext context, byte mode) {
		try {
			Object node = null;
			Tile pending;
			if (null == this.pendingNode) {
				if (mode != 1) {
					throw new IllegalStateException();
				}

				if (this.flagged) {
					Pair result = this.createRenderState(context, 262144, true, 1043342325);
					if (null != result) {
						if (mode != 1) {
							throw new IllegalStateException();
						}

						pending = (Tile) result.second;
					} else {
						pending = null;
					}
				} else {
					pending = this.pendingNode;
					this.pendingNode = null;
				}
			} else {
				pending = this.pendingNode;
				this.pendingNode = null;
			}

			Location pos = this.getPlacement().location;
			if (pending != null) {
				World2.addTile(pending, this.mode, (int) pos.x, (int) pos.z, null, 16711935);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.a(" + ')');
		}
	}

	/**
	 * Same tile choice and removal as detach.
	 */
	@Override
	public void fillFrom(RenderContext context, int tag) {
		try {
			Object node = null;
			Tile pending;
			if (this.pendingNode != null || !this.flagged) {
				pending = this.pendingNode;
				this.pendingNode = null;
			} else {
				if (tag >= 941227701) {
					throw new IllegalStateException();
				}

				Pair result = this.createRenderState(context, 262144, true, 1043342325);
				if (null != result) {
					if (tag >= 941227701) {
						return;
					}
					pending = (Tile) result.second;
				} else {
					pending = null;
				}
			}

			Location pos = this.getPlacement().location;
			if (null != pending) {
				if (tag >= 941227701) {
					while (true) {
					}
				}

				World2.removeTile(pending, this.mode, (int) pos.x, (int) pos.z, null, -306877591);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.s(" + ')');
		}
	}

	@Override
	public int getHead() {
		return this.worldKey * -1339042463;
	}

	@Override
	public int getIndex() {
		return this.worldKey * -1339042463;
	}

	@Override boolean canMerge(int tag) {
		try {
			if (null != this.renderable) {
				if (tag >= 226724806) {
					throw new IllegalStateException();
				}

				return this.renderable.isOpen();
			} else {
				return false;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bh(" + ')');
		}
	}

	@Override
	public int getTail() {
		return this.worldKey * -1339042463;
	}

	@Override
	public int getCapacity() {
		return this.worldKey * -1339042463;
	}

	@Override
	public int getCount() {
		return this.sizeX;
	}

    /**
     * Only the low two bits of rotation count, so rotation 6 selects index 2: bitMasks gives 4,
     * and altBitMasks gives 64 for CODE_1 or CODE_3. A rotation of -1 masks to 3 and gives 8 or
     * 128.
     */
    static int pickBitMask(int tag, int rotation) {
        return tag != Viewport2.CODE_1.code * -705657309 && tag != Viewport2.CODE_3.code * -705657309
                ? bitMasks[rotation & 3] : altBitMasks[rotation & 3];
    }

	@Override
	public int getOffset() {
		return this.sizeX;
	}

	@Override
	public int getSize() {
		return this.sizeX;
	}

	@Override
	public int getLimit() {
		return this.sizeY;
	}

    /**
     * Same blending as applyMove, without the guard argument.
     */
    @Override
    void linkPrevious(RenderContext context, SceneBase other, int tag, int offsetY, int offsetZ, boolean merge) {
        if (other instanceof LocEntity) {
            LocEntity entity = (LocEntity) other;
            if (renderable != null && null != entity.renderable) {
                renderable.copyFromAlt(entity.renderable, tag, offsetY, offsetZ, merge);
            }
        } else if (other instanceof SceneObject2) {
            SceneObject2 sceneObject = (SceneObject2) other;
            if (renderable != null && null != sceneObject.model) {
                renderable.copyFromAlt(sceneObject.model, tag, offsetY, offsetZ, merge);
            }
        }
    }

	/**
	 * Reports the flagged field, not whether anything is stored.
	 */
	@Override
	public boolean isEmpty() {
		return this.flagged;
	}

	/**
	 * Clears needsRedraw and removes bit 0x10000 from the model's mode (-65537 equals ~0x10000),
	 * undoing the flag the constructor added.
	 */
	@Override void resetState() {
		this.needsRedraw = false;
		if (null != this.renderable) {
			this.renderable.setBrightness(this.renderable.getMode() & -65537);
		}
	}

    /**
     * Same reuse-or-rebuild lookup as resolveRenderable.
     */
    RenderBase2 resolveRenderableB(RenderContext context, int tag) {
        if (renderable != null && context.getWidth(renderable.getMode(), tag) == 0) {
            return renderable;
        } else {
            Pair result = createRenderState(context, tag, false, 1043342325);
            if (result != null) {
                return (RenderBase2) result.first;
            }
            return null;
        }
    }

	/**
	 * Calls begin on the model when there is one; setMode does the same.
	 */
	@Override
	public void clear() {
		if (null != this.renderable) {
			this.renderable.begin();
		}

	}

    @Override
    boolean isFull() {
        if (null != renderable) {
            return !renderable.isActive();
        } else {
            return true;
        }
    }

    @Override
    boolean isEmpty2() {
        if (null != renderable) {
            return !renderable.isActive();
        } else {
            return true;
        }
    }

    @Override
    boolean isOpen() {
        if (null != renderable) {
            return renderable.isOpen();
        }
        return false;
    }

    /**
     * The superclass receives sizeX and sizeY as given, plus a table chosen from the footprint,
     * while this class keeps the footprint itself in its own byte fields.
     */
    public LocEntity(Actor2 actor, RenderContext context, CacheManager manager, MapTile tile, int x, int y, int sizeX,
                     int sizeY, int mode, boolean dynamic, int footprintX, int footprintY, boolean needsRedraw) {
        super(actor, sizeX, sizeY, mode, x, y, DefinitionCache6.pickTable(footprintX, footprintY, -1344033964));
        try {
            this.cacheManager = manager;
            worldKey = tile.id * 722590875;
            this.dynamic = dynamic;
            this.sizeX = (byte) footprintX;
            this.sizeY = (byte) footprintY;
            animated = 1072021085 * tile.interactType != 0 && !dynamic;
            this.needsRedraw = needsRedraw;
            // flagged must be set before createRenderState below, because it decides whether the
            // first build also produces the secondary tile.
            flagged = context.supportsShadows() && tile.castsShadow && !this.dynamic && ClientState3.sharedState.shadows.getValue((byte) -20) != 0;

            // render flags passed on to the model build
            int renderFlags = 2048;
            // Example: with needsRedraw and a recolored definition, the flags are 2048 | 0x10000 |
            // 0x80000 = 0x90800 (591872).
            if (this.needsRedraw) {
                renderFlags |= 0x10000;
            }

            if (tile.recolored) {
                renderFlags |= 0x80000;
            }

            Pair result = createRenderState(context, renderFlags, this.flagged, 1043342325);
            if (result != null) {
                renderable = (RenderBase2) result.first;
                pendingNode = (Tile) result.second;
                // Either extra flag replaces the model with a createLayerC copy built with the
                // same flags. A recolored definition also gets the four world-bounds values set on
                // it as a rect.
                if (this.needsRedraw || tile.recolored) {
                    renderable = renderable.createLayerC((byte) 0, renderFlags, false);
                    if (tile.recolored) {
                        BoxSize overlayParams = client.world.getBounds(-428376271);
                        renderable.setRect(overlayParams.height * -226047087, overlayParams.width * -230651743,
                                682934175 * overlayParams.padding, 858856415 * overlayParams.gap);
                    }
                }
            }

            // Reserves the single slot whose slots[0] the getNode methods pass to setViewport; it
            // runs even when the build returned null.
            allocSlots(1, 1250044290);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "wl.<init>(" + ')');
        }
    }

	@Override
	public int getLevel() {
		return this.renderable != null ? this.renderable.getMaxDepth() : 0;
	}

	@Override
	public int getSize2() {
		return this.renderable != null ? this.renderable.getMaxDepth() : 0;
	}

	/**
	 * True only when a model exists and reports itself open; isOpen and canMerge answer the same.
	 */
	@Override boolean isLocked() {
		if (null != this.renderable) {
			return this.renderable.isOpen();
		} else {
			return false;
		}
	}

	@Override
	public int getDepth() {
		return this.renderable != null ? this.renderable.getMaxDepth() : 0;
	}

    /**
     * Shares cachedModel with getTile and the other tile getters, so all of them return the box
     * built by whichever ran first.
     */
    @Override
    public CircularHitBox getSouthTile(RenderContext context) {
        Location pos = getPlacement().location;
        if (cachedModel == null) {
            cachedModel = SlotType.createOfRecord((int) pos.x, (int) pos.y, (int) pos.z,
                    resolveRenderableS(context, 0, (short) -11696), 914501370);
        }
        return cachedModel;
    }

    @Override
    public CircularHitBox getNorthTile(RenderContext context) {
        Location pos = getPlacement().location;
        if (cachedModel == null) {
            cachedModel = SlotType.createOfRecord((int) pos.x, (int) pos.y, (int) pos.z,
                    resolveRenderableS(context, 0, (short) -10611), 1048593852);
        }
        return cachedModel;
    }

    @Override
    public CircularHitBox getWestTile(RenderContext context) {
        Location pos = getPlacement().location;
        if (cachedModel == null) {
            cachedModel = SlotType.createOfRecord((int) pos.x, (int) pos.y, (int) pos.z,
                    resolveRenderableS(context, 0, (short) 11628), 1275076817);
        }
        return cachedModel;
    }

	/**
	 * Same buffer-then-viewport step as getNodeNorth.
	 */
	@Override CollisionCheck getNodeWest(RenderContext context) {
        if (renderable == null) {
            return null;
        } else {
            Vector3 vec = getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(animated, -606563150);
            renderable.setViewport(vec, slots[0], 0);
            return check;
        }
    }

	@Override CollisionCheck getNodeSouth(RenderContext context) {
        if (renderable == null) {
            return null;
        } else {
            Vector3 vec = getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(animated, -251056605);
            renderable.setViewport(vec, slots[0], 0);
            return check;
        }
    }

	@Override
	public int getMaxHeight() {
		return this.renderable != null ? this.renderable.getMaxDepth() : 0;
	}

    /**
     * clearTile and updateTile do nothing for this object.
     */
    @Override
    void clearTile(RenderContext context) {
    }

    @Override
    void updateTile(RenderContext context) {
    }

    /**
     * Same test as tryPlace: the model resolved with tag 131072 is tested at the current position
     * vector, and the answer is false without a model.
     */
    @Override
    boolean checkPlacement(RenderContext context, int tag, int value) {
        RenderBase2 renderable2 = this.resolveRenderableS(context, 131072, (short) 18175);
        if (null != renderable2) {
            return renderable2.testEntity(tag, value, this.getColor(), false, 0);
        } else {
            return false;
        }
    }

    @Override
    boolean checkBounds(RenderContext context, int tag, int value) {
        RenderBase2 renderable2 = this.resolveRenderableS(context, 131072, (short) 15483);
        if (null != renderable2) {
            return renderable2.testEntity(tag, value, this.getColor(), false, 0);
        } else {
            return false;
        }
    }

    /**
     * isActive, isDirty and isBlocked all report needsRedraw.
     */
    @Override
    boolean isActive() {
        return needsRedraw;
    }

    @Override
    boolean isDirty() {
        return needsRedraw;
    }

    /**
     * Same reuse-or-rebuild lookup as resolveRenderable.
     */
    RenderBase2 resolveRenderableC2(RenderContext context, int tag) {
        if (renderable != null && context.getWidth(renderable.getMode(), tag) == 0) {
            return renderable;
        } else {
            Pair result = createRenderState(context, tag, false, 1043342325);
            if (result != null) {
                return (RenderBase2) result.first;
            }
            return null;
        }
    }

    @Override
    void linkNeighbor(RenderContext context, SceneBase other, int tag, int offsetY, int offsetZ, boolean merge) {
        if (other instanceof LocEntity) {
            LocEntity entity = (LocEntity) other;
            if (renderable != null && null != entity.renderable) {
                renderable.copyFromAlt(entity.renderable, tag, offsetY, offsetZ, merge);
            }
        } else if (other instanceof SceneObject2) {
            SceneObject2 sceneObject = (SceneObject2) other;
            if (renderable != null && null != sceneObject.model) {
                renderable.copyFromAlt(sceneObject.model, tag, offsetY, offsetZ, merge);
            }
        }
    }

    /**
     * Same effect as resetState and setLevel: clear needsRedraw and the model's 0x10000 bit.
     */
    @Override
    void flush() {
        needsRedraw = false;
        if (null != renderable) {
            renderable.setBrightness(renderable.getMode() & ~0x10000);
        }
    }

	@Override
	public void setMode(byte mode) {
		try {
			if (null != this.renderable) {
				if (mode == 1) {
					throw new IllegalStateException();
				}

				this.renderable.begin();
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.o(" + ')');
		}
	}

	@Override
	public int getSlot(int tag) {
		try {
			return this.sizeY;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.r(" + ')');
		}
	}

	@Override
	void setLevel(int tag) {
		try {
			this.needsRedraw = false;
			if (null != this.renderable) {
				if (tag != -1000344034) {
					while (true) {
					}
				}

				this.renderable.setBrightness(this.renderable.getMode() & -65537);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bs(" + ')');
		}
	}

	@Override
	public void attach(RenderContext context) {
        Object node = null;
        Tile pending;
        if (null == pendingNode && flagged) {
            Pair result = createRenderState(context, 262144, true, 1043342325);
            pending = (Tile) (null != result ? result.second : null);
        } else {
            pending = pendingNode;
            pendingNode = null;
        }
        Location pos = getPlacement().location;

        if (null != pending) {
            World2.addTile(pending, this.mode, (int) pos.x, (int) pos.z, null, 0xFF00FF);
        }
    }

	@Override
	boolean isBlocked(int tag) {
		try {
			return this.needsRedraw;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.bf(" + ')');
		}
	}

	@Override
	public int getMark() {
		return this.sizeX;
	}

    /**
     * Only when reload is set does it reset the root interface's flag, relink every entry in
     * npcTable and replace the table with an empty one of size 8. It then reinitialises shared
     * arrays, sets the root interface from SharedTable and reapplies view, flags and region.
     * loginPending is set in every case.
     */
    static void resetWorld(boolean reload, byte guard) {
        try {
            if (reload) {
                if (guard != 0) {
                    return;
                }

                if (client.rootInterface * 776314595 != -1) {
                    MiscUtil.resetFlag(client.rootInterface * 776314595, (byte) 27);
                }

                for (FlagRange entry = (FlagRange) client.npcTable.firstNode((byte) 1); null != entry;
                        entry = (FlagRange) client.npcTable.nextNode(541265967)) {
                    // An entry failing isValid restarts the walk from the head of the table, and
                    // the head entry is relinked in its place; an empty table ends the walk.
                    if (!entry.isValid(980651493)) {
                        if (guard != 0) {
                            throw new IllegalStateException();
                        }

                        // start over from the head of the table
                        entry = (FlagRange) client.npcTable.firstNode((byte) 1);
                        if (entry == null) {
                            if (guard != 0) {
                                while (true) {
                                }
                            }

                            break;
                        }
                    }

                    LogWriterWidget.relinkObjects(entry, true, false, -9769969);
                }

                client.rootInterface = 1171876149;
                client.npcTable = new EntryStore(8);
                ActionHandler.initSharedArrays(1118895101);
                // The root interface is set again here, after the shared arrays are reinitialised,
                // so RegionNode.flushIfValid sees the SharedTable-derived value.
                client.rootInterface = 1984237075 * SharedTable.sharedTable.typeId;
                DefinitionCache2.applyView(false, -2114398761);
                SceneRenderer.fillClientFlags(882736832);
                RegionNode.flushIfValid(776314595 * client.rootInterface, null, -1458036345);
            }

            LoginHandler.loginPending = true;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "wl.fg(" + ')');
        }
    }

	/**
	 * For each non-null marker whose scaled rank is 2, it queues an update from the marker's
	 * fields, then may draw the orb sprite chosen by its gate. left, top, right and bottom play no
	 * part in the result.
	 */
	static final void drawOverheads(int x, int y, int left, int top, int right, int bottom, int guard) {
		try {
			GameUi[] markers = client.overheadMarkers;

			for (int i = 0; i < markers.length; ++i) {
				if (guard >= -285291566) {
					throw new IllegalStateException();
				}

				GameUi marker = markers[i];
				if (marker != null) {
					if (-1784301433 * marker.rank != 2) {
						if (guard >= -285291566) {
							throw new IllegalStateException();
						}
					} else {
						CodeLookup.queueUpdate(-1148160977 * marker.tick, marker.lastX * 412950017, -797669381 * marker.phase,
								marker.level * 761222034, 1203876664);
						// cameraOffset3 is read right after queueUpdate, so this check sees
						// whatever state that call leaves.
						if (client.cameraOffset3[0] > -1.0F) {
							if (guard >= -285291566) {
								return;
							}

							// blink: visible for the first half of every 20 ticks
							if (client.tickCounter * -1428707635 % 20 < 10) {
								if (guard >= -285291566) {
									while (true) {
									}
								}

								// Example: with cameraOffset3 at (100, 50) and x, y at 0, the dot
								// is drawn at (88, 22), offset 12 left and 28 up.
								Archive2.orbSprites[marker.gate * 1778736883].drawDot((int) (client.cameraOffset3[0] + x - 12.0F),
										(int) (client.cameraOffset3[1] + y - 28.0F));
							}
						}
					}
				}
			}

		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrapException(error, "wl.ij(" + ')');
		}
	}
}
