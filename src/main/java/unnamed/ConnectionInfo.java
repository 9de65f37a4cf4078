package unnamed;

/**
 * Client packet types under the names some senders use. Each typeN is the ObjectTypeTable
 * instance with the same number, so it carries the same opcode and body size.
 */
public class ConnectionInfo {
	public static final ObjectTypeTable type1 = ObjectTypeTable.type1;
	public static final ObjectTypeTable type3 = ObjectTypeTable.type3;
	public static final ObjectTypeTable type10 = ObjectTypeTable.type10;
	public static final ObjectTypeTable type43 = ObjectTypeTable.type43;
	public static final ObjectTypeTable type61 = ObjectTypeTable.type61;
	public static final ObjectTypeTable type73 = ObjectTypeTable.type73;
	public static final ObjectTypeTable type79 = ObjectTypeTable.type79;
	public static final ObjectTypeTable type89 = ObjectTypeTable.type89;
	public static final ObjectTypeTable type93 = ObjectTypeTable.type93;
}
