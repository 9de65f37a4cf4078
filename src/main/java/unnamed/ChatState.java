package unnamed;

/**
 * The state of the developer console: the line being typed and its caret, the scroll position
 * over the output lines, the fade counter of the console and the queued script commands. All int
 * fields are stored encoded; readers apply their keys.
 */
public class ChatState {
	/**
	 * The text being typed; never null.
	 */
	static String input = "";

	/**
	 * The caret position within input, read as cursor * 128443341.
	 */
	static int cursor = 0;

	/**
	 * How many rows the view is scrolled back from the newest line, read as scroll * -391651831.
	 */
	static int scroll = 0;

	/**
	 * The number of output lines held, read as scrollLimit * -790036207.
	 */
	static int scrollLimit = 0;

	/**
	 * The open fade counter, also the console's alpha, read as openTicks * -1057486801.
	 */
	static int openTicks = 0;

	/**
	 * The position in the command history, read as historyIndex * 1309128795.
	 */
	static int historyIndex = 0;

	/**
	 * The next queued script command to run, or -1 with none; read as scriptIndex * 2102805683.
	 */
	static int scriptIndex = -246024827;

	/**
	 * When the paused script resumes, in ms; read as resumeTime * 9185062926896698689L.
	 */
	static long resumeTime = 0L;

	/**
	 * The space left below the input line, read as menuPadding * 706172175.
	 */
	static int menuPadding = 0;

	/**
	 * Whether the input line takes the keys.
	 */
	static boolean inputActive;

	/**
	 * The component with the given id, or with -1 as child; else that child of it, or null when
	 * the component or the child is missing. The same lookup as ObjectDefinition.getDefinitionField.
	 */
	static ObjectDefinition findAt(int id, int child, int guard) {
		// The guard is not read; child -1 selects the component itself.
		return ObjectDefinition.getDefinitionField(id, child);
	}

	/**
	 * The same lookup as findAt, under the name the target-selection code calls it by.
	 */
	static ObjectDefinition getDefinition(int id, int child, int guard) {
		// A second name for the same lookup; the two must stay identical.
		return findAt(id, child, guard);
	}

	/**
	 * Runs one script instruction for ScriptInterpreter: the op that the kind's entry in the
	 * PixelMode table names (END inside a call returns to the calling script).
	 */
	static void execute(PixelMode type, ScriptState state, byte check) {
		// The check byte is not read. The instruction's whole effect is the action in the
		// PixelMode entry, which reads and changes state.
		type.action.accept(state);
	}
}
