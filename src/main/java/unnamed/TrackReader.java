package unnamed;

/**
 * Reads the tracks of a standard MIDI file side by side. Each track keeps its read position, its
 * running status and the tick of its next event (ticks, also reachable as nextTicks; -1 once the
 * track has ended). Event times are in microseconds times the division (tempo), so that one tick
 * lasts exactly the current microseconds per quarter note.
 * The two sets of method names are the ones the two callers use for the same steps.
 */
public class TrackReader {

	/**
	 * Ticks per quarter note, from the file header.
	 */
	int tempo;

	/**
	 * The tick of each track's next event; nextTicks is the same array.
	 */
	int[] ticks;
	int[] nextTicks;

	byte[] data;
	int position;
	int currentTrack;
	int[] trackStarts;
	int[] trackPositions;
	int[] runningStatus;

	/**
	 * Microseconds per quarter note, and the tick and time from which it holds.
	 */
	int microsPerQuarter;
	int tempoTick;
	long tempoTime;

	TrackReader() {
	}

	TrackReader(byte[] data) {
		load(data);
	}

	/**
	 * Takes a MIDI file: reads the header and finds the start of every track chunk.
	 */
	void load(byte[] data) {
		this.data = data;
		// Byte 10 holds the track count and byte 12 the division, both big-endian shorts.
		this.position = 10;
		int trackCount = readShort();
		this.tempo = readShort();
		// The first chunk follows the header chunk: 8 bytes of id and length plus the length at
		// byte 4. A length of 6 puts it at 14.
		this.position = 8 + readIntAt(4);
		this.trackStarts = new int[trackCount];
		for (int track = 0; track < trackCount; track++) {
			// Chunks other than MTrk (1297379947) are passed over.
			while (true) {
				int id = readIntAt(this.position);
				int length = readIntAt(this.position + 4);
				this.position += 8;
				if (id == 1297379947) {
					this.trackStarts[track] = this.position;
					this.position += length;
					break;
				}
				this.position += length;
			}
		}
		// Tracks read from a copy, so trackStarts stays intact for rewindTo.
		this.trackPositions = this.trackStarts.clone();
		this.ticks = new int[trackCount];
		// One shared array, so a write under either name shows under the other.
		this.nextTicks = this.ticks;
		this.runningStatus = new int[trackCount];
		// Until the first tempo event, 500000 microseconds per quarter note (120 a minute) holds.
		this.microsPerQuarter = 500000;
		this.tempoTick = 0;
		this.tempoTime = 0L;
	}

	/**
	 * Drops the file; hasNext is false afterwards.
	 */
	void clear() {
		this.data = null;
		this.trackStarts = null;
		this.trackPositions = null;
		this.ticks = null;
		this.nextTicks = null;
		this.runningStatus = null;
	}

	boolean hasNext() {
		return this.data != null;
	}

	int count() {
		return this.trackStarts.length;
	}

	int getTrackCount() {
		return count();
	}

	/**
	 * Moves the read position to where the track stopped.
	 */
	void advance(int track) {
		this.currentTrack = track;
		// Tracks interleave, so each read must start from that track's stored position.
		this.position = this.trackPositions[track];
	}

	void prepareTrack(int track) {
		advance(track);
	}

	/**
	 * Reads the delta time in front of the track's next event and adds it to the track's tick.
	 */
	void skip(int track) {
		this.ticks[track] += readVarLength();
	}

	void initTrack(int track) {
		skip(track);
	}

	/**
	 * Stores the read position as the track's own.
	 */
	void resetTrack(int track) {
		this.trackPositions[track] = this.position;
	}

	void scheduleTrack(int track) {
		resetTrack(track);
	}

	/**
	 * Marks the track last moved to as ended.
	 */
	void markTrackEnded() {
		// The caller stores this -1 with resetTrack(track); allTracksEnded and findNext skip
		// tracks whose stored position is negative.
		this.position = -1;
	}

	void resetTrack() {
		markTrackEnded();
	}

	boolean allTracksEnded() {
		for (int track = 0; track < this.trackPositions.length; track++) {
			if (this.trackPositions[track] >= 0)
				return false;
		}
		return true;
	}

	boolean isDone() {
		return allTracksEnded();
	}

