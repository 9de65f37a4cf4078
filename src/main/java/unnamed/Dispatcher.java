/*
 * Keeps a circular doubly linked list of ModelEntry nodes around a sentinel head, with add, poll,
 * count, cursor-walk and clear operations, several under more than one name. It also holds static
 * script handlers. New nodes are spliced in next to the head on its next2 side, while polls,
 * counts and walks start at head.previous and follow previous links, so the node added earliest
 * comes out first. The cursor field carries a walk between calls: nextCursor, advanceCursor or
 * popHead starts it, and takeNext or takeCursor continues it.
 */
package unnamed;

import java.util.Iterator;

public class Dispatcher implements Iterable {
	/**
	 * Sentinel that holds no data; in an empty list its previous and next2 both point to itself,
	 * as the constructor sets up.
	 */
	public ModelEntry head;
	/**
	 * Node that the next takeNext or takeCursor call returns; null once a walk has ended.
	 */
	ModelEntry cursor;
	static short flag;

	/** Hands the player to the mixer at the given level; see ConfigData.switchInterface. */
	static void fire(MusicPlayer player, int volume, int guard) {
		ConfigData.switchInterface(player, volume, guard);
	}

	static int[] slots;

	/**
	 * Splices node between target and target.next2, so a walk visits node just before target;
	 * insertBefore and insertAfter do exactly the same. A node whose next2 is set is unlinked
	 * first, which lets a node move from another list.
	 */
	public static void linkBefore(ModelEntry node, ModelEntry target) {
		if (null != node.next2) {
			node.unlink(1798868460);
		}

		node.next2 = target.next2;
		node.previous = target;
		node.next2.previous = node;
		node.previous.next2 = node;
	}

