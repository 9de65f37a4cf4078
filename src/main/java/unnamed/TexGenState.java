/*
 * Animates a texture by generating texture coordinates in OpenGL on unit 1, which
 * setActiveTexture(ENABLED) selects. The constructor records two display lists: list 0 turns
 * coordinate generation on and list 1 turns it off. The restore methods and onModeChanged replay
 * list 0 and bind the volume texture. The reset methods replay list 1 and unbind unit 1. The
 * applyTexGen variants decode texOffs into scroll speeds, scale and axis, and write the planes for
 * the current context.time. Each method hands unit 0 back as the active unit when it finishes.
 */
package unnamed;

import jaggl.OpenGL;

public class TexGenState extends MaterialShader {

	/**
	 * Holds the two recorded lists, index 0 for enabling and index 1 for disabling.
	 */
	DisplayList list;
	TexGenTextures config;
	/**
	 * ENABLED and DISABLED are used both as texture unit numbers and as display list indices.
	 */
	static final char ENABLED = 1;

	/**
	 * Scratch plane buffer shared by every instance. Each glTexGenfv reads it at once, so it is
	 * refilled in full before every call.
	 */
	static final float[] texGenParams = new float[4];
	static final char DISABLED = 0;

	TexGenState(GlStateManager manager, TexGenTextures config) {
		super(manager);

		this.config = config;
		this.list = new DisplayList(manager, 2);

		// List 0 switches to unit 1, sets the generation modes and enables them, then returns to
		// unit 0.
		this.list.beginList(0);
		this.context.setActiveTexture(ENABLED);

		if (this.config.useVolumeTexture) {
			// GL_R: object-linear generation, enable GL_TEXTURE_GEN_R
			OpenGL.glTexGeni(8194, 9472, 9217);
			OpenGL.glEnable(3170);
		}

		// GL_S and GL_T: eye-linear generation, enable GL_TEXTURE_GEN_S/T
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glTexGeni(8193, 9472, 9216);
		OpenGL.glEnable(3168);
		OpenGL.glEnable(3169);
		this.context.setActiveTexture(DISABLED);
		this.list.endList();
		// List 1 undoes list 0, disabling R only when the volume texture is in use, so the two
		// lists stay symmetric.
		this.list.beginList(1);
		this.context.setActiveTexture(ENABLED);
		if (this.config.useVolumeTexture) {
			OpenGL.glDisable(3170);
		}

		OpenGL.glDisable(3168);
		OpenGL.glDisable(3169);
		this.context.setActiveTexture(DISABLED);
		this.list.endList();
	}

	/**
	 * Replays list 0 and binds the volume texture on unit 1, as the restoreTexture variants do.
	 */
	@Override
	void onModeChanged(boolean newState) {
		this.list.callList(DISABLED);

		if (this.config.useVolumeTexture) {
			this.context.setActiveTexture(ENABLED);
			this.context.bindTexture(this.config.volumeTexture);
			this.context.setActiveTexture(DISABLED);
		}
	}

	@Override
	boolean supportsMultitexture() {
		return true;
	}

	/**
	 * Binds to the currently active unit and passes unit only to setTextureCombineMode;
	 * setTextureAlt does the same.
	 */
	@Override
	void setTexture(GlTexture tex, int unit) {
		this.context.bindTexture(tex);
		this.context.setTextureCombineMode(unit);
	}

	@Override
	boolean usesTexGen() {
		return true;
	}

	@Override
	void onDisable(boolean dummy) {
	}

	/**
	 * Replays list 1, then unbinds unit 1, matching resetTexture and resetTexture3.
	 */
	@Override
	void resetTexture2() {
		this.list.callList(ENABLED);
		this.context.setActiveTexture(ENABLED);
		this.context.bindTexture(null);
		this.context.setActiveTexture(DISABLED);
	}

	@Override
	boolean supportsBlend() {
		return true;
	}

