package unnamed;

/**
 * Shared archive references of the sound code, and the id of the component a dialog was opened
 * for.
 */
public class ArchiveIds {

	/**
	 * Id of the component the open dialog belongs to, stored as id * 749476067. DefinitionData
	 * sets it when the dialog opens; the dialog packets and lookups read it back.
	 */
	static int targetId;

	/**
	 * Sound effects: one group per effect id, read by SoundPatch2.loadVoiceBytes.
	 */
	public static Archive effectArchive;

	/**
	 * The third of the three archives the music renderer is set up with.
	 */
	public static Archive ids;

	/**
	 * The config group (see Encoding) whose files CacheLoader decodes.
	 */
	static final Encoding current = new Encoding(22);
}
