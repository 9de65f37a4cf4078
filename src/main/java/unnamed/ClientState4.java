package unnamed;

import java.util.ArrayList;

/**
 * The task a SafeTaskRunner thread runs once; the runner clears it when the task has finished.
 * Also the host session the launcher daemon serves (ObjectEntry.startDaemon): the client
 * listeners it tells of window and drawing changes (TimedAnimation.addToQueue adds them), and the
 * session whose thread MapIcon.stopPlayer ends. Nothing kept opens a session, so both stay null
 * until one is set (judgement: one session object under both names).
 */
public class ClientState4 {

	public static Runnable task;

	/** The open session; addToQueue needs it. */
	static ClientState4 instance;

	/** The session whose thread runs; stopPlayer quits it and clears this. */
	static ClientState4 thread;

	/** The listeners of the session, in the order they were added. */
	final ArrayList listeners = new ArrayList();

	/** Ends the session: its listeners are dropped and it stops being the open one. */
	void quit() {
		// The listeners are dropped first. instance is cleared only when it is this session, so
		// quitting an older session leaves a newer one open.
		this.listeners.clear();
		if (instance == this) {
			instance = null;
		}
	}
}
