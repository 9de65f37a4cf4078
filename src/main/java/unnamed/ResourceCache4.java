/*
 * Keeps two id-keyed caches: softCache holds EntityDefinition2 records decoded from the
 * textureStore archive, and hardCache holds AssetGroup objects that are created on demand and
 * handed out only once prepareEntries returns true. Record loads map an id to a group and file
 * through Encoding.idMapping, read raw bytes under the archive's lock, decode them, apply derived
 * defaults and cache the result. Each table is guarded by its own monitor. Every maintenance
 * method flushes, trims or clears softCache first and hardCache second, and none holds both locks
 * at once. The static decodePercent helper is independent of the caches.
 */
package unnamed;

public class ResourceCache4
{

	/**
	 * Every record-load miss adds an entry here, even when the archive had no bytes for that id.
	 */
	final HashTable softCache;
	/**
	 * Can hold groups whose prepareEntries has not yet returned true.
	 */
	final HashTable hardCache;
	/**
	 * May be null, and then any record-load miss throws NullPointerException at its synchronized
	 * block.
	 */
	final Archive textureStore;
	public static ScreenStateManager dataFile;

	public void flushAll()
	{
		synchronized (softCache)
		{
			softCache.flushInactive(1095005445);
		}

		synchronized (hardCache)
		{
			hardCache.flushInactive(1095005445);
		}

	}

	public void trimCaches(int threshold)
	{
		synchronized (softCache)
		{
			// The same threshold goes to trimExpired on both tables; HashTable decides what counts
			// as expired.
			softCache.trimExpired(threshold, 1565297965);
		}

		synchronized (hardCache)
		{
			hardCache.trimExpired(threshold, 1026252671);
		}

	}

