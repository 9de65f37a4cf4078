/*
 * Keeps a scaled rectangle with a style and a flag, plus static helpers. The helpers test two
 * rectangles for overlap, set up sound and music output, hand login credentials over, and copy a
 * batch of indexed values from a packet into a shared table.
 */
package unnamed;

/**
 * Holds a rectangle's position and size, a style and a highlighted flag. Each int field is stored
 * multiplied by the constant used in the constructor, so any new write must use the same
 * multiplier.
 */
public class Loader extends AudioSource {

	int x;
	int height;
	int width;
	int style;
	int y;
	boolean highlighted;

	Loader(int x, int y, int width, int height, int layer, boolean enabled) {
		try {
			this.x = x * -238833679;
			this.y = y * 1043807511;
			this.width = width * -586810711;
			this.height = height * 1349110565;
			this.style = layer * 1324662335;
			this.highlighted = enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abj.<init>(" + ')');
		}
	}

	/**
	 * Uses strict comparisons, so rectangles that only touch do not overlap: (0,0,10,10) and
	 * (10,0,5,5) fail at 10 < 10.
	 */
	public static boolean rectanglesOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2, int guard) {
		try {
			if (x1 < w2 + x2 && guard != -532991984) {
				// integrity guard: a wrong key hangs the caller
				while (true) {
				}
			}
			return x1 < w2 + x2 && x2 < x1 + w1 && y1 < h2 + y2 && y2 < y1 + h1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abj.u(" + ')');
		}
	}

	/**
	 * Stereo is on only when the archive bank value equals 1. Buffer 0 is then created with 22050
	 * and buffer 1 with 2048, and the sound mixer is attached to buffer 1.
	 */
	public static void initAudio(int guard) {
		try {
			boolean stereo = ClientState3.sharedState.archiveBank.getValue(-226471083) == 1;
			if (stereo && guard == -1190957963) {
				while (true) {
				}
			}
			SampleRateConfig.configure(22050, stereo, 2);
			SfxState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 0, 22050);
			LocType.refreshEntry(true, ObjectTypeTable.copyWithDefaults(null, 1797409249), -1502111057);
			MusicState.mixer = SampleRateConfig.createBuffer(PlayerSync.gameCanvas, 1, 2048);
			EffectManager.soundMixer = new SampleBuffer2();
			MusicState.mixer.attach(EffectManager.soundMixer);
			// This reads SampleRateConfig.outputRate after configure has already run.
			TextInput.context = new ByteCodec(22050, SampleRateConfig.outputRate);
			FastPixelWriter.reset(-1440163903);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abj.h(" + ')');
		}
	}

	/**
	 * Usernames over 320 characters are ignored, and nothing is stored unless the client reports
	 * it is ready; then both strings are saved and the client state is set to 8.
	 */
	public static void setStringPair(String username, String password, int guard) {
		try {
			if (username.length() <= 320) {
				if (!HostLookup.isClientReady(-16869928)) {
					if (guard == -1511128099) {
						throw new IllegalStateException();
					}
				} else {
					ObjectEntry.resetClock((byte) -101);
					LoginHandler.username = username;
					LoginHandler.password = password;
					ScreenStateManager.updateClientState(8, 520854787);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abj.n(" + ')');
		}
	}

	/**
	 * Each size check runs before its read, so a truncated packet stops the batch without
	 * consuming the count or any entries. The flag byte is still consumed, and only flags 0 and 1
	 * continue.
	 */
	static void readPackedValues(PacketReader reader, int guard) {
		try {
			if (reader.data.length - 1993162403 * reader.position >= 1) {
				int flag = reader.readFlag((short) 7378);
				if (flag >= 0) {
					if (guard == -798671302) {
						throw new IllegalStateException();
					}
					if (flag <= 1) {
						if (reader.data.length - 1993162403 * reader.position >= 2) {
							int count = reader.readUnsignedShort((byte) -27);
							// Reserves six bytes per entry, two for the index and the rest for the
							// value; three entries need 18 bytes.
							if (reader.data.length - reader.position * 1993162403 >= count * 6) {
								for (int i = 0; i < count; ++i) {
									int index = reader.readUnsignedShort((byte) 26);
									int value = reader.readValue(2107944843);
									// Indexes past the table, and indexes not flagged in
									// unusedFlags, are skipped without stopping the loop.
									if (index < ValueStore.sharedValues.length) {
										if (TypeDefinition.unusedFlags[index]) {
											// entries flagged '1' only accept values from -1 to 1
											if (RequirementSet.hintLoader.loadGroup(index, 1689901310).ch == 49 && (value < -1 || value > 1)) {
												continue;
											}
											ValueStore.sharedValues[index] = value;
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abj.t(" + ')');
		}
	}
}
