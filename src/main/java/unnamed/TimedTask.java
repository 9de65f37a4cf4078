/*
 * A task id paired with a remaining-time count, both set by the constructor. The static helpers
 * are separate from that state. One walks ResourceLoader.requests with its first/next cursor and
 * releases each request's widget index through ScriptOpcodes.releaseWidget. The other runs a
 * string-field script operation on whichever script frame is active.
 */
package unnamed;

public class TimedTask extends AudioSource {
	int timeLeft;
	int taskId;

	TimedTask(int i, int i_0_) {
		try {
			taskId = -963677339 * i;
			timeLeft = 649761121 * i_0_;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abo.<init>(" + ')');
		}
	}

	public static void processQueue(int i) {
		try {
			// An empty list makes the loop body run zero times. Each request's index is passed on
			// as read through its constant.
			for (MediaRequest ref
					= (MediaRequest) ResourceLoader.requests.first((byte) 1); ref != null;
				 ref = (MediaRequest) ResourceLoader.requests.next(541265967)) {
				if (i != 1748618375)
					throw new IllegalStateException();
				ScriptOpcodes.releaseWidget(ref.index * -1174848649, (short) -26309);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abo.w(" + ')');
		}
	}

	/**
	 * Uses secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise. It hands that
	 * frame's entry and store to ResourceIndex3.setStringField.
	 */
	static final void runScriptBranch(ScriptState scriptstate, int i) {
		try {
			ScriptFrame scriptframe;
			if (scriptstate.useSecondaryLayer)
				scriptframe = scriptstate.secondaryLayer;
			else
				scriptframe = scriptstate.primaryLayer;
			ScriptFrame scriptframe_1_ = scriptframe;
			ResourceIndex3.setStringField(scriptframe_1_.entry, scriptframe_1_.store, scriptstate,
					1529498131);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abo.lw(" + ')');
		}
	}
}
