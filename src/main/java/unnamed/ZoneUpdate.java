package unnamed;

/**
 * The zone update kinds under the names the packet handlers use. Each is the LocType that
 * ScenePacketHandler.dispatchPacket reads it as, matched by the fields its branch reads.
 */
public class ZoneUpdate {
	/** A ground item spawn: position, id and quantity, added to the tile's pile. */
	static final LocType OBJECT_ADD = LocType.SIZE_5_A;
	/** A ground item removal from the tile's pile. */
	static final LocType OBJECT_REMOVE = LocType.SIZE_3;
	/** A ground item whose quantity changes: id, old quantity, new quantity. */
	static final LocType OBJECT_COUNT = LocType.SIZE_7_A;
	/** A ground item shown to the other players: id, owner index and quantity. */
	static final LocType OBJECT_REVEAL = LocType.SIZE_7_B;
	/** A location added: position, shape and rotation, then its id. */
	static final LocType LOCATION_ADD = LocType.SIZE_6;
	/** A location removed: position, shape and rotation. */
	static final LocType LOCATION_REMOVE = LocType.SIZE_2;
	/** A location's animation: the animation config, position, shape and rotation. */
	static final LocType LOCATION_ANIMATION = LocType.SIZE_6_B;
	/** A graphic on a tile (65535 removes it). */
	static final LocType MAP_GRAPHIC = LocType.SIZE_8_B;
	/** A projectile from a tile to a destination offset by signed bytes. */
	static final LocType PROJECTILE = LocType.SIZE_16;
	/** A sound on a tile: radius and loop count, delay, volume and a flag. */
	static final LocType AREA_SOUND = LocType.SIZE_9;
	/** A text shown on a tile. */
	static final LocType TILE_TEXT = LocType.SIZE_NEG_A;
	/**
	 * A location's customisation: flags, id, shape and position, then the optional model, colour
	 * and texture arrays the flags name (bit 0 clears it instead).
	 */
	static final LocType CUSTOMIZATION = LocType.SIZE_NEG_B;
	/** A location merged with a player for a while: player slot, start and end cycles (judgement). */
	static final LocType LOCATION_MERGE = LocType.SIZE_19;
	/** A hint on a location: definition id and value, no position (judgement). */
	static final LocType HINT = LocType.SIZE_5_B;
}
