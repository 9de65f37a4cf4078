/*
 * Caches decoded SettingsDecoder definitions by id in front of an Archive. Each fetch variant
 * first checks objectCache under that table's lock. On a miss it reads the raw file for the id
 * through readFileRaw with Settings2.cacheConfig.id while holding the storage lock, decodes the
 * bytes into a new SettingsDecoder, and stores it under the cache lock. The two locks are never
 * held together, so two threads that miss the same id can both read and decode it before either
 * one stores its copy. The eviction and clearing methods forward to HashTable under the cache
 * lock; the static helpers sort paired arrays and run script or network actions.
 */
package unnamed;

public class ObjectCache2 {
	/**
	 * The constructor accepts null here, but every cache miss synchronizes on storage, so fetches
	 * need it to be non-null whenever the id is not cached.
	 */
	final Archive storage;
	/**
	 * Created with 64 in the constructor; every access in this class holds its monitor.
	 */
	HashTable objectCache;

	public SettingsDecoder fetchDefinition(int id) {
		SettingsDecoder cached;
		synchronized (objectCache) {
			cached = (SettingsDecoder) objectCache.getByKey(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (storage) {
				data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037, id, (short) -18011);
			}
			SettingsDecoder decoded = new SettingsDecoder();
			// Missing data still yields an empty decoder, and that decoder is cached, so later
			// calls for the same id return it without touching storage.
			if (null != data) {
				decoded.readFieldsChecked(new Buffer(data), -227535309);
			}

			synchronized (objectCache) {
				objectCache.put(decoded, id);
				return decoded;
			}
		}
	}

