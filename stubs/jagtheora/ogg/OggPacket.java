package jagtheora.ogg;

import com.jcraft.jogg.Packet;

/**
 * Stand-in for the native ogg_packet binding, on jorbis's com.jcraft.jogg.Packet. Besides the
 * packet bytes it answers the codec checks the client makes on a first packet (Theora, Vorbis) and
 * the Theora key-frame test, all read from the packet's own header bytes.
 */
public class OggPacket extends Packet {

	/** A copy of the packet's bytes. */
	public byte[] getData() {
		byte[] data = new byte[bytes];
		if (bytes > 0) {
			System.arraycopy(packet_base, packet, data, 0, bytes);
		}
		return data;
	}

	/** True when this is a Theora identification header: 0x80 then "theora". */
	public boolean isTheora() {
		return isHeader(0x80, "theora");
	}

	/** True when this is a Vorbis identification header: 0x01 then "vorbis". */
	public boolean isVorbis() {
		return isHeader(0x01, "vorbis");
	}

	private boolean isHeader(int type, String codec) {
		if (bytes < 1 + codec.length() || (packet_base[packet] & 0xff) != type) {
			return false;
		}
		for (int i = 0; i < codec.length(); i++) {
			if (packet_base[packet + 1 + i] != codec.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * As th_packet_iskeyframe: 1 for a Theora key frame, 0 for another frame (or an empty packet),
	 * -1 for a header packet.
	 */
	public int isKeyFrame() {
		if (bytes <= 0) {
			return 0;
		}
		if ((packet_base[packet] & 0x80) != 0) {
			return -1;
		}
		return (packet_base[packet] & 0x40) == 0 ? 1 : 0;
	}

	/** Drops the reference to the packet's bytes. */
	public void e() {
		packet_base = null;
		packet = 0;
		bytes = 0;
	}
}
