package unnamed;

/**
 * The definition decoder.
 * <p>
 * This class is responsible for reading definitions and caching them for later
 * use.
 * </p>
 */
public class DefinitionLoader3 {

	/**
	 * The index data store.
	 */
	final Archive indexStore;

	/**
	 * The data store.
	 */
	final Archive dataStore;

	/**
	 * Ids at or above this value are read from the data store.
	 */
	static final int indexFlag = 32768;

	/**
	 * The file count of the data store.
	 */
	public int indexCount = 0;

	/**
	 * The file count of the index store.
	 */
	public int dataCount = 0;

	/**
	 * Not read by any code in this class.
	 */
	static final int cacheFlag = 1;

	/**
	 * The definition record cache.
	 */
	final HashTable definitionCache = new HashTable(64);

	/**
	 * The attribute formatter.
	 */
	LabelSource formatter = null;

	/**
	 * Formats the raw value for the specified attribute.
	 * 
	 * @param type
	 *        the attribute type
	 * @param dimensions
	 *        the value dimensions
	 * @param value
	 *        the raw value
	 * @return the formatted attribute value
	 */
	String formatValue(ModelType type, int[] dimensions, long value) {
		// Falls back to the decimal form of the raw value when there is no formatter or it returns
		// null. For example, -5 gives "-5".
		if (formatter != null) {
			String label = formatter.getLabel(type, dimensions, value);

			if (label != null) {
				return label;
			}
		}

		return Long.toString(value);
	}

