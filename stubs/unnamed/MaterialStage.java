// Stand-in for the GL renderer's material stage (texture units and combiners of a draw): the GL path can't start without a native GL context.
package unnamed;

/** One stage of the toolkit's draw setup, made for the toolkit that owns it. */
abstract class MaterialStage {

	final Loader3 toolkit;

	MaterialStage(Loader3 toolkit) {
		this.toolkit = toolkit;
	}
}
