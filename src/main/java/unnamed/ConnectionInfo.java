package unnamed;

/**
 * Client packet types under the names some senders use. Each typeN is the ObjectTypeTable
 * instance with the same number, so it carries the same opcode and body size.
 * <p>
 * The named types are packet types of their own. Each takes the body size its sender writes; where
 * ObjectTypeTable has an id of that size that no sender uses, the named type takes that id, and
 * where it has none left (size 1 runs out), the named types number on from 105, past the table's
 * last id and ClientPackets.PING_REPLY's 104, so that no two senders share an opcode. Where another
 * sender of the same packet uses an ObjectTypeTable type, the named type is that type.
 */
public class ConnectionInfo extends ObjectTypeTable {
	/**
	 * Same objects as ObjectTypeTable's, so identity checks against either name match.
	 */
	public static final ObjectTypeTable type1 = ObjectTypeTable.type1;
	public static final ObjectTypeTable type3 = ObjectTypeTable.type3;
	public static final ObjectTypeTable type10 = ObjectTypeTable.type10;
	public static final ObjectTypeTable type43 = ObjectTypeTable.type43;
	public static final ObjectTypeTable type61 = ObjectTypeTable.type61;
	public static final ObjectTypeTable type73 = ObjectTypeTable.type73;
	public static final ObjectTypeTable type79 = ObjectTypeTable.type79;
	public static final ObjectTypeTable type89 = ObjectTypeTable.type89;
	public static final ObjectTypeTable type93 = ObjectTypeTable.type93;

	/**
	 * The selected target's group id, one int: the packet Geometry sends as type60 from the same
	 * checks (not empty, pending), so it is that type.
	 */
	public static final ObjectTypeTable SELECT_TARGET = ObjectTypeTable.type60;

	/**
	 * The pending item id, one int: TileOverlayType sends the same field, then resets it, as type75.
	 */
	public static final ObjectTypeTable SELECT_ITEM = ObjectTypeTable.type75;

	/** One value, an int. */
	public static final ConnectionInfo valuePacketType = new ConnectionInfo(50, 4);

	/**
	 * The number typed into an int input: ResourceLoader.sendSetting is the same method (sent when
	 * remote, else applied locally through the same call) and uses type99. The table gives type99 a
	 * two-byte body while both senders write an int.
	 */
	public static final ObjectTypeTable intInputMessage = ObjectTypeTable.type99;

	/** One int (-1) for the closed selection: the SELECT_TARGET packet. */
	public static final ObjectTypeTable TYPE_BZ = ObjectTypeTable.type60;

	/** A short and an int. */
	public static final ConnectionInfo SEND_VALUES = new ConnectionInfo(9, 6);

	/** A length byte and a name; the body length varies. */
	public static final ConnectionInfo SEND_NAME = new ConnectionInfo(13, -1);

	/** Text with its lengths; the body length varies. */
	public static final ConnectionInfo packetType = new ConnectionInfo(2, -1);

	/** The encoded input source after its position; the body length varies. */
	public static final ConnectionInfo protocol = new ConnectionInfo(23, -1);

	/** A tile: x as a short, a flag byte, y as a short; the walk of mode 0. */
	public static final ConnectionInfo primaryType = new ConnectionInfo(97, 5);

	/**
	 * The walk of mode 1: primaryType's tile body and the 13 bytes of camera and position its
	 * sender appends, 18 bytes: the table's 18-byte type14, which no other sender uses.
	 */
	public static final ObjectTypeTable secondaryType = ObjectTypeTable.type14;

	/** One byte. The table's one-byte types all have senders, so this one numbers on past them. */
	public static final ConnectionInfo messageType = new ConnectionInfo(105, 1);

	/**
	 * Player options by name, one type per option number 1, 4, 5, 6, 7 and 9: the player options
	 * of the menu (actions 44 to 53 in FastPixelWriter, option n at action 43 + n) use these types.
	 */
	public static final ObjectTypeTable TYPE_AF = ObjectTypeTable.type30;
	/**
	 * The remaining options follow in order: AN 4, CD 5, AA 6, BH 7, BL 9. For example, TYPE_BL is
	 * sent for menu action 52 (43 + 9).
	 */
	public static final ObjectTypeTable TYPE_AN = ObjectTypeTable.type48;
	public static final ObjectTypeTable TYPE_CD = ObjectTypeTable.type90;
	public static final ObjectTypeTable TYPE_AA = ObjectTypeTable.type45;
	public static final ObjectTypeTable TYPE_BH = ObjectTypeTable.type52;
	public static final ObjectTypeTable TYPE_BL = ObjectTypeTable.type77;

	/**
	 * A new named type must avoid ObjectTypeTable's ids and 104. After messageType's 105, the next
	 * free opcode is 106.
	 */
	ConnectionInfo(int id, int size) {
		// size is the body length in bytes; -1 marks a length that varies.
		super(id, size);
	}
}
