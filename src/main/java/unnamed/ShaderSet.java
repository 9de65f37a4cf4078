package unnamed;

/**
 * Something that can be bound to the toolkit's active texture unit (Loader3.setUnitBinding).
 */
public interface ShaderSet {

	/**
	 * Binds this to the active texture unit.
	 */
	void bind();
}
