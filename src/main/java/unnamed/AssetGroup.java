/*
 * Loads a group of files in two stages and then answers per-file water, bridge and overlay flags
 * from the result. The static setters put two Archive objects into MiscUtil3.sharedArchive and
 * ArchiveFiles.archive, which every load reads, so they must be set first. prepareEntries or
 * loadEntries first reads the raw bytes of every file in the group from MiscUtil3.sharedArchive.
 * It then asks ArchiveFiles.archive for the file named by each entry's first unsigned short, and
 * once all are available builds one SceneTileLoader per file, with one LookupTable per distinct
 * name. The flag getters index entries, which stays null until that building step, so they must
 * follow a true result.
 */
package unnamed;

import java.awt.Image;

public class AssetGroup extends ModelEntry {

	/**
	 * Kept in scaled form: the constructor multiplies the id by -951054911, and every read
	 * multiplies groupId by 181469761 before passing it to the archive.
	 */
	int groupId;
	/**
	 * Raw bytes of each group file. They are kept across calls that return false while named files
	 * are still missing, so the group is read only once, and they are cleared after entries are
	 * built.
	 */
	byte[][] entryData;
	/**
	 * One loader per file, indexed by file id. It is null until the building step, after which
	 * each call to prepareEntries or loadEntries returns true at once.
	 */
	SceneTileLoader[] entries;
	public static Image loadingImage;

	/**
	 * MiscUtil3.sharedArchive receives the first archive, used for group listings and raw file
	 * bytes. ArchiveFiles.archive receives the second, asked for the files the entries name. Both
	 * are static, so this changes the stores for every AssetGroup.
	 */
	public static void setStores(Archive indexStore, Archive dataStore, int index) {
		MiscUtil3.sharedArchive = indexStore;
		ArchiveFiles.archive = dataStore;
	}

