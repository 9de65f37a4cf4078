// Stand-in for the GL renderer's material stage built on shader programs: the GL path can't start without a native GL context.
package unnamed;

/**
 * The material stage on the shader path. Loader3.createPipeline builds it first and falls back to
 * FixedMaterialStage when any shader stage can't be made.
 */
final class ShaderMaterialStage extends MaterialStage {

	ShaderMaterialStage(Loader3 toolkit) {
		super(toolkit);
	}
}
