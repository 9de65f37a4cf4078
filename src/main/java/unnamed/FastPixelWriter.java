/*
 * Implements SlotTable on top of an Archive and a file name, and adds static client helpers that
 * read the script state, turn a clicked menu request into outgoing packets, and fill rows of
 * Rasterizer.pixels. The table side has no entries of its own: indexOf and size both ask the owner
 * archive whether the named file exists and report 100 or 0, and every entry accessor returns the
 * shared ScriptDispatcher.altInstance. handleClickOption reads the request's tile and action
 * fields, adds the world base to the tile, and branches on the action code to build packets, queue
 * them on client.gameConnection and update client click fields. Each method wraps a
 * RuntimeException in ExceptionWrapper with its own tag, except getFirst, getLast and size.
 */
package unnamed;

@ObfuscatedName("je")
public class FastPixelWriter implements SlotTable {

	/**
	 * Used together with name in indexOf and size; neither field is reassigned after the
	 * constructor.
	 */
	@ObfuscatedName("je.h")
	final Archive owner;

	@ObfuscatedName("je.e")
	final String name;

	@ObfuscatedName("je.gi")
	public static ResourceCache5 activeCache;

	@ObfuscatedName("je.am")
	public static int frameCount;

	@ObfuscatedName("je.tw")
	public static int tickCounter;

