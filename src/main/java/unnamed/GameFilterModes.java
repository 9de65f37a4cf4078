package unnamed;

/** The game message filter modes, searched by index with RecordBase.findByIndex. */
public class GameFilterModes {
	/** A new array on each call, so callers cannot change the shared set. */
	static GameFilterMode[] values(int guard) {
		// The array order follows the ids, so each mode's position equals its index.
		return new GameFilterMode[] { GameFilterMode.ON, GameFilterMode.FILTERED };
	}
}
