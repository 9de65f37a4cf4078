package unnamed;

/**
 * Material shader that reports every capability as available. The mode change and the three
 * restores unload the world with true; the three resets unload it with false.
 */
public class FlagController extends MaterialShader {


    @Override
    void onModeChanged(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    void onEnable(boolean flag) {
    }

    @Override
    void restoreTexture(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    boolean supportsMultitexture() {
        return true;
    }

    @Override
    void resetTexture() {
        this.context.unloadWorld(false);
    }

    @Override
    void applyTexGenA(int x, int y) {
    }

    @Override
    boolean supportsBlend() {
        return true;
    }

    @Override
    boolean supportsFog() {
        return true;
    }

    @Override
    boolean supportsTexGen() {
        return true;
    }

    @Override
    void restoreTexture2(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    boolean usesTexGen() {
        return true;
    }

    @Override
    void applyTexGenB(int x, int y) {
    }

    @Override
    void onDisable(boolean flag) {
    }

    /**
     * The texture is set before its index. setTexture and setTextureAlt do the same thing.
     */
    @Override
    void setTexture(GlTexture texture, int index) {
        this.context.bindTexture(texture);
        this.context.setTextureCombineMode(index);
    }

    @Override
    void resetTexture2() {
        this.context.unloadWorld(false);
    }

    @Override
    void resetTexture3() {
        this.context.unloadWorld(false);
    }

    @Override
    void restoreTexture3(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    void applyTexGenC(int x, int y) {
    }

    FlagController(GlStateManager context) {
        super(context);
    }

    @Override
    void applyTexGenD(int x, int y) {
    }

    @Override
    void setTextureAlt(GlTexture texture, int index) {
        this.context.bindTexture(texture);
        this.context.setTextureCombineMode(index);
    }
}
