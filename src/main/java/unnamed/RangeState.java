/*
 * Keeps a slot value that the four range methods (setBounded, resetValue, clampValue,
 * clampToRange) hold within LIMIT_LOW..LIMIT_HIGH (0..2), replacing anything outside with
 * computeIndex's LIMIT_LOW. Slot callbacks store their int in the scrambled form the getters undo.
 * getState and lookup answer LIMIT_HIGH for an argument of 2 and STATE_ON (1) for any other, and
 * isEnabled and isReady always return true.
 */
package unnamed;

public class RangeState extends AbstractSlotStore
{

	static final int LIMIT_HIGH = 2;
	static final int LIMIT_LOW = 0;

	public RangeState(final int n, final WorldState2 manager)
	{
		super(n, manager);
	}

	public RangeState(final WorldState2 manager)
	{
		super(manager);
	}

	@Override
	int count()
	{
		return LIMIT_LOW;
	}

	@Override
	int computeIndex(final int n)
	{
		try
		{
			return LIMIT_LOW;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.h()");
		}
	}

	@Override
	void releaseSlot(final int n, final byte b)
	{
		try
		{
			this.value = n * -231401469;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.o()");
		}
	}

	@Override
	public int getState(final int n, final int n2)
	{
		try
		{
			// For example getState(2, 0) gives 2 and getState(0, 0) gives 1; n2 plays no part in
			// the result.
			if (LIMIT_HIGH == n)
			{
				return LIMIT_HIGH;
			}
			return ModeState.STATE_ON;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.e()");
		}
	}

	public boolean isEnabled(final int n)
	{
		try
		{
			return true;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.k()");
		}
	}

	// value is stored scrambled: multiplying by 2085114539 reads it, by -231401469 stores it
	public int getCode(final byte b)
	{
		try
		{
			return this.value * 2085114539;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.b()");
		}
	}

	public void setBounded(final int n)
	{
		try
		{
			// A plain value of 0, 1 or 2 returns here unchanged; a negative or larger value
			// reaches the reset below.
			if (2085114539 * this.value >= 0)
			{
				if (n == -1477635839)
				{
					throw new IllegalStateException();
				}

				if (2085114539 * this.value <= LIMIT_HIGH)
				{
					return;
				}
				if (n == -1477635839)
				{
					throw new IllegalStateException();
				}
			}
			this.value = this.computeIndex(729256465) * -231401469;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aen.t()");
		}
	}

	@Override
	void applySlot(final int n)
	{
		this.value = n * -231401469;
	}

	@Override
	void setupSlot(final int n)
	{
		this.value = n * -231401469;
	}

	public int getIndex()
	{
		return this.value * 2085114539;
	}

	@Override
	public int lookup(final int n)
	{
		if (LIMIT_HIGH == n)
		{
			return LIMIT_HIGH;
		}
		return ModeState.STATE_ON;
	}

	public void resetValue()
	{
		// Stored 3 becomes 0 here; stored 1 is left alone.
		if (2085114539 * this.value < 0 || 2085114539 * this.value > LIMIT_HIGH)
		{
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	public void clampValue()
	{
		if (2085114539 * this.value < 0 || 2085114539 * this.value > LIMIT_HIGH)
		{
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	@Override
	void updateSlot(final int n)
	{
		this.value = n * -231401469;
	}

	public boolean isReady()
	{
		return true;
	}

	public int getWeight()
	{
		return this.value * 2085114539;
	}

	public int getDepth()
	{
		return this.value * 2085114539;
	}

	public void clampToRange()
	{
		// The same range rule as resetValue written as nested checks: only values inside 0..2 skip
		// the reset.
		if (2085114539 * this.value >= 0)
		{

			if (2085114539 * this.value <= LIMIT_HIGH)
			{
				return;
			}
		}
		this.value = this.computeIndex(729256465) * -231401469;
	}
}
