// Stand-in for the GL renderer's shader pass: the GL path can't start without a native GL context.
package unnamed;

/**
 * One draw pass of the shader path, built from the toolkit's shared resources. Loader3 keeps it
 * null on the fixed-function path.
 */
final class ShaderPass {

	final Loader3 toolkit;
	final SharedResources resources;

	ShaderPass(Loader3 toolkit, SharedResources resources) {
		this.toolkit = toolkit;
		this.resources = resources;
	}
}
