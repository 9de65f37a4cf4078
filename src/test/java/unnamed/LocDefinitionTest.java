/*
 * Tests that Definition2 decoding fills names, actions, recolours and flags, and that a transform
 * table picks a child through a var bit or a var. They also check that a model override gets its
 * own cache entry. The helpers build opcode streams with DataOutputStream: big-endian shorts,
 * zero-terminated ISO-8859-1 strings, and a final opcode 0. Each definition is cached in its
 * loader under its id, so resolveChild can find children loaded earlier by the same loader.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Definitions kept by DefinitionCache2 are decoded from a byte-opcode stream and post-decoded; one
 * with a transform table (opcodes 106 and 118) stands for the child that its var bit or var selects.
 */
class LocDefinitionTest {

	/** Decodes and post-decodes as DefinitionCache2.getDefinition does, and caches the result. */
	static Definition2 load(DefinitionCache2 loader, int id, byte[] data) {
		Definition2 definition = new Definition2();
		definition.loader = loader;
		// The clone gives each definition its own actions array, so decoding "Open" into slot 1
		// leaves loader.names unchanged.
		definition.actions = loader.names.clone();
		definition.decodeAll(new PacketReader(data), -1361414044);
		definition.initTransforms(1736192070);
		// Children must be loaded into the same loader before a parent's resolveChild call, or the
		// lookup by id finds nothing.
		loader.definitions.put(definition, id);
		return definition;
	}

	static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	/**
	 * Writes opcode, var bit and var as shorts; for 118 the default child (the last argument)
	 * follows, then a count byte of listed minus one and the listed children. For example,
	 * transforms(118, 40, 65535, 5, 65535, 7) gives 118, 40, 65535, 7, count 1, children 5 and
	 * 65535, then 0.
	 */
	static byte[] transforms(int opcode, int varBit, int var, int... children) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(opcode); out.writeShort(varBit); out.writeShort(var);
		if (opcode == 118) {
			out.writeShort(children[children.length - 1]);
		}
		int listed = opcode == 118 ? children.length - 1 : children.length;
		out.writeByte(listed - 1);
		for (int i = 0; i < listed; i++) {
			out.writeShort(children[i]);
		}
		out.writeByte(0);
		return bytes.toByteArray();
	}

	@Test
	void decodesNamesActionsRecoloursAndFlags() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(2); string(out, "Door");
		out.writeByte(31); string(out, "Open");
		// One recolour pair; 0xFFFF is read back as a signed short, so recolorTo[0] is -1.
		out.writeByte(40); out.writeByte(1); out.writeShort(0x1234); out.writeShort(0xFFFF);
		out.writeByte(111);
		out.writeByte(0);
		Definition2 door = load(new DefinitionCache2(LoadMode.MODE_SECOND, null, false, null, null), 1, bytes.toByteArray());
		assertEquals("Door", door.name);
		assertEquals("Open", door.actions[1]);
		assertNull(door.actions[0]);
		assertEquals(0x1234, door.recolorFrom[0]);
		assertEquals(-1, door.recolorTo[0]);
		assertFalse(door.isSolid);
		assertEquals(0, door.modelIds.length);
		assertEquals(0, door.transformState);
		// A stream holding only the terminator leaves the name at "null".
		assertEquals("null", load(new DefinitionCache2(LoadMode.MODE_SECOND, null, false, null, null), 2, new byte[] { 0 }).name);
	}

	@Test
	void theVarBitPicksTheChildAndOtherValuesFallBackToTheDefault() throws IOException {
		DefinitionCache2 loader = new DefinitionCache2(LoadMode.MODE_SECOND, null, false, null, null);
		Definition2 closed = load(loader, 5, new byte[] { 0 });
		Definition2 open = load(loader, 7, new byte[] { 0 });
		// Children are [5, 65535] with default 7: value 0 gives child 5, and value 1 hits 65535,
		// which falls back to 7.
		Definition2 door = load(loader, 1, transforms(118, 40, 65535, 5, 65535, 7));
		// Opcode 106 carries no default, so the same 65535 entry resolves to null.
		Definition2 noDefault = load(loader, 2, transforms(106, 40, 65535, 5, 65535));
		CollisionMap3 vars = VarBitDefinitionTest.varsWith(40,
				VarBitDefinitionTest.decode(VarBitDefinitionTest.bitRecord(3, 0, 3)));
		int[] values = { 0, 1, 2, 9 };
		Definition2[] expected = { closed, open, open, open };
		for (int i = 0; i < values.length; i++) {
			// Var bit 40 is read from var 3 here, so writing flags[3] drives the choice; 2 and 9
			// lie past the list and take the default.
			vars.flags[3] = values[i];
			assertSame(expected[i], door.resolveChild(vars, (byte) 20), "value " + values[i]);
		}
		vars.flags[3] = 1;
		assertNull(noDefault.resolveChild(vars, (byte) 20));
	}

	@Test
	void withoutVarBitTheVarSelectsTheChild() throws IOException {
		DefinitionCache2 loader = new DefinitionCache2(LoadMode.MODE_SECOND, null, false, null, null);
		Definition2 child = load(loader, 5, new byte[] { 0 });
		// With the var bit set to 65535, var 4 selects: value 1 picks child 5, and value 0 hits
		// 65535 with no default.
		Definition2 gated = load(loader, 1, transforms(106, 65535, 4, 65535, 5));
		CollisionMap3 vars = VarBitDefinitionTest.varsWith(40);
		vars.flags[4] = 1;
		assertSame(child, gated.resolveChild(vars, (byte) 20));
		vars.flags[4] = 0;
		assertNull(gated.resolveChild(vars, (byte) 20));
	}

	/**
	 * A model override (new model ids, as an NPC's update sends) is cached under its own key, not
	 * served the plain model built before: model 5 is a panel 400 high, model 6 one 200 high.
	 */
	@Test
	void aModelOverrideIsNotServedTheCachedPlainModel() throws IOException {
		byte[] low = SoftwareModelSceneTest.panel();
		low[21] = (byte) 0xCE; // y -50
		Definition2 npc = load(new DefinitionCache2(LoadMode.MODE_SECOND, null, false, null,
				AudioOutputTest.archive(new int[] { 5, 6 }, SoftwareModelSceneTest.panel(), low)), 1, new byte[] { 0 });
		npc.modelIds = new int[] { 5 };
		RenderContext renderer = SoftwareSceneDrawTest.renderer();
		try {
			assertEquals(-400, npc.buildModelAlt(renderer, 0, null, null, null, null, null, null, 0, null).getHeight());
			ModelData overrides = new ModelData(1L, new int[] { 6 }, null, null);
			// The override's key 1L differs from the plain build's, so model 6 is built rather
			// than the cached 400-high model returned.
			assertEquals(-200, npc.buildModelAlt(renderer, 0, null, null, null, null, null, null, 0, overrides).getHeight());
		} finally {
			// Releasing in finally frees the renderer even when an assertion fails.
			renderer.releaseAll();
		}
	}
}
