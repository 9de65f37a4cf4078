/*
 * Caches ValueTableReader objects in the shared 128-entry modelCache, which every loader here
 * reads and fills and both clear methods reset. The id loaders read file 0 of a group in
 * Archives.scripts. The position loaders try up to three keys, checking each in the cache before
 * the archive. The byte decoders build readers directly and bypass the cache. The remaining static
 * methods are script-stack operations, a table setup and a sine-weighted blend, none of which use
 * the cache.
 */
package unnamed;

/**
 * Loads decoded scripts (ValueTableReader) into one 128-entry cache: by id, or by trigger
 * (CacheMeta) and key with the two fallback keys, as EffectManager.loadModel does.
 */
public class ModelLoader {
	/**
	 * Returns the cached reader for id or decodes file 0 of group id from Archives.scripts;
	 * loadModelData and loadModelRaw follow the same steps.
	 */
	static ValueTableReader loadModel(int id) {
		ValueTableReader model = (ValueTableReader) modelCache.getEntry(id);
		if (null != model)
			return model;
		byte[] bs = Archives.scripts.getFile(id, 0, (short) 3931);
		// An absent file or one of one byte or less gives null and nothing is cached, so each
		// later call for that id reads the archive again.
		if (null == bs || (bs.length <= 1))
			return null;
		try {
			model = Rasteriser.createPacketReader(bs, 806993836);
		} catch (Exception exception) {
			// A decoding failure becomes a RuntimeException whose message ends with the id; the
			// original exception is not attached as its cause.
			throw new RuntimeException(exception.getMessage() + " " + id);
		}
		modelCache.putEntry(model, id);
		return model;
	}

	/**
	 * Resets modelCache, dropping readers from every loader here, position-keyed ones included.
	 */
	public static void clearModels() {
		modelCache.reinitialize(-73585761);
	}

	static ValueTableReader loadModelData(int id) {
		ValueTableReader model = (ValueTableReader) modelCache.getEntry(id);
		if (null != model)
			return model;
		byte[] bs = Archives.scripts.getFile(id, 0, (short) 13807);
		if (null == bs || (bs.length <= 1))
			return null;
		try {
			model = Rasteriser.createPacketReader(bs, 383816802);
		} catch (Exception exception) {
			throw new RuntimeException(exception.getMessage() + " " + id);
		}
		modelCache.putEntry(model, id);
		return model;
	}

	/**
	 * Same reset as clearModels.
	 */
	public static void clearModelCache() {
		modelCache.reinitialize(-73585761);
	}

	static ValueTableReader loadModelRaw(int id) {
		ValueTableReader model = (ValueTableReader) modelCache.getEntry(id);
		if (null != model)
			return model;
		byte[] bs = Archives.scripts.getFile(id, 0, (short) 7364);
		if (null == bs || (bs.length <= 1))
			return null;
		try {
			model = Rasteriser.createPacketReader(bs, 271217943);
		} catch (Exception exception) {
			throw new RuntimeException(exception.getMessage() + " " + id);
		}
		modelCache.putEntry(model, id);
		return model;
	}

	/**
	 * Builds a reader straight from the bytes, with no cache and no length check; decodeModelAlt
	 * and decodeModelSimple do the same.
	 */
	static ValueTableReader decodeModelFromBytes(byte[] bytes) {
		ValueTableReader model = new ValueTableReader(new Buffer(bytes));
		return model;
	}

