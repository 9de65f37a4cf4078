package unnamed;

/**
 * Holder of the archive GameLoader opens under ArchiveId.INPUT (slot 28), handed over once it is
 * open (judgement: nothing kept reads a format from it).
 */
public class InputState {

	static Archive archive;

	static void init(Archive archive, byte guard) {
		InputState.archive = archive;
	}
}
