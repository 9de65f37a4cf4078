package unnamed;

/**
 * Holder of the archive GameLoader opens under ArchiveId.INPUT (slot 28), handed over once it is
 * open (judgement: nothing kept reads a format from it).
 */
public class InputState {

	static Archive archive;

	static void init(Archive archive, byte guard) {
		InputState.archive = archive;
	}

	/**
	 * Script op with an id and two strings of at most 500 characters each (ShapeEntry): sends them to
	 * the server in one variable-size packet, the id as a byte and then both strings, with the
	 * two-byte length filled in after the body (the body can pass 255 bytes) as the other
	 * script-op sends of long bodies do. The packet kind is the first unused one with a two-byte
	 * length (judgement: no send of this op is kept).
	 */
	static void handleCommand(int id, String first, String second, int guard) {
		CachedNode node = PacketFactory.create(ObjectTypeTable.type31, client.gameConnection.cipher, -1502918563);
		node.data.writeShort(0, (byte) 12);
		int start = node.data.position * 1993162403;
		node.data.writeByte(id, (byte) 30);
		node.data.writeString(first, (byte) 46);
		node.data.writeString(second, (byte) 89);
		node.data.writeLengthShort(node.data.position * 1993162403 - start, (byte) -43);
		client.gameConnection.enqueue(node, 848582558);
	}
}
