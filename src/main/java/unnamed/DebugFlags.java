package unnamed;

import java.util.Date;

/**
 * Whether the client's debug aids are on, and the setter of the shared UTC calendar that the date
 * formatters read right after setting it.
 */
public class DebugFlags {

	/** Debug aids, off unless turned on. */
	public static boolean enabled;

	/**
	 * Sets CalendarSets.utcCalendar to time, in milliseconds since the epoch.
	 */
	static void setTime(long time) {
		CalendarSets.utcCalendar.setTime(new Date(time));
	}

	/**
	 * The same as setTime.
	 */
	static void applyUtc(long time) {
		setTime(time);
	}
}
