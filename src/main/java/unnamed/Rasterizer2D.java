package unnamed;

/**
 * Sine and cosine tables for rotating model vertices. A full turn is 16384 steps and the values
 * are scaled by 16384, so a product with a coordinate is shifted right by 14.
 */
public class Rasterizer2D {
	public static final int[] SIN_TABLE = new int[16384];
	public static final int[] COS_TABLE = new int[16384];

	static {
		// One step of the 16384-step turn, in radians: 2π / 16384.
		double step = 3.834951969714103E-4D;
		for (int i = 0; i < 16384; ++i) {
			// The cast truncates toward zero. A quarter turn (i = 4096) gives 16384 for sine and 0
			// for cosine.
			SIN_TABLE[i] = (int) (16384.0D * Math.sin((double) i * step));
			COS_TABLE[i] = (int) (16384.0D * Math.cos((double) i * step));
		}
	}
}
