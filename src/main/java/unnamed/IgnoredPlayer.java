package unnamed;

/**
 * One entry of the ignore list: description is the name the entry is listed under, title the name
 * the player had before a rename (as the server sends it), and enabled whether the entry lasts
 * only for this session. client.ignores and client.configEntries are the same list.
 */
public class IgnoredPlayer extends ScriptHandler2 {
}
