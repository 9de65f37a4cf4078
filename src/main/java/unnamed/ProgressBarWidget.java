/*
 * Draws a loading bar whose position comes from a ShapeEntry layout, with the loader task's
 * current label centred on it, and estimates progress that moves smoothly between loader steps.
 * Subclasses draw the bar through drawFrame and then drawOverlay, which every draw method calls in
 * that order. The label renderer is built from the two archives by loadSprites or reload;
 * hasSprites, isReady and isReadyToShow report whether both files are available. The four progress
 * estimators share lastLevel and startTime: a new step restarts timing, and a repeated step
 * extrapolates from it. Two static helpers also run script operations on a ScriptState.
 */
package unnamed;

public abstract class ProgressBarWidget implements Widget2 {

   /**
    * Archive read through HorizontalFiller.loadArchiveFile, with layout.flags as the file id, to
    * build the label renderer.
    */
   final Archive fillSprite;
   /**
    * Archive whose sprite sheet at layout.flags is the second input to the label renderer.
    */
   final Archive emptySprite;
   final ShapeEntry layout;
   /**
    * Loader step the estimators saw when they last restarted timing; a different step on the next
    * call restarts it again.
    */
   int lastLevel;
   /**
    * Time the current step was first seen. The estimators measure elapsed time from it, and the
    * draw methods compare against it to decide whether to append the track id.
    */
   long startTime;
   /**
    * Null until loadSprites or reload runs, so one of them must run before any draw method.
    */
   LayerBase label;

