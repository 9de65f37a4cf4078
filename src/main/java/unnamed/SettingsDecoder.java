/*
 * Decodes opcode-tagged records from a Buffer into a symbol and three sizes, and holds a few
 * static helpers for script operations and clip setup. The readFields loops read two-byte opcodes
 * until they reach 0 and pass each one to readField. Opcode 1 fills symbol, and opcode 2 fills
 * width, height and depth. The static methods pop their arguments from a ScriptState and pass them
 * on to shared client state or to other subsystems.
 */
package unnamed;

public class SettingsDecoder {

	public int depth;
	public int width;
	public int height;
	public char symbol;
	public static int instanceCount;

	/**
	 * Opcode 1 reads one signed byte through RegionEncoder.decodeChar; opcode 2 reads an unsigned
	 * byte and then two unsigned shorts. Any other opcode reads nothing, so the bytes after it are
	 * taken as the next opcode.
	 */
	void readField(final Buffer packetBuffer, final int n, final int n2) {
		try {
			if (n == 1) {
				this.symbol = RegionEncoder.decodeChar(packetBuffer.readByte(1788911739), -516275364);
			} else if (n == 2) {
				if (n2 != -951967641) {
					while (true) {
					}
				}
				this.width = -282812009* packetBuffer.readUnsignedByte((byte) -16);
				this.height = 1147946137* packetBuffer.readUnsignedShort((short) 26579);
				this.depth = 2049399371* packetBuffer.readUnsignedShort((short) 3934);
			}
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pt.e(" + ')');
		}
	}

	void readFields(final Buffer packetBuffer) {
		while (true) {
			// Opcodes are two bytes wide: for the bytes 00 01, then a symbol byte, then 00 00, the
			// loop sets symbol and stops at the zero opcode.
			final int opcode = packetBuffer.readUnsignedShort((short) 13533);
			if (0 == opcode) {
				break;
			}
			this.readField(packetBuffer, opcode, -951967641);
		}
	}

	/**
	 * Runs the same loop as readFields, with failures rethrown through ExceptionWrapper.
	 */
	void readFieldsChecked(final Buffer packetBuffer, final int n) {
		try {
			while (true) {
				final int opcode = packetBuffer.readUnsignedShort((short) 5270);
				if (0 == opcode) {
					break;
				}
				this.readField(packetBuffer, opcode, -951967641);
			}
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pt.h(" + ')');
		}
	}

	/**
	 * Runs the same loop as readFields; all three stop only at opcode 0, so a buffer without one
	 * runs past its data.
	 */
	void readFieldsOnly(final Buffer packetBuffer) {
		while (true) {
			final int opcode = packetBuffer.readUnsignedShort((short) 6453);
			if (0 == opcode) {
				break;
			}
			this.readField(packetBuffer, opcode, -951967641);
		}
	}

	SettingsDecoder() {
		try {
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pt.<init>(").append(')').toString());
		}
	}

	/**
	 * Decodes the same way as readField.
	 */
	void readFieldSingle(final Buffer packetBuffer, final int n) {
		if (n == 1) {
			this.symbol = RegionEncoder.decodeChar(packetBuffer.readByte(653676062), -516275364);
		} else if (n == 2) {
			this.width = -282812009* packetBuffer.readUnsignedByte((byte) -29);
			this.height = 1147946137* packetBuffer.readUnsignedShort((short) 14186);
			this.depth = 2049399371* packetBuffer.readUnsignedShort((short) 6762);
		}
	}

	/**
	 * All four clip values are stored before syncClip runs, so it sees the new origin and extent
	 * together.
	 */
	public static void setConfig(final int n, final int n2, final int n3, final int n4, final int n5) {
		try {
			BaseCanvas.originX = -500344735 * n;
			BaseCanvas.extentX = -1705145539* n3;
			BaseCanvas.originY = -22853235 * n2;
			BaseCanvas.extentY = -403669853* n4;
			BaseCanvas.syncClip();
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pt.e(").append(')').toString());
		}
	}

	static final void runScriptHook(final ScriptState scriptState, final byte b) {
		try {
			final ScriptFrame scriptFrame;
			// The frame comes from the secondary layer when useSecondaryLayer is set and from the
			// primary one otherwise; its entry and store go to applyMenuState.
			if (scriptState.useSecondaryLayer) {
				if (b == 4) {
					while (true) {
					}
				}
				scriptFrame = scriptState.secondaryLayer;
			} else {
				scriptFrame = scriptState.primaryLayer;
			}
			final ScriptFrame scriptFrame2 = scriptFrame;
			ScriptCommands.applyMenuState(scriptFrame2.entry, scriptFrame2.store, scriptState, 659434864);
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pt.hv(").append(')').toString());
		}
	}

	static final void resetPanelState(final ScriptState scriptState, final int n) {
		try {
			// Pops one int, and only exactly 1 sets the value to 1; anything else sets 0.
			ClientState3.sharedState.setValue(ClientState3.sharedState.mode,
					(scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= -1190957963)] == 1) ? 1 : 0, 1344152326);
			Timer.sendMessage(-206320891);
			// Clearing chatEnabled makes the next PacketSender2.sendClientState send the saved
			// state again.
			client.chatEnabled = false;
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pt.aih(").append(')').toString());
		}
	}

	static final void openDialog(final ScriptState scriptState, int n) {
		try {
			// One pointer move takes four ints, read at the new pointer and the three slots above
			// it, so the deepest of them becomes the first argument.
			EffectManager.queueSpotEffect(scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= -468864556)],
					scriptState.intStack[-1511128099* scriptState.intStackPointer + 1],
					scriptState.intStack[-1511128099* scriptState.intStackPointer + 2],
					scriptState.intStack[-1511128099* scriptState.intStackPointer + 3], true,
					256);
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pt.tz(").append(')').toString());
		}
	}
}
