/*
 * Plays packed MIDI-style event sequences through a pool of AudioChannel voices. The
 * sample-pulling methods (fillSamples, readSamples, skipSamples, seek, skipAhead) let the
 * AudioMixer render up to the time of the next event and then call processTracks, which reads
 * every event due at that tick from the TrackReader and hands it to dispatchEvent. dispatchEvent
 * turns notes and controllers into sixteen-entry per-channel arrays and into voices kept in
 * mixer.channelQueue, indexed by activeChannels[channel][note] and lastChannels[channel][class].
 * fillRemainder steps one voice through glide, vibrato and its decay, attack and release
 * envelopes, using computeFrequency, computeAmplitude and computePanValue to read the shared
 * channel state. Patches reach patchStore through the loadPatches methods and noteOn finds them by
 * the channel's bank value; the mixer must exist before the first resetSequence, which walks its
 * queue.
 */
package unnamed;

/**
 * Plays a MIDI sequence through a pool of voices. Counters and positions are
 * kept multiplied by fixed constants; every read multiplies by the inverse.
 */
public class MixerState extends SoundStream {
   /**
    * Encoded factor behind step, the amount sampleOffset grows per output sample: the render loops
    * compute step as the decoded baseRate times reader.tempo divided by
    * SampleRateConfig.sampleRate, using integer division.
    */
   int baseRate;
   /**
    * Sequence to hand over to when playback reaches pendingIndex or when every track has ended.
    * processTracks only acts on it while it is non-null, and stopSequence sets it to null, which
    * keeps the switch inside processTracks from firing a second time.
    */
   MidiSequence pendingSequence;
   /**
    * Per-channel multiplier in computeAmplitude: 256 leaves the level unchanged because the last
    * step shifts right by 8, and 0 makes computeAmplitude return 0 at once. Both constructors set
    * all sixteen entries to 256.
    */
   int[] channelGain;
   /**
    * Fourteen-bit value built from controller 16 (bits 7 to 13) and controller 48 (low 7 bits),
    * reset to 0 by resetChannel. While it is non-zero, noteOn starts a voice silent and
    * applyVolume multiplies the sample length by it over 64 to choose where the stream starts.
    */
   int[] channelAttenuation;
   /**
    * Fourteen-bit value from controllers 1 (high 7 bits) and 33 (low 7 bits). computeFrequency
    * adds it, shifted right by 7, to the envelope's own vibrato depth, and a non-zero value also
    * turns vibrato on for envelopes whose bitOffset is 0.
    */
   int[] vibratoDepth;
   /**
    * Holds the loaded tracks: ticks[track] is compared across tracks to pick the next one,
    * readTime turns a tick into the time units of nextTick and sampleOffset, and tempo scales both
    * the render step and the target of playFrom.
    */
   TrackReader reader;
   /**
    * Encoded tick of the events handled at the next stop. processTracks keeps reading tracks while
    * their tick equals it, so every event that shares a tick is dispatched in one call.
    */
   int currentTick;
   /**
    * Whether reaching the end of all tracks rewinds the reader instead of stopping; beginSequence
    * sets it, and the pending switches in processTracks pass it on to the next sequence.
    */
   boolean loop;
   /**
    * Per-channel default bank-and-program key written by writeController and storeController.
    * resetSequence copies it whole into channelBank and, with its low 7 bits cleared, into
    * channelModWheel, so a program change after a reset stays in the same bank.
    */
   int[] controllers;
   /**
    * Scale of the pitch-bend wheel, 256 after resetChannel; computeFrequency multiplies it by the
    * bend offset from 8192 and shifts right by 12. Controllers 6 and 38 only change it while
    * channelRange is exactly 16384.
    */
   int[] bendRange;
   /**
    * Encoded amplitude factor: computeAmplitude multiplies by it, getLevel and getTempoValue
    * return it decoded, and setLevel and the setTempo methods write it.
    */
   int tempo;
   /**
    * Fourteen-bit channel pan from controllers 10 and 42; 8192, the midpoint of 0 to 16383, is the
    * reset value, and computePanValue blends it with each voice's own pan.
    */
   int[] channelPan;
   /**
    * Fourteen-bit value from controllers 5 and 37, reset to 8192. fillRemainder turns it into how
    * fast a glide's progress counts down; the decrement grows exponentially with the value.
    */
   int[] tuning;
   /**
    * Encoded second amplitude factor, applied in computeAmplitude just before the channel gain;
    * setBalance, setBalanceB and setMasterLevel write it.
    */
   int balance;
   /**
    * Patches keyed by bank-and-program value, filled by the loadPatches methods and read by
    * noteOn; the copying constructor takes the source's store object instead of building a new
    * one.
    */
   EntryStore patchStore;
   /**
    * Fourteen-bit selector: controllers 99 and 98 write it without the 16384 bit, so it stays at
    * or below 16383, while 101 and 100 write it with that bit added. Data-entry controllers 6 and
    * 38 act only when it equals 16384, which needs 101 and 100 both sent with value 0, in either
    * order; the reset value 32767 keeps data entry inactive until then.
    */
   int[] channelRange;
   /**
    * Per-channel bit set of SUSTAIN_FLAG, PORTAMENTO_FLAG and GENERAL_PURPOSE_FLAG; resetChannel
    * zeroes it only after running the clean-up methods that test those bits.
    */
   int[] channelFlags;
   /**
    * Encoded time of the next stop, in the same units as sampleOffset; the render loops produce
    * samples until sampleOffset reaches it and then call processTracks.
    */
   long nextTick;
   /**
    * Encoded playback position in event-time units. It grows by step for each output sample,
    * beginSequence sets it to 0, and advanceToTick moves it straight to the time of the events it
    * replays.
    */
   long sampleOffset;
   /**
    * Voice currently sounding for each channel and note number. releaseNote clears the slot before
    * deciding whether to release, so a repeated note-off finds nothing, and a portamento glide
    * moves a voice from its old note's slot to the new one.
    */
   AudioChannel[][] activeChannels;
   /**
    * Fourteen-bit channel volume from controllers 7 and 39; resetChannel sets 12800, which is
    * coarse value 100 shifted left by 7.
    */
   int[] volume;
   /**
    * Bank base for program changes: controller 0 writes bits 14 to 20, controller 32 bits 7 to 13,
    * and a program change adds the program number (0 to 127) to it to form the patch key.
    */
   int[] channelModWheel;
   /**
    * Patch key noteOn looks up in patchStore; setBankValue clears the channel's lastChannels row
    * whenever this value changes.
    */
   int[] channelBank;
   /**
    * Derived from pitchCents by setPitchCents as 2097152 times 2 to the power of pitchCents times
    * 9/16384, rounded.
    */
   int[] pitchRatio;
   /**
    * Fourteen-bit expression from controllers 11 and 43; the reset value 16383 is the top of the
    * range.
    */
   int[] expression;
   /**
    * Most recent voice for each channel and exclusive class, a per-note value taken from the
    * patch. Starting a voice in a class releases the one recorded there, the recorded voice does
    * not advance its release envelope, finished voices clear their own entry, and a bank change
    * clears the whole row.
    */
   AudioChannel[][] lastChannels;
   /**
    * stopNotes argument used when pendingSequence takes over at pendingIndex.
    */
   boolean pendingLoop;
   /**
    * Fourteen-bit bend per channel, 8192 meaning no bend; computeFrequency uses only its distance
    * from 8192.
    */
   int[] pitchBend;
   /**
    * Raw value from controllers 17 and 49, kept so the coarse and fine halves can be changed
    * separately before setPitchCents recomputes pitchRatio.
    */
   int[] pitchCents;
   /**
    * Encoded index of the track whose event is due at the next stop; processTracks stores track -1
    * here when the next stop is the pending switch point rather than a track event.
    */
   int trackIndex;
   /**
    * Encoded tick at which pendingSequence replaces the current sequence.
    */
   int pendingIndex;
   /**
    * Renders the voices in its channelQueue and takes back finished streams through outputBuffer;
    * each constructor builds it with this object.
    */
   AudioMixer mixer;
   // Bits in channelFlags, set by controllers 64, 65 and 81.
   static final int SUSTAIN_FLAG = 1;
   static final int PORTAMENTO_FLAG = 2;
   static final int GENERAL_PURPOSE_FLAG = 4;

   /**
    * Four public wrappers, setControllerA to setControllerD, forward to writeController and differ
    * only in the constant they pass on.
    */
   public synchronized void setControllerA(int channel, int value) {
      this.writeController(channel, value, (short) -304);
   }

