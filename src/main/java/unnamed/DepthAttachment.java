package unnamed;

/**
 * Something a framebuffer can take in its depth slot.
 */
public interface DepthAttachment {
}
