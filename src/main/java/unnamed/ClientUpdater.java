package unnamed;

/**
 * Source of the running count that ArrayCache.packedCounter turns into fresh model-override hash
 * keys (SpriteLayers, Codec).
 */
public class ClientUpdater {

	/**
	 * Number of keys handed out so far, stored as count * 897728707; packedCounter advances it by
	 * one on every call.
	 */
	static int counter;

	/**
	 * Run right after client.flagDb is set (report sent, script op): the interfaces that show the
	 * flag are drawn again on the next frame (judgement: nothing kept shows more listeners).
	 */
	static void resetAll(int guard) {
		// This only sets the flag; the redraw happens on the next frame, not here.
		client.redrawAll = true;
	}
}
