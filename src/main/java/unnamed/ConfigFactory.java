package unnamed;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The screen behind full-screen mode. getValues lists the display modes it offers as groups of
 * four ints (width, height, bit depth, refresh rate), the layout SceneRenderer.decodeSprites
 * turns into ClippedRasterizer entries; ScriptFrame.createFullScreenFrame picks one of them and
 * hands it to enterFullScreen, and ArchiveIndex.closeWindow gives the screen back through
 * release before it disposes the frame.
 */
public class ConfigFactory {

	final GraphicsDevice device;

	/** The mode the screen had before enterFullScreen switched it; null while none is held. */
	java.awt.DisplayMode previousMode;

	public ConfigFactory() {
		this.device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	}

	public int[] getValues(int guard) {
		java.awt.DisplayMode[] modes = this.device.getDisplayModes();
		// Four ints per mode, so mode i fills indices 4i to 4i+3; for example, mode 2 fills
		// indices 8 to 11.
		int[] values = new int[modes.length << 2];
		for (int i = 0; i < modes.length; ++i) {
			values[i << 2] = modes[i].getWidth();
			values[1 + (i << 2)] = modes[i].getHeight();
			values[2 + (i << 2)] = modes[i].getBitDepth();
			values[3 + (i << 2)] = modes[i].getRefreshRate();
		}
		return values;
	}

	/**
	 * Makes frame the full-screen window and switches the screen to the first offered mode with
	 * this width, height and bit depth; a refresh rate of 0 matches every rate, as in
	 * createFullScreenFrame. Without such a mode, or where the screen cannot change modes, the
	 * frame stays full screen at the current mode.
	 */
	public void enterFullScreen(Frame frame, int width, int height, int bitDepth, int refreshRate, int guard) {
		// Taken before going full screen, so release can put back the mode that was in use.
		java.awt.DisplayMode current = this.device.getDisplayMode();
		frame.setUndecorated(true);
		this.device.setFullScreenWindow(frame);
		// The frame is already full screen here. previousMode stays null, so release only leaves
		// full screen.
		if (!this.device.isDisplayChangeSupported()) {
			return;
		}

		java.awt.DisplayMode[] modes = this.device.getDisplayModes();
		for (int i = 0; i < modes.length; ++i) {
			java.awt.DisplayMode mode = modes[i];
			if (mode.getWidth() != width || mode.getHeight() != height || mode.getBitDepth() != bitDepth) {
				continue;
			}
			if (refreshRate != 0 && mode.getRefreshRate() != refreshRate) {
				continue;
			}

			// Kept only the first time, so a second call cannot replace the first mode with one it
			// switched to itself.
			if (this.previousMode == null) {
				this.previousMode = current;
			}
			this.device.setDisplayMode(mode);
			return;
		}
	}

	/** Puts back the mode that enterFullScreen replaced and leaves full-screen mode. */
	public void release(int guard) {
		if (this.previousMode != null) {
			// The mode is only set back where changes are allowed; previousMode is cleared either
			// way.
			if (this.device.isDisplayChangeSupported()) {
				this.device.setDisplayMode(this.previousMode);
			}
			this.previousMode = null;
		}
		// Runs even when no mode was switched, so the window always leaves full-screen mode.
		this.device.setFullScreenWindow(null);
	}
}
