package unnamed;

/**
 * The loc archive: GameLoader opens it for ArchiveId.LOC_ENTRIES, Geometry reads loc models from
 * it and its checksum goes in slot 3 of the checksum list.
 */
public class LocResource {

	/**
	 * Null until GameLoader opens the loc archive.
	 */
	public static Archive locEntries;
}
