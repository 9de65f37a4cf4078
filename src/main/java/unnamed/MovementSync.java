/*
 * Draws one sprite, loaded from an archive file chosen by the shape descriptor's level, at a
 * position scaled from the client's base size, and also holds static script and camera helpers.
 * The readiness checks request that file, loadSprites or reload then fill path, and the draw
 * methods read path, so loading must come before any draw. The static helpers share no state with
 * instances: they work on the script int stack, build a teleport command, nudge camera velocity
 * and validate numeric strings.
 */
package unnamed;

public class MovementSync implements Widget2 {

	final ShapeDescriptor state;

	final Archive mapData;

	RasterCanvas path;
	
	static long lastUpdate;
	
	public static VarStore sharedState;

	/**
	 * hasSprites, isReady and isReadyToShow all return the same thing: whether the archive request
	 * for the level-derived file succeeds.
	 */
	@Override
	public boolean hasSprites() {
		return this.mapData.requestFile(69976747 * state.level, (short) -9057);
	}

	@Override
	public void loadSprites(int var) {
		try {
			// Replaces any earlier model; path stays null until this or reload has run, and every
			// draw method reads it.
			path = PixelLines.loadCachedModel(mapData, 69976747 * state.level, (short) 12329);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.h(" + ')');
		}
	}

	@Override
	public void drawText(boolean flag, byte junk) {
		try {
			if (flag) {
				if (junk != 2)
					throw new IllegalStateException();
				// x is the descriptor kind's scaling of the sprite width against the client base
				// width, plus the descriptor's width offset; y follows the same pattern with
				// category and heights, and drawGauge and drawStats repeat this exact computation.
				int x = state.kind.scaleDuration(path.getWidth(), 1428006787 * client.baseWidth, (short) -1692)
						+ -1793238677 * state.width;
				int y = state.category.computeSpan(path.getHeight(), 877589035 * client.baseHeight, (short) 245)
						+ -2090375349 * state.height;
				path.drawDot(x, y);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.e(" + ')');
		}
	}

	@Override
	public boolean isReady(int var) {
		try {
			return mapData.requestFile(69976747 * state.level, (short) -18834);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.r(" + ')');
		}
	}

	@Override
	public void drawGauge(boolean flag) {
		if (flag) {
			int x = state.kind.scaleDuration(path.getWidth(), 1428006787 * client.baseWidth, (short) -31137)
					+ -1793238677 * state.width;
			int y = state.category.computeSpan(path.getHeight(), 877589035 * client.baseHeight, (short) 245)
					+ -2090375349 * state.height;
			path.drawDot(x, y);
		}
	}

	@Override
	public void drawStats(boolean flag) {
		if (flag) {
			int x = state.kind.scaleDuration(path.getWidth(), 1428006787 * client.baseWidth, (short) -22289)
					+ -1793238677 * state.width;
			int y = state.category.computeSpan(path.getHeight(), 877589035 * client.baseHeight, (short) 245)
					+ -2090375349 * state.height;
			path.drawDot(x, y);
		}
	}

	@Override
	public void reload() {
		path = PixelLines.loadCachedModel(mapData, 69976747 * state.level, (short) 8640);
	}

	MovementSync(Archive nativeData, ShapeDescriptor widgetDef) {
		try {
			mapData = nativeData;
			state = widgetDef;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.<init>(" + ')');
		}
	}

	@Override
	public boolean isReadyToShow() {
		return mapData.requestFile(69976747 * state.level, (short) -21878);
	}

	/**
	 * Pushes the target tag onto the int stack.
	 */
	static final void pushTargetTag(ScriptState state, byte b) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.network.category;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.ys(" + ')');
		}
	}

	static final void debugTeleport(int plane, int x, int y, byte junk) {
		try {
			// Splits each coordinate into a block of 64 and an offset inside it: x = 3222 gives
			// 3222 >> 6 = 50 and 3222 & 0x3f = 22.
			String commandString = "tele " + plane + MarkupText.SEPARATOR + (x >> 6) + MarkupText.SEPARATOR + (y >> 6)
					+ MarkupText.SEPARATOR + (x & 0x3f) + MarkupText.SEPARATOR + (y & 0x3f);
			System.out.println(commandString);
			// The command is printed to standard output as well as sent.
			MessageSender.send(commandString, true, false, (byte) -68);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.go(" + ')');
		}
	}

	public static final void startFade(byte junk) {
		try {
			// The flag makes this one-shot: once set, later calls change nothing until the flag is
			// cleared.
			if (client.cameraPanWestLocked) {
				if (junk >= 12)
					throw new IllegalStateException();
			} else {
				// Moves vertical velocity halfway toward -12, so 0 becomes -6 and -6 becomes -9.
				client.cameraVelocityY += (-12.0F - client.cameraVelocityY) / 2.0F;
				client.cameraDirty = true;
				client.cameraPanWestLocked = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.ho(" + ')');
		}
	}

	/**
	 * Pops three ints from the stack. The first two are packed into one value
	 * (first << 16 | second), which is passed with the third to the menu action
	 * handler.
	 */
	static final void popAndSendMessage(ScriptState state, int junk) {
		try {
			state.intStackPointer -= 722093407;
			// With popped values 5, 7 and 9, the packed value is (5 << 16) | 7 = 327687 and 9 goes
			// alongside it, with action 3 and an empty string.
			LocationDefinition.handleMenuAction(3,
					state.intStack[-1511128099 * state.intStackPointer] << 16
							| state.intStack[-1511128099 * state.intStackPointer + 1],
					state.intStack[2 + state.intStackPointer * -1511128099], "", 559147498);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.amg(" + ')');
		}
	}

	/**
	 * Checks if a character sequence is a valid integer in the given radix
	 * that fits in an int.
	 * @param sequence:  the char sequence
	 * @param radix: the radix, from 2 to 36
	 * @param flagMinus: toggle for allowing a "+" sign as the first char
	 * @param junk
	 * @return: true if the sequence is a valid number, false otherwise
	 */
	static boolean isValidRadixNumber(CharSequence sequence, int radix, boolean flagMinus, int junk) {
		try {
			if (radix < 2)
				throw new IllegalArgumentException("" + radix);
			if (junk == -468531970)
				while (true) {}
			if (radix > 36) {
				if (junk == -468531970)
					while (true) {}
				throw new IllegalArgumentException("" + radix);
			}
			boolean isNegative = false;
			boolean isValid = false;
			int result = 0;
			// An empty sequence never enters the loop and returns false, as does a lone sign,
			// since isValid is set only after a digit.
			for (int index = 0, sequenceLength = sequence.length(); index < sequenceLength; ++index) {
				if (junk == -468531970)
					throw new IllegalStateException();
				int val = sequence.charAt(index);
				if (index == 0) {
					// Character 45 is '-', accepted only in the first position whatever flagMinus
					// is; a '-' anywhere else falls below '0' and fails.
					if (45 == val) {
						if (junk == -468531970)
							throw new IllegalStateException();
						isNegative = true;
						continue;
					}
					if (val == 43 && flagMinus) {
						continue;
					}
				}
				// '0' to '9' map to 0 to 9, 'A' to 'Z' and 'a' to 'z' both map to 10 to 35, and
				// any other character fails.
				if (val >= 48 && val <= 57) {
					if (junk == -468531970)
						throw new IllegalStateException();
					val -= 48;
				} else if (val >= 65) {
					if (junk == -468531970)
						throw new IllegalStateException();
					if (val <= 90) {
						if (junk == -468531970)
							throw new IllegalStateException();
						val -= 55;
					} else if (val < 97) {
						return false;
					} else {
						if (junk == -468531970)
							while (true) {}
						if (val > 122) {
							return false;
						}

						if (junk == -468531970)
							throw new IllegalStateException();
						val -= 87;
					}
				} else {
					return false;
				}
				if (val >= radix) {
					if (junk == -468531970)
						throw new IllegalStateException();
					return false;
				}
				if (isNegative) {
					if (junk == -468531970)
						throw new IllegalStateException();
					// Negative numbers are built up as negatives, so the most negative int is
					// accepted although its positive counterpart would overflow.
					val = -val;
				}
				int newResult = val + radix * result;
				// Overflow shows as a new value that no longer divides back to the old one; for
				// "ff" in radix 16 the steps are 15, then 15 + 16 * 15 = 255, and both pass.
				if (newResult / radix != result) {
					if (junk == -468531970)
						while (true) {}
					return false;
				}
				isValid = true;
				result = newResult;
			}
			return isValid;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "fi.o(" + ')');
		}
	}
}
