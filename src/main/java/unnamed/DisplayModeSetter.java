/*
 * A script task whose three lifecycle hooks all call SceneSetup.resetGameState with true, grouped
 * with static helpers that work on shared client state. fitViewport turns a point inside a box
 * into map column and row values. Three helpers read and write the int and string stacks of a
 * ScriptState, and one of them builds and sends a packet on the game connection. drawActiveFrame
 * passes one of the state's two frames to CollisionMap. The stack helpers follow one pattern:
 * intStackPointer is moved first, operands are read at and above the new pointer, and any result
 * goes into the slot just below it.
 */
package unnamed;

public class DisplayModeSetter extends ScriptTask {

	/**
	 * update, onTick and render make the same reset call, so the result is the same whichever hook
	 * the scheduler runs. Only onTick wraps a failure with a location tag.
	 */
	@Override
	public void update() {
		SceneSetup.resetGameState(true, -1181355919);
	}

	DisplayModeSetter(Buffer buf) {
		super(buf);
	}

	@Override
	public void onTick(int guard) {
		try {
			SceneSetup.resetGameState(true, -194707721);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.e(" + ')');
		}
	}

	@Override
	public void render() {
		SceneSetup.resetGameState(true, -1489142485);
	}

	/**
	 * The box is fitted to the map's aspect ratio. A map wider than tall keeps the full width and
	 * shrinks the height, and otherwise it keeps the full height and shrinks the width, so the map
	 * is never stretched.
	 */
	static void fitViewport(int x, int y, int width, int height, int guard) {
		try {
			float aspect = (float) MapRenderer.mapHeight / MapRenderer.mapWidth;
			int scaledWidth = width;
			int scaledHeight = height;
			if (aspect < 1.0F) {
				scaledHeight = (int) (aspect * (float) width);
			} else {
				scaledWidth = (int) ((float) height / aspect);
			}

			// The point is shifted by half of the unused space so it is relative to the centred
			// map. For example, with a 200x100 map in a 400x400 box, scaledHeight is 200, y=150
			// becomes 50 and the row is 100 - 50*100/200 = 75, while x=100 gives column
			// 100*200/400 = 50.
			x -= (width - scaledWidth) / 2;
			y -= (height - scaledHeight) / 2;
			ActionState.actionIndex = 77043077 * (x * MapRenderer.mapWidth / scaledWidth);
			// The row is counted from the bottom of the map, so a point at the top of the fitted
			// area gives mapHeight and a point at its bottom gives 0.
			LevelState.sharedCounter = 847851331 * (MapRenderer.mapHeight - y * MapRenderer.mapHeight / scaledHeight);
			MapRenderer.pendingOffsetX = 1359176991;
			MapRenderer.pendingOffsetY = -2079516679;
			HslColor.clampCounters(1697174161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.cp(" + ')');
		}
	}

	static final void pushItemRevision(ScriptState state, byte guard) {
		try {
			// Reads an id from the int stack, looks it up in ScriptOps5.sharedConfig and replaces
			// it with that definition's modelIndex.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			GameDefinition definition = ScriptOps5.sharedConfig.lookup(id, (byte) 53);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.modelIndex * -270730285;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.amc(" + ')');
		}
	}

	static final void pushBitAnd(ScriptState state, int guard) {
		try {
			state.intStackPointer -= 1913051370;
			// The two operands sit in adjacent slots starting at the lowered pointer, and their
			// bitwise AND is written back as a single result.
			int left = state.intStack[state.intStackPointer * -1511128099];
			int right = state.intStack[1 + state.intStackPointer * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = left & right;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.zg(" + ')');
		}
	}

	static final void sendStringRequest(ScriptState state, byte guard) {
		try {
			state.stackCursor -= 1086428985;
			state.intStackPointer -= 722093407;
			String text = (String) state.stringStack[state.stackCursor * 745023241];
			boolean flagOne;
			// A flag is true only when its int is exactly 1, so any other value, including 2 or
			// -1, counts as false.
			if (1 == state.intStack[-1511128099 * state.intStackPointer]) {
				if (guard <= 1) {
					return;
				}
				flagOne = true;
			} else {
				flagOne = false;
			}

			boolean flagTwo;
			if (1 == state.intStack[state.intStackPointer * -1511128099 + 1]) {
				if (guard <= 1) {
					while (true) {}
				}
				flagTwo = true;
			} else {
				flagTwo = false;
			}

			boolean flagThree = state.intStack[2 + -1511128099 * state.intStackPointer] == 1;

			// The packet holds a length byte equal to encodedLength(text) + 1, then the string,
			// then one byte with the flags packed as bits 0x1, 0x2 and 0x4. For example, flags 1,
			// 0, 1 give 0x5.
			CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.stringFlagsRequest, client.gameConnection.cipher, -968719109);

			packet.data.writeByte(ScriptRunner.encodedLength(text, -1962000262) + 1, (byte) -9);
			packet.data.writeString(text, (byte) 3);
			int stackValue = 0;
			if (flagOne) {
				stackValue |= 0x1;

			}

			if (flagTwo) {
				stackValue |= 0x2;
			}

			if (flagThree) {
				if (guard <= 1) {
					return;
				}
				stackValue |= 0x4;
			}

			packet.data.writeByte(stackValue, (byte) -75);
			client.gameConnection.send(packet, 968776197);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.wu(" + ')');
		}
	}

	static final void drawActiveFrame(ScriptState state, byte guard) {
		try {
			ScriptFrame frame;
			// The secondary layer is used only while useSecondaryLayer is set. Its entry and store
			// go to CollisionMap.applyIndexChange together with the state.
			if (state.useSecondaryLayer) {
				if (guard <= 0) {
					while (true) {}
				}
				frame = state.secondaryLayer;
			} else {
				frame = state.primaryLayer;
			}
			CollisionMap.applyIndexChange(frame.entry, frame.store, state, 405872645);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yf.ef(" + ')');
		}
	}
}
