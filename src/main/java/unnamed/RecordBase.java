/*
 * An abstract base record with two match predicates that subclasses answer against a
 * CollisionMap2, plus slot fields and a shared static slotTable. Its static helpers search
 * IntSource arrays by value or run a fixed OpKind step from a script.
 */
package unnamed;

public abstract class RecordBase {

	public abstract boolean matchEntry(int targetIdFilter, int skipKindFilter, int monsterOnly, CollisionMap2 caller);

	public abstract boolean matchEntryWith(int playerId, int npcId, int active, CollisionMap2 caller, int extraId);

	public int slotIndex;

	public int slotCount;

	public int slotStart;

	public int slotEnd;

	public static Object[] slotTable;


	RecordBase() {
		try {
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oc.<init>(" + ')');
		}
	}

	/**
	 * Linear scan that returns the first source whose getValue equals id. An empty array or no
	 * match gives null.
	 */
	public static IntSource findByIndex(IntSource[] sources, int id, int extraId) {
		try {
			IntSource[] candidates = sources;
			for (int i = 0; i < candidates.length; ++i) {
				if (extraId != 840901279) {
					throw new IllegalStateException();
				}

				IntSource source = candidates[i];
				if (id == source.getValue((byte) -67)) {
					return source;
				}
			}

			return null;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oc.h(" + ')');
		}
	}

	/**
	 * The ScriptState argument is not read. The call only invokes the KIND_5 operation.
	 */
	static final void flushStream(ScriptState unused, int disc) {
		try {
			OpKind.KIND_5.invokeSafeNoArgs(1933137719);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "oc.agm(" + ')');
		}
	}
}
