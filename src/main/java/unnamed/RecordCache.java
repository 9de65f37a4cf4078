/*
 * Caches ConfigData records by id in a HashTable and fills misses from an Archive group chosen by
 * Settings2.instance.id. Every table read, insert and eviction happens in a block synchronized on
 * the cache object, while the archive read and parsing of a missed record run outside it. The many
 * clear, flush and remove methods each delegate to one of three table calls: flushInactive,
 * clearTable or trimExpired. Static helpers also draw a frame, format a date and parse an
 * InputRegion from an archive file.
 */
package unnamed;

public class RecordCache {

	final HashTable cache;
	final Archive archive;
	
	/**
	 * clearCache, clearAllCached, clearCachedEntry, flushCache and resetCache all make this same
	 * flushInactive call. Only clearCachedEntry wraps exceptions.
	 */
	public void clearCache() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}
	
	public ConfigData getRecord(int id, byte forced_min_buffer) {
		try {
			ConfigData profile = null;
			synchronized (cache) {
				profile = (ConfigData) cache.getByKey(id);
			}
			if (null != profile) {
				if (forced_min_buffer <= 1) {
					while (true) {
					}
				}
				return profile;
			}
			byte[] profile_data = archive.readFileRaw(Settings2.instance.id * 422155037, id, (short) 4522);
			profile = new ConfigData();
			// A missing record still yields an empty ConfigData, which is cached under the
			// id.
			if (null != profile_data) {
				if (forced_min_buffer <= 1) {
					throw new IllegalStateException();
				}
				profile.readRecords(new Buffer(profile_data), 1955672157);
			}
			synchronized (cache) {
				cache.put(profile, id);
			}
			return profile;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.h()");
		}
	}
	
	public RecordCache(LoadMode client, ClientConfig config, Archive archive) {
		try {
			this.cache = new HashTable(64);
			this.archive = archive;
			// A null archive is accepted here, but any later cache miss in the get methods calls
			// readFileRaw on it.
			if (null != this.archive) {
				this.archive.getFileCount(Settings2.instance.id * 422155037, -633162482);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.<init>()");
		}
	}
	
	/**
	 * removeEntry, removeKey and discardEntry all pass id to trimExpired. They differ only in the
	 * second argument and in whether exceptions are wrapped.
	 */
	public void removeEntry(int id, int guard) {
		try {
			synchronized (cache) {
				cache.trimExpired(id, 1795927330);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.r()");
		}
	}
	
	public void reset(int guard) {
		try {
			synchronized (cache) {
				cache.clearTable(1148925631);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.e()");
		}
	}
	
	/**
	 * Same lookup-then-load path as getRecord without its exception wrapping, and the same holds
	 * for getRecordFromIndex and getRecordByKey, apart from the short passed to readFileRaw.
	 */
	public ConfigData getRecordOrLoad(int id) {
		ConfigData profile = null;
		synchronized (cache) {
			profile = (ConfigData) cache.getByKey(id);
		}
		if (null != profile) {
			return profile;
		}
		byte[] profile_data = archive.readFileRaw(Settings2.instance.id * 422155037, id, (short) -10125);
		profile = new ConfigData();
		if (null != profile_data) {
			profile.readRecords(new Buffer(profile_data), 1955672157);
		}
		synchronized (cache) {
			cache.put(profile, id);
		}
		return profile;
	}
	
	public ConfigData getRecordFromIndex(int id) {
		ConfigData profile = null;
		synchronized (cache) {
			profile = (ConfigData) cache.getByKey(id);
		}
		if (null != profile) {
			return profile;
		}
		byte[] profile_data = archive.readFileRaw(Settings2.instance.id * 422155037, id, (short) -1085);
		profile = new ConfigData();
		if (null != profile_data) {
			profile.readRecords(new Buffer(profile_data), 1955672157);
		}
		synchronized (cache) {
			cache.put(profile, id);
		}
		return profile;
	}
	
	public void clearAllCached() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}
	
	public void clearAll() {
		synchronized (cache) {
			cache.clearTable(1148925631);
		}
	}
	
	public void clearCachedEntry(int guard) {
		try {
			synchronized (this.cache) {
				this.cache.flushInactive(1095005445);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.o()");
		}
	}
	
	public void removeKey(int id) {
		synchronized (cache) {
			cache.trimExpired(id, -777173208);
		}
	}
	
	public ConfigData getRecordByKey(int id) {
		ConfigData profile = null;
		synchronized (cache) {
			profile = (ConfigData) cache.getByKey(id);
		}
		if (null != profile) {
			return profile;
		}
		byte[] profile_data = archive.readFileRaw(Settings2.instance.id * 422155037, id, (short) -1172);
		profile = new ConfigData();
		if (null != profile_data) {
			profile.readRecords(new Buffer(profile_data), 1955672157);
		}
		synchronized (cache) {
			cache.put(profile, id);
		}
		return profile;
	}
	
	public void flushCache() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}
	
	public void discardEntry(int id) {
		synchronized (cache) {
			cache.trimExpired(id, 762946668);
		}
	}
	
	public void resetCache() {
		synchronized (cache) {
			cache.flushInactive(1095005445);
		}
	}
	
	static final void drawFrame(long time) {
		try {
			if (client.world.getCurrent(-1131674204) != null) {
				// DisplayMode.timeStamp after scaling picks the camera step: 4 or 2 goes to
				// updateCameraPosition and 3 to smoothCamera. Any other value skips the camera.
				if (4 == DisplayMode.timeStamp * -961766707 || 2 == DisplayMode.timeStamp * -961766707) {
					AudioChannel.updateCameraPosition(time);
				} else if (DisplayMode.timeStamp * -961766707 == 3) {
					FocusCamera.smoothCamera(time);
				}
			}
			MusicPlayer.pruneFinished(ComponentIds.modelCache, -1428707635 * client.tickCounter);
			if (-1 != client.rootInterface * 776314595) {
				SafeTaskRunner.releasePlayer(client.rootInterface * 776314595, 555019928);
			}

			// Each flag is copied to prevFlags and cleared before rectCount is zeroed below, so
			// this loop still covers the previous frame's count.
			for (int i = 0; i < 111749993 * client.rectCount; ++i) {
				client.prevFlags[i] = client.flaggedSlots[i];
				client.flaggedSlots[i] = false;
			}

			client.ownerId = 1002648007 * client.tickCounter;
			Mover.setDestination(-1, -1, 290068321);
			if (-1 != 776314595 * client.rootInterface) {
				client.rectCount = 0;
				SceneObjectSpawn.queryNearbyLocs(-2102831629);
			}
			if (Settings3.isOpen) SceneViewTask.drawPanel(ComponentIds.modelCache, 438943422); // the open right-click menu
			if (ChatState.inputActive) AnimationFrame.drawMenu(ComponentIds.modelCache, (byte) 0); // the open console over the interfaces
			ComponentIds.modelCache.update();
			ClientEventHandler.dispatchRecord(ComponentIds.modelCache, (short) -12325);
			// The cursor id falls back from the selected item to fallbackLevel, then to
			// fallbackSlot. It stays -1 only when all three give -1.
			int cursorId = OpKind.getSelectedItemId((byte) -10);
			if (cursorId == -1) {
				cursorId = 114932505 * client.fallbackLevel;
			}
			if (cursorId == -1) {
				cursorId = client.fallbackSlot * -1684828949;
			}
			MapRegionLoader.updateCursor(cursorId, 1185804587);
			// Depth shifted left by 8 is added to both x and z; for example, depth 2 adds 512.
			int sizeOffset = ClientHolder.localPlayer.getDepth((byte) -94) << 8;
			Location position = ClientHolder.localPlayer.getTransform().position;
			Base37Codec.updateMovement(ClientHolder.localPlayer.plane, (int) position.x + sizeOffset, (int) position.z + sizeOffset, -2122162321 * client.animationCounter, (byte) -103);
			// Zeroed after being passed to updateMovement, so each drawFrame call hands over only
			// the count gathered since the previous one.
			client.animationCounter = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.ii()");
		}
	}
	
	public static String formatDate(long timestamp, int format, byte guard) {
		try {
			// setDate runs before the calendar is read. Day, month and year are read even when
			// format 3 hands off to Opcode.formatDate.
			SpawnCondition.setDate(timestamp);
			int day = CalendarSets.calendar.get(5);
			int month = CalendarSets.calendar.get(2);
			int year = CalendarSets.calendar.get(1);
			if (format == 3) {
				return Opcode.formatDate(timestamp, format, (byte) -92);
			}
			// The day is zero-padded to two digits, and format selects the monthNames row, so it
			// must be a valid row index. For example, day 7 with month index 0 gives "07-" +
			// monthNames[format][0] + "-" + year.
			return Integer.toString(day / 10) + day % 10 + "-" + CalendarSets.monthNames[format][month] + "-" + year;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.h()");
		}
	}

	static InputRegion readDefinition(Archive archive, int groupId, int selectedFile, int guard) {
		try {
			// Fields must be read in stored order: two strings, two shorts, a flag byte where 1
			// means true, two attribute bytes, then an entry count. Each entry is one byte
			// followed by eight ints.
			byte[] bytes = archive.readFileRaw(groupId, selectedFile, (short) -19846);
			Buffer buf = new Buffer(bytes);
			String type = buf.readString(-196714820);
			String name = buf.readString(-538560279);
			int w = buf.readShort(2006620145);
			int h = buf.readShort(2117274076);
			boolean b;
			if (buf.readByte((short) 31102) == 1) {
				if (guard == 470932808) {
					while (true) {
					}
				}
				b = true;
			} else {
				b = false;
			}
			int firstAttribute = buf.readByte((short) 22336);
			int secondAttribute = buf.readByte((short) 16785);
			InputRegion def = new InputRegion(selectedFile, type, name, w, h, b, firstAttribute, secondAttribute);
			int entryCount = buf.readByte((short) 25389);

			for (int i = 0; i < entryCount; i++) {
				if (guard == 470932808) {
					throw new IllegalStateException();
				}
				def.entries.linkLast(new Frame2(buf.readByte((short) 1326), buf.readInt((byte) -76), buf.readInt((byte) 10), buf.readInt((byte) 37), buf.readInt((byte) -48), buf.readInt((byte) 32), buf.readInt((byte) 68), buf.readInt((byte) 13), buf.readInt((byte) -102)), 2090459361);
			}
			// Runs once, after every entry is linked, so the bounds cover the whole list.
			def.recomputeBounds(950889766);
			return def;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rk.a()");
		}
	}

	public void clear(int guard) {
		// With one int argument this resolves to reset(int guard), which empties the whole table,
		// not to the two-argument reset.
		this.reset(guard);
	}

	/**
	 * Ages the cached records with maxAge, as removeEntry.
	 */
	public void reset(int maxAge, int guard) {
		this.removeEntry(maxAge, guard);
	}
}
