/*
 * Generates rows of tiling lattice gradient noise summed over several partials, in 12-bit fixed
 * point where 4096 stands for 1.0, with amplitudes and power-of-two frequencies per partial. The
 * opcode readers fill the scales, partial count, amplitude ratio, table offset and mirrored flag
 * from a Buffer. A prepare-style hook then fetches the permutation table from Geometry, builds the
 * amplitude and frequency arrays and drops quiet trailing partials. Row getters render into a
 * cached row only when the cache misses, and every column value comes from bn, which blends four
 * corner gradients with the ease curve in weights. The static helpers set the same fields by hand,
 * prepare, set up Geometry and render one row or a block of rows.
 */
package unnamed;

public class HarmonicSynth extends BaseLayer
{

	/**
	 * Selects the permutation table: the prepare hooks pass its product with 841217925 to
	 * Geometry.getPermutation.
	 */
	int tableOffset;
	/**
	 * When set, the final partial's sum is halved and offset by 2048 instead of being left signed.
	 */
	boolean mirrored;
	/**
	 * Horizontal lattice scale: times a column fraction and a frequency it gives the x coordinate,
	 * and times the frequency alone it gives the x wrap period passed to bn.
	 */
	int rateDelta;
	/**
	 * Vertical lattice scale: times the row fraction and a frequency it gives the y coordinate,
	 * and times the frequency alone it gives the y wrap period.
	 */
	int baseRate;
	/**
	 * Stored scaled by -1711639781; every loop reads the count as 449752851 * partialCount, and
	 * the prepare hooks shrink it to drop quiet trailing partials.
	 */
	int partialCount;
	/**
	 * The sign of its product with -532671451 picks how amplitudes are made: positive gives a
	 * geometric series in buildCurves, negative means opcode 2 read an explicit amplitude list.
	 */
	int ratio;
	/**
	 * Per-partial weight in 12-bit fixed point; a value within plus or minus AMPLITUDE_FLOOR makes
	 * the multi-partial paths skip that partial.
	 */
	short[] amplitudes;
	/**
	 * Per-partial lattice frequency, 2 to the power of the partial index, filled by buildCurves or
	 * rebuildCurves.
	 */
	short[] frequencies;
	/**
	 * Lookups add two values each masked to 0..255, so indices reach 510; the constructor's
	 * 512-byte array covers that range.
	 */
	byte[] phaseTable;

	static final int INITIAL_STAGE = 4;
	static final boolean USES_TABLE = true;
	static final int FIXED_POINT_ONE = 1638;
	static final int MODE_NONE = 0;
	static final int FILTER_ORDER = 4;
	/**
	 * Amplitudes from -8 to 8 inclusive count as silent: such partials are skipped while rendering
	 * and trimmed when they trail.
	 */
	static final int AMPLITUDE_FLOOR = 8;

	/**
	 * Ease curve over a 12-bit fraction: weights[f] is 4096 * (6t^5 - 15t^4 + 10t^3) for
	 * t = f / 4096, so a blend starts and ends with zero slope instead of linearly.
	 */
	static int[] weights = new int[4096];

