/*
 * Keeps three hash tables (definitions, models and textures) and, on a definition miss, builds a
 * Definition2 from one file of the main archive, decodes it when the file exists and stores it
 * under its id. Each table is touched only inside a synchronized block on that table. The lookup
 * and the later put are separate blocks, so two threads missing on the same id can each build a
 * definition. Changing enabled empties all three tables, while setting the detail level empties
 * only the model and texture tables and keeps definitions. Trims and flushes walk the tables in
 * the fixed order definitions, models, textures.
 */
package unnamed;

public class DefinitionCache2 {
	
	final ClientConfig config;
	/**
	 * Stored scaled by the constant in setDetail and its copies, not as passed.
	 */
	int detailLevel;
	/**
	 * Flipping this through setEnabled or its copies empties all three tables; setting it to its
	 * current value does nothing.
	 */
	boolean enabled;
	final Archive archive;
	final Archive fallbackArchive;
	/**
	 * Fixed at construction; LoadMode.DEFAULT gives names a resolved sixth entry.
	 */
	final LoadMode scope;
	final HashTable modelTable;
	final HashTable textureTable;
	/**
	 * Six-slot template copied into each new definition's actions; only slot 5 can be non-null,
	 * and only in DEFAULT scope.
	 */
	final String[] names;
	/**
	 * Keyed by definition id, created with capacity 64, against 50 for models and 5 for textures.
	 */
	final HashTable definitions;
	public static VarStore sharedStore;
	
