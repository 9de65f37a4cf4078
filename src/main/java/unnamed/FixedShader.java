package unnamed;

/**
 * Base of the fixed-function multi-texture drawers: a main and a secondary texture, each with its
 * texture matrix, a projection, and the vertex and index buffers of a triangle strip of
 * primitiveCount triangles.
 */
public abstract class FixedShader {

	/**
	 * Final, so a shader stays tied to the context it was built with.
	 */
	final D3dContext renderer;
	BufferBank projection;
	Texture texture;
	BufferBank textureMatrix;
	Texture secondaryTexture;
	BufferBank secondaryTextureMatrix;
	GpuBuffer vertexBuffer;
	GlDynamicBuffer indexBuffer;
	/**
	 * A triangle strip of n triangles uses n + 2 vertices from vertexBuffer.
	 */
	int primitiveCount;

	FixedShader(D3dContext renderer) {
		this.renderer = renderer;
	}

	/**
	 * Sets the texture factor and the constant colour that the stages mix in.
	 */
	public abstract void setFactors(int factor, int colour);

	public abstract void setColours(int factor, int colour);

	public abstract void updateColours(int factor, int colour);

	/**
	 * Draws with the main texture only.
	 */
	public abstract void bind();

	public abstract void apply();

	/**
	 * Draws with the secondary texture mixed in by a second stage.
	 */
	public abstract void draw();

	public abstract void render();

	public abstract void drawAll();
}
