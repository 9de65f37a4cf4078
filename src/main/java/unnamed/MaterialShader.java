package unnamed;

/**
 * A fixed-function material stage of the OpenGL toolkit: the texture-unit and texgen state that
 * one kind of material needs. The toolkit enables a stage (onEnable / onModeChanged), lets it bind
 * the material's texture (setTexture) and set its texture-coordinate animation (applyTexGen*),
 * and resets or restores it when another stage takes over. The supports* and usesTexGen queries
 * tell the toolkit which features the stage handles itself.
 */
public abstract class MaterialShader {
	/**
	 * The toolkit's GL state that the stage changes; final, so a stage stays tied to the manager
	 * it was built with.
	 */
	final GlStateManager context;

	MaterialShader(GlStateManager context) {
		this.context = context;
	}

	abstract void onEnable(boolean flag);

	abstract void onDisable(boolean flag);

	abstract void onModeChanged(boolean enabled);

	abstract boolean supportsMultitexture();

	abstract boolean supportsBlend();

	abstract boolean supportsFog();

	abstract boolean supportsTexGen();

	abstract boolean usesTexGen();

	/** Binds the material's texture and sets the combine mode for it. */
	abstract void setTexture(GlTexture texture, int combineMode);

	abstract void setTextureAlt(GlTexture texture, int combineMode);

	/** Sets the texture-coordinate animation packed in texOffs for the given mode. */
	abstract void applyTexGenA(int texOffs, int mode);

	/**
	 * B, C and D take the same packed texOffs and mode as applyTexGenA.
	 */
	abstract void applyTexGenB(int texOffs, int mode);

	abstract void applyTexGenC(int texOffs, int mode);

	abstract void applyTexGenD(int texOffs, int mode);

	/**
	 * The three reset forms and the three restore forms come in matching sets, one per texture
	 * form the stage handles.
	 */
	abstract void resetTexture();

	abstract void resetTexture2();

	abstract void resetTexture3();

	abstract void restoreTexture(boolean flag);

	abstract void restoreTexture2(boolean flag);

	abstract void restoreTexture3(boolean flag);
}
