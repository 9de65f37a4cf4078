/*
 * Builds a script task whose state checks all depend on one frame in shared scene state, chosen by
 * the slot read from the buffer. updateEntries is a separate static pass over an array of
 * definitions. For each non-null entry whose parent id matches, it advances the entry's sequence,
 * lays it out for the given width and height, clamps its scroll offsets, and draws the entry's
 * location when its flag bits are zero.
 */
package unnamed;

/**
 * Each state check looks up the scene frame at baseSlot and is true only when both the frame flag
 * is set and the models of the frame's sequence are loaded.
 */
public abstract class AbstractNpcSpawn extends ScriptTask {
   final int maxHealth;
   final int baseSlot;
   final int stepCount;

   @Override
   boolean isVisible() {
      RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2143350419);
      // Uses & rather than &&, so the record lookup and the model check run even when the frame
      // flag is false.
      return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, -1620194702).areModelsLoadedChecked((byte) 8);
   }

   @Override
   boolean isOpaque(byte guard) {
      try {
         RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2084084024);
         // Same check as isVisible, except that any RuntimeException from the lookups is rewrapped
         // by ExceptionWrapper with a tag naming this method.
         return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, -527039716).areModelsLoadedChecked((byte) -119);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yg.o(").append(')').toString());
      }
   }

   @Override
   boolean isEnabled() {
      RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2120002180);
      return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, -628121766).areModelsLoadedChecked((byte) 6);
   }

   /**
    * Reads in a fixed order once the superclass has read its own fields: baseSlot and stepCount as
    * shorts, then maxHealth as a byte. Changing the order shifts every later read.
    */
   AbstractNpcSpawn(Buffer buffer) {
      super(buffer);
      try {
         this.baseSlot = buffer.readShort((byte) 50) * 763842249;
         this.stepCount = buffer.readShort((byte) -32) * 1103210873;
         this.maxHealth = buffer.readByte((short) 15093) * -242921241;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yg.<init>(").append(')').toString());
      }
   }

   @Override
   boolean isResizable() {
      RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2092406849);
      return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, -916387186).areModelsLoadedChecked((byte) 5);
   }

   @Override
   boolean isDraggable() {
      RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2075888958);
      return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, 1622294885).areModelsLoadedChecked((byte) -16);
   }

   @Override
   boolean isFocusable() {
      RequestSender frame = ShapeRenderer.sceneState.getState(307243897 * this.baseSlot, -2073859511);
      return frame.looping & ScriptHandler3.renderer.getRecord(-1748861597 * frame.sequenceId, -1403510948).areModelsLoadedChecked((byte) 8);
   }

   /**
    * Only entries whose parent id equals parentId are touched. Null slots and entries with other
    * parents are passed over, so a parent with no children leaves the array unchanged.
    */
   public static void updateEntries(ObjectDefinition[] entries, int parentId, int width, int height, boolean force, int guard) {
      try {
         for(int i = 0; i < entries.length; ++i) {
            if(guard == -1398464651) {
               break;
            }

            ObjectDefinition entry = entries[i];
            if(null != entry) {
               if(entry.parentId * 1613005089 != parentId) {
                  if(guard == -1398464651) {
                     throw new IllegalStateException();
                  }
               } else {
                  // The clamps below run after the sequence step and the layout, so they use
                  // whatever content and view sizes those calls leave on the entry.
                  OffsetTransform.advanceSequence(entry, width, height, force, 65654881);
                  TileBounds.applyLayout(entry, width, height, -862761446);
                  // Keep the offsets within [0, max - size].
                  if(1550992531 * entry.scrollX > entry.contentWidth * 1702868453 - entry.width * 2055229697) {
                     if(guard == -1398464651) {
                        throw new IllegalStateException();
                     }

                     // For example, contentWidth 300, width 100 and scrollX 250 set scrollX to
                     // 200, the largest offset that still fills the view.
                     entry.scrollX = entry.contentWidth * -2105712985 - entry.width * -1739094885;
                  }

                  // This check must follow the upper clamp. When the content is narrower than the
                  // view, say 80 against 100, the upper clamp sets scrollX to -20 and this line
                  // raises it to 0.
                  if(entry.scrollX * 1550992531 < 0) {
                     entry.scrollX = 0;
                  }

                  if(entry.scrollY * -1287430741 > entry.contentHeight * 1681441895 - entry.height * 511913823) {
                     if(guard == -1398464651) {
                        break;
                     }

                     entry.scrollY = entry.contentHeight * 397615157 - entry.height * 143898909;
                  }

                  if(-1287430741 * entry.scrollY < 0) {
                     if(guard == -1398464651) {
                        throw new IllegalStateException();
                     }

                     entry.scrollY = 0;
                  }

                  // Only entries with all flag bits clear are drawn, and the whole array is passed
                  // along with the entry.
                  if(0 == -1477635839 * entry.bitFlags) {
                     CollisionMap2.drawLocation(entries, entry, force, -1960095421);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yg.kd(").append(')').toString());
      }
   }
}
