// Stand-in for the Direct3D renderer's shader program: the Direct3D path can't start without a native device.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One Direct3D program of a TextureBinding: textureId is its vertex shader, textureAlt its pixel
 * shader (0 while none is made). The parameter setters keep the last values given, by index or by
 * StateHandle.
 */
public class TextureEntry extends ProgramHandle {

	final D3dContext context;
	final TextureBinding binding;
	final ElementSpec spec;
	/** The vertex shader object; none can be made without a device, so it stays 0 here. */
	long textureId;
	/** The pixel shader object, 0 while none is made. */
	long textureAlt;
	final Map<Object, Object> parameters = new HashMap<Object, Object>();

	TextureEntry(D3dContext context, TextureBinding binding, ElementSpec spec) {
		super(spec.name);
		this.context = context;
		this.binding = binding;
		this.spec = spec;
	}

	@Override
	public boolean isValid() {
		return textureId != 0L && textureAlt != 0L;
	}

	@Override
	public boolean isActive() {
		return isValid() && binding.currentTexture == this;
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
