// Stand-in for the GL renderer's material stage on the fixed-function pipeline: the GL path can't start without a native GL context.
package unnamed;

/** The material stage used when the shader stages could not be built (Loader3.fixedFunction). */
final class FixedMaterialStage extends MaterialStage {

	FixedMaterialStage(Loader3 toolkit) {
		super(toolkit);
	}
}
