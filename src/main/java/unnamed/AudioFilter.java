package unnamed;

/**
 * A filter stage of the Synthesizer, one for its primary and one for its secondary channels. The
 * kept code only makes the two stages; nothing reads or sets them yet.
 */
public class AudioFilter {

	AudioFilter() {
	}
}
