package unnamed;

/**
 * The vertex attributes that one vertex stream holds, in order. A vertex format is built from
 * one AttribSet per stream.
 */
public class AttribSet {
	VertexAttrib[] attributes;

	AttribSet(VertexAttrib attribute) {
		this.attributes = new VertexAttrib[] { attribute };
	}

	AttribSet(VertexAttrib[] attributes) {
		// The array is kept as given, so later changes to it show here.
		this.attributes = attributes;
	}
}