	public void clear(int verifier) {
		try {
			// Removes nodes oldest-first until the sentinel points to itself; clearAll and
			// clearAllNodes repeat this loop, and none of them touches cursor.
			while(this.head != this.head.previous) {
				this.head.previous.unlink(1012990355);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.h(" + ')');
		}
	}

	/**
	 * Splices the node between the sentinel and its next2 neighbour, making it the newest; walks
	 * and polls start from the oldest, so this node comes out last. E.g. adding A then B makes
	 * poll return A, then B. addFirst and addNode do the same.
	 */
	public void addLast(ModelEntry model, int verifier) {
		try {
			if(null != model.next2) {
				if(verifier == -1490476746) {
					model.unlink(524100381);
				} else {
					throw new IllegalStateException();
				}
			}

			model.next2 = this.head.next2;
			model.previous = this.head;
			model.next2.previous = model;
			model.previous.next2 = model;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.e(" + ')');
		}
	}

	public ModelEntry pollFirst(short verifier) {
		try {
			// Removes head.previous, the oldest node; an empty list returns null and nothing
			// changes. pollLast and poll remove that same oldest node.
			ModelEntry first = this.head.previous;
			if(first == this.head) {
				return null;
			} else {
				first.unlink(2020482113);
				return first;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.v(" + ')');
		}
	}

	public Dispatcher() {
		try {
			this.head = new ModelEntry();
			this.head.previous = this.head;
			this.head.next2 = this.head;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.<init>(" + ')');
		}
	}

	/**
	 * Starts a walk at start, or at the oldest node when start is null, and saves the following
	 * node in cursor before returning. The caller may therefore unlink the returned node without
	 * losing the walk. Reaching the sentinel ends the walk with cursor null and a null result;
	 * advanceCursor behaves the same.
	 */
	ModelEntry nextCursor(ModelEntry start, int verifier) {
		try {
			ModelEntry current;
			if(start == null) {
				current = this.head.previous;
			} else {
				current = start;
			}

			if(this.head == current) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = current.previous;
				return current;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.s(" + ')');
		}
	}

	/**
	 * Continues a walk. Once a walk has ended, cursor is null and a further call fails on
	 * current.previous with a NullPointerException wrapped by ExceptionWrapper; takeCursor fails
	 * the same way, unwrapped.
	 */
	public ModelEntry takeNext(int verifier) {
		try {
			ModelEntry current = this.cursor;
			if(this.head == current) {
				if(verifier == -1111704763) {
					this.cursor = null;
					return null;
				} else {
					throw new IllegalStateException();
				}
			} else {
				this.cursor = current.previous;
				return current;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.n(" + ')');
		}
	}

	/**
	 * Counts by walking the whole list, so the cost grows with its length; size, countNodes and
	 * countAll walk the same way.
	 */
	public int countWithFlag(byte verifier) {
		try {
			int count = 0;

			for(ModelEntry node = this.head.previous; this.head != node; node = node.previous) {
				if(verifier < 0) {
					++count;
				} else {
					throw new IllegalStateException();
				}
			}

			return count;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.w(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new QueueIterator(this);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.iterator(" + ')');
		}
	}

	public Iterator newIterator() {
		return new QueueIterator(this);
	}

	public void clearAll() {
		while(this.head != this.head.previous) {
			this.head.previous.unlink(1194263537);
		}

	}

	public void clearAllNodes() {
		while(this.head != this.head.previous) {
			this.head.previous.unlink(1300628044);
		}

	}

	public void addFirst(ModelEntry model) {
		if(null != model.next2) {
			model.unlink(1885850448);
		}

		model.next2 = this.head.next2;
		model.previous = this.head;
		model.next2.previous = model;
		model.previous.next2 = model;
	}

	public int size() {
		int count = 0;

		for(ModelEntry node = this.head.previous; this.head != node; node = node.previous) {
			++count;
		}

		return count;
	}

	public static void insertBefore(ModelEntry node, ModelEntry target) {
		if(null != node.next2) {
			node.unlink(1088163349);
		}

		node.next2 = target.next2;
		node.previous = target;
		node.next2.previous = node;
		node.previous.next2 = node;
	}

	public static void insertAfter(ModelEntry node, ModelEntry target) {
		if(null != node.next2) {
			node.unlink(577072942);
		}

		node.next2 = target.next2;
		node.previous = target;
		node.next2.previous = node;
		node.previous.next2 = node;
	}

	/**
	 * Unlike the other splices, this puts node between target.previous and target, so a walk
	 * visits target and then node: walk order T, U becomes T, node, U.
	 */
	public static void insertAfterNode(ModelEntry model, ModelEntry target) {
		if (model.next2 != null) {
			model.unlink(1763350739);
		}

		model.next2 = target;
		model.previous = target.previous;
		model.next2.previous = model;
		model.previous.next2 = model;
	}

	public ModelEntry pollLast() {
		ModelEntry first = this.head.previous;
		if(first == this.head) {
			return null;
		} else {
			first.unlink(611232120);
			return first;
		}
	}

	ModelEntry advanceCursor(ModelEntry start) {
		ModelEntry current;
		if(start == null) {
			current = this.head.previous;
		} else {
			current = start;
		}

		if(this.head == current) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = current.previous;
			return current;
		}
	}

	public ModelEntry takeCursor() {
		ModelEntry current = this.cursor;
		if(this.head == current) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = current.previous;
			return current;
		}
	}

	/**
	 * Removes nothing: it starts a cursor walk at the oldest node and returns that node, as head
	 * and first also do.
	 */
	public ModelEntry popHead(int verifier) {
		try {
			return this.nextCursor((ModelEntry)null, 2016118585);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.a(" + ')');
		}
	}

	// The callers name the walk, add, poll and clear methods above in several ways; each of these
	// is the same operation under the name it is called by.
	public ModelEntry head(int verifier) {
		return this.popHead(verifier);
	}

	public ModelEntry first(int verifier) {
		return this.popHead(verifier);
	}

	public ModelEntry next(int verifier) {
		return this.takeNext(verifier);
	}

	public void addNode(ModelEntry model, int verifier) {
		this.addLast(model, verifier);
	}

	/** Removes and returns the oldest node, or null when the list is empty. */
	public ModelEntry poll(int verifier) {
		return this.pollFirst((short) 0);
	}

	public void reset(int verifier) {
		this.clear(verifier);
	}

	public int countNodes() {
		int count = 0;

		for(ModelEntry node = this.head.previous; this.head != node; node = node.previous) {
			++count;
		}

		return count;
	}

	public int countAll() {
		int count = 0;

		for(ModelEntry node = this.head.previous; this.head != node; node = node.previous) {
			++count;
		}

		return count;
	}

	static final void dispatchClick(ScriptState scriptState, int verifier) {
		try {
			ScriptFrame scriptFrame;
			// Takes the frame from secondaryLayer when useSecondaryLayer is set, otherwise from
			// primaryLayer, and applies the stack arguments with that frame's entry and store.
			if(scriptState.useSecondaryLayer) {
				if(verifier != -1046244867) {
					return;
				}

				scriptFrame = scriptState.secondaryLayer;
			} else {
				scriptFrame = scriptState.primaryLayer;
			}

			ScriptFrame frame = scriptFrame;
			ConfigDefinition.applyStackArgs(frame.entry, frame.store, scriptState, -219851318);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.cw(" + ')');
		}
	}

	static final void applyLoginToggle(ScriptState scriptState, byte verifier) {
		try {
			WorldState2 worldState = ClientState3.sharedState;
			StateWithBuffers widgetBank = ClientState3.sharedState.widgetBank;
			int mode;
			// A popped 1 selects mode 2 and anything else mode 0. After the mode is written into
			// the widget bank, the world refreshes, a message is sent and chatEnabled is cleared.
			if(scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if(verifier <= 8) {
					throw new IllegalStateException();
				}

				mode = 2;
			} else {
				mode = 0;
			}

			worldState.writeTo(widgetBank, mode, 439005099);
			client.world.refresh(-1091367704);
			Timer.sendMessage(-1938398370);
			client.chatEnabled = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.aie(" + ')');
		}
	}

	public static void placeLocation(int plane, int x, int y, int verifier) {
		try {
			Coord base = client.world.getBaseCoord(1105212865);
			// Local tile x and y become world coordinates by adding the base coordinate, whose
			// fields are read as the stored value times a constant.
			int worldX = -631072051 * base.x + x;
			int worldY = -202071359 * base.y + y;
			// Nothing happens unless a scene exists, the flag pair is not primaryOnly, and x and y
			// fall within 0 to width minus 1 and 0 to length minus 1.
			if(client.world.getScene(590163418) != null) {
				if(verifier >= 759264572) {
					while(true) {}
				}

				if(client.world.getFlagPair(-790264225) != FlagPair.primaryOnly && x >= 0) {
					if(verifier >= 759264572) {
						while(true) {}
					}

					if(y >= 0) {
						if(verifier >= 759264572) {
							throw new IllegalStateException();
						}

						if(x < client.world.getWidth((byte) 24) && y < client.world.getLength((byte) -65)) {
							// key packs the plane with the world coordinates
							ScriptBlockRunner runner = (ScriptBlockRunner)client.drawCache.get(plane << 28 | worldY << 14 | worldX);
							// With plane 1, worldX 3200 and worldY 3100 the key is 268435456 +
							// 50790400 + 3200 = 319229056; each coordinate must stay below 16384
							// for keys to stay distinct. A missing runner, or one with no entries,
							// only removes the tile's object.
							if(null == runner) {
								if(verifier >= 759264572) {
									return;
								}

								client.world.getScene(-104103801).takeObjectAt(plane, x, y, 1850138630);
								return;
							}

							PixelLines first = (PixelLines)runner.state.first((byte) 1);
							if(first == null) {
								if(verifier >= 759264572) {
									throw new IllegalStateException();
								}

								client.world.getScene(-348510927).takeObjectAt(plane, x, y, 1887368660);
								return;
							}

							// An object already on the tile is reused, with two ids reset and its
							// grid refreshed; otherwise a new model is built at the tile's
							// height-map height.
							PlayerModel model = (PlayerModel)client.world.getScene(1352495559).takeObjectAt(plane, x, y, 2092177804);
							if(model == null) {
								if(verifier >= 759264572) {
									throw new IllegalStateException();
								}

								model = new PlayerModel(client.world.getScene(-1111047599), x << 265, client.world.getScene(983421302).heightMaps[plane].heightAt(x, y, (byte)-76), y << 265, plane, plane);
							} else {
								model.weaponId = 312219507;
								model.walkModelId = 971644439;
								model.grid = client.world.getScene(-1129542879);
							}

							model.baseModelId = first.originX * 1022703745;
							model.idleModelId = first.originY * 1869124409;

							// The first later entry whose originX differs from the base id sets
							// the walk ids. The scan then goes on, and every entry that differs
							// from both the base and walk ids overwrites the weapon and attack
							// ids, so the last such entry wins.
							while(true) {
								PixelLines second = (PixelLines)runner.state.next((byte) 105);
								if(null == second) {
									if(verifier >= 759264572) {
										return;
									}
									break;
								}

								if(model.baseModelId * 1694746161 == -484010319 * second.originX) {
									if(verifier >= 759264572) {
										return;
									}
									continue;
								}

								model.walkModelId = -350898151 * second.originX;
								model.walkExtraId = 1889953409 * second.originY;

								while(true) {
									PixelLines third = (PixelLines)runner.state.next((byte) 36);
									if(null == third) {
										if(verifier >= 759264572) {
											return;
										}
										break;
									}

									if(-484010319 * third.originX != 1694746161 * model.baseModelId) {
										if(-484010319 * third.originX == -441383335 * model.walkModelId) {
											if(verifier >= 759264572) {
												throw new IllegalStateException();
											}
											continue;
										}

										model.weaponId = 944007037 * third.originX;
										model.attackModelId = 430914003 * third.originY;
									}
								}
								break;
							}

							// Samples the height at x times 512 plus 256 and the same for y; tile
							// 10 gives 5376.
							int tileHeight = SceneObjectTask.getSceneObject(256 + (x << 9), 256 + (y << 9), plane, 870878497);
							model.setPosition(x << 265, tileHeight, y << 265);
							model.heightOffset = 0;
							model.plane = (byte)plane;
							model.mode = (byte)plane;
							// mode starts at the plane and rises by one when the tile flags mark
							// x, y; the model is then added at the sampled height.
							if(client.world.getTileFlags((byte)88).isSet(x, y, 1178897152)) {
								if(verifier >= 759264572) {
									while(true) {}
								}

								model.mode = (byte)(model.mode + 1);
							}

							client.world.getScene(-186175456).addObject(plane, x, y, tileHeight, model, -372959543);
							return;
						}
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.jm(" + ')');
		}
	}

	static WidgetMatcher readPoint(Buffer buffer, int verifier) {
		try {
			int first = buffer.readValue((short)25485);
			int second = buffer.readValue((short)31252);
			return new WidgetMatcher(first, second);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.r(" + ')');
		}
	}

	static final void applyNameOption(ObjectDefinition definition, TileGroup group, ScriptState scriptState, int verifier) {
		try {
			// When popIntArray returns non-null for the popped text, its last character is cut
			// before the args are built; an empty text there would throw from substring.
			String text = (String)scriptState.stringStack[(scriptState.objectStackPointer -= 1086428985) * 745023241];
			if(ArchiveManager.popIntArray(text, scriptState, 1673637900) != null) {
				text = text.substring(0, text.length() - 1);
			}

			definition.nameOptionArgs = Archive.buildScriptArgs(text, scriptState, 542991983);
			definition.hasHandlers = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "sg.ny(" + ')');
		}
	}
}
