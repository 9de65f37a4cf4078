package unnamed;

import java.io.IOException;

/**
 * The update-server file requester: one socket to the update server, over which the entries that
 * createEntry queues are asked for and their answers read back. The pools of EngineBase keep
 * their roles: secondaryPool holds the urgent requests not sent yet and tertiaryPool the urgent
 * ones sent and waiting for the answer (together capped at 50), primaryPool and extraPool the
 * same for the other requests (capped at 20). The start creates it (client.prepare) and steps it
 * once per tick (poll); a failed connection is dropped and opened again, and the requests that
 * were waiting for an answer on it are sent again. The master index is kept on disk too, and
 * read from there while the server can't be reached.
 * <p>
 * Byte layout (judgement, one plain rule; the stand-in update server speaks the same): a request
 * is 6 bytes, the urgent flag (1 or 0), the archive (1 byte) and the group (4-byte int); the
 * master index is archive 255 group 255, an archive's index archive 255 group = the archive. An
 * answer starts with 10 bytes, the archive (1 byte), the group (4-byte int), then the group's
 * container header as NodeGroup.decompress reads it, its compression type (1 byte) and payload
 * length (4-byte int); the rest of the container follows: the payload, preceded by the unpacked
 * length (4-byte int) when the type is not 0. All ints big-endian. The entry's bytes are the
 * whole container plus its trailer bytes, which the answer leaves out.
 */
public class UpdateRequester extends EngineBase {

	/** A failed connection is opened again after this many milliseconds. */
	static final long RETRY_DELAY = 1000L;

	/** Size of a request and of an answer's head. */
	static final int REQUEST_SIZE = 6;

	static final int ANSWER_HEAD_SIZE = 10;

	/** Where the update server listens. */
	final Endpoint server;

	/**
	 * Disk store of archive 255 (the archive indexes, SceneLoader2.activeNode), or null: the master
	 * index (archive 255 group 255) that the server sends is kept there as file 255, and read from
	 * there while the server can't be reached.
	 */
	final SectorFile masterStore;

	/** Key of the master index request, archive 255 group 255. */
	static final long MASTER_KEY = (255 + (255L << 32)) * 7555739857556233691L;

	/** The connection (SocketStream over the socket, as the game connection has it), or null. */
	SocketStream stream;

	/** Size of the connection's input and output buffers. */
	static final int STREAM_BUFFER = 5000;

	/**
	 * The requester for the update server at the endpoint's host and port.
	 */
	UpdateRequester(Endpoint server, SectorFile masterStore) {
		this.server = server;
		this.masterStore = masterStore;
	}

	/**
	 * One step: opens the connection when there is none (at most once per RETRY_DELAY), sends the
	 * requests waiting in the pools and reads the answers that have arrived, without waiting.
	 * True while the connection stands; a failure drops it, and the next steps open it again.
	 */
	@Override
	public boolean poll() {
		// Held (mode not 0): nothing is sent or read until setEnabled(true).
		if (this.mode != 0) {
			return false;
		}
		try {
			if (null == this.stream) {
				long now = System.currentTimeMillis();
				// lastTick holds the last attempt, so an unreachable server is tried at most once
				// per RETRY_DELAY.
				if (now - this.lastTick < RETRY_DELAY) {
					return false;
				}
				// Set before the socket opens, so a failed open also waits out RETRY_DELAY.
				this.lastTick = now;
				// One buffer size for both directions.
				this.stream = SocketStream.wrapSocket(this.server.openSocket(), STREAM_BUFFER);
				this.state = 1;
			}
			this.flush();
			// flush drops the connection on a failed write; then the disk copy serves the master
			// index.
			if (null == this.stream) {
				this.readMasterFromDisk();
				return false;
			}
			this.readAnswers();
			return true;
		} catch (IOException ex) {
			// count rises by one per failure; state goes from 1 to -1.
			this.count++;
			this.state = -1;
			// reset queues the unanswered requests to be sent again on the next connection.
			this.reset(0);
			this.readMasterFromDisk();
			return false;
		}
	}

	/**
	 * Hands a waiting master index request the copy kept on disk, if there is one; the loader
	 * checks it as it checks the server's.
	 */
	void readMasterFromDisk() {
		if (null == this.masterStore) {
			return;
		}
		// Only a master request not yet sent is served from disk; one already sent waits for the
		// server's answer.
		ArrayByteSource entry = find(this.secondaryPool, MASTER_KEY);
		byte[] stored = null == entry ? null : this.masterStore.readFile(255, 0);
		if (null != stored) {
			entry.source = new Buffer(stored);
			// The cursor is put at the full length, as readInto leaves it after a complete answer.
			entry.source.position = stored.length * 1982358795;
			// Ended as not failed, like an answer from the server.
			this.deliver(entry, false);
		}
	}