	/**
	 * Returns false while the group or any file it names is not yet available, so callers poll it.
	 * Each call resumes from the state held in entryData and entries instead of starting over.
	 */
	public boolean prepareEntries(int flag) {
		try {

			// Already built, so a later call costs only this check.
			if (entries != null) {
				if (flag == -1874804972) {
					throw new IllegalStateException();
				}
				return true;
			}

			// First stage, run only while no raw bytes are held. If the group is not resident, the
			// call returns false and the read is tried again on the next call.
			if (null == entryData) {

				if (flag == -1874804972) {
					while (true) {}
				}
				// Each archive access holds a lock on that archive object, since both are static
				// fields shared by every group.
				synchronized (MiscUtil3.sharedArchive) {
					if (MiscUtil3.sharedArchive
						.ensureResident(groupId * 181469761, (byte) 97)) {
						final int[] fileIds = MiscUtil3.sharedArchive
							.getFileIds(181469761 * groupId, -56849982);
						entryData =
							new byte[fileIds.length][];
						// entryData[i] holds the bytes of file fileIds[i], a pairing the building
						// loop below relies on.
						for (int i = 0; i < fileIds.length; ++i) {
							if (flag == -1874804972) {
								throw new IllegalStateException();
							}
							entryData[i] = MiscUtil3.sharedArchive
								.readFileRaw(groupId * 181469761, fileIds[i], (short) -19672);
						}
					} else {
						if (flag == -1874804972) {
							while (true) {}
						}
						return false;
					}
				}
			}
			// Using &= rather than && keeps calling requestFile for every entry after one reports
			// not ready, so all missing files are requested in the same pass. For example, results
			// true, false, true leave allReady false, but the third request is still made.
			boolean allReady = true;
			for (int i = 0; i < entryData.length; ++i) {
				if (flag == -1874804972) {
					throw new IllegalStateException();
				}
				final byte[] data = entryData[i];
				final Buffer reader = new Buffer(data);
				// Each entry starts with an unsigned short naming the data-archive file it depends
				// on. The offset is written through Buffer's own scaled form.
				reader.position = 1982358795;
				final int nameHash = reader.readUShortB((byte) -21);
				synchronized (ArchiveFiles.archive) {
					allReady &= ArchiveFiles.archive.requestFile(nameHash, (short) -10722);
				}
			}

			if (!allReady) {
				if (flag == -1874804972) {
					throw new IllegalStateException();
				}
				return false;
			}

			// Holds only the LookupTables built during this call, so sharing happens between
			// entries of this one group.
			final NodeRing nodes = new NodeRing();
			final int[] fileIds;

			synchronized (MiscUtil3.sharedArchive) {
				// The length comes from getFileCount, while slots are filled at fileIds[i], so the
				// array is indexed by file id and any slot with no matching id stays null.
				entries =
					new SceneTileLoader[MiscUtil3.sharedArchive.getFileCount(groupId * 181469761,
						450692338)];
				fileIds = MiscUtil3.sharedArchive.getFileIds(181469761 * groupId, 885550878);
			}

			// fileIds here comes from a fresh getFileIds call but is paired with entryData[i], so
			// this step assumes the same ids in the same order as in the first stage.
			for (int i = 0; i < fileIds.length; ++i) {
				if (flag == -1874804972) {
					while (true) {}
				}
				final byte[] data = entryData[i];
				final Buffer reader = new Buffer(data);
				reader.position = 1982358795;
				final int hash = reader.readUShortB((byte) -52);
				LookupTable fetchNode = null;
				// Linear search of the nodes built so far, so entries sharing a hash share one
				// LookupTable and getGroupData runs once per distinct hash.
				for (LookupTable node =
						 (LookupTable) nodes.nextAndAdvance(569360792); node
						 != null; node =
							 (LookupTable) nodes.stepForwardChecked((byte) -54)) {
					if (flag == -1874804972) {
						throw new IllegalStateException();
					}
					// node.index is kept in scaled form, so it is multiplied back before it is
					// compared with the hash.
					if (hash == 1746322409 * node.index) {
						if (flag == -1874804972) {
							while (true) {}
						}
						fetchNode = node;
						break;
					}
				}
				if (null == fetchNode) {
					if (flag == -1874804972) {
						while (true) {}
					}
					synchronized (ArchiveFiles.archive) {
						// getGroupData runs only when no earlier node has this hash. For example,
						// entries with hashes 5, 7, 5 produce two LookupTables, and the first and
						// third SceneTileLoaders receive the same one.
						fetchNode =
							new LookupTable(hash, ArchiveFiles.archive.getGroupData(hash, -623572888));
					}
					nodes.appendNode(fetchNode, -1355989743);
				}

				entries[fileIds[i]] = new SceneTileLoader(data, fetchNode);
			}

			// Drops the raw bytes once the loaders hold them. The non-null entries array already
			// makes later calls return at once.
			entryData = (byte[][]) null;
			return true;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrapException with a fixed
			// label string, as in the other wrapped methods here.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.e(")
				.append(')')
				.toString());
		}
	}

	public boolean getFlagUAt(int index, int extra) {
		try {
			// index is a file id within the group. entries must already be built; otherwise the
			// access throws, and the exception is wrapped here.
			return entries[index].hasWater;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.r(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Unlike the wrapped getters, this one lets an exception from a null entries array or a bad
	 * index escape unchanged.
	 */
	public boolean getBridgeFlag(int index) {
		return entries[index].hasBridge;
	}

	public boolean getFlagIAt(int index, int extra) {
		try {
			return entries[index].hasOverlay;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.v(")
				.append(')')
				.toString());
		}
	}

	public AssetGroup(int id) {
		try {
			groupId = -951054911 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.<init>(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Same effect as setStores: both shared archives are replaced for every group.
	 */
	public static void bindStores(Archive indexStore, Archive dataStore, int index) {
		MiscUtil3.sharedArchive = indexStore;
		ArchiveFiles.archive = dataStore;
	}

	/**
	 * Same effect as setStores.
	 */
	public static void initStores(Archive indexStore, Archive dataStore, int index) {
		MiscUtil3.sharedArchive = indexStore;
		ArchiveFiles.archive = dataStore;
	}

		public boolean getWaterFlagAt(int index) {
			return entries[index].hasWater;
		}

		/**
		 * Runs the same two-stage load as prepareEntries, without its flag parameter. It returns
		 * false until the group and every named file are available, then builds entries and
		 * returns true.
		 */
		public boolean loadEntries() {

			if (entries != null) {

				return true;
			}

			if (null == entryData) {

				synchronized (MiscUtil3.sharedArchive) {
					if (MiscUtil3.sharedArchive.ensureResident(groupId * 181469761, (byte) 71)) {
						final int[] fileIds = MiscUtil3.sharedArchive.getFileIds(181469761 * groupId, -1145466851);
						entryData = new byte[fileIds.length][];
						for (int i = 0; i < fileIds.length; ++i) {
								entryData[i] = MiscUtil3.sharedArchive.readFileRaw(groupId * 181469761, fileIds[i], (short) 25941);
						}
					} else {
								return false;
					}
				}
			}
			// As in prepareEntries, &= keeps requesting every named file after one reports not
			// ready.
			boolean allReady = true;
			for (int i = 0; i < entryData.length; ++i) {
					final byte[] data = entryData[i];
					final Buffer reader = new Buffer(data);
					reader.position = 1982358795;
					final int nameHash = reader.readUShortB((byte) -66);
						synchronized (ArchiveFiles.archive) {
							allReady &= ArchiveFiles.archive.requestFile(nameHash, (short) -20903);
						}
					}

			if (!allReady) {
					return false;
			}

			final NodeRing nodes = new NodeRing();
			final int[] fileIds;

			synchronized (MiscUtil3.sharedArchive) {
				entries =
					new SceneTileLoader[MiscUtil3.sharedArchive.getFileCount(groupId * 181469761,
						-592038971)];
				fileIds = MiscUtil3.sharedArchive.getFileIds(181469761 * groupId, 361902298);
			}

			for (int i = 0; i < fileIds.length; ++i) {
					final byte[] data = entryData[i];
					final Buffer reader = new Buffer(data);
					reader.position = 1982358795;
					final int hash = reader.readUShortB((byte) -78);
					LookupTable fetchNode = null;
					// Linear search of the nodes built so far, so entries with the same hash share
					// one LookupTable.
					for (LookupTable node = (LookupTable) nodes.nextAndAdvance(1908582984); node != null; node = (LookupTable) nodes.stepForwardChecked((byte) -104)) {
									if (hash == 1746322409 * node.index) {
											fetchNode = node;
											break;
									}
							}
					if (null == fetchNode) {
								synchronized (ArchiveFiles.archive) {
									fetchNode = new LookupTable(hash, ArchiveFiles.archive.getGroupData(hash, 932786641));
								}
							nodes.appendNode(fetchNode, 444767610);
						}

					entries[fileIds[i]] = new SceneTileLoader(data, fetchNode);
				}

			entryData = (byte[][]) null;
			return true;
		}

		public boolean getWaterFlagOf(int index) {
			return entries[index].hasWater;
		}

		public boolean getBridgeFlagOf(int index) {
			return entries[index].hasBridge;
		}

		/**
		 * Same effect as setStores.
		 */
		public static void attachStores(Archive indexStore, Archive dataStore, int index) {
			MiscUtil3.sharedArchive = indexStore;
			ArchiveFiles.archive = dataStore;
		}

		public boolean getFlagF(int index, int extra) {
			try {
				return entries[index].hasBridge;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.o(")
					.append(')')
					.toString());
			}
		}

		/**
		 * Same as loadEntries: true once the group and its data files are loaded and built.
		 */
		public boolean isLoaded(byte guard) {
			return loadEntries();
		}

		/**
		 * Same as loadEntries.
		 */
		public boolean isReady(byte guard) {
			return loadEntries();
		}

		public boolean getOverlayFlag(int index) {
			return entries[index].hasOverlay;
		}

				public boolean getOverlayFlagOf(int index) {
					return entries[index].hasOverlay;
				}
				/**
				 * Reads one update block per NPC index in client.updatedNpcIndices from
				 * client.gameConnection.inBuffer, applying each field to that NpcActor. Each block
				 * starts with a flag mask, followed by the fields of every set bit in the fixed
				 * order of the if-blocks below. That order must therefore match how the data was
				 * written, since all blocks share one stream. No block is decoded unless mode is
				 * 1.
				 */
				static final void decodeEntityUpdates(byte mode) {
    					try {
    				BitReader reader = client.gameConnection.inBuffer;
    				// client.extraCount is kept scaled and is multiplied back here to give the
    				// number of blocks.
    				for (int i = 0; i < client.extraCount * -1954421855; i++) {
									if (mode != 1) {
											return;
										}
    					int npcIndex = client.updatedNpcIndices[i];
    					// The index must name an entry in client.objectCache holding an NpcActor.
    					// A missing entry throws, and the exception is wrapped at the end of the
    					// method.
    					NpcActor npc = (NpcActor) ((CacheNode) client.objectCache.get(npcIndex)).value;
    					int flags = reader.readUByte((short) 1264);
    					// The mask grows a byte at a time: bit 8 of the first byte adds a second
    					// byte, bit 0x800 adds a third, and bit 0x100000 adds a fourth. For
    					// example, first byte 0x0C then second byte 0x08 gives 0x080C, whose 0x800
    					// bit makes a third byte follow.
    					if ((flags & 8) != 0) {
										if (mode != 1) {
										return;
										}
    						flags += reader.readUByte((short) 16288) << 8;
    					}
    					if ((flags & 0x800) != 0) {
										if (mode != 1) {
												return;
											}
    						flags += reader.readUByte((short) 5348) << 16;
    					}
    					if (0 != (flags & 0x100000)) {
										if (mode != 1) {
												return;
											}
    						flags += reader.readUByte((short) 1704) << 24;
    					}
    					if ((flags & 0x1000000) != 0) {
								// Slot 2 update: an id, with 65535 meaning none (mapped to -1), a
								// second value, and a packed byte split into three parts.
								int firstVal = reader.readUShort((byte) 1);
								int secondVal = reader.readShortA((short) 19257);
    							if (65535L == firstVal) {
											if (mode != 1) {
													throw new IllegalStateException();
											}
											firstVal = -1;
										}
    						// Low 3 bits give subA, the next 4 bits give subB (15 meaning -1), and
    						// bit 7 gives enabled. For example, 251 gives subA 3, subB 15 mapped
    						// to -1, and enabled true.
    						int packed = reader.readPacked(1356806801);
    						int subA = packed & 7;
    						int subB = packed >> 3 & 15;
    						if (subB == 15) {
										if (mode != 1) {
										return;
										}
    							subB = -1;
    						}
										boolean enabled;
    						if ((packed >> 7 & 1) == 1) {
												if (mode != 1) {
														return;
													}
												enabled = true;
											} else {
												enabled = false;
											}
										boolean enabledCopy = enabled;
										npc.assignSlotChecked(firstVal, secondVal, subA, subB, enabledCopy, 2, -1252303335);
									}
    					if (0 != (flags & 0x80))  {
										if (mode != 1) {
												throw new IllegalStateException();
											}
										// The value is stored multiplied by 13241117. The 65535
										// sentinel is replaced with -13241117, the form a raw -1
										// would take.
										npc.lastTint = reader.readUShort((byte) 1) * 13241117;
										if (-1316417739 * npc.lastTint == 65535) {
														if (mode != 1) {
																while(true) {}
															}
														npc.lastTint = -13241117;
												}
									}
    					if ((flags & 0x1000) != 0) {
										if (mode != 1) {
												return;
											}
										// count triples, each an int, an unsigned byte and an
										// unsigned short, are passed as three parallel arrays to
										// EntityUtil.applyArrays.
										int count = reader.readCount(986653176);
										int[] values = new int[count];
										int[] extras = new int[count];
										int[] extras2 = new int[count];
										for (int j = 0; j < count; j++) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														values[j] = reader.readInt((byte) -40);
														extras[j] = reader.readUByte((short) 30424);
														extras2[j] = reader.readUShortB((byte) 0);
        										}
										EntityUtil.applyArrays(npc, values, extras, extras2, (byte) 82);
										}
    					if ((flags & 0x40) != 0) {
										if (mode != 1) {
												throw new IllegalStateException();
										}
										npc.idleDelay2 = reader.readUShortB((byte) 101) * -1436319081;
										npc.counter = reader.readUShort((byte) 1) * -1078516495;
										}
    					if ((flags & 0x40000) != 0) {
										if (mode != 1) {
												throw new IllegalStateException();
										}
    						npc.level = reader.readUShortB((byte) -47) * -1142411005;
    						// A read value of 65535 means no explicit level, so the field falls
    						// back to a value derived from the definition's sizeCap.
    						if (285000107 * npc.level == 65535) {
												if (mode != 1) {
														throw new IllegalStateException();
													}
												npc.level = -542148307 * npc.npcDef.sizeCap;
											}
									}
    					if (0 != (flags & 0x200)) {
									if (mode != 1) {
											throw new IllegalStateException();
									}
									// Slot 1 reads its id with readUShortB and its second value
									// with readSmallA, unlike slot 2. It applies the same 65535
									// and packed-byte rules.
									int id = reader.readUShortB((byte) 41);
    						int secondVal = reader.readSmallA(2127157473);
    						if (id == 65535) {
												if (mode != 1) {
														while(true) {}
													}
												id = -1;
										}
									int packed = reader.readPacked(-413953169);
    						int subA = packed & 7;
    						int subB = packed >> 3 & 15;
    						if (15 == subB) {
												if (mode != 1) {
														throw new IllegalStateException();
													}
												subB = -1;
										}
										boolean enabled;
    					if ((packed >> 7 & 1) == 1) {
												if (mode != 1) {
														return;
														}
												enabled = true;
									} else {
												enabled = false;
									}
										boolean enabledCopy = enabled;
    						npc.assignSlotChecked(id, secondVal, subA, subB, enabledCopy, 1, -1252303335);
							}
							if ((flags & 0x8000) != 0) {
    						npc.overrideId = reader.readUShortC((byte) -69) * -752479641;
    						// As with lastTint, the 65535 sentinel becomes 752479641, which is -1
    						// in this field's scaled form.
    						if (65535L == npc.overrideId * 1009838423) {
													if (mode != 1) {
															while(true) {}
														}
													npc.overrideId = 752479641;
														}
							}
    					if (0 != (flags & 0x10)) {
										// Definition change. Attachments are removed while the old
										// definition is still current, because hasAttachedObject
										// is checked on npc.npcDef, and setDef replaces it.
										if (npc.npcDef.hasAttachedObject(-1669276558)) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														MiscUtil.removeEntries(npc, 1325512979);
														}
	    													npc.setDef(ScriptOps11.sharedBuffer.getDefinition(reader.readInt((byte) 70), (byte) -88), 1331137430);
	    													npc.setDepth(1221601589 * npc.npcDef.mapIcon, 612065661);
	    													// walkSpeed is derived from the new definition's
	    													// clipMask shifted left by 3, that is, multiplied by
	    													// 8.
	    													npc.walkSpeed = -685690785 * (npc.npcDef.clipMask * -1301928657 << 3);
	    													if (npc.npcDef.hasAttachedObject(40166325)) {
															if (mode != 1) {
																throw new IllegalStateException();
															}
															// Attachments of the new definition are spawned at
															// historyX[0], historyY[0] on npc.plane.
															Position.spawnObject(
	    															npc.plane, npc.historyX[0], npc.historyY[0], 0, null, npc, null, 1852832575);
	    														}
	    										}
    					if ((flags & 0x10000) != 0) {
										if (mode != 1) {
												while(true) {}
											}
    						// The buffer is cleared first, so this block replaces all slot values.
    						// The 0x80000 block instead adds to the existing ones.
    						npc.pathBuffer.clearAll();
									// Reads one unsigned byte inline as the count, by advancing
									// reader.position and indexing the byte just before the new
									// position.
									int count = reader.data[(reader.position += 1982358795) * 1993162403 - 1] & 255;
    						for (int i1 = 0; i1 < count; i1++) {
													if (mode != 1) {
															while(true) {}
														}
    							int entryId = reader.readUShortB((byte) -8);
    							int entryValue = reader.readPairVal((byte) 86);
    							npc.pathBuffer.putSlotValue(entryId, entryValue);
    						}
    					}
    					if ((flags & 0x400000) != 0) {
										if (mode != 1) {
												while(true) {}
											}
										// The array lengths come from the NPC's current
										// definition, so the writer must use the same lengths or
										// the stream falls out of step.
										int length = npc.npcDef.altModelIds.length;
										int countA = 0;
										if (npc.npcDef.recolorTo != null) {
										countA = npc.npcDef.recolorTo.length;
										}
										int countB = 0;
										if (npc.npcDef.retextureTo != null) {
										if (mode != 1) {
												throw new IllegalStateException();
										}
										countB = npc.npcDef.retextureTo.length;
										}
										int packed = reader.readPacked(-15240545);
										// If bit 1 is set, nothing more is read. Otherwise bits 2,
										// 4 and 8 each announce an optional array of ints, recolor
										// shorts or retexture shorts.
										if ((packed & 1) == 1) {
												if (mode != 1) {
														throw new IllegalStateException();
													}
												} else {
												int[] values = null;
												if ((packed & 2) == 2) {
														if (mode != 1) {
																return;
															}
														values = new int[length];
														for (int j = 0; j < length; j++) {
														values[j] = reader.readInt((byte) 46);
																	}
															}
														short[] shortsA = null;
												if ((packed & 4) == 4) {
														if (mode != 1) {
																return;
																}
														shortsA = new short[countA];
														for (int j = 0; j < countA; j++) {
																		if (mode != 1) {
																		throw new IllegalStateException();
																		}
																shortsA[j] = (short) reader.readUShort((byte) 1);
																		}
																}
												short[] shortsB = null;
												if ((packed & 8) == 8) {
														shortsB = new short[countB];
														for (int j = 0; j < countB; j++) {
														shortsB[j] = (short) reader.readUShortC((byte) -67);
														}
											                                        	}
												// The key is derived from NpcActor.seedB, which is
												// advanced on each use.
												long key = (NpcActor.seedB += 1293274467) * -1960698805 - 1L;
												new ModelData(key, values, shortsA, shortsB);
														}
    					}
    					if ((flags & 0x800000) != 0) {
										if (mode != 1) {
												throw new IllegalStateException();
										}
									// Inline unsigned byte count, read as in the 0x10000 block.
									// Each entry then passes three differently encoded values to
									// setPath.
									int count = reader.data[(reader.position += 1982358795) * 1993162403 - 1] & 255;
    						for (int j = 0; j < count; j++) {
									npc.setPath(reader.readSmartB(107454148), reader.readShortA((short) 26230), reader.readHalf((byte) 1), 1834718937);
							}
						}
    					if ((flags & 0x20000) != 0) {
										npc.flagsB = reader.readSignedByte(-1357547982);
    						npc.flagsA = reader.readShortB(-2024965393);
    						npc.animMode = reader.readByteB(-1828219228);
    						npc.flagsC = reader.readSmartB(2119896077);
    						// The offsets are added to the current tick, so animLength and
    						// idleDelay hold absolute tick numbers. For example, tick 1000 and
    						// offset 30 store 1030 before scaling.
    						npc.animLength = (-1428707635 * client.tickCounter + reader.readUShortD(-2102937743)) * 1250207719;
    						npc.idleDelay = (client.tickCounter * -1428707635 + reader.readUShortD(-659202218)) * 971519145;
							}
    					if ((flags & 4) != 0)  {
										if (mode != 1) {
												throw new IllegalStateException();
										}
									int count = reader.readCount(986653176);
									if (count > 0) {
												if (mode != 1) {
														while(true) {}
										}
										for (int j = 0; j < count; j++) {
										int plane = -1;
										int startX = -1;
										int startY = -1;
										// 32767 marks an extended entry, with packedX, packedY,
										// plane and startY read as smarts. 32766 sets packedX to
										// -1 and reads packedY with readPacked. Any other value is
										// packedX itself, followed by a smart packedY. plane and
										// startY stay -1 unless extended.
										int packedX = reader.readSmart(177412754);
										int packedY;
    									if (32767 == packedX) {
																if (mode != 1) {
																		return;
																	}
																packedX = reader.readSmart(-878136226);
																packedY = reader.readSmart(-403848487);
																plane = reader.readSmart(-1590702773);
																startY = reader.readSmart(-1898999184);
															} else if (packedX != 32766) {
																packedY = reader.readSmart(1264726506);
														} else {
																packedX = -1;
																packedY = reader.readPacked(437028505);
														}
										int duration = reader.readSmart(-1096478725);
    						npc.addToQueue(packedX, packedY, plane, startY, client.tickCounter * -1428707635, duration, 1253793994);
								}
							}
    						// This second list is read whenever flag 4 is set, even when the first
    						// count is zero.
    						int countB = reader.readSmartB(260499350);
    						if (countB > 0) {
											if (mode != 1) {
													throw new IllegalStateException();
											}
											for (int j = 0; j < countB; j++) {
															if (mode != 1) {
																	return;
																}
															int packedX = reader.readSmart(209712313);
															int packedY = reader.readSmart(-654601263);
    							// A packedY of 32767 means the entry for packedX is removed and no
    							// further fields follow. Any other value inserts an entry.
    							if (packedY != 32767) {
														if (mode != 1) {
																while(true) {}
															}
														int duration = reader.readSmart(-584480427);
    								int countC = reader.readCount(986653176);
																int packedZ;
    								// A positive packedY brings an extra packed value. Otherwise
    								// countC is reused in its place.
    								if (packedY > 0) {
														if (mode != 1) {
																while(true) {}
															}
														packedZ = reader.readPacked(1860433558);
															} else {
														packedZ = countC;
													}
								int plane = packedZ;
    								npc.insertEntry(packedX, client.tickCounter * -1428707635, packedY, duration, countC, plane, (byte) -79);
    						} else {
								npc.removeEntryChecked(packedX, -2080954854);
							}
							}
    					}
    					}
    							if (0 != (flags & 0x200000)) {
										if (mode != 1) {
												while(true) {}
											}
										npc.defName = reader.readString(-1335644531);
    							// An empty name falls back to the definition's name. A name equal
    							// to it is replaced by the definition's own String instance.
    							if (!"".equals(npc.defName)) {
										if (mode != 1) {
												while(true) {}
													}
										if (npc.defName.equals(npc.npcDef.name)) {
													npc.defName = npc.npcDef.name;
												}
										} else {
											npc.defName = npc.npcDef.name;
									}
								}
    						if (0 != (flags & 1)) {
										if (mode != 1) {
												while(true) {}
											}
										// Slot 0 reads its id with readUShortD and its second
										// value with readShortA. It applies the same sentinel and
										// packed-byte rules as the other slots.
										int firstVal = reader.readUShortD(869063326);
    							int secondVal = reader.readShortA((short) 3106);
    							if (firstVal == 65535) {
												if (mode != 1) {
														return;
													}
												firstVal = -1;
									}
										int packed = reader.readPacked(1482955288);
    							int subA = packed & 7;
    							int subB = packed >> 3 & 15;
    							if (subB == 15) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														subB = -1;
												}
    							boolean enabled;
    							if ((packed >> 7 & 1) == 1) {
														if (mode != 1) {
																return;
																}
														enabled = true;
													} else {
														enabled = false;
												}
    							boolean enabledCopy = enabled;
    							npc.assignSlotChecked(firstVal, secondVal, subA, subB, enabledCopy, 0, -1252303335);
    						}
    						if ((flags & 0x20) != 0) {
										npc.addChatLocal(reader.readString(-1746721274), 0, 0, -1002081348);
									}
    						if (0 != (flags & 0x80000)) {
										if (mode != 1) {
												while(true) {}
											}
										// Unlike the 0x10000 block, this one reads ids with
										// readUShortC and values with readShortA, and does not
										// clear pathBuffer first.
										int count = reader.data[(reader.position += 1982358795) * 1993162403 - 1] & 255;
    							for (int j = 0; j < count; j++) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														int entryId = reader.readUShortC((byte) -62);
														int entryValue = reader.readShortA((short) 27384);
    								npc.pathBuffer.putSlotValue(entryId, entryValue);
    							}
    						}
										if ((flags & 2) != 0) {
									// One int is read per entry returned by ArrayDefs.getDefaults, so
									// the sender must use the same table length.
									int[] values = new int[ArrayDefs.getDefaults(-1608968110).length];
										for (int j = 0; j < ArrayDefs.getDefaults(-1608968110).length; j++) {
													if (mode != 1) {
															while(true) {}
														}
													values[j] = reader.readInt((byte) -3);
										}
										ObjectEventTask.syncSelection(npc, values, reader.readUByte((short) 16490), true, 1868347498);
							}
    					if ((flags & 0x2000) != 0) {
										if (mode != 1) {
												return;
											}
    						int count = reader.readCount(986653176);
    						int[] values = new int[count];
    						int[] extras = new int[count];
    						for (int j = 0; j < count; j++) {
													if (mode != 1) {
															throw new IllegalStateException();
														}
    							int firstVal = reader.readUShortD(-396186988);
    							// When the top two bits (0xC000) are set, a second unsigned short
    							// extends the value to 32 bits. For example, 0xC012 then 0x3456
    							// gives 0xC0123456, while 0x4012 is kept as it is.
    							if ((firstVal & 49152) == 49152) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														values[j] = firstVal << 16 | reader.readUShortC((byte) -44);
														} else {
														values[j] = firstVal;
												}
									extras[j] = reader.readUShortB((byte) -87);
							}
    						npc.setBoneMasksChecked(values, extras, -965302098);
							}
    					if ((flags & 0x400) != 0) {
										if (mode != 1) {
												return;
											}
										// Same layout as the 0x400000 block, but the int array is
										// sized by modelIds, and retexture shorts are read with
										// readUShort.
										int length = npc.npcDef.modelIds.length;
										int countA = 0;
										if (npc.npcDef.recolorTo != null) {
														if (mode != 1) {
																return;
															}
														countA = npc.npcDef.recolorTo.length;
														}
										int countB = 0;
										if (null != npc.npcDef.retextureTo) {
														if (mode != 1) {
																while(true) {}
															}
														countB = npc.npcDef.retextureTo.length;
													}
    						
    						int flags1 = reader.readUByte((short) 1590);
    						// If bit 1 is set, npc.lookup is cleared. Otherwise a new ModelData
    						// built from the optional arrays replaces it.
    						if ((flags1 & 1) == 1)
    						{
									npc.lookup = null;
									}
    						else
    						{
									int[] values = null;
    							if (2 == (flags1 & 2)) {
																values = new int[length];
    								for (int j = 0; j < length; j++) {
																				if (mode != 1) {
																		return;
																		}
												values[j] = reader.readInt((byte) -64);
									}
															}
    							short[] shortsA = null;
    							if (4 == (flags1 & 4)) {
													shortsA = new short[countA];
    								for (int j = 0; j < countA; j++) {
																	shortsA[j] = (short) reader.readUShort((byte) 1);
														}
															}
    							short[] shortsB = null;
    							if (8 == (flags1 & 8)) {
																if (mode != 1) {
																throw new IllegalStateException();
																}
    								shortsB = new short[countB];
    								for (int j = 0; j < countB; j++) {
																	shortsB[j] = (short) reader.readUShort((byte) 1);
														}
								}
								// The key is derived from NpcActor.seedA, which is changed on each
								// use.
								long key = (NpcActor.seedA -= 1912603949) * 1764912475 - 1L;
    							npc.lookup = new ModelData(key, values, shortsA,
	    								shortsB);
									}
    						}
    						// Slot 3 reads its id with readUShortC and its second value with
    						// readSmallA. enabled comes straight from bit 7 of the packed byte.
    						if (0 != (flags & 0x2000000)) {
										if (mode != 1) {
												while(true) {}
											}
										int firstVal = reader.readUShortC((byte) -47);
    							int secondVal = reader.readSmallA(2112843750);
    							if (65535 == firstVal) {
														if (mode != 1) {
																throw new IllegalStateException();
															}
														firstVal = -1;
														}
										int packed = reader.readPacked(-1028852635);
    							int subA = packed & 7;
    							int subB = packed >> 3 & 15;
    							if (15 == subB) {
														subB = -1;
												}
    							npc.assignSlotChecked(firstVal, secondVal, subA, subB, 1 == (packed >> 7 & 1), 3, -1252303335);
							}
    							if ((flags & 0x4000) != 0) {
											if (mode != 1) {
													while(true) {}
												}
											// The four position-like values arrive relative to
											// historyX[0] and historyY[0] and are made absolute
											// below. The two timed values are offset from the
											// current tick.
											npc.speedModifier = reader.readMedium(-1355366728) * 1737470659;
    							npc.lastYaw = reader.readSignedByte(-2058033396) * -924953513;
    							npc.moveSpeed = reader.readMedium(1299317436) * -1904712597;
    							npc.actionType = reader.readSignedByte(-517278838) * 227794259;
    							npc.healthRatio = (reader.readUShortB((byte) -11) + client.tickCounter * -1428707635) * 879212125;
    							npc.overlayHeight = (reader.readUShort((byte) 1) + client.tickCounter * -1428707635) * -1419495707;
    							npc.hitSplat = reader.readUShortB((byte) -88) * 1178082021;
    							npc.speedModifier += npc.historyX[0] * 1737470659;
    							npc.lastYaw += -924953513 * npc.historyY[0];
    							npc.moveSpeed += -1904712597 * npc.historyX[0];
    							npc.actionType += 227794259 * npc.historyY[0];
    							// Resets pathIndex and pathCursor after the new values are set.
    							npc.pathIndex = 1404059657;
    							npc.pathCursor = 0;
    						}
    					}
    			} catch (RuntimeException e) {
						// Any RuntimeException from decoding, including a missing cache entry, is
						// rethrown through ExceptionWrapper with a fixed label string.
						throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajp.jc(")
							.append(')')
							.toString());
							}
						}
}
