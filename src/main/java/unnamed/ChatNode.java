package unnamed;

/**
 * A pending friend notice: a friend came online (status above 0, the world) or went offline
 * (status 0). The client announces it once it is more than 5 seconds old, unless an opposite
 * notice for the same name cancels it first.
 */
public class ChatNode extends AudioSource {
	String name;

	int status;

	/**
	 * When the notice was made, in seconds, stored multiplied by -225338607.
	 */
	int lastChange;

	ChatNode(String name, int status) {
		this.name = name;
		this.status = status;
		// Milliseconds become whole seconds before the cast and encoding: 5500 ms gives 5.
		this.lastChange = (int) (ModeType2.currentTimeAdjusted((byte) 18) / 1000L) * -225338607;
	}
}
