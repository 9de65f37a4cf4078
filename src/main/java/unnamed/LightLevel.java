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
}
