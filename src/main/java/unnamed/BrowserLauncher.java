package unnamed;

import java.awt.Desktop;
import java.net.URI;
import java.net.URL;

/**
 * Opens a link for Browser.openLink and the link packets, in the mode the caller names, and
 * reports whether the link was handed on (judgement, one rule: the kept code shows only the
 * modes' callers):
 * <ul>
 * <li>1: the page's script function named by target, through the applet's script bridge; a
 * missing function, a page without script access or no applet gives false;</li>
 * <li>0 (the Windows launcher) and 2 (the generic launcher): the desktop's browser through
 * java.awt.Desktop where it can browse, otherwise as mode 3;</li>
 * <li>3 (no browser asked for): the applet's host, AppletContext.showDocument into the window
 * named by target; without an applet, false.</li>
 * </ul>
 */
public class BrowserLauncher {

	static boolean open(String url, int mode, String target, int guard) {
		try {
			if (mode == 1) {
				if (MiscUtil.applet == null) {
					return false;
				}
				// True only means the call was made; the script function's result is not looked
				// at.
				BrowserBridge.callScriptWithArgs(MiscUtil.applet, target, new Object[] { url }, 1);
				return true;
			}
			// Mode 3 skips Desktop; modes 0, 2 and any other value other than 1 try the desktop
			// browser first.
			if (mode != 3 && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return true;
			}
			if (MiscUtil.applet == null) {
				return false;
			}
			MiscUtil.applet.getAppletContext().showDocument(new URL(url), target);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
