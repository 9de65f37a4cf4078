package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The player modes made so far, in the order they were made (judgement: no kept code shows a fixed
 * list). buildModes hands out a fresh array on every call, as findByIndex expects.
 */
public class GroupTable {

	/**
	 * Guarded by its own monitor; register and buildModes both lock it before touching the list.
	 */
	static final List<PlayerMode> modes = new ArrayList<PlayerMode>();

	static void register(PlayerMode mode) {
		synchronized (modes) {
			modes.add(mode);
		}
	}

	static PlayerMode[] buildModes(int guard) {
		synchronized (modes) {
			// A new array on every call, so a caller may change it without touching the list.
			return modes.toArray(new PlayerMode[modes.size()]);
		}
	}
}
