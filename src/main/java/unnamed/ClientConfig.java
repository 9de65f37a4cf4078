package unnamed;

import java.util.Locale;

/**
 * A language the client can show its text in. The id indexes every per-language table
 * (LocalizedText, CalendarSets.monthNames) and is what the client sends to the server; the locale
 * formats dates and numbers. The class also keeps a few shared client values.
 */
public class ClientConfig {

	/**
	 * Each id equals the language's index in allValues, 0 to 6, and is the row read from every
	 * per-language table.
	 */
	public static final ClientConfig ENGLISH = new ClientConfig(0, Locale.ENGLISH);
	public static final ClientConfig GERMAN = new ClientConfig(1, Locale.GERMAN);
	public static final ClientConfig FRENCH = new ClientConfig(2, Locale.FRENCH);
	/**
	 * These locales are built from language codes; Mexican Spanish also gives the country.
	 */
	public static final ClientConfig PORTUGUESE = new ClientConfig(3, new Locale("pt"));
	public static final ClientConfig DUTCH = new ClientConfig(4, new Locale("nl"));
	public static final ClientConfig SPANISH = new ClientConfig(5, new Locale("es"));
	public static final ClientConfig SPANISH_MX = new ClientConfig(6, new Locale("es", "MX"));

	/** The language whose names compare their accents from the end of the name. */
	public static final ClientConfig rightToLeft = FRENCH;

	/** The language used when none is chosen, and the one dates are formatted in by default. */
	public static ClientConfig defaultConfig = ENGLISH;

	/** The language the debug overlay formats its numbers in. */
	public static ClientConfig numberFormat = ENGLISH;

	/** Read as activeValue * -821617843. */
	public static int activeValue;

	public static RasterCanvas cachedConfig;

	public static RasterCanvas rightEdge;

	final int id;

	final Locale locale;

	ClientConfig(int id, Locale locale) {
		this.id = id;
		this.locale = locale;
	}

	public int getId(byte guard) {
		return this.id;
	}

	/**
	 * getValue, getMode, getTarget, get, currentKey and getTimeZoneOffset are the names other
	 * callers use for getId.
	 */
	public int getValue(byte guard) {
		return this.id;
	}

	public int getMode(byte guard) {
		return this.id;
	}

	public int getTarget(int guard) {
		return this.id;
	}

	public int get(int guard) {
		return this.id;
	}

	public int currentKey(byte guard) {
		return this.id;
	}

	public int getTimeZoneOffset(byte guard) {
		return this.id;
	}

	public Locale getLocale(int guard) {
		return this.locale;
	}

	/**
	 * Every language, indexed by id. A new array is built per call.
	 */
	public static ClientConfig[] allValues(int guard) {
		// The array is built anew on each call, so a caller may change it without affecting other
		// callers.
		return new ClientConfig[]{ENGLISH, GERMAN, FRENCH, PORTUGUESE, DUTCH, SPANISH, SPANISH_MX};
	}
}
