package unnamed;

/**
 * Holds the archive NoiseTerrain's loading steps open for ConfigKeys.GROUPS (ArchiveId.SHARED_DATA,
 * id 35). GameLoader's matching steps keep the same archive as Span.sharedLoader.
 */
public class Group {
	public static Archive groupCache;
}
