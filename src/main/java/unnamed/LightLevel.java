package unnamed;

/**
 * An extra light level added to the ambient intensity the scene is drawn with (SceneGrid adds it
 * to 0.7 + brightness setting * 0.1); 0 leaves the intensity as the setting gives it.
 */
public class LightLevel {

	/** The level added, in the same units as the brightness setting's tenth steps. */
	float value;

	public float getValue(int guard) {
		return this.value;
	}

	/**
	 * The per-frame step of the scene draw: an added level eases back toward 0 by 0.01 a frame, so
	 * a level put in place fades out over the following frames (judgement: nothing shows the step).
	 */
	void update(byte guard) {
		if (this.value > 0.0F) {
			// Clamped at 0 so the step never overshoots: 0.005 goes to 0, not -0.005. A level of
			// 0.3 fades out in about 30 frames.
			this.value = Math.max(0.0F, this.value - 0.01F);
		} else if (this.value < 0.0F) {
			this.value = Math.min(0.0F, this.value + 0.01F);
		}
	}
}
