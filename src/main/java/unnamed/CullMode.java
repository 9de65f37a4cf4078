package unnamed;

/**
 * The frame-buffer blend function chosen by Loader3.setBlendMode: STANDARD for alpha blending
 * (mode 1), ADDITIVE (mode 2), SPECIAL (mode 128) and NONE when blending is off.
 */
public class CullMode {

	public static final CullMode NONE = new CullMode(0);
	public static final CullMode STANDARD = new CullMode(1);
	public static final CullMode ADDITIVE = new CullMode(2);
	/**
	 * SPECIAL stands for blend mode 128, but its value is 3; value follows this class's own
	 * numbering.
	 */
	public static final CullMode SPECIAL = new CullMode(3);

	public final int value;

	CullMode(int value) {
		this.value = value;
	}
}
