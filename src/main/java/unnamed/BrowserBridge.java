package unnamed;

import java.applet.Applet;
import java.lang.reflect.InvocationTargetException;

import netscape.javascript.JSObject;

/**
 * Static helpers that reach the page's script engine through the applet's JSObject window.
 */
public class BrowserBridge {

	/**
	 * Only RuntimeException is wrapped, and that includes JSException raised by the script.
	 * Checked throwables pass through unchanged.
	 */
	public static void evalScript(Applet applet, String script, int check) throws Throwable {
		try {
			JSObject window = windowOf(applet);
			window.eval(script);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tw.h(" + ')');
		}
	}

	/**
	 * The page window of the applet. JSObject.getWindow comes with the browser's plugin and is
	 * not part of the Java runtime, so it is looked up when called; without a plugin this throws
	 * NoSuchMethodException, and an exception of the call itself is thrown as it is.
	 */
	static JSObject windowOf(Applet applet) throws Throwable {
		try {
			return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	BrowserBridge() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the catch unwrapped; this class is
			// never instantiated.
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tw.<init>(" + ')');
		}
	}

	/**
	 * The null array calls the function without arguments. Its return value comes back as the
	 * script bridge converts it.
	 */
	public static Object callScriptQuiet(Applet applet, String function, byte check) throws Throwable {
		try {
			JSObject window = windowOf(applet);
			return window.call(function, (Object[]) null);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tw.e(" + ')');
		}
	}

	public static Object callScriptWithArgs(Applet applet, String function, Object[] args, int check) throws Throwable {
		try {
			JSObject window = windowOf(applet);
			return window.call(function, args);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tw.r(" + ')');
		}
	}

	/**
	 * Same call as callScriptQuiet, but any exception propagates unwrapped.
	 */
	public static Object callScriptNoArgs(Applet applet, String function) throws Throwable {
		JSObject window = windowOf(applet);
		return window.call(function, (Object[]) null);
	}

	public static Object callScriptNoArgsAlt(Applet applet, String function) throws Throwable {
		JSObject window = windowOf(applet);
		return window.call(function, (Object[]) null);
	}

	public static Object callScriptArgsAlt(Applet applet, String function, Object[] args) throws Throwable {
		JSObject window = windowOf(applet);
		return window.call(function, args);
	}

}
