/*
 * Keeps a slot value in STATE_MIN..STATE_MAX (0..2), stored in the same scrambled form as the
 * other slot stores, and answers several yes-or-no questions by testing an indexBankAlt value with
 * BitUtil3.isSupportedMode, each question under its own bank key. setStateBounded and resetValue
 * can first force STATE_MIN from the bank's flag and mode, then replace any value outside 0..2
 * with computeIndex's STATE_OFF. lookupCached is a static get-or-create on TaskEntry's shared
 * cache table.
 */
package unnamed;

public class PhaseState extends AbstractSlotStore
{

	static final int STATE_MAX = 2;
	public static final int STATE_MIN = 0;


	public boolean isActive()
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2036202737), 1989339472))
		{
			return ModeState.STATE_OFF != 0;
		}
		return ModeState.STATE_ON != 0;
	}

	public PhaseState(final int n, final WorldState2 manager)
	{
		super(n, manager);
	}

	// value is stored scrambled: multiplying by 2085114539 reads it, by -231401469 stores it
	public void setStateBounded(final byte b)
	{
		try
		{
			// With the bank's flag enabled and the mode unsupported, the value becomes STATE_MIN,
			// which the range check below then keeps.
			if (super.worldState.indexBankAlt.isEnabledFlag((byte) 0))
			{
				if (b >= 0)
				{
					throw new IllegalStateException();
				}

				if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2145407874), 2108768518))
				{
					this.value = STATE_MIN;

				}
			}

			// Plain values 0, 1 and 2 return unchanged; any other value falls through to the reset
			// below.
			if (this.value * 2085114539 >= 0)
			{
				if (b >= 0)
				{
					while (true)
					{
					}
				}
				if (2085114539 * this.value <= STATE_MAX){
					return;
				}
				if (b >= 0){
					return;
				}
			}
			this.value = this.computeIndex(729256465) * -231401469;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.t()");
		}
	}

	@Override
	void releaseSlot(final int n, final byte b)
	{
		try
		{
			this.value = -231401469 * n;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.o()");
		}
	}

	public boolean isFlagSet(final int n)
	{
		try
		{
			if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2137850694), 1927798424))
			{
				if (n >= 1924241239)
				{
					throw new IllegalStateException();
				}

				return ModeState.STATE_OFF != 0;

			}
			else
			{
				return ModeState.STATE_ON != 0;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.k()");
		}
	}

	@Override
	public int getState(final int n, final int n2)
	{
		try
		{
			// Picks LEVEL_THREE or STATE_ON exactly as ModeState.getState does, but from this
			// class's own bank key.
			if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2114130242), 1981390047))
			{
				if (n2 != 226714220)
				{
					throw new IllegalStateException();
				}
				return LevelState.LEVEL_THREE;
			}
			return ModeState.STATE_ON;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.e()");
		}
	}

	@Override
	public int lookup(final int n)
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2047891916), 1790543057))
		{
			return LevelState.LEVEL_THREE;
		}
		return ModeState.STATE_ON;
	}

	@Override
	void updateSlot(final int n)
	{
		this.value = -231401469 * n;
	}

	@Override
	void setupSlot(final int n)
	{
		this.value = -231401469 * n;
	}

	public PhaseState(final WorldState2 manager)
	{
		super(manager);
	}

	@Override
	int computeIndex(final int n)
	{
		try
		{
			return ModeState.STATE_OFF;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.h()");
		}
	}

	@Override
	int count()
	{
		return ModeState.STATE_OFF;
	}

	public int getCode(final int n)
	{
		try
		{
			return 2085114539 * this.value;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.b()");
		}
	}

	public void resetValue()
	{
		if (super.worldState.indexBankAlt.isEnabledFlag((byte) 0) && !BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2110559068), 1656840265))
		{
			this.value = STATE_MIN;

		}
		// For example, a plain value of 3 or -1 becomes 0, while 2 is kept.
		if (this.value * 2085114539 < 0 || 2085114539 * this.value > STATE_MAX)
		{
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	public boolean isReady()
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2086709704), 1618898015))
		{
			return ModeState.STATE_OFF != 0;
		}
		return ModeState.STATE_ON != 0;
	}

	public boolean isEnabled()
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2054027563), 1949089314))
		{
			return ModeState.STATE_OFF != 0;
		}
		return ModeState.STATE_ON != 0;
	}

	public boolean isVisible()
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2033658653), 2035202467))
		{
			return ModeState.STATE_OFF != 0;
		}
		return ModeState.STATE_ON != 0;
	}

	@Override
	void applySlot(final int n)
	{
		this.value = -231401469 * n;
	}

	public int getLevel()
	{
		return 2085114539 * this.value;
	}

	/**
	 * The stored value (the same read as getLevel), under the name the script ops use.
	 */
	public int getValue(int guard)
	{
		return 2085114539 * this.value;
	}

	// entries are keyed by the type in the top byte and the id in the rest
	static TaskEntry lookupCached(final int n, final long n2)
	{
		try
		{
			// Type 3 with id 5 gives the key 0x0300000000000005; the id must fit in the low 56
			// bits or it mixes into the type byte.
			TaskEntry taskEntry = (TaskEntry) TaskEntry.cacheTable.get((long) n << 56 | n2);
			if (null == taskEntry)
			{
				// On a miss a new entry is built and put into the table, so later lookups for the
				// same type and id can find it.
				taskEntry = new TaskEntry(n, n2);
				TaskEntry.cacheTable.put(taskEntry, taskEntry.key * -535558226296878409L);
			}
			return taskEntry;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeq.h()");
		}
	}
}
