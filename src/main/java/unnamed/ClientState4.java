package unnamed;

/**
 * The task a SafeTaskRunner thread runs once; the runner clears it when the task has finished.
 */
public class ClientState4 {

	public static Runnable task;
}
