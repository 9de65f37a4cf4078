/*
 * Renders an escape-time fractal row by row. Each column and row maps to a complex point c in 4.12
 * fixed point, built from Geometry's ratios, the scale and the origin. The map z = z^2 + c is
 * iterated from z = c, and the iteration count becomes a level from 0 to 4096. getAltRow,
 * getColumnData and getPixelRow run the same loop into a primaryBuffer row, computing it only when
 * primaryBuffer.miss is set. The read and lifecycle hooks set scale, iteration limit and origin by
 * key, and later rows use whatever values they left.
 */
package unnamed;

public class EscapeTimeRenderer extends BaseLayer
{
	int originY;
	int originX;
	/**
	 * The ratio is divided by this field's product. A larger product maps the same ratios to a
	 * smaller region of the plane, and a product of zero makes that division throw
	 * ArithmeticException.
	 */
	int scale;
	/**
	 * Every use multiplies this field by -269966905 to get the iteration limit for the loop and
	 * for the output scaling.
	 */
	int maxIterations;

	@Override
	void onLink(int key, Buffer reader)
	{
		// Keys 0 to 3 set scale, iteration limit, origin x and origin y, and other keys are
		// ignored. Every read hook in this class uses the same mapping.
		switch (key)
		{
		case 0:
			this.scale = reader.readInt((byte) -80) * 388683973;
			break;
		case 1:
			this.maxIterations = reader.readInt((byte) -87) * -161165321;
			break;
		case 2:
			this.originX = reader.readInt((byte) 106) * -1296628913;
			break;
		case 3:
			this.originY = reader.readInt((byte) 68) * 1782919095;
			break;
		}

	}

	public EscapeTimeRenderer()
	{
		super(0, true);
		this.originX = 0;
		this.originY = 0;
		this.scale = -2022321559;
		this.maxIterations = 1071660876;
	}

	@Override
	void readNodeEntry(int key, Buffer reader, int check)
	{
		try
		{
			switch (key)
			{
			case 0:
				this.scale = reader.readInt((byte) 20) * 388683973;
				break;
			case 1:
				this.maxIterations = reader.readInt((byte) 33) * -161165321;
				break;
			case 2:
				this.originX = reader.readInt((byte) -55) * -1296628913;
				break;
			case 3:
				this.originY = reader.readInt((byte) -31) * 1782919095;
			}

		}
			catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aiw.z(" + ')');
		}
	}

	@Override
	int[] getAltRow(int row)
	{
		int[] output = this.primaryBuffer.fetchRow(row, -1933125246);
		if (this.primaryBuffer.miss)
		{
			for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
			{
				// The ratio is shifted into 4.12 before the division, so the quotient is already
				// fixed point. For example, ratio 4096 with a scale product of 8192 gives (4096 <<
				// 12) / 8192 = 2048, which is 0.5.
				int pointX = this.originX * 235156399 + (Geometry.ratiosX[column] << 12) / (this.scale * 1894442509);
				int pointY = (Geometry.ratiosY[row] << 12) / (1894442509 * this.scale) + -685908473 * this.originY;
				int constantX = pointX;
				int constantY = pointY;
				int zReal = pointX;
				int zImaginary = pointY;
				// The squares are computed before the loop so its first test already sees |z|^2.
				// The >> 12 brings a product of two 4.12 values back to 4.12.
				int zRealSquared = pointX * pointX >> 12;
				int zImaginarySquared = pointY * pointY >> 12;

				// Iterate z = z^2 + c in 4.12 fixed point until |z|^2 reaches 4 or the limit is hit
				int iterations;
				// 16384 is 4.0 in 4.12, so a point stops once |z| reaches 2.
				for (iterations = 0; zRealSquared + zImaginarySquared < 16384 && iterations < this.maxIterations * -269966905; ++iterations)
				{
					// The imaginary part is updated first because it needs the previous real part.
					// The real part uses only the squares of the previous z, so swapping these two
					// lines would change the result.
					zImaginary = constantY + (zImaginary * zReal >> 12) * 2;
					zReal = constantX + (zRealSquared - zImaginarySquared);
					zRealSquared = zReal * zReal >> 12;
					zImaginarySquared = zImaginary * zImaginary >> 12;
				}

				// Counts are scaled to 0..4096 by the limit: with a limit of 64, stopping after 16
				// steps gives (16 << 12) / 64 = 1024. Points that reach the limit, or stop one
				// step short of it, get 0.
				output[column] = iterations < -269966905 * this.maxIterations - 1 ? (iterations << 12) / (this.maxIterations * -269966905) : 0;
			}
		}

		return output;
	}

