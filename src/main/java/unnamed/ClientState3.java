/*
 * Holds a flag pair and a bit reader given at construction, and hosts three static routines. The
 * first reads a packed value from a script's int stack and writes two results back from an input
 * region. The second fills a definition's model fields from the local player. The third is a
 * breadth-first path search over a local grid centred on the start tile; it shares its queue and
 * grid arrays with ResourceStore2 and leaves its final tile in two static fields. Each method
 * rethrows runtime exceptions through ExceptionWrapper with a short method tag.
 */
package unnamed;

public class ClientState3 {

	public ClientState3(FlagPair flags, BitReader source) {
		try {
			this.flags = flags;
			this.source = source;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lk.<init>(" + ')');
		}
	}

	static final void pushObjectInfo(ScriptState script, int i) {
		try {
			// Reads the packed operand from the script's int stack; the stack pointer is updated
			// inside the same index expression before the read.
			int packed = script.intStack[((script.intStackPointer -= -1190957963) * -1511128099)];
			InputRegion region = ExceptionWrapper2.getSharedConfig((byte) -20);
			if (region != null) {
				if (i != 1110095595)
					return;
				// The packed value is split by shifts into bits 28-29, bits 14-27 and bits 0-13,
				// so (1<<28)|(3200<<14)|3222 yields 1, 3200 and 3222; handleDrag receives these
				// together with the shared result buffer.
				if (region.handleDrag(packed >> 28 & 0x3, packed >> 14 & 0x3fff,
						packed & 0x3fff, ScriptInvoker.resultBuffer, (byte) -54)) {
					if (i != 1110095595)
						throw new IllegalStateException();
					// On success, elements 1 and 2 of the shared result buffer are written to the
					// stack in that order; element 0 is not used here.
					script.intStack[((script.intStackPointer -= 1190957963)
							* -1511128099) - 1] = ScriptInvoker.resultBuffer[1];
					script.intStack[((script.intStackPointer -= 1190957963)
							* -1511128099) - 1] = ScriptInvoker.resultBuffer[2];
				} else {
					// When handleDrag reports failure, -1 is written in both positions, so a
					// reader still finds two results.
					script.intStack[((script.intStackPointer -= 1190957963)
							* -1511128099) - 1] = -1;
					script.intStack[((script.intStackPointer -= 1190957963)
							* -1511128099) - 1] = -1;
				}
			} else {
				// Without a shared region, the same two -1 results are written as in the failure
				// case.
				script.intStack[((script.intStackPointer -= 1190957963) * -1511128099) - 1] = -1;
				script.intStack[((script.intStackPointer -= 1190957963) * -1511128099) - 1] = -1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lk.aes(" + ')');
		}
	}

	static final void updateOrientation(ObjectDefinition definition, int i) {
		try {
			// Only definitions whose init mode equals the player model type are changed; any other
			// definition is left as it was.
			if ((-414579967 * definition.initMode) == (ObjectDefinition.playerModelType
					* 1587504489)) {
				if (i != -1920242815)
					return;
				// With no local player name, model id and frame are cleared to 0, and the rotation
				// and sequence fields keep their earlier values.
				if (ClientHolder.localPlayer.name == null) {
					definition.modelId = 0;
					definition.modelFrame = 0;
				} else {
					definition.modelRotationX = -1725426486;
					// The sine term lies in -256..256, and the & 2047 folds it into 0..2047, so a
					// negative result such as -1 becomes 2047; the value follows the tick counter
					// divided by 40.
					definition.modelRotationY = ((int) (Math.sin(client.tickCounter
							* -1428707635 / 40.0) * 256.0) & 2047) * -685251919;
					definition.modelType = 1405788633;
					definition.modelId = client.localPlayerIndex * -970248111;
					// The frame value comes from a hash of the local player's name, so it changes
					// only when the name does.
					definition.modelFrame = (MiscHelper.hashString(
							ClientHolder.localPlayer.name, -1949241827)
							* -1938502663);
					SequencePlayer animator = ClientHolder.localPlayer.idleController;
					// With an idle controller, the definition's sequence is created on first use
					// and then overwritten from the controller on every call; without one, the
					// sequence is dropped.
					if (null != animator) {
						if (i != -1920242815)
							while (true) {
							}
						if (null == definition.sequence) {
							if (i != -1920242815)
								return;
							definition.sequence = new LayoutAdapter();
						}
						definition.modelAnimation = (animator
								.getSequenceId(-1800876358) * 326888999);
						definition.sequence.copyFrom(animator, -73553855);
					} else
						definition.sequence = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lk.lg(" + ')');
		}
	}

	BitReader source;
	FlagPair flags;
	/**
	 * Shared world state; FlagPair.pushSettingFlag reads its setting through this field.
	 */
	public static WorldState2 sharedState;

	/**
	 * Searches breadth-first from tile (x, y) until target.matchEntryWith accepts a dequeued tile.
	 * It returns true on a match and false when the queue empties, and in both cases stores the
	 * last dequeued tile in ResourceCache6.instanceCount and ResourceStore2.destY. The direction
	 * and distance grids use a local frame with the start at (64, 64).
	 */
	static final boolean findPath(int x, int y, RecordBase target,
			CollisionMap2 collision, int i) {
		try {
			int startX = x;
			int startY = y;
			// The start maps to local cell (64, 64): for x = 3200, xBase is 3136, so tile 3199
			// lands at local column 63.
			int zeroX = 64;
			int zeroY = 64;
			int xBase = x - zeroX;
			int yBase = y - zeroY;
			// 99 marks the start as visited. Any nonzero direction value counts as visited, so
			// cells left nonzero from an earlier search are skipped; the grids need zeros there
			// before this call.
			ResourceStore2.directionGrid[zeroX][zeroY] = 99;
			ResourceStore2.distanceGrid[zeroX][zeroY] = 0;
			int writeIdx = 0;
			int readIdx = 0;
			ResourceStore2.queueX[writeIdx] = startX;
			ResourceStore2.queueY[writeIdx++] = startY;
			int[][] directions = collision.flags;
			// breadth-first search using a ring-buffer queue of tiles
			while (readIdx != writeIdx) {
				if (i == 1724942184)
					throw new IllegalStateException();
				startX = ResourceStore2.queueX[readIdx];
				startY = ResourceStore2.queueY[readIdx];
				// Both indexes wrap with & 0xfff, which makes the queues a 4096-entry ring; for
				// example, 4095 + 1 wraps to 0.
				readIdx = readIdx + 1 & 0xfff;
				int nodeLocalX = startX - xBase;
				int nodeLocalY = startY - yBase;
				// Collision lookups are relative to the collision map's base, not the local grid,
				// so the two frames differ whenever that base is not xBase and yBase.
				int collisionX = startX - (collision.baseX * -1961476609);
				int collisionY = startY - (collision.baseY * -1446744183);
				// The match test runs when a tile is dequeued, so the start tile itself is tested
				// first.
				if (target.matchEntryWith(2, startX, startY, collision,
						1565829050)) {
					ResourceCache6.instanceCount = (startX * 2047852663);
					ResourceStore2.destY = (-116807849 * startY);
					return true;
				}
				// Every neighbour first reached from this node gets a distance one greater; a
				// neighbour of the start gets 1.
				int stepCost = ResourceStore2.distanceGrid[nodeLocalX][nodeLocalY] + 1;
				if (nodeLocalX > 0) {
					if (i == 1724942184)
						throw new IllegalStateException();
					// The west step is taken only if the cell is unvisited and the masked flags at
					// (collisionX-1, collisionY) and (collisionX-1, collisionY+1) are zero; it
					// records direction 2.
					if (0 != ResourceStore2.directionGrid[nodeLocalX - 1][nodeLocalY]) {
						if (i == 1724942184)
							while (true) {
							}
					} else if (0 != (directions[collisionX - 1][collisionY]
							& 0x43a40000)) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if ((directions[collisionX - 1][collisionY + 1]
							& 0x4e240000) != 0) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else {
						ResourceStore2.queueX[writeIdx] = startX - 1;
						ResourceStore2.queueY[writeIdx] = startY;
						writeIdx = writeIdx + 1 & 0xfff;
						ResourceStore2.directionGrid[nodeLocalX - 1][nodeLocalY] = 2;
						ResourceStore2.distanceGrid[nodeLocalX - 1][nodeLocalY] = stepCost;
					}
				}
				// The east step tests column collisionX+2 at rows collisionY and collisionY+1 and
				// records 8; the < 126 bound keeps nodeLocalX+1 at most 126.
				if (nodeLocalX < 126 && (0 == ResourceStore2.directionGrid[nodeLocalX
						+ 1][nodeLocalY])) {
					if ((directions[collisionX + 2][collisionY]
							& 0x60e40000) != 0) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if (0 != (directions[2 + collisionX][collisionY + 1]
							& 0x78240000)) {
						if (i == 1724942184)
							while (true) {
							}
					} else {
						ResourceStore2.queueX[writeIdx] = 1 + startX;
						ResourceStore2.queueY[writeIdx] = startY;
						writeIdx = writeIdx + 1 & 0xfff;
						ResourceStore2.directionGrid[nodeLocalX + 1][nodeLocalY] = 8;
						ResourceStore2.distanceGrid[nodeLocalX
								+ 1][nodeLocalY] = stepCost;
					}
				}
				// The south step tests row collisionY-1 at columns collisionX and collisionX+1 and
				// records 1.
				if (nodeLocalY > 0) {
					if (0 != ResourceStore2.directionGrid[nodeLocalX][nodeLocalY - 1]) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if ((directions[collisionX][collisionY - 1]
							& 0x43a40000) == 0) {
						if (0 != (directions[1 + collisionX][collisionY - 1]
								& 0x60e40000)) {
							if (i == 1724942184)
								throw new IllegalStateException();
						} else {
							ResourceStore2.queueX[writeIdx] = startX;
							ResourceStore2.queueY[writeIdx] = startY - 1;
							writeIdx = writeIdx + 1 & 0xfff;
							ResourceStore2.directionGrid[nodeLocalX][nodeLocalY - 1] = 1;
							ResourceStore2.distanceGrid[nodeLocalX][nodeLocalY
									- 1] = stepCost;
						}
					}
				}
				// The north step tests row collisionY+2 at columns collisionX and collisionX+1 and
				// records 4.
				if (nodeLocalY < 126) {
					if (i == 1724942184)
						while (true) {
						}
					if (0 != ResourceStore2.directionGrid[nodeLocalX][1 + nodeLocalY]) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if ((directions[collisionX][collisionY + 2]
							& 0x4e240000) == 0) {
						if ((directions[1 + collisionX][collisionY + 2]
								& 0x78240000) != 0) {
							if (i == 1724942184)
								throw new IllegalStateException();
						} else {
							ResourceStore2.queueX[writeIdx] = startX;
							ResourceStore2.queueY[writeIdx] = startY + 1;
							writeIdx = writeIdx + 1 & 0xfff;
							ResourceStore2.directionGrid[nodeLocalX][nodeLocalY + 1] = 4;
							ResourceStore2.distanceGrid[nodeLocalX][nodeLocalY
									+ 1] = stepCost;
						}
					}
				}
				// Diagonal steps need the diagonal cell unvisited and several neighbouring cells
				// clear; the south-west step tests three cells and records 3.
				if (nodeLocalX > 0) {
					if (i == 1724942184)
						throw new IllegalStateException();
					if (nodeLocalY > 0) {
						if (0 != ResourceStore2.directionGrid[nodeLocalX - 1][nodeLocalY - 1]) {
							if (i == 1724942184)
								throw new IllegalStateException();
						} else if ((directions[collisionX - 1][collisionY]
								& 0x4fa40000) == 0) {
							if (0 != (directions[collisionX - 1][collisionY - 1]
									& 0x43a40000)) {
								if (i == 1724942184)
									while (true) {
									}
							} else if ((directions[collisionX][collisionY - 1]
									& 0x63e40000) != 0) {
								if (i == 1724942184)
									while (true) {
									}
							} else {
								ResourceStore2.queueX[writeIdx] = startX - 1;
								ResourceStore2.queueY[writeIdx] = startY - 1;
								writeIdx = writeIdx + 1 & 0xfff;
								ResourceStore2.directionGrid[nodeLocalX - 1][nodeLocalY
										- 1] = 3;
								ResourceStore2.distanceGrid[nodeLocalX - 1][nodeLocalY
										- 1] = stepCost;
							}
						}
					}
				}
				// The south-east step tests three cells, including (collisionX+2, collisionY), and
				// records 9.
				if (nodeLocalX < 126 && nodeLocalY > 0) {
					if (i == 1724942184)
						while (true) {
						}
					if (0 != ResourceStore2.directionGrid[1 + nodeLocalX][nodeLocalY - 1]) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if (0 != (directions[1 + collisionX][collisionY - 1]
							& 0x63e40000)) {
						if (i == 1724942184)
							while (true) {
							}
					} else if ((directions[collisionX + 2][collisionY - 1]
							& 0x60e40000) != 0) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else if ((directions[2 + collisionX][collisionY]
							& 0x78e40000) != 0) {
						if (i == 1724942184)
							throw new IllegalStateException();
					} else {
						ResourceStore2.queueX[writeIdx] = 1 + startX;
						ResourceStore2.queueY[writeIdx] = startY - 1;
						writeIdx = writeIdx + 1 & 0xfff;
						ResourceStore2.directionGrid[1 + nodeLocalX][nodeLocalY
								- 1] = 9;
						ResourceStore2.distanceGrid[1 + nodeLocalX][nodeLocalY
								- 1] = stepCost;
					}
				}
				// The north-west step tests (collisionX-1, collisionY+1), (collisionX-1,
				// collisionY+2) and (collisionX, collisionY+2) and records 6.
				if (nodeLocalX > 0) {
					if (i == 1724942184)
						throw new IllegalStateException();
					if (nodeLocalY < 126) {
						if (0 != ResourceStore2.directionGrid[nodeLocalX - 1][1 + nodeLocalY]) {
							if (i == 1724942184)
								while (true) {
								}
						} else if ((directions[collisionX - 1][collisionY + 1]
								& 0x4fa40000) != 0) {
							if (i == 1724942184)
								throw new IllegalStateException();
						} else if ((directions[collisionX - 1][collisionY + 2]
								& 0x4e240000) != 0) {
							if (i == 1724942184)
								while (true) {
								}
						} else if (0 != (directions[collisionX][2 + collisionY]
								& 0x7e240000)) {
							if (i == 1724942184)
								throw new IllegalStateException();
						} else {
							ResourceStore2.queueX[writeIdx] = startX - 1;
							ResourceStore2.queueY[writeIdx] = 1 + startY;
							writeIdx = writeIdx + 1 & 0xfff;
							ResourceStore2.directionGrid[nodeLocalX - 1][1
									+ nodeLocalY] = 6;
							ResourceStore2.distanceGrid[nodeLocalX - 1][1
									+ nodeLocalY] = stepCost;
						}
					}
				}
				// The north-east step comes last, so each rejection uses continue to go straight
				// to the next queued tile; it records 12.
				if (nodeLocalX < 126) {
					if (i == 1724942184)
						throw new IllegalStateException();
					if (nodeLocalY < 126) {
						if (0 != (ResourceStore2.directionGrid[nodeLocalX + 1][nodeLocalY + 1])) {
							if (i == 1724942184)
								throw new IllegalStateException();
							continue;
						}
						if ((directions[collisionX + 1][collisionY + 2]
								& 0x7e240000) != 0) {
							if (i == 1724942184)
								throw new IllegalStateException();
							continue;
						}
						if ((directions[collisionX + 2][collisionY + 2]
								& 0x78240000) != 0) {
							if (i == 1724942184)
								throw new IllegalStateException();
							continue;
						}
						if ((directions[2 + collisionX][1 + collisionY]
								& 0x78e40000) != 0) {
							if (i == 1724942184)
								throw new IllegalStateException();
							continue;
						}
						ResourceStore2.queueX[writeIdx] = 1 + startX;
						ResourceStore2.queueY[writeIdx] = startY + 1;
						writeIdx = writeIdx + 1 & 0xfff;
						ResourceStore2.directionGrid[1 + nodeLocalX][nodeLocalY
								+ 1] = 12;
						ResourceStore2.distanceGrid[1 + nodeLocalX][1
								+ nodeLocalY] = stepCost;
					}
				}
			}
			// When the queue runs out, the last dequeued tile is stored; in breadth-first order it
			// has the greatest distance reached.
			ResourceCache6.instanceCount = (startX * 2047852663);
			ResourceStore2.destY = (startY * -116807849);
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lk.r(" + ')');
		}
	}
}
