/*
 * Acts as an AreaBlockPredicate that matches only the one StaticLocEntity it was built with. The
 * static methods are script handlers that work on the ScriptState stacks and layers. One helper
 * maintains per-slot counts on an ObjectDefinition.
 */
package unnamed;

public class ScriptCommandHandler implements AreaBlockPredicate {
   final StaticLocEntity target;

   ScriptCommandHandler(StaticLocEntity target) {
      try {
         this.target = target;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.<init>(" + ')');
      }
   }

   @Override
   public boolean matches(AreaBlock block, int guard) {
      try {
         boolean matched;
         // The test is reference equality, so a distinct but equal block does not match.
         if(this.target == block) {
            if(guard <= -292930916) {
               throw new IllegalStateException();
            }

            matched = true;
         } else {
            matched = false;
         }

         return matched;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.h(" + ')');
      }
   }

   public boolean accepts(AreaBlock block) {
      return this.target == block;
   }

   /**
    * Stores width as the count for slot index and recomputes hasKeyModifiers. The four arrays are
    * created lazily on the first positive width. A non-positive width on a definition without
    * arrays does nothing.
    */
   static final void updateFlowCounts(ObjectDefinition definition, int index, int width, ScriptState height, byte rnd) {
      try {
         if(null == definition.keyTimers) {
            if(rnd >= 1) {
               throw new IllegalStateException();
            }

            if(width <= 0) {
               return;
            }

            if(rnd >= 1) {
               return;
            }

            definition.keyModifiers = new byte[11][];
            definition.keyRepeats = new byte[11][];
            definition.keyCodes = new int[11];
            definition.keyTimers = new int[11];
         }

         // index must be 0 to 10 because the arrays have 11 slots. Any other index throws
         // ArrayIndexOutOfBoundsException, which is wrapped.
         definition.keyTimers[index] = width;
         if(width <= 0) {
            // Stays active while any slot still holds data or a positive count.
            definition.hasKeyModifiers = false;

            // The scan returns at the first slot with a buffer or a positive count. If it finds
            // none, hasKeyModifiers stays false.
            for(int slot = 0; slot < definition.keyModifiers.length; ++slot) {
               if(rnd >= 1) {
                  throw new IllegalStateException();
               }

               if(null == definition.keyModifiers[slot]) {
                  if(rnd >= 1) {
                     throw new IllegalStateException();
                  }

                  if(definition.keyTimers[slot] <= 0) {
                     continue;
                  }
               }

               definition.hasKeyModifiers = true;
               return;
            }

         } else {
            if(rnd >= 1) {
               throw new IllegalStateException();
            }

            // A positive width alone is enough to mark the definition active, so no scan is
            // needed.
            definition.hasKeyModifiers = true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.ke(" + ')');
      }
   }

   static final void executeCallback(ScriptState state, int unused) {
      try {
         // Uses the secondary frame when useSecondaryLayer is set and the primary frame otherwise.
         // That frame's entry and store receive the popped values.
         ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
         MenuState.popStackInto(frame.entry, frame.store, state, 1296402569);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.km(" + ')');
      }
   }

   static final void popAndRunOpcode(ScriptState state, int unused) {
      try {
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The full popped value keys the entry lookup, and its bits from 16 up index scriptTable.
         // Example: 196613 selects table entry 3.
         NamedEntryTable.popScriptInt(Codec.getEntry(value, -1488204100), Tables2.scriptTable[value >> 16], state, (byte)81);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.fn(" + ')');
      }
   }

   /**
    * Pushes 1 or 0 onto the int stack, following the filled field of the current layer's entry.
    */
   static final void pushFlagState(ScriptState state, int guard) {
      try {
         ScriptFrame layer;
         if(state.useSecondaryLayer) {
            if(guard == -922924271) {
               throw new IllegalStateException();
            }

            layer = state.secondaryLayer;
         } else {
            layer = state.primaryLayer;
         }

         ScriptFrame frame = layer;
         ObjectDefinition definition = frame.entry;
         int[] stack = state.intStack;
         // The push slot is reserved before the flag is computed. The stack pointer has already
         // moved when the value is stored.
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if(definition.filled) {
            if(guard == -922924271) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "my.pg(" + ')');
      }
   }
}
