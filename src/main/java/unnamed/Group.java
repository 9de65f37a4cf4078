package unnamed;

/**
 * Holds the archive NoiseTerrain's loading steps open for ConfigKeys.GROUPS (ArchiveId.SHARED_DATA,
 * id 35); GameLoader's matching steps keep the same archive here. An instance is the
 * ConfigDefinition loader both loaders create with the same four arguments and keep in
 * PatternEffect.soundBank; its tables and lookups are DualCache's.
 */
public class Group extends DualCache {
	/**
	 * Both loaders set this field to the same archive; the definition tables themselves live in
	 * DualCache.
	 */
	public static Archive groupCache;

	public Group(LoadMode loadMode, ClientConfig clientConfig, Archive loader, Archive secondaryLoader) {
		super(loadMode, clientConfig, loader, secondaryLoader);
	}
}
