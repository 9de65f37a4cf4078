/*
 * Builds a RenderContext for a Canvas through D3dContext.createContext, passing the arguments on
 * unchanged, and fails with a RuntimeException carrying an empty message when a precondition does
 * not hold. RuntimeExceptions from the checks or from createContext are rethrown as they are. Any
 * other Throwable, Errors included, is replaced by a new RuntimeException with an empty message
 * and no cause. The constructor throws Error, so only the static methods are used.
 */
package unnamed;

import java.awt.Canvas;

/**
 * All five factories run identical checks: jaclib must be loaded and the shared TileGroup handler must
 * match "jagdx" before D3dContext creates the renderer. They differ only in the constants they
 * pass along.
 */
public class RendererFactory {

	public static RenderContext createPrimary(Canvas canvas,
			TileSampler renderContext, Archive archive, int i) {
		try {
			// The library check runs first, so getSharedInstance is reached only after jaclib
			// reports loaded.
			if (!Loader3.checkJaclibLoaded())
				throw new RuntimeException("");
			if (!TileGroup.getSharedInstance(-858679844)
					.matches("jagdx", (byte) -41))
				throw new RuntimeException("");
			// Control reaches this line only when both checks pass.
			return D3dContext.createContext(canvas, renderContext, archive, i);
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (Throwable throwable) {
			throw new RuntimeException("");
		}
	}

	RendererFactory() throws Throwable {
		throw new Error();
	}

	public static RenderContext createSecondary(Canvas canvas,
			TileSampler renderContext, Archive archive, int i) {
		try {
			if (!Loader3.checkJaclibLoaded())
				throw new RuntimeException("");
			if (!(TileGroup.getSharedInstance(-1492228409)
					.matches("jagdx", (byte) -57)))
				throw new RuntimeException("");
			return D3dContext.createContext(canvas, renderContext, archive, i);
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (Throwable throwable) {
			throw new RuntimeException("");
		}
	}

	public static RenderContext createTertiary(Canvas canvas,
			TileSampler renderContext, Archive archive, int i) {
		try {
			if (!Loader3.checkJaclibLoaded())
				throw new RuntimeException("");
			if
			(!(TileGroup.getSharedInstance(-1844433007)
					.matches("jagdx", (byte) -124)))
				throw new RuntimeException("");
			return D3dContext.createContext(canvas, renderContext, archive, i);
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (Throwable throwable) {
			throw new RuntimeException("");
		}
	}

	public static RenderContext createFallback(Canvas canvas, TileSampler renderContext,
			Archive archive, int i) {
		try {
			if (!Loader3.checkJaclibLoaded())
				throw new RuntimeException("");
			if (!(TileGroup.getSharedInstance(-1103582773).matches("jagdx", (byte) -39)))
				throw new RuntimeException("");
			return D3dContext.createContext(canvas, renderContext, archive, i);
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (Throwable throwable) {
			throw new RuntimeException("");
		}
	}

	public static RenderContext createLegacy(Canvas canvas,
			TileSampler renderContext, Archive archive, int i) {
		try {
			if (!Loader3.checkJaclibLoaded())
				throw new RuntimeException("");
			if (!(TileGroup.getSharedInstance(-1050151596)
					.matches("jagdx", (byte) -7)))
				throw new RuntimeException("");
			return D3dContext.createContext(canvas, renderContext, archive, i);
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (Throwable throwable) {
			throw new RuntimeException("");
		}
	}

}
