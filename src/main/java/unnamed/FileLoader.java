/*
 * Loads CharCodeTable records by id from one of two archives, caching every result, and also holds
 * static script-op handlers, an actor facing update and a map font choice. Ids from
 * LARGE_INDEX_START up are read from largeArchive at id & 32767, and the table is then passed
 * through setHighBitsChecked. Lower ids are read from smallArchive unchanged. A missing file still
 * produces and caches an empty table, so later calls return the same instance without reading the
 * archive again.
 */
package unnamed;

public class FileLoader {

	final Archive largeArchive;

	final Archive smallArchive;

	final HashTable cache;

	static final int ZERO = 0;

	static final int LARGE_INDEX_START = 32768;

	public static Buffer sharedBuffer;

	/**
	 * For id 32770 this reads largeArchive file 2 and marks the table; for id 5 it reads
	 * smallArchive file 5 unmarked.
	 */
	public CharCodeTable loadFile(int id) {
		CharCodeTable table = (CharCodeTable) this.cache.getByKey(id);
		if (table != null)
			return table;
		else {
			byte[] data;
			if (id >= LARGE_INDEX_START)
				data = this.largeArchive.readFileRaw(0, id & 32767,
						(short) 4833);
			else
				data = this.smallArchive.readFileRaw(0, id,
						(short) -8577);

			table = new CharCodeTable();
			if (data != null)
				table.readRecords(new PacketReader(data), -314851325);

			if (id >= LARGE_INDEX_START)
				table.setHighBitsChecked(571265130);

			// The table is cached only after it is fully built and marked, so a cache hit never
			// returns a half-read table.
			this.cache.put(table, id);
			return table;
		}
	}

