package unnamed;

import java.io.File;

/**
 * The data file looked up by ScriptReadException, and whether it was found.
 */
public class DataFileHolder {

	/**
	 * The file looked up; read it together with present, which says whether it was found.
	 */
	static File file;

	/**
	 * True only when file was found.
	 */
	static boolean present;
}
