/*
 * Caches parsed RecordReader2 records by file id and loads each one from the archive's
 * ARCHIVE_INDEX group on a cache miss. The HashTable is guarded by locking on the table itself,
 * and archive reads lock on the archive; the two locks are taken one after the other, never
 * nested. Two threads that miss the same id can therefore both read and parse that file. The
 * clearing and trimming methods all forward to clearTable, trimExpired or flushInactive under the
 * cache lock. size is set once in the constructor from the archive's file count, or 0 when there
 * is no archive.
 */
package unnamed;

public class CacheIndex {
	final Archive archive;
	public int size;
	HashTable cache;
	
	/**
	 * Returns the cached record if there is one; otherwise reads the raw bytes from the archive,
	 * parses them and stores the result under fileId so later calls share that instance.
	 */
	public RecordReader2 getFile(int fileId) {
		RecordReader2 cachedFile;
		synchronized(this.cache) {
			cachedFile = (RecordReader2)this.cache.getByKey(fileId);
		}

		if(null != cachedFile) {
			return cachedFile;
		} else {
			byte[] data;
			synchronized(this.archive) {
				data = this.archive.readFileRaw(Encoding.ARCHIVE_INDEX.id * 422155037, fileId, (short) -10007);
			}

			// A null read still produces an empty RecordReader2, and that empty record is cached
			// too, so later calls for the same id get it without reading the archive again.
			RecordReader2 file = new RecordReader2();
			if(data != null) {
				file.readAll(new Buffer(data), (byte) 0);
			}

			synchronized(this.cache) {
				this.cache.put(file, fileId);
				return file;
			}
		}
	}

	/**
	 * Does the same lookup-then-load as getFile, and also wraps any RuntimeException with a
	 * location tag; the second argument is not read.
	 */
	public RecordReader2 getFileChecked(int fileId, int ignored) {
		try {
			RecordReader2 cachedFile;
			synchronized(this.cache) {
				cachedFile = (RecordReader2)this.cache.getByKey(fileId);
			}

			if(null != cachedFile) {
				return cachedFile;
			} else {
				byte[] data;
				synchronized(this.archive) {
					data = this.archive.readFileRaw(Encoding.ARCHIVE_INDEX.id * 422155037, fileId, (short) -23509);
				}

				RecordReader2 file = new RecordReader2();
				if(data != null) {
					file.readAll(new Buffer(data), (byte) 0);
				}

				synchronized(this.cache) {
					this.cache.put(file, fileId);
					return file;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.h(" + ')');
		}
	}

	/**
	 * Empties the whole table; groupId is not used, so no single group is targeted.
	 */
	public void clearCacheFlag(int groupId) {
		try {
			synchronized(this.cache) {
				this.cache.clearTable(1148925631);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.e(" + ')');
		}
	}

	/**
	 * Only fileId reaches trimExpired; the second parameter is not read.
	 */
	public void removeFileEntry(int fileId, int ignored) {
		try {
			synchronized(this.cache) {
				this.cache.trimExpired(fileId, 1651547277);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.r(" + ')');
		}
	}

	public void clearFileEntries(int groupId) {
		try {
			synchronized(this.cache) {
				this.cache.flushInactive(1095005445);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.o(" + ')');
		}
	}

	/**
	 * The first two parameters are not used; only the archive determines size.
	 */
	public CacheIndex(LoadMode groupFlags, ClientConfig miniGroupFlags, Archive archive) {
		try {
			this.cache = new HashTable(64);
			this.archive = archive;
			if(this.archive != null) {
				this.size = this.archive.getFileCount(Encoding.ARCHIVE_INDEX.id * 422155037, -863395221) * -1308091567;
			} else {
				this.size = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.<init>(" + ')');
		}
	}

	public void clearAll() {
		synchronized(this.cache) {
			this.cache.clearTable(1148925631);
		}
	}

	public void clearCache() {
		synchronized(this.cache) {
			this.cache.clearTable(1148925631);
		}
	}

	public void removeFile(int fileId) {
		synchronized(this.cache) {
			this.cache.trimExpired(fileId, 173543920);
		}
	}

	public void compactCache() {
		synchronized(this.cache) {
			this.cache.flushInactive(1095005445);
		}
	}

	public void flushCache() {
		synchronized(this.cache) {
			this.cache.flushInactive(1095005445);
		}
	}

	/**
	 * For an NpcActor with a non-null npcDef, calls printChatMessage; for a SlotContext, calls
	 * addPlayerActionMenu. Each call gets a flag that is true when the actor's plane differs from
	 * the local player's plane. Any other Actor type is left alone.
	 */
	static void unlinkEntity(Actor entity, byte ignored) {
		try {
			if(entity instanceof NpcActor) {
				if(ignored >= 0) {
					while(true) {
					}
				}

				NpcActor npc = (NpcActor)entity;
				if(npc.npcDef != null) {
					boolean differentPlane;
					if(npc.plane != ClientHolder.localPlayer.plane) {
						if(ignored >= 0) {
							throw new IllegalStateException();
						}

						differentPlane = true;
					} else {
						differentPlane = false;
					}

					StepIndex.printChatMessage(npc, differentPlane, -987763444);
				}
			} else if(entity instanceof SlotContext) {
				if(ignored >= 0) {
					throw new IllegalStateException();
				}

				SlotContext player = (SlotContext)entity;
				boolean differentPlane;
				if(player.plane != ClientHolder.localPlayer.plane) {
					differentPlane = true;
				} else {
					differentPlane = false;
				}

				Cp1252Codec.addPlayerActionMenu(player, differentPlane, -821243119);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vd.g(" + ')');
		}
	}
}
