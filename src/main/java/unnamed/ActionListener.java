/*
 * Callback interface for action lifecycle events: an action being added, changed or removed, plus
 * start, pause, stop, reset and finish.
 */
package unnamed;

public interface ActionListener {
	public void onAddedAction(Placeholder action);

	public void onChangedAction(Placeholder action);

	public void onStart();

	public void onPause();

	public void onStop();

	public void onReset();

	public void onFinish();

	public void onRemovedAction(Placeholder action);
}
