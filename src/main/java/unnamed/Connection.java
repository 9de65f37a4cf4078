package unnamed;

import java.io.IOException;

/**
 * One connection to a server (game, lobby or login): a PacketSender, with the names under which
 * the client code calls its operations. Each method here does what the PacketSender method it
 * calls does.
 */
public class Connection extends PacketSender {
	/**
	 * The stream in use, or null when none is attached.
	 */
	public SocketStream stream(byte dummy) {
		// All four getters return the same stream and differ only in name.
		return getOutput(dummy);
	}

	public SocketStream getSocket(byte dummy) {
		return getOutput(dummy);
	}

	public SocketStream lookup(byte dummy) {
		return getOutput(dummy);
	}

	public SocketStream fetch(byte dummy) {
		return getOutput(dummy);
	}

	/**
	 * Attaches a newly opened stream, connected to host.
	 */
	void connect(SocketStream stream, String host, byte dummy) {
		setOutput(stream, host, dummy);
	}

	void open(SocketStream stream, String host, byte dummy) {
		setOutput(stream, host, dummy);
	}

	/**
	 * Drops the stream after setting its timeout, as closeOutput does.
	 */
	void close(byte dummy) {
		closeOutput(dummy);
	}

	void closeChannel(byte dummy) {
		closeOutput(dummy);
	}

	/**
	 * Despite its name, this closes the stream just as close does; reset is the call that writes
	 * queued packets.
	 */
	void flush(byte dummy) {
		closeOutput(dummy);
	}

	/**
	 * Forgets the stream without touching it, so another owner can keep using it.
	 */
	void flush(short dummy) {
		// A short argument selects this overload, while a byte argument reaches flush(byte), which
		// closes the stream.
		resetOutputChecked(dummy);
	}

	/**
	 * Discards every queued packet.
	 */
	final void resetBuffers(int dummy) {
		resetQueue(dummy);
	}

	final void clearBuffer(int dummy) {
		resetQueue(dummy);
	}

	final void flushOutput(int dummy) {
		resetQueue(dummy);
	}

	/**
	 * Writes out the queued packets now.
	 */
	final void reset(int guard) throws IOException {
		// Calls the inherited flush(int). The byte and short flush overloads here close or forget
		// the stream instead.
		flush(guard);
	}

	/**
	 * Queues a packet for the next flush, as insertPacket does.
	 */
	public final void enqueue(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}

	public final void queue(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}

	public final void submit(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}

	public final void writePacket(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}

	public final void sendPacket(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}
}
