package unnamed;

/**
 * Base of the hardware quad drawers: one texture with its texture matrix and a constant colour,
 * drawn as batches of quads (four vertices and two triangles each) through the renderer.
 */
public abstract class QuadShader {

	/**
	 * Every batch is drawn through this renderer, which is fixed for the drawer's whole life.
	 */
	final D3dContext renderer;
	/**
	 * The base constructor sets only the renderer. texture, textureMatrix and colour stay null or
	 * 0 until something assigns them.
	 */
	Texture texture;
	BufferBank textureMatrix;
	/**
	 * ARGB colour that the quads are multiplied by.
	 */
	int colour;

	QuadShader(D3dContext renderer) {
		this.renderer = renderer;
	}

	/**
	 * Sets the world transform that the next quads are drawn with.
	 */
	public abstract void setTransform(BufferBank rotation);

	public abstract void updateTransform(BufferBank rotation);

	/**
	 * Draws the renderer's pending batch in the constant colour.
	 */
	public abstract void render();

	public abstract void renderAll();

	/**
	 * Draws the first count quads of the bound buffers, each in its vertex colours.
	 */
	public abstract void drawQuads(int count);

	public abstract void renderQuads(int count);

	public abstract void drawSprites(int count);

	public abstract void renderSprites(int count);
}