	// Tries the exact key first, then the fallback key, then the default key.
	static ValueTableReader loadModelAt(CacheMeta position, int y, int x) {
		// The exact key puts y above the low ten bits and ORs in the scaled sizeKey, so sizeKey
		// values of 1024 or more would overlap y. For example, y 3 with sizeKey 5 gives 3077,
		// stored in the cache as 3077 << 16.
		int key = y << 10 | position.sizeKey * 1460228015;
		ValueTableReader model = (ValueTableReader) modelCache.getEntry((long) key << 16);
		if (model != null) {
			return model;
		}

		final byte[] data;
		// A null group means this key has no entry, and the next key is tried. A present group of
		// one byte or less ends the whole search with null instead.
		if ((data = Archives.scripts.readGroup(Archives.scripts.findGroup(key, (byte) -42), -796571370)) != null) {
			if (data.length <= 1) {
				return null;
			}
			try {
				model = Rasteriser.createPacketReader(data, 279680021);
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage() + " " + key);
			}
			// extraData is set only when a reader is first decoded. A cache hit returns the reader
			// with the position it was loaded with, even if a different one is passed.
			model.extraData = position;
			modelCache.putEntry(model, (long) key << 16);
			return model;
		} else {
			// Addition binds before the shift, so this is (65536 + x) << 10; x 2 with sizeKey 5
			// gives 67110917.
			final int fallbackKey = 65536 + x << 10 | position.sizeKey * 1460228015;
			final ValueTableReader fallback;
			if (null != (fallback = (ValueTableReader) modelCache.getEntry((long) fallbackKey << 16))) {
				return fallback;
			}
			final byte[] fallbackData;
			if ((fallbackData = Archives.scripts.readGroup(Archives.scripts.findGroup(fallbackKey, (byte) -80), 1854509524)) != null) {
				if (fallbackData.length <= 1) {
					return null;
				}
				final ValueTableReader fallbackModel;
				try {
					fallbackModel = Rasteriser.createPacketReader(fallbackData, 845468357);
				} catch (Exception ex) {
					throw new RuntimeException(ex.getMessage() + " " + fallbackKey);
				}
				fallbackModel.extraData = position;
				modelCache.putEntry(fallbackModel, (long) fallbackKey << 16);
				return fallbackModel;
			} else {
				// The default key does not depend on x or y, so every position with the same
				// sizeKey shares this reader.
				final int defaultKey = 0x3fffc00 | position.sizeKey * 1460228015;
				final ValueTableReader defaultCached;
				if (null != (defaultCached = (ValueTableReader) modelCache.getEntry((long) defaultKey << 16))) {
					return defaultCached;
				}
				final byte[] defaultData;
				if ((defaultData = Archives.scripts.readGroup(Archives.scripts.findGroup(defaultKey, (byte) -2), 1534501523)) != null) {
					if (defaultData.length <= 1) {
						return null;
					}
					final ValueTableReader defaultModel;
					try {
						defaultModel = Rasteriser.createPacketReader(defaultData, -509092610);
					} catch (Exception ex) {
						throw new RuntimeException(ex.getMessage() + " " + defaultKey);
					}
					defaultModel.extraData = position;
					modelCache.putEntry(defaultModel, (long) defaultKey << 16);
					return defaultModel;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Same three-key lookup as loadModelAt. Both fill the same modelCache, so a reader loaded by
	 * one is returned by the other for the same key.
	 */
	static ValueTableReader loadModelWithOffset(CacheMeta position, int y,
			int x) {
		int key = y << 10 | position.sizeKey * 1460228015;
		ValueTableReader model = (ValueTableReader) modelCache.getEntry((long) key << 16);
		if (model != null) {
			return model;
		}

		final byte[] data;
		if ((data = Archives.scripts.readGroup(Archives.scripts.findGroup(key, (byte) -109), -1784270236)) != null) {
			if (data.length <= 1) {
				return null;
			}
			try {
				model = Rasteriser.createPacketReader(data, 1743942993);
			} catch (Exception ex) {
				throw new RuntimeException(ex.getMessage() + " " + key);
			}
			model.extraData = position;
			modelCache.putEntry(model, (long) key << 16);
			return model;
		} else {
			final int fallbackKey = 65536 + x << 10 | position.sizeKey * 1460228015;
			final ValueTableReader fallback;
			if (null != (fallback = (ValueTableReader) modelCache.getEntry((long) fallbackKey << 16))) {
				return fallback;
			}
			final byte[] fallbackData;
			if ((fallbackData = Archives.scripts.readGroup(Archives.scripts.findGroup(fallbackKey, (byte) -6), 1655429315)) != null) {
				if (fallbackData.length <= 1) {
					return null;
				}
				final ValueTableReader fallbackModel;
				try {
					fallbackModel = Rasteriser.createPacketReader(fallbackData, 2009257063);
				} catch (Exception ex) {
					throw new RuntimeException(ex.getMessage() + " " + fallbackKey);
				}
				fallbackModel.extraData = position;
				modelCache.putEntry(fallbackModel, (long) fallbackKey << 16);
				return fallbackModel;
			} else {
				final int defaultKey = 0x3fffc00 | position.sizeKey * 1460228015;
				final ValueTableReader defaultCached;
				if (null != (defaultCached = (ValueTableReader) modelCache.getEntry((long) defaultKey << 16))) {
					return defaultCached;
				}
				final byte[] defaultData;
				if ((defaultData = Archives.scripts.readGroup(Archives.scripts.findGroup(defaultKey, (byte) -29), -227918988)) != null) {
					if (defaultData.length <= 1) {
						return null;
					}
					final ValueTableReader defaultModel;
					try {
						defaultModel = Rasteriser.createPacketReader(defaultData, -727786506);
					} catch (Exception ex) {
						throw new RuntimeException(ex.getMessage() + " " + defaultKey);
					}
					defaultModel.extraData = position;
					modelCache.putEntry(defaultModel, (long) defaultKey << 16);
					return defaultModel;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Constructing always throws Error, which the RuntimeException handler does not catch.
	 */
	ModelLoader() throws Throwable {
		try {
			throw new Error();

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qz.<init>(" + ')');
		}
	}

	static ValueTableReader decodeModelAlt(byte[] bytes) {
		ValueTableReader model = new ValueTableReader(new Buffer(bytes));
		return model;
	}

	static ValueTableReader decodeModelSimple(byte[] bytes) {
		ValueTableReader model = new ValueTableReader(new Buffer(bytes));
		return model;
	}

	/**
	 * Pops an id and passes it to SceneObjectTask.setViewport with -1 for both following values
	 * and false.
	 */
	static final void applyTextureOp(ScriptState state,
			byte alternateMask) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			SceneObjectTask.setViewport(id, -1, -1, false, 16711935);

		} catch (RuntimeException ex) {
			throw ExceptionWrapper
					.wrap(ex, "qz.aer(" + ')');
		}
	}

	/**
	 * Clamps category to 0 through 2, so 5 and -1 both become 0. It then stores the result scaled
	 * as GameState.hashSeed, reallocates ObjectCache.layers and zeroes the active count and free
	 * index.
	 */
	public static void initDataTables(int category, int gameType) {
		try {
			if (category >= 0) {
				if (gameType <= -504557014) {
					throw new IllegalStateException();
				}
				if (category > 2) {
					if (gameType <= -504557014) {
						return;
					}
					category = 0;
				}
			} else {
				category = 0;
			}

			GameState.hashSeed = category * -1829214245;
			// The layers array is replaced, dropping earlier layers. Its length is one more than
			// the CollisionMap3.bitMasks entry selected through the seed stored just above, hence
			// that order.
			ObjectCache.layers = new WorldLayer[1 + CollisionMap3.bitMasks[17644627 * GameState.hashSeed]];

			GameState.activeCount = 0;
			GameState.freeIndex = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qz.v(" + ')');
		}
	}

	/**
	 * Pushes 1 when ClientState3.sharedState.settings.isArm() is true and 0 otherwise, at the slot
	 * just below the adjusted stack pointer.
	 */
	static final void pushFlagResult(ScriptState state, int counterCheckMode) {
		try {
			int[] stack = state.intStack;
			int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int flag;
			if (ClientState3.sharedState.settings.isArm()) {
				if (counterCheckMode <= -1615707314) {
					throw new IllegalStateException();
				}
				flag = 1;
			} else {
				flag = 0;
			}
			stack[index] = flag;

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qz.aoh(" + ')');
		}
	}

	/**
	 * Blends minValue and maxValue by a weight read from SinTable at index currentValue * 8192 /
	 * range. Range 0 throws ArithmeticException, which is wrapped.
	 */
	static final int interpolateColor(int minValue, int maxValue,
			int currentValue, int range, int alternateMask) {
		try {
			// Subtraction binds before the shift, so weight is (65536 - entry) >> 1. An entry of 0
			// gives 32768, an even blend, so min 0 and max 200 yield 100.
			int weight = 65536 - SinTable.values[currentValue * 8192 / range] >> 1;
			int result = (minValue * (65536 - weight) >> 16)
					+ (maxValue * weight >> 16);
			return result;

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qz.l(" + ')');
		}
	}

	/**
	 * Shared by every loader in this class, with capacity 128.
	 */
	static ModelCache modelCache = new ModelCache(128);
}
