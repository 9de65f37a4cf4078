/*
 * Runs scripts. executeScript steps through a script's instruction array within a step budget,
 * choosing the active frame layer for each instruction and handing the instruction to
 * ChatState.execute until END is reached at the outermost level. dispatchCall passes the layer
 * chosen this way to another handler. executeIntCommand pops an index and a string from the same
 * ScriptState stacks to fill a definition's string slot. updateCamera blends several camera values
 * over the first hundred ticks and wraps the yaw by the shortest way.
 */
package unnamed;

public class ScriptInterpreter {
	
	public static final int LOW_NIBBLE_BITS = 15;
	public static final int HIGH_NIBBLE_BITS = 15;

	public static final int MAX_SIZE_16 = 32768;

	static int guardValue;
	
	public static FileLoader currentScene;

	ScriptInterpreter() throws Throwable {
		// Throws on construction, so the class is used only through its static members.
		throw new Error();
	}

	static void executeScript(ValueTableReader script, int maxSteps, ScriptState state, short mode) {
		try {
			state.intStackPointer = 0;
			state.objectStackPointer = 0;
			// hashSeed is the instruction index; this start value makes the first advance at the
			// top of the loop fetch instruction 0.
			state.hashSeed = -1982312429;
			state.soundSystem = script;
			// requests holds one PixelMode per instruction and widthTable one int operand per
			// instruction, both indexed by the same position.
			state.requests = state.soundSystem.types;
			state.widthTable = state.soundSystem.intValues;
			PixelMode type = null;
			state.subDepth = 0;
			finished: {
				try {
					try {
						// The step counter is a static shared by every run and is reset here;
						// exceeding maxSteps throws a RuntimeException that the catch below logs
						// instead of propagating.
						ScriptInvoker.steps = 0;
						while (true) {
							ScriptInvoker.steps += 511463857;
							if (ScriptInvoker.steps * 68638545 > maxSteps)
								throw new RuntimeException("");
							type = state.requests[(state.hashSeed += 1982312429) * 105907685];
							// optional tracing, limited to scripts whose label contains the filter
							trace: {
								if (ScriptInvoker.traceEnabled) {
									if (mode != 255)
										throw new IllegalStateException();
									if (null != ScriptInvoker.traceFilter) {
										if (mode != 255)
											while (true) {}
										if (state.soundSystem.label == null)
											break trace;
										if (mode != 255)
											return;
										if (state.soundSystem.label.indexOf(ScriptInvoker.traceFilter) == -1)
											break trace;
										if (mode != 255)
											return;
									}
									System.out.println(state.soundSystem.label + ": " + type);
								}
							}
							// An operand of exactly 1 selects the secondary layer for this
							// instruction, and any other value selects the primary; runCallback
							// and dispatchCall read this flag.
							if (state.widthTable[state.hashSeed * 105907685] == 1) {
								if (mode != 255)
									throw new IllegalStateException(); 
								state.useSecondaryLayer = true;
							} else {
								state.useSecondaryLayer = false;
							} 
							// END stops the loop only when subDepth is zero; inside a nested call
							// it goes to ChatState.execute like any other instruction.
							if (type == PixelMode.END) {
								if (mode != 255)
									while (true) {}
								if (0 == 719297645 * state.subDepth) {
									if (mode != 255)
										return;
									break finished;
								}
							}
							ChatState.execute(type, state, (byte)-99);
						} 
					} catch (Exception ex) {
						// An Exception is logged, not rethrown; the report lists the script key,
						// then the frame keys from the highest index down to 0, then the current
						// instruction's id.
						StringBuilder sb = new StringBuilder(30);
						sb.append("").append(state.soundSystem.key * -535558226296878409L).append(" ");
						for (int i = 719297645 * state.subDepth - 1; i >= 0; i--) {
							if (mode != 255)
								while (true) {}
							sb.append("").append((state.frames[i]).frame.key * -535558226296878409L).append(" ");
						} 
						sb.append("").append(Integer.valueOf(1847096617 * type.scrambledId));
						Logger.reportError(sb.toString(), ex, (byte)19);
					}
				} catch (Throwable t) {
					// adjustCounter runs here before a Throwable is rethrown, after a logged
					// exception, and on a normal END, so each of those exits passes through it
					// once.
					PlayerSlotState.adjustCounter((byte)38);
					throw t;
				}
				PlayerSlotState.adjustCounter((byte)31);
				return;
			}
			PlayerSlotState.adjustCounter((byte)25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.b(" + ')');
		}
	}

	static final void dispatchCall(ScriptState state, int token) {
		try {
			ScriptFrame layer;
			if (state.useSecondaryLayer) {
				if (token >= 1752483601)
					throw new IllegalStateException(); 
				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			} 
			ScriptFrame frame = layer;
			// Picks the layer in the same way as runCallback, but hands the frame to
			// ObjectDefinition3.applyTimedState.
			ObjectDefinition3.applyTimedState(frame.entry, frame.store, state, 983424260);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.ib(" + ')');
		}
	}

	static final void executeIntCommand(ObjectDefinition def, TileGroup group, ScriptState state, byte flags) {
		try {
			// Pops an int and subtracts 1, so 1 to 10 select slots 0 to 9; 0 gives -1 and 11 gives
			// 10, both out of range.
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] - 1;
			if (index >= 0) {
				if (flags != 1)
					while (true) {}
				if (index <= 9) {
					def.setStringParamSlot(index, (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], (byte)0);
					return;
				}
				if (flags != 1)
					throw new IllegalStateException();
			}
			// out-of-range slot: the string argument is still popped
			state.objectStackPointer -= 1086428985;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.iw(" + ')');
		} 
	}

	static final void updateCamera(int plane, short tier) {
		try {
			int elapsed = -1428707635 * client.tickCounter - -1393046795 * client.cameraTargetIndex;
			// From 100 ticks on, three fields are set to fixed values and the method returns
			// before any camera update.
			if (elapsed >= 100) {
				DisplayMode.timeStamp = -1755084780;
				Pointer.totalCount = 2027504333;
				FastPixelWriter.tickCounter = -1755642073;
				return;
			} 
			int x = (int) client.cameraX;
			// x is raised to at least zoomTarget >> 8 and, while shake slot 4 is active, to at
			// least that slot's magnitude + 128.
			if (client.zoomTarget * 1954333735 >> 8 > x) {
				if (tier >= 128)
					while (true) {}
				x = client.zoomTarget * 1954333735 >> 8;
			} 
			if (client.shakeActive[4] && 128 + client.shakeMagnitude[4] > x) {
				if (tier >= 128)
					while (true) {}
				x = client.shakeMagnitude[4] + 128;
			} 
			int yaw = 1737645003 * client.cameraOffset2 + (int) client.cameraYaw & 0x3fff;
			Location pos = ClientHolder.localPlayer.getPlacement().position;
			// The distance passed is ((x >> 3) * 3 + 600) << 2; for example, x 256 gives (96 +
			// 600) * 4 = 2784.
			AudioMixer2.applyCameraOffset(2027113975 * ProgramHandle.cameraFocusX, SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, WorldState.matchedFrames * 986405007, 1927919031) - 200, ViewportY.lastSpriteId * 1069485043, x, yaw, (x >> 3) * 3 + 600 << 2, plane, (byte)12);
			// cubic ease over the first 100 cycles
			float blend = 1.0F - (100 - elapsed) * (100 - elapsed) * (100 - elapsed) / 1.0E6F;
			// Each line computes second + (first - second) * blend; blend is 0 at elapsed 0, 0.875
			// at 50 and nearly 1 at 99, so early ticks give the second operand and later ticks
			// approach the first.
			CameraState.total = (int)((1835232607 * CameraState.total - ModelCache.tokenBase * -1041807341) * blend + -1041807341 * ModelCache.tokenBase) * 493366943;
			SceneGrid.pendingCount = -1906038537 * (int)((-405071673 * SceneGrid.pendingCount - -2071984565 * RsaKeys.initCounter) * blend + RsaKeys.initCounter * -2071984565);
			CameraPosition.cameraZ = -1042552283 * (int)(blend * (1478762925 * CameraPosition.cameraZ - MessageRing.pending * 269188793) + 269188793 * MessageRing.pending);
			Camera.pitch = 1027639463 * (int)((Camera.pitch * -1181966569 - -996273645 * ScriptOps5.tickCounter) * blend + -996273645 * ScriptOps5.tickCounter);
			// shortest way around the 14-bit angle circle
			int delta = -70963409 * Camera.yaw - ItemEntry.counter * -44360139;
			// Example: yaw 16000 against 100 gives delta 15900, wrapped to -484; at blend 0.5 the
			// yaw becomes -242 + 100 = -142, and the mask turns that into 16242.
			if (delta > 8192) {
				delta -= 16384;
			} else if (delta < -8192) {
				if (tier >= 128)
					return; 
				delta += 16384;
			} 
			Camera.yaw = -1084196913 * (int)(delta * blend + -44360139 * ItemEntry.counter);
			Camera.yaw = (-70963409 * Camera.yaw & 0x3FFF) * -1084196913;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "iu.gx(" + ')');
		}
	}
}
