/*
 * Holds three strings per instance set once in the constructor, plus static script operations that
 * pop from and push to a ScriptState's int stack. runDbAction picks the secondary or primary frame
 * the same way ScreenMode2's neighbour class does and hands it to setStringFieldEb.
 */
package unnamed;

public class ScriptOps5 {

		final String label;
		final String category;
		static int tickCounter;
		static Buffer buffer;
		final String name;
		public static ResourceCache3 sharedConfig;
		ScriptOps5(String name, String label, String category) {
			try {
				this.name = name;
				this.label = label;
				this.category = category;
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrapException(ex,
						"fk.<init>(" + ')');
			}
		}


		static final void runDbAction(ScriptState state, int i) {
			try {
				ScriptFrame currentFrame;
				if (state.useSecondaryLayer) {

					if (i == -1230795859) {
						while (true) {}
					}
					currentFrame = state.secondaryLayer;
				} else {

					currentFrame = state.primaryLayer;
				}
				ScriptFrame targetFrame = currentFrame;
				DateFormatter.setStringFieldEb(targetFrame.entry, targetFrame.store, state, -1158873284);
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrapException(ex, "fk.pq(" + ')');

			}
		}

		/**
		 * Pushes 1 when RecordBase.slotTable is non-null, otherwise 0.
		 */
		static final void opIsLoggedIn(ScriptState state, int i) {
			try {
				int[] stack = state.intStack;
				int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
				int result;
				if (RecordBase.slotTable != null) {
					if (i >= -455836629) {
						return;
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrapException(ex, "fk.yy(" + ')');
			}
		}

		static final void opInterpolate(ScriptState state, byte flag) {
			try {
				// Pops five ints and reads them in push order.
				state.intStackPointer -= -1659822519;
				int leftX = state.intStack[-1511128099 * state.intStackPointer];
				int leftY = state.intStack[state.intStackPointer * -1511128099 + 1];
				int rightX = state.intStack[2 + state.intStackPointer * -1511128099];
				int rightY = state.intStack[3 + state.intStackPointer * -1511128099];
				int currentX = state.intStack[4 + state.intStackPointer * -1511128099];
				// Maps currentX from the range rightX..rightY onto leftX..leftY with integer
				// division. For example, 0, 100, 10, 20, 15 give 5*100/10+0 = 50. When rightY
				// equals rightX the division throws ArithmeticException, which gets wrapped.
				int interpolatedValue = (currentX - rightX) * (leftY - leftX) / (rightY - rightX) + leftX;
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = interpolatedValue;
			} catch (RuntimeException ex) {
				throw ExceptionWrapper.wrapException(ex, "fk.zn(" + ')');
			}
		}
}
