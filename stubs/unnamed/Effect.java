// Stand-in for the D3D renderer's effect (an ID3DXEffect: techniques and named parameters): the D3D path can't start without a native device.
package unnamed;

import java.util.HashMap;

/**
 * A named effect of the Direct3D toolkit (D3dContext.getEffect), e.g. "Particle". Its parameters
 * are found by name and keep the value last set on them; begin starts a pass of the selected
 * technique. The effect files are not in the kept code: the stand-in has one technique, 0.
 */
final class Effect {

	final String name;
	final HashMap<String, EffectParameter> parameters = new HashMap<String, EffectParameter>();
	/** The technique selected for the next begin. */
	int technique;
	/** Passes begun so far. */
	int passes;
	/** The texture stage each sampler parameter was last given. */
	final HashMap<EffectParameter, Integer> samplerStages = new HashMap<EffectParameter, Integer>();

	Effect(String name) {
		this.name = name;
	}

	/** The parameter of that name, made on first request. */
	StateHandle getParameter(String parameterName, byte guard) {
		EffectParameter parameter = this.parameters.get(parameterName);
		// Any name gets a parameter here; ID3DXEffect.GetParameterByName gives null for a name the
		// effect does not declare.
		if (parameter == null) {
			ConfigEntry entry = new ConfigEntry();
			entry.nameKey = parameterName;
			parameter = new EffectParameter(this, entry);
			this.parameters.put(parameterName, parameter);
		}
		return parameter;
	}

	int getDefaultTechnique(byte guard) {
		return 0;
	}

	void setTechnique(int technique) {
		this.technique = technique;
	}

	void begin() {
		this.passes++;
	}

	void setSampler(StateHandle parameter, int stage, Texture texture, byte guard) {
		((EffectParameter) parameter).value = texture;
		this.samplerStages.put((EffectParameter) parameter, Integer.valueOf(stage));
	}

	void setMatrix(StateHandle parameter, BufferBank matrix, byte guard) {
		BufferBank copy = new BufferBank();
		copy.set(matrix);
		((EffectParameter) parameter).value = copy;
	}

	void setTextureMatrix(StateHandle parameter, BufferBank matrix, byte guard) {
		this.setMatrix(parameter, matrix, guard);
	}

	void setColour(StateHandle parameter, int colour, int guard) {
		((EffectParameter) parameter).value = Integer.valueOf(colour);
	}
}
