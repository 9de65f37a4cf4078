/*
 * Defines a fixed, ordered table of 18 loading stages. Each stage is built from an id, a start and
 * an end TextHelper style, start and end progress values and two display flags. Several static
 * helpers share the class. The menu entry points all forward to queueRequest, and blendAmount
 * forwards to a bilinear tile-smoothing sampler. tick forwards to updateEffects, which advances
 * the queued sound effects on each call and then handles a pending item id. A few script ops push
 * player and table values onto a ScriptState int stack.
 */
package unnamed;

public class TileOverlayType {
	/**
	 * Holds blendStart multiplied by a fixed constant in the constructor, not the raw value;
	 * progress and id are stored the same way.
	 */
	final int startProgress;
	final int progress;
	/**
	 * Set from flagA; both shorter constructors pass true.
	 */
	final boolean useProgressBar;
	final boolean showPercent;
	final TextHelper startStyle;
	final TextHelper endStyle;
	public final int id;
	/** startStyle under the names the loader uses for the text shown while this stage runs. */
	final TextHelper config;
	final TextHelper primaryText;
	/** endStyle under the names the loader uses for the text shown once this stage has ended. */
	final TextHelper fallbackConfig;
	final TextHelper secondaryText;

	/**
	 * Single-style form: id 0, with start and end progress both 2.
	 */
	final static TileOverlayType DEFAULT = new TileOverlayType(0, TextHelper.STYLE_PRIMARY, 2);

	/**
	 * Progress rises from stage to stage: the primary-style stages run 2, 2–3, 3, 3–4, 4, 4–5,
	 * 5–98, 99, 100.
	 */
	final static TileOverlayType TYPE_1 = new TileOverlayType(1, TextHelper.STYLE_PRIMARY, TextHelper.STYLE_PRIMARY, 2,
			3);
	final static TileOverlayType TYPE_2 = new TileOverlayType(2, TextHelper.STYLE_PRIMARY, 3);
	final static TileOverlayType TYPE_3 = new TileOverlayType(3, TextHelper.STYLE_PRIMARY, TextHelper.STYLE_PRIMARY, 3,
			4);
	final static TileOverlayType TYPE_4 = new TileOverlayType(4, TextHelper.STYLE_PRIMARY, 4);
	final static TileOverlayType TYPE_5 = new TileOverlayType(5, TextHelper.STYLE_PRIMARY, TextHelper.STYLE_PRIMARY, 4,
			5);
	final static TileOverlayType TYPE_6 = new TileOverlayType(6, TextHelper.STYLE_PRIMARY, TextHelper.STYLE_PRIMARY, 5,
			98, true, true);
	final static TileOverlayType TYPE_7 = new TileOverlayType(7, TextHelper.STYLE_PRIMARY, 99);
	final static TileOverlayType TYPE_8 = new TileOverlayType(8, TextHelper.STYLE_PRIMARY, 100);
	/**
	 * The secondary-style stages start again at 0 and climb 0–92, 92–93, 94–95, 96–97, 97, 97,
	 * then 100 for the last three.
	 */
	final static TileOverlayType TYPE_9 = new TileOverlayType(9, TextHelper.STYLE_SECONDARY, TextHelper.STYLE_SECONDARY,
			0, 92, true, true);
	final static TileOverlayType TYPE_10 = new TileOverlayType(10, TextHelper.STYLE_SECONDARY,
			TextHelper.STYLE_SECONDARY, 92, 93);
	final static TileOverlayType TYPE_11 = new TileOverlayType(11, TextHelper.STYLE_SECONDARY,
			TextHelper.STYLE_SECONDARY, 94, 95);
	final static TileOverlayType TYPE_12 = new TileOverlayType(12, TextHelper.STYLE_SECONDARY,
			TextHelper.STYLE_SECONDARY, 96, 97);
	final static TileOverlayType TYPE_13 = new TileOverlayType(13, TextHelper.STYLE_SECONDARY, 97);
	final static TileOverlayType TYPE_14 = new TileOverlayType(14, TextHelper.STYLE_SECONDARY, 97);
	final static TileOverlayType TYPE_15 = new TileOverlayType(15, TextHelper.STYLE_SECONDARY, 100);
	final static TileOverlayType TYPE_16 = new TileOverlayType(16, TextHelper.STYLE_SECONDARY, 100);
	final static TileOverlayType TYPE_17 = new TileOverlayType(17, TextHelper.STYLE_SECONDARY, 100);

