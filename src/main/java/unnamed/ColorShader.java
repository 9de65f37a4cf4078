/*
 * Recolours three-channel rows. A pixel whose red, green and blue inputs are equal counts as grey,
 * and each of its channels is scaled by its own weight in 4.12 fixed point. Every other pixel is
 * replaced by the flat weight colour. getGroupRows, getChildRows and getGroupBlocks share this
 * loop: they read channel 0's rows through getChannelRows and write into altBuffer rows,
 * recomputing them only when altBuffer.dirty is set. The read and lifecycle hooks set the three
 * weights by key, so output uses whichever values the last hook left.
 */
package unnamed;

public class ColorShader extends BaseLayer
{
	/**
	 * Each weight field is kept in a stored form: every use multiplies it by a fixed constant, and
	 * every read multiplies the raw int by a paired constant. New code touching a weight must use
	 * the same pair.
	 */
	int weightB;
	/**
	 * Stands for 1.0. The >> 12 shifts below divide by it, so a weight product of 4096 leaves a
	 * grey value unchanged.
	 */
	final static int FIXED_ONE = 4096;
	int weightR;
	int weightG;

	@Override
	int[][] getGroupRows(int row)
	{
		// When dirty is false the fetched rows are returned as already filled, with no
		// recomputation.
		int[][] output = this.altBuffer.fetchRows(row, (byte) -116);
		if (this.altBuffer.dirty)
		{
			int[][] input = this.getChannelRows(0, row, 1792511346);
			int[] inputRed = input[0];
			int[] inputGreen = input[1];
			int[] inputBlue = input[2];
			int[] outputRed = output[0];
			int[] outputGreen = output[1];
			int[] outputBlue = output[2];

			for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
			{
				int red = inputRed[column];
				int blue = inputBlue[column];
				int green = inputGreen[column];
				// Grey input is scaled by the weights; any other colour takes the flat weight colour
				if (red == blue && green == blue)
				{
					// All three inputs are equal in this branch, so using blue for green and green
					// for blue gives the same result. For example, a weight product of 2048 with
					// grey value 4096 gives 4096 * 2048 >> 12 = 2048.
					outputRed[column] = red * (this.weightR * 1845509023) >> 12;
					outputGreen[column] = this.weightG * -735627249 * blue >> 12;
					outputBlue[column] = -1854725681 * this.weightB * green >> 12;
				}
				else
				{
					// Non-grey pixels ignore the input entirely, and each channel becomes the
					// weight product itself. A red weight product of 2048 gives red 2048 for every
					// such pixel.
					outputRed[column] = this.weightR * 1845509023;
					outputGreen[column] = -735627249 * this.weightG;
					outputBlue[column] = -1854725681 * this.weightB;
				}
			}
		}

		return output;
	}

	@Override
	int[][] getChildRows(int row, byte guard)
	{
		try
		{
			int[][] output = this.altBuffer.fetchRows(row, (byte) -63);
			if (this.altBuffer.dirty)
			{
				// Callers must pass a guard above 103. A lower value makes this throw, and the
				// catch below wraps it.
				if (guard <= 103)
				{
					throw new IllegalStateException();
				}

				int[][] input = this.getChannelRows(0, row, -2088242707);
				int[] inputRed = input[0];
				int[] inputGreen = input[1];
				int[] inputBlue = input[2];
				int[] outputRed = output[0];
				int[] outputGreen = output[1];
				int[] outputBlue = output[2];

				for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
				{
					int red = inputRed[column];
					int blue = inputBlue[column];
					int green = inputGreen[column];
					if (red == blue)
					{
						if (guard <= 103)
						{
							throw new IllegalStateException();
						}

						if (green == blue)
						{
							if (guard <= 103)
							{
								while (true)
								{
									;
								}
							}

							outputRed[column] = red * (this.weightR * 1845509023) >> 12;
							outputGreen[column] = this.weightG * -735627249 * blue >> 12;
							outputBlue[column] = -1854725681 * this.weightB * green >> 12;
							continue;
						}
					}

					outputRed[column] = this.weightR * 1845509023;
					outputGreen[column] = this.weightG * -735627249;
					outputBlue[column] = this.weightB * -1854725681;
				}
			}

			return output;
		}
			catch (RuntimeException e)
		{
			// Any runtime failure here, including the guard check or an array shorter than the row
			// width, is rethrown through ExceptionWrapper with a fixed tag.
			throw ExceptionWrapper.wrapException(e, "aix.a(" + ')');
		}
			}

