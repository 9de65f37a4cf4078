package unnamed;

/**
 * One element of a loading screen: a text line or a sprite that ComponentFactory builds from its
 * definition. The screen sets each element up once, asks whether its data has arrived, and then
 * draws it every frame.
 */
public interface LoadingElement {

	/** Loads what the element draws; runs once, before the first draw. */
	void initialize(int guard);

	/** Drops what initialize loaded and loads it again. */
	void reset();

	/** True once the data the element draws has arrived. */
	boolean isReady(int guard);

	/** Same question as isReady. */
	boolean isActive();

	/** Same question as isReady. */
	boolean isFinished();

	/** Draws the element onto the screen. */
	void render(boolean visible);

	/** Same drawing as render. */
	void paint(boolean visible);

	/** Same drawing as render; an element may leave this one out. */
	void draw(boolean visible, byte guard);
}
