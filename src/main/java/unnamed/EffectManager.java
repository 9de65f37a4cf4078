/*
 * Runs a fixed-capacity queue of up to fifty sound effects, along with the jingle and
 * item-selection state around it. Queue methods check a volume level in ClientState3.sharedState,
 * the loop count, free capacity and the id before appending a SceneObject. The tick methods then
 * step each entry's timer, load its sound data lazily, derive gain and pan from distance and
 * camera yaw, hand the started stream to soundMixer, and drop finished entries. The queue array
 * and its scrambled counter are shared by all of these, and one of the init methods must create
 * soundMixer and TextInput.context before a tick starts any sound. Further helpers set up or reset
 * the two mixers, fade a target marker through ThresholdChannelFilter.sync, load cached models
 * with fallback keys, and run two script operations.
 */
package unnamed;

public class EffectManager {

	static final int ZERO_MODE = 0;

	/**
	 * The setCameraTarget methods replace this with a new ArrayFiller in world units. The
	 * selectWidgetItem methods set it to null on their non-selection path.
	 */
	static ArrayFiller cameraTarget;
	/**
	 * ANGLE_FULL and ANGLE_MAX equal the 0x3fff mask plus one used by the pan math, so angles run
	 * 0..16383. ANGLE_QUARTER is the offset subtracted from the atan2 bearing.
	 */
	static final int ANGLE_FULL = 16384;
	static final int ANGLE_HALF = 8192;
	static final int ANGLE_MAX = 16384;
	static final int ANGLE_QUARTER = 4096;

	// Stored scrambled: the real number of queued effects is -950560735 * queueCount.
	static int queueCount;
	/**
	 * Scrambled like queueCount. Reads multiply by -1296124809 and compare with -1, and writes
	 * store 916415815 times the track id. The tick methods put this initial value back after
	 * sending it.
	 */
	public static int pendingItemId = -916415815;
	/**
	 * The playMusicFromQueue methods set this when a jingle starts, and a tick clears it once
	 * ClientState.isLoadBusy turns false. While it is set, selectWidgetItem starts no new track.
	 */
	public static boolean awaitingClick = false;
	/**
	 * Scene captured by playMusicFromQueue before a jingle interrupts a pending item. A tick
	 * resumes through ResourceCache.openRequest with it, or through ClientState.renderRegion when
	 * it is null.
	 */
	static MixerState pendingImage;
	public static final int KIND_TWO = 2;
	public static int selectedId = -1688259905;
	/**
	 * RANGE_HALF and RANGE_QUARTER bound the distance-based pan widening. Distance 0 maps to 8192,
	 * and distances of 4096 and above map to 16384.
	 */
	static final int RANGE_HALF = 8192;

