// Stand-in for the GL renderer's render stage built on shader programs: the GL path can't start without a native GL context.
package unnamed;

/**
 * The render stage on the shader path. Loader3.createPipeline builds it first and falls back to
 * FixedRenderStage when any shader stage can't be made.
 */
final class ShaderRenderStage extends RenderStage {

	ShaderRenderStage(Loader3 toolkit) {
		super(toolkit);
	}
}
