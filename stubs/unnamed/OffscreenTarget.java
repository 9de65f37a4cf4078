// Stand-in for the GL renderer's offscreen render target: the GL path can't start without a native GL context.
package unnamed;

/**
 * A render target of its own size (Loader3.createFont/createFontGlyph/createFontAt): colour and
 * depth formats, multisample count and flags as the caller gives them.
 */
final class OffscreenTarget extends GlFrameTarget {

	final Loader3 toolkit;
	final int width;
	final int height;
	final int depth;
	final int format;
	final int samples;
	final int flags;

	OffscreenTarget(Loader3 toolkit, int width, int height, int depth, int format, int samples, int flags) {
		this.toolkit = toolkit;
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.format = format;
		this.samples = samples;
		this.flags = flags;
	}
}
