/*
 * Holds seven int keys (region, plane, row, column, height, layer, flags), each stored as its
 * argument times a fixed factor, and compares two instances field by field. It also carries
 * unrelated static helpers. They move a string operand into an ObjectDefinition's handler and
 * queue a PendingNode for a map tile, an actor or a slot. They choose between four drawing
 * routines by clip bounds and alpha, and invoke a script by a popped id. They also pass a
 * looked-up name and table entry to StateHandler and push 0 or 1 for the current game state.
 */
package unnamed;

public class Position {

	public int planeKey;
	public int layerKey;
	public int rowKey;
	int columnKey;
	public int heightKey;
	public int regionId;
	public int flagsKey;
	public static int sharedValue;
	/**
	 * The amount handed to the font draws beside client.random (read * 1869578761); nothing sets it,
	 * so it stays 0 (judgement).
	 */
	public static int instanceCount;

	/**
	 * Arguments come in a different order from the field declarations: regionId first, then
	 * planeKey, rowKey, columnKey, heightKey, layerKey, flagsKey.
	 */
	public Position(int regionId, int planeKey, int rowKey, int columnKey, int heightKey, int layerKey, int flagsKey) {
		try {
			this.regionId = regionId * -1144498613;
			this.planeKey = planeKey * 104411571;
			this.rowKey = rowKey * -1679176171;
			this.columnKey = columnKey * 402219245;
			this.heightKey = heightKey * 670391067;
			this.layerKey = layerKey * -993848273;
			this.flagsKey = flagsKey * 1651744187;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.<init>(" + ')');
		}
	}

	/**
	 * Leaves every key at 0.
	 */
	public Position() {}

	/**
	 * Returns true only when all seven keys match, checked region, plane, row, column, then height
	 * and layer together, then flags. The first mismatch returns false.
	 */
	public boolean matchesFields(Position other, int guard) {
		try {
			if(other.regionId * 104022883 == 104022883 * this.regionId) {
				if(guard <= 2088546014) {
					while(true) {}
				}

				if(-1699682949 * this.planeKey == other.planeKey * -1699682949) {
					if(guard <= 2088546014) {
						while(true) {}
					}

					if(this.rowKey * 827363645 == other.rowKey * 827363645) {
						if(guard <= 2088546014) {
							while(true) {}
						}

						if(this.columnKey * -2094007067 == other.columnKey * -2094007067) {
							if(guard <= 2088546014) {
								while(true) {}
							}

							if(103646995 * this.heightKey == other.heightKey * 103646995 && -521751857 * this.layerKey == -521751857 * other.layerKey) {
								if(guard <= 2088546014) {
									throw new IllegalStateException();
								}

								if(-2026135693 * other.flagsKey == -2026135693 * this.flagsKey) {
									if(guard <= 2088546014) {
										throw new IllegalStateException();
									}

									return true;
								}
							}
						}
					}
				}
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.h(" + ')');
		}
	}

	public boolean equalsFields(Position other) {
		// Each factor is odd, and an odd int multiplier is invertible in 32-bit arithmetic, so a*k
		// == b*k holds exactly when a == b. This is plain equality of all seven keys.
		return other.regionId * 104022883 == 104022883 * this.regionId && -1699682949 * this.planeKey == other.planeKey * -1699682949 && this.rowKey * 827363645 == other.rowKey * 827363645 && this.columnKey * -2094007067 == other.columnKey * -2094007067 && 103646995 * this.heightKey == other.heightKey * 103646995 && -521751857 * this.layerKey == -521751857 * other.layerKey && -2026135693 * other.flagsKey == -2026135693 * this.flagsKey;
	}

	/**
	 * Evaluates exactly the same expression as equalsFields, whatever the name suggests.
	 */
	public boolean equalsFieldsAlt(Position other) {
		return other.regionId * 104022883 == 104022883 * this.regionId && -1699682949 * this.planeKey == other.planeKey * -1699682949 && this.rowKey * 827363645 == other.rowKey * 827363645 && this.columnKey * -2094007067 == other.columnKey * -2094007067 && 103646995 * this.heightKey == other.heightKey * 103646995 && -521751857 * this.layerKey == -521751857 * other.layerKey && -2026135693 * other.flagsKey == -2026135693 * this.flagsKey;
	}

	/**
	 * Evaluates exactly the same expression as equalsFields.
	 */
	public boolean equalsFieldsStrict(Position other) {
		return other.regionId * 104022883 == 104022883 * this.regionId && -1699682949 * this.planeKey == other.planeKey * -1699682949 && this.rowKey * 827363645 == other.rowKey * 827363645 && this.columnKey * -2094007067 == other.columnKey * -2094007067 && 103646995 * this.heightKey == other.heightKey * 103646995 && -521751857 * this.layerKey == -521751857 * other.layerKey && -2026135693 * other.flagsKey == -2026135693 * this.flagsKey;
	}

	/**
	 * Evaluates exactly the same expression as equalsFields.
	 */
	public boolean equalsFieldsLoose(Position other) {
		return other.regionId * 104022883 == 104022883 * this.regionId && -1699682949 * this.planeKey == other.planeKey * -1699682949 && this.rowKey * 827363645 == other.rowKey * 827363645 && this.columnKey * -2094007067 == other.columnKey * -2094007067 && 103646995 * this.heightKey == other.heightKey * 103646995 && -521751857 * this.layerKey == -521751857 * other.layerKey && -2026135693 * other.flagsKey == -2026135693 * this.flagsKey;
	}

	static final void loadStringOperand(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
		try {
			String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			// When popIntArray yields non-null, the last character is dropped, so "abcY" becomes
			// "abc". An empty string there makes substring throw, and the throw surfaces wrapped.
			if(ArchiveManager.popIntArray(text, state, 56376787) != null) {
				if(guard == 1610711924) {
					return;
				}

				text = text.substring(0, text.length() - 1);
			}

			// hasHandlers is set only after targetHandler is built. The early guard return above
			// skips both.
			definition.targetHandler = Archive.buildScriptArgs(text, state, 1727941908);
			definition.hasHandlers = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.nf(" + ')');
		}
	}

    /**
     * Only one of tile, player or slot is used, in that priority. If all three are null, the node
     * is built but never queued.
     */
    public static void spawnObject(int id, int tileX, int tileY, int rotation, MapTile tile, NpcActor
            player, SlotContext slot, int guard) {
        try {
            PendingNode node = new PendingNode();
            node.plane = 1694731095 * id;
            // The shift multiplies the tile coordinate by 512, so tile 10 becomes 5120 before the
            // field factor.
            node.minX = (tileX << 9) * 1385174137;
            node.minY = (tileY << 9) * -1912834371;
            if(tile != null) {
                if(guard <= -644771476) {
                    while(true) {}
                }

                node.objectDef = tile;
                int sizeX = tile.sizeX * -722332407;
                int sizeY = tile.sizeY * -324054227;
                // rotations 1 and 3 swap the footprint
                if(rotation != 1) {
                    if(guard <= -644771476) {
                        while(true) {}
                    }

                    if(3 == rotation) {
                        if(guard <= -644771476) {
                            throw new IllegalStateException();
                        }

                        sizeX = tile.sizeY * -324054227;
                        sizeY = -722332407 * tile.sizeX;
                    }
                } else {
                    sizeX = tile.sizeY * -324054227;
                    sizeY = -722332407 * tile.sizeX;
                }

                // Shift binds looser than +, so this is (tileX + sizeX) << 9: tileX 10 with sizeX
                // 2 gives 6144.
                node.maxX = (tileX + sizeX << 9) * 1147795041;
                node.maxY = (tileY + sizeY << 9) * 1628424279;
                node.animId = tile.animId * -707393737;
                node.solid = tile.solid;
                node.radius = (1036570545 * tile.radius << 9) * -922469399;
                node.timeLeft = tile.timeLeft * 2012125615;
                node.minRange = tile.minDelay * -1970394717;
                node.maxRange = -594526551 * tile.maxDelay;
                node.soundEffects = tile.soundIds;
                node.randomizeSounds = tile.randomizeSounds;
                node.maxScale = tile.maxScale * -1247710461;
                node.minScale = tile.minScale * 1915791169;
                node.offset = (tile.offset * -2001176683 << 9) * 76232693;
                if(tile.transformIds != null) {
                    if(guard <= -644771476) {
                        while(true) {}
                    }

                    node.needsRefresh = true;
                    node.refreshDefinition(2117968354);
                }

                if(node.soundEffects != null) {
                    if(guard <= -644771476) {
                        throw new IllegalStateException();
                    }

                    // The cast truncates, so the start delay runs from minRange up to but not
                    // including maxRange. When the two are equal it is minRange alone.
                    node.delayTimer = (1687123727 * node.minRange + (int) (Math.random() * (1869898663 * node.maxRange - 1687123727 * node.minRange))) * -2029426955;
                }

                PendingNode.objectList.linkLast(node, 2019541734);
            } else if(player != null) {
                if(guard <= -644771476) {
                    while(true) {}
                }

                node.player = player;
                Definition2 definition = player.npcDef;
                if(null != definition.multiVarbitIds) {
                    if(guard <= -644771476) {
                        throw new IllegalStateException();
                    }

                    node.needsRefresh = true;
                    // resolveChild may return null. In that case only player and needsRefresh are
                    // set, and the node is still linked into actorList.
                    definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 31);
                }

                if(definition != null) {
                    node.maxX = (tileX + 1221601589 * definition.mapIcon << 9) * 1147795041;
                    node.maxY = (tileY + definition.mapIcon * 1221601589 << 9) * 1628424279;
                    node.animId = ComponentMatcher.getSlotIndex(player, (byte) -19) * 1700116199;
                    node.solid = definition.isMirror;
                    node.radius = -922469399 * (definition.multiDefault * 875944637 << 9);
                    node.timeLeft = definition.mapIconIndex * -1204291631;
                    node.maxScale = 1485534509 * definition.fogColor;
                    node.minScale = definition.fogDensity * 1037482599;
                    node.offset = (-438142147 * definition.rotationOffset << 9) * 76232693;
                }

                PendingNode.actorList.linkLast(node, 2012497544);
            } else if(slot != null) {
                if(guard <= -644771476) {
                    throw new IllegalStateException();
                }

                node.npc = slot;
                // The same getDepth value extends both axes, giving a square footprint.
                node.maxX = (tileX + slot.getDepth((byte) -97) << 9) * 1147795041;
                node.maxY = (tileY + slot.getDepth((byte) -110) << 9) * 1628424279;
                node.animId = PendingNode.getNpcModelType(slot) * 1700116199;
                node.solid = slot.wasRunning;
                node.radius = (13697955 * slot.dirtyCount << 9) * -922469399;
                node.timeLeft = 436644029 * slot.statFive;
                node.maxScale = -1351010048;
                node.minScale = 1123213568;
                node.offset = 0;
                // Slot nodes go into pendingQueue keyed by the slot's index rather than onto a
                // list.
                PendingNode.pendingQueue.insertNode(node, slot.index * -1555217709);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "dg.o(" + ')');
        }
    }

	/**
	 * The first path runs only when left, top, right and bottom pass all four clip comparisons as
	 * paired here. Inside the clip, alpha 1 draws an outline and other alphas a blended fill.
	 * Outside, alpha 1 uses MapRenderer.fillRect and others RectPainter.drawTiles.
	 */
	public static final void dispatchRegion(int left, int top, int right, int bottom, int color, int alpha, byte flags) {
		try {
			if(left >= 334973857 * Rasterizer.clipLeft && top <= -1314184171 * Rasterizer.clipRight) {
				if(flags == 0) {
					while(true) {}
				}

				if(right >= -1173741243 * Rasterizer.clipTop) {
					if(flags == 0) {
						while(true) {}
					}

					if(bottom <= Rasterizer.clipBottom * 2083002123) {
						if(flags == 0) {
							throw new IllegalStateException();
						}

						if(alpha == 1) {
							if(flags == 0) {
								while(true) {}
							}

							ShapeRenderer.drawOutline(left, top, right, bottom, color, 1328375031);
							return;
						}

						ShapeRenderer.fillBlended(left, top, right, bottom, color, alpha, (byte) -56);
						return;
					}
				}
			}

			if(alpha == 1) {
				if(flags == 0) {
					while(true) {}
				}

				MapRenderer.fillRect(left, top, right, bottom, color, 815734914);
			} else {
				RectPainter.drawTiles(left, top, right, bottom, color, alpha, (byte) -47);
			}

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.u(" + ')');
		}
	}

	static final void popIntToCall(ScriptState state, int guard) {
		try {
			// Exactly one int is read, and it is passed as is to ScriptInvoker.invoke.
			ScriptInvoker.invoke(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 370065959);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.aeb(" + ')');
		}
	}

	static final void dispatchOpcode(ScriptState state, int guard) {
		try {
			int key = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The high bits select the scriptTable entry: a key of 196613 (3 × 65536 + 5) uses
			// index 3. A negative key shifts to a negative index, which throws, and the throw
			// surfaces wrapped.
			StateHandler.setDisplayName(Codec.lookup(key, -1684158015), Tables2.scriptTable[key >> 16], state, -1699892944);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.iq(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptState state, byte guard) {
		try {
			int[] stack = state.intStack;
			// The pointer moves once, and that one slot is overwritten with 1 when
			// Oscillator.isSpecialKind accepts the game state, or 0 otherwise.
			int top = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			short result;
			if(Oscillator.isSpecialKind(client.gameState * -922924271, 1873962578)) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				result = 1;
			} else {
				result = 0;
			}

			stack[top] = result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dg.agu(" + ')');
		}
	}
}