	/**
	 * The track whose next event comes first; ended tracks are left out.
	 */
	int findNext() {
		int next = 0;
		// Only a strictly earlier tick wins, so ties go to the lower track; with every track
		// ended, 0 comes back.
		int nextTick = Integer.MAX_VALUE;
		for (int track = 0; track < this.trackPositions.length; track++) {
			if (this.trackPositions[track] >= 0 && this.ticks[track] < nextTick) {
				next = track;
				nextTick = this.ticks[track];
			}
		}
		return next;
	}

	int nextTrack() {
		return findNext();
	}

	/**
	 * The time of a tick at or after the last tempo change.
	 */
	long readTime(int tick) {
		// The long cast keeps large products from overflowing int. For example, division 96: 192
		// ticks is 2 quarter notes (1000000 microseconds), and 192 * 500000 = 96000000, or 1000000
		// times 96.
		return this.tempoTime + (long) (tick - this.tempoTick) * this.microsPerQuarter;
	}

	/**
	 * Starts every track again from its beginning. The tempo goes back to its default from the
	 * given time on, so that times keep rising over the loop.
	 */
	void rewindTo(long time) {
		this.position = 0;
		for (int track = 0; track < this.trackStarts.length; track++) {
			this.ticks[track] = 0;
			this.runningStatus[track] = 0;
			// skip reads the track's first delta time from the read position, so that position
			// must be set first.
			this.position = this.trackStarts[track];
			skip(track);
			this.trackPositions[track] = this.position;
		}
		this.microsPerQuarter = 500000;
		this.tempoTick = 0;
		this.tempoTime = time;
	}

	/**
	 * Reads the event at the read position of the track. A channel message comes back as status,
	 * first data byte << 8 and second data byte << 16; the end of the track gives 1; other meta
	 * events and system exclusive messages give 0, a tempo change being applied here.
	 */
	int readEvent(int track) {
		int status = this.data[this.position] & 0xff;
		// A data byte is below 0x80; here the status is reused, and the byte is left in place as
		// the first data byte.
		if (status < 0x80) {
			// running status: the byte read is already the first data byte
			status = this.runningStatus[track];
		} else {
			this.position++;
		}
		if (status == 0xff) {
			int type = this.data[this.position++] & 0xff;
			int length = readVarLength();
			int start = this.position;
			this.position += length;
			if (type == 0x2f) {
				return 1;
			}
			// The time up to this tick is fixed at the old tempo before the new one is taken, so
			// later ticks are timed from here.
			if (type == 0x51 && length >= 3) {
				int tick = this.ticks[track];
				this.tempoTime = readTime(tick);
				this.tempoTick = tick;
				// Three big-endian bytes, for example 07 A1 20 give 500000.
				this.microsPerQuarter = (this.data[start] & 0xff) << 16 | (this.data[start + 1] & 0xff) << 8 | this.data[start + 2] & 0xff;
			}
			return 0;
		}
		// System exclusive messages skip their length of data and leave running status untouched.
		if (status == 0xf0 || status == 0xf7) {
			int length = readVarLength();
			this.position += length;
			return 0;
		}
		// Only channel messages set running status.
		this.runningStatus[track] = status;
		int event = status;
		int type = status & 0xf0;
		event |= (this.data[this.position++] & 0x7f) << 8;
		// Program change (0xC0) and channel pressure (0xD0) carry one data byte, the rest two. For
		// example, note on 0x90, key 60, velocity 100 gives 0x643C90.
		if (type != 0xc0 && type != 0xd0) {
			event |= (this.data[this.position++] & 0x7f) << 16;
		}
		return event;
	}

	/**
	 * Seven bits per byte, with the high bit set on all but the last; a negative signed byte means
	 * more bytes follow. For example, 81 00 gives 128.
	 */
	int readVarLength() {
		int value = 0;
		int b;
		do {
			b = this.data[this.position++];
			value = value << 7 | b & 0x7f;
		} while (b < 0);
		return value;
	}

	/**
	 * Big-endian; position moves on by 2.
	 */
	int readShort() {
		int value = (this.data[this.position] & 0xff) << 8 | this.data[this.position + 1] & 0xff;
		this.position += 2;
		return value;
	}

	/**
	 * Reads four big-endian bytes at an absolute offset; position does not move.
	 */
	int readIntAt(int at) {
		return (this.data[at] & 0xff) << 24 | (this.data[at + 1] & 0xff) << 16 | (this.data[at + 2] & 0xff) << 8 | this.data[at + 3] & 0xff;
	}
}
