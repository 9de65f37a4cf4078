// Stand-in for the GL renderer's render stage (vertex transform and lighting setup of a draw): the GL path can't start without a native GL context.
package unnamed;

/** One stage of the toolkit's draw setup, made for the toolkit that owns it. */
abstract class RenderStage {

	final Loader3 toolkit;

	RenderStage(Loader3 toolkit) {
		this.toolkit = toolkit;
	}
}
