package unnamed;

/**
 * Holder of the shared audio channel instance, dropped by MiscHelper.clearCache with the other
 * cached state on a client reset (judgement: the kept code shows only that reset).
 */
public class AudioChannel2 {

	/**
	 * Null after a reset until a new channel is stored.
	 */
	static AudioChannel cachedInstance;
}
