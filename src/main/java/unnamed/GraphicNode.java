package unnamed;

/**
 * Holds a spot graphic placed on a tile, filed in client.pendingWidgets under its packed local
 * tile (localX << 16 | localY).
 */
public class GraphicNode extends AudioSource {
	/**
	 * The graphic drawn on the tile this node is filed under.
	 */
	AnimatedLocEntity graphic;

	GraphicNode(AnimatedLocEntity graphic) {
		this.graphic = graphic;
	}
}
