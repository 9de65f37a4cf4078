/*
 * Builds enum definitions as opcode streams, byte by byte, with DataOutputStream and reads them
 * back through readFieldsUntilEnd. Each stream ends with opcode 0. One test writes keyed int
 * entries, one writes a dense string array with holes, and one checks an empty stream and a slot
 * past the declared length.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Enums (IndexedValues2) are decoded as DefinitionCache5.loadDefinition does: keyed entries
 * (opcodes 5, 6) or a dense array (7, 8), with defaults (3, 4) for keys that hold nothing, and a
 * reverse index from value to keys.
 */
class EnumDefinitionTest {

	/**
	 * Each call decodes into a new enum from a fresh Buffer, so the tests share no decoded state.
	 */
	static IndexedValues2 decode(byte[] data) {
		IndexedValues2 values = new IndexedValues2();
		values.readFieldsUntilEnd(new Buffer(data), -1013538217);
		return values;
	}

	@Test
	void keyedIntEntriesWithDefaultAndReverseIndex() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Opcode 4 sets the int default to -7; opcode 6 gives a short count of 3, then key and
		// value ints: 30 to 5, 20 to 9, 10 to 5.
		out.writeByte(4); out.writeInt(-7);
		out.writeByte(6); out.writeShort(3);
		out.writeInt(30); out.writeInt(5);
		out.writeInt(20); out.writeInt(9);
		out.writeInt(10); out.writeInt(5);
		out.writeByte(0);
		IndexedValues2 values = decode(bytes.toByteArray());
		assertEquals(3, values.getCount((byte) 0));
		assertEquals(9, values.getIntOrDefault(20, (byte) 0));
		assertEquals(-7, values.getIntOrDefault(11, (byte) 0));
		// Value 5 is held by keys 30 and 10, yet the reverse index gives 10 then 30, not the
		// written order.
		assertArrayEquals(new int[] { 10, 30 }, values.getIndices(5, 0));
		assertNull(values.getIndices(4, 0));
		assertTrue(values.containsValue(9, 1801052144));
		assertFalse(values.containsValue("9", 1801052144));
	}

	static byte[] denseStrings(int length, Object... slotsAndValues) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Opcode 3 sets a null-terminated string default; opcode 7 gives the length and entry
		// count as shorts, then each slot as a short with its null-terminated string.
		out.writeByte(3); out.write("-".getBytes(StandardCharsets.ISO_8859_1)); out.writeByte(0);
		out.writeByte(7); out.writeShort(length); out.writeShort(slotsAndValues.length / 2);
		for (int i = 0; i < slotsAndValues.length; i += 2) {
			out.writeShort((Integer) slotsAndValues[i]);
			out.write(((String) slotsAndValues[i + 1]).getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
		}
		out.writeByte(0);
		return bytes.toByteArray();
	}

	@Test
	void denseStringEntriesFallBackOnHolesAndOutsideTheArray() throws IOException {
		IndexedValues2 values = decode(denseStrings(4, 2, "b", 0, "a", 3, "b"));
		assertEquals("a", values.getStringAt(0, -1839318283));
		// Slot 1 was never written, and 4 and -1 lie outside the length-4 array, so all three fall
		// back to "-".
		assertEquals("-", values.getStringAt(1, -1839318283));
		assertEquals("-", values.getStringAt(4, -1839318283));
		assertEquals("-", values.getStringAt(-1, -1839318283));
		assertArrayEquals(new int[] { 2, 3 }, values.getIndices("b", 0));
	}

	@Test
	void anEmptyEnumAnswersDefaultsAndASlotPastTheLengthIsRejected() throws IOException {
		IndexedValues2 empty = decode(new byte[] { 0 });
		assertEquals(0, empty.getIntOrDefault(3, (byte) 0));
		assertEquals("null", empty.getStringAt(3, -1839318283));
		assertNull(empty.getIndices(0, 0));
		assertFalse(empty.containsValue(0, 1801052144));
		// Slot 2 is past the end of an array of length 2, so decoding throws.
		assertThrows(RuntimeException.class, () -> decode(denseStrings(2, 2, "c")));
	}
}
