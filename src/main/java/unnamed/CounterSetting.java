/*
 * Holds one unsigned short amount read from a Buffer and passes it to VarStore.removeExtra on
 * update or prepare. All three read overrides decode the same single field, and any one of them
 * should run before an apply.
 */
package unnamed;

public class CounterSetting extends RenderBase {
	final SceneLoader sceneLoader;
	int amount;

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.removeExtra(1497700599 * this.amount, -959612934);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.e(" + ')');
		}
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			this.amount = buffer.readUnsignedShort((byte) -45) * -1376442169;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.h(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.amount = buffer.readUnsignedShort((byte) -46) * -1376442169;
	}

	CounterSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
			// Gives amount a fixed nonzero default, so an apply made before any read still passes
			// a defined value.
			this.amount = 1376442169;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agz.<init>(" + ')');
		}
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.amount = buffer.readUnsignedShort((byte) -27) * -1376442169;
	}

	@Override
	void update(VarStore store) {
		store.removeExtra(1497700599 * this.amount, 1904313325);
	}
}
