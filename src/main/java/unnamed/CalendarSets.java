package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The shared calendars that dates are formatted with, and the month names of each language.
 * calendar is in the local time zone and utcCalendar in UTC. Each is set to a time just before
 * its fields are read, so the set and the reads must not interleave with another caller.
 */
public class CalendarSets {
	/**
	 * Uses the default time zone and locale at class load; the calendar keeps that zone
	 * afterwards.
	 */
	static Calendar calendar = Calendar.getInstance();
	/**
	 * GMT has no daylight saving, so its fields give the UTC date. It is shared like calendar, so
	 * setting the time and reading the fields must stay together.
	 */
	static Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	/**
	 * The optional font drawn with NetUtils.messageSink's metrics; the two are dropped together
	 * and MonotonicClock uses those metrics only while this font is present.
	 */
	static LayerBase activeSet;

	/**
	 * Short month names, one row per language id, January first. Language 3 formats its dates
	 * in numbers only, so its row is never read for names; it is kept so the rows stay indexed by
	 * language id.
	 */
	static final String[][] monthNames = {
		{ "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" },
		{ "Jan", "Feb", "M\u00e4r", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez" },
		{ "jan", "f\u00e9v", "mars", "avr", "mai", "juin", "juil", "ao\u00fbt", "sept", "oct", "nov", "d\u00e9c" },
		{ "jan", "fev", "mar", "abr", "mai", "jun", "jul", "ago", "set", "out", "nov", "dez" },
		{ "jan", "feb", "mrt", "apr", "mei", "jun", "jul", "aug", "sep", "okt", "nov", "dec" },
		{ "ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic" },
		{ "ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct", "nov", "dic" }
	};
}