	@Override
	int[] getColumnData(int row)
	{
		int[] output = this.primaryBuffer.fetchRow(row, -1724997385);
		if (this.primaryBuffer.miss)
		{
			for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
			{
				int pointX = this.originX * 235156399 + (Geometry.ratiosX[column] << 12) / (this.scale * 1894442509);
				int pointY = (Geometry.ratiosY[row] << 12) / (1894442509 * this.scale) + -685908473 * this.originY;
				int constantX = pointX;
				int constantY = pointY;
				int zReal = pointX;
				int zImaginary = pointY;
				int zRealSquared = pointX * pointX >> 12;
				int zImaginarySquared = pointY * pointY >> 12;

				int iterations;
				for (iterations = 0; zRealSquared + zImaginarySquared < 16384 && iterations < this.maxIterations * -269966905; ++iterations)
				{
					zImaginary = constantY + (zImaginary * zReal >> 12) * 2;
					zReal = constantX + (zRealSquared - zImaginarySquared);
					zRealSquared = zReal * zReal >> 12;
					zImaginarySquared = zImaginary * zImaginary >> 12;
				}

				output[column] = iterations < -269966905 * this.maxIterations - 1 ? (iterations << 12) / (this.maxIterations * -269966905) : 0;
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
			this.scale = reader.readInt((byte) -16) * 388683973;
			break;
		case 1:
			this.maxIterations = reader.readInt((byte) -6) * -161165321;
			break;
		case 2:
			this.originX = reader.readInt((byte) -6) * -1296628913;
			break;
		case 3:
			this.originY = reader.readInt((byte) 54) * 1782919095;
		}

	}

	@Override
	void onAttach(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.scale = reader.readInt((byte) -39) * 388683973;
			break;
		case 1:
			this.maxIterations = reader.readInt((byte) 38) * -161165321;
			break;
		case 2:
			this.originX = reader.readInt((byte) -71) * -1296628913;
			break;
		case 3:
			this.originY = reader.readInt((byte) -93) * 1782919095;
		}

	}

	@Override
	void onSetup(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.scale = reader.readInt((byte) -71) * 388683973;
			break;
		case 1:
			this.maxIterations = reader.readInt((byte) -10) * -161165321;
			break;
		case 2:
			this.originX = reader.readInt((byte) 64) * -1296628913;
			break;
		case 3:
			this.originY = reader.readInt((byte) -62) * 1782919095;
		}

	}

	@Override
	int[] getPixelRow(int row, byte guard)
	{
		try
		{
			int[] output = this.primaryBuffer.fetchRow(row, -1907399315);
			if (this.primaryBuffer.miss)
			{
				// The guard must be 4. With any other value a missed row is never computed and the
				// method does not return.
				if (guard != 4)
				{
					while (true)
					{
						;
					}
				}

				for (int column = 0; column < Geometry.lengthX * -1068605701; ++column)
				{
					if (guard != 4)
					{
						throw new IllegalStateException();
					}

					int pointX = this.originX * 235156399 + (Geometry.ratiosX[column] << 12) / (this.scale * 1894442509);
					int pointY = (Geometry.ratiosY[row] << 12) / (1894442509 * this.scale) + -685908473 * this.originY;
					int constantX = pointX;
					int constantY = pointY;
					int zReal = pointX;
					int zImaginary = pointY;
					int zRealSquared = pointX * pointX >> 12;
					int zImaginarySquared = pointY * pointY >> 12;

					int iterations;
					for (iterations = 0; zRealSquared + zImaginarySquared < 16384 && iterations < this.maxIterations * -269966905; ++iterations)
					{
						if (guard != 4)
						{
							throw new IllegalStateException();
						}

						zImaginary = constantY + (zImaginary * zReal >> 12) * 2;
						zReal = constantX + (zRealSquared - zImaginarySquared);
						zRealSquared = zReal * zReal >> 12;
						zImaginarySquared = zImaginary * zImaginary >> 12;
					}

					if (iterations < -269966905 * this.maxIterations - 1)
					{
						if (guard != 4)
						{
							throw new IllegalStateException();
						}

						output[column] = (iterations << 12) / (this.maxIterations * -269966905);
					}
					else
					{
						output[column] = 0;
					}
				}
			}

			return output;
		}
			catch (RuntimeException e)
		{
			// Failures, including a zero scale product or a guard mismatch inside the loop, are
			// rethrown through ExceptionWrapper with a fixed tag.
			throw ExceptionWrapper.wrapException(e, "aiw.v(" + ')');
		}
	}

	@Override
	void onUpdate(int key, Buffer reader)
	{
		switch (key)
		{
		case 0:
			this.scale = reader.readInt((byte) -52) * 388683973;
			break;
		case 1:
			this.maxIterations = reader.readInt((byte) 6) * -161165321;
			break;
		case 2:
			this.originX = reader.readInt((byte) -62) * -1296628913;
			break;
		case 3:
			this.originY = reader.readInt((byte) 83) * 1782919095;
		}

	}
}
