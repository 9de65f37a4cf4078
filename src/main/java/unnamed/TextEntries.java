package unnamed;

/**
 * The news texts the scripts read by index (ModeType2.pushEntryText). The news feed is the one
 * source of such entries in the kept code (the loading-screen text boxes of OverlayRenderer read
 * the same NewsEntry, once called TextEntry there too); the scripts have a feed of their own,
 * whose fetch thread the first lookup starts, so a lookup answers null until it has loaded.
 */
public class TextEntries {

	static final NewsFeed feed = new NewsFeed();

	static NewsEntry lookup(int index, byte guard) {
		// Every lookup checks the feed first, so no separate start call is needed.
		feed.checkLoaded();
		return feed.fetchEntry(index);
	}
}
