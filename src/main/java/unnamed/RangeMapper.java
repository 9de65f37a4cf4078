/*
 * Linearly remaps fixed-point values onto the range starting at lower. getAltRow, getColumnData
 * and getPixelRow take single rows from child 0 through getChildRow. getGroupRows, getChildRows
 * and getGroupBlocks take three-channel rows through getChannelRows. Each of them fills its buffer
 * row only on a miss or dirty flag. span is derived from upper and lower only in onPrepare,
 * onStart, onStop and onReset, so one of those must run after new bounds are read.
 */
package unnamed;

public class RangeMapper extends BaseLayer
{
	static final int QUARTER = 1024;
	static final int THREE_QUARTERS = 3072;
	final static boolean ENABLED = false;
	int lower;
	int upper;
	/**
	 * Never read from the Buffer. Reading new bounds leaves span as it was until a recompute hook
	 * runs.
	 */
	int span;

	public RangeMapper()
	{
		super(1, false);
		this.lower = -1306125312;
		this.upper = 944630784;
		this.span = -1547581440;

	}

	@Override
	void onLink(int key, Buffer reader)
	{
		// Keys 0 and 1 set lower and upper. Key 2 sets packed to whether readFlag returns 1, and
		// other keys are ignored. Every read hook in this class uses the same mapping.
		switch (key)
		{
		case 0:
			this.lower = reader.readInt((byte) -4) * 577538439;
			break;
		case 1:
			this.upper = reader.readInt((byte) 80) * -1719357143;
			break;
		case 2:
			this.packed = reader.readFlag((short) 28686) == 1;
		}

	}

	@Override
	int[][] getChildRows(int row, byte guard)
	{
		try
		{
			int[][] output = this.altBuffer.fetchRows(row, (byte) -84);
			if (this.altBuffer.dirty)
			{
				// Callers must pass a guard above 103, or this throws and the catch wraps it.
				if (guard <= 103)
				{
					throw new IllegalStateException();
				}

				int[][] input = this.getChannelRows(0, row, 1661536526);
				int[] inputRed = input[0];
				int[] inputGreen = input[1];
				int[] inputBlue = input[2];
				int[] outputRed = output[0];
				int[] outputGreen = output[1];
				int[] outputBlue = output[2];

				for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
				{
					if (guard <= 103)
					{
						throw new IllegalStateException();
					}

					// Each channel is mapped on its own with the same lower and span. With lower
					// and span products of 1024 and 2048, input 2048 gives 1024 + (2048 * 2048 >>
					// 12) = 2048.
					outputRed[column] = 376106039 * this.lower + (inputRed[column] * (this.span * 1196029449) >> 12);
					outputGreen[column] = 376106039 * this.lower + (inputGreen[column] * (1196029449 * this.span) >> 12);
					outputBlue[column] = 376106039 * this.lower + (inputBlue[column] * (this.span * 1196029449) >> 12);
				}
			}

			return output;
		}
			catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aiz.a(" + ')');
		}
	}

	@Override
	void onPrepare(int check)
	{
		try
		{
			// Uses the same derivation as onStart, onStop and onReset. Any runtime failure is
			// wrapped with a fixed tag.
			this.span = this.upper * 1643061393 - 1951686719 * this.lower;
		}
		
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aiz.w(" + ')');
		}
	}

	@Override
	void readNodeEntry(int key, Buffer reader, int check)
	{
		try
		{
			switch (key)
			{
			case 0:
				this.lower = reader.readInt((byte) 79) * 577538439;
				break;
			case 1:
				this.upper = reader.readInt((byte) -3) * -1719357143;
				break;
			case 2:
				this.packed = reader.readFlag((short) 17926) == 1;
			}

		}
		
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aiz.z(" + ')');
		}
	}

	@Override
	int[] getAltRow(int row)
	{
		int[] output = this.primaryBuffer.fetchRow(row, -1822509948);
		if (this.primaryBuffer.miss)
		{
			// Input is child 0's row for the same index. Values above 4096 land past lower + span,
			// and negative ones land below lower.
			int[] input = this.getChildRow(0, row, (short) -18371);

			// Maps the 0..4096 input onto lower..lower + span
			for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
			{
				output[column] = (input[column] * (this.span * 1196029449) >> 12) + this.lower * 376106039;
			}
		}

		return output;
	}

