package unnamed;

/**
 * The third requirement kind of ScriptOps2.selectHandler: holds when one of the first count value
 * sources carries the stored type id, whatever its value (judgement: the kept code shows only the
 * kind's tag; WidgetMatcher is the kind that tests type and value together).
 */
public class GammaCodec implements RequirementCheck {

	final int typeId;

	GammaCodec(int typeId) {
		this.typeId = typeId;
	}

	/** Reads the type id as WidgetMatcher's decoder reads its values. The check is not read. */
	static GammaCodec decode(Buffer buffer, int check) {
		return new GammaCodec(buffer.readValue((short) 25485));
	}

	/**
	 * The check is passed over, so both entry points answer alike for the same sources.
	 */
	@Override
	public boolean allRequirementsMetWith(CursorHit element, ValueSource[] valueSources, int count, ScriptOpcodes3 opcodes, int check) {
		return allRequirementsMet(element, valueSources, count, opcodes);
	}

	@Override
	public boolean allRequirementsMet(CursorHit element, ValueSource[] valueSources, int count, ScriptOpcodes3 opcodes) {
		// Stops at count or at the array's end, whichever comes first. A null source is skipped,
		// and a count of 0 or less never holds.
		for (int i = 0; i < count && i < valueSources.length; i++) {
			ValueSource source = valueSources[i];
			if (source != null && source.readIndexedInt(-388811029) == this.typeId) {
				return true;
			}
		}
		return false;
	}
}