	/**
	 * Either archive may be null here; getFileCount is called only for those that are not, and its
	 * result is discarded.
	 */
	public FileLoader(ClientConfig config, Archive smallArchive, Archive largeArchive) {
		try {
			this.cache = new HashTable(64);
			this.smallArchive = smallArchive;
			this.largeArchive = largeArchive;
			if (null != this.smallArchive)
				this.smallArchive.getFileCount(ZERO, -516748029);

			if (this.largeArchive != null)
				this.largeArchive.getFileCount(ZERO, -375133761);

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.<init>(" + ')');
		}
	}

	/**
	 * The lookup of loadFile under the names the script ops use.
	 */
	public CharCodeTable lookup(int id, byte guard) {
		return this.loadFile(id);
	}

	/**
	 * Delegates to loadFile; guard is ignored, as it is in lookupScene.
	 */
	public CharCodeTable findScene(int id, byte guard) {
		return this.loadFile(id);
	}

	public CharCodeTable lookupScene(int id, byte guard) {
		return this.loadFile(id);
	}

	/**
	 * Despite its name it marks tables from the large range just as loadFile does; only the short
	 * arguments to readFileRaw differ.
	 */
	public CharCodeTable loadUnmarked(int id) {
		CharCodeTable table = (CharCodeTable) this.cache.getByKey(id);
		if (table != null)
			return table;
		else {
			byte[] data;
			if (id >= LARGE_INDEX_START)
				data = this.largeArchive.readFileRaw(ZERO, id & 32767,
						(short) 7016);
			else
				data = this.smallArchive.readFileRaw(ZERO, id,
						(short) -7296);

			table = new CharCodeTable();
			if (data != null)
				table.readRecords(new PacketReader(data), 1208682749);

			if (id >= LARGE_INDEX_START)
				table.setHighBitsChecked(1610468318);

			this.cache.put(table, id);
			return table;
		}
	}

	/**
	 * Same load-and-cache path as loadFile, but failures are rethrown wrapped with this method's
	 * label.
	 */
	public CharCodeTable loadWithFlag(int id, byte guard) {
		try {
			CharCodeTable table = (CharCodeTable) this.cache
					.getByKey(id);
			if (table != null) {
				if (guard == 1)
					throw new IllegalStateException();
				return table;
			}

			byte[] data;
			if (id >= LARGE_INDEX_START) {
				if (guard == 1)
					throw new IllegalStateException();
				data = this.largeArchive.readFileRaw(ZERO, id & 32767,
						(short) -19157);
			} else
				data = this.smallArchive.readFileRaw(ZERO, id,
						(short) -23143);

			table = new CharCodeTable();
			if (data != null) {
				if (guard == 1)
					throw new IllegalStateException();
				table.readRecords(new PacketReader(data), -578075063);
			}

			if (id >= LARGE_INDEX_START)
				table.setHighBitsChecked(323470676);

			this.cache.put(table, id);
			return table;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.h(" + ')');
		}
	}

	/**
	 * Behaves like loadUnmarked: the same cache, the same archive split and the same marking.
	 */
	public CharCodeTable loadPlain(int id) {
		CharCodeTable table = (CharCodeTable) this.cache.getByKey(id);
		if (table != null)
			return table;
		else {
			byte[] data;
			if (id >= LARGE_INDEX_START)
				data = this.largeArchive.readFileRaw(ZERO, id & 32767,
						(short) -2571);
			else
				data = this.smallArchive.readFileRaw(ZERO, id,
						(short) -23396);

			table = new CharCodeTable();
			if (data != null)
				table.readRecords(new PacketReader(data), 1034285862);

			if (id >= LARGE_INDEX_START)
				table.setHighBitsChecked(1621804766);

			this.cache.put(table, id);
			return table;
		}
	}

	/**
	 * Like parseStringArg, but only secondaryListenerArgs is set; a trigger array still trims the
	 * last character of text and is then discarded.
	 */
	static final void parseNullable(ObjectDefinition definition,
			TileGroup group, ScriptState script, int guard) {
		try {
			String text = (String) script.stringStack[(script.objectStackPointer
					-= 1086428985) * 745023241];
			int[] triggers = ArchiveManager.popIntArray(text, script,
					2103916286);
			if (null != triggers)
				text = text.substring(0, text.length() - 1);

			definition.secondaryListenerArgs = Archive.buildScriptArgs(text, script, 1771135550);
			definition.hasHandlers = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.lo(" + ')');
		}
	}

	/**
	 * Reads an entry id from the int stack and passes the Codec entry for that id, with no table
	 * row, to updateCursor.
	 */
	static final void executeMessage(ScriptState script, int guard) {
		try {
			SceneEntity.updateCursor(Codec
					.getEntry(script.intStack[(script.intStackPointer
							-= -1190957963) * -1511128099],
							-1485864760), script, -132799425);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.rm(" + ')');
		}
	}

	/**
	 * Reads an index and writes the value sharedState holds at that index.
	 */
	static final void pushOffset(ScriptState script, byte guard) {
		try {
			int index = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099];
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.values.get(
					index, 226714220);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.apd(" + ')');
		}
	}

	/**
	 * Turns the actor toward its target actor or faced tile when one is set, then returns whatever
	 * updateRotation produces.
	 */
	static final int updateAngle(Actor actor, int guard) {
		try {
			if (0 == actor.walkSpeed * -73585761) {
				if (guard <= -1186617478)
					throw new IllegalStateException();
				return 0;
			}
			if (-1 != -1316417739 * actor.lastTint) {
				Actor target = null;
				// Indexes below 32768 are looked up in actorNodes; higher ones index indexedActors
				// from 0, so 32770 selects indexedActors[2].
				if (-1316417739 * actor.lastTint < 32768) {
					CacheNode node = (CacheNode) client.actorNodes
							.get(-1316417739 * actor.lastTint);
					if (node != null) {
						if (guard <= -1186617478)
							throw new IllegalStateException();
						target = (Actor) node.value;
					}
				} else if (-1316417739 * actor.lastTint >= 32768) {
					if (guard <= -1186617478) {
						while (true) {
						}
					}
					target = client.indexedActors[-1316417739
							* actor.lastTint - 32768];
				}
				if (target != null) {
					if (guard <= -1186617478) {
						while (true) {
						}
					}
					Location delta = Location.difference(actor.getTransform().position, target.getTransform().position);
					int dx = (int) delta.x;
					int dy = (int) delta.y;
					// direction to the target as a 14-bit angle
					if (dx == 0) {
						if (guard <= -1186617478)
							throw new IllegalStateException();
						if (0 != dy) {
							if (guard <= -1186617478)
								throw new IllegalStateException();
							// 2607.5945876176133 is 16384 / (2 * pi), so a full turn spans 16384
							// units and & 16383 folds negative angles into range: dx=1, dy=0 gives
							// 4096 and dx=-1, dy=0 gives 12288.
							actor.turnTo(
									(int) (Math.atan2(dx, dy) * 2607.5945876176133)
											& 16383, (byte) 0);
						}
					} else
						actor.turnTo(
								(int) (Math.atan2(dx, dy) * 2607.5945876176133)
										& 16383, (byte) 0);
				}
			}

			if (actor instanceof SlotContext) {
				if (guard <= -1186617478)
					throw new IllegalStateException();
				SlotContext npc = (SlotContext) actor;
				// Only applies when no path step is pending or spawnCycle is positive; after
				// turning, updateTime is overwritten with a fixed value.
				if (-1136417185 * npc.updateTime != -1) {
					if (guard <= -1186617478) {
						while (true) {
						}
					}
					if (0 == 436686393 * npc.pathIndex || npc.spawnCycle * -40403795 > 0) {
						npc.turnTo(-1136417185 * npc.updateTime,
								(byte) 0);
						npc.updateTime = 675924577;
					}
				}
			} else if (actor instanceof NpcActor) {
				if (guard <= -1186617478)
					throw new IllegalStateException();
				NpcActor other = (NpcActor) actor;
				if (1624513831 * other.idleDelay2 != -1) {
					if (other.pathIndex * 436686393 != 0) {
						if (guard <= -1186617478)
							throw new IllegalStateException();
						// A moving actor with no delay returns before facing. the faced tile stays set, so
						// facing is retried on a later call.
						if (-40403795 * other.spawnCycle <= 0)
							return actor.updateRotation(-1862254443);
						if (guard <= -1186617478) {
							while (true) {
							}
						}
					}

					Location position = other.getTransform().position;
					Coord base = client.world.getBase(1105212865);
					// The faced tile comes from idleDelay2 and counter, with the world base
					// subtracted twice in the derived scale; this gives a tile-relative dx and dy.
					int dx = (int) position.x
							- (-736286976 * other.idleDelay2 - base.x
									* 1654312192 - base.x * 1654312192);
					int dy = (int) position.y
							- (other.counter * -817098496 - base.y
									* -190660352 - -190660352 * base.y);
					// direction to the faced tile as a 14-bit angle
					if (dx == 0) {
						if (guard <= -1186617478)
							throw new IllegalStateException();
						// When dx and dy are both 0 the actor is already on the tile and its
						// facing is left unchanged.
						if (dy != 0) {
							if (guard <= -1186617478)
								throw new IllegalStateException();
							other.turnTo(
									(int) (Math.atan2(dx, dy) * 2607.5945876176133)
											& 16383, (byte) 0);
						}
					} else
						other.turnTo(
								(int) (Math.atan2(dx, dy) * 2607.5945876176133)
										& 16383, (byte) 0);

					// Overwritten only after the facing has been computed; the early return above
					// skips this, so the tile stays set.
					other.idleDelay2 = 1436319081;
				}
			}

			return actor.updateRotation(-1862254443);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.hk(" + ')');
		}
	}

	/**
	 * Same entry-id decoding as executeHook, with the entry handed to checkStringEntry.
	 */
	static final void executeCallback(ScriptState script, byte guard) {
		try {
			int entryId = script.intStack[(script.intStackPointer
					-= -1190957963) * -1511128099];
			GameConstants.checkStringEntry(Codec.getEntry(entryId, -1558482242),
					Tables2.scriptTable[entryId >> 16], script, (byte) 28);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.gy(" + ')');
		}
	}

	/**
	 * Each level shifts the zoom choices by two steps. Level 0 at 6.0 and level 1 at 3.0 both give
	 * the 14 font, and level 1 at 6.0 and level 2 at 3.0 both give the 19 font. Zoom values are
	 * compared exactly, so 5.0 or 3.5, or any level outside 0..2, returns null.
	 */
	static Font selectByLevel(int level, byte guard) {
		try {
			if (level == 0) {
				if (MapRenderer.zoomLevel == 3.0) {
					if (guard == 0)
						throw new IllegalStateException();
					return Font11Holder.font;
				}
				if (4.0 == MapRenderer.zoomLevel) {
					if (guard == 0)
						throw new IllegalStateException();
					return Font12Holder.font;
				}
				if (MapRenderer.zoomLevel == 6.0) {
					if (guard == 0)
						throw new IllegalStateException();
					return MapFonts.font14;
				}
				// Unlike the exact tests, this is a range test, so zoom 12.0 at level 0 still
				// gives the 17 font.
				if (MapRenderer.zoomLevel >= 8.0) {
					if (guard == 0)
						throw new IllegalStateException();
					return Font17Holder.font;
				}
			} else if (level == 1) {
				if (guard == 0)
					throw new IllegalStateException();
				if (MapRenderer.zoomLevel == 3.0) {
					if (guard == 0) {
						while (true) {
						}
					}
					return MapFonts.font14;
				}
				if (MapRenderer.zoomLevel == 4.0)
					return Font17Holder.font;
				if (6.0 == MapRenderer.zoomLevel) {
					if (guard == 0)
						throw new IllegalStateException();
					return Font19Holder.font;
				}
				if (MapRenderer.zoomLevel >= 8.0) {
					if (guard == 0) {
						while (true) {
						}
					}
					return MapFonts.font22;
				}
			} else if (level == 2) {
				if (guard == 0)
					throw new IllegalStateException();
				if (MapRenderer.zoomLevel == 3.0)
					return Font19Holder.font;
				if (MapRenderer.zoomLevel == 4.0) {
					if (guard == 0)
						throw new IllegalStateException();
					return MapFonts.font22;
				}
				if (MapRenderer.zoomLevel == 6.0) {
					if (guard == 0)
						throw new IllegalStateException();
					return Font26Holder.font;
				}
				if (MapRenderer.zoomLevel >= 8.0) {
					if (guard == 0) {
						while (true) {
						}
					}
					return Font30Holder.font;
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.bl(" + ')');
		}
	}

	/**
	 * Reads from secondaryLayer or primaryLayer as useSecondaryLayer says, and writes that entry's
	 * derived modelRotationZ.
	 */
	static final void pushHeight(ScriptState script, int guard) {
		try {
			ObjectDefinition definition = (script.useSecondaryLayer ? script.secondaryLayer
					: script.primaryLayer).entry;
			script.intStack[(script.intStackPointer
					-= 1190957963) * -1511128099 - 1] = 1047210629 * definition.modelRotationZ;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ko.pr(" + ')');
		}
	}
}
