package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Models come out of the archive in the layout with an 18-byte footer (counts, flags, section
 * lengths); kits are merged into one model (ModelGroup) and parts are rotated, then moved
 * (InventoryContainer).
 */
class ModelDecodeTest {

	/** Four vertices, two faces as a strip, per-face priorities, face 1 textured with alpha. */
	static byte[] quad() {
		int[] bytes = { 0, 1, 4, 3, // vertex flags: none, x, z, x and y
				1, 2, // strip types: three deltas, then keep A and move C into B
				1, 2, // priorities
				0, 3, // face info: plain; textured (texture 0) with alpha
				64, 65, 65, 65, // strip deltas 0, +1, +1, +1
				0x12, 0x34, 0x01, 0xF4, // colours 0x1234 and 500
				0, 0, 0, 1, 0, 2, // texture 0 on vertices 0, 1, 2
				0xC0, 0x64, 0xBF, 0x9C, // x +100, -100
				14, // y -50
				0xC0, 0x64, // z +100
				0, 4, 0, 2, 1, 1, 255, 0, 0, 0, 0, 4, 0, 1, 0, 2, 0, 4 };
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return data;
	}

	@Test
	void decodesVerticesStripsAndTexturedFaces() {
		Model2 model = new Model2(quad());
		assertEquals(4, model.vertexCount);
		assertEquals(4, model.usedVertexCount);
		assertArrayEquals(new int[] { 0, 100, 100, 0 }, model.vertexX);
		assertArrayEquals(new int[] { 0, 0, 0, -50 }, model.vertexY);
		assertArrayEquals(new int[] { 0, 0, 100, 100 }, model.vertexZ);
		// Strip type 1 reads three deltas, 0, +1, +1, giving face (0, 1, 2); type 2 keeps A, moves
		// C into B and adds +1, giving (0, 2, 3).
		assertArrayEquals(new short[] { 0, 0 }, model.faceVertexA);
		assertArrayEquals(new short[] { 1, 2 }, model.faceVertexB);
		assertArrayEquals(new short[] { 2, 3 }, model.faceVertexC);
		assertArrayEquals(new byte[] { 1, 2 }, model.facePriorities);
		// Face 1 is textured, so its colour slot holds 127 and its colour 500 moves to
		// faceTextureColors; untextured face 0 has -1 there.
		assertArrayEquals(new short[] { 0x1234, 127 }, model.faceColors);
		assertArrayEquals(new short[] { -1, 500 }, model.faceTextureColors);
		assertArrayEquals(new byte[] { -1, 0 }, model.faceTextureIds);
		assertArrayEquals(new byte[] { 0, 1 }, model.faceAlphas);
		assertArrayEquals(new short[] { 0 }, model.textureVertexA);
		assertArrayEquals(new short[] { 2 }, model.textureVertexC);
		assertNull(model.faceLights);
	}

	@Test
	void aTextureOnTheFacesOwnVerticesNeedsNoIds() {
		byte[] data = quad();
		data[8] = 2; // face 0 textured with texture 0, which lies on its own vertices
		data[9] = 0;
		Model2 model = new Model2(data);
		// When face 0's texture lies on its own vertices and face 1 is untextured, neither the id
		// array nor the alpha array is kept.
		assertNull(model.faceTextureIds);
		assertNull(model.faceAlphas);
		assertArrayEquals(new short[] { 127, 500 }, model.faceColors);
		assertArrayEquals(new short[] { 0x1234, -1 }, model.faceTextureColors);
	}

	@Test
	void mergingFoldsSharedVerticesAndShiftsTextureIds() {
		Model2 first = new Model2(quad());
		Model2 second = new Model2(quad());
		// After the move, only the copy's vertex 0, now (100, 0, 0), matches a vertex of the first
		// model (its vertex 1), so there are 4 + 4 - 1 = 7 vertices.
		second.translateModel(100, 0, 0);
		// The null part is skipped but keeps index 1, so the masks use bit 0 for the first model
		// and bit 2 for the second; shared vertex 1 gets 0b101.
		Model2 merged = new Model2(new Model2[] { first, null, second }, 3);
		assertEquals(7, merged.vertexCount);
		assertEquals(4, merged.faceCount);
		assertEquals(2, merged.textureCount);
		assertEquals((short) 0b101, merged.vertexMasks[1]);
		assertEquals((short) 0b001, merged.vertexMasks[2]);
		assertEquals((short) 0b100, merged.vertexMasks[4]);
		assertArrayEquals(new short[] { 0, 0, 1, 1 }, merged.faceVertexA);
		assertArrayEquals(new short[] { 1, 2, 4, 5 }, merged.faceVertexB);
		assertArrayEquals(new short[] { 2, 3, 5, 6 }, merged.faceVertexC);
		// The second model's texture id 0 becomes 1, following the first model's one texture.
		assertArrayEquals(new byte[] { -1, 0, -1, 1 }, merged.faceTextureIds);
		assertArrayEquals(new byte[] { 1, 2, 1, 2 }, merged.facePriorities);
		// The second texture's vertices 0 and 2 map to merged vertices 1 (the folded one) and 5.
		assertArrayEquals(new short[] { 1, 5 }, new short[] { merged.textureVertexA[1], merged.textureVertexC[1] });
	}

	@Test
	void rollComesBeforePitchAndYawTurnsAboutTheVertical() {
		Model2 model = new Model2(quad());
		// 4096 acts as a quarter turn here.
		model.rotateModel(4096, 0, 4096);
		// (0, -50, 100): roll gives (-50, 0, 100), then pitch (-50, -100, 0).
		assertArrayEquals(new int[] { -50, -100, 0 }, new int[] { model.vertexX[3], model.vertexY[3], model.vertexZ[3] });
		model = new Model2(quad());
		// A yaw quarter turn maps (x, z) to (z, -x) and leaves y alone: vertex 1 at (100, 0, 0)
		// goes to (0, 0, -100).
		model.rotateModel(0, 4096, 0);
		assertArrayEquals(new int[] { 0, 0, 100, 100 }, model.vertexX);
		assertArrayEquals(new int[] { 0, -100, -100, 0 }, model.vertexZ);
	}

	@Test
	void aComplexTextureAfterASimpleOneKeepsItsOwnIndex() {
		// The layout with the 23-byte footer: no vertices or faces, texture 0 simple, texture 1
		// complex, each section two-byte values (origins too, at this version).
		int[] bytes = { 0, 1, // texture types
				0, 0, 0, 1, 0, 2, // simple: vertices 0, 1, 2
				0, 3, 0, 4, 0, 5, // complex: vertices 3, 4, 5
				0, 7, 0, 8, 0, 9, // origin 7, 8, 9
				10, 11, 12, // attributes A, B, C
				0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 255 };
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		Model2 model = new Model2(data);
		// Texture 1 keeps index 1 in every texture array even though it is the first complex one,
		// so its vertex A 3 and origin y 8 sit at index 1.
		assertArrayEquals(new short[] { 0, 3 }, model.textureVertexA);
		assertEquals(8, model.textureOriginY[1]);
		assertEquals(10, model.textureAttrA[1]);
		assertEquals(12, model.textureAttrC[1]);
	}
}
