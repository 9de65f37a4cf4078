// Stand-in for the GL renderer's animated-texture set of the texture-generation stage: the GL path can't start without a native GL context.
package unnamed;

/**
 * The textures TexGenState binds on its unit: one volume texture sampled through the generated
 * R coordinate when there is one, else 16 frames stepped through with time.
 */
class TexGenTextures {
	final boolean useVolumeTexture;
	final GlTexture volumeTexture;
	final GlTexture[] frames;

	TexGenTextures(GlTexture volumeTexture, GlTexture[] frames) {
		this.volumeTexture = volumeTexture;
		this.frames = frames;
		this.useVolumeTexture = volumeTexture != null;
	}
}
