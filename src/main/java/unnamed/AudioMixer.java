/*
 * Mixes a queue of AudioChannel voices into an int sample array, or skips them ahead without
 * output. Each fill or skip first runs outputBuffer over the same span, then walks channelQueue
 * from nextNode through takeNext. Idle channels are passed over. Every other channel is processed
 * in chunks no larger than its remaining count, and channelTable.fillRemainder decides after each
 * short chunk whether the loop is done. When a channel's flag bit is set and its release position
 * is negative, a 20-bit fractional position steps by pitchRatio / SampleRateConfig.rate per
 * sample. Each time that position wraps, the channel gets a new voice from sceneRef. The old
 * buffer mixes out the rest of the span and goes to outputBuffer while it is still ramping.
 */
package unnamed;

public class AudioMixer extends SoundStream {

	/**
	 * Queue of {@link AudioChannel} nodes whose streams are mixed by this stream.
	 */
	NodeList channelQueue;

	/**
	 * Stream that is filled and skipped ahead of the channels and to which
	 * buffers replaced in a channel are handed.
	 */
	SampleBuffer2 outputBuffer;

	/**
	 * Per-slot channel settings (flags, sample rates and modes) used while mixing.
	 */
	MixerState channelTable;


	/**
	 * Starts a traversal at the queue head via nextNode and returns that channel's stream. If the
	 * head has none, it continues with split, which moves on through takeNext. Returns null when
	 * the queue is empty.
	 */
	@Override
	SoundStream duplicate() {
		try {
			AudioChannel channel = (AudioChannel) channelQueue.nextNode((byte) 1);
			if(channel == null) {
				return null;
			}
			else {
				SoundStream rvalue = null;
				if(channel.stream != null) {
					rvalue = channel.stream;
				}
				else {
					rvalue = this.split();
				}
				return rvalue;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.e(" + ')');
		}
	}

	/**
	 * Same traversal start as duplicate, without the exception wrapping: the first channel's
	 * stream, or the next channel that has one, or null.
	 */
	@Override
	SoundStream firstStream() {
		AudioChannel channel = (AudioChannel) channelQueue.nextNode((byte) 1);
		if(channel == null) {
			return null;
		}
		if(channel.stream != null) {
			return channel.stream;
		}
		return split();
	}

	/**
	 * Skips the given number of samples on the output buffer and on every active channel, without
	 * writing any samples.
	 */
	@Override
	void seek(int volume) {
		// The output buffer is advanced first, so recycled old voices stay aligned with the
		// channels skipped below.
		this.outputBuffer.skipSamples(volume);
		AudioChannel channel = (AudioChannel) this.channelQueue.nextNode((byte) 1);

		while(channel != null) {
			// Idle channels are not advanced at all; the walk just moves to the next node.
			if(this.channelTable.isIdle(channel, -2016016603)) {
				channel = (AudioChannel) this.channelQueue.takeNext((byte) 92);
			}
			else {
				int j = volume;
				// Consumes j in chunks bounded by the channel's remaining count. For example, with
				// j = 100 and 40 remaining, 40 are skipped and 60 are passed to fillRemainder. The
				// loop goes round again only while fillRemainder returns false.
				do {
					if(j <= channel.remaining * -891581879) {
						this.mixChannel(channel, j, 1704601959);
						channel.remaining -= j * -432371719;
						break;
					}

					this.mixChannel(channel, channel.remaining * -891581879, 1704601959);
					j -= channel.remaining * -891581879;
				}
				while(!this.channelTable.fillRemainder(channel, null, 0, j, (byte) -20));
				channel = (AudioChannel) this.channelQueue.takeNext((byte) 92);
			}
		}
	}

	/**
	 * Moves the queue cursor forward with takeNext until it reaches a channel that has a stream.
	 * Channels with a null stream are passed over, and null is returned once the queue runs out.
	 */
	@Override
	SoundStream split() {
		try {
			while(true) {
				AudioChannel audiochannel = (AudioChannel) this.channelQueue.takeNext((byte) -44);
				if(audiochannel == null) {
					return null;
				}
				if(audiochannel.stream != null) {
					return audiochannel.stream;
				}
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.r(" + ')');
		}
	}

	/**
	 * Same cursor walk as split: it returns the next non-null channel stream, or null at the end
	 * of the queue.
	 */
	@Override
	SoundStream tail() {
		AudioChannel channel;
		while(true) {
			channel = (AudioChannel) this.channelQueue.takeNext((byte) -22);
			if(null == channel) {
				return null;
			}
			else if(channel.stream != null) {
				return channel.stream;
			}
		}
	}

	// Advances a channel by the given number of samples, replacing its buffer when the resampling position wraps.
	void mixChannel(AudioChannel audiochannel, int i, int magicvalue) {
		try {
			if(0 != (this.channelTable.channelFlags[audiochannel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG)) {
				if(magicvalue != 1704601959) {
					throw new IllegalStateException();
				}

				if(623307421 * audiochannel.releasePosition < 0) {
					if(magicvalue != 1704601959) {
						throw new IllegalStateException();
					}

					// Per-sample step of the fractional position. The mask 1048575 below keeps
					// that position in the low 20 bits.
					int sampleRatio = this.channelTable.pitchRatio[audiochannel.offsetX * 1611128901] / SampleRateConfig.rate;
					// Number of samples until the position reaches 1048576, that is the ceiling of
					// (1048576 - fraction) / sampleRatio. With sampleRatio 1000 and fraction
					// 1048000: (1000 + 1048575 - 1048000) / 1000 = 1.
					int timeAhead = (1048575 + sampleRatio - audiochannel.fraction * 1393424793) / sampleRatio;
					// Moves the position by i steps and keeps only the part past the last wrap.
					// With fraction 1048000, i = 5 and ratio 1000: 1053000 & 1048575 = 4424.
					audiochannel.fraction = (audiochannel.fraction * 1393424793 + i * sampleRatio & 1048575) * 1923107497;
					// The wrap falls inside this skip, so the channel gets a fresh voice built
					// from the current buffer's offset and rate.
					if(timeAhead <= i) {
						if(magicvalue != 1704601959) {
							return;
						}

						AudioBuffer audiobuffer = audiochannel.stream;
						// With zero attenuation the new voice takes the old buffer's loop length.
						// Otherwise it is created with 0 and channelTable.applyVolume sets it up.
						if(0 == this.channelTable.channelAttenuation[audiochannel.offsetX * 1611128901]) {
							if(magicvalue != 1704601959) {
								throw new IllegalStateException();
							}

							audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(-1754700171), audiobuffer.loopLength(1937403615),
								audiobuffer.scaledRate(1055934107));
						}
						else {
							audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(-94179279), 0,
								audiobuffer.scaledRate(687128158));
							MixerState mixerstate = this.channelTable;
							boolean invert;
							// A negative target offset for the channel's note selects the inverted
							// volume setup. The same test below also makes the new voice repeat.
							if(audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0) {
								if(magicvalue != 1704601959) {
									return;
								}
								invert = true;
							}
							else {
								invert = false;
							}
							mixerstate.applyVolume(audiochannel, invert, (byte) 68);
						}

						// setRepeat(-1) is applied to the fresh voice whenever the note's target
						// offset is negative, whichever creation branch ran.
						if(audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0) {
							if(magicvalue != 1704601959) {
								return;
							}
							audiochannel.stream.setRepeat(-1, (byte) 107);
						}

						// Only the samples past the wrap point are skipped on the new voice. In
						// the example above, 4424 / 1000 = 4 of the 5 samples.
						i = audiochannel.fraction * 1393424793 / sampleRatio;
					}
				}
			}

			// Runs for every channel. Without the flag bit or the negative release position, the
			// stream is simply advanced by the full count.
			audiochannel.stream.skipSamples(i);
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.ap(" + ')');
		}
	}

	/**
	 * Same cursor walk as split and tail: it returns the next channel stream that is not null, or
	 * null at the end.
	 */
	@Override
	SoundStream mix() {
		AudioChannel audiochannel;
		while(true) {
			audiochannel = (AudioChannel) this.channelQueue.takeNext((byte) 36);
			if(audiochannel == null) {
				return null;
			}
			else if(audiochannel.stream != null) {
				return audiochannel.stream;
			}
		}
	}

	/**
	 * The mixer reports offset 0; it keeps no position of its own.
	 */
	@Override
	int getOffset() {
		try {
			return 0;
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.o(" + ')');
		}
	}

	/**
	 * Takes a PoolNode from the shared pool, or builds a new one when the pool counter reads zero.
	 * It then stores the five given values in it. The whole exchange runs under a lock on
	 * PoolNode.pool, so the counter and the array change together.
	 */
	static PoolNode allocateNode(int kind, int tag, int extra, long time, int priority, int sentinel) {
		try {
			PoolNode result;
			synchronized(PoolNode.pool) {
				PoolNode node;

				if(ModeType.sequence * -982218713 == 0) {
					if(sentinel >= 1127307005) {
						while(true) {
						}
					}

					node = new PoolNode();
				}
				else {
					// Updates ModeType.sequence and reuses the pooled node at the resulting index.
					// Reused nodes keep no earlier fields that the lines below overwrite.
					node = PoolNode.pool[(ModeType.sequence -= -2145097833) * -982218713];
				}

				// Every field is assigned on both the new and the reused path, so callers never
				// see values left from a node's earlier use.
				node.slotId = kind * 2142817281;
				node.span = tag * -1652331855;
				node.count = extra * -1014825861;
				node.timestamp = -3243790236675389311L * time;
				node.extra = -893155195 * priority;
				result = node;
			}

			return result;
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.ap(" + ')');
		}
	}


	/**
	 * Length is always reported as 0.
	 */
	@Override
	int getLength() {
		return 0;
	}

	/**
	 * Writes this span of samples: the output buffer's held-over voices first, then each active
	 * channel mixed into the same array range.
	 */
	@Override
	void fillSamples(int[] samples, int offset, int length) {
		try {
			outputBuffer.fillSamples(samples, offset, length);
			AudioChannel audiochannel = (AudioChannel) channelQueue.nextNode((byte) 1);

			while(null != audiochannel) {
				// Idle channels contribute nothing to the span and are passed over.
				if(channelTable.isIdle(audiochannel, -2016016603)) {
					audiochannel = (AudioChannel) channelQueue.takeNext((byte) -44);
				}
				else {
					int sampleOffset = offset;
					int extent = length;

					do {
						// The whole remaining extent fits in the channel's current run, so one mix
						// call covers it and the run count is reduced. Then the loop ends.
						if(extent <= audiochannel.remaining * -891581879) {
							mixChannelSamples(audiochannel, samples, sampleOffset, extent, extent + sampleOffset, 1757504184);
							audiochannel.remaining -= extent * -432371719;
							break;
						}

						// The run is shorter than the extent: mix what is left of the run, then
						// move offset and extent past it before fillRemainder is asked about the
						// rest.
						this.mixChannelSamples(audiochannel, samples, sampleOffset, audiochannel.remaining * -891581879,
							extent + sampleOffset, 1203115811);
						sampleOffset += audiochannel.remaining * -891581879;
						extent -= audiochannel.remaining * -891581879;
					}
					while(!channelTable.fillRemainder(audiochannel, samples, sampleOffset, extent, (byte) -121));

					audiochannel = (AudioChannel) channelQueue.takeNext((byte) -44);
				}
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.a(" + ')');
		}
	}

	/**
	 * Same mixing walk as fillSamples, without the exception wrapping. The output buffer writes
	 * first, then each active channel mixes into the same range.
	 */
	@Override
	void readSamples(int[] samples, int offset, int length) {
		outputBuffer.fillSamples(samples, offset, length);
		AudioChannel audiochannel = (AudioChannel) channelQueue.nextNode((byte) 1);

		while(null != audiochannel) {
			if(channelTable.isIdle(audiochannel, -2016016603)) {
				audiochannel = (AudioChannel) channelQueue.takeNext((byte) -63);
			}
			else {
				int sampleOffset = offset;
				int extent = length;

				do {
					if(extent <= audiochannel.remaining * -891581879) {
						mixChannelSamples(audiochannel, samples, sampleOffset, extent, extent + sampleOffset, -1010048272);
						audiochannel.remaining -= extent * -432371719;
						break;
					}

					this.mixChannelSamples(audiochannel, samples, sampleOffset, audiochannel.remaining * -891581879,
						extent + sampleOffset, -1181888);
					sampleOffset += audiochannel.remaining * -891581879;
					extent -= audiochannel.remaining * -891581879;
				}
				while(!channelTable.fillRemainder(audiochannel, samples, sampleOffset, extent, (byte) -110));

				audiochannel = (AudioChannel) channelQueue.takeNext((byte) -63);
			}
		}
	}

	/**
	 * Skips len samples on the output buffer and on each active channel, in the same chunking as
	 * seek. It passes a null array to fillRemainder because nothing is written.
	 */
	@Override
	void skipSamples(int len) {
		try {
			outputBuffer.skipSamples(len);
			AudioChannel audiochannel = (AudioChannel) channelQueue.nextNode((byte) 1);

			while(null != audiochannel) {
				if(channelTable.isIdle(audiochannel, -2016016603)) {
					audiochannel = (AudioChannel) channelQueue.takeNext((byte) 14);
				}
				else {
					int remaining = len;
					do {
						if(remaining <= audiochannel.remaining * -891581879) {
							mixChannel(audiochannel, remaining, 1704601959);
							audiochannel.remaining -= remaining * -432371719;
							break;
						}
						mixChannel(audiochannel, audiochannel.remaining * -891581879, 1704601959);
						remaining -= -891581879 * audiochannel.remaining;
					}
					while(!channelTable.fillRemainder(audiochannel, null, 0, remaining, (byte) -51));
					audiochannel = (AudioChannel) channelQueue.takeNext((byte) 14);
				}
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.s(" + ')');
		}
	}


	/**
	 * Position is always reported as 0.
	 */
	@Override
	int getPosition() {
		return 0;
	}

	/**
	 * Despite its name, the body is a skip. It advances the output buffer and every active channel
	 * by len samples, exactly as skipSamples does.
	 */
	@Override
	void setVolume(int len) {
		outputBuffer.skipSamples(len);
		AudioChannel audiochannel = (AudioChannel) channelQueue.nextNode((byte) 1);

		while(null != audiochannel) {
			if(channelTable.isIdle(audiochannel, -2016016603)) {
				audiochannel = (AudioChannel) channelQueue.takeNext((byte) 32);
			}
			else {
				int remaining = len;
				do {
					if(remaining <= -891581879 * audiochannel.remaining) {
						mixChannel(audiochannel, remaining, 1704601959);
						audiochannel.remaining -= remaining * -432371719;
						break;
					}
					mixChannel(audiochannel, audiochannel.remaining * -891581879, 1704601959);
					remaining -= -891581879 * audiochannel.remaining;
				}
				while(!channelTable.fillRemainder(audiochannel, null, 0, remaining, (byte) -75));

				audiochannel = (AudioChannel) channelQueue.takeNext((byte) 32);
			}
		}
	}

	/**
	 * Skips i samples on one channel, swapping in a new voice if the fractional position wraps
	 * during the skip. Same arithmetic as mixChannel.
	 */
	void advanceChannelPosition(AudioChannel audiochannel, int i) {
		if(0 != (channelTable.channelFlags[audiochannel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) && 623307421 * audiochannel.releasePosition < 0) {
			int sampleRatio = channelTable.pitchRatio[audiochannel.offsetX * 1611128901] / SampleRateConfig.rate;
			int leftovers = (1048575 + sampleRatio - audiochannel.fraction * 1393424793) / sampleRatio;
			audiochannel.fraction = (audiochannel.fraction * 1393424793 + i * sampleRatio & 1048575) * 1923107497;

			if(leftovers <= i) {
				AudioBuffer audiobuffer = audiochannel.stream;
				if(0 == channelTable.channelAttenuation[audiochannel.offsetX * 1611128901]) {
					audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(307183490), audiobuffer.loopLength(1937403615), audiobuffer.scaledRate(-796253150));
				} else {
					AudioMixer outer = this;
					audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(734611619), 0, audiobuffer.scaledRate(748395240));
					outer.channelTable.applyVolume(audiochannel, audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0, (byte) 83);
				}

				if(audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0) {
					audiochannel.stream.setRepeat(-1, (byte) 6);
				}

				// After a wrap, only the samples beyond the wrap point are skipped on the new
				// voice.
				i = audiochannel.fraction * 1393424793 / sampleRatio;
			}
		}

		audiochannel.stream.skipSamples(i);
	}


	/**
	 * Another single-channel skip with the same wrap handling as mixChannel and
	 * advanceChannelPosition.
	 */
	void skipChannel(AudioChannel audiochannel, int j) {
		if(0 != (channelTable.channelFlags[audiochannel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) && 623307421 * audiochannel.releasePosition < 0) {
			int i = channelTable.pitchRatio[audiochannel.offsetX * 1611128901] / SampleRateConfig.rate;
			int stepsToWrap = (1048575 + i - audiochannel.fraction * 1393424793) / i;
			audiochannel.fraction = (audiochannel.fraction * 1393424793 + j * i & 1048575) * 1923107497;
			if(stepsToWrap <= j) {
				AudioBuffer audiobuffer = audiochannel.stream;
				if(0 == channelTable.channelAttenuation[audiochannel.offsetX * 1611128901]) {
					audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(-747994797), audiobuffer.loopLength(1937403615),
						audiobuffer.scaledRate(459298545));
				} else {
					audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(147150158), 0,
						audiobuffer.scaledRate(-234414878));
					channelTable.applyVolume(audiochannel, audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0, (byte) 122);
				}

				if(audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0) {
					audiochannel.stream.setRepeat(-1, (byte) 4);
				}

				j = audiochannel.fraction * 1393424793 / i;
			}
		}

		audiochannel.stream.skipSamples(j);
	}

	/**
	 * Same single-channel skip and voice swap as skipChannel.
	 */
	void advanceChannelAlt(AudioChannel audiochannel, int i) {
		if(0 != (channelTable.channelFlags[audiochannel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) && 623307421 * audiochannel.releasePosition < 0) {
			int j = channelTable.pitchRatio[audiochannel.offsetX * 1611128901] / SampleRateConfig.rate;
			int stepsToWrap = (1048575 + j - audiochannel.fraction * 1393424793) / j;
			audiochannel.fraction = (audiochannel.fraction * 1393424793 + i * j & 1048575) * 1923107497;

			if(stepsToWrap <= i) {
				AudioBuffer bufferAudio = audiochannel.stream;
				if(0 == channelTable.channelAttenuation[audiochannel.offsetX * 1611128901]) {
					audiochannel.stream = audiochannel.sceneRef.createVoice(bufferAudio.scaledOffset(-1280817441), bufferAudio.loopLength(1937403615), bufferAudio.scaledRate(1478517236));
				} else {
					audiochannel.stream = audiochannel.sceneRef.createVoice(bufferAudio.scaledOffset(79424319), 0, bufferAudio.scaledRate(-691304934));
					channelTable.applyVolume(audiochannel, audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0, (byte) 19);
				}

				if(audiochannel.target.offsets[-1179526925 * audiochannel.note] < 0) {
					audiochannel.stream.setRepeat(-1, (byte) 58);
				}

				i = audiochannel.fraction * 1393424793 / j;
			}
		}

		audiochannel.stream.skipSamples(i);
	}

	/**
	 * Mixes length samples of one channel into samples at offset; end marks the end of the whole
	 * span being filled. When the position wraps, the old buffer keeps mixing up to end while the
	 * new voice takes over from the wrap point.
	 */
	void mixChannelFiltered(AudioChannel channel, int[] samples, int offset, int length, int end) {
		if ((this.channelTable.channelFlags[channel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) != 0 && 623307421 * channel.releasePosition < 0) {
			int sampleRatio = (this.channelTable.pitchRatio[channel.offsetX * 1611128901] / SampleRateConfig.rate);
			// Each pass handles one wrap. It fills up to the wrap, swaps the voice, and repeats
			// until the remaining length ends before the next wrap.
			for (;;) {
				// Samples until the next wrap, as the ceiling of (1048576 - fraction) /
				// sampleRatio.
				int steps = (sampleRatio + 1048575 - channel.fraction * 1393424793) / sampleRatio;
				if (steps > length) {
					// No wrap in this span, so fraction only grows. Because steps > length,
					// fraction + length * sampleRatio stays below 1048576 and no mask is needed.
					channel.fraction += length * sampleRatio * 1923107497;
					break;
				}
				// The current voice plays exactly up to the wrap point.
				channel.stream.fillSamples(samples, offset, steps);
				offset += steps;
				length -= steps;
				// Subtracts one full 1048576 period. With fraction 1048000, steps 1 and ratio
				// 1000, this gives 424.
				channel.fraction = ((channel.fraction * 1393424793 + steps * sampleRatio - 1048576) * 1923107497);
				// Length of the overlap run: a hundredth of SampleRateConfig.rate, capped at
				// 262144 / sampleRatio. With rate 22050 and ratio 2000, this is min(220, 131) =
				// 131.
				int runSize = (SampleRateConfig.rate / 100);
				int runCap = 262144 / (sampleRatio);
				if (runCap < runSize)
					runSize = runCap;
				// The outgoing buffer is kept here so it can still be advanced and mixed after the
				// channel takes the new voice.
				AudioBuffer audiobuffer
						= channel.stream;
				if ((this.channelTable.channelAttenuation[channel.offsetX
						* 1611128901])
						== 0)
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset
																	 (-334753757),
																 audiobuffer.loopLength
																	 (1937403615),
																 audiobuffer.scaledRate
																	 (-971435729));
				else {
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset
																	 (-1635212864),
																 0,
																 audiobuffer.scaledRate
																	 (-437243042));
					this.channelTable.applyVolume(channel,
												 ((channel.target.offsets[channel.note
																			   * -1179526925])
													  < 0),
												 (byte) 98);
					// In the attenuated case the new voice gets the run size and the old loop
					// length, so its start lines up with the old buffer's run.
					channel.stream.mixRun(runSize,
										  audiobuffer.loopLength(1937403615),
										  676178070);
				}
				if (channel.target.offsets[channel.note
													* -1179526925]
						< 0)
					channel.stream.setRepeat(-1, (byte) 37);
				// The old buffer is advanced by the same run before it mixes out the rest of the
				// span.
				audiobuffer.advance(runSize, 818985341);
				// The old buffer mixes from the wrap point to end, overlapping the new voice in
				// the same range.
				audiobuffer.fillSamples(samples, offset,
										(end - offset));
				// While the old buffer still ramps, it is handed to the output buffer to finish.
				if (audiobuffer.isRamping(-1981861786))
					this.outputBuffer.recycle(audiobuffer);
			}
		}
		// Plays whatever length is left on the current voice. When the flag or release condition
		// is not met, this is the whole request.
		channel.stream.fillSamples(samples, offset, length);
	}

	/**
	 * The mixing step used by fillSamples and readSamples. It has the same wrap and voice handover
	 * as mixChannelFiltered, plus checks on magicvalue.
	 */
	void mixChannelSamples(AudioChannel channel, int[] samples, int offset, int length, int end, int magicvalue) {
		if ((this.channelTable.channelFlags[channel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) != 0) {
			if (magicvalue <= -1059776714)
				return;
			if (623307421 * channel.releasePosition < 0) {
				if (magicvalue <= -1059776714)
					throw new IllegalStateException();
				int sampleRatio = (this.channelTable.pitchRatio[channel.offsetX * 1611128901] / SampleRateConfig.rate);
				for (;;) {
					int timeSteps
							= (sampleRatio + 1048575 - channel.fraction * 1393424793) / sampleRatio;
					if (timeSteps > length) {
						channel.fraction += length * sampleRatio * 1923107497;
						break;
					}
					channel.stream.fillSamples(samples, offset,
											   timeSteps);
					offset += timeSteps;
					length -= timeSteps;
					channel.fraction = ((channel.fraction * 1393424793 + timeSteps * sampleRatio - 1048576) * 1923107497);
					int runSize = SampleRateConfig.rate / 100;
					int runCap = 262144 / sampleRatio;
					if (runCap < runSize) {
						if (magicvalue <= -1059776714)
							return;
						runSize = runCap;
					}
					// From here the handover matches mixChannelFiltered: new voice, optional
					// volume setup and repeat, then the old buffer mixes out to end.
					AudioBuffer audiobuffer = channel.stream;
					if ((this.channelTable.channelAttenuation[channel.offsetX * 1611128901]) == 0) {
						if (magicvalue <= -1059776714)
							while (true) {
							}
						channel.stream
								= (channel.sceneRef.createVoice(audiobuffer.scaledOffset
																   (-1030997176),
															   audiobuffer.loopLength
																   (1937403615),
															   audiobuffer.scaledRate
																   (-1547974546)));
					}
					else {
						channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset
																		 (-1799613532),
																	 0,
																	 audiobuffer.scaledRate
																		 (-133033445));
						this.channelTable.applyVolume(channel,
													 ((channel.target.offsets[channel.note * -1179526925])
														  < 0),
													 (byte) 70);
						channel.stream.mixRun(runSize, audiobuffer.loopLength(1937403615), 2048927794);
					}
					if (channel.target.offsets[channel.note * -1179526925]
							< 0)
						channel.stream.setRepeat(-1, (byte) 64);
					audiobuffer.advance(runSize, 68841654);
					audiobuffer.fillSamples(samples, offset, (end - offset));
					if (audiobuffer.isRamping(-1981861786)) {
						if (magicvalue <= -1059776714)
							throw new IllegalStateException();
						this.outputBuffer.recycle(audiobuffer);
					}
				}
			}
		}
		channel.stream.fillSamples(samples, offset, length);
	}

	/**
	 * Mixes one channel into samples with the same wrap loop, overlap run and old-buffer handover
	 * as mixChannelFiltered.
	 */
	void mixChannelRuns(AudioChannel audiochannel, int[] samples, int offset, int length, int end) {
		if ((this.channelTable.channelFlags[1611128901 * audiochannel.offsetX] & MixerState.GENERAL_PURPOSE_FLAG) != 0) {
			if (623307421 * audiochannel.releasePosition < 0) {
				int sampleRatio = ((this.channelTable.pitchRatio[1611128901
																* audiochannel.offsetX])
								 / SampleRateConfig.rate);
				for (;;) {
					int steps = ((sampleRatio + 1048575
								  - 1393424793 * audiochannel.fraction)
									 / sampleRatio);
					if (steps > length) {
						audiochannel.fraction += length * sampleRatio * 1923107497;
						break;
					}
					audiochannel.stream.fillSamples(samples, offset, steps);
					offset += steps;
					length -= steps;
					audiochannel.fraction = ((1393424793 * audiochannel.fraction + steps * sampleRatio - 1048576) * 1923107497);
					int runSize = SampleRateConfig.rate / 100;
					int runCap = 262144 / sampleRatio;
					if (runCap < runSize)
						runSize = runCap;
					AudioBuffer audiobuffer
							= audiochannel.stream;
					if (0 == (channelTable.channelAttenuation
							[audiochannel.offsetX * 1611128901])) {
						audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(443870794),
																			   audiobuffer.loopLength(1937403615),
																			   audiobuffer.scaledRate(567214954));
					} else {
						audiochannel.stream = audiochannel.sceneRef.createVoice(audiobuffer.scaledOffset(361158298),
																			   0,
																			   audiobuffer.scaledRate(1744272660));
						channelTable.applyVolume(audiochannel,
													 ((audiochannel.target.offsets[audiochannel.note
																					* -1179526925])
														  < 0),
													 (byte) 65);
						audiochannel.stream.mixRun(runSize,
																audiobuffer.loopLength(1937403615),
																-2087006626);
					}
					if (audiochannel.target.offsets[-1179526925
																 * audiochannel.note]
							< 0)
						audiochannel.stream.setRepeat(-1,
																 (byte) 91);
					audiobuffer.advance(runSize, 1450873293);
					audiobuffer.fillSamples(samples, offset,
													(end - offset));
					if (audiobuffer.isRamping(-1981861786))
						outputBuffer.recycle(audiobuffer);
				}
			}
		}
		audiochannel.stream.fillSamples(samples, offset, length);
	}

	/**
	 * Same per-channel mix with wrap handling. destOffset is the span end that the old buffer
	 * mixes out to.
	 */
	void mixChannelSegments(AudioChannel channel, int[] samples, int sampleOffset, int remaining, int destOffset) {
		if ((this.channelTable.channelFlags[channel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) != 0 && 623307421 * channel.releasePosition < 0) {
			int sampleRatio = (this.channelTable.pitchRatio[1611128901* channel.offsetX] / SampleRateConfig.rate);
			for(;;) {
				int steps = (sampleRatio + 1048575 - channel.fraction * 1393424793) / sampleRatio;
				if (steps > remaining) {
					channel.fraction += remaining * sampleRatio * 1923107497;
					break;
				}
				channel.stream.fillSamples(samples, sampleOffset, steps);
				sampleOffset += steps;
				remaining -= steps;
				channel.fraction = ((channel.fraction * 1393424793 + steps * sampleRatio - 1048576) * 1923107497);
				int runSize = SampleRateConfig.rate / 100;
				int safetyCap = 262144 / sampleRatio;
				if (safetyCap < runSize)
					runSize = safetyCap;
				AudioBuffer audiobuffer = channel.stream;
				if ((this.channelTable.channelAttenuation[channel.offsetX* 1611128901]) == 0) {
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset(-1083870782), audiobuffer.loopLength(1937403615), audiobuffer.scaledRate(3042553));
				}
				else {
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset(274070508), 0, audiobuffer.scaledRate(-1241119816));
					channelTable.applyVolume(channel, channel.target.offsets[-1179526925* channel.note] < 0, (byte) 82);
					channel.stream.mixRun(runSize, audiobuffer.loopLength(1937403615), 841580255);
				}

				if (channel.target.offsets[channel.note* -1179526925] < 0)
					channel.stream.setRepeat(-1, (byte) 9);
				audiobuffer.advance(runSize, 1243925691);
				audiobuffer.fillSamples(samples, sampleOffset, (destOffset - sampleOffset));
				if (audiobuffer.isRamping(-1981861786))
					outputBuffer.recycle(audiobuffer);
			}
		}

		channel.stream.fillSamples(samples, sampleOffset, remaining);
	}

	/**
	 * Same per-channel mix as mixChannelSegments, with the array named data and leftover as the
	 * span end for the outgoing buffer.
	 */
	void mixChannelBlocks(AudioChannel channel, int[] data, int offset, int remaining, int leftover) {
		if ((this.channelTable.channelFlags[channel.offsetX * 1611128901] & MixerState.GENERAL_PURPOSE_FLAG) != 0 && 623307421 * channel.releasePosition < 0) {
			int sampleRatio = this.channelTable.pitchRatio[channel.offsetX * 1611128901] / SampleRateConfig.rate;

			 for(;;) {
				int size = (sampleRatio + 1048575 - channel.fraction * 1393424793) / sampleRatio;
				if (size > remaining) {
					channel.fraction += remaining * sampleRatio * 1923107497;
					break;
				}
				channel.stream.fillSamples(data, offset, size);
				offset += size;
				remaining -= size;
				channel.fraction = ((channel.fraction * 1393424793 + size* sampleRatio - 1048576) * 1923107497);
				int runSize = SampleRateConfig.rate / 100;
				int safetyCap = 262144 / sampleRatio;
				if (safetyCap < runSize)
					runSize = safetyCap;
				AudioBuffer audiobuffer = channel.stream;
				if ((this.channelTable.channelAttenuation[channel.offsetX * 1611128901]) == 0) {
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset(-2014075755), audiobuffer.loopLength(1937403615), audiobuffer.scaledRate(1234230311));
				}
				else {
					channel.stream = channel.sceneRef.createVoice(audiobuffer.scaledOffset(-433478756), 0, audiobuffer.scaledRate(-1559590288));
					channelTable.applyVolume(channel, channel.target.offsets[-1179526925* channel.note] < 0, (byte) 104);
					channel.stream.mixRun(runSize, audiobuffer.loopLength(1937403615), -1522330054);
				}

				if (channel.target.offsets[channel.note* -1179526925] < 0)
					channel.stream.setRepeat(-1, (byte) 116);
				audiobuffer.advance(runSize, -141404181);
				audiobuffer.fillSamples(data, offset, (leftover - offset));
				if (audiobuffer.isRamping(-1981861786))
					outputBuffer.recycle(audiobuffer);
			}
		}

		channel.stream.fillSamples(data, offset, remaining);
	}

	/**
	 * Starts with an empty channel queue and a new output buffer. The given channel table is
	 * stored as passed, and every mixing step reads its flags, pitch ratios and attenuation.
	 */
	AudioMixer(MixerState channelTable) {
		super();
		try {
			channelQueue = new NodeList();
			outputBuffer = new SampleBuffer2();
			this.channelTable = channelTable;
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aib.<init>(" + ')');
		}
	}
}
