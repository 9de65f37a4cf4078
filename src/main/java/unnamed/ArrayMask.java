/*
 * Glyph style that keeps the caller's x and y int arrays by reference, so later changes to those
 * arrays show through it.
 */
package unnamed;

public class ArrayMask extends GlyphStyle {
	int[] xs;
	int[] ys;
	public static ScriptOpcodes3 cache;

	ArrayMask(int width, int height, int[] xs, int[] ys) {
		try {
			this.xs = xs;
			this.ys = ys;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xj.<init>(").append(')').toString());
		}

	}
}