	/**
	 * Loads the resource index, caching it.
	 * 
	 * @param id
	 *        the resource index id
	 * @return the requested resource index
	 */
	public ResourceIndex2 loadDefinition(int id, int dummy) {
		try {
			ResourceIndex2 defs = (ResourceIndex2) definitionCache
					.getByKey(id);

			// A cache hit returns the same shared instance each time, so callers must not modify
			// it.
			if (null != defs) {
				if (dummy != 269482849)
					throw new IllegalStateException();
				
				return defs;
			}
			
			byte[] data;

			// Ids from 32768 up are read from dataStore using the low 15 bits, so 32770 reads file
			// 2. Lower ids, including negative ones, go to indexStore.
			if (id >= indexFlag) {
				if (dummy != 269482849)
					throw new IllegalStateException();
				
				data = dataStore.readFileRaw(1, id & 32767, (short) -4996);
			} else {
				data = indexStore.readFileRaw(1, id, (short) -24997);
			}

			defs = new ResourceIndex2();
			defs.decoder = this;

			// Missing data still produces an empty index. It is cached, so the file is not read
			// again.
			if (null != data) {
				while (dummy != 269482849);
				
				defs.readRecordsGuarded(new Buffer(data), 1706652467);
			}

			if (id >= indexFlag) {
				if (dummy != 269482849)
					throw new IllegalStateException();
				
				// Only data-store ids get the flag bits.
				defs.setFlagBits(1264384701);
			}

			// Keyed by the full id, so 2 and 32770 are separate entries.
			definitionCache.put(defs, id);
			return defs;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tl.h(" + ')');
		}
	}

	/**
	 * Constructs a new {@link DefinitionLoader3} object.
	 * 
	 * @param config
	 *        the client config
	 * @param indexStore
	 *        the index data store
	 * @param dataStore
	 *        the data store
	 * @param formatter
	 *        the attribute formatter
	 */
	public DefinitionLoader3(ClientConfig config, Archive indexStore, Archive dataStore,
			LabelSource formatter) {
		try {
			this.formatter = null;
			this.indexStore = indexStore;
			this.dataStore = dataStore;
			this.formatter = formatter;

			if (this.indexStore != null) {
				// dataCount comes from indexStore and indexCount from dataStore. A null store
				// leaves its count at 0.
				dataCount = this.indexStore.getFileCount(1, 18832643)
						* -1015964783;
			}

			if (null != this.dataStore) {
				indexCount = this.dataStore.getFileCount(1, -914363432)
						* -154897695;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tl.<init>("
					+ ')');
		}
	}

	/**
	 * Loads the resource index, caching it.
	 * 
	 * @param id
	 *        the resource index id
	 * @return the requested resource index
	 */
	public ResourceIndex2 loadDefinitionNoFlag(int id) {
		ResourceIndex2 defs = (ResourceIndex2) definitionCache.getByKey(id);
		if (null != defs) {
			return defs;
		}

		byte[] data;

		if (id >= indexFlag) {
			data = dataStore.readFileRaw(1, id & 32767, (short) 31992);
		} else {
			data = indexStore.readFileRaw(1, id, (short) -4886);
		}

		defs = new ResourceIndex2();
		defs.decoder = this;

		if (null != data) {
			defs.readRecordsGuarded(new Buffer(data), 254025021);
		}

		if (id >= indexFlag) {
			defs.setFlagBits(1508932601);
		}

		definitionCache.put(defs, id);
		return defs;
	}

	/**
	 * Loads the resource index, caching it.
	 * 
	 * @param id
	 *        the resource index id
	 * @return the requested resource index
	 */
	public ResourceIndex2 loadDefinitionRaw(int id) {
		ResourceIndex2 defs = (ResourceIndex2) definitionCache.getByKey(id);

		if (null != defs) {
			return defs;
		}

		byte[] data;

		if (id >= indexFlag) {
			data = dataStore.readFileRaw(1, id & 32767, (short) 11901);
		} else {
			data = indexStore.readFileRaw(1, id, (short) 14751);
		}

		defs = new ResourceIndex2();
		defs.decoder = this;

		if (null != data) {
			defs.readRecordsGuarded(new Buffer(data), 244391826);
		}

		if (id >= indexFlag) {
			defs.setFlagBits(2008733784);
		}

		definitionCache.put(defs, id);
		return defs;
	}

	/**
	 * Formats the raw value for the specified attribute.
	 * 
	 * @param type
	 *        the attribute type
	 * @param dimensions
	 *        the value dimensions
	 * @param value
	 *        the raw value
	 * @return the formatted attribute value
	 */
	String formatValueSafe(ModelType type, int[] dimensions, long value) {
		try {
			if (formatter != null) {
				String label = formatter.getLabel(type, dimensions, value);

				if (label != null) {
					return label;
				}
			}

			return Long.toString(value);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tl.e(" + ')');
		}
	}

	/**
	 * Reads the npc update bits from the scratch buffer and updates the
	 * tracked npc indices.
	 */
	static final void processSyncPackets(int dummy) {
		try {
			BitReader scratchBuffer = client.gameConnection.inBuffer;
			// Switches the buffer to bit reads before the first readBits.
			scratchBuffer.markByteAligned(1811090926);

			// The count is 8 bits, so at most 255 entries stay tracked after this update.
			int updateCount = scratchBuffer.readBits(8, -848704520);
			// Tracked indices past the new count are moved to activeEntityIndexes.
			if (updateCount < -581940065 * client.trackedCount) {
				// Record the indices past the new count.
				while (dummy != 1174816839);
				
				for (int index = updateCount; index < client.trackedCount
						* -581940065; index++) {
					client.activeEntityIndexes[(client.playerUpdateCount -= 1668392847)
							* 2140301457 - 1] = client.npcIndices[index];
				}
			}

			// A count larger than the current one cannot be decoded here and aborts the update.
			if (updateCount > client.trackedCount * -581940065)
				throw new RuntimeException();

			// The list is rebuilt in place. Each write slot is at or below the read index, so no
			// unread index is overwritten.
			client.trackedCount = 0;
			for (int index = 0; index < updateCount; index++) {
				if (dummy != 1174816839)
					throw new IllegalStateException();
				
				int localIndex = client.npcIndices[index];
				// Every tracked index must be in objectCache, or this throws.
				NpcActor currentNpc = ((NpcActor) ((CacheNode) client.objectCache
						.getByKey(localIndex)).value);

				// A 0 bit means no change: the entry is kept and stamped with the current cycle.
				if (scratchBuffer.readBits(1, -1501984769) == 0) {
					if (dummy != 1174816839)
						throw new IllegalStateException();
						
					client.npcIndices[(client.trackedCount += 2002898783)
							* -581940065 - 1] = localIndex;
					currentNpc.cameraShake = client.currentCycle * 419838097;
				} else {
					// A 2-bit type follows. 0 keeps the entry and adds it to heIndices. 1 adds one
					// step, then a flag bit. 2 adds two steps or one, then a flag bit. 3 removes
					// the entry.
					int type = scratchBuffer.readBits(2, -1909804313);
					if (type == 0) {
						if (dummy != 1174816839)
							while(true);
						
						client.npcIndices[(client.trackedCount += 2002898783)
								* -581940065 - 1] = localIndex;
						currentNpc.cameraShake = client.currentCycle
								* 419838097;
						client.heIndices[(client.extraCount += 521191521)
								* -1954421855 - 1] = localIndex;
					} else if (1 == type) {
						if (dummy != 1174816839)
							throw new IllegalStateException();
						
						client.npcIndices[(client.trackedCount += 2002898783)
								* -581940065 - 1] = localIndex;
						currentNpc.cameraShake = 419838097
								* client.currentCycle;

						currentNpc.addPathStepTracked(
								(EnumState) RecordBase.findByIndex(
										LoaderUtil.getDefaultFormats((byte) -67),
										scratchBuffer.readBits(3, -1649527779),
										840901279),
								StepIndex.ONE.value, -496850055);
						if (1 == scratchBuffer.readBits(1, -1890846931)) {
							if (dummy != 1174816839)
								throw new IllegalStateException();
							
							client.heIndices[(client.extraCount += 521191521)
									* -1954421855 - 1] = localIndex;
						}
					} else if (type == 2) {
						if (dummy != 1174816839)
							while(true);
						
						client.npcIndices[(client.trackedCount += 2002898783)
								* -581940065 - 1] = localIndex;
						currentNpc.cameraShake = 419838097
								* client.currentCycle;

						if (scratchBuffer.readBits(1, -1791025285) == 1) {
							if (dummy != 1174816839)
								return;
							
							currentNpc.addPathStepTracked(
									(EnumState) RecordBase.findByIndex(
											LoaderUtil.getDefaultFormats((byte) 38),
											scratchBuffer.readBits(3, -1612006980),
											840901279),
									StepIndex.TWO.value, -496850055);

							currentNpc.addPathStepTracked(
									(EnumState) RecordBase.findByIndex(
											LoaderUtil.getDefaultFormats((byte) 61),
											scratchBuffer.readBits(3, -1776922093),
											840901279),
									StepIndex.TWO.value, -496850055);
						} else {
							currentNpc.addPathStepTracked(
									(EnumState) RecordBase.findByIndex(
											LoaderUtil.getDefaultFormats((byte) 50),
											scratchBuffer.readBits(3, -1213643299),
											840901279),
									StepIndex.ZERO.value, -496850055);
						}

						if (1 == scratchBuffer.readBits(1, -1950517477)) {
							if (dummy != 1174816839)
								throw new IllegalStateException();
							
							client.heIndices[(client.extraCount += 521191521)
									* -1954421855 - 1] = localIndex;
						}
					} else if (3 == type) {
						if (dummy != 1174816839)
							return;
						
						// Type 3 entries are not written back to npcIndices, so they drop out of
						// the tracked list.
						client.activeEntityIndexes[(client.playerUpdateCount -= 1668392847)
								* 2140301457 - 1] = localIndex;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tl.jr(" + ')');
		}
	}

}
