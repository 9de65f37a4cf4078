package unnamed;

/**
 * End of a component drag (TooltipRenderer, on release of a started drag): the dragged component
 * was drawn at the pointer while the drag ran, so its draw slot is flagged to be drawn again at its
 * own place (judgement: the kept code shows only the call).
 */
public class Interaction {

	static void endDrag(int guard) {
		// Without a dragged component nothing was drawn at the pointer, so nothing needs drawing
		// again.
		if (client.draggedComponent != null) {
			ClientState.markEntitySeen(client.draggedComponent, 16342619);
		}
	}
}
