package unnamed;

/**
 * Something a framebuffer can take in one of its colour slots.
 */
public interface Attachment {
}
