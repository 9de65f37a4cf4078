/*
 * Decodes a list of tile waypoints and a model id from a PacketReader, builds a render buffer from
 * that model, and expands the waypoints into per-tile StaticLocEntity nodes that an Actor2 draws
 * or removes. Each rebuild walks the waypoints in order and, tile by tile, keeps only tiles inside
 * the actor's width and height measured from the world coordinate origin. The draw methods rebuild
 * pathNodes before drawing, while the marker methods reuse the nodes left by the last rebuild and
 * do nothing before one. The class also holds static script-stack handlers and an asset-loading
 * check that work on other classes' static state.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class PathGrid {
	/**
	 * Waypoint count, written as the raw count times -1383862567 and read back as pointCount *
	 * 1498919273.
	 */
	final int pointCount;
	/**
	 * Absolute tile x of each waypoint: the base byte plus that point's smart offset.
	 */
	final int[] tileX;
	final int[] tileY;
	/**
	 * Null until the first rebuild; every rebuild replaces it with a new list rather than clearing
	 * it.
	 */
	LinkedList pathNodes;
	/**
	 * Model file id, written as fileId * 1367428033 and read back with 187483201.
	 */
	final int fileId;
	/**
	 * Shared by all instances; set only through setConfigRev or setConfigRevAlt and read with
	 * 195674073 when a buffer is built.
	 */
	static int configRev = 0;
	static int spareValue;
	static int spareCount;
	static int spareIndex;
	/**
	 * Fade step of the music track being loaded (ClientState.beginLoad's last argument), read as
	 * sharedCounter * 642477109 and written with -1280473571: while positive the volume rises by it
	 * each step up to GlyphStyle.counter, and it is cleared when the fade is done.
	 */
	static int sharedCounter;
	/** Cleared whenever the camera's yaw or pitch is set outright; nothing in the kept code reads it. */
	static int spareCounter;

	/**
	 * Returns null while the model cannot be loaded, so callers must handle a missing buffer.
	 * Models older than version 13 get shiftCoordsAlt(2) before buffering.
	 */
	RenderBase2 readData(RenderContext context) {
		Model2 model = Model2.loadModelAlt3(ModelLocation.defaultLoader, this.fileId * 187483201, 0);
		if(model == null) {
			return null;
		} else {
			if(model.version < 13) {
				model.shiftCoordsAlt(2);
			}

			return context.createBufferAlt(model, 2048, configRev * 195674073, 64, 768);
		}
	}

	/**
	 * Does the same as readData. Callers must pass -2052497751; any other value throws instead of
	 * returning null or shifting. Runtime failures are rethrown wrapped with the tag "mp.h(".
	 */
	RenderBase2 loadData(RenderContext context, int check) {
		try {
			Model2 model = Model2.loadModelAlt3(ModelLocation.defaultLoader, 187483201 * this.fileId, 0);
			if(model == null) {
				if(check != -2052497751) {
					throw new IllegalStateException();
				}

				return null;
			}

			if(model.version < 13) {
				if(check != -2052497751) {
					throw new IllegalStateException();
				}

				model.shiftCoordsAlt(2);
			}

			return context.createBufferAlt(model, 2048, 195674073 * configRev, 64, 768);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.h(" + ')');
		}
	}

	/**
	 * Needs at least one waypoint, because tileX[0] is read before the loop; callers check
	 * pointCount first. The starting tile never becomes a node, since each loop pass moves before
	 * it adds. Each later waypoint's tile is added once it is reached, so a single waypoint gives
	 * an empty list.
	 */
	void rebuildRoute(Actor2 actor) {
		this.pathNodes = new LinkedList();
		CollisionMap collisionMap = client.world.getCollisionMap((byte) 68);
		Coord origin = client.world.getCoord(1105212865);
		Coord current = new Coord(WorldState.matchedFrames * 986405007, this.tileX[0], this.tileY[0]);

		for(int index = 1; index < this.pointCount * 1498919273; ++index) {
			Coord target = new Coord(WorldState.matchedFrames * 986405007, this.tileX[index], this.tileY[index]);

			// Step one tile at a time toward the next waypoint, adding a node for every tile inside the scene
			while(target.x * -631072051 != current.x * -631072051 || -202071359 * target.y != current.y * -202071359) {
				// The x and y steps run in the same pass, so while both differ the walk moves
				// diagonally and adds one node per diagonal step.
				if(-631072051 * current.x < -631072051 * target.x) {
					current.x += 18014725;
				} else if(current.x * -631072051 > -631072051 * target.x) {
					current.x -= 18014725;
				}

				if(current.y * -202071359 < -202071359 * target.y) {
					current.y -= 1615401663;
				} else if(-202071359 * current.y > -202071359 * target.y) {
					current.y -= -1615401663;
				}

				int level = WorldState.matchedFrames * 986405007;
				// Tile coordinates relative to the world's origin coord; negative values or values
				// at or past the actor's width or height fall outside the scene, and no node is
				// made for them.
				int localX = current.x * -631072051 - -631072051 * origin.x;
				int localY = -202071359 * current.y - -202071359 * origin.y;
				if(localX >= 0 && localX < actor.width * 1632346071 && localY >= 0 && localY < -690782283 * actor.height) {
					// Converts a local tile to scene units at 512 per tile, offset by half a tile.
					// For localX 3 this gives 1536 + 256 = 1792.
					int sceneX = (localX << 9) + 256;
					int sceneY = 256 + (localY << 9);
					// A tile for which the collision map's bridge check holds gets its node one
					// level above the current level.
					if(collisionMap.isBridgeInBounds(localX, localY, 954064773)) {
						++level;
					}

					StaticLocEntity node = new StaticLocEntity(actor, this, WorldState.matchedFrames * 986405007, level, sceneX, SceneObjectTask.getSceneObject(sceneX, sceneY, WorldState.matchedFrames * 986405007, -1898034599), sceneY);
					this.pathNodes.add(node);
				}
			}

			// Starts the next segment from this waypoint's object, whose coordinates the walk has
			// already reached.
			current = target;
		}

	}

	/**
	 * Draws nothing unless check exceeds 1565453434. Otherwise it rebuilds the route, which needs
	 * pointCount above zero, and passes each node to drawLoc with the flag false.
	 */
	public void drawRouteChecked(Actor2 actor, int check) {
		try {
			if(null != actor && this.pointCount * 1498919273 > 0) {
				if(check <= 1565453434) {
					return;
				}

				this.rebuildRouteChecked(actor, (byte) -121);
				Iterator iterator = this.pathNodes.iterator();

				while(iterator.hasNext()) {
					if(check <= 1565453434) {
						return;
					}

					actor.drawLoc((StaticLocEntity) iterator.next(), false, (byte) -80);
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.e(" + ')');
		}
	}

	/**
	 * Rebuilds and draws every node, as drawRouteChecked does, but without the check value.
	 */
	public void drawOutline(Actor2 actor) {
		if(null != actor && this.pointCount * 1498919273 > 0) {
			this.rebuildRouteChecked(actor, (byte) -78);
			Iterator iterator = this.pathNodes.iterator();

			while(iterator.hasNext()) {
				StaticLocEntity node = (StaticLocEntity) iterator.next();
				actor.drawLoc(node, false, (byte) -117);
			}
		}

	}

	/**
	 * Does the same as drawOutline; only the byte passed to drawLoc differs.
	 */
	public void drawFull(Actor2 actor) {
		if(null != actor && this.pointCount * 1498919273 > 0) {
			this.rebuildRouteChecked(actor, (byte) -98);
			Iterator iterator = this.pathNodes.iterator();

			while(iterator.hasNext()) {
				StaticLocEntity node = (StaticLocEntity) iterator.next();
				actor.drawLoc(node, false, (byte) 81);
			}
		}

	}

	/**
	 * Removes each node from the last rebuild at its plane, minX and minZ, wrapping the node in a
	 * ScriptCommandHandler. The list is not cleared, so calling it again repeats the removals.
	 */
	public void drawMarkers(Actor2 actor) {
		if(null != actor && null != this.pathNodes) {
			Iterator iterator = this.pathNodes.iterator();

			while(iterator.hasNext()) {
				StaticLocEntity node = (StaticLocEntity) iterator.next();
				actor.removeObject(node.plane, node.minX, node.minZ, new ScriptCommandHandler(node), -1713727110);
			}
		}

	}

	/**
	 * The stream order is fixed: an unsigned short count, an unsigned byte base x, an unsigned
	 * byte base y, then an x smart and a y smart per point. For base (10, 20) and smarts 3 and 5,
	 * a point lands on tile (13, 25). The model buffer is built at construction time through
	 * loadData.
	 */
	public PathGrid(RenderContext context, PacketReader reader, int fileId) {
		try {
			this.fileId = fileId * 1367428033;
			this.pointCount = reader.readUnsignedShort(1725466273) * -1383862567;
			this.tileX = new int[1498919273 * this.pointCount];
			this.tileY = new int[this.pointCount * 1498919273];
			int baseX = reader.readUnsignedByte((byte) -46);
			int baseY = reader.readUnsignedByte((byte) -7);

			for(int index = 0; index < this.pointCount * 1498919273; ++index) {
				this.tileX[index] = baseX + reader.readSmart(1934986221);
				this.tileY[index] = baseY + reader.readSmart(-887887688);
			}

			this.loadData(context, -2052497751);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.<init>(" + ')');
		}
	}

	/**
	 * Removes the same nodes that drawMarkers removes, in the same way.
	 */
	public void drawMarkersAlt(Actor2 actor) {
		if(null != actor && null != this.pathNodes) {
			Iterator iterator = this.pathNodes.iterator();

			while(iterator.hasNext()) {
				StaticLocEntity node = (StaticLocEntity) iterator.next();
				actor.removeObject(node.plane, node.minX, node.minZ, new ScriptCommandHandler(node), -1713727110);
			}
		}

	}

	/**
	 * Builds the same node list as rebuildRoute, differing only in the constants passed to the
	 * collision and scene-object lookups.
	 */
	void rebuildRouteUnchecked(Actor2 actor) {
		this.pathNodes = new LinkedList();
		CollisionMap collisionMap = client.world.getCollisionMap((byte) 70);
		Coord origin = client.world.getCoord(1105212865);
		Coord current = new Coord(WorldState.matchedFrames * 986405007, this.tileX[0], this.tileY[0]);

		for(int index = 1; index < this.pointCount * 1498919273; ++index) {
			Coord target = new Coord(WorldState.matchedFrames * 986405007, this.tileX[index], this.tileY[index]);

			while(target.x * -631072051 != current.x * -631072051 || -202071359 * target.y != current.y * -202071359) {
				if(-631072051 * current.x < -631072051 * target.x) {
					current.x += 18014725;
				} else if(current.x * -631072051 > -631072051 * target.x) {
					current.x -= 18014725;
				}

				if(current.y * -202071359 < -202071359 * target.y) {
					current.y -= 1615401663;
				} else if(-202071359 * current.y > -202071359 * target.y) {
					current.y -= -1615401663;
				}

				int level = WorldState.matchedFrames * 986405007;
				int localX = current.x * -631072051 - -631072051 * origin.x;
				int localY = -202071359 * current.y - -202071359 * origin.y;
				if(localX >= 0 && localX < actor.width * 1632346071 && localY >= 0 && localY < -690782283 * actor.height) {
					int sceneX = (localX << 9) + 256;
					int sceneY = 256 + (localY << 9);
					if(collisionMap.isBridgeInBounds(localX, localY, 1098084478)) {
						++level;
					}

					StaticLocEntity node = new StaticLocEntity(actor, this, WorldState.matchedFrames * 986405007, level, sceneX, SceneObjectTask.getSceneObject(sceneX, sceneY, WorldState.matchedFrames * 986405007, 1710009490), sceneY);
					this.pathNodes.add(node);
				}
			}

			current = target;
		}

	}

	/**
	 * Builds the same tile walk as rebuildRoute and is the variant the draw methods use. Callers
	 * pass negative bytes; a non-negative value returns or throws before any node is added.
	 */
	void rebuildRouteChecked(Actor2 actor, byte check) {
		try {
			this.pathNodes = new LinkedList();
			CollisionMap collisionMap = client.world.getCollisionMap((byte) 32);
			Coord origin = client.world.getCoord(1105212865);
			Coord current = new Coord(WorldState.matchedFrames * 986405007, this.tileX[0], this.tileY[0]);
			int index = 1;

			while(index < this.pointCount * 1498919273) {
				Coord target = new Coord(WorldState.matchedFrames * 986405007, this.tileX[index], this.tileY[index]);

				while(true) {
					// When x already matches and y also matches, the waypoint is reached, so the
					// index advances and the inner loop ends. Otherwise the walk keeps stepping.
					if(target.x * -631072051 == current.x * -631072051) {
						if(check >= 0) {
							return;
						}

						if(-202071359 * target.y == current.y * -202071359) {
							current = target;
							++index;
							break;
						}

						if(check >= 0) {
							while(true) {
							}
						}
					}

					if(-631072051 * current.x < -631072051 * target.x) {
						if(check >= 0) {
							return;
						}

						current.x += 18014725;
					} else if(current.x * -631072051 > -631072051 * target.x) {
						if(check >= 0) {
							return;
						}

						current.x -= 18014725;
					}

					if(current.y * -202071359 < -202071359 * target.y) {
						current.y -= 1615401663;
					} else if(-202071359 * current.y > -202071359 * target.y) {
						current.y -= -1615401663;
					}

					int level = WorldState.matchedFrames * 986405007;
					int localX = current.x * -631072051 - -631072051 * origin.x;
					int localY = -202071359 * current.y - -202071359 * origin.y;
					if(localX >= 0) {
						if(check >= 0) {
							throw new IllegalStateException();
						}

						if(localX < actor.width * 1632346071) {
							if(check >= 0) {
								throw new IllegalStateException();
							}

							if(localY >= 0) {
								if(check >= 0) {
									while(true) {
									}
								}

								if(localY < -690782283 * actor.height) {
									int sceneX = (localX << 9) + 256;
									int sceneY = 256 + (localY << 9);
									if(collisionMap.isBridgeInBounds(localX, localY, 786904848)) {
										++level;
									}

									StaticLocEntity node = new StaticLocEntity(actor, this, WorldState.matchedFrames * 986405007, level, sceneX, SceneObjectTask.getSceneObject(sceneX, sceneY, WorldState.matchedFrames * 986405007, -227571823), sceneY);
									this.pathNodes.add(node);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.o(" + ')');
		}
	}

	/**
	 * Removes the nodes just as drawMarkers does. Callers must pass a value below 2, since 2 or
	 * more throws before any removal.
	 */
	public void drawMarkersChecked(Actor2 actor, byte check) {
		try {
			if(null != actor) {
				if(check >= 2) {
					throw new IllegalStateException();
				}

				if(null != this.pathNodes) {
					if(check >= 2) {
						while(true) {
						}
					}

					Iterator iterator = this.pathNodes.iterator();

					while(iterator.hasNext()) {
						StaticLocEntity node = (StaticLocEntity) iterator.next();
						actor.removeObject(node.plane, node.minX, node.minZ, new ScriptCommandHandler(node), -1713727110);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.r(" + ')');
		}
	}

	/**
	 * Stores the value scaled by -142552983; readers multiply by 195674073 to get it back.
	 */
	public static void setConfigRev(int value) {
		configRev = value * -142552983;
	}

	/**
	 * Pushes 1 and makes BaseSlot.sharedCache the script state's network when the cache exists;
	 * otherwise it pushes 0 and leaves network as it is. The check must be 0 on the set branch.
	 */
	static final void pushLoginFlag(ScriptState state, byte check) {
		try {
			if(null != BaseSlot.sharedCache) {
				if(check != 0) {
					throw new IllegalStateException();
				}

				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
				state.network = BaseSlot.sharedCache;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.ym(" + ')');
		}
	}

	static final void pushClientFlagB(ScriptState state, int check) {
		try {
			// Writes the decoded clientFlagB into the int-stack slot just below the updated stack
			// pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = RenderStateD.clientFlagB * -234403553;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.ank(" + ')');
		}
	}

	public static void setConfigRevAlt(int value) {
		configRev = value * -142552983;
	}

	/**
	 * Tries every missing asset on each call instead of stopping at the first gap, so repeated
	 * calls load whatever has become available. It returns true only when none of the five was
	 * left unloaded on this pass. Callers pass 210; other values throw or do not return.
	 */
	static boolean checkAssetsLoaded(short check) {
		try {
			boolean loaded = true;
			if(HashTable.registry == null) {
				if(check != 210) {
					while(true) {
					}
				}

				if(ColourStateTask.sharedFlags.hasArchive(RegionConfig.regionId * 220793947, (short) -8673)) {
					if(check != 210) {
						throw new IllegalStateException();
					}

					HashTable.registry = SpriteDecoder.loadSpriteById(ColourStateTask.sharedFlags, RegionConfig.regionId * 220793947);
				} else {
					loaded = false;
				}
			}

			if(TooltipRenderer.frameSprite == null) {
				if(check != 210) {
					throw new IllegalStateException();
				}

				if(ColourStateTask.sharedFlags.hasArchive(-489372909 * OutgoingMessage.spareCount, (short) -21487)) {
					TooltipRenderer.frameSprite = SpriteDecoder.loadSpriteById(ColourStateTask.sharedFlags, OutgoingMessage.spareCount * -489372909);
				} else {
					loaded = false;
				}
			}

			if(AudioMixer2.instance == null) {
				if(check != 210) {
					throw new IllegalStateException();
				}

				if(ColourStateTask.sharedFlags.hasArchive(341015755 * TooltipRenderer.borderSpriteId, (short) -8932)) {
					if(check != 210) {
						throw new IllegalStateException();
					}

					AudioMixer2.instance = SpriteDecoder.loadSpriteById(ColourStateTask.sharedFlags, 341015755 * TooltipRenderer.borderSpriteId);
				} else {
					loaded = false;
				}
			}

			// The font comes from DualCache.sharedLoader, unlike the other four assets. The layers
			// sheet below uses the same fontArchiveId but reads it from
			// ColourStateTask.sharedFlags.
			if(null == TooltipRenderer.font) {
				if(DualCache.sharedLoader.hasArchive(1404696745 * TooltipRenderer.fontArchiveId, (short) -5272)) {
					if(check != 210) {
						while(true) {
						}
					}

					TooltipRenderer.font = HorizontalFiller.loadArchiveFile(DualCache.sharedLoader, 1404696745 * TooltipRenderer.fontArchiveId, -1637244002);
				} else {
					loaded = false;
				}
			}

			if(ScreenStateManager.layers == null) {
				if(check != 210) {
					throw new IllegalStateException();
				}

				if(ColourStateTask.sharedFlags.hasArchive(TooltipRenderer.fontArchiveId * 1404696745, (short) -16320)) {
					ScreenStateManager.layers = SpriteDecoder.loadSpriteSheetById(ColourStateTask.sharedFlags, 1404696745 * TooltipRenderer.fontArchiveId);
				} else {
					loaded = false;
				}
			}

			return loaded;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mp.e(" + ')');
		}
	}

}
