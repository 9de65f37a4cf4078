package unnamed;

/**
 * How a texture stage gets its coordinates. DEFAULT takes them from the vertex stream and
 * transforms them with the stage's texture matrix.
 */
public class TexCoordMode {

	/**
	 * The only mode defined here, with value 0.
	 */
	public static final TexCoordMode DEFAULT = new TexCoordMode(0);

	public final int value;

	TexCoordMode(int value) {
		this.value = value;
	}
}
