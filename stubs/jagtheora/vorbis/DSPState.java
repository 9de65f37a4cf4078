package jagtheora.vorbis;

import com.jcraft.jorbis.DspState;

/**
 * Stand-in for the native vorbis_dsp_state binding, on jorbis's com.jcraft.jorbis.DspState. It
 * follows the granule position as libvorbis does (taken from a packet that carries one, else
 * advanced by the samples each block adds), since jorbis keeps its own out of reach.
 */
public class DSPState extends DspState {

	private final int channels;
	private final int rate;
	private long granulePos = -1;

	public DSPState(VorbisInfo info) {
		synthesis_init(info);
		this.channels = info.channels;
		this.rate = info.rate;
	}

	/** Adds a decoded block to the samples on hand: 0 when done. */
	public int blockIn(VorbisBlock block) {
		int before = synthesis_pcmout(null, null);
		int result = synthesis_blockin(block);
		if (result == 0) {
			int added = synthesis_pcmout(null, null) - before;
			if (block.packetGranule != -1) {
				granulePos = block.packetGranule;
			} else if (granulePos != -1) {
				granulePos += added;
			}
		}
		return result;
	}

	/** A copy of the samples on hand, one array per channel (empty arrays when there are none). */
	public float[][] pcmOut(int channelCount) {
		float[][][] pcm = new float[1][][];
		int[] index = new int[this.channels];
		int count = synthesis_pcmout(pcm, index);
		float[][] samples = new float[channelCount][count];
		for (int channel = 0; count > 0 && channel < channelCount; channel++) {
			System.arraycopy(pcm[0][channel], index[channel], samples[channel], 0, count);
		}
		return samples;
	}

	/** Marks count samples as used. */
	public int read(int count) {
		return synthesis_read(count);
	}

	/** As vorbis_granule_time: seconds at the granule position, -1 while none is known. */
	public double granuleTime() {
		return granulePos == -1 ? -1.0D : (double) granulePos / rate;
	}

	public void e() {
		clear();
	}
}
