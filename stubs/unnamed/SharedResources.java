// Stand-in for the GL renderer's shared shader resources: the GL path can't start without a native GL context.
package unnamed;

/**
 * What the shader pipeline and the shader pass of one toolkit share (Loader3.createPipeline makes
 * one for both).
 */
final class SharedResources {

	final Loader3 toolkit;

	SharedResources(Loader3 toolkit) {
		this.toolkit = toolkit;
	}
}
