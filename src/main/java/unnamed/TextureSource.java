package unnamed;

/**
 * The archive the procedural texture layers read their sprites from. ImageLayerSet sets it at the
 * start of each render, so it always holds the archive of the texture being built.
 */
public class TextureSource {
	/**
	 * Holds whatever archive the last render set; null until the first render sets it.
	 */
	static Archive sharedArchive;
}
