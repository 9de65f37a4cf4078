/*
 * Holds an OFF/ON value in the inherited value field and never consults the world state. Writes
 * store slot * -231401469 and reads multiply by 2085114539; the four getters all return that read
 * value. normalizeValue, and updateValue when guard is below -897949507, replace any value other
 * than 0 or 1 with computeIndex, which is 1. getState and lookup return 1 for every candidate.
 */
package unnamed;

public class ValueSwitch extends AbstractSlotStore {

   public static final int OFF = 0;
   public static final int ON = 1;

   public int getCurrentValue() {
      return 2085114539 * super.value;
   }

   @Override
   void applySlot(int slot) {
      super.value = slot * -231401469;
   }

   @Override
   int getState(int candidate, int guard) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.e(" + ')');
      }
   }

   @Override
   int count() {
      return 1;
   }

   @Override
   void releaseSlot(int slot, byte guard) {
      try {
         super.value = slot * -231401469;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.o(" + ')');
      }
   }

   @Override
   void updateSlot(int slot) {
      super.value = slot * -231401469;
   }

   public int getDisplayState() {
      return 2085114539 * super.value;
   }

   public void updateValue(int guard) {
      try {
         // Example: a value of 0 or 1 stays as it is, while 4 or -2 becomes 1.
         if (2085114539 * super.value != 1) {
            if (guard >= -897949507) {
               throw new IllegalStateException();
            }

            if (0 != super.value * 2085114539) {
               if (guard >= -897949507) {
                  return;
               }

               super.value = this.computeIndex(729256465) * -231401469;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.t(" + ')');
      }
   }

   public void normalizeValue() {
      if (2085114539 * super.value != 1) {
         if (0 != super.value * 2085114539) {
            super.value = this.computeIndex(729256465) * -231401469;
         }
      }
   }

   @Override
   int computeIndex(int guard) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.h(" + ')');
      }
   }

   @Override
   int lookup(int candidate) {
      return 1;
   }

   public int getValueOrdinal(int guard) {
      try {
         return 2085114539 * super.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.k(" + ')');
      }
   }

   public int getRawState() {
      return 2085114539 * super.value;
   }

   public ValueSwitch(int initialValue, WorldState2 worldState) {
      // Both constructors only delegate to AbstractSlotStore.
      super(initialValue, worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.<init>(" + ')');
      }
   }

   public ValueSwitch(WorldState2 worldState) {
      super(worldState);
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adw.<init>(" + ')');
      }
   }

   @Override
   void setupSlot(int slot) {
      super.value = slot * -231401469;
   }
}
