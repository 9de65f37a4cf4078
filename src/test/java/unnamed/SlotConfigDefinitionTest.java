/*
 * Builds byte records from int lists, decodes each into a fresh ItemDefinition through
 * decodeFields, and checks the fields: a record using every opcode, an empty record that keeps the
 * defaults, and a zero type char that makes decoding throw.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Slot configs (ItemDefinition) are decoded as ObjectCache3.getEntry does: 1 type char, 2 int scale,
 * 4 clears solid, 5 label, 0 ends.
 */
class SlotConfigDefinitionTest {

	static ItemDefinition decode(int... data) {
		byte[] bytes = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			bytes[i] = (byte) data[i];
		}
		ItemDefinition config = new ItemDefinition();
		config.decodeFields(new Buffer(bytes), -1660769458);
		return config;
	}

	@Test
	void decodesEveryOpcode() {
		// Scale bytes 0, 0, 0x04, 0xD2 read big-endian give 4 * 256 + 210 = 1234; the first 0
		// after 'a', 'b' ends the label and the last 0 ends the record.
		ItemDefinition config = decode(1, 's', 2, 0, 0, 0x04, 0xD2, 4, 5, 'a', 'b', 0, 0);
		assertTrue(config.isSpecial());
		assertEquals(1234, config.scale * 1955385359);
		assertFalse(config.solid);
		assertEquals("ab", config.label);
	}

	@Test
	void anEmptyRecordKeepsTheDefaultsAndAnotherTypeIsNotSpecial() {
		ItemDefinition empty = decode(0);
		assertTrue(empty.solid);
		assertFalse(empty.isSpecial());
		// An unset scale is compared raw: zero times any factor is still zero.
		assertEquals(0, empty.scale);
		assertNull(empty.label);
		assertFalse(decode(1, 'i', 0).isSpecial());
	}

	@Test
	void aZeroTypeCharIsRejected() {
		assertThrows(RuntimeException.class, () -> decode(1, 0, 0));
	}
}
