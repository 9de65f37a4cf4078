package unnamed;

/** Shared slot for the second-nearest feature-point distance of the cell-noise search in NoiseTerrain. */
public class Second {
	/**
	 * One static slot: each search overwrites the value left by the last.
	 */
	static int d2;
}
