package unnamed;

/**
 * Width of the area the client may draw in (the window's inner width, or the page area), read as
 * width * -180892381. ClientBase.onResize sets it; ScriptUtils.setViewportSize sizes the canvas
 * from it.
 */
public class ViewConfig {

	public static int width;
}
