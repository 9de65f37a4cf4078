package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Songs are stored packed, every kind of value in its own stream of differences, and are rebuilt
 * into a standard MIDI file; the player then marks which notes each program (with its bank) plays.
 */
class PackedSongTest {

	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	/** One track: bank 1, program 5, volume 100, note 60 on, 64 off by velocity 0, 67 on channel 1. */
	static final byte[] SONG = bytes(
			0x02, 0x06, 0x02, 0x00, 0x00, 0x10, 0x07, // opcodes
			0, 0, 0, 10, 0, 20, 5, // delta times
			0, 7, // controller numbers as differences: 0 (bank), 7 (volume)
			100, // volume
			60, 4, 3, // keys as differences
			100, -100, 80, // note-on velocities as differences
			1, 5, // program stream: bank select value, then the program
			1, 0, 96); // track count, division

	/**
	 * MThd, length 6, format 0, one track, 96 ticks per quarter note.
	 */
	static final byte[] HEADER = bytes('M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96);

	static byte[] midi(byte[] header, int... track) {
		// 8 covers "MTrk" and its 4-byte length, of which only the low byte is set, so a track
		// here stays under 256 bytes.
		byte[] out = new byte[header.length + 8 + track.length];
		System.arraycopy(header, 0, out, 0, header.length);
		System.arraycopy(bytes('M', 'T', 'r', 'k', 0, 0, 0, track.length), 0, out, header.length, 8);
		System.arraycopy(bytes(track), 0, out, header.length + 8, track.length);
		return out;
	}

	@Test
	void packedSongIsRebuiltAsAStandardMidiFile() {
		assertArrayEquals(midi(HEADER,
				0, 0xb0, 0, 1, 0, 0xc0, 5, 0, 0xb0, 7, 100,
				10, 0x90, 60, 100, 0, 64, 0, // running status for the second note-on
				20, 0x91, 67, 80, // high nibble 1 switches to channel 1
				5, 0xff, 0x2f, 0), new MidiSequence(new Buffer(SONG.clone())).data);
	}

	@Test
	void tempoAndPitchBendUnpackAndAnUnknownOpcodeIsRejected() {
		// The pitch bend parts join as 0x40 << 7 = 8192, the centre, and then as 1 above it.
		byte[] packed = bytes(0x17, 0x03, 0x03, 0x07, 0, 4, 4, 0,
				0x40, 0, // pitch bend high parts, then low parts
				0, 1,
				0x07, 0xa1, 0x20, // tempo 500000 us per quarter
				1, 0, 96);
		assertArrayEquals(midi(HEADER,
				0, 0xff, 0x51, 3, 0x07, 0xa1, 0x20, 4, 0xe0, 0, 0x40, 4, 1, 0x40, 0, 0xff, 0x2f, 0),
				new MidiSequence(new Buffer(packed)).data);

		// Opcode 0x08 is not in the packing, so the constructor throws.
		assertThrows(RuntimeException.class, () -> new MidiSequence(new Buffer(bytes(0x08, 0, 1, 0, 96))));
	}

	@Test
	void patchCacheMarksTheNotesEachProgramAndBankPlays() {
		MidiSequence song = new MidiSequence(new Buffer(SONG.clone()));
		song.buildPatchCache();
		// Bank 1 (MSB at bit 14) with program 5 on channel 0; channel 1 keeps program 0.
		byte[] bank1Program5 = (byte[]) ((CacheNode) song.cache.get(16384 + 5)).value;
		assertEquals(1, bank1Program5[60]);
		// Note 64 came as a note-on with velocity 0, a note off, so it is not marked.
		assertEquals(0, bank1Program5[64]);
		assertEquals(1, ((byte[]) ((CacheNode) song.cache.get(0)).value)[67]);
		// Program 5 under bank 0 has a different key, and no channel plays it.
		assertNull(song.cache.get(5));
	}
}
