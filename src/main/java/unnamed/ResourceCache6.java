/*
 * Caches decoded CachedResource objects by integer id in a HashTable built with 64, reading raw
 * bytes from an Archive group derived from Encoding.registry.id on a miss. loadResource and fetch
 * check the table, read and decode on a miss, then put the result; every table access, the
 * clearing and trimming methods included, holds the table's monitor. The static helpers resolve a
 * linked object definition, hash lattice coordinates to a byte of noise and call
 * BrowserLauncher.open.
 */
package unnamed;

public class ResourceCache6
{

	static int instanceCount;
	final HashTable	store;
	final Archive	loader;

	public void clearCache(int guard)
	{
		try
		{
			synchronized (this.store)
			{
				this.store.flushInactive(1095005445);
			}
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.o(").append(')').toString());
		}
	}

	public CachedResource loadResource(int id, int guard)
	{
		try
		{
			CachedResource cached;
			// Only the table lookup and put are locked; the read and decode run outside the lock
			// so other threads' lookups don't wait on them.
			synchronized (this.store)
			{
				cached = (CachedResource) this.store.getByKey(id);
			}
			if (cached != null)
			{
				if (guard != -748564112)
				{
					while (true)
					{
					}
				}
				else
				{
					return cached;
				}
			}
			else
			{
				byte[] data = this.loader.readFileRaw(422155037 * Encoding.registry.id, id, (short) 11806);
				CachedResource r = new CachedResource();
				// A missing file still yields an empty CachedResource that is cached, so later
				// calls for that id return it without reading again.
				if (null != data)
				{
					if (guard != -748564112)
					{
						throw new IllegalStateException();
					}
					r.decodeLoop(new Buffer(data), 65280);
				}
				synchronized (this.store)
				{
					this.store.put(r, id);
				}
				return r;
			}
		} catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.h(").append(')').toString());
		}
	}

	public ResourceCache6(LoadMode mode, ClientConfig config, Archive loader) {
		try {
			this.store = new HashTable(64);
			this.loader = loader;
			// loader may be null here, in which case the file-count query is skipped.
			if (this.loader != null) this.loader.getFileCount(422155037 * Encoding.registry.id, -1062223256);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.<init>(").append(')').toString());
		}
	}

	public void remove(int id, byte guard) {
		try {
			synchronized (this.store) {
				this.store.trimExpired(id, -534738515);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.r(").append(')').toString());
		}
	}

	public void purge(short guard) {
		try {
			synchronized (this.store) {
				this.store.clearTable(1148925631);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.e(").append(')').toString());
		}
	}

	/**
	 * Same lookup, load and store path as loadResource, without the exception wrapping.
	 */
	public CachedResource fetch(int id) {
		CachedResource cached;
		synchronized (this.store) {
			cached = (CachedResource) this.store.getByKey(id);
		}
		if (cached != null) return cached;
		byte[] data = this.loader.readFileRaw(422155037 * Encoding.registry.id, id, (short) 17740);
		CachedResource r = new CachedResource();
		if (null != data) r.decodeLoop(new Buffer(data), 65280);
		synchronized (this.store) {
			this.store.put(r, id);
		}
		return r;
	}

	/**
	 * release, trim, compact and evict each make the same clearTable call as purge.
	 */
	public void release() {
		synchronized (this.store) {
			this.store.clearTable(1148925631);
		}
	}

	public void trim() {
		synchronized (this.store) {
			this.store.clearTable(1148925631);
		}
	}

	public void compact() {
		synchronized (this.store) {
			this.store.clearTable(1148925631);
		}
	}

	public void evict() {
		synchronized (this.store) {
			this.store.clearTable(1148925631);
		}
	}

	/**
	 * Same trimExpired call as remove, under the same lock.
	 */
	public void delete(int id) {
		synchronized (this.store) {
			this.store.trimExpired(id, -804097728);
		}
	}

	/**
	 * Same flushInactive call as clearCache.
	 */
	public void reset() {
		synchronized (this.store) {
			this.store.flushInactive(1095005445);
		}
	}

	static ObjectDefinition resolveLinked(ObjectDefinition definition, int guard)
	{
		try
		{
			// Falls back to the definition's parent only when resolveEndpoint returns null, so the
			// result can still be null if parent is.
			ObjectDefinition resolved = client.resolveEndpoint(definition);
			if (resolved == null)
			{
				resolved = definition.parent;
			}
			return resolved;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.lz(").append(')').toString());
		}
	}

	static final int noiseHash(int x, int y, int seed)
	{
		try
		{
			// x=0, y=0 gives hash 0, then (0 + 1376312589) >> 19 = 2625, and 2625 & 255 = 65;
			// masking with Integer.MAX_VALUE before the shift keeps the shifted value
			// non-negative.
			int hash = y * 57 + x;
			hash = hash << 13 ^ hash;
			int noise = (hash * (hash * hash * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE) >> 19;
			return noise & 255;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.d(").append(')').toString());
		}
	}

	static boolean checkOpenJs(String value, int mode, byte guard)
	{
		try
		{
			// Returns whatever BrowserLauncher.open reports for the value and mode with the fixed
			// "openjs" argument.
			return BrowserLauncher.open(value, mode, "openjs", 1961664719);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("tt.r(").append(')').toString());
		}
	}

	public void clear(short guard) {
		// Delegates to purge, so the table is cleared under the same lock.
		this.purge(guard);
	}

	/**
	 * Ages the cached resources with maxAge, as remove.
	 */
	public void reset(int maxAge, byte guard) {
		this.remove(maxAge, guard);
	}
}
