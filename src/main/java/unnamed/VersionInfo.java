package unnamed;

/**
 * The version of GameLoader.stateData (the archive whose ComponentFactory builds the loader's
 * screens), stored when LOAD_TASKS finds it complete; read as counter * -1079818037.
 */
public class VersionInfo {

	/**
	 * The value is stored scaled; multiply by -1079818037 to get the archive version.
	 */
	public static int counter;
}
