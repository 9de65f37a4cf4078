package unnamed;

/**
 * The selection target waiting on its group: set when a selection is requested, sent once it is
 * prepared, and cleared when it is applied.
 */
public class Selection {
	/** The requested selection, or null when none is waiting. */
	public static MusicPlayer current;
}
