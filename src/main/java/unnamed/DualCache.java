/*
 * Loads ConfigDefinition objects from an Archive into a primary HashTable of 64 slots, and
 * maintains a secondary table of 20 slots alongside it. Each table serves as its own monitor, and
 * the maintenance methods lock one table at a time and release it before locking the other, so no
 * lock-ordering rule applies between them. On a miss, a definition is read from the loader group
 * taken from Encoding.settings while holding the loader monitor. It is then linked back to this
 * DualCache through its context field, parsed and stored. The static methods read operands from a
 * ScriptState int stack and write results back to it.
 */
package unnamed;

public class DualCache {
	/**
	 * Final, so it can safely serve as the lock for its own contents.
	 */
	final HashTable primaryCache;
	final Archive archive;
	final Archive loader;
	HashTable secondaryCache;
	public static Archive sharedLoader;

	/**
	 * Applies flushInactive to each table in turn, releasing the first lock before taking the
	 * second.
	 */
	public void clearBoth() {
		synchronized(this.primaryCache) {
			this.primaryCache.flushInactive(1095005445);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.flushInactive(1095005445);
		}

	}

	/**
	 * The loader must be non-null, because getFileCount is called on it unconditionally; a
	 * NullPointerException here is caught and rethrown wrapped.
	 */
	public DualCache(LoadMode loadMode, ClientConfig clientConfig, Archive loader, Archive secondaryLoader) {
		try {
			this.secondaryCache = new HashTable(20);
			this.primaryCache = new HashTable(64);
			this.archive = secondaryLoader;
			this.loader = loader;
			this.loader.getFileCount(Encoding.settings.id * 422155037, -174897078);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.<init>(" + ')');
		}
	}

	/**
	 * Empties both tables with clearTable.
	 */
	public void clear(int check) {
		try {
			synchronized(this.primaryCache) {
				this.primaryCache.clearTable(1148925631);
			}

			synchronized(this.secondaryCache) {
				this.secondaryCache.clearTable(1148925631);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.e(" + ')');
		}
	}

	/**
	 * Ages both tables with the same age value.
	 */
	public void removeBoth(int age) {
		synchronized(this.primaryCache) {
			this.primaryCache.trimExpired(age, 1976456491);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.trimExpired(age, 1685635492);
		}

	}

	public void reset(int age, int check) {
		try {
			synchronized(this.primaryCache) {
				this.primaryCache.trimExpired(age, 1496624983);
			}

			synchronized(this.secondaryCache) {
				this.secondaryCache.trimExpired(age, 124173366);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.r(" + ')');
		}
	}

	/**
	 * Unlike DefinitionCache3, the id is passed to the archive directly as the file index, and the
	 * group comes from Encoding.settings.
	 */
	public ConfigDefinition fetchModel(int id) {
		ConfigDefinition definition;
		synchronized(this.primaryCache) {
			definition = (ConfigDefinition)this.primaryCache.getByKey((long)id);
		}

		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			synchronized(this.loader) {
				data = this.loader.readFileRaw(Encoding.settings.id * 422155037, id, (short)6049);
			}

			definition = new ConfigDefinition();
			// The context is set on every new definition before parsing, including those that stay
			// empty because no data was found.
			definition.context = this;
			// When no data was found, the empty definition is still cached, so later lookups for
			// that id return it without reading the archive.
			if (null != data) {
				definition.readOpcodes(new Buffer(data), -41406760);
			}

			synchronized(this.primaryCache) {
				this.primaryCache.put(definition, (long)id);
				return definition;
			}
		}
	}

	/**
	 * Same effect as clear, without the exception wrapping; trimCaches below does the same.
	 */
	public void resetCaches() {
		synchronized(this.primaryCache) {
			this.primaryCache.clearTable(1148925631);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.clearTable(1148925631);
		}

	}

	public void trimCaches() {
		synchronized(this.primaryCache) {
			this.primaryCache.clearTable(1148925631);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.clearTable(1148925631);
		}

	}

	/**
	 * Same as removeBoth.
	 */
	public void evict(int age) {
		synchronized(this.primaryCache) {
			this.primaryCache.trimExpired(age, 270566793);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.trimExpired(age, 1796119548);
		}

	}

	/**
	 * Same as clearBoth; releaseAll below adds only the exception wrapping.
	 */
	public void reset() {
		synchronized(this.primaryCache) {
			this.primaryCache.flushInactive(1095005445);
		}

		synchronized(this.secondaryCache) {
			this.secondaryCache.flushInactive(1095005445);
		}

	}

	/**
	 * Same lookup, load and cache steps as fetchModel.
	 */
	public ConfigDefinition getConfig(int id, int check) {
		try {
			ConfigDefinition definition;
			synchronized(this.primaryCache) {
				definition = (ConfigDefinition)this.primaryCache.getByKey((long)id);
			}

			if (definition != null) {
				return definition;
			} else {
				byte[] data;
				synchronized(this.loader) {
					data = this.loader.readFileRaw(Encoding.settings.id * 422155037, id, (short)17126);
				}

				definition = new ConfigDefinition();
				definition.context = this;
				if (null != data) {
					if (check == 2027113975) {
						throw new IllegalStateException();
					}

					definition.readOpcodes(new Buffer(data), -1950960586);
				}

				synchronized(this.primaryCache) {
					this.primaryCache.put(definition, (long)id);
					return definition;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.h(" + ')');
		}
	}

	public void releaseAll(byte check) {
		try {
			synchronized(this.primaryCache) {
				this.primaryCache.flushInactive(1095005445);
			}

			synchronized(this.secondaryCache) {
				this.secondaryCache.flushInactive(1095005445);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.o(" + ')');
		}
	}

	/**
	 * Takes two operands from the int stack: objectId from the lower slot and fileId from the one
	 * above it. fileId selects the item definition. If isSpecialStrict holds, a string read with
	 * the definition's label goes onto the string stack; otherwise an int read with the
	 * definition's scale goes onto the int stack.
	 */
	static final void executeLookupOp(ScriptState state, int check) {
		try {
			state.intStackPointer -= 1913051370;
			int objectId = state.intStack[state.intStackPointer * -1511128099];
			int fileId = state.intStack[1 + state.intStackPointer * -1511128099];
			ItemDefinition itemDef = ArchiveManager.surface.getEntry(fileId, (byte)-102);
			if (itemDef.isSpecialStrict(-1557639386)) {
				if (check >= -422084975) {
					while(true) {

					}
				}

				state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = ScriptOps11.sharedBuffer.getBuffer(objectId, (byte)-74).readString(fileId, itemDef.label, -1674600017);
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptOps11.sharedBuffer.getBuffer(objectId, (byte)-103).readValue(fileId, 1955385359 * itemDef.scale, 1656581957);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.abo(" + ')');
		}
	}


	/**
	 * Takes typeId and value from the int stack, and does nothing when the local player has no
	 * appearance. Otherwise the first array position matching typeId gives the slot: typeIdsLow is
	 * searched first, then typeIdsHigh. If typeId is not in typeIdsLow but equals typeIdsHigh[2],
	 * setSlotModel receives slot 2. Only the first match is applied.
	 */
	static final void executeCacheOp(ScriptState state, byte check) {
		try {
			state.intStackPointer -= 1913051370;
			int typeId = state.intStack[state.intStackPointer * -1511128099];
			int value = state.intStack[1 + -1511128099 * state.intStackPointer];
			if (ClientHolder.localPlayer.appearance == null) {
				if (check != 3) {
					throw new IllegalStateException();
				}
			} else {
				for (int index = 0; index < ModelGroup.typeIdsLow.length; ++index) {
					if (check != 3) {
						throw new IllegalStateException();
					}

					if (typeId == ModelGroup.typeIdsLow[index]) {
						if (check != 3) {
							throw new IllegalStateException();
						}

						ClientHolder.localPlayer.appearance.setSlotModel(index, value, IsaacRandom.sharedInstance, 947205724);
						return;
					}
				}

				for (int index = 0; index < ModelGroup.typeIdsHigh.length; ++index) {
					if (check != 3) {
						return;
					}

					if (typeId == ModelGroup.typeIdsHigh[index]) {
						ClientHolder.localPlayer.appearance.setSlotModel(index, value, IsaacRandom.sharedInstance, -66704839);
						return;
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.cb(" + ')');
		}
	}

	/**
	 * Writes a value derived from client.minimapY into the int stack slot selected by the updated
	 * pointer.
	 */
	static final void pushClientValue(ScriptState state, int check) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.minimapY * 1840682387;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oo.aca(" + ')');
		}
	}
}
