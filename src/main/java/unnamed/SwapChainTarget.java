/*
 * Presents Direct3D rendering into a Canvas through a swap chain, a back buffer and a
 * depth-stencil surface, all held as native handles. reset either borrows the device's swap chain
 * 0 and depth surface, or creates an additional swap chain and a matching depth surface. reset
 * begins with stop, which unregisters the target, so the constructor and every resize method call
 * registerTarget after it. The binding methods set needsRebind and set both surfaces on the
 * device, so a later reset binds the new surfaces again.
 */
package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

public class SwapChainTarget extends HostCallbackBase implements Runnable2Task {

    final D3dContext device;
    final Canvas canvas;

    int width;
    int height;

    /**
     * This is set by any binding call, even one that fails, and cleared by onDetach or
     * isSupported; reset reads it to decide whether to bind its new surfaces.
     */
    boolean needsRebind;

    // COM handles
    long swapChain;
    long backBuffer;
    long depthStencilSurface;

    /**
     * When true, the target borrows the device's swap chain 0 instead of creating its own, and
     * each resize also resets the device.
     */
    boolean reuseExisting;

    D3DPRESENT_PARAMETERS presentParams;

    /**
     * reset runs before registerTarget because the stop inside reset unregisters the target;
     * registering afterwards leaves it registered.
     */
    SwapChainTarget(D3dContext device, Canvas canvas, int width, int height, boolean reuseExisting) {
        super(device);
        needsRebind = false;
        this.reuseExisting = false;
        this.canvas = canvas;
        this.device = device;
        this.width = width;
        this.height = height;
        this.reuseExisting = reuseExisting;
        reset();
        device.registerTarget(this);
    }

    @Override
    public int computeSpanX(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int readFlags() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public boolean isActive() {
        needsRebind = true;
        if (jagdx.h.h(IDirect3DDevice.SetRenderTarget(device.devicePointer, 0, backBuffer))) {
            return false;
        }
        if (jagdx.h.h(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, depthStencilSurface))) {
            return false;
        }
        return super.isDone();
    }

