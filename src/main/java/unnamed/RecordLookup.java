/*
 * Holds a linear search that returns the first IntSource whose value equals an id, and a script
 * operation that pops an entry id and passes its entry and group script table to
 * HeightMap.tickWidget.
 */
package unnamed;

import java.util.HashMap;

public class RecordLookup
{

	static
	{
		new HashMap<>();
	}

	public static IntSource findById(IntSource[] sources, int id)
	{
		IntSource[] array = sources;

		for (int index = 0; index < array.length; ++index)
		{
			IntSource source = array[index];
			// The first match wins; an empty array or no match returns null, and a null element
			// throws.
			if (id == source.getValue((byte) -34))
			{
				return source;
			}
		}

		return null;
	}

	RecordLookup() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rt.<init>(" + ')');
		}
	}

	static final void dispatchOp(ScriptState state, int ignored)
	{
		try
		{
			state.intStackPointer -= -1190957963;
			int entryId = state.intStack[state.intStackPointer * -1511128099];
			// the high 16 bits of the id select the group
			HeightMap.tickWidget(Codec.getEntry(entryId, -1511235541), Tables2.scriptTable[entryId >> 16], state, (byte) 28);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rt.lb(" + ')');
		}
	}
	
}
