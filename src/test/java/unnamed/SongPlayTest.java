package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A song that the song packet queues (MusicPlayer.playSong) is taken up by the tick's music
 * steps: the old song is faded out, the song is read from archive 6, its instruments from
 * archive 15 with their samples from archive 4, and it plays on the music mixer.
 */
class SongPlayTest {

	/** An instrument whose every key plays sample 0 of the synth archive. */
	static byte[] instrument() {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// empty wave, rate and sample-reference lists with one value each, one voice without data,
		// no volume or gain curves, no layer lengths
		b.writeBytes(new byte[] { 0, 1, 0, 0, 0, 0, 0, 0, 0, 0 });
		b.writeBytes(new byte[256]); // key offsets
		b.write(1); // every key: sample 0 of the synth archive
		b.write(63); // key volume 64
		b.write(0); // one layer
		b.writeBytes(new byte[] { 0, 0 }); // the voice's read offset and marked position
		return b.toByteArray();
	}

	@Test
	void aQueuedSongLoadsItsInstrumentsAndPlays() throws Exception {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		SoundEffectSynthTest.Bytes sample = new SoundEffectSynthTest.Bytes().tone(1, 65535, 100, 0, 0, 100);
		for (int i = 0; i < 9; i++) {
			sample.b(0);
		}
		// Sample 0 of archive 4, the sample every key of instrument() plays.
		ArchiveId.register(4, AudioOutputTest.archive(new int[] { 0 }, sample.s(0).s(0).toByteArray()));
		// Song 3 in archive 6, as a copy, so nothing done to it here reaches PackedSongTest.SONG.
		ArchiveId.register(6, AudioOutputTest.archive(new int[] { 3 }, PackedSongTest.SONG.clone()));
		// The song plays program 5 of bank 1 (16389) and program 0 on its second channel.
		ArchiveId.register(15, AudioOutputTest.archive(new int[] { 0, 16389 }, instrument(), instrument()));
		// The DEFINITIONS step's audio start hands the music mixer the archives 15, 14 and 4.
		Loader.initAudio(125312539);

		// playSong only queues song 3; the load advances in the loop below.
		MusicPlayer.playSong(3, 1884170842);
		assertTrue(ClientState.isLoading());
		// Capped at 5 ticks, so a load that never completes fails the assertion instead of
		// hanging.
		for (int tick = 0; tick < 5 && ClientState.isLoading(); tick++) {
			ClientState.advanceLoad();
			ClientState.tryCompleteLoad();
		}
		assertFalse(ClientState.isLoading());
		MixerState music = ClientHolder2.serviceHub;
		assertTrue(music.isActive((byte) 0), "the song plays");
		// The song's mixer must be the stream the music output plays.
		assertSame(music, SfxState.mixer.stream, "on the music output");
	}
}
