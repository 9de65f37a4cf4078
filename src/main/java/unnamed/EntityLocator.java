package unnamed;

/**
 * Finds where a script's subject entity stands in the scene and leaves the three coordinates in
 * client.locatedPosition for the script op to push.
 */
public class EntityLocator {

	/**
	 * Writes the actor's world translation into client.locatedPosition (x, y, z), with
	 * heightOffset added to the vertical coordinate.
	 */
	static void locate(Actor actor, int heightOffset, int guard) {
		// The translation is read once, so all three coordinates come from the same transform.
		Location position = actor.getTransform().translation;
		client.locatedPosition[0] = position.x;
		// Only the vertical coordinate takes the offset; x and z pass through unchanged.
		client.locatedPosition[1] = position.y + heightOffset;
		client.locatedPosition[2] = position.z;
	}
}
