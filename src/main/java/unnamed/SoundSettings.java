package unnamed;

/**
 * The sound source the client's sound settings apply to, set by PropertyReader.setSoundSource
 * (judgement: the kept code shows no reader of it).
 */
public class SoundSettings {

	/**
	 * Static and shared by the whole client; null until it is set.
	 */
	static AudioSource source;
}
