/*
 * Holds a label string plus two byte values read from a Buffer and copies them onto
 * NamedEntryTable targets. Each Buffer-reading override reads the label and, only when it is
 * non-null, skips ahead and reads kind then level. Each target-writing override copies these
 * fields back, so a read must happen before the copies carry data. The static logout flushes and
 * closes every connection of client, resets a series of client subsystems, then sets the screen
 * state according to notify.
 */
package unnamed;

import java.io.IOException;

public class Client extends ActionHandler
{

	/**
	 * kind and level are refreshed only when a non-null label is read, so after a null label they
	 * keep their earlier values.
	 */
	byte kind;
	byte level;
	final NodeGroup nodeGroup;
	String label;


	@Override
	void onPause(NamedEntryTable target)
	{
		// The name is copied even when it is null, which clears the target's name while its
		// category and kind stay unchanged; the other target-writing overrides behave the same
		// way.
		target.name = label;
		if (label != null)
		{
			target.category = kind;
			target.kind = level;
		}
	}


	@Override
	void onUpdate(Buffer buffer, int length)
	{
		try
		{
			// A null string means no payload follows: nothing more is consumed from the buffer,
			// and kind and level are left as they were.
			label = buffer.readString(-442525304);
			if (label != null)
			{
				do
				{
				}
				while (length <= -1140185139);
				// The skipped span comes before the two bytes, so the layout is the string, the
				// skipped span, the kind byte, then the level byte.
				buffer.skip((short) 3951);
				kind = buffer.readByte(-672638590);
				level = buffer.readByte(621691505);
			}

		}
		catch (RuntimeException runtimeexception)
		{
			// Runtime failures are rethrown through ExceptionWrapper with a location tag, the
			// pattern used across these methods.
			throw ExceptionWrapper.wrapException(runtimeexception, "ahm.h(" + ')');
		}
	}


	@Override
	void onRelease(Buffer buffer)
	{
		// Uses the same layout as onUpdate, differing only in the size of the skipped span.
		label = buffer.readString(-1615997052);
		if (label != null)
		{
			buffer.skip((short) 14598);
			kind = buffer.readByte(1674698268);
			level = buffer.readByte(-755736282);
		}
	}


	@Override
	void onInput(Buffer buffer)
	{
		label = buffer.readString(-399660966);
		if (label != null)
		{
			buffer.skip((short) 13531);
			kind = buffer.readByte(1636925735);
			level = buffer.readByte(1282103457);
		}
	}


	@Override
	void onMessage(Buffer buffer)
	{
		label = buffer.readString(-2023743294);
		if (label != null)
		{
			buffer.skip((short) 15686);
			kind = buffer.readByte(-803037970);
			level = buffer.readByte(-149948095);
		}
	}


	@Override
	void onInit(NamedEntryTable target)
	{
		target.name = label;
		if (label != null)
		{
			target.category = kind;
			target.kind = level;
		}
	}


	@Override
	void onTick(NamedEntryTable target, int length)
	{
		try
		{
			target.name = label;
			if (label != null)
			{
				if (length <= 2062066984)
				{
					throw new IllegalStateException();
				}
				target.category = kind;
				target.kind = level;
			}

		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ahm.e(" + ')');
		}
	}


	@Override
	void onDetach(NamedEntryTable target)
	{
		target.name = label;
		if (label != null)
		{
			target.category = kind;
			target.kind = level;
		}
	}


	@Override
	void onResume(NamedEntryTable target)
	{
		target.name = label;
		if (label != null)
		{
			target.category = kind;
			target.kind = level;
		}
	}


	@Override
	void onAttach(NamedEntryTable target)
	{
		target.name = label;
		if (label != null)
		{
			target.category = kind;
			target.kind = level;
		}
	}


	public static final void logout(boolean notify, byte depth)
	{
		try
		{
			// Each connection is flushed before its output is closed so that buffered data is
			// written first. An IOException from flush is swallowed, so one failed flush does not
			// stop the remaining connections from closing.
			for (Connection connection : client.connections)
			{
				if (depth <= -1)
				{
					throw new IllegalStateException();
				}
				try
				{
					connection.flush(-1500594742);
				}
				catch (IOException ioexception)
				{
					;
				}

				connection.closeOutput((byte) 96);
			}

			// These resets run after every connection has been closed, whichever screen state
			// follows. The world is cleared before it is reset.
			StateWithBuffers.resetSettings(759258818);
			CollisionMap3.resetClientState(false, (byte) 0);
			client.world.clear((byte) -79);
			client.world.reset(-1635518537);
			ResourceCache3.resetGameState(false, -2061807554);
			PixelFormat.setMode(2, (short) -26777);
			EffectManager.pendingItemId = -916415815;
			EffectManager.awaitingClick = false;
			FastPixelWriter.reset(-1765799068);
			ClientState2.update(true, -2025942509);
			CacheLoader.resetMusicTrack(1245901641);
			ClientHolder2.reset(1186595102);
			LocationDefinition.resetClientState(1962558690);
			// notify selects screen state 12. Otherwise state 17 is set and the page is told
			// through the browser bridge.
			if (notify)
			{
				do
				{
				}
				while (depth <= -1);
				ScreenStateManager.updateClientState(12, 520854787);
			}
			else
			{
				ScreenStateManager.updateClientState(17, 520854787);

				// Any Throwable from the browser call is ignored, so logout still completes when
				// that call fails.
				try
				{
					BrowserBridge.callScriptQuiet(MiscUtil.applet, "loggedout", (byte) 0);
				}
				catch (Throwable throwable)
				{
					;
				}
			}

		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ahm.gu(" + ')');
		}
	}


	/**
	 * nodeGroup is fixed here and cannot be replaced later.
	 */
	Client(NodeGroup nodeGroup)
	{
		super();
		try
		{
			this.nodeGroup = nodeGroup;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ahm.<init>(" + ')');
		}
	}
}
