package unnamed;

/**
 * Context handler that reports every capability as available. Start, resume, show and activate
 * unload the world with true; pause, hide and reset unload it with false.
 */
public class FlagController extends ContextHandler {


    @Override
    void onStart(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    void onStop(boolean flag) {
    }

    @Override
    void onResume(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    boolean isSupported() {
        return true;
    }

    @Override
    void onPause() {
        this.context.unloadWorld(false);
    }

    @Override
    void onResize(int x, int y) {
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    boolean isReady() {
        return true;
    }

    @Override
    boolean isVisible() {
        return true;
    }

    @Override
    void onShow(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    boolean isAvailable() {
        return true;
    }

    @Override
    void onMove(int x, int y) {
    }

    @Override
    void onDeactivate(boolean flag) {
    }

    /**
     * The texture is set before its index. bindTexture and attachTexture do the same thing.
     */
    @Override
    void bindTexture(GlTexture texture, int index) {
        this.context.setTexture(texture);
        this.context.setTextureIndex(index);
    }

    @Override
    void onHide() {
        this.context.unloadWorld(false);
    }

    @Override
    void onReset() {
        this.context.unloadWorld(false);
    }

    @Override
    void onActivate(boolean flag) {
        this.context.unloadWorld(true);
    }

    @Override
    void onScroll(int x, int y) {
    }

    FlagController(RenderContext3 context) {
        super(context);
    }

    @Override
    void onOffset(int x, int y) {
    }

    @Override
    void attachTexture(GlTexture texture, int index) {
        this.context.setTexture(texture);
        this.context.setTextureIndex(index);
    }
}
