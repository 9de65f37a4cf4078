package jagtheora.vorbis;

import com.jcraft.jorbis.Info;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the native vorbis_info binding, on jorbis's com.jcraft.jorbis.Info (whose channels
 * and rate the client reads once the headers are in).
 */
public class VorbisInfo extends Info {

	public VorbisInfo() {
		init();
	}

	/** Takes one of the three header packets: 0 when taken, negative when it is not a header. */
	public int headerIn(VorbisComment comment, OggPacket packet) {
		return synthesis_headerin(comment, packet);
	}

	public void e() {
		clear();
	}
}