	/**
	 * All four applyTexGen variants compute the same planes. mode is not read, and the unit is
	 * switched to 1 before planes are written.
	 */
	@Override
	void applyTexGenD(int texOffs, int mode) {
		// Bits 0-1 give the S scroll speed and bits 3-4 give the T speed. For example, texOffs =
		// 26 gives offsS = -0.0005 * 3 = -0.0015 and offsT = 0.0005 * 4 = 0.002.
		float offsS = -0.0005F * ((texOffs & 3) + 1);
		float offsT = 0.0005F * ((texOffs >> 3 & 3) + 1);
		// Bit 6 picks a repeat of 1/2048 or 1/1024 per coordinate unit.
		float scale = (texOffs & 64) == 0 ? 0.00048828125F : 0.0009765625F;
		// Bit 7 selects the axis: with it set, S follows eye x; otherwise S follows eye z.
		int flip = (texOffs & 128) != 0 ? 1 : DISABLED;
		this.context.setActiveTexture(ENABLED);

		if (flip != 0) {
			texGenParams[0] = scale;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = 0.0F;
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = scale;
			texGenParams[3] = 0.0F;
		}

		// GL_S, GL_EYE_PLANE
		OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
		texGenParams[0] = 0.0F;
		texGenParams[1] = scale;
		texGenParams[2] = 0.0F;
		// The T plane's constant term scrolls over time and stays within (-1, 1) because of the
		// remainder. For example, time 1000 with offsS -0.0015 gives -1.5 % 1 = -0.5, keeping its
		// sign in Java.
		texGenParams[3] = this.context.time * offsS % 1.0F;
		// GL_T, GL_EYE_PLANE
		OpenGL.glTexGenfv(8193, 9474, texGenParams, 0);

		if (!this.config.useVolumeTexture) {
			// Flipbook case. With offsT 0.002 and time 1100, 0.002 * 1100 * 16 = 35.2, so frame 35
			// and index 35 % 16 = 3. frames must hold at least 16 textures.
			int frame = (int) (offsT * this.context.time * 16.0F);
			this.context.bindTexture(this.config.frames[frame % 16]);
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			// R is a constant per frame that moves through the volume texture at speed offsT,
			// wrapping every unit.
			texGenParams[3] = this.context.time * offsT % 1.0F;
			// GL_R, GL_OBJECT_PLANE
			OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
		}

		// Unit 0 is made active again so that later binds by callers do not land on unit 1.
		this.context.setActiveTexture(DISABLED);
	}

	/**
	 * Produces the same result as applyTexGenD.
	 */
	@Override
	void applyTexGenB(int texOffs, int mode) {
		float offsS = -0.0005F * ((texOffs & 3) + 1);
		float offsT = 0.0005F * ((texOffs >> 3 & 3) + 1);
		float scale = (texOffs & 64) == 0 ? 0.00048828125F : 0.0009765625F;
		int flip = (texOffs & 128) != 0 ? 1 : DISABLED;
		this.context.setActiveTexture(ENABLED);

		if (flip != 0) {
			texGenParams[0] = scale;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = 0.0F;
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = scale;
			texGenParams[3] = 0.0F;
		}

		OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
		texGenParams[0] = 0.0F;
		texGenParams[1] = scale;
		texGenParams[2] = 0.0F;
		texGenParams[3] = this.context.time * offsS % 1.0F;
		OpenGL.glTexGenfv(8193, 9474, texGenParams, 0);

		if (!this.config.useVolumeTexture) {
			int frame = (int) (offsT * this.context.time * 16.0F);
			this.context.bindTexture(this.config.frames[frame % 16]);
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = this.context.time * offsT % 1.0F;
			OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
		}

		this.context.setActiveTexture(DISABLED);
	}

	/**
	 * restoreTexture, restoreTexture2 and restoreTexture3 match onModeChanged step for step.
	 */
	@Override
	void restoreTexture(boolean dummy) {
		this.list.callList(DISABLED);

		if (this.config.useVolumeTexture) {
			this.context.setActiveTexture(ENABLED);
			this.context.bindTexture(this.config.volumeTexture);
			this.context.setActiveTexture(DISABLED);
		}
	}

	@Override
	boolean supportsFog() {
		return true;
	}

	@Override
	void resetTexture3() {
		this.list.callList(ENABLED);
		this.context.setActiveTexture(ENABLED);
		this.context.bindTexture(null);
		this.context.setActiveTexture(DISABLED);
	}

