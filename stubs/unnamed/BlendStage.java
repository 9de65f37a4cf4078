// Stand-in for the GL renderer's blend stage (how a draw's colour is combined with the target): the GL path can't start without a native GL context.
package unnamed;

/** One stage of the toolkit's draw setup, made for the toolkit that owns it. */
abstract class BlendStage {

	final Loader3 toolkit;

	BlendStage(Loader3 toolkit) {
		this.toolkit = toolkit;
	}
}
