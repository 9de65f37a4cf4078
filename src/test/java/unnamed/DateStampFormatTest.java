package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;

import org.junit.jupiter.api.Test;

/**
 * Time stamps the client shows (MapRegionLoader.formatDate) are London time, whatever zone the
 * machine is in, through DateFormatter's pool of formatters.
 */
class DateStampFormatTest {

	static long utc(String iso) {
		return Instant.parse(iso).toEpochMilli();
	}

	@Test
	void showsLondonTimeWithSummerTime() {
		assertEquals("Wed 15-Jan-2020 12:00:00 GMT", MapRegionLoader.formatDate(utc("2020-01-15T12:00:00Z")));
		assertEquals("Wed 01-Jul-2020 13:00:00 BST", MapRegionLoader.formatDate(utc("2020-07-01T12:00:00Z")));
	}

	@Test
	void aPooledFormatterTakesTheNextCallersPattern() {
		java.util.Date date = new java.util.Date(utc("2021-03-02T23:30:00Z"));
		assertEquals("2021", DateFormatter.formatInDefaultZone(date, "yyyy", 0));
		assertEquals("Tue 02-Mar-2021 23:30:00 GMT", MapRegionLoader.formatDate(date.getTime()));
		assertEquals("23:30", DateFormatter.formatDate(date, "HH:mm"));
	}
}
