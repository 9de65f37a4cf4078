package unnamed;

import java.lang.ref.SoftReference;

/**
 * Cache node whose value the garbage collector may clear under memory pressure. All getters then
 * return null.
 */
public class SoftObjectNode extends CacheNode {

	SoftReference reference;

	SoftObjectNode(CacheTable owner, Object value, int size) {
		super(owner, size);
		this.reference = new SoftReference(value);
	}

	@Override
	boolean isSticky() {
		return true;
	}

	@Override
	boolean isCacheable() {
		return true;
	}

	@Override
	boolean isReclaimable() {
		return true;
	}

	@Override
	Object getValue() {
		return this.reference.get();
	}

	@Override
	Object loadValue() {
		return this.reference.get();
	}

	@Override
	Object peekValue() {
		return this.reference.get();
	}
}
