package unnamed;

/**
 * Holds sound output 1, the output that plays the mixer of sound effects.
 */
public class MusicState {
	/**
	 * One static output shared by the whole client; it holds the sound-effect mixer.
	 */
	static SampleRateConfig mixer;
}
