package unnamed;

/**
 * The set-object operation of the component scripts under the names its callers use: each passes
 * the component, its group, the two variant flags and the check argument to
 * ItemCount.applyItemState, the one body of it.
 */
public class InterfaceOps {

	/**
	 * All three names do the same thing. To change the behaviour, change ItemCount.applyItemState;
	 * these methods only pass their arguments on.
	 */
	static final void runOp(ObjectDefinition object, TileGroup group, boolean visible, int cycleTime, ScriptState state, byte guard) {
		ItemCount.applyItemState(object, group, visible, cycleTime, state, guard);
	}

	static final void applyItemState(ObjectDefinition object, TileGroup group, boolean visible, int cycleTime, ScriptState state, byte guard) {
		ItemCount.applyItemState(object, group, visible, cycleTime, state, guard);
	}

	static final void apply(ObjectDefinition object, TileGroup group, boolean visible, int cycleTime, ScriptState state, byte guard) {
		ItemCount.applyItemState(object, group, visible, cycleTime, state, guard);
	}
}
