package unnamed;

/**
 * One particle as the renderers draw it: a node of a scene's particle ring, filled from a live
 * TileEntry when that entry is queued for the frame. Position and size keep the entry's fixed
 * point with 12 fractional bits; color is packed ARGB.
 */
public class Particle extends LinkedNode {
	public int x;
	public int y;
	public int z;
	public int size;
	public int color;
	/** The sprite to draw, or a negative value for none. */
	public int textureId;
	public boolean alphaTested;
	/** The native renderer's names: texture is textureId, flags the emitter source's flags, alpha the top byte of color. */
	public int texture;
	public int flags;
	public byte alpha;

	/**
	 * Copies the render state of entry: its position, size, colour, sprite and alpha-test mode.
	 */
	void copyFrom(TileEntry entry) {
		x = entry.CameraPosition;
		y = entry.Version;
		z = entry.SessionFlags;
		size = entry.Collision;
		color = entry.Constants;
		textureId = entry.altBitMasks;
		alphaTested = entry.lightOffset;
		// texture duplicates textureId, so a negative value here also means no sprite.
		texture = textureId;
		flags = entry.castShadow;
		// Unsigned shift then cast: an alpha of 0xFF is stored as byte -1, so reading it as 0..255
		// needs & 0xFF.
		alpha = (byte) (color >>> 24);
	}
}
