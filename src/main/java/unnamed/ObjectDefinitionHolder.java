package unnamed;

/**
 * Holds the loader that GameLoader builds over the shared config archive and the sprite archive
 * (Model2.sharedFlags, the image archive FontBuilder gets too). Its definitions load images from
 * that second archive, as DualCache's ConfigDefinitions do, so this field is of that type.
 */
public class ObjectDefinitionHolder {

	/**
	 * Static and shared, so every reader sees the same loader.
	 */
	public static DualCache archive;
}
