package unnamed;

/**
 * A source a fixed-function texture stage can read as one of its colour or alpha arguments: the
 * stage's texture, the interpolated vertex colour, the result of the previous stage, or the
 * renderer's constant colour.
 */
public class TextureArg {

	public static final TextureArg TEXTURE = new TextureArg(0);
	public static final TextureArg DIFFUSE = new TextureArg(1);
	public static final TextureArg CURRENT = new TextureArg(2);
	public static final TextureArg CONSTANT = new TextureArg(3);

	/**
	 * The stage argument code this source stands for: 0 texture, 1 diffuse, 2 current, 3 constant,
	 * as the constants above set it.
	 */
	public final int value;

	TextureArg(int value) {
		this.value = value;
	}
}
