// Stand-in for the GL renderer's shader pipeline: the GL path can't start without a native GL context.
package unnamed;

/**
 * The shader path's program set, built from the toolkit's shared resources. Loader3 keeps it null
 * on the fixed-function path.
 */
final class ShaderPipeline {

	final Loader3 toolkit;
	final SharedResources resources;
	/** Whether the pipeline's programs take part in drawing. */
	boolean enabled;

	ShaderPipeline(Loader3 toolkit, SharedResources resources, boolean enabled) {
		this.toolkit = toolkit;
		this.resources = resources;
		this.enabled = enabled;
	}
}
