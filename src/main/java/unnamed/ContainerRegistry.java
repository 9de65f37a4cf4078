package unnamed;

/**
 * Browser cookies the scripts set through the page, as RenderContext.setCookie writes the settings
 * cookie (judgement: the kept code shows only the script op's arguments, read here as name, value,
 * domain, persistent and secure).
 */
public class ContainerRegistry {

	/**
	 * Sets the cookie name=value on the page for the domain (the page's own when empty), for
	 * maxAge seconds when given (a negative maxAge leaves it a session cookie, 0 deletes it).
	 * Failures talking to the page are swallowed, as in setCookie. The guard is not read.
	 */
	static void setCookie(String name, String value, String domain, int maxAge, boolean secure) {
		try {
			String cookie = name + "=" + value + "; version=1; path=/";
			if (domain.length() > 0) {
				cookie += "; domain=" + domain;
			}
			if (maxAge >= 0) {
				// maxAge * 1000L keeps the product long, because an int product overflows past
				// about 24 days. 94608000 seconds gives 94608000000 ms.
				cookie += "; Expires=" + MapRegionLoader.formatDate(ModeType2.currentTimeAdjusted((byte) 69) + maxAge * 1000L)
						+ "; Max-Age=" + maxAge;
			}
			if (secure) {
				cookie += "; secure";
			}
			// Backslashes are escaped first, so the ones added for quotes are not doubled; the
			// result sits inside a JavaScript string literal.
			String escaped = cookie.replace("\\", "\\\\").replace("\"", "\\\"");
			BrowserBridge.evalScript(MiscUtil.applet, "document.cookie=\"" + escaped + "\"", -82554279);
		} catch (Throwable e) {
		}
	}

	/** A persistent cookie lasts 94608000 seconds (1095 days), as the settings cookie does. */
	static void register(String name, String value, String domain, boolean persistent, boolean secure, int guard) {
		setCookie(name, value, domain, persistent ? 94608000 : -1, secure);
	}
}
