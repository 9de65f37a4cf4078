package unnamed;

/**
 * An image a framebuffer draws into, in a colour or the depth slot. Every attachment of one
 * framebuffer must have the same width and height.
 */
public interface AttachmentImage extends Attachment, DepthAttachment {

	int getWidth();

	int getHeight();

	/**
	 * Attaches this image to the bound framebuffer at the given GL attachment point (36064 + n
	 * for colour slot n, 36096 for depth).
	 */
	void bindTo(int attachmentPoint);
}
