/*
 * Bundles parallel coordinate, index and flag arrays; the constructor leaves all four null.
 */
package unnamed;

public class Buffers {

	short[] xs;
	short[] ys;
	short[] indices;
	byte[] flags;

	Buffers() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hv.<init>(" + ')');
		}
	}
}
