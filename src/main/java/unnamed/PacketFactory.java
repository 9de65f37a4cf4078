package unnamed;

/**
 * Builds outgoing packets and holds the archive that the text codec's table is read from.
 */
public class PacketFactory {
	/**
	 * The archive with the "huffman" table, loaded by GameLoader under ArchiveId.PACKET_ENTRIES.
	 */
	public static Archive packetEntries;

	public static Archive packets;

	public static Archive packetArchive;

	public static Archive archive;

	/**
	 * Marks a script string slot as changed after a script op stored into it, in the changed-slot
	 * ring the VARC packets of OutgoingMessage fill, so the components that show it refresh.
	 */
	static void refreshEntry(int slot, byte guard) {
		// Bumps the count and stores at the count before the bump, masked to 0..31; from the 33rd
		// change on, older entries are overwritten.
		client.changedVarcs[(client.changedVarcCount += 1730529951) * -2068655777 - 1 & 0x1f] = slot;
	}

	/**
	 * A new packet of the given type: the buffer is sized from the type's body size (-1 gets 260
	 * bytes, -2 gets 10000, a fixed size the smallest of 20, 100 or 260 that holds it and the
	 * opcode), the cipher is bound to it and the opcode byte is written first, as in
	 * CachedNode.fromSource.
	 */
	public static Packet create(ObjectTypeTable type, IsaacRandom cipher, int guard) {
		Packet packet = new Packet();
		packet.type = type;
		packet.length = type.size * -312367831;
		ByteBuffer3 data;
		// Worked sizes: a fixed body of 18 plus the opcode byte fits 20, and 98 fits 100, but 99
		// already goes to 260.
		if (-388998435 * packet.length == -1) {
			data = new ByteBuffer3(260);
		} else if (-388998435 * packet.length == -2) {
			data = new ByteBuffer3(10000);
		} else if (packet.length * -388998435 <= 18) {
			data = new ByteBuffer3(20);
		} else if (packet.length * -388998435 <= 98) {
			data = new ByteBuffer3(100);
		} else {
			data = new ByteBuffer3(260);
		}
		packet.data = data;
		packet.buffer = data;
		packet.body = data;
		data.bindSourceChecked(cipher, 2064232263);
		data.writeByte(1241327493 * type.id, -716517567);
		packet.state = 0;
		return packet;
	}

	/**
	 * A packet with no type, for the login blocks that write their own header: a 5000-byte buffer
	 * with nothing written yet, as CachedNode.newEmpty gives.
	 */
	public static Packet createBlank(byte guard) {
		Packet packet = new Packet();
		// No type and length 0, and no cipher is bound or byte written, so the caller's own header
		// is the first thing in the buffer.
		packet.type = null;
		packet.length = 0;
		ByteBuffer3 data = new ByteBuffer3(5000);
		packet.data = data;
		packet.buffer = data;
		packet.body = data;
		return packet;
	}

	public static Packet createPacket(ObjectTypeTable type, IsaacRandom cipher, int guard) {
		return create(type, cipher, guard);
	}
}
