package unnamed;

import java.lang.ref.SoftReference;

/**
 * Cache entry holding its value softly. Once the collector clears it, peekValue, getValue and
 * getCachedValue all return null, so callers must be ready to reload.
 */
public class SoftObjectLink extends CacheEntry {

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
	boolean isSticky() {
		return true;
	}

	@Override
	boolean isReclaimable() {
		return true;
	}

	@Override
	boolean canCache(byte guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alq.e()");
		}
	}

	@Override
	Object peekValue() {
		return this.reference.get();
	}

	@Override
	Object getValue() {
		return this.reference.get();
	}

	@Override
	Object getCachedValue(int guard) {
		try {
			return this.reference.get();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "alq.h()");
		}
	}
}
