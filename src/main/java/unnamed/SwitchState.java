/*
 * Keeps a two-state slot value, 0 or 1, in the same scrambled form as the other slot stores;
 * clampState, resetState and setStateLimited send any other value back to computeIndex's STATE_ON,
 * and count, lookup and getState all return 1. Two static helpers share the class:
 * sendStringRequest builds, encrypts and queues a packet carrying two strings, a byte and a flag,
 * and findByCode scans the default ScreenMode2 kinds for a matching code.
 */
package unnamed;

public class SwitchState extends AbstractSlotStore
{

	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	public static ConfigLoader activeModel = null;

	// value is stored scrambled: multiplying by 2085114539 reads it, by -231401469 stores it
	public void clampState()
	{
		// Values 1 and 0 are kept; a value such as 7 is replaced by 1.
		if( ModeState.STATE_ON == this.value * 2085114539 || this.value * 2085114539 == STATE_OFF)
		{
			return;
		}

		this.value = this.computeIndex(729256465) * -231401469;
	}

	@Override
	int computeIndex(final int n)
	{
		try
		{
			return ModeState.STATE_ON;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.h()");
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
			throw ExceptionWrapper.wrap(e, "ael.o()");
		}
	}

	@Override
	int lookup(final int n)
	{
		return ModeState.STATE_ON;
	}

	@Override
	int getState(final int n, final int n2)
	{
		try
		{
			return ModeState.STATE_ON;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.e()");
		}
	}

	public SwitchState(final int n, final WorldState2 manager)
	{
		super(n, manager);
	}

	public SwitchState(final WorldState2 manager)
	{
		super(manager);
	}

	@Override
	void updateSlot(final int n)
	{
		this.value = n * -231401469;
	}

	@Override
	void applySlot(final int n)
	{
		this.value = n * -231401469;
	}

	public int getValue(final int n)
	{
		try
		{
			return 2085114539 * this.value;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.k()");
		}
	}

	@Override
	int count()
	{
		return ModeState.STATE_ON;
	}

	@Override
	void setupSlot(final int n)
	{
		this.value = n * -231401469;
	}

	public void setStateLimited(final int n)
	{
		try
		{
			// Only a plain value other than 0 and 1 reaches the reset below; 1 returns here and 0
			// fails the next test.
			if ((ModeState.STATE_ON == this.value * 2085114539) || (n >= 1552326481))
			{
				return;
			}

			if (this.value * 2085114539 != STATE_OFF)
			{

				if (n >= 1552326481)
				{
					throw new IllegalStateException();
				}

				this.value = this.computeIndex(729256465) * -231401469;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.t()");
		}
	}

	public void resetState()
	{
		if ((ModeState.STATE_ON != this.value * 2085114539) && (this.value * 2085114539 != STATE_OFF))
		{
			this.value = this.computeIndex(729256465) * -231401469;
		}
	}

	public int getState()
	{
		return 2085114539 * this.value;
	}

	public static void sendStringRequest(final String s, final String s2, final int i, final boolean b, final int n)
	{
		try
		{
			// The request is built only when the game state equals 6; any other state returns
			// without sending anything.
			if (6 != -922924271 * client.gameState)
			{
				if (n == 1010999438)
				{
					throw new IllegalStateException();
				}
				return;
			}
			else
			{
				final Packet packet = PacketFactory.create(ObjectTypeTable.stringRequest, client.gameConnection.cipher, -1291484595);
				packet.buffer.writeByte(0, (byte) 19);
				// payloadStart marks where the payload begins, after the byte just written; the
				// encrypted range and the length written afterwards both start here.
				final int payloadStart = packet.buffer.position * 1993162403;
				packet.buffer.writeString(s, (byte) 52);
				packet.buffer.writeString(s2, (byte) 88);
				packet.buffer.putByte(i, (byte) -82);
				if (b && n == 1010999438)
				{
					throw new IllegalStateException();
				}
				// The boolean is sent as one byte, 1 for true and 0 for false.
				packet.buffer.putByte(b ? 1 : 0, (byte) -90);
				final BitReader bitReader = packet.buffer;
				bitReader.position += 991609677;
				// encrypt the payload, then write its length
				packet.buffer.encryptRange(ClientUtils3.flagCodes, payloadStart, 1993162403 * packet.buffer.position, -1705431604);
				packet.buffer.writeLengthByte(packet.buffer.position * 1993162403 - payloadStart, (byte) -43);
				client.gameConnection.queuePacket(packet, 2042492431);
				// A byte value below 13 also sets client.flagDb and calls ClientUpdater.resetAll
				// after the packet is queued.
				if (i < 13)
				{
					if (n == 1010999438)
					{
						while (true)
						{
						}
					}

					client.flagDb = true;
					ClientUpdater.resetAll(2085114539);
				}
				// Set once the packet is queued, whatever the byte value was.
				Rasteriser.loginPhase = PanelType.INVISIBLE;
				return;
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.v()");
		}
	}

	public static ScreenMode2 findByCode(final int n, byte b)
	{
		try
		{
			final ScreenMode2[] defaultKinds = RecordDef.getDefaultKinds((byte) -93);
			// Returns the first kind whose decoded code equals n, so with codes 1, 2 and 3, n = 2
			// returns the second kind and n = 9 returns null.
			for (int i = 0; i < defaultKinds.length; ++i)
			{
				if (b != 0)
				{
					throw new IllegalStateException();
				}

				ScreenMode2 screenMode2 = defaultKinds[i];
				if (n == screenMode2.code * -139232345)
				{

					if ((b == 0))
					{

						return screenMode2;
					}
					else
					{
						throw new IllegalStateException();
					}
				}
			}
			return null;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ael.e()");
		}
	}
}
