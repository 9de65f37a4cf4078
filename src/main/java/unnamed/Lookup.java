package unnamed;

/**
 * Which kind of region rebuild an Engine carries: the plain rebuild (MAP_REBUILD) or the other
 * rebuild packet. LoginHandler picks one from the packet that carried the rebuild.
 */
public class Lookup {

	public static final Lookup standard = new Lookup(0);
	public static final Lookup alternate = new Lookup(1);

	final int id;

	Lookup(int id) {
		this.id = id;
	}
}
