/*
 * Wraps one GPU buffer for a fixed target, backed by a GL buffer object when the context has
 * buffer objects and by a native heap buffer otherwise. The handle is created lazily by
 * ensureHandle, and storage is reallocated only when a requested size exceeds capacity. Smaller
 * requests rewrite the existing storage and only change size. For buffer objects, the context's
 * usedBytes is adjusted on each reallocation. Release hands the handle and size back to the
 * context and resets handle and capacity, so the next size request builds a new object.
 */
package unnamed;

import jaclib.memory.DirectBufferHelper;
import jaclib.memory.Source;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class AbstractBuffer implements GpuBuffer {

    final GlStateManager context;

    // GL_ELEMENT_ARRAY_BUFFER and GL_ARRAY_BUFFER targets
    static final int ELEMENT_ARRAY_BUFFER = 34963;
    static final int ARRAY_BUFFER = 34962;

    /**
     * Bytes currently in use, set by every resize or upload; while storage is held it never
     * exceeds capacity.
     */
    int size;
    final int target;
    /**
     * Three states: -1 means nothing created yet, 0 means the native heap fallback, and a positive
     * value is the GL buffer name.
     */
    int handle = -1;
    /**
     * Picks the usage hint passed on each reallocation: the stream hint when true, the static hint
     * otherwise.
     */
    final boolean dynamic;

    // Fallback storage when buffer objects are unavailable
    NativeHeapBuffer nativeBuffer;

    // Allocated size of the buffer
    int capacity;

    AbstractBuffer(GlStateManager context, int target, boolean dynamic) {
        this.context = context;
        this.target = target;
        this.dynamic = dynamic;
    }

    /**
     * A buffer filled from data at once; a null data only sizes the storage.
     */
    AbstractBuffer(GlStateManager context, int target, Source data, int size, boolean dynamic) {
        this(context, target, dynamic);
        if (data == null) {
            // A null source only reserves storage; the contents stay undefined until a sub-data
            // write.
            resizeBuffer(size);
        } else {
            setData(size, data);
        }
    }

    AbstractBuffer(GlStateManager context, int target, byte[] data, int size, boolean dynamic) {
        this(context, target, dynamic);
        if (data == null) {
            resizeBuffer(size);
        } else {
            uploadData(data, size);
        }
    }

    /**
     * Uploads the first newSize bytes of data as the whole buffer. Storage grows as in setData;
     * the fallback copies the bytes into its native buffer.
     */
    void uploadData(byte[] data, int newSize) {
        // Growth example: with capacity 0 and newSize 256, 256 bytes are allocated, usedBytes
        // rises by 256 and capacity becomes 256. A later call with 128 takes the sub-data branch
        // and keeps capacity at 256.
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newSize, data, 0, dynamic ? 35040 : 35044);
                context.usedBytes += newSize - capacity;
            } else {
                // The fallback drops its old heap buffer and allocates one of exactly newSize
                // before copying.
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
                DirectBufferHelper.copyFromArray(data, 0, nativeBuffer.e(), newSize);
            }

            capacity = newSize;
        } else if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBub(target, 0, newSize, data, 0);
        } else if (nativeBuffer != null) {
            DirectBufferHelper.copyFromArray(data, 0, nativeBuffer.e(), newSize);
        }

        size = newSize;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public boolean writeSubDataI(int offset, int length, long data) {
        // ensureHandle runs first so a buffer that was never sized still gets a handle. On the
        // fallback path, offset plus length must stay within the heap buffer, because the copy is
        // unchecked here.
        ensureHandle();

        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, data);
        } else {
            nativeBuffer.e.copy(nativeBuffer.e() + offset, data, length);
        }

        return true;
    }

    @Override
    public boolean writeSubDataB(int offset, int length, long data) {
        ensureHandle();

        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, data);
        } else {
            nativeBuffer.e.copy(nativeBuffer.e() + offset, data, length);
        }

        return true;
    }

    /**
     * Same body as writeSubDataI and writeSubDataB: bind, then a sub-data upload, or a raw copy
     * into the heap buffer.
     */
    @Override
    public boolean writeSubData(int offset, int length, long data) {
        ensureHandle();

        if (handle > 0) {
            OpenGL.glBindBufferARB(target, handle);
            OpenGL.glBufferSubDataARBa(target, offset, length, data);
        } else {
            nativeBuffer.e.copy(nativeBuffer.e() + offset, data, length);
        }

        return true;
    }

    void bindBuffer() {
        // The fallback has nothing to bind; its callers take getAddress instead.
        if (context.bufferObjects) {
            OpenGL.glBindBufferARB(target, handle);
        }
    }
    /**
     * Same steps as releaseGl.
     */
    void unbindAndRelease() {
        if (handle > 0) {
            context.releaseBuffer(handle, size);
            handle = -1;
            capacity = 0;
        }
    }
    void unbind() {
        if (handle > 0) {
            context.releaseBuffer(handle, size);
            handle = -1;
            capacity = 0;
        }
    }

    long getAddress() {
        // Gives a real address only on the fallback path. A GL buffer, or a buffer with no handle
        // yet, yields 0.
        if (handle == 0) {
            return nativeBuffer.e();
        }

        return 0;
    }

    void ensureHandle() {
        // Any handle already decided, including the fallback 0, is kept, so a name is generated at
        // most once until release.
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    /**
     * One-element out array for glGenBuffersARB, shared by every instance.
     */
    final static int[] tempHandles = new int[1];
    void resizeBuffer(int newSize) {
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                // GL_STREAM_DRAW or GL_STATIC_DRAW
                OpenGL.glBufferDataARBub(target, newSize, null, 0, dynamic ? 35040 : 35044);
                // Only the growth is counted: going from capacity 256 to 512 adds 256.
                context.usedBytes += newSize - capacity;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
            }

            capacity = newSize;
        }

        size = newSize;
    }
    /**
     * Same grow-or-rewrite split as uploadData, but reading from a native Source. The fallback
     * allocates a fresh heap buffer of newSize in both branches.
     */
    boolean setData(int newSize, Source source) {
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBa(target, newSize, source.e(), dynamic ? 35040 : 35044);
                // Here the count moves by the change from the previous size. For example, size 100
                // to newSize 300 adds 200, and in the else branch a shrink from 300 to 100
                // subtracts 200.
                context.usedBytes += newSize - size;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
                nativeBuffer.k(source);
            }

            capacity = newSize;
        } else {
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferSubDataARBa(target, 0, newSize, source.e());
                context.usedBytes += newSize - size;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
                nativeBuffer.k(source);
            }
        }

        size = newSize;
        return true;
    }


    /**
     * Same steps as resizeBuffer: growth passes null data, so earlier contents are dropped.
     */
    void resizeDiscard(int newSize) {
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newSize, null, 0, dynamic ? 35040 : 35044);
                context.usedBytes += newSize - capacity;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
            }

            capacity = newSize;
        }

        size = newSize;
    }
    @Override
    public int getCapacityBytes() {
        // Reports the in-use size, the same value as getSize, not the allocated capacity.
        return size;
    }
    @Override
    public long mapForWrite(int offset, int length) {
        // Each map method binds the buffer and maps all of it, then adds offset to the returned
        // pointer; length is not read. These methods apply to buffer objects only.
        OpenGL.glBindBufferARB(target, handle);
        // GL_WRITE_ONLY
        return OpenGL.glMapBufferARB(target, 35001) + offset;
    }

    @Override
    public long mapForRead(int offset, int length) {
        OpenGL.glBindBufferARB(target, handle);
        // GL_READ_ONLY
        return OpenGL.glMapBufferARB(target, 35000) + offset;
    }

    @Override
    public long mapForReadWrite(int offset, int length) {
        OpenGL.glBindBufferARB(target, handle);
        // GL_READ_WRITE
        return OpenGL.glMapBufferARB(target, 35002) + offset;
    }

    @Override
    public long mapBuffer(int offset, int mapMode) {
        // Maps write-only whatever mapMode holds.
        OpenGL.glBindBufferARB(target, handle);
        return OpenGL.glMapBufferARB(target, 35001) + offset;
    }

    @Override
    public void unmapBuffer() {
        // unmapBuffer and unmap both unmap whatever buffer is bound to target, so the buffer
        // mapped earlier must still be the one bound.
        OpenGL.glUnmapBufferARB(target);
    }

    @Override
    public void unmap() {
        OpenGL.glUnmapBufferARB(target);
    }

    /**
     * Every releaseHandle variant runs releaseGl and then Object.finalize.
     */
    void releaseHandle() throws Throwable {
        releaseGl();

        super.finalize();
    }

    @Override
    protected void finalize() throws Throwable {
        releaseGl();

        super.finalize();
    }

    /**
     * Gives the buffer object back to the context, as releaseGl.
     */
    @Override
    public void release() {
        releaseGl();
    }

    void releaseGl() {
        // Only a GL name is returned. Capacity 0 forces the next resize to reallocate, and handle
        // -1 lets ensureHandle generate a new name.
        if (handle > 0) {
            context.releaseBuffer(handle, size);
            handle = -1;
            capacity = 0;
        }
    }

    void releaseHandleV() throws Throwable {
        releaseGl();

        super.finalize();
    }

    void releaseHandleQ() throws Throwable {
        releaseGl();

        super.finalize();
    }

    void releaseHandleH() throws Throwable {
        releaseGl();

        super.finalize();
    }
    long getAddressAy() {
        if (handle == 0) {
            return nativeBuffer.e();
        }

        return 0;
    }
    long getAddressAo() {
        if (handle == 0) {
            return nativeBuffer.e();
        }

        return 0;
    }

    /**
     * Same steps as ensureHandle, as are ensureHandleAc, Af, Al and Aj.
     */
    void ensureCreated() {
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    /**
     * Each bindIfAvailable variant binds exactly as bindBuffer does.
     */
    void bindIfAvailableAe() {
        if (context.bufferObjects) {
            OpenGL.glBindBufferARB(target, handle);
        }
    }

    void bindIfAvailableAu() {
        if (context.bufferObjects) {
            OpenGL.glBindBufferARB(target, handle);
        }
    }

    void bindIfAvailableAt() {
        if (context.bufferObjects) {
            OpenGL.glBindBufferARB(target, handle);
        }
    }

    void bindIfAvailable() {
        if (context.bufferObjects) {
            OpenGL.glBindBufferARB(target, handle);
        }
    }

    void ensureHandleAc() {
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    /**
     * Same steps as resizeBuffer.
     */
    void resizeBufferAlt(int newSize) {
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBub(target, newSize, null, 0, dynamic ? 35040 : 35044);
                context.usedBytes += newSize - capacity;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
            }

            capacity = newSize;
        }

        size = newSize;
    }

    /**
     * Same steps as setData, including the usedBytes change measured from the previous size.
     */
    boolean setDataAlt(int newSize, Source source) {
        if (newSize > capacity) {
            ensureHandle();

            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferDataARBa(target, newSize, source.e(), dynamic ? 35040 : 35044);
                context.usedBytes += newSize - size;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
                nativeBuffer.k(source);
            }

            capacity = newSize;
        } else {
            if (handle > 0) {
                OpenGL.glBindBufferARB(target, handle);
                OpenGL.glBufferSubDataARBa(target, 0, newSize, source.e());
                context.usedBytes += newSize - size;
            } else {
                nativeBuffer = context.allocateHeapBuffer(newSize, false);
                nativeBuffer.k(source);
            }
        }

        size = newSize;
        return true;
    }

    void ensureHandleAf() {
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    void ensureHandleAl() {
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }

    void ensureHandleAj() {
        if (handle >= 0) {
            return;
        }

        if (context.bufferObjects) {
            OpenGL.glGenBuffersARB(1, tempHandles, 0);
            handle = tempHandles[0];
            OpenGL.glBindBufferARB(target, handle);
        } else {
            handle = 0;
        }
    }
}
