/*
 * Decodes location definitions: each of three static readers reads a ShapeEntry base with
 * EntryReaderB.readBase, then six ints from the same Buffer, and builds a LocationDefinition whose
 * extra fields hold those ints multiplied by fixed keys. Its three Codec accessors return
 * ADDITIVE. The file also holds static client routines. One clears the scene, markers, players,
 * NPCs, caches and shared static fields. One stores a world tick. One pops a script value into the
 * current layer's entry. A two-stage archive loader is driven by ArchiveManager.loadState across
 * repeated calls. A menu handler turns an opcode of 1 to 10 into one outgoing packet for the
 * object at a tile.
 */
package unnamed;

public class LocationDefinition extends ShapeEntry {
	/**
	 * The six extra fields hold the constructor's product of the raw value and a key, not the
	 * value as read, so any reader must multiply by the matching factor to get it back.
	 */
	public final int sizeX;
	public final int sizeY;
	public final int rotation2;
	public final int colour;
	public final int scale;
	public final int offset;
	/**
	 * Takes raw decoded values: the first nine go to ShapeEntry unchanged, and the last six are
	 * multiplied by their keys here.
	 */
	LocationDefinition(TimeScale shape, SpanMode type, int offsetX, int offsetY, int width, int height, int rotation, int flags, int extraData, int sizeX, int sizeY, int rotation2, int colour, int scale, int offset) {
		super(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);
		try {
			// fields are kept multiplied by fixed keys
			this.sizeX = sizeX * 1048882363;
			this.sizeY = sizeY * 658928511;
			this.rotation2 = rotation2 * -546259295;
			this.colour = colour * -1882916255;
			this.scale = scale * -222408647;
			this.offset = offset * 2027296221;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the body is rethrown through ExceptionWrapper, tagged with
			// this constructor's label.
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.<init>(" + ')');
		}
	}

	/**
	 * Reads the base record first and then six values, in the same order as the constructor's
	 * parameters; reading them in another order would shift every extra field.
	 */
	public static ShapeEntry readSpawnDefinition(Buffer buffer) {
		ShapeEntry base = EntryReaderB.readBase(buffer, -332271685);
		int sizeX = buffer.readValue((byte) 5);
		int sizeY = buffer.readValue((byte) 4);
		int rotation2 = buffer.readValue((byte) -4);
		int colour = buffer.readValue((byte) -88);
		int scale = buffer.readValue((byte) 57);
		int offset = buffer.readValue((byte) 81);
		// Each base field is multiplied by its own constant instead of being passed on as stored.
		// All three readers use the same constants, so a change to one must be made in all of
		// them.
		return new LocationDefinition(base.shape, base.type, -312883395 * base.offsetX, base.offsetY * 305074279, base.width * -849671971, base.height * 1060407313, base.rotation * -1807130799, base.flags * 1768665055, base.extraData * 1930821205, sizeX, sizeY, rotation2, colour, scale, offset);
	}

	@Override
	public Codec getPrimaryState() {
		return Codec.ADDITIVE;
	}

	@Override
	public Codec getStateForIndex(int index) {
		try {
			return Codec.ADDITIVE;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.e(" + ')');
		}
	}

	/**
	 * Same record layout and field order as readSpawnDefinition; only the second arguments passed
	 * to readBase and readValue differ.
	 */
	public static ShapeEntry readAltDefinition(Buffer buffer) {
		ShapeEntry base = EntryReaderB.readBase(buffer, -1601805638);
		int sizeX = buffer.readValue((byte) -51);
		int sizeY = buffer.readValue((byte) 16);
		int rotation2 = buffer.readValue((byte) 4);
		int colour = buffer.readValue((byte) 18);
		int scale = buffer.readValue((byte) -1);
		int offset = buffer.readValue((byte) 24);
		return new LocationDefinition(base.shape, base.type, -312883395 * base.offsetX, base.offsetY * 305074279, base.width * -849671971, base.height * 1060407313, base.rotation * -1807130799, base.flags * 1768665055, base.extraData * 1930821205, sizeX, sizeY, rotation2, colour, scale, offset);
	}

	@Override
	public Codec getSecondaryState() {
		return Codec.ADDITIVE;
	}

	/**
	 * The third reader uses the same layout again; keep the read order in step with the other two
	 * and with the constructor.
	 */
	public static ShapeEntry readThirdDefinition(Buffer buffer) {
		ShapeEntry base = EntryReaderB.readBase(buffer, -1368951754);
		int sizeX = buffer.readValue((byte) 4);
		int sizeY = buffer.readValue((byte) -23);
		int rotation2 = buffer.readValue((byte) -61);
		int colour = buffer.readValue((byte) -27);
		int scale = buffer.readValue((byte) -55);
		int offset = buffer.readValue((byte) -50);
		return new LocationDefinition(base.shape, base.type, -312883395 * base.offsetX, base.offsetY * 305074279, base.width * -849671971, base.height * 1060407313, base.rotation * -1807130799, base.flags * 1768665055, base.extraData * 1930821205, sizeX, sizeY, rotation2, colour, scale, offset);
	}

	/**
	 * Tears down the client's world view: scene first, then marker and model slots, players, the
	 * NPC array and its count, the object and draw caches, then static references held by other
	 * classes, and finally the texture queue is flushed.
	 */
	static final void resetClientState(int b) {
		try {
			TextUtil2.resetClientState((byte) -82);
			client.world.clearScene(-912471462);
			for (int i = 0; i < client.overheadMarkers.length; i++) {
				if (b != 1962558690) {
					return;
				}
				client.overheadMarkers[i] = null;
			}
			for (int i = 0; i < client.modelSlots.length; i++)
				client.modelSlots[i] = null;
			OpcodeTable.resetPlayers(-2044053717);
			// The bound is a fixed 2048 rather than npcs.length, so the npcs array must have at
			// least 2048 entries; a shorter one raises an exception that is wrapped below.
			for (int i = 0; i < 2048; i++) {
				if (b != 1962558690) {
					throw new IllegalStateException();
				}
				client.npcs[i] = null;
			}
			// The entity count is zeroed only after every NPC slot is cleared, so no count is left
			// pointing at cleared entries.
			client.entityCount = 0;
			client.objectCache.clear(13425141);
			client.hcCount = 0;
			client.drawCache.clear(338516803);
			WorldEntryTask.resetClientState(24);
			client.dirtyFlags = 0;
			EntityDefinition2.defaultConfig.resetTablesChecked(1409116891);
			// Drops the references held in static fields of five other classes; after this call
			// nothing here keeps those objects reachable.
			DefinitionCache2.sharedStore = null;
			MovementSync.sharedState = null;
			ItemEntry.cache = null;
			BaseSlot.sharedCache = null;
			Span.pending = null;
			// A zero request time means the next time comparison in SceneGraph starts from the
			// epoch.
			SceneGraph.nextRequestTime = 0L;
			LocType.resetState(-749620110);
			TextureResolver.flushQueue(1788686575);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.gb(" + ')');
		}
	}

	/**
	 * Stores the tick in LevelState.sharedCounter in multiplied form, sets
	 * MapRenderer.pendingOffsetY to a fixed stored value and then has HslColor clamp its counters.
	 */
	static void setWorldTick(int worldTick, int regionOriginX) {
		try {
			LevelState.sharedCounter = worldTick * 847851331;
			MapRenderer.pendingOffsetY = -2079516679;
			MapRenderer.pendingOffsetY = -2079516679;
			HslColor.clampCounters(-1847457305);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.cl(" + ')');
		}
	}

	/**
	 * Chooses the secondary layer when frame.useSecondaryLayer is set and the primary one
	 * otherwise, then hands that layer's entry and store, with the frame, to
	 * DirectoryFilter.popIntoField.
	 */
	static final void runScriptOp2(ScriptState frame, byte b) {
		try {
			ScriptFrame scene;
			if (frame.useSecondaryLayer) {
				if (b != 1) {
					return;
				}
				scene = frame.secondaryLayer;
			} else
				scene = frame.primaryLayer;
			ScriptFrame layer = scene;
			DirectoryFilter.popIntoField(layer.entry, layer.store, frame, (byte) 106);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.gn(" + ')');
		}
	}

	/**
	 * Loads one archive group in stages and returns true only when everything it decoded is ready.
	 * It returns false while data is missing or parts are still loading; callers must call again
	 * with the same id. Example: on the first call the payload is null, so it returns false and
	 * the state stays defaultInstance. On the second call the payload decodes but one model is not
	 * ready, so it returns false and the state is secondary. On the third call every part is
	 * ready, so the state becomes primary and it returns true, as do later calls for that id.
	 */
	public static boolean loadDefinitions(int entityId, short i) {
		try {
			// loadedId is kept multiplied by a key; multiplying by this constant gives back the id
			// that was last requested.
			if (-1605755201 * ArchiveManager.loadedId == entityId) {
				if (i == 255) {
					while (true) {}
				}
				if (ArchiveManager.loadState == null) {
					if (i == 255) {
						throw new IllegalStateException();
					}
					// The same id with no state yet: reset Cache2 and start from the decode stage,
					// as for a new id.
					Cache2.resetState(470971104);
					ArchiveManager.loadState = MiscUtil.defaultInstance;
					ArchiveManager.loadedId = entityId * -268938945;
				}
			} else {
				// A different id always discards progress and starts decoding from scratch.
				Cache2.resetState(470971104);
				ArchiveManager.loadState = MiscUtil.defaultInstance;
				ArchiveManager.loadedId = entityId * -268938945;
			}
			// first stage: decode the archive file
			if (ArchiveManager.loadState == MiscUtil.defaultInstance) {
				// A null payload means the group data is not available yet; the state stays at
				// defaultInstance so the next call asks again.
				byte[] payload = PolygonFiller.textureLoader.getGroupData(entityId, -634166480);
				if (payload == null) {
					if (i == 255) {
						throw new IllegalStateException();
					}
					return false;
				}
				Buffer buffer = new Buffer(payload);
				// Sections are read strictly in stream order (config, requests, frames, models,
				// spot animations, layers, areas); the counts are read from the stream, and each
				// array is sized from its count before it is filled.
				RecordReader2.readConfig(buffer, 2007815914);
				int requestCount = buffer.readLength((short) 19584);
				for (int index = 0; index < requestCount; index++) {
					if (i == 255) {
						throw new IllegalStateException();
					}
					// Requests are appended to ArchiveManager.requests; this method never clears
					// that list itself.
					ArchiveManager.requests.add(new AnimationSpec(buffer), 2046716165);
				}
				int frameCount = buffer.readCount(1782143126);
				ArchiveManager.frames = new FrameSet[frameCount];
				for (int index = 0; index < frameCount; index++) {
					if (i == 255) {
						throw new IllegalStateException();
					}
					ArchiveManager.frames[index] = new FrameSet(buffer);
				}
				int modelCount = buffer.readCount(54714864);
				ArchiveManager.models = new SceneLocation2[modelCount];
				for (int index = 0; index < modelCount; index++) {
					if (i == 255) {
						while (true) {}
					}
					// Each model is also given its index in the array.
					ArchiveManager.models[index] = new SceneLocation2(buffer, index);
				}
				int spotCount = buffer.readCount(-1057104903);
				ArchiveManager.spotAnims = new ObjectEntry[spotCount];
				for (int index = 0; index < spotCount; index++) {
					if (i == 255) {
						while (true) {}
					}
					ArchiveManager.spotAnims[index] = new ObjectEntry(buffer);
				}
				int layerCount = buffer.readCount(-550412420);
				ArchiveManager.layers = new WorldState[layerCount];
				for (int index = 0; index < layerCount; index++)
					ArchiveManager.layers[index] = new WorldState(buffer);
				int areaCount = buffer.readCount(-2096960081);
				ArchiveManager.areas = new ScriptTask[areaCount];
				for (int index = 0; index < areaCount; index++)
					ArchiveManager.areas[index] = ScriptTask.readWidget(buffer);
				// The state moves to secondary only after all sections decode, so a decode failure
				// leaves it at defaultInstance and the next call decodes again.
				ArchiveManager.loadState = MiscUtil.secondary;
			}
			// second stage: wait until every decoded part is ready
			if (ArchiveManager.loadState == MiscUtil.secondary) {
				if (i == 255) {
					while (true) {}
				}
				// The loops do not stop at the first part that is not ready, so every model, area
				// and spot animation is checked on each call.
				boolean ready = true;
				SceneLocation2[] models = ArchiveManager.models;
				for (int index = 0; index < models.length; index++) {
					if (i == 255) {
						while (true) {}
					}
					if (!models[index].isReady(511908176)) {
						if (i == 255) {
							while (true) {}
						}
						ready = false;
					}
				}
				ScriptTask[] areas = ArchiveManager.areas;
				for (int index = 0; index < areas.length; index++) {
					if (i == 255) {
						while (true) {}
					}
					if (!areas[index].isOpaque((byte) -21)) {
						if (i == 255) {
							throw new IllegalStateException();
						}
						ready = false;
					}
				}
				ObjectEntry[] spotAnims = ArchiveManager.spotAnims;
				for (int index = 0; index < spotAnims.length; index++) {
					if (i == 255) {
						throw new IllegalStateException();
					}
					if (!spotAnims[index].checkOptionsFor(2041927425)) {
						if (i == 255) {
							throw new IllegalStateException();
						}
						ready = false;
					}
				}
				if (ready == false) {
					if (i == 255) {
						while (true) {}
					}
					// The state stays secondary, so later calls repeat only the readiness checks
					// and do not decode again.
					return false;
				}
				// Once primary, calls for the same id skip both stages and return true at once.
				ArchiveManager.loadState = MiscUtil.primary;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.h(" + ')');
		}
	}

	/**
	 * Handles a menu action on the object definition found at tile (x, y). When the definition has
	 * extraParams, a Request carrying the definition, opcode, label and params is submitted. A
	 * packet is sent only when the definition's cached copy has option opcode - 1 (the opcode
	 * counts from 1, the option index from 0) and the game state is 16 or 18.
	 */
	public static void handleMenuAction(int opcode, int x, int y, String label, int options) {
		try {
			ObjectDefinition def = ObjectDefinition.getDefinitionField(x, y);
			if (null == def) {
				if (options == -1937595508) {
					while (true) {}
				}
			} else {
				if (def.extraParams != null) {
					if (options == -1937595508) {
						throw new IllegalStateException();
					}
					Request request = new Request();
					request.primary = def;
					// The id is stored as the opcode multiplied by a key, like the other
					// multiplied fields in this client.
					request.id = opcode * 818048865;
					request.eventName = label;
					request.args = def.extraParams;
					SocketConnection.submitRequest(request, (byte) -68);
				}
				// For example, opcode 3 checks option index 2; if that option is missing the
				// method returns without sending anything.
				if (!(client.getCachedDefinition(def)).hasOption(opcode - 1, (byte) -41)) {
					return;
				} else {
					// The view is picked before the state check, so it is chosen even when the
					// method then returns without sending.
					PacketSender sender = MiscHelper.pickActiveView(1065144247);
					// State 18 passes; any state other than 16 or 18 returns here.
					if (18 == -922924271 * client.gameState) {
						/* empty */
					} else if (options == -1937595508) {
						throw new IllegalStateException();
					} else if (16 != client.gameState * -922924271)
						return;
					// Each opcode from 1 to 10 maps to its own packet type; every packet carries
					// x, y and the decoded item id, written by LayerEntry.writeObjectTarget. An
					// opcode outside 1 to 10 sends nothing.
					if (1 == opcode) {
						CachedNode packet;
						if (options == -1937595508) {
							return;
						}
						packet = PacketFactory.create(ObjectTypeTable.type78, sender.cipher, 420996639);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 906558374);
					}
					if (2 == opcode) {
						CachedNode packet;
						if (options == -1937595508) {
							while (true) {}
						}
						packet = PacketFactory.create(ObjectTypeTable.type19, sender.cipher, -1723481377);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 1598586154);
					}
					if (opcode == 3) {
						CachedNode packet;
						if (options == -1937595508) {
							throw new IllegalStateException();
						}
						packet = PacketFactory.create(ObjectTypeTable.type6, sender.cipher, 66618393);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 949809685);
					}
					if (4 == opcode) {
						CachedNode packet = PacketFactory.create(ObjectTypeTable.type7, sender.cipher, -124225539);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 926349532);
					}
					if (opcode == 5) {
						CachedNode packet;
						if (options == -1937595508) {
							return;
						}
						packet = PacketFactory.create(ObjectTypeTable.type22, sender.cipher, 1386627747);
						LayerEntry.writeObjectTarget(packet, x, y, def.itemId * -558178663, 1848461449);
						sender.insertPacket(packet, 1555230368);
					}
					if (6 == opcode) {
						CachedNode packet;
						packet = PacketFactory.create(ObjectTypeTable.type94, sender.cipher, -405339850);
						LayerEntry.writeObjectTarget(packet, x, y, def.itemId * -558178663, 1848461449);
						sender.insertPacket(packet, 1961514649);
					}
					if (7 == opcode) {
						CachedNode packet;
						packet = PacketFactory.create(ObjectTypeTable.type20, sender.cipher, -1590823107);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 1492523442);
					}
					if (8 == opcode) {
						CachedNode packet;
						packet = PacketFactory.create(ObjectTypeTable.type12, sender.cipher, 821687116);
						LayerEntry.writeObjectTarget(packet, x, y, -558178663 * def.itemId, 1848461449);
						sender.insertPacket(packet, 1206994490);
					}
					if (9 == opcode) {
						CachedNode packet;
						if (options == -1937595508) {
							throw new IllegalStateException();
						}
						packet = PacketFactory.create(ObjectTypeTable.type21, sender.cipher, -689820388);
						LayerEntry.writeObjectTarget(packet, x, y, def.itemId * -558178663, 1848461449);
						sender.insertPacket(packet, 1537774571);
					}
					if (10 == opcode) {
						CachedNode packet;
						if (options == -1937595508) {
							throw new IllegalStateException();
						}
						packet = PacketFactory.create(ObjectTypeTable.type28, sender.cipher, -1635091395);
						LayerEntry.writeObjectTarget(packet, x, y, def.itemId * -558178663, 1848461449);
						sender.insertPacket(packet, 1777012719);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aad.kn(" + ')');
		}
	}
}
