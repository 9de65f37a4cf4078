/*
 * Loads one archive group into an array of SpawnCondition entries and serves them by index, along
 * with a few script stack operations. The constructor asks the archive for the group's file count
 * and, only when b is true, decodes each file with readTagStream, calls initNameChecked and links
 * the entry back to this cache as its evaluator. Lookups read the array directly, and
 * countMatching sums the flags of entries that pass meetsAnyMaxLevel. The static methods pop their
 * inputs from a ScriptState's int stack and push their results onto its int or string stacks.
 */
package unnamed;

public class DefinitionCache4 {

	/**
	 * Indexed by file id within the archive group, and stays null unless the constructor ran with
	 * b true.
	 */
	SpawnCondition[] entries;
	/**
	 * Every read of count in this class goes through the multiplier -707253813, so new code that
	 * uses it as a length must do the same.
	 */
	int count;
	final Archive archive;

	/**
	 * getEntry, getEntryAt and fetchEntry do no range check; an index outside the array throws
	 * ArrayIndexOutOfBoundsException directly, not wrapped as lookupEntry does.
	 */
	public SpawnCondition getEntry(final int n) {
		return this.entries[n];
	}

	public SpawnCondition getEntryAt(final int index) {
		return this.entries[index];
	}

	int countMatching(final IntTransform intTransform, final int n) {
		try {
			int flagSum = 0;
			// Walks every loaded entry through lookupEntry and adds the flags of those that
			// meetsAnyMaxLevel accepts for the transform; with no match or a zero count the result
			// is 0.
			for (int i = 0; i < this.count * -707253813; ++i) {
				final SpawnCondition snap = lookupEntry(i, 885895707);
				if (snap.meetsAnyMaxLevel(intTransform, 1417975508)) {
					if (n <= -926324097) {
						while (true) {
						}
					}
					flagSum += snap.flags * 1573654059;
				}
			}
			return flagSum;
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pr.e(" + ')');
		}
	}

	public DefinitionCache4(final LoadMode loadMode, final ClientConfig clientConfig, final Archive archive, boolean b) {
		try {
			this.archive = archive;
			// A null archive gives a count of zero, so with b true the array is created empty and
			// the loop, which locks the archive, never runs.
			if (this.archive != null) {
				this.count = this.archive.getFileCount(Encoding.archiveSpec.id * 422155037, -1825694961) * 2031006691;
			}
			else {
				this.count = 0;
			}
			if (b) {
				entries = new SpawnCondition[this.count * -707253813];
				for (int i = 0; i < -707253813 * this.count; ++i) {
					byte[] fileRaw;
					// Serialises the read on the archive object, so other code that locks the same
					// archive cannot interleave with it.
					synchronized (this.archive) {
						fileRaw = this.archive.readFileRaw(Encoding.archiveSpec.id * 422155037, i, (short)-4063);
					}
					final SpawnCondition transitions = new SpawnCondition();
					// A missing file still gets a default SpawnCondition, initialised and stored,
					// so array positions stay aligned with file ids.
					if (null != fileRaw) {
						transitions.readTagStream(new PacketReader(fileRaw), 216682320);
					}
					transitions.initNameChecked(-430345973);
					this.entries[i] = transitions;
					// Each entry keeps a reference back to this cache.
					this.entries[i].evaluator = this;
				}
			}
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pr.<init>(" + ')');
		}
	}

	/**
	 * Out-of-range and null-array failures are rethrown through ExceptionWrapper, and the four
	 * alias methods below inherit this.
	 */
	public SpawnCondition lookupEntry(final int n, final int n2) {
		try {
			return this.entries[n];
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pr.h(" + ')');
		}
	}

	public SpawnCondition fetchEntry(final int index) {
		return this.entries[index];
	}

	/**
	 * resolve, get, lookup and getSpawn are the names the script ops call lookupEntry by; guard is
	 * not used.
	 */
	public SpawnCondition resolve(final int index, final int guard) {
		return this.lookupEntry(index, guard);
	}

	public SpawnCondition get(final int index, final int guard) {
		return this.lookupEntry(index, guard);
	}

	public SpawnCondition lookup(final int index, final int guard) {
		return this.lookupEntry(index, guard);
	}

	public SpawnCondition getSpawn(final int index, final int guard) {
		return this.lookupEntry(index, guard);
	}

	/**
	 * sceneRenderer is set only for the length of the call. If the script throws, it is
	 * left set.
	 */
	public static void runScript(final CacheMeta emblem, final int n, final int n2,
			final WidgetHost widgetHost, final PlayerModel playerModel, final int n3) {
		try {
			// The frame comes from RegionFactory and gets the player model before dispatch, so the
			// dispatched commands run with it in place.
			final ScriptState frame = RegionFactory.acquireFrame(-947816869);
			frame.sceneRenderer = playerModel;
			CommandDispatcher.dispatch(emblem, n, n2, frame, (short)17033);
			frame.sceneRenderer = null;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pr.w(").append(')').toString());
		}
	}

	static final void pushLocationIds(final ScriptState scriptState, int i) {
		try {
			final ScriptFrame scriptFrame;
			if (scriptState.useSecondaryLayer) {
				if (i <= 349877396) {
					while (true) {
					}
				}
				scriptFrame = scriptState.secondaryLayer;
			} else {
				scriptFrame = scriptState.primaryLayer;
			}
			final ScriptFrame scriptFrame2 = scriptFrame;
			int firstValue = -1;
			int secondValue = -1;
			// The frame's entry resolves its sprite sheet through the shared model cache; without
			// one, both pushed values stay -1.
			final MapElement spriteSheet = scriptFrame2.entry.getSpriteSheet(ByteIntSetting.modelCache, 2102534203);
			if (null != spriteSheet) {
				if (i <= 349877396) {
					return;
				}
				firstValue = spriteSheet.primaryId * 330792429;
				secondValue = spriteSheet.secondaryId * 657991235;
			}
			// Two int slots are written in turn, primaryId first, so secondaryId ends on top of
			// the stack.
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = firstValue;
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = secondValue;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pr.qq(").append(')').toString());
		}
	}

	static final void pushObjectName(final ScriptState scriptState, final int n) {
		try {
			// Pops the definition id and looks it up in ScriptOps5.sharedConfig.
			final int definitionId = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			final GameDefinition definition = ScriptOps5.sharedConfig.getDefinition(definitionId, (byte)16);
			// A null label still pushes one string, the empty one, so the string stack always
			// grows by exactly one.
			if (definition.label == null) {
				if (n == 1473738294) {
					throw new IllegalStateException();
				}
				scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = "";
			} else {
				scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = definition.label;
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pr.amz(").append(')').toString());
		}
	}
}
