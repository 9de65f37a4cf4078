// Stand-in for the D3D renderer's effect parameter handle: the D3D path can't start without a native device.
package unnamed;

/**
 * One named parameter of an Effect (Effect.getParameter): the effect keeps the value last set on
 * it. An effect parameter has one location in its effect, so every bind finds it and every lookup
 * answers 0.
 */
final class EffectParameter extends StateHandle {

	/** The effect the parameter belongs to. */
	final Effect effect;
	/** The value last set through the effect: a matrix, a texture or a packed colour. */
	Object value;

	EffectParameter(Effect effect, ConfigEntry entry) {
		super(entry);
		this.effect = effect;
	}

	@Override
	public boolean bindUniform(int index) {
		return this.effect.parameters.containsKey(this.getName(0));
	}

	@Override
	public boolean bindSampler(int index) {
		return this.bindUniform(index);
	}

	@Override
	public boolean bindMatrix(int index) {
		return this.bindUniform(index);
	}

	@Override
	public boolean bindVector(int index) {
		return this.bindUniform(index);
	}

	@Override
	public boolean bindColor(int index) {
		return this.bindUniform(index);
	}

	@Override
	public int getLocation(int index) {
		return this.getLocationIndex(index);
	}

	@Override
	public int getLocationIndex(int index) {
		return this.bindUniform(index) ? 0 : -1;
	}

	@Override
	public int getLocationCount(int index) {
		return this.bindUniform(index) ? 1 : 0;
	}
}
