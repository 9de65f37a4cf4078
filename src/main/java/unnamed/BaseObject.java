package unnamed;

/**
 * A surface that the render context can draw into: a canvas context or a pushed render target.
 * The context attaches the one on top and detaches the one it covers or pops.
 */
public abstract class BaseObject {

	/**
	 * The subtitle track of the video being played, whose current caption the script op
	 * WidgetType.pushSourceText pushes; null while no video with subtitles plays.
	 */
	static KateSubtitleDecoder textSource;

	/**
	 * Makes this surface the one that drawing goes to. The subclasses' attach methods (for
	 * example RasterSurface.isActive, which hands its buffers to the renderer) do this.
	 */
	abstract boolean onAttach();

	/**
	 * Called when another surface covers this one or it is popped; the surface stops taking
	 * drawing until it is attached again.
	 */
	abstract boolean onDetach();

	/** Width in pixels of what this surface draws into. */
	public abstract int getWidth();

	/** Height in pixels of what this surface draws into. */
	public abstract int getHeight();
}
