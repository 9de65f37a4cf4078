package unnamed;

/**
 * One program of an effect (a Widget): a named, linked shader program whose parameters are set
 * either by the StateHandle that names them or by their index in the effect's tables. isLoaded
 * tells whether the program could be built for the device, isActive whether it may be selected
 * now. The GL program is ProgramEntry, the Direct3D one TextureEntry.
 */
public abstract class ProgramHandle {
	/** Camera focus x of the scene audio, read as cameraFocusX * 2027113975. */
	static int cameraFocusX;

	String name;

	ProgramHandle(String name) {
		this.name = name;
	}

	/** The program's name, or null for an unnamed one. The argument is a check argument. */
	public String getName(int check) {
		return this.name;
	}

	public abstract boolean isValid();

	public abstract boolean isActive();

	/**
	 * The index setters address a parameter by its position in the effect's tables. Each one has a
	 * StateHandle form below that sets the same kind of value by name.
	 */
	abstract void setVertex(int index, float x, float y, float z);

	abstract void setMatrix(int index, float x, float y, float z, float w);

	abstract void setAnimation(int index, BufferBank matrix);

	abstract void setFrame(int index, BufferBank matrix);

	abstract void setTexture(int index, BufferBank matrix);

	abstract void setFloats(int index, float[] values, int count);

	abstract void setText(int index, int unit, MapTile2 texture);

	abstract void setTranslation(StateHandle handle, float x, float y, float z);

	abstract void setTransform(StateHandle handle, float x, float y, float z, float w);

	abstract void setEffect(StateHandle handle, BufferBank matrix);

	abstract void setRegion(StateHandle handle, BufferBank matrix);

	abstract void setValues(StateHandle handle, float[] values, int count);

	abstract void setTextStyle(StateHandle handle, int unit, MapTile2 texture);

	/**
	 * One- and two-float values are set only through a StateHandle. They have no index form, so a
	 * caller holding only an index cannot set them.
	 */
	abstract void setScalar(StateHandle handle, float value);

	abstract void setPair(StateHandle handle, float x, float y);
}
