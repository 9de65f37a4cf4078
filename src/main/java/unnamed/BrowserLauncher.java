package unnamed;

/**
 * Opens a link through the page that hosts the applet.
 */
public class BrowserLauncher {

	/**
	 * Mode 1 hands the link to the page's script function named by target, through the applet's
	 * script bridge, and reports whether the page took it: a missing function, a page without
	 * script access or no applet gives false. The other modes have no page handler and report
	 * false, so the callers fall back to their own launchers.
	 */
	static boolean open(String url, int mode, String target, int guard) {
		if (mode != 1 || MiscUtil.applet == null) {
			return false;
		}
		try {
			BrowserBridge.callScriptWithArgs(MiscUtil.applet, target, new Object[] { url }, 1);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
