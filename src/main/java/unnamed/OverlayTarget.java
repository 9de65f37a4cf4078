/*
 * Adds no members to RenderTarget, only a distinct type.
 */
package unnamed;

public interface OverlayTarget extends RenderTarget {

}
