/*
 * Abstract base for components owned by a Loader3 parent, each with a listener, an index and its
 * own BufferBank; subclasses supply reset, update, buffer serialization and four setters.
 */
package unnamed;

public abstract class ComponentBase {

	ComponentBase(Loader3 loader) {
		parent = loader;
	}
	
	public MapTile2 listener;
	
	protected Loader3 parent;
	
	public int index;
	
	public final BufferBank buffer = new BufferBank();
	
	public abstract void reset();
	
	public abstract void update();

	public abstract void readFrom(BufferBank buffer);

	public abstract void writeTo(BufferBank buffer);

	public abstract void setLevel(int level);

	public abstract void setSize(int size);

	public abstract void setOffset(int offset);

	public abstract void setMode(int number);
	
}