	@Override
	public void process(int guard) {
		this.poll();
	}

	@Override
	public void onTick(int guard) {
		this.poll();
	}

	@Override
	void advance(int guard) {
		this.poll();
	}

	/**
	 * Sends every request that waits, urgent ones first, and moves each to the pool of requests
	 * waiting for their answer. Without a connection the requests keep waiting.
	 */
	@Override
	public void flush() {
		if (null == this.stream) {
			return;
		}
		try {
			for (ModelEntry entry = this.secondaryPool.pollFirst((short) 0); null != entry; entry = this.secondaryPool
					.pollFirst((short) 0)) {
				// Moved first, so a failed write leaves it where reset sends it again from.
				this.tertiaryPool.addLast(entry, -1490476746);
				this.writeRequest((ArrayByteSource) entry, true);
			}
			for (ModelEntry entry = this.primaryPool.pollFirst((short) 0); null != entry; entry = this.primaryPool
					.pollFirst((short) 0)) {
				// Moved first, so a failed write leaves it where reset sends it again from.
				this.extraPool.addLast(entry, -1490476746);
				this.writeRequest((ArrayByteSource) entry, false);
			}
		} catch (IOException ex) {
			this.count++;
			this.state = -1;
			this.reset(0);
		}
	}

	void writeRequest(ArrayByteSource entry, boolean urgent) throws IOException {
		// The high half gives the archive byte and the low 32 bits the group.
		long packed = entry.key * 3543997361948218963L;
		// The shared buffer is rewound for each request, and only its first REQUEST_SIZE bytes are
		// sent.
		this.buffer.position = 0;
		this.buffer.writeByte(urgent ? 1 : 0, (byte) 0);
		this.buffer.writeByte((int) (packed >>> 32), (byte) 0);
		this.buffer.writeInt((int) packed, 0);
		this.stream.writeBytes(this.buffer.data, 0, REQUEST_SIZE, (byte) 0);
	}

	/**
	 * Reads what has arrived: an answer's head picks the entry it belongs to by its key, the
	 * container follows into the entry's source, and the entry is handed over once the bytes
	 * before its trailer are in.
	 */
	void readAnswers() throws IOException {
		while (true) {
			if (null == this.head) {
				// pending keeps its cursor across polls, so a head split over several reads
				// carries on where it stopped.
				int have = this.pending.position * 1993162403;
				if (!this.readInto(this.pending.data, have, ANSWER_HEAD_SIZE, this.pending)) {
					return;
				}
				// Rewound to decode the head, then again below so that the next head starts at 0.
				this.pending.position = 0;
				int archive = this.pending.readUnsignedByte(0);
				int group = this.pending.readInt(0);
				int compression = this.pending.readUnsignedByte(0);
				int length = this.pending.readInt(0);
				this.pending.position = 0;
				// Packed like MASTER_KEY: archive in the high half, group in the low, then the
				// factor.
				long key = (group + ((long) archive << 32)) * 7555739857556233691L;
				// Urgent requests are searched first. An answer matching neither throws, which
				// drops the connection and queues every unanswered request again.
				ArrayByteSource entry = find(this.tertiaryPool, key);
				if (null == entry) {
					entry = find(this.extraPool, key);
				}
				if (null == entry) {
					throw new IOException("answer for no request: " + archive + "/" + group);
				}
				// The header is 5 bytes (type and length) for type 0 and 9 with the unpacked
				// length. For example, type 2, length 1000, trailer 2 gives 9 + 1000 + 2 = 1011
				// bytes.
				entry.source = new Buffer((compression == 0 ? 5 : 9) + length + entry.trailer);
				entry.source.writeByte(compression, (byte) 0);
				entry.source.writeInt(length, 0);
				this.head = entry;
			}
			Buffer source = this.head.source;
			// The answer holds no trailer, so reading stops that many bytes short of the end; they
			// stay zero.
			int end = source.data.length - this.head.trailer;
			if (!this.readInto(source.data, source.position * 1993162403, end, source)) {
				return;
			}
			if (this.head.key == MASTER_KEY && null != this.masterStore) {
				// The fresh master index replaces the disk copy used while the server can't be
				// reached.
				this.masterStore.writeFile(255, source.data, source.data.length, (byte) 0);
			}
			this.deliver(this.head, false);
			this.head = null;
		}
	}

