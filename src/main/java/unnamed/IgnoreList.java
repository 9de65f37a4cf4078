package unnamed;

/**
 * Looks names up in the ignore list, client.ignores, whose first client.entryCount * -927640519
 * slots are used.
 */
public class IgnoreList {

	/**
	 * Whether the name is ignored: it matches, ignoring case, the name an entry is listed under or
	 * the name that entry had before a rename. A null name is never ignored.
	 */
	static boolean isIgnored(String name, int guard) {
		if (name == null) {
			return false;
		}
		// The count is stored encoded, and only slots below it are read, so entries past it never
		// match.
		for (int index = 0; index < client.entryCount * -927640519; index++) {
			IgnoredPlayer ignored = client.ignores[index];
			// Checking the old name too keeps a renamed player ignored under either name.
			if (name.equalsIgnoreCase(ignored.description) || name.equalsIgnoreCase(ignored.title)) {
				return true;
			}
		}
		return false;
	}
}
