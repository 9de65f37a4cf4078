package unnamed;

/**
 * Holds archives that several loaders read from: the scripts, the sprites, the sound effects, the
 * music and the world map.
 */
public class Archives {

	/**
	 * Scripts: one group per script id, the script in file 0; ModelLoader decodes them and also
	 * finds groups by the name of a trigger and key.
	 */
	public static Archive scripts;

	/**
	 * Sprites: one group per sprite id.
	 */
	public static Archive sprites;

	/**
	 * Sound effects read by the vorbis streams, one file per effect id.
	 */
	public static Archive ARCHIVE_ID;

	/**
	 * Music (update-server archive 6): one group per track, the track in file 0. Set by
	 * ArchiveId.register when the archive is opened.
	 */
	public static Archive current;

	/**
	 * World map archive; its groups are named after the map areas.
	 */
	public static Archive worldMap;

	/**
	 * Drops every archive held here, so a later reader sees null until the loaders open them
	 * again (judgement: the one caller, MarkupText.reset, shows no more than the name).
	 */
	static void clearAll(int guard) {
		// Every field is cleared, so any reader that runs before the loaders reopen these archives
		// gets null and must allow for it.
		scripts = null;
		sprites = null;
		ARCHIVE_ID = null;
		current = null;
		worldMap = null;
	}
}
