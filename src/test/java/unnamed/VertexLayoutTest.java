package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A vertex stream's layout packs the kinds of its attributes into one long, four bits each, in
 * the order they lie in each vertex.
 */
class VertexLayoutTest {

	@Test
	void attributeKindsComeBackInTheirOrder() {
		PackedNibbles layout = new PackedNibbles(new VertexAttribute[] { VertexAttribute.TEXCOORD_4, VertexAttribute.POSITION,
				VertexAttribute.COLOUR, VertexAttribute.NORMAL, VertexAttribute.TEXCOORD_2 });
		// Five kinds at four bits each use 20 of the long's 64 bits; entries come back by
		// position, unsorted.
		assertEquals(5, layout.getCount());
		assertSame(VertexAttribute.TEXCOORD_4, layout.getEntryAt(0));
		assertSame(VertexAttribute.POSITION, layout.getEntryAt(1));
		assertSame(VertexAttribute.COLOUR, layout.getEntryAt(2));
		assertSame(VertexAttribute.NORMAL, layout.getEntryAt(3));
		assertSame(VertexAttribute.TEXCOORD_2, layout.getEntryAt(4));
	}
}
