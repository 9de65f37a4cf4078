package unnamed;

import java.awt.Canvas;

/**
 * Builds the mode-1 toolkit: the OpenGL toolkit over the canvas, made without a shader archive
 * (its callers hand it none). The same jaclib and jaggl checks as the mode-5 path apply.
 */
public class CanvasRendererFactory {
	/**
	 * Never instantiated; the class only holds the static factory.
	 */
	CanvasRendererFactory() throws Throwable {
		throw new Error();
	}

	public static RenderContext create(Canvas canvas, TileSampler sampler, int samples) {
		// The null is the shader archive argument.
		return GlContextFactory.createGlCanvas(canvas, sampler, null, samples);
	}
}