	@Override
	void resetTexture() {
		this.list.callList(ENABLED);
		this.context.setActiveTexture(ENABLED);
		this.context.bindTexture(null);
		this.context.setActiveTexture(DISABLED);
	}

	/**
	 * Produces the same result as applyTexGenD.
	 */
	@Override
	void applyTexGenC(int texOffs, int mode) {
		float offsS = -0.0005F * ((texOffs & 3) + 1);
		float offsT = 0.0005F * ((texOffs >> 3 & 3) + 1);
		float scale = (texOffs & 64) == 0 ? 0.00048828125F : 0.0009765625F;
		int flip = (texOffs & 128) != 0 ? 1 : DISABLED;
		this.context.setActiveTexture(ENABLED);

		if (flip != 0) {
			texGenParams[0] = scale;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = 0.0F;
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = scale;
			texGenParams[3] = 0.0F;
		}

		OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
		texGenParams[0] = 0.0F;
		texGenParams[1] = scale;
		texGenParams[2] = 0.0F;
		texGenParams[3] = this.context.time * offsS % 1.0F;
		OpenGL.glTexGenfv(8193, 9474, texGenParams, 0);

		if (!this.config.useVolumeTexture) {
			int frame = (int) (offsT * this.context.time * 16.0F);
			this.context.bindTexture(this.config.frames[frame % 16]);
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = this.context.time * offsT % 1.0F;
			OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
		}

		this.context.setActiveTexture(DISABLED);
	}

	/**
	 * Produces the same result as applyTexGenD.
	 */
	@Override
	void applyTexGenA(int texOffs, int mode) {
		float offsS = -0.0005F * ((texOffs & 3) + 1);
		float offsT = 0.0005F * ((texOffs >> 3 & 3) + 1);
		float scale = (texOffs & 64) == 0 ? 0.00048828125F : 0.0009765625F;
		int flip = (texOffs & 128) != 0 ? 1 : DISABLED;
		this.context.setActiveTexture(ENABLED);

		if (flip != 0) {
			texGenParams[0] = scale;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = 0.0F;
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = scale;
			texGenParams[3] = 0.0F;
		}

		OpenGL.glTexGenfv(8192, 9474, texGenParams, 0);
		texGenParams[0] = 0.0F;
		texGenParams[1] = scale;
		texGenParams[2] = 0.0F;
		texGenParams[3] = this.context.time * offsS % 1.0F;
		OpenGL.glTexGenfv(8193, 9474, texGenParams, 0);

		if (!this.config.useVolumeTexture) {
			int frame = (int) (offsT * this.context.time * 16.0F);
			this.context.bindTexture(this.config.frames[frame % 16]);
		} else {
			texGenParams[0] = 0.0F;
			texGenParams[1] = 0.0F;
			texGenParams[2] = 0.0F;
			texGenParams[3] = this.context.time * offsT % 1.0F;
			OpenGL.glTexGenfv(8194, 9473, texGenParams, 0);
		}

		this.context.setActiveTexture(DISABLED);
	}

	@Override
	void onEnable(boolean dummy) {
	}

	@Override
	boolean supportsTexGen() {
		return true;
	}

	@Override
	void restoreTexture3(boolean dummy) {
		this.list.callList(DISABLED);

		if (this.config.useVolumeTexture) {
			this.context.setActiveTexture(ENABLED);
			this.context.bindTexture(this.config.volumeTexture);
			this.context.setActiveTexture(DISABLED);
		}
	}

	@Override
	void setTextureAlt(GlTexture tex, int unit) {
		this.context.bindTexture(tex);
		this.context.setTextureCombineMode(unit);
	}

	/**
	 * Replays list 0 and rebinds the volume texture when one is configured.
	 */
	@Override
	void restoreTexture2(boolean dummy) {
		this.list.callList(DISABLED);

		if (this.config.useVolumeTexture) {
			this.context.setActiveTexture(ENABLED);
			this.context.bindTexture(this.config.volumeTexture);
			this.context.setActiveTexture(DISABLED);
		}
	}
}
