/*
 * Holds four values read from a Buffer and passes them to VarStore.setBitsEntry on update or
 * prepare. The three read overrides read two ints (left, top) followed by two unsigned bytes
 * (width, height). The apply methods pass the values in that same order. A static helper
 * dispatches a cached request by id.
 */
package unnamed;

public class RectSetting extends RenderBase {
	int width;
	int left;
	int height;
	int top;
	final SceneLoader sceneLoader;

	@Override
	void drawBuffer(Buffer buffer) {
		this.left = buffer.readInt(2067532450) * -1221077139;
		this.top = buffer.readInt(2045812471) * 1443128629;
		this.width = buffer.readUnsignedByte((short) 26026) * 1239530891;
		this.height = buffer.readUnsignedByte((short) 18617) * 1488183723;
	}

	/**
	 * No defaults are set, so all four fields stay 0 until a read override runs.
	 */
	RectSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.<init>(" + ')');
		}
	}

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			// Arguments go in read order: left, top, width, height.
			store.setBitsEntry(this.left * -1184052635, -826505955 * this.top, 217580067 * this.width, 1941442819 * this.height, 154249414);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.e(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.left = buffer.readInt(1991404935) * -1221077139;
		this.top = buffer.readInt(2093168270) * 1443128629;
		this.width = buffer.readUnsignedByte((short) 21682) * 1239530891;
		this.height = buffer.readUnsignedByte((short) 32365) * 1488183723;
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			this.left = buffer.readInt(2108964253) * -1221077139;
			this.top = buffer.readInt(2103075381) * 1443128629;
			this.width = buffer.readUnsignedByte((short) 22570) * 1239530891;
			this.height = buffer.readUnsignedByte((short) 7913) * 1488183723;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.h(" + ')');
		}
	}

	@Override
	void update(VarStore store) {
		store.setBitsEntry(this.left * -1184052635, -826505955 * this.top, 217580067 * this.width, 1941442819 * this.height, 154249414);
	}

	public static void sendRequest(int id, int unused) {
		try {
			// Looks up a cached entry under kind 11 with the given id and dispatches it at once.
			PhaseState.lookupCached(11, id).dispatchSelf(1827632627);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.m(" + ')');
		}
	}
}
