package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Scripts written as bytes, decoded by ValueTableReader and run by the interpreter as
 * CommandDispatcher calls it: each kind runs the op of its PixelMode table entry until the
 * outermost END; a failing instruction or an exhausted step budget ends the run, is logged, and
 * does not escape.
 */
class ScriptRunTest {

	/**
	 * PixelMode's short names are given test names here for readability.
	 */
	static final PixelMode PUSH_INT = PixelMode.xn, PUSH_LOCAL = PixelMode.wh, ADD = PixelMode.nl,
			JUMP_IF_LESS_EQUAL = PixelMode.alf, GOSUB = PixelMode.ags, S = PixelMode.STRING, L = PixelMode.LONG,
			E = PixelMode.END, SET_TEXT_BY_ID = PixelMode.og, LOGIN = PixelMode.akf;

	/**
	 * Label "t", then per instruction its kind id (2 bytes) and operand (string, 8-byte long,
	 * 4-byte int when cached, else 1 byte); the tail: instruction count, the six local and
	 * argument counts, no switch tables, and the 2-byte footer length.
	 */
	static ValueTableReader decode(int intLocals, int intArgs, Object... code) {
		Buffer out = new Buffer(200);
		out.writeString("t", (byte) 0);
		for (int i = 0; i < code.length; i += 2) {
			PixelMode kind = (PixelMode) code[i];
			out.writeShort(kind.scrambledId * 1847096617, 0);
			if (kind == S)
				out.writeString((String) code[i + 1], (byte) 0);
			else if (kind == L)
				out.writeLong((Long) code[i + 1]);
			else if (kind.cached)
				out.writeInt((Integer) code[i + 1], 0);
			else
				out.writeByte((Integer) code[i + 1], (byte) 0);
		}
		out.writeInt(code.length / 2, 0);
		for (int count : new int[] { intLocals, 0, 0, intArgs, 0, 0 })
			out.writeShort(count, 0);
		out.writeByte(0, (byte) 0);
		out.writeShort(1, 0);
		// The reader takes the footer length from the end, so the bytes are cut to exactly what
		// was written.
		ValueTableReader script = new ValueTableReader(new Buffer(Arrays.copyOf(out.data, out.position * 1993162403)));
		// The decoder must give back every instruction kind in order.
		for (int i = 0; i < code.length; i += 2)
			assertEquals(code[i], script.types[i / 2]);
		return script;
	}

	static Object[] strings(ScriptState state) {
		return Arrays.copyOf(state.stringStack, state.objectStackPointer * 745023241);
	}

	@Test
	void runsAScriptDecodedFromBytes() {
		// The called script adds its two int arguments and returns the sum.
		ModelLoader.modelCache.putEntry(decode(2, 2, PUSH_LOCAL, 0, PUSH_LOCAL, 1, ADD, 0, E, 0), 70000);
		// 2 + 3 = 5 from the call, 5 <= 6 jumps over "skipped", and END 1 ends the run before
		// "after end".
		ValueTableReader script = decode(0, 0, PUSH_INT, 2, PUSH_INT, 3, GOSUB, 70000, PUSH_INT, 6,
				JUMP_IF_LESS_EQUAL, 1, S, "skipped", S, "login", L, 1L << 40, E, 1, S, "after end");
		// 70000 does not fit one byte, so GOSUB's operand uses the 4-byte form.
		assertEquals(70000, script.intValues[2]);
		ScriptState state = new ScriptState();
		ScriptInterpreter.executeScript(script, 200000, state, (short) 255);
		assertEquals(0, state.intStackPointer * -1511128099); // the compare popped the sum and 6
		// The popped slot still holds the sum 5.
		assertEquals(5, state.intStack[0]);
		assertArrayEquals(new Object[] { "login" }, strings(state));
		assertEquals(1L << 40, state.timestamps[state.longStackPointer * -1113264881 - 1]);
		// The caller runs 8 instructions and the callee 4: 12 steps.
		assertEquals(12, ScriptInvoker.steps * 68638545);
		assertTrue(state.useSecondaryLayer); // END's operand 1 picks the secondary frame
	}

	@Test
	void aLoginButtonScriptSetsAComponentTextAndStartsTheLogin() {
		ObjectDefinition[] panel = ComponentScriptOpTest.panelWithBox();
		Tables2.scriptTable = new TileGroup[6]; // interface 5 loaded
		Tables2.scriptTable[5] = new TileGroup(true, panel);
		client.gameState = 17 * -473627151; // the login screen
		// 5 << 16 | 1 = 327681 names component 1 of interface 5, which is panel[1].
		ValueTableReader script = decode(0, 0, S, "Logging in", PUSH_INT, 5 << 16 | 1, SET_TEXT_BY_ID, 0,
				S, "user", S, "secret", LOGIN, 0, E, 0);
		ScriptInterpreter.executeScript(script, 200000, new ScriptState(), (short) 255);
		assertEquals("Logging in", panel[1].text);
		assertEquals("user", LoginHandler.username);
		assertEquals("secret", LoginHandler.password);
	}

	@Test
	void theLowerCaseOpReplacesTheTopString() {
		ScriptState state = new ScriptState();
		// The op replaces only the top string; "x" below it is untouched.
		ScriptInterpreter.executeScript(decode(0, 0, S, "x", S, "Mixed Case", PixelMode.nd, 0, E, 0), 200000, state, (short) 255);
		assertArrayEquals(new Object[] { "x", "mixed case" }, strings(state));
	}

	@Test
	void aFailingInstructionOrTheStepBudgetEndsTheRunQuietly() {
		// ADD with no ints fails: "a" pushed before it stays and "b" is never pushed.
		ValueTableReader addOnEmptyStack = decode(0, 0, S, "a", ADD, 0, S, "b", E, 0);
		ScriptState state = new ScriptState();
		int runs = PlayerSlotState.finishedRuns;
		ScriptInterpreter.executeScript(addOnEmptyStack, 200000, state, (short) 255);
		assertArrayEquals(new Object[] { "a" }, strings(state));

		ValueTableReader plain = decode(0, 0, S, "a", S, "b", S, "c", E, 0);
		// A budget of 2 stops before "c"; the first run's strings do not remain in the reused
		// state.
		ScriptInterpreter.executeScript(plain, 2, state, (short) 255);
		assertArrayEquals(new Object[] { "a", "b" }, strings(state));
		// A failure and a budget stop each count as one finished run.
		assertEquals(runs + 2, PlayerSlotState.finishedRuns);
	}
}
