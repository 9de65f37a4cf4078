/*
 * Decodes a Theora video stream one Ogg packet at a time into a single reusable Frame, and turns
 * the latest frame into an image on request. The packet handlers share one two-phase path. Until
 * headerDone is set, packets go to SetupInfo.decodeHeader; a zero result rejects oversize streams
 * and builds the DecoderContext, GranulePos and Frame. After that, each packet is decoded, its
 * granule time is stored, and a picture is decoded unless key-frame filtering skips it. The dirty
 * flag links decoding to getFrameImage, which rebuilds cachedImage only after a new picture. The
 * release methods call e() on each library object.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.theora.DecoderContext;
import jagtheora.theora.Frame;
import jagtheora.theora.GranulePos;
import jagtheora.theora.SetupInfo;
import jagtheora.theora.TheoraComment;
import jagtheora.theora.TheoraInfo;

import java.io.File;

public class TheoraVideoDecoder extends OggPacketWriter {
   /**
    * Filled by decodeHeader together with info and setup while the headers are parsed, and
    * released by e() in each release method.
    */
   final TheoraComment comment;
   /**
    * The header checks reject frames taller than this or wider than maxWidth.
    */
   static final int maxHeight = 1024;
   final SetupInfo setup;
   final TheoraInfo info;
   /**
    * While true, data packets still advance the granule time but skip frame decoding until a key
    * frame arrives; that key frame clears the flag and goes on to be decoded.
    */
   boolean awaitingKeyFrame;
   /**
    * Null until the headers finish; the post-processing setters only call it when headerDone is
    * true.
    */
   DecoderContext decoder;
   /**
    * Written at the start of each data packet from ModeType2.currentTimeAdjusted, multiplied by a
    * constant. The timestamp getters multiply it by a second constant, so any new read or write
    * must use the same constants as the existing ones.
    */
   long timestamp;
   /**
    * Allocated once at the stream's frame width and height, and overwritten by each decoded
    * picture; getFrameImage returns null while it is null.
    */
   Frame frame;
   /**
    * Presentation time from granuleTime for the latest data packet, updated even when that
    * packet's picture is not decoded.
    */
   double time;
   /**
    * When true, only packets flagged as key frames are decoded into frame; other data packets
    * still update time and timestamp.
    */
   boolean keyFrameOnly;
   /**
    * Switches the packet handlers from header parsing to data decoding, and gates the frame rate
    * getters and the decoder call in the post-processing setters.
    */
   boolean headerDone;
   /**
    * Upper bound for the post-processing level, taken from the decoder when the headers finish and
    * kept in the same multiplied form as postProcLevel.
    */
   int maxLevel;
   GranulePos granule;
   /**
    * Requested post-processing level, kept multiplied by a constant. It may be set before the
    * headers finish and is then applied through setLevelInternal once the decoder exists.
    */
   int postProcLevel;
   static final int maxWidth = 2048;
   /**
    * Last image the filler produced from frame; returned again as long as dirty is false.
    */
   Object cachedImage;
   /**
    * Set after each successful frame decode, so the next getFrameImage call rebuilds cachedImage
    * instead of reusing it.
    */
   boolean dirty;
   static File cacheFile;

   /**
    * Handles one packet through the shared two-phase path. Header packets only fill info, comment
    * and setup, while data packets update timestamp, granule and time and may overwrite frame.
    */
   @Override
   void handleBody(OggPacket packet) {
      label62: {
         // A zero result from decodeHeader ends header parsing. A positive result leaves
         // headerDone false, so the next packet is also parsed as a header. A negative result is
         // thrown with the code as its message.
         if (!this.headerDone) {
            int headerResult = this.setup.decodeHeader(this.info, this.comment, packet);
            if (0 == headerResult) {
               this.headerDone = true;
               // Both limits are inclusive. Example: a 1920 by 1080 stream is rejected because
               // 1080 exceeds maxHeight 1024, while 2048 by 1024 passes.
               if (this.info.frameWidth > maxWidth || this.info.frameHeight > maxHeight) {
                  throw new IllegalStateException();
               }

               this.decoder = new DecoderContext(this.info, this.setup);
               this.granule = new GranulePos();
               this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
               // maxLevel is set before setLevelInternal so the stored postProcLevel can be
               // clamped against it. The guard -1947493085 is below -1653309813, so
               // setLevelInternal does not return before reaching the decoder.
               this.maxLevel = this.decoder.getMaxPostProcessingLevel() * 1008286733;
               this.setLevelInternal(1675874581 * this.postProcLevel, -1947493085);
               break label62;
            }

            if (headerResult >= 0) {
               break label62;
            }

            throw new IllegalStateException("" + headerResult);
         }

         // The timestamp is recorded before decoding, so it changes even when this packet later
         // throws or its picture is skipped.
         this.timestamp = ModeType2.currentTimeAdjusted((byte)105) * 5323464473727522727L;
         // A negative decodePacketIn result aborts the packet before granule and time are touched.
         int packetResult = this.decoder.decodePacketIn(packet, this.granule);
         if (packetResult < 0) {
            throw new IllegalStateException("" + packetResult);
         }

         // granuleFrame and granuleTime run before any key-frame filtering, so time tracks every
         // data packet, including skipped ones.
         this.decoder.granuleFrame(this.granule);
         this.time = this.decoder.granuleTime(this.granule);
         if (this.awaitingKeyFrame) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (false == keyFrame) {
               break label62;
            }

            this.awaitingKeyFrame = false;
         }

         // A nonzero decodeFrame result throws with packetResult in the message; dirty is set only
         // after a zero result.
         if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + packetResult);
            }

            this.dirty = true;
         }
      }
   }

   /**
    * Runs the same two-phase packet path as handleBody, rethrowing any RuntimeException through
    * ExceptionWrapper with a method tag.
    */
   @Override
   void writePacket(OggPacket packet, int guard) {
      try {
         label107: {
            if (!this.headerDone) {
               if (guard == -1511128099) {
                  break label107;
               }

               int headerResult = this.setup.decodeHeader(this.info, this.comment, packet);
               if (0 == headerResult) {
                  if (guard == -1511128099) {
                     break label107;
                  }

                  this.headerDone = true;
                  if (this.info.frameWidth <= maxWidth) {
                     if (guard == -1511128099) {
                        break label107;
                     }

                     if (this.info.frameHeight <= maxHeight) {
                        this.decoder = new DecoderContext(this.info, this.setup);
                        this.granule = new GranulePos();
                        this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
                        this.maxLevel = this.decoder.getMaxPostProcessingLevel() * 1008286733;
                        // -2051652138 is below -1653309813, so setLevelInternal applies the
                        // clamped level to the new decoder.
                        this.setLevelInternal(1675874581 * this.postProcLevel, -2051652138);
                        break label107;
                     }

                     if (guard == -1511128099) {
                        break label107;
                     }
                  }

                  throw new IllegalStateException();
               }

               if (headerResult < 0) {
                  if (guard == -1511128099) {
                     while (true) {
                     }
                  }

                  throw new IllegalStateException("" + headerResult);
               }
            } else {
               this.timestamp = ModeType2.currentTimeAdjusted((byte)12) * 5323464473727522727L;
               int packetResult = this.decoder.decodePacketIn(packet, this.granule);
               if (packetResult < 0) {
                  if (guard == -1511128099) {
                     throw new IllegalStateException();
                  }

                  throw new IllegalStateException("" + packetResult);
               }

               this.decoder.granuleFrame(this.granule);
               this.time = this.decoder.granuleTime(this.granule);
               if (this.awaitingKeyFrame) {
                  if (guard == -1511128099) {
                     throw new IllegalStateException();
                  }

                  boolean keyFrameValue;
                  if (packet.isKeyFrame() == 1) {
                     if (guard == -1511128099) {
                        break label107;
                     }

                     keyFrameValue = true;
                  } else {
                     keyFrameValue = false;
                  }

                  boolean keyFrame = keyFrameValue;
                  if (false == keyFrame) {
                     break label107;
                  }

                  if (guard == -1511128099) {
                     break label107;
                  }

                  this.awaitingKeyFrame = false;
               }

               if (this.keyFrameOnly) {
                  if (guard == -1511128099) {
                     while (true) {
                     }
                  }

                  if (packet.isKeyFrame() != 1) {
                     break label107;
                  }

                  if (guard == -1511128099) {
                     while (true) {
                     }
                  }
               }

               if (this.decoder.decodeFrame(this.frame) != 0) {
                  if (guard == -1511128099) {
                     break label107;
                  }

                  throw new IllegalStateException("" + packetResult);
               }

               this.dirty = true;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.e(" + ')');
      }
   }

   /**
    * Returns timestamp multiplied by its read constant; getTimestampMillis, getTimestampTicks and
    * getTimestampUnits return the same value.
    */
   long getTimestamp() {
      return this.timestamp * -62185018862968809L;
   }

   long getTimestampMillis() {
      return this.timestamp * -62185018862968809L;
   }

   /**
    * Frame rate as fpsNumerator divided by fpsDenominator in float; for example, 30000 / 1001
    * gives about 29.97. Returns 0 before the headers finish or when info.h() is true;
    * getFrameRateSafe computes the same.
    */
   float getFrameRate() {
      return this.headerDone && !this.info.h() ? (float)this.info.fpsNumerator / (float)this.info.fpsDenominator : 0.0F;
   }

   long getTimestampTicks(byte guard) {
      try {
         return this.timestamp * -62185018862968809L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.m(" + ')');
      }
   }

   boolean isHeaderDone(int guard) {
      try {
         return this.headerDone;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.x(" + ')');
      }
   }

   /**
    * With a guard below 1, releases frame, decoder and granule first, then info, comment and
    * setup. Decoder and granule are nulled so a second call skips them, while frame keeps its
    * reference.
    */
   @Override
   void setFlag(byte guard) {
      label123:
      try {
         if (null != this.frame) {
            if (guard >= 1) {
               break label123;
            }

            this.frame.e();
         }

         if (null != this.decoder) {
            if (guard >= 1) {
               while (true) {
               }
            }

            this.decoder.e();
            this.decoder = null;
         }

         if (this.granule != null) {
            this.granule.e();
            this.granule = null;
         }

         // info, comment and setup are final and created in the constructor, so they are released
         // unconditionally after the objects built from them.
         this.info.e();
         this.comment.e();
         this.setup.e();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.r(" + ')');
      }
   }

   /**
    * The current frame as an image, as getFrameImage.
    */
   public Object decodeFrame(ArrayFiller2 filler, int guard) {
      return getFrameImage(filler, guard);
   }

   /**
    * Returns null before the headers finish. Otherwise it reuses cachedImage while dirty is false;
    * after a new decode it asks the filler to build an image from the frame, then clears dirty.
    */
   public Object getFrameImage(ArrayFiller2 filler, int guard) {
      try {
         if (null == this.frame) {
            return null;
         } else {
            if (!this.dirty) {
               if (guard == -552139385) {
                  throw new IllegalStateException();
               }

               if (this.cachedImage != null) {
                  if (guard == -552139385) {
                     throw new IllegalStateException();
                  }

                  return this.cachedImage;
               }
            }

            // The frame's pixel array is passed with frame.h in both the third and fourth
            // arguments and frame.e in the fifth, each multiplied by a constant before the call.
            this.cachedImage = filler.fillWithFlag(this.frame.pixels, 0, this.frame.h * 2035254853, 2035254853 * this.frame.h, this.frame.e * 1546029951, false, (byte)10);
            this.dirty = false;
            return this.cachedImage;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.l(" + ')');
      }
   }

   /**
    * Same two-phase packet path as handleBody; its guard for setLevelInternal, -2143835875, is
    * also below -1653309813.
    */
   @Override
   void handleHeader(OggPacket packet) {
      label62: {
         if (!this.headerDone) {
            int headerResult = this.setup.decodeHeader(this.info, this.comment, packet);
            if (0 == headerResult) {
               this.headerDone = true;
               if (this.info.frameWidth > maxWidth || this.info.frameHeight > maxHeight) {
                  throw new IllegalStateException();
               }

               this.decoder = new DecoderContext(this.info, this.setup);
               this.granule = new GranulePos();
               this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
               this.maxLevel = this.decoder.getMaxPostProcessingLevel() * 1008286733;
               this.setLevelInternal(1675874581 * this.postProcLevel, -2143835875);
               break label62;
            }

            if (headerResult >= 0) {
               break label62;
            }

            throw new IllegalStateException("" + headerResult);
         }

         this.timestamp = ModeType2.currentTimeAdjusted((byte)119) * 5323464473727522727L;
         int packetResult = this.decoder.decodePacketIn(packet, this.granule);
         if (packetResult < 0) {
            throw new IllegalStateException("" + packetResult);
         }

         this.decoder.granuleFrame(this.granule);
         this.time = this.decoder.granuleTime(this.granule);
         if (this.awaitingKeyFrame) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (false == keyFrame) {
               break label62;
            }

            this.awaitingKeyFrame = false;
         }

         if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + packetResult);
            }

            this.dirty = true;
         }
      }
   }

   /**
    * Same release sequence as close and reset: e() on each object, nulling decoder and granule but
    * keeping the frame reference.
    */
   @Override
   void flush() {
      if (null != this.frame) {
         this.frame.e();
      }

      if (null != this.decoder) {
         this.decoder.e();
         this.decoder = null;
      }

      if (this.granule != null) {
         this.granule.e();
         this.granule = null;
      }

      this.info.e();
      this.comment.e();
      this.setup.e();
   }

   /**
    * Same two-phase packet path as handleBody; its setLevelInternal guard, -1994598925, is also
    * below -1653309813.
    */
   @Override
   void handleEnd(OggPacket packet) {
      label62: {
         if (!this.headerDone) {
            int headerResult = this.setup.decodeHeader(this.info, this.comment, packet);
            if (0 == headerResult) {
               this.headerDone = true;
               if (this.info.frameWidth > maxWidth || this.info.frameHeight > maxHeight) {
                  throw new IllegalStateException();
               }

               this.decoder = new DecoderContext(this.info, this.setup);
               this.granule = new GranulePos();
               this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
               this.maxLevel = this.decoder.getMaxPostProcessingLevel() * 1008286733;
               this.setLevelInternal(1675874581 * this.postProcLevel, -1994598925);
               break label62;
            }

            if (headerResult >= 0) {
               break label62;
            }

            throw new IllegalStateException("" + headerResult);
         }

         this.timestamp = ModeType2.currentTimeAdjusted((byte)42) * 5323464473727522727L;
         int packetResult = this.decoder.decodePacketIn(packet, this.granule);
         if (packetResult < 0) {
            throw new IllegalStateException("" + packetResult);
         }

         this.decoder.granuleFrame(this.granule);
         this.time = this.decoder.granuleTime(this.granule);
         if (this.awaitingKeyFrame) {
            boolean keyFrame = packet.isKeyFrame() == 1;
            if (false == keyFrame) {
               break label62;
            }

            this.awaitingKeyFrame = false;
         }

         if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
            if (this.decoder.decodeFrame(this.frame) != 0) {
               throw new IllegalStateException("" + packetResult);
            }

            this.dirty = true;
         }
      }
   }

   float getFrameRateSafe() {
      return this.headerDone && !this.info.h() ? (float)this.info.fpsNumerator / (float)this.info.fpsDenominator : 0.0F;
   }

   @Override
   void reset() {
      if (null != this.frame) {
         this.frame.e();
      }

      if (null != this.decoder) {
         this.decoder.e();
         this.decoder = null;
      }

      if (this.granule != null) {
         this.granule.e();
         this.granule = null;
      }

      this.info.e();
      this.comment.e();
      this.setup.e();
   }

   @Override
   void close() {
      if (null != this.frame) {
         this.frame.e();
      }

      if (null != this.decoder) {
         this.decoder.e();
         this.decoder = null;
      }

      if (this.granule != null) {
         this.granule.e();
         this.granule = null;
      }

      this.info.e();
      this.comment.e();
      this.setup.e();
   }

   /**
    * Stores the requested level in multiplied form. Before the headers finish, the level is only
    * kept for setLevelInternal to apply later. Afterwards it is clamped against maxLevel and 0 and
    * passed to the decoder. setPostProcessingLevelAlt does the same.
    */
   void setPostProcessingLevel(int level) {
      this.postProcLevel = 433714749 * level;
      if (this.headerDone) {
         if (this.postProcLevel * 1675874581 > this.maxLevel * 846426821) {
            this.postProcLevel = this.maxLevel * 2076747505;
         }

         if (1675874581 * this.postProcLevel < 0) {
            this.postProcLevel = 0;
         }

         this.decoder.setPostProcessingLevel(this.postProcLevel * 1675874581);
      }
   }

   void setPostProcessingLevelAlt(int level) {
      this.postProcLevel = 433714749 * level;
      if (this.headerDone) {
         if (this.postProcLevel * 1675874581 > this.maxLevel * 846426821) {
            this.postProcLevel = this.maxLevel * 2076747505;
         }

         if (1675874581 * this.postProcLevel < 0) {
            this.postProcLevel = 0;
         }

         this.decoder.setPostProcessingLevel(this.postProcLevel * 1675874581);
      }
   }

   double getTime() {
      return this.time;
   }

   double getTimeChecked(int guard) {
      try {
         return this.time;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.y(" + ')');
      }
   }

   /**
    * Stores the level, then, once the headers are done, clamps it against maxLevel and 0 and
    * passes it to the decoder. A guard at or above -1653309813 returns right after storing,
    * skipping the clamp and the decoder call; the callers in this class pass values below it.
    */
   void setLevelInternal(int level, int guard) {
      try {
         this.postProcLevel = 433714749 * level;
         if (this.headerDone) {
            if (guard >= -1653309813) {
               return;
            }

            if (this.postProcLevel * 1675874581 > this.maxLevel * 846426821) {
               if (guard >= -1653309813) {
                  return;
               }

               this.postProcLevel = this.maxLevel * 2076747505;
            }

            if (1675874581 * this.postProcLevel < 0) {
               this.postProcLevel = 0;
            }

            this.decoder.setPostProcessingLevel(this.postProcLevel * 1675874581);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.k(" + ')');
      }
   }

   /**
    * Returns 0 before the headers finish; a guard below 497141076 is needed to reach the division,
    * which matches getFrameRate.
    */
   float getFrameRateChecked(int guard) {
      try {
         if (this.headerDone) {
            if (guard >= 497141076) {
               throw new IllegalStateException();
            }

            if (!this.info.h()) {
               return (float)this.info.fpsNumerator / (float)this.info.fpsDenominator;
            }

            if (guard >= 497141076) {
               throw new IllegalStateException();
            }
         }

         return 0.0F;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.u(" + ')');
      }
   }

   /**
    * Creates the three header objects up front because decodeHeader fills them; the decoder,
    * granule and frame wait until the headers are complete.
    */
   TheoraVideoDecoder(OggStreamState state) {
      super(state);

      try {
         this.setup = new SetupInfo();
         this.info = new TheoraInfo();
         this.comment = new TheoraComment();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajm.<init>(" + ')');
      }
   }

   long getTimestampUnits() {
      return this.timestamp * -62185018862968809L;
   }

   boolean isHeaderDoneFlag() {
      return this.headerDone;
   }
}
