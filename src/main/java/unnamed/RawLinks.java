/*
 * Provides two size constants and two static helpers: one writes the scaled current cursor value
 * into a ScriptState's int stack, and the other splices a ModelEntry into a linked list right
 * after another entry.
 */
package unnamed;

public class RawLinks
{

	public static final int maxBufferSize = 125000;
	public static final int blockSize = 1600;

	RawLinks() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rs.<init>(" + ')');
		}
	}

	static final void pushValue(ScriptState state, int ignored)
	{
		try
		{
			state.intStackPointer -= 1190957963;
			state.intStack[state.intStackPointer * -1511128099 - 1] = client.activeCursor * 1730219683;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "rs.vd(" + ')');
		}
	}

	public static void insertAfter(ModelEntry node, ModelEntry other, int ignored)
	{
    try
	{
		if (null != node.next2) {
			if (ignored <= -1618233802) {
				throw new IllegalStateException();
			}

			node.unlink(1960638680);
		}

		// The node is detached first if it is already linked, then wired between other and its
		// successor; other.next2 must be non-null or the line below throws.
		node.next2 = other.next2;
		node.previous = other;
		node.next2.previous = node;
		node.previous.next2 = node;
	}
	catch (RuntimeException ex)
	{
		throw ExceptionWrapper.wrapException(ex, "rs.r(" + ')');
	}

    }
	
	
}