	@Override
	void readNodeEntry(int key, Buffer reader, int check)
	{
		try
		{
			// Keys 0, 1 and 2 set the red, green and blue weights. Any other key reads nothing and
			// leaves the weights unchanged.
			switch (key)
			{
			case 0:
				this.weightR = reader.readInt((byte) 49) * 97132639;
				break;
			case 1:
				this.weightG = reader.readInt((byte) 4) * 1375254255;
				break;
			case 2:
				this.weightB = reader.readInt((byte) 5) * 809518383;
			}

		}
			catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aix.z(" + ')');
		}
	}

	@Override
	int[][] getGroupBlocks(int row)
	{
		int[][] output = this.altBuffer.fetchRows(row, (byte) -6);
		if (this.altBuffer.dirty)
		{
			int[][] input = this.getChannelRows(0, row, -1063683992);
			int[] inputRed = input[0];
			int[] inputGreen = input[1];
			int[] inputBlue = input[2];
			int[] outputRed = output[0];
			int[] outputGreen = output[1];
			int[] outputBlue = output[2];

			for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
			{
				int red = inputRed[column];
				int blue = inputBlue[column];
				int green = inputGreen[column];
				if (red == blue && green == blue)
				{
					outputRed[column] = red * (this.weightR * 1845509023) >> 12;
					outputGreen[column] = this.weightG * -735627249 * blue >> 12;
					outputBlue[column] = -1854725681 * this.weightB * green >> 12;
				}
				else
				{
					outputRed[column] = this.weightR * 1845509023;
					outputGreen[column] = -735627249 * this.weightG;
					outputBlue[column] = -1854725681 * this.weightB;
				}
			}
		}

		return output;
	}


	@Override
	void onLink(int key, Buffer reader)
	{
		// Uses the same key mapping as readNodeEntry. The hooks differ only in the byte passed to
		// readInt.
		switch (key)
		{
		case 0:
			this.weightR = reader.readInt((byte) 74) * 97132639;
			break;
		case 1:
			this.weightG = reader.readInt((byte) -63) * 1375254255;
			break;
		case 2:
			this.weightB = reader.readInt((byte) 3) * 809518383;
		}

	}

	@Override
	void onDetach(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.weightR = reader.readInt((byte) -30) * 97132639;
			break;
		case 1:
			this.weightG = reader.readInt((byte) -79) * 1375254255;
			break;
		case 2:
			this.weightB = reader.readInt((byte) -14) * 809518383;
		}

	}

	public ColorShader()
	{
		super(1, false);
		// These starting weights are stored forms and last only until a hook reads key 0, 1 or 2.
		this.weightR = -1576669184;
		this.weightG = -1955663872;
		this.weightB = 72544256;
	}

	@Override
	void onAttach(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.weightR = reader.readInt((byte) -73) * 97132639;
			break;
		case 1:
			this.weightG = reader.readInt((byte) 94) * 1375254255;
			break;
		case 2:
			this.weightB = reader.readInt((byte) 34) * 809518383;
		}

	}

	@Override
	void onSetup(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.weightR = reader.readInt((byte) 17) * 97132639;
			break;
		case 1:
			this.weightG = reader.readInt((byte) -115) * 1375254255;
			break;
		case 2:
			this.weightB = reader.readInt((byte) -45) * 809518383;
		}

	}

	@Override
	void onUpdate(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.weightR = reader.readInt((byte) -31) * 97132639;
			break;
		case 1:
			this.weightG = reader.readInt((byte) 11) * 1375254255;
			break;
		case 2:
			this.weightB = reader.readInt((byte) 85) * 809518383;
		}

	}
}
