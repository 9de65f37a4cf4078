/*
 * Holds a rectangle's left, top, width and height, each stored as the given argument times its own
 * fixed int constant; the constructor, initBounds and setBounds use the same four constants, so
 * they store the same values for the same arguments. Three static helpers share none of those
 * fields: pushConstant writes an options value onto a script state's int stack, pollFromQueue
 * hands out the next TaskEntry from a local pool or else a shared one, and executeComponent picks
 * a script state's primary or secondary frame and passes its entry to SceneEntity.updateCursor.
 */
package unnamed;

public class ComponentBounds extends BoundsBase {

   public int left;
   public int top;
   public int width;
   public int height;

   /**
    * Stores the same products as setBounds; int multiplication wraps on overflow, and a
    * RuntimeException is passed to ExceptionWrapper.wrapException with a method tag.
    */
   void initBounds(int left, int top, int width, int height, int guard) {
      try {
         this.left = left * 1456124437;
         this.top = -630070983 * top;
         this.width = 992076893 * width;
         this.height = height * -400691897;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aaj.r(" + ')');
      }
   }

   ComponentBounds(int left, int top, int width, int height) {
      super();

      try {
         this.left = left * 1456124437;
         this.top = top * -630070983;
         this.width = 992076893 * width;
         this.height = height * -400691897;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aaj.<init>(" + ')');
      }
   }

   void setBounds(int left, int top, int width, int height) {
      this.left = 1456124437 * left;
      this.top = -630070983 * top;
      this.width = width * 992076893;
      this.height = height * -400691897;
   }

   static final void pushConstant(ScriptState state, int guard) {
      try {
         // The stack pointer field is changed first; the changed value times a constant, minus
         // one, picks the slot that gets the value read from the shared options object.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.options.getValue((byte)-95);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aaj.akn(" + ')');
      }
   }

   static TaskEntry pollFromQueue(int guard) {
      try {
         // The local pool is tried first; an entry found there is unlinked and returned with no
         // time or key check.
         TaskEntry entry = (TaskEntry)TaskEntry.localPool.poll(1898064349);
         if(null == entry) {
            // A guard at or below this threshold ends every path except the local-pool hit with
            // IllegalStateException.
            if(guard <= -1924593223) {
               throw new IllegalStateException();
            } else {
               TaskEntry candidate;
               do {
                  candidate = (TaskEntry)TaskEntry.sharedPool.poll(1898064349);
                  if(null == candidate) {
                     if(guard <= -1924593223) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }

                  // A shared candidate whose seed value is later than the adjusted current time
                  // makes the method return null without unlinking it.
                  if(candidate.readSeedLow63B(-1247369404) > ModeType2.currentTimeAdjusted((byte)53)) {
                     if(guard <= -1924593223) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }

                  // Each candidate that passes the time check is unlinked before the key test, so
                  // one whose key2 product has a clear sign bit is dropped and the loop polls
                  // again.
                  candidate.unlinkChecked(-885011308);
                  candidate.unlink(1835973163);
               } while((3543997361948218963L * candidate.key2 & 0x8000000000000000L) == 0L);

               if(guard <= -1924593223) {
                  throw new IllegalStateException();
               } else {
                  return candidate;
               }
            }
         } else {
            entry.unlinkChecked(-885011308);
            entry.unlink(1460834361);
            return entry;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aaj.r(" + ')');
      }
   } 

   static final void executeComponent(ScriptState state, int guard) {
      try {
         ScriptFrame frame;
         if(state.useSecondaryLayer) {
            // With the secondary layer selected, any other guard value returns without updating
            // the cursor.
            if(guard != -613118529) {
               return;
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         } 

         ScriptFrame current = frame;
         SceneEntity.updateCursor(current.entry, state, 1347069941);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aaj.ct(" + ')');
      }
   }
}
