package unnamed;

/**
 * One news item of the news feed: the three lines that the news page gives for it, in the order
 * they arrive.
 */
public class NewsEntry {
	final String title;

	final String date;

	final String text;

	/**
	 * The three lines are kept in arrival order, and nulls are kept as given.
	 */
	NewsEntry(String title, String date, String text) {
		this.title = title;
		this.date = date;
		this.text = text;
	}
}
