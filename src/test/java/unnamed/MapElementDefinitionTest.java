/*
 * Builds map element definitions from hand-written opcode streams, each ended by a 0 byte, and
 * checks the decoded label, flags, options, bounds, params and var gate. load follows the same two
 * steps as the record cache: decodeLoop reads the stream, then clampBounds adjusts the bounds.
 * gated writes a stream with only opcode 9, so that isInRangeChecked can be tried against a
 * CollisionMap3 holding var values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Map element definitions (GameDefinition) are decoded from an opcode stream and their bounds
 * clamped, as ResourceCache3.getRecord does; the map then shows an element only while its var or
 * var bit lies in the decoded range.
 */
class MapElementDefinitionTest {

	static GameDefinition load(byte[] data) {
		GameDefinition definition = new GameDefinition();
		definition.decodeLoop(new Buffer(data), (byte) -115);
		definition.clampBounds((byte) 127);
		return definition;
	}

	/**
	 * Writes the text as ISO-8859-1 bytes followed by a 0 terminator.
	 */
	static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	@Test
	void decodesOptionsFlagsBoundsAndParams() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(3); string(out, "Bank");
		out.writeByte(7); out.writeByte(2);
		out.writeByte(12); string(out, "Use");
		out.writeByte(15); out.writeByte(2);
		// Four signed shorts; the asserts below read them back as min x -4, min y -2, max x 6 and
		// max y 10.
		out.writeShort(-4); out.writeShort(-2); out.writeShort(6); out.writeShort(10);
		out.writeInt(77); out.writeByte(1); out.writeInt(9); out.writeByte(1); out.writeByte(2);
		// Opcode 249 opens the param list with a count of 2; each entry is a type byte (0 for an
		// int, 1 for a string), a short key and the value.
		out.writeByte(249); out.writeByte(2);
		out.writeByte(0); out.writeShort(300); out.writeInt(42);
		out.writeByte(1); out.writeShort(301); string(out, "x");
		// The 0 opcode ends the stream.
		out.writeByte(0);
		GameDefinition element = load(bytes.toByteArray());

		assertEquals("Bank", element.label);
		assertFalse(element.castShadow);
		assertTrue(element.jitter);
		assertTrue(element.visibleFlag);
		assertEquals("Use", element.optionNames[2]);
		assertNull(element.optionNames[0]);
		assertEquals(9, element.subIds[0]);
		assertEquals(2, element.boundsFlags[1]);
		assertEquals(-4, element.minBoundX * -1853715917);
		assertEquals(6, element.maxBoundX * 1266948617);
		assertEquals(-2, element.minBoundY * -73768115);
		assertEquals(10, element.maxBoundY * 70012769);
		assertEquals(42, element.getParamChecked(300, -1, 0));
		// Asked twice, so a repeated lookup of the same key must give the same value.
		assertEquals(42, element.getParamChecked(300, -1, 0));
		// A key that was never decoded returns the supplied default.
		assertEquals(-1, element.getParamChecked(302, -1, 0));
		assertEquals("x", element.getStringParamChecked(301, "d", (byte) 0));
	}

	@Test
	void anElementWithoutDataHasNoBoundsParamsOrGate() {
		// Only the terminator: with no gate decoded, isInRangeChecked accepts even a null var
		// store.
		GameDefinition element = load(new byte[] { 0 });
		assertTrue(element.castShadow);
		assertEquals(Integer.MAX_VALUE, element.minBoundX * -1853715917);
		assertEquals(7, element.getParamChecked(300, 7, 0));
		assertTrue(element.isInRangeChecked(null, 0));
	}

	static GameDefinition gated(int var, int varBit, int min, int max) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Opcode 9 carries the var, the var bit, then min and max as ints; a var bit of 65535
		// means none, so byVar falls back to the plain var.
		out.writeByte(9); out.writeShort(var); out.writeShort(varBit); out.writeInt(min); out.writeInt(max);
		out.writeByte(0);
		return load(bytes.toByteArray());
	}

	@Test
	void theVarBitGateTakesPrecedenceOverTheVar() throws IOException {
		// Var bit 40 is defined by bitRecord(5, 3, 5); the asserts show it reads var 5 from bit 3
		// upward.
		CollisionMap3 vars = VarBitDefinitionTest.varsWith(40,
				VarBitDefinitionTest.decode(VarBitDefinitionTest.bitRecord(5, 3, 5)));
		GameDefinition byBit = gated(6, 40, 1, 3);
		GameDefinition byVar = gated(6, 65535, 1, 3);
		// Var 6 holds 9, outside 1..3, while the bit value 2 lies inside, so only the bit-gated
		// element shows; the next pair of values reverses both outcomes.
		vars.flags[6] = 9;
		vars.flags[5] = 2 << 3;
		assertTrue(byBit.isInRangeChecked(vars, 0));
		assertFalse(byVar.isInRangeChecked(vars, 0));
		vars.flags[6] = 3;
		vars.flags[5] = 4 << 3;
		assertFalse(byBit.isInRangeChecked(vars, 0));
		assertTrue(byVar.isInRangeChecked(vars, 0));
	}
}
