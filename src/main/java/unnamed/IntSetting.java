/*
 * Holds one unsigned short value read from a Buffer and passes it to VarStore.removeEntry on
 * update or prepare. All three read overrides decode the same field, and the constructor gives it
 * a fixed nonzero default for applies made before a read.
 */
package unnamed;

public class IntSetting extends RenderBase {
	final SceneLoader sceneLoader;
	int value;

	@Override
	void drawBuffer(Buffer buffer) {
		this.value = buffer.readUnsignedShort((byte) 48) * -1350143179;
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.value = buffer.readUnsignedShort((byte) -17) * -1350143179;
	}

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.removeEntry(1467254557 * this.value, (byte) 70);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agu.e(" + ')');
		}
	}

	IntSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
			this.value = 1350143179;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agu.<init>(" + ')');
		}
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			this.value = buffer.readUnsignedShort((byte) 104) * -1350143179;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agu.h(" + ')');
		}
	}

	@Override
	void update(VarStore store) {
		store.removeEntry(1467254557 * this.value, (byte) 120);
	}
}
