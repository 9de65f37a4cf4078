// Stand-in for the GL renderer's linked shader program: the GL path can't start without a native GL context.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One GL program of a ProgramBinding. handle is the GL program object (0 while none is built).
 * The parameter setters keep the last values given, by index or by StateHandle, until the program
 * is released.
 */
public class ProgramEntry extends ProgramHandle {

	final GlContext context;
	final ProgramBinding binding;
	final ElementSpec spec;
	/** The GL program object; no program can be linked without a context, so it stays 0 here. */
	int handle;
	final Map<Object, Object> parameters = new HashMap<Object, Object>();

	ProgramEntry(GlContext context, ProgramBinding binding, ElementSpec spec) {
		super(spec.name);
		this.context = context;
		this.binding = binding;
		this.spec = spec;
	}

	/** Drops the program object and every value set on it. */
	void release() {
		handle = 0;
		parameters.clear();
	}

	@Override
	public boolean isValid() {
		return handle != 0;
	}

	@Override
	public boolean isActive() {
		return handle != 0 && binding.currentProgram == this;
	}

	@Override
	void setVertex(int index, float x, float y, float z) {
		parameters.put(index, new float[] {x, y, z});
	}

	@Override
	void setMatrix(int index, float x, float y, float z, float w) {
		parameters.put(index, new float[] {x, y, z, w});
	}

	@Override
	void setAnimation(int index, BufferBank matrix) {
		parameters.put(index, new BufferBank(matrix));
	}

	@Override
	void setFrame(int index, BufferBank matrix) {
		parameters.put(index, new BufferBank(matrix));
	}

	@Override
	void setTexture(int index, BufferBank matrix) {
		parameters.put(index, new BufferBank(matrix));
	}

	@Override
	void setFloats(int index, float[] values, int count) {
		float[] copy = new float[count];
		System.arraycopy(values, 0, copy, 0, count);
		parameters.put(index, copy);
	}

	@Override
	void setText(int index, int unit, MapTile2 texture) {
		parameters.put(index, texture);
	}

	@Override
	void setTranslation(StateHandle handle, float x, float y, float z) {
		parameters.put(handle, new float[] {x, y, z});
	}

	@Override
	void setTransform(StateHandle handle, float x, float y, float z, float w) {
		parameters.put(handle, new float[] {x, y, z, w});
	}

	@Override
	void setEffect(StateHandle handle, BufferBank matrix) {
		parameters.put(handle, new BufferBank(matrix));
	}

	@Override
	void setRegion(StateHandle handle, BufferBank matrix) {
		parameters.put(handle, new BufferBank(matrix));
	}

	@Override
	void setValues(StateHandle handle, float[] values, int count) {
		float[] copy = new float[count];
		System.arraycopy(values, 0, copy, 0, count);
		parameters.put(handle, copy);
	}

	@Override
	void setTextStyle(StateHandle handle, int unit, MapTile2 texture) {
		parameters.put(handle, texture);
	}

	@Override
	void setScalar(StateHandle handle, float value) {
		parameters.put(handle, new float[] {value});
	}

	@Override
	void setPair(StateHandle handle, float x, float y) {
		parameters.put(handle, new float[] {x, y});
	}
}
