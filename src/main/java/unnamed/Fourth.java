package unnamed;

/** Shared slot for the fourth-nearest feature-point distance of the cell-noise search in NoiseTerrain. */
public class Fourth {
	/**
	 * There is only one static slot, so two searches must not use it at once.
	 */
	static int d4;
}
