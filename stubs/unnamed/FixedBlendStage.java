// Stand-in for the GL renderer's blend stage on the fixed-function pipeline: the GL path can't start without a native GL context.
package unnamed;

/** The blend stage used when the shader stages could not be built (Loader3.fixedFunction). */
final class FixedBlendStage extends BlendStage {

	FixedBlendStage(Loader3 toolkit) {
		super(toolkit);
	}
}
