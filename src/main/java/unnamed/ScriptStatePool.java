package unnamed;

import java.util.ArrayList;

/**
 * Script states kept for reuse: RegionFactory.acquireFrame hands out the state at usedCount and
 * adds a new one when every pooled state is in use.
 */
public class ScriptStatePool {

	/** The pooled states, in the order they were created. */
	static ArrayList states = new ArrayList();

	/** How many pooled states are in use; read as usedCount * 875783355. */
	static int usedCount = 0;
}
