/*
 * Holds an OFF/ON setting in the inherited value field whose behaviour depends on whether the
 * world state's load mode is LoadMode.DEFAULT. validateMode and each of the is...Mode checks
 * report just that condition. Outside DEFAULT mode, updateMode and resetMode store -231401469,
 * which is 1 * -231401469, the same value applySlot(1) writes. Any value outside 0..1 then falls
 * back to computeIndex. getState and lookup return 3 outside DEFAULT mode and otherwise rank the
 * candidate by baseSetting.
 */
package unnamed;

public class ModeSwitch extends AbstractSlotStore {

   public static final int OFF = 0;
   public static final int ON = 1;

   public boolean isModeActive() {
      // isSecondaryMode, isPrimaryMode and isTertiaryMode repeat this exact test.
      if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
         return true;
      }

      return false;
   }

   public boolean isSecondaryMode() {
      if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
         return true;
      }

      return false;
   }

   public ModeSwitch(int initialValue, WorldState2 worldState) {
      super(initialValue, worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.<init>(" + ')');
      }
   }

   @Override
   int count() {
      // count and computeIndex both return 1; computeIndex is the fallback used when the state is
      // out of range.
      return 1;
   }

   @Override
   int computeIndex(int guard) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.h(" + ')');
      }
   }

   public ModeSwitch(WorldState2 worldState) {
      super(worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.<init>(" + ')');
      }
   }

   @Override
   void releaseSlot(int slot, byte guard) {
      try {
         super.value = slot * -231401469;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.o(" + ')');
      }
   }

   @Override
   void updateSlot(int slot) {
      super.value = slot * -231401469;
   }

   public boolean validateMode(int guard) {
      try {
         if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
            if (guard != -1547026403) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.k(" + ')');
      }
   }

   public int getCurrentIndex() {
      return 2085114539 * super.value;
   }

   @Override
   void applySlot(int slot) {
      super.value = slot * -231401469;
   }

   @Override
   public int getState(int candidate, int guard) {
      try {
         // Example: in DEFAULT mode candidate 0 gives 1, and candidate 3 gives 1 when baseSetting
         // reads 1 and 2 otherwise; any other load mode gives 3.
         if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
            if (guard != 226714220) {
               while (true) {
               }
            }

            return 0 == candidate ? 1 : (super.worldState.baseSetting.getValue(-1718243550) == 1 ? 1 : 2);
         }

         return 3;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.e(" + ')');
      }
   }

   @Override
   public int lookup(int candidate) {
      // Same ranking as getState, without the guard check.
      return super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT
         ? (0 == candidate ? 1 : (super.worldState.baseSetting.getValue(-625152004) == 1 ? 1 : 2))
         : 3;
   }

   public int readMode(int guard) {
      try {
         return 2085114539 * super.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.b(" + ')');
      }
   }

   @Override
   void setupSlot(int slot) {
      super.value = slot * -231401469;
   }

   public boolean isPrimaryMode() {
      if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
         return true;
      }

      return false;
   }

   public void updateMode(byte guard) {
      try {
         // Forces ON whenever the load mode is not DEFAULT, before the range check runs.
         if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
            super.value = -231401469;
         }

         // With a nonzero guard, any value other than 0 or 1 is replaced by computeIndex (1); a
         // guard of 0 takes the early branches instead.
         if (0 != 2085114539 * super.value) {
            if (guard == 0) {
               while (true) {
               }
            }

            if (1 != 2085114539 * super.value) {
               if (guard == 0) {
                  return;
               }

               super.value = this.computeIndex(729256465) * -231401469;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.t(" + ')');
      }
   }

   public void resetMode() {
      // resetMode is updateMode without the guard. Example: in DEFAULT mode a stored 7 becomes 1
      // and a stored 0 stays 0.
      if (super.worldState.getLoadMode((byte) 1) != LoadMode.DEFAULT) {
         super.value = -231401469;
      }

      if (0 != 2085114539 * super.value && 1 != 2085114539 * super.value) {
         super.value = this.computeIndex(729256465) * -231401469;
      }
   }

   public int getModeIndex() {
      return 2085114539 * super.value;
   }

   public boolean isTertiaryMode() {
      if (super.worldState.getLoadMode((byte) 1) == LoadMode.DEFAULT) {
         return true;
      }

      return false;
   }

   static final void dispatchPopped(ScriptState state, short guard) {
      try {
         // Pops one int as a widget id; -1 means no widget, so nothing is passed on.
         int widgetId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if (widgetId != -1) {
            SpanMode.toggleWidget(widgetId, 1130106591);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ady.aoy(" + ')');
      }
   }
}
