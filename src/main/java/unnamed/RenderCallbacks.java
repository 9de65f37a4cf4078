package unnamed;

/**
 * Receives state changes from the renderer. Each method carries only the new boolean value.
 */
public interface RenderCallbacks {
	void onEnabledChanged(boolean enabled);

	void onModeChanged(boolean value);
}
