// Stand-in for the GL renderer's render stage on the fixed-function pipeline: the GL path can't start without a native GL context.
package unnamed;

/** The render stage used when the shader stages could not be built (Loader3.fixedFunction). */
final class FixedRenderStage extends RenderStage {

	FixedRenderStage(Loader3 toolkit) {
		super(toolkit);
	}
}
