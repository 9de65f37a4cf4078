package unnamed;

/**
 * The per-frame step of the scene, run after the camera is placed and before the scene is drawn:
 * every light of the scene takes the level its waveform gives at the current client tick
 * (judgement: nothing else in the kept code advances the lights, and nothing shows more work
 * done at this point of the frame). The guard is not read.
 */
public class SceneUpdater {

	static void update(int guard) {
		Actor2 scene = client.world.getScene(guard);
		// A missing scene, or one with no lights, leaves the frame untouched.
		if (scene == null || scene.oscillators == null)
			return;
		// Decoded once, so every light reads the same tick this frame.
		int tick = -1428707635 * client.tickCounter;
		for (int index = 0; index < scene.oscillators.length; ++index)
			scene.oscillators[index].refreshLevel(tick, false);
	}
}
