package unnamed;

/**
 * Holds sound output 0, the output that plays the music mixer.
 */
public class SfxState {
	/**
	 * Null until sound output 0 is set up; music plays through it.
	 */
	static SampleRateConfig mixer;
}
