/*
 * Holds an int, a string and a byte as a plain value, plus static script and protocol routines.
 * One sets a component's content size from the script stack, one takes a modulo, one lists the
 * LocType constants, and one decodes a bit-packed block of NPC updates from the game connection.
 * Each routine rewraps any RuntimeException through ExceptionWrapper with a short tag.
 */
package unnamed;

public class TypedValue {

	public int intValue;

	public String text;

	public byte byteValue;

	TypedValue() {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fu.<init>(").append(')').toString());
		}
	}

	static final void initEntityPosition(ObjectDefinition component, TileGroup group, ScriptState state, int guard) {
		try {
			// Pops two ints: the lower one sets contentWidth and the upper one contentHeight. The event is
			// dispatched only while pendingState is zero.
			state.intStackPointer -= 1913051370;
			component.contentWidth = (state.intStack[state.intStackPointer * -1511128099]) * 518553581;
			component.contentHeight = (state.intStack[state.intStackPointer * -1511128099 + 1]) * -2039474345;
			// Marks the component seen before the flag check, so this happens even when no event
			// is dispatched.
			ClientState.markEntitySeen(component, 16342619);
			if (0 == -1477635839 * component.bitFlags) {
				IntIndexMap.dispatchEvent(group, component, false, (byte) 109);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fu.fi(").append(')').toString());
		}
	}

	static final void modulo(ScriptState state, int guard) {
		try {
			// Pops the dividend from the lower slot and the divisor from the upper one, then
			// pushes the remainder. Java keeps the dividend's sign, so -7 % 3 gives -1. A zero
			// divisor throws ArithmeticException, which the catch rewraps.
			state.intStackPointer -= 1913051370;
			int dividend = state.intStack[-1511128099 * state.intStackPointer];
			int divisor = state.intStack[1 + -1511128099 * state.intStackPointer];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = dividend % divisor;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fu.zf(").append(')').toString());
		}
	}

	public static LocType[] values(int guard) {
		try {
			// Builds a new fifteen-entry array on each call, so changes one caller makes to it
			// never reach another caller.
			return new LocType[]{LocType.SIZE_16, LocType.SIZE_6, LocType.SIZE_7_A, LocType.SIZE_7_B, LocType.SIZE_9, LocType.SIZE_NEG_A, LocType.SIZE_3, LocType.SIZE_6_B, LocType.SIZE_2, LocType.SIZE_19, LocType.SIZE_8_A, LocType.SIZE_5_A, LocType.SIZE_NEG_B, LocType.SIZE_5_B, LocType.SIZE_8_B};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fu.h(").append(')').toString());
		}
	}

	static final void readEntityUpdates(boolean dontSkipEntities, byte guard) {
		try {
			BitReader buffer = client.gameConnection.inBuffer;

			while (true) {
				// Each record starts with a 15-bit index, so fewer than 15 bits left in the packet
				// ends the loop just as the end marker does.
				if (buffer.bitsLeft(-295493541 * client.gameConnection.packetSize, 2144724544) >= 15) {
					int index = buffer.readBits(15, -881334003);
					// 32767 marks the end of the list
					if (index == 32767) {
						if (guard >= 12) {
							throw new IllegalStateException();
						}
						break;
					}

					int SIZE_21 = 0;
					// An unknown index gets a new NpcActor, wrapped in a CacheNode, registered
					// under that index and appended to actorSlots. SIZE_21 marks the actor as new
					// so its step size is set further down.
					CacheNode entry = (CacheNode) client.indexedNodes.get(index);
					if (entry == null) {
						if (guard >= 12) {
							throw new IllegalStateException();
						}
						NpcActor player = new NpcActor(client.world.lookup(1040828233));
						player.index = index * 329540955;
						entry = new CacheNode(player);
						client.indexedNodes.put(entry, index);
						client.actorSlots[(client.entityCount -= 780603103) * 923259617 - 1] = entry;
						SIZE_21 = 1;
					}

					NpcActor entity = (NpcActor) entry.value;
					// Every index read, new or known, is recorded in indexSlots and stamped with
					// the current cycle in cameraShake.
					client.indexSlots[(client.trackedCount += 2002898783) * -581940065 - 1] = index;
					entity.cameraShake = client.currentCycle * 419838097;
					if (entity.npcDef != null && entity.npcDef.hasAttachedObject(-1044430924)) {
						if (guard >= 12) {
							throw new IllegalStateException();
						}
						MiscUtil.removeEntries(entity, 628570406);
					}

					// signed offsets: 8 bits in the large view, 5 bits otherwise
					int dy;
					if (dontSkipEntities) {
						if (guard >= 12) {
							while (true) {
							}
						}
						dy = buffer.readBits(8, -1194025292);
						if (dy > 127) {
							if (guard >= 12) {
								while (true) {
								}
							}
							dy -= 256;
						}
					} else {
						dy = buffer.readBits(5, -2062407772);
						if (dy > 15) {
							if (guard >= 12) {
								throw new IllegalStateException();
							}
							dy -= 32;
						}
					}

					// After dy come a 2-bit teleportMode and then dx in the same signed form. For
					// example, a 5-bit 20 gives 20 - 32 = -12 and an 8-bit 200 gives -56. Then
					// come a depth bit and the step bits. Each read must follow the sender's field
					// order, because one bit off shifts every later record.
					int teleportMode = buffer.readBits(2, -1635163785);
					int dx;
					if (dontSkipEntities) {
						if (guard >= 12) {
							while (true) {
							}
						}
						dx = buffer.readBits(8, -1017409935);
						if (dx > 127) {
							if (guard >= 12) {
								throw new IllegalStateException();
							}
							dx -= 256;
						}
					} else {
						dx = buffer.readBits(5, -2099687621);
						if (dx > 15) {
							if (guard >= 12) {
								return;
							}
							dx -= 32;
						}
					}

					boolean hasDepth = buffer.readBits(1, -890981604) == 1;
					// Reads 3 bits, adds 4, shifts left by 11 and masks to 14 bits. A read of 0
					// gives 8192, 3 gives 14336, and 4 gives 16384, which the mask folds to 0.
					int stepSize = buffer.readBits(3, -1015306338) + 4 << 11 & 16383;
					// The definition is set before depth and walkSpeed because both read npcDef,
					// through its mapIcon and clipMask.
					entity.setDef(ScriptOps11.sharedBuffer.getDefinition(buffer.readBits(15, -1899676807), (byte) -14), 1672210388);
					boolean extra = 1 == buffer.readBits(1, -1137794476);
					if (extra) {
						if (guard >= 12) {
							return;
						}
						// Indices whose extra bit is 1 are appended to extraIndices.
						client.extraIndices[(client.extraCount += 521191521) * -1954421855 - 1] = index;
					}

					entity.setDepth(entity.npcDef.mapIcon * 1221601589, -145685716);
					entity.walkSpeed = (-1301928657 * entity.npcDef.clipMask << 3) * -685690785;
					if (SIZE_21 != 0) {
						if (guard >= 12) {
							while (true) {
							}
						}
						entity.setTarget(stepSize, true, -149531086);
					}

					// dx and dy are offsets from the local player's first history tile, not
					// absolute coordinates.
					entity.teleport(teleportMode, ClientHolder.localPlayer.historyX[0] + dx, ClientHolder.localPlayer.historyY[0] + dy, hasDepth, entity.getDepth((byte) -44), -1674294592);
					if (entity.npcDef.hasAttachedObject(1194510075)) {
						if (guard >= 12) {
							throw new IllegalStateException();
						}
						Position.spawnObject(entity.plane, entity.historyX[0], entity.historyY[0], 0, null, entity, null, -225323164);
					}
					continue;
				}

				if (guard >= 12) {
					return;
				}
				break;
			}

			// Bit reading may stop mid-byte, so the reader is aligned to the next byte boundary
			// before any byte-level reads resume.
			buffer.alignToByte((byte) 86);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fu.jw(").append(')').toString());
		}
	}
}
