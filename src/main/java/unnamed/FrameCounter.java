package unnamed;

/**
 * A node that carries one int, stored in the tables and lists that take nodes: int params,
 * cached values and queued markers. value is read as value * 1681983829.
 */
public class FrameCounter extends AudioSource {

	public int value;

	/** Archive group picked by a script, read as count * 1853437511. */
	public static int count;

	public FrameCounter(int value) {
		// The value is stored scaled, so every read must use value * 1681983829.
		this.value = value * 948349949;
	}
}
