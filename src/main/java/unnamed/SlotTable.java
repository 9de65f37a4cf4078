/*
 * Indexed, first and last access to ScriptDispatcher entries, plus size and int lookup.
 */
package unnamed;

public interface SlotTable {
    ScriptDispatcher getEntry(int index);

    int size();

    ScriptDispatcher getFirst();

    int indexOf(int value);

    ScriptDispatcher getLast();
}
