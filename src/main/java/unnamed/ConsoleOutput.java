package unnamed;

/**
 * Game messages of type 98, which skip the ignore list and the message log (type 99 goes to the
 * developer console's lines instead): they are written to the applet's standard output.
 */
public class ConsoleOutput {

	static void print(String message, int guard) {
		// Written to System.out as is, with no prefix or filtering.
		System.out.println(message);
	}
}
