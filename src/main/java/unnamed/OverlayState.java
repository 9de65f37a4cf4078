package unnamed;

/**
 * The stage of the screen fade that covers the viewport while a new root opens with mode 2
 * (ScreenFade): the scene draw lifts the fade once the stage is 0. The stage is 1 while the map
 * worker (RenderBase.sharedLoader) builds a request and 0 once it has none in hand (judgement: the
 * fade waits for the world it hides, the only work the client does behind it).
 */
public class OverlayState {

	static final OverlayState current = new OverlayState();

	/**
	 * No map worker yet also gives 0, so the fade lifts at once when nothing is being loaded.
	 */
	int getStage(int guard) {
		AudioMixer2 worker = RenderBase.sharedLoader;
		return worker != null && worker.isBusy() ? 1 : 0;
	}
}
