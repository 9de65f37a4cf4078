package jagtheora.theora;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the native th_setup_info binding and its header decoding. No Java Theora decoder is
 * served, so every header packet is answered with TH_EIMPL (not implemented). The video decoder
 * fails on a negative answer (an IllegalStateException carrying the code) at the stream's first
 * header, before any decoder or frame is made, so the playback ends there.
 */
public class SetupInfo {

	/** libtheora's TH_EIMPL. */
	static final int TH_EIMPL = -23;

	public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
		return TH_EIMPL;
	}

	/** Releases it: no setup data is ever held, so there is nothing to free. */
	public void e() {
	}
}
