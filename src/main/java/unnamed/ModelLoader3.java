/*
 * Serves tile sprite data through TileSampler by combining two sources. The constructor decodes a
 * table of SpriteEntry records from one archive. The sampling methods parse ImageLayerSet data on
 * demand from a second archive, keyed by the same tile index. Every sample and query method goes
 * through getModel, which checks the shared ModelCache before reading and parsing group data.
 * Rendering calls pass the third archive and this loader to the layer set, along with the blended
 * flag of the matching entry, so the entry table must be filled before any sampling. The static
 * helpers at the end work on script stacks and client-wide state and touch no instance fields.
 */
package unnamed;

public class ModelLoader3 implements TileSampler
{

	// Stored encoded; multiply by 967857383 to get the real count.
	int count;
	/**
	 * Source of per-index layer set data, read by getModel and loadModel when the cache misses.
	 */
	Archive archive;
	/**
	 * Not read directly here; it is passed to every render and isLoaded call on a layer set.
	 */
	Archive index;
	/**
	 * One slot for each decoded count; slots stay null where the presence column held anything but
	 * 1.
	 */
	SpriteEntry[] entries;
	/**
	 * Shared by getModel and loadModel, so a layer set parsed by either is returned by both.
	 */
	ModelCache cache;
	static Thread loaderThread;

	
	@Override
	public int[] sampleBase(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		// Precondition: tileIndex must have group data and a non-null entry, since both the
		// returned model and the entry are dereferenced without checks.
		return this.getModel(tileIndex, 961105304).renderArgb(this.index, this, scale, x, y, unk, this.entries[tileIndex].blended, (byte)-25);
	}

	
	@Override
	public int[] sampleTop(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		return this.getModel(tileIndex, 961105304).renderArgb(this.index, this, scale, x, y, unk, this.entries[tileIndex].blended, (byte)-93);
	}

	
	@Override
	public float[] sampleCorner(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		// scale and unk are not used; only the position and the entry's blended flag reach the
		// float render.
		return this.getModel(tileIndex, 961105304).renderFloatsWithRows(this.index, this, x, y, this.entries[tileIndex].blended, (byte)0);
	}

	
	@Override
	public int[] sampleFront(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		// Unlike sampleBase, the unk flag is not forwarded to this ARGB-with-alpha render.
		return this.getModel(tileIndex, 961105304).renderArgbAlpha(this.index, this, scale, x, y, this.entries[tileIndex].blended, 541587965);
	}

	
	@Override
	public float[] sampleVertices(int tileIndex, float scale, int x, int y, boolean unk, byte blended) 
	{
		try {
			return this.getModel(tileIndex, 961105304).renderFloatsWithRows(this.index, this, x, y, this.entries[tileIndex].blended, (byte)0);
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through ExceptionWrapper, tagged with a fixed
			// method label.
			throw ExceptionWrapper.wrapException(ex, "kg.v(" + ')');
		}
	}

	
	@Override
	public int[] sampleQuad(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		return this.getModel(tileIndex, 961105304).renderArgbAlpha(this.index, this, scale, x, y, this.entries[tileIndex].blended, 1603188109);
	}

	
	@Override
	public int[] sampleOverlay(int tileIndex, float scale, int x, int y, boolean unk, int tintValue) 
	{
		try {
			return this.getModel(tileIndex, 961105304).renderArgbAlpha(this.index, this, scale, x, y, this.entries[tileIndex].blended, 1006364422);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.o(" + ')');
		}
	}

	
	@Override
	public int[] sampleUnder(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		return this.getModel(tileIndex, 961105304).renderArgbAlpha(this.index, this, scale, x, y, this.entries[tileIndex].blended, -395849322);
	}

	
	@Override
	public float[] sampleInterp(int tileIndex, float interpFactor, int x, int y, boolean unk) 
	{
		// interpFactor is not used; this returns the same float render as sampleCorner.
		return this.getModel(tileIndex, 961105304).renderFloatsWithRows(this.index, this, x, y, this.entries[tileIndex].blended, (byte)0);
	}

	
	@Override
	public int[] sampleKernel(int tileIndex, float scale, int x, int y, boolean unk) 
	{
		return this.getModel(tileIndex, 961105304).renderArgb(this.index, this, scale, x, y, unk, this.entries[tileIndex].blended, (byte)-1);
	}
	
	
	
	
	/**
	 * Reads the entry table from the first file of the tile definition archive.
	 * Each property is stored as its own column over all entries.
	 */
	public ModelLoader3(Archive tileDefArchive, Archive modelDefArchive, Archive index) {
		try {
			this.cache = new ModelCache(256);
			this.archive = modelDefArchive;
			this.index = index;
			// The whole table comes from one raw buffer that is read sequentially, so each column
			// below must be read in exactly this order.
			Buffer stream = new Buffer(tileDefArchive.readFileRaw(0, 0, (short) -10039));
			this.count = stream.readCount((byte)-4) * 554270423;
			// The array is sized by the decoded value, while count itself stays in stored form.
			this.entries = new SpriteEntry[this.count * 967857383];

			int i;
			for (i = 0; i < this.count * 967857383; ++i) {
				// Presence column: one flag per index, and only a flag of 1 creates an entry.
				// Every later column skips null slots, so it holds one value per present entry.
				// Example: count 3 with flags 1, 0, 1 creates entries 0 and 2, and each later
				// column then supplies two values.
				if (stream.readFlag((short)9540) == 1) {
					this.entries[i] = new SpriteEntry();
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null !=  this.entries[i]) {
					// Inverted sense: inverted is set when the flag is 0, unlike the other flag
					// columns, which test for 1.
					this.entries[i].inverted = stream.readFlag((short)18053) == 0;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].visible = stream.readFlag((short)20395) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].repeat = stream.readFlag((short)11714) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					this.entries[i].brightness = stream.readValue(1340539103);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].blendWeight = stream.readValue(1891667794);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].sprite_id = stream.readValue(-1758726507);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					this.entries[i].sprite_v_r = stream.readValue(-1675227238);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					// The cast to short keeps only the low 16 bits of the value read.
					this.entries[i].tint_r = (short) stream.readCount((byte)4);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].speed = stream.readValue(1660431080);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].speed_y = stream.readValue(1397900885);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].sprite_m = stream.readFlag((short)1198) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].blended= stream.readFlag((short)3933) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].clip_x = stream.readValue(-162226691);
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					this.entries[i].u_clip = stream.readFlag((short)21285) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					this.entries[i].cache_clip = stream.readFlag((short)4433) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (this.entries[i] != null) {
					this.entries[i].depth_clip = stream.readFlag((short)20781) == 1;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					// Kept in stored form, scaled by a constant in the same way as count.
					this.entries[i].render = stream.readFlag((short)7391) * -1182300409;
				}
			}

			for (i = 0; i < 967857383 * this.count; ++i) {
				if (null != this.entries[i]) {
					// Read with readIndex rather than readFlag or readValue, and stored scaled.
					this.entries[i].frame_index = stream.readIndex(2006795802) * -1953489035;
				}
			}

			for (i = 0; i < this.count * 967857383; ++i) {
				if (null != this.entries[i]) {
					this.entries[i].format = stream.readFlag((short)22831) * 758669429;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.<init>(" + ')');
		}
	}
	
	
	
	@Override
	public boolean isInside(int tileIndex, int height) {
		try {
			// Returns true only when the layer set exists and isLoaded reports it ready; a missing
			// model yields false.
			ImageLayerSet model = this.getModel(tileIndex, 961105304);
			if (null != model) {
				if (height == 1800097823) {
					while (true) {
		
					}
				}
		
				if (model.isLoaded(this.index, this, -78894681)) {
					if (height == 1800097823) {
						throw new IllegalStateException();
					}
		
					return true;
				}
			}
		
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.e(" + ')');
		}
	}

	@Override
	public boolean isBlockedAt(int tileIndex) {
		ImageLayerSet model = this.getModel(tileIndex, 961105304);
		// The result depends only on whether the layer set exists and isLoaded is true; no entry
		// field is consulted. isSolid below performs the same check.
		return null != model && model.isLoaded(this.index, this, 973871994);
	}
	
	@Override
	public boolean isSolid(int tileIndex) {
		ImageLayerSet model = this.getModel(tileIndex, 961105304);
		return null != model && model.isLoaded(this.index, this, -555930437);
	}

	
	@Override
	public void invalidateCache(int guard) {}

	
	@Override
	public int getDepth(byte code) {
		try {
			// Returns the decoded entry count; the code argument does not affect the result.
			return this.count * 967857383;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.h(" + ')');
		}
	}

	/**
	 * Cache first. On a miss it reads group data, parses it into an ImageLayerSet and stores it.
	 * When the archive returns null, nothing is cached, so that id is read from the archive again
	 * on each later call.
	 */
	ImageLayerSet getModel(int modelId, int code) {
		try {
			ModelEntry cachedEntry = this.cache.getEntry(modelId);
			if (cachedEntry != null) {
				if (code != 961105304) {
					throw new IllegalStateException();
				} else {
					return (ImageLayerSet)cachedEntry;
				}
			} else {
				byte[] data = this.archive.getGroupData(modelId, 452606848);
				if (null == data) {
					if(code != 961105304) {
						throw new IllegalStateException();
					}
					return null;
				} else {
					ImageLayerSet defBase = new ImageLayerSet(new Buffer(data));
					// Cached under modelId, so later calls with the same id skip parsing.
					this.cache.putEntry(defBase, modelId);
					return defBase;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.p(" + ')');
		}
	}

	
	
	@Override
	public int[] rasterizeRow(int tileIndex, float factor, int x, int y, boolean hovered, int textureId) {
		try {
			ImageLayerSet def = this.getModel(tileIndex, 961105304);
			// Same path as sampleBase with a different trailing argument; textureId is not used.
			return def.renderArgb(this.index, this, factor, x, y, hovered, this.entries[tileIndex].blended, (byte)-43);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.r(" + ')');
		}
	}

	
	@Override
	public SpriteEntry getTileAt(int level, int code) {
		try {
			// level is used directly as the entry index. Absent entries return null, and an index
			// outside the array raises an exception that is wrapped here.
			return this.entries[level];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.a(" + ')');
		}
	}

	
	@Override
	public int getSize() {
		return this.count * 967857383;
	}

	
	@Override
	public void reset()
	{
		
	}


	@Override
	public SpriteEntry getTileByIndex(int id) {
		// Same lookup as getTileAt, but without the exception wrapping.
		return this.entries[id];
	}
	
	
	/**
	 * Same cache-then-archive path as getModel, without its code argument or wrapping. Results
	 * share the same cache, so the two methods return the same object for an id.
	 */
	ImageLayerSet loadModel(int modelId) {
		ModelEntry cachedEntry = this.cache.getEntry(modelId);
		if (cachedEntry != null) {
			return (ImageLayerSet) cachedEntry;
		} else {
			byte[] data = this.archive.getGroupData(modelId, 236607173);
			if (null == data) {
				return null;
			} else {
				ImageLayerSet model = new ImageLayerSet(new Buffer(data));
				this.cache.putEntry(model, modelId);
				return model;
			}
		}
	}
	
	public static int parseDecimal(CharSequence seq, int offset) {
		try {
			// offset is not used; the whole sequence is parsed in base 10.
			return ClientUtils.parseRadix(seq, 10, true, (byte) 68);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.v(" + ')');
		}
	}
	
	
	static final void pushValue(ScriptState state, int code) {
		try {
			// Adjusts the stored int stack pointer, then writes the state value into the slot just
			// below the pointer's scaled position.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = MarkupText.getState(550911664).getValue((byte)-95);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.ahl(" + ')');
		}
	}
		  
	
    static final void pushItemField(ScriptState state, int code) {
        try {
           // Moves the int stack pointer in the opposite direction to the adjustment in pushValue
           // and reads the slot there as a definition id.
           int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
           // Advances the object stack pointer and stores the definition's textValue in the string
           // slot just below it.
           state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = ClientUtil.renderer.getDefinition(id, (short)255).textValue;
        } catch (RuntimeException ex) {
           throw ExceptionWrapper.wrapException(ex, "kg.abb(" + ')');
        }
     }
      
      
	static final void pushIsTypeTwo(ScriptState state, int code) {
		try {
			int regionIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int type = client.loadedRegions[regionIndex].getType(2040511806);
			int[] stack = state.intStack;
			// Undoes the earlier adjustment by the same constant, so the int stack pointer ends
			// where it started.
			int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int result;
			// The result is 1 only when the region's type equals 2; any other type gives 0.
			if (2 == type) {
				if (code == 1060407313) {
					return;
				}
		
				result = 1;
			} else {
				result = 0;
			}
		
			stack[slot] = result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.zo(" + ')');
		}
	}
	
	static void releaseState(int code) {
		try {
			// Does nothing when no target is pending.
			if (null != EffectManager.pendingTarget) {
				if (code >= -242363703) {
					while (true) {
					}
				}
		
				EffectManager.pendingTarget = null;
				// After the pending target is cleared, the filter sync runs with a value of 256.
				ThresholdChannelFilter.sync(256, 2113662189);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "kg.c(" + ')');
		}
	}
}
