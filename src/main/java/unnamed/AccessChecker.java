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

    /**
     * True when the named native library ("jaggl", "jagdx", "jagtheora") is available; the
     * renderers and the video decoder refuse to start without theirs.
     */
    boolean isAvailable(String library, byte guard);

    /** Same as isAvailable. */
    default boolean matches(String library, byte guard) {
        return isAvailable(library, guard);
    }

    /** Same as isAvailable. */
    default boolean containsEntry(String library, byte guard) {
        return isAvailable(library, guard);
    }
}
