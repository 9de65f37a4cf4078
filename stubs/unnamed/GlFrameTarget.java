// Stand-in for the GL renderer's render target: the GL path can't start without a native GL context.
package unnamed;

/**
 * A target the toolkit can draw into (Loader3.setFont/setFontStyle/setTextFont select it). It
 * holds the texture it draws to (a TriggerMarker, as Loader3.createFrame makes), which Loader3's
 * target-frame queries hand out.
 */
abstract class GlFrameTarget extends ScriptOps4 {

	/** The texture drawn to while this target is selected; made with the GL context, so null here. */
	TriggerMarker frame;

	final TriggerMarker getFrame() {
		return frame;
	}
}
