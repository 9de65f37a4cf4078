package unnamed;

/**
 * Budgets of the particle system, one per particle detail level (GameState.hashSeed, 0 to 2). An
 * emitter stops emitting while the particles of the last tick exceed its level's budget. The kept
 * code shows no budgets: each level doubles the one below, and the highest stays under the 8191
 * particles World's triangle arrays take per batch (judgement).
 */
public class Tables {

	/**
	 * Indexed by detail level 0 to 2, so a fourth level would need a fourth entry.
	 */
	static final int[] particleLimits = { 2048, 4096, 8191 };

	/**
	 * The menu option a left click acts on (the tail of the option list), the twin of
	 * AudioChannel.getCurrentScene, which gives the option before it.
	 */
	static PacketRequest getCurrentSession(byte guard) {
		// Returns whatever VorbisDecoder.registry holds at the moment of the call.
		return VorbisDecoder.registry;
	}

	/**
	 * Static holder only; construction throws.
	 */
	Tables() throws Throwable {
		throw new Error();
	}
}
