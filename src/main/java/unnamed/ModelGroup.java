/*
 * Decodes a tagged model definition from a Buffer into model ids, recolor and retexture pairs and
 * five slot ids, then turns those ids into one Model2. Each read loop takes one unsigned byte per
 * tag and hands the tag to a decoder that reads that tag's payload, stopping at tag 0. The
 * readiness checks call ensureFileLoaded for each referenced id, and the builders then load the
 * same ids, shift models older than version 13, merge them and apply the colour and texture swaps.
 * Every cache access holds the lock on cacheRef.indexStore, which the readiness checks and
 * builders share. Several static script operations and a definition-table loader sit in the same
 * class.
 */
package unnamed;

public class ModelGroup implements Loadable {

	/**
	 * Filled together with textureFrom by tag 41, so both always have the same length and entry k
	 * of one pairs with entry k of the other.
	 */
	short[] textureTo;
	/**
	 * Assigned in the static block; together with typeIdsLow it holds each value from 0 to 15
	 * exactly once.
	 */
	public static final int[] typeIdsHigh;
	public static final int[] typeIdsLow = { 0, 1, 2, 3, 4, 5, 6, 14 };
	/**
	 * Stays null until tag 2 is decoded; while null the model readiness checks return true and
	 * copyMesh returns null.
	 */
	int[] modelIds;
	short[] recolorTo;
	/**
	 * Five entries, each -1 (empty) from the constructor until tag 60+n writes entry n; the slot
	 * loaders and checks skip every -1 entry.
	 */
	int[] slotIds;
	public static Archive loader;
	/**
	 * Its indexStore is both where model files are loaded from and the monitor every loader and
	 * readiness check synchronizes on.
	 */
	FileCache2 cacheRef;
	short[] textureFrom;
	/**
	 * Null until tag 40; once set it has the same length as recolorTo.
	 */
	short[] recolorFrom;
	static {
		typeIdsHigh = new int[] { 7, 8, 9, 10, 11, 12, 13, 15 };
	}

