/*
 * Stores one int level in the scrambled form described below: applySlot, setupSlot, updateSlot and
 * releaseSlot all store their argument that way, and the many getters all return the same plain
 * value. The default level comes from the processor count in the world settings, as count and
 * computeIndex show, and the clamp methods can write that default back. getState and lookup answer
 * LEVEL_ONE for any arguments.
 */
package unnamed;

/**
 * Holds a level value. count and computeIndex both give 4 when the machine has more than one
 * processor, and 2 otherwise.
 */
public class LevelState extends AbstractSlotStore
{
	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_FOUR = 4;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_ONE = 1;
    public static int sharedCounter;

	@Override
	int count()
	{
		// For example, 8 processors give LEVEL_FOUR and 1 processor gives LEVEL_TWO.
		return super.worldState.getSettings((byte) 0).getProcessorCount()>1?LEVEL_FOUR:LEVEL_TWO;
	}

	public LevelState(final int n, final WorldState2 manager)
	{
		super(n, manager);
	}

	@Override
	void applySlot(final int n)
	{
		// Stores n in the form the getters undo, so applySlot(3) followed by getLevel() gives 3
		// again; the other slot callbacks store the same way.
		this.value = -231401469 * n;
	}

	@Override
	int computeIndex(final int n)
	{
		try
		{
			// Reads the same settings entry as count, so both methods give LEVEL_FOUR on a
			// multi-processor machine and LEVEL_TWO on a single-processor one.
			if (super.worldState.getSettings((byte) LEVEL_ZERO).getProcessorCount()>1)
			{
				if (n != 729256465){
					while (true){
					}
				}
				return LEVEL_FOUR;
			}
			else
			{
				return LEVEL_TWO;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aem.h()");
		}
	}

	@Override
	int getState(final int n, final int n2)
	{
		try
		{
			// Returns LEVEL_ONE whatever n and n2 are, the same answer lookup gives.
			return LEVEL_ONE;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aem.e()");
		}
	}

	@Override
	void releaseSlot(final int n, final byte b)
	{
		try
		{
			// Only n is stored; the byte argument has no effect on the result.
			this.value = -231401469 * n;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aem.o()");
		}
	}

	// value is stored scrambled: multiplying by 2085114539 reads it, by -231401469 stores it
	public int getMode()
	{
		return 2085114539 * this.value;
	}

	@Override
	void updateSlot(final int n)
	{
		this.value = -231401469 * n;
	}

	public int getLevel()
	{
		return 2085114539 * this.value;
	}

	@Override
	void setupSlot(final int n)
	{
		this.value = -231401469 * n;
	}

	public int getPhase(final byte b)
	{
		try
		{
			return 2085114539 * this.value;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aem.k()");
		}
	}

	@Override
	int lookup(final int n)
	{
		return LEVEL_ONE;
	}

	public void clampState()
	{
		if (this.value * 2085114539 < 0 && 2085114539 * this.value > LEVEL_FOUR)
		{
			// The value written back is computeIndex's processor-based level in stored form, so
			// getLevel then reads 4 or 2.
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	public void resetState()
	{
		if (this.value * 2085114539 < 0 && 2085114539 * this.value > LEVEL_FOUR)
		{
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	public LevelState(final WorldState2 manager)
	{
		super(manager);
	}

	public int getSlot()
	{
		return 2085114539 * this.value;
	}

	public int getStage()
	{
		return 2085114539 * this.value;
	}

	public int getTier()
	{
		return 2085114539 * this.value;
	}

	public void setStateLimited(final int n)
	{
		try
		{
			if (this.value * 2085114539 < 0)
			{
				if (n == 65536)
				{
					return;
				}
				if (2085114539 * this.value > LEVEL_FOUR)
				{
					if (n == 65536){
						return;
					}
					this.value = this.computeIndex(729256465) * -231401469;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aem.t()");
		}
	}

	public int getRank()
	{
		return 2085114539 * this.value;
	}
}
