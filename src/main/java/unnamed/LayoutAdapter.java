package unnamed;

/**
 * Every sequence callback forwards the definition and n to CacheEntry2.update. The second int in
 * onFrameChanged is not used, and the superclass is always built with true.
 */
public class LayoutAdapter extends SequencePlayer
{

	@Override
	void onSequenceChange(final EntityDefinition2 definition, final int n)
	{
		CacheEntry2.update(definition, n, 337284693);
	}

	@Override
	void onFrameChanged(final EntityDefinition2 definition, final int n, final int n2)
	{
		try
		{
			CacheEntry2.update(definition, n, 387258205);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aep.d()");
		}
	}

	@Override
	void onSequenceEnd(final EntityDefinition2 definition, final int n)
	{
		CacheEntry2.update(definition, n, -1651533065);
	}

	public LayoutAdapter()
	{
		super(true);
	}

	@Override
	void onSequenceTick(final EntityDefinition2 definition, final int n)
	{
		CacheEntry2.update(definition, n, 1424335759);
	}

	@Override
	void onSequenceReset(final EntityDefinition2 definition, final int n)
	{
		CacheEntry2.update(definition, n, 2123069596);
	}
}
