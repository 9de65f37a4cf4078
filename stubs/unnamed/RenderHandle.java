// Stand-in for the software (sw3d) renderer's native handle object: the sw3d path can't start without its native library, which is absent.
package unnamed;

/** The handle World.createHandle gives out: it names the renderer it was made for. */
final class RenderHandle {

	final World renderer;

	RenderHandle(World renderer) {
		this.renderer = renderer;
	}
}
