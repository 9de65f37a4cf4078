package unnamed;

/**
 * Layout of texture pixel data. bytesPerPixel is read as bytesPerPixel * 312579365. The two
 * block-compressed formats store 4x4 texel blocks and hold the bytes of one block instead, 8 for
 * DXT1 and 16 for DXT5, since their texels do not take whole bytes.
 */
public class PixelFormat {
	public static final PixelFormat RGB = new PixelFormat(3);
	public static final PixelFormat RGBA = new PixelFormat(4);
	public static final PixelFormat ALPHA = new PixelFormat(1);
	/**
	 * For the block formats this is bytes per 4x4 block: a 64x64 DXT1 texture is 16 * 16 blocks *
	 * 8 = 2048 bytes.
	 */
	public static final PixelFormat DXT1 = new PixelFormat(8);
	public static final PixelFormat DXT5 = new PixelFormat(16);
	/** The same formats under the names the mask and sprite caches use. */
	public static final PixelFormat ALPHA8 = ALPHA;
	public static final PixelFormat FORMAT_RGBA = RGBA;

	public final int bytesPerPixel;

	PixelFormat(int bytes) {
		this.bytesPerPixel = bytes * -2047967571;
	}

	/**
	 * Fades the music out over fadeSteps ticks and then stops it: the queued load state with no
	 * pending archive, which ClientState.advanceLoad ends idle. The per-tick step is the current
	 * level divided by fadeSteps, at least 1, as in the fade-in of ClientState.beginTimedLoad.
	 */
	public static void setMode(int fadeSteps, short guard) {
		// Before the loader's DEFINITIONS step starts the audio there is no mixer and nothing to fade.
		if (ClientHolder2.serviceHub == null) {
			return;
		}
		ClientState.loadState = 1234263085;
		ClientState.pendingArchive = null;
		Helpers.fileCache = null;
		FileUtil.archiveIndex = null;
		// fadeSteps must not be 0, as integer division throws. Worked: level 200 over 50 steps is
		// 4 per tick; level 30 over 50 is 0, raised to 1.
		ScreenMode2.defaultSlot = ClientHolder2.serviceHub.getLevel((byte) 70) / fadeSteps * 1065510583;
		if (ScreenMode2.defaultSlot * -2102307065 < 1) {
			ScreenMode2.defaultSlot = 1065510583;
		}
	}
}
