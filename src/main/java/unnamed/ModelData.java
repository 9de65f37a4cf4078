/*
 * Holds a list of model indices with optional recolor and retexture arrays, built either by
 * copying arrays out of a Definition2 or by taking caller arrays and a key as given. The two
 * static helpers stand apart: one writes zero into a script stack, the other checksums a byte
 * range.
 */
package unnamed;

public class ModelData
{
	public ModelData(Definition2 arg0, boolean arg1)
	{
		try
		{
			if (arg1)
			{
				// arg1 picks modelIds and false picks altModelIds. Either way the indices go into
				// a fresh array, so later writes to the definition do not reach this object.
				this.indices = new int[arg0.modelIds.length];
				System.arraycopy(arg0.modelIds, 0, this.indices, 0, this.indices.length);
			}
			else
			{
				this.indices = new int[arg0.altModelIds.length];
				System.arraycopy(arg0.altModelIds, 0, this.indices, 0, this.indices.length);
			}

			// A null recolorTo or retextureTo on the definition leaves the matching field null.
			// Readers must check for null before use.
			if (arg0.recolorTo != null)
			{
				this.recolorTo = new short[arg0.recolorTo.length];
				System.arraycopy(arg0.recolorTo, 0, this.recolorTo, 0,
					this.recolorTo.length);
			}

			if (null != arg0.retextureTo)
			{
				this.retextureTo = new short[arg0.retextureTo.length];
				System.arraycopy(arg0.retextureTo, 0, this.retextureTo, 0, this.retextureTo.length);
			}

		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("un.<init>(")
				.append(')')
				.toString());
		}
	}

	static final void pushZero(ScriptState arg0, int arg1)
	{
		try
		{
			// The stored pointer is adjusted in its scaled form first. The decoded value minus one
			// then gives the slot that receives 0.
			arg0.intStack[(arg0.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("un.vz(")
				.append(')')
				.toString());
		}
	}

	public ModelData(long arg0, int[] arg1, short[] arg2, short[] arg3)
	{
		try
		{
			// The key is kept in scaled form, like the other scaled fields of this codebase. Read
			// it back only through the matching decode.
			this.hashKey = arg0 * 5852708382959314007L;
			// These arrays are stored as passed, not copied, so the caller and this object share
			// them.
			this.indices = arg1;
			this.recolorTo = arg2;
			this.retextureTo = arg3;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("un.<init>(")
				.append(')')
				.toString());
		}
	}

	public static int hashBytes(byte[] data, int length, int base)
	{
		try
		{
			// The checksum always covers data[0] up to data[length - 1].
			return ScriptOpcode.computeCrc(data, 0, length, 800275931);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, new StringBuilder()
				.append("un.e(")
				.append(')')
				.toString());
		}
	}

	public int[] indices;

	public long hashKey;

	public short[] recolorTo;

	public short[] retextureTo;

	static int counter;
}
