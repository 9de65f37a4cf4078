/*
 * Converts audio between two sample rates using a bank of 14-tap windowed-sinc filters. The
 * constructor builds the bank once, with one row per fractional input phase, from the two rates
 * after dividing both by their greatest common divisor. Each resample method spreads every input
 * sample over 14 output slots and advances the output position by the rate ratio. It then rounds
 * the accumulated sums and clamps them to the sample type's range. The scale methods convert
 * counts and positions by the same ratio. When both rates are equal, filterBank stays null and
 * every resample and scale method returns its input unchanged. The class also holds unrelated
 * static script, drawing and tile-counting helpers.
 */
package unnamed;

public class ByteCodec {

	static final int halfTaps = 7;

	/**
	 * Rows are indexed by phase, and each holds tapCount taps in fixed point scaled by 65536. Null
	 * means no conversion is applied.
	 */
	int[][] filterBank;

	static final int tapCount = 14;

	int inputRate;

	int outputRate;

	static final int delayOffset = 6;

	public static Keyboard sharedHandle;

	/** The client's current page-script state (StateCodec); it starts idle. */
	static StateCodec currentState = StateCodec.idleState;

	public short[] resampleShorts(short[] samples, byte guard) {
		try {
			if (filterBank != null) {
				if (guard <= 4)
					throw new IllegalStateException();
				// The 14 extra slots hold the tail that the last inputs' taps spread beyond the
				// scaled length. The long product keeps large inputs from overflowing int.
				int outLength = tapCount + (int) (((long) (731545873 * outputRate) * samples.length) / (-187361561 * inputRate));
				int[] accum = new int[outLength];
				int outIndex = 0;
				int phase = 0;
				for (int inIndex = 0; inIndex < samples.length; inIndex++) {
					short sample = samples[inIndex];
					int[] taps = filterBank[phase];
					for (int tap = 0; tap < tapCount; tap++) {
						if (guard <= 4)
							throw new IllegalStateException();
						// Shifting by 2 lowers the taps' 16 fractional bits to 14, which the final
						// rounding step expects.
						accum[tap + outIndex] += (sample * taps[tap]) >> 2;
					}
					// phase accumulates the output step, and each whole multiple of the input step
					// advances outIndex. The remainder stays below the input step and picks the
					// next filter row. With a 1:2 reduced ratio, each input advances outIndex by
					// 2.
					int nextPhase = phase + 731545873 * outputRate;
					int steps = nextPhase / (-187361561 * inputRate);
					outIndex += steps;
					phase = nextPhase - -187361561 * inputRate * steps;
				}
				samples = new short[outLength];
				for (int index = 0; index < outLength; index++) {
					if (guard <= 4)
						throw new IllegalStateException();
					// Adding 8192, half of 2^14, rounds to nearest before the fraction is dropped.
					// For example, 40960 (2.5) becomes 3. Results outside the short range are
					// clamped.
					int rounded = (8192 + accum[index]) >> 14;
					if (rounded < -32768)
						samples[index] = -32768;
					else if (rounded > 32767) {
						if (guard <= 4)
							throw new IllegalStateException();
						samples[index] = 32767;
					} else
						samples[index] = (short) rounded;
				}
			}
			return samples;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.e(" + ')');
		}
	}

	byte[] resampleBytes(byte[] samples, int guard) {
		try {
			if (null != filterBank) {
				if (guard >= 574152459)
					throw new IllegalStateException();
				int outLength = tapCount + (int) (((long) (731545873 * outputRate) * samples.length) / (-187361561 * inputRate));
				int[] accum = new int[outLength];
				int outIndex = 0;
				int phase = 0;
				for (int inIndex = 0; inIndex < samples.length; inIndex++) {
					byte sample = samples[inIndex];
					int[] taps = filterBank[phase];
					for (int tap = 0; tap < tapCount; tap++) {
						if (guard >= 574152459)
							throw new IllegalStateException();
						// Byte samples are not pre-shifted, so the sums keep the taps' full 16
						// fractional bits.
						accum[outIndex + tap] += sample * taps[tap];
					}
					int nextPhase = phase + 731545873 * outputRate;
					int steps = nextPhase / (-187361561 * inputRate);
					outIndex += steps;
					phase = nextPhase - steps * (-187361561 * inputRate);
				}
				samples = new byte[outLength];
				for (int index = 0; index < outLength; index++) {
					if (guard >= 574152459)
						throw new IllegalStateException();
					// Rounds by adding half of 2^16 and then drops the fraction. For example, a
					// sample of 10 through one tap of 65536 gives (655360 + 32768) >> 16 = 10.
					int rounded = (32768 + accum[index]) >> 16;
					if (rounded < -128) {
						if (guard >= 574152459)
							for (;;) {
							}
						samples[index] = -128;
					} else if (rounded > 127) {
						if (guard >= 574152459)
							throw new IllegalStateException();
						samples[index] = 127;
					} else
						samples[index] = (byte) rounded;
				}
			}
			return samples;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.h(" + ')');
		}
	}

	/**
	 * Uses the same algorithm as resampleBytes, without the guard checks or the exception wrapper.
	 */
	byte[] resampleBytesFast(byte[] samples) {
		if (null != filterBank) {
			int outLength = tapCount + (int) (((long) (731545873 * outputRate) * samples.length) / (-187361561 * inputRate));
			int[] accum = new int[outLength];
			int outIndex = 0;
			int phase = 0;
			for (int inIndex = 0; inIndex < samples.length; inIndex++) {
				byte sample = samples[inIndex];
				int[] taps = filterBank[phase];
				for (int tap = 0; tap < tapCount; tap++)
					accum[outIndex + tap] += sample * taps[tap];
				int nextPhase = phase + 731545873 * outputRate;
				int steps = nextPhase / (-187361561 * inputRate);
				outIndex += steps;
				phase = nextPhase - steps * (-187361561 * inputRate);
			}
			samples = new byte[outLength];
			for (int index = 0; index < outLength; index++) {
				int rounded = (32768 + accum[index]) >> 16;
				if (rounded < -128)
					samples[index] = -128;
				else if (rounded > 127)
					samples[index] = 127;
				else
					samples[index] = (byte) rounded;
			}
		}
		return samples;
	}

	int scaleLength(int value, byte guard) {
		try {
			// Scales a sample count by output over input. At a 1:2 reduced ratio, 100 becomes 200.
			if (null != filterBank)
				value = (int) (((long) (731545873 * outputRate) * (long) value) / (-187361561 * inputRate));
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.r(" + ')');
		}
	}

	int scaleOffset(int value, int guard) {
		try {
			if (filterBank != null) {
				if (guard != 307448945)
					throw new IllegalStateException();
				// Adds delayOffset, six slots, which matches the six-slot centre used when the
				// taps were built. At a 1:2 ratio, 100 becomes 206.
				value = delayOffset + (int) (((long) (731545873 * outputRate) * (long) value) / (-187361561 * inputRate));
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.o(" + ')');
		}
	}

	public ByteCodec(int fromRate, int toRate) {
		try {
			if (fromRate != toRate) {
				// Dividing by the gcd keeps the row count small. For example, 22050 to 44100 gives
				// fromDiv 1 and toDiv 2, which means a single row with scale 2.
				int gcd = ResourceTable.gcd(fromRate, toRate, 1830827789);
				int fromDiv = fromRate / gcd;
				int toDiv = toRate / gcd;
				inputRate = 1050909911 * fromDiv;
				outputRate = -1909157903 * toDiv;
				filterBank = new int[fromDiv][tapCount];
				// one row of windowed-sinc taps per input phase
				for (int row = 0; row < fromDiv; row++) {
					int[] taps = filterBank[row];
					// Each row is centred six slots in and shifted by that row's fractional phase.
					double position = (double) row / fromDiv + 6.0;
					// Only taps within seven slots of the centre are filled, clamped to
					// 0..tapCount. For row 0, position 6 gives first 0 and last 13, so tap 13
					// stays zero.
					int first = (int) Math.floor(1.0 + (position - 7.0));
					if (first < 0)
						first = 0;
					int last = (int) Math.ceil(7.0 + position);
					if (last > tapCount)
						last = tapCount;
					double scale = (double) toDiv / fromDiv;
					for (; first < last; first++) {
						double arg = (first - position) * Math.PI;
						double value = scale;
						// Near zero the sinc limit of 1 is used instead of dividing by a tiny
						// argument, so the centre tap equals scale.
						if (arg < -0.0001 || arg > 0.0001)
							value *= Math.sin(arg) / arg;
						// Applies a 0.54/0.46 raised-cosine window, multiplies by 65536 and rounds
						// to the nearest integer.
						taps[first] = (int) Math.floor(
								value * (0.54 + 0.46 * Math.cos(0.2243994752564138 * (first - position))) * 65536.0 + 0.5);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.<init>(" + ')');
		}
	}

	/**
	 * Matches resampleShorts, with the tap count written as a literal and no guard checks.
	 */
	public short[] resampleShortsFast(short[] samples) {
		if (filterBank != null) {
			int outLength = 14 + (int) (((long) (731545873 * outputRate) * samples.length) / (-187361561 * inputRate));
			int[] accum = new int[outLength];
			int outIndex = 0;
			int phase = 0;
			for (int inIndex = 0; inIndex < samples.length; inIndex++) {
				short sample = samples[inIndex];
				int[] taps = filterBank[phase];
				for (int tap = 0; tap < 14; tap++)
					accum[tap + outIndex] += (sample * taps[tap]) >> 2;
				int nextPhase = phase + 731545873 * outputRate;
				int steps = nextPhase / (-187361561 * inputRate);
				outIndex += steps;
				phase = nextPhase - -187361561 * inputRate * steps;
			}
			samples = new short[outLength];
			for (int index = 0; index < outLength; index++) {
				int rounded = (8192 + accum[index]) >> 14;
				if (rounded < -32768)
					samples[index] = -32768;
				else if (rounded > 32767)
					samples[index] = 32767;
				else
					samples[index] = (short) rounded;
			}
		}
		return samples;
	}

	/**
	 * Uses the same scaling as scaleLength, without the exception wrapper.
	 */
	int scaleIndex(int value) {
		if (null != filterBank)
			value = (int) (((long) (731545873 * outputRate) * (long) value) / (-187361561 * inputRate));
		return value;
	}

	static final void pushLookupResult(ScriptState state, int guard) {
		try {
			// Pushes two ints. When handleTap accepts the map origin plus the current offsets,
			// they are lookupResult[1] and then lookupResult[2]. When the tap fails or no shared
			// config exists, both are -1.
			InputRegion region = ExceptionWrapper2.getSharedConfig((byte) -124);
			if (region != null) {
				if (guard != -1607180075)
					return;
				if (region.handleTap(MapRenderer.originX + ActionState.actionIndex * -821617843,
						MapRenderer.originY + LevelState.sharedCounter * 1890080107, ScriptInvoker.lookupResult,
						-370761516)) {
					if (guard != -1607180075)
						throw new IllegalStateException();
					state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
							- 1] = ScriptInvoker.lookupResult[1];
					state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
							- 1] = ScriptInvoker.lookupResult[2];
				} else {
					state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
							- 1] = -1;
					state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
							- 1] = -1;
				}
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
						- 1] = -1;
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
						- 1] = -1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.ael(" + ')');
		}
	}

	static void drawTitledBox(RenderContext renderContext, int x, int y, int width, int height, int topInset,
			LayerBase layer, SpriteFactory font, String text, int guard) {
		try {
			// Alpha starts at 255, drops by two scaled counters and is clamped at 0. It becomes
			// the top byte of the ARGB fill colour.
			int alpha = 255 - 1137254981 * RenderBase.sharedCounter - ClientState2.fadeAmount * -487133115;
			if (alpha < 0) {
				if (guard <= 317988681) {
					for (;;) {
					}
				}
				alpha = 0;
			}
			block: {
				// The title-bar textures are created lazily, and loading is skipped only when both
				// the middle and left pieces already exist.
				if (null != DelegatingTask.sharedStore) {
					if (guard <= 317988681)
						throw new IllegalStateException();
					if (ParticleSystem.sharedCache != null)
						break block;
					if (guard <= 317988681)
						return;
				}
				// Textures are built only once both sprite files are present. Until then the title
				// bar is a plain translucent rectangle of height topInset.
				if (ColourStateTask.sharedFlags.hasFile(BufferPool.capacityLimit * 1841774083, (short) -7355)) {
					if (guard <= 317988681)
						throw new IllegalStateException();
					if (ColourStateTask.sharedFlags.hasFile(MessageRing.timestamp * -331861363, (short) -9721)) {
						if (guard <= 317988681) {
							for (;;) {
							}
						}
						DelegatingTask.sharedStore = renderContext.createTextureAlt(SpriteDecoder
								.loadSprite(ColourStateTask.sharedFlags, BufferPool.capacityLimit * 1841774083, 0), true);
						GlyphData buffer = SpriteDecoder.loadSprite(ColourStateTask.sharedFlags,
								MessageRing.timestamp * -331861363, 0);
						ParticleSystem.sharedCache = renderContext.createTextureAlt(buffer, true);
						// Rewinding lets the same decoded sprite buffer build the right-hand
						// piece, stored in clock, as a separate texture.
						buffer.rewind();
						DisplayMode.clock = renderContext.createTextureAlt(buffer, true);
					} else
						renderContext.drawRect(x, y, width, topInset,
								alpha << 24
								| HeaderEntry.activeCount * 340804417,
								1);
				} else
					renderContext.drawRect(x, y, width, topInset,
							alpha << 24
							| HeaderEntry.activeCount * 340804417,
							1);
			}
			if (null != DelegatingTask.sharedStore && ParticleSystem.sharedCache != null) {
				// Middle tiles fill the width left after two left-piece widths. For example, width
				// 200, piece width 10 and tile width 20 give (200 - 20) / 20 = 9 tiles.
				int count = (width - ParticleSystem.sharedCache.getWidth() * 2) / DelegatingTask.sharedStore.getWidth();
				for (int index = 0; index < count; index++) {
					if (guard <= 317988681)
						throw new IllegalStateException();
					DelegatingTask.sharedStore.drawAt(x + ParticleSystem.sharedCache.getWidth() + index
							* DelegatingTask.sharedStore.getWidth(), y);
				}
				ParticleSystem.sharedCache.drawAt(x, y);
				// The right piece is aligned to the box's right edge by subtracting its own width.
				DisplayMode.clock.drawAt(width + x - DisplayMode.clock.getWidth(), y);
			}
			// Text starts 3 pixels in and is centred vertically in a 20-pixel band using the
			// font's baseline offset. With y 100 and an offset of 12, the text goes at (20 - 12) /
			// 2 + 112 = 116.
			layer.drawText(text, x + 3,
					(20 - 510623935 * font.baseOffset) / 2 + (y + 510623935 * font.baseOffset),
					(1220474369
					* InventoryContainer.pendingCount) | 0xff000000,
					-1, -1301625809);
			// The body fills the height below the title bar with the same colour.
			renderContext.drawRect(x, y + topInset, width, height - topInset,
					alpha << 24
					| HeaderEntry.activeCount * 340804417, 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.am(" + ')');
		}
	}

	public static final int countVisibleTiles(CacheManager cacheManager, byte[] data, int baseX, int baseY, int maxX,
			int maxY, byte guard) {
		try {
			int count = 0;
			Buffer reader = new Buffer(data);
			int tileIndex = -1;
			for (;;) {
				// The stream holds a varint delta for each tile id and ends at 0. Each id is
				// followed by byte-delta positions that end at a zero byte.
				int delta = reader.readVarint((byte) 64);
				if (0 == delta)
					break;
				tileIndex += delta;
				int packedPos = 0;
				int skip = 0;
				for (;;) {
					if (skip != 0) {
						if (reader.readUnsignedByte(-1999260860) == 0)
							break;
						// Reads past the value of each remaining position without using it.
						reader.readValue((short) 16243);
					} else {
						int bits = reader.readUnsignedByte(-808857155);
						if (bits == 0) {
							if (guard != 1)
								throw new IllegalStateException();
							break;
						}
						// Position deltas are stored plus one, so a zero byte can end the list.
						// The packed value keeps dy in its low 6 bits and dx in the next 6, so 130
						// gives dx 2 and dy 2.
						packedPos += bits - 1;
						int dy = packedPos & 0x3f;
						int dx = packedPos >> 6 & 0x3f;
						// The low 2 bits of the value read are dropped, and the rest is compared
						// against CODE_22's code.
						int attributes = reader.readValue((short) 20707) >> 2;
						int x = baseX + dx;
						int y = baseY + dy;
						// Only positions strictly inside the area, from 1 to maxX - 2 and from 1
						// to maxY - 2, are considered. A skipped position lets a later position of
						// the same tile still count.
						if (x <= 0)
							continue;
						if (guard != 1)
							throw new IllegalStateException();
						if (y <= 0 || x >= maxX - 1)
							continue;
						if (guard != 1)
							throw new IllegalStateException();
						if (y >= maxY - 1)
							continue;
						if (guard != 1)
							throw new IllegalStateException();
						MapTile tile = cacheManager.getOrLoad(tileIndex, (byte) -126);
						// A tile with this attribute is passed over, while a later position can
						// still count, when tileOption is 0, its interactType is 0, its clipType
						// is not 1 and it is not enabled.
						if (Viewport2.CODE_22.code * -705657309 == attributes) {
							if (guard != 1)
								throw new IllegalStateException();
							if (ClientState3.sharedState.tileOption.getValue((byte) -38) == 0
									&& tile.interactType * 1072021085 == 0) {
								if (guard != 1)
									for (;;) {
									}
								if (1 != (tile.clipType * -134102267)) {
									if (guard != 1)
										throw new IllegalStateException();
									if (!tile.enabled)
										continue;
								}
							}
						}
						if (!tile.isExcluded((byte) 56)) {
							if (guard != 1)
								throw new IllegalStateException();
							count++;
						}
						// Once a position gets this far the tile is settled, so its remaining
						// positions are only read past and each tile id is counted at most once.
						skip = 1;
					}
				}
			}
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.bv(" + ')');
		}
	}

	static void trimQueue(PooledMesh pooled, int guard) {
		try {
			// Releases the model, then pushes the mesh back into the pool and updates poolCount,
			// but only while poolCount is below 20.
			pooled.model = null;
			if (PooledMesh.poolCount * 966584217 < 20) {
				if (guard == 789665015)
					throw new IllegalStateException();
				PooledMesh.pool.push(pooled, (byte) 40);
				PooledMesh.poolCount -= 1018856279;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.o(" + ')');
		}
	}

	static final void pushArrayElement(ScriptState state, int guard) {
		try {
			// Pops an index and pushes the matching string from the state's surface.
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.stringStack[(state.objectStackPointer += 1086428985)
					* 745023241 - 1] = state.surface.strings[index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.yf(" + ')');
		}
	}

	/**
	 * Draws the horizontal line from x0 to x1 (either order, both ends included) on row y,
	 * clipped to BaseCanvas's inclusive clip rectangle; a row outside it draws nothing.
	 */
	static final void drawHorizontalClipped(int x0, int x1, int y, int color, int guard) {
		if (y < BaseCanvas.clipTop * -1173741243 || y > BaseCanvas.clipBottom * 2083002123) {
			return;
		}
		// Ordering the ends lets callers pass them either way round, and if clamping leaves left
		// above right, nothing is drawn. For example, 50 and -5 with a left clip of 0 fill 0 to
		// 50.
		int left = Math.min(x0, x1);
		int right = Math.max(x0, x1);
		if (left < BaseCanvas.clipLeft * 334973857) {
			left = BaseCanvas.clipLeft * 334973857;
		}
		if (right > BaseCanvas.clipRight * -1314184171) {
			right = BaseCanvas.clipRight * -1314184171;
		}
		int[] row = BaseCanvas.pixels[y];
		for (int x = left; x <= right; x++) {
			row[x] = color;
		}
	}

	public static String encodeBase37(long value) {
		try {
			// Returns null for values that are not positive, that reach the upper bound, or that
			// are divisible by 37, whose last character would be ALPHABET[0].
			if (value > 0L && value < 6582952005840035281L) {
				if (value % 37L != 0L) {
					int count = 0;
					// Counts the base-37 digits first so the builder is sized exactly.
					for (long rest = value; rest != 0L; rest /= 37L)
						count++;
					StringBuilder builder = new StringBuilder(count);
					// Digits come out least significant first, hence the reverse. For example, 38
					// is 1 * 37 + 1 and yields ALPHABET[1] twice.
					while (value != 0L) {
						long previous = value;
						value /= 37L;
						builder.append(Base37Codec.ALPHABET[(int) (previous - 37L * value)]);
					}
					return builder.reverse().toString();
				}
				return null;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.e(" + ')');
		}
	}

	static final void clipAndDraw(int x, int y, int startX, int startY, int guard) {
		try {
			// startX is checked as a row against the vertical clip bounds, while x and y are both
			// clamped to the horizontal bounds as span ends before fillSpan.
			if (startX >= LineRasterizer.clipTop * -1173741243) {
				if (guard != 3644422)
					throw new IllegalStateException();
				if (startX <= 2083002123 * LineRasterizer.clipBottom) {
					if (guard != 3644422) {
						for (;;) {
						}
					}
					SpriteSlot.fillSpan(EntryQueue.clamp(x, 334973857 * LineRasterizer.clipLeft,
							-1314184171 * LineRasterizer.clipRight, -1376988791),
							EntryQueue.clamp(y, LineRasterizer.clipLeft * 334973857,
									LineRasterizer.clipRight * -1314184171, -1808776178),
							startX, startY, -804193633);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.i(" + ')');
		}
	}

	static boolean checkTimerFlag(byte guard) {
		try {
			// Returns false when no registry exists.
			if (null == VorbisDecoder.registry) {
				if (guard >= 1) {
					for (;;) {
					}
				}
				return false;
			}
			// A type at or above 2000 is reduced once before the comparison, and only a resulting
			// 1007 returns true.
			if (VorbisDecoder.registry.type * 798691253 >= 2000) {
				if (guard >= 1)
					throw new IllegalStateException();
				VorbisDecoder.registry.type -= 748006032;
			}
			if (VorbisDecoder.registry.type * 798691253 == 1007) {
				if (guard >= 1) {
					for (;;) {
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.w(" + ')');
		}
	}

	static final void dispatchScriptUpdate(ScriptState state, int guard) {
		try {
			ScriptFrame selected;
			// Frames are selected as in BoxSize.updateComponent, but here the chosen frame's entry
			// and store both go to executeIntCommand.
			if (state.useSecondaryLayer) {
				if (guard >= 958506009) {
					for (;;) {
					}
				}
				selected = state.secondaryLayer;
			} else
				selected = state.primaryLayer;
			ScriptFrame frame = selected;
			ScriptInterpreter.executeIntCommand(frame.entry, frame.store, state, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ls.in(" + ')');
		}
	}
}
