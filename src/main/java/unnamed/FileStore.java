package unnamed;

/**
 * Model archive the definitions read their models from; ObjectDefinition.initContext sets it.
 */
public class FileStore {

	/**
	 * Null until ObjectDefinition.initContext sets it.
	 */
	public static Archive modelArchive;
}
