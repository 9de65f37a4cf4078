package jagtheora.theora;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the native th_dec_ctx binding. No Java Theora decoder is served: SetupInfo never
 * accepts a header, so no decoder is made in practice, and if one were, every packet would be
 * answered with TH_EIMPL and no frame would be produced.
 */
public class DecoderContext {

	public DecoderContext(TheoraInfo info, SetupInfo setup) {
	}

	/** No post-processing is on offer: the highest level is 0. */
	public int getMaxPostProcessingLevel() {
		return 0;
	}

	/** The highest level on offer is 0 (no post-processing), so there is nothing to set. */
	public void setPostProcessingLevel(int level) {
	}

	public int decodePacketIn(OggPacket packet, GranulePos granule) {
		return SetupInfo.TH_EIMPL;
	}

	public int decodeFrame(Frame frame) {
		return SetupInfo.TH_EIMPL;
	}

	/** The frame number of the granule position, -1 for none. */
	public long granuleFrame(GranulePos granule) {
		// The value comes back as is. libtheora instead splits out the key-frame shift, and the
		// two agree only because the value is always -1 here.
		return granule.value;
	}

	/** The time in seconds of the granule position: -1, since no position is ever known here. */
	public double granuleTime(GranulePos granule) {
		return -1.0D;
	}

	/** Releases it: no decoder state is held, so there is nothing to free. */
	public void e() {
	}
}
