package unnamed;

/**
 * The console's text lines, newest at index 0. TileSource.initGlobalTables creates the 500
 * lines, LogWriterWidget.appendLogLine shifts them down and writes the new one, and the console
 * reads them back.
 */
public class ChatHistory {
	/**
	 * Null until initGlobalTables creates it; nothing may read it before then.
	 */
	static String[] lines;
}
