package unnamed;

/**
 * A state of the client that the page script is told about: on entering game state 4 or 17,
 * ScriptOps2.ensureIdleState calls page member 7 (OpKind.KIND_7) unless the current state
 * (ByteCodec.currentState) is the idle one. Which other states exist is not in the kept code
 * (judgement: the idle state only, compared by identity like the OpKind constants).
 */
final class StateCodec {

	/** The state the client starts in and that needs no call to the page. */
	static final StateCodec idleState = new StateCodec();
}
