/*
 * Answers movement checks against a CollisionMap2 and runs a script frame chosen from a
 * ScriptState. matchEntry and matchEntryWith pass the point and plane to canMoveTo together with
 * this record's slotIndex, slotCount, viewport value and index, each read through its own
 * multiplier. runScript picks the secondary or primary layer frame and hands its entry and store
 * to ObjectDefinition3.applyTarget.
 */
package unnamed;

public class WidgetEventHandler extends RecordBase {

   Viewport2 viewport;
   int index;

   @Override
   public boolean matchEntryWith(int plane, int x, int y, CollisionMap2 map, int guard) {
      try {
         // The argument order is x, y, plane, not the plane-first order of this method's own
         // parameters.
         return map.canMoveTo(
            x, y, plane, 657146875 * super.slotIndex, this.slotCount * 1181619469, this.viewport.getValue((byte) -77), this.index * 1956813589, -1021126076
         );
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adx.h(" + ')');
      }
   }

   @Override
   public boolean matchEntry(int plane, int x, int y, CollisionMap2 map) {
      return map.canMoveTo(x, y, plane, super.slotIndex * 657146875, this.slotCount * 1181619469, this.viewport.getValue((byte) -52), this.index * 1956813589, -1498015898);
   }

   static final void runScript(ScriptState state, int guard) {
      try {
         ScriptFrame selected;
         // useSecondaryLayer decides which frame runs; the other layer is not touched.
         if (state.useSecondaryLayer) {
            if (guard >= 1684967423) {
               throw new IllegalStateException();
            }

            selected = state.secondaryLayer;
         } else {
            selected = state.primaryLayer;
         }

         ScriptFrame frame = selected;
         ObjectDefinition3.applyTarget(frame.entry, frame.store, state, (short) 255);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adx.jy(" + ')');
      }
   }

   WidgetEventHandler() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adx.<init>(" + ')');
      }
   }
}
