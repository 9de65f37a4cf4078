package unnamed;

/**
 * Primitive kinds handed to the renderer's draw calls; compared by identity.
 */
public class HtKind {

	/**
	 * The codes only keep the kinds apart; compare kinds by identity.
	 */
	public static final HtKind LINES = new HtKind(1);

	public static final HtKind TRIANGLES = new HtKind(3);

	public static final HtKind TRIANGLE_STRIP = new HtKind(4);

	/** Distinct code of the kind, for renderers that map kinds to their own constants. */
	public final int code;

	/**
	 * Only code in this package can make further kinds.
	 */
	HtKind(int code) {
		this.code = code;
	}
}
