package unnamed;

/**
 * An input channel by number; activeChannel is the one input currently goes to, null while none
 * is (Cache2.pushScriptFlag pushes -1 then). The number is stored encoded: read as
 * index * -145923113, written with the inverse 739196903.
 */
public class InputDispatcher {

	static InputDispatcher activeChannel;

	/**
	 * Stored encoded; read it back only as index * -145923113.
	 */
	int index;

	InputDispatcher(int index) {
		this.index = index * 739196903;
	}
}
