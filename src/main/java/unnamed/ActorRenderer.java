package unnamed;

/**
 * Source colours of the ten player body parts, the partner table of RegionNode.tileTypes:
 * rangeIds[part][k] is the colour that tileTypes[part][k][chosen] replaces when a player model is
 * built. Each part holds no source colours until set, so no colour is replaced.
 */
public class ActorRenderer {
	/**
	 * Ten parts, each starting as an empty row until its colours are put in.
	 */
	public static short[][] rangeIds = new short[10][0];
}
