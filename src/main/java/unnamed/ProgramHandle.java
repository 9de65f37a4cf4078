package unnamed;

/**
 * One technique of an effect: a named program that the owning binding can select. A handle whose
 * program failed to build on this device is not active, and the binding refuses to select it.
 */
public abstract class ProgramHandle {

	/**
	 * The technique's name from its definition; null when the definition gives none.
	 */
	String name;

	ProgramHandle(String name) {
		this.name = name;
	}

	public String getName(int dummy) {
		return this.name;
	}

	/**
	 * True once the program is built and usable on the current device.
	 */
	public abstract boolean isActive();

	public boolean isLoaded() {
		return isActive();
	}

	public boolean isValid() {
		return isActive();
	}

	/*
	 * Parameter setters. index is the parameter's slot in the owning binding; the subclass looks
	 * up its own location for that slot in this technique's program.
	 */

	/** Sets a three-component vector parameter. */
	abstract void setVertex(int index, float x, float y, float z);

	/** Sets a four-component vector parameter. */
	abstract void setMatrix(int index, float x, float y, float z, float w);

	/** Sets a 4x4 matrix parameter. */
	abstract void setAnimation(int index, BufferBank matrix);

	/** Sets a matrix parameter (the second matrix form of the binding). */
	abstract void setFrame(int index, BufferBank matrix);

	/** Sets a matrix parameter (the third matrix form of the binding). */
	abstract void setTexture(int index, BufferBank matrix);

	/** Sets an array parameter from the first count values. */
	abstract void setFloats(int index, float[] values, int count);

	/** Binds a texture to a sampler parameter on the given texture unit. */
	abstract void setText(int index, int unit, MapTile2 texture);
}
