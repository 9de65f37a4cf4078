/*
 * Holds one string label read from a Buffer and copies it into VarStore.label on update or
 * prepare. The three read overrides read the string, then read and discard an int, so the buffer
 * position still moves past the whole record.
 */
package unnamed;

public class CameraState extends RenderBase {
	public static int total;
	final SceneLoader sceneLoader;
	String label;
	static int counter;

	@Override
	void drawBuffer(Buffer buffer) {
		this.label = buffer.readString(-1909102474);
		// The int is read only to advance the position and is not kept.
		buffer.readInt(2107474583);
	}

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.label = this.label;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ags.e(" + ')');
		}
	}

	CameraState(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ags.<init>(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.label = buffer.readString(-1938907391);
		buffer.readInt(2039645590);
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			this.label = buffer.readString(-1586445396);
			buffer.readInt(2049024804);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ags.h(" + ')');
		}
	}

	@Override
	void update(VarStore store) {
		store.label = this.label;
	}
}
