/*
 * Runs the client's login handshake and sends small game packets over client.gameConnection. The
 * static state field drives processLogin, which is called repeatedly: Helpers.sharedInstance means
 * connect and send, Helpers.defaultInstance means wait for the reply byte, and null means idle.
 * The keys returned by ScreenMode3.writeRandomSeed are stored in ClientUtils3.flagCodes. They
 * later key xteaEncrypt for packet bodies and seed the IsaacRandom ciphers once the server
 * answers. handleDisconnect and the reset methods move state back, and the sender methods act only
 * in specific client.gameState values. The remaining static methods are script-stack handlers.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class Rasteriser {
	/**
	 * Counts processLogin calls since handleDisconnect last cleared it. It is compared against the
	 * timeout chosen there.
	 */
	static int					tickCounter		= 0;
	static Helpers				state;
	/**
	 * handleDisconnect reads this to decide between retrying and giving up, and processLogin reads
	 * it to pick its timeout.
	 */
	static int					retryCount		= 0;
	static final int				LOGIN_STAGE_LIMIT	= 3;
	static PanelType				loginPhase;
	/**
	 * Shared by every encodeSessionKeys variant, both for the keys and for the random padding.
	 */
	static final SecureRandom		SECURE_RANDOM		= new SecureRandom();

	static boolean isStateSet() {
		return null != state;
	}

	public static CodeLookup getGameStatus() {
		// Maps a null shared status to NEG_TWO, so callers never receive null.
		return VarRequirement.sharedStatus == null ? CodeLookup.NEG_TWO : VarRequirement.sharedStatus;
	}

	public static void sendReconnectCheck() {
		if (17 != -922924271 * client.gameState) {
			return;
		}

		// Requests client state 1 only when flag 65280 is clear and no UI is active.
		if (PlayerSync.isFlagSet(65280) || RequestSender.isUiActive((byte) -50)) {
			return;
		}

		ScreenStateManager.updateClientState(1, 520854787);
	}

	public static void sendReconnectCheckAlt() {
		if (17 != -922924271 * client.gameState) {
			return;
		}

		if (PlayerSync.isFlagSet(65280) || RequestSender.isUiActive((byte) -63)) {
			return;
		}

		ScreenStateManager.updateClientState(1, 520854787);
	}

	static void resetStateA() {
		// Sets state to sharedInstance so that the next processLogin call opens a fresh
		// connection.
		state = Helpers.sharedInstance;
		VarRequirement.sharedStatus = CodeLookup.NEG_THREE;
		loginPhase = PanelType.NONE;
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_TWO;
	}

	static void resetStateB() {
		state = Helpers.sharedInstance;
		VarRequirement.sharedStatus = CodeLookup.NEG_THREE;
		loginPhase = PanelType.NONE;
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_TWO;
	}

	public static void sendStringPacket(String message) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		// Length-prefixed, encrypted string packet, sent only when the scaled gameState equals 6.
		Packet packet = PacketFactory.create(ObjectTypeTable.type4, client.gameConnection.cipher, 186102196);
		// A placeholder short reserves the length field. writeLengthPrefix fills it after the body
		// size is known, so the body must be written and encrypted first.
		packet.data.writeShort(0, (byte) -1);
		int start = 1993162403 * packet.data.position;
		packet.data.writeString(message, (byte) 34);
		packet.data.position += 991609677;
		// Only the bytes from start to the current position are encrypted, so the length
		// placeholder stays in plain form.
		packet.data.xteaEncrypt(ClientUtils3.flagCodes, start, packet.data.position * 1993162403, -1766417761);
		packet.data.writeLengthPrefix(packet.data.position * 1993162403 - start, (byte) -16);
		client.gameConnection.send(packet, 801774458);
		// soundSystem moves to MODE_MINUS_THREE only after the packet has been handed to send.
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_THREE;
	}

	public static void sendPing() {
		if (17 != -922924271 * client.gameState) {
			return;
		}

		if (!PlayerSync.isFlagSet(65280) && !RequestSender.isUiActive((byte) -91)) {
			ScreenStateManager.updateClientState(1, 520854787);
			return;
		}
	}

	static boolean isStateSetAlt() {
		return null != state;
	}

	static boolean isStateSetSecondary() {
		return null != state;
	}

	Rasteriser() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the catch, and every construction
			// attempt fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.<init>(" + ')');
		}
	}

	public static void sendStringPacketB(String message) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type4, client.gameConnection.cipher, 266119005);
		packet.data.writeShort(0, (byte) 44);
		int start = 1993162403 * packet.data.position;
		packet.data.writeString(message, (byte) 102);
		packet.data.position += 991609677;
		packet.data.xteaEncrypt(ClientUtils3.flagCodes, start, packet.data.position * 1993162403, -1435508559);
		packet.data.writeLengthPrefix(packet.data.position * 1993162403 - start, (byte) -63);
		client.gameConnection.send(packet, 1146245605);
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_THREE;
	}

	public static void sendStringPacketC(String message) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type4, client.gameConnection.cipher, -1809409616);
		packet.data.writeShort(0, (byte) -28);
		int start = 1993162403 * packet.data.position;
		packet.data.writeString(message, (byte) 83);
		packet.data.position += 991609677;
		packet.data.xteaEncrypt(ClientUtils3.flagCodes, start, packet.data.position * 1993162403, -1356975648);
		packet.data.writeLengthPrefix(packet.data.position * 1993162403 - start, (byte) -15);
		client.gameConnection.send(packet, 1358121683);
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_THREE;
	}

	public static CodeLookup getGameStatusCopy() {
		return VarRequirement.sharedStatus == null ? CodeLookup.NEG_TWO : VarRequirement.sharedStatus;
	}

	public static void sendIntPacket(int value) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type26, client.gameConnection.cipher, -1385943782);
		// Unlike the string packets, this one has no length placeholder and no encryption, just
		// one byte.
		packet.data.writeByte(value, (byte) -112);
		client.gameConnection.send(packet, 1547646002);
	}

	public static void sendIntPacketB(int value) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type26, client.gameConnection.cipher, 801013252);
		packet.data.writeByte(value, (byte) -87);
		client.gameConnection.send(packet, 1009483255);
	}

	public static void sendIntPacketC(int value) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type26, client.gameConnection.cipher, -1473003127);
		packet.data.writeByte(value, (byte) -83);
		client.gameConnection.send(packet, 1303614125);
	}

	/**
	 * Layout: name string, value string, code byte, and flag as byte 1 or 0. All of it follows the
	 * placeholder and is encrypted before the length is filled in.
	 */
	public static void sendLoginPacket(String name, String value, int code, boolean flag) {
		if (6 != -922924271 * client.gameState) {
			return;
		}

		Packet packet = PacketFactory.create(ObjectTypeTable.type27, client.gameConnection.cipher, -194522186);
		packet.data.writeShort(0, (byte) -12);
		int start = packet.data.position * 1993162403;
		packet.data.writeString(name, (byte) 88);
		packet.data.writeString(value, (byte) 6);
		packet.data.writeByte(code, (byte) -62);
		packet.data.writeByte(flag ? 1 : 0, (byte) -20);
		packet.data.position += 991609677;
		packet.data.xteaEncrypt(ClientUtils3.flagCodes, start, 1993162403 * packet.data.position, -1920721053);
		packet.data.writeLengthPrefix(packet.data.position * 1993162403 - start, (byte) -50);
		client.gameConnection.send(packet, 1070088092);

		// Codes below 13 also set flagDb and reset client state. For example, code 12 resets and
		// code 13 does not. loginPhase becomes INVISIBLE in both cases.
		if (code < 13) {
			client.flagDb = true;
			ClientUpdater.resetAll(2085114539);
		}

		Rasteriser.loginPhase = PanelType.INVISIBLE;
	}

	static void setLoginPhase(PanelType message) {
		Rasteriser.loginPhase = message;
	}

	public static CodeLookup getGameStatusDefault() {
		return VarRequirement.sharedStatus == null ? CodeLookup.NEG_TWO : VarRequirement.sharedStatus;
	}

	public static CodeLookup getGameStatusFallback() {
		return VarRequirement.sharedStatus == null ? CodeLookup.NEG_TWO : VarRequirement.sharedStatus;
	}

	public static PanelType getLoginPhase() {
		// A null phase reads as NONE.
		return null == loginPhase ? PanelType.NONE : loginPhase;
	}

	public static PanelType getLoginPhaseAlt() {
		return null == loginPhase ? PanelType.NONE : loginPhase;
	}

	static void resetStateC() {
		state = Helpers.sharedInstance;
		VarRequirement.sharedStatus = CodeLookup.NEG_THREE;
		loginPhase = PanelType.NONE;
		CacheLoader.soundSystem = DisplayMode2.MODE_MINUS_TWO;
	}

	static void setLoginPhaseAlt(PanelType message) {
		Rasteriser.loginPhase = message;
	}

	static void setClientMode(DisplayMode2 mode) {
		CacheLoader.soundSystem = mode;
	}

	static void setClientModeAlt(DisplayMode2 mode) {
		CacheLoader.soundSystem = mode;
	}

	static void processLogin() {
		if (null == state) {
			return;
		}

		try {
			int timeout;
			// The timeout is 250 calls while retryCount is zero and 2000 after any retry.
			if (0 == retryCount * -1104229445) {
				timeout = 250;
			} else {
				timeout = 2000;
			}

			tickCounter += 1043995751;
			// Once the timeout passes, the session is reset, but this call still goes on through
			// the steps below.
			if (tickCounter * 2126856023 > timeout) {
				ActionDispatch.resetSession(-1158926022);
			}

			if (state == Helpers.sharedInstance) {
				// The socket opened through hostEntry is handed to the connection with a 15000
				// timeout before anything is sent.
				client.gameConnection.connect(WorldState.openConnection(EntryTable.hostEntry.openSocketSecure((short) 18581), 15000, (short) 32767), EntryTable.hostEntry.hostName, (byte) -48);
				client.gameConnection.flushOutput(1864597073);
				Packet packet = PacketFactory.createBlank((byte) 70);
				packet.data.writeByte(WidgetType.type28.code * -1159803745, (byte) -31);
				packet.data.writeShort(0, (byte) -57);
				// lengthStart is taken just after the length placeholder, so the prefix written
				// later counts the two shorts, the key block and the encrypted body.
				int lengthStart = 1993162403 * packet.data.position;
				packet.data.writeShort(732, (byte) 37);
				packet.data.writeShort(1, (byte) 57);
				ClientUtils3.flagCodes = ScreenMode3.writeRandomSeed(packet, (byte) -14);
				// Encryption starts after the key block, so the block written by writeRandomSeed
				// is left out of xteaEncrypt.
				int encryptStart = 1993162403 * packet.data.position;
				packet.data.writeString(client.pendingText, (byte) 89);
				packet.data.writeShort(1073849867 * client.worldId, (byte) -37);
				packet.data.writeLong(5082766279129302789L * client.trackingId);
				packet.data.writeString(MiscUtil3.cachedString, (byte) 54);
				packet.data.writeByte(ClientUtils.renderer.getValue((byte) -40), (byte) 6);
				packet.data.writeByte(852994259 * client.activeScene.id, (byte) -6);
				Camera.writeCameraState(packet.data, -1650034330);
				String username = client.loginUsername;
				// A presence byte, 0 or 1, tells the reader whether a username string follows.
				packet.data.writeByte(null == username ? 0 : 1, (byte) -29);
				if (username != null) {
					packet.data.writeString(username, (byte) 6);
				}

				ScriptOps.sharedInstance.writeFlags(packet.data, (byte) -50);
				packet.data.position += 991609677;
				packet.data.xteaEncrypt(ClientUtils3.flagCodes, encryptStart, packet.data.position * 1993162403, -1458587761);
				packet.data.writeLengthPrefix(1993162403 * packet.data.position - lengthStart, (byte) -114);
				client.gameConnection.send(packet, 2097068422);
				client.gameConnection.reset(-543425653);
				// Moving to defaultInstance makes later calls wait for the reply instead of
				// reconnecting.
				state = Helpers.defaultInstance;
			}

			if (Helpers.defaultInstance != state) {
				return;
			}

			// A lost socket while waiting counts as a failed attempt and resets the session.
			if (client.gameConnection.getSocket((byte) -67) == null) {
				ActionDispatch.resetSession(736975253);
				return;
			}

			// If the single status byte has not arrived yet, the call falls through and tries
			// again on the next call.
			if (client.gameConnection.getSocket((byte) -114).isReady(1, (short) 14943)) {
				client.gameConnection.getSocket((byte) -57).readInto(client.gameConnection.inBuffer.data, 0, 1, 19284769);
				// Masking with 255 reads the byte as unsigned before it is mapped to a CodeLookup
				// value.
				VarRequirement.sharedStatus = (CodeLookup) RecordBase.findByIndex(SceneXY.getCodeLookupValues(-809800934), client.gameConnection.inBuffer.data[0] & 255, 840901279);
				if (CodeLookup.TWO == VarRequirement.sharedStatus) {
					// The outgoing cipher uses the keys as they are, and the incoming one adds 50
					// to each key. For example, keys {1,2,3,4} give incoming seeds {51,52,53,54}.
					client.gameConnection.cipher = new IsaacRandom(ClientUtils3.flagCodes);
					int[] decoderSeeds = new int[4];
					int i;
					for (i = 0; i < 4; ++i) {
						decoderSeeds[i] = 50 + ClientUtils3.flagCodes[i];
					}

					client.gameConnection.inCipher = new IsaacRandom(decoderSeeds);
					new IsaacRandom(decoderSeeds);
					client.gameConnection.inBuffer.bindSourceChecked(client.gameConnection.inCipher, 520356841);
					ScreenStateManager.updateClientState(6, 520854787);
					client.gameConnection.flushOutput(1864597073);
					// Clearing the input buffer and the packet history makes the game protocol
					// start from an empty stream.
					client.gameConnection.inBuffer.position = 0;
					client.gameConnection.currentPacket = null;
					client.gameConnection.lastPacket = null;
					client.gameConnection.secondLastPacket = null;
					client.gameConnection.readCount = 0;
				} else {
					// For any other status, the channel is closed and the status stays in
					// sharedStatus for getGameStatus to report.
					client.gameConnection.closeChannel((byte) 71);
				}

				client.gameConnection.thirdLastPacket = null;
				// Clearing state ends the handshake, so later processLogin calls return at once.
				state = null;
				return;
			}
		} catch (IOException e) {
			// Any I/O failure in connecting, sending or reading resets the session.
			ActionDispatch.resetSession(-733463665);
			return;
		}
	}

	// Writes an encrypted block holding four random keys into the packet and returns those keys.
	static int[] encodeSessionKeysC(Packet packet) {
		Buffer block = new Buffer(518);
		int[] keys = new int[4];

		int i;
		for (i = 0; i < 4; ++i) {
			// nextDouble is in [0,1), so each key is truncated to an int from 0 to 99999998.
			keys[i] = (int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D);
		}

		// The block holds a byte 10, the four keys, ten random ints and a random short, which is
		// 59 bytes before encryptRsa runs.
		block.writeByte(10, (byte) -47);
		block.writeInt(keys[0], -1984096550);
		block.writeInt(keys[1], -1947791559);
		block.writeInt(keys[2], -2096675035);
		block.writeInt(keys[3], -1969711986);

		for (i = 0; i < 10; ++i) {
			block.writeInt((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), -2082188154);
		}

		block.writeShort((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), (byte) -59);
		block.encryptRsa(RsaKeys.publicExponent, RsaKeys.privateModulus, -911790354);
		// Copies the encrypted block from offset 0 up to its write position into the packet.
		packet.data.writeBytes(block.data, 0, block.position * 1993162403, (byte) 81);
		return keys;
	}

	/**
	 * Same block layout and return value as encodeSessionKeysC. Only the guard arguments differ.
	 */
	static int[] encodeSessionKeysB(Packet packet) {
		Buffer block = new Buffer(518);
		int[] keys = new int[4];

		int i;
		for (i = 0; i < 4; ++i) {
			keys[i] = (int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D);
		}

		block.writeByte(10, (byte) -16);
		block.writeInt(keys[0], -2116759053);
		block.writeInt(keys[1], -2037835535);
		block.writeInt(keys[2], -2084365006);
		block.writeInt(keys[3], -2088332521);

		for (i = 0; i < 10; ++i) {
			block.writeInt((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), -2007082451);
		}

		block.writeShort((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), (byte) 58);
		block.encryptRsa(RsaKeys.publicExponent, RsaKeys.privateModulus, 1859020851);
		packet.data.writeBytes(block.data, 0, block.position * 1993162403, (byte) 38);
		return keys;
	}

	static int[] encodeSessionKeys(Packet packet) {
		Buffer block = new Buffer(518);
		int[] keys = new int[4];

		int i;
		for (i = 0; i < 4; ++i) {
			keys[i] = (int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D);
		}

		block.writeByte(10, (byte) 0);
		block.writeInt(keys[0], -2112972937);
		block.writeInt(keys[1], -2117697553);
		block.writeInt(keys[2], -1965595265);
		block.writeInt(keys[3], -2088245388);

		for (i = 0; i < 10; ++i) {
			block.writeInt((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), -1947608065);
		}

		block.writeShort((int) (SECURE_RANDOM.nextDouble() * 9.9999999E7D), (byte) -19);
		block.encryptRsa(RsaKeys.publicExponent, RsaKeys.privateModulus, -570795782);
		packet.data.writeBytes(block.data, 0, block.position * 1993162403, (byte) 51);
		return keys;
	}

	static void handleDisconnect() {
		client.gameConnection.closeChannel((byte) 82);
		// While the scaled retry count is below 2, it switches the host entry, clears tickCounter,
		// advances retryCount and rearms state so that processLogin reconnects. Otherwise it stops
		// with status NEG_FIVE and client state 17.
		if (-1104229445 * retryCount < 2) {
			EntryTable.hostEntry.toggleState(2056911803);
			tickCounter = 0;
			retryCount -= 104840845;
			state = Helpers.sharedInstance;
		} else {
			state = null;
			VarRequirement.sharedStatus = CodeLookup.NEG_FIVE;
			ScreenStateManager.updateClientState(17, 520854787);
		}
	}

	static void handleDisconnectAlt() {
		client.gameConnection.closeChannel((byte) 64);
		if (-1104229445 * retryCount < 2) {
			EntryTable.hostEntry.toggleState(-887873009);
			tickCounter = 0;
			retryCount -= 104840845;
			state = Helpers.sharedInstance;
		} else {
			state = null;
			VarRequirement.sharedStatus = CodeLookup.NEG_FIVE;
			ScreenStateManager.updateClientState(17, 520854787);
		}
	}

	public static void flushPending(byte guard) {
		try {
			GameState.flushPending();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.e(" + ')');
		}
	}

	static final void pushStaticValue(ScriptState state, int guard) {
		try {
			// The index comes from widthTable at hashSeed, not from the stack. The flag at that
			// index is pushed.
			int index = state.widthTable[105907685 * state.hashSeed];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = EntityDefinition2.defaultConfig.flags[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.p(" + ')');
		}
	}

	static final void pushClientStringVar(ScriptState state, int guard) {
		try {
			// Pops the config index pushed by the script.
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The description is pushed only while dialogueCycle is non-zero and the index is
			// below entryCount. Otherwise an empty string is pushed. For example, entryCount 5
			// with index 7 pushes "".
			if (0 != client.dialogueCycle * -796565943) {
				if (guard >= -1793743520) {
					while (true) {
					}
				}

				if (index < client.entryCount * -927640519) {
					if (guard >= -1793743520) {
						throw new IllegalStateException();
					}

					state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = client.configEntries[index].description;
					return;
				}
			}

			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.xv(" + ')');
		}
	}

	static final void pushClientBoolVar(ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Pushes 1 for an enabled entry and 0 otherwise, replacing the popped index.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.configEntries[index].enabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.xa(" + ')');
		}
	}

	static ValueTableReader createPacketReader(byte[] data, int guard) {
		try {
			return new ValueTableReader(new Buffer(data));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.o(" + ')');
		}
	}

	static final void applyDisplayMode(ScriptState script, byte guard) {
		try {
			WorldState2 worldState = ClientState3.sharedState;
			ModeSwitch trackBank = ClientState3.sharedState.trackBank;
			int value;
			// A popped 1 selects value 1, and any other value selects 0, before the track bank is
			// updated and chat is switched off.
			if (script.intStack[(script.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if (guard <= 11) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			worldState.writeTo(trackBank, value, 399584006);
			Timer.sendMessage(-218399107);
			ComponentMatcher.updateFlags(-1274993814);
			client.chatEnabled = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.ajz(" + ')');
		}
	}

	// A target is a packed tile (top two bits set), an index into client.npcs (bit 0x8000) or an object cache key.
	static final void updateFacingTargets(Actor actor, int guard) {
		try {
			if (actor.boneMask == null) {
				if (guard <= -431122582) {
					return;
				}

				if (actor.targetYawCache == null) {
					if (guard <= -431122582) {
						throw new IllegalStateException();
					}

					return;
				}
			}

			// done stays true only if every slot is -1 and tryMove succeeds for it. Only then are
			// both arrays cleared.
			boolean done = true;
			Coord base = client.world.getLevelAt(1105212865);

			int i;
			for (i = 0; i < actor.boneMask.length; ++i) {
				int target = -1;
				if (actor.boneMask != null) {
					if (guard <= -431122582) {
						return;
					}

					target = actor.boneMask[i];
				}

				if (-1 == target) {
					if (guard <= -431122582) {
						return;
					}

					if (!actor.tryMove(i, -1, (byte) -30)) {
						done = false;
					}
				} else {
					done = false;
					int offsetX = 0;
					int offsetZ = 0;
					Location location = actor.getPosition().location;
					int dx;
					int dz;
					if (-1073741824 == (target & -1073741824)) {
						if (guard <= -431122582) {
							while (true) {
							}
						}

						// The low 28 bits hold the tile: tileX is above bit 14, and tileZ is the
						// low 14 bits. For example, (10<<14)|20 gives tileX 10 and tileZ 20.
						int packed = 268435455 & target;
						int tileX = packed >> 14;
						int tileZ = packed & 16383;
						// Tile centres are 512 units apart, offset by 256, relative to the level
						// base. tileX 10 with base x 8 gives a centre of 1280.
						dx = (int) location.x - (256 + 512 * (tileX - base.x * -631072051));
						dz = (int) location.z - (512 * (tileZ - base.y * -202071359) + 256);
					} else if (0 != (target & '耀')) {
						if (guard <= -431122582) {
							return;
						}

						// The low 15 bits index client.npcs. An empty slot resets this facing slot
						// to -1 and skips it.
						SlotContext npc = client.npcs[target & 32767];
						if (npc == null) {
							actor.tryMove(i, -1, (byte) -9);
							continue;
						}

						Location npcLocation = npc.getPosition().location;
						dx = (int) location.x - (int) npcLocation.x;
						dz = (int) location.z - (int) npcLocation.z;
					} else {
						CacheNode npcNode = (CacheNode) client.objectCache.get(target);
						if (npcNode == null) {
							actor.tryMove(i, -1, (byte) -25);
							continue;
						}

						Location nodeLocation = ((NpcActor) npcNode.value).getPosition().location;
						dx = (int) location.x - (int) nodeLocation.x;
						dz = (int) location.z - (int) nodeLocation.z;
					}

					// When the positions match, no turn is made. Multiplying atan2 by 16384/2π
					// maps a full circle to 16384 units, and & 16383 wraps negative results. For
					// example, dx 1 with dz 0 gives 4096.
					if (0 != dx || dz != 0) {
						actor.tryMove(i, (int) (Math.atan2(dx, dz) * 2607.5945876176133D) & 16383, (byte) -8);
					}
				}
			}

			if (done) {
				if (guard <= -431122582) {
					return;
				}

				actor.boneMask = null;
				actor.targetYawCache = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.hc(" + ')');
		}
	}

	static final void pushObjectCount(ScriptState state, byte guard) {
		try {
			// Pops an id and pushes the entry's scaled originY, or 0 when no entry exists.
			ScriptEntry2 entry = UpdateThread.lookupEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte) 32);
			int value = 0;
			if (entry != null) {
				if (guard == 0) {
					while (true) {
					}
				}

				value = -1914285761 * entry.originY;
			}

			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "u.acv(" + ')');
		}
	}
}
