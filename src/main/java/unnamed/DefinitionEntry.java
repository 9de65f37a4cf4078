package unnamed;

/**
 * One resolved placement entry: the decoded values of a DefinitionData, copied so the entry no
 * longer depends on the cached definition. A default entry carries DefinitionData's defaults.
 */
public class DefinitionEntry {

	/**
	 * All fields are final, so an entry never changes after it is built.
	 */
	public final int flags;
	public final int count;
	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;
	public final int id;
	public final int seed;
	public final boolean hidden;
	public final int spanX;
	public final int spanY;
	public final int spanZ;

	DefinitionEntry() {
		// DefinitionData's defaults: id 8, seed 16777215 (0xFFFFFF), not hidden, every other value
		// zero.
		this(0, 0, 0, 0, 0, 8, 16777215, false, 0, 0, 0);
	}

	DefinitionEntry(int flags, int count, int offsetX, int offsetY, int offsetZ, int id, int seed, boolean hidden, int spanX, int spanY, int spanZ) {
		this.flags = flags;
		this.count = count;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.id = id;
		this.seed = seed;
		this.hidden = hidden;
		this.spanX = spanX;
		this.spanY = spanY;
		this.spanZ = spanZ;
	}
}
