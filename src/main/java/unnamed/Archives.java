package unnamed;

/**
 * Holds archives that several loaders read from: the models, the sprites, the sound effects, the
 * music track being started and the world map.
 */
public class Archives {

	/**
	 * Models: one group per model id, the model in file 0.
	 */
	public static Archive models;

	/**
	 * Sprites: one group per sprite id.
	 */
	public static Archive sprites;

	/**
	 * Sound effects read by the vorbis streams, one file per effect id.
	 */
	public static Archive ARCHIVE_ID;

	/**
	 * The archive of the music track being started.
	 */
	public static Archive current;

	/**
	 * World map archive; its groups are named after the map areas.
	 */
	public static Archive worldMap;
}
