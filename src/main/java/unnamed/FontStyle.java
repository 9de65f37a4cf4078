package unnamed;

/**
 * A text style made by a render backend from a rectangle, a colour and an alpha, and blended
 * between two styles by RenderContext. Each backend keeps its own subclass; the software
 * backend makes none.
 */
public abstract class FontStyle {
}
