package unnamed;

/**
 * Archives read by the vorbis sound streams and the music renderer, and the sprites that
 * SceneSetup builds for the map markers.
 */
public class Archive2 {

	/**
	 * Vorbis sound effects, one group per effect id.
	 */
	public static Archive vorbisArchive;

	/**
	 * ArchiveId.register sets this and the other three Archive2 names to the same id 14 archive.
	 */
	public static Archive modelArchive;

	public static Archive archive;

	/**
	 * The second of the three archives the music renderer is set up with.
	 */
	public static Archive fileTable;

	/**
	 * Marker sprites, indexed by the marker's gate; cleared with the other sprite arrays.
	 */
	static RasterCanvas[] orbSprites;
}
