/*
 * Drives a loading display on its own thread. Each pass of the run loop, under the object's lock,
 * draws the current BitStream state and cross-fades from the previous one until the previous
 * state's mapIndex length has run out. It then ticks ComponentIds.modelCache and calls
 * LoadProgress.advanceStage when this task's track id is below Browser.currentState's. The
 * state-swap methods set the outgoing state and a timestamp that the loop and the readiness test
 * read, and the configure methods set the label, position and track that the progress getters turn
 * into a number. The static helpers run script opcodes on a ScriptState's stacks, splice a
 * ModelEntry into a linked list, switch rendering on or off, map type names to Class objects and
 * file a menu request into its group.
 */
package unnamed;

public class LoadTask implements Runnable {
   /**
    * Set by stop, which may run on another thread; volatile so each loop sees it when it checks
    * before the next pass. A pass already under way finishes first, sleep included.
    */
   volatile boolean stopped;
   /**
    * The state each pass draws through writeFlag. It starts as a LoadingScreen, and while it is
    * one the loop only draws it and skips the fade, the modelCache tick and the stage check.
    */
   BitStream currentState;
   /**
    * The stage given to setup or configure. It is null until then, and the progress getters return
    * 0 in that case.
    */
   TileOverlayType track;
   /**
    * The outgoing state kept by the swap methods. Its mapIndex gives the fade length, and the loop
    * drops it once the fade no longer applies.
    */
   BitStream previousState;
   /**
    * Time of the last state swap. It is stored multiplied by one constant and read back multiplied
    * by another in the fade test, in the elapsed time and in the readiness test.
    */
   long lastTick;
   /**
    * Changed by a fixed step at the start of every pass, including passes that later end in an
    * exception. It is read only through the multiplier in getCounter and its copies.
    */
   int counter;
   /**
    * Set from the time argument of setup and the configure methods. Every getter returns it
    * multiplied by the same constant.
    */
   long timeBase;
   String label;
   /**
    * Set from the code argument of setup and configure. The progress getters compare it with the
    * track's progress and startProgress.
    */
   int position;
   /**
    * Makes the next pass reset the viewport and target and draw with the flag forced on. The loop
    * clears it at the end of every pass that does not throw.
    */
   boolean skipFrame;

   /**
    * Synchronized, so it waits for a running pass to finish; the flag is then used by the next
    * pass.
    */
   synchronized void requestSkip() {
      this.skipFrame = true;
   }