	/*
	 * The same stages under the names the loader (GameLoader, Viewport2) steps through, in id
	 * order: the loader advances from stage id to id + 1, and the last one ends the loading.
	 */
	final static TileOverlayType INIT = DEFAULT;
	final static TileOverlayType LOAD_TASKS = TYPE_1;
	final static TileOverlayType CREATE_INDEX = TYPE_2;
	final static TileOverlayType WAIT_INDEX = TYPE_3;
	final static TileOverlayType WAIT_TASKS = TYPE_4;
	final static TileOverlayType REGISTER = TYPE_5;
	final static TileOverlayType CREATE_MENU = TYPE_6;
	final static TileOverlayType DEFINITIONS = TYPE_7;
	final static TileOverlayType CREATE_MENU_2 = TYPE_8;
	final static TileOverlayType PREPARE_ARRAYS = TYPE_9;
	final static TileOverlayType INIT_SCRIPTS = TYPE_10;
	final static TileOverlayType WAIT_CACHES = TYPE_11;
	final static TileOverlayType CHECK_SETTINGS = TYPE_12;
	final static TileOverlayType PREPARE_ARRAYS_2 = TYPE_13;
	final static TileOverlayType CHECK_REQUIRED = TYPE_14;
	final static TileOverlayType RESET_GAME = TYPE_15;
	final static TileOverlayType FINISH = TYPE_16;
	final static TileOverlayType ABORT = TYPE_17;
	/**
	 * TYPE_C and ABORT are the same object as TYPE_17, so comparisons by identity treat all three
	 * names as one stage.
	 */
	final static TileOverlayType TYPE_C = TYPE_17;

	TileOverlayType(int id, TextHelper style, int blend) {
		// Single-style form: start and end share the style and the progress value, the progress bar is
		// used and no percent is shown. Only TYPE_6 and TYPE_9 show the percent.
		this(id, style, style, blend, blend, true, false);
	}

	/**
	 * Two-style form with separate start and end progress values; the progress bar is used and no
	 * percent is shown.
	 */
	TileOverlayType(int id, TextHelper startStyle, TextHelper endStyle, int blendStart, int blendAmount) {
		this(id, startStyle, endStyle, blendStart, blendAmount, true, false);
	}

