/*
 * Wraps one Direct3D index buffer for a D3dContext, held as a native handle. Its size is an
 * element count times the mode type's group value. The native buffer is recreated only when that
 * size exceeds the capacity already allocated, so capacity only grows until a release. Lock,
 * unlock and upload calls go straight to the native handle, with the dynamic flag choosing their
 * flags. Construction registers the buffer with the device. onTick, onAttach and onDetach release
 * the handle directly and unregister, while freeBuffer and its aliases release through the device
 * and keep the registration.
 */
package unnamed;

import jagdx.HResult;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class IndexBuffer implements GlDynamicBuffer {

    /**
     * Fixed at construction; it picks the creation pool and usage bits and the flag passed to
     * every lock and upload, so a buffer cannot switch between dynamic and static use.
     */
    final boolean dynamic;

    /**
     * The last requested size, updated on every sizing call even when it shrinks; getCount and
     * getLength report it, not capacity.
     */
    int size;

    /**
     * The size the native buffer was created with; it is reset to zero whenever the handle is
     * released.
     */
    int capacity;

    final D3dContext device;

    final ModeType type;

    /**
     * Zero means no native buffer exists; lock, unlock and upload use the handle as is, so a
     * sizing call must come before them.
     */
    long handle = 0L;

    /**
     * Releases through the device rather than directly, and resets both sizes so the next sizing
     * call creates a fresh buffer.
     */
    void freeHandle() {
        if (handle != 0L) {
            device.releaseHandle(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    /**
     * Releases the handle straight through IUnknown and then unregisters from the device; onAttach
     * and onDetach do exactly the same.
     */
    public void onTick() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
        device.unregister(this);
    }

    @Override
    public void ensureCapacity(int i) {
        size = type.group * -1344198817 * i;
        // For example, with capacity 1024 a computed size of 600 changes only size and keeps the
        // existing buffer, while a later size of 2048 replaces it.
        if (size > capacity) {
            // The old buffer is released before the new one is created, so its contents are lost
            // and data must be uploaded again after any call that grows the buffer.
            if (handle != 0L) IUnknown.Release(handle);
            int usage = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                usage |= 0x200;
            } else pool = 1;

            // 101 and 102 select 16-bit or 32-bit indices
            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.devicePointer, size, usage,
                    type == ModeType.TYPE_6 ? 101 : 102, pool);
            // Capacity is taken from the request, and nothing here ever shrinks the native buffer.
            capacity = size;
        }
    }

    @Override
    public long lock(int offset, int length) {
        return IDirect3DIndexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
    }

    /**
     * reserveSize and growTo repeat ensureCapacity line for line, and ensureSize simply delegates
     * to it.
     */
    @Override
    public void reserveSize(int i) {
        size = type.group * -1344198817 * i;
        if (size > capacity) {
            if (handle != 0L) IUnknown.Release(handle);
            int usage = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                usage |= 0x200;
            } else pool = 1;

            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.devicePointer, size, usage,
                    type == ModeType.TYPE_6 ? 101 : 102, pool);
            capacity = size;
        }
    }

    @Override
    public boolean upload(int offset, int length, long l) {
        // Returns only whether the native result code counts as success; uploadData and
        // uploadRange behave identically.
        return HResult.succeeded(IDirect3DIndexBuffer.Upload(handle, offset, length,
                dynamic ? 8192 : 0, l));
    }

    @Override
    public int getCount() {
        return size;
    }

    void freeBuffer() {
        if (handle != 0L) {
            device.releaseHandle(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    @Override
    protected void finalize() {
        // A buffer that was never released still passes its handle to device.releaseHandle when it
        // is collected; after a release the handle is zero and nothing is freed.
        freeBuffer();
    }

    /**
     * releaseAll, discardBuffer, dropBuffer and destroy only call freeBuffer, and freeHandle,
     * freeStorage and resetState repeat its body.
     */
    void releaseAll() {
        freeBuffer();
    }

    @Override
    public int capacity() {
        return capacity;
    }

    @Override
    public void ensureSize(int count) {
        ensureCapacity(count);
    }

    /**
     * Frees the buffer through the device, as freeBuffer.
     */
    @Override
    public void release() {
        freeBuffer();
    }

    @Override
    public long lockRegion(int offset, int length) {
        // lockRegion, lockRows and lockBytes lock exactly as lock does and return the native Lock
        // result unchanged.
        return IDirect3DIndexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
    }

    void discardBuffer() {
        freeBuffer();
    }

    void dropBuffer() {
        freeBuffer();
    }

    @Override
    public void unlock() {
        // Pairs with an earlier lock on the same handle; unlockAll is identical.
        IDirect3DIndexBuffer.Unlock(handle);
    }

    IndexBuffer(D3dContext device, ModeType type, boolean dynamic) {
        this.device = device;
        this.type = type;
        this.dynamic = dynamic;
        // Registration happens before any native buffer exists and is undone only by onTick,
        // onAttach or onDetach, not by freeBuffer.
        this.device.register(this);
    }

    @Override
    public int getLength() {
        return size;
    }

    public void onAttach() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
        device.unregister(this);
    }

    @Override
    public boolean uploadData(int offset, int length, long l) {
        return HResult.succeeded(IDirect3DIndexBuffer.Upload(handle, offset, length,
                dynamic ? 8192 : 0, l));
    }

    void freeStorage() {
        if (handle != 0L) {
            device.releaseHandle(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    @Override
    public long lockRows(int offset, int length) {
        return IDirect3DIndexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
    }

    @Override
    public long lockBytes(int offset, int length) {
        return IDirect3DIndexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
    }

    @Override
    public boolean uploadRange(int offset, int length, long l) {
        return HResult.succeeded(IDirect3DIndexBuffer.Upload(handle, offset, length,
                dynamic ? 8192 : 0, l));
    }

    @Override
    public void growTo(int i) {
        size = type.group * -1344198817 * i;
        if (size > capacity) {
            if (handle != 0L) IUnknown.Release(handle);
            int usage = 8;
            int pool;
            if (dynamic) {
                pool = 0;
                usage |= 0x200;
            } else pool = 1;

            handle = IDirect3DDevice.CreateIndexBuffer(
                    device.devicePointer, size, usage,
                    type == ModeType.TYPE_6 ? 101 : 102, pool);
            capacity = size;
        }
    }

    public void onDetach() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
        device.unregister(this);
    }

    @Override
    public void unlockAll() {
        IDirect3DIndexBuffer.Unlock(handle);
    }

    void resetState() {
        if (handle != 0L) {
            device.releaseHandle(handle);
            handle = 0L;
        }
        capacity = 0;
        size = 0;
    }

    void destroy() {
        freeBuffer();
    }

    /**
     * The yaw the scene camera was last placed with (Camera.yaw, 0 to 16383): the angle the
     * actor models are built against.
     */
    static int getCameraYaw(byte guard) {
        return Camera.yaw * -70963409;
    }
}
