package unnamed;

/**
 * The music code's step after handing a track to the mixer: ModelLoader3.releaseState, which
 * drops EffectManager's pending fade target and puts the fade back to full.
 */
public class ThreadRefs {

	static void flush(int guard) {
		// Only a hand-off: guard reaches releaseState unchanged.
		ModelLoader3.releaseState(guard);
	}
}
