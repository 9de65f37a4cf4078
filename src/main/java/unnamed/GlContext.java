package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

/**
 * The OpenGL toolkit under the name GlContextFactory creates and the buffers, programs and
 * textures keep as their owner; all of it is GlStateManager's.
 */
public abstract class GlContext extends GlStateManager {
	/**
	 * Every argument goes to GlStateManager unchanged; this class adds no state of its own.
	 */
	GlContext(OpenGL gl, Canvas canvas, long contextHandle, TileSampler sampler, Archive archive, int samples) {
		super(gl, canvas, contextHandle, sampler, archive, samples);
	}
}