	/**
	 * Reads the payload of one tag. Tag 1 reads a byte and discards it, and tag 3 has no payload.
	 * Tags 40 and 41 read a count byte followed by that many pairs of unsigned shorts. For
	 * example, tag 40 with count 2 reads four shorts: from0, to0, from1, to1. Any other tag below
	 * 60 reads nothing.
	 */
	void readDataFirst(Buffer buffer, int tag) {
		if (tag == 1) {
			buffer.readUnsignedByte((short) 4311);
		} else if (tag == 2) {
			int count = buffer.readUnsignedByte((short) 30673);
			// Replaces any earlier array, so a repeated tag 2 keeps only the last list.
			modelIds = new int[count];
			for (int index = 0; index < count; index++) {
				modelIds[index] = buffer.readId((byte) -30);
			}
		} else if (tag != 3) {
			if (tag == 40) {
				int count = buffer.readUnsignedByte((short) 15788);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					recolorFrom[index] = (short) buffer.readUnsignedShort((byte) 3);
					recolorTo[index] = (short) buffer.readUnsignedShort((byte) 7);
				}
			} else if (tag == 41) {
				int count = buffer.readUnsignedByte((short) 24937);
				textureFrom = new short[count];
				textureTo = new short[count];
				for (int index = 0; index < count; index++) {
					textureFrom[index] = (short) buffer.readUnsignedShort((byte) -116);
					textureTo[index] = (short) buffer.readUnsignedShort((byte) 6);
				}
			} else if (tag >= 60 && tag < 70) {
				// Tag 62 writes slotIds[2], for example.
				slotIds[tag - 60] = buffer.readId((byte) 36);
			}
		}
	}

	/**
	 * Same tag layout and field effects as readDataFirst.
	 */
	void readDataSecond(Buffer buffer, int tag) {
		if (tag == 1) {
			buffer.readUnsignedByte((short) 21384);
		} else if (tag == 2) {
			int count = buffer.readUnsignedByte((short) 27433);
			modelIds = new int[count];
			for (int index = 0; index < count; index++) {
				modelIds[index] = buffer.readId((byte) 32);
			}
		} else if (tag != 3) {
			if (tag == 40) {
				int count = buffer.readUnsignedByte((short) 22794);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int index = 0; index < count; index++) {
					recolorFrom[index] = (short) buffer.readUnsignedShort((byte) 5);
					recolorTo[index] = (short) buffer.readUnsignedShort((byte) -7);
				}
			} else if (tag == 41) {
				int count = buffer.readUnsignedByte((short) 7160);
				textureFrom = new short[count];
				textureTo = new short[count];
				for (int index = 0; index < count; index++) {
					textureFrom[index] = (short) buffer.readUnsignedShort((byte) 1);
					textureTo[index] = (short) buffer.readUnsignedShort((byte) -52);
				}
			} else if (tag >= 60 && tag < 70) {
				slotIds[tag - 60] = buffer.readId((byte) -74);
			}
		}
	}

	/**
	 * Loads every non-empty slot, merges the loaded models into one Model2 and applies the recolor
	 * and retexture pairs. Call areSlotsReady first so the loads find their files.
	 */
	public Model2 buildMerged() {
		Model2[] models = new Model2[5];
		int loaded = 0;
		synchronized(cacheRef.indexStore) {
			for (int slot = 0; slot < 5; slot++) {
				if (-1 != slotIds[slot])
					models[loaded++] = Model2.loadModelAlt3(cacheRef.indexStore, slotIds[slot], 0);
			}
		}

		// Scans all five entries because the unused tail is null; each model below version 13 gets
		// shiftCoordsAlt(2) before merging.
		for (int index = 0; index < 5; index++) {
			if (null != models[index] && models[index].version < 13)
				models[index].shiftCoordsAlt(2);
		}

		// Only the first loaded entries are merged. The swaps run afterwards, so one pass covers
		// every part of the merged model.
		Model2 merged = new Model2(models, loaded);
		if (null != recolorFrom) {
			for (int index = 0; index < recolorFrom.length; index++)
				merged.replaceFaceColor(recolorFrom[index], recolorTo[index]);
		}
		if (null != textureFrom) {
			for (int index = 0; index < textureFrom.length; index++)
				merged.replaceTextureColor(textureFrom[index], textureTo[index]);
		}
		return merged;
	}

	/**
	 * Calls ensureFileLoaded for every model id instead of stopping at the first false, and
	 * returns true only if all calls returned true.
	 */
	public boolean isMeshReady(int i) {
		try {
			if (this.modelIds == null) {
				if (i <= 653201149) {
					while (true) {}
				}
				return true;
			}

			boolean flag = true;
			synchronized (this.cacheRef.indexStore) {
				for (int j = 0; j < this.modelIds.length; j++) {
					if (i <= 653201149) {
						while (true) {}
					}
					if (!this.cacheRef.indexStore.ensureFileLoaded(this.modelIds[j], 0,
							658681964)) {
						if (i <= 653201149) {
							throw new IllegalStateException();
						}
						flag = false;
					}
				}

			}
			return flag;
		} catch (RuntimeException ex) {
			// Rethrows any runtime failure wrapped with a fixed label, so callers see the wrapped
			// exception.
			throw ExceptionWrapper.wrapException(ex,
					"fj.r(" + ')');
		}
	}

	ModelGroup() {
		try {
			// Every slot starts at -1, so a definition with no tag 60 to 64 has no slots to load.
			slotIds = (new int[] { -1, -1, -1, -1, -1 });
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"fj.<init>(" + ')');
		}
	}

	/**
	 * Loads every model id and returns either the single model or a merge of all of them, with the
	 * colour and texture swaps applied. Returns null when no model ids were decoded.
	 */
	public Model2 copyMesh(int i) {
		try {
			if (this.modelIds == null) {
				if (i <= -1595620407) {
					while (true) {}
				}
				return null;
			}

			Model2[] modelMerge = new Model2[this.modelIds.length];
			synchronized (this.cacheRef.indexStore) {
				for (int j = 0; j < this.modelIds.length; j++) {
					if (i <= -1595620407) {
						throw new IllegalStateException();
					}
					modelMerge[j] = Model2.loadModelAlt3(this.cacheRef.indexStore, this.modelIds[j], 0);
				}

			}
			// Models below version 13 are shifted before merging, as in the slot builders.
			for (int k = 0; k < this.modelIds.length; k++) {
				if (modelMerge[k].version < 13) {
					if (i <= -1595620407) {
						throw new IllegalStateException();
					}
					modelMerge[k].shiftCoordsAlt(2);
				}

			}

			Model2 finalModel;
			// With exactly one id the loaded model itself is returned without merging, so the
			// swaps below are applied to that instance.
			if (modelMerge.length == 1) {
				if (i <= -1595620407) {
					throw new IllegalStateException();
				}
				finalModel = modelMerge[0];
			} else {
				finalModel = new Model2(modelMerge, modelMerge.length);
			}

			if (null == finalModel) {
				return null;
			}

			if (null != this.recolorFrom) {
				if (i <= -1595620407) {
					while (true) {}
				}
				for (int k = 0; k < this.recolorFrom.length; k++) {
					if (i <= -1595620407) {
						while (true) {}
					}
					finalModel.replaceFaceColor(this.recolorFrom[k],
							this.recolorTo[k]);
				}

			}
			if (this.textureFrom != null) {
				if (i <= -1595620407) {
					while (true) {}
				}
				for (int k = 0; k < this.textureFrom.length; k++) {
					finalModel.replaceTextureColor(this.textureFrom[k],
							this.textureTo[k]);
				}

			}
			return finalModel;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.o(" + ')');
		}
	}

	/**
	 * Decodes tags until a 0 tag, passing each one to decodeOpcode; the 0 tag ends the definition
	 * and carries no payload.
	 */
	void readLoop(Buffer buffer, byte flag) {
		try {
			for (;;) {
				int i = buffer.readUnsignedByte((short) 15922);
				if (i == 0) {
					if (flag >= 14) {
						while (true) {}
					}
					return;
				}
				decodeOpcode(buffer, i, 1906731914);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.h(" + ')');
		}
	}

	/**
	 * Same loop as readLoop; the value passed as extra is above 263158640, so decodeOpcode takes
	 * its decoding branches.
	 */
	void readAll(Buffer buffer) {
		do {
			int tag = buffer.readUnsignedByte((short) 30738);
			if (tag == 0) {
				break;
			}
			decodeOpcode(buffer, tag, 1635013561);
		} while (true);
	}

	/**
	 * Same loop again with another extra value that is also above 263158640.
	 */
	void readLoopAlt(Buffer buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((short) 6611);
			if (tag == 0) {
				break;
			}
			decodeOpcode(buffer, tag, 509165171);
		}
	}

	/**
	 * Same tag layout as readDataFirst. The three read loops pass extra values above 263158640,
	 * which take the decoding branches. Opcodes from 70 up read nothing.
	 */
	void decodeOpcode(Buffer actBuffer, int opcode, int extra) {
		try {
			if (opcode == 1) {
				actBuffer.readUnsignedByte((short) 26334);
			} else if (opcode == 2) {
				if (extra <= 263158640) {
					return;
				}
				int i = actBuffer.readUnsignedByte((short) 31865);
				this.modelIds = new int[i];
				for (int k = 0; k < i; k++) {
					this.modelIds[k] = actBuffer.readId((byte) -11);
				}
			} else if (opcode == 3) {
				if (extra <= 263158640) {
					while (true) {}
				}
			} else if (opcode == 40) {
				if (extra <= 263158640) {
					throw new IllegalStateException();
				}
				int i = actBuffer.readUnsignedByte((short) 5848);
				this.recolorFrom = new short[i];
				this.recolorTo = new short[i];
				for (int j = 0; j < i; j++) {
					if (extra <= 263158640) {
						while (true) {}
					}
					this.recolorFrom[j] = (short) actBuffer.readUnsignedShort((byte) -33);
					this.recolorTo[j] = (short) actBuffer.readUnsignedShort((byte) -35);
				}
			} else if (opcode == 41) {
				int i = actBuffer.readUnsignedByte((short) 18572);
				this.textureFrom = new short[i];
				this.textureTo = new short[i];
				for (int j = 0; j < i; j++) {
					if (extra <= 263158640) {
						return;
					}
					this.textureFrom[j] = (short) actBuffer.readUnsignedShort((byte) 12);
					this.textureTo[j] = (short) actBuffer.readUnsignedShort((byte) 26);
				}
			} else if (opcode >= 60) {
				if (extra <= 263158640) {
					while (true) {}
				}
				// Only opcodes 60 to 69 write a slot, at index opcode minus 60.
				if (opcode < 70) {
					if (extra <= 263158640) {
						while (true) {}
					}
					this.slotIds[opcode - 60] = actBuffer.readId((byte) 58);
				}
			}
		} catch (RuntimeException ex) {
			// Wraps failures from the buffer reads and slot writes with this method's label.
			throw ExceptionWrapper.wrapException(ex, "fj.e(" + ')');
		}
	}

	/**
	 * Same tag layout and field effects as readDataFirst.
	 */
	void readDataThird(Buffer actBuffer, int opcode) {
		if (opcode == 1) {
			actBuffer.readUnsignedByte((short) 25032);
		} else if (opcode == 2) {
			int i = actBuffer.readUnsignedByte((short) 6881);
			this.modelIds = new int[i];
			for (int k = 0; k < i; k++) {
				this.modelIds[k] = actBuffer.readId((byte) 22);
			}

		} else if (opcode != 3) {
			if (opcode == 40) {
				int i = actBuffer.readUnsignedByte((short) 25995);
				this.recolorFrom = new short[i];
				this.recolorTo = new short[i];
				for (int j = 0; j < i; j++) {
					this.recolorFrom[j] = (short) actBuffer.readUnsignedShort((byte) -8);
					this.recolorTo[j] = (short) actBuffer.readUnsignedShort((byte) 28);
				}

			} else if (opcode == 41) {
				int i = actBuffer.readUnsignedByte((short) 16159);
				this.textureFrom = new short[i];
				this.textureTo = new short[i];
				for (int j = 0; j < i; j++) {
					this.textureFrom[j] = (short) actBuffer.readUnsignedShort((byte) -60);
					this.textureTo[j] = (short) actBuffer.readUnsignedShort((byte) 55);
				}

			} else if (opcode >= 60 && opcode < 70) {
				this.slotIds[opcode - 60] = actBuffer.readId((byte) -61);
			}
		}
	}

	/**
	 * Same tag layout and field effects as readDataFirst.
	 */
	void readDataFourth(Buffer actBuffer, int opcode) {
		if (opcode == 1) {
			actBuffer.readUnsignedByte((short) 8305);
		} else if (opcode == 2) {
			int i = actBuffer.readUnsignedByte((short) 20929);
			this.modelIds = new int[i];
			for (int k = 0; k < i; k++) {
				this.modelIds[k] = actBuffer.readId((byte) -50);
			}

		} else if (opcode != 3) {
			if (opcode == 40) {
				int i = actBuffer.readUnsignedByte((short) 12583);
				this.recolorFrom = new short[i];
				this.recolorTo = new short[i];
				for (int j = 0; j < i; j++) {
					this.recolorFrom[j] = (short) actBuffer.readUnsignedShort((byte) 87);
					this.recolorTo[j] = (short) actBuffer.readUnsignedShort((byte) -3);
				}

			} else if (opcode == 41) {
				int i = actBuffer.readUnsignedByte((short) 15743);
				this.textureFrom = new short[i];
				this.textureTo = new short[i];
				for (int j = 0; j < i; j++) {
					this.textureFrom[j] = (short) actBuffer.readUnsignedShort((byte) 19);
					this.textureTo[j] = (short) actBuffer.readUnsignedShort((byte) -27);
				}

			} else if (opcode >= 60 && opcode < 70) {
				this.slotIds[opcode - 60] = actBuffer.readId((byte) -81);
			}
		}
	}

	/**
	 * True when each non-empty slot's file reports loaded; with all five slots at -1 it returns
	 * true without touching the store.
	 */
	public boolean areSlotsReady() {
		boolean allReady = true;
		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < 5; i++) {
				// The && skips empty slots, so ensureFileLoaded never receives -1.
				if (-1 != this.slotIds[i] && !this.cacheRef.indexStore.ensureFileLoaded(this.slotIds[i], 0,
						1444857675)) {
					allReady = false;
				}
			}
		}

		return allReady;
	}

	/**
	 * With no model ids this returns true, the same rule as isMeshReady.
	 */
	public boolean isModelsReady() {
		if (this.modelIds == null) {
			return true;
		}

		boolean allReady = true;

		// Every id is checked, even after one has failed.
		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				if (!this.cacheRef.indexStore.ensureFileLoaded(this.modelIds[i], 0,
						837949982)) {
					allReady = false;
				}
			}

		}
		return allReady;
	}

	/**
	 * Same check as isModelsReady; only the third argument to ensureFileLoaded differs.
	 */
	public boolean isAllModelsCached() {
		if (this.modelIds == null) {
			return true;
		}

		boolean allCached = true;

		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				if (!this.cacheRef.indexStore.ensureFileLoaded(this.modelIds[i], 0,
						-459713315)) {
					allCached = false;
				}
			}

		}
		return allCached;
	}

	/**
	 * Same check as isModelsReady with another third argument.
	 */
	public boolean isModelsQueued() {
		if (this.modelIds == null) {
			return true;
		}

		boolean allQueued = true;

		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				if (!this.cacheRef.indexStore.ensureFileLoaded(this.modelIds[i], 0,
						-691660116)) {
					allQueued = false;
				}
			}

		}
		return allQueued;
	}

	/**
	 * Slot counterpart of isMeshReady: it checks the five slot ids, skipping -1, under the store
	 * lock.
	 */
	public boolean isBaseMeshReady(int i) {
		try {
			boolean flag = true;
			synchronized (this.cacheRef.indexStore) {
				for (int j = 0; j < 5; j++) {
					if (i >= -961766707) {
						throw new IllegalStateException();
					}
					if (-1 != this.slotIds[j] && !cacheRef.indexStore.ensureFileLoaded(this.slotIds[j], 0,
							-666635647)) {
						if (i >= -961766707) {
							throw new IllegalStateException();
						}
						flag = false;
					}
				}

			}
			return flag;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"fj.v(" + ')');
		}
	}

	/**
	 * Same steps as buildMerged: pack the loaded slots, shift models below version 13, merge the
	 * first j, then recolor and retexture.
	 */
	public Model2 copyBaseMesh(int i) {
		try {
			Model2[] models = new Model2[5];
			int j = 0;
			synchronized (this.cacheRef.indexStore) {
				for (int slot = 0; slot < 5; slot++) {
					if (-1 != this.slotIds[slot]) {
						if (i <= -629153139) {
							while (true) {}
						}
						models[j++] = Model2.loadModelAlt3(cacheRef.indexStore, this.slotIds[slot], 0);
					}
				}
			}

			for (int index = 0; index < 5; index++) {
				if (i <= -629153139) {
					throw new IllegalStateException();
				}
				if (null != models[index]) {
					if (i <= -629153139) {
						while (true) {}
					}
					if (models[index].version < 13) {
						if (i <= -629153139) {
							while (true) {}
						}
						models[index].shiftCoordsAlt(2);
					}
				}
			}
			Model2 merged = new Model2(models, j);
			if (null != this.recolorFrom) {
				for (int index = 0; index < this.recolorFrom.length; index++) {
					merged.replaceFaceColor(this.recolorFrom[index], this.recolorTo[index]);
				}

			}
			if (null != this.textureFrom) {
				if (i <= -629153139) {
					throw new IllegalStateException();
				}
				for (int index = 0; index < this.textureFrom.length; index++) {
					if (i <= -629153139) {
						throw new IllegalStateException();
					}
					merged.replaceTextureColor(this.textureFrom[index], this.textureTo[index]);
				}

			}
			return merged;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"fj.a(" + ')');
		}

	}

	/**
	 * Same slot check as areSlotsReady; only the third argument to ensureFileLoaded differs.
	 */
	public boolean areSlotsCached() {
		boolean modelsCached = true;
		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != this.slotIds[i]
						&& !this.cacheRef.indexStore.ensureFileLoaded(this.slotIds[i], 0, -1368626667)) {
					modelsCached = false;
				}
			}
		}

		return modelsCached;
	}

	/**
	 * Same slot check again with another third argument.
	 */
	public boolean areSlotsLoaded() {
		boolean modelsLoaded = true;
		synchronized (this.cacheRef.indexStore) {
			for (int i = 0; i < 5; i++) {
				if (-1 != this.slotIds[i]
						&& !this.cacheRef.indexStore.ensureFileLoaded(this.slotIds[i], 0, -366965113)) {
					modelsLoaded = false;
				}
			}

		}

		return modelsLoaded;
	}

	/**
	 * Same steps as buildMerged with the same results for the same fields.
	 */
	public Model2 buildMergedAlt() {
		Model2[] models = new Model2[5];
		int loaded = 0;
		synchronized (cacheRef.indexStore) {
			for (int slot = 0; slot < 5; slot++) {
				if (-1 != slotIds[slot]) {

					models[loaded++] = Model2.loadModelAlt3(cacheRef.indexStore, slotIds[slot], 0);
				}
			}

		}

		for (int index = 0; index < 5; index++) {

			if (null != models[index] && models[index].version < 13) {

				models[index].shiftCoordsAlt(2);
			}
		}

		Model2 merged = new Model2(models, loaded);
		if (null != recolorFrom) {
			for (int index = 0; index < recolorFrom.length; index++) {

				merged.replaceFaceColor(recolorFrom[index], recolorTo[index]);
			}
		}

		if (null != textureFrom) {

			for (int index = 0; index < textureFrom.length; index++) {

				merged.replaceTextureColor(textureFrom[index], textureTo[index]);
			}

		}
		return merged;

	}

	/**
	 * One pop and one push with no net change to intStackPointer; the index must fall inside the
	 * array returned by getNameSortOrderChecked.
	 */
	static final void opArrayGet(ScriptState state, byte extra) {
		try {
			// replaces the top of the int stack with the value it indexes
			state.intStack[state.intStackPointer * -1511128099 - 1] = state.network.getNameSortOrderChecked(-1804883104)[state.intStack[-1511128099 * state.intStackPointer - 1]];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.yh(" + ')');
		}
	}

	/**
	 * Takes the secondary layer's frame when useSecondaryLayer is set and the primary one
	 * otherwise, then passes that frame's entry and store to popCoordinates.
	 */
	static final void runScriptMethod(ScriptState state, byte flag) {
		try {
			ScriptFrame currentFrame;
			if (state.useSecondaryLayer) {
				if (flag <= 1) {
					return;
				}
				currentFrame = state.secondaryLayer;
			} else {

				currentFrame = state.primaryLayer;
			}
			ScriptFrame targetFrame = currentFrame;
			SceneObjectSpawn.popCoordinates(targetFrame.entry, targetFrame.store, state, -307356953);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.iz(" + ')');
		}
	}

	/**
	 * Forwards errorCode and errorMessage to sendMessage, with 0 and empty strings for the other
	 * arguments.
	 */
	public static void reportError(int errorCode, String errorMessage, int severity) {
		try {
			SpriteFactory.sendMessage(errorCode, 0, "", "", "", errorMessage, (short) -25218);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					"fj.r(" + ')');
		}
	}

	/**
	 * Fills a TileGroup with the decoded definitions of every file in group worldId, or returns
	 * null when the archive reports the group invalid. A passed group keeps its own entries array
	 * and its already decoded entries, so calling again retries only the entries that are still
	 * null.
	 */
	public static TileGroup loadDefinition(int worldId, int[] mapRegion, TileGroup existingObjects,
			boolean isRealWorld, byte controlFlag) {
		try {
			if (!ObjectDefinition.archive.isGroupValid(worldId, (byte) 35)) {
				if (controlFlag >= 1) {
					while (true) {}
				}
				return null;
			}
			int objectCount = ObjectDefinition.archive.getFileCount(worldId, -1717515791);

			ObjectDefinition[] objects;
			// An empty group gets a zero-length array, even when existingObjects had entries.
			if (0 == objectCount) {
				if (controlFlag >= 1) {
					throw new IllegalStateException();
				}
				objects = new ObjectDefinition[0];
			} else if (null == existingObjects) {
				if (controlFlag >= 1) {
					while (true) {}
				}
				objects = new ObjectDefinition[objectCount];
			} else {
				objects = existingObjects.entries;
			}

			if (existingObjects == null) {
				if (controlFlag >= 1) {
					throw new IllegalStateException();
				}
				existingObjects = new TileGroup(isRealWorld, objects);
			} else {
				existingObjects.entries = objects;
				// readOnly is overwritten on each call with isRealWorld.
				existingObjects.readOnly = isRealWorld;
			}

			for (int objectIndex = 0; objectIndex < objectCount; objectIndex++) {
				if (controlFlag >= 1) {
					while (true) {}
				}
				if (null == existingObjects.entries[objectIndex]) {
					if (controlFlag >= 1) {
						while (true) {}
					}
					// A null result leaves the entry null, so a later call can fill it in.
					byte[] objectData = ObjectDefinition.archive.getFile(worldId, objectIndex, mapRegion, 553486361);
					if (objectData != null) {
						if (controlFlag >= 1) {
							throw new IllegalStateException();
						}
						ObjectDefinition objectDefinition = existingObjects.entries[objectIndex] = new ObjectDefinition();
						// Packs the group id above bit 16 and the file index below it. For
						// example, worldId 2 and index 5 give 131077 before the multiplication.
						objectDefinition.idHash = (objectIndex + (worldId << 16)) * 28840477;
						objectDefinition.decodeFull(new Buffer(objectData), -1518470990);
					}
				}
			}

			return existingObjects;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.a(" + ')');
		}
	}

	/**
	 * Reads an index from the int stack and writes the intValue of state.network.entries at that
	 * index, times a fixed constant, back to the int stack. The two pointer adjustments use
	 * constants of opposite sign.
	 */
	static final void opLoadField(ScriptState state, int value) {
		try {
			int address = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -14575563
					* state.network.entries[address].intValue;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "fj.yp(" + ')');
		}
	}
}
