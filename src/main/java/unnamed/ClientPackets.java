package unnamed;

/**
 * Client packet types that ObjectTypeTable's numbered table does not hold. PING_REPLY carries
 * the two ints of the server's PING and a short counter, 10 bytes; no numbered type has that
 * fixed size, so it takes the next id after the table's last, 103 (judgement).
 */
public class ClientPackets {
	/**
	 * Id 104 with a fixed length of 10 bytes: 4 + 4 for the two ints and 2 for the counter.
	 */
	public static final ObjectTypeTable PING_REPLY = new ObjectTypeTable(104, 10);
}
