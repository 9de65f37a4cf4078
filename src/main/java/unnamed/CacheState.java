package unnamed;

/**
 * Shared state of the music loading: the loader of the instrument patches built for the pending
 * track, the load progress and the name of the operating system.
 */
public class CacheState {

	/**
	 * Built on the first load attempt of a track and dropped once the track is playing or its
	 * load is abandoned.
	 */
	static ModelLoader4 pendingLoader;

	/**
	 * Loading progress in percent, stored as value * -1901136509.
	 */
	static int progress;

	/**
	 * Lower-case name of the operating system.
	 */
	static String osName = System.getProperty("os.name").toLowerCase();

	/**
	 * Reads one requirement: a mode byte and the body that mode selects. It is the same read as
	 * ScriptOps2.selectHandler.
	 */
	static RequirementCheck readRequirementSet(Buffer buffer, int guard) {
		// The guard is not read. This only forwards, so both names read the same bytes.
		return ScriptOps2.selectHandler(buffer);
	}
}