	/**
	 * Follows the same flow as fetchDefinition, but v must be -1 when the file holds data.
	 * Otherwise IllegalStateException is thrown before decoding, and nothing is cached.
	 */
	public SettingsDecoder fetchDefinitionChecked(int id, byte v) {
		try {
			SettingsDecoder def;
			synchronized (this.objectCache) {
				def = (SettingsDecoder) this.objectCache.getByKey(id);
			}

			if (null != def) {
				if (-1 != v) {
					while (true) {
					}
				}
				return def;
			} else {
				byte[] data;
				synchronized (storage) {
					data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037,
							id, (short) 3811);
				}

				SettingsDecoder decoded = new SettingsDecoder();
				if (null != data) {
					if (-1 != v) {
						throw new IllegalStateException();
					}

					decoded.readFieldsChecked(new Buffer(data), -378105743);
				}

				synchronized (this.objectCache) {
					this.objectCache.put(decoded, id);
					return decoded;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.h(").append(')').toString());
		}
	}

	/**
	 * evict, removeEntry and removeEntryChecked each call trimExpired with the id under the cache
	 * lock; they differ only in the second argument and in the exception wrapping.
	 */
	public void evict(int id) {
		synchronized(objectCache) {
			objectCache.trimExpired(id, 1092123374);
		}
	}

	public void removeEntryChecked(int id, int v) {
		try {
			synchronized(this.objectCache) {
				this.objectCache.trimExpired(id, 1956671939);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.r(").append(')').toString());
		}
	}

	/**
	 * clearTracked and clearDefinitions both call flushInactive(1095005445); resetCache and
	 * resetCacheIndexed both call clearTable(1148925631).
	 */
	public void clearTracked(int v) {
		try {
			synchronized (this.objectCache) {
				this.objectCache.flushInactive(1095005445);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.o(").append(')').toString());
		}
	}

	public ObjectCache2(LoadMode canvas, ClientConfig collatorRules, Archive storage) {
		try {
			// The cache is created before storage is checked, so it exists even when storage is
			// null.
			this.objectCache = new HashTable(64);
			this.storage = storage;
			if (null != this.storage) {
				// This call is made only when storage is non-null.
				this.storage.getFileCount(422155037 * Settings2.cacheConfig.id, -606881094);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.<init>(").append(')').toString());
		}
	}

	/**
	 * Follows the same flow as fetchDefinition, differing only in the constant arguments, as do
	 * fetchDefinitionRaw, fetchDefinitionSafe and fetchDefinitionOrNew.
	 */
	public SettingsDecoder fetchDefinitionCached(int id) {
		SettingsDecoder cached;
		synchronized (objectCache) {
			cached = (SettingsDecoder) objectCache.getByKey(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (storage) {
				data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037, id, (short) 11407);
			}

			SettingsDecoder decoded = new SettingsDecoder();
			if (null != data) {
				decoded.readFieldsChecked(new Buffer(data), 433950247);
			}

			synchronized (objectCache) {
				objectCache.put(decoded, id);
				return decoded;
			}
		}
	}

	public SettingsDecoder fetchDefinitionRaw(int id) {
		SettingsDecoder cached;
		synchronized (objectCache) {
			cached = (SettingsDecoder) objectCache.getByKey(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (storage) {
				data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037, id, (short) -821);
			}

			SettingsDecoder decoded = new SettingsDecoder();
			if (null != data) {
				decoded.readFieldsChecked(new Buffer(data), 1269903638);
			}

			synchronized (objectCache) {
				objectCache.put(decoded, id);
				return decoded;
			}
		}
	}

	public SettingsDecoder fetchDefinitionSafe(int id) {
		SettingsDecoder cached;
		synchronized (objectCache) {
			cached = (SettingsDecoder) objectCache.getByKey(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (storage) {
				data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037, id, (short) 102);
			}

			SettingsDecoder decoded = new SettingsDecoder();
			if (null != data) {
				decoded.readFieldsChecked(new Buffer(data), 1095144043);
			}

			synchronized (objectCache) {
				objectCache.put(decoded, id);
				return decoded;
			}
		}
	}

	public SettingsDecoder fetchDefinitionOrNew(int id) {
		SettingsDecoder cached;
		synchronized (objectCache) {
			cached = (SettingsDecoder) objectCache.getByKey(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (storage) {
				data = storage.readFileRaw(Settings2.cacheConfig.id * 422155037, id, (short) 20220);
			}
			SettingsDecoder decoded = new SettingsDecoder();
			if (null != data) {
				decoded.readFieldsChecked(new Buffer(data), -627078616);
			}

			synchronized (objectCache) {
				objectCache.put(decoded, id);
				return decoded;
			}
		}
	}

	public void resetCache() {
		synchronized (objectCache) {
			objectCache.clearTable(1148925631);
		}
	}

	public void removeEntry(int id) {
		synchronized (objectCache) {
			objectCache.trimExpired(id, 1360692376);
		}
	}

	public void resetCacheIndexed(int v) {
		try {
			synchronized (this.objectCache) {
				this.objectCache.clearTable(1148925631);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.e(").append(')').toString());
		}
	}

	public void clearDefinitions() {
		synchronized (objectCache) {
			objectCache.flushInactive(1095005445);
		}
	}

	public static void sortPairs(long[] keys, int[] values, byte v) {
		try {
			// Passes the whole range from 0 to keys.length - 1, so empty arrays give the range 0
			// to -1.
			GameUtils2.sortLongsWithIndex(keys, values, 0, keys.length - 1, 65280);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.a(").append(')').toString());
		}
	}

	static final void opReturnToLogin(ScriptState state, int guard) {
		try {
			// Sets the shared state's value at its own slot from the int stack, then calls
			// Timer.sendMessage, then disables chat, in that order.
			ClientState3.sharedState.setValue(ClientState3.sharedState.slot, state.intStack[(state.intStackPointer -= -1190957963)
					* -1511128099], 1749474241);
			Timer.sendMessage(-1021566820);
			client.chatEnabled = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.aje(").append(')').toString());
		}
	}

	public static boolean hasActiveSession(int v) {
		try {
			// The result is true only when SpriteDrawer.handler is set.
			if (SpriteDrawer.handler != null) {
				if (v != -659108595) {
					while (true) {
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.r(").append(')').toString());
		}
	}

	public static final void sendComponentAction(boolean primary, int index, int guard) {
		try {
			// primary picks BaseSlot.sharedCache and otherwise ItemEntry.cache; a null list sends
			// nothing.
			NamedEntryTable list = primary ? BaseSlot.sharedCache : ItemEntry.cache;
			if (null != list) {
				// Once a list exists, guard must be below -1022661041, or IllegalStateException is
				// raised.
				if (guard >= -1022661041) {
					throw new IllegalStateException();
				}
				// An index outside 0 to count (read through its multiplier) is ignored and sends
				// nothing.
				if (index >= 0 && index < 1833600103 * list.count) {
					TypedValue entry = list.entries[index];
					// Only entries whose byteValue is -1 are sent; any other entry sends nothing.
					if (entry.byteValue != -1) {
						if (guard >= -1022661041) {
							throw new IllegalStateException();
						}
					} else {
						String text = entry.text;
						PacketSender sender = MiscHelper.pickActiveView(1921336066);
						Packet packet = PacketFactory.create(ConnectionInfo.packetType, sender.cipher, -1296236357);
						// The body is a byte of 3 plus encodedLength(text), then the primary flag
						// byte (1 or 0), then the index as an int, then the text. The packet is
						// queued with insertPacket only after all of these writes.
						packet.data.writeByte(3 + ScriptRunner.encodedLength(text, -1966108092), (byte) -108);
						int flag;
						if (primary) {
							if (guard >= -1022661041) {
								while (true) {
								}
							}
							flag = 1;
						} else {
							flag = 0;
						}
						packet.data.writeByte(flag, (byte) -99);
						packet.data.writeInt(index, (byte) -102);
						packet.data.writeString(text, (byte) 123);
						sender.insertPacket(packet, 1832238358);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.ml(").append(')').toString());
		}
	}

	static final void opPushConstantB(ScriptState state, int guard) {
		try {
			// Reads no operand; it writes ScriptOpcodes.cachedByte into the slot just below the
			// adjusted pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptOpcodes.cachedByte;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pn.wd(").append(')').toString());
		}
	}
}