	/**
	 * Reads into data from offset up to end, as far as the bytes that have arrived go, and moves
	 * the buffer's cursor along. True once end is reached. A failed or closed connection throws.
	 */
	boolean readInto(byte[] data, int offset, int end, Buffer cursor) throws IOException {
		if (offset < end) {
			// A short read leaves the cursor where it stopped; the next poll carries on from
			// there.
			offset += this.stream.readBytes(data, offset, end - offset, 0);
			cursor.position = offset * 1982358795;
		}
		return offset == end;
	}

	static ArrayByteSource find(Dispatcher pool, long key) {
		// Walks from the tail back to the sentinel head; null when no entry has the key.
		for (ModelEntry node = pool.head.previous; node != pool.head; node = node.previous) {
			if (node.key == key) {
				return (ArrayByteSource) node;
			}
		}
		return null;
	}

	/**
	 * True while a connection to the update server stands.
	 */
	@Override
	public boolean isAvailable(byte guard) {
		return null != this.stream;
	}

	/**
	 * Queues an entry (again) to be sent: to the urgent pool when urgent, else to the other one.
	 */
	@Override
	public void submitEntry(Object entry, boolean urgent) {
		if (urgent) {
			this.secondaryPool.addLast((ModelEntry) entry, -1490476746);
		} else {
			this.primaryPool.addLast((ModelEntry) entry, -1490476746);
		}
	}

	@Override
	public void dispatch(Object entry, boolean urgent, int guard) {
		this.submitEntry(entry, urgent);
	}

	@Override
	public void submit(Object entry, boolean urgent) {
		this.submitEntry(entry, urgent);
	}

	@Override
	public void enqueue(Object entry, boolean urgent) {
		this.submitEntry(entry, urgent);
	}

	/**
	 * Ends an entry: it leaves its pool and is no longer pending; failed marks it finished, so its
	 * bytes are never handed out.
	 */
	@Override
	public void deliver(Object entry, boolean failed) {
		ArrayByteSource done = (ArrayByteSource) entry;
		// Leaves whichever pool holds it, so countPending and countAll drop.
		done.unlinkSelf();
		done.finished = failed;
		done.pending = false;
	}

	/**
	 * Drops the connection. The requests that were sent on it and not answered wait again to be
	 * sent on the next one; a half-read answer is dropped.
	 */
	@Override
	public void reset(int guard) {
		if (null != this.stream) {
			this.stream.close();
		}
		this.stream = null;
		// A half-read answer is dropped; its entry goes back with the others and is asked for
		// again in full.
		this.head = null;
		this.pending.position = 0;
		// Sent but unanswered requests return to the unsent pools with their urgency kept.
		for (ModelEntry entry = this.tertiaryPool.pollFirst((short) 0); null != entry; entry = this.tertiaryPool
				.pollFirst((short) 0)) {
			this.submitEntry(entry, true);
		}
		for (ModelEntry entry = this.extraPool.pollFirst((short) 0); null != entry; entry = this.extraPool
				.pollFirst((short) 0)) {
			this.submitEntry(entry, false);
		}
	}

	@Override
	void cleanup() {
		this.reset(0);
	}

	/**
	 * Lets the requester connect (enabled) or holds it: held, the connection is dropped and the
	 * requests wait until it is let go again.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.mode = (byte) (enabled ? 0 : 1);
		if (!enabled) {
			this.reset(0);
		}
	}

	@Override
	public void setFlag(boolean enabled, int guard) {
		this.setEnabled(enabled);
	}

	@Override
	public void setVisible(boolean visible) {
		this.setEnabled(visible);
	}

	@Override
	public void lockAll() {
		this.setEnabled(false);
	}

	@Override
	public void applyAll() {
		this.setEnabled(true);
	}

	/**
	 * Ends every request, sent or not, as failed.
	 */
	@Override
	public void clearAll() {
		// Sent and unsent pools alike, urgent ones first.
		Dispatcher[] pools = { this.secondaryPool, this.tertiaryPool, this.primaryPool, this.extraPool };
		for (Dispatcher pool : pools) {
			for (ModelEntry entry = pool.pollFirst((short) 0); null != entry; entry = pool.pollFirst((short) 0)) {
				this.deliver(entry, true);
			}
		}
		// The half-read entry sat in a sent pool and has been ended above.
		this.head = null;
	}

	/**
	 * Closes the requester for good: the connection is dropped and every request ends as failed.
	 */
	@Override
	public void finish() {
		this.setEnabled(false);
		this.clearAll();
	}

	/**
	 * Steps until no request waits to be sent or for its answer, pausing a tick's length between
	 * steps.
	 */
	@Override
	public void awaitAll() {
		// Ends when nothing waits or the requester is held; an interrupt ends the wait early.
		while (this.countPending((byte) 8) + this.countAll(-1376442169) > 0 && this.mode == 0) {
			this.poll();
			try {
				Thread.sleep(20L);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}
}
