/*
 * Holds an int count and a long timestamp read from a Buffer and passes them to
 * VarStore.setLongEntry on update or prepare. The three read overrides read the int then the long,
 * in that order. A static helper searches OpcodeA constants by id.
 */
package unnamed;

public class IntLongSetting extends RenderBase {
	final SceneLoader sceneLoader;
	int count;
	long timestamp;

	/**
	 * No defaults are set, so count and timestamp stay 0 until a read override runs.
	 */
	IntLongSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.<init>(" + ')');
		}
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		try {
			this.count = buffer.readInt(1988214860) * -1084971553;
			this.timestamp = buffer.readLong((byte) 4) * -1780806080750915269L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.h(" + ')');
		}
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.count = buffer.readInt(2058028589) * -1084971553;
		this.timestamp = buffer.readLong((byte) -63) * -1780806080750915269L;
	}

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.setLongEntry(this.count * -1780918753, 7016367850983604211L * this.timestamp);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.e(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.count = buffer.readInt(2029127771) * -1084971553;
		this.timestamp = buffer.readLong((byte) -72) * -1780806080750915269L;
	}

	@Override
	void update(VarStore store) {
		store.setLongEntry(this.count * -1780918753, 7016367850983604211L * this.timestamp);
	}

	/**
	 * Linear search over OpcodeA.values(): it returns the first constant whose id matches
	 * targetId, or null when none matches.
	 */
	public static OpcodeA findLocTypeById(int targetId, int padding) {
		try {
			OpcodeA[] all = OpcodeA.values();

			for (int i = 0; i < all.length; ++i) {
				if (padding >= 201051068) {
					throw new IllegalStateException();
				}

				OpcodeA entry = all[i];
				if (targetId == entry.lookupId * -396832709) {
					return entry;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agv.e(" + ')');
		}
	}
}
