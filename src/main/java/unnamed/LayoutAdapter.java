package unnamed;

/**
 * Every sequence callback forwards the definition and n to EffectManager.playTileSoundSimple,
 * which plays the sound of that frame. The second int in onFrameChanged is not used, and the
 * superclass is always built with true.
 */
public class LayoutAdapter extends SequencePlayer
{

	@Override
	void onSequenceChange(final EntityDefinition2 definition, final int n)
	{
		EffectManager.playTileSoundSimple(definition, n);
	}

	@Override
	void onFrameChanged(final EntityDefinition2 definition, final int n, final int n2)
	{
		try
		{
			EffectManager.playTileSoundSimple(definition, n);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aep.d()");
		}
	}

	@Override
	void onSequenceEnd(final EntityDefinition2 definition, final int n)
	{
		EffectManager.playTileSoundSimple(definition, n);
	}

	public LayoutAdapter()
	{
		super(true);
	}

	@Override
	void onSequenceStep(final EntityDefinition2 definition, final int n)
	{
		EffectManager.playTileSoundSimple(definition, n);
	}

	@Override
	void onSequenceReset(final EntityDefinition2 definition, final int n)
	{
		EffectManager.playTileSoundSimple(definition, n);
	}
}