	/**
	 * The result depends only on whether the owner archive finds a file under this name: 100 if it
	 * does, 0 if not.
	 */
	@ObfuscatedName("je.h(I)I")
	@Override
	public int indexOf(int id) {
		try {
			// TODO: what archive+file+table is this?
			if (this.owner.isFileByNameAny(this.name, -264736130)) {
				if (id <= 421437685) {
					while (true) {}
				}
				return 100;
			}
			return 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.h(" + ')');
		}
	}

	/**
	 * Both arguments are stored unchecked, so a null owner only fails later, when indexOf or size
	 * calls it.
	 */
	@ObfuscatedSignature(descriptor = "(Lkk;Ljava/lang/String;)V")
	FastPixelWriter(Archive owner, String name) {
		try {
			this.owner = owner;
			this.name = name;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.<init>(" + ')');
		}
	}

	/**
	 * The id is not used to look anything up, so every id maps to the same shared dispatcher.
	 */
	@ObfuscatedName("je.e(I)Ltg;")
	@Override
	public ScriptDispatcher getEntry(int id) {
		try {
			return ScriptDispatcher.altInstance;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.e(" + ')');
		}
	}

	/**
	 * Like getEntry, this returns the shared instance, so getFirst and getLast are the same
	 * object.
	 */
	@ObfuscatedName("je.r()Ltg;")
	@Override
	public ScriptDispatcher getFirst() {
		return ScriptDispatcher.altInstance;
	}

	@ObfuscatedName("je.o()Ltg;")
	@Override
	public ScriptDispatcher getLast() {
		return ScriptDispatcher.altInstance;
	}

	/**
	 * Uses the same archive test as indexOf, so size and indexOf give the same answer, 100 or 0,
	 * for any id. Unlike indexOf, exceptions from the archive reach the caller unwrapped.
	 */
	@ObfuscatedName("je.v()I")
	@Override
	public int size() {
		// TODO: what archive+file+table is this?
		return this.owner.isFileByNameAny(this.name, -1233954474) ? 100 : 0;
	}

	/**
	 * Calls ClientState.setPaletteEntry with the fixed arguments -1 and 255, whatever flags is.
	 */
	@ObfuscatedName("je.j(I)V")
	public static void reset(int flags) {
		try {
			ClientState.setPaletteEntry(-1, 255);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.j(" + ')');
		}
	}

	/**
	 * Picks secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise, then passes
	 * that frame's entry and store to checkStringEntry.
	 */
	@ObfuscatedName("je.dt(Lqu;I)V")
	static final void dispatchEvent(ScriptState state, int modifiers) {
		try {
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			GameConstants.checkStringEntry(frame.entry, frame.store, state, (byte) 76);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.dt(" + ')');
		}
	}

	@ObfuscatedName("je.jt(Lqu;S)V")
	static final void dispatchCommand(ScriptState state, short op) {
		try {
			// Moves intStackPointer and reads intStack at the resulting position in one
			// expression; both values go through multiplier constants, so keep them paired.
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The high 16 bits of the value index scriptTable while Codec.getEntry gets the whole
			// value; for example 0x00030005 selects scriptTable[3].
			MenuState.popStackInto(Codec.getEntry(value, -1358620148), Tables2.scriptTable[value >> 16], state, -2134701910);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.jt(" + ')');
		}
	}

	/**
	 * Does nothing when request is null or is already ClientState2.pendingRequest. Otherwise it
	 * runs a series of separate if blocks, one group per action code, so only the matching group
	 * acts. Control then reaches the trailing chatOpen and minimapView steps, unless action 25 or
	 * a tag check returns first.
	 */
	@ObfuscatedName("je.bp(Laie;III)V")
	static void handleClickOption(PacketRequest request, int x, int y, int tag) {
		try {
			if (null != request) {
				if (tag >= 188811375) {
					while (true) {}
				}
				if (ClientState2.pendingRequest != request) {
					// The request's fields are stored scaled and are multiplied back by constants
					// here; tileX and tileY are relative to the world base read below.
					int tileX = 1705840713 * request.tileX;
					int tileY = request.tileY * 1004393469;
					int action = request.type * 798691253;
					// slot is the low 32 bits of the decoded packedKey. rawTime keeps all 64 bits so
					// that later packets can send the high half.
					int slot = (int) (request.packedKey * 1336894880635477463L);
					long rawTime = request.packedKey * 1336894880635477463L;
					// Codes from 2000 up share handling with their base code, so 2023 takes the
					// same path as 23.
					if (action >= 2000) action -= 2000;
					// Packets send absolute positions: each branch adds coord.x or coord.y, read
					// back through the same constants, to the relative tile.
					Coord coord = client.world.getBase(1105212865);
					ObjectDefinition def;
					ModifierFlags flags;
					CachedNode packet;
					Buffer buffer;
					int flag;
					// Most packet branches first copy the click x and y into client fields and
					// zero flagAnimTick; the object and npc branches use one flagMode constant,
					// and the tile-walk branches (23, 59, 60) use another.
					if (action == 16) {
						if (tag >= 188811375) return;
						client.loadedRegionCount = x * 1291207375;
						client.mouseY = y * -961581241;
						client.flagMode = -1431785982;
						client.flagAnimTick = 0;
						// Sends the local player's index, not slot, together with the selected
						// child, item and target id.
						packet = PacketFactory.create(ObjectTypeTable.type42, client.gameConnection.cipher, 1744219118);
						packet.data.writeShortAlt1(-1555217709 * ClientHolder.localPlayer.index, 1646503935);
						buffer = packet.data;
						// Every packet branch writes this same yes/no byte from
						// ObjectTypeTable.isFlagSet; only its position and write variant differ
						// between packets.
						if (ObjectTypeTable.isFlagSet(-1448317482)) {
							if (tag >= 188811375) {
								while (true) {}
							}
							flag = 1;
						} else {
							flag = 0;
						}
						buffer.writeByteAlt1(flag, 1502552258);
						packet.data.writeShortAlt2(client.selectedChildIndex * 2131838543, 697429133);
						packet.data.writeShort(2101871449 * client.selectedItemId, (byte) 18);
						packet.data.writeIntAlt1(ArchiveIds.targetId * -809636661, -1764755447);
						client.gameConnection.queuePacket(packet, 1129869639);
					}
					// Sends absolute tile coordinates plus slot and the selected child, item and
					// target, then reports the relative tile to handleWidgetClick.
					if (action == 17) {
						if (tag >= 188811375) return;
						client.loadedRegionCount = 1291207375 * x;
						client.mouseY = y * -961581241;
						client.flagMode = -1431785982;
						client.flagAnimTick = 0;
						packet = PacketFactory.create(ObjectTypeTable.type96, client.gameConnection.cipher, -845485853);
						packet.data.writeShortAlt3(coord.x * -631072051 + tileX, -1576589537);
						packet.data.writeShortAlt1(coord.y * -202071359 + tileY, 1646503935);
						packet.data.writeShortAlt3(slot, -1860500468);
						packet.data.writeShort(client.selectedChildIndex * 2131838543, (byte) 78);
						buffer = packet.data;
						if (ObjectTypeTable.isFlagSet(-1448317482)) {
							if (tag >= 188811375) {
								throw new IllegalStateException();
							}
							flag = 1;
						} else {
							flag = 0;
						}
						buffer.writeByte(flag, (byte) -55);
						packet.data.writeIntAlt2(ArchiveIds.targetId * -809636661, -200913284);
						packet.data.writeShortAlt3(client.selectedItemId * 2101871449, -1633412708);
						client.gameConnection.queuePacket(packet, 2021733433);
						PropertyReader.handleWidgetClick(tileX, tileY, 707025417);
					}
					// When pendingPlayerCount is positive and cache flags 82 and 81 are both set,
					// the player is moved directly with debugTeleport and no packet is sent.
					if (23 == action) {
						if (tag >= 188811375) return;
						if (client.pendingPlayerCount * 2106034481 > 0 && ArrayMask.cache.hasFlag(82, 2128807741) && ArrayMask.cache.hasFlag(81, 1343958110)) {
							MovementSync.debugTeleport(ClientHolder.localPlayer.plane, tileX + -631072051 * coord.x, tileY + -202071359 * coord.y, (byte) -87);
						} else {
							packet = PanelType.configureView(tileX, tileY, slot, (short) -11564);
							// Only when slot is 1 does the packet from configureView get the extra
							// block of camera yaw, pitch, minimap zoom and the player's x and z
							// position, with fixed marker bytes in between.
							if (slot == 1) {
								packet.data.writeByte(-1, (byte) -68);
								packet.data.writeByte(-1, (byte) -102);
								packet.data.writeShort(client.cameraYaw2, (byte) 68);
								packet.data.writeByte(57, (byte) -83);
								packet.data.writeByte(client.cameraPitch2 * -1817909251, (byte) 9);
								packet.data.writeByte(747653393 * client.minimapZoom, (byte) -107);
								packet.data.writeByte(89, (byte) -64);
								Location location = ClientHolder.localPlayer.getPosition().location;
								packet.data.writeShort((int) location.x, (byte) 28);
								packet.data.writeShort((int) location.z, (byte) -14);
								packet.data.writeByte(63, (byte) -69);
							} else {
								// For any other slot the click position is recorded instead, with
								// the tile-walk flagMode constant.
								client.loadedRegionCount = x * 1291207375;
								client.mouseY = -961581241 * y;
								client.flagMode = -715892991;
								client.flagAnimTick = 0;
							}
							client.gameConnection.queuePacket(packet, 771851278);
							// Both slot cases queue the packet and then select the tile with the
							// config from ArchiveManager.getConfig.
							SceneEntity.selectEntity(tileX, tileY, true, ArchiveManager.getConfig(tileX, tileY, 1871345576), 1586601260);
						}
					}
					// The label lets the teleport path leave through break, skipping the packet
					// that follows.
					action60: {
						if (action == 60) {
							if (tag >= 188811375) return;
							if (client.pendingPlayerCount * 2106034481 > 0) {
								if (tag >= 188811375) {
									while (true) {}
								}
								if (ArrayMask.cache.hasFlag(82, 2128807741) && ArrayMask.cache.hasFlag(81, 1343958110)) {
									if (tag >= 188811375) return;
									MovementSync.debugTeleport(ClientHolder.localPlayer.plane, tileX + -631072051 * coord.x, coord.y * -202071359 + tileY, (byte) -51);
									break action60;
								}
							}
							// Reached when pendingPlayerCount is not positive or either cache flag
							// is unset; sends only the absolute y and then x.
							client.loadedRegionCount = x * 1291207375;
							client.mouseY = -961581241 * y;
							client.flagMode = -715892991;
							client.flagAnimTick = 0;
							packet = PacketFactory.create(ObjectTypeTable.type72, client.gameConnection.cipher, -582203748);
							packet.data.writeShort(coord.y * -202071359 + tileY, (byte) -41);
							packet.data.writeShortAlt2(tileX + coord.x * -631072051, 1917486060);
							client.gameConnection.queuePacket(packet, 1299233430);
						}
					}
					// Targets the entry of client.npcs at index slot; a null entry sends nothing.
					if (15 == action) {
						if (tag >= 188811375) throw new IllegalStateException();
						SlotContext npc = client.npcs[slot];
						if (npc != null) {
							if (tag >= 188811375) throw new IllegalStateException();
							client.loadedRegionCount = x * 1291207375;
							client.mouseY = y * -961581241;
							client.flagMode = -1431785982;
							client.flagAnimTick = 0;
							packet = PacketFactory.create(ObjectTypeTable.type42, client.gameConnection.cipher, 1312306791);
							packet.data.writeShortAlt1(slot, 1646503935);
							buffer = packet.data;
							if (ObjectTypeTable.isFlagSet(-1448317482)) {
								if (tag >= 188811375) return;
								flag = 1;
							} else {
								flag = 0;
							}
							buffer.writeByteAlt1(flag, 14747973);
							packet.data.writeShortAlt2(client.selectedChildIndex * 2131838543, 1375371019);
							packet.data.writeShort(2101871449 * client.selectedItemId, (byte) 13);
							packet.data.writeIntAlt1(ArchiveIds.targetId * -809636661, -853188396);
							client.gameConnection.queuePacket(packet, 1292646014);
							// Selection uses the first entry of the npc's position history, which
							// holds its latest known tile.
							SceneEntity.selectEntity(npc.historyX[0], npc.historyY[0], true, ArrayCache.configure(npc.historyX[0], npc.historyY[0], npc.getDepth((byte) -23), npc.getDepth((byte) -118), 0, -1309383092), 1586601260);
						}
					}
					if (action == 8) {
						if (tag >= 188811375) {
							while (true) {}
						}
						// Action 8 looks slot up in objectCache instead of client.npcs and casts
						// the node's value to NpcActor; a missing node sends nothing.
						CacheNode ref = (CacheNode) client.objectCache.get(slot);
						if (null != ref) {
							if (tag >= 188811375) {
								while (true) {}
							}
							NpcActor npc = (NpcActor) ref.value;
							client.loadedRegionCount = 1291207375 * x;
							client.mouseY = y * -961581241;
							client.flagMode = -1431785982;
							client.flagAnimTick = 0;
							packet = PacketFactory.create(ObjectTypeTable.type15, client.gameConnection.cipher, 399504775);
							packet.data.writeIntAlt3(ArchiveIds.targetId * -809636661, 1557344708);
							packet.data.writeShort(slot, (byte) 37);
							packet.data.writeShortAlt1(client.selectedChildIndex * 2131838543, 1646503935);
							packet.data.writeShortAlt2(2101871449 * client.selectedItemId, 2140841381);
							buffer = packet.data;
							if (ObjectTypeTable.isFlagSet(-1448317482)) {
								if (tag >= 188811375) return;
								flag = 1;
							} else {
								flag = 0;
							}
							buffer.writeByteAlt2(flag, (byte) 92);
							client.gameConnection.queuePacket(packet, 1074554379);
							SceneEntity.selectEntity(npc.historyX[0], npc.historyY[0], true, ArrayCache.configure(npc.historyX[0], npc.historyY[0], npc.getDepth((byte) -116), npc.getDepth((byte) -105), 0, -1309383092), 1586601260);
						}
					}
					// Actions 57 and 1007 end in the same handleMenuAction call with slot, tile
					// and the request's target name.
					if (action != 57) {
						if (tag >= 188811375) throw new IllegalStateException();
						if (action == 1007) {
							if (tag >= 188811375) return;
							LocationDefinition.handleMenuAction(slot, tileY, tileX, request.targetName, 1144949070);
						}
					} else {
						LocationDefinition.handleMenuAction(slot, tileY, tileX, request.targetName, 1144949070);
					}
					// Actions 9 to 13 and 1003 differ only in the packet type; the shared block
					// below sends the flag byte and slot for an objectCache entry.
					ObjectTypeTable type = null;
					if (action == 9) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type = ObjectTypeTable.type100;
					} else if (action == 10) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type = ObjectTypeTable.type71;
					} else if (action == 11) {
						if (tag >= 188811375) return;
						type = ObjectTypeTable.type33;
					} else if (12 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type = ObjectTypeTable.type35;
					} else if (action == 13) {
						if (tag >= 188811375) throw new IllegalStateException();
						type = ObjectTypeTable.type103;
					} else if (action == 1003) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type = ObjectTypeTable.type66;
					}
					if (type != null) {
						if (tag >= 188811375) return;
						CacheNode ref = (CacheNode) client.objectCache.get(slot);
						if (null != ref) {
							NpcActor npc = (NpcActor) ref.value;
							client.loadedRegionCount = x * 1291207375;
							client.mouseY = -961581241 * y;
							client.flagMode = -1431785982;
							client.flagAnimTick = 0;
							packet = PacketFactory.create(type, client.gameConnection.cipher, 974720412);
							buffer = packet.data;
							if (ObjectTypeTable.isFlagSet(-1448317482)) {
								if (tag >= 188811375) throw new IllegalStateException();
								flag = 1;
							} else {
								flag = 0;
							}
							buffer.writeByte(flag, (byte) -9);
							packet.data.writeShortAlt1(slot, 1646503935);
							client.gameConnection.queuePacket(packet, 1441820022);
							SceneEntity.selectEntity(npc.historyX[0], npc.historyY[0], true, ArrayCache.configure(npc.historyX[0], npc.historyY[0], npc.getDepth((byte) -51), npc.getDepth((byte) -66), 0, -1309383092), 1586601260);
						}
					}
					// Action 25 queries the definition at the tile, applies the player state, and
					// sets both hover texts; it returns at once, so the later steps never run for
					// it.
					if (action == 25) {
						if (tag >= 188811375) throw new IllegalStateException();
						def = ChatState.findAt(tileY, tileX, -426767667);
						if (null != def) {
							if (tag >= 188811375) {
								while (true) {}
							}
							ObjectTypeTable.clearPendingWidget(-1483203819);
							flags = client.getCachedDefinition(def);
							DefinitionData.applyPlayerState(def, flags.getPrimary((byte) -17), flags.secondary * -1648031681, 1303629171);
							client.hoverText = NewsFeed.getDisplayName(def, -957540100);
							// A missing display name is replaced by the literal "Null", so
							// hoverText is never left null here.
							if (client.hoverText == null) {
								if (tag >= 188811375) return;
								client.hoverText = "Null";
							}
							client.hoverTextSecondary = def.name + SceneRowRenderer.colorTag(16777215, -534425939);
						}
						return;
					}
					// Actions 18 to 22 and 1004 send absolute y and x, the flag byte and slot, and
					// need no entity lookup.
					ObjectTypeTable type2 = null;
					if (18 == action) {
						if (tag >= 188811375) return;
						type2 = ObjectTypeTable.type102;
					} else if (action == 19) {
						if (tag >= 188811375) throw new IllegalStateException();
						type2 = ObjectTypeTable.type83;
					} else if (20 == action) {
						if (tag >= 188811375) throw new IllegalStateException();
						type2 = ObjectTypeTable.type36;
					} else if (action == 21) {
						if (tag >= 188811375) throw new IllegalStateException();
						type2 = ObjectTypeTable.type74;
					} else if (22 == action) {
						if (tag >= 188811375) return;
						type2 = ObjectTypeTable.type51;
					} else if (action == 1004) {
						if (tag >= 188811375) throw new IllegalStateException();
						type2 = ObjectTypeTable.type29;
					}
					if (type2 != null) {
						client.loadedRegionCount = 1291207375 * x;
						client.mouseY = y * -961581241;
						client.flagMode = -1431785982;
						client.flagAnimTick = 0;
						packet = PacketFactory.create(type2, client.gameConnection.cipher, -614077735);
						packet.data.writeShortAlt3(tileY + coord.y * -202071359, -1019014455);
						packet.data.writeShortAlt2(tileX + coord.x * -631072051, 1976361944);
						buffer = packet.data;
						if (ObjectTypeTable.isFlagSet(-1448317482)) {
							if (tag >= 188811375) return;
							flag = 1;
						} else {
							flag = 0;
						}
						buffer.writeByteAlt2(flag, (byte) 123);
						packet.data.writeShortAlt3(slot, -1211727010);
						client.gameConnection.queuePacket(packet, 1876702415);
						PropertyReader.handleWidgetClick(tileX, tileY, 707025417);
					}
					// Like action 17 but with another packet type and field order; it selects the
					// tile through getConfig, not handleWidgetClick.
					if (59 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						client.loadedRegionCount = x * 1291207375;
						client.mouseY = -961581241 * y;
						client.flagMode = -715892991;
						client.flagAnimTick = 0;
						packet = PacketFactory.create(ObjectTypeTable.type63, client.gameConnection.cipher, -1105613263);
						packet.data.writeShort(2101871449 * client.selectedItemId, (byte) 4);
						packet.data.writeShortAlt2(coord.y * -202071359 + tileY, -1193476602);
						packet.data.writeShort(tileX + -631072051 * coord.x, (byte) 2);
						packet.data.writeIntAlt2(ArchiveIds.targetId * -809636661, -1984428757);
						packet.data.writeShort(2131838543 * client.selectedChildIndex, (byte) -8);
						client.gameConnection.queuePacket(packet, 1872017090);
						SceneEntity.selectEntity(tileX, tileY, true, ArchiveManager.getConfig(tileX, tileY, -2095547804), 1586601260);
					}
					if (action == 30) {
						if (tag >= 188811375) return;
						// Only runs when no menu entry is active, so a second click does not
						// replace the current one.
						if (null == client.activeMenuEntry) {
							ParticleRenderer.sendCommand(tileY, tileX, (byte) -17);
							client.activeMenuEntry = ChatState.findAt(tileY, tileX, -426767667);
							if (client.activeMenuEntry != null) {
								if (tag >= 188811375) {
									while (true) {}
								}
								ClientState.markEntitySeen(client.activeMenuEntry, 16342619);
							}
						}
					}
					// Sends a ping for the definition at the tile; an empty tile sends nothing.
					if (action == 58) {
						if (tag >= 188811375) throw new IllegalStateException();
						def = ChatState.findAt(tileY, tileX, -426767667);
						if (null != def) {
							if (tag >= 188811375) return;
							ClientUtils3.sendPlayerPing(def, (byte) -91);
						}
					}
					// Actions 44 to 53 send a flag byte and slot for the npc in client.npcs at
					// slot, and are skipped when that entry is null.
					ObjectTypeTable type3 = null;
					if (action == 44) {
						if (tag >= 188811375) throw new IllegalStateException();
						type3 = ObjectTypeTable.type30;
					} else if (45 == action) {
						type3 = ObjectTypeTable.type98;
					} else if (46 == action) {
						type3 = ObjectTypeTable.type69;
					} else if (47 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type3 = ObjectTypeTable.type48;
					} else if (action == 48) {
						type3 = ObjectTypeTable.type90;
					} else if (49 == action) {
						if (tag >= 188811375) return;
						type3 = ObjectTypeTable.type45;
					} else if (50 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type3 = ObjectTypeTable.type52;
					} else if (51 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type3 = ObjectTypeTable.type39;
					} else if (52 == action) {
						if (tag >= 188811375) return;
						type3 = ObjectTypeTable.type77;
					} else if (action == 53) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type3 = ObjectTypeTable.type64;
					}
					if (type3 != null) {
						SlotContext npc = client.npcs[slot];
						if (null != npc) {
							client.loadedRegionCount = x * 1291207375;
							client.mouseY = -961581241 * y;
							client.flagMode = -1431785982;
							client.flagAnimTick = 0;
							packet = PacketFactory.create(type3, client.gameConnection.cipher, 1323245210);
							packet.data.writeByte(ObjectTypeTable.isFlagSet(-1448317482) ? 1 : 0, (byte) -90);
							packet.data.writeShort(slot, (byte) -24);
							client.gameConnection.queuePacket(packet, 1529272271);
							SceneEntity.selectEntity(npc.historyX[0], npc.historyY[0], true, ArrayCache.configure(npc.historyX[0], npc.historyY[0], npc.getDepth((byte) -20), npc.getDepth((byte) -109), 0, -1309383092), 1586601260);
						}
					}
					// Actions 3 to 6, 1001 and 1002 are the only ones, with action 2, that send
					// the high half of rawTime.
					ObjectTypeTable type4 = null;
					if (action == 3) {
						type4 = ObjectTypeTable.type81;
					} else if (4 == action) {
						if (tag >= 188811375) return;
						type4 = ObjectTypeTable.type37;
					} else if (5 == action) {
						if (tag >= 188811375) return;
						type4 = ObjectTypeTable.type40;
					} else if (6 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						type4 = ObjectTypeTable.type41;
					} else if (1001 == action) {
						if (tag >= 188811375) throw new IllegalStateException();
						type4 = ObjectTypeTable.type82;
					} else if (action == 1002) {
						if (tag >= 188811375) throw new IllegalStateException();
						type4 = ObjectTypeTable.type17;
					}
					if (type4 != null) {
						client.loadedRegionCount = x * 1291207375;
						client.mouseY = -961581241 * y;
						client.flagMode = -1431785982;
						client.flagAnimTick = 0;
						packet = PacketFactory.create(type4, client.gameConnection.cipher, 1892557180);
						// Keeps the top 32 bits and clears their sign bit; for rawTime
						// 0x8000000500000007 the int written is 5.
						packet.data.writeInt((int) (rawTime >>> 32) & 0x7fffffff, -1977632862);
						buffer = packet.data;
						if (ObjectTypeTable.isFlagSet(-1448317482)) {
							if (tag >= 188811375) return;
							flag = 1;
						} else {
							flag = 0;
						}
						buffer.writeByteAlt2(flag, (byte) 88);
						packet.data.writeShortAlt2(-202071359 * coord.y + tileY, -499049236);
						packet.data.writeShort(coord.x * -631072051 + tileX, (byte) -11);
						client.gameConnection.queuePacket(packet, 878868942);
						// drawLocation gets the full 64-bit rawTime, not the masked half that was
						// sent.
						OpcodeA.drawLocation(tileX, tileY, rawTime);
					}
					// Actions 1008 to 1012 all forward to MapRenderer.playIconEffect unchanged.
					if (action != 1008) {
						if (tag >= 188811375) {
							while (true) {}
						}
						if (action != 1009) {
							if (tag >= 188811375) throw new IllegalStateException();
							if (action != 1010) {
								if (tag >= 188811375) return;
								if (action != 1011) {
									if (tag >= 188811375) {
										while (true) {}
									}
									if (1012 == action) {
										if (tag >= 188811375) return;
										MapRenderer.playIconEffect(action, slot, tileX);
									}
								} else {
									MapRenderer.playIconEffect(action, slot, tileX);
								}
							} else {
								MapRenderer.playIconEffect(action, slot, tileX);
							}
						} else {
							MapRenderer.playIconEffect(action, slot, tileX);
						}
					} else {
						MapRenderer.playIconEffect(action, slot, tileX);
					}
					// Combines the tile packet with the selected child, item and target id, and
					// appends the same masked high half of rawTime.
					if (2 == action) {
						if (tag >= 188811375) {
							while (true) {}
						}
						client.loadedRegionCount = x * 1291207375;
						client.mouseY = y * -961581241;
						client.flagMode = -1431785982;
						client.flagAnimTick = 0;
						packet = PacketFactory.create(ObjectTypeTable.type88, client.gameConnection.cipher, -986796161);
						packet.data.writeShort(client.selectedChildIndex * 2131838543, (byte) 22);
						packet.data.writeShortAlt1(coord.y * -202071359 + tileY, 1646503935);
						packet.data.writeShortAlt1(tileX + -631072051 * coord.x, 1646503935);
						buffer = packet.data;
						if (ObjectTypeTable.isFlagSet(-1448317482)) {
							if (tag >= 188811375) throw new IllegalStateException();
							flag = 1;
						} else {
							flag = 0;
						}
						buffer.writeByte(flag, (byte) 4);
						packet.data.writeShortAlt2(2101871449 * client.selectedItemId, 1333530376);
						packet.data.writeIntAlt2(-809636661 * ArchiveIds.targetId, -203717716);
						packet.data.writeInt((int) (rawTime >>> 32) & 0x7fffffff, -2043006907);
						client.gameConnection.queuePacket(packet, 1904735700);
						OpcodeA.drawLocation(tileX, tileY, rawTime);
					}
					// This step and the minimap step run after any action that has not returned.
					if (client.chatOpen) {
						if (tag >= 188811375) {
							while (true) {}
						}
						ObjectTypeTable.clearPendingWidget(-898670779);
					}
					if (SceneRenderer.minimapView != null) {
						if (tag >= 188811375) return;
						// The minimap view is marked seen only when minimapTimer, read through its
						// constant, is zero.
						if (0 == client.minimapTimer * -479706149) {
							if (tag >= 188811375) throw new IllegalStateException();
							ClientState.markEntitySeen(SceneRenderer.minimapView, 16342619);
						}
					}
					return;
				}
				if (tag >= 188811375) {
					while (true) {}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.bp(" + ')');
		}
	}

	/**
	 * Fills whole rows of Rasterizer.pixels: width and height act as the first and last row
	 * indexes, and x and y as the column bounds passed to ArrayFiller.fill.
	 */
	@ObfuscatedName("je.c(IIIIIIII)V")
	static void drawBorderedRect(int x, int y, int width, int height, int borderColor, int fillColor, int padding, int tag) {
		try {
			// With width 10, height 50 and padding 2, rows 10 and 11 and rows 50 and 49 are filled
			// with fillColor; rows 12 to 48 get the three-part fill below.
			int topEnd = width + padding;
			int bottomStart = height - padding;

			int index;
			for (index = width; index < topEnd; ++index) {
				if (tag >= 249309461) return;
				ArrayFiller.fill(Rasterizer.pixels[index], x, y, fillColor, (byte) -121);
			}

			for (index = height; index > bottomStart; --index) {
				if (tag >= 249309461) return;
				ArrayFiller.fill(Rasterizer.pixels[index], x, y, fillColor, (byte) -101);
			}

			// index is reused as the inner left column; columns from x + padding up to y - padding
			// get borderColor, and the strips on either side get fillColor.
			index = x + padding;
			int innerRight = y - padding;

			for (int row = topEnd; row <= bottomStart; ++row) {
				if (tag >= 249309461) return;
				int[] rowPixels = Rasterizer.pixels[row];
				ArrayFiller.fill(rowPixels, x, index, fillColor, (byte) -44);
				ArrayFiller.fill(rowPixels, index, innerRight, borderColor, (byte) -84);
				ArrayFiller.fill(rowPixels, innerRight, y, fillColor, (byte) -36);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "je.c(" + ')');
		}
	}
}
