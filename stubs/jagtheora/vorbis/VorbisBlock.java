package jagtheora.vorbis;

import com.jcraft.jorbis.Block;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the native vorbis_block binding, on jorbis's com.jcraft.jorbis.Block. It keeps the
 * granule position of the last packet decoded, which DSPState reads for its clock.
 */
public class VorbisBlock extends Block {

	long packetGranule = -1;

	public VorbisBlock(DSPState dspState) {
		super(dspState);
	}

	/** Decodes an audio packet into the block: 0 when done, negative when it is not audio. */
	public int synthesis(OggPacket packet) {
		packetGranule = packet.granulepos;
		return super.synthesis(packet);
	}

	public void e() {
		clear();
	}
}