	public void setEnabled(boolean flag, int dummy) {
		try {
			// An unchanged flag leaves the tables alone; only a real change clears them.
			if (this.enabled == flag) {
				if (dummy <= -1873023036) {
					while (true) {
					}
				}
				
			} else {
				this.enabled = flag;
				// Clears definitions, models and textures, so later getDefinition calls rebuild
				// definitions from the archive.
				this.clearEverything(-2075539585);
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown wrapped with a tag naming this method, as in the other
			// wrapped methods.
			throw ExceptionWrapper.wrap(runtimeexception, "uf.e(" + ')');
		}
	}

	/**
	 * The name the component, inventory and script code use for getDefinition.
	 */
	public Definition2 get(int def, byte dummy) {
		return getDefinition(def, dummy);
	}

	/**
	 * Same lookup as getDefinition under another name, as is getDefinitionFor.
	 */
	public Definition2 getBuffer(int def, byte dummy) {
		return getDefinition(def, dummy);
	}

	public Definition2 getDefinitionFor(int def, byte dummy) {
		return getDefinition(def, dummy);
	}

	/** The age trim of evictAll, sent with the same age as the other holders. */
	public void setValue(int age, int dummy) {
		this.evictAll(age, dummy);
	}

	/** The render mask: stored like setDetail, dropping the model and texture tables. */
	public void setMask(int flags, int dummy) {
		this.setDetail(flags, dummy);
	}

	/** The full reset: all three tables are emptied. */
	public void release(int dummy) {
		this.clearEverything(dummy);
	}

	/** After the renderer is swapped: the model and texture tables are emptied. */
	public void reset(byte dummy) {
		this.clearSecondary(dummy);
	}

	/**
	 * Returns the cached definition for def, or reads, decodes and caches a new one; a missing
	 * archive file still yields a cached, undecoded definition.
	 */
	public Definition2 getDefinition(int def, byte dummy) {
		try {
			byte[] archiveData = null;
			Definition2 definition;
			// The table lock is released before the archive read, so a slow read doesn't hold up
			// other lookups on the table.
			synchronized (definitions) {
				definition = (Definition2) definitions.getByKey(def);
			}
			if (null != definition) {
				if (dummy >= 7) {
					throw new IllegalStateException();
				}

				return definition;
			}
			synchronized (archive) {
				// Both the group and the file within it are derived from def by
				// ArchiveIndex.definitionIndex.
				archiveData = archive.getFile(ArchiveIndex.definitionIndex.groupOf(def, (short) 1956),
						ArchiveIndex.definitionIndex.fileOf(def, -1631333832), (short) 5217);
			}
			definition = new Definition2();
			definition.objectId = 1941679427 * def;
			definition.loader = this;
			// Each definition gets its own copy of the array, so replacing an entry in one
			// definition's actions doesn't reach the template or other definitions.
			definition.actions = this.names.clone();
			// A null read leaves the definition at its defaults; it is still stored, so later
			// lookups for that id return the same undecoded object until the table is cleared or
			// trimmed.
			if (null != archiveData)
				definition.decodeAll(new PacketReader(archiveData), -1361414044);
			// Called whether or not any data was decoded.
			definition.initTransforms(1736192070);
			synchronized (definitions) {
				definitions.put(definition, def);
			}
			return definition;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.h(" + ')');
		}
	}

	/**
	 * The mainArchive argument becomes this.archive, which every lookup reads; the argument named
	 * archive is kept as fallbackArchive.
	 */
	public DefinitionCache2(LoadMode scope, ClientConfig config, boolean enabled, Archive mainArchive, Archive archive) {
		try {
			this.definitions = new HashTable(64);
			this.modelTable = new HashTable(50);
			this.textureTable = new HashTable(5);
			this.scope = scope;
			this.config = config;
			this.enabled = enabled;
			this.archive = mainArchive;
			this.fallbackArchive = archive;
			// With a null main archive nothing is preloaded.
			if (null != this.archive) {
				// Preloads the archive's last group; with 10 groups that is group 9.
				int lastGroup = this.archive.getGroupCount(-1621525645) - 1;
				ArchiveIndex.definitionIndex.scaleFactor((byte) 4);
				this.archive.loadGroup(lastGroup, -930200510);
			}
			// In DEFAULT scope slot 5 of the action template comes from Walker.current for this
			// config; other scopes leave all six slots null.
			if (this.scope == LoadMode.DEFAULT) {
				this.names = (new String[] { null, null, null, null, null,
						Walker.current.resolve(this.config, -1939936788) });
			} else
				this.names = (new String[] { null, null, null, null, null, null });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.<init>(" + ')');
		}
	}

	/**
	 * Stores the new detail level and empties the model and texture tables, leaving cached
	 * definitions in place.
	 */
	public void setDetail(int detail, int dummy) {
		try {
			this.detailLevel = 91662707 * detail;
			synchronized (modelTable) {
				modelTable.clearTable(1148925631);
			}
			synchronized (textureTable) {
				textureTable.clearTable(1148925631);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.r(" + ')');
		}
	}

	/**
	 * Empties definitions, then models, then textures, each under its own lock; the three are not
	 * cleared as one step, so another thread can briefly see definitions gone while models remain.
	 */
	public void clearEverything(int dummy ) {
		try {
			synchronized (definitions) {
				definitions.clearTable(1148925631);
			}
			synchronized (modelTable) {
				modelTable.clearTable(1148925631);
			}
			synchronized (textureTable) {
				textureTable.clearTable(1148925631);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.o(" + ')');
		}
	}

	/**
	 * Same clearing as setDetail, without changing the detail level.
	 */
	public void clearSecondary(byte dummy) {
		try {
			synchronized (modelTable) {
				modelTable.clearTable(1148925631);
			}
			synchronized (textureTable) {
				textureTable.clearTable(1148925631);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.v(" + ')');
		}
	}

	/**
	 * The key goes unchanged to trimExpired on each table in turn; which entries go is decided by
	 * HashTable.
	 */
	public void evictAll(int key, int dummy) {
		try {
			synchronized (definitions) {
				definitions.trimExpired(key, -590291347);
			}
			synchronized (modelTable) {
				modelTable.trimExpired(key, -487140820);
			}
			synchronized (textureTable) {
				textureTable.trimExpired(key, 302385804);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.a(" + ')');
		}
	}

	/**
	 * Calls flushInactive on every table, where clearEverything calls clearTable; which entries
	 * are dropped is left to HashTable.
	 */
	public void clearTables(int dummy) {
		try {
			synchronized (definitions) {
				definitions.flushInactive(1095005445);
			}
			synchronized (modelTable) {
				modelTable.flushInactive(1095005445);
			}
			synchronized (textureTable) {
				textureTable.flushInactive(1095005445);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.s(" + ')');
		}
	}

	/**
	 * Unwrapped counterpart of evictAll: an exception from one table propagates as thrown and
	 * skips the remaining trims.
	 */
	public void evictCurrent(int key) {
		synchronized (definitions) {
			definitions.trimExpired(key, 1783047054);
		}
		synchronized (modelTable) {
			modelTable.trimExpired(key, 286703645);
		}
		synchronized (textureTable) {
			textureTable.trimExpired(key, 177191339);
		}
	}

	/**
	 * Same steps as getDefinition without the wrapping; loadDefinitionZ and loadDefinitionW repeat
	 * them, so a change to how definitions are built has to be made in all four.
	 */
	public Definition2 loadDefinitionN(int def) {
		byte[] archiveData = null;
		Definition2 definition;
		synchronized (definitions) {
			definition = (Definition2) definitions.getByKey(def);
		}
		if (null != definition)
			return definition;
		synchronized (archive) {
			archiveData = archive.getFile(ArchiveIndex.definitionIndex.groupOf(def, (short) 5811),
					ArchiveIndex.definitionIndex.fileOf(def, -2071194333), (short) 5027);
		}
		definition = new Definition2();
		definition.objectId = 1941679427 * def;
		definition.loader = this;
		definition.actions = this.names.clone();
		if (null != archiveData) {
			definition.decodeAll(new PacketReader(archiveData), -1361414044);
		}
		definition.initTransforms(1053849499);
		synchronized (definitions) {
			definitions.put(definition, def);
		}
		return definition;
	}

	/**
	 * Copy of loadDefinitionN.
	 */
	public Definition2 loadDefinitionZ(int def) {
		byte[] archiveData = null;
		Definition2 definition;
		synchronized (definitions) {
			definition = (Definition2) definitions.getByKey(def);
		}
		if (null != definition)
			return definition;
		synchronized (archive) {
			archiveData = archive.getFile(ArchiveIndex.definitionIndex.groupOf(def, (short) 29382),
					ArchiveIndex.definitionIndex.fileOf(def, -1931150487), (short) -7061);
		}
		definition = new Definition2();
		definition.objectId = 1941679427 * def;
		definition.loader = this;
		definition.actions = this.names.clone();
		if (null != archiveData) {
			definition.decodeAll(new PacketReader(archiveData), -1361414044);
		}
		definition.initTransforms(1667850336);
		synchronized (definitions) {
			definitions.put(definition, def);
		}
		return definition;
	}

	/**
	 * setActive, setVisible, setLoaded and setHidden all write their argument to enabled and clear
	 * every table on a change, whatever their names.
	 */
	public void setActive(boolean active) {
		if (this.enabled == active) {
			return;
		} else {
			this.enabled = active;
			this.clearEverything(-1547146532);
			return;
		}
	}

	public void setVisible(boolean visible) {
		if (this.enabled == visible) {
			return;
		} else {
			this.enabled = visible;
			this.clearEverything(45630707);
			return;
		}
	}

	public void setLoaded(boolean loaded) {
		if (this.enabled == loaded) {
			return;
		} else {
			this.enabled = loaded;
			this.clearEverything(-1083649928);
			return;
		}
	}

	/**
	 * Passing true sets enabled to true, exactly as setActive(true) does.
	 */
	public void setHidden(boolean hidden) {
		if (this.enabled == hidden) {
			return;
		} else {
			this.enabled = hidden;
			this.clearEverything(563816455);
			return;
		}
	}

	/**
	 * setDetail without the wrapping; setDetailUpdate is identical.
	 */
	public void setDetailFast(int detail) {
		this.detailLevel = 91662707 * detail;
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	public void setDetailUpdate(int detail) {
		this.detailLevel = 91662707 * detail;
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	/**
	 * Unwrapped clearEverything; clearAllTables and clearAllIndexes are identical.
	 */
	public void clearAllCaches() {
		synchronized (definitions) {
			definitions.clearTable(1148925631);
		}
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	public Definition2 loadDefinitionW(int def) {
		byte[] archiveData = null;
		Definition2 definition;
		synchronized (definitions) {
			definition = (Definition2) definitions.getByKey(def);
		}
		if (null != definition)
			return definition;
		synchronized (archive) {
			archiveData = archive.getFile(ArchiveIndex.definitionIndex.groupOf(def, (short) 16608),
					ArchiveIndex.definitionIndex.fileOf(def, -1924755193), (short) 3967);
		}
		definition = new Definition2();
		definition.objectId = 1941679427 * def;
		definition.loader = this;
		definition.actions = this.names.clone();
		if (null != archiveData) {
			definition.decodeAll(new PacketReader(archiveData), -1361414044);
		}
		definition.initTransforms(951309517);
		synchronized (definitions) {
			definitions.put(definition, def);
		}
		return definition;
	}

	public void clearAllTables() {
		synchronized (definitions) {
			definitions.clearTable(1148925631);
		}
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	public void clearAllIndexes() {
		synchronized (definitions) {
			definitions.clearTable(1148925631);
		}
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	/**
	 * Trims all three tables with key, not only definitions, as evictModels and evictTextures also
	 * do.
	 */
	public void evictDefinitions(int key) {
		synchronized (definitions) {
			definitions.trimExpired(key, 2018462208);
		}
		synchronized (modelTable) {
			modelTable.trimExpired(key, 370652527);
		}
		synchronized (textureTable) {
			textureTable.trimExpired(key, 740743556);
		}
	}

	public void evictModels(int key) {
		synchronized (definitions) {
			definitions.trimExpired(key, 1978006019);
		}
		synchronized (modelTable) {
			modelTable.trimExpired(key, 1079115428);
		}
		synchronized (textureTable) {
			textureTable.trimExpired(key, -324896197);
		}
	}

	public void evictTextures(int key) {
		synchronized (definitions) {
			definitions.trimExpired(key, 552039693);
		}
		synchronized (modelTable) {
			modelTable.trimExpired(key, 1836921847);
		}
		synchronized (textureTable) {
			textureTable.trimExpired(key, 476943640);
		}
	}

	/**
	 * Unwrapped clearSecondary.
	 */
	public void clearSecondaryTables() {
		synchronized (modelTable) {
			modelTable.clearTable(1148925631);
		}
		synchronized (textureTable) {
			textureTable.clearTable(1148925631);
		}
	}

	/**
	 * Pops an item id, then writes 1 or 0 for the members-only flag into the next stack slot.
	 */
	static final void pushMemberFlag(ScriptState state, short dummy) {
		try {
			int itemId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition5 item = ClientUtil.renderer.lookupDefinition(itemId, (short) 255);
			int[] stack = state.intStack;
			int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int flag;
			if (item.members) {
				if (dummy != 628) {
					return;
				}
				flag = 1;
			} else {
				flag = 0;
			}
			// Members items give 1, all others 0.
			stack[slot] = flag;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.abw(" + ')');
		}
	}

	/**
	 * Hands the root interface, instance count and revision, each scaled by its field's constant,
	 * to updateRegionEntities together with flag.
	 */
	static final void applyView(boolean flag, int dummy) {
		try {
			ScriptHandler3.updateRegionEntities(client.rootInterface * 776314595,
					1704400057 * SceneModelDrawer.instanceCount,
					ArchiveManager.revision * 2065292161, flag, (byte) 42);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.ks(" + ')');
		}
	}

	/**
	 * Pops a variable index and writes that client variable's value in its place; an entry that
	 * isn't a ClientVariable throws ClassCastException, which leaves wrapped.
	 */
	static final void pushClientVar(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963)
					* -1511128099 - 1] = ((ClientVariable) client.variables[index]).value * -1075456359;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.zy(" + ')');
		}
	}

	static final void applyTrigger(int id, int value, int dummy) {
		try {
			// Returns without effect while the group for id is not loaded, so a call made too
			// early has no effect.
			if (!ObjectDefinition.ensureGroupLoaded(id, null))
				return;
			IntPairList.refreshWidgetTree(Tables2.scriptTable[id].entries, value, 364168300);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uf.lv(" + ')');
		}
	}
}
