/*
 * Builds a native vertex declaration through jagdx IDirect3DDevice from layout components and owns
 * the handle it gets back. The constructor writes one 8-byte element per recognised attribute into
 * the device's shared raw buffer, tracking per-stream byte offsets and a running texture
 * coordinate index. It then appends an end element, creates the declaration and registers itself
 * with the device. Explicit release paths free the handle at once and unregister, while finalize
 * and the OnCollect methods pass it to the device's releaseLater. Each path zeroes the handle, so
 * it is freed at most once.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.nio.ByteBuffer;

public class VertexDeclaration extends VertexLayout {
	/**
	 * 0 means no native declaration is held.
	 */
	long declarationHandle = 0L;
	D3dContext device;

	void releaseHandle() {
		if (declarationHandle != 0L) {
			device.releaseLater(declarationHandle);
			declarationHandle = 0L;
		}
	}

	/**
	 * Writes one 8-byte element: two shorts, then four bytes, in this order; putElementB, C and D
	 * write the same layout.
	 */
	void putElementA(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream);
		buf.putShort(offset);
		buf.put(type);
		buf.put(method);
		buf.put(usage);
		buf.put(usageIndex);
	}

	@Override
	public void release() {
		if (declarationHandle != 0L) {
			// Unregisters from the device even when the handle was already 0.
			IUnknown.Release(declarationHandle);
			declarationHandle = 0L;
		}
		device.unregister(this);
	}

	void releaseHandleB() {
		if (declarationHandle != 0L) {
			device.releaseLater(declarationHandle);
			declarationHandle = 0L;
		}
	}

	@Override
	protected void finalize() {
		// Defers through the device's releaseLater instead of releasing on the finalizer thread.
		releaseHandleB();
	}

	@Override
	public void dispose() {
		if (declarationHandle != 0L) {
			IUnknown.Release(declarationHandle);
			declarationHandle = 0L;
		}
		device.unregister(this);
	}

	@Override
	public void destroy() {
		if (declarationHandle != 0L) {
			IUnknown.Release(declarationHandle);
			declarationHandle = 0L;
		}
		device.unregister(this);
	}

	void releaseOnCollect() {
		releaseHandleB();
	}

	void freeOnCollect() {
		releaseHandleB();
	}

	void disposeOnCollect() {
		releaseHandleB();
	}

	void destroyOnCollect() {
		releaseHandleB();
	}

	void putElementB(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream);
		buf.putShort(offset);
		buf.put(type);
		buf.put(method);
		buf.put(usage);
		buf.put(usageIndex);
	}

	VertexDeclaration(D3dContext device, PackedNibbles[] components) {
		super(components);
		this.device = device;
		byte indexCounter = 0;
		// The shared buffer is cleared first, so the declaration overwrites anything already in
		// it.
		ByteBuffer buf = this.device.bufferRaw;
		buf.clear();
		// The offset restarts at 0 for each stream, while indexCounter runs across all streams:
		// two streams that each hold one texture coordinate get usage indices 0 and 1.
		for (short stream = 0; stream < streams.length; stream++) {
			short offset = 0;
			PackedNibbles component = streams[stream];
			for (int comp = 0; comp < component.getCount(); comp++) {
				VertexAttribute format = component.getKindAt(comp);
				if (format == VertexAttribute.POSITION)
					putElementC(buf, stream, offset, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
				else if (format == VertexAttribute.NORMAL)
					putElementC(buf, stream, offset, (byte) 2, (byte) 0, (byte) 3, (byte) 0);
				else if (format == VertexAttribute.COLOUR)
					putElementC(buf, stream, offset, (byte) 4, (byte) 0, (byte) 10, (byte) 0);
				else if (format == VertexAttribute.TEXCOORD_1) {
					// Texture coordinates take type bytes 0 to 3 for TEXCOORD_1 to TEXCOORD_4,
					// plus the next usage index.
					byte index = indexCounter;
					indexCounter++;
					putElementC(buf, stream, offset, (byte) 0, (byte) 0, (byte) 5, index);
				} else if (format == VertexAttribute.TEXCOORD_2) {
					byte index = indexCounter;
					indexCounter++;
					putElementC(buf, stream, offset, (byte) 1, (byte) 0, (byte) 5, index);
				} else if (format == VertexAttribute.TEXCOORD_3) {
					byte index = indexCounter;
					indexCounter++;
					putElementC(buf, stream, offset, (byte) 2, (byte) 0, (byte) 5, index);
				} else if (format == VertexAttribute.TEXCOORD_4) {
					byte index = indexCounter;
					indexCounter++;
					putElementC(buf, stream, offset, (byte) 3, (byte) 0, (byte) 5, index);
				}
				// Every component advances the offset by its size, even a kind that wrote no
				// element, so later elements keep their byte positions.
				offset += format.size;
			}
		}
		// Terminating element of the declaration.
		putElementC(buf, (short) 255, (short) 0, (byte) 17, (byte) 0, (byte) 0, (byte) 0);
		// Created only after the end element is written, then registered with the device.
		declarationHandle = IDirect3DDevice.CreateVertexDeclaration(this.device.devicePointer, this.device.vertexBufferAddress);
		this.device.register(this);
	}

	void putElementC(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream);
		buf.putShort(offset);
		buf.put(type);
		buf.put(method);
		buf.put(usage);
		buf.put(usageIndex);
	}

	void putElementD(ByteBuffer buf, short stream, short offset, byte type, byte method, byte usage, byte usageIndex) {
		buf.putShort(stream);
		buf.putShort(offset);
		buf.put(type);
		buf.put(method);
		buf.put(usage);
		buf.put(usageIndex);
	}
}
