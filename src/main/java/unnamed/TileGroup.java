/*
 * Holds a table of ObjectDefinition entries addressed by packed int keys, plus a lazily made copy
 * that, once it exists, takes the place of the original in getEntries and getEntriesView. Static
 * helpers clear definition caches, push or set entry fields through script state, and reset client
 * state.
 */
package unnamed;

public class TileGroup {
	
	public ObjectDefinition[] entries;
	
	ObjectDefinition[] entriesCopy;
	
	public boolean readOnly;
	
	public static Clock sharedInstance;
	
	public ObjectDefinition getEntry(int key, int check) {
		try {
			// Multiplication binds before >>>, so the key's high 16 bits are compared with the
			// high 16 bits of the product of entries[0].idHash and 1933656117. Example: if that
			// product is 0x00070000, key 0x00070003 returns entries[3] and key 0x00080003 throws.
			// An empty table, or a low part past the end, throws an index error instead.
			if (key >>> 16 != 1933656117 * this.entries[0].idHash >>> 16) {
				if (check == -1721981316)
					throw new IllegalStateException();
				throw new IllegalArgumentException();
			} 
			return this.entries[key & 0xFFFF];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.r(" + ')');
		} 
	}
	
	/** getEntry under the name the script table lookups use. */
	public ObjectDefinition lookupEntry(int key, int check) {
		return getEntry(key, check);
	}

	TileGroup(boolean readOnly, ObjectDefinition[] entries) {
		try {
			this.entries = entries;
			this.readOnly = readOnly;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.<init>(" + ')');
		} 
	}
	
	public ObjectDefinition[] ensureCopy(int salt) {
		try {
			// The first call makes a shallow copy and every later call returns that same array.
			// Replacing its slots leaves entries untouched, but the ObjectDefinition objects
			// themselves are shared. copyEntries behaves the same way.
			if (this.entriesCopy == null) {
				this.entriesCopy = new ObjectDefinition[this.entries.length];
				System.arraycopy(this.entries, 0, this.entriesCopy, 0, this.entries.length);
			} 
			return this.entriesCopy;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.e(" + ')');
		} 
	}
	
	public ObjectDefinition[] getEntriesView(int salt) {
		try {
			ObjectDefinition[] view;
			if (null == this.entriesCopy) {
				if (salt != -1395092894)
					throw new IllegalStateException(); 
				view = this.entries;
			} else {
				view = this.entriesCopy;
			}
			return view;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.h(" + ')');
		} 
	}
	
	
	public ObjectDefinition[] getEntries() {
		
		// Returns the original array until ensureCopy or copyEntries has run, and the copy from
		// then on.
		return null == this.entriesCopy ? this.entries : this.entriesCopy;
	}

	public ObjectDefinition[] copyEntries() {
		if (this.entriesCopy == null) {
			this.entriesCopy = new ObjectDefinition[this.entries.length];
			System.arraycopy(this.entries, 0, this.entriesCopy, 0, this.entries.length);
		} 
		return this.entriesCopy;
	} public ObjectDefinition getEntryChecked(int key) {
		if (key >>> 16 != 1933656117 * this.entries[0].idHash >>> 16)
			throw new IllegalArgumentException(); 
		return this.entries[key & 0xFFFF];
	}

	public static void resetCaches(byte salt) {
		try {
			// If any clear throws, the caches after it stay uncleared.
			ObjectDefinition.modelCache.clearTable(1148925631);
			ObjectDefinition.defCache.clearTable(1148925631);
			ObjectDefinition.groupCache.clearTable(1148925631);
			ObjectDefinition.lookupCacheX.clearTable(1148925631);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.g(" + ')');
		} 
	}

	static final void pushEntryValue(ScriptState state, int salt) {
		try {
			ScriptFrame s;
			if (state.useSecondaryLayer) {
				if (salt <= -1729855681)
					return;
				s = state.secondaryLayer;
			} else {
				s = state.primaryLayer;
			}
			ObjectDefinition c = s.entry;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1207216985 * c.posX;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.pv(" + ')');
		} 
	}

	static final void resetClientState(ScriptState state, int salt) {
		try {
			// Resets in a fixed order: shape settings, then the world, then the Timer message, and
			// only after those does it turn chat off.
			ShapeEntry.resetSettings(true, -2053187531);
			client.world.reset(1965422169);
			Timer.sendMessage(-486920959);
			client.chatEnabled = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.anh(" + ')');
		} 
	}

	public static AccessChecker getSharedInstance(int salt) {
		try {
			// A missing handler throws IllegalStateException, which is rethrown wrapped, rather
			// than returning null.
			if (null == SpriteDrawer.handler)
				throw new IllegalStateException(""); 
			return SpriteDrawer.handler;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.e(" + ')');
		} 
	}

	static final void initEntity(ObjectDefinition entity, TileGroup group, ScriptState state, int salt) {
		try {
			// The model fields and frameIndex are set first. Only an entry whose idKey times
			// -1252490165 equals -1, in a group that is not readOnly, can reach openInterface.
			entity.modelType = 1702466639;
			entity.modelId = client.localPlayerIndex * -970248111;
			entity.frameIndex = 0;
			if (-1 == -1252490165 * entity.idKey && !group.readOnly) {
				if (salt >= -2091014593) {
					while (true) {
					}
				}
				Definition.openInterface(entity.idHash * 1933656117, -134102267);
			} 
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ey.hl(" + ')');
		} 
	}

}
