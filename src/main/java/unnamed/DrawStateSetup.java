/*
 * Sets up fixed-function texture state on the renderer for quad batches and issues the draws. Each
 * draw first chooses the source of the second colour and alpha argument: the constant colour for
 * whole-batch draws, or per-vertex diffuse for counted quads. Then applyBaseState selects stage 0,
 * binds the texture as the first argument, sets both blend modes to NONE and loads the texture
 * matrix before the draw call. Transforms use the given matrix as world and reuse the renderer's
 * camera and projection.
 */
package unnamed;

final public class DrawStateSetup extends QuadShader {
	/**
	 * Shared by every draw method here; it reads texture and textureMatrix inherited from
	 * QuadShader, so those must be set before any draw.
	 */
	void applyBaseState() {
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setBlendModes(BlendMode.NONE, BlendMode.NONE);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
	}

	@Override
	public void setTransform(BufferBank rotation) {
		// The given matrix is the world transform; camera and projection are taken unchanged from
		// the renderer.
		renderer.setMatrices(rotation, renderer.cameraMatrix, renderer.projectionMatrix);
	}

	@Override
	public void render() {
		// Whole-batch draw: the colour field becomes the renderer's constant colour and feeds the
		// second argument, then drawBatch draws with no count from this class.
		renderer.setConstantColour(colour);
		renderer.setColourArg(1, TextureArg.CONSTANT);
		renderer.setAlphaArg(1, TextureArg.CONSTANT);
		applyBaseState();
		renderer.drawBatch();
	}

	@Override
	public void renderAll() {
		renderer.setConstantColour(colour);
		renderer.setColourArg(1, TextureArg.CONSTANT);
		renderer.setAlphaArg(1, TextureArg.CONSTANT);
		applyBaseState();
		renderer.drawBatch();
	}

	@Override
	public void drawQuads(int i) {
		renderer.setColourArg(1, TextureArg.DIFFUSE);
		renderer.setAlphaArg(1, TextureArg.DIFFUSE);
		applyBaseState();
		// Each quad is 4 vertices and 2 triangles, so for i = 3 this draws 12 vertices as 6
		// triangles, starting at vertex and index 0.
		renderer.drawIndexed(HtKind.TRIANGLES, 0, i * 4, 0, i * 2);
	}

	@Override
	public void renderQuads(int i) {
		renderer.setColourArg(1, TextureArg.DIFFUSE);
		renderer.setAlphaArg(1, TextureArg.DIFFUSE);
		applyBaseState();
		renderer.drawIndexed(HtKind.TRIANGLES, 0, i * 4, 0, i * 2);
	}

	public DrawStateSetup(D3dContext renderer) {
		super(renderer);
	}

	@Override
	public void renderSprites(int i) {
		renderer.setColourArg(1, TextureArg.DIFFUSE);
		renderer.setAlphaArg(1, TextureArg.DIFFUSE);
		applyBaseState();
		renderer.drawIndexed(HtKind.TRIANGLES, 0, i * 4, 0, i * 2);
	}

	void applyAltState() {
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setBlendModes(BlendMode.NONE, BlendMode.NONE);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
	}

	void applyTextureState() {
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setBlendModes(BlendMode.NONE, BlendMode.NONE);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
	}

	void applyColourState() {
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setBlendModes(BlendMode.NONE, BlendMode.NONE);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
	}

	@Override
	public void drawSprites(int i) {
		renderer.setColourArg(1, TextureArg.DIFFUSE);
		renderer.setAlphaArg(1, TextureArg.DIFFUSE);
		applyBaseState();
		renderer.drawIndexed(HtKind.TRIANGLES, 0, i * 4, 0, i * 2);
	}

	@Override
	public void updateTransform(BufferBank rotation) {
		renderer.setMatrices(rotation, renderer.cameraMatrix, renderer.projectionMatrix);
	}
}
