package unnamed;

/** Shared slot for the nearest feature-point distance of the cell-noise search in NoiseTerrain. */
public class Best {
	/**
	 * Static, so two searches running at once would overwrite each other's value.
	 */
	static int d1;
}
