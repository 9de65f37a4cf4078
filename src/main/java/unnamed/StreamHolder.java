package unnamed;

import java.io.Closeable;

/**
 * One icon group of the region index that MapRegionLoader reads: its icons, and whether the
 * group is shuffled when its locations are asked for. Also holds the shared stream that
 * ClientUtils.closeStream closes.
 */
public class StreamHolder {

	/**
	 * The open stream, or null; ClientUtils.closeStream closes it and clears the reference.
	 */
	static Closeable stream;

	/**
	 * Whether the items are handed out in shuffled order (the anchor icon, if any, stays first).
	 */
	final boolean enabled;

	final MapIcon[] items;

	/**
	 * Keeps the caller's array rather than a copy, so later changes to it show here.
	 */
	StreamHolder(boolean enabled, MapIcon[] items) {
		this.enabled = enabled;
		this.items = items;
	}
}
