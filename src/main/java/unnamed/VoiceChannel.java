package unnamed;

/**
 * One of the Synthesizer's seven primary or seven secondary channels, made for the synthesizer's
 * host. CHANNEL_COUNT sizes the synthesizer's per-channel tables and ROUTE_COUNT its route map.
 */
public class VoiceChannel {

	/** Channels of each kind: the synthesizer makes seven primary and seven secondary ones. */
	static final int CHANNEL_COUNT = 7;

	/** Routes: the synthesizer's route targets, sources and levels hold eight entries each. */
	static final int ROUTE_COUNT = 8;

	/** The render host the channel was made for. */
	final RenderState host;

	/**
	 * Only the host is stored. The synthesizer sizes its per-channel and route tables from the two
	 * counts, so changing a count resizes those tables.
	 */
	VoiceChannel(RenderState host) {
		this.host = host;
	}
}