    @Override
    public boolean isDone() {
        needsRebind = true;
        if (jagdx.h.h(IDirect3DDevice.SetRenderTarget(device.devicePointer, 0, backBuffer))) {
            return false;
        }
        if (jagdx.h.h(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, depthStencilSurface))) {
            return false;
        }
        return super.isDone();
    }

    /** Binds this swap chain's surfaces like isDone; GlSurface binds the same way here. */
    @Override
    public boolean hasNext() {
        return isDone();
    }

    @Override
    public void reset() {
        // Releasing first means no old handle is left behind, but it also unregisters the target,
        // and reset does not register it again.
        stop();
        // The back-buffer size comes from width and height, which the resize methods update before
        // calling reset.
        presentParams = new D3DPRESENT_PARAMETERS(canvas);

        presentParams.Windowed = true;
        presentParams.BackBufferCount = 1;
        presentParams.BackBufferWidth = this.width;
        presentParams.BackBufferHeight = this.height;
        if (reuseExisting) {
            // use the device's own swap chain and depth buffer
            swapChain = IDirect3DDevice.GetSwapChain(device.devicePointer, 0);

            // Back buffer 0 of type 0 is taken from that swap chain, so all three handles come
            // from the device instead of being created.
            backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);

            depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(device.devicePointer);
        } else {
            // A false result aborts with a RuntimeException before any handle is created.
            if (!D3dContext.configurePresentParameters(this.device.direct3dPointer, this.device.adapterIndex, this.device.deviceType, this.device.adapterFormat, presentParams)) {
                throw new RuntimeException();
            }

            // The format is read only after configurePresentParameters has filled in
            // presentParams.
            int depthFormat = presentParams.AutoDepthStencilFormat;

            this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(device.devicePointer, presentParams);

            this.backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);

            // The depth surface takes the target's size and the swap chain's multisample type and
            // quality.
            this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(device.devicePointer, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);

        }

        // rebind the new surfaces if this target was bound before
        if (needsRebind) {
            // isActive sets needsRebind again and binds the new surfaces.
            isActive();
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    void applyShift(int newWidth, int newHeight) {
        stop();
        width = newWidth;
        height = newHeight;
        if (reuseExisting) {
            device.resetDevice();
        }
        reset();
        device.registerTarget(this);
        super.applyShift(newWidth, newHeight);
    }

    @Override
    public void stop() {
        // Releases the back buffer, the depth surface and the swap chain in that order and zeroes
        // each handle, so a second call releases nothing but still calls unregisterTarget.
        if (backBuffer != 0) {
            IUnknown.Release(backBuffer);
            backBuffer = 0;
        }
        if (depthStencilSurface != 0) {
            IUnknown.Release(depthStencilSurface);
            depthStencilSurface = 0;
        }
        if (swapChain != 0) {
            IUnknown.Release(swapChain);
            swapChain = 0;
        }

        device.unregisterTarget(this);
    }

    @Override
    public int getSurfaceWidth() {
        return this.width;
    }

    @Override
    protected void finalize() throws Throwable {
        releaseAll();
        super.finalize();
    }

    @Override
    public int readDepth() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int computeBlend(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public boolean isReady() {
        // Same binding as isActive.
        needsRebind = true;

        if (jagdx.h.h(IDirect3DDevice.SetRenderTarget(device.devicePointer, 0, backBuffer))) {
            return false;
        }
        if (jagdx.h.h(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, depthStencilSurface))) {
            return false;
        }
        return super.isDone();
    }

    @Override
    public int computePatchY(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public boolean isPaused() {
        // Same binding as isActive.
        needsRebind = true;
        if (jagdx.h.h(IDirect3DDevice.SetRenderTarget(device.devicePointer, 0, backBuffer))) {
            return false;
        }
        if (jagdx.h.h(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, depthStencilSurface))) {
            return false;
        }
        return super.isDone();
    }

    @Override
    public boolean onAttach() {
        // Same binding as isActive.
        needsRebind = true;

        if (jagdx.h.h(IDirect3DDevice.SetRenderTarget(device.devicePointer, 0, backBuffer))) {
            return false;
        }

        if (jagdx.h.h(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, depthStencilSurface))) {
            return false;
        }
        return super.isDone();
    }

    @Override
    boolean onDetach() {
        needsRebind = false;
        return jagdx.h.e(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, 0));
    }

    @Override
    public void start() {
        if (backBuffer != 0) {
            IUnknown.Release(backBuffer);
            backBuffer = 0;
        }
        if (depthStencilSurface != 0) {
            IUnknown.Release(depthStencilSurface);
            depthStencilSurface = 0;
        }
        if (swapChain != 0) {
            IUnknown.Release(swapChain);
            swapChain = 0;
        }

        device.unregisterTarget(this);
    }

    @Override
    public int getSurfaceHeight() {
        return this.height;
    }

    /**
     * Shared by finalize, releaseGl, releaseSurface and close.
     */
    void releaseAll() {
        if (backBuffer != 0) {
            IUnknown.Release(backBuffer);
            backBuffer = 0;
        }
        if (depthStencilSurface != 0) {
            IUnknown.Release(depthStencilSurface);
            depthStencilSurface = 0;
        }
        if (swapChain != 0) {
            IUnknown.Release(swapChain);
            swapChain = 0;
        }

        device.unregisterTarget(this);
    }

    /** Releases the swap chain's handles, as GlSurface.releaseGl releases its surface. */
    @Override
    public void releaseGl() {
        releaseAll();
    }

    /** Same release as releaseGl. */
    @Override
    public void releaseSurface() {
        releaseAll();
    }

    /** Same release as stop. */
    @Override
    public void close() {
        releaseAll();
    }

    @Override
    public int getViewHeight() {
        return this.height;
    }

    @Override
    public int computeSpanY(int x, int y) {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    boolean isSupported() {
        needsRebind = false;
        return jagdx.h.e(IDirect3DDevice.SetDepthStencilSurface(device.devicePointer, 0));
    }

    @Override
    public int getClientHeight() {
        return this.height;
    }

    /**
     * Releases the handles, then runs the base finalize.
     */
    void finalizeSecond() throws Throwable {
        releaseAll();
        super.finalize();
    }

    void finalizeThird() throws Throwable {
        releaseAll();
        super.finalize();
    }

    void finalizeFourth() throws Throwable {
        releaseAll();
        super.finalize();
    }

    void finalizeFifth() throws Throwable {
        releaseAll();
        super.finalize();
    }

    @Override
    void applyDelta(int newWidth, int newHeight) {
        stop();
        width = newWidth;
        height = newHeight;
        if (reuseExisting) {
            device.resetDevice();
        }
        reset();
        device.registerTarget(this);
        super.applyShift(newWidth, newHeight);
    }

    @Override
    public int getViewWidth() {
        return this.width;
    }

    @Override
    void applyAnchor(int newWidth, int newHeight) {
        stop();
        width = newWidth;
        height = newHeight;
        if (reuseExisting) {
            device.resetDevice();
        }
        reset();
        device.registerTarget(this);
        super.applyShift(newWidth, newHeight);
    }

    @Override
    public int readAscent() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    public int readAdvance() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    @Override
    void applyOffset(int newWidth, int newHeight) {
        stop();
        width = newWidth;
        height = newHeight;
        if (reuseExisting) {
            device.resetDevice();
        }
        reset();
        device.registerTarget(this);
        super.applyShift(newWidth, newHeight);
    }

    @Override
    public int readAlpha() {
        return IDirect3DSwapChain.Present(swapChain, 0);
    }

    /**
     * Same steps as reset, including the unregistration done by its stop.
     */
    public void resetSecond() {
        stop();
        presentParams = new D3DPRESENT_PARAMETERS(canvas);

        presentParams.Windowed = true;
        presentParams.BackBufferCount = 1;
        presentParams.BackBufferWidth = this.width;
        presentParams.BackBufferHeight = this.height;
        if (reuseExisting) {
            // use the device's own swap chain and depth buffer
            swapChain = IDirect3DDevice.GetSwapChain(device.devicePointer, 0);

            backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);

            depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(device.devicePointer);
        } else {
            if (!D3dContext.configurePresentParameters(this.device.direct3dPointer, this.device.adapterIndex, this.device.deviceType, this.device.adapterFormat, presentParams)) {
                throw new RuntimeException();
            }

            int depthFormat = presentParams.AutoDepthStencilFormat;

            this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(device.devicePointer, presentParams);

            this.backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);

            this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(device.devicePointer, width, height, depthFormat, presentParams.MultiSampleType, presentParams.MultiSampleQuality, false);

        }

        // rebind the new surfaces if this target was bound before
        if (needsRebind) {
            isActive();
        }
    }

    /**
     * Same release as releaseAll.
     */
    void releaseAllSecond() {
        if (backBuffer != 0) {
            IUnknown.Release(backBuffer);
            backBuffer = 0;
        }
        if (depthStencilSurface != 0) {
            IUnknown.Release(depthStencilSurface);
            depthStencilSurface = 0;
        }
        if (swapChain != 0) {
            IUnknown.Release(swapChain);
            swapChain = 0;
        }

        device.unregisterTarget(this);
    }

    /**
     * Same release as releaseAll.
     */
    void releaseAllThird() {
        if (backBuffer != 0) {
            IUnknown.Release(backBuffer);
            backBuffer = 0;
        }
        if (depthStencilSurface != 0) {
            IUnknown.Release(depthStencilSurface);
            depthStencilSurface = 0;
        }
        if (swapChain != 0) {
            IUnknown.Release(swapChain);
            swapChain = 0;
        }

        device.unregisterTarget(this);
    }

}
