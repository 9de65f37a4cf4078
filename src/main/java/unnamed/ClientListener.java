/*
 * Callback contract with five abstract methods taking a mode flag, drawing coordinates, an enabled
 * flag or an indexed flag.
 */
package unnamed;

public interface ClientListener {
	public abstract void setFullscreen(boolean windowed);

	public abstract void drawRect(int x, int y, int width, int height);

	public abstract void drawLine(int x, int y, int length);

	public abstract void setEnabled(boolean bool);

	public abstract void setVisibleAt(boolean bool, int i);
}