   /**
    * Builds fresh channel and voice state but takes the same patchStore object as source, so
    * patches loaded through either instance are found by both. The reader and mixer are created
    * before resetSequence runs, because stopChannelNotes walks mixer.channelQueue.
    */
   public MixerState(MixerState source) {
      try {
         this.tempo = 1528474880;
         this.balance = -521533184;
         this.baseRate = 723066176;
         this.channelGain = new int[16];
         this.volume = new int[16];
         this.channelPan = new int[16];
         this.expression = new int[16];
         this.controllers = new int[16];
         this.channelBank = new int[16];
         this.channelModWheel = new int[16];
         this.pitchBend = new int[16];
         this.vibratoDepth = new int[16];
         this.tuning = new int[16];
         this.channelFlags = new int[16];
         this.channelRange = new int[16];
         this.bendRange = new int[16];
         this.channelAttenuation = new int[16];
         this.pitchCents = new int[16];
         this.pitchRatio = new int[16];
         this.activeChannels = new AudioChannel[16][128];
         this.lastChannels = new AudioChannel[16][128];
         this.reader = new TrackReader();
         this.mixer = new AudioMixer(this);
         this.patchStore = source.patchStore;
         // Unit gain on every channel, then a full reset gives each channel its defaults and
         // copies controllers, all 0 in a new array, into channelBank and channelModWheel.
         this.setGain(-1, 256, -1682842717);
         this.resetSequence(true, 1555162019);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.<init>(").append(')').toString());
      }
   }

   /**
    * Stores value encoded in the tempo field; getLevel, getVolume and getTempoValue read it back
    * decoded and computeAmplitude multiplies by it.
    */
   synchronized void setLevel(int value, int guard) {
      try {
         this.tempo = 509287085 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.as(").append(')').toString());
      }
   }

   int getLevel(byte guard) {
      try {
         return 2074827045 * this.tempo;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ap(").append(')').toString());
      }
   }

   /**
    * Stores the balance factor encoded; computeAmplitude applies it as amplitude times balance,
    * shifted right by 8.
    */
   synchronized void setBalance(int value, int guard) {
      try {
         this.balance = 635496969 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.af(").append(')').toString());
      }
   }

   /**
    * A negative channel sets all sixteen entries, otherwise only that one, which must lie in 0 to
    * 15 or the array access throws. setGain, setGainC, setGainD and setGainE behave the same way.
    */
   synchronized void setGainB(int channel, int gain) {
      if (channel < 0) {
         for (int index = 0; index < 16; index++) {
            this.channelGain[index] = gain;
         }
      } else {
         this.channelGain[channel] = gain;
      }
   }

   /**
    * Same as writeController without the exception wrapping: the whole value becomes the channel's
    * default and current patch key, and its bits above the low 7 become the bank base that later
    * program changes add to.
    */
   void storeController(int channel, int value) {
      this.controllers[channel] = value;
      this.channelModWheel[channel] = value & ~0x7f;
      this.setBankValue(channel, value, 832161756);
   }

   /**
    * Same encoded store as setLevel, setTempoC and setTempoD.
    */
   synchronized void setTempoB(int value) {
      this.tempo = 509287085 * value;
   }

   /**
    * Walks patchStore from firstNode with nextNode and unlinks each patch; releaseAllPatchesB does
    * the same walk.
    */
   synchronized void clearState(int guard) {
      try {
         for (SoundPatch patch = (SoundPatch) this.patchStore.firstNode((byte) 1); patch != null; patch = (SoundPatch) this.patchStore.nextNode(541265967)) {
            patch.unlinkChecked(-885011308);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ao(").append(')').toString());
      }
   }

   /**
    * Starts sequence from its first event and cuts any notes still sounding, since stopNotes is
    * passed as true.
    */
   synchronized void startSequence(MidiSequence sequence, boolean loop, byte guard) {
      try {
         this.beginSequence(sequence, loop, true, 1811569534);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ay(").append(')').toString());
      }
   }

   /**
    * Stops the current sequence (cutting or releasing notes as stopNotes says and resetting all
    * channels), loads sequence.data into the reader, steps every track once and sets the first
    * stop. sampleOffset returns to 0, so the first stop's time counts from the start of this
    * sequence.
    */
   synchronized void beginSequence(MidiSequence sequence, boolean loop, boolean stopNotes, int guard) {
      try {
         this.stopSequence(stopNotes, -1217963327);
         this.reader.load(sequence.data);
         this.loop = loop;
         this.sampleOffset = 0L;
         int trackCount = this.reader.count();
         // Each track gets the same advance, skip and resetTrack steps that processTracks applies
         // after an event, before findNext compares ticks[] across tracks.
         for (int track = 0; track < trackCount; track++) {
            if (guard == -1824357285) {
               return;
            }
            this.reader.advance(track);
            this.reader.skip(track);
            this.reader.resetTrack(track);
         }
         // findNext picks the track whose event comes first; that track's tick and its readTime
         // become currentTick and nextTick, the first stop the render loops wait for.
         this.trackIndex = this.reader.findNext() * 426015143;
         this.currentTick = -1409747317 * this.reader.ticks[-126050793 * this.trackIndex];
         this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ar(").append(')').toString());
      }
   }

   /**
    * With PORTAMENTO_FLAG set, releases each held voice of the channel whose note slot in
    * activeChannels is empty, which are the voices releaseNote left sounding. Same logic as
    * releaseChannelNotesB, releaseChannelNotesD and releaseChannelNotesE.
    */
   void releaseChannelNotesC(int channel) {
      if (0 != (this.channelFlags[channel] & PORTAMENTO_FLAG)) {
         for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 73)) {
            if (channel == voice.offsetX * 1611128901 && null == this.activeChannels[channel][voice.note * -1179526925] && 623307421 * voice.releasePosition < 0) {
               voice.releasePosition = 0;
            }
         }
      }
   }

   /**
    * Stops the sequence and cuts every note; stop, halt, release, stopSequenceB, stopSequenceC and
    * stopSequenceE all lead here or repeat it.
    */
   synchronized void stopAll(byte guard) {
      try {
         this.stopSequence(true, -1187113603);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.au(").append(')').toString());
      }
   }

   /**
    * Clears the reader and any pending sequence, then resetSequence either cuts notes (stopNotes
    * true) or lets held notes release, and restores every channel's defaults.
    */
   synchronized void stopSequence(boolean stopNotes, int guard) {
      try {
         this.reader.clear();
         this.pendingSequence = null;
         this.resetSequence(stopNotes, 2065869583);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ae(").append(')').toString());
      }
   }

   /**
    * True while the reader still has events; hasMoreEvents, hasMoreEventsB and hasMoreEventsC
    * return the same value.
    */
   synchronized boolean isActive(byte guard) {
      try {
         return this.reader.hasNext();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ai(").append(')').toString());
      }
   }

   /**
    * Among the SoundStream overrides, mix, split and tail return null, getAvailable, getPosition
    * and getLength return 0, and duplicate and rewind return the mixer.
    */
   @Override
   synchronized SoundStream mix() {
      return null;
   }

   /**
    * Sets the channel's default patch key: the whole value goes to controllers and, through
    * setBankValue, to channelBank, while value with its low 7 bits cleared becomes the bank base.
    * Example: value 300 gives bank base 256, so a later program change to 5 selects key 261.
    */
   void writeController(int channel, int value, short guard) {
      try {
         this.controllers[channel] = value;
         this.channelModWheel[channel] = value & ~0x7f;
         this.setBankValue(channel, value, 259514007);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.az(").append(')').toString());
      }
   }

   /**
    * Same logic as releaseChannelNotesB without the exception wrapping.
    */
   void releaseChannelNotesD(int channel) {
      if (0 != (this.channelFlags[channel] & PORTAMENTO_FLAG)) {
         for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) -44)) {
            if (channel == voice.offsetX * 1611128901 && null == this.activeChannels[channel][voice.note * -1179526925] && 623307421 * voice.releasePosition < 0) {
               voice.releasePosition = 0;
            }
         }
      }
   }

   @Override
   synchronized int getAvailable() {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.o(").append(')').toString());
      }
   }

   /**
    * Picks the start position of a voice that begins while channelAttenuation is non-zero and
    * passes it to the stream through setRate. Plain samples start at sampleCount times the value
    * over 64; looping samples count from twice the length minus the decoded loopStart, and a
    * result at or past sampleCount shifted left by 8 is mirrored back and the stream reversed.
    */
   void applyVolume(AudioChannel voice, boolean looped, byte guard) {
      try {
         int sampleCount = voice.sceneRef.sampleCount();
         int offset;
         if (looped) {
            if (guard <= 2) {
               throw new IllegalStateException();
            }
            if (voice.sceneRef.looping) {
               // Example: sampleCount 1000, loopStart 200 and a value of 8192 give (2000 - 200) ×
               // 8192 / 64 = 230400, below the limit 256000, so no mirroring happens.
               offset = (int) ((long) (sampleCount + sampleCount - voice.sceneRef.loopStart * -1407805067) * this.channelAttenuation[voice.offsetX * 1611128901] >> 6);
               int limit = sampleCount << 8;
               if (offset >= limit) {
                  if (guard <= 2) {
                     while (true) {}
                  }
                  // Mirrors around the limit: with limit 256000 an offset of 300000 becomes 512000
                  // - 1 - 300000 = 211999 and the stream plays backwards from there.
                  offset = limit + limit - 1 - offset;
                  voice.stream.setReversed(true, (short) 30335);
               }
            } else {
               offset = (int) ((long) sampleCount * this.channelAttenuation[1611128901 * voice.offsetX] >> 6);
            }
         } else {
            // Example: sampleCount 1000 and a value of 128 (coarse 1) give 1000 × 128 / 64 = 2000.
            offset = (int) ((long) sampleCount * this.channelAttenuation[1611128901 * voice.offsetX] >> 6);
         }
         voice.stream.setRate(offset, (byte) 78);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.aa(").append(')').toString());
      }
   }

   /**
    * Note-off. The slot is cleared first, then the voice releases by setting releasePosition to 0,
    * except under PORTAMENTO_FLAG: there it is released only if another held voice exists on the
    * same channel, otherwise it keeps sounding with an empty slot, so a following noteOn can glide
    * it, and releaseChannelNotesB releases it when the flag is cleared.
    */
   void releaseNote(int channel, int note, int velocity, int guard) {
      try {
         AudioChannel voice = this.activeChannels[channel][note];
         if (voice == null) {
            if (guard == 199663126) {
               while (true) {}
            }
            return;
         }
         this.activeChannels[channel][note] = null;
         if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
            if (guard == 199663126) {
               return;
            }
            // Scans the whole queue for a held voice on the same channel other than this one; the
            // first match releases this voice and ends the method.
            for (AudioChannel other = (AudioChannel) this.mixer.channelQueue.first((byte) 1); null != other; other = (AudioChannel) this.mixer.channelQueue.next((byte) 69)) {
               if (guard == 199663126) {
                  return;
               }
               if (1611128901 * voice.offsetX == other.offsetX * 1611128901) {
                  if (guard == 199663126) {
                     throw new IllegalStateException();
                  }
                  if (623307421 * other.releasePosition < 0) {
                     if (guard == 199663126) {
                        return;
                     }
                     if (voice != other) {
                        if (guard == 199663126) {
                           while (true) {}
                        }
                        voice.releasePosition = 0;
                        return;
                     }
                  }
               }
            }
         } else {
            // releasePosition 0 lets fillRemainder advance the release envelope from its first
            // point.
            voice.releasePosition = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.aq(").append(')').toString());
      }
   }

   /**
    * Changes no state; dispatchEvent still routes polyphonic aftertouch (status 0xA0) here.
    */
   void noteAftertouch(int channel, int note, int pressure, int guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ax(").append(')').toString());
      }
   }

   @Override
   synchronized int getPosition() {
      return 0;
   }

   /**
    * Same steps as beginSequence; startSequenceB repeats them too.
    */
   synchronized void beginSequenceB(MidiSequence sequence, boolean loop, boolean stopNotes) {
      this.stopSequence(stopNotes, -1691303590);
      this.reader.load(sequence.data);
      this.loop = loop;
      this.sampleOffset = 0L;
      int trackCount = this.reader.count();
      for (int track = 0; track < trackCount; track++) {
         this.reader.advance(track);
         this.reader.skip(track);
         this.reader.resetTrack(track);
      }
      this.trackIndex = this.reader.findNext() * 426015143;
      this.currentTick = -1409747317 * this.reader.ticks[-126050793 * this.trackIndex];
      this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
   }

   /**
    * Cuts notes at once, for one channel or for all when channel is negative: each stream gets a
    * ramp of sampleRate/100 samples (10 ms) through setPan, goes back to the mixer's outputBuffer
    * when isRamping reports true, and loses its references; held voices also free their
    * activeChannels slot, and every matching voice is unlinked from the queue.
    */
   void stopChannelNotes(int channel, int guard) {
      try {
         for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) -111)) {
            if (guard != 16711935) {
               while (true) {}
            }
            if (channel >= 0) {
               if (1611128901 * voice.offsetX != channel) {
                  continue;
               }
               if (guard != 16711935) {
                  throw new IllegalStateException();
               }
            }
            if (voice.stream != null) {
               if (guard != 16711935) {
                  return;
               }
               voice.stream.setPan(SampleRateConfig.sampleRate / 100, 377857718);
               if (voice.stream.isRamping(-1981861786)) {
                  this.mixer.outputBuffer.recycle(voice.stream);
               }
               voice.clearReferences(-465953111);
            }
            // Only held voices still own their slot; a released voice's slot was cleared at
            // release and may already hold a newer voice for the same note, which must not be
            // wiped.
            if (623307421 * voice.releasePosition < 0) {
               if (guard != 16711935) {
                  return;
               }
               this.activeChannels[1611128901 * voice.offsetX][-1179526925 * voice.note] = null;
            }
            voice.unlinkChecked(-885011308);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.am(").append(')').toString());
      }
   }

   /**
    * Restores one channel's defaults, or all sixteen when channel is negative by calling itself
    * per channel. releaseChannelNotesB and clearChannelFlag run before channelFlags is zeroed
    * because both test its bits: voices left sounding under portamento are released and
    * GENERAL_PURPOSE_FLAG voices get their fraction reset while the bits are still set.
    */
   void resetChannel(int channel, short guard) {
      try {
         if (channel < 0) {
            if (guard == 233) {
               throw new IllegalStateException();
            }
            for (int index = 0; index < 16; index++) {
               if (guard == 233) {
                  while (true) {}
               }
               this.resetChannel(index, (short) -13354);
            }
            return;
         }
         // 12800 is coarse 100, 8192 the midpoint of the 14-bit range (centre pan, no bend,
         // neutral tuning), 16383 full expression.
         this.volume[channel] = 12800;
         this.channelPan[channel] = 8192;
         this.expression[channel] = 16383;
         this.pitchBend[channel] = 8192;
         this.vibratoDepth[channel] = 0;
         this.tuning[channel] = 8192;
         this.releaseChannelNotesB(channel, -1172249637);
         this.clearChannelFlag(channel, (byte) 1);
         this.channelFlags[channel] = 0;
         // 32767 can never equal the 16384 data-entry selector, so controllers 6 and 38 are
         // ignored until 101 and 100 select it; bendRange 256 gives a full wheel swing of about
         // two semitones in computeFrequency.
         this.channelRange[channel] = 32767;
         this.bendRange[channel] = 256;
         this.channelAttenuation[channel] = 0;
         // Going through setPitchCents recomputes pitchRatio from the reset value too.
         this.setPitchCents(channel, 8192, (byte) 101);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.aw(").append(')').toString());
      }
   }

   /**
    * Same steps as resetSequence without the exception wrapping; resetAllB repeats them.
    */
   void resetAll(boolean stopNotes) {
      if (stopNotes) {
         this.stopChannelNotes(-1, 16711935);
      } else {
         this.releaseChannelNotes(-1, (byte) 3);
      }
      this.resetChannel(-1, (short) -2466);
      for (int index = 0; index < 16; index++) {
         this.channelBank[index] = this.controllers[index];
      }
      for (int index = 0; index < 16; index++) {
         this.channelModWheel[index] = this.controllers[index] & ~0x7f;
      }
   }

   /**
    * Ends all notes, cutting them when stopNotes is true and otherwise letting held ones release,
    * resets every channel, then puts each channel back on its default patch key from controllers,
    * with the bank base taken from the same value.
    */
   void resetSequence(boolean stopNotes, int guard) {
      try {
         if (stopNotes) {
            if (guard == 361128131) {
               return;
            }
            this.stopChannelNotes(-1, 16711935);
         } else {
            this.releaseChannelNotes(-1, (byte) 3);
         }
         this.resetChannel(-1, (short) 3250);
         // channelBank is assigned directly instead of through setBankValue, so lastChannels is
         // not cleared by this step.
         for (int index = 0; index < 16; index++) {
            this.channelBank[index] = this.controllers[index];
         }
         for (int index = 0; index < 16; index++) {
            if (guard == 361128131) {
               throw new IllegalStateException();
            }
            this.channelModWheel[index] = this.controllers[index] & ~0x7f;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bb(").append(')').toString());
      }
   }

   /**
    * Main per-channel gain setter; setChannelLevel, configure, applyBlur and setValue forward
    * here, and both constructors call it with -1 and 256.
    */
   synchronized void setGain(int channel, int gain, int guard) {
      try {
         if (channel < 0) {
            for (int index = 0; index < 16; index++) {
               if (guard >= -1534874421) {
                  throw new IllegalStateException();
               }
               this.channelGain[index] = gain;
            }
         } else {
            this.channelGain[channel] = gain;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.al(").append(')').toString());
      }
   }

   /**
    * Releases every held voice on channel, or on all channels when negative, freeing its slot and
    * starting its release envelope; releaseChannelNotes and releaseChannelVoicesC do the same.
    */
   void releaseAllNotes(int channel) {
      for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 36)) {
         if ((channel < 0 || voice.offsetX * 1611128901 == channel) && voice.releasePosition * 623307421 < 0) {
            this.activeChannels[voice.offsetX * 1611128901][-1179526925 * voice.note] = null;
            voice.releasePosition = 0;
         }
      }
   }

   /**
    * For a voice whose stream is gone, returns true; if the voice was already released it is also
    * unlinked and, for an exclusive class above 0, its lastChannels entry is cleared when it is
    * still the recorded voice. A held voice without a stream stays queued. finishVoiceB,
    * finishVoiceD and isIdle repeat this test.
    */
   boolean finishVoice(AudioChannel voice) {
      if (voice.stream == null) {
         if (voice.releasePosition * 623307421 >= 0) {
            voice.unlinkChecked(-885011308);
            if (voice.exclusiveClass * -1774782645 > 0 && this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass] == voice) {
               this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Stores the raw value and derives pitchRatio = round(2097152 × 2^(value × 9/16384)): value 0
    * gives 2097152, each step of about 1820 doubles it, and the reset value 8192 gives about
    * 47453133.
    */
   void setPitchCents(int channel, int value, byte guard) {
      try {
         this.pitchCents[channel] = value;
         this.pitchRatio[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ba(").append(')').toString());
      }
   }

   /**
    * Stream step rate for a voice. The pitch, in 1/256-semitone units, is the voice's pitch plus
    * the remaining glide offset plus the bend term, plus vibrato when enabled; a factor from the
    * sample's sampleRate is then scaled by 2 to the power pitch/3072 (3072 = 12 × 256, one
    * octave), divided by the output rate and rounded, never below 1.
    */
   int computeFrequency(AudioChannel voice, int guard) {
      try {
         // The glide term is portamentoOffset × portamentoProgress / 4096 and shrinks to nothing
         // as progress counts down. Bend example: bendRange 256 with pitchBend 16383 adds 256 ×
         // 8191 / 4096 = 511, just under two semitones, and pitchBend 0 subtracts 512.
         int pitch = (1619140985 * voice.portamentoOffset * (voice.portamentoProgress * -955074153) >> 12) + 103728433 * voice.pitch
               + (this.bendRange[voice.offsetX * 1611128901] * (this.pitchBend[1611128901 * voice.offsetX] - 8192) >> 12);
         ByteStore envelope = voice.panelB;
         // Vibrato runs only when the envelope's markedPosition is positive and either its
         // bitOffset or the channel's vibratoDepth is positive.
         vibrato: {
            if (envelope.markedPosition * 665612147 > 0) {
               if (1460278771 * envelope.bitOffset <= 0) {
                  if (guard == 1970114012) {
                     throw new IllegalStateException();
                  }
                  if (this.vibratoDepth[voice.offsetX * 1611128901] <= 0) {
                     break vibrato;
                  }
               }
               // Envelope depth is bitOffset × 4, faded in while vibratoTime is below revision ×
               // 2: bitOffset 10 and revision 50 give depth 40 and delay 100, so at vibratoTime 25
               // the depth is 40 × 25 / 100 = 10.
               int depth = envelope.bitOffset * 1460278771 << 2;
               int delay = envelope.revision * 1323588975 << 1;
               if (-737684533 * voice.vibratoTime < delay) {
                  depth = depth * (voice.vibratoTime * -737684533) / delay;
               }
               int totalDepth = depth + (this.vibratoDepth[voice.offsetX * 1611128901] >> 7);
               // The phase is masked to 0..511 and multiplied by 2π/512, so one sine period spans
               // 512 phase units and the pitch swings by up to totalDepth units either way.
               pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * -2018319763 & 0x1ff)) * totalDepth);
            }
         }
         // Example: a note one octave above the sample's root gives pitch 3072, which doubles the
         // ratio of the sample's rate to the output rate.
         int frequency = (int) (voice.sceneRef.sampleRate * -665487616 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleRateConfig.sampleRate + 0.5);
         int result;
         // Clamped to 1 so a very low pitch never yields a zero step.
         if (frequency < 1) {
            if (guard == 1970114012) {
               throw new IllegalStateException();
            }
            result = 1;
         } else {
            result = frequency;
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bj(").append(')').toString());
      }
   }

   /**
    * Plain store, like setPitchBendB and setBendValue; dispatchEvent's pitch-bend case supplies
    * values in 0 to 16383.
    */
   void setPitchBend(int channel, int value) {
      this.pitchBend[channel] = value;
   }

   /**
    * Blends the channel pan with the voice's pan byte, where a voice pan of 64 passes the channel
    * value through. Below centre the result is channelPan × voicePan / 64; at or above centre it
    * mirrors from 16384. Examples: channelPan 4096 with voice pan 64 gives (32 + 262144) >> 6 =
    * 4096; channelPan 8192 with voice pan 64 gives 16384 - 8192 = 8192.
    */
   int computePanValue(AudioChannel voice, int guard) {
      try {
         int pan = this.channelPan[1611128901 * voice.offsetX];
         if (pan < 8192) {
            if (guard <= 458755969) {
               throw new IllegalStateException();
            }
            return 32 + voice.pan * -1716670835 * pan >> 6;
         }
         return 16384 - ((16384 - pan) * (128 - -1716670835 * voice.pan) + 32 >> 6);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bz(").append(')').toString());
      }
   }

   @Override
   synchronized SoundStream duplicate() {
      try {
         return this.mixer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.e(").append(')').toString());
      }
   }

   @Override
   synchronized SoundStream split() {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.r(").append(')').toString());
      }
   }

   /**
    * Same as resetChannel without the wrapping; for a negative channel it loops over resetChannel
    * itself.
    */
   void resetChannelB(int channel) {
      if (channel < 0) {
         for (int index = 0; index < 16; index++) {
            this.resetChannel(index, (short) -3330);
         }
         return;
      }
      this.volume[channel] = 12800;
      this.channelPan[channel] = 8192;
      this.expression[channel] = 16383;
      this.pitchBend[channel] = 8192;
      this.vibratoDepth[channel] = 0;
      this.tuning[channel] = 8192;
      this.releaseChannelNotesB(channel, 1622491173);
      this.clearChannelFlag(channel, (byte) 1);
      this.channelFlags[channel] = 0;
      this.channelRange[channel] = 32767;
      this.bendRange[channel] = 256;
      this.channelAttenuation[channel] = 0;
      this.setPitchCents(channel, 8192, (byte) 95);
   }

   /**
    * Soft release: held voices on channel, or on all channels when negative, lose their slot and
    * start releasing, while voices already releasing go on untouched; controller 123 and resets
    * with stopNotes false use it.
    */
   void releaseChannelNotes(int channel, byte guard) {
      try {
         for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 95)) {
            if (channel >= 0) {
               if (guard != 3) {
                  while (true) {}
               }
               if (voice.offsetX * 1611128901 != channel) {
                  continue;
               }
               if (guard != 3) {
                  return;
               }
            }
            if (voice.releasePosition * 623307421 < 0) {
               if (guard != 3) {
                  return;
               }
               this.activeChannels[voice.offsetX * 1611128901][-1179526925 * voice.note] = null;
               voice.releasePosition = 0;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bh(").append(')').toString());
      }
   }

   /**
    * Same as startSequence; startSequenceD repeats it.
    */
   synchronized void startSequenceC(MidiSequence sequence, boolean loop) {
      this.beginSequence(sequence, loop, true, -932596584);
   }

   /**
    * Same steps as processTracks without the wrapping; processTracksC repeats them.
    */
   void processTracksB() {
      int track = this.trackIndex * -126050793;
      int tick = 1001865507 * this.currentTick;
      long time = this.nextTick * -8491982802708511767L;
      if (this.pendingSequence != null && 1100404027 * this.pendingIndex == tick) {
         this.beginSequence(this.pendingSequence, this.loop, this.pendingLoop, -1631080447);
         this.processTracks((byte) 0);
         return;
      }
      while (tick == this.currentTick * 1001865507) {
         while (tick == this.reader.ticks[track]) {
            this.reader.advance(track);
            int event = this.reader.readEvent(track);
            if (1 != event) {
               if ((event & 0x80) != 0) {
                  this.dispatchEvent(event, 681669479);
               }
               this.reader.skip(track);
               this.reader.resetTrack(track);
               continue;
            }
            this.reader.markTrackEnded();
            this.reader.resetTrack(track);
            if (this.reader.allTracksEnded()) {
               if (this.pendingSequence != null) {
                  this.startSequence(this.pendingSequence, this.loop, (byte) -93);
                  this.processTracks((byte) 0);
                  return;
               }
               if (!this.loop || tick == 0) {
                  this.resetSequence(true, -1454823018);
                  this.reader.clear();
                  return;
               }
               this.reader.rewindTo(time);
            }
            break;
         }
         track = this.reader.findNext();
         tick = this.reader.ticks[track];
         time = this.reader.readTime(tick);
      }
      this.trackIndex = track * 426015143;
      this.currentTick = tick * -1409747317;
      this.nextTick = -5502715133747149735L * time;
      if (null != this.pendingSequence && 1100404027 * this.pendingIndex < tick) {
         this.trackIndex = -426015143;
         this.currentTick = -2014021367 * this.pendingIndex;
         this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
      }
   }

   /**
    * Handles every event due at the current stop and sets the next one. It reads the track at
    * trackIndex while that track's next tick equals the stop's tick, then asks findNext for the
    * next track and repeats while that track shares the tick, so simultaneous events on different
    * tracks all fire in one call. Finally it stores the new track, tick and time encoded.
    */
   void processTracks(byte guard) {
      try {
         int track = this.trackIndex * -126050793;
         int tick = 1001865507 * this.currentTick;
         long time = this.nextTick * -8491982802708511767L;
         // A pending sequence due at exactly this tick replaces the current one, with pendingLoop
         // as stopNotes; the stopSequence inside beginSequence nulls pendingSequence, so the
         // recursive call just plays the new sequence's first stop.
         if (this.pendingSequence != null) {
            if (guard != 0) {
               return;
            }
            if (1100404027 * this.pendingIndex == tick) {
               if (guard != 0) {
                  return;
               }
               this.beginSequence(this.pendingSequence, this.loop, this.pendingLoop, -311457310);
               this.processTracks((byte) 0);
               return;
            }
         }
         while (tick == this.currentTick * 1001865507) {
            if (guard != 0) {
               return;
            }
            while (tick == this.reader.ticks[track]) {
               if (guard != 0) {
                  while (true) {}
               }
               this.reader.advance(track);
               // readEvent returns 1 at the end of a track; any other value is an event packed the
               // way dispatchEvent expects.
               int event = this.reader.readEvent(track);
               if (1 != event) {
                  // Only values with bit 0x80 set, a status byte in the low byte, are dispatched;
                  // others are read past without effect.
                  if ((event & 0x80) != 0) {
                     if (guard != 0) {
                        while (true) {}
                     }
                     this.dispatchEvent(event, -940717032);
                  }
                  // After each event the track is stepped again and the inner loop rechecks
                  // ticks[track], so several events on one track at the same tick are all handled.
                  this.reader.skip(track);
                  this.reader.resetTrack(track);
                  continue;
               }
               if (guard != 0) {
                  throw new IllegalStateException();
               }
               // An ended track counts toward allTracksEnded; while other tracks remain, break
               // moves on to findNext.
               this.reader.markTrackEnded();
               this.reader.resetTrack(track);
               if (this.reader.allTracksEnded()) {
                  // When every track has ended, a pending sequence starts from its beginning with
                  // notes cut and is processed at once.
                  if (this.pendingSequence != null) {
                     this.startSequence(this.pendingSequence, this.loop, (byte) -119);
                     this.processTracks((byte) 0);
                     return;
                  }
                  // A looping sequence whose end lies past tick 0 is rewound to this time;
                  // otherwise, or with loop off, notes are cut, channels reset and the reader
                  // cleared.
                  if (this.loop) {
                     if (guard != 0) {
                        return;
                     }
                     if (tick != 0) {
                        if (guard != 0) {
                           throw new IllegalStateException();
                        }
                        this.reader.rewindTo(time);
                        break;
                     }
                  }
                  this.resetSequence(true, -1800605928);
                  this.reader.clear();
                  return;
               }
               if (guard != 0) {
                  throw new IllegalStateException();
               }
               break;
            }
            // findNext picks the track with the earliest pending event; its tick is compared with
            // the stop's tick on the next pass of the outer loop.
            track = this.reader.findNext();
            tick = this.reader.ticks[track];
            time = this.reader.readTime(tick);
         }
         this.trackIndex = track * 426015143;
         this.currentTick = tick * -1409747317;
         this.nextTick = -5502715133747149735L * time;
         // When the pending switch point falls before the next event, the next stop is moved to it
         // with track -1, so the render loop wakes there and the check at the top performs the
         // switch.
         if (null != this.pendingSequence && 1100404027 * this.pendingIndex < tick) {
            if (guard != 0) {
               throw new IllegalStateException();
            }
            this.trackIndex = -426015143;
            this.currentTick = -2014021367 * this.pendingIndex;
            this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bi(").append(')').toString());
      }
   }

   public synchronized void setControllerB(int channel, int value) {
      this.writeController(channel, value, (short) -16050);
   }

   /**
    * Advances one voice by one step. A released voice whose stream is missing or isReady is
    * dropped at once. Otherwise the glide counts down, the stream gets the new frequency, vibrato
    * time and phase move on, and the decay, attack and release envelopes advance; if one of them
    * ends the voice, its last length samples are rendered, or skipped when buffer is null, under a
    * 10 ms ramp, else the stream gets new amplitude and pan. Returns true when the voice ended on
    * this step.
    */
   boolean fillRemainder(AudioChannel voice, int[] buffer, int offset, int length, byte guard) {
      try {
         // remaining holds sampleRate/100, the 10 ms ramp length passed to setPan or setVolumes
         // later in this step.
         voice.remaining = -432371719 * (SampleRateConfig.sampleRate / 100);
         releaseCheck: {
            // Removal order is clearReferences, unlinking, then freeing a matching lastChannels
            // entry.
            if (623307421 * voice.releasePosition >= 0) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               if (null != voice.stream) {
                  if (!voice.stream.isReady(1211179978)) {
                     break releaseCheck;
                  }
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
               }
               voice.clearReferences(-1093524262);
               voice.unlinkChecked(-885011308);
               if (-1774782645 * voice.exclusiveClass > 0) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  if (voice == this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645]) {
                     this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
                  }
               }
               return true;
            }
         }
         // Glide countdown: progress drops by round(16 × 2^(tuning/2032)) per step and stops at 0;
         // the reset tuning 8192 gives 262 per step and a tuning of 0 gives 16.
         int progress = voice.portamentoProgress * -955074153;
         if (progress > 0) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            int remaining = progress - (int) (16.0 * Math.pow(2.0, this.tuning[1611128901 * voice.offsetX] * 0.0004921259842519685) + 0.5);
            if (remaining < 0) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               remaining = 0;
            }
            voice.portamentoProgress = -1002744281 * remaining;
         }
         // Computed after the countdown, so this step already uses the reduced glide offset.
         voice.stream.advance(this.computeFrequency(voice, -1467897570), -894126847);
         ByteStore envelope = voice.panelB;
         boolean done = false;
         // vibratoTime feeds computeFrequency's fade-in, and vibratoPhase moves by the envelope's
         // markedPosition, which therefore sets the vibrato speed.
         voice.vibratoTime += 903166435;
         voice.vibratoPhase += -332763809 * envelope.markedPosition;
         // rateScale is the voice's current pitch relative to note 60, in 1/256-semitone units,
         // divided by 196608; envelope rates multiplied by it make higher notes run their
         // envelopes faster. Example: note 72 with no glide gives 3072 / 196608 = 1/64, so a rate
         // of 64 doubles the step from 128 to 256.
         double rateScale = 5.086263020833333e-06
               * ((voice.note * -1179526925 - 60 << 8) + (voice.portamentoProgress * -955074153 * (voice.portamentoOffset * 1619140985) >> 12));
         // Decay runs while readOffset is positive; with a positive capacity the position grows by
         // 128 × 2^(capacity × rateScale), rounded, otherwise by a fixed step.
         if (envelope.readOffset * -1056533581 > 0) {
            if (envelope.capacity * -589731831 > 0) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               voice.decayPosition += (int) (128.0 * Math.pow(2.0, -589731831 * envelope.capacity * rateScale) + 0.5) * 400865901;
            } else {
               voice.decayPosition -= 228772224;
            }
            // computeAmplitude halves the level each time readOffset × decayPosition grows by
            // 51200, so 819200 means 16 halvings, about 1/65536 of the start level, where the
            // voice is marked done.
            if (-1056533581 * envelope.readOffset * (-77308059 * voice.decayPosition) >= 819200) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               done = true;
            }
         }
         // The attack envelope is uncompressedData read as pairs of position byte and level byte;
         // its position grows like the decay position, with writeOffset as the rate.
         if (envelope.uncompressedData != null) {
            if (envelope.writeOffset * 165215849 > 0) {
               if (guard >= 0) {
                  while (true) {}
               }
               voice.attackPosition += (int) (128.0 * Math.pow(2.0, envelope.writeOffset * 165215849 * rateScale) + 0.5) * -1019738567;
            } else {
               voice.attackPosition -= 1677517696;
            }
            // Moves to the next pair while the position is past the next point's position byte
            // shifted left by 8, never beyond the last pair.
            while (voice.attackIndex * -1007225673 < envelope.uncompressedData.length - 2) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               if (696649737 * voice.attackPosition <= (envelope.uncompressedData[2 + voice.attackIndex * -1007225673] & 0xff) << 8) {
                  break;
               }
               voice.attackIndex -= 1094430194;
            }
            // Reaching the last pair with level 0 ends the voice; a last level above 0 holds that
            // level.
            if (voice.attackIndex * -1007225673 == envelope.uncompressedData.length - 2) {
               if (guard >= 0) {
                  while (true) {}
               }
               if (envelope.uncompressedData[1 + -1007225673 * voice.attackIndex] == 0) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  done = true;
               }
            }
         }
         // The release envelope advances only for a released voice with compressedData, while the
         // channel's sustain bit is clear and the voice is not the one recorded for its exclusive
         // class in lastChannels.
         releaseEnvelope: {
            if (623307421 * voice.releasePosition >= 0) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               if (null != envelope.compressedData) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  // Sustain, set by controller 64 at 64 or above, holds released voices at their
                  // current release point until it is lifted.
                  if ((this.channelFlags[voice.offsetX * 1611128901] & SUSTAIN_FLAG) == 0) {
                     if (-1774782645 * voice.exclusiveClass >= 0) {
                        if (guard >= 0) {
                           while (true) {}
                        }
                        if (voice == this.lastChannels[1611128901 * voice.offsetX][-1774782645 * voice.exclusiveClass]) {
                           break releaseEnvelope;
                        }
                        if (guard >= 0) {
                           while (true) {}
                        }
                     }
                     if (envelope.checksum * -117899179 > 0) {
                        if (guard >= 0) {
                           throw new IllegalStateException();
                        }
                        // Same growth rule as the other envelopes, with checksum as the rate.
                        voice.releasePosition += (int) (128.0 * Math.pow(2.0, rateScale * (envelope.checksum * -117899179)) + 0.5) * 154594229;
                     } else {
                        voice.releasePosition -= 1686775168;
                     }
                     // Walks the release pairs like the attack ones; reaching the last pair ends
                     // the voice whatever its level.
                     while (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2) {
                        if (guard >= 0) {
                           throw new IllegalStateException();
                        }
                        if (623307421 * voice.releasePosition <= (envelope.compressedData[2 + 562823537 * voice.releaseIndex] & 0xff) << 8) {
                           break;
                        }
                        if (guard >= 0) {
                           throw new IllegalStateException();
                        }
                        voice.releaseIndex += 559759138;
                     }
                     if (voice.releaseIndex * 562823537 == envelope.compressedData.length - 2) {
                        if (guard >= 0) {
                           throw new IllegalStateException();
                        }
                        done = true;
                     }
                  }
               }
            }
         }
         // An ended voice gets one final pass of length samples with a 10 ms ramp, written into
         // buffer or skipped when buffer is null; the stream then goes back to outputBuffer if
         // ramping and the voice's references are cleared.
         if (done) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            voice.stream.setPan(-891581879 * voice.remaining, 99387781);
            if (null != buffer) {
               if (guard >= 0) {
                  while (true) {}
               }
               voice.stream.fillSamples(buffer, offset, length);
            } else {
               voice.stream.skipSamples(length);
            }
            if (voice.stream.isRamping(-1981861786)) {
               this.mixer.outputBuffer.recycle(voice.stream);
            }
            voice.clearReferences(-1100296880);
            // Only released voices are unlinked here; a held voice that ended stays in the queue
            // with its references cleared.
            if (voice.releasePosition * 623307421 >= 0) {
               if (guard >= 0) {
                  while (true) {}
               }
               voice.unlinkChecked(-885011308);
               if (-1774782645 * voice.exclusiveClass > 0) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  if (voice == this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass]) {
                     if (guard >= 0) {
                        while (true) {}
                     }
                     this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645] = null;
                  }
               }
            }
            return true;
         }
         // Still sounding: new amplitude and pan reach the stream, ramped over remaining samples.
         voice.stream.setVolumes(voice.remaining * -891581879, this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 811793063), 1151410308);
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bo(").append(')').toString());
      }
   }

   @Override
   synchronized SoundStream rewind() {
      return this.mixer;
   }

   /**
    * Decodes one packed event: the low byte is the status (type in the top four bits, channel in
    * the bottom four), bits 8 to 14 the first data byte and bits 16 to 22 the second. Example:
    * 0x00403C90 is a note-on on channel 0 for note 60 with velocity 64.
    */
   void dispatchEvent(int event, int guard) {
      try {
         int type = event & 0xf0;
         if (type == 128) {
            if (guard >= 1192250519) {
               return;
            }
            this.releaseNote(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, 1651369293);
            return;
         }
         if (type == 144) {
            if (guard >= 1192250519) {
               while (true) {}
            }
            int channel = event & 0xf;
            int note = event >> 8 & 0x7f;
            int velocity = event >> 16 & 0x7f;
            // A note-on with velocity 0 acts as a note-off, with 64 passed as velocity.
            if (velocity > 0) {
               this.noteOn(channel, note, velocity, -1934936968);
            } else {
               this.releaseNote(channel, note, 64, 2015346178);
            }
            return;
         }
         if (type == 160) {
            if (guard >= 1192250519) {
               throw new IllegalStateException();
            }
            // Polyphonic aftertouch goes to a method that changes no state.
            this.noteAftertouch(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, -705657309);
            return;
         }
         // Control change. Most pairs (1/33, 5/37, 7/39, 10/42, 11/43, 16/48, 17/49) build a
         // 14-bit value, the lower number setting bits 7 to 13 and the one 32 higher the low 7
         // bits, each keeping the other half. Example: from the reset volume, controller 7 value
         // 100 then 39 value 5 give 12805.
         if (type == 176) {
            if (guard >= 1192250519) {
               while (true) {}
            }
            int channel = event & 0xf;
            int controller = event >> 8 & 0x7f;
            int value = event >> 16 & 0x7f;
            // Controller 0 sets bits 14 to 20 of the bank base and 32 sets bits 7 to 13; the next
            // program change adds its number. Example: 0 with value 1, 32 with value 2 and program
            // 3 give 16384 + 256 + 3 = 16643.
            if (controller == 0) {
               if (guard >= 1192250519) {
                  return;
               }
               this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x1fc000) + (value << 14);
            }
            if (controller == 32) {
               this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x3f80) + (value << 7);
            }
            if (1 == controller) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 33) {
               this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x7f) + value;
            }
            if (controller == 5) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.tuning[channel] = (this.tuning[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 37) {
               if (guard >= 1192250519) {
                  return;
               }
               this.tuning[channel] = value + (this.tuning[channel] & ~0x7f);
            }
            if (7 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.volume[channel] = (this.volume[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 39) {
               this.volume[channel] = value + (this.volume[channel] & ~0x7f);
            }
            if (10 == controller) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.channelPan[channel] = (this.channelPan[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 42) {
               this.channelPan[channel] = (this.channelPan[channel] & ~0x7f) + value;
            }
            if (11 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.expression[channel] = (this.expression[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 43) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.expression[channel] = (this.expression[channel] & ~0x7f) + value;
            }
            // The sustain bit follows controller 64: on at 64 and above, off below.
            if (controller == 64) {
               if (value >= 64) {
                  if (guard >= 1192250519) {
                     return;
                  }
                  this.channelFlags[channel] |= SUSTAIN_FLAG;
               } else {
                  this.channelFlags[channel] &= ~SUSTAIN_FLAG;
               }
            }
            // Controller 65 at 64 or above turns portamento on; below 64, voices left sounding
            // under it are released first, while the bit still lets releaseChannelNotesB act, and
            // only then is the bit cleared.
            if (controller == 65) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               if (value >= 64) {
                  if (guard >= 1192250519) {
                     return;
                  }
                  this.channelFlags[channel] |= PORTAMENTO_FLAG;
               } else {
                  this.releaseChannelNotesB(channel, -970099761);
                  this.channelFlags[channel] &= ~PORTAMENTO_FLAG;
               }
            }
            // 99 and 98 write the selector without the 16384 bit, which switches data entry off;
            // 101 and 100 add 16384.
            if (controller == 99) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.channelRange[channel] = (value << 7) + (this.channelRange[channel] & 0x7f);
            }
            if (98 == controller) {
               if (guard >= 1192250519) {
                  return;
               }
               this.channelRange[channel] = value + (this.channelRange[channel] & 0x3f80);
            }
            if (controller == 101) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.channelRange[channel] = (this.channelRange[channel] & 0x7f) + 16384 + (value << 7);
            }
            if (100 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.channelRange[channel] = value + (16384 + (this.channelRange[channel] & 0x3f80));
            }
            // 120 cuts the channel's notes at once, 121 restores its defaults, 123 releases its
            // held notes.
            if (controller == 120) {
               if (guard >= 1192250519) {
                  return;
               }
               this.stopChannelNotes(channel, 16711935);
            }
            if (121 == controller) {
               if (guard >= 1192250519) {
                  return;
               }
               this.resetChannel(channel, (short) 15935);
            }
            if (controller == 123) {
               this.releaseChannelNotes(channel, (byte) 3);
            }
            // Data entry: 6 sets bits 7 to 13 and 38 the low bits of bendRange, only while the
            // selector is 16384. Example: 6 with value 12 gives bendRange 1536, a full swing of
            // about 12 semitones.
            if (controller == 6) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               if (16384 == this.channelRange[channel]) {
                  if (guard >= 1192250519) {
                     while (true) {}
                  }
                  this.bendRange[channel] = (value << 7) + (this.bendRange[channel] & ~0x3f80);
               }
            }
            if (38 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               if (this.channelRange[channel] == 16384) {
                  if (guard >= 1192250519) {
                     while (true) {}
                  }
                  this.bendRange[channel] = value + (this.bendRange[channel] & ~0x7f);
               }
            }
            // 16 and 48 set channelAttenuation; only voices started afterwards use it, through
            // noteOn's start-position path.
            if (16 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               this.channelAttenuation[channel] = (this.channelAttenuation[channel] & ~0x3f80) + (value << 7);
            }
            if (controller == 48) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.channelAttenuation[channel] = value + (this.channelAttenuation[channel] & ~0x7f);
            }
            // 81 at 64 or above sets GENERAL_PURPOSE_FLAG; below 64, clearChannelFlag runs before
            // the bit is cleared, since it only acts while the bit is set.
            if (81 == controller) {
               if (guard >= 1192250519) {
                  while (true) {}
               }
               if (value >= 64) {
                  this.channelFlags[channel] |= GENERAL_PURPOSE_FLAG;
               } else {
                  this.clearChannelFlag(channel, (byte) 1);
                  this.channelFlags[channel] &= ~GENERAL_PURPOSE_FLAG;
               }
            }
            // 17 and 49 change the halves of pitchCents through setPitchCents, so pitchRatio is
            // recomputed each time.
            if (17 == controller) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.setPitchCents(channel, (value << 7) + (this.pitchCents[channel] & ~0x3f80), (byte) 114);
            }
            if (controller == 49) {
               if (guard >= 1192250519) {
                  throw new IllegalStateException();
               }
               this.setPitchCents(channel, (this.pitchCents[channel] & ~0x7f) + value, (byte) 45);
            }
            return;
         }
         // Program change: the patch key is the bank base plus the program number; setBankValue
         // ignores a repeat of the current key.
         if (type == 192) {
            int channel = event & 0xf;
            this.setBankValue(channel, this.channelModWheel[channel] + (event >> 8 & 0x7f), 663557932);
            return;
         }
         // Channel pressure goes to a method that changes no state.
         if (208 == type) {
            if (guard >= 1192250519) {
               return;
            }
            this.noteAftertouchB(event & 0xf, event >> 8 & 0x7f, -2066032507);
            return;
         }
         // Pitch bend: the first data byte gives the low 7 bits, the second the high 7. Example:
         // data bytes 0 and 64 give 64 << 7 = 8192, no bend.
         if (224 == type) {
            if (guard >= 1192250519) {
               while (true) {}
            }
            this.setBendValue(event & 0xf, (event >> 8 & 0x7f) + (event >> 9 & 0x3f80), (byte) -73);
            return;
         }
         // Any other status whose low byte is 0xFF resets all channels and cuts notes; remaining
         // statuses are ignored.
         if ((event & 0xff) == 255) {
            if (guard >= 1192250519) {
               return;
            }
            this.resetSequence(true, 1734608614);
            return;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bd(").append(')').toString());
      }
   }

   /**
    * Stores the 14-bit bend; computeFrequency reads it on the voice's next step.
    */
   void setBendValue(int channel, int value, byte guard) {
      try {
         this.pitchBend[channel] = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ab(").append(')').toString());
      }
   }

   @Override
   synchronized int getLength() {
      return 0;
   }

   synchronized boolean hasMoreEvents() {
      return this.reader.hasNext();
   }

   /**
    * Fills length samples. While events remain it alternates: if the next stop lies beyond this
    * block, sampleOffset moves to the block's end and the loop stops; otherwise it renders just
    * enough samples to reach the stop, calls processTracks and repeats with the rest. Whatever is
    * left, including the whole block when no events remain, is rendered after the loop.
    */
   @Override
   synchronized void readSamples(int[] buffer, int offset, int length) {
      if (this.reader.hasNext()) {
         // step is computed once per call from the decoded baseRate, reader.tempo and the output
         // rate.
         int step = this.baseRate * 789664709 * this.reader.tempo / SampleRateConfig.sampleRate;
         do {
            long end = (long) step * length + -7461653767077036111L * this.sampleOffset;
            if (-8491982802708511767L * this.nextTick - end >= 0L) {
               this.sampleOffset = 6485743697110362449L * end;
               break;
            }
            // count is the ceiling of (nextTick - sampleOffset) / step. Example: step 10,
            // sampleOffset 0 and nextTick 25 give (10 + 25 - 1) / 10 = 3 samples, after which
            // sampleOffset is 30 and processTracks runs; a stop already reached gives 0.
            int count = (int) ((step + (-8491982802708511767L * this.nextTick - this.sampleOffset * -7461653767077036111L) - 1L) / step);
            this.sampleOffset += 6485743697110362449L * ((long) step * count);
            this.mixer.fillSamples(buffer, offset, count);
            offset += count;
            length -= count;
            this.processTracks((byte) 0);
         } while (this.reader.hasNext());
      }
      this.mixer.fillSamples(buffer, offset, length);
   }

   /**
    * Same stepping as readSamples, with the mixer skipping samples instead of filling a buffer;
    * skipSamples and skipAhead repeat it.
    */
   @Override
   synchronized void seek(int length) {
      if (this.reader.hasNext()) {
         int step = this.baseRate * 789664709 * this.reader.tempo / SampleRateConfig.sampleRate;
         do {
            long end = -7461653767077036111L * this.sampleOffset + (long) step * length;
            if (this.nextTick * -8491982802708511767L - end >= 0L) {
               this.sampleOffset = 6485743697110362449L * end;
               break;
            }
            int count = (int) ((step + (-8491982802708511767L * this.nextTick - this.sampleOffset * -7461653767077036111L) - 1L) / step);
            this.sampleOffset += (long) count * step * 6485743697110362449L;
            this.mixer.skipSamples(count);
            length -= count;
            this.processTracks((byte) 0);
         } while (this.reader.hasNext());
      }
      this.mixer.skipSamples(length);
   }

   /**
    * Same as applyVolume without the wrapping; applyVolumeC and applyVolumeD repeat it.
    */
   void applyVolumeB(AudioChannel voice, boolean looped) {
      int sampleCount = voice.sceneRef.sampleCount();
      int offset;
      if (looped && voice.sceneRef.looping) {
         offset = (int) ((long) (sampleCount + sampleCount - voice.sceneRef.loopStart * -1407805067) * this.channelAttenuation[voice.offsetX * 1611128901] >> 6);
         int limit = sampleCount << 8;
         if (offset >= limit) {
            offset = limit + limit - 1 - offset;
            voice.stream.setReversed(true, (short) 26225);
         }
      } else {
         offset = (int) ((long) sampleCount * this.channelAttenuation[1611128901 * voice.offsetX] >> 6);
      }
      voice.stream.setRate(offset, (byte) 74);
   }

   /**
    * Same loop as readSamples, with failures reported through ExceptionWrapper.
    */
   @Override
   synchronized void fillSamples(int[] buffer, int offset, int length) {
      try {
         if (this.reader.hasNext()) {
            int step = this.baseRate * 789664709 * this.reader.tempo / SampleRateConfig.sampleRate;
            do {
               long end = (long) step * length + -7461653767077036111L * this.sampleOffset;
               if (-8491982802708511767L * this.nextTick - end >= 0L) {
                  this.sampleOffset = 6485743697110362449L * end;
                  break;
               }
               int count = (int) ((step + (-8491982802708511767L * this.nextTick - this.sampleOffset * -7461653767077036111L) - 1L) / step);
               this.sampleOffset += 6485743697110362449L * ((long) step * count);
               this.mixer.fillSamples(buffer, offset, count);
               offset += count;
               length -= count;
               this.processTracks((byte) 0);
            } while (this.reader.hasNext());
         }
         this.mixer.fillSamples(buffer, offset, length);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.a(").append(')').toString());
      }
   }

   synchronized void setTempoC(int value) {
      this.tempo = 509287085 * value;
   }

   /**
    * Switches the channel to a new patch key; only when the key really changes is every
    * lastChannels entry for the channel forgotten, so exclusive classes start afresh for the new
    * patch. Voices already playing keep sounding.
    */
   void setBankValue(int channel, int bank, int guard) {
      try {
         if (bank != this.channelBank[channel]) {
            this.channelBank[channel] = bank;
            for (int note = 0; note < 128; note++) {
               if (guard <= 16711680) {
                  return;
               }
               this.lastChannels[channel][note] = null;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ad(").append(')').toString());
      }
   }

   /**
    * Decoded tempo field, the same value getLevel returns.
    */
   int getTempoValue() {
      return 2074827045 * this.tempo;
   }

   /**
    * With PORTAMENTO_FLAG still set, every held voice of the channel that no longer has its note
    * slot, one that releaseNote left sounding, starts its release; controller 65 below 64 and
    * resetChannel call it.
    */
   void releaseChannelNotesB(int channel, int guard) {
      try {
         if (0 != (this.channelFlags[channel] & PORTAMENTO_FLAG)) {
            for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) -10)) {
               if (guard <= -1186917229) {
                  while (true) {}
               }
               if (channel == voice.offsetX * 1611128901 && null == this.activeChannels[channel][voice.note * -1179526925]) {
                  if (guard <= -1186917229) {
                     while (true) {}
                  }
                  if (623307421 * voice.releasePosition < 0) {
                     voice.releasePosition = 0;
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bg(").append(')').toString());
      }
   }

   void noteAftertouchB(int channel, int pressure, int guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.an(").append(')').toString());
      }
   }

   /**
    * While flag bit 4 is set, fraction is reset to 0 on every voice of the channel.
    */
   void clearChannelFlag(int channel, byte guard) {
      // Callers clear GENERAL_PURPOSE_FLAG right after this call, so the reset happens when
      // controller 81 drops below 64 or the channel is reset.
      try {
         if (0 != (this.channelFlags[channel] & GENERAL_PURPOSE_FLAG)) {
            for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) -32)) {
               if (channel == 1611128901 * voice.offsetX) {
                  if (guard != 1) {
                     while (true) {}
                  }
                  voice.fraction = 0;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bn(").append(')').toString());
      }
   }

   /**
    * Same as setGain for a negative or a single channel.
    */
   synchronized void setGainC(int channel, int gain) {
      if (channel < 0) {
         for (int index = 0; index < 16; index++) {
            this.channelGain[index] = gain;
         }
      } else {
         this.channelGain[channel] = gain;
      }
   }

   /**
    * Same as setGain for a negative or a single channel.
    */
   synchronized void setGainD(int channel, int gain) {
      if (channel < 0) {
         for (int index = 0; index < 16; index++) {
            this.channelGain[index] = gain;
         }
      } else {
         this.channelGain[channel] = gain;
      }
   }

   /**
    * Makes sure every patch the sequence needs is loaded. buildPatchCache fills sequence.cache;
    * for each entry the patch is looked up, loaded from archive on a miss and stored, then
    * fillLayers builds its layers from the entry's bytes. A failed load or fill makes the result
    * false but the loop goes on, and the cache is cleared only after a pass with no failure, so a
    * false return leaves it for another call.
    */
   synchronized boolean loadPatchesA(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value) {
      sequence.buildPatchCache();
      boolean loaded = true;
      int[] values = null;
      // A value above 0 reaches fillLayers as a one-element array, otherwise null.
      if (value > 0) {
         values = new int[]{value};
      }
      for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
         int patchId = (int) (node.key * -535558226296878409L);
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
         if (null == patch) {
            // A patch that fails to load is not stored and gets no fillLayers call.
            patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
            if (patch == null) {
               loaded = false;
               continue;
            }
            this.patchStore.insertNode(patch, patchId);
         }
         if (!patch.fillLayers(loader, (byte[]) node.value, values, -1679448049)) {
            loaded = false;
         }
      }
      if (loaded) {
         sequence.clearPatchCache();
      }
      return loaded;
   }

   /**
    * Same loading pass as loadPatchesA.
    */
   synchronized boolean loadPatchesB(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value) {
      sequence.buildPatchCache();
      boolean loaded = true;
      int[] values = null;
      if (value > 0) {
         values = new int[]{value};
      }
      for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
         int patchId = (int) (node.key * -535558226296878409L);
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
         if (null == patch) {
            patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
            if (patch == null) {
               loaded = false;
               continue;
            }
            this.patchStore.insertNode(patch, patchId);
         }
         if (!patch.fillLayers(loader, (byte[]) node.value, values, 1516301129)) {
            loaded = false;
         }
      }
      if (loaded) {
         sequence.clearPatchCache();
      }
      return loaded;
   }

   /**
    * Same loading pass as loadPatchesA.
    */
   synchronized boolean loadPatchesC(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value) {
      sequence.buildPatchCache();
      boolean loaded = true;
      int[] values = null;
      if (value > 0) {
         values = new int[]{value};
      }
      for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
         int patchId = (int) (node.key * -535558226296878409L);
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
         if (null == patch) {
            patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
            if (patch == null) {
               loaded = false;
               continue;
            }
            this.patchStore.insertNode(patch, patchId);
         }
         if (!patch.fillLayers(loader, (byte[]) node.value, values, -1009053626)) {
            loaded = false;
         }
      }
      if (loaded) {
         sequence.clearPatchCache();
      }
      return loaded;
   }

   /**
    * Same loading pass as loadPatchesA.
    */
   synchronized boolean loadPatchesD(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value) {
      sequence.buildPatchCache();
      boolean loaded = true;
      int[] values = null;
      if (value > 0) {
         values = new int[]{value};
      }
      for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
         int patchId = (int) (node.key * -535558226296878409L);
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
         if (null == patch) {
            patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
            if (patch == null) {
               loaded = false;
               continue;
            }
            this.patchStore.insertNode(patch, patchId);
         }
         if (!patch.fillLayers(loader, (byte[]) node.value, values, 2074243193)) {
            loaded = false;
         }
      }
      if (loaded) {
         sequence.clearPatchCache();
      }
      return loaded;
   }

   /**
    * Same loading pass as loadPatchesA.
    */
   synchronized boolean loadPatchesE(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value) {
      sequence.buildPatchCache();
      boolean loaded = true;
      int[] values = null;
      if (value > 0) {
         values = new int[]{value};
      }
      for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
         int patchId = (int) (node.key * -535558226296878409L);
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
         if (null == patch) {
            patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
            if (patch == null) {
               loaded = false;
               continue;
            }
            this.patchStore.insertNode(patch, patchId);
         }
         if (!patch.fillLayers(loader, (byte[]) node.value, values, 1260524396)) {
            loaded = false;
         }
      }
      if (loaded) {
         sequence.clearPatchCache();
      }
      return loaded;
   }

   /**
    * Same loading pass as loadPatchesA with failures reported through ExceptionWrapper; load,
    * tryLoad and feedSequence forward here.
    */
   synchronized boolean loadPatchesF(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value, int guard) {
      try {
         sequence.buildPatchCache();
         boolean loaded = true;
         int[] values = null;
         if (value > 0) {
            if (guard <= 133120) {
               throw new IllegalStateException();
            }
            values = new int[]{value};
         }
         for (CacheNode node = (CacheNode) sequence.cache.firstNode((byte) 1); null != node; node = (CacheNode) sequence.cache.nextNode(541265967)) {
            int patchId = (int) (node.key * -535558226296878409L);
            SoundPatch patch = (SoundPatch) this.patchStore.findByKey(patchId);
            if (null == patch) {
               if (guard <= 133120) {
                  throw new IllegalStateException();
               }
               patch = ObjectEventTask.loadArchive(archive, patchId, -73768115);
               if (patch == null) {
                  if (guard <= 133120) {
                     throw new IllegalStateException();
                  }
                  loaded = false;
                  continue;
               }
               this.patchStore.insertNode(patch, patchId);
            }
            if (!patch.fillLayers(loader, (byte[]) node.value, values, -1650516616)) {
               if (guard <= 133120) {
                  throw new IllegalStateException();
               }
               loaded = false;
            }
         }
         if (loaded) {
            if (guard <= 133120) {
               while (true) {}
            }
            sequence.clearPatchCache();
         }
         return loaded;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.aj(").append(')').toString());
      }
   }

   /**
    * Same unlinking walk as clearState.
    */
   synchronized void releaseAllPatchesB() {
      for (SoundPatch patch = (SoundPatch) this.patchStore.firstNode((byte) 1); patch != null; patch = (SoundPatch) this.patchStore.nextNode(541265967)) {
         patch.unlinkChecked(-885011308);
      }
   }

   /**
    * Same steps as noteOn without the wrapping; noteOnC repeats them.
    */
   void noteOnB(int channel, int note, int velocity) {
      this.releaseNote(channel, note, 64, -1432429505);
      if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
         for (AudioChannel held = (AudioChannel) this.mixer.channelQueue.last(1933982497); null != held; held = (AudioChannel) this.mixer.channelQueue.previous(1822602575)) {
            if (channel == held.offsetX * 1611128901 && held.releasePosition * 623307421 < 0) {
               this.activeChannels[channel][-1179526925 * held.note] = null;
               this.activeChannels[channel][note] = held;
               int currentPitch = held.pitch * 103728433 + (held.portamentoProgress * -955074153 * (1619140985 * held.portamentoOffset) >> 12);
               held.pitch += (note - -1179526925 * held.note << 8) * -436440111;
               held.portamentoOffset = 226195657 * (currentPitch - 103728433 * held.pitch);
               held.portamentoProgress = -1251840000;
               held.note = -55508933 * note;
               return;
            }
         }
      }
      SoundPatch patch = (SoundPatch) this.patchStore.findByKey(this.channelBank[channel]);
      if (null == patch) {
         return;
      }
      ByteSource sample = patch.layers[note];
      if (sample == null) {
         return;
      }
      AudioChannel voice = new AudioChannel();
      voice.offsetX = channel * 1311519373;
      voice.target = patch;
      voice.sceneRef = sample;
      voice.panelB = patch.voices[note];
      voice.exclusiveClass = patch.durations[note] * 1521113699;
      voice.note = note * -55508933;
      voice.volume = -11384819 * (velocity * velocity * (-1823487263 * patch.layerCount) * patch.volumes[note] + 1024 >> 11);
      voice.pan = -675494843 * (patch.rates[note] & 0xff);
      voice.pitch = -436440111 * ((note << 8) - (patch.offsets[note] & 0x7fff));
      voice.decayPosition = 0;
      voice.attackPosition = 0;
      voice.attackIndex = 0;
      voice.releasePosition = -154594229;
      voice.releaseIndex = 0;
      if (0 == this.channelAttenuation[channel]) {
         voice.stream = sample.createVoice(this.computeFrequency(voice, 128762063), this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 878025072));
      } else {
         voice.stream = sample.createVoice(this.computeFrequency(voice, 1190715618), 0, this.computePanValue(voice, 1712747866));
         this.applyVolume(voice, patch.offsets[note] < 0, (byte) 9);
      }
      if (patch.offsets[note] < 0) {
         voice.stream.setLoop(-1, (byte) 81);
      }
      if (-1774782645 * voice.exclusiveClass >= 0) {
         AudioChannel previous = this.lastChannels[channel][voice.exclusiveClass * -1774782645];
         if (previous != null && previous.releasePosition * 623307421 < 0) {
            this.activeChannels[channel][-1179526925 * previous.note] = null;
            previous.releasePosition = 0;
         }
         this.lastChannels[channel][-1774782645 * voice.exclusiveClass] = voice;
      }
      this.mixer.channelQueue.add(voice, 1969696517);
      this.activeChannels[channel][note] = voice;
   }

   /**
    * Same as startSequence.
    */
   synchronized void startSequenceD(MidiSequence sequence, boolean loop) {
      this.beginSequence(sequence, loop, true, -126256176);
   }

   /**
    * Same steps as beginSequence.
    */
   synchronized void startSequenceB(MidiSequence sequence, boolean loop, boolean stopNotes) {
      this.stopSequence(stopNotes, -1314472860);
      this.reader.load(sequence.data);
      this.loop = loop;
      this.sampleOffset = 0L;
      int trackCount = this.reader.count();
      for (int track = 0; track < trackCount; track++) {
         this.reader.advance(track);
         this.reader.skip(track);
         this.reader.resetTrack(track);
      }
      this.trackIndex = this.reader.findNext() * 426015143;
      this.currentTick = -1409747317 * this.reader.ticks[-126050793 * this.trackIndex];
      this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
   }

   synchronized void stopSequenceB() {
      this.stopSequence(true, -1873482200);
   }

   /**
    * Starts sequence and fast-forwards it: advanceToTick replays every status event except
    * note-ons up to ticks times reader.tempo, so controllers, programs and bends match that point
    * while no notes start, and sampleOffset lands on the last replayed time.
    */
   synchronized void playFrom(MidiSequence sequence, boolean loop, boolean stopNotes, long ticks) {
      this.beginSequence(sequence, loop, stopNotes, -608084521);
      this.advanceToTick(this.reader.tempo * ticks);
   }

   /**
    * Same as playFrom; startSequenceG repeats it.
    */
   synchronized void startSequenceF(MidiSequence sequence, boolean loop, boolean stopNotes, long ticks) {
      this.beginSequence(sequence, loop, stopNotes, 1927671441);
      this.advanceToTick(this.reader.tempo * ticks);
   }

   synchronized void stopSequenceC() {
      this.stopSequence(true, -1639110525);
   }

   /**
    * Starts a note. Any voice already on this channel and note is released first. With
    * PORTAMENTO_FLAG set, a held voice on the channel is retargeted instead of starting a new one.
    * Otherwise the channel's patch supplies a sample, envelope and per-note settings for a new
    * voice, whose stream is created, whose exclusive class displaces the previous holder, and
    * which is queued and placed in activeChannels. A missing patch or sample for the note starts
    * nothing.
    */
   void noteOn(int channel, int note, int velocity, int guard) {
      try {
         this.releaseNote(channel, note, 64, 1964301377);
         if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
            if (guard != -1934936968) {
               throw new IllegalStateException();
            }
            // Searches backwards from the queue's last element; the first held voice on the
            // channel that it meets is the one retargeted.
            for (AudioChannel held = (AudioChannel) this.mixer.channelQueue.last(-1535784936); null != held; held = (AudioChannel) this.mixer.channelQueue.previous(-870478765)) {
               if (guard != -1934936968) {
                  return;
               }
               if (channel == held.offsetX * 1611128901 && held.releasePosition * 623307421 < 0) {
                  if (guard != -1934936968) {
                     while (true) {}
                  }
                  this.activeChannels[channel][-1179526925 * held.note] = null;
                  this.activeChannels[channel][note] = held;
                  // currentPitch is where the voice sounds now, pitch jumps by (new note - old
                  // note) × 256, and portamentoOffset records the difference, which
                  // computeFrequency scales by the progress that fillRemainder counts down to 0,
                  // so the pitch ends on the new note. Example: from note 60 to 62 with no glide
                  // left, pitch rises by 512 and the offset is -512.
                  int currentPitch = held.pitch * 103728433 + (held.portamentoProgress * -955074153 * (1619140985 * held.portamentoOffset) >> 12);
                  held.pitch += (note - -1179526925 * held.note << 8) * -436440111;
                  held.portamentoOffset = 226195657 * (currentPitch - 103728433 * held.pitch);
                  held.portamentoProgress = -1251840000;
                  held.note = -55508933 * note;
                  return;
               }
            }
         }
         // The patch key is the channel's bank value; layers[note] holds the sample for this note
         // number.
         SoundPatch patch = (SoundPatch) this.patchStore.findByKey(this.channelBank[channel]);
         if (null == patch) {
            if (guard != -1934936968) {
               throw new IllegalStateException();
            }
            return;
         }
         ByteSource sample = patch.layers[note];
         if (sample == null) {
            if (guard != -1934936968) {
               throw new IllegalStateException();
            }
            return;
         }
         AudioChannel voice = new AudioChannel();
         voice.offsetX = channel * 1311519373;
         voice.target = patch;
         voice.sceneRef = sample;
         voice.panelB = patch.voices[note];
         voice.exclusiveClass = patch.durations[note] * 1521113699;
         voice.note = note * -55508933;
         // Loudness grows with velocity squared: with a decoded layerCount of 1 and volumes[note]
         // of 128, velocity 127 gives (16129 × 128 + 1024) >> 11 = 1008 and velocity 64 gives 256.
         voice.volume = -11384819 * (velocity * velocity * (-1823487263 * patch.layerCount) * patch.volumes[note] + 1024 >> 11);
         voice.pan = -675494843 * (patch.rates[note] & 0xff);
         // pitch counts 1/256 semitones from the sample's root, taken from the low 15 bits of
         // offsets[note].
         voice.pitch = -436440111 * ((note << 8) - (patch.offsets[note] & 0x7fff));
         voice.decayPosition = 0;
         voice.attackPosition = 0;
         voice.attackIndex = 0;
         // releasePosition starts in the held state the release code tests for, and every envelope
         // index and position starts at 0.
         voice.releasePosition = -154594229;
         voice.releaseIndex = 0;
         // With channelAttenuation at 0 the voice starts at the sample start with its real
         // amplitude. Otherwise it starts silent at the position applyVolume chooses, and
         // fillRemainder sets the amplitude on its next step.
         if (0 == this.channelAttenuation[channel]) {
            if (guard != -1934936968) {
               throw new IllegalStateException();
            }
            voice.stream = sample.createVoice(this.computeFrequency(voice, 1852967851), this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 1701478792));
         } else {
            voice.stream = sample.createVoice(this.computeFrequency(voice, -1801511262), 0, this.computePanValue(voice, 1637416780));
            boolean looped;
            if (patch.offsets[note] < 0) {
               if (guard != -1934936968) {
                  throw new IllegalStateException();
               }
               looped = true;
            } else {
               looped = false;
            }
            this.applyVolume(voice, looped, (byte) 5);
         }
         // A negative offsets entry marks a looping sample: applyVolume above received looped
         // true, and the stream gets setLoop(-1).
         if (patch.offsets[note] < 0) {
            if (guard != -1934936968) {
               throw new IllegalStateException();
            }
            voice.stream.setLoop(-1, (byte) 69);
         }
         // A class of 0 or more is exclusive per channel: the previous holder, if still held,
         // loses its slot and is released, and this voice takes its place in lastChannels.
         if (-1774782645 * voice.exclusiveClass >= 0) {
            if (guard != -1934936968) {
               return;
            }
            AudioChannel previous = this.lastChannels[channel][voice.exclusiveClass * -1774782645];
            if (previous != null) {
               if (guard != -1934936968) {
                  while (true) {}
               }
               if (previous.releasePosition * 623307421 < 0) {
                  this.activeChannels[channel][-1179526925 * previous.note] = null;
                  previous.releasePosition = 0;
               }
            }
            this.lastChannels[channel][-1774782645 * voice.exclusiveClass] = voice;
         }
         this.mixer.channelQueue.add(voice, 2091735905);
         this.activeChannels[channel][note] = voice;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.av(").append(')').toString());
      }
   }

   @Override
   synchronized SoundStream tail() {
      return null;
   }

   /**
    * Same as stopSequence without the wrapping.
    */
   synchronized void stopSequenceD(boolean stopNotes) {
      this.reader.clear();
      this.pendingSequence = null;
      this.resetSequence(stopNotes, 1014981149);
   }

   /**
    * Same test as finishVoice.
    */
   boolean finishVoiceB(AudioChannel voice) {
      if (voice.stream == null) {
         if (voice.releasePosition * 623307421 >= 0) {
            voice.unlinkChecked(-885011308);
            if (voice.exclusiveClass * -1774782645 > 0 && this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass] == voice) {
               this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
            }
         }
         return true;
      }
      return false;
   }

   synchronized boolean hasMoreEventsB() {
      return this.reader.hasNext();
   }

   synchronized boolean hasMoreEventsC() {
      return this.reader.hasNext();
   }

   public synchronized void setControllerC(int channel, int value) {
      this.writeController(channel, value, (short) -27399);
   }

   /**
    * Same encoded store as setBalance.
    */
   synchronized void setBalanceB(int value) {
      this.balance = 635496969 * value;
   }

   /**
    * Same as playFrom, with failures reported through ExceptionWrapper.
    */
   synchronized void startSequenceG(MidiSequence sequence, boolean loop, boolean stopNotes, long ticks) {
      try {
         this.beginSequence(sequence, loop, stopNotes, 919601085);
         this.advanceToTick(this.reader.tempo * ticks);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.at(").append(')').toString());
      }
   }

   /**
    * Same as storeController.
    */
   void storeControllerB(int channel, int value) {
      this.controllers[channel] = value;
      this.channelModWheel[channel] = value & ~0x7f;
      this.setBankValue(channel, value, 223005490);
   }

   /**
    * Advances playback by length samples without rendering, using the same stepping as readSamples
    * with the mixer skipping instead of filling.
    */
   @Override
   synchronized void skipSamples(int length) {
      try {
         if (this.reader.hasNext()) {
            int step = this.baseRate * 789664709 * this.reader.tempo / SampleRateConfig.sampleRate;
            do {
               long end = -7461653767077036111L * this.sampleOffset + (long) step * length;
               if (this.nextTick * -8491982802708511767L - end >= 0L) {
                  this.sampleOffset = 6485743697110362449L * end;
                  break;
               }
               int count = (int) ((step + (-8491982802708511767L * this.nextTick - this.sampleOffset * -7461653767077036111L) - 1L) / step);
               this.sampleOffset += (long) count * step * 6485743697110362449L;
               this.mixer.skipSamples(count);
               length -= count;
               this.processTracks((byte) 0);
            } while (this.reader.hasNext());
         }
         this.mixer.skipSamples(length);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.s(").append(')').toString());
      }
   }

   /**
    * Same as setBankValue without the wrapping; setBankValueC and setBankValueD repeat it.
    */
   void setBankValueB(int channel, int bank) {
      if (bank != this.channelBank[channel]) {
         this.channelBank[channel] = bank;
         for (int note = 0; note < 128; note++) {
            this.lastChannels[channel][note] = null;
         }
      }
   }

   void setBankValueC(int channel, int bank) {
      if (bank != this.channelBank[channel]) {
         this.channelBank[channel] = bank;
         for (int note = 0; note < 128; note++) {
            this.lastChannels[channel][note] = null;
         }
      }
   }

   void setBankValueD(int channel, int bank) {
      if (bank != this.channelBank[channel]) {
         this.channelBank[channel] = bank;
         for (int note = 0; note < 128; note++) {
            this.lastChannels[channel][note] = null;
         }
      }
   }

   synchronized void stopSequenceE() {
      this.stopSequence(true, -1148383970);
   }

   /**
    * Same steps as noteOn without the wrapping.
    */
   void noteOnC(int channel, int note, int velocity) {
      this.releaseNote(channel, note, 64, 1214444678);
      if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
         for (AudioChannel held = (AudioChannel) this.mixer.channelQueue.last(-1537745485); null != held; held = (AudioChannel) this.mixer.channelQueue.previous(1979214712)) {
            if (channel == held.offsetX * 1611128901 && held.releasePosition * 623307421 < 0) {
               this.activeChannels[channel][-1179526925 * held.note] = null;
               this.activeChannels[channel][note] = held;
               int currentPitch = held.pitch * 103728433 + (held.portamentoProgress * -955074153 * (1619140985 * held.portamentoOffset) >> 12);
               held.pitch += (note - -1179526925 * held.note << 8) * -436440111;
               held.portamentoOffset = 226195657 * (currentPitch - 103728433 * held.pitch);
               held.portamentoProgress = -1251840000;
               held.note = -55508933 * note;
               return;
            }
         }
      }
      SoundPatch patch = (SoundPatch) this.patchStore.findByKey(this.channelBank[channel]);
      if (null == patch) {
         return;
      }
      ByteSource sample = patch.layers[note];
      if (sample == null) {
         return;
      }
      AudioChannel voice = new AudioChannel();
      voice.offsetX = channel * 1311519373;
      voice.target = patch;
      voice.sceneRef = sample;
      voice.panelB = patch.voices[note];
      voice.exclusiveClass = patch.durations[note] * 1521113699;
      voice.note = note * -55508933;
      voice.volume = -11384819 * (velocity * velocity * (-1823487263 * patch.layerCount) * patch.volumes[note] + 1024 >> 11);
      voice.pan = -675494843 * (patch.rates[note] & 0xff);
      voice.pitch = -436440111 * ((note << 8) - (patch.offsets[note] & 0x7fff));
      voice.decayPosition = 0;
      voice.attackPosition = 0;
      voice.attackIndex = 0;
      voice.releasePosition = -154594229;
      voice.releaseIndex = 0;
      if (0 == this.channelAttenuation[channel]) {
         voice.stream = sample.createVoice(this.computeFrequency(voice, 2012358318), this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 1406482944));
      } else {
         voice.stream = sample.createVoice(this.computeFrequency(voice, -1042435335), 0, this.computePanValue(voice, 1357182927));
         this.applyVolume(voice, patch.offsets[note] < 0, (byte) 109);
      }
      if (patch.offsets[note] < 0) {
         voice.stream.setLoop(-1, (byte) 12);
      }
      if (-1774782645 * voice.exclusiveClass >= 0) {
         AudioChannel previous = this.lastChannels[channel][voice.exclusiveClass * -1774782645];
         if (previous != null && previous.releasePosition * 623307421 < 0) {
            this.activeChannels[channel][-1179526925 * previous.note] = null;
            previous.releasePosition = 0;
         }
         this.lastChannels[channel][-1774782645 * voice.exclusiveClass] = voice;
      }
      this.mixer.channelQueue.add(voice, 2062398278);
      this.activeChannels[channel][note] = voice;
   }

   /**
    * Calls releaseIndexTableQuietly on every stored patch; initialize forwards here and
    * releaseAllPatchesD repeats the walk.
    */
   synchronized void prepare(byte guard) {
      try {
         for (SoundPatch patch = (SoundPatch) this.patchStore.firstNode((byte) 1); null != patch; patch = (SoundPatch) this.patchStore.nextNode(541265967)) {
            patch.releaseIndexTableQuietly((byte) -87);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ac(").append(')').toString());
      }
   }

   void applyVolumeC(AudioChannel voice, boolean looped) {
      int sampleCount = voice.sceneRef.sampleCount();
      int offset;
      if (looped && voice.sceneRef.looping) {
         offset = (int) ((long) (sampleCount + sampleCount - voice.sceneRef.loopStart * -1407805067) * this.channelAttenuation[voice.offsetX * 1611128901] >> 6);
         int limit = sampleCount << 8;
         if (offset >= limit) {
            offset = limit + limit - 1 - offset;
            voice.stream.setReversed(true, (short) 15010);
         }
      } else {
         offset = (int) ((long) sampleCount * this.channelAttenuation[1611128901 * voice.offsetX] >> 6);
      }
      voice.stream.setRate(offset, (byte) 105);
   }

   void applyVolumeD(AudioChannel voice, boolean looped) {
      int sampleCount = voice.sceneRef.sampleCount();
      int offset;
      if (looped && voice.sceneRef.looping) {
         offset = (int) ((long) (sampleCount + sampleCount - voice.sceneRef.loopStart * -1407805067) * this.channelAttenuation[voice.offsetX * 1611128901] >> 6);
         int limit = sampleCount << 8;
         if (offset >= limit) {
            offset = limit + limit - 1 - offset;
            voice.stream.setReversed(true, (short) 16533);
         }
      } else {
         offset = (int) ((long) sampleCount * this.channelAttenuation[1611128901 * voice.offsetX] >> 6);
      }
      voice.stream.setRate(offset, (byte) 126);
   }

   /**
    * Same as releaseNote without the wrapping; releaseVoiceB and releaseVoiceC repeat it.
    */
   void releaseVoice(int channel, int note, int velocity) {
      AudioChannel voice = this.activeChannels[channel][note];
      if (voice == null) {
         return;
      }
      this.activeChannels[channel][note] = null;
      if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
         for (AudioChannel other = (AudioChannel) this.mixer.channelQueue.first((byte) 1); null != other; other = (AudioChannel) this.mixer.channelQueue.next((byte) -98)) {
            if (1611128901 * voice.offsetX == other.offsetX * 1611128901 && 623307421 * other.releasePosition < 0 && voice != other) {
               voice.releasePosition = 0;
               return;
            }
         }
         return;
      }
      voice.releasePosition = 0;
   }

   void releaseVoiceB(int channel, int note, int velocity) {
      AudioChannel voice = this.activeChannels[channel][note];
      if (voice == null) {
         return;
      }
      this.activeChannels[channel][note] = null;
      if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
         for (AudioChannel other = (AudioChannel) this.mixer.channelQueue.first((byte) 1); null != other; other = (AudioChannel) this.mixer.channelQueue.next((byte) 63)) {
            if (1611128901 * voice.offsetX == other.offsetX * 1611128901 && 623307421 * other.releasePosition < 0 && voice != other) {
               voice.releasePosition = 0;
               return;
            }
         }
         return;
      }
      voice.releasePosition = 0;
   }

   void releaseVoiceC(int channel, int note, int velocity) {
      AudioChannel voice = this.activeChannels[channel][note];
      if (voice == null) {
         return;
      }
      this.activeChannels[channel][note] = null;
      if ((this.channelFlags[channel] & PORTAMENTO_FLAG) != 0) {
         for (AudioChannel other = (AudioChannel) this.mixer.channelQueue.first((byte) 1); null != other; other = (AudioChannel) this.mixer.channelQueue.next((byte) 29)) {
            if (1611128901 * voice.offsetX == other.offsetX * 1611128901 && 623307421 * other.releasePosition < 0 && voice != other) {
               voice.releasePosition = 0;
               return;
            }
         }
         return;
      }
      voice.releasePosition = 0;
   }

   /**
    * noopA and noopB ignore their arguments.
    */
   void noopA(int channel, int note, int value) {
   }

   void noopB(int channel, int note, int value) {
   }

   /**
    * Same test as finishVoice, with failures reported through ExceptionWrapper.
    */
   boolean isIdle(AudioChannel voice, int guard) {
      try {
         if (voice.stream == null) {
            if (guard != -2016016603) {
               throw new IllegalStateException();
            }
            if (voice.releasePosition * 623307421 >= 0) {
               if (guard != -2016016603) {
                  throw new IllegalStateException();
               }
               voice.unlinkChecked(-885011308);
               if (voice.exclusiveClass * -1774782645 > 0) {
                  if (guard != -2016016603) {
                     throw new IllegalStateException();
                  }
                  if (this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass] == voice) {
                     this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
                  }
               }
            }
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bs(").append(')').toString());
      }
   }

   void setPitchBendB(int channel, int value) {
      this.pitchBend[channel] = value;
   }

   /**
    * Same hard stop as stopChannelNotes; releaseChannelVoicesB repeats it.
    */
   void releaseChannelVoices(int channel) {
      for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 34)) {
         if (channel < 0 || 1611128901 * voice.offsetX == channel) {
            if (voice.stream != null) {
               voice.stream.setPan(SampleRateConfig.sampleRate / 100, 1648254936);
               if (voice.stream.isRamping(-1981861786)) {
                  this.mixer.outputBuffer.recycle(voice.stream);
               }
               voice.clearReferences(-340824731);
            }
            if (623307421 * voice.releasePosition < 0) {
               this.activeChannels[1611128901 * voice.offsetX][-1179526925 * voice.note] = null;
            }
            voice.unlinkChecked(-885011308);
         }
      }
   }

   void releaseChannelVoicesB(int channel) {
      for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 24)) {
         if (channel < 0 || 1611128901 * voice.offsetX == channel) {
            if (voice.stream != null) {
               voice.stream.setPan(SampleRateConfig.sampleRate / 100, 907677379);
               if (voice.stream.isRamping(-1981861786)) {
                  this.mixer.outputBuffer.recycle(voice.stream);
               }
               voice.clearReferences(-653899818);
            }
            if (623307421 * voice.releasePosition < 0) {
               this.activeChannels[1611128901 * voice.offsetX][-1179526925 * voice.note] = null;
            }
            voice.unlinkChecked(-885011308);
         }
      }
   }

   /**
    * Level handed to a voice's stream: channel volume and expression, voice volume, the tempo and
    * balance factors and channel gain, then the decay, attack and release envelopes.
    */
   int computeAmplitude(AudioChannel voice, int guard) {
      try {
         if (0 == this.channelGain[1611128901 * voice.offsetX]) {
            return 0;
         }
         ByteStore envelope = voice.panelB;
         // level = (expression × volume + 4096) >> 13; at the reset values 16383 and 12800 this is
         // 25598, the squared term (level² + 16384) >> 15 is 19997, so scaled is about 0.61 of the
         // voice volume.
         int level = this.expression[1611128901 * voice.offsetX] * this.volume[1611128901 * voice.offsetX] + 4096 >> 13;
         int scaled = 16384 + voice.volume * 1009206981 * (16384 + level * level >> 15) >> 15;
         // Then times the decoded tempo field over 256, times balance over 256 and times
         // channelGain over 256, each step rounding.
         int amplitude = 2074827045 * this.tempo * scaled + 128 >> 8;
         int result = 128 + (-1827290055 * this.balance * amplitude >> 8) * this.channelGain[voice.offsetX * 1611128901] >> 8;
         if (-1056533581 * envelope.readOffset > 0) {
            if (guard != 324297573) {
               throw new IllegalStateException();
            }
            // Decay halves the level for every 51200 of readOffset × decayPosition.
            result = (int) (result * Math.pow(0.5, -1056533581 * envelope.readOffset * (1.953125e-05 * (voice.decayPosition * -77308059))) + 0.5);
         }
         if (null != envelope.uncompressedData) {
            if (guard != 324297573) {
               throw new IllegalStateException();
            }
            // The attack factor interpolates linearly between the level bytes of the current pair
            // and the next at the voice's position, and 64 leaves the level unchanged. Example:
            // pairs (0, 0) and (10, 64) at position 1280 give 0 + 64 × 1280 / 2560 = 32, half the
            // level.
            int position = 696649737 * voice.attackPosition;
            int factor = envelope.uncompressedData[-1007225673 * voice.attackIndex + 1];
            if (-1007225673 * voice.attackIndex < envelope.uncompressedData.length - 2) {
               if (guard != 324297573) {
                  while (true) {}
               }
               int start = (envelope.uncompressedData[voice.attackIndex * -1007225673] & 0xff) << 8;
               int end = (envelope.uncompressedData[-1007225673 * voice.attackIndex + 2] & 0xff) << 8;
               factor += (envelope.uncompressedData[3 + -1007225673 * voice.attackIndex] - factor) * (position - start) / (end - start);
            }
            result = factor * result + 32 >> 6;
         }
         // The release factor applies once releasePosition is above 0, computed the same way and
         // multiplied on top of the attack factor.
         if (623307421 * voice.releasePosition > 0) {
            if (guard != 324297573) {
               while (true) {}
            }
            if (null != envelope.compressedData) {
               int position = voice.releasePosition * 623307421;
               int factor = envelope.compressedData[1 + voice.releaseIndex * 562823537];
               if (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2) {
                  if (guard != 324297573) {
                     throw new IllegalStateException();
                  }
                  int start = (envelope.compressedData[562823537 * voice.releaseIndex] & 0xff) << 8;
                  int end = (envelope.compressedData[2 + voice.releaseIndex * 562823537] & 0xff) << 8;
                  factor += (envelope.compressedData[3 + voice.releaseIndex * 562823537] - factor) * (position - start) / (end - start);
               }
               result = 32 + result * factor >> 6;
            }
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bu(").append(')').toString());
      }
   }

   /**
    * Same as releaseAllNotes.
    */
   void releaseChannelVoicesC(int channel) {
      for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 66)) {
         if ((channel < 0 || voice.offsetX * 1611128901 == channel) && voice.releasePosition * 623307421 < 0) {
            this.activeChannels[voice.offsetX * 1611128901][-1179526925 * voice.note] = null;
            voice.releasePosition = 0;
         }
      }
   }

   /**
    * Like the copying constructor but with a new EntryStore(128) of its own for patches.
    */
   public MixerState() {
      try {
         this.tempo = 1528474880;
         this.balance = -521533184;
         this.baseRate = 723066176;
         this.channelGain = new int[16];
         this.volume = new int[16];
         this.channelPan = new int[16];
         this.expression = new int[16];
         this.controllers = new int[16];
         this.channelBank = new int[16];
         this.channelModWheel = new int[16];
         this.pitchBend = new int[16];
         this.vibratoDepth = new int[16];
         this.tuning = new int[16];
         this.channelFlags = new int[16];
         this.channelRange = new int[16];
         this.bendRange = new int[16];
         this.channelAttenuation = new int[16];
         this.pitchCents = new int[16];
         this.pitchRatio = new int[16];
         this.activeChannels = new AudioChannel[16][128];
         this.lastChannels = new AudioChannel[16][128];
         this.reader = new TrackReader();
         this.mixer = new AudioMixer(this);
         this.patchStore = new EntryStore(128);
         this.setGain(-1, 256, -1700216979);
         this.resetSequence(true, -2117780724);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.<init>(").append(')').toString());
      }
   }

   /**
    * Same computation as computeAmplitude; computeAmplitudeC repeats it.
    */
   int computeAmplitudeB(AudioChannel voice) {
      if (0 == this.channelGain[1611128901 * voice.offsetX]) {
         return 0;
      }
      ByteStore envelope = voice.panelB;
      int level = this.expression[1611128901 * voice.offsetX] * this.volume[1611128901 * voice.offsetX] + 4096 >> 13;
      int scaled = 16384 + voice.volume * 1009206981 * (16384 + level * level >> 15) >> 15;
      int amplitude = 2074827045 * this.tempo * scaled + 128 >> 8;
      int result = 128 + (-1827290055 * this.balance * amplitude >> 8) * this.channelGain[voice.offsetX * 1611128901] >> 8;
      if (-1056533581 * envelope.readOffset > 0) {
         result = (int) (result * Math.pow(0.5, -1056533581 * envelope.readOffset * (1.953125e-05 * (voice.decayPosition * -77308059))) + 0.5);
      }
      if (null != envelope.uncompressedData) {
         int position = 696649737 * voice.attackPosition;
         int factor = envelope.uncompressedData[-1007225673 * voice.attackIndex + 1];
         if (-1007225673 * voice.attackIndex < envelope.uncompressedData.length - 2) {
            int start = (envelope.uncompressedData[voice.attackIndex * -1007225673] & 0xff) << 8;
            int end = (envelope.uncompressedData[-1007225673 * voice.attackIndex + 2] & 0xff) << 8;
            factor += (envelope.uncompressedData[3 + -1007225673 * voice.attackIndex] - factor) * (position - start) / (end - start);
         }
         result = factor * result + 32 >> 6;
      }
      if (623307421 * voice.releasePosition > 0 && null != envelope.compressedData) {
         int position = voice.releasePosition * 623307421;
         int factor = envelope.compressedData[1 + voice.releaseIndex * 562823537];
         if (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2) {
            int start = (envelope.compressedData[562823537 * voice.releaseIndex] & 0xff) << 8;
            int end = (envelope.compressedData[2 + voice.releaseIndex * 562823537] & 0xff) << 8;
            factor += (envelope.compressedData[3 + voice.releaseIndex * 562823537] - factor) * (position - start) / (end - start);
         }
         result = 32 + result * factor >> 6;
      }
      return result;
   }

   /**
    * Same stepping as skipSamples.
    */
   @Override
   synchronized void skipAhead(int length) {
      if (this.reader.hasNext()) {
         int step = this.baseRate * 789664709 * this.reader.tempo / SampleRateConfig.sampleRate;
         do {
            long end = -7461653767077036111L * this.sampleOffset + (long) step * length;
            if (this.nextTick * -8491982802708511767L - end >= 0L) {
               this.sampleOffset = 6485743697110362449L * end;
               break;
            }
            int count = (int) ((step + (-8491982802708511767L * this.nextTick - this.sampleOffset * -7461653767077036111L) - 1L) / step);
            this.sampleOffset += (long) count * step * 6485743697110362449L;
            this.mixer.skipSamples(count);
            length -= count;
            this.processTracks((byte) 0);
         } while (this.reader.hasNext());
      }
      this.mixer.skipSamples(length);
   }

   /**
    * Same as setGain for a negative or a single channel.
    */
   synchronized void setGainE(int channel, int gain) {
      if (channel < 0) {
         for (int index = 0; index < 16; index++) {
            this.channelGain[index] = gain;
         }
      } else {
         this.channelGain[channel] = gain;
      }
   }

   /**
    * Same logic as releaseChannelNotesB.
    */
   void releaseChannelNotesE(int channel) {
      if (0 != (this.channelFlags[channel] & PORTAMENTO_FLAG)) {
         for (AudioChannel voice = (AudioChannel) this.mixer.channelQueue.first((byte) 1); voice != null; voice = (AudioChannel) this.mixer.channelQueue.next((byte) 28)) {
            if (channel == voice.offsetX * 1611128901 && null == this.activeChannels[channel][voice.note * -1179526925] && 623307421 * voice.releasePosition < 0) {
               voice.releasePosition = 0;
            }
         }
      }
   }

   /**
    * Same walk as prepare.
    */
   synchronized void releaseAllPatchesD() {
      for (SoundPatch patch = (SoundPatch) this.patchStore.firstNode((byte) 1); null != patch; patch = (SoundPatch) this.patchStore.nextNode(541265967)) {
         patch.releaseIndexTableQuietly((byte) -121);
      }
   }

   /**
    * Same decoding and effects as dispatchEvent without the wrapping; dispatchShortEventB repeats
    * them.
    */
   void dispatchShortEvent(int event) {
      int type = event & 0xf0;
      if (type == 128) {
         this.releaseNote(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, -583465285);
         return;
      }
      if (type == 144) {
         int channel = event & 0xf;
         int note = event >> 8 & 0x7f;
         int velocity = event >> 16 & 0x7f;
         if (velocity > 0) {
            this.noteOn(channel, note, velocity, -1934936968);
         } else {
            this.releaseNote(channel, note, 64, 1360634152);
         }
         return;
      }
      if (type == 160) {
         this.noteAftertouch(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, -705657309);
         return;
      }
      if (type == 176) {
         int channel = event & 0xf;
         int controller = event >> 8 & 0x7f;
         int value = event >> 16 & 0x7f;
         if (controller == 0) {
            this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x1fc000) + (value << 14);
         }
         if (controller == 32) {
            this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x3f80) + (value << 7);
         }
         if (1 == controller) {
            this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 33) {
            this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x7f) + value;
         }
         if (controller == 5) {
            this.tuning[channel] = (this.tuning[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 37) {
            this.tuning[channel] = value + (this.tuning[channel] & ~0x7f);
         }
         if (7 == controller) {
            this.volume[channel] = (this.volume[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 39) {
            this.volume[channel] = value + (this.volume[channel] & ~0x7f);
         }
         if (10 == controller) {
            this.channelPan[channel] = (this.channelPan[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 42) {
            this.channelPan[channel] = (this.channelPan[channel] & ~0x7f) + value;
         }
         if (11 == controller) {
            this.expression[channel] = (this.expression[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 43) {
            this.expression[channel] = (this.expression[channel] & ~0x7f) + value;
         }
         if (controller == 64) {
            if (value >= 64) {
               this.channelFlags[channel] |= SUSTAIN_FLAG;
            } else {
               this.channelFlags[channel] &= ~SUSTAIN_FLAG;
            }
         }
         if (controller == 65) {
            if (value >= 64) {
               this.channelFlags[channel] |= PORTAMENTO_FLAG;
            } else {
               this.releaseChannelNotesB(channel, -10912966);
               this.channelFlags[channel] &= ~PORTAMENTO_FLAG;
            }
         }
         if (controller == 99) {
            this.channelRange[channel] = (value << 7) + (this.channelRange[channel] & 0x7f);
         }
         if (98 == controller) {
            this.channelRange[channel] = value + (this.channelRange[channel] & 0x3f80);
         }
         if (controller == 101) {
            this.channelRange[channel] = (this.channelRange[channel] & 0x7f) + 16384 + (value << 7);
         }
         if (100 == controller) {
            this.channelRange[channel] = value + (16384 + (this.channelRange[channel] & 0x3f80));
         }
         if (controller == 120) {
            this.stopChannelNotes(channel, 16711935);
         }
         if (121 == controller) {
            this.resetChannel(channel, (short) -21924);
         }
         if (controller == 123) {
            this.releaseChannelNotes(channel, (byte) 3);
         }
         if (controller == 6 && 16384 == this.channelRange[channel]) {
            this.bendRange[channel] = (value << 7) + (this.bendRange[channel] & ~0x3f80);
         }
         if (38 == controller && this.channelRange[channel] == 16384) {
            this.bendRange[channel] = value + (this.bendRange[channel] & ~0x7f);
         }
         if (16 == controller) {
            this.channelAttenuation[channel] = (this.channelAttenuation[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 48) {
            this.channelAttenuation[channel] = value + (this.channelAttenuation[channel] & ~0x7f);
         }
         if (81 == controller) {
            if (value >= 64) {
               this.channelFlags[channel] |= GENERAL_PURPOSE_FLAG;
            } else {
               this.clearChannelFlag(channel, (byte) 1);
               this.channelFlags[channel] &= ~GENERAL_PURPOSE_FLAG;
            }
         }
         if (17 == controller) {
            this.setPitchCents(channel, (value << 7) + (this.pitchCents[channel] & ~0x3f80), (byte) 21);
         }
         if (controller == 49) {
            this.setPitchCents(channel, (this.pitchCents[channel] & ~0x7f) + value, (byte) 45);
         }
         return;
      }
      if (type == 192) {
         int channel = event & 0xf;
         this.setBankValue(channel, this.channelModWheel[channel] + (event >> 8 & 0x7f), 1781018583);
         return;
      }
      if (208 == type) {
         this.noteAftertouchB(event & 0xf, event >> 8 & 0x7f, -2007480381);
         return;
      }
      if (224 == type) {
         this.setBendValue(event & 0xf, (event >> 8 & 0x7f) + (event >> 9 & 0x3f80), (byte) -29);
         return;
      }
      if ((event & 0xff) == 255) {
         this.resetSequence(true, 221769099);
         return;
      }
   }

   /**
    * Fast-forward: handles stops until the next one lies past targetTime, dispatching every status
    * event except note-ons and leaving the reader, trackIndex, currentTick and nextTick as
    * processTracks would. Unlike processTracks it ignores pendingSequence and moves sampleOffset
    * to each handled time, so rendering resumes from the last replayed point.
    */
   void advanceToTick(long targetTime) {
      try {
         while (this.nextTick * -8491982802708511767L <= targetTime) {
            int track = this.trackIndex * -126050793;
            int tick = this.currentTick * 1001865507;
            long time = -8491982802708511767L * this.nextTick;
            while (this.currentTick * 1001865507 == tick) {
               while (this.reader.ticks[track] == tick) {
                  this.reader.advance(track);
                  int event = this.reader.readEvent(track);
                  if (1 != event) {
                     // Note-ons (type 0x90) are dropped so no voices start during the skip; every
                     // other status event is dispatched.
                     if (0 != (event & 0x80) && (event & 0xf0) != 144) {
                        this.dispatchEvent(event, -2076394189);
                     }
                     this.reader.skip(track);
                     this.reader.resetTrack(track);
                     continue;
                  }
                  this.reader.markTrackEnded();
                  this.reader.resetTrack(track);
                  if (this.reader.allTracksEnded()) {
                     if (!this.loop || 0 == tick) {
                        this.resetSequence(true, -284179707);
                        this.reader.clear();
                        return;
                     }
                     this.reader.rewindTo(time);
                  }
                  break;
               }
               // sampleOffset follows the replayed time so the render loops do not have to catch
               // up on skipped samples.
               this.sampleOffset = time * 6485743697110362449L;
               track = this.reader.findNext();
               tick = this.reader.ticks[track];
               time = this.reader.readTime(tick);
            }
            this.trackIndex = 426015143 * track;
            this.currentTick = tick * -1409747317;
            this.nextTick = -5502715133747149735L * time;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.bf(").append(')').toString());
      }
   }

   /**
    * Same as setPitchCents without the wrapping.
    */
   void setPitchCentsB(int channel, int value) {
      this.pitchCents[channel] = value;
      this.pitchRatio[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
   }

   /**
    * Same computation as computeFrequency; computePitchB repeats it.
    */
   int computePitch(AudioChannel voice) {
      int pitch = (1619140985 * voice.portamentoOffset * (voice.portamentoProgress * -955074153) >> 12) + 103728433 * voice.pitch
            + (this.bendRange[voice.offsetX * 1611128901] * (this.pitchBend[1611128901 * voice.offsetX] - 8192) >> 12);
      ByteStore envelope = voice.panelB;
      if (envelope.markedPosition * 665612147 > 0 && (1460278771 * envelope.bitOffset > 0 || this.vibratoDepth[voice.offsetX * 1611128901] > 0)) {
         int depth = envelope.bitOffset * 1460278771 << 2;
         int delay = envelope.revision * 1323588975 << 1;
         if (-737684533 * voice.vibratoTime < delay) {
            depth = depth * (voice.vibratoTime * -737684533) / delay;
         }
         int totalDepth = depth + (this.vibratoDepth[voice.offsetX * 1611128901] >> 7);
         pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * -2018319763 & 0x1ff)) * totalDepth);
      }
      int frequency = (int) (voice.sceneRef.sampleRate * -665487616 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleRateConfig.sampleRate + 0.5);
      return frequency < 1 ? 1 : frequency;
   }

   int computePitchB(AudioChannel voice) {
      int pitch = (1619140985 * voice.portamentoOffset * (voice.portamentoProgress * -955074153) >> 12) + 103728433 * voice.pitch
            + (this.bendRange[voice.offsetX * 1611128901] * (this.pitchBend[1611128901 * voice.offsetX] - 8192) >> 12);
      ByteStore envelope = voice.panelB;
      if (envelope.markedPosition * 665612147 > 0 && (1460278771 * envelope.bitOffset > 0 || this.vibratoDepth[voice.offsetX * 1611128901] > 0)) {
         int depth = envelope.bitOffset * 1460278771 << 2;
         int delay = envelope.revision * 1323588975 << 1;
         if (-737684533 * voice.vibratoTime < delay) {
            depth = depth * (voice.vibratoTime * -737684533) / delay;
         }
         int totalDepth = depth + (this.vibratoDepth[voice.offsetX * 1611128901] >> 7);
         pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * -2018319763 & 0x1ff)) * totalDepth);
      }
      int frequency = (int) (voice.sceneRef.sampleRate * -665487616 * Math.pow(2.0, 0.0003255208333333333 * pitch) / SampleRateConfig.sampleRate + 0.5);
      return frequency < 1 ? 1 : frequency;
   }

   void dispatchShortEventB(int event) {
      int type = event & 0xf0;
      if (type == 128) {
         this.releaseNote(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, 165196789);
         return;
      }
      if (type == 144) {
         int channel = event & 0xf;
         int note = event >> 8 & 0x7f;
         int velocity = event >> 16 & 0x7f;
         if (velocity > 0) {
            this.noteOn(channel, note, velocity, -1934936968);
         } else {
            this.releaseNote(channel, note, 64, 1932930113);
         }
         return;
      }
      if (type == 160) {
         this.noteAftertouch(event & 0xf, event >> 8 & 0x7f, event >> 16 & 0x7f, -705657309);
         return;
      }
      if (type == 176) {
         int channel = event & 0xf;
         int controller = event >> 8 & 0x7f;
         int value = event >> 16 & 0x7f;
         if (controller == 0) {
            this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x1fc000) + (value << 14);
         }
         if (controller == 32) {
            this.channelModWheel[channel] = (this.channelModWheel[channel] & ~0x3f80) + (value << 7);
         }
         if (1 == controller) {
            this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 33) {
            this.vibratoDepth[channel] = (this.vibratoDepth[channel] & ~0x7f) + value;
         }
         if (controller == 5) {
            this.tuning[channel] = (this.tuning[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 37) {
            this.tuning[channel] = value + (this.tuning[channel] & ~0x7f);
         }
         if (7 == controller) {
            this.volume[channel] = (this.volume[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 39) {
            this.volume[channel] = value + (this.volume[channel] & ~0x7f);
         }
         if (10 == controller) {
            this.channelPan[channel] = (this.channelPan[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 42) {
            this.channelPan[channel] = (this.channelPan[channel] & ~0x7f) + value;
         }
         if (11 == controller) {
            this.expression[channel] = (this.expression[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 43) {
            this.expression[channel] = (this.expression[channel] & ~0x7f) + value;
         }
         if (controller == 64) {
            if (value >= 64) {
               this.channelFlags[channel] |= SUSTAIN_FLAG;
            } else {
               this.channelFlags[channel] &= ~SUSTAIN_FLAG;
            }
         }
         if (controller == 65) {
            if (value >= 64) {
               this.channelFlags[channel] |= PORTAMENTO_FLAG;
            } else {
               this.releaseChannelNotesB(channel, 144178983);
               this.channelFlags[channel] &= ~PORTAMENTO_FLAG;
            }
         }
         if (controller == 99) {
            this.channelRange[channel] = (value << 7) + (this.channelRange[channel] & 0x7f);
         }
         if (98 == controller) {
            this.channelRange[channel] = value + (this.channelRange[channel] & 0x3f80);
         }
         if (controller == 101) {
            this.channelRange[channel] = (this.channelRange[channel] & 0x7f) + 16384 + (value << 7);
         }
         if (100 == controller) {
            this.channelRange[channel] = value + (16384 + (this.channelRange[channel] & 0x3f80));
         }
         if (controller == 120) {
            this.stopChannelNotes(channel, 16711935);
         }
         if (121 == controller) {
            this.resetChannel(channel, (short) 9989);
         }
         if (controller == 123) {
            this.releaseChannelNotes(channel, (byte) 3);
         }
         if (controller == 6 && 16384 == this.channelRange[channel]) {
            this.bendRange[channel] = (value << 7) + (this.bendRange[channel] & ~0x3f80);
         }
         if (38 == controller && this.channelRange[channel] == 16384) {
            this.bendRange[channel] = value + (this.bendRange[channel] & ~0x7f);
         }
         if (16 == controller) {
            this.channelAttenuation[channel] = (this.channelAttenuation[channel] & ~0x3f80) + (value << 7);
         }
         if (controller == 48) {
            this.channelAttenuation[channel] = value + (this.channelAttenuation[channel] & ~0x7f);
         }
         if (81 == controller) {
            if (value >= 64) {
               this.channelFlags[channel] |= GENERAL_PURPOSE_FLAG;
            } else {
               this.clearChannelFlag(channel, (byte) 1);
               this.channelFlags[channel] &= ~GENERAL_PURPOSE_FLAG;
            }
         }
         if (17 == controller) {
            this.setPitchCents(channel, (value << 7) + (this.pitchCents[channel] & ~0x3f80), (byte) 16);
         }
         if (controller == 49) {
            this.setPitchCents(channel, (this.pitchCents[channel] & ~0x7f) + value, (byte) 65);
         }
         return;
      }
      if (type == 192) {
         int channel = event & 0xf;
         this.setBankValue(channel, this.channelModWheel[channel] + (event >> 8 & 0x7f), 1478360349);
         return;
      }
      if (208 == type) {
         this.noteAftertouchB(event & 0xf, event >> 8 & 0x7f, -2077245899);
         return;
      }
      if (224 == type) {
         this.setBendValue(event & 0xf, (event >> 8 & 0x7f) + (event >> 9 & 0x3f80), (byte) -41);
         return;
      }
      if ((event & 0xff) == 255) {
         this.resetSequence(true, -1943469365);
         return;
      }
   }

   /**
    * Same computation as computeAmplitude.
    */
   int computeAmplitudeC(AudioChannel voice) {
      if (0 == this.channelGain[1611128901 * voice.offsetX]) {
         return 0;
      }
      ByteStore envelope = voice.panelB;
      int level = this.expression[1611128901 * voice.offsetX] * this.volume[1611128901 * voice.offsetX] + 4096 >> 13;
      int scaled = 16384 + voice.volume * 1009206981 * (16384 + level * level >> 15) >> 15;
      int amplitude = 2074827045 * this.tempo * scaled + 128 >> 8;
      int result = 128 + (-1827290055 * this.balance * amplitude >> 8) * this.channelGain[voice.offsetX * 1611128901] >> 8;
      if (-1056533581 * envelope.readOffset > 0) {
         result = (int) (result * Math.pow(0.5, -1056533581 * envelope.readOffset * (1.953125e-05 * (voice.decayPosition * -77308059))) + 0.5);
      }
      if (null != envelope.uncompressedData) {
         int position = 696649737 * voice.attackPosition;
         int factor = envelope.uncompressedData[-1007225673 * voice.attackIndex + 1];
         if (-1007225673 * voice.attackIndex < envelope.uncompressedData.length - 2) {
            int start = (envelope.uncompressedData[voice.attackIndex * -1007225673] & 0xff) << 8;
            int end = (envelope.uncompressedData[-1007225673 * voice.attackIndex + 2] & 0xff) << 8;
            factor += (envelope.uncompressedData[3 + -1007225673 * voice.attackIndex] - factor) * (position - start) / (end - start);
         }
         result = factor * result + 32 >> 6;
      }
      if (623307421 * voice.releasePosition > 0 && null != envelope.compressedData) {
         int position = voice.releasePosition * 623307421;
         int factor = envelope.compressedData[1 + voice.releaseIndex * 562823537];
         if (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2) {
            int start = (envelope.compressedData[562823537 * voice.releaseIndex] & 0xff) << 8;
            int end = (envelope.compressedData[2 + voice.releaseIndex * 562823537] & 0xff) << 8;
            factor += (envelope.compressedData[3 + voice.releaseIndex * 562823537] - factor) * (position - start) / (end - start);
         }
         result = 32 + result * factor >> 6;
      }
      return result;
   }

   /**
    * Same as computePanValue.
    */
   int computePanValueB(AudioChannel voice) {
      int pan = this.channelPan[1611128901 * voice.offsetX];
      if (pan < 8192) {
         return 32 + voice.pan * -1716670835 * pan >> 6;
      }
      return 16384 - ((16384 - pan) * (128 - -1716670835 * voice.pan) + 32 >> 6);
   }

   /**
    * Same fast-forward as advanceToTick; advanceToTickC repeats it.
    */
   void advanceToTickB(long targetTime) {
      while (this.nextTick * -8491982802708511767L <= targetTime) {
         int track = this.trackIndex * -126050793;
         int tick = this.currentTick * 1001865507;
         long time = -8491982802708511767L * this.nextTick;
         while (this.currentTick * 1001865507 == tick) {
            while (this.reader.ticks[track] == tick) {
               this.reader.advance(track);
               int event = this.reader.readEvent(track);
               if (1 != event) {
                  if (0 != (event & 0x80) && (event & 0xf0) != 144) {
                     this.dispatchEvent(event, 859320840);
                  }
                  this.reader.skip(track);
                  this.reader.resetTrack(track);
                  continue;
               }
               this.reader.markTrackEnded();
               this.reader.resetTrack(track);
               if (this.reader.allTracksEnded()) {
                  if (!this.loop || 0 == tick) {
                     this.resetSequence(true, -121315713);
                     this.reader.clear();
                     return;
                  }
                  this.reader.rewindTo(time);
               }
               break;
            }
            this.sampleOffset = time * 6485743697110362449L;
            track = this.reader.findNext();
            tick = this.reader.ticks[track];
            time = this.reader.readTime(tick);
         }
         this.trackIndex = 426015143 * track;
         this.currentTick = tick * -1409747317;
         this.nextTick = -5502715133747149735L * time;
      }
   }

   void advanceToTickC(long targetTime) {
      while (this.nextTick * -8491982802708511767L <= targetTime) {
         int track = this.trackIndex * -126050793;
         int tick = this.currentTick * 1001865507;
         long time = -8491982802708511767L * this.nextTick;
         while (this.currentTick * 1001865507 == tick) {
            while (this.reader.ticks[track] == tick) {
               this.reader.advance(track);
               int event = this.reader.readEvent(track);
               if (1 != event) {
                  if (0 != (event & 0x80) && (event & 0xf0) != 144) {
                     this.dispatchEvent(event, 311856928);
                  }
                  this.reader.skip(track);
                  this.reader.resetTrack(track);
                  continue;
               }
               this.reader.markTrackEnded();
               this.reader.resetTrack(track);
               if (this.reader.allTracksEnded()) {
                  if (!this.loop || 0 == tick) {
                     this.resetSequence(true, 33457761);
                     this.reader.clear();
                     return;
                  }
                  this.reader.rewindTo(time);
               }
               break;
            }
            this.sampleOffset = time * 6485743697110362449L;
            track = this.reader.findNext();
            tick = this.reader.ticks[track];
            time = this.reader.readTime(tick);
         }
         this.trackIndex = 426015143 * track;
         this.currentTick = tick * -1409747317;
         this.nextTick = -5502715133747149735L * time;
      }
   }

   /**
    * Same steps as processTracks.
    */
   void processTracksC() {
      int track = this.trackIndex * -126050793;
      int tick = 1001865507 * this.currentTick;
      long time = this.nextTick * -8491982802708511767L;
      if (this.pendingSequence != null && 1100404027 * this.pendingIndex == tick) {
         this.beginSequence(this.pendingSequence, this.loop, this.pendingLoop, -895188103);
         this.processTracks((byte) 0);
         return;
      }
      while (tick == this.currentTick * 1001865507) {
         while (tick == this.reader.ticks[track]) {
            this.reader.advance(track);
            int event = this.reader.readEvent(track);
            if (1 != event) {
               if ((event & 0x80) != 0) {
                  this.dispatchEvent(event, -272779499);
               }
               this.reader.skip(track);
               this.reader.resetTrack(track);
               continue;
            }
            this.reader.markTrackEnded();
            this.reader.resetTrack(track);
            if (this.reader.allTracksEnded()) {
               if (this.pendingSequence != null) {
                  this.startSequence(this.pendingSequence, this.loop, (byte) -115);
                  this.processTracks((byte) 0);
                  return;
               }
               if (!this.loop || tick == 0) {
                  this.resetSequence(true, -143898825);
                  this.reader.clear();
                  return;
               }
               this.reader.rewindTo(time);
            }
            break;
         }
         track = this.reader.findNext();
         tick = this.reader.ticks[track];
         time = this.reader.readTime(tick);
      }
      this.trackIndex = track * 426015143;
      this.currentTick = tick * -1409747317;
      this.nextTick = -5502715133747149735L * time;
      if (null != this.pendingSequence && 1100404027 * this.pendingIndex < tick) {
         this.trackIndex = -426015143;
         this.currentTick = -2014021367 * this.pendingIndex;
         this.nextTick = this.reader.readTime(1001865507 * this.currentTick) * -5502715133747149735L;
      }
   }

   /**
    * Same steps as resetSequence.
    */
   void resetAllB(boolean stopNotes) {
      if (stopNotes) {
         this.stopChannelNotes(-1, 16711935);
      } else {
         this.releaseChannelNotes(-1, (byte) 3);
      }
      this.resetChannel(-1, (short) 3656);
      for (int index = 0; index < 16; index++) {
         this.channelBank[index] = this.controllers[index];
      }
      for (int index = 0; index < 16; index++) {
         this.channelModWheel[index] = this.controllers[index] & ~0x7f;
      }
   }

   /**
    * Same test as finishVoice.
    */
   boolean finishVoiceD(AudioChannel voice) {
      if (voice.stream == null) {
         if (voice.releasePosition * 623307421 >= 0) {
            voice.unlinkChecked(-885011308);
            if (voice.exclusiveClass * -1774782645 > 0 && this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass] == voice) {
               this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Forwards to writeController, with failures reported through ExceptionWrapper.
    */
   public synchronized void setControllerD(int channel, int value, int guard) {
      try {
         this.writeController(channel, value, (short) 11620);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("aif.ag(").append(')').toString());
      }
   }

   /**
    * Same encoded store as setLevel.
    */
   synchronized void setTempoD(int value) {
      this.tempo = 509287085 * value;
   }

   /**
    * Same as fillRemainder.
    */
   boolean renderVoiceB(AudioChannel voice, int[] buffer, int offset, int length) {
      voice.remaining = -432371719 * (SampleRateConfig.sampleRate / 100);
      if (623307421 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isReady(1211179978))) {
         voice.clearReferences(1906632871);
         voice.unlinkChecked(-885011308);
         if (-1774782645 * voice.exclusiveClass > 0 && voice == this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645]) {
            this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
         }
         return true;
      }
      int progress = voice.portamentoProgress * -955074153;
      if (progress > 0) {
         int remaining = progress - (int) (16.0 * Math.pow(2.0, this.tuning[1611128901 * voice.offsetX] * 0.0004921259842519685) + 0.5);
         if (remaining < 0) {
            remaining = 0;
         }
         voice.portamentoProgress = -1002744281 * remaining;
      }
      voice.stream.advance(this.computeFrequency(voice, 950762122), 337732180);
      ByteStore envelope = voice.panelB;
      boolean done = false;
      voice.vibratoTime += 903166435;
      voice.vibratoPhase += -332763809 * envelope.markedPosition;
      double rateScale = 5.086263020833333e-06
            * ((voice.note * -1179526925 - 60 << 8) + (voice.portamentoProgress * -955074153 * (voice.portamentoOffset * 1619140985) >> 12));
      if (envelope.readOffset * -1056533581 > 0) {
         if (envelope.capacity * -589731831 > 0) {
            voice.decayPosition += (int) (128.0 * Math.pow(2.0, -589731831 * envelope.capacity * rateScale) + 0.5) * 400865901;
         } else {
            voice.decayPosition -= 228772224;
         }
         if (-1056533581 * envelope.readOffset * (-77308059 * voice.decayPosition) >= 819200) {
            done = true;
         }
      }
      if (envelope.uncompressedData != null) {
         if (envelope.writeOffset * 165215849 > 0) {
            voice.attackPosition += (int) (128.0 * Math.pow(2.0, envelope.writeOffset * 165215849 * rateScale) + 0.5) * -1019738567;
         } else {
            voice.attackPosition -= 1677517696;
         }
         while (voice.attackIndex * -1007225673 < envelope.uncompressedData.length - 2
               && 696649737 * voice.attackPosition > (envelope.uncompressedData[2 + voice.attackIndex * -1007225673] & 0xff) << 8) {
            voice.attackIndex -= 1094430194;
         }
         if (voice.attackIndex * -1007225673 == envelope.uncompressedData.length - 2 && envelope.uncompressedData[1 + -1007225673 * voice.attackIndex] == 0) {
            done = true;
         }
      }
      // The release condition as one test: released, a release envelope present, the channel not
      // sustained, and either no exclusive class or not the class's recorded voice.
      if (623307421 * voice.releasePosition >= 0 && null != envelope.compressedData && (this.channelFlags[voice.offsetX * 1611128901] & SUSTAIN_FLAG) == 0
            && (-1774782645 * voice.exclusiveClass < 0 || voice != this.lastChannels[1611128901 * voice.offsetX][-1774782645 * voice.exclusiveClass])) {
         if (envelope.checksum * -117899179 > 0) {
            voice.releasePosition += (int) (128.0 * Math.pow(2.0, rateScale * (envelope.checksum * -117899179)) + 0.5) * 154594229;
         } else {
            voice.releasePosition -= 1686775168;
         }
         while (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2 && 623307421 * voice.releasePosition > (envelope.compressedData[2 + 562823537 * voice.releaseIndex] & 0xff) << 8) {
            voice.releaseIndex += 559759138;
         }
         if (voice.releaseIndex * 562823537 == envelope.compressedData.length - 2) {
            done = true;
         }
      }
      if (done) {
         voice.stream.setPan(-891581879 * voice.remaining, 1838901107);
         if (null != buffer) {
            voice.stream.fillSamples(buffer, offset, length);
         } else {
            voice.stream.skipSamples(length);
         }
         if (voice.stream.isRamping(-1981861786)) {
            this.mixer.outputBuffer.recycle(voice.stream);
         }
         voice.clearReferences(45127987);
         if (voice.releasePosition * 623307421 >= 0) {
            voice.unlinkChecked(-885011308);
            if (-1774782645 * voice.exclusiveClass > 0 && voice == this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass]) {
               this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645] = null;
            }
         }
         return true;
      }
      voice.stream.setVolumes(voice.remaining * -891581879, this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 1114536080), 434272979);
      return false;
   }

   /**
    * Same as fillRemainder.
    */
   boolean renderVoiceC(AudioChannel voice, int[] buffer, int offset, int length) {
      voice.remaining = -432371719 * (SampleRateConfig.sampleRate / 100);
      if (623307421 * voice.releasePosition >= 0 && (null == voice.stream || voice.stream.isReady(1211179978))) {
         voice.clearReferences(801556889);
         voice.unlinkChecked(-885011308);
         if (-1774782645 * voice.exclusiveClass > 0 && voice == this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645]) {
            this.lastChannels[1611128901 * voice.offsetX][voice.exclusiveClass * -1774782645] = null;
         }
         return true;
      }
      int progress = voice.portamentoProgress * -955074153;
      if (progress > 0) {
         int remaining = progress - (int) (16.0 * Math.pow(2.0, this.tuning[1611128901 * voice.offsetX] * 0.0004921259842519685) + 0.5);
         if (remaining < 0) {
            remaining = 0;
         }
         voice.portamentoProgress = -1002744281 * remaining;
      }
      voice.stream.advance(this.computeFrequency(voice, -541433448), 1630913286);
      ByteStore envelope = voice.panelB;
      boolean done = false;
      voice.vibratoTime += 903166435;
      voice.vibratoPhase += -332763809 * envelope.markedPosition;
      double rateScale = 5.086263020833333e-06
            * ((voice.note * -1179526925 - 60 << 8) + (voice.portamentoProgress * -955074153 * (voice.portamentoOffset * 1619140985) >> 12));
      if (envelope.readOffset * -1056533581 > 0) {
         if (envelope.capacity * -589731831 > 0) {
            voice.decayPosition += (int) (128.0 * Math.pow(2.0, -589731831 * envelope.capacity * rateScale) + 0.5) * 400865901;
         } else {
            voice.decayPosition -= 228772224;
         }
         if (-1056533581 * envelope.readOffset * (-77308059 * voice.decayPosition) >= 819200) {
            done = true;
         }
      }
      if (envelope.uncompressedData != null) {
         if (envelope.writeOffset * 165215849 > 0) {
            voice.attackPosition += (int) (128.0 * Math.pow(2.0, envelope.writeOffset * 165215849 * rateScale) + 0.5) * -1019738567;
         } else {
            voice.attackPosition -= 1677517696;
         }
         while (voice.attackIndex * -1007225673 < envelope.uncompressedData.length - 2
               && 696649737 * voice.attackPosition > (envelope.uncompressedData[2 + voice.attackIndex * -1007225673] & 0xff) << 8) {
            voice.attackIndex -= 1094430194;
         }
         if (voice.attackIndex * -1007225673 == envelope.uncompressedData.length - 2 && envelope.uncompressedData[1 + -1007225673 * voice.attackIndex] == 0) {
            done = true;
         }
      }
      if (623307421 * voice.releasePosition >= 0 && null != envelope.compressedData && (this.channelFlags[voice.offsetX * 1611128901] & SUSTAIN_FLAG) == 0
            && (-1774782645 * voice.exclusiveClass < 0 || voice != this.lastChannels[1611128901 * voice.offsetX][-1774782645 * voice.exclusiveClass])) {
         if (envelope.checksum * -117899179 > 0) {
            voice.releasePosition += (int) (128.0 * Math.pow(2.0, rateScale * (envelope.checksum * -117899179)) + 0.5) * 154594229;
         } else {
            voice.releasePosition -= 1686775168;
         }
         while (voice.releaseIndex * 562823537 < envelope.compressedData.length - 2 && 623307421 * voice.releasePosition > (envelope.compressedData[2 + 562823537 * voice.releaseIndex] & 0xff) << 8) {
            voice.releaseIndex += 559759138;
         }
         if (voice.releaseIndex * 562823537 == envelope.compressedData.length - 2) {
            done = true;
         }
      }
      if (done) {
         voice.stream.setPan(-891581879 * voice.remaining, 832742404);
         if (null != buffer) {
            voice.stream.fillSamples(buffer, offset, length);
         } else {
            voice.stream.skipSamples(length);
         }
         if (voice.stream.isRamping(-1981861786)) {
            this.mixer.outputBuffer.recycle(voice.stream);
         }
         voice.clearReferences(-1807851115);
         if (voice.releasePosition * 623307421 >= 0) {
            voice.unlinkChecked(-885011308);
            if (-1774782645 * voice.exclusiveClass > 0 && voice == this.lastChannels[voice.offsetX * 1611128901][-1774782645 * voice.exclusiveClass]) {
               this.lastChannels[voice.offsetX * 1611128901][voice.exclusiveClass * -1774782645] = null;
            }
         }
         return true;
      }
      voice.stream.setVolumes(voice.remaining * -891581879, this.computeAmplitude(voice, 324297573), this.computePanValue(voice, 1539737664), 405364735);
      return false;
   }

   // The names below are the ones the callers use for the methods they hand on to.

   synchronized void stop(byte guard) {
      // stop, halt and release all forward to stopAll.
      this.stopAll(guard);
   }

   synchronized void halt(byte guard) {
      this.stopAll(guard);
   }

   synchronized void release(byte guard) {
      this.stopAll(guard);
   }

   /**
    * initialize forwards to prepare.
    */
   synchronized void initialize(byte guard) {
      this.prepare(guard);
   }

   /**
    * play forwards to startSequence.
    */
   synchronized void play(MidiSequence sequence, boolean loop, byte guard) {
      this.startSequence(sequence, loop, guard);
   }

   /**
    * getVolume and setVolume read and write the tempo field through getLevel and setLevel.
    */
   int getVolume(byte guard) {
      return this.getLevel(guard);
   }

   synchronized void setVolume(int value, int guard) {
      this.setLevel(value, guard);
   }

   /**
    * setMasterLevel forwards to setBalance.
    */
   synchronized void setMasterLevel(int value, int guard) {
      this.setBalance(value, guard);
   }

   /**
    * setChannelLevel, configure, applyBlur and setValue all forward to setGain.
    */
   synchronized void setChannelLevel(int channel, int gain, int guard) {
      this.setGain(channel, gain, guard);
   }

   synchronized void configure(int channel, int gain, int guard) {
      this.setGain(channel, gain, guard);
   }

   synchronized void applyBlur(int channel, int gain, int guard) {
      this.setGain(channel, gain, guard);
   }

   synchronized void setValue(int channel, int gain, int guard) {
      this.setGain(channel, gain, guard);
   }

   /**
    * load, tryLoad and feedSequence all forward to loadPatchesF.
    */
   synchronized boolean load(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value, int guard) {
      return this.loadPatchesF(sequence, archive, loader, value, guard);
   }

   synchronized boolean tryLoad(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value, int guard) {
      return this.loadPatchesF(sequence, archive, loader, value, guard);
   }

   synchronized boolean feedSequence(MidiSequence sequence, Archive archive, ModelLoader4 loader, int value, int guard) {
      return this.loadPatchesF(sequence, archive, loader, value, guard);
   }
}
