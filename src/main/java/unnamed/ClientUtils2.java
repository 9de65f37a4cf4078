/*
 * Holds a tooltip and label read from packet buffers, together with static client helpers.
 * findPath runs a breadth-first search over a 128x128 tile window through the shared
 * ResourceStore2 arrays. It reports the tile it stopped on through ResourceCache6 and
 * ResourceStore2 fields. loadIndexTables fills ClientException.packetTypes and SceneLoader2, and
 * positionPopup writes the overlay position into ClientState2. The remaining methods work on
 * script stacks, draw WorldLayer sprites or a framed box, or choose a login path.
 */
package unnamed;

import java.util.Iterator;

public class ClientUtils2 {

	public String label;
	public String tooltip;
	static RasterCanvas[] sprites;


	/**
	 * The tooltip string precedes the label in the stream; swapping these reads would exchange the
	 * two fields.
	 */
	void readLabelsFromBuffer(PacketBuffer buffer) {
		this.tooltip = buffer.readStringChecked(793592859);
		this.label = buffer.readStringChecked(2022044070);
	}

	/**
	 * Same read order as readLabelsFromBuffer; a failure is rewrapped with a tag.
	 */
	void readLabelsChecked(PacketBuffer buffer, int check) {
		try {
			this.tooltip = buffer.readStringChecked(1197326573);
			this.label = buffer.readStringChecked(1251203395);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.h(" + ')');
		}
	}

	ClientUtils2() {
		try {
			// no-op
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.<init>(" + ')');
		}
	}

	void readLabelsAlt(PacketBuffer buffer) {
		this.tooltip = buffer.readStringChecked(1654318342);
		this.label = buffer.readStringChecked(976854724);
	}

	void readLabelsSecond(PacketBuffer buffer) {
		this.tooltip = buffer.readStringChecked(1519839262);
		this.label = buffer.readStringChecked(1634191937);
	}

	void readLabelsThird(PacketBuffer buffer) {
		this.tooltip = buffer.readStringChecked(1735043009);
		this.label = buffer.readStringChecked(874644430);
	}

	void readLabelsFourth(PacketBuffer buffer) {
		this.tooltip = buffer.readStringChecked(2022864045);
		this.label = buffer.readStringChecked(1191039244);
	}

	/**
	 * Breadth-first search for a size-by-size footprint, starting from (startX, startY), which
	 * sits at cell (64,64) of the window. For example, a start of (3200,3200) gives originX 3136,
	 * so tile (3201,3200) maps to cell (65,64). A cell counts as unreached only while visited
	 * holds 0, and this method does not clear visited or cost beforehand. Returns true as soon as
	 * shape.matchEntryWith accepts a dequeued tile.
	 */
	static final boolean findPath(int startX, int startY, int size, RecordBase shape, CollisionMap2 collision, int guard) {
		try {
			int x = startX;
			int y = startY;
			int centreX = 64;
			int centreY = 64;
			int originX = startX - centreX;
			int originY = startY - centreY;
			// The start cell is marked 99 so it is never queued again; cost counts moves from it.
			ResourceStore2.visited[centreX][centreY] = 99;
			ResourceStore2.cost[centreX][centreY] = 0;
			int tail = 0;
			int head = 0;
			ResourceStore2.queueX[tail] = x;
			ResourceStore2.queueY[tail++] = y;
			int[][] flags = collision.flags;

			// Breadth-first search over a 128x128 window centred on the start tile
			while (head != tail) {
				if (guard >= 836110753) {
					throw new IllegalStateException();
				}

				x = ResourceStore2.queueX[head];
				y = ResourceStore2.queueY[head];
				// The queue is a 4096-entry ring, and both indexes wrap through the mask, so head
				// 4095 advances to 0.
				head = head + 1 & 4095;
				int dx = x - originX;
				int dy = y - originY;
				// localX and localY index the collision flags, offset by the map's base
				// coordinates, while dx and dy index the search window.
				int localX = x - collision.baseX * -1961476609;
				int localY = y - -1446744183 * collision.baseY;
				if (shape.matchEntryWith(size, x, y, collision, 1155732285)) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					ResourceCache6.instanceCount = x * 2047852663;
					ResourceStore2.destY = -116807849 * y;
					return true;
				}

				// Every neighbour queued from this tile gets the same cost, one more than the
				// tile's own.
				int nextCost = 1 + ResourceStore2.cost[dx][dy];
				// The x-1 move tests the flag column just left of the footprint. It checks the
				// bottom cell, then the top cell at localY+size-1, then each cell between them.
				// For size 1 the step loop ends at once, because 1 >= 0. The cell is marked 2.
				if (dx > 0) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (0 == ResourceStore2.visited[dx - 1][dy] && (flags[localX - 1][localY] & 1134821376) == 0) {
						if (0 == (flags[localX - 1][-1 + localY + size] & 1310982144)) {
							int step = 1;

							while (true) {
								if (step >= size - 1) {
									ResourceStore2.queueX[tail] = -1 + x;
									ResourceStore2.queueY[tail] = y;
									tail = tail + 1 & 4095;
									ResourceStore2.visited[dx - 1][dy] = 2;
									ResourceStore2.cost[dx - 1][dy] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									throw new IllegalStateException();
								}

								if (0 != (flags[localX - 1][localY + step] & 1336147968)) {
									break;
								}

								++step;
							}
						} else if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					}
				}

				// The bound dx < 128-size keeps the whole footprint inside the window after an x+1
				// move. Here the column tested is localX+size, and the cell is marked 8.
				if (dx < 128 - size) {
					if (guard >= 836110753) {
						while (true) {
						}
					}

					if (0 != ResourceStore2.visited[1 + dx][dy]) {
						if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					} else if (0 == (flags[localX + size][localY] & 1625554944)) {
						if ((flags[size + localX][localY + size - 1] & 2015625216) == 0) {
							int step = 1;

							while (true) {
								if (step >= size - 1) {
									ResourceStore2.queueX[tail] = 1 + x;
									ResourceStore2.queueY[tail] = y;
									tail = tail + 1 & 4095;
									ResourceStore2.visited[1 + dx][dy] = 8;
									ResourceStore2.cost[dx + 1][dy] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									throw new IllegalStateException();
								}

								if (0 != (flags[localX + size][localY + step] & 2028208128)) {
									if (guard >= 836110753) {
										throw new IllegalStateException();
									}

									break;
								}

								++step;
							}
						} else if (guard >= 836110753) {
							while (true) {
							}
						}
					}
				}

				// The y-1 move tests the row just below the footprint, from localX to
				// localX+size-1, and marks the cell 1.
				if (dy > 0) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (ResourceStore2.visited[dx][dy - 1] != 0) {
						if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					} else if ((flags[localX][localY - 1] & 1134821376) != 0) {
						if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					} else if (0 == (flags[size + localX - 1][localY - 1] & 1625554944)) {
						int step = 1;

						while (true) {
							if (step >= size - 1) {
								ResourceStore2.queueX[tail] = x;
								ResourceStore2.queueY[tail] = y - 1;
								tail = 1 + tail & 4095;
								ResourceStore2.visited[dx][dy - 1] = 1;
								ResourceStore2.cost[dx][dy - 1] = nextCost;
								break;
							}

							if (guard >= 836110753) {
								throw new IllegalStateException();
							}

							if ((flags[localX + step][localY - 1] & 1675886592) != 0) {
								break;
							}

							++step;
						}
					} else if (guard >= 836110753) {
						throw new IllegalStateException();
					}
				}

				// The y+1 move tests row localY+size and marks the cell 4. The four straight codes
				// 1, 2, 4 and 8 are distinct bits.
				if (dy < 128 - size) {
					if (guard >= 836110753) {
						while (true) {
						}
					}

					if (ResourceStore2.visited[dx][dy + 1] != 0) {
						if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					} else if (0 == (flags[localX][size + localY] & 1310982144)) {
						if (0 == (flags[localX + size - 1][size + localY] & 2015625216)) {
							int step = 1;

							while (true) {
								if (step >= size - 1) {
									ResourceStore2.queueX[tail] = x;
									ResourceStore2.queueY[tail] = 1 + y;
									tail = 1 + tail & 4095;
									ResourceStore2.visited[dx][dy + 1] = 4;
									ResourceStore2.cost[dx][1 + dy] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									throw new IllegalStateException();
								}

								if ((flags[step + localX][localY + size] & 2116288512) != 0) {
									if (guard >= 836110753) {
										throw new IllegalStateException();
									}

									break;
								}

								++step;
							}
						} else if (guard >= 836110753) {
							throw new IllegalStateException();
						}
					}
				}

				// Each diagonal move is marked with the sum of its two straight codes: 1+2 gives
				// 3. It must clear both the adjacent column and the adjacent row. Its step loop
				// therefore runs to size rather than size-1 and checks one cell of each per step.
				if (dx > 0) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (dy > 0) {
						if (ResourceStore2.visited[dx - 1][dy - 1] != 0) {
							if (guard >= 836110753) {
								throw new IllegalStateException();
							}
						} else if (0 == (flags[localX - 1][-1 + localY] & 1134821376)) {
							int step = 1;

							while (true) {
								if (step >= size) {
									ResourceStore2.queueX[tail] = x - 1;
									ResourceStore2.queueY[tail] = y - 1;
									tail = 1 + tail & 4095;
									ResourceStore2.visited[dx - 1][-1 + dy] = 3;
									ResourceStore2.cost[dx - 1][-1 + dy] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									while (true) {
									}
								}

								if (0 != (flags[localX - 1][-1 + step + localY] & 1336147968)) {
									if (guard >= 836110753) {
										while (true) {
										}
									}
									break;
								}

								if ((flags[step + -1 + localX][localY - 1] & 1675886592) != 0) {
									break;
								}

								++step;
							}
						}
					}
				}

				// The x+1, y-1 diagonal is marked 9 (8+1) and checks column localX+size together
				// with row localY-1.
				if (dx < 128 - size) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (dy > 0) {
						if (guard >= 836110753) {
							throw new IllegalStateException();
						}

						if (0 == ResourceStore2.visited[1 + dx][-1 + dy]) {
							if (0 == (flags[size + localX][-1 + localY] & 1625554944)) {
								int step = 1;

								while (true) {
									if (step >= size) {
										ResourceStore2.queueX[tail] = 1 + x;
										ResourceStore2.queueY[tail] = y - 1;
										tail = 1 + tail & 4095;
										ResourceStore2.visited[dx + 1][-1 + dy] = 9;
										ResourceStore2.cost[dx + 1][-1 + dy] = nextCost;
										break;
									}

									if (guard >= 836110753) {
										throw new IllegalStateException();
									}

									if ((flags[localX + size][-1 + step + localY] & 2028208128) != 0 || 0 != (flags[localX + step][localY - 1] & 1675886592)) {
										break;
									}

									++step;
								}
							} else if (guard >= 836110753) {
								throw new IllegalStateException();
							}
						}
					}
				}