   /**
    * Positions the bar, draws frame then overlay so the overlay lands on top, and centres the
    * loader label. Once more than 10000 has passed since startTime the label gains the track id in
    * parentheses. Only the estimators reset startTime, so this test reflects how long the
    * estimator has seen the same step.
    */
   @Override
   public void drawText(boolean active, byte check) {
      try {
         // The layout's shape and type each compute the bar's start along one axis from its width
         // or height and the client's base size. The layout offset is then added.
         int x = this.layout.shape.scaleDuration(this.layout.width * -849671971, client.baseWidth * 1428006787, (short) -32445) + -312883395 * this.layout.offsetX;
         int y = this.layout.type.computeSpan(this.layout.height * 1060407313, client.baseHeight * 877589035, (short) 245) + this.layout.offsetY * 305074279;
         this.drawFrame(active, x, y, 383818392);
         this.drawOverlay(active, x, y, -1431785982);
         String text = GameLoader.loaderTask.getLabel(151951211);
         if (ModeType2.currentTimeAdjusted((byte) 87) - this.startTime * -6036592157095926277L > 10000L) {
            if (check != 2) {
               return;
            }

            text = text + " (" + GameLoader.loaderTask.getTrack(-1413883410).id * -995653865 + ")";
         }

         // The text is centred at the bar's horizontal midpoint. Vertically it sits 4 below the
         // middle, plus the layout's rotation value. extraData is passed as the next argument.
         this.label.drawCentered(text, x + -849671971 * this.layout.width / 2, this.layout.height * 1060407313 / 2 + y + 4 + this.layout.rotation * -1807130799, this.layout.extraData * 1930821205, -1, (byte) -1);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.e(" + ')');
      }
   }

   /**
    * Expects both files to be available, which hasSprites, isReady and isReadyToShow check.
    * Replaces any earlier label renderer.
    */
   @Override
   public void loadSprites(int check) {
      try {
         SpriteFactory factory = HorizontalFiller.loadArchiveFile(this.fillSprite, this.layout.flags * 1768665055, -444118905);
         this.label = ByteIntSetting.modelCache.createProgram(factory, SpriteDecoder.loadSpriteSheetById(this.emptySprite, this.layout.flags * 1768665055), true);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.h(" + ')');
      }
   }

   /**
    * Same drawing steps and label rule as drawText, without its extra argument.
    */
   @Override
   public void drawGauge(boolean active) {
      int x = this.layout.shape.scaleDuration(this.layout.width * -849671971, client.baseWidth * 1428006787, (short) 6622) + -312883395 * this.layout.offsetX;
      int y = this.layout.type.computeSpan(this.layout.height * 1060407313, client.baseHeight * 877589035, (short) 245) + this.layout.offsetY * 305074279;
      this.drawFrame(active, x, y, 209030267);
      this.drawOverlay(active, x, y, -1431785982);
      String text = GameLoader.loaderTask.getLabel(-167467410);
      if (ModeType2.currentTimeAdjusted((byte) 124) - this.startTime * -6036592157095926277L > 10000L) {
         text = text + " (" + GameLoader.loaderTask.getTrack(-1183700363).id * -995653865 + ")";
      }

      this.label.drawCentered(text, x + -849671971 * this.layout.width / 2, this.layout.height * 1060407313 / 2 + y + 4 + this.layout.rotation * -1807130799, this.layout.extraData * 1930821205, -1, (byte) -1);
   }

   /**
    * Same drawing steps and label rule as drawText and drawGauge.
    */
   @Override
   public void drawStats(boolean active) {
      int x = this.layout.shape.scaleDuration(this.layout.width * -849671971, client.baseWidth * 1428006787, (short) 10998) + -312883395 * this.layout.offsetX;
      int y = this.layout.type.computeSpan(this.layout.height * 1060407313, client.baseHeight * 877589035, (short) 245) + this.layout.offsetY * 305074279;
      this.drawFrame(active, x, y, 1541151126);
      this.drawOverlay(active, x, y, -1431785982);
      String text = GameLoader.loaderTask.getLabel(849908003);
      if (ModeType2.currentTimeAdjusted((byte) 42) - this.startTime * -6036592157095926277L > 10000L) {
         text = text + " (" + GameLoader.loaderTask.getTrack(-1228402660).id * -995653865 + ")";
      }

      this.label.drawCentered(text, x + -849671971 * this.layout.width / 2, this.layout.height * 1060407313 / 2 + y + 4 + this.layout.rotation * -1807130799, this.layout.extraData * 1930821205, -1, (byte) -1);
   }

   /**
    * Subclass hook that takes the bar's screen position.
    */
   abstract void drawIcon(boolean active, int x, int y);

   abstract void drawBorder(boolean active, int x, int y);

   // Interpolates between finished steps by the time spent on the current one.
   int computeProgressPercent(int check) {
      // The result is in hundredths of a step, so with 4 steps it runs from 0 to 400. Example:
      // step 2 of total 4, budget 3000 and elapsed 750 give span 3000*10000/2*2 = 30,000,000.
      // Scaled elapsed is 7,500,000, so the result is 200 + 7,500,000*2*100/30,000,000 = 250.
      try {
         int step = GameLoader.loaderTask.getPosition();
         int percent = step * 100;
         // A changed step, or step 0, skips the estimate and restarts timing below. At step 0
         // timing restarts on every call, so the result stays 0.
         if (this.lastLevel * -1745951951 == step) {
            if (check >= 636526006) {
               throw new IllegalStateException();
            }

            if (step != 0) {
               if (check >= 636526006) {
                  throw new IllegalStateException();
               }

               int total = GameLoader.loaderTask.computeProgress(11292895);
               if (total > step) {
                  // Time from the loader's time base to the moment this step was first seen. If it
                  // is not positive there is no rate to scale by, so the result stays step*100.
                  long budget = this.startTime * -6036592157095926277L - GameLoader.loaderTask.getTimeBaseChecked(-1816085270);
                  if (budget > 0L) {
                     if (check >= 636526006) {
                        throw new IllegalStateException();
                     }

                     // budget/step is the average time per finished step, and span projects it
                     // over the remaining steps. Both sides are scaled by 10000 so integer
                     // division keeps precision. The expression evaluates left to right: the
                     // division happens before the multiplication.
                     long span = budget * 10000L / step * (long)(total - step);
                     long elapsed = (ModeType2.currentTimeAdjusted((byte) 64) - this.startTime * -6036592157095926277L) * 10000L;
                     // Progress rises linearly toward total*100 and is capped there once the
                     // projection has elapsed. It never runs past the last step.
                     if (elapsed < span) {
                        percent = (int)((long)(step * 100) + elapsed * (long)(total - step) * 100L / span);
                     } else {
                        percent = total * 100;
                     }
                  }
               }

               return percent;
            }
         }

         // Remember the new step and its start time, so the next call at the same step can
         // interpolate. The first call at a new step returns exactly step*100.
         this.lastLevel = step * 1984796113;
         this.startTime = ModeType2.currentTimeAdjusted((byte) 109) * 5481553446537256243L;
         return percent;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.t(" + ')');
      }
   }

   @Override
   public void reload() {
      SpriteFactory factory = HorizontalFiller.loadArchiveFile(this.fillSprite, this.layout.flags * 1768665055, -942016167);
      this.label = ByteIntSetting.modelCache.createProgram(factory, SpriteDecoder.loadSpriteSheetById(this.emptySprite, this.layout.flags * 1768665055), true);
   }

   /**
    * Both files are requested even when the first is missing, so one call starts both requests.
    */
   @Override
   public boolean hasSprites() {
      boolean ready = true;
      if (!this.emptySprite.requestFile(this.layout.flags * 1768665055, (short) -21214)) {
         ready = false;
      }

      if (!this.fillSprite.requestFile(this.layout.flags * 1768665055, (short) -15533)) {
         ready = false;
      }

      return ready;
   }

   @Override
   public boolean isReadyToShow() {
      boolean ready = true;
      if (!this.emptySprite.requestFile(this.layout.flags * 1768665055, (short) -29754)) {
         ready = false;
      }

      if (!this.fillSprite.requestFile(this.layout.flags * 1768665055, (short) -20963)) {
         ready = false;
      }

      return ready;
   }

   abstract void drawOverlay(boolean active, int x, int y, int check);

   /**
    * Like hasSprites, both requestFile calls run regardless of the first result.
    */
   @Override
   public boolean isReady(int check) {
      try {
         boolean ready = true;
         if (!this.emptySprite.requestFile(this.layout.flags * 1768665055, (short) -19863)) {
            if (check <= -1566346952) {
               while (true) {
                  ;
               }
            }

            ready = false;
         }

         if (!this.fillSprite.requestFile(this.layout.flags * 1768665055, (short) -836)) {
            if (check <= -1566346952) {
               throw new IllegalStateException();
            }

            ready = false;
         }

         return ready;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.r(" + ')');
      }
   }

   /**
    * Same estimate as computeProgressPercent, with its conditions merged into one test. It shares
    * lastLevel and startTime with the other estimators, so a step change seen by any one of them
    * restarts timing for all.
    */
   int currentProgress() {
      int step = GameLoader.loaderTask.getPosition();
      int percent = step * 100;
      if (this.lastLevel * -1745951951 == step && step != 0) {
         int total = GameLoader.loaderTask.computeProgress(11292895);
         if (total > step) {
            long budget = this.startTime * -6036592157095926277L - GameLoader.loaderTask.getTimeBaseChecked(997377884);
            if (budget > 0L) {
               // Same projection as in computeProgressPercent: the average time per finished step
               // times the steps left, scaled by 10000.
               long span = budget * 10000L / step * (long)(total - step);
               long elapsed = (ModeType2.currentTimeAdjusted((byte) 73) - this.startTime * -6036592157095926277L) * 10000L;
               if (elapsed < span) {
                  percent = (int)((long)(step * 100) + elapsed * (long)(total - step) * 100L / span);
               } else {
                  percent = total * 100;
               }
            }
         }
      } else {
         this.lastLevel = step * 1984796113;
         this.startTime = ModeType2.currentTimeAdjusted((byte) 27) * 5481553446537256243L;
      }

      return percent;
   }

   /**
    * Same estimate and shared state as currentProgress.
    */
   int nextLevelProgress() {
      int step = GameLoader.loaderTask.getPosition();
      int percent = step * 100;
      if (this.lastLevel * -1745951951 == step && step != 0) {
         int total = GameLoader.loaderTask.computeProgress(11292895);
         if (total > step) {
            long budget = this.startTime * -6036592157095926277L - GameLoader.loaderTask.getTimeBaseChecked(-1683403265);
            if (budget > 0L) {
               long span = budget * 10000L / step * (long)(total - step);
               long elapsed = (ModeType2.currentTimeAdjusted((byte) 25) - this.startTime * -6036592157095926277L) * 10000L;
               if (elapsed < span) {
                  percent = (int)((long)(step * 100) + elapsed * (long)(total - step) * 100L / span);
               } else {
                  percent = total * 100;
               }
            }
         }
      } else {
         this.lastLevel = step * 1984796113;
         this.startTime = ModeType2.currentTimeAdjusted((byte) 89) * 5481553446537256243L;
      }

      return percent;
   }

   /**
    * Same estimate and shared state as currentProgress.
    */
   int estimatedProgress() {
      int step = GameLoader.loaderTask.getPosition();
      int percent = step * 100;
      if (this.lastLevel * -1745951951 == step && step != 0) {
         int total = GameLoader.loaderTask.computeProgress(11292895);
         if (total > step) {
            long budget = this.startTime * -6036592157095926277L - GameLoader.loaderTask.getTimeBaseChecked(-1041759436);
            if (budget > 0L) {
               long span = budget * 10000L / step * (long)(total - step);
               long elapsed = (ModeType2.currentTimeAdjusted((byte) 57) - this.startTime * -6036592157095926277L) * 10000L;
               if (elapsed < span) {
                  percent = (int)((long)(step * 100) + elapsed * (long)(total - step) * 100L / span);
               } else {
                  percent = total * 100;
               }
            }
         }
      } else {
         this.lastLevel = step * 1984796113;
         this.startTime = ModeType2.currentTimeAdjusted((byte) 54) * 5481553446537256243L;
      }

      return percent;
   }

   abstract void drawFrame(boolean active, int x, int y, int check);

   /**
    * Chooses the secondary frame when useSecondaryLayer is set, otherwise the primary one. The
    * chosen frame's entry and store go, with the state, to ConfigReader.updateActor.
    */
   static final void executeScript(ScriptState state, byte check) {
      try {
         ScriptFrame frame;
         if (state.useSecondaryLayer) {
            if (check != -1) {
               return;
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame selected = frame;
         ConfigReader.updateActor(selected.entry, selected.store, state, (short) 1520);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.fz(" + ')');
      }
   }

   /**
    * Hands the session from Tables.getCurrentSession, together with the state, to
    * LocSlots.opPushSeveralLookups.
    */
   static final void runScriptCommand(ScriptState state, int check) {
      try {
         LocSlots.opPushSeveralLookups(Tables.getCurrentSession((byte) 55), state, (short) 17603);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.vg(" + ')');
      }
   }

   /**
    * Stores the archives and layout only. Nothing is requested or built until hasSprites, isReady,
    * loadSprites or reload is called. Note that emptySprite comes first in the parameter order.
    */
   ProgressBarWidget(Archive emptySprite, Archive fillSprite, ShapeEntry layout) {
      try {
         this.emptySprite = emptySprite;
         this.fillSprite = fillSprite;
         this.layout = layout;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fy.<init>(" + ')');
      }
   }
}
