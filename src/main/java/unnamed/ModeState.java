/*
 * Holds a two-state int slot value and answers mode questions from the world state's indexBankAlt
 * bank: getState, lookup and isFlagSet read a bank value under their own key, test it with
 * BitUtil3.isSupportedMode, and pick STATE_ON or true when it passes and LEVEL_THREE or false when
 * it fails. setModeLimited can first force the value to STATE_OFF from the bank's flag, then sends
 * any value outside 0..1 back to computeIndex's STATE_OFF. Two static helpers share the class: one
 * pushes the view size onto a script int stack, the other fills a circle into the clipped row
 * buffers.
 */
package unnamed;

public class ModeState extends AbstractSlotStore
{

	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	@Override
	void applySlot(final int n)
	{
		this.value = n * -231401469;
	}

	public ModeState(final int n, final WorldState2 manager)
	{
		super(n, manager);
	}

	@Override
	public int getState(final int n, final int n2)
	{
		try
		{
			// A bank value that isSupportedMode rejects gives LEVEL_THREE (3); an accepted one
			// gives STATE_ON (1); lookup makes the same choice with a different bank key.
			if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2137850355), 2092196263))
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
			throw ExceptionWrapper.wrap(e, "aeo.e()");
		}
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
			throw ExceptionWrapper.wrap(e, "aeo.h()");
		}
	}

	public boolean isFlagSet(final byte b)
	{
		try
		{
			// True only when this key's bank value passes isSupportedMode; the constants compared
			// with zero just yield false and true.
			if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2046518781), 1462561376))
			{
				if (b == STATE_ON)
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
			throw ExceptionWrapper.wrap(e, "aeo.k()");
		}
	}

	@Override
	public int lookup(final int n)
	{
		if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2082215290), 1478851570))
		{
			return LevelState.LEVEL_THREE;
		}
		return ModeState.STATE_ON;
	}

	@Override
	void setupSlot(final int n)
	{
		this.value = n * -231401469;
	}

	// value is stored scrambled: multiplying by 2085114539 reads it, by -231401469 stores it
	public int getCode(final int n)
	{
		try
		{
			return 2085114539 * this.value;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeo.b()");
		}
	}

	@Override
	void updateSlot(final int n)
	{
		this.value = n * -231401469;
	}

	public void setModeLimited(final int n)
	{
		try
		{
			// With the bank's flag enabled and the mode unsupported, the value is forced to
			// STATE_OFF first; the range check below then keeps it, since 0 lies inside 0..1.
			if (super.worldState.indexBankAlt.isEnabledFlag((byte) 0))
			{
				if (n == 1628142550)
				{
					throw new IllegalStateException();
				}

				if (!BitUtil3.isSupportedMode(super.worldState.indexBankAlt.getValue(2102535372), 1623049134))
				{
					if (n == 1628142550)
					{
						throw new IllegalStateException();
					}

					this.value = ModeState.STATE_OFF;
				}
			}

			// Stored values 0 and 1 are kept; any other, such as 5 or -1, is replaced by
			// computeIndex's STATE_OFF in stored form.
			if (this.value * 2085114539 >= 0)
			{
				if (n == 1628142550)
				{
					return;
				}
				if (this.value * 2085114539 <= LevelState.LEVEL_ONE){
					return;
				}
				if (n == 1628142550){
					while (true){
					}
				}
			}
			this.value = this.computeIndex(729256465) * -231401469;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeo.t()");
		}
	}

	public ModeState(final WorldState2 manager)
	{
		super(manager);
	}

	@Override
	int count()
	{
		return ModeState.STATE_OFF;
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
			throw ExceptionWrapper.wrap(e, "aeo.o()");
		}
	}

	public int getTier()
	{
		return 2085114539 * this.value;
	}

	public int getPriority()
	{
		return 2085114539 * this.value;
	}

	static final void pushViewportValues(final ScriptState scriptState, final int n)
	{
		try
		{
			// Bounds are recalculated from the focused entity's width and height before the view
			// width and then the view height are written to the script int stack.
			EntryHelper.updateBounds(0, 0, client.focusedEntity.width * 2055229697, 511913823 * client.focusedEntity.height, false, (byte) 0);
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = -397070925 * client.viewWidth;
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = client.viewHeight * -2133302047;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeo.ald()");
		}
	}

	// filled circle drawn row by row with the midpoint algorithm, clipped to the drawing area
	static final void drawCircle(final int n, final int n2, final int n3, final int n4, final byte b)
	{
		try
		{
			// n5 is the column offset, n6 the row offset starting at the radius, n7 the midpoint
			// error starting at minus the radius, and n8 the odd step added to it, so until n6
			// first shrinks n7 equals n5 squared minus the radius.
			int n5 = 0;

			int n6 = n3;
			int n7 = -n3;
			int n8 = -1;
			final int clamp = EntryQueue.clamp(n3 + n, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -1846196779);
			final int clamp2 = EntryQueue.clamp(n - n3, DefaultMetrics.clipLeft * 334973857, -1314184171 * DefaultMetrics.clipRight, -521891240);
			// The centre row n2 is filled from n minus the radius to n plus the radius, with both
			// ends clamped to clipLeft and clipRight.
			ArrayFiller.fillRange(DefaultMetrics.rows[n2], clamp2, clamp, n4, (byte) -86);
			while (n6 > n5)
			{

				if (b == 2)
				{

					continue;
				}

				n8 += 2;
				n7 += n8;
				// A positive error shrinks n6 and fills rows n2 plus and minus n6 with half-width
				// n5. For radius 2, step one leaves the error at -1; step two raises it to 2, so
				// n6 drops to 1 and the error to 0.
				if (n7 > 0)
				{

					if (b == 2)
					{
						return;
					}
					--n6;
					n7 -= n6 << 1;
					final int n9 = n2 - n6;
					final int n10 = n2 + n6;
					if (n10 >= DefaultMetrics.clipTop * -1173741243 && n9 <= DefaultMetrics.clipBottom * 2083002123)
					{

						if (b == 2)
						{
							throw new IllegalStateException();
						}
						final int clamp3 = EntryQueue.clamp(n5 + n, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -818496949);
						final int clamp4 = EntryQueue.clamp(n - n5, 334973857 * DefaultMetrics.clipLeft, -1314184171 * DefaultMetrics.clipRight, -1995251353);
						if (n10 <= DefaultMetrics.clipBottom * 2083002123)
						{
							ArrayFiller.fillRange(DefaultMetrics.rows[n10], clamp4, clamp3, n4, (byte) -127);
						}
						if (n9 >= DefaultMetrics.clipTop * -1173741243)
						{

							if (b == 2)
							{
								throw new IllegalStateException();
							}
							ArrayFiller.fillRange(DefaultMetrics.rows[n9], clamp4, clamp3, n4, (byte) -104);

						}
					}
				}
				++n5;
				final int n11 = n2 - n5;
				// After n5 grows, rows n2 plus and minus n5 get half-width n6, each filled only
				// when it lies between clipTop and clipBottom. With radius 2 the rows one away
				// span two columns each side, and the rows two away span one.
				final int n12 = n5 + n2;
				if (n12 >= DefaultMetrics.clipTop * -1173741243)
				{

					if (b == 2)
					{
						return;
					}
					if (n11 <= 2083002123 * DefaultMetrics.clipBottom)
					{
						final int clamp5 = EntryQueue.clamp(n + n6, DefaultMetrics.clipLeft * 334973857, DefaultMetrics.clipRight * -1314184171, -320901064);
						final int clamp6 = EntryQueue.clamp(n - n6, DefaultMetrics.clipLeft * 334973857, DefaultMetrics.clipRight * -1314184171, -1384244775);

						if (n12 <= DefaultMetrics.clipBottom * 2083002123)
						{
							if (b == 2)
							{
								while (true)
								{
								}
							}
							ArrayFiller.fillRange(DefaultMetrics.rows[n12], clamp6, clamp5, n4, (byte) -119);
						}
						if (n11 >= DefaultMetrics.clipTop * -1173741243){
							ArrayFiller.fillRange(DefaultMetrics.rows[n11], clamp6, clamp5, n4, (byte) -83);
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aeo.c()");
		}
	}
}
