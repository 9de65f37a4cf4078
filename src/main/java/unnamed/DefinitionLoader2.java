/*
 * Looks up ObjectDefinition3 records by id through the shared defaultCache, and loads and parses a
 * missing one from the definition archive. Beyond that, the class only holds the four KIND
 * constants and cannot be instantiated.
 */
package unnamed;

public class DefinitionLoader2 {

	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;
	public static final int KIND_FOUR = 4;

	// not meant to be instantiated
	DefinitionLoader2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rj.<init>()");
		}
	}
	
	public static ObjectDefinition3 getDefinition(int id, int server_flags) {
		try {
			ObjectDefinition3 obj_def = (ObjectDefinition3) ObjectDefinition3.defaultCache.getByKey(id);
			if (obj_def != null) {
				if (server_flags <= -225107604) {
					throw new IllegalStateException();
				}
				return obj_def;
			}
			// On a miss the raw data comes from group 0. If there is no file, the new unparsed
			// definition is still cached under the id, so later calls return it without reading
			// again.
			byte[] obj_data = ObjectDefinition3.cache.readFileRaw(0, id, (short) 22919);
			obj_def = new ObjectDefinition3();
			if (obj_data != null) {
				obj_def.readLoop(new Buffer(obj_data), id, -36280515);
			}
			ObjectDefinition3.defaultCache.put(obj_def, id);
			return obj_def;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rj.e()");
		}
	}

	static final void runScriptCommand(ScriptState state, int guard) {
		try {
			SceneModelDrawer.pushWidgetMatch(state, 1012689868);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rj.su()");
		}
	}
}
