/*
 * Loads object definitions by id from an archive and keeps them in objectCache, and turns them
 * into small sprites that renderCache keeps. A definition is read raw, decoded, resolved, and then
 * linked to up to three pairs of other definitions through recursive loads. When dirty is false, a
 * resettable definition is also put back to the shared defaults and loses its solid-flagged
 * children. The dirty setters wipe every cache whenever the flag changes, so nothing built under
 * the old setting survives. Each cache is locked on its own object, and archive reads are locked
 * on the archive.
 */
package unnamed;

public class ObjectLoader implements FileSource
{
	final ClientConfig definitions;
	/**
	 * Looked up by each child key of a resettable definition; a solid entry causes that child to
	 * be unlinked.
	 */
	final ObjectCache3 flagTable;

	/**
	 * Decoded definitions keyed by id, capacity argument 64. Every access locks this table.
	 */
	final HashTable objectCache = new HashTable(64);
	/**
	 * In this class it is only cleared, flushed or trimmed; each cycle setter empties it.
	 */
	final HashTable secondaryCache = new HashTable(50);
	/**
	 * Rendered sprites keyed by a ChecksumKey built from the render context slot, definition id
	 * and the other build arguments.
	 */
	public final TimedLruCache renderCache = new TimedLruCache(250);

	final Archive backupArchive;

	final Archive archive;
	final LoadMode groupKind;

	/**
	 * Kept in scaled form; every setter multiplies by the same constant before storing.
	 */
	int lastCycle;
	/**
	 * When false, loads put resettable definitions back to the defaults. Changing it through any
	 * of the setters clears all three caches.
	 */
	boolean dirty;

	public ObjectLoader(
		LoadMode configMode,
		ClientConfig definitions,
		boolean dirty,
		ObjectCache3 flagTable,
		Archive archive,
		Archive backupArchive)
	{
		try
		{
			this.groupKind = configMode;
			this.definitions = definitions;
			this.dirty = dirty;
			this.flagTable = flagTable;
			this.archive = archive;
			this.backupArchive = backupArchive;

			if (this.archive != null)
			{
				// Index of the last group, so an archive with 3 groups gives 2.
				int totalGroups = this.archive.getGroupCount(-1621525645) - 1;
				// The value combines the last group index times a session scale factor plus that
				// group's file count, then stores it scaled. For 3 groups with 7 files in the
				// last, the unscaled value is 2 * scale + 7. With no archive it is 0.
				hash = (totalGroups * Encoding.sessionFlags.scaleFactor((byte) 4) + this.archive
					.getFileCount(totalGroups, 4573135))
					* 746097961;
			}
			else
			{
				hash = 0;
			}

			if (LoadMode.DEFAULT_MODE == groupKind)
			{
				// In default mode, slots 2 and 5 get text resolved from the definitions. In other
				// modes only slot 2 does, and the remaining slots stay null.
				defaultNames = new String[] {
					null,
					null,
					Walker.primaryText.resolve(
						this.definitions, -1982847788),
					null,
					null,
					Walker.secondaryText.resolve(this.definitions,
						-2101305045) };
			}
			else
			{
				defaultNames = new String[] {
					null,
					null,
					Walker.primaryText.resolve(
						this.definitions, -2094640875),
					null,
					null,
					null };
			}

			// Only slot 4 has a default action; the others are null.
			defaultActions = new String[] {
				null,
				null,
				null,
				null,
				Walker.tertiaryText.resolve(this.definitions,
					-2144769576) };
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.<init>(")
				.append(')')
				.toString());
		}
	}

