package unnamed;

/**
 * Config loader over the config archive, with the entry and tile archives it draws on.
 */
public class ConfigTable {

	static UiController uiState;

	final LoadMode scope;
	final ClientConfig config;
	final Archive configArchive;
	final Archive entryArchive;
	final Archive tileArchive;

	/**
	 * Only stores the references; no archive is read or checked here.
	 */
	public ConfigTable(LoadMode scope, ClientConfig config, Archive configArchive, Archive entryArchive, Archive tileArchive) {
		this.scope = scope;
		this.config = config;
		this.configArchive = configArchive;
		this.entryArchive = entryArchive;
		this.tileArchive = tileArchive;
	}
}
