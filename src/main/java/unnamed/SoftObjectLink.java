package unnamed;

import java.lang.ref.SoftReference;

/**
 * Cache slot holding its value softly. Once the collector clears it, createItem, createSnapshot
 * and getItem all return null, so callers must be ready to reload.
 */
public class SoftObjectLink extends BaseSlot {

	SoftReference reference;

	SoftObjectLink(Object value, int size) {
		super(size);
		try {
			this.reference = new SoftReference(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alq.<init>()");
		}
	}

	@Override
	boolean isValid() {
		return true;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	boolean isExpired(byte guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alq.e()");
		}
	}

	@Override
	Object createItem() {
		return this.reference.get();
	}

	@Override
	Object createSnapshot() {
		return this.reference.get();
	}

	@Override
	Object getItem(int guard) {
		try {
			return this.reference.get();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alq.h()");
		}
	}
}