	static
	{
		// Filled once at class load; index 2048 (t = 0.5) gives 2048, because the curve is
		// symmetric about its midpoint.
		for (int index = 0; index < 4096; ++index)
		{
			double t = (double) index / 4096.0D;
			weights[index] = (int) (4096.0D * t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D));
		}
	}

	/**
	 * Reads one configuration opcode from buf into the fields; unknown opcodes are ignored and
	 * runtime failures are rethrown wrapped with a tag naming this method.
	 */
	@Override
	void readNodeEntry(int opcode, Buffer buf, int depth)
	{
		try
		{
			switch (opcode)
			{
			case 0:
				if (buf.readUnsignedByte((short) 9451) == 1)
				{
					if (depth == 2079652754)
					{
						return;
					}
					this.mirrored = true;
				} else
				{
					this.mirrored = false;
				}
				break;
			case 1:
				this.partialCount = (buf.readUnsignedByte((short) 354) * -1711639781);
				break;
			case 2:
				this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
				// A negative product means an explicit amplitude list follows, one unsigned short
				// per partial cast to short; its length uses the current partialCount, so opcode 1
				// has to come before opcode 2.
				if (this.ratio * -532671451 < 0)
				{
					if (depth == 2079652754)
					{
						throw new IllegalStateException();
					}
					this.amplitudes = new short[449752851 * this.partialCount];
					for (int i = 0; i < this.partialCount * 449752851; i++)
					{
						this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
					}
				}
				break;
			case 3:
				this.baseRate = (buf.readUnsignedByte((short) 7078) * 1931551329);
				// Opcode 3 sets both scales from one byte: rateDelta is derived from the freshly
				// stored baseRate, while opcodes 5 and 6 set the two scales separately.
				this.rateDelta = (this.baseRate * -400891909);
				break;
			case 4:
				this.tableOffset = (buf.readUnsignedByte((short) 19015) * 634743117);
				break;
			case 5:
				this.rateDelta = (buf.readUnsignedByte((short) 20558) * 608777243);
				break;
			case 6:
				this.baseRate = (buf.readUnsignedByte((short) 9693) * 1931551329);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.z(" + ')');
		}
	}

	/**
	 * Uses the same opcode layout as readNodeEntry without the exception wrapping; opcode 2's
	 * amplitude list length again depends on a partialCount set earlier.
	 */
	@Override
	void onLink(int opcode, Buffer buf)
	{
		switch (opcode)
		{
		case 0:
			this.mirrored = buf.readUnsignedByte((short) 19716) == 1;
			break;
		case 1:
			this.partialCount = (buf.readUnsignedByte((short) 26673) * -1711639781);
			break;
		case 2:
			this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
			if (this.ratio * -532671451 < 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				for (int i = 0; i < this.partialCount * 449752851; i++)
				{
					this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
				}
			}
			break;
		case 3:
			this.baseRate = (buf.readUnsignedByte((short) 29723) * 1931551329);
			this.rateDelta = (this.baseRate * -400891909);
			break;
		case 4:
			this.tableOffset = (buf.readUnsignedByte((short) 19078) * 634743117);
			break;
		case 5:
			this.rateDelta = (buf.readUnsignedByte((short) 14716) * 608777243);
			break;
		case 6:
			this.baseRate = (buf.readUnsignedByte((short) 2447) * 1931551329);
		}
	}

	/**
	 * Reads opcodes 0 to 6 exactly as onLink does; only the constant passed to each read differs.
	 */
	@Override
	void onDetach(int opcode, Buffer buf)
	{
		switch (opcode)
		{
		case 0:
			this.mirrored = buf.readUnsignedByte((short) 27379) == 1;
			break;
		case 1:
			this.partialCount = (buf.readUnsignedByte((short) 5603) * -1711639781);
			break;
		case 2:
			this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
			if (this.ratio * -532671451 < 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				for (int i = 0; i < this.partialCount * 449752851; i++)
				{
					this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
				}
			}
			break;
		case 3:
			this.baseRate = (buf.readUnsignedByte((short) 4973) * 1931551329);
			this.rateDelta = (this.baseRate * -400891909);
			break;
		case 4:
			this.tableOffset = (buf.readUnsignedByte((short) 16644) * 634743117);
			break;
		case 5:
			this.rateDelta = (buf.readUnsignedByte((short) 24973) * 608777243);
			break;
		case 6:
			this.baseRate = (buf.readUnsignedByte((short) 31431) * 1931551329);
		}
	}

	/**
	 * Reads opcodes 0 to 6 exactly as onLink does; only the constant passed to each read differs.
	 */
	@Override
	void onAttach(int opcode, Buffer buf)
	{
		switch (opcode)
		{
		case 0:
			this.mirrored = buf.readUnsignedByte((short) 19183) == 1;
			break;
		case 1:
			this.partialCount = (buf.readUnsignedByte((short) 13963) * -1711639781);
			break;
		case 2:
			this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
			if (this.ratio * -532671451 < 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				for (int i = 0; i < this.partialCount * 449752851; i++)
				{
					this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
				}
			}
			break;
		case 3:
			this.baseRate = (buf.readUnsignedByte((short) 28662) * 1931551329);
			this.rateDelta = (this.baseRate * -400891909);
			break;
		case 4:
			this.tableOffset = (buf.readUnsignedByte((short) 8104) * 634743117);
			break;
		case 5:
			this.rateDelta = (buf.readUnsignedByte((short) 7510) * 608777243);
			break;
		case 6:
			this.baseRate = (buf.readUnsignedByte((short) 28939) * 1931551329);
		}
	}

	/**
	 * Reads opcodes 0 to 6 exactly as onLink does; only the constant passed to each read differs.
	 */
	@Override
	void onSetup(int opcode, Buffer buf)
	{
		switch (opcode)
		{
		case 0:
			this.mirrored = buf.readUnsignedByte((short) 25734) == 1;
			break;
		case 1:
			this.partialCount = (buf.readUnsignedByte((short) 24985) * -1711639781);
			break;
		case 2:
			this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
			if (this.ratio * -532671451 < 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				for (int i = 0; i < this.partialCount * 449752851; i++)
				{
					this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
				}
			}
			break;
		case 3:
			this.baseRate = (buf.readUnsignedByte((short) 22402) * 1931551329);
			this.rateDelta = (this.baseRate * -400891909);
			break;
		case 4:
			this.tableOffset = (buf.readUnsignedByte((short) 13054) * 634743117);
			break;
		case 5:
			this.rateDelta = (buf.readUnsignedByte((short) 14927) * 608777243);
			break;
		case 6:
			this.baseRate = (buf.readUnsignedByte((short) 25699) * 1931551329);
		}
	}

	/**
	 * Reads opcodes 0 to 6 exactly as onLink does; only the constant passed to each read differs.
	 */
	@Override
	void onUpdate(int opcode, Buffer buf)
	{
		switch (opcode)
		{
		case 0:
			this.mirrored = buf.readUnsignedByte((short) 18584) == 1;
			break;
		case 1:
			this.partialCount = (buf.readUnsignedByte((short) 7216) * -1711639781);
			break;
		case 2:
			this.ratio = (buf.readUnsignedShort(-1827370237) * -689838163);
			if (this.ratio * -532671451 < 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				for (int i = 0; i < this.partialCount * 449752851; i++)
				{
					this.amplitudes[i] = (short) buf.readUnsignedShort(-1827370237);
				}
			}
			break;
		case 3:
			this.baseRate = (buf.readUnsignedByte((short) 6989) * 1931551329);
			this.rateDelta = (this.baseRate * -400891909);
			break;
		case 4:
			this.tableOffset = (buf.readUnsignedByte((short) 16903) * 634743117);
			break;
		case 5:
			this.rateDelta = (buf.readUnsignedByte((short) 5948) * 608777243);
			break;
		case 6:
			this.baseRate = (buf.readUnsignedByte((short) 27873) * 1931551329);
		}
	}

	/**
	 * Returns the cached row for numSamples and renders it only when the cache reports a miss; on
	 * a miss channels must be 4, or an IllegalStateException is raised before anything is written.
	 */
	@Override
	int[] getPixelRow(int numSamples, byte channels)
	{
		try
		{
			int[] buffer = this.primaryBuffer.getRow(numSamples, -1856974284);
			if (this.primaryBuffer.miss)
			{
				if (channels != 4)
				{
					throw new IllegalStateException();
				}
				// The fixed negative byte meets renderClamped's requirement that channels be
				// negative.
				renderClamped(numSamples, buffer, (byte) -103);
			}
			return buffer;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.v(" + ')');
		}
	}

	/**
	 * Follows the same cache-then-render path as getPixelRow, without the channels check.
	 */
	@Override
	int[] getAltRow(int numSamples)
	{
		int[] arr = this.primaryBuffer.getRow(numSamples, -1933303986);
		if (this.primaryBuffer.miss)
		{
			renderClamped(numSamples, arr, (byte) -29);
		}
		return arr;
	}

	/**
	 * Follows the same cache-then-render path as getPixelRow, without the channels check.
	 */
	@Override
	int[] getColumnData(int numSamples)
	{
		int[] arr = this.primaryBuffer.getRow(numSamples, -1706707409);
		if (this.primaryBuffer.miss)
		{
			renderClamped(numSamples, arr, (byte) -120);
		}
		return arr;
	}

	/**
	 * Fills out with one row: sampleCount picks the row through Geometry.rowFractions, and each
	 * column gets bn of its column fraction times the partial's amplitude, shifted down 12 bits.
	 * channels must be negative; otherwise each guard on it returns, throws or loops forever.
	 */
	void renderClamped(int sampleCount, int[] out, byte channels)
	{
		try
		{
			int baseRateFixed = this.baseRate * -496565855;
			int baseRateFixedCent = Geometry.rowFractions[sampleCount];
			// Row position before frequency: for each partial, phase is scaledRate times that
			// partial's frequency, because freq carries 12 extra bits that the following >> 12
			// removes.
			int scaledRate = baseRateFixed * baseRateFixedCent;
			// A lone partial is rendered without any amplitude check, so it is never skipped even
			// when nearly silent.
			if (1 == 449752851 * this.partialCount)
			{
				if (channels >= 0)
				{
					throw new IllegalStateException();
				}
				int amp = this.amplitudes[0];
				int freq = this.frequencies[0] << 12;

				// Row wrap period in lattice cells; for example, baseRateFixed 4 at frequency 2
				// gives 8, so cell 7 pairs with cell 0 and the pattern tiles vertically.
				int tableMax = -496565855 * this.baseRate * freq >> 12;

				int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

				int phase = scaledRate * freq >> 12;

				// The upper bits give the lattice row and the low 12 bits the position inside it;
				// phase 10240 gives row 2 and fraction 2048, whose eased weight is also 2048.
				int index = phase >> 12;

				int nextIndex = 1 + index;
				if (nextIndex >= tableMax)
				{
					if (channels >= 0)
					{
						throw new IllegalStateException();
					}
					nextIndex = 0;
				}
				int frac = phase & 0xFFF; // 4095

				int mul = HarmonicSynth.weights[frac];

				// Permutation entries for the two bracketing rows; bn adds the column cell index
				// to these to choose each corner's gradient.
				int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
				int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
				if (this.mirrored)
				{
					if (channels >= 0)
					{
						throw new IllegalStateException();
					}
					for (int i = 0; i < -1068605701 * Geometry.width; i++)
					{
						if (channels >= 0)
						{
							return;
						}
						// The x coordinate is column fraction times horizontal scale times
						// frequency, and scaledRateDelta is its wrap period.
						int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
								frac, linearA, linearB, mul, scaledRateDelta, -1511180316) * amp >> 12;

						// Mirrored output halves the signed value and adds 2048, so it sits around
						// 2048 instead of around zero.
						out[i] = (2048 + (output >> 1));
					}
				} else
				{
					for (int i = 0; i < Geometry.width * -1068605701; i++)
					{
						if (channels >= 0)
						{
							while (true)
							{
							}
						}
						out[i] = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
								frac, linearA, linearB, mul, scaledRateDelta, -449034509) * amp >> 12;
					}
				}
			} else
			{
				// With several partials, partial 0 overwrites out and later ones add onto it; if
				// partial 0 is silent, out keeps its previous contents as the base.
				int amp = this.amplitudes[0];
				firstPartial:
				{
					// Silent range check: an amplitude of 8 skips the partial, 9 renders it.
					if (amp <= AMPLITUDE_FLOOR)
					{
						if (channels >= 0)
						{
							return;
						}
						if (amp >= -AMPLITUDE_FLOOR)
						{
							break firstPartial;
						}
						if (channels >= 0)
						{
							return;
						}
					}
					int freq = this.frequencies[0] << 12;

					int tableMax = baseRateFixed * freq >> 12;

					int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

					int phase = scaledRate * freq >> 12;

					int index = phase >> 12;

					int nextIndex = 1 + index;
					if (nextIndex >= tableMax)
					{
						if (channels >= 0)
						{
							return;
						}
						nextIndex = 0;
					}
					int frac = phase & 0xFFF; // 4095

					int mul = HarmonicSynth.weights[frac];

					int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
					int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
					for (int i = 0; i < -1068605701 * Geometry.width; i++)
					{
						if (channels >= 0)
						{
							return;
						}
						int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
								frac, linearA, linearB, mul, scaledRateDelta, 247758343) * amp >> 12;

						out[i] = output;
					}
				}

				// Adds partials 1 onward; each repeats the lattice setup with its own frequency,
				// so row index, fraction and both wrap periods differ per partial.
				for (int j = 1; j < this.partialCount * 449752851; j++)
				{
					if (channels >= 0)
					{
						throw new IllegalStateException();
					}
					amp = this.amplitudes[j];
					if (amp <= AMPLITUDE_FLOOR)
					{
						if (amp >= -AMPLITUDE_FLOOR)
						{
							continue;
						}
						if (channels >= 0)
						{
							return;
						}
					}
					int freq = this.frequencies[j] << 12;

					int rateFixedFreq = baseRateFixed * freq >> 12;

					int rateDeltaFreq = this.rateDelta * 244418067 * freq >> 12;

					int phase = scaledRate * freq >> 12;

					int idx = phase >> 12;

					int nextIdx = 1 + idx;
					if (nextIdx >= rateFixedFreq)
					{
						if (channels >= 0)
						{
							while (true)
							{
							}
						}
						nextIdx = 0;
					}
					int fracPart = phase & 0xFFF; // 4095

					int fracFactor = HarmonicSynth.weights[fracPart];

					int linearATable = this.phaseTable[(idx & 0xFF)] & 0xFF;
					int linearBTable = this.phaseTable[(nextIdx & 0xFF)] & 0xFF;
					if (this.mirrored)
					{
						if (channels >= 0)
						{
							throw new IllegalStateException();
						}
						// Only the last partial applies the mirrored recentring, averaging it with
						// the running sum; after the prepare hooks' trimming, that last partial is
						// never a silent one that would be skipped.
						if (this.partialCount * 449752851 - 1 == j)
						{
							if (channels >= 0)
							{
								while (true)
								{
								}
							}
							for (int i = 0; i < Geometry.width * -1068605701; i++)
							{
								if (channels >= 0)
								{
									while (true)
									{
									}
								}
								int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
										fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, -1620533939) * amp >> 12;

								// The sum is averaged with the output and then shifted, for
								// example a sum of 1000 and an output of 200 give 600 + 2048 =
								// 2648.
								out[i] = (2048 + (out[i] + output >> 1));
							}
							continue;
						}
					}
					for (int i = 0; i < Geometry.width * -1068605701; i++)
					{
						if (channels >= 0)
						{
							return;
						}
						int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
								fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, -832441408) * amp >> 12;

						out[i] += output;
					}
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.bg(" + ')');
		}
	}

	/**
	 * Uses the same per-row algorithm as renderClamped, without a channels parameter or guards;
	 * the silent check is written as one test for amplitudes outside plus or minus
	 * AMPLITUDE_FLOOR.
	 */
	void renderPartials(int sampleCount, int[] out)
	{
		int baseRateFixed = this.baseRate * -496565855;
		int baseRateFixedCent = Geometry.rowFractions[sampleCount];
		int scaledRate = baseRateFixed * baseRateFixedCent;
		if (1 == 449752851 * this.partialCount)
		{
			int amp = this.amplitudes[0];
			int freq = this.frequencies[0] << 12;

			int tableMax = -496565855 * this.baseRate * freq >> 12;

			int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

			int phase = scaledRate * freq >> 12;

			int index = phase >> 12;

			int nextIndex = 1 + index;
			if (nextIndex >= tableMax)
			{
				nextIndex = 0;
			}
			int frac = phase & 0xFFF;
			int mul = HarmonicSynth.weights[frac];
			int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
			int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
			if (this.mirrored)
			{
				for (int i = 0; i < -1068605701 * Geometry.width; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, -419278692) * amp >> 12;

					out[i] = (2048 + (output >> 1));
				}
			} else
			{
				for (int i = 0; i < Geometry.width * -1068605701; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, -1449252232) * amp >> 12;

					out[i] = output;
				}
			}
		} else
		{
			int amp = this.amplitudes[0];
			if (amp > AMPLITUDE_FLOOR || amp < -AMPLITUDE_FLOOR)
			{
				int freq = this.frequencies[0] << 12;

				int tableMax = baseRateFixed * freq >> 12;

				int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

				int phase = scaledRate * freq >> 12;

				int index = phase >> 12;

				int nextIndex = 1 + index;
				if (nextIndex >= tableMax)
				{
					nextIndex = 0;
				}
				int frac = phase & 0xFFF;
				int mul = HarmonicSynth.weights[frac];
				int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
				int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
				for (int i = 0; i < -1068605701 * Geometry.width; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, -399631832) * amp >> 12;

					out[i] = output;
				}
			}

			for (int j = 1; j < this.partialCount * 449752851; j++)
			{
				amp = this.amplitudes[j];
				if (amp > AMPLITUDE_FLOOR || amp < -AMPLITUDE_FLOOR)
				{
					int freq = this.frequencies[j] << 12;

					int rateFixedFreq = baseRateFixed * freq >> 12;

					int rateDeltaFreq = this.rateDelta * 244418067 * freq >> 12;

					int phase = scaledRate * freq >> 12;

					int idx = phase >> 12;

					int nextIdx = 1 + idx;
					if (nextIdx >= rateFixedFreq)
					{
						nextIdx = 0;
					}
					int fracPart = phase & 0xFFF;
					int fracFactor = HarmonicSynth.weights[fracPart];
					int linearATable = this.phaseTable[(idx & 0xFF)] & 0xFF;
					int linearBTable = this.phaseTable[(nextIdx & 0xFF)] & 0xFF;
					if ((this.mirrored) && (this.partialCount * 449752851 - 1 == j))
					{
						for (int i = 0; i < Geometry.width * -1068605701; i++)
						{
							int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
									fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, -1597932508) * amp >> 12;

							// Averaging and recentring are split over two statements but give the
							// same result as the single expression in renderClamped.
							out[i] = (out[i] + output >> 1);
							out[i] += 2048;
						}
					} else
					{
						for (int i = 0; i < Geometry.width * -1068605701; i++)
						{
							int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
									fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, -933634162) * amp >> 12;

							out[i] += output;
						}
					}
				}
			}
		}
	}

	// Blends the gradient contributions of the four surrounding lattice corners.
	int bn(int factor, int fracBlend, int linearATable, int linearBTable, int fracFactor, int tableMax, int prevBlend)
	{
		// factor is the x coordinate (cell above 12 bits, fraction below) and tableMax its wrap
		// period; fracBlend is the y fraction, linearATable and linearBTable the two rows'
		// permutation entries, and fracFactor the eased y weight. The result blends across x with
		// weights[fraction], then across y with fracFactor. prevBlend must stay below 364513525,
		// or the guards throw or loop forever.
		try
		{
			int index = factor >> 12;
			int nextIndex = 1 + index;
			if (nextIndex >= tableMax)
			{
				if (prevBlend >= 364513525)
				{
					throw new IllegalStateException();
				}
				nextIndex = 0;
			}
			int fraction = factor & 0xFFF; // 4095

			int idxA = index & 0xFF;
			int idxB = nextIndex & 0xFF;
			// Offset from the right-hand corners, one cell less than the fraction; a fraction of
			// 1024 gives -3072.
			int fractionMix = fraction - 4096;

			int blendedFrac = fracBlend - 4096;

			int fBlend = HarmonicSynth.weights[fraction];

			// The low two bits of the permuted entry pick one of four diagonal gradients against
			// this corner's offsets: 0 gives x+y, 1 gives y-x, 2 gives x-y, 3 gives -x-y.
			int valATable = this.phaseTable[idxA + linearATable] & 3;
			int valA;
			if (valATable <= 1)
			{
				if (prevBlend >= 364513525)
				{
					while (true)
					{
					}
				}
				if (0 == valATable)
				{
					valA = fraction + fracBlend;
				} else
				{
					valA = fracBlend - fraction;
				}
			} else
			{
				if (2 == valATable)
				{
					valA = fraction - fracBlend;
				} else
				{
					valA = -fraction - fracBlend;
				}
			}
			int valBTable = this.phaseTable[idxB + linearATable] & 3;
			int valB;
			if (valBTable <= 1)
			{
				if (prevBlend >= 364513525)
				{
					while (true)
					{
					}
				}
				if (0 == valBTable)
				{
					valB = fractionMix + fracBlend;
				} else
				{
					valB = fracBlend - fractionMix;
				}
			} else
			{
				if (2 == valBTable)
				{
					if (prevBlend >= 364513525)
					{
						throw new IllegalStateException();
					}
					valB = fractionMix - fracBlend;
				} else
				{
					valB = -fractionMix - fracBlend;
				}
			}
			// Blends the first row's two corners across x; valA 1000, valB 3000 and fBlend 2048
			// give 1000 + (2048 * 2000 >> 12) = 2000.
			int lerpA = valA + (fBlend * (valB - valA) >> 12);

			// Corners on the second row use blendedFrac, the y offset measured from that row.
			int tmpA = this.phaseTable[idxA + linearBTable] & 3;
			int tmp2A;
			if (tmpA <= 1)
			{
				if (prevBlend >= 364513525)
				{
					throw new IllegalStateException();
				}
				if (tmpA == 0)
				{
					if (prevBlend >= 364513525)
					{
						throw new IllegalStateException();
					}
					tmp2A = blendedFrac + fraction;
				} else
				{
					tmp2A = blendedFrac - fraction;
				}
			} else
			{
				if (2 == tmpA)
				{
					if (prevBlend >= 364513525)
					{
						while (true)
						{
						}
					}
					tmp2A = fraction - blendedFrac;
				} else
				{
					tmp2A = -fraction - blendedFrac;
				}
			}
			int tmpB = this.phaseTable[idxB + linearBTable] & 3;
			int tmp2B;
			if (tmpB <= 1)
			{
				if (prevBlend >= 364513525)
				{
					throw new IllegalStateException();
				}
				if (tmpB == 0)
				{
					tmp2B = blendedFrac + fractionMix;
				} else
				{
					tmp2B = blendedFrac - fractionMix;
				}
			} else
			{
				if (2 == tmpB)
				{
					tmp2B = fractionMix - blendedFrac;
				} else
				{
					tmp2B = -fractionMix - blendedFrac;
				}
			}
			int lerpB = tmp2A + ((tmp2B - tmp2A) * fBlend >> 12);

			// The final blend runs across y, using the eased row weight fracFactor.
			int finalVal = lerpA + (fracFactor * (lerpB - lerpA) >> 12);
			return finalVal;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.bn(" + ')');
		}
	}

	/**
	 * Refreshes phaseTable for tableOffset, rebuilds the curves and then trims trailing partials
	 * whose amplitude is within plus or minus AMPLITUDE_FLOOR, stopping at the first louder one.
	 * Trimming needs the amplitudes, so buildCurves has to run first. Index 0 is never examined,
	 * so at least one partial stays. prevBlend must stay above -635429803, or the loop returns or
	 * throws partway.
	 */
	@Override
	void onPrepare(int prevBlend)
	{
		try
		{
			this.phaseTable = Geometry.getPermutation(841217925 * this.tableOffset, -136150363);
			// The positive byte meets buildCurves' requirement that channels be positive.
			buildCurves((byte) 97);

			for (int i = 449752851 * this.partialCount - 1; i >= 1; i--)
			{
				if (prevBlend <= -635429803)
				{
					return;
				}
				int amp = this.amplitudes[i];
				if (amp > AMPLITUDE_FLOOR)
				{
					break;
				}
				if (prevBlend <= -635429803)
				{
					return;
				}
				if (amp < -AMPLITUDE_FLOOR)
				{
					break;
				}
				if (prevBlend <= -635429803)
				{
					throw new IllegalStateException();
				}
				// Shrinks the stored count by one partial, so the render loops stop before this
				// index.
				this.partialCount -= -1711639781;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.w(" + ')');
		}
	}

	/**
	 * A positive ratio product replaces both arrays with a geometric series; a product of 2048
	 * gives amplitudes 4096, 2048, 1024 and frequencies 1, 2, 4. Otherwise, amplitudes read from
	 * the stream are kept when their length matches the count, and only frequencies are built. If
	 * neither holds, both arrays stay as they were. channels must be positive, or the method
	 * returns or loops early.
	 */
	void buildCurves(byte channels)
	{
		try
		{
			if (-532671451 * this.ratio > 0)
			{
				this.amplitudes = new short[449752851 * this.partialCount];
				this.frequencies = new short[449752851 * this.partialCount];
				int i = 0;
				while (i < this.partialCount * 449752851)
				{
					if (channels <= 0)
					{
						return;
					}
					// Amplitude i is 4096 times (product / 4096) raised to the i-th power,
					// truncated toward zero.
					this.amplitudes[i] = ((short) (int) (Math.pow(-532671451 * this.ratio / 4096.0F, i) * 4096.0));
					this.frequencies[i] = ((short) (int) Math.pow(2.0D, i));
					i++;
				}
			} else if ((null != this.amplitudes) &&
					(this.amplitudes.length == 449752851 * this.partialCount))
			{
				if (channels <= 0)
				{
					return;
				}
				this.frequencies = new short[449752851 * this.partialCount];
				for (int i = 0; i < 449752851 * this.partialCount; i++)
				{
					if (channels <= 0)
					{
						while (true)
						{
						}
					}
					this.frequencies[i] = ((short) (int) Math.pow(2.0D, i));
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.bd(" + ')');
		}
	}

	/**
	 * Builds the curves the same way as buildCurves, without the channels guard.
	 */
	void rebuildCurves()
	{
		if (-532671451 * this.ratio > 0)
		{
			this.amplitudes = new short[449752851 * this.partialCount];
			this.frequencies = new short[449752851 * this.partialCount];
			for (int i = 0; i < this.partialCount * 449752851; i++)
			{
				this.amplitudes[i] = ((short) (int) (Math.pow(-532671451 * this.ratio / 4096.0F, i) * 4096.0));
				this.frequencies[i] = ((short) (int) Math.pow(2.0D, i));
			}
		} else if ((null != this.amplitudes) &&
				(this.amplitudes.length == 449752851 * this.partialCount))
		{
			this.frequencies = new short[449752851 * this.partialCount];
			for (int i = 0; i < 449752851 * this.partialCount; i++)
			{
				this.frequencies[i] = ((short) (int) Math.pow(2.0D, i));
			}
		}
	}

	/**
	 * Runs the same table refresh, curve build and trailing-partial trim as onPrepare, without the
	 * guard parameter.
	 */
	@Override
	void onStart()
	{
		this.phaseTable = Geometry.getPermutation(841217925 * this.tableOffset, 1614448795);
		buildCurves((byte) 26);

		for (int i = 449752851 * this.partialCount - 1; i >= 1; i--)
		{
			int amp = this.amplitudes[i];
			if (amp > AMPLITUDE_FLOOR)
			{
				break;
			}
			if (amp < -AMPLITUDE_FLOOR)
			{
				break;
			}
			this.partialCount -= -1711639781;
		}
	}

	/**
	 * Runs the same sequence as onStart.
	 */
	@Override
	void onStop()
	{
		this.phaseTable = Geometry.getPermutation(841217925 * this.tableOffset, 1776467258);
		buildCurves((byte) 62);

		for (int i = 449752851 * this.partialCount - 1; i >= 1; i--)
		{
			int amp = this.amplitudes[i];
			if (amp > AMPLITUDE_FLOOR)
			{
				break;
			}
			if (amp < -AMPLITUDE_FLOOR)
			{
				break;
			}
			this.partialCount -= -1711639781;
		}
	}

	/**
	 * Runs the same sequence as onStart.
	 */
	@Override
	void onReset()
	{
		this.phaseTable = Geometry.getPermutation(841217925 * this.tableOffset, 1145802994);
		buildCurves((byte) 48);

		for (int i = 449752851 * this.partialCount - 1; i >= 1; i--)
		{
			int amp = this.amplitudes[i];
			if (amp > AMPLITUDE_FLOOR)
			{
				break;
			}
			if (amp < -AMPLITUDE_FLOOR)
			{
				break;
			}
			this.partialCount -= -1711639781;
		}
	}

	/**
	 * Starts with a blank 512-byte permutation table and default scaled field values; amplitudes
	 * and frequencies stay null until a prepare hook builds them, so rendering has to come after
	 * one.
	 */
	public HarmonicSynth()
	{
		super(0, true);
		try
		{
			this.phaseTable = new byte[512];
			this.tableOffset = 0;
			this.rateDelta = -1859858324;
			this.baseRate = -863729276;
			this.partialCount = 1743375468;
			this.ratio = -378512146;
			this.mirrored = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "aiy.<init>(" + ')');
		}
	}

	/**
	 * Performs exactly the same computation as renderPartials.
	 */
	void renderPartialsAlt(int sampleCount, int[] out)
	{
		int baseRateFixed = this.baseRate * -496565855;
		int baseRateFixedCent = Geometry.rowFractions[sampleCount];
		int scaledRate = baseRateFixed * baseRateFixedCent;
		if (1 == 449752851 * this.partialCount)
		{
			int amp = this.amplitudes[0];
			int freq = this.frequencies[0] << 12;

			int tableMax = -496565855 * this.baseRate * freq >> 12;

			int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

			int phase = scaledRate * freq >> 12;

			int index = phase >> 12;

			int nextIndex = 1 + index;
			if (nextIndex >= tableMax)
			{
				nextIndex = 0;
			}
			int frac = phase & 0xFFF;
			int mul = HarmonicSynth.weights[frac];
			int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
			int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
			if (this.mirrored)
			{
				for (int i = 0; i < -1068605701 * Geometry.width; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, -1468492994) * amp >> 12;

					out[i] = (2048 + (output >> 1));
				}
			} else
			{
				for (int i = 0; i < Geometry.width * -1068605701; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, 232652300) * amp >> 12;

					out[i] = output;
				}
			}
		} else
		{
			int amp = this.amplitudes[0];
			if (amp > AMPLITUDE_FLOOR || amp < -AMPLITUDE_FLOOR)
			{
				int freq = this.frequencies[0] << 12;

				int tableMax = baseRateFixed * freq >> 12;

				int scaledRateDelta = this.rateDelta * 244418067 * freq >> 12;

				int phase = scaledRate * freq >> 12;

				int index = phase >> 12;

				int nextIndex = 1 + index;
				if (nextIndex >= tableMax)
				{
					nextIndex = 0;
				}
				int frac = phase & 0xFFF;
				int mul = HarmonicSynth.weights[frac];
				int linearA = this.phaseTable[(index & 0xFF)] & 0xFF;
				int linearB = this.phaseTable[(nextIndex & 0xFF)] & 0xFF;
				for (int i = 0; i < -1068605701 * Geometry.width; i++)
				{
					int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
							frac, linearA, linearB, mul, scaledRateDelta, -1524335450) * amp >> 12;

					out[i] = output;
				}
			}

			for (int j = 1; j < this.partialCount * 449752851; j++)
			{
				amp = this.amplitudes[j];
				if (amp > AMPLITUDE_FLOOR || amp < -AMPLITUDE_FLOOR)
				{
					int freq = this.frequencies[j] << 12;

					int rateFixedFreq = baseRateFixed * freq >> 12;

					int rateDeltaFreq = this.rateDelta * 244418067 * freq >> 12;

					int phase = scaledRate * freq >> 12;

					int idx = phase >> 12;

					int nextIdx = 1 + idx;
					if (nextIdx >= rateFixedFreq)
					{
						nextIdx = 0;
					}
					int fracPart = phase & 0xFFF;
					int fracFactor = HarmonicSynth.weights[fracPart];
					int linearATable = this.phaseTable[(idx & 0xFF)] & 0xFF;
					int linearBTable = this.phaseTable[(nextIdx & 0xFF)] & 0xFF;
					if ((this.mirrored) && (this.partialCount * 449752851 - 1 == j))
					{
						for (int i = 0; i < Geometry.width * -1068605701; i++)
						{
							int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
									fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, 11361008) * amp >> 12;

							out[i] = (out[i] + output >> 1);
							out[i] += 2048;
						}
					} else
					{
						for (int i = 0; i < Geometry.width * -1068605701; i++)
						{
							int output = bn(Geometry.columnFractions[i] * (this.rateDelta * 244418067) * freq >> 12,
									fracPart, linearATable, linearBTable, fracFactor, rateDeltaFreq, -1907138374) * amp >> 12;

							out[i] += output;
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same four-corner blend as bn without the guard parameter; both masked cell indices
	 * lie in 0..255, and the gradients use the same two-bit choice.
	 */
	int interpolateTable(int factor, int fracBlend, int linearATable, int linearBTable, int fracFactor, int tableMax)
	{
		int index = factor >> 12;
		int nextIndex = 1 + index;
		if (nextIndex >= tableMax)
		{
			nextIndex = 0;
		}
		int frac = factor & 0xFFF;
		int fourBitIndex = index & 0xFF;
		int fourBitNextIndex = nextIndex & 0xFF;
		int fractionMix = frac - 4096;

		int blendedFrac = fracBlend - 4096;

		int fBlend = HarmonicSynth.weights[frac];

		int valATable = this.phaseTable[fourBitIndex + linearATable] & 3;
		int valA;
		if (valATable <= 1)
		{
			if (0 == valATable)
			{
				valA = frac + fracBlend;
			} else
			{
				valA = fracBlend - frac;
			}
		} else
		{
			if (2 == valATable)
			{
				valA = frac - fracBlend;
			} else
			{
				valA = -frac - fracBlend;
			}
		}
		int valBTable = this.phaseTable[fourBitNextIndex + linearATable] & 3;
		int valB;
		if (valBTable <= 1)
		{
			if (0 == valBTable)
			{
				valB = fractionMix + fracBlend;
			} else
			{
				valB = fracBlend - fractionMix;
			}
		} else
		{
			if (2 == valBTable)
			{
				valB = fractionMix - fracBlend;
			} else
			{
				valB = -fractionMix - fracBlend;
			}
		}
		int lerpA = valA + (fBlend * (valB - valA) >> 12);

		int tmpA = this.phaseTable[fourBitIndex + linearBTable] & 3;
		int tmp2A;
		if (tmpA <= 1)
		{
			if (tmpA == 0)
			{
				tmp2A = blendedFrac + frac;
			} else
			{
				tmp2A = blendedFrac - frac;
			}
		} else
		{
			if (2 == tmpA)
			{
				tmp2A = frac - blendedFrac;
			} else
			{
				tmp2A = -frac - blendedFrac;
			}
		}
		int tmpB = this.phaseTable[fourBitNextIndex + linearBTable] & 3;
		int tmp2B;
		if (tmpB <= 1)
		{
			if (tmpB == 0)
			{
				tmp2B = blendedFrac + fractionMix;
			} else
			{
				tmp2B = blendedFrac - fractionMix;
			}
		} else
		{
			if (2 == tmpB)
			{
				tmp2B = fractionMix - blendedFrac;
			} else
			{
				tmp2B = -fractionMix - blendedFrac;
			}
		}
		int lerpB = tmp2A + ((tmp2B - tmp2A) * fBlend >> 12);

		int finalVal = lerpA + (fracFactor * (lerpB - lerpA) >> 12);
		return finalVal;
	}

	/**
	 * Computes exactly the same value as interpolateTable.
	 */
	int interpolateTableAlt(int factor, int fracBlend, int linearATable, int linearBTable, int fracFactor, int tableMax)
	{
		int index = factor >> 12;
		int nextIndex = 1 + index;
		if (nextIndex >= tableMax)
		{
			nextIndex = 0;
		}
		int frac = factor & 0xFFF;
		int fourBitIndex = index & 0xFF;
		int fourBitNextIndex = nextIndex & 0xFF;
		int fractionMix = frac - 4096;

		int blendedFrac = fracBlend - 4096;

		int fBlend = HarmonicSynth.weights[frac];

		int valATable = this.phaseTable[fourBitIndex + linearATable] & 3;
		int valA;
		if (valATable <= 1)
		{
			if (0 == valATable)
			{
				valA = frac + fracBlend;
			} else
			{
				valA = fracBlend - frac;
			}
		} else
		{
			if (2 == valATable)
			{
				valA = frac - fracBlend;
			} else
			{
				valA = -frac - fracBlend;
			}
		}
		int valBTable = this.phaseTable[fourBitNextIndex + linearATable] & 3;
		int valB;
		if (valBTable <= 1)
		{
			if (0 == valBTable)
			{
				valB = fractionMix + fracBlend;
			} else
			{
				valB = fracBlend - fractionMix;
			}
		} else
		{
			if (2 == valBTable)
			{
				valB = fractionMix - fracBlend;
			} else
			{
				valB = -fractionMix - fracBlend;
			}
		}
		int lerpA = valA + (fBlend * (valB - valA) >> 12);

		int tmpA = this.phaseTable[fourBitIndex + linearBTable] & 3;
		int tmp2A;
		if (tmpA <= 1)
		{
			if (tmpA == 0)
			{
				tmp2A = blendedFrac + frac;
			} else
			{
				tmp2A = blendedFrac - frac;
			}
		} else
		{
			if (2 == tmpA)
			{
				tmp2A = frac - blendedFrac;
			} else
			{
				tmp2A = -frac - blendedFrac;
			}
		}
		int tmpB = this.phaseTable[fourBitNextIndex + linearBTable] & 3;
		int tmp2B;
		if (tmpB <= 1)
		{
			if (tmpB == 0)
			{
				tmp2B = blendedFrac + fractionMix;
			} else
			{
				tmp2B = blendedFrac - fractionMix;
			}
		} else
		{
			if (2 == tmpB)
			{
				tmp2B = fractionMix - blendedFrac;
			} else
			{
				tmp2B = -fractionMix - blendedFrac;
			}
		}
		int lerpB = tmp2A + ((tmp2B - tmp2A) * fBlend >> 12);

		int finalVal = lerpA + (fracFactor * (lerpB - lerpA) >> 12);
		return finalVal;
	}

	/**
	 * Configures a synth for one row: each argument is multiplied by the same constant the opcode
	 * readers use, and ratio is first converted to 12-bit fixed point, so 0.5 becomes 2048 before
	 * scaling. onPrepare builds the tables, Geometry.initRatios sets up a sampleCount by 1 grid,
	 * and row 0 is rendered into a new array.
	 */
	public static int[] renderSingle(int sampleCount, int tableOffset, int rateDelta, int baseRate, int partialCount, float ratio, boolean mirrored)
	{
		int[] out = new int[sampleCount];
		HarmonicSynth synth = new HarmonicSynth();
		synth.tableOffset = (tableOffset * 634743117);
		synth.mirrored = mirrored;
		synth.rateDelta = (rateDelta * 608777243);
		synth.baseRate = (baseRate * 1931551329);
		synth.partialCount = (partialCount * -1711639781);
		synth.ratio = ((int) (ratio * 4096.0F) * -689838163);
		synth.onPrepare(327680834);
		Geometry.initRatios(sampleCount, 1, 1537478069);
		// The negative byte meets renderClamped's requirement that channels be negative.
		synth.renderClamped(0, out, (byte) -63);
		return out;
	}

	// tableOffset is not applied here; the default offset from the constructor is used.
	public static int[][] renderBlock(int blockSize, int blockCount, int tableOffset, int rateDelta, int baseRate, int partialCount, float ratio, boolean mirrored)
	{
		// Renders blockCount rows of blockSize values each; it prepares once, sets up Geometry
		// with the block dimensions, then renders row i into out[i] reusing the same tables.
		int[][] out = new int[blockCount][blockSize];
		HarmonicSynth synth = new HarmonicSynth();
		synth.mirrored = mirrored;
		synth.rateDelta = (rateDelta * 608777243);
		synth.baseRate = (baseRate * 1931551329);
		synth.partialCount = (partialCount * -1711639781);
		synth.ratio = (-689838163 * (int) (4096.0F * ratio));
		synth.onPrepare(484043245);
		Geometry.initRatios(blockSize, blockCount, 1537478069);
		for (int sampleIndex = 0; sampleIndex < blockCount; sampleIndex++)
		{
			synth.renderClamped(sampleIndex, out[sampleIndex], (byte) -109);
		}
		return out;
	}

	// tableOffset is not applied here; the default offset from the constructor is used.
	public static int[][] renderBlockB(int blockSize, int blockCount, int tableOffset, int rateDelta, int baseRate, int partialCount, float ratio, boolean mirrored)
	{
		// Works like renderBlock; only the constants passed to onPrepare and renderClamped differ.
		int[][] out = new int[blockCount][blockSize];
		HarmonicSynth synth = new HarmonicSynth();
		synth.mirrored = mirrored;
		synth.rateDelta = (rateDelta * 608777243);
		synth.baseRate = (baseRate * 1931551329);
		synth.partialCount = (partialCount * -1711639781);
		synth.ratio = (-689838163 * (int) (4096.0F * ratio));
		synth.onPrepare(1642486826);
		Geometry.initRatios(blockSize, blockCount, 1537478069);
		for (int sampleIndex = 0; sampleIndex < blockCount; sampleIndex++)
		{
			synth.renderClamped(sampleIndex, out[sampleIndex], (byte) -3);
		}
		return out;
	}

	// tableOffset is not applied here; the default offset from the constructor is used.
	public static int[][] renderBlockC(int blockSize, int blockCount, int tableOffset, int rateDelta, int baseRate, int partialCount, float ratio, boolean mirrored)
	{
		// Works like renderBlock; only the constants passed to onPrepare and renderClamped differ.
		int[][] out = new int[blockCount][blockSize];
		HarmonicSynth synth = new HarmonicSynth();
		synth.mirrored = mirrored;
		synth.rateDelta = (rateDelta * 608777243);
		synth.baseRate = (baseRate * 1931551329);
		synth.partialCount = (partialCount * -1711639781);
		synth.ratio = (-689838163 * (int) (4096.0F * ratio));
		synth.onPrepare(1309640089);
		Geometry.initRatios(blockSize, blockCount, 1537478069);
		for (int sampleIndex = 0; sampleIndex < blockCount; sampleIndex++)
		{
			synth.renderClamped(sampleIndex, out[sampleIndex], (byte) -94);
		}
		return out;
	}
}