	TileOverlayType(int id, TextHelper startStyle, TextHelper endStyle, int blendStart, int blendAmount,
			boolean flagA, boolean flagB) {
		try {
			// id, startProgress and progress are each stored multiplied by a fixed constant, so
			// any code comparing them must apply the matching factor.
			this.id = id * -1924390745;
			this.startStyle = startStyle;
			this.endStyle = endStyle;
			this.config = startStyle;
			this.primaryText = startStyle;
			this.fallbackConfig = endStyle;
			this.secondaryText = endStyle;
			this.startProgress = blendStart * 1449852003;
			this.progress = blendAmount * -1081117769;
			this.useProgressBar = flagA;
			this.showPercent = flagB;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.<init>(").append(')').toString());
		}
	}

	/**
	 * Every call builds a new array in id order, so the array index equals the stage id, and a
	 * caller may alter its copy without affecting other callers.
	 */
	static TileOverlayType[] getAll() {
		return new TileOverlayType[] {
				DEFAULT, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11,
				TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17
		};
	}

	static TileOverlayType[] getAllCopy() {
		return new TileOverlayType[] {
				DEFAULT, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11,
				TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17
		};
	}

	/**
	 * Same contents and order as getAll; the argument does not affect the result.
	 */
	static TileOverlayType[] getAllFor(int arg) {
		try {
			return new TileOverlayType[] {
					DEFAULT, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11,
					TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16, TYPE_17
			};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.h(").append(')').toString());
		}
	}

	/** getAllFor under the names the loader uses when it starts. */
	static TileOverlayType[] createStates(int arg) {
		return getAllFor(arg);
	}

	/**
	 * Same array as createStates, one more name over getAllFor.
	 */
	static TileOverlayType[] loadStates(int arg) {
		return getAllFor(arg);
	}

	/**
	 * Read by pushIsFillerNamed, which treats null as no match.
	 */
	public static HorizontalFiller[] fillers;

	/** queueRequest under the names the menu builders use; int ids widen to the long ones. */
	static void addOption(String firstText, String secondText, int level, int firstValue, int secondValue,
                             long firstId, int thirdValue, int fourthValue, boolean firstFlag, boolean secondFlag,
                             long secondId, boolean thirdFlag, int guard) {
		queueRequest(firstText, secondText, level, firstValue, secondValue, firstId, thirdValue, fourthValue, firstFlag, secondFlag, secondId, thirdFlag, guard);
	}

	/**
	 * Forwards every argument unchanged to queueRequest.
	 */
	static void addEntry(String firstText, String secondText, int level, int firstValue, int secondValue,
                             long firstId, int thirdValue, int fourthValue, boolean firstFlag, boolean secondFlag,
                             long secondId, boolean thirdFlag, int guard) {
		queueRequest(firstText, secondText, level, firstValue, secondValue, firstId, thirdValue, fourthValue, firstFlag, secondFlag, secondId, thirdFlag, guard);
	}

	/**
	 * Forwards every argument unchanged to queueRequest.
	 */
	static void addMenuEntry(String firstText, String secondText, int level, int firstValue, int secondValue,
                             long firstId, int thirdValue, int fourthValue, boolean firstFlag, boolean secondFlag,
                             long secondId, boolean thirdFlag, int guard) {
		queueRequest(firstText, secondText, level, firstValue, secondValue, firstId, thirdValue, fourthValue, firstFlag, secondFlag, secondId, thirdFlag, guard);
	}

	/** sampleSmoothed under the name the terrain brightness code uses. */
	static final int blendAmount(int fromW, int fromH, int spreadSh, byte arg) {
		return sampleSmoothed(fromW, fromH, spreadSh, arg);
	}

	/** updateEffects under the name the per-frame client update uses. */
	public static final void tick(int arg) {
		updateEffects(arg);
	}

	static void queueRequest(String firstText, String secondText, int level, int firstValue, int secondValue,
                             long firstId, int thirdValue, int fourthValue, boolean firstFlag, boolean secondFlag,
                             long secondId, boolean thirdFlag, int guard) {
		// A request is built only while ClientState2.active is false and the scaled column count
		// is below 504; otherwise the call is dropped with nothing queued or reported.
		try {
			if (!ClientState2.active) {
				if (guard == 507026721) {
					while (true) {

					}
				}
				if (ClientState2.columnCount * 2016834281 < 504) {
					int from2 = level;
					if (level != -1) {
						if (guard == 507026721) {
							while (true) {

							}
						}
					} else {
						// A level of -1 is replaced by client.fallbackLevel before the
						// PacketRequest is built; any other level is kept.
						from2 = client.fallbackLevel * 114932505;
					}
					level = from2;
					PacketRequest request = new PacketRequest(firstText, secondText, level, firstValue, secondValue,
							firstId, thirdValue, fourthValue, firstFlag, secondFlag, secondId, thirdFlag);
					LoadTask.storeRequest(request, -911965520);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.f(").append(')').toString());
		}
	}

	static final int sampleSmoothed(int fromW, int fromH, int spreadSh, byte arg) {
		try {
			// Division gives the cell index and the mask gives the offset inside the cell, which
			// agree only when spreadSh is a power of two. Example: fromW = 300 and spreadSh = 128
			// give widthIdx 2 and widthSh 44.
			int widthIdx = fromW / spreadSh;
			int widthSh = fromW & spreadSh - 1;
			int heightIdx = fromH / spreadSh;
			int heightSh = fromH & spreadSh - 1;
			// Samples the cell's four corners, (x, y), (x + 1, y), (x, y + 1) and (x + 1, y + 1).
			int A = SlotKey.computeTileSmoothing(widthIdx, heightIdx, (byte) 104);
			int B = SlotKey.computeTileSmoothing(widthIdx + 1, heightIdx, (byte) 127);
			int C = SlotKey.computeTileSmoothing(widthIdx, 1 + heightIdx, (byte) 102);
			int D = SlotKey.computeTileSmoothing(widthIdx + 1, heightIdx + 1, (byte) 105);
			// Interpolates along the width on both rows first, then between those two results
			// along the height.
			int a0 = ModelLoader.interpolateColor(A, B, widthSh, spreadSh, -1419845106);
			int a1 = ModelLoader.interpolateColor(C, D, widthSh, spreadSh, -1744950589);

			return ModelLoader.interpolateColor(a0, a1, heightSh, spreadSh, -86532398);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.x(").append(')').toString());
		}
	}

	public static final void updateEffects(int arg) {
		try {
			// Sends a heartbeat, then walks the effect queue. An effect without locData counts
			// down its delay and, once it is due and its sound data is loaded, gets a rendered
			// stream that is added to the mixer. An effect that has run past its threshold, or
			// whose locData is no longer linked, is removed.
			Geometry.sendHeartbeat((byte) -41);
			for (int index = 0; index < -950560735 * EffectManager.queueCount; index++) {
				if (arg != -1381376411) {
					while (true) {

					}
				}
				SceneObject effect = EffectManager.queue[index];
				// Marks the current entry for removal from the queue after this iteration.
				boolean advance = false;
				if (null == effect.locData) {
					if (arg != -1381376411) {
						while (true) {

						}
					}
					// The delay moves down one step on every call, and remaining is read after
					// that decrement.
					effect.slot -= 1903800995;
					int remaining = -1468165877 * effect.slot;
					int threshold;
					if (effect.checkKind(803849330)) {
						if (arg != -1381376411) {
							return;
						}
						// An effect of the kind checked here may sit up to 1500 steps past due
						// while loading, and other effects only 10; past that it is removed.
						// Example: remaining -1501 against -1500 goes to the removal branch.
						threshold = -1500;
					} else {
						threshold = -10;
					}
					if (remaining >= threshold) {
						if (arg != -1381376411) {
							return;
						}
						// make sure the sound data is loaded before playing
						loading: {
							// Kind 1 needs its voice bytes. While they are not ready the loop
							// continues, leaving the effect queued to retry on a later call.
							if (effect.kind == 1 && effect.music == null) {
								if (arg != -1381376411) {
									while (true) {

									}
								}
								effect.music = SoundPatch2.loadVoiceBytes(ArchiveIds.effectArchive,
										-903906029 * effect.originX, 0);
								if (null == effect.music) {
									if (arg != -1381376411) {
										return;
									}
									continue;
								}
								// Adds the sound's own delay to slot, so playback starts that much
								// later.
								effect.slot += effect.music.getDelay() * 1903800995;
							} else if (effect.checkKind(-462916893)) {
								if (arg != -1381376411) {
									while (true) {

									}
								}
								if (effect.stream != null) {
									if (arg != -1381376411) {
										while (true) {

										}
									}
									if (null != effect.buffer) {
										// When both stream and buffer are already present, the
										// loading steps are skipped.
										break loading;
									}
									if (arg != -1381376411) {
										while (true) {

										}
									}
								}
								if (null == effect.stream) {
									if (arg != -1381376411) {
										while (true) {

										}
									}
									effect.stream = VorbisStream.openAt(Archive2.vorbisArchive,
											effect.originX * -903906029);
								}
								if (null == effect.stream) {
									if (arg != -1381376411) {
										return;
									}
									// When the stream can't be opened yet, the effect stays queued
									// and is tried again on the next call.
									continue;
								}
								if (null == effect.buffer) {
									if (arg != -1381376411) {
										while (true) {

										}
									}
									effect.buffer = effect.stream.toSampleBuffer();
									if (effect.buffer == null) {
										if (arg != -1381376411) {
											throw new IllegalStateException();
										}
										continue;
									}
								}
							}
						}
						// Plays only once slot has fallen below zero, that is, once the effect is
						// due.
						if (effect.slot * -1468165877 < 0) {
							// unit starts at 8192, the midpoint of 0..16384, and only a positioned
							// source changes it.
							int unit = 8192;
							int volume = 0;
							// depth packs the plane in bits 24–25, a tile x in bits 16–23, a tile
							// z in bits 8–15 and the range in bits 0–7. A depth of zero means the
							// effect is unpositioned.
							if (2120325895 * effect.depth != 0) {
								if ((effect.depth * 2120325895 >> 24 & 3) == ClientHolder.localPlayer.plane) {
									if (arg != -1381376411) {
										throw new IllegalStateException();
									}
									// Range is in the same units as the coordinates. Example: a
									// range byte of 4 gives 4 << 9 = 2048.
									int range = (2120325895 * effect.depth & 255) << 9;
									int inset = ClientHolder.localPlayer.getDepth((byte) -91) << 8;
									Location centers = ClientHolder.localPlayer.getLocation().origin;
									// A tile coordinate times 512 plus 256 reaches the middle of
									// the tile, from which the player origin is subtracted.
									int dX = ((effect.depth * 2120325895 >> 16 & 255) << 9) + 256 - (int) centers.x
											+ inset;
									int dZ = ((effect.depth * 2120325895 >> 8 & 255) << 9) + 256 - (int) centers.z
											+ inset;
									// Manhattan distance less 512. Example: dX = 1000 and dZ =
									// -300 give 1300 - 512 = 788.
									int distance = Math.abs(dX) + Math.abs(dZ) - 512;
									if (distance > range) {
										if (arg != -1381376411) {
											while (true) {

											}
										}
										// Out of range, slot is reset and the effect stays queued
										// without playing.
										effect.slot = 524663491;
										continue;
									}
									if (distance < 0) {
										if (arg != -1381376411) {
											return;
										}
										distance = 0;
									}
									// Volume falls linearly with distance. Example: range 2048 and
									// distance 512 keep 1536/2048, that is 3/4, of level times
									// scale, which is then quartered by >> 2.
									volume = ClientState3.sharedState.slotThree.getLevel((byte) 124) * (range - distance)
											* (-1376525535 * effect.scale) / range >> 2;
									if (-1928499265 * effect.tileWidth != -1) {
										if (arg != -1381376411) {
											throw new IllegalStateException();
										}
										int radius = -1928499265 * effect.tileWidth;
										int height = -571876549 * effect.rotation;
									}
									if (dX == 0) {
										if (arg != -1381376411) {
											while (true) {

											}
										}
									}
									// stereo pan from the direction of the source relative to the camera
									if ((dX != 0 || dZ != 0)) {
										// Converts the direction to the 16384-step circle, using
										// the same radian factor as TrigTable.UNITS_PER_RADIAN,
										// and masks it into 0..16383.
										int rotation = -(Camera.yaw * -70963409)
												- (int) (Math.atan2(dX, dZ) * 2607.5945876176133) - 4096 & 16383;
										if (rotation > 8192) {
											if (arg != -1381376411) {
												while (true) {

												}
											}
											// Folds the upper half back so that rotation lies in
											// 0..8192.
											rotation = 16384 - rotation;
										}
										int spread;
										if (distance <= 0) {
											if (arg != -1381376411) {
												throw new IllegalStateException();
											}
											spread = 8192;
										} else if (distance >= 4096) {
											spread = 16384;
										} else {
											// Spread grows linearly from 8192 at distance 0 to
											// 16384 at 4096. Example: distance 2048 gives 12288.
											spread = 8192 * distance / 4096 + 8192;
										}
										// The spread narrows or widens the range of unit around
										// its midpoint. Example: spread 12288 and rotation 4096
										// give 6144 + 2048 = 8192.
										unit = spread * rotation / 8192 + (16384 - spread >> 1);
									}
								}
							} else {
								// Unpositioned effect: scale times the kind-3 level for kind 3,
								// the sound-effect level otherwise, quartered.
								volume = -1376525535
										* effect.scale
										* (effect.kind == 3 ? ClientState3.sharedState.slotOne.getLevel((byte) 93)
												: ClientState3.sharedState.slotTwo.getLevel((byte) 115)) >> 2;
							}
							// With zero volume no stream is made; the effect keeps counting down
							// until the threshold removes it.
							if (volume > 0) {
								if (arg != -1381376411) {
									throw new IllegalStateException();
								}
								if (effect.kind == 1) {
									if (arg != -1381376411) {
										throw new IllegalStateException();
									}
									effect.locData = effect.music.open().withContext(TextInput.context)
											.render(377627527 * effect.tileHeight, volume, unit);
								} else if (effect.checkKind(2034993529)) {
									if (arg != -1381376411) {
										return;
									}
									effect.locData = effect.buffer.render(effect.tileHeight * 377627527, volume,
											unit);
								}
								// The stream's position is set from originY minus one before it is
								// handed to the mixer.
								effect.locData.setPosition(1483422109 * effect.originY - 1, (byte) 41);
								EffectManager.soundMixer.addFilter(effect.locData);
							}
						}
					} else {
						advance = true;
					}
				} else if (!effect.locData.isLinkedChecked(980651493)) {
					advance = true;
				}
				if (advance) {
					EffectManager.queueCount -= -1279398943;
					// Removal shifts the later entries left by one. The loop bound is read again
					// after queueCount has dropped.
					for (int shiftIndex = index; shiftIndex < EffectManager.queueCount * -950560735; shiftIndex++) {
						EffectManager.queue[shiftIndex] = EffectManager.queue[1 + shiftIndex];
					}
					// Steps back so that the entry moved into this slot is processed on the next
					// iteration rather than skipped.
					index--;
				}
			}
			if (EffectManager.awaitingClick) {
				if (arg != -1381376411) {
					return;
				}
				// Once the jingle has finished loading, the pending item is opened (with its image
				// if there is one) only when the music level is non-zero. Then the click state is
				// cleared and the final block is skipped.
				if (!ClientState.isLoadBusy()) {
					if (arg != -1381376411) {
						throw new IllegalStateException();
					}
					if (ClientState3.sharedState.slotFour.getLevel((byte) 59) != 0) {
						if (arg != -1381376411) {
							return;
						}
						if (-1 != -1296124809 * EffectManager.pendingItemId) {
							if (arg != -1381376411) {
								return;
							}
							if (null != EffectManager.pendingImage) {
								if (arg != -1381376411) {
									while (true) {

									}
								}
								ResourceCache.openRequest(Archives.current,
										-1296124809 * EffectManager.pendingItemId, 0,
										ClientState3.sharedState.slotFour.getLevel((byte) 116), false,
										EffectManager.pendingImage, (byte) 22);
							} else {
								ClientState.renderRegion(Archives.current,
										EffectManager.pendingItemId * -1296124809, 0,
										ClientState3.sharedState.slotFour.getLevel((byte) 116), false);
							}
						}
					}
					// The click state is cleared even when the music level is zero or no item is
					// pending.
					EffectManager.awaitingClick = false;
					EffectManager.pendingImage = null;
					return;
				}
			}
			// With the music level non-zero, a pending item and no load in progress, the item id is
			// sent in a type75 packet and the pending id is reset.
			if (ClientState3.sharedState.slotFour.getLevel((byte) 51) != 0) {
				if (arg != -1381376411) {
					throw new IllegalStateException();
				}
				if (-1 != EffectManager.pendingItemId * -1296124809) {
					if (arg != -1381376411) {
						return;
					}
					if (!ClientState.isLoadBusy()) {
						if (arg != -1381376411) {
							throw new IllegalStateException();
						}
						CachedNode cached = PacketFactory.create(ObjectTypeTable.type75, client.gameConnection.cipher,
								-343791872);
						cached.data.put(-1296124809 * EffectManager.pendingItemId, -2031147437);
						client.gameConnection.send(cached, 1792553991);
						EffectManager.pendingItemId = -916415815;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.w(").append(')').toString());
		}
	}

	static final void pushMainPlayerIndex(ScriptState result, byte arg) {
		try {
			// Pushes one int, the local player's index, into the slot at the new top of the int
			// stack.
			result.intStack[(result.intStackPointer -= 1190957963) * -1511128099 - 1] = 873082253
					* client.localPlayerIndex;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.vk(").append(')').toString());
		}
	}

	static final void pushIsFillerNamed(ScriptState result, byte arg) {
		try {
			// Pops the filler index; exactly one value is pushed back whichever branch runs.
			final int index = result.intStack[(result.intStackPointer -= -1190957963) * -1511128099];
			if (fillers != null) {
				if (arg != 31) {
					throw new IllegalStateException();
				}
				// Matches only when fillers exists, the index is below the clan member count and
				// the filler's address equals the local player's display name, ignoring case;
				// otherwise 0 is pushed.
				if (index < ClanMemberCount.value * -1572113741) {
					if (arg != 31) {
						return;
					}
					if (fillers[index].address.equalsIgnoreCase(ClientHolder.localPlayer.displayName)) {
						if (arg != 31) {
							while (true) {

							}
						}
						result.intStack[(result.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
						return;
					}
				}
			}
			result.intStack[(result.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.xe(").append(')').toString());
		}
	}

	static final void pushScriptLength(ScriptState result, int arg) {
		try {
			// Pops a script id and pushes its entry count, or 0 when the table has no script at
			// that id.
			final int index = result.intStack[(result.intStackPointer -= -1190957963) * -1511128099];
			if (Tables2.scriptTable[index] == null) {
				if (arg >= 436686393) {
					return;
				}
				result.intStack[(result.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			} else {
				result.intStack[(result.intStackPointer -= 1190957963) * -1511128099 - 1] = Tables2.scriptTable[index].entries.length;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.amd(").append(')').toString());
		}
	}

	static final void pushFlagCheck(ScriptState result, int arg) {
		try {
			final int[] stack = result.intStack;
			// Pushes 1 when the font setting reports ready, otherwise 0.
			final int slot = (result.intStackPointer -= 1190957963) * -1511128099 - 1;
			int value;
			if (ClientState3.sharedState.fontBank.isReady((byte) 0)) {
				if (arg == 2104108409) {
					throw new IllegalStateException();
				}
				value = 1;
			} else {
				value = 0;
			}
			// The value is written into the slot reserved before the check.
			stack[slot] = value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jt.aof(").append(')').toString());
		}
	}
}
