package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An interface event runs its handler (SocketConnection.submitRequest, as the close, target and
 * drag events call it): args[0] names the script, the other arguments become its int, string and
 * long locals in order, with the event markers replaced by the event's values and anything else
 * left out; the run hands its pooled script state back.
 */
class HandlerEventDispatchTest {

	/** A script of one END with room for the given numbers of int, string and long locals. */
	static int registerScript(int id, int ints, int strings, int longs) {
		byte[] data = { 't', 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2 };
		ValueTableReader script = new ValueTableReader(new Buffer(data));
		script.types[0] = PixelMode.END;
		script.intValues = new int[1];
		// These are the local counts for int, string and long values, stored in the fields' scaled
		// forms.
		script.flags = ints * 144130077;
		script.kind = strings * 163396711;
		script.depth = longs * -1356338741;
		// The script is cached under its id, which is how args[0] finds it.
		ModelLoader.modelCache.putEntry(script, id);
		return id;
	}

	static ObjectDefinition component(int id, int key) {
		ObjectDefinition c = new ObjectDefinition();
		c.idHash = id * 28840477;
		c.idKey = key * -1758321309;
		return c;
	}

	@Test
	void markersAreReplacedByTheEventsValuesAndArgumentsFillTheLocalsByType() {
		int script = registerScript(70001, 6, 2, 1);
		Request event = new Request();
		event.primary = component(0x50003, 2);
		event.sceneX = 33 * -1491446455;
		event.sceneY = 44 * 586307575;
		event.eventName = "Open";
		// The markers map as follows: +1 to mouse x (33), "event_opbase" to "Open", +3 and +5 to
		// the component's id and key, and +6 to -1 with no secondary. The Boolean is dropped, and
		// +2 gives mouse y (44). The sixth int local is never filled and stays 0.
		event.args = new Object[] { script, Integer.MIN_VALUE + 1, "event_opbase", Integer.MIN_VALUE + 3,
				Integer.MIN_VALUE + 5, 9L, Integer.MIN_VALUE + 6, Boolean.TRUE, "plain", Integer.MIN_VALUE + 2 };
		// The state the run takes is the one at the current used count, and it can still be read
		// after the run returns.
		int slot = ScriptStatePool.usedCount * 875783355;
		int runs = PlayerSlotState.finishedRuns;
		SocketConnection.submitRequest(event, (byte) -71);
		ScriptState state = (ScriptState) ScriptStatePool.states.get(slot);
		// Mouse x, component id, component key, no secondary component (-1), mouse y.
		assertArrayEquals(new int[] { 33, 0x50003, 2, -1, 44, 0 }, state.pixelBuffer);
		assertArrayEquals(new Object[] { "Open", "plain" }, state.objectStack);
		assertArrayEquals(new long[] { 9L }, state.longStack);
		assertEquals(runs + 1, PlayerSlotState.finishedRuns);
	}

	@Test
	void aSecondaryComponentAndTheTargetFillTheirMarkers() {
		int script = registerScript(70002, 3, 0, 0);
		Request event = new Request();
		event.secondary = component(0x60001, 4);
		// Here +6 and +7 give the secondary's id and key, and +3 gives -1 because there is no
		// primary.
		event.args = new Object[] { script, Integer.MIN_VALUE + 6, Integer.MIN_VALUE + 7, Integer.MIN_VALUE + 3 };
		int slot = ScriptStatePool.usedCount * 875783355;
		SocketConnection.submitRequest(event, (byte) -39);
		ScriptState state = (ScriptState) ScriptStatePool.states.get(slot);
		assertArrayEquals(new int[] { 0x60001, 4, -1 }, state.pixelBuffer);
	}

	@Test
	void theRunGivesItsScriptStateBackToThePool() {
		int script = registerScript(70003, 1, 0, 0);
		Request event = new Request();
		event.args = new Object[] { script, 5 };
		int inUse = ScriptStatePool.usedCount * 875783355;
		SocketConnection.submitRequest(event, (byte) -39);
		SocketConnection.submitRequest(event, (byte) -39);
		// After two runs the used count is back where it was, so each run returned its state.
		assertEquals(inUse, ScriptStatePool.usedCount * 875783355);
	}
}
