package unnamed;

/**
 * A 2D texture of the renderer: sprites, masks and the bloom passes' sources are drawn from it.
 * TextureImage2 is the OpenGL one.
 */
interface MapTile2 extends ShaderSet {
	/** Sets repeat (true) or clamp (false) along S and T. */
	void applyWrapModes(boolean repeatS, boolean repeatT);
}
