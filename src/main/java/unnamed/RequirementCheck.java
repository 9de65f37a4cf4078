package unnamed;

/**
 * A condition on the element under the cursor, tested against the client's value sources.
 */
public interface RequirementCheck {
	/**
	 * Like allRequirementsMet, but with one more int, check, taken from the caller.
	 */
	boolean allRequirementsMetWith(CursorHit element, ValueSource[] valueSources, int mode, ScriptOpcodes3 opcodes, int check);

	boolean allRequirementsMet(CursorHit element, ValueSource[] valueSources, int mode, ScriptOpcodes3 opcodes);
}
