package unnamed;

/**
 * What the preferences know about the machine they run on, taken once when the preference banks
 * are made (WorldState2): the largest heap in megabytes, the number of processors and whether the
 * architecture is an ARM one. Banks whose default depends on the machine read it from here, as
 * the texture bank (LevelState) does with the processor count.
 */
public class MessageSender {
	final int maxMemory;
	final int processorCount;
	final boolean arm;

	MessageSender(int maxMemory, int processorCount, boolean arm) {
		this.maxMemory = maxMemory;
		this.processorCount = processorCount;
		this.arm = arm;
	}

	/** The largest heap in megabytes. */
	int getMaxMemory() {
		return this.maxMemory;
	}

	int getProcessorCount() {
		return this.processorCount;
	}

	boolean isArm() {
		return this.arm;
	}
}
