package unnamed;

/**
 * Boolean queries about names and connection state. Nothing here defines how a name is matched.
 */
public interface AccessChecker {

    boolean containsName(String name);

    boolean matchesName(String name, int value);

    boolean isEnabled(byte flag);

    boolean isBlocked(String name);

    boolean isIgnored(String name);

    boolean isMuted(String name);

    boolean isLoggedIn();

    boolean isConnected();

    boolean isReady();

    boolean isValid(String name);

    boolean matchesPattern(String pattern, byte mode);

    boolean isSuspended(String name);
}
