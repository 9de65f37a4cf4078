package unnamed;

/** The private chat filter the server last set (PRIVATE_FILTER packet). */
public class PrivateChatFilter {
	static FilterMode mode = FilterMode.DEFAULT;

	static void setMode(FilterMode newMode, byte guard) {
		// Stored as given, null included; DEFAULT holds until the first call.
		mode = newMode;
	}
}
