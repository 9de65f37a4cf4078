package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Component ops that set an event handler on the frame's component: the signature string on top
 * of the string stack names the arguments (s string, \u00a7 long, anything else int), a trailing
 * Y adds a trigger list, and the script id comes below the arguments; id -1 clears the handler.
 */
class ComponentHandlerOpTest {

	static ScriptState stateFor(ObjectDefinition component, int[] ints, Object[] strings, long[] longs) {
		ScriptState state = new ScriptState();
		// The ops work on the component in the frame's primary layer.
		state.primaryLayer.entry = component;
		System.arraycopy(ints, 0, state.intStack, 0, ints.length);
		System.arraycopy(strings, 0, state.stringStack, 0, strings.length);
		System.arraycopy(longs, 0, state.timestamps, 0, longs.length);
		// Stack sizes, written with the inverses of the keys the ops read them by.
		state.intStackPointer = ints.length * -1190957963;
		state.objectStackPointer = strings.length * 1086428985;
		state.longStackPointer = longs.length * 529293807;
		return state;
	}

	static void assertDrained(ScriptState state) {
		// All three stacks empty: the op took exactly what its signature named, plus the script id
		// and the triggers.
		assertEquals(0, state.intStackPointer * -1511128099);
		assertEquals(0, state.objectStackPointer * 745023241);
		assertEquals(0, state.longStackPointer * -1113264881);
	}

	@Test
	void setsTheHandlerWithItsArgumentsAndTriggerList() {
		ObjectDefinition component = new ObjectDefinition();
		// script 900, int 7, triggers 11 and 12 (count 2 on top); string "name", signature "isY".
		ScriptState state = stateFor(component, new int[] { 900, 7, 11, 12, 2 }, new Object[] { "name", "isY" }, new long[0]);
		// The handler array is the script id followed by the arguments in signature order.
		RenderContext.processQueue(state, (byte) 0);
		assertArrayEquals(new Object[] { 900, 7, "name" }, component.triggeredHandler);
		// The triggers keep the order they had on the stack below their count.
		assertArrayEquals(new int[] { 11, 12 }, component.handlerTriggers);
		assertTrue(component.hasHandlers);
		assertDrained(state);
	}

	@Test
	void scriptIdMinusOneClearsTheHandlerAfterTakingItsArguments() {
		ObjectDefinition component = new ObjectDefinition();
		ScriptState state = stateFor(component, new int[] { 902 }, new Object[] { "\u00a7" }, new long[] { 1L << 40 });
		Definition.runWidgetRefresh(state, 0);
		assertArrayEquals(new Object[] { 902, 1L << 40 }, component.targetHandler);
		// With script id -1 the long is still popped.
		state = stateFor(component, new int[] { -1 }, new Object[] { "\u00a7" }, new long[] { 5L });
		Definition.runWidgetRefresh(state, 0);
		assertNull(component.targetHandler);
		// Clearing a handler leaves hasHandlers set.
		assertTrue(component.hasHandlers);
		assertDrained(state);
	}
}
