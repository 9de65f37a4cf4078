/*
 * Plain holder for model data with no behaviour: counts, per-axis short arrays, three index arrays
 * per face, and per-face type, color and texture arrays.
 */
package unnamed;

public class ModelAttributes {
	ModelAttributes() {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aw.<init>(").append(')').toString());
		}
	}

	short countShort;

	short flagShort;

	short[] vertexX;

	short[] vertexY;

	short[] vertexZ;

	short[] faceA;

	short[] faceB;

	short[] faceC;

	byte[] faceTypes;

	int[] faceColors;

	int[] texIndices;
}
