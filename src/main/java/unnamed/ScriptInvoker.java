package unnamed;

/**
 * State of the script interpreter shared across runs: the step count of the running script (read
 * as steps * 68638545), the trace switch with its label filter, and the result arrays the region
 * lookups fill for the script ops (level, x, y).
 */
public class ScriptInvoker {
	/** Instructions run by the current script; the interpreter resets it and checks it per step. */
	static int steps;
	/** When set, every instruction is printed with its script's label. */
	static boolean traceEnabled;
	/** When not null, tracing covers only scripts whose label contains this text. */
	static String traceFilter;
	/** Filled by a successful region lookup; slots 1 and 2 are pushed to the script. */
	static int[] lookupResult = new int[3];
	/** Filled by a successful region drag; slots 1 and 2 are pushed to the script. */
	static int[] resultBuffer = new int[3];
	/**
	 * Record cache aged and flushed together with client.connectionBuffer and
	 * ClientState2.pendingBuffer.
	 */
	static ResourceCache3 invoker;

	/**
	 * Queues a run of the script with this id and no arguments: args[0] holds the id, as
	 * Archive.buildScriptArgs builds it. The guard is not read.
	 */
	static void invoke(int scriptId, int guard) {
		// A new Request for each call, so two invokes never share args.
		Request request = new Request();
		// Boxed as Integer because args holds Objects.
		request.args = new Object[] { Integer.valueOf(scriptId) };
		// The guard passed to invoke is not handed on; submitRequest gets its own fixed byte.
		SocketConnection.submitRequest(request, (byte) -39);
	}
}
