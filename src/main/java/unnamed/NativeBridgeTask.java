package unnamed;

/**
 * The daemon that ObjectEntry.startDaemon starts for the native bridge: it purges the native
 * objects freed by finalizers, so they do not wait for the next World teardown. It ends when the
 * bridge it serves is no longer the current one.
 */
public class NativeBridgeTask implements Runnable {

	@Override
	public void run() {
		// The bridge is captured once, so replacing NativeBridge.instance ends the loop after the
		// current sleep.
		NativeBridge bridge = NativeBridge.instance;
		try {
			while (NativeBridge.instance == bridge) {
				NativeBridge.purge(-886134614);
				Thread.sleep(NativeBridge.PURGE_INTERVAL);
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the thread's owner can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
