/*
 * Decodes a 128-slot patch from bytes into per-slot offsets, volumes, rates, durations, voices and
 * index keys, and later resolves the index keys into loaded sources. The constructor reads the
 * stream as run-length sections: zero-terminated tables of run lengths, per-run values shared by
 * consecutive slots, shared voice records, and two optional curves that rescale volumes and shift
 * rates. The fill methods can be called again and again; each clears a key once its source loads,
 * so a later call retries only the pending slots.
 */
package unnamed;

public class SoundPatch extends AudioSource {

	int layerCount;

	/**
	 * Filled slot by slot by the fill methods as keys resolve.
	 */
	ByteSource[] layers;
	short[] offsets;
	byte[] volumes;
	byte[] rates;
	ByteStore[] voices;
	byte[] durations;
	/**
	 * Per-slot key: 0 means no layer or already resolved. Otherwise key - 1 has bit 0 choosing
	 * model over texture and the bits from 2 up giving the id, so key 6 loads model 1 and key 9
	 * loads texture 2.
	 */
	int[] indices;
	/**
	 * The fill methods index this table without a null check, so release it only after they have
	 * finished.
	 */
	void dropIndexTable() {
		indices = null;
	}
	boolean fillLayers(ModelLoader4 loader, byte[] mask, int[] gen, int guard) {
		try {
			boolean loaded = true;
			int previousKey = 0;
			ByteSource source = null;
			for(int slot = 0; slot < 128; slot++) {
				// A null mask processes every slot; otherwise slots whose mask byte is 0 are
				// skipped.
				if(mask != null && 0 == mask[slot]) {
					continue;
				}
				final int key = this.indices[slot];
				if(0 != key) {
					// Consecutive nonzero keys that are equal reuse the source already fetched, so
					// the loader is called once per run of equal keys.
					if(previousKey != key) {
						if(guard <= -2145833099) {
							throw new IllegalStateException();
						}
						previousKey = key;
						final int index = key - 1;
						if((index & 1) == 0) {
							if(guard <= -2145833099) {
								throw new IllegalStateException();
							}
							source = loader.getTexture(index >> 2, gen, -1905652709);
						} else {
							source = loader.getModelByFile(index >> 2, gen, 30191851);
						}
						// A failed load makes the result false, but the loop goes on and the slot
						// keeps its key for a later retry.
						if(source == null) {
							if(guard <= -2145833099) {
								while(true) {
								}
							}
							loaded = false;
						}
					}
					if(source != null) {
						if(guard <= -2145833099) {
							throw new IllegalStateException();
						}
						this.layers[slot] = source;
						// Clearing the key makes a repeated call skip this slot.
						this.indices[slot] = 0;
					}
				} else if(guard <= -2145833099) {
					while(true) {
					}
				}
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abr.e(" + ')');
		}
	}
	/**
	 * Returns null when the archive yields no data for the group, otherwise a patch decoded from
	 * those bytes.
	 */
	static SoundPatch loadPatch(final Archive archive, final int groupId) {
		final byte[] data = archive.getGroupData(groupId, 1151341160);
		if(null == data) {
			return null;
		} else {
			return new SoundPatch(data);
		}
	}
	/**
	 * Same as loadPatch apart from the constant passed to getGroupData.
	 */
	static SoundPatch loadPatchVariant(final Archive archive, final int groupId) {
		final byte[] data = archive.getGroupData(groupId, 656024246);
		if(null == data) {
			return null;
		} else {
			return new SoundPatch(data);
		}
	}
	/**
	 * Same as loadPatch apart from the constant passed to getGroupData.
	 */
	static SoundPatch loadPatchBackup(final Archive archive, final int groupId) {
		final byte[] data = archive.getGroupData(groupId, 807835506);
		if(null == data) {
			return null;
		} else {
			return new SoundPatch(data);
		}
	}
	/**
	 * Every per-slot array has 128 entries; each section starts where the previous one ended, so
	 * the reads must follow the encoded order exactly.
	 */
	SoundPatch(final byte[] data) {
		try {
		this.layers = new ByteSource[128];
		this.offsets = new short[128];
		this.volumes = new byte[128];
		this.rates = new byte[128];
		this.voices = new ByteStore[128];
		this.durations = new byte[128];
		this.indices = new int[128];
		final Buffer reader = new Buffer(data);
		// Each length table is terminated by a zero byte
		int waveCount;
		for(waveCount = 0; 0 != reader.data[1993162403 * reader.position + waveCount]; ++waveCount) {
		}
		byte[] waveLengths = new byte[waveCount];
		for(int index = 0; index < waveCount; index++) {
			waveLengths[index] = reader.readByte(943476071);
		}
		reader.position += 1982358795;
		waveCount++;
		// Remembers where the per-run duration bytes begin; the duration loop reads them straight
		// from reader.data through this index rather than through the reader.
		int waveOffsetBase = reader.position * 1993162403;
		reader.position += waveCount * 1982358795;
		int hueSetCount;
		for(hueSetCount = 0; 0 != reader.data[hueSetCount + 1993162403 * reader.position]; ++hueSetCount) {
		}
		byte[] hueSetLengths = new byte[hueSetCount];
		for(int index = 0; index < hueSetCount; ++index) {
			hueSetLengths[index] = reader.readByte(1553010890);
		}
		reader.position += 1982358795;
		hueSetCount++;
		// Same scheme as the duration bytes, for the per-run rate bytes.
		int hueOffsetBase = 1993162403 * reader.position;
		reader.position += hueSetCount * 1982358795;
		int soundRefCount;
		for(soundRefCount = 0; 0 != reader.data[soundRefCount + reader.position * 1993162403]; ++soundRefCount) {
		}
		byte[] soundRefLengths = new byte[soundRefCount];
		for(int index = 0; index < soundRefCount; ++index) {
			soundRefLengths[index] = reader.readByte(-1818404214);
		}
		reader.position += 1982358795;
		soundRefCount++;
		byte[] soundRefIndices = new byte[soundRefCount];
		int uniqueSoundRefs;
		// Assigns each voice run a voice record: run 0 uses record 0, run 1 uses record 1, and
		// each later value 0 opens a new record while a nonzero value names an existing one. A
		// value at or below the current record is lowered by one, so the current record is
		// skipped. Example: with current 2 and 4 records, a read of 2 selects record 1 and a read
		// of 3 selects record 3.
		if(soundRefCount > 1) {
			soundRefIndices[1] = 1;
			int lastSoundRef = 1;
			uniqueSoundRefs = 2;

			for(int index = 2; index < soundRefCount; ++index) {
				int decoded = reader.readSmart((short) 22003);
				if(decoded == 0) {
					lastSoundRef = uniqueSoundRefs++;
				} else {
					if(decoded <= lastSoundRef) {
						--decoded;
					}
					lastSoundRef = decoded;
				}

				soundRefIndices[index] = (byte) lastSoundRef;
			}
		} else {
			// With zero or one run there is nothing to read, and the record count equals the run
			// count.
			uniqueSoundRefs = soundRefCount;
		}
		final ByteStore[] voiceCache = new ByteStore[uniqueSoundRefs];
		for(int index = 0; index < voiceCache.length; index++) {
			// Each voice gets byte arrays of two bytes per point; the second array has two extra
			// bytes, with byte 1 preset to 64. Positions and values are filled in by later passes.
			final ByteStore voice = voiceCache[index] = new ByteStore();
			final int pcmLength = reader.readSmart((short) 7535);
			if(pcmLength > 0) {
				voice.uncompressedData = new byte[pcmLength * 2];
			}
			final int mixerLength = reader.readSmart((short) 10821);
			if(mixerLength > 0) {
				voice.compressedData = new byte[2 + mixerLength * 2];
				voice.compressedData[1] = 64;
			}
		}
		final int pairCount1 = reader.readSmart((short) 11238);
		// Optional curves of (position, value) byte pairs; a count of 0 leaves them null, which
		// skips their later steps.
		final byte[] pairs1 = pairCount1 > 0 ? new byte[2 * pairCount1] : null;
		final int pairCount2 = reader.readSmart((short) 26070);
		final byte[] pairs2 = pairCount2 > 0 ? new byte[2 * pairCount2] : null;

		int layerCount;
		for(layerCount = 0; reader.data[1993162403 * reader.position + layerCount] != 0; ++layerCount) {
		}
		byte[] layerLengths = new byte[layerCount];
		for(int index = 0; index < layerCount; ++index) {
			layerLengths[index] = reader.readByte(-2052334231);
		}

		reader.position += 1982358795;
		layerCount++;
		int offsetAccumulator = 0;
		// Two delta-coded passes: the first sums the low part of each offset, the second adds its
		// own running sum shifted left by 8. Example: reads 3, 2 then 1 give 3, 5 and then 5 + 256
		// = 261.
		for(int slot = 0; slot < 128; slot++) {
			offsetAccumulator += reader.readSmart((short) 12163);
			this.offsets[slot] = (short) offsetAccumulator;
		}

		offsetAccumulator = 0;
		for(int slot = 0; slot < 128; slot++) {
			offsetAccumulator += reader.readSmart((short) 14209);
			this.offsets[slot] += offsetAccumulator << 8;
		}

		int indexCountdown = 0;
		int indexCursor = 0;
		int encodedIndex = 0;
		// Run-length decoding: at each run start the next length is taken and a new value read.
		// The last run has no stored length, so its countdown starts at -1, never reaches 0 and
		// lasts through slot 127.
		for(int slot = 0; slot < 128; ++slot) {
			if(indexCountdown == 0) {
				if(indexCursor < layerLengths.length) {
					indexCountdown = layerLengths[indexCursor++];
				} else {
					indexCountdown = -1;
				}

				encodedIndex = reader.readFlags(579594087);
			}

			// Adds bit 1 of encodedIndex - 1 into the top bit: for encodedIndex 3, (2 & 2) << 14
			// is 32768, which sets the sign bit once cast to short.
			this.offsets[slot] = (short) (this.offsets[slot] + ((encodedIndex - 1 & 2) << 14));
			this.indices[slot] = encodedIndex;
			indexCountdown--;
		}

		int volumeCountdown = 0;
		int volumeCursor = 0;
		int volumeValue = 0;
		// Only slots with a nonzero key use up duration runs, so empty slots leave the run
		// untouched and keep duration 0.
		for(int slot = 0; slot < 128; ++slot) {
			if(0 != this.indices[slot]) {
				if(volumeCountdown == 0) {
					if(volumeCursor < waveLengths.length) {
						volumeCountdown = waveLengths[volumeCursor++];
					} else {
						volumeCountdown = -1;
					}

					volumeValue = reader.data[waveOffsetBase++] - 1;
				}

				this.durations[slot] = (byte) volumeValue;
				volumeCountdown--;
			}
		}
		int rateCountdown = 0;
		int rateCursor = 0;
		int rateValue = 0;
		for(int slot = 0; slot < 128; ++slot) {
			if(0 != this.indices[slot]) {
				if(0 == rateCountdown) {
					if(rateCursor < hueSetLengths.length) {
						rateCountdown = hueSetLengths[rateCursor++];
					} else {
						rateCountdown = -1;
					}

					// Precedence makes this (byte + 16) << 2, so a stored 0 gives 64; the cast at
					// the store keeps only the low 8 bits.
					rateValue = reader.data[hueOffsetBase++] + 16 << 2;
				}

				this.rates[slot] = (byte) rateValue;
				rateCountdown--;
			}
		}

		int voiceCountdown = 0;
		int voiceCursor = 0;
		ByteStore activeVoice = null;
		for(int slot = 0; slot < 128; ++slot) {
			if(this.indices[slot] != 0) {
				if(0 == voiceCountdown) {
					// The record is chosen before the length lookup, so the final unbounded run
					// still gets an entry, since soundRefIndices has one more entry than there are
					// lengths.
					activeVoice = voiceCache[soundRefIndices[voiceCursor]];
					if(voiceCursor < soundRefLengths.length) {
						voiceCountdown = soundRefLengths[voiceCursor++];
					} else {
						voiceCountdown = -1;
					}
				}

				this.voices[slot] = activeVoice;
				--voiceCountdown;
			}
		}

		int layerVoiceCountdown = 0;
		int layerVoiceCursor = 0;
		int layerVoiceIndex = 0;
		// Unlike the loops above, this one counts every slot, following the index-key run lengths,
		// and reads a new value only when the run's first slot has a positive key; otherwise the
		// previous value carries over.
		for(int slot = 0; slot < 128; ++slot) {
			if(layerVoiceCountdown == 0) {
				if(layerVoiceCursor < layerLengths.length) {
					layerVoiceCountdown = layerLengths[layerVoiceCursor++];
				} else {
					layerVoiceCountdown = -1;
				}

				if(this.indices[slot] > 0) {
					layerVoiceIndex = 1 + reader.readSmart((short) 12076);
				}
			}

			this.volumes[slot] = (byte) layerVoiceIndex;
			--layerVoiceCountdown;
		}

		this.layerCount = (1 + reader.readSmart((short) 5887)) * -2069694175;

		for(int index = 0; index < uniqueSoundRefs; index++) {
			final ByteStore voice = voiceCache[index];
			if(null != voice.uncompressedData) {
				// Voice arrays are filled in interleaved passes: the odd bytes come from plain
				// reads here, and the even bytes come from the running sums further down.
				for(int pos = 1; pos < voice.uncompressedData.length; pos += 2) {
					voice.uncompressedData[pos] = reader.readByte(60572074);
				}
			}

			if(voice.compressedData != null) {
				for(int pos = 3; pos < voice.compressedData.length - 2; pos += 2) {
					voice.compressedData[pos] = reader.readByte(-1899244369);
				}
			}
		}

		if(pairs1 != null) {
			for(int index = 1; index < pairs1.length; index += 2) {
				pairs1[index] = reader.readByte(-1240334215);
			}
		}

		if(pairs2 != null) {
			for(int index = 1; index < pairs2.length; index += 2) {
				pairs2[index] = reader.readByte(-1658322671);
			}
		}

		for(int index = 0; index < uniqueSoundRefs; ++index) {
			final ByteStore voice = voiceCache[index];
			if(null != voice.compressedData) {
				int mixerOffset = 0;
				// Positions are running sums of 1 + delta, so deltas 0 and 2 give 1 and 4; byte 0
				// stays 0 and byte 1 keeps its preset 64.
				for(int pos = 2; pos < voice.compressedData.length; pos += 2) {
					mixerOffset += 1 + reader.readSmart((short) 15350);
					voice.compressedData[pos] = (byte) mixerOffset;
				}
			}
		}

		for(int index = 0; index < uniqueSoundRefs; ++index) {
			final ByteStore voice = voiceCache[index];
			if(voice.uncompressedData != null) {
				int pcmOffset = 0;
				for(int pos = 2; pos < voice.uncompressedData.length; pos += 2) {
					pcmOffset += 1 + reader.readSmart((short) 14524);
					voice.uncompressedData[pos] = (byte) pcmOffset;
				}
			}
		}

		if(pairs1 != null) {
			// The first point's position is read as it is; each later one adds 1 + delta, so
			// positions rise from point to point.
			int accumulator = reader.readSmart((short) 22031);
			pairs1[0] = (byte) accumulator;
			for(int index = 2; index < pairs1.length; index += 2) {
				accumulator += 1 + reader.readSmart((short) 1005);
				pairs1[index] = (byte) accumulator;
			}

			byte startValue = pairs1[0];
			byte deltaValue = pairs1[1];
			// Slots before the first point use the first value, slots between points use an
			// interpolated factor, and slots after the last point use the last value. Scaling is
			// (32 + f * v) >> 6, so f = 64 leaves v unchanged: (32 + 640) >> 6 = 10 for v = 10.
			for(int pos = 0; pos < startValue; pos++) {
				this.volumes[pos] = (byte) (32 + deltaValue * this.volumes[pos] >> 6);
			}

			for(int pair = 2; pair < pairs1.length; pair += 2) {
				byte currentEnd = pairs1[pair];
				byte nextDelta = pairs1[pair + 1];
				// Starts at deltaValue * span + span / 2 and rises by nextDelta - deltaValue per
				// slot; for each slot this is passed with the span to LoadMode.interpolate to get
				// the factor.
				int interpolator = deltaValue * (currentEnd - startValue) + (currentEnd - startValue) / 2;
				for(int pos = startValue; pos < currentEnd; pos++) {
					int mixerValue = LoadMode.interpolate(interpolator, currentEnd - startValue, 1007067426);
					this.volumes[pos] = (byte) (32 + mixerValue * this.volumes[pos] >> 6);
					interpolator += nextDelta - deltaValue;
				}

				startValue = currentEnd;
				deltaValue = nextDelta;
			}

			for(int pos = startValue; pos < 128; pos++) {
				this.volumes[pos] = (byte) (32 + deltaValue * this.volumes[pos] >> 6);
			}

			Object dummy = null;
		}

		if(pairs2 != null) {
			int accumulator = reader.readSmart((short) 6427);
			pairs2[0] = (byte) accumulator;
			for(int index = 2; index < pairs2.length; index += 2) {
				accumulator += 1 + reader.readSmart((short) 17350);
				pairs2[index] = (byte) accumulator;
			}

			byte startValue = pairs2[0];
			// Curve values are doubled and added to each slot's rate read as unsigned, then
			// clamped to 0..128; for example, rate 100 with curve value 20 gives 140, clamped to
			// 128.
			int baseGain = pairs2[1] << 1;
			for(int pos = 0; pos < startValue; pos++) {
				int adjustedGain = baseGain + (this.rates[pos] & 255);
				if(adjustedGain < 0) {
					adjustedGain = 0;
				}

				if(adjustedGain > 128) {
					adjustedGain = 128;
				}

				this.rates[pos] = (byte) adjustedGain;
			}

			for(int pair = 2; pair < pairs2.length; pair += 2) {
				byte currentEnd = pairs2[pair];
				int nextGain = pairs2[pair + 1] << 1;
				int weight = baseGain * (currentEnd - startValue) + (currentEnd - startValue) / 2;
				for(int pos = startValue; pos < currentEnd; pos++) {
					int interpolator = LoadMode.interpolate(weight, currentEnd - startValue, 1174049692);
					int adjustedGain = (this.rates[pos] & 255) + interpolator;
					if(adjustedGain < 0) {
						adjustedGain = 0;
					}

					if(adjustedGain > 128) {
						adjustedGain = 128;
					}

					this.rates[pos] = (byte) adjustedGain;
					weight += nextGain - baseGain;
				}

				startValue = currentEnd;
				baseGain = nextGain;
			}

			for(int pos = startValue; pos < 128; pos++) {
				int adjustedGain = baseGain + (this.rates[pos] & 255);
				if(adjustedGain < 0) {
					adjustedGain = 0;
				}

				if(adjustedGain > 128) {
					adjustedGain = 128;
				}

				this.rates[pos] = (byte) adjustedGain;
			}

			Object dummy = null;
		}

		// The trailing voice fields are read conditionally: some only for voices that have a given
		// array, others only when an earlier field, read back through its multiplier, is positive,
		// so each read depends on values already decoded.
		for(int index = 0; index < uniqueSoundRefs; index++) {
			voiceCache[index].readOffset = reader.readSmart((short) 17749) * 1983665019;
		}

		for(int index = 0; index < uniqueSoundRefs; ++index) {
			final ByteStore voice = voiceCache[index];
			if(null != voice.uncompressedData) {
				voice.writeOffset = reader.readSmart((short) 20435) * 1478783449;
			}

			if(null != voice.compressedData) {
				voice.checksum = reader.readSmart((short) 6755) * -1170473731;
			}

			if(voice.readOffset * -1056533581 > 0) {
				voice.capacity = reader.readSmart((short) 5946) * -1651333575;
			}
		}

		for(int index = 0; index < uniqueSoundRefs; index++) {
			voiceCache[index].markedPosition = reader.readSmart((short) 25905) * -551072325;
		}

		for(int index = 0; index < uniqueSoundRefs; index++) {
			final ByteStore voice = voiceCache[index];
			if(voice.markedPosition * 665612147 > 0) {
				voice.bitOffset = reader.readSmart((short) 22619) * -1263105221;
			}
		}

		for(int index = 0; index < uniqueSoundRefs; ++index) {
			final ByteStore voice = voiceCache[index];
			if(voice.bitOffset * 1460278771 > 0) {
				voice.revision = reader.readSmart((short) 29390) * 1319346575;
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abr.<init>(" + ')');
		}

   }
	static SoundPatch loadPatchOptional(final Archive archive, final int groupId) {
		final byte[] data = archive.getGroupData(groupId, 1035320244);
		if(null == data) {
			return null;
		} else {
			return new SoundPatch(data);
		}
	}
	/**
	 * Resolves keys the same way as fillLayers, with the mask test written as a single condition.
	 */
	boolean fillLayersUnchecked(ModelLoader4 loader, byte[] mask, int[] gen) {
		boolean loaded = true;
		int previousKey = 0;
		ByteSource source = null;
		for(int slot = 0; slot < 128; ++slot) {
			if(mask == null || 0 != mask[slot]) {
				final int key = this.indices[slot];
				if(0 != key) {
					if(previousKey != key) {
						previousKey = key;
						final int index = key - 1;
						if((index & 1) == 0) {
							source = loader.getTexture(index >> 2, gen, -1895731770);
						} else {
							source = loader.getModelByFile(index >> 2, gen, -36336653);
						}
						if(source == null) {
							loaded = false;
						}
					}
					if(source != null) {
						this.layers[slot] = source;
						this.indices[slot] = 0;
					}
				}
			}
		}
		return loaded;
	}
	void resetIndexTable() {
		indices = null;
	}
	void releaseIndexTableQuietly(byte guard) {
		try {
			indices = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abr.r(" + ')');
		}
	}
	void releaseIndexTable() {
		indices = null;
	}
	/**
	 * Picks mode 4, 3, 2 or 1 as uiScale exceeds 20078, 10076 or 5028, or none of these, and runs
	 * that mode's setup call. When indexBankAlt differs from targetMode, it writes targetMode into
	 * indexBank and opens its panel; otherwise it reapplies indexBankAlt. Timer.sendMessage runs
	 * either way. Example: uiScale 8000 gives 2.
	 */
	static int selectMode(final int targetMode, final int uiScale, final int modeHint) {
		try {
		final int resolvedMode;
		if(uiScale > 20078) {
			if(modeHint >= -79082598) {
				throw new IllegalStateException();
			}

			Tile.initVarpDefaults(1375078883);
			resolvedMode = 4;
		} else if(uiScale > 10076) {
			DisplayMode2.applyDefaults(-1523359160);
			resolvedMode = 3;
		} else if(uiScale > 5028) {
			if(modeHint >= -79082598) {
				while(true) {
				}
			}

			TileLayerBase.registerDefaults(-703831342);
			resolvedMode = 2;
		} else {
			ShapeEntry.resetSettings(true, -2023519956);
			resolvedMode = 1;
		}

		if(ClientState3.sharedState.indexBankAlt.getValue(2085833484) != targetMode) {
			if(modeHint >= -79082598) {
				while(true) {
				}
			}

			ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, targetMode, 701346194);

			MapRenderer.openPanel(targetMode, false, (byte) -65);
		} else {
			ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short) 4096);
		}

		Timer.sendMessage(-1457230814);
		return resolvedMode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abr.a(" + ')');
		}
	}

}