	public void setTickAlt(int i)
	{
		// Stores the cycle and empties secondaryCache. setStamp, setCycle and setTick do exactly
		// the same.
		lastCycle = -2088513969 * i;
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	public int hash;
	final String[] defaultNames;

	public void clearNormal()
	{
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	public void setPending(boolean arg0)
	{
		// Setting the same value is a no-op and keeps the caches. A real change clears all three,
		// as setLocked, setStale and setDirty also do.
		if (this.dirty == arg0)
		{
			return;
		}
		this.dirty = arg0;
		clearCaches(-1958072624);
	}

	public void setStamp(int arg0)
	{
		lastCycle = -2088513969 * arg0;
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	/**
	 * Same load path as loadDefinition without its guard argument; fetchEntry is identical apart
	 * from its call constants.
	 */
	public ObjectDefinition5 fetchEntryAlt(int arg0)
	{
		ObjectDefinition5 result;
		synchronized (objectCache)
		{
			// The lock is released between this lookup and the later put, so two threads can
			// decode the same id. The later put then stores its copy.
			result = (ObjectDefinition5) objectCache.getByKey(arg0);
		}

		if (null != result)
		{
			return result;
		}

		byte[] raw;
		synchronized (archive)
		{
			// The id is split into archive group and file by the session's groupOf and fileOf.
			raw = archive.readFileRaw(Encoding.sessionFlags.groupOf(arg0,
				(short) 1038), Encoding.sessionFlags.fileOf(arg0,
					-2084608897), (short) -1713);
		}

		result = new ObjectDefinition5();
		result.owner = this;
		result.id = 606356125 * arg0;
		// Per-definition copies, so decoding can write names and actions without touching the
		// shared defaults.
		result.names = defaultNames
			.clone();
		result.actions = defaultActions
			.clone();

		// With no raw data the definition keeps the defaults but is still resolved, linked and
		// cached.
		if (null != raw)
		{
			result.decodeFrom(new ByteBuffer(raw), -556973388);

		}

		result.resolve(-1438637970);

		// A decoded value of -1 means no link. Otherwise both linked ids are loaded through
		// loadDefinition, which caches them first and may recurse further.
		if (-1652901199 * result.transformFrom != -1)
		{
			result.linkTransform(loadDefinition(result.transformFrom *
				-1652901199, (short) 255), loadDefinition(result.transformFromB * -1391441519, (short) 255),
				(byte) 16);

		}

		if (result.transformTo * 1701897623 != -1)
		{
			result.linkTransformB(loadDefinition(result.transformTo * 1701897623, (short) 255),
				loadDefinition(result.transformToB * -1036298019, (short) 255), -1633013098);

		}

		if (-1 != 491458217 * result.transformStart)
		{
			result.linkTransformC(loadDefinition(result.transformStart *
				491458217, (short) 255),
				loadDefinition(result.transformStartB * 624572101, (short) 255),
				(byte) 85);

		}

		if (!dirty)
		{
			if (result.resettable)
			{
				// A reset definition shares defaultNames and defaultActions instead of its clones,
				// so those shared arrays must not be written through it.
				result.cycleOffset = 0;
				result.names = defaultNames;
				result.actions = defaultActions;
				result.modelFlag = false;
				result.extra = null;

				if (result.children != null)
				{
					boolean anyBelow = false;

					// drop children whose flag entry is pending, keep the list only if any remain
					for (AudioSource ref = result.children
						.first((byte) 1); null != ref; ref = result.children
							.next(541265967))
					{
						// The child's long key, once decoded, is cast to int and used as the
						// flagTable index. Only solid entries are unlinked.
						if (flagTable.getEntry((int) (ref.key * -535558226296878409L),
							(byte) -54).solid)
						{
							ref.unlinkChecked(-885011308);
						}
						else
						{
							anyBelow = true;
						}

					}

					// If every child was removed the list becomes null, so callers see null rather
					// than an empty list.
					if (!anyBelow)
					{
						result.children = null;
					}
				}

			}
		}

		synchronized (objectCache)
		{
			// The definition is cached only after linking and any reset, so cached entries are
			// always complete.
			objectCache.put(result, arg0);
		}

		return result;
	}

	public void setLocked(boolean arg0)
	{
		if (this.dirty == arg0)
		{
			return;
		}
		this.dirty = arg0;
		clearCaches(-1996929207);
	}

	/**
	 * Follows the same path as buildModel, but each step also checks arg11 against one fixed
	 * value. With arg7 true the render cache is skipped for both lookup and store, and arg0 makes
	 * the sprite instead of arg1.
	 */
	public RasterCanvas buildModelUncached(RenderContext arg0, RenderContext arg1,
		int arg2, int arg3, int arg4, int arg5, boolean arg6, boolean arg7,
		int arg8, LayerBase arg9, ModelLocation arg10, int arg11)
	{
		try
		{
			if (!arg7)
			{
				if (arg11 != 1108392281)
				{
					while (true)
					{

					}
				}
				// A cache hit skips the definition load and the model build entirely.
				RasterCanvas scratchKey = lookupCachedModel(arg1, arg2,
					arg3, arg4, arg5, arg8, arg10, (byte) -115);
				if (scratchKey != null)
				{
					if (arg11 != 1108392281)
					{
						throw new IllegalStateException();
					}
					return scratchKey;
				}
			}

			ObjectDefinition5 resolved = loadDefinition(arg2, (short) 255);

			// Only an arg3 above 1 can select an alternate definition, and only if the definition
			// has morph ids.
			if (arg3 > 1)
			{
				if (arg11 != 1108392281)
				{
					throw new IllegalStateException();
				}

				if (null != resolved.morphIds)
				{
					int mappedId = -1;

					// Reads ten thresholds, so morphThresholds must hold at least ten entries.
					// With thresholds {0, 5, 10, 0, ...} and arg3 = 7, only m = 1 qualifies, so
					// morphIds[1] is chosen. A zero threshold never matches.
					for (int m = 0; m < 10; ++m)
					{
						if (arg3 >= resolved.morphThresholds[m])
						{
							if (arg11 != 1108392281)
							{
								throw new IllegalStateException();
							}

							if (resolved.morphThresholds[m] != 0)
							{
								if (arg11 != 1108392281)
								{
									throw new IllegalStateException();
								}

								mappedId = resolved.morphIds[m];
							}
						}
					}

					if (mappedId != -1)
					{
						if (arg11 != 1108392281)
						{
							throw new IllegalStateException();
						}

						resolved = loadDefinition(mappedId, (short) 255);
					}

				}

			}

			// A null pixel array means nothing could be built. The method then returns null and
			// caches nothing.
			int[] pixels = resolved.buildModelFor(arg0, arg1,
				arg3, arg4, arg5, arg6, arg8, arg9,
				arg10, (byte) 62);
			if (null == pixels)
			{
				if (arg11 != 1108392281)
				{
					while (true)
					{

					}
				}
				return null;
			}

			RasterCanvas target;
			if (arg7)
			{
				if (arg11 != 1108392281)
				{
					throw new IllegalStateException();
				}

				target = arg0.createSprite(pixels,
					0, 36, 36, 32, 1172766835);

			}
			else
			{
				target = arg1.createSprite(pixels,
					0, 36, 36, 32, 1545463896);

			}

			if (!arg7)
			{
				// A new key is made for every stored entry, because the shared renderKey is
				// overwritten by each lookup.
				ChecksumKey keyy = new ChecksumKey();
				keyy.idKey = arg1.slotId
					* 980600391;
				keyy.classKey = arg2 *
					-341073241;
				keyy.rangeKey = arg3 * -277361881;
				keyy.offsetKey = arg4 * -288776403;
				keyy.valueKey = arg5 * -1296946973;
				keyy.levelKey = 357324277 * arg8;
				// Only the presence of a location goes into the key, not its value.
				keyy.flagKey = arg10 != null;
				renderCache.put(target, keyy);
			}

			return target;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.r(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Fills the one shared renderKey without a lock, so two threads looking up at once would
	 * overwrite each other's fields.
	 */
	public RasterCanvas lookupModel(RenderContext s,
		int definitionId, int objectType, int orientationAxis, int height,
		int search, ModelLocation origin)
	{
		renderKey.idKey = s.slotId * 980600391;
		renderKey.classKey = -341073241 * definitionId;
		renderKey.rangeKey = -277361881 * objectType;
		renderKey.offsetKey = orientationAxis * -288776403;
		renderKey.valueKey = height * -1296946973;
		renderKey.levelKey = search * 357324277;
		renderKey.flagKey = null != origin;

		return (RasterCanvas) renderCache.get(renderKey);
	}

	/**
	 * Builds the same key as lookupModel. When origin is non-null, flags must be below 1 or the
	 * call throws; the shown callers pass -115 and -75.
	 */
	public RasterCanvas lookupCachedModel(RenderContext s, int definitionId,
		int objectType, int orientationAxis, int height, int search,
		ModelLocation origin, byte flags)
	{
		try
		{
			this.renderKey.idKey = s.slotId
				* 980600391;
			this.renderKey.classKey = definitionId * -341073241;
			this.renderKey.rangeKey = objectType * -277361881;
			this.renderKey.offsetKey = orientationAxis *
				-288776403;
			this.renderKey.valueKey = height *
				-1296946973;
			this.renderKey.levelKey = 357324277 * search;

			ChecksumKey keyT = this.renderKey;

			boolean location;
			if (null != origin)
			{
				if (flags >= 1)
				{
					throw new IllegalStateException();
				}

				location = true;

			}
			else
			{
				location = false;

			}

			keyT.flagKey = location;

			return (RasterCanvas) renderCache.get(this.renderKey);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.e(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Locks and clears each cache in turn, so another thread can see one cleared while the next is
	 * still full. resetCaches and clearCaches do the same.
	 */
	public void purgeCaches()
	{
		synchronized (objectCache)
		{
			objectCache.clearTable(1148925631);
		}
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
		synchronized (renderCache)
		{
			renderCache.clearAll();
		}
	}

	public void setStale(boolean arg0)
	{
		if (this.dirty == arg0)
		{
			return;
		}
		this.dirty = arg0;
		clearCaches(-1485836240);
	}

	/**
	 * Cache-first load of one definition. On a miss it reads, decodes, resolves, links and
	 * possibly resets, then caches. The guard must be 255; the internal recursive loads always
	 * pass 255.
	 */
	public ObjectDefinition5 loadDefinition(int arg0, short arg1)
	{
		try
		{
			ObjectDefinition5 result;
			synchronized (this.objectCache)
			{
				result = (ObjectDefinition5) this.objectCache.getByKey(arg0);
			}

			if (result != null)
			{
				if (arg1 != 255)
				{
					while (true)
					{

					}
				}
				return result;
			}

			byte[] raw;
			synchronized (archive)
			{
				raw = archive.readFileRaw(Encoding.sessionFlags.groupOf(arg0,
					(short) 1805), Encoding.sessionFlags
						.fileOf(arg0, -1693651244),
					(short) 6141);

			}

			result = new ObjectDefinition5();
			result.owner = this;
			result.id = 606356125 * arg0;
			result.names = defaultNames.clone();
			result.actions = defaultActions.clone();

			if (null != raw)
			{
				if (arg1 != 255)
				{
					throw new IllegalStateException();
				}
				result.decodeFrom(new ByteBuffer(raw), -1960347969);

			}

			result.resolve(-1438637970);

			if (-1652901199 * result.transformFrom != -1)
			{
				if (arg1 != 255)
				{
					throw new IllegalStateException();
				}

				result.linkTransform(loadDefinition(result.transformFrom * -1652901199, (short) 255),
					loadDefinition(result.transformFromB * -1391441519, (short) 255),
					(byte) 16);

			}

			if (result.transformTo * 1701897623 != -1)
			{
				result.linkTransformB(
					loadDefinition(result.transformTo * 1701897623, (short) 255),
					loadDefinition(result.transformToB * -1036298019, (short) 255),
					-1633013098);

			}

			if (-1 != 491458217 * result.transformStart)
			{
				result.linkTransformC(
					loadDefinition(result.transformStart * 491458217, (short) 255),
					loadDefinition(result.transformStartB * 624572101, (short) 255),
					(byte) 72);

			}

			// The reset below runs only when dirty is false. It clears the cycle offset, model
			// flag and extra data, and keeps only non-solid children.
			if (!dirty)
			{
				if (arg1 != 255)
				{
					while (true)
					{

					}
				}
				if (result.resettable)
				{
					if (arg1 != 255)
					{
						while (true)
						{

						}
					}
					result.cycleOffset = 0;
					result.names = defaultNames;
					result.actions = defaultActions;
					result.modelFlag = false;
					result.extra = null;

					if (result.children != null)
					{
						if (arg1 != 255)
						{
							throw new IllegalStateException();
						}

						boolean hasPending = false;

						for (AudioSource childNode = result.children
							.first((byte) 1); null != childNode; childNode = result.children
								.next(541265967))
						{
							if (arg1 != 255)
							{
								while (true)
								{

								}
							}
							if (flagTable.getEntry((int) (childNode.key * -535558226296878409L),
								(byte) -87).solid)
							{
								if (arg1 != 255)
								{
									throw new IllegalStateException();
								}

								childNode.unlinkChecked(-885011308);

							}
							else
							{
								hasPending = true;

							}

						}

						if (!hasPending)
						{
							if (arg1 != 255)
							{
								throw new IllegalStateException();
							}

							result.children = null;

						}

					}

				}
			}

			synchronized (this.objectCache)
			{
				this.objectCache.put(result, arg0);
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.h(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Same as fetchEntryAlt with different call constants.
	 */
	public ObjectDefinition5 fetchEntry(int arg0)
	{
		ObjectDefinition5 result;
		synchronized (objectCache)
		{
			result = (ObjectDefinition5) objectCache.getByKey(arg0);
		}

		if (null != result)
		{
			return result;
		}

		byte[] raw;
		synchronized (archive)
		{
			raw = archive.readFileRaw(Encoding.sessionFlags.groupOf(arg0,
				(short) 27492), Encoding.sessionFlags.fileOf(arg0,
					-1973695224), (short) -1365);
		}

		result = new ObjectDefinition5();
		result.owner = this;
		result.id = 606356125 * arg0;
		result.names = defaultNames
			.clone();
		result.actions = defaultActions
			.clone();

		if (null != raw)
		{
			result.decodeFrom(new ByteBuffer(raw), 1465486267);

		}

		result.resolve(-1438637970);

		if (-1652901199 * result.transformFrom != -1)
		{
			result.linkTransform(loadDefinition(result.transformFrom *
				-1652901199, (short) 255), loadDefinition(result.transformFromB * -1391441519, (short) 255),
				(byte) 16);

		}

		if (result.transformTo * 1701897623 != -1)
		{
			result.linkTransformB(loadDefinition(result.transformTo * 1701897623, (short) 255),
				loadDefinition(result.transformToB * -1036298019, (short) 255), -1633013098);

		}

		if (-1 != 491458217 * result.transformStart)
		{
			result.linkTransformC(loadDefinition(result.transformStart *
				491458217, (short) 255),
				loadDefinition(result.transformStartB * 624572101, (short) 255),
				(byte) 111);

		}

		if (!dirty)
		{
			if (result.resettable)
			{
				result.cycleOffset = 0;
				result.names = defaultNames;
				result.actions = defaultActions;
				result.modelFlag = false;
				result.extra = null;

				if (result.children != null)
				{
					boolean anyBelow = false;

					for (AudioSource ref = result.children
						.first((byte) 1); null != ref; ref = result.children
							.next(541265967))
					{
						if (flagTable.getEntry((int) (ref.key * -535558226296878409L),
							(byte) -128).solid)
						{
							ref.unlinkChecked(-885011308);
						}
						else
						{
							anyBelow = true;
						}

					}

					if (!anyBelow)
					{
						result.children = null;
					}
				}

			}
		}

		synchronized (objectCache)
		{
			objectCache.put(result, arg0);
		}

		return result;
	}

	/**
	 * Reused for every cache lookup. Stored entries get their own key instances instead.
	 */
	final ChecksumKey renderKey = new ChecksumKey();

	public void setCycle(int arg0)
	{
		lastCycle = -2088513969 * arg0;
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	final String[] defaultActions;

	/**
	 * Asks the two tables to flushInactive and the render cache to markAllDirty rather than
	 * clearing them outright; clearAllCaches does the same.
	 */
	public void clearAll(int arg0)
	{
		try
		{
			synchronized (objectCache)
			{
				objectCache.flushInactive(1095005445);
			}
			synchronized (secondaryCache)
			{
				secondaryCache.flushInactive(1095005445);
			}
			synchronized (renderCache)
			{
				renderCache.markAllDirty();
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.z(")
				.append(')')
				.toString());
		}
	}

	/**
	 * Tries the render cache unless arg7 is set, then loads the definition and may swap it for a
	 * morph target. It then builds pixels and wraps them in a sprite. Only sprites made without
	 * arg7 are stored, under a fresh key built from the same fields as the lookup.
	 */
	public RasterCanvas buildModel(RenderContext arg0, RenderContext arg1,
		int arg2, int arg3, int arg4, int arg5, boolean arg6, boolean arg7,
		int arg8, LayerBase arg9, ModelLocation arg10)
	{
		if (!arg7)
		{
			RasterCanvas scratchKey = lookupCachedModel(arg1, arg2,
				arg3, arg4, arg5, arg8, arg10, (byte) -75);
			if (scratchKey != null)
			{
				return scratchKey;
			}
		}

		ObjectDefinition5 resolved = loadDefinition(arg2, (short) 255);

		// the last non-zero threshold reached selects the alternate definition
		if (arg3 > 1 && null != resolved.morphIds)
		{
			int mappedId = -1;

			for (int m = 0; m < 10; ++m)
			{
				if (arg3 >= resolved.morphThresholds[m] && resolved.morphThresholds[m] != 0)
				{
					mappedId = resolved.morphIds[m];
				}
			}

			if (mappedId != -1)
			{
				resolved = loadDefinition(mappedId, (short) 255);
			}

		}

		int[] pixels = resolved.buildModelFor(arg0, arg1, arg3, arg4,
			arg5, arg6, arg8, arg9, arg10, (byte) 23);

		if (null == pixels)
		{
			return null;
		}

		RasterCanvas target;
		if (arg7)
		{
			// arg7 routes sprite creation to arg0; otherwise arg1 makes it. The arguments after
			// pixels are the same in both branches.
			target = arg0.createSprite(pixels, 0, 36, 36, 32, 389441732);
		}
		else
		{
			target = arg1.createSprite(pixels, 0, 36, 36, 32, 1509060010);
		}

		if (!arg7)
		{
			ChecksumKey keyy = new ChecksumKey();
			keyy.idKey = arg1.slotId * 980600391;
			keyy.classKey = arg2 * -341073241;
			keyy.rangeKey = arg3 * -277361881;
			keyy.offsetKey = arg4 * -288776403;
			keyy.valueKey = arg5 * -1296946973;
			keyy.levelKey = 357324277 * arg8;
			keyy.flagKey = arg10 != null;
			renderCache.put(target, keyy);
		}

		return target;
	}

	public void clearSecondary(int arg0)
	{
		try
		{
			synchronized (secondaryCache)
			{
				secondaryCache.clearTable(1148925631);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.n(")
				.append(')')
				.toString());
		}
	}

	public void resetCaches()
	{
		synchronized (objectCache)
		{
			objectCache.clearTable(1148925631);
		}
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
		synchronized (renderCache)
		{
			renderCache.clearAll();
		}
	}

	public void clearCaches(int arg0)
	{
		try
		{
			synchronized (objectCache)
			{
				objectCache.clearTable(1148925631);
			}
			synchronized (secondaryCache)
			{
				secondaryCache.clearTable(1148925631);
			}
			synchronized (renderCache)
			{
				renderCache.clearAll();
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.a(")
				.append(')')
				.toString());
		}
	}

	public void setDirty(boolean arg0, int arg1)
	{
		try
		{
			if (this.dirty == arg0)
			{
				return;
			}
			this.dirty = arg0;
			clearCaches(434272100);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.o(")
				.append(')')
				.toString());
		}
	}

	static final void ensureSlot(int arg0, EntryStore arg1, int arg2)
	{
		try
		{
			// -1 means no slot, and nothing is inserted.
			if (arg0 == -1)
			{
				return;
			}

			// Both branches under the arg2 test return, so an existing entry is always left alone.
			if (arg1.get(arg0) != null)
			{
				if (arg2 >= -226323881)
				{
					return;
				}

				return;
			}

			// An empty AudioSource is inserted under arg0 only when the store has nothing there.
			arg1.insertNode(new AudioSource(), arg0);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.s(")
				.append(')')
				.toString());
		}
	}

	public void flushRender(int arg0)
	{
		try
		{
			// Drops only the sprites; definitions stay cached.
			synchronized (renderCache)
			{
				renderCache.clearAll();
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.s(")
				.append(')')
				.toString());
		}
	}

	public void clearSecondaryCacheAlt()
	{
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	public void clearAllCaches()
	{
		synchronized (objectCache)
		{
			objectCache.flushInactive(1095005445);
		}
		synchronized (secondaryCache)
		{
			secondaryCache.flushInactive(1095005445);
		}
		synchronized (renderCache)
		{
			renderCache.markAllDirty();
		}
	}

	/**
	 * Passes arg0 as the cut-off to every cache's trim. refreshRender and removeEntry do the same
	 * with other call constants.
	 */
	public void refreshCaches(int arg0)
	{
		synchronized (objectCache)
		{
			objectCache.trimExpired(arg0, -67492896);
		}
		synchronized (secondaryCache)
		{
			secondaryCache.trimExpired(arg0, -124186000);
		}
		synchronized (renderCache)
		{
			renderCache.evictExpiredBefore(arg0);
		}
	}

	public void setTick(int arg0, byte arg1)
	{
		try
		{
			lastCycle = -2088513969 * arg0;
			synchronized (secondaryCache)
			{
				secondaryCache.clearTable(1148925631);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.v(")
				.append(')')
				.toString());
		}
	}

	public void refreshRender(int arg0)
	{
		synchronized (objectCache)
		{
			objectCache.trimExpired(arg0, -677855128);
		}
		synchronized (secondaryCache)
		{
			secondaryCache.trimExpired(arg0, -614484423);
		}
		synchronized (renderCache)
		{
			renderCache.evictExpiredBefore(arg0);
		}
	}

	public void clearRender()
	{
		synchronized (renderCache)
		{
			renderCache.clearAll();
		}
	}

	public void removeEntry(int arg0, int arg1)
	{
		try
		{
			synchronized (objectCache)
			{
				objectCache.trimExpired(arg0, -695590644);
			}
			synchronized (secondaryCache)
			{
				secondaryCache.trimExpired(arg0, 1894439413);
			}
			synchronized (renderCache)
			{
				renderCache.evictExpiredBefore(arg0);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.w(")
				.append(')')
				.toString());
		}
	}

	public void clearSecondaryCache()
	{
		synchronized (secondaryCache)
		{
			secondaryCache.clearTable(1148925631);
		}
	}

	// takes the unchecked path when the span lies fully inside the current bounds
	public static final void drawIfVisible(int arg0, int arg1, int arg2, int arg3,
		int arg4, int arg5)
	{
		try
		{
			// Compares the span against the decoded clip edges. arg0 and arg1 are checked against
			// left and right, and arg2 and arg3 against top and bottom.
			if (arg0 >= BaseCanvas.clipLeft * 334973857 && arg1 <= -1314184171 * BaseCanvas.clipRight
				&& arg2 >= -1173741243 * BaseCanvas.clipTop
				&& arg3 <= 2083002123 * BaseCanvas.clipBottom)
			{
				// On the inside path arg5 must equal 16711935, or the call throws before drawing.
				if (arg5 != 16711935)
				{
					throw new IllegalStateException();
				}
				ShapeRenderer.drawOutline(arg0, arg1, arg2, arg3, arg4, -549568919);
			}
			else
			{
				// Any span that crosses a clip edge goes to drawTiles with a fixed 1 argument.
				RectPainter.drawTiles(arg0, arg1, arg2, arg3, arg4, 1, (byte) -47);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.f(")
				.append(')')
				.toString());
		}
	}

	/**
	 * The script state and arg1 are not used; the call always logs out with notify false.
	 */
	static final void runRefreshOpcode(ScriptState arg0, byte arg1)
	{
		try
		{
			Client.logout(false, (byte) 82);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("ul.aij(")
				.append(')')
				.toString());
		}
	}

	public static int instanceCount;

	// Callers reach loadDefinition and lookupCachedModel under these names as well.

	public ObjectDefinition5 getModelHeader(int id, short guard)
	{
		return loadDefinition(id, guard);
	}

	public ObjectDefinition5 loadHeader(int id, short guard)
	{
		return loadDefinition(id, guard);
	}

	public ObjectDefinition5 lookupDefinition(int id, short guard)
	{
		return loadDefinition(id, guard);
	}

	public ObjectDefinition5 getDefinition(int id, short guard)
	{
		return loadDefinition(id, guard);
	}

	public ObjectDefinition5 get(int id, short guard)
	{
		return loadDefinition(id, guard);
	}

	public RasterCanvas findCached(RenderContext s, int definitionId, int objectType,
		int orientationAxis, int height, int search, ModelLocation origin, byte flags)
	{
		return lookupCachedModel(s, definitionId, objectType, orientationAxis, height, search,
			origin, flags);
	}

	/**
	 * Drops every rendered sprite, for when what they were drawn from has changed (such as the
	 * local player's look); the definitions stay cached.
	 */
	public void flushState(int guard)
	{
		synchronized (renderCache)
		{
			renderCache.clearAll();
		}
	}
}
