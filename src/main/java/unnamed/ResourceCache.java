/*
 * Caches Model objects by id in one hash table and fills misses from the model-index group of a
 * single archive, which the constructor preloads. Lookup and insert are separate synchronized
 * blocks on the table, with the archive read under the archive's own lock in between, so two
 * threads missing on one id can each decode a model. Clearing, flushing and trimming each run
 * under the table lock.
 */
package unnamed;

public class ResourceCache {

	final Archive archive;
	final HashTable table;
	public static String[] entryNames;

	/**
	 * Same flushInactive call as clear, but wrapped.
	 */
	public void clearAll(int timestamp)
	{
		try
		{
			synchronized(this.table)
			{
				this.table.flushInactive(1095005445);
			}

		}
		catch(RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "uc.o(" + ')');
		}
	}

	/**
	 * Returns the cached model, or reads, decodes and caches it; a missing file still caches an
	 * empty Model.
	 */
	public Model getModel(int model, int seq) {
		try {
			byte[] modelData = null;
			
			Model modelObj;
			synchronized (table) {
				modelObj = (Model) table.getByKey(model);
			}
			
			if (null != modelObj) {
				if (seq != 613781970) {
					while (true) {
					}
				}
				
				return modelObj;
			}
			synchronized (archive) {
				// The group comes from ArchiveIndex.modelIndex and the model id is the file within
				// it; definitions instead derive both from the id.
				modelData = archive.getFile(ArchiveIndex.modelIndex.id * 422155037, model, (short) -6095);
			}
			
			modelObj = new Model();
			if (null != modelData) {
				if (seq != 613781970) {
					throw new IllegalStateException();
				}
				
				modelObj.decode(new Buffer(modelData), (byte) -1);
			}
			
			synchronized (table) {
				table.put(modelObj, model);
			}
			
			return modelObj;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.h(" + ')');
		}
	}

	public void reset() {
		synchronized (table) {
			table.clearTable(1148925631);
		}
	}

	public void clear(int guard) {
		synchronized (this.table) {
			this.table.flushInactive(1095005445);
		}
	}

	/**
	 * trimExpired keyed by model; evict does the same without wrapping.
	 */
	public void evictModel(int model, byte dummy) {
		try {
			synchronized (this.table) {
				this.table.trimExpired(model, -772046195);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.r(" + ')');
		}
	}

	/**
	 * getModel without the seq checks and the wrapping.
	 */
	public Model loadModel(int model) {
		byte[] modelData = null;
		
		Model modelObj;
		synchronized (table) {
			modelObj = (Model) table.getByKey(model);
		}
		
		if (null != modelObj) {
			return modelObj;
		}
		synchronized (archive) {
			modelData = archive.getFile(ArchiveIndex.modelIndex.id * 422155037, model, (short) -5008);
		}
		
		modelObj = new Model();
		if (null != modelData) {
			modelObj.decode(new Buffer(modelData), (byte) -1);
		}
		
		synchronized (table) {
			table.put(modelObj, model);
		}
		
		return modelObj;
	}

	public void resetTable() {
		synchronized (table) {
			table.clearTable(1148925631);
		}
	}

	/**
	 * Empties the whole table, the same as reset.
	 */
	public void resetEntry(int model) {
		try {
			synchronized (this.table) {
				this.table.clearTable(1148925631);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.e(" + ')');
		}
	}

	public void evict(int model) {
		synchronized (table) {
			table.trimExpired(model, 1667161101);
		}
	}

	/**
	 * buffer must be non-null, since its model group is loaded at once.
	 */
	public ResourceCache(LoadMode face, ClientConfig config, Archive buffer) {
		try {
			this.table = new HashTable(64);
			this.archive = buffer;
			this.archive.loadGroup(422155037 * ArchiveIndex.modelIndex.id, -1039490455);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.<init>(" + ')');
		}
	}

	/**
	 * The rotation's bit in the high nibble (16..128) for shapes CODE_1 and CODE_3, otherwise in the
	 * low nibble (1..8), as LocEntity.pickBitMask; rotation & 3 keeps the index in 0..3, so
	 * rotation 5 uses entry 1.
	 */
	static int selectTable(int shape, int rotation, int slot) {
		try {
			if (-705657309 * Viewport2.CODE_1.code != shape) {
				if (slot != -676917291) {
					while (true) {
					}
				}
				
			if (Viewport2.CODE_3.code * -705657309 != shape) return LocEntity.bitMasks[rotation & 3];	
				if (slot != -676917291) throw new IllegalStateException();
				}

			// Reached for both CODE_1 and CODE_3: shape CODE_1 with rotation 2 returns
			// altBitMasks[2].
			return LocEntity.altBitMasks[rotation & 3];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.bb(" + ')');
		}
	}

	public static void openRequest(Archive buffer, int x, int flippedY, int sx, boolean flag, MixerState sy, byte dummy) {
		try {
			ClientState.renderRegion(buffer, x, flippedY, sx, flag);
			// Stored only if renderRegion returns normally.
			Helpers.fileCache = sy;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "uc.r(" + ')');
		}
	}
	
}
