/*
 * Three readers fill entries the same way: read a count, size the array, then for each slot read a
 * codec ordinal, look it up in Codec.values() and decode the body with decodeEntryChecked. Four
 * decode methods map the same ten codecs to the same decoder calls and return null for any other
 * codec. They differ only in the extra int arguments they pass, and decodeEntryChecked alone adds
 * guard checks and exception wrapping. The file also holds two static client routines: one queues
 * a packet and walks the NPC table, the other is a script op.
 */
package unnamed;

/**
 * Holds a table of ShapeProvider entries read from a Buffer. Each entry is stored as a codec
 * index followed by a body whose layout that codec selects.
 */
public class EntryTable2 {

	/**
	 * Each reader replaces the array wholesale; a count of 0 gives an empty array and no codec
	 * bytes are read.
	 */
	public ShapeProvider[] entries;

	EntryTable2() {
	}

	/**
	 * A guard of -111725435 or more loops forever at the first entry, leaving the array allocated
	 * but unfilled. A codec ordinal past the end of Codec.values() throws
	 * ArrayIndexOutOfBoundsException, which is then wrapped.
	 */
	void readEntries(Buffer reader, int guard) {
		try {
			entries = new ShapeProvider[reader.readUnsigned((short) 2170)];
			Codec[] codecs = Codec.values();
			for (int index = 0; index < entries.length; index++) {
				if (guard >= -111725435) {
					while (true) {
					}
				}
				entries[index] = decodeEntryChecked(reader, codecs[reader.readUnsigned((short) 24711)], -1847300834);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vk.h(").append(')').toString());
		}
	}

	/**
	 * Works like readEntries but has no guard and no wrapper, so a bad ordinal surfaces as a raw
	 * ArrayIndexOutOfBoundsException.
	 */
	void readEntriesPlain(Buffer reader) {
		entries = new ShapeProvider[reader.readUnsigned((short) 16657)];
		Codec[] codecs = Codec.values();
		for (int i = 0; i < entries.length; i++) {
			entries[i] = decodeEntryChecked(reader, codecs[reader.readUnsigned((short) 22005)], -1847300834);
		}
	}

	/**
	 * Any codec outside the ten branches gives null.
	 */
	ShapeProvider decodeEntry(Buffer reader, Codec codec) {
		if (codec == Codec.DEFAULT) {
			return Codec.readHandle(reader, -1250481845);
		} else if (Codec.SOLID == codec) {
			return GameState.decodeDefinition(reader, 2085114539);
		} else if (codec == Codec.INVERT) {
			return OpcodeTable.readScriptEntry(reader, 781005607);
		} else if (Codec.SCREEN == codec) {
			return NewsFeed.decodeRecord(reader, 567791363);
		} else if (codec == Codec.MULTIPLY) {
			return RenderState.decode(reader, (byte) 93);
		} else if (Codec.ALPHA == codec) {
			return ResourceStore.readStyleDef(reader, (byte) 16);
		} else if (codec == Codec.ADDITIVE) {
			return MediaResource.readLocDefinition(reader, 1657213156);
		} else if (Codec.OVERLAY == codec) {
			return ArchiveFiles.readDefinition(reader, 1123799167);
		} else if (Codec.DARKEN == codec) {
			return ItemCount.readFromBuffer(reader);
		} else if (codec == Codec.LIGHTEN) {
			return LoaderUtil.loadGameInfo(reader, 16711680);
		} else {
			return null;
		}
	}

	void readEntriesAlt(Buffer reader) {
		entries = new ShapeProvider[reader.readUnsigned((short) 14402)];
		Codec[] codecs = Codec.values();
		for (int i = 0; i < entries.length; i++) {
			entries[i] = decodeEntryChecked(reader, codecs[reader.readUnsigned((short) 12105)], -1847300834);
		}
	}

	/**
	 * Called by all three readers. For most branches, a guard other than -1847300834 throws
	 * IllegalStateException or loops forever; the INVERT and DARKEN branches never check it. An
	 * unmatched codec returns null, which leaves a null slot in entries.
	 */
	ShapeProvider decodeEntryChecked(Buffer reader, Codec codec, int guard) {
		try {
			if (codec == Codec.DEFAULT) {
				if (guard != -1847300834) {
					throw new IllegalStateException();
				}
				return Codec.readHandle(reader, -1250481845);
			} else if (Codec.SOLID == codec) {
				if (guard != -1847300834) {
					while (true) {
					}
				}
				return GameState.decodeDefinition(reader, 2085114539);
			} else if (codec == Codec.INVERT) {
				return OpcodeTable.readScriptEntry(reader, 1741175269);
			} else if (Codec.SCREEN == codec) {
				if (guard != -1847300834) {
					throw new IllegalStateException();
				}
				return NewsFeed.decodeRecord(reader, 360234659);
			} else if (codec == Codec.MULTIPLY) {
				if (guard != -1847300834) {
					throw new IllegalStateException();
				}
				return RenderState.decode(reader, (byte) 107);
			} else if (Codec.ALPHA == codec) {
				if (guard != -1847300834) {
					while (true) {
					}
				}
				return ResourceStore.readStyleDef(reader, (byte) -85);
			} else if (codec == Codec.ADDITIVE) {
				if (guard != -1847300834) {
					throw new IllegalStateException();
				}
				return MediaResource.readLocDefinition(reader, 1657213156);
			} else if (Codec.OVERLAY == codec) {
				if (guard != -1847300834) {
					while (true) {
					}
				}
				return ArchiveFiles.readDefinition(reader, 1942273346);
			} else if (Codec.DARKEN == codec) {
				return ItemCount.readFromBuffer(reader);
			} else if (codec == Codec.LIGHTEN) {
				if (guard != -1847300834) {
					while (true) {
					}
				}
				return LoaderUtil.loadGameInfo(reader, 16711680);
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vk.e(").append(')').toString());
		}
	}

	ShapeProvider decodeEntryAlt(Buffer reader, Codec codec) {
		if (codec == Codec.DEFAULT) {
			return Codec.readHandle(reader, -1250481845);
		} else if (Codec.SOLID == codec) {
			return GameState.decodeDefinition(reader, 2085114539);
		} else if (codec == Codec.INVERT) {
			return OpcodeTable.readScriptEntry(reader, 831675968);
		} else if (Codec.SCREEN == codec) {
			return NewsFeed.decodeRecord(reader, -1935382770);
		} else if (codec == Codec.MULTIPLY) {
			return RenderState.decode(reader, (byte) 80);
		} else if (Codec.ALPHA == codec) {
			return ResourceStore.readStyleDef(reader, (byte) -56);
		} else if (codec == Codec.ADDITIVE) {
			return MediaResource.readLocDefinition(reader, 1657213156);
		} else if (Codec.OVERLAY == codec) {
			return ArchiveFiles.readDefinition(reader, 721767106);
		} else if (Codec.DARKEN == codec) {
			return ItemCount.readFromBuffer(reader);
		} else if (codec == Codec.LIGHTEN) {
			return LoaderUtil.loadGameInfo(reader, 16711680);
		} else {
			return null;
		}
	}

	ShapeProvider decodeEntryB(Buffer reader, Codec codec) {
		if (codec == Codec.DEFAULT) {
			return Codec.readHandle(reader, -1250481845);
		} else if (Codec.SOLID == codec) {
			return GameState.decodeDefinition(reader, 2085114539);
		} else if (codec == Codec.INVERT) {
			return OpcodeTable.readScriptEntry(reader, 767836453);
		} else if (Codec.SCREEN == codec) {
			return NewsFeed.decodeRecord(reader, 2144053370);
		} else if (codec == Codec.MULTIPLY) {
			return RenderState.decode(reader, (byte) 50);
		} else if (Codec.ALPHA == codec) {
			return ResourceStore.readStyleDef(reader, (byte) 58);
		} else if (codec == Codec.ADDITIVE) {
			return MediaResource.readLocDefinition(reader, 1657213156);
		} else if (Codec.OVERLAY == codec) {
			return ArchiveFiles.readDefinition(reader, 1933490990);
		} else if (Codec.DARKEN == codec) {
			return ItemCount.readFromBuffer(reader);
		} else {
			return codec == Codec.LIGHTEN ? LoaderUtil.loadGameInfo(reader, 16711680) : null;
		}
	}

	/**
	 * Queues a packet with no payload, then walks client.npcTable and passes every node whose
	 * scaled x is 0 to LogWriterWidget.relinkObjects along with flag. A guard other than 287763007
	 * stops the call inside the loop, after the packet has already been queued.
	 */
	public static final void releaseSelectedPlayers(boolean flag, int guard) {
		try {
			CachedNode node = PacketFactory.create(ObjectTypeTable.type91, client.gameConnection.cipher, 390114170);
			client.gameConnection.queue(node, 872545223);
			for (FlagRange range = (FlagRange) client.npcTable.first((byte) 1); null != range; range = (FlagRange) client.npcTable.next(541265967)) {
				if (guard != 287763007) {
					return;
				}
				// When the current node is no longer linked, the walk restarts from the table's
				// first node and ends if the table is empty.
				if (!range.isLinked(980651493)) {
					if (guard != 287763007) {
						while (true) {
						}
					}
					range = (FlagRange) client.npcTable.first((byte) 1);
					if (null == range) {
						if (guard != 287763007) {
							while (true) {
							}
						}
						break;
					}
				}
				if (0 == -1516361465 * range.x) {
					if (guard != 287763007) {
						return;
					}
					LogWriterWidget.relinkObjects(range, true, flag, 1461136408);
				}
			}
			// After the walk, any active menu entry is marked seen and then cleared, so it is
			// handled only once.
			if (null != client.activeMenuEntry) {
				if (guard != 287763007) {
					while (true) {
					}
				}
				ClientState.markEntitySeen(client.activeMenuEntry, 16342619);
				client.activeMenuEntry = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vk.lp(").append(')').toString());
		}
	}

	/**
	 * Stores the scaled client.cameraOffsetX into the int stack slot just below the moved pointer.
	 */
	static final void pushCameraOffsetX(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.cameraOffsetX * -315981847;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vk.ub(").append(')').toString());
		}
	}
}