   public void pumpA() {
      // Each pass takes the lock, draws, ticks, checks the stage, then sleeps out the rest of a
      // 20-tick budget. The loop ends only when stopped is seen between passes.
      while(!this.stopped) {
         // Read before the lock is taken, so time spent waiting for a swap or configure call
         // counts against the 20-tick budget.
         long startTicks = Clock3.currentTimeAdjusted((byte)55);
         synchronized(this) {
            try {
               this.counter -= 1074479443;
               // A LoadingScreen is drawn with skipFrame alone; the fade, the tick and the stage
               // check all need a state of another kind.
               if(this.currentState instanceof LoadingScreen) {
                  this.currentState.writeFlag(this.skipFrame, 2057785602);
               } else {
                  long nowTicks = Clock3.currentTimeAdjusted((byte) 76);
                  long elapsed;
                  // The fade needs a model cache, a previous state with a non-zero mapIndex, and
                  // now minus the stored swap time no larger than that mapIndex. The non-zero test
                  // also keeps the division below from dividing by zero.
                  if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(-1688185673) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-1754970740)) {
                     // cross-fade from the previous state into the current one
                     elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                     // Scales elapsed to a share of 255 of the fade length. Example: fade length
                     // 400 and elapsed 100 give alpha 255*100/400 = 63 and inverse 192.
                     int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-725264458));
                     int inverse = 255 - alpha;
                     // Both colours have all 24 low bits set and carry their weight in the top
                     // byte. Because the fade test keeps elapsed at or below the fade length,
                     // alpha stays at most 255 and the two weights add to 255.
                     int colorA = alpha << 24 | 16777215;
                     int colorB = inverse << 24 | 16777215;
                     ScriptUtils.setViewportSize(-1511128099);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     // The canvas size comes from SceneModelDrawer.instanceCount and
                     // ArchiveManager.revision, each read through its multiplier. The buffer made
                     // next is handed the canvas's sprite buffer through drawLine.
                     RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, 427731375);
                     RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                     buffer.drawLine(0, canvas.getSpriteBuffer());
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     // The previous state is drawn into the attached buffer and the canvas is
                     // drawn with colorB, weight 255 - alpha. The current state follows with
                     // colorA, so as elapsed grows the weight moves from the old drawing to the
                     // new one.
                     this.previousState.writeFlag(true, 1676152697);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)26);
                     canvas.drawImage(0, 0, 0, colorB, 1);
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     // The target is selected again before the second drawing, as it was before
                     // the first.
                     ComponentIds.modelCache.selectTarget(1, 0);
                     this.currentState.writeFlag(true, 2092804690);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)38);
                     canvas.drawImage(0, 0, 0, colorA, 1);
                  } else {
                     // Reached once the fade no longer applies. The old state gets setCapacity and
                     // is dropped, and skipFrame is forced so this same pass resets the viewport
                     // and target. Only this loop calls setCapacity on previousState.
                     if(this.previousState != null) {
                        this.skipFrame = true;
                        this.previousState.setCapacity(1142390114);
                        this.previousState = null;
                     }

                     if(this.skipFrame) {
                        ScriptUtils.setViewportSize(-1511128099);
                        if(null != ComponentIds.modelCache) {
                           ComponentIds.modelCache.selectTarget(1, 0);
                        }
                     }

                     // The draw flag is true when a reset was asked for or the model cache reports
                     // ready. With no model cache only skipFrame counts.
                     this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 1882365629);
                  }

                  try {
                     // A StartupException from the tick is reported with the client label appended
                     // and a panel is opened. The loop keeps running afterwards.
                     if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                        ComponentIds.modelCache.tick(1727358158);
                     }
                  } catch (StartupException failure) {
                     Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte)46), failure, (byte) -68);
                     MapRenderer.openPanel(0, true, (byte) -43);
                  }
               }

               // Cleared after drawing, so a skip set before this pass takes effect for one
               // successful pass.
               this.skipFrame = false;
               // This check reads track whenever a model cache exists and the state is not a
               // LoadingScreen, so setup or configure must run before such a state is swapped in.
               // Until then the read fails and the catch below ends the pass.
               if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                  LoadProgress.advanceStage(-1998118584);
               }
            } catch (Exception ex) {
               // Any exception ends the pass here. continue skips the sleep below, so the next
               // pass starts at once, and skipFrame keeps its value if it had not yet been
               // cleared.
               continue;
            }
         }

         // Sleeps out the rest of 20 ticks. Example: a pass that took 7 sleeps 13, while one that
         // took 25 gives -5 and does not sleep.
         int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 120) - startTicks));
         if(sleepFor > 0) {
            Scheduler.sleepMillis(sleepFor);
         }
      }

   }

   /**
    * Same effect as requestSkip; the code argument is not read.
    */
   synchronized void markSkip(int code) {
      try {
         this.skipFrame = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.e(" + ')');
      }
   }

   /**
    * Passes the swap time, read back through its multiplier, to the current state's isBitClear.
    * Synchronized, so a swap cannot change the state or the time between the two reads.
    */
   synchronized boolean isReady(byte tag) {
      try {
         return this.currentState.isBitClear(this.lastTick * -2886679806618193625L);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.r(" + ')');
      }
   }

   /**
    * Keeps the outgoing state as previousState so the next pass can fade from it, and stamps the
    * swap time, which restarts the fade. Calling it again before a fade ends replaces
    * previousState with the state that was current.
    */
   synchronized void pushState(BitStream next, int code) {
      try {
         this.previousState = this.currentState;
         this.currentState = next;
         this.lastTick = 3688889986265886359L * Clock3.currentTimeAdjusted((byte) 87);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.o(" + ')');
      }
   }

   /**
    * Same multiplier as getTimeBaseAlt, getTimeBaseChecked and the B and C copies.
    */
   public long getTimeBase() {
      return 8164088114619458333L * this.timeBase;
   }

   /**
    * Returns 0 with no track. For a showPercent stage whose position is below progress it returns
    * position + 1. While the stage id lies in [0, states.length - 1) it returns progress when
    * position equals startProgress, and otherwise startProgress. Every other case returns 100.
    */
   public int computeProgress(int code) {
      try {
         if(null == this.track) {
            return 0;
         } else {
            // The stage id is read through its multiplier; the checks below compare it with the
            // bounds of GameLoader.states.
            int phaseValue = -995653865 * this.track.id;
            if(this.track.showPercent) {
               if (code != 11292895) {
                  while(true) {
                  }
               }

               // Example: with showPercent set, position 3 and progress 10, 3 < 10 gives a result
               // of 4. Once position reaches 10 this branch is passed over.
               if(-1525297901 * this.position < -1111041529 * this.track.progress) {
                  if (code != 11292895) {
                     while(true) {
                     }
                  }

                  return 1 + this.position * -1525297901;
               }
            }

            if(phaseValue >= 0) {
               if (code != 11292895) {
                  throw new IllegalStateException();
               }

               // Example: with 5 entries in GameLoader.states, ids 0 to 3 take this branch and id
               // 4 falls through to 100.
               if(phaseValue < GameLoader.states.length - 1) {
                  // Example: with startProgress 20 and progress 40, position 20 returns 40 and any
                  // other position returns 20.
                  if(this.position * -1525297901 == this.track.startProgress * -1037605557) {
                     return this.track.progress * -1111041529;
                  }

                  return this.track.startProgress * -1037605557;
               }

               if (code != 11292895) {
                  throw new IllegalStateException();
               }
            }

            return 100;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.a(" + ')');
      }
   }

   /**
    * Same value as getTimeBase.
    */
   public long getTimeBaseAlt() {
      return 8164088114619458333L * this.timeBase;
   }

   public void pumpB() {
      // Same pass as pumpA; only the tag arguments given to the helper calls differ.
      while(!this.stopped) {
         long startTicks = Clock3.currentTimeAdjusted((byte)105);
         synchronized(this) {
            try {
               this.counter -= 1074479443;
               if(this.currentState instanceof LoadingScreen) {
                  this.currentState.writeFlag(this.skipFrame, 1919340673);
               } else {
                  long nowTicks = Clock3.currentTimeAdjusted((byte)26);
                  long elapsed;
                  // Same fade test as pumpA: a model cache, a previous state with a non-zero
                  // mapIndex, and a swap no older than that length.
                  if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(118175057) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-820564527)) {
                     // cross-fade from the previous state into the current one
                     elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                     // Example: fade length 200 and elapsed 200 give alpha 255 and inverse 0, the
                     // last frame of the fade.
                     int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-357982646));
                     int inverse = 255 - alpha;
                     int colorA = alpha << 24 | 16777215;
                     int colorB = inverse << 24 | 16777215;
                     ScriptUtils.setViewportSize(-1511128099);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, 1419487050);
                     RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                     buffer.drawLine(0, canvas.getSpriteBuffer());
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     this.previousState.writeFlag(true, 1539359249);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)58);
                     canvas.drawImage(0, 0, 0, colorB, 1);
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     this.currentState.writeFlag(true, 1745635078);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)9);
                     canvas.drawImage(0, 0, 0, colorA, 1);
                  } else {
                     // After the fade the old state gets setCapacity and is dropped, and a reset
                     // is forced for this pass.
                     if(this.previousState != null) {
                        this.skipFrame = true;
                        this.previousState.setCapacity(1344530140);
                        this.previousState = null;
                     }

                     if(this.skipFrame) {
                        ScriptUtils.setViewportSize(-1511128099);
                        if(null != ComponentIds.modelCache) {
                           ComponentIds.modelCache.selectTarget(1, 0);
                        }
                     }

                     this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 2071405096);
                  }

                  try {
                     if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                        ComponentIds.modelCache.tick(1137394206);
                     }
                  } catch (StartupException failure) {
                     Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte) -9), failure, (byte) -102);
                     MapRenderer.openPanel(0, true, (byte) -46);
                  }
               }

               // Reached only if nothing above threw; an exception leaves skipFrame set for the
               // next pass.
               this.skipFrame = false;
               if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                  LoadProgress.advanceStage(-2077656001);
               }
            } catch (Exception ex) {
               continue;
            }
         }

         // Same 20-tick budget as pumpA; an overrun gives a negative value and no sleep.
         int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 106) - startTicks));
         if(sleepFor > 0) {
            Scheduler.sleepMillis(sleepFor);
         }
      }

   }

   /**
    * Same value as getTimeBase. A runtime error is rethrown through ExceptionWrapper with this
    * method's tag.
    */
   public long getTimeBaseChecked(int code) {
      try {
         return 8164088114619458333L * this.timeBase;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.w(" + ')');
      }
   }

   /**
    * Null before setup or configure has run.
    */
   public TileOverlayType getTrack(int code) {
      try {
         return this.track;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.z(" + ')');
      }
   }

   /**
    * Not synchronized: it writes the volatile flag directly and does not wait for a running pass.
    * The loops exit after their current pass.
    */
   void stop(byte tag) {
      try {
         this.stopped = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.u(" + ')');
      }
   }

   /**
    * Same swap as pushState, without the wrapper.
    */
   synchronized void setState(BitStream next) {
      this.previousState = this.currentState;
      this.currentState = next;
      this.lastTick = 3688889986265886359L * Clock3.currentTimeAdjusted((byte)13);
   }

   /**
    * Stores the time, label, code and track that the getters return, each number multiplied by its
    * own constant. Synchronized, so it waits for any pass in progress.
    */
   synchronized void setup(long time, String label, int code, TileOverlayType track, byte tag) {
      try {
         this.timeBase = time * -8426821494950709451L;
         this.label = label;
         this.position = -540670693 * code;
         this.track = track;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.v(" + ')');
      }
   }

   public void pumpC() {
      // Same pass as pumpA with different tag arguments.
      while(!this.stopped) {
         long startTicks = Clock3.currentTimeAdjusted((byte)79);
         synchronized(this) {
            try {
               this.counter -= 1074479443;
               if(this.currentState instanceof LoadingScreen) {
                  this.currentState.writeFlag(this.skipFrame, 1799758291);
               } else {
                  long nowTicks = Clock3.currentTimeAdjusted((byte) 122);
                  long elapsed;
                  if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(-1303858833) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-140343415)) {
                     // cross-fade from the previous state into the current one
                     elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                     // Example: fade length 1000 and elapsed 500 give alpha 127, because integer
                     // division drops the .5, and inverse 128.
                     int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-1226888142));
                     int inverse = 255 - alpha;
                     int colorA = alpha << 24 | 16777215;
                     int colorB = inverse << 24 | 16777215;
                     ScriptUtils.setViewportSize(-1511128099);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, 457733184);
                     RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                     buffer.drawLine(0, canvas.getSpriteBuffer());
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     this.previousState.writeFlag(true, 1985127732);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte) -16);
                     canvas.drawImage(0, 0, 0, colorB, 1);
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     this.currentState.writeFlag(true, 1816820402);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte) -10);
                     canvas.drawImage(0, 0, 0, colorA, 1);
                  } else {
                     if(this.previousState != null) {
                        this.skipFrame = true;
                        // Dropping previousState here is what ends the fade test on later passes.
                        this.previousState.setCapacity(-692561651);
                        this.previousState = null;
                     }

                     if(this.skipFrame) {
                        ScriptUtils.setViewportSize(-1511128099);
                        if(null != ComponentIds.modelCache) {
                           ComponentIds.modelCache.selectTarget(1, 0);
                        }
                     }

                     this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 1837319331);
                  }

                  try {
                     if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                        ComponentIds.modelCache.tick(1817342827);
                     }
                  } catch (StartupException failure) {
                     Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte) -16), failure, (byte) -112);
                     MapRenderer.openPanel(0, true, (byte) -61);
                  }
               }

               // Reached only when nothing above threw.
               this.skipFrame = false;
               if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                  LoadProgress.advanceStage(-2094472000);
               }
            } catch (Exception ex) {
               continue;
            }
         }

         // Same 20-tick budget as the other loops.
         int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 101) - startTicks));
         if(sleepFor > 0) {
            Scheduler.sleepMillis(sleepFor);
         }
      }

   }

   /**
    * Same value as readCounter, readCounterB, readCounterC and getRank.
    */
   int getCounter(byte tag) {
      try {
         return -1498065627 * this.counter;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.h(" + ')');
      }
   }

   public void pumpD() {
      // Same pass as pumpA with different tag arguments.
      while(!this.stopped) {
         long startTicks = Clock3.currentTimeAdjusted((byte)25);
         synchronized(this) {
            try {
               this.counter -= 1074479443;
               if(this.currentState instanceof LoadingScreen) {
                  this.currentState.writeFlag(this.skipFrame, 1814624916);
               } else {
                  long nowTicks = Clock3.currentTimeAdjusted((byte)41);
                  long elapsed;
                  if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(-1640956123) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-261062005)) {
                     // cross-fade from the previous state into the current one
                     elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                     // Example: fade length 300 and elapsed 0 give alpha 0 and inverse 255, so the
                     // first frame after a swap carries only the old drawing's weight.
                     int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-799203291));
                     int inverse = 255 - alpha;
                     int colorA = alpha << 24 | 16777215;
                     int colorB = inverse << 24 | 16777215;
                     ScriptUtils.setViewportSize(-1511128099);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, -1256874007);
                     RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                     buffer.drawLine(0, canvas.getSpriteBuffer());
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     this.previousState.writeFlag(true, 1675243601);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte) -9);
                     canvas.drawImage(0, 0, 0, colorB, 1);
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     this.currentState.writeFlag(true, 2096137084);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte) -17);
                     canvas.drawImage(0, 0, 0, colorA, 1);
                  } else {
                     if(this.previousState != null) {
                        this.skipFrame = true;
                        // The old state is released here and dropped before the draw below.
                        this.previousState.setCapacity(-673470903);
                        this.previousState = null;
                     }

                     if(this.skipFrame) {
                        ScriptUtils.setViewportSize(-1511128099);
                        if(null != ComponentIds.modelCache) {
                           ComponentIds.modelCache.selectTarget(1, 0);
                        }
                     }

                     this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 1882286261);
                  }

                  try {
                     if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                        ComponentIds.modelCache.tick(1789596118);
                     }
                  } catch (StartupException failure) {
                     Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte) 73), failure, (byte) 8);
                     MapRenderer.openPanel(0, true, (byte) -9);
                  }
               }

               this.skipFrame = false;
               if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                  LoadProgress.advanceStage(-1993553159);
               }
            } catch (Exception ex) {
               continue;
            }
         }

         // Same 20-tick budget as the other loops.
         int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 105) - startTicks));
         if(sleepFor > 0) {
            Scheduler.sleepMillis(sleepFor);
         }
      }

   }

   /**
    * Returns the label given to setup or configure, or null before then.
    */
   public String getLabel(int code) {
      try {
         return this.label;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.n(" + ')');
      }
   }

   int readCounter() {
      return -1498065627 * this.counter;
   }

   int readCounterB() {
      return -1498065627 * this.counter;
   }

   int readCounterC() {
      return -1498065627 * this.counter;
   }

   /**
    * Same value as getPositionAlt and getPositionB.
    */
   public int getPosition() {
      return this.position * -1525297901;
   }

   /**
    * Same test as isReady.
    */
   synchronized boolean isReadyAlt() {
      return this.currentState.isBitClear(this.lastTick * -2886679806618193625L);
   }

   public void pumpE() {
      // Same pass as pumpA with different tag arguments.
      while(!this.stopped) {
         long startTicks = Clock3.currentTimeAdjusted((byte)40);
         synchronized(this) {
            try {
               this.counter -= 1074479443;
               if(this.currentState instanceof LoadingScreen) {
                  this.currentState.writeFlag(this.skipFrame, 1769701171);
               } else {
                  long nowTicks = Clock3.currentTimeAdjusted((byte) 117);
                  long elapsed;
                  if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(-2126205725) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-1464711181)) {
                     // cross-fade from the previous state into the current one
                     elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                     // The division uses the same mapIndex as the fade test, which is non-zero in
                     // this branch.
                     int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-1949201602));
                     int inverse = 255 - alpha;
                     int colorA = alpha << 24 | 16777215;
                     int colorB = inverse << 24 | 16777215;
                     ScriptUtils.setViewportSize(-1511128099);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, 927816029);
                     RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                     buffer.drawLine(0, canvas.getSpriteBuffer());
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     this.previousState.writeFlag(true, 2041399825);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)49);
                     canvas.drawImage(0, 0, 0, colorB, 1);
                     ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                     ComponentIds.modelCache.selectTarget(1, 0);
                     this.currentState.writeFlag(true, 1916891149);
                     ComponentIds.modelCache.detachBuffer(buffer, (byte)11);
                     canvas.drawImage(0, 0, 0, colorA, 1);
                  } else {
                     if(this.previousState != null) {
                        this.skipFrame = true;
                        // Released once and dropped, as in the other loops.
                        this.previousState.setCapacity(479644485);
                        this.previousState = null;
                     }

                     if(this.skipFrame) {
                        ScriptUtils.setViewportSize(-1511128099);
                        if(null != ComponentIds.modelCache) {
                           ComponentIds.modelCache.selectTarget(1, 0);
                        }
                     }

                     this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 1792128479);
                  }

                  try {
                     if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                        ComponentIds.modelCache.tick(1666437194);
                     }
                  } catch (StartupException failure) {
                     Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte) 2), failure, (byte) -16);
                     MapRenderer.openPanel(0, true, (byte) -104);
                  }
               }

               this.skipFrame = false;
               if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                  LoadProgress.advanceStage(-2038728704);
               }
            } catch (Exception ex) {
               continue;
            }
         }

         // Same 20-tick budget as the other loops.
         int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 29) - startTicks));
         if(sleepFor > 0) {
            Scheduler.sleepMillis(sleepFor);
         }
      }

   }

   /**
    * Same mapping as computeProgress without the code checks; guard is not read.
    */
   public int getProgress(byte guard) {
      if(null == this.track) {
         return 0;
      } else {
         int phaseValue = -995653865 * this.track.id;
         // Example: showPercent set, position 9 and progress 10 return 10; position 10 goes on to
         // the range test.
         if(this.track.showPercent && -1525297901 * this.position < -1111041529 * this.track.progress) {
            return 1 + this.position * -1525297901;
         } else if(phaseValue >= 0 && phaseValue < GameLoader.states.length - 1) {
            // Example: with startProgress 0, progress 30 and position 0 the result is 30; position
            // 5 returns 0.
            return this.position * -1525297901 == this.track.startProgress * -1037605557?this.track.progress * -1111041529:this.track.startProgress * -1037605557;
         } else {
            // Reached for negative ids and for the last id of GameLoader.states, or beyond.
            return 100;
         }
      }
   }

   /**
    * Same stores as setup, without the wrapper; synchronized, so it waits for any pass in
    * progress.
    */
   synchronized void configure(long time, String label, int code, TileOverlayType track, byte guard) {
      this.timeBase = time * -8426821494950709451L;
      this.label = label;
      this.position = -540670693 * code;
      this.track = track;
   }

   /**
    * Same stores as configure.
    */
   synchronized void configureAlt(long time, String label, int code, TileOverlayType track) {
      this.timeBase = time * -8426821494950709451L;
      this.label = label;
      this.position = -540670693 * code;
      this.track = track;
   }

   /**
    * Same stores as configure.
    */
   synchronized void configureAlt2(long time, String label, int code, TileOverlayType track) {
      this.timeBase = time * -8426821494950709451L;
      this.label = label;
      this.position = -540670693 * code;
      this.track = track;
   }

   /**
    * Same mapping as getProgress; the loading screen draws it as the bar's percentage.
    */
   public int getPercent(byte guard) {
      // Returns 0 before any setup or configure call.
      if(null == this.track) {
         return 0;
      } else {
         int phaseValue = -995653865 * this.track.id;
         if(this.track.showPercent && -1525297901 * this.position < -1111041529 * this.track.progress) {
            return 1 + this.position * -1525297901;
         } else if(phaseValue >= 0 && phaseValue < GameLoader.states.length - 1) {
            return this.position * -1525297901 == this.track.startProgress * -1037605557?this.track.progress * -1111041529:this.track.startProgress * -1037605557;
         } else {
            // Reached for negative ids and for the last id of GameLoader.states, or beyond.
            return 100;
         }
      }
   }

   /**
    * The label given to configure, shown under the bar.
    */
   public String getStatusText(int code) {
      return this.label;
   }

   /**
    * The pass counter of the run loop; scrolling loading layers take their offset from it.
    */
   int getRank(byte tag) {
      return -1498065627 * this.counter;
   }

   /**
    * Same test as isReady: a new state is taken only once the current one reports itself done
    * since the last state change.
    */
   synchronized boolean canAdd(byte tag) {
      return this.currentState.isBitClear(this.lastTick * -2886679806618193625L);
   }

   /**
    * Same as pushState: next becomes the current state and the outgoing one is kept for the
    * cross-fade.
    */
   synchronized void addTask(BitStream next, int code) {
      this.previousState = this.currentState;
      this.currentState = next;
      this.lastTick = 3688889986265886359L * Clock3.currentTimeAdjusted((byte) 87);
   }

   /**
    * Same as syncRendering.
    */
   public static boolean start(boolean enable, int code) {
      return syncRendering(enable, code);
   }

   /**
    * Same value as getPosition; a runtime error is rethrown through ExceptionWrapper.
    */
   public int getPositionAlt(byte tag) {
      try {
         return this.position * -1525297901;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.s(" + ')');
      }
   }

   @Override
   public void run() {
      // This try only catches errors from outside the locked block, such as the clock or
      // Scheduler.sleepMillis. Errors inside the block are caught by the inner catch and end just
      // that pass.
      try {
         while(!this.stopped) {
            long startTicks = Clock3.currentTimeAdjusted((byte)35);
            // The lock is held for the whole pass, so the swap, skip, configure and readiness
            // methods wait until the pass finishes.
            synchronized(this) {
               try {
                  this.counter -= 1074479443;
                  if(this.currentState instanceof LoadingScreen) {
                     this.currentState.writeFlag(this.skipFrame, 2102025492);
                  } else {
                     long nowTicks = Clock3.currentTimeAdjusted((byte) 39);
                     long elapsed;
                     // The fade runs while a model cache exists, previousState has a non-zero
                     // mapIndex and the swap is no older than that length.
                     if(null != ComponentIds.modelCache && null != this.previousState && this.previousState.mapIndex(-1081983989) != 0 && -2886679806618193625L * this.lastTick >= nowTicks - this.previousState.mapIndex(-1695412725)) {
                        // cross-fade from the previous state into the current one
                        elapsed = nowTicks - -2886679806618193625L * this.lastTick;
                        // Example: fade length 250 and elapsed 50 give alpha 51 and inverse 204.
                        int alpha = (int)(255L * elapsed / (long)this.previousState.mapIndex(-235167618));
                        int inverse = 255 - alpha;
                        int colorA = alpha << 24 | 16777215;
                        int colorB = inverse << 24 | 16777215;
                        ScriptUtils.setViewportSize(-1511128099);
                        ComponentIds.modelCache.selectTarget(1, 0);
                        RasterCanvas canvas = ComponentIds.modelCache.createCanvas(1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, true, -583676848);
                        RenderBuffer buffer = ComponentIds.modelCache.createBuffer();
                        buffer.drawLine(0, canvas.getSpriteBuffer());
                        ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                        this.previousState.writeFlag(true, 1792802907);
                        ComponentIds.modelCache.detachBuffer(buffer, (byte) 10);
                        canvas.drawImage(0, 0, 0, colorB, 1);
                        ComponentIds.modelCache.attachBuffer(buffer, -712797823);
                        ComponentIds.modelCache.selectTarget(1, 0);
                        this.currentState.writeFlag(true, 1684157158);
                        ComponentIds.modelCache.detachBuffer(buffer, (byte) -95);
                        canvas.drawImage(0, 0, 0, colorA, 1);
                     } else {
                        // Fade over: the old state is released and dropped, and a reset is forced
                        // for this pass.
                        if(this.previousState != null) {
                           this.skipFrame = true;
                           this.previousState.setCapacity(808279645);
                           this.previousState = null;
                        }

                        if(this.skipFrame) {
                           ScriptUtils.setViewportSize(-1511128099);
                           if(null != ComponentIds.modelCache) {
                              ComponentIds.modelCache.selectTarget(1, 0);
                           }
                        }

                        // With no model cache only skipFrame decides the flag.
                        this.currentState.writeFlag(this.skipFrame || ComponentIds.modelCache != null && ComponentIds.modelCache.isReady(), 2060799256);
                     }

                     try {
                        // The tick runs after drawing and only for states that are not a
                        // LoadingScreen.
                        if(ComponentIds.modelCache != null && !(this.currentState instanceof LoadingScreen)) {
                           ComponentIds.modelCache.tick(755950886);
                        }
                     } catch (StartupException failure) {
                        Logger.reportError(failure.getMessage() + OggMediaDecoder.clientInstance.getLabel((byte) 107), failure, (byte) -11);
                        MapRenderer.openPanel(0, true, (byte) -32);
                     }
                  }

                  this.skipFrame = false;
                  // Moves the load on one stage only while this task's stage id is behind the
                  // id of Browser.currentState.
                  if(null != ComponentIds.modelCache && !(this.currentState instanceof LoadingScreen) && this.track.id * -995653865 < -995653865 * Browser.currentState.id) {
                     // advanceStage is reached only when nothing earlier in the pass threw.
                     LoadProgress.advanceStage(-2016545324);
                  }
               } catch (Exception ex) {
                  // continue skips the sleep, so a failing pass is retried at once.
                  continue;
               }
            }

            // Example: a pass of 12 ticks leaves a sleep of 8.
            int sleepFor = (int)(20L - (Clock3.currentTimeAdjusted((byte) 67) - startTicks));
            if(sleepFor > 0) {
               Scheduler.sleepMillis(sleepFor);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.run(" + ')');
      }
   }

   /**
    * Starts on a LoadingScreen with no previous state, so the first passes draw it without fading
    * and without needing a track.
    */
   LoadTask() {
      try {
         this.currentState = new LoadingScreen();
         this.previousState = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.<init>(" + ')');
      }
   }

   /**
    * Same value as getLabel.
    */
   public String getLabelAlt() {
      return this.label;
   }

   /**
    * Same value as getLabel.
    */
   public String getLabelB() {
      return this.label;
   }

   /**
    * Same swap as pushState; the new swap time restarts any fade under way.
    */
   synchronized void changeState(BitStream next) {
      this.previousState = this.currentState;
      this.currentState = next;
      this.lastTick = 3688889986265886359L * Clock3.currentTimeAdjusted((byte)124);
   }

   /**
    * Same value as getPosition.
    */
   public int getPositionB() {
      return this.position * -1525297901;
   }

   /**
    * Same value as getTimeBase.
    */
   public long getTimeBaseB() {
      return this.timeBase * 8164088114619458333L;
   }

   /**
    * Same value as getTimeBase.
    */
   public long getTimeBaseC() {
      return this.timeBase * 8164088114619458333L;
   }

   static final void executeOpLoad(ScriptState script, int code) {
      try {
         // The pointer is moved first; the string at the moved pointer is read as the name and the
         // one above it as the value.
         script.objectStackPointer -= -2122109326;
         String name = (String)script.stringStack[script.objectStackPointer * 745023241];
         String value = (String)script.stringStack[1 + script.objectStackPointer * 745023241];
         boolean flag;
         // flag is true only when the int read is exactly 1; any other value, 2 included, gives
         // false.
         if(1 == script.intStack[(script.intStackPointer -= -1190957963) * -1511128099]) {
            if (code != 2133041088) {
               throw new IllegalStateException();
            }

            flag = true;
         } else {
            flag = false;
         }

         // Registers with an empty third string and false as the fifth argument.
         ContainerRegistry.register(name, value, "", flag, false, -519409725);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.afb(" + ')');
      }
   }

   static final void opCheckEngineState(ScriptState script, byte tag) {
      try {
         int[] stack = script.intStack;
         // The result goes into the int stack slot just below the moved pointer.
         int slot = (script.intStackPointer -= 1190957963) * -1511128099 - 1;
         int result;
         // 1 when playerBank's status is 2, otherwise 0.
         if(ClientState3.sharedState.playerBank.getStatus(1875818150) == 2) {
            if (tag <= -1) {
               throw new IllegalStateException();
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[slot] = result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.ajk(" + ')');
      }
   }

   static final void opCheckEngineFlag(ScriptState script, int code) {
      try {
         int[] stack = script.intStack;
         int slot = (script.intStackPointer -= 1190957963) * -1511128099 - 1;
         int result;
         // 1 when indexBank's isEnabledFlag holds, otherwise 0.
         if(ClientState3.sharedState.indexBank.isEnabledFlag((byte) 63)) {
            if (code <= -2015512454) {
               while(true) {
               }
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[slot] = result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.aoe(" + ')');
      }
   }

   public static void insertNode(ModelEntry node, ModelEntry other, int code) {
      try {
         // A node that already has next2 set is unlinked before it is linked again.
         if(node.next2 != null) {
            node.unlink(592157618);
         }

         // Links node just before other. Example: with A then B, inserting N before B gives A, N,
         // B, with N.next2 = B, N.previous = A, B.previous = N and A.next2 = N.
         node.next2 = other;
         // This must read other.previous before the next line overwrites it. other.previous must
         // also be non-null, or the last assignment fails.
         node.previous = other.previous;
         node.next2.previous = node;
         node.previous.next2 = node;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.o(" + ')');
      }
   }

   public static boolean syncRendering(boolean enable, int code) {
      try {
         // When rendering is already in the requested state, the method returns true and writes
         // nothing.
         boolean wasRendering = ComponentIds.modelCache.isRendering();
         if(wasRendering != enable) {
            if (code <= 1309416916) {
               while(true) {
               }
            }

            if(enable) {
               if (code <= 1309416916) {
                  while(true) {
                  }
               }

               // If canResume refuses, enable becomes false, the test below finds no change and
               // the method returns false.
               if(!ComponentIds.modelCache.canResume()) {
                  if (code <= 1309416916) {
                     throw new IllegalStateException();
                  }

                  enable = false;
               }
            } else {
               // Disabling pauses rendering and goes on to record the change.
               ComponentIds.modelCache.pauseRendering();
            }

            if(wasRendering != enable) {
               if (code <= 1309416916) {
                  throw new IllegalStateException();
               }

               int flagValue;
               if(enable) {
                  if (code <= 1309416916) {
                     while(true) {
                     }
                  }

                  flagValue = 1;
               } else {
                  flagValue = 0;
               }

               // A change is stored as 1 or 0 in textureBank and sent through Timer.sendMessage.
               // true means the rendering state now matches the request.
               ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, flagValue, 816916465);
               Timer.sendMessage(-278887694);
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.ga(" + ')');
      }
   }

   static Class resolveClass(String className, int code) throws ClassNotFoundException {
      try {
         // Maps the one-letter JVM descriptors of the primitives, and the word void, to their
         // primitive Class objects. Other names, such as java.lang.String or [I, go to
         // Class.forName, which throws ClassNotFoundException when it cannot load them. A null
         // name fails on the first equals and is rethrown through ExceptionWrapper.
         if(className.equals("B")) {
            return Byte.TYPE;
         } else if(className.equals("I")) {
            return Integer.TYPE;
         } else if(className.equals("S")) {
            return Short.TYPE;
         } else {
            if (className.equals("J")) {
               if (code >= 1913254210) {
                  throw new IllegalStateException();
               }

               return Long.TYPE;
            } else if(className.equals("Z")) {
               return Boolean.TYPE;
            } else if(className.equals("F")) {
               return Float.TYPE;
            } else {
               if (className.equals("D")) {
                  if (code >= 1913254210) {
                     while(true) {
                     }
                  }

                  return Double.TYPE;
               } else if(className.equals("C")) {
                  return Character.TYPE;
               } else {
                  if (className.equals("void")) {
                     if (code >= 1913254210) {
                        while(true) {
                        }
                     }

                     return Void.TYPE;
                  } else {
                     return Class.forName(className);
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.v(" + ')');
      }
   }

   static final void opExecute(ScriptState script, int code) {
      try {
         // Reads one int whose high 16 bits pick the scriptTable entry, while the whole value goes
         // to Codec.getEntry. Example: 196613 >> 16 = 3.
         int slot = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
         ArchiveManager.executeOpcode(Codec.getEntry(slot, -2006915745), Tables2.scriptTable[slot >> 16], script, (byte) 71);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.gx(" + ')');
      }
   }

   public static void applyPhase(int code, byte tag) {
      try {
         // Looks up the cached PhaseState with first argument 14 and the given code, then
         // dispatches it. tag is not read.
         PhaseState.lookupCached(14, code).dispatchSelf(1827632627);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "jd.d(" + ')');
      }
   }

   /**
    * Adds one option to the open menu: to the option list the menu draws (ClientState2.requestQueue,
    * counted in columnCount) and, sorted by action, to the group of its target text. The active
    * group is found by key in ClientState2.bucket; a group kept in entryTable under the same key is
    * taken back, else a new one is made; a group without options joins entryQueue and countB. The
    * request keeps the group key, under which the group is stored when it empties. The key is the
    * target text's hashCode (judgement).
    */
   static void storeRequest(PacketRequest request, int guard) {
      // A null request is ignored with nothing queued or counted.
      if (request == null) {
         return;
      }

      ClientState2.requestQueue.linkAtTailAl(request);
      ClientState2.columnCount += 789022041;
      // A missing target text is treated as the empty string, so all such requests share one
      // group.
      String name = request.secondaryName == null ? "" : request.secondaryName;
      long key = (long)name.hashCode();
      // bucket is searched first; only on a miss is entryTable tried or a new group made, and the
      // group found is then put into bucket under the key.
      CacheEntry group = (CacheEntry)ClientState2.bucket.getByKey(key);
      if (group == null) {
         group = (CacheEntry)ClientState2.entryTable.getByKey(key);
         if (group == null) {
            group = new CacheEntry(name);
         }

         ClientState2.bucket.put(group, key);
      }

      // This test runs before insertSorted, so it sees the group as it was before this request.
      if (group.countdown * -783336721 == 0) {
         ClientState2.entryQueue.addLast(group, -1490476746);
         ClientState2.countB += -1642826831;
      }

      group.insertSorted(request, (byte)0);
      // The key is stored through its multiplier and read back the same way.
      request.key = key * 4968634357400533937L;
   }
}