				// The x-1, y+1 diagonal is marked 6 (2+4) and checks column localX-1 together with
				// row localY+size.
				if (dx > 0) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (dy < 128 - size) {
						if (0 != ResourceStore2.visited[dx - 1][dy + 1]) {
							if (guard >= 836110753) {
								throw new IllegalStateException();
							}
						} else if ((flags[localX - 1][localY + size] & 1310982144) == 0) {
							int step = 1;

							while (true) {
								if (step >= size) {
									ResourceStore2.queueX[tail] = x - 1;
									ResourceStore2.queueY[tail] = 1 + y;
									tail = 1 + tail & 4095;
									ResourceStore2.visited[dx - 1][dy + 1] = 6;
									ResourceStore2.cost[dx - 1][1 + dy] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									while (true) {
									}
								}

								if ((flags[localX - 1][localY + step] & 1336147968) != 0) {
									if (guard >= 836110753) {
										throw new IllegalStateException();
									}
									break;
								}

								if ((flags[-1 + localX + step][localY + size] & 2116288512) != 0) {
									break;
								}

								++step;
							}
						}
					}
				}

				// The x+1, y+1 diagonal is marked 12 (8+4). Its continue only skips to the next
				// queued tile, because it is the last move tried.
				if (dx < 128 - size) {
					if (guard >= 836110753) {
						throw new IllegalStateException();
					}

					if (dy < 128 - size) {
						if (guard >= 836110753) {
							while (true) {
							}
						}

						if (ResourceStore2.visited[dx + 1][dy + 1] != 0) {
							if (guard >= 836110753) {
								throw new IllegalStateException();
							}
						} else {
							if (0 != (flags[size + localX][size + localY] & 2015625216)) {
								if (guard >= 836110753) {
									throw new IllegalStateException();
								}
								continue;
							}

							int step = 1;

							while (true) {
								if (step >= size) {
									ResourceStore2.queueX[tail] = 1 + x;
									ResourceStore2.queueY[tail] = 1 + y;
									tail = tail + 1 & 4095;
									ResourceStore2.visited[dx + 1][1 + dy] = 12;
									ResourceStore2.cost[dx + 1][dy + 1] = nextCost;
									break;
								}

								if (guard >= 836110753) {
									throw new IllegalStateException();
								}

								if (0 != (flags[localX + step][size + localY] & 2116288512)) {
									if (guard >= 836110753) {
										throw new IllegalStateException();
									}
									break;
								}

								if ((flags[localX + size][localY + step] & 2028208128) != 0) {
									break;
								}

								++step;
							}
						}
					}
				}
			}

			// When the queue runs dry, the last dequeued tile is reported and false is returned.
			ResourceCache6.instanceCount = x * 2047852663;
			ResourceStore2.destY = y * -116807849;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.o(" + ')');
		}
	}

	/**
	 * Reads an id from the int stack, looks up its ObjectDefinition through Codec.getEntry, and
	 * writes a value derived from the definition's posX back onto the int stack.
	 */
	static final void pushObjectField(ScriptState state, int salt) {
		try {
			ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1598756781);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.posX * -1207216985;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.rz(" + ')');
		}
	}

	/**
	 * Each entry of GameState.entities is cast to WorldLayer; only layers with reverse set draw
	 * their sprites. An entry of another type throws ClassCastException, which is rewrapped.
	 */
	public static void runActiveCallbacks(Actor2 actor, RenderContext context, int salt) {
		try {
			Iterator iterator = GameState.entities.iterator();

			while (iterator.hasNext()) {
				if (salt == 1183594566) {
					break;
				}

				WorldLayer layer = (WorldLayer)iterator.next();
				if (layer.reverse) {
					if (salt == 1183594566) {
						return;
					}

					layer.drawSprites(actor, context);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.r(" + ')');
		}
	}

	/**
	 * Takes the string at the updated string stack pointer, casts it, and passes it to
	 * Palette.showDialog.
	 */
	static final void execStringCommand(ScriptState state, byte salt) {
		try {
			Palette.showDialog((String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], -1261668532);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.sj(" + ')');
		}
	}

	/**
	 * Reads a count and then that many (unsigned short, string) pairs into
	 * ClientException.packetTypes. It then reads the bounds and object count that size
	 * SceneLoader2.regions. Each following record begins with an id that indexes regions directly,
	 * so an id beyond the array end throws and is rewrapped. A later record with a repeated id
	 * replaces the earlier one.
	 */
	static void loadIndexTables(Buffer reader, int salt) {
		try {
			int count = reader.readUnsignedShort(1481053924);
			ClientException.packetTypes = new ScriptOps3[count];

			for (int index = 0; index < count; ++index) {
				if (salt != -1711235151) {
					throw new IllegalStateException();
				}

				ClientException.packetTypes[index] = new ScriptOps3();
				ClientException.packetTypes[index].index = reader.readUnsignedShort(443632056) * 802748815;
				ClientException.packetTypes[index].label = reader.readString((byte)0);
			}

			SceneLoader2.minIndex = reader.readUnsignedShort(1482074298) * -991846195;
			SceneLoader2.maxIndex = reader.readUnsignedShort(-1175986503) * -1619109945;
			SceneLoader2.objectCount = reader.readUnsignedShort(-456697951) * -1591420693;
			SceneLoader2.regions = new DefinitionRef[SceneLoader2.maxIndex * 1409432055 - SceneLoader2.minIndex * -548975611 + 1];

			for (int index = 0; index < SceneLoader2.objectCount * -898953277; ++index) {
				if (salt != -1711235151) {
					while (true) {
					}
				}

				int id = reader.readUnsignedShort(999644488);
				DefinitionRef definition = SceneLoader2.regions[id] = new DefinitionRef();
				definition.slot = reader.readUnsignedByte((short)14543) * -1557824739;
				definition.flags = reader.readInt(2114933912) * 269482849;
				// groupId is built from minIndex plus the record's id rather than read from the
				// stream.
				definition.groupId = (SceneLoader2.minIndex * -548975611 + id) * -1460585373;
				definition.description = reader.readString((byte)0);
				definition.label = reader.readString((byte)0);
			}

			ClientSettings.sequence = reader.readInt(2125270695) * -399119479;
			// Set only after every read has succeeded, so a failure part-way through leaves this
			// flag unchanged.
			SceneLoader2.loaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.r(" + ')');
		}
	}

	/**
	 * Does nothing when popups are disabled. Otherwise the box width is the widest measured entry
	 * plus 8: entries measuring 40 and 73 give 81. The row height is 26 in the extended layout and
	 * 22 otherwise. The results are stored as the ClientState2 overlay position, its width and the
	 * popup itself.
	 */
	static void positionPopup(CacheEntry popup, int anchorY, int guard) {
		try {
			if (!ClientState2.popupsEnabled) {
				if (guard >= -533965523) {
					return;
				}

				return;
			}

			SpriteFactory factory = MonotonicClock.getActiveSpriteFactory(1387132243);
			int textWidth = 0;

			for (PacketRequest request = (PacketRequest)popup.entries.head(1898064349); null != request; request = (PacketRequest)popup.entries.next(-1111704763)) {
				if (guard >= -533965523) {
					while (true) {
					}
				}

				int measured = ClientUtil.measureText(request, factory, 422465480);
				if (measured > textWidth) {
					if (guard >= -533965523) {
						return;
					}

					textWidth = measured;
				}
			}

			textWidth += 8;
			int baseY = 21 + -318236815 * ClientState2.entryHeight * (popup.countdown * -783336721);
			int rowHeight;
			if (ClientState2.extendedLayout) {
				if (guard >= -533965523) {
					return;
				}

				rowHeight = 26;
			} else {
				rowHeight = 22;
			}

			ObjectEntry.nextId = -805986555 * (rowHeight + -318236815 * ClientState2.entryHeight * (-783336721 * popup.countdown));
			int offsetX = 605460245 * ResourceCache5.lastIndex + ModelLoader6.instanceCount * 1295168547;
			// An overflowing right edge moves offsetX left so the box ends at ModelLoader6's
			// value. The zero clamp runs afterwards, so a box wider than the space stays pinned at
			// 0.
			if (offsetX + textWidth > SceneModelDrawer.instanceCount * 1704400057) {
				if (guard >= -533965523) {
					while (true) {
					}
				}

				offsetX = 1295168547 * ModelLoader6.instanceCount - textWidth;
			}

			if (offsetX < 0) {
				if (guard >= -533965523) {
					return;
				}

				offsetX = 0;
			}

			int leftPad = ClientState2.extendedLayout ? 510623935 * factory.baseOffset + 20 + 1 : 31;
			int offsetY = factory.baseOffset * 510623935 + (anchorY - leftPad) + 1;
			// The bottom clamp runs before the zero clamp, so a popup taller than the area keeps
			// its top visible at 0.
			if (baseY + offsetY > ArchiveManager.revision * 2065292161) {
				offsetY = ArchiveManager.revision * 2065292161 - baseY;
			}

			if (offsetY < 0) {
				if (guard >= -533965523) {
					while (true) {
					}
				}

				offsetY = 0;
			}

			ClientState2.overlayX = -1535323743 * offsetX;
			FrameSet.nextId = 1966375411 * offsetY;
			ClientState2.overlayWidth = textWidth * -1304209327;
			ClientState2.overlay = popup;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.t(" + ')');
		}
	}

	/**
	 * Draws the whole area in borderColour, then a 16-row strip at y+1 to y+16 and a lower block
	 * from y+18, both inset one pixel and drawn in fillColour. Row y+17 keeps whatever the first
	 * call drew there. With height 50 the lower block covers 31 rows, ending at y+48.
	 */
	static void drawFramedBox(RenderContext context, int x, int y, int width, int height, int borderColour, int fillColour, int salt) {
		try {
			context.drawSpriteFast(x, y, width, height, borderColour, 383113110);
			context.drawSpriteFast(1 + x, y + 1, width - 2, 16, fillColour, 367520098);
			context.fillRectByte(1 + x, 18 + y, width - 2, height - 19, fillColour, (byte)87);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.aa(" + ')');
		}
	}

	/**
	 * Picks one path in priority order. With an encryption key it restores the session; otherwise,
	 * when the world id check differs from -1, it describes the world; failing both, it tries a
	 * login with the stored username and password.
	 */
	static boolean isClientReady(int salt) {
		try {
			if (null != client.encryptionKey) {
				if (salt <= -1515062302) {
					while (true) {
					}
				}

				return ClientUtil.restoreSession(-2061441512);
			} else if (-1 != 136637089 * LoginHandler.worldId) {
				if (salt <= -1515062302) {
					throw new IllegalStateException();
				} else {
					return MarkupText.describeWorld(1699245226);
				}
			} else {
				return LoginHandler.tryLoginA(LoginHandler.username, LoginHandler.password);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ed.e(" + ')');
		}
	}

}
