/*
 * Splits a byte source into Ogg pages, hands each page to a per-stream packet writer, and paces
 * decoding so video and subtitles follow the audio clock or the video frame clock. Subclasses
 * supply bytes through readSource. Each page is routed by its serial number through streams: the
 * first Theora stream becomes the video track, the first Vorbis stream the audio track, Kate
 * streams become subtitles and any other stream gets an OggFrameRenderer. The decode loops share
 * one page, one packet and the pageStarted flag, so a call that stops early on a full audio queue
 * resumes that page on the next call. At end of input the remaining packets are drained and, when
 * video is present, the decoder closes itself once the video stream has no packet left. A few
 * static script and cache helpers at the end share no state with the decoder.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggMediaDecoder {
   /**
    * First Vorbis stream met; its time, read through getPlaybackTime, is the clock that Theora and
    * Kate decoding follow whenever it is present.
    */
   VorbisDecoder vorbisStream;
   /**
    * True while the page last returned by nextStream has been taken but not fully handled; the
    * decode loops then look its stream up again by the page's serial instead of reading a new
    * page, so an early return resumes the same page.
    */
   boolean pageStarted;
   /**
    * Scratch input that readSource fills; only its first n bytes, n being the returned count, are
    * copied into syncState, so the buffer size caps one read.
    */
   final byte[] buffer;
   /**
    * One page object reused by every pageOut, so the serial and BOS flag must be read from it
    * before the next page is pulled.
    */
   final OggPage page;
   /**
    * Set once readSource returns -1; after that nextStream returns null without reading, and
    * callers switch to drainStreams.
    */
   boolean endOfStream;
   final OggSyncState syncState;
   /**
    * One OggPacketWriter per logical stream, keyed by serial number; it also holds the Theora,
    * Vorbis and Kate writers that the fields point to.
    */
   final EntryStore streams;
   /**
    * When true, decodeAll, decodeAvailable and decodeRemaining return at once without reading any
    * bytes.
    */
   boolean paused;
   /**
    * Set as the last step of close and release; once true, the page readers throw
    * IllegalStateException and the decode loops stop.
    */
   boolean closed;
   /**
    * First Theora stream met; the pacing predicates and fillTheoraPackets dereference it, so they
    * must only run while it is non-null.
    */
   TheoraVideoDecoder theoraStream;
   /**
    * One packet shared by every packetOut and packetPeek in the class, so each packet has to be
    * submitted before the next one is taken out.
    */
   final OggPacket packet;
   /**
    * Upper bound on Theora packets decoded in one pacing pass, so a single call cannot run far
    * ahead even when the pacing check keeps returning true.
    */
   static final int PACKETS_PER_STEP = 10;
   /**
    * Subtitle stream picked by setKateTrack to match kateTrackName, or null when no stream matches
    * yet.
    */
   KateSubtitleDecoder kateStream;
   /**
    * Requested subtitle language; it is kept even when nothing matches, so the setKateTrack call
    * made after each Kate flush can pick up a stream whose language becomes known later.
    */
   String kateTrackName;
   /**
    * Audio queue depth at which decoding stops and returns, so the audio backlog never grows far
    * beyond 50 entries.
    */
   static final int BUFFER_THRESHOLD = 50;
   public static client clientInstance;

   /**
    * Builds the shared Ogg objects and an empty stream table; bufferSize fixes how many bytes each
    * readSource call can deliver.
    */
   OggMediaDecoder(int bufferSize) {
       try {
        // The check runs before any jagtheora object is created, so a missing library fails here
        // with a RuntimeException instead of inside OggSyncState or OggPage.
        if (!TileGroup.getSharedInstance(-2049411303).isAvailable("jagtheora", (byte) -1)) {
           throw new RuntimeException("");
        }
  
        this.buffer = new byte[bufferSize];
        this.syncState = new OggSyncState();
        this.page = new OggPage();
        this.packet = new OggPacket();
        // Starts empty; a writer is added each time a begin-of-stream page is seen.
        this.streams = new EntryStore(8);
     } catch (RuntimeException ex) {
        // Runtime failures are rethrown through ExceptionWrapper.wrap with a label naming this
        // method.
        throw ExceptionWrapper.wrap(ex, "mh.<init>(" + ')');
     }
  }

   /**
    * The callers treat -1 as end of input, 0 as no bytes ready yet, and a positive count as that
    * many bytes written into data from index 0.
    */
   abstract int readSource(byte[] data, int guard) throws IOException;

   /**
    * Returns the writer for the next complete page after handing that page to its stream state,
    * creating and registering a writer on a begin-of-stream page; it returns null when input ends
    * or no bytes are ready. Every call in this class passes a guard below -820431127, so the guard
    * branches are skipped.
    */
   OggPacketWriter nextStream(int guard) throws IOException {
       try {
        if (this.closed) {
           if (guard >= -820431127) {
              throw new IllegalStateException();
           }

           throw new IllegalStateException();
        } else if (this.endOfStream) {
           return null;
        } else {
           // Any pageOut result of 0 or less leads to another read, so bytes keep flowing into
           // syncState until a full page can be cut out.
           while(this.syncState.pageOut(this.page) <= 0) {
              if (guard >= -820431127) {
                 while(true) {
                 }
              }

              int read = this.readSource(this.buffer, 668756048);
              // End of input is recorded so later calls return null at once and the decode loops
              // start draining.
              if (read == -1) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 this.endOfStream = true;
                 return null;
              }

              // No bytes yet: null is returned without setting endOfStream, and the partial page
              // already in syncState stays there for the next call.
              if (0 == read) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 return null;
              }

              // A failed copy into the sync state ends the read with a RuntimeException.
              if (!this.syncState.write(this.buffer, read)) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 throw new RuntimeException("");
              }
           }

           // The serial is read before any other page is pulled, since page is reused.
           int serial = this.page.getSerialNumber();
           OggStreamState state;
           OggPacketWriter decoder;
           // A begin-of-stream page starts a new logical stream; every other page must belong to a
           // stream already in streams.
           if (this.page.isBOS()) {
              if (guard >= -820431127) {
                 while(true) {
                 }
              }

              // a new logical stream begins: pick a decoder from its first packet
              state = new OggStreamState(serial);
              // The new stream state takes in its first page before the codec check, so the header
              // packet can be inspected.
              if (!state.pageIn(this.page)) {
                 throw new IllegalStateException();
              }

              // packetPeek leaves the packet queued, so the writer built below still receives this
              // header as its first packetOut; a first page that holds no complete packet is
              // rejected.
              if (state.packetPeek(this.packet) != 1) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 throw new IllegalStateException();
              }

              // Only the first Theora stream becomes theoraStream; a later Theora stream falls
              // through to the name check below.
              if (null == this.theoraStream) {
                 if (guard >= -820431127) {
                    while(true) {
                    }
                 }

                 if (this.packet.isTheora()) {
                    if (guard >= -820431127) {
                       throw new IllegalStateException();
                    }

                    this.theoraStream = new TheoraVideoDecoder(state);
                    decoder = this.theoraStream;
                    this.streams.insertNode(decoder, serial);
                    return decoder;
                 }
              }

              // Likewise only the first Vorbis stream becomes the audio track.
              if (this.vorbisStream == null) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 if (this.packet.isVorbis()) {
                    if (guard >= -820431127) {
                       throw new IllegalStateException();
                    }

                    this.vorbisStream = new VorbisDecoder(state);
                    decoder = this.vorbisStream;
                    this.streams.insertNode(decoder, serial);
                    return decoder;
                 }
              }

              // read the codec name that follows the header type byte
              byte[] data = this.packet.getData();
              // The name is read from byte 1 on and stops at the first byte that is not a letter
              // or digit; for a header {0x80,'k','a','t','e',0} byte 0 is skipped, k, a, t, e are
              // appended and the zero byte ends the loop, giving "kate".
              StringBuilder name = new StringBuilder();

              for(int index = 1; index < data.length; ++index) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 char c = (char)data[index];
                 if (!Character.isLetterOrDigit(c)) {
                    break;
                 }

                 name.append(c);
              }

              if (name.toString().equals("kate")) {
                 if (guard >= -820431127) {
                    throw new IllegalStateException();
                 }

                 decoder = new KateSubtitleDecoder(state);
              } else {
                 // Any other stream, including a second Theora or Vorbis stream, gets an
                 // OggFrameRenderer so its pages still have an owner.
                 decoder = new OggFrameRenderer(state);
              }

              this.streams.insertNode(decoder, serial);
              return decoder;
           } else {
              // Continuation page: the writer registered for this serial receives the page into
              // its own stream state.
              decoder = (OggPacketWriter)this.streams.findByKey(serial);
              if (!decoder.stream.pageIn(this.page)) {
                 throw new IllegalStateException();
              } else {
                 return decoder;
              }
           }
        }
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.e(" + ')');
     }
  }

   /**
    * Reads pages one at a time and dispatches each to its stream until input stalls, the audio
    * queue fills, a new video frame is produced, or the decoder closes. Only a guard of 1 gets
    * past the loop's first check; any other value returns without decoding.
    */
   public void decodeAll(byte guard) throws IOException {
       try {
        if (this.paused) {
           if (guard != 1) {
              return;
           }

           return;
        }

        while(!this.closed) {
           if (guard != 1) {
              return;
           }

           OggPacketWriter current;
           // A fresh page is read only when the previous one was finished; with no page available
           // the call returns, after draining if input has ended.
           if (!this.pageStarted) {
              current = this.nextStream(-1828448864);
              if (current == null) {
                 if (guard != 1) {
                    while(true) {
                    }
                 }

                 if (this.endOfStream) {
                    if (guard != 1) {
                       throw new IllegalStateException();
                    }

                    this.drainStreams(-1272192317);
                 }

                 return;
              }

              if (null == current) {
                 throw new IllegalStateException();
              }

              // Marks the page as taken so an early return below resumes it.
              this.pageStarted = true;
           } else {
              // Resuming: the page is still in page, so its writer is found again by serial.
              current = (OggPacketWriter)this.streams.findByKey(this.page.getSerialNumber());
           }

           int step;
           double videoTime;
           // Audio page: each Vorbis packet is submitted, then subtitles and video are brought up
           // to the new audio time.
           if (this.vorbisStream == current) {
              // Returning here leaves pageStarted true, so the same audio page is resumed once the
              // queue has fallen below 50.
              if (this.vorbisStream.queueSize(-1830721950) >= BUFFER_THRESHOLD) {
                 if (guard != 1) {
                    throw new IllegalStateException();
                 }

                 return;
              }

              while(this.vorbisStream.stream.packetOut(this.packet) == 1) {
                 if (guard != 1) {
                    return;
                 }

                 this.vorbisStream.submitPacketChecked(this.packet, -941257963);
                 // Subtitle packets are released right after each audio packet, so they keep pace
                 // with the audio clock.
                 this.flushKateStreams(979666738);
                 if (null != this.theoraStream) {
                    if (guard != 1) {
                       return;
                    }

                    // The video time before the pass is kept, so the check after it can tell
                    // whether a new frame was decoded.
                    videoTime = this.theoraStream.getTimeChecked(-1793685257);

                    // Up to 10 Theora packets are decoded while video lags audio;
                    // fillTheoraPackets may read more pages and may close the decoder at end of
                    // input.
                    for(step = 0; step < PACKETS_PER_STEP; ++step) {
                       if (guard != 1) {
                          while(true) {
                          }
                       }

                       if (!this.shouldContinueDecoding((byte)-77)) {
                          break;
                       }

                       if (guard != 1) {
                          return;
                       }

                       this.fillTheoraPackets(229301428);
                       if (this.closed) {
                          return;
                       }
                    }

                    // A later video time means a frame was produced, so the call returns to let it
                    // be shown before more audio is decoded.
                    if (videoTime < this.theoraStream.getTimeChecked(-1655907907)) {
                       if (guard != 1) {
                          return;
                       }

                       return;
                    }
                 }

                 // The queue is checked after every audio packet, so the backlog stops at the
                 // threshold even inside one page.
                 if (this.vorbisStream.queueSize(-1546545412) >= BUFFER_THRESHOLD) {
                    if (guard != 1) {
                       while(true) {
                       }
                    }

                    return;
                 }
              }
           } else if (current instanceof KateSubtitleDecoder) {
              if (guard != 1) {
                 while(true) {
                 }
              }

              this.flushKateStreams(979666738);
           } else if (this.theoraStream != current) {
              if (guard != 1) {
                 throw new IllegalStateException();
              }

              while(current.stream.packetOut(this.packet) == 1) {
                 if (993227199 * current.pending == 1 && current instanceof KateSubtitleDecoder) {
                    this.setKateTrack(this.kateTrackName, (byte)78);
                 }

                 current.submitPacketChecked(this.packet, -941257963);
              }
           } else if (this.vorbisStream == null) {
              if (guard != 1) {
                 while(true) {
                 }
              }

              if (!this.paused) {
                 if (guard != 1) {
                    throw new IllegalStateException();
                 }

                 for(step = 0; step < PACKETS_PER_STEP; ++step) {
                    if (guard != 1) {
                       return;
                    }

                    if (!this.shouldContinueDecoding((byte)-103)) {
                       break;
                    }

                    if (guard != 1) {
                       throw new IllegalStateException();
                    }

                    this.fillTheoraPackets(2056787810);
                    if (this.closed) {
                       if (guard != 1) {
                          return;
                       }

                       return;
                    }
                 }

                 return;
              }
           }

           // Theora pages seen while audio exists reach this line unconsumed; their packets wait
           // in the stream state until fillTheoraPackets pulls them.
           this.pageStarted = false;
        }

     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.r(" + ')');
     }
  }

   public VorbisDecoder getVorbisStream(int guard) {
       try {
        return this.vorbisStream;
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.z(" + ')');
     }
  }

   /**
    * Walks every Kate stream and submits its packets: header packets always, later ones only while
    * playback time is past the end time the stream reports. It then reselects the subtitle track.
    * Every caller passes 979666738, so the guard branches are skipped.
    */
   void flushKateStreams(int guard) {
       try {
        // nextNode is given no node, so the walk's position is kept inside streams itself.
        for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); null != writer; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
           if (guard != 979666738) {
              while(true) {
              }
           }

           if (writer instanceof KateSubtitleDecoder) {
              KateSubtitleDecoder kate = (KateSubtitleDecoder)writer;

              // once past the header packets, only decode events that playback has reached
              while(true) {
                 // While the product 993227199 * kate.pending is 8 or less packets pass freely;
                 // above 8, with endTimeAt 12.0 and playback at 11.5 the loop stops, at 12.5 one
                 // more packet is submitted.
                 if (993227199 * kate.pending > 8) {
                    if (!(this.getPlaybackTime(153192121) > kate.endTimeAt(-1582914062))) {
                       break;
                    }

                    if (guard != 979666738) {
                       return;
                    }
                 }

                 // The loop also ends when the stream has no complete packet queued.
                 if (kate.stream.packetOut(this.packet) != 1) {
                    break;
                 }

                 if (guard != 979666738) {
                    while(true) {
                    }
                 }

                 kate.submitPacketChecked(this.packet, -941257963);
              }
           } else if (guard != 979666738) {
              while(true) {
              }
           }
        }

        // Reselecting after packets were submitted lets a stream match kateTrackName once its
        // language is reported.
        this.setKateTrack(this.kateTrackName, (byte)-54);
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.v(" + ')');
     }
  }

   /**
    * Decides whether another Theora packet may be decoded now; theoraStream must be non-null.
    * Every caller passes a negative guard, so the guard branches are skipped.
    */
   boolean shouldContinueDecoding(byte guard) {
       try {
        if (null != this.vorbisStream) {
           if (guard >= 0) {
              while(true) {
              }
           } else {
              // With audio present, header packets are always allowed; after them video may only
              // advance while the audio time is ahead of the video time.
              if (this.theoraStream.isHeaderDone(-440547338)) {
                 if (guard >= 0) {
                    while(true) {
                    }
                 }

                 if (!(this.getPlaybackTime(1417480205) > this.theoraStream.getTimeChecked(-1033447588))) {
                    return false;
                 }
              }

              return true;
           }
        } else {
           // Without audio, a frame rate of 0 gives no clock, so decoding is always allowed.
           double frameRate = this.theoraStream.getFrameRateChecked(-527594495);
           if (frameRate != 0.0D) {
              if (guard >= 0) {
                 throw new IllegalStateException();
              }

              // The next frame is due one frame length after the last timestamp; with frameRate 25
              // that length is 1000 / 25 = 40, so a frame stamped 5000 lets decoding continue once
              // currentTimeAdjusted reaches 5040.
              if (!(ModeType2.currentTimeAdjusted((byte)97) >= this.theoraStream.getTimestampTicks((byte)73) + 1000.0D / frameRate)) {
                 return false;
              }

              if (guard >= 0) {
                 throw new IllegalStateException();
              }
           }

           return true;
        }
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.a(" + ')');
     }
  }

   /**
    * Run after end of input: submits what every non-Theora stream still holds, then decodes up to
    * 10 paced Theora packets and closes the decoder once the Theora stream is empty. Every caller
    * passes a guard below 797956435, so the guard branches are skipped.
    */
   void drainStreams(int guard) {
       try {
        int step;
        for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
           if (guard >= 797956435) {
              return;
           }

           if (this.theoraStream == writer) {
              if (guard >= 797956435) {
                 return;
              }
           } else {
              // Theora is skipped in this walk so that video is released only under the pacing
              // check below.
              while(writer.stream.packetOut() == 1) {
                 if (guard >= 797956435) {
                    while(true) {
                    }
                 }

                 writer.submitPacketChecked(this.packet, -941257963);
              }
           }
        }

        // Without a video track nothing here closes the decoder; isDrained still reports
        // completion through endOfStream.
        if (this.theoraStream == null) {
           if (guard >= 797956435) {
              return;
           }
        } else {
           for(step = 0; step < PACKETS_PER_STEP; ++step) {
              if (guard >= 797956435) {
                 return;
              }

              // When pacing stops the pass, the decoder stays open, and the next decode call
              // reaches this method again because nextStream keeps returning null after end of
              // input.
              if (!this.shouldContinueDecoding((byte)-119)) {
                 break;
              }

              if (guard >= 797956435) {
                 return;
              }

              // No Theora packet left after input ended means video is finished, so every native
              // object is released through close.
              if (this.theoraStream.stream.packetOut() != 1) {
                 if (guard >= 797956435) {
                    return;
                 }

                 this.close(-1755904116);
                 return;
              }

              this.theoraStream.submitPacketChecked(this.packet, -941257963);
           }

        }
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.s(" + ')');
     }
  }

   /**
    * Releases each stream state and then the shared packet, page and sync state; a second call
    * returns at once because closed is already set.
    */
   public void close(int guard) {
       try {
        if (this.closed) {
           return;
        }

        // Each writer is flagged through setFlag before e is called on its stream state.
        for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
           if (guard == -6771332) {
              return;
           }

           writer.setFlag((byte)-48);
           writer.stream.e();
        }

        this.packet.e();
        this.page.e();
        this.syncState.e();
        // Set only after all the calls above, so a failure part way leaves closed false.
        this.closed = true;
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "mh.n(" + ')');
     }
  }

   /**
    * Same end-of-input drain as drainStreams, without a guard: non-Theora streams are emptied,
    * then up to 10 paced Theora packets, closing once video is empty.
    */
   void flushPackets() {
      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         if (this.theoraStream != writer) {
            while(writer.stream.packetOut() == 1) {
               writer.submitPacketChecked(this.packet, -941257963);
            }
         }
      }

      if (this.theoraStream == null) {
         return;

      }
      else {
         // Both limits apply: at most 10 packets, and only while shouldContinueDecoding allows the
         // next frame.
         for(int step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-1); ++step) {
            if (this.theoraStream.stream.packetOut() != 1) {
               this.close(492088247);
               return;
            }

            this.theoraStream.submitPacketChecked(this.packet, -941257963);
         }
      }
   }

   abstract int readSourceBytes(byte[] data) throws IOException;

   /**
    * Takes one packet from the Theora stream, reading further pages until one is complete, and
    * submits it; theoraStream must be non-null. Every caller passes a guard above 48252257, so the
    * guard branches are skipped.
    */
   void fillTheoraPackets(int guard) throws IOException {
      try {
         while(this.theoraStream.stream.packetOut(this.packet) != 1) {
            // Pages of other streams read here are only queued in their stream states; their
            // packets are taken out by a later packetOut loop in a decode call or a drain.
            OggPacketWriter writer = this.nextStream(-929378912);
            if (writer == null) {
               if (guard <= 48252257) {
                  while(true) {
                  }
               }

               // With input ended, the remaining packets are drained, which may close the decoder;
               // with no bytes yet, the call returns and nothing is submitted.
               if (this.endOfStream) {
                  if (guard <= 48252257) {
                     throw new IllegalStateException();
                  }

                  this.drainStreams(375252865);
               }

               return;
            }

            // A page of the selected subtitle stream triggers a flush, so subtitles stay in step
            // while video reads ahead.
            if (writer == this.kateStream) {
               if (guard <= 48252257) {
                  while(true) {
                  }
               }

               this.flushKateStreams(979666738);
            }
         }

         // Reached only once packetOut has put a complete Theora packet into packet.
         this.theoraStream.submitPacketChecked(this.packet, -941257963);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.o(" + ')');
      }
   }

   /**
    * Reports whether playback has nothing left: input must have ended or the decoder be closed,
    * and the audio queue must be empty. For example, with endOfStream set and 3 queued audio
    * entries it returns false; once the queue reaches 0 it returns true.
    */
   public boolean isDrained(byte guard) {
      try {
         if (!this.closed) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }

            if (!this.endOfStream) {
               if (guard >= 2) {
                  while(true) {
                  }
               }

               return false;
            }
         }

         // Without an audio track, the end of input or a close alone is enough.
         if (null != this.vorbisStream && this.vorbisStream.queueSize(-1050197288) > 0) {
            if (guard >= 2) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.k(" + ')');
      }
   }

   /**
    * Stores the requested language and points kateStream at the first Kate stream whose language
    * matches, or null when none does. Every caller passes a nonzero guard, so the guard branches
    * are skipped.
    */
   public void setKateTrack(String trackName, byte guard) {
      try {
         this.kateTrackName = trackName;
         // A null name turns subtitles off.
         if (this.kateTrackName == null) {
            if (guard == 0) {
               return;
            }

            this.kateStream = null;
            return;
         }

         // A selected stream whose language no longer matches the request is dropped before
         // searching again.
         if (this.kateStream != null && !this.kateTrackName.equals(this.kateStream.languageAt(-107964686))) {
            if (guard == 0) {
               while(true) {
               }
            }

            this.kateStream = null;
         }

         if (null == this.kateStream) {
            if (guard == 0) {
               while(true) {
               }
            }

            // Streams are searched in table order, so with two streams of the same language the
            // first one found wins.
            for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); null != writer; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               if (writer instanceof KateSubtitleDecoder) {
                  if (guard == 0) {
                     throw new IllegalStateException();
                  }

                  KateSubtitleDecoder kate = (KateSubtitleDecoder)writer;
                  if (this.kateTrackName.equals(kate.languageAt(-107964686))) {
                     if (guard == 0) {
                        while(true) {
                        }
                     }

                     // The search stops at the first match; with no match kateStream stays null
                     // and a later call can retry.
                     this.kateStream = kate;
                     return;
                  }
               }
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.b(" + ')');
      }
   }

   /**
    * Returns the Vorbis time when audio exists, else the Theora time, else 0; audio takes priority
    * because it is the clock the pacing checks compare video against.
    */
   public double getPlaybackTime(int guard) {
      try {
         if (this.vorbisStream != null) {
            if (guard <= 16711935) {
               while(true) {
               }
            }

            return this.vorbisStream.timeAt(1195125782);
         } else if (this.theoraStream != null) {
            if (guard <= 16711935) {
               throw new IllegalStateException();
            } else {
               return this.theoraStream.getTimeChecked(308136000);
            }
         } else {
            return 0.0D;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.q(" + ')');
      }
   }

   public TheoraVideoDecoder getTheoraStream() {
      return this.theoraStream;
   }

   /**
    * Same page reading and writer selection as nextStream, without the guard branches; it throws
    * once closed and returns null at end of input or when no bytes are ready.
    */
   OggPacketWriter readNextStream() throws IOException {
      if (this.closed) {
         throw new IllegalStateException();
      }

      if (this.endOfStream) {
         return null;
      }

      while(this.syncState.pageOut(this.page) <= 0) {
         int read = this.readSource(this.buffer, -1232062317);
         if (read == -1) {
            this.endOfStream = true;
            return null;
         }

         if (0 == read) {
            return null;
         }

         if (!this.syncState.write(this.buffer, read)) {
            throw new RuntimeException("");
         }
      }

      int serial = this.page.getSerialNumber();
      OggPacketWriter decoder;
      if (this.page.isBOS()) {
         OggStreamState state = new OggStreamState(serial);
         if (!state.pageIn(this.page)) {
            throw new IllegalStateException();
         } else if (state.packetPeek(this.packet) != 1) {
            throw new IllegalStateException();
         } else {
            // Conditions are combined here, so a Theora or Vorbis stream beyond the first falls
            // through to the name check as in nextStream.
            if (null == this.theoraStream && this.packet.isTheora()) {
               this.theoraStream = new TheoraVideoDecoder(state);
               decoder = this.theoraStream;
            } else if (this.vorbisStream == null && this.packet.isVorbis()) {
               this.vorbisStream = new VorbisDecoder(state);
               decoder = this.vorbisStream;
            } else {
               byte[] data = this.packet.getData();
               StringBuilder name = new StringBuilder();

               for(int index = 1; index < data.length; ++index) {
                  char c = (char)data[index];
                  if (!Character.isLetterOrDigit(c)) {
                     break;
                  }

                  name.append(c);
               }

               if (name.toString().equals("kate")) {
                  decoder = new KateSubtitleDecoder(state);
               } else {
                  decoder = new OggFrameRenderer(state);
               }
            }

            this.streams.insertNode(decoder, serial);
            return decoder;
         }
      } else {
         decoder = (OggPacketWriter)this.streams.findByKey(serial);
         if (!decoder.stream.pageIn(this.page)) {
            throw new IllegalStateException();
         } else {
            return decoder;
         }
      }
   }

   /**
    * Another copy of the nextStream page reader, without the guard branches.
    */
   OggPacketWriter readStreamHeader() throws IOException {
      if (this.closed) {
         throw new IllegalStateException();
      }

      if (this.endOfStream) {
         return null;
      }

      while(this.syncState.pageOut(this.page) <= 0) {
         int read = this.readSource(this.buffer, -531940978);
         if (read == -1) {
            this.endOfStream = true;
            return null;
         }

         if (0 == read) {
            return null;
         }

         if (!this.syncState.write(this.buffer, read)) {
            throw new RuntimeException("");
         }
      }

      int serial = this.page.getSerialNumber();
      OggPacketWriter decoder;
      if (this.page.isBOS()) {
         OggStreamState state = new OggStreamState(serial);
         if (!state.pageIn(this.page)) {
            throw new IllegalStateException();
         } else if (state.packetPeek(this.packet) != 1) {
            throw new IllegalStateException();
         } else {
            if (null == this.theoraStream && this.packet.isTheora()) {
               this.theoraStream = new TheoraVideoDecoder(state);
               decoder = this.theoraStream;
            } else if (this.vorbisStream == null && this.packet.isVorbis()) {
               this.vorbisStream = new VorbisDecoder(state);
               decoder = this.vorbisStream;
            } else {
               byte[] data = this.packet.getData();
               StringBuilder name = new StringBuilder();

               for(int index = 1; index < data.length; ++index) {
                  char c = (char)data[index];
                  if (!Character.isLetterOrDigit(c)) {
                     break;
                  }

                  name.append(c);
               }

               if (name.toString().equals("kate")) {
                  decoder = new KateSubtitleDecoder(state);
               } else {
                  decoder = new OggFrameRenderer(state);
               }
            }

            this.streams.insertNode(decoder, serial);
            return decoder;
         }
      } else {
         decoder = (OggPacketWriter)this.streams.findByKey(serial);
         if (!decoder.stream.pageIn(this.page)) {
            throw new IllegalStateException();
         } else {
            return decoder;
         }
      }
   }

   /**
    * Same page dispatch as decodeAll, without the guard: stops on a stall, a full audio queue, a
    * new video frame, or close.
    */
   public void decodeAvailable() throws IOException {
      if (!this.paused) {
         while(true) {
            while(!this.closed) {
               OggPacketWriter current;
               if (!this.pageStarted) {
                  current = this.nextStream(-1692175509);
                  if (current == null) {
                     if (this.endOfStream) {
                        this.drainStreams(405352592);
                     }

                     return;
                  }

                  if (null == current) {
                     throw new IllegalStateException();
                  }

                  this.pageStarted = true;
               } else {
                  current = (OggPacketWriter)this.streams.findByKey(this.page.getSerialNumber());
               }

               int step;
               double videoTime;
               // Audio pages drive subtitles and video; a full queue returns with pageStarted
               // still true so the page is resumed later.
               if (this.vorbisStream == current) {
                  if (this.vorbisStream.queueSize(-387495975) >= BUFFER_THRESHOLD) {
                     return;
                  }

                  while(this.vorbisStream.stream.packetOut(this.packet) == 1) {
                     this.vorbisStream.submitPacketChecked(this.packet, -941257963);
                     this.flushKateStreams(979666738);
                     if (null != this.theoraStream) {
                        videoTime = this.theoraStream.getTimeChecked(2062390139);

                        for(step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-100); ++step) {
                           this.fillTheoraPackets(1105458514);
                           if (this.closed) {
                              return;
                           }
                        }

                        if (videoTime < this.theoraStream.getTimeChecked(-1987942700)) {
                           return;
                        }
                     }

                     if (this.vorbisStream.queueSize(-1372591692) >= BUFFER_THRESHOLD) {
                        return;
                     }
                  }
               } else if (current instanceof KateSubtitleDecoder) {
                  this.flushKateStreams(979666738);
               } else if (this.theoraStream != current) {
                  while(current.stream.packetOut(this.packet) == 1) {
                     if (993227199 * current.pending == 1 && current instanceof KateSubtitleDecoder) {
                        this.setKateTrack(this.kateTrackName, (byte)-21);
                     }

                     current.submitPacketChecked(this.packet, -941257963);
                  }
               } else if (this.vorbisStream == null && !this.paused) {
                  for(step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-9); ++step) {
                     this.fillTheoraPackets(1994694571);
                     if (this.closed) {
                        return;
                     }
                  }

                  return;
               }

               // Clearing the flag makes the next pass read a fresh page.
               this.pageStarted = false;
            }

            return;
         }
      }
   }

   /**
    * A further copy of the decodeAll dispatch loop without the guard, with the same exit
    * conditions.
    */
   public void decodeRemaining() throws IOException {
      if (!this.paused) {
         while(true) {
            while(!this.closed) {
               OggPacketWriter current;
               if (!this.pageStarted) {
                  current = this.nextStream(-1191301883);
                  if (current == null) {
                     if (this.endOfStream) {
                        this.drainStreams(97282398);
                     }

                     return;
                  }

                  if (null == current) {
                     throw new IllegalStateException();
                  }

                  this.pageStarted = true;
               } else {
                  current = (OggPacketWriter)this.streams.findByKey(this.page.getSerialNumber());
               }

               int step;
               double videoTime;
               if (this.vorbisStream == current) {
                  if (this.vorbisStream.queueSize(591007720) >= BUFFER_THRESHOLD) {
                     return;
                  }

                  while(this.vorbisStream.stream.packetOut(this.packet) == 1) {
                     this.vorbisStream.submitPacketChecked(this.packet, -941257963);
                     this.flushKateStreams(979666738);
                     if (null != this.theoraStream) {
                        videoTime = this.theoraStream.getTimeChecked(-1256288930);

                        for(step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-103); ++step) {
                           this.fillTheoraPackets(1614385517);
                           if (this.closed) {
                              return;
                           }
                        }

                        if (videoTime < this.theoraStream.getTimeChecked(-227453901)) {
                           return;
                        }
                     }

                     if (this.vorbisStream.queueSize(-366641676) >= BUFFER_THRESHOLD) {
                        return;
                     }
                  }
               } else if (current instanceof KateSubtitleDecoder) {
                  this.flushKateStreams(979666738);
               } else if (this.theoraStream != current) {
                  while(current.stream.packetOut(this.packet) == 1) {
                     if (993227199 * current.pending == 1 && current instanceof KateSubtitleDecoder) {
                        this.setKateTrack(this.kateTrackName, (byte)-45);
                     }

                     current.submitPacketChecked(this.packet, -941257963);
                  }
               } else if (this.vorbisStream == null && !this.paused) {
                  for(step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-83); ++step) {
                     this.fillTheoraPackets(493768864);
                     if (this.closed) {
                        return;
                     }
                  }

                  return;
               }

               this.pageStarted = false;
            }

            return;
         }
      }
   }

   public KateSubtitleDecoder getKateStream(int guard) {
      try {
         return this.kateStream;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.t(" + ')');
      }
   }

   /**
    * Same as fillTheoraPackets without the guard: reads pages until the Theora stream yields a
    * packet, draining at end of input and flushing subtitles when a selected subtitle page
    * arrives.
    */
   void fillTheoraBuffer() throws IOException {
      while(this.theoraStream.stream.packetOut(this.packet) != 1) {
         OggPacketWriter writer = this.nextStream(-2037663832);
         if (writer == null) {
            if (this.endOfStream) {
               this.drainStreams(-1579724267);
            }

            return;
         }

         if (writer == this.kateStream) {
            this.flushKateStreams(979666738);
         }
      }

      this.theoraStream.submitPacketChecked(this.packet, -941257963);
   }

   /**
    * Same Kate pacing as flushKateStreams, written as one loop condition: packets pass while the
    * product 993227199 * pending is at most 8, or while playback time is past endTimeAt.
    */
   void drainKateStreams() {
      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); null != writer; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         if (writer instanceof KateSubtitleDecoder) {
            KateSubtitleDecoder kate = (KateSubtitleDecoder)writer;

            while(993227199 * kate.pending <= 8 || this.getPlaybackTime(42835837) > kate.endTimeAt(-1397726626)) {
               if (kate.stream.packetOut(this.packet) != 1) {
                  break;
               }

               kate.submitPacketChecked(this.packet, -941257963);
            }
         }
      }

      // Reselects the subtitle track after the packets have been handled.
      this.setKateTrack(this.kateTrackName, (byte)-55);
   }

   /**
    * Identical to drainKateStreams, passing a different guard value to setKateTrack.
    */
   void drainKateStreamsLagging() {
      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); null != writer; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         if (writer instanceof KateSubtitleDecoder) {
            KateSubtitleDecoder kate = (KateSubtitleDecoder)writer;

            while(993227199 * kate.pending <= 8 || this.getPlaybackTime(1055404518) > kate.endTimeAt(-1902613964)) {
               if (kate.stream.packetOut(this.packet) != 1) {
                  break;
               }

               kate.submitPacketChecked(this.packet, -941257963);
            }
         }
      }

      this.setKateTrack(this.kateTrackName, (byte)41);
   }

   /**
    * Same predicate as shouldContinueDecoding without the guard; theoraStream must be non-null
    * even when audio is present.
    */
   boolean hasEnoughData() {
      if (null != this.vorbisStream) {
         if (!this.theoraStream.isHeaderDone(-440547338)) {
            return true;
         } else {
            return this.getPlaybackTime(2113070175) > this.theoraStream.getTimeChecked(1041900532);
         }
      } else {
         double frameRate = this.theoraStream.getFrameRateChecked(230817306);
         if (frameRate == 0.0D) {
            return true;
         } else {
            return ModeType2.currentTimeAdjusted((byte)120) >= this.theoraStream.getTimestampTicks((byte)100) + 1000.0D / frameRate;
         }
      }
   }

   /**
    * Another copy of the shouldContinueDecoding predicate: audio-paced after the Theora headers,
    * frame-clock-paced without audio.
    */
   boolean hasEnoughBuffered() {
      if (null != this.vorbisStream) {
         if (!this.theoraStream.isHeaderDone(-440547338)) {
            return true;
         } else {
            return this.getPlaybackTime(1790047820) > this.theoraStream.getTimeChecked(1922885288);
         }
      } else {
         double frameRate = this.theoraStream.getFrameRateChecked(-700857398);
         if (frameRate == 0.0D) {
            return true;
         } else {
            return ModeType2.currentTimeAdjusted((byte)51) >= this.theoraStream.getTimestampTicks((byte)25) + 1000.0D / frameRate;
         }
      }
   }

   /**
    * Copy of fillTheoraBuffer: one Theora packet is submitted only after a complete one has been
    * read from the pages.
    */
   void fillVideoBuffer() throws IOException {
      while(this.theoraStream.stream.packetOut(this.packet) != 1) {
         OggPacketWriter writer = this.nextStream(-2032870626);
         if (writer == null) {
            if (this.endOfStream) {
               this.drainStreams(-460906485);
            }

            return;
         }

         if (writer == this.kateStream) {
            this.flushKateStreams(979666738);
         }
      }

      this.theoraStream.submitPacketChecked(this.packet, -941257963);
   }

   /**
    * Copy of the pacing predicate; with frameRate 30 and no audio it allows the next frame 1000 /
    * 30 ≈ 33.3 after the last timestamp.
    */
   boolean needsDecoding() {
      if (null != this.vorbisStream) {
         if (!this.theoraStream.isHeaderDone(-440547338)) {
            return true;
         } else {
            return this.getPlaybackTime(1183344673) > this.theoraStream.getTimeChecked(1576629278);
         }
      } else {
         double frameRate = this.theoraStream.getFrameRateChecked(-1853821491);
         if (frameRate == 0.0D) {
            return true;
         } else {
            return ModeType2.currentTimeAdjusted((byte)50) >= this.theoraStream.getTimestampTicks((byte)52) + 1000.0D / frameRate;
         }
      }
   }

   /**
    * Copy of the pacing predicate; despite the audio check it also dereferences theoraStream, so a
    * video track must exist.
    */
   boolean hasAudioBuffered() {
      if (null != this.vorbisStream) {
         if (!this.theoraStream.isHeaderDone(-440547338)) {
            return true;
         } else {
            return this.getPlaybackTime(344556365) > this.theoraStream.getTimeChecked(1321768935);
         }
      } else {
         double frameRate = this.theoraStream.getFrameRateChecked(-1906431414);
         if (frameRate == 0.0D) {
            return true;
         } else {
            return ModeType2.currentTimeAdjusted((byte)39) >= this.theoraStream.getTimestampTicks((byte)25) + 1000.0D / frameRate;
         }
      }
   }

   public TheoraVideoDecoder getTheoraStreamAt(int guard) {
      try {
         return this.theoraStream;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.w(" + ')');
      }
   }

   /**
    * Same clock choice as getPlaybackTime: Vorbis time first, then Theora time, then 0.
    */
   public double getBufferedPosition() {
      if (this.vorbisStream != null) {
         return this.vorbisStream.timeAt(287296238);
      } else if (this.theoraStream != null) {
         return this.theoraStream.getTimeChecked(-1186394940);
      } else {
         return 0.0D;
      }
   }

   /**
    * Copy of the end-of-input drain in flushPackets, closing the decoder once the Theora stream is
    * empty.
    */
   void flushAllPackets() {
      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         if (this.theoraStream != writer) {
            while(writer.stream.packetOut() == 1) {
               writer.submitPacketChecked(this.packet, -941257963);
            }
         }
      }

      if (this.theoraStream == null) {
         return;
      } else {
         for(int step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-109); ++step) {
            if (this.theoraStream.stream.packetOut() != 1) {
               this.close(-1790848988);
               return;
            }

            this.theoraStream.submitPacketChecked(this.packet, -941257963);
         }
      }
   }

   /**
    * Same release sequence as close; a decoder already closed is left untouched.
    */
   public void release() {
      if (this.closed) {
         return;
      }

      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         writer.setFlag((byte)-5);
         writer.stream.e();
      }

      this.packet.e();
      this.page.e();
      this.syncState.e();
      this.closed = true;
   }

   public VorbisDecoder getVorbisTrack() {
      return this.vorbisStream;
   }

   public TheoraVideoDecoder getTheoraTrack() {
      return this.theoraStream;
   }

   public TheoraVideoDecoder getActiveTheoraStream() {
      return this.theoraStream;
   }

   public TheoraVideoDecoder getCurrentTheoraStream() {
      return this.theoraStream;
   }

   /**
    * Another copy of the end-of-input drain; the close happens only when a pacing pass finds the
    * Theora stream empty.
    */
   void flushStreamPackets() {
      for(OggPacketWriter writer = (OggPacketWriter)this.streams.firstNode((byte)1); writer != null; writer = (OggPacketWriter)this.streams.nextNode(541265967)) {
         if (this.theoraStream != writer) {
            while(writer.stream.packetOut() == 1) {
               writer.submitPacketChecked(this.packet, -941257963);
            }
         }
      }

      if (this.theoraStream == null) {
         return;
      } else {
         for(int step = 0; step < PACKETS_PER_STEP && this.shouldContinueDecoding((byte)-77); ++step) {
            if (this.theoraStream.stream.packetOut() != 1) {
               this.close(-126155323);
               return;
            }

            this.theoraStream.submitPacketChecked(this.packet, -941257963);
         }
      }
   }

   public KateSubtitleDecoder getKateTrack() {
      return this.kateStream;
   }

   /**
    * Same clock choice as getPlaybackTime, returning 0 when neither track exists.
    */
   public double getDuration() {
      if (this.vorbisStream != null) {
         return this.vorbisStream.timeAt(1859878729);
      } else if (this.theoraStream != null) {
         return this.theoraStream.getTimeChecked(598084403);
      } else {
         return 0.0D;
      }
   }

   /**
    * Passes the paused state to the audio output first, if there is one, then stores it so the
    * decode loops stop or resume reading.
    */
   public void setPaused(boolean newPaused, int guard) {
      try {
         if (null != this.vorbisStream) {
            // Without an audio track, or when the audio stream has no output, only the flag
            // changes.
            DisplayMode output = this.vorbisStream.getOutput((byte)50);
            if (output != null) {
               output.configurePaused(newPaused, -1696753627);
            }
         }

         // applies the requested paused state
         boolean newState;
         if (newPaused) {
            if (guard >= 1698144884) {
               throw new IllegalStateException();
            }

            newState = true;
         } else {
            newState = false;
         }

         // The flag is written last, so a failure while updating the output leaves the previous
         // paused state in place.
         this.paused = newState;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.f(" + ')');
      }
   }

   /**
    * Same clock choice as getPlaybackTime.
    */
   public double getBufferedTime() {
      if (this.vorbisStream != null) {
         return this.vorbisStream.timeAt(1204830622);
      } else if (this.theoraStream != null) {
         return this.theoraStream.getTimeChecked(-527585978);
      } else {
         return 0.0D;
      }
   }

   /**
    * Last copy of the pacing predicate; a zero frame rate always permits decoding.
    */
   boolean hasEnoughTime() {
      if (null != this.vorbisStream) {
         if (!this.theoraStream.isHeaderDone(-440547338)) {
            return true;
         } else {
            return this.getPlaybackTime(500872578) > this.theoraStream.getTimeChecked(210414246);
         }
      } else {
         double frameRate = this.theoraStream.getFrameRateChecked(-1271841265);
         if (frameRate == 0.0D) {
            return true;
         } else {
            return ModeType2.currentTimeAdjusted((byte)40) >= this.theoraStream.getTimestampTicks((byte)57) + 1000.0D / frameRate;
         }
      }
   }

   abstract int readSourceAvailable(byte[] data) throws IOException;

   /**
    * Script helper: an int taken from the script's int stack selects a SpawnCondition from
    * NoiseGenerator.sharedPool, the stack pointer is moved, and the length of that condition's
    * prerequisites array is written back into the int stack.
    */
   static void pushLength(ScriptState script, byte guard) {
      try {
         SpawnCondition condition = NoiseGenerator.sharedPool.get(script.intStack[(script.intStackPointer -= -1190957963) * -1511128099], 1448651066);
         int[] stack = script.intStack;
         int index = (script.intStackPointer -= 1190957963) * -1511128099 - 1;
         int length;
         // A null prerequisites array counts as length 0 rather than failing.
         if (null == condition.prerequisites) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            length = 0;
         } else {
            length = condition.prerequisites.length;
         }

         stack[index] = length;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.s(" + ')');
      }
   }

   /**
    * Empties the shared sprite cache while holding its monitor, so other threads locking
    * ClientHelper.spriteCache do not see it half cleared.
    */
   static void resetShared(int guard) {
      try {
         synchronized(ClientHelper.spriteCache) {
            ClientHelper.spriteCache.clearTable(1148925631);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.r(" + ')');
      }
   }

   /**
    * Script helper: reads an id from the script's int stack and passes the matching Codec entry
    * and script table to ByteDataHolder.setEntityFromStack.
    */
   static final void dispatchNative(ScriptState script, int guard) {
      try {
         int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
         // The table index is the id's upper 16 bits; for id 0x00030005, id >> 16 is 3, so
         // Tables2.scriptTable[3] is used.
         ByteDataHolder.setEntityFromStack(Codec.getEntry(id, -1365403557), Tables2.scriptTable[id >> 16], script, -630567780);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "mh.ez(" + ')');
      }
   }
}
