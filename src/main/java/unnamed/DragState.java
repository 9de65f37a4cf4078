package unnamed;

/**
 * State of the component drag in progress.
 */
public class DragState {

	/**
	 * Calls of TooltipRenderer.processDrag since the drag began; compared with the component's
	 * drag delay before a move counts. Read as dragCycles * -1506253273, written with 2010425751.
	 */
	static int dragCycles;
}
