package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * A var bit definition names a var and a bit range in it (record type 1: int var, low bit, high bit;
 * 0 ends). The var store reads and writes that range through the definition cache.
 */
class VarBitDefinitionTest {

	/**
	 * The leading bytes go before record type 1, to check that other record types are skipped.
	 */
	static byte[] bitRecord(int var, int low, int high, int... leading) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int type : leading) {
			out.writeByte(type);
		}
		out.writeByte(1);
		out.writeInt(var);
		out.writeByte(low);
		out.writeByte(high);
		// Type 0 ends the record.
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** Decodes the record as DefinitionCache3.fetchDefinition does. */
	static RecordReader decode(byte[] data) {
		RecordReader record = new RecordReader();
		record.readRecordStream(new Buffer(data), 1667632324);
		return record;
	}

	/** A var store of 8 vars whose definition cache already holds the given var bit records. */
	static CollisionMap3 varsWith(int firstId, RecordReader... bits) {
		// The records are cached under ids from firstId, and both stores are set in the static
		// fields the var store reads.
		DefinitionCache3 definitions = new DefinitionCache3(null, null, null);
		for (int i = 0; i < bits.length; i++) {
			definitions.cache.put(bits[i], firstId + i);
		}
		MiscUtil2.overlayPanel = definitions;
		ArchiveCache files = new ArchiveCache(null, null, null);
		files.fileCount = 8 * 1690111623;
		FileStream.spareArchiveCache = files;
		return new CollisionMap3();
	}

	@Test
	void decodedRangeIsExtractedFromItsVar() throws IOException {
		// Record types other than 1 carry no bytes, so the leading 7 is skipped.
		RecordReader bit = decode(bitRecord(5, 3, 5, 7));
		assertEquals(5, bit.baseValue * 213073335);
		CollisionMap3 vars = varsWith(40, bit);
		// Bits 3 to 5 of 0b1010_1000 are 101.
		vars.flags[5] = 0b1010_1000;
		assertEquals(0b101, vars.wrapIndex(40, 0));
		assertEquals(0b101, vars.scaleLow(40));
	}

	@Test
	void writingKeepsTheOtherBitsAndClearsForValuesOutsideTheRange() throws IOException {
		CollisionMap3 vars = varsWith(40, decode(bitRecord(5, 3, 5)));
		vars.flags[5] = 0xFF;
		// 2 (010) written into bits 3..5 of 0xFF gives 0b1101_0111, 0xD7.
		vars.setBitField(40, 2, 0);
		assertEquals(0xD7, vars.flags[5]);
		// 8 does not fit in three bits, so bits 3..5 are cleared: 0xC7.
		vars.setBitField(40, 8, 0);
		assertEquals(0xC7, vars.flags[5]);
		vars.flags[5] = 0xFF;
		// A negative value clears the range too.
		vars.setBitField(40, -1, 0);
		assertEquals(0xC7, vars.flags[5]);
	}

	@Test
	void theClientVarBitOpPushesOneZeroForADefinitionOfAnotherKind() {
		RecordReader2 bit = new RecordReader2();
		bit.key = 'i';
		SpriteDrawer.hitpointsCache = new CacheIndex(null, null, null);
		SpriteDrawer.hitpointsCache.cache.put(bit, 7);
		RecordBase.slotTable = new Object[] { 5 };
		ScriptState state = new ScriptState();
		state.widthTable = new int[] { 7 };
		state.hashSeed = 0;
		// Id 7's definition is of another kind, so the op pushes one 0.
		ChatState.execute(PixelMode.ks, state, (byte) 0);
		assertEquals(1, state.intStackPointer * -1511128099);
		assertEquals(0, state.intStack[0]);
	}

	@Test
	void aPlayerVarNotYetWrittenReadsAsItsKindsDefault() throws Exception {
		ArchiveCache files = new ArchiveCache(null, null, null);
		PropertyReader intVar = new PropertyReader();
		intVar.charValue = 'i';
		files.cache.put(intVar, 3);
		files.cache.put(new PropertyReader(), 4);
		FileStream.spareArchiveCache = files;
		ScriptState state = new ScriptState();
		// The config tables an actor's constructor reads, as empty ones give them.
		SharedTable.sharedTable = (TypeDefinition) NpcStepUpdateTest.blank(TypeDefinition.class);
		Definitions.bundle = (ObjectDefinitionLoader) NpcStepUpdateTest.blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		state.canvas = new SlotContext(null);
		state.widthTable = new int[] { 3, 4 };
		state.hashSeed = 0;
		// Var 3 is of kind 'i' and reads 0; var 4 keeps its default kind and reads -1.
		ChatState.execute(PixelMode.xs, state, (byte) 0);
		state.hashSeed = 1 * 1982312429;
		ChatState.execute(PixelMode.xs, state, (byte) 0);
		assertEquals(2, state.intStackPointer * -1511128099);
		assertEquals(0, state.intStack[0]);
		assertEquals(-1, state.intStack[1]);
	}

	@Test
	void aFullWidthFieldReturnsTheWholeWordAndANarrowOneDropsTheSign() throws IOException {
		CollisionMap3 vars = varsWith(40, decode(bitRecord(2, 0, 31)), decode(bitRecord(2, 28, 31)));
		// -5 fills all 32 bits, and bits 28..31 of 0xFFFFFFFB are 0xF, returned without sign.
		vars.flags[2] = -5;
		assertEquals(-5, vars.wrapIndex(40, 0));
		assertEquals(0xF, vars.wrapIndex(41, 0));
	}
}
