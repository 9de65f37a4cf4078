package unnamed;

/**
 * The script op's browser cookie with an explicit lifetime (judgement, as ContainerRegistry):
 * name, value, lifetime in seconds and secure flag.
 */
public class AccountOps {

	static void update(String name, String value, int maxAge, boolean secure, int guard) {
		// The lifetime goes through unchanged, in seconds.
		ContainerRegistry.setCookie(name, value, "", maxAge, secure);
	}
}
