package unnamed;

/**
 * Marker of the things a renderer draws into; OverlayTarget narrows it to the overlay layer.
 */
public interface RenderTarget {
}
