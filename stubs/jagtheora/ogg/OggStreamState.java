package jagtheora.ogg;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

/**
 * Stand-in for the native ogg_stream_state binding, on jorbis's com.jcraft.jogg.StreamState.
 * jorbis has no packet peek, so packetPeek takes the packet out into a copy of its own that the
 * next packetOut hands over first.
 */
public class OggStreamState extends StreamState {

	/** The packet taken out by packetPeek and not yet handed over, or null. */
	private Packet peeked;

	public OggStreamState(int serialNumber) {
		init(serialNumber);
	}

	/** Adds a page of this stream; false when it is refused. */
	public boolean pageIn(OggPage page) {
		return pagein(page) == 0;
	}

	/** Fills packet with the next packet: 1 when there is one, 0 when none, -1 on a gap. */
	public int packetOut(OggPacket packet) {
		if (peeked != null) {
			copy(peeked, packet);
			peeked = null;
			return 1;
		}
		return packetout(packet);
	}

	/** Skips the next packet: 1 when there was one, 0 when none, -1 on a gap. */
	public int packetOut() {
		if (peeked != null) {
			peeked = null;
			return 1;
		}
		return packetout(new Packet());
	}

	/** Like packetOut, but the packet stays next in line. */
	public int packetPeek(OggPacket packet) {
		if (peeked == null) {
			Packet next = new Packet();
			int result = packetout(next);
			if (result != 1) {
				return result;
			}
			// A later pagein may move the stream's bytes, so the peeked packet keeps its own.
			byte[] data = new byte[next.bytes];
			System.arraycopy(next.packet_base, next.packet, data, 0, next.bytes);
			next.packet_base = data;
			next.packet = 0;
			peeked = next;
		}
		copy(peeked, packet);
		return 1;
	}

	private static void copy(Packet from, Packet to) {
		to.packet_base = from.packet_base;
		to.packet = from.packet;
		to.bytes = from.bytes;
		to.b_o_s = from.b_o_s;
		to.e_o_s = from.e_o_s;
		to.granulepos = from.granulepos;
		to.packetno = from.packetno;
	}

	/** Frees the stream's buffers. */
	public void e() {
		peeked = null;
		clear();
	}
}
