package unnamed;

/**
 * Client packet types under the names some senders use. Each typeN is the ObjectTypeTable
 * instance with the same number, so it carries the same opcode and body size.
 * <p>
 * The named types are packet types of their own. Each takes the body size its sender writes; where
 * ObjectTypeTable has an id of that size that no sender uses, the named type takes that id, and
 * where it has none left (sizes 1, 3, 4 and 5 run out), the named types number on from 104, past
 * the table's last id, so that no two senders share an opcode.
 */
public class ConnectionInfo extends ObjectTypeTable {
	public static final ObjectTypeTable type1 = ObjectTypeTable.type1;
	public static final ObjectTypeTable type3 = ObjectTypeTable.type3;
	public static final ObjectTypeTable type10 = ObjectTypeTable.type10;
	public static final ObjectTypeTable type43 = ObjectTypeTable.type43;
	public static final ObjectTypeTable type61 = ObjectTypeTable.type61;
	public static final ObjectTypeTable type73 = ObjectTypeTable.type73;
	public static final ObjectTypeTable type79 = ObjectTypeTable.type79;
	public static final ObjectTypeTable type89 = ObjectTypeTable.type89;
	public static final ObjectTypeTable type93 = ObjectTypeTable.type93;

	/** The selected target's group id, one int. */
	public static final ConnectionInfo SELECT_TARGET = new ConnectionInfo(18, 4);

	/** The pending item id, one int. */
	public static final ConnectionInfo SELECT_ITEM = new ConnectionInfo(38, 4);

	/** One value, an int. */
	public static final ConnectionInfo valuePacketType = new ConnectionInfo(50, 4);

	/** The number typed into an int input, one int. */
	public static final ConnectionInfo intInputMessage = new ConnectionInfo(56, 4);

	/** One int (-1). */
	public static final ConnectionInfo TYPE_BZ = new ConnectionInfo(104, 4);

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

	/** The same tile body as primaryType; the walk of mode 1. */
	public static final ConnectionInfo secondaryType = new ConnectionInfo(105, 5);

	/** One byte. */
	public static final ConnectionInfo messageType = new ConnectionInfo(106, 1);

	/** A short and a slot byte, one type per mode: 1, 4, 5, 6, 7 and 9. */
	public static final ConnectionInfo TYPE_AF = new ConnectionInfo(35, 3);
	public static final ConnectionInfo TYPE_AN = new ConnectionInfo(107, 3);
	public static final ConnectionInfo TYPE_CD = new ConnectionInfo(108, 3);
	public static final ConnectionInfo TYPE_AA = new ConnectionInfo(109, 3);
	public static final ConnectionInfo TYPE_BH = new ConnectionInfo(110, 3);
	public static final ConnectionInfo TYPE_BL = new ConnectionInfo(111, 3);

	ConnectionInfo(int id, int size) {
		super(id, size);
	}
}
