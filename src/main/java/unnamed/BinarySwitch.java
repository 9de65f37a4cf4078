/*
 * Holds a two-valued setting (OFF or ON) in the value field inherited from AbstractSlotStore and
 * keeps it consistent with the shared world state. Every slot write stores slot * -231401469 and
 * every read multiplies by 2085114539, so new code touching value must use the same two factors.
 * normalizeState and clampState force the value to 0 when baseSetting does not read 1 or when
 * tierSetting's level is 2, and fall back to computeIndex (1) when the value leaves 0..1. getState
 * and lookup rank a candidate against the same two settings and return 1, 2 or 3.
 */
package unnamed;

public class BinarySwitch extends AbstractSlotStore {

   public static final int OFF = 0;
   public static final int ON = 1;

   public boolean isEnabled() {
      return true;
   }

   public boolean canAdvance() {
      return true;
   }

   @Override
   void applySlot(int slot) {
      // Same encoding as releaseSlot, updateSlot and setupSlot; all four just store the given
      // slot.
      super.value = slot * -231401469;
   }

   @Override
   public int getState(int candidate, int guard) {
      try {
         // Example: candidate 4 with tier level 2 gives 3. Candidate 0 gives 1 whatever the
         // settings. Candidate 4 with tier level 1 gives 1 when the base value is 1 and 2
         // otherwise.
         if (candidate != 0 && super.worldState.tierSetting.getLevel((byte) -64) == 2) {
            if (guard != 226714220) {
               throw new IllegalStateException();
            }

            return 3;
         }

         return 0 == candidate ? 1 : (super.worldState.baseSetting.getValue(-868047810) == 1 ? 1 : 2);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.e(" + ')');
      }
   }

   public static boolean containsPlayerName(String name, int guard) {
      try {
         // With the guard below 1785446371, a null name returns false and matches nothing.
         if (name == null) {
            if (guard >= 1785446371) {
               while (true) {
               }
            }

            return false;
         } else {
            // Scans the first entryCount config entries (the count is read scaled by -927640519)
            // and matches name against each entry's description, then its title, ignoring case;
            // the first hit returns true and no hit returns false.
            for (int index = 0; index < -927640519 * client.entryCount; index++) {
               ScriptHandler2 entry = client.configEntries[index];
               if (name.equalsIgnoreCase(entry.description)) {
                  if (guard >= 1785446371) {
                     while (true) {
                     }
                  }

                  return true;
               }

               if (name.equalsIgnoreCase(entry.title)) {
                  return true;
               }
            }
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.ll(" + ')');
      }
   }

   @Override
   void releaseSlot(int slot, byte guard) {
      try {
         super.value = slot * -231401469;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.o(" + ')');
      }
   }

   @Override
   int count() {
      return 1;
   }

   public void updateState(int guard) {
      try {
         // When guard is below -1369993509 this runs the same three steps as normalizeState; at or
         // above that threshold each step takes its guard branch instead.
         if (2085114539 * super.value != 0) {
            if (guard >= -1369993509) {
               while (true) {
               }
            }

            if (super.worldState.baseSetting.getValue(119721800) != 1) {
               if (guard >= -1369993509) {
                  throw new IllegalStateException();
               }

               super.value = 0;
            }
         }

         if (0 != 2085114539 * super.value) {
            if (guard >= -1369993509) {
               throw new IllegalStateException();
            }

            if (super.worldState.tierSetting.getLevel((byte) -12) == 2) {
               if (guard >= -1369993509) {
                  return;
               }

               super.value = 0;
            }
         }

         // Values 0 and 1 return here unchanged; negative values skip this block and reach the
         // reset below.
         if (2085114539 * super.value >= 0) {
            if (guard >= -1369993509) {
               throw new IllegalStateException();
            }

            if (2085114539 * super.value <= 1) {
               return;
            }

            if (guard >= -1369993509) {
               while (true) {
               }
            }
         }

         super.value = this.computeIndex(729256465) * -231401469;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.t(" + ')');
      }
   }

   public boolean checkInput(int guard) {
      try {
         // Always true, like isEnabled and canAdvance.
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.k(" + ')');
      }
   }

   @Override
   void updateSlot(int slot) {
      super.value = slot * -231401469;
   }

   @Override
   void setupSlot(int slot) {
      super.value = slot * -231401469;
   }

   @Override
   int computeIndex(int guard) {
      try {
         // The fallback value restored whenever the state falls outside 0..1.
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.h(" + ')');
      }
   }

   @Override
   public int lookup(int candidate) {
      // Same ranking as getState, without the guard check.
      return candidate != 0 && super.worldState.tierSetting.getLevel((byte) -33) == 2
         ? 3
         : (0 == candidate ? 1 : (super.worldState.baseSetting.getValue(-1365339280) == 1 ? 1 : 2));
   }

   /**
    * Pops an inventory id and a slot and pushes the count in that slot (ClientUtil.getTableEntry). Both operands must be
    * read before the second pointer adjustment, since that adjustment picks the slot the result is
    * written to.
    */
   static final void executeBinaryOp(ScriptState state, int guard) {
      try {
         // intStackPointer is kept scaled: it is read as intStackPointer * -1511128099, and both
         // decrements are scaled amounts.
         state.intStackPointer -= 1913051370;
         int left = state.intStack[state.intStackPointer * -1511128099];
         // The two operands sit in adjacent slots, with right just above left.
         int right = state.intStack[1 + -1511128099 * state.intStackPointer];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.getTableEntry(
            left, right, false, -724320838
         );
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.tg(" + ')');
      }
   }

   public void normalizeState() {
      // A nonzero value is cleared when baseSetting does not read 1, so ON needs that setting.
      if (2085114539 * super.value != 0 && super.worldState.baseSetting.getValue(-1105860417) != 1) {
         super.value = 0;
      }

      // Then it is cleared again when the tier level is 2. Example: value 1, base 1, tier 2 ends
      // as 0.
      if (0 != 2085114539 * super.value && super.worldState.tierSetting.getLevel((byte) -105) == 2) {
         super.value = 0;
      }

      // fall back to the default when the value is outside 0..1
      if (2085114539 * super.value < 0 || 2085114539 * super.value > 1) {
         super.value = this.computeIndex(729256465) * -231401469;
      }
   }

   public void clampState() {
      // Same steps, in the same order, as normalizeState; only the constant arguments passed to
      // the settings differ.
      if (2085114539 * super.value != 0 && super.worldState.baseSetting.getValue(-1823781687) != 1) {
         super.value = 0;
      }

      if (0 != 2085114539 * super.value && super.worldState.tierSetting.getLevel((byte) 40) == 2) {
         super.value = 0;
      }

      if (2085114539 * super.value < 0 || 2085114539 * super.value > 1) {
         super.value = this.computeIndex(729256465) * -231401469;
      }
   }

   public int readState(int guard) {
      try {
         return 2085114539 * super.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.b(" + ')');
      }
   }

   public int getCurrentState() {
      return 2085114539 * super.value;
   }

   public BinarySwitch(int initialValue, WorldState2 worldState) {
      // Both constructors only delegate to AbstractSlotStore; they differ only in whether an
      // initial value is passed.
      super(initialValue, worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.<init>(" + ')');
      }
   }

   public BinarySwitch(WorldState2 worldState) {
      super(worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adu.<init>(" + ')');
      }
   }
}
