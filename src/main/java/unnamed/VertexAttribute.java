package unnamed;

/**
 * One vertex component kind: position and normal (three floats), a packed colour, and texture
 * coordinates of one to four floats. size is the component's size in bytes; id is its 4-bit code
 * in a PackedNibbles stream layout.
 */
public class VertexAttribute {

	/**
	 * Bits per id in a packed stream layout; ids must stay below 1 << bitWidth.
	 */
	static final int bitWidth = 4;

	/**
	 * Ids run 0 to 6 with no gaps, below the 16 that bitWidth allows. A new kind needs a free id
	 * under 16 and an entry in ALL.
	 */
	public static final VertexAttribute POSITION = new VertexAttribute(0, 12);
	public static final VertexAttribute NORMAL = new VertexAttribute(1, 12);
	public static final VertexAttribute COLOUR = new VertexAttribute(2, 4);
	/**
	 * TEXCOORD_n holds n floats, so its size is 4 * n: 4, 8, 12 and 16 bytes.
	 */
	public static final VertexAttribute TEXCOORD_1 = new VertexAttribute(3, 4);
	public static final VertexAttribute TEXCOORD_2 = new VertexAttribute(4, 8);
	public static final VertexAttribute TEXCOORD_3 = new VertexAttribute(5, 12);
	public static final VertexAttribute TEXCOORD_4 = new VertexAttribute(6, 16);

	/**
	 * fromId searches only this array, so a kind left out of it reads back as null.
	 */
	static final VertexAttribute[] ALL = { POSITION, NORMAL, COLOUR, TEXCOORD_1, TEXCOORD_2, TEXCOORD_3, TEXCOORD_4 };

	public final int id;
	public final int size;

	VertexAttribute(int id, int size) {
		this.id = id;
		this.size = size;
	}

	/**
	 * The kind with that id, or null for an id no kind has.
	 */
	static VertexAttribute fromId(int id) {
		// The search is linear over seven entries; a negative id or one from 7 to 15 ends in null.
		for (VertexAttribute attribute : ALL) {
			if (attribute.id == id) {
				return attribute;
			}
		}
		return null;
	}
}
