// Stand-in for the GL renderer's blend stage built on shader programs: the GL path can't start without a native GL context.
package unnamed;

/**
 * The blend stage on the shader path. Loader3.createPipeline builds it first and falls back to
 * FixedBlendStage when any shader stage can't be made.
 */
final class ShaderBlendStage extends BlendStage {

	ShaderBlendStage(Loader3 toolkit) {
		super(toolkit);
	}
}
