package unnamed;

/**
 * One script event: the script to run and its arguments (args[0] is the script id), with the
 * values that stand in for the argument markers (see RequestSender.buildScriptArgs). Requests wait
 * in client queues and are run through SocketConnection.submitRequest.
 */
public class Request extends AudioSource {
	/**
	 * The script id followed by its arguments.
	 */
	Object[] args;

	/**
	 * The component the event comes from.
	 */
	ObjectDefinition primary;

	/**
	 * The other component of the event, such as the target of a drag, or null.
	 */
	ObjectDefinition secondary;

	/**
	 * The text that stands in for "event_opbase".
	 */
	String eventName;

	/**
	 * The option number of the event, stored encoded.
	 */
	int id;

	int sceneX;

	int sceneY;

	int targetId;

	int playerId;

	int npcId;

	int flags;

	/**
	 * Every field starts at null or zero; nothing is set here.
	 */
	public Request() {
	}
}
