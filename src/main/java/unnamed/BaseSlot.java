/*
 * Abstract base whose subclasses supply readiness, validity and expiry checks plus item and
 * snapshot creation. The constructor stores the id in index, multiplied by 1415141549.
 */
package unnamed;

public abstract class BaseSlot extends ModelEntry {

	final int index;
	public static NamedEntryTable sharedCache;
	public static Archive sharedStore;

	abstract boolean isReady();

	abstract Object getItem(int flag);

	BaseSlot(int id) {
		try {
			this.index = id * 1415141549;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ajq.<init>(" + ')');
		}
	}

	abstract Object createItem();

	abstract Object createSnapshot();

	abstract boolean isExpired(byte flag);

	abstract boolean isValid();

}
