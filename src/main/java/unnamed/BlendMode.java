package unnamed;

/**
 * How a texture stage combines its two arguments: NONE passes the first through, MODULATE
 * multiplies, ADD and SUBTRACT add or subtract the second, BLEND mixes them by the texture alpha.
 * Loader3 keeps one colour and one alpha mode per texture unit.
 */
public class BlendMode {

	public static final BlendMode NONE = new BlendMode(0);
	public static final BlendMode MODULATE = new BlendMode(1);
	public static final BlendMode ADD = new BlendMode(2);
	public static final BlendMode SUBTRACT = new BlendMode(3);
	public static final BlendMode BLEND = new BlendMode(4);

	/**
	 * The code stored per texture unit: 0 to 4 in the order the constants are declared.
	 */
	public final int value;

	/**
	 * Package-private, so no modes beyond these five are made outside this package.
	 */
	BlendMode(int value) {
		this.value = value;
	}
}
