package unnamed;

/**
 * The output side a Synthesizer builds for itself (and rebuilds on reset): it ties the synthesizer
 * to the RenderState host its VoiceChannels were made for.
 */
public class SynthesizerRenderer {

	final RenderState host;
	final Synthesizer synthesizer;

	/**
	 * Both references are fixed. A reset makes a new renderer rather than changing these.
	 */
	SynthesizerRenderer(RenderState host, Synthesizer synthesizer) {
		this.host = host;
		this.synthesizer = synthesizer;
	}
}
