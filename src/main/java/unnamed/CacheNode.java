/*
 * Wraps one final value and hosts three static helpers. flushListeners walks
 * client.pendingWidgets, advancing each entry's animation and dropping entries whose animation has
 * stopped. applyLoginState and loadArrayElement both take their operands from a ScriptState int
 * stack. The first writes a 0 or 1 flag into the shared archive bank; the second copies a pooled
 * string onto the string stack.
 */
package unnamed;

import java.util.Iterator;

public class CacheNode extends AudioSource {

	public final Object value;
	
	public CacheNode(final Object value) {
		this.value = value;
	}
	
    static final void flushListeners(byte dummy) {
        try {
            Iterator iterator = client.pendingWidgets.iterator();

            while(iterator.hasNext()) {
                if(dummy >= 15) {
                    throw new IllegalStateException();
                }
                GraphicNode widget = (GraphicNode)iterator.next();
                AnimatedLocEntity entity = widget.graphic;
                // Each call advances the animation one step. Once it reports stopped, the entry is
                // unlinked and its model released, so later calls no longer visit it.
                entity.playAnimation(1, -1824064020);
                if(entity.isAnimationStopped(-1969584522)) {
                    widget.unlinkChecked(-885011308);
                    entity.releaseModel((byte)34);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acg.ix(").append(')').toString());
        }

    }

    static final void applyLoginState(ScriptState script, int dummy) {
        try {
            WorldState2 state = ClientState3.sharedState;
            SwitchState bank = ClientState3.sharedState.archiveBank;
            int flag;
            // Only a top value of exactly 1 gives flag 1; any other value gives 0.
            if(script.intStack[(script.intStackPointer -= -1190957963) * -1511128099] == 1) {
                if(dummy != 65280) {
                    throw new IllegalStateException();
                }
                flag = 1;
            } else {
                flag = 0;
            }
            state.writeTo(bank, flag, 2105679333);
            // Audio is set up and a message sent only after the flag is written, and reconnecting
            // is cleared last.
            Loader.initAudio(2138015095);
            Timer.sendMessage(-1205298261);
            client.reconnecting = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acg.ajp(").append(')').toString());
        }
    }

    static void loadArrayElement(ScriptState script, int dummy) {
        try {
            // The int two below the top picks the pool entry and the topmost int indexes its
            // values array.
            script.stringStack[(script.objectStackPointer += 1086428985) * 745023241 - 1] = NoiseGenerator.sharedPool.get(script.intStack[script.intStackPointer * -1511128099 - 2], 390997153).values[script.intStack[script.intStackPointer * -1511128099 - 1]];
            script.intStackPointer -= 1913051370;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("acg.y(").append(')').toString());
        }
    }
	
}
