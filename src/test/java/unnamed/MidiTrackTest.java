package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Songs are standard MIDI files whose tracks are read side by side, event by event in time order.
 */
class MidiTrackTest {

	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	/** Two tracks at 96 ticks per quarter, with an unknown chunk between them. */
	static final byte[] SONG = bytes(
			'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, 2, 0, 96,
			// tempo 250000 us per quarter at tick 0, end at tick 96
			'M', 'T', 'r', 'k', 0, 0, 0, 11, 0x00, 0xff, 0x51, 3, 0x03, 0xd0, 0x90, 0x60, 0xff, 0x2f, 0,
			'X', 'Y', 'Z', 'W', 0, 0, 0, 2, 0x12, 0x34,
			// program 5 on channel 1 at tick 0, note 60 on at 48, off by running status at 72, end
			'M', 'T', 'r', 'k', 0, 0, 0, 14, 0x00, 0xc1, 5, 0x30, 0x91, 60, 100, 0x18, 60, 0, 0x00, 0xff, 0x2f, 0);

	@Test
	void eventsOfAllTracksComeInTimeOrderUntilEveryTrackEnds() {
		TrackReader reader = new TrackReader(SONG);
		// The unknown XYZW chunk is skipped and not counted as a track.
		assertEquals(2, reader.getTrackCount());
		for (int track = 0; track < 2; track++) {
			// Every track must be read up to its first event and scheduled before nextTrack can
			// pick the earliest one.
			reader.prepareTrack(track);
			reader.initTrack(track);
			reader.scheduleTrack(track);
		}
		// The walk of MidiSequence: every event of a track on one tick, then the earliest track.
		List<String> events = new ArrayList<>();
		walk: while (true) {
			int track = reader.nextTrack();
			int tick = reader.nextTicks[track];
			// All events at the same tick are read before another track is chosen.
			while (reader.nextTicks[track] == tick) {
				reader.prepareTrack(track);
				int event = reader.readEvent(track);
				if (event == 1) {
					events.add(track + " end@" + tick);
					reader.resetTrack();
					reader.scheduleTrack(track);
					// The walk stops only once every track has ended; track 1 ends at 72 while
					// track 0 runs on to 96.
					if (reader.isDone()) {
						break walk;
					}
					break;
				}
				// Events print in hex with the status byte lowest: 643c91 is 0x91, note 60,
				// velocity 100, and 3c91 reuses 0x91 by running status with velocity 0.
				events.add(track + " " + Integer.toHexString(event) + "@" + tick);
				reader.initTrack(track);
				reader.scheduleTrack(track);
			}
		}
		assertEquals(List.of("0 0@0", "1 5c1@0", "1 643c91@48", "1 3c91@72", "1 end@72", "0 end@96"), events);
		// The tempo event set a quarter (96 ticks) to 250000 us; times count us times ticks.
		assertEquals(96L * 250000, reader.readTime(96));
	}
}
