/*
 * Creates an OpenGL render context on an AWT canvas once the native support is present, turning
 * every failure into a RuntimeException.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {
	GlContextFactory() throws Throwable {
		throw new Error();
	}

	/**
	 * Loader3.isJaclibLoaded must report true and the shared group must hold a jaggl entry; canvas
	 * repaint is turned off before OpenGL attaches.
	 */
	public static RenderContext createGlCanvas(Canvas canvas, TileSampler sampler, Archive archive, int samples) {
		try {
			if (!Loader3.isJaclibLoaded()) throw new RuntimeException("");
			if (!TileGroup.getSharedInstance(-1577385441).containsEntry("jaggl", (byte) -57)) throw new RuntimeException("");
			Cache2.disableCanvasRepaint(canvas, -1964296825);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, samples);
			// A zero handle means gl.init failed, so no context is built.
			if (handle == 0L) throw new RuntimeException("");
			GlContext context = new GlToolkit(gl, canvas, handle, sampler, archive, samples);
			context.initialize();
			return context;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable ex) {
			throw new RuntimeException("");
		}
	}
}
