package unnamed;

/**
 * The server's animation update for one interface component.
 */
public class WidgetAnimation {

	/**
	 * Plays an animation on the component's model, with the steps of the script operation
	 * (CollisionMap.applyIndexChange): a new id starts the sequence, creating it on first use, -1
	 * drops it, and only a change marks the component for redraw.
	 */
	static void setAnimation(int componentId, int animationId, int guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		// The stored id is read back through its factor before the comparison. An unchanged id
		// returns early, so the sequence is neither restarted nor redrawn.
		if (component == null || animationId == component.modelAnimation * -1176460905) {
			return;
		}
		if (animationId != -1) {
			// The player is reused across changes, and only the first id creates it.
			if (component.sequence == null) {
				component.sequence = new LayoutAdapter();
			}
			component.sequence.start(animationId, (byte) 27);
		} else {
			component.sequence = null;
		}
		// The id is stored after the sequence is set, so the next call compares against this id.
		component.modelAnimation = animationId * 326888999;
		ClientState.markEntitySeen(component, 16342619);
	}

	/**
	 * Sets the model's offsets and its angle around z, as the script operation that sets the whole
	 * transform does (TooltipRenderer.setModelTransform), and marks the component for redraw. A
	 * component whose group is not loaded is left alone.
	 */
	static void setModelRotation(int componentId, int offsetX, int offsetY, int rotationZ, byte guard) {
		ObjectDefinition component = Codec.getEntry(componentId, -1548813286);
		if (component == null) {
			return;
		}
		component.shiftX = offsetX * -1966266459;
		component.shiftY = offsetY * -484083407;
		component.modelRotationZ = rotationZ * -182960563;
		ClientState.markEntitySeen(component, 16342619);
	}
}
