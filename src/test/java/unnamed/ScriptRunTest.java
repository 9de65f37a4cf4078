package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The interpreter runs a script's instructions in order until the outermost END (as
 * CommandDispatcher calls it): STRING and LONG push their operands, each instruction's flag picks the frame; a failing instruction or an
 * exhausted step budget ends the run, is logged, and does not escape.
 */
class ScriptRunTest {

	/** A decoded script with no instructions (label, then the 18-byte tail), then filled in. */
	static ValueTableReader script(PixelMode[] types, Object[] strings, long[] longs) {
		byte[] data = { 't', 0, 0, 0, 0, (byte) types.length, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2 };
		ValueTableReader script = new ValueTableReader(new Buffer(data));
		assertEquals("t", script.label);
		assertEquals(types.length, script.types.length);
		System.arraycopy(types, 0, script.types, 0, types.length);
		script.objectValues = strings;
		script.longValues = longs;
		script.intValues = new int[types.length];
		return script;
	}

	static Object[] strings(ScriptState state) {
		return Arrays.copyOf(state.stringStack, state.objectStackPointer * 745023241);
	}

	@Test
	void pushesOperandsUntilEnd() {
		PixelMode S = PixelMode.STRING, L = PixelMode.LONG, E = PixelMode.END;
		ValueTableReader script = script(new PixelMode[] { S, L, S, E, S },
				new Object[] { "hi", null, "there", null, "after end" }, new long[] { 0, 1L << 40, 0, 0, 0 });
		script.intValues[3] = 1; // END runs with the secondary frame flag
		ScriptState state = new ScriptState();
		state.stringStack[0] = "left over";
		state.objectStackPointer = 1086428985; // one entry from an earlier run
		ScriptInterpreter.executeScript(script, 200000, state, (short) 255);
		assertArrayEquals(new Object[] { "hi", "there" }, strings(state));
		assertEquals(1, state.longStackPointer * -1113264881);
		assertEquals(1L << 40, state.timestamps[0]);
		assertEquals(0, state.intStackPointer * -1511128099);
		assertEquals(4, ScriptInvoker.steps * 68638545);
		assertTrue(state.useSecondaryLayer);
	}

	@Test
	void aFailingInstructionOrTheStepBudgetEndsTheRunQuietly() {
		PixelMode S = PixelMode.STRING;
		Object[] texts = { "a", "b", "c", null };
		ValueTableReader unknownKind = script(new PixelMode[] { S, PixelMode.ng, S, PixelMode.END }, texts, null);
		ScriptState state = new ScriptState();
		int runs = PlayerSlotState.finishedRuns;
		ScriptInterpreter.executeScript(unknownKind, 200000, state, (short) 255);
		assertArrayEquals(new Object[] { "a" }, strings(state));

		ValueTableReader plain = script(new PixelMode[] { S, S, S, PixelMode.END }, texts, null);
		ScriptInterpreter.executeScript(plain, 2, state, (short) 255);
		assertArrayEquals(new Object[] { "a", "b" }, strings(state));
		assertEquals(runs + 2, PlayerSlotState.finishedRuns);
	}
}
