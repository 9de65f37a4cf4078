package unnamed;

/**
 * Config groups (see {@link Encoding}) under the names the settings, record and model loaders use.
 */
public class Settings2 {

	/**
	 * Each name holds one fixed group id, from 16 up to 21.
	 */
	static final Encoding cacheConfig = new Encoding(16);

	static final Encoding cacheSettings = new Encoding(17);

	static final Encoding current = new Encoding(18);

	static final Encoding definitionIndex = new Encoding(19);

	static final Encoding instance = new Encoding(20);

	static final Encoding resourceGroup = new Encoding(21);
}
