/*
 * Holds a value through a SoftReference, so the collector may clear it. nextValue, takeValue and
 * peekValue all return the current referent, which is null once cleared, and none of them drops
 * the reference.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftObjectNode extends AbstractBufferSource {

	SoftReference reference;

	SoftObjectNode(Identifiable owner, Object value, int size) {
		super(owner, size);
		this.reference = new SoftReference(value);
	}

	@Override
	boolean hasNext() {
		return true;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	boolean isClosed() {
		return true;
	}

	@Override
	Object nextValue() {
		return this.reference.get();
	}

	@Override
	Object takeValue() {
		return this.reference.get();
	}

	@Override
	Object peekValue() {
		return this.reference.get();
	}
}