	/**
	 * Capacity of queue. Every enqueue helper and tile-sound method compares the real count with
	 * it before writing.
	 */
	static final int MAX_QUEUE = 50;
	static final int RANGE_QUARTER = 4096;
	/**
	 * Entries from 0 up to the real count minus one are live. They stay packed in insertion order,
	 * because removal shifts later entries left instead of leaving holes.
	 */
	static SceneObject[] queue = new SceneObject[MAX_QUEUE];
	/**
	 * The init methods create this and attach it to MusicState.mixer. Each tick adds started
	 * effect streams to it as filters, and releaseEffect releases them from it.
	 */
	public static SampleBuffer2 soundMixer;
	/**
	 * When this is non-null, the target-marker update methods turn the camera's distance from it
	 * into a fade level. The clear methods set it back to null.
	 */
	static ArrayFiller pendingTarget = null;
	/**
	 * Sends setPaletteEntry(-1, 255), the same call the playMusicFromQueue methods make after
	 * starting a jingle.
	 */
	public static void clearSoundState() {
		ClientState.setPaletteEntry(-1, 255);
	}
	/**
	 * Queues a kind 1 effect and returns it. It returns null without queuing when the slotTwo
	 * level is zero, loops is zero, the queue is full or soundId is -1. The position argument goes
	 * into the constructor slot that playTileSound fills with its packed plane, tile and range
	 * word.
	 */
	public static SceneObject queueSoundEffect(int soundId, int loops, int delay, int volume, int position, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 122)) {
			return null;
		}
		if (0 == loops) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, position, rate, null);
		// The compound assignment moves the scrambled counter, and the product minus one gives the
		// slot written. Removal in the tick methods applies the opposite step with -1279398943.
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}

	/**
	 * Sets up audio output in a fixed order. It configures SampleRateConfig at 22050, with a flag
	 * from whether archiveBank's value equals 1, then creates the channel 0 mixer for SfxState and
	 * the channel 1 mixer for MusicState. Next it builds soundMixer and attaches it to the music
	 * mixer. TextInput.context comes last: its ByteCodec converts from 22050 to
	 * SampleRateConfig.outputRate, which is read after configure, and the ticks route kind 1
	 * voices through it.
	 */
	public static void initSoundSystem() {
		SampleRateConfig.configure(22050, 1 == ClientState3.sharedState.archiveBank.getValue(304546641), 2);
		SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
		LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, -1375005973), -687606600);
		MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
		soundMixer = new SampleBuffer2();
		MusicState.mixer.write(soundMixer);
		TextInput.context = new ByteCodec(22050, SampleRateConfig.outputRate);
		FastPixelWriter.reset(-1774988595);
	}
	/**
	 * Same setup sequence as initSoundSystem, recreating both mixers, soundMixer and
	 * TextInput.context.
	 */
	public static void reinitSoundSystem() {
		SampleRateConfig.configure(22050, 1 == ClientState3.sharedState.archiveBank.getValue(1532403042), 2);
		SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
		LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 395046318), -1219542620);
		MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
		soundMixer = new SampleBuffer2();
		MusicState.mixer.write(soundMixer);
		TextInput.context = new ByteCodec(22050, SampleRateConfig.outputRate);
		FastPixelWriter.reset(-549773961);
	}
	/**
	 * Same setup sequence as initSoundSystem.
	 */
	public static void resetSoundSystem() {
		SampleRateConfig.configure(22050, 1 == ClientState3.sharedState.archiveBank.getValue(881642212), 2);
		SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
		LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 1849435929), -1875045458);
		MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
		soundMixer = new SampleBuffer2();
		MusicState.mixer.write(soundMixer);
		TextInput.context = new ByteCodec(22050, SampleRateConfig.outputRate);
		FastPixelWriter.reset(-452227956);
	}

	/**
	 * When spot is true, queues a kind 3 effect gated on the slotOne level; otherwise a kind 2
	 * effect gated on slotTwo, with position 0. The remaining null returns match queueSoundEffect.
	 * The tick picks the same level slot by kind, so the gate here and the gain there use one
	 * setting.
	 */
	public static SceneObject queueSpotEffect(int soundId, int loops, int delay, int volume, boolean spot, int rate) {
		if (spot) {
			int level = ClientState3.sharedState.slotOne.getLevel((byte) 85);
			if (0 == level) {
				return null;
			}
		} else {
			if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 95)) {
				return null;
			}
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject(spot ? (byte) 3 : (byte) 2, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}

	/**
	 * Builds a new MixerState from source, or a default one when source is null, and calls
	 * applyBlur(9, 128) on that copy before returning it.
	 */
	static MixerState copyImageBlend(MixerState source) {
		MixerState copy = null == source ? new MixerState() : new MixerState(source);
		copy.applyBlur(9, 128, 579514993);
		return copy;
	}
	static MixerState copyImageShaded(MixerState source) {
		MixerState copy = null == source ? new MixerState() : new MixerState(source);
		copy.applyBlur(9, 128, 1158920801);
		return copy;
	}

	/**
	 * Sends SELECT_TARGET with the current selection's groupId once that selection exists, is not
	 * finished and prepare reports true. Otherwise it does nothing.
	 */
	static void sendPendingSelection() {
		if (null != Selection.current && !Selection.current.isFinished((byte) 8) && Selection.current.prepare(1739694650)) {
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_TARGET, client.gameConnection.cipher, 1201744917);
			packet.buffer.writeInt(Selection.current.groupId * -604834817, -1996242649);
			client.gameConnection.send(packet, 1055671614);
		}
	}

	/**
	 * Writes stream to SfxState.mixer, which must already exist. Only when draw is true does it
	 * also pass the stream and that mixer to RenderBuffer.initRenderer.
	 */
	static void drawSceneImage(boolean draw, MixerState stream) {
		SfxState.mixer.write(stream);
		if (draw) {
			RenderBuffer.initRenderer(ClientHolder.pathFinder, Archive2.fileTable, ArchiveIds.ids, stream, SfxState.mixer, (byte) -57);
		}
	}

	/**
	 * Calls reset on each mixer that exists, so it can run before an init method has created them.
	 * reloadSoundSystem calls it first.
	 */
	public static void shutdownServices() {
		if (null != SfxState.mixer) {
			SfxState.mixer.reset();
		}
		if (MusicState.mixer != null) {
			MusicState.mixer.reset();
		}
	}
	/**
	 * Delegates to EngineBase.initSubsystems, as shutdownServicesAlt also does.
	 */
	public static void disposeSoundSystem() {
		EngineBase.initSubsystems((byte) 85);
	}
	/**
	 * Plays the sound for frame index of sounds for scene. It acts only when the queue has room,
	 * the frame row exists and scene is on the local player's plane. Element 0 of the row is a
	 * packed word: bits 8 and up hold the id, bits 5 to 7 the loop count, and bits 0 to 4 a range.
	 * Range 0 plays only for the local player, without position. Otherwise the effect is queued
	 * directly, with a position for other scenes.
	 */
	public static void playTileSound(EntityDefinition2 sounds, int index, SceneBase scene) {
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return;
		}
		if (sounds == null || sounds.animationFrames == null) {
			return;
		}
		if (index >= sounds.animationFrames.length || sounds.animationFrames[index] == null) {
			return;
		}
		if (ClientHolder.localPlayer.plane != scene.plane) {
			return;
		}
		int packed = sounds.animationFrames[index][0];
		// Example: packed 76874 is (300 << 8) | (2 << 5) | 10, giving id 300, loops 2 and range
		// 10.
		int id = packed >> 8;
		int loops = packed >> 5 & 0x7;
		int range = packed & 0x1f;
		if (sounds.animationFrames[index].length > 1) {
			// random falls in 0..length-1. 0 keeps the id decoded above, since element 0 is the
			// packed word. Any other value takes that element whole as the id.
			int random = (int) (Math.random() * sounds.animationFrames[index].length);
			if (random > 0) {
				id = sounds.animationFrames[index][random];
			}
		}
		int rate = 256;
		if (sounds.scaleX != null && null != sounds.scaleY) {
			// With both bounds present, the rate is uniform from scaleX[index] up to below
			// scaleY[index]; for example, 200 and 300 give 200..299. Otherwise it stays 256.
			rate = (int) (Math.random() * (sounds.scaleY[index] - sounds.scaleX[index])) + sounds.scaleX[index];
		}
		// Volume comes from tintTable, or 255 when there is no table.
		int level = null == sounds.tintTable ? 255 : sounds.tintTable[index];
		if (range == 0) {
			// Range 0 effects from other scenes are dropped. For the local player without shadow,
			// queueSoundAtAlt makes its own level and capacity checks.
			if (ClientHolder.localPlayer == scene) {
				if (sounds.hasShadow) {
					OverlayRenderer.newMenuOption(id, loops, 0, level, false, rate, -2094224305);
				} else {
					queueSoundAtAlt(id, loops, 0, level, rate);
				}
			}
		} else {
			int tileParam = 0;
			Location camLocation;
			if (ClientHolder.localPlayer == scene) {
				// The gate depends on who makes the sound: slotTwo for the local player, slotThree
				// for any other scene. This matches the slot the tick uses for that entry's gain.
				if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 75)) {
					return;
				}
			} else if (0 == ClientState3.sharedState.slotThree.getLevel((byte) 28)) {
				return;
			}
			camLocation = scene.getCamera().location;
			// Camera x and y become tile numbers by subtracting half a tile and dividing by 512
			// through the shift. Example: x 3328 gives (3328 - 256) >> 9 = 6.
			int px = (int) camLocation.x - 256 >> 9;
			int py = (int) camLocation.y - 256 >> 9;
			if (ClientHolder.localPlayer != scene) {
				// Packs the plane, tile x, tile y and range into one word. The tick unpacks x, y
				// and range as 8 bits each and the plane as 2 bits. Example: plane 1, tiles 6 and
				// 10, range 10 give 17173002.
				int packedPosition = ((scene.plane << 24) + (px << 16) + (py << 8)) + range;
				tileParam = packedPosition;
			}
			// Queued directly with delay 0 and scene attached. Kind is 2 when hasShadow is set and
			// 1 otherwise, and tileParam stays 0 for the local player.
			queue[(queueCount -= 1279398943) * -950560735 - 1] = new SceneObject(sounds.hasShadow ? (byte) 2 : (byte) 1, id, loops, 0, level, tileParam, rate, scene);
		}
	}

	/**
	 * Calls release on each mixer that exists, the same as flushSoundBuffers.
	 */
	public static void updateTargetMarkerOld() {
		if (null != SfxState.mixer) {
			SfxState.mixer.release();
		}
		if (MusicState.mixer != null) {
			MusicState.mixer.release();
		}
	}
	/**
	 * Releases each mixer that exists. Unlike shutdownServices, this calls release rather than
	 * reset.
	 */
	public static void flushSoundBuffers() {
		if (null != SfxState.mixer) {
			SfxState.mixer.release();
		}
		if (MusicState.mixer != null) {
			MusicState.mixer.release();
		}
	}
	/**
	 * Empties the queue by replacing the array and zeroing the counter. Entries that were playing
	 * are not passed to soundMixer.release here.
	 */
	public static void clearEffectQueue() {
		queue = new SceneObject[MAX_QUEUE];
		queueCount = 0;
	}
	/**
	 * Per-tick driver for the queue, followed by the jingle and pending-item step.
	 * updateEffectQueue, advanceEffectQueue and tickEffectQueue run the same steps. Each unstarted
	 * entry has its timer stepped and is dropped once that timer passes its grace limit. It loads
	 * its sound data lazily and starts only when the timer reads below zero and the gain is
	 * positive. Started entries stay until their stream is no longer linked.
	 */
	public static final void processEffectQueue() {
		// The heartbeat is sent before the queue work on every call.
		Geometry.sendHeartbeat((byte) -26);
		// The bound re-reads the counter on each pass, because removals below shrink it.
		for (int i = 0; i < -950560735 * queueCount; i++) {
			SceneObject effect = queue[i];
			boolean remove = false;
			if (null == effect.locData) {
				// Each tick steps the stored timer once; the tests below read it through
				// -1468165877.
				effect.slot -= 1903800995;
				// Grace limit before an unstarted entry is dropped: -1500 where checkKind holds
				// and -10 otherwise, so stream-backed entries get far longer to load.
				if (effect.slot * -1468165877 < (effect.checkKind(2072382180) ? -1500 : -10)) {
					remove = true;
				} else {
					// Kind 1 entries load their voice by id from ArchiveIds.ids on first use.
					// While it is unavailable, continue leaves the entry queued; once it loads,
					// its length is added to the timer.
					if (effect.kind == 1 && effect.music == null) {
						effect.music = SoundPatch2.loadVoice(ArchiveIds.ids, -903906029 * effect.originX, 0);
						if (null == effect.music) {
							continue;
						}
						effect.slot += effect.music.length() * 1903800995;
					} else if (effect.checkKind(1786938930) && (effect.stream == null || null == effect.buffer)) {
						if (null == effect.stream) {
							effect.stream = VorbisStream.load(Archive2.fileTable, effect.originX * -903906029);
						}
						if (null == effect.stream) {
							continue;
						}
						if (null == effect.buffer) {
							effect.buffer = effect.stream.toSampleBuffer();
							if (effect.buffer == null) {
								continue;
							}
						}
					}
					// Playback starts only once the timer reads below zero; until then the entry
					// just waits.
					if (effect.slot * -1468165877 < 0) {
						// 8192 is the pan used for non-positional sounds and for a source exactly
						// at the listener.
						int fx = 8192;
						int gain;
						// A nonzero depth holds the packed plane, tile and range word like the one
						// playTileSound builds. Zero means non-positional.
						if (2120325895 * effect.depth != 0) {
							// On another plane the gain is zero, so the entry is not started and
							// stays queued while its timer keeps stepping.
							if (ClientHolder.localPlayer.plane != (2120325895 * effect.depth >> 24 & 3)) {
								gain = 0;
							} else {
								// Range times 512; range 10 gives 5120.
								int rangeId = (effect.depth * 2120325895 & 0xff) << 9;
								int myTile = ClientHolder.localPlayer.getDepth((byte) -53) << 8;
								Location camera = ClientHolder.localPlayer.getCamera().location;
								// dx and dy are the source tile centre (tile << 9, plus 256) minus
								// the camera position, each plus the local player's getDepth value
								// shifted by 8.
								int dx = 256 + ((effect.depth * 2120325895 >> 16 & 0xff) << 9) - (int) camera.x + myTile;
								int dy = myTile + (256 + ((effect.depth * 2120325895 >> 8 & 0xff) << 9) - (int) camera.y);
								// Manhattan distance less 512, clamped at zero below, so a source
								// that close gets the highest gain.
								int dist = Math.abs(dx) + Math.abs(dy) - 512;
								if (dist > rangeId) {
									// Out of range: the timer is overwritten with a fixed stored
									// value and the entry is skipped for this tick.
									effect.slot = 524663491;
									continue;
								}
								if (dist < 0) {
									dist = 0;
								}
								// Linear falloff over the range, scaled by the slotThree level and
								// the entry's scale, then quartered. Example: rangeId 5120, dist
								// 1280, level 255 and scale 255 give 249696000 / 5120 = 48768,
								// then >> 2 = 12192.
								gain = ((rangeId - dist) * ClientState3.sharedState.slotThree.getLevel((byte) 71) * (effect.scale * -1376525535)) / rangeId >> 2;
								if (-1928499265 * effect.tileWidth != -1) {
									int loop = -1928499265 * effect.tileWidth;
									int loopStart = -571876549 * effect.rotation;
								}
								if (dx != 0 || dy != 0) {
									// Bearing of the source in 14-bit angle units: atan2 radians
									// times 16384 / 2π, taken relative to the camera yaw and a
									// quarter-turn offset, then masked to 0..16383.
									fx = -(Camera.yaw * -70963409) - (int) (Math.atan2(dx, dy) * 2607.5945876176133) - ANGLE_QUARTER & 0x3fff;
									// Values above 8192 fold back as 16384 - fx, so fx ends in
									// 0..8192.
									if (fx > ANGLE_MAX / 2) {
										fx = ANGLE_FULL - fx;
									}
									int fxv;
									// The pan spread fxv grows with distance: 8192 at zero, 16384
									// from 4096 on, and linear between. Example: dist 2048 gives
									// 8192 * 2048 / 4096 + 8192 = 12288.
									if (dist <= 0) {
										fxv = RANGE_HALF;
									} else if (dist >= RANGE_QUARTER) {
										fxv = ANGLE_FULL;
									} else {
										fxv = (RANGE_HALF * dist) / RANGE_QUARTER + RANGE_HALF;
									}
									// Scales fx by fxv / 8192 and centres it. At fxv 8192 the
									// result spans 4096..12288, and at 16384 it spans 0..16384, so
									// near sources pan less. Example: fx 0 at dist 0 gives 4096.
									fx = fxv * fx / RANGE_HALF + (ANGLE_FULL - fxv >> 1);
								}
							}
						} else {
							// Non-positional gain is the scale times the slotOne level for kind 3,
							// otherwise the slotTwo level, quartered. Scale 255 at level 255 gives
							// 16256.
							if (effect.kind == 3) {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotOne.getLevel((byte) 41) >> 2;
							} else {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotTwo.getLevel((byte) 48) >> 2;
							}
						}
						// A zero gain leaves the entry queued but unstarted. Kind 1 voices go
						// through TextInput.context before playing, and other checkKind entries
						// play their sample buffer. The stream stored in locData is added to
						// soundMixer, which marks the entry as started for later ticks.
						if (gain > 0) {
							if (effect.kind == 1) {
								Object sampleIndex = null;
								effect.locData = effect.music.getSound().attach(TextInput.context).play(effect.tileHeight * 377627527, gain, fx);
							} else if (effect.checkKind(-25929263)) {
								effect.locData = effect.buffer.play(effect.tileHeight * 377627527, gain, fx);
							}
							effect.locData.setPosition(effect.originY * 1483422109 - 1, (byte) 99);
							soundMixer.addFilter(effect.locData);
						}
					}
				}
			} else if (!effect.locData.isLinkedChecked(980651493)) {
				remove = true;
			}
			if (remove) {
				// Applies the opposite counter step to the enqueue, then shifts the tail left over
				// the removed slot. i steps back so the entry moved into slot i is still visited
				// this pass.
				queueCount -= -1279398943;
				for (int j = i; j < -950560735 * queueCount; j++) {
					queue[j] = queue[j + 1];
				}
				i--;
			}
		}
		// A pending jingle has finished once ClientState.isLoadBusy is false. The saved item is then replayed,
		// from its saved image if there is one, and the pending state is cleared whether or not
		// anything was played.
		if (awaitingClick && !ClientState.isLoadBusy()) {
			if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 56) && -1 != -1296124809 * pendingItemId) {
				if (null != pendingImage) {
					ResourceCache.openRequest(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 79), false, pendingImage, (byte) 26);
				} else {
					ClientState.renderRegion(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 27), false);
				}
			}
			awaitingClick = false;
			pendingImage = null;
		} else if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 54) && -1 != pendingItemId * -1296124809 && !ClientState.isLoadBusy()) {
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_ITEM, client.gameConnection.cipher, -821932545);
			packet.buffer.writeInt(pendingItemId * -1296124809, -2135810744);
			client.gameConnection.send(packet, 863939818);
			pendingItemId = -916415815;
		}
	}
	/**
	 * Same effect as clearEffectQueue.
	 */
	public static void resetEffectQueue() {
		queue = new SceneObject[MAX_QUEUE];
		queueCount = 0;
	}
	/**
	 * Acts only when a target is set: clears it and syncs 256, the value an alpha of 1 maps to in
	 * the update methods.
	 */
	static void clearTargetMarker() {
		if (null != pendingTarget) {
			pendingTarget = null;
			ThresholdChannelFilter.sync(256, 2018335705);
		}
	}
	/**
	 * Scales volume by the slotFour level over 256; volume 128 at level 255 gives 127. A null
	 * player cancels loading. Otherwise the player is fired at that level through Dispatcher, and
	 * ThreadRefs is flushed.
	 */
	public static void showSpeechBubble(MusicPlayer player, int volume) {
		int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 48) >> 8;
		if (player == null) {
			ClientState.cancelLoad();
			return;
		}
		Dispatcher.fire(player, level, 146365182);
		ThreadRefs.flush(-1774416143);
	}
	/**
	 * Same per-tick steps as processEffectQueue, including the jingle and pending-item handling.
	 */
	public static final void updateEffectQueue() {
		Geometry.sendHeartbeat((byte) -62);
		for (int i = 0; i < -950560735 * queueCount; i++) {
			SceneObject effect = queue[i];
			boolean remove = false;
			if (null == effect.locData) {
				effect.slot -= 1903800995;
				if (effect.slot * -1468165877 < (effect.checkKind(328734260) ? -1500 : -10)) {
					remove = true;
				} else {
					if (effect.kind == 1 && effect.music == null) {
						effect.music = SoundPatch2.loadVoice(ArchiveIds.ids, -903906029 * effect.originX, 0);
						if (null == effect.music) {
							continue;
						}
						effect.slot += effect.music.length() * 1903800995;
					} else if (effect.checkKind(1662878353) && (effect.stream == null || null == effect.buffer)) {
						if (null == effect.stream) {
							effect.stream = VorbisStream.load(Archive2.fileTable, effect.originX * -903906029);
						}
						if (null == effect.stream) {
							continue;
						}
						if (null == effect.buffer) {
							effect.buffer = effect.stream.toSampleBuffer();
							if (effect.buffer == null) {
								continue;
							}
						}
					}
					if (effect.slot * -1468165877 < 0) {
						int fx = 8192;
						int gain;
						if (2120325895 * effect.depth != 0) {
							if (ClientHolder.localPlayer.plane != (2120325895 * effect.depth >> 24 & 3)) {
								gain = 0;
							} else {
								int rangeId = (effect.depth * 2120325895 & 0xff) << 9;
								int myTile = ClientHolder.localPlayer.getDepth((byte) -57) << 8;
								Location camera = ClientHolder.localPlayer.getCamera().location;
								int dx = 256 + ((effect.depth * 2120325895 >> 16 & 0xff) << 9) - (int) camera.x + myTile;
								int dy = myTile + (256 + ((effect.depth * 2120325895 >> 8 & 0xff) << 9) - (int) camera.y);
								int dist = Math.abs(dx) + Math.abs(dy) - 512;
								if (dist > rangeId) {
									effect.slot = 524663491;
									continue;
								}
								if (dist < 0) {
									dist = 0;
								}
								gain = ((rangeId - dist) * ClientState3.sharedState.slotThree.getLevel((byte) 74) * (effect.scale * -1376525535)) / rangeId >> 2;
								if (-1928499265 * effect.tileWidth != -1) {
									int loop = -1928499265 * effect.tileWidth;
									int loopStart = -571876549 * effect.rotation;
								}
								if (dx != 0 || dy != 0) {
									fx = -(Camera.yaw * -70963409) - (int) (Math.atan2(dx, dy) * 2607.5945876176133) - ANGLE_QUARTER & 0x3fff;
									if (fx > ANGLE_MAX / 2) {
										fx = ANGLE_FULL - fx;
									}
									int fxv;
									if (dist <= 0) {
										fxv = RANGE_HALF;
									} else if (dist >= RANGE_QUARTER) {
										fxv = ANGLE_FULL;
									} else {
										fxv = (RANGE_HALF * dist) / RANGE_QUARTER + RANGE_HALF;
									}
									fx = fxv * fx / RANGE_HALF + (ANGLE_FULL - fxv >> 1);
								}
							}
						} else {
							if (effect.kind == 3) {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotOne.getLevel((byte) 127) >> 2;
							} else {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotTwo.getLevel((byte) 98) >> 2;
							}
						}
						if (gain > 0) {
							if (effect.kind == 1) {
								Object sampleIndex = null;
								effect.locData = effect.music.getSound().attach(TextInput.context).play(effect.tileHeight * 377627527, gain, fx);
							} else if (effect.checkKind(1171626117)) {
								effect.locData = effect.buffer.play(effect.tileHeight * 377627527, gain, fx);
							}
							effect.locData.setPosition(effect.originY * 1483422109 - 1, (byte) 66);
							soundMixer.addFilter(effect.locData);
						}
					}
				}
			} else if (!effect.locData.isLinkedChecked(980651493)) {
				remove = true;
			}
			if (remove) {
				queueCount -= -1279398943;
				for (int j = i; j < -950560735 * queueCount; j++) {
					queue[j] = queue[j + 1];
				}
				i--;
			}
		}
		if (awaitingClick && !ClientState.isLoadBusy()) {
			if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 100) && -1 != -1296124809 * pendingItemId) {
				if (null != pendingImage) {
					ResourceCache.openRequest(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 122), false, pendingImage, (byte) -55);
				} else {
					ClientState.renderRegion(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 73), false);
				}
			}
			awaitingClick = false;
			pendingImage = null;
		} else if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 125) && -1 != pendingItemId * -1296124809 && !ClientState.isLoadBusy()) {
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_ITEM, client.gameConnection.cipher, -122931001);
			packet.buffer.writeInt(pendingItemId * -1296124809, -2049171778);
			client.gameConnection.send(packet, 905706275);
			pendingItemId = -916415815;
		}
	}

	/**
	 * Same per-tick steps as processEffectQueue.
	 */
	public static final void advanceEffectQueue() {
		Geometry.sendHeartbeat((byte) -9);
		for (int i = 0; i < -950560735 * queueCount; i++) {
			SceneObject effect = queue[i];
			boolean remove = false;
			if (null == effect.locData) {
				effect.slot -= 1903800995;
				if (effect.slot * -1468165877 < (effect.checkKind(1203185885) ? -1500 : -10)) {
					remove = true;
				} else {
					if (effect.kind == 1 && effect.music == null) {
						effect.music = SoundPatch2.loadVoice(ArchiveIds.ids, -903906029 * effect.originX, 0);
						if (null == effect.music) {
							continue;
						}
						effect.slot += effect.music.length() * 1903800995;
					} else if (effect.checkKind(753527221) && (effect.stream == null || null == effect.buffer)) {
						if (null == effect.stream) {
							effect.stream = VorbisStream.load(Archive2.fileTable, effect.originX * -903906029);
						}
						if (null == effect.stream) {
							continue;
						}
						if (null == effect.buffer) {
							effect.buffer = effect.stream.toSampleBuffer();
							if (effect.buffer == null) {
								continue;
							}
						}
					}
					if (effect.slot * -1468165877 < 0) {
						int fx = 8192;
						int gain;
						if (2120325895 * effect.depth != 0) {
							if (ClientHolder.localPlayer.plane != (2120325895 * effect.depth >> 24 & 3)) {
								gain = 0;
							} else {
								int rangeId = (effect.depth * 2120325895 & 0xff) << 9;
								int myTile = ClientHolder.localPlayer.getDepth((byte) -41) << 8;
								Location camera = ClientHolder.localPlayer.getCamera().location;
								int dx = 256 + ((effect.depth * 2120325895 >> 16 & 0xff) << 9) - (int) camera.x + myTile;
								int dy = myTile + (256 + ((effect.depth * 2120325895 >> 8 & 0xff) << 9) - (int) camera.y);
								int dist = Math.abs(dx) + Math.abs(dy) - 512;
								if (dist > rangeId) {
									effect.slot = 524663491;
									continue;
								}
								if (dist < 0) {
									dist = 0;
								}
								gain = ((rangeId - dist) * ClientState3.sharedState.slotThree.getLevel((byte) 34) * (effect.scale * -1376525535)) / rangeId >> 2;
								if (-1928499265 * effect.tileWidth != -1) {
									int loop = -1928499265 * effect.tileWidth;
									int loopStart = -571876549 * effect.rotation;
								}
								if (dx != 0 || dy != 0) {
									fx = -(Camera.yaw * -70963409) - (int) (Math.atan2(dx, dy) * 2607.5945876176133) - ANGLE_QUARTER & 0x3fff;
									if (fx > ANGLE_MAX / 2) {
										fx = ANGLE_FULL - fx;
									}
									int fxv;
									if (dist <= 0) {
										fxv = RANGE_HALF;
									} else if (dist >= RANGE_QUARTER) {
										fxv = ANGLE_FULL;
									} else {
										fxv = (RANGE_HALF * dist) / RANGE_QUARTER + RANGE_HALF;
									}
									fx = fxv * fx / RANGE_HALF + (ANGLE_FULL - fxv >> 1);
								}
							}
						} else {
							if (effect.kind == 3) {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotOne.getLevel((byte) 96) >> 2;
							} else {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotTwo.getLevel((byte) 90) >> 2;
							}
						}
						if (gain > 0) {
							if (effect.kind == 1) {
								Object sampleIndex = null;
								effect.locData = effect.music.getSound().attach(TextInput.context).play(effect.tileHeight * 377627527, gain, fx);
							} else if (effect.checkKind(617187778)) {
								effect.locData = effect.buffer.play(effect.tileHeight * 377627527, gain, fx);
							}
							effect.locData.setPosition(effect.originY * 1483422109 - 1, (byte) 40);
							soundMixer.addFilter(effect.locData);
						}
					}
				}
			} else if (!effect.locData.isLinkedChecked(980651493)) {
				remove = true;
			}
			if (remove) {
				queueCount -= -1279398943;
				for (int j = i; j < -950560735 * queueCount; j++) {
					queue[j] = queue[j + 1];
				}
				i--;
			}
		}
		if (awaitingClick && !ClientState.isLoadBusy()) {
			if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 39) && -1 != -1296124809 * pendingItemId) {
				if (null != pendingImage) {
					ResourceCache.openRequest(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 105), false, pendingImage, (byte) 24);
				} else {
					ClientState.renderRegion(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 103), false);
				}
			}
			awaitingClick = false;
			pendingImage = null;
		} else if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 30) && -1 != pendingItemId * -1296124809 && !ClientState.isLoadBusy()) {
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_ITEM, client.gameConnection.cipher, 2010192560);
			packet.buffer.writeInt(pendingItemId * -1296124809, -2045609303);
			client.gameConnection.send(packet, 1125978773);
			pendingItemId = -916415815;
		}
	}
	/**
	 * Same checks and kinds as queueSpotEffect.
	 */
	public static SceneObject queueSpotEffectFlagged(int soundId, int loops, int delay, int volume, boolean spot, int rate) {
		if (spot) {
			int level = ClientState3.sharedState.slotOne.getLevel((byte) 122);
			if (0 == level) {
				return null;
			}
		} else {
			if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 115)) {
				return null;
			}
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject(spot ? (byte) 3 : (byte) 2, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Passes each queued kind 3 entry to EntityRenderer.releaseEntry with 2. The queue array and
	 * counter are not changed here.
	 */
	public static void updateSpotEffects() {
		for (int j = 0; j < -950560735 * queueCount; j++) {
			SceneObject effect = queue[j];
			if (effect.kind == 3) {
				EntityRenderer.releaseEntry(effect, (byte) 2);
			}
		}
	}

	/**
	 * Decodes the frame row like playTileSound but ignores the range bits, plane and scene.
	 * hasShadow sends the sound to OverlayRenderer.newMenuOption; otherwise it goes to
	 * queueSoundAtAlt with no position.
	 */
	public static void playTileSoundSimple(EntityDefinition2 sounds, int index) {
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return;
		}
		if (null == sounds || null == sounds.animationFrames) {
			return;
		}
		if (index >= sounds.animationFrames.length || sounds.animationFrames[index] == null) {
			return;
		}
		int packed = sounds.animationFrames[index][0];
		int id = packed >> 8;
		// tileType holds bits 5 to 7, which playTileSound reads as the loop count, and it is
		// passed in that same argument slot.
		int tileType = packed >> 5 & 0x7;
		if (sounds.animationFrames[index].length > 1) {
			int random = (int) (Math.random() * sounds.animationFrames[index].length);
			if (random > 0) {
				id = sounds.animationFrames[index][random];
			}
		}
		int rate = 256;
		if (sounds.scaleX != null && null != sounds.scaleY) {
			rate = (int) (Math.random() * (sounds.scaleY[index] - sounds.scaleX[index])) + sounds.scaleX[index];
		}
		int level = sounds.tintTable == null ? 255 : sounds.tintTable[index];
		if (sounds.hasShadow) {
			OverlayRenderer.newMenuOption(id, tileType, 0, level, false, rate, -1849395674);
		} else {
			queueSoundAtAlt(id, tileType, 0, level, rate);
		}
	}
	/**
	 * Fades a target marker by the camera's distance from pendingTarget. The camera location is
	 * copied, shifted by the world's base tile times 512, and passed through rotate with the
	 * target's centre values; its length is then compared with the inner and outer radii. Inside
	 * the inner radius alpha is 1, beyond the outer it is 0, and between them it falls linearly
	 * over fadeRange. Example: inner 512, fadeRange 1024 and length 1024 give 0.5, which syncs as
	 * 128.
	 */
	static void updateTargetMarker() {
		if (null != pendingTarget) {
			Location markerLoc = Location.copyOf(ClientHolder.localPlayer.getCamera().location);
			Coord tile = client.world.tileAt(1105212865);
			markerLoc.x += (float) (-631072051 * tile.x << 9);
			markerLoc.y += (float) (-202071359 * tile.y << 9);
			markerLoc.rotate(840486743 * pendingTarget.centerX, markerLoc.z, -659108595 * pendingTarget.centerZ);
			float d = markerLoc.length();
			markerLoc.normalize();
			float alpha = 0.0F;
			if (d < 692998351 * pendingTarget.innerRadius) {
				alpha = 1.0F;
			} else if (d > -863456561 * pendingTarget.outerRadius) {
				alpha = 0.0F;
			} else {
				alpha = 1.0F - (d - 692998351 * pendingTarget.innerRadius) / (293391439 * pendingTarget.fadeRange);
			}
			// The alpha is scaled to the 0..256 range expected by ThresholdChannelFilter.sync.
			ThresholdChannelFilter.sync((int) (alpha * 256.0F), 1989014216);
		}
	}

	/**
	 * Queues a kind 1 effect with position 0 under the slotTwo gate, returning null on the same
	 * four checks as queueSoundEffect.
	 */
	public static SceneObject queueLocalSoundAlt(int soundId, int loops, int delay, int volume, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 79)) {
			return null;
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (-1 == soundId) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Same as queueLocalSoundAlt; the tile-sound methods call this one for sounds without shadow.
	 */
	public static SceneObject queueSoundAtAlt(int soundId, int loops, int delay, int volume, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 63)) {
			return null;
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (-1 == soundId) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}

	/**
	 * Same decoding and dispatch as playTileSoundSimple.
	 */
	public static void playTileSoundNoAdh(EntityDefinition2 sounds, int index) {
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return;
		}
		if (null == sounds || null == sounds.animationFrames) {
			return;
		}
		if (index >= sounds.animationFrames.length || sounds.animationFrames[index] == null) {
			return;
		}
		int packed = sounds.animationFrames[index][0];
		int id = packed >> 8;
		int loops = packed >> 5 & 0x7;
		if (sounds.animationFrames[index].length > 1) {
			int random = (int) (Math.random() * sounds.animationFrames[index].length);
			if (random > 0) {
				id = sounds.animationFrames[index][random];
			}
		}
		int rate = 256;
		if (sounds.scaleX != null && null != sounds.scaleY) {
			rate = (int) (Math.random() * (sounds.scaleY[index] - sounds.scaleX[index])) + sounds.scaleX[index];
		}
		int level = sounds.tintTable == null ? 255 : sounds.tintTable[index];
		if (sounds.hasShadow) {
			OverlayRenderer.newMenuOption(id, loops, 0, level, false, rate, -1787363576);
		} else {
			queueSoundAtAlt(id, loops, 0, level, rate);
		}
	}
	/**
	 * Same as queueSoundEffect, position argument included.
	 */
	public static SceneObject queueLocalSound(int soundId, int loops, int delay, int volume, int position, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 119)) {
			return null;
		}
		if (0 == loops) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, position, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Same as queueSoundEffect.
	 */
	public static SceneObject queueLocalSoundAltB(int soundId, int loops, int delay, int volume, int position, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 27)) {
			return null;
		}
		if (0 == loops) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, position, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Same per-tick steps as processEffectQueue.
	 */
	public static final void tickEffectQueue() {
		Geometry.sendHeartbeat((byte) 2);
		for (int i = 0; i < -950560735 * queueCount; i++) {
			SceneObject effect = queue[i];
			boolean remove = false;
			if (null == effect.locData) {
				effect.slot -= 1903800995;
				if (effect.slot * -1468165877 < (effect.checkKind(1841448502) ? -1500 : -10)) {
					remove = true;
				} else {
					if (effect.kind == 1 && effect.music == null) {
						effect.music = SoundPatch2.loadVoice(ArchiveIds.ids, -903906029 * effect.originX, 0);
						if (null == effect.music) {
							continue;
						}
						effect.slot += effect.music.length() * 1903800995;
					} else if (effect.checkKind(528011241) && (effect.stream == null || null == effect.buffer)) {
						if (null == effect.stream) {
							effect.stream = VorbisStream.load(Archive2.fileTable, effect.originX * -903906029);
						}
						if (null == effect.stream) {
							continue;
						}
						if (null == effect.buffer) {
							effect.buffer = effect.stream.toSampleBuffer();
							if (effect.buffer == null) {
								continue;
							}
						}
					}
					if (effect.slot * -1468165877 < 0) {
						int fx = 8192;
						int gain;
						if (2120325895 * effect.depth != 0) {
							if (ClientHolder.localPlayer.plane != (2120325895 * effect.depth >> 24 & 3)) {
								gain = 0;
							} else {
								int rangeId = (effect.depth * 2120325895 & 0xff) << 9;
								int myTile = ClientHolder.localPlayer.getDepth((byte) -94) << 8;
								Location camera = ClientHolder.localPlayer.getCamera().location;
								int dx = 256 + ((effect.depth * 2120325895 >> 16 & 0xff) << 9) - (int) camera.x + myTile;
								int dy = myTile + (256 + ((effect.depth * 2120325895 >> 8 & 0xff) << 9) - (int) camera.y);
								int dist = Math.abs(dx) + Math.abs(dy) - 512;
								if (dist > rangeId) {
									effect.slot = 524663491;
									continue;
								}
								if (dist < 0) {
									dist = 0;
								}
								gain = ((rangeId - dist) * ClientState3.sharedState.slotThree.getLevel((byte) 103) * (effect.scale * -1376525535)) / rangeId >> 2;
								if (-1928499265 * effect.tileWidth != -1) {
									int loop = -1928499265 * effect.tileWidth;
									int loopStart = -571876549 * effect.rotation;
								}
								if (dx != 0 || dy != 0) {
									fx = -(Camera.yaw * -70963409) - (int) (Math.atan2(dx, dy) * 2607.5945876176133) - ANGLE_QUARTER & 0x3fff;
									if (fx > ANGLE_MAX / 2) {
										fx = ANGLE_FULL - fx;
									}
									int fxv;
									if (dist <= 0) {
										fxv = RANGE_HALF;
									} else if (dist >= RANGE_QUARTER) {
										fxv = ANGLE_FULL;
									} else {
										fxv = (RANGE_HALF * dist) / RANGE_QUARTER + RANGE_HALF;
									}
									fx = fxv * fx / RANGE_HALF + (ANGLE_FULL - fxv >> 1);
								}
							}
						} else {
							if (effect.kind == 3) {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotOne.getLevel((byte) 47) >> 2;
							} else {
								gain = -1376525535 * effect.scale * ClientState3.sharedState.slotTwo.getLevel((byte) 101) >> 2;
							}
						}
						if (gain > 0) {
							if (effect.kind == 1) {
								Object sampleIndex = null;
								effect.locData = effect.music.getSound().attach(TextInput.context).play(effect.tileHeight * 377627527, gain, fx);
							} else if (effect.checkKind(22232934)) {
								effect.locData = effect.buffer.play(effect.tileHeight * 377627527, gain, fx);
							}
							effect.locData.setPosition(effect.originY * 1483422109 - 1, (byte) 15);
							soundMixer.addFilter(effect.locData);
						}
					}
				}
			} else if (!effect.locData.isLinkedChecked(980651493)) {
				remove = true;
			}
			if (remove) {
				queueCount -= -1279398943;
				for (int j = i; j < -950560735 * queueCount; j++) {
					queue[j] = queue[j + 1];
				}
				i--;
			}
		}
		if (awaitingClick && !ClientState.isLoadBusy()) {
			if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 116) && -1 != -1296124809 * pendingItemId) {
				if (null != pendingImage) {
					ResourceCache.openRequest(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 104), false, pendingImage, (byte) 95);
				} else {
					ClientState.renderRegion(Archives.current, -1296124809 * pendingItemId, 0, ClientState3.sharedState.slotFour.getLevel((byte) 106), false);
				}
			}
			awaitingClick = false;
			pendingImage = null;
		} else if (0 != ClientState3.sharedState.slotFour.getLevel((byte) 53) && -1 != pendingItemId * -1296124809 && !ClientState.isLoadBusy()) {
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_ITEM, client.gameConnection.cipher, -428266364);
			packet.buffer.writeInt(pendingItemId * -1296124809, -2000005459);
			client.gameConnection.send(packet, 1512778294);
			pendingItemId = -916415815;
		}
	}
	/**
	 * Same checks and kinds as queueSpotEffect.
	 */
	public static SceneObject queueSpotEffectPlain(int soundId, int loops, int delay, int volume, boolean spot, int rate) {
		if (spot) {
			int level = ClientState3.sharedState.slotOne.getLevel((byte) 62);
			if (0 == level) {
				return null;
			}
		} else {
			if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 47)) {
				return null;
			}
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject(spot ? (byte) 3 : (byte) 2, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Same checks and kinds as queueSpotEffect.
	 */
	public static SceneObject queueSpotEffectFlag(int soundId, int loops, int delay, int volume, boolean spot, int rate) {
		if (spot) {
			int level = ClientState3.sharedState.slotOne.getLevel((byte) 120);
			if (0 == level) {
				return null;
			}
		} else {
			if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 39)) {
				return null;
			}
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject(spot ? (byte) 3 : (byte) 2, soundId, loops, delay, volume, 0, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}

	/**
	 * Same as queueSoundEffect.
	 */
	public static SceneObject queueSoundWithId(int soundId, int loops, int delay, int volume, int position, int rate) {
		if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 105)) {
			return null;
		}
		if (0 == loops) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (soundId == -1) {
			return null;
		}
		SceneObject effect = new SceneObject((byte) 1, soundId, loops, delay, volume, position, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}

	/**
	 * Passes id and level straight to ClientState.setPaletteEntry; clearSoundState makes this call
	 * with -1 and 255.
	 */
	public static void setMixerVolume(int id, int level) {
		ClientState.setPaletteEntry(id, level);
	}
	/**
	 * Combines the spot choice of queueSpotEffect with the position argument of queueSoundEffect.
	 * spot picks kind 3 under slotOne; otherwise it queues kind 2 under slotTwo.
	 */
	public static SceneObject queueTargetSound(int soundId, int loops, int delay, int volume, int position, boolean spot, int rate) {
		if (spot) {
			int level = ClientState3.sharedState.slotOne.getLevel((byte) 58);
			if (0 == level) {
				return null;
			}
		} else {
			if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 113)) {
				return null;
			}
		}
		if (loops == 0) {
			return null;
		}
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return null;
		}
		if (-1 == soundId) {
			return null;
		}
		SceneObject effect = new SceneObject(spot ? (byte) 3 : (byte) 2, soundId, loops, delay, volume, position, rate, null);
		queue[(queueCount -= 1279398943) * -950560735 - 1] = effect;
		return effect;
	}
	/**
	 * Calls SpriteDrawer.handleWorldChange with start, end and 100, then stores a new
	 * cameraTarget. Tiles become world units (tile << 9, so tile 50 is 25600), height is shifted
	 * by 8 and radius is multiplied by 8.
	 */
	public static void setCameraTarget(int id, int tileX, int tileY, int height, int radius, int start, int end) {
		SpriteDrawer.handleWorldChange(start, end, 100, (byte) 4);
		cameraTarget = new ArrayFiller(id, tileX << 9, tileY << 9, height << 8, radius * 8);
	}

	/**
	 * Same as setCameraTarget.
	 */
	public static void setCameraTargetAlt(int id, int tileX, int tileY, int height, int radius, int start, int end) {
		SpriteDrawer.handleWorldChange(start, end, 100, (byte) 31);
		cameraTarget = new ArrayFiller(id, tileX << 9, tileY << 9, height << 8, radius * 8);
	}
	/**
	 * Same fade computation as updateTargetMarker.
	 */
	static void updateTargetMarkerAlt() {
		if (null != pendingTarget) {
			Location markerLoc = Location.copyOf(ClientHolder.localPlayer.getCamera().location);
			Coord tile = client.world.tileAt(1105212865);
			markerLoc.x += (float) (-631072051 * tile.x << 9);
			markerLoc.y += (float) (-202071359 * tile.y << 9);
			markerLoc.rotate(840486743 * pendingTarget.centerX, markerLoc.z, -659108595 * pendingTarget.centerZ);
			float d = markerLoc.length();
			markerLoc.normalize();
			float alpha = 0.0F;
			if (d < 692998351 * pendingTarget.innerRadius) {
				alpha = 1.0F;
			} else if (d > -863456561 * pendingTarget.outerRadius) {
				alpha = 0.0F;
			} else {
				alpha = 1.0F - (d - 692998351 * pendingTarget.innerRadius) / (293391439 * pendingTarget.fadeRange);
			}
			ThresholdChannelFilter.sync((int) (alpha * 256.0F), 2132148134);
		}
	}

	/**
	 * Construction always fails. The thrown Error is not a RuntimeException, so the catch is
	 * passed over and the Error reaches the caller.
	 */
	EffectManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mo.<init>(" + ')');
		}
	}

	/**
	 * Same as copyImageBlend: copies or creates a MixerState, then blurs the copy.
	 */
	static MixerState copyImageGlow(MixerState source) {
		MixerState copy = null == source ? new MixerState() : new MixerState(source);
		copy.applyBlur(9, 128, 823759777);
		return copy;
	}
	/**
	 * Same fade computation as updateTargetMarker.
	 */
	static void updateTargetMarkerB() {
		if (null != pendingTarget) {
			Location markerLoc = Location.copyOf(ClientHolder.localPlayer.getCamera().location);
			Coord tile = client.world.tileAt(1105212865);
			markerLoc.x += (float) (-631072051 * tile.x << 9);
			markerLoc.y += (float) (-202071359 * tile.y << 9);
			markerLoc.rotate(840486743 * pendingTarget.centerX, markerLoc.z, -659108595 * pendingTarget.centerZ);
			float d = markerLoc.length();
			markerLoc.normalize();
			float alpha = 0.0F;
			if (d < 692998351 * pendingTarget.innerRadius) {
				alpha = 1.0F;
			} else if (d > -863456561 * pendingTarget.outerRadius) {
				alpha = 0.0F;
			} else {
				alpha = 1.0F - (d - 692998351 * pendingTarget.innerRadius) / (293391439 * pendingTarget.fadeRange);
			}
			ThresholdChannelFilter.sync((int) (alpha * 256.0F), 1997753131);
		}
	}

	/**
	 * Same as clearTargetMarker.
	 */
	static void resetTargetMarker() {
		if (null != pendingTarget) {
			pendingTarget = null;
			ThresholdChannelFilter.sync(256, 2056964603);
		}
	}
	/**
	 * Same as setCameraTarget.
	 */
	public static void setCameraTargetB(int id, int tileX, int tileY, int height, int radius, int start, int end) {
		SpriteDrawer.handleWorldChange(start, end, 100, (byte) 8);
		cameraTarget = new ArrayFiller(id, tileX << 9, tileY << 9, height << 8, radius * 8);
	}
	/**
	 * Same as clearTargetMarker.
	 */
	static void clearTargetMarkerB() {
		if (null != pendingTarget) {
			pendingTarget = null;
			ThresholdChannelFilter.sync(256, 2097994697);
		}
	}
	/**
	 * Handles a request to play trackId. If the finished current selection belongs to this track,
	 * it is applied through UiController.select, trackId becomes pending, the selection is dropped
	 * and SELECT_TARGET with -1 is sent. Otherwise -1 cancels loading, and any other track starts
	 * through ModeType2.configureClient when its level is nonzero, no jingle is awaited, and it
	 * differs from the pending one or loading is idle. pendingItemId is set regardless, so a track
	 * requested during a jingle is the one the tick resumes.
	 */
	public static void selectWidgetItem(int trackId, int volume, int delay) {
		if (Selection.current != null && Selection.current.isFinished((byte) 8) && trackId == -604834817 * Selection.current.groupId) {
			UiController.select(Selection.current, volume, (byte) 13);
			pendingItemId = 916415815 * trackId;
			Selection.current = null;
			pendingImage = null;
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_TARGET, client.gameConnection.cipher, 1931192700);
			packet.buffer.writeInt(-1, -2064367875);
			client.gameConnection.send(packet, 807006787);
		} else {
			int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 113) >> 8;
			// -1 cancels only when no jingle is awaited. During a jingle pendingItemId still
			// becomes -1 below, so nothing is resumed afterwards.
			if (trackId == -1 && !awaitingClick) {
				ClientState.cancelLoad();
			} else if (-1 != trackId && (trackId != -1296124809 * pendingItemId || !ClientState.isLoadBusy()) && 0 != level && !awaitingClick) {
				ModeType2.configureClient(delay, Archives.current, trackId, 0, level, false, new SoundGroup(), 1216991250);
				FastPixelWriter.reset(-1316917636);
			}
			// A saved scene belongs to the old track, so it is dropped when the track changes.
			if (-1296124809 * pendingItemId != trackId) {
				pendingImage = null;
			}
			pendingItemId = 916415815 * trackId;
			cameraTarget = null;
		}
	}
	/**
	 * Same as selectWidgetItem.
	 */
	public static void selectWidgetItemAlt(int trackId, int volume, int delay) {
		if (Selection.current != null && Selection.current.isFinished((byte) 8) && trackId == -604834817 * Selection.current.groupId) {
			UiController.select(Selection.current, volume, (byte) 13);
			pendingItemId = 916415815 * trackId;
			Selection.current = null;
			pendingImage = null;
			Packet packet = PacketFactory.create(ConnectionInfo.SELECT_TARGET, client.gameConnection.cipher, 427307685);
			packet.buffer.writeInt(-1, -2130425911);
			client.gameConnection.send(packet, 1233216345);
		} else {
			int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 102) >> 8;
			if (trackId == -1 && !awaitingClick) {
				ClientState.cancelLoad();
			} else if (-1 != trackId && (trackId != -1296124809 * pendingItemId || !ClientState.isLoadBusy()) && 0 != level && !awaitingClick) {
				ModeType2.configureClient(delay, Archives.current, trackId, 0, level, false, new SoundGroup(), 810463514);
				FastPixelWriter.reset(-849090230);
			}
			if (-1296124809 * pendingItemId != trackId) {
				pendingImage = null;
			}
			pendingItemId = 916415815 * trackId;
			cameraTarget = null;
		}
	}
	/**
	 * Same as showSpeechBubble.
	 */
	public static void showItemText(MusicPlayer player, int volume) {
		int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 79) >> 8;
		if (player == null) {
			ClientState.cancelLoad();
			return;
		}
		Dispatcher.fire(player, level, -306186442);
		ThreadRefs.flush(-1468376072);
	}
	/**
	 * Same effect as clearEffectQueue.
	 */
	public static void resetEffectQueueB() {
		queue = new SceneObject[MAX_QUEUE];
		queueCount = 0;
	}

	/**
	 * Starts jingle jingleId from DefinitionLoader4.sharedArchive at the volume scaled by slotFour
	 * over 256. It does nothing when that level is 0 or the id is -1. If no jingle is already
	 * awaited, an item track is pending, and loading is busy but isLoading is false, the current
	 * scene is saved in pendingImage first. A second jingle therefore keeps the first saved scene.
	 * Setting awaitingClick lets a tick resume the pending track once the jingle finishes.
	 */
	public static void playMusicFromQueue(int jingleId, int delay, int volume) {
		int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 71) >> 8;
		if (0 == level || -1 == jingleId) {
			return;
		}
		if (!awaitingClick && pendingItemId * -1296124809 != -1 && ClientState.isLoadBusy()) {
			if (!ClientState.isLoading()) {
				pendingImage = ClientState.getCurrentScene();
				ThreadRefs.flush(-1995954076);
				LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(pendingImage, -201226879), -1588136089);
			}
		}
		ClientState.renderRegion(DefinitionLoader4.sharedArchive, jingleId, 0, level, false);
		ClientState.setPaletteEntry(-1, 255);
		awaitingClick = true;
	}
	/**
	 * Same as playMusicFromQueue.
	 */
	public static void playMusicFromQueueAlt(int jingleId, int delay, int volume) {
		int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 48) >> 8;
		if (0 == level || -1 == jingleId) {
			return;
		}
		if (!awaitingClick && pendingItemId * -1296124809 != -1 && ClientState.isLoadBusy()) {
			if (!ClientState.isLoading()) {
				pendingImage = ClientState.getCurrentScene();
				ThreadRefs.flush(-1232583238);
				LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(pendingImage, 256765862), -941893272);
			}
		}
		ClientState.renderRegion(DefinitionLoader4.sharedArchive, jingleId, 0, level, false);
		ClientState.setPaletteEntry(-1, 255);
		awaitingClick = true;
	}
	/**
	 * Same as playMusicFromQueue.
	 */
	public static void playMusicFromQueueB(int jingleId, int delay, int volume) {
		int level = volume * ClientState3.sharedState.slotFour.getLevel((byte) 42) >> 8;
		if (0 == level || -1 == jingleId) {
			return;
		}
		if (!awaitingClick && pendingItemId * -1296124809 != -1 && ClientState.isLoadBusy()) {
			if (!ClientState.isLoading()) {
				pendingImage = ClientState.getCurrentScene();
				ThreadRefs.flush(-982535883);
				LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(pendingImage, 285301268), -1342173436);
			}
		}
		ClientState.renderRegion(DefinitionLoader4.sharedArchive, jingleId, 0, level, false);
		ClientState.setPaletteEntry(-1, 255);
		awaitingClick = true;
	}

	/**
	 * Same as updateSpotEffects.
	 */
	public static void updateSpotEffectsAlt() {
		for (int j = 0; j < -950560735 * queueCount; j++) {
			SceneObject effect = queue[j];
			if (effect.kind == 3) {
				EntityRenderer.releaseEntry(effect, (byte) 2);
			}
		}
	}

	/**
	 * Same call as disposeSoundSystem.
	 */
	public static void shutdownServicesAlt() {
		EngineBase.initSubsystems((byte) -73);
	}
	/**
	 * Same as playTileSound.
	 */
	public static void playTileSoundAlt(EntityDefinition2 sounds, int index, SceneBase scene) {
		if (-950560735 * queueCount >= MAX_QUEUE) {
			return;
		}
		if (sounds == null || sounds.animationFrames == null) {
			return;
		}
		if (index >= sounds.animationFrames.length || sounds.animationFrames[index] == null) {
			return;
		}
		if (ClientHolder.localPlayer.plane != scene.plane) {
			return;
		}
		int packed = sounds.animationFrames[index][0];
		int id = packed >> 8;
		int loops = packed >> 5 & 0x7;
		int range = packed & 0x1f;
		if (sounds.animationFrames[index].length > 1) {
			int random = (int) (Math.random() * sounds.animationFrames[index].length);
			if (random > 0) {
				id = sounds.animationFrames[index][random];
			}
		}
		int rate = 256;
		if (sounds.scaleX != null && null != sounds.scaleY) {
			rate = (int) (Math.random() * (sounds.scaleY[index] - sounds.scaleX[index])) + sounds.scaleX[index];
		}
		int level = null == sounds.tintTable ? 255 : sounds.tintTable[index];
		if (range == 0) {
			if (ClientHolder.localPlayer == scene) {
				if (sounds.hasShadow) {
					OverlayRenderer.newMenuOption(id, loops, 0, level, false, rate, -1809428564);
				} else {
					queueSoundAtAlt(id, loops, 0, level, rate);
				}
			}
		} else {
			int tileParam = 0;
			Location camLocation;
			if (ClientHolder.localPlayer == scene) {
				if (0 == ClientState3.sharedState.slotTwo.getLevel((byte) 84)) {
					return;
				}
			} else if (0 == ClientState3.sharedState.slotThree.getLevel((byte) 69)) {
				return;
			}
			camLocation = scene.getCamera().location;
			int px = (int) camLocation.x - 256 >> 9;
			int py = (int) camLocation.y - 256 >> 9;
			if (ClientHolder.localPlayer != scene) {
				int packedPosition = ((scene.plane << 24) + (px << 16) + (py << 8)) + range;
				tileParam = packedPosition;
			}
			queue[(queueCount -= 1279398943) * -950560735 - 1] = new SceneObject(sounds.hasShadow ? (byte) 2 : (byte) 1, id, loops, 0, level, tileParam, rate, scene);
		}
	}

	/**
	 * A started effect has its stream passed to soundMixer.release, and the tick removes started
	 * entries once isLinkedChecked is false.
	 */
	public static void releaseEffect(SceneObject effect) {
		if (null != effect.locData) {
			soundMixer.release(effect.locData);
		} else {
			// An effect that has not started yet is cancelled by sinking its timer to just above the
			// minimum value, so the next tick's grace check removes it.
			effect.slot = (Integer.MIN_VALUE + 1) * 1903800995;
		}
	}
	/**
	 * Same as clearSoundState.
	 */
	public static void clearSoundStateB() {
		ClientState.setPaletteEntry(-1, 255);
	}

	/**
	 * Same setup sequence as initSoundSystem.
	 */
	public static void initSoundSystemB() {
		SampleRateConfig.configure(22050, 1 == ClientState3.sharedState.archiveBank.getValue(867848034), 2);
		SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
		LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 348392833), -1801241927);
		MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
		soundMixer = new SampleBuffer2();
		MusicState.mixer.write(soundMixer);
		TextInput.context = new ByteCodec(22050, SampleRateConfig.outputRate);
		FastPixelWriter.reset(-138832612);
	}
	/**
	 * Same as setMixerVolume.
	 */
	public static void setMixerVolumeB(int id, int level) {
		ClientState.setPaletteEntry(id, level);
	}

	/**
	 * Rebuilds the two mixers after resetting them, with the same configure and creation calls as
	 * initSoundSystem. It reattaches the existing soundMixer and keeps TextInput.context, so it
	 * relies on an init method having created soundMixer first.
	 */
	public static void reloadSoundSystem() {
		shutdownServices();
		SampleRateConfig.configure(22050, 1 == ClientState3.sharedState.archiveBank.getValue(873079912), 2);
		SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
		LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 20810828), -1781802114);
		MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
		MusicState.mixer.write(soundMixer);
	}

	/**
	 * Same as setMixerVolume.
	 */
	public static void setMixerVolumeC(int id, int level) {
		ClientState.setPaletteEntry(id, level);
	}

	/**
	 * Sends SELECT_TARGET with -1, then makes a new MusicPlayer for trackId from Archives.current
	 * the current selection. sendPendingSelection later sends its groupId once it is prepared, and
	 * selectWidgetItem applies it once finished.
	 */
	public static void selectWidgetAt(int trackId) {
		Packet packet = PacketFactory.create(ConnectionInfo.SELECT_TARGET, client.gameConnection.cipher, 1390933893);
		packet.buffer.writeInt(-1, -2013451612);
		client.gameConnection.send(packet, 1325705566);
		Selection.current = new MusicPlayer(Archives.current, trackId);
	}
	/**
	 * Same as selectWidgetAt.
	 */
	public static void selectWidgetAtAlt(int trackId) {
		Packet packet = PacketFactory.create(ConnectionInfo.SELECT_TARGET, client.gameConnection.cipher, 201925333);
		packet.buffer.writeInt(-1, -2037506603);
		client.gameConnection.send(packet, 959854653);
		Selection.current = new MusicPlayer(Archives.current, trackId);
	}
	/**
	 * Same as releaseEffect.
	 */
	public static void releaseEffectAlt(SceneObject effect) {
		if (null != effect.locData) {
			soundMixer.release(effect.locData);
		} else {
			effect.slot = (Integer.MIN_VALUE + 1) * 1903800995;
		}
	}

	// Tries the exact key, then the variant key, then the default key; each is cached once decoded.
	static ValueTableReader loadModel(CacheMeta ref, int index, int variant, int guard) {
		try {
			// The exact key is sizeKey ORed with index << 10; for example, sizeKey 5 and index 3
			// give 3077. Cache entries use this value shifted left by 16 as a long.
			int key = ref.sizeKey * 1460228015 | index << 10;
			ValueTableReader cached = (ValueTableReader) ModelLoader.modelCache.getEntry((long) key << 16);
			if (cached != null) {
				if (guard >= -912384375) {
					throw new IllegalStateException();
				}
				return cached;
			}
			byte[] bytes = Archives.scripts.readGroup(Archives.scripts.findGroup(key, (byte) -31), -593874415);
			ValueTableReader model;
			if (bytes != null) {
				if (guard >= -912384375) {
					throw new IllegalStateException();
				}
				// A missing group moves on to the variant key. An entry of one byte or less
				// instead ends the search with null and caches nothing.
				if (bytes.length <= 1) {
					if (guard >= -912384375) {
						throw new IllegalStateException();
					}
					return null;
				}
				// A decode failure is rethrown with the key appended to the message.
				try {
					model = Rasteriser.createPacketReader(bytes, 878457789);
				} catch (Exception ex) {
					throw new RuntimeException(ex.getMessage() + " " + key);
				}
				// The decoded model keeps ref and is cached under the key it was found with, so
				// each fallback level is cached on its own.
				model.extraData = ref;
				ModelLoader.modelCache.putEntry(model, (long) key << 16);
				return model;
			}
			// Variant key: + binds before <<, so 65536 + variant is shifted as a whole. Variant 2
			// gives 65538 << 10 = 67110912, ORed with sizeKey.
			key = ref.sizeKey * 1460228015 | 65536 + variant << 10;
			cached = (ValueTableReader) ModelLoader.modelCache.getEntry((long) key << 16);
			if (null != cached) {
				if (guard >= -912384375) {
					throw new IllegalStateException();
				}
				return cached;
			}
			bytes = Archives.scripts.readGroup(Archives.scripts.findGroup(key, (byte) -44), -513219905);
			if (bytes != null) {
				if (guard >= -912384375) {
					throw new IllegalStateException();
				}
				if (bytes.length <= 1) {
					return null;
				}
				try {
					model = Rasteriser.createPacketReader(bytes, 1473244369);
				} catch (Exception ex) {
					throw new RuntimeException(ex.getMessage() + " " + key);
				}
				model.extraData = ref;
				ModelLoader.modelCache.putEntry(model, (long) key << 16);
				return model;
			}
			// Default key: 0x3fffc00 is 0xffff << 10, filling the whole index field.
			key = ref.sizeKey * 1460228015 | 0x3fffc00;
			cached = (ValueTableReader) ModelLoader.modelCache.getEntry((long) key << 16);
			if (null != cached) {
				if (guard >= -912384375) {
					while (true) {
					}
				}
				return cached;
			}
			bytes = Archives.scripts.readGroup(Archives.scripts.findGroup(key, (byte) -105), -821492613);
			if (bytes != null) {
				if (bytes.length <= 1) {
					if (guard >= -912384375) {
						throw new IllegalStateException();
					}
					return null;
				}
				try {
					model = Rasteriser.createPacketReader(bytes, 885570659);
				} catch (Exception ex) {
					throw new RuntimeException(ex.getMessage() + " " + key);
				}
				model.extraData = ref;
				ModelLoader.modelCache.putEntry(model, (long) key << 16);
				return model;
			}
			// Returns null when none of the three keys has data.
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mo.r(" + ')');
		}
	}

	/**
	 * Script operation taking one int. The whole value goes to Codec.getEntry, and both lookups
	 * are handed to SlotType.parseStringArg with the state. Example: key 0x00030005 selects
	 * scriptTable[3]. Runtime exceptions are rewrapped with a label.
	 */
	static final void executeScriptOp(ScriptState state, int marker) {
		try {
			// Pops one value: the scrambled pointer steps down by one before the read. The high 16
			// bits of the value index Tables2.scriptTable.
			int key = state.intStack[((state.intStackPointer -= -1190957963) * -1511128099)];
			SlotType.parseStringArg(Codec.getEntry(key, -1899161198), Tables2.scriptTable[key >> 16], state, 1529380846);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mo.eg(" + ')');
		}
	}

	/**
	 * Pushes 1 when ArrayMask.cache reports flag 81 and 0 otherwise. The push steps the pointer
	 * the opposite way to the pop in executeScriptOp and writes just below it.
	 */
	static final void executeScriptBool(ScriptState state, byte marker) {
		try {
			if (ArrayMask.cache.hasFlag(81, 1271768897)) {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mo.aej(" + ')');
		}
	}
}
