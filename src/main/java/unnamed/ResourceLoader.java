/*
 * Manages media requests held in an EntryStore keyed by id, along with a few script and formatting
 * helpers. A request is queued at most once per id. Each processing pass polls and decodes it, and
 * hands its audio stream to EffectManager.soundMixer the first time a stream is available.
 * Finished or failing requests are released through ScriptOpcodes.releaseWidget. Pulling a video
 * frame sets a request's needsRefresh flag, and each sweep releases any request whose flag is
 * still clear, then clears the flag on the rest. Subtitle lookup, settings sent or applied
 * locally, clipboard reads, timestamp formatting and length-capped string reads complete the
 * class.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Calendar;

public class ResourceLoader {
   /**
    * Each queue method checks get(id) first, so at most one request per id is stored through them.
    */
   static EntryStore requests = new EntryStore(4);
   /**
    * getCallbackResult reuses this one object for every frame request, so its buffer field holds
    * the last context passed in.
    */
   static final MiscHelper scratch;
   static long lastTime;
   /**
    * Matches the 4096 passed to each new MediaStream.
    */
   static final int bufferSize = 4096;
   public static Archive fileStore;

   /**
    * Opens the archive of the given id; the same steps as AnimatedEntity.loadModelEntry, which
    * it hands the arguments to.
    */
   public static Archive loadResource(MenuState archiveId, boolean packed, int mode, boolean flag, int rep) {
      return AnimatedEntity.loadModelEntry(archiveId, packed, mode, flag, rep);
   }

   /**
    * With remote set, the value goes out as a packet queued on client.gameConnection. Otherwise it is
    * applied locally to Emblem.state and nothing is sent.
    */
   static void sendSetting(int value, boolean remote) {
      if (remote) {
         CachedNode packet = PacketFactory.create(ObjectTypeTable.type99, client.gameConnection.cipher, -168204413);
         packet.data.writeValue(value, (byte)-59);
         client.gameConnection.enqueue(packet, 1656046935);
      } else {
         CollisionMap.applyUpdate(Emblem.state, value, -1, 423957011);
      }

   }

   public static void processRequests() {
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         // A finished source is released and skips the poll, decode and audio steps for this pass.
         if (task.source.isFinished((byte)-49)) {
            ScriptOpcodes.releaseWidget(-1174848649 * task.index, (short)-12875);
         } else {
            task.source.poll(12235595);

            try {
               // If decoding throws, the error is logged with the request's index as its message
               // and the request is released, but the pass still goes on to the audio step for it.
               task.source.decode((byte)1);
            } catch (Exception ex) {
               Logger.reportError("" + -1174848649 * task.index, ex, (byte)17);
               ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-25198);
            }

            // Audio is started once, and only while the task is not held
            if (!task.ready && !task.dirty) {
               VorbisDecoder audio = task.source.getAudio(-2108650411);
               if (audio != null) {
                  DisplayMode stream = audio.createStream((byte)11);
                  if (stream != null) {
                     // The gain comes from the slot given when the request was queued.
                     stream.setGain(task.slot * 1660581105, 16777472);
                     EffectManager.soundMixer.addStream(stream);
                     task.ready = true;
                  }
               }
            }
         }
      }

   }

   public static void queueRequest(int id, int slot, boolean keepAlive) {
      // An id that is already stored is ignored, leaving the existing request untouched. With
      // media disabled nothing is stored, and the id and keepAlive go straight to
      // RegionFactory.sendPacket.
      if (requests.get(id) == null) {
         if (!client.mediaEnabled) {
            RegionFactory.sendPacket(id, keepAlive, (byte)71);
         } else {
            // Each request streams from fileStore through a 4096-byte buffer and is attached to
            // the renderer's target before it is stored, so the next processing pass picks it up.
            MediaRequest task = new MediaRequest(id, new MediaStream(4096, fileStore, id), slot, keepAlive);
            task.source.attach(ClientUtils.renderer.getTarget(2042572750), (byte)-42);
            requests.put(task, id);
         }

      }
   }

   /**
    * Takes the same steps as queueRequest.
    */
   public static void queueRequestAlt(int id, int slot, boolean keepAlive) {
      if (requests.get(id) == null) {
         if (!client.mediaEnabled) {
            RegionFactory.sendPacket(id, keepAlive, (byte)52);
         } else {
            MediaRequest task = new MediaRequest(id, new MediaStream(4096, fileStore, id), slot, keepAlive);
            task.source.attach(ClientUtils.renderer.getTarget(1916269584), (byte)-19);
            requests.put(task, id);
         }

      }
   }

   /**
    * dirty flips on each call and the source's paused state follows it, so two calls restore the
    * starting state. While dirty is set, the processing passes do not start audio.
    */
   public static void toggleHold(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (null != task) {
         task.dirty = !task.dirty;
         task.source.setPaused(task.dirty, 1371182718);
      }

   }

   /**
    * Takes the same steps as toggleHold.
    */
   public static void toggleMute(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (null != task) {
         task.dirty = !task.dirty;
         task.source.setPaused(task.dirty, 230018769);
      }

   }

   /**
    * Takes the same steps as toggleHold.
    */
   public static void toggleFreeze(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (null != task) {
         task.dirty = !task.dirty;
         task.source.setPaused(task.dirty, 838603598);
      }

   }

   /**
    * A request whose needsRefresh is still false has not had a frame pulled through
    * getCallbackResult since the last sweep, so it is released; the others survive and have their
    * flag cleared. To keep a request alive, a frame must be pulled between sweeps.
    */
   public static void clearPendingFlags() {
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         if (!task.needsRefresh) {
            ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-18865);
         } else {
            task.needsRefresh = false;
         }
      }

   }

   /**
    * Stops the source, reports the index and keepAlive through RegionFactory.sendPacket, then
    * calls unlinkChecked on the request, in that order.
    */
   public static void removeRequest(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         task.source.stop(-1328179948);
         RegionFactory.sendPacket(task.index * -1174848649, task.keepAlive, (byte)50);
         task.unlinkChecked(-885011308);
      }
   }

   /**
    * Takes the same steps as queueRequest.
    */
   public static void queueRequestThird(int id, int slot, boolean keepAlive) {
      if (requests.get(id) == null) {
         if (!client.mediaEnabled) {
            RegionFactory.sendPacket(id, keepAlive, (byte)100);
         } else {
            MediaRequest task = new MediaRequest(id, new MediaStream(4096, fileStore, id), slot, keepAlive);
            task.source.attach(ClientUtils.renderer.getTarget(1842669653), (byte)-51);
            requests.put(task, id);
         }

      }
   }

   /**
    * Works like sendSetting: when remote is set, a type99 packet carrying value is queued;
    * otherwise value is applied to Emblem.state with -1.
    */
   static void sendSettingAlt(int value, boolean remote) {
      if (remote) {
         CachedNode packet = PacketFactory.create(ObjectTypeTable.type99, client.gameConnection.cipher, 1301171185);
         packet.data.writeValue(value, (byte)-69);
         client.gameConnection.enqueue(packet, 2100801614);
      } else {
         CollisionMap.applyUpdate(Emblem.state, value, -1, 423957011);
      }

   }

   /**
    * Takes the same three steps as removeRequest, in the same order.
    */
   public static void dropRequest(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         task.source.stop(1031707244);
         RegionFactory.sendPacket(task.index * -1174848649, task.keepAlive, (byte)108);
         task.unlinkChecked(-885011308);
      }
   }

   /**
    * Returns subtitle text only while the playback position lies between the subtitle's start and
    * end, both included. For example, with start 2.0 and end 5.0, position 5.0 returns the text
    * and 5.1 returns null. It also returns null for an unknown id or when there are no subtitles.
    */
   public static String getLabel(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         KateSubtitleDecoder subtitles = task.source.getSubtitles(1038162883);
         if (null != subtitles) {
            double position = task.source.getPosition(1185689622);
            if (subtitles.getStart(-1128061932) <= position && subtitles.getEnd(-1325516991) >= position) {
               return subtitles.getText(-1178280077);
            }
         }
      }

      return null;
   }

   /**
    * Performs the same lookup and bounds test as getLabel.
    */
   public static String getDescription(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         KateSubtitleDecoder subtitles = task.source.getSubtitles(767305657);
         if (null != subtitles) {
            double position = task.source.getPosition(1802361624);
            if (subtitles.getStart(-971309274) <= position && subtitles.getEnd(-1674730348) >= position) {
               return subtitles.getText(551102605);
            }
         }
      }

      return null;
   }

   /**
    * Performs the same lookup and bounds test as getLabel.
    */
   public static String getTooltip(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         KateSubtitleDecoder subtitles = task.source.getSubtitles(1712689912);
         if (null != subtitles) {
            double position = task.source.getPosition(810815853);
            if (subtitles.getStart(-1619130843) <= position && subtitles.getEnd(-1486725595) >= position) {
               return subtitles.getText(-481374977);
            }
         }
      }

      return null;
   }

   /**
    * Performs the same lookup and bounds test as getLabel.
    */
   public static String getName(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         KateSubtitleDecoder subtitles = task.source.getSubtitles(500177864);
         if (null != subtitles) {
            double position = task.source.getPosition(494763568);
            if (subtitles.getStart(-729742289) <= position && subtitles.getEnd(-1217868918) >= position) {
               return subtitles.getText(38678355);
            }
         }
      }

      return null;
   }

   /**
    * Takes the same stop, report and unlink steps as removeRequest.
    */
   public static void closeRequest(int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (task != null) {
         task.source.stop(-62149276);
         RegionFactory.sendPacket(task.index * -1174848649, task.keepAlive, (byte)82);
         task.unlinkChecked(-885011308);
      }
   }

   /**
    * Runs the same pass as processRequests.
    */
   public static void processAll() {
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         if (task.source.isFinished((byte)-54)) {
            ScriptOpcodes.releaseWidget(-1174848649 * task.index, (short)398);
         } else {
            task.source.poll(1030146521);

            try {
               task.source.decode((byte)1);
            } catch (Exception ex) {
               Logger.reportError("" + -1174848649 * task.index, ex, (byte)-30);
               ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-18648);
            }

            if (!task.ready && !task.dirty) {
               VorbisDecoder audio = task.source.getAudio(-2108650411);
               if (audio != null) {
                  DisplayMode stream = audio.createStream((byte)69);
                  if (stream != null) {
                     stream.setGain(task.slot * 1660581105, 16777472);
                     EffectManager.soundMixer.addStream(stream);
                     task.ready = true;
                  }
               }
            }
         }
      }

   }

   /**
    * The Error escapes the RuntimeException catch, so this class is never instantiated.
    */
   ResourceLoader() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ro.<init>(" + ')');
      }
   }

   /**
    * Runs the same pass as processRequests.
    */
   public static void processAllAlt() {
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         if (task.source.isFinished((byte)-7)) {
            ScriptOpcodes.releaseWidget(-1174848649 * task.index, (short)-27757);
         } else {
            task.source.poll(-227512502);

            try {
               task.source.decode((byte)1);
            } catch (Exception ex) {
               Logger.reportError("" + -1174848649 * task.index, ex, (byte)-32);
               ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-19179);
            }

            if (!task.ready && !task.dirty) {
               VorbisDecoder audio = task.source.getAudio(-2108650411);
               if (audio != null) {
                  DisplayMode stream = audio.createStream((byte)88);
                  if (stream != null) {
                     stream.setGain(task.slot * 1660581105, 16777472);
                     EffectManager.soundMixer.addStream(stream);
                     task.ready = true;
                  }
               }
            }
         }
      }

   }

   public static RasterCanvas getCallbackResult(RenderContext context, int id) {
      MediaRequest task = (MediaRequest)requests.get(id);
      if (null != task) {
         TheoraVideoDecoder video = task.source.getVideo(1909214905);
         // needsRefresh is set whenever the request exists, even without video, so the next sweep
         // keeps it. The frame is decoded with the shared scratch object carrying context.
         task.needsRefresh = true;
         if (video != null) {
            scratch.buffer = context;
            return (RasterCanvas)video.decodeFrame(scratch, -70627441);
         }
      }

      return null;
   }

   public static void clearFlags() {
      // Performs the same sweep as clearPendingFlags.
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         if (!task.needsRefresh) {
            ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-21724);
         } else {
            task.needsRefresh = false;
         }
      }

   }

   public static void resetFlags() {
      // Performs the same sweep as clearPendingFlags.
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); null != task; task = (MediaRequest)requests.next(541265967)) {
         if (!task.needsRefresh) {
            ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-7422);
         } else {
            task.needsRefresh = false;
         }
      }

   }

   public static void dispatchAll() {
      // Releases every stored request, whatever its flags.
      for (MediaRequest task = (MediaRequest)requests.first((byte)1); task != null; task = (MediaRequest)requests.next(541265967)) {
         ScriptOpcodes.releaseWidget(task.index * -1174848649, (short)-13743);
      }

   }

   static final void readClipboard(ScriptState state, int guard) {
      try {
         // The result stays empty when there is no clipboard, no contents, or contents that cannot
         // be read as text.
         String text = "";
         if (null != IntCache.clipboard) {
            Transferable contents = IntCache.clipboard.getContents(null);
            if (null != contents) {
               if (guard <= -989647271) {
                  while(true) {
                     ;
                  }
               }

               try {
                  text = (String)contents.getTransferData(DataFlavor.stringFlavor);
                  // A null transfer result becomes empty text when guard is above -989647271; at
                  // or below that value, the method returns without pushing anything.
                  if (text == null) {
                     if (guard <= -989647271) {
                        return;
                     }

                     text = "";
                  }
               } catch (Exception ex) {
                  // Clipboard contents that cannot be read as text are ignored
                  ;
               }
            }
         }

         // The object stack pointer is updated first, and the text goes to the slot just below the
         // new value.
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ro.agq(" + ')');
      }
   }

   // Formats the time as dd/mm/yy hh:mm
   static String formatTimestamp(long time, int unused, boolean alternate, byte guard) {
      try {
         Calendar calendar;
         if (alternate) {
            if (guard >= 1) {
               while(true) {
                  ;
               }
            }

            // When alternate is set, the UTC calendar is used after DebugFlags.setTime; otherwise
            // CalendarSets.calendar is used after SpawnCondition.setDate.
            DebugFlags.setTime(time);
            calendar = CalendarSets.utcCalendar;
         } else {
            SpawnCondition.setDate(time);
            calendar = CalendarSets.calendar;
         }

         // Calendar fields 5, 2, 1, 11 and 12 are DAY_OF_MONTH, MONTH, YEAR, HOUR_OF_DAY and
         // MINUTE. MONTH counts from 0, hence the +1.
         int day = calendar.get(5);
         int month = calendar.get(2) + 1;
         int year = calendar.get(1);
         int hour = calendar.get(11);
         int minute = calendar.get(12);
         // Each number is written as its tens digit and then its units digit, which pads it to two
         // places: day 5 prints 05, and hour 9 with minute 7 prints 09:07. The year keeps only its
         // last two digits through year % 100.
         return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ro.r(" + ')');
      }
   }

   static final void readStringOperand(ObjectDefinition target, TileGroup group, ScriptState state, int guard) {
      try {
         // Pops a string. When ArchiveManager.popIntArray returns non-null for it, the last
         // character is dropped. The result is then turned into the target's scriptArgs, and the
         // target is marked as having handlers.
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         if (ArchiveManager.popIntArray(text, state, 1478659854) != null) {
            if (guard >= 1954358844) {
               throw new IllegalStateException();
            }

            text = text.substring(0, text.length() - 1);
         }

         target.scriptArgs = Archive.buildScriptArgs(text, state, -453080927);
         target.hasHandlers = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ro.ou(" + ')');
      }
   }

   static String readString(Buffer buffer, int maxLength, int guard) {
      try {
         // The length read from the buffer is capped at maxLength before any bytes are decoded.
         int length = buffer.readLength(-1737992497);
         if (length > maxLength) {
            if (guard == 1216669713) {
               while(true) {
                  ;
               }
            }

            // The cap limits how many bytes are produced: a length of 300 with maxLength 80
            // allocates 80 bytes and asks the codec for 80.
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         // NetUtils.codec decompresses from buffer.data at the current position, and position
         // advances by an amount derived from the codec's return value. The bytes are then decoded
         // as CP-1252.
         buffer.position += NetUtils.codec.decompress(buffer.data, buffer.position * 1993162403, bytes, 0, length, 414845881) * 1982358795;
         return ShapeEntry.decodeCp1252(bytes, 0, bytes.length, 39418501);
      } catch (Exception ex) {
         // Any exception, including a negative length reaching new byte[], yields this fixed
         // string instead of propagating.
         return "Cabbage";
      }
   }

   static {
      // Built once in the static initializer, so getCallbackResult always finds it in place.
      scratch = new MiscHelper();
   }
}