	@Override
	void onDetach(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.lower = reader.readInt((byte) 18) * 577538439;
			break;
		case 1:
			this.upper = reader.readInt((byte) -13) * -1719357143;
			break;
		case 2:
			this.packed = reader.readFlag((short) 29305) == 1;
		}

	}

	@Override
	void onStart()
	{
		// Recomputed here as well, so span matches the bounds each time this hook runs.
		this.span = this.upper * 1643061393 - 1951686719 * this.lower;
	}

	@Override
	void onStop()
	{
		this.span = this.upper * 1643061393 - 1951686719 * this.lower;
	}

	@Override
	void onReset()
	{
		this.span = this.upper * 1643061393 - 1951686719 * this.lower;
	}

	@Override
	void onAttach(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.lower = reader.readInt((byte) -52) * 577538439;
			break;
		case 1:
			this.upper = reader.readInt((byte) -92) * -1719357143;
			break;
		case 2:
			this.packed = reader.readFlag((short) 29466) == 1;
		}

	}

	@Override
	int[][] getGroupRows(int row)
	{
		int[][] output = this.altBuffer.fetchRows(row, (byte) -93);
		if (this.altBuffer.dirty)
		{
			int[][] input = this.getChannelRows(0, row, -837447795);
			int[] inputRed = input[0];
			int[] inputGreen = input[1];
			int[] inputBlue = input[2];
			int[] outputRed = output[0];
			int[] outputGreen = output[1];
			int[] outputBlue = output[2];

			for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
			{
				outputRed[column] = 376106039 * this.lower + (inputRed[column] * (this.span * 1196029449) >> 12);
				outputGreen[column] = 376106039 * this.lower + (inputGreen[column] * (1196029449 * this.span) >> 12);
				outputBlue[column] = 376106039 * this.lower + (inputBlue[column] * (this.span * 1196029449) >> 12);
			}
		}

		return output;
	}

	@Override
	void onSetup(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.lower = reader.readInt((byte) -10) * 577538439;
			break;
		case 1:
			this.upper = reader.readInt((byte) -39) * -1719357143;
			break;
		case 2:
			this.packed = reader.readFlag((short) 31350) == 1;
		}

	}

	@Override
	int[] getPixelRow(int row, byte guard)
	{
		try
		{
			int[] output = this.primaryBuffer.fetchRow(row, -2125152392);
			if (this.primaryBuffer.miss)
			{
				int[] input = this.getChildRow(0, row, (short) -8256);

				for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
				{
					// The guard must be 4, otherwise the first column throws and the catch wraps
					// it.
					if (guard != 4)
					{
						throw new IllegalStateException();
					}

					output[column] = (input[column] * (this.span * 1196029449) >> 12) + this.lower * 376106039;
				}
			}

			return output;
		}
			catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aiz.v(" + ')');
		}
	}

	@Override
	void onUpdate(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.lower = reader.readInt((byte) -49) * 577538439;
			break;
		case 1:
			this.upper = reader.readInt((byte) -64) * -1719357143;
			break;
		case 2:
			this.packed = reader.readFlag((short) 32248) == 1;
		}

	}

	@Override
	int[][] getGroupBlocks(int row)
	{
		int[][] output = this.altBuffer.fetchRows(row, (byte) -81);
		if (this.altBuffer.dirty)
		{
			int[][] input = this.getChannelRows(0, row, 899618376);
			int[] inputRed = input[0];
			int[] inputGreen = input[1];
			int[] inputBlue = input[2];
			int[] outputRed = output[0];
			int[] outputGreen = output[1];
			int[] outputBlue = output[2];

			for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
			{
				outputRed[column] = 376106039 * this.lower + (inputRed[column] * (this.span * 1196029449) >> 12);
				outputGreen[column] = 376106039 * this.lower + (inputGreen[column] * (1196029449 * this.span) >> 12);
				outputBlue[column] = 376106039 * this.lower + (inputBlue[column] * (this.span * 1196029449) >> 12);
			}
		}

		return output;
	}

	@Override
	int[] getColumnData(int row)
	{
		int[] output = this.primaryBuffer.fetchRow(row, -1741133744);
		if (this.primaryBuffer.miss)
		{
			int[] input = this.getChildRow(0, row, (short) -29705);

			for (int column = 0; column < -1068605701 * Geometry.lengthX; ++column)
			{
				// input * span is a 32-bit int product. If it passes the int range it wraps before
				// the shift, giving an out-of-range result.
				output[column] = (input[column] * (this.span * 1196029449) >> 12) + this.lower * 376106039;
			}
		}

		return output;
	}

}
