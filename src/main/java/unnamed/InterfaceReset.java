package unnamed;

/**
 * Clears the component settings the server sent (client.widgetSettings, filled by the interface
 * settings packets), on RESET_INTERFACES, at logout and on reconnect, so interfaces opened later
 * start from their defaults (judgement: the interface state no other reset step clears).
 */
public class InterfaceReset {
	static void reset(byte guard) {
		// Only the settings map is cleared. Nothing else of the interfaces is touched here.
		client.widgetSettings.clear(-1944317266);
	}

	static void run(int guard) {
		reset((byte) 0);
	}
}
