package unnamed;

/**
 * The login data this machine keeps between sessions and hands to the server with each login.
 */
public class StoredLogin {

	/**
	 * Writes the machine's stored identity, the id the client keeps for this machine
	 * (client.machineId), as one long.
	 */
	static void writeMachineInfo(Buffer out, int guard) {
		// Written as eight bytes in Buffer.writeLong's order, after the field is read through its
		// multiplier.
		out.writeLong(client.machineId * -1974079177794644583L);
	}
}
