package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Panel;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The DEFINITIONS step's audio start (Loader.initAudio) opens the two outputs on the "sound"
 * thread, which keep time without a sound device; a sound effect that the interface-sound packet
 * queues is then read from the archive of id 4 and mixed into the effects output.
 */
class AudioOutputTest {

	/** An archive whose groups (ascending ids) each hold one file, 0. */
	static Archive archive(int[] ids, byte[]... files) throws IOException {
		byte[][] groups = new byte[files.length][];
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.write(new byte[] { 5, 0 });
		out.writeShort(ids.length);
		for (int i = 0; i < ids.length; i++) {
			// Ids go out as deltas from the previous id, so { 7 } writes a single 7.
			out.writeShort(ids[i] - (i == 0 ? 0 : ids[i - 1]));
		}
		for (int i = 0; i < files.length; i++) {
			groups[i] = ArchiveDiskLoadTest.container(0, files[i], 5);
			// Each group's checksum leaves out the last two bytes of its container.
			out.writeInt(ModelData.hashBytes(groups[i], groups[i].length - 2, 0));
		}
		for (int i = 0; i < files.length; i++) {
			out.writeInt(5);
		}
		for (int i = 0; i < files.length; i++) {
			// One file per group, and the zero bytes below give each of them the file id 0.
			out.writeShort(1);
		}
		out.write(new byte[2 * files.length]);
		byte[] indexData = ArchiveDiskLoadTest.container(0, body.toByteArray(), -1);
		// The index checksum covers the whole index container.
		ArchiveIndex index = new ArchiveIndex(indexData, ModelData.hashBytes(indexData, indexData.length, 0), null);
		return new Archive(new BufferStore() {
			public ArchiveIndex loadIndex(int guard) {
				return index;
			}

			public byte[] fetch(int group, int guard) {
				for (int i = 0; i < ids.length; i++) {
					if (ids[i] == group) {
						// A copy on each fetch, so a caller that alters the bytes leaves the
						// stored group as it was.
						return groups[i].clone();
					}
				}
				// An id the archive does not hold yields null.
				return null;
			}

			public int getPercent(int group, int guard) {
				// Every group counts as fully held, so nothing waits on a fetch.
				return 100;
			}

			public void release(int group, int guard) {
			}
		}, false, 1);
	}

	@Test
	void theAudioStartOpensTheOutputsAndAQueuedEffectIsMixedFromItsArchive() throws Exception {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		Loader.initAudio(125312539);
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("sound")));
		// The music mixer handed to the renderer is the one the level calls reach.
		assertNotNull(ClientHolder2.serviceHub);
		ScreenStateManager.updateClientState(3, 520854787);

		// Without a device, the output moves on by the time that passed.
		SampleRateConfig output = MusicState.mixer;
		// Only checked with no line open; the time then follows the clock rather than a device.
		if (output.line == null) {
			long before = output.lastTime;
			Thread.sleep(50L);
			assertNotEquals(before, output.lastTime);
		}

		// Effect 7: a 100 ms square tone at full level, as the synth test builds one.
		SoundEffectSynthTest.Bytes effect = new SoundEffectSynthTest.Bytes().tone(1, 65535, 100, 0, 0, 100);
		for (int i = 0; i < 9; i++) {
			// The effect's remaining fields, all zero.
			effect.b(0);
		}
		effect.s(0).s(0);
		// Archive 4 holds effect 7 as its group 7.
		ArchiveId.register(4, archive(new int[] { 7 }, effect.toByteArray()));
		// An empty queue puts the new effect in slot 0.
		EffectManager.resetEffectQueue();
		// WIDGET_SOUND: sound id, loops, delay, volume, rate.
		SceneObject queued = EffectManager.queueSoundAtAlt(7, 1, 0, 255, 256);
		assertSame(queued, EffectManager.queue[0]);
		// The game tick's effect pass (ClientHelper.runGameTick -> TileOverlayType.tick).
		TileOverlayType.tick(-1381376411);
		TileOverlayType.tick(-1381376411);
		assertNotNull(queued.music, "read from archive 4");
		assertNotNull(queued.locData, "started");
		// Samples are pulled while holding the output's monitor, so no other code that locks it
		// runs at the same time.
		synchronized (output) {
			// Stereo interleaves two ints per frame: 256 frames take 512 ints.
			int[] samples = new int[256 * (SampleRateConfig.stereo ? 2 : 1)];
			EffectManager.soundMixer.writeSamples(samples, 0, 256);
			int loud = 0;
			for (int s : samples) {
				loud = Math.max(loud, Math.abs(s));
			}
			assertTrue(loud > 0, "the effect is mixed into the effects output");
		}
		// The started effect is still queued, so the count stays 1.
		assertEquals(1, -950560735 * EffectManager.queueCount);
	}

	@Test
	void aSpotEffectStoppedBeforeItStartsLeavesTheQueueOnTheNextTick() {
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		client.domainInfo = client.findMode("client.game");
		ClientState3.sharedState = new WorldState2(client.domainInfo, 0);
		EffectManager.resetEffectQueue();
		// A spot effect (kind 3) still waiting out its delay of 100 ticks.
		assertNotNull(EffectManager.queueSpotEffect(7, 1, 100, 255, true, 256));
		// ClientHelper's tick stops every spot effect (EffectManager.updateSpotEffects).
		EffectManager.updateSpotEffects();
		TileOverlayType.tick(-1381376411);
		// The stopped spot effect is gone after a single tick, though its delay had not run out.
		assertEquals(0, -950560735 * EffectManager.queueCount);
	}
}