	public AssetGroup getEntry(int id, int check)
	{
		try
		{
			synchronized (hardCache)
			{
				// A miss creates and stores the group before checking it, so a group that is not
				// ready stays cached and later calls retry prepareEntries on that same object.
				AssetGroup group = (AssetGroup) hardCache.getByKey(id);
				if (group == null)
				{
					group = new AssetGroup(id);
					hardCache.put(group, id);
				}

				if (!group.prepareEntries(739409968))
				{
					if (check <= -2093584819)
					{
						throw new IllegalStateException();
					}
					else
					{
						return null;
					}
				}
				else
				{
					return group;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.e(" + ')');
		}
	}

	/** getEntry under the name the sequence check calls it by; the same check applies. */
	public AssetGroup find(int id, int check)
	{
		return getEntry(id, check);
	}

	/** The age trim of trimCaches, sent with the same age as the other holders. */
	public void setMode(int age, int check)
	{
		// Only age is used; check is ignored.
		trimCaches(age);
	}

	/** The full reset: both tables are emptied, as softReset does. */
	public void dispose(byte check)
	{
		softReset(check);
	}

	public AssetGroup get(int id, int check)
	{
		// Passes 0 as check, which is above -2093584819, so a group that is not ready gives null
		// rather than an exception; the caller's check is not used.
		return getEntry(id, 0);
	}

	public AssetGroup lookup(int id, int check)
	{
		// Same as get: 0 is passed as check, so a group that is not ready yields null.
		return getEntry(id, 0);
	}

	public ResourceCache4(LoadMode mode, ClientConfig config, Archive textureStore, Archive primary, Archive secondary)
	{
		try
		{
			softCache = new HashTable(64);
			hardCache = new HashTable(100);
			this.textureStore = textureStore;
			if (this.textureStore != null)
			{
				int lastIndex = this.textureStore.getGroupCount(-1621525645) - 1;
				Encoding.idMapping.scaleFactor((byte) 4);
				this.textureStore.getFileCount(lastIndex, -169778145);
			}
			// The two archives go to AssetGroup through a static call rather than into fields of
			// this cache, and this happens even when textureStore is null.
			AssetGroup.setStores(primary, secondary, 2);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.<init>(" + ')');
		}
	}

	public void softReset(byte b)
	{
		try
		{
			// Empties both tables outright, unlike the flushInactive calls in flushAll; the byte
			// argument is not used.
			synchronized (softCache)
			{
				softCache.clearTable(1148925631);
			}

			synchronized (hardCache)
			{
				hardCache.clearTable(1148925631);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.r(" + ')');
		}
	}

	public void refreshEntry(int id)
	{
		try
		{
			// Does the same as flushAll on both tables; id is not used, so no single entry is
			// targeted.
			synchronized (softCache)
			{
				softCache.flushInactive(1095005445);
			}

			synchronized (hardCache)
			{
				hardCache.flushInactive(1095005445);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.v(" + ')');
		}
	}

	public EntityDefinition2 getRecord(int id, int check)
	{
		try
		{
			EntityDefinition2 wrapper2;
			synchronized (softCache)
			{
				// The soft lock is released after this lookup and retaken for the put, so two
				// threads missing on the same id at once can each decode a record and both put it.
				wrapper2 = (EntityDefinition2) softCache.getByKey(id);
			}

			if (null != wrapper2)
			{
				if (check == -2118928885)
				{
					throw new IllegalStateException();
				}
				else
				{
					return wrapper2;
				}
			}
			else
			{
				byte[] bs;
				// Archive reads are serialized on the archive object itself, separately from the
				// cache locks.
				synchronized (textureStore)
				{
					bs = textureStore.readFileRaw(Encoding.idMapping.groupOf(id, (short) 9845), Encoding.idMapping.fileOf(id, -1853818661), (short) -14160);
				}

				EntityDefinition2 definition = new EntityDefinition2();
				definition.priority = -1820278025 * id;
				definition.loader = this;
				// With no bytes, the record keeps its constructor defaults but still gets derived
				// defaults and is cached, so later calls return it without reading the archive
				// again.
				if (bs != null)
				{
					if (check == -2118928885)
					{
						throw new IllegalStateException();
					}

					definition.decodeAllOpcodes(new Buffer(bs), 672820674);
				}

				// Runs on both paths after any decoding, so derived values see the decoded fields.
				definition.applyDerivedDefaults((byte) -24);
				synchronized (softCache)
				{
					softCache.put(definition, id);
				}

				return definition;
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.h(" + ')');
		}
	}

	public EntityDefinition2 loadSoftRecord(int id)
	{
		// Follows getRecord's load path without a check argument: a hit returns the cached record,
		// and a miss reads, decodes, derives and caches.
		EntityDefinition2 wrapper2;
		synchronized (softCache)
		{
			wrapper2 = (EntityDefinition2) softCache.getByKey(id);
		}

		if (null != wrapper2)
		{
			return wrapper2;
		}
		else
		{
			byte[] bs;
			synchronized (textureStore)
			{
				bs = textureStore.readFileRaw(Encoding.idMapping.groupOf(id, (short) 16838), Encoding.idMapping.fileOf(id, -2061913758), (short) 30350);
			}

			EntityDefinition2 definition = new EntityDefinition2();
			definition.priority = -1820278025 * id;
			definition.loader = this;
			if (bs != null)
			{
				definition.decodeAllOpcodes(new Buffer(bs), -306370450);
			}

			definition.applyDerivedDefaults((byte) -69);
			synchronized (softCache)
			{
				softCache.put(definition, id);
			}

			return definition;
		}
	}

	public EntityDefinition2 loadPayload(int id)
	{
		// Same load path as loadSoftRecord; only the constants passed to the helpers differ.
		EntityDefinition2 wrapper;
		synchronized (softCache)
		{
			wrapper = (EntityDefinition2) softCache.getByKey(id);
		}

		if (null != wrapper)
		{
			return wrapper;
		}
		else
		{
			byte[] bs;
			synchronized (textureStore)
			{
				bs = textureStore.readFileRaw(Encoding.idMapping.groupOf(id, (short) 814), Encoding.idMapping.fileOf(id, -1846541841), (short) -13819);
			}

			EntityDefinition2 definition = new EntityDefinition2();
			definition.priority = -1820278025 * id;
			definition.loader = this;
			if (bs != null)
			{
				definition.decodeAllOpcodes(new Buffer(bs), 1841291915);
			}

			definition.applyDerivedDefaults((byte) -103);
			synchronized (softCache)
			{
				softCache.put(definition, id);
			}

			return definition;
		}
	}

	public AssetGroup getCachedEntry(int id)
	{
		synchronized (hardCache)
		{
			// Same as getEntry without a check: a group that is not ready is still cached, and
			// null is returned.
			AssetGroup group = (AssetGroup) hardCache.getByKey(id);
			if (group == null)
			{
				group = new AssetGroup(id);
				hardCache.put(group, id);
			}

			return group.prepareEntries(748378442) ? group : null;
		}
	}

	public void purgeAll()
	{
		// Same effect as softReset, without the exception wrapping.
		synchronized (softCache)
		{
			softCache.clearTable(1148925631);
		}

		synchronized (hardCache)
		{
			hardCache.clearTable(1148925631);
		}

	}

	public EntityDefinition2 loadEntry(int id)
	{
		// Same load path as loadSoftRecord; only the helper constants differ.
		EntityDefinition2 wrapper;
		synchronized (softCache)
		{
			wrapper = (EntityDefinition2) softCache.getByKey(id);
		}

		if (null != wrapper)
		{
			return wrapper;
		}
		else
		{
			byte[] bs;
			synchronized (textureStore)
			{
				bs = textureStore.readFileRaw(Encoding.idMapping.groupOf(id, (short) 8792), Encoding.idMapping.fileOf(id, -1984817941), (short) 24679);
			}

			EntityDefinition2 definition = new EntityDefinition2();
			definition.priority = -1820278025 * id;
			definition.loader = this;
			if (bs != null)
			{
				definition.decodeAllOpcodes(new Buffer(bs), 1320731582);
			}

			definition.applyDerivedDefaults((byte) -100);
			synchronized (softCache)
			{
				softCache.put(definition, id);
			}

			return definition;
		}
	}

	public void clearSoft()
	{
		// Flushes inactive entries in both tables, exactly as flushAll does.
		synchronized (softCache)
		{
			softCache.flushInactive(1095005445);
		}

		synchronized (hardCache)
		{
			hardCache.flushInactive(1095005445);
		}

	}

	public void clearHard()
	{
		// Flushes inactive entries in both tables, exactly as flushAll does.
		synchronized (softCache)
		{
			softCache.flushInactive(1095005445);
		}

		synchronized (hardCache)
		{
			hardCache.flushInactive(1095005445);
		}

	}

	public void removeFromCaches(int id, int extra)
	{
		try
		{
			// The id goes to trimExpired as its threshold on both tables, the same call trimCaches
			// makes; extra is not used.
			synchronized (softCache)
			{
				softCache.trimExpired(id, -166755517);
			}

			synchronized (hardCache)
			{
				hardCache.trimExpired(id, 2115483472);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.o(" + ')');
		}
	}

	// Decodes %XX hex escapes and turns '+' into a space.
	public static String decodePercent(String text, int check)
	{
		try
		{
			StringBuilder builder = new StringBuilder();
			int length = text.length();

			for (int index = 0; index < length; ++index)
			{
				char current = text.charAt(index);
				// An escape needs two characters after the '%'. For a trailing "%4" this test
				// fails, so the '%' and the '4' are copied as plain text.
				if (current == '%' && length > 2 + index)
				{
					char high = text.charAt(1 + index);
					int highDigit;
					highDigits:
					{
						if (high >= '0')
						{
							if (check >= -1130500498)
							{
								for (; ; )
								{
								}
							}

							if (high <= '9')
							{
								if (check >= -1130500498)
								{
									throw new IllegalStateException();
								}

								highDigit = high - 48;
								break highDigits;
							}
						}

						if (high < 'a' || high > 'f')
						{
							if (high < 'A')
							{
								// An invalid first digit emits only the '%' and advances one
								// character, so the next two characters are then copied as
								// ordinary text; "%zz" stays "%zz".
								builder.append('%');
								continue;
							}

							if (check >= -1130500498)
							{
								throw new IllegalStateException();
							}

							if (high > 'F')
							{
								builder.append('%');
								continue;
							}

							if (check >= -1130500498)
							{
								for (; ; )
								{
								}
							}

							// Upper-case letters map through 10 + high - 65, so 'C' (67) gives 12,
							// the same as 'c' gives through the lower-case rule 10 + 99 - 97.
							highDigit = 10 + high - 65;
						}
						else
						{
							highDigit = 10 + high - 97;
						}
					}

					// The first digit is the high nibble: "%41" gives 4 * 16 = 64, plus 1 from the
					// second digit, for 65.
					int shifted = highDigit * 16;
					char low = text.charAt(2 + index);
					int value;
					lowDigits:
					{
						if (low < '0' || low > '9')
						{
							if (low >= 'a')
							{
								if (check >= -1130500498)
								{
									for (; ; )
									{
									}
								}

								if (low <= 'f')
								{
									if (check >= -1130500498)
									{
										throw new IllegalStateException();
									}

									value = shifted + (10 + low - 97);
									break lowDigits;
								}
							}

							if (low < 'A')
							{
								builder.append('%');
								continue;
							}

							if (check >= -1130500498)
							{
								throw new IllegalStateException();
							}

							if (low > 'F')
							{
								builder.append('%');
								continue;
							}

							value = shifted + (low + 10 - 65);
						}
						else
						{
							value = shifted + (low - 48);
						}
					}

					// A decoded zero byte ("%00") is dropped. Any other byte is appended only if
					// PacketSender.isValidChar accepts it, converted through
					// RegionEncoder.decodeChar.
					if (0 != value)
					{
						if (check >= -1130500498)
						{
							throw new IllegalStateException();
						}

						if (PacketSender.isValidChar((byte) value, -676698774))
						{
							builder.append(RegionEncoder.decodeChar((byte) value, -516275364));
						}
					}

					// Skips the two digits; with the loop's own increment, the whole
					// three-character escape is consumed.
					index += 2;
				}
				else if ('+' == current)
				{
					if (check >= -1130500498)
					{
						for (; ; )
						{
						}
					}

					builder.append(' ');
				}
				else
				{
					builder.append(current);
				}
			}

			return builder.toString();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rv.h(" + ')');
		}
	}

}
