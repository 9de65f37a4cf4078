/*
 * Configures fixed-function texture stages and draws a triangle strip from the shader's own vertex
 * and index buffers. World and view are identity matrices, so vertices are placed by the
 * projection field alone. bind and apply draw with one texture. draw, render and drawAll first set
 * up stage 1 with the secondary texture, then run the same stage-0 setup and draw, and finally
 * reset stage 1. The factor and colour setters only pass values to the renderer and draw nothing.
 */
package unnamed;

final public class RenderStateSetup extends FixedShader {
	@Override
	public void setFactors(int factor, int colour) {
		// Texture factor and constant colour are only set on the renderer; they show up on the
		// next draw.
		renderer.setTextureFactor(factor);
		renderer.setConstantColour(colour);
	}

	void applyBaseState() {
		renderer.resetTransforms();
		renderer.setProjection(projection);
		renderer.setMatrices(BufferBank.IDENTITY, BufferBank.IDENTITY, projection);
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setColourArg(1, TextureArg.CONSTANT);
		renderer.setAlphaArg(1, TextureArg.CONSTANT);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
		renderer.setStreamSource(0, vertexBuffer);
		renderer.setIndexBuffer(indexBuffer);
		// The draw is issued here at the end of the state setup, so any other stage must be
		// configured before this method is called.
		renderer.drawPrimitives(HtKind.TRIANGLE_STRIP, primitiveCount, 2);
	}

	@Override
	public void setColours(int factor, int colour) {
		renderer.setTextureFactor(factor);
		renderer.setConstantColour(colour);
	}

	@Override
	public void bind() {
		applyBaseState();
	}

	@Override
	public void draw() {
		// Stage 1 is prepared before applyBaseState because that method issues the draw; it uses
		// the secondary texture and its matrix, blend mode MODULATE, and the current value as its
		// first colour argument.
		renderer.setActiveStage(1);
		renderer.bindTexture(secondaryTexture);
		renderer.currentTextureMatrix().set(secondaryTextureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
		renderer.setBlendModes(BlendMode.MODULATE, BlendMode.NONE);
		renderer.setColourArg(0, TextureArg.CURRENT);
		applyBaseState();
		// applyBaseState left stage 0 active, so stage 1 is selected again before resetStage
		// clears it for later draws.
		renderer.setActiveStage(1);
		renderer.resetStage();
	}

	void applyAltState() {
		renderer.resetTransforms();
		renderer.setProjection(projection);
		renderer.setMatrices(BufferBank.IDENTITY, BufferBank.IDENTITY, projection);
		renderer.setActiveStage(0);
		renderer.bindTexture(texture);
		renderer.setColourArg(0, TextureArg.TEXTURE);
		renderer.setAlphaArg(0, TextureArg.TEXTURE);
		renderer.setColourArg(1, TextureArg.CONSTANT);
		renderer.setAlphaArg(1, TextureArg.CONSTANT);
		renderer.currentTextureMatrix().set(textureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
		renderer.setStreamSource(0, vertexBuffer);
		renderer.setIndexBuffer(indexBuffer);
		renderer.drawPrimitives(HtKind.TRIANGLE_STRIP, primitiveCount, 2);
	}

	@Override
	public void updateColours(int factor, int colour) {
		renderer.setTextureFactor(factor);
		renderer.setConstantColour(colour);
	}

	public RenderStateSetup(D3dContext renderer) {
		super(renderer);
	}

	@Override
	public void render() {
		renderer.setActiveStage(1);
		renderer.bindTexture(secondaryTexture);
		renderer.currentTextureMatrix().set(secondaryTextureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
		renderer.setBlendModes(BlendMode.MODULATE, BlendMode.NONE);
		renderer.setColourArg(0, TextureArg.CURRENT);
		applyBaseState();
		renderer.setActiveStage(1);
		renderer.resetStage();
	}

	@Override
	public void drawAll() {
		renderer.setActiveStage(1);
		renderer.bindTexture(secondaryTexture);
		renderer.currentTextureMatrix().set(secondaryTextureMatrix);
		renderer.setTexCoordMode(TexCoordMode.DEFAULT);
		renderer.setBlendModes(BlendMode.MODULATE, BlendMode.NONE);
		renderer.setColourArg(0, TextureArg.CURRENT);
		applyBaseState();
		renderer.setActiveStage(1);
		renderer.resetStage();
	}

	@Override
	public void apply() {
		applyBaseState();
	}
}
