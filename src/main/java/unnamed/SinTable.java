package unnamed;

/**
 * Cosine over a 16384-step turn, scaled by 65536, for the cosine blend in
 * ModelLoader.interpolateColor: index 0 gives 65536 and index 8192 (half a turn) gives -65536, so
 * (65536 - values[i]) >> 1 runs from 0 to 65536 as i goes from 0 to 8192.
 */
public class SinTable {
	public static final int[] values = new int[16384];

	static {
		// The step is 2 * pi / 16384, so the table covers one turn.
		double step = 3.834951969714103E-4D;
		for (int i = 0; i < 16384; ++i) {
			values[i] = (int) (65536.0D * Math.cos((double) i * step));
		}
	}
}
