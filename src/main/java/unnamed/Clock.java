/*
 * Defines a tick clock that subclasses implement through four abstract methods. getTimestamp gives
 * the milliseconds still to wait and lookupValue turns a tick length into elapsed ticks;
 * getElapsed and reset complete the set. The read helpers sleep through any positive pending delay
 * with Scheduler.sleepMillis and then call lookupValue, so the caller blocks until the next tick
 * is due. The class also carries static helpers for calendar conversion, a script opcode,
 * window-layout changes, minimap markers and icon sprites.
 */
package unnamed;

/**
 * An abstract time source. create and createDefault fall back to FallbackProvider if constructing
 * FrameClock throws anything, including Errors.
 */
public abstract class Clock {
   /**
    * Last wall-clock time seen by ModeType2.currentTimeAdjusted (read as lastMillis *
    * 1654861227981740379L), and the amount added to keep its time from going backwards when the
    * system clock is set back (read as offset * 6231785924274955505L).
    */
   static long lastMillis;
   static long offset;

   /**
    * indexOf, clampedIndex, findSlot and advanceDeadline are other names of lookupValue: each
    * takes the tick length and returns the ticks that have elapsed.
    */
   int indexOf(long energy) {
      return this.lookupValue(energy);
   }

   /**
    * Same sleep-then-count path as readValue, but wraps a RuntimeException with a tag; the
    * argument passed to getTimestamp is fixed here.
    */
   final int sampleValue(long timestamp) {
      try {
         long ts = this.getTimestamp(-1298358150);
         boolean valid = ts > 0L;
         if(valid) {
            Scheduler.sleepMillis(ts);
         }

         return this.lookupValue(timestamp);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.e(" + ')');
      }
   }

   int clampedIndex(long value) {
      return this.lookupValue(value);
   }

   /**
    * A result of zero or below means the tick is already due, and the read helpers then skip
    * sleeping.
    */
   abstract long getTimestamp(int guard);

   abstract int lookupValue(long value);

   abstract long getElapsed(byte guard);

   abstract void reset(byte guard);

   /**
    * flush, clearTimer and advance are other names of reset.
    */
   void flush() {
      this.reset((byte) 0);
   }

   int findSlot(long value) {
      return this.lookupValue(value);
   }

   int advanceDeadline(long value) {
      return this.lookupValue(value);
   }

   /**
    * getTotal, getMillis, getOffset and getBase are other names of getElapsed.
    */
   long getTotal() {
      return this.getElapsed((byte) 0);
   }

   /**
    * getNanos, getStartTime, remainingMillis and pendingMillis are other names of getTimestamp:
    * the milliseconds to sleep before the next tick is due.
    */
   long getNanos() {
      return this.getTimestamp(-1298358150);
   }

   long remainingMillis(int guard) {
      return this.getTimestamp(guard);
   }

   long pendingMillis() {
      return this.getTimestamp(-1298358150);
   }

   long getMillis() {
      return this.getElapsed((byte) 0);
   }

   void clearTimer() {
      this.reset((byte) 0);
   }

   /**
    * readValue, readDelayed, readPending and readStable each sleep through the pending delay
    * first, so the count from lookupValue is taken at or after the tick boundary.
    */
   final int readValue(long energy) {
      long delay = this.getTimestamp(-1298358150);
      if(delay > 0L) {
         Scheduler.sleepMillis(delay);
      }

      return this.lookupValue(energy);
   }

   void advance() {
      this.reset((byte) 0);
   }

   long getStartTime() {
      return this.getTimestamp(-1298358150);
   }

   long getOffset() {
      return this.getElapsed((byte) 0);
   }

   long getBase() {
      return this.getElapsed((byte) 0);
   }

   public static Clock create() {
      try {
         return new FrameClock();
      } catch (Throwable t) {
         return new FallbackProvider();
      }
   }

   public static Clock createDefault() {
      try {
         return new FrameClock();
      } catch (Throwable t) {
         return new FallbackProvider();
      }
   }

   final int readDelayed(long energy) {
      long delay = this.getTimestamp(-1298358150);
      if(delay > 0L) {
         Scheduler.sleepMillis(delay);
      }

      return this.lookupValue(energy);
   }

   Clock() {
   }

   final int readPending(long energy) {
      long delay = this.getTimestamp(-1298358150);
      if(delay > 0L) {
         Scheduler.sleepMillis(delay);
      }

      return this.lookupValue(energy);
   }

   final int readStable(long energy) {
      long delay = this.getTimestamp(-1298358150);
      if(delay > 0L) {
         Scheduler.sleepMillis(delay);
      }

      return this.lookupValue(energy);
   }

   /**
    * Clears the shared calendar first so that fields from an earlier call, milliseconds included,
    * do not leak into this result; pad is unused. The fields go straight to set, so month follows
    * the calendar's own numbering.
    */
   public static long toMillis(int second, int minute, int hour, int day, int month, int year, byte pad) {
      try {
         CalendarSets.calendar.clear();
         CalendarSets.calendar.set(year, month, day, hour, minute, second);
         return CalendarSets.calendar.getTime().getTime();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.w(" + ')');
      }
   }

   /**
    * Pops an opcode, fetches its entry from Codec, picks the script table group from the opcode's
    * upper 16 bits and applies both to state; for example, opcode 196613 uses
    * Tables2.scriptTable[3].
    */
   static final void handleOpcode(ScriptState state, int unused) {
      try {
         int opcode = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ObjectDefinition low = Codec.getEntry(opcode, -1749639809);
         TileGroup context = Tables2.scriptTable[opcode >> 16];
         TypeDefinition.applyPosition(low, context, state, 1824621651);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.ew(" + ')');
      }
   }

   /**
    * Clears client.lastClickTime and asks PanelType to lay out the window for kind at x, y. forced
    * is turned on when kind is 3, when the current window mode is 3, or when
    * ByteIntSetting.modelCache is not loaded. guard must not be 263420520, which can make the call
    * spin, throw or return before the layout.
    */
   public static void sendState(int kind, int x, int y, boolean forced, int guard) {
      try {
         client.lastClickTime = 0L;
         int windowMode = StringEncoder.getWindowMode(-2041968046);
         if(3 != kind) {
            if(guard == 263420520) {
               while(true) {
               }
            }

            if(windowMode == 3) {
               if(guard == 263420520) {
                  throw new IllegalStateException();
               }

               forced = true;
            }
         } else {
            forced = true;
         }

         if(!ByteIntSetting.modelCache.isLoaded()) {
            if(guard == 263420520) {
               return;
            }

            forced = true;
         }

         PanelType.updateWindowLayout(windowMode, kind, x, y, forced, -1576348253);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.fz(" + ')');
      }
   }

   /**
    * Draws one marker at offset dx, dy, turned by the camera angle and shrunk by the zoom. A
    * marker is skipped when dx*dx+dy*dy exceeds maxDistSq; for example, dx 3 and dy 4 give 25.
    */
   static void drawMarker(ObjectDefinition definition, MapElement actions, int originX, int originY, int dx, int dy, int spriteIndex, long maxDistSq) {
      try {
         if((long)(dy * dy + dx * dx) > maxDistSq) {
            return;
         }

         int angleIndex;
         // The angle is masked to 0..16383 to index TrigTable; only in display mode 3 is the
         // cameraPitch2 term left out.
         if(3 == -961766707 * DisplayMode.timeStamp) {
            angleIndex = client.cameraYaw2 & 16383;
         } else {
            angleIndex = (client.cameraYaw2 + -1817909251 * client.cameraPitch2) & 16383;
         }

         int sinValue = TrigTable.SIN[angleIndex];
         int cosValue = TrigTable.COS[angleIndex];
         // Outside mode 3 both factors are scaled by 256/(256+zoom), so zoom 0 leaves them
         // unchanged and zoom 256 halves them, pulling markers toward the origin.
         if(-961766707 * DisplayMode.timeStamp != 3) {
            sinValue = 256 * sinValue / (256 + 747653393 * client.minimapZoom);
            cosValue = 256 * cosValue / (256 + 747653393 * client.minimapZoom);
         }

         // Rotates dx, dy by the angle; the shift by 14 divides the products by 16384.
         int rotX = dy * sinValue + cosValue * dx >> 14;
         int rotY = dy * cosValue - dx * sinValue >> 14;
         RasterCanvas canvas = ClippedRasterizer.markerSprites[spriteIndex];
         int width = canvas.getImageWidth();
         int height = canvas.getImageHeight();
         // Centres the sprite horizontally on rotX and puts its bottom edge at -rotY, both
         // measured from the middle of the definition's width and height.
         int x0 = definition.width * 2055229697 / 2 + rotX - width / 2;
         int x1 = x0 + width;
         int y0 = definition.height * 511913823 / 2 + -rotY - height;
         int y1 = y0 + height;
         // The marker is drawn in place only when all four corners pass actions.contains; a single
         // corner outside sends it to the edge path.
         if(actions.contains(x0, y0, 1221816549) && actions.contains(x1, y0, 483028456) && actions.contains(x0, y1, 759865887) && actions.contains(x1, y1, 1462346773)) {
            canvas.drawModel(x0 + originX, y0 + originY, actions.mask, originX, originY);
         } else {
            // Marker lies outside the visible area: draw it on the edge, pointing towards it
            double angle = Math.atan2((double)rotX, (double)rotY);
            // radius is the smaller of half the width and half the height, less 6, so the edge
            // sprite stays inside the area.
            int radius = Math.min(definition.width * 2055229697 / 2, definition.height * 511913823 / 2);
            radius -= 6;
            int offX = (int)((double)radius * Math.sin(angle));
            int offY = (int)((double)radius * Math.cos(angle));
            // The last argument turns radians into 0..65535 units as -angle/(2π)*65535; for
            // example, a quarter turn of π/2 gives -16383.
            SlotSelection.spriteCache[spriteIndex].drawRotated(originX + definition.width * 2055229697 / 2.0F + (float)offX, originY + definition.height * 511913823 / 2.0F - (float)offY, 4096, (int)(-angle / 6.283185307179586D * 65535.0D));
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.f(" + ')');
      }
   }

   /**
    * Copies canvases into a new IconSprites.icons with 10 spare slots, records each height in
    * ArrayUtils.scratchIndices and fills the spare slots with 12. With 5 canvases both arrays hold
    * 15 entries, and indices 5 to 14 get 12. guard must be 1636979113; even an empty array reaches
    * the check in the second loop.
    */
   public static void setSprites(RasterCanvas[] canvases, int guard) {
      try {
         NewsFeed.pendingCount = -1044998035 * canvases.length;
         IconSprites.icons = new RasterCanvas[10 + NewsFeed.pendingCount * -2092093083];
         ArrayUtils.scratchIndices = new int[NewsFeed.pendingCount * -2092093083 + 10];
         System.arraycopy(canvases, 0, IconSprites.icons, 0, -2092093083 * NewsFeed.pendingCount);

         int index;
         for(index = 0; index < NewsFeed.pendingCount * -2092093083; ++index) {
            if(guard != 1636979113) {
               throw new IllegalStateException();
            }

            ArrayUtils.scratchIndices[index] = IconSprites.icons[index].getHeight();
         }

         for(index = NewsFeed.pendingCount * -2092093083; index < IconSprites.icons.length; ++index) {
            if(guard != 1636979113) {
               while(true) {
               }
            }

            ArrayUtils.scratchIndices[index] = 12;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mi.af(" + ')');
      }
   }
}
