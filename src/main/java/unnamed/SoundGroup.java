/*
 * On a height change or a tick, the current camera target is moved into
 * EffectManager.pendingTarget and then cleared. Two static script ops each read an id from a
 * ScriptState int stack: one dispatches it, and the other pushes whether the current frame can
 * load it.
 */
package unnamed;

final class SoundGroup extends ScriptUtils {

   public static DefinitionCache2 sharedBuffer;


   @Override
   void onHeightChange(int groundHeight) {
      try {
         // The copy must come before the clear, or pendingTarget would receive null.
         EffectManager.pendingTarget = EffectManager.cameraTarget;
         EffectManager.cameraTarget = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zu.h(" + ')');
      }
   }

   @Override
   void onTick() {
      EffectManager.pendingTarget = EffectManager.cameraTarget;
      EffectManager.cameraTarget = null;
   }

   static final void dispatchScriptOp(ScriptState state, short check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The high 16 bits of the id select the scriptTable slot.
         ConfigDefinition.applyStackArgs(Codec.getEntry(id, -2028010622), Tables2.scriptTable[id >> 16], state, -1206017244);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zu.fu(" + ')');
      }
   }

   static final void execTestOp(ScriptState state, short check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ScriptFrame frame;
         if(state.useSecondaryLayer) {
            if(check == 512) {
               while(true) {
               }
            }
            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         int[] stack = state.intStack;
         // This undoes the earlier pointer move, so the pointer ends where it started and the
         // result overwrites a stack slot.
         int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         if(frame.loadEntry(id, -1, 1126465846)) {
            if(check == 512) {
               return;
            }
            // The result is 1 when loadEntry succeeds for the id, and 0 otherwise.
            stack[index] = 1;
         } else {
            stack[index] = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zu.bl(" + ')');
      }
   }
}
