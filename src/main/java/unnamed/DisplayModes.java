package unnamed;

/**
 * Applies a display mode: the renderer of the old mode is released and a renderer of the new mode
 * (RenderContext.MODE_*, 0 for the pure-Java one) is made on the game canvas. The renderer is the
 * one the whole client draws with, ByteIntSetting.modelCache. It takes its textures from the
 * texture provider made by the loader and its shaders from the renderer archive.
 */
public class DisplayModes {

	/** Mode of the renderer in ByteIntSetting.modelCache, -1 while there is none. */
	static int currentMode = -1;

	/**
	 * Makes a renderer of the given mode. When that mode cannot start (no native library, no
	 * hardware context), the pure-Java renderer of mode 0 is made instead, and the toolkit
	 * setting is set to 0 so the next start does not try the failing mode again. With save set,
	 * the settings are written out afterwards. guard is a check argument only.
	 */
	static void setMode(int mode, boolean save, byte guard) {
		// Releases the old renderer and everything drawn with it; a no-op without one.
		Tile.resetClientState(1638931536);
		int samples = ClientState3.sharedState.secondaryCache.getValue(2136031799);
		RenderContext renderer;
		try {
			renderer = RenderContext.create(mode, PlayerSync.gameCanvas, Fonts.fontSet, ArchiveRef29.archive29, samples);
		} catch (Throwable failure) {
			// Mode 0 has nothing to fall back to, so its failure is fatal.
			if (mode == 0) {
				throw new RuntimeException("renderer " + mode, failure);
			}

			// The failure is reported, not thrown, and mode 0 is made instead. An error from that
			// second create propagates.
			Logger.reportError("renderer " + mode, failure, (byte) 0);
			mode = 0;
			renderer = RenderContext.create(0, PlayerSync.gameCanvas, Fonts.fontSet, ArchiveRef29.archive29, samples);
			// The preference falls back to 0 here whatever save says.
			ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, 2131518144);
		}

		ByteIntSetting.modelCache = renderer;
		// Records the mode actually made, which is 0 after a fallback.
		currentMode = mode;
		if (save) {
			// The value written is the mode made, so after a fallback 0 is written again.
			ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, mode, 2131518144);
			DisplayPresets.saveConfigArchive();
		}
	}
}
