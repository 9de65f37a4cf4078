package unnamed;

/**
 * Holds the loader of the indexed fonts. GameLoader builds it over the state and shared archives
 * and builds it again over the shared-flags archive once every archive is in.
 */
public class IndexHolder {

	/**
	 * Replaced once every archive is in, so read the field each time and don't keep the old
	 * loader.
	 */
	public static ResourceIndex resourceIndex;
}
