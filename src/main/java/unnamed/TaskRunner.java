/*
 * Abstract Runnable base holding two sample-rate slots and volatile running and finished flags
 * that other threads can see. It also has two static helpers: one passes the active script frame's
 * entry and store to DateFormatter, and the other stores a Huffman codec in NetUtils.
 */
package unnamed;

public abstract class TaskRunner implements Runnable {
	volatile SampleRateConfig[] slots;
	volatile boolean running;
	volatile boolean finished;
	public static int maxWorkers;

	TaskRunner() {
		try {
			this.slots = new SampleRateConfig[2];
			this.running = false;
			this.finished = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lj.<init>(" + ')');
		}
	}

	static final void dispatchQueue(ScriptState script, int i) {
		try {
			ScriptFrame frame;
			// The secondary layer is used whenever useSecondaryLayer is set, otherwise the primary
			// layer.
			if (script.useSecondaryLayer) {
				if (i == -1961476609)
					return;
				frame = script.secondaryLayer;
			} else
				frame = script.primaryLayer;
			ScriptFrame current = frame;
			DateFormatter.setStringFieldFw(current.entry,
					current.store, script, -615498321);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lj.og(" + ')');
		}
	}

	public static void setEventHandler(HuffmanCodec codec,
			byte i) {
		try {
			NetUtils.codec = codec;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lj.h(" + ')');
		}
	}
}
