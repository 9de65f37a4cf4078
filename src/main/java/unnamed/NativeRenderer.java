/*
 * Wraps an object that lives on the native side: the constructor passes a world, a viewport, two
 * ints and two int arrays to native code, and several package-private methods plus finalize hand
 * the object to NativeBridge.releaseHandle. Every release path checks nativeid first, so no
 * release call is made while the handle reads zero.
 */
package unnamed;

public class NativeRenderer extends GlyphStyle implements RenderCallbacks {
    // Handle owned by the native side; zero once released
    long nativeid;

    @Override
    public native void y(boolean enabled);

    void releaseNativeResources() {
        // The zero check makes a call after the handle is cleared do nothing; each release method
        // passes its own constant to the bridge.
        if (this.nativeid != 0L) {
            NativeBridge.releaseHandle(this, -975443887);
        }
    }

    @Override
    protected void finalize() {
        // Runs when the object is collected, so a handle that no explicit release method cleared
        // still reaches the bridge.
        if (this.nativeid != 0L) {
            NativeBridge.releaseHandle(this, -1468743129);
        }
    }

    @Override
    public native void ma(boolean enabled);

    void releaseNativeTexture() {
        if(this.nativeid != 0L){
            NativeBridge.releaseHandle(this, -1681517296);
        }
    }
    void releaseNativeHandle() {
        if(this.nativeid != 0L){
            NativeBridge.releaseHandle(this, -1540077885);
        }
    }
    void releaseNativeSurface() {
        if(this.nativeid != 0L){
            NativeBridge.releaseHandle(this, -1473317185);
        }
    }

    native void l(World world, Viewport viewport, int first, int second, int[] firstValues, int[] secondValues);

    NativeRenderer(World world, Viewport viewport, int first, int second, int[] firstValues, int[] secondValues) {
        // The Java constructor sets no field itself; all setup is left to the native l call with
        // the same arguments.
        this.l(world, viewport, first, second, firstValues, secondValues);
    }


    native void h(World world, Viewport viewport, int first, int second, int[] firstValues, int[] secondValues);

    native void e(World world, Viewport viewport, int first, int second, int[] firstValues, int[] secondValues);

    native void r(World world, Viewport viewport, int first, int second, int[] firstValues, int[] secondValues);

}
